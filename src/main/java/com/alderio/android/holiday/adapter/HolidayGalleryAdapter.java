/*
 * Feeds an adapter view with full-screen images, one row per Images entry. Each bind rewrites the
 * image path into a URL and loads it through the shared Volley image loader.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.holiday.model.Images;

import java.util.ArrayList;
import java.util.List;

public class HolidayGalleryAdapter extends BaseAdapter{
    /**
     * The initial empty list is replaced by the constructor's list, which is held by reference.
     */
    private List<Images> mImageList = new ArrayList<>();
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private LayoutInflater mInflater;
    private Context context;
    private String tourName;
    public HolidayGalleryAdapter(Context context, List<Images> imageList) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mImageList = imageList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The item is read before the recycling check, so an invalid position throws before any
        // view work.
        Images images = (Images) getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.full_screen_single_image, parent, false);
            convertView.setTag(viewHolder);

            viewHolder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.tour_full_image);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The path is used as the URL with no prefix, after encoding spaces as %20 and turning
        // backslashes into "/": "a b\c.jpg" becomes "a%20b/c.jpg".
        String path = images.getImagePath().replace(" ", "%20").replace("\\", "/");

        viewHolder.networkImageView.setImageUrl(path, imageLoader);


        return convertView;
    }

    private class ViewHolder {
        NetworkImageView networkImageView;
    }


}
