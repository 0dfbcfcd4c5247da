package com.talrirex.minenavi.poiquery;

/**
 * 逆地理编码 查询结果
 */
public class RegeocodeResult {
    /**
     * 逆地理查询对象
     */
    protected RegeocodeQuery regeocodeQuery;

    /**
     * 逆地理查询 地址
     */
    protected RegeocodeAddress regeocodeAddress;

    /**
     * 逆地理编码的构造函数
     *
     * @param query   查询对象
     * @param address 查询结果地址
     */
    public RegeocodeResult(RegeocodeQuery query,
                           RegeocodeAddress address) {
        // Both references are stored as passed. RegeocodeAsyncTask builds one only after a
        // successful parse, pairing the query with its address.
        super();
        this.regeocodeQuery = query;
        this.regeocodeAddress = address;
    }


    /**
     * 获取查询条件
     *
     * @return 查询对象
     */
    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    /**
     * 设置查询对象
     *
     * @param query 查询对象
     */
    public void setRegeocodeQuery(RegeocodeQuery query) {
        this.regeocodeQuery = query;
    }

    /**
     * 获取查询结果
     *
     * @return 查询结果地址
     */
    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }

    /**
     * 设置查询结果
     *
     * @param address 查询结果
     */
    public void setRegeocodeAddress(RegeocodeAddress address) {
        this.regeocodeAddress = address;
    }
}
