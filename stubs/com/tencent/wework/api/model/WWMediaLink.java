// Stand-in for the WeWork (WeCom) SDK's WWMediaLink (com.tencent.wework.api.model): a web link message.
package com.tencent.wework.api.model;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WWMediaLink extends BaseMessage {

    public String title;
    public String description;
    public String webpageUrl;
    public String thumbUrl;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
