/*
 * Holds shared reply keys and flag constants, plus checkResult, which decides whether a request
 * outcome counts as success and shows a toast when it does not. Success needs a SUCCESS result, a
 * non-null reply, and a reply status equal to STATUS_SUCCESS.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;

public class RequestResultHelper
{
	public static final String	KEY_STATUS								= "status";
	public static final String	KEY_DATA								= "data";
	public static final String	KEY_ITEM								= "item";

	/**
	 * checkResult compares the reply's status against this value.
	 */
	public static final int		STATUS_SUCCESS							= 1;
	
	public static final int CODE_ONE = 1;
	
	public static final int CODE_TWO = 2;
	
	public static final int CODE_THREE = 3;
	
	public static final String KEY_IS_COUPON = "is_coupon";
    public static final boolean FLAG_OFF = false;

    public static final boolean FLAG_DISABLED = false;

    public static final boolean FLAG_ENABLED = true;
	
	/**
	 * 判断请求是否成功
	 * @param context
	 * @param result
	 * @param resData
	 * @return false if request failed, otherwise true
	 */
	public static boolean checkResult(Context context, Req.Result result, BaseResponseData resData)
	{
		// Error toasts are shown by default.
		return checkResult(context, result, resData, true);
	}
	
	/**
	 * 判断请求是否成功
	 * @param context
	 * @param result
	 * @param resData
	 * @return false if request failed, otherwise true
	 */
	public static boolean checkResult(Context context, Req.Result result, BaseResponseData resData, boolean showError)
	{
		boolean success = false;
		if (result == Req.Result.SUCCESS && resData != null)
		{
			int status = resData.getStatus();
			switch (status)
			{
			// For example, status 1 gives true with no toast, status 0 with msg "x" gives false
			// and shows "x", and status 0 with an empty msg gives false silently.
			case STATUS_SUCCESS:
				success = true;
				break;

			default:
				if (showError)
				{
					String msg = resData.getMsg();
					if (!TextUtils.isEmpty(msg))
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
		else if (showError)
		{
			// Reached for FAILED or a null reply, as the error listeners send, and shows the
			// generic request-failed string.
			Toast.makeText(context, R.string.txt_request_failed, Toast.LENGTH_SHORT).show();
		}

		return success;
	}
}
