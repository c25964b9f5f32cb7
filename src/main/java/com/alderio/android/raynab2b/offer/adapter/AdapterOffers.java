/*
 * Binds SetterOfferResponse offers into card views for the offers grid and routes taps to the
 * tour, combo or hotel detail screen. Each bind first sizes the card by device type and by
 * position % 3, so the full-width cards at 0, 3 and 6 come out larger. It then fills the image,
 * name, validity, star rating and a discount line whose format depends on the service type. Money
 * amounts pass through getConvertedAmount, which reads the shared RaynaCurrencyManager state. Tour
 * and combo taps store their selection in the TourModel singleton before starting the activity,
 * while hotel taps pass everything as intent extras.
 */
package com.alderio.android.raynab2b.offer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.hotel.activity.ActivityHotel;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.tour.ComboList;
import com.alderio.android.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class AdapterOffers extends RecyclerView.Adapter<AdapterOffers.ViewHolder> {

    private Context mContext;
    private ArrayList<SetterOfferResponse> mList;
    /**
     * Shared Volley image loader from the RaynaController singleton; each NetworkImageView fetches
     * its card image through it.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    /**
     * The list is stored by reference, so changes made to it later show only once the adapter is
     * notified.
     */
    public AdapterOffers(Context mContext, ArrayList<SetterOfferResponse> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_item_offers_raynab2b, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Fonts.getInstance().setTextViewFont(holder.hotelNameTV,Fonts.ASAP_MEDIUM,false);
        Fonts.getInstance().setTextViewFont(holder.discountTV,Fonts.ASAP_MEDIUM,false);

        if (Utility.isTablet(mContext)) {

            // Position % 3 == 0 marks the full-width cards set up by the fragment's span lookup.
            // They get a taller image (270dp on tablets, 180dp on phones) and larger title text
            // than the half-width cards (180dp and 120dp).
            if (holder.getAdapterPosition() % 3 == 0) {
                // applyDimension turns dp into pixels for the screen density; for example, 270dp
                // at density 2.0 gives 540px.
                holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, mContext.getResources().getDisplayMetrics());
                // A negative X scale mirrors the rating bar horizontally. Half-width cards use
                // -0.75 and 0.75 to mirror it and shrink it to three quarters of its size.
                holder.ratingBar.setScaleX(-1);
                holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            }
            else
            {
                holder.ratingBar.setScaleX(-0.75f);
                holder.ratingBar.setScaleY(0.75f);
                holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, mContext.getResources().getDisplayMetrics());
                holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }

        }else{

            if (holder.getAdapterPosition() % 3 == 0) {
                holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, mContext.getResources().getDisplayMetrics());
                holder.ratingBar.setScaleX(-1);
                holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }
            else
            {
                holder.ratingBar.setScaleX(-0.75f);
                holder.ratingBar.setScaleY(0.75f);
                holder.imageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, mContext.getResources().getDisplayMetrics());
                holder.hotelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }
        }

        holder.imageView.setImageUrl(mList.get(holder.getAdapterPosition()).getImagePath(),imageLoader);

        // Falls back to the product name when the offer has no hotel name.
        if(mList.get(holder.getAdapterPosition()).getHotelName() == null)
        {
            holder.hotelNameTV.setText(mList.get(holder.getAdapterPosition()).getProductName());
        }else
        {
            holder.hotelNameTV.setText(mList.get(holder.getAdapterPosition()).getHotelName());
        }

        // A TextView runs a marquee only while selected, so this lets the validity text scroll if
        // its layout uses marquee ellipsizing.
        holder.offerValidityTV.setSelected(true);

        String stringforHeading;

        if(mList.get(holder.getAdapterPosition()).getOfferValidity() != null) {

            // Swaps the word "OfferValidity" in the server text for "Offer"; for example,
            // "OfferValidity: 30 days" becomes "Offer: 30 days".
            stringforHeading = mList.get(holder.getAdapterPosition()).getOfferValidity().replace("OfferValidity","Offer");
            Fonts.getInstance().setTextViewFont(holder.offerValidityTV,Fonts.ASAP_MEDIUM,false);
            holder.offerValidityTV.setText(stringforHeading);
        }
        else
        {
            // With no validity text, the validity label is hidden and a fixed "valid for All
            // Market" line is shown in a smaller regular font: 14sp on tablets and 8sp on phones.
            Fonts.getInstance().setTextViewFont(holder.offerValidityTV,Fonts.ASAP_REGULAR,false);
            holder.validityTV.setVisibility(View.GONE);
            holder.offerValidityTV.setText("valid for All Market");

            if(Utility.isTablet(mContext))
            holder.offerValidityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            else
                holder.offerValidityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
        }

        // Only hotels show stars. Layer 2 (progress) and layer 0 (background) of the RatingBar's
        // LayerDrawable get fixed tint colours.
        if(mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Hotel"))
        {
            LayerDrawable progressDrawable = (LayerDrawable) holder.ratingBar
                    .getProgressDrawable();
            progressDrawable.getDrawable(2).setColorFilter(
                    Color.parseColor("#F47F25"), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(
                    Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_ATOP);

            if(mList.get(holder.getAdapterPosition()).getStarCategory() != null) {

                // The star category must be a numeric string such as "4" or "3.5", because
                // parseFloat throws on anything else.
                holder.ratingBar.setRating(Float.parseFloat(mList.get(holder.getAdapterPosition()).getStarCategory()));
            }
            else
            {
                holder.ratingBar.setVisibility(View.GONE);
            }

        }
        else
        {
            holder.ratingBar.setVisibility(View.GONE);
        }


        String currencyIdentifier;

        // The label is the current currency code followed by a space, for example "USD " or "AED
        // ".
        if((!RaynaCurrencyManager.currentCurrency.equals("AED")) && (!RaynaCurrencyManager.currentCurrency.equals("SAR")))
            currencyIdentifier = RaynaCurrencyManager.currentCurrency + " ";
        else
        {
            if(RaynaCurrencyManager.currentCurrency.equals("AED"))
            currencyIdentifier = "AED ";
            else
                currencyIdentifier = "SAR ";
        }


        // Hotel discount line: a disAmount of "0" shows per as a percentage, any other disAmount
        // treats per as an amount to convert, and a null disAmount sets no text.
        if(mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Hotel"))
        {

            if(mList.get(holder.getAdapterPosition()).getDisAmount() != null)
            {
                if(mList.get(holder.getAdapterPosition()).getDisAmount().equalsIgnoreCase("0"))
                {
                    holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getPer() + " % Discount");

                }else {

                    // For example, per "100" with currency USD and exchange value 4 converts to
                    // 25, which Utils.displayCurrency formats after "Save USD ".
                    double amount = Double.parseDouble(mList.get(holder.getAdapterPosition()).getPer());
                    holder.discountTV.setText("Save " + currencyIdentifier + Utils.displayCurrency(getConvertedAmount(amount)));
                }
            }

        }
        else if(mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Combo"))
        {

            // The combo discount shows as a percentage unless it is exactly "0.00"; getDiscount
            // must be non-null here.
            if (!mList.get(holder.getAdapterPosition()).getDiscount().equalsIgnoreCase("0.00")) {
                holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getDiscount() + " % Discount");
            }
        }
        else if(mList.get(holder.getAdapterPosition()).getSaveoffer() != null && !mList.get(holder.getAdapterPosition()).getSaveoffer().equalsIgnoreCase(""))
        {

            if (!mList.get(holder.getAdapterPosition()).getSaveoffer().equalsIgnoreCase("0"))

            {
                double amount = Double.parseDouble(mList.get(holder.getAdapterPosition()).getSaveoffer());
                holder.discountTV.setText("Save " + currencyIdentifier + Utils.displayCurrency(getConvertedAmount(amount)));
            }
        }else
        {
            holder.discountTV.setText(mList.get(holder.getAdapterPosition()).getOfferText());
        }


        // A new listener is set on each bind and resolves the row at click time, so it follows the
        // holder's current row. A null service type makes the tap do nothing.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mList.get(holder.getAdapterPosition()).getServiceTypeName() != null) {

                    if (mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Tour")) {


                        Intent intent = new Intent(mContext, ActivityTourDetail.class);


                        // The tour selection goes into TourModel as the tour type, a city holding
                        // only cityID, and a tour holding only raynaId. Both IDs must parse as
                        // ints, or parseInt throws.
                        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                        SetterPrefferdCity city = new SetterPrefferdCity();
                        city.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                        TourModel.getInstance().setCurrentPrefferCity(city);

                        TourList tour = new TourList();
                        tour.setCityTourID(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                        TourModel.getInstance().setCurrentTourNormal(tour);
                        // The after-discount price is passed as the "price21" extra rather than
                        // through TourModel.
                        intent.putExtra("price21", mList.get(holder.getAdapterPosition()).getAfterDiscountPrice());

                        mContext.startActivity(intent);


                    } else if (mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Combo")) {

                        // Combo taps fill TourModel with both a TourList (id, name, discount) and
                        // a ComboList (id, name) for the same raynaId, plus the city and the COMBO
                        // type. The discount must parse as a double.
                        Intent intent = new Intent(mContext, ActivityComboDetail.class);
                        TourList tour = new TourList();
                        tour.setCityTourID(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                        tour.setTourName(mList.get(holder.getAdapterPosition()).getProductName());
                        tour.setDiscount(Double.parseDouble(mList.get(holder.getAdapterPosition()).getDiscount()));
                        TourModel.getInstance().setCurrentComboNormalv2(tour);
                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                        SetterPrefferdCity city = new SetterPrefferdCity();
                        city.setCityId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getCityID()));
                        TourModel.getInstance().setCurrentPrefferCity(city);

                        ComboList combo = new ComboList();
                        combo.setComboId(Integer.parseInt(mList.get(holder.getAdapterPosition()).getRaynaId()));
                        combo.setComboName(mList.get(holder.getAdapterPosition()).getProductName());

                        TourModel.getInstance().setCurrentComboNormal(combo);
                        mContext.startActivity(intent);

                    } else if (mList.get(holder.getAdapterPosition()).getServiceTypeName().equalsIgnoreCase("Hotel")) {

                        // Hotel taps pass the IDs, city and country as extras and leave TourModel
                        // untouched; the two boolean flags mark the launch as coming from an
                        // offer.
                        Intent intent = new Intent(mContext, ActivityHotel.class);

                        intent.putExtra("isFromOfferHotel", true);
                        intent.putExtra("IS_FROM_OFFER_HOME",true);

                        intent.putExtra("hotelID", mList.get(holder.getAdapterPosition()).getRaynaId());
                        intent.putExtra("hotel_city_ID", mList.get(holder.getAdapterPosition()).getCityID());

                        intent.putExtra("CITY", mList.get(holder.getAdapterPosition()).getCity());
                        intent.putExtra("COUNTRYID", mList.get(holder.getAdapterPosition()).getCountryId());
                        mContext.startActivity(intent);
                    }
                }
            }

        });


    }

    /**
     * Returns the amount unchanged when the current currency is AED and otherwise divides it by
     * the current exchange value; for example, 100 with value 4 gives 25. An exchange value of
     * zero gives infinity under double division.
     */
    private double getConvertedAmount(double amount)
    {
        if(!RaynaCurrencyManager.currentCurrency.equals("AED"))
        amount = amount/ RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();

        return amount;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. This keeps one row's position-based sizing from carrying over to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    /**
     * Looks up the card's child views once per holder, so binds don't repeat findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private NetworkImageView imageView;
        private TextView hotelNameTV, offerValidityTV,validityTV,discountHeadingTV;
        private TextView discountTV;
        private RatingBar ratingBar;
        private CardView mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (NetworkImageView) itemView.findViewById(R.id.lay_img_image1);
            hotelNameTV = (TextView) itemView.findViewById(R.id.hotel_name_tv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            offerValidityTV = (TextView) itemView.findViewById(R.id.offer_validity_tv);
            validityTV = (TextView) itemView.findViewById(R.id.validity_tv);
            discountTV = (TextView) itemView.findViewById(R.id.discount_tv);
            discountHeadingTV = (TextView) itemView.findViewById(R.id.discount_heading_tv);
            mainLayout = (CardView) itemView.findViewById(R.id.main_layout);
        }
    }
}
