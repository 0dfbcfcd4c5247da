/*
 * Runs a keyword geocode lookup off the main thread. doInBackground sends the query's location
 * name, plus the city when one is given, to the search service's geo endpoint and turns each
 * returned POI into a GeocodeAddress. It stores that list in geoCodeResult and returns a status
 * code. onPostExecute then passes the stored result and the code to the listener, so
 * setOnGeocodeSearchListener must be called before execute. The result field is only assigned on
 * the success path.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地理編碼搜索查詢
 */

class GeocodeAsyncTask extends AsyncTask<GeocodeQuery, Void, Integer> {

    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener;
    private GeocodeResult geoCodeResult;

    @Override
    protected Integer doInBackground(GeocodeQuery... params) {
        // 0 means success. It is only replaced by 2 (empty response or server status 5) or by 21
        // (any other status or a parse failure).
        int searchCode = 0;
        GeocodeQuery geocodeQuery = params[0];
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keywords",geocodeQuery.locationName);
        if(!TextUtils.isEmpty(geocodeQuery.city)) {
            map.put("city", geocodeQuery.city);
        }
        // Only the first page of at most ten matches is requested, so later matches are never
        // returned.
        map.put("page_num",1);
        map.put("page_size",10);
        map.put("search_type","for_poi");

        String jsonResp = OkHttp3Utils.getOkHttpString(BaseUrl.SearchUrl+"search/geo",map);
        if (!TextUtils.isEmpty(jsonResp)) {
            JSONObject jsonObject;
            int statusCode;
            try {
                jsonObject = new JSONObject(jsonResp);

                // A missing statusCode key throws JSONException, which ends as code 21.
                statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 1) {
                    JSONArray pois = jsonObject.getJSONArray("pois");
                    List <GeocodeAddress>list = new ArrayList<GeocodeAddress>();//一些地理编码地址数据
                    for (int j = 0; j < pois.length(); j ++) {
                        // Every key read below must be present. A missing one throws, and the
                        // whole lookup fails with 21 rather than skipping that entry.
                        JSONObject poiJson = new JSONObject(pois.get(j).toString());
                        String address = poiJson.get("address").toString();
                        String pos = poiJson.get("location").toString();
                        String province = poiJson.get("province").toString();
                        String city = poiJson.get("city").toString();
                        String area = poiJson.get("district").toString();
                        String adCode = poiJson.get("adcode").toString();
                        String building = poiJson.get("name").toString();

                        // The second part is passed first: "116.40,39.90" becomes
                        // LatLonPoint(39.90, 116.40). A value without a comma throws
                        // ArrayIndexOutOfBoundsException and a non-number throws
                        // NumberFormatException; both are caught as 21.
                        String[] pos1 = pos.split(",");
                        GeocodeAddress geocodeAddress = new GeocodeAddress();
                        geocodeAddress.country = "中国";
                        geocodeAddress.province = province;
                        geocodeAddress.city = city;
                        geocodeAddress.district = area;
                        geocodeAddress.location = new LatLonPoint(Double.parseDouble(pos1[1]),Double.parseDouble(pos1[0]));
                        // When province and city are the same string, for example both "北京市", the
                        // province is left out so the name is not repeated in formatAddress.
                        if(!province.equals(city)) {
                            geocodeAddress.formatAddress = province + city + area + address;
                        } else {
                            geocodeAddress.formatAddress = city + area + address;
                        }
                        geocodeAddress.building = building;
                        geocodeAddress.adcode = adCode;

                        list.add(geocodeAddress);
                    }
                    geoCodeResult = new GeocodeResult(geocodeQuery,list);

                } else if (statusCode == 5) {
                    searchCode = 2;
                } else {
                    searchCode = 21;
                }
            } catch (JSONException e) {
                searchCode = 21;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                searchCode = 21;
            }
        } else {
            searchCode = 2;
        }
        return searchCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer code) {
        super.onPostExecute(code);
        // Runs on the main thread after doInBackground, so the field read here is the one filled
        // there. It is null alongside any non-zero code unless setGeoCodeResult was called.
        onGeocodeSearchListener.onGeocodeSearched(geoCodeResult,code);
    }

    public GeocodeSearch.OnGeocodeSearchListener getOnGeocodeSearchListener() {
        return onGeocodeSearchListener;
    }

    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    public GeocodeResult getGeoCodeResult() {
        return geoCodeResult;
    }

    public void setGeoCodeResult(GeocodeResult geoCodeResult) {
        this.geoCodeResult = geoCodeResult;
    }

}
