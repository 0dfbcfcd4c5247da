/*
 * Holds one sortable list entry and defines its natural order in compareTo: first by the String
 * sjzt, then by the long sjsj. Only those two fields affect ordering, so Collections.sort groups
 * entries by sjzt and orders each group by ascending sjsj. Two entries with equal sjzt and sjsj
 * compare as 0, so a sorted set keeps only one of them.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

public class AccidentModifyListBean implements Comparable<AccidentModifyListBean> {
    /**
     * 事件id
     */
    String id;
    /**
     * 事故处理人姓名
     */
    String sjclrxm;
    /**
     * 事件创建完成时间
     */
    long sjcssj;
    /**
     * 事件地点
     */
    String sjdd;
    /**
     * The secondary sort key, used only when two entries have equal sjzt.
     */
    long sjsj;
    /**
     * 事件状态
     */
    String sjzt;
    /**
     * 事件接收人
     */
    String sjjsrpid;
    /**
     * 事件类型
     */
    String type;

    public String getSjjsrpid() {
        return sjjsrpid;
    }

    public void setSjjsrpid(String sjjsrpid) {
        this.sjjsrpid = sjjsrpid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSjzt() {
        return sjzt;
    }

    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    public String getSjclrxm() {
        return sjclrxm;
    }

    public void setSjclrxm(String sjclrxm) {
        this.sjclrxm = sjclrxm;
    }

    public long getSjsj() {
        return sjsj;
    }

    public void setSjsj(long sjsj) {
        this.sjsj = sjsj;
    }

    public String getSjdd() {
        return sjdd;
    }

    public void setSjdd(String sjdd) {
        this.sjdd = sjdd;
    }

    public long getSjcssj() {
        return sjcssj;
    }

    public void setSjcssj(long sjcssj) {
        this.sjcssj = sjcssj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // 先按状态排序，状态相同时按时间排序
    @Override
    public int compareTo(AccidentModifyListBean o) {
        // sjzt must be non-null on both sides, or String.compareTo throws NullPointerException.
        // For example, "1" against "1" with sjsj 500 against 200 falls through to the long
        // comparison and returns 1, so the larger sjsj sorts later.
        if (sjzt.compareTo(o.sjzt) == 0) {
            return Long.valueOf(sjsj).compareTo(Long.valueOf(o.sjsj));
        }
        // Strings compare character by character, so "1" against "2" gives -1, and "10" sorts
        // before "9".
        return sjzt.compareTo(o.sjzt);
    }
}
