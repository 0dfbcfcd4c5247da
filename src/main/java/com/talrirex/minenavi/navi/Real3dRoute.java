/*
 * Holds a route in one of two forms. The first is a native route pointer taken from a RouteBase.
 * The second is link data (ids, directions, lengths, shape-point counts, version code and online
 * flag) plus all shape points flattened into parallel x and y int arrays. Each constructor fills
 * only its own form and leaves the other at 0 or null. Getters return the stored fields directly.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;

import java.util.ArrayList;
import java.util.Arrays;

public class Real3dRoute {

    private static final String TAG = "[Real3dRoute]";

    private long mRouteBasePtr = 0;
    private int mTotalPointNum = 0;
    private long[] mLinkIds = null;
    private boolean[] mLinkDirs = null;
    private int[] mLinkLengths = null;
    private int[] mLinkShapePointNums = null;
    private int[] mPointSetX = null;
    private int[] mPointSetY = null;
    private String mVersionCode = null;
    private boolean mIsOnline = false;

    /**
     * Only the native pointer is kept. The link arrays stay null and the point total stays 0.
     */
    public Real3dRoute(RouteBase routeBase) {
        Logger.i(TAG, "[Real3dRoute]" + " routeBase is " + routeBase);
        this.mRouteBasePtr = routeBase.getRouteBase();
    }
    
    /**
     * The link arrays are stored as given, not copied, so later changes by the caller show through
     * the getters. The route pointer stays 0.
     */
    public Real3dRoute(long[] _LinkIds, boolean[] _LinkDirs, int[] _LinkLengths, int[] _LinkShapePointNums,
            ArrayList<ArrayList<PointD>> _PointSet, String _VersionCode, boolean _isOnline){
        Logger.i(TAG, "[Real3dRoute]"+ " use NavInfo links");
        this.mLinkIds = _LinkIds;
        this.mLinkDirs = _LinkDirs; 
        this.mLinkLengths = _LinkLengths;
        this.mLinkShapePointNums = _LinkShapePointNums;
        this.mVersionCode = _VersionCode;
        this.mIsOnline = _isOnline;
        // The point total is the sum of the per-link counts; for example, counts {2,3} give 5. The
        // list sizes in _PointSet must add up to the same total, because the arrays are sized from
        // it and filled through a running index.
        int totalNum = 0;
        for(int i=0; i<_LinkShapePointNums.length; ++i){
            totalNum += _LinkShapePointNums[i];
        }
        this.mTotalPointNum = totalNum;
        this.mPointSetX = new int[this.mTotalPointNum];
        this.mPointSetY = new int[this.mTotalPointNum];
        int index = 0;
        // Points are copied link by link in list order. With counts {2,3}, link 0 fills indices 0
        // and 1 and link 1 fills indices 2 to 4. Each PointD is converted through NdsPoint, and
        // its integer x and y are kept.
        for(int i=0; i<_PointSet.size(); ++i){
            for(int j=0; j<_PointSet.get(i).size(); ++j){
                PointD pointd = _PointSet.get(i).get(j);
                NdsPoint point = new NdsPoint(pointd);
                mPointSetX[index] = point.x;
                mPointSetY[index] = point.y;
                ++index;
            }
        }
    }

    public long getRouteBase() {
        return mRouteBasePtr;
    }

    public int getTotalPointNum() {
        return mTotalPointNum;
    }

    public long[] getLinkIds() {
        return mLinkIds;
    }

    public boolean[] getLinkDirs() {
        return mLinkDirs;
    }

    public int[] getLinkLengths() {
        return mLinkLengths;
    }

    public int[] getLinkShapePointNums() {
        return mLinkShapePointNums;
    }

    public int[] getPointX() {
        return mPointSetX;
    }

    public int[] getPointY() {
        return mPointSetY;
    }

    public String getVersionCode() {
        return mVersionCode;
    }
    
    public boolean getIsOnline() {
        return mIsOnline;
    }
    
    

    @Override
    public String toString() {
        return "Real3dRoute [mRouteBasePtr=" + mRouteBasePtr + ", mTotalPointNum=" + mTotalPointNum
                + ", mLinkIds=" + Arrays.toString(mLinkIds) + ", mLinkDirs=" + Arrays.toString(mLinkDirs)
                + ", mLinkLengths=" + Arrays.toString(mLinkLengths) + ", mLinkShapePointNums="
                + Arrays.toString(mLinkShapePointNums) + ", mPointSetX=" + Arrays.toString(mPointSetX)
                + ", mPointSetY=" + Arrays.toString(mPointSetY) + ", mVersionCode=" + mVersionCode + "]";
    }


}
