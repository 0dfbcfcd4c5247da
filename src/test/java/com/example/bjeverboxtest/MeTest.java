/*
 * Covers the Me tab's screens: gesture lock, real-name certification, settings and logout,
 * profile, phone number, walking rank, points and the enforcement calendar. Most tests call signIn
 * first so the app holds 100001's session, then start the screen under test directly. Tests also
 * read or seed server.store() to check what reached the server or to change what it returns. The
 * draw helper and the calendar test lay views out at fixed sizes so that touch events can land on
 * real coordinates.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.ShareActivity;
import com.example.bjeverboxtest.activity.AboutUsActivity;
import com.example.bjeverboxtest.activity.CertifiedChooseActivity;
import com.example.bjeverboxtest.activity.GestureEditActivity;
import com.example.bjeverboxtest.activity.GestureSettingActivity;
import com.example.bjeverboxtest.activity.GestureVerifyActivity;
import com.example.bjeverboxtest.activity.LoginActivity;
import com.example.bjeverboxtest.activity.MyInfoActivity;
import com.example.bjeverboxtest.activity.PersonalSettingActivity;
import com.example.bjeverboxtest.activity.PhoneNoChangeActivity;
import com.example.bjeverboxtest.activity.ScoreActivity;
import com.example.bjeverboxtest.activity.ScoreDetailActivity;
import com.example.bjeverboxtest.activity.UserWalkActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.activity.ZhiFaCalendarActivity;
import com.example.bjeverboxtest.activity.ZhifaTJActivity_01;
import com.example.bjeverboxtest.fragment.PersonCenterFragment;
import com.ralrazo.component.MonthView;
import com.ralrazo.entity.CalendarInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** The Me tab: gesture lock, certification, settings, phone, points. */
public class MeTest extends AppTest {

    /** Logs in as 100001 the way the launcher does, so the app holds its session. */
    private static void signIn() {
        // Only the side effect matters: logging in stores the session, and the started intent is
        // dropped.
        nextStarted(login("100001", "police01"));
    }

    /** Draws the gesture (points 1-9) on the screen's 3×3 lock with one finger. */
    private static void draw(Activity activity, String code) {
        ViewGroup container = activity.findViewById(R.id.gesture_container);
        // A fixed 900×900 layout gives each lock point real bounds for the touches to aim at.
        container.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 900, 900);
        // Child 0 holds the nine points in order; child 1 takes the touch events.
        ViewGroup grid = (ViewGroup) container.getChildAt(0);
        View line = container.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < code.length(); i++) {
            // Maps '1'..'9' to children 0..8, so in "14789" the '4' becomes child 3.
            View p = grid.getChildAt(code.charAt(i) - '1');
            // The first point is pressed and every later one is moved onto, each at its centre,
            // and all events share one timestamp.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.getLeft() + p.getWidth() / 2f, p.getTop() + p.getHeight() / 2f, 0));
        }
        // UP ends the stroke, and the pattern is judged at that point.
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the work the lock posts, so the tip text and any server call are reached.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingAGestureStoresItOnTheServer() {
        signIn();
        GestureEditActivity edit = start(GestureEditActivity.class, new Intent());
        // The sequence is: 3 points (too few), a first entry, a mismatched second entry, a reset,
        // then the same 5 points twice.
        draw(edit, "123");
        assertEquals("最少连接4个点, 请重新输入", text(edit, R.id.text_tip));
        draw(edit, "1235");
        assertEquals("请再输入一次", text(edit, R.id.text_tip));
        draw(edit, "1236");
        assertEquals("与上一次绘制不一致，请重新绘制", text(edit, R.id.text_tip));
        click(edit, R.id.text_reset);
        draw(edit, "14789");
        draw(edit, "14789");
        waitForToast("修改成功");
        // The MD5 of the pattern ends up in three places: the server account's SSMM,
        // PARAM_INTENT_CODE and sgesture/savegesture.
        assertEquals(MD5Util.MD5Encode("14789"), server.store().accounts.get("100001").get("SSMM").getAsString());
        assertEquals(MD5Util.MD5Encode("14789"), PreferUtils.getString("PARAM_INTENT_CODE", ""));
        assertEquals(MD5Util.MD5Encode("14789"), new ShareUtils(edit, "sgesture").getString("savegesture"));
        assertEquals(MainActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
    }

    @Test
    public void resetAsksForTheOldGestureFirst() {
        signIn();
        // Verification compares the drawn pattern against this server-side MD5 of "2589".
        server.store().accounts.get("100001").addProperty("SSMM", MD5Util.MD5Encode("2589"));
        GestureSettingActivity setting = start(GestureSettingActivity.class, new Intent());
        // Clicking the set row turns opengesture on.
        click(setting, R.id.rel_set_gesture);
        assertEquals("Y", new ShareUtils(setting, "gesture").getString("opengesture"));
        click(setting, R.id.rel_reset_gesture);
        GestureVerifyActivity verify = start(GestureVerifyActivity.class, nextStarted(setting));
        draw(verify, "1235");
        waitForToast("手势密码错误");
        draw(verify, "2589");
        waitForToast("密码正确");
        Intent next = nextStarted(verify);
        assertEquals(GestureEditActivity.class.getName(), next.getComponent().getClassName());
        // isBack arrives as the string "true", not as a boolean extra.
        assertEquals("true", next.getStringExtra("isBack"));
    }

    @Test
    public void forgottenGestureLogsOut() {
        signIn();
        GestureVerifyActivity verify = start(GestureVerifyActivity.class, new Intent());
        click(verify, R.id.text_forget_gesture);
        // Finishing the screen is the signal that logout has completed.
        waitUntil(verify::isFinishing);
        assertFalse(server.store().sessions.containsKey("100001"));
        // The stored police number is gone, and setgesture goes back to "Y".
        assertEquals(null, new ShareUtils(verify, "DATA_POSITION").getString("JYBH"));
        assertEquals("Y", new ShareUtils(verify, "gesture").getString("setgesture"));
    }

    @Test
    public void certificationIsRefusedByBothServices() {
        signIn();
        // A value of "f" marks the officer as not yet certified.
        PreferUtils.put("nameAuthentication", "f");
        CertifiedChooseActivity choose = start(CertifiedChooseActivity.class,
                new Intent().putExtra("fromActivity", "HomeFragment"));
        click(choose, R.id.tv_alipay_btn);
        waitForToast("授权失败");
        click(choose, R.id.tv_tencent_btn);
        waitForToast("认证失败");
        // After both refusals the flag is unchanged and the screen stays open.
        assertEquals("f", PreferUtils.getString("nameAuthentication", ""));
        assertFalse(choose.isFinishing());
    }

    @Test
    public void settingsLogOut() {
        signIn();
        PersonalSettingActivity setting = start(PersonalSettingActivity.class, new Intent());
        click(setting, R.id.tv_logout_btn);
        // Confirms the logout dialog through its tv_true button.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_true).performClick();
        Intent next = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is opened with isResult "Y".
        assertEquals("Y", next.getStringExtra("isResult"));
        assertFalse(server.store().sessions.containsKey("100001"));
        assertEquals("Y", new ShareUtils(setting, "gesture").getString("setgesture"));

        // The settings screen still answers after logout, and About shows version 1.0.0.
        click(setting, R.id.ll_about_us);
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(setting));
        assertEquals("1.0.0", text(about, R.id.tv_version));
    }

    @Test
    public void newAvatarIsUploaded() throws Exception {
        signIn();
        MyInfoActivity info = start(MyInfoActivity.class, new Intent());
        // The phone number shown comes from the server account.
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.show_phone).findViewById(R.id.value)).getText().toString());
        click(info, R.id.cv_header);
        // The album button opens the system picker with ACTION_PICK for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        ShadowActivity shadow = shadowOf(info);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(info.getCacheDir(), "picked.jpeg");
        File cropped = new File(Environment.getExternalStorageDirectory(), "xian_police_image/cropImage.jpeg");
        // Each file gets a real 200×200 JPEG: the picked one goes back through the pick result's
        // URI, and the cropped one sits at the external path where the app expects the crop.
        for (File f : new File[]{picked, cropped}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop result carries an empty intent.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitUntil(() -> !PreferUtils.getString("TXURL", "").isEmpty());
        String url = server.store().accounts.get("100001").get("TXURL").getAsString();
        assertEquals(url, PreferUtils.getString("TXURL", ""));
        // The server stores files by the URL's last segment, so ".../abc.jpeg" is looked up as
        // "abc.jpeg".
        assertTrue(server.store().files.get(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void walkingDistanceAndItsRank() {
        signIn();
        server.store().accounts.get("100001").addProperty("GPSLC", "12.345");
        server.store().accounts.get("100002").addProperty("GPSLC", "20");
        UserWalkActivity walk = start(UserWalkActivity.class, new Intent());
        waitUntil(() -> !text(walk, R.id.textView4).isEmpty());
        // 12.345 is shown as "12.3", and with 100002 at 20 the rank reads "50%".
        assertEquals("12.3", text(walk, R.id.textView4));
        assertEquals("50%", text(walk, R.id.textView15));
        click(walk, R.id.backButton2);
        assertTrue(walk.isFinishing());

        // The older Me tab saves today's steps and shows their rank.
        server.store().accounts.get("100002").addProperty("BS", "8000");
        // Today's steps are 5000 against 100002's 8000, so the expected rank is 2.
        PreferUtils.put("stepSum", 5000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously inside a bare host activity.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonCenterFragment()).commitNow();
        // The test waits for both the rank and the upload of BS, since the two arrive separately.
        waitUntil(() -> "2".equals(text(host, R.id.tv_personcenter_rank)) && server.store().accounts.get("100001").has("BS"));
        assertEquals("5000", server.store().accounts.get("100001").get("BS").getAsString());
    }

    @Test
    public void scoreHistoryShowsEachDayAndItsTypes() {
        signIn();
        ScoreDetailActivity detail = start(ScoreDetailActivity.class, new Intent());
        RecyclerView days = detail.findViewById(R.id.rv_score_day);
        RecyclerView types = detail.findViewById(R.id.rv_score_detail);
        // The server's history yields 4 days and 3 types, and the type list gets its adapter later
        // than the day list.
        waitUntil(() -> days.getAdapter().getItemCount() == 4 && types.getAdapter() != null
                && types.getAdapter().getItemCount() == 3);
    }

    @Test
    public void webPageSharesItsLink() {
        WeiChartActivity web = start(WeiChartActivity.class, new Intent().putExtra("url", "http://app.example/html/1.html?a=1")
                .putExtra("tv_title_name", "新闻"));
        click(web, R.id.iv_chart_title_more);
        Intent share = nextStarted(web);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The page's own query is dropped and share=0 is appended, so "?a=1" becomes "?share=0".
        assertEquals("http://app.example/html/1.html?share=0", share.getStringExtra("shareUrl"));
        assertEquals("新闻", share.getStringExtra("shareTitle"));
    }

    @Test
    public void changingThePhoneNeedsTheCodeSentToIt() {
        signIn();
        PhoneNoChangeActivity change = start(PhoneNoChangeActivity.class,
                new Intent().putExtra("PHONE", "13800000001"));
        // A 7-digit number is refused locally, before any request is sent.
        type(change, R.id.et_phone_no, "1380000");
        click(change, R.id.tv_verify_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_phone_no, "13912345678");
        click(change, R.id.tv_verify_code);
        waitForToast("发送验证码成功");
        // The server stores the code it sent under "police number/phone".
        String code = server.store().verifyCodes.get("100001/13912345678");
        // Picks a wrong code that is sure to differ from the real one.
        type(change, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(change.findViewById(R.id.tv_change).isEnabled());
        click(change, R.id.tv_change);
        waitForToast("验证码错误");
        type(change, R.id.et_verify_code, code);
        click(change, R.id.tv_change);
        // Finishing the screen marks success, and the new number is then checked on both sides.
        waitUntil(change::isFinishing);
        assertEquals("13912345678", PreferUtils.getString("PHONE", ""));
        assertEquals("13912345678", server.store().accounts.get("100001").get("PHONE").getAsString());
    }

    @Test
    public void readingAPageFor15SecondsEarnsAPoint() {
        signIn();
        ScoreActivity score = start(ScoreActivity.class, new Intent());
        // Both values must be loaded before they are read.
        waitUntil(() -> !text(score, R.id.tv_score).isEmpty() && text(score, R.id.tvCumulativePoints).endsWith("积分"));
        assertEquals("356", text(score, R.id.tv_score));
        assertEquals("二星", text(score, R.id.tvStatName));
        assertEquals("4.0积分", text(score, R.id.tvCumulativePoints));

        start(WeiChartActivity.class, new Intent().putExtra("url", server.url() + "/files/none")
                .putExtra("tv_title_name", "新闻"));
        // Moves the main looper's clock 16 seconds, past the 15-second reading time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The point is saved in the background: open the screen again until it shows.
        for (int i = 0; ; i++) {
            ScoreActivity again = start(ScoreActivity.class, new Intent());
            waitUntil(() -> !text(again, R.id.tv_score).isEmpty() && text(again, R.id.tvCumulativePoints).endsWith("积分"));
            if ("5.0积分".equals(text(again, R.id.tvCumulativePoints))) {
                assertEquals("357", text(again, R.id.tv_score));
                break;
            }
            assertTrue(i < 100);
        }
    }

    @Test
    public void calendarShowsDailyCountsAndADayOpensItsStatistics() throws Exception {
        signIn();
        ZhiFaCalendarActivity calendar = start(ZhiFaCalendarActivity.class, new Intent());
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_dialog_firstillegal) != null)
                .findFirst().get().findViewById(R.id.tv_dialog_firstillegal).performClick();
        ViewGroup view = calendar.findViewById(R.id.gv_zhifa_calendar);
        // A fixed width of 700 makes each of the 7 columns 100 px wide, and the height is left to
        // the content.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 700, view.getMeasuredHeight());
        // Child 2 of the calendar is the month grid.
        MonthView month = (MonthView) view.getChildAt(2);
        // calendarInfos is private, so it is read through reflection.
        Field infos = MonthView.class.getDeclaredField("calendarInfos");
        infos.setAccessible(true);
        LocalDate today = LocalDate.now();
        // The server holds two records of today.
        waitUntil(() -> {
            try {
                List<?> list = (List<?>) infos.get(month);
                return list != null && list.stream().anyMatch(i -> ((CalendarInfo) i).day == today.getDayOfMonth()
                        && "2 例".equals(((CalendarInfo) i).des));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        // getValue runs from Monday=1 to Sunday=7, so % 7 puts Sunday first; a month starting on
        // Wednesday gives 3.
        int offset = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        // With offset 3, the 10th falls in cell 12.
        int cell = offset + today.getDayOfMonth() - 1;
        // Rows are rounded up: offset 3 plus 31 days gives (34 + 6) / 7 = 5.
        int rows = (offset + today.lengthOfMonth() + 6) / 7;
        // Cell 12 sits in column 5, giving x = 550, and in row 1, giving y = 1.5 × height / 5.
        float x = (cell % 7 + 0.5f) * 100;
        float y = (cell / 7 + 0.5f) * month.getHeight() / rows;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = nextStarted(calendar);
        assertEquals(ZhifaTJActivity_01.class.getName(), next.getComponent().getClassName());
        // The chosen day arrives in ISO form, such as "2024-05-10".
        assertEquals(today.toString(), next.getStringExtra("chooseStartDate"));
    }
}
