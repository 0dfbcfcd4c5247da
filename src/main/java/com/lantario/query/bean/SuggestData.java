/*
 * Holds Suggest's parsed reply. Suggest reads only rows, which is null when absent, while a
 * non-integer lang makes the whole parse fail and leaves the suggestions empty.
 */
package com.lantario.query.bean;

import java.util.List;

public class SuggestData {
    private int lang;
    private List<SuggestItem> rows;

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public List<SuggestItem> getRows() {
        return rows;
    }

    public void setRows(List<SuggestItem> rows) {
        this.rows = rows;
    }
}
