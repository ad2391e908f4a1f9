// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the share targets the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SMS, EMAIL, MORE, YNOTE, TUMBLR, POCKET, PINTEREST,
    INSTAGRAM, GOOGLEPLUS, FOURSQUARE, FLICKR, EVERNOTE
}
