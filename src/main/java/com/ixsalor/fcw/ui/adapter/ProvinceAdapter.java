/*
 * Fills a grid of province names, one string per cell, reusing recycled cells through a holder
 * that caches the single text view.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalor.fcw.R;

/**
 * 省份适配器
 */
public class ProvinceAdapter extends BaseListAdapter<String> {

    private Context context;

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ProvinceViewHolder holder;

        // A fresh cell is inflated and tagged with its holder; a recycled one returns the holder
        // from its tag.
        if (convertView == null) {
            holder = new ProvinceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_province_grid_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.pName);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        String prov = getDataList().get(position);

        // An empty or null name skips setText, so a recycled cell keeps the text it showed before.
        if (!TextUtils.isEmpty(prov)) {
            holder.nameView.setText(prov);
        }

        return convertView;
    }

    @Override
    protected void reset() {

    }

    class ProvinceViewHolder {
        TextView nameView;
    }

}
