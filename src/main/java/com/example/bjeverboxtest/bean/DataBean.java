package com.example.bjeverboxtest.bean;

/**
 * What the plate scan screen shows of a found vehicle: colour, brand, VIN, inspection validity and
 * the recognised plate.
 */
public class DataBean {

    private final String color;
    private final String brand;
    private final String code;
    private final String date;
    private final String no;

    public DataBean(String color, String brand, String code, String date, String no) {
        this.color = color;
        this.brand = brand;
        this.code = code;
        this.date = date;
        this.no = no;
    }

    public String getColor() {
        return color;
    }

    public String getBrand() {
        return brand;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getNo() {
        return no;
    }
}
