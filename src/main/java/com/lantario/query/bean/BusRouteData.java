/*
 * Holds a parsed reply: the top-level brlcnt value as text, and the rows list of BusRouteItem,
 * which stays null when the JSON has no rows key.
 */
package com.lantario.query.bean;

import java.util.List;

public class BusRouteData {
    private String brlcnt;
    private List<BusRouteItem> rows;

    public String getBrlcnt() {
        return brlcnt;
    }

    public void setBrlcnt(String brlcnt) {
        this.brlcnt = brlcnt;
    }

    public List<BusRouteItem> getRows() {
        return rows;
    }

    public void setRows(List<BusRouteItem> rows) {
        this.rows = rows;
    }
}
