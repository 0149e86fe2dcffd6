/*
 * Thin facade over the request-layer CarRequest of the same simple name. Each sendRequest overload
 * forwards its arguments unchanged to one fetch, commit or delete call on that singleton.
 * getCarList instead reads cars from the local CarDao, with no request sent. Overloads are told
 * apart only by parameter count and types, so adding another String parameter can change which
 * call a caller reaches. CarCodes holds the request codes callers pass along, and the numbers 100
 * to 104 also appear in the other facades' code tables.
 */
package com.ixsalor.fcw.business.facade;

import android.content.Context;

import com.ixsalor.fcw.dao.CarDao;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.viewmodel.MyCarModel;

import java.util.List;

/**
 * 描述：我的车辆相关请求
 */
public class CarRequest {
    /**
     * 我的车辆相关接口CODE
     */
    public static class CarCodes {
        /**
         * 获取车辆列表
         */
        public static final int CODE_100 = 100;
        /**
         * 添加车辆
         */
        public static final int CODE_101 = 101;
        /**
         * 删除车辆
         */
        public static final int CODE_102 = 102;
        /**
         * 获取车系车型树结构
         */
        public static final int CODE_103 = 103;
        /**
         * 品牌搜索车系信息
         */
        public static final int CODE_104 = 104;
    }

    private static CarRequest instance;
    private static final String TAG = CarRequest.class.getSimpleName();

    private CarRequest() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CarRequest getInstance() {
        if (instance == null) {
            instance = new CarRequest();
        }
        return instance;
    }

    /**
     * 获取车辆列表
     */
    public void sendRequest(Context context, int requestCode, String userId) {
        // The fully qualified name is needed because this class has the same simple name,
        // CarRequest, as the request-layer class.
        com.ixsalor.fcw.business.request.CarRequest.getInstance().fetchCarList(context, requestCode, userId);
    }

    /**
     * 删除车辆
     */
    public void sendRequest(Context context, int requestCode, String userId, String carId) {
        com.ixsalor.fcw.business.request.CarRequest.getInstance().deleteCar(context, requestCode, userId, carId);
    }

    /**
     * 添加车辆
     */
    public void sendRequest(Context context, int requestCode, String userId, String carId, String carAreaId,
                            String carNumber, String vinNo, String engineNo, String seatingId, String carBrandId,
                            String carTypeId, String carStyleId, String carPinInfoId) {
        com.ixsalor.fcw.business.request.CarRequest.getInstance().commitCar(context, requestCode, userId, carId, carAreaId, carNumber,
                vinNo, engineNo, seatingId, carBrandId, carTypeId, carStyleId, carPinInfoId);
    }

    /**
     * 获取车系车型树结构
     */
    public void sendRequest(Context context, int requestCode, String typeId, int groupPosition) {
        // groupPosition goes to the request layer unchanged, along with the type id.
        com.ixsalor.fcw.business.request.CarRequest.getInstance().fetchCarSubTypes(context, requestCode, typeId, groupPosition);
    }

    /**
     * 品牌搜索车系信息
     */
    public void sendRequest(Context context, int requestCode) {
        com.ixsalor.fcw.business.request.CarRequest.getInstance().fetchCarBrands(context, requestCode);
    }

    /**
     * 获取车辆列表
     * <p>
     * 未登录：online=1，user_id=0
     * 登陆：登陆：online=0，user_id=获取后台userId
     *
     * @param context context
     * @return 车辆列表
     */
    public List<MyCarModel> getCarList(Context context) {
        // Login state is read on each call and nothing is cached, so the list changes source as
        // soon as the user logs in or out.
        return UserInfoStore.getInstance().isLoggedIn()
                ? CarDao.getInstance(context).listByOnlineAndUser(0, UserInfoStore.getInstance().getUserId())
                : CarDao.getInstance(context).listByOnline(1);
    }
}
