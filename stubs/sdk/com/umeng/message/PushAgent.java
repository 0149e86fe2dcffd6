// Stand-in for the Umeng push SDK's PushAgent: enable() registers this device (a made-up registration id kept in
// the SDK's own preferences); a message the SDK would receive is handed to the handler the app set.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push";
	static final String KEY_REGISTRATION_ID = "registration_id";

	private static UmengMessageHandler messageHandler;

	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	/** Registers for push once: from then on the registrar answers this device's id. */
	public void enable() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.contains(KEY_REGISTRATION_ID)) {
			prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
		}
	}

	public void onAppStart() {
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	/** The handler received messages go to. */
	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}
}
