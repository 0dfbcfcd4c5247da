/*
 * Holds seven public string fields, all null until assigned, with no accessors.
 */
package com.example.bjeverboxtest.bean;

public class SceneRequestBean {
    public String JYBH;
    public String HPHM;
    public String GPS;
    public String ZPLX;
    public String ZPSTR;
    public String WFDD;
    public String ZQMJ;
}
