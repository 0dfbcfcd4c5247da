/*
 * Runs the map SDK's route, geocoder, reverse geocoder, round search and nearby search queries
 * against one AppServer that is started for the whole class. The server's URL reaches the SDK
 * through the "app.server" system property. Each listener appends its flag, or the negated error
 * code, to the events list. awaitDone idles the Robolectric main looper until flag 2 appears, so
 * results are read only after the query has finished. The round-search test clears the list by
 * hand between its three queries.
 */
package com.lantario.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lantario.base.Point;
import com.lantario.query.bean.RouteItem;
import com.lantario.query.bean.RouteSegmt;
import com.lantario.query.bean.SearchItem;

import appserver.AppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The map SDK's online queries against the server stand-in's map data (map.json). */
@RunWith(RobolectricTestRunner.class)
public class MapQueryTest {

    private static AppServer server;
    /**
     * JUnit makes a new instance for each test method, so every test starts with this list empty.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Port 0 is passed, so the URL is read from the started server rather than fixed in
        // advance.
        server = AppServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared after the class so that later test classes in the same JVM do not inherit this
        // server address.
        System.clearProperty("app.server");
    }

    /** Idles the main looper until the query reports 2 (done). */
    private void awaitDone() throws InterruptedException {
        // Allows up to 500 rounds of idling plus a 10 ms sleep, at least 5 s in all, and stops as
        // soon as flag 2 has been recorded.
        for (int i = 0; i < 500 && !events.contains(2); i++) {
            // Runs whatever the query has posted to the main looper; without idling, listener
            // calls queued there would never reach events.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message includes the events seen so far, so a failure shows which flags or negated
        // error codes arrived.
        assertTrue("query did not finish: " + events, events.contains(2));
    }

    @Test
    public void routeGivesTheFastestRoadsAndTheirDuration() throws Exception {
        Route route = new Route(new Route.Listener() {
            public void onRoute(int flag, Object userData) {
                // Flags are recorded in arrival order, so the whole sequence can be compared as
                // one string.
                events.add(flag);
            }

            public void onError(int errorCode, Object userData) {
                // Error codes are stored negated so they can be told apart from progress flags in
                // the same list.
                events.add(-errorCode);
            }
        }, new RouteParams(), null);
        // 小寨 to 大雁塔: 小寨东路 east (1.75 km at 30 km/h), then 雁塔路 south (0.44 km at 40 km/h)
        route.start(new Point(108.946, 34.223), new Point(108.964, 34.219));
        awaitDone();

        // A successful route reports 0, 1 and 2 in that order, with no error in between.
        assertEquals("[0, 1, 2]", events.toString());
        RouteItem item = route.getRouteByIndex(0);
        // 250 s follows from the two legs: 1.75 km at 30 km/h takes 210 s and 0.44 km at 40 km/h
        // takes 39.6 s, which is 249.6 s rounded to 250; the value comes back as a string.
        assertEquals("250", item.getDuration().getDuration());
        List<Object> roads = new ArrayList<>();
        for (RouteSegmt segment : item.getSegmt()) {
            roads.add(segment.getRoadName());
        }
        // Segments come in driving order, so the road names are compared as an ordered list.
        assertEquals("[小寨东路, 雁塔路]", roads.toString());
    }

    @Test
    public void geocoderFindsTheAddress() throws Exception {
        Geocoder geocoder = new Geocoder(new Geocoder.Listener() {
            public void onReverseGeocoder(int event, Object userData) {
                events.add(event);
            }

            public void onError(int errorCode, Object userData) {
                events.add(-errorCode);
            }
        });
        geocoder.start("小寨东路91号", 610113);
        awaitDone();

        assertEquals(1, geocoder.getResultItems().size());
        // The location comes back as one "lon,lat" string, with longitude first.
        assertEquals("108.954,34.224", geocoder.getResultItems().get(0).getLocation());
    }

    @Test
    public void reverseGeocoderWithDefaultParamsFindsTheAddress() throws Exception {
        ReverseGeocoder reverse = new ReverseGeocoder(new ReverseGeocoder.Listener() {
            public void onReverseGeocoder(int event, Object userData) {
                events.add(event);
            }

            public void onError(int errorCode, Object userData) {
                events.add(-errorCode);
            }
        });
        // Started with the application context and no parameter object, so the default parameters
        // apply.
        reverse.start(RuntimeEnvironment.getApplication(), new Point(108.954, 34.224));
        awaitDone();

        assertEquals("西安市雁塔区小寨东路91号", reverse.getReverseGeocoderItem().getAddress());
    }

    @Test
    public void roundSearchKeepsToTheRadiusAndAnEmptyOneReportsNoResult() throws Exception {
        Search search = Search.getInstance().init(new SearchParams());
        search.setSearchListener(new Search.Listener() {
            public void onSearch(int flag) {
                events.add(flag);
            }

            public void onError(int errorCode) {
                events.add(-errorCode);
            }
        });
        // The filling station is 1852 m from the center, inside the 2000 m radius, so it is the
        // only result.
        search.queryRoundByKeyword("加油站", new Point(108.946, 34.223), 2000);
        awaitDone();
        List<SearchItem> items = search.getResultItems();
        assertEquals(1, items.size());
        assertEquals("小寨加油站", items.get(0).getName());
        assertEquals("1852", items.get(0).getDistance());

        events.clear();
        // With a 500 m radius, the station at 1852 m is out of range.
        search.queryRoundByKeyword("加油站", new Point(108.946, 34.223), 500);
        awaitDone();
        // An empty search reports error code 1, stored as -1, and still sends the done flag 2, so
        // awaitDone returns.
        assertEquals("[-1, 2]", events.toString());

        events.clear();
        SearchNearby nearby = new SearchNearby(new SearchNearby.Listener() {
            public void onSearchNearby(int state, Object userData) {
                events.add(state);
            }

            public void onError(int errorCode, Object userData) {
                events.add(-errorCode);
            }
        });
        // A 600 m nearby search from the same center is expected to give the metro station as its
        // first item.
        nearby.start(new Point(108.946, 34.223), 600);
        awaitDone();
        assertEquals("小寨地铁站", nearby.getResultItems().get(0).getName());
    }
}
