package com.talrirex.lantario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantario.minemapsdk.exceptions.ImplInvalidLatLngBoundsException;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map SDK's own rules: bounds. */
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
}
