/*
 * Builds one home-page section: setData inflates a row layout, fills its title and bar, then lays
 * the bean's items out as HomeItemView cells in horizontal rows of four inside layoutItem.
 * addChildView pads the last row with blank cells, so each row holds four equal-weight cells.
 * removeItemView later walks those rows and drops cells by key, so it depends on the rows-of-cells
 * structure setData built and must only be called after setData.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.HomeRowBean;

import java.util.List;

/**
 * 首页每行数据
 */

public class HomeRowView extends LinearLayout {
    /**
     * Holds the rows of item cells; it is assigned only in setData and points at the most recently
     * inflated section.
     */
    private LinearLayout layoutItem;
    private TextView tvTitle;

    public HomeRowView(Context context) {
        super(context);
    }


    public HomeRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置view数据
     */
    public void setData(HomeRowBean bean) {
        // Each call inflates a fresh section and appends it at the end, so calling setData twice
        // stacks two sections, and layoutItem and tvTitle then refer only to the newest one.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_home_row, null);
        LayoutParams l = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(l);
        rootView.setPadding(0, (int) getResources().getDimension(R.dimen.DIMEN_30PX), 0, (int) getResources().getDimension(R.dimen.DIMEN_20PX));
        layoutItem = (LinearLayout) rootView.findViewById(R.id.layout_item);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        VerticalBarView barView = (VerticalBarView) rootView.findViewById(R.id.bar);
        // The bar always gets 60, whatever the bean holds.
        barView.setValue(60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutItem.setPadding(0, (int) getResources().getDimension(R.dimen.DIMEN_16PX), 0, 0);
        layoutItem.setLayoutParams(params);
        tvTitle.setText(bean.getTitle());
        // Rows must be built before rootView is added; layoutItem was taken from this same
        // rootView.
        addChildView(bean.getItemList());
        addView(rootView);
    }

    /**
     * An empty list leaves the loop unrun, so no row is added to layoutItem at all.
     */
    private void addChildView(List<HomeRowBean.Item> itemList) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLayout.setPadding((int) getResources().getDimension(R.dimen.DIMEN_20PX), 0, (int) getResources().getDimension(R.dimen.DIMEN_10PX), 0);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(itemParams);
        for (int i = 0; i < itemList.size(); i++) {
            // True for i = 4, 8, 12 and so on, which closes the current row just before the fifth,
            // ninth and later items; the i > 2 test keeps i = 0 from closing an empty first row.
            if (i > 2 && i % 4 == 0) {
                layoutItem.addView(rowLayout);
                rowLayout = new LinearLayout(getContext());
                rowLayout.setPadding((int) getResources().getDimension(R.dimen.DIMEN_20PX), 0, (int) getResources().getDimension(R.dimen.DIMEN_10PX), 0);
            }
            HomeItemView homeItemView = new HomeItemView(getContext());
            LayoutParams params = new LayoutParams((int) (getResources().getDimension(R.dimen.DIMEN_150PX)), LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.weight = 1;
            params.setMargins((int) getResources().getDimension(R.dimen.DIMEN_10PX), (int) getResources().getDimension(R.dimen.DIMEN_20PX), (int) getResources().getDimension(R.dimen.DIMEN_10PX), 0);
            homeItemView.setLayoutParams(params);
            homeItemView.setData(itemList.get(i));
            rowLayout.addView(homeItemView);
            if (i == itemList.size() - 1) {
                // 最后一行不足4个时补空位
                if (i < 3) {
                    for (int j = i; j < 3; j++) {
                        addItemView(rowLayout, itemList.get(i));
                    }
                } else if ((i + 1) % 4 != 0) {
                    for (int j = i + 1; j % 4 != 0; j++) {
                        addItemView(rowLayout, itemList.get(i));
                    }
                }
                layoutItem.addView(rowLayout);
            }
        }
    }

    /**
     * Builds a blank cell with the same size, weight and margins as a real one, so partial rows
     * keep the same column widths; it is given the last item's data and then setNull is called on
     * it.
     */
    private void addItemView(LinearLayout rowLayout, HomeRowBean.Item item) {
        HomeItemView homeItemView = new HomeItemView(getContext());
        LayoutParams params = new LayoutParams((int) (getResources().getDimension(R.dimen.DIMEN_150PX)), LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 1;
        params.setMargins((int) getResources().getDimension(R.dimen.DIMEN_10PX), (int) getResources().getDimension(R.dimen.DIMEN_20PX), (int) getResources().getDimension(R.dimen.DIMEN_10PX), 0);
        homeItemView.setLayoutParams(params);
        homeItemView.setData(item);
        homeItemView.setNull();
        rowLayout.addView(homeItemView);
    }


    /**
     * Requires setData to have run, since layoutItem is null before that. Every child of
     * layoutItem is cast to LinearLayout and every grandchild to HomeItemView, matching what
     * addChildView builds.
     */
    public void removeItemView(String key) {
        for (int i = 0; i < layoutItem.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) layoutItem.getChildAt(i);
            // Walks each row from its end so that removing a cell does not shift a not-yet-checked
            // cell into an index already passed.
            for (int j = layout.getChildCount() - 1; j >= 0; j--) {
                HomeItemView homeItemView = (HomeItemView) layout.getChildAt(j);
                if (homeItemView.getKey().equals(key)) {
                    layout.removeView(homeItemView);
                }

            }
        }
    }
}
