/*
 * Carries the outcome of a POI search: suggested keywords and cities, the search bound, page
 * count, the originating query, the matching POI items and a result type. The class is final and
 * its fields are protected with no setters, so only code in the same package can fill them. Each
 * getter returns the stored reference as is, or null if it was never set.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * poi搜索结果对象
 */

public final class PoiResult {
    protected List<String> suggestionKeywords;
    protected List<SuggestionCity> suggestionCitys;
    protected PoiSearch.SearchBound bound;
    protected int pageCount;
    protected PoiSearch.Query query;
    protected ArrayList<PoiItem> pois;
    protected ResultType resultType;

    /// <summary>
    /// 获取返回的关键字搜索提示词
    /// </summary>
    public List<String> getSearchSuggestionKeywords() {
        return this.suggestionKeywords;
    }

    /// <summary>
    /// 获取返回的城市搜索提示词
    /// </summary>
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return this.suggestionCitys;
    }

    /// <summary>
    /// 获取搜索范围
    /// </summary>
    public PoiSearch.SearchBound getBound() {
        return this.bound;
    }


    /// <summary>
    /// 获取页数
    /// </summary>
    public int getPageCount() {
        // 0 when never assigned, since an int field defaults to 0.
        return pageCount;
    }

    /// <summary>
    /// 获取搜索的参数
    /// </summary>
    public PoiSearch.Query getQuery() {
        return this.query;
    }

    /**
     * Returns the list itself, so changes a caller makes show up in this result.
     */
    public ArrayList<PoiItem> getPois() {
        return this.pois;
    }

    /// <summary>
    /// 获取结果的类型
    /// </summary>
    public ResultType getResultType() {
        return this.resultType;
    }
}
