/*
 * A ListView BaseAdapter that shows one itinerary entry per row: a day label, the entry's name,
 * its description and its image loaded through the shared Volley ImageLoader. Each day label comes
 * from the day array at the row's own index, so that array must have at least as many entries as
 * the itinerary list. Row views and their holders are reused through the view tag.
 */
package com.alderio.android.holiday.adapter;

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
import com.alderio.android.holiday.model.Itenerarylst;

import java.util.ArrayList;
import java.util.List;

public class PackageItineraryDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<Itenerarylst> itineraryList = new ArrayList<>();
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Context context;
    private String[] dayArray;
    /**
     * Keeps the caller's list and day array by reference, so later changes to either show up on
     * the next getView.
     */
    public PackageItineraryDetailAdapter(Context context, List<Itenerarylst> itineraryList, String[] dayArray){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itineraryList = itineraryList;
        this.context = context;
        this.dayArray = dayArray;
    }
    @Override
    public int getCount() {
        return itineraryList.size();
    }

    @Override
    public Object getItem(int i) {
        return itineraryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View viewContainer, ViewGroup parent) {
        ViewHolder viewHolder;
        Itenerarylst setterItinerarylst = (Itenerarylst)getItem(i);
        // Inflates and looks up the child views only when no recycled view is given, then stores
        // the holder in the tag. A recycled view gets its holder back from that tag.
        if(viewContainer == null){
            viewHolder = new ViewHolder();
            viewContainer = mInflater.inflate(R.layout.itinerary_detail_description_adapter, parent, false);
            viewContainer.setTag(viewHolder);
            viewHolder.dayTextView = (TextView) viewContainer.findViewById(R.id.day_one_text);
            viewHolder.dayValueTextValue = (TextView) viewContainer.findViewById(R.id.text_day_value);
            viewHolder.itineraryImageview  = (NetworkImageView) viewContainer.findViewById(R.id.itinerary_image);
            viewHolder.textItineraryDeacriptionTextView = (TextView) viewContainer.findViewById(R.id.text_itinerary_description);
        }else{

            viewHolder = (ViewHolder) viewContainer.getTag();
        }
        // The placeholder is set before the URL on every bind, so a reused row shows it while the
        // new image loads.
        viewHolder.itineraryImageview.setDefaultImageResId(R.drawable.rayna_place_holder);
        viewHolder.itineraryImageview.setImageUrl(setterItinerarylst.getImagePath(), imageLoader);
        viewHolder.dayValueTextValue.setText(setterItinerarylst.getItenararyName());
        viewHolder.textItineraryDeacriptionTextView.setText(setterItinerarylst.getDescription());
        // Throws ArrayIndexOutOfBoundsException if the day array is shorter than the itinerary
        // list.
        viewHolder.dayTextView.setText(dayArray[i]);
        return viewContainer;
    }

    private class ViewHolder{

        TextView dayTextView;
        TextView dayValueTextValue;
        TextView textItineraryDeacriptionTextView;
        private NetworkImageView itineraryImageview;

    }
}
