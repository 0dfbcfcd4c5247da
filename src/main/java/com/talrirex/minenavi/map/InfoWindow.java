/*
 * Abstract base for map info windows backed by a native object whose handle subclasses assign.
 * Each accessor reads mHandle, and if it is non-zero calls the matching native function while
 * holding NativeEnv.SyncObject. With a zero handle it logs an error and returns a fallback value:
 * null, false or -1. setInvalid only zeroes the handle, after which every call takes that fallback
 * path.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public abstract class InfoWindow
{
    private final static String TAG = "[InfoWindow]";


    /**
     * Volatile so a handle zeroed by setInvalid on one thread is seen by the next call on another
     * thread.
     */
    protected volatile long mHandle = 0;
    /**
     * Set only through setCreated; this class never reads it.
     */
    protected volatile boolean mCreated = false;


    protected void setCreated(boolean created)
    {
        mCreated = created;
    }

    /**
     * Only zeroes the Java handle; no native function is called here.
     */
    protected void setInvalid()
    {
        mHandle = 0;
    }
    /**
     * 设置 InfoWindow 标题
     * @param title 标题
     */
    public void setTitle(String title)
    {
        // Copies the handle once, so the check and the native call use the same value even if
        // setInvalid runs in between; the other methods read mHandle again for the call.
        long handle = mHandle;
        if (handle != 0)
        {
            Logger.d(2, TAG, "[setTitle] -> title = " + title);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetTitle(handle, title);
            }
        }
        else
        {
            Logger.e(TAG, "[setTitle] -> Native Object is NULL!");
        }
    }

    /**
     * 获取 InfoWindow 标题
     * @return 标题
     */
    public String getTitle()
    {
        // Stays null when the handle is 0, so null also signals "no native object".
        String title = null;

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                title = nativeGetTitle(mHandle);
            }

            Logger.d(2, TAG, "[getTitle] -> title = " + title);
        }
        else
        {
            Logger.e(TAG, "[getTitle] -> Native Object is NULL!");
        }

        return title;
    }

    /**
     * 设置 InfoWindow 子标题
     * @param snippet 子标题
     */
    public void setSnippet(String snippet)
    {
        if (mHandle != 0)
        {
            Logger.d(2, TAG, "[setSubTitle] -> subtitle = " + snippet);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetSubtitle(mHandle, snippet);
            }
        }
        else
        {
            Logger.e(TAG, "[setSubtitle] -> Native Object is NULL!");
        }
    }

    /**
     * 获取 InfoWindow 子标题
     * @return 子标题
     */
    public String getSnippet()
    {
        String subtitle = null;

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                subtitle = nativeGetSubtitle(mHandle);
            }

            Logger.d(2, TAG, "[getSubTitle] -> subtitle = " + subtitle);
        }
        else
        {
            Logger.e(TAG, "[getSubtitle] -> Native Object is NULL!");
        }

        return subtitle;
    }

    /**
     * 设置 InfoWindow 显示位置（屏幕坐标）
     * @param point InfoWindow 位置屏幕坐标
     */
    protected void setPosition(Point point)
    {
        if (mHandle != 0)
        {
            Logger.d(2, TAG, "[setPosition] -> point = " + point.toString());
            synchronized (NativeEnv.SyncObject)
            {
                // Point coordinates go straight to native code with no bounds check.
                nativeSetPosition(mHandle, point.x, point.y, false);
            }
        }
        else
        {
            Logger.e(TAG, "[setPosition] -> Native Object is NULL!");
        }
    }

    /**
     * 获取 InfoWindow 显示位置（屏幕坐标）
     * @return InfoWindow 位置屏幕坐标
     */
    protected Point getPosition()
    {
        // nativeGetPosition returns a plain Object; with the flag false this method casts it to
        // Point.
        Point point = null;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                point = (Point)nativeGetPosition(mHandle, false);
            }

            Logger.d(2, TAG, "[getPosition] -> point = " + point.toString());
        }
        else
        {
            Logger.e(TAG, "[getPosition] -> Native Object is NULL!");
        }

        return point;
    }

    /**
     * 设置 InfoWindow 显示位置（nds 坐标）
     * @param ndsPoint InfoWindow 位置 nds 坐标
     */
    protected void setPositionNds(NdsPoint ndsPoint)
    {
        if (mHandle != 0)
        {
            Logger.d(2, TAG, "[setPositionNds] -> ndsPoint = " + ndsPoint.toString());
            synchronized (NativeEnv.SyncObject)
            {
                // Same native setter as setPosition, with the flag true so x and y are read as NDS
                // coordinates.
                nativeSetPosition(mHandle, ndsPoint.x, ndsPoint.y, true);
            }
        }
        else
        {
            Logger.e(TAG, "[setPositionNds] -> Native Object is NULL!");
        }
    }

    /**
     * 获取 InfoWindow 显示位置（nds 坐标）
     * @return InfoWindow 位置 nds 坐标
     */
    protected NdsPoint getPositionNds()
    {
        NdsPoint point = null;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                // With the flag true the native result is cast to NdsPoint instead of Point.
                point = (NdsPoint)nativeGetPosition(mHandle, true);
            }

            Logger.d(2, TAG, "[getPositionNds] -> point = " + point.toString());
        }
        else
        {
            Logger.e(TAG, "[getPositionNds] -> Native Object is NULL!");
        }

        return point;
    }

    /**
     * 设置InfoWindow可点击
     * @param clickable 是否可点击
     */
    protected void setClickable(boolean clickable)
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[setClickable] -> clickable = " + clickable);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetClickable(mHandle, clickable);
            }
        }
        else
        {
            Logger.e(TAG, "[setClickable] -> Native Object is NULL!");
        }
    }

    protected boolean isClickable()
    {
        // Defaults to false, so a window without a native object reports itself as not clickable.
        boolean clickable = false;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                clickable = nativeIsClickable(mHandle);
            }

            Logger.d(2, TAG, "[isClickable] -> clickable = " + clickable);
        }
        else
        {
            Logger.e(TAG, "[isClickable] -> Native Object is NULL!");
        }

        return clickable;
    }

    /**
     * 控制InfoWindow的显示、隐藏
     * @param visible 隐藏或显示
     */
    public void setVisible(boolean visible)
    {
        // Native code stores a hidden flag, so the request is inverted: setVisible(true) sends
        // hidden = false.
        boolean hidden = !visible;
        if (mHandle != 0)
        {
            Logger.d(2, TAG, "[setHidden] -> hidden = " + hidden);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetHidden(mHandle, hidden);
            }
        }
        else
        {
            Logger.e(TAG, "[setHidden] -> Native Object is NULL!");
        }
    }

    /**
     *  获取InfoWindow当前是否显示
     * @return 是否显示
     */
    public boolean isVisible()
    {
        boolean visible = false;
        if (mHandle != 0)
        {
            // The native hidden flag is inverted back: hidden true gives visible false. With a
            // zero handle the result stays false, so an invalid window reads as not visible.
            boolean hidden = false;

            synchronized (NativeEnv.SyncObject)
            {
                hidden = nativeIsHidden(mHandle);
            }

            Logger.d(2, TAG, "[isHidden] -> hidden = " + hidden);

            visible = !hidden;
        }
        else
        {
            Logger.e(TAG, "[isHidden] -> Native Object is NULL!");
        }

        return visible;
    }

    /**
     * 设置 InfoWindow 的tag
     * @param tag tag
     */
    protected void setTag(int tag)
    {
        if (mHandle != 0)
        {
            Logger.d(2, TAG, "[setTag] -> tag = " + tag);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetTag(mHandle, tag);
            }
        }
        else
        {
            Logger.e(TAG, "[setTag] -> Native Object is NULL!");
        }
    }

    /**
     * 获取 InfoWindow 的tag
     * @return tag 标记值
     */
    protected int getTag()
    {
        // -1 is returned when there is no native object, so a stored tag of -1 cannot be told
        // apart from that case.
        int tag = -1;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                tag = nativeGetTag(mHandle);
            }
            Logger.d(2, TAG, "[getTag] -> tag = " + tag);
        }
        else
        {
            Logger.e(TAG, "[getTag] -> Native Object is NULL!");
        }

        return tag;
    }


    /**
     * 获取 InfoWindow 当前是否选中
     * @return true 选中
     */
    protected boolean isSelected()
    {
        // Read-only here; selection is not set through this class.
        boolean selected = false;
        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                selected = nativeIsSelected(mHandle);
            }
            Logger.d(2, TAG, "[isSelected] -> selected = " + selected);
        }
        else
        {
            Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
        }

        return selected;
    }

    /**
     * 使InfoWindow显示/隐藏
     * @param show 显示或隐藏
     */
    public void setInfoWindowEnable(boolean show)
    {
        if (mHandle != 0)
        {
            Logger.d(2, TAG, "[showCallout] -> show = " + show);
            synchronized (NativeEnv.SyncObject)
            {
                nativeShowCallout(mHandle, show);
            }
        }
        else
        {
            Logger.e(TAG, "[showCallout] -> Native Object is NULL!");
        }
    }

    protected void setCalloutStyle(CalloutStyle style)
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[setCalloutStyle]");

            synchronized (NativeEnv.SyncObject)
            {
                // Unpacks the style into primitive arguments; style and style.anchor must be
                // non-null because fields are read from both.
                nativeSetCalloutStyle(mHandle, style.titleSize, style.subtitleSize,
                                      style.titleColor, style.subtitleColor,
                                      style.titleColorHighlighted, style.subtitleColorHighlighted,
                                      style.leftIcon, style.rightIcon, style.anchor.getX(), style.anchor.getY());
            }
        }
        else
        {
            Logger.e(TAG, "[setCalloutStyle] -> Native Object is NULL!");
        }
    }

    protected CalloutStyle getCalloutStyle()
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[getCalloutStyle]");

            synchronized (NativeEnv.SyncObject)
            {
                // Returning inside the synchronized block releases the lock when the method exits;
                // the style object is built by native code.
                return nativeGetCalloutStyle(mHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[getCalloutStyle] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * All native functions are static and take the handle explicitly, so a zeroed mHandle never
     * reaches them through these wrappers.
     */
    private static native void nativeSetTitle(long handle, String title);
    private static native String nativeGetTitle(long handle);
    private static native void nativeSetSubtitle(long handle, String subtitle);
    private static native String nativeGetSubtitle(long handle);
    private static native void nativeSetPosition(long handle, int pointX, int pointY, boolean isNds);
    private static native Object nativeGetPosition(long handle, boolean isNds);
    private static native void nativeSetClickable(long handle, boolean clickable);
    private static native boolean nativeIsClickable(long handle);
    private static native void nativeSetHidden(long handle, boolean hidden);
    private static native boolean nativeIsHidden(long handle);
    private static native void nativeSetTag(long handle, int tag);
    private static native int nativeGetTag(long handle);
    private static native boolean nativeIsSelected(long handle);
    private static native void nativeShowCallout(long handle,boolean show);
    private static native void nativeSetCalloutStyle(long handle, int titleSize, int subtitleSize,
                                                     int titleColor, int subtitleColor,
                                                     int titleColorHighlighted, int subtitleColorHighlighted,
                                                     int leftIcon, int rightIcon,
                                                     float anchorX, float anchorY);
    private static native CalloutStyle nativeGetCalloutStyle(long handle);
}
