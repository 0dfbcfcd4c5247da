/*
 * Gives every RecyclerView item the same fixed margins: the four constructor values are applied as
 * pixel offsets around each child, whatever its position.
 */
package com.example.bjeverboxtest.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mTopSpace;
    private int mLeftSpace;
    private int mRightSpace;
    private int mBottomSpace;

    public BaseSpaceItemDecoration(int top, int left, int right, int bottom) {
        mTopSpace = top;
        mLeftSpace = left;
        mRightSpace = right;
        mBottomSpace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom, so the constructor's top-first order is
        // rearranged here.
        outRect.set(mLeftSpace, mTopSpace, mRightSpace, mBottomSpace);
    }
}
