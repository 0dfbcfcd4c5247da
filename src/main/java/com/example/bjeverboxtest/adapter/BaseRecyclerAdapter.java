package com.example.bjeverboxtest.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter over a list of items, with one listener that rows report their clicks to.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder> {

    /** A click in a row: the row's item, its position, the id of the view clicked and that view. */
    public interface AdapterItemListener<T> {
        void onItemClickListener(T item, int position, int code, View view);
    }

    protected AdapterItemListener<T> adapterItemListener;
    private List<T> datas;

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public boolean hasItemListener() {
        return adapterItemListener != null;
    }

    public void setAdapterItemListener(AdapterItemListener<T> adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }
}
