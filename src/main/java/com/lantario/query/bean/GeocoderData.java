/*
 * Holds a parsed reply: an int lang, which stays 0 when the key is absent, and the rows list of
 * GeocoderItem, which is null when missing.
 */
package com.lantario.query.bean;

import java.util.List;

public class GeocoderData {
    private int lang;
    private List<GeocoderItem> rows;

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public List<GeocoderItem> getRows() {
        return rows;
    }

    public void setRows(List<GeocoderItem> rows) {
        this.rows = rows;
    }
}
