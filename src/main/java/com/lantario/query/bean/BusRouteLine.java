/*
 * Holds one element of BusRouteItem's lineInfo list, filled by Gson from JSON keys equal to the
 * field names. Nothing here checks or converts values. Plain values stay text, three fields hold
 * Geometry objects, and clist is left untyped.
 */
package com.lantario.query.bean;

public class BusRouteLine {
    /**
     * Each String field takes a JSON number as its text, so any arithmetic needs an explicit
     * parse; a missing key leaves null.
     */
    private String walkdist;
    private String stationName;
    private Geometry walkLine;
    private String bid;
    private String linename;
    private String consumetime;
    private String stopcnt;
    private String swdist;
    private String usid;
    private String usname;
    private Geometry sstop;
    private String dsid;
    private String dsname;
    private Geometry estop;
    /**
     * clistcnt and clist are set independently; nothing here keeps the text in clistcnt in step
     * with clist.
     */
    private String clistcnt;
    /**
     * Typed as Object, so Gson fills it with whatever shape arrives: a map for an object, a list
     * for an array, a Double for any number, a String or a Boolean. Callers check the type before
     * casting.
     */
    private Object clist;

    public String getWalkdist() {
        return walkdist;
    }

    public void setWalkdist(String walkdist) {
        this.walkdist = walkdist;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public Geometry getWalkLine() {
        return walkLine;
    }

    public void setWalkLine(Geometry walkLine) {
        this.walkLine = walkLine;
    }

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getConsumetime() {
        return consumetime;
    }

    public void setConsumetime(String consumetime) {
        this.consumetime = consumetime;
    }

    public String getStopcnt() {
        return stopcnt;
    }

    public void setStopcnt(String stopcnt) {
        this.stopcnt = stopcnt;
    }

    public String getSwdist() {
        return swdist;
    }

    public void setSwdist(String swdist) {
        this.swdist = swdist;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getUsname() {
        return usname;
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }

    public Geometry getSstop() {
        return sstop;
    }

    public void setSstop(Geometry sstop) {
        this.sstop = sstop;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public Geometry getEstop() {
        return estop;
    }

    public void setEstop(Geometry estop) {
        this.estop = estop;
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
}
