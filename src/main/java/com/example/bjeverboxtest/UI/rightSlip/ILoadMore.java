package com.example.bjeverboxtest.UI.rightSlip;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the load-more view and is told of each drag state change, always with the view being
 * dragged against.
 */
public interface ILoadMore {

    /**
     * 获取加载更多视图
     */
    View getView(ViewGroup parent);


    /**
     * 状态变为开始拖动状态时调用
     * @param view 被依靠滑动的view
     * */
    public void startDrag(View view);

    /**
     * 拖动中
     * @param scale 拖动的百分比
     * @param view 被依靠滑动的view
     * */
    public void onDraging(float scale, View view);

    /**
     * 加载中
     * @param view 被依靠滑动的view
     * */
    public void onLoading(View view);

}
