package com.talrirex.minenavi.poiquery;

/**
 * 输入提示请求参数。
 */
public class InputtipsQuery implements Cloneable {
    /**
     * keyword and city have no setters, so they are fixed at construction. location defaults to
     * null, which Inputtips rejects with code 5.
     */
    protected String keyword;
    protected String city;
    protected String type;
    protected boolean cityLimit;
    protected LatLonPoint location;


    /**
     * 构造函数。
     * @param keyWord 输入提示关键字。
     * @param city    城市。
     */
    public InputtipsQuery(String keyWord, String city) {
        this.keyword = keyWord;
        this.city = city;
    }

    /**
     * 返回输入提示类型。
     * @return 类型。
     */
    public String getType() {
        return type;
    }

    /**
     * 设置输入提示类型。
     * @param type 类型。
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * 返回输入提示建议时参考的经纬度。
     * @return 参考的经纬度。
     */
    public LatLonPoint getLocation() {
        return location;
    }

    /**
     * 设置输入提示建议时参考的经纬度。
     * @param location 参考的经纬度。
     */
    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    /**
     * 返回是否限制城市。默认值为false。
     * @return 是否限制城市。
     */
    public boolean getCityLimit() {
        return this.cityLimit;
    }

    /**
     * 设置是否限制城市。
     * @param cityLimit 是否限制城市。
     */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    /**
     * 返回搜索关键字。
     * @return 搜索关键字。
     */
    public String getKeyword() {
        return this.keyword;
    }


    /**
     * 返回搜索查询的城市。
     * @return 城市。
     */
    public String getCity() {
        return this.city;
    }
}
