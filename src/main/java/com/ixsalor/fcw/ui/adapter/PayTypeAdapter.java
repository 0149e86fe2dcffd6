/*
 * Renders payment choices, each row showing a method icon, name, description and a checked or
 * unchecked mark taken from the PayTypeModel's selected flag. Rows follow the recycled-view holder
 * pattern, and every view is rewritten on each bind so nothing carries over between entries. The
 * last row gets the full-width divider and the rest the indented one.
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
import com.ixsalor.fcw.model.viewmodel.PayTypeModel;

/**
 * 支付方式适配器
 */

public class PayTypeAdapter extends BaseListAdapter<PayTypeModel> {

    private Context context;
    private Resources resources;

    public PayTypeAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        PayTypeViewHolder holder;

        // Only a missing convertView triggers inflation; the holder stored as the tag lets later
        // binds skip the view lookups.
        if (convertView == null) {
            holder = new PayTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_pay_type_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.payIconView = (ImageView) convertView.findViewById(R.id.iv_pay);
            holder.desView = (TextView) convertView.findViewById(R.id.tv_des);
            holder.divider = convertView.findViewById(R.id.line);
            holder.dividerMargin = convertView.findViewById(R.id.line_margin);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) convertView.getTag();
        }

        PayTypeModel model = getDataList().get(position);
        if (model != null) {

            // Both states set an explicit drawable, so the mark is always replaced when a row is
            // recycled.
            if (model.isSelected()) {
                holder.checkView.setImageResource(R.drawable.icon_checked);
            } else {
                holder.checkView.setImageResource(R.drawable.icon_uncheck);
            }

            // The icon comes straight from the model as a resource id, so the model must supply a
            // valid drawable id for every entry.
            holder.payIconView.setImageResource(model.getImgRes());

            String name = model.getName();
            if (TextUtils.isEmpty(name)) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(name);
            }

            // A null or empty description clears the text view.
            String des = model.getDes();
            if (TextUtils.isEmpty(des)) {
                holder.desView.setText("");
            } else {
                holder.desView.setText(des);
            }

            // 最后一个条目显示通栏分割线，其余条目显示缩进分割线
            if (position == getDataList().size() - 1) {
                // For a list of two methods, position 1 is the last and shows the full divider;
                // position 0 shows the indented one.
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

    class PayTypeViewHolder {
        TextView nameView;
        ImageView payIconView;
        TextView desView;
        ImageView checkView;
        View divider, dividerMargin;
    }
}
