/*
 * Builds the payment-method choices shown in PayTypeAdapter. getPayTypes and getExtendedPayTypes
 * each assemble a list of PayTypeModel rows through createPayType. The two create…Adapter methods
 * wrap those lists in a new adapter. The payType numbers stored here, 1, 2 and 3, are the values
 * the facades' sendPayRequest methods branch on to pick Alipay, WeChat Pay or UnionPay.
 */
package com.ixsalor.fcw.business.broadcast;

import android.content.Context;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.PayTypeModel;
import com.ixsalor.fcw.ui.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayTypeFactory {


    /**
     * 创建三支付adapter
     *
     * @param context context
     * @return adapter
     */
    public static PayTypeAdapter createPaymentAdapter(Context context) {
        PayTypeAdapter adapter = new PayTypeAdapter(context);
        // getPayTypes builds a new ArrayList on every call, so two adapters never share a backing
        // list.
        adapter.setData(PayTypeFactory.getPayTypes());
        return adapter;
    }


    /**
     * 创建加强版四支付adapter
     *
     * @param context context
     * @return adapter
     */
    public static PayTypeAdapter createExtendedPaymentAdapter(Context context) {
        PayTypeAdapter adapter = new PayTypeAdapter(context);
        adapter.setData(PayTypeFactory.getExtendedPayTypes());
        return adapter;
    }


    /**
     * 获取默认三支付列表
     *
     * @return 三支付列表
     */
    public static List<PayTypeModel> getPayTypes() {
        List<PayTypeModel> payTypels = new ArrayList<PayTypeModel>();
        // Only this first entry is created selected, which makes Alipay the default choice.
        payTypels.add(PayTypeFactory.createPayType("支付宝支付", "推荐有支付宝账户的用户使用", R.drawable.icon_alipay, 1, true));
        payTypels.add(PayTypeFactory.createPayType("微信支付", "推荐安装微信5.0及以上版本的用户使用", R.drawable.icon_wxpay, 2, false));
        payTypels.add(PayTypeFactory.createPayType("银联支付", "安全，快捷，全球化的支付服务", R.drawable.icon_unionpay, 3, false));
        return payTypels;
    }


    /**
     * 获取四支付列表
     *
     * @return 四支付列表
     */
    public static List<PayTypeModel> getExtendedPayTypes() {
        List<PayTypeModel> payTypels = new ArrayList<PayTypeModel>();
        payTypels.add(PayTypeFactory.createPayType("支付宝支付", "推荐有支付宝账户的用户使用", R.drawable.icon_alipay, 1, true));
        payTypels.add(PayTypeFactory.createPayType("微信支付", "推荐安装微信5.0及以上版本的用户使用", R.drawable.icon_wxpay, 2, false));
        payTypels.add(PayTypeFactory.createPayType("银联支付", "安全，快捷，全球化的支付服务", R.drawable.icon_unionpay, 3, false));
        // This row also carries payType 3, so any sendPayRequest sends it down the same UnionPay
        // branch as the row above.
        payTypels.add(PayTypeFactory.createPayType("邮储银行支付", "使用邮储信用卡可享5元洗车", R.drawable.icon_youpay, 3, false));
        return payTypels;
    }

    /**
     * Copies each argument onto a new PayTypeModel without checking any of the values.
     */
    public static PayTypeModel createPayType(String name, String des, int imgRes, int payType, boolean isSelected) {
        PayTypeModel payType1 = new PayTypeModel();
        payType1.setName(name);
        payType1.setDes(des);
        payType1.setImgRes(imgRes);
        payType1.setPayType(payType);
        payType1.setIsSelected(isSelected);
        return payType1;
    }
}
