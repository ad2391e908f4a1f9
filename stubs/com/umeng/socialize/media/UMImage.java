// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): a share thumbnail, from a resource or a URL.
// Nothing is shared, so it keeps neither.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
