/*
 * Exercises the combined query's detail screens and the suspect-plate list through the AppTest
 * helpers, with a fresh login before each test. Each test builds its screen's Intent with key(),
 * starts the activity and waits until a list adapter or a detail container reaches its loaded
 * state. It then reads the shown texts through text() or the adapter's row views. The expected
 * texts are fixed for the keys used (A88888, A10086, 123456 and one ID number), and Z00000 has no
 * record.
 */
package com.example.bjeverboxtest.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.CarNoListActivity;
import com.example.bjeverboxtest.activity.IndexSearchFjdcDetailActivity;
import com.example.bjeverboxtest.activity.IndexSearchJdcDetailActivity;
import com.example.bjeverboxtest.activity.IndexSearchJsrDetailActivity;
import com.example.bjeverboxtest.activity.IndexSearchLscpDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The combined query's detail screens and the suspect-plate list, as an officer logged in sees them. */
public class SearchTest extends AppTest {

    @Before
    public void logIn() {
        // Runs before every test, so each screen below is opened with the same officer account
        // already signed in.
        nextStarted(login("100001", "police01"));
    }

    /**
     * Every detail screen here reads its search value from the extra "indexSearchKey", so a screen
     * that looks under another name would find no value.
     */
    static Intent key(Class<?> screen, String key) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("indexSearchKey", key);
    }

    /**
     * The found view is cast to TextView, so an id that is missing or names another kind of view
     * throws instead of giving text.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void suspectPlatesListTheirReasonsOnePerLine() {
        CarNoListActivity list = start(CarNoListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.car_list_lv);
        // The list fills after the screen starts, so the test polls until exactly two rows are in
        // the adapter before it reads row 0.
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        // The adapter is asked for a fresh row view with no recycled view, so the row is checked
        // even if the ListView has not laid it out.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("陕A66666", ((TextView) first.findViewById(R.id.car_list_no)).getText().toString());
        // Several reasons for one plate are joined by a newline into a single TextView, in the
        // order shown.
        assertEquals("套牌嫌疑\n多次违停未处理", ((TextView) first.findViewById(R.id.car_list_reason)).getText().toString());
    }

    @Test
    public void vehicleWithSmallAndBigPlatesSwitchesBetweenThem() {
        IndexSearchJdcDetailActivity detail = start(IndexSearchJdcDetailActivity.class, key(IndexSearchJdcDetailActivity.class, "A88888"));
        // The detail scroll view turns visible only once the lookup has succeeded, which signals
        // that the fields below hold data.
        waitUntil(() -> detail.findViewById(R.id.scl_search_jdc_detail).getVisibility() == View.VISIBLE);
        assertEquals("小型汽车", text(detail, R.id.tv_search_jdc_detail_hpzl));
        // Length, width and height are each followed by four spaces, the trailing ones included,
        // so trimming on the screen would break this match.
        assertEquals("4885mm    1840mm    1455mm    ", text(detail, R.id.tv_search_jdc_detail_ckg));
        ((RadioButton) detail.findViewById(R.id.rb_search_jdc_detail_big)).performClick();
        // After the big-plate radio button is clicked, the same fields show the big-plate record
        // of the same number, so the plate type and the total mass change.
        assertEquals("大型汽车", text(detail, R.id.tv_search_jdc_detail_hpzl));
        assertEquals("25000kg", text(detail, R.id.tv_search_jdc_detail_zzl));
    }

    @Test
    public void unknownPlateShowsTheEmptyView() {
        IndexSearchJdcDetailActivity detail = start(IndexSearchJdcDetailActivity.class, key(IndexSearchJdcDetailActivity.class, "Z00000"));
        // For a number with no record, the empty view becomes visible and the detail scroll view
        // stays GONE.
        waitUntil(() -> detail.findViewById(R.id.emptyview_index_search).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.scl_search_jdc_detail).getVisibility());
    }

    @Test
    public void nonMotorAndTemporaryPlatesListTheirOwners() {
        IndexSearchFjdcDetailActivity fjdc = start(IndexSearchFjdcDetailActivity.class, key(IndexSearchFjdcDetailActivity.class, "A10086"));
        ListView rows = fjdc.findViewById(R.id.lv_search_fjdc_detail);
        // The non-motor screen's list also fills asynchronously, and one owner row is expected.
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("孙丽", ((TextView) row.findViewById(R.id.tv_search_fjdc_detail_name)).getText().toString());
        // The header shows the key with 陕 put in front, so A10086 becomes 陕A10086.
        assertEquals("陕A10086", text(fjdc, R.id.tv_search_fjdc_detail_carNum));

        IndexSearchLscpDetailActivity lscp = start(IndexSearchLscpDetailActivity.class, key(IndexSearchLscpDetailActivity.class, "123456"));
        // The temporary-plate screen reuses the non-motor layout ids for its list and its plate
        // header.
        ListView tempRows = lscp.findViewById(R.id.lv_search_fjdc_detail);
        waitUntil(() -> tempRows.getAdapter().getCount() == 1);
        // Here 陕A is put in front of the bare number, so 123456 becomes 陕A123456.
        assertEquals("陕A123456", text(lscp, R.id.tv_search_fjdc_detail_carNum));
        row = tempRows.getAdapter().getView(0, null, tempRows);
        // Rows of this list use their own owner field id, unlike the non-motor rows.
        assertEquals("周强", ((TextView) row.findViewById(R.id.tv_search_lscp_detail_clsyr)).getText().toString());
    }

    @Test
    public void driverDetailByIdNumber() {
        IndexSearchJsrDetailActivity detail = start(IndexSearchJsrDetailActivity.class, key(IndexSearchJsrDetailActivity.class, "610113198801011234"));
        // The driver container becomes visible once the record for the 18-digit ID number has
        // loaded.
        waitUntil(() -> detail.findViewById(R.id.ll_search_jsr_detail).getVisibility() == View.VISIBLE);
        assertEquals("刘洋", text(detail, R.id.tv_search_jsr_detail_xm));
        assertEquals("C1", text(detail, R.id.tv_search_jsr_detail_zjcx));
        // Only checks that the container has some background drawable, not which one.
        assertTrue(detail.findViewById(R.id.ll_search_jsr_detail).getBackground() != null);
    }
}
