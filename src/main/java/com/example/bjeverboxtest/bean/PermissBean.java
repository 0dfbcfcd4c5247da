package com.example.bjeverboxtest.bean;

/**
 * Reply of permissCheckNew: statusCode "0" real-name checked, "1" not real-named, "2" real name
 * does not match, "3" phone number changed.
 */
public class PermissBean {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
