/*
 * Carries a list of CarType.InnerCarType.CarSubType entries inside the nested Data class, plus a
 * separate groupPosition int that is stored and returned unchanged.
 */
package com.ixsalor.fcw.model.viewmodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;

/**
 * Description: 车型子类(品牌型号)
 */
@SuppressWarnings("serial")
public class CarSubTypeResponse extends BaseResponseData {

    private Data data;
    private int groupPosition;

    /**
     * Subclassing fixes the type argument in Data's declaration, so reflection on its generic
     * superclass gives CarSubType as the element type.
     */
    public class Data extends BaseListData<CarType.InnerCarType.CarSubType> {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
