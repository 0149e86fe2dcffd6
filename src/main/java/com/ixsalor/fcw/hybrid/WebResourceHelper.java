package com.ixsalor.fcw.hybrid;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The downloaded H5 bundle: it lives in files/www and wins over the copy under assets/www.
 */
public class WebResourceHelper {

	private static final String WEB_DIR = "www";

	/** Marker file holding the bundle version, in both bundles. */
	private static final String VERSION_FILE = "version";

	public static String getWebRootPath(Context context) {
		return context.getFilesDir().getPath() + File.separator + WEB_DIR;
	}

	public static boolean isResourceExisting(Context context, String page) {
		return new File(getWebRootPath(context), page).isFile();
	}

	/**
	 * Version of the downloaded bundle, else of the bundled one; empty when neither has one.
	 */
	public static String getWebVersion(Context context) {
		try {
			File f = new File(getWebRootPath(context), VERSION_FILE);
			return readLine(f.isFile() ? new FileInputStream(f)
					: context.getAssets().open(WEB_DIR + "/" + VERSION_FILE));
		} catch (IOException e) {
			// Any IOException, including a missing asset file, yields an empty string rather than
			// an error.
			return "";
		}
	}

	private static String readLine(InputStream in) throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			String line = reader.readLine();
			return line == null ? "" : line.trim();
		}
	}

	/** True when the file's MD5 (hex) equals md5, case ignored. */
	public static boolean verifyMd5(String md5, File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				digest.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// Each byte becomes two lowercase hex digits, with negative bytes taken as their
				// unsigned value. So 0x0A gives 0a, and the 16-byte digest gives 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString().equalsIgnoreCase(md5);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Extracts the zip into targetDir. */
	public static void unzip(File zip, File targetDir) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File out = new File(targetDir, entry.getName());
				String dir = targetDir.getCanonicalPath();
				String path = out.getCanonicalPath();
				if (!path.equals(dir) && !path.startsWith(dir + File.separator)) {
					throw new IOException("Zip entry outside target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are created because an archive need not list directory entries
				// before their files.
				out.getParentFile().mkdirs();
				try (OutputStream os = new FileOutputStream(out)) {
					int n;
					// ZipInputStream reports end at the end of the current entry, so this loop
					// copies just that entry.
					while ((n = in.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
				}
			}
		}
	}
}
