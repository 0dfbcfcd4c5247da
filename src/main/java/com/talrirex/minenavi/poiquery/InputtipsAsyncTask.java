/*
 * Runs the online suggestion search on a background thread. doInBackground turns the first
 * InputtipsQuery into request parameters, fetches search/suggest under BaseUrl.SearchUrl through
 * OkHttp3Utils, parses the pois array into Tip objects and returns an error code, which is 0 on
 * success. onPostExecute then hands the list and that code to the listener, so
 * setInputtipsListener must be called before execute.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InputtipsAsyncTask extends AsyncTask<InputtipsQuery,Void,Integer> {
    private Inputtips.InputtipsListener inputtipsListener;
    private List<Tip> tips;

    @Override
    protected Integer doInBackground(InputtipsQuery... inputtipsQueries) {
        InputtipsQuery inputtipsQuery = inputtipsQueries[0];
        Map<String,Object> map = new HashMap<>();
        map.put("keywords",inputtipsQuery.getKeyword());
        // The city parameter is sent only when city limiting is on and a city is given; in every
        // other case the search is flagged as nationwide instead.
        if(inputtipsQuery.getCityLimit() && !TextUtils.isEmpty(inputtipsQuery.getCity())) {
            //按城市搜索
            map.put("city",inputtipsQuery.getCity());
        } else {
            //全国搜索
            map.put("is_country_search", true);
        }
        // The location goes out longitude first, so longitude 116.4 and latitude 39.9 become
        // "116.4,39.9".
        map.put("curr_location",inputtipsQuery.getLocation().getLongitude() + "," + inputtipsQuery.getLocation().getLatitude());
        //每页数量
        map.put("page_size",10);
        map.put("relation_deep",1);

        int errorCode = 0;
        String data = OkHttp3Utils.getOkHttpString(BaseUrl.SearchUrl + "search/suggest", map);
        // A null or empty response and a statusCode of 5 both yield code 2, while any other status
        // other than 1, or a JSON, number or index error while parsing, yields 21. The tips list
        // is created only when statusCode is 1, so it stays null otherwise, and a parse failure
        // partway through keeps the entries added before it.
        if(!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int statusCode = jsonObject.getInt("statusCode");
                if(statusCode == 1) {
                    tips = new ArrayList<>();
                    JSONArray array = jsonObject.getJSONArray("pois");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = new JSONObject(array.get(i).toString());
                        String name = jsonObject1.get("name").toString();
                        String address = jsonObject1.get("address").toString();
                        String province = jsonObject1.get("province").toString();
                        String city = jsonObject1.get("city").toString();
                        String district = jsonObject1.get("district").toString();
                        String nid = jsonObject1.get("nid").toString();
                        String typeName;
                        // org.json's get throws when the key is absent, so a missing
                        // standbyTypeName falls back to the type field.
                        try{
                            typeName = jsonObject1.get("standbyTypeName").toString();
                        }catch(Exception e){
                            typeName = jsonObject1.get("type").toString();
                        }

                        String showLocation = jsonObject1.get("showLocation").toString();
                        // showLocation is "longitude,latitude", so split[1] goes first into
                        // LatLonPoint, the reverse of the order used for curr_location.
                        String[] split = showLocation.split(",");
                        Tip tip = new Tip();
                        WorldManager instance = WorldManager.getInstance();
                        int pedIdByPosition = instance.getPedIdByPosition(
                                Tools.latLonPointToPoint(new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]))));
                        // A result of -1 means no id was found for the position, and the adcode is
                        // then left unset.
                        if (pedIdByPosition != -1) {
                            int adminCodeByWmrId = instance.getAdminCodeByWmrId(pedIdByPosition);
                            tip.adcode = "" + adminCodeByWmrId;
                        }
                        // The province is prefixed only when it differs from the city, so a place
                        // whose province and city share a name does not repeat it in the address.
                        if(!province.equals(city)) {
                            tip.address = province + city + district + address;
                        } else {
                            tip.address = city + district + address;
                        }
                        tip.district = district;
                        tip.name = name;
                        tip.poiID = nid;
                        tip.point = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                        tip.typeCode = typeName;

                        tips.add(tip);
                    }
                } else if(statusCode == 5) {
                    errorCode = 2;
                } else {
                    errorCode = 21;
                }
            } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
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
        inputtipsListener.onGetInputtips(tips, errorCode);
    }

    protected Inputtips.InputtipsListener getInputtipsListener() {
        return inputtipsListener;
    }

    protected void setInputtipsListener(Inputtips.InputtipsListener inputtipsListener) {
        this.inputtipsListener = inputtipsListener;
    }
}
