/*
 * Runtime annotation whose settings HttpProxyInvocation reads at every call.
 */
package com.example.baselibrary.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {
	
	/**
	 * Parameter names, paired in order with call arguments after the first.
	 */
	String[] arguments();
	
	Class<?> resultClass();
	
	String baseURL() default "https://app.service.example:19999/JYAppServerNew/apps/police/";
	
	String refreshMethod();
	
	boolean openLoading() default true;

}
