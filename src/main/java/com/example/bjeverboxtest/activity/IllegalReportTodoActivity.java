/*
 * Lists the pending traffic violation records stored through IllegalReportUtils, lets the user
 * delete single records, and uploads all of them one record at a time. findWidgets loads the
 * records, builds a header from the first record, and attaches the adapter. The report button asks
 * for confirmation, then runs saveLog and report. report walks wfEntities by reportPostion: it
 * sets aside records whose WFSJ1 is too old, compresses and Base64-encodes three images per
 * record, and posts them through showHttpData, whose callback advances reportPostion and calls
 * report again. The success, fail and time-out lists are shared state that the result dialogs read
 * and refreshActivity clears. Each image string is also appended, together with the app version
 * and the Build fields, to a dated log file in the external cache directory.
 */
package com.example.bjeverboxtest.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.IllegalReportTodoHeader;
import com.example.bjeverboxtest.activity.EventReceiving.utils.FileUtil;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.IllegalReportTodoAdapter;
import com.example.bjeverboxtest.bean.IllegalReportBean;
import com.example.bjeverboxtest.bean.IllegalReportResponseBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalReportUtils;
import com.example.bjeverboxtest.http.VolleyUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ImageUtil;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.VolleyErrorResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 待处理违法
 */
public class IllegalReportTodoActivity extends BaseActivity{

    /**
     * Records loaded from the store. The adapter, the header and the upload loop all index into
     * this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<IllegalReportBean> wfEntities=new ArrayList<>();
    private ListView lvIllegalTodo;
    private IllegalReportTodoAdapter todoAdapter;
    private TextView btnReport;
    private ProgressDialog progressDialog;
    /**
     * Comma-joined Base64 strings of the current record's three compressed images, reset before
     * each record is encoded.
     */
    private String imgs="";
    /**
     * Set by initData when the first two stored records share the same third image path;
     * deleteLocalImage then keeps that shared file while records remain in the store.
     */
    private boolean hasFixImage;
    /**
     * App version and Build fields filled by collectDeviceInfo and written at the head of every
     * log entry by saveCrashInfoFile.
     */
    private Map<String,String> infos = new HashMap<>();
    /**
     * Day-only pattern used in the log file name, so every entry written on the same day is
     * appended to one file.
     */
    private  DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Index of the record being uploaded. report advances it on a time-out or an IOException, the
     * response callback advances it after each reply, and it is reset to 0 when the pass reaches
     * the end.
     */
    private int reportPostion=0;
    /**
     * Outcome lists for one upload pass. The dialogs count failures as fail plus time-out, and
     * refreshActivity empties all three.
     */
    private List<IllegalReportBean> reportSuccessList=new ArrayList<>();
    private List<IllegalReportBean> reportFailList=new ArrayList<>();
    private List<IllegalReportBean>timeOutList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_report_todo);
    }

    /**
     * Order matters: initBaseView must find btnReport before bindData calls showButton, and
     * initData must fill wfEntities before bindData reads element 0, so at least one stored record
     * is required here.
     */
    @Override
    protected void findWidgets() {
        initToolBar();
        initBaseView();
        initData();
        bindData();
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

    private void initBaseView() {
        lvIllegalTodo=findViewById(R.id.lv_illegal_todo);
        btnReport=findViewById(R.id.btn_one);
        // The report button only opens the confirmation dialog; nothing is uploaded until the user
        // confirms.
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportConfirmDialog();
            }
        });
    }

    /**
     * Shows the total count plus the first record's location and violation code. The
     * pending-report log is sent and the upload loop started only from the confirm click. Reads
     * element 0, so the list must not be empty.
     */
    private void showReportConfirmDialog(){
        IllegalReportBean wfEntity=wfEntities.get(0);
        DialogUtils.showIllegalReportConfirm(this,wfEntities.size(),switchLoaction(wfEntity.getRoadMessage())
                ,wfEntity.getWFXW(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLog();
                report();
            }
        });
    }

    /**
     * Clears the lists only when wfEntities already holds data, then reloads every stored record.
     * hasFixImage is checked with fresh queries and needs at least two records.
     */
    private void initData() {
        if (wfEntities.size()>0){
            wfEntities.clear();
            timeOutList.clear();
        }
        wfEntities.addAll(IllegalReportUtils.queryAll());
        if (IllegalReportUtils.queryAll().size()>1&&IllegalReportUtils.queryAll().get(0).getImg3Url().equals(IllegalReportUtils.queryAll().get(1).getImg3Url())){
            hasFixImage=true;
        }
    }

    /**
     * The header shows the first record only. A WFXW value of the form "code-name" is shown as
     * "name", and a value without a dash is shown whole.
     */
    private void bindData() {
        todoAdapter=new IllegalReportTodoAdapter(this,wfEntities);
        todoAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener() {
            @Override
            public void onItemClickListener(Object o, int position, int itemViewType, View view) {
                showDeleteDialog(position);
            }
        });
        IllegalReportTodoHeader todoHeader=new IllegalReportTodoHeader(this);
        IllegalReportBean wfEntity=wfEntities.get(0);
        todoHeader.bindData(switchLoaction(wfEntity.getRoadMessage()),wfEntity.getWFXW().contains("-")?wfEntity.getWFXW().split("-")[1]
        :wfEntity.getWFXW(), wfEntity.getTimeStr());
        lvIllegalTodo.addHeaderView(todoHeader);
        lvIllegalTodo.setAdapter(todoAdapter);
        showButton();
    }

    /**
     * On confirm, deletes the record from the store by id and reloads the list. When no records
     * remain the screen closes; otherwise the adapter and the button count are refreshed.
     */
    private void showDeleteDialog(final int position){
        DialogUtils.showTwobtnDialog(this, "是否删除该条违法记录？", "删除", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IllegalReportUtils.delete(wfEntities.get(position).getId());
                initData();
                if (wfEntities.size()==0){
                    finish();
                }
                else {
                    todoAdapter.setWfEntities(wfEntities);
                    todoAdapter.notifyDataSetChanged();
                    showButton();
                }
            }
        });
    }

    /**
     * The button label carries the live record count, so it must be updated after every reload.
     */
    private void showButton(){
        btnReport.setText("上报（"+wfEntities.size()+"例）");
    }

    /**
     * Handles one record per call. When reportPostion has passed the last record, the pass ends:
     * the index is reset, the progress dialog is closed, and the user chooses whether to delete
     * local images before the result summary. Time-out and IOException records are skipped by
     * calling report again at once, while normal records continue from the HTTP callback.
     */
    private void report() {
        if (reportPostion>=wfEntities.size()){
            reportPostion=0;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            DialogUtils.showDeleteLocalImageTip(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteLocalImage();
                    showIllegalReportResultTip();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showIllegalReportResultTip();
                }
            });
            return;
        }

        // The message is 1-based, so reportPostion 0 shows as record 1.
        showProgressDialog("正在上传第"+(reportPostion+1)+"条数据","",null);
        // Records older than the limit are not sent and are only counted in timeOutList.
        if (isTimeOut(wfEntities.get(reportPostion).getWFSJ1())){
            timeOutList.add(wfEntities.get(reportPostion));
            reportPostion++;
            report();
        }
        else {
            imgs="";
            List<String> listUrl = new ArrayList<>();
            final List<String> fileBase64Str=new ArrayList<>();
            // Images are added in the order img1, img2, img3, and the joined upload string keeps
            // that order.
            listUrl.add(wfEntities.get(reportPostion).getImg1Url());
            listUrl.add(wfEntities.get(reportPostion).getImg2Url());
            listUrl.add(wfEntities.get(reportPostion).getImg3Url());

            // An IOException from compression marks the record as failed and moves on to the next
            // one, so one bad image does not stop the pass.
            try {
                for (int i = 0; i < listUrl.size(); i++) {
                    String url = listUrl.get(i);
                    File file = new File(url);
                    // Each image is scaled to fit within 612x816 and saved as a JPEG at quality 50
                    // into the public Pictures directory. The copy is encoded and then deleted
                    // through ImageUtil, and the original path is left in place.
                    String filePath = new Compressor(this)
                            .setMaxWidth(612)
                            .setMaxHeight(816)
                            .setQuality(50)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())
                            .compressToFile(file).getAbsolutePath();
                    fileBase64Str.add(ImageAnd64Binary.getImageStrFromBitmap1(ImageAnd64Binary.getBitmapOne(filePath)));
                    ImageUtil.deleteImage(this, filePath);
                    // This is true only after the third image has been encoded, so the join, the
                    // logging and the request happen once per record.
                    if (fileBase64Str.size() == listUrl.size()) {
                        // Three encodings a, b and c become "a,b,c".
                        imgs = TextUtils.join(",", fileBase64Str);
                        LogUtils.e("要上传的图片字符串=" + imgs);
                        // Writes each image string, with device info, to the day's log file.
                        // Exceptions here are printed and ignored, so logging cannot stop the
                        // upload.
                        for (int j=0;j<fileBase64Str.size();j++){
                            collectDeviceInfo(this);
                            try {
                                saveCrashInfoFile("要上传的图片count（待上报上传）="+j+"="+fileBase64Str.get(j));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The post is asynchronous; the next record is handled from its response
                        // callback.
                        showHttpData(imgs,wfEntities.get(reportPostion), "https://app.example:19999/JYAppServerNew/apps/illegalparking/saveAndReport");
                }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                reportFailList.add(wfEntities.get(reportPostion));
                reportPostion++;
                report();
            }
        }
    }

    /**
     * Builds the form fields from the record. WFXW is cut to the part before the first dash, so
     * "code-name" is sent as "code".
     */
    private void showHttpData(String imgs,IllegalReportBean wfEntity,String url){
        Map<String, String> map = new HashMap<>();
        map.put("JYBH", wfEntity.getJYBH());        //警员编号
        map.put("HPZL", wfEntity.getHPZL());        //号牌种类
        map.put("RoadMessage", wfEntity.getRoadMessage());        //路口Id
        map.put("CustomRoad", wfEntity.getCustomRoad());        //手动输入路口
        map.put("ZPLX", wfEntity.getZPLX());        //图片类型
        map.put("HPHM", wfEntity.getHPHM());        //号牌号码
        map.put("WFDD", wfEntity.getWFDD());        //违法地点
        map.put("CSYS", wfEntity.getCSYS());        //车身颜色
        map.put("GPS", wfEntity.getGPS());        //GPS
        map.put("ZQMJ", wfEntity.getZQMJ());        //执勤民警
        Log.i("===Todos违法时间1：","===违法时间1："+wfEntity.getWFSJ1());
        map.put("WFSJ1", wfEntity.getWFSJ1());        //违法时间1
        map.put("WFSJ2", wfEntity.getWFSJ2());        //违法时间2
        map.put("WFSJ3", wfEntity.getWFSJ3());        //违法时间3
        map.put("XZQH", wfEntity.getXZQH());        //行政区划
        map.put("ZPSTR", imgs);                //图片Base64
        map.put("timeStr", wfEntity.getTimeStr());    //执法类型
        map.put("WFXW", wfEntity.getWFXW().split("-")[0]);        //违法行为

        // Gson maps the reply onto IllegalReportResponseBean. A code of "1" counts as success and
        // removes the record from the store; any other code goes to the fail list. The in-memory
        // list is not reloaded during the pass, so positions stay valid.
        VolleyUtils.getInstance(this).post(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson=new Gson();
                IllegalReportResponseBean responseBean=gson.fromJson(response.toString(),IllegalReportResponseBean.class);
                Log.i("===Edit违法上报结果：","===违法上报Code："+responseBean.getCode()+"&Msg"+responseBean.getMsg());
                if (responseBean.getCode().equals("1")){
                    reportSuccessList.add(wfEntities.get(reportPostion));
                    IllegalReportUtils.delete(wfEntities.get(reportPostion).getId());
                }
                else {
                    reportFailList.add(wfEntities.get(reportPostion));
                }
                reportPostion++;
                // If records remain, the next one is uploaded; otherwise the same end-of-pass
                // dialogs as in report are shown.
                if (reportPostion<wfEntities.size()){
                    report();
                }
                else {
                    reportPostion=0;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    DialogUtils.showDeleteLocalImageTip(IllegalReportTodoActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteLocalImage();
                            showIllegalReportResultTip();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showIllegalReportResultTip();
                        }
                    });
                }

            }
        }, new VolleyErrorResponse() {
            // On a network error the loop stops at the current record: no further records are
            // attempted. The dialog shows the counts so far, and confirming reloads the screen.
            @Override
            public void callBack() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                DialogUtils.showIllegalReportNetError(IllegalReportTodoActivity.this, wfEntities.size(),
                        reportSuccessList.size(),reportFailList.size()+timeOutList.size(),timeOutList.size(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshActivity();
                            }
                        });
            }
        });
    }


    /**
     * Uses "lt" when no name is given and creates the folder under the app-specific Pictures
     * directory if it does not exist.
     */
    private File getEventDir(String dirName) {
        if (dirName == null) {
            dirName = "lt";
        }
        File eventDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        if (!eventDir.exists()) {
            eventDir.mkdirs();
        }
        return eventDir;
    }

    /**
     * Failures in the summary include time-outs. If every record succeeded, this screen closes and
     * IllegalReportActivity opens; otherwise the list is reloaded.
     */
    private void showIllegalReportResultTip(){
        DialogUtils.showIllegalReportResult(this, wfEntities.size(), reportSuccessList.size(),
                reportFailList.size()+timeOutList.size(), timeOutList.size(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // wfEntities still holds the whole pass here, so equal sizes mean every
                        // record was accepted.
                        if (wfEntities.size()==reportSuccessList.size()){
                            finish();
                            Intent reportIntent=new Intent(IllegalReportTodoActivity.this,IllegalReportActivity.class);
                            startActivity(reportIntent);
                        }
                        else {
                            refreshActivity();
                        }
                    }
                });
    }

    /**
     * Reloading from the store leaves only the records that were not accepted, since successful
     * ones were deleted in the response callback.
     */
    private void refreshActivity(){
        timeOutList.clear();
        wfEntities.clear();
        wfEntities.addAll(IllegalReportUtils.queryAll());
        reportSuccessList.clear();
        reportFailList.clear();
        todoAdapter.setWfEntities(wfEntities);
        todoAdapter.notifyDataSetChanged();
        showButton();
    }

    /**
     * For each successful record, img1 and img2 are always deleted. img3 is deleted only when it
     * is not shared between records or the store is now empty, so a shared third image survives
     * while pending records may still use it.
     */
    private void deleteLocalImage(){
        if (reportSuccessList==null||reportSuccessList.size()<=0){
            return;
        }
        for (IllegalReportBean entity:reportSuccessList){
            if (!hasFixImage||IllegalReportUtils.queryAll().size()==0){
                ImageUtil.deleteImage(this,entity.getImg3Url());
            }
            ImageUtil.deleteImage(this,entity.getImg1Url());
            ImageUtil.deleteImage(this,entity.getImg2Url());
        }
    }

    /**
     * Carries the same fields as showHttpData, but encodes the three original images through
     * imageToBase64Str without compressing them.
     */
    private Map<String, String> getRequestMap(IllegalReportBean wfEntity){
        Map<String, String> map = new HashMap<>();
        map.put("JYBH", wfEntity.getJYBH());        //警员编号
        map.put("HPZL", wfEntity.getHPZL());        //号牌种类
        map.put("RoadMessage", wfEntity.getRoadMessage());        //路口Id
        map.put("CustomRoad", wfEntity.getCustomRoad());        //手动输入路口
        map.put("ZPLX", wfEntity.getZPLX());        //图片类型
        map.put("HPHM", wfEntity.getHPHM());        //号牌号码
        map.put("WFDD", wfEntity.getWFDD());        //违法地点
        map.put("CSYS", wfEntity.getCSYS());        //车身颜色
        map.put("GPS", wfEntity.getGPS());        //GPS
        map.put("ZQMJ", wfEntity.getZQMJ());        //执勤民警
        Log.i("===Todos违法时间1：","===违法时间1："+wfEntity.getWFSJ1());
        map.put("WFSJ1", wfEntity.getWFSJ1());        //违法时间1
        map.put("WFSJ2", wfEntity.getWFSJ2());        //违法时间2
        map.put("WFSJ3", wfEntity.getWFSJ3());        //违法时间3
        map.put("XZQH", wfEntity.getXZQH());        //行政区划
        map.put("ZPSTR", imageToBase64Str(wfEntity.getImg1Url(),wfEntity.getImg2Url(),wfEntity.getImg3Url()));                //图片Base64
        map.put("timeStr", wfEntity.getTimeStr());    //执法类型
        map.put("WFXW", wfEntity.getWFXW().split("-")[0]);        //违法行为
        return map;
    }

    /**
     * Keeps the text after the first colon of each part, for example "a:1,b:2" becomes "1,2" and
     * "a:1" becomes "1". Only the first two comma parts are used, and null or empty input gives
     * "".
     */
    private String switchLoaction(String location){
        String switchLoc="";
        if (!TextUtils.isEmpty(location)){
            if (location.contains(",")){
                String[] strings =location.split(",");
                switchLoc=strings[0].split(":")[1]+","+strings[1].split(":")[1];
            }
            else {
                switchLoc=location.split(":")[1];
            }
        }
        return switchLoc;
    }

    /**
     * Joins the three encodings with commas in image order.
     */
    private String imageToBase64Str(String image1,String image2,String image3){
        String image1Str=ImageAnd64Binary.getImageStr(image1);
        String image2Str=ImageAnd64Binary.getImageStr(image2);
        String image3Str=ImageAnd64Binary.getImageStr(image3);
        return image1Str+","+image2Str+","+image3Str;
    }

    /**
     * Displays a progress dialog with an optional title and custom view. The
     * progress dialog is not cancelable. If a custom view is supplied, it is set
     * as the content view of the android.app.ProgressDialog.
     *
     * @param msg         A message display in the progress dialog
     * @param title       The title for this progress dialog
     * @param progressDom The content view for this progress dialog
     */
    public void showProgressDialog(String msg, String title, View progressDom) {
        // Sanity check
        if (progressDialog == null) {
            // Created once and then reused; report calls this for every record and only the
            // message changes.
            this.progressDialog = new ProgressDialog(this);
        } else if (progressDom != null) {
            // This is to call dismiss() to clear the old content
            progressDialog.dismiss();
        }

        // Set the content for this progress dialog
        setupProgressDialog(msg, title, progressDom);

        // Show the dialog
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Populates the progress dialog with the respective parameters
     *
     * @param msg         Any message to display. can not be null
     * @param title       An optional title. Doesn't show if it's null or empty String
     * @param progressDom A custom content view
     */
    private void setupProgressDialog(String msg, String title, View progressDom) {
        if (msg == null) {
            throw new IllegalArgumentException("Progress dialog must contain msg");
        }

        progressDialog.setMessage(msg);
        // Not cancelable, so the user cannot dismiss it during an upload; it is closed only at the
        // end of a pass or by the error callback.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Set the title if it's not null
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }

        // Set the custom content view of the progress dialog
        if (progressDom != null) {
            progressDialog.setContentView(progressDom);
        }
    }

    /**
     * Reads the two stored list strings and drops their first and last character, so "[x]" becomes
     * "x". They are sent with JYBH and type "2" through the proxy only when at least one of them
     * is non-empty.
     */
    private void saveLog(){
        String jybh= PreferUtils.getString("JYBH","");
        String saveList = PreferUtils.getString("saveIllegalReportList","");
        String delList = PreferUtils.getString("delSaveIllegalReportList","");
        String realSaveList=saveList;
        String realDelList=delList;
        if(!TextUtils.isEmpty(saveList)){
            realSaveList = saveList.substring(1, saveList.length() - 1);
        }
        if(!TextUtils.isEmpty(delList)){
            realDelList = delList.substring(1, delList.length() - 1);
        }
        if(!TextUtils.isEmpty(realSaveList) || !TextUtils.isEmpty(realDelList)){
            ProxyUtils.getHttpProxy().saveReportLog(this, jybh, "2", realSaveList, realDelList);
        }
    }

    /**
     * Empties both Constant lists and the two preference entries that saveLog reads, so the next
     * saveLog sends nothing until new entries are stored.
     */
    protected void refreshSaveReportLog(InfoBean bean){
        Constant.saveIllegalReportList.clear();
        Constant.delSaveIllegalReportList.clear();
        PreferUtils.put("saveIllegalReportList","");
        PreferUtils.put("delSaveIllegalReportList","");
    }

    /**
     * Parses WFSJ1 as "yyyy-MM-dd HH:mm:ss". An unparsable time returns false, so that record is
     * uploaded. A time more than 36000 seconds (ten hours) ago counts as timed out: 08:00:00
     * checked at 18:00:01 gives 36001 and returns true, while 18:00:00 gives 36000 and returns
     * false.
     */
    private boolean isTimeOut(String wfTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=null;
        try {
            time = String.valueOf(format.parse(wfTime).getTime());
        } catch (ParseException e) {
            time=null;
        }
        if (time == null) {
            return false;
        }
        long startTimeLong = Long.parseLong(time);
        long endTimeLong = System.currentTimeMillis();
        long diffInSec = (endTimeLong - startTimeLong) / 1000;
        return  diffInSec>36000;
    }

    /**
     * 取得文件大小
     */
    public long getFileSize(File f) throws Exception
    {
        // Uses available() on an open stream as the size. A missing file is created empty and the
        // result is 0.
        long size = 0;
        if (f.exists())
        {
            FileInputStream fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        else
        {
            f.createNewFile();
        }
        return size;
    }


    /**
     * Chooses the divisor by the thresholds 1024, 1048576 and 1073741824 and formats with two
     * decimals, without a unit. For example 1536 gives "1.50" and 500 gives "500.00".
     */
    public String formatFileSize (long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS < 1024)
        {
            fileSizeString = df.format((double)fileS);
        }
        else if (fileS < 1048576){
            fileSizeString = df.format((double)fileS/1024);
        }
        else if (fileS < 1073741824){
            fileSizeString = df.format((double)fileS/1048576);
        }
        else
        {
            fileSizeString = df.format((double) fileS / 1073741824);
        }
        return fileSizeString;
    }

    /**
     * Overwrites the same keys each time it is called. A missing package leaves out the version
     * entries, and any Build field that cannot be read is skipped on its own.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Build's fields are static, so get(null) reads them without an instance.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());

            } catch (Exception e) {
            }
        }
    }


    /**
     * An entry is a line break, a timestamp, every collected key=value pair, then the message, and
     * the log file name is returned. If anything fails, an error note is appended, the partial
     * entry is still written, and null is returned.
     */
    private String saveCrashInfoFile(String max200KB) throws Exception {
        StringBuffer sb = new StringBuffer();
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());
            sb.append("\r\n" + date + "\n");
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + "=" + value + "\n");
            }
            Writer writer = new StringWriter();
            writer.write(max200KB);
            writer.close();
            sb.append(writer.toString());
            return writeFile(sb.toString());
        } catch (Exception e) {
            sb.append("an error occured while writing file...\r\n");
            writeFile(sb.toString());
        }
        return null;
    }

    /**
     * Writes only when FileUtil reports a card. The file is opened in append mode, so entries from
     * the same day accumulate. The file name is returned even when nothing was written.
     */
    private String writeFile(String content) throws Exception {

        String time = formatter.format(new Date());
        String fileName = "图片crash-" + time + ".log";
        if (FileUtil.hasSdcard()) {
            String path = getGlobalpath();
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();
            String fullFile = path + fileName;
            File file = new File(fullFile);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(content.getBytes());
            fos.flush();
            fos.close();
        }
        return fileName;
    }

    /**
     * Ends with a separator so writeFile can add the file name directly.
     */
    public String getGlobalpath() {
        return getExternalCacheDir().getAbsolutePath() + File.separator
                + "mLtCrash" + File.separator;
    }

}
