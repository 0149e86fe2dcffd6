/*
 * Holds two result shapes for the violation lookup, each a nested subclass of BaseResponseData
 * with one typed data field: ViolationRecord carries an IllegalListModel and ViolationOrder
 * carries a ViolationOrderListModel. Both nested classes are non-static, so constructing one in
 * code needs an enclosing ViolationResponse instance.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.IllegalListModel;
import com.ixsalor.fcw.model.viewmodel.ViolationOrderListModel;

/**
 * 
 * Description: 查找违章返回Model
 *
 */
public class ViolationResponse {

	public class ViolationRecord extends BaseResponseData{
		private IllegalListModel data;

		public void setData(IllegalListModel data) {
			this.data = data;
		}

		public IllegalListModel getData() {
			return data;
		}
	}
	
	public class ViolationOrder extends BaseResponseData{
		private ViolationOrderListModel data;

		public ViolationOrderListModel getData() {
			return data;
		}

		public void setData(ViolationOrderListModel data) {
			this.data = data;
		}
	}
	
}
