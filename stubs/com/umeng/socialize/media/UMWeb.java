// Stand-in for Umeng share's UMWeb (com.umeng.socialize.media): a web page to share. Nothing is shared, so it keeps
// none of what is set on it.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
