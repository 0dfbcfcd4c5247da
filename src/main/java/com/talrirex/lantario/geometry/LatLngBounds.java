package com.talrirex.lantario.geometry;

import com.lantario.minemapsdk.exceptions.ImplInvalidLatLngBoundsException;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.geometry.ImplLatLngBounds;
import com.lantario.minemapsdk.geometry.ImplLatLngSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个地理坐标边界类，获取界的中心经纬度，东，西，北，南和边界的跨度、范围，判断坐标是否在边界内，组合为一个坐标边界等等
 *
 * <p>
 * 一个新的边界可以通过 {@link Builder}和{@link #from(double, double, double, double)} {@link #from(int, int, int)}获得。一个现有的边界可以通过{@link Builder#include(LatLng)}和{@link #include(LatLng)}方法延长。
 * </p>
 *
 * <p>
 * 边界含有经纬度位于东西南北的范围。
 * </p>
 */
public class LatLngBounds {

    /**
     * Every accessor reads impl. This class adds building, union, intersection and containment on
     * top of it.
     */
    private ImplLatLngBounds impl;

    /**
     * Shares the given impl without copying it.
     */
    public LatLngBounds(ImplLatLngBounds impl) {
        this.impl = impl;
    }

    /**
     * Constructs a new LatLngBounds between two latitude and longitude values.
     */
    public LatLngBounds(final double latNorth, final double lonEast,
                         final double latSouth, final double lonWest) {
        // Unlike from(), this runs no NaN, range or wrap checks.
        this.impl = ImplLatLngBounds.from(latNorth, lonEast, latSouth, lonWest);
    }

    public ImplLatLngBounds getImpl(){return this.impl;};

    /**
     * 返回代表整个世界范围的 {@code LatLngBounds}。北纬90.0，南纬-90.0，东经Double.MAX_VALUE，西经-Double.MAX_VALUE
     *
     * @return 代表整个世界范围的 {@code LatLngBounds}
     */
    public static LatLngBounds world() {
        // Longitude uses ±Double.MAX_VALUE, not ±180, which are the same limits from() passes to
        // wrap().
        return LatLngBounds.from(90, Double.MAX_VALUE, -90, -Double.MAX_VALUE);
    }

    /**
     * 获取位于范围中心的经纬度属性。
     */
    public LatLng getCenter() {
        return new LatLng(impl.getCenter());
    }

    /**
     * 获取东北的纬度边缘角（>= 的 {@link #getLatSouth()}).
     */
    public double getLatNorth() {
        return this.impl.getLatNorth();
    }

    /**
     * 获取东南角的纬度属性（<= {@link #getLatNorth()}）.
     */
    public double getLatSouth() {
        return this.impl.getLatSouth();
    }

    /**
     * 获取东北角的经度属性。
     */
    public double getLonEast() {
        return impl.getLonEast();
    }

    /**
     * 获取西南角的经度属性。
     */
    public double getLonWest() {
        return impl.getLonWest();
    }

    /**
     * 获取西南角
     */
    public LatLng getSouthWest() {
        return new LatLng(getLatSouth(), getLonWest());
    }

    /**
     * 获取东北角
     */
    public LatLng getNorthEast() {
        return new LatLng(getLatNorth(), getLonEast());
    }

    /**
     * 获取东南角
     */
    public LatLng getSouthEast() {
        return new LatLng(getLatSouth(), getLonEast());
    }

    /**
     * 获取西北角
     */
    public LatLng getNorthWest() {
        return new LatLng(getLatNorth(), getLonWest());
    }

    /**
     * 获取范围值跨度。
     */
    public ImplLatLngSpan getSpan() {
        return new ImplLatLngSpan(getLatitudeSpan(), getLongitudeSpan());
    }

    /**
     *获取纬度值跨度。
     */
    public double getLatitudeSpan() {
        return impl.getLatitudeSpan();
    }

    /**
     *获取经度值跨度。
     */
    public double getLongitudeSpan() {
        return impl.getLongitudeSpan();
    }

    /**
     * Returns |west−east| when west > east, otherwise 360 minus it; e.g. (170, −170) gives 340 and
     * (10, 20) gives 350.
     */
    static double getLongitudeSpan(double west, double east) {
        double span = Math.abs(west - east);
        return west > east ? span : (360 - span);
    }

    public boolean isEmptySpan() {
        return impl.isEmptySpan();
    }

    public String toString() {
        return "N:" + getLatNorth() + "; E:" + getLonEast() + "; S:" + getLatSouth() + "; W:" + getLonWest();
    }

    /**
     * 建立的经纬度列表的边界
     *
     * @param latLngs 用来建立边界的经纬度坐标点数组
     * @return 新建立的边界  的{@link LatLngBounds}
     */
    static LatLngBounds fromLatLngs(List<LatLng> latLngs) {
        // Needs at least two points, which only Builder.build() guarantees. After the swap, west
        // holds the larger longitude when the two are under 180 apart, and the smaller otherwise.
        double west = latLngs.get(0).getLongitude();
        double east = latLngs.get(1).getLongitude();
        if (Math.abs(west - east) < 180.0f ? west < east : east < west) {
            double t = west;
            west = east;
            east = t;
        }

        // The limits start inverted so the first point sets both south and north.
        double south = 90;
        double north = -90;

        for (LatLng latLng : latLngs) {
            final ImplLatLng instance = latLng.getImpl();

            double lat = instance.getLatitude();
            south = Math.min(south, lat);
            north = Math.max(north, lat);

            double lon = instance.getLongitude();
            // A longitude outside the current range moves whichever edge gives the smaller
            // resulting span, as measured by getLongitudeSpan.
            if (!containsLongitude(west, east, lon)) {
                if (getLongitudeSpan(lon, east) <= getLongitudeSpan(west, lon)) {
                    west = lon;
                } else {
                    east = lon;
                }
            }

        }

        return new LatLngBounds(north, west, south, east);
    }

    /**
     * Creates an array of LatLng[] with the bounds corners
     *
     * @return an array of LatLng[] with the bounds corners
     */
    public LatLng[] toLatLngs() {
        // Only two corners are returned: northeast first, then southwest.
        LatLng[] latLngs = new LatLng[2];
        latLngs[0] = getNorthEast();
        latLngs[1] = getSouthWest();
        return latLngs;
    }

    /**
     * Returns a LatLngBounds based on the provided coordinates; the longitudes are wrapped by {@link ImplLatLng#wrap}.
     *
     * @param latNorth 新经纬度坐标范围的北部界限
     * @param lonEast  新经纬度坐标范围的东部界限
     * @param latSouth 新经纬度坐标范围的南部界限
     * @param lonWest  新经纬度坐标范围的西部界限
     * @return {@link LatLngBounds} 新经纬度坐标范围的边界
     * @throws IllegalArgumentException 如果有任何边界为 {@link Double#NaN}，经度为无穷大，或者南或者北边界大于 90 或小于 -90
     */
    public static LatLngBounds from(double latNorth, final double lonEast,
                                    double latSouth, final double lonWest) {
        // NaN is tested before the range check because NaN compares false against every bound and
        // would slip through it. North below south is not rejected.
        if (Double.isNaN(latNorth) || Double.isNaN(latSouth)) {
            throw new IllegalArgumentException("latitude must not be NaN");
        } else if (Double.isNaN(lonEast) || Double.isNaN(lonWest)) {
            throw new IllegalArgumentException("longitude must not be NaN");
        } else if (Double.isInfinite(lonEast) || Double.isInfinite(lonWest)) {
            throw new IllegalArgumentException("longitude must not be infinite");
        } else if (latNorth > 90 || latNorth < -90
                || latSouth > 90 || latSouth < -90) {
            throw new IllegalArgumentException("latitude must be between -90 and 90");
        }

        // Longitudes are wrapped; latitudes are only range-checked.
        double wrapedLonEast = ImplLatLng.wrap(lonEast, -Double.MAX_VALUE, Double.MAX_VALUE);
        double wrapedLonWest = ImplLatLng.wrap(lonWest, -Double.MAX_VALUE, Double.MAX_VALUE);

        return new LatLngBounds(latNorth, wrapedLonEast, latSouth, wrapedLonWest);
    }

    private static double lat_(final int zoom, int y) {
        // Inverse Web Mercator of the tile's top edge, lat = atan(sinh(π − 2πy/2^z)); e.g. zoom 1,
        // y 0 gives about 85.05°.
        final double n = -2d * Math.PI * y / Math.pow(2, zoom) + Math.PI;
        return 180 / Math.PI * Math.atan(0.5 * (Math.exp(n) - Math.exp(-n)));
    }

    private static double lon_(final int zoom, int x) {
        return x / Math.pow(2, zoom) * 360d - 180d;
    }

    /**
     * 建立一个边界基于贴图坐标和缩放级别。
     *
     * @param zoom  缩放级别
     * @param x     贴图x坐标从左向右增长
     * @param y     贴图y坐标从上向下增长
     * @return 边界，在指定的缩放级别包含一个特定的贴图
     */
    public static LatLngBounds from(final int zoom, int x, int y) {
        // Tile y grows southward, so the north edge uses y and the south edge uses y+1. The east
        // edge uses x+1. The constructor used here runs no checks.
        double latNorth = lat_(zoom, y);
        double lonEast = lon_(zoom, x + 1);
        double latSouth = lat_(zoom, y + 1);
        double lonWest = lon_(zoom, x);
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    /**
     * 通过增加范围来生成新的边界
     *
     * @param point 经纬度
     * @return 新的 {@link LatLngBounds}  包含
     * <code>point</code>
     */
    public LatLngBounds include(LatLng point) {
        // Rebuilds the bounds from the two corners plus the point, so the result goes through
        // fromLatLngs and its longitude edge choice.
        return new Builder()
                .include(getNorthEast())
                .include(getSouthWest())
                .include(point)
                .build();
    }

    /**
     * 判断边界是否与边界
     * 由指定值定义。
     */
    public boolean equals(final Object o) {
        // Edges are compared with exact double equality.
        if (this == o) return true;

        if (o instanceof LatLngBounds) {
            LatLngBounds that = (LatLngBounds) o;
            return (this.getLatNorth() == that.getLatNorth()
                    && this.getLatSouth() == that.getLatSouth()
                    && this.getLonEast() == that.getLonEast()
                    && this.getLonWest() == that.getLonWest()
            );
        }

        return false;
    }

    private boolean containsLatitude(double lat) {
        return ((lat <= impl.getLatNorth())
                && (lat >= impl.getLatSouth()));
    }

    private boolean containsLongitude(double lon) {
        return containsLongitude(impl.getLonEast(), impl.getLonWest(), lon);
    }

    /**
     * Checks,判断特定geo坐标是否包含在这个边界内。
     */
    public boolean contains(LatLng p) {
        return containsLatitude(p.getLatitude()) && containsLongitude(p.getLongitude());
    }

    /**
     * 判断指定边界是否包含这个边界。
     */
    public boolean contains(LatLngBounds bounds) {
        // Only the northeast and southwest corners are tested.
        return contains(bounds.getNorthEast()) && contains(bounds.getSouthWest());
    }

    /**
     * @param other the bounds to union
     * @return the union between 2 boundingbox objects.
     */
    public LatLngBounds union(final LatLngBounds other) {
        return union(other.getLatNorth(), other.getLonEast(), other.getLatSouth(), other.getLonWest());
    }

    /**
     * Returns a new boundingbox extended by the values provided.
     *
     * @param top    top bound
     * @param right  right bound
     * @param bottom bottom bound
     * @param left   left bound
     * @return the union between 2 boundingbox objects.
     */

    public LatLngBounds union(double top, double right, double bottom, double left) {
        // Keeps the larger north and east and the smaller south and west. No wrapping across ±180
        // is done.
        return new LatLngBounds(
                impl.getLatNorth() < top ? top : impl.getLatNorth(),
                impl.getLonEast() < right ? right : impl.getLonEast(),
                impl.getLatSouth() > bottom ? bottom : impl.getLatSouth(),
                impl.getLonWest() > left ? left : impl.getLonWest());
    }

    /**
     * @param other the 参数界限交叉
     * @return 两个交叉部分代表{@link LatLngBounds} 的对象，或如果参数边界和该限界不相交返回 null
     */
    public LatLngBounds intersect(final LatLngBounds other) {
        // Plain numeric overlap. Edges that only touch (east equal to west, or north equal to
        // south) return null.
        double minWest = Math.max(getLonWest(), other.getLonWest());
        double maxEast = Math.min(getLonEast(), other.getLonEast());
        if (maxEast <= minWest) {
            return null;
        }
        final double minSouth = Math.max(getLatSouth(), other.getLatSouth());
        final double maxNorth = Math.min(getLatNorth(), other.getLatNorth());
        if (maxNorth <= minSouth) {
            return null;
        }
        return new LatLngBounds(maxNorth, maxEast, minSouth, minWest);
    }

    public LatLngBounds intersect(double top, double right, double bottom, double left) {
        // Goes through the unchecked constructor.
        return intersect(new LatLngBounds(top, right, bottom, left));
    }

    public int hashCode() {
        return impl.hashCode();
    }

    /**
     * East comes first, then west. When east >= west the range is inclusive. Otherwise it crosses
     * ±180 and both ends are exclusive; e.g. east −170, west 170 contains 175 and −175 but not
     * 170.
     */
    static boolean containsLongitude(final double eastLon,
                                     final double westLon, final double lon) {
        boolean result = false;
        if (eastLon >= westLon) {
            result = lon <= eastLon && lon >= westLon;
        } else {
            result = lon < eastLon || lon > westLon;
        }
        return result;
    }

    /**
     * 构建一个 {@link LatLngBounds}
     * <p>由一组点形成边界。</p>
     */
    public static final class Builder {

        private List<LatLng> latLngs = new ArrayList<>();

        public Builder() {
        }

        /**
         * 构建{@link LatLngBounds} 以
         * 用户提供的积累的评分。
         *
         * @return 与坐标可以覆盖的边界
         * @throws ImplInvalidLatLngBoundsException 如果提供的点少于2个
         */
        public LatLngBounds build() {
            // Fewer than two distinct points throws, because fromLatLngs reads the first two.
            if (latLngs.size() < 2) {
                throw new ImplInvalidLatLngBoundsException(latLngs.size());
            }
            return LatLngBounds.fromLatLngs(this.latLngs);
        }

        /**
         * 包括在内的几点的有界区域{@link Builder}.
         *
         * @param points the points to include in the bounding box
         * @return the instance for method chaining
         */
        public Builder includes(final List<LatLng> points) {
            // A null list throws NullPointerException.
            for (final LatLng latLng : points) {
                include(latLng);
            }
            return this;
        }

        /**
         * 包括在内的点{@link Builder}包括在内的一点
         * 的有界区域{@link Builder}.
         *
         * @param point 
         *              的点被包括在该边界
         * @return 该实例的方法链接
         */
        public Builder include(final LatLng point) {
            // A point already held, per List.contains, is skipped, so repeats don't count toward
            // the two-point minimum.
            if (!this.latLngs.contains(point)) {
                this.latLngs.add(point);
            }
            return this;
        }
    }
}
