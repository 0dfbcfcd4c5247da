/*
 * Drives the off-site violation screens end to end under Robolectric against a local AppServer. It
 * then checks what landed in the local tables reached through the *Utils classes, in PreferUtils
 * and in the requests the server recorded. setUp stores a logged-in officer and a one-road list in
 * both ShareUtils and PreferUtils and clears Constant.tempImages; tearDown stops the server and
 * drops its URL property. Each test starts screens through start and steers them with
 * performClick, pickRoad and clickInDialog. Work that finishes on other threads is polled with
 * waitFor, which keeps draining the main looper. photo, hoursAgo, insertCar, insertScene and
 * request build the files, timestamps, rows and request beans that the tests seed.
 */
package com.example.bjeverboxtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.IlleaglSceneSurfaceView;
import com.example.bjeverboxtest.bean.HomeMsgBean;
import com.example.bjeverboxtest.bean.IllegalCarEntity;
import com.example.bjeverboxtest.bean.IllegalReportBean;
import com.example.bjeverboxtest.bean.IllegalReportMedianBean;
import com.example.bjeverboxtest.bean.IllegalRequestBean;
import com.example.bjeverboxtest.bean.NowWfEntity;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.constant.IllegalRequestInstance;
import com.example.bjeverboxtest.greendao.IllegalCarUtils;
import com.example.bjeverboxtest.greendao.IllegalNowUtils;
import com.example.bjeverboxtest.greendao.IllegalReportUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.IllegalApi;

/** Off-site capture: violation photos, quick scenes, gallery reports, their uploads and the messages. */
@RunWith(RobolectricTestRunner.class)
public class IllegalCaptureTest {

    /**
     * Road code and name, then segment code and name, in the comma-joined form the street fields
     * hold. It matches the single road and segment in the login JSON from setUp, so a row saved
     * after pickRoad's two first-item clicks compares equal to it.
     */
    private static final String ROAD = "6101130001:长安南路,610113000101:小寨十字至南二环";

    /**
     * Per-test server: setUp starts a new one, so requests recorded in one test never appear in
     * another.
     */
    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        // The URL is published on the next line and removed again in tearDown.
        server = AppServer.start(0);
        System.setProperty("app.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // The login record holds the officer number, the name and a road list with exactly one
        // road carrying one segment, which is the same data ROAD encodes.
        ShareUtils login = new ShareUtils(app, "DATA_POSITION");
        login.setString("JYBH", "100001");
        login.setString("XM", "王建国");
        login.setString("login", "{\"roadMessage\":[{\"roadDM\":\"6101130001\",\"roadMC\":\"长安南路\",\"roadSegite\":"
                + "[{\"LDDM\":\"610113000101\",\"LDMC\":\"小寨十字至南二环\"}]}]}");
        PreferUtils.put("JYBH", "100001");
        PreferUtils.put("XH", "20001");
        PreferUtils.put("firstillegal", "firstillegal");
        PreferUtils.put("firstTipscene", "firstTipscene");
        // tempImages is static and survives between tests; clearing it keeps photos from an
        // earlier test from counting here, and the first test asserts it is empty again after
        // submit.
        Constant.tempImages.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that nothing started later can pick up the URL of a stopped server.
        System.clearProperty("app.server");
    }

    @Test
    public void photoWithPlateLookupIsSavedForUpload() {
        IllegalPhotoActivity a = start(IllegalPhotoActivity.class, null);
        // Opens plate entry; the plate is then typed and confirmed, which starts a lookup whose
        // answer fills the car info field later.
        a.findViewById(R.id.tv_illegal_carno).performClick();
        ((EditText) a.findViewById(R.id.edt_illegal_photo_number)).setText("陕A12345");
        a.findViewById(R.id.btn_illegal_photo_number_right).performClick();
        TextView carInfo = a.findViewById(R.id.tv_illegal_photo_car_info);
        // The vehicle lookup answers on another thread, so the car info field is polled instead of
        // read once.
        waitFor(() -> "大众牌轿车".equals(carInfo.getText().toString()));
        // Three shots, one for each image slot of the saved row (imgone to imgthree).
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.iv_illegal_takepicture).performClick();
        }
        a.findViewById(R.id.tv_illegal_codes).performClick();
        // The violation codes appear in a popup window, not a dialog; picking its first entry
        // yields code 1039, as the assertions below check.
        ListView codes = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_illegalphoto);
        codes.performItemClick(null, 0, 0);
        pickRoad(a, R.id.tv_illegal_street, R.id.iv_illegal_search);
        // Submitting stores the row locally for later upload rather than sending it, which is why
        // the row is read back from IllegalCarUtils.
        a.findViewById(R.id.iv_illegal_sumbit).performClick();

        List<IllegalCarEntity> rows = IllegalCarUtils.queryAll();
        assertEquals(1, rows.size());
        IllegalCarEntity row = rows.get(0);
        assertEquals("陕A12345", row.getCar_num());
        assertEquals("02", row.getCar_type());
        assertEquals("1039", row.getWfType());
        assertEquals(ROAD, row.getStreet());
        // The row keeps a path to the third photo, and that path must point at an existing file.
        assertTrue(new File(row.getImgthree()).isFile());
        assertEquals(0, Constant.tempImages.size());
    }

    @Test
    public void batchUploadSendsRecentRecordsAndKeepsThoseOlderThanTenHours() {
        // One row inside and one beyond the ten-hour limit: 1 hour ago is kept for sending, 11
        // hours ago is refused.
        insertCar("陕A12345", hoursAgo(1));
        insertCar("陕U88888", hoursAgo(11));
        IllegalUploadActivity a = start(IllegalUploadActivity.class, new Intent().putExtra("isHomeMsgJump", "1"));
        a.findViewById(R.id.tv_illegal_upload_shangbao).performClick();
        // Confirms the batch in the dialog the upload button opened.
        clickInDialog(R.id.tv_delete_illegal_ok);

        // Sent rows are deleted locally, so one remaining row means the fresh record was handled
        // and the stale one kept.
        waitFor(() -> IllegalCarUtils.queryAll().size() == 1);
        List<JsonObject> sent = IllegalApi.records(server, "illegalparking");
        assertEquals(1, sent.size());
        assertEquals("陕A12345", sent.get(0).get("HPHM").getAsString());
        assertEquals("陕U88888", IllegalCarUtils.queryAll().get(0).getCar_num());
        // The first field is the success count, which the message centre test reads back as the
        // number of uploaded reports.
        assertTrue(PreferUtils.getString("IllegalUploadCount", "").startsWith("1_0_"));
        TextView summary = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_content);
        assertEquals("上报成功1例，上报失败1例（超过10小时1例）", summary.getText().toString());

        // The officer's statistics of that day count the report.
        String day = sent.get(0).get("WFSJ1").getAsString().substring(0, 10);
        ZhifaTJActivity_01 stats = start(ZhifaTJActivity_01.class, new Intent().putExtra("chooseStartDate", day));
        LinearLayout rows = stats.findViewById(R.id.base_view);
        // The statistics table is filled asynchronously; three child rows mean it has loaded, and
        // the row at index 1 carries the total.
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_totel)).getText().toString());
    }

    @Test
    public void sceneCaptureIsCompletedInTheEditScreenAndAnEmptyPlateIsRefused() {
        IllegalSceneActivity a = start(IllegalSceneActivity.class, null);
        IlleaglSceneSurfaceView camera = a.findViewById(R.id.csv_illegal);
        for (int i = 0; i < 3; i++) {
            // Each press runs a shot through Robolectric's camera; the capture needs three shots
            // before the dialog below appears.
            a.findViewById(R.id.iv_illegal_takepicture).performClick();
            // Robolectric's camera answers takePicture at once, before the view marks itself busy;
            // restarting the preview frees it as the device's later callback does.
            camera.onResume();
        }
        // Confirming the third-shot dialog stores the capture as an unfinished row and starts the
        // edit screen.
        clickInDialog(R.id.tv_delete_illegal_ok);
        NowWfEntity row = IllegalNowUtils.queryUnfinish().get(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IllegalSceneEditeActivity.class.getName(), next.getComponent().getClassName());
        // The edit screen receives the stored row's id as a long extra named data.
        assertEquals((long) row.getId(), next.getLongExtra("data", 0));

        IllegalSceneEditeActivity e = start(IllegalSceneEditeActivity.class, next);
        pickRoad(e, R.id.et_scene_edite_street, R.id.iv_scene_edite_search);
        // The first save has a road but no plate, so the row must stay at status 0 (unfinished).
        e.findViewById(R.id.btn_scene_edite_save).performClick();
        assertEquals("0", IllegalNowUtils.queryById(row.getId()).getStatus());

        ((EditText) e.findViewById(R.id.et_scene_edite_carno)).setText("陕A12345");
        // With a plate typed, the same save finishes the row as status 1 and copies plate, code
        // and street into it.
        e.findViewById(R.id.btn_scene_edite_save).performClick();
        NowWfEntity saved = IllegalNowUtils.queryById(row.getId());
        assertEquals("1", saved.getStatus());
        assertEquals("陕A12345", saved.getCarNum());
        assertEquals("1039", saved.getWfType());
        assertEquals(ROAD, saved.getStreet());
        // The saved time is appended to this preference list.
        assertTrue(PreferUtils.getString("saveScenePhotoTimeList", "").contains(saved.getSaveTime()));
    }

    @Test
    public void sceneUploadSendsCompletedRecordsAndKeepsTheFailedOne() {
        // Row 1 is complete with a real photo, row 2 is complete but its first photo path does not
        // exist, and row 3 is unfinished; only row 1 can be sent.
        insertScene(1L, "陕A12345", "1", photo());
        insertScene(2L, "陕A54321", "1", "/missing.jpg");
        insertScene(3L, "", "0", photo());
        IllegalSceneUploadActivity a = start(IllegalSceneUploadActivity.class, new Intent().putExtra("isHomeMsgJump", "1"));
        a.findViewById(R.id.btn_illegal_uploaded).performClick();
        a.findViewById(R.id.tv_illegal_shangbao).performClick();
        clickInDialog(R.id.tv_delete_illegal_ok);

        // The count preference is written when the batch ends, so it serves as the completion
        // signal.
        waitFor(() -> PreferUtils.getString("SceneUploadCount", "").startsWith("1_1_"));
        List<JsonObject> sent = IllegalApi.records(server, "illegalEntry");
        assertEquals(1, sent.size());
        assertEquals("陕A12345", sent.get(0).get("HPHM").getAsString());
        // The row whose photo is missing stays among the finished rows, and the unfinished one is
        // left alone.
        assertEquals("陕A54321", IllegalNowUtils.queryFinish().get(0).getCarNum());
        assertEquals(1, IllegalNowUtils.queryFinish().size());
        assertEquals(1, IllegalNowUtils.queryUnfinish().size());
    }

    @Test
    public void galleryPhotosBecomeReportsThatAreUploaded() {
        IllegalReportActivity r = start(IllegalReportActivity.class, null);
        Spinner actions = r.findViewById(R.id.action_select);
        // The spinner's three entries arrive asynchronously, so the adapter is polled until it
        // exists and is full.
        waitFor(() -> actions.getAdapter() != null && actions.getAdapter().getCount() == 3);
        pickRoad(r, R.id.et_illegal_address, R.id.iv_address_search);
        r.findViewById(R.id.btn_one).performClick();
        // The dialog's button opens the gallery for a result; the test answers with a ClipData of
        // three file URIs.
        clickInDialog(R.id.button);
        // newRawUri creates the clip with its first item, and the two addItem calls make three
        // photos, one report's worth.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(new File(photo())));
        picked.addItem(new ClipData.Item(Uri.fromFile(new File(photo()))));
        picked.addItem(new ClipData.Item(Uri.fromFile(new File(photo()))));
        Intent result = new Intent();
        result.setClipData(picked);
        // Hands the prepared result back as if the gallery returned it, then idles so the activity
        // can move on to the edit screen.
        shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        // The edit screen lists one group per report; typing a plate into the first group and
        // saving creates one stored report.
        IllegalReportEditActivity e = start(IllegalReportEditActivity.class, shadowOf(r).getNextStartedActivity());
        ListView groups = e.findViewById(R.id.lv_illegal_report_edit);
        ((EditText) groups.getChildAt(0).findViewById(R.id.et_car_number)).setText("陕A12345");
        e.findViewById(R.id.btn_one).performClick();
        IllegalReportBean report = IllegalReportUtils.queryAll().get(0);
        assertEquals("陕A12345", report.getHPHM());
        // The stored violation keeps code and description joined with a dash, while the upload
        // below sends only the code, 1039.
        assertEquals("1039-机动车违反规定停放", report.getWFXW());

        IllegalReportTodoActivity t = start(IllegalReportTodoActivity.class, shadowOf(e).getNextStartedActivity());
        t.findViewById(R.id.btn_one).performClick();
        // Confirming in the dialog sends the reports; each uploaded report is deleted locally, so
        // an empty table marks the end.
        clickInDialog(R.id.btn_sure);
        waitFor(() -> IllegalReportUtils.queryAll().isEmpty());
        JsonObject sent = IllegalApi.records(server, "illegalparking").get(0);
        assertEquals("陕A12345", sent.get("HPHM").getAsString());
        assertEquals("1039", sent.get("WFXW").getAsString());
    }

    @Test
    public void aCorrectedPlateIsTheOneSaved() {
        // Built directly with three photos sharing one epoch-second time, so the edit screen opens
        // without the gallery step.
        IllegalReportMedianBean info = new IllegalReportMedianBean("长安南路", ROAD, "1039-机动车违反规定停放", false);
        long now = System.currentTimeMillis() / 1000;
        info.setImgUrlList(Arrays.asList(new IllegalReportMedianBean.ImageFile(photo(), now),
                new IllegalReportMedianBean.ImageFile(photo(), now), new IllegalReportMedianBean.ImageFile(photo(), now)));
        IllegalReportEditActivity e = start(IllegalReportEditActivity.class, new Intent().putExtra("illegalInfo", info));
        EditText plate = ((ListView) e.findViewById(R.id.lv_illegal_report_edit)).getChildAt(0).findViewById(R.id.et_car_number);
        plate.setText("陕A123456");
        // Typing eight characters and then deleting index 7 to 8 leaves 陕A12345; the save must
        // keep the edited text, not the first typed value.
        plate.getText().delete(7, 8);
        e.findViewById(R.id.btn_one).performClick();
        assertEquals("陕A12345", IllegalReportUtils.queryAll().get(0).getHPHM());
    }

    @Test
    public void retryQueueSendsTheHeadAndMovesItBackAfterThreeFailures() {
        // The queue is a static singleton; resetting it drops entries left by an earlier test.
        IllegalRequestInstance.rInstance = null;
        Activity host = start(IllegalPhotoActivity.class, null);
        String photos = "a,b,c";
        // Each init adds one request, so 陕A11111 is the head and 陕A22222 is behind it.
        IllegalRequestInstance queue = IllegalRequestInstance.getInstance().init(host, request("陕A11111", photos));
        queue.init(host, request("陕A22222", photos));
        queue.requestUpload();
        waitFor(() -> IllegalApi.records(server, "illegalparking").size() == 1);
        assertEquals("陕A11111", IllegalApi.records(server, "illegalparking").get(0).get("HPHM").getAsString());

        // After three failures the head moves behind the other entry, so in the stored list
        // 陕A22222 comes before 陕A11111.
        queue.requestError();
        queue.requestError();
        queue.requestError();
        String stored = PreferUtils.getString("illegalPhotoList", "");
        assertTrue(stored.indexOf("陕A22222") < stored.indexOf("陕A11111"));
        // Success removes the current head, now 陕A22222, leaving only 陕A11111 stored.
        queue.requestSuccess();
        assertEquals(-1, PreferUtils.getString("illegalPhotoList", "").indexOf("陕A22222"));
        assertTrue(PreferUtils.getString("illegalPhotoList", "").contains("陕A11111"));
        // Every send (the first, one after each failure, one after the success) reaches the host.
        waitFor(() -> ShadowToast.shownToastCount() == 5);
        // Five requests: one at the start, one after each of the three failures and one after the
        // success.
        assertEquals(5, IllegalApi.records(server, "illegalparking").size());
    }

    @Test
    public void messageCentreShowsUploadResultsAndMarksMessagesRead() {
        // Preset upload result whose first field, 3, must show up as the number of uploaded
        // reports in the header.
        PreferUtils.put("IllegalUploadCount", "3_0_2026-12-17");
        Intent intent = new Intent().putExtra("isCarEntityAllList", "1").putExtra("isNowWfEntityList", "0");
        HomeMsgActivity h = start(HomeMsgActivity.class, intent);
        TextView head1 = h.findViewById(R.id.tv_home_msg_head_title1);
        waitFor(() -> "批量非现场待上报".equals(head1.getText().toString()));
        assertTrue(((TextView) h.findViewById(R.id.tv_home_msg_head_content3)).getText().toString().contains("3例违法已上传成功"));
        ListView list = h.findViewById(R.id.xlv_home_msg_list);
        // Header rows come first in the list, so the first message sits at position
        // getHeaderViewsCount().
        HomeMsgBean.DataBean.CustomMessageListBean first = (HomeMsgBean.DataBean.CustomMessageListBean) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("关于规范非现场执法取证的通知", first.getXxbt());

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // Opening a message starts WeiChartActivity.
        assertEquals(WeiChartActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        // A new screen reloads the list from the server, where the opened message must now be
        // marked read (isread 1).
        HomeMsgActivity again = start(HomeMsgActivity.class, intent);
        ListView list2 = again.findViewById(R.id.xlv_home_msg_list);
        waitFor(() -> list2.getItemAtPosition(list2.getHeaderViewsCount()) != null
                && "1".equals(((HomeMsgBean.DataBean.CustomMessageListBean) list2.getItemAtPosition(list2.getHeaderViewsCount())).getIsread()));
    }

    @Test
    public void tappingTheMessageCentreHeaderOpensNoMessage() {
        HomeMsgActivity h = start(HomeMsgActivity.class,
                new Intent().putExtra("isCarEntityAllList", "1").putExtra("isNowWfEntityList", "0"));
        ListView list = h.findViewById(R.id.xlv_home_msg_list);
        waitFor(() -> list.getItemAtPosition(list.getHeaderViewsCount()) != null);
        // getHeaderViewsCount() minus one is the last header row, which must open no screen.
        list.performItemClick(null, list.getHeaderViewsCount() - 1, 0);
        assertEquals(null, shadowOf(h).getNextStartedActivity());
    }

    /**
     * A null intent becomes an empty one. setClass overwrites the component, so intents captured
     * from other screens can be passed in as they are.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(app, type);
        // setup runs create, start and resume; the idle after it runs work those steps posted to
        // the main looper.
        T activity = Robolectric.buildActivity(type, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types the road keyword, searches and picks the first road and its first segment. */
    private void pickRoad(Activity a, int field, int search) {
        ((EditText) a.findViewById(field)).setText("长安");
        // Each click is followed by an idle so the next picker dialog exists before
        // getLatestAlertDialog reads it; the first dialog lists roads, the second the segments of
        // the chosen road.
        a.findViewById(search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickInDialog(int id) {
        // Always acts on the most recent dialog, so callers must click before any other dialog
        // opens.
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 1500 times with 20 ms sleeps, about 30 seconds. It idles the main looper each
     * round so callbacks posted from worker threads run. The final idle and assert make a timeout
     * fail as an assertion, not hang.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private String photo() {
        // nanoTime makes each name unique, so several photos made in one test never overwrite each
        // other.
        File file = new File(app.getCacheDir(), "test_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 16x16 JPEG, so code that decodes or uploads the file gets valid image data.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    private static String hoursAgo(int hours) {
        // The long literal keeps the product in long arithmetic: 11 hours gives 39,600,000 ms
        // before it is subtracted from now.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    /**
     * Seeds a not-yet-uploaded (status 0) record whose three shot times and save time all equal
     * the given time, so its age decides the ten-hour check.
     */
    private void insertCar(String plate, String time) {
        IllegalCarEntity car = new IllegalCarEntity();
        car.setJybh("100001");
        car.setJy_name("王建国");
        car.setCar_num(plate);
        car.setCar_type("02");
        car.setImgone(photo());
        car.setImgtwo(photo());
        car.setImgthree(photo());
        car.setImg_type("jpg");
        car.setAddress("长安南路");
        car.setGps("108.94,34.22");
        car.setStreet(ROAD);
        car.setRoad("");
        car.setStatus("0");
        car.setTime1(time);
        car.setTime2(time);
        car.setTime3(time);
        car.setWfType("1039");
        car.setSaveTime(time);
        IllegalCarUtils.insert(car);
    }

    /**
     * The explicit id lets tests refer to rows; firstPhoto may be a missing path, which makes that
     * row's upload fail.
     */
    private void insertScene(long id, String plate, String status, String firstPhoto) {
        NowWfEntity scene = new NowWfEntity();
        scene.setId(id);
        scene.setJybh("100001");
        scene.setJy_name("王建国");
        scene.setCarNum(plate);
        scene.setCarNumType("02");
        scene.setImgone(firstPhoto);
        scene.setImgtwo(photo());
        scene.setImgthree(photo());
        scene.setImg_type("jpg");
        scene.setStreet(ROAD);
        scene.setAddress("长安南路");
        scene.setGps("108.94,34.22");
        scene.setCustomRoad("");
        scene.setSfty("");
        scene.setZftcc("");
        scene.setParkingCode("");
        scene.setWfType("1039");
        scene.setStatus(status);
        String time = hoursAgo(1);
        scene.setTime1(time);
        scene.setTime2(time);
        scene.setTime3(time);
        scene.setSaveTime(time);
        IllegalNowUtils.insert(scene);
    }

    private static IllegalRequestBean request(String plate, String photos) {
        IllegalRequestBean bean = new IllegalRequestBean();
        bean.HPHM = plate;
        bean.JYBH = "100001";
        bean.ZPSTR = photos;
        // The chained assignment sets every remaining string field to an empty string, so none of
        // them is null.
        bean.CSYS = bean.HPZL = bean.HPYS = bean.WFDD = bean.ZPLX = bean.ZQMJ = bean.GPS = bean.RoadMessage = bean.CustomRoad = "";
        return bean;
    }
}
