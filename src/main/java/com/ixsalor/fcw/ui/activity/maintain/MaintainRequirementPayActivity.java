/*
 * Takes the quote model from the store detail screen, shows its total and store name, and starts
 * payment with the pay type chosen in the list. startPayment sends a pay request built from the
 * model's ids. The reply arrives in onRequestResult, which records the order id from the response
 * and hands the payment data to the base class's pay method for that type. The base class's
 * success, prepared and share hooks then open the order status screen with the recorded order id.
 */
package com.ixsalor.fcw.ui.activity.maintain;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.broadcast.ActivityNavigator;
import com.ixsalor.fcw.business.broadcast.PayTypeFactory;
import com.ixsalor.fcw.business.facade.OrderRequest;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.dao.UserInfoStore;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.responsemodel.PayResponse;
import com.ixsalor.fcw.model.viewmodel.PayTypeModel;
import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;
import com.ixsalor.fcw.ui.activity.base.BasePayShareActivity;
import com.ixsalor.fcw.ui.adapter.PayTypeAdapter;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.widget.MListView;

import java.util.List;

public class MaintainRequirementPayActivity extends BasePayShareActivity {

    private Button payButton;
    private TextView priceText, storeNameText;
    private StoreQuotedPriceModel quotedPrice;
    private MListView payList;
    PayTypeAdapter payAdapter;
    /**
     * Starts at 1 and keeps the last selected type between taps; startPayment overwrites it only
     * when a list item is selected.
     */
    private int payType = 1;
    /**
     * Set only in onRequestResult from whichever pay reply arrived; read by the hooks that open
     * the order status screen.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initViews();

        initListeners();

        setPageState(R.string.txt_pay);

        // A null model leaves the price and store name unset, and startPayment then shows an error
        // toast instead of paying.
        quotedPrice = (StoreQuotedPriceModel) getIntent().getSerializableExtra(
                StoreQuotedPriceModel.TAG);

        showPriceInfo(quotedPrice);

        registerReceiverWithFilter(new RequirementPayFinishReceiver(this),
                new IntentFilter("finish.activity"));
    }

    @Override
    protected void initData() {
        // Built before initViews, which attaches it to the pay list.
        payAdapter = PayTypeFactory.createPaymentAdapter(this);
    }

    @Override
    protected void initViews() {
        payButton = (Button) findViewById(R.id.btn_pay);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
        priceText = (TextView) findViewById(R.id.tv_price);
        payList = (MListView) findViewById(R.id.lv_pay);
        payList.setAdapter(payAdapter);
    }

    @Override
    protected void initListeners() {
        payButton.setOnClickListener(this);
        payList.setOnItemClickListener(new PayTypeItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_requirement_pay;
    }

    @Override
    public void onRequestResult(int requestCode, Req.Result requestResult, BaseResponseData data) {
        try {
            // Each code is paired with its own response type, and the order id comes from a
            // different field in each: getOut_trade_no, a numeric order id turned into a string,
            // or the order id nested under getUpomp_android. The id is stored before the payment
            // starts. A failed check or a mismatched type does nothing.
            if (requestCode == 201) {
                if (RequestResultHelper.checkResult(context, requestResult, data)) {
                    if (data instanceof PayResponse.Alipay) {
                        orderId = ((PayResponse.Alipay) data).getData().getOut_trade_no();
                        payByAlipay(((PayResponse.Alipay) data).getData());
                    }
                }
            } else if (requestCode == 202) {
                if (RequestResultHelper.checkResult(context, requestResult, data)) {
                    if (data instanceof PayResponse.WXPay) {
                        orderId = String.valueOf(((PayResponse.WXPay) data).getData().getOrder_id());
                        payByWeixin((((PayResponse.WXPay) data).getData()));
                    }
                }
            } else if (requestCode == 203) {
                if (RequestResultHelper.checkResult(context, requestResult, data)) {
                    if (data instanceof PayResponse.UnionPay) {
                        orderId = ((PayResponse.UnionPay) data).getData().getUpomp_android().getOrder_id();
                        payByUnionPay(((PayResponse.UnionPay) data).getData().getUpomp_android());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                startPayment();
                break;
        }
    }

    @Override
    public void onShareSucceeded() {
        showToast(getString(R.string.txt_pay_success));
        ActivityNavigator.getInstance().openMaintainOrderStatus(context, orderId);
    }

    private void showPriceInfo(StoreQuotedPriceModel model) {
        if (null != model) {
            priceText.setText(String.format(getString(R.string.txt_price),
                    FormatUtil.formatNoDecimals(model.getTotal_price())));
            String storeName = model.getName();
            if (!TextUtils.isEmpty(storeName)) {
                storeNameText.setText(String.format(getString(R.string.txt_store_name), storeName));
            }
        }
    }

    @Override
    public void onPrepayFailed() {
    }

    @Override
    public void onPayPrepared() {
        ActivityNavigator.getInstance().openMaintainOrderStatus(context, orderId);
    }

    @Override
    public void onPayStartFailed() {
    }

    @Override
    public void onPaySucceeded() {
        ActivityNavigator.getInstance().openMaintainOrderStatus(context, orderId);
    }

    @Override
    public void onPayFailed() {
    }

    /**
     * Takes the type of the first selected item. If none is selected, payType stays at its default
     * of 1 or at the type chosen on an earlier tap. The support check returns before any request
     * is sent.
     */
    private void startPayment() {
        if (null != quotedPrice) {
            List<PayTypeModel> payTypeModels = payAdapter.getData();
            for (PayTypeModel item : payTypeModels) {
                if (item.isSelected()) {
                    payType = item.getPayType();
                    break;
                }
            }
            // pay type 2 is WeChat pay
            if (payType == 2 && !isWeixinPaySupported()) {
                showToastRes(R.string.txt_wx_version_not_support);
                return;
            }
            // The staff id is the one set on the detail screen, either the store default or the
            // engineer the user chose.
            String userId = UserInfoStore.getInstance().getUserId();
            String storeId = String.valueOf(quotedPrice.getStore_id());
            String needOrderId = String.valueOf(quotedPrice.getNeed_order_id());
            String staffId = String.valueOf(quotedPrice.getStaff_id());
            OrderRequest.getInstance().sendPayRequest(context, userId, payType, needOrderId,
                    storeId, staffId);
        } else {
            showToast(getString(R.string.txt_pay_info_wrong));
        }
    }
}
