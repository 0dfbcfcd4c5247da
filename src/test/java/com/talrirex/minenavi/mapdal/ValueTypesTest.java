/*
 * Converts one point between three coordinate forms. The forms are degrees as LatLonPoint, engine
 * Points holding degrees times 100000 as ints with x as longitude, and NDS units with 2^32 units
 * per 360 degrees. A second test checks that an NdsRect made from an engine Rect holds the same
 * points, using a half-open bounds test.
 */
package com.talrirex.minenavi.mapdal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.poiquery.LatLonPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's coordinate forms: degrees, the engine's degrees times 100000, and NDS units. */
@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {
    /**
     * 2^32 NDS units make one full turn of 360 degrees, about 11930464.7 units per degree.
     */
    private static final double NDS_PER_DEGREE = 4294967296.0 / 360;

    @Test
    public void degreesEnginePointsAndNdsUnitsConvertIntoEachOther() {
        LatLonPoint degrees = new LatLonPoint(34.2240, 108.9470);
        Point point = Tools.latLonPointToPoint(degrees);
        // x is the longitude and y the latitude: 108.9470 times 100000 gives 10894700, and 34.2240
        // gives 3422400.
        assertEquals(new Point(10894700, 3422400), point);
        assertEquals(degrees, Tools.pointToLatLonPoint(point));

        NdsPoint nds = new NdsPoint(point);
        // The expected NDS values are the degrees times NDS_PER_DEGREE, rounded to the nearest
        // unit.
        assertEquals(Math.round(108.9470 * NDS_PER_DEGREE), nds.x);
        assertEquals(Math.round(34.2240 * NDS_PER_DEGREE), nds.y);
        NdsPoint fromLatLng = Tools.latLngToNdsPoint(new LatLng(34.2240, 108.9470));
        assertEquals(nds.x, fromLatLng.x);
        assertEquals(nds.y, fromLatLng.y);

        // The second point lies 1000 engine units, or 0.01 degrees, further north, which is
        // asserted as 1113 m.
        assertEquals(1113, MineNaviUtil.distance(point, new Point(10894700, 3423400)));
    }

    @Test
    public void anNdsRectHoldsWhatItsEngineRectHolds() {
        Rect rect = new Rect(10890000, 3420000, 10900000, 3430000);
        NdsRect nds = new NdsRect().convertFromRect(rect);
        Point in = new Point(10894700, 3422400);
        Point out = new Point(10904700, 3422400);

        assertTrue(rect.contains(in.x, in.y) && holds(nds, new NdsPoint(in)));
        assertFalse(rect.contains(out.x, out.y) || holds(nds, new NdsPoint(out)));
        // The top-left corner counts as inside, as the half-open holds test below requires.
        assertTrue(holds(nds, new NdsPoint(new Point(rect.left, rect.top))));
    }

    /**
     * Left and top edges are inclusive and right and bottom edges exclusive, as in
     * android.graphics.Rect.contains.
     */
    private static boolean holds(NdsRect r, NdsPoint p) {
        return r.left <= p.x && p.x < r.right && r.top <= p.y && p.y < r.bottom;
    }
}
