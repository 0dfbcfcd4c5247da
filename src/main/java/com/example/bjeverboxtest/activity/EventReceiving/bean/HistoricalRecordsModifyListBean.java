package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * One row of the accident unit's history: an alarm (type "ysjq") or an accident (type "zsgjq"),
 * merged from the two lists of HistoricalRecordsAccidentListBean. fksj is epoch milliseconds.
 */
public class HistoricalRecordsModifyListBean {

    private String id;
    private String cszt;
    private long fksj;
    private String sjzt;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCszt() {
        return cszt;
    }

    public void setCszt(String cszt) {
        this.cszt = cszt;
    }

    public long getFksj() {
        return fksj;
    }

    public void setFksj(long fksj) {
        this.fksj = fksj;
    }

    public String getSjzt() {
        return sjzt;
    }

    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
