/*
 * Lets a ProductModel list cross Android Parcel boundaries. writeToParcel writes num and then the
 * list as a Parcelable array, and the Parcel constructor reads them back in that same order, which
 * is required for the values to line up.
 */
package com.ixsalor.fcw.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsalor.fcw.model.datamodel.BaseListData;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * @description 商品列表Model
 */
public class ProductListModel extends BaseListData<ProductModel> implements
		Parcelable {


	public ProductListModel(Parcel parcel) {
		this.num = parcel.readInt();
		final Parcelable[] productArray = parcel.readParcelableArray(ProductModel.class.getClassLoader());
		final List<Parcelable> objList = Arrays.asList(productArray);
		// Copying into a ProductModel array throws ArrayStoreException if any element is another
		// type; Arrays.asList returns a fixed-size list, so add or remove on it throws
		// UnsupportedOperationException.
		this.list = Arrays.asList(objList.toArray(new ProductModel[productArray.length]));
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.num);
		dest.writeParcelableArray(list.toArray(new ProductModel[list.size()]),flags);
	}

	/**
	 * Android finds this static field by name to rebuild instances, and it delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<ProductListModel> CREATOR = new Creator<ProductListModel>() {

		@Override
		public ProductListModel createFromParcel(Parcel source) {
			return new ProductListModel(source);
		}

		@Override
		public ProductListModel[] newArray(int size) {
			return new ProductListModel[size];
		}
	};

}
