/*
 * Binds a list of outlet items to list rows, showing each outlet's name, a possibly shortened
 * address and an optional distance text, with alternating row colours. Rows are recycled through a
 * Holder stored in the view tag, so the view lookups run only when a row is first inflated.
 * Tapping a row stores that item in the OutletModel singleton and then starts the details screen
 * with an intent that carries no extras, so the chosen item travels only through that shared
 * model.
 */
package com.alderio.android.outlet.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.outlet.ActivityRaynaOutletsDetails;
import com.alderio.android.outlet.OutletModel;
import com.alderio.android.outlet.setters.SetterRaynaOutletItem;

import java.util.List;

public class AdpaterRaynaOutlets extends BaseAdapter {

    private Context context;
    /**
     * The constructor keeps this reference rather than a copy, and getCount and getView read it on
     * every call, so distances set on these items elsewhere show up the next time the list is
     * drawn.
     */
    private List<SetterRaynaOutletItem> setterRaynaOutletItems;

    public AdpaterRaynaOutlets(Context context, List<SetterRaynaOutletItem> setterRaynaOutletItems) {
        this.context = context;
        this.setterRaynaOutletItems = setterRaynaOutletItems;
    }

    @Override
    public int getCount() {
        return setterRaynaOutletItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // does not change.
        return i;
    }

    /**
     * Caches the three text views of one row so that a recycled row skips the findViewById calls.
     */
    public class Holder {
        TextView txtOutletsName, txtOutletsAddress,txtDistance;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_rayna_outlet_item, null);
            holder = new Holder();
            holder.txtOutletsName = (TextView) convertView.findViewById(R.id.txt_rayna_outlet_name);
            holder.txtOutletsAddress = (TextView) convertView.findViewById(R.id.txt_rayna_outlet_address);
            holder.txtDistance = (TextView)convertView.findViewById(R.id.txt_distance_km);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Even positions (0, 2, 4 and so on) get the dark shade and odd ones the light shade. The
        // colour is set on every bind because a recycled row may still carry the other colour.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.darkgreyoutlet));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.lighgreyoutlet));
        }
        holder.txtOutletsName.setText(setterRaynaOutletItems.get(position).getHotelOutlets());
        String addressValue=setterRaynaOutletItems.get(position).getHotelAddress();
        // Addresses longer than 41 characters are cut to their first 24. A 50-character address
        // shows characters 0 to 23, while a 41-character address is shown whole.
        if ( addressValue.length() > 41) {
           String subAddress= addressValue.substring(0,24);
            holder.txtOutletsAddress.setText(subAddress);
        } else {
            holder.txtOutletsAddress.setText(setterRaynaOutletItems.get(position).getHotelAddress());
        }
        // A null or empty distance hides the text view. Visibility is set again on each bind
        // because a recycled row keeps the state of the row it last showed.
        if (setterRaynaOutletItems.get(position).getDistance()!=null)
        {
            Log.d("non_refundable_diloug", "non_refundable_diloug" + setterRaynaOutletItems.get(position).getDistance());

            if (setterRaynaOutletItems.get(position).getDistance().equalsIgnoreCase(""))
            {
                holder.txtDistance.setVisibility(View.GONE);
            }else {
                holder.txtDistance.setVisibility(View.VISIBLE);
            }
            holder.txtDistance.setText(setterRaynaOutletItems.get(position).getDistance());
        }
        else {
            holder.txtDistance.setVisibility(View.GONE);
        }

        Fonts.getInstance().setTextViewFont(holder.txtOutletsName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtOutletsAddress, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtDistance, Fonts.ASAP_REGULAR);

        // The listener is replaced on each bind and captures this call's final position, so a
        // recycled row opens the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setterRaynaOutletItems != null) {
                    OutletModel.getInstance().setSetterRaynaOutletItem(setterRaynaOutletItems.get(position));
                    Log.d("non_refundable_diloug", "non_refundable_diloug" + setterRaynaOutletItems.get(position).getHotelOutlets());
                    Log.d("non_refundable_diloug", "postion of Link " + position);
                    Intent intent = new Intent(context, ActivityRaynaOutletsDetails.class);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }
}
