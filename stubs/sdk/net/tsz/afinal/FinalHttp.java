// Stand-in for afinal's FinalHttp (an HTTP client): downloads a URL to a file with HttpURLConnection.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	private final Handler main = new Handler(Looper.getMainLooper());

	/**
	 * Downloads url to target afresh on a background thread (the app never resumes) and hands the file to
	 * callBack on the main thread. A failed download gives the callback nothing: the app has no failure step.
	 */
	public void download(final String url, final String target, final boolean isResume, final AjaxCallBack<File> callBack) {
		new Thread(() -> {
			File file = new File(target);
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
				}
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					in.transferTo(out);
				}
				main.post(() -> callBack.onSuccess(file));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
	}
}
