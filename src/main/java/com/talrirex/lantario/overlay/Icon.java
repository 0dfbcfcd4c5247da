package com.talrirex.lantario.overlay;

import android.graphics.Bitmap;

import com.lantario.minemapsdk.annotations.ImplIcon;

/**
 * Describes the icon used to visually represent a marker.
 */
@Deprecated
public class Icon {

    /**
     * Wraps an ImplIcon. Every accessor, plus equals and hashCode, delegates to it.
     */
    private ImplIcon impl;

    /**
     * 利用bitmap创建icon对象
     * @param id icon的名称
     * @param bitmap icon的图片
     */
    public Icon(String id, Bitmap bitmap) {
        impl = new ImplIcon(id, bitmap);
    }

    public Icon(ImplIcon impl) {
        // Keeps the given impl as is, with no null check.
        this.impl = impl;
    }

    public ImplIcon getImpl() {
        return this.impl;
    }

    /**
     * Returns the Id (user-specified String) of this Icon.
     *
     * @return the Id (user-specified String) of this Icon
     */
    public String getId() {
        return impl.getId();
    }

    /**
     * Returns the Bitmap of this Icon.
     *
     * @return the Bitmap of this Icon
     */
    public Bitmap getBitmap() {
        return impl.getBitmap();
    }

    public byte[] toBytes() {
        return impl.toBytes();
    }

    @Override
    public boolean equals(Object o) {
        return impl.equals(o instanceof Icon ? ((Icon) o).impl : o);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
