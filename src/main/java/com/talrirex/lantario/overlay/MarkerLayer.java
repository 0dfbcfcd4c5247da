/*
 * Renders a list of marker items as one symbol layer on the map. getFeatures turns each item into
 * a GeoJSON point whose properties carry its text, icon id and two rotations. getProperties builds
 * style values that read those per-feature properties back through get expressions, and takes
 * every other value from the shared MarkerLayerOptions. getVectorProperties instead uses the icon
 * and rotations of the first non-null item as fixed values for the whole layer. init must run
 * before any hook, since every hook reads the two fields it assigns.
 */
package com.talrirex.lantario.overlay;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.core.utils.TextUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarkerLayer extends FunctionLayer<MarkerLayerOptions.MarkerItem>{
	/**
	 * Leaves both fields null, so init must be called before any hook runs or the hooks throw
	 * NullPointerException.
	 */
	protected MarkerLayer(){
	}
	
	public MarkerLayer(LantaRio mapView, ImplSymbolLayer layer, ImplSource source, MarkerLayerOptions options) {
		init(mapView, layer, source, options);
	}

	private ImplSymbolLayer mLayer;
	private MarkerLayerOptions mOptions;
	 
	@Override
	protected void init(LantaRio mapView, ImplLayer implLayer, ImplSource source,
			FunctionOptions options) {
		// The casts throw ClassCastException unless the arguments are a symbol layer and marker
		// options; both fields are set before delegating to the base init.
		mLayer=(ImplSymbolLayer) implLayer;
		mOptions=(MarkerLayerOptions) options;
		super.init(mapView, implLayer, source, options);
	}

	/**
	 * A null filter or source-layer name leaves whatever the layer already has in place rather
	 * than clearing it.
	 */
	@Override
	protected void onUpdate() {
		//filter
		if(mOptions.getFilter()!=null)
			mLayer.setFilter(mOptions.getFilter());
		//Source-Layer
		if(mOptions.getSourceLayer()!=null)
			mLayer.setSourceLayer(mOptions.getSourceLayer());
	}

	/**
	 * The four get expressions read feature properties by the exact keys getFeatures writes, so
	 * each point shows its own text, icon and rotations; renaming a key on only one side leaves
	 * that value missing when drawn. Colours come through the options' int-over-string rule.
	 */
	@Override
	protected ImplPropertyValue[] getProperties() {
		return new ImplPropertyValue[] {
				ImplPropertyFactory.textField(
						ImplExpression.get("name")),
				ImplPropertyFactory.textSize(mOptions.getTextFontSize()),
				ImplPropertyFactory.textRotate(ImplExpression.get("property_textRotate")),
				ImplPropertyFactory.textAnchor(mOptions.getTextAnchor()),
				ImplPropertyFactory.textColor(mOptions.getTextColor()),
				ImplPropertyFactory.textHaloColor(mOptions.getTextHaloColor()),
				ImplPropertyFactory.textHaloWidth(mOptions.getTextHaloWidth()),
				ImplPropertyFactory.textHaloBlur(mOptions.getTextHaloBlur()),
				ImplPropertyFactory.textAllowOverlap(mOptions.getTextAllowOverlap()),
				ImplPropertyFactory.textIgnorePlacement(mOptions.getTextIgnorePlacementp()),
				ImplPropertyFactory.textRotationAlignment(mOptions.getTextRotationAlignment()),
				ImplPropertyFactory.textPitchAlignment(mOptions.getTextPitchAlignment()),
				ImplPropertyFactory.textTranslate(mOptions.getTextTranslate()),
				ImplPropertyFactory.textOffset(mOptions.getTextOffset()),
				ImplPropertyFactory.iconColor(mOptions.getIconColor()),
				ImplPropertyFactory.iconHaloColor(mOptions.getIconHaloColor()),
				ImplPropertyFactory.iconHaloWidth(mOptions.getIconHaloWidth()),
				ImplPropertyFactory.iconHaloBlur(mOptions.getIconHaloBlur()),
				ImplPropertyFactory.iconOffset(mOptions.getIconOffset()),
				ImplPropertyFactory.iconTranslate(mOptions.getIconTranslate()),
				ImplPropertyFactory.iconTextFit(mOptions.getIconTextFit()),
				ImplPropertyFactory.iconTextFitPadding(mOptions.getIconTextFitPadding()),
				ImplPropertyFactory.iconImage(ImplExpression.get("property_iconName")),
				ImplPropertyFactory.iconAnchor(mOptions.getIconAnchor()),
				ImplPropertyFactory.iconRotate(ImplExpression.get("property_iconRotate")),
				ImplPropertyFactory.iconAllowOverlap(mOptions.getIconAllowOverlap()),
				ImplPropertyFactory.iconIgnorePlacement(mOptions.getIconIgnorePlacement()),
				ImplPropertyFactory.iconRotationAlignment(mOptions.getIconRotationAlignment()),
				ImplPropertyFactory.iconPitchAlignment(mOptions.getIconPitchAlignment()),
				ImplPropertyFactory.visibility(mOptions.getVisible())
		};
	}
	
	/**
	 * Icon image and both rotations are constants taken from one item, so every feature shares
	 * them, while the label still comes from each feature's name property.
	 */
	@Override
	protected ImplPropertyValue[] getVectorProperties() {
		ArrayList<MarkerLayerOptions.MarkerItem> list = (ArrayList<MarkerLayerOptions.MarkerItem>) mOptions.getItems();
		//取第一个非空项作为渲染，若无则返回null
		if(list!=null)
			for(MarkerLayerOptions.MarkerItem item : list)
			{
				// Null items are skipped, so with items [null, A, B] the values come from A and B
				// is never read.
				if(item==null)
					continue;
				return new ImplPropertyValue[] {
						ImplPropertyFactory.textField(
								ImplExpression.get("name")),
						ImplPropertyFactory.textSize(mOptions.getTextFontSize()),
						ImplPropertyFactory.textRotate(item.getTextRotate()),
						ImplPropertyFactory.textAnchor(mOptions.getTextAnchor()),
						ImplPropertyFactory.textColor(mOptions.getTextColor()),
						ImplPropertyFactory.textHaloColor(mOptions.getTextHaloColor()),
						ImplPropertyFactory.textHaloWidth(mOptions.getTextHaloWidth()),
						ImplPropertyFactory.textHaloBlur(mOptions.getTextHaloBlur()),
						ImplPropertyFactory.textAllowOverlap(mOptions.getTextAllowOverlap()),
						ImplPropertyFactory.textIgnorePlacement(mOptions.getTextIgnorePlacementp()),
						ImplPropertyFactory.textRotationAlignment(mOptions.getTextRotationAlignment()),
						ImplPropertyFactory.textPitchAlignment(mOptions.getTextPitchAlignment()),
						ImplPropertyFactory.textTranslate(mOptions.getTextTranslate()),
						ImplPropertyFactory.textOffset(mOptions.getTextOffset()),
						ImplPropertyFactory.iconColor(mOptions.getIconColor()),
						ImplPropertyFactory.iconHaloColor(mOptions.getIconHaloColor()),
						ImplPropertyFactory.iconHaloWidth(mOptions.getIconHaloWidth()),
						ImplPropertyFactory.iconHaloBlur(mOptions.getIconHaloBlur()),
						ImplPropertyFactory.iconTranslate(mOptions.getIconTranslate()),
						ImplPropertyFactory.iconOffset(mOptions.getIconOffset()),
						ImplPropertyFactory.iconTextFit(mOptions.getIconTextFit()),
						ImplPropertyFactory.iconTextFitPadding(mOptions.getIconTextFitPadding()),
						ImplPropertyFactory.iconImage(item.getIconID()),
						ImplPropertyFactory.iconAnchor(mOptions.getIconAnchor()),
						ImplPropertyFactory.iconRotate(item.getIconRotate()),
						ImplPropertyFactory.iconAllowOverlap(mOptions.getIconAllowOverlap()),
						ImplPropertyFactory.iconIgnorePlacement(mOptions.getIconIgnorePlacement()),
						ImplPropertyFactory.iconRotationAlignment(mOptions.getIconRotationAlignment()),
						ImplPropertyFactory.iconPitchAlignment(mOptions.getIconPitchAlignment()),
						ImplPropertyFactory.visibility(mOptions.getVisible())
				};
			}
		
		// Reached when the item list is null, empty or holds only nulls.
		return null;
	}

	@Override
	protected FeatureCollection getFeatures() {
		ArrayList<MarkerLayerOptions.MarkerItem> markerItems = (ArrayList<MarkerLayerOptions.MarkerItem>) mOptions.getItems();
		// A null item list is treated as empty, giving an empty FeatureCollection instead of an
		// exception.
		markerItems = markerItems == null ? new ArrayList<MarkerLayerOptions.MarkerItem>() : markerItems;
		List<Feature> features = new ArrayList<>();
		for (MarkerLayerOptions.MarkerItem markerItem : markerItems) {
			// Items without a position are dropped without notice, since no point can be built for
			// them.
			if (markerItem == null || markerItem.getPosition() == null) {
				continue;
			}
			//properties
			JsonObject geoInfo=new JsonObject();
			// Caller info is copied into a fresh object, so the item's own JsonObject is not
			// changed; the four fixed keys are added afterwards and replace any markerInfo entries
			// of the same name.
			if(markerItem.getMarkerInfo()!=null)
				for(Map.Entry<String, JsonElement> entry : markerItem.getMarkerInfo().entrySet()){
					geoInfo.add(entry.getKey(), entry.getValue());
				}
			// A null text or icon id is stored as a JSON null property; the item's default text is
			// the empty string.
			geoInfo.addProperty("name", markerItem.getTextName());
			geoInfo.addProperty("property_iconName", markerItem.getIconID());
			geoInfo.addProperty("property_textRotate", markerItem.getTextRotate());
			geoInfo.addProperty("property_iconRotate", markerItem.getIconRotate());
			//检查图片
			if(!TextUtils.isEmpty(markerItem.getIconID())
					&&mLantaRio.getImage(markerItem.getIconID())==null)
				try {
					// Reached only for a non-empty icon id that the map holds no image for; the
					// exception is caught at once, so the problem is only logged and the feature
					// is still added below.
					throw  new Exception();
				} catch (Exception e) {
					Log.e("LantaRio Error", "layerID:"+mLayer.getId()+"is not exist image.");
					e.printStackTrace();
				}
			//geometry
			Feature feature = Feature.fromGeometry(
					Point.fromLngLat(markerItem.getPosition().getLongitude(), markerItem.getPosition().getLatitude()),
					geoInfo
			);
			//add to list
			features.add(feature);
		}
		// Features keep item order, less skipped items; points are built longitude first, so an
		// item at latitude 39.9, longitude 116.4 becomes the point (116.4, 39.9).
		return FeatureCollection.fromFeatures(features);
	}

}
