package com.ixsalor.fcw.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

	/** Deletes the file, or the directory with everything in it. A missing path does nothing. */
	public static void deleteFile(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
