/*
 * Stores a boxed id and a macAdddr String on top of BaseEntity. Its constructors take no values,
 * just macAdddr, or both values, and id stays null unless given.
 */
package com.example.bjeverboxtest.bean;

public class UsedBLE extends BaseEntity {
    private Long id;

    private String macAdddr;

    public String getMacAdddr() {
        return macAdddr;
    }

    public void setMacAdddr(String macAdddr) {
        this.macAdddr = macAdddr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UsedBLE() {
    }

    public UsedBLE(String macAdddr) {
        this.macAdddr = macAdddr;
    }

    public UsedBLE(Long id,String macAdddr) {
        this.id = id;
        this.macAdddr = macAdddr;
    }
}
