/*
 * Covers move-car history, non-motor gathering, submission and warning counts, enforcement
 * statistics, the hotline dial, the past-violations web page and the courier pick, each running
 * real activities under Robolectric against the fake server. Most tests log in, start a screen,
 * act through AppTest helpers and wait until the screen or server.fieldWork (comparisons, faces,
 * entries) shows the result. The static shows helpers, which FieldWorkDialogTest also uses, search
 * a view tree for a visible TextView with exact text. openSubmit and fill prepare the submit
 * screen with photo files, a location and the usual choices, so each submission test varies only
 * the ID card and the options. The Constant and BaseConstant statics carry photo paths and
 * comparison results into the screens.
 */
package com.example.bjeverboxtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.TimelineFragmentAdapter;
import com.example.bjeverboxtest.constant.Constant;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Move-car history, non-motor gathering and warning, enforcement statistics. */
public class FieldWorkTest extends AppTest {

    /**
     * Same login as in FieldWorkDialogTest: account 100001, whose number appears later in the
     * comparisons, the statistics and the web page url.
     */
    private void loggedIn() {
        nextStarted(login("100001", "police01"));
    }

    /** True when a shown TextView under the view holds the text. */
    static boolean shows(View view, String text) {
        // Depth-first search. A TextView matches only if it is shown, meaning it and all its
        // ancestors are visible and attached, and its text equals the string exactly, so a
        // substring never matches. contentEquals compares against any CharSequence, including
        // styled text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        // Starts from the activity window's decor view, so dialogs in their own windows are not
        // searched; tests pass a dialog's decor view directly for those.
        return shows(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void historyListsEndedTasksAndTheCarsUrged() {
        loggedIn();
        MoveCarHistoryActivity history = start(MoveCarHistoryActivity.class, new Intent());
        // Only the ended task shows in history, with one urged car, and the running task must not
        // appear.
        waitUntil(() -> shows(history, "灯会"));
        assertTrue(shows(history, "1辆"));
        assertTrue(!shows(history, "城墙马拉松"));
        android.widget.ListView list = history.findViewById(R.id.xlv_move_car_history_list);
        // Clicks every position whose item is not null, skipping the others; the first intent
        // started must be for task 2.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) != null) {
                list.performItemClick(null, i, i);
            }
        }
        Intent intent = nextStarted(history);
        assertEquals("2", intent.getStringExtra("taskId"));
        MoveCarHistoryDetailActivity detail = start(MoveCarHistoryDetailActivity.class, intent);
        waitUntil(() -> shows(detail, "陕A12345"));
        assertTrue(shows(detail, "大唐芙蓉园"));
    }

    @Test
    public void gatheringTakesFaceThenVehicleAndComparesTheFace() throws Exception {
        loggedIn();
        NonMotorGatherActivity gather = start(NonMotorGatherActivity.class, new Intent());
        // The warning opens once after login.
        assertEquals(NonMotorWarningActivity.class.getName(), nextStarted(gather).getComponent().getClassName());
        // Finds the agreement dialog by its confirm view among all shown dialogs, keeping the last
        // match. Confirming is refused with a toast until the checkbox is ticked, and after that
        // the dialog closes.
        Dialog agreement = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            agreement = d.findViewById(R.id.tv_dialog_firstillegal_right) != null ? d : agreement;
        }
        agreement.findViewById(R.id.tv_dialog_firstillegal_right).performClick();
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        agreement.findViewById(R.id.cb_illegal_discern).performClick();
        agreement.findViewById(R.id.tv_dialog_firstillegal_right).performClick();
        assertTrue(!agreement.isShowing());

        // The first take-photo press starts the face step: the prompt changes, and once the
        // comparison returns, Constant.NonMotorUUID is filled and the server has logged one
        // comparison by 100001.
        click(gather, R.id.btn_rxcj_take_photo);
        assertEquals("请进行人车照片采集", ((TextView) gather.findViewById(R.id.tv_rxcj_take_text)).getText().toString());
        waitUntil(() -> !Constant.NonMotorUUID.isEmpty());
        assertEquals(1, server.fieldWork.comparisons.size());
        assertEquals("100001", server.fieldWork.comparisons.get(0).get("jybh").getAsString());

        // The second press covers the vehicle photo, after which the put-in button shows and opens
        // the submit screen.
        click(gather, R.id.btn_rxcj_take_photo);
        assertEquals(View.VISIBLE, gather.findViewById(R.id.rxcj_btn_putin).getVisibility());
        click(gather, R.id.rxcj_btn_putin);
        Intent next = nextStarted(gather);
        assertEquals(NonMotorSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The blank test photo resembles no face held, so the comparison counts as failed.
        assertEquals("1", next.getStringExtra("isRequestFail"));

        // Entered, this person is a third face held; a photo of 赵小军 then offers him alone, and he is entered.
        Constant.mainLocationAddress = "小寨十字";
        NonMotorSubmitActivity first = start(NonMotorSubmitActivity.class, next);
        type(first, R.id.et_face_submit_name, "赵六");
        type(first, R.id.et_face_submit_number, "11010519491231002X");
        click(fill(first, true), R.id.tv_face_submit_conmit);
        waitUntil(() -> server.fieldWork.faces.size() == 3);
        // rxcj_btn_del clears the gathered photos. A file with fixed bytes is then set as the face
        // photo, and itemPhoto is called directly so the comparison runs on it and fills
        // Constant.nonMotorCompareList.
        click(gather, R.id.rxcj_btn_del);
        File face = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zhao.jpg");
        Files.write(face.toPath(), "face-1".getBytes());
        BaseConstant.oncePhotoPath = face.getPath();
        gather.itemPhoto();
        waitUntil(() -> !Constant.nonMotorCompareList.isEmpty());
        click(gather, R.id.btn_rxcj_take_photo);
        click(gather, R.id.rxcj_btn_putin);
        NonMotorSubmitActivity submit = start(NonMotorSubmitActivity.class, nextStarted(gather));
        // Only one candidate is offered, so the second comparison slot is hidden. Picking the
        // first and submitting adds the second entry, whose ID card comes from the matched person,
        // since none is typed on this screen.
        assertEquals(View.GONE, submit.findViewById(R.id.tv_nonmotor_compare2).getVisibility());
        click(submit, R.id.iv_nonmotor_compare1);
        click(fill(submit, true), R.id.tv_face_submit_conmit);
        waitUntil(() -> server.fieldWork.entries.size() == 2);
        assertEquals("610113199001011230", server.fieldWork.entries.get(1).get("credNum").getAsString());
    }

    private NonMotorSubmitActivity openSubmit() throws Exception {
        // Defaults to no courier.
        return openSubmit(true);
    }

    /**
     * Writes two small photo files to the app's files directory, points the face and vehicle path
     * statics at them, sets the location and opens the submit screen with isRequestFail "1", the
     * value the gather screen sends after a failed comparison; it then types a name and applies
     * fill.
     */
    private NonMotorSubmitActivity openSubmit(boolean noCourier) throws Exception {
        loggedIn();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File face = new File(dir, "face.jpg");
        File car = new File(dir, "car.jpg");
        Files.write(face.toPath(), new byte[] {1, 2, 3});
        Files.write(car.toPath(), new byte[] {4, 5, 6});
        BaseConstant.oncePhotoPath = face.getPath();
        BaseConstant.NonMotorPhotoPath = car.getPath();
        Constant.mainLocationAddress = "小寨十字";
        NonMotorSubmitActivity submit = start(NonMotorSubmitActivity.class, new Intent().putExtra("isRequestFail", "1"));
        type(submit, R.id.et_face_submit_name, "赵六");
        return fill(submit, noCourier);
    }

    /** Picks the violation, courier (none when noCourier), no impound and a warning. */
    private static NonMotorSubmitActivity fill(NonMotorSubmitActivity submit, boolean noCourier) {
        // Typed exactly as the text later appears in the entry's illegalAct and in the result
        // screen's count row.
        type(submit, R.id.edt_face_submit_content, "2004：非机动车逆向行驶的");
        click(submit, R.id.btn_face_submit_right);
        if (noCourier) {
            // tv_no_kd is clicked only when no courier is wanted; otherwise the caller picks one
            // from the popup.
            click(submit, R.id.tv_no_kd);
        }
        click(submit, R.id.tv_bkc);
        click(submit, R.id.tv_jg);
        return submit;
    }

    @Test
    public void submittedViolationIsEnteredAndTheSecondShowsThePast() throws Exception {
        NonMotorSubmitActivity submit = openSubmit();
        type(submit, R.id.et_face_submit_number, "11010519491231002X");
        // tv_kc switches to impound, overriding fill's no-impound choice, and the place typed in
        // edt_kcdd is stored as kctcc.
        click(submit, R.id.tv_kc);
        type(submit, R.id.edt_kcdd, "小寨停车场");
        click(submit, R.id.tv_face_submit_conmit);
        // For a first-time person, the dialog text reports that no similar person was found and
        // the person was entered.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未发现相似人员，已将其录入系统"));
        JsonObject entry = server.fieldWork.entries.get(0);
        assertEquals("11010519491231002X", entry.get("credNum").getAsString());
        assertEquals("2004：非机动车逆向行驶的", entry.get("illegalAct").getAsString());
        assertEquals("小寨十字", entry.get("illegalAddress").getAsString());
        assertEquals("小寨停车场", entry.get("kctcc").getAsString());

        // The second openSubmit logs in again and rewrites the photos. With the same ID card the
        // submit opens the result screen, which lists the earlier violation once, and the server
        // still stores the new entry, making two.
        NonMotorSubmitActivity again = openSubmit();
        type(again, R.id.et_face_submit_number, "11010519491231002X");
        click(again, R.id.tv_face_submit_conmit);
        Intent result = nextStarted(again);
        assertEquals(NonMotorResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, server.fieldWork.entries.size());
        NonMotorResultActivity shown = start(NonMotorResultActivity.class, result);
        waitUntil(() -> shows(shown, "2004：非机动车逆向行驶的    1次"));
        assertTrue(shows(shown, "NO.1") && shows(shown, "赵六"));
    }

    @Test
    public void aCorrectedIdCardIsTheOneSubmitted() throws Exception {
        NonMotorSubmitActivity submit = openSubmit();
        // The second number typed replaces the first, so only it reaches the server.
        type(submit, R.id.et_face_submit_number, "610113199001011230");
        type(submit, R.id.et_face_submit_number, "11010519491231002X");
        click(submit, R.id.tv_face_submit_conmit);
        waitUntil(() -> server.fieldWork.entries.size() == 1);
        assertEquals("11010519491231002X", server.fieldWork.entries.get(0).get("credNum").getAsString());
    }

    @Test
    public void wrongIdCardNeverReachesTheServer() throws Exception {
        NonMotorSubmitActivity submit = openSubmit();
        // Both numbers fail the check on the device and each click ends with a toast: this one has
        // a wrong last check character, and the next has birth digits 19491331, month 13.
        type(submit, R.id.et_face_submit_number, "110105194912310021");
        click(submit, R.id.tv_face_submit_conmit);
        assertEquals("身份证号码校验位错误", ShadowToast.getTextOfLatestToast());
        type(submit, R.id.et_face_submit_number, "");
        type(submit, R.id.et_face_submit_number, "11010519491331002X");
        click(submit, R.id.tv_face_submit_conmit);
        assertEquals("身份证号码出生日期错误", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertEquals(0, server.fieldWork.entries.size());
    }

    @Test
    public void warningShowsTheOfficersComparisons() {
        loggedIn();
        NonMotorGatherActivity gather = start(NonMotorGatherActivity.class, new Intent());
        // Takes the warning screen's intent that gather starts after login, so the next checks see
        // only this test's actions.
        nextStarted(gather);
        click(gather, R.id.btn_rxcj_take_photo);
        waitUntil(() -> server.fieldWork.comparisons.size() == 1);
        // After one logged comparison, three of the warning counters read 1次, and the resetLogin
        // preference is "1".
        NonMotorWarningActivity warning = start(NonMotorWarningActivity.class, new Intent());
        waitUntil(() -> "1次".equals(((TextView) warning.findViewById(R.id.tv_nonmotor_warning_count1)).getText().toString()));
        assertEquals("1次", ((TextView) warning.findViewById(R.id.tv_nonmotor_warning_count2)).getText().toString());
        assertEquals("1次", ((TextView) warning.findViewById(R.id.tv_nonmotor_warning_count4)).getText().toString());
        assertEquals("1", PreferUtils.getString("resetLogin", ""));
    }

    @Test
    public void statisticsOfADayCountMineAndMySquadron() {
        loggedIn();
        ZhifaTJActivity_01 stats = start(ZhifaTJActivity_01.class, new Intent().putExtra("chooseStartDate", "2020-05-06"));
        LinearLayout rows = stats.findViewById(R.id.base_view);
        // Waits for three rows. Row 1 names the logged-in officer with 2 and row 2 shows 3, and
        // the title shows the chosen day with its 0 to 24 hour span.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_totel)).getText().toString());
        assertEquals("王建国", ((TextView) rows.getChildAt(1).findViewById(R.id.key)).getText().toString());
        assertEquals("3", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_totel)).getText().toString());
        assertEquals("2020-05-06    0时至24时", ((TextView) stats.findViewById(R.id.tv_zhifa_tongji)).getText().toString());
    }

    @Test
    public void statisticsKeepThePickedKindWhenShownAgain() {
        loggedIn();
        // Built through a controller so the screen can be stopped and restarted. Picking item 1 in
        // the kind dialog switches to a kind whose count is 0.
        org.robolectric.android.controller.ActivityController<ZhifaTJActivity_01> screen = Robolectric.buildActivity(
                ZhifaTJActivity_01.class, new Intent().putExtra("chooseStartDate", "2020-05-06")).setup();
        ZhifaTJActivity_01 stats = screen.get();
        LinearLayout rows = stats.findViewById(R.id.base_view);
        waitUntil(() -> rows.getChildCount() == 3);
        click(stats, R.id.layout_title_content);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> "0".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_totel)).getText().toString()));
        // The rows are cleared by hand, so the three rows after the restart can only come from a
        // fresh load, which must keep the picked kind in both title and count.
        rows.removeAllViews();
        screen.pause().stop().restart().start().resume();
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("违停警告催挪车统计", ((TextView) stats.findViewById(R.id.title_content_tv)).getText().toString());
        assertEquals("0", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_totel)).getText().toString());
    }

    @Test
    public void moveCarServiceDialsTheHotline() {
        // No login is needed here; the button starts ACTION_DIAL, which only opens the dialer with
        // the number instead of calling it.
        MainNuoCheActivity call = start(MainNuoCheActivity.class, new Intent());
        click(call, R.id.btn_main_nuo_che);
        Intent dial = nextStarted(call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:114"), dial.getData());
    }

    @Test
    public void gatheringOpensThePastViolationsPageOnThisServer() {
        loggedIn();
        // firstTipmessage is set before the screen starts. tv_ac_right then becomes visible and
        // opens the web screen, whose url is the fake server's base url plus officer number 100001
        // as policeNO.
        PreferUtils.put("firstTipmessage", "firstTipmessage");
        NonMotorGatherActivity gather = start(NonMotorGatherActivity.class, new Intent());
        nextStarted(gather);
        waitUntil(() -> gather.findViewById(R.id.tv_ac_right).getVisibility() == View.VISIBLE);
        click(gather, R.id.tv_ac_right);
        Intent page = nextStarted(gather);
        assertEquals("历史违法", page.getStringExtra("title"));
        NewsWebActivity web = start(NewsWebActivity.class, page);
        assertEquals("历史违法", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.url() + "/JYAppServerNew/apps/infoCollection/bjwfList?policeNO=100001",
                shadowOf((WebView) web.findViewById(R.id.webview_news)).getLastLoadedUrl());
    }

    @Test
    public void olderStatisticsGroupTheSquadron() {
        loggedIn();
        ZhifaTJActivity stats = start(ZhifaTJActivity.class, new Intent().putExtra("chooseStartDate", "2020-05-06"));
        ExpandableListView groups = stats.findViewById(R.id.elv_zhifa_tongji);
        waitUntil(() -> groups.getExpandableListAdapter() != null);
        // Three groups with two children in group 2; the second screen, ZhifaTJActivity_, shows
        // the same day as rows, with 3 in row 2.
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(2));

        ZhifaTJActivity_ units = start(ZhifaTJActivity_.class, new Intent().putExtra("chooseStartDate", "2020-05-06"));
        LinearLayout rows = units.findViewById(R.id.base_view);
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("3", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_totel)).getText().toString());
    }

    @Test
    public void dailyPagerRatesTheParkingShareWithStars() {
        // A bare FragmentActivity hosts the ViewPager; the pager gets an id because fragment pager
        // adapters attach fragments by container id, and the Bundle carries the share and count
        // the page shows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.base_view);
        host.setContentView(pager);
        Bundle counts = new Bundle();
        counts.putString("WFTCBFB", "45.5%");
        counts.putString("WFTCTJ", "12");
        counts.putString("ZHCXBFB", "85%");
        pager.setAdapter(new TimelineFragmentAdapter(host.getSupportFragmentManager(), counts));
        waitUntil(() -> pager.findViewById(R.id.textViewYear) != null);
        assertTrue(shows(pager, "12") && shows(pager, "45.5%"));
        // Counts how many of the five star images were created from drawable t_3; with a parking
        // share of 45.5%, three are expected.
        int[] stars = {R.id.iv_login_head, R.id.imageView3, R.id.imageView4, R.id.imageView6, R.id.imageView5};
        int full = 0;
        for (int id : stars) {
            full += shadowOf(((ImageView) pager.getChildAt(0).findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.t_3 ? 1 : 0;
        }
        assertEquals(3, full);
    }

    @Test
    public void courierIsPickedFromTheCompanyLists() throws Exception {
        // openSubmit(false) leaves the courier choice open. tv_yes_kd shows a popup, btn_kd shows
        // the company list, and each row is built through the adapter so the row with the wanted
        // name can be found and clicked.
        NonMotorSubmitActivity submit = openSubmit(false);
        type(submit, R.id.et_face_submit_number, "11010519491231002X");
        click(submit, R.id.tv_yes_kd);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.btn_kd).performClick();
        android.widget.ListView companies = pop.findViewById(R.id.list_wmkd);
        View ems = null;
        for (int i = 0; i < companies.getAdapter().getCount(); i++) {
            View row = companies.getAdapter().getView(i, null, companies);
            ems = "EMS".equals(((TextView) row.findViewById(R.id.tv_kdmc_sure)).getText().toString()) ? row : ems;
        }
        ems.findViewById(R.id.tv_kdmc_sure).performClick();
        assertEquals("EMS", ((TextView) submit.findViewById(R.id.tv_wmkdmc)).getText().toString());
        click(submit, R.id.tv_face_submit_conmit);
        waitUntil(() -> server.fieldWork.entries.size() == 1);
        JsonObject entry = server.fieldWork.entries.get(0);
        // The entry stores the courier choice as sfkdwm "0", together with the picked company's
        // name and code.
        assertEquals("0", entry.get("sfkdwm").getAsString());
        assertEquals("EMS", entry.get("kdwmmc").getAsString());
        assertEquals("07", entry.get("kdwmcode").getAsString());
    }
}
