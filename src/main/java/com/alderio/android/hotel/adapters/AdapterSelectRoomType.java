/*
 * Shows the room offers for one room tab of a pager as list rows, each with cancellation terms,
 * occupancy icons, availability, room name, offer code, price and meal, and handles taps on those
 * rows. The constructor reads shared singletons: ModelHotelData for room lists, policies and rate
 * lines, and HotelModel for rooms already chosen. Once any tab holds a chosen room, the
 * constructor narrows this tab to that supplier and writes the narrowed list back. Binding fills
 * the per-tab cancelPolicy and surchargevalue arrays, which the click handlers later read by tab
 * and row. Choosing a room stores it in HotelModel's selected list at this tab's index, then
 * either moves the pager to the next tab or checks every slot and asks the hosting
 * ActivitySelectRoomType to build the shopping cart.
 */
package com.alderio.android.hotel.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.activity.ActivityCancellationPolicy;
import com.alderio.android.hotel.activity.ActivityHotelDetail;
import com.alderio.android.hotel.activity.ActivityHotelRoomBreakup;
import com.alderio.android.hotel.activity.ActivitySelectRoomType;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelHotelData;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.RoomDetails;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.hotel.setters.SetterAllRoomDetails;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;
import com.alderio.android.hotel.setters.SetterCommonRoomDetails;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.shoppingcart.setters.HotelSearchlst;
import com.alderio.android.shoppingcart.setters.Room;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.views.WrapContentHeightViewPager;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSelectRoomType extends RecyclerView.Adapter<AdapterSelectRoomType.ViewHolder> {

    private Context context;
    private ArrayList<SetterCommonRoomDetails> mainRoomDetailsArrayList;
    /**
     * Shared room lists for all tabs, indexed by tab. The constructor may replace this tab's entry
     * with a supplier-filtered list and store the whole list back in the model.
     */
    private ArrayList<SetterAllRoomDetails> allRoomDetailsArrayList = ModelHotelData.getInstance().getHotelData().getAllRoomDetailsArrayList();
    /**
     * Cancellation policies keyed by hotel id, room number, room type id and meal id joined with
     * no separator. onBindViewHolder and getCancellationPolicy build the key the same way.
     */
    private HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap = ModelHotelData.getInstance().getHotelData().getAllPolicyDetailsHashMap();
    /**
     * Rate lines stored under the same joined key; getSurchargeAmount sums some of them for each
     * bound row.
     */
    private HashMap<String, ArrayList<RoomRateDetail>> roomRateDetailMap = ModelHotelData.getInstance().getHotelData().getRoomRateDetailMap();
    /**
     * Two fixed decimals and no forced integer digit, so 27.5 prints as 27.50 and 0.5 prints as
     * .50.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");
    /**
     * Index of the tab this adapter serves. It picks the first index of both per-tab arrays, the
     * entry in allRoomDetailsArrayList and the slot written in HotelModel's selected list.
     */
    private int pagerPosition;
    private int pagerSize;
    /**
     * Cancellation text per tab and row. The first ViewHolder creates it and onBindViewHolder
     * fills it, and the rate breakup click passes the stored text on to the next screen.
     */
    private String[][] cancelPolicy;
    /**
     * Surcharge per tab and row, sized once in the constructor from the row count at that moment.
     */
    private Double[][] surchargevalue;
    /**
     * Screen density, used to turn the 20 and 12 dp icon sizes into whole pixels.
     */
    private float scale;
    /**
     * Pager that holds the room tabs. Room selection and the missing-room dialog move it to
     * another tab.
     */
    private WrapContentHeightViewPager viewPager;
    /**
     * Supplier of the first room marked selected in any tab, or null if no room is selected yet.
     * Only the constructor sets it.
     */
    String selectedSupplier = null;
    Pref pref = Pref.getInstance(context);
    /**
     * Whether room names get a supplier suffix; the constructor reads it from preferences.
     */
    private boolean showSupplier = false;
    /**
     * Parses policy end dates written month first, with 12-hour time and an AM/PM marker.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    /**
     * Output format for the free-cancellation date: day first, with no time.
     */
    private SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);


    /**
     * Picks the rows for this tab. Rows are narrowed to one supplier only when some slot in
     * HotelModel is already marked selected. As a result, each adapter built after a first choice
     * lists offers from that supplier only.
     */
    public AdapterSelectRoomType(Context context, int pagerPosition, int pagerSize, WrapContentHeightViewPager viewPager) {
        this.context = context;
        this.pagerPosition = pagerPosition;
        this.pagerSize = pagerSize;
        this.viewPager = viewPager;

        showSupplier = pref.getShowSupplier();


        // Stops at the first selected slot, so only its supplier decides the filter.
        for (int i = 0; i < HotelModel.getInstance().getSelectedRoomDetailsArrayList().size(); i++) {
            if (HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i).getRoomSelected()) {
                selectedSupplier = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i).getSupplierName();
                break;
            }
        }
        if (selectedSupplier != null) {
            mainRoomDetailsArrayList = getFliterRoomDetailsArraList(selectedSupplier);
            // Puts the narrowed list into this tab's shared entry. Code that reads rows from
            // allRoomDetailsArrayList, such as getEssentialInfoForThirdPartySupplier, then indexes
            // the same rows this adapter shows.
            allRoomDetailsArrayList.get(this.pagerPosition).setCommonRoomDetailsArrayList(mainRoomDetailsArrayList);
            ModelHotelData.getInstance().getHotelData().setAllRoomDetailsArrayList(allRoomDetailsArrayList);
        } else {
            mainRoomDetailsArrayList = allRoomDetailsArrayList.get(this.pagerPosition).getCommonRoomDetailsArrayList();
        }

        scale = context.getResources().getDisplayMetrics().density;


        // mainRoomDetailsArrayList must be set before this line, because getItemCount reads its
        // size. The second dimension is fixed here to the current row count.
        surchargevalue = new Double[pagerSize][getItemCount()];
    }

    /**
     * Returns a new list of this tab's offers whose current detail has the given supplier,
     * compared ignoring case, in source order. If no offer matches, the tab shows no rows.
     */
    private ArrayList<SetterCommonRoomDetails> getFliterRoomDetailsArraList(String selectedSupplier) {
        ArrayList<SetterCommonRoomDetails> mainRoomDetailsArrayList = new ArrayList<>();
        for (SetterCommonRoomDetails commonRoomDetails : allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList()) {
            if (commonRoomDetails.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase(selectedSupplier)) {
                mainRoomDetailsArrayList.add(commonRoomDetails);
            }
        }
        return mainRoomDetailsArrayList;
    }

    @Override
    public AdapterSelectRoomType.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_room, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Reads the row through the holder's adapter position, not the position argument, and uses
        // that same index for both per-tab arrays.
        SetterCommonRoomDetails model = mainRoomDetailsArrayList.get(holder.getAdapterPosition());
        // The text is '[Non Refundable]', 'Free Cancellation Before' plus a date, or an empty
        // string when the room has no policy list. Only the exact non-refundable text turns red,
        // so an empty result falls into the green branch.
        String cancellPolicy = setupCancelPolicy(model);
        if (cancellPolicy.equalsIgnoreCase("[Non Refundable]")) {
            holder.txtOfferName.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            holder.txtOfferName.setTextColor(ContextCompat.getColor(context, R.color.greenselectroom));
        }
        holder.txtOfferName.setText(cancellPolicy);
        // Saved here so the rate breakup click can forward the same text shown on the row.
        cancelPolicy[pagerPosition][holder.getAdapterPosition()] = cancellPolicy;


        // A holder can be bound again, for example after a meal change calls notifyDataSetChanged.
        // Old icons are cleared first, or each bind would add another set.
        if (holder.linLay_maxOccupancy.getChildCount() > 0) {
            holder.linLay_maxOccupancy.removeAllViews();
        }
        //for Occupancy...................
        String key = model.getCurrenRoomDetail().getOwnsystemHotelId() + model.getCurrenRoomDetail().getRoomNo() + model.getCurrenRoomDetail().getRoomTypeId() + model.getCurrenRoomDetail().getMealId();
        Log.d("non_refundable_diloug", "Supplier : " + model.getCurrenRoomDetail().getSupplierName() + "\nkey# : " + key);
        // Sums the matching rate lines for the joined key and stores the total both in the array
        // and on the room detail. Later readers of the detail therefore see the surcharge from the
        // most recent bind.
        surchargevalue[pagerPosition][holder.getAdapterPosition()] = getSurchargeAmount(roomRateDetailMap.get(key));
        model.getCurrenRoomDetail().setCalculatedSurcharge(surchargevalue[pagerPosition][holder.getAdapterPosition()]);

        // Adults: a count of up to two is shown as one 20 dp icon per adult. A larger count, or a
        // null one, is shown as a single icon with the count as text. For example, '2' gives two
        // icons and '5' gives one icon labelled 5. At density 1.5 the size is 20 × 1.5 + 0.5 =
        // 30.5, cast down to 30 px. '0' adds no icon. Text that is not a number makes parseInt
        // throw.
        if (model.getCurrenRoomDetail().getAdultsOccupancy() != null && Integer.parseInt(model.getCurrenRoomDetail().getAdultsOccupancy()) <= 2) {
            for (int i = 0; i < Integer.parseInt(model.getCurrenRoomDetail().getAdultsOccupancy()); i++) {
                View view_occupancy = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
                ImageView imgView_occupancy = (ImageView) view_occupancy.findViewById(R.id.imgView_occupancy);
                imgView_occupancy.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
                imgView_occupancy.setImageResource(R.drawable.ic_action_person_24dp);
                holder.linLay_maxOccupancy.addView(view_occupancy);
            }
        } else {
            View view_occupancy = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
            ImageView imgView_occupancy = (ImageView) view_occupancy.findViewById(R.id.imgView_occupancy);
            imgView_occupancy.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
            imgView_occupancy.setImageResource(R.drawable.ic_action_person_24dp);

            TextView txt_occupancy = (TextView) view_occupancy.findViewById(R.id.txt_occupancy);
            txt_occupancy.setText(model.getCurrenRoomDetail().getAdultsOccupancy());
            txt_occupancy.setVisibility(View.VISIBLE);
            holder.linLay_maxOccupancy.addView(view_occupancy);
        }

        // Children follow the same rule with smaller 12 dp icons. At density 2 each icon is 12 × 2
        // + 0.5 = 24.5, cast down to 24 px.
        if (model.getCurrenRoomDetail().getChildOccupancy() != null && Integer.parseInt(model.getCurrenRoomDetail().getChildOccupancy()) <= 2) {
            for (int i = 0; i < Integer.parseInt(model.getCurrenRoomDetail().getChildOccupancy()); i++) {
                View view_occupancy = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
                ImageView imgView_occupancy = (ImageView) view_occupancy.findViewById(R.id.imgView_occupancy);
                imgView_occupancy.setLayoutParams(new LinearLayout.LayoutParams((int) (12 * scale + 0.5f), (int) (12 * scale + 0.5f)));
                imgView_occupancy.setImageResource(R.drawable.ic_action_person_24dp);
                holder.linLay_maxOccupancy.addView(view_occupancy);
            }
        } else {
            View view_occupancy = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
            ImageView imgView_occupancy = (ImageView) view_occupancy.findViewById(R.id.imgView_occupancy);
            imgView_occupancy.setLayoutParams(new LinearLayout.LayoutParams((int) (12 * scale + 0.5f), (int) (12 * scale + 0.5f)));
            imgView_occupancy.setImageResource(R.drawable.ic_action_person_24dp);

            TextView txt_occupancy = (TextView) view_occupancy.findViewById(R.id.txt_occupancy);
            txt_occupancy.setText(model.getCurrenRoomDetail().getChildOccupancy());
            txt_occupancy.setVisibility(View.VISIBLE);
            holder.linLay_maxOccupancy.addView(view_occupancy);
        }

        // Extra beds follow the same rule, using the bed icon at 20 dp.
        if (model.getCurrenRoomDetail().getMaxExtrabed() != null && Integer.parseInt(model.getCurrenRoomDetail().getMaxExtrabed()) <= 2) {
            for (int i = 0; i < Integer.parseInt(model.getCurrenRoomDetail().getMaxExtrabed()); i++) {
                View view_occupancy = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
                ImageView imgView_occupancy = (ImageView) view_occupancy.findViewById(R.id.imgView_occupancy);
                imgView_occupancy.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
                imgView_occupancy.setImageResource(R.drawable.ic_hotel_1);
                holder.linLay_maxOccupancy.addView(view_occupancy);
            }
        } else {
            View view_occupancy = View.inflate(context, R.layout.layout_hotel_occupancy_image, null);
            ImageView imgView_occupancy = (ImageView) view_occupancy.findViewById(R.id.imgView_occupancy);
            imgView_occupancy.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * scale + 0.5f), (int) (20 * scale + 0.5f)));
            imgView_occupancy.setImageResource(R.drawable.ic_hotel_1);

            TextView txt_occupancy = (TextView) view_occupancy.findViewById(R.id.txt_occupancy);
            txt_occupancy.setText(model.getCurrenRoomDetail().getMaxExtrabed());
            txt_occupancy.setVisibility(View.VISIBLE);

            holder.linLay_maxOccupancy.addView(view_occupancy);
        }
        // Colours the availability badge: 'available' is green, 'onrequest' is orange and any
        // other status is gray, matched ignoring case. The status text itself is shown as
        // received.
        if (model.getCurrenRoomDetail().getBookingStatus().equalsIgnoreCase("available")) {
            RaynaUtils.customRectangleView(context, holder.txtHotelAvailablity, R.color.greenselectroom, R.color.greenselectroom, 4, 1);
        } else if (model.getCurrenRoomDetail().getBookingStatus().equalsIgnoreCase("onrequest")) {
            RaynaUtils.customRectangleView(context, holder.txtHotelAvailablity, R.color.orange_select_room, R.color.orange_select_room, 4, 1);
        } else {
            RaynaUtils.customRectangleView(context, holder.txtHotelAvailablity, R.color.text_color_gray, R.color.text_color_gray, 4, 1);
        }

        holder.txtHotelAvailablity.setText(model.getCurrenRoomDetail().getBookingStatus());

        // Offers from supplier 'oth' get a fixed label in upper case as their suffix instead of
        // the supplier code. The suffix appears only when showSupplier is true.
        if (model.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase("oth")) {
            holder.txtRoomName.setText(model.getCurrenRoomDetail().getRoomTypeName() + (showSupplier ? " - " + "Acme".toUpperCase() : ""));
        } else {
            holder.txtRoomName.setText(model.getCurrenRoomDetail().getRoomTypeName() + (showSupplier ? " - " + model.getCurrenRoomDetail().getSupplierName().toUpperCase() : ""));
        }

        // A null or empty offer code shows the no-offers string resource instead.
        if (model.getCurrenRoomDetail().getOfferCode() != null && !model.getCurrenRoomDetail().getOfferCode().equalsIgnoreCase("")) {
            holder.txtSaveOffer.setText(model.getCurrenRoomDetail().getOfferCode());
        } else {
            holder.txtSaveOffer.setText(context.getString(R.string.no_offers_available));
        }


        // The night count comes from preferences, not from this room's data.
        String string = "Total for " + pref.getLastSelectedNoOffNights() + " night(s)";

        // These are the same two supplier names that send a room choice straight to
        // gotoShoppingCart, and their price is labelled as covering all rooms.
        if (model.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase("GTA") || model.getCurrenRoomDetail().getSupplierName().equalsIgnoreCase("hotelbeds")) {
            string = string + "(All Rooms)";
        }

        holder.txtNumberOfNight.setText(string);

        // If the gross amount is null, empty, or not above zero, only the final selling price is
        // shown. Otherwise the gross amount appears struck through beside the final price. Both go
        // through getConvertedAmount and the two-decimal format, prefixed with the current
        // currency code. For example, gross '150' and final '120' show a struck-through converted
        // 150 next to a converted 120.
        if (model.getCurrenRoomDetail().getGrossWitohutDiscount() == null) {
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDicountedPrice.setVisibility(View.VISIBLE);
            if (String.valueOf(model.getCurrenRoomDetail().getFinalSellingPrice()) != null &&
                    !String.valueOf(model.getCurrenRoomDetail().getFinalSellingPrice()).isEmpty()) {
                holder.txtDicountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(model.getCurrenRoomDetail().getFinalSellingPrice()))));
            }
        } else if (model.getCurrenRoomDetail().getGrossWitohutDiscount().isEmpty() || !(Double.parseDouble(model.getCurrenRoomDetail().getGrossWitohutDiscount()) > 0)) {
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDicountedPrice.setVisibility(View.VISIBLE);
            if (String.valueOf(model.getCurrenRoomDetail().getFinalSellingPrice()) != null &&
                    !String.valueOf(model.getCurrenRoomDetail().getFinalSellingPrice()).isEmpty()) {
                holder.txtDicountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(model.getCurrenRoomDetail().getFinalSellingPrice()))));
            }
        } else {
            holder.txtPrice.setVisibility(View.VISIBLE);
            // Adds strike-through to the view's existing paint flags. In the other two branches
            // this view is hidden, so a leftover flag from an earlier bind does not show.
            holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtDicountedPrice.setVisibility(View.VISIBLE);
            holder.txtPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(model.getCurrenRoomDetail().getGrossWitohutDiscount()))));
            holder.txtDicountedPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(Double.parseDouble(model.getCurrenRoomDetail().getFinalSellingPrice()))));
        }

        // The meal label also opens the meal chooser in onClick.
        holder.txtMealBase.setText(model.getCurrenRoomDetail().getMealName());
        Log.d("non_refundable_diloug ", "EssentialInfo :" + model.getCurrenRoomDetail().getEssentialInfo());
        // The info button appears only for non-empty text, so showEssentialInfo is reached only
        // with a non-null, non-empty value.
        if (model.getCurrenRoomDetail().getEssentialInfo() != null && !model.getCurrenRoomDetail().getEssentialInfo().isEmpty()) {
            holder.btnEssentialInfo.setVisibility(View.VISIBLE);
        } else {
            holder.btnEssentialInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the rate of every line whose rate type is not 'A Rate' and whose supplier is 'oth',
     * both compared ignoring case. A null list, or no matching line, gives 0. For example, lines
     * (A Rate, oth, 100), (B, oth, 20) and (B, another supplier, 15) give 20. Rate text that is
     * not a number makes parseDouble throw.
     */
    private double getSurchargeAmount(ArrayList<RoomRateDetail> arrayList) {
        double amount = 0;
        if (arrayList != null) {
            for (RoomRateDetail blockRoomResponse : arrayList) {
                if (!blockRoomResponse.getRateType().equalsIgnoreCase("A Rate")) {
                    if (blockRoomResponse.getSupplierName().equalsIgnoreCase("oth")) {
                        amount = amount + Double.parseDouble(blockRoomResponse.getRate());
                    }
                }
            }
        }
        return amount;
    }


    /**
     * Finds the first policy whose agent cancellation price parses to 0 and reports its end date.
     * If no policy has a zero price, the room is '[Non Refundable]'. With no policy list for the
     * room, the result stays an empty string.
     */
    private String setupCancelPolicy(SetterCommonRoomDetails model) {
        String stringCancellation = "";


        if (getCancellationPolicy(model) != null) {
            ArrayList<SetterCancellationPolicy> policies = getCancellationPolicy(model);
            if (policies != null) {
                boolean freecancellation = false;
                String todate = null;
                for (SetterCancellationPolicy cancellationPolicy : policies) {
                    // The first zero-price policy wins, even if a later one ends on another date.
                    // Text such as '0.00' also parses to 0.
                    if (Double.parseDouble(cancellationPolicy.getAgentCancellationPrice()) == 0) {
                        freecancellation = true;
                        todate = cancellationPolicy.getToDate();
                        break;
                    }
                }

                if (freecancellation) {
                    String cancelBefore = todate;
                    try {
                        Calendar calendar;
                        calendar = Calendar.getInstance();
                        // Rewrites the end date from month-first with time to day-first without
                        // time. If parsing fails, the raw date text is shown unchanged.
                        calendar.setTime(format1.parse(todate));
                        cancelBefore = format2.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    stringCancellation = "Free Cancellation Before " + cancelBefore;
                } else {
                    stringCancellation = "[Non Refundable]";
                }
            } else {
                stringCancellation = "[Non Refundable]";
            }
        }

        return stringCancellation;
    }

    @Nullable
    private ArrayList<SetterCancellationPolicy> getCancellationPolicy(SetterCommonRoomDetails model) {
        ArrayList<SetterCancellationPolicy> policies = null;
        String key = model.getCurrenRoomDetail().getOwnsystemHotelId() + model.getCurrenRoomDetail().getRoomNo() + model.getCurrenRoomDetail().getRoomTypeId() + model.getCurrenRoomDetail().getMealId();
        if (allPolicyDetailsHashMap.containsKey(key)) {
            policies = allPolicyDetailsHashMap.get(key);
        }
        return policies;
    }

    /**
     * Applies the hotel markup to the amount and then, unless the current currency is AED, divides
     * by the current exchange value. For example, a marked-up 110 with an exchange value of 4
     * becomes 27.5, shown as 27.50. For AED the marked-up amount is returned unchanged.
     */
    private double getConvertedAmount(double amount) {
        double marckup;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            marckup = Markup.getTotalMarkupForHotel(amount);
            marckup = marckup / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            marckup = Markup.getTotalMarkupForHotel(amount);
        }
        return marckup;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Size of the list this tab shows, which may be supplier-filtered. It also sets the second
        // dimension of both per-tab arrays.
        return mainRoomDetailsArrayList.size();
    }

    /**
     * Looks up the row views once, applies fonts and the meal label styling, and sends taps on
     * select, cancellation, meal, rate breakup and essential info to the shared onClick. The
     * details button has its own toggle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_cancelPolicy;
        private TextView btnRoomSelect;
        private TextView btnShowDetails;
        private TextView btnEssentialInfo;
        private TextView txtPrice;
        private TextView txtDicountedPrice;
        private TextView txtMealBase;
        private TextView txtHotelAvailablity;
        private LinearLayout lstVisibleMore = null;
        private LinearLayout layoutMore;
        private TextView txtSaveOffer;
        private TextView txtRoomName;
        private TextView text1;
        private LinearLayout linLay_maxOccupancy;
        private TextView txtOfferName;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private TextView txtNumberOfNight;
        private TextView txtRateBreakup;
        private LinearLayout linLay_rate;

        public ViewHolder(final View itemView) {
            super(itemView);

            // Sized pagerSize by the current row count, and built once by the first holder
            // created. onCreateViewHolder always runs before onBindViewHolder, so the array exists
            // before the first bind writes into it.
            if (cancelPolicy == null) {
                cancelPolicy = new String[pagerSize][getItemCount()];
            }

            img_cancelPolicy = (ImageView) itemView.findViewById(R.id.img_cancelPolicy);
            btnRoomSelect = (TextView) itemView.findViewById(R.id.btnRoomSelect);
            btnShowDetails = (TextView) itemView.findViewById(R.id.btnShowDetails);
            btnEssentialInfo = (TextView) itemView.findViewById(R.id.btnEssentialInfo);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtDicountedPrice = (TextView) itemView.findViewById(R.id.txtDicountedPrice);
            txtMealBase = (TextView) itemView.findViewById(R.id.txtMealBase);
            txtHotelAvailablity = (TextView) itemView.findViewById(R.id.txtHotelAvailablity);
            layoutMore = (LinearLayout) itemView.findViewById(R.id.layoutMore);
            txtSaveOffer = (TextView) itemView.findViewById(R.id.txtSaveOffer);
            txtRoomName = (TextView) itemView.findViewById(R.id.txtRoomName);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            linLay_maxOccupancy = (LinearLayout) itemView.findViewById(R.id.linLay_maxOccupancy);
            txtOfferName = (TextView) itemView.findViewById(R.id.txtOfferName);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
            text4 = (TextView) itemView.findViewById(R.id.text4);
            txtNumberOfNight = (TextView) itemView.findViewById(R.id.txtNumberOfNight);
            txtDicountedPrice = (TextView) itemView.findViewById(R.id.txtDicountedPrice);

            txtRateBreakup = (TextView) itemView.findViewById(R.id.txtRateBreakup);
            // Underlines the rate breakup text so it reads as a link.
            txtRateBreakup.setPaintFlags(txtRateBreakup.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            linLay_rate = (LinearLayout) itemView.findViewById(R.id.linLay_rate);


            Fonts.getInstance().setTextViewFont(txtRoomName, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtHotelAvailablity, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtMealBase, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtOfferName, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text3, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(text4, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtNumberOfNight, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtPrice, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtDicountedPrice, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtSaveOffer, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(btnRoomSelect, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(btnShowDetails, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtRateBreakup, Fonts.ASAP_REGULAR);


            // Styles the meal label once here with the white and gray colours; onBindViewHolder
            // does not restyle it.
            RaynaUtils.customRectangleView(context, txtMealBase, R.color.white, R.color.text_color_gray, 0, 0.5);


            btnRoomSelect.setOnClickListener(this);
            img_cancelPolicy.setOnClickListener(this);

            txtMealBase.setOnClickListener(this);
            txtRateBreakup.setOnClickListener(this);
            // Toggles the expandable panel under the row and switches the button text between
            // 'Details' and 'Hide'.
            btnShowDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutMore != null && layoutMore.getVisibility() == View.VISIBLE) {
                        layoutMore.setVisibility(View.GONE);
                        btnShowDetails.setText("Details");
                    } else {
                        layoutMore.setVisibility(View.VISIBLE);
                        btnShowDetails.setText("Hide");
                    }
                }
            });

            btnEssentialInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each branch reads the row again through getAdapterPosition, so it acts on the row
            // this holder currently shows.
            switch (view.getId()) {
                // Opens the rate breakup screen with the row's ids, its final price and the
                // cancellation text saved while binding. The 'BoardType' extra carries the meal
                // id.
                case R.id.txtRateBreakup:
                    Intent intent = new Intent(context, ActivityHotelRoomBreakup.class);
                    intent.putExtra("RoomNo", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomNo());
                    intent.putExtra("RoomTypeId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeId());
                    intent.putExtra("RoomType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName());
                    intent.putExtra("BoardTypeID", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getBoardTypeId());
                    intent.putExtra("BoardType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealId());
                    intent.putExtra("total", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getFinalSellingPrice());
                    intent.putExtra("pagerPosition", pagerPosition);
                    intent.putExtra("getAdapterPosition", getAdapterPosition());
                    intent.putExtra("cancelPolicy", cancelPolicy[pagerPosition][getAdapterPosition()]);
                    context.startActivity(intent);
                    break;

                case R.id.linLay_rate:
                    Intent intent2 = new Intent(context, ActivityHotelRoomBreakup.class);
                    intent2.putExtra("RoomNo", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomNo());
                    intent2.putExtra("RoomTypeId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeId());
                    intent2.putExtra("RoomType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName());
                    intent2.putExtra("BoardTypeID", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getBoardTypeId());
                    intent2.putExtra("BoardType", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealId());
                    intent2.putExtra("total", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getFinalSellingPrice());
                    intent2.putExtra("pagerPosition", pagerPosition);
                    intent2.putExtra("getAdapterPosition", getAdapterPosition());
                    intent2.putExtra("cancelPolicy", cancelPolicy[pagerPosition][getAdapterPosition()]);
                    context.startActivity(intent2);
                    break;


                // Lists each meal option of the row once. Each menu item's id is the option's
                // index in getListRoomDetail, so a tap maps back to that entry even when an equal
                // earlier entry was skipped.
                case R.id.txtMealBase:
                    final PopupMenu popup = new PopupMenu(context, txtMealBase);
                    List<LstRoomDetail> filteredListRoomDetailArrayList = new ArrayList<>();
                    for (int i = 0; i < mainRoomDetailsArrayList.get(getAdapterPosition()).getListRoomDetail().size(); i++) {
                        final LstRoomDetail model = mainRoomDetailsArrayList.get(getAdapterPosition()).getListRoomDetail().get(i);
                        if (!filteredListRoomDetailArrayList.contains(model)) {
                            filteredListRoomDetailArrayList.add(model);
                            popup.getMenu().add(0, i, 0, model.getMealName());
                        }
                    }
                    // Makes the picked option the row's current detail and rebinds every row, so
                    // price, policy, surcharge and occupancy follow the new meal.
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            mainRoomDetailsArrayList.get(getAdapterPosition()).setCurrenRoomDetail(mainRoomDetailsArrayList.get(getAdapterPosition()).getListRoomDetail().get(menuItem.getItemId()));
                            popup.dismiss();
                            notifyDataSetChanged();
                            return false;
                        }
                    });
                    popup.show();
                    break;

                // The button is visible only when the row has essential info text.
                case R.id.btnEssentialInfo:
                    showEssentialInfo(getAdapterPosition());
                    break;

                // If the room has a stored policy list, this opens the policy screen with the flag
                // false. Without one, the two supplier names compared below still open it with the
                // flag true. Anything else shows a short toast.
                case R.id.img_cancelPolicy:
                    String label_name = mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getSupplierName();
                    if (getCancellationPolicy(mainRoomDetailsArrayList.get(getAdapterPosition())) != null) {
                        Intent i = new Intent(context, ActivityCancellationPolicy.class);
                        i.putExtra("pagerPosition", pagerPosition);
                        i.putExtra("getAdapterPosition", getAdapterPosition());
                        i.putExtra("roomname", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName());
                        i.putExtra("mealId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealName());
                        i.putExtra("isHotelBedsOrTrvco", false);
                        context.startActivity(i);
                    } else if (label_name.equalsIgnoreCase("hotelbeds") || label_name.equalsIgnoreCase("trvaco")) {
                        Intent i = new Intent(context, ActivityCancellationPolicy.class);
                        i.putExtra("pagerPosition", pagerPosition);
                        i.putExtra("getAdapterPosition", getAdapterPosition());
                        i.putExtra("roomname", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getRoomTypeName());
                        i.putExtra("mealId", mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getMealName());
                        i.putExtra("isHotelBedsOrTrvco", true);
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, "No Policy Available", Toast.LENGTH_SHORT).show();
                    }

                    break;

                // Stores the row's current detail as this tab's chosen room. Then it either
                // advances tab by tab or checks all slots before opening the cart.
                case R.id.btnRoomSelect:
                    Log.d("non_refundable_diloug", "RoomSelect: open tab " + (pagerPosition + 1));
                    Boolean flag_for_openCart = false;
                    boolean flag_for_gta_hotelbeds = false;

                    LstRoomDetail lstRoomDetail = mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail();
                    // Passes the price through parseDouble so it is stored in Java's double text
                    // form; for example, '120' becomes '120.0'. A price that is not a number
                    // throws here.
                    lstRoomDetail.setFinalSellingPrice(String.valueOf(Double.parseDouble(mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getFinalSellingPrice())));
                    // A null or empty gross amount is stored as an empty string, which the binding
                    // code treats as having no discount.
                    if (mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getGrossWitohutDiscount() != null) {
                        if (!mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getGrossWitohutDiscount().isEmpty()) {
                            lstRoomDetail.setGrossWitohutDiscount(String.valueOf(Double.parseDouble(mainRoomDetailsArrayList.get(getAdapterPosition()).getCurrenRoomDetail().getGrossWitohutDiscount())));
                        } else {
                            lstRoomDetail.setGrossWitohutDiscount("");
                        }
                    } else {
                        lstRoomDetail.setGrossWitohutDiscount("");
                    }

                    lstRoomDetail.setRoomSelected(true);
                    // Uses set, so the selected list must already hold one slot per tab. This is
                    // the list each tab's constructor scans to find selectedSupplier.
                    HotelModel.getInstance().getSelectedRoomDetailsArrayList().set(pagerPosition, lstRoomDetail);


                    // A static flag shared with ActivityHotelDetail. True means rooms are picked
                    // tab by tab; gotoShoppingCart resets it to false.
                    if (ActivityHotelDetail.swapLinear) {
                        Log.d("Test", "pagerPosition : " + pagerPosition + " pagerSize : " + (pagerSize - 1));
                        // On any tab except the last, the two named suppliers go straight to the
                        // cart check and other suppliers move on to the next tab.
                        if (pagerPosition < pagerSize - 1) {

                            if (lstRoomDetail.getSupplierName().equalsIgnoreCase("gta") || lstRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) {
                                gotoShoppingCart();
                            } else {
                                // After one second, the pager's adapter is refreshed so the next
                                // tab is rebuilt, letting its constructor filter to the supplier
                                // just chosen. The pager then scrolls to that tab.
                                int handler_delay = 1000;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // select the next room's tab
                                        viewPager.getAdapter().notifyDataSetChanged();
                                        viewPager.setCurrentItem(pagerPosition + 1, true);
                                    }
                                }, handler_delay);
                            }

                        } else {

                            // The last tab has no next tab, so the cart check runs.
                            gotoShoppingCart();
                        }

                    } else {
                        // Checks every slot in order. A selected slot from the two named suppliers
                        // allows the cart. The first unselected slot shows a dialog naming it as
                        // index plus one, jumps to its tab on OK, and keeps the cart closed.
                        // Otherwise the cart opens only when the loop reaches the last slot. For
                        // example, with three slots and slot 1 unselected, the dialog says 'Room
                        // No: 2' and OK moves the pager to tab 1.
                        for (int i = 0; i < HotelModel.getInstance().getSelectedRoomDetailsArrayList().size(); i++) {
                            LstRoomDetail lstRoomDetail1 = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i);

                            if (lstRoomDetail1.getRoomSelected() && (lstRoomDetail1.getSupplierName().equalsIgnoreCase("gta") || lstRoomDetail1.getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                                flag_for_gta_hotelbeds = true;
                                flag_for_openCart = true;
                            } else if (!lstRoomDetail1.getRoomSelected()) {
                                AlertDialog dialog = new AlertDialog.Builder(context).create();
                                dialog.setMessage("Please Select Room Type and Meal Basis for Room No: " + (i + 1));
                                final int finalI = i;
                                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        viewPager.setCurrentItem(finalI, true);
                                    }
                                });

                                dialog.show();
                                flag_for_openCart = false;
                                break;
                            } else {
                                if (i == HotelModel.getInstance().getSelectedRoomDetailsArrayList().size() - 1) {
                                    flag_for_openCart = true;
                                }
                            }

                            // Normalises the prices already stored for room i.
                            if (flag_for_gta_hotelbeds) {
                                lstRoomDetail1.setFinalSellingPrice(String.valueOf(Double.parseDouble(lstRoomDetail1.getFinalSellingPrice())));

                                if (lstRoomDetail1.getGrossWitohutDiscount() != null) {
                                    if (!lstRoomDetail1.getGrossWitohutDiscount().isEmpty()) {
                                        lstRoomDetail1.setGrossWitohutDiscount(String.valueOf(Double.parseDouble(lstRoomDetail1.getGrossWitohutDiscount())));
                                    } else {
                                        lstRoomDetail1.setGrossWitohutDiscount("");
                                    }
                                } else {
                                    lstRoomDetail1.setGrossWitohutDiscount("");
                                }
                                // Only selected slots reach this point, because an unselected slot
                                // breaks out of the loop first.
                                lstRoomDetail1.setRoomSelected(true);
                                HotelModel.getInstance().getSelectedRoomDetailsArrayList().set(i, lstRoomDetail1);
                            }
                        }


                        // prepareShoppingCartData is called on the context cast to
                        // ActivitySelectRoomType, so this adapter must be created with that
                        // activity as its context.
                        if (flag_for_openCart) {
                            //goto shopping cart select
                            Log.d("non_refundable_diloug", "RoomSelect: open shopping cart");
                            ((ActivitySelectRoomType) context).prepareShoppingCartData();
                        }
                    }

                    break;
            }
        }


    }

    // START ------------- Essential info for thirdparty supplier
    private void showEssentialInfo(int position) {

        // Stays empty when the text is fetched from the server, so no dialog opens here; the reply
        // handler shows it instead.
        String essentialInfo = "";

        // Text containing this marker is replaced by a server lookup. Any other text is shown
        // directly and rendered as HTML.
        if (mainRoomDetailsArrayList.get(position).getCurrenRoomDetail().getEssentialInfo().contains("ThirdPartyRoomItemEssentialInformationText")) {

            getEssentialInfoForThirdPartySupplier(position);
        } else {
            essentialInfo = mainRoomDetailsArrayList.get(position).getCurrenRoomDetail().getEssentialInfo();
        }

        if (!essentialInfo.isEmpty()) {
            showDialog(context, "Essential Information", essentialInfo);
        }
    }

    /**
     * Builds a request from the token, B2B flag '1', the API name and a payload copied from the
     * row's current detail plus the original hotel search. It serialises the request with Gson and
     * posts it to the hotel web API URL from resources, with EssentialInfoDetailsHandler taking
     * the reply.
     */
    private void getEssentialInfoForThirdPartySupplier(int position) {
        String serviceUrl = context.getString(R.string.urlHotelWebAPI);
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(context).getToken());
        setterSearchCriteria.setIsB2B("1");
        new AppPreference(context).getUserId();
        Payload payload = new Payload();

        Gson gson = new Gson();
        // Reads the row from this tab's entry in allRoomDetailsArrayList, the same source the
        // constructor used for mainRoomDetailsArrayList, so the index matches the tapped row.
        LstRoomDetail lstRoomDetail = allRoomDetailsArrayList.get(pagerPosition).getCommonRoomDetailsArrayList().get(position).getCurrenRoomDetail();

        setterSearchCriteria.setApiname("getessentialInfoforhotelbeds");


        payload.setContractName(lstRoomDetail.getContractName());
        payload.setEchoToken(lstRoomDetail.getEchoToken());
        payload.setRoomNo("" + (lstRoomDetail.getRoomNo()));
        payload.setRoomTypeID(lstRoomDetail.getRoomTypeId());

        payload.setAvailToken(lstRoomDetail.getAvailToken());
        payload.setBoard(lstRoomDetail.getBoard());
        payload.setBoardType(lstRoomDetail.getBoardType());
        payload.setCharacteristic(lstRoomDetail.getCharacteristic());
        payload.setCityCode(lstRoomDetail.getXmlHotelCity());
        payload.setRoomprice(lstRoomDetail.getAgentSellingPrice());
        payload.setRoomTypeCode(lstRoomDetail.getRoomTypeCode());
        payload.setSessionId(lstRoomDetail.getSessionId());
        payload.setShortName(lstRoomDetail.getMealId());
        payload.setsHRUI(lstRoomDetail.getsHRUI());
        payload.setSupplierName(lstRoomDetail.getSupplierName());
        payload.setType(lstRoomDetail.getType());

        payload.setIspackage("0");
        payload.setOfficeId(lstRoomDetail.getOfficeID());
        payload.setServiceId(lstRoomDetail.getOwnsystemHotelId());
        payload.setxMLHotelId("" + lstRoomDetail.getxMLHotelCode());
        payload.setMealId(lstRoomDetail.getMealId());
        payload.setOwnsystemHotelId(lstRoomDetail.getOwnsystemHotelId());
        payload.setRoomTypeID(lstRoomDetail.getRoomTypeId());
        payload.setXmlHotelCity(lstRoomDetail.getXmlHotelCity());
        payload.setxMLHotelCode(lstRoomDetail.getxMLHotelCode());

        // Attaches the original search as a one-element list.
        payload.setHotelSearch(getHotelSearchData());

        setterSearchCriteria.setPayload(payload);
        String jsonCancel = gson.toJson(setterSearchCriteria);
        new WebServicePOST(context, new EssentialInfoDetailsHandler(), serviceUrl, jsonCancel).execute();
    }

    /**
     * Created without a Looper inside a click handler on the main thread, so it runs there and can
     * show a dialog. A null reply shows nothing. A reply that is not a JSON object shows the
     * fallback text instead.
     */
    private class EssentialInfoDetailsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String res = (String) msg.obj;
            if (res != null) {
                try {
                    JSONObject mainObject = new JSONObject(res);
                    // A missing key shows the fallback message.
                    String essentialInfo_str = mainObject.optString("EssentialInformation", null);
                    if (essentialInfo_str == null) {
                        essentialInfo_str = "No Essential information available";
                    }
                    showDialog(context, "Essential Information", essentialInfo_str);
                } catch (JSONException e) {
                    Log.e("non_refundable_diloug", "ex " + e.toString());
                    e.printStackTrace();
                    showDialog(context, "Essential Information", "No Essential information available");
                }
            }
        }
    }

    /**
     * Rebuilds one search entry from the stored search criteria. Dates, city, country, residency,
     * nationality, nights, mapping id and supplier come from the payload, and the agent id comes
     * from the first Home entry, which must exist. The star range 1 to 5 and the flags are fixed.
     */
    private List<HotelSearchlst> getHotelSearchData() {
        com.alderio.android.hotel.payload.Payload payload = ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload();
        HotelSearchlst searchlst = new HotelSearchlst();
        List<Home> homeData = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();

        searchlst.setAgentID("" + homeData.get(0).getAgentId());
        searchlst.setCheckInDate(payload.getCheckInDate());
        searchlst.setCheckOutDate(payload.getCheckOutDate());
        searchlst.setCityID(payload.getCityID());
        searchlst.setCityName(payload.getCityName());
        searchlst.setCountryCode(payload.getCountryCode());
        searchlst.setCountryID(payload.getCountryID());
        searchlst.setCurrentDate(payload.getCurrentDate());
        searchlst.setResidency(payload.getResidency());
        searchlst.setHotelID(payload.getHotelID());
        searchlst.setHotelName("");
        searchlst.setIsAvailable("1");
        searchlst.setIsB2BOrB2C("0");
        searchlst.setIsMobile("1");
        searchlst.setLocation("");
        searchlst.setNationality(payload.getNationality());
        searchlst.setNoofNights("" + payload.getNoofNights());
        searchlst.setStarEnd("5");
        searchlst.setStarStart("1");
        searchlst.setUserName("");
        searchlst.setMappingId(payload.getMappingId());
        searchlst.setSuppilerName(payload.getSupplierName());
        List<Room> roomssearch = new ArrayList<>();


        // Copies each searched room; counts and ages are turned into strings by concatenation.
        for (int j = 0; j < payload.getRooms().size(); j++) {
            RoomDetails roomDetails = payload.getRooms().get(j);
            Room room = new Room();
            room.setChild1Age("" + roomDetails.getChild1Age());
            room.setChild2Age("" + roomDetails.getChild2Age());
            room.setNoOfChild("" + roomDetails.getNoOfChild());
            room.setNoofAdults(roomDetails.getNoofAdults());
            room.setRoomNo(roomDetails.getRoomNo());
            room.setRoomName(roomDetails.getRoomName());
            room.setRoomType(roomDetails.getRoomType());

            roomssearch.add(room);
        }
        searchlst.setRooms(roomssearch);
        List<HotelSearchlst> hotelSearchlst = new ArrayList<>();
        hotelSearchlst.add(searchlst);

        return hotelSearchlst;
    }


    /**
     * Shows a title and message in a custom popup with a transparent window background, at full
     * screen width and content height. The close icon dismisses it.
     */
    private void showDialog(Context context, String heading, String messageString) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poup_message);
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);

        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtMessage, Fonts.ASAP_REGULAR);

        txtTitle.setText(heading);
        // Html.fromHtml renders tags in the message, and plain newlines in it become spaces.
        txtMessage.setText(Html.fromHtml(messageString));

        ImageView img_close_cancelPolicy = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //   -----------------  END


    private void gotoShoppingCart() {
        // Clears the tab-by-tab flag so later selections take the all-slots check in onClick. Then
        // it walks the slots. For example, with two slots, slot 0 selected from one of the two
        // named suppliers and slot 1 not selected: slot 0 sets both flags, slot 1 takes slot 0's
        // object, and the cart opens.
        ActivityHotelDetail.swapLinear = false;
        boolean flag_for_gta_hotelbeds = false;
        boolean flag_for_openCart = false;
        for (int i = 0; i < HotelModel.getInstance().getSelectedRoomDetailsArrayList().size(); i++) {
            LstRoomDetail lstRoomDetail1 = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i);

            if (lstRoomDetail1.getRoomSelected() && (lstRoomDetail1.getSupplierName().equalsIgnoreCase("gta") || lstRoomDetail1.getSupplierName().equalsIgnoreCase("hotelbeds"))) {
                flag_for_gta_hotelbeds = true;
                flag_for_openCart = true;
            } else if (!lstRoomDetail1.getRoomSelected() && !flag_for_gta_hotelbeds) {
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setMessage("Please Select Room Type and Meal Basis for Room No: " + (i + 1));
                final int finalI = i;
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        viewPager.setCurrentItem(finalI, true);
                    }
                });

                dialog.show();
                // an unselected room keeps the cart closed
                flag_for_openCart = false;
                break;
            }
            else if (flag_for_gta_hotelbeds) {
                // Slot i ends up holding the same object as slot 0, the room whose total covers
                // all rooms. Its own gross value is normalised again on each pass.
                LstRoomDetail lstRoomDetail11 = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(0);

                if (lstRoomDetail11.getGrossWitohutDiscount() != null) {
                    if (!lstRoomDetail11.getGrossWitohutDiscount().isEmpty()) {
                        lstRoomDetail11.setGrossWitohutDiscount(String.valueOf(Double.parseDouble(lstRoomDetail11.getGrossWitohutDiscount())));
                    } else {
                        lstRoomDetail11.setGrossWitohutDiscount("");
                    }
                } else {
                    lstRoomDetail11.setGrossWitohutDiscount("");
                }

                lstRoomDetail11.setRoomSelected(true);

                HotelModel.getInstance().getSelectedRoomDetailsArrayList().set(i, lstRoomDetail11);
            } else {
                // Any other selected slot allows the cart, but a later unselected slot can still
                // block it.
                flag_for_openCart = true;
            }
        }

        // Requires the hosting context to be ActivitySelectRoomType, because of the cast on the
        // next call.
        if (flag_for_openCart) {
            //goto shopping cart select
            Log.d("non_refundable_diloug", "RoomSelect: open shopping cart");
            ((ActivitySelectRoomType) context).prepareShoppingCartData();
        }
    }
}
