/*
 * Maintenance product that crosses Android component boundaries as a Parcelable. writeToParcel
 * writes six fields, and the Parcel constructor reads them back in the same sequence. CREATOR is
 * the entry point the platform calls to rebuild instances and arrays.
 */
package com.ixsalor.fcw.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 保养商品
 */
public class ProductModel implements Parcelable {

	public static final String TAG = ProductModel.class.getSimpleName();

	private int shop_id;
	private String shop_name, shop_logo;
	/**
	 * 分类名
	 */
	private String key_name;
	private float shop_price;
	private int shop_num;

	/**
	 * Reads in writeToParcel's order.
	 */
	public ProductModel(Parcel parcel) {
		// Each read must match the type and position of its write. Adding a field means inserting
		// it at the same place in both methods, or every later value is read misaligned.
		shop_id = parcel.readInt();
		shop_name = parcel.readString();
		shop_logo = parcel.readString();
		key_name = parcel.readString();
		shop_price = parcel.readFloat();
		shop_num = parcel.readInt();
	}

	public int getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getKey_name() {
		return key_name;
	}

	public float getShop_price() {
		return shop_price;
	}

	public int getShop_num() {
		return shop_num;
	}

	@Override
	public int describeContents() {
		// 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(shop_id);
		dest.writeString(shop_name);
		dest.writeString(shop_logo);
		dest.writeString(key_name);
		dest.writeFloat(shop_price);
		dest.writeInt(shop_num);
	}

	/**
	 * Parcelable lookup finds this public static field by its name, CREATOR, so the name must stay
	 * as it is.
	 */
	public static final Parcelable.Creator<ProductModel> CREATOR = new Creator<ProductModel>() {

		@Override
		public ProductModel createFromParcel(Parcel source) {
			return new ProductModel(source);
		}

		@Override
		public ProductModel[] newArray(int size) {
			return new ProductModel[size];
		}
	};
}
