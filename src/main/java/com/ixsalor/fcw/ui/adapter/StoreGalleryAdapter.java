/*
 * Feeds store photo models to a recycling pager, one image page per StoreImgModel. addImages and
 * clear edit the images list and notify the pager. getView reuses page views through a holder kept
 * in the tag and hands each image URL to ImageLoaderUtil with its default options.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.StoreImgModel;
import com.ixsalor.fcw.util.ImageLoaderUtil;
import com.ixsalor.fcw.widget.viewpager.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreGalleryAdapter extends RecyclingPagerAdapter {

    private final LayoutInflater inflater;
    /**
     * Public and mutable; changes made directly rather than through addImages or clear do not
     * notify the pager.
     */
    public List<StoreImgModel> images;

    public StoreGalleryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        images = new ArrayList<StoreImgModel>();
    }

    public void addImages(List<StoreImgModel> models) {
        if (models != null) {
            images.addAll(models);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated against the container with attachToRoot false, so layout params come from
            // the parent while the pager decides when to attach the view.
            convertView = inflater.inflate(R.layout.activity_store_gallery_item,
                    container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        StoreImgModel image = images.get(position);
        // A null model leaves the page's image as it was.
        if (image != null) {
            ImageLoaderUtil.displayImage(image.getImg_url(), holder.image,ImageLoaderUtil.getDefaultOptions());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    private static class ViewHolder {

        final ImageView image;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.img);
        }
    }
}
