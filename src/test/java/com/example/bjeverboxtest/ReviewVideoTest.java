package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.util.DateUtils;
import com.example.bjeverboxtest.activity.PersonCarVideoActivity;
import com.example.bjeverboxtest.activity.VideoIllegalReportActivity;
import com.example.bjeverboxtest.activity.VideoIllegalReportTodoActivity;
import com.example.bjeverboxtest.bean.VideoIllegalReportBean;
import com.example.bjeverboxtest.bean.VideoIlleaglResponseBean;
import com.example.bjeverboxtest.greendao.VideoIllegalReportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import appserver.ReviewApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Person/vehicle video review: the list and its lock, the review of one video, the saved violations' upload and delete. */
public class ReviewVideoTest extends AppTest {

    @Before
    public void signIn() {
        nextStarted(login("100001", "police01"));
    }

    /**
     * Looks up the server state anew on each call, so the assertions see changes made by the app's
     * requests.
     */
    private ReviewApi review() {
        return ReviewApi.of(server);
    }

    /** Clicks the button of the dialog now showing whose content is the given text. */
    private static void answer(String content, int button) {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.content) != null
                    && ((TextView) d.findViewById(R.id.content)).getText().toString().contains(content);
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void listByPlateLocksBeforeReviewAndRefusesAVideoHeldByAnother() {
        // Marking 9003 as locked by another officer before the list loads makes its row the one
        // that gets refused.
        review().videos.get("9003").addProperty("lockedBy", "100002");
        PersonCarVideoActivity list = start(PersonCarVideoActivity.class, new Intent());
        ExpandableListView elv = list.findViewById(R.id.elv_person_car_video);
        waitUntil(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        // A null convertView makes the adapter build a new view, so its texts can be read without
        // the ExpandableListView drawing anything.
        View group = adapter.getGroupView(0, false, null, elv);
        assertEquals("陕A88888", ((TextView) group.findViewById(R.id.tv_carvideo_group_name)).getText().toString());
        assertEquals("2例", ((TextView) group.findViewById(R.id.tv_carvideo_group_count)).getText().toString());

        // Clicking the video held by the other officer brings up a dialog instead of opening the
        // review screen.
        View held = adapter.getChildView(1, 0, false, null, elv);
        held.performClick();
        answer("该违法已被审核", R.id.button);

        View child = adapter.getChildView(0, 0, false, null, elv);
        // A video nobody holds shows the start-review label.
        assertEquals("开始审核", ((TextView) child.findViewById(R.id.video_status)).getText().toString());
        child.performClick();
        Intent next = nextStarted(list);
        assertEquals(VideoIllegalReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9001, ((VideoIlleaglResponseBean.VehicleVideoListBean) next.getSerializableExtra("video_info")).getId());
        // The click locks the video for the logged-in officer before the review screen starts.
        assertEquals("100001", review().videos.get("9001").get("lockedBy").getAsString());
        // The play-history record reaches the server asynchronously, so the test waits for it.
        waitUntil(() -> review().playHistory.size() == 1);
        assertEquals("9001", review().playHistory.get(0).get("videoId").getAsString());
    }

    /**
     * Builds only what the review screen reads from "video_info": the id, the report time in
     * seconds (milliseconds divided by 1000) and empty, non-null media URLs.
     */
    private static Intent videoIntent(long id) {
        VideoIlleaglResponseBean.VehicleVideoListBean video = new VideoIlleaglResponseBean.VehicleVideoListBean();
        video.setId(id);
        video.setRptDate(System.currentTimeMillis() / 1000);
        video.setRptVideoUrls("");
        video.setImg1Url("");
        return new Intent().putExtra("video_info", video);
    }

    @Test
    public void voidingAVideoEndsItsReviewAndBackFreesTheLock() {
        // The video is locked first, as it would be when opened from the list.
        review().videos.get("9001").addProperty("lockedBy", "100001");
        VideoIllegalReportActivity screen = start(VideoIllegalReportActivity.class, videoIntent(9001));
        click(screen, R.id.btn_cancel);
        answer("是否作废本条视频", R.id.btn_sure);
        waitUntil(screen::isFinishing);
        // Voiding leaves ilrStatus at 2 on the server.
        assertEquals(2, review().videos.get("9001").get("ilrStatus").getAsInt());

        review().videos.get("9003").addProperty("lockedBy", "100001");
        VideoIllegalReportActivity other = start(VideoIllegalReportActivity.class, videoIntent(9003));
        // Leaving with back and no review removes lockedBy from the server record.
        other.onBackPressed();
        waitUntil(other::isFinishing);
        assertTrue(!review().videos.get("9003").has("lockedBy"));
    }

    /**
     * Stores one violation in the local table. The three frames are real 4-byte files in the cache
     * dir whose last byte is the frame index, so their contents differ. File errors reach the
     * caller as IOException.
     */
    private static VideoIllegalReportBean saved(String videoId) throws IOException {
        VideoIllegalReportBean bean = new VideoIllegalReportBean();
        String now = DateUtils.longToStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        bean.setJYBH("100001");
        bean.setVideoId(videoId);
        bean.setHPHM("陕A88888");
        bean.setHPZL("02");
        bean.setZPLX("1");
        // WFXW holds a code and a label joined by "-"; the upload test expects only the code,
        // "1039", in the sent field.
        bean.setWFXW("1039-机动车违反禁止停车标志");
        bean.setRoadMessage("小寨东路");
        bean.setVideoUrl("");
        bean.setWFSJ1(now);
        bean.setWFSJ2(now);
        bean.setWFSJ3(now);
        String[] frames = new String[3];
        for (int i = 0; i < 3; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), videoId + "_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3, (byte) i});
            }
            frames[i] = f.getPath();
        }
        bean.setImg1Url(frames[0]);
        bean.setImg2Url(frames[1]);
        bean.setImg3Url(frames[2]);
        VideoIllegalReportUtils.insert(bean);
        return bean;
    }

    @Test
    public void savedViolationsAreUploaded() throws IOException {
        saved("9001");
        VideoIllegalReportTodoActivity todo = start(VideoIllegalReportTodoActivity.class, new Intent());
        click(todo, R.id.btn_one);
        // The confirmation is matched by the "1" in its content.
        answer("1", R.id.btn_sure);
        waitUntil(() -> review().videoUploads.size() == 1);
        assertEquals("陕A88888", review().videoUploads.get(0).get("hphm").getAsString());
        assertEquals("1039", review().videoUploads.get(0).get("wfxw").getAsString());
        // After a successful upload the local row is removed.
        waitUntil(() -> VideoIllegalReportUtils.queryAll().isEmpty());
    }

    @Test
    public void deletingSeveralSavedViolationsDeletesEachVideo() throws IOException {
        saved("9001");
        saved("9003");
        VideoIllegalReportTodoActivity todo = start(VideoIllegalReportTodoActivity.class, new Intent());
        click(todo, R.id.tv_edit);
        click(todo, R.id.btn_select_all);
        click(todo, R.id.btn_one);
        answer("删除", R.id.btn_sure);
        // Selecting all and deleting removes both saved videos from the server, while 9002, which
        // was never saved, stays.
        waitUntil(() -> !review().videos.containsKey("9001") && !review().videos.containsKey("9003"));
        assertTrue(review().videos.containsKey("9002"));
        waitUntil(() -> VideoIllegalReportUtils.queryAll().isEmpty());
    }

    @Test
    public void deletingOneChosenViolationKeepsTheOther() throws IOException {
        saved("9001");
        saved("9003");
        VideoIllegalReportTodoActivity todo = start(VideoIllegalReportTodoActivity.class, new Intent());
        click(todo, R.id.tv_edit);
        ListView rows = todo.findViewById(R.id.lv_illegal_todo);
        // The chosen id is read from the adapter, because the test does not fix the order of the
        // rows.
        String chosen = ((VideoIllegalReportBean) rows.getAdapter().getItem(0)).getVideoId();
        // Clicking the row's item_root in edit mode marks that one row.
        rows.getChildAt(0).findViewById(R.id.item_root).performClick();
        // Back and a second tap on edit come between choosing the row and deleting; the delete
        // must still remove only the chosen row's video.
        todo.onBackPressed();
        click(todo, R.id.tv_edit);
        click(todo, R.id.btn_one);
        answer("删除", R.id.btn_sure);
        waitUntil(() -> !review().videos.containsKey(chosen));
        assertTrue(review().videos.containsKey("9001".equals(chosen) ? "9003" : "9001"));
        // Waits for the table to shrink, then requires exactly one row left, so deleting too much
        // also fails.
        waitUntil(() -> VideoIllegalReportUtils.queryAll().size() < 2);
        assertEquals(1, VideoIllegalReportUtils.queryAll().size());
    }
}
