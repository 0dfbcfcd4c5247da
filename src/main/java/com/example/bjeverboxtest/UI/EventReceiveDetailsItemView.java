/*
 * One label-and-value row built entirely in code inside a RelativeLayout: a fixed-width tip label
 * on the left, the value text at a fixed left offset, and a bottom divider. From XML, the tip,
 * value, value color and divider flag are read from styled attributes before the child views are
 * built, because the builders read those fields. When the tip is the name label, the value is
 * masked once during construction; later calls to addInfo and setContent replace the text without
 * masking.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

/**事件接警详情item*/
public class EventReceiveDetailsItemView extends RelativeLayout {

    //展示分割线
    private boolean showDivider;
    //内容显示框
    private TextView contentView;
    //提示框
    private TextView tipView;
    //这个view的提示内容
    private String tip;
    //这个view的内容
    private String content;
    /**
     * A color value, not a resource id, as read from the attributes; initContentView applies it
     * directly.
     */
    private int textColor;
    private Context context;
    /**
     * Always created, and its visibility is toggled rather than the view being added or removed,
     * so addInfo can switch it either way.
     */
    private View dividerView;

    public EventReceiveDetailsItemView(Context context) {
        super(context);
        initView(context);
    }

    public EventReceiveDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        // Attributes must be read first, because the builders called by initView use tip, content,
        // textColor and showDivider.
        initView(context);
    }

    /**添加消息*/
    public void addInfo(String tip,String content,int textColor,boolean showDivider) {
        tipView.setText(tip);
        contentView.setText(content);
        // Here textColor is a ready color value.
        contentView.setTextColor(textColor);
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        // A null value is ignored, so the previous text stays on screen.
        if(content != null) {
            this.content = content;
            contentView.setText(content);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Unlike addInfo, this takes a color resource id and resolves it through the resources.
        contentView.setTextColor(context.getResources().getColor(textColor));
    }

    /**读取属性*/
    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EventReceiveDetailsItemView);
        // The numbers are positions in the EventReceiveDetailsItemView styleable. Each hasValue
        // check keeps the field null when its attribute is absent.
        if(typedArray.hasValue(3)) {
            tip = typedArray.getString(3);
        }
        if(typedArray.hasValue(1)) {
            content = typedArray.getString(1);
        }
        // Falls back to the gray resource when no color attribute is set.
        textColor = typedArray.getColor(0,
                context.getResources().getColor(R.color.gray_7C7D7F));
        showDivider = typedArray.getBoolean(2,false);
        // The TypedArray goes back to the system here and must not be read afterwards.
        typedArray.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        initRelativeLayout();
        initTipView();
        initContentView();
        initDivider();
    }

    /**初始化父容器*/
    private void initRelativeLayout() {
        setBackgroundColor(Color.TRANSPARENT);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(R.dimen.DIMEN_100PX));
        setLayoutParams(params);
    }

    /**提示初始化*/
    private void initTipView() {
        tipView = new TextView(context);
        tipView.setTextColor(context.getResources().getColor(R.color.black_323334));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.DIMEN_24PX));
        // A missing tip shows as empty text.
        tipView.setText(tip != null ? tip : "");
        tipView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new LayoutParams((int)context.getResources().getDimension(R.dimen.DIMEN_160PX),
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = (int)context.getResources().getDimension(R.dimen.DIMEN_44PX);
        tipView.setLayoutParams(params);
        addView(tipView);
    }

    /**内容初始化*/
    private void initContentView() {
        contentView = new TextView(context);
        contentView.setTextColor(textColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.DIMEN_24PX));
        //显示姓名时打码：四个字保留前两个字，其余只保留第一个字
        if(tip != null && content != null && tip.equals("姓名")) {
            // Worked lengths: a five-character value such as "ABCDE" falls into the last branch
            // and becomes "A*", and a two-character value "AB" becomes "A*".
            char[] tmp = content.toCharArray();
            if(tmp.length == 4) {
                content = tmp[0] +""+ tmp[1] + "**";
            } else if(tmp.length == 3) {
                content = tmp[0] + "**";
            } else {
                content = tmp[0] + "*";
            }
        }
        contentView.setText(content != null ? content : "");
        contentView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = (int)context.getResources().getDimension(R.dimen.DIMEN_200PX);
        contentView.setLayoutParams(params);
        addView(contentView);
    }

    /**分割线初始化*/
    private void initDivider() {
        dividerView = new View(context);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(R.dimen.DIMEN_2PX));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dividerView.setBackgroundColor(context.getResources().getColor(R.color.gray_ECEDEF));
        dividerView.setLayoutParams(params);
        addView(dividerView);
        // The flag read from the attributes decides the first state; addInfo can change it later.
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }
}
