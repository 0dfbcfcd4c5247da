/*
 * Checks the map SDK's geometry value types without a server. LatLngBounds are built from included
 * points or from corner values and then tested for containment, union and span. Building bounds
 * from a single point throws. Tile bounds and wrapped longitudes must stay within ±180. Equal
 * LatLngs and the same Circle must be found in lists, and a line feature must give the bounds of
 * its ends.
 */
package com.talrirex.lantario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantario.minemapsdk.exceptions.ImplInvalidLatLngBoundsException;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.talrirex.lantario.overlay.Circle;
import com.talrirex.lantario.overlay.OverlayFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The map SDK's own rules: bounds, points and circles. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Test
    public void boundsBuildContainAndUnite() {
        // The north edge comes from the larger latitude of the included points, and the west edge
        // from the smaller longitude.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(34.20, 108.92)).include(new LatLng(34.24, 108.97)).build();
        assertEquals(34.24, bounds.getLatNorth(), 0);
        assertEquals(108.92, bounds.getLonWest(), 0);
        assertTrue(bounds.contains(new LatLng(34.22, 108.95)));
        assertFalse(bounds.contains(new LatLng(34.25, 108.95)));

        LatLngBounds union = bounds.union(LatLngBounds.from(34.30, 109.0, 34.21, 108.95));
        assertEquals(34.30, union.getLatNorth(), 0);
        assertEquals(108.92, union.getLonWest(), 0);
        // The union runs from the first bounds' south edge at 34.20 to the north edge at 34.30, a
        // span of 0.10; the tolerance absorbs floating-point error in the subtraction.
        assertEquals(0.10, union.getLatitudeSpan(), 1e-9);
        try {
            // A single point encloses no area, so build throws ImplInvalidLatLngBoundsException,
            // which must carry a message.
            new LatLngBounds.Builder().include(new LatLng(34.2, 108.9)).build();
            fail("one point made bounds");
        } catch (ImplInvalidLatLngBoundsException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void tileBoundsAndWrappedPointsKeepLongitudesWithin180() {
        // The tile 1, 0, 0 spans the western half of the longitudes, from -180 to 0.
        LatLngBounds tile = LatLngBounds.from(1, 0, 0);
        assertEquals(-180, tile.getLonWest(), 1e-9);
        assertEquals(0, tile.getLonEast(), 1e-9);
        // 468.9 wraps by one full turn: 468.9 - 360 = 108.9.
        assertEquals(108.9, new LatLng(34.2, 468.9).wrap().getLongitude(), 1e-9);
    }

    @Test
    public void equalPointsAndTheSameCircleAreFoundInLists() {
        List<LatLng> points = new ArrayList<>(Arrays.asList(new LatLng(34.2, 108.9)));
        // remove succeeds with a new but equal LatLng, so LatLng compares by value.
        assertTrue(points.remove(new LatLng(34.2, 108.9)));
        Circle circle = new Circle(new LatLng(34.2, 108.9), 500);
        // Only the same Circle instance is looked up, so this holds even if Circle compares by
        // identity.
        assertTrue(Arrays.asList(circle).contains(circle));
    }

    @Test
    public void aTwoPointLineFeatureHasTheBoundsOfItsEnds() {
        OverlayFeature line = new OverlayFeature(Feature.fromGeometry(LineString.fromLngLats(Arrays.asList(
                Point.fromLngLat(108.92, 34.20), Point.fromLngLat(108.97, 34.24)))));
        // The bbox of a two-point line is the rectangle whose opposite corners are its two ends.
        LatLngBounds bounds = line.bbox();
        assertNotNull(bounds);
        assertEquals(34.24, bounds.getLatNorth(), 0);
        assertEquals(108.92, bounds.getLonWest(), 0);
    }
}
