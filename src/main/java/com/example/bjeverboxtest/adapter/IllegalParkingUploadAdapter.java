/*
 * Feeds a ListView with IllegalparkingEntity rows, each showing wfsj1, unicode, a thumbnail of
 * imgone and a checkbox. Check state lives in each entity's isCheck field. setChecked writes it to
 * every entity, bindData reflects it in the checkbox, and getCheckedInfo collects the entities
 * whose value is 1. setCheckBox switches checkbox visibility for all rows, and tapping a thumbnail
 * opens BIgImageActivity on the entity's three image paths.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.activity.BIgImageActivity;
import com.example.baselibrary.util.ImageLoadUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 未上传图片 上传图片
 */

public class IllegalParkingUploadAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the same list object the caller passed in, so setChecked changes the caller's
     * entities directly.
     */
    public List<IllegalparkingEntity> list;
    LayoutInflater inflater;
    /**
     * Holder from the latest getView call, reassigned on each call; bindData receives it as a
     * parameter.
     */
    ViewHolder holder = null;
    /**
     * True, the default, keeps the checkboxes INVISIBLE rather than GONE, so rows keep the space
     * for them.
     */
    private boolean checkboxBoolean = true;
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Replaces the list reference and redraws. getCount accepts null and reports 0.
     */
    public void setData(List<IllegalparkingEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public IllegalParkingUploadAdapter(Context context , List<IllegalparkingEntity> list) {
        this.list=list;
        this.context = context;
        inflater =LayoutInflater.from(this.context);

    }

    /**
     * Iterates the list directly, so the list must be non-null. For example, setChecked(1)
     * followed by getCheckedInfo returns every entity.
     */
    public void setChecked(int isCheck) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsCheck(isCheck);
        }
        notifyDataSetChanged();
    }

    public ArrayList<IllegalparkingEntity> getCheckedInfo() {
        ArrayList<IllegalparkingEntity> result = new ArrayList<>();
        for (IllegalparkingEntity info : list) {
            // Only an exact 1 counts here, while bindData shows any nonzero value as checked.
            if (info.getIsCheck() == 1) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        if (list==null){
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New row views have their children looked up once and stored in the tag; recycled views
        // reuse that tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_illegalparkingupload,null);
            holder.image=(ImageView)convertView.findViewById(R.id.iv_illegaluploadimage);
            holder.address=(TextView)convertView.findViewById(R.id.tv_illegalupload_address);
            holder.time=(TextView)convertView.findViewById(R.id.tv_illegalupload_time);
            holder.cBox=(CheckBox)convertView.findViewById(R.id.checkBox);
            holder.ll_illegal_upload = (LinearLayout)convertView.findViewById(R.id.ll_illegal_upload);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        bindData(holder,position);
        return convertView;
    }
    public final class ViewHolder{
        public ImageView image;
        public TextView address,time;
        public CheckBox cBox;
        public LinearLayout ll_illegal_upload;
    }
    //绑定数据
    private void bindData(final ViewHolder holder , int position) {
        // Visibility and checked state are set on every bind because the row view may be recycled
        // from another position.
        if(checkboxBoolean ==true){
            holder.cBox.setVisibility(View.INVISIBLE);
        }else{
            holder.cBox.setVisibility(View.VISIBLE);
        }
        final IllegalparkingEntity info = list.get(position);
        holder.time.setText(info.getWfsj1());
        holder.address.setText(info.getUnicode());
        if (info.getIsCheck() == 0) {
            holder.cBox.setChecked(false);
        } else {
            holder.cBox.setChecked(true);
        }
        // Only imgone is used for the thumbnail, loaded through ImageLoadUtils.displayFromSDCard.
        ImageLoadUtils.INSTANCE.displayFromSDCard(holder.image,info.getImgone());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pathList is one list shared by every row, so it is cleared and refilled with
                // this entity's three paths right before launch; a null path is added as is.
                pathList.clear();
                pathList.add(info.getImgone());
                pathList.add(info.getImgtwo());
                pathList.add(info.getImgthree());
                Intent intent = new Intent(context, BIgImageActivity.class);
                intent.putExtra("imgs",pathList);
                // The position is passed as the string "0", the index of imgone in pathList.
                intent.putExtra("pos","0");
                intent.putExtra("isLocal","1");//1是本地图片
                context.startActivity(intent);
            }
        });
    }

    /**
     * Pass false to show the checkboxes and true to hide them; every row is refreshed.
     */
    public void setCheckBox(boolean bl) {
        this.checkboxBoolean=bl;
        this.notifyDataSetChanged();
    }

}
