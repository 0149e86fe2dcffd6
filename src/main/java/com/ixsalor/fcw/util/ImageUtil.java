/*
 * Handles image files on the device: it names them, gzips them, scales bitmaps, saves byte arrays,
 * decodes a downsampled bitmap from a content URI, and downloads an image to a file before
 * decoding it. All methods are static and stateless. Failures are mostly printed or logged, and
 * the method returns null or leaves partial output rather than throwing. Each method closes the
 * streams it opens in finally blocks. generateImageFileName takes its suffix from
 * FormatUtil.JPG_SUFFIX.
 */
package com.ixsalor.fcw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class ImageUtil {
	public static final String TAG = "ImageUtil";

	public static final int BUFFER_SIZE = 1024;

	private static final int SAMPLE_SIZE = 4;

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String generateImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is a literal, so names look like "IMG_" + yyyyMMdd + "_" + HHmmss +
		// ".jpg". With one-second resolution, two calls in the same second collide. Locale.CHINA
		// fixes how digits are formatted.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
		return dateFormat.format(date) + FormatUtil.JPG_SUFFIX;
	}

	public static void compressFile(File src, File dst) {
		GZIPOutputStream out = null;
		try {
			// An existing dst is removed so the gzip output starts from an empty file.
			if (dst != null && dst.exists()) {
				dst.delete();
			}

			try {
				out = new GZIPOutputStream(new FileOutputStream(dst));
			} catch (FileNotFoundException e) {
				LogUtil.logDebug(TAG, e.toString());
				// If dst cannot be opened, the method returns without reading src.
				return;
			}

			FileInputStream in = null;
			try {
				in = new FileInputStream(src);

				byte[] buff = new byte[BUFFER_SIZE];
				int len = 0;
				// Copies in 1024-byte chunks until read returns -1.
				while ((len = in.read(buff)) > 0) {
					out.write(buff, 0, len);
				}
			} catch (FileNotFoundException e) {
				LogUtil.logDebug(TAG, e.toString());
			} finally {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					// finish() writes the gzip trailer before close. If src was missing, dst is
					// still finished and ends as a valid but empty gzip file.
					out.finish();
					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
		int oldWidth = src.getWidth();
		int oldHeight = src.getHeight();

		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so aspect ratio is not kept. Example: 200x100 to 100x100
		// scales x by 0.5 and y by 1.0.
		matrix.postScale((float) width / oldWidth, (float) height / oldHeight);

		Bitmap dst = Bitmap.createBitmap(src, 0, 0, oldWidth, oldHeight, matrix,
				true);
		// createBitmap can return src itself. In that case src must not be recycled. Otherwise the
		// caller's src is recycled and must not be used afterwards.
		if (dst != null && dst != src)
			src.recycle();
		return dst;
	}

	public static File saveBytes(byte[] data, String path, String name) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		File file = null;
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// file is assigned before writing, so a non-null result does not prove the bytes were
			// written. A failed write is only printed.
			file = new File(path + "/" + name);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					// Closing bos also closes fos, so the second close has no further effect.
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	public static Bitmap decodeSampledBitmap(Context ctx, Uri imageUri) {
		Bitmap photo = null;
		InputStream in = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// A sample size of 4 quarters each dimension, for example 4000x3000 becomes 1000x750,
			// which uses about 1/16 of the memory.
			o.inSampleSize = SAMPLE_SIZE;

			in = ctx.getContentResolver().openInputStream(imageUri);
			// decodeStream returns null for data it cannot decode, and that null is returned
			// unchanged.
			photo = BitmapFactory.decodeStream(in, null, o);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return photo;
	}

	public static Bitmap downloadBitmap(String url, File outputFile) {
		Bitmap bitmap = null;
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		OutputStream fos2 = null;
		try {
			// Deleting and recreating the file makes the download start from an empty file.
			outputFile.delete();
			try {
				outputFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			// The connect and read timeouts are 10 seconds each.
			urlConnection.setConnectTimeout(10 * 1000);
			urlConnection.setReadTimeout(10 * 1000);
			in = urlConnection.getInputStream();
			fos2 = new FileOutputStream(outputFile);
			byte[] buf2 = new byte[1024];
			int len2;
			// A read error stops the copy and is passed on, so a partly written file is not
			// decoded.
			try {
				while ((len2 = in.read(buf2, 0, buf2.length)) != -1) {
					fos2.write(buf2, 0, len2);
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
			// The file is closed before decoding so all written bytes are on disk. The finally
			// block closes it again without effect.
			fos2.close();
			in.close();
			// decodeFile returns null if the downloaded bytes are not an image.
			bitmap = BitmapFactory.decodeFile(outputFile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos2 != null) {
				try {
					fos2.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return bitmap;
	}
}
