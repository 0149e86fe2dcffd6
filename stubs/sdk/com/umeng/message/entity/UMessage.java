// Stand-in for the Umeng push SDK's UMessage: a received message, read from its JSON {display_type, body:{custom}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

	public final String display_type;

	/** The app's own payload of a custom message. */
	public final String custom;

	public UMessage(JSONObject json) throws JSONException {
		display_type = json.getString("display_type");
		custom = json.getJSONObject("body").optString("custom");
	}
}
