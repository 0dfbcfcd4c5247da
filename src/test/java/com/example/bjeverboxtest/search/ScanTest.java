package com.example.bjeverboxtest.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.ScanCarDealActivity;
import com.example.bjeverboxtest.activity.ScanQRcodeActivity2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Scanning: the notice's code read from the camera, and plate recognition refused without a licence. */
public class ScanTest extends AppTest {

    @Test
    public void theNoticeCodeInTheCameraIsHandedBack() throws Exception {
        ScanQRcodeActivity2 scan = start(ScanQRcodeActivity2.class, new Intent());
        Camera camera = scan.getCaptureHelper().getCameraManager().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("20261217100001", BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertFalse(scan.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scan.isFinishing());
        assertEquals(1, shadowOf(scan).getResultCode());
        assertEquals("20261217100001", shadowOf(scan).getResultIntent().getStringExtra("unicode"));
        assertEquals("信息已匹配", ShadowToast.getTextOfLatestToast());
    }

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
