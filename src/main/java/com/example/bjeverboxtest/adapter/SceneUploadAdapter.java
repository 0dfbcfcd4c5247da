/*
 * Drives a grid of scene photos held in the shared static list Constant.tempImageScene, rather
 * than in the adapter's own data. getCount gives one cell per photo plus an add cell, unless the
 * list holds exactly three. getView binds each cell through convert with a null item. In photo
 * cells, the close button deletes the file at that position, removes it from the shared list and
 * refreshes the grid.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.FileUtils;
import com.example.baselibrary.util.ImageLoadUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.constant.Constant;

import java.util.ArrayList;

public class SceneUploadAdapter<T> extends BaseQuickAdapter<T> {

    public SceneUploadAdapter(Context mContext, GridView mAdapterView, int mItemID) {
        super(mContext, mAdapterView, mItemID);
    }

    public SceneUploadAdapter(Context mContext, int mItemID, ArrayList<T> mData) {
        super(mContext, mItemID, mData);
    }

    @Override
    public void convert(BaseViewHolder helper, T item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.item_parkupload_img);
        ImageView imageViewClose = (ImageView) helper.getView(R.id.iv_parkupload_close);
        RelativeLayout rlTitle = (RelativeLayout)helper.getView(R.id.rl_parkupload__title);
        // The cell after the last photo is the add cell. With 2 photos, getCount is 3 and position
        // 2 shows the at_20 drawable with the title bar hidden.
        if (position == Constant.tempImageScene.size()) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.at_20));
            rlTitle.setVisibility(View.GONE);


        } else {
            ImageLoadUtils.INSTANCE.displayFromSDCard(imageView,Constant.tempImageScene.get(position));
            rlTitle.setVisibility(View.VISIBLE);
        }

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The file and the list entry are removed before notifyDataSetChanged, so getCount
                // and convert see the new size on the refresh.
                FileUtils.delFile(Constant.tempImageScene.get(position));
                Constant.tempImageScene.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // Examples: 0 photos give 1 cell (the add cell only), 2 give 3, and exactly 3 give 3 with
        // no add cell.
        if (Constant.tempImageScene.size() == 3){
            return 3;
        }else {
            return Constant.tempImageScene.size()+1 ;
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseViewHolder viewHolder = BaseViewHolder.get(mContext, convertView, parent,
                mItemID  );
        // The item is null because convert reads every cell from the shared list by position.
        convert(viewHolder, null, position);
        return viewHolder.getConvertView();
    }

}
