/*
 * Shows each tour image of a list in a full-screen row and loads it over the network through a
 * shared Volley ImageLoader. Relative image paths are turned into full URLs before loading.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.setters.CityTourImage;

import java.util.ArrayList;
import java.util.List;

public class DetailScreenImageAdapter extends BaseAdapter {
    private List<CityTourImage> mTourList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Taken from the RaynaController singleton when the adapter is built, so every row loads
     * through the same loader.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private String tourName;

    public DetailScreenImageAdapter(Context context, List<CityTourImage> list) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mTourList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mTourList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        NetworkImageView networkImageView;
        TextView txtComboDiscont;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CityTourImage item = (CityTourImage) getItem(position);


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.full_screen_single_image,
                    parent, false);
            // The holder is tagged before its fields are filled; this works because the tag refers
            // to the same holder object.
            convertView.setTag(holder);
            holder.networkImageView = convertView.findViewById(R.id.tour_full_image);
            holder.txtComboDiscont = convertView.findViewById(R.id.txtComboDiscont);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Relative image paths are served from the CDN
        String url = item.getImagePath();
        // This is a plain prefix test, so both http and https paths pass unchanged; a null image
        // path would throw here.
        if (!url.startsWith("http")) {
            url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + url;
        }


        // Only spaces are percent-encoded, and other characters pass as they are. Setting the URL
        // on every bind makes a recycled view load this row's image.
        holder.networkImageView.setImageUrl(url.replaceAll(" ", "%20"), imageLoader);


        return convertView;
    }


}
