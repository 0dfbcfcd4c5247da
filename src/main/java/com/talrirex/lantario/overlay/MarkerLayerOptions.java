/*
 * Collects the style settings of a marker layer and the per-point items it draws. Setters return
 * this so calls chain, and MarkerLayer reads every value back through the getters each time it
 * builds its style properties. Each colour is kept twice, as a string and as a nullable Integer,
 * and its getter returns the Integer when set and otherwise parses the string. The nested
 * MarkerItem holds one point's position, label, icon id, rotations and extra JSON properties. The
 * @StringDef annotations list accepted strings for lint only and check nothing at run time.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import androidx.annotation.StringDef;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MarkerLayerOptions extends FunctionOptions<MarkerLayerOptions.MarkerItem>{
	
	/** text属性 **/
	//颜色
	private String textColor = "#ffff00ff";
	/**
	 * The colour strings here use Android's #AARRGGBB form: "#ffff00ff" parses to alpha 0xff, red
	 * 0xff, green 0x00, blue 0xff.
	 */
	private String textHaloColor ="#ffffffff";
	/**
	 * null means no int colour was set, so the string field is used.
	 */
	private Integer textColorInt = null;
	private Integer textHaloColorInt = null;
	
	//边缘羽化宽度
	private float textHaloWidth = 2f;
	
	//渲染字体大小
	private float textFontSize = 14f;
	
	//模糊度
	private float textHaloBlur = 0;
	
	//定位点 
	@MARKER_ANCHOR
	private String textAnchor = ANCHOR_CENTER;
	
	//文字的平移量
	private Float[] textTranslate;
	
	//从初始的anchor偏移量。
	private Float[] textOffset;
	
	//文字是否相对地图进行旋转
	@ROTATION_ALIGNMENT
	private String textRotationAlignment = ROTATION_ALIGNMENT_MAP;
	
	//文字跟随地图倾斜的规则
	@PITCH_ALIGNMENT
	private String textPitchAlignment = PITCH_ALIGNMENT_MAP;
	
	//是否允许重叠
	private boolean textAllowOverlap = true;
	
	//是否忽略另外的渲染图形
	private boolean textIgnorePlacement = true;
	
	/** icon属性**/
	//颜色
	private String iconColor = "#ffff00ff";
	/**
	 * Same defaults as the text colours, read only while the matching Integer field is null.
	 */
	private String iconHaloColor ="#ffffffff";
	/**
	 * Same rule as the text colours: an int colour overrides the string whatever the call
	 * order.
	 */
	private Integer iconColorInt = null;
	private Integer iconHaloColorInt = null;
	//边缘羽化宽度
	private float iconHaloWidth = 2f;
	//模糊度
	private float iconHaloBlur = 0;
	//定位点
	@MARKER_ANCHOR
	private String iconAnchor = ANCHOR_CENTER;
	//icon从初始位置的平移量
	private Float[] iconTranslate;
	//icon从初始位置的偏移量
	private Float[] iconOffset;
	//是否允许重叠
	private boolean iconAllowOverlap = true;
	//是否忽略另外的渲染图形
	private boolean iconIgnorePlacement = true;
	
	//图标是否相对地图进行旋转
	@ROTATION_ALIGNMENT
	private String iconRotationAlignment = ROTATION_ALIGNMENT_MAP;
		
	//图标跟随地图倾斜的规则
	@PITCH_ALIGNMENT
	private String iconPitchAlignment = PITCH_ALIGNMENT_MAP;
	
	//如果text展示在icon下，则这里设置icon如何设置icon的大小
	@MARKER_ICON_TEXT_FIT
	private String iconTextFit = MARKER_ICON_TEXT_FIT_NONE;
	
	//icon适配文字时的内边距
	private Float[] iconTextFitPadding;
	
	public MarkerLayerOptions(String id) {
		super(id);
	}

	public MarkerLayerOptions(String id, String sourceid) {
		super(id, sourceid);
	}
	
	/**
	 * Autoboxes the int into textColorInt; no method here sets it back to null, so from then on
	 * textColor(String) calls no longer change what getTextColor returns.
	 */
	public MarkerLayerOptions textColor(int intColor) {
		this.textColorInt = intColor;
		return this;
	}
	
	public MarkerLayerOptions textColor(String color) {
		this.textColor = color;
		return this;
	}
	
	public MarkerLayerOptions textHaloColor(int intColor) {
		this.textHaloColorInt = intColor;
		return this;
	}
	
	/**
	 * Has no effect on getTextHaloColor while textHaloColorInt is set.
	 */
	public MarkerLayerOptions textHaloColor(String color) {
		this.textHaloColor = color;
		return this;
	}
	
	public MarkerLayerOptions textHaloBlur(float blur) {
		this.textHaloBlur = blur;
		return this;
	}
	
	public MarkerLayerOptions textFontSize(float textFontSize) {
		this.textFontSize = textFontSize;
		return this;
	}
	
	public MarkerLayerOptions textHaloWidth(float width) {
		this.textHaloWidth = width;
		return this;
	}
	
	public MarkerLayerOptions textAnchor(@MARKER_ANCHOR String position) {
		this.textAnchor = position;
		return this;
	}
	
	/**
	 * Stores the caller's array reference, not a copy, so later changes to that array show up in
	 * what getTextTranslate returns.
	 */
	public MarkerLayerOptions textTranslate(Float[] offsets) {
		this.textTranslate = offsets;
		return this;
	}
	
	public MarkerLayerOptions textOffset(Float[] offsets) {
		this.textOffset = offsets;
		return this;
	}
	
	public MarkerLayerOptions textAllowOverlap(boolean allowOverlap) {
		this.textAllowOverlap = allowOverlap;
		return this;
	}
	
	/**
	 * The allowOverlap argument is stored in textIgnorePlacement, not in textAllowOverlap.
	 */
	public MarkerLayerOptions textIgnorePlacement(boolean allowOverlap) {
		this.textIgnorePlacement = allowOverlap;
		return this;
	}
	
	public MarkerLayerOptions textRotationAlignment(@ROTATION_ALIGNMENT String alignment) {
		this.textRotationAlignment = alignment;
		return this;
	}
	
	public MarkerLayerOptions textPitchAlignment(@PITCH_ALIGNMENT String alignment) {
		this.textPitchAlignment = alignment;
		return this;
	}

	public int getTextColor() {
		if(this.textColorInt != null) {
			return this.textColorInt;
		}
		// Color.parseColor accepts #RRGGBB, #AARRGGBB or a few colour names and throws
		// IllegalArgumentException otherwise, so a bad string set through textColor(String) fails
		// here, when the layer properties are built, not at the setter.
		return Color.parseColor(this.textColor);
	}
	
	public int getTextHaloColor() {
		if(this.textHaloColorInt != null) {
			return this.textHaloColorInt;
		}
		return Color.parseColor(this.textHaloColor);
	}
	
	public float getTextHaloBlur() {
		return this.textHaloBlur;
	}
	
	public float getTextHaloWidth() {
		return this.textHaloWidth;
	}
	
	public float getTextFontSize() {
		return this.textFontSize;
	}
	
	/**
	 * Null until textTranslate is called; returned as is to MarkerLayer.
	 */
	public Float[] getTextTranslate() {
		return this.textTranslate;
	}
	
	public Float[] getTextOffset() {
		return this.textOffset;
	}
	
	public @MARKER_ANCHOR String getTextAnchor() {
		return this.textAnchor;
	}
	
	public boolean getTextAllowOverlap() {
		return this.textAllowOverlap;
	}
	
	public boolean getTextIgnorePlacementp() {
		return this.textIgnorePlacement;
	}
	
	public @ROTATION_ALIGNMENT String getTextRotationAlignment() {
		return this.textRotationAlignment;
	}
	
	public @PITCH_ALIGNMENT String getTextPitchAlignment() {
		return this.textPitchAlignment;
	}
	
	/**
	 * Same int-over-string rule as textColor(int): once set, iconColor(String) no longer changes
	 * getIconColor.
	 */
	public MarkerLayerOptions iconColor(int intColor) {
		this.iconColorInt = intColor;
		return this;
	}
	
	public MarkerLayerOptions iconColor(String color) {
		this.iconColor = color;
		return this;
	}
	
	public MarkerLayerOptions iconHaloColor(int intColor) {
		this.iconHaloColorInt = intColor;
		return this;
	}
	
	public MarkerLayerOptions iconHaloColor(String color) {
		this.iconHaloColor = color;
		return this;
	}
	
	public MarkerLayerOptions iconHaloWidth(float width) {
		this.iconHaloWidth = width;
		return this;
	}
	
	public MarkerLayerOptions iconHaloBlur(float blur) {
		this.iconHaloBlur = blur;
		return this;
	}
	
	public MarkerLayerOptions iconAnchor(@MARKER_ANCHOR String position) {
		this.iconAnchor = position;
		return this;
	}
	
	public MarkerLayerOptions iconTranslate(Float[] iconTranslate) {
		this.iconTranslate = iconTranslate;
		return this;
	}
	
	public MarkerLayerOptions iconOffset(Float[] iconOffset) {
		this.iconOffset = iconOffset;
		return this;
	}
	
	public MarkerLayerOptions iconAllowOverlap(boolean allowOverlap) {
		this.iconAllowOverlap = allowOverlap;
		return this;
	}
	
	/**
	 * The argument is stored in iconIgnorePlacement, not in iconAllowOverlap.
	 */
	public MarkerLayerOptions iconIgnorePlacement(boolean allowOverlap) {
		this.iconIgnorePlacement = allowOverlap;
		return this;
	}
	
	public MarkerLayerOptions iconRotationAlignment(@ROTATION_ALIGNMENT String  alignment) {
		this.iconRotationAlignment = alignment;
		return this;
	}
	
	public MarkerLayerOptions iconPitchAlignment(@PITCH_ALIGNMENT String alignment) {
		this.iconPitchAlignment = alignment;
		return this;
	}
	
	public MarkerLayerOptions iconTextFit(@MARKER_ICON_TEXT_FIT String fit) {
		iconTextFit = fit;
		return this;
	}
	
	public MarkerLayerOptions iconTextFitPadding(Float[] paddings) {
		iconTextFitPadding = paddings;
		return this;
	}
	
	/**
	 * Parses iconColor only while iconColorInt is null; with the defaults this returns the parsed
	 * "#ffff00ff".
	 */
	public int getIconColor() {
		if(this.iconColorInt != null) {
			return this.iconColorInt;
		}
		return Color.parseColor(this.iconColor);
	}
	
	public int getIconHaloColor() {
		if(this.iconHaloColorInt != null) {
			return this.iconHaloColorInt;
		}
		return Color.parseColor(this.iconHaloColor);
	}
	
	public float getIconHaloWidth() {
		return this.iconHaloWidth;
	}
	
	public float getIconHaloBlur() {
		return this.iconHaloBlur;
	}
	
	public @MARKER_ANCHOR String getIconAnchor() {
		return this.iconAnchor;
	}
	
	public Float[] getIconTranslate() {
		return this.iconTranslate;
	}
	
	public Float[] getIconOffset() {
		return this.iconOffset;
	}
	
	public boolean getIconAllowOverlap() {
		return this.iconAllowOverlap;
	}
	
	public boolean getIconIgnorePlacement() {
		return this.iconIgnorePlacement;
	}
	
	public @ROTATION_ALIGNMENT String getIconRotationAlignment() {
		return this.iconRotationAlignment;
	}
	
	public @PITCH_ALIGNMENT String getIconPitchAlignment() {
		return this.iconPitchAlignment;
	}
	
	public @MARKER_ICON_TEXT_FIT String getIconTextFit() {
		return this.iconTextFit;
	}
	
	public Float[] getIconTextFitPadding() {
		return this.iconTextFitPadding;
	}
	
	/**
	 * SOURCE retention keeps this annotation for lint and compile-time checks only; at run time
	 * any string, including null, can be stored through textAnchor or iconAnchor.
	 */
	@StringDef({
		ANCHOR_CENTER,
		ANCHOR_TOP,
		ANCHOR_BOTTOM,
		ANCHOR_LEFT,
		ANCHOR_RIGHT,
		ANCHOR_TOP_LEFT,
		ANCHOR_TOP_RIGHT,
		ANCHOR_BOTTOM_LEFT,
		ANCHOR_BOTTOM_RIGHT
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface MARKER_ANCHOR{}
	public static final String ANCHOR_CENTER = "center";
	public static final String ANCHOR_TOP = "top";
	public static final String ANCHOR_BOTTOM = "bottom";
	public static final String ANCHOR_LEFT = "left";
	public static final String ANCHOR_RIGHT = "right";
	public static final String ANCHOR_TOP_LEFT = "top-left";
	public static final String ANCHOR_TOP_RIGHT = "top-right";
	public static final String ANCHOR_BOTTOM_LEFT = "bottom-left";
	public static final String ANCHOR_BOTTOM_RIGHT = "bottom-right";
	
	@StringDef({
		ROTATION_ALIGNMENT_MAP,
		ROTATION_ALIGNMENT_VIEWPORT
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ROTATION_ALIGNMENT {
	}
	/**
	 * The rotation and pitch groups use the same two strings, "map" and "viewport", so a constant
	 * from one group equals its counterpart in the other.
	 */
	public static final String ROTATION_ALIGNMENT_MAP = "map";
	public static final String ROTATION_ALIGNMENT_VIEWPORT = "viewport";
	
	
	@StringDef({
		PITCH_ALIGNMENT_MAP,
		PITCH_ALIGNMENT_VIEWPORT
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface PITCH_ALIGNMENT {
	}
	public static final String PITCH_ALIGNMENT_MAP = "map";
	public static final String PITCH_ALIGNMENT_VIEWPORT = "viewport";
	
	@StringDef({
		MARKER_ICON_TEXT_FIT_NONE,
		MARKER_ICON_TEXT_FIT_WIDTH,
		MARKER_ICON_TEXT_FIT_HEIGHT,
		MARKER_ICON_TEXT_FIT_BOTH
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface MARKER_ICON_TEXT_FIT {
	}
	/**
	 * Default for iconTextFit.
	 */
	public static final String MARKER_ICON_TEXT_FIT_NONE = "none";
	public static final String MARKER_ICON_TEXT_FIT_WIDTH = "width";
	public static final String MARKER_ICON_TEXT_FIT_HEIGHT = "height";
	public static final String MARKER_ICON_TEXT_FIT_BOTH = "both";
	
	//图标项
	public static class MarkerItem {
		//点信息
		private JsonObject markerInfo = null;
		
		//文字内容，作为要素的name属性
		private String text_name = "";
		
		//位置
		private LatLng position = null;
		
		//图标
		private String iconId;
		
		//文字旋转角度
		private float textRotate = 0.0f;
		
		//图标旋转角度
		private float iconRotate = 0.0f;
		
		//传入点属性对象
		public MarkerItem markerInfo(JsonObject markerInfo) {
			// Keeps the caller's object by reference; MarkerLayer copies its entries into each
			// feature, and its own name and property_ keys override entries of the same name.
			this.markerInfo = markerInfo;
			return this;
		}
		
		public JsonObject getMarkerInfo() {
			return this.markerInfo;
		}
		
		//传入文字内容
		public MarkerItem textName(String nameText) {
			// A null passed here replaces the empty-string default and becomes a JSON null name
			// property in the feature.
			text_name = nameText;
			return this;
		}
		
		public String getTextName() {
			return this.text_name;
		}
		
		//传入位置
		public MarkerItem position(LatLng position) {
			// Until a position is set, MarkerLayer skips this item when building features.
			this.position = position;
			return this;
		}
		
		public LatLng getPosition() {
			return this.position;
		}
		
		//传入图标id
		public MarkerItem icon(String iconId) {
			// Looked up on the map by MarkerLayer; an id with no image there is logged as an
			// error, but the point is still emitted.
			this.iconId = iconId;
			return this;
		}
		
		public String getIconID() {
			return this.iconId;
		}
		
		/**
		 * Stored as given with no range check; MarkerLayer writes it to each feature as
		 * property_textRotate.
		 */
		public MarkerItem textRotate(float rotate) {
			textRotate = rotate;
			return this;
		}
		
		public float getTextRotate() {
			return this.textRotate;
		}
		
		/**
		 * Written to each feature as property_iconRotate, and used as the layer-wide icon rotation
		 * when this is the first non-null item.
		 */
		public MarkerItem iconRotate(float rotate) {
			iconRotate = rotate;
			return this;
		}
		
		public float getIconRotate() {
			return this.iconRotate;
		}
	}
}
