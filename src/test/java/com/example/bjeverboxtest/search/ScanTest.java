/*
 * Robolectric tests of two camera screens. The parking-evidence test takes a photo and hands off
 * to the QR scanner. It feeds the scanner preview frames built by frame from a ZXing-encoded code,
 * returns the scanner's result to the camera screen, takes the remaining photos and checks what
 * was saved to the local database. DeviceCamera makes takePicture deliver its callbacks on a later
 * main-looper turn. The plate test fires the surface callbacks by hand and expects the refusal
 * toast.
 */
package com.example.bjeverboxtest.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.ScanCarDealActivity;
import com.example.bjeverboxtest.activity.ScanQRCameraActivity2;
import com.example.bjeverboxtest.activity.ScanQRcodeActivity2;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalparkingUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Scanning: the parking evidence with the notice's code read from the camera; plates need a licence. */
public class ScanTest extends AppTest {

    /** A camera frame (NV21) showing the QR code of the text. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // The code is encoded at the scanner's own preview size, so it fills the whole frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 is a full luminance plane followed by a half-size interleaved chroma plane, so the
        // array is width*height*3/2 bytes, for example 460800 for 640x480.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is written, 0 for dark modules and 255 for light ones,
                // and the chroma bytes are left at zero.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /** A camera that delivers the picture after takePicture returns, as a device's does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Posting to the main looper runs the real callbacks on a later turn of the looper,
            // after takePicture has returned.
            new Handler(Looper.getMainLooper()).post(() -> DeviceCamera.super.takePicture(shutter, raw, jpeg));
        }
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void parkingEvidenceTakesThreePhotosAndTheNoticeCode() throws Exception {
        // tempImages is static and shared across tests, so it is emptied first, and the last check
        // shows that saving cleared it.
        Constant.tempImages.clear();
        ScanQRCameraActivity2 camera = start(ScanQRCameraActivity2.class, new Intent());
        click(camera, R.id.iv_illegal_takepicture);
        assertEquals("请准备扫描告知单条形码", ((android.widget.TextView) camera.findViewById(R.id.tv_tip)).getText().toString());
        // Idling two seconds runs the posted picture callback and anything else due in that time,
        // after which the scanner intent is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent scanIntent = nextStarted(camera);

        ScanQRcodeActivity2 scan = start(ScanQRcodeActivity2.class, scanIntent);
        Camera scanner = scan.getCaptureHelper().getCameraManager().getCamera();
        // An all-zero frame of the right length holds no code, so the scanner keeps running.
        shadowOf(scanner).invokePreviewCallback(new byte[frame(scanner, "x").length]);
        assertFalse(scan.isFinishing());
        // A frame carrying the notice number decodes, shows the match toast and finishes the
        // scanner.
        shadowOf(scanner).invokePreviewCallback(frame(scanner, "20261217100001"));
        assertTrue(scan.isFinishing());
        assertEquals("信息已匹配", ShadowToast.getTextOfLatestToast());
        // The scanner's result code and intent are delivered to the camera screen as the result of
        // the scan intent.
        shadowOf(camera).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        // Two more shots make three photos, and the dialog's OK saves one record with the scanned
        // code, status 0 and the third image on disk.
        click(camera, R.id.iv_illegal_takepicture);
        click(camera, R.id.iv_illegal_takepicture);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_illegal_ok).performClick();
        List<IllegalparkingEntity> saved = IllegalparkingUtils.queryAll();
        assertEquals(1, saved.size());
        assertEquals("20261217100001", saved.get(0).getUnicode());
        assertEquals("0", saved.get(0).getStatus());
        assertTrue(new java.io.File(saved.get(0).getImgthree()).exists());
        assertTrue(Constant.tempImages.isEmpty());
    }

    @Test
    public void plateRecognitionWithoutALicenceIsRefused() {
        ScanCarDealActivity scan = start(ScanCarDealActivity.class, new Intent());
        SurfaceView surface = scan.findViewById(R.id.surfaceView_scan_car);
        // Each callback of the fake surface holder is called with surfaceCreated to start
        // recognition, and without a licence the toast reports that activation failed.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals("激活失败", ShadowToast.getTextOfLatestToast());
    }
}
