/*
 * Groups a count and two lists of PoliceBean, with accessors for each; it is Serializable, as is
 * PoliceBean.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;
import java.util.List;

public class PoliceInfoBean implements Serializable {
    /**
     * Set separately from the lists; nothing keeps it equal to either list's size or to their sum.
     */
    private int number;//警员数量
    /**
     * Both lists are public fields and also have accessors, so either path can read or replace
     * them.
     */
    public List<PoliceBean> policeInformation;//警员信息
    public List<PoliceBean> auxiliaryPoliceInformation;//辅警信息

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<PoliceBean> getPoliceInformation() {
        return policeInformation;
    }

    public void setPoliceInformation(List<PoliceBean> policeInformation) {
        this.policeInformation = policeInformation;
    }

    public List<PoliceBean> getAuxiliaryPoliceInformation() {
        return auxiliaryPoliceInformation;
    }

    public void setAuxiliaryPoliceInformation(List<PoliceBean> auxiliaryPoliceInformation) {
        this.auxiliaryPoliceInformation = auxiliaryPoliceInformation;
    }
}
