/*
 * Holds one shared picker configuration: a maximum selection count, folder names to filter, a list
 * of picked files and the accepted file types. The single instance is built on the first
 * getInstance call through a holder class, and its constructor registers one music type.
 */
package com.milevex.OPMS.util;

import com.green.bean.FileEntity;
import com.green.bean.FileType;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class PickerManager {

	public int maxCount = 3;

	public String[] mFilterFolder = { "MicroMsg/Download", "WeiXin",
			"QQfile_recv", "MobileQQ/photo" };

	public ArrayList<FileEntity> files = new ArrayList<FileEntity>();

	public ArrayList<FileType> mFileTypes = new ArrayList<FileType>();

	private PickerManager() {
		addDocTypes();
	}

	private static class SingletonHolder {
		private final static PickerManager INSTANCE = new PickerManager();
	}

	/**
	 * get the instance of PickerManager
	 */
	public static PickerManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * add audio file types
	 */
	public void addDocTypes() {
		// Each call appends a new entry, so calling this again after construction lists the music
		// type twice.
		String[] ext_doc = { "WAV", "AMR", "AAC", "MP3" };
		FileType fileType = new FileType("music", ext_doc, R.drawable.file_picker_def);
		mFileTypes.add(fileType);
	}

	public ArrayList<FileType> getFileTypes() {
		return mFileTypes;
	}

	public PickerManager setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		return this;
	}

}
