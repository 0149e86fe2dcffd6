/*
 * Gson type token that captures the generic type List<StoreImgModel>, so a JSON array can be
 * parsed into store image models despite erasure.
 */
package com.ixsalor.fcw.ui.activity.store;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.StoreImgModel;

import java.util.List;

class StoreImageListType extends TypeToken<List<StoreImgModel>> {

    final StoreGalleryActivity activity;

    StoreImageListType(StoreGalleryActivity activity) {
        this.activity = activity;
    }
}
