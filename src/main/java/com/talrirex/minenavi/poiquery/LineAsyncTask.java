/*
 * Searches for POIs along a planned route on a background thread. doInBackground flattens the fine
 * points of every route segment into a "lon,lat;lon,lat" line string and joins the type and
 * keyword. It sends both, with the range, to search/line and wraps the parsed RoutePOIItems in a
 * RoutePOISearchResult. onPostExecute passes that result and the returned code to the listener,
 * which must be set before execute.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.navi.RouteBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LineAsyncTask extends AsyncTask<RoutePOISearchQuery,Void,Integer> {
    private RoutePOISearch.OnRoutePOISearchListener routePOISearchListener;
    /**
     * Left null unless the server answers with statusCode 1, so every failing code reaches the
     * listener with a null result.
     */
    RoutePOISearchResult routePOISearchResult;

    @Override
    protected Integer doInBackground(RoutePOISearchQuery... routePOISearchQueries) {
        RoutePOISearchQuery routePOISearchQuery = routePOISearchQueries[0];
        Map<String, Object> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        RouteBase routeBase = routePOISearchQuery.routeBase;
        int segmentNumber = routeBase.getSegmentNumber();
        List<LatLonPoint> latlngs = new ArrayList<LatLonPoint>();
        for(int i=0;i<segmentNumber;i++){
            Point[] segmentFinePoints = routePOISearchQuery.routeBase.getSegmentFinePoints(i);
            for (Point point : segmentFinePoints) {
               latlngs.add(Tools.pointToLatLonPoint(point));
            }
        }
        // A route with no points returns 2 before any network call is made.
        if(latlngs.size() == 0){
            return 2;
        }

        for (LatLonPoint latlng : latlngs) {
            sb.append(latlng.getLongitude());
            sb.append(",");
            sb.append(latlng.getLatitude());
            sb.append(";");
        }
        // The list is non-empty here, so a trailing ";" always exists; removing it gives, for
        // example, "116.1,39.1;116.2,39.2".
        sb.deleteCharAt(sb.lastIndexOf(";"));
        map.put("line", sb.toString());

        // Type and keyword are joined with a single "|". Type "A" with keyword "B" gives "A|B",
        // type "A|" with keyword "B" also gives "A|B" without doubling the bar, and an empty
        // keyword leaves just the type.
        StringBuilder keyWords = new StringBuilder();
        keyWords.append(routePOISearchQuery.type);
        if(!TextUtils.isEmpty(routePOISearchQuery.keyword)){
            if(!keyWords.toString().endsWith("|")){
                keyWords.append("|");
            }
            keyWords.append(routePOISearchQuery.keyword);
        }

        // An empty combined keyword string returns 4, again before the request is sent.
        if(TextUtils.isEmpty(keyWords.toString())){
            return 4;
        }

        map.put("keywords", keyWords.toString());
        map.put("range",routePOISearchQuery.range);

        int errorCode = 0;
        String data = OkHttp3Utils.getOkHttpString(BaseUrl.SearchUrl + "search/line", map);
        if(!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int statusCode = jsonObject.getInt("statusCode");
                // Status 5 and an empty response map to 2; other statuses and parse errors map to
                // 21.
                if(statusCode == 1){
                    JSONArray array = jsonObject.getJSONArray("pois");
                    ArrayList<RoutePOIItem> routePOIItems = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = new JSONObject(array.get(i).toString());
                        String name = jsonObject1.get("name").toString();
                        String nid = jsonObject1.get("nid").toString();
                        String location = jsonObject1.get("location").toString();
                        double distance = jsonObject1.getDouble("distance");
                        String[] split = location.split(",");
                        RoutePOIItem routePOIItem = new RoutePOIItem();
                        routePOIItem.id = nid;
                        routePOIItem.title = name;
                        // location is "longitude,latitude", so the second field goes first into
                        // LatLonPoint, the reverse of the order the line string was built in.
                        routePOIItem.point = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                        // The cast truncates, so a distance of 12.9 becomes 12.
                        routePOIItem.distance = (int)distance;
                        // Every item gets the same value, the estimated time of the whole route,
                        // rather than a per-POI duration.
                        routePOIItem.duration = routeBase.getEstimatedTime();
                        routePOIItems.add(routePOIItem);
                    }
                    routePOISearchResult = new RoutePOISearchResult(routePOIItems, routePOISearchQuery);
                }else if(statusCode == 5){
                    errorCode = 2;
                }else {
                    errorCode = 21;
                }
            } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                errorCode = 21;
            }
        } else {
            errorCode = 2;
        }
        return errorCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        routePOISearchListener.onRoutePoiSearched(routePOISearchResult, errorCode);
    }

    protected RoutePOISearch.OnRoutePOISearchListener getRoutePOISearchListener() {
        return routePOISearchListener;
    }

    protected void setRoutePOISearchListener(RoutePOISearch.OnRoutePOISearchListener routePOISearchListener) {
        this.routePOISearchListener = routePOISearchListener;
    }
}
