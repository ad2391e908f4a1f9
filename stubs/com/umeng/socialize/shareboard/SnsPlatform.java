// Stand-in for Umeng share's SnsPlatform (com.umeng.socialize.shareboard): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mKeyword = platform.name().toLowerCase();
        mShowWord = "umeng_sharebutton_" + mKeyword;
    }
}
