/*
 * Downloads an image over HTTP, decodes it, stores it in a CacheManager and can also write the raw
 * bytes to disk. recycleBitmaps() empties that cache and frees each bitmap. Cached bitmaps are
 * keyed by the exact URL string, so getCachedImage() only hits for the same string that was passed
 * to the download.
 */
package com.britenix.android.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britenix.android.base.AbsInitApplication;
import com.britenix.android.tools.LogPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工厂：下载图片并缓存在内存中，可同时保存到本地目录
 */
public class ImageFactory {

	/**
	 * The capacity is read from AbsInitApplication.taskCount when this object is built; changing
	 * the field later does not resize an existing factory's cache.
	 */
	private CacheManager mCacheManager = new CacheManager(AbsInitApplication.taskCount);

	public ImageFactory() {
	}

	/**
	 * 内存中缓存的图片，没有时返回null
	 */
	public Bitmap getCachedImage(String url) {
		return mCacheManager.getBitmap(url);
	}

	/**
	 * 下载图片（在任务线程中调用），成功后放入内存缓存，isSaveImage为true时同时保存到savePath；失败返回null
	 */
	public Bitmap getAsynchronousImage(String url, boolean isSaveImage, String savePath) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			// The whole body is buffered so the same bytes can be both decoded and saved.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = is.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				is.close();
			}
			byte[] data = out.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Data that is not a decodable image is neither cached nor saved.
			if (bitmap == null) {
				return null;
			}
			mCacheManager.putBitmap(url, bitmap);
			if (isSaveImage) {
				try {
					mCacheManager.saveLocalImage(url, savePath, data);
				} catch (IOException e) {
					LogPrinter.debugError("Error --> ImageFactory.saveLocalImage(): e = " + e.toString());
				}
			}
			return bitmap;
		} catch (IOException e) {
			LogPrinter.debugError("Error --> ImageFactory.getAsynchronousImage(): e = " + e.toString());
			return null;
		} finally {
			// This runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 释放内存中缓存的图片
	 */
	public void recycleBitmaps() {
		// The cache is emptied before recycling, so getCachedImage() returns null for these URLs
		// instead of handing out a recycled bitmap.
		for (Bitmap bitmap : mCacheManager.clear()) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
