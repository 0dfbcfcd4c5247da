/*
 * Plans a public-transit route between two points through an HTTP request, keeps the parsed route
 * items, and draws or removes them as line layers on a map. start validates the input, builds the
 * query URL from QueryConfig.BUS_ROUTE_URL and the options set through the setters, and hands it
 * to Util.requestHttp with this object as the RequestListener. onResult or onError then fills
 * resultItems and reports to the Listener: event 0 when start begins, 1 when results are stored,
 * and 2 when the request has ended either way. Map ids come from an item's 1-based position in
 * resultItems, so drawRoute, removeRoute, removeAllRoute and cleanUp must see the same list for
 * their ids to match.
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
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.LineString;
import com.lantario.minemapsdk.maps.LantaRio;
import com.lantario.minemapsdk.style.layers.LineLayer;
import com.lantario.minemapsdk.style.layers.PropertyFactory;
import com.lantario.minemapsdk.style.sources.GeoJsonSource;
import com.lantario.query.bean.BusRouteData;
import com.lantario.query.bean.BusRouteItem;
import com.lantario.query.bean.BusRouteLine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BusRoute implements RequestListener {

    /**
     * Set to null by cleanUp; onResult and onError then return without notifying anyone.
     */
    private Listener mListener = null;//监听
    private static final String TAG = "BusRoute";
    private Object mUserData;
    private int strategy = 0;
    private int shpInfoFlag = 1;
    private int showWalkInfo = 0;
    private int source = 1;
    private boolean isFinish = true;
    private int adCode;
    /**
     * Created in the constructor and refilled in place by each successful response. cleanUp sets
     * it to null, after which getBusRouteNum returns 0 and getBusRouteByIndex returns null.
     */
    private List<BusRouteItem> resultItems;
    /**
     * Map last passed to drawRoute. removeAllRoute and cleanUp remove layers only from this map,
     * and they do nothing while it is null.
     */
    private LantaRio lantaRio;
    private String errorMsg;

    /**
     * start passes codes 6 to 8 to Listener.onError when it rejects its input. onResult uses code
     * 4 for a response it cannot parse.
     */
    public class Error extends BaseError {
        /**
         * 起点不能为空
         */
        public final static int  startPointError= 6;

        /**
         * 终点不能为空
         */
        public final static int  endPointError= 7;

        /**
         * 城市编码不能为空
         */
        public final static int  adCodeNotNull= 8;

    }

    public class Event extends BaseEvent {
    }

    /**
     * 公交路径规划事件监听器
     */
    public interface Listener {

        /**
         * 公交路径规划结果
         *
         * @param event    事件
         * @param userData 自定义参数
         */
        void onBusRoute(int event, Object userData);

        /**
         * 错误回调
         *
         * @param errorCode 错误代码
         * @param userData  自定义参数
         */
        void onError(int errorCode, Object userData);
    }

    /**
     * 构造函数。
     *
     * @param listener 事件监听器
     * @param userData 自定义参数
     */
    public BusRoute(Listener listener, Object userData) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "create BurRoute");
        }
        this.mListener = listener;
        this.mUserData = userData;
        if(resultItems==null){
            resultItems=new ArrayList<>();
        }
    }

    /**
     * 获取解析完的jsonResult
     * @return 结果列表
     */
    public List<BusRouteItem> getResultItems(){
        return resultItems;
    }

    /**
     * 构造函数。
     *
     * @param listener 事件监听器
     */
    public BusRoute(Listener listener) {
        this(listener, null);
    }

    /**
     * 是否打印log，正式部署时应该关闭。
     *
     * @param enable 开关
     */
    public void openDebug(boolean enable) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "Open Debug");
        }
        // isDebug is static in QueryConfig, so this switches logging for every query object, not
        // just this one. The log line above is printed only if debugging was already on.
        QueryConfig.isDebug = enable;
    }

    /**
     * 设置策略。
     *
     * @param strategy 策略
     */
    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    /**
     * 设置是否返回shpinfo。
     *
     * @param shpInfoFlag 是否返回shp
     */
    public void setShpInfoFlag(int shpInfoFlag) {
        this.shpInfoFlag = shpInfoFlag;
    }

    /**
     * 设置是否返回详细步行指引。
     *
     * @param showWalkInfo 是否设置详细步行指引
     */
    public void setShowWalkInfo(int showWalkInfo) {
        this.showWalkInfo = showWalkInfo;
    }

    /**
     * 设置数据源。
     *
     * @param source 数据源
     */
    public void setSource(int source) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "set source:" + source);
        }
        this.source = source;
    }

    /**
     * 获取失败原因
     *
     * @return 返回失败原因，若为null则没有错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 发起请求初始化参数。
     *
     * @param startPoint 起点坐标
     * @param endPoint 终点坐标
     * @param adCode  详细地址的城市区域
     */
    public void start(Point startPoint,Point endPoint,int adCode) {
        // Event 0 is sent before validation, so a rejected call still produces the sequence 0,
        // then onError, then 2.
        mListener.onBusRoute(0, mUserData);
        if(QueryConfig.isDebug){
            Log.d(TAG,"BusRoute start() param:sPoint="+startPoint+",ePoint="+endPoint+",adCode="+adCode);
        }

        // A coordinate of exactly 0 on either axis counts as missing, the same as a null point.
        if (startPoint==null||startPoint.x==0||startPoint.y==0) {
            mListener.onError(BusRoute.Error.startPointError, mUserData);
            mListener.onBusRoute(2, mUserData);
            return;
        }
        if (endPoint==null||endPoint.x==0||endPoint.y==0) {
            mListener.onError(BusRoute.Error.endPointError, mUserData);
            mListener.onBusRoute(2, mUserData);
            return;
        }
        // adCode must be positive; 0 and negative values are rejected with code 8.
        if (adCode<=0) {
            mListener.onError(BusRoute.Error.adCodeNotNull, mUserData);
            mListener.onBusRoute(2, mUserData);
            return;
        }
        isFinish = false;
        // The base URL already contains the '?token=' part, so every parameter is appended with
        // '&'. Points are written with Point.toString, so that format is what the service
        // receives.
        StringBuffer sb = new StringBuffer(QueryConfig.BUS_ROUTE_URL);
        sb.append("&sPoint=").append(startPoint.toString()).
           append("&ePoint=").append(endPoint.toString()).
           append("&adCode=").append(adCode).
           append("&strategy=").append(strategy).
           append("&shpInfoFlag=").append(shpInfoFlag).
           append("&showWalkInfo=").append(showWalkInfo).
           append("&source=").append(source);
        // Set to an empty string so getErrorMsg stops returning the message of an earlier failed
        // request.
        errorMsg="";
        Util.requestHttp(this, sb.toString(), QueryConfig.isDebug);
    }

    @Override
    public void onResult(String result) {
        // Both are null after cleanUp, so a response that arrives later is dropped.
        if (resultItems == null || mListener == null) {
            return;
        }
        if (QueryConfig.isDebug) {
            Log.d(TAG, "reqeustHttp success");
            Log.d(TAG, result);
        }
        // The old results are cleared before parsing, so a failed parse leaves the list empty
        // instead of holding the previous route set.
        resultItems.clear();
        Gson gson = new Gson();
        try {
            BusRouteData busRouteData = gson.fromJson(result,BusRouteData.class);
            List<BusRouteItem> items = busRouteData.getRows();
            resultItems.addAll(items);
        } catch (Exception e) {
            // Any exception from Gson or from adding the rows becomes error code 4 with the
            // exception message. onError then also sends event 2.
            onError(4, e.getMessage());
            return;
        }
        // A successful response always ends with event 1 followed by event 2.
        mListener.onBusRoute(1, mUserData);
        mListener.onBusRoute(2, mUserData);
        isFinish=true;
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (mListener == null) {
            return;
        }
        if (QueryConfig.isDebug) {
            Log.d(TAG, "reqeustHttp Error");
        }
        // Kept for getErrorMsg, because the Listener itself receives only the code.
        errorMsg =msg;
        mListener.onError( errorCode,mUserData);
        mListener.onBusRoute(2, mUserData);
        isFinish=true;
    }

    /**
     * 获取路线条数。
     *
     * @return 返回路线条数
     */
    public int getBusRouteNum(){
        if(resultItems!=null){
            return resultItems.size();
        }else{
            return 0;
        }
    }

    /**
     * 根据索引获取一条BusRouteItem。
     *
     * @param index 索引
     * @return 返回一条BusRouteItem
     */
    public BusRouteItem getBusRouteByIndex(int index){
        if(resultItems!=null){
            // List.get throws IndexOutOfBoundsException for any index outside 0 to
            // getBusRouteNum()-1.
            return resultItems.get(index);
        }else{
            return null;
        }
    }

    /**
     * 将BusRouteItem 渲染到地图上。
     *
     * @param map 地图对象
     * @param busRouteItem 公交路线项
     * @param width 线宽
     * @param color 颜色值，例如 ： #1E97FF
     */
    public void drawRoute(LantaRio map,BusRouteItem busRouteItem,float width,String color){
        // Remembered so that removeAllRoute and cleanUp can later clear this map.
        this.lantaRio=map;
        if (busRouteItem!=null){
            int resultIndex=0;
            boolean found=false;
            for (BusRouteItem busRouteItemIterator : resultItems) {
                resultIndex++;
                // Items are matched by hashCode, not by identity. resultIndex stops at the 1-based
                // position of the first match; for example, the second item gives 2 and ids such
                // as bus_route_layer2_0.
                if(busRouteItemIterator.hashCode()==busRouteItem.hashCode()){
                    found=true;
                    break;
                }
            }
            // An item not found in resultItems is ignored, so only routes from the current result
            // set can be drawn.
            if(!found){
                return;
            }
            // Before drawing, removes the ids a previous draw of this position would have used,
            // with suffixes from 0 up to and including the stored item's line count.
            for(int i=0;i<=resultItems.get(resultIndex-1).getLineInfo().size();i++){
                //尝试移除样式
                map.removeSource("bus_route_line_source" + resultIndex+"_"+i);
                map.removeLayer("bus_route_layer" + resultIndex+"_"+i);
            }
            try {
                // sum numbers the segments from 0, giving one source and one layer with matching
                // ids for each BusRouteLine.
                int sum=0;
                for (BusRouteLine busRouteLine : busRouteItem.getLineInfo()) {
                    Gson gson = new Gson();
                    // clist is turned back into JSON text so that org.json can extract its
                    // 'geometry' member, which LineString.fromJson must accept as a LineString.
                    String clist = gson.toJson(busRouteLine.getClist());
                    JSONObject jsonObject = new JSONObject(clist);
                    JSONObject jsonGeome = jsonObject.getJSONObject("geometry");
                    LineString ls = LineString.fromJson(jsonGeome.toString());
                    //构建Feature
                    FeatureCollection fc = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(ls)});
                    GeoJsonSource source = new GeoJsonSource("bus_route_line_source"+ resultIndex+"_"+sum, fc);
                    LineLayer layer = new LineLayer("bus_route_layer"+ resultIndex+"_"+sum, "bus_route_line_source"+ resultIndex+"_"+sum);
                    layer.setProperties(PropertyFactory.lineWidth(width),
                                    PropertyFactory.lineCap("round"),
                                    PropertyFactory.lineJoin("round"),
                                    PropertyFactory.lineColor(Color.parseColor(color)));
                    // The source is added before the layer that refers to it by id.
                    map.addSource(source);
                    map.addLayer(layer);
                    sum++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将BusRouteItem 从地图上移除。
     *
     * @param map 地图对象
     * @param busRouteItem 公交路线项
     */
    public void removeRoute(LantaRio map,BusRouteItem busRouteItem){
        // Uses the same lookup and id scheme as drawRoute, so it removes only items still in
        // resultItems at the position they had when drawn.
        if (busRouteItem!=null){
            int resultIndex=0;
            boolean found=false;
            for (BusRouteItem busRouteItemIterator : resultItems) {
                resultIndex++;
                if(busRouteItemIterator.hashCode()==busRouteItem.hashCode()){
                    found=true;
                    break;
                }
            }
            if(!found){
                return;
            }
            for(int i=0;i<=resultItems.get(resultIndex-1).getLineInfo().size();i++){
                //尝试移除样式
                map.removeSource("bus_route_line_source" + resultIndex+"_"+i);
                map.removeLayer("bus_route_layer" + resultIndex+"_"+i);
            }
        }
    }

    /**
     * 将地图上bus_route开头所有路线移除。
     */
    public void removeAllRoute(){
        // Works only on the map last given to drawRoute.
        if(lantaRio==null){
            return;
        }
        int resultIndex=0;
        // Removes the ids for every position in resultItems, whether or not that item was ever
        // drawn.
        for (BusRouteItem busRouteItemIterator : resultItems) {
            resultIndex++;
            for(int i=0;i<=resultItems.get(resultIndex-1).getLineInfo().size();i++){
                //尝试移除样式
                lantaRio.removeSource("bus_route_line_source" + resultIndex+"_"+i);
                lantaRio.removeLayer("bus_route_layer" + resultIndex+"_"+i);
            }
        }
    }

    /**
     * 清除所有变量，应在不需要使用时调用。
     */
    public void cleanUp() {
        // Layers are removed while resultItems still exists, because the ids are derived from it;
        // the fields are cleared only after that.
        if(lantaRio!=null&&resultItems!=null){
            int resultIndex=0;
            for (BusRouteItem busRouteItemIterator : resultItems) {
                resultIndex++;
                for(int i=0;i<=resultItems.get(resultIndex-1).getLineInfo().size();i++){
                    //尝试移除样式
                    lantaRio.removeSource("bus_route_line_source" + resultIndex+"_"+i);
                    lantaRio.removeLayer("bus_route_layer" + resultIndex+"_"+i);
                }
            }
        }
        errorMsg = null;
        mUserData = null;
        mListener = null;
        resultItems=null;
    }
}
