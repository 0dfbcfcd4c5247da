package com.talrirex.minenavi.poiquery;

/**
 * 图面元素类别
 */
public enum ResultType {
    /**
     * 普通poi
     */
    NORMAL,

    /**
     * 精准poi
     */
    CORRECT,
    /**
     * 区域
     */
    DISTRICT,
    /**
     * 区域内城市分布POI
     */
    CITY_DISTRIBUTION,
    /**
     * 精细搜索
     */
    CORRECT_SEARCH,

    CITY,

    /**
     * 餐饮
     */
    CATERING,

    /**
     * 汽车
     */
    CAR,
    /**
     * 停车场
     */
    PARK,
    /**
     * 加油站
     */
    PETROLSTATION,

    /**
     * 充电站
     */
    CHARGESTATION
}
