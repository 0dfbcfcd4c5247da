/*
 * Lists the move-car tasks for the signed-in officer, page by page, and shows the create bar only
 * when the server's permission flag allows it. On creation it starts a single high-accuracy
 * location fix. A successful fix is stored in shared Constant fields and uploaded with the officer
 * number and current time. Every resume and every pull-to-refresh reloads page 1, load-more
 * appends the next page, and a failed later page rolls the counter back. Tapping a task opens the
 * create screen filled with that task's fields, except for a not-started task with edit permission
 * "1", which only shows a notice.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.MoveCarListBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.List;

public class MoveCarListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
	private TextView tv_move_car_history;
	private XListView xlv_move_car_list;
	private BaseQuickAdapter<MoveCarListBean.DataBean.TaskListBean> moveCarListAdapter;
	/**
	 * Page 1 replaces the list and higher pages append to it, and onResume and onRefresh both
	 * reset it to 1.
	 */
	private int page = 1;
	private Button btn_move_car_create;
	private LinearLayout ll_move_car_create;
	private View emptyview_carlist;
	/**
	 * Created in onCreate and released in onDestroy.
	 */
	private AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;
	//定位回调
	public AMapLocationListener mLocationListener = new AMapLocationListener(){
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// Only a fix with error code 0 is used, and a failed fix leaves the Constant fields
			// unchanged.
			if(null != amapLocation && amapLocation.getErrorCode() == 0){
				// The address is street, street number and AOI name joined without separators, and
				// the GPS text is longitude, a comma, then latitude.
				Constant.mainLocationAddress = amapLocation.getStreet() + amapLocation.getStreetNum() +amapLocation.getAoiName();
				Constant.mainLocationGPS = amapLocation.getLongitude() + ","+amapLocation.getLatitude();
				if(null != mLocationClient){					
					ProxyUtils.getHttpProxy().savePolicePosition(MoveCarListActivity.this, PreferUtils.getString("JYBH", ""),
							Constant.mainLocationGPS, TimeUtils.getCurrentDate());
				}
				// The client is set up for a single fix, and it is stopped after the first
				// successful result, so the position is uploaded at most once per start.
				mLocationClient.stopLocation();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreateView(R.layout.activity_move_car_list);
		// Runs after the layout is set, so location starts before any list request.
		initAmapLocation();
	}
	
	@SuppressWarnings("unused")
	protected void refreshTest(InfoBean bean){
	ToastUtils.custom(bean.getMsg());
	}
	
	@Override
	protected void findWidgets() {
		tv_move_car_history = findView(R.id.tv_move_car_history);
		xlv_move_car_list = findView(R.id.xlv_move_car_list);
		btn_move_car_create = findView(R.id.btn_move_car_create);
		ll_move_car_create = findView(R.id.ll_move_car_create);
		emptyview_carlist = findView(R.id.emptyview_carlist);
	}
	
	@Override protected void initListener() {
		btn_move_car_create.setOnClickListener(this);
		tv_move_car_history.setOnClickListener(this);
		xlv_move_car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MoveCarListBean.DataBean.TaskListBean item = (MoveCarListBean.DataBean.TaskListBean) parent.getItemAtPosition(position);
				// A task in state "0" with edit permission "1" only shows the not-started notice,
				// while state "0" with permission "0" still opens the editor.
				if ("0".equals(item.getState()) && "1".equals(item.getEditPermissions()) ) {
					DialogUtils.showConfirmKnow2(MoveCarListActivity.this, "任务尚未开始执行");
				}else {
					// Every task field travels as a string extra, and moveCarFrom "MoveCarList"
					// tells the create screen it came from an existing task, unlike the
					// "MoveCarCreate" sent by the create button.
					List<ParamUtils.NameValue> list = ParamUtils.build().put("taskId", item.getTaskid())
							.put("starttime", item.getStarttime())
                            .put("endtime", item.getEndtime())
							.put("activitysite", item.getActivitysite())
							.put("activityname",item.getActivityname())
							.put("shiftplace", item.getShiftplace())
							.put("contactnumber", item.getContactnumber())
							.put("moveCarFrom", "MoveCarList")
							.put("personState", item.getEditPermissions())
                            .put("timeState", item.getState())
							.create();
					IntentUtils.startAtyWithParams(MoveCarListActivity.this, MoveCarCreateActivity.class, list);
				}
			}
		});
	}
	
	@Override
	protected void initComponent() {
		// The first-use dialog appears when this check on the "firstTipCui" key passes, and the
		// same key is written when the user ticks the box.
		if (AMapUtil.isAgainTip("firstTipCui")) {
			firstShowDialog();
		}
		
		moveCarListAdapter = new BaseQuickAdapter<MoveCarListBean.DataBean.TaskListBean>(this, xlv_move_car_list, R.layout.item_move_car_create) {
					
			@Override
			public void convert(BaseViewHolder holder, MoveCarListBean.DataBean.TaskListBean bean, int position) {
				holder.setText(R.id.tv_move_car_create_name, bean.getActivityname());
				holder.setText(R.id.tv_move_car_create_person, bean.getCreater());
				holder.setText(R.id.tv_move_car_create_address, bean.getActivitysite());
				holder.setText(R.id.tv_move_car_create_time, bean.getStarttime());
				// State "1" shows the started badge, and any other value shows not started.
				if ("1".equals(bean.getState())) {
					holder.getView(R.id.tv_move_car_create_state).setBackgroundResource(R.drawable.yi_kai_shi);
				}else {
					holder.getView(R.id.tv_move_car_create_state).setBackgroundResource(R.drawable.wei_kai_shi);
				}			
			}
		};
		// The empty view takes the list's place whenever the adapter holds no rows.
		xlv_move_car_list.setEmptyView(emptyview_carlist);
		xlv_move_car_list.setAdapter(moveCarListAdapter);
		xlv_move_car_list.setXListViewListener(this);
	}
	
	/**
	 * onResume, onRefresh and onLoadMore all use this to request the current page.
	 */
	protected void requestRetrive() {
		ProxyUtils.getHttpProxy().taskList(this, PreferUtils.getString("JYBH", ""), String.valueOf(page));
	}
	
	protected void refreshTaskList(MoveCarListBean bean) {
		// The create bar is shown only when createPermissions is "0".
		if ("0".equals(bean.getData().getCreatePermissions())) {
			ll_move_car_create.setVisibility(View.VISIBLE);
		}else {
			ll_move_car_create.setVisibility(View.GONE);
		}
		if (page == 1) {
			moveCarListAdapter.pullRefresh(bean.getData().getTaskList());
		} else {
			moveCarListAdapter.pullLoad(bean.getData().getTaskList());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_move_car_history:
			IntentUtils.startAty(MoveCarListActivity.this, MoveCarHistoryActivity.class);
			break;
		case R.id.btn_move_car_create:
			// The create button passes no task fields, only the "MoveCarCreate" origin.
			IntentUtils.startAtyWithParams(MoveCarListActivity.this, MoveCarCreateActivity.class, ParamUtils.build().
					put("moveCarFrom", "MoveCarCreate").create());
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestRetrive();
	}

	@Override
	public void onLoadMore() {
		// Raised before the request, for example from 1 to 2, and the error handlers roll it back
		// on failure.
		page++;
		requestRetrive();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the create or history screen reloads only page 1, so pages loaded
		// beyond it are replaced.
		page = 1;
		requestRetrive();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the location client created in onCreate.
		mLocationClient.onDestroy();
	}

	private void firstShowDialog() {
		// The dialog cannot be dismissed by back or an outside touch, so the text button is the
		// only way to close it.
		final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
		View view = View.inflate(this, R.layout.dialog_first_showillegal, null);
		TextView tvDialogFirstillegal  = (TextView) view.findViewById(R.id.tv_dialog_firstillegal);
		TextView tvFirstTiptext = (TextView) view.findViewById(R.id.tv_first_tiptext);
		tvFirstTiptext.setText(R.string.cuinuo_first_text);
		final CheckBox cb_illegal_discern = (CheckBox) view.findViewById(R.id.cb_illegal_discern);
		tvDialogFirstillegal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An unticked box stores nothing, so the key stays unset.
				if (cb_illegal_discern.isChecked()) {
					PreferUtils.put("firstTipCui", "firstTipCui");
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void initAmapLocation() {
		mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix matches the listener, which stops the client after its first success.
        mLocationOption.setOnceLocation(true);// 单次定位
        mLocationOption.setInterval(5000);//可选，设置定位间隔
        mLocationOption.setLocationCacheEnable(false); //不使用缓存
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
        // Started after the listener is attached, so the first result is delivered to it.
        mLocationClient.startLocation();
	}

	// A failed next page steps the page back, so the next load-more asks for it again.
	@Override
	protected void showErrorMessage(Integer code, String status, String message) {
		super.showErrorMessage(code, status, message);
		// The page > 1 check keeps a failed first page from dropping the counter to 0.
		if ("refreshTaskList".equals(message) && page > 1) {
			page--;
		}
	}

	@Override
	protected void onFainal(VolleyError error, String info) {
		super.onFainal(error, info);
		// Network failures come here instead of showErrorMessage, so the same rollback is
		// repeated.
		if ("refreshTaskList".equals(info) && page > 1) {
			page--;
		}
	}
}
