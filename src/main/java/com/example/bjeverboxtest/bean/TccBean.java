package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the law-enforcement car park list (停车场).
 */
public class TccBean {

    private List<TccEntity> data;

    public static class TccEntity {
        private String parkingname;

        public String getParkingname() {
            return parkingname;
        }
    }
}
