/*
 * Prices tour rate options and shows them as list rows, for the transfer type held in
 * HolidayTourModule: 1 for a shared rate, 2 for private rate bands sized by group, 3 for no
 * transfer. getView fills each row from list1, and SetAllData works out prices from list.
 * SetAllData writes the amounts into the row's holder views and stores each option's totals in
 * totalAmaount and on the TourRateOption itself. Shown amounts pass through Markup.getTotalMarkup
 * and getCurrancyValue, while stored totals stay as raw base-currency figures. Every row's click
 * listener shares lastShowingView, so opening one description panel hides the previous one, and
 * then the hosting ActivityTourOptions is asked to remeasure the list.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.model.HolidayTourModule;
import com.alderio.android.holiday.model.ModelTemp;
import com.alderio.android.holiday.model.XmlHotelOptionDetail;
import com.alderio.android.markup.Markup;
import com.alderio.android.tourmodule.ActivityTourOptions;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterRate;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourRateOption;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Two lists drive this adapter: list1 sets the row count and the text that getView shows, and list
 * holds the options that SetAllData prices. Both are read by the same position, as is the
 * totalAmaount array.
 */
public class HolidayAdapterTourOptions extends BaseAdapter {

    /**
     * The host screen. updateUI and proceedToSelect cast it to ActivityTourOptions, so any other
     * Context type throws ClassCastException when they run.
     */
    private Context context;
    /**
     * Options that SetAllData prices and then changes. Each entry gets its current rate, its
     * totals and a discount flag, and private rate bands can have their upper pax bound rewritten.
     */
    private List<TourRateOption> list;
    private Tour tour;
    private SimpleDateFormat simpleDateFormat;
    /**
     * One slot per option position, holding a total in base currency without markup. It holds the
     * discounted sum when a discount view was chosen, and the plain sum otherwise. Slots stay null
     * until their option is priced.
     */
    private Double[] totalAmaount;
    List<XmlHotelOptionDetail> optionDetailList;
    /**
     * The description panel opened most recently in any row. It is a field, not held per row, so
     * any row's click can hide the panel another row opened.
     */
    private RelativeLayout lastShowingView = null;
    /**
     * Rows that getView shows. Its size is the adapter's count.
     */
    private ArrayList<ModelTemp> list1;

    /**
     * The position whose description panel was opened last. It is -1 until the first opening and
     * is not cleared when that panel is hidden again.
     */
    int lstPossition = -1;

    /**
     * Keeps references to both caller lists, not copies, so changes the caller makes later appear
     * on the next bind. The totals array is sized from list.
     */
    public HolidayAdapterTourOptions(Context context, List<TourRateOption> list, ArrayList<ModelTemp> list1) {
        this.context = context;
        this.list = list;
        this.list1 = list1;
        // One total slot per option of list, filled by position as each option is priced.
        totalAmaount = new Double[list.size()];
    }

    @Override
    public int getCount() {
        return list1.size();
    }


    /**
     * Returns the array itself, so a caller that keeps it sees totals written by later pricing
     * passes.
     */
    public Double[] getAmountForTour() {
        return totalAmaount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one row using the view-holder pattern. A view is inflated and its children looked up
     * only when there is no view to recycle; otherwise the holder comes back from the view's tag.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        HolderTourOption holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.item_select_tour_option, null);
            holder = new HolderTourOption();
            holder.txtAultLabel = (TextView) view.findViewById(R.id.txtAdultLabel);
            holder.txtTourOptionName = (TextView) view.findViewById(R.id.txtTourOptionName);
            holder.txtAdultRate = (TextView) view.findViewById(R.id.txtAdultRate);
            holder.txtChildRate = (TextView) view.findViewById(R.id.txtChildRate);
            holder.txtTourOptionChildPrice = (TextView) view.findViewById(R.id.txtTourOptionChildPrice);
            holder.txtTourOptionAdultPrice = (TextView) view.findViewById(R.id.txtTourOptionAdultPrice);
            holder.layoutDetail = (LinearLayout) view.findViewById(R.id.linlayRight);
            holder.itemToast = (RelativeLayout) view.findViewById(R.id.itemToast);
            holder.txtDescription = (TextView) view.findViewById(R.id.text);
            holder.txtSelectTourOptionChildRateLabel = (TextView) view.findViewById(R.id.txtSelectTourOptionChildRateLabel);
            holder.txtTourOptionAdultWithoutDiscount = (TextView) view.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            holder.txtTourOptionChildWithoutDiscount = (TextView) view.findViewById(R.id.txtTourOptionChildWithoutDiscount);
            holder.linaLinearLayout = (LinearLayout) view.findViewById(R.id.linLaySelectTime);
            holder.txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);

            // Storing the holder as the tag lets recycled views skip the findViewById lookups on
            // later binds.
            view.setTag(holder);
        } else {
            holder = (HolderTourOption) view.getTag();
        }

        // A recycled view keeps its earlier paint flags. OR-ing the underline flag in changes
        // nothing if it is already set, so repeating it on every bind is harmless.
        holder.txtStartTime.setPaintFlags(holder.txtStartTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The time row is hidden on every bind because a recycled view may carry any earlier
        // visibility.
        holder.linaLinearLayout.setVisibility(View.GONE);

        // Fonts are applied again on each bind, so both recycled and new views end up styled the
        // same way.
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtAdultRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtChildRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionAdultWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtSelectTourOptionChildRateLabel, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionChildWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionAdultPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtDescription, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holder.txtTourOptionChildPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtSelectTourOptionChildRateLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holder.txtAultLabel, Fonts.ASAP_MEDIUM);

        if (Integer.parseInt("0") > 0) {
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

        String str="Option " + (position + 1) + " - " + "Burj Khalifa 124th Floor Tickets (Non-Prime Hours)";

        holder.txtTourOptionName.setText(Html.fromHtml(str));
        holder.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        // Gray 12sp text with a strike-through marks a price before discount, the same style
        // SetAllData uses in its discount branches.
        holder.txtTourOptionAdultWithoutDiscount.setPaintFlags(holder.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        holder.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The row's ModelTemp price fills the struck-through slot. Its default price shows as a
        // one-unit rate on the adult rate line just below.
        holder.txtTourOptionAdultWithoutDiscount.setText(list1.get(position).getPrice());

        holder.txtAdultRate.setText("1" + " x " + list1.get(position).getDefaultprice());
        holder.txtTourOptionAdultPrice.setText("390");

        return view;
    }

    /**
     * Prices the option at position for the current transfer type. Type 1 uses the first sharing
     * rate, type 2 picks private bands by pax, and type 3 uses the first without-transfer rate. A
     * type whose rate list is empty leaves the row's texts and stored totals untouched. Rate
     * fields are numeric strings, so a blank or non-numeric one makes parseDouble throw
     * NumberFormatException. Each path first sets the rate lines, then picks the combo, discount
     * or plain display, and last stores the totals.
     */
    private void SetAllData(final HolderTourOption holderTourOption, final int position) {

        String str = list.get(position).getTourOptionName();

        // Option numbers are 1-based, so position 0 reads as Option 1.
        String str1="Option " + (position + 1) + " - " + str;



        // The name goes through Html.fromHtml, so any markup in it is rendered rather than shown
        // as raw tags.
        holderTourOption.txtTourOptionName.setText(Html.fromHtml(str1));


        // Shared transfer. The per-person price is the first sharing rate's selling price plus its
        // service price, and the adult and child counts come from TourModel.
        if (HolidayTourModule.getInstance().getCurrentSelectedTransferType() == 1 && list.get(position).getSharingRate().size() > 0) {
            Log.d("non_refundable_diloug", "Adult Selling price:" + list.get(position).getSharingRate().get(0).getAdultSellingPrice());
            Log.d("non_refundable_diloug", "Adult service price:" + list.get(position).getSharingRate().get(0).getAdultServicePrice());

            // For example, a selling price of 140 and a service price of 10 give an adultAmount of
            // 150 per adult before markup.
            double adultAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getAdultServicePrice());
            double childAmount = Double.parseDouble(list.get(position).getSharingRate().get(0).getChildSellingPrice()) + Double.parseDouble(list.get(position).getSharingRate().get(0).getChildServicePrice());
            Log.d("non_refundable_diloug", "child amount" + childAmount);
            int adult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int child = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            // The rate line shows the per-person amount after markup and currency conversion. The
            // totals below keep working on the raw adultAmount and childAmount.
            double totalAdultAmount = Markup.getTotalMarkup(adultAmount);

            holderTourOption.txtAdultRate.setText(adult + " x " + getCurrancyValue(totalAdultAmount));

            double totalChildAmount = Markup.getTotalMarkup(childAmount);
            holderTourOption.txtChildRate.setText(child + " x " + getCurrancyValue(totalChildAmount));

            // These are the totals before discount, in base currency and without markup. For
            // example, 2 adults at 150 give 300, and 0 children give 0.
            double totalAdultPrice = adult * adultAmount;
            double tatalChildPrice = child * childAmount;
            double totalPrice = 0;
            double totalPriceWithouitDiscount = 0;
            boolean discountPresent = false;
            // In a combo whose current combo has a positive discount, getCurrentComboDiscount is
            // taken as a percentage off both totals. For example, 10 on an adult total of 300
            // removes 30, so 270 shows next to a struck 300.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    double totalAdultDiscount = (TourModel.getInstance().getCurrentComboDiscount() * totalAdultPrice / 100);
                    double totalChildDiscount = (TourModel.getInstance().getCurrentComboDiscount() * tatalChildPrice / 100);
                    // Discount view: the original amounts show struck through in small gray text,
                    // and the payable amounts show in red.
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");

                    // The pre-discount sum is saved before the totals are reduced just below.
                    // Outside the discount branches it stays 0.
                    totalPriceWithouitDiscount = totalAdultPrice + tatalChildPrice;

                    // The struck adult text was set from the full total first. Only after that is
                    // the total reduced, so the two texts show different values.
                    totalAdultPrice = totalAdultPrice - totalAdultDiscount;
                    totalAdultAmount = Markup.getTotalMarkup(totalAdultPrice);
                    holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdultAmount) + "");

                    totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");
                    // The child total is reduced only after its struck text has been set from the
                    // full amount, for the same reason as the adult total.
                    tatalChildPrice = tatalChildPrice - totalChildDiscount;

                    totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                    holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");


                    // The struck child figure appears only when children are booked. The struck
                    // adult figure always appears in the discount view.
                    if (child > 0) {
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    discountPresent = true;
                } else {
                    // A combo without discount shows plain gray totals with no struck figures, and
                    // the totals stay undiscounted.
                    double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                    holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                    totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                    holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                }
            } else if(list.get(position).getSharingRate().get(0).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount())>0 || Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount())>0){
                // Reached for non-combo tours when the first sharing rate is flagged "1" or has a
                // positive transfer or option discount. Either condition alone is enough to choose
                // this view.
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");

                totalPriceWithouitDiscount = totalAdultPrice + tatalChildPrice;
                // Both discounts come off each person's price before the count is applied. For
                // example, 150 minus a transfer discount of 10 and an option discount of 5 gives a
                // net of 135, so 2 adults pay 270 against a struck 300.
                double netAdultPrice = adultAmount - (Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferDiscount())+Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionDiscount()));
                double netChildPrice = childAmount -(Double.parseDouble(list.get(position).getSharingRate().get(0).getTransferChildDiscount())+Double.parseDouble(list.get(position).getSharingRate().get(0).getOptionChildDiscount()));

                // The full child total is kept here because the next two lines overwrite
                // tatalChildPrice with the net figure, and the struck child text still needs the
                // full one.
                double childPriceWithoutDiscount = tatalChildPrice;
                totalAdultPrice = adult * netAdultPrice;
                tatalChildPrice = child *  netChildPrice;

                ///Amount with discount
                totalAdultAmount = Markup.getTotalMarkup(totalAdultPrice);
                holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdultAmount) + "");
                totalAdult = Markup.getTotalMarkup(childPriceWithoutDiscount);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");
                totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                if (child > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                discountPresent = true;


            } else {
                // No discount applies: plain gray prices, struck texts hidden, and
                // totalPriceWithouitDiscount left at 0.
                double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }

            // The stored total holds whatever the chosen branch left in the two totals. For
            // example, in the discount branch 270 for adults and 0 for children gives 270.
            totalPrice = totalAdultPrice + tatalChildPrice;
            totalAmaount[position] = totalPrice;
            Log.d("non_refundable_diloug", "total amponut:" + Markup.getTotalMarkup(totalAmaount[position]));
            Log.d("non_refundable_diloug", "option name:" + list.get(position).getTourOptionName());
            // Records the sharing rate these totals were computed from, next to the totals set
            // below.
            list.get(position).setCurrentSelectedRate(list.get(position).getSharingRate().get(0));

            list.get(position).setTotalAdultPrice(totalAdultPrice);
            list.get(position).setTotalChildPrice(tatalChildPrice);
            list.get(position).setTotalPrice(totalPrice);
            list.get(position).setTotalPriceWithouitDiscount(totalPriceWithouitDiscount);
            // The flag is true only when one of the two discount views was shown.
            list.get(position).setDiscountPresent(discountPresent);

        }
        // Private transfer. Pax counts come from PackagePref here, not from TourModel. totalPax is
        // a double, so the divisions below keep their fractions.
        if (HolidayTourModule.getInstance().getCurrentSelectedTransferType() == 2 && list.get(position).getPrivateRate().size() > 0) {
            int adultCount = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            int childCount = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
            double totalPax = adultCount + childCount;

            // The largest upper pax bound among the bands scanned so far. When no band fits the
            // whole party, every band has been scanned, and this value becomes the size of a full
            // group.
            int grandTotalMaxPax = 0;
            boolean setterRateFound = false;
            SetterRate setterRateTemp = null;

            // The first band whose range from fromPax to toPax holds totalPax wins and ends the
            // scan. For example, with bands 1-4 and 5-8 and 6 pax, the second band is chosen.
            for (int i = 0; i < list.get(position).getPrivateRate().size(); i++) {
                int maxPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                int minPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getFromPax());
                // An upper bound of 0 is replaced by the transfer's minimum pax and written back
                // to the rate. The change therefore lasts on the option for the group search below
                // and for later binds.
                if (maxPax == 0) {
                    maxPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getTransferMinPax());
                    list.get(position).getPrivateRate().get(i).setToPax(maxPax + "");
                }
                if (grandTotalMaxPax < Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax())) {
                    grandTotalMaxPax = Integer.parseInt(list.get(position).getPrivateRate().get(i).getToPax());
                }
                // minPax is compared as read. maxPax is the possibly replaced upper bound.
                if (minPax <= totalPax && maxPax >= totalPax) {
                    setterRateFound = true;
                    setterRateTemp = list.get(position).getPrivateRate().get(i);
                    break;
                }
            }

            // Sets how many groups the party splits into, rounding up. For example, 10 pax with a
            // largest bound of 4 gives ceil(2.5) = 3 groups. When a band matched, its bound is at
            // least totalPax, so this comes out as 1.
            int numGap1 = 1;
            if (totalPax >= grandTotalMaxPax) {
                numGap1 = (int) Math.ceil(totalPax / grandTotalMaxPax);
            } else {
                numGap1 = (int) Math.ceil(1);
            }
            double[] adultAmount = new double[numGap1];
            double[] childAmount = new double[numGap1];
            double[] adultAmountDisc = new double[numGap1];
            double[] childAmountDisc = new double[numGap1];


            Double[] totalGroup = new Double[numGap1];
            // Fills full groups of grandTotalMaxPax and puts the remainder in the last one. For
            // example, 10 pax with a bound of 4 splits into 4, 4 and 2.
            int rem = (int) totalPax;
            for (int i = 0; i < numGap1; i++) {
                if (rem >= grandTotalMaxPax) {
                    totalGroup[i] = (double) grandTotalMaxPax;
                    rem = rem - grandTotalMaxPax;
                } else {
                    totalGroup[i] = (double) rem;

                }
            }
            // No band fits the whole party, so each group is priced on its own band. The amount
            // arrays then hold whole-group totals, not per-person amounts.
            if (!setterRateFound) {
                for (int j = 0; j < numGap1; j++) {
                    int k = 0;
                    // Leaves k at the first band whose range holds this group's size. If no band
                    // fits, the loop runs off the end.
                    for (k = 0; k < list.get(position).getPrivateRate().size(); k++) {
                        int maxPax = Integer.parseInt(list.get(position).getPrivateRate().get(k).getToPax());
                        int minPax = Integer.parseInt(list.get(position).getPrivateRate().get(k).getFromPax());

                        if (minPax <= totalGroup[j] && maxPax >= totalGroup[j]) {
                            break;
                        }
                    }
                    // no rate band fits this group, so fall back to the first rate
                    if (k >= list.get(position).getPrivateRate().size()) {
                        k = 0;
                    }
                    // Each group's band price is shared out per person, then checked against the
                    // minimum. For example, a selling price of 600 for a group of 4 gives 150
                    // each, which stays put when the minimum is 120.
                    adultAmount[j] = Double.parseDouble(list.get(position).getPrivateRate().get(k).getAdultSellingPrice());
                    adultAmount[j] = adultAmount[j] / totalGroup[j];
                    childAmount[j] = Double.parseDouble(list.get(position).getPrivateRate().get(k).getAdultSellingPrice());
                    childAmount[j] = childAmount[j] / totalGroup[j];
                    if (adultAmount[j] < Double.parseDouble(list.get(position).getPrivateRate().get(k).getMinimumPrice())) {
                        adultAmount[j] = Double.parseDouble(list.get(position).getPrivateRate().get(k).getMinimumPrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(k).getMinimumPriceDiscount());
                        childAmount[j] = Double.parseDouble(list.get(position).getPrivateRate().get(k).getMinimumPrice()) - Double.parseDouble(list.get(position).getPrivateRate().get(k).getMinimumPriceDiscount());
                    }
                    // The service price is added per person, then multiplied back into a group
                    // total. For example, 150 plus 10 is 160, times 4 gives 640.
                    adultAmount[j] = adultAmount[j] + Double.parseDouble(list.get(position).getPrivateRate().get(k).getAdultServicePrice());
                    adultAmount[j] = adultAmount[j] * totalGroup[j];

                    childAmount[j] = childAmount[j] + Double.parseDouble(list.get(position).getPrivateRate().get(k).getChildServicePrice());
                    childAmount[j] = childAmount[j] * totalGroup[j];

                    // Combo discount, applied as a percentage of each group's total.
                    if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                        if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                            adultAmountDisc[j] = adultAmount[j] - ((TourModel.getInstance().getCurrentComboDiscount() * adultAmount[j]) / 100);
                            childAmountDisc[j] = childAmount[j] - ((TourModel.getInstance().getCurrentComboDiscount() * childAmount[j]) / 100);
                        }
                    } else if(list.get(position).getPrivateRate().get(k).getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getPrivateRate().get(k).getTransferDiscount())>0 || Double.parseDouble(list.get(position).getPrivateRate().get(k).getOptionDiscount())>0) {
                        // The band is flagged "1" or carries a positive transfer or option
                        // discount, so a separate discounted group total is built.
                        SetterRate setterRate = list.get(position).getPrivateRate().get(k);

                        // The transfer discount comes off the band price before it is split per
                        // person. For example, (600 - 40) / 4 gives 140 each.
                        adultAmountDisc[j] = Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferDiscount());

                        adultAmountDisc[j] = adultAmountDisc[j] / totalGroup[j];
                        childAmountDisc[j] = Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferChildDiscount());
                        childAmountDisc[j] = childAmountDisc[j] / totalGroup[j];

                        // A zero minimum price discount stands for the minimum price here. The rate
                        // keeps its own value, so the minimum check in the non-discount path reads
                        // it unchanged on the next bind.
                        String minimumPriceDiscount = list.get(position).getPrivateRate().get(k).getMinimumPriceDiscount();
                        if(Double.parseDouble(minimumPriceDiscount)==0){
                            minimumPriceDiscount = list.get(position).getPrivateRate().get(k).getMinimumPrice();
                        }

                        // The discounted per-person share is not allowed to fall below the floor
                        // chosen just above. The child share is raised to the same floor.
                        if (adultAmountDisc[j] < Double.parseDouble(minimumPriceDiscount)) {
                            adultAmountDisc[j] = Double.parseDouble(minimumPriceDiscount);
                            childAmountDisc[j] = Double.parseDouble(minimumPriceDiscount);
                        }
                        // The service price is added and the option discount taken off per person,
                        // then the result is multiplied back into a group total. For example, (140
                        // + 10 - 5) × 4 gives 580.
                        adultAmountDisc[j] = adultAmountDisc[j] + Double.parseDouble(setterRate.getAdultServicePrice()) - Double.parseDouble(setterRate.getOptionDiscount());
                        adultAmountDisc[j] = adultAmountDisc[j] * totalGroup[j];
                        childAmountDisc[j] = childAmountDisc[j] + Double.parseDouble(setterRate.getChildServicePrice()) - Double.parseDouble(setterRate.getOptionChildDiscount());
                        childAmountDisc[j] = childAmountDisc[j] * totalGroup[j];
                    } else {
                        // A group whose band has no discount pays its full amount in the
                        // discounted total, which is shown when another group's band has one.
                        adultAmountDisc[j] = adultAmount[j];
                        childAmountDisc[j] = childAmount[j];
                    }
                    // Stores the band that priced this group as the current rate. The discount
                    // check that decides the display further down reads this stored rate.
                    list.get(position).setCurrentSelectedRate(list.get(position).getPrivateRate().get(k));
                }
            } else {
                // A single band fits the whole party. The amounts here stay per person and are not
                // multiplied back by totalPax, unlike the group path, and the totals further down
                // read each layout differently.
                SetterRate setterRate = setterRateTemp;
                // For example, a band price of 900 for 6 pax gives 150 per person. Adding a
                // service price of 10 below gives 160.
                adultAmount[0] = Double.parseDouble(setterRate.getAdultSellingPrice());
                adultAmount[0] = adultAmount[0] / totalPax;

                childAmount[0] = Double.parseDouble(setterRate.getAdultSellingPrice());
                childAmount[0] = childAmount[0] / totalPax;

                // When the per-person share is below the band minimum, it becomes the minimum
                // minus the minimum price discount. For example, a minimum of 120 and a discount
                // of 20 give 100.
                if (adultAmount[0] < Double.parseDouble(setterRate.getMinimumPrice())) {
                    adultAmount[0] = Double.parseDouble(setterRate.getMinimumPrice()) - Double.parseDouble(setterRate.getMinimumPriceDiscount());
                    childAmount[0] = Double.parseDouble(setterRate.getMinimumPrice()) - Double.parseDouble(setterRate.getMinimumPriceDiscount());
                }
                adultAmount[0] = adultAmount[0] + Double.parseDouble(setterRate.getAdultServicePrice());
                childAmount[0] = childAmount[0] + Double.parseDouble(setterRate.getChildServicePrice());
                Log.d("non_refundable_diloug", "app adult service:" + setterRate.getAdultServicePrice());
                // Combo discount, taken as a percentage of each per-person amount.
                if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                    if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                        adultAmountDisc[0] = adultAmount[0] - ((TourModel.getInstance().getCurrentComboDiscount() * adultAmount[0]) / 100);
                        childAmountDisc[0] = childAmount[0] - ((TourModel.getInstance().getCurrentComboDiscount() * childAmount[0]) / 100);
                    }
                } else if(setterRate.getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(setterRate.getTransferDiscount())>0 || Double.parseDouble(setterRate.getOptionDiscount())>0) {
                    // The discount here also starts from the band price minus the transfer
                    // discount, split across every traveller in the party.
                    adultAmountDisc[0] = Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferDiscount());
                    adultAmountDisc[0] = adultAmountDisc[0] / totalPax;
                    childAmountDisc[0] = Double.parseDouble(setterRate.getAdultSellingPrice()) - Double.parseDouble(setterRate.getTransferChildDiscount());
                    childAmountDisc[0] = childAmountDisc[0] / totalPax;

                    // As in the group path, a zero minimum price discount stands for the minimum
                    // price, without being written to the rate.
                    String minimumPriceDiscount = setterRate.getMinimumPriceDiscount();
                    if(Double.parseDouble(minimumPriceDiscount)==0){
                        minimumPriceDiscount = setterRate.getMinimumPrice();
                    }

                    if (adultAmountDisc[0] < Double.parseDouble(minimumPriceDiscount)) {
                        adultAmountDisc[0] = Double.parseDouble(minimumPriceDiscount);
                        childAmountDisc[0] = Double.parseDouble(minimumPriceDiscount);
                    }
                    adultAmountDisc[0] = adultAmountDisc[0] + Double.parseDouble(setterRate.getAdultServicePrice()) - Double.parseDouble(setterRate.getOptionDiscount());
                    childAmountDisc[0] = childAmountDisc[0] + Double.parseDouble(setterRate.getChildServicePrice()) - Double.parseDouble(setterRate.getOptionChildDiscount());
                }
                // Records the band that fit the whole party. The display choice below reads this
                // rate.
                list.get(position).setCurrentSelectedRate(setterRateTemp);
            }

            double totalAdultAmount = 0.0;
            double totalChildAmount = 0.0;

            double amountPysible = 0;
            double totalAmount = 0;
            double amountPysibleWithoutDiscount = 0;


            // setterRateTemp is null only when the group path ran, so the arrays hold one
            // whole-group total per group.
            if (setterRateTemp == null) {
                //>>>>>>>>>>>>Calculate Adult Amount
                totalAdultAmount = RaynaUtils.sum(adultAmount);
                totalAdultAmount = totalAdultAmount / totalPax;
                double perAdultAmount = Markup.getTotalMarkup(totalAdultAmount);
                // The adult total without discount, in base currency and without markup.
                amountPysibleWithoutDiscount = adultCount * totalAdultAmount;

                // adultAmountDisc stays zero in a combo without discount. This sum is read only by
                // the display branches that show a discount.
                amountPysible = RaynaUtils.sum(adultAmountDisc);
                amountPysible = amountPysible / totalPax;
                amountPysible = amountPysible * adultCount;
                holderTourOption.txtAdultRate.setText(adultCount + " x " + getCurrancyValue(perAdultAmount));


                //>>>>>>>>>>>>Calculate Child Amount
                totalChildAmount = RaynaUtils.sum(childAmount);
                totalChildAmount = totalChildAmount / totalPax;
                double perChildAmount = Markup.getTotalMarkup(totalChildAmount);
                totalChildAmount = totalChildAmount * childCount;

                double crntChildAmount = RaynaUtils.sum(childAmountDisc);
                crntChildAmount = crntChildAmount / totalPax;
                crntChildAmount = crntChildAmount * childCount;
                // In this path totalAmount holds the discounted child total, and the display
                // branches below read it as such.
                totalAmount = crntChildAmount;

                holderTourOption.txtChildRate.setText(childCount + " x " + getCurrancyValue(perChildAmount));

            } else {
                //>>>>>>>>>>>>Calculate Adult Amount
                amountPysibleWithoutDiscount = Markup.getTotalMarkup(adultAmount[0]);
                holderTourOption.txtAdultRate.setText(adultCount + " x " + getCurrancyValue(amountPysibleWithoutDiscount));


                totalChildAmount = Markup.getTotalMarkup(childAmount[0]);
                holderTourOption.txtChildRate.setText(childCount + " x " + getCurrancyValue(totalChildAmount));


                // The per-person amounts are multiplied by the counts. For example, 160 each for 4
                // adults gives 640.
                amountPysibleWithoutDiscount = adultAmount[0] * adultCount;
                amountPysible = adultAmountDisc[0] * adultCount;
                totalChildAmount = childAmount[0] * childCount;
                totalAmount = childAmountDisc[0] * childCount;
            }
            double totalPriceWithouitDiscount = 0;
            boolean discountPresent = false;
            // Picks the display in the same order as the shared path: the combo discount first,
            // then the current rate's own discount, then plain prices.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    double totalAdultWith = Markup.getTotalMarkup(amountPysibleWithoutDiscount);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(totalAdultWith) + "");
                    totalPriceWithouitDiscount = amountPysibleWithoutDiscount + totalChildAmount;

                    totalAdultWith = Markup.getTotalMarkup(amountPysible);
                    holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdultWith) + "");
                    totalAdultWith = Markup.getTotalMarkup(totalChildAmount);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(totalAdultWith) + "");
                    totalAdultWith = Markup.getTotalMarkup(totalAmount);
                    holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdultWith) + "");
                    // The payable total stored here is the discounted adult total plus the
                    // discounted child total.
                    totalAmaount[position] = amountPysible + totalAmount;

                    if (childCount > 0) {
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    discountPresent = true;
                } else {
                    // A combo without discount stores and shows the undiscounted totals, with no
                    // struck figures.
                    double totalAdult = Markup.getTotalMarkup(amountPysibleWithoutDiscount);
                    holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                    totalAdult = Markup.getTotalMarkup(totalChildAmount);
                    holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    // With no discount, the payable total is the plain adult and child sum.
                    totalAmaount[position] = amountPysibleWithoutDiscount + totalChildAmount;
                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                }
            } else if(list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") || Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount())>0 || Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount())>0){
                // Reached for non-combo tours when the current rate is flagged "1" or carries a
                // positive transfer or option discount. The layout matches the combo discount
                // view.
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                double totalAdultWith = Markup.getTotalMarkup(amountPysibleWithoutDiscount);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(totalAdultWith) + "");
                totalPriceWithouitDiscount = amountPysibleWithoutDiscount + totalChildAmount;

                totalAdultWith = Markup.getTotalMarkup(amountPysible);
                holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdultWith) + "");
                totalAdultWith = Markup.getTotalMarkup(totalChildAmount);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(totalAdultWith) + "");
                totalAdultWith = Markup.getTotalMarkup(totalAmount);
                holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdultWith) + "");
                // The discounted adult and child totals form the payable total.
                totalAmaount[position] = amountPysible + totalAmount;

                if (childCount > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                discountPresent = true;
            } else {
                // No discount applies: plain gray totals, struck texts hidden, and
                // totalPriceWithouitDiscount left at 0.
                double totalAdult = Markup.getTotalMarkup(amountPysibleWithoutDiscount);
                holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                totalAdult = Markup.getTotalMarkup(totalChildAmount);
                holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                totalAmaount[position] = amountPysibleWithoutDiscount + totalChildAmount;
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }

            Markup.getTotalMarkup(totalAmaount[position]);

            // Unlike the shared and without-transfer paths, the adult and child totals stored here
            // are undiscounted. Only the total price carries the discount.
            list.get(position).setTotalAdultPrice(amountPysibleWithoutDiscount);
            list.get(position).setTotalChildPrice(totalChildAmount);
            list.get(position).setTotalPrice(totalAmaount[position]);
            list.get(position).setTotalPriceWithouitDiscount(totalPriceWithouitDiscount);
            list.get(position).setDiscountPresent(discountPresent);
        }
        // Without transfer. The per-person price is the first rate's service price alone, with no
        // selling price added.
        if (HolidayTourModule.getInstance().getCurrentSelectedTransferType() == 3 && list.get(position).getWithoutTransfer().size() > 0) {
            Log.d("non_refundable_diloug", "position:" + position);
            Log.d("non_refundable_diloug", "without transfer:" + list.get(position).getWithoutTransfer().size());
            // Records the without-transfer rate before pricing, since it is the only rate this
            // path reads.
            list.get(position).setCurrentSelectedRate(list.get(position).getWithoutTransfer().get(0));

            double adultAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getAdultServicePrice());
            double childAmount = Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getChildServicePrice());
            int adult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
            int child = Integer.parseInt(TourModel.getInstance().getNoOfChild());

            double totalAdultAmount = Markup.getTotalMarkup(adultAmount);

            holderTourOption.txtAdultRate.setText(adult + " x " + getCurrancyValue(totalAdultAmount));
            double totalChildAmount = Markup.getTotalMarkup(childAmount);
            holderTourOption.txtChildRate.setText((child) + " x " + getCurrancyValue(totalChildAmount));

            // For example, a service price of 80 for 3 adults gives 240 before any discount.
            double totalAdultPrice = adult * adultAmount;
            double tatalChildPrice = child * childAmount;
            double totalPrice = 0;
            double totalPriceWithouitDiscount = 0;
            boolean discountPresent = false;
            Log.d("non_refundable_diloug", "total adult price in adapter:" + totalAdultPrice);
            // Combo discount works as in the shared path: a percentage off each total, shown
            // against the struck full totals.
            if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
                if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    double totalAdultDiscount = (TourModel.getInstance().getCurrentComboDiscount() * totalAdultPrice / 100);
                    double totalChildDiscount = (TourModel.getInstance().getCurrentComboDiscount() * tatalChildPrice / 100);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                    // The pre-discount sum is saved before the adult and child totals are reduced
                    // below.
                    totalPriceWithouitDiscount = totalAdultPrice + tatalChildPrice;
                    double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");

                    totalAdultPrice = totalAdultPrice - totalAdultDiscount;
                    totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                    holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");

                    totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");
                    tatalChildPrice = tatalChildPrice - totalChildDiscount;

                    totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                    holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                    if (child > 0) {
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    discountPresent = true;
                } else {
                    double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                    holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                    totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                    holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                }
            } else if(list.get(position).getWithoutTransfer().get(0).getIsDiscount().equalsIgnoreCase("1") && Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount())>0){
                // Here a non-combo discount needs both the "1" flag and a positive option
                // discount, unlike the other two paths, which accept either condition. The
                // transfer discount is not read.
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");

                totalPriceWithouitDiscount = totalAdultPrice + tatalChildPrice;

                Log.d("non_refundable_diloug","without transefer"+list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
                // Only the option discounts come off the per-person price. For example, 80 minus 8
                // gives 72, so 3 adults pay 216 against a struck 240.
                double netAdultPrice = adultAmount - Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionDiscount());
                double netChildPrice = childAmount -Double.parseDouble(list.get(position).getWithoutTransfer().get(0).getOptionChildDiscount());

                // The full child total is kept for the struck child text before tatalChildPrice is
                // replaced by the net figure.
                double childPriceWithoutDiscount = tatalChildPrice;
                totalAdultPrice = adult * netAdultPrice;
                tatalChildPrice = child *  netChildPrice;

                ///Amount with discount
                totalAdult=Markup.getTotalMarkup(totalAdultPrice);
                holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                totalAdult = Markup.getTotalMarkup(childPriceWithoutDiscount);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText(getCurrancyValue(totalAdult) + "");
                totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                if (child > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                discountPresent = true;
            } else {
                // No discount applies: plain gray totals and no struck figures.
                double totalAdult = Markup.getTotalMarkup(totalAdultPrice);
                holderTourOption.txtTourOptionAdultPrice.setText(getCurrancyValue(totalAdult) + "");
                totalAdult = Markup.getTotalMarkup(tatalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText(getCurrancyValue(totalAdult) + "");
                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }

            // The stored total holds the net amounts when the discount view ran. For example, 216
            // for adults and 0 for children gives 216.
            totalPrice = totalAdultPrice + tatalChildPrice;
            totalAmaount[position] = totalPrice;

            Markup.getTotalMarkup(totalAmaount[position]);
            list.get(position).setTotalAdultPrice(totalAdultPrice);
            list.get(position).setTotalChildPrice(tatalChildPrice);
            list.get(position).setTotalPrice(totalPrice);
            list.get(position).setDiscountPresent(discountPresent);
            list.get(position).setTotalPriceWithouitDiscount(totalPriceWithouitDiscount);
        }


        // The description panel starts hidden every time the row is priced, so a rebound row never
        // shows an old description.
        holderTourOption.itemToast.setVisibility(View.GONE);
        // Tapping the right-hand layout toggles this row's description panel.
        holderTourOption.layoutDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String description = "";
                // The description comes from the first sharing rate, then the first private rate,
                // then the first without-transfer rate. If all three lists are empty, the last
                // get(0) throws IndexOutOfBoundsException.
                if (list.get(position).getSharingRate().size() > 0) {
                    description = list.get(position).getSharingRate().get(0).getTourOptionDescription();
                } else if (list.get(position).getPrivateRate().size() > 0) {
                    description = list.get(position).getPrivateRate().get(0).getTourOptionDescription();
                } else {
                    description = list.get(position).getWithoutTransfer().get(0).getTourOptionDescription();
                }
                Log.d("non_refundable_diloug", "last items how:" + lastShowingView + "");
                Log.d("non_refundable_diloug", "current:" + holderTourOption.itemToast + "");
                Log.d("non_refundable_diloug", "Visibility:" + holderTourOption.itemToast.getVisibility() + "");
                // A visible panel is hidden. A hidden one is shown with this option's description
                // and tagged with its position.
                if (holderTourOption.itemToast.getVisibility() == View.VISIBLE) {
                    holderTourOption.itemToast.setVisibility(View.GONE);
                    Log.d("non_refundable_diloug", "hide view");
                } else {
                    holderTourOption.itemToast.setVisibility(View.VISIBLE);
                    holderTourOption.txtDescription.setText(description);
                    holderTourOption.itemToast.setTag(position);
                    lstPossition = position;
                }


                // Another row's panel that is still visible gets hidden, so at most one panel
                // opened through these listeners stays showing. The same panel is skipped so that
                // this row's own toggle is not undone.
                if (lastShowingView != null && lastShowingView != holderTourOption.itemToast && (lastShowingView.getVisibility() == View.VISIBLE)) {
                    lastShowingView.setVisibility(View.GONE);
                }
                // Recorded even when the tap just hid the panel, so the next tap elsewhere checks
                // this panel's visibility.
                lastShowingView = holderTourOption.itemToast;

                // Showing or hiding the panel changes the row's height, so the host is asked to
                // remeasure the list.
                updateUI();
            }
        });

    }

    /**
     * Calls setListViewHeightBasedOnItems on the host, which requires context to be an
     * ActivityTourOptions.
     */
    private void updateUI() {
        ((ActivityTourOptions) context).setListViewHeightBasedOnItems();
    }

    /**
     * Moves on from the current tour. On the last tour it adds the selection to the cart;
     * otherwise it reopens this screen for the next tour.
     */
    private void proceedToSelect() {
        // The current tour is last when its index equals the tour count minus one. For example,
        // index 2 of 3 tours goes to the cart.
        if (TourModel.getInstance().getCurrentTour() == (TourModel.getInstance().getSetterTourDetail().getTours().size() - 1)) {
            ((ActivityTourOptions) context).addToShoppingCart1();
        } else {
            int index = TourModel.getInstance().getCurrentTour();
            // The TourModel index is advanced before the screen restarts, so the new
            // ActivityTourOptions finds the next tour already selected.
            TourModel.getInstance().setCurrentTour(index + 1);
            ((ActivityTourOptions) context).finish();
            Intent intent = new Intent(context, ActivityTourOptions.class);
            context.startActivity(intent);
        }
    }


    /**
     * Returns a Date shifted by the difference between timeZone's offset and the default zone's
     * offset at that instant. Formatting the result in the default zone then shows timeZone's
     * wall-clock time.
     */
    private Date convertDate(Calendar calendar, TimeZone timeZone) {
        Calendar calendar1 = new GregorianCalendar(timeZone);
        // For example, a target zone at UTC+4 and a default zone at UTC add four hours, so 10:00
        // UTC prints as 14:00 in the default zone.
        calendar1.setTimeInMillis(calendar.getTimeInMillis()
                + timeZone
                .getOffset(calendar.getTimeInMillis())
                - TimeZone
                .getDefault()
                .getOffset(
                        calendar.getTimeInMillis()));
        return calendar1.getTime();
    }

    /**
     * Caches a row's child views so they are looked up once per inflated view. It is stored as
     * that view's tag.
     */
    private class HolderTourOption {
        public TextView txtAultLabel, txtTourOptionAdultWithoutDiscount, txtTourOptionChildWithoutDiscount, txtTourOptionName, txtShowDetails, txtAdultRate, txtChildRate, txtTourOptionChildPrice, txtTourOptionAdultPrice, txtStartTime, txtDescription, txtSelectTourOptionChildRateLabel;
        public LinearLayout layoutDetail, linaLinearLayout;
        public RelativeLayout itemToast;

    }

    /**
     * Turns a base-currency amount into the selected currency and rounds it to two decimals. When
     * the selected currency is AED, the amount is only rounded.
     */
    private double getCurrancyValue(double amount) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Divides by the stored exchange value. For example, 100 with an exchange value of 4
            // gives 25.
            amount = (amount / RaynaCurrencyManager.currentCurrencyExchangeValue);
        }
        // US symbols keep the decimal separator a dot whatever the device locale is, so
        // parseDouble below can read the text back. For example, 12.3456 formats as "12.35".
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        System.out.print(df.format(amount));

        // Parses the formatted text back, so callers get the rounded number. Its text form drops
        // trailing zeros, so 25.00 comes back as 25.0.
        return Double.parseDouble(df.format(amount));
    }

}
