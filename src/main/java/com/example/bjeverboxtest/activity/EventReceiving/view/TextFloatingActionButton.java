/*
 * Turns a FloatingActionButton into a text button by setting a TextDrawable as its image. When
 * built from XML, the constructors read text, color, size and style from the
 * TextFloatingActionButton styleable, copy them into fields and into the drawable, and install it.
 * The public setters then update a field and pass the new value to that same drawable.
 * mTextDrawable is created only on the path that receives an AttributeSet, and every setter writes
 * through to it.
 */
package com.example.bjeverboxtest.activity.EventReceiving.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.example.bjeverboxtest.R;

/**
 * {@link FloatingActionButton}扩展实现文字FAB
 */
public class TextFloatingActionButton extends FloatingActionButton {

    private String mText;
    private int mTextColor;
    private int mTextSize;
    private int mTextStyle;

    /**
     * Kept so that later text changes reuse the installed drawable instead of building a new one.
     */
    private TextDrawable mTextDrawable;

    public TextFloatingActionButton(Context context) {
        super(context);
        initView(null);
    }

    public TextFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public TextFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Construction from code stops here, which leaves every field at its Java default and
        // installs no drawable.
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextFloatingActionButton);
        //get attr from xml
        mText = a.getString(R.styleable.TextFloatingActionButton_text);
        mTextColor = a.getColor(R.styleable.TextFloatingActionButton_textColor, Color.BLACK);
        // The fallback of 12 is raw pixels, not sp, which matches the COMPLEX_UNIT_PX unit applied
        // below.
        mTextSize = a.getDimensionPixelSize(R.styleable.TextFloatingActionButton_textSize, 12);
        mTextStyle = a.getInt(R.styleable.TextFloatingActionButton_textStyle, 0);
        // The TypedArray can be recycled here because every value has already been copied into a
        // field.
        a.recycle();

        //init
        mTextDrawable = new TextDrawable(getContext());
        mTextDrawable.setText(mText);
        mTextDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        mTextDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTextDrawable.setTextStyle(mTextStyle);
        mTextDrawable.setTextColor(mTextColor);

        setImageDrawable(mTextDrawable);
    }

    public void setText(String text) {
        mText = text;
        mTextDrawable.setText(mText);
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mTextDrawable.setTextColor(mTextColor);
    }

    /**
     * size is treated as pixels, the same unit as the XML value.
     */
    public void setTextSize(int size) {
        mTextSize = size;
        mTextDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public void setTextStyle(int style) {
        mTextStyle = style;
        mTextDrawable.setTextStyle(mTextStyle);
    }

    /**
     * Adds nothing to the parent's measurement, so the button's size comes from
     * FloatingActionButton alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
