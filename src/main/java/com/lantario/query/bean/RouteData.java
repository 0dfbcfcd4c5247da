/*
 * Holds a parsed reply: a top-level toll kept as text, separate from the Toll object in each
 * RouteItem, and the rows list, which is null when absent.
 */
package com.lantario.query.bean;

import java.util.List;

public class RouteData {
    private String toll;
    private List<RouteItem> rows;

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public List<RouteItem> getRows() {
        return rows;
    }

    public void setRows(List<RouteItem> rows) {
        this.rows = rows;
    }
}
