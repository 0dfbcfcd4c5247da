/*
 * Holds one entry of RouteData's rows list, filled by Gson from JSON keys that equal the field
 * names, so renaming any field, trafiic included, stops it from being read. Several values are
 * nested objects: the Duration, Consumption and Toll classes below each pair a value string with a
 * unit or currency string. The segment list carries RouteSegmt entries.
 */
package com.lantario.query.bean;

import java.util.List;

public class RouteItem {
    private Distance distsum;
    /**
     * Object-typed, so Gson yields a map, list, Double, String or Boolean depending on the JSON;
     * cast only after checking.
     */
    private Object endPoint;
    private Duration duration;
    private Consumption consumption;
    private String costModel;
    private String roadIndex;
    private String criteria;
    /**
     * This is the nested Toll class below, not the String toll in RouteData; the two are filled
     * independently.
     */
    private Toll toll;
    private String timestamp;
    private String trafiic;
    /**
     * segcnt is text set on its own; nothing checks that it matches the size of segmt.
     */
    private String segcnt;
    private List<RouteSegmt> segmt;

    public Distance getDistsum() {
        return distsum;
    }

    public void setDistsum(Distance distsum) {
        this.distsum = distsum;
    }

    public Object getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Object endPoint) {
        this.endPoint = endPoint;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Consumption getConsumption() {
        return consumption;
    }

    public void setConsumption(Consumption consumption) {
        this.consumption = consumption;
    }

    public String getCostModel() {
        return costModel;
    }

    public void setCostModel(String costModel) {
        this.costModel = costModel;
    }

    public String getRoadIndex() {
        return roadIndex;
    }

    public void setRoadIndex(String roadIndex) {
        this.roadIndex = roadIndex;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public Toll getToll() {
        return toll;
    }

    public void setToll(Toll toll) {
        this.toll = toll;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTrafiic() {
        return trafiic;
    }

    public void setTrafiic(String trafiic) {
        this.trafiic = trafiic;
    }

    public String getSegcnt() {
        return segcnt;
    }

    public void setSegcnt(String segcnt) {
        this.segcnt = segcnt;
    }

    public List<RouteSegmt> getSegmt() {
        return segmt;
    }

    public void setSegmt(List<RouteSegmt> segmt) {
        this.segmt = segmt;
    }

    /**
     * The amount stays a String beside its unit string; turning it into a number and applying the
     * unit is left to the caller.
     */
    public class Duration {
        private String duration;
        private String unit;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public class Consumption {
        private String consumption;
        private String unit;

        public String getConsumption() {
            return consumption;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Same pairing as Duration and Consumption, with a currency string in place of a unit.
     */
    public class Toll {
        private String toll;
        private String currency;

        public String getToll() {
            return toll;
        }

        public void setToll(String toll) {
            this.toll = toll;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}
