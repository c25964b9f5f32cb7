/*
 * Adapts a list of preferred cities into rows, each with an image, a name, a tour count and a
 * minimum price in the current currency. getView binds rows through a recycled view holder. It
 * converts each price by applying the markup and, for any currency other than AED, dividing by the
 * current exchange value. The adapter keeps two references: one to the full list and one to the
 * list currently shown. Its filter matches city names against the query text and publishes the
 * result as the new shown list, so getCount and getView always read whatever was published last.
 */
package com.alderio.android.tourmodule.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterCity extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * This is the list that is shown. It starts as the constructor's list, and each published
     * filter result replaces it.
     */
    private ArrayList<SetterPrefferdCity> listSetterPrefferdCities;
    /**
     * Image loader taken once from the app controller singleton and shared by every row's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public AdapterCity(Context context, ArrayList<SetterPrefferdCity> listSetterPrefferdCities) {

        this.context = context;

        this.listSetterPrefferdCities = listSetterPrefferdCities;
        // Both fields first point to the same list. The final one keeps the full set, so every
        // filter searches all cities and not just the previous result.
        this.listSetterPrefferdCities1 = listSetterPrefferdCities;
    }

    @Override
    public int getCount() {
        // Counts the shown list, so the row count follows the last published filter.
        return listSetterPrefferdCities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A new row inflates the layout and stores its looked-up views in a Holder tag. A recycled
        // row reuses that tag, so every field below must be set again on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tour_city, null);
            holder = new Holder();
            holder.imgViewBackGround = (NetworkImageView) convertView.findViewById(R.id.imgTourCity);
            holder.txtSubText = (TextView) convertView.findViewById(R.id.txtTourCitySubText);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTourCityName);

            holder.txtCurrenacy = (TextView) convertView.findViewById(R.id.txtSelectCityCurrentCurrancy);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtSelectCityPrice);
            holder.txtFromSelectCity = (TextView) convertView.findViewById(R.id.txtFromSelectCity);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The default image shows while the URL loads or if it fails. It is set on each bind
        // because the view may come from another city.
        holder.imgViewBackGround.setDefaultImageResId(R.drawable.rayna_place_holder);

        holder.imgViewBackGround.setImageUrl(listSetterPrefferdCities.get(position).getImagePath(), imageLoader);
        holder.txtTitle.setText(listSetterPrefferdCities.get(position).getCityName());
        Fonts.getInstance().setTextViewFont(holder.txtTitle, Fonts.ASAP_MEDIUM);


        holder.txtSubText.setText("Total tours: " + listSetterPrefferdCities.get(position).getCount());
        Fonts.getInstance().setTextViewFont(holder.txtSubText, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtFromSelectCity, Fonts.ASAP_MEDIUM);


        // Every branch gives the current currency code followed by a space, e.g. "SAR ", and the
        // label view then adds a leading space, showing " SAR ".
        String currentCurrency;
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currentCurrency = "AED ";
            } else {
                currentCurrency = "SAR ";
            }
        } else {
            currentCurrency = RaynaCurrencyManager.currentCurrency + " ";
        }

        // A boxed minimum price may be null. In AED the marked-up price is used as is. In other
        // currencies it is divided by the exchange value, e.g. 367.3 / 3.673 gives 100.0.
        if (listSetterPrefferdCities.get(position).getMinPrice() != null) {
            double roundedPrice_Local;
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                roundedPrice_Local = listSetterPrefferdCities.get(position).getMinPrice();
                roundedPrice_Local = Markup.getTotalMarkup(roundedPrice_Local);

            } else {
                roundedPrice_Local = listSetterPrefferdCities.get(position).getMinPrice();
                roundedPrice_Local = Markup.getTotalMarkup(roundedPrice_Local);
                double tempFinalPriceForCurrency = roundedPrice_Local / RaynaCurrencyManager.currentCurrencyExchangeValue;
                roundedPrice_Local = tempFinalPriceForCurrency;
            }
            // Math.round rounds halves up to a long, e.g. 99.5 becomes 100, which is then printed
            // with no decimals.
            long roundLong = Math.round(roundedPrice_Local);
            holder.txtPrice.setText("" + newFormatPrice.format(roundLong));
            Fonts.getInstance().setTextViewFont(holder.txtPrice, Fonts.ASAP_MEDIUM);

            holder.txtCurrenacy.setText(" " + currentCurrency);
            Fonts.getInstance().setTextViewFont(holder.txtCurrenacy, Fonts.ASAP_MEDIUM);

        } else {
            // Clearing the price stops a recycled row from keeping an earlier city's price, but
            // the currency label is still shown.
            holder.txtPrice.setText("");
            holder.txtCurrenacy.setText(" " + currentCurrency);
        }

        return convertView;
    }

    /**
     * Caches the row's looked-up views so that binding avoids findViewById on recycled rows.
     */
    private class Holder {
        private NetworkImageView imgViewBackGround;
        private TextView txtTitle;
        private TextView txtSubText;

        private TextView txtPrice, txtCurrenacy, txtFromSelectCity;

    }


    private FilterList filterList;
    private final ArrayList<SetterPrefferdCity> listSetterPrefferdCities1;

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every later call.
        if (filterList == null) {
            filterList = new FilterList();
        }
        return filterList;
    }

    private class FilterList extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                String query = constraint.toString().toLowerCase();
                List<SetterPrefferdCity> SetterPrefferdCities = new ArrayList<>();
                for (SetterPrefferdCity setterPrefferdCity : listSetterPrefferdCities1) {
                    if (setterPrefferdCity.getCityName().toLowerCase().trim().contains(query)) {
                        SetterPrefferdCities.add(setterPrefferdCity);
                    }
                }

                results.count = SetterPrefferdCities.size();
                results.values = SetterPrefferdCities;
            } else {
                results.count = listSetterPrefferdCities1.size();
                results.values = listSetterPrefferdCities1;
            }


            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread. The cast holds because both branches of performFiltering
            // store an ArrayList.
            listSetterPrefferdCities = (ArrayList<SetterPrefferdCity>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * The "#" pattern prints whole numbers with no grouping, e.g. 1250 prints as "1250".
     */
    private static final DecimalFormat newFormatPrice = new DecimalFormat("#");
}
