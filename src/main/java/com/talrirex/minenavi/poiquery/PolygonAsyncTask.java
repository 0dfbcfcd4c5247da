/*
 * Runs one POI search bounded by a polygon on a background thread and reports the outcome to a
 * listener. Before execution the caller sets the listener, the SearchBound with its vertices and
 * sort type, the page size and the zero-based page number. doInBackground turns these and the
 * query into request parameters, fetches the reply through OkHttp3Utils, and parses each POI and
 * its optional child POIs into a PoiResult held in a field. It returns 0 on success, 2 for an
 * empty reply or no data, and 21 for other statuses or parse failures. onPostExecute hands that
 * code and the stored result to the listener, and a successful reply also sets the page count here
 * and in PoiSearch.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多边形 异步搜索
 */
class PolygonAsyncTask extends AsyncTask<PoiSearch.Query, Void, Integer> {

    /**
     * Called from onPostExecute on the main thread with the result and status code; it must be set
     * before the task executes, since it is called without a null check.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute; it is not assigned
     * when the reply is empty, so the listener then receives null with code 2.
     */
    private PoiResult poiResult;
    /**
     * Supplies the sort type and polygon vertices and is copied by reference into every PoiResult
     * built here; it must be set before execution because doInBackground reads it at once.
     */
    private PoiSearch.SearchBound bound;

    /**
     * 每页数量
     */
    private int mPageSize = 0;

    /**
     * 第几页
     */
    private int mPageNum = 0;
    /**
     * Page count derived from the server total on a successful reply; any other outcome leaves it
     * unchanged.
     */
    private int mTotalPage = 0;


    /**
     * Builds the request from the first query and the instance settings. page_num is sent as
     * mPageNum plus one, so index 0 requests page 1, and relation_deep is always 1, so child data
     * is requested even when the query does not want child POIs.
     */
    @Override
    protected Integer doInBackground(PoiSearch.Query... querys) {
        Integer err = 0;
        // Only the first query is used; any further arguments are ignored.
        PoiSearch.Query query = querys[0];

        Map<String, Object> params = new HashMap<>();
        //keywords 关键字，为空时不传
        if (!TextUtils.isEmpty(query.query)) {
            params.put("keywords", query.query);
        }
        //type 类别
        params.put("type", query.ctgr);
        // sort 按热度或相关度排序，其它情况不传
        SortType sortType = bound.sortType;
        // Only the hit and rank sort types add a sort parameter, both descending; any other sort
        // type sends no sort parameter.
        switch (sortType) {
            case SORT_TYPE_HIT:
                params.put("sort", "hit|DESC");
                break;
            case SORT_TYPE_RANK:
                params.put("sort", "rank|DESC");
                break;
        }
        //只搜索指定城市
        if (query.cityLimit && !TextUtils.isEmpty(query.city)) {
            // The city parameter is sent only when city limiting is on and a city name is present;
            // otherwise no city is sent.
            params.put("city", query.city);
        }

        //polygon 由 经度,纬度 组成，各点以分号分隔
        List<LatLonPoint> list = bound.list;
        StringBuilder polygon = new StringBuilder();
        // Each vertex is written longitude first, then latitude, and followed by a semicolon, in
        // list order: vertices (lon 116.1, lat 39.9) and (lon 116.2, lat 40.0) give
        // "116.1,39.9;116.2,40.0;".
        for (LatLonPoint p : list) {
            polygon.append(p.getLongitude());
            polygon.append(",");
            polygon.append(p.getLatitude());
            polygon.append(";");
        }
        String polygonString = polygon.toString();
        //polygon是否末尾添加分号 如果有，则去掉
        boolean endsWith = polygonString.endsWith(";");
        // Drops the single trailing separator, turning the example into "116.1,39.9;116.2,40.0";
        // an empty vertex list yields an empty string, which has no semicolon and is sent
        // unchanged.
        if (endsWith) {
            polygonString = polygonString.substring(0, polygonString.length() - 1);
        }
        params.put("polygon", polygonString);

        //page_num 页码，为 mPageNum 加 1
        params.put("page_num", mPageNum + 1);
        //page_size 每页多少条
        params.put("page_size", mPageSize);

        //relation_deep 同时获取子 poi 信息
        params.put("relation_deep", 1);

        String urlString = BaseUrl.SearchUrl + "search/polygon";
        // A null or empty reply skips parsing and ends with code 2.
        String okHttpString = OkHttp3Utils.getOkHttpString(urlString, params);
        if (!TextUtils.isEmpty(okHttpString)) {
            try {
                JSONObject jsonObject = new JSONObject(okHttpString);
                // A missing statusCode makes getInt throw JSONException, which the catch below
                // turns into code 21.
                int statusCode = jsonObject.getInt("statusCode");
                /**
                 * 1：成功，解析结果
                 * 5：无数据，返回 2
                 * 其它：返回 21
                 */
                if (statusCode == 1) {
                    // This is the hit count across all pages, not the size of this page, and it
                    // feeds the page count below.
                    int total = jsonObject.getInt("total");

                    // The district is read once per reply, so every POI gets the same adName,
                    // adCode and cityCode, and the single suggestion city is built from it too.
                    JSONObject currentDistrict = jsonObject.getJSONObject("currentDistrict");
                    String name = currentDistrict.get("name").toString();
                    String adCode = currentDistrict.get("adcode").toString();
                    String cityCode = currentDistrict.get("citycode").toString();

                    JSONArray pois = jsonObject.getJSONArray("pois");
                    ArrayList<PoiItem> poiItems = new ArrayList<>();

                    for (int i = 0; i < pois.length(); i++) {
                        //子pois
                        List<SubPoiItem> subPoiItemList = new ArrayList<>();

                        String o = pois.get(i).toString();
                        // Each element is re-parsed from its string form; a missing required key
                        // such as name or location throws and fails the whole reply with code 21,
                        // not just this POI.
                        JSONObject j = new JSONObject(o);

                        String title = j.get("name").toString();
                        String address = j.get("address").toString();
                        String province = j.get("province").toString();
                        String city = j.get("city").toString();
                        String district = j.get("district").toString();
                        String poiId = j.get("nid").toString();
                        String tel = j.get("phone").toString();
                        String direction = j.get("direct").toString();
                        String typeDes = null;
                        // Prefers standbyTypeName and falls back to typeName only when the first
                        // key is absent and get throws; if both are absent, the second exception
                        // escapes and fails the reply.
                        try {
                            typeDes = j.get("standbyTypeName").toString();
                        } catch (Exception e) {
                            typeDes = j.get("typeName").toString();
                        }
                        String typeCode = j.get("typeCode").toString();
                        String location = j.get("location").toString();
                        String naviLocation = j.get("naviLocation").toString();
                        // The value is truncated toward zero when it is stored as an int, so 123.9
                        // becomes 123.
                        double distance = j.getDouble("distance");

                        // Coordinates arrive as "longitude,latitude" while LatLonPoint takes
                        // latitude first, hence index 1 before index 0: "116.4,39.9" becomes
                        // latitude 39.9, longitude 116.4. A value without a comma throws
                        // ArrayIndexOutOfBoundsException, which ends as code 21.
                        String[] lonLat = location.split(",");
                        String[] naviLonLat = naviLocation.split(",");

                        PoiItem poiItem = new PoiItem();
                        poiItem.title = title;

                        // The province prefix is dropped when it equals the city name: province
                        // "A", city "A", district "B" and address "C" give "ABC" instead of
                        // "AABC".
                        String finalAddress = "";
                        //如果省市一样，去掉省部分
                        if (!province.equals(city)) {
                            finalAddress = province + city + district + address;
                        } else {
                            finalAddress = city + district + address;
                        }
                        poiItem.snippet = finalAddress;
                        poiItem.typeDes = typeDes;
                        poiItem.typeCode = typeCode;
                        poiItem.tel = tel;
                        poiItem.distance = (int) distance;
                        poiItem.provinceName = province;
                        poiItem.district = district;
                        poiItem.cityName = city;
                        //设置poi 所在城市的code
                        poiItem.cityCode = cityCode;
                        //坐标字符串为 经度,纬度
                        poiItem.location = new LatLonPoint(
                                Double.parseDouble(lonLat[1]),
                                Double.parseDouble(lonLat[0])
                        );
                        // The navigation point comes from its own coordinate string, in the same
                        // longitude-first order.
                        poiItem.naviLocation = new LatLonPoint(
                                Double.parseDouble(naviLonLat[1]),
                                Double.parseDouble(naviLonLat[0])
                        );
                        poiItem.poiId = poiId;
                        //区名
                        poiItem.adName = name;
                        //区编码
                        poiItem.adCode = adCode;

                        poiItem.direction = direction;

                        //解析children属性
                        Object o1Childen = null;
                        String children = null;
                        // children may be absent; get then throws, children stays null, and the
                        // POI gets no child POIs.
                        try {
                            o1Childen = j.get("children");
                            children = o1Childen.toString();
                        } catch (Exception e) {
                            children = null;
                        }

                        JSONObject childenJson = null;
                        // A JSON null prints as "null", so both that text and an empty string
                        // count as no children; only a real object reaches the parsing below.
                        if (!"null".equals(children)
                                && !TextUtils.isEmpty(children)) {
                            childenJson = j.getJSONObject("children");
                        }
                        if (childenJson != null) {
                            // Each key of the children object names a group whose value is
                            // expected to be an array of child POIs; a key whose value is not an
                            // array is skipped.
                            for (Iterator iterator = childenJson.keys(); iterator.hasNext(); ) {
                                String key = (String) iterator.next();

                                JSONArray childrenJsonArray = null;
                                try {
                                    childrenJsonArray = childenJson.getJSONArray(key);
                                } catch (JSONException e) {
                                    continue;
                                }

                                // A JSONException inside a group abandons only the rest of that
                                // group: children already added stay, and the next key is
                                // processed. A bad child coordinate throws NumberFormatException
                                // or ArrayIndexOutOfBoundsException, which are not caught here and
                                // fail the whole reply.
                                try {
                                    for (int i1 = 0; i1 < childrenJsonArray.length(); i1++) {
                                        String subPoiItem = childrenJsonArray.get(i1).toString();
                                        JSONObject jsonObject1 = new JSONObject(subPoiItem);
                                        String subName = jsonObject1.get("name").toString();
                                        String subAddress = jsonObject1.get("address").toString();
                                        String subPoiId = jsonObject1.get("nid").toString();

                                        String subTypeDes = null;
                                        try {
                                            subTypeDes = jsonObject1.get("standbyTypeName").toString();
                                        } catch (Exception e) {
                                            subTypeDes = jsonObject1.get("typeName").toString();
                                        }

                                        // A JSON null type name becomes an empty string rather
                                        // than the text "null".
                                        if (subTypeDes.equals("null")) {
                                            subTypeDes = "";
                                        }
                                        String subLocation = jsonObject1.get("location").toString();
                                        String[] subLonLat = subLocation.split(",");
                                        SubPoiItem subPoiItem1 = new SubPoiItem();
                                        subPoiItem1.setPoiId(subPoiId);
                                        subPoiItem1.setSubTypeDes(subTypeDes);
                                        subPoiItem1.setTitle(subName);
                                        // The short name removes every occurrence of the parent
                                        // title: parent "Park" and child "Park East Gate" give "
                                        // East Gate", with the leading space included.
                                        subPoiItem1.setSubName(subName.replace(title, ""));
                                        subPoiItem1.setLatLonPoint(new LatLonPoint(Double.parseDouble(subLonLat[1]),
                                                Double.parseDouble(subLonLat[0])));
                                        subPoiItem1.setSnippet(subAddress);
                                        subPoiItemList.add(subPoiItem1);
                                    }
                                } catch (JSONException e) {
                                    // 子 poi 解析出错时跳过该组剩余部分
                                }
                            }
                            //需要子 poi 时才设置
                            if (query.isSubPois) {
                                // Children are attached only when the query asks for them and at
                                // least one was parsed; otherwise subPois stays as the new PoiItem
                                // has it.
                                if (subPoiItemList.size() > 0) {
                                    poiItem.subPois = subPoiItemList;
                                }
                            }
                        }
                        // POIs keep the order of the reply's pois array.
                        poiItems.add(poiItem);
                    }
                    List<SuggestionCity> suggestionCities = new ArrayList<SuggestionCity>();
                    // Exactly one suggestion city is reported, built from the reply's current
                    // district with a count of 1.
                    SuggestionCity suggestionCity = new SuggestionCity();
                    suggestionCity.mCityName = name;
                    suggestionCity.mSuggestionNum = 1;
                    suggestionCity.mCityCode = cityCode;
                    suggestionCity.mAdCode = adCode;

                    suggestionCities.add(suggestionCity);

                    // Ceiling division of total by page size: total 45 with size 20 gives 2 with
                    // remainder 5, so 3 pages, while total 40 gives exactly 2. The page size must
                    // be positive here.
                    if ((total % mPageSize) == 0) {
                        mTotalPage = total / mPageSize;
                    } else {
                        mTotalPage = (total / mPageSize) + 1;
                    }
                    poiResult = new PoiResult();
                    poiResult.pois = poiItems;
                    poiResult.suggestionCitys = suggestionCities;
                    poiResult.query = query;
                    poiResult.bound = bound;
                    poiResult.pageCount = mTotalPage;
                    // Also passes the page count to PoiSearch.setTotalPage, so it reaches code
                    // outside this task.
                    PoiSearch.setTotalPage(mTotalPage);

                } else if (statusCode == 5) {
                    // 无数据
                    err = 2;
                    // Status 5 means no data: the listener gets a result holding the query and
                    // bound but null lists and zero pages, with code 2, and mTotalPage is not
                    // updated.
                    poiResult = new PoiResult();
                    poiResult.pois = null;
                    poiResult.suggestionCitys = null;
                    poiResult.query = query;
                    poiResult.bound = bound;
                    poiResult.pageCount = 0;
                } else {
                    // Any status other than 1 or 5 yields the same empty result, with code 21.
                    err = 21;
                    poiResult = new PoiResult();
                    poiResult.pois = null;
                    poiResult.suggestionCitys = null;
                    poiResult.query = query;
                    poiResult.bound = bound;
                    poiResult.pageCount = 0;
                }
            } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // Missing keys, unparseable numbers and coordinates without a comma all end here
                // with the same empty result and code 21.
                err = 21;
                poiResult = new PoiResult();
                poiResult.pois = null;
                poiResult.suggestionCitys = null;
                poiResult.query = query;
                poiResult.bound = bound;
                poiResult.pageCount = 0;

                e.printStackTrace();
            }
        } else {
            // 无返回数据
            err = 2;
        }
        return err;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs on the main thread after doInBackground and passes the stored result together with
        // the returned code.
        onPoiSearchListener.onPoiSearched(poiResult, integer);
    }

    protected PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    protected PoiSearch.SearchBound getBound() {
        return bound;
    }

    /**
     * Must be called before execute, because doInBackground dereferences the bound immediately.
     */
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    /**
     * Used both as page_size and as the divisor for the page count, so it must be positive before
     * execute.
     */
    protected void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    protected int getPageNum() {
        return mPageNum;
    }

    /**
     * This is a zero-based index; the request sends it plus one.
     */
    protected void setPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    protected int getTotalPage() {
        return mTotalPage;
    }

    /**
     * A successful reply replaces any value set here with the computed page count.
     */
    protected void setTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }
}
