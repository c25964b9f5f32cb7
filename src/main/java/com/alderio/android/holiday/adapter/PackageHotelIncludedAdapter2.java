/*
 * Shows the hotels of a holiday package as RecyclerView rows; each row's index comes from the
 * integer list passed in and points into the hotel detail list. Binding prices a row from the
 * package tour object held by HolidayManager. It sums the matching room entries and package
 * surcharges, applies holiday markup and converts AED to the current currency, and keeps the
 * surcharge per row for the click handlers. Tapping the policy text filters hotel cancellation
 * policies into a shared field and opens a dialog that lists them. Tapping the add control records
 * the choice in HolidayHotelActivity, ModelCustomHotelTourSelection and PackagePref, builds
 * per-night hotel and tour data, starts HolidayDetailItineraryActivity, then rebinds every row.
 */
package com.alderio.android.holiday.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.HolidayDetailItineraryActivity;
import com.alderio.android.holiday.HolidayHotelActivity;
import com.alderio.android.holiday.HolidayManager;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.model.LstPackageHotelCancelpolicy;
import com.alderio.android.holiday.model.LstPackageTourCancelpolicy;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.lstPackageHotelDetail;
import com.alderio.android.holiday.payloadSetter.CustomHotelTourDatum;
import com.alderio.android.holiday.payloadSetter.CustomHotelTourSelection;
import com.alderio.android.holiday.payloadSetter.LstTour;
import com.alderio.android.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.markup.Markup;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows are driven by integerArrayList rather than by mlstHotelDetails directly, so the list can
 * show a subset or a reordering of the hotel details without copying them.
 */
public class PackageHotelIncludedAdapter2 extends RecyclerView.Adapter<PackageHotelIncludedAdapter2.HotelIncludedViewHolder> {
    private Context context;
    private String[] dayArray;
    /**
     * These ids, with packageName and date, are stored only so the add handler can pass them as
     * extras to HolidayDetailItineraryActivity.
     */
    private int cityId, countryId, packageId;
    private String packageName;
    /**
     * Full hotel detail list supplied by the caller; onBindViewHolder reaches it only through the
     * index stored in integerArrayList for the row.
     */
    private List<lstPackageHotelDetail> mlstHotelDetails;
    /**
     * One loader taken from the controller singleton at construction and shared by every row's
     * NetworkImageView.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private HolidayCancelListAdapter holidayCancelListAdapter;
    /**
     * Snapshot of the hotel cancellation policies taken in the constructor; both click handlers
     * read entries from this list by index while they take the loop bound from
     * mHolidayHotelTourListObject.
     */
    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;
    /**
     * Rebuilt on every policy or add tap and read by showSpinnerDialog, so it must be assigned
     * before that dialog is opened.
     */
    private List<LstPackageHotelCancelpolicy> hotelCancelpolicies;
    /**
     * Maps row position to an index in mlstHotelDetails; its size is the item count, so row 0 with
     * entry 3 shows hotel detail 3.
     */
    private ArrayList<Integer> integerArrayList;
    private String date;
    /**
     * Package tour object read once from HolidayManager; other parts of the adapter call
     * HolidayManager again each time instead of using this reference.
     */
    private PackageTourObject mHolidayHotelTourListObject;
    /**
     * One surcharge per row, written at the adapter position during binding and read back by the
     * add handler, so a row must be bound before its add control can be tapped.
     */
    Double surCharalue[];
    /**
     * Overwritten on each bind, so it holds the nights-multiplied price of whichever row was bound
     * last.
     */
    String hotelPrice;

    /**
     * HolidayManager must already hold a package tour object, because both the object and its
     * hotel policy list are read here. The surcharge array is sized from the full hotel detail
     * list, while the row count comes from the integer list.
     */
    public PackageHotelIncludedAdapter2(Context context, List<lstPackageHotelDetail> mlstHotelDetails, String[] dayArray, int packageId, String packageName, int cityId, int countryId, String date,ArrayList<Integer> integers) {
        this.mlstHotelDetails = mlstHotelDetails;
        this.dayArray = dayArray;
        this.context = context;
        mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        lstPackageHotelCancelpolicies = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelCancelpolicy();
        this.cityId = cityId;
        this.countryId = countryId;
        this.packageName = packageName;
        this.packageId = packageId;
        this.date=date;
        surCharalue=new Double[mlstHotelDetails.size()];
        this.integerArrayList=integers;
    }

    @Override
    public HotelIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView adds the row view itself;
        // attaching here would give the view a parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_hotel_list_item, parent, false);
        return new HotelIncludedViewHolder(view);
    }


    /**
     * Binds one row: image, name, stars and price first, then the two click handlers, then the
     * room summary chosen by the row's selection flag in HolidayHotelActivity. Every price lookup
     * walks the shared package tour lists, so binding cost grows with the number of hotel details
     * and package hotels.
     */
    @Override
    public void onBindViewHolder(final HotelIncludedViewHolder holder, final int positionA) {

        // The bound row's adapter position, not the positionA argument, is turned into a hotel
        // detail index through integerArrayList.
        Integer position=integerArrayList.get(holder.getAdapterPosition());
        final lstPackageHotelDetail packageItinerary = mlstHotelDetails.get(position);

        try{
        // The thumbnail URL is built from the CDN path, a fixed folder, the hotel's own system id
        // and a fixed file name. Any exception here, for example from an unset API details
        // singleton, is caught, so the row still binds without an image.
        String imagePath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()+"/Images/Dubai/"+packageItinerary.getOwnsystemHotelId()+"/1-ThumbNail.jpg";
        // Spaces are percent-encoded and backslashes turned into forward slashes so that path
        // parts taken from data form a usable URL.
        imagePath = imagePath.replace(" ", "%20");
        imagePath = imagePath.replace("\\", "/");
        // The placeholder is set before the URL so it shows while the image loads or if the load
        // fails.
        holder.imghotelIcon.setDefaultImageResId(R.drawable.rayna_place_holder);
        Log.d("imagepath", "imagepath:" +imagePath);
        holder.imghotelIcon.setImageUrl(imagePath, imageLoader);
        }catch(Exception e){e.printStackTrace();}

        Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.ASAP_MEDIUM);
        holder.txthotelTitle.setText(packageItinerary.getHotelName());
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress1, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txthotelAddress2, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.cancellationPolicyText, Fonts.ASAP_MEDIUM);
        // The cast relies on the rating bar's progress drawable being a LayerDrawable; a different
        // drawable would throw ClassCastException here.
        LayerDrawable stars = (LayerDrawable) holder.ratingBarHotel.getProgressDrawable();
        // Layer 2 is the filled-star layer of a standard RatingBar progress drawable and layer 0
        // the empty-star background, so filled and empty stars get their own colours.
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);

        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // The rating is turned into a string and parsed back, so any rating type whose text form
        // is a number works; a non-numeric value throws NumberFormatException.
        holder.ratingBarHotel.setRating(Float.valueOf(packageItinerary.getRating()+""));

        // fonts
        Fonts.getInstance().setTextViewFont(holder.txtItemPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtHotelDiscountedPrice, Fonts.ASAP_MEDIUM);
        // set price
        String currentCurrency="";
        // Every branch ends with the label equal to the current currency code; for example SAR
        // gives the label "SAR".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currentCurrency = "AED";
            } else {
                currentCurrency = "SAR";
            }
        } else {
            currentCurrency = RaynaCurrencyManager.currentCurrency;
        }


            // The pattern keeps two decimals and the US symbols force a dot separator.
            // Double.valueOf can then parse the formatted text back on any device locale; 0.5
            // formats as ".50" and parses back to 0.5.
            DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            Double hotelTotal = 0.0d;
            Double surcharge = 0.0d;
            String RoomTypeName="";
            Double CompanyBuyingPrice=0.0d;
            // Sums every hotel detail entry with the same hotel id, board type and room type. Two
            // rooms of one type at 150 each give hotelTotal 300.
            for (int i=0;i<HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size();i++){
                // Ids are stored as strings and compared as parsed ints, so "007" matches "7"; a
                // non-numeric id throws NumberFormatException and stops the bind.
                if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getOwnsystemHotelId())) {
                    if(packageItinerary.getBoardTypeID().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getBoardTypeID()) &&
                            packageItinerary.getRoomTypeId().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeId())) {

                        // hotelTotal and CompanyBuyingPrice both add the same final selling price,
                        // so at this point they hold equal sums.
                        hotelTotal += Double.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getFinalSellingPrice());
                        CompanyBuyingPrice += Double.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getFinalSellingPrice());

                        // The room type name of the last matching entry is kept; if nothing
                        // matches it stays empty, and the surcharge loop then compares against an
                        // empty name.
                        RoomTypeName = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName();
                        Log.d("holidayPrice", "" + hotelTotal);
                    }
                }
            }

                // surcharge of the package hotels matching this room type and board
                for (int j = 0; j < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().size(); j++) {
                    // Package hotels are matched on the hotel id and on the room type name found
                    // above, ignoring case.
                    if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().get(j).getRaynaId()) {
                        if (HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().get(j).getRaynaRoomTypeName().equalsIgnoreCase(RoomTypeName)) {

                            // This check compares only the bound row's own board id and meal id,
                            // so it gives the same answer for every j; a row whose two ids differ
                            // gets no surcharge at all.
                            if (packageItinerary.getBoardTypeID().equalsIgnoreCase(packageItinerary.getMealId())) {
                                surcharge += HolidayManager.getInstance().getPackageTourObject().getLstPackageHotels().get(j).getPrice();
                            }
                        }
                    }
                }
            // Stored at the adapter position so the add handler, which also indexes by adapter
            // position, can start its totals from this surcharge.
            surCharalue[holder.getAdapterPosition()]=surcharge;
            double hotelMarkup = hotelTotal + surcharge;
            // Markup is applied to room total plus surcharge: 300 plus 20 gives 320 before
            // Markup.getTotalMarkupForHoliday.
            hotelMarkup = Markup.getTotalMarkupForHoliday(hotelMarkup);

            double newPriceMarkup;

            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                // Prices are held in AED, so other currencies are divided by the exchange value
                // and rounded to two decimals. 370 at a value of 3.67 gives 100.8174..., formatted
                // "100.82", giving 100.82.
                newPriceMarkup = Double.valueOf(decimalFormat.format(hotelMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue));
            } else {
                newPriceMarkup = hotelMarkup;
            }

            //Markup on Price Paid
            double hotelMarkupPaid = CompanyBuyingPrice + surcharge;
            // The paid price goes through the same markup and conversion as the selling price so
            // the two can be compared in the same currency.
            hotelMarkupPaid = Markup.getTotalMarkupForHoliday(hotelMarkupPaid);

            double newPriceMarkupPaid;

            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                newPriceMarkupPaid = Double.valueOf(decimalFormat.format(hotelMarkupPaid / RaynaCurrencyManager.currentCurrencyExchangeValue));
            } else {
                newPriceMarkupPaid = hotelMarkupPaid;
            }

            // The struck-through paid price is shown only when the two converted totals differ;
            // otherwise only the discounted price is visible.
            if (newPriceMarkup != newPriceMarkupPaid) {
                holder.txtItemPrice.setVisibility(View.VISIBLE);
                holder.txtItemPrice.setText(currentCurrency + " " + RaynaUtils.displayCurrency(newPriceMarkupPaid));
                // OR-ing in the strike-through flag keeps the other paint flags, and setting it
                // again on a recycled view changes nothing.
                holder.txtItemPrice.setPaintFlags(holder.txtItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {

                // INVISIBLE rather than GONE keeps the old price's space in the layout, so the
                // discounted price does not shift between rows.
                holder.txtItemPrice.setVisibility(View.INVISIBLE);

            }
            // Number of nights is parsed from PackagePref; 100.82 for 3 nights gives 302.46 before
            // display formatting. A non-numeric value throws here.
            hotelPrice = "" + RaynaUtils.displayCurrency(newPriceMarkup * Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS()));
            // The row shows the per-night converted price, while the nights text below tells how
            // many nights the package covers.
            holder.txtHotelDiscountedPrice.setText(currentCurrency + " " + RaynaUtils.displayCurrency(newPriceMarkup));
            holder.txtPerNight.setText("for " + PackagePref.getInstance(context).getNO_NIGHTS() + " nights");

            // The amenity icons, switch and pin are hidden on every bind, so a recycled row never
            // keeps them from another use of the layout.
            holder.imgfreeWifi.setVisibility(View.GONE);
            holder.imgAc.setVisibility(View.GONE);
            holder.imgparking.setVisibility(View.GONE);
            holder.imgresto.setVisibility(View.GONE);
            holder.imgserviceman.setVisibility(View.GONE);
            holder.mySwitch.setVisibility(View.GONE);
            holder.listItemHotelPin.setVisibility(View.GONE);
            // The policy tap filters the snapshot on four keys: the policy's service type id must
            // equal the hotel id, the board type and room number must match, and the service
            // detail id must equal the room type id.
            holder.cancellationPolicyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new list per tap keeps policies from an earlier tap or another row out of
                    // the dialog.
                    hotelCancelpolicies = new ArrayList<LstPackageHotelCancelpolicy>();
                    // A null or empty policy list skips filtering, and the dialog then opens with
                    // no entries.
                    if (mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy() != null && !mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().isEmpty()) {
                        for (int i = 0; i < mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().size(); i++) {
                            if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(lstPackageHotelCancelpolicies.get(i).getServiceTypeId())) {
                                if (Integer.parseInt(packageItinerary.getBoardTypeID()) == lstPackageHotelCancelpolicies.get(i).getBoardTypeId()) {
                                    if (Integer.parseInt(packageItinerary.getRoomNo()) == lstPackageHotelCancelpolicies.get(i).getRoomNo()) {
                                        if (Integer.parseInt(packageItinerary.getRoomTypeId()) == lstPackageHotelCancelpolicies.get(i).getServiceDetailId()) {
                                            hotelCancelpolicies.add(lstPackageHotelCancelpolicies.get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Called after filtering because the dialog's adapter is built from
                    // hotelCancelpolicies at the moment it opens.
                    showSpinnerDialog();
                }
            });

        // Selecting a hotel stores the policies and prices in the selection singletons, marks the
        // row in HolidayHotelActivity, then builds one hotel-and-tour entry per night before
        // opening the itinerary screen.
        holder.hotel_added_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the row's company selling price in the selection singleton before
                    // anything below runs, so it is set even if a later step throws.
                    ModelCustomHotelTourSelection.getInstance().setPackageHotelSellingPrice(packageItinerary.getCompanySellingPrice());
                    hotelCancelpolicies = new ArrayList<LstPackageHotelCancelpolicy>();
                    if (mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy() != null && !mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().isEmpty()) {
                        for (int j = 0; j < mHolidayHotelTourListObject.getLstPackageHotelCancelpolicy().size(); j++) {
                            if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(lstPackageHotelCancelpolicies.get(j).getServiceTypeId())) {
                                if (Integer.parseInt(packageItinerary.getBoardTypeID()) == lstPackageHotelCancelpolicies.get(j).getBoardTypeId()) {
                                    if (Integer.parseInt(packageItinerary.getRoomNo()) == lstPackageHotelCancelpolicies.get(j).getRoomNo()) {
                                        if (Integer.parseInt(packageItinerary.getRoomTypeId()) == lstPackageHotelCancelpolicies.get(j).getServiceDetailId()) {
                                            hotelCancelpolicies.add(lstPackageHotelCancelpolicies.get(j));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Filtered with the same four keys as the policy tap, then stored for the
                    // following screens.
                    ModelCustomHotelTourSelection.getInstance().setLstPackageHotelCancelpolicies(hotelCancelpolicies);
                    Log.d("non_refundable_diloug","cancelation Poklicy"+ModelCustomHotelTourSelection.getInstance().getLstPackageHotelCancelpolicies().size());
                    // Updates the static selection array in HolidayHotelActivity;
                    // notifyDataSetChanged at the end makes every row rebind with the new flags.
                    HolidayHotelActivity.changeListStatus(holder.getAdapterPosition());
                    // Every total starts from the surcharge saved when this row was bound, so the
                    // surcharge is counted once however many rooms are added.
                    Double holidayPrice = surCharalue[holder.getAdapterPosition()];
                    Double holidayTotal = 0.0d;
                    Log.d("surcharge",""+holidayPrice);
                    Double CompanyBuyingPrice = holidayPrice;
                    Double CompanySellingPrice = holidayPrice;
                    Double AgentBuyingPrice = holidayPrice;
                    Double AgentSellingPrice = holidayPrice;
                    Double SubAgentBuyingPice = holidayPrice;
                    Double SubAgentSellingPrice = holidayPrice;
                    String hotePrice = "";
                    // For each requested room, adds this row's prices once if some hotel detail
                    // entry has the same hotel id and room number. A surcharge of 20 and two
                    // matching rooms at 150 give 320.
                    for (int k = 0; k < ModelRoomData.getInstance().getRoomData().getRoomData().size(); k++) {
                        for (int i = 0; i < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size(); i++) {
                            if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getOwnsystemHotelId())) {
                                // Room numbers are compared as strings, so an int 2 matches a
                                // stored value whose text is "2".
                                if ((ModelRoomData.getInstance().getRoomData().getRoomData().get(k).getRoomNo() + "").equals(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomNo() + "")) {

                                    holidayPrice = holidayPrice + Double.valueOf(packageItinerary.getFinalSellingPrice());
                                    CompanyBuyingPrice = CompanyBuyingPrice + Double.valueOf(packageItinerary.getCompanyBuyingPrice());
                                    CompanySellingPrice = CompanySellingPrice + Double.valueOf(packageItinerary.getCompanySellingPrice());
                                    // A missing agent or sub-agent price resets that running total
                                    // to zero instead of skipping it, dropping the surcharge and
                                    // any earlier rooms from that total.
                                    if (packageItinerary.getAgentBuyingPrice() != null) {
                                         AgentBuyingPrice = AgentBuyingPrice + Double.valueOf(packageItinerary.getAgentBuyingPrice());
                                    } else {
                                        AgentBuyingPrice = 0.0d;
                                    }
                                    if (packageItinerary.getAgentSellingPrice() != null) {
                                        AgentSellingPrice = AgentSellingPrice + Double.valueOf(packageItinerary.getAgentSellingPrice());
                                    } else {
                                        AgentSellingPrice = 0.0d;
                                    }
                                    if (packageItinerary.getSubAgentBuyingPice() != null) {
                                        SubAgentBuyingPice = SubAgentBuyingPice + Double.valueOf(packageItinerary.getSubAgentBuyingPice());
                                    } else {
                                        SubAgentBuyingPice = 0.0d;
                                    }
                                    if (packageItinerary.getSubAgentSellingPrice() != null) {
                                        SubAgentSellingPrice = SubAgentSellingPrice + Double.valueOf(packageItinerary.getSubAgentSellingPrice());
                                    } else {
                                        SubAgentSellingPrice = 0.0d;
                                    }
                                    Log.d("holidayPrice", "" + holidayPrice);
                                    // Setting i to the last index makes the loop's i++ end it, so
                                    // only the first matching entry counts for this room.
                                    i = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;
                                }
                            }
                        }
                        // The hotel price text is formatted once, on the last room, after all
                        // rooms have been added.
                        if(k==ModelRoomData.getInstance().getRoomData().getRoomData().size()-1) {
                            hotePrice = "" + RaynaUtils.displayCurrency(holidayPrice);
                            Log.d("hotelPriceNew", "" + hotePrice);
                        }
                    }
                    // Finds the hotel detail entry for this hotel whose room number equals the
                    // stored total room count; only that entry fills the row text, the per-night
                    // data and the navigation.
                    for (int i = 0; i < HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size(); i++) {
                        Log.d("BoardBasis", HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getMealName() + "");
                        if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getOwnsystemHotelId())) {
                            // Both sides are strings: a total-rooms preference of "2" matches an
                            // entry with room number 2.
                            if (PackagePref.getInstance(context).getPACKAE_TOTAL_ROOMS().equals(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomNo()+"")){
                                Log.d("BoardBasis","in "+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getMealName() + "");
                                // The room summary is written to the row right away, before the
                                // rebind at the end of the handler sets the texts again.
                                holder.txthotelAddress.setText("Room Type :" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName());
                                Log.d("non_refundable_diloug", "RoomType"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName());
                                holder.txthotelAddress1.setText("Board Basis : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getMealName());
                                holder.txthotelAddress2.setText("Rooms : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomNo() + " Units");
                                holder.listItemHotelPin.setVisibility(View.GONE);

                                holder.txthotelAddress2.setVisibility(View.VISIBLE);

                                // If building the per-night data throws, the exception is only
                                // printed and the itinerary screen is still opened below with
                                // whatever was stored before the failure.
                                try {
                                    // tourList and the running totals are shared by every night,
                                    // so each night's entry carries all tours gathered so far and
                                    // totals that keep growing.
                                    List<LstTour> tourList = new ArrayList<>();
                                    CustomHotelTourSelection customHotelTourSelection = new CustomHotelTourSelection();
                                    List<CustomHotelTourDatum> customHotelTourDatumList = new ArrayList<>();
                                    // Builds nights plus one entries: 3 nights give q from 0 to 3.
                                    // get(q) on the itinerary tour list throws when that list has
                                    // fewer entries, which ends the loop through the catch.
                                    for (int q = 0; q < Integer.parseInt(PackagePref.getInstance(context).getNO_NIGHTS()) + 1; q++) {
                                        CustomHotelTourDatum customHotelTourDatum = new CustomHotelTourDatum();
                                        customHotelTourDatum.setHotelId("" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getOwnsystemHotelId());
                                        customHotelTourDatum.setNoofUnit(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomNo() + "");
                                        customHotelTourDatum.setRoomType(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName() + "");
                                        customHotelTourDatum.setMealType(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getMealName() + "");
                                        customHotelTourDatum.setRoomTypeId(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeId() + "");
                                        customHotelTourDatum.setMealId(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getBoardTypeID() + "");
                                        customHotelTourDatum.setStatus(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getBookingStatus() + "");
                                        customHotelTourDatum.setBoardTypeId(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getBoardTypeID() + "");
                                        customHotelTourDatum.setHotelMapId(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getHotelMapingId() + "");
                                        // Every night's entry stores the same total hotel price
                                        // worked out above, not a share of it.
                                        customHotelTourDatum.setPrice(holidayPrice + "");
                                        customHotelTourDatum.setExtraBedPrice("0");
                                        customHotelTourDatum.setHotelName( packageItinerary.getHotelName()+"");
                                        customHotelTourDatum.setRating(Float.valueOf( packageItinerary.getRating()+""));

                                        Log.d("non_refundable_diloug","tourCount"+HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size());
                                        // Picks the package tours whose itinerary id equals that
                                        // of day q's itinerary tour, then every tour detail whose
                                        // CityTourID equals that tour's parsed tour id.
                                        for (int a = 0; a < HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size(); a++) {
                                            if (HolidayManager.getInstance().getPackageTourObject().getLstTour().get(q).getItenararyId() == HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(a).getItenararyId()) {
                                                for (int b = 0; b < HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().size(); b++) {
                                                    if (HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getCityTourID() == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(a).getTourId())) {
                                                        LstTour lstTours = new LstTour();
                                                        lstTours.setTourId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getCityTourID());
                                                        lstTours.setTourOption(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getTourOptionName());
                                                        lstTours.setTransfer(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getTransferName());
                                                        lstTours.setTourOptionId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getTourTimeOptionId() + "");
                                                        lstTours.setTransferId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getTransferId() + "");
                                                        lstTours.setAdultPrice(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getFinalAdultAmount() + "");
                                                        lstTours.setChildPrice(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getFinalChildAmount() + "");
                                                        lstTours.setTourName(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getTourName());
                                                        // Each matched tour detail gets holiday markup on
                                                        // its total price; the marked-up amount adds to
                                                        // holidayTotal and, after display formatting,
                                                        // becomes the tour's shown total.
                                                        double newPriceMarkup = Markup.getTotalMarkupForHoliday(Float.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getTotalPrice()));
                                                        holidayTotal = holidayTotal + newPriceMarkup;
                                                        CompanyBuyingPrice += HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getCompanyBuyingPrice();

                                                        CompanySellingPrice += HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getCompanySellingPrice();

                                                        // Unlike the hotel prices above, a missing agent or
                                                        // sub-agent tour price is skipped and leaves the
                                                        // running total unchanged.
                                                        if (HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getAgentBuyingPrice() != null) {
                                                            AgentBuyingPrice += HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getAgentBuyingPrice();
                                                        }
                                                        if (HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getAgentSellingPrice() != null) {
                                                            AgentSellingPrice += HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getAgentSellingPrice();
                                                        }

                                                        if (HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getSubAgentBuyingPice() != null) {
                                                            SubAgentBuyingPice += HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getSubAgentBuyingPice();
                                                        }
                                                        if (HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getSubAgentSellingPrice() != null) {
                                                            SubAgentSellingPrice += HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getSubAgentSellingPrice();
                                                        }


                                                        lstTours.setTotalTourPrice(RaynaUtils.displayCurrency(newPriceMarkup) + "");
                                                        lstTours.setCompanySellingPrice(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourDetail().get(b).getCompanySellingPrice()+"");

                                                        tourList.add(lstTours);
                                                    }
                                                }
                                            }
                                            // copy the itinerary day onto the package tour
                                            for (int j = 0; j < HolidayManager.getInstance().getPackageTourObject().getLstTour().size(); j++) {
                                                // Copies the itinerary day from each itinerary tour
                                                // with the same id onto the package tour; this runs
                                                // for every package tour, matched or not.
                                                if (HolidayManager.getInstance().getPackageTourObject().getLstTour().get(j).getItenararyId() == HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(a).getItenararyId()) {
                                                    HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(a).setItenararyDay(HolidayManager.getInstance().getPackageTourObject().getLstTour().get(j).getItenararyDay());
                                                }
                                            }
                                        }
                                        // Totals are formatted after each night, so the last entry
                                        // holds the grand totals for hotel and every tour added.
                                        customHotelTourDatum.setCompanyBuyingPrice(RaynaUtils.displayCurrency(CompanyBuyingPrice) + "");
                                        customHotelTourDatum.setCompanySellingPrice(RaynaUtils.displayCurrency(CompanySellingPrice) + "");
                                        customHotelTourDatum.setAgentBuyingPrice(RaynaUtils.displayCurrency(AgentBuyingPrice) + "");
                                        customHotelTourDatum.setAgentSellingPrice(RaynaUtils.displayCurrency(AgentSellingPrice) + "");
                                        customHotelTourDatum.setSubAgentBuyingPice(RaynaUtils.displayCurrency(SubAgentBuyingPice) + "");
                                        customHotelTourDatum.setSubAgentSellingPrice(RaynaUtils.displayCurrency(SubAgentSellingPrice) + "");

                                        PassangerHolidayMainDetail passangerHolidayMainDetail = new PassangerHolidayMainDetail();
                                        passangerHolidayMainDetail.setLstTours(tourList);
                                        // All entries share the one tourList, so a later addition
                                        // also shows up in the entries already stored.
                                        customHotelTourDatum.setLstTour(tourList);
                                        customHotelTourDatumList.add(customHotelTourDatum);
                                        customHotelTourSelection.setCustomHotelTourDatum(customHotelTourDatumList);
                                        // The selection and the hotel and tour prices are stored
                                        // again on every night; the values written on the last
                                        // night are the ones that remain.
                                        ModelCustomHotelTourSelection.getInstance().setCustomHotelTourSelection(customHotelTourSelection);
                                        PackagePref.getInstance(context).setPACKAE_HOTEL_PRICE(hotePrice + "");
                                        PackagePref.getInstance(context).setPACKAE_TOUR_PRICE(holidayTotal+"");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Stops the outer search after the first matching entry, so the
                                // itinerary screen is started at most once per tap.
                                i = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;
                                // Package id, package name, city id, country id and the travel
                                // date go as extras; no activity is started when no entry matched
                                // the total room count.
                                Intent intent = new Intent(context,HolidayDetailItineraryActivity.class);
                                intent.putExtra("PACKAGEID",packageId);
                                intent.putExtra("com.raynab2b.android",packageName);
                                intent.putExtra("CITYID",cityId);
                                intent.putExtra("COUNTRYID",countryId);
                                intent.putExtra("Date",date);
                                context.startActivity(intent);
                                Log.d("breakfastPrice", "CompanyBuyingPrice:" + CompanyBuyingPrice);
                                Log.d("breakfastPrice", "CompanySellingPrice:" + CompanySellingPrice);
                                Log.d("breakfastPrice", "AgentBuyingPrice:" + AgentBuyingPrice);
                                Log.d("breakfastPrice", "AgentSellingPrice:" + AgentSellingPrice);
                                Log.d("breakfastPrice", "SubAgentBuyingPice:" + SubAgentBuyingPice);
                                Log.d("breakfastPrice", "SubAgentSellingPrice:" + SubAgentSellingPrice);
                                Log.d("breakfastPrice", "TotalAmount:" + RaynaUtils.displayCurrency(Double.valueOf(Double.valueOf(hotePrice) + holidayTotal)));
                                Log.d("breakfastPrice", "-----------------------------------");

                            }
                        }
                    }
                    // Copies each tour cancellation policy field by field into new objects, so the
                    // stored list does not share entries with the package tour object.
                    List<LstPackageTourCancelpolicy> policyList = new ArrayList<LstPackageTourCancelpolicy>();
                    for (int i = 0; i < HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().size(); i++) {
                        LstPackageTourCancelpolicy lstPackageTourCancelpolicy = new LstPackageTourCancelpolicy();
                        lstPackageTourCancelpolicy.setFromDate(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getFromDate());
                        lstPackageTourCancelpolicy.setToDate(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getToDate());
                        lstPackageTourCancelpolicy.setBaseCharges(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getBaseCharges());
                        lstPackageTourCancelpolicy.setCharges(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getCharges());
                        lstPackageTourCancelpolicy.setServiceDetailId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getServiceDetailId());
                        lstPackageTourCancelpolicy.setServiceTypeId(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getServiceTypeId());
                        lstPackageTourCancelpolicy.setServiceTypeName(HolidayManager.getInstance().getPackageTourObject().getLstPackageTourCancelpolicy().get(i).getServiceTypeName());
                        policyList.add(lstPackageTourCancelpolicy);
                    }
                    Log.d("non_refundable_diloug", "tour cancellation policy size: " + policyList.size());
                    ModelCustomHotelTourSelection.getInstance().setLstPackageTourCancelpolicies(policyList);

                    // Rebinds all rows so each one shows its room summary for the selection flags
                    // just changed.
                    notifyDataSetChanged();
                }
            });

        // The static selection array in HolidayHotelActivity is indexed by adapter position, so it
        // must cover every row position or this read throws.
        if(HolidayHotelActivity.listStatus[holder.getAdapterPosition()])
        {
            for (int i=0;i<HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size();i++){
                if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getOwnsystemHotelId())) {
                    // A selected row matches on hotel id and board type only, taking room type and
                    // meal from the first such entry.
                    if(packageItinerary.getBoardTypeID().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getBoardTypeID())) {
                        holder.txthotelAddress.setText("Room Type :" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName());
                        Log.d("non_refundable_diloug", "RoomType"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName());
                        holder.txthotelAddress1.setText("Board Basis : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getMealName());
                        // The unit count here is the number of requested rooms, not the room
                        // number of the matched entry.
                        holder.txthotelAddress2.setText("Rooms : "+ ModelRoomData.getInstance().getRoomData().getRoomData().size() + " Units");
                        holder.listItemHotelPin.setVisibility(View.GONE);

                        holder.txthotelAddress1.setVisibility(View.VISIBLE);
                        holder.txthotelAddress2.setVisibility(View.VISIBLE);
                        // Ends the loop after the first match, as in the other searches.
                        i = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;

                    }
                }
            }
        }
        else
        {
            for (int i=0;i<HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size();i++){
                if (Integer.parseInt(packageItinerary.getOwnsystemHotelId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getOwnsystemHotelId())) {
                    // An unselected row also requires the room type id to match, so it shows the
                    // exact room type this row was priced with.
                    if(packageItinerary.getBoardTypeID().equalsIgnoreCase(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getBoardTypeID()))
                        if(Integer.parseInt(packageItinerary.getRoomTypeId()) == Integer.parseInt(HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeId())){
                        holder.txthotelAddress.setText("Room Type :" + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName());
                        Log.d("non_refundable_diloug", "RoomType"+ HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getRoomTypeName());
                        holder.txthotelAddress1.setText("Board Basis : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().get(i).getMealName());
                        holder.txthotelAddress2.setText("Rooms : "+ ModelRoomData.getInstance().getRoomData().getRoomData().size() + " Units");
                        holder.listItemHotelPin.setVisibility(View.GONE);

                        holder.txthotelAddress1.setVisibility(View.VISIBLE);
                        holder.txthotelAddress2.setVisibility(View.VISIBLE);

                        i = HolidayManager.getInstance().getPackageTourObject().getLstPackageHotelDetail().size() - 1;

                    }
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // The row count comes from the position map, not from the hotel detail list.
        return integerArrayList.size();
    }

    /**
     * Downloads and decodes an image over a blocking HttpURLConnection, so it has to run off the
     * main thread, where Android rejects network calls.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, so callers get null both for
            // that case and for an I/O failure.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout so binding does not search the
     * view tree again.
     */
    public class HotelIncludedViewHolder extends RecyclerView.ViewHolder {
        private NetworkImageView imghotelIcon;
        private Switch mySwitch;
        private TextView hotel_added, hotel_added_image;
        LinearLayout linerLayoutOffer;
        TextView imgOffer, txtOfferPercentage;
        TextView txthotelTitle, txthotelAddress, txthotelAddress1, txthotelAddress2, txtPerNight, txtItemPrice, txtHotelDiscountedPrice,cancellationPolicyText;
        ImageView listItemHotelPin;
        RatingBar ratingBarHotel;
        ImageView imgfreeWifi, imgAc, imgparking, imgresto, imgserviceman;

        public HotelIncludedViewHolder(View itemView) {
            super(itemView);
            this.imghotelIcon = (NetworkImageView) itemView.findViewById(R.id.imghotelIcon);
            this.mySwitch = (Switch) itemView.findViewById(R.id.mySwitch);
            this.hotel_added = (TextView) itemView.findViewById(R.id.hotel_added);
            this.hotel_added_image = (TextView) itemView.findViewById(R.id.hotel_added_image);
            this.linerLayoutOffer = (LinearLayout) itemView.findViewById(R.id.linerLayoutOffer);
            this.imgOffer = (TextView) itemView.findViewById(R.id.imgOffer);
            this.txtOfferPercentage = (TextView) itemView.findViewById(R.id.txtOfferPercentage);
            this.txthotelTitle = (TextView) itemView.findViewById(R.id.txthotelTitle);
            this.txthotelAddress = (TextView) itemView.findViewById(R.id.txthotelAddress);
            this.txthotelAddress1 = (TextView) itemView.findViewById(R.id.txthotelAddress1);
            this.txthotelAddress2 = (TextView) itemView.findViewById(R.id.txthotelAddress2);
            // The policy text field is bound to the layout's third address view id.
            this.cancellationPolicyText = (TextView) itemView.findViewById(R.id.txthotelAddress3);
            this.txtPerNight = (TextView) itemView.findViewById(R.id.txtPerNight);
            this.txtItemPrice = (TextView) itemView.findViewById(R.id.txtItemPrice);
            this.txtHotelDiscountedPrice = (TextView) itemView.findViewById(R.id.txtHotelDiscountedPrice);
            this.listItemHotelPin = (ImageView) itemView.findViewById(R.id.listItemHotelPin);
            this.ratingBarHotel = (RatingBar) itemView.findViewById(R.id.ratingBarHotel);

            this.imgfreeWifi = (ImageView) itemView.findViewById(R.id.imgfreeWifi);
            this.imgAc = (ImageView) itemView.findViewById(R.id.imgAc);
            this.imgparking = (ImageView) itemView.findViewById(R.id.imgparking);

            this.imgresto = (ImageView) itemView.findViewById(R.id.imgresto);
            this.imgserviceman = (ImageView) itemView.findViewById(R.id.imgserviceman);

        }
    }

    /**
     * Opens a titleless dialog listing the current contents of hotelCancelpolicies; a new list
     * adapter is built on each call.
     */
    private void showSpinnerDialog()
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_cancellation_holiday);
        // The transparent window background lets the layout's own background and shape show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FILL_PARENT is the older name of MATCH_PARENT, so the dialog spans the screen width and
        // wraps its content's height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView txtTitleCancellationPolicy = (TextView) dialog.findViewById(R.id.txtTitleCancellationPolicy);
        Fonts.getInstance().setTextViewFont(txtTitleCancellationPolicy, Fonts.ASAP_REGULAR);
        ListView listView = (ListView) dialog.findViewById(R.id.listViewSpinner);

        holidayCancelListAdapter = new HolidayCancelListAdapter(context,hotelCancelpolicies);
        listView.setAdapter(holidayCancelListAdapter);

        ImageView imgCloseDialog = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        // The close image only dismisses; the filtered list stays in the field until the next tap
        // rebuilds it.
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
