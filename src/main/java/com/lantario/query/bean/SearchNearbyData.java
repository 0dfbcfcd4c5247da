/*
 * Holds the rows list that SearchNearby.onResult copies into its results; null when the reply has
 * no rows key.
 */
package com.lantario.query.bean;

import java.util.List;

public class SearchNearbyData {
    private List<SearchNearbyItem> rows;

    public List<SearchNearbyItem> getRows() {
        return rows;
    }

    public void setRows(List<SearchNearbyItem> rows) {
        this.rows = rows;
    }
}
