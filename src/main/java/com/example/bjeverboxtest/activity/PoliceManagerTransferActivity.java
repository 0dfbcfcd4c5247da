/*
 * Lists the 非民警 officers passed in the "auxiliary_police_list" extra, lets the user tick them one
 * by one or all at once, and forwards the ticked ones to PoliceManagerTransferToActivity.
 * transferList is the shared selection: item clicks toggle single entries, the select-all box
 * replaces the whole list, and each change refreshes the button count and the adapter's selection.
 * Any RESULT_OK returned from the transfer screen closes this one.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.BaseSpaceItemDecoration;
import com.example.bjeverboxtest.adapter.PoliceManagerTransferAdapter;
import com.example.bjeverboxtest.bean.PoliceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoliceManagerTransferActivity extends BaseActivity {
    private RecyclerView rvPolice;
    private PoliceManagerTransferAdapter adapter;
    private List<PoliceBean> auxiliaryPoliceBeanList;

    private CheckBox cbSelectAll;
    private TextView batchSelect;

    //转移的非民警列表
    private List<PoliceBean> transferList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_police_manager_transfer);
    }

    @Override
    protected void findWidgets() {
        initToolbar();
        // initData must run before initRecyclerView, which hands auxiliaryPoliceBeanList to the
        // adapter; initView must run before showTransferBtn, which writes to batchSelect.
        initData();
        initView();
        initRecyclerView();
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

    private void initData() {
        auxiliaryPoliceBeanList = new ArrayList<>();
        // Copies the extra into a new list; the extra must be a List of PoliceBean, and a missing
        // extra makes addAll throw.
        auxiliaryPoliceBeanList.addAll((List<PoliceBean>) getIntent().getSerializableExtra("auxiliary_police_list"));

    }

    private void initView() {
        rvPolice = findViewById(R.id.rv_police);
        cbSelectAll = findViewById(R.id.cb_select_all);
        batchSelect = findViewById(R.id.batch_select);
        showTransferBtn();

    }

    @Override
    protected void initListener() {
        //全选
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls from the item-click listener also fire this callback; the
                // isPressed test makes only a real tap rebuild the selection, so syncing the box
                // does not wipe the user's picks.
                if (cbSelectAll.isPressed()) {
                    transferList.clear();
                    if (isChecked) {
                        // After clear() the selection is empty, so a tick selects every officer,
                        // e.g. all 5 of 5, and an untick leaves 0.
                        if (transferList.size() < auxiliaryPoliceBeanList.size()) {
                            transferList.addAll(auxiliaryPoliceBeanList);
                        }
                    }
                    showTransferBtn();
                    adapter.setSelectList(transferList);
                }

            }
        });

        //转移选中的非民警
        batchSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transferList == null || transferList.size() == 0) {
                    Toast.makeText(PoliceManagerTransferActivity.this, "请选择要转移的非民警", Toast.LENGTH_SHORT).show();
                } else {
                    gotoTransferToActivity();
                }
            }
        });

    }

    private void gotoTransferToActivity() {
        Intent intent = new Intent(PoliceManagerTransferActivity.this, PoliceManagerTransferToActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because transferList is an ArrayList; each PoliceBean must itself be
        // serializable for the Bundle to carry it.
        bundle.putSerializable("auxiliary_police_list", (Serializable) transferList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 998);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only resultCode is checked, so any RESULT_OK from the transfer screen closes this
            // list.
            finish();
        }
    }

    private void initRecyclerView() {
        rvPolice.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false));
        rvPolice.addItemDecoration(new BaseSpaceItemDecoration(0, 0, 0,
                (int) getResources().getDimension(R.dimen.DIMEN_10PX)));

        adapter = new PoliceManagerTransferAdapter();
        adapter.setDatas(auxiliaryPoliceBeanList);
        adapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PoliceBean>() {
            @Override
            public void onItemClickListener(PoliceBean data, int p, int tag, View v) {
                recordData(data);
                //判断当前列表选中的数量是否等于全部的数量
                if (transferList.size() == auxiliaryPoliceBeanList.size()) {
                    cbSelectAll.setChecked(true);
                } else {
                    cbSelectAll.setChecked(false);
                }
                showTransferBtn();
                adapter.setSelectList(transferList);
            }
        });
        rvPolice.setAdapter(adapter);
    }

    private void recordData(PoliceBean data) {
        // Toggles the item using PoliceBean equality: a second click on the same officer removes
        // it again.
        if (transferList.contains(data)) {
            transferList.remove(data);
        } else {
            transferList.add(data);
        }
    }


    private void showTransferBtn() {
        // Shows the selection count on the button, e.g. "转移（2）" with two officers ticked.
        batchSelect.setText("转移（" + transferList.size() + "）");
    }


}
