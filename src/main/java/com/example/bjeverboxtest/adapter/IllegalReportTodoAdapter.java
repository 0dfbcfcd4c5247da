/*
 * Shows report beans as ListView rows, each with a 1-based serial number, plate text, a plate-type
 * label, a time and three images that Glide loads. Each row's delete text reports its position to
 * the listener given to setAdapterItemListener. setWfEntities only swaps the list reference, so
 * the caller must call notifyDataSetChanged afterwards for the rows to refresh.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.IllegalReportBean;

import java.util.List;

public class IllegalReportTodoAdapter extends BaseAdapter {
    private List<IllegalReportBean> wfEntities;
    private Context context;
    /**
     * Receives delete taps from every row. onClick calls it without a null check, so it must be
     * set before a row's delete text can be tapped.
     */
    private BaseRecyclerAdapter.AdapterItemListener adapterItemListener;
    public void setAdapterItemListener(BaseRecyclerAdapter.AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    public void setWfEntities(List<IllegalReportBean> wfEntities) {
        this.wfEntities = wfEntities;
    }

    public IllegalReportTodoAdapter(Context context, List<IllegalReportBean> wfEntities) {
        this.context = context;
        this.wfEntities = wfEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked to index into it.
        return wfEntities == null?0:wfEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return wfEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id stays with the slot and not with the bean when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A row is inflated and its child views are looked up only when the ListView has no
        // recycled view to hand over. Otherwise the holder stored in the view's tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //将布局文件变成View
            view = LayoutInflater.from(context).inflate(R.layout.item_illegal_report_todo, null);
            //将得到的View的孩子换成ViewHolder,只想一次
            //新建一个ViewHolder类，然后把getview中的初始化控件和变量都存入viewHolder里，然后让convertview 对应ViewHolder,这样就很方便了
            viewHolder.serialNumber = (TextView)view.findViewById(R.id.serial_number);
            viewHolder.carNumer = (TextView)view.findViewById(R.id.tv_car_number);
            viewHolder.carType = (TextView) view.findViewById(R.id.tv_car_type);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.pic1 = (ImageView) view.findViewById(R.id.pic_1);
            viewHolder.pic2 = (ImageView) view.findViewById(R.id.pic_2);
            viewHolder.pic3 = (ImageView) view.findViewById(R.id.pic_3);
            viewHolder.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            //利用viewHolder表示layout
            viewHolder = (ViewHolder) view.getTag();
        }
        // The numbering is 1-based: position 0 shows "1." and position 4 shows "5.".
        viewHolder.serialNumber.setText((position+1) + ".");
        //绑定数据
        IllegalReportBean temp = wfEntities.get(position);
        // All three images are reloaded on every bind, so a recycled row gets this bean's images
        // in place of the previous row's.
        Glide.with(context).load(temp.getImg3Url()).into(viewHolder.pic3);
        Glide.with(context).load(temp.getImg2Url()).into(viewHolder.pic2);
        Glide.with(context).load(temp.getImg1Url()).into(viewHolder.pic1);
        // Each text is set when the bean value is non-empty. An empty value clears the text the
        // view already holds.
        if (!TextUtils.isEmpty(temp.getHPHM())){
            viewHolder.carNumer.setText(temp.getHPHM());
        }else {
            viewHolder.carNumer.setText("");
        }
        if (!TextUtils.isEmpty(temp.getHPZL())){
            viewHolder.carType.setText(swtichCarType(temp.getHPZL()));
        }else {
            viewHolder.carType.setText("");
        }
        if (!TextUtils.isEmpty(temp.getWFSJ1())){
            viewHolder.time.setText(temp.getWFSJ1());
        }else {
            viewHolder.time.setText("");
        }
        // The listener is replaced on every bind so that the position it captures matches the row
        // now shown in a recycled view. A tap reports (null, position, 0, null).
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterItemListener.onItemClickListener(null,position,0,null);
            }
        });

        return view;
    }

    class ViewHolder{
        TextView serialNumber;
        TextView carNumer;
        TextView carType;
        TextView time;
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
        TextView tvDelete;

    }

    /**
     * Maps a plate-type code to its label by exact string match. Any code not listed, for example
     * "99", yields an empty string. The caller passes only non-empty values, so type is never null
     * here.
     */
    private String swtichCarType(String type){
        String s = "";
        if (type.equals("02")){
            s = "小型汽车";
        }else if (type.equals("01")){
            s = "大型汽车";
        }else if (type.equals("52")){
            s = "小型新能源车";
        }else if (type.equals("51")){
            s = "大型新能源车";
        }else if (type.equals("07")){
            s = "普通摩托车";
        }else if (type.equals("08")){
            s = "轻便摩托车";

        }
        return s;
    }

}
