/*
 * Shows a key and a value as read-only text on a rounded, slightly raised card, with an optional
 * image. Every constructor inflates the content from one layout. showInfo sets both texts and the
 * image together, showKey replaces only the label, and getKey and getValue read back what is
 * currently displayed.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class InfoCardShowView extends CardView{

    private TextView tvKey;
    private TextView tvValue;
    private ImageView ivView;

    public InfoCardShowView(Context context) {
        super(context);
        initView();
    }

    public InfoCardShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoCardShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    /**
     * Each constructor runs this, so the two text views and the image exist before any other
     * method touches them. Elevation and corner radius come from dimension resources.
     */
    private void initView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.view_info_card_show,null);
        tvKey=view.findViewById(R.id.key);
        tvValue=view.findViewById(R.id.value);
        ivView=view.findViewById(R.id.imageView);
        addView(view);

        // 设置Z轴阴影
        float dimension = getContext().getResources().getDimension(R.dimen.DIMEN_1PX);
        this.setCardElevation(dimension);
        // 设置圆角大小
        float dimension1 = getContext().getResources().getDimension(R.dimen.DIMEN_20PX);
        this.setRadius(dimension1);
    }

    /**
     *  显示键和值，id为0时隐藏图片，否则设置图片背景
     * @param key   键名
     * @param value 值
     * @param id 背景图片资源id
     */
    public void showInfo(String key,String value,int id){
        tvKey.setText(key);
        tvValue.setText(value);
        // An id of 0 sets the image to GONE. A later non-zero id sets the background and makes
        // the image visible again.
        if(id==0){
            ivView.setVisibility(GONE);
        }else {
            ivView.setVisibility(VISIBLE);
            ivView.setBackgroundResource(id);
        }
    }

    public void showKey(String key){
        tvKey.setText(key);
    }

    /**
     * Returns the text last set by showInfo. If showInfo was never called, it returns whatever
     * text the layout gave the value view.
     */
    public String getValue(){
        return  tvValue.getText().toString();
    }

    public String getKey(){
        return tvKey.getText().toString();
    }
}
