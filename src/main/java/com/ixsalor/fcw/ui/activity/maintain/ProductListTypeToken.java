/*
 * Gives Gson the generic type List of ProductModel so product JSON can be parsed into a typed
 * list.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.ProductModel;

import java.util.List;

class ProductListTypeToken extends TypeToken<List<ProductModel>> {
    final MaintainOrderConfirmActivity activity;

    ProductListTypeToken(MaintainOrderConfirmActivity maintainOrderConfirmActivity) {
        this.activity = maintainOrderConfirmActivity;
    }
}
