package com.ixsalor.fcw.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls: each form opens the dialer with the number filled in, so the user places the call.
 */
public class PhoneUtils {

	public static void dial(Context context, String number) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public static void call(Context context, String number) {
		dial(context, number);
	}

	public static void callPhone(Context context, String number) {
		dial(context, number);
	}
}
