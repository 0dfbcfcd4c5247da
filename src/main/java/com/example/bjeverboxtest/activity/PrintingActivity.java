/*
 * Hosts a full-screen camera view that recognises licence plates and hands a recognised plate to
 * the illegal-bill screen. onCreate starts copying the lpr.key asset to external storage on a
 * background executor. findWidgets wires the navigation buttons and a checkbox that toggles the
 * view's recognition setting, and initListener forwards recognition results. The activity passes
 * resume, pause and destroy on to the view and shuts the executor down on destroy.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.IlleaglPrintingfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintingActivity extends BaseActivity{

    private ProgressBar progressBar;//上传等待框
    private IlleaglPrintingfaceView csv_illegal;
    private TextView btn_edit;
    private TextView to_list;

    /**
     * Single worker used only for the key-file copy; created lazily in copyDataBase and shut down
     * in onDestroy.
     */
    private ExecutorService executorService;
    private CheckBox cb_illegal_discern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_printing);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The copy is submitted to the executor and returns at once, so onCreate does not wait for
        // the file to be written.
        copyDataBase();
        getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;

    }


    @Override
    protected void findWidgets() {
        // tv_data and to_list open the same upload screen without a transition animation and leave
        // this activity on the back stack.
        findViewById(R.id.tv_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrintingActivity.this, BleUploadActivity.class);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        progressBar = findViewById(R.id.progress);//上传等待框
        progressBar.setVisibility(View.VISIBLE);
        to_list = findViewById(R.id.to_list);
        to_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrintingActivity.this, BleUploadActivity.class);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        btn_edit = findViewById(R.id.tv_tobill);
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PrintingActivity.this, IllegalBillActivity.class);
                startActivity(intent);
                // Unlike the upload buttons, this one finishes the activity, so going back from
                // the bill screen does not return here.
                finish();
                overridePendingTransition(0,0);
            }
        });
        csv_illegal = (IlleaglPrintingfaceView) findView(R.id.csv_illegal);

        cb_illegal_discern = (CheckBox) findView(R.id.cb_illegal_discern);
        cb_illegal_discern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mapping is inverted: checking the box passes false to setInitKernal and
                // unchecking passes true, and the label switches to the opposite action text.
                if (isChecked) {
                    csv_illegal.setInitKernal(false);
                    cb_illegal_discern.setText("开启车牌识别");
                } else {
                    csv_illegal.setInitKernal(true);
                    cb_illegal_discern.setText("关闭车牌识别");
                }
            }
        });


    }

    @Override
    protected void initComponent() {
        csv_illegal.setmContext(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        csv_illegal.setOnEventSendCallback(new IlleaglPrintingfaceView.OnEventSendCallback() {

            @Override
            public void setText(String qr, final String platenumber) {
                // Only the plate number is used; it travels as the "CarNo" extra, and this screen
                // finishes so it is not left behind the bill screen.
                IntentUtils.startAtyWithSingleParam(PrintingActivity.this, IllegalBillActivity.class, "CarNo", platenumber);
                finish();
                overridePendingTransition(0,0);
            }

            @Override
            public void onTakePic() {

            }

            @Override
            public void photo() {

            }
        });
    }


    /**
     * 车牌识别拷贝lpr.key
     */
    public void copyDataBase(){
        if (executorService == null) {
            // A single-thread scheduled pool used here only through submit, so successive copies
            // run one after another.
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                String str = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
                File file = new File(str);
                if(file.exists()){
                    // Any previous copy is removed first so the asset is written to a new file
                    // rather than over old contents.
                    file.delete();
                }
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = getAssets().open("lpr.key");
                    os = new FileOutputStream(str);
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns zero or -1 at the end of the
                    // stream.
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    os.close();
                    is.close();
                } catch (Exception e) {
                    // Any failure, such as a missing asset or no write access, is only printed;
                    // the activity carries on without the key file.
                    System.out.println("lpr.keyis not found");
                } finally {
                    // Closes again in case an exception skipped the closes in the try block;
                    // errors from close are ignored.
                    try { if (os != null) os.close(); } catch (Exception ignored) { }
                    try { if (is != null) is.close(); } catch (Exception ignored) { }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (csv_illegal!=null){
            csv_illegal.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (csv_illegal!=null){
            csv_illegal.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (executorService != null && !executorService.isShutdown()) {//关闭线程池
            // shutdownNow interrupts a copy still in progress; clearing the field means a later
            // copyDataBase would build a new executor.
            executorService.shutdownNow();
            executorService = null;
        }

        if (csv_illegal!=null){
            // The view is destroyed before its camera is released, and the reference is dropped
            // afterwards so the null checks in onResume and onPause skip it.
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;

        }

    }

}
