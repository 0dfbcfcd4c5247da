/*
 * ListView adapter for pending illegal-report items. Each row shows the time, the action text and
 * an image loaded with Glide. Outside edit mode, tapping a row opens VideoIllegalReportActivity
 * with that bean. In edit mode, a tap toggles the row's checkbox, and every checkbox change is
 * reported to the callback with the row's position. Selection is read from selectList by
 * membership, and the caller must set it through setSelectList before getView or selectAll runs,
 * because it starts null. setWfEntities and setEdit do not redraw, so the caller has to call
 * notifyDataSetChanged afterwards.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.VideoIllegalReportActivity;
import com.example.bjeverboxtest.bean.VideoIllegalReportBean;

import java.io.Serializable;
import java.util.List;

public class VideoIllegalReportTodoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoIllegalReportBean> wfEntities;
    private VideoIllegalReportTodoCallBack callBack;
    /**
     * Shows the checkboxes and changes what a row tap does.
     */
    private boolean isEdit;
    private List<VideoIllegalReportBean> selectList;

    public VideoIllegalReportTodoAdapter(Context context, List<VideoIllegalReportBean> wfEntities, VideoIllegalReportTodoCallBack callBack) {
        this.context = context;
        this.wfEntities = wfEntities;
        this.callBack = callBack;
    }

    public void setWfEntities(List<VideoIllegalReportBean> wfEntities) {
        this.wfEntities = wfEntities;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Works on the list the caller passed to setSelectList, because that reference is stored as
     * is. Passing true fills it with every entity, passing false leaves it empty, and then all
     * rows are redrawn with matching checkbox states.
     */
    public void selectAll(boolean selectAll) {
        selectList.clear();
        if (selectAll) {
            selectList.addAll(wfEntities);
        }
        notifyDataSetChanged();
    }

    public void setSelectList(List<VideoIllegalReportBean> selectList) {
        this.selectList = selectList;
    }

    @Override
    public int getCount() {
        return wfEntities == null ? 0: wfEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return wfEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_illegal_report_todo, null);
            holder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.item_root);
            holder.illegalTime = (TextView) convertView.findViewById(R.id.illegal_time);
            holder.illegalAction = (TextView) convertView.findViewById(R.id.illegal_action);
            holder.illegalImage = (ImageView) convertView.findViewById(R.id.illegal_image);
            holder.cbEditSelect = (CheckBox) convertView.findViewById(R.id.cb_edit_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind because a recycled view may now show a different position, and
        // the listener captures position and holder.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    holder.cbEditSelect.setChecked(!holder.cbEditSelect.isChecked());
                } else {
                    Intent intent = new Intent(context, VideoIllegalReportActivity.class);
                    // The bean must implement Serializable, or this cast throws when the row is
                    // tapped.
                    intent.putExtra("illegal_info", (Serializable) wfEntities.get(position));
                    context.startActivity(intent);
                }
            }
        });

        // This listener is replaced before setChecked below, so the check change from binding is
        // reported with this row's position and not with the position the view showed earlier.
        holder.cbEditSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callBack.callBack(position, isChecked);
            }
        });

        VideoIllegalReportBean bean = wfEntities.get(position);
        holder.illegalTime.setText(bean.getWFSJ1());
        // Text after the first dash is shown. For example, "12-ab-cd" splits into "12", "ab" and
        // "cd", and "ab" is shown.
        if (bean.getWFXW().contains("-")) {
            holder.illegalAction.setText(bean.getWFXW().split("-")[1]);
        } else {
            holder.illegalAction.setText(bean.getWFXW());
        }
        Glide.with(context).load(bean.getImg1Url()).into(holder.illegalImage);

        // Outside edit mode the checkbox is hidden but still checked or unchecked below.
        holder.cbEditSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A row is checked when its bean is in selectList; setChecked runs the listener above when
        // the state changes, so callBack also fires during binding, with the row's own state.
        holder.cbEditSelect.setChecked(selectList.contains(bean));
        return convertView;
    }

    class ViewHolder {
        RelativeLayout itemRoot;
        TextView illegalTime;
        TextView illegalAction;
        ImageView illegalImage;
        CheckBox cbEditSelect;
    }
}
