/*
 * Base ListView and GridView adapter over a list of T that inflates rows through BaseViewHolder
 * and delegates binding to convert. Several methods replace or append data and then call
 * notifyDataSetChanged. The pull variants also drive the XListView given to the XListView
 * constructor. Only instances built with that constructor may call pullLoad, pullRefresh or
 * pullRefreshNoPage, because the others leave mXListView null.
 */
package com.example.baselibrary.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts as an empty list; the three-argument constructor and setDatas replace it with the
     * caller's list, which later clears and adds then mutate.
     */
    protected List<T> mDatas = new ArrayList<T>();
    protected final int mItemID;
    private GridView mGridView;
    private XListView mXListView;

    public BaseQuickAdapter(Context context, int itemID) {
        this.mContext = context;
        this.mItemID = itemID;
    }

    public BaseQuickAdapter(Context context, int itemID, List<T> data) {
        this.mContext = context;
        this.mItemID = itemID;
        this.mDatas = data;
    }

    public BaseQuickAdapter(Context context, GridView gridView, int itemID) {
        this.mContext = context;
        this.mGridView = gridView;
        this.mItemID = itemID;
    }

    public BaseQuickAdapter(Context context, XListView xListView, int itemID) {
        this.mContext = context;
        this.mXListView = xListView;
        this.mItemID = itemID;
    }

    public void setDatas(List<T> lists) {
        mDatas = lists;
        notifyDataSetChanged();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * 清空列表
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items move.
        return position;
    }

    /**
     * 加载更多
     *
     * @param dataList
     */
    public void pullLoad(List<T> dataList) {
        // Ends the load-more state, appends the data, then passes the page size to
        // closePullLoadMore so the list can decide whether more pages remain.
        mXListView.stopLoadMore();
        mDatas.addAll(dataList);
        mXListView.closePullLoadMore(dataList.size());
        notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     *
     * @param dataList
     */
    public void pullRefresh(List<T> dataList) {
        // Full refresh: stops both the pull and load states, stamps the refresh time, and replaces
        // the data.
        mXListView.stopRefresh();
        mXListView.setRefreshTime(TimeUtils.getCurrentDate());
        mXListView.stopLoadMore();
        mXListView.closePullLoadMore(dataList.size());
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 如果只是简单的刷新列表和加载更多的话使用下方方法
     *
     * @param dataList
     */
    public void pullLoadCommon(List<T> dataList) {
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void pullRefreshCommon(List<T> dataList) {
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void pullRefresherCommon(List<T> dataList) {
        mDatas.clear();
        // The list is empty after clear, so inserting at 0 gives the same result as
        // pullRefreshCommon.
        mDatas.addAll(0, dataList);
        notifyDataSetChanged();
    }

    public void pullRefreshNoPage(List<T> dataList) {
        // Like pullRefresh but without closePullLoadMore, so the load-more state is left as it
        // was.
        mXListView.stopRefresh();
        mXListView.setRefreshTime(TimeUtils.getCurrentDate());
        mXListView.stopLoadMore();
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void refreshGridOrListViews(List<T> dataList) {
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //拿到ViewHolder
        BaseViewHolder viewHolder = BaseViewHolder.get(mContext, convertView, parent, mItemID);
        // Subclasses bind row position's item into the holder's views.
        convert(viewHolder, mDatas.get(position), position);
        //返回convertView
        return viewHolder.getConvertView();
    }

    public abstract void convert(BaseViewHolder helper, T t, int position);

}
