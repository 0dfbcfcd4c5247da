/*
 * Builds a driving-route request from a start point, an end point and the RouteParams fields,
 * sends it through Util.requestHttp with this object as the callback, and parses the JSON reply
 * with Gson into a list of RouteItem. The listener gets progress flags with the caller's user
 * data: 0 when start begins, 1 after results are stored, and 2 at the end of each attempt that
 * reaches a callback. drawRoute and the remove methods share one naming scheme, "route_line" or
 * "route_layer" plus the route's 1-based position and "_" plus the segment index. The remove
 * methods also depend on the map that drawRoute remembers. cleanUp removes drawn segments and
 * drops the listener, params and results, ending the object's use.
 */
package com.lantario.query;

import android.graphics.Color;
import android.util.Log;

import com.google.gson.Gson;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.Point;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.minemapsdk.LantarioAccountManager;
import com.lantario.minemapsdk.maps.LantaRio;
import com.lantario.minemapsdk.style.functions.Function;
import com.lantario.minemapsdk.style.functions.stops.Stop;
import com.lantario.minemapsdk.style.functions.stops.Stops;
import com.lantario.minemapsdk.style.layers.LineLayer;
import com.lantario.minemapsdk.style.layers.PropertyFactory;
import com.lantario.minemapsdk.style.sources.GeoJsonSource;
import com.lantario.query.bean.RouteData;
import com.lantario.query.bean.RouteItem;
import com.lantario.query.bean.RouteSegmt;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划查询类
 */
public class Route implements RequestListener {

	private static final String TAG = "Route";
	/**
	 * Nulled by cleanUp, after which onResult and onError return without doing anything.
	 */
	private Listener mListener = null;
	/**
	 * Set only by drawRoute, so removeRoute and removeAllRoute do nothing until a route has been
	 * drawn.
	 */
	private LantaRio lantaRio;
	/**
	 * Passed back unchanged as the second argument of every listener call.
	 */
	private Object mUserData;
	private RouteParams mRouteParams;
	/**
	 * Holds the routes from the latest successful reply; drawRoute and the remove methods find
	 * routes by their position in this list.
	 */
	private List<RouteItem> resultItems;
	/**
	 * Set from an exception message in start, or from the message passed to onError.
	 */
	private String errorMsg;
	private int source = 1;

	private int traffic = 0;

	/**
	 * Cleared just before a request is sent and set again by onResult, onError or start's catch
	 * block.
	 */
	private boolean isFinish = true;

	/**
	 * Default width, replaced by the width passed to each drawRoute call.
	 */
	private float mRouteWidth = 8f;
	/**
	 * Default colour string, replaced by the colour passed to each drawRoute call; it is used only
	 * when drawing without traffic colours.
	 */
	private String mRouteCorlor = "#ee66cc00";

	final int[][] layers = new int[][] { { 0, Color.parseColor("#999999") }, { 1, Color.parseColor("#66cc00") },
			{ 2, Color.parseColor("#ff9900") }, { 3, Color.parseColor("#ff3300") }, { 4, Color.parseColor("#cc0000") },
			{ 5, Color.parseColor("#999999") } };

	/**
	 * 路径规划初始化
	 * 
	 * @param mListener
	 *            监听器用于查看初始化情况
	 * @param params
	 *            路径规划参数对象，包含‘source’（数据来源），‘traffic’（实时路况），‘shpFlag’（shp点串标识），
	 *            ‘costModel’（代价模型），‘vehicleSpeed’（车速），‘numAlt 0或者’1‘（返回可供选择路线的上限数），
	 *            ’criteria‘（准则）
	 */
	public Route(Listener mListener, RouteParams params) {
		// Delegates with null user data, so listener calls receive null as their second argument.
		this(mListener, params, null);
	}

	/**
	 * 路径规划初始化
	 * 
	 * @param mListener
	 *            监听器用于查看初始化情况
	 * @param params
	 *            路径规划参数对象，包含‘source’（数据来源），‘traffic’（实时路况），‘shpFlag’（shp点串标识），
	 *            ‘costModel’（代价模型），‘vehicleSpeed’（车速），‘numAlt’（返回可供选择路线的上限数），
	 *            ’criteria‘（准则）
	 * @param userData
	 *            提供给监听器函数的使用者自定义参数
	 */
	public Route(Listener mListener, RouteParams params, Object userData) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "create Route");
		}
		this.mListener = mListener;
		this.mUserData = userData;
		this.mRouteParams = params;
		// No field initializer sets resultItems, so this line always creates a fresh empty list.
		if (null == resultItems) {
			resultItems = new ArrayList<>();
		}

	}

	/**
	 * 是否显示调试信息
	 * 
	 * @param isDebug
	 *            是否显示调试信息，true表示显示
	 */
	public void openDebug(boolean isDebug) {
		if (QueryConfig.isDebug)
			Log.d(TAG, "Open Debug");
		// QueryConfig.isDebug is static and is also read by Search, so this switches logging for
		// both; the log line above appears only if debugging was already on.
		QueryConfig.isDebug = isDebug;
	}

	/**
	 * 设置数据来源，0表示离线数据，1表示在线数据
	 * 
	 * @param source
	 *            数据来源，0表示离线数据，1表示在线数据
	 */
	public void setSource(int source) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "set source:" + source);
		}
		// Writes into the params object, so mRouteParams must be non-null; it is null after
		// cleanUp or after setmRouteParams(null).
		this.mRouteParams.source = source;
	}

	/**
	 * 设置实时路况，0表示不考虑实时路况，1表示考虑实时路况
	 * 
	 * @param traffic
	 *            实时路况，1表示考虑实时路况，0表示不考虑实时路况
	 */
	public void setTraffic(int traffic) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "set traffic:" + traffic);
		}
		this.mRouteParams.traffic = traffic;
	}

	/**
	 * 获取路径规划参数对象
	 * 
	 * @return 路径规划参数对象
	 */
	public RouteParams getmRouteParams() {
		return mRouteParams;
	}

	/**
	 * 设置路径规划参数对象
	 * 
	 * @param mRouteParams 准备好的路径规划参数对象
	 */
	public void setmRouteParams(RouteParams mRouteParams) {
		// The new object is read only when start builds the next URL; results already received are
		// unaffected.
		this.mRouteParams = mRouteParams;
	}

	/**
	 * 获取最近一次错误的错误信息
	 * 
	 * @return 错误信息
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * error 路径规划错误码
	 */
	public class Error extends BaseError {
		/**
		 * 路径规划查询起点错误
		 */
		public final static int startPointError = 6;
		/**
		 * 路径规划查询终点错误
		 */
		public final static int endPointError = 7;
	}

	/**
	 * event路径规划操作事件
	 */
	public class Event extends BaseEvent {

	}

	/**
	 * 路线规划参数的数据交规格式
	 */
	public class Shape {
		/**
		 * 不需要组合形状点
		 */
		public final static int noShape = 0;
		/**
		 * 分段的组合形状点
		 */
		public final static int segmentedRouteShape = 1;
		/**
		 * 整段的组合形状点
		 */
		public final static int wholeRouteShape = 2;
		/**
		 * 关键结点的组合形状点
		 */
		public final static int linkId = 4;
		/**
		 * 返回面用链路
		 */
		public final static int linkLength = 8196;

		public final static int RTIC = 16;

		public final static int tmc = 32;

		public final static int seepdLimitLink = 64;

		public final static int inductionPoint = 128;

		public final static int linkSegmentShape = 2048;
	}

	/**
	 * 路线规划的规划原则
	 */
	public class Criteria {
		/**
		 * 不考虑规避
		 */
		public final static int noAvoid = 0;
		/**
		 * 规避收费
		 */
		public final static int avoidCharges = 1;
		/**
		 * 规避高速
		 */
		public final static int avoidExpressway = 1 << 1;
		/**
		 * 规避渡轮
		 */
		public final static int avoidFerry = 1 << 2;
		/**
		 * 规避拥挤路线
		 */
		public final static int avoidCarpoolRoad = 1 << 3;
		/**
		 * 规避限制路线
		 */
		public final static int avoidPermitRoad = 1 << 4;
		/**
		 * 规避高架
		 */
		public final static int avoidViaduct = 1 << 5;
		/**
		 * 规避隧道
		 */
		public final static int avoidTunnel = 1 << 6;

	}

	/**
	 * 代价模型
	 */
	public class CostModel {
		/**
		 * 检索线路考虑实时路况最快的路线
		 */
		public final static int tmcFastest = 1;
		/**
		 * 检索线路考虑实时路况最短的路线
		 */
		public final static int tmcShortest = 1 << 1;
		/**
		 * 检索线路考虑实时路况最经济的路线
		 */
		public final static int tmcEconomic = 1 << 2;
		/**
		 * 检索的是绿色模式的路线
		 */
		public final static int greenMode = 1 << 3;
		/**
		 * 检索用时最短的路线
		 */
		public final static int fastest = 1 << 4;
		/**
		 * 检索距离最短的路线
		 */
		public final static int shortest = 1 << 5;
		/**
		 * 最经济的路线
		 */
		public final static int mostEconomical = 1 << 6;
	}

	/**
	 * 设置起点和终点，并根据查询参数发起请求
	 * 
	 * @param sPoint
	 *            起点坐标
	 * @param ePoint
	 *            终点坐标
	 */
	public void start(Point sPoint, Point ePoint) {
		// Flag 0 is sent before the points are checked, so a rejected point still produces the
		// sequence 0, then the error, then 2.
		mListener.onRoute(0, mUserData);
		if (QueryConfig.isDebug) {
			Log.d(TAG,
					"Route start() param:sPoint=" + String.valueOf(sPoint) + ",ePoint=" + String.valueOf(ePoint));
		}
		// A coordinate of exactly 0 on either axis counts as missing, so a point such as (0, 35)
		// is rejected with startPointError.
		if (sPoint == null || sPoint.x == 0 || sPoint.y == 0) {
			mListener.onError(Error.startPointError, mUserData);
			mListener.onRoute(2, mUserData);
			return;
		}
		if (ePoint == null || ePoint.x == 0 || ePoint.y == 0) {
			mListener.onError(Error.endPointError, mUserData);
			mListener.onRoute(2, mUserData);
			return;
		}
		try {
			// Every parameter comes from mRouteParams; if it is null, the first field read throws
			// inside this try and ends in error 4 plus flag 2.
			StringBuffer urlBuffer = new StringBuffer("http://maps.example/service/route/driving?");
			urlBuffer.append("token=YOUR_TOKEN");
			urlBuffer.append("&sPoint=" + sPoint.toString());
			urlBuffer.append("&ePoint=" + ePoint.toString());
			urlBuffer.append("&source=" + mRouteParams.source);
			urlBuffer.append("&traffic=" + mRouteParams.traffic);
			urlBuffer.append("&shpFlag=" + mRouteParams.shpFlag);
			urlBuffer.append("&costModel=" + mRouteParams.costModel);
			urlBuffer.append("&vehicleSpeed=" + mRouteParams.vehicleSpeed);
			urlBuffer.append("&numAlt=" + mRouteParams.numAlt);
			urlBuffer.append("&criteria=" + mRouteParams.criteria);
			// Marked unfinished before sending, because the request outcome is reported only
			// through onResult or onError.
			isFinish = false;
			Util.requestHttp(this, urlBuffer.toString(), QueryConfig.isDebug);
		} catch (Exception e) {
			// Any exception while building or sending is reported as error type 4, the same type
			// onResult uses when parsing fails.
			errorMsg = e.getMessage();
			mListener.onError(4, mUserData);
			mListener.onRoute(2, mUserData);
			isFinish = true;
		}
	}

	/**
	 * 网络请求成功回调
	 */
	@Override
	public void onResult(String content) {
		// After cleanUp both fields are null, so a reply that arrives late is ignored and no flags
		// are sent.
		if (resultItems == null || mListener == null) {
			return;
		}
		if (QueryConfig.isDebug) {
			Log.d(TAG, "reqeustHttp success");
			Log.d(TAG, content);
		}
		// The list is emptied before parsing, so a reply that fails to parse leaves no routes from
		// the earlier search.
		resultItems.clear();
		try {
			Gson gson = new Gson();
			// A malformed body, a null result from Gson or a null rows list all throw here and go
			// to onError with type 4.
			RouteData roteData = gson.fromJson(content, RouteData.class);
			List<RouteItem> routes = roteData.getRows();
			resultItems.addAll(routes);
		} catch (Exception e) {
			onError(4, e.getMessage());
			return;
		}
		// Flag 1 means routes are ready to read through getRouteNum and getRouteByIndex; flag 2
		// follows it to end the attempt.
		mListener.onRoute(1, mUserData);
		mListener.onRoute(2, mUserData);
		isFinish = true;
	}

	/**
	 * 网络请求异常回调
	 * @param errorType	错误类型
	 * @param errorMessage	错误信息
	 */
	@Override
	public void onError(int errorType, String errorMessage) {
		if (mListener == null) {
			return;
		}
		if (QueryConfig.isDebug) {
			Log.d(TAG, "reqeustHttp Error");
		}
		this.errorMsg = errorMessage;
		// The listener gets only the error type and user data; it reads the message afterwards
		// through getErrorMsg.
		mListener.onError(errorType, mUserData);
		mListener.onRoute(2, mUserData);
		isFinish = true;
	}

	/**
	 * getRouteNum 获取路径规划结果集数量
	 * 
	 * @return num路线规划结果集表项数量
	 */
	public int getRouteNum() {
		// Returns 0 after cleanUp, because cleanUp sets the list to null.
		int num = 0;
		if (resultItems != null) {
			num = resultItems.size();
		}
		return num;
	}

	/**
	 * getRouteByIndex 按照索引获取路径规划结果
	 * 
	 * @param index
	 *            结果索引
	 * @return RouteItem路线规划结果
	 */
	public RouteItem getRouteByIndex(int index) {
		RouteItem item = null;
		if (resultItems != null) {
			// List.get throws IndexOutOfBoundsException when index is outside 0 to getRouteNum() -
			// 1.
			item = resultItems.get(index);
		}
		return item;
	}

	/**
	 * drawRoute 在地图上绘制路径
	 * 
	 * @param mMap
	 *            地图控件
	 * @param item
	 *            路线规划结果
	 * @param drawFlag
	 *            是否按路况绘制
	 */
	public void drawRoute(final LantaRio mMap, RouteItem item, boolean drawFlag, float width, String color) {
		// The map is remembered so removeRoute and removeAllRoute can later delete what this call
		// adds.
		this.lantaRio = mMap;
		this.mRouteWidth = width;
		this.mRouteCorlor = color;
		int index = 0;
		if (null == item) {
			return;
		}
		// Leaves index as the 1-based position of the first route whose hashCode equals item's;
		// with no match it ends equal to the list size.
		for (RouteItem rItem : resultItems) {
			index++;
			int hashcode = rItem.hashCode();
			if (hashcode == item.hashCode()) {
				break;
			}
		}
		// Confirms the match: with 3 routes and no match, index is 3 and the route at list index 2
		// has a different hash, so nothing is drawn; an empty list leaves index at 0.
		if (index == 0 || resultItems.get(index - 1).hashCode() != item.hashCode()) {
			return;
		}
		// Removes anything drawn earlier for this same position first, so the source and layer ids
		// built below can be added again.
		removeRoute(item);
		try {
			// Each segment gets its own source and layer, numbered by count from 0; for the second
			// route, segment 0 uses "route_line2_0" and "route_layer2_0".
			List<RouteSegmt> rList = item.getSegmt();
			int count = 0;
			for (RouteSegmt rSegment : rList) {
				// The segment's traffic geometry is turned back into a JSON string because
				// GeoJsonSource is built here from a string.
				Object lines = rSegment.getClisttraffic();
				Gson gson = new Gson();
				String linestring = gson.toJson(lines);
				// With drawFlag set, each line is coloured from its "traffic" feature property,
				// with the values 0 to 5 mapped to the six fixed colours.
				if (drawFlag) {
					GeoJsonSource routeSource = new GeoJsonSource("route_line" + index +"_"+ count, linestring);
					mMap.addSource(routeSource);
					LineLayer routeLayer = new LineLayer("route_layer" + index +"_"+ count, "route_line" + index +"_"+ count);
					routeLayer.setProperties(PropertyFactory.lineWidth(mRouteWidth),
							PropertyFactory.lineCap("round"),
							PropertyFactory.lineJoin("round"),
							PropertyFactory
									.lineColor(Function.property("traffic", Stops.categorical(
											Stop.stop(0, PropertyFactory.lineColor(Color.parseColor("#999999"))),
											Stop.stop(1, PropertyFactory.lineColor(Color.parseColor("#66cc00"))),
											Stop.stop(2, PropertyFactory.lineColor(Color.parseColor("#ff9900"))),
											Stop.stop(3, PropertyFactory.lineColor(Color.parseColor("#ff3300"))),
											Stop.stop(4, PropertyFactory.lineColor(Color.parseColor("#cc0000"))),
											Stop.stop(5, PropertyFactory.lineColor(Color.parseColor("#999999")))))));
					addRouteLayer(mMap, routeLayer);
				} else {
					// Without drawFlag, the whole segment uses mRouteCorlor; an invalid colour
					// string makes parseColor throw before this segment's source is added.
					LineLayer routeLayer = new LineLayer("route_layer" + index +"_"+ count, "route_line" + index+"_"+ count);
					routeLayer.setProperties(PropertyFactory.lineWidth(mRouteWidth),
							PropertyFactory.lineCap("round"),
							PropertyFactory.lineJoin("round"),
							PropertyFactory.lineColor(Color.parseColor(mRouteCorlor)));
					GeoJsonSource routeSource = new GeoJsonSource("route_line" + index +"_"+ count, linestring);
					mMap.addSource(routeSource);
					addRouteLayer(mMap, routeLayer);
				}
				count++;
			}
		} catch (Exception e) {
			// Failures are only printed and the listener is not told, so segments added before the
			// failure stay on the map.
			e.printStackTrace();
		}
	}

	//添加路径线
	private void addRouteLayer(LantaRio lantaRio, LineLayer routeLayer) {
		// For four solution codes the route is inserted below a fixed layer id; for any other code
		// it is added on top of the style.
		String solution = LantarioAccountManager.getSolution();
		if (solution.equalsIgnoreCase("1405")) {
			lantaRio.addLayerBelow(routeLayer, "4d43bdb12d0a41b7bf4a4a6d67e1923d");
		}else if (solution.equalsIgnoreCase("1406")) {
			lantaRio.addLayerBelow(routeLayer, "8908224d6d5c4d8c859193f5f258a39b");
		}else if (solution.equalsIgnoreCase("1407")) {
			lantaRio.addLayerBelow(routeLayer, "4084ae63793d4f59bceb89522d46f227");
		}else if(solution.equalsIgnoreCase("1130")) {
			lantaRio.addLayerBelow(routeLayer, "5d8af6b9d4e843da800c9951bf67afb2");
		} else {
			lantaRio.addLayer(routeLayer);
		}
	}

	/**
	 * removeRoute 清除地图中的路径规划结果
	 * 
	 * @param item
	 *            路径规划结果
	 */
	public void removeRoute(RouteItem item) {
		// Works only after drawRoute has stored a map, and finds the route's position with the
		// same hash lookup that drawRoute uses.
		int index = 0;
		if (null == item || lantaRio == null) {
			return;
		}
		for (RouteItem rItem : resultItems) {
			index++;
			int hashcode = rItem.hashCode();
			if (hashcode == item.hashCode()) {
				break;
			}
		}
		if (index == 0 || resultItems.get(index - 1).hashCode() != item.hashCode()) {
			return;
		}
		// index - 1 turns the 1-based position back into a list index.
		int count = resultItems.get(index - 1).getSegmt().size();
		// Removes source and layer ids for segment numbers 0 through count.
		for (int i = 0; i <= count ; i++) {
			lantaRio.removeSource("route_line" + index +"_"+ i);
			lantaRio.removeLayer("route_layer" + index +"_"+ i);
		}
	}

	/**
	 * removeAllRoute 清除地图中所有的路径规划结果数据
	 */
	public void removeAllRoute() {
		if (lantaRio == null) {
			return;
		}
		int index = 0;
		// The ids are rebuilt from the current result list, so routes are matched by their
		// position and segment count in today's results, not in the results they were drawn from.
		for (RouteItem rItem : resultItems) {
			index++;
			int count = resultItems.get(index - 1).getSegmt().size();
			for (int i = 0; i <= count ; i++) {
				lantaRio.removeSource("route_line" + index +"_"+ i);
				lantaRio.removeLayer("route_layer" + index +"_"+ i);
			}
		}
	}

	/**
	 * cleanUp 清除路径规划结果数据，并将线程数据结构还原
	 */
	public void cleanUp() {
		// Map objects are removed while resultItems still exists, because the segment counts are
		// needed to rebuild the ids.
		if (lantaRio != null) {
			if (resultItems != null) {
				int index = 0;
				for (RouteItem rItem : resultItems) {
					// 路线编号从1开始
					index++;
					int count = resultItems.get(index - 1).getSegmt().size();
					for (int i = 0; i < count; i++) {
						lantaRio.removeSource("route_line" + index +"_"+ i);
						lantaRio.removeLayer("route_layer" + index +"_"+ i);
					}
				}

			}

		}
		// Nulling the listener and results makes later onResult and onError calls return early.
		errorMsg = null;
		mUserData = null;
		mRouteParams = null;
		resultItems = null;
		mListener = null;
	}

	/**
	 * 路线规划的回调函数
	 */
	public interface Listener {
		/**
		 * flag is 0 when a request starts, 1 when results are stored, and 2 when the attempt ends,
		 * after either success or an error.
		 */
		public void onRoute(final int flag, Object userData);

		public void onError(int errorCode, Object userData);
	}
}
