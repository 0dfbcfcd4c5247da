/*
 * Holds one capture record: identifiers, vehicle details, time and place, image references and an
 * integer upload state. The only constructor fills the identifier, the time and the upload state,
 * and every other field is filled later through its setter, while id stays null until assigned.
 * The accessors do no parsing, trimming or checking, so each value is kept exactly as passed in.
 */
package com.example.bjeverboxtest.bean;

public class LocalIllegaBill extends BaseEntity {
    /**
     * A Long rather than a long, so null can mean no id has been assigned yet; the constructor
     * never sets it.
     */
    private Long id;

    //   拍照的唯一标识，由拍照时间+警用设备ID组合，
    private String unicode;
    //数字证书的交易编号
    private String dy_jybh;
    //警用设备ID
    private String dy_police_id;
    //  号牌号码
    private String hphm;
    //车身颜色
    private String csys;
    //车辆类型
    private String cllx;
    //号牌颜色
    private String hpys;
    //违法时间
    private String wfsj;
    //  GPS坐标，格式：经度+”，”+纬度，
    private String gps;
    //违法地点的描述，文字内容；规则是在自定义路段、照片POI地点、GPS反解析地址（默认）中取一个值
    private String wfdd;
    //照片POI地点，照片POI地点过长截取25个字符
    private String RoadMessage;
    //审定，地点关联多边形这个POI后，该值为关联的多边形的理论值，否则为空
    private String CustomRoad;
    //违法行为代码
    private String wfxw;
    //生成照片的时间
    private String sbsj;
    //缩略图 （打包时上传缩略图，平台需加密压缩存放）
    private String lybh;
    //执法仪打印成功后返回的打印编号
    private String dyzt;
    //SBTGBS申报通过标识 1  不通过标识0 :属于申报状态
    private String status;
    //违法时间1
    private String wfsj1;
    //违法时间2
    private String wfsj2;
    //违法时间3
    private String wfsj3;
    //违法图片串（仅在WFXW那个编号永为多媒体违法类型时，才有值，约定，图片间用//分隔，服务器端做解析）
    private String zpstr;
    //AJ001图片
    private String imgone;
    //AJ002图片
    private String imgtwo;
    //AJ003图片
    private String imgthree;
    //多媒体违法类型(视频/照片)
    private String img_type;
    //保存数据时的时间
    private String saveTime;
    //上传状态
    private int upState;
    /**
     * As the only declared constructor, it leaves the class without a no-argument constructor, so
     * every instance must be created with these three values. Example: new LocalIllegaBill(code,
     * time, 0) gives upState 0 and null for every other field.
     */
    public LocalIllegaBill(String unicode, String wfsj, int upState){
        this.unicode = unicode;
        this.wfsj = wfsj;
        this.upState = upState;
    }
public Long getId() {
    return this.id;
}
public void setId(Long id) {
    this.id = id;
}
/**
 * The value is returned as stored; building it from capture time and device id, as the field
 * comment describes, is not done in this class.
 */
public String getUnicode() {
    return this.unicode;
}
public void setUnicode(String unicode) {
    this.unicode = unicode;
}
public String getDy_jybh() {
    return this.dy_jybh;
}
public void setDy_jybh(String dy_jybh) {
    this.dy_jybh = dy_jybh;
}
public String getDy_police_id() {
    return this.dy_police_id;
}
public void setDy_police_id(String dy_police_id) {
    this.dy_police_id = dy_police_id;
}
public String getHphm() {
    return this.hphm;
}
public void setHphm(String hphm) {
    this.hphm = hphm;
}
public String getCsys() {
    return this.csys;
}
public void setCsys(String csys) {
    this.csys = csys;
}
public String getCllx() {
    return this.cllx;
}
public void setCllx(String cllx) {
    this.cllx = cllx;
}
public String getHpys() {
    return this.hpys;
}
public void setHpys(String hpys) {
    this.hpys = hpys;
}
public String getWfsj() {
    return this.wfsj;
}
public void setWfsj(String wfsj) {
    this.wfsj = wfsj;
}
/**
 * The longitude and latitude format described on the field is not checked here; any string is
 * returned as it was set.
 */
public String getGps() {
    return this.gps;
}
public void setGps(String gps) {
    this.gps = gps;
}
public String getWfdd() {
    return this.wfdd;
}
public void setWfdd(String wfdd) {
    this.wfdd = wfdd;
}
public String getRoadMessage() {
    return this.RoadMessage;
}
/**
 * The 25-character limit described on the field is not applied by this setter, so any truncation
 * must happen before the value is passed in.
 */
public void setRoadMessage(String RoadMessage) {
    this.RoadMessage = RoadMessage;
}
public String getCustomRoad() {
    return this.CustomRoad;
}
public void setCustomRoad(String CustomRoad) {
    this.CustomRoad = CustomRoad;
}
public String getWfxw() {
    return this.wfxw;
}
public void setWfxw(String wfxw) {
    this.wfxw = wfxw;
}
public String getSbsj() {
    return this.sbsj;
}
public void setSbsj(String sbsj) {
    this.sbsj = sbsj;
}
public String getLybh() {
    return this.lybh;
}
public void setLybh(String lybh) {
    this.lybh = lybh;
}
public String getDyzt() {
    return this.dyzt;
}
public void setDyzt(String dyzt) {
    this.dyzt = dyzt;
}
public String getStatus() {
    return this.status;
}
public void setStatus(String status) {
    this.status = status;
}
/**
 * wfsj1 to wfsj3 are separate from wfsj; setting one of them never changes the others.
 */
public String getWfsj1() {
    return this.wfsj1;
}
public void setWfsj1(String wfsj1) {
    this.wfsj1 = wfsj1;
}
public String getWfsj2() {
    return this.wfsj2;
}
public void setWfsj2(String wfsj2) {
    this.wfsj2 = wfsj2;
}
public String getWfsj3() {
    return this.wfsj3;
}
public void setWfsj3(String wfsj3) {
    this.wfsj3 = wfsj3;
}
/**
 * Returned as one string; splitting it into images on the '//' separator is left to whoever reads
 * it.
 */
public String getZpstr() {
    return this.zpstr;
}
public void setZpstr(String zpstr) {
    this.zpstr = zpstr;
}
public String getImgone() {
    return this.imgone;
}
public void setImgone(String imgone) {
    this.imgone = imgone;
}
public String getImgtwo() {
    return this.imgtwo;
}
public void setImgtwo(String imgtwo) {
    this.imgtwo = imgtwo;
}
public String getImgthree() {
    return this.imgthree;
}
public void setImgthree(String imgthree) {
    this.imgthree = imgthree;
}
public String getImg_type() {
    return this.img_type;
}
public void setImg_type(String img_type) {
    this.img_type = img_type;
}
public String getSaveTime() {
    return this.saveTime;
}
public void setSaveTime(String saveTime) {
    this.saveTime = saveTime;
}
/**
 * A plain int that the constructor always assigns, so it reads 0 only when 0 was passed in or set
 * later.
 */
public int getUpState() {
    return this.upState;
}
/**
 * Any int is accepted; no set of allowed states is enforced here.
 */
public void setUpState(int upState) {
    this.upState = upState;
}

}
