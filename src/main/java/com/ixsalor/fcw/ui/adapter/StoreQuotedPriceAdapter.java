/*
 * Shows store price quotes, one row per StoreQuotedPriceModel with name, price, distance, a date
 * line and buttons. On each bind it attaches three small click listener objects that carry the
 * adapter, position and model. Each of them reports to the single OnItemActionListener held here
 * under its own action code. The row's date line and book-now button depend on the model type.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;
import com.ixsalor.fcw.util.FormatUtil;

/**
 * 门店报价适配器
 */

public class StoreQuotedPriceAdapter extends BaseListAdapter<StoreQuotedPriceModel> {

    private Context context;
    private Resources resources;

    /**
     * Package-private so the click listener classes can read it when tapped; null means taps are
     * dropped.
     */
    OnItemActionListener listener;

    public void setListener(StoreQuotedPriceAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    public StoreQuotedPriceAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {

        StoreViewHolder holder;

        if (convertView == null) {
            holder = new StoreViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_store_quoted_price_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.viewDetailButton = (Button) convertView.findViewById(R.id.btn_view_detail);
            holder.bookNowButton = (Button) convertView.findViewById(R.id.btn_book_now);
            holder.storeInfoLayout = (RelativeLayout) convertView.findViewById(R.id.layout_store_info);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        // A null entry leaves the row as last bound and attaches no new click listeners.
        final StoreQuotedPriceModel model = getDataList().get(position);
        if (model != null) {

            String name = model.getName();
            if (TextUtils.isEmpty(name)) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(name);
            }

            // The need price is formatted without decimals and then placed into the txt_price
            // format string.
            String formatPrice = FormatUtil.formatNoDecimals(model.getNeed_price());
            String price = String.format(resources.getString(R.string.txt_price), formatPrice);
            holder.priceView.setText(price);

            // FormatUtil.formatDistance takes the context, and an empty result clears the field.
            String formatDistance = FormatUtil.formatDistance(context, model.getDistance());
            if (TextUtils.isEmpty(formatDistance)) {
                holder.distanceView.setText("");
            } else {
                holder.distanceView.setText(formatDistance);
            }

            // 类型 1：提示尽快联系门店并显示预约按钮
            if (model.getType() == 1) {
                // Type 1 shows a fixed gray prompt instead of a time and reveals the book-now
                // button.
                String dateText = context.getString(R.string.txt_contact_the_store_as_soon);
                holder.dateView.setText(dateText);
                holder.dateView.setTextColor(resources.getColor(R.color.gray_txt_color));

                holder.bookNowButton.setVisibility(View.VISIBLE);
            } else {
                // Any other type shows the time remaining until etime in red and hides the
                // book-now button, so only type 1 rows can raise TEL_BOOK_NOW.
                String dateText = FormatUtil.getTimeRemaining(model.getEtime());
                if (TextUtils.isEmpty(dateText)) {
                    holder.dateView.setText("");
                } else {
                    holder.dateView.setText(dateText);
                }
                holder.dateView.setTextColor(resources.getColor(R.color.red_ff5858));

                holder.bookNowButton.setVisibility(View.GONE);
            }

            // New listeners are built on every bind so a recycled row reports its current position
            // and model; the book-now listener is attached even while its button is hidden.
            holder.viewDetailButton.setOnClickListener(new ViewDetailClickListener(this, position, model));
            holder.bookNowButton.setOnClickListener(new BookNowClickListener(this, position, model));
            holder.storeInfoLayout.setOnClickListener(new StoreInfoClickListener(this, position, model));

        }
        return convertView;
    }

    @Override
    protected void reset() {}

    private static class StoreViewHolder {
        TextView nameView, dateView, distanceView, priceView;
        Button viewDetailButton, bookNowButton;
        RelativeLayout storeInfoLayout;
    }

    /**
     * Action codes passed to onAction: VIEW_DETAIL 3 from the detail button, TEL_BOOK_NOW 4 from
     * the book-now button and STORE_INFO 6 from the store info area.
     */
    public interface OnItemActionListener {
        int VIEW_DETAIL = 3;
        int TEL_BOOK_NOW = 4;
        int STORE_INFO = 6;
        void onAction(int action, int position, StoreQuotedPriceModel model);
    }

}
