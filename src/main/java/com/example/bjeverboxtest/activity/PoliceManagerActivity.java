/*
 * Shows two tabs of personnel lists, 民警 and 非民警, with counts, and opens add, edit and transfer
 * pages from them. onResume clears the screen and sends two list requests and a leader-flag
 * request. Their replies come back through getPoliceData and obtainLeadFlagSuccess. getPoliceData
 * fills the tab count for the list it received, and fills the list only if that tab is selected.
 * tabSelect is the shared state that ties tab clicks, the adapter's type and the edit page's
 * status together.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.BaseSpaceItemDecoration;
import com.example.bjeverboxtest.adapter.PoliceManagerAdapter;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PoliceBean;
import com.example.bjeverboxtest.bean.PoliceListResponseBean;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.io.Serializable;

//人员管理 —— 民警/辅警
public class PoliceManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views of each tab: the container takes the click, the text shows the count, and the line
     * under it is coloured to mark the selection.
     */
    private LinearLayout tabAuxiliaryPolice;  //选项卡“辅警”
    private TextView tvAuxiliaryPolice;
    private View lineAuxiliaryPolice;
    private LinearLayout tabPolice;  //选项卡“民警”
    private TextView tvPolice;
    private View linePolice;
    /**
     * Visible only while the auxiliary tab is selected, so the transfer page is reached only from
     * that tab.
     */
    private RelativeLayout layoutBtnFrame;  //布局——交接按钮
    private RecyclerView rvPolice;
    private PoliceManagerAdapter policeManagerAdapter;

    /**
     * These codes are sent as the list type in listAllZdPolice, passed to the adapter as its
     * police type, and sent to the edit and add pages as police_status.
     */
    private final String TAB_AUAI_POLICE = "6"; //标识-辅警
    private final String TAB_POLICE = "2"; //标识-民警
    /**
     * The currently selected tab, starting on 民警; it decides which incoming list reaches the
     * RecyclerView.
     */
    private String tabSelect = TAB_POLICE;

    /**
     * Holds the last list reply of either kind, whichever arrived last.
     */
    private PoliceListResponseBean policeListResponseBean;
    /**
     * Set only when a reply whose first item is 辅警 arrives, and reset to null in onResume; while
     * null, the transfer button does nothing.
     */
    private PoliceListResponseBean auxiliaryListResponseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the layout to BaseActivity, which inflates the screen before any findViewById
        // here.
        super.onCreateView(R.layout.activity_police_manager);
    }

    @Override
    protected void findWidgets() {
        // initView must run before tabSwitch, which colours those views. initRecyclerView comes
        // after, so the adapter is created with the tab chosen here.
        initToolbar();
        initView();
        tabSwitch(tabSelect);
        initRecyclerView();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.findViewById(R.id.title_right).setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            /*返回键的监听事件*/
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tabAuxiliaryPolice = findViewById(R.id.tab_auxiliary_police);
        tvAuxiliaryPolice = findViewById(R.id.tv_auxiliary_police);
        lineAuxiliaryPolice = findViewById(R.id.line_auxiliary_police);
        tabPolice = findViewById(R.id.tab_police);
        tvPolice = findViewById(R.id.tv_police);
        linePolice = findViewById(R.id.line_police);
        layoutBtnFrame = findViewById(R.id.layout_btn_frame);
    }

    private void initRecyclerView() {
        rvPolice = findViewById(R.id.rv_police);
        //垂直布局
        rvPolice.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        //设置item之间的间隔
        BaseSpaceItemDecoration decoration = new BaseSpaceItemDecoration(0,0,
                0, (int)getResources().getDimension(R.dimen.DIMEN_10PX));
        rvPolice.addItemDecoration(decoration);

        policeManagerAdapter = new PoliceManagerAdapter();
        // The adapter takes the tab code as its type; getPoliceData sets it again whenever it
        // loads a list.
        policeManagerAdapter.setPoliceType(tabSelect);
        policeManagerAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PoliceBean>() {
            @Override
            public void onItemClickListener(PoliceBean policeBean, int position, int layoutId, View rootView) {
                // The edit page receives this row's fields and the tab it was opened from.
                gotoEditActivity(policeBean); //跳转到人员管理编辑页
            }
        });
        rvPolice.setAdapter(policeManagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabAuxiliaryPolice.setOnClickListener(this);
        tabPolice.setOnClickListener(this);
        layoutBtnFrame.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, so closing the add, edit or transfer page brings
        // fresh lists and counts.
        super.onResume();
        // An empty reply can't be told apart by its first item, so the rows, the counts and the
        // auxiliary list are cleared first; a tab with nobody then stays empty, at 0.
        policeManagerAdapter.setDatas(null);
        policeManagerAdapter.notifyDataSetChanged();
        tvPolice.setText("民警（0）");
        tvAuxiliaryPolice.setText("非民警（0）");
        auxiliaryListResponseBean = null;
        //获取人员管理民警列表
        ProxyUtils.getHttpProxy().listAllZdPolice(this, PreferUtils.getString("JYBH", ""), TAB_POLICE);
        //获取人员管理辅警列表
        ProxyUtils.getHttpProxy().listAllZdPolice(this, PreferUtils.getString("JYBH", ""), TAB_AUAI_POLICE);
        //匹配领导职务
        ProxyUtils.getHttpProxy().getLeadFlag(this, PreferUtils.getString("JYBH", ""));
    }

    @Override
    public void onClick(View v) {
        // title_right is looked up inside the toolbar in initToolbar, so it is routed here with
        // the other buttons.
        switch (v.getId()){
            case R.id.title_right:
                gotoAddActivity();
                break;
            case R.id.layout_btn_frame:
                gotoTransferActivity(); //跳转到人员管理交接页
                break;
            case R.id.tab_auxiliary_police:
                // The old rows are cleared at once, so the other tab's rows are never shown under
                // the new tab while the request is pending.
                policeManagerAdapter.setDatas(null);
                policeManagerAdapter.notifyDataSetChanged();
                //获取人员管理辅警列表
                ProxyUtils.getHttpProxy().listAllZdPolice(this, PreferUtils.getString("JYBH", ""), TAB_AUAI_POLICE);
                // tabSelect changes in this same click, so when the reply reaches getPoliceData
                // its type matches the selected tab and it is loaded.
                tabSwitch(TAB_AUAI_POLICE); //选项卡切换
                break;
            case R.id.tab_police:
                policeManagerAdapter.setDatas(null);
                policeManagerAdapter.notifyDataSetChanged();
                //获取人员管理民警列表
                ProxyUtils.getHttpProxy().listAllZdPolice(this, PreferUtils.getString("JYBH", ""), TAB_POLICE);
                tabSwitch(TAB_POLICE); //选项卡切换
                break;
            default:
                break;
        }
    }

    /*跳转到人员管理交接页*/
    private void gotoTransferActivity() {
        // The list sent to the transfer page comes only from a received auxiliary reply; before
        // one arrives, the tap is ignored.
        if (auxiliaryListResponseBean == null) {
            return;
        }
        Intent intent = new Intent(this, PoliceManagerTransferActivity.class);
        Bundle bundle = new Bundle();
        // This sends the latest auxiliary list response; nothing opens before one has arrived.
        bundle.putSerializable("auxiliary_police_list", (Serializable) auxiliaryListResponseBean.getData());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 选项卡切换
     * @param switchTab 要切换到的页面
     */
    private void tabSwitch(String switchTab) {
        tabSelect = switchTab;
        // This is a reference comparison; callers pass the constants themselves, and any other
        // value takes the 民警 branch.
        if(switchTab == TAB_AUAI_POLICE){
            tvAuxiliaryPolice.setTextColor(getResources().getColor(R.color.black_000000));
            lineAuxiliaryPolice.setBackgroundColor(getResources().getColor(R.color.black_000000));
            tvPolice.setTextColor(getResources().getColor(R.color.grey_B3B3B3));
            linePolice.setBackgroundColor(getResources().getColor(R.color.grey_B3B3B3));
            layoutBtnFrame.setVisibility(View.VISIBLE);
        }else{
            tvAuxiliaryPolice.setTextColor(getResources().getColor(R.color.grey_B3B3B3));
            lineAuxiliaryPolice.setBackgroundColor(getResources().getColor(R.color.grey_B3B3B3));
            tvPolice.setTextColor(getResources().getColor(R.color.black_000000));
            linePolice.setBackgroundColor(getResources().getColor(R.color.black_000000));
            layoutBtnFrame.setVisibility(View.GONE);
        }
    }

    /*跳转到人员管理编辑页*/
    private void gotoEditActivity(PoliceBean policeBean){
        // JYBH is sent empty. police_status carries the current tab code, e.g. "6" when the row
        // came from the auxiliary tab.
        IntentUtils.startAtyWithParams(this, PoliceManagerEditActivity.class, ParamUtils.build().
                put("JYBH", "").
                put("police_status", tabSelect).
                put("police_name",policeBean.getXm()).
                put("police_id", policeBean.getJybh()).
                put("police_card_id",policeBean.getSfzmhm()).
                put("police_phone", policeBean.getPhone()).
                put("police_level", policeBean.getJyjs1()).create());
    }

    /**
     * 获取人员管理列表成功，数据模型填充
     * @param policeListResponseBean 人员管理列表实体类
     */
    public void getPoliceData(PoliceListResponseBean policeListResponseBean) {
        // Every reply, of either kind, overwrites this field, whether or not it is shown.
        this.policeListResponseBean = policeListResponseBean;
        // Responses are told apart only by the jylx of the first item. A null or empty list
        // matches neither branch, so the tab keeps what onResume cleared it to.
        if(policeListResponseBean.getData() != null && policeListResponseBean.getData().size() != 0 &&
                policeListResponseBean.getData().get(0).getJylx().equals("民警")){
            // For example, a reply of 3 people whose first item is 民警 sets the tab to 民警（3）. The
            // rows are loaded only if that tab is selected; otherwise only the count changes.
            tvPolice.setText("民警（"+ policeListResponseBean.getData().size() + "）");
            if(tabSelect.equals(TAB_POLICE)){
                policeManagerAdapter.setDatas(policeListResponseBean.getData());
                policeManagerAdapter.setPoliceType(tabSelect);
                policeManagerAdapter.notifyDataSetChanged();
                rvPolice.scrollToPosition(0);
            }
        }else if(policeListResponseBean.getData() != null && policeListResponseBean.getData().size() != 0 &&
                policeListResponseBean.getData().get(0).getJylx().equals("辅警")){
            // An auxiliary reply always updates the count and the list kept for the transfer page,
            // even while the 民警 tab is shown.
            tvAuxiliaryPolice.setText("非民警（"+ policeListResponseBean.getData().size() + "）");
            auxiliaryListResponseBean = policeListResponseBean;
            if(tabSelect.equals(TAB_AUAI_POLICE)){
                policeManagerAdapter.setDatas(policeListResponseBean.getData());
                policeManagerAdapter.setPoliceType(tabSelect);
                policeManagerAdapter.notifyDataSetChanged();
                rvPolice.scrollToPosition(0);
            }
        }
    }

    /*跳转到警员管理添加员警页*/
    private void gotoAddActivity(){
        Intent intent = new Intent(this, PoliceManagerAddActivity.class);
        // The add page always opens with the 民警 code, whichever tab is selected.
        intent.putExtra("police_status", TAB_POLICE);
        startActivity(intent);
    }

    /**
     * 获取领导职务匹配成功，需标识领导职务时弹出提示
     * @param messageBean
     */
    protected void obtainLeadFlagSuccess(MessageBean messageBean) {
        // The prompt appears only when the reply data equals "1"; any other value shows nothing.
        if(messageBean.getData().equals("1")){
            // The button's listener takes no action itself.
            DialogUtils.showOneBtnDialog(this, "请标识领导职务", "去选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
        }
    }
}
