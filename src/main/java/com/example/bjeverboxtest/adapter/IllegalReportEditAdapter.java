/*
 * Backs a ListView of editable report rows, one per inner list of
 * IllegalReportMedianBean.ImageFile. Each row shows a 1-based number, the first file's creation
 * time, three images, a car number field and a car type spinner. The adapter keeps no edit state
 * of its own: every tap, keystroke and spinner choice goes to the IllegalReportItemCallBack with
 * the view, its id, the row position and any text, and the caller owns the resulting data. Tapping
 * an image opens ImageViewNomalActivity on that file's URL.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.ImageViewNomalActivity;
import com.example.bjeverboxtest.bean.IllegalReportMedianBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class IllegalReportEditAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each inner list must hold at least three ImageFile entries because getView reads indices 0,
     * 1 and 2; the first entry also supplies the row time.
     */
    private List<List<IllegalReportMedianBean.ImageFile>> imgeFileList;
    private IllegalReportItemCallBack callBack;

    public IllegalReportEditAdapter(Context context, List<List<IllegalReportMedianBean.ImageFile>> imgeFileList, IllegalReportItemCallBack callBack) {
        this.context = context;
        this.imgeFileList = imgeFileList;
        this.callBack = callBack;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setIllegalList(List<List<IllegalReportMedianBean.ImageFile>> imgeFileList){
        this.imgeFileList = imgeFileList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return null == imgeFileList ? 0 : imgeFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgeFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_illegal_report, null);
            holder.serialNumber = (TextView) convertView.findViewById(R.id.serial_number);
            holder.carNumer = (EditText) convertView.findViewById(R.id.et_car_number);
            holder.carType = (Spinner) convertView.findViewById(R.id.car_type);
            // Spinner choices come from the carType string array. The ArrayAdapter is built once
            // per inflated row and kept when the view is recycled.
            List<String> carType = Arrays.asList(context.getResources().getStringArray(R.array.carType));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_illegal_type,
                    carType);
            holder.carType.setAdapter(adapter);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.modify = (TextView) convertView.findViewById(R.id.modify);
            holder.delete = (TextView) convertView.findViewById(R.id.delete);
            holder.pic1 = (ImageView) convertView.findViewById(R.id.pic_1);
            holder.pic2 = (ImageView) convertView.findViewById(R.id.pic_2);
            holder.pic3 = (ImageView) convertView.findViewById(R.id.pic_3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // createDate is in seconds; switchTime turns it into milliseconds before formatting.
        holder.time.setText(switchTime(imgeFileList.get(position).get(0).getCreateDate()));
        // Position 0 displays "1.".
        holder.serialNumber.setText((position + 1) + ".");
        Glide.with(context).load(imgeFileList.get(position).get(0).getUrl()).into(holder.pic1);
        Glide.with(context).load(imgeFileList.get(position).get(1).getUrl()).into(holder.pic2);
        Glide.with(context).load(imgeFileList.get(position).get(2).getUrl()).into(holder.pic3);
        // Listeners are set again on every bind, so a recycled row reports its current position,
        // not the one it was created for.
        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modify and delete carry no text, so "" is passed; the caller tells them apart by
                // id.
                callBack.callBack(holder.modify, R.id.modify, position, "");
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(holder.delete, R.id.delete, position, "");
            }
        });
        holder.carNumer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callBack.callBack(holder.carNumer, R.id.et_car_number, position, "");
                // Returning false leaves the touch to the EditText, so focus and cursor handling
                // still run after the callback.
                return false;
            }
        });

        // Runs on every edit and reports the text the edit produces: dest with dstart..dend
        // replaced by source. Typing "C" after "AB" reports "ABC".
        holder.carNumer.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                callBack.callBack(holder.carNumer, R.id.et_car_number, position, "" + dest.subSequence(0, dstart)
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                // Returning source keeps the edit exactly as typed. Because setFilters replaced
                // the field's whole filter array, this is the only filter applied.
                return source;
            }
        }});

        holder.carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Reports the selected string rather than pos. Spinner also calls onItemSelected
                // for its initial selection after layout, so the callback may receive the first
                // type without any user action.
                callBack.callBack(holder.carType, R.id.car_type, position, (String) holder.carType.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Image taps read the URL from imgeFileList again at click time, so they follow any change
        // made to the list after binding.
        holder.pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoImageViewActivity(imgeFileList.get(position).get(0).getUrl());
            }
        });

        holder.pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoImageViewActivity(imgeFileList.get(position).get(1).getUrl());
            }
        });

        holder.pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoImageViewActivity(imgeFileList.get(position).get(2).getUrl());
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView serialNumber;
        EditText carNumer;
        Spinner carType;
        TextView time;
        TextView modify;
        TextView delete;
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
    }


    //时间戳转时间Y-m-d h:i:s
    private String switchTime(long time) {
        // A new SimpleDateFormat is created on each call and uses the device's default time zone
        // and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Converts seconds to milliseconds: a createDate of 60 becomes Date(60000), one minute
        // after the epoch.
        return sdf.format(new Date(time * 1000));

    }

    private void gotoImageViewActivity(String imgUrl) {
        // Sends the URL to ImageViewNomalActivity under the "image_url" extra.
        Intent intent = new Intent(context, ImageViewNomalActivity.class);
        intent.putExtra("image_url", imgUrl);
        context.startActivity(intent);
    }


}
