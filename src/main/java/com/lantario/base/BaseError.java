package com.lantario.base;

/**
 * 查询错误码的公共部分，各查询类的 Error 从 6 开始扩展。
 */
public class BaseError {
    /**
     * 无查询结果
     */
    public final static int noResult = 1;
    /**
     * 网络错误（连接失败、超时）
     */
    public final static int networkError = 2;
    /**
     * 服务端错误（非 2xx 应答）
     */
    public final static int serverError = 3;
}
