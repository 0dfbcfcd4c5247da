/*
 * Wraps a RecyclerView row view with an integer type tag and a lazily created cache of child views
 * keyed by id, so repeated lookups while binding the same recycled row skip findViewById.
 */
package com.example.bjeverboxtest.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView的ViewHoler的封装
 *
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    /**
     * View type fixed at construction; the one-argument constructor stores 0.
     */
    private int type;
    private SparseArray<View> mViews;

    public SimpleViewHolder(View itemView) {
        this(itemView, 0);
    }

    public SimpleViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 通过Id获取view
     */
    public <V extends View> V getView(int viewId) {
        // The cache is created on first lookup. A null result from findViewById is also stored, so
        // a missing id is searched again on every call. The cast is unchecked, so asking for the
        // wrong view class fails with ClassCastException at the caller.
        if (mViews == null)
            mViews = new SparseArray<View>();
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * 通过Id获取view
     *
     * @param vClass View的class
     */
    public <V extends View> V getView(int viewId, Class<V> vClass) {
        // vClass only fixes the generic type for the caller and is never checked against the view.
        return getView(viewId);
    }
}
