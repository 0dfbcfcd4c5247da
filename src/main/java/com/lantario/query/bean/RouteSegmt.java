/*
 * Holds one element of RouteItem's segmt list, filled by Gson from JSON keys that equal the field
 * names; it stores values and parses nothing itself. dist is a Distance object, three fields are
 * untyped Objects, and the rest are Strings.
 */
package com.lantario.query.bean;

public class RouteSegmt {
    private String partid;
    private String action;
    private String dir;
    /**
     * roadName, clist and clisttraffic are Object-typed, so Gson fills each with a map, list,
     * Double, String or Boolean as the JSON dictates; check the type before casting.
     */
    private Object roadName;
    private Distance dist;
    private String clistcnt;
    private Object clist;
    /**
     * These list-named fields are single Strings. Gson stores the raw JSON string, and an array or
     * object under these keys makes the whole parse fail.
     */
    private String llist;
    private String pidlist;
    private String linklenlist;
    private String rlist;
    private String jamlist;
    private String linkshpidxlist;
    private Object clisttraffic;

    public String getPartid() {
        return partid;
    }

    public void setPartid(String partid) {
        this.partid = partid;
    }

    public Distance getDist() {
        return dist;
    }

    public void setDist(Distance dist) {
        this.dist = dist;
    }

    public Object getRoadName() {
        return roadName;
    }

    public void setRoadName(Object roadName) {
        this.roadName = roadName;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClistcnt() {
        return clistcnt;
    }

    public void setClistcnt(String clistcnt) {
        this.clistcnt = clistcnt;
    }

    public Object getClist() {
        return clist;
    }

    public void setClist(Object clist) {
        this.clist = clist;
    }

    public String getLlist() {
        return llist;
    }

    public void setLlist(String llist) {
        this.llist = llist;
    }

    public String getPidlist() {
        return pidlist;
    }

    public void setPidlist(String pidlist) {
        this.pidlist = pidlist;
    }

    public String getLinklenlist() {
        return linklenlist;
    }

    public void setLinklenlist(String linklenlist) {
        this.linklenlist = linklenlist;
    }

    public String getRlist() {
        return rlist;
    }

    public void setRlist(String rlist) {
        this.rlist = rlist;
    }

    public String getJamlist() {
        return jamlist;
    }

    public void setJamlist(String jamlist) {
        this.jamlist = jamlist;
    }

    public String getLinkshpidxlist() {
        return linkshpidxlist;
    }

    public void setLinkshpidxlist(String linkshpidxlist) {
        this.linkshpidxlist = linkshpidxlist;
    }

    public Object getClisttraffic() {
        return clisttraffic;
    }

    public void setClisttraffic(Object clisttraffic) {
        this.clisttraffic = clisttraffic;
    }
}
