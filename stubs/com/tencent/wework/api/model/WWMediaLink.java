// Stand-in for the WeWork (WeCom) SDK's WWMediaLink (com.tencent.wework.api.model): a web link message; the
// stand-in sends no thumbnail, so setThumbImage keeps nothing.
package com.tencent.wework.api.model;

import android.graphics.Bitmap;

public class WWMediaLink extends BaseMessage {

    public String title;
    public String description;
    public String webpageUrl;
    public String thumbUrl;

    public void setThumbImage(Bitmap bitmap) {
    }
}
