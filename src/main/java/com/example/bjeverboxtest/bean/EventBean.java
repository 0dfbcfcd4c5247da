/*
 * Plain data holder for one event record: each field is private and is reached only through a
 * matching getter and setter, with no validation or derived values. The static STATE_ and READ_
 * constants give the values that the comments list for event status and read flag, but the class
 * never checks sjzt or isRead against them.
 */
package com.example.bjeverboxtest.bean;

/**
 * Describe: 事件数据类
 */
public class EventBean {

    /**
     * 事件(执行)状态
     * -1未接收、0已接收、1到达现场、2等待上报、3完成、4等待转报
     */
    public static final int STATE_UNRECEIVED = -1;
    public static final int STATE_RECEIVED = 0;
    public static final int STATE_ARRIVED = 1;
    public static final int STATE_WAIT_REPORT = 2;
    public static final int STATE_DONE = 3;
    /**
     * The states run from -1 to 4 with no gaps, so a parsed status outside that range matches none
     * of these constants.
     */
    public static final int STATE_RELAYED = 4;

    /**
     * “是否已读”： 未读、已读
     */
    public static final String READ_FALSE = "未读";
    /**
     * The read flags are text values rather than booleans, so isRead must be compared by string
     * equality; READ_TRUE.equals(bean.getIsRead()) is one such check, and it also works when
     * isRead is null.
     */
    public static final String READ_TRUE = "已读";

    /**
     * 事件(执行)id
     */
    private String id;
    /**
     * （发生时）地址
     */
    private String sfdd;
    /**
     * （发生时）时间
     */
    private long sfsj;
    /**
     * 事件类型
     */
    private String sjlx;
    /**
     * 当事人电话
     */
    private String dsrdh;
    /**
     * 执勤点编码
     */
    private String zdbm;
    /**
     * 执勤点名称
     */
    private String zdmc;
    /**
     * 结束时间
     */
    private long jssj;
    /**
     * 事件编号
     */
    private String sjbh;
    /**
     * cljssj, like the other long time fields here, is a primitive, so an unset value reads as 0
     * rather than null.
     */
    private long cljssj;
    /**
     * 到达时间
     */
    private long ddsj;
    /**
     * 处理人
     */
    private String clr;
    /**
     * 协助人
     */
    private String xzr;
    /**
     * 警员编号
     */
    private String jybh;
    /**
     * 事件状态
     */
    private String sjzt;
    /**
     * 是否已读
     */
    private String isRead;
    /**
     * 事件结果
     */
    private String eventResult;
    /**
     * 事件描述
     */
    private String eventDes;
    /**
     * 协助人状态
     */
    private String eventFacilitatorStatus;
    /**
     * jssjsj is kept separately from jssj and cljssj; the class copies each one independently and
     * derives none of them from another.
     */
    private long jssjsj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSfdd() {
        return sfdd;
    }

    public void setSfdd(String sfdd) {
        this.sfdd = sfdd;
    }

    public String getSjlx() {
        return sjlx;
    }

    public void setSjlx(String sjlx) {
        this.sjlx = sjlx;
    }

    public String getDsrdh() {
        return dsrdh;
    }

    public void setDsrdh(String dsrdh) {
        this.dsrdh = dsrdh;
    }

    public String getZdbm() {
        return zdbm;
    }

    public void setZdbm(String zdbm) {
        this.zdbm = zdbm;
    }

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    /**
     * TemEvent.create copies sfsj into a draft's time, along with sfdd as the location and sjlx as
     * the type.
     */
    public long getSfsj() {
        return sfsj;
    }

    public void setSfsj(long sfsj) {
        this.sfsj = sfsj;
    }

    public long getJssj() {
        return jssj;
    }

    public void setJssj(long jssj) {
        this.jssj = jssj;
    }

    public String getSjbh() {
        return sjbh;
    }

    public void setSjbh(String sjbh) {
        this.sjbh = sjbh;
    }

    public long getCljssj() {
        return cljssj;
    }

    public void setCljssj(long cljssj) {
        this.cljssj = cljssj;
    }

    public long getDdsj() {
        return ddsj;
    }

    public void setDdsj(long ddsj) {
        this.ddsj = ddsj;
    }

    public String getClr() {
        return clr;
    }

    public void setClr(String clr) {
        this.clr = clr;
    }

    public String getXzr() {
        return xzr;
    }

    public void setXzr(String xzr) {
        this.xzr = xzr;
    }

    /**
     * TemEvent.create compares jybh with the stored JYBH preference to decide whether the draft is
     * marked as a helper's.
     */
    public String getJybh() {
        return jybh;
    }

    public void setJybh(String jybh) {
        this.jybh = jybh;
    }

    public String getSjzt() {
        return sjzt;
    }

    /**
     * sjzt is stored as text while the STATE_ constants are ints, so a status needs parsing or a
     * text comparison such as "2".equals(getSjzt()), which is the check TemEvent.create makes.
     */
    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getEventResult() {
        return eventResult;
    }

    public void setEventResult(String eventResult) {
        this.eventResult = eventResult;
    }

    public String getEventDes() {
        return eventDes;
    }

    public void setEventDes(String eventDes) {
        this.eventDes = eventDes;
    }

    public long getJssjsj() {
        return jssjsj;
    }

    public void setJssjsj(long jssjsj) {
        this.jssjsj = jssjsj;
    }

    public String getEventFacilitatorStatus() {
        return eventFacilitatorStatus;
    }

    public void setEventFacilitatorStatus(String eventFacilitatorStatus) {
        this.eventFacilitatorStatus = eventFacilitatorStatus;
    }
}
