/*
 * Reassigns a set of auxiliary police records to another police record and then deletes the
 * original one, with both lists and the deleted record's jybh supplied through the Intent. Tapping
 * a row checks that it is not the record being deleted, asks for confirmation and calls updata.
 * updateSuccess shows the result, and acknowledging a successful transfer triggers deletePolice.
 * deleteSuccess then returns RESULT_OK with a "result" extra of "delete_success", so deletion is
 * only attempted after the transfer succeeded.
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
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliceTransferActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvPolice;

    private PoliceTransferAdapter adapter;

    private List<PoliceBean> policeBeanList;

    private List<PoliceBean> auxiliaryPoliceBeanList = new ArrayList<>();

    /**
     * jybh of the record to be deleted; used both to block it as a target and as the deleteUser
     * argument.
     */
    private String deletePoliceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_police_transfer);
    }

    @Override
    protected void findWidgets() {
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

    private void initData() {
        policeBeanList = new ArrayList<>();
        // Both list extras must be present; a missing one makes addAll throw a
        // NullPointerException.
        List<PoliceBean> list = (List<PoliceBean>) getIntent().getSerializableExtra("auxiliary_police_list");
        auxiliaryPoliceBeanList.addAll(list);
        List<PoliceBean> list1 = (List<PoliceBean>) getIntent().getSerializableExtra("transfer_police_list");
        policeBeanList.addAll(list1);
        deletePoliceId = getIntent().getStringExtra("delete_police_id");
    }
    private void initRecycleView() {

        rvPolice.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvPolice.addItemDecoration(new BaseSpaceItemDecoration(0,0,0,
                (int) getResources().getDimension(R.dimen.DIMEN_10PX)));

        adapter = new PoliceTransferAdapter();
        // Candidates come from the Intent rather than a request, so the adapter is filled before
        // it is attached to the RecyclerView.
        adapter.setDatas(policeBeanList);

        adapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PoliceBean>() {
            @Override
            public void onItemClickListener(PoliceBean data, int i, int dataObj, View view) {
                transferPolice(data);
            }
        });
        rvPolice.setAdapter(adapter);
    }

    private void transferPolice(PoliceBean data) {
        // Compares the full jybh strings exactly, so the record being deleted cannot be chosen to
        // receive its own auxiliaries.
        if (data.getJybh().equals(deletePoliceId)) {
            Toast.makeText(this,"目标民警不能为要删除的民警！",Toast.LENGTH_SHORT).show();
        } else {
            showTransferDialog(data);
        }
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
                        // Only an acknowledged success (code 0) moves on to deletion; after a
                        // failure the user stays here and may choose another target.
                        if (code == 0) {
                            deletePolice();
                        }
                    }
                });
    }

    public void updata(String police_id) {
        // Sends the current user's stored JYBH, the target's jybh and the comma-joined xh list of
        // every auxiliary.
        ProxyUtils.getHttpProxy().updatePoliceInformation(this, PreferUtils.getString("JYBH", ""), police_id, requestSwitch());
    }


    public void deletePolice() {
        // Deletes the record named by deletePoliceId on behalf of the stored JYBH user; the answer
        // comes back through deleteSuccess.
        ProxyUtils.getHttpProxy().deleteUser(this, PreferUtils.getString("JYBH", ""), deletePoliceId);
    }

    private String requestSwitch() {
        StringBuilder sb = new StringBuilder();
        // Produces "3,5,8" for xh values 3, 5 and 8, without a trailing comma; an empty list
        // yields an empty string.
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
        // Only the message text "成功" counts as success; the code is just logged.
        if (msg.getMsg().equals("成功")) {
            showTransferResultDialog("导入成功",0);
        } else {
            showTransferResultDialog("导入失败，请重新选择",1);
        }
    }

    public void deleteSuccess(MessageBean msg) {
        Log.i("-----deleteSuccess-----", msg.getCode() + " * " + msg.getMsg());
        if (msg.getMsg().equals("成功")) {
            // The caller can read the "result" extra to learn that both the transfer and the
            // deletion went through.
            setResult(RESULT_OK, new Intent().putExtra("result", "delete_success"));
            finish();
        } else {
            // On failure the screen stays open and the response's data field is shown as the toast
            // text.
            Toast.makeText(this,msg.getData(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
