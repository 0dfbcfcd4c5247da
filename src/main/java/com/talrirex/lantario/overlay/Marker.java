package com.talrirex.lantario.overlay;

import android.graphics.Bitmap;

import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.MapView;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.minemapsdk.annotations.ImplIcon;
import com.lantario.minemapsdk.annotations.ImplMarker;

/**
 * 该类表示MineMap上面的一个标志物。
 * 
 * @Deprecated 已废弃
 */
@Deprecated
public final class Marker {
	
	/**
	 * Every method except getOptions and setOptions reads this, so a null passed to the second
	 * constructor makes them throw NullPointerException.
	 */
	private ImplMarker impl = null;
	
	/**
	 * Neither constructor sets this, not even the one taking MarkerOptions, so getOptions returns
	 * null until setOptions is called.
	 */
	private MarkerOptions markerOptions = null;
	
	public Marker(MarkerOptions markerOptions) {
		impl = new ImplMarker(markerOptions.getImpl());
	}
	
	public Marker(ImplMarker impl) {
		this.impl = impl;
	}
	
	public ImplMarker getImpl() {
		return impl;
	}
	
	/**
	 * 获取这个标签的id
	 * @return the internal ID of this marker
	 */
	public long getId() {
		return impl.getId();
	}
	
	/**
	 * 获取Marker的position
	 * @return the position
	 */
	public LatLng getPosition() {
		// Returns a new wrapper on each call; to move the marker, pass a position to setPosition.
		return new LatLng(impl.getPosition());
	}
	
	/**
	 * 获取标签的字串
	 * @return the snippet
	 */
	public String getSnippet() {
		return impl.getSnippet();
	}
	
	/**
	 * 获取标签的标题
	 * @return the title
	 */
	public String getTitle() {
		return impl.getTitle();
	}
	
	/**
	 * 关闭标签的InfoWindow信息窗
	 */
	public void hideInfoWindow() {
		this.impl.hideInfoWindow();
	}
	
	/**
	 * 返回Marker的InfoWindow信息窗口在地图上的显示的状态，
	 * 如果标签的InfoWindow信息窗口已经显示则返回True，反之则返回False
	 * @return a boolean indicating if the associated InfoWindow is showing.
	 */
	public boolean isInfoWindowShown() {
		return this.impl.isInfoWindowShown();
	} 
	
	/**
	 * 设置标签的位置
	 * @param position the New Position
	 */
	public void setPosition(LatLng position) {
		impl.setPosition(position.getImpl());
	}
	
	/**
	 * 设置标签的字串
	 * @param snippet
	 */
	public void setSnippet(String snippet) {
		impl.setSnippet(snippet);
	}
	
	/**
	 * 设置Marker的Icon
	 * @param id 图标ID
	 * @param iconbitmap 图标bitmap
	 */
	public void setIcon(String id, Bitmap iconbitmap) {
		impl.setImplIcon(new ImplIcon(id, iconbitmap));
	}
	
	/**
	 * 设置Marker的Icon
	 * @param icon
	 */
	public void setIcon(Icon icon) {
		impl.setImplIcon(icon.getImpl());
	}
	
	/**
	 * 获取Marker的Icon
	 * @return Icon implement
	 */
	public ImplIcon getIcon() {
		return impl.getImplIcon();
	}
	/**
	 * 设置Marker的标题
	 * @param title
	 */
	public void setTitle(String title) {
		impl.setTitle(title);
	}
	
	/**
	 * 获取 Marker的InfoWindow信息窗口
	 * @return InfoWindow
	 */
	public InfoWindow getInfoWindow() {
		// A new InfoWindow wrapper is made per call, so two calls never return the same object by
		// ==.
		return new InfoWindow(impl.getImplInfoWindow());
	}
	
	/**
	 * 显示标签的InfoWindow信息窗口
	 * @param map 地图对象
	 * @param mapView 地图视图
	 * @return InfoWindow
	 */
	public InfoWindow showInfoWindow(LantaRio map, MapView mapView) {
		// map must not be null, since its impl is read before the window is shown.
		return new InfoWindow(impl.showInfoWindow(map.getImpl(), mapView));
	}
	
	@Override
	public String toString() {
		return ("Marker [position[" + this.getPosition() + "]]");
	}
	
	/**
	 * 返回标签的信息
	 * @return 信息字串
	 */
	public String getInfo(){
		return impl.getInfo();
	}
	
	/**
	 * 设置标签的信息
	 * @param info 信息字串
	 */
	public void setInfo(String info){
		impl.setInfo(info);
	}
	
	@Override
	public boolean equals(Object obj) {
		return impl.equals(obj instanceof Marker ? ((Marker) obj).impl : obj);
	}

	@Override
	public int hashCode() {
		return impl.hashCode();
	}
	
	public MarkerOptions getOptions() {
		return markerOptions;
	}
	
	public void setOptions(MarkerOptions options) {
		markerOptions = options;
	}
}
