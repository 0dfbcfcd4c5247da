/*
 * Lists the current officer's traffic-violation videos, grouped by number plate, in an expandable
 * list, with an optional date filter. Each time the screen resumes it requests the list again with
 * no dates; the response handler refreshListVehicleVideo swaps in the new data, rebinds the
 * adapter and restores the expanded groups and the last tapped child from shared fields. Picking a
 * start date and then an end date sends the same request with that range. Tapping a video first
 * asks the server to lock it, and only a successful lock opens the review screen or the player.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.VideoIlleaglResponseBean;
import com.example.bjeverboxtest.http.VolleyUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.VolleyErrorResponse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Other classes find the officer number in preferences under "JYBH" and the device number under
 * "XH".
 */
public class PersonCarVideoActivity extends BaseActivity {
    private ExpandableListView elv_person_car_video;
    private TextView tv_car_video_shaixuan;
    private TextView emptyview_person_car_video_list;
    //请求列表数据List
    private List<VideoIlleaglResponseBean.DataBean> carVideoList = new ArrayList<>();
    //筛选中存储的开始时间和结束时间数据
    private String chooseStartDate = "", chooseEndDate = "";
    private PersonCarVideoAdapter mAdapter = new PersonCarVideoAdapter();
    /**
     * Maps a group position to whether that group is expanded, so the expand state survives a data
     * refresh; groups that were never toggled have no entry and are treated as collapsed.
     */
    private HashMap<Integer, Boolean> gxMap = new HashMap<>();
    private int scrollTop;
    private int scrollPos;
    /**
     * Group and child position of the last tapped video, saved before the lock request so that the
     * same child can be selected again when the list is reloaded on return.
     */
    private int positionX;
    private int positionY;
    private RelativeLayout layoutBtnFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_person_car_video);
    }

    @Override
    protected void findWidgets() {
        elv_person_car_video = findView(R.id.elv_person_car_video);
        tv_car_video_shaixuan = findView(R.id.tv_car_video_shaixuan);
        emptyview_person_car_video_list = findView(R.id.emptyview_person_car_video_list);
        // This frame opens the to-do list of pending video reports.
        layoutBtnFrame = (RelativeLayout) findViewById(R.id.layout_btn_frame);
    }

    @Override
    protected void initListener() {
        tv_car_video_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间筛选
                chooseStartTime();
            }
        });
    layoutBtnFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonCarVideoActivity.this, VideoIllegalReportTodoActivity.class);
                startActivity(intent);
            }
        });
        //used to get the ListView scroll pos and top
        elv_person_car_video.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Saves the first visible row and the pixel offset of its top edge each time the
                // scroll state changes; with no child views the offset falls back to 0.
                scrollPos = elv_person_car_video.getFirstVisiblePosition();
                View cellView = elv_person_car_video.getChildAt(0);
                scrollTop = cellView == null ? 0 : cellView.getTop();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        elv_person_car_video.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                gxMap.put(groupPosition, false);
            }
        });
        elv_person_car_video.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                gxMap.put(groupPosition, true);
            }
        });

    }

    protected void refreshSavePlayHistory(InfoBean infoBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and also on each return from the review or player screens, so the
        // list and review states are fetched again every time.
        initRequest();

    }

    private void initRequest() {
        // Empty start and end dates ask for the unfiltered list for the officer number saved in
        // preferences.
        ProxyUtils.getHttpProxy().listIllegalVideo(this, PreferUtils.getString("JYBH", ""), "", "");
    }

    protected void refreshListVehicleVideo(VideoIlleaglResponseBean videoIlleaglResponseBeans) {
        // Replaces the list reference rather than copying it; the adapter reads carVideoList
        // directly, so the new data shows once the adapter is set again below.
        carVideoList = videoIlleaglResponseBeans.getData();
        elv_person_car_video.setEmptyView(emptyview_person_car_video_list);
        // Setting the adapter again resets the list's expand state, which is why the loop that
        // follows reapplies it from gxMap.
        elv_person_car_video.setAdapter(mAdapter);
        // Each group is explicitly expanded or collapsed; a position with no entry in gxMap, or
        // with false, is collapsed.
        for (int i = 0, count = mAdapter.getGroupCount(); i < count; i++) {
            Boolean expanded = gxMap.get(i);
            if (expanded != null && expanded) {
                elv_person_car_video.expandGroup(i);
            } else {
                elv_person_car_video.collapseGroup(i);
            }
        }
        // The group bound is checked first, so getChildrenCount is never called for a missing
        // group. For example, with an empty result positionX 0 is not below a group count of 0 and
        // nothing is selected.
        if (positionX < mAdapter.getGroupCount() && positionY < mAdapter.getChildrenCount(positionX)) {
            elv_person_car_video.setSelectedChild(positionX, positionY, true);
        }

    }

    /**
     * First of two pickers: the chosen day becomes chooseStartDate and then the end-date picker
     * opens. Choices range from ten days ago up to today.
     */
    private void chooseStartTime() {
        //获取当前日期
        SimpleDateFormat farmat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is formatted as yyyy-MM-dd and split into year, month and day to build the
        // upper bound of the range.
        String nowData1 = farmat.format(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //起始时间
        Calendar calendar = Calendar.getInstance();
        //  前十天
        calendar.add(Calendar.DAY_OF_MONTH, -10);
        //起始日期返回格式为 yyyy-MM-dd
        String tenDay = farmat.format(calendar.getTime());
        String[] splitdata = nowData1.split("-");
        String[] startdata = tenDay.split("-");
        // Calendar months are zero-based, so a month field of "03" becomes Calendar month 2.
        // set(year, month, day) leaves the time of day at its current value.
        startDate.set(Integer.parseInt(startdata[0]), Integer.parseInt(startdata[1]) - 1, Integer.parseInt(startdata[2]));
        endDate.set(Integer.parseInt(splitdata[0]), Integer.parseInt(splitdata[1]) - 1, Integer.parseInt(splitdata[2]));
        //时间选择器
        TimePickerView pvCustomLunar = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                chooseStartDate = format.format(date);
                // The end picker opens only after a start date is chosen; closing the start picker
                // without choosing leaves the request unsent.
                chooseEndTime();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.white))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.white))//取消按钮文字颜色
                .setTextColorCenter(0xff278df4)
                .setTextColorOut(0xffa3a3a3)
                .setTitleBgColor(0xff278df4)
                .setBgColor(0xffffffff).setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomLunar.show();
    }

    /**
     * Second picker: its range runs from nine days ago up to today, one day shorter than the start
     * picker's range, and its only check is that range. Choosing a day sends the filtered request
     * right away.
     */
    private void chooseEndTime() {
        //获取当前日期
        SimpleDateFormat farmat = new SimpleDateFormat("yyyy-MM-dd");
        String nowData1 = farmat.format(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //结束时间
        Calendar calendar = Calendar.getInstance();
//            前九天
        calendar.add(Calendar.DAY_OF_MONTH, -9);
        String tenDay = farmat.format(calendar.getTime());

        //起始日期返回格式为 yyyy-MM-dd
        String[] dayat = nowData1.split("-");
        String[] startData2 = tenDay.split("-");
        startDate.set(Integer.parseInt(startData2[0]), Integer.parseInt(startData2[1]) - 1, Integer.parseInt(startData2[2]));
        endDate.set(Integer.parseInt(dayat[0]), Integer.parseInt(dayat[1]) - 1, Integer.parseInt(dayat[2]));
        //时间选择器
        TimePickerView pvCustomLunar = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                chooseEndDate = format.format(date);
                // Sends the range as two yyyy-MM-dd strings. The reply is expected to come back
                // through the same list refresh path as the unfiltered request.
                ProxyUtils.getHttpProxy().listIllegalVideo(PersonCarVideoActivity.this, PreferUtils.getString("JYBH", ""), chooseStartDate, chooseEndDate);
                // Both dates are cleared after sending, so the next filter starts from empty
                // values. A later onResume still asks for the unfiltered list.
                chooseStartDate = "";
                chooseEndDate = "";


            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择结束时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.white))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.white))//取消按钮文字颜色
                .setTextColorCenter(0xff278df4)
                .setTextColorOut(0xffa3a3a3)
                .setTitleBgColor(0xff278df4)
                .setBgColor(0xffffffff).setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomLunar.show();
    }

    /**
     * Reads straight from carVideoList. Each group is one number plate and its children are that
     * plate's videos.
     */
    class PersonCarVideoAdapter extends BaseExpandableListAdapter {
        GroupViewHolder groupViewHolder;
        ChildViewHolder childViewHolder;

        @Override
        public int getGroupCount() {
            // An empty response gives zero groups, and the empty view set in
            // refreshListVehicleVideo is shown instead.
            return carVideoList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Requires each group to carry a non-null video list; the same getter also feeds the
            // count label and the child rows.
            return carVideoList.get(groupPosition).getVehicleVideoList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return carVideoList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so a child id is only unique within its own group.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses a recycled row's holder from its tag, so findViewById runs only when a row is
            // first inflated.
            if (convertView == null) {
                convertView = View.inflate(PersonCarVideoActivity.this, R.layout.item_person_car_video_group, null);
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // load group items data
            groupViewHolder.tv_carvideo_group_name.setText(carVideoList.get(groupPosition).getNumberPlate());
            // The count label is the number of videos in the group followed by the unit character,
            // for example 3 videos show as "3例".
            groupViewHolder.tv_carvideo_group_count.setText(carVideoList.get(groupPosition).getVehicleVideoList().size() + "例");
            // load group item style
            if (isExpanded) {
                // The icon follows the isExpanded flag the list passes in, so it matches the state
                // restored from gxMap.
                groupViewHolder.iv_carvideo_group_icon.setImageResource(R.drawable.icon_zhifa_sanjiao_on);
            } else {
                groupViewHolder.iv_carvideo_group_icon.setImageResource(R.drawable.icon_zhifa_sanjiao_up);
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(PersonCarVideoActivity.this, R.layout.item_person_car_video_child, null);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            //加载图片，加载中显示占位图
            Glide.with(PersonCarVideoActivity.this)
                    .load(carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getImg1Url())
                    .placeholder(R.drawable.take_photo_bg)
                    .into(childViewHolder.iv_carvideo_child_img);
            // The report date comes in seconds and is multiplied by 1000L to give the milliseconds
            // that longToStr takes. The long literal makes the product a long, for example
            // 1500000000 seconds becomes 1500000000000 ms.
            childViewHolder.tv_carvideo_child_time.setText(DateUtils.longToStr(carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getRptDate() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            // A new listener is attached on each bind because recycled rows show different videos.
            // The listener captures the final positions rather than the shared holder field.
            childViewHolder.ll_carvideo_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the network call, so returning from the next screen selects
                    // this child again even if the lock fails.
                    positionX = groupPosition;
                    positionY = childPosition;

                    // Posts the officer number and video id to the lock endpoint; the reply's
                    // boolean "data" field says whether this officer now holds the video. The
                    // error callback does nothing, so a failed request leaves the screen
                    // unchanged.
                    VolleyUtils.getInstance(PersonCarVideoActivity.this).post("https://app.videoreview.example:19999/JYAppServerNew/apps/illegalVideoViolation/videoLock", getRequestMap(carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getId()), new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Stays false when the "data" field is missing or is not a
                                    // boolean, and that case is handled as a lock refusal.
                                    boolean isLock = false;
                                    try {
                                        isLock = response.getBoolean("data");
                                    } catch (Exception e) {
                                       Log.e("VideoLock",e.toString());
                                }
                                if (isLock) {
                                    //根据视频当前审核状态分别跳转至审核界面或视频查看界面
                                if (carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getIlrStatus() == 0) {
                                    // Status 0 (not yet reviewed) opens the review form and passes
                                    // the whole video item as a Serializable extra under
                                    // "video_info".
                                    Intent intent = new Intent(PersonCarVideoActivity.this, VideoIllegalReportActivity.class).putExtra("video_info", (Serializable) carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition));
                                    startActivity(intent);
                                } else {
                                    List<VideoIlleaglResponseBean.VehicleVideoListBean> vehicleVideoList = carVideoList.get(groupPosition).getVehicleVideoList();
                                    // Any other status opens the player with the report's video
                                    // URLs under "videoPath".
                                    IntentUtils.startAtyWithSingleParam(PersonCarVideoActivity.this, VideoStartActivity.class, "videoPath", vehicleVideoList.get(childPosition).getRptVideoUrls());
                                }
                                // Play history is recorded only after a successful lock, for both
                                // the review and the view branch, with the officer number, video
                                // id and device number.
                                ProxyUtils.getHttpProxy().savePlayHistory(PersonCarVideoActivity.this, PreferUtils.getString("JYBH", ""), String.valueOf(carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getId()), PreferUtils.getString("XH", ""));
                            }else {
                                    //未能锁定视频时提示该违法已被审核
                                    DialogUtils.showHandledByOtherDialog(PersonCarVideoActivity.this, "该违法已被审核", "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }
                            }
                        }, new VolleyErrorResponse() {
                            @Override
                            public void callBack() {

                            }
                        });
                    }
            });
            // Status 0 shows "开始审核" (start review), status 1 shows "点击查看" (tap to view), and any
            // other status hides the label. The view is still tappable in that last case and then
            // goes down the player branch.
            if (carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getIlrStatus() == 0) {
                childViewHolder.video_status.setVisibility(View.VISIBLE);
                childViewHolder.video_status.setText("开始审核");
            } else if (carVideoList.get(groupPosition).getVehicleVideoList().get(childPosition).getIlrStatus() == 1) {
                childViewHolder.video_status.setVisibility(View.VISIBLE);
                childViewHolder.video_status.setText("点击查看");
            } else {
                childViewHolder.video_status.setVisibility(View.GONE);
            }
            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public class GroupViewHolder {
            public View rootView;
            public TextView tv_carvideo_group_name;
            public TextView tv_carvideo_group_count;
            public ImageView iv_carvideo_group_icon;

            /**
             * Looks up the group row's name, count and arrow views once per inflated row.
             */
            public GroupViewHolder(View convertView) {
                this.rootView = convertView;
                this.tv_carvideo_group_name = (TextView) rootView.findViewById(R.id.tv_carvideo_group_name);
                this.tv_carvideo_group_count = (TextView) rootView.findViewById(R.id.tv_carvideo_group_count);
                this.iv_carvideo_group_icon = (ImageView) rootView.findViewById(R.id.iv_carvideo_group_icon);
            }

        }

        public class ChildViewHolder {
            public View rootView;
            public ImageView iv_carvideo_child_img;
            public TextView tv_carvideo_child_time;
            public LinearLayout ll_carvideo_child;
            public TextView video_status;

            /**
             * Looks up the thumbnail, time, clickable container and status label once per inflated
             * row.
             */
            public ChildViewHolder(View converView) {
                this.rootView = converView;
                this.iv_carvideo_child_img = (ImageView) rootView.findViewById(R.id.iv_carvideo_child_img);
                this.tv_carvideo_child_time = (TextView) rootView.findViewById(R.id.tv_carvideo_child_time);
                this.ll_carvideo_child = (LinearLayout) rootView.findViewById(R.id.ll_carvideo_child);
                this.video_status = (TextView) rootView.findViewById(R.id.video_status);
            }
        }
    }

    /**
     * Builds the form parameters for the lock request: the officer number from preferences under
     * "JYBH", and the video id as a decimal string.
     */
    private Map<String, String> getRequestMap(long id) {
        Map<String, String> map = new HashMap<>();
        map.put("JYBH", PreferUtils.getString("JYBH", ""));
        map.put("id", String.valueOf(id));
        return map;
    }


}
