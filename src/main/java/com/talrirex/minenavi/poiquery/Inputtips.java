/*
 * Turns a keyword query into a list of Tip suggestions and delivers them to an InputtipsListener.
 * requestInputtipsAsyn checks the listener, query, keyword and location. When
 * Tools.isNetworkActive() is true it hands the query to InputtipsAsyncTask; otherwise it builds a
 * PoiSearchRequest and runs it on the PoiSearch created by the constructor, whose callback
 * converts each returned PoiItem into a Tip. A listener must be set, and a query given through the
 * constructor or setQuery, before each request; finalize drops every field reference.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final String TAG = "[Inputtips]";
    private Context mContext;
    private PoiSearch mPoiSearch;
    /**
     * Built fresh from mBuilder for each offline request; the online path never touches this field
     * or mBuilder.
     */
    private PoiSearchRequest mSearchRequest;
    private PoiSearchRequest.Builder mBuilder;
    /**
     * Stays null after the one-argument constructor until setQuery is called, and
     * requestInputtipsAsyn then reports code 8.
     */
    private InputtipsQuery mQuery;

    public interface InputtipsListener {
        /**
         * 搜索提示输出回调方法。
         *
         * @param list      搜索结果列表。如果查询无结果，返回null。
         * @param errorCode 错误码。
         */
        public void onGetInputtips(List<Tip> list, int errorCode);
    }

    private InputtipsListener mInputtipsListener;
    /**
     * Replaced with a new list on every offline callback that has results, and handed to the
     * listener as is.
     */
    private List<Tip> tips;

    public Inputtips(Context context) {
        Logger.d(TAG, this + "[Inputtips] constructor");
        mContext = context;
        mPoiSearch = new PoiSearch(mContext);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A null result and a null or empty POI list both reach the listener as a null
                // list, with the search's own rCode passed through unchanged.
                if (result == null) {
                    // error
                    mInputtipsListener.onGetInputtips(null, rCode);
                    return ;
                }

                ArrayList<PoiItem> poiItemList = result.getPois();
                if (poiItemList == null || poiItemList.size() <= 0) {
                    mInputtipsListener.onGetInputtips(null, rCode);
                    return ;
                }

                // PoiItem fields map as adCode to adcode, snippet to address, title to name, poiId
                // to poiID and location to point; district and typeCode copy across by name.
                tips = new ArrayList<Tip>();
                for (PoiItem p : poiItemList) {
                    Tip t = new Tip();
                    t.adcode = p.adCode;
                    t.address = p.snippet;
                    t.district = p.district;
                    t.name = p.title;
                    t.poiID = p.poiId;
                    t.point = p.location;
                    t.typeCode = p.typeCode;
                    tips.add(t);
                }
                // The listener is read from the field when the result arrives, so a listener set
                // after the request started still receives it.
                mInputtipsListener.onGetInputtips(tips, rCode);
            }
        });
    }

    public Inputtips(Context context, InputtipsQuery query) {
        Logger.d(TAG, this + "[Inputtips] constructor");
        mContext = context;
        mQuery = query;
        mPoiSearch = new PoiSearch(mContext);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (result == null) {
                    // error
                    mInputtipsListener.onGetInputtips(null, rCode);
                    return ;
                }

                ArrayList<PoiItem> poiItemList = result.getPois();
                if (poiItemList == null || poiItemList.size() <= 0) {
                    mInputtipsListener.onGetInputtips(null, rCode);
                    return ;
                }

                tips = new ArrayList<Tip>();
                for (PoiItem p : poiItemList) {
                    Tip t = new Tip();
                    t.adcode = p.adCode;
                    t.address = p.snippet;
                    t.district = p.district;
                    t.name = p.title;
                    t.poiID = p.poiId;
                    t.point = p.location;
                    t.typeCode = p.typeCode;
                    tips.add(t);
                }
                mInputtipsListener.onGetInputtips(tips, rCode);
            }
        });
    }


    /**
     * 返回搜索提示查询条件。
     *
     * @return 提示查询条件。
     */
    public InputtipsQuery getQuery() {
        return mQuery;
    }

    /**
     * 设置搜索提示查询条件。
     *
     * @param query 查询条件。
     */
    public void setQuery(InputtipsQuery query) {
        this.mQuery = query;
    }

    /**
     * 设置提示查询回调接口。
     *
     * @param listener 查询回调接口。
     */
    public void setInputtipsListener(InputtipsListener listener) {
        this.mInputtipsListener = listener;
    }

    public void requestInputtipsAsyn() {

        if(mInputtipsListener == null) {
            Logger.e(TAG,"[requestInputtipsAsyn] InputtipsListener is null.");
            return ;
        }

        if(mQuery == null) {
            Logger.e(TAG,"[requestInputtipsAsyn] InputtipsQuery is null.");
            mInputtipsListener.onGetInputtips(null, 8);
            return ;
        }

        // The checks run in order: a missing query reports 8, then an empty keyword reports 4,
        // then a null location reports 5, and only the first failing check is reported.
        if(TextUtils.isEmpty(mQuery.getKeyword())) {
            mInputtipsListener.onGetInputtips(null, 4);
            return ;
        }

        if(mQuery.getLocation() == null) {
            mInputtipsListener.onGetInputtips(null, 5);
            return ;
        }

        if(Tools.isNetworkActive()) {
            InputtipsAsyncTask inputtipsAsyncTask = new InputtipsAsyncTask();
            // The online task captures the listener at this point, unlike the offline callback,
            // which reads the field later.
            inputtipsAsyncTask.setInputtipsListener(mInputtipsListener);
            inputtipsAsyncTask.execute(mQuery);
        } else {
            mBuilder = new PoiSearchRequest.Builder();
            mBuilder.setKeyword(mQuery.getKeyword());
            mBuilder.setCenter(Tools.latLonPointToPoint(mQuery.getLocation()));
            // The city string is looked up as an admin code in WorldManager. The builder gets a
            // city name only when the lookup is not -1 and the resulting WmrObject has both a
            // position and a Chinese name; any failed step leaves the offline search without a
            // city restriction.
            if(mQuery.getCityLimit()) {
                if(!TextUtils.isEmpty(mQuery.getCity())) {
                    WorldManager wm = WorldManager.getInstance();
                    int adminCode = wm.getIdByAdminCodeStr(mQuery.getCity());
                    if(adminCode != -1) {
                        WmrObject wmrObject = new WmrObject(adminCode);
                        if(wmrObject.pos != null) {
                            if(wmrObject.chsName != null) {
                                mBuilder.setCity(wmrObject.chsName);
                            }
                        }
                    }
                }
            }

            mSearchRequest = mBuilder.build();

            // One PoiSearch is shared by all offline requests from this object, so cancelSearch is
            // called on it before the new request starts.
            mPoiSearch.cancelSearch();
            mPoiSearch.startSearch(mSearchRequest);
        }
    }

    private void cleanUp() {
        Logger.e(TAG, this + "[Inputtips] cleanup");
        if(mContext != null) mContext = null;
        if(mPoiSearch != null) mPoiSearch = null;
        if(mSearchRequest != null) mSearchRequest = null;
        if(mBuilder != null) mBuilder = null;
        if(mQuery != null) mQuery = null;
        if(mInputtipsListener != null) mInputtipsListener = null;
        if(tips != null) tips = null;
    }

    @Override
    protected void finalize() {
        Logger.d(TAG, "finalize");
        cleanUp();
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
