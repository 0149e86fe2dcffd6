/*
 * Gson type token that captures List<IllegalModel> as a generic type, so fromJson rebuilds a list
 * of IllegalModel objects.
 */
package com.ixsalor.fcw.ui.activity.violation;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;

import java.util.List;

class AvailableListTypeToken extends
		TypeToken<List<IllegalModel>> {

	final ViolationRecordActivity activity;

	AvailableListTypeToken(ViolationRecordActivity activity) {
		this.activity = activity;
	}

}
