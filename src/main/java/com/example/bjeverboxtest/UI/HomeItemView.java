/*
 * A home-screen tile with a logo and a name. The constructors build nothing. setData inflates the
 * tile, appends it, and binds the bean's image, name and click handler. setNull and getKey read
 * the inflated views, so they need setData to have run first.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.HomeRowBean;

public class HomeItemView extends LinearLayout {

    private TextView tvName;
    private ImageView ivLogo;
    private LinearLayout rootView;

    public HomeItemView(Context context) {
        super(context);
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(HomeRowBean.Item bean) {
        // Each call inflates and appends another tile, so it is meant to be called once per
        // instance.
        initView();
        bindData(bean);
    }

    /**初始化*/
    private void initView() {
        // Inflating without a parent drops the XML root's layout parameters, so explicit
        // parameters are set below to give full width and horizontal centering.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_item, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
        rootView = view.findViewById(R.id.root);
        ivLogo = view.findViewById(R.id.iv_logo);
        tvName = view.findViewById(R.id.tv_name);
        addView(view);
    }

    /**绑定数据*/
    private void bindData(HomeRowBean.Item bean) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's listener is fetched at each click, not at bind time.
                bean.getOnClickListener().onClick(v);
            }
        });
        ivLogo.setBackgroundResource(bean.getImgResource());
        tvName.setText(bean.getName());
    }

    /**设为不可见*/
    public void setNull() {
        // INVISIBLE keeps the tile's space in the layout while hiding it.
        rootView.setVisibility(INVISIBLE);
    }

    /**得到键值*/
    public String getKey() {
        // The key is the displayed name, so two tiles with the same name return the same key.
        return tvName.getText().toString();
    }
}
