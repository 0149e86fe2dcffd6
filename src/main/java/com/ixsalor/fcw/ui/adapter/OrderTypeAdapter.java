/*
 * Lists order types by name, marking the selected one with a blue hook icon and drawing a
 * full-width divider under the last row and indented dividers elsewhere. Which entries are
 * selected is read from each OrderTypeModel's flag on every bind; the adapter itself keeps no
 * selection state.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.OrderTypeModel;

/**
 * 订单类型适配器
 */

public class OrderTypeAdapter extends BaseListAdapter<OrderTypeModel> {

    private Context context;
    private Resources resources;

    public OrderTypeAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        OrderTypeViewHolder holder;

        // Fresh rows are inflated and tagged with a holder; recycled rows reuse the tagged
        // holder's views.
        if (convertView == null) {
            holder = new OrderTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_orders_type_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.hookView = (ImageView) convertView.findViewById(R.id.iv_hook);
            holder.divider = convertView.findViewById(R.id.line);
            holder.dividerMargin = convertView.findViewById(R.id.line_margin);
            convertView.setTag(holder);
        } else {
            holder = (OrderTypeViewHolder) convertView.getTag();
        }

        OrderTypeModel model = getDataList().get(position);
        if (model != null) {

            // Clearing the image for unselected rows is needed because a recycled row may still
            // show the hook from the entry it displayed before.
            if (model.isSelected()) {
                holder.hookView.setImageResource(R.drawable.icon_hook_blue);
            } else {
                holder.hookView.setImageBitmap(null);
            }

            String name = model.getName();
            if (TextUtils.isEmpty(name)) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(name);
            }

            // 最后一个条目显示通栏分割线，其余条目显示缩进分割线
            if (position == getDataList().size() - 1) {
                // With three entries, position 2 is last and gets the full divider, while
                // positions 0 and 1 get the indented one.
                holder.dividerMargin.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.dividerMargin.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    @Override
    protected void reset() {}

    /**
     * Holds both dividers so the last-row check can make exactly one of them visible.
     */
    class OrderTypeViewHolder {
        TextView nameView;
        ImageView hookView;
        View divider, dividerMargin;
    }

}
