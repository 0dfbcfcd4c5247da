/*
 * Lets the user pick a target police record to receive a set of auxiliary police records passed in
 * through the Intent. findWidgets builds the toolbar, list and data, asyncRetrive requests the
 * candidate list, and getPoliceData fills the adapter from the response. A tapped row is checked
 * against the auxiliaries' owners, confirmed in a dialog, then sent by updata. updateSuccess
 * reports the outcome and, on success, closes the screen with RESULT_OK once the user
 * acknowledges.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.BaseSpaceItemDecoration;
import com.example.bjeverboxtest.adapter.PoliceTransferAdapter;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PoliceBean;
import com.example.bjeverboxtest.bean.PoliceListResponseBean;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliceManagerTransferToActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvPolice;

    private PoliceTransferAdapter adapter;

    /**
     * Candidates shown in the list; starts empty in initData and only grows through getPoliceData.
     */
    private List<PoliceBean> policeBeanList;

    /**
     * Auxiliary records being moved; filled once from the Intent and read by checkPoliceSelf and
     * requestSwitch.
     */
    private List<PoliceBean> auxiliaryPoliceBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_police_transfer);
    }

    @Override
    protected void findWidgets() {
        // initData and initRecycleView must both have run before getPoliceData, which dereferences
        // the list and adapter they create.
        initToolbar();
        initView();
        initData();
        initRecycleView();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initView() {
        rvPolice = findViewById(R.id.rv_police);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void asyncRetrive() {
        // Requests candidates using the JYBH value stored in preferences (empty string if absent)
        // and the fixed argument "2"; the list arrives later through getPoliceData.
        ProxyUtils.getHttpProxy().listAllZdPolice(this, PreferUtils.getString("JYBH", ""), "2");
    }

    private void initData() {
        policeBeanList = new ArrayList<>();
        // The extra must hold a List of PoliceBean; if it is missing, addAll receives null and
        // throws a NullPointerException.
        List<PoliceBean> list = (List<PoliceBean>) getIntent().getSerializableExtra("auxiliary_police_list");
        auxiliaryPoliceBeanList.addAll(list);
    }
    private void initRecycleView() {
        rvPolice.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvPolice.addItemDecoration(new BaseSpaceItemDecoration(0,0,0,
                (int) getResources().getDimension(R.dimen.DIMEN_10PX)));
        adapter = new PoliceTransferAdapter();

        adapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PoliceBean>() {
            @Override
            public void onItemClickListener(PoliceBean data, int i, int dataObj, View view) {
                transferPolice(data);
            }
        });
        rvPolice.setAdapter(adapter);
    }

    private void transferPolice(PoliceBean data) {
        // A target that already owns any of the auxiliaries is rejected with a toast before any
        // dialog or request.
        if (checkPoliceSelf(data.getJybh())) {
            Toast.makeText(this,"目标民警不能是所选辅警的原所属民警！",Toast.LENGTH_SHORT).show();
        } else {
            showTransferDialog(data);
        }
    }

    private boolean checkPoliceSelf(String jybh) {
        boolean is_exist = false;
        for (PoliceBean police : auxiliaryPoliceBeanList) {
            // Strips the last two characters of the auxiliary's jybh and compares the rest with
            // the target's; for example "12345601" becomes "123456". The loop does not stop early,
            // so the result is true if any entry matches.
            if (police.getJybh().substring(0,police.getJybh().length() - 2).equals(jybh)) {
                is_exist = true;
            }
        }
        return is_exist;
    }
    private void showTransferDialog(final PoliceBean data) {
        DialogUtils.showTwobtnDialog(this, "是否更新到该民警名下",
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updata(data.getJybh());
                    }
                });
    }

    private void showTransferResultDialog(String showContent, final int code) {
        DialogUtils.showOneBtnDialog(this, showContent, "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 1 leaves the screen open so the user can pick another target; only
                        // code 0 returns RESULT_OK to the caller.
                        if (code == 0) {
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                });
    }

    public void updata(String police_id) {
        // Sends the current user's stored JYBH, the target's jybh and the comma-joined xh list of
        // all auxiliaries in one request.
        ProxyUtils.getHttpProxy().updatePoliceInformation(this, PreferUtils.getString("JYBH", ""), police_id,requestSwitch());
    }

    private String requestSwitch() {
        StringBuilder sb = new StringBuilder();
        // Joins xh values with commas and no trailing separator: values 7, 9 and 12 give "7,9,12";
        // an empty list gives an empty string.
        for (int i = 0; i < auxiliaryPoliceBeanList.size(); i++) {
            sb.append(auxiliaryPoliceBeanList.get(i).getXh());
            if (i < auxiliaryPoliceBeanList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public void updateSuccess(MessageBean msg) {
        Log.i("-----updataSuccess-----", msg.getCode() + "*" + msg.getMsg());
        // Success is decided only by the message text equalling "成功"; the code field is only
        // logged.
        if (msg.getMsg().equals("成功")) {
            showTransferResultDialog("导入成功",0);
        } else {
            showTransferResultDialog("导入失败，请重新选择",1);
        }
    }

    public void getPoliceData(PoliceListResponseBean response) {
        // Appends rather than replaces, so a repeated response adds its entries after the existing
        // ones.
        policeBeanList.addAll(response.getData());
        adapter.setDatas(policeBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }
}
