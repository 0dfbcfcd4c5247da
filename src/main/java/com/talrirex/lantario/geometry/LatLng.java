package com.talrirex.lantario.geometry;

import android.location.Location;

import com.lantario.minemapsdk.geometry.ImplLatLng;

/**
 * <p> 经纬度类 定义地理坐标系，含
 * 纬度{@link #getLatitude()}, 经度
 * {@link #getLongitude()},高度{@link #getAltitude()}。
 */
public class LatLng{

    /**
     * All state lives in impl and every getter and setter delegates to it, so two LatLng objects
     * sharing one impl see each other's changes.
     */
    private ImplLatLng impl;

    /**
     * Wraps the given impl without copying it, so it stays shared with the caller.
     */
    public LatLng(ImplLatLng impl) {
        this.impl = impl;
    }

    /**
     * 构建一个默认的经纬度对象
     */
    public LatLng() {
        this.impl = new ImplLatLng();
    }

    /**
     * 构建一个经纬度对象
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public LatLng(double latitude, double longitude) {
        this.impl = new ImplLatLng(latitude, longitude);
    }

    /**
     * 构建一个带有高度的经纬度对象
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param altitude  高度
     */
    public LatLng(double latitude, double longitude, double altitude) {
        this.impl = new ImplLatLng(latitude, longitude, altitude);
    }

    public LatLng(Location location){
        this.impl = new ImplLatLng(location);
    }

    /**
     * 复制另一个经纬度坐标点
     *
     * @param latLng 另外一个经纬度坐标点 不能为 null.
     */
    public LatLng(LatLng latLng) {
        // A fresh impl must exist before the setters below write into it. A null argument throws
        // NullPointerException.
        impl = new ImplLatLng();
        //转为硬拷贝来抛弃other这个对象和impl的引用关联
        this.setLatitude(latLng.getLatitude());
        this.setLongitude(latLng.getLongitude());
        this.setAltitude(latLng.getAltitude());

    }
    public ImplLatLng getImpl(){return this.impl;};

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(double latitude) {
        this.impl.setLatitude(latitude);
    }

    /**
     * 返回纬度
     *
     * @return 返回当前纬度
     */
    public double getLatitude() {
        return this.impl.getLatitude();
    }

    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public void setLongitude(double longitude) {
        this.impl.setLongitude(longitude);
    }

    /**
     * 返回经度
     *
     * @return 当前经度
     */
    public double getLongitude() {
        return this.impl.getLongitude();
    }

    /**
     * 设置高度
     *
     * @param altitude 高度
     */
    public void setAltitude(double altitude) {
        this.impl.setAltitude(altitude);
    }

    /**
     * 返回高度
     *
     * @return 当前高度
     */
    public double getAltitude() {
        return this.impl.getAltitude();
    }

    /**
     * Returns a new latLng with the current latitude and the longitude wrapped by {@link ImplLatLng#wrap}
     *
     * @return 返回新的的经纬度坐标
     */
    public LatLng wrap() {
        // Only the longitude is wrapped. The altitude is not passed on to the new object.
        return new LatLng(getLatitude(), ImplLatLng.wrap(getLongitude(), -180, 180));
    }

    public boolean equals(final Object o) {
        if (o instanceof LatLng) {
            return impl.equals(((LatLng) o).impl);
        }
        return impl.equals(o);
    }

    public int hashCode() {
        return this.impl.hashCode();
    }

    public String toString() {
        return "LatLng [latitude=" + getLatitude() + ", longitude=" + getLongitude() + ", altitude=" + getAltitude() + "]";
    }

    /**
     * 计算经纬度点到指定的目标经纬度点的距离
     *
     * @param latLng 计算距离对的目标经纬度
     * @return 返回当前坐标到目标坐标的距离
     */
    public double distanceTo(final LatLng latLng) {
        // The target must be non-null, because its impl is read directly.
        return this.impl.distanceTo(latLng.impl);
    }
}
