/*
 * Sends the verification-code and login requests of the sign-in flow. The code request goes
 * through PostRequestTask and reports to the given Handler with the two request ids, while login
 * queues a GsonRequest whose listeners report back to the activity. The single shared instance
 * holds a loggingIn flag, so another login is refused while that flag is set.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.dao.CouponSpManager;
import com.ixsalor.fcw.dao.LbsSpManager;
import com.ixsalor.fcw.dao.RedPacketSpManager;
import com.ixsalor.fcw.dao.SessionSpManager;
import com.ixsalor.fcw.model.responsemodel.LoginResponse;
import com.ixsalor.fcw.network.PostRequestTask;
import com.ixsalor.fcw.network.RequestManager;
import com.ixsalor.fcw.network.GsonRequest;
import com.ixsalor.fcw.network.SignUtils;
import com.ixsalor.fcw.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequestManager {

	private static LoginRequestManager instance;
	private static final String TAG = LoginRequestManager.class
			.getSimpleName();

	private LoginRequestManager() {
	}

	/**
	 * Created on first call and reused afterwards, so the loggingIn flag is shared by every
	 * caller.
	 */
	public static LoginRequestManager getInstance() {
		if (instance == null) {
			instance = new LoginRequestManager();
		}
		return instance;
	}

	/**
	 * 获取验证码
	 */
	public void sendMobileCode(Context context, Handler uiHandler,
			int sendMobileReqType, int reqId, String mobile) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// The sign is computed from the map as filled so far, so it must be the last entry.
		params.put("sign", SignUtils.signWithToken(params));
		new PostRequestTask(uiHandler,
				"http://api.carwash.example:8888/v6/user/send_mobile_code",
				params, sendMobileReqType, reqId).execute();
	}

	/**
	 * Set by login when a request is queued and cleared only through setLoggingIn; while true,
	 * login shows a toast and sends nothing.
	 */
	private boolean loggingIn = false;

	public boolean isLoggingIn() {
		return loggingIn;
	}

	public void setLoggingIn(boolean loggingIn) {
		this.loggingIn = loggingIn;
	}

	public void login(Context context, int reqType, String phoneNumber,
			String mobileCode) {
		if (isLoggingIn()) {
			Toast.makeText(context, R.string.txt_logining, Toast.LENGTH_SHORT)
					.show();
		} else {
			setLoggingIn(true);
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", phoneNumber);
			params.put("mobile_code", mobileCode);
			params.put("sess_id", SessionSpManager.getInstance().getSession(
					context));

			int packetServerId = RedPacketSpManager.getInstance()
					.getRedPacketServiceId(context);
			// Example: a red packet id of 5 with no coupon sends service_id 5 and is_coupon 2;
			// with neither, service_id 0 and an empty is_coupon; a coupon id of 7 then overrides
			// both to 7 and 1.
			if (packetServerId <= 0) {
				params.put("service_id", "0");
				params.put("is_coupon", "");
			} else {
				params.put("service_id", String.valueOf(packetServerId));
				params.put("is_coupon", "2");
			}
			// a stored coupon takes precedence over the red packet
			int couponId = CouponSpManager.getInstance().getCouponId(context);
			if (couponId > 0) {
				params.put("is_coupon", "1");
				params.put("service_id", String.valueOf(couponId));
			}
			params.put("lat", LbsSpManager.getInstance().getLat());
			params.put("lng", LbsSpManager.getInstance().getLng());
			params.put("sign", SignUtils.signWithToken(params));

			((BaseActivity) context).showProgressRes(R.string.txt_logining);

			GsonRequest<LoginResponse.UserInfo> request = new GsonRequest<LoginResponse.UserInfo>(
					"http://api.carwash.example:8888/v6/user/login",
					LoginResponse.UserInfo.class, params, null,
					new LoginUserInfoSuccessListener(this, context, reqType),
					new LoadingErrorListener(this, context, reqType));
			RequestManager.getInstance().addRequest(request, context);
		}
	}
}
