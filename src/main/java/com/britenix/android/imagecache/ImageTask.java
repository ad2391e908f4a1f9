/*
 * Holds the image URL for a subclass whose no-argument execute() does the actual work.
 */
package com.britenix.android.imagecache;

/**
 * 一个图片任务，由ImageTaskExecutor在后台线程中调用execute()
 */
public abstract class ImageTask {

	/** 图片地址 */
	protected String mImageUrl;

	public ImageTask(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	public abstract void execute();
}
