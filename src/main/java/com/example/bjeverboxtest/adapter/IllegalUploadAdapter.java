/*
 * Shows illegal-parking entities as ListView rows with time, plate, address and a local thumbnail.
 * A tap on the thumbnail opens the full-screen viewer with the row's three image paths. Check
 * state is kept in each entity's isCheck field: setChecked writes it to every item, getCheckedInfo
 * gathers the items set to 1, and setCheckBox switches checkbox visibility for all rows.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.example.bjeverboxtest.bean.IllegalCarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 违停上传列表
 */

public class IllegalUploadAdapter extends BaseAdapter {

    public List<IllegalCarEntity> list;
    private Context context;
    /**
     * True hides the checkboxes, and that is the default, so they stay hidden until
     * setCheckBox(false) is called.
     */
    private boolean checkboxBoolean = true;

    LayoutInflater inflater;
    /**
     * Reassigned on every getView call. bindData uses the holder passed in as a parameter.
     */
    ViewHolder holder = null;

    /**
     * Shared by all image taps. It is cleared before each use, so it carries only the tapped row's
     * paths.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    public IllegalUploadAdapter(Context context, List<IllegalCarEntity> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<IllegalCarEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rows show a box unchecked only for 0, and getCheckedInfo returns only items set to 1.
     */
    public void setChecked(int flag) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsCheck(flag);
        }
        notifyDataSetChanged();
    }

    public ArrayList<IllegalCarEntity> getCheckedInfo() {
        ArrayList<IllegalCarEntity> chekedInfo = new ArrayList<>();
        for (IllegalCarEntity item : list) {
            if (item.getIsCheck() == 1) {
                chekedInfo.add(item);
            }
        }
        return chekedInfo;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_illegalupload, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_illegalupload_time);
            holder.address = (TextView) convertView.findViewById(R.id.tv_illegalupload_address);
            holder.car = (TextView) convertView.findViewById(R.id.tv_illegalupload_car);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_illegaluploadimage);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.ll_illegal_upload = (LinearLayout) convertView.findViewById(R.id.ll_illegal_upload);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    private void bindData(ViewHolder holder, int position) {
        // INVISIBLE keeps the box's space, so the text does not move when the checkboxes are
        // toggled.
        if (checkboxBoolean){
            holder.cBox.setVisibility(View.INVISIBLE);
        }else{
            holder.cBox.setVisibility(View.VISIBLE);
        }

        final IllegalCarEntity info = list.get(position);
        holder.time.setText(info.getTime1());
        // Only an exact empty string shows the grey placeholder. A null plate takes the else
        // branch and is shown with the dark color.
        if ("".equals(info.getCar_num())){
            holder.car.setText("请输入车牌");
            // The color is set in both branches because a recycled row may still have the
            // placeholder's grey or the dark plate color.
            holder.car.setTextColor(Color.parseColor("#c6c6c6"));
        }else{
            holder.car.setText(info.getCar_num());
            holder.car.setTextColor(Color.parseColor("#474747"));
        }
        holder.car.setBackgroundResource(R.drawable.shape_et_bg_white_radius);

        // Address priority is road, then street-number code, then street. For example, an empty
        // road with a street-number code shows that code. With both of those empty, the street is
        // shown even when it is empty too.
        if(TextUtils.isEmpty(info.getRoad())){
            if(!TextUtils.isEmpty(info.getStreetNoCode())){
                holder.address.setText(info.getStreetNoCode());
            }else{
                holder.address.setText(info.getStreet());
            }
        }else{
            holder.address.setText(info.getRoad());
        }

        if (info.getIsCheck() == 0) {
            holder.cBox.setChecked(false);
        } else {
            holder.cBox.setChecked(true);
        }
        ImageLoadUtils.INSTANCE.displayFromSDCard(holder.image,info.getImgone());
        // The listener is re-set on every bind so that it captures this row's entity and not the
        // one a recycled view last showed.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathList.clear();
                pathList.add(info.getImgone());
                pathList.add(info.getImgtwo());
                pathList.add(info.getImgthree());
                Intent intent = new Intent(context, BIgImageActivity.class);
                intent.putExtra("imgs", pathList);
                intent.putExtra("pos", "0");
                // The start index "0" and the local flag "1" are passed as strings.
                intent.putExtra("isLocal", "1");
                context.startActivity(intent);

            }
        });

    }

    public void setCheckBox(boolean checkboxBoolean) {
        this.checkboxBoolean = checkboxBoolean;
        // Notifying rebinds every visible row so the visibility change shows at once.
        notifyDataSetChanged();
    }

    public final class ViewHolder {
        public TextView time;
        public TextView car;
        public TextView address;
        public ImageView image;
        public CheckBox cBox;
        public LinearLayout ll_illegal_upload;
    }
}
