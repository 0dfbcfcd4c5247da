/*
 * Finds the building under the map camera through an HTTP service, downloads its indoor data,
 * draws it into the map style and tells one listener which floors to offer. A camera move goes
 * through onMoveMap to RequestBuildIDTask, which looks up a building ID from the camera longitude
 * and latitude. A new ID starts MyTask, whose JSON passes through onDidFinishParaseIndoormap to
 * ParserIndoorJson and DrawIndoorMap. Parsing replaces the previous building's Floor objects, name
 * layer and ordered floor list, and drawing shows only the current floor before onChangeFloor
 * reports the list. Every request URL starts with IndoorDataUrl, so it must be set before the
 * first lookup.
 */
package com.talrirex.lantario.map;

import com.example.baselibrary.http.ServerAddress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorMap {

    /**
     * Base URL prefix. Endpoint paths such as getBuildingInfo/ are appended to it directly, so any
     * separator must already be part of this value.
     */
    private String IndoorDataUrl;
    public String getIndoorDataUrl() {
        return IndoorDataUrl;
    }
    public void setIndoorDataUrl(String indoorDataUrl) {
        IndoorDataUrl = indoorDataUrl;
    }

    private Context _context;
    private Handler requestHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    private IndoorMap.OnIndoorMapListener onIndoorMapListener = null;
    private LantaRio _lantaRio;

    private MapView _mapView;

    /**
     * -1 marks that no building is loaded. RequestBuildIDTask compares each looked-up ID against
     * this field, so the first ID returned triggers a load unless the service itself returns -1.
     */
    private int _CurrentBuildingID = -1;
    private LatLng _CurrentBuildingLatLon = null;
    /**
     * Floors of the loaded building, keyed by Floor.name. A repeated name in the JSON replaces the
     * earlier Floor.
     */
    private Map<String, Floor> buliding_floor = new HashMap<>();
    /**
     * Floor names in display order, built by ParserIndoorJson and handed to the listener as is.
     */
    private List<String> _FloorList = new ArrayList<>();
    private String _buildingBaseLayerID = null; //基础fillLayer名称
    private String BUILDING_NAME_ID = "building_name";  // 图标、名称图层
    /**
     * Name of the floor being shown. It starts as F1 and is replaced by the response's default_
     * value on each parse.
     */
    private String _Current_FloorName = "F1";
    private SHOW_STATE _showState = SHOW_STATE.NULL;

    /**
     * Set to true in ShowIndoorMap and cleared once a parse finishes or the enqueued request
     * fails.
     */
    private boolean isLoading = false;

    public IndoorMap(final Context context, LantaRio lantaRio, MapView mapView) {
        _context = context;
        _lantaRio = lantaRio;
        _mapView = mapView;
    }


    // 数据请求完成后，进行解析并绘制
    public void onDidFinishParaseIndoormap(String response) {
        // Drawing is skipped when parsing returns false, but isLoading is cleared either way.
        if (ParserIndoorJson(response))
            DrawIndoorMap();

        isLoading = false;
    }


    /**
     * Scans the style layers in order and takes the first fill layer whose source layer is
     * Indoormap. Its zoom range is written into the static Floor.ZOOM_MIN and ZOOM_MAX, which the
     * building name layer later reuses. Returns null when there is no such layer, and the statics
     * are then left unchanged.
     */
    private String getBuildingLayerID(final LantaRio mapView) {
        List<ImplLayer> layerList = mapView.getImpl().getImplStyle().getLayers();
        for(ImplLayer temp : layerList){
            if(temp instanceof ImplFillLayer){
                if(((ImplFillLayer) temp).getSourceLayer().equals("Indoormap")) {
                    Floor.ZOOM_MAX = temp.getMaxZoom();
                    Floor.ZOOM_MIN = temp.getMinZoom();
                    return temp.getId();
                }
            }
        }
        return null;
    }

    /**
     * Fetching and parsing happen asynchronously, and isLoading stays true until
     * onDidFinishParaseIndoormap runs.
     */
    public void ShowIndoorMap(String buildID) {
        MyTask task = new MyTask();
        task.execute(buildID);

        isLoading = true;
    }

    /**
     * Makes the same getBuildingInfo request as MyTask, but enqueued. OkHttp calls onFailure or
     * onResponse on its own worker thread, so the parsing and style changes started from
     * onResponse run off the main thread.
     */
    private void RequestIndoorMap(String buiding_ID) throws IOException {
        // do request for the buiding
        // result json object

        String url = IndoorDataUrl + "getBuildingInfo/" + buiding_ID;
        final Request request = new Request.Builder().url(ServerAddress.rewrite(url)).build();

        final Call call = new OkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e("ContentValues", e.toString());
                isLoading = false;
            }

            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body().bytes();
                    // The bytes are decoded with the platform default charset.
                    String result = new String(bytes);
                    onDidFinishParaseIndoormap(result);
                } catch (IOException e) {
                    Log.e("ContentValues", e.toString());
                    isLoading = false;
                }

            }
        });
    }

    /**
     * Walks every loaded floor and makes visible only the one whose key equals _Current_FloorName;
     * if no key matches, every floor is hidden. The floor report is then refreshed through
     * onChangeFloor.
     */
    private void DrawIndoorMap() {
        // 遍历buiding_floor集合, 将_currentFloorNo之外的visible都置为false
        for( String floor_name : buliding_floor.keySet() ) {
            if (floor_name.equals(_Current_FloorName)) {
                buliding_floor.get(floor_name).setVisibility(true);
            }else {
                buliding_floor.get(floor_name).setVisibility(false);
            }
        }

        onChangeFloor();
    }


    private void ClearBuilding() {
        // Returns without touching anything if the style is unavailable, so in that case the floor
        // map and floor list keep the old building.
        if (_lantaRio.getImpl() == null || _lantaRio.getImpl().getImplStyle() == null) {
            return;
        }

        // 清理icon图标
        if (_lantaRio.getImpl().getImplStyle().getLayer(BUILDING_NAME_ID) != null){
            // The symbol layer draws from the source with the same ID, so the layer is removed
            // before the source.
            _lantaRio.getImpl().getImplStyle().removeLayer(BUILDING_NAME_ID);
        }

        // 清理geojson
        if (_lantaRio.getImpl().getImplStyle().getSource(BUILDING_NAME_ID) != null)
            _lantaRio.getImpl().getImplStyle().removeSource(BUILDING_NAME_ID);

        // 清理floor Class
        for( String floor_name : buliding_floor.keySet() ) {
            // Each Floor removes its own style objects before the map of floors is emptied.
            buliding_floor.get(floor_name).ClearFloor(_lantaRio);
        }

        buliding_floor.clear();
        _FloorList.clear();;
        // Resetting to -1 makes the next looked-up ID count as new.
        _CurrentBuildingID = -1;
    }


    /**
     * Returns false on malformed JSON, on a missing key, or when the building coordinates are not
     * exactly two numbers. The old building is cleared only after the text parses as JSON but
     * before the coordinate check, so a false return after that point leaves no building loaded
     * while the new name source stays in the style.
     */
    private boolean ParserIndoorJson(String response) {
        try
        {
            JSONObject RootObj = new JSONObject(response);

            ClearBuilding();

            // 添加 source图标/大楼名称图层
            _lantaRio.getImpl().getImplStyle().addSource(new ImplGeoJsonSource(BUILDING_NAME_ID, RootObj.getJSONObject("building_name").toString()));

            // 解析 building_name Geometry
            JSONArray building_geojson = RootObj.getJSONObject("building_name").getJSONObject("geometry").getJSONArray("coordinates");
            if (building_geojson.length() != 2)
                return false;
            // GeoJSON puts longitude first and LatLng takes latitude first, hence the swap.
            double f_lon = building_geojson.getDouble(0);
            double f_lat = building_geojson.getDouble(1);
            _CurrentBuildingLatLon = new LatLng(f_lat, f_lon);
            // 解析buiding_id
            _CurrentBuildingID = RootObj.getJSONObject("building_name").getJSONObject("properties").getInt("build_num");

            // 解析 FloorObj
            JSONArray building_floor_json_array = RootObj.getJSONArray("floors");
            // Each Floor parses its own JSON object and adds its layers through _lantaRio. Entries
            // are keyed by the name that Floor reads.
            for (int i = 0; i < building_floor_json_array.length(); i++) {
                Floor temp_floor = new Floor();
                temp_floor.ParserFloor(_lantaRio, building_floor_json_array.getJSONObject(i));
                buliding_floor.put(temp_floor.name, temp_floor);
            }
            // 初始化显示楼层
            _Current_FloorName = RootObj.getString("default_");

            // 初始化 building_name图层
            ImplSymbolLayer building_layer = new ImplSymbolLayer(BUILDING_NAME_ID,BUILDING_NAME_ID);
            // Uses the zoom range that getBuildingLayerID copied from the Indoormap fill layer.
            building_layer.setMinZoom(Floor.ZOOM_MIN);
            building_layer.setMaxZoom(Floor.ZOOM_MAX);

            // The icon name and the label are filled in per feature from the build_type and
            // build_name properties.
            building_layer.setProperties(
                ImplPropertyFactory.textSize(12f),
                ImplPropertyFactory.iconImage("inner-poi-type-{build_type}-18"),
                ImplPropertyFactory.textField("{build_name}"),
                ImplPropertyFactory.textIgnorePlacement(false),
                ImplPropertyFactory.textOffset(new Float[]{0f, 1.2f}),
                ImplPropertyFactory.textHaloColor(Color.parseColor("#ffffff")),
                ImplPropertyFactory.textHaloWidth(0.8f),
                ImplPropertyFactory.textColor(Color.parseColor("#633195"))
            );
            // Only features that carry build_type get an icon and a label.
            building_layer.setFilter(ImplExpression.has("build_type"));
            _lantaRio.getImpl().getImplStyle().addLayer(building_layer);

            // 初始化 FloorList
            // 对FloorIndoor按照地上、地下、其他的顺序排列
            List<Integer> f_floor = new ArrayList<>();
            List<Integer> b_floor = new ArrayList<>();
            List<String> other_floor = new ArrayList<>();
            JSONArray indoor_floor = RootObj.getJSONArray("indexes");
            // An entry starting with F or B has the rest of it parsed as an integer, and any other
            // entry is kept verbatim.
            for(int i = 0; i < indoor_floor.length(); i++){
                String item = indoor_floor.getString(i);
                if (item.indexOf("F") == 0)
                    f_floor.add(Integer.valueOf(item.substring(1)));
                else if (item.indexOf("B") == 0)
                    b_floor.add(Integer.valueOf(item.substring(1)));
                else
                    other_floor.add(item);
            }
            // 排序
            Collections.sort(b_floor);
            // F floors are reversed, not sorted, so they come out descending only if indexes lists
            // them ascending. Example: indexes [F1, F2, F3, B2, B1, M] gives f [1,2,3], reversed
            // to [3,2,1], and b sorted to [1,2], so _FloorList becomes F3, F2, F1, B1, B2, M.
            Collections.reverse(f_floor);

            for (Integer item : f_floor)
                _FloorList.add("F" + item);

            for (Integer item : b_floor)
                _FloorList.add("B" + item);

            for (String item : other_floor)
                _FloorList.add(item);

            return true;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Sends (null, null) below zoom 16, or when the building is out of view; otherwise it sends
     * the floor list and the current floor. It needs _CurrentBuildingLatLon from a successful
     * parse. The building counts as in view if its point projects inside the view bounds, or if
     * any feature of the current floor's space, floor or POI layer renders within them.
     */
    public void onChangeFloor(){
        // 16级以下不显示楼层信息
        if (_lantaRio.getCameraPosition().getZoom() < 16) {
            if (onIndoorMapListener != null){
                onIndoorMapListener.onChangeFloor(null, null);
            }
            return;
        }

        // 数据加载完成后， 建筑物视野显示楼层列表信息
        PointF buiding_Point = _lantaRio.getProjection().toScreenLocation(_CurrentBuildingLatLon);
        // The bounds come from the view's position within its parent and serve as the query area.
        RectF rect = new RectF(_mapView.getLeft(), _mapView.getTop(), _mapView.getRight(), _mapView.getBottom());
        // Layer IDs are the Floor prefixes with the floor name appended, for example SPACE_LAYER
        // followed by F1.
        String space_layer = Floor.SPACE_LAYER + _Current_FloorName;
        String floor_layer = Floor.FLOOR_LAYER + _Current_FloorName;
        String poi_layer = Floor.POI_LAYER + _Current_FloorName;

        if (_lantaRio.queryRenderedFeatures(rect, space_layer, floor_layer, poi_layer).isEmpty() && !rect.contains(buiding_Point.x, buiding_Point.y)) {
            if (onIndoorMapListener != null){
                onIndoorMapListener.onChangeFloor(null, null);
            }
        }
        else {
            if (onIndoorMapListener != null){
                onIndoorMapListener.onChangeFloor(_FloorList, _Current_FloorName);
            }
        }
    }


    public List<String> get_FloorList() {
        return _FloorList;
    }

    public String getCurrentFloorName()
    {
        return  _Current_FloorName;
    }

    public void setCurrentFloorName(String Floor_name)
    {
        // The name is not checked against the loaded floors, so an unknown name hides every floor
        // on redraw.
        _Current_FloorName = Floor_name;

        DrawIndoorMap();
    }

    public  void addOnIndoorMapListener(IndoorMap.OnIndoorMapListener listener) {
        // Holds a single listener: a new call replaces the previous one, and passing null removes
        // it.
        onIndoorMapListener = listener;
    }

    /**
     * A (null, null) call to onChangeFloor means no floor list should be shown. That happens below
     * zoom 16, after a failed lookup or fetch, or when the building is out of view.
     */
    public interface OnIndoorMapListener {
        /**
         * OnIndoorMapListener
         * Show indoor Map information "楼层/楼层中文名称"
         *
         * @param floor_list 楼层信息
         * @param current_select 当前选中楼层
         *
         */
        void onChangeFloor(List<String> floor_list, String current_select);

        void onIndoorMapView();

        void onIndoorMapHide();

    }

    /***
     * 移动地图
     */
    public void onMoveMap() {
        String urlTemplate = IndoorDataUrl + "getBuildingId/citycode=%d&lon=%f.0&lat=%f";

        // 16级以下不显示楼层信息
        if (_lantaRio.getCameraPosition().getZoom() < 16) {
            if (onIndoorMapListener != null){
                onIndoorMapListener.onChangeFloor(null, null);
            }
            return;
        }

        double lat = _lantaRio.getCameraPosition().getTarget().getLatitude();
        double lon = _lantaRio.getCameraPosition().getTarget().getLongitude();

        RequestBuildIDTask requestTask = new RequestBuildIDTask();
        // The values are passed as lon then lat, the order in which doInBackground reads them.
        requestTask.execute(new String[]{String.valueOf(lon), String.valueOf(lat)});

    }


    // 内部类 RequestBuildIDTask 继承 AsyncTask，按经纬度请求建筑物ID
    class RequestBuildIDTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // 发起网络请求
            String urlTemplate = IndoorDataUrl + "getBuildingId/lon=%s&lat=%s";
            String lon = params[0];
            String lat = params[1];

            // Both values are inserted as String.valueOf produced them, with no fixed number of
            // decimals.
            Request request = new Request.Builder().url(ServerAddress.rewrite(String.format(urlTemplate, lon, lat))).build();
            Call call = new OkHttpClient().newCall(request);
            String result = null;
            try {
                // 同步请求
                Response response = call.execute();
                // A non-2xx response is closed and yields null, and an IO failure also yields
                // null.
                if (response.isSuccessful()) {
                    // 获取请求结果并进行处理
                    result = response.body().string();
                } else {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result == null) {
                if (onIndoorMapListener != null){
                    onIndoorMapListener.onChangeFloor(null, null);
                }
                return;
            }

            // The body must be a plain integer ID. The same ID only refreshes the floor report,
            // while a different ID reloads the whole building.
            if (_CurrentBuildingID != Integer.valueOf(result)) {
                //更新建筑物
                ShowIndoorMap(result);

            } else {
                //当前楼层改变
                if (onIndoorMapListener != null){
                    // Called only when a listener exists, because onChangeFloor has no effect
                    // other than notifying it.
                    onChangeFloor();
                }
            }
        }
    }


    // 内部类 MyTask 继承 AsyncTask，按建筑物ID请求建筑物数据
    class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // 发起网络请求
            String buiding_ID = params[0];
            String url = IndoorDataUrl + "getBuildingInfo/" + buiding_ID;
            // Runs synchronously on the AsyncTask worker thread and yields null on a non-2xx
            // response or an IO failure.
            Request request = new Request.Builder().url(ServerAddress.rewrite(url)).build();
            Call call = new OkHttpClient().newCall(request);
            String result = null;
            try {
                // 同步请求
                Response response = call.execute();
                if (response.isSuccessful()) {
                    // 获取请求结果并进行处理
                    result = response.body().string();
                } else {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;

       }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if(result == null)
            {
                if (onIndoorMapListener != null){
                    onIndoorMapListener.onChangeFloor(null, null);
                }
                return;
            }
            // onPostExecute runs on the main thread, so parsing and style edits happen there.
            onDidFinishParaseIndoormap(result);
        }
    }








    private enum SHOW_STATE{
        NULL, // 默认状态
        SHOW, // 显示时
        HIDE // 隐藏时
    }
}
