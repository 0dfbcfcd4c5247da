/*
 * Runs point-of-interest searches either through network async tasks or through a native search
 * engine reached by a handle from nativeCreate, and reports results to one OnPoiSearchListener as
 * a PoiResult plus an integer code. searchPOIAsyn picks the path from the SearchBound: no bound
 * means keyword search near Query.location, a circle means category search around a center, and
 * any other shape is a polygon searched only online. Offline searches build a PoiSearchRequest and
 * call nativeSearch; native events arrive through the Listener registered with nativeSetCallback,
 * mInnerListener fans them out to the registered Listeners, and ResEvent turns a pageLoaded event
 * into a PoiResult read from mPoiSearchResult. Paging state lives in mPageNum, mPageSize and the
 * static mTotalPage, so a listener and a query must be set before searching or paging.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.List;

/**
 * POI查询
 * 
 */
public class PoiSearch {

	private static final String TAG = "[PoiSearch]";
	/**
	 * Native search object from nativeCreate; 0 means none exists, because creation failed or
	 * cleanUp has run, and each method that passes it to native code checks for 0 first.
	 */
	private long mHandle = 0;
	private Context mContext;
	/**
	 * Wrapper of the latest native result, set by updateResult and read when a pageLoaded event
	 * arrives; set to null before each new native search so the previous search's result is not
	 * kept while the new one runs.
	 */
	private PoiSearchResult mPoiSearchResult = null;
	/**
	 * Listeners that mInnerListener forwards native events to; the constructors register resEvent
	 * here.
	 */
	private ArrayList<Listener> mOutListener;
	private Query mQuery;
	private SearchBound mBound;
	private PoiSearchRequest mSearchRequest = null;
	private ResEvent resEvent;
	/**
	 * Rebuilt on each pageLoaded event and handed to the PoiResult, so the caller receives this
	 * same list object.
	 */
	private ArrayList<PoiItem> poiItems;
	private int mPageSize = 10;// 每页条数
	/**
	 * Zero-based; the native request receives mPageNum+1, so page 0 is requested as page 1.
	 */
	private int mPageNum = 0;// 当前第几页
	/**
	 * Static, so it is shared by every PoiSearch instance: the last page count computed by any
	 * instance, or set through setTotalPage, decides where loadNextPage stops, and cleanUp of any
	 * instance resets it to 0.
	 */
	private static int mTotalPage;// 总页数

	public Query getQuery() {
		return mQuery;
	}

	/**
	 * Also adopts the query's page number and size, replacing the current paging position; a null
	 * query throws NullPointerException here.
	 */
	public void setQuery(Query mQuery) {
		this.mQuery = mQuery;
		this.mPageNum = mQuery.pageNum;
		this.mPageSize = mQuery.pageSize;
	}

	/**
	 * Receiver of all results and error codes; searchPOIAsyn only logs and returns when it is
	 * null, and ResEvent drops events in that case.
	 */
	private OnPoiSearchListener mOnPoiSearchListener;

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.mOnPoiSearchListener = listener;
	}

	public void setBound(SearchBound bound) {
		this.mBound = bound;
	}

	public SearchBound getBound() {
		return this.mBound;
	}
	
	/**
	 * Kept after an offline search so the pageLoaded handling can read the page size from it; only
	 * searchPOIAsyn's offline branches assign it.
	 */
	private PoiSearchRequest.Builder mBuilder;
	
	/**
	 * Validates in a fixed order and reports the first failure through the listener with a null
	 * result: 8 for no query, then per branch 4 for a missing keyword or category and 5 for a
	 * missing location or center. With network, the branch's async task gets the current page
	 * number, page size, listener and query; without it the native engine is used, and a zero
	 * handle only logs.
	 */
	public void searchPOIAsyn() {
		if(mOnPoiSearchListener==null){
			Logger.e(TAG, "[searchPOIAsyn] OnPoiSearchListener is null.");
			return ;
		}
		if(mQuery==null){
			Logger.d(TAG, "[searchPOIAsyn] Query is null.");
			mOnPoiSearchListener.onPoiSearched(null, 8);
			return ;
		}
		if(mBound==null){
			// Keyword search needs a non-empty keyword; the category is not checked on this
			// branch.
			if(TextUtils.isEmpty(mQuery.query)){
				mOnPoiSearchListener.onPoiSearched(null, 4);
				return;
			}
			if(mQuery.location==null){
				mOnPoiSearchListener.onPoiSearched(null, 5);
				return;
			}
			// Network takes priority: the native engine is used only when the network is inactive.
			if (Tools.isNetworkActive()) {
				CityAsyncTask cityAsyncTask = new CityAsyncTask();
				cityAsyncTask.setPageNum(mPageNum);
				cityAsyncTask.setPageSize(mPageSize);
				cityAsyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
				cityAsyncTask.execute(mQuery);
				return;
			}
			if (this.mHandle != 0) {
				Logger.d(TAG, "[searchPOIAsyn] start");
				// Stops any search still running on this handle before the new one starts.
				cancelSearch();
				mBuilder = new PoiSearchRequest.Builder();
				
				String keyword = mQuery.query;
				//补偿城市查询的逻辑
				String lastWord = "市";
				// Removes one trailing 市, e.g. 北京市 is sent as 北京; a keyword that is just 市 becomes
				// empty.
				if(keyword.endsWith(lastWord)){
					keyword = keyword.substring(0,keyword.length()-lastWord.length());
				}
				mBuilder.setKeyword(keyword);
				mBuilder.setCenter(Tools.latLonPointToPoint(mQuery.location));
				mBuilder.setCurrentPage(mPageNum+1);
				mBuilder.setPageSize(mPageSize);
				// The city limit is applied only when the admin code resolves to a map id other
				// than -1 and that WmrObject has both a position and a Chinese name; otherwise the
				// search runs with no city set.
				if (mQuery.cityLimit && !TextUtils.isEmpty(mQuery.city)) {
					WorldManager wm = WorldManager.getInstance();
					int mapId = wm.getIdByAdminCodeStr(mQuery.city);
					if(mapId != -1) {
						WmrObject provinceWmr = new WmrObject(mapId);
						if(provinceWmr.pos != null && provinceWmr.chsName != null) {
							mBuilder.setCity(provinceWmr.chsName);
						}
					}
					
				}
				mPoiSearchResult = null;
				mSearchRequest = mBuilder.build();
				nativeSearch(mHandle, mSearchRequest.getHandle());
			} else {
				Logger.e(TAG, "[searchPOIAsyn] Handle is null");
			}
			return;
		}
		// Reference comparison matches because the constructors here set shape only from the two
		// constants; every other shape falls through to the polygon path.
		if(mBound.shape == SearchBound.BOUND_SHAPE){
			// The around search needs a category; the keyword is optional and appended only when
			// present.
			if(TextUtils.isEmpty(mQuery.ctgr)){
				mOnPoiSearchListener.onPoiSearched(null, 4);
				return;
			}
			if(mBound.center==null){
				mOnPoiSearchListener.onPoiSearched(null, 5);
				return;
			}
			if (Tools.isNetworkActive()) {
				AroundAsyncTask aroundAsyncTask = new AroundAsyncTask();
				aroundAsyncTask.setBound(mBound);
				aroundAsyncTask.setPageNum(mPageNum);
				aroundAsyncTask.setPageSize(mPageSize);
				aroundAsyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
				aroundAsyncTask.execute(mQuery);
				return;
			}
			if (this.mHandle != 0) {
				Logger.d(TAG, "[searchPOIAsyn] start");
				cancelSearch();
				mBuilder = new PoiSearchRequest.Builder();
				StringBuilder keywords = new StringBuilder();
				// Builds type:categories[:keyword] with the | separators turned into ;, e.g.
				// category 餐饮|酒店 with keyword 粥 gives type:餐饮;酒店:粥.
				keywords.append("type:").append(mQuery.ctgr.replaceAll("\\|", ";"));
				String query = mQuery.query;
				if (!TextUtils.isEmpty(query)) {
					keywords.append(":").append(query);
				}
				mBuilder.setKeyword(keywords.toString());
				// The radius is passed in meters as given, with no range check here.
				mBuilder.setRange(mBound.radiusInMeters);
				Point center = Tools.latLonPointToPoint(mBound.center);
				mBuilder.setCenter(center);
				mBuilder.setCurrentPage(mPageNum+1);
				mBuilder.setPageSize(mPageSize);
				// Same city lookup as the keyword branch, with the same fallback to no city.
				if (mQuery.cityLimit && !TextUtils.isEmpty(mQuery.city)) {
					WorldManager wm = WorldManager.getInstance();
					int mapId = wm.getIdByAdminCodeStr(mQuery.city);
					if(mapId != -1) {
						WmrObject provinceWmr = new WmrObject(mapId);
						if(provinceWmr.pos != null && provinceWmr.chsName != null) {
							mBuilder.setCity(provinceWmr.chsName);
						}
					}
					
				}
				mPoiSearchResult = null;
				mSearchRequest = mBuilder.build();
				nativeSearch(mHandle, mSearchRequest.getHandle());
			} else {
				Logger.e(TAG, "[searchPOIAsyn] Handle is null");
			}
			return;
		}
		// Polygon searches have no native path, so without network they fail with 11 before the
		// category or point list is checked.
		if (!Tools.isNetworkActive()) {
			mOnPoiSearchListener.onPoiSearched(null, 11);
			return ;
		}
		if(TextUtils.isEmpty(mQuery.ctgr)){
			mOnPoiSearchListener.onPoiSearched(null, 4);
			return;
		}
		// A null point list reports 6; an empty list passes this check.
		if(mBound.list==null){
			mOnPoiSearchListener.onPoiSearched(null, 6);
			return;
		}
		PolygonAsyncTask polygonAsyncTask = new PolygonAsyncTask();
		polygonAsyncTask.setBound(mBound);
		polygonAsyncTask.setPageNum(mPageNum);
		polygonAsyncTask.setPageSize(mPageSize);
		polygonAsyncTask.setOnPoiSearchListener(mOnPoiSearchListener);
		polygonAsyncTask.execute(mQuery);
	};

	/**
	 * Stepping past the last page keeps mPageNum at the last page and reports an empty PoiResult
	 * with code 2. The listener must already be set.
	 */
	public void loadNextPage() {
		mPageNum += 1;
		if (mPageNum < mTotalPage) {
			// Reruns the whole search with the new mPageNum, so the current query and bound are
			// used again.
			searchPOIAsyn();
		} else {
			mPageNum -= 1;
			PoiResult poiResult = new PoiResult();
			mOnPoiSearchListener.onPoiSearched(poiResult, 2);
		}
	}
	
	/**
	 * Stepping back from page 0 keeps mPageNum at 0 and reports an empty PoiResult with code 2.
	 */
	public void loadPreviousPage() {
		mPageNum -= 1;
		if (mPageNum > -1) {
			searchPOIAsyn();
		} else {
			mPageNum = 0;
			PoiResult poiResult = new PoiResult();
			mOnPoiSearchListener.onPoiSearched(poiResult, 2);
		}
	}
	
	/**
	 * Callback type handed to the native side; event is one of the Event constants and param
	 * carries its data, such as a PoiSearchErrorInfo for queryFailed.
	 */
	protected interface Listener {
		void onPoiSearch(int event, Object param);
	}

	/**
	 * Overwrites the page count shared by all instances, which loadNextPage compares against.
	 */
	protected static void setTotalPage(int pageNum){
		mTotalPage = pageNum;
	}

	/**
	 * Creates the native engine, registers mInnerListener with it only if creation succeeded, and
	 * subscribes resEvent so native events reach the OnPoiSearchListener; no query is set, so
	 * searchPOIAsyn reports 8 until setQuery is called.
	 */
	public PoiSearch(Context context) {
		Logger.d(TAG, this+"[init] PoiSearch constructor");
		mOutListener = new ArrayList<Listener>();
		mHandle = nativeCreate();
		if (mHandle != 0) {
			nativeSetCallback(mHandle, this, mInnerListener);
		}
		mContext = context;
		resEvent = new ResEvent();
		addListener(resEvent);
	}
	
	// 构造函数
	public PoiSearch(Context context, Query query) {
		Logger.d(TAG, this+"[init] PoiSearch constructor");
		mOutListener = new ArrayList<Listener>();
		mContext = context;
		this.mQuery = query;
		// The query must be non-null, since its page number and size are read immediately.
		this.mPageNum = query.pageNum;
		this.mPageSize = query.pageSize;
		// mInnerListener is a field initializer, so it already exists here when passed to
		// nativeSetCallback.
		mHandle = nativeCreate();
		if (mHandle != 0) {
			nativeSetCallback(mHandle, this, mInnerListener);
		}
		resEvent = new ResEvent();
		addListener(resEvent);
	}

	/**
	 * Dispatches over a copy of mOutListener so a listener may add or remove listeners during the
	 * callback without a ConcurrentModificationException.
	 */
	private Listener mInnerListener = new Listener() {
		public void onPoiSearch(int event, Object param) {
			for (Listener l : new ArrayList<Listener>(mOutListener)) {
				l.onPoiSearch(event, param);
			}
		}
	};

	/**
	 * Event codes passed to Listener.onPoiSearch; ResEvent acts on queryFailed and pageLoaded and
	 * only logs the others.
	 */
	protected class Event {
		public static final int queryStarted = 1;
		public static final int queryCancelled = 2;
		public static final int queryFinished = 3;
		public static final int queryFailed = 4;
		public static final int pageLoaded = 5;
	}

	/**
	 * Bindings to the native engine; the ones taking poiSearchHandle are called only with a
	 * non-zero mHandle.
	 */
	private native static long nativeCreate();

	private native static void nativeDestroy(long poiSearchHandle);

	private native static void nativeSearch(long poiSearchHandle,
			long searchRequestHandle);

	private native static void nativeLoadNextPage(long poiSearchHandle);

	private native static void nativeLoadNextEnroutePage(long poiSearchHandle);

	private native static boolean nativeHasNextPage(long poiSearchHandle);
	private native static void nativeSelect(long poiSearchHandle, int itemType,
			int itemIndex);

	private native static void nativeBack(long poiSearchHandle);
	
	private native static void nativeSetCallback(long poiSearchHandle,
			PoiSearch poiSearch, Listener callback);

	private native static void nativeCancel(long poiSearchHandle);

	private native static void nativeClearResult(long poiSearchHandle);

	private native static void nativeSetUrlHost(long poiSearchHandle,
			String urlHost, int urlSource);

	private native static String nativeGetUrlHost(long poiSearchHandle);

	private native static void nativeSetTopicUrl(long poiSearchHandle,
			String topicUrl);

	private native static String nativeGetTopicUrl(long poiSearchHandle);

	private native static TypeNode nativeGetTypeTree();

	private native static void nativeFilterQuery(long poiSearchHandle,
			String filters);

	private native static void nativeSetDataPreference(long poiSearchHandle,
			int preference);

	private native static int nativeGetDataPreference(long poiSearchHandle);

	private native static boolean nativeIsBackButtonAvailable(
			long poiSearchHandle);

	private native static void nativeSetCompensation(long poiSearchHandle,
			boolean enabled);

	private native static boolean nativeIsCompensationEnabled(
			long poiSearchHandle);
	
	private native static long nativeGetPoiSearchResultWithJson(String json);

    private native static void nativeSetAccountKey(long poiSearchHandle, String accountKey);
    
	private native static String nativeGetAccountKey(long poiSearchHandle);

	private native static String nativeGetTypeTreeString();
	
	/**
	 * Either a circle (center and radius) or a polygon (point list); the constructor used fixes
	 * shape, and shape decides which branch searchPOIAsyn takes.
	 */
	public static class SearchBound implements Cloneable {
		protected int radiusInMeters;
		protected LatLonPoint center;
		protected List<LatLonPoint> list;
		protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
		protected String shape = BOUND_SHAPE;
		public static final String POLYGON_SHAPE = "Polygon";
		public static final String BOUND_SHAPE = "Bound";
		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radiusInMeters = radiusInMeters;
			shape = BOUND_SHAPE;
		}

		public SearchBound(LatLonPoint center, int radiusInMeters,
				SortType sortType) {
			this.center = center;
			this.radiusInMeters = radiusInMeters;
			this.sortType = sortType;
			shape = BOUND_SHAPE;
		}

		public SearchBound(List<LatLonPoint> list) {
			this.list = list;
			shape = POLYGON_SHAPE;
		}

		public SearchBound(List<LatLonPoint> list, SortType sortType) {
			this.list = list;
			this.sortType = sortType;
			shape = POLYGON_SHAPE;
		}

		public String getShape(){
			return shape;
		}
		
		public LatLonPoint getCenter() {
			return center;
		}

		public int getRange() {
			return radiusInMeters;
		}

		public SortType getSortType() {
			return sortType;
		}

		public List<LatLonPoint> getPolyGonList() {
			return list;
		}

	}
	
	protected static class SearchServiceProvider{
		public static final int unknown = 0;
		public static final int naviCore = 1;
		public static final int search2015 = 2;
		public static final int nglp = 3;
	}

	/**
	 * Translates native events into OnPoiSearchListener calls; a new empty PoiResult is made for
	 * each event, so no two callbacks share a result object.
	 */
	private class ResEvent implements Listener {
		public void onPoiSearch(int event, Object param) {
			if(mOnPoiSearchListener==null) {
				Logger.e("listener is not initialized.");
				return;
			}
            PoiResult poiResult = new PoiResult();
            switch (event) {
                case Event.queryStarted:{
                    Logger.i("query started.");
                }
                break;
                case Event.queryCancelled:{
                    Logger.i("query canceled.");
                }
                break;
                case Event.queryFinished:{
                    Logger.i("query finished.");
                }
                break;
                case Event.queryFailed:{
                    // param is cast without a check, so a queryFailed event must carry a
                    // PoiSearchErrorInfo; each known error code maps to the SearchErrorCode of the
                    // same name, and an unknown code reaches the listener not at all.
                    PoiSearchErrorInfo errorInfo = (PoiSearchErrorInfo) param;
                    Logger.i("query failed.");
                    Logger.i("error id is " + errorInfo.code);
                    Logger.i("error message is " + errorInfo.info);
                    switch (errorInfo.code){
                        case PoiSearchResult.PoiSearchErrorCode.genericError:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.genericError);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.illegalRequestData:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.illegalRequestData);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.missingArgument:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.missingArgument);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.rangeError:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.rangeError);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.illegalArgument:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.illegalArgument);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.routeDiffusionFailed:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.routeDiffusionFailed);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.poiDetailFailed:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.poiDetailFailed);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.noSupport:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.noSupport);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.notInMainThread:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.notInMainThread);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.isQuerying:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.isQuerying);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.invalidAK:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.invalidAK);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.invalidSearchUrl:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.invalidSearchUrl);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.invalidFilter:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.invalidFilter);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.httpError:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.httpError);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.noData:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.noData);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.noResult:
                            mOnPoiSearchListener.onPoiSearched(poiResult, SearchErrorCode.noResult);
                            break;
                        default:
                            break;
                    }
                }
                break;
                case Event.pageLoaded:{
                    try {
                        // Any exception in this block, including one from a null mPoiSearchResult,
                        // is caught below and reported as code 2.
                        int poiNum = mPoiSearchResult.getCurrentPoiNum();
                        if (poiNum > 0) {//有pois
                            int totalPOI = mPoiSearchResult.getTotalPoiNumber();//总POI个数
                            poiItems = new ArrayList<PoiItem>();
                            RegionPoiItem regionItem = mPoiSearchResult.getCurrentRegionPoiItem();//城市信息类
                            // Items without a location are skipped, so pois can be shorter than
                            // poiNum; kept items get the region's complete name and admin code.
                            for (int i = 0; i < poiNum; i++) {
                                PoiItem item = mPoiSearchResult.getPoiItemByIndex(i);
                                if (null != item) {
                                    if(null != item.location){
                                        item.adName = regionItem.completeName;
                                        item.adCode = regionItem.adminCode;
                                        // Sub-POIs are removed unless the query asked for them;
                                        // with no query they are kept.
                                        if(mQuery!=null&&!mQuery.isSubPois){//是否抽吸
                                            item.subPois = null;
                                        }
                                        poiItems.add(item);
                                    }
                                }
                            }
                            // Ceiling division: 23 POIs with page size 10 give 23 % 10 = 3, so 23
                            // / 10 + 1 = 3 pages, while 20 POIs give exactly 2.
                            if (totalPOI % mPageSize == 0) {
                                mTotalPage = totalPOI / mPageSize;
                            } else {
                                mTotalPage = totalPOI / mPageSize + 1;
                            }

                            poiResult.bound = mBound;
                            poiResult.pageCount = mTotalPage;
                            poiResult.pois = poiItems;
                            poiResult.query = mQuery;
                            // 以当前区域作为建议城市
                            ArrayList<SuggestionCity> cityItemLst = new ArrayList<SuggestionCity>();
                            // The single suggestion is the result's own region, with the admin
                            // code used as both city code and ad code.
                            SuggestionCity cityItem = new SuggestionCity();
                            cityItem.mCityName = regionItem.cityName;
                            cityItem.mCityCode = regionItem.adminCode;
                            cityItem.mAdCode = regionItem.adminCode;
                            cityItem.mSuggestionNum = 1;
                            cityItemLst.add(cityItem);
                            poiResult.suggestionCitys = cityItemLst;
                            mOnPoiSearchListener.onPoiSearched(poiResult, 0);
                        } else {//没有pois
                            // Builds a new request only to read its page size; mBuilder is null
                            // when no offline searchPOIAsyn has run, which lands in the catch with
                            // code 2.
                            int maxpages = mBuilder.build().getPageSize();//一页最多显示的条数
                            int totalPOI = mPoiSearchResult.getTotalPoiNumber();
                            {
                                // More than one match but none on this page: reports code 1 with
                                // the page count and region suggestion and no POIs.
                                if(totalPOI > 1) {
                                    RegionPoiItem regionItem = mPoiSearchResult.getCurrentRegionPoiItem();//城市信息类
                                    List<SuggestionCity> cityItemLst = new ArrayList<SuggestionCity>();
                                    SuggestionCity cityItem = new SuggestionCity();
                                    cityItem.mCityName = regionItem.cityName;
                                    cityItem.mCityCode = regionItem.adminCode;
                                    cityItem.mAdCode = regionItem.adminCode;
                                    cityItem.mSuggestionNum = 1;
                                    cityItemLst.add(cityItem);
                                    poiResult.suggestionCitys = cityItemLst;
                                    if (totalPOI % maxpages == 0) {
                                        mTotalPage = totalPOI / maxpages;
                                    } else {
                                        mTotalPage = totalPOI / maxpages + 1;
                                    }
                                    poiResult.bound = mBound;
                                    poiResult.pageCount = mTotalPage;
                                    poiResult.pois = null;
                                    poiResult.query = mQuery;
                                    mOnPoiSearchListener.onPoiSearched(poiResult, 1);
                                } else {
                                    poiItems = new ArrayList<PoiItem>();

                                    // With zero or one match, the region itself is offered as one
                                    // POI with id 0 placed at the region center.
                                    RegionPoiItem regionItem = mPoiSearchResult.getCurrentRegionPoiItem();
                                    if(regionItem != null && !"".equals(regionItem.completeName))
                                    {
                                        PoiItem item = new PoiItem();
                                        item.adName = regionItem.completeName;
                                        item.cityName = regionItem.cityName;
                                        item.location = Tools.pointToLatLonPoint(regionItem.center);
                                        item.naviLocation = Tools.pointToLatLonPoint(regionItem.center);
                                        item.poiId = "0";
                                        // Distance is measured from the query location when there
                                        // is no bound, otherwise from the bound's center.
                                        item.distance = MineNaviUtil.distance(
                                                mBound == null?Tools.latLonPointToPoint(mQuery.location):
                                                        Tools.latLonPointToPoint(mBound.center),
                                                regionItem.center);
                                        poiItems.add(item);
                                        poiResult.bound = mBound;
                                        // pageCount keeps whatever mTotalPage already held, since
                                        // this branch does not recompute it.
                                        poiResult.pageCount = mTotalPage;
                                        poiResult.pois = poiItems;
                                        poiResult.query = mQuery;
                                        mOnPoiSearchListener.onPoiSearched(poiResult, 0);
                                    } else {
                                        // No usable region: code 2 with no POIs and zero pages.
                                        poiResult.bound = mBound;
                                        poiResult.pageCount = 0;
                                        poiResult.pois = null;
                                        poiResult.query = mQuery;
                                        mOnPoiSearchListener.onPoiSearched(poiResult, 2);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnPoiSearchListener.onPoiSearched(poiResult, 2);
                    }
                }
                break;
			default:
				break;
			}
		}

	}

	/**
	 * Poil搜索的监听接口。
	 */
	public interface OnPoiSearchListener {

		/**
		 * This class sends rCode 0 for a page with POIs, 1 for matches with none on the page, 2
		 * for no result, an exception or paging past either end, and otherwise a validation or
		 * error code; result is null for searchPOIAsyn's validation failures.
		 */
		public void onPoiSearched(PoiResult result, int rCode);

	}

	/**
	 * Acts only while mHandle is non-zero and sets it to 0 after destroying the engine, so a
	 * second call does nothing; it also resets the static mTotalPage shared with other instances
	 * and drops the listener.
	 */
	private void cleanUp() {
		if (this.mHandle != 0) {
			this.nativeDestroy(this.mHandle);
			mHandle = 0;
			mPoiSearchResult = null;
			mContext = null;
			mOutListener = null;
			mSearchRequest = null;
			mQuery = null;
			mBound = null;
			resEvent = null;
			poiItems = null;
			mOnPoiSearchListener = null;
			mBuilder = null;
			mPageSize = 0;// 每页条数
			mPageNum = 0;// 跳转到第几页
			mTotalPage = 0;// 总页数
			Logger.d(TAG, this+"[cleanUp] PoiSearch cleanUp finished");
		}
	}

	/**
	 * Wraps a native result handle as the current result that the pageLoaded handling reads.
	 */
	private void updateResult(long poiResultHandle) {
		mPoiSearchResult = new PoiSearchResult(poiResultHandle);
	}

	/**
	 * 查询字符串、类型名和限制城市等设置类
	 * 
	 */
	public static class Query implements Cloneable {

		protected String query;
		/**
		 * Category list separated by |; required by circle and polygon searches and not checked by
		 * the keyword branch.
		 */
		protected String ctgr;
		protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
		protected SearchType searchType = SearchType.NORMAL;
		/**
		 * Center for keyword search when no SearchBound is set, and the distance origin for the
		 * region POI in that case.
		 */
		protected LatLonPoint location;
		/**
		 * Admin code string resolved through WorldManager when cityLimit is true.
		 */
		protected String city;
		protected int pageSize = 10;// 每页条数
		/**
		 * Zero-based page index copied into PoiSearch by setQuery and the constructor; later
		 * changes here take effect only after setQuery is called again.
		 */
		protected int pageNum = 0;// 当前第几页
		protected boolean cityLimit;
		protected boolean isSubPois;

		/**
		 * 构造查询条件。
		 * 
		 * @param queryString
		 *            查询的关键字。
		 * @param searchType
		 *            搜寻类型
		 */
		public Query(String queryString, String searchType) {
			this.query = queryString;
			this.ctgr = searchType;
		}

		/**
		 * 构造查询条件。
		 * 
		 * @param queryString
		 *            查询的关键字。
		 * @param searchType
		 *            搜寻类型
		 * @param city
		 *            查询的限制条件之一，要查询的城市的名称、区号或者城市代码。 如果不设置该项， 将使用默认值：全国。
		 */
		public Query(String queryString, String searchType, String city) {
			this.query = queryString;
			this.ctgr = searchType;
			this.city = city;
		}

		/**
		 * 获取查询字符串。
		 * 
		 * @return 查询字符串。
		 */
		public String getQueryString() {
			return query;
		}

		/**
		 * 获取搜寻类型，用"|"分割。
		 * 
		 * @return 搜寻类型。
		 */
		public String getCategory() {
			return ctgr;
		}

		/**
		 * 获取所查询的城市的名称、区号或者城市代码。
		 * 
		 * @return POI查询所在城市的城市名称、区号或者城市代码。
		 */
		public String getCity() {
			return city;
		}

		/**
		 * 设置查询的城市名称，城市代码或者区号。
		 * 
		 * @param city
		 *            查询的城市名称，城市代码或者区号。
		 */
		public void setCity(String city) {
			this.city = city;
		}

		/**
		 * 获取每页显示的数量。默认每页显示的数量是10条。
		 * 
		 * @return 每页显示的数量。
		 */
		public int getPageSize() {
			return pageSize;
		}

		/**
		 * 设置每页显示的数量。
		 * 
		 * @param pageSize
		 *            每页显示的数量。
		 */
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/**
		 * 获取所请求的页码。
		 * 
		 * @return 所请求的页码。
		 */
		public int getPageNum() {
			return pageNum;
		}

		/**
		 * 设置所请求的页码。
		 * 
		 * @param pageNum
		 *            所请求的页码。
		 */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		/**
		 * 将此查询与嵌入的位置相关联。
		 * 
		 * @return 嵌入的位置。
		 */
		public LatLonPoint getLocation() {
			return location;
		}

		/**
		 * 将此查询与嵌入的位置相关联。
		 * 
		 * @param location
		 *            要设置的嵌入的位置。
		 */
		public void setLocation(LatLonPoint location) {
			this.location = location;
		}

		/**
		 * 获取查询中的搜索筛选类型。
		 * 
		 * @return 所做查询中的搜索筛选模式。
		 */
		public SortType getSortType() {
			return sortType;
		}

		/**
		 * 设置搜索的排序模式。
		 * 
		 * @param sortType
		 *            所做查询中要使用的搜索筛选模式。
		 */
		public void setSortType(SortType sortType) {
			this.sortType = sortType;
		}
		
		public SearchType getSearchType() {
			return searchType;
		}
		
		public void setSearchType(SearchType searchType) {
			this.searchType = searchType;
		}
		
		/**
		 * 获取是否仅检索本城市。
		 * 
		 * @return 是否仅检索本城市。
		 */
		public boolean getCityLimit() {
			return cityLimit;
		}

		/**
		 * 设置是否仅检索本城市。
		 * 
		 * @param cityLimit
		 *            为true时，仅搜索本城市，为false时，搜索全国。默认为false，搜索全国。
		 */
		public void setCityLimit(boolean cityLimit) {
			this.cityLimit = cityLimit;
		}

		/**
		 * 是否获取抽取的POI内容。
		 * 
		 * @return 返回是否是抽取的POI内容
		 */
		public boolean isRequireSubPois() {
			return isSubPois;
		}

		/**
		 * 设置是否获取抽取的POI内容。
		 * 
		 * @param bool
		 *            为true时，获取抽取的POI内容，默认为false。
		 */
		public void requireSubPois(boolean bool) {
			isSubPois = bool;
		}

		/**
		 * 判断两个query对象内容是否相同。
		 * 
		 * @param obj
		 *            用于比较的query
		 * @return 如果两个query对象的内容相同返回true，否则返回false。
		 * @note 此方法只是判断query内容是否相同，不会判断该引用指向同一个对象。
		 */
		public boolean queryEquals(Query obj) {
			// A null city, category, location or query equals only null. The page
			// number and search type are not compared.
			return (obj.cityLimit == this.cityLimit
					&& fieldEquals(obj.city, this.city)
					&& obj.sortType == this.sortType
					&& obj.isSubPois == this.isSubPois
					&& fieldEquals(obj.ctgr, this.ctgr)
					&& fieldEquals(obj.location, this.location)
					&& obj.pageSize == this.pageSize 
					&& fieldEquals(obj.query, this.query));
		}
		
		/**
		 * 判断两个query对象的内容是否相同。
		 * 
		 * @param obj
		 *            用于比较的query对象
		 * @return 如果两个query对象的内容相同返回true，否则返回false。
		 * @note 此方法除query内容外还会比较页码。
		 */
		public boolean equals(Query obj) {
			// Takes a Query, so it overloads rather than overrides Object.equals, and collections
			// keep using identity; a null obj throws NullPointerException.
			return (obj.cityLimit == this.cityLimit
					&& fieldEquals(obj.city, this.city)
					&& obj.sortType == this.sortType
					&& obj.isSubPois == this.isSubPois
					&& fieldEquals(obj.ctgr, this.ctgr)
					&& fieldEquals(obj.location, this.location)
					&& obj.pageSize == this.pageSize 
					&& fieldEquals(obj.query, this.query)
					&& obj.pageNum == this.pageNum);
		}

		/**
		 * Null-safe equality: two nulls match, null against a value does not.
		 */
		private static boolean fieldEquals(Object a, Object b) {
			return a == null ? b == null : a.equals(b);
		}

	}

	protected void backSearch() {
		if (this.mHandle != 0) {
			this.nativeBack(this.mHandle);
			Logger.d(8,TAG, "[backSearch] backSearch ");
		} else {
			Logger.e(TAG, "[backSearch] Handle is null");
		}
	}

	/**
	 * Unlike searchPOIAsyn, this does not cancel a running search first and leaves mBuilder
	 * unchanged.
	 */
	protected void startSearch(PoiSearchRequest request) {
		if (this.mHandle != 0) {
			Logger.d(TAG, "[startSearch] start");
			mPoiSearchResult = null;
			mSearchRequest = request;
			this.nativeSearch(this.mHandle, request.getHandle());
		} else {
			Logger.e(TAG, "[startSearch] Handle is null");
		}
	}

	/**
	 * Asks the native engine for its next page directly, without changing mPageNum or mTotalPage.
	 */
	protected void loadNext() {
		if (this.mHandle != 0) {
			this.nativeLoadNextPage(this.mHandle);
		} else {
			Logger.e(TAG, "[loadNextPage] Handle is null");
		}
	}

	protected boolean isBackButtonAvailable() {
		if (this.mHandle != 0) {
			return this.nativeIsBackButtonAvailable(this.mHandle);
		}
		Logger.e(TAG, "[isBackButtonAvailable] Handle is null");
		return false;
	}

	protected static TypeNode getTypeTree() {
		Logger.e(TAG, "[getTypeTree] get type tree");
		return nativeGetTypeTree();
	}

	protected static String getTypeTreeString() {
		Logger.e(TAG, "[getTypeTree] get type tree");
		return nativeGetTypeTreeString();
	}

	protected PoiSearchResult getSearchResult() {
		return this.mPoiSearchResult;
	}

	/**
	 * Forwards the item type and index as given, with no range check.
	 */
	protected void select(int poiId, int index) {
		if (this.mHandle != 0) {
			Logger.d(TAG, "[selectSearch] ItemType is " + poiId
					+ ", index is " + index);
			this.nativeSelect(this.mHandle, poiId, index);
		} else {
			Logger.e(TAG, "[selectSearch] Handle is null");
		}
	}

	protected boolean hasNextPage() {
		if (this.mHandle != 0) {
			return this.nativeHasNextPage(this.mHandle);
		}
		Logger.e(TAG, "[cancelSearch] Handle is null");
		return false;
	}

	protected void addListener(Listener listener) {
		this.mOutListener.add(listener);
	}

	protected void removeListener(Listener listener) {
		this.mOutListener.remove(listener);
  }

	protected void cancelSearch() {
		if (this.mHandle != 0) {
			this.nativeCancel(this.mHandle);
			return;
		}
		Logger.e(TAG, "[cancelSearch] Handle is null" );
	}

	/**
	 * Invalidates the current wrapper before the native result is cleared; the mPoiSearchResult
	 * reference itself is kept.
	 */
	protected void clearResult() {
		if (this.mHandle != 0) {
			Logger.d(8, TAG, "[clearResult]");
			if (mPoiSearchResult != null) {
				mPoiSearchResult.invalidateHandle();
			}
			this.nativeClearResult(this.mHandle);
			return;
		}
		Logger.e(TAG, "[clearResult] Handle is null" );
	}

	protected void setUrlHost(String urlHost, int urlSource) {
		if (this.mHandle != 0) {
			Logger.d(TAG, "[setUrlHost] set UrlHost to "
					+ urlHost);
			this.nativeSetUrlHost(this.mHandle, urlHost, urlSource);
		} else {
			Logger.e(TAG, "[setUrlHost] Handle is null");
		}
	}
	
	protected String getUrlHost() {
		if (this.mHandle != 0) {
			String tmp = this.nativeGetUrlHost(this.mHandle);
			Logger.d(8, TAG, "[getUrlHost] current url host is "
					+ tmp);
			return tmp;
		}
		Logger.d(8, TAG, "[getUrlHost] Handle is null");
		return null;
	}
	
	protected void setTopicUrl(String topicUrl) {
		if (this.mHandle != 0) {
			Logger.d(TAG, "[setTopicUrl] topicUrl = "
					+ topicUrl);
			this.nativeSetTopicUrl(this.mHandle, topicUrl);
		} else {
			Logger.e(TAG, "[setTopicUrl] Handle is null");
		}
	}
	
	protected String getTopicUrl() {
		if (this.mHandle != 0) {
			String tmp = this.nativeGetTopicUrl(this.mHandle);
			Logger.d(8, TAG, "[getTopicUrl] topicUrl = "
					+ tmp);
			return tmp;
		}
		Logger.d(8, TAG, "[getTopicUrl] Handle is null");
		return null;
	}
	
	protected void filterQuery(String filters) {
		if (this.mHandle != 0) {
			Logger.d(TAG, "[filterQuery] filters = " + filters);
			this.nativeFilterQuery(this.mHandle, filters);
		} else {
			Logger.e(TAG, "[filterQuery] Handle is null");
		}
	}

	protected void setDataPreference(int dataPreference) {
		if (this.mHandle != 0) {
			Logger.d(TAG, "[setDataPreference] set dataPreference to "
					+ dataPreference);
			this.nativeSetDataPreference(this.mHandle, dataPreference);
		} else {
			Logger.e(TAG, "[setDataPreference] Handle is null");
		}
	}
	
	/**
	 * Returns 0 when there is no engine, the same value a real preference of 0 would give.
	 */
	protected int getDataPreference() {
		if (this.mHandle != 0) {
			int tmp = this.nativeGetDataPreference(this.mHandle);
			Logger.d(8, TAG, "[getDataPreference] current dataPreference is"
					+ tmp);
			return tmp;
		}
		Logger.e(TAG, "[getDataPreference] Handle is null");
		return 0;
	}
	
	protected PoiSearchRequest getRequest() {
		return mSearchRequest;
	}
	
	protected void setMaxDistance(int maxDistance) {
		if (this.mHandle != 0) {
			// 仅输出日志
			Logger.d(8, TAG, "[setMaxDistance] max distance is "
					+ maxDistance);
			return;
		}
		Logger.e(TAG, "[setMaxDistance] Handle is null");
	}

	protected void enableCompensation(boolean enabled) {
		if (this.mHandle != 0) {
			Logger.d(8, TAG, "[enableCompensation] enabled? "
					+ enabled);
			this.nativeSetCompensation(this.mHandle, enabled);
		} else {
			Logger.e(TAG, "[enableCompensation] Handle is null");
		}
	}

	protected boolean isCompensationEnabled() {
		if (this.mHandle != 0) {
			boolean tmp = this.nativeIsCompensationEnabled(this.mHandle);
			Logger.d(8, TAG, "[isCompensationEnabled] " + tmp);
			return tmp;
		} else {
			Logger.e(TAG, "[isCompensatinEnabled] Handle is null");
		}
		return false;
	}
	
	/**
	 * Releases the native engine through cleanUp when the object is collected; an exception from
	 * the superclass finalizer is printed, not thrown.
	 */
	@Override
	protected void finalize() {
		Logger.d(TAG, "finalize");
		this.cleanUp();
		try {
			super.finalize();
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a result from JSON without storing it in mPoiSearchResult; the handle is checked but
	 * not passed to the native parser.
	 */
	protected PoiSearchResult getPoiSearchResultWithJson(String json) {
		if(this.mHandle != 0) {
			Logger.d(8, TAG, "[getPoiSearchResultWithJson] json = " + json);
			return new PoiSearchResult(nativeGetPoiSearchResultWithJson(json));
		}
		Logger.e(TAG, "[getPoiSearchResultWithJson] Handle is null");
		return null;
	}
	/**
	 * Only the method name is logged, not the key.
	 */
	protected void setAccountKey(String ak){
		if(this.mHandle !=0){
			Logger.d(8,TAG,"[setAccountKey]");
			nativeSetAccountKey(this.mHandle,ak);
		}else{
			Logger.e(TAG,"[setAccountKey] Handle is null");
		}
	}
	protected String getAccountKey(){
		if(this.mHandle !=0){
			Logger.d(8,TAG,"[getAccountKey]");
			return nativeGetAccountKey(this.mHandle);
		}else{
			Logger.e(TAG,"[getAccountKey] Handle is null");
			return null;
		}
	}
	/*
	 * 子类型分级策略。
	 */
	protected class ChildLevel {
		public static final int none 		= 0;
		public static final int first 		= 1;
		public static final int second 		= 2;
	}
}
