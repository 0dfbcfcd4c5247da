/*
 * Entry screen for the two move-car features, the large-activity list and the stop warning. On
 * load it asks the server whether each feature is enabled. refreshData then colors each button and
 * turns its clicks on or off. The toolbar offers back navigation and a link to the history list.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.UrgeMoveAbleBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

public class MoveCarIndex extends BaseActivity implements View.OnClickListener{
	private TextView tvLargeActivity;
	private TextView tvStopWarning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreateView(R.layout.activity_move_car_index);
	}

	@Override
	protected void findWidgets() {
		// initView fills the two TextView fields that initListener later registers click handlers
		// on.
		initToolBar();
		initView();
	}
	
	private void initToolBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setNavigationIcon(R.drawable.back_up);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoveCarIndex.this.finish();
			}
		});
		// The right-hand toolbar title opens the history list.
		toolbar.findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startAty(MoveCarIndex.this, MoveCarHistoryActivity.class);
			}
		});
	}

	private void initView() {
		tvLargeActivity = (TextView) findViewById(R.id.tv_large_activity);
		tvStopWarning = (TextView) findViewById(R.id.tv_stop_warning);
	}
	
	@Override protected void initListener() {
		tvLargeActivity.setOnClickListener(this);
		tvStopWarning.setOnClickListener(this);
	}
	
	@Override
	protected void asyncRetrive() {
		// The answer carries the two enable flags that refreshData applies to the buttons.
		ProxyUtils.getHttpProxy().getIsUseNew(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_large_activity:
			gotoLargeActivity();
			break;
		case R.id.tv_stop_warning:
			gotoStopWarning();
			break;
		}
	}
	
	private void gotoLargeActivity() {
		// Logs the "Cx_cnc" analytics event before the list opens.
		MobclickAgent.onEvent(this, "Cx_cnc");
		IntentUtils.startAty(this, MoveCarListActivity.class);
	}
	
	private void gotoStopWarning() {
		// Opens the scan screen with the fixed task id "01".
		IntentUtils.startAtyWithSingleParam(this, MoveCarScanActivity_.class, "taskId", "01");
	}
	
	@SuppressWarnings("unused")
	public void refreshData(UrgeMoveAbleBean bean) {
		// Any value other than "0" leaves the button gray, and with setClickable(false) a tap does
		// not reach onClick.
		if (bean.getData().getBigEventUrgeIsUse().equals("0")) { //1 是禁用 ,0为不禁用
			tvLargeActivity.setBackgroundResource(R.drawable.solid_green_42b0d0_radius);
			tvLargeActivity.setClickable(true);
		}else {
			tvLargeActivity.setBackgroundResource(R.drawable.solid_adadae_radius);
			tvLargeActivity.setClickable(false);
		}
		
		// Same rule for the stop-warning button, which is orange when enabled.
		if (bean.getData().getUrgeIsUse().equals("0")) {
			tvStopWarning.setBackgroundResource(R.drawable.solid_fbb147_radius);
			tvStopWarning.setClickable(true);
		}else {
			tvStopWarning.setBackgroundResource(R.drawable.solid_adadae_radius);
			tvStopWarning.setClickable(false);
		}
		
	}

}
