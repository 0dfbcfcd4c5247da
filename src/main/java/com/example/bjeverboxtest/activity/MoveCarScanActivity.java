package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * Urging for a large-event move-car task (extra taskId): the officer enters the plate of each car
 * on the site (the plate recogniser has no licence here) and sends the owner the task's move-car
 * message, after confirming it unless "no tip" was ticked.
 */
public class MoveCarScanActivity extends BaseActivity {

    protected String taskId;
    protected EditText etPlate;
    protected TextView tvSent;
    private boolean noTip;
    private int sentCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_move_car_scan);
    }

    @Override
    protected void findWidgets() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPlate = findView(R.id.et_move_car_scan_plate);
        tvSent = findView(R.id.tv_move_car_scan_sent);
    }

    @Override
    protected void initComponent() {
        taskId = getIntent().getStringExtra("taskId");
        taskId = TextUtils.isEmpty(taskId) ? "" : taskId;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_move_car_scan_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String plate = etPlate.getText().toString().trim().toUpperCase();
                if (plate.length() < 7) {
                    ToastUtils.custom("请输入正确的车牌号");
                    return;
                }
                if (noTip) {
                    send(plate);
                    return;
                }
                DialogUtils.showCarScanSendMsgDialog(MoveCarScanActivity.this, plate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send(plate);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        noTip = isChecked;
                    }
                });
            }
        });
    }

    protected void send(String plate) {
        ProxyUtils.getHttpProxy().sendUrgingMessage(this, PreferUtils.getString("JYBH", ""), taskId, plate);
    }

    /** The message went out: the plate is counted and the field cleared for the next car. */
    protected void sent(String msg) {
        ToastUtils.custom(msg);
        sentCount++;
        tvSent.setText("已发送 " + sentCount + " 辆");
        etPlate.setText("");
    }

    protected void refreshSendUrgingMessage(InfoBean bean) {
        sent(bean.getMsg());
    }

    @Override
    protected void showErrorMessage(Integer code, String msg, String refreshMethod) {
        ToastUtils.custom(msg);
    }
}
