/*
 * Response envelope for the car brand list. Its Data adds nothing to BaseListData and only fixes
 * the element type to CarBrand.
 */
package com.ixsalor.fcw.model.viewmodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;

/**
 * Description: 汽车品牌列表返回值
 */
@SuppressWarnings("serial")
public class CarBrandResponse extends BaseResponseData {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data extends BaseListData<CarBrand> {}
}
