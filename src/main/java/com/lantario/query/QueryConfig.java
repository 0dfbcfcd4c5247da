/*
 * Holds the shared service endpoints and the static debug switch used by the query classes. Each
 * service URL is built from a base path, an endpoint name, and '?token=' followed by TOKEN.
 * Because of that, callers such as BusRoute and Geocoder append further parameters starting with
 * '&'.
 */
package com.lantario.query;

public class QueryConfig {
    /**
     * 授权码
     */
    protected static final String TOKEN="YOUR_TOKEN";

    private static final String TOKEN_STR = "?token=" + TOKEN;
    /**
     * Static and shared, so openDebug on any query object changes logging for all of them.
     */
    protected static boolean isDebug = false;
    protected static final String CODER_URL = "http://minedata.cn/service/coder/";
    protected static final String GEOCODER_URL = CODER_URL + "geocoding" + TOKEN_STR;
    protected static final String REVESERGEOCODER_URL = CODER_URL + "reverseGeocoding" + TOKEN_STR;
    /**
     * Ends in '?' and carries no token, so ReverseGeocoder appends its first parameter without
     * '&'.
     */
    protected static final String REVERSEGEOCODER_BMW_CNS_URL = "http://www.trafficeye.com.cn/getnearestlink/?";

    protected static final String SEARCH_URL = "http://minedata.cn/service/search/";
    protected static final String WORLMANAGER_URL = SEARCH_URL + "adminByPoint" + TOKEN_STR;
    protected static final String KEYWORD_URL = SEARCH_URL + "keyword" + TOKEN_STR;
    protected static final String BBOX_URL = SEARCH_URL + "bbox" + TOKEN_STR;
    protected static final String SEARCHNEARBY_URL = SEARCH_URL + "around" + TOKEN_STR;
    protected static final String SURROUND_URL = SEARCH_URL + "surround" + TOKEN_STR;
    protected static final String ROUTE_BASE_URL = "http://minedata.cn/service/route/";
    protected static final String BUS_ROUTE_URL = ROUTE_BASE_URL + "busTransfer" + TOKEN_STR;

    protected static final String ROUTE_URL = ROUTE_BASE_URL + "driving" + TOKEN_STR;
    protected static final String SUGGEST_URL = "http://minedata.cn/service/tips/" + "smartTips" + TOKEN_STR;


}
