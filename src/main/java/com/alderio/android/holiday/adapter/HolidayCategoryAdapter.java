/*
 * Shows holiday destination cities, each with a CDN image, the upper-cased city name and a "From
 * <currency>" label, and opens HolidaySearch for a tapped city. The constructor copies the
 * incoming list into arraylist as a master copy. filter refills the displayed list, which is the
 * caller's own list object, from that copy. getCount, getItem and getView therefore show the
 * result of the last filter. Tapping a row's image layout clears stored room settings, sets an
 * itinerary-edit flag to "0" and saves the city name in package preferences. It then starts the
 * search screen with the country id, city id and city name as extras.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidaySearch;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.model.CityPackagelst;
import com.alderio.android.holiday.model.SetterModel;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HolidayCategoryAdapter extends BaseAdapter {
    private static final String TAG = "HolidayCategoryAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CityPackagelst> mHolidayObjectsList;
    private String regionId;
    /**
     * The image loader comes from the shared RaynaController and is used by every row.
     */
    private ImageLoader imageLoader = RaynaController.getInstance()
            .getImageLoader();
    /**
     * Snapshot taken once at construction; items added to the source list later are not in it and
     * are dropped by the next filter.
     */
    private ArrayList<CityPackagelst> arraylist;


    public HolidayCategoryAdapter(Context context, List<CityPackagelst> holidayObjectsList) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        // Held by reference, so filter's clear and refill also change the list the caller passed
        // in.
        this.mHolidayObjectsList = holidayObjectsList;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(mHolidayObjectsList);
    }

    @Override
    public int getCount() {
        return mHolidayObjectsList.size();
    }

    @Override
    public Object getItem(int i) {
        return mHolidayObjectsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.holiday_category_item, parent,
                    false);
            view.setTag(holder);

            holder.firstImageLayout = (RelativeLayout) view.findViewById(R.id.first_image_layout);
            holder.firstImage = (NetworkImageView) view.findViewById(R.id.holiday_first_image);
            holder.holidayFirstTextView = (TextView) view.findViewById(R.id.holiday_name_text);
            holder.holidayFirstCountTextView = (TextView) view.findViewById(R.id.holiday_first_count_text);
            holder.fromTextView = (TextView) view.findViewById(R.id.from_aed_text);
            holder.fromTextValue = (TextView) view.findViewById(R.id.from_aed_value);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CityPackagelst holidayCategotyObject = mHolidayObjectsList.get(position);

        // The placeholder shows until the image loads.
        holder.firstImage.setDefaultImageResId(R.drawable.rayna_place_holder);
        // URL layout: CDN path, then "packageimages/", then country id, city id and image path
        // separated by "/".
        final String cdnPath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()+"packageimages/"+ holidayCategotyObject.getCountryId()+"/"+holidayCategotyObject.getCityId()+"/"+holidayCategotyObject.getImagePath();
        Log.d("non_refundable_diloug", cdnPath);
        // Spaces become %20 and backslashes become "/", so an image path of "x y\z.jpg" ends as
        // "x%20y/z.jpg".
        String imageURL = cdnPath.replace(" ", "%20").replace("\\", "/");
        holder.firstImage.setImageUrl(imageURL, imageLoader);
        Fonts.getInstance().setTextViewFont(holder.holidayFirstTextView, Fonts.ASAP_MEDIUM);
        // Upper-casing uses the default locale.
        holder.holidayFirstTextView.setText(holidayCategotyObject.getCityName().toUpperCase());
        Fonts.getInstance().setTextViewFont(holder.holidayFirstCountTextView, Fonts.ASAP_REGULAR);

        // The price value is hidden, leaving only the "From" label.
        holder.fromTextValue.setVisibility(View.INVISIBLE);
        Fonts.getInstance().setTextViewFont(holder.fromTextView, Fonts.ASAP_REGULAR);
        // Every branch yields "From " followed by the currency code; USD gives "From USD".
        if (RaynaCurrencyManager.currentCurrency.equals("AED")
                || RaynaCurrencyManager.currentCurrency.equals("SAR"))
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                holder.fromTextView.setText("From AED");
            else holder.fromTextView.setText("From SAR");
        else holder.fromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);


        // Set the first Image click
        holder.firstImageLayout.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on each bind, so a recycled view opens the item it currently
            // shows, not the one it was created for.
            @Override
            public void onClick(View v) {

                SetterModel.getInstance().setListSettRooms(null);
                SetterModel.getInstance().setListSettRooms(null);

                PackagePrefPassingDeatail.getInstance(mContext).setITNERYEDIT_STATUS("0");
                // The intent is built from the parent's context, which also starts the activity.
                Intent holidayIntent = new Intent(parent.getContext(), HolidaySearch.class);

                holidayIntent.putExtra("COUNTRYID", holidayCategotyObject.getCountryId());
                holidayIntent.putExtra("CITYID", holidayCategotyObject.getCityId());
                holidayIntent.putExtra("CITYNAME", holidayCategotyObject.getCityName());
                // The "" + concatenation stores the text "null" if the city name is null.
                PackagePref.getInstance(parent.getContext()).setPACKAE_CITY_NAME("" + holidayCategotyObject.getCityName());
                parent.getContext().startActivity(holidayIntent);
            }
        });

        return view;
    }

    /**
     * Only the first image, first name, first count and the two "from" views are filled in by
     * getView.
     */
    private class ViewHolder {
        private RelativeLayout firstImageLayout, secondImageLayout, thirdImageLayout;
        private NetworkImageView firstImage, secondImage, thirdImage;
        private TextView holidayFirstTextView, holidaySecondTextView, holidayThirdTextView;
        private TextView holidayFirstCountTextView, holidaySecondCountTextView, holidayThirdCountTextView;
        private TextView fromTextView, fromTextValue;
    }

    // Filters the list by city name
    public void filter(String charText) {
        // Matching is a case-insensitive substring test in the default locale: "dub" matches
        // "Dubai", and empty text restores the whole snapshot. Text is not trimmed, so " " keeps
        // only names that contain a space.
        charText = charText.toLowerCase(Locale.getDefault());
        mHolidayObjectsList.clear();
        if (charText.length() == 0) {
            mHolidayObjectsList.addAll(arraylist);
        } else {
            for (CityPackagelst wp : arraylist) {
                if (wp.getCityName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mHolidayObjectsList.add(wp);
                }
            }
        }
        // Tells the list to rebind rows against the refilled list.
        notifyDataSetChanged();
    }
}
