/*
 * Lets the user pick a paired Bluetooth printer and connect to it only after a server check says
 * the device is registered. Once Bluetooth permissions are granted, bonded devices are copied into
 * a static list shown by the list view; a tap stores the MAC in the static address and runs the
 * check, and a registered result opens a blocking progress dialog and asks the work thread to
 * connect. The result comes back as a message to MHandler, registered with WorkService, which
 * saves the address on success. onDestroy unregisters the handler and resets the static state.
 */
package com.example.bjeverboxtest.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.VerifyEntity;
import com.example.bjeverboxtest.bean.Verifyprinter;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.UsedBLEUtils;
import com.example.bjeverboxtest.myprinter.Global;
import com.example.bjeverboxtest.myprinter.WorkService;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BleConnectActivity extends BaseActivity {

    /**
     * Map keys for each list row; the adapter binds them, in order, to the icon, name and MAC
     * views.
     */
    public static final String ICON = "ICON";
    public static final String PRINTERNAME = "PRINTERNAME";
    public static final String PRINTERMAC = "PRINTERMAC";
    /**
     * Static, so it outlives any one activity instance; it is cleared on each refresh and in
     * onDestroy to avoid stale or duplicated rows.
     */
    private static List<Map<String, Object>> boundedPrinters = new ArrayList<Map<String, Object>>();
    private SimpleAdapter simpleAdapter;
    private static ListView listView;
    private static Handler mHandler = null;
    /**
     * Static so the static MHandler can read the tapped MAC when the connection result arrives.
     */
    private static String address;
    private TextView title_right;
    private static String TAG = "BleConnectActivity";
    private ProgressDialog dialog;
    private Disposable ds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_connect);
        dialog = new ProgressDialog(BleConnectActivity.this);
        initView();

    }

    @Override
    protected void findWidgets() {

    }


    private void initView() {
        initToolBar();
        listView = (ListView) findViewById(R.id.listviewble);

        title_right = (TextView) findViewById(R.id.title_right);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BleConnectActivity.this, BleUploadActivity.class);
                startActivity(intent);
                // Switches to the upload screen with no transition animation.
                overridePendingTransition(0, 0);
            }
        });

        // The adapter holds boundedPrinters itself, so later changes to that list show up after
        // notifyDataSetChanged.
        simpleAdapter = new SimpleAdapter(this, boundedPrinters,
                R.layout.list_item_printernameandmac, new String[]{ICON,
                PRINTERNAME, PRINTERMAC}, new int[]{
                R.id.btListItemPrinterIcon, R.id.tvListItemPrinterName,
                R.id.tvListItemPrinterMac});

        listView.setAdapter(simpleAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> printer = boundedPrinters.get(i);
                // address must be set before verify(), which checks that it is registered; only
                // then does bleConn() show it and connect, and the handler saves it on success.
                address = (String) printer.get(BleConnectActivity.PRINTERMAC);
                verify();
            }
        });
        mHandler = new MHandler(this);

        // Registered before any connection can start, since the connect result is delivered to
        // this handler as a message.
        WorkService.addHandler(mHandler);
        checkPermission();
    }

    static class MHandler extends Handler {
        /**
         * Holds the activity weakly so a pending message does not keep a finished activity in
         * memory.
         */
        WeakReference<BleConnectActivity> mActivity;

        MHandler(BleConnectActivity activity) {
            mActivity = new WeakReference<BleConnectActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            BleConnectActivity theActivity = mActivity.get();
            switch (msg.what) {
                // Message code 100005 carries the connection result in arg1; every other code is
                // ignored.
                case 100005: // 连接结果
                    //是否连接成功,1 - 成功; 其他 - 失败
                    int result = msg.arg1;
                    if (result == 1) {
                        ToastUtils.custom(Global.toast_consuccess);
                        // finish() only schedules onDestroy, so the static address is still set
                        // when it is saved to preferences just below.
                        theActivity.finish();
                        //成功连接的MAC地址
                        PreferUtils.put(Constant.bleConnSuccessedAddr,address);//把地址放到本地中

                    } else {
                        ToastUtils.custom(Global.toast_confail);
                    }
                    Log.v(TAG, "Connect Result: " + result);
                    // Closes the progress dialog on both outcomes.
                    theActivity.dialog.cancel();
                    break;

                default:
                    break;
            }
        }
    }

    private void bleConn() {
        dialog.setMessage(Global.toast_connecting + " " + address);
        dialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until MHandler receives the connect result and
        // cancels it.
        dialog.setCancelable(false);
        dialog.show();

        WorkService.workThread.connectBt(address);
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getBoundedPrinters() {
        // Cleared first so repeated calls don't append duplicate rows; with no Bluetooth adapter
        // the list simply stays empty.
        boundedPrinters.clear();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            try {
                UsedBLEUtils.queryAll();//查库
                // Only devices already bonded with the phone are listed; no discovery scan is
                // done.
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        String deviceAddress = device.getAddress();  //获取已配对设备MAC地址
                        Map<String, Object> item = new HashMap<String, Object>();
                        item.put(BleConnectActivity.ICON,
                                android.R.drawable.stat_sys_data_bluetooth);
                        item.put(BleConnectActivity.PRINTERNAME, device.getName());
                        item.put(BleConnectActivity.PRINTERMAC, deviceAddress);
                        boundedPrinters.add(item);
                    }
                }
            } catch (Exception e) {
                // Any failure in the database query or the device loop lands here; rows added
                // before the failure remain in the list.
                e.printStackTrace();
                ToastUtils.custom("数据库异常");
            }
        }

        if (simpleAdapter != null) {
            simpleAdapter.notifyDataSetChanged();
        }
    }

    private void verify() {
        // Sends the tapped MAC to the server's printer-registration check.
        ProxyUtils.getHttpProxy().verifyprinter(this,address);
    }

    private void verifyprinterSuccess(VerifyEntity entity) {
        // A missing entity and missing data both give the same verification-error toast.
        if (entity != null) {
            Verifyprinter data = entity.getData();
            if (data != null) {
                String zt = data.getZt();
                // Only zt equal to "1" counts as registered; null or any other value, such as "0",
                // shows the notice instead and no connection is attempted.
                if (zt!=null&&zt.equals("1")) {
                    ToastUtils.custom("已备案");
                    bleConn();
                } else {
                    DialogUtils.showNoticeDialog(BleConnectActivity.this, "提示",
                            "设备未备案，禁止使用！\n请联系支队科技处通讯科", "知道了", new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                }
                            });
                }
            } else {
                ToastUtils.custom("备案校验异常");
            }
        } else {
            ToastUtils.custom("备案校验异常");
        }
    }
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // The Disposable is kept so onDestroy can dispose the subscription; RxPermissions emits a
        // single true only when both permissions are granted.
        ds = rxPermissions
                .request(Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            getBoundedPrinters();
                        } else {
                            ToastUtils.custom("权限未通过，无法使用该功能");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handler so WorkService stops sending messages to this instance, then nulls
        // the static fields, which would otherwise carry their values over to the next instance.
        WorkService.delHandler(mHandler);
        mHandler = null;
        address = null;
        listView = null;
        if (ds != null) {
            ds.dispose();
            ds = null;
        }
        boundedPrinters.clear();

    }
}
