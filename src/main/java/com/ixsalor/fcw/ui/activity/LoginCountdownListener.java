/*
 * When the identify-code countdown finishes, re-enables the login screen's identify button if it
 * is still disabled. An already enabled button is left untouched.
 */
package com.ixsalor.fcw.ui.activity;

import com.ixsalor.fcw.util.IdentifyCodeCountdown;

class LoginCountdownListener implements IdentifyCodeCountdown.FinishListener {

	final LoginActivity activity;
	
	LoginCountdownListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		if (!activity.identifyButton.isEnabled()) {
			activity.identifyButton.setEnabled(true);
		}
	}
}
