/*
 * Runs a query from a text field, or from an "sbcp" intent extra, and shows the result in a list
 * whose adapter and row layout depend on the result type. Query text and the stored "JYBH" value
 * go out through ProxyUtils, and requestSuccess picks one of six adapters for type "1" to "5".
 * Type "3" adds a two-tab switch between two lists. The ShareUtils store created in initAdapter is
 * shared state: every query reads "JYBH" from it, and every adapter stamps "JYBH" and "XM" onto
 * its RotateTextView tags. A broadcast with the action "finish ui broadcast" closes the screen.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.ImageUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ScreenUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.RotateTextView;
import com.example.bjeverboxtest.bean.SearchBean;
import com.example.bjeverboxtest.bean.SearchBean.SearchEntity;
import com.example.bjeverboxtest.bean.SearchBean.SearchEntity2;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexSearchActivity extends BaseActivity {

	/**
	 * back and search hold the two labels search_tv switches between. Its click handler compares
	 * the current label with back, so the two strings must differ or search could never run.
	 */
	private String back, search;
	/**
	 * searchLv shows results of every type. searchLv2 is used only for type "3", where it holds
	 * the getData1 rows and is shown when bigCarBtn is selected.
	 */
	private ListView searchLv, searchLv2;
	private EditText search_edt;
	private TextView search_tv;
	/**
	 * remind_tv is hidden when a query runs and shown again when the field is emptied. swichBar is
	 * made visible only for type "3" results, where smallCarBtn and bigCarBtn choose which of the
	 * two lists is visible.
	 */
	private View remind_tv, smallCarBtn, bigCarBtn,swichBar;
	// 驾驶证adapter
	private BaseQuickAdapter<SearchEntity> jszAdapter;
	// 机动车adapter
	private BaseQuickAdapter<SearchEntity> jdcAdapter;
	/**
	 * Binds SearchEntity2 rows from getData1 into the same item_searchjdc layout that jdcAdapter
	 * uses.
	 */
	private BaseQuickAdapter<SearchEntity2> jdcAdapter2;
	// 非机动车adapter
	private BaseQuickAdapter<SearchEntity> fjdcAdapter;
	// 车牌号码adapter
	private BaseQuickAdapter<SearchEntity> lshpAdapter;
	// 违法adapter
	private BaseQuickAdapter<SearchEntity> WFAdapter;
	// 广播接收者
	private MyReceiver myReceiver;
	// 数据保存对象
	private ShareUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建广播接收者对象 增加定制规则 注册广播接收者
		myReceiver = new MyReceiver();
		// The action string must match the literal checked in MyReceiver.onReceive, or the
		// broadcast arrives but is ignored. This registration is undone in onDestroy.
		IntentFilter myintentFilter = new IntentFilter("finish ui broadcast");
		registerReceiver(myReceiver, myintentFilter);
		// The layout is set through BaseActivity after the receiver is registered.
		super.onCreateView(R.layout.activity_indexsearch);
	}

	@Override
	protected void findWidgets() {
		searchLv = findView(R.id.indexsearchLv);
		search_edt = findView(R.id.indexsearch_edt);
		search_tv = findView(R.id.indexsearch_tv);
		remind_tv = findView(R.id.remind_tv);
		searchLv2 = findView(R.id.indexsearchLv2);
		smallCarBtn = findView(R.id.small_car_btn);
		bigCarBtn = findView(R.id.big_car_btn);
		swichBar = findView(R.id.swich_bar);
	}

	@Override
	protected void initComponent() {
		//增加第一次查询提示信息
		if (AMapUtil.isAgainTip("firstTipsearch")) {
			// After the tip is dismissed with its checkbox ticked, firstShowDialog writes the same
			// "firstTipsearch" key into PreferUtils.
			firstShowDialog();
		}
		// Makes the field show its characters in plain form instead of any masked transformation.
		search_edt.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		back = getResources().getString(R.string.cencle);
		search = getResources().getString(R.string.search);
		// The field starts empty, so the button starts as cancel. The TextWatcher switches it to
		// search once there is non-blank text.
		search_tv.setText(back);

		// 初始化adapter
		initAdapter();

		// 获取传入的查询内容
		String sbcp = getIntent().getStringExtra("sbcp");
		// With an "sbcp" extra the query runs at once and no keyboard is opened. Without it, the
		// field takes focus and the keyboard is requested.
		if (null != sbcp) {
			search_edt.setText(sbcp);
			remind_tv.setVisibility(View.GONE);
			// utils is created inside initAdapter, so that call must stay above this one.
			// Otherwise utils is still null here and getString throws a NullPointerException.
			getData(sbcp, utils.getString("JYBH"));
		} else {
			// 获取焦点
			search_edt.setFocusable(true);
			search_edt.setFocusableInTouchMode(true);
			search_edt.requestFocus();
			// 开启定时器 延时弹出 输入窗口
			final Timer timer = new Timer();
			// showSoftInput runs once, 500 ms later, on the Timer's own thread. timer.cancel()
			// inside the task lets that thread end after this single run.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) search_edt
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(search_edt, 0);
					timer.cancel();
				}
			}, 500);
		}
	}

	/**
	 * Creates the ShareUtils store and the six row adapters. Every convert maps item getters to
	 * view ids and writes "JYBH", two spaces and "XM" into each tag view. Those values are read
	 * from utils on each bind, so a changed stored value appears the next time a row is bound.
	 */
	private void initAdapter() {
		// Store named "DATA_POSITION". It is also read for "JYBH" by every getData call, so it
		// must exist before the first query.
		utils = new ShareUtils(this, "DATA_POSITION");
		// 驾驶证数据
		jszAdapter = new BaseQuickAdapter<SearchEntity>(this,
				R.layout.item_searchjsz) {

			@Override
			public void convert(BaseViewHolder helper, SearchEntity item, int position) {
				// One getter per view id in item_searchjsz. The photo view further down gets a
				// Bitmap decoded from the item's photo string by ImageUtils.stringtoBitmap.
				helper.setText(R.id.jszxm, item.getXm());
				helper.setText(R.id.jszzjcx, item.getZjcx());
				helper.setText(R.id.jszclzt, item.getZt());
				helper.setText(R.id.jszljjf, item.getLjjf());
				helper.setText(R.id.jszsjhm, item.getSjhm());
				helper.setText(R.id.jszsfzh, item.getSfzmhm());
				helper.setText(R.id.jszdabh, item.getDabh());
				helper.setText(R.id.jszfzjg, item.getFzjg());
				helper.setText(R.id.jszyxqz, item.getYxqz());
				((RotateTextView) helper.getView(R.id.jsztag1)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag3)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag5)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag6)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag7)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag8)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jsztag9)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((ImageView) helper.getView(R.id.jszzp)).setImageBitmap(ImageUtils.stringtoBitmap(item.getPhoto()));

			}
		};
		// 牌号查询
		lshpAdapter = new BaseQuickAdapter<SearchEntity>(this,
				R.layout.item_searchlshp) {


			@Override
			public void convert(BaseViewHolder helper, SearchEntity item, int position) {
				// Row for result type "2", bound to item_searchlshp. It has its own tag views
				// lshptag1 and lshptag3 to lshptag9.
				helper.setText(R.id.lshphphm, item.getHphm());
				helper.setText(R.id.lshpdzrq, item.getDjrq());
				helper.setText(R.id.lshpfzjg, item.getFzjg());
				helper.setText(R.id.lshpclsyr, item.getSyr());
				helper.setText(R.id.lshpsfzh, item.getSfzmhm());
				helper.setText(R.id.lshpyxqz, item.getYxqz());
				helper.setText(R.id.lshpyhphm, item.getYhphm());
				helper.setText(R.id.lshpyhpzl, item.getYhpzl());
				helper.setText(R.id.lshpclpp, item.getClpp1());
				helper.setText(R.id.lshphdzk,  item.getHdzk());
				helper.setText(R.id.lshpclsbbh, item.getClsbdh());
				((RotateTextView) helper.getView(R.id.lshptag1)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag3)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag5)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag6)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag7)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag8)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.lshptag9)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
			}
		};
		// 车种查询
		jdcAdapter = new BaseQuickAdapter<SearchEntity>(this,
				R.layout.item_searchjdc) {


			@Override
			public void convert(BaseViewHolder helper, SearchEntity item, int position) {
				// Row for result type "3" data rows, bound to item_searchjdc. jdcAdapter2 repeats
				// these bindings for SearchEntity2.
				helper.setText(R.id.jdchphm, item.getHphm());
				helper.setText(R.id.jdcclhpzl, item.getHpzl());
				helper.setText(R.id.jdcfzjg, item.getFzjg());
				helper.setText(R.id.jdcclsyr, item.getSyr());
				helper.setText(R.id.jdcyxqz, item.getYxqz());
				helper.setText(R.id.jdccsys, item.getCsys());
				helper.setText(R.id.jdcclpp, item.getClpp1());
				helper.setText(R.id.jdcsyxz, item.getSyxz());
				helper.setText(R.id.jdcclzt, item.getZt());
				helper.setText(R.id.jdcfdjh, item.getFdjh());
				helper.setText(R.id.jdchdzks, item.getHdzk());
				helper.setText(R.id.jdcclsbdh, item.getClsbdh());
				helper.setText(R.id.jdcbxzzrq, item.getBxzzrq());
				helper.setText(R.id.jdclxdh, item.getLxdh());
				helper.setText(R.id.jdczzl, item.getZzl());
				helper.setText(R.id.jdcclcd, item.getCwkc());
				helper.setText(R.id.jdcclkd, item.getCwkk());
				helper.setText(R.id.jdcclgd, item.getCwkg());
				helper.setText(R.id.jdcclzbzl, item.getZbzl());
				((RotateTextView) helper.getView(R.id.jdctag1)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag3)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag5)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag6)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag7)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag8)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag9)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));

			}
		};

		// 车种查询 拖挂
		jdcAdapter2 = new BaseQuickAdapter<SearchEntity2>(this,
				R.layout.item_searchjdc) {


			@Override
			public void convert(BaseViewHolder helper, SearchEntity2 item, int position) {
				// Same view ids as jdcAdapter, because both use item_searchjdc. A field added to
				// one convert needs the same line in the other, or the second list leaves that
				// view unfilled.
				helper.setText(R.id.jdchphm, item.getHphm());
				helper.setText(R.id.jdcclhpzl, item.getHpzl());
				helper.setText(R.id.jdcfzjg, item.getFzjg());
				helper.setText(R.id.jdcclsyr, item.getSyr());
				helper.setText(R.id.jdcyxqz, item.getYxqz());
				helper.setText(R.id.jdccsys, item.getCsys());
				helper.setText(R.id.jdcclpp, item.getClpp1());
				helper.setText(R.id.jdcsyxz, item.getSyxz());
				helper.setText(R.id.jdcclzt, item.getZt());
				helper.setText(R.id.jdcfdjh, item.getFdjh());
				helper.setText(R.id.jdchdzks, item.getHdzk());
				helper.setText(R.id.jdcclsbdh, item.getClsbdh());
				helper.setText(R.id.jdcbxzzrq, item.getBxzzrq());
				helper.setText(R.id.jdclxdh, item.getLxdh());
				helper.setText(R.id.jdczzl, item.getZzl());
				helper.setText(R.id.jdcclcd, item.getCwkc());
				helper.setText(R.id.jdcclkd, item.getCwkk());
				helper.setText(R.id.jdcclgd, item.getCwkg());
				helper.setText(R.id.jdcclzbzl, item.getZbzl());
				((RotateTextView) helper.getView(R.id.jdctag1)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag3)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag5)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag6)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag7)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag8)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.jdctag9)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
			}
		};
		// 非机动车数据
		fjdcAdapter = new BaseQuickAdapter<SearchEntity>(this,
				R.layout.item_searchfjdc) {


			@Override
			public void convert(BaseViewHolder helper, SearchEntity item, int position) {
				// Row for result type "4". This layout has fewer tag views: fjdctag1 and fjdctag3
				// to fjdctag6.
				helper.setText(R.id.fjdchphm, item.getHphm());
				helper.setText(R.id.fjdcsyr, item.getSyr());
				helper.setText(R.id.fjdcsfzh, item.getSfzmhm());
				helper.setText(R.id.fjdccjh, item.getCjh());
				helper.setText(R.id.fjdccsys, item.getCsys());
				helper.setText(R.id.fjdcclpp, item.getClpp1());
				helper.setText(R.id.fjdclxdh, item.getLxdh());
				((RotateTextView) helper.getView(R.id.fjdctag1)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.fjdctag3)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.fjdctag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.fjdctag5)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.fjdctag6)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
			}
		};
		// 违法数据
		WFAdapter = new BaseQuickAdapter<SearchEntity>(this,
				R.layout.item_searchwfxw) {


			@Override
			public void convert(BaseViewHolder helper, SearchEntity item, int position) {
				// Row for result type "5", mapping each field getter, including fkje_min and
				// fkje_max, to its view in item_searchwfxw.
				helper.setText(R.id.wfxw, item.getWfxw());
				helper.setText(R.id.wfms, item.getWfms());
				helper.setText(R.id.wfnr, item.getWfnr());
				helper.setText(R.id.wfgd, item.getWfgd());
				helper.setText(R.id.fltw, item.getFltw());
				helper.setText(R.id.wfjfs, item.getWfjfs());
				helper.setText(R.id.fkje, item.getFkje());
				helper.setText(R.id.fkje_min, item.getFkje_min());
				helper.setText(R.id.fkje_max, item.getFkje_max());
				helper.setText(R.id.yxqs, item.getYxqs());
				helper.setText(R.id.yxqz, item.getYxqz());
				helper.setText(R.id.gxsj, item.getGxsj());
				((RotateTextView) helper.getView(R.id.wfxwtag1)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag3)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag4)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag5)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag6)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag7)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag8)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
				((RotateTextView) helper.getView(R.id.wfxwtag9)).setText(utils.getString("JYBH") + "  " + utils.getString("XM"));
			}
		};

	}

	@Override
	protected void initListener() {
		// 车牌号文本 监听
		search_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Length is checked after trim, so whitespace-only input counts as empty. For
				// example, "  " keeps or restores the cancel label and shows remind_tv.
				if (search_edt.getText().toString().trim().length() > 0) {
					search_tv.setText(search);
				} else if (search_edt.getText().toString().trim().length() == 0) {
					search_tv.setText(back);
					// remind_tv comes back only here. The query paths hide it again.
					remind_tv.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 搜索、取消 按钮 监听
		search_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visible label decides the action. The cancel label closes the screen; any
				// other label sends the trimmed field text as a query.
				if (search_tv.getText().equals(back)) {
					finish();
					// No enter animation for the screen underneath; this one leaves with set_exit.
					overridePendingTransition(0, R.anim.set_exit);
				} else {
					// Empty text cannot reach this call through the button, because blank input
					// turns the label back to cancel.
					getData(search_edt.getText().toString().trim(),
							utils.getString("JYBH"));
				}
			}
		});

		smallCarBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows searchLv with the first set of data rows.
				choseSmall();
			}
		});
		bigCarBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows searchLv2 with the getData1 rows.
				choseBig();
			}
		});
	}

	/**
	 * Shows searchLv and highlights smallCarBtn with a solid color. bigCarBtn gets the tip_car_bg
	 * drawable back as its unselected look.
	 */
	private void choseSmall() {
		searchLv.setVisibility(View.VISIBLE);
		searchLv2.setVisibility(View.GONE);
		smallCarBtn.setBackgroundColor(Color.parseColor("#7cb1fa"));
		bigCarBtn.setBackgroundResource(R.drawable.tip_car_bg);
		// Padding is set again after the drawable background, because a background drawable's own
		// padding can replace the view's. Top and bottom are 8 dp converted by ScreenUtils.dpToPx
		// and rounded.
		bigCarBtn.setPadding(0, Math.round(ScreenUtils.dpToPx(this, 8)), 0, Math.round(ScreenUtils.dpToPx(this, 8)));
	}
	/**
	 * Mirror of choseSmall: shows searchLv2, colors bigCarBtn and resets smallCarBtn to tip_car_bg
	 * with the same 8 dp vertical padding.
	 */
	private void choseBig() {
		searchLv.setVisibility(View.GONE);
		searchLv2.setVisibility(View.VISIBLE);
		bigCarBtn.setBackgroundColor(Color.parseColor("#fae77c"));
		smallCarBtn.setBackgroundResource(R.drawable.tip_car_bg);
		smallCarBtn.setPadding(0, Math.round(ScreenUtils.dpToPx(this, 8)), 0, Math.round(ScreenUtils.dpToPx(this, 8)));
	}
	/**
	 * 获取数据
	 * 
	 * @param czid
	 *            查询内容
	 */
	private void getData(String czid, String jybh) {
		// Logs an analytics event with id "Yw_zhcx_ss" before every query, including the one
		// started from the intent extra.
		MobclickAgent.onEvent(this, "Yw_zhcx_ss");
        // Sends the query text, the "JYBH" value and the fixed tag "zhcx" through the proxy. This
        // method returns without a result, so nothing here updates the views.
        ProxyUtils.getHttpProxy().queryVehicleOrDlicence(this,czid,jybh,"zhcx");
	}


	/**
	 * First resets the views to a single visible searchLv with the tab bar hidden, so a type "3"
	 * layout from the previous query does not linger. Types "1" to "5" each pick one adapter. Any
	 * other type leaves searchLv visible with whatever adapter it already had.
	 */
	protected void requestSuccess(SearchBean bean) {
		remind_tv.setVisibility(View.GONE);
		swichBar.setVisibility(View.GONE);
		searchLv.setVisibility(View.VISIBLE);
		searchLv2.setVisibility(View.GONE);
		if (bean.getType().equals("1")) {
			searchLv.setAdapter(jszAdapter);
			// The rows are handed over even when null. For null or empty data, clearData then
			// empties the adapter so an earlier result is not left on screen.
			jszAdapter.refreshGridOrListViews(bean.getData());
			if (bean.getData() == null || bean.getData().size() < 1) {
				jszAdapter.clearData();
			}
		} else if (bean.getType().equals("2")) {
			searchLv.setAdapter(lshpAdapter);
			lshpAdapter.refreshGridOrListViews(bean.getData());
			if (bean.getData() == null || bean.getData().size() < 1) {
				lshpAdapter.clearData();
			}
		} else if (bean.getType().equals("3")) {
			//默认显示小车
			choseSmall();
			// Shown after choseSmall, so the tab bar appears with the small tab already selected.
			swichBar.setVisibility(View.VISIBLE);
			searchLv.setAdapter(jdcAdapter);
			jdcAdapter.refreshGridOrListViews(bean.getData());
			// If the first set is null or empty, the list is cleared and the view switches to
			// searchLv2. For example, with no data rows and two data1 rows, the two data1 rows are
			// shown with bigCarBtn highlighted.
			if (bean.getData() == null || bean.getData().size() < 1) {
				jdcAdapter.clearData();
				//无结果时 默认显示大车
				choseBig();
			}
			//动态设置拖挂tab
			List<SearchEntity2> data1 = bean.getData1();
			if (data1 != null && data1.size() > 0) {
				// searchLv2 gets its adapter only when data1 has rows. Otherwise jdcAdapter2 is
				// only cleared, so a list from an earlier type "3" result shows nothing.
				searchLv2.setAdapter(jdcAdapter2);
				jdcAdapter2.refreshGridOrListViews(data1);
			} else {
				jdcAdapter2.clearData();
			}
		} else if (bean.getType().equals("4")) {
			searchLv.setAdapter(fjdcAdapter);
			fjdcAdapter.refreshGridOrListViews(bean.getData());
			if (bean.getData() == null || bean.getData().size() < 1) {
				fjdcAdapter.clearData();
			}
		} else if (bean.getType().equals("5")) {
			searchLv.setAdapter(WFAdapter);
			WFAdapter.refreshGridOrListViews(bean.getData());
			if (bean.getData() == null || bean.getData().size() < 1) {
				WFAdapter.clearData();
			}
		}
	}


	@Override
	protected void showErrorMessage(Integer code, String msg, String data) {
		super.showErrorMessage(code, msg, data);
		ToastUtils.custom(msg);
		searchLv.setVisibility(View.GONE);
		search_edt.setText("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate, so the receiver does not outlive this
		// activity.
		if (null != myReceiver) {
			unregisterReceiver(myReceiver);
		}
	}

	//显示一次的提示
	private void firstShowDialog() {
		// 显示确认dialog
		final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
		// Content for the one-time tip dialog. The tip text is set from
		// R.string.search_first_text.
		View view = View.inflate(this, R.layout.dialog_first_showillegal, null);
		TextView btn_dialog_firstillegal = (TextView) view.findViewById(R.id.tv_dialog_firstillegal);
		TextView tv_first_tiptext = (TextView) view.findViewById(R.id.tv_first_tiptext);
		tv_first_tiptext.setText(R.string.search_first_text);
		final CheckBox cb_illegal_discern = (CheckBox) view.findViewById(R.id.cb_illegal_discern);
		btn_dialog_firstillegal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cb_illegal_discern.isChecked()) {
					// The key is saved only when the checkbox is ticked. Otherwise nothing is
					// stored, and the dialog just closes.
					PreferUtils.put("firstTipsearch", "firstTipsearch");
				}
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		// Neither an outside touch nor the back key closes the dialog, so the button above is the
		// only way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	// 自定义广播接收者 结束掉此界面
	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Inner, non-static receiver, so finish() acts on the enclosing activity instance that
			// registered it.
			String action = intent.getAction();
			if ("finish ui broadcast".equals(action)) {
				finish();
			}
		}
	}
}
