/*
 * Runs a form POST off the main thread and hands the body to a Handler. doInBackground encodes
 * params with encodeForm, writes them as UTF-8, then reads the whole reply, or returns null on any
 * exception. onPostExecute runs on the main thread and wraps that result in a Message with the
 * what and arg1 given at construction.
 */
package com.ixsalor.fcw.network;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts params as a form to url and sends the response body (null on failure) to the handler as
 * msg.obj, with msg.what = what and msg.arg1 = arg1.
 */
public class PostRequestTask extends AsyncTask<Void, Void, String> {

	private final Handler handler;
	private final String url;
	private final Map<String, String> params;
	private final int what;
	private final int arg1;

	public PostRequestTask(Handler handler, String url, Map<String, String> params, int what, int arg1) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.what = what;
		this.arg1 = arg1;
	}

	@Override
	protected String doInBackground(Void... voids) {
		HttpURLConnection conn = null;
		try {
			String form = encodeForm(params);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body must be written and closed before getInputStream, which sends the request
			// and waits for the reply.
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();

			// An HTTP error status (400 or above) makes getInputStream throw, which ends in the
			// catch and yields null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// conn is still null when encoding or URL parsing fails, so disconnect runs only once
			// a connection object exists.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** params as k=v pairs, URL-encoded and joined by &amp;. */
	static String encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// The & goes before every pair but the first. For example, {a=1, b=x y} gives
			// a=1&b=x+y, in the map's iteration order.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return form.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		// arg2 is always 0, and a null result still produces a message, so the handler must treat
		// a null obj as failure.
		handler.sendMessage(handler.obtainMessage(what, arg1, 0, result));
	}
}
