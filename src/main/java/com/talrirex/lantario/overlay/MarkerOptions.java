package com.talrirex.lantario.overlay;

import android.graphics.Bitmap;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplIcon;
import com.lantario.minemapsdk.annotations.ImplMarkerOptions;

/**
 * 覆盖物配置类
 */
@Deprecated
public final class MarkerOptions {
    /**
     * All state lives in this delegate. The getters below wrap its values in new objects on every
     * call.
     */
    private ImplMarkerOptions impl;

    public MarkerOptions() {
        impl = new ImplMarkerOptions();
    }

    public ImplMarkerOptions getImpl() {
        return this.impl;
    }

    /**
     * 设置Marker说明信息。
     *
     * @param snippet 描述信息
     * @return 配置对象
     */
    public MarkerOptions snippet(String snippet) {
        impl.snippet(snippet);
        return this;
    }

    /**
     * 获取描述信息
     */
    public String getSnippet() {
        return impl.getSnippet();
    }

    /**
     * 设置Marker的标题。
     *
     * @param title 标题
     * @return 配置对象
     */
    public MarkerOptions title(String title) {
        impl.setTitle(title);
        return this;
    }

    /**
     * 获取标题
     *
     * @return 标题信息
     */
    public String getTitle() {
        return impl.getTitle();
    }

    /**
     * 设置Marker的位置。
     *
     * @param location 位置
     * @return 配置对象
     */
    public MarkerOptions position(LatLng location) {
        // A null location throws NullPointerException, because its delegate is read before
        // anything is set.
        impl.setPosition(location.getImpl());
        return this;
    }

    /**
     * 获取位置信息
     *
     * @return 位置
     */
    public LatLng getPosition() {
        // Each call returns a new LatLng wrapper, so two calls give different objects.
        return new LatLng(impl.getPosition());
    }

    /**
     * 设置icon图片
     *
     * @param imageName 图片id
     * @param image     图片
     * @return 配置对象
     */
    public MarkerOptions icon(String imageName, Bitmap image) {
        // Each call builds a new ImplIcon from the name and bitmap, replacing any previous icon.
        impl.icon(new ImplIcon(imageName, image));
        return this;
    }

    /**
     * 返回icon图片
     *
     * @return icon图片
     */
    public Icon getIcon() {
        return new Icon(impl.getIcon());
    }

    @Override
    public boolean equals(Object obj) {
        return impl.equals(obj instanceof MarkerOptions ? ((MarkerOptions) obj).impl : obj);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
