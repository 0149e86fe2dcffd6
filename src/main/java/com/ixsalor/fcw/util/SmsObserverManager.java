/*
 * Shares one ContentObserver on the SMS content URI through a lazily created singleton and
 * forwards every change notification to a single replaceable listener. Callers register and
 * unregister it with a Context, and the listener gets no details, so it must query the SMS data
 * itself.
 */
package com.ixsalor.fcw.util;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 短息监听的内容观察者
 */
public class SmsObserverManager {

	private static SmsObserverManager instance;

	private SmsChangeListener listener;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
	 * change callbacks are delivered on that thread.
	 */
	private SmsContentObserver observer = new SmsContentObserver(new Handler());

	public SmsChangeListener getListener() {
		return listener;
	}

	public void setListener(SmsChangeListener listener) {
		this.listener = listener;
	}

	private SmsObserverManager() {
	}

	public static SmsObserverManager getInstance() {
		if (null == instance) {
			instance = new SmsObserverManager();
		}
		return instance;
	}

	/**
	 * Description 注册短信监听的内容观察者
	 */
	public void registerObserver(Context context) {
		if (null != observer) {
			context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
		}
	}

	/**
	 * Description 注销短信监听的内容观察者
	 */
	public void unregisterObserver(Context context) {
		if (null != observer) {
			context.getContentResolver().unregisterContentObserver(observer);
		}
	}

	private final class SmsContentObserver extends ContentObserver {
		public SmsContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			if (null != listener) {
				listener.onSmsChanged();
			}
		}
	}

	public interface SmsChangeListener {
		void onSmsChanged();
	}
}
