// Stand-in for the Umeng share SDK (com.umeng.socialize): one entry of a share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public SHARE_MEDIA mPlatform;
    public String mKeyword;
    public String mShowWord;
}
