package com.talrirex.minenavi.mapdal;

/**
 * The service addresses of the SDK, each replaceable through SDKInitializer.setXxxUrl. The online
 * search appends "search...", the reverse geocoder its query to InverseUrl; the others are handed
 * to the engine. Requests made in Java pass through ServerAddress.rewrite.
 */
public final class BaseUrl {
    private static final String HOST = NativeEnv.ServerScheme.http + "://" + NativeEnv.ServerHost.internet;

    public static String SearchUrl = HOST + "/service/";
    public static String InverseUrl = HOST + "/service/inverse";
    public static String RouteingUrl = HOST + "/service/route/";
    public static String ExpandViewUrl = HOST + "/service/expandview/";
    public static String RouteTmcUrl = HOST + "/service/tmc/";
    public static String DataStoreUrl = HOST + "/service/datastore/";
    public static String StyleUrl = HOST + "/service/style/";
    public static int UrlType = 0;
    public static String MonitorUrl = HOST + "/service/monitor/";

    private BaseUrl() {
    }
}
