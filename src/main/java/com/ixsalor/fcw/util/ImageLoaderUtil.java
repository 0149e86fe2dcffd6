package com.ixsalor.fcw.util;

import android.widget.ImageView;

import com.ixsalor.fcw.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads images from URLs into views through Universal-Image-Loader, with the app's default image
 * while loading and on failure.
 */
public class ImageLoaderUtil {

	private static DisplayImageOptions options;

	public static DisplayImageOptions getDefaultOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.img_default)
					.showImageForEmptyUri(R.drawable.img_default)
					.showImageOnFail(R.drawable.img_default)
					.cacheInMemory()
					.cacheOnDisc()
					.build();
		}
		return options;
	}

	/** The loader is initialised by KXCApplication. */
	public static void displayImage(String url, ImageView view, DisplayImageOptions displayOptions) {
		ImageLoader.getInstance().displayImage(url, view, displayOptions);
	}
}
