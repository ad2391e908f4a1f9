/*
 * Decodes image files into smaller bitmaps and turns an image Uri into a file path. getBitmap
 * reads only the bounds, picks a sample size from them, decodes the subsampled pixels and passes
 * them to compressImage. compressImage lowers JPEG quality until the data is below 101 KB and
 * decodes it back. SizeImage runs the same loop against a smaller limit. All methods are static
 * and keep no state.
 */
package com.milevex.OPMS.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *
 * @说明 .图片方法类
 */
public class ImageTools {
	/* 获取压缩后的图片 */
	public static Bitmap getBitmap(String path, String srcWidth, String srcHeight) {
		// The first decode only fills opt.outWidth and opt.outHeight and returns no pixels, so no
		// full-size bitmap is allocated before the sample size is known.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		// Both size strings must parse as integers; otherwise Integer.parseInt throws
		// NumberFormatException before any pixels are decoded.
		int w = Integer.parseInt(srcWidth);
		int h = Integer.parseInt(srcHeight);
		opt.inSampleSize = calculateInSampleSize(opt, w, h);
		opt.inJustDecodeBounds = false;
		Bitmap resultBtp = BitmapFactory.decodeFile(path, opt);
		if (resultBtp == null) {
			return null;
		}
		return compressImage(resultBtp);
	}

	private static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩位图
		// Integer division keeps the loop going while the data is 101 KB (103424 bytes) or more,
		// with quality stepping 80, 70 and so on down to 0. Example: 150 KB at 80, then 110 KB at
		// 70, then 90 KB at 60 stops at quality 60.
		while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			options -= 10;// 每次都减少10
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		try {
			isBm.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	public static Bitmap SizeImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩位图
		// Same loop as compressImage, but it stops once the data is under 11 KB (11264 bytes) or
		// quality reaches 0.
		while (baos.toByteArray().length / 1024 > 10 && options > 0) { // if gt 10
			options -= 10;
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		try {
			isBm.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/* 主要是下面这个计算 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		// Only the longer side is checked: landscape against 480, portrait or square against 800,
		// and the ratio is truncated. Example: 3000x2000 gives 3000/480 = 6.25, so 6; 1080x1920
		// gives 1920/800 = 2.4, so 2; 400x600 stays at 1.
		if (width > height) {
			if (width > 480F) {
				float be = width / 480F;
				inSampleSize = (int) be;
			}
		} else {
			if (height > 800F) {
				float be = options.outHeight / 800F;
				inSampleSize = (int) be;
			}
		}
		// 判断此时的bitmap的尺寸
		inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
		return inSampleSize;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	private static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Any other orientation value, including the default used when the tag is absent,
			// gives 0 degrees, as does an IOException.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * 
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	private static Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		;
		// createBitmap below returns a new bitmap; for 90 or 270 degrees its width and height are
		// swapped, and the final true turns on filtering.
		matrix.postRotate(angle);
		// 创建新的图片
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 根据Uri获取图片绝对路径
	 * 
	 * @param context
	 * @param imageUri
	 */
	public static String getImagePathFromUri(Context context, Uri imageUri) {
		String path = null;
		// A null uri, a scheme other than content or file, or an empty or null cursor all leave
		// path null.
		if (imageUri != null) {
			if (imageUri.getScheme().toString().compareTo("content") == 0) {
				// content://开头的uri
				Cursor cursor = context
						.getContentResolver()
						.query(imageUri,
								null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					String dataPath = dataIndex == -1 ? null : cursor.getString(dataIndex);
					// android读取到本地有两个路径可选/mnt/sdcard， /storage/sdcard0
					if (dataPath == null) {
						path = null;
					} else if (!dataPath.startsWith("/storage")
							&& !dataPath.startsWith("/mnt")) {
						// If the provider has no DATA column the path stays null. Example: a
						// stored /sdcard/DCIM/a.jpg becomes /mnt/sdcard/DCIM/a.jpg, while a path
						// under /storage or /mnt is kept as is.
						path = "/mnt" + dataPath;
					} else {
						path = dataPath;
					}
				}
				if (cursor != null) {
					cursor.close();
				}

			} else if (imageUri.getScheme().compareTo("file") == 0) {
				// file:///开头的uri
				imageUri.toString();
				path = imageUri.getPath();
				path = path.replace("file://", "");
				// android读取到本地有两个路径可选/mnt/sdcard， /storage/sdcard0
				int index = path.indexOf( "/sdcard");
				path = index == -1 ? path : path.substring(index);
				if (!path.startsWith("/mnt") && !path.startsWith("/storage")) {// 这里做了兼容，不知道有没有用
					path = ("/mnt") + path;
				}
			}
		}
		return path;
	}
}
