/*
 * Runs one keyword POI search over HTTP off the main thread and turns the JSON reply into a
 * PoiResult for a listener. The caller sets the page size, page number and listener, then executes
 * the task with a query. doInBackground builds the request parameters, sends them, and parses the
 * reply into one of three shapes chosen by the reply's dataType: a single district, a list of
 * cities, or a page of POIs with optional sub-POIs. The parsed result is kept in a field and an
 * integer code is returned, and onPostExecute hands both to the listener. On success the page
 * count is also passed to PoiSearch.setTotalPage.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;
import com.talrirex.minenavi.mapdal.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the paging state and listener for one search; doInBackground reads the page fields and
 * writes the result and page count that onPostExecute and the getters expose.
 */
class CityAsyncTask extends AsyncTask<PoiSearch.Query, Void, Integer> {
    /**
     * Assigned on every path once a body has arrived, but not when the HTTP body is empty, so the
     * listener then receives null with code 2.
     */
    private PoiResult poiResult;
    /**
     * Sent as page_size and used as the divisor for the page count, so it must be set to a
     * non-zero value before execute.
     */
    private int mPageSize = 0;
    /**
     * Zero-based: the request sends it plus one, so 0 asks for the first page.
     */
    private int mPageNum = 0;
    /**
     * Computed only in the city-list and POI branches; the district branch reports one page
     * without touching it.
     */
    private int mTotalPage = 0;

    @Override
    protected Integer doInBackground(PoiSearch.Query... queries) {
        PoiSearch.Query searchQuery = queries[0];
        Map params = new HashMap<>();
        params.put("keywords", searchQuery.query);
        // The city is sent only when the search is limited to a city and a city is given.
        if (searchQuery.cityLimit && searchQuery.city != null) {
            params.put("city", searchQuery.city);
        }
        // The location is sent longitude first, as "lon,lat".
        params.put("curr_location", searchQuery.location.getLongitude() + "," + searchQuery.location.getLatitude());
        params.put("zoom", 11);
        params.put("page_num", mPageNum + 1);
        params.put("page_size", mPageSize);
        params.put("relation_deep", 1);
        // Sort types other than these two send no sort key.
        switch (searchQuery.sortType) {
            case SORT_TYPE_HIT_NAME:
                params.put("sort", "hit_name|DESC");
                break;
            case SORT_TYPE_DISTANCE:
                params.put("sort", "distance|ASC");
                break;
        }
        // A correction search takes priority: even with cityLimit set, search_type is then
        // from_correction.
        if (searchQuery.searchType == SearchType.CORRECT) {
            params.put("search_type", "from_correction");
        } else if (searchQuery.cityLimit) {
            params.put("search_type", "for_keywords");
        }
        String result = OkHttp3Utils.getOkHttpString(BaseUrl.SearchUrl + "search", params);
        // An empty or null body returns 2 before any result is built.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            ArrayList<PoiItem> items = null;
            List<SuggestionCity> cities = null;
            List<String> keywords = null;
            JSONObject jsonObject = new JSONObject(result);
            // The numeric statusCode is turned into text so it can be compared with "1" and "5"; a
            // missing or non-numeric value throws JSONException and ends with code 21.
            String statusCode = jsonObject.getInt("statusCode") + "";
            if ("1".equals(statusCode)) {
                items = new ArrayList<>();
                int total = jsonObject.getInt("total");
                int datatype = jsonObject.getInt("dataType");
                if (datatype == 2) { //行政区划
                    // A district reply yields exactly one POI and one suggested city for that
                    // district, reported as a single page.
                    JSONObject districtRegion = jsonObject.getJSONObject("districtSwap");

                    String name = districtRegion.get("name").toString();
                    String adcode = districtRegion.get("adcode").toString();
                    String centerPoint = districtRegion.get("centerPoint").toString();
                    // centerPoint is "lon,lat": for "116.4,39.9", cp[0] 116.4 is the longitude and
                    // cp[1] 39.9 the latitude. A value without a comma throws
                    // ArrayIndexOutOfBoundsException, which the catch below turns into code 21.
                    String[] cp = centerPoint.split(",");
                    double lat = Double.parseDouble(cp[1]);
                    double lon = Double.parseDouble(cp[0]);
                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                    // requireNonNull throws NullPointerException if a point cannot be converted.
                    // The catch below does not handle it, so that exception is not turned
                    // into code 21. The distance is truncated to whole units.
                    double value = MineNaviUtil.distance(Objects.requireNonNull(Tools.latLonPointToPoint(searchQuery.location)), Objects.requireNonNull(Tools.latLonPointToPoint(latLonPoint)));
                    PoiItem poiItem = new PoiItem();
                    poiItem.title = name;
                    poiItem.adName = name;
                    poiItem.adCode = adcode;
                    poiItem.distance = (int) value;
                    poiItem.location = latLonPoint;
                    items.add(poiItem);
                    cities = new ArrayList<>();
                    SuggestionCity suggestionCity = new SuggestionCity();
                    suggestionCity.mCityName = name;
                    suggestionCity.mAdCode = adcode;
                    suggestionCity.mSuggestionNum = 1;
                    cities.add(suggestionCity);
                    poiResult = new PoiResult();
                    poiResult.pois = items;
                    poiResult.suggestionCitys = cities;
                    poiResult.query = searchQuery;
                    poiResult.bound = null;
                    poiResult.pageCount = 1;
                    poiResult.resultType = ResultType.DISTRICT;
                    PoiSearch.setTotalPage(1);
                    return 0;
                } else if (datatype == 3) {
                    // A city-distribution reply: each entry becomes both a POI with its distance
                    // from the query location and a suggested city whose suggestion count is the
                    // entry's num.
                    cities = new ArrayList<>();
                    JSONArray array = jsonObject.getJSONArray("cities");
                    if (array.length() > 0) {
                        for (int h = 0; h < array.length(); h++) {
                            String resp = array.get(h).toString();
                            JSONObject jb = new JSONObject(resp);
                            int num = jb.getInt("num");
                            String name = jb.get("name").toString();
                            String adcode = jb.get("adcode").toString();
                            String centerPoint = jb.get("centerPoint").toString();
                            String[] cp = centerPoint.split(",");
                            double lat = Double.parseDouble(cp[1]);
                            double lon = Double.parseDouble(cp[0]);
                            LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                            double value = MineNaviUtil.distance(Objects.requireNonNull(Tools.latLonPointToPoint(searchQuery.location)), Objects.requireNonNull(Tools.latLonPointToPoint(latLonPoint)));
                            PoiItem poiItem = new PoiItem();
                            poiItem.title = name;
                            poiItem.adName = name;
                            poiItem.adCode = adcode;
                            poiItem.distance = (int) value;
                            poiItem.location = latLonPoint;
                            items.add(poiItem);
                            SuggestionCity suggestionCity = new SuggestionCity();
                            suggestionCity.mCityName = name;
                            suggestionCity.mAdCode = adcode;
                            suggestionCity.mSuggestionNum = num;
                            cities.add(suggestionCity);
                        }
                        // Pages here are counted from the number of cities returned, not from
                        // total: 7 cities with page size 5 gives 7 % 5 = 2, so 7 / 5 + 1 = 2
                        // pages; 10 cities gives exactly 2.
                        if (array.length() % mPageSize == 0) {
                            mTotalPage = array.length() / mPageSize;
                        } else {
                            mTotalPage = array.length() / mPageSize + 1;
                        }
                    } else {
                        // An empty city list gives zero pages and an empty POI list, still with
                        // code 0.
                        mTotalPage = 0;
                    }
                    poiResult = new PoiResult();
                    poiResult.pois = items;
                    poiResult.suggestionCitys = cities;
                    poiResult.query = searchQuery;
                    poiResult.bound = null;
                    poiResult.pageCount = mTotalPage;
                    poiResult.resultType = ResultType.CITY_DISTRIBUTION;
                    PoiSearch.setTotalPage(mTotalPage);
                    return 0;
                } else {
                    // Any other dataType is a page of POIs; the current district's name, adcode
                    // and citycode are copied onto every POI and into the single suggested city.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("currentDistrict");
                    String name = jsonObject1.get("name").toString();
                    String adcode = jsonObject1.get("adcode").toString();
                    String citycode = jsonObject1.get("citycode").toString();
                    JSONArray array = jsonObject.getJSONArray("pois");
                    for (int i = 0; i < array.length(); i++) {
                        // A fresh list per POI, so sub-POIs of one entry never end up on another.
                        List<SubPoiItem> subPois = new ArrayList<>();
                        String poiInfo = array.get(i).toString();
                        JSONObject poiObject = new JSONObject(poiInfo);
                        String title = poiObject.get("name").toString();
                        String address = poiObject.get("address").toString();
                        String province = poiObject.get("province").toString();
                        String city = poiObject.get("city").toString();
                        String district = poiObject.get("district").toString();
                        String poiId = poiObject.get("nid").toString();
                        String phone = poiObject.get("phone").toString();
                        String direct = poiObject.get("direct").toString();
                        String typeName = "";
                        // JSONObject.get throws when a key is missing, so a POI without
                        // standbyTypeName falls back to typeName; if both are missing, the
                        // exception reaches the outer catch.
                        try {
                            typeName = poiObject.get("standbyTypeName").toString();
                        } catch (Exception e) {
                            typeName = poiObject.get("typeName").toString();
                        }
                        String typeCode = poiObject.get("typeCode").toString();
                        String location = poiObject.get("location").toString();
                        String naviLocation = poiObject.get("naviLocation").toString();
                        // Truncated to int below, so 152.9 becomes 152.
                        double distance = poiObject.getDouble("distance");
                        String[] sp = location.split(",");
                        String[] np = naviLocation.split(",");
                        PoiItem poiItem = new PoiItem();
                        poiItem.title = title;
                        // The province is dropped when it equals the city: province and city both
                        // "X", district "Y", address "Z" give the snippet "XYZ" rather than
                        // "XXYZ".
                        if (!province.equals(city)) {
                            poiItem.snippet = province + city + district + address;
                        } else {
                            poiItem.snippet = city + district + address;
                        }
                        poiItem.typeDes = typeName;
                        poiItem.typeCode = typeCode;
                        poiItem.tel = phone;
                        poiItem.distance = (int) distance;
                        poiItem.provinceName = province;
                        poiItem.district = district;
                        poiItem.cityName = city;
                        poiItem.cityCode = citycode;
                        // location and naviLocation are both "lon,lat" strings, each parsed the
                        // same way as centerPoint into its own point.
                        double lat = Double.parseDouble(sp[1]);
                        double lon = Double.parseDouble(sp[0]);
                        poiItem.location = new LatLonPoint(lat, lon);
                        double naviLat = Double.parseDouble(np[1]);
                        double naviLon = Double.parseDouble(np[0]);
                        poiItem.naviLocation = new LatLonPoint(naviLat, naviLon);
                        poiItem.poiId = poiId;
                        poiItem.adName = name;
                        poiItem.adCode = adcode;
                        poiItem.direction = direct;
                        /**
                         * 这个是为了解析poi下面的子poi
                         */
                        String childrenStr = null;
                        // A missing "children" key leaves childrenStr null, and that is treated the
                        // same as an explicit JSON null.
                        try {
                            childrenStr = poiObject.get("children").toString();
                        } catch (Exception e) {
                        }
                        JSONObject childrens = null;
                        // Only a non-empty, non-null children value is read back as an object; if
                        // it is present but not an object, getJSONObject throws and the whole
                        // search ends with code 21.
                        if ("null".equals(childrenStr) || TextUtils.isEmpty(childrenStr)) {
                        } else {
                            childrens = poiObject.getJSONObject("children");
                        }
                        if (childrens != null) {
                            // Each key names a group whose value must be an array; sub-POIs from
                            // all groups are collected into one list.
                            Iterator<?> iterator = childrens.keys();
                            while (iterator.hasNext()) {
                                try {
                                    String typeCHaild = iterator.next().toString();
                                    JSONArray array1 = childrens.getJSONArray(typeCHaild);
                                    for (int j = 0; j < array1.length(); j++) {
                                        String sonPoiInfo = array1.get(j).toString();
                                        JSONObject sonObject = new JSONObject(sonPoiInfo);
                                        String sonTitle = sonObject.get("name").toString();
                                        String sonAddress = sonObject.get("address").toString();
                                        String sonPoiId = sonObject.get("nid").toString();
                                        String businessType = "";
                                        try {
                                            businessType = sonObject.get("standbyTypeName").toString();
                                        } catch (Exception e) {
                                            businessType = sonObject.get("typeName").toString();
                                        }
                                        // A JSON null type name reads as the text "null" and is
                                        // stored as an empty string instead.
                                        if (businessType.equals("null")) {
                                            businessType = "";
                                        }
                                        String sonCenterPoint = sonObject.get("location").toString();
                                        String[] poi_point = sonCenterPoint.split(",");
                                        SubPoiItem subPoiItem = new SubPoiItem();
                                        subPoiItem.setPoiId(sonPoiId);
                                        subPoiItem.setSubTypeDes(businessType);
                                        subPoiItem.setTitle(sonTitle);
                                        // The sub name is the sub-POI title with the parent title
                                        // removed: parent "Central Park" and child "Central Park
                                        // East Gate" give " East Gate", leading space kept.
                                        subPoiItem.setSubName(sonTitle.replace(title, ""));
                                        double lat1 = Double.parseDouble(poi_point[1]);
                                        double Lon1 = Double.parseDouble(poi_point[0]);
                                        subPoiItem.setLatLonPoint(new LatLonPoint(lat1, Lon1));
                                        subPoiItem.setSnippet(sonAddress);
                                        subPois.add(subPoiItem);
                                    }
                                } catch (JSONException e) {
                                    // skip the rest of this group and go on with the next one
                                }
                            }
                            // Sub-POIs are always parsed, but attached only when the query asks
                            // for them and at least one was found; otherwise the field is not
                            // assigned here.
                            if (searchQuery.isSubPois && subPois.size() > 0) {
                                poiItem.subPois = subPois;
                            }
                        }
                        items.add(poiItem);
                    }
                    cities = new ArrayList<>();
                    SuggestionCity suggestionCity = new SuggestionCity();
                    suggestionCity.mCityName = name;
                    suggestionCity.mSuggestionNum = 1;
                    suggestionCity.mCityCode = citycode;
                    suggestionCity.mAdCode = adcode;
                    cities.add(suggestionCity);
                    // Here pages come from the server's total: total 45 with page size 20 gives 45
                    // % 20 = 5, so 45 / 20 + 1 = 3 pages; total 40 gives 2.
                    if (total % mPageSize == 0) {
                        mTotalPage = total / mPageSize;
                    } else {
                        mTotalPage = total / mPageSize + 1;
                    }
                    poiResult = new PoiResult();
                    poiResult.pois = items;
                    poiResult.suggestionCitys = cities;
                    poiResult.query = searchQuery;
                    poiResult.bound = null;
                    poiResult.pageCount = mTotalPage;

                    // dataType selects the result type; only 1 also carries suggested keywords,
                    // and any value not listed becomes NORMAL.
                    switch (datatype) {
                        case 1:
                            keywords = new ArrayList<>();
                            JSONArray array2 = jsonObject.getJSONArray("corrections");
                            for (int j = 0; j < array2.length(); j++)
                                keywords.addAll(Arrays.asList(array2.getString(j).split("\\|")));
                            poiResult.suggestionKeywords = keywords;
                            poiResult.resultType = ResultType.CORRECT;
                            break;
                        case 5:
                            poiResult.resultType = ResultType.CORRECT_SEARCH;
                            break;
                        case 8:
                            poiResult.resultType = ResultType.CITY;
                            break;
                        case 10:
                            poiResult.resultType = ResultType.CATERING;
                            break;
                        case 11:
                            poiResult.resultType = ResultType.CAR;
                            break;
                        case 27:
                            poiResult.resultType = ResultType.PARK;
                            break;
                        case 28:
                            poiResult.resultType = ResultType.PETROLSTATION;
                            break;
                        case 33:
                            poiResult.resultType = ResultType.CHARGESTATION;
                            break;
                        default:
                            poiResult.resultType = ResultType.NORMAL;
                            break;
                    }
                    // Reports the computed page count to PoiSearch, as the city-list branch does.
                    PoiSearch.setTotalPage(mTotalPage);
                    return 0;
                }
            } else if ("5".equals(statusCode)) {
                // Status 5 yields an empty result (null lists, zero pages) with code 2, the same
                // code as an empty body.
                poiResult = new PoiResult();
                poiResult.pois = null;
                poiResult.suggestionCitys = null;
                poiResult.query = searchQuery;
                poiResult.bound = null;
                poiResult.pageCount = 0;
                return 2;
            } else {
                // Any status other than 1 and 5 yields the same empty result with code 21.
                poiResult = new PoiResult();
                poiResult.pois = null;
                poiResult.suggestionCitys = null;
                poiResult.query = searchQuery;
                poiResult.bound = null;
                poiResult.pageCount = 0;
                return 21;
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            poiResult = new PoiResult();
            poiResult.pois = null;
            poiResult.suggestionCitys = null;
            poiResult.query = searchQuery;
            poiResult.bound = null;
            poiResult.pageCount = 0;
        }
        // This is reached only after a parse failure, which reports 21 with an empty result.
        return 21;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs on the main thread. The listener must be set before the task finishes, since it is
        // called without a null check, and it receives doInBackground's code unchanged.
        onPoiSearchListener.onPoiSearched(poiResult, integer);
    }

    private PoiSearch.OnPoiSearchListener onPoiSearchListener;

    protected PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    /**
     * Must be called before execute, because doInBackground reads the page size once per run.
     */
    protected void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    protected int getPageNum() {
        return mPageNum;
    }

    protected void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    protected int getTotalPage() {
        return mTotalPage;
    }

    protected void setTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }

}
