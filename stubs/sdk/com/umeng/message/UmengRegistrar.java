// Stand-in for the Umeng push SDK's UmengRegistrar: nothing registers for push, so the id stays empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
