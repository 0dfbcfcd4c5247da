/*
 * Draws its grid cells from the static Constant.tempImages path list rather than from its own
 * data. It shows one cell per image plus a trailing add cell while fewer than three images exist.
 * getView ignores the base adapter's items and calls convert with a null item, so only the
 * position matters. The close button deletes the image file, removes its path and refreshes the
 * grid.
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

public class ParkUploadAdapter<T> extends BaseQuickAdapter<T> {
    public ParkUploadAdapter(Context mContext, GridView mGrideView, int mItemID) {
        super(mContext, mGrideView, mItemID);
    }

    public ParkUploadAdapter(Context mContext, int mItemID, ArrayList<T> mList) {
        super(mContext, mItemID, mList);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final T item, final int position) {
        final ImageView image = viewHolder.getView(R.id.item_parkupload_img);
        final ImageView close = viewHolder.getView(R.id.iv_parkupload_close);
        RelativeLayout rl_parkupload__title = viewHolder.getView(R.id.rl_parkupload__title);

        // A position equal to the list size is the trailing add cell. With 2 images, positions 0
        // and 1 show images, and position 2 shows the add picture with its title bar hidden.
        if (position == Constant.tempImages.size()) {
            image.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.at_20));
            rl_parkupload__title.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.INSTANCE.displayFromSDCard(image, Constant.tempImages.get(position));
            rl_parkupload__title.setVisibility(View.VISIBLE);
        }

        // The file is deleted before the path is removed, because the path is looked up by
        // position and that position would point elsewhere after removal.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.delFile(Constant.tempImages.get(position));
                Constant.tempImages.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        // The count is capped at 3. With 3 images there is no add cell, and with 0 to 2 images
        // there is one, so an empty list shows only the add cell.
        if (Constant.tempImages.size()==3){
            return 3;
        }else{
            return Constant.tempImages.size() + 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell is fetched or recycled through BaseViewHolder, and convert is called with a
        // null item, because all content comes from Constant.tempImages.
        BaseViewHolder helper = BaseViewHolder.get(mContext, convertView, parent,
                mItemID);
        convert(helper, null, position);
        return helper.getConvertView();
    }
}
