/*
 * Callback that hands a bitmap back together with the ImageView it is meant for.
 */
package com.milevex.OPMS.picture;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
	public void resultImgCall(ImageView viewImage, Bitmap bitmap);
}
