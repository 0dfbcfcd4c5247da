/*
 * Performs one reverse-geocoding lookup on a background thread. It puts the point from a
 * RegeocodeQuery into a request URL, fetches the reply through OkHttp3Utils, and parses the
 * reply's first data entry into a RegeocodeAddress holding administrative names and codes, nearby
 * POIs with completed addresses, and nearby roads. doInBackground stores the RegeocodeResult in a
 * field and returns 0 on success, 2 for an empty reply and 21 for a non-200 status or a parse
 * failure. onPostExecute then gives both to the listener, which must be set before the task runs.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegeocodeAsyncTask extends AsyncTask<RegeocodeQuery, Void, Integer> {

    /**
     * Called from onPostExecute without a null check, so it must be set before execution.
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener;
    /**
     * Assigned only after a 200 reply parses fully; otherwise it keeps its prior value, null
     * unless the setter was used, and that is what the listener receives.
     */
    private RegeocodeResult regeocodeResult;

    @Override
    protected Integer doInBackground(RegeocodeQuery... regeocodeQueries) {
        int err = 0;
        // Only the first query is used; any further arguments are ignored.
        RegeocodeQuery regeocodeQuery = regeocodeQueries[0];
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(BaseUrl.InverseUrl);

        // Longitude comes before latitude, joined by %2C, the URL-encoded comma, so latitude 39.9
        // and longitude 116.4 give lonlats=116.4%2C39.9. The parsing below requires both a pois
        // and a roads array in the reply.
        urlBuilder.append("?lonlats=");
        urlBuilder.append(regeocodeQuery.getPoint().getLongitude());
        urlBuilder.append("%2C");
        urlBuilder.append(regeocodeQuery.getPoint().getLatitude());
        urlBuilder.append("&poi=true&road=true");
        urlBuilder.append("&ak=11");

        // Coordinate parameters follow the SDK-wide CoordType: GCJ02 or no setting selects the
        // first pair and any other type selects the second, with input and output always using the
        // same system.
        boolean useChangeCoord = true;
        CoordType coordType = SDKInitializer.getCoordType();
        if (coordType != null && coordType != CoordType.GCJ02) {
            useChangeCoord = false;
        }

        if (useChangeCoord) {
            urlBuilder.append("&inGb=g02&outGb=g02");
        } else {
            urlBuilder.append("&inGb=g84&outGb=g84");
        }

        // A null or empty reply gives code 2 and no result.
        String okHttpString = OkHttp3Utils.getOkHttpString(urlBuilder.toString());
        if (!TextUtils.isEmpty(okHttpString)) {
            try {
                JSONObject jsonObject = new JSONObject(okHttpString);
                // Any status other than 200 gives code 21 without a result.
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");

                    // Only the first entry of data is parsed; an empty array throws JSONException
                    // and ends as code 21.
                    JSONObject dataJsonObject = new JSONObject(data.get(0).toString());

                    //ad 区的信息
                    JSONObject ad = dataJsonObject.getJSONObject("ad");
                    String adCode = ad.get("adcode").toString();
                    String cityCode = ad.get("ctcode").toString();
                    String nation = ad.get("nation").toString();
                    String province = ad.get("prov").toString();
                    String city = ad.get("city").toString();
                    String dist = ad.get("dist").toString();
                    // adName is the plain concatenation of province, city and district, with no
                    // separators.
                    String adName = province + city + dist;

                    ArrayList<PoiItem> poiItems = new ArrayList<>();
                    JSONArray pois = dataJsonObject.getJSONArray("pois");
                    for (int j = 0; j < pois.length(); j++) {
                        String o = pois.get(j).toString();
                        JSONObject j1 = new JSONObject(o);
                        String poiId = j1.get("pid").toString();
                        String title = j1.get("nm").toString();
                        String typeDes = j1.get("tp").toString();
                        String direction = j1.get("dir").toString();
                        double distance = j1.getDouble("dis");
                        String address = j1.get("addr").toString();
                        //地址缺少的省、市、区前缀补上
                        if (!TextUtils.isEmpty(province)) {
                            // Adds missing administrative prefixes using substring tests. With
                            // province "P", city "C" and district "D": "C D Rd 5" has the city but
                            // not the province and becomes "PC D Rd 5"; "D Rd 5" has only the
                            // district and becomes "PCD Rd 5"; "Rd 5" has none and becomes "PCDRd
                            // 5"; an address containing the province is left alone.
                            if (address.contains(province)
                                    || address.contains(city)
                                    || address.contains(dist)) {
                                if (address.contains(province)
                                        || address.contains(city)) {
                                    if (!address.contains(province)) {
                                        address = province + address;
                                    }
                                } else {
                                    address = province + city + address;
                                }
                            } else {
                                address = province + city + dist + address;
                            }
                        } else {
                            // With an empty province only the city is checked: an address
                            // containing the city is kept as is, one with only the district gets
                            // the city prepended, and one with neither gets city plus district
                            // prepended.
                            if (address.contains(city)
                                    || address.contains(dist)) {
                                if (!address.contains(city)) {
                                    address = city + address;
                                }
                            } else {
                                address = city + dist + address;
                            }
                        }

                        String lonLat = j1.get("lonlat").toString();
                        // lonlat is longitude first and is swapped into LatLonPoint's
                        // latitude-first order; a value without a comma throws and the reply ends
                        // as code 21.
                        String[] lonLatParts = lonLat.split(",");
                        PoiItem poiItem = new PoiItem();
                        poiItem.title = title;
                        poiItem.snippet = address;
                        poiItem.typeDes = typeDes;
                        poiItem.distance = (int) distance;
                        poiItem.provinceName = province;
                        poiItem.district = dist;

                        poiItem.cityName = city;
                        //设置poi 所在城市的code
                        poiItem.cityCode = cityCode;
                        poiItem.location = new LatLonPoint(Double.parseDouble(lonLatParts[1]), Double.parseDouble(lonLatParts[0]));
                        // The reply gives one coordinate per POI, so the navigation point equals
                        // the display point.
                        poiItem.naviLocation = new LatLonPoint(Double.parseDouble(lonLatParts[1]), Double.parseDouble(lonLatParts[0]));
                        poiItem.poiId = poiId;
                        // Every POI shares adName, adCode and cityCode from the single ad block
                        // rather than carrying its own.
                        poiItem.adName = adName;
                        poiItem.adCode = adCode;
                        poiItem.direction = direction;

                        poiItems.add(poiItem);
                    }

                    List<RegeocodeRoad> roads = new ArrayList<>();
                    // Roads use the same longitude-first split, read from rlonlat; a missing roads
                    // array fails the whole reply even when the POIs parsed.
                    JSONArray roadsJsonArray = dataJsonObject.getJSONArray("roads");
                    for (int j = 0; j < roadsJsonArray.length(); j++) {
                        String o = roadsJsonArray.get(j).toString();
                        JSONObject j1 = new JSONObject(o);
                        String name = j1.get("rnm").toString();
                        String direction = j1.get("dir").toString();
                        double distance = j1.getDouble("dis");

                        String lonLat = j1.get("rlonlat").toString();
                        String[] lonLatParts = lonLat.split(",");

                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(lonLatParts[1]), Double.parseDouble(lonLatParts[0]));

                        RegeocodeRoad regeocodeRoad = new RegeocodeRoad();
                        regeocodeRoad.direction = direction;
                        // Cast to int before being stored in a float field, so 12.7 is stored as
                        // 12.0.
                        regeocodeRoad.distance = (int) distance;
                        regeocodeRoad.name = name;
                        regeocodeRoad.location = latLonPoint;

                        roads.add(regeocodeRoad);
                    }

                    RegeocodeAddress regeocodeAddress = new RegeocodeAddress();
                    regeocodeAddress.pois = poiItems;
                    regeocodeAddress.roads = roads;
                    regeocodeAddress.country = nation;
                    regeocodeAddress.countryCode = "100000";
                    //省份
                    regeocodeAddress.province = province;
                    regeocodeAddress.city = city;
                    regeocodeAddress.cityCode = cityCode;
                    regeocodeAddress.district = dist;
                    regeocodeAddress.adCode = adCode;
                    // Taken from the completed snippet of the first POI returned, if any.
                    if (!poiItems.isEmpty()) {
                        regeocodeAddress.formatAddress = poiItems.get(0).snippet;
                    }
                    regeocodeResult = new RegeocodeResult(regeocodeQuery, regeocodeAddress);
                } else {
                    err = 21;
                }
            } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // Missing keys, unparseable numbers and coordinates without a comma give code 21
                // and leave regeocodeResult unassigned.
                err = 21;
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
        // Runs on the main thread and passes the stored result with the returned code.
        onGeocodeSearchListener.onRegeocodeSearched(regeocodeResult, integer);
    }

    public GeocodeSearch.OnGeocodeSearchListener getOnGeocodeSearchListener() {
        return onGeocodeSearchListener;
    }

    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    public RegeocodeResult getRegeocodeResult() {
        return regeocodeResult;
    }

    /**
     * A successful reply replaces a value set here; after a failed reply, the listener receives
     * this value instead.
     */
    public void setRegeocodeResult(RegeocodeResult regeocodeResult) {
        this.regeocodeResult = regeocodeResult;
    }
}
