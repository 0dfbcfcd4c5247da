/*
 * A row built in code: a tip label on the left, its value aligned to the right, and a divider
 * along the bottom when requested. The tip, value and divider flag come from the four-argument
 * constructor or from XML attributes. They must be set before initView builds the children,
 * because the label text and the divider are taken only then. After construction, only setContent
 * changes what the row shows.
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

/**事件未处理详情*/
public class EventRecordItemView extends RelativeLayout {

    //展示分割线
    private boolean showDivider;
    //这个view的提示内容
    private String tip;
    //这个view的内容
    private String content;
    private Context context;
    /**
     * Package-visible. Created in initTipView and not replaced afterwards.
     */
    TextView tipView;
    TextView contentView;

    public void setTip(String tip) {
        // Changes only the stored field. The label text was set during construction, so what is
        // shown stays the same.
        this.tip = tip;
    }
    public void setShowDivider(boolean showDivider) {
        // The divider is added or skipped only during construction, so changing this later has no
        // visible effect.
        this.showDivider = showDivider;
    }
    public void setContent(String content) {
        // Unlike the receive-details row, null is not filtered out. TextView shows it as empty
        // text.
        this.content = content;
        contentView.setText(content);
    }

    public EventRecordItemView(Context context, String tip, String content, boolean showDivider) {
        super(context);
        this.context = context;
        this.tip = tip;
        this.content = content;
        this.showDivider = showDivider;
        // All fields are assigned before initView, because the builders read them.
        initView();
    }

    public EventRecordItemView(Context context) {
        super(context);
        this.context = context;
        // Tip and value stay null, which shows as empty text, and no divider is added.
        initView();
    }

    public EventRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
        initView();
    }

    /**读取属性*/
    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EventRecordItemView);
        // Indices into the EventRecordItemView styleable. getString returns null when the
        // attribute is absent.
        tip = typedArray.getString(2);
        content = typedArray.getString(0);
        showDivider = typedArray.getBoolean(1,false);
        typedArray.recycle();
    }

    private void initView() {
        initRelativeLayout();
        initTipView();
        initContentView();
        initDivider();
    }

    /**初始化父容器*/
    private void initRelativeLayout() {
        setBackgroundColor(context.getResources().getColor(R.color.white_AAFFFFFF));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(R.dimen.DIMEN_100PX));
        setLayoutParams(params);
    }

    /**提示初始化*/
    private void initTipView() {
        tipView = new TextView(context);
        tipView.setTextColor(context.getResources().getColor(R.color.black_323334));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.DIMEN_24PX));
        tipView.setText(tip);
        tipView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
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
        contentView.setTextColor(context.getResources().getColor(R.color.gray_7C7D7F));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.DIMEN_24PX));
        contentView.setText(content);
        contentView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The value sits against the right edge, with a margin equal to the tip's left margin.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        params.rightMargin = (int)context.getResources().getDimension(R.dimen.DIMEN_44PX);
        contentView.setLayoutParams(params);
        addView(contentView);
    }

    /**分割线初始化*/
    private void initDivider() {
        // The divider is created only when the flag is set at construction, and no reference to it
        // is kept.
        if(showDivider) {
            View view = new View(context);
            RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int)context.getResources().getDimension(R.dimen.DIMEN_2PX));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setBackgroundColor(context.getResources().getColor(R.color.gray_ECEDEF));
            view.setLayoutParams(params);
            addView(view);
        }
    }
}
