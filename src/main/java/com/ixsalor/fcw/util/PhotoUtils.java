package com.ixsalor.fcw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Taking and picking photos for the avatar.
 */
public class PhotoUtils {

	/** The gallery request code UserInfoActivity.onActivityResult routes to its gallery handling. */
	private static final int REQUEST_GALLERY = 1;

	/** Opens the camera, which writes the photo to dir + name. */
	public static void takePhoto(Activity activity, String dir, String name, int requestCode) {
		new File(dir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir + name)));
		activity.startActivityForResult(intent, requestCode);
	}

	/** Opens the gallery; context must be the activity that takes the result. */
	public static void pickPhoto(Context context) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
	}

	/**
	 * The file path of the photo a result intent points to, or of its thumbnail saved into dir when
	 * it holds only that; "" when it has neither.
	 */
	public static String getPathFromIntent(Context context, Intent data, String dir) {
		if (data == null) {
			return "";
		}
		Uri uri = data.getData();
		if (uri != null) {
			if ("file".equals(uri.getScheme())) {
				return uri.getPath();
			}
			Cursor cursor = context.getContentResolver().query(uri,
					new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
			return "";
		}
		Bitmap thumbnail = data.getParcelableExtra("data");
		if (thumbnail == null) {
			return "";
		}
		File file = new File(dir, FormatUtil.generatePhotoName());
		try (FileOutputStream out = new FileOutputStream(file)) {
			thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
			return file.getPath();
		} catch (IOException e) {
			return "";
		}
	}
}
