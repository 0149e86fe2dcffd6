/*
 * Keeps the login screen's identify button background in step with its enabled state.
 * EnableButton's enabled callback sets the orange drawable and its disabled callback sets the gray
 * one.
 */
package com.ixsalor.fcw.ui.activity;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.widget.EnableButton;

class LoginButtonStateListener implements EnableButton.ButtonStateListener {

	final LoginActivity activity;
	
	LoginButtonStateListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonEnabled() {
		activity.identifyButton.setBackgroundResource(R.drawable.btn_orange_normal);
	}

	@Override
	public void onButtonDisabled() {
		activity.identifyButton.setBackgroundResource(R.drawable.btn_identify_gray);
	}
}
