/*
 * Shows a paged list of past car-moving tasks, fetched with the stored JYBH preference value.
 * Pulling down resets page to 1, loading more increments it, and asyncRetrive requests the current
 * page. refreshHistoricalTaskList replaces the adapter contents for page 1 and appends for later
 * pages. Failures tagged with the history-list string step page back. Tapping a row opens
 * MoveCarHistoryDetailActivity with that row's taskid.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.MoveCarHistoryBean;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
     * 挪车历史记录
     */
    public class MoveCarHistoryActivity extends BaseActivity implements XListView.IXListViewListener {
        private XListView xlv_move_car_history_list;
        private View emptyview_carlist;
        private BaseQuickAdapter<MoveCarHistoryBean.DataBean.HistoricalTaskListBean> moveCarHistoryAdapter;
        /**
         * Number of the page last requested. It starts at 1 and is shared by the refresh,
         * load-more, response and failure paths.
         */
        private int page=1;//活动列表页面参数

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            super.onCreateView(R.layout.activity_move_car_history);
        }

        @Override
        protected void findWidgets() {
            xlv_move_car_history_list = findView(R.id.xlv_move_car_history_list);
            emptyview_carlist = findView(R.id.emptyview_carlist);
        }

        @Override
        protected void initComponent() {
            moveCarHistoryAdapter = new BaseQuickAdapter<MoveCarHistoryBean.DataBean.HistoricalTaskListBean>(this,xlv_move_car_history_list, R.layout.item_move_car_history) {
                @Override
                public void convert(BaseViewHolder holder, MoveCarHistoryBean.DataBean.HistoricalTaskListBean item, int position) {
                    holder.setText(R.id.tv_move_car_history_name,item.getActivityname());
                    // The urging count is shown as a number followed by the vehicle unit.
                    holder.setText(R.id.tv_move_car_history_count,String.valueOf(item.getUrgingCount()) + "辆");
                    holder.setText(R.id.tv_move_car_history_person,item.getCreater());
                    holder.setText(R.id.tv_move_car_history_address,item.getActivitysite());
                    holder.setText(R.id.tv_move_car_history_time,item.getStarttime());
                }
            };
            // The empty view is shown whenever the adapter has no entries, including before the
            // first response arrives.
            xlv_move_car_history_list.setEmptyView(emptyview_carlist);
            xlv_move_car_history_list.setAdapter(moveCarHistoryAdapter);
            xlv_move_car_history_list.setXListViewListener(this);
        }

        @Override
        protected void initListener() {
            xlv_move_car_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition goes through the list's own adapter, so the position maps
                    // to the right entry even if the list adds header rows.
                    MoveCarHistoryBean.DataBean.HistoricalTaskListBean item = (MoveCarHistoryBean.DataBean.HistoricalTaskListBean) parent.getItemAtPosition(position);
                    IntentUtils.startAtyWithSingleParam(MoveCarHistoryActivity.this, MoveCarHistoryDetailActivity.class, "taskId", item.getTaskid());
                }
            });
        }

        @Override
        protected void asyncRetrive() {
            // Requests the page held in page, together with the stored JYBH preference, which
            // defaults to an empty string.
            ProxyUtils.getHttpProxy().historicalTaskList(this, PreferUtils.getString("JYBH",""),String.valueOf(page));
        }

        //挪车历史
        protected void refreshHistoricalTaskList(MoveCarHistoryBean moveCarHistoryBean){
            // The first page replaces what the adapter holds, so a pull-to-refresh discards old
            // rows; later pages go to pullLoad to follow them.
            if(page==1){
                moveCarHistoryAdapter.pullRefresh(moveCarHistoryBean.getData().getHistoricalTaskList());
            }else{
                moveCarHistoryAdapter.pullLoad(moveCarHistoryBean.getData().getHistoricalTaskList());
            }
        }

        @Override
        public void onRefresh() {
            page=1;
            asyncRetrive();
        }

        @Override
        public void onLoadMore() {
            // The page is raised before the request is sent, so a failed request has to step it
            // back, which the two error handlers do.
            page++;
            asyncRetrive();
        }

        // A failed next page steps the page back, so the next load-more asks for it again.
        @Override
        protected void showErrorMessage(Integer code, String status, String message) {
            super.showErrorMessage(code, status, message);
            if ("refreshHistoricalTaskList".equals(message) && page > 1) {
                page--;
            }
        }

        @Override
        protected void onFainal(VolleyError error, String info) {
            super.onFainal(error, info);
            // Same rollback for requests that end in a Volley error. The page > 1 guard keeps page
            // at 1 or more, so a failed first page or refresh leaves it unchanged.
            if ("refreshHistoricalTaskList".equals(info) && page > 1) {
                page--;
            }
        }
    }
