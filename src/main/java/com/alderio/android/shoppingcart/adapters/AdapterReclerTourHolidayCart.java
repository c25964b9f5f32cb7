/*
 * Shows a shopping cart list in a RecyclerView and handles each row's actions. A row shows a
 * single tour, a combo of several tours, or a visa. For tour rows, binding works out the row total
 * and writes it back into the shared list. It then calls the holiday fragment's updatData, so the
 * fragment reads totals the adapter has just set. The edit icon opens a dialog with three options:
 * cancellation policy, edit and delete. Cancellation and delete each post a JSON request and
 * handle the reply in a Handler. Between sending and replying they share tourPosition and the
 * list, and the delete reply calls the holiday fragment again.
 */
package com.alderio.android.shoppingcart.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alderio.android.shoppingcart.parser.ShoppingCartParser;
import com.alderio.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivitySelectNoOfTraveller;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.Tour;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item of mShoppingCartList becomes one row. The list is held by reference, so the total
 * written back during binding is stored in the caller's own list objects.
 */
public class AdapterReclerTourHolidayCart extends RecyclerView.Adapter<AdapterReclerTourHolidayCart.ViewHolder> {
    private static final String TAG = "AdapterReclerTourHolidayCart";
    private Context mContext;
    private List<ShoppingCartObject> mShoppingCartList;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Holds the action dialog most recently opened from an edit icon. The option listeners dismiss
     * it through this field, which works because it is assigned before show() and so before any
     * option can be clicked.
     */
    private AlertDialog alertDialog;
    /**
     * Set to the position of the row whose delete request was just sent.
     */
    private int currentPos;
    /**
     * "#.##" with US symbols keeps at most two decimals and always uses '.' as the separator, so
     * Double.valueOf can parse the result on any device locale. For example, 33.3333 formats to
     * "33.33" and 100.0 formats to "100".
     */
    private final static DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private TextView totalCostTextView, countTextView;
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    private FragmentTourShopingCart fragmentTourShopingCart;
    /**
     * Position of the row whose cancellation policy was last requested.
     * HandlerShowCancellationPolicy reads it when the reply arrives, so it must be set before the
     * request is sent.
     */
    private int tourPosition;



    /**
     * Keeps the list reference and the holiday fragment. The fragment is called back from every
     * tour-row bind and from the delete reply, so it must not be null.
     */
    public AdapterReclerTourHolidayCart(Context context, ArrayList<ShoppingCartObject> shoppingCartList,
                                        TextView totalCostTextView, TextView countTextView, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.mContext = context;
        this.mShoppingCartList = shoppingCartList;
        this.totalCostTextView = totalCostTextView;
        this.countTextView = countTextView;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    @Override
    public AdapterReclerTourHolidayCart.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false gives the row the parent's layout params but
        // leaves adding the view to RecyclerView, which does that itself.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_cart_lis_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AdapterReclerTourHolidayCart.ViewHolder holder, final int position) {
        final ShoppingCartObject shoppingCartObject = mShoppingCartList.get(position);
        String tourName = shoppingCartObject.getTourName();
        String adultCount = shoppingCartObject.getSelectedAdult();
        final String visaType = shoppingCartObject.getVisaType();
        String noOfVisa = shoppingCartObject.getTotalVisa();
        final String nationality = shoppingCartObject.getVisaNationality();
        final double visaPrice = shoppingCartObject.getVisaPrice();
        // Both sums start at zero. The combo branch adds to them once per tour, and the
        // single-tour branch overwrites them from the cart object.
        double totalPrice = 0;
        double original_Price = 0;


        if (tourName != null && adultCount != null) {
            holder.tourTypeName.setText(shoppingCartObject.getTourName());
            holder.shoppingCartDateTextView.setText(shoppingCartObject.getTourDate());

            // Only the three known status strings change the color, compared case-insensitively.
            // Any other status keeps whatever color the holder had before, but its text is still
            // shown.
            if (shoppingCartObject.getTourStatus() != null) {
                if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Available")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("On Request")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Not Available")) {
                    holder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                }
                holder.shoppingCartStatusTextView.setText(shoppingCartObject.getTourStatus());
            }
            try {
                // A null package name throws here, and the catch below swallows it, leaving both
                // package views unchanged. An empty name hides only the title view, not
                // linLayShopingCartPkgInfo.
                if (!shoppingCartObject.getPackageName().equalsIgnoreCase("")) {
                    holder.linLayShopingCartPkgInfo.setVisibility(View.VISIBLE);
                    holder.tour_pkgname_text.setText(shoppingCartObject.getPackageName());
                    holder.tour_pkgname_text.setSelected(true);
                } else {
                    holder.pkgnmae_title_textview.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder.txtHeaderTransferType.setText(shoppingCartObject.getTransferType());

            // Every branch gives the same kind of label: "Total " followed by the current currency
            // code.
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromAed.setText("Total AED");// modify text in total price
                } else {
                    holder.fromAed.setText("Total SAR");
                }

            } else {
                holder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);// modify text in total price
            }



            Log.d("non_refundable_diloug","price of Item:"+shoppingCartObject.getTotalPrice());
            Log.d("non_refundable_diloug","is combo:"+shoppingCartObject.isCombo());

            // Combo rows hide the single-tour sections and build one child view per tour inside
            // linLayShopingCartComboLayout. The row total is the sum of the tours' costs, not the
            // total stored on the cart object.
            if (shoppingCartObject.isCombo()) {
                totalPrice = 0;

                holder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
                holder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
                holder.linLayShoppingCartTourStatus.setVisibility(View.GONE);
                holder.linLayTime.setVisibility(View.GONE);
                holder.linLaytTransferType.setVisibility(View.GONE);
                List<Tour> aList = shoppingCartObject.getListTours();
                Log.d("non_refundable_diloug","list tour:"+aList.size());
                // The combo container may still hold child views from the row this holder showed
                // before. Without clearing it, tours from both rows would stack up.
                holder.linLayShopingCartComboLayout.removeAllViews();
                for (int j = 0; j < aList.size(); j++) {
                    // Each tour gets a freshly inflated item_combo_tour view. Its labels, widths,
                    // padding, sizes and fonts are all set in code below.
                    View view = View.inflate(mContext, R.layout.item_combo_tour, null);
                    Log.d("non_refundable_diloug","combo");
                    TextView txtComboTitle = (TextView) view.findViewById(R.id.txtShoppingCartComboTitle);
                    TextView txtComboTourOption = (TextView) view.findViewById(R.id.txtShoppingCartComboTourOptionText);
                    TextView txtComboDate = (TextView) view.findViewById(R.id.txtShopingCartTourOptionDate);
                    TextView txtComboStatus = (TextView) view.findViewById(R.id.txtShopingCartTourOptionStatus);
                    TextView txtDate = (TextView) view.findViewById(R.id.txtTourDateLable);
                    TextView txtStatus = (TextView) view.findViewById(R.id.txtTourStatusLable);
                    TextView txtTranfferHeader = (TextView) view.findViewById(R.id.txt_transferHeader);
                    TextView txtTransfere = (TextView) view.findViewById(R.id.txt_transferType);
                    TextView txtTimeHeader = (TextView) view.findViewById(R.id.txt_timeHeader);
                    TextView txtTime = (TextView) view.findViewById(R.id.txt_timeValue);
                    TextView pkgnmaeTitleTextview = (TextView) view.findViewById(R.id.pkgnmae_title_textview);

                    txtDate.setText("Tour Date");
                    txtStatus.setText("Tour Status");

                    // Both params use zero width plus a weight, so in each line the label takes
                    // 0.8 / (0.8 + 1.2) = 40% of the width and the value takes 60%. One params
                    // object is shared by several views, which is fine because none of them
                    // changes it.
                    LinearLayout.LayoutParams layoutParamsComboTitle = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsComboTitle.weight = 0.8f;
                    LinearLayout.LayoutParams layoutParamsComboDetail = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsComboDetail.weight = 1.2f;

                    // setPadding takes raw pixels, so the 10 px top and 5 px bottom spacing looks
                    // smaller on denser screens.
                    txtComboDate.setPadding(0, 10, 0, 5);
                    txtComboStatus.setPadding(0, 10, 0, 5);
                    txtDate.setPadding(0, 10, 0, 5);
                    txtComboTourOption.setPadding(0, 10, 0, 5);
                    txtComboTitle.setPadding(0, 10, 0, 5);
                    txtTranfferHeader.setPadding(0, 10, 0, 5);
                    txtTransfere.setPadding(0, 10, 0, 5);
                    txtTimeHeader.setPadding(0, 10, 0, 5);
                    txtTime.setPadding(0, 10, 0, 5);

                    txtComboTitle.setLayoutParams(layoutParamsComboTitle);
                    txtDate.setLayoutParams(layoutParamsComboTitle);
                    txtStatus.setLayoutParams(layoutParamsComboTitle);
                    txtTranfferHeader.setLayoutParams(layoutParamsComboTitle);
                    txtTimeHeader.setLayoutParams(layoutParamsComboTitle);

                    txtComboTourOption.setLayoutParams(layoutParamsComboDetail);
                    txtComboDate.setLayoutParams(layoutParamsComboDetail);
                    txtComboStatus.setLayoutParams(layoutParamsComboDetail);
                    txtTransfere.setLayoutParams(layoutParamsComboDetail);
                    txtTime.setLayoutParams(layoutParamsComboDetail);

                    txtComboTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtComboTourOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtComboDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtComboStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTranfferHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtTransfere.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                    Fonts.getInstance().setTextViewFont(txtComboTitle, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtTranfferHeader, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtDate, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtStatus, Fonts.ASAP_MEDIUM);
                    Fonts.getInstance().setTextViewFont(txtTimeHeader, Fonts.ASAP_MEDIUM);

                    Fonts.getInstance().setTextViewFont(txtComboTourOption, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtComboDate, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtComboStatus, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtTransfere, Fonts.ASAP_REGULAR);
                    Fonts.getInstance().setTextViewFont(txtTime, Fonts.ASAP_REGULAR);

                    // Tour titles are numbered from one, so j = 0 is shown as "Tour 1".
                    txtComboTitle.setText("Tour " + (j + 1));
                    txtComboTourOption.setText(aList.get(j).getCurrentTourRateOption().getTourOptionName());
                    txtTransfere.setText(aList.get(j).getTransferName());

                    // Tours with several time slots show the chosen slot's start time, and other
                    // tours show their fixed start time. Both are reformatted from FORMAT8 to
                    // FORMAT10 by RaynaUtils.
                    if (aList.get(j).getMultipletimeslot()) {
                        txtTime.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, aList.get(j).getTourStartTime()));
                    } else {
                        txtTime.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, aList.get(j).getStartTime()));
                    }

                    // When a tour has no travel date, the date value keeps the inflated layout's
                    // default text.
                    if (aList.get(j).getTravellDate() != null) {
                        txtComboDate.setText(aList.get(j).getTravellDate());
                    }

                    if (aList.get(j).getTourStatus().equalsIgnoreCase("Available")) {
                        txtComboStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                    } else if (aList.get(j).getTourStatus().equalsIgnoreCase("On Request")) {
                        txtComboStatus.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                    } else if (aList.get(j).getTourStatus().equalsIgnoreCase("Not Available")) {
                        txtComboStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                    }

                    Log.d("non_refundable_diloug","total cost for tour adapter:"+aList.get(j).getTotalCostForTour());
                    // The combo total adds every tour's cost. For example, tours costing 150 and
                    // 200 give a row total of 350. Agent buying prices are added only when they
                    // are non-null.
                    totalPrice += aList.get(j).getTotalCostForTour();
                    if (aList.get(j).getAgentBuyingPrice() != null) {
                        original_Price += aList.get(j).getAgentBuyingPrice();
                    }



                    txtComboStatus.setText(aList.get(j).getTourStatus());

                    holder.linLayShopingCartComboLayout.addView(view);

                }
            } else {
                // A single-tour row takes its total and agent buying price straight from the cart
                // object. getAgentBuyingPrice is unboxed here if it returns a boxed value.
                totalPrice = shoppingCartObject.getTotalPrice();
                original_Price = shoppingCartObject.getAgentBuyingPrice();

                holder.linLayShopingCartComboLayout.setVisibility(View.GONE);
                holder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
                holder.linLayShoppingCartTourStatus.setVisibility(View.VISIBLE);
                holder.ShoppingCartTimeTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, shoppingCartObject.getStartTime()));
            }
            Log.d("non_refundable_diloug","price price in adapter:"+totalPrice);
            // shoppingCartObject is this same list element, so for combos the total read two lines
            // below is already the fresh sum. Delete tracking later reads the same stored value.
            mShoppingCartList.get(position).setTotalPrice(totalPrice);

            double perPriceCurrency = 0.0;
            // An AED amount is shown as stored. Every other currency, SAR included, is divided by
            // currentCurrencyExchangeValue and rounded to two decimals. For example, 100 with an
            // exchange value of 3 gives 33.3333, which formats to "33.33" and is shown as 33.33.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                perPriceCurrency = Double.valueOf(newFormat.format(shoppingCartObject.getTotalPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
            } else {
                perPriceCurrency = shoppingCartObject.getTotalPrice();
            }
            // Called on every tour-row bind, after setTotalPrice, so the fragment sees totals that
            // match what the rows show.
            fragmentHolidayShoppingCart.updatData();

            holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(perPriceCurrency));

            holder.ShoppingCartAdultTextView.setText(shoppingCartObject.getSelectedAdult());
            holder.ShoppingCartChildTextView.setText(shoppingCartObject.getSelectedChild());


        } else if (visaType != null && noOfVisa != null && nationality != null) {
            holder.NationalityLinearLayout.setVisibility(View.VISIBLE);

            holder.DateTitleTextView.setText("Travel Date");
            holder.TimeHeaderTextView.setText("No.Of Visa");
            holder.AdultHeaderTextView.setText("Express");
            holder.ChildrenHeaderTextView.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.NationalityTextView.setText(shoppingCartObject.getVisaNationality());
            holder.ShoppingCartTimeTextView.setText(shoppingCartObject.getNoOfVisa());
            holder.tourTypeName.setText(visaType);
            // An express value of 1 displays "No", and any other value displays "Yes".
            if (shoppingCartObject.getExpressVisa() == 1) {
                holder.ShoppingCartAdultTextView.setText("No");
            } else {
                holder.ShoppingCartAdultTextView.setText("Yes");
            }
            holder.ShoppingCartChildTextView.setVisibility(View.GONE);
            holder.shoppingCartDateTextView.setText(shoppingCartObject.getSelectedVisaDate());


            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    holder.fromAed.setText("Total AED");// modify text in total price
                } else {
                    holder.fromAed.setText("Total SAR");
                }

            } else {
                holder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);// modify text in total price
            }

            // The visa price is converted the same way as the tour total: it is kept as is for AED
            // and otherwise divided and rounded to two decimals. Unlike the tour branch, nothing
            // is written back to the list.
            double visaPriceCurrency = 0.0;
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                visaPriceCurrency = Double.valueOf(newFormat.format(shoppingCartObject.getVisaPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue));
            } else {
                visaPriceCurrency = shoppingCartObject.getVisaPrice();
            }

            holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(visaPriceCurrency));
            holder.linLayTime.setVisibility(View.VISIBLE);
        }

        final ShoppingCartObject finalShoppingCartObject = shoppingCartObject;
        // Each tap builds a new three-option dialog. Its listeners capture this row's position,
        // and show() replaces the alertDialog field with the new dialog.
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.sort_dialog_activity, null);
                TextView editTextView = (TextView) layout.findViewById(R.id.edit_details_text);
                TextView deleteTextView = (TextView) layout.findViewById(R.id.delete_item_text);
                TextView cancellationTextView = (TextView) layout.findViewById(R.id.cancellation_text);
                // A row whose tour list has more than one tour is treated as a combo, and its
                // combo id is sent with a cart id of "0". Otherwise the cart id is sent with a
                // combo id of "0". showCancellationPolicy tells the two cases apart by that "0".
                cancellationTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // This is stored before the request goes out, because the reply handler
                        // uses it to find the row's tours.
                        tourPosition =position;
                        if(mShoppingCartList.get(position).getListTours().size()>1){
                            showCancellationPolicy("0",mShoppingCartList.get(position).getComboId());

                        }else {
                            showCancellationPolicy(mShoppingCartList.get(position).getCartID(),"0");

                        }

                    }
                });
                editTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only items of type 1 can be edited. For any other type the tap does
                        // nothing and the dialog stays open.
                        if (finalShoppingCartObject.getItemType() == 1) {

                            // Before starting ActivitySelectNoOfTraveller, this puts the shared
                            // TourModel into edit mode and fills in the row's cart id, tour name
                            // and city. It also sets the ShoppingCartManager current object. The
                            // row position goes along as the "shoppingcartObjectPosition" extra.
                            TourModel.getInstance().setCurrentMode(TourModel.EDIT);//In edit mode
                            TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());
                            ShoppingCartManager.getInstance().setCurrentShoppinCartObject(shoppingCartObject);
                            TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());
                            if (finalShoppingCartObject.isCombo()) {
                                // The combo discount string is parsed as a double. Text that is
                                // not a number throws NumberFormatException, which is not caught
                                // here.
                                TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(finalShoppingCartObject.getDiscount()));
                            }
                            SetterPrefferdCity city = new SetterPrefferdCity();
                            // The city id string is parsed as an int and is not caught either, so
                            // a non-numeric id stops the edit before the activity starts.
                            city.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
                            city.setCountryId(mShoppingCartList.get(position).getCountryId());

                            TourModel.getInstance().setCurrentPrefferCity(city);
                            alertDialog.dismiss();

                            if (fragmentTourShopingCart != null) {
                                fragmentTourShopingCart.finishActivity();
                            }
                            Intent intent = new Intent(mContext, ActivitySelectNoOfTraveller.class);
                            intent.putExtra("shoppingcartObjectPosition", position);
                            mContext.startActivity(intent);
                        }
                    }
                });
                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // The action dialog is closed first, and a confirmation dialog then asks
                        // before anything is sent. The callback receives "positive" for the DELETE
                        // button, and any other button only dismisses the dialog.
                        RaynaUtils.showDialog(mContext, "Delete Item", "Do you really want to delete item from shopping cart?", "DELETE", "CANCEL", false, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
                            @Override
                            public void OnClickListner(String buttonName, Dialog dialog) {
                                if (buttonName.equalsIgnoreCase("positive")) {
                                    dialog.dismiss();

                                    // The row may be gone from the list by the time DELETE is
                                    // pressed. This check ensures the position still indexes an
                                    // item before it is read.
                                    if (mShoppingCartList.size() > 0 && mShoppingCartList.size() > position) {

                                        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
                                        // The combo rule is the same as for the cancellation
                                        // policy. More than one tour sends the combo id and tracks
                                        // the service as "ComboTours". Otherwise the cart id is
                                        // sent and the service is tracked as "Tours" with the tour
                                        // id.
                                        if (mShoppingCartList.get(position).getListTours().size() > 1) {
                                            deleteItemFromShopingCart("0", mShoppingCartList.get(position).getComboId(),mShoppingCartList.get(position).getPackageId());
                                            setterMoEnginTrack.setService("ComboTours");
                                            setterMoEnginTrack.setId(mShoppingCartList.get(position).getComboId());
                                        } else {
                                            deleteItemFromShopingCart(mShoppingCartList.get(position).getCartID() + "", "0",mShoppingCartList.get(position).getPackageId());
                                            setterMoEnginTrack.setService("Tours");
                                            setterMoEnginTrack.setId(mShoppingCartList.get(position).getTourId());
                                        }
                                        currentPos = position;
                                        setterMoEnginTrack.setName(mShoppingCartList.get(position).getTourName());
                                        // The tracked price is the row's stored total rounded to
                                        // two decimals, so for combos it is the sum worked out
                                        // during binding.
                                        setterMoEnginTrack.setPrice(Double.valueOf(newFormat.format(mShoppingCartList.get(position).getTotalPrice())));
                                        // Adult and child counts are sent only if both strings
                                        // parse as ints. If parsing fails, whatever was set before
                                        // the failure stays, and the event is still sent.
                                        try {


                                            setterMoEnginTrack.setAdult(Integer.parseInt(mShoppingCartList.get(position).getSelectedAdult()));
                                            setterMoEnginTrack.setChild(Integer.parseInt(mShoppingCartList.get(position).getSelectedChild()));

                                        } catch (Exception ex) {

                                        }

                                        AppPreference appPreference = new AppPreference(mContext);
                                        // The email is added to the event only for a logged-in
                                        // user.
                                        if (appPreference.getLoginFlag()) {
                                            setterMoEnginTrack.setEmail(appPreference.getEmail());
                                        }
                                        Gson gson = new Gson();
                                        String jsonMoTrack = gson.toJson(setterMoEnginTrack);
                                        try {
                                            JSONObject jsonObjectMo = new JSONObject(jsonMoTrack);
                                            // The "remove cart" event is sent to MoEngage only
                                            // when the getIsMoengage preference is 0. The event is
                                            // built with Gson and re-read as a JSONObject, because
                                            // trackEvent takes a JSONObject.
                                            if (Pref.getInstance(mContext).getIsMoengage() == 0) {
                                                MoEHelper.getInstance(mContext).trackEvent("remove cart", jsonObjectMo);
                                                Log.d("non_refundable_diloug", "Track Event: Delete Tour: " + jsonObjectMo.toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                // The dialog is created after all three listeners are set, and it is stored in
                // alertDialog before show(), so every listener can dismiss it.
                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                alertDialog = alert.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(layout);

                alertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one row per list item, and every item is counted, including any that match
        // neither the tour nor the visa case.
        return mShoppingCartList.size();
    }

    /**
     * Looks up every row view once and sets its fonts. The infant section is always hidden. The
     * package title is made visible here, and binding only ever hides it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView tourTypeImage;
        private TextView tourTypeName,
                shoppingCartDateTextView,
                shoppingCartStatusTextView,
                ShoppingCartTimeTextView,
                ShoppingCartAdultTextView,
                ShoppingCartChildTextView,
                NationalityTextView,
                pkgnmae_title_textview,
                tour_pkgname_text,
                fromAed;
        private TextView editTextView;
        private TextView deleteTextView,
                DateTitleTextView,
                StatusTitleTextView,
                TimeHeaderTextView,
                AdultHeaderTextView,
                ChildrenHeaderTextView,
                NationalityHeaderTextview,
                txtHeaderInfant,
                ShoppingCartPriceTotal;
        private LinearLayout NationalityLinearLayout, linLayShopingCartCommonInfo;
        private LinearLayout linLaytTransferType;
        private LinearLayout linLayTime, linLayShoppingCartTourStatus, linLayShopingCartComboLayout, linLayInfant,linLayShopingCartPkgInfo;
        private TextView txtHeaderTransferName, txtHeaderTransferType, txtInfant;


        private ImageView shopping_cart_edit_image;
        private View editImage;
        private View line;

        public ViewHolder(View v) {
            super(v);
            DateTitleTextView = (TextView) v.findViewById(R.id.date_title_textview);
            StatusTitleTextView = (TextView) v.findViewById(R.id.status_title_textview);
            TimeHeaderTextView = (TextView) v.findViewById(R.id.time_header_textview);
            AdultHeaderTextView = (TextView) v.findViewById(R.id.adult_header_textview);
            ChildrenHeaderTextView = (TextView) v.findViewById(R.id.children_header_textview);
            NationalityHeaderTextview = (TextView) v.findViewById(R.id.nationality_header_textview);
            NationalityLinearLayout = (LinearLayout) v.findViewById(R.id.nationality_layout);
            ShoppingCartPriceTotal = (TextView) v.findViewById(R.id.total_text);
            tourTypeName = (TextView) v.findViewById(R.id.tour_name_text);
            shoppingCartDateTextView = (TextView) v.findViewById(R.id.tour_date_text);
            shoppingCartStatusTextView = (TextView) v.findViewById(R.id.tour_status_text);
            ShoppingCartTimeTextView = (TextView) v.findViewById(R.id.tour_time_text);
            ShoppingCartAdultTextView = (TextView) v.findViewById(R.id.no_of_adult_text);
            ShoppingCartChildTextView = (TextView) v.findViewById(R.id.no_of_child_text);
            NationalityTextView = (TextView) v.findViewById(R.id.nationality_text_value);
            pkgnmae_title_textview = (TextView) v.findViewById(R.id.pkgnmae_title_textview);
            tour_pkgname_text = (TextView) v.findViewById(R.id.tour_pkgname_text);
            editImage = v.findViewById(R.id.shopping_cart_edit_image);
            fromAed = (TextView) v.findViewById(R.id.shopping_cart_adapter_from_aed);
            line = v.findViewById(R.id.line08);
            linLayTime = (LinearLayout) v.findViewById(R.id.linLayShoppingCartTime);
            linLayShopingCartComboLayout = (LinearLayout) v.findViewById(R.id.linLayShopingCartComboLayout);
            linLayShopingCartCommonInfo = (LinearLayout) v.findViewById(R.id.linLayShopingCartCommonInfo);
            linLayShoppingCartTourStatus = (LinearLayout) v.findViewById(R.id.linLayShoppingCartTourStatus);
            linLaytTransferType = (LinearLayout) v.findViewById(R.id.linLayShoppingCartTransferType);
            txtHeaderTransferName = (TextView) v.findViewById(R.id.transferType_header_textview);
            txtHeaderTransferType = (TextView) v.findViewById(R.id.transferType_text);
            linLayInfant = (LinearLayout) v.findViewById(R.id.linLayInfant);
            linLayShopingCartPkgInfo = (LinearLayout) v.findViewById(R.id.linLayShopingCartPkgInfo);
            txtHeaderInfant = (TextView) v.findViewById(R.id.txtHeaderInfant);
            txtInfant = (TextView) v.findViewById(R.id.txtInfant);

            Fonts.getInstance().setTextViewFont(txtHeaderInfant, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtInfant, Fonts.ASAP_REGULAR);
            linLayInfant.setVisibility(View.GONE);

            Fonts.getInstance().setTextViewFont(tourTypeName, Fonts.ASAP_MEDIUM);
            pkgnmae_title_textview.setVisibility(View.VISIBLE);
            Fonts.getInstance().setTextViewFont(pkgnmae_title_textview, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tour_pkgname_text, Fonts.ASAP_REGULAR);

            Fonts.getInstance().setTextViewFont(DateTitleTextView, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(shoppingCartDateTextView, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(StatusTitleTextView, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(shoppingCartStatusTextView, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(TimeHeaderTextView, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(ShoppingCartTimeTextView, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txtHeaderTransferName, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtHeaderTransferType, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(AdultHeaderTextView, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(ShoppingCartAdultTextView, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(ChildrenHeaderTextView, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(ShoppingCartChildTextView, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(fromAed, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(ShoppingCartPriceTotal, Fonts.ASAP_MEDIUM);
        }

    }

    /**
     * Builds a getcancellationpolicy request with the saved token, IsB2B set to "1", the user id
     * and the current time. A comboId of "0" sends cartId with isCombo false. Any other comboId is
     * sent in the UserCartId field with isCombo true. The reply goes to
     * HandlerShowCancellationPolicy.
     */
    private void showCancellationPolicy(String cartId,String comboId) {
        CommonPayload commonPayload = new CommonPayload();
        String token = Pref.getInstance(mContext).getToken();
        commonPayload.setToken(token);
        commonPayload.setApiname("getcancellationpolicy");
        commonPayload.setIsB2B("1");
        AppPreference appPreference = new AppPreference(mContext);
        String userId = appPreference.getUserId();

        Calendar aCalendar = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits in ASCII whatever the device locale is. Each part of the
        // timestamp is separated by '/', down to the minute.
        String currentDate = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(aCalendar.getTime());
        Payload payload = new Payload();
        payload.setGuestUserId(userId);
        payload.setCurrentDate(currentDate);

        if(comboId.equalsIgnoreCase("0")){
            payload.setUserCartId(cartId);
            payload.setIsCombo(false);
        }else {
            payload.setUserCartId(comboId);
            payload.setIsCombo(true);
        }


        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        Log.d("non_refundable_diloug", "Payload:" + jsonPayload);
        // A Handler created with no arguments is bound to the calling thread's Looper. This is
        // called from a click listener on the main thread, so the reply is handled on the UI
        // thread.
        WebServicePOST aAsynkTaskShowCancellation = new WebServicePOST(mContext, new HandlerShowCancellationPolicy(), mContext.getString(R.string.urlCommonAPIWeb), jsonPayload);
        aAsynkTaskShowCancellation.execute();

    }



    /**
     * A null reply is ignored and nothing opens. Otherwise the parsed policy is stored in the
     * ModelShoppingCart singleton, labelled with tour option names, and shown by
     * ActivitySCCancellationPolicy, which is started with serviceName "Tour".
     */
    private class HandlerShowCancellationPolicy extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String Response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + Response);
            if (Response != null) {
                SetterCancellationPolicyResponse aSetterCanPolicyResp = ShoppingCartParser.getCancellationPolicy(Response);
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(aSetterCanPolicyResp);
                // Each service type in the reply is matched against every tour of the row at
                // tourPosition by comparing cart ids. For example, service types with ids 11 and
                // 12 and tours with cart ids "11" and "12" each get their own tour's option name.
                for (int i = 0; i < ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().size(); i++) {
                    for (int j = 0; j < mShoppingCartList.get(tourPosition).getListTours().size(); j++) {

                        // The tour's shopping cart id is a string parsed as an int for this
                        // comparison. A non-numeric id throws NumberFormatException, which is not
                        // caught.
                        if (ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).getUserCartId() == Integer.parseInt(mShoppingCartList.get(tourPosition).getListTours().get(j).getShoppingCartId())) {
                            ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).setTourName(mShoppingCartList.get(tourPosition).getListTours().get(j).getCurrentTourRateOption().getTourOptionName());
                        }

                    }
                }

                Intent aIntent = new Intent(mContext, ActivitySCCancellationPolicy.class);
                aIntent.putExtra("serviceName", "Tour");
                mContext.startActivity(aIntent);
            }
        }
    }

    /**
     * Sends DeleteShoppingCartItem for either a single cart item or a combo. A comboId of "0"
     * sends cartId with combo id "0". Otherwise it sends cart id "0", the combo id and isCombo
     * true. The package id goes along as a string, and HandlerDeleteShpoingCartItem keeps it to
     * update the fragment when the reply arrives.
     */
    public void deleteItemFromShopingCart(String cartId,String comboId,Integer PackageId) {

        String url = mContext.getString(R.string.urlCommonAPIWeb);

        Payload payload = new Payload();
        AppPreference appPreference = new AppPreference(mContext);

        payload.setGuestUserId(appPreference.getUserId());
        if(comboId.equalsIgnoreCase("0")) {
            payload.setUserCartId(cartId);
            payload.setComboId(0 + "");
        }else {
            payload.setUserCartId("0");
            payload.setComboId(comboId);
            payload.setIsCombo(true);
        }
        // PackageId is unboxed here, so a null value throws NullPointerException. Both branches
        // send the number as a decimal string, so a package id of 0 is sent as "0".
        if(PackageId!=0){
            payload.setPackageId(PackageId+"");
        }else {
            payload.setPackageId(0+"");
        }

        // The agent id comes from the first home entry of the white-label details, so that list
        // must hold at least one entry before any delete.
        payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

        CommonPayload aPayload = new CommonPayload();
        aPayload.setToken(Pref.getInstance(mContext).getToken());
        aPayload.setApiname("DeleteShoppingCartItem");
        aPayload.setPayload(payload);
        aPayload.setIsB2B("1");

        Gson gson = new Gson();
        String json = gson.toJson(aPayload);
        Log.d("non_refundable_diloug", "Palod:" + json);
        // The Integer package id is unboxed into the handler's int constructor parameter and boxed
        // again inside the handler.
        ThreadGetResponsePost deleteShoppingCartItem = new ThreadGetResponsePost(mContext, new HandlerDeleteShpoingCartItem(PackageId),
                url, json);
        deleteShoppingCartItem.execute();

    }

    /**
     * Shows the reply's "Message" field as a toast and then tells the holiday fragment which
     * package was removed. The fragment is called only after the toast succeeds, so a reply that
     * is not JSON, or has no "Message", is caught and logged without any fragment update.
     */
    public class HandlerDeleteShpoingCartItem extends Handler {
        Integer PackageId;

        public HandlerDeleteShpoingCartItem(int pakageId) {
            PackageId = pakageId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            try {
                JSONObject rootObject = new JSONObject(response);
                Toast.makeText(mContext, rootObject.getString("Message"), Toast.LENGTH_LONG).show();

                // deleteDataHolidayHotel is called before updateData, both with the same package
                // id that was sent in the request.
                fragmentHolidayShoppingCart.deleteDataHolidayHotel(PackageId);
                fragmentHolidayShoppingCart.updateData(PackageId);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }

    }

}
