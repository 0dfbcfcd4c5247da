/*
 * Pairs a name string with a code string, both null until set, with no link or check between them.
 */
package com.example.bjeverboxtest.bean;

public class KdBean {
    private String kdName;
    private String kdCode;

    public String getKdName() {
        return kdName;
    }

    public void setKdName(String kdName) {
        this.kdName = kdName;
    }

    public String getKdCode() {
        return kdCode;
    }

    public void setKdCode(String kdCode) {
        this.kdCode = kdCode;
    }
}
