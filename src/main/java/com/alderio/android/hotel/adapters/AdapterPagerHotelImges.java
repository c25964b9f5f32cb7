/*
 * PagerAdapter that builds one center-cropped ImageView per page when the pager asks for it and
 * removes that view when the page is dropped. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.alderio.android.hotel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alderio.android.R;
import com.alderio.android.hotel.setters.LstHotelImage;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The hotel detail's photo pager: one picture per hotel image.
 */
public class AdapterPagerHotelImges extends PagerAdapter {
    private final Context context;
    private final List<LstHotelImage> lstHotelImages;

    public AdapterPagerHotelImges(Context context, List<LstHotelImage> lstHotelImages) {
        this.context = context;
        this.lstHotelImages = lstHotelImages;
    }

    @Override
    public int getCount() {
        // Reads the list size on every call, so the list passed in must not be null.
        return lstHotelImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imagePath = lstHotelImages.get(position).getImagePath();
        // Null and empty paths both show the placeholder directly. Picasso refuses an empty path.
        if (imagePath != null && !imagePath.isEmpty()) {
            Picasso.with(context).load(imagePath).placeholder(R.drawable.rayna_place_holder).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.rayna_place_holder);
        }
        // The view must be added to the container here. The returned view is the same key that
        // destroyItem later removes.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
