/*
 * Lets a user create, view, edit or delete a car-moving task for an event through six form fields:
 * start time, end time, site, event name, tow destination and contact phone. The intent extras
 * read in initComponent choose the mode. Opened from the task list, the form is read-only and its
 * submit button opens MoveCarScanActivity. Opened from the create entry, the submit button creates
 * a new task. The modify button first unlocks the form for editing and then offers deletion; the
 * modifyType flag carries that state into onClick. Text watchers rebuild a styled message preview
 * as the user types, and submission validates every field, asks for confirmation and passes the
 * values to the HTTP proxy, while each refresh method toasts the response message and closes the
 * screen.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.DialogBuilder;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.Calendar;
import java.util.Date;

/**
     * 创建/编辑挪车任务
     */
    public class MoveCarCreateActivity extends BaseActivity implements View.OnClickListener {
        private TextView tv_movecar_task_title,tv_movecar_task_modify,tv_movecar_create_msg;
        private TextView tv_movecar_create_strtime,tv_movecar_create_endtime;
        private ImageView iv_movecar_create_strtime,iv_movecar_create_endtime;
        private EditText edt_movecar_create_address,edt_movecar_create_name,edt_movecar_create_toadd,edt_movecar_create_phone;
        private Button btn_movecar_create_submit;
        private LinearLayout ll_movecar_create_msg;
        /**
         * Working copies of the form values. submitTaskCreate fills all six, and setMsgText
         * rewrites strAddress, strToadd and strPhone on each edit, swapping empty ones for a
         * placeholder. The confirm dialogs read whatever these fields hold at the moment of the
         * tap.
         */
        private String strStrTime,strEndTime,strAddress,strName,strToadd,strPhone;
        /**
         * Stays true in the read-only view as well. Only the first tap on the modify button sets
         * it false, and only refreshModifyActivity sets it back. onClick uses it to choose both
         * the submit path and whether the modify button unlocks the form or deletes the task.
         */
        private boolean modifyType=true;//创建 true，编辑 false
        /**
         * Intent extras, each replaced by an empty string in initComponent when missing, so the
         * equals checks and setText calls never receive null. taskId is passed unchanged to the
         * scan screen and to the modify and delete requests.
         */
        private String taskId,starttime,endtime,activitysite,activityname,shiftplace,contactnumber,personState,timeState,moveCarFrom;
        /**
         * Shared by every showTimePicker call and reset on each one: startCalendar is the earliest
         * selectable moment, endCalendar the latest, and checkCalendar the preselected value.
         */
        private Calendar startCalendar,endCalendar,checkCalendar;//年月日选择器
        private long startCurrent,endCurrent;
        private InputMethodManager imm;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            super.onCreateView(R.layout.activity_move_car_create);
            checkCalendar = Calendar.getInstance();
            startCalendar = Calendar.getInstance();// 起始时间
            endCalendar = Calendar.getInstance();// 结束时间
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The mode checks read moveCarFrom, personState and timeState, which only
            // initComponent fills, and the widgets from findWidgets, so both must have run before
            // this point. If moveCarFrom is empty, neither branch applies and the layout keeps its
            // own defaults.
            if ("MoveCarList".equals(moveCarFrom)){
                btn_movecar_create_submit.setText("开始催挪");
                ll_movecar_create_msg.setVisibility(View.GONE);
                tv_movecar_task_title.setText("任务详情");
                if ("1".equals(personState)){
                    tv_movecar_task_modify.setVisibility(View.GONE);
                }
                if ("0".equals(timeState)){
                    btn_movecar_create_submit.setVisibility(View.GONE);
                }
                // View.setOnClickListener turns clickable back on, so these calls keep the time
                // views inert only if they run after initListener has attached its listeners.
                iv_movecar_create_strtime.setClickable(false);
                iv_movecar_create_endtime.setClickable(false);
                tv_movecar_create_strtime.setClickable(false);
                tv_movecar_create_endtime.setClickable(false);
                // Without focus in touch mode the fields cannot be tapped into for typing, which
                // keeps the prefilled task read-only until the modify button restores it.
                edt_movecar_create_address.setFocusableInTouchMode(false);
                edt_movecar_create_name.setFocusableInTouchMode(false);
                edt_movecar_create_toadd.setFocusableInTouchMode(false);
                edt_movecar_create_phone.setFocusableInTouchMode(false);
            }else if ("MoveCarCreate".equals(moveCarFrom)){
                // A new task has nothing to edit or delete yet, so the modify button is hidden and
                // the submit button keeps the label from its layout.
                tv_movecar_task_modify.setVisibility(View.GONE);
            }
        }

        @Override
        protected void findWidgets() {
            tv_movecar_task_title = findView(R.id.tv_movecar_task_title);
            tv_movecar_task_modify = findView(R.id.tv_movecar_task_modify);
            tv_movecar_create_msg = findView(R.id.tv_movecar_create_msg);
            tv_movecar_create_strtime = findView(R.id.tv_movecar_create_strtime);
            iv_movecar_create_strtime = findView(R.id.iv_movecar_create_strtime);
            tv_movecar_create_endtime = findView(R.id.tv_movecar_create_endtime);
            iv_movecar_create_endtime = findView(R.id.iv_movecar_create_endtime);
            edt_movecar_create_address = findView(R.id.edt_movecar_create_address);
            edt_movecar_create_name = findView(R.id.edt_movecar_create_name);
            edt_movecar_create_toadd = findView(R.id.edt_movecar_create_toadd);
            edt_movecar_create_phone = findView(R.id.edt_movecar_create_phone);
            btn_movecar_create_submit = findView(R.id.btn_movecar_create_submit);
            ll_movecar_create_msg = findView(R.id.ll_movecar_create_msg);
        }

        @Override
        protected void initComponent() {
            taskId = getIntent().getStringExtra("taskId");
            taskId = TextUtils.isEmpty(taskId)?"":taskId;
            starttime = getIntent().getStringExtra("starttime");
            starttime = TextUtils.isEmpty(starttime)?"":starttime;
            endtime = getIntent().getStringExtra("endtime");
            endtime = TextUtils.isEmpty(endtime)?"":endtime;
            activitysite = getIntent().getStringExtra("activitysite");
            activitysite = TextUtils.isEmpty(activitysite)?"":activitysite;
            activityname = getIntent().getStringExtra("activityname");
            activityname = TextUtils.isEmpty(activityname)?"":activityname;
            shiftplace = getIntent().getStringExtra("shiftplace");
            shiftplace = TextUtils.isEmpty(shiftplace)?"":shiftplace;
            contactnumber = getIntent().getStringExtra("contactnumber");
            contactnumber = TextUtils.isEmpty(contactnumber)?"":contactnumber;
            moveCarFrom = getIntent().getStringExtra("moveCarFrom");
            moveCarFrom = TextUtils.isEmpty(moveCarFrom)?"":moveCarFrom;
            personState = getIntent().getStringExtra("personState");
            personState = TextUtils.isEmpty(personState)?"":personState;
            timeState = getIntent().getStringExtra("timeState");
            timeState = TextUtils.isEmpty(timeState)?"":timeState;
            // Pre-fills the form from the extras. When the screen is opened without extras, every
            // field starts empty and the time views stay blank until a time is picked.
            tv_movecar_create_strtime.setText(starttime);
            tv_movecar_create_endtime.setText(endtime);
            edt_movecar_create_address.setText(activitysite);
            edt_movecar_create_name.setText(activityname);
            edt_movecar_create_toadd.setText(shiftplace);
            edt_movecar_create_phone.setText(contactnumber);
        }

        @Override
        protected void initListener() {
            // Builds the preview once from the current field contents, since the watchers below
            // only react to changes made after they are attached.
            setMsgText();
            tv_movecar_create_strtime.setOnClickListener(this);
            tv_movecar_create_endtime.setOnClickListener(this);
            iv_movecar_create_strtime.setOnClickListener(this);
            iv_movecar_create_endtime.setOnClickListener(this);
            btn_movecar_create_submit.setOnClickListener(this);
            tv_movecar_task_modify.setOnClickListener(this);
            // Only the site, destination and phone fields are watched because they are the only
            // inputs the preview text includes; edits to the event name or the times leave the
            // preview unchanged.
            edt_movecar_create_address.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    setMsgText();
                }
            });
            edt_movecar_create_toadd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    setMsgText();
                }
            });
            edt_movecar_create_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    setMsgText();
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //开始时间
                case R.id.iv_movecar_create_strtime:
                case R.id.tv_movecar_create_strtime:
                    // Hides the soft keyboard, which may still be up from one of the text fields,
                    // before the picker opens.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    // The picker starts at the shown value, or at TimeUtils.getCurrentDate() when
                    // the view is still empty. Either string must be in a form
                    // DateUtils.stringToDate can parse.
                    strStrTime = tv_movecar_create_strtime.getText().toString().trim();
                    if (TextUtils.isEmpty(strStrTime)){
                        strStrTime = TimeUtils.getCurrentDate();
                    }
                    showTimePicker(tv_movecar_create_strtime,"开始时间",strStrTime);
                    break;
                //结束时间
                case R.id.iv_movecar_create_endtime:
                case R.id.tv_movecar_create_endtime:
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    strEndTime = tv_movecar_create_endtime.getText().toString().trim();
                    if (TextUtils.isEmpty(strEndTime)){
                        strEndTime = TimeUtils.getCurrentDate();
                    }
                    showTimePicker(tv_movecar_create_endtime,"结束时间",strEndTime);
                    break;
                //提交按钮
                case R.id.btn_movecar_create_submit:
                    if (modifyType){//创建任务
                        // From the create entry this validates and creates a task; from the task
                        // list it opens MoveCarScanActivity for the task. With any other origin
                        // the tap does nothing.
                        if ("MoveCarCreate".equals(moveCarFrom)){
                            submitTaskCreate("createTask");
                        }else if ("MoveCarList".equals(moveCarFrom)){
                            IntentUtils.startAtyWithSingleParam(MoveCarCreateActivity.this,MoveCarScanActivity.class,"taskId",taskId);
                        }
                    }else {
                        // The origin is not checked here, because modifyType only becomes false
                        // through the modify button.
                        submitTaskCreate("modifyTask");
                    }
                    break;
                //编辑/删除按钮
                case R.id.tv_movecar_task_modify:
                    // The same button has two roles. The first tap unlocks the form and relabels
                    // the button as delete; every later tap asks to delete the task, until
                    // refreshModifyActivity resets modifyType.
                    if (modifyType){
                        modifyType=false;
                        tv_movecar_task_modify.setText("删除");
                        // The preview and the submit button are shown again even if onCreate hid
                        // the submit button because timeState was "0".
                        ll_movecar_create_msg.setVisibility(View.VISIBLE);
                        btn_movecar_create_submit.setVisibility(View.VISIBLE);
                        btn_movecar_create_submit.setText("修改任务");
                        tv_movecar_task_title.setText("修改任务");
                        // Restores what onCreate switched off. The listeners set in initListener
                        // stay attached, so the time views respond again at once.
                        iv_movecar_create_strtime.setClickable(true);
                        iv_movecar_create_endtime.setClickable(true);
                        tv_movecar_create_strtime.setClickable(true);
                        tv_movecar_create_endtime.setClickable(true);
                        edt_movecar_create_address.setFocusableInTouchMode(true);
                        edt_movecar_create_name.setFocusableInTouchMode(true);
                        edt_movecar_create_toadd.setFocusableInTouchMode(true);
                        edt_movecar_create_phone.setFocusableInTouchMode(true);
                    }else {
                        // Deletion only happens on confirm. The cancel listener is empty and
                        // leaves the screen in edit mode.
                        new DialogBuilder(this)
                                .title("请确认")
                                .message("是否删除任务？")
                                .cancelText("取消")
                                .sureText("确认")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ProxyUtils.getHttpProxy().deleteActivity(MoveCarCreateActivity.this,taskId);
                                    }
                                })
                                .setCancelOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .build()
                                .show();
                    }
                    break;
            }
        }

        /**
         * Rebuilds the message preview from scratch on each call. It resets the text with setText,
         * then appends plain segments alternating with HTML-styled ones for the site, destination
         * and phone.
         */
        private void setMsgText() {
            strAddress = edt_movecar_create_address.getText().toString().trim();
            strToadd = edt_movecar_create_toadd.getText().toString().trim();
            strPhone = edt_movecar_create_phone.getText().toString().trim();
            // An empty value becomes a run of non-breaking spaces, so its underlined slot in the
            // preview keeps a visible width instead of collapsing.
            if (TextUtils.isEmpty(strAddress)){
                strAddress = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
            }
            if (TextUtils.isEmpty(strToadd)){
                strToadd = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
            }
            if (TextUtils.isEmpty(strPhone)){
                strPhone = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
            }
            // setText first clears the previous preview, so the appends below do not pile up on
            // every keystroke.
            tv_movecar_create_msg.setText("【西安交警】陕");
            // A fixed underlined blank slot that no form field fills.
            tv_movecar_create_msg.append(Html.fromHtml("<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>"));
            tv_movecar_create_msg.append("车主您好，今日");
            // Each user value is wrapped in coloured, underlined HTML with two padding spaces on
            // each side, and Html.fromHtml turns it into styled text that append keeps.
            tv_movecar_create_msg.append(Html.fromHtml("<font color='#1343ff'><u>&nbsp;&nbsp;"+strAddress+"&nbsp;&nbsp;</u></font>"));
            tv_movecar_create_msg.append("有大型活动，西安交警正在清理场地，请您于15分钟内将车辆挪移。否则，车辆将被拖移至");
            tv_movecar_create_msg.append(Html.fromHtml("<font color='#1343ff'><u>&nbsp;&nbsp;"+strToadd+"&nbsp;&nbsp;</u></font>"));
            tv_movecar_create_msg.append("，咨询电话：");
            tv_movecar_create_msg.append(Html.fromHtml("<font color='#1343ff'><u>&nbsp;&nbsp;"+strPhone+"&nbsp;&nbsp;</u></font>"));
            tv_movecar_create_msg.append("，感谢配合！");
        }

        /**
         * Opens a year-month-day-hour-minute picker limited to the range from now to a fixed upper
         * bound, preselected at curtime. It writes the chosen value back into tv only when the
         * user confirms a time.
         */
        private void showTimePicker(final TextView tv, String title, String curtime) {
            // 设置可以选的时间范围
            startCalendar.setTime(new Date());
            // The lower bound was just reset to the current moment. Calendar months count from 0,
            // so 11 is the twelfth month, and set() leaves the time of day as it was when
            // endCalendar was created.
            endCalendar.set(2030, 11, 31);
            // Preselects the value passed in; stringToDate must succeed on curtime, because its
            // result goes straight into setTime.
            checkCalendar.setTime(DateUtils.stringToDate(curtime));

            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener()  {
                @Override
                public void onTimeSelect(Date date, View v) {// 选中事件回调
                    // tv is the view that opened the picker, so the start and end pickers each
                    // update only their own field.
                    tv.setText(DateUtils.getDateNoSecond(date));
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)// 年月日时分
                    .setTitleText(title)
                    .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                    .setDate(checkCalendar)//设置选择的时间
                    .setLabel("年", "月", "日", "时", "分", "")
                    .build();
            pvTime.show();
        }

        //挪车创建，编辑提交
        private void submitTaskCreate(final String taskType) {
            // Reads all six values fresh from the views rather than using the fields, which
            // setMsgText may have filled with placeholder spaces.
            strStrTime = tv_movecar_create_strtime.getText().toString().trim();
            strEndTime = tv_movecar_create_endtime.getText().toString().trim();
            strName = edt_movecar_create_name.getText().toString().trim();
            strAddress = edt_movecar_create_address.getText().toString().trim();
            strToadd = edt_movecar_create_toadd.getText().toString().trim();
            strPhone = edt_movecar_create_phone.getText().toString().trim();
            // Checks run in a fixed order: start, end, site, name, destination, phone, then time
            // order. They stop at the first problem with a single toast, so a form with several
            // gaps reports only the first one.
            if (TextUtils.isEmpty(strStrTime)){
                ToastUtils.custom("请选择活动开始时间");
                return;
            }else if (TextUtils.isEmpty(strEndTime)){
                ToastUtils.custom("请选择活动结束时间");
                return;
            }else if (TextUtils.isEmpty(strAddress)){
                ToastUtils.custom("请输入活动地点");
                return;
            }else if (TextUtils.isEmpty(strName)){
                ToastUtils.custom("请输入活动名称");
                return;
            }else if (TextUtils.isEmpty(strToadd)){
                ToastUtils.custom("请输入拖移地点");
                return;
            }else if (TextUtils.isEmpty(strPhone)){
                ToastUtils.custom("请输入群众咨询电话");
                return;
            }else if (TimeUtils.getCurrentDateForString(strStrTime)>=TimeUtils.getCurrentDateForString(strEndTime)){
                ToastUtils.custom("活动结束时间不能早于开始时间");
                return;
            }
            // Only the two known task types show a dialog; any other string passes validation and
            // then does nothing.
            if ("createTask".equals(taskType)){
                new DialogBuilder(this)
                        .title("请确认")
                        .message("是否创建任务？")
                        .cancelText("取消")
                        .sureText("确认")
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The create request carries the stored JYBH preference, or an
                                // empty string when it is absent, plus the values the fields hold
                                // at the moment of confirmation.
                                ProxyUtils.getHttpProxy().createActivity(MoveCarCreateActivity.this,PreferUtils.getString("JYBH",""),strStrTime,strEndTime,strAddress,strName,strToadd,strPhone);
                            }
                        })
                        .setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .build()
                        .show();
            }else if ("modifyTask".equals(taskType)){
                new DialogBuilder(this)
                        .title("请确认")
                        .message("是否修改任务？")
                        .cancelText("取消")
                        .sureText("确认")
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Editing sends taskId, the id this screen was opened with,
                                // together with the six form values.
                                ProxyUtils.getHttpProxy().modifyActivity(MoveCarCreateActivity.this,taskId,strStrTime,strEndTime,strAddress,strName,strToadd,strPhone);
                            }
                        })
                        .setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .build()
                        .show();
            }
        }

        @Override
        protected void showErrorMessage(Integer responseCode, String msg, String response) {
            // Errors are shown as a toast and leave the form and its mode as they were, so the
            // user can submit again.
            ToastUtils.custom(msg);
        }

        /**
         * After a successful create, the screen shows the response message and closes.
         */
        protected void refreshCreateActivity(InfoBean infoBean){
            ToastUtils.custom(infoBean.getMsg());
            MoveCarCreateActivity.this.finish();
        }

        protected void refreshModifyActivity(InfoBean infoBean){
            ToastUtils.custom(infoBean.getMsg());
            // Returns the form to the read-only view mode, and modifyType to true, before finish()
            // closes the screen.
            tv_movecar_create_strtime.setClickable(false);
            tv_movecar_create_endtime.setClickable(false);
            edt_movecar_create_address.setFocusableInTouchMode(false);
            edt_movecar_create_name.setFocusableInTouchMode(false);
            edt_movecar_create_toadd.setFocusableInTouchMode(false);
            edt_movecar_create_phone.setFocusableInTouchMode(false);
            btn_movecar_create_submit.setText("开始催挪");
            modifyType=true;
            tv_movecar_task_modify.setText("编辑");
            ll_movecar_create_msg.setVisibility(View.GONE);
            MoveCarCreateActivity.this.finish();
        }

        protected void refreshDeleteActivity(InfoBean infoBean){
            // The deleted task has nothing left to show, so the screen closes after the message.
            ToastUtils.custom(infoBean.getMsg());
            MoveCarCreateActivity.this.finish();
        }
    }
