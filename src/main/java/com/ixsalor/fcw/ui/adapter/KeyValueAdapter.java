/*
 * Shows a list of key/value pairs in two text views per row, wrapping each key in the
 * txt_goods_detail_key format string.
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
import com.ixsalor.fcw.model.viewmodel.KeyValueModel;

/**
 * Builds rows from KeyValueModel entries using the recycled-view holder pattern; it holds no state
 * beyond the context and its resources.
 */
public class KeyValueAdapter extends BaseListAdapter<KeyValueModel> {

    private Context context;
    private Resources resources;

    public KeyValueAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        KeyValueViewHolder holder;

        // Inflates the row and tags it with its holder only when no recycled view is offered;
        // otherwise the cached views are reused.
        if (convertView == null) {
            holder = new KeyValueViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_product_detail_info_item, null);
            holder.keyView = (TextView) convertView.findViewById(R.id.tv_key);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (KeyValueViewHolder) convertView.getTag();
        }

        KeyValueModel model = getDataList().get(position);
        if (model != null) {

            String key = model.getKey();
            // An empty key clears the text instead of being formatted, so a recycled row does not
            // keep the previous label and an empty key does not get the format's surrounding text.
            if (TextUtils.isEmpty(key)) {
                holder.keyView.setText("");
            } else {
                String keyText = String.format(resources.getString(R.string.txt_goods_detail_key), key);
                holder.keyView.setText(keyText);
            }

            String val = model.getVal();
            // An empty value likewise clears the field rather than leaving a recycled row's old
            // value.
            if (TextUtils.isEmpty(val)) {
                holder.valueView.setText("");
            } else {
                holder.valueView.setText(val);
            }

        }
        return convertView;
    }

    @Override
    protected void reset() {

    }

    class KeyValueViewHolder {
        TextView keyView, valueView;
    }
}
