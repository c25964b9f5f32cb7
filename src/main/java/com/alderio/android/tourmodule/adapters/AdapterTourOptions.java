/*
 * Builds one list row per tour rate option and, while binding each row, prices that option for the
 * party size held in the TourModel singleton. getView picks sharing, private or no-transfer rates
 * by the current transfer type and applies combo or rate discounts. It writes the chosen rate,
 * totals, discount flag and availability back onto the option and into totalAmaount. The select
 * button hands those stored values to the time-slot screen or to ActivityTourOptions, so they
 * exist only for rows already bound. The availability helpers share one SimpleDateFormat, whose
 * time zone convertLocalTimeToDubai changes as it runs.
 */
package com.alderio.android.tourmodule.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.tourmodule.ActivityTourOptions;
import com.alderio.android.tourmodule.ActivityTourTimeSlot;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterRate;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourRateOption;
import com.alderio.android.tourmodule.setters.tour.TourDurationCancel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter over a list of options owned by the caller. Binding a row mutates that row's option
 * object, so the display and the stored prices are computed in the same pass and always agree for
 * the last bind of each row.
 */
public class AdapterTourOptions extends BaseAdapter {
    int lstPossition = -1;
    /**
     * Options in row order, held by reference; getView writes prices, the chosen rate and
     * availability onto these elements, and the select listener reads them back.
     */
    private List<TourRateOption> list;
    private Context context;
    private ProgressBar progressBar;
    private Dialog dialogFilter;
    private TourDurationCancel tourDurationCancel;
    private RelativeLayout lastShowingView = null;
    private Tour tour;
    /**
     * Travel date whose day part, formatted in the tour's zone, is joined with each option's start
     * time for the availability check.
     */
    private Date selectedDate;
    /**
     * Scratch value rebuilt for each row before its availability check; it holds the day part plus
     * the start time in the pattern of simpleDateFormat.
     */
    private String selectedDateTime;
    /**
     * Shared by every availability check. Its zone starts as the device default and is switched to
     * GMT plus the tour offset by the first convertLocalTimeToDubai call, after which all parsing
     * and formatting through it uses that zone.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Offset text taken from the first option and appended to GMT to build zone ids; for an offset
     * written as +04:00 the id is GMT+04:00, and TimeZone falls back to GMT for an id it cannot
     * read.
     */
    private String timeZone;
    /**
     * Set by whichever transfer branch runs for the row and reset to empty at the start of each
     * bind, so a row with no matching rates goes through the start-time check instead of reusing
     * the previous row's flag.
     */
    private String allowtodaysbooking="";

    /**
     * Pattern # prints a number with no fraction digits, rounding half-even, so 7.5 points prints
     * as 8 and 6.5 as 6.
     */
    private DecimalFormat newFormat ;

    public Tour getTour() {
        return tour;
    }

    /**
     * Returns the totals array itself, not a copy, so callers see entries written by later binds;
     * an entry is null until its row has been bound at least once.
     */
    public Double[] getAmountForTour() {
        return totalAmaount;
    }

    /**
     * One total per option, indexed by row position and sized once in the constructor, so the list
     * must not grow after construction. Values are after discount but before Markup and currency
     * conversion.
     */
    private Double[] totalAmaount;

    /**
     * The option list must hold at least one element, since the time zone is read from index 0 and
     * get(0) throws on an empty list. The formatter uses the default locale for day and month
     * names, as getDateFormat does.
     */
    public AdapterTourOptions(Context context, List<TourRateOption> travelarray, Date date, Tour tour) {
        newFormat = new DecimalFormat("#");
        this.context = context;
        this.list = travelarray;
        this.selectedDate = date;
        simpleDateFormat = new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss");
        this.tour = tour;
        this.timeZone = travelarray.get(0).getTourTimeZone();

        totalAmaount = new Double[travelarray.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    /**
     * Binds the row at position and prices its option as a side effect. Steps run in order: view
     * reuse, the select listener, fonts and passenger visibility, title and cancellation note, one
     * pricing branch for the current transfer type, the availability check, then the detail
     * listener. Recycled views keep any text, colour, visibility or paint flag that the chosen
     * branch does not set again.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        View v;
        HolderTourOption holder;

        // A new row inflates the layout once and caches its child views in a holder stored as the
        // view tag; a recycled row reads the holder back, so findViewById runs only on inflation.
        if (view == null) {
            v = View.inflate(context, R.layout.item_select_tour_option, null);
            holder = new HolderTourOption();
            holder.txtAultLabel = (TextView) v.findViewById(R.id.txtAdultLabel);
            holder.txtTourOptionName = (TextView) v.findViewById(R.id.txtTourOptionName);
            holder.txtAdultRate = (TextView) v.findViewById(R.id.txtAdultRate);
            holder.txtChildRate = (TextView) v.findViewById(R.id.txtChildRate);
            holder.txtInfantRate = (TextView) v.findViewById(R.id.txtInfantRate);
            holder.txtTourOptionChildPrice = (TextView) v.findViewById(R.id.txtTourOptionChildPrice);
            holder.txtTourOptionAdultPrice = (TextView) v.findViewById(R.id.txtTourOptionAdultPrice);
            holder.txtTourOptionInfantPrice = (TextView) v.findViewById(R.id.txtTourOptionInfantPrice);
            holder.layoutDetail = (LinearLayout) v.findViewById(R.id.linlayRight);
            holder.itemToast = (RelativeLayout) v.findViewById(R.id.itemToast);
            holder.txtDescription = (TextView) v.findViewById(R.id.text);
            holder.txtSelectTourOptionChildRateLabel = (TextView) v.findViewById(R.id.txtSelectTourOptionChildRateLabel);
            holder.txtSelectTourOptionInfntRateLabel = (TextView) v.findViewById(R.id.txtSelectTourOptionInfntRateLabel);
            holder.txtTourOptionAdultWithoutDiscount = (TextView) v.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            holder.txtTourOptionChildWithoutDiscount = (TextView) v.findViewById(R.id.txtTourOptionChildWithoutDiscount);
            holder.txtTourOptionInfantWithoutDiscount = (TextView) v.findViewById(R.id.txtTourOptionInfantWithoutDiscount);
            holder.linaLinearLayout = (LinearLayout) v.findViewById(R.id.linLaySelectTime);
            holder.linLay_infant_price=(LinearLayout)v.findViewById(R.id.linLay_infant_price);
            holder.txtStartTime = (TextView) v.findViewById(R.id.txtStartTime);
            holder.img_info_icon = (ImageView) v.findViewById(R.id.img_info_icon);
            // The info icon is made visible only at inflation; nothing later in the bind hides it.
            holder.img_info_icon.setVisibility(View.VISIBLE);

            holder.ern_pts_id = (TextView) v.findViewById(R.id.ern_pts_id);

            holder.lin_img = (TextView) v.findViewById(R.id.lin_img);

            holder.linear_cncl_id=(LinearLayout)v.findViewById(R.id.linear_cncl_id);
            holder.cancel_pls_id=(TextView)v.findViewById(R.id.cancel_pls_id);
            v.setTag(holder);

        } else {
            v = view;
            holder = (HolderTourOption) v.getTag();
        }
        // OR-ing the underline flag into the current flags can be repeated safely, so applying it
        // on every bind of a recycled view changes nothing after the first time.
        holder.txtStartTime.setPaintFlags(holder.txtStartTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The time selector block is hidden on every bind.
        holder.linaLinearLayout.setVisibility(View.GONE);
        // A new listener is attached on each bind so it captures this bind's position, which the
        // final parameter lets the anonymous class read.
        holder.lin_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row's option is read from this adapter's list. The time-slot screen and
                // proceedToSelect read the tour's full option list, so they get its index there.
                List<TourRateOption> tourRateOptions = list;
                int index = getTour().getTourRateOptions().indexOf(list.get(position));
                // getNoOfChild and getNoOfInfant must hold integer strings, or parseInt throws.
                if (Integer.parseInt(TourModel.getInstance().getNoOfChild()) > 0 && tourRateOptions.get(position).getDisableChild().equalsIgnoreCase("true")) {
                    Toast.makeText(context, "Child selection is invalid for this option, Please set Child to 0 and proceed", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(TourModel.getInstance().getNoOfInfant()) > 0 && tourRateOptions.get(position).getDisableInfant().equalsIgnoreCase("true")) {
                    Toast.makeText(context, "Infant selection is invalid for this option, Please set Infant to 0 and proceed", Toast.LENGTH_SHORT).show();
                } else
                {
                    // Options with several time slots open ActivityTourTimeSlot with the supplier,
                    // resource, transfer and option ids, the index in the tour's list and this
                    // row's stored total. Other options go straight to proceedToSelect, which
                    // requires the context to be an ActivityTourOptions for the cast to succeed.
                    if (tourRateOptions.get(position).getTimeSlot().getMultipletimeslot())
                    {
                        Tour tour = getTour();
                        Double[] totlaAmount = getAmountForTour();
                        Intent intent = new Intent(context, ActivityTourTimeSlot.class);
                        intent.putExtra("isXMLSupplier", tourRateOptions.get(position).getTimeSlot().getXMLSupplier());
                        intent.putExtra("resourceId", tourRateOptions.get(position).getTimeSlot().getResourceId());
                        // The transfer id comes from the rate that this row's last bind chose in
                        // one of the pricing branches below, so the row must have been bound
                        // before the tap.
                        intent.putExtra("transferId", tourRateOptions.get(position).getCurrentSelectedRate().getTransferId());
                        intent.putExtra("supplierName", tourRateOptions.get(position).getTimeSlot().getSupplierName());

                        intent.putExtra("supplierTourOptionId", tourRateOptions.get(position).getTimeSlot().getSupplierTourOptionId());
                        intent.putExtra("tourOptionName", tourRateOptions.get(position).getTourOptionName());
                        intent.putExtra("tourId", tourRateOptions.get(position).getCityTourID());
                        intent.putExtra("tourTimeOptionId", tourRateOptions.get(position).getTourTimeOptionId());
                        // The travel date travels as epoch milliseconds from Date.getTime.
                        intent.putExtra("travelDate", tour.getDateForTravellDate().getTime());


                        intent.putExtra("title", tourRateOptions.get(position).getTourOptionName());
                        // indexOf returns -1 when the tapped option is not in the tour's own list.
                        intent.putExtra("tourRatePosition", index);
                        // This is the total stored by the row's last bind, in the base currency
                        // with no Markup or currency conversion applied.
                        intent.putExtra("totalPrice", totlaAmount[position]);
                        context.startActivity(intent);
                    }
                    else {
                        ((ActivityTourOptions) context).proceedToSelect(index);
                    }
                }
            }
        });

        // Fonts are reapplied on every bind, whether the view is new or recycled.
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtAdultRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtChildRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtInfantRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionAdultWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionChildWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionInfantWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionAdultPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionInfantPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtDescription, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionChildPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtSelectTourOptionChildRateLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtAultLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtSelectTourOptionInfntRateLabel, Fonts.ASAP_MEDIUM);

        // Child labels, rate and totals show only when the party has children. The adult
        // struck-through text is also made visible here, and the pricing branch below decides its
        // final visibility.
        if (Integer.parseInt(TourModel.getInstance().getNoOfChild()) > 0) {
            holder.txtSelectTourOptionChildRateLabel.setVisibility(View.VISIBLE);
            holder.txtChildRate.setVisibility(View.VISIBLE);
            holder.txtTourOptionChildPrice.setVisibility(View.VISIBLE);
            holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
            holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.txtSelectTourOptionChildRateLabel.setVisibility(View.GONE);
            holder.txtChildRate.setVisibility(View.GONE);
            holder.txtTourOptionChildPrice.setVisibility(View.GONE);
            holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
        }
        // Infants are priced at zero: both texts show getCurrancyValue(0), so with two infants the
        // rate line reads 2 x 0.0 and the total 0.0.
        int noOfInfant = Integer.parseInt(TourModel.getInstance().getNoOfInfant());

        if (noOfInfant > 0) {
            holder.linLay_infant_price.setVisibility(View.VISIBLE);
            holder.txtInfantRate.setText("" + noOfInfant + " x " + getCurrancyValue(0));
            holder.txtTourOptionInfantPrice.setText("" + getCurrancyValue(0));
            holder.txtTourOptionInfantWithoutDiscount.setVisibility(View.GONE);
        } else {
            holder.linLay_infant_price.setVisibility(View.GONE);

        }
        // The name, ids and title prefix are kept in locals because the detail listener at the end
        // captures them.
        String option_name = list.get(position).getTourOptionName();
        String tourTimeOptionId = String.valueOf(list.get(position).getTourTimeOptionId());
        String cityTourId =String.valueOf(list.get(position).getCityTourID());
        String txtopt="Option "+(position+1)+" - ";
        // The title reads Option n - followed by the name, numbering from 1; Html.fromHtml renders
        // any markup the name contains.
        holder.txtTourOptionName.setText(Html.fromHtml(txtopt+ option_name));


        // IsChangePolicy must parse as an integer when present; 0 hides the cancellation block and
        // any other value shows it with CancellationName. When it is null, a recycled row keeps
        // the block's previous visibility and text.
        if(list.get(position).getIsChangePolicy()!=null)
        {
            int isChangePol = Integer.parseInt(list.get(position).getIsChangePolicy());
            String cancellation_name = list.get(position).getCancellationName();
            holder.cancel_pls_id.setText(cancellation_name);
            if(isChangePol==0 && String.valueOf(isChangePol) != null)
            {
                holder.linear_cncl_id.setVisibility(View.GONE);
            }
            else
            {
                holder.linear_cncl_id.setVisibility(View.VISIBLE);
            }
        }

        allowtodaysbooking = "";

        // Sharing rates use only the first rate. The per-person price is selling price plus
        // service price, with commas stripped so text such as 1,250.50 parses as 1250.50. Totals
        // are per-person price times passenger count; Markup and currency conversion touch only
        // the displayed strings.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.SHAIRING && list.get(position).getSharingRate().size() > 0) {

            allowtodaysbooking = list.get(position).getSharingRate().get(0).getAllowTodaysBooking();

            double adultPrice = Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultSellingPrice().replace(",", ""))+Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultServicePrice().replace(",",""));

            Log.d("non_refundable_diloug","Adult Selling price:"+list.get(position).getSharingRate().get(0).getAdultSellingPrice());
            Log.d("non_refundable_diloug","Adult service price:"+list.get(position).getSharingRate().get(0).getAdultServicePrice());
            double childAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getChildSellingPrice().replace(",", ""))+Double.parseDouble(list.get(position).getSharingRate().get(0).getChildServicePrice().replace(",",""));

            Log.d("non_refundable_diloug","child amount"+childAmount);
            int noOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int noOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            // Rate lines show the per-person price after Markup and currency conversion, in the
            // form count x amount.
            holder.txtAdultRate.setText("" + noOfAdult + " x " + getCurrancyValue(Markup.getTotalMarkup(adultPrice)));

            holder.txtChildRate.setText("" + noOfChild + " x " + getCurrancyValue(Markup.getTotalMarkup(childAmount)));

            double totalAdultPrice = noOfAdult * adultPrice;
            double totalChildPrice = noOfChild * childAmount;
            double totalPriceWithouitDiscount = 0;
            boolean isDiscountPresent = false;
            // In a combo with a discount, both totals drop by the combo percentage: 10 percent off
            // an adult total of 500 leaves 450, with 500 shown struck through in grey and 450 in
            // red.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    double discountForAdultTotal = (totalAdultPrice * TourModel.getInstance().getCurrentComboDiscount()) / 100;
                    double discountForChildTotal = (totalChildPrice * TourModel.getInstance().getCurrentComboDiscount()) / 100;
                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The struck-through text must be set from the total before the next lines
                    // reduce it; reordering would show the discounted amount in both places.
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    totalPriceWithouitDiscount = totalAdultPrice + totalChildPrice;
                    totalAdultPrice = totalAdultPrice - discountForAdultTotal;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    totalChildPrice = totalChildPrice - discountForChildTotal;
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    if (noOfChild > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;
                } else {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                }
            } else {
                // Outside a combo, a rate counts as discounted if IsDiscount is 1 or either
                // discount amount is positive; the discount strings must parse as numbers. An
                // adult price of 120 with transfer and option discounts of 10 and 5 becomes 105,
                // so two adults show 240 struck and 210.
                if (list.get(position).getSharingRate().get(0).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) > 0 ||
                        (Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()) > 0)) {
                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    totalPriceWithouitDiscount = totalAdultPrice + totalChildPrice;
                    adultPrice = (adultPrice - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount())));
                    childAmount = (childAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferChildDiscount()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionChildDiscount())));

                    totalAdultPrice = noOfAdult * adultPrice;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    // The child struck text is set before totalChildPrice is recomputed from the
                    // reduced per-person amount.
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    totalChildPrice = noOfChild * childAmount;
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    if (noOfChild > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;
                } else {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));

                }
            }


            // totalPriceWithouitDiscount stays 0 when no discount applies, and the stored total is
            // the discounted one when one does.
            totalAmaount[position] = totalAdultPrice + totalChildPrice;
            Log.d("non_refundable_diloug","total amponut:"+Markup.getTotalMarkup(totalAmaount[position]));
            Log.d("non_refundable_diloug","option name:"+list.get(position).getTourOptionName());
            // Recording the first sharing rate as current is what the select listener later reads
            // for the transfer id.
            list.get(position).setCurrentSelectedRate(list.get(position).getSharingRate().get(0));
            list.get(position).setTotalAdultPrice(totalAdultPrice);
            list.get(position).setTotalChildPrice(totalChildPrice);
            list.get(position).setTotalPrice(totalAmaount[position]);
            list.get(position).setTotalPriceWithouitDiscount(totalPriceWithouitDiscount);
            list.get(position).setDiscountPresent(isDiscountPresent);

            // Rpoint must parse as a number. Points are that value times adults plus children,
            // infants excluded: 2.5 points with two adults and one child gives 7.5, shown as Earn
            // 8 R Points.
            Double rpoint_value = Double.parseDouble(list.get(position).getRpoint());
            if(rpoint_value!= 0.0)
            {
                Double no_of_adult =  Double.parseDouble(TourModel.getInstance().getNoOfAdult());
                Double no_of_child = Double.parseDouble(TourModel.getInstance().getNoOfChild()) ;
                Double Total_rpoints = Double.parseDouble(String.valueOf(rpoint_value)) *(no_of_adult+no_of_child);
                holder.ern_pts_id.setText("Earn "+ newFormat.format(Total_rpoints) +" R Points");
                holder.ern_pts_id.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.ern_pts_id.setVisibility(View.GONE);
            }

        }
        // Private transfers are priced per band of party size, each band's selling price covering
        // the whole group. AllowTodaysBooking is read from the first band, whichever band ends up
        // pricing the row.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.PRIVATE && list.get(position).getPrivateRate().size() > 0) {

            allowtodaysbooking = list.get(position).getPrivateRate().get(0).getAllowTodaysBooking();
            int noOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int noOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            // Infants are not counted in totalPax, so they affect neither band choice nor the
            // per-person split.
            int totalPax = noOfAdult + noOfChild;

            SetterRate setterRate = null;
            double amountAdultPerPaxWiseDiscount[];
            double amountChildPerPaxWiseDiscount[];
            double amountAdultPerPaxCurrect[];
            double amountChildPerPaxCurrect[];
            int maxPexToPaxValue = 0;
            // Bands are scanned in order. A ToPax of 0 is replaced by the band's TransferMinPax
            // and written back into the rate, the largest ToPax seen so far is tracked, and the
            // loop stops at the first band whose FromPax to ToPax range holds the whole party.
            for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {
                int toPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                int FromPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());
                if (toPax == 0) {
                    toPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getTransferMinPax());
                    list.get(position).getPrivateRate().get(i).setToPax("" + toPax);
                }

                // Because the loop stops at the first match, maxPexToPaxValue covers only the
                // bands scanned so far; a matched band has ToPax of at least totalPax, so the
                // split below then yields a single group.
                if (maxPexToPaxValue < Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax())) {
                    maxPexToPaxValue = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                }
                if (FromPax <= totalPax && toPax >= totalPax) {
                    setterRate = list.get(position).getPrivateRate().get(i);
                    break;
                }
            }
            double currectLength;
            // Number of groups: with bands 1-4 and 5-8 and a party of 10, nothing matches, the
            // largest ToPax is 8 and ceil(10/8) gives 2 groups. A party smaller than the largest
            // ToPax gets one group.
            if (totalPax >= maxPexToPaxValue) {
                currectLength = Math.ceil((double) totalPax / (double) maxPexToPaxValue);
            } else {
                currectLength = Math.ceil(1);
            }
            int correctArrayLength = (int) currectLength;
            amountAdultPerPaxWiseDiscount = new double[correctArrayLength];
            amountChildPerPaxWiseDiscount = new double[correctArrayLength];
            amountAdultPerPaxCurrect = new double[correctArrayLength];
            amountChildPerPaxCurrect = new double[correctArrayLength];
            // elementInPax holds each group's size, as a double for the divisions below.
            Double elementInPax[] = new Double[correctArrayLength];
            int currectTotalValues = totalPax;
            // Split the pax into groups no larger than the highest ToPax value
            for (int i = 0; i < correctArrayLength; i++) {
                // Full groups take maxPexToPaxValue each and the last takes the rest, so 10 splits
                // as 8 and 2, and 17 with a maximum of 8 splits as 8, 8 and 1.
                if (currectTotalValues >= maxPexToPaxValue) {

                    elementInPax[i] = (double) maxPexToPaxValue;

                    currectTotalValues = currectTotalValues - maxPexToPaxValue;
                } else {
                    elementInPax[i] = (double) currectTotalValues;
                }

            }
            // No single band covers the party, so each group is priced by its own band, and the
            // group totals are averaged per person after the loop.
            if (setterRate == null)
            {
                for (int i = 0; i < correctArrayLength; i++)
                {
                    int position1=0;
                    double amount=0;
                    // Finds the first band covering the group size; if none does, position1 stays
                    // 0 and the first band is used. In the example the group of 8 uses band 5-8
                    // and the group of 2 uses band 1-4.
                    for (int j = 0; j < list.get(position).getPrivateRate().size(); j++)
                    {
                        int toPax = Integer.parseInt(list.get(position).getPrivateRate().get(j).getToPax());
                        int FromPax = Integer.parseInt(list.get(position).getPrivateRate().get(j).getFromPax());
                        if(FromPax <= elementInPax[i] && toPax >= elementInPax[i])
                        {
                            position1=j;
                            break;
                        }
                    }

                    // The band price is spread over the group, raised to MinimumPrice per person
                    // if lower, and reduced by TransferDiscount spread over the group. The service
                    // price is then added per person and the result multiplied back to a group
                    // total. Band 5-8 at 400 for 8 people with service 5 gives 50, then 55 per
                    // person, 440 for the group.
                    amount = Double.parseDouble(list.get(position).getPrivateRate().get(position1).getAdultSellingPrice());
                    amountAdultPerPaxCurrect[i] = amount / (double) elementInPax[i];
                    amountChildPerPaxCurrect[i] = amount / (double) elementInPax[i];
                    if (amountAdultPerPaxCurrect[i] < Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPrice())) {
                        amountAdultPerPaxCurrect[i] = Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPrice());
                        amountChildPerPaxCurrect[i] = Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPrice());
                    }
                    amountAdultPerPaxCurrect[i] = ((amountAdultPerPaxCurrect[i] * elementInPax[i]) - Double.parseDouble(list.get(position).getPrivateRate().get(position1).getTransferDiscount())) / (double) elementInPax[i];
                    amountChildPerPaxCurrect[i] = ((amountAdultPerPaxCurrect[i] * elementInPax[i]) - Double.parseDouble(list.get(position).getPrivateRate().get(position1).getTransferDiscount())) / (double) elementInPax[i];

                    String adultServicePrice = list.get(position).getPrivateRate().get(position1).getAdultServicePrice();
                    adultServicePrice = adultServicePrice.replace(",", "");
                    String childServicePrice = list.get(position).getPrivateRate().get(position1).getChildServicePrice();
                    childServicePrice = childServicePrice.replace(",", "");
                    // From here the Currect arrays hold group totals, not per-person amounts; the
                    // sums below divide by totalPax to get back to one per-person figure.
                    amountAdultPerPaxCurrect[i] = (amountAdultPerPaxCurrect[i] + Double.parseDouble(adultServicePrice)) *  elementInPax[i];
                    amountChildPerPaxCurrect[i] =  (amountChildPerPaxCurrect[i] + Double.parseDouble(childServicePrice)) * elementInPax[i];

                    // The discounted arrays stay at Java's default of 0 in a combo without discount.
                    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
                    {

                        // Each group total is cut by the combo percentage, so 10 percent off a
                        // group total of 440 leaves 396.
                        if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                            amountAdultPerPaxWiseDiscount[i] = (amountAdultPerPaxCurrect[i]) - ((amountAdultPerPaxCurrect[i] * TourModel.getInstance().getCurrentComboDiscount()) / 100);
                            amountChildPerPaxWiseDiscount[i] = (amountChildPerPaxCurrect[i]) - ((amountChildPerPaxCurrect[i] * TourModel.getInstance().getCurrentComboDiscount()) / 100);

                        }
                    }
                    else
                    {
                        // Outside a combo, a band counts as discounted if IsDiscount is 1 or
                        // either discount amount is positive. The discounted group total repeats
                        // the spread, floor and transfer-discount steps, then adds the service
                        // price and subtracts OptionDiscount per person before multiplying by the
                        // group size.
                        if (list.get(position).getPrivateRate().get(position1).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getPrivateRate().get(position1).getTransferDiscount()) > 0 ||
                                (Double.parseDouble(list.get(position).getPrivateRate().get(position1).getOptionDiscount()) > 0)) {
                            SetterRate rate = list.get(position).getPrivateRate().get(position1);
                            amountAdultPerPaxWiseDiscount[i] = Double.parseDouble(rate.getAdultSellingPrice()) / (double) elementInPax[i];
                            amountChildPerPaxWiseDiscount[i] = Double.parseDouble(rate.getAdultSellingPrice()) / (double) elementInPax[i];
                            // A MinimumPriceDiscount of 0 is replaced with MinimumPrice on the
                            // shared rate object, so the change persists for later binds and for
                            // any other reader of that rate.
                            if (Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPriceDiscount()) == 0)
                            {
                                list.get(position).getPrivateRate().get(position1).setMinimumPriceDiscount(list.get(position).getPrivateRate().get(position1).getMinimumPrice());
                            }
                            boolean isMinimumPriceApplicable = false;

                            if (amountAdultPerPaxWiseDiscount[i] < Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPrice())) {
                                isMinimumPriceApplicable = true;
                                amountAdultPerPaxWiseDiscount[i] = Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPrice());
                                amountChildPerPaxWiseDiscount[i] = Double.parseDouble(list.get(position).getPrivateRate().get(position1).getMinimumPrice());
                            }

                            amountAdultPerPaxWiseDiscount[i] = ((amountAdultPerPaxWiseDiscount[i] * elementInPax[i]) - Double.parseDouble(list.get(position).getPrivateRate().get(position1).getTransferDiscount())) / (double) elementInPax[i];
                            amountChildPerPaxWiseDiscount[i] = ((amountChildPerPaxWiseDiscount[i] * elementInPax[i]) - Double.parseDouble(list.get(position).getPrivateRate().get(position1).getTransferDiscount())) / (double) elementInPax[i];

                            amountAdultPerPaxWiseDiscount[i] = ((amountAdultPerPaxWiseDiscount[i] + Double.parseDouble(rate.getAdultServicePrice())) - Double.parseDouble(rate.getOptionDiscount())) *  elementInPax[i];

                            // The child option discount depends on the band set: with exactly one
                            // band and the minimum price applied, OptionChildDiscount is
                            // subtracted; otherwise OptionDiscount is.
                            if (list.get(position).getPrivateRate().size() == 1 && isMinimumPriceApplicable) {
                                amountChildPerPaxWiseDiscount[i] = ((amountChildPerPaxWiseDiscount[i] + Double.parseDouble(rate.getChildServicePrice())) - Double.parseDouble(rate.getOptionChildDiscount())) *  elementInPax[i];
                            } else {
                                amountChildPerPaxWiseDiscount[i] = ((amountChildPerPaxWiseDiscount[i] + Double.parseDouble(rate.getChildServicePrice())) - Double.parseDouble(rate.getOptionDiscount())) *  elementInPax[i];
                            }

                        } else {
                            // A group whose band has no discount pays its full amount in the
                            // discounted total, which is shown when another group's band has one.
                            amountAdultPerPaxWiseDiscount[i] = amountAdultPerPaxCurrect[i];
                            amountChildPerPaxWiseDiscount[i] = amountChildPerPaxCurrect[i];
                        }
                    }
                    // Set for every group, so after the loop the current rate is the band of the
                    // last group; the discount test further down reads that band.
                    list.get(position).setCurrentSelectedRate(list.get(position).getPrivateRate().get(position1));
                }
            }
            else
            {
                // One band covers the whole party, so its selling price is divided by totalPax,
                // and slot 0 holds per-person amounts. A price of 300 for 3 people, a minimum of
                // 80 and service 10 gives 100, then 110 per adult.
                String adultElement= setterRate.getAdultSellingPrice().replace(",","");
                amountAdultPerPaxCurrect[0] = Double.parseDouble(adultElement) / (double) totalPax;
                amountChildPerPaxCurrect[0] = Double.parseDouble(adultElement) / (double) totalPax;
                if (amountAdultPerPaxCurrect[0] < Double.parseDouble(setterRate.getMinimumPrice()))
                {
                    amountAdultPerPaxCurrect[0] = Double.parseDouble(setterRate.getMinimumPrice());
                    amountChildPerPaxCurrect[0] = Double.parseDouble(setterRate.getMinimumPrice());
                }
                String adultServicePrice = setterRate.getAdultServicePrice().replace(",","");
                amountAdultPerPaxCurrect[0] =  amountAdultPerPaxCurrect[0] + Double.parseDouble(adultServicePrice);
                String childServicePrice = setterRate.getChildServicePrice().replace(",","");
                amountChildPerPaxCurrect[0] =  amountChildPerPaxCurrect[0] + Double.parseDouble(childServicePrice);

                Log.d("non_refundable_diloug","app adult service:"+setterRate.getAdultServicePrice());

                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {

                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        // The combo percentage is taken off the per-person amounts in slot 0 here,
                        // before they are multiplied by the counts below.
                        amountAdultPerPaxWiseDiscount[0] = (amountAdultPerPaxCurrect[0]) - ((amountAdultPerPaxCurrect[0] * TourModel.getInstance().getCurrentComboDiscount()) / 100);
                        amountChildPerPaxWiseDiscount[0] = (amountChildPerPaxCurrect[0]) - ((amountChildPerPaxCurrect[0] * TourModel.getInstance().getCurrentComboDiscount()) / 100);

                    }
                }
                else
                {
                    if (setterRate.getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(setterRate.getTransferDiscount()) > 0 ||
                            (Double.parseDouble(setterRate.getOptionDiscount()) > 0)) {
                        // The discounted adult amount takes TransferDiscount off the whole price
                        // before dividing, and the child amount takes TransferChildDiscount. With
                        // a transfer discount of 30 in the example, the adult gets (300 - 30) / 3
                        // = 90, above the minimum, then 90 plus service 10 minus OptionDiscount.
                        amountAdultPerPaxWiseDiscount[0] = (Double.parseDouble(adultElement) - Double.parseDouble(setterRate.getTransferDiscount())) / (double) totalPax;
                        amountChildPerPaxWiseDiscount[0] = (Double.parseDouble(adultElement) - Double.parseDouble(setterRate.getTransferChildDiscount())) / (double) totalPax;

                        // This default must run before the minimum-price check below, which
                        // reads MinimumPriceDiscount.
                        if (Double.parseDouble(setterRate.getMinimumPriceDiscount()) == 0)
                        {
                            setterRate.setMinimumPriceDiscount(setterRate.getMinimumPrice());
                        }

                        // The comparison is against MinimumPrice, and the replacement value is
                        // MinimumPriceDiscount, which is MinimumPrice when none is given.
                        if (amountAdultPerPaxWiseDiscount[0] < Double.parseDouble(setterRate.getMinimumPrice())) {
                            amountAdultPerPaxWiseDiscount[0] = Double.parseDouble(setterRate.getMinimumPriceDiscount());
                            amountChildPerPaxWiseDiscount[0] = Double.parseDouble(setterRate.getMinimumPriceDiscount());
                        }

                        amountAdultPerPaxWiseDiscount[0] = amountAdultPerPaxWiseDiscount[0] + Double.parseDouble(adultServicePrice) - Double.parseDouble(setterRate.getOptionDiscount());
                        amountChildPerPaxWiseDiscount[0] = amountChildPerPaxWiseDiscount[0] + Double.parseDouble(childServicePrice) - Double.parseDouble(setterRate.getOptionChildDiscount());
                    }

                }
                // The matched band becomes the current rate for the select listener and the
                // discount test below.
                list.get(position).setCurrentSelectedRate(setterRate);
            }

            double totalAdultPrice, totalChildPrice;
            double totalAdultPriceWithDiscount, totalChildPriceWithDiscount;


            // Grouped case: summing the group totals and dividing by totalPax gives one average
            // per-person price. In the example, a group of 2 on band 1-4 priced 200 comes to 210,
            // so 440 plus 210 over 10 people is 65 each, and three adults total 195. The
            // discounted sums are averaged the same way.
            if (setterRate == null) {
                double totalPriceOfAdultAmount = RaynaUtils.sum(amountAdultPerPaxCurrect);
                double adultFinalAmount = totalPriceOfAdultAmount / (double) totalPax;
                totalAdultPrice = adultFinalAmount * (double) noOfAdult;
                holder.txtAdultRate.setText("" + noOfAdult + " x " + getCurrancyValue(Markup.getTotalMarkup(adultFinalAmount)));
                double totalPriceOfAdultAmountWithDiscount = RaynaUtils.sum(amountAdultPerPaxWiseDiscount);
                double totalPriceOfChildAmount = RaynaUtils.sum(amountChildPerPaxCurrect);
                double childFinalAmount = totalPriceOfChildAmount / (double) totalPax;
                totalChildPrice = childFinalAmount * (double) noOfChild;
                holder.txtChildRate.setText("" + noOfChild + " x " + getCurrancyValue(Markup.getTotalMarkup(childFinalAmount)));
                double totalPriceOfChildAmountWithDiscount = RaynaUtils.sum(amountChildPerPaxWiseDiscount);
                totalAdultPriceWithDiscount = totalPriceOfAdultAmountWithDiscount / (double) totalPax * (double) noOfAdult;
                totalChildPriceWithDiscount = totalPriceOfChildAmountWithDiscount / (double) totalPax * (double) noOfChild;

            } else {
                // Single band: slot 0 already holds per-person amounts, so totals are those
                // amounts times the adult and child counts.
                holder.txtAdultRate.setText("" + noOfAdult + " x " + getCurrancyValue(Markup.getTotalMarkup(amountAdultPerPaxCurrect[0])));
                holder.txtChildRate.setText("" + noOfChild + " x " + getCurrancyValue(Markup.getTotalMarkup(amountChildPerPaxCurrect[0])));
                totalAdultPrice = amountAdultPerPaxCurrect[0] * (double) noOfAdult;
                totalChildPrice = amountChildPerPaxCurrect[0] * (double) noOfChild;

                totalAdultPriceWithDiscount = amountAdultPerPaxWiseDiscount[0] * (double) noOfAdult;
                totalChildPriceWithDiscount = amountChildPerPaxWiseDiscount[0] * (double) noOfChild;
            }


            double totalPriceWithouitDiscount = 0;
            boolean isDiscountPresent = false;
            // Any combo or rate discount was already worked into the discounted totals above, so
            // this block only chooses which of the precomputed totals to show and store.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {


                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));

                    // The grey struck text shows the plain total and the red text the discounted
                    // one.
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    totalPriceWithouitDiscount = totalAdultPrice + totalChildPrice;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPriceWithDiscount)));

                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));

                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPriceWithDiscount)));
                    totalAmaount[position] = totalAdultPriceWithDiscount + totalChildPriceWithDiscount;
                    if (noOfChild > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;
                } else {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    totalAmaount[position] = totalAdultPrice + totalChildPrice;

                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                }

            } else {

                // The test reads the current rate, which is the matched band or the last group's
                // band, so in the grouped case the display follows that one band.
                if (list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount()) > 0 ||
                        (Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount()) > 0)) {

                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));


                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    totalPriceWithouitDiscount = totalAdultPrice + totalChildPrice;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPriceWithDiscount)));
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPriceWithDiscount)));
                    totalAmaount[position] = totalAdultPriceWithDiscount + totalChildPriceWithDiscount;

                    if (noOfChild > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                    isDiscountPresent = true;
                } else {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    totalAmaount[position] = totalAdultPrice + totalChildPrice;

                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));

                }

            }
            Markup.getTotalMarkup(totalAmaount[position]);

            // This branch stores the plain adult and child totals on the option, while the overall
            // total holds the discounted sum when a discount applies.
            list.get(position).setTotalAdultPrice(totalAdultPrice);
            list.get(position).setTotalChildPrice(totalChildPrice);
            list.get(position).setTotalPrice(totalAmaount[position]);

            list.get(position).setTotalPriceWithouitDiscount(totalPriceWithouitDiscount);
            list.get(position).setDiscountPresent(isDiscountPresent);

            // Points follow the same rule as in the sharing branch: Rpoint times adults plus
            // children.
            Double rpoint_value = Double.parseDouble(list.get(position).getRpoint());
            if(rpoint_value!= 0.0)
            {
                Double no_of_adult =  Double.parseDouble(TourModel.getInstance().getNoOfAdult());
                Double no_of_child = Double.parseDouble(TourModel.getInstance().getNoOfChild()) ;
                Double Total_rpoints = Double.parseDouble(String.valueOf(rpoint_value)) *(no_of_adult+no_of_child);
                holder.ern_pts_id.setText("Earn "+ newFormat.format(Total_rpoints) +" R Points");
                holder.ern_pts_id.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.ern_pts_id.setVisibility(View.GONE);
            }
        }
        // No-transfer rates use only the first rate. The per-person price is the service price
        // alone, with commas stripped; the selling price does not enter the amount.
        if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.WITHOUTTRANSFER && list.get(position).getWithoutTransfer().size() > 0) {


            allowtodaysbooking = list.get(position).getWithoutTransfer().get(0).getAllowTodaysBooking();

            Log.d("non_refundable_diloug","position:"+position);
            Log.d("non_refundable_diloug","without transfer:"+list.get(position).getWithoutTransfer().size());

            list.get(position).setCurrentSelectedRate(list.get(position).getWithoutTransfer().get(0));
            if(list.get(position).getWithoutTransfer().get(0).getAdultServicePrice().contains(","))
            {
                Log.d("non_refundable_diloug","adult price contain ,");
                list.get(position).getWithoutTransfer().get(0).getAdultSellingPrice().replaceAll(",","");
            }
            double adultPrice = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getAdultServicePrice().replace(",",""));
            double childAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice().replace(",",""));
            int noOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int noOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            holder.txtAdultRate.setText("" + noOfAdult + " x " + getCurrancyValue(Markup.getTotalMarkup(adultPrice)));

            holder.txtChildRate.setText("" + noOfChild + " x " + getCurrancyValue(Markup.getTotalMarkup(childAmount)));

            double totalAdultPrice = noOfAdult * adultPrice;
            double totalChildPrice = noOfChild * childAmount;
            double totalPriceWithouitDiscount = 0;
            boolean isDiscountPresent = false;
            Log.d("non_refundable_diloug","total adult price in adapter:"+totalAdultPrice);
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO)
            {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0)
                {
                    double discountForAdultTotal = (totalAdultPrice * TourModel.getInstance().getCurrentComboDiscount()) / 100;
                    double discountForChildTotal = (totalChildPrice * TourModel.getInstance().getCurrentComboDiscount()) / 100;
                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    totalPriceWithouitDiscount = totalAdultPrice + totalChildPrice;
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    totalAdultPrice = totalAdultPrice - discountForAdultTotal;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    totalChildPrice = totalChildPrice - discountForChildTotal;
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    if (noOfChild > 0)
                    {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;
                } else {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                }
            }
            else
            {
                // Here a rate is discounted only when IsDiscount is 1 and OptionDiscount is
                // positive; TransferDiscount plays no part. Per-person amounts drop by
                // OptionDiscount and OptionChildDiscount, and the struck texts are set before the
                // totals are recomputed.
                if (list.get(position).getWithoutTransfer().get(0).getIsDiscount().equalsIgnoreCase("1") && Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()) > 0) {

                    holder.txtTourOptionChildWithoutDiscount.setPaintFlags(holder.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionChildWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.redbutton));

                    holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtTourOptionAdultWithoutDiscount.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));

                    totalPriceWithouitDiscount = totalAdultPrice + totalChildPrice;

                    Log.d("non_refundable_diloug","without transfer"+list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
                    adultPrice =  (adultPrice - (Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount())));
                    childAmount = (childAmount - (Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionChildDiscount())));
                    totalAdultPrice = noOfAdult * adultPrice;
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    totalChildPrice = noOfChild * childAmount;
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    if (noOfChild > 0) {
                        holder.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;
                } else {
                    holder.txtTourOptionAdultPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalAdultPrice)));
                    holder.txtTourOptionChildPrice.setText("" + getCurrancyValue(Markup.getTotalMarkup(totalChildPrice)));
                    holder.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    holder.txtTourOptionAdultPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                    holder.txtTourOptionChildPrice.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));

                }
            }

            // The stored total is after any discount, before Markup and currency conversion.
            totalAmaount[position] = totalAdultPrice + totalChildPrice;
            Markup.getTotalMarkup(totalAmaount[position]);
            list.get(position).setTotalAdultPrice(totalAdultPrice);
            list.get(position).setTotalChildPrice(totalChildPrice);
            list.get(position).setTotalPrice(totalAmaount[position]);
            list.get(position).setDiscountPresent(isDiscountPresent);
            list.get(position).setTotalPriceWithouitDiscount(totalPriceWithouitDiscount);

            Double rpoint_value = Double.parseDouble(list.get(position).getRpoint());
            // Points show only when the option has points and its OptionDiscount is 0, so a
            // discounted no-transfer option shows no points line.
            if(rpoint_value!= 0.0 && Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount()) == 0)
            {
                Double no_of_adult =  Double.parseDouble(TourModel.getInstance().getNoOfAdult());
                Double no_of_child = Double.parseDouble(TourModel.getInstance().getNoOfChild()) ;
                Double Total_rpoints = Double.parseDouble(String.valueOf(rpoint_value)) *(no_of_adult+no_of_child);
                holder.ern_pts_id.setText("Earn "+ newFormat.format(Total_rpoints) +" R Points");
                holder.ern_pts_id.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.ern_pts_id.setVisibility(View.GONE);
            }
        }

        // An option flagged 1 for today's booking is always available. Otherwise it is available
        // only if the current time in the tour's zone is before both the start time and the start
        // time minus CutOff hours: a start of 10:00:00 with a cut-off of 2 closes booking at
        // 08:00:00. If no branch above ran, the flag is empty and the time check applies.
        if(allowtodaysbooking.equalsIgnoreCase("1"))
        {
            list.get(position).setAvailable(true);
        }
        else
        {
            // The day part from getDateFormat ends in a space, so a StartTime written as HH:mm:ss
            // completes the formatter's pattern. A StartTime in another form fails to parse,
            // isBeforeStartTime returns false, and the option is marked unavailable.
            selectedDateTime = getDateFormat(selectedDate) + list.get(position).getStartTime();
            if (isBeforeStartTime(selectedDateTime)) {

                list.get(position).setAvailable(true);
                try {
                    Date parseDate = simpleDateFormat.parse(selectedDateTime);
                    // getCalendar returns the formatter's own calendar, so the hour arithmetic
                    // runs in whatever zone the formatter holds at this point.
                    Calendar calendar = simpleDateFormat.getCalendar();
                    calendar.setTime(parseDate);
                    // CutOff must parse as an integer, since a NumberFormatException is not caught
                    // here; a ParseException is caught and leaves the option marked available from
                    // the line above.
                    calendar.add(Calendar.HOUR, -Integer.parseInt(list.get(position).getCutOff()));
                    Log.d("non_refundable_diloug","booking time:"+calendar.getTime());
                    Log.d("non_refundable_diloug","booking time dubai:"+convertLocalTimeToDubai(simpleDateFormat.format(calendar.getTime())));
                    if (!isBeforeStartTime(convertLocalTimeToDubai(simpleDateFormat.format(calendar.getTime())))) {
                        list.get(position).setAvailable(false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                list.get(position).setAvailable(false);
            }
        }

        // The toast block is hidden on every bind.
        holder.itemToast.setVisibility(View.GONE);


        // Row values are copied into final locals so the anonymous listener can capture them for
        // this row.
        final String rowOptionName = option_name;
        final  String rowOptionPrefix = txtopt;
        final String rowTourTimeOptionId = tourTimeOptionId;
        final String rowCityTourId = cityTourId;
        // Tapping the detail area stores this row's label, time option id and tour id in
        // TourModel, then asks the activity to load cancellation details; the activity call is
        // skipped when the context is not an ActivityTourOptions.
        holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TourModel.getInstance().setOption_name_id(rowOptionPrefix+rowOptionName);
                TourModel.getInstance().setTourTimeOptionId(rowTourTimeOptionId);
                TourModel.getInstance().setCityTourId(rowCityTourId);
                if (context instanceof ActivityTourOptions) {
                    ((ActivityTourOptions) context).loadCancellation();
                }
            }
        });

        return v;
    }

    /**
     * Caches a row's child views so a recycled row skips the lookups; one holder lives in each row
     * view's tag.
     */
    private class HolderTourOption {
        public TextView txtTourOptionName;
        public TextView txtAdultRate;
        public TextView txtChildRate;

        public LinearLayout linLay_infant_price;
        public TextView txtInfantRate;

        public TextView txtTourOptionInfantPrice;
        public TextView txtTourOptionAdultPrice;
        public TextView txtDescription;

        public TextView ern_pts_id;

        public TextView lin_img;
        public TextView txtShowDetails;
        public RelativeLayout itemToast;
        public LinearLayout layoutDetail;

        public TextView txtSelectTourOptionChildRateLabel, txtSelectTourOptionInfntRateLabel;

        public TextView txtTourOptionAdultWithoutDiscount, txtTourOptionChildWithoutDiscount, txtTourOptionInfantWithoutDiscount;
        public TextView txtTourOptionChildPrice;
        public TextView txtAultLabel;
        public LinearLayout linaLinearLayout;
        public TextView txtStartTime;
        public ImageView img_info_icon;
        public LinearLayout linear_cncl_id;
        public TextView cancel_pls_id;

    }

    /**
     * Returns true only when the current moment, rendered in the tour's zone, is strictly earlier
     * than tourStartTime read with the same formatter; equal times count as not before. Both
     * strings must match the EEE dd MMM yyyy HH:mm:ss pattern, and a parse failure returns false.
     */
    private boolean isBeforeStartTime(String tourStartTime) {
        String currentTime = convertLocalTimeToDubai(simpleDateFormat.format(Calendar.getInstance().getTime()));
        Log.d("non_refundable_diloug","currentTime: " + currentTime);
        Log.d("non_refundable_diloug","tourStartTime: " + tourStartTime);
        try {
            Date currentTimeDate = simpleDateFormat.parse(currentTime);
            Date tourStartTimeDate = simpleDateFormat.parse(tourStartTime);
            Long currentTimeMilli = currentTimeDate.getTime();
            Long tourStartMilli = tourStartTimeDate.getTime();
            if (currentTimeMilli.compareTo(tourStartMilli) < 0)
                return true;
            else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses timeFormat in the formatter's current zone, then switches the shared formatter to GMT
     * plus the tour offset and formats the same instant there, giving that instant's wall-clock
     * time in the tour's zone. The zone change persists, so from the second call on parsing
     * already uses the tour's zone and the text comes back unchanged.
     */
    private String convertLocalTimeToDubai(String timeFormat) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(timeFormat);
            TimeZone tz  = TimeZone.getTimeZone("GMT" + timeZone);
            simpleDateFormat.setTimeZone(tz);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("non_refundable_diloug","current time zone of dubai----"+simpleDateFormat.format(date).toString());

        return simpleDateFormat.format(date).toString();
    }

    /**
     * Converts an amount to the display currency: any currency other than AED is divided by
     * currentCurrencyExchangeValue, so 100 at an exchange value of 4 becomes 25. The result is
     * rounded to two places, half-even, with US symbols and no grouping, so Double.parseDouble can
     * read it back; because a double is returned, 25.00 displays as 25.0.
     */
    private double getCurrancyValue(double rate) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
            rate = rate / RaynaCurrencyManager.currentCurrencyExchangeValue;

        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        System.out.print(decimalFormat.format(rate));
        return Double.parseDouble(decimalFormat.format(rate));
    }

    /**
     * Formats only the day part of the travel date in the tour's zone, with a trailing space so a
     * start time can be appended. A new formatter per call leaves the shared formatter's zone
     * untouched.
     */
    private String getDateFormat(Date selectedDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMM yyyy ");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
        return simpleDateFormat.format(selectedDate);
    }
}
