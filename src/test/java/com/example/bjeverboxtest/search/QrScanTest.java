package com.example.bjeverboxtest.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.activity.ScanQRcodeActivity2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Scanning the notice's code: a code in a camera frame is decoded and handed back to the caller. */
public class QrScanTest extends AppTest {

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
}
