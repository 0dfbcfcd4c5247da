// Stand-in for xUtils 2 (com.lidroid.xutils.http): the handle of a started request.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
