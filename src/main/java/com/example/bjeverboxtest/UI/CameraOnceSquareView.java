/*
 * Overrides only the picture hook, so CameraOnceView's save, path and callback flow stays the same
 * and only the bytes written change.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;

/**
 * A CameraOnceView whose photo is cut to the square in the middle of the picture.
 */
public class CameraOnceSquareView extends CameraOnceView {

    public CameraOnceSquareView(Context context) {
        super(context);
    }

    public CameraOnceSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected byte[] picture(byte[] jpeg) {
        // Bytes that do not decode are saved unchanged.
        Bitmap full = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (full == null) {
            return jpeg;
        }
        int side = Math.min(full.getWidth(), full.getHeight());
        // Example: a 4000x3000 picture gives side 3000 and offsets (500, 0), so 500 pixels are cut
        // from each side.
        Bitmap square = Bitmap.createBitmap(full, (full.getWidth() - side) / 2, (full.getHeight() - side) / 2, side, side);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The crop is re-encoded as a JPEG at quality 90.
        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
