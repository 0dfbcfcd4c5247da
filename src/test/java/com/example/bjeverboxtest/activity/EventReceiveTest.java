/*
 * Tests the event inbox (EventReceiveActivity), an event's detail (EventReceiveDetailsActivity)
 * and the result post (EventPostActivity) against the event store in EventApi. Each test checks
 * both the server's JSON events and the local event table behind EventProcessingHelper. logIn
 * resets that helper's singleton through reflection, so each test's table is bound to the current
 * application, and then logs in. openPost carries EV1002 from the detail screen to the post screen
 * and hands back two photos from the recorder, as its result.
 */
package com.example.bjeverboxtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EventPhoneDialog;
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.bean.Media;
import com.example.bjeverboxtest.service.LocationService;
import com.example.bjeverboxtest.util.location.EventProcessingHelper;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import appserver.EventApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The event inbox, an event's detail (accept, arrive, call the command centre) and posting its result, each from the
 * intent its caller sends.
 */
public class EventReceiveTest extends AppTest {

    /**
     * The server's event store, fetched again in logIn for each test.
     */
    private EventApi events;

    @Before
    public void logIn() throws Exception {
        // The local event table's helper is a process-wide singleton holding the first test's context.
        Field instance = EventProcessingHelper.class.getDeclaredField("eventProcessingHelper");
        instance.setAccessible(true);
        instance.set(null, null);
        events = EventApi.of(server);
        nextStarted(login("100001", "police01"));
    }

    /**
     * Returns the ids of every row in the local table, in query order; the tests compare the
     * list's toString form, such as "[EV1002]".
     */
    private static List<String> localEvents() {
        List<String> ids = new ArrayList<>();
        for (EventBean bean : EventProcessingHelper.getInstnce(RuntimeEnvironment.getApplication()).queryAll()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The inbox's adapter items are EventBean; a different item type makes this cast fail.
     */
    private static EventBean row(ListView list, int position) {
        return (EventBean) list.getAdapter().getItem(position);
    }

    @Test
    public void inboxShowsUnreadFirstMarksReadAndTracksProcessingEvents() {
        EventReceiveActivity inbox = start(EventReceiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventReceiveActivity.class));
        ListView list = inbox.findViewById(R.id.lv_trip_incident_isread);
        // All four server events are listed.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // The order is checked by id at both ends: EV1004 first and EV1003 last.
        assertEquals("EV1004", row(list, 0).getId());
        assertEquals("EV1003", row(list, 3).getId());
        // Nobody has taken EV1001: its row says no "警员…已接收".
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.item_event_occurrence_state).getVisibility());

        // The row view passed to the click is built new from the adapter; only the position, 1,
        // decides which event opens.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = nextStarted(inbox);
        assertEquals("EV1001", next.getStringExtra("emId"));
        // The read mark reaches the server asynchronously, as a readBy array on the event.
        waitUntil(() -> events.events.get("EV1001").getAsJsonArray("readBy") != null);

        // Switching tabs leaves one event. That event must also be the only one in the local
        // table, and the tab starts LocationService.
        click(inbox, R.id.btn_trip_incident_yet);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("EV1002", row(list, 0).getId());
        assertEquals("[EV1002]", localEvents().toString());
        assertEquals(LocationService.class.getName(),
                nextStartedService().getComponent().getClassName());
    }

    @Test
    public void deniedLocationIsAskedForOnceNotAtEveryReload() {
        // The permission is denied before the activity is built, so the first check already fails.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<EventReceiveActivity> inbox = Robolectric.buildActivity(EventReceiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventReceiveActivity.class)).setup();
        ListView list = inbox.get().findViewById(R.id.lv_trip_incident_isread);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        click(inbox.get(), R.id.btn_trip_incident_yet);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        EventBean shown = row(list, 0);
        // The tab switch asked for fine location once.
        ShadowActivity.PermissionsRequest asked = shadowOf(inbox.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // the prompt is closed (denied): the inbox resumes and reloads the tab, without asking again
        inbox.pause().resume();
        // A new row object shows that the tab was reloaded after resume.
        waitUntil(() -> row(list, 0) != shown);
        // assertSame shows that no new permission request was recorded after the reload.
        assertSame(asked, shadowOf(inbox.get()).getLastRequestedPermission());
    }

    @Test
    public void detailAcceptsAnEventThenTheOfficerArrives() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventReceiveDetailsActivity.class)
                .putExtra("emId", "EV1001");
        // Only create() runs here, so the detail request, which is made on resume, has not been
        // sent yet.
        ActivityController<EventReceiveDetailsActivity> opening = Robolectric.buildActivity(EventReceiveDetailsActivity.class, intent).create();
        // 接收 can't be tapped before the detail (asked for on resume) has come
        assertEquals(View.GONE, opening.get().findViewById(R.id.btn_one).getVisibility());
        // The rest of the lifecycle is driven by hand so that resume triggers the request.
        EventReceiveDetailsActivity detail = opening.start().postCreate(null).resume().visible().get();
        // The layout already says 接收; the button shows once the detail has come.
        waitUntil(() -> detail.findViewById(R.id.btn_one).isShown() && "接收".equals(text(detail, R.id.btn_one)));
        click(detail, R.id.btn_one);
        // Accepting changes the button's label, sets the officer number on the server, adds the
        // event to the local table and shows the timer.
        waitUntil(() -> "到达现场".equals(text(detail, R.id.btn_one)));
        JsonObject event = events.events.get("EV1001");
        assertEquals("100001", event.get("jybh").getAsString());
        assertEquals("[EV1001]", localEvents().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_timer).getVisibility());

        click(detail, R.id.btn_one);
        // The second tap records the arrival: sjzt becomes "1", ddsj is set, and the dealing
        // buttons appear.
        waitUntil(() -> detail.findViewById(R.id.layout_btn_dealing).getVisibility() == View.VISIBLE);
        assertEquals("1", event.get("sjzt").getAsString());
        assertTrue(event.has("ddsj"));
    }

    @Test
    public void commandCentreNumbersAreOfferedAndDialled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventReceiveDetailsActivity.class)
                .putExtra("emId", "EV1002");
        EventReceiveDetailsActivity detail = start(EventReceiveDetailsActivity.class, intent);
        click(detail, R.id.layout_btn_frame);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EventPhoneDialog);
        ViewGroup first = ShadowDialog.getLatestDialog().findViewById(R.id.layout_first);
        // The first number block holds two children, and the number is read from the second.
        assertEquals(2, first.getChildCount());
        TextView phone = first.getChildAt(1).findViewById(R.id.phone_number);
        assertEquals("029-85200009", phone.getText().toString());
        phone.performClick();
        // The tap only opens the dialer with ACTION_DIAL and a tel: URI; it does not place the
        // call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:029-85200009", dial.getDataString());
    }

    @Test
    public void eventTakenMeanwhileByAnotherOfficerIsNotAccepted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventReceiveDetailsActivity.class)
                .putExtra("emId", "EV1001");
        EventReceiveDetailsActivity detail = start(EventReceiveDetailsActivity.class, intent);
        waitUntil(() -> detail.findViewById(R.id.btn_one).isShown() && "接收".equals(text(detail, R.id.btn_one)));
        // The event changes hands on the server after the detail has loaded but before the tap, so
        // the accept must check the current owner.
        events.events.get("EV1001").addProperty("jybh", "100002");
        events.events.get("EV1001").addProperty("clr", "李明");
        click(detail, R.id.btn_one);
        waitForToast("该事件已被李明接收");
        // The other officer stays the owner, and nothing is added to the local table.
        assertEquals("100002", events.events.get("EV1001").get("jybh").getAsString());
        assertTrue(localEvents().isEmpty());
    }

    /**
     * Opens the detail screen for EV1002, waits for its dealing buttons and taps either the
     * accident-squad button or the finish button. It then starts the post screen from the intent
     * the detail sent. The recorder opens by itself, and the test writes two photo files of 100
     * and 101 bytes into the directory passed as "path". They are handed back as RESULT_OK with a
     * "media" list.
     */
    private EventPostActivity openPost(boolean highEvent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventReceiveDetailsActivity.class)
                .putExtra("emId", "EV1002");
        EventReceiveDetailsActivity detail = start(EventReceiveDetailsActivity.class, intent);
        waitUntil(() -> detail.findViewById(R.id.layout_btn_dealing).getVisibility() == View.VISIBLE);
        click(detail, highEvent ? R.id.btn_goto_accident_section : R.id.btn_finished);
        EventPostActivity post = start(EventPostActivity.class, nextStarted(detail));
        // No photos yet: the recorder opens by itself; it hands back two photos.
        Intent recorder = nextStarted(post);
        assertEquals(RecorderActivity.class.getName(), recorder.getComponent().getClassName());
        ArrayList<Media> media = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(recorder.getStringExtra("path"), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The two sizes differ so that the order of the uploads can be checked later: the
                // second file sent must be the 101-byte one.
                out.write(new byte[100 + i]);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Only the file path is given to each Media.
            media.add(new Media(null, photo.getAbsolutePath(), 0));
        }
        shadowOf(post).receiveResult(recorder, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("media", media));
        return post;
    }

    @Test
    public void resultIsPostedWithItsPhotosAndTheEventLeavesTheLocalTable() {
        // The event is placed in the local table first, so that its removal after the post can be
        // seen.
        EventProcessingHelper.getInstnce(RuntimeEnvironment.getApplication()).insertOrUpdate(eventBean("EV1002"));
        EventPostActivity post = openPost(false);
        click(post, R.id.post);
        waitForToast("提交成功");
        assertTrue(post.isFinishing());
        JsonObject event = events.events.get("EV1002");
        assertEquals("3", event.get("sjzt").getAsString());
        assertEquals("处理完成", event.get("eventResult").getAsString());
        // imageIds lists the ids the server gave the two uploads, in upload order.
        assertEquals("[\"F1\",\"F2\"]", event.get("imageIds").toString());
        assertEquals(101, events.files.get(1).get("size").getAsInt());
        assertTrue(localEvents().isEmpty());
    }

    @Test
    public void handingToTheAccidentSquadNeedsFourPhotos() {
        EventPostActivity post = openPost(true);
        click(post, R.id.post);
        // Two photos are fewer than the four the accident squad needs, so nothing is uploaded and
        // sjzt stays at "1".
        waitForToast("上传照片最少4张，可包含一个视频!");
        assertEquals("1", events.events.get("EV1002").get("sjzt").getAsString());
        assertTrue(events.files.isEmpty());
    }

    /**
     * Builds a minimal local row with only an id and sjzt "1".
     */
    private static EventBean eventBean(String id) {
        EventBean bean = new EventBean();
        bean.setId(id);
        bean.setSjzt("1");
        return bean;
    }
}
