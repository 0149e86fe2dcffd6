// Stand-in for the Umeng feedback SDK's FeedbackAgent: a no-op that keeps the user info; there is no feedback screen or upload.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

	private UserInfo userInfo;

	public FeedbackAgent(Context context) {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** Would open the feedback screen; none exists here. */
	public void startFeedbackActivity() {
	}

	/** Would upload the user info; nothing is sent. */
	public void updateUserInfo() {
	}
}
