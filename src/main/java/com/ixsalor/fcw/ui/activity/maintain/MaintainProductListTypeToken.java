/*
 * Captures the generic type List<ProductModel> as a Gson TypeToken, so Gson can rebuild a product
 * list from JSON despite type erasure.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.ProductModel;

import java.util.List;

class MaintainProductListTypeToken extends TypeToken<List<ProductModel>> {
    final MaintainProductListActivity activity;

    MaintainProductListTypeToken(MaintainProductListActivity activity) {
        this.activity = activity;
    }
}
