/*
 * Keeps decoded bitmaps in an access-ordered map capped at the count given to the constructor.
 * Separately, it reads and writes raw image files named by the MD5 hex of the URL. The memory
 * methods are synchronized on the instance. The file methods are not synchronized and share no
 * state with them; the two halves share only the naming rule in fileName().
 */
package com.britenix.android.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片缓存：内存中最多保存maxCount张图片（最久未用的先移除），并可在本地目录中读写图片文件
 */
public class CacheManager {

	private final int mMaxCount;

	/**
	 * The third constructor argument true orders entries by access, so each get() or put() moves
	 * the key to the tail and the head is always the least recently used.
	 */
	private final LinkedHashMap<String, Bitmap> mBitmaps = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);

	public CacheManager(int maxCount) {
		this.mMaxCount = maxCount;
	}

	public synchronized Bitmap getBitmap(String url) {
		return mBitmaps.get(url);
	}

	public synchronized void putBitmap(String url, Bitmap bitmap) {
		mBitmaps.put(url, bitmap);
		Iterator<Map.Entry<String, Bitmap>> iterator = mBitmaps.entrySet().iterator();
		// Eviction walks from the head. For example, with maxCount 30 the 31st distinct URL
		// removes the entry used longest ago, while re-putting a cached URL does not grow the map.
		// A maxCount of 0 empties the map, dropping the new bitmap too.
		while (mBitmaps.size() > mMaxCount && iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}
	}

	/**
	 * 取出并清空内存中的全部图片
	 */
	public synchronized List<Bitmap> clear() {
		// The values are copied before clearing, so the caller still holds the bitmaps and can,
		// for example, recycle them.
		List<Bitmap> bitmaps = new ArrayList<Bitmap>(mBitmaps.values());
		mBitmaps.clear();
		return bitmaps;
	}

	/**
	 * 读取保存在savePath目录中的图片，没有时返回null
	 */
	public Bitmap loadLocalImage(String url, String savePath) {
		if (url == null || savePath == null) {
			return null;
		}
		File file = new File(savePath, fileName(url));
		if (!file.exists()) {
			return null;
		}
		// BitmapFactory returns null when the file exists but cannot be decoded, so null covers
		// both a missing and an unreadable file.
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * 将图片数据保存到savePath目录中
	 */
	public void saveLocalImage(String url, String savePath, byte[] data) throws IOException {
		File dir = new File(savePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The raw bytes are written as-is, overwriting any earlier file for the same URL; the
		// stream is closed even if write fails.
		FileOutputStream fos = new FileOutputStream(new File(dir, fileName(url)));
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}

	/**
	 * 图片地址的md5作为文件名
	 */
	private static String fileName(String url) {
		try {
			// MD5 gives 16 bytes, written as 32 lowercase hex digits, so any URL maps to a
			// fixed-length name with no path characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The fallback name is the decimal String hash code, which may begin with a minus
			// sign; the IOException branch below covers UTF-8 being unsupported.
			return String.valueOf(url.hashCode());
		} catch (IOException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
