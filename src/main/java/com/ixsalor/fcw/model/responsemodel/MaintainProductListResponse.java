/*
 * Response carrying a ProductListModel that can travel through Android Parcels. writeToParcel
 * writes only the data field, and the Parcel constructor, called through CREATOR, reads it back.
 */
package com.ixsalor.fcw.model.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.ProductListModel;

/**
 * 维修获取产品列表
 */
public class MaintainProductListResponse extends BaseResponseData  implements Parcelable {
    public static final String TAG = MaintainProductListResponse.class.getSimpleName();

    /**
     * Required by the Parcelable contract. newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<MaintainProductListResponse> CREATOR = new Creator<MaintainProductListResponse>() {
        @Override
        public MaintainProductListResponse createFromParcel(Parcel in) {
            return new MaintainProductListResponse(in);
        }

        @Override
        public MaintainProductListResponse[] newArray(int size) {
            return new MaintainProductListResponse[size];
        }
    };

    private ProductListModel data;

    public ProductListModel getData() {
        return data;
    }

    public void setData(ProductListModel data) {
        this.data = data;
    }

    /**
     * Reads the one field writeToParcel writes, in the same order. Inherited BaseResponseData
     * fields are neither written nor read here.
     */
    public MaintainProductListResponse(Parcel in) {
        data = in.readParcelable(ProductListModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

}
