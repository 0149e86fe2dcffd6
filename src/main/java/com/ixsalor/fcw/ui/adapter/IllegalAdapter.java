/*
 * Binds traffic-violation records to list rows, optionally with a selectable checkbox area.
 * getItemView reuses or inflates a row, caches its views in an IllegalViewHolder, then colours and
 * fills them from the IllegalModel at that position. Selection lives on the models themselves:
 * IllegalClickListener flips the flag, asks the adapter to redraw and calls the
 * OnSelectionChangedListener. That callback carries no data, so a receiver must re-read the models
 * to learn what is selected.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.IllegalModel;
import com.ixsalor.fcw.util.FormatUtil;

/**
 * 违章记录适配器
 */

public class IllegalAdapter extends BaseListAdapter<IllegalModel> {

    /**
     * Fixed at construction; decides on every bind whether the checkbox area is shown and given a
     * click handler.
     */
    private boolean showCheckbox;
    private Context context;
    private Resources resources;
    /**
     * Package-private so IllegalClickListener can notify it after a toggle; it may stay null, in
     * which case toggles still redraw the list but nobody is told.
     */
    OnSelectionChangedListener listener;

    public IllegalAdapter.OnSelectionChangedListener getListener() {
        return listener;
    }

    public void setListener(IllegalAdapter.OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public IllegalAdapter(Context context, boolean showCheckbox) {
        this.context = context;
        this.showCheckbox = showCheckbox;

        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        IllegalViewHolder holder;

        // A null convertView means a fresh row: inflate it and store the holder as its tag, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new IllegalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_violation_record_list_item, null);

            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.demeritView = (TextView) convertView.findViewById(R.id.tv_demerit);
            holder.fineView = (TextView) convertView.findViewById(R.id.tv_fineAmount);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.iv_cb);
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.layout_iv);

            holder.divider = convertView.findViewById(R.id.line);
            holder.dividerMargin = convertView.findViewById(R.id.line_margin);

            convertView.setTag(holder);
        } else {
            holder = (IllegalViewHolder) convertView.getTag();
        }

        IllegalModel model = getDataList().get(position);
        // A null entry leaves the row's views as they were bound last time.
        if (model != null) {

            if (!showCheckbox) {
                holder.checkLayout.setVisibility(View.GONE);
            } else {
                holder.checkLayout.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind so a recycled row toggles its current
                // position, not the one it first showed.
                holder.checkLayout.setOnClickListener(new IllegalClickListener(this, model, position));
            }

            // AVAILABLE records use dark and red text and a checkbox that mirrors isSelected;
            // every other type is greyed out with a grey box, and IllegalClickListener ignores
            // taps on them.
            if (model.getType() == IllegalModel.Type.AVAILABLE) {

                holder.addressView.setTextColor(resources.getColor(R.color.dark_txt_color));
                holder.demeritView.setTextColor(resources.getColor(R.color.red_ff5858));
                holder.fineView.setTextColor(resources.getColor(R.color.red_ff5858));

                if (model.isSelected()) {
                    holder.checkBox.setImageResource(R.drawable.cb_checked);
                } else {
                    holder.checkBox.setImageResource(R.drawable.cb_uncheck);
                }
            } else {
                holder.addressView.setTextColor(resources.getColor(R.color.gray_txt_color));
                holder.demeritView.setTextColor(resources.getColor(R.color.gray_txt_color));
                holder.fineView.setTextColor(resources.getColor(R.color.gray_txt_color));
                holder.checkBox.setImageResource(R.drawable.cb_uncheck_gray);
            }

            String date = model.getDate();
            if (TextUtils.isEmpty(date)) {
                holder.dateView.setText("");
            } else {
                holder.dateView.setText(date);
            }

            String address = model.getAddress();
            if (TextUtils.isEmpty(address)) {
                holder.addressView.setText("");
            } else {
                // When a city name is present it is prefixed in 【】 brackets, so city X and address
                // Y give 【X】Y; without an address the city is not shown either.
                String cityName = model.getCityName();
                if (TextUtils.isEmpty(cityName)) {
                    holder.addressView.setText(address);
                } else {
                    holder.addressView.setText("【" + cityName + "】" + address);
                }
            }

            String name = model.getName();
            if (TextUtils.isEmpty(name)) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(name);
            }

            float overdueFine = model.getOverdueFine();
            // A positive overdue fine appends the txt_has_penalty text after the fine amount
            // formatted without decimals; zero or a negative value shows the amount alone.
            if (overdueFine > 0) {
                String text = FormatUtil.formatNoDecimals(model.getFineAmount()) + context.getString(R.string.txt_has_penalty);
                holder.fineView.setText(text);
            } else {
                String text = FormatUtil.formatNoDecimals(model.getFineAmount());
                holder.fineView.setText(text);
            }

            // Fills the txt_demerit format string with the model's demerit value.
            String demeritText = String.format(context.getResources().getString(R.string.txt_demerit), model.getDemerit());
            holder.demeritView.setText(demeritText);

            // 最后一个条目显示通栏分割线，其余条目显示缩进分割线
            if (position == getDataList().size() - 1) {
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
    protected void reset() {

    }

    /**
     * 违章信息视图持有者
     */
    class IllegalViewHolder {

        /**
         * Caches the row's views; it holds no data of its own, so every field must be rewritten on
         * each bind.
         */
        TextView dateView;
        TextView addressView;
        TextView nameView;
        TextView demeritView;
        TextView fineView;

        ImageView checkBox;
        RelativeLayout checkLayout;

        View divider, dividerMargin;

    }


    /**
     * Called after a selection toggle, once the list has already been redrawn.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

}
