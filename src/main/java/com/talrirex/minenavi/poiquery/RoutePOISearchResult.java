/*
 * Pairs the POIs found along a route with the query that found them. The constructor keeps the
 * given list itself rather than a copy.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

/**
 * 沿途搜索结果：找到的兴趣点和查询条件。
 */
public class RoutePOISearchResult {
    protected ArrayList<RoutePOIItem> routePOIItems;
    protected RoutePOISearchQuery query;

    public RoutePOISearchResult(ArrayList<RoutePOIItem> items, RoutePOISearchQuery query) {
        this.routePOIItems = items;
        this.query = query;
    }
}
