package com.ixsalor.fcw.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil2 {

	private static final String TAG = "StorageUtil";

	public static boolean isExternalStorageMounted() {
		String extState = Environment.getExternalStorageState();
		if (extState.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise the app-private files
	 * directory, so the same call can return different paths over time.
	 */
	public static String getStorageRoot(Context mContext) {
		String storagePath;
		if (isExternalStorageMounted()) {
			storagePath = Environment.getExternalStorageDirectory().getPath();
		} else {
			storagePath = mContext.getFilesDir().getPath();
		}
		return storagePath;
	}

	public static String getOrCreateDir(Context mContext, String dirName) {
		// dirName may contain separators; mkdirs below creates every missing level of the path.
		String rootPath = getStorageRoot(mContext) + File.separator + dirName;
		LogUtil.logInfo(TAG, "#! rootPath --> " + rootPath);
		File file = new File(rootPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}

	public static String getOrCreateSubDir(Context mContext, String folder,
			String subFolder) {
		String folderPath = getStorageRoot(mContext) + File.separator
				+ folder + File.separator + subFolder;
		LogUtil.logInfo(TAG, "#! folderPath --> " + folderPath);
		File file = new File(folderPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}

}
