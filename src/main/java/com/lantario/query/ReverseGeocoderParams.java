package com.lantario.query;

public class ReverseGeocoderParams {
    public int type;//返回的结果类型,1 是返回点结果,2 是返回面结果。
    public int radius;// 输出半径距离
    public int roadRadius;// 输入路网的半径距离,单位米
    public int kind;// 路类型.0: 不限定道路等级。1: 限定道路等级为高速、1级/2级国道。2: 限定道路等级为高速、1级/2级/3级/4级国道。
    public int source;// 数据源.1:普通数据; 2：互联网数据

    /**
     * 逆地理编码请求封装参数。
     */
    public ReverseGeocoderParams() {
        type = 1;
        radius = 300;
        roadRadius = 300;
        kind = 1;
        source = 1;
    }
}
