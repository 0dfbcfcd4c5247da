/*
 * Lists the auxiliary police from the "police_info" extra in a RecyclerView and tracks which rows
 * are selected, with a select-all checkbox. The batch button opens PoliceTransferActivity, passing
 * the auxiliary list, the regular police list and the "delete_police_id" extra. selectList is
 * shared by row taps, the select-all controls and the batch button. When the transfer page returns
 * RESULT_OK, its "result" text is passed back to this page's caller and the page closes.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.BaseSpaceItemDecoration;
import com.example.bjeverboxtest.adapter.PoliceAuxiliarySelectAdapter;
import com.example.bjeverboxtest.bean.PoliceBean;
import com.example.bjeverboxtest.bean.PoliceInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 辅警选择页面
 */
public class PoliceAuxiliarySelectActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvPolice;
    private List<PoliceBean> policeBeanList = new ArrayList<>();
    private TextView batchSelect;
    private RelativeLayout layoutSelectAll;
    private CheckBox cbSelectAll;
    private List<PoliceBean> selectList = new ArrayList<>();
    private PoliceAuxiliarySelectAdapter adapter;
    private List<PoliceBean> transferPoliceList = new ArrayList<>();
    private String deletePoliceId;
    /**
     * Set true by selectAll(), which hands it to the adapter; any row tap sets it back to false.
     */
    private boolean selectAll = false;
    /**
     * Request code for the transfer page started in gotoTransferActivity.
     */
    private static int EXTRA_INTENT_REQUEST_CODE = 109;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_police_auxiliary_select);
    }

    @Override
    protected void findWidgets() {
        // initData must run before initRecycleView, which hands the filled policeBeanList to the
        // adapter.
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
                PoliceAuxiliarySelectActivity.this.finish();
            }
        });
    }

    private void initView() {
        rvPolice = findViewById(R.id.rv_police);
        batchSelect = findViewById(R.id.batch_select);
        layoutSelectAll = findViewById(R.id.layout_select_all);
        cbSelectAll = findViewById(R.id.cb_select_all);
    }

    @Override
    protected void initListener() {
        super.initListener();
        batchSelect.setOnClickListener(this);
        layoutSelectAll.setOnClickListener(this);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batch_select:
                gotoTransferActivity();
                break;
            case R.id.layout_select_all:
                selectAll();
                break;
        }
    }

    /**
     * Toggles the selection. If every row is already selected, the selection is emptied; otherwise
     * it becomes the whole list. E.g. with 3 rows and 1 selected, all 3 become selected and the
     * checkbox is ticked; a second tap empties the selection and unticks it.
     */
    private void selectAll() {
        selectAll = true;
        if (selectList.size() == policeBeanList.size()){
           selectList.clear();
        }else {
            selectList.clear();
            selectList.addAll(policeBeanList);
        }
        cbSelectAll.setChecked(!selectList.isEmpty());
        adapter.selectAll(selectAll,selectList);
    }

    private void initData() {
        // A missing "police_info" extra leaves policeInfoBean null, and the addAll below then
        // throws NullPointerException.
        PoliceInfoBean policeInfoBean = (PoliceInfoBean) getIntent().getSerializableExtra("police_info");
        deletePoliceId = getIntent().getStringExtra("delete_police_id");
        policeBeanList.addAll(policeInfoBean.getAuxiliaryPoliceInformation());
        transferPoliceList.addAll(policeInfoBean.getPoliceInformation());
    }

    private void initRecycleView() {
        rvPolice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPolice.addItemDecoration(new BaseSpaceItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.DIMEN_10PX)));
        adapter = new PoliceAuxiliarySelectAdapter();
        adapter.setDatas(policeBeanList);
        adapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PoliceBean>() {
            @Override
            public void onItemClickListener(PoliceBean data, int position, int resId, View view) {
                PoliceAuxiliarySelectActivity.this.selectAll = false;
                selectRecord(data);
            }
        });
        rvPolice.setAdapter(adapter);
    }

    private void selectRecord(PoliceBean policeBean){
        // contains and remove rely on PoliceBean equality. The checkbox is ticked only when the
        // selection covers every row.
        if (selectList.contains(policeBean)){
            selectList.remove(policeBean);
        }else {
            selectList.add(policeBean);
        }
        if (selectList.size() == policeBeanList.size()){
            cbSelectAll.setChecked(true);
        }else {
            cbSelectAll.setChecked(false);
        }
    }

    private void gotoTransferActivity() {
        // The selection is replaced by the full auxiliary list before sending, so the toast
        // appears only when that list is empty.
        selectList.clear();
        selectList.addAll(policeBeanList);
        if (selectList == null || selectList.size() == 0) {
            Toast.makeText(this, "请选择要更新的辅警！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PoliceTransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("auxiliary_police_list", (Serializable) selectList);
        bundle.putSerializable("transfer_police_list", (Serializable) transferPoliceList);
        bundle.putString("delete_police_id", deletePoliceId);
        intent.putExtras(bundle);
        startActivityForResult(intent,EXTRA_INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The transfer page's "result" text is relayed unchanged to this page's caller before
        // closing; other result codes leave the page open.
        if (resultCode == RESULT_OK) {
            String resultMessage = data.getStringExtra("result");
            setResult(RESULT_OK,new Intent().putExtra("result",resultMessage));
            finish();

        }
    }
}
