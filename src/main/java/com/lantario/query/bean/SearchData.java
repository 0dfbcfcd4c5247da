/*
 * Bean for one page of search results. totalCount and pageNumber stay 0 when unset. rows holds the
 * SearchItem entries of this page and is null until set.
 */
package com.lantario.query.bean;

import java.util.List;

/**
 * 检索结果页：总数、页号与本页结果。
 */
public class SearchData {
    private int totalCount;
    private int pageNumber;
    private List<SearchItem> rows;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<SearchItem> getRows() {
        return rows;
    }

    public void setRows(List<SearchItem> rows) {
        this.rows = rows;
    }
}
