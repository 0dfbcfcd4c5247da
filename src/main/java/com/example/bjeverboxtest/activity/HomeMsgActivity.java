/*
 * Shows a message screen made of a fixed header of six notice rows above a paged list of server
 * messages. The list is fetched through the HTTP proxy using the stored XH value and the current
 * page. Page 1 fills the header titles, buttons and row icon from the message config list and
 * replaces the rows; later pages only append. Which header rows show depends on two intent extras
 * and two stored upload-count strings, and each header title turns grey once its stored read flag
 * is "0". The page field is shared by refresh, load-more and the two error callbacks, which step
 * it back when a later page fails.
 */
package com.example.bjeverboxtest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.UI.XListView.IXListViewListener;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.ParamUtils.NameValue;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.HomeMsgBean;
import com.example.bjeverboxtest.bean.HomeMsgBean.DataBean.CustomMessageListBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.List;

/**
 * 首页-信息列表
 */
public class HomeMsgActivity extends BaseActivity implements IXListViewListener,OnClickListener{

	/**
	 * Next page to request, counted from 1: reset by pull-to-refresh, raised by load-more, and
	 * lowered again when a later page fails.
	 */
	private int page = 1;
	/**
	 * Icon URL taken from config entry 0 on page 1 and drawn on every list row; it stays empty
	 * until the first page arrives.
	 */
	private String strXxtb = "";
	private BaseQuickAdapter<CustomMessageListBean> homeMsgAdapter;
	
	/**
	 * Header view holding the six notice rows; it scrolls with the list as its first row.
	 */
	private LinearLayout item_home_msg_header;
	private LinearLayout ll_home_msg_head1;
	private LinearLayout ll_home_msg_head2;
	private LinearLayout ll_home_msg_head3;
	private LinearLayout ll_home_msg_head4;
	private LinearLayout ll_home_msg_head5;
	private LinearLayout ll_home_msg_head6;
	private TextView tv_home_msg_head_content1;
	private TextView tv_home_msg_head_content2;
	private TextView tv_home_msg_head_content3;
	private TextView tv_home_msg_head_content4;
	private TextView tv_home_msg_head_content5;
	private TextView tv_home_msg_head_content6;
	private TextView tv_home_msg_head_title1;
	private TextView tv_home_msg_head_title2;
	private TextView tv_home_msg_head_title3;
	private TextView tv_home_msg_head_title4;
	private TextView tv_home_msg_head_title5;
	private TextView tv_home_msg_head_title6;
	private ImageView iv_home_msg_head_title1;
	private ImageView iv_home_msg_head_title2;
	private ImageView iv_home_msg_head_title3;
	private ImageView iv_home_msg_head_title4;
	private ImageView iv_home_msg_head_title5;
	private ImageView iv_home_msg_head_title6;
	private TextView tv_home_msg_head_button1;
	private TextView tv_home_msg_head_button2;
	private TextView tv_home_msg_head_button3;
	private TextView tv_home_msg_head_button4;
	private TextView tv_home_msg_head_button5;
	private TextView tv_home_msg_head_button6;

	private XListView xlv_home_msg_list;
	private TextView emptyview_home_msglist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreateView(R.layout.activity_home_msg);
		
		// The list request is sent before the title colours are set; the reply comes back through
		// the proxy later, so the colour code below does not wait for it.
		initRequest();

		// Stored read flags default to "1", which gives a dark title; "0" means the head was
		// opened before, and its title is greyed.
		if("0".equals(PreferUtils.getString("homeMsgIllegalIsReade1", "1"))){
			tv_home_msg_head_title1.setTextColor(Color.parseColor("#aeaeae"));
		}else{
			tv_home_msg_head_title1.setTextColor(Color.parseColor("#414142"));
		}
		if("0".equals(PreferUtils.getString("homeMsgIllegalIsReade2", "1"))){
			tv_home_msg_head_title2.setTextColor(Color.parseColor("#aeaeae"));
		}else{
			tv_home_msg_head_title2.setTextColor(Color.parseColor("#414142"));
		}
		if("0".equals(PreferUtils.getString("homeMsgIllegalIsReade3", "1"))){
			tv_home_msg_head_title3.setTextColor(Color.parseColor("#aeaeae"));
		}else{
			tv_home_msg_head_title3.setTextColor(Color.parseColor("#414142"));
		}
		if("0".equals(PreferUtils.getString("homeMsgIllegalIsReade4", "1"))){
			tv_home_msg_head_title4.setTextColor(Color.parseColor("#aeaeae"));
		}else{
			tv_home_msg_head_title4.setTextColor(Color.parseColor("#414142"));
		}
		if("0".equals(PreferUtils.getString("homeMsgIllegalIsReade5", "1"))){
			tv_home_msg_head_title5.setTextColor(Color.parseColor("#aeaeae"));
		}else{
			tv_home_msg_head_title5.setTextColor(Color.parseColor("#414142"));
		}
		if("0".equals(PreferUtils.getString("homeMsgIllegalIsReade6", "1"))){
			tv_home_msg_head_title6.setTextColor(Color.parseColor("#aeaeae"));
		}else{
			tv_home_msg_head_title6.setTextColor(Color.parseColor("#414142"));
		}
		// Heads 3 and 4 have no click target, so opening this screen is what marks them read.
		// Their titles turn grey on the next visit, not on this one, because the flags are written
		// after the colours above were chosen.
		PreferUtils.put("homeMsgIllegalIsReade3", "0");
		PreferUtils.put("homeMsgIllegalIsReade4", "0");
	}
	
	@Override
	protected void findWidgets() {
		// Inflated with no parent so it can be added as a list header. Every head view below is
		// looked up inside this header, not in the activity layout.
		item_home_msg_header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_home_msg_header, null);
		xlv_home_msg_list = findView(R.id.xlv_home_msg_list);
		emptyview_home_msglist = findView(R.id.emptyview_home_msglist);
		xlv_home_msg_list.addHeaderView(item_home_msg_header);
		
		ll_home_msg_head1 = item_home_msg_header.findViewById(R.id.ll_home_msg_head1);
		ll_home_msg_head2 = item_home_msg_header.findViewById(R.id.ll_home_msg_head2);
		ll_home_msg_head3 = item_home_msg_header.findViewById(R.id.ll_home_msg_head3);
		ll_home_msg_head4 = item_home_msg_header.findViewById(R.id.ll_home_msg_head4);
		ll_home_msg_head5 = item_home_msg_header.findViewById(R.id.ll_home_msg_head5);
		ll_home_msg_head6 = item_home_msg_header.findViewById(R.id.ll_home_msg_head6);
		
		tv_home_msg_head_content1 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_content1);
		tv_home_msg_head_content2 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_content2);
		tv_home_msg_head_content3 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_content3);
		tv_home_msg_head_content4 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_content4);
		tv_home_msg_head_content5 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_content5);
		tv_home_msg_head_content6 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_content6);
		
		tv_home_msg_head_title1 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_title1);
		tv_home_msg_head_title2 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_title2);
		tv_home_msg_head_title3 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_title3);
		tv_home_msg_head_title4 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_title4);
		tv_home_msg_head_title5 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_title5);
		tv_home_msg_head_title6 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_title6);
		
		iv_home_msg_head_title1 = item_home_msg_header.findViewById(R.id.iv_home_msg_head_title1);
		iv_home_msg_head_title2 = item_home_msg_header.findViewById(R.id.iv_home_msg_head_title2);
		iv_home_msg_head_title3 = item_home_msg_header.findViewById(R.id.iv_home_msg_head_title3);
		iv_home_msg_head_title4 = item_home_msg_header.findViewById(R.id.iv_home_msg_head_title4);
		iv_home_msg_head_title5 = item_home_msg_header.findViewById(R.id.iv_home_msg_head_title5);
		iv_home_msg_head_title6 = item_home_msg_header.findViewById(R.id.iv_home_msg_head_title6);

		tv_home_msg_head_button1 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_button1);
		tv_home_msg_head_button2 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_button2);
		tv_home_msg_head_button3 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_button3);
		tv_home_msg_head_button4 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_button4);
		tv_home_msg_head_button5 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_button5);
		tv_home_msg_head_button6 = item_home_msg_header.findViewById(R.id.tv_home_msg_head_button6);
	}
	
	@Override
	protected void initListener() {
		xlv_home_msg_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// A row with no bean behind it gives null, and the tap is ignored.
				CustomMessageListBean item = (CustomMessageListBean) parent.getItemAtPosition(position);
				if(item == null){
					return;
				}
				// Opens the message in WeiChartActivity, passing the item's HTML URL and title
				// under the keys url and tv_title_name.
				List<NameValue> create = ParamUtils.build().put("url", item.getHtmlurl()).put("tv_title_name", item.getXxbt()).create();
				IntentUtils.startAtyWithParams(HomeMsgActivity.this, WeiChartActivity.class,create);
				
				// An item isread of "0" means unread, the opposite sense of the stored head flags.
				// Only unread items are reported to the server; the local bean is not changed, so
				// the row keeps its dark title until new data is bound.
				if("0".equals(item.getIsread())){
					ProxyUtils.getHttpProxy().setIsRead(HomeMsgActivity.this, item.getId());
				}
			}
		});
		
		// Only heads 1, 2, 5 and 6 react to taps; heads 3 and 4 are plain success notices that
		// onCreate marks read.
		ll_home_msg_head1.setOnClickListener(this);
		ll_home_msg_head2.setOnClickListener(this);
		ll_home_msg_head5.setOnClickListener(this);
		ll_home_msg_head6.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home_msg_head1:
			// Heads 1 and 5 both open the batch upload screen, and heads 2 and 6 the quick upload
			// screen, each with isHomeMsgJump set to "1". The read flag saved alongside greys that
			// title from the next onCreate on.
			IntentUtils.startAtyWithSingleParam(this, IllegalUploadActivity.class, "isHomeMsgJump", "1");
			PreferUtils.put("homeMsgIllegalIsReade1", "0");
			break;
		case R.id.ll_home_msg_head2:
			IntentUtils.startAtyWithSingleParam(this, IllegalSceneUploadActivity.class, "isHomeMsgJump", "1");
			PreferUtils.put("homeMsgIllegalIsReade2", "0");
			break;
		case R.id.ll_home_msg_head5:
			IntentUtils.startAtyWithSingleParam(this, IllegalUploadActivity.class, "isHomeMsgJump", "1");
			PreferUtils.put("homeMsgIllegalIsReade5", "0");
			break;
		case R.id.ll_home_msg_head6:
			IntentUtils.startAtyWithSingleParam(this, IllegalSceneUploadActivity.class, "isHomeMsgJump", "1");
			PreferUtils.put("homeMsgIllegalIsReade6", "0");
			break;
		default:
			break;
		}
	}

	@Override
	protected void initComponent() {
		// Binds one row: title and subtitle text, a dark title when isread is "0" and grey
		// otherwise, and the shared icon URL strXxtb.
		homeMsgAdapter = new BaseQuickAdapter<CustomMessageListBean>(this, xlv_home_msg_list, R.layout.item_home_msg_list) {
			@Override
			public void convert(BaseViewHolder holder, CustomMessageListBean item, int position) {
				holder.setText(R.id.tv_home_msg_item_title, item.getXxbt());
				holder.setText(R.id.tv_home_msg_item_content, item.getXxfbt());
				if("0".equals(item.getIsread())){
					holder.setTextColor(R.id.tv_home_msg_item_title, "#414142");
				}else{
					holder.setTextColor(R.id.tv_home_msg_item_title, "#aeaeae");
				}
				
				holder.setImageByUrl(R.id.iv_home_msg_item_title, strXxtb);
			}
		};
		xlv_home_msg_list.setAdapter(homeMsgAdapter);
		xlv_home_msg_list.setXListViewListener(this);
		
		// Heads 1 and 2 show only when the caller passed "1" in these extras; a missing extra
		// hides them.
		if("1".equals(getIntent().getStringExtra("isCarEntityAllList"))){
			ll_home_msg_head1.setVisibility(View.VISIBLE);
		}else{
			ll_home_msg_head1.setVisibility(View.GONE);
		}
		if("1".equals(getIntent().getStringExtra("isNowWfEntityList"))){
			ll_home_msg_head2.setVisibility(View.VISIBLE);
		}else{
			ll_home_msg_head2.setVisibility(View.GONE);
		}
		
		// The stored value is read as fields joined by "_": the success count, the failure count,
		// and a third field placed into the text. An unset value splits into one empty part, so
		// heads 3 and 5 both hide. Example: "5_0_x" shows head 3 with 5 successes; "8_2_x" shows
		// head 5 with 10 reported and 2 failed. In the failure branch the first two fields must
		// parse as integers.
		String[] split = PreferUtils.getString("IllegalUploadCount", "").split("_");
		if(split.length>=3){
			if("0".equals(split[1])){
				ll_home_msg_head3.setVisibility(View.VISIBLE);
				ll_home_msg_head5.setVisibility(View.GONE);
				tv_home_msg_head_content3.setText("您通过“批量非现场”在"+split[2]+"上报的"+split[0]+"例违法已上传成功，祝您工作愉快。");
			}else{
				ll_home_msg_head3.setVisibility(View.GONE);
				ll_home_msg_head5.setVisibility(View.VISIBLE);
				tv_home_msg_head_content5.setText("您通过“批量非现场”在"+split[2]+"上报的"+(Integer.parseInt(split[0])+Integer.parseInt(split[1]))+"例违法中"+split[1]+"例上报失败，请重新上报。");
			}
		}else{
			ll_home_msg_head3.setVisibility(View.GONE);
			ll_home_msg_head5.setVisibility(View.GONE);
		}

		// Same format and rules as above, read from SceneUploadCount; success fills head 4 and
		// failure fills head 6.
		String[] split2 = PreferUtils.getString("SceneUploadCount", "").split("_");
		if(split2.length>=3){
			if("0".equals(split2[1])){
				ll_home_msg_head4.setVisibility(View.VISIBLE);
				ll_home_msg_head6.setVisibility(View.GONE);
				tv_home_msg_head_content4.setText("您通过“快速非现场”在"+split2[2]+"上报的"+split2[0]+"例违法已上传成功，祝您工作愉快。");
			}else{
				ll_home_msg_head4.setVisibility(View.GONE);
				ll_home_msg_head6.setVisibility(View.VISIBLE);
				tv_home_msg_head_content6.setText("您通过“快速非现场”在"+split2[2]+"上报的"+(Integer.parseInt(split2[0])+Integer.parseInt(split2[1]))+"例违法中"+split2[1]+"例上报失败，请重新上报。");
			}
		}else{
			ll_home_msg_head4.setVisibility(View.GONE);
			ll_home_msg_head6.setVisibility(View.GONE);
		}
		
	}
	
	private void initRequest(){
		// XH defaults to empty when nothing is stored. The page is sent as its decimal string, for
		// example "3" after two load-mores.
		String xh = PreferUtils.getString("XH", "");
		ProxyUtils.getHttpProxy().messageList(this, xh, String.valueOf(page));
	}
	
	/**
	 * 刷新页面消息列表
	 */
	protected void refreshMessageList(final HomeMsgBean home) {
		// Page 1 rebuilds the header from the config list and replaces the rows; any later page
		// only appends.
		if(page == 1){
			// The config list needs at least seven entries: entry 0 gives the row icon, and
			// entries 1 to 6 feed heads 1 to 6 in order.
			strXxtb = home.getData().getMessageConfigList().get(0).getXxtb();
			tv_home_msg_head_button1.setText(home.getData().getMessageConfigList().get(1).getAnmc());
			tv_home_msg_head_button2.setText(home.getData().getMessageConfigList().get(2).getAnmc());
			tv_home_msg_head_button5.setText(home.getData().getMessageConfigList().get(5).getAnmc());
			tv_home_msg_head_button6.setText(home.getData().getMessageConfigList().get(6).getAnmc());
			// Button text for heads 3 and 4 may be empty, and then that button is hidden; nothing
			// in this screen sets it visible again.
			if(TextUtils.isEmpty(home.getData().getMessageConfigList().get(3).getAnmc())){
				tv_home_msg_head_button3.setVisibility(View.GONE);
			}else{
				tv_home_msg_head_button3.setText(home.getData().getMessageConfigList().get(3).getAnmc());
			}
			if(TextUtils.isEmpty(home.getData().getMessageConfigList().get(4).getAnmc())){
				tv_home_msg_head_button4.setVisibility(View.GONE);
			}else{
				tv_home_msg_head_button4.setText(home.getData().getMessageConfigList().get(4).getAnmc());
			}
			
			tv_home_msg_head_title1.setText(home.getData().getMessageConfigList().get(1).getXxbt());
			tv_home_msg_head_title2.setText(home.getData().getMessageConfigList().get(2).getXxbt());
			tv_home_msg_head_title3.setText(home.getData().getMessageConfigList().get(3).getXxbt());
			tv_home_msg_head_title4.setText(home.getData().getMessageConfigList().get(4).getXxbt());
			tv_home_msg_head_title5.setText(home.getData().getMessageConfigList().get(5).getXxbt());
			tv_home_msg_head_title6.setText(home.getData().getMessageConfigList().get(6).getXxbt());

			// The empty view appears only when all six heads are hidden and page 1 has no custom
			// messages. In that case the adapter is emptied.
			if(ll_home_msg_head1.getVisibility() == View.GONE && ll_home_msg_head2.getVisibility() == View.GONE && ll_home_msg_head3.getVisibility() == View.GONE && ll_home_msg_head4.getVisibility() == View.GONE && ll_home_msg_head5.getVisibility() == View.GONE && ll_home_msg_head6.getVisibility() == View.GONE && home.getData().getCustomMessageList().size() == 0){
				emptyview_home_msglist.setVisibility(View.VISIBLE);
				homeMsgAdapter.pullRefresh(home.getData().getCustomMessageList());
			}else{
				emptyview_home_msglist.setVisibility(View.GONE);
				homeMsgAdapter.pullRefresh(home.getData().getCustomMessageList());
			}
		}else{
			// Later pages append rows and leave the header and the icon from page 1 as they are.
			homeMsgAdapter.pullLoad(home.getData().getCustomMessageList());
		}
	}

	protected void refreshSetIsRead(InfoBean info) {
	}

	@Override
	public void onRefresh() {
		// Back to the first page, so the reply rebuilds the header and replaces the list.
		page = 1;
		initRequest();
	}
	
	@Override
	public void onLoadMore() {
		// The page is raised before sending. If that request fails, the error callbacks below
		// lower it again.
		page++;
		initRequest();
	}

	// A failed next page steps the page back, so the next load-more asks for it again.
	@Override
	protected void showErrorMessage(Integer code, String status, String message) {
		super.showErrorMessage(code, status, message);
		// Only failures tagged with refreshMessageList move the page, and page 1 is never lowered,
		// so the counter stays at least 1. Example: page 3 fails, page drops to 2, and the next
		// load-more asks for 3 again.
		if ("refreshMessageList".equals(message) && page > 1) {
			page--;
		}
	}

	@Override
	protected void onFainal(VolleyError error, String info) {
		super.onFainal(error, info);
		// The same rollback for network-level failures, where the tag arrives as info instead of
		// message.
		if ("refreshMessageList".equals(info) && page > 1) {
			page--;
		}
	}
}
