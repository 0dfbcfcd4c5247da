package com.lantario.query;

/**
 * 地名搜索参数
 */
public class SearchParams {

    /**
     * 页码
     */
    public int pageNumber = 1;

    /**
     * 每页显示条数,系统默认为10
     */
    public int pageRows = 10;
    /**
     * 排序方式，默认1，0为按距离排序，1为按权重排序，2为按id排序。
     */
    public int source = 1;
    /**
     * 搜索方式，0是圆内搜索(默认值)，1是行政区域内。
     */
    public int inRadius = 0;

    /**
     * 渐进加载，0是默认加载方式，1是按数据id渐加载，2是按权重值。
     */
    public int seq = 0;


    /**
     * 行政区划代码
     */
    public int adCode;


    /**
     * 数据类型，默认为路网数据，多个分号分隔：区域 area、行政区域admin、道路road、poi
     ,路网数据network,高速数据expressway。
     examples : dataType=road;poi
     */
    public String dataType;


    /**
     * 搜索类型
     */
    public String searchType;


}
