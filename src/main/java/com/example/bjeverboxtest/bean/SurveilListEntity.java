/*
 * One record of three fields, id, wfms and bianma. It is either built empty and filled by setters,
 * or filled all at once by the three-argument constructor.
 */
package com.example.bjeverboxtest.bean;

public class SurveilListEntity {
    /**
     * A boxed Long, so it is null until assigned rather than 0.
     */
    private Long id;
    private String wfms;
    private String bianma;

    public SurveilListEntity() {
    }

    public SurveilListEntity(Long id, String wfms, String bianma) {
        this.id = id;
        this.wfms = wfms;
        this.bianma = bianma;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWfms() {
        return wfms;
    }

    public void setWfms(String wfms) {
        this.wfms = wfms;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }
}
