package com.talrirex.lantario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;

import com.lantario.minemapsdk.exceptions.ImplInvalidLatLngBoundsException;
import com.talrirex.lantario.camera.CameraPosition;
import com.talrirex.lantario.camera.CameraUpdateFactory;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;
import com.talrirex.lantario.map.LantaRio;
import com.talrirex.lantario.map.MapView;
import com.talrirex.lantario.map.Projection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map SDK's own rules: bounds, camera update composition and projection maths. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Test
    public void boundsBuildContainAndUnite() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(34.20, 108.92)).include(new LatLng(34.24, 108.97)).build();
        assertEquals(34.24, bounds.getLatNorth(), 0);
        assertEquals(108.92, bounds.getLonWest(), 0);
        assertTrue(bounds.contains(new LatLng(34.22, 108.95)));
        assertFalse(bounds.contains(new LatLng(34.25, 108.95)));

        LatLngBounds union = bounds.union(LatLngBounds.from(34.30, 109.0, 34.21, 108.95));
        assertEquals(34.30, union.getLatNorth(), 0);
        assertEquals(108.92, union.getLonWest(), 0);
        assertEquals(0.10, union.getLatitudeSpan(), 1e-9);
        try {
            new LatLngBounds.Builder().include(new LatLng(34.2, 108.9)).build();
            fail("one point made bounds");
        } catch (ImplInvalidLatLngBoundsException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void cameraUpdateKeepsWhatItLeavesOutAndProjectionMapsTheCentre() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 800);
        final LantaRio[] ready = new LantaRio[1];
        view.addMapRenderCallback(map -> ready[0] = map);
        shadowOf(Looper.getMainLooper()).idle();
        LantaRio map = ready[0];
        assertNotNull("the map was not handed to the ready callback", map);

        map.setZoom(12);
        map.setBearing(30);
        LatLng xiaozhai = new LatLng(34.223, 108.946);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(xiaozhai).build()), 1500);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(12, camera.getZoom(), 0);
        assertEquals(30, camera.getImpl().bearing, 0);
        assertEquals(34.223, camera.getTarget().getLatitude(), 1e-9);

        map.setBearing(0);
        Projection projection = map.getProjection();
        PointF centre = projection.toScreenLocation(xiaozhai);
        assertEquals(200, centre.x, 1e-3);
        assertEquals(400, centre.y, 1e-3);
        LatLng corner = projection.fromScreenLocation(new PointF(0, 0));
        assertTrue(corner.getLatitude() > 34.223 && corner.getLongitude() < 108.946);
        PointF back = projection.toScreenLocation(corner);
        assertEquals(0, back.x, 1e-3);
        assertEquals(0, back.y, 1e-3);
        // 2 pi R / (512 * 2^12) metres per pixel at the equator
        assertEquals(19.109, projection.getMetersPerPixelAtLatitude(0), 1e-3);
        assertEquals(20037508.34, projection.getProjectedMetersForLatLng(new LatLng(0, 180)).getEasting(), 0.01);
    }
}
