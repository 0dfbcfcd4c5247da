/*
 * Ties the plate field to the recogniser view: a recognised plate fills the field and triggers a
 * photo, whose path is taken off the end of Constant.tempImages. The send button checks the plate,
 * then sends at once or after a confirm dialog whose checkbox sets noTip. send passes the task id
 * and plate to sendUrgingMessage. sent counts each success, clears the field and re-arms the
 * recogniser when the plate came from it; MoveCarScanActivity_ overrides send and calls sent from
 * its own reply. The recogniser view follows the activity's resume, pause and destroy.
 */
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
import com.example.bjeverboxtest.UI.IlleaglPrintingfaceView;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * Urging for a large-event move-car task (extra taskId): the camera's plate recogniser fills the
 * plate of each car on the site and photographs it, or the officer types the plate (the
 * recogniser has no licence here), then sends the owner the task's move-car message, after
 * confirming it unless "no tip" was ticked.
 */
public class MoveCarScanActivity extends BaseActivity {

    protected String taskId;
    protected EditText etPlate;
    protected TextView tvSent;
    protected IlleaglPrintingfaceView csvIllegal;
    /** The photo taken when the recogniser read the plate; null for a typed plate. */
    protected String photoPath;
    /**
     * Set by the dialog's checkbox; once true, later sends skip the dialog for as long as this
     * screen lives.
     */
    private boolean noTip;
    /**
     * Counts successful sends only; its value is shown in tvSent.
     */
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
        csvIllegal = findView(R.id.csv_illegal);
    }

    @Override
    protected void initComponent() {
        taskId = getIntent().getStringExtra("taskId");
        // A missing extra becomes an empty string, so requests never carry a null task id.
        taskId = TextUtils.isEmpty(taskId) ? "" : taskId;
        csvIllegal.setmContext(this);
    }

    @Override
    protected void initListener() {
        csvIllegal.setOnEventSendCallback(new IlleaglPrintingfaceView.OnEventSendCallback() {
            @Override
            public void setText(String carNo, String realNo) {
                // The recogniser passes both carNo and realNo; the field takes realNo.
                etPlate.setText(realNo);
                // The photo is taken right after the plate is read, so photoPath belongs to the
                // plate now in the field.
                csvIllegal.takePicture();
            }

            @Override
            public void onTakePic() {
                // The newest entry in the shared temp list is the photo just taken; it is removed
                // from the list and held here until the send.
                photoPath = Constant.tempImages.remove(Constant.tempImages.size() - 1);
            }

            @Override
            public void photo() {
            }
        });
        findViewById(R.id.btn_move_car_scan_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-cased before the check, so typed lower-case letters are sent as capitals;
                // the check is only on length, seven characters or more.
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
                    // Cancelling closes the dialog without sending.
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
        // Sends the officer's number from preferences with the task id and plate; a successful
        // reply is handled by refreshSendUrgingMessage.
        ProxyUtils.getHttpProxy().sendUrgingMessage(this, PreferUtils.getString("JYBH", ""), taskId, plate);
    }

    /** The message went out: the plate is counted and the field cleared for the next car. */
    protected void sent(String msg) {
        ToastUtils.custom(msg);
        sentCount++;
        tvSent.setText("已发送 " + sentCount + " 辆");
        etPlate.setText("");
        // A typed plate leaves photoPath null, so the recogniser is not touched.
        if (photoPath != null) {
            // the recogniser read this car: it reads the next one
            csvIllegal.setInitKernal(true);
            photoPath = null;
        }
    }

    protected void refreshSendUrgingMessage(InfoBean bean) {
        sent(bean.getMsg());
    }

    @Override
    protected void onResume() {
        super.onResume();
        csvIllegal.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        csvIllegal.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        csvIllegal.onDestroy();
        // The camera is released after the view's own destroy step.
        csvIllegal.releaseCamera();
    }

    @Override
    protected void showErrorMessage(Integer code, String msg, String refreshMethod) {
        // Errors only show their message; the field, photo and count stay as they were, so the
        // officer can send the same plate again.
        ToastUtils.custom(msg);
    }
}
