/*
 * Gson type token that captures List<IllegalModel> as a generic type, so fromJson rebuilds a list
 * of IllegalModel objects.
 */
package com.ixsalor.fcw.ui.activity.violation;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;

import java.util.List;

class IllegalListTypeToken extends TypeToken<List<IllegalModel>> {

	final ViolationOrderConfirmActivity activity;

	IllegalListTypeToken(ViolationOrderConfirmActivity activity) {
		this.activity = activity;
	}

}
