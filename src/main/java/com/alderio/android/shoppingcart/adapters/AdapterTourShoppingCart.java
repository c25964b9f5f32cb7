/*
 * Binds shopping cart entries to list rows and handles each row's menu of edit, delete and
 * cancellation-policy actions. getView lays out an entry as a tour when it has a tour name and
 * adult count, or as a visa when it has a visa name, total and nationality. For a tour it expands
 * a combo into one child row per tour, writes the computed total back into the entry, converts it
 * out of AED when another currency is active, and asks the tour fragment to refresh. The row's
 * edit link opens a dialog whose choices jump to the traveller-selection screen in edit mode, post
 * a delete request, or post a cancellation-policy request. Inner Handler classes answer those two
 * requests, and each reads the row index that the sending click stored in tourPosition or
 * currentPos.
 */
package com.alderio.android.shoppingcart.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.ShowDialogInterface;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.ActivitySCCancellationPolicy;
import com.alderio.android.shoppingcart.ModelShoppingCart;
import com.alderio.android.shoppingcart.ShoppingCartManager;
import com.alderio.android.shoppingcart.ShoppingCartObject;
import com.alderio.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.alderio.android.shoppingcart.fragments.FragmentTourShopingCart;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.Tour;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterTourShoppingCart extends BaseAdapter {
    private static final String TAG = AdapterTourShoppingCart.class.getSimpleName();
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    private TextView countTextView;
    /**
     * Rounds to at most two decimals with a '.' separator whatever the device locale, so
     * Double.valueOf can parse its output back; for example 27.2294 formats as "27.23".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private Context mContext;
    /**
     * Held by reference, not copied, so getView's setTotalPrice calls change the caller's entries,
     * and the delete and edit actions read entries by list position.
     */
    private List<ShoppingCartObject> mShoppingCartList;
    private TextView totalCostTextView;
    private FragmentTourShopingCart fragmentTourShopingCart;
    private String hotelPosition = "";
    private HashMap<String, Object> productDetails;
    /**
     * The menu dialog from the latest tap on an edit link; its three actions dismiss it through
     * this field, and each new tap replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Row index of the latest cancellation-policy request, read by HandlerShowCancellationPolicy
     * to match policy entries to that row's tours.
     */
    private int tourPosition;
    /**
     * Row index of the latest confirmed delete, passed to the tour fragment's updateData when the
     * delete response arrives.
     */
    private int currentPos;

    /**
     * Constructor for the holiday cart; it leaves fragmentTourShopingCart unset, while getView for
     * tour rows, the edit action and the delete response all call methods on that field.
     */
    public AdapterTourShoppingCart(Context context, ArrayList<ShoppingCartObject> mShoppingCartList, TextView totalCostTextView, TextView countTextView, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.mContext = context;
        this.mShoppingCartList = mShoppingCartList;
        this.totalCostTextView = totalCostTextView;
        this.countTextView = countTextView;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    /**
     * Constructor for the tour cart; only this one sets fragmentTourShopingCart.
     */
    public AdapterTourShoppingCart(Context context, ArrayList<ShoppingCartObject> mShoppingCartList, TextView totalCostTextView, TextView countTextView, FragmentTourShopingCart fragmentTourShopingCart) {
        this.mContext = context;
        this.mShoppingCartList = mShoppingCartList;
        this.totalCostTextView = totalCostTextView;
        this.countTextView = countTextView;
        this.fragmentTourShopingCart = fragmentTourShopingCart;
    }

    @Override
    public int getCount() {
        return mShoppingCartList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShoppingCartList.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when earlier entries are removed from the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final ShoppingCartObject model = mShoppingCartList.get(position);
        // Child views are looked up only on a fresh inflation; the holder stored as the tag lets
        // recycled rows skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.shopping_cart_lis_row, null);
            view.setTag(viewHolder);
            viewHolder.DateTitleTextView = (TextView) view.findViewById(R.id.date_title_textview);
            viewHolder.StatusTitleTextView = (TextView) view.findViewById(R.id.status_title_textview);
            viewHolder.TimeHeaderTextView = (TextView) view.findViewById(R.id.time_header_textview);
            viewHolder.AdultHeaderTextView = (TextView) view.findViewById(R.id.adult_header_textview);
            viewHolder.ChildrenHeaderTextView = (TextView) view.findViewById(R.id.children_header_textview);
            viewHolder.NationalityHeaderTextview = (TextView) view.findViewById(R.id.nationality_header_textview);
            viewHolder.NationalityLinearLayout = (LinearLayout) view.findViewById(R.id.nationality_layout);
            viewHolder.ShoppingCartPriceTotal = (TextView) view.findViewById(R.id.total_text);
            viewHolder.ShoppingCartDiscountPrice = (TextView) view.findViewById(R.id.total_discount_text);
            viewHolder.tourTypeName = (TextView) view.findViewById(R.id.tour_name_text);
            viewHolder.shoppingCartDateTextView = (TextView) view.findViewById(R.id.tour_date_text);
            viewHolder.shoppingCartStatusTextView = (TextView) view.findViewById(R.id.tour_status_text);
            viewHolder.ShoppingCartTimeTextView = (TextView) view.findViewById(R.id.tour_time_text);
            viewHolder.ShoppingCartAdultTextView = (TextView) view.findViewById(R.id.no_of_adult_text);
            viewHolder.ShoppingCartChildTextView = (TextView) view.findViewById(R.id.no_of_child_text);
            viewHolder.NationalityTextView = (TextView) view.findViewById(R.id.nationality_text_value);
            viewHolder.pkgnmae_title_textview = (TextView) view.findViewById(R.id.pkgnmae_title_textview);
            viewHolder.editImage = (TextView) view.findViewById(R.id.shopping_cart_edit_image);
            // ORing in the underline flag keeps the paint's other flags intact.
            viewHolder.editImage.setPaintFlags(viewHolder.editImage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.fromAed = (TextView) view.findViewById(R.id.shopping_cart_adapter_from_aed);
            viewHolder.line = view.findViewById(R.id.line08);
            viewHolder.linLayTime = view.findViewById(R.id.linLayShoppingCartTime);
            viewHolder.linLayShopingCartComboLayout = view.findViewById(R.id.linLayShopingCartComboLayout);
            viewHolder.linLayShopingCartCommonInfo = view.findViewById(R.id.linLayShopingCartCommonInfo);
            viewHolder.linLayShoppingCartTourStatus = view.findViewById(R.id.linLayShoppingCartTourStatus);
            viewHolder.linLaytTransferType = view.findViewById(R.id.linLayShoppingCartTransferType);
            viewHolder.txtHeaderTransferName = (TextView) view.findViewById(R.id.transferType_header_textview);
            viewHolder.txtHeaderTransferType = (TextView) view.findViewById(R.id.transferType_text);
            viewHolder.linLayInfant = view.findViewById(R.id.linLayInfant);
            viewHolder.txtHeaderInfant = view.findViewById(R.id.txtHeaderInfant);
            viewHolder.txtInfant = view.findViewById(R.id.txtInfant);

            viewHolder.linLayShopingCartTourOption = view.findViewById(R.id.linLayShopingCartTourOption);
            viewHolder.tour_option_title = view.findViewById(R.id.tour_option_title);
            viewHolder.tour_option_name_text = view.findViewById(R.id.tour_option_name_text);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Fonts.getInstance().setTextViewFont(viewHolder.txtHeaderInfant, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.txtInfant, Fonts.ASAP_REGULAR);

        // The infant count is set and shown for every entry, before the tour or visa branch runs.
        viewHolder.txtInfant.setText(mShoppingCartList.get(position).getInfant());
        viewHolder.linLayInfant.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(viewHolder.tourTypeName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.DateTitleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.shoppingCartDateTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(viewHolder.StatusTitleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.shoppingCartStatusTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(viewHolder.TimeHeaderTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.ShoppingCartTimeTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(viewHolder.txtHeaderTransferName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.txtHeaderTransferType, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(viewHolder.AdultHeaderTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.ShoppingCartAdultTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(viewHolder.ChildrenHeaderTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.ShoppingCartChildTextView, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(viewHolder.fromAed, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.ShoppingCartPriceTotal, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.ShoppingCartDiscountPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.tour_option_title, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(viewHolder.tour_option_name_text, Fonts.ASAP_REGULAR);

        String tourname = model.getTourName();
        String adult = model.getSelectedAdult();

        String visaName = model.getVisaType();
        String visaTotal = model.getTotalVisa();
        String visaNationality = model.getVisaNationality();
        double visaPrice = model.getVisaPrice();
        // Transfer text is set for every row; for combos its section is hidden further down.
        viewHolder.txtHeaderTransferType.setText(model.getTransferType());
        final ViewHolder finalViewHolder = viewHolder;
        // Tour test: both the tour name and the adult count must be present; otherwise the visa
        // fields are tried.
        if (tourname != null && adult != null) {
            viewHolder.tourTypeName.setText(model.getTourName());
            // A row drawn for a visa has its headers renamed and views hidden, so they are set back.
            viewHolder.NationalityLinearLayout.setVisibility(View.GONE);
            viewHolder.DateTitleTextView.setText("Date: ");
            viewHolder.TimeHeaderTextView.setText("Time: ");
            viewHolder.AdultHeaderTextView.setText("Adults: ");
            viewHolder.ChildrenHeaderTextView.setVisibility(View.VISIBLE);
            viewHolder.ShoppingCartChildTextView.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            // The single tour-option line appears only for a non-combo entry holding exactly one
            // tour; combos list their options per tour instead.
            if (model.getListTours().size() == 1 && !model.isCombo()) {
                finalViewHolder.linLayShopingCartTourOption.setVisibility(View.VISIBLE);
                finalViewHolder.tour_option_name_text.setText(model.getListTours().get(0).getTourName());
            } else {
                finalViewHolder.linLayShopingCartTourOption.setVisibility(View.GONE);
            }
            viewHolder.shoppingCartDateTextView.setText(model.getTourDate());
            // Available, On Request and Not Available, matched ignoring case, each get their own
            // colour; any other status text keeps the colour the recycled view already had.
            if (model.getTourStatus() != null) {
                if (model.getTourStatus().equalsIgnoreCase("Available")) {
                    viewHolder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                } else if (model.getTourStatus().equalsIgnoreCase("On Request")) {
                    viewHolder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                } else if (model.getTourStatus().equalsIgnoreCase("Not Available")) {
                    viewHolder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                }
                viewHolder.shoppingCartStatusTextView.setText(model.getTourStatus());
            }

            // A null or empty package name hides the label.
            try {
                if (model.getPackageName() != null && !model.getPackageName().equalsIgnoreCase("")) {
                    finalViewHolder.pkgnmae_title_textview.setVisibility(View.VISIBLE);
                    finalViewHolder.pkgnmae_title_textview.setText("Package Name: " + model.getPackageName());
                } else {
                    finalViewHolder.pkgnmae_title_textview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // AED and SAR get fixed labels, and any other currency code is appended after "Total
            // ".
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    viewHolder.fromAed.setText("Total AED");
                } else {
                    viewHolder.fromAed.setText("Total SAR");
                }
            } else {
                viewHolder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
            }
            // price ends up as the entry total in AED before conversion: the sum of tour costs for
            // a combo, the stored total otherwise.
            double price;
            double agentBuyinPrice;
            Log.d("non_refundable_diloug","price of Item:" + model.getTotalPrice());
            Log.d("non_refundable_diloug", "is combo:" + model.isCombo());
            // Combos hide the shared time, status, transfer and info sections and build their own
            // child rows instead.
            if (model.isCombo()) {
                finalViewHolder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
                finalViewHolder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
                finalViewHolder.linLayShoppingCartTourStatus.setVisibility(View.GONE);
                finalViewHolder.linLayTime.setVisibility(View.GONE);
                finalViewHolder.linLaytTransferType.setVisibility(View.GONE);
                List<Tour> listTours = model.getListTours();
                Log.d("non_refundable_diloug", "list tour:" + listTours.size());
                price = 0;
                // Clearing first matters because rows are recycled; without it a reused row would
                // keep the previous combo's tours ahead of the new ones.
                finalViewHolder.linLayShopingCartComboLayout.removeAllViews();
                // One row per tour of the combo; the combo price is the sum of the tour costs
                for (int i = 0; i < listTours.size(); i++) {
                    View v = View.inflate(mContext, R.layout.item_combo_tour, null);
                    Log.d("non_refundable_diloug", "combo");
                    Log.d("non_refundable_diloug", "total cost for tour adapter:" + listTours.get(i).getTotalCostForTour());
                    // Example: tours costing 120 and 80 give price 200, which replaces the entry's
                    // stored total further down.
                    price = price + (listTours.get(i).getTotalCostForTour());

                    if (listTours.get(i).getAgentBuyingPrice() != null) {
                        agentBuyinPrice = listTours.get(i).getAgentBuyingPrice();
                    }
                    TextView txtShoppingCartComboTitle = v.findViewById(R.id.txtShoppingCartComboTitle);
                    TextView txtShoppingCartComboTourOptionText = v.findViewById(R.id.txtShoppingCartComboTourOptionText);
                    TextView txtShopingCartTourOptionDate = v.findViewById(R.id.txtShopingCartTourOptionDate);
                    TextView txtShopingCartTourOptionStatus = v.findViewById(R.id.txtShopingCartTourOptionStatus);
                    TextView txtTourDateLable = v.findViewById(R.id.txtTourDateLable);
                    TextView txtTourStatusLable = v.findViewById(R.id.txtTourStatusLable);
                    final TextView txt_transferHeader = v.findViewById(R.id.txt_transferHeader);
                    final TextView txt_transferType = v.findViewById(R.id.txt_transferType);
                    final TextView txt_timeHeader = v.findViewById(R.id.txt_timeHeader);
                    final TextView txt_timeValue = v.findViewById(R.id.txt_timeValue);
                    TextView pkgnmae_title_textview = v.findViewById(R.id.pkgnmae_title_textview);

                    txtTourDateLable.setText("Tour Date");
                    txtTourStatusLable.setText("Tour Status");

                    // With zero width, weights split the line: 0.8 against 1.2 gives labels 40%
                    // and values 60% of the width. Within this child row all labels share one
                    // params object and all values share the other.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = .8f;
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.weight = 1.2f;

                    // Padding values here are pixels, not dp.
                    txtShopingCartTourOptionDate.setPadding(0, 10, 0, 5);
                    txtShopingCartTourOptionStatus.setPadding(0, 10, 0, 5);
                    txtTourDateLable.setPadding(0, 10, 0, 5);
                    txtShoppingCartComboTourOptionText.setPadding(0, 10, 0, 5);
                    txtShoppingCartComboTitle.setPadding(0, 10, 0, 5);
                    txt_transferHeader.setPadding(0, 10, 0, 5);
                    txt_transferType.setPadding(0, 10, 0, 5);
                    txt_timeHeader.setPadding(0, 10, 0, 5);
                    txt_timeValue.setPadding(0, 10, 0, 5);

                    txtShoppingCartComboTitle.setLayoutParams(params);
                    txtTourDateLable.setLayoutParams(params);
                    txtTourStatusLable.setLayoutParams(params);
                    txt_transferHeader.setLayoutParams(params);
                    txt_timeHeader.setLayoutParams(params);

                    txtShoppingCartComboTourOptionText.setLayoutParams(params1);
                    txtShopingCartTourOptionDate.setLayoutParams(params1);
                    txtShopingCartTourOptionStatus.setLayoutParams(params1);
                    txt_transferType.setLayoutParams(params1);
                    txt_timeValue.setLayoutParams(params1);


                    // Combo row texts are set to 14sp; the time header and value keep the size
                    // from their layout.
                    txtShoppingCartComboTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtShoppingCartComboTourOptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtShopingCartTourOptionDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtShopingCartTourOptionStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourDateLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTourStatusLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txt_transferHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txt_transferType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    Fonts.getInstance().setTextViewFont(txtShoppingCartComboTitle, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txt_transferHeader, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtTourDateLable, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtTourStatusLable, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txt_timeHeader, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtShoppingCartComboTourOptionText, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtShopingCartTourOptionDate, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtShopingCartTourOptionStatus, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txt_transferType, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txt_timeValue, Fonts.ASAP_REGULAR);

                    // Tours are numbered from 1 in list order.
                    txtShoppingCartComboTitle.setText("Tour " + (i + 1));
                    txtShoppingCartComboTourOptionText.setText(listTours.get(i).getCurrentTourRateOption().getTourOptionName());
                    txt_transferType.setText(listTours.get(i).getTransferName());
                    // Tours with several time slots show the chosen slot's start, others the fixed
                    // start time; both go through the same FORMAT8 to FORMAT10 conversion.
                    if (listTours.get(i).getMultipletimeslot()) {
                        String tt = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, listTours.get(i).getTourStartTime());
                        txt_timeValue.setText(tt);
                    } else {
                        String tt = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, listTours.get(i).getStartTime());
                        txt_timeValue.setText(tt);
                    }
                    // The date is written only when present, so a missing date leaves the text
                    // from the freshly inflated layout.
                    if (listTours.get(i).getTravellDate() != null) {
                        txtShopingCartTourOptionDate.setText(listTours.get(i).getTravellDate());
                    }
                    if (listTours.get(i).getTourStatus().equalsIgnoreCase("Available")) {
                        txtShopingCartTourOptionStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                    } else if (listTours.get(i).getTourStatus().equalsIgnoreCase("On Request")) {
                        txtShopingCartTourOptionStatus.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                    } else if (listTours.get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                        txtShopingCartTourOptionStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                    }
                    txtShopingCartTourOptionStatus.setText(listTours.get(i).getTourStatus());

                    // Each child row is inflated anew on every bind and added in list order.
                    finalViewHolder.linLayShopingCartComboLayout.addView(v);
                }
            } else {
                finalViewHolder.linLayShopingCartComboLayout.setVisibility(View.GONE);
                finalViewHolder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
                finalViewHolder.linLayShoppingCartTourStatus.setVisibility(View.VISIBLE);
                finalViewHolder.linLaytTransferType.setVisibility(View.VISIBLE);
                finalViewHolder.linLayTime.setVisibility(View.VISIBLE);
                // A non-combo total comes straight from the entry, so writing it back below leaves
                // it unchanged.
                price = model.getTotalPrice();
                agentBuyinPrice = model.getTotalAgentBuingPrice();
                finalViewHolder.ShoppingCartTimeTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, model.getStartTime()));

            }
            Log.d("non_refundable_diloug", "price price in adapter:" + price);
            // model is this same list element, so the write makes a combo's sum the entry total
            // used by the conversion below, by the fragment refresh and by the delete tracking
            // price.
            mShoppingCartList.get(position).setTotalPrice(price);
            double serviceTotalPrice = model.getServiceTotalPrice();

            // Stored prices are in AED; any other currency divides by the exchange value and
            // rounds to two decimals. Example: 100 AED at 3.6725 gives 27.2294…, shown as 27.23.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                price = Double.valueOf(newFormat.format(model.getTotalPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
                double convertedPrice = Double.valueOf(newFormat.format(model.getServiceTotalPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
                serviceTotalPrice = convertedPrice;
            } else {
                price = model.getTotalPrice();
            }
            // Called on every bind of a tour row, after the row's total has been written back.
            fragmentTourShopingCart.updatData();
            // With a coupon applied, the price goes in the discount field and the plain total is hidden.
            if (mShoppingCartList.get(position).isCounCodeApply()) {
                finalViewHolder.ShoppingCartDiscountPrice.setText(RaynaUtils.displayCurrency(price));
                finalViewHolder.ShoppingCartDiscountPrice.setVisibility(View.VISIBLE);
                finalViewHolder.ShoppingCartPriceTotal.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Context.getColor(int) needs API 23; older devices go through Resources
                    // instead.
                    finalViewHolder.ShoppingCartPriceTotal.setTextColor(mContext.getColor(R.color.redbutton));
                } else {
                    finalViewHolder.ShoppingCartPriceTotal.setTextColor(mContext.getResources().getColor(R.color.redbutton));
                }
            } else {
                finalViewHolder.ShoppingCartDiscountPrice.setVisibility(View.GONE);
                finalViewHolder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(price));
                finalViewHolder.ShoppingCartPriceTotal.setVisibility(View.VISIBLE);
            }

            // Adult and child counts are shown as the stored strings.
            finalViewHolder.ShoppingCartAdultTextView.setText(model.getSelectedAdult());
            finalViewHolder.ShoppingCartChildTextView.setText(model.getSelectedChild());

        } else if (visaName != null && visaTotal != null && visaNationality != null) {
            viewHolder.NationalityLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.DateTitleTextView.setText("Travel Date");
            viewHolder.TimeHeaderTextView.setText("No.Of Visa");
            viewHolder.AdultHeaderTextView.setText("Express");
            viewHolder.ChildrenHeaderTextView.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.NationalityTextView.setText(model.getVisaNationality());
            viewHolder.ShoppingCartTimeTextView.setText(model.getNoOfVisa());
            viewHolder.tourTypeName.setText(visaName);
            if (model.getExpressVisa() == 1) {
                viewHolder.ShoppingCartAdultTextView.setText("No");
            } else {
                viewHolder.ShoppingCartAdultTextView.setText("Yes");
            }
            viewHolder.ShoppingCartChildTextView.setVisibility(View.GONE);
            viewHolder.shoppingCartDateTextView.setText(model.getSelectedVisaDate());


            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    viewHolder.fromAed.setText("Total AED");
                } else {
                    viewHolder.fromAed.setText("Total SAR");
                }
            } else {
                viewHolder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);

            }
            // The visa price is converted the same way as tour totals whenever the currency is not
            // AED.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {

                visaPrice = Double.valueOf(newFormat.format(model.getVisaPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
            }
            viewHolder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(visaPrice));
            // The time line carries the visa count here, so it is forced visible in case a combo
            // row had hidden it.
            viewHolder.linLayTime.setVisibility(View.VISIBLE);
        }
        // A new listener per bind captures this row's position and entry, so the menu acts on the
        // row whose link was tapped.
        viewHolder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflation goes through the application context, while the dialog itself is built
                // on mContext below.
                LayoutInflater inflater =
                        (LayoutInflater) mContext.getApplicationContext().
                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View alertLayout = inflater.inflate(R.layout.sort_dialog_activity, null);
                TextView editDetailsTextView = (TextView) alertLayout.findViewById(R.id.edit_details_text);
                TextView deleteTextView = (TextView) alertLayout.findViewById(R.id.delete_item_text);
                TextView cancellationTextView = (TextView) alertLayout.findViewById(R.id.cancellation_text);
                // Edit is made visible for every entry, but its handler acts only on entries whose
                // item type is 1.
                editDetailsTextView.setVisibility(View.VISIBLE);
                cancellationTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Saved before the request so the response handler can find this row's
                        // tours.
                        tourPosition = position;
                        // More than one tour means a combo: its combo id is sent with cart id "0";
                        // otherwise the cart id is sent with combo id "0", which
                        // showCancellationPolicy reads as not a combo.
                        if(mShoppingCartList.get(position).getListTours().size()>1){
                            showCancellationPolicy("0",mShoppingCartList.get(position).getComboId());
                        }else {
                            showCancellationPolicy(mShoppingCartList.get(position).getCartID(),"0");
                        }
                    }
                });
                editDetailsTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getItemType() == 1) {
                            // Edit mode plus the entry's cart id, object and name are placed on
                            // the TourModel and ShoppingCartManager singletons, because the next
                            // screen's intent carries only the position and a flag.
                            TourModel.getInstance().setCurrentMode(TourModel.EDIT);
                            TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());
                            ShoppingCartManager.getInstance().setCurrentShoppinCartObject(model);
                            TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());
                            if (model.isCombo()) {
                                // Double.parseDouble throws NumberFormatException on a non-numeric
                                // combo discount, as Integer.parseInt below does on a non-numeric
                                // city id; either stops the edit before the dialog closes or the
                                // screen opens.
                                TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(model.getDiscount()));
                            }
                            SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                            setterPrefferdCity.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
                            setterPrefferdCity.setCountryId(mShoppingCartList.get(position).getCountryId());
                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                            // The menu is dismissed and the cart activity finished before the
                            // traveller screen is started.
                            alertDialog.dismiss();
                            fragmentTourShopingCart.finishActivity();
                            Intent intent = new Intent(mContext, ActivitySelectNoOfTraveller.class);
                            intent.putExtra("shoppingcartObjectPosition", position);
                            intent.putExtra("FROM_SHOPPINGCART", true);
                            mContext.startActivity(intent);
                        }
                    }
                });
                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // A second dialog confirms the delete; only the button reported as
                        // "positive" deletes, and any other choice just closes it.
                        RaynaUtils.showDialog(mContext,
                                "Delete Item",
                                "Do you really want to delete item from shopping cart?",
                                "DELETE",
                                "CANCEL",
                                false,
                                true,
                                true,
                                true,
                                true,
                                true,
                                R.style.AppCompatAlertDialogStyle,
                                new ShowDialogInterface() {
                                    @Override
                                    public void OnClickListner(String positiveNegativeName, Dialog dialog) {
                                        if (positiveNegativeName.equalsIgnoreCase("positive")) {
                                            try {

                                                // Guards against the list having shrunk since the
                                                // row was bound, because position was captured at
                                                // bind time.
                                                if (mShoppingCartList.size() > 0 && mShoppingCartList.size() > position) {
                                                    SetterMoEnginTrack item = new SetterMoEnginTrack();
                                                    // Same combo test as the cancellation action: a
                                                    // combo is deleted by combo id with cart id "0" and
                                                    // tracked as ComboTours with the combo id; a single
                                                    // tour is deleted by cart id and tracked as Tours
                                                    // with its tour id.
                                                    if(mShoppingCartList.get(position).getListTours().size()>1){
                                                        deleteItemFromShopingCart("0",mShoppingCartList.get(position).getComboId());
                                                        item.setService("ComboTours");
                                                        item.setId(mShoppingCartList.get(position).getComboId());
                                                    }else {
                                                        deleteItemFromShopingCart("" + mShoppingCartList.get(position).getCartID(),"0");
                                                        item.setService("Tours");
                                                        item.setId(mShoppingCartList.get(position).getTourId());
                                                    }
                                                    // Read by HandlerDeleteShpoingCartItem to tell the
                                                    // fragment which row was deleted.
                                                    currentPos=position;
                                                    item.setName(mShoppingCartList.get(position).getTourName());
                                                    // The tracked price is the entry total, which
                                                    // getView rewrote for combos, rounded to two
                                                    // decimals.
                                                    item.setPrice(Double.valueOf(newFormat.format(mShoppingCartList.get(position).getTotalPrice())));
                                                    // A non-numeric adult or child string is caught and
                                                    // ignored, leaving the tracking item without those
                                                    // counts.
                                                    try {
                                                        item.setAdult(Integer.parseInt(mShoppingCartList.get(position).getSelectedAdult()));
                                                        item.setChild(Integer.parseInt(mShoppingCartList.get(position).getSelectedChild()));
                                                    } catch (Exception e) {

                                                    }
                                                    AppPreference appPreference = new AppPreference(mContext);
                                                    // The email is attached only for logged-in users.
                                                    if (appPreference.getLoginFlag()) {
                                                        item.setEmail(appPreference.getEmail());
                                                    }
                                                    // The tracking item is serialised with Gson and
                                                    // turned into a JSONObject, which is only logged,
                                                    // and only when the Moengage preference is 0.
                                                    Gson gson = new Gson();
                                                    String jsonString = gson.toJson(item);
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(jsonString);
                                                        if (Pref.getInstance(mContext).getIsMoengage()==0) {
                                                            Log.d("non_refundable_diloug","Track Event: Delete Tour: " + jsonObject.toString());
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                });
                // A new dialog on every tap, kept in alertDialog so the action listeners above can
                // dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                alertDialog = builder.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(alertLayout);
                alertDialog.show();

            }
        });


        return view;
    }

    /**
     * Posts a getcancellationpolicy request for one cart entry or combo: comboId "0" sends
     * shoppingCartId as the cart id, anything else sends the combo id as the cart id with the
     * combo flag set. The answer arrives in HandlerShowCancellationPolicy.
     */
    private void showCancellationPolicy(String shoppingCartId, String comboId) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(mContext).getToken());
        commonPayload.setApiname("getcancellationpolicy");
        commonPayload.setIsB2B("1");
        AppPreference appPreference = new AppPreference(mContext);
        String userId = appPreference.getUserId();
        Calendar cal = Calendar.getInstance();
        // Current time as year, month, day, hour and minute separated by slashes; the English
        // locale keeps the output from following the device locale.
        String dateFormat = "yyyy/MM/dd/HH/mm";
        SimpleDateFormat myFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        String currentDate = myFormat.format(cal.getTime());
        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setCurrentDate(currentDate);
        if (comboId.equalsIgnoreCase("0")) {
            payload.setUserCartId(shoppingCartId);
            payload.setIsCombo(false);
        } else {
            payload.setUserCartId(comboId);
            payload.setIsCombo(true);
        }
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        Log.d("non_refundable_diloug","Payload:" + jsonPayload);
        // The response is delivered to a new HandlerShowCancellationPolicy.
        new WebServicePOST(mContext, new HandlerShowCancellationPolicy(), mContext.getString(R.string.urlCommonAPIWeb), jsonPayload).execute();
    }

    /**
     * Handles the policy response for the row saved in tourPosition and then opens the policy
     * screen.
     */
    private class HandlerShowCancellationPolicy extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responce = (String) msg.obj;
            Log.d("non_refundable_diloug","Response:" + responce);
            // A null response is ignored: no model update and no screen.
            if (responce != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(responce);
                // The parsed policy goes to the ModelShoppingCart singleton rather than into the
                // intent, which carries only serviceName.
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);
                // Each policy entry is matched to the row's tours by cart id, with each tour's
                // shopping cart id string parsed to int, so a non-numeric id throws. Example: an
                // entry with user cart id 512 gets the option name of the tour whose id is "512";
                // unmatched entries keep their name.
                for(int i=0; i<ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().size(); i++){
                    for (int j=0 ; j<mShoppingCartList.get(tourPosition).getListTours().size();j++){
                       if(ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).getUserCartId() ==Integer.parseInt(mShoppingCartList.get(tourPosition).getListTours().get(j).getShoppingCartId())){
                           ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).setTourName(mShoppingCartList.get(tourPosition).getListTours().get(j).getCurrentTourRateOption().getTourOptionName());
                       }
                    }
                }

                Intent intent = new Intent(mContext, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName","Tour");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Posts a DeleteShoppingCartItem request. For a single tour, shoppingCartId goes out as both
     * product id and cart id with combo id "0"; for a combo, callers pass "0" as shoppingCartId,
     * so product and cart id are "0" and the combo id and flag are set.
     */
    public void deleteItemFromShopingCart(String shoppingCartId, String comboId) {
        String url = mContext.getString(R.string.urlCommonAPIWeb);
        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(mContext);
        String userName = appPreference.getUserName();
        String userId = appPreference.getUserId();
        payload.setGuestUserId(appPreference.getUserId());
        payload.setUserId(userId);
        payload.setProductId(shoppingCartId);
        if (comboId.equalsIgnoreCase("0")) {
            payload.setUserCartId(shoppingCartId);
            payload.setComboId("0");
        } else {
            payload.setUserCartId("0");
            payload.setComboId(comboId);
            payload.setIsCombo(true);
        }
        // The agent id comes from the first home entry of the white-label details, so that list
        // must be loaded and non-empty before a delete.
        payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(mContext).getToken());
        commonPayload.setApiname("DeleteShoppingCartItem");
        commonPayload.setPayload(payload);
        commonPayload.setIsB2B("1");
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        Log.d("non_refundable_diloug","Payload:" + jsonPayload);
        // The response is delivered to a new HandlerDeleteShpoingCartItem.
        new ThreadGetResponsePost(mContext, new HandlerDeleteShpoingCartItem(), url, jsonPayload).execute();
    }

    /**
     * Shows the server's Message text and tells the tour fragment to update for currentPos.
     */
    public class HandlerDeleteShpoingCartItem extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responce = (String) msg.obj;
            Log.d("non_refundable_diloug","Response:" + responce);
            try {
                // If the response is not valid JSON or lacks a Message key, the JSONException is
                // caught and neither the toast nor the fragment update happens.
                JSONObject jsonObject = new JSONObject(responce);
                Toast.makeText(mContext, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                fragmentTourShopingCart.updateData(currentPos);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches a row's child views as the row's tag; getView assigns only the views it uses.
     */
    private class ViewHolder {
        private LinearLayout linLayShopingCartComboLayout;
        private LinearLayout linLayShopingCartCommonInfo;
        private LinearLayout linLayShoppingCartTourStatus;
        private LinearLayout linLayInfant;
        private TextView txtHeaderInfant;
        private TextView txtInfant;
        private TextView tourTypeName;
        private TextView pkgnmae_title_textview;
        private TextView DateTitleTextView;
        private TextView shoppingCartDateTextView;
        private TextView StatusTitleTextView;
        private TextView shoppingCartStatusTextView;
        private TextView TimeHeaderTextView;
        private TextView ShoppingCartTimeTextView;
        private TextView ShoppingCartDiscountPrice;
        private TextView txtHeaderTransferType;
        private TextView txtHeaderTransferName;
        private TextView AdultHeaderTextView;
        private TextView ShoppingCartAdultTextView;
        private TextView ChildrenHeaderTextView;
        private TextView ShoppingCartChildTextView;
        private TextView NationalityHeaderTextview;
        private TextView NationalityTextView;
        private TextView ShoppingCartPriceTotal;
        private ImageView tourTypeImage;
        private ImageView shopping_cart_edit_image;
        private LinearLayout NationalityLinearLayout;
        private TextView editTextView;
        private TextView deleteTextView;
        private TextView fromAed;
        private TextView editImage;
        private View line;
        private LinearLayout layout_offer, code_list;
        private LinearLayout linLayTime, linLaytTransferType, linLayShopingCartTourOption;
        private TextView tour_option_title, tour_option_name_text;
    }
}
