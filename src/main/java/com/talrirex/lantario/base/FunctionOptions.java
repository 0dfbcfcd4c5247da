/*
 * Holds everything one style layer needs apart from the map objects: layer and source IDs, whether
 * the source is external, zoom range, stacking target, visibility, an optional URL, optional style
 * properties and filter, and the list of items to draw. FunctionLayer reads these values in its
 * update and forwards its data and setter calls here. Whether a URL is set decides between the
 * GeoJson and vector-tile paths in that update. Equality and hash code depend only on the item
 * list.
 */
package com.talrirex.lantario.base;

import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/** 
 * 样式层相关数据
 */

public abstract class FunctionOptions<T> {

	private float mMinZoom = 1;
	private float mMaxZoom = 17.5f;
	private String mBelowLayerID;
	private String mAboveLayerID;
	private String mLayerId;
	private String mSourceId;
	private String mSourceLayerId;
	private boolean mExternal = false;
	/**
	 * Null means no custom properties, and FunctionLayer then falls back to the subclass's own
	 * property arrays.
	 */
	private ImplPropertyValue[] mPropertys = null;
	private ImplExpression mFilter = null;
	private String url;
    private String mVisible =  VISIBLE;
    private String mTileJsonVersion = "2.1.0";
    private int mTileSize = 256;

	/**
	 * One ID serves as both the layer ID and the source ID, and the source counts as not external.
	 */
	protected FunctionOptions(String layerID) {
		mLayerId = layerID;
		mSourceId = layerID;
	}

	/**
	 * A separate source ID marks the source as external, so FunctionLayer.update hands the data
	 * refresh to the subclass's onUpdate.
	 */
	protected FunctionOptions(String layerID, String sourceId) {
		mExternal = true;
		mLayerId = layerID;
		mSourceId = sourceId;
	}

	/**
	 * Java runs field initializers before constructor bodies, so this list exists even though it
	 * is declared after the constructors.
	 */
	private List<T> mData = new ArrayList<>();

    /**
     * 图层是否可见的枚举
     */
	@Retention(RetentionPolicy.SOURCE)
	public @interface VISIBILITY {

	}

	/** 
	 * 可见
	 */
	public static final String VISIBLE = "visible";

	/** 
	 * 不可见
	 */
	public static final String NONE = "none";

	/**
	 * 获取样式ID
	 * 
	 * @return This methods returns the given layer identifier.
	 * 
	 */
	public String getID() {
		return mLayerId;
	}

	/**
	 * 获取数据源ID
	 *
	 * @return This methods returns the given source identifier.
	 *
	 */
	public String getSourceId() {
		return mSourceId;
	}

	/**
	 * 是否是外部数据源
	 *
	 * @return true: 外源
	 */
	public boolean isExternalSource() {
		return mExternal;
	}

	/**
	 * 设置数据源子图层ID
	 *
	 * @param layer 矢量切片子图层ID
	 */
	public void setSourceLayer(String layer) {
		mSourceLayerId = layer;
	}

	/**
	 * 获取数据源子图层ID
	 *
	 * @return This methods returns the given layer identifier.
	 */
	public String getSourceLayer() {
		return mSourceLayerId;
	}

	/**
	 * 设置样式属性（外源样式）
	 *
	 * @param pros 样式属性
	 */
	public void setProperties(ImplPropertyValue<?>... pros) {
		// Keeps the given array as it is; a call with no arguments stores an empty array, not
		// null, which still counts as set in FunctionLayer.update.
		mPropertys = pros;
	}

	/**
	 * 获取样式属性
	 *
	 * @return 样式属性列表
	 */
	public ImplPropertyValue[] getProperties() {
		return mPropertys;
	}

	/**
	 * 设置样式过滤器（适用外源样式）
	 *
	 * @param filter 过滤器
	 */
	public void setFilter(ImplExpression filter) {
		mFilter = filter;
	}

	/**
	 * 获取样式过滤器
	 *
	 * @return 过滤器
	 */
	public ImplExpression getFilter() {
		return mFilter;
	}

    public void set(T feature) {
        // A new list replaces the old one, so a list previously returned by getItems keeps its old
        // contents.
        mData = new ArrayList<>();
        mData.add(feature);
    }

	public void setAll(List<T> data) {
		mData = new ArrayList<>();
		mData.addAll(data);
	}

    public void add(T feature) {
		if (this.equals(feature)) {
			return;
		}
		if (mData == null) {
			mData = new ArrayList<>();
		}
		mData.add(feature);
	}

	public void addAll(List<T> features) {
		if (mData == null) {
			mData = new ArrayList<>();
		}

		mData.addAll(features);
	}

	public void remove(T feature) {
		if (mData == null) {
			return;
		}
		// List.remove drops only the first equal element and ignores items that are absent.
		mData.remove(feature);
	}

	public void clear() {
		if (mData != null) {
			mData.clear();
		}
	}

	public List<T> getItems() {
		// Returns the live list, so any change a caller makes alters the items directly.
		return mData;
	}

	@Override
	public boolean equals(Object feature) {
		if (feature == this) {
			return true;
		}
		if (mData == null) {
			return false;
		}
		// Two options objects are equal when their item lists are equal, whatever their IDs or
		// settings; for example, two layers that each hold an empty list compare equal.
		if (feature instanceof FunctionOptions) {
			return mData.equals(((FunctionOptions<?>) feature).getItems());
		}
		return mData.equals(feature);
	}

	@Override
	public int hashCode() {
		// Derived from the item list alone, which keeps it consistent with equals.
		return mData == null ? 0 : mData.hashCode();
	}

	/**
	 * 设置该图层下路图层
	 *
     * @param layer
     */
	public void setBelowLayer(String layer) {
		// Clearing the opposite target keeps at most one stacking target set.
		mAboveLayerID = null;
		mBelowLayerID = layer;
	}

	/**
	 * 获取该图层下路的那个图层
	 */
	public String getBelowLayerID() {
		return mBelowLayerID;
	}


	/**
	 * 设置该图层上路图层
	 *
	 * @param layer
     */
	public void setAboveLayer(String layer) {
		mBelowLayerID = null;
		mAboveLayerID = layer;
	}

	/**
	 * 获取该图层上路的那个图层
     */
	public String getAboveLayerID() {
		return mAboveLayerID;
	}
	/**
	 * 设置该图层最大显示级别
	 *
	 * @param zoom
     */
	public void setMaxZoom(float zoom) {
		mMaxZoom = zoom;
	}

	/**
	 * 获取该图层最大显示级别
	 */
	public float getMaxZoom() {
		return mMaxZoom;
	}
	/**
	 * 设置该图层最小显示级别
	 *
	 * @param zoom
	 */
	public void setMinZoom(float zoom) {
		mMinZoom = zoom;
	}

	/**
	 * 获取该图层最小显示级别
	 */
	public float getMinZoom() {
		return mMinZoom;
	}

	/**
	 * 设置该图层是否可见
	 *
	 * @param visible {@link #VISIBLE} 或 {@link #NONE}
	 */
	public void setVisible(@VISIBILITY String visible) {
        mVisible = visible;
	}

	/**
	 * 获取该图层是否可见
	 *
	 * @return {@link #VISIBLE} 或 {@link #NONE}
	 */
	public String getVisible() {
		return mVisible;
	}

	/**
	 * 设置数据源URL
	 *
	 * @param url 数据源URL
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 获取数据源URL
	 *
	 * @return 数据源URL
	 */
	public String getUrl() {
		return url;
	}

    /**
     * There is no setter, so these getters always return the defaults 2.1.0 and 256.
     */
    public String getTileJsonVersion() {
        return mTileJsonVersion;
    }

    public int getTileSize() {
        return mTileSize;
    }

	/**
	 * 判断数据源是否是GeoJson外源（未设置URL）
	 */
	public boolean isGeoJsonSource() {
		// Both null and "" count as GeoJson, and any non-empty string selects the vector-tile
		// path.
		return url == null || url.isEmpty();
	}
}
