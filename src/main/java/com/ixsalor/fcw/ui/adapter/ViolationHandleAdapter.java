/*
 * Lists violation-handling orders, each row showing car number, an info line, a status label and a
 * price. Rows use the recycled-view holder pattern, and removeItem lets a caller drop an entry and
 * redraw the list. Dividers are chosen from the row position alone, so they update even when the
 * entry is null.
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

/**
 * 代办违章记录适配器
 */

public class ViolationHandleAdapter extends BaseListAdapter<ViolationRecordModel> {

    private Context context;
    private Resources resources;

    public ViolationHandleAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    /**
     * 移除指定位置的条目
     */
    public void removeItem(int position) {
        // Negative positions are ignored; otherwise the entry is removed and the list redrawn, so
        // later rows move up by one and their positions change.
        if (position >= 0) {
            getDataList().remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {

        ViolationHandleViewHolder holder;

        if (convertView == null) {
            holder = new ViolationHandleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_violation_handle_list_item, null);
            holder.carNoView = (TextView) convertView.findViewById(R.id.tv_car_no);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);

            // 分割线
            holder.divider = convertView.findViewById(R.id.line);
            holder.dividerMargin = convertView.findViewById(R.id.line_margin);
            convertView.setTag(holder);
        } else {
            holder = (ViolationHandleViewHolder) convertView.getTag();
        }

        // A null entry skips the text and status updates but still falls through to the divider
        // logic below.
        final ViolationRecordModel model = getDataList().get(position);
        if (model != null) {

            String carNo = model.getCar_number();
            if (!TextUtils.isEmpty(carNo)) {
                holder.carNoView.setText(carNo);
            } else {
                holder.carNoView.setText("");
            }

            // The price is formatted without decimals before filling the txt_price format string.
            String formatPrice = FormatUtil.formatNoDecimals(model.getPrice());
            String priceText = String.format(resources.getString(R.string.txt_price), formatPrice);
            holder.priceView.setText(priceText);

            // Fills txt_vio_order_info with the pe_num count first and the name second, so the
            // format's placeholders must be in that order.
            String info = String.format(resources.getString(R.string.txt_vio_order_info), model.getPe_num(), model.getName());
            holder.infoView.setText(info);

            int status = model.getStatus();
            // Status codes: 1 is processing in green, 2 unpaid in orange, 3 and 4 both show the
            // success text in dark; any other value blanks the label in dark text.
            switch (status) {
                case 1:
                    holder.statusView.setText(resources.getString(R.string.txt_processing));
                    holder.statusView.setTextColor(resources.getColor(R.color.green_00c300));
                    break;
                case 2:
                    holder.statusView.setText(context.getString(R.string.txt_unpaid));
                    holder.statusView.setTextColor(resources.getColor(R.color.orange_fe7800));
                    break;
                case 3:
                    holder.statusView.setText(resources.getString(R.string.txt_process_success));
                    holder.statusView.setTextColor(resources.getColor(R.color.dark_txt_color));
                    break;
                case 4:
                    holder.statusView.setText(context.getString(R.string.txt_process_success));
                    holder.statusView.setTextColor(resources.getColor(R.color.dark_txt_color));
                    break;
                default:
                    holder.statusView.setText("");
                    holder.statusView.setTextColor(resources.getColor(R.color.dark_txt_color));
                    break;

            }
        }

        // 最后一个条目显示通栏分割线，其余条目显示缩进分割线
        if (position == getDataList().size() - 1) {
            // With five entries, only position 4 shows the full-width divider; positions 0 to 3
            // show the indented one.
            holder.dividerMargin.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.dividerMargin.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    protected void reset() {

    }

    /**
     * Caches a row's views; the two dividers are toggled so exactly one is visible per row.
     */
    class ViolationHandleViewHolder {
        View divider, dividerMargin;
        TextView carNoView;
        TextView infoView;
        TextView statusView;
        TextView priceView;
    }
}
