/*
 * Runs a single nearby point-of-interest search on a background thread and reports the outcome to
 * a listener on the UI thread. doInBackground builds a form from the query's category and keywords
 * and from the bound's centre, radius and sort order, then sends it to the search/around endpoint
 * through OkHttp3Utils. It parses the JSON reply into PoiItem objects, adding sub-POIs on request,
 * plus one SuggestionCity and a page count. The caller must set the bound, page size, page number
 * and listener before execute. onPostExecute passes the stored poiResult and an integer status to
 * the listener, and a successful search also pushes the page count into the static
 * PoiSearch.setTotalPage.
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

class AroundAsyncTask extends AsyncTask<PoiSearch.Query, Void, Integer> {
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    private PoiSearch.SearchBound bound;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order.
     */
    private PoiResult poiResult;
    /**
     * Divides the response's total when the status is 1, so it must be set to a non-zero value
     * before execute.
     */
    private int mPageSize = 0;
    /**
     * Zero-based page index; the request sends it plus one.
     */
    private int mPageNum = 0;
    private int mTotalPage = 0;

    @Override
    protected Integer doInBackground(PoiSearch.Query... params) {
        // 0: results found, 2: no response or statusCode 5, 21: other statusCode or unreadable response
        int mStatu = 2;
        PoiSearch.Query query = params[0];
        Map<String, Object> formBody = new HashMap<>();
        // Keywords join the category and the free text with one bar. A category of "food|" or
        // "food" with the query "noodle" both give "food|noodle"; with an empty query only the
        // category is sent.
        StringBuffer keyWordsBuffer = new StringBuffer();
        keyWordsBuffer.append(query.ctgr);
        if (!TextUtils.isEmpty(query.query)) {
            if (!keyWordsBuffer.toString().endsWith("|")) {
                keyWordsBuffer.append("|");
            }
            keyWordsBuffer.append(query.query);
        }
        // Only these two sort types add a "sort" field; any other sort type sends none.
        switch (bound.sortType) {
            case SORT_TYPE_DISTANCE_NAME_DENSITY:
                formBody.put("sort", "distance_name_density|DESC");
                break;
            case SORT_TYPE_NAME_DENSITY_DISTANCE:
                formBody.put("sort", "name_density_distance|DESC");
                break;
            default:break;
        }
        formBody.put("keywords", keyWordsBuffer.toString());
        // Sent longitude first, as "lon,lat".
        formBody.put("curr_location", bound.center.getLongitude() + "," + bound.center.getLatitude());
        formBody.put("range", bound.radiusInMeters);
        formBody.put("zoom", 11);
        formBody.put("page_num", mPageNum + 1);
        formBody.put("page_size", mPageSize);
        formBody.put("search_type", "for_around");
        formBody.put("need_expand", false);
        formBody.put("relation_deep", 1);
        // An empty or null reply returns status 2 without assigning poiResult, so the listener
        // gets whatever the field held, which is null on a fresh task.
        String poistrs = OkHttp3Utils.getOkHttpString(BaseUrl.SearchUrl + "search/around", formBody);
        if (TextUtils.isEmpty(poistrs)) {
            return mStatu;
        }
        ArrayList<PoiItem> poiItems = new ArrayList<>();
        List<SuggestionCity> suggestionCities = new ArrayList<>();
        try {
            JSONObject jobRoot = new JSONObject(poistrs);
            // Status 1 fills the result and returns 0; status 5 returns an empty result with
            // status 2; any other value returns an empty result with status 21.
            int code = jobRoot.getInt("statusCode");
            if (code == 1) {
                int total = jobRoot.getInt("total");

                // The district's name, adcode and citycode are applied to every POI and to the
                // single SuggestionCity.
                JSONObject city = jobRoot.getJSONObject("currentDistrict");
                String cityName = city.get("name").toString();
                String cityAdcode = city.get("adcode").toString();
                String cityCitycode = city.get("citycode").toString();

                JSONArray jsonArray = jobRoot.getJSONArray("pois");
                for (int i = 0; i < jsonArray.length(); i++) {
                    List<SubPoiItem> subPoiItems = new ArrayList<>();
                    String poitrs = jsonArray.get(i).toString();
                    JSONObject job = new JSONObject(poitrs);
                    String name = job.get("name").toString();
                    String address = job.get("address").toString();
                    String province = job.get("province").toString();
                    String poiCity = job.get("city").toString();
                    String district = job.get("district").toString();
                    String poiId = job.get("nid").toString();
                    String phone = job.get("phone").toString();
                    String direction = job.get("direct").toString();

                    String typeDes;
                    // JSONObject.get throws JSONException when a key is absent, so a missing
                    // standbyTypeName falls back to typeName.
                    try {
                        typeDes = job.get("standbyTypeName").toString();
                    } catch (Exception e) {
                        typeDes = job.get("typeName").toString();
                    }
                    String typeCode = job.get("typeCode").toString();
                    String latlon = job.get("location").toString();
                    String naviLatlon = job.get("naviLocation").toString();
                    double distance = job.getDouble("distance");

                    // Locations arrive longitude first; index 1 is passed to LatLonPoint first and
                    // index 0 second. A missing comma throws ArrayIndexOutOfBoundsException, and
                    // the outer handler catches it.
                    String[] latlonarr = latlon.split(",");
                    String[] naviLatlonarr = naviLatlon.split(",");

                    PoiItem poiItem = new PoiItem();
                    poiItem.title = name;
                    // When the province and city names are equal, the name appears only once, so a
                    // province and city both named "Beijing" give "Beijing" + district + address.
                    if (province.equals(poiCity)) {
                        poiItem.snippet = poiCity + district + address;
                    } else {
                        poiItem.snippet = province + poiCity + district + address;
                    }
                    poiItem.typeDes = typeDes;
                    poiItem.typeCode = typeCode;
                    poiItem.tel = phone;
                    // The distance is truncated, not rounded, so 123.9 becomes 123.
                    poiItem.distance = (int) distance;
                    poiItem.provinceName = province;
                    poiItem.district = district;
                    poiItem.cityName = poiCity;
                    // cityCode, adName and adCode come from currentDistrict, not from the POI's
                    // own city field.
                    poiItem.cityCode = cityCitycode;
                    poiItem.location = new LatLonPoint(Double.parseDouble(latlonarr[1]), Double.parseDouble(latlonarr[0]));
                    poiItem.naviLocation = new LatLonPoint(Double.parseDouble(naviLatlonarr[1]), Double.parseDouble(naviLatlonarr[0]));
                    poiItem.poiId = poiId;
                    poiItem.adName = cityName;
                    poiItem.adCode = cityAdcode;
                    poiItem.direction = direction;

                    String childrenStr = null;
                    try {
                        childrenStr = job.get("children").toString();
                    } catch (Exception e) {
                        // "children" is optional
                    }
                    JSONObject children = null;
                    // A JSON null turns into the string "null", so both that string and a missing
                    // key mean there are no children.
                    if (!"null".equals(childrenStr) && !TextUtils.isEmpty(childrenStr)) {
                        children = job.getJSONObject("children");
                    }
                    if (children != null) {
                        Iterator<String> keys = children.keys();
                        while (keys.hasNext()) {
                            JSONArray jsonArray1 = null;
                            try {
                                // Each key of children should map to an array; a key whose value
                                // is not an array throws and is skipped.
                                jsonArray1 = children.getJSONArray(keys.next().toString());
                                if (jsonArray1 == null) {
                                    continue;
                                }
                            } catch (JSONException e) {
                                continue;
                            }

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                try {
                                    String subsubstr = jsonArray1.get(j).toString();
                                    JSONObject subsub = new JSONObject(subsubstr);
                                    String subsubname = subsub.get("name").toString();
                                    String subsubaddress = subsub.get("address").toString();
                                    String subsuburi = subsub.get("nid").toString();
                                    String subsubTypeDes;
                                    try {
                                        subsubTypeDes = subsub.get("standbyTypeName").toString();
                                    } catch (Exception e) {
                                        subsubTypeDes = subsub.get("typeName").toString();
                                    }
                                    // A JSON null type name becomes an empty string.
                                    if (subsubTypeDes.equals("null")) {
                                        subsubTypeDes = "";
                                    }
                                    String subsublatlon = subsub.get("location").toString();
                                    String[] subsublatlonarr = subsublatlon.split(",");
                                    SubPoiItem curSubPoiitem = new SubPoiItem();
                                    curSubPoiitem.setPoiId(subsuburi);
                                    curSubPoiitem.setSubTypeDes(subsubTypeDes);
                                    curSubPoiitem.setTitle(subsubname);
                                    // Every occurrence of the parent name is removed, so "Park
                                    // East Gate" under the parent "Park" becomes " East Gate".
                                    curSubPoiitem.setSubName(subsubname.replace(name, ""));
                                    // A bad child location throws NumberFormatException or
                                    // ArrayIndexOutOfBoundsException, which the inner catch does
                                    // not handle, so the outer handler discards the whole
                                    // response.
                                    curSubPoiitem.setLatLonPoint(new LatLonPoint(Double.parseDouble(subsublatlonarr[1]), Double.parseDouble(subsublatlonarr[0])));
                                    curSubPoiitem.setSnippet(subsubaddress);
                                    subPoiItems.add(curSubPoiitem);
                                } catch (JSONException e) {
                                    // a malformed entry ends this group of children
                                    break;
                                }
                            }
                        }
                    }
                    // Sub-POIs are attached only when the query asks for them and at least one was
                    // parsed.
                    if (query.isSubPois && subPoiItems.size() > 0) {
                        poiItem.subPois = subPoiItems;
                    }
                    poiItems.add(poiItem);
                }
                SuggestionCity suggestionCity = new SuggestionCity();
                suggestionCity.mCityName = cityName;
                suggestionCity.mSuggestionNum = 1;
                suggestionCity.mCityCode = cityCitycode;
                suggestionCity.mAdCode = cityAdcode;
                suggestionCities.add(suggestionCity);
                // This is ceiling division: a total of 45 with a page size of 20 gives 3 pages, a
                // total of 40 gives 2, and a total of 0 gives 0.
                if(total % mPageSize ==0){
                    mTotalPage = total / mPageSize;
                }else {
                    mTotalPage = (total / mPageSize)+1;
                }
               poiResult = new PoiResult();
               poiResult.pois = poiItems;
               poiResult.suggestionCitys = suggestionCities;
               poiResult.query = query;
               poiResult.bound = bound;
               poiResult.pageCount = mTotalPage;
               // The page count is also stored statically on PoiSearch so it outlives this task.
               PoiSearch.setTotalPage(mTotalPage);
               mStatu = 0;
            }else if(code == 5){

                poiResult = new PoiResult();
                poiResult.pois = null;
                poiResult.suggestionCitys = null;
                poiResult.query = query;
                poiResult.bound = bound;
                poiResult.pageCount = 0;
            }else {
                poiResult = new PoiResult();
                poiResult.pois = null;
                poiResult.suggestionCitys = null;
                poiResult.query = query;
                poiResult.bound = bound;
                poiResult.pageCount = 0;
                mStatu = 21;
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            poiResult = new PoiResult();
            poiResult.pois = null;
            poiResult.suggestionCitys = null;
            poiResult.query = query;
            poiResult.bound = bound;
            poiResult.pageCount = 0;
            mStatu = 21;
        }
        return mStatu;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);
        onPoiSearchListener.onPoiSearched(poiResult,i);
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

    protected void setBound(PoiSearch.SearchBound searchBound) {
        this.bound = searchBound;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    protected void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    protected int getPageNum() {
        return mPageNum;
    }

    protected void setPageNum(int mPageNum) {
        // Zero-based; doInBackground sends it as page_num plus one.
        this.mPageNum = mPageNum;
    }

    protected int getTotalPage() {
        return mTotalPage;
    }

    protected void setTotalPage(int mTotalPage) {
        // doInBackground overwrites this value whenever the response status is 1.
        this.mTotalPage = mTotalPage;
    }
}
