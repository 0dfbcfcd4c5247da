// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves.
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: public or private storage, shared through the FileProvider
 * with this authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
