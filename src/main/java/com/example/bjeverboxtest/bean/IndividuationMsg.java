/*
 * Carries a result code and message together with restriction text and a restriction code, all as
 * strings that start null and are set one by one. Implementing Serializable lets an instance go
 * through Java object serialization.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;

public class IndividuationMsg implements Serializable {
    private String code;
    private String msg;
    private String restriction;
    private String restrictioncode;

    public String getRestrictioncode() {

        return restrictioncode;
    }

    public void setRestrictioncode(String restrictioncode) {
        this.restrictioncode = restrictioncode;
    }

    public String getRestrictionmsg() {
        return restrictionmsg;
    }

    public void setRestrictionmsg(String restrictionmsg) {
        this.restrictionmsg = restrictionmsg;
    }


    /**
     * Declared after its own accessors; where a field sits in the class body has no effect on how
     * it compiles or behaves.
     */
    private String restrictionmsg;//查到的车辆有限行规则的提示内容

    public String getRestriction() {
        return restriction;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
