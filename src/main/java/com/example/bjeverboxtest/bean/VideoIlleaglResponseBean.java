/*
 * Holds a response whose data is a list of DataBean, each pairing a numberPlate and a resultSize
 * with a list of VehicleVideoListBean entries. Only VehicleVideoListBean implements Serializable,
 * so an entry can be serialized on its own, while the outer bean and DataBean are not
 * Serializable.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;
import java.util.List;

public class VideoIlleaglResponseBean {

    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as given. Nothing keeps it equal to the size of vehicleVideoList, so a resultSize
         * of 5 can sit beside a list of 2 or a null list.
         */
        private int resultSize;
        private String numberPlate;
        private List<VehicleVideoListBean> vehicleVideoList;

        public int getResultSize() {
            return resultSize;
        }

        public void setResultSize(int resultSize) {
            this.resultSize = resultSize;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public List<VehicleVideoListBean> getVehicleVideoList() {
            return vehicleVideoList;
        }

        public void setVehicleVideoList(List<VehicleVideoListBean> vehicleVideoList) {
            this.vehicleVideoList = vehicleVideoList;
        }
    }

    /**
     * Declared at the top level of the response class rather than inside DataBean, and static, so
     * entries can be built and serialized without any enclosing object.
     */
    public static class VehicleVideoListBean implements Serializable{

        private String img1Url;
        private int ilrStatus;
        /**
         * id and rptDate are primitive longs, so both read 0 until set; rptDate is kept as a raw
         * number with no conversion here.
         */
        private long id;
        private long rptDate;
        private String rptVideoUrls;

        public String getImg1Url() {
            return img1Url;
        }

        public void setImg1Url(String img1Url) {
            this.img1Url = img1Url;
        }

        public int getIlrStatus() {
            return ilrStatus;
        }

        public void setIlrStatus(int ilrStatus) {
            this.ilrStatus = ilrStatus;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getRptDate() {
            return rptDate;
        }

        public void setRptDate(long rptDate) {
            this.rptDate = rptDate;
        }

        public String getRptVideoUrls() {
            return rptVideoUrls;
        }

        public void setRptVideoUrls(String rptVideoUrls) {
            this.rptVideoUrls = rptVideoUrls;
        }
    }
}
