/*
 * Builds one report row by inflating its layout into itself and then loading up to three image
 * paths into the row's three picture slots with Glide, in order. The other fields are looked up
 * but not filled here.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;

import java.util.List;

public class IllegalReportItemView extends LinearLayout {

    private TextView serialNumber;
    private EditText carNumer;
    private Spinner carType;
    private TextView time;
    private TextView modify;
    private TextView delete;
    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;
    private Context context;

    /**
     * initView must run before showView, because showView loads images into the views that
     * initView finds.
     */
    public IllegalReportItemView(Context context, List<String> data) {
        super(context);
        this.context = context;
        initView(context);
        showView(data);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout is added to this view and the returned view is this.
        View view = LayoutInflater.from(context).inflate(R.layout.item_illegal_report,this,true);
        serialNumber = view.findViewById(R.id.serial_number);
        carNumer = view.findViewById(R.id.et_car_number);
        carType = view.findViewById(R.id.car_type);
        time = view.findViewById(R.id.time);
        modify = view.findViewById(R.id.modify);
        delete = view.findViewById(R.id.delete);
        pic1 = view.findViewById(R.id.pic_1);
        pic2 = view.findViewById(R.id.pic_2);
        pic3 = view.findViewById(R.id.pic_3);
    }

    private void showView(List<String> data) {
        // Path i goes into slot i+1; paths after the third are ignored, and missing paths leave
        // their slots empty.
        if (data.size()>=3){
            Glide.with(context).load(data.get(2)).into(pic3);
        }
        if (data.size()>=2){
            Glide.with(context).load(data.get(1)).into(pic2);
        }
        if (data.size()>=1){
            Glide.with(context).load(data.get(0)).into(pic1);
        }

    }

}
