/*
 * Feeds a RecyclerView with the entries of one itinerary day: each row shows the entry's heading,
 * name, description and an image loaded over the network by Volley. Both the row count and each
 * row's data are read from the PackageItineraryPerDay's entry list on every call, so that list
 * must be non-null once the adapter is attached.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.model.Itenerarylst;
import com.alderio.android.holiday.model.PackageItineraryPerDay;

/**
 * The details of one itinerary day (GetItenararyDetailByDay): each entry's heading, image and description.
 */
public class PackageItirenaryPerDayAdapterRecyCleView extends RecyclerView.Adapter<PackageItirenaryPerDayAdapterRecyCleView.DayViewHolder> {

    private Context context;
    private PackageItineraryPerDay mPackageItineraryPerDay;
    /**
     * One loader, taken from the shared controller when the adapter is built, is handed to every
     * row's image view.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public PackageItirenaryPerDayAdapterRecyCleView(Context context, PackageItineraryPerDay packageItineraryPerDay, String[] dayArray) {
        this.context = context;
        this.mPackageItineraryPerDay = packageItineraryPerDay;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itinerary_detail_description_adapter, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        Itenerarylst itenerarylst = mPackageItineraryPerDay.getLstItenary().get(position);
        holder.dayTextView.setText(itenerarylst.getDayHeading());
        holder.dayValueTextView.setText(itenerarylst.getItenararyName());
        holder.descriptionTextView.setText(itenerarylst.getDescription());
        // The NetworkImageView shows this placeholder until the URL load completes.
        holder.itineraryImage.setDefaultImageResId(R.drawable.rayna_place_holder);
        if (itenerarylst.getImagePath() != null) {
            // Spaces become %20 and backslashes become slashes, so "img\day 1.jpg" is requested as
            // "img/day%201.jpg"; a null path starts no load.
            holder.itineraryImage.setImageUrl(itenerarylst.getImagePath().replace(" ", "%20").replace("\\", "/"), imageLoader);
        }
        // Only the heading and description get custom fonts; the entry name keeps the layout's
        // font.
        Fonts.getInstance().setTextViewFont(holder.dayTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.descriptionTextView, Fonts.ASAP_REGULAR);
    }

    @Override
    public int getItemCount() {
        return mPackageItineraryPerDay.getLstItenary().size();
    }

    /**
     * Looks the four views up once per created holder, so binding does no lookups.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayTextView, dayValueTextView, descriptionTextView;
        NetworkImageView itineraryImage;

        public DayViewHolder(View view) {
            super(view);
            dayTextView = (TextView) view.findViewById(R.id.day_one_text);
            dayValueTextView = (TextView) view.findViewById(R.id.text_day_value);
            descriptionTextView = (TextView) view.findViewById(R.id.text_itinerary_description);
            itineraryImage = (NetworkImageView) view.findViewById(R.id.itinerary_image);
        }
    }
}
