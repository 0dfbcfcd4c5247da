/*
 * Shows the paged urging records of one move-car task, whose id comes from the "taskId" intent
 * extra. Pull-to-refresh and load-more on the list set the page counter and then request that
 * page. Each response stores the task-level site and shift place, which every row shows, and then
 * either replaces or extends the list depending on the page. Failures on a later page roll the
 * counter back.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.MoveCarHistoryDetailBean;
import com.example.bjeverboxtest.util.ProxyUtils;

public class MoveCarHistoryDetailActivity extends BaseActivity implements XListView.IXListViewListener{
	private XListView xlv_move_car_history_detail;
	private BaseQuickAdapter<MoveCarHistoryDetailBean.DataBean.NorwegianRecordListBean> moveCarHistoryDetailAdapter;
	/**
	 * Page 1 means the response replaces the list, and any higher page means it is appended.
	 */
	private int page = 1;
	/**
	 * Overwritten in initComponent with the intent extra, which is null if the caller did not put
	 * one.
	 */
	private String taskId = "";
	/**
	 * Set from each response and shown in every row, so rows bound before the first response show
	 * null.
	 */
	private String strActivitysite;
	private String strShiftplace;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreateView(R.layout.activity_move_car_history_detail);
	}

	@Override
	protected void findWidgets() {
		xlv_move_car_history_detail = findView(R.id.xlv_move_car_history_detail);
	}
	
	@Override
	protected void initComponent() {
		// asyncRetrive sends this value, so it must be read before the first request.
		taskId = getIntent().getStringExtra("taskId");
		moveCarHistoryDetailAdapter = new BaseQuickAdapter<MoveCarHistoryDetailBean.DataBean.NorwegianRecordListBean>(this, xlv_move_car_history_detail, R.layout.item_move_car_history_detail) {
			
			@Override
			public void convert(BaseViewHolder holder, MoveCarHistoryDetailBean.DataBean.NorwegianRecordListBean bean, int position) {
				holder.setText(R.id.tv_movecar_history_detail_number, bean.getHphm());
				holder.setText(R.id.tv_movecar_history_detail_address, strActivitysite);
				holder.setText(R.id.tv_movecar_history_detail_toadd, strShiftplace);
				holder.setText(R.id.tv_movecar_history_detail_time, bean.getUrgingtime());
				holder.setText(R.id.tv_movecar_history_detail_msg, bean.getSendmsg());
				// Only "0" gets the blue outlined style, and any other state, null included, falls
				// to the gray one.
				if("0".equals(bean.getSendmsgstate())){
					holder.getView(R.id.tv_movecar_history_detail_msg).setBackgroundResource(R.drawable.shape_bg_blue_empty);
					((TextView)holder.getView(R.id.tv_movecar_history_detail_msg)).setTextColor(getResources().getColor(R.color.app_system_blue));
				}else{
					holder.getView(R.id.tv_movecar_history_detail_msg).setBackgroundResource(R.drawable.shape_bg_empty_gray);
					((TextView)holder.getView(R.id.tv_movecar_history_detail_msg)).setTextColor(getResources().getColor(R.color.grey_text2));
				}
			}
		};
		xlv_move_car_history_detail.setAdapter(moveCarHistoryDetailAdapter);
		xlv_move_car_history_detail.setXListViewListener(this);
	}
	
	@Override
	protected void asyncRetrive() {
		// Sends the officer number stored under "JYBH" (empty if unset), the task id and the page
		// as text, for example page 3 as "3".
		ProxyUtils.getHttpProxy().historicalTaskDetails(this, PreferUtils.getString("JYBH", ""), taskId, String.valueOf(page));
	}
	
	@SuppressWarnings("unused")
	protected void refreshHistoricalTaskDetails(MoveCarHistoryDetailBean bean) {
		strActivitysite = bean.getData().getActivitysite();
		strShiftplace = bean.getData().getShiftplace();
		// Refresh resets the page to 1, so only refresh results clear old rows, while load-more
		// results (page 2 and up) are added after them.
		if (page == 1) {
			moveCarHistoryDetailAdapter.pullRefresh(bean.getData().getNorwegianRecordList());
		} else {
			moveCarHistoryDetailAdapter.pullLoad(bean.getData().getNorwegianRecordList());
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		asyncRetrive();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, for example from 2 to 3, and a failure rolls it
		// back.
		page++;
		asyncRetrive();
	}

	// A failed next page steps the page back, so the next load-more asks for it again.
	@Override
	protected void showErrorMessage(Integer code, String status, String message) {
		super.showErrorMessage(code, status, message);
		// The page > 1 check keeps a failed first page from dropping the counter to 0.
		if ("refreshHistoricalTaskDetails".equals(message) && page > 1) {
			page--;
		}
	}

	@Override
	protected void onFainal(VolleyError error, String info) {
		super.onFainal(error, info);
		// Network failures reach this path instead of showErrorMessage, so the same rollback is
		// repeated here.
		if ("refreshHistoricalTaskDetails".equals(info) && page > 1) {
			page--;
		}
	}
}
