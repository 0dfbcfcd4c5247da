/*
 * Exercises event records, the location service that uploads position while events are being
 * handled, the recorder, and the duty photo and video report against a fake EventApi server.
 * @Before resets the EventProcessingHelper singleton by reflection and clears Constant.tempImages
 * so that state from one test does not reach the next, then logs in. Tests check screen text by
 * searching the view tree with shows and count, and check the server's stored tracks and reports.
 */
package com.example.bjeverboxtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EventRecordItemView;
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.bean.Media;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.service.LocationService;
import com.example.bjeverboxtest.util.location.EventProcessingHelper;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.EventApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Event records, position tracking while events are handled, the event recorder and the duty
 * photo/video report, each from the intent its caller sends.
 */
public class EventRecordAndReportTest extends AppTest {

    /**
     * The fake server; its events, tracks and reports are read and edited directly by the tests.
     */
    private EventApi events;

    @Before
    public void logIn() throws Exception {
        // The local event table's helper is a process-wide singleton holding the first test's context.
        Field instance = EventProcessingHelper.class.getDeclaredField("eventProcessingHelper");
        // Clearing the static field makes the next getInstnce call build a new helper with this
        // test's application.
        instance.setAccessible(true);
        instance.set(null, null);
        // Empties the shared static list so entries from an earlier test do not carry over.
        Constant.tempImages.clear();
        events = EventApi.of(server);
        // Consumes the screen that login launches, so nextStarted in the tests sees only screens
        // they opened.
        nextStarted(login("100001", "police01"));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; it stops at the
     * first hit.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /**
     * Counts every matching TextView in the tree instead of stopping at the first, so a row shown
     * twice is caught.
     */
    private static int count(View view, String text) {
        int n = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }

    /**
     * Writes size zero bytes, replacing any earlier file at that path.
     */
    private static void writeBytes(String path, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void recordsListTheFinishedEventsAndOpenTheirDetail() {
        EventRecordActivity records = start(EventRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventRecordActivity.class));
        ListView list = records.findViewById(R.id.lv_deal_record);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicks the first item with the view the adapter builds; the started intent carries that
        // event's id as emId.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = nextStarted(records);
        assertEquals("EV1003", next.getStringExtra("emId"));

        // Built through a controller so the test can pause and resume the details screen.
        ActivityController<EventRecordDetailsActivity> screen = Robolectric.buildActivity(EventRecordDetailsActivity.class, next)
                .setup();
        View root = screen.get().findViewById(R.id.rootView);
        waitUntil(() -> shows(root, "处理完成"));
        assertTrue(shows(root, "王建国（100001）"));
        // Coming back to the screen asks again; the assisting officer is still listed once.
        EventRecordItemView result = screen.get().findViewById(R.id.deal_result);
        // Blanks the result first, so seeing the text again proves the resume fetched the details
        // again; the count then shows the assisting officer was not added a second time.
        result.setContent("");
        screen.pause().resume();
        waitUntil(() -> shows(result, "处理完成"));
        assertEquals(1, count(root, "李明（100002）"));
    }

    @Test
    public void positionIsUploadedWhileHandlingAndFinishedEventsAreDropped() {
        Context app = RuntimeEnvironment.getApplication();
        EventBean handling = new EventBean();
        handling.setId("EV1002");
        handling.setSjzt("1");
        EventBean finished = new EventBean();
        finished.setId("EV1003");
        finished.setSjzt("1");
        // Seeds the local event table with two events, both at sjzt 1, before the service starts.
        EventProcessingHelper.getInstnce(app).updateAll(Arrays.asList(handling, finished));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(LocationService.class).create();

        // The first fix triggers an upload. Only the event the server still lists as being handled
        // stays in the table and gets a track, and the longitude is saved to preferences as
        // "108.948".
        shadowOf(manager).simulateLocation(fix(108.9480, 34.2230));
        waitUntil(() -> EventProcessingHelper.getInstnce(app).queryAll().size() == 1);
        assertEquals("EV1002", EventProcessingHelper.getInstnce(app).queryAll().get(0).getId());
        assertEquals(1, events.tracks.size());
        assertEquals("EV1002", events.tracks.get(0).get("event").getAsString());
        assertEquals("108.948", new ShareUtils(app, "police_location").getString("lng"));

        // Once the server has closed the last event, the next upload empties the table and stops the service.
        events.events.get("EV1002").addProperty("sjzt", "3");
        // Advances the main looper 31 seconds between the two fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        shadowOf(manager).simulateLocation(fix(108.9490, 34.2240));
        // The service stops itself after emptying the table, and Robolectric records that stop.
        waitUntil(() -> EventProcessingHelper.getInstnce(app).queryAll().isEmpty());
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    private static Location fix(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        // Accuracy, time and elapsedRealtimeNanos are all set so the Location counts as complete
        // for the framework's location checks.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void recorderReturnsThePhotosTaken() {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("EV1002");
        Intent intent = RecorderActivity.getNomalRecorder(RuntimeEnvironment.getApplication(),
                dir.getAbsolutePath(), new ArrayList<Media>());
        RecorderActivity recorder = start(RecorderActivity.class, intent);
        // The first shutter press takes a photo; the done view then hides, and the second press
        // finishes the recorder.
        click(recorder, R.id.recorder_shutter);
        waitUntil(() -> recorder.findViewById(R.id.done).getVisibility() == View.GONE);
        click(recorder, R.id.recorder_shutter);
        waitUntil(recorder::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        List<Media> media = shadowOf(recorder).getResultIntent().getParcelableArrayListExtra("media");
        // The result holds two media entries; the second has type 0 and points at a file that
        // exists.
        assertEquals(2, media.size());
        assertEquals(0, media.get(1).getType());
        assertTrue(new File(media.get(1).getPath()).isFile());
    }

    @Test
    public void dutyPhotoReportIsTakenAndSubmitted() throws IOException {
        PhotographActivity camera = start(PhotographActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotographActivity.class));
        // Three captures make the confirm button appear, and the duty-photo strip stays visible.
        for (int i = 0; i < 3; i++) {
            click(camera, R.id.jcamera_capture);
        }
        waitUntil(() -> camera.findViewById(R.id.jcamera_confirm).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ll_zhiqin_photo).getVisibility());
        click(camera, R.id.jcamera_confirm);
        // Confirming starts the submit screen with pathType "0" and the paths imagePath1 to
        // imagePath3.
        Intent next = nextStarted(camera);
        assertEquals("0", next.getStringExtra("pathType"));
        for (int i = 1; i <= 3; i++) {
            // What the camera would have written: Robolectric's camera hands over an empty picture.
            writeBytes(next.getStringExtra("imagePath" + i), 64);
        }

        // Only after those files hold bytes does the submit screen start; a successful submit
        // closes both screens and stores one report with three photos.
        SubmitSuiPhotoActivity submit = start(SubmitSuiPhotoActivity.class, next);
        type(submit, R.id.tv_suiphoto_address, "长安南路小寨十字");
        type(submit, R.id.tv_suiphoto_miaoshu, "路口车辆违停");
        click(submit, R.id.btn_suisubmit);
        waitForToast("上报成功");
        assertTrue(submit.isFinishing());
        assertTrue(camera.isFinishing());
        JsonObject report = events.reports.get(0);
        assertEquals("100001", report.get("JYBH").getAsString());
        assertEquals("长安南路小寨十字", report.get("address").getAsString());
        assertEquals("路口车辆违停", report.get("remark").getAsString());
        assertEquals(3, report.get("photos").getAsInt());
    }

    @Test
    public void dutyVideoReportPlaysTheVideoAndNeedsAnAddress() throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "duty.mp4");
        writeBytes(video.getAbsolutePath(), 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitSuiPhotoActivity.class)
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("pathType", "1").putExtra("orientationTag2", "10");
        SubmitSuiPhotoActivity submit = start(SubmitSuiPhotoActivity.class, intent);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.fram_video).getVisibility());

        // Tapping the video starts VideoStartActivity, whose VideoView is given the same file
        // path.
        click(submit, R.id.clickimg);
        Intent play = nextStarted(submit);
        assertEquals(VideoStartActivity.class.getName(), play.getComponent().getClassName());
        VideoStartActivity player = start(VideoStartActivity.class, play);
        assertEquals(video.getAbsolutePath(),
                shadowOf((android.widget.VideoView) player.findViewById(R.id.startvideo)).getVideoPath());

        // An address of a single space is refused like an empty one, and no report is stored.
        type(submit, R.id.tv_suiphoto_address, " ");
        click(submit, R.id.btn_suisubmit);
        waitForToast("请填写上报地址");
        assertTrue(events.reports.isEmpty());

        type(submit, R.id.tv_suiphoto_address, "雁塔路");
        click(submit, R.id.btn_suisubmit);
        waitForToast("上报成功");
        // The video report holds no photos and records the video's 300 bytes.
        assertEquals(0, events.reports.get(0).get("photos").getAsInt());
        assertEquals(300, events.reports.get(0).get("videoBytes").getAsInt());
        assertEquals("10", events.reports.get(0).get("remark1").getAsString());
    }
}
