/*
 * Walks through random-photo review against the record state that ReviewApi.of(server) holds: the
 * queue with its countdown and filter, the lock taken when a row is opened, refusing with a
 * reason, releasing the lock on leaving, and the history list with its date range, status filter
 * and detail. The helpers lay out each RecyclerView at a fixed size so its view holders exist,
 * then read every row as its TextViews joined by "|", and pick entries either from the latest
 * popup drop-down or from the reason list. signIn logs in before each test.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.activity.ExaminePhotoAtWillActivity;
import com.example.bjeverboxtest.activity.ExaminePhotoAtWillDetailActivity;
import com.example.bjeverboxtest.activity.ExamineRecordActivity;
import com.example.bjeverboxtest.activity.ExamineRecordDetailActivity;
import com.example.bjeverboxtest.activity.ImageViewNomalActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import appserver.ReviewApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Random-photo review: the queue with its countdown, the lock, the review, the history and its detail. */
public class ReviewPhotoTest extends AppTest {

    @Before
    public void signIn() {
        // Each test needs a signed-in officer; the intent the login starts is taken and dropped.
        nextStarted(login("100001", "police01"));
    }

    /** The texts of the list's rows (each row's TextViews joined by "|"), once it shows n rows. */
    private static List<String> rows(Activity activity, int listId, int n) {
        RecyclerView list = activity.findViewById(listId);
        // Waits for the exact count, so a call with the wrong n fails in waitUntil instead of
        // reading a partial list.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // Robolectric has no window to lay out the RecyclerView, so without this measure and
        // layout no holders are bound. With a height of 4000 px, every row that fits gets a
        // holder, and findViewHolderForAdapterPosition returns non-null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /**
     * Flattens a view tree depth-first. A TextView (including Button) gives its text, a ViewGroup
     * joins the non-empty texts of its children with "|", and any other view gives "". For
     * example, children "a", "" and a group holding "b" and "c" give "a|b|c".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = texts(group.getChildAt(i));
                if (!t.isEmpty()) {
                    // The bar goes only between non-empty parts, so there is never a leading bar
                    // or a doubled one.
                    s.append(s.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return s.toString();
    }

    /**
     * Works only after rows() or another layout has bound holders; otherwise
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the row of the open drop-down whose text is the given one. */
    private static void choose(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_root);
        // The popup's list is laid out by hand for the same reason as in rows(), so that
        // getChildAt sees its entries.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match is on the whole flattened text, so an entry with several TextViews must be
            // named in its "|"-joined form.
            if (texts(list.getChildAt(i)).equals(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void queueCountsDownFiltersAndLocksBeforeReview() {
        ExaminePhotoAtWillActivity queue = start(ExaminePhotoAtWillActivity.class, new Intent());
        List<String> rows = rows(queue, R.id.rv_record, 3);
        // The row ends with the violation text and a countdown. Minutes are fixed at 5x and
        // seconds may vary, so a few seconds passing between load and check still match.
        assertTrue(rows.get(0), rows.get(0).matches(".*\\|机动车违反禁止停车标志\\|17小时5\\d分\\d\\d秒"));
        // A record past its deadline shows the expired label in place of a countdown.
        assertTrue(rows.get(2), rows.get(2).endsWith("|已超时"));

        click(queue, R.id.tv_record_status);
        choose("机动车不按规定车道行驶");
        // After the filter is chosen, one row is expected.
        assertEquals(1, rows(queue, R.id.rv_record, 1).size());
        // Another officer holds this one.
        clickRow(queue, R.id.rv_record, 0);
        waitForToast("该记录已被其他民警审核");

        click(queue, R.id.tv_record_status);
        choose("全部违法");
        // Waits for the unfiltered three rows to come back and lays them out again, because
        // clickRow needs bound holders.
        rows(queue, R.id.rv_record, 3);
        clickRow(queue, R.id.rv_record, 0);
        Intent review = nextStarted(queue);
        assertEquals(ExaminePhotoAtWillDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("ssp001", review.getStringExtra("id"));
        // After the click, the server record's jszt is "1", before the review screen is even
        // opened; this is the lock the test name refers to.
        assertEquals("1", ReviewApi.of(server).photos.get("ssp001").get("jszt").getAsString());
    }

    @Test
    public void refusalNeedsAReasonAndShowsInHistory() {
        ExaminePhotoAtWillDetailActivity review = start(ExaminePhotoAtWillDetailActivity.class,
                new Intent().putExtra("id", "ssp001"));
        // The plate number appearing shows that the record has loaded, so the refusal acts on
        // loaded data.
        waitUntil(() -> "陕A12345".equals(((TextView) review.findViewById(R.id.tv_car_no)).getText().toString()));
        click(review, R.id.btn_refuse);
        // This overload picks from the activity's own reason list, not from a popup.
        choose(review, "无法确认车牌号码");
        waitUntil(review::isFinishing);
        // The refusal sets zt to "3" on the server and stores the chosen reason in shbtgyy.
        assertEquals("3", ReviewApi.of(server).photos.get("ssp001").get("zt").getAsString());
        assertEquals("无法确认车牌号码", ReviewApi.of(server).photos.get("ssp001").get("shbtgyy").getAsString());

        ExamineRecordActivity history = start(ExamineRecordActivity.class, new Intent());
        assertEquals(2, rows(history, R.id.rv_record, 2).size());
        click(history, R.id.tv_record_status);
        choose("审核未通过");
        // With the refused filter on, the first row's flattened text must contain the refused
        // label.
        assertTrue(rows(history, R.id.rv_record, 2).get(0).contains("审核未通过"));
        clickRow(history, R.id.rv_record, 0);
        assertEquals(ExamineRecordDetailActivity.class.getName(), nextStarted(history).getComponent().getClassName());
    }

    /**
     * Waits for exactly three reasons, lays the list out so its children exist, and clicks the
     * entry whose flattened text equals the given one; it fails with its own message if none
     * matches.
     */
    private static void choose(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.rv_reason);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no reason " + text);
    }

    @Test
    public void leavingWithoutReviewFreesTheLock() {
        // The record is marked as held before the screen opens, as if it had been taken from the
        // queue.
        ReviewApi.of(server).photos.get("ssp003").addProperty("jszt", "1");
        // The whole lifecycle runs through destroy with no review made; afterwards jszt is
        // expected back at "0".
        Robolectric.buildActivity(ExaminePhotoAtWillDetailActivity.class, new Intent().putExtra("id", "ssp003"))
                .setup().pause().stop().destroy();
        waitUntil(() -> "0".equals(ReviewApi.of(server).photos.get("ssp003").get("jszt").getAsString()));
    }

    @Test
    public void historyRefusesDatesOutOfOrder() {
        ExamineRecordActivity history = start(ExamineRecordActivity.class, new Intent());
        // Waiting for the loaded row keeps the date picker from opening before the first query has
        // finished.
        rows(history, R.id.rv_record, 1);
        // title_right opens the first date dialog; each pickDate confirms one dialog.
        history.findViewById(R.id.title_right).performClick();
        Calendar today = Calendar.getInstance();
        // The first date confirmed is today and the second is yesterday, so the range is out of
        // order and the screen refuses it with the toast below.
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        today.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        waitForToast("开始时间不能晚于结束时间");
    }

    @Test
    public void historyListsEachRecordOnceAfterADateRange() {
        ExamineRecordActivity history = start(ExamineRecordActivity.class, new Intent());
        rows(history, R.id.rv_record, 1);
        RecyclerView list = history.findViewById(R.id.rv_record);
        // The adapter is kept by identity: the date query installs a new one, and that change is
        // the signal that it has run.
        RecyclerView.Adapter<?> unfiltered = list.getAdapter();
        history.findViewById(R.id.title_right).performClick();
        Calendar day = Calendar.getInstance();
        // The range runs from three days ago to today, so it covers the record shown before.
        day.add(Calendar.DAY_OF_MONTH, -3);
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        day = Calendar.getInstance();
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        waitUntil(() -> list.getAdapter() != unfiltered);
        click(history, R.id.tv_record_status);
        choose("全部");
        // After the "全部" filter, one row means the record was not listed twice when the range and
        // the filter were combined.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Confirms the latest dialog, which must be a DatePickerDialog or the cast fails. month is
     * 0-based, as Calendar gives it.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, such as opening the next dialog
        // or starting the query, before the test moves on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void historyDetailShowsTheRefusalAndOpensThePicture() {
        ExamineRecordDetailActivity detail = start(ExamineRecordDetailActivity.class, new Intent().putExtra("id", "ssp004"));
        TextView result = detail.findViewById(R.id.tv_result);
        // The result text appearing shows that the detail has loaded; the checks that follow
        // depend on it.
        waitUntil(() -> "审核未通过".equals(result.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_reason_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_record_info).getVisibility());
        assertEquals("照片不清晰", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals("100001", ((TextView) detail.findViewById(R.id.tv_police_id)).getText().toString());

        click(detail, R.id.iv_report_01);
        Intent picture = nextStarted(detail);
        assertEquals(ImageViewNomalActivity.class.getName(), picture.getComponent().getClassName());
        // The image URL is the server's base URL followed by the file path of the record's first
        // photo.
        assertEquals(server.url() + "/files/ssp004_1.jpg", picture.getStringExtra("image_url"));
        ImageViewNomalActivity viewer = start(ImageViewNomalActivity.class, picture);
        click(viewer, R.id.imageView);
        // Tapping the image closes the viewer.
        assertTrue(viewer.isFinishing());
        // The JYBH preference holds the officer number used in signIn.
        assertEquals("100001", PreferUtils.getString("JYBH", ""));
    }
}
