/*
 * Fixes the element type of the generic BaseListData container to ViolationRecordModel and adds no
 * members of its own.
 */
package com.ixsalor.fcw.model.viewmodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;

public class ViolationOrderListModel extends BaseListData<ViolationRecordModel> {
}
