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
	 * Downloads url to target on a background thread (continuing a partial file when isResume and the
	 * server allows), reporting to callBack on the main thread.
	 */
	public void download(final String url, final String target, final boolean isResume, final AjaxCallBack<File> callBack) {
		main.post(callBack::onStart);
		new Thread(() -> {
			File file = new File(target);
			int status = 0;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				long done = isResume && file.exists() ? file.length() : 0;
				if (done > 0) {
					connection.setRequestProperty("Range", "bytes=" + done + "-");
				}
				status = connection.getResponseCode();
				if (status >= 300) {
					throw new IOException("HTTP " + status + " for " + url);
				}
				if (status != HttpURLConnection.HTTP_PARTIAL) {
					done = 0;
				}
				long length = connection.getContentLengthLong();
				final long count = length < 0 ? -1 : done + length;
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
						done += n;
						final long current = done;
						main.post(() -> callBack.onLoading(count, current));
					}
				}
				main.post(() -> callBack.onSuccess(file));
			} catch (IOException e) {
				final int errorNo = status >= 300 ? status : 0;
				main.post(() -> callBack.onFailure(e, errorNo, e.getMessage()));
			}
		}).start();
	}
}
