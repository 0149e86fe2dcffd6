/*
 * Groups two store response types as inner classes. StoreListResponse's payload is a BaseListData
 * of StoreModel, while StoreDetailResponse's payload wraps a single StoreModel under a field named
 * list.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.StoreModel;

/**
 * 获取店铺相关返回数据
 */
public class StoreResponse {
    public class StoreListResponse extends BaseResponseData{
        private StoreListData data;

        public StoreListData getData() {
            return data;
        }

        public void setData(StoreListData data) {
            this.data = data;
        }

        public class StoreListData extends BaseListData<StoreModel>{}
    }
    public class StoreDetailResponse extends BaseResponseData{
        private StoreDetailData data;

        public StoreDetailData getData() {
            return data;
        }

        public void setData(StoreDetailData data) {
            this.data = data;
        }

        public class StoreDetailData{
            /**
             * Holds one StoreModel, not a collection, despite its name. getList returns that
             * single model, or null if it was never set.
             */
            private StoreModel list;

            public StoreModel getList() {
                return list;
            }

            public void setList(StoreModel list) {
                this.list = list;
            }
        }
    }

}
