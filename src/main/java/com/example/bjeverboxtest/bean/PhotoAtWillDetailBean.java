/*
 * Holds the detail of one record: its id, three photo strings, two sets of plate, behaviour and
 * address values, review state and reviewer data, unit numbers, contact values, and GPS and map
 * strings. There are only fields with matching getters and setters, with no checks. wfsj and
 * createTime are primitive longs that start at 0; every other field is a String that starts as
 * null.
 */
package com.example.bjeverboxtest.bean;

public class PhotoAtWillDetailBean {

    private String id;
    private String wfdz;
    private String dwwfdz;//单位违法地址  用于下载也无法分局，单独获取位置
    /**
     * A primitive long, so an unset value reads as 0 and cannot be told apart from a stored 0.
     */
    private long wfsj;
    private String jszt;
    private String zpstr1;
    private String zpstr2;
    private String zpstr3;
    /**
     * sfxg is stored as a raw string, with no default and no set of values enforced here.
     */
    private String sfxg;
    private String source;//原业务 (trafficcircleviolation传过来)的业务才能进行二次校对，否则直接下载
    private String hphm;
    /**
     * wfxw, wfdz and hphm are held apart from mjwfxw, mjwfdz and mjhphm. Setting one of a pair
     * never changes the other, so a reader must choose which of the two to show.
     */
    private String wfxw;
    private String mjwfxw;//民警违法行为
    private String mjwfdz;//民警违法地址
    private String mjhphm;//民警车牌号码
    private String capture_violation_xh;
    private String gps;
    /**
     * A String, so checks against the listed values should compare strings, for example
     * "2".equals(getZt()), which also returns false when zt is null.
     */
    private String zt;//提交状态  0:待审核  1:审核未通过  2:审核通过
    /**
     * shsj is a String while createTime is a long, so code that shows either time has to format
     * them in different ways.
     */
    private String shsj;//审核时间  用于显示 已审核通过的审核时间
    private long createTime;//提交时间  用于显示 待审核、审核不通过的提交时间
    /**
     * shrxm, shrjybh and shrdh are set independently and may be partly null.
     */
    private String shrxm;//审核人姓名
    private String squadron;  //中队号
    private String brigade; //大队号
    /**
     * shbtgyy and shbtgxxyy are two separate strings; nothing here requires one to be set when the
     * other is.
     */
    private String shbtgyy;//审核不通过原因
    private String shbtgxxyy;//审核不通过小项原因
    private String jbrxm;//警表姓名
    private String jbrdh;//警表电话
    private String mapUrl;
    private String shrjybh;//审核人警员编号
    private String shrdh;//审核人电话
    /**
     * Nothing in this class links codeMsg to source, so setting codeMsg is not blocked for any
     * record whatever its source.
     */
    private String codeMsg;//校对结果

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public String getMjwfxw() {
        return mjwfxw;
    }

    public void setMjwfxw(String mjwfxw) {
        this.mjwfxw = mjwfxw;
    }

    public String getSfxg() {
        return sfxg;
    }

    public void setSfxg(String sfxg) {
        this.sfxg = sfxg;
    }

    public String getCapture_violation_xh() {
        return capture_violation_xh;
    }

    public void setCapture_violation_xh(String capture_violation_xh) {
        this.capture_violation_xh = capture_violation_xh;
    }

    public String getMjwfdz() {
        return mjwfdz;
    }

    public void setMjwfdz(String mjwfdz) {
        this.mjwfdz = mjwfdz;
    }

    public String getShsj() {
        return shsj;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getJbrxm() {
        return jbrxm;
    }

    public void setJbrxm(String jbrxm) {
        this.jbrxm = jbrxm;
    }

    public String getShrjybh() {
        return shrjybh;
    }

    public void setShrjybh(String shrjybh) {
        this.shrjybh = shrjybh;
    }

    public String getSquadron() {
        return squadron;
    }

    public void setSquadron(String squadron) {
        this.squadron = squadron;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getZpstr3() {
        return zpstr3;
    }

    public void setZpstr3(String zpstr3) {
        this.zpstr3 = zpstr3;
    }

    public String getZpstr2() {
        return zpstr2;
    }

    public void setZpstr2(String zpstr2) {
        this.zpstr2 = zpstr2;
    }

    public String getDwwfdz() {
        return dwwfdz;
    }

    public void setDwwfdz(String dwwfdz) {
        this.dwwfdz = dwwfdz;
    }

    public String getZpstr1() {
        return zpstr1;
    }

    public void setZpstr1(String zpstr1) {
        this.zpstr1 = zpstr1;
    }

    public String getWfxw() {
        return wfxw;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWfdz() {
        return wfdz;
    }

    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    public String getJszt() {
        return jszt;
    }

    public void setJszt(String jszt) {
        this.jszt = jszt;
    }

    public long getWfsj() {
        return wfsj;
    }

    public void setWfsj(long wfsj) {
        this.wfsj = wfsj;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShrxm() {
        return shrxm;
    }

    public void setShrxm(String shrxm) {
        this.shrxm = shrxm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getShbtgyy() {
        return shbtgyy;
    }

    public void setShbtgyy(String shbtgyy) {
        this.shbtgyy = shbtgyy;
    }

    public String getShbtgxxyy() {
        return shbtgxxyy;
    }

    public void setShbtgxxyy(String shbtgxxyy) {
        this.shbtgxxyy = shbtgxxyy;
    }

    public String getShrdh() {
        return shrdh;
    }

    public void setShrdh(String shrdh) {
        this.shrdh = shrdh;
    }

    public String getBrigade() {
        return brigade;
    }

    public void setBrigade(String brigade) {
        this.brigade = brigade;
    }

    public String getJbrdh() {
        return jbrdh;
    }

    public void setJbrdh(String jbrdh) {
        this.jbrdh = jbrdh;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getMjhphm() {
        return mjhphm;
    }

    public void setMjhphm(String mjhphm) {
        this.mjhphm = mjhphm;
    }
}
