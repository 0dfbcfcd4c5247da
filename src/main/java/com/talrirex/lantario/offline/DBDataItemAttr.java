/*
 * Immutable holder for the path of one file belonging to a package.
 */
package com.talrirex.lantario.offline;

/**
 * 离线数据包中的一个文件（相对于数据目录的路径）。
 */
public class DBDataItemAttr {

    private final String file;

    public DBDataItemAttr(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
