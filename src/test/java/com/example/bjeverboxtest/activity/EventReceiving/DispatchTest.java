/*
 * Drives the dispatch screens through Robolectric as a logged-in officer against an in-process
 * EmApi server, checking both what the screens show and what the server ends up storing for
 * on-duty, alarm and accident records. Each test starts from signIn, which logs in, fakes a GPS
 * fix and binds PlayService, then opens the duty screen or a later screen with the extras that
 * screen reads. Several tests edit server records first (through mine or onDuty) so the screen
 * loads that prepared state when it starts. The private step helpers at the bottom stand in for
 * the user: they slide the seek bar, press dialog buttons, answer picker results and lay out
 * RecyclerView rows. waitUntil polls until each asynchronous load or server call has landed.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.NaviActivity;
import com.example.bjeverboxtest.activity.EventReceiving.service.PlayService;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import appserver.EmApi;
import appserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Dispatch as officer 100001 (police id 20001, on duty as GW9000 in em.json) reaches it:
 * logged in, from the duty screen.
 */
public class DispatchTest extends AppTest {

    /**
     * Alarm id used by details(), photoScreen() and most mine() calls, so those helpers and the
     * server assertions refer to the same record.
     */
    private static final String ALARM = "JQ20261217001";
    private final Context app = RuntimeEnvironment.getApplication();
    private EmApi em;

    @Before
    public void signIn() {
        // Consumes the screen that login launches, so later nextStarted calls in a test see only
        // screens that test opened.
        nextStarted(login("100001", "police01"));
        em = EmApi.of(server);
        // A GPS fix stamped with the current time, fed to the shadow LocationManager so location
        // requests from the screens get an answer straight away.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2240);
        fix.setLongitude(108.9475);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Makes bindService for PlayService connect to a binder from a real Robolectric-built
        // service; otherwise the shadow would have no service to hand the screens.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), Robolectric.setupService(PlayService.class).onBind(null));
    }

    @Test
    public void goesOffDuty() {
        EventReceivingActivity duty = duty();
        // The duty screen shows the number already stored in the server's on-duty record.
        assertEquals("301", text(duty, R.id.etNumber));
        slide(duty);
        confirm();
        // Sliding and confirming removes the on-duty record on the server (onDuty returns null),
        // and only after that does the label change.
        waitUntil(() -> em.onDuty("20001") == null);
        waitUntil(() -> "未上岗".equals(text(duty, R.id.tvIsOnDuty)));
    }

    @Test
    public void goesOnDutyWithShiftAndRadio() {
        // Changes the server record before the screen starts, because the screen reads the duty
        // state when it loads; this test starts off duty.
        em.onDuty("20001").addProperty("zqzt", "0");
        EventReceivingActivity duty = start(EventReceivingActivity.class, new Intent(app, EventReceivingActivity.class));
        waitUntil(() -> "未上岗".equals(text(duty, R.id.tvIsOnDuty)));
        type(duty, R.id.etNumber, "305");
        // Start at 8:00 and end at 18:00 on tomorrow's date, so the stored times differ by 10 ×
        // 3,600,000 = 36,000,000 ms, as checked below.
        pickTime(duty, R.id.linearLayoutSelectStartTime, 8);
        pickTime(duty, R.id.linearLayoutSelectEndTime, 18);
        slide(duty);
        confirm();
        waitUntil(() -> "上岗中".equals(text(duty, R.id.tvIsOnDuty)));
        JsonObject shift = em.onDuty("20001");
        assertEquals("305", Store.str(shift, "dthm"));
        assertEquals(10 * 3600000L, shift.get("xgsj").getAsLong() - shift.get("sgsj").getAsLong());
        // Going on duty successfully moves straight on to the alarm list.
        assertEquals(EventReceivingListActivity.class.getName(), nextStarted(duty).getComponent().getClassName());
    }

    @Test
    public void acceptsADispatchedAlarmFromTheList() {
        EventReceivingListActivity list = next(duty(), R.id.linearLayoutBtnList, EventReceivingListActivity.class);
        // Opens a dialog whose recycleView2 lists contact entries; its second row (position 1)
        // carries the number checked here.
        click(list, R.id.ivBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycleView2) != null);
        assertEquals("029-86120123", text(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycleView2), 1), R.id.tvContent));
        View row = row(list.findViewById(R.id.recycleView), 0);
        assertEquals("点击接警", text(row, R.id.tvEventTypeText));
        // Tapping an alarm row asks for confirmation first; confirm() accepts it, and only then
        // does the details screen start.
        row.performClick();
        confirm();
        Intent details = nextStarted(list);
        assertEquals(EventReceivingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the alarm id as jqid; the server now has sjzt 1 and this
        // officer's police id as handler.
        JsonObject alarm = em.event(details.getStringExtra("jqid"));
        assertEquals("1", Store.str(alarm, "sjzt"));
        assertEquals("20001", Store.str(alarm, "clrpid"));
    }

    @Test
    public void closingTheAlarmListStopsItsCountdowns() {
        EventReceivingActivity duty = duty();
        click(duty, R.id.linearLayoutBtnList);
        // Built through a controller instead of start() so the test can drive pause, stop and
        // destroy itself.
        ActivityController<EventReceivingListActivity> list =
                Robolectric.buildActivity(EventReceivingListActivity.class, nextStarted(duty)).setup();
        TextView time = row(list.get().findViewById(R.id.recycleView), 0).findViewById(R.id.tvEventTime);
        // Idles one second, reads the row's time label, then idles two more: the label must have
        // changed, which shows the countdown ticks on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String running = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(running, time.getText().toString());

        String shown = time.getText().toString();
        // After the list is torn down, three more seconds of looper time must leave the label as
        // it was, so the tickers were removed during teardown.
        list.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void arrivesAtTheSceneAndFinishes() {
        // Puts the alarm in this officer's hands with sjzt 1 before the details screen loads it.
        mine(ALARM, "1");
        EventReceivingDetailsActivity details = details();
        // The arrive bar appears only once the details have loaded, so the slide below waits for
        // it.
        waitUntil(() -> details.findViewById(R.id.reBottomBg_arrive).getVisibility() == View.VISIBLE);
        slide(details);
        waitUntil(() -> "已到达".equals(text(details, R.id.tvEventTypeText)));
        // Sliding the arrive bar raises the server's sjzt from 1 to 2.
        assertEquals("2", Store.str(em.event(ALARM), "sjzt"));
        // The navigation button starts NaviActivity, which shows the alarm's scene address.
        click(details, R.id.tonaviMap);
        NaviActivity navi = start(NaviActivity.class, nextStarted(details));
        assertEquals("小寨十字东北角", text(navi, R.id.tvNaviAddress));
        // The right button starts the feedback screen and, in the same step, sets sjzt 3 on the
        // server.
        click(details, R.id.llBtnRight);
        assertEquals(EventReceivingFeedbackDetailsActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        assertEquals("3", Store.str(em.event(ALARM), "sjzt"));
    }

    @Test
    public void transfersOnlyToAnOfficerWhoIsStillFree() {
        mine(ALARM, "1");
        EventReceivingDetailsActivity details = details();
        // llTypeBg becomes visible only after the details load; pressing it opens the dialog
        // listing free officers.
        waitUntil(() -> details.findViewById(R.id.llTypeBg).getVisibility() == View.VISIBLE);
        click(details, R.id.llTypeBg);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivClose) != null);
        // 赵强 takes another alarm while the list of free officers is open
        mine("JQ20261217003", "1").addProperty("clrpid", "20003");
        // The officer shown first was listed before the other alarm was given to him, so the
        // transfer is checked again when sent and refused with a toast; the alarm keeps sjzt 1.
        transferToFirst("赵强");
        waitForToast("该民警不是空闲警员");
        assertEquals("1", Store.str(em.event(ALARM), "sjzt"));

        // Opening the dialog again loads a fresh list, in which a different officer comes first.
        click(details, R.id.llTypeBg);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ivClose) != null);
        transferToFirst("孙磊");
        // A successful transfer closes the details screen and leaves the alarm with sjzt 5 and the
        // new officer's police id as handler.
        waitUntil(details::isFinishing);
        assertEquals("5", Store.str(em.event(ALARM), "sjzt"));
        assertEquals("20004", Store.str(em.event(ALARM), "clrpid"));
    }

    @Test
    public void uploadsScenePhotosOnlyOnceArrivedAndFinishesTheAlarm() throws IOException {
        mine(ALARM, "1");
        // Photo screen in mode "1", opened while the alarm still has sjzt 1.
        EventReceivingPhotoActivity photo = photoScreen("1");
        licences(photo);
        // Row 0's ivType_0 opens the picker for scene photos; the two licence pictures use their
        // own buttons.
        click(row(photo.findViewById(R.id.recycleViewPhoto), 0), R.id.ivType_0);
        pick(photo, image("scene1"));
        click(photo, R.id.llbtnSubmit);
        // Submitting before arrival (sjzt still 1) is refused with a toast and nothing is
        // uploaded.
        waitForToast("请先到达现场");
        // Moving the server record to sjzt 2 lets the same screen submit successfully on the next
        // press.
        mine(ALARM, "2");
        click(photo, R.id.llbtnSubmit);
        assertEquals(EventReceivingFeedbackDetailsActivity.class.getName(), nextStarted(photo).getComponent().getClassName());
        // Three images: the two licences plus the one scene photo; the alarm then moves to sjzt 3.
        assertEquals(3, em.event(ALARM).get("imgCount").getAsInt());
        assertEquals("3", Store.str(em.event(ALARM), "sjzt"));
    }

    @Test
    public void takesAtMostSixScenePhotosBesideTheTwoLicences() throws IOException {
        mine(ALARM, "2");
        EventReceivingPhotoActivity photo = photoScreen("1");
        RecyclerView grid = photo.findViewById(R.id.recycleViewPhoto);
        click(row(grid, 0), R.id.ivType_0);
        // Six scene photos chosen in one pick, so they arrive through ClipData.
        pick(photo, image("a"), image("b"), image("c"), image("d"), image("e"), image("f"));
        // Position 6 is the tile after the six photos; it holds the add button, which is now
        // hidden.
        View add = row(grid, 6).findViewById(R.id.ivType_0);
        assertEquals(View.GONE, add.getVisibility());
        // Clicking the hidden button anyway is still refused, with a toast whose limit of 8 counts
        // the two licence slots.
        add.performClick();
        waitForToast("最多图片数量为8");
    }

    @Test
    public void recordsAtMostTwoVoiceNotes() {
        mine(ALARM, "2");
        // Mode "2" of the photo screen; llInputSoundRecordingBg switches its input to voice
        // recording.
        EventReceivingPhotoActivity photo = photoScreen("2");
        click(photo, R.id.llInputSoundRecordingBg);
        View press = photo.findViewById(R.id.llBtnSOUNDRECORDING);
        record(press);
        record(press);
        // Each press-and-hold adds one note to the list, giving two in all.
        assertEquals(2, ((RecyclerView) photo.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals(View.GONE, photo.findViewById(R.id.frameLayout).getVisibility());
        // Once two notes exist, the press-to-talk button no longer takes ACTION_DOWN, so no third
        // recording can start.
        assertFalse(press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void handsAnArrivedAlarmToTheAccidentUnitWithADescription() throws IOException {
        mine(ALARM, "2");
        EventReceivingPhotoActivity photo = photoScreen("2");
        licences(photo);
        click(row(photo.findViewById(R.id.recycleViewPhoto), 0), R.id.ivType_0);
        pick(photo, image("scene1"));
        click(photo, R.id.llbtnSubmit);
        // With photos but no description the submit is refused with a toast.
        waitForToast("请至少填写一项事件描述");
        type(photo, R.id.et_inputtext, "两车追尾，需事故中队处理");
        click(photo, R.id.llbtnSubmit);
        waitUntil(photo::isFinishing);
        // Handing over sets the alarm to sjzt 6 and creates an accident record whose id is "SG"
        // plus the alarm id, with sgzt 0, the typed description and the same three images.
        assertEquals("6", Store.str(em.event(ALARM), "sjzt"));
        JsonObject accident = em.accident("SG" + ALARM);
        assertEquals("0", Store.str(accident, "sgzt"));
        assertEquals("两车追尾，需事故中队处理", Store.str(accident, "descri"));
        assertEquals(3, accident.get("imgCount").getAsInt());
    }

    @Test
    public void feedsBackResultAndCheckedPlates() {
        mine(ALARM, "3");
        EventReceivingFeedbackDetailsActivity feedback = start(EventReceivingFeedbackDetailsActivity.class,
                new Intent(app, EventReceivingFeedbackDetailsActivity.class).putExtra("jqid", ALARM).putExtra("eventType", "1"));
        View first = row(feedback.findViewById(R.id.recyclerViewVehicle), 0);
        // A plate that is too short is refused with a toast when submitting; the longer plate
        // below is accepted.
        type(first, R.id.et_Number, "陕A123");
        click(feedback, R.id.llBtnSubmit);
        waitForToast("请输入正确的车牌号码");
        type(first, R.id.et_Number, "陕A12399");
        click(feedback, R.id.reBtnProcessingResults);
        // The processing-results choice is a PopupWindow, fetched from the shadow application.
        PopupWindow results = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking the third result (position 2) fills in the label that is checked next.
        row(results.getContentView().findViewById(R.id.recycleView), 2).performClick();
        assertEquals("转微平台", text(feedback, R.id.tvProcessingResults));
        click(feedback, R.id.llBtnSubmit);
        waitUntil(feedback::isFinishing);
        JsonObject alarm = em.event(ALARM);
        // Feedback sets sjzt 4 and stores the chosen result and the first vehicle's plate under
        // clxx[0].hphm.
        assertEquals("4", Store.str(alarm, "sjzt"));
        assertEquals("转微平台", Store.str(alarm, "event_result"));
        assertEquals("陕A12399", Store.str(alarm.getAsJsonArray("clxx").get(0).getAsJsonObject(), "hphm"));
    }

    @Test
    public void accidentUnitTakesAcceptsOnlyThenArrivesFinishesAndFeedsBack() {
        // With this unit name stored in preferences, the duty screen's list button opens
        // AccidentListActivity; next() asserts that class.
        PreferUtils.put("DMSM1", "雁塔大队/事故中队");
        AccidentListActivity list = next(duty(), R.id.linearLayoutBtnList, AccidentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycleView);
        View accidentRow = null;
        // Scans rows by title, because this test does not fix where the accident row sits in the
        // list; the loop itself has no upper bound.
        for (int i = 0; accidentRow == null; i++) {
            View row = row(rows, i);
            accidentRow = "含光路与科技路交叉口".equals(text(row, R.id.tvEventTitle)) ? row : null;
        }
        // Taking the accident asks for confirmation; after confirm() the server has sgzt 1.
        accidentRow.performClick();
        confirm();
        AccidentDetailsActivity details = start(AccidentDetailsActivity.class, nextStarted(list));
        String id = details.getIntent().getStringExtra("jqid");
        assertEquals("1", Store.str(em.accident(id), "sgzt"));
        waitUntil(() -> id.equals(text(details, R.id.tvEventID)));

        // The top button before accepting is refused with a toast and leaves sgzt at 1.
        click(details, R.id.llBtnTop);
        waitForToast("请先受理");
        assertEquals("1", Store.str(em.accident(id), "sgzt"));
        // Accepting raises sgzt to 2; the left button then opens feedback and sets sgzt 4, and
        // submitting the feedback sets sgzt 5.
        click(details, R.id.llBtnRight);
        waitUntil(() -> "2".equals(Store.str(em.accident(id), "sgzt")));
        click(details, R.id.llBtnLeft);
        AccidentFeedbackDetailsActivity feedback = start(AccidentFeedbackDetailsActivity.class, nextStarted(details));
        assertEquals("4", Store.str(em.accident(id), "sgzt"));
        waitUntil(() -> row(feedback.findViewById(R.id.recyclerViewVehicle), 0) != null);
        click(feedback, R.id.llBtnSubmit);
        waitUntil(() -> "5".equals(Store.str(em.accident(id), "sgzt")));
    }

    @Test
    public void historyListsFedBackAlarmsWithinTheChosenDays() {
        EventReceivingActivity duty = duty();
        // title_right in the duty screen's toolbar opens the history list, which starts with two
        // rows.
        duty.findViewById(R.id.tool_bar).findViewById(R.id.title_right).performClick();
        HistoricalRecordsListActivity history = start(HistoricalRecordsListActivity.class, nextStarted(duty));
        RecyclerView rows = history.findViewById(R.id.recycleView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        // title_right on the history screen asks for a start date and then an end date, answered
        // by the two pickDate calls below.
        history.findViewById(R.id.title_right).performClick();
        pickDate(2026, 11, 20);
        pickDate(2026, 11, 10);
        // An end date earlier than the start date is refused with a toast.
        waitForToast("结束时间需大于开始时间");
        history.findViewById(R.id.title_right).performClick();
        pickDate(2026, 11, 20);
        pickDate(2026, 12, 31);
        // A valid range narrows the list to the one alarm whose feedback falls inside it.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("JQ20261201001", text(row, R.id.tvEventTitle));
        row.performClick();
        HistoricalRecordsDetailsActivity details = start(HistoricalRecordsDetailsActivity.class, nextStarted(history));
        waitUntil(() -> "处理结果：协商私了".equals(text(details, R.id.tvCljg)));
        // From the details, title_right opens the appeal screen.
        details.findViewById(R.id.title_right).performClick();
        assertEquals(HistoricalRecordSappealActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    // ---- steps ----

    private EventReceivingActivity duty() {
        // Waits for the on-duty label, so callers know the server's duty record has loaded before
        // they act.
        EventReceivingActivity duty = start(EventReceivingActivity.class, new Intent(app, EventReceivingActivity.class));
        waitUntil(() -> "上岗中".equals(text(duty, R.id.tvIsOnDuty)));
        return duty;
    }

    private <T extends Activity> T next(Activity from, int button, Class<T> cls) {
        // Clicks the button, asserts the started intent targets cls, then starts that screen from
        // the same intent.
        click(from, button);
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The alarm in this officer's hands, in the given state. */
    private JsonObject mine(String id, String sjzt) {
        // Sets the fields the screens read: status, handler id, receiver name and a receive time
        // stamped now. The record is returned so callers can add further properties.
        JsonObject alarm = em.event(id);
        alarm.addProperty("sjzt", sjzt);
        alarm.addProperty("clrpid", "20001");
        alarm.addProperty("sjjsrxm", "王建国");
        alarm.addProperty("jssj", System.currentTimeMillis());
        return alarm;
    }

    private EventReceivingDetailsActivity details() {
        // Details screen for ALARM with eventType "1".
        return start(EventReceivingDetailsActivity.class,
                new Intent(app, EventReceivingDetailsActivity.class).putExtra("jqid", ALARM).putExtra("eventType", "1"));
    }

    private EventReceivingPhotoActivity photoScreen(String type) {
        // The type extra selects the photo screen's mode; tests use "1" and "2".
        return start(EventReceivingPhotoActivity.class,
                new Intent(app, EventReceivingPhotoActivity.class).putExtra("type", type).putExtra("id", ALARM));
    }

    private void licences(EventReceivingPhotoActivity photo) throws IOException {
        // ivType1 and ivType2 each open their own picker, answered with one licence file each.
        click(photo, R.id.ivType1);
        pick(photo, image("licence1"));
        click(photo, R.id.ivType2);
        pick(photo, image("licence2"));
    }

    /** Answers the photo picker the activity just opened with these files. */
    private static void pick(Activity activity, File... files) {
        // Takes the picker intent the activity started; the result carries the first file as its
        // data. files must not be empty, or files[0] throws.
        Intent request = nextStarted(activity);
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        // With several files, the ClipData holds all of them, including the first, as the
        // multi-select result.
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // Runs the main looper so the work posted by onActivityResult finishes before the test
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private File image(String name) throws IOException {
        // Writes a small text file named after the photo into the cache directory; it is not real
        // JPEG data, and the same name overwrites the earlier file.
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes());
        }
        return file;
    }

    private void transferToFirst(String name) {
        // Asserts the first row's name so the test knows who receives the alarm, then selects that
        // row and presses sure on the list dialog.
        Dialog list = ShadowDialog.getLatestDialog();
        View first = row(list.findViewById(R.id.recycleView), 0);
        assertEquals(name, text(first, R.id.tvName));
        first.performClick();
        list.findViewById(R.id.sure).performClick();
        // confirm() presses sure on the newest dialog, so it has to come after the list's sure
        // button has opened the confirmation.
        confirm();
    }

    /** Holds the press-to-talk button for two seconds (the recorder keeps whole seconds). */
    private static void record(View press) {
        // ACTION_DOWN must be taken by the button for a recording to start.
        long down = System.currentTimeMillis();
        assertTrue(press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // Waits out more than 2000 ms of wall-clock time, then advances the main looper 1.1 s so
        // the recorder's timed callbacks run before the release.
        waitUntil(() -> System.currentTimeMillis() - down > 2000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void slide(Activity activity) {
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to act as a release at the end of the bar.
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Presses 确定 on the confirmation dialog that is showing. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Runs the work posted by the click so that the result of the confirmation is visible to
        // the test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void pickTime(Activity activity, int field, int hour) {
        click(activity, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sets the dialog's date to tomorrow and the time to the given hour with minute 0.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        time.setCurrentHour(hour);
        time.setCurrentMinute(0);
        // Presses the second child of the last child under the TimePicker's parent, which this
        // dialog layout uses as its button row.
        ViewGroup root = (ViewGroup) find(dialog.getWindow().getDecorView(), TimePicker.class).getParent();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Takes a 1-based month and converts it to DatePicker's 0-based month, so 11 becomes index
        // 10.
        dialog.getDatePicker().updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the class, the root included, or null if
     * there is none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at this position once the list holds it, laid out. */
    private static View row(RecyclerView list, int position) {
        // Waits until the adapter holds the position; Robolectric does no layout pass by itself,
        // so the list is measured 1080 px wide and up to 10000 px tall, then laid out so the view
        // holders get bound.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that is still not bound after layout fails here with its index in the
        // message.
        assertTrue("row " + position + " is laid out", holder != null);
        return holder.itemView;
    }

    /**
     * Casts to TextView, so it throws if the id names any other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly instead of sending key events.
     */
    private static void type(View row, int id, String value) {
        ((TextView) row.findViewById(id)).setText(value);
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }
}
