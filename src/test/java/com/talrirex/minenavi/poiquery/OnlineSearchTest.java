/*
 * Runs the poiquery SDK's around-search, geocode, input-tip and reverse-geocode tasks against one
 * AppServer started for the class, with its URL passed through the "app.server" system property.
 * Every listener hands its result and code to answer, which stores both in the two-slot reply
 * array. await idles the Robolectric main looper until a code arrives, asserts that it is 0 and
 * returns the result as whatever type the caller expects. Each test starts exactly one task, and
 * reply starts empty in each new test instance.
 */
package com.talrirex.minenavi.poiquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.List;

import appserver.AppServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's online searches (the tasks PoiSearch, GeocodeSearch and Inputtips start when the network
 * is up) against the server stand-in, through app.server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {
    /**
     * Used as the center of the around search and as the expected location of the geocode result
     * and the second input tip.
     */
    private static final LatLonPoint XIAOZHAI = new LatLonPoint(34.2240, 108.9470);
    private static AppServer server;

    /**
     * Slot 0 holds the result and slot 1 the code; a null code means no answer has arrived yet.
     */
    private final Object[] reply = new Object[2];

    @BeforeClass
    public static void startServer() {
        server = AppServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void aroundSearchGivesTheCategoryWithinRangeNearestFirst() {
        AroundAsyncTask task = new AroundAsyncTask();
        // A 2000 m round bound around the center, within which the two parking lots are expected
        // nearest first.
        task.setBound(new PoiSearch.SearchBound(XIAOZHAI, 2000));
        task.setPageSize(10);
        task.setOnPoiSearchListener((result, code) -> answer(result, code));
        task.execute(new PoiSearch.Query("", "停车场"));

        PoiResult result = await();
        List<PoiItem> pois = result.getPois();
        assertEquals(2, pois.size());
        assertEquals("小寨停车场", pois.get(0).getTitle());
        assertEquals("陕西省西安市雁塔区小寨东路12号", pois.get(0).getSnippet());
        assertEquals(new LatLonPoint(34.2250, 108.9500), pois.get(0).getLatLonPoint());
        assertEquals("大雁塔北广场停车场", pois.get(1).getTitle());
        // Two results with a page size of 10 fit on one page.
        assertEquals(1, result.getPageCount());
    }

    @Test
    public void geocodeFindsTheAddress() {
        GeocodeQuery query = new GeocodeQuery();
        // The query is built without arguments, so the address is set directly on its field.
        query.locationName = "长安中路88号";
        GeocodeAsyncTask task = new GeocodeAsyncTask();
        task.setOnGeocodeSearchListener(new GeocodeListener());
        task.execute(query);

        GeocodeResult result = await();
        assertEquals(1, result.geocodeAddressList.size());
        GeocodeAddress address = result.geocodeAddressList.get(0);
        assertEquals("陕西省西安市雁塔区长安中路88号", address.formatAddress);
        assertEquals("610113", address.adcode);
        // LatLonPoint compares by value, so the geocoded location can be matched against the
        // constant.
        assertEquals(XIAOZHAI, address.location);
    }

    @Test
    public void suggestGivesMatchingNamesNearestFirst() {
        InputtipsQuery query = new InputtipsQuery("交警", null);
        // The location sets the distance order, so the squad nearer to this northern point is
        // expected first and the Xiaozhai squad second.
        query.setLocation(new LatLonPoint(34.2600, 108.9480));
        InputtipsAsyncTask task = new InputtipsAsyncTask();
        task.setInputtipsListener((tips, code) -> answer(tips, code));
        task.execute(query);

        List<Tip> tips = await();
        assertEquals(2, tips.size());
        assertEquals("钟楼交警中队", tips.get(0).getName());
        assertEquals("陕西省西安市碑林区东大街1号", tips.get(0).getAddress());
        assertEquals("小寨交警中队", tips.get(1).getName());
        assertEquals(XIAOZHAI, tips.get(1).getPoint());
    }

    @Test
    public void reverseGeocodeGivesTheDistrictNearestPoiAndRoad() {
        RegeocodeAsyncTask task = new RegeocodeAsyncTask();
        task.setOnGeocodeSearchListener(new GeocodeListener());
        task.execute(new RegeocodeQuery(new LatLonPoint(34.2236, 108.9474)));

        // The type argument is written out because the result is chained into getRegeocodeAddress,
        // where no assignment fixes T.
        RegeocodeAddress address = this.<RegeocodeResult>await().getRegeocodeAddress();
        assertEquals("雁塔区", address.getDistrict());
        assertEquals("610113", address.getAdCode());
        assertEquals("小寨交警中队", address.getPois().get(0).getTitle());
        assertEquals("陕西省西安市雁塔区长安中路88号", address.getFormatAddress());
        assertEquals("长安中路", address.getRoads().get(0).getName());
    }

    @Test
    public void queriesWithoutCityOrLocationCompareByContent() {
        PoiSearch.Query parking = new PoiSearch.Query("", "停车场");
        // Two queries built from the same strings, with no city and no location, count as equal,
        // while a different category makes them differ.
        assertTrue(parking.queryEquals(new PoiSearch.Query("", "停车场")));
        assertFalse(parking.queryEquals(new PoiSearch.Query("", "加油站")));
    }

    /**
     * Both callbacks feed answer, so one listener class serves the forward and the reverse geocode
     * tasks.
     */
    private class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        @Override
        public void onGeocodeSearched(GeocodeResult result, int code) {
            answer(result, code);
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int code) {
            answer(result, code);
        }
    }

    /**
     * A later answer overwrites an earlier one; the code is written second, and await stops as
     * soon as it is set.
     */
    private void answer(Object result, int code) {
        reply[0] = result;
        reply[1] = code;
    }

    /** Idles the main looper until the listener has answered (code 0 expected), for at most 10 s. */
    @SuppressWarnings("unchecked")
    private <T> T await() {
        // The deadline is wall-clock time 10 s ahead, so slow idle rounds count against it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (reply[1] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // yield lets background task threads run between idles; with no sleep, the loop spins
            // until the answer or the deadline.
            Thread.yield();
        }
        // The 0 is boxed and compared with the stored Integer, so a non-zero code or a timeout
        // (still null) fails here.
        assertEquals(0, reply[1]);
        // The cast is unchecked, so a caller expecting the wrong type gets a ClassCastException
        // where it uses the value.
        return (T) reply[0];
    }
}
