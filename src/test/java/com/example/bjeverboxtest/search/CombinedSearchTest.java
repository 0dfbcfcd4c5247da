/*
 * Robolectric tests that log in, open the combined search home screen, type into its search box
 * and press search, then check the toast shown or the intent queued for the next screen. The
 * @Before step opens one home activity that the search and tags helpers work on. History tags are
 * read back as the children of the flow layout. The photo helper turns a base64 photo from the
 * fake server's search data into a file, so the face result screen can read it as a camera shot.
 * Some tests start result and detail screens from the captured intents and wait for their loads to
 * finish.
 */
package com.example.bjeverboxtest.search;

import static com.example.bjeverboxtest.search.SearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import appserver.SearchApi;
import appserver.Store;
import com.example.baselibrary.UI.flowlayout.TagFlowLayout;
import com.example.baselibrary.constant.BaseConstant;
import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.IndexSearchActivity;
import com.example.bjeverboxtest.activity.IndexSearchJdcDetailActivity;
import com.example.bjeverboxtest.activity.IndexSearchJdcScanActivity;
import com.example.bjeverboxtest.activity.IndexSearchJsrDetailActivity;
import com.example.bjeverboxtest.activity.IndexSearchJsrResultActivity;
import com.example.bjeverboxtest.activity.IndexSearchJsrScanActivity;
import com.example.bjeverboxtest.activity.IndexSearchNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/** The combined query home (history, types, scan buttons), the one-box query and the driver face search. */
public class CombinedSearchTest extends AppTest {

    private IndexSearchNewActivity home;

    @Before
    public void openHome() {
        // The login's started intent is taken first, so that the home screen starts from a
        // logged-in session.
        nextStarted(login("100001", "police01"));
        home = start(IndexSearchNewActivity.class, new Intent());
    }

    /**
     * The text goes in exactly as given, so the screen's own checks see spaces such as the lone "
     * " below.
     */
    private void search(String text) {
        type(home, R.id.edt_index_search_content, text);
        click(home, R.id.tv_index_search_search);
    }

    /**
     * Each child of this layout is one history tag, and the first child is the most recent entry.
     */
    private TagFlowLayout tags() {
        return home.findViewById(R.id.tag_index_search);
    }

    /** The photo of a record of search.json (drivers or persons), as a file the camera saved. */
    static String photo(String table, int index) throws IOException {
        // Takes the record at index from the named table of the stored search data, then reads its
        // base64 photo field.
        String base64 = Store.read("search").getAsJsonArray(table).get(index).getAsJsonObject().get("photo").getAsString();
        // The name is the table plus the index, so photo("drivers", 0) writes drivers0.png in the
        // app's files directory and a repeat call rewrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), table + index + ".png");
        // Files.write creates or truncates the file and writes the decoded bytes unchanged.
        Files.write(file.toPath(), Base64.getDecoder().decode(base64));
        return file.getPath();
    }

    @Test
    public void plateSearchOpensTheVehicleAndATagRefillsTheBox() {
        search("a88888");
        // A lowercase plate is sent in upper case: typing a88888 queues A88888 under
        // indexSearchKey.
        Intent next = nextStarted(home);
        assertEquals("A88888", next.getStringExtra("indexSearchKey"));
        IndexSearchJdcDetailActivity detail = start(IndexSearchJdcDetailActivity.class, next);
        // The vehicle data arrives asynchronously, so the brand is read only after the detail
        // scroll view shows.
        waitUntil(() -> detail.findViewById(R.id.scl_search_jdc_detail).getVisibility() == View.VISIBLE);
        assertEquals("丰田牌TV7250", text(detail, R.id.tv_search_jdc_detail_clpp));

        // Emptying the box first shows that the tag click fills it, and the tag keeps the text as
        // typed, lowercase included.
        type(home, R.id.edt_index_search_content, "");
        tags().getChildAt(0).performClick();
        assertEquals("a88888", text(home, R.id.edt_index_search_content));
    }

    @Test
    public void eachTypeTakesOnlyItsOwnFormat() {
        // Under the default vehicle type a five-character plate is refused with the format toast,
        // while A88888 above passes.
        search("A1234");
        assertEquals("输入信息有误，请核对", ShadowToast.getTextOfLatestToast());
        // After switching to the driver type a plate-shaped entry is refused too, and a lone space
        // gets the empty-input toast, so blank text counts as empty.
        click(home, R.id.rb_index_search_jiashiren);
        search("A123456");
        assertEquals("输入信息有误，请核对", ShadowToast.getTextOfLatestToast());
        search(" ");
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        // None of the three refused searches queued a screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        // An 18-digit ID number passes the driver check and opens the driver detail.
        search("610113198801011234");
        assertEquals(IndexSearchJsrDetailActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void historyDropsRepeatsShowsTwelveAndIsKeptOnLeaving() {
        // Thirteen distinct plates, A12310 through A12322, are searched, one more than the twelve
        // tags shown.
        for (int i = 10; i <= 22; i++) {
            search("A123" + i);
        }
        // Searching A12310 again puts it first and A12322 second, and the tags show each plate
        // with the 陕 prefix added, although the box only held A123….
        search("A12310");
        assertEquals(12, tags().getChildCount());
        assertEquals("陕A12310", ((TextView) tags().getChildAt(0).findViewById(R.id.tv_index_search_tag)).getText().toString());
        assertEquals("陕A12322", ((TextView) tags().getChildAt(1).findViewById(R.id.tv_index_search_tag)).getText().toString());
        // Leaving with back and opening a new home screen still shows 12 tags, so the history
        // outlives the activity.
        home.onBackPressed();

        IndexSearchNewActivity again = start(IndexSearchNewActivity.class, new Intent());
        assertEquals(12, ((ViewGroup) again.findViewById(R.id.tag_index_search)).getChildCount());
        // The driver type keeps a history of its own, and it is empty here, so the empty-history
        // label shows.
        click(again, R.id.rb_index_search_jiashiren);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_index_search_history_empty).getVisibility());
    }

    @Test
    public void aScannedPlateIsPutFirstInTheHistory() {
        ((ViewGroup) home.findViewById(R.id.voiceview_index_search)).getChildAt(1).performClick();
        assertEquals(IndexSearchJdcScanActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        ((JPushApplication) home.getApplication()).getIndexSearchSetCarNumUtils().setCarNumber("陕A12345");
        tags().getChildAt(0).performClick();
        assertEquals("A12345", text(home, R.id.edt_index_search_content));
    }

    @Test
    public void faceSearchIsRefusedWithoutAuthorisation() {
        click(home, R.id.rb_index_search_jiashiren);
        View scan = ((ViewGroup) home.findViewById(R.id.voiceview_index_search)).getChildAt(1);
        scan.performClick();
        // With authorisation still at its default, the first click opens the driver face scan.
        assertEquals(IndexSearchJsrScanActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // With the flag turned off in the fake server's data, the next click only shows the
        // refusal toast, which appears asynchronously, and queues no screen.
        SearchApi.data(server.store()).addProperty("faceSearchAuthorized", false);
        scan.performClick();
        waitForToast("人脸查询未授权，请联系管理员开通");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void driverFaceFindsTheLicenceHolder() throws IOException {
        // The result screen reads the photo from this static path when it starts, so the path is
        // set first, and the first driver's own photo matches at 100%.
        BaseConstant.oncePhotoPath = photo("drivers", 0);
        IndexSearchJsrResultActivity result = start(IndexSearchJsrResultActivity.class, new Intent());
        RecyclerView list = result.findViewById(R.id.rv_face_compare);
        // The adapter is set once the face query answers, and exactly one matching row is
        // expected.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("100%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_face_compare_item)).getText().toString());
        // Clicking the row's image opens the driver detail keyed by the matched ID number, and the
        // name there loads asynchronously.
        list.getChildAt(0).findViewById(R.id.iv_face_compare_item).performClick();
        Intent next = nextStarted(result);
        assertEquals("610113198801011234", next.getStringExtra("indexSearchKey"));
        IndexSearchJsrDetailActivity detail = start(IndexSearchJsrDetailActivity.class, next);
        waitUntil(() -> "刘洋".equals(text(detail, R.id.tv_search_jsr_detail_xm)));
    }

    @Test
    public void oneBoxQueryTellsVehiclesFromViolationCodes() {
        // The sbcp extra starts the one-box query on a plate, which fills the small-vehicle list
        // with one row and shows the small/big switch bar.
        IndexSearchActivity query = start(IndexSearchActivity.class, new Intent().putExtra("sbcp", "陕A88888"));
        ListView small = query.findViewById(R.id.indexsearchLv);
        waitUntil(() -> small.getAdapter() != null && small.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, query.findViewById(R.id.swich_bar).getVisibility());
        // The big-vehicle button reveals the second list, and its row is built through the
        // adapter's getView instead of being read as a child view.
        click(query, R.id.big_car_btn);
        ListView big = query.findViewById(R.id.indexsearchLv2);
        assertEquals(View.VISIBLE, big.getVisibility());
        View row = big.getAdapter().getView(0, null, big);
        assertEquals("解放牌CA4250", ((TextView) row.findViewById(R.id.jdcclpp)).getText().toString());

        type(query, R.id.indexsearch_edt, "1039");
        click(query, R.id.indexsearch_tv);
        // The earlier vehicle result also had one row, so the wait also checks for the violation
        // description view, to be sure that the 1039 result has replaced it.
        waitUntil(() -> small.getAdapter().getCount() == 1 && small.getAdapter().getView(0, null, small).findViewById(R.id.wfms) != null);
        row = small.getAdapter().getView(0, null, small);
        assertEquals("机动车违反规定停放", ((TextView) row.findViewById(R.id.wfms)).getText().toString());
    }
}
