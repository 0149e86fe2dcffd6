// Stand-in for the Umeng push SDK's UmengMessageHandler: what to do with a received message; apps override its steps.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	/** A custom message goes to dealWithCustomMessage; a notification is the SDK's own to show (none here). */
	public void handleMessage(Context context, UMessage msg) {
		if ("custom".equals(msg.display_type)) {
			dealWithCustomMessage(context, msg);
		}
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}
}
