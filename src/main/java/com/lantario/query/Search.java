/*
 * A single shared instance runs POI searches by keyword and admin code, by keyword around a
 * circle, and by keyword inside a box. Each query keeps its own base URL and searchParam, and
 * setUrlParam adds the shared paging and filter parameters from SearchParams. Util.requestHttp
 * sends the URL with this object as the callback, and onResult parses the reply with Gson into
 * SearchItem rows plus page totals. Because the base URL and searchParam are kept, the
 * page-loading methods resend the same query with a different page number. pageBeforeRequest lets
 * onError roll back a failed previous or next step. init must supply params before any query,
 * because setUrlParam and initData read mQueryParams.
 */
package com.lantario.query;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.Point;
import com.lantario.base.Rect;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.query.bean.SearchData;
import com.lantario.query.bean.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class Search implements RequestListener{
	private static final String TAG = "Search";
	/**
	 * Cleared by cleanup, so the next getInstance call builds a new object.
	 */
	private static Search instance = null;
	private Listener mListener;
	private List<SearchItem> resultItems = null;
	private SearchParams mQueryParams;
	private String errorMsg; // 错误信息
	/**
	 * Query-specific part of the URL, such as the encoded key and the location or bounds, kept so
	 * page loads repeat the same query.
	 */
	private String searchParam;
	/**
	 * Endpoint of the last query started; setUrlParam puts searchParam straight after it.
	 */
	private String searchBaseUrl;
	private int currentPage; // 当前页
	private int pageSize; // 每页大小
	private int totalPages; // 总的页数
	private int itemSum; // 总的条数
	/**
	 * Checked only by loadNextPage, which refuses to start while a request is still pending.
	 */
	private boolean isFinish = true;
	private int pageBeforeRequest; // 翻页请求前的页, 0 when no paging request is pending

	/**
	 * error 查询错误信息
	 */
	public class Error extends BaseError {
		/**
		 * 设置关键字和参数后再进行查询
		 */
		public final static int keywordNotNull = 6;
		/**
		 * 圆心坐标格式错误
		 */
		public final static int centerPointError = 7;
		/**
		 * 半径不合理
		 */
		public final static int radiusError = 8;

		/**
		 * Reported by queryBoxByKeyword when bounds is null or any edge is 0.
		 */
		public final static int rectError = 9;
	}

	/**
	 * event 查询事件信息
	 */
	public class Event extends BaseEvent {

	}

	/**
	 * 返回一个全局的Search实例
	 * 
	 * @return instance 全局的Search实例
	 */
	public static Search getInstance() {
		if (instance == null) {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "create Search");
			}
			instance = new Search();
		}
		// A new instance starts with resultItems null; initData, onResult and cleanup all need a
		// list, so one is created here.
		if (null == instance.resultItems) {
			instance.resultItems = new ArrayList<>();
		}
		return instance;
	}

	/**
	 * init 初始化查询参数
	 * 
	 * @param queryParams
	 *            查询参数
	 * @return Search对象的实例
	 */
	public Search init(SearchParams queryParams) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "init Search");
		}
		// initData copies pageRows and pageNumber from these params, so queryParams must be
		// non-null.
		this.mQueryParams = queryParams;
		initData();
		// The previous query's URL parts are dropped so page loading cannot resend them.
		searchParam = null;
		searchBaseUrl = null;
		// Returns this object, so calls can be chained on it.
		return this;
	}

	/**
	 * openDebug 是否显示调试信息
	 * 
	 * @param debug
	 *            调试信息标识
	 */
	public void openDebug(boolean debug) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "Open Debug");
		}
		QueryConfig.isDebug = debug;
	}

	/**
	 * getErrorMsg 获取查询错误时的错误信息
	 * 
	 * @return 错误信息
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * setSearchListener 注册查询监听器
	 * 
	 * @param listener
	 *            事件监听器
	 */
	public void setSearchListener(Listener listener) {
		mListener = listener;
	}

	/**
	 * 按关键字搜索POI
	 * 
	 * @param keyword
	 *            搜索的关键字
	 * @param adCode
	 *            行政区编码
	 */
	public void queryByKeyword(String keyword, String adCode) {
		if (QueryConfig.isDebug) {
			Log.d(TAG,
					"start queryByKeyword() param:keyword=" + keyword + ",adCode=" + adCode);
		}
		// Keyword queries always ask for page 1, whatever pageNumber is in the params.
		currentPage = 1;
		if (TextUtils.isEmpty(keyword)) {
			// The query methods send no flag 0; they report an error and flag 2 directly.
			mListener.onError(Error.keywordNotNull);
			mListener.onSearch(2);
			return;
		}
		// Uri.encode makes the keyword safe inside the query string.
		searchParam = "&key=" + Uri.encode(keyword);
		if (!TextUtils.isEmpty(adCode)) {
			// A non-numeric adCode makes Integer.valueOf throw NumberFormatException to the
			// caller; a valid one stays in the params and is sent with every later query.
			mQueryParams.adCode = Integer.valueOf(adCode);
		}
		isFinish = false;
		searchBaseUrl = "http://maps.example/service/search/keyword?token=YOUR_TOKEN";
		Util.requestHttp(this,setUrlParam(), QueryConfig.isDebug);
	}

	/**
	 * 获取圆心为point，半径为radius的圆范围的POI
	 * 
	 * @param keyword
	 *            搜索的关键字
	 * @param point
	 *            圆心的点坐标
	 * @param radius
	 *            圆半径
	 */
	public void queryRoundByKeyword(String keyword, Point point, int radius) {
		if (QueryConfig.isDebug) {
			Log.d(TAG,
					"start queryRoundByKeyword() param:keywrod=" + keyword + ",point="
							+ String.valueOf(point) + ",radius=" + radius);
		}
		currentPage = 1;
		if (TextUtils.isEmpty(keyword)) {
			mListener.onError(Error.keywordNotNull);
			mListener.onSearch(2);
			return;
		}
		searchParam = "&key=" + Uri.encode(keyword);
		// A zero coordinate counts as missing, just as in Route.start.
		if (point == null || point.x == 0 || point.y == 0) {
			mListener.onError(Error.centerPointError);
			mListener.onSearch(2);
			return;
		}
		searchParam += "&location=" + point.toString();
		if (radius <= 0) {
			mListener.onError(Error.radiusError);
			mListener.onSearch(2);
			return;
		}
		searchParam += "&radius=" + radius;
		isFinish = false;
		searchParam += "&spatialFuntion=geofilt";
		searchBaseUrl = "http://maps.example/service/search/surround?token=YOUR_TOKEN";
		Util.requestHttp(this,setUrlParam(), QueryConfig.isDebug);
	}

	public void queryBoxByKeyword(String keyword, Rect bounds) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "start queryBoxByKeyword() param:keyword=" + keyword + ",bounds=" + bounds);
		}
		// Unlike the other queries, the box query starts from the page number in the params.
		currentPage = mQueryParams.pageNumber;
		if (TextUtils.isEmpty(keyword)) {
			mListener.onError(Error.keywordNotNull);
			mListener.onSearch(2);
			return;
		}
		searchParam = "&key=" + Uri.encode(keyword);
		// Any edge equal to 0 rejects the box.
		if (bounds == null || bounds.left == 0 || bounds.right == 0 || bounds.bottom == 0 || bounds.top == 0) {
			mListener.onError(Error.rectError);
			mListener.onSearch(2);
			return;
		}
		// Edges are sent in the order left, bottom, right, top; left 116.3, bottom 39.9, right
		// 116.5, top 40.0 gives "&bounds=116.3,39.9,116.5,40.0".
		searchParam += "&bounds=" + bounds.left + ","
				+ bounds.bottom + ","
				+ bounds.right + ","
				+ bounds.top;
		isFinish = false;
		searchParam += "&spatialFuntion=bbox";
		searchBaseUrl = "http://maps.example/service/search/bbox?token=YOUR_TOKEN";
		Util.requestHttp(this,setUrlParam(), QueryConfig.isDebug);
	}

	@Override
	public void onResult(String content) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "reqeustHttp success");
			Log.d(TAG, content);
		}
		SearchData data;
		int totalRows;
		try {
			// Parsing happens before any state is reset, so a reply that fails to parse leaves the
			// earlier results and page numbers in place.
			data = new Gson().fromJson(content, SearchData.class);
			totalRows = data.getTotalCount();
		} catch (Exception e) {
			onError(4, e.getMessage());
			return;
		}
		// initData resets paging from the params; the page number and totals are then replaced
		// with the values from the reply.
		initData();
		resultItems.clear();
		// The page step succeeded, so there is no longer a page to roll back to.
		pageBeforeRequest = 0;
		// With no rows, totalPages stays 0 from initData, so every page-loading method then
		// refuses.
		if (totalRows <= 0) {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "no result");
			}
			mListener.onError(Error.noResult);
			mListener.onSearch(2);
		} else {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "more result");
			}
			// The page number reported by the server becomes the current page, not the one that
			// was requested.
			currentPage = data.getPageNumber();
			itemSum = data.getTotalCount();
			resultItems.addAll(data.getRows());
			// Rounds up: 25 items with pageSize 10 give 3 pages, 20 give 2. A pageRows of 0 or
			// less uses the request's fallback size of 10.
			int rows = pageSize > 0 ? pageSize : 10;
			if (itemSum % rows == 0) {
				totalPages = itemSum / rows;
			} else {
				totalPages = (itemSum / rows) + 1;
			}
			mListener.onSearch(1);
			mListener.onSearch(2);
		}
		isFinish = true;
	}

	@Override
	public void onError(int errorType, String errorMessage) {
		if (QueryConfig.isDebug) {
			Log.d(TAG, "reqeustHttp Error");
		}
		this.errorMsg = errorMessage;
		// Rolls back a failed previous or next step: if page 3 asked for page 4 and the request
		// failed, currentPage returns to 3.
		if (pageBeforeRequest > 0) {
			currentPage = pageBeforeRequest;
			pageBeforeRequest = 0;
		}
		mListener.onError(errorType);
		mListener.onSearch(2);
		isFinish = true;
	}

	/**
	 * loadPageByIndex 加载指定页的数据
	 * 
	 * @param pageIndex
	 *            页索引
	 */
	public boolean loadPageByIndex(int pageIndex) {
		// Before any successful reply totalPages is 0, so every pageIndex fails this check.
		mListener.onSearch(0);
		if (pageIndex < 1 || pageIndex > totalPages) {
			mListener.onSearch(2);
			return false;
		}
		isFinish = false;
		// currentPage is set before the request and is not saved in pageBeforeRequest, so onError
		// leaves it at pageIndex.
		currentPage = pageIndex;
		if (QueryConfig.isDebug) {
			Log.d(TAG, "load page:" + currentPage);
		}
		Util.requestHttp(this,setUrlParam(), QueryConfig.isDebug);
		return true;
	}

	/**
	 * previousPage 加载前一页数据
	 * 
	 * @return 当上一页存在时有效，否则返回false
	 */
	public boolean loadPreviousPage() {
		// Unlike loadNextPage, this does not wait for a pending request to finish.
		mListener.onSearch(0);
		if (hasPreviousPage()) {
			isFinish = false;
			pageBeforeRequest = currentPage;
			--currentPage;
			if (QueryConfig.isDebug) {
				Log.d(TAG, "previousPage current page:" + currentPage);
			}
			Util.requestHttp(this,setUrlParam(), QueryConfig.isDebug);
			return true;
		}
		mListener.onSearch(2);
		return false;
	}

	/**
	 * nextPage 加载下一页数据
	 * 
	 * @return 当下一页存在且上次请求已结束时有效，否则返回false
	 */
	public boolean loadNextPage() {
		mListener.onSearch(0);
		// Also requires the previous request to have finished, so a second tap while a page is
		// loading returns false.
		if (hasNextPage() && isFinish) {
			isFinish = false;
			pageBeforeRequest = currentPage;
			++currentPage;
			if (QueryConfig.isDebug) {
				Log.d(TAG, "nextPage current page:" + currentPage);
			}
			Util.requestHttp(this,setUrlParam(), QueryConfig.isDebug);
			return true;
		}
		mListener.onSearch(2);
		return false;
	}

	/**
	 * hasNextPage 是否存在下一页
	 * 
	 * @return 存在则返回true，否则返回false
	 */
	public boolean hasNextPage() {
		// With currentPage 3 and totalPages 3 there is no next page; with totalPages 0 this is
		// always false.
		if (currentPage >= totalPages) {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "hasPreviousPage false");
			}
			return false;
		} else {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "hasPreviousPage true");
			}
			return true;
		}
	}

	/**
	 * 是否存在上一页
	 * 
	 * @return 存在则返回true，否则返回false
	 */
	public boolean hasPreviousPage() {
		if (currentPage <= 1) {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "hasPreviousPage  false");
			}
			return false;
		} else {
			if (QueryConfig.isDebug) {
				Log.d(TAG, "hasPreviousPage true");
			}
			return true;
		}
	}

	/**
	 * Base URL plus the query's own parameters, then common ones with fallbacks: page 1 if
	 * the current page is 0 or less, page size 10 if pageRows is 0 or less, source 1 unless it is 1 or
	 * 2, and inRadius and seq 0 unless they are 0 or 1.
	 */
	private String setUrlParam() {
		// An adCode of 0 is left out of the URL, and empty searchType or dataType strings are left
		// out too.
		String reqParam = searchBaseUrl + searchParam;
		if (mQueryParams.adCode != 0) {
			reqParam = reqParam + "&adCode=" + mQueryParams.adCode;
		}
		if (!TextUtils.isEmpty(mQueryParams.searchType)) {
			reqParam = reqParam + "&searchType=" + mQueryParams.searchType;
		}
		if (!TextUtils.isEmpty(mQueryParams.dataType)) {
			reqParam = reqParam + "&dataType=" + mQueryParams.dataType;
		}
		if (currentPage <= 0) {
			reqParam = reqParam + "&pageNumber=" + 1;
		} else {
			reqParam = reqParam + "&pageNumber=" + currentPage;
		}
		if (mQueryParams.pageRows <= 0) {
			reqParam = reqParam + "&pageCount=" + 10;
		} else {
			// pageSize holds the pageRows value that initData copied, so a later change to
			// pageRows affects the page count only after the next init or reply.
			reqParam = reqParam + "&pageCount=" + pageSize;
		}
		if (mQueryParams.source == 1 || mQueryParams.source == 2) {
			reqParam = reqParam + "&source=" + mQueryParams.source;
		} else {
			reqParam = reqParam + "&source=" + 1;
		}
		if (mQueryParams.inRadius == 1 || mQueryParams.inRadius == 0) {
			reqParam = reqParam + "&inRadius=" + mQueryParams.inRadius;
		} else {
			reqParam = reqParam + "&inRadius=" + 0;
		}
		if (mQueryParams.seq == 1 || mQueryParams.seq == 0) {
			reqParam = reqParam + "&seq=" + mQueryParams.seq;
		} else {
			reqParam = reqParam + "&seq=" + 0;
		}
		return reqParam;
	}

	private void initData() {
		// Requires both resultItems and mQueryParams to be non-null; it is called from init and
		// from each parsed reply.
		resultItems.clear();
		pageSize = mQueryParams.pageRows;
		currentPage = mQueryParams.pageNumber;
		totalPages = 0;
		itemSum = 0;
	}

	/**
	 * cleanup 清除查询信息，并将查询类的数据结构还原
	 */
	public void cleanup() {
		// This object's listener and params are kept; only the shared reference, the results and
		// the paging state are reset.
		if (instance != null) {
			instance = null;
			resultItems.clear();
			errorMsg = null;
			searchParam = null;
			searchBaseUrl = null;
			totalPages = 0;
			itemSum = 0;
			currentPage = 0;
			isFinish = true;
		}
	}

	/**
	 * 得到查询结果的页大小
	 * 
	 * @return 页大小
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 得到查询结果的当前页
	 * 
	 * @return 当前页
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 得到查询结果的结果总数
	 * 
	 * @return 结果总数
	 */
	public int getItemSum() {
		return itemSum;
	}

	/**
	 * 得到查询结果的总页数
	 * 
	 * @return 总页数
	 */
	public int getTotalPages() {
		return totalPages;
	}

	/**
	 * 得到查询结果的列表
	 * 
	 * @return 结果列表
	 */
	public List<SearchItem> getResultItems() {
		return resultItems;
	}

	/**
	 * 返回查询参数类
	 * 
	 * @return 查询参数
	 */
	public SearchParams getQueryParams() {
		return mQueryParams;
	}

	/**
	 * 设置查询参数类
	 * 
	 * @param queryParams
	 *            查询参数类对象
	 */
	public void setQueryParams(SearchParams queryParams) {
		this.mQueryParams = queryParams;
	}

	/**
	 * 查询的回调函数
	 */
	public interface Listener {
		/**
		 * 关键字查询事件回调
		 */
		public void onSearch(final int flag);

		/**
		 * 查询错误回调
		 */
		public void onError(int errorCode);
	}

}
