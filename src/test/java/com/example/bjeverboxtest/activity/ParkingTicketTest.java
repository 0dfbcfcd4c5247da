/*
 * Exercises the Bluetooth-printed parking ticket screens under Robolectric against the server
 * AppTest provides, reached through TicketApi's ticket and printer maps. Before each test an
 * officer logs in and the ticket map is fetched. The static printer work thread is also
 * disconnected and its printed text drained, so each test starts with no printer and blank paper;
 * afterwards Constant.tempImages is cleared. The JpegCamera shadow answers each shot with a small
 * grey JPEG posted to the main looper. Tests seed local rows, drive the screens, then read
 * WorkService.workThread.takePrinted, the ticket map and the local tables.
 */
package com.example.bjeverboxtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.BlePrintBean;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.BlePrintBeanUtils;
import com.example.bjeverboxtest.greendao.IllegalparkingUtils;
import com.example.bjeverboxtest.greendao.UsedBLEUtils;
import com.example.bjeverboxtest.myprinter.Global;
import com.example.bjeverboxtest.myprinter.WorkService;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.TicketApi;

/**
 * Bluetooth-printed parking tickets: fill and print, photograph, connect the printer, upload,
 * add photos, manage and view, against the server stand-in.
 */
@Config(shadows = ParkingTicketTest.JpegCamera.class)
public class ParkingTicketTest extends AppTest {
    /**
     * The only paired device; connect tests expect it remembered under bleConnSuccessedAddr, and
     * the print test expects one used-device row for it.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /** Printed by 100001, no photos yet (tickets.json). */
    private static final String OPEN_TICKET = "2024031510000100003";
    /** Printed by 100001 and voided (tickets.json). */
    private static final String VOID_TICKET = "2024031410000100001";

    /**
     * Field initialised at construction, which JUnit does once for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ticket JSON keyed by ticket number; the tests poll it in waitUntil and expect tickets the
     * app saves after setUp to appear.
     */
    private Map<String, JsonObject> tickets;

    /** The camera hands back a small JPEG a moment after the shot, as a device does. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Posting instead of calling means the activity's code after takePicture runs before
         * onPictureTaken, so a test must idle the main looper before it sees the photo.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   final Camera.PictureCallback jpeg) {
            // The JPEG is built once, when the shot is taken, and handed to the callback later.
            final byte[] picture = jpeg(Color.GRAY);
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(picture, null));
        }
    }

    @Before
    public void logInAndResetPrinter() {
        nextStarted(login("100001", "police01"));
        tickets = TicketApi.of(server).tickets;
        // workThread is static and would otherwise keep a connection made by an earlier test.
        WorkService.workThread.disconnect();
        // Discards text printed in an earlier test, so each takePrinted below sees only this
        // test's output.
        WorkService.workThread.takePrinted();
    }

    @After
    public void clearPhotos() {
        // tempImages is static and outlives the test; clearing it stops shots from leaking into
        // the next one.
        Constant.tempImages.clear();
    }

    @Test
    public void fillAndPrintTicket_printsItAndSavesItOnTheServer() throws Exception {
        // Pairs and connects the printer before the form opens, which the print button needs to
        // succeed.
        connectPrinter();
        PreferUtils.put("isopendisting", false);
        chooseStreet();
        IllegalBillActivity bill = Robolectric.buildActivity(IllegalBillActivity.class,
                new Intent(app, IllegalBillActivity.class).putExtra("CarNo", "陕A12345")).setup().get();
        // The ticket number is the date, the officer number 100001 and a five-digit daily count,
        // so the first of the day ends in 10000100001.
        String unicode = text(bill, R.id.tv_unique_number);
        assertTrue(unicode.endsWith("10000100001"));

        // Body colour option E, printed and stored as 红.
        bill.findViewById(R.id.rb_E).performClick();
        bill.findViewById(R.id.btn_toprint).performClick();

        String paper = WorkService.workThread.takePrinted();
        assertTrue(paper, paper.contains("编号：" + unicode));
        assertTrue(paper, paper.contains("车辆号牌：陕A12345"));
        assertTrue(paper, paper.contains("车身颜色：红"));
        // The barcode arrives from the print path as bracketed text holding the ticket number.
        assertTrue(paper, paper.contains("[条码 " + unicode + "]"));
        // Saving to the server finishes after printing on another thread, hence the wait.
        waitUntil(() -> tickets.containsKey(unicode));
        JsonObject saved = tickets.get(unicode);
        assertEquals("陕A12345", saved.get("hphm").getAsString());
        assertEquals("红", saved.get("csysmc").getAsString());
        assertEquals("小型车", saved.get("cllxmc").getAsString());
        assertEquals(1, UsedBLEUtils.queryByMacAddr(MAC).size());
        // The print statistics of that day count the ticket.
        ZhifaTJActivity_01 stats = start(ZhifaTJActivity_01.class,
                new Intent().putExtra("chooseStartDate", saved.get("dysj").getAsString().substring(0, 10)));
        LinearLayout rows = stats.findViewById(R.id.base_view);
        waitUntil(() -> rows.getChildCount() == 3);
        stats.findViewById(R.id.layout_title_content).performClick();
        // Picks the fourth entry of the title dialog, switching the table to the statistics that
        // count the printed ticket.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitUntil(() -> "1".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_totel)).getText().toString()));
        // the form is ready for the next car, with the next number
        assertEquals("", text(bill, R.id.tv_illegal_scene_number));
        // Printing advances the daily count, so the form now shows number 00002.
        assertTrue(text(bill, R.id.tv_unique_number).endsWith("10000100002"));
    }

    @Test
    public void secondBillForm_picksRoadPrintsSavesAndGoesToThePlateCamera() {
        connectPrinter();
        IllegalBillActivity2 bill = Robolectric.buildActivity(IllegalBillActivity2.class,
                new Intent(app, IllegalBillActivity2.class).putExtra("CarNo", "陕A88G66")).setup().get();
        String unicode = text(bill, R.id.tv_unique_number);
        // Road search by keyword; the two first-item clicks below choose road and segment, with an
        // idle between so the segment dialog exists.
        type(bill, R.id.tv_illegal_scene_street, "雁塔");
        click(bill, R.id.iv_illegal_scene_search);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Body colour option H, printed as 蓝.
        bill.findViewById(R.id.rb_H).performClick();
        bill.findViewById(R.id.btn_toprint).performClick();

        String paper = WorkService.workThread.takePrinted();
        assertTrue(paper, paper.contains("车辆号牌：陕A88G66"));
        assertTrue(paper, paper.contains("车身颜色：蓝"));
        // The paper shows only the road and segment names, while the server copy below keeps the
        // coded form.
        assertTrue(paper, paper.contains("违法停车地点：雁塔路,雁塔北路"));
        waitUntil(() -> tickets.containsKey(unicode));
        assertEquals("6101130002:雁塔路,610113000201:雁塔北路", tickets.get(unicode).get("RoadMessage").getAsString());
        // After printing, this form goes on to the plate camera screen.
        assertEquals(PrintingActivity.class.getName(),
                shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void printWithoutPrinter_saysPrintingFailed() {
        // No connectPrinter here, so printing must end with Global.toast_fail and leave the paper
        // empty.
        PreferUtils.put("isopendisting", false);
        chooseStreet();
        IllegalBillActivity bill = Robolectric.buildActivity(IllegalBillActivity.class,
                new Intent(app, IllegalBillActivity.class).putExtra("CarNo", "陕A12345")).setup().get();
        bill.findViewById(R.id.rb_A).performClick();
        bill.findViewById(R.id.btn_toprint).performClick();
        idle();

        assertEquals(Global.toast_fail, ShadowToast.getTextOfLatestToast());
        assertEquals("", WorkService.workThread.takePrinted());
    }

    @Test
    public void billNumber_countsOnWithinTheSameDayOnly() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // First pass: last use today keeps the count, so 7 becomes 00007; second pass: last use a
        // year ago resets the count to 00001.
        long[] lastUse = {System.currentTimeMillis(), lastYear.getTimeInMillis()};
        String[] expected = {"00007", "00001"};
        for (int i = 0; i < lastUse.length; i++) {
            PreferUtils.put("yestodaytime", lastUse[i]);
            // Set again in every pass because the first pass's screen may have changed the stored
            // count.
            PreferUtils.put("unicodecountNum", 7);
            IllegalBillActivity bill = Robolectric.buildActivity(IllegalBillActivity.class).setup().get();
            String unicode = text(bill, R.id.tv_unique_number);
            assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "100001" + expected[i], unicode);
        }
    }

    @Test
    public void photographTicket_keepsItOfflineWithThreePhotos() {
        connectPrinter();
        chooseStreet();
        IllegalBillActivity bill = Robolectric.buildActivity(IllegalBillActivity.class,
                new Intent(app, IllegalBillActivity.class).putExtra("CarNo", "陕A7C321")).setup().get();
        String unicode = text(bill, R.id.tv_unique_number);
        bill.findViewById(R.id.rb_J).performClick();
        // The camera button prints the ticket first and then starts the camera screen.
        bill.findViewById(R.id.btn_tocamera).performClick();
        assertTrue(WorkService.workThread.takePrinted().contains("编号：" + unicode));

        Intent toCamera = shadowOf(bill).getNextStartedActivity();
        IllegalCameraActivity camera = start(IllegalCameraActivity.class, toCamera);
        for (int i = 0; i < 3; i++) {
            // Each shot is followed by an idle so the posted JPEG callback runs before the next
            // press.
            camera.findViewById(R.id.iv_illegal_takepicture).performClick();
            idle();
        }
        Dialog next = ShadowDialog.getLatestDialog();
        // Confirming the dialog after the third shot stores the ticket locally with its three
        // photos.
        next.findViewById(R.id.tv_delete_illegal_ok).performClick();

        BlePrintBean row = BlePrintBeanUtils.queryAll().get(0);
        assertEquals(unicode, row.getUnicode());
        assertEquals("陕A7C321", row.getHphm());
        // The colour is stored as its option letter, J, not as the colour name.
        assertEquals("J", row.getCsys());
        assertTrue(new File(row.getImgthree()).isFile());
        assertNotNull(row.getWfsj3());
        // then the plate camera, from which the officer goes on to fill the next form by hand
        PrintingActivity printing = start(PrintingActivity.class, shadowOf(camera).getNextStartedActivity());
        printing.findViewById(R.id.tv_tobill).performClick();
        assertEquals(IllegalBillActivity.class.getName(),
                shadowOf(printing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickPrinter_connectsAndRemembersIt() {
        pairPrinter();
        // Granting both permissions lets the screen list the bonded printer without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BleConnectActivity connect = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        ListView printers = connect.findViewById(R.id.listviewble);
        assertEquals(1, printers.getAdapter().getCount());

        // Choosing the printer first asks the server whether it is registered, then connects on
        // another thread.
        shadowOf(printers).performItemClick(0);
        waitUntil(() -> WorkService.workThread.isConnected());

        // The registered notice comes first, then the connect-success toast once the looper runs.
        assertTrue(ShadowToast.showedToast("已备案"));
        idle();
        assertEquals(Global.toast_consuccess, ShadowToast.getTextOfLatestToast());
        assertEquals(MAC, PreferUtils.getString(Constant.bleConnSuccessedAddr, ""));
        // On success the address is remembered and the picker closes itself.
        assertTrue(connect.isFinishing());
    }

    @Test
    public void pickPrinter_anUnregisteredOneIsRefused() {
        // An empty printer map means the registration check refuses every device.
        TicketApi.of(server).printers.clear();
        pairPrinter();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BleConnectActivity connect = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        shadowOf((ListView) connect.findViewById(R.id.listviewble)).performItemClick(0);
        // The loading dialog shows first, while the check is asked for.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("设备未备案，禁止使用！\n请联系支队科技处通讯科",
                ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        // A refused device must never be connected.
        assertFalse(WorkService.workThread.isConnected());
    }

    @Test
    public void uploadTickets_sendsFreshOnesAndSkipsOnesOlderThanTenHours() throws IOException {
        // Zero and 11 hours old: the first falls inside the ten-hour limit and is sent, the second
        // is skipped.
        BlePrintBean fresh = offlineTicket("2024031610000100001", 0);
        BlePrintBean stale = offlineTicket("2024031610000100002", 11);
        BleUploadActivity upload = Robolectric.buildActivity(BleUploadActivity.class).setup().get();

        upload.findViewById(R.id.tv_illegal_upload_shangbao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_illegal_ok).performClick();
        // The summary dialog appears only when the batch ends, so its content view is what the
        // wait looks for.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_content) != null);

        assertEquals("上报成功1例，上报失败1例（超过10小时1例）",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_content)));
        JsonObject saved = tickets.get(fresh.getUnicode());
        assertEquals("王建国", saved.get("qzr").getAsString());
        // Photos are uploaded as files and the saved ticket refers to them by a URL under the
        // server's /files/ path.
        assertTrue(saved.get("zpstr3").getAsString().startsWith(server.url() + "/files/"));
        assertFalse(tickets.containsKey(stale.getUnicode()));
        assertEquals(1, BlePrintBeanUtils.queryAll().size());
        assertEquals(stale.getUnicode(), BlePrintBeanUtils.queryAll().get(0).getUnicode());
        // After a successful upload the local row and its photo file are both removed; the stale
        // ticket keeps both.
        assertFalse(new File(fresh.getImgone()).exists());
    }

    @Test
    public void uploadTickets_tappedAgainWhileTheBatchRunsIsRefused() throws IOException {
        BlePrintBean fresh = offlineTicket("2024031610000100001", 0);
        offlineTicket("2024031610000100002", 11);
        BleUploadActivity upload = Robolectric.buildActivity(BleUploadActivity.class).setup().get();

        upload.findViewById(R.id.tv_illegal_upload_shangbao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_illegal_ok).performClick();
        // the stale ticket was skipped and the fresh one is on its way
        upload.findViewById(R.id.tv_illegal_upload_shangbao).performClick();
        assertEquals("正在上报中，请稍后", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_content) != null);
        assertEquals("上报成功1例，上报失败1例（超过10小时1例）",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_content)));
        assertTrue(tickets.containsKey(fresh.getUnicode()));
    }

    @Test
    public void addPhotosToScannedTicket_attachesThemOnTheServer() throws IOException {
        // A ticket scanned from paper that exists on the server without photos; all times are now,
        // so it is inside the ten-hour limit.
        IllegalparkingEntity scanned = new IllegalparkingEntity();
        scanned.setUnicode(OPEN_TICKET);
        scanned.setWfsj1(time(0));
        scanned.setWfsj2(time(0));
        scanned.setWfsj3(time(0));
        scanned.setSaveTime(time(0));
        scanned.setImgone(photo("front"));
        scanned.setImgtwo(photo("notice"));
        scanned.setImgthree(photo("rear"));
        IllegalparkingUtils.insert(scanned);
        IllegalParkingUploadActivity upload = Robolectric.buildActivity(IllegalParkingUploadActivity.class).setup().get();

        upload.findViewById(R.id.tv_illegal_upload_shangbao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_illegal_ok).performClick();
        // The upload attaches the photos and the officer who took them to the existing server
        // ticket.
        waitUntil(() -> tickets.get(OPEN_TICKET).has("zpstr1") && tickets.get(OPEN_TICKET).has("qzr"));

        assertEquals("王建国", tickets.get(OPEN_TICKET).get("qzr").getAsString());
        // The local row is deleted only after the server update, so it is polled separately.
        waitUntil(() -> IllegalparkingUtils.queryAll().isEmpty());
    }

    @Test
    public void ticketManager_listsLocalAndServerTicketsAndOpensTheDetail() throws IOException {
        offlineTicket("2024031610000100005", 0);
        IllegaBillsManger manager = Robolectric.buildActivity(IllegaBillsManger.class).setup().get();
        ViewPager pager = manager.findViewById(R.id.viewpager);
        // Page 0 lists tickets kept on the device, here only the one just seeded.
        assertEquals(1, list(pager, 0).getAdapter().getItemCount());

        pager.setCurrentItem(1);
        // Page 1 loads the officer's printed tickets from the server, so its count is polled.
        waitUntil(() -> list(pager, 1).getAdapter().getItemCount() == 1);
        View row = list(pager, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("陕A12345 白", text(row.findViewById(R.id.tv_title)));
        // The open ticket has no photos yet, which the list shows as 文件失效.
        assertEquals("文件失效", text(row.findViewById(R.id.tv_state)));

        row.performClick();
        Intent toDetail = shadowOf(manager).getNextStartedActivity();
        // The detail screen is opened with the ticket number as its unicode extra.
        assertEquals(OPEN_TICKET, toDetail.getStringExtra("unicode"));
        IllegaBillDetailsAct detail = start(IllegaBillDetailsAct.class, toDetail);
        // The detail loads from the server; the printer's name appearing marks it as filled.
        waitUntil(() -> text(detail, R.id.tv_print_user).equals("打印人：王建国"));
        assertEquals("陕A12345 白", text(detail, R.id.tv_title));
        assertEquals("车辆类型：小型车", text(detail, R.id.tv_car_type));
        // the third tab lists the voided ticket
        pager.setCurrentItem(2);
        waitUntil(() -> list(pager, 2).getAdapter().getItemCount() == 1);
        assertEquals("陕A6B789 黑", text(list(pager, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)));
    }

    @Test
    public void voidedTicketDetail_showsWhyItWasVoided() {
        Intent intent = new Intent(app, IllegaBillDetailsAct.class).putExtra("unicode", VOID_TICKET).putExtra("flag", "3");
        IllegaBillDetailsAct detail = start(IllegaBillDetailsAct.class, intent);
        // The voiding-reason block only becomes visible once the detail has loaded.
        waitUntil(() -> detail.findViewById(R.id.ll_zfyy).getVisibility() == View.VISIBLE);
        assertEquals("已作废", text(detail, R.id.tv_state));
        assertEquals("作废原因：车辆已驶离", text(detail, R.id.tv_zfyy));
    }

    // ---- helpers

    private void pairPrinter() {
        // Makes MAC the single bonded device on an enabled adapter, which is why the connect
        // screen lists exactly one entry.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(MAC);
        shadowOf(printer).setName("BT-Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    private void connectPrinter() {
        pairPrinter();
        // Connects the work thread directly and stores the address as BleConnectActivity would,
        // skipping the picker screen and its registration check.
        WorkService.workThread.connectBt(MAC);
        PreferUtils.put(Constant.bleConnSuccessedAddr, MAC);
    }

    /** The street the road picker saved last time. */
    private static void chooseStreet() {
        // The same street in three forms: with codes, names only, and as printed.
        PreferUtils.put("BlestreetInCode", "6101001:长安南路,610100101:小寨东路");
        PreferUtils.put("BlestreetNoCode", "长安南路,小寨东路");
        PreferUtils.put("BlestreetPrint", "长安南路,小寨东路");
    }

    /** A ticket photographed hoursAgo and kept in BLE_PRINT_BEAN, as IllegalCameraActivity stores it. */
    private BlePrintBean offlineTicket(String unicode, int hoursAgo) throws IOException {
        // Plate, colour letter, type and plate colour codes are the same for every seeded ticket;
        // only the number and age differ.
        BlePrintBean bean = new BlePrintBean();
        bean.setUnicode(unicode);
        bean.setHphm("陕A5D678");
        bean.setCsys("H");
        bean.setCllx("02");
        bean.setHpys("2");
        bean.setRoadMessage("6101001:长安南路");
        // All times share one age, so the ten-hour check sees the same value whichever field it
        // reads.
        bean.setWfsj(time(hoursAgo));
        bean.setSaveTime(time(hoursAgo));
        bean.setWfsj1(time(hoursAgo));
        bean.setWfsj2(time(hoursAgo));
        bean.setWfsj3(time(hoursAgo));
        // Photo names come from the ticket number, so two tickets never share a file.
        bean.setImgone(photo(unicode + "_1"));
        bean.setImgtwo(photo(unicode + "_2"));
        bean.setImgthree(photo(unicode + "_3"));
        BlePrintBeanUtils.insert(bean);
        return bean;
    }

    private static String time(int hoursAgo) {
        // Same yyyy-MM-dd HH:mm:ss form the screens use for times; the long literal keeps the
        // arithmetic in long.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L));
    }

    private String photo(String name) throws IOException {
        // The fixed name means a second call with the same name overwrites the file.
        File file = new File(app.getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(Color.BLUE));
        }
        return file.getAbsolutePath();
    }

    /**
     * Encodes a 64x48 bitmap of one colour as JPEG in memory; used both by the camera shadow and
     * for photo files.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The list of the pager's page (the fragments around the current page are made). */
    private static RecyclerView list(ViewPager pager, int page) {
        // instantiateItem returns the fragment the adapter holds for that page; its view exists
        // only once the pager has made it, that is for the current page and its neighbours.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // Runs everything posted to the main looper, including the camera callbacks and dialog
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
