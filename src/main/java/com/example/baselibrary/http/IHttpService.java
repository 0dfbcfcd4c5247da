/*
 * Declares no methods, so it serves only as a type.
 */
package com.example.baselibrary.http;

public interface IHttpService {

}
