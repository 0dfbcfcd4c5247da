/*
 * Feeds an AdapterView with BlePrintBean records, each row showing the getWfsj, getHphm and
 * getCustomRoad text plus a thumbnail loaded from local storage. getView builds or reuses a tagged
 * ViewHolder, and bindData fills it. Selection lives in each bean's isCheck value: setChecked
 * writes it to every bean and getCheckedInfo reads it back. setData and setCheckBox change what is
 * shown and trigger a redraw. Tapping a thumbnail opens BIgImageActivity on that row's three image
 * paths.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.example.bjeverboxtest.bean.BlePrintBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 蓝牙打印同步上传信息列表
 */
public class BleUploadAdapter extends BaseAdapter{

    private Context context;
    public List<BlePrintBean> list;
    /**通过LayoutInflater填充视图*/
    LayoutInflater inflater;
    /**
     * Shared by every getView call and only holds the holder of the row being built at that
     * moment; bindData receives it as a parameter.
     */
    ViewHolder holder = null;

    /**判断是否显示CheckBox多选框的标识*/
    private boolean checkboxBoolean=true;

    /**
     * Reused across thumbnail taps: each click clears it and refills it with the tapped row's
     * three paths before it goes into the Intent.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    public BleUploadAdapter(Context context, List<BlePrintBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData( List<BlePrintBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 设置list选中状态
     */
    public void setChecked(int type) {
        // Writes the same value into every bean, so 1 marks all rows and 0 clears them;
        // notifyDataSetChanged then redraws the checkboxes from those values.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsCheck(type);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取被选中的信息
     * @return ArrayList<BlePrintBean> 返回被选中的BlePrintBean
     */
    public ArrayList<BlePrintBean> getCheckedInfo() {
        ArrayList<BlePrintBean> select = new ArrayList<BlePrintBean>();
        for (BlePrintBean bean : list) {
            // Only beans whose isCheck equals 1 are collected; when none match, an empty list is
            // returned.
            if (bean.getIsCheck()==1) {
                select.add(bean);
            }
        }
        return select;
    }

    @Override
    public int getCount() {
        // A null list yields an empty view instead of failing.
        return list == null ? 0  : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout_ attributes on the item root are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.item_bleupload,null);

            holder.time = (TextView) convertView.findViewById(R.id.tv_illegalupload_time);
            holder.address = (TextView) convertView.findViewById(R.id.tv_illegalupload_address);
            holder.car = (TextView) convertView.findViewById(R.id.tv_illegalupload_car);
            holder.image = (ImageView)  convertView.findViewById(R.id.iv_illegaluploadimage);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.ll_illegal_upload = (LinearLayout) convertView.findViewById(R.id.ll_illegal_upload);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(holder, position);

        return convertView;
    }

    private void bindData(final ViewHolder holder, int position) {

        // True hides the checkbox with INVISIBLE, which keeps its space in the row, so the layout
        // does not shift when setCheckBox toggles it.
        if(checkboxBoolean){
            holder.cBox.setVisibility(View.INVISIBLE);
        }else{
            holder.cBox.setVisibility(View.VISIBLE);
        }

        final BlePrintBean info = list.get(position);
        holder.time.setText(info.getWfsj());
        holder.car.setText(info.getHphm());
        // Color and background are set on every bind, so a recycled row always gets the same
        // styling for the getHphm text.
        holder.car.setTextColor(Color.parseColor("#474747"));
        holder.car.setBackgroundResource(R.drawable.shape_et_bg_white_radius);
        holder.address.setText(info.getCustomRoad());

        // Any value other than 0 shows as checked; both branches set the state, so a recycled row
        // never keeps a stale check mark.
        if(info.getIsCheck()==0){
            holder.cBox.setChecked(false);
        }else{
            holder.cBox.setChecked(true);
        }

        ImageLoadUtils.INSTANCE.displayFromSDCard(holder.image, info.getImgone());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pathList.clear();
                pathList.add(info.getImgone());
                pathList.add(info.getImgtwo());
                pathList.add(info.getImgthree());
                // pos is passed as the string "0", so the viewer starts at the first of the three
                // paths.
                Intent intent = new Intent(context, BIgImageActivity.class);
                intent.putExtra("imgs", pathList);
                intent.putExtra("pos", "0");
                intent.putExtra("isLocal","1");//1表示是本地图片
                context.startActivity(intent);
            }
        });

    }

    /**
     * 是否显示checkbox
     */
    public void setCheckBox(boolean b){
        checkboxBoolean=b;
        notifyDataSetChanged();
    }

    public final class ViewHolder {
        public TextView address,time,car;
        public ImageView image;
        public CheckBox cBox;
        public LinearLayout ll_illegal_upload;
    }

}
