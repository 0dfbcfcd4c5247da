/*
 * Holds one entry of the rows list in BusRouteData. Gson fills it from JSON keys that match the
 * field names, so renaming a field stops it from being filled. Plain values are kept as Strings,
 * and the nested values as Geometry and BusRouteLine objects. Any key absent from the reply leaves
 * its field null.
 */
package com.lantario.query.bean;

import java.util.List;

public class BusRouteItem {
    /**
     * Gson writes a JSON number into these String fields as its text, so callers convert them
     * themselves.
     */
    private String brldist;
    private String brltime;
    private String linecnt;
    private String toEndDist;
    private String distName;
    private Geometry toDistLine;
    private List<BusRouteLine> lineInfo;

    public List<BusRouteLine> getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(List<BusRouteLine> lineInfo) {
        this.lineInfo = lineInfo;
    }

    public String getBrldist() {
        return brldist;
    }

    public void setBrldist(String brldist) {
        this.brldist = brldist;
    }

    public String getBrltime() {
        return brltime;
    }

    public void setBrltime(String brltime) {
        this.brltime = brltime;
    }

    public String getLinecnt() {
        return linecnt;
    }

    public void setLinecnt(String linecnt) {
        this.linecnt = linecnt;
    }

    public String getToEndDist() {
        return toEndDist;
    }

    public void setToEndDist(String toEndDist) {
        this.toEndDist = toEndDist;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public Geometry getToDistLine() {
        return toDistLine;
    }

    public void setToDistLine(Geometry toDistLine) {
        this.toDistLine = toDistLine;
    }
}
