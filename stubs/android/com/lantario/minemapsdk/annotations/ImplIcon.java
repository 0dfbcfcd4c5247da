/*
 * Named bitmap; toBytes copies its raw pixels, and equal icons share the id and an equal bitmap.
 */
package com.lantario.minemapsdk.annotations;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** Stand-in for the map renderer SDK's marker icon: a named bitmap. */
public class ImplIcon {

    private final String id;
    private final Bitmap bitmap;

    public ImplIcon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The bitmap's pixels as bytes. */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImplIcon && id.equals(((ImplIcon) o).id) && bitmap.equals(((ImplIcon) o).bitmap);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + (bitmap == null ? 0 : bitmap.hashCode());
    }
}
