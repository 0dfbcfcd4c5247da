/*
 * Collects name/value pairs in insertion order for intent extras. The builder appends to one list,
 * and create hands back that same list, not a copy.
 */
package com.example.baselibrary.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of string extras for IntentUtils.startAtyWithParams:
 * ParamUtils.build().put("url", url).put("tv_title_name", title).create().
 */
public class ParamUtils {

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private final List<NameValue> list = new ArrayList<NameValue>();

        public Builder put(String name, String value) {
            // Duplicate names are kept; IntentUtils puts them in order, so the last one wins.
            list.add(new NameValue(name, value));
            return this;
        }

        public List<NameValue> create() {
            // Calling put after create still changes the list that was returned.
            return list;
        }
    }

    public static class NameValue {
        public final String name;
        public final String value;

        public NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
