/*
 * Binds one map style layer and its data source to a FunctionOptions object that holds the layer's
 * settings and items, and pushes those settings to the live map. init stores the map, layer,
 * source and options and then calls update, which applies data and style properties, then the zoom
 * range, then the stacking order. The data methods only change the options' item list, and nothing
 * reaches the map until update runs again. The zoom, stacking and visibility setters write both to
 * the options and straight to the live layer, but only while isLayerExist holds. Subclasses supply
 * the features and property arrays that update uses.
 */
package com.talrirex.lantario.base;

import com.talrirex.lantario.map.LantaRio;
import com.mapbox.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplRasterLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.List;

/** 
 * 绘制样式图层的基类
 */
public abstract class FunctionLayer<T> extends FunctionProperty {

	protected LantaRio mLantaRio; // 地图
	private ImplLayer mLayer; // 样式层
	/**
	 * Null until init runs; every public method checks it and does nothing, or returns null, 0 or
	 * false, while it is null.
	 */
	private FunctionOptions<T> mOptions; // 样式层配置
	private ImplSource mSource; // 数据源

	protected FunctionLayer() {
		super();
	}

	/**
	 * 初始化
	 * 
	 * @param map     地图实例
	 * @param layer   样式层
	 * @param source  数据源
	 * @param options 该样式层相关配置
	 */
	protected void init(LantaRio map, ImplLayer layer, ImplSource source, FunctionOptions options) {
		// The options arrive as a raw FunctionOptions and are stored as FunctionOptions<T>
		// unchecked, so the item type is not verified here.
		mLantaRio = map;
		mLayer = layer;
		mSource = source;
		mOptions = options;
		// Runs at once so the layer shows the current items and settings; if the layer or source
		// is not yet known to the map, update does nothing and has to be called again later.
		update();
	}

	/**
	 * 获取本体绑定的图层配置
	 *
	 * @return 配置详情
	 */
	public FunctionOptions getOptions() {
		return mOptions;
	}

	/**
	 * 获取本体绑定的图层配置里的样式层ID
	 *
	 * @return 样式层ID，无配置时为null
	 */
	public String getID() {
		if (mOptions == null)
			return null;

		return mOptions.getID();
	}

    /*
     * 数据添加方法
     */
	/**
	 * 设置本体数据
	 * 
	 * @param feature
	 */
	public void set(T feature) {
		if (mOptions == null)
			return;

		// Replaces all items in the options with this one; the map shows the change only after
		// update is called.
		mOptions.set(feature);
	}

	/**
	 * 设置本体数据
	 * 
	 * @param features
	 */
	public void setAll(List<T> features) {
		if (mOptions == null)
			return;

		mOptions.setAll(features);
	}

	/**
	 * 添加本体数据
	 * 
	 * @param feature
	 */
	public void add(T feature) {
		if (mOptions == null)
			return;

		mOptions.add(feature);
	}

	/**
	 * 添加本体数据
	 * 
	 * @param features
	 */
	public void addAll(List<T> features) {
		if (mOptions == null)
			return;

		mOptions.addAll(features);
	}

	/**
	 * 移除本题数据
	 * 
	 * @param feature
	 */
	public void remove(T feature) {
		if (mOptions == null)
			return;

		mOptions.remove(feature);
	}

	/**
	 * 清空所有本体数据
	 */
	public void clear() {
		if (mOptions == null)
			return;

		mOptions.clear();
	}

	/**
	 * 获取样式层所有的本体数据
	 *
	 * @return 本体数据列表
	 */
	public List<T> getItems() {
		if (mOptions == null) {
			return null;
		}
		// This is the options' own list, not a copy, so changes made through it alter the layer's
		// items.
		return mOptions.getItems();
	}

	/**
	 * 设置该样式层最大显示缩放级别
	 *
	 * @param zoom 缩放级别
	 */
	public void setMaxZoom(float zoom) {
		// When the layer is not live in the map, the zoom is neither stored in the options nor
		// applied, so a later update will not bring it back either.
		if (mOptions != null && isLayerExist()) {
			mOptions.setMaxZoom(zoom);
			mLayer.setMaxZoom(zoom);
		}
	}

	/**
	 * 获取该样式层最大显示缩放级别
	 *
	 * @return 缩放级别
	 */
	public float getMaxZoom() {
		if (mOptions == null) {
			// Without options this returns 0, not the options default of 17.5.
			return 0;
		}
		return mOptions.getMaxZoom();
	}

	/**
	 * 设置该样式层最小显示缩放级别
	 *
	 * @param zoom 缩放级别
	 */
	public void setMinZoom(float zoom) {
		if (mOptions != null && isLayerExist()) {
			mOptions.setMinZoom(zoom);
			mLayer.setMinZoom(zoom);
		}
	}

	/**
	 * 获取该样式层最小显示缩放级别
	 *
	 * @return 缩放级别
	 */
	public float getMinZoom() {
		if (mOptions == null) {
			return 0;
		}
		return mOptions.getMinZoom();
	}

	/**
	 * 设置该样式层下层的图层ID
	 *
	 * @param layerId 图层ID
	 */
	public void setBelowLayer(String layerId) {
		if (mLantaRio != null && mOptions != null && isLayerExist()) {
			// A target ID the map does not know leaves both the options and the layer order
			// unchanged.
			if (!mLantaRio.checkLayerId(layerId)) {
				return;
			}
			// Storing a below target clears any above target in the options, so a later update
			// restores only this one.
			mOptions.setBelowLayer(layerId);
			if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
				mLantaRio.getImpl().getImplStyle().setLayerBelow(mLayer, layerId);
			}
		}

	}

	/**
	 * 设置该样式层上层的图层ID/
	 *
	 * @param layerId 图层ID
	 */
	public void setAboveLayer(String layerId) {
		if (mLantaRio != null && mOptions != null && isLayerExist()) {
			if (!mLantaRio.checkLayerId(layerId)) {
				return;
			}
			mOptions.setAboveLayer(layerId);
			if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
				mLantaRio.getImpl().getImplStyle().setLayerAbove(mLayer, layerId);
			}
		}
	}

	/**
	 * 设置该样式层是否可见
	 *
	 * @param visible 是否可见，参数只能是{@link FunctionOptions.VISIBILITY}中的定义值
	 * @see FunctionOptions.VISIBLE 可见，FunctionOptions.NONE 不可见
	 */
	public void setVisible(@FunctionOptions.VISIBILITY String visible) {
		if (mOptions != null && isLayerExist()) {
			mOptions.setVisible(visible);
			// Reads the value back through getVisible, so the layer gets exactly what the options
			// now hold.
			mLayer.setProperties(ImplPropertyFactory.visibility(getVisible()));
		}
	}

	/**
	 * 获取该样式是否可见
	 *
	 * @return 可见性取值，无配置时为null
	 * @see FunctionOptions.VISIBLE 可见，FunctionOptions.NONE 不可见
	 */
	public String getVisible() {
		if (mOptions == null) {
			return null;
		}
		return mOptions.getVisible();
	}

	/**
	 * 根据该本体绑定的图层配置里的ID，判断MineMap实例是否存在此样式层
	 *
	 * @return true：该ID的样式层存在，false： 该ID的样式层不存在
	 */
	public boolean isLayerExist() {
		// The checks run left to right and stop at the first false, so mLantaRio is known to be
		// non-null before getImpl is called; the layer also needs a live native object, a loaded
		// style and an ID the map knows.
		return mLayer != null && mLayer.getNativePtr() != 0 && mLantaRio != null && mOptions != null
				&& mLantaRio.getImpl().isStyleLoaded() && mLantaRio.checkLayerId(mOptions.getID());
	}

	/**
	 * 根据该本体绑定的图层配置里的数据源ID，判断MineMap实例是否存在此数据源
	 *
	 * @return true：存在，false： 不存在
	 */
	public boolean isSourceExist() {
		// Unlike isLayerExist, this does not require the style to be loaded, only a live native
		// source and a source ID the map knows.
		return mSource != null && mSource.getNativePtr() != 0 && mLantaRio != null && mOptions != null
				&& mLantaRio.checkSourceId(mOptions.getSourceId());

	}

	/**
	 * 更新本体的所有相关信息
	 */
	public void update() {

		// Runs only when the layer, source, map and options are all set, both native objects are
		// live, and the map knows both the layer ID and the source ID; otherwise the call silently
		// does nothing.
		if (mLayer != null && mSource != null && mLantaRio != null && mOptions != null
				&& mLayer.getNativePtr() != 0 && mSource.getNativePtr() != 0
				&& mLantaRio.checkLayerId(mOptions.getID())
				&& (mLantaRio.checkSourceId(mOptions.getSourceId()))) {
			// 更新数据源
			if (mOptions.isExternalSource()) {
				// For external sources the subclass refreshes its own data in onUpdate, and the
				// options' properties are applied only if some were set.
				onUpdate();
				// 更新数据源是自定义数据的属性
				if (mOptions.getProperties() != null)
					mLayer.setProperties(mOptions.getProperties());
			} else if (mLayer instanceof ImplRasterLayer) {
				// 渲染栅格图层
				mLayer.setProperties(getProperties());
			} else if (mOptions.isGeoJsonSource()) {
				// 更新数据源是GeoJson的属性
				((ImplGeoJsonSource) mSource).setGeoJson(getFeatures());
				// Reached when the options URL is null or empty: the source has just received the
				// subclass's features, and then the subclass's style properties are applied.
				mLayer.setProperties(getProperties());
			}else {
				// With a non-empty URL the source holds vector tiles, so properties set on the
				// options win and getVectorProperties is the fallback when they are null.
				if(mOptions.getUrl()!=null && !mOptions.getUrl().isEmpty()){
					// 更新数据源是矢量切片的属性
					if(mOptions.getProperties()!=null){
						mLayer.setProperties(mOptions.getProperties());
					}else {
						mLayer.setProperties(getVectorProperties());
					}
				}else {
					mLayer.setProperties(getVectorProperties());
				}

			}
			// 更新缩放级别
			mLayer.setMinZoom(mOptions.getMinZoom());
			// The zoom range is reapplied on every update; with no setter calls that is min 1 and
			// max 17.5.
			mLayer.setMaxZoom(mOptions.getMaxZoom());

			// 更新上下图层
			String below = mOptions.getBelowLayerID();
			String above = mOptions.getAboveLayerID();
			// A known below target takes precedence; the above target is used only when there is
			// no usable below target, for example below null and above set to an ID the map knows.
			if (below != null && mLantaRio.checkLayerId(below)) {
				if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
					mLantaRio.getImpl().getImplStyle().setLayerBelow(mLayer, below);
				}
			} else if (above != null && mLantaRio.checkLayerId(above)) {
				if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
					mLantaRio.getImpl().getImplStyle().setLayerAbove(mLayer, above);
				}
			}
		}
	}

	/**
	 * 更新数据源是自定义数据属性时使用
     */
	protected abstract void onUpdate();

	/**
	 * 更新数据源是GeoJson数据属性时使用
	 */
	protected abstract FeatureCollection getFeatures();

	/**
	 * 更新数据源是GeoJson数据属性时使用
	 */
	protected abstract ImplPropertyValue[] getProperties();

	/**
	 * 更新数据源是矢量切片属性时使用
	 */
	protected abstract ImplPropertyValue[] getVectorProperties();


}
