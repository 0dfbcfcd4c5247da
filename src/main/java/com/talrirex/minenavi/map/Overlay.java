/*
 * Wraps a native map overlay behind the long handle mHandle and gives subclasses shared accessors
 * for color, layer, index, selection, z-level, hit testing and bounding box. Nearly every accessor
 * follows one pattern: if the handle is 0 it logs an error and returns a default (0 or null),
 * otherwise it calls the matching static native method while holding NativeEnv.SyncObject.
 * Ownership is tracked with mCreated. The constructor leaves it false, and a subclass that builds
 * the native object sets it true. Only then do release and finalize destroy the native object
 * before zeroing the handle.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.mapdal.Tools;

/**
 * Overlay覆盖物
 */
public abstract class Overlay extends InfoWindow
{
    /**
     * Exposes the raw native handle; it reads 0 once release or finalize has run.
     */
    public long getOverlay(){
        return mHandle;
    }
	private static final String TAG ="[Overlay]";
	
    /**
     * Integer z-order values passed to setLayer; Polygon's public constructors use aboveBase.
     */
    public class Layer // z-order
    {
        public static final int aboveBase = 0;
        public static final int aboveBuilding = 1;
        public static final int abovePoi = 3;
        public static final int aboveMarker = 4;
    }
    public class StrokeStyle {
        public static final int none = 0;
        public static final int solid = 2;
        public static final int solidWithButt = 3;
        public static final int Style_11 = 4;
        public static final int Style_63 = 5;
        public static final int railway = 6;
        public static final int route = 7;
        public static final int Style_8848 = 8;
        public static final int Style_88 = 9;
        public static final int ff = 10;
        public static final int arrow = 11;
        public static final int unknown = 12;
    }
	
    /**
     * Only stores the handle; mCreated starts false, so this wrapper will not destroy a native
     * object unless a subclass constructor marks it as created.
     */
    Overlay(long handle)
    {
        mHandle = handle;
        mCreated = false;
    }

    public void setColor(int color)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[setColor] -> color = "+color);
			synchronized(NativeEnv.SyncObject)
			{
				nativeSetColor(mHandle, color);
			}
		}
		else
			Logger.e(TAG, "[setColor] -> Native Object is null!");
	}
    
    public int getColor()
	{
		// Stays 0 when there is no native object, so callers cannot tell that case from a real
		// color value of 0.
		int color = 0;
		if (mHandle != 0)
		{
			synchronized(NativeEnv.SyncObject)
			{
				color = nativeGetColor(mHandle);
			}
			Logger.i(2,TAG, "[getColor] -> color = "+color);
		}
		else
			Logger.e(TAG, "[getColor] -> Native Object is null!");
		return color;
	}
    
    public int getLayer()
	{
		int layer = 0;
		if (mHandle != 0)
		{
			synchronized(NativeEnv.SyncObject)
			{
				layer = nativeGetLayer(mHandle);
			}
			Logger.i(2,TAG, "[getLayer] -> layer = "+layer);
		}
		else
			Logger.e(TAG, "[getLayer] -> Native Object is null!");
		return layer;
	}
    
    public void setLayer(int layer)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[setLayer] -> layer = "+layer);
			synchronized(NativeEnv.SyncObject)
			{
				nativeSetLayer(mHandle, layer);
			}
		}
		else
			Logger.e(TAG, "[setLayer] -> Native Object is null!");
	}

    public int getIndex()
	{
		int index = 0;
		if (mHandle != 0)
		{
			synchronized(NativeEnv.SyncObject)
			{
				index = nativeGetIndex(mHandle);
			}
			Logger.i(2,TAG, "[getIndex] -> index = "+index);
		}
		else
			Logger.e(TAG, "[getIndex] -> Native Object is null!");
		return index;
	}
	
	/**
	 * Passes the click's x and y plus grabbedPoint to the shared native hit test with isInNds
	 * false; hitTestNds differs only in taking an NdsPoint and passing true. Returns the native
	 * result, or 0 when there is no native object.
	 */
	public int hitTest(Point clickPoint, Point grabbedPoint)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[hitTest] -> clickPoint is "
					+clickPoint.toString()+", grabbedPoint is "+grabbedPoint.toString());
			synchronized(NativeEnv.SyncObject)
			{
				return nativeHitTest(mHandle, clickPoint.x, clickPoint.y, grabbedPoint, false);
			}
		}
		else
		{
			Logger.e(TAG, "[hitTest] -> Native Object is null!");
			return 0;
		}
	}

	public int hitTestNds(Point clickPoint, NdsPoint grabbedPoint)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[hitTestNds] -> clickPoint is "
					+clickPoint.toString()+", grabbedPoint is "+grabbedPoint.toString());
			synchronized(NativeEnv.SyncObject)
			{
				return nativeHitTest(mHandle, clickPoint.x, clickPoint.y, grabbedPoint, true);
			}
		}
		else
		{
			Logger.e(TAG, "[hitTestNds] -> Native Object is null!");
			return 0;
		}
	} 

	public void setSelected(boolean selected)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[setSelected] -> selected = "+selected);
			synchronized(NativeEnv.SyncObject)
			{
				nativeSetSelected(mHandle, selected);
			}
		}
		else
			Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
	}
	
	//区别Point与 NdsPoint  getBoundingBox()为取得Point
	
	public Rect getBoundingBox()
	{
		Rect rect = null;
		if (mHandle != 0)
		{
			synchronized(NativeEnv.SyncObject)
			{
				// The native method returns a plain Object; the false flag here goes with the Rect
				// cast, while getBoundingBoxNds passes true and casts to NdsRect. Null is returned
				// when there is no native object.
				rect = (Rect)nativeGetBoundingBox(mHandle, false);
			}
			Logger.i(2,TAG, "[getBoundingBox] -> box is "+rect.toShortString());
		}
		else
			Logger.d(TAG, "[getBoundingBox] -> Native Object is null!");
		
		return rect;
	}
	
	public NdsRect getBoundingBoxNds()
	{
		NdsRect ndsRect = null;
		if (mHandle != 0)
		{
			synchronized(NativeEnv.SyncObject)
			{
				ndsRect = (NdsRect)nativeGetBoundingBox(mHandle, true);
			}
			Logger.i(2,TAG, "[getBoundingBoxNds] -> box is "+ndsRect.toShortString());
		}
		else
			Logger.d(TAG, "[getBoundingBoxNds] -> Native Object is null!");
		
		return ndsRect;
	}
	
	public void setZLevel(int zLevel)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[setZLevel] -> zlevel = "+zLevel);
			synchronized(NativeEnv.SyncObject)
			{
				nativeSetZLevel(mHandle, zLevel);
			}
		}
		else
			Logger.e(TAG, "[setZlevel] -> Native Object is NULL!");
	}
	
	public int getZLevel()
	{
		if (mHandle != 0)
		{
			int zlevel;
			synchronized(NativeEnv.SyncObject)
			{
				zlevel = nativeGetZLevel(mHandle);
			}
			Logger.i(2,TAG, "[getZLevel] -> zlevel = "+zlevel);
			return zlevel;
		}
		else
		{
			Logger.e(TAG, "[getZlevel] -> Native Object is NULL!");
			return 0;
		}
	}


    /**
     * Runs when the wrapper is garbage collected: destroys the native object only if this wrapper
     * created it, then zeroes the handle; super.finalize runs in the finally block even if the
     * native call throws.
     */
    protected void finalize() throws Throwable
    {
    	try
		{
			if (mHandle != 0)
			{
				if (mCreated)
				{
					Logger.i(2,TAG, "[finalize] -> handle = "+mHandle);
					nativeDestroy(mHandle);
					mCreated = false;
				}
				mHandle = 0;
			}
		}
		finally
		{
			super.finalize();
		}	
    }
	
	/**
	 * Explicit teardown. For an owned object it first calls
	 * DataUpdateObjectsManager.unlockForReading(this), then destroys the native object under the
	 * sync lock. The handle is zeroed in every non-zero case, so a second release, a later
	 * finalize and any accessor only log instead of reaching native code.
	 */
	public void release()
    {
        if (mHandle != 0)
        {
        	if (mCreated)
        	{
                DataUpdateObjectsManager.unlockForReading(this);
				Logger.i(TAG, "[release] -> handle = " + mHandle);
				synchronized(NativeEnv.SyncObject)
				{
					nativeDestroy(mHandle);
				}
                mCreated = false;
			}
			mHandle = 0;
        }
    }
	
	public void enableHighlighted(boolean enable)
	{
		if (mHandle != 0)
		{
			Logger.i(2,TAG, "[enableHighlighted] enable = "+enable);
			nativeEnableHighlighted(mHandle, enable);
		}
		else
			Logger.e(TAG, "[enableHighlighted] Native Object is NULL!");
	}
	
	//传入Latlng得到point
	public void setPosition(LatLng latLng)
	{
		// Converts the coordinate with Tools.latLngToPoint and delegates to the Point overload;
		// setPositionNds does the same with an NdsPoint.
		setPosition(Tools.latLngToPoint(latLng));
	}
	
	public void setPositionNds(LatLng latLng)
	{
		setPositionNds(Tools.latLngToNdsPoint(latLng));
	}

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    /**
     * Each native method takes the handle as its first argument; every caller here checks that it
     * is non-zero first.
     */
    private static native void nativeDestroy(long handle);
	private static native int nativeGetColor(long handle);
	private static native void nativeSetColor(long handle, int color);
	
	private static native int nativeGetIndex(long handle);
	
	private static native int nativeGetLayer(long handle);
	private static native void nativeSetLayer(long handle, int layer);
	
	private static native int nativeHitTest(long handle, int clickPointX, int clickPointY, Object grabbedPoint, boolean isInNds);
	private static native void nativeSetSelected(long handle, boolean selected);
	private static native Object nativeGetBoundingBox(long handle, boolean isInNds);
	private static native void nativeSetZLevel(long handle, int zLevel);
	private static native int nativeGetZLevel(long handle);
	private static native void nativeEnableHighlighted(long handle, boolean enable);
}
