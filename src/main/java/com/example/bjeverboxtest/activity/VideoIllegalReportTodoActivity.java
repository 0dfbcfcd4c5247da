/*
 * Lists locally stored video violation records and lets the user either upload all of them to the
 * server or, in edit mode, tick records to delete. onResume reloads the rows from
 * VideoIllegalReportUtils into wfEntities and rebuilds the adapter, the list visibility and the
 * button label. editList holds the ticked rows and is shared with the adapter. Upload sends one
 * record at a time through report(), using reportPostion as a cursor and sorting records into
 * success, fail and time-out lists before showing a summary. Deletion sends video ids to the
 * server, and local rows and images are removed in deleteVideoSuccess. Both paths push pending log
 * lists, and saveType tells refreshSaveReportLog which stored lists to clear.
 */
package com.example.bjeverboxtest.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.VideoIllegalReportTodoAdapter;
import com.example.bjeverboxtest.adapter.VideoIllegalReportTodoCallBack;
import com.example.bjeverboxtest.bean.VideoIllegalReportBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.VideoIllegalReportUtils;
import com.example.bjeverboxtest.http.VolleyUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ImageUtil;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.VolleyErrorResponse;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoIllegalReportTodoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvEdit, btnReport, nullView, selectAll;
    private ListView lvIllegalTodo;
    /**
     * All stored records, refilled from the local database on each onResume. The adapter callback
     * and reportPostion use indices into this list, and an upload pass leaves it unchanged so
     * those indices stay valid.
     */
    private List<VideoIllegalReportBean> wfEntities = new ArrayList<>();
    /**
     * Records ticked in edit mode. The same list object is handed to the adapter through
     * setSelectList, so the screen and the adapter see one selection.
     */
    private List<VideoIllegalReportBean> editList = new ArrayList<>();
    private boolean isEdit, isSelectAll;
    private VideoIllegalReportTodoAdapter todoAdapter;
    private boolean selectAllStatus;
    /**
     * Set to 0 when an upload is confirmed and to 1 when a delete is sent. refreshSaveReportLog
     * uses it to decide which saved log lists to clear.
     */
    private int saveType = 0;
    private RelativeLayout layoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_video_illegal_report_todo);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes the list match the database whenever the screen comes back,
        // including the new instance started after an upload or a network error.
        initData();
        bindData();
        viewSwitch();
        switchButton();
    }

    @Override
    protected void findWidgets() {
        initBaseView();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        initToolBar();
    }

    private void initToolBar() {
        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        tool_bar.setNavigationIcon(R.drawable.back_up);
        // The toolbar back arrow goes through onBackPressed, so in edit mode it leaves edit mode
        // rather than closing the screen.
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initBaseView() {
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        lvIllegalTodo = (ListView) findViewById(R.id.lv_illegal_todo);
        btnReport = (TextView) findViewById(R.id.btn_one);
        nullView = (TextView) findViewById(R.id.null_view);
        layoutBtn = (RelativeLayout) findViewById(R.id.layout_btn);
        selectAll = (TextView) findViewById(R.id.btn_select_all);
        tvEdit.setOnClickListener(this);
        btnReport.setOnClickListener(this);
        selectAll.setOnClickListener(this);
    }

    private void initData() {
        // Selections and time-outs from an earlier pass are dropped because the rows they refer to
        // are reloaded below.
        editList.clear();
        timeOutList.clear();
        if (wfEntities.size() > 0) wfEntities.clear();
        wfEntities.addAll(VideoIllegalReportUtils.queryAll());
    }

    private void bindData() {
        // A new adapter is built on each call and given the current edit flag and selection list,
        // so this must run after initData has refilled both lists.
        todoAdapter = new VideoIllegalReportTodoAdapter(this, wfEntities, new VideoIllegalReportTodoCallBack() {
            @Override
            public void callBack(int postion, boolean checked) {
                // Compares database ids to see whether the row at this position is already
                // selected. It then adds the row when newly checked, or removes that same instance
                // when unchecked, and refreshes the delete count on the button.
                boolean exit = false;
                for (VideoIllegalReportBean entity : editList) {
                    if (entity.getId() == wfEntities.get(postion).getId()) {
                        exit = true;
                    }
                }
                if (checked && !exit) {
                    editList.add(wfEntities.get(postion));
                    if (editList.size() == wfEntities.size()) checked = true;
                }
                if (!checked && exit) {
                    editList.remove(wfEntities.get(postion));
                    if (editList.size() == wfEntities.size()) checked = true;
                }
                switchButton();
            }
        });
        todoAdapter.setEdit(isEdit);
        todoAdapter.setSelectList(editList);
        lvIllegalTodo.setAdapter(todoAdapter);
    }

    //视图切换
    private void viewSwitch() {
        // With no records only the empty placeholder shows; the list, the action button bar and
        // the edit toggle are hidden.
        if (wfEntities.size() == 0) {
            lvIllegalTodo.setVisibility(View.GONE);
            layoutBtn.setVisibility(View.GONE);
            nullView.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
        } else {
            lvIllegalTodo.setVisibility(View.VISIBLE);
            layoutBtn.setVisibility(View.VISIBLE);
            nullView.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                editClick();
                break;
            case R.id.btn_one:
                buttonClick();
                break;
            case R.id.btn_select_all:
                selectAll();
                break;
            default:
                break;
        }
    }

    private void editClick() {
        isEdit = !isEdit;
        // Leaving edit mode through this toggle drops every selection, so edit mode is entered
        // again with nothing ticked.
        if (!isEdit) editList.clear();
        switchEdit();
        switchButton();
    }

    private void buttonClick() {
        if (isEdit) {
            // Deleting needs at least one ticked row; otherwise a toast asks for a selection and
            // nothing is sent.
            if (editList.size() == 0) {
                Toast.makeText(this, "请选择要删除的违法！", Toast.LENGTH_SHORT).show();
                return;
            }
            showDeleteIllegalDialog();
        } else {
            // Outside edit mode the same button uploads every stored record, not a selection.
            showReportIllegalDialog();
        }

    }

    //编辑状态切换
    private void switchEdit() {
        todoAdapter.setEdit(isEdit);
        todoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only returns the adapter to normal mode and relabels the button; the
        // screen closes on the next back press.
        if (isEdit) {
            isEdit = !isEdit;
            todoAdapter.setEdit(isEdit);
            todoAdapter.notifyDataSetChanged();
            switchButton();
        } else {
            finish();
        }
    }

    //按钮切换
    private void switchButton() {
        // Edit mode labels the button with the number of ticked rows and shows select-all. Normal
        // mode labels it with the total: with 2 of 5 ticked the delete label shows 2, and after
        // leaving edit mode the upload label shows 5.
        if (isEdit) {
            btnReport.setText("删除（" + editList.size() + "例）违法");
            selectAll.setVisibility(View.VISIBLE);
        } else {
            btnReport.setText("上报（" + wfEntities.size() + "例）违法");
            selectAll.setVisibility(View.GONE);
        }
    }

    private void selectAll() {
        isSelectAll = !isSelectAll;
        // When every row is already ticked the adapter is told to clear all, otherwise to tick
        // all. For example, 3 of 5 ticked passes true and 5 of 5 passes false.
        if (editList.size() == wfEntities.size()) {
            selectAllStatus = false;
        } else {
            selectAllStatus = true;
        }
        todoAdapter.selectAll(selectAllStatus);
    }

    //删除本地图片
    private void deleteLocalImage(List<VideoIllegalReportBean> list) {
        for (VideoIllegalReportBean illegal : list) {
            // Each record has up to three image paths, and each one is removed separately.
            doDeleteLoaclImage(illegal.getImg1Url());
            doDeleteLoaclImage(illegal.getImg2Url());
            doDeleteLoaclImage(illegal.getImg3Url());
        }
    }

    private void doDeleteLoaclImage(String path) {
        // Empty paths and files that no longer exist are skipped, so only images present on disk
        // reach ImageUtil.deleteImage.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                ImageUtil.deleteImage(this, path);
            }
        }
    }

    //删除违法确认提示
    private void showDeleteIllegalDialog() {
        DialogUtils.showVideoIllegalCancelConfirm(this, "是否确定删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteIllegal();
            }
        });
    }

    //删除违法成功
    private void deleteVideoSuccess(InfoBean entity) {
        // deleteIllegalData must run before initData, because initData clears editList, which
        // names the rows and images to remove. The screen then leaves edit mode and rebuilds from
        // the database.
        isEdit = false;
        deleteIllegalData();
        initData();
        bindData();
        viewSwitch();
        switchButton();
    }

    //上报本地违法确认提示
    private void showReportIllegalDialog() {
        DialogUtils.showVideoIllegalReportConfirm(this, wfEntities.size(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveType is set before saveLog so that refreshSaveReportLog later clears both
                // saved lists. saveLog sends the pending logs, then report starts with the record
                // at reportPostion.
                saveType = 0;
                saveLog();
                report();
            }
        });
    }

    //删除上报本地违法
    private String getDeleteIllegalRequest() {
        // Joins the video ids of the ticked rows with commas, so ids v1 and v2 give v1,v2. For
        // each row it also adds WFSJ1 to Constant.delSaveVideoIllegalList and stores that list's
        // text in preferences, which saveLogForDelete reads back.
        StringBuilder builder = new StringBuilder();
        for (VideoIllegalReportBean bean : editList) {
            if (builder.length() > 0) builder.append(",");
            builder.append(bean.getVideoId());
            Constant.delSaveVideoIllegalList.add(bean.getWFSJ1());
            PreferUtils.put("delSaveVideoIllegalList", Constant.delSaveVideoIllegalList.toString());
        }
        return builder.toString();
    }

    //删除本地数据和图片
    private void deleteIllegalData() {
        // Each row is removed from the database by id, then the rows' image files are removed from
        // disk.
        for (VideoIllegalReportBean illegal : editList) {
            VideoIllegalReportUtils.delete(illegal.getId());
        }
        deleteLocalImage(editList);
    }

    private void deleteIllegal() {
        // The id string is built, and the delete list stored, before the request is sent.
        // saveLogForDelete then reads that stored list, so these steps must stay in this order.
        ProxyUtils.getHttpProxy().deleteVideo(this, PreferUtils.getString("JYBH", ""), getDeleteIllegalRequest());
        saveType = 1;
        saveLogForDelete();
    }

    /**
     * Index into wfEntities of the record being uploaded; it goes back to 0 when the pass ends.
     */
    private int reportPostion = 0;
    //上报成功的数据
    private List<VideoIllegalReportBean> reportSuccessList = new ArrayList<>();
    //上报失败的数据
    private List<VideoIllegalReportBean> reportFailList = new ArrayList<>();
    //超时的数据
    private List<VideoIllegalReportBean> timeOutList = new ArrayList<>();

    //上报代码实现
    private void report() {

        // Reached when the last records were skipped as timed out. The pass ends as in the
        // response handler: hide the progress, ask whether to delete local images of uploaded
        // records, then show the summary.
        if (reportPostion >= wfEntities.size()) {
            reportPostion = 0;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            DialogUtils.showDeleteLocalImageTip(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLocalImage(reportSuccessList);
                    showIllegalReportResultTip();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showIllegalReportResultTip();
                }
            });
            return;
        }
        showProgressDialog("正在上传第" + (reportPostion + 1) + "条数据", "", null);
        // Records past the time-out limit are not sent. They go to timeOutList, and the next
        // record is handled by a direct recursive call.
        if (isTimeOut(wfEntities.get(reportPostion).getWFSJ1())) {
            timeOutList.add(wfEntities.get(reportPostion));
            reportPostion++;
            report();
        } else {
            // Each request carries one record, and the next record is sent only from the response
            // handler, so uploads run strictly one after another.
            VolleyUtils.getInstance(this).post("https://app.server.example:19999/JYAppServerNew/apps/illegalVideoViolation/illegalUpload",
                    getRequestMap(wfEntities.get(reportPostion)),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            InfoBean entity = new Gson().fromJson(response.toString(), InfoBean.class);
                            // Code 1 counts as success and deletes the local row by id. wfEntities
                            // itself is not changed, so reportPostion still points at the right
                            // items.
                            if (entity.getCode().equals("1")) {
                                reportSuccessList.add(wfEntities.get(reportPostion));
                                VideoIllegalReportUtils.delete(wfEntities.get(reportPostion).getId());
                            } else {
                                reportFailList.add(wfEntities.get(reportPostion));
                            }
                            reportPostion++;
                            if (reportPostion < wfEntities.size()) {
                                report();
                            } else {
                                reportPostion = 0;
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                DialogUtils.showDeleteLocalImageTip(VideoIllegalReportTodoActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteLocalImage(reportSuccessList);
                                        showIllegalReportResultTip();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showIllegalReportResultTip();
                                    }
                                });
                            }
                        }
                    }, new VolleyErrorResponse() {
                        @Override
                        public void callBack() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A network error stops the pass. The fail count includes time-outs: 5
                            // records with 2 uploaded, 1 rejected and 1 timed out give total 5,
                            // success 2, fail 2 and time-out 1. The dialog button restarts this
                            // screen so it reloads the records left in the database.
                            final int total = wfEntities.size();
                            final int successNum = reportSuccessList.size();
                            final int failNum = reportFailList.size() + timeOutList.size();
                            final int errorNum = timeOutList.size();
                            DialogUtils.showIllegalReportNetError(VideoIllegalReportTodoActivity.this, total, successNum,
                                    failNum, errorNum, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(VideoIllegalReportTodoActivity.this, VideoIllegalReportTodoActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                        }
                    });
        }
    }

    private void showIllegalReportResultTip() {
        // The fail count is rejected plus timed-out records, and the time-out count is also passed
        // on its own. The button opens a new instance of this screen and finishes this one, so the
        // list reloads with only the records still stored.
        DialogUtils.showIllegalReportResult(this, wfEntities.size(), reportSuccessList.size(),
                (reportFailList.size() + timeOutList.size()), timeOutList.size(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wfEntities.size() == reportSuccessList.size()) {
                            Intent intent = new Intent(VideoIllegalReportTodoActivity.this, VideoIllegalReportTodoActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(VideoIllegalReportTodoActivity.this, VideoIllegalReportTodoActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                });
    }

    private ProgressDialog progressDialog;

    public void showProgressDialog(String msg, String title, View view) {
        // The dialog is created once and reused, so each record only updates the message. Passing
        // a custom view dismisses the old dialog before setup.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        } else if (view != null) {
            progressDialog.dismiss();
        }
        setupProgressDialog(msg, title, view);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    private void setupProgressDialog(String msg, String title, View view) {
        // A null message is rejected. The dialog cannot be cancelled by touch or back, so it stays
        // until the upload code dismisses it.
        if (msg == null) {
            throw new IllegalArgumentException("Progress dialog must contain msg");
        }
        progressDialog.setMessage(msg);

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        if (view != null) {
            progressDialog.setContentView(view);
        }
    }

    private Map<String, String> getRequestMap(VideoIllegalReportBean item) {
        // Builds the upload form fields for one record. The three image fields come from
        // ImageAnd64Binary.getImageStr applied to each local image path.
        Map<String, String> map = new HashMap<String, String>();
        map.put("JYBH", item.getJYBH());
        map.put("hpzl", item.getHPZL());
        map.put("RoadMessage", item.getRoadMessage());
        map.put("zplx", item.getZPLX());
        map.put("hphm", item.getHPHM());
        map.put("WFDD", "");
        map.put("wfsj1", item.getWFSJ1());
        map.put("wfsj2", item.getWFSJ2());
        map.put("wfsj3", item.getWFSJ3());
        map.put("zpstr1", ImageAnd64Binary.getImageStr(item.getImg1Url()));
        map.put("zpstr2", ImageAnd64Binary.getImageStr(item.getImg2Url()));
        map.put("zpstr3", ImageAnd64Binary.getImageStr(item.getImg3Url()));
        map.put("spstr", "1");
        // Only the part of WFXW before the first hyphen is sent, so A-B gives A. Without a hyphen
        // the whole value is sent.
        map.put("wfxw", item.getWFXW().split("-")[0]);
        map.put("videoUrl",item.getVideoUrl());
        map.put("id",item.getVideoId());
        return map;
    }

    private void saveLog() {
        String JYBH = PreferUtils.getString("JYBH", "");
        String saveIllegalList = PreferUtils.getString("saveVideoIllegalList", "");
        String delSaveIllegalList = PreferUtils.getString("delSaveVideoIllegalList", "");
        // The stored lists come from List.toString, so the first and last characters, the
        // brackets, are cut. [a, b] becomes a, b, and an empty [] becomes empty.
        if (!TextUtils.isEmpty(saveIllegalList)) {
            saveIllegalList = saveIllegalList.substring(1, saveIllegalList.length() - 1);
        }
        if (!TextUtils.isEmpty(delSaveIllegalList)) {
            delSaveIllegalList = delSaveIllegalList.substring(1, delSaveIllegalList.length() - 1);
        }
        // The log request is sent only when at least one of the two lists has entries.
        if (!TextUtils.isEmpty(saveIllegalList) || !TextUtils.isEmpty(delSaveIllegalList)) {
            ProxyUtils.getHttpProxy().saveReportLog(this, JYBH, "3", saveIllegalList, delSaveIllegalList);
        }
    }

    private void saveLogForDelete() {
        String JYBH = PreferUtils.getString("JYBH", "");
        String delSaveIllegalList = PreferUtils.getString("delSaveVideoIllegalList", "");
        if (!TextUtils.isEmpty(delSaveIllegalList)) {
            delSaveIllegalList = delSaveIllegalList.substring(1, delSaveIllegalList.length() - 1);
        }
        // Only the delete list is sent here, with an empty save list.
        if (!TextUtils.isEmpty(delSaveIllegalList)) {
            ProxyUtils.getHttpProxy().saveReportLog(this, JYBH, "3", "", delSaveIllegalList);
        }
    }

    protected void refreshSaveReportLog(InfoBean infoBean) {
        // Type 0, set for an upload, clears both the save and delete lists in memory and in
        // preferences. Any other value, set for a delete, clears only the delete list.
        if (saveType == 0) {
            Constant.saveVideoIllegalList.clear();
            Constant.delSaveVideoIllegalList.clear();
            PreferUtils.put("saveVideoIllegalList", "");
            PreferUtils.put("delSaveVideoIllegalList", "");
        } else {
            Constant.delSaveVideoIllegalList.clear();
            PreferUtils.put("delSaveVideoIllegalList", "");
        }
    }

    private boolean isTimeOut(String time) {
        // Parses the record time as yyyy-MM-dd HH:mm:ss. If parsing fails, the record counts as
        // not timed out and is uploaded.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeS = null;
        try {
            timeS = String.valueOf(format.parse(time).getTime());
        } catch (ParseException e) {
        }
        if (timeS == null) {
            return false;
        }
        // A record times out when it is more than 36000 seconds (10 hours) old. A record from 11
        // hours ago gives 39600, which exceeds 36000, so report skips it.
        return (System.currentTimeMillis() - Long.parseLong(timeS)) / 1000 > 10 * 60 * 60;
    }
}
