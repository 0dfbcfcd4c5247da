/*
 * A loading layout for the pull-to-refresh library that holds a single centred hint line. Each
 * state callback swaps in one of three texts: pull, release or working. The public constructor
 * uses the refresh texts, and a subclass passes its own three through the package-private one.
 */
package com.example.baselibrary.UI;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;

/**
 * The pull-down header of the school news list: one line telling what letting go will do.
 */
public class TmallHeaderLayout extends LoadingLayoutBase {

    private final TextView hint;
    private final String pullText;
    private final String releaseText;
    private final String refreshingText;

    public TmallHeaderLayout(Context context) {
        this(context, "下拉刷新", "松开立即刷新", "正在刷新...");
    }

    TmallHeaderLayout(Context context, String pullText, String releaseText, String refreshingText) {
        super(context);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.refreshingText = refreshingText;
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.parseColor("#666666"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 16 dp converted to pixels and truncated: at density 3 this is 48 px above and below the
        // text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(0, padding, 0, padding);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Shows the pull text before any state callback has run.
        reset();
    }

    @Override
    public void pullToRefresh() {
        hint.setText(pullText);
    }

    @Override
    public void releaseToRefresh() {
        hint.setText(releaseText);
    }

    @Override
    public void refreshing() {
        hint.setText(refreshingText);
    }

    @Override
    public void reset() {
        hint.setText(pullText);
    }
}
