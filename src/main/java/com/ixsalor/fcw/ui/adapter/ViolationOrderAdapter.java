/*
 * Lists violation orders with status, car number, order id, creation time, price, order count and
 * store name. getItemView fills a cached ViolationOrderViewHolder from the ViolationRecordModel at
 * each position, and getStatusText turns the numeric status into a label. The inflater is created
 * once in the constructor and reused for every new row.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.ViolationRecordModel;
import com.ixsalor.fcw.util.FormatUtil;

public class ViolationOrderAdapter extends BaseListAdapter<ViolationRecordModel> {

    private Context context;
    private Resources resources;
    /**
     * Built from the constructor's context and used only when no recycled row is offered.
     */
    private LayoutInflater inflater;

    public ViolationOrderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViolationOrderViewHolder holder;

        if (convertView == null) {
            holder = new ViolationOrderViewHolder();
            convertView = inflater.inflate(R.layout.fragment_violation_order_list_item, null);
            holder.carNumberView = (TextView) convertView.findViewById(R.id.tv_car_number);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.serviceView = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.storeNameView = (TextView) convertView.findViewById(R.id.tv_store_name);
            convertView.setTag(holder);
        } else {
            holder = (ViolationOrderViewHolder) convertView.getTag();
        }

        ViolationRecordModel model = getDataList().get(position);
        // A null entry leaves a recycled row's previous texts untouched.
        if (model != null) {

            // 状态
            String statusText = getStatusText(model.getStatus());
            holder.statusView.setText(statusText);

            // 车牌
            String carNumber = model.getCar_number();
            if (!TextUtils.isEmpty(carNumber)) {
                holder.carNumberView.setText(carNumber);
            } else {
                holder.carNumberView.setText("");
            }

            // The numeric order id is turned into a string with String.valueOf before being placed
            // into the order_no format.
            String orderIdText = String.format(context.getString(R.string.order_no), String.valueOf(model.getOrder_id()));
            holder.orderIdView.setText(orderIdText);

            // 下单日期
            String date = model.getCtime();
            // The creation time string is shown exactly as the model holds it, with no formatting.
            holder.dateView.setText(date);

            // 金额
            String price = String.format(context.getString(R.string.txt_price),
                    FormatUtil.formatFloatOneDecimal(model.getPrice()));
            // Unlike the no-decimal prices in the other adapters, this one is formatted to one
            // decimal place before going into txt_price.
            holder.priceView.setText(price);

            // 下单数量
            String count = String.format(resources.getString(R.string.txt_vio_order_count), model.getPe_num());
            // The pe_num count fills txt_vio_order_count and is shown in the service view.
            holder.serviceView.setText(count);

            // 门店名
            String storeName = model.getName();
            if (!TextUtils.isEmpty(storeName)) {
                holder.storeNameView.setText(storeName);
            } else {
                holder.storeNameView.setText("");
            }

        }
        return convertView;
    }

    /**
     * Maps status to a label: 1 gives the processing text, 3 and 4 the success text, and 2 or any
     * other value an empty string.
     */
    private String getStatusText(int status) {
        String text = "";
        switch (status) {
            case 1:
                text = context.getString(R.string.txt_processing);
                break;
            case 2:
                break;
            case 3:
                text = context.getString(R.string.txt_process_success);
                break;
            case 4:
                text = context.getString(R.string.txt_process_success);
                break;
        }
        return text;
    }

    @Override
    protected void reset() {

    }

    /**
     * Caches the seven text views of a row so recycled rows skip view lookups.
     */
    class ViolationOrderViewHolder {
        TextView orderIdView;
        TextView dateView;
        TextView statusView;
        TextView serviceView;
        TextView priceView;
        TextView storeNameView;
        TextView carNumberView;
    }

}
