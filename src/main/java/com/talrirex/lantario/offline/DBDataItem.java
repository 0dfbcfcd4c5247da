/*
 * Plain holder for one offline data package as the download code sees it; the constructor sets the
 * identity fields, and size, status and update flag start at 0 until their setters change them.
 */
package com.talrirex.lantario.offline;

/**
 * 离线数据包：编号、文件名、说明、已下载字节数、下载状态（0 未下载，1 下载中，2 暂停，3 出错，4 完成，5 更新中，6 已更新）与是否有更新。
 */
public class DBDataItem {

    private String dataid;
    private String dir;
    private String info;
    private long down_size;
    /**
     * Uses the status codes listed in the class comment, for example 4 once the package has
     * finished downloading.
     */
    private int down_status;
    private int is_update;

    public DBDataItem(String dataid, String dir, String info) {
        this.dataid = dataid;
        this.dir = dir;
        this.info = info;
    }

    public String getDataid() {
        return dataid;
    }

    public String getDir() {
        return dir;
    }

    public String getInfo() {
        return info;
    }

    public long getDown_size() {
        return down_size;
    }

    public void setDown_size(long down_size) {
        this.down_size = down_size;
    }

    public void setDown_status(int down_status) {
        this.down_status = down_status;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }
}
