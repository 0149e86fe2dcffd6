/*
 * Forwards store requests to the StoreApi singleton: collecting a store, fetching a store's
 * details and listing stores. The three sendRequest overloads are told apart only by how many
 * Strings follow requestCode: two for collecting, one for details and none for the list.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;

import com.ixsalor.fcw.business.request.StoreApi;

/**
 * 描述：门店相关请求（附近门店信息/门店详情/收藏门店）
 */
public class StoreRequest {

    /**
     * 门店相关接口CODE
     */
    public static class StoreCodes {
        /**
         * 附近门店信息
         */
        public static final int CODE_100 = 100;
        /**
         * 门店详情
         */
        public static final int CODE_101 = 101;
    }

    private static StoreRequest instance;

    private StoreRequest() {

    }

    public static StoreRequest getInstance() {
        if (instance == null) {
            instance = new StoreRequest();
        }
        return instance;
    }

    /**
     * 收藏门店
     */
    public void sendRequest(Context context, int requestCode, String userId, String storeId) {
        StoreApi.getInstance().collectStore(context, requestCode, userId, storeId);
    }

    /**
     * 门店详情
     */
    public void sendRequest(Context context, int requestCode, String storeId) {
        StoreApi.getInstance().requestStoreDetail(context, requestCode, storeId);
    }

    /**
     * 附近门店信息
     */
    public void sendRequest(Context context, int requestCode) {
        // No user or location argument is passed from here; only the context and request code
        // reach StoreApi.
        StoreApi.getInstance().requestStoreList(context, requestCode);
    }
}
