/*
 * Robolectric tests of face collection after a login: taking a photo, filling and submitting the
 * violation form, then browsing similar faces and a person's record. The submit helper picks the
 * violation from the form's popup list and returns the intent that the submit queued. The photo
 * that a submission sends comes from the static BaseConstant.oncePhotoPath, so tests set it first
 * with CombinedSearchTest.photo. One test submits twice and reads the fake server's data
 * afterwards to check that the second submission matched the face stored by the first.
 */
package com.example.bjeverboxtest.search;

import static com.example.bjeverboxtest.search.CombinedSearchTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import appserver.SearchApi;
import com.example.baselibrary.constant.BaseConstant;
import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.FaceCollectActivity;
import com.example.bjeverboxtest.activity.FaceCompareActivity;
import com.example.bjeverboxtest.activity.FaceDetailActivity;
import com.example.bjeverboxtest.activity.FaceSquareScanActivity;
import com.example.bjeverboxtest.activity.FaceSubmitActivity;
import com.example.bjeverboxtest.activity.IndexSearchJsrResultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Face collection: submit a face and a violation, then the similar persons and one's record. */
public class FaceTest extends AppTest {

    @Before
    public void logIn() {
        // Each test starts logged in, with the login's started intent already taken.
        nextStarted(login("100001", "police01"));
    }

    /** Fills the form (the violation picked from the popup, tricycle or pedestrian list) and submits it. */
    private Intent submit(boolean pedestrian, String violation) {
        FaceSubmitActivity submit = start(FaceSubmitActivity.class, new Intent());
        // Clicking the type field opens a popup window, and Robolectric's latest popup gives its
        // content view.
        click(submit, R.id.et_face_submit_type);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second popup button switches the list to pedestrian violations; otherwise the
        // default list stays.
        if (pedestrian) {
            pop.findViewById(R.id.btn_rxcj_type2).performClick();
        }
        ListView list = pop.findViewById(R.id.list_rxcj_type);
        // Row 0 is picked, and row 1 is kept so the test can check that the mark shows only on the
        // chosen row.
        View row = list.getAdapter().getView(0, null, list);
        View next = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.item_rxcj_type_name).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_rxcj_type_mark).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.item_rxcj_type_mark).getVisibility());
        // The chosen row's name is copied into the type field, so the caller passes the name of
        // row 0 of the list it chose.
        assertEquals(violation, ((TextView) submit.findViewById(R.id.et_face_submit_type)).getText().toString());
        type(submit, R.id.et_face_submit_address, "小寨东路");
        click(submit, R.id.tv_face_submit_conmit);
        // The intent is returned so the caller can read its extras or start the compare screen
        // with it.
        return nextStarted(submit);
    }

    @Test
    public void theCapturedFaceIsShownThenTakenToTheForm() {
        FaceCollectActivity collect = start(FaceCollectActivity.class, new Intent());
        // Taking a photo shows the preview and leaves a file at BaseConstant.oncePhotoPath, the
        // path that later screens read.
        click(collect, R.id.btn_rxcj_take_photo);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.rl_rxcj_photo_preview).getVisibility());
        assertTrue(new File(BaseConstant.oncePhotoPath).exists());
        // Confirming the preview goes on to the submit form.
        click(collect, R.id.rxcj_btn_putin);
        assertEquals(FaceSubmitActivity.class.getName(), nextStarted(collect).getComponent().getClassName());
    }

    @Test
    public void theSquareScanShowsItsPhotoThenOpensTheSearch() {
        FaceSquareScanActivity scan = start(FaceSquareScanActivity.class, new Intent());
        click(scan, R.id.btn_rxcj_take_photo);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.rl_rxcj_photo_preview).getVisibility());
        // The square scan uses the same preview, but confirming opens the driver face result
        // instead of the form.
        click(scan, R.id.rxcj_btn_putin);
        assertEquals(IndexSearchJsrResultActivity.class.getName(), nextStarted(scan).getComponent().getClassName());
    }

    @Test
    public void aNewFaceIsHeldAndFoundTheNextTime() throws Exception {
        // The first submission of the second driver's photo finds no one, so faceList is the empty
        // JSON array and the success toast shows.
        BaseConstant.oncePhotoPath = photo("drivers", 1);
        Intent first = submit(false, "无牌");
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", first.getStringExtra("faceList"));

        // Submitting the same photo again as a pedestrian violation matches it at 100%, the single
        // result in the grid.
        Intent second = submit(true, "扒车");
        FaceCompareActivity compare = start(FaceCompareActivity.class, second);
        RecyclerView grid = compare.findViewById(R.id.rv_face_compare);
        waitUntil(() -> grid.getChildCount() == 1);
        assertEquals("100%", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_face_compare_item)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.iv_face_compare_item).performClick();
        // The person's detail lists the first submission's violation once, as one tag with a count
        // of 1.
        FaceDetailActivity detail = start(FaceDetailActivity.class, nextStarted(compare));
        ViewGroup tags = detail.findViewById(R.id.tag_face_compare);
        assertEquals(1, tags.getChildCount());
        assertEquals("无牌", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_face_detail_tagleft)).getText().toString());
        assertEquals("1", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_face_detail_tagright)).getText().toString());

        // Afterwards the fake store holds two collections and two persons, and the person at index
        // 1 has two violation entries.
        JsonObject held = SearchApi.data(server.store());
        assertEquals(2, held.getAsJsonArray("collections").size());
        assertEquals(2, held.getAsJsonArray("persons").size());
        assertEquals(2, held.getAsJsonArray("persons").get(1).getAsJsonObject().getAsJsonArray("WFXWTJ").size());
    }

    @Test
    public void aViolationMustBeChosen() throws Exception {
        // Only the address is filled and no violation is picked, so submit stops with a toast and
        // queues no screen.
        BaseConstant.oncePhotoPath = photo("persons", 0);
        FaceSubmitActivity submit = start(FaceSubmitActivity.class, new Intent());
        type(submit, R.id.et_face_submit_address, "小寨东路");
        click(submit, R.id.tv_face_submit_conmit);
        assertEquals("请选择违法行为", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit).getNextStartedActivity());
    }
}
