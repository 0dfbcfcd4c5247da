package com.example.bjeverboxtest.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.ScanCarDealActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Scanning a plate: recognition is refused without a licence. */
public class ScanTest extends AppTest {

    @Test
    public void plateRecognitionWithoutALicenceIsRefused() {
        ScanCarDealActivity scan = start(ScanCarDealActivity.class, new Intent());
        SurfaceView surface = scan.findViewById(R.id.surfaceView_scan_car);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals("激活失败", ShadowToast.getTextOfLatestToast());
    }
}
