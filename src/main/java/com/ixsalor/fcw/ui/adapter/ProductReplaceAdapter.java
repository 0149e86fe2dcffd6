/*
 * Binds ProductModel items to reusable list rows that show a shop name, a logo and two buttons,
 * and reports button taps to one OnItemButtonClickListener. getItemView either inflates a row and
 * caches its views in a ViewHolder stored as the view tag, or reuses both from a recycled view. It
 * then fills the row from the item at that position. Each button gets a new listener object
 * holding the adapter, the position and the item; ViewClickListener reads the adapter's listener
 * field only when tapped.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.util.ImageLoaderUtil;

public class ProductReplaceAdapter extends BaseListAdapter<ProductModel> {
    private Context mContext;

    public interface OnItemButtonClickListener {
        void onItemButtonClick(int type, int position, ProductModel data);
    }

    /**
     * Package-private so the click listener classes in this package can read it; while it is null,
     * taps are ignored.
     */
    OnItemButtonClickListener listener;

    public void setOnButtonClickListener(OnItemButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reassigned on every getItemView call, so it only refers to the row currently being bound.
     */
    private ViewHolder holder;

    class ViewHolder {
        TextView categoryIndexView;
        RelativeLayout categoryLayout;
        ImageView productImage;
        TextView nameView;
        Button chooseButton;
        Button viewButton;
    }

    private Resources resources;

    public ProductReplaceAdapter(Context mContext) {
        this.mContext = mContext;
        this.resources = mContext.getResources();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    protected void onReset() {
    }

    @Override
    protected View getItemView(final int position, View convertView,
                           ViewGroup parent) {
        // A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_maintain_product_replace_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.chooseButton = (Button) convertView.findViewById(R.id.btn_choose);
            holder.viewButton = (Button) convertView.findViewById(R.id.btn_view);
            holder.categoryLayout = (RelativeLayout) convertView.findViewById(R.id.category);
            holder.categoryIndexView = (TextView) convertView.findViewById(R.id.categoryIndex);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductModel data = getItems().get(position);
        // A null item leaves a recycled row showing whatever it showed before.
        if (data != null) {

            String nameText = data.getShop_name();
            if (!TextUtils.isEmpty(nameText)) {
                holder.nameView.setText(nameText);
            } else {
                // Clearing the text stops a recycled row from keeping the previous shop's name.
                holder.nameView.setText("");
            }
            //设置图片
            holder.productImage.setImageDrawable(resources
                    .getDrawable(R.drawable.img_default));
            // The default image is set first so a recycled row does not show the previous shop's
            // logo while the new one loads.
            String url = data.getShop_logo();
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderUtil.displayImage(url, holder.productImage,
                        ImageLoaderUtil.getDefaultOptions());
            } else {
                holder.productImage
                        .setImageResource(R.drawable.img_default);
            }

            // Listeners are rebuilt on each bind because a recycled row now stands for another
            // position and item; the choose button reports type 2 through ViewClickListener.
            holder.chooseButton.setOnClickListener(new ViewClickListener(this, position, data));
            holder.viewButton.setOnClickListener(new ProductClickListener(this, position, data));
        }
        return convertView;
    }
}
