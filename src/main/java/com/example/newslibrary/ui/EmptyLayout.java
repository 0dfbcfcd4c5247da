package com.example.newslibrary.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The overlay over a news page: a spinner while loading, a message while the page cannot load
 * (a tap on it then goes to the click listener), nothing once the content is there. Starts
 * showing the spinner.
 */
public class EmptyLayout extends LinearLayout {

    private static final int NETWORK_ERROR = 3;
    private static final int HIDE_LAYOUT = 4;
    private static final int NETWORK_LOADING = 5;

    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private OnClickListener listener;
    private int errorType;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.parseColor("#666666"));
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, 24, 0, 0);
        addView(tvMessage);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorType == NETWORK_ERROR && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // The layout's own visibility stays as the XML sets it until the first setErrorType.
        errorType = NETWORK_LOADING;
        tvMessage.setText("加载中…");
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 3 shows the network error message, 4 hides the layout, 5 shows the spinner.
     */
    public void setErrorType(int type) {
        errorType = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                tvMessage.setVisibility(VISIBLE);
                tvMessage.setText("网络异常，点击重新加载");
                break;
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                tvMessage.setVisibility(VISIBLE);
                tvMessage.setText("加载中…");
                break;
            default:
                break;
        }
    }

    public void setErrorMessage(String message) {
        tvMessage.setText(message);
    }
}
