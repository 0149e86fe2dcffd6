// Stand-in for the Umeng feedback SDK's reply notifier (obfuscated name a_2, kept as the app calls it): a no-op, no replies ever come.
package com.umeng.fb;

import android.content.Context;

public class a_2 {

	public a_2(Context context) {
	}

	public void c() {
	}

	/** The text shown over the feedback talk. */
	public void b(String text) {
	}

	public void i() {
	}
}
