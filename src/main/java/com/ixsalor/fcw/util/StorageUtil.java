/*
 * Builds app directory paths under external storage when it is mounted, otherwise under the app's
 * internal files directory, and creates any missing folders. Two sets of methods give the same
 * paths: getBaseDir with getDir and getNestedDir, and getStorageRoot with getOrCreateDir and
 * getOrCreateSubDir. The second set also logs through LogUtil.
 */
package com.ixsalor.fcw.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
	public static final String APP_DIR = "KXC";
	public static final String CAMERA_DIR = "Camera";
	public static final String UPDATE_DIR = "Update";
	public static final String IMAGES_DIR = "Images";
	public static final String LOG_DIR = "Log";

	public static String getCameraDir(Context ctx) {
		// The trailing separator lets callers append a file name directly, giving base +
		// "/KXC/Camera/" + name.
		return getNestedDir(ctx, APP_DIR, CAMERA_DIR) + File.separator;
	}

	private static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private static String getBaseDir(Context ctx) {
		// The base is chosen again on each call, so a change in mount state between calls moves
		// the paths.
		return !isSdCardMounted() ? ctx.getFilesDir().getPath() : Environment.getExternalStorageDirectory().getPath();
	}

	public static String getDir(Context ctx, String name) {
		String path = getBaseDir(ctx) + File.separator + name;
		File f = new File(path);
		if (!f.exists()) {
			// The result of mkdirs is not checked, so the returned path may not exist.
			f.mkdirs();
		}
		return f.getPath();
	}

	public static String getNestedDir(Context ctx, String root, String name) {
		// Example: root "KXC" and name "Images" give base + "/KXC/Images".
		String path = getBaseDir(ctx) + File.separator + root + File.separator + name;
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getPath();
	}

	private static final String TAG = "StorageUtil";

	public static boolean isExternalStorageMounted() {
		String extState = Environment.getExternalStorageState();
		if (extState.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static String getStorageRoot(Context mContext) {
		String storagePath;
		// Resolves the same base as getBaseDir.
		if (isExternalStorageMounted()) {
			storagePath = Environment.getExternalStorageDirectory().getPath();
		} else {
			storagePath = mContext.getFilesDir().getPath();
		}
		return storagePath;
	}

	public static String getOrCreateDir(Context mContext, String dirName) {
		String rootPath = getStorageRoot(mContext) + File.separator + dirName;
		// This is logged only when LogUtil.DEBUG is true.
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
			// As with getNestedDir, a failed mkdirs still returns the path.
			file.mkdirs();
		}
		return file.getPath();
	}
}
