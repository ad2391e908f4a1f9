/*
 * Gives Volley's ImageLoader an in-memory bitmap cache keyed by url, bounded by total pixel bytes
 * and evicting the least recently used bitmaps first.
 */
package com.milevex.OPMS.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class LruBitmapCache implements ImageCache {
	private LruCache<String, Bitmap> mCache;
	public LruBitmapCache() {
		mCache = new LruCache<String, Bitmap>(12328960) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Sizes are in bytes, so the limit above is a byte count.
				return value.getRowBytes() * value.getHeight();
			};
		};
	}
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
