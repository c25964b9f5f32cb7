/*
 * Binds each tour option row in a list to a priced item view. Prices depend on the party size held
 * in PackagePref and the transfer type held in PackagePrefPassingDeatail. getView reuses a cached
 * holder, resets fonts and visibility, then hands the row to one of three pricing methods: shared
 * transfers add selling and service prices per head, private transfers split the party into
 * vehicles and price each vehicle by a matching pax range, and no transfer uses service prices
 * alone. Each pricing method writes its totals onto the row's own XmlHotelOptionDetail, records
 * the pre-markup total per position, and pushes the list and the row just bound into the
 * HolidayTourModel singleton. Shown figures pass through Markup.getTotalMarkupForHoliday and then
 * getCurrancyValue, so a row has totals only once the list view has bound it.
 */
package com.alderio.android.holiday.adapter;

import android.content.Context;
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
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.XmlHotelOptionDetail;
import com.alderio.android.markup.Markup;
import com.alderio.android.tourmodule.ActivityTourOptions;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HolidayAdapterTourOptions11 extends BaseAdapter {

    private Context context = null;
    /**
     * Holds the caller's list itself, not a copy. The pricing methods write totals into its
     * entries, and setPrivateData may rewrite an entry's ToPax, so callers holding the list see
     * every change.
     */
    private List<XmlHotelOptionDetail> list = null;
    List<XmlHotelOptionDetail> optionDetailList;
    int lstPossition = -1;

    private SimpleDateFormat simpleDateFormat;
    private Tour tour;
    /**
     * Pre-markup, pre-conversion total per position. An entry stays null until its row is bound,
     * and each later bind of the same position overwrites it.
     */
    private Double[] totalAmaount;
    private RelativeLayout lastShowingView;


    /**
     * The totals array is sized from the list once, here. Binding a position past that size throws
     * ArrayIndexOutOfBoundsException, so a longer list needs a new adapter.
     */
    public HolidayAdapterTourOptions11(Context context, List<XmlHotelOptionDetail> list) {
        this.context = context;
        this.list = list;
        totalAmaount = new Double[list.size()];
        lastShowingView = null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is read from the list given to the constructor
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Tour getTour() {
        return tour;
    }

    /**
     * Returns the live array rather than a copy, so its values change as more rows are bound.
     * Positions not yet bound hold null, and unboxing one as a double throws NullPointerException.
     */
    public Double[] getAmountForTour() {
        return totalAmaount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderTourOption holderTourOption;
        // View-holder reuse: the lookups run only when a view is inflated, and a recycled view
        // brings its holder back through the tag. Recycled views keep their old text, colours and
        // flags, so every bind below must set or hide each field it relies on.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_tour_option, null);

            holderTourOption = new HolderTourOption();

            holderTourOption.txtAultLabel = (TextView) convertView.findViewById(R.id.txtAdultLabel);
            holderTourOption.txtTourOptionName = (TextView) convertView.findViewById(R.id.txtTourOptionName);
            holderTourOption.txtAdultRate = (TextView) convertView.findViewById(R.id.txtAdultRate);
            holderTourOption.txtChildRate = (TextView) convertView.findViewById(R.id.txtChildRate);
            holderTourOption.txtTourOptionChildPrice = (TextView) convertView.findViewById(R.id.txtTourOptionChildPrice);
            holderTourOption.txtTourOptionAdultPrice = (TextView) convertView.findViewById(R.id.txtTourOptionAdultPrice);
            holderTourOption.layoutDetail = (LinearLayout) convertView.findViewById(R.id.linlayRight);
            holderTourOption.txtDescription = (TextView) convertView.findViewById(R.id.text);

            holderTourOption.txtSelectTourOptionChildRateLabel = (TextView) convertView.findViewById(R.id.txtSelectTourOptionChildRateLabel);
            holderTourOption.txtTourOptionAdultWithoutDiscount = (TextView) convertView.findViewById(R.id.txtTourOptionAdultWithoutDiscount);
            holderTourOption.txtTourOptionChildWithoutDiscount = (TextView) convertView.findViewById(R.id.txtTourOptionChildWithoutDiscount);
            holderTourOption.linaLinearLayout=(LinearLayout) convertView.findViewById(R.id.linLaySelectTime);
            holderTourOption.txtStartTime=(TextView)  convertView.findViewById(R.id.txtStartTime);
            convertView.setTag(holderTourOption);
        } else {
            holderTourOption = (HolderTourOption) convertView.getTag();
        }
        // The underline flag is ORed in, so repeating it on a recycled view changes nothing. The
        // start-time block is hidden on every bind.
        holderTourOption.txtStartTime.setPaintFlags(holderTourOption.txtStartTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holderTourOption.linaLinearLayout.setVisibility(View.GONE);
        // Fonts are reapplied on each bind, not only on inflate. The child rate label is set
        // twice, and the later medium weight is the one that stays.
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionName, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtAdultRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtChildRate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionAdultWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtSelectTourOptionChildRateLabel, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionChildWithoutDiscount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionAdultPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtDescription, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtTourOptionChildPrice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtSelectTourOptionChildRateLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holderTourOption.txtAultLabel, Fonts.ASAP_MEDIUM);

        // The child count is stored as a string and parsed here. A non-numeric or empty value
        // throws NumberFormatException out of getView.
        int totalChild = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
        // Child views are shown only for a party with children. The adult strike-through view is
        // made visible here but is not hidden in the other branch; the pricing methods decide its
        // final state.
        if (Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD()) > 0) {
            holderTourOption.txtSelectTourOptionChildRateLabel.setVisibility(View.VISIBLE);

            holderTourOption.txtChildRate.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionChildPrice.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
            holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
        } else {
            holderTourOption.txtSelectTourOptionChildRateLabel.setVisibility(View.GONE);

            holderTourOption.txtChildRate.setVisibility(View.GONE);
            holderTourOption.txtTourOptionChildPrice.setVisibility(View.GONE);
            holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
        }

        String tBOname = list.get(position).getTourOptionName();
        // Labels are 1-based, so position 0 reads "Option 1 - ". The name is parsed as HTML, so
        // any markup inside it is rendered rather than shown as text.
        String optionNum = "Option " + (position + 1) + " - ";
        holderTourOption.txtTourOptionName.setText(Html.fromHtml(optionNum + tBOname));


        // The transfer type selects the pricing method and is compared without regard to case. If
        // it matches none of the three strings, no price text is set, a recycled view keeps what
        // it showed before, and nothing is written to the model.
        if (PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE().equalsIgnoreCase("Sharing Transfers")) {

            setSharingData(position, holderTourOption);

        }
        if (PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE().equalsIgnoreCase("Private Transfers")) {
            setPrivateData(position, holderTourOption);

        }
        if (PackagePrefPassingDeatail.getInstance(context).getCURRENT_TRANSFER_TYPE().equalsIgnoreCase("Without Transfers")) {
            setWithoutData(position, holderTourOption);
        }
        return convertView;
    }

    /**
     * Asks the hosting activity to resize its list view to fit the rows. The context must be an
     * ActivityTourOptions, or the cast throws ClassCastException.
     */
    private void updateUI() {
        ((ActivityTourOptions) context).setListViewHeightBasedOnItems();
    }

    /**
     * Shifts the instant by the gap between the given zone's offset and the device's default
     * offset, so the Date, read in the default zone, shows the given zone's wall-clock time.
     * Example: with the given zone at +4 hours and the device at UTC, 10:00 UTC becomes 14:00 UTC,
     * which the device prints as 14:00.
     */
    private Date convertDate(Calendar date, TimeZone tzInAndroid) {
        Calendar c = new GregorianCalendar(tzInAndroid);
        c.setTimeInMillis(date.getTimeInMillis() + tzInAndroid.getOffset(date.getTimeInMillis()) - TimeZone.getDefault().getOffset(date.getTimeInMillis()));
        return c.getTime();
    }

    /**
     * Converts a price for display. In AED the value passes through unchanged; in any other
     * currency it is divided by RaynaCurrencyManager.currentCurrencyExchangeValue. Example: with
     * an exchange value of 4, 200 becomes 50.0.
     */
    private double getCurrancyValue(double usdValue) {
        double currancyValue;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            currancyValue = usdValue / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            currancyValue = usdValue;
        }
        // Rounds to at most two decimals by formatting and then parsing back. US symbols keep the
        // decimal separator a dot, so parseDouble accepts the text in any device locale. Example:
        // 123.456 gives 123.46, and trailing zeros are dropped, so 10.50 comes back as 10.5.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        System.out.print(df.format(currancyValue));
        currancyValue = Double.parseDouble(df.format(currancyValue));

        return currancyValue;
    }

    /**
     * Prices a row for shared transfers. Each adult pays selling plus service price, and each
     * child pays child selling plus child service price. A discounted row subtracts transfer and
     * option discounts per head, and the results are stored on the row and in the model.
     */
    void setSharingData(int position, HolderTourOption holderTourOption) {


        Log.d("non_refundable_diloug","Adult Selling price:" + list.get(position).getAdultSellingPrice());
        Log.d("non_refundable_diloug", "Adult service price:" + list.get(position).getAdultServicePrice() );

        // Per-head prices before markup; any non-numeric price string throws NumberFormatException
        // out of getView. Example: adult selling 100 plus service 20 gives 120, and child selling
        // 50 plus service 10 gives 60.
        double amount = Double.parseDouble(list.get(position).getAdultSellingPrice()) + Double.parseDouble(list.get(position).getAdultServicePrice());
        double amount1 = Double.parseDouble(list.get(position).getChildSellingPrice()) + Double.parseDouble(list.get(position).getChildServicePrice());
        Log.d("non_refundable_diloug","child amount" + amount1);

        int totalAdult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        int totalChilds = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());

        /*adult amount*/
        double adultAmountWithMarkup = Markup.getTotalMarkupForHoliday(amount);
        // The leading number is the head count; the figure after it is one person's price after
        // markup and conversion, not the line total.
        holderTourOption.txtAdultRate.setText(totalAdult + " x " + getCurrancyValue(adultAmountWithMarkup));


        /*child amount*/
        double childAmountWithMarkup = Markup.getTotalMarkupForHoliday(amount1);
        holderTourOption.txtChildRate.setText(totalChilds + " x " + getCurrancyValue(childAmountWithMarkup));

        // Undiscounted totals: with the example prices, 2 adults and 1 child give 240 and 60.
        double totalAdultPrrice = amount * totalAdult;
        double totalChildPrice = amount1 * totalChilds;
        double totalPriceWithouitDiscount = 0;
        boolean isDiscountPresent = false;
        // Combo tours skip this whole block. The price fields then get no new text in this method,
        // and the stored totals stay undiscounted with no discount flag.
        if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {

            // A row counts as discounted when its flag is "1" or either adult-side discount is
            // above zero. Child discounts alone do not trigger it, though they are subtracted
            // below.
            if (list.get(position).getIsDiscount().equalsIgnoreCase("1")
                    || Double.parseDouble(list.get(position).getTransferDiscount()) > 0
                    || Double.parseDouble(list.get(position).getOptionDiscount()) > 0) {

                /*for child*/
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The strike-through flag is only ever added. The no-discount branch hides these
                // views instead of clearing the flag.
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

          /*for adult*/
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The struck-out adult figure is the undiscounted total with markup, taken before
                // totalAdultPrrice is replaced below.
                double ad = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(ad));


                // Kept before markup. It stays 0 when no discount applies, so a 0 on the row means
                // there is no undiscounted figure.
                totalPriceWithouitDiscount = totalAdultPrrice + totalChildPrice;
                double adultDiscount = amount;
                // The adult per-head price loses both the transfer and the option discount.
                // Example: 120 less 10 and 5 is 105, so 2 adults total 210.
                adultDiscount = adultDiscount - (Double.parseDouble(list.get(position).getTransferDiscount()) + Double.parseDouble(list.get(position).getOptionDiscount()));


                // The child per-head price uses the child discount fields. Example: 60 less 5 and
                // 0 is 55 for one child, so the stored total is 210 + 55 = 265 against 300
                // undiscounted.
                double childDiscount = amount1 - (Double.parseDouble(list.get(position).getTransferChildDiscount()) + Double.parseDouble(list.get(position).getOptionChildDiscount()));
                totalAdultPrrice = adultDiscount * totalAdult;
                totalChildPrice = childDiscount * totalChilds;
                double ad1 = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad1));


                // The undiscounted child figure is rebuilt from the per-head price, because
                // totalChildPrice already holds the discounted total.
                double ch = Markup.getTotalMarkupForHoliday(amount1 * totalChilds);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(ch));
                double ch1 = Markup.getTotalMarkupForHoliday(totalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ch1));


              /*for show childs data*/
                if (totalChilds > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }

                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);

                isDiscountPresent = true;
            } else {
                // No discount: the current prices go back to gray and the strike-through views are
                // hidden. This also undoes a red colour left on a recycled view by a discounted
                // row.
                double ad6 = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad6));
                double ad7 = Markup.getTotalMarkupForHoliday(totalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ad7));
                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }

        }


        // The stored total is before markup; only tourPriceAfterMarkup carries the marked-up
        // figure.
        totalAmaount[position] = totalAdultPrrice + totalChildPrice;
        double ds = Markup.getTotalMarkupForHoliday(totalAmaount[position]);


        Log.d("non_refundable_diloug","total amponut:"+ ds);

        Log.d("non_refundable_diloug","option name:"+ list.get(position).getTourOptionName());


        // Totals are written back as strings through String.valueOf, for example "210.0", "55.0"
        // and "265.0", so readers must parse them.
        list.get(position).setTotalAdultPrice(String.valueOf(totalAdultPrrice));
        list.get(position).setTotalChildPrice(String.valueOf(totalChildPrice));

        list.get(position).setTotalPrice(String.valueOf(totalAmaount[position]));
        list.get(position).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithouitDiscount));

        list.get(position).setDiscountPresent(isDiscountPresent);
        list.get(position).setTourPriceAfterMarkup(ds + "");

        // The model gets the whole list and this row as the selected entry. After scrolling, the
        // selected entry is whichever row was bound last.
        HolidayTourModel.getInstance().setCurrentOptionDetailList(list);

        HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(position));


    }


    /**
     * Prices a row for private transfers, where each vehicle price is shared by the people in it.
     * If this row's pax range holds the whole party, it prices one group directly. Otherwise the
     * party is split into vehicles of this row's capacity, and each vehicle is priced by the first
     * list entry whose range fits its head count.
     */
    void setPrivateData(int position, HolderTourOption holderTourOption) {
        String packageName = list.get(position).getTourOptionName();
        int totalAdult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
        int totalChilds = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());
        // The party size is a double so the divisions below are not integer divisions.
        double totalAchild=totalAdult+totalChilds;

        // FromPax and ToPax bound the entry's pax range. Both are parsed, so a non-numeric value
        // throws.
        int allwoadultPerRoom = Integer.parseInt(list.get(position).getToPax());
        int allwoadultPerRoomStart = Integer.parseInt(list.get(position).getFromPax());
        XmlHotelOptionDetail hotelOptionDetail1;
        // A ToPax of 0 switches the lower bound to TransferMinPax and writes "0" back as ToPax.
        // The upper bound stays 0, so for a party of one or more the range test below fails and
        // the per-vehicle path is taken.
        if (allwoadultPerRoom == 0) {
            allwoadultPerRoomStart = Integer.parseInt(list.get(position).getTransferMinPax());
            allwoadultPerRoom = 0;
            list.get(position).setToPax(allwoadultPerRoom + "");

        }
        // Vehicle capacity is ToPax when positive; otherwise it is the whole party, which yields a
        // single vehicle.
        int adultPerRoom = 0;
        if (Integer.parseInt(list.get(position).getToPax()) > 0) {
            adultPerRoom = Integer.parseInt(list.get(position).getToPax());
        } else {
            adultPerRoom = (int) totalAchild;
        }
        int totalRoom;


        // The row prices the whole party directly only when the party falls inside its own range,
        // both ends inclusive. Example: with a range of 1 to 6, 4 travellers keep this row, while
        // 7 take the per-vehicle path.
        if(allwoadultPerRoomStart <= totalAchild && allwoadultPerRoom >= totalAchild) {
            hotelOptionDetail1 = list.get(position);
        }else{
            hotelOptionDetail1=null;
        }

        // Vehicle count, rounded up. Example: 7 travellers with capacity 3 need ceil(2.33) = 3
        // vehicles. A party smaller than the capacity gets one.
        if (totalAchild >=adultPerRoom) {
            totalRoom = (int) Math.ceil(totalAchild / (double) adultPerRoom);
        } else {
            totalRoom = (int) Math.ceil(1.0);
        }

        // One slot per vehicle. On the per-vehicle path each slot holds a vehicle total; on the
        // direct path only slot 0 is used, and it holds per-head prices.
        double[] arrayAdultRates = new double[totalRoom];
        double[] arrayChildRates = new double[totalRoom];

        double[] nonrefundablePriceAdult = new double[totalRoom];
        double[] nonrefundablePriceChild = new double[totalRoom];
        Double[] arrayPaxRooms = new Double[totalRoom];
        int total = (int) totalAchild;

        // split the passengers over the vehicles
        for (int i = 0; i < totalRoom; i++) {
            // Full vehicles take the capacity and the last takes the remainder, so 7 with capacity
            // 3 gives 3, 3 and 1. An even split fills every slot, so 6 gives 3 and 3.
            if (total >= adultPerRoom) {
                arrayPaxRooms[i] = (double) adultPerRoom;
                total = total - adultPerRoom;
            } else {
                arrayPaxRooms[i] = (double) total;
            }
        }


        // Per-vehicle path: each vehicle is priced on its own by the rate that fits its head
        // count, so a one-person remainder can use a different entry than the full vehicles.
        if(hotelOptionDetail1==null) {
            for (int k = 0; k < totalRoom; k++) {
                // rate whose pax range fits this vehicle, the first one otherwise
                int foundPosition = 0;
                // Entries are scanned in list order and the first fitting range wins. If none
                // fits, the entry at index 0 is used.
                for (int j = 0; j < list.size(); j++) {

                    int allwoadultPerRoom1 = Integer.parseInt(list.get(j).getToPax());
                    int allwoadultPerRoomStart1 = Integer.parseInt(list.get(j).getFromPax());
                    if(allwoadultPerRoomStart1 <= arrayPaxRooms[k] && allwoadultPerRoom1 >= arrayPaxRooms[k]){
                        foundPosition=j;
                        break;
                    }
                }

                // Both the adult and the child share start from the entry's adult selling price
                // spread over the vehicle's head count, so children share the vehicle price
                // equally. Example: selling 300 over 3 people is 100 each.
                arrayAdultRates[k] = Double.parseDouble(list.get(foundPosition).getAdultSellingPrice())
                        /((arrayPaxRooms[k]));
                arrayChildRates[k] = Double.parseDouble(list.get(foundPosition).getAdultSellingPrice())
                        /((arrayPaxRooms[k]));

                // When the share falls under MinimumPrice, both shares become MinimumPrice less
                // MinimumPriceDiscount. Example: selling 150 over 3 gives 50; with minimum 60 and
                // minimum discount 5, the share becomes 55.
                if (arrayAdultRates[k] < Double.parseDouble(list.get(foundPosition).getMinimumPrice() + "")) {
                    arrayAdultRates[k] = Double.parseDouble(list.get(foundPosition).getMinimumPrice().toString())
                            - Double.parseDouble(list.get(foundPosition).getMinimumPriceDiscount());
                    arrayChildRates[k] = Double.parseDouble(list.get(foundPosition).getMinimumPrice().toString())
                            - Double.parseDouble(list.get(foundPosition).getMinimumPriceDiscount());


                }

               // Service prices are added per head before multiplying back by the head count, so
               // each slot becomes a vehicle total. Example: (100 + 10) x 3 = 330, and a
               // one-person vehicle with selling 110 gives (110 + 10) x 1 = 120.
               arrayAdultRates[k] =arrayAdultRates[k] + Double.parseDouble(list.get(foundPosition).getAdultServicePrice());
                arrayChildRates[k] = arrayChildRates[k] + Double.parseDouble(list.get(foundPosition).getChildServicePrice());
                arrayAdultRates[k]=arrayAdultRates[k] *((arrayPaxRooms[k]));
                arrayChildRates[k]=arrayChildRates[k] *((arrayPaxRooms[k]));


                // Discounted vehicle amounts go into the nonrefundable arrays, while the plain
                // arrays keep the undiscounted amounts for the struck-out figures.
                if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {

                    if (list.get(foundPosition).getIsDiscount().equalsIgnoreCase("1")
                            || Double.parseDouble(list.get(foundPosition).getTransferDiscount()) > 0
                            || Double.parseDouble(list.get(foundPosition).getOptionDiscount()) > 0) {
                        XmlHotelOptionDetail hoteldetail = list.get(foundPosition);
                        // The transfer discount comes off the vehicle price before it is shared.
                        // Children use the child transfer discount but still start from the adult
                        // selling price.
                        nonrefundablePriceAdult[k] = (Double.parseDouble(hoteldetail.getAdultSellingPrice())
                                - Double.parseDouble(hoteldetail.getTransferDiscount()))/((arrayPaxRooms[k]));
                        nonrefundablePriceChild[k] = (Double.parseDouble(hoteldetail.getAdultSellingPrice())
                                - Double.parseDouble(hoteldetail.getTransferChildDiscount()))/((arrayPaxRooms[k]));
                        // A zero MinimumPriceDiscount stands for MinimumPrice here. The list entry
                        // keeps its own value, so the undiscounted floor above reads it unchanged on
                        // later binds.
                        String minimumPriceDiscount = list.get(foundPosition).getMinimumPriceDiscount();
                        if (Double.parseDouble(minimumPriceDiscount) == 0) {
                            minimumPriceDiscount = list.get(foundPosition).getMinimumPrice().toString();
                        }
                        // The discounted floor is checked against the adult share only. When it is
                        // hit, both shares are set to the same floor value.
                        if (nonrefundablePriceAdult[k] < Double.parseDouble(minimumPriceDiscount + "")) {
                            nonrefundablePriceAdult[k] = Double.parseDouble(minimumPriceDiscount + "");
                            nonrefundablePriceChild[k] = Double.parseDouble(minimumPriceDiscount + "");
                        }

                        // The option discount comes off each head after service is added. Example:
                        // selling 300 less a transfer discount of 30, over 3 people, gives 90; add
                        // service 10, take off an option discount of 5, and times 3 the total is
                        // 285 against 330 undiscounted.
                        nonrefundablePriceAdult[k] = (nonrefundablePriceAdult[k]
                                + Double.parseDouble(hoteldetail.getAdultServicePrice())
                                - Double.parseDouble(hoteldetail.getOptionDiscount()))*((arrayPaxRooms[k]));
                        nonrefundablePriceChild[k] = (nonrefundablePriceChild[k] + Double.parseDouble(hoteldetail.getChildServicePrice())
                                - Double.parseDouble(hoteldetail.getOptionChildDiscount()))*((arrayPaxRooms[k]));

                    } else {
                        // A vehicle whose rate has no discount pays its full amount in the
                        // discounted total, which is shown when another vehicle's rate has one.
                        nonrefundablePriceAdult[k] = arrayAdultRates[k];
                        nonrefundablePriceChild[k] = arrayChildRates[k];
                    }
                } else if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                    // The combo discount is a percentage of each vehicle total: 330 with a 10
                    // percent combo discount gives 330 - 33 = 297. With no combo discount the
                    // nonrefundable slots stay 0, and only the undiscounted totals are used below.
                    nonrefundablePriceAdult[k] = arrayAdultRates[k] - ((TourModel.getInstance().getCurrentComboDiscount() * arrayAdultRates[k]) / 100);
                    nonrefundablePriceChild[k] = arrayChildRates[k] - ((TourModel.getInstance().getCurrentComboDiscount() * arrayChildRates[k]) / 100);
                }

                // The row's current rate is set to the entry that priced the vehicle. The discount
                // test for normal tours further down reads this rate.
                list.get(position).setCurrentSelectedRate(list.get(foundPosition));
            }

        }else {
            // Direct path: this row's range holds the whole party, so ToPax is at least the party
            // size, totalRoom is 1, and only slot 0 is used. The adult selling price is shared
            // over all travellers, adults and children alike. Example: selling 400 for 4 gives 100
            // each.
            double amount = Double.parseDouble(hotelOptionDetail1.getAdultSellingPrice()) / (totalAchild);
            double amount1 = Double.parseDouble(hotelOptionDetail1.getAdultSellingPrice()) / (totalAchild);
            if (amount1 < Double.parseDouble(hotelOptionDetail1.getMinimumPrice().toString())) {
                amount = Double.parseDouble(hotelOptionDetail1.getMinimumPrice().toString())
                        - Double.parseDouble(hotelOptionDetail1.getMinimumPriceDiscount());
                amount1 = Double.parseDouble(hotelOptionDetail1.getMinimumPrice().toString())
                        - Double.parseDouble(hotelOptionDetail1.getMinimumPriceDiscount());

            }

            // Service is added per head, and the slot stays per head instead of being multiplied
            // back, unlike the per-vehicle path. The totals below multiply by each head count
            // instead. Example: 100 + 10 = 110 per adult.
            amount = amount + Double.parseDouble(hotelOptionDetail1.getAdultServicePrice());
            amount1 = amount1 + Double.parseDouble(hotelOptionDetail1.getChildServicePrice());
            arrayAdultRates[0] = amount;
            arrayChildRates[0] = amount1;
            Log.d("non_refundable_diloug","app adult service:" + hotelOptionDetail1.getAdultServicePrice() );

            // The direct-path discount mirrors the per-vehicle one, spread over the whole party.
            // Without a discount the nonrefundable slot stays 0; it is read only when the row
            // counts as discounted below.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {

                if (hotelOptionDetail1.getIsDiscount().equalsIgnoreCase("1")
                        || Double.parseDouble(hotelOptionDetail1.getTransferDiscount()) > 0
                        || Double.parseDouble(hotelOptionDetail1.getOptionDiscount()) > 0) {
                    XmlHotelOptionDetail hoteldetail = hotelOptionDetail1;
                    nonrefundablePriceAdult[0] = (Double.parseDouble(hoteldetail.getAdultSellingPrice())
                            - Double.parseDouble(hoteldetail.getTransferDiscount()))/(totalAchild);
                    nonrefundablePriceChild[0] = (Double.parseDouble(hoteldetail.getAdultSellingPrice())
                            - Double.parseDouble(hoteldetail.getTransferChildDiscount()))/(totalAchild);
                    // As above, a zero MinimumPriceDiscount stands for MinimumPrice without
                    // being written to the matching rate, which is the same object as the list entry.
                    String minimumPriceDiscount = hoteldetail.getMinimumPriceDiscount();
                    if (Double.parseDouble(minimumPriceDiscount) == 0) {
                        minimumPriceDiscount = hoteldetail.getMinimumPrice().toString();
                    }
                    if (nonrefundablePriceAdult[0] < Double.parseDouble(minimumPriceDiscount + "")) {
                        nonrefundablePriceAdult[0] = Double.parseDouble(minimumPriceDiscount + "");
                        nonrefundablePriceChild[0] = Double.parseDouble(minimumPriceDiscount + "");
                    }

                    // No multiply here, since the slot is per head. Example: (400 - 40) / 4 = 90,
                    // plus service 10, less an option discount of 5, is 95 a head.
                    nonrefundablePriceAdult[0] = (nonrefundablePriceAdult[0]
                            + Double.parseDouble(hoteldetail.getAdultServicePrice())
                            - Double.parseDouble(hoteldetail.getOptionDiscount()));
                    nonrefundablePriceChild[0] = (nonrefundablePriceChild[0] + Double.parseDouble(hoteldetail.getChildServicePrice())
                            - Double.parseDouble(hoteldetail.getOptionChildDiscount()));

                }
            } else if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {
                // Applies the same percentage combo discount, this time to the per-head slot.
                nonrefundablePriceAdult[0] = arrayAdultRates[0] - ((TourModel.getInstance().getCurrentComboDiscount() * arrayAdultRates[0]) / 100);
                nonrefundablePriceChild[0] = arrayChildRates[0] - ((TourModel.getInstance().getCurrentComboDiscount() * arrayChildRates[0]) / 100);
            }

            list.get(position).setCurrentSelectedRate(hotelOptionDetail1);
        }


        double totalAdultPrrice;
        double totalChildPrice;

        double totalAdultPrrice1;
        double totalChildPrice1;

        if(hotelOptionDetail1==null) {
            // Vehicle totals are summed and averaged over the whole party. For example, slots 330
            // + 330 + 120 = 780 over 7 travellers give about 111.43 a head, and that per-head
            // figure is multiplied by the adult count; markup is applied when totals are shown.
            double singleAdultPriceTour = RaynaUtils.sum(arrayAdultRates) / totalAchild;
            double adultAmountWithMarkup = Markup.getTotalMarkupForHoliday(singleAdultPriceTour);
            totalAdultPrrice = singleAdultPriceTour * totalAdult;
            holderTourOption.txtAdultRate.setText(totalAdult + " x " + getCurrancyValue(adultAmountWithMarkup));

            // The discounted per-head figure is averaged over the party in the same way, from the
            // nonrefundable vehicle totals.
            double singleAdultPriceTour1 = RaynaUtils.sum(nonrefundablePriceAdult) / totalAchild;
            totalAdultPrrice1 = singleAdultPriceTour1 * totalAdult;
            // The child per-head figure is averaged from the child slots. These differ from the
            // adult slots only by the child service price and, when discounted, by the child
            // discounts.
            double singleCHildPriceTour = RaynaUtils.sum(arrayChildRates) / totalAchild;
            double childAmountWithMarkup = Markup.getTotalMarkupForHoliday(singleCHildPriceTour);
            totalChildPrice = singleCHildPriceTour * totalChilds;
            holderTourOption.txtChildRate.setText(totalChilds + " x " + getCurrancyValue(childAmountWithMarkup));

            double singleChildPriceTour1 = RaynaUtils.sum(nonrefundablePriceChild) / totalAchild;
            totalChildPrice1 = singleChildPriceTour1 * totalChilds;


        }else{
            // Direct path: slot 0 is already per head, so each total is that price times the head
            // count, for example 110 x 3 adults = 330.
            double singleAdultPriceTour = arrayAdultRates[0];
            double adultAmountWithMarkup = Markup.getTotalMarkupForHoliday(singleAdultPriceTour);
            holderTourOption.txtAdultRate.setText(totalAdult + " x " + getCurrancyValue(adultAmountWithMarkup));
            double childAmountWithMarkup = Markup.getTotalMarkupForHoliday(arrayChildRates[0]);
            holderTourOption.txtChildRate.setText(totalChilds + " x " + getCurrancyValue(childAmountWithMarkup));

            totalAdultPrrice = arrayAdultRates[0] * totalAdult;
            totalAdultPrrice1 = nonrefundablePriceAdult[0] * totalAdult;
            totalChildPrice = arrayChildRates[0] * totalChilds;
            totalChildPrice1 = nonrefundablePriceChild[0] * totalChilds;
        }
        // Combo tours take their discount from the current combo; normal tours take it from the
        // row's current selected rate.
        boolean isDiscountPresent=false;
        double totalPriceWithouitDiscount = 0;
        //for combo tour
        if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {


            // A positive combo discount shows the undiscounted totals struck out and the
            // nonrefundable totals as the price.
            if (TourModel.getInstance().getCurrentComboNormal().getDiscount() > 0) {

                /*for child*/
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


           /* for adult*/
                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));


                double ad = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(ad));


                // The undiscounted sum is kept before markup, while totalAmaount gets the
                // discounted sum below.
                totalPriceWithouitDiscount = totalAdultPrrice + totalChildPrice;

                double ad1 = Markup.getTotalMarkupForHoliday(totalAdultPrrice1);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad1));


                double ch = Markup.getTotalMarkupForHoliday(totalChildPrice);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(ch));
                double ch1 = Markup.getTotalMarkupForHoliday(totalChildPrice1);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ch1));


                totalAmaount[position] = totalAdultPrrice1 + totalChildPrice1;

     		  /*for show childs data*/
                if (totalChilds > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }

                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);


                isDiscountPresent=true;

            } else {

                // No combo discount: the undiscounted totals are shown and stored, and the
                // nonrefundable totals are ignored.
                double ad = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad));
                double ad1 = Markup.getTotalMarkupForHoliday(totalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ad1));


                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);

				/*for adult*/

                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                totalAmaount[position] = totalAdultPrrice + totalChildPrice;

                /*to remove color on price*/
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }
        } else {//for normal tour

            // On the per-vehicle path currentSelectedRate is the rate of the last vehicle priced;
            // on the direct path it is this row. Only that rate's flags decide whether the
            // strike-through is shown.
            if (list.get(position).getCurrentSelectedRate().getIsDiscount().equalsIgnoreCase("1") ||
                    Double.parseDouble(list.get(position).getCurrentSelectedRate().getTransferDiscount()) > 0
                    || Double.parseDouble(list.get(position).getCurrentSelectedRate().getOptionDiscount()) > 0) {
		/*for child*/
                holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


            /*for adult*/
                holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));

                double ad = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(ad));


                totalPriceWithouitDiscount = totalAdultPrrice + totalChildPrice;

                double ad1 = Markup.getTotalMarkupForHoliday(totalAdultPrrice1);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad1));


                double ch = Markup.getTotalMarkupForHoliday(totalChildPrice);
                holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(ch));
                double ch1 = Markup.getTotalMarkupForHoliday(totalChildPrice1);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ch1));


                // For normal tours the discounted totals come from the nonrefundable arrays, which
                // then hold each amount less its rate's own discounts.
                totalAmaount[position] = totalAdultPrrice1 + totalChildPrice1;

        	/*for show childs data*/
                if (totalChilds > 0) {
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                }

                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);


                isDiscountPresent=true;

            } else {//when discount not present

                // No discount: the undiscounted totals are shown and stored, and a red colour left
                // by a recycled discounted row is reset to gray.
                double ad = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad));
                double ad1 = Markup.getTotalMarkupForHoliday(totalChildPrice);
                holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ad1));
                holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                totalAmaount[position] = totalAdultPrrice + totalChildPrice;
        		/*to remove color on price*/
                holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

            }

        }

        // The marked-up total is stored separately below, while TotalPrice keeps the pre-markup
        // sum.
        double ds = Markup.getTotalMarkupForHoliday(totalAmaount[position]);



        // The write-back matches setSharingData: totals are stored as strings, and the
        // undiscounted sum is stored only when a discount applied, otherwise 0.
        list.get(position).setTotalAdultPrice(String.valueOf(totalAdultPrrice));
        list.get(position).setTotalChildPrice(String.valueOf(totalChildPrice));


        list.get(position).setTotalPrice(String.valueOf(totalAmaount[position]));

        list.get(position).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithouitDiscount));
        list.get(position).setDiscountPresent(isDiscountPresent);
        // The selected entry is set both before and after the list update. Both calls pass the
        // same object, so the after-markup price set in between is visible through either.
        HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(position));

        list.get(position).setTourPriceAfterMarkup(ds + "");

        HolidayTourModel.getInstance().setCurrentOptionDetailList(list);
        HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(position));

    }

    /**
     * Prices a row with no transfer: only the adult and child service prices count, and the
     * discount is the option discount alone.
     */
    void setWithoutData(int position, HolderTourOption holderTourOption) {

        // Any failure inside, such as a non-numeric price string, is caught and its stack trace
        // printed. The row may then be left with partly set text, but the model update after the
        // block still runs.
        try{
            Log.d("non_refundable_diloug","position:" + position);
            // Example: adult service 50 and child service 20, with 2 adults and 1 child, give
            // totals of 100 and 20.
            double amount = Double.parseDouble(list.get(position).getAdultServicePrice());
            double amount1 = Double.parseDouble(list.get(position).getChildServicePrice());

            int totalAdult = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_ADULT());
            int totalChilds = Integer.parseInt(PackagePref.getInstance(context).getPACKAE_TOTAL_CHILD());

        /*adult amount*/
            double adultAmountWithMarkup = Markup.getTotalMarkupForHoliday(amount);
            holderTourOption.txtAdultRate.setText(totalAdult + " x " + getCurrancyValue(adultAmountWithMarkup));


        /*child amount*/
            double childAmountWithMarkup = Markup.getTotalMarkupForHoliday(amount1);
            holderTourOption.txtChildRate.setText(totalChilds + " x " + getCurrancyValue(childAmountWithMarkup));

            double totalAdultPrrice = amount * totalAdult;
            double totalChildPrice = amount1 * totalChilds;
            Log.d("non_refundable_diloug", "total adult price in adapter:" + totalAdultPrrice);
            boolean isDiscountPresent = false;
            double totalPriceWithouitDiscount=0;
            // Combo tours fall into an empty branch, so their price fields get no text here and
            // the stored totals stay undiscounted.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {
                // This test is stricter than in the other methods: the flag must be "1" and the
                // option discount above zero, and transfer discounts are not checked.
                if (list.get(position).getIsDiscount().equalsIgnoreCase("1")
                        && Double.parseDouble(list.get(position).getOptionDiscount()) > 0) {

				/*for child*/
                    holderTourOption.txtTourOptionChildWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionChildWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

			 /*for adult*/
                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.redbutton));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setPaintFlags(holderTourOption.txtTourOptionAdultWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    double ad = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setText("" + getCurrancyValue(ad));


                    totalPriceWithouitDiscount = totalAdultPrrice + totalChildPrice;
                    double adultDiscount = amount;
                    Log.d("non_refundable_diloug","without transefer" +  list.get(position).getOptionDiscount());
                    // Example: 50 less an option discount of 10 is 40 a head, so 2 adults total
                    // 80. With a child option discount of 5 the child total is 15, giving a stored
                    // 95 against 120 undiscounted.
                    adultDiscount = adultDiscount - (Double.parseDouble(list.get(position).getOptionDiscount()));

                    double childDiscount = amount1 - (Double.parseDouble(list.get(position).getOptionChildDiscount()));
                    totalAdultPrrice = adultDiscount * totalAdult;
                    totalChildPrice = childDiscount * totalChilds;


                    double ad1 = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad1));


                    // The undiscounted child figure is rebuilt from the per-head price, since
                    // totalChildPrice already holds the discounted total.
                    double ch = Markup.getTotalMarkupForHoliday(amount1 * totalChilds);
                    holderTourOption.txtTourOptionChildWithoutDiscount.setText("" + getCurrancyValue(ch));
                    double ch1 = Markup.getTotalMarkupForHoliday(totalChildPrice);
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ch1));

				/*for show childs data*/

                    if (totalChilds > 0) {
                        holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.VISIBLE);
                    }

                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.VISIBLE);
                    isDiscountPresent = true;

                } else {
                    // No discount: the prices are shown in gray and the strike-through views are
                    // hidden.
                    double ad1 = Markup.getTotalMarkupForHoliday(totalAdultPrrice);
                    holderTourOption.txtTourOptionAdultPrice.setText("" + getCurrancyValue(ad1));

                    double ad = Markup.getTotalMarkupForHoliday(totalChildPrice);
                    holderTourOption.txtTourOptionChildPrice.setText("" + getCurrancyValue(ad));
                    holderTourOption.txtTourOptionChildWithoutDiscount.setVisibility(View.GONE);
                    holderTourOption.txtTourOptionAdultWithoutDiscount.setVisibility(View.GONE);

                    holderTourOption.txtTourOptionAdultPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                    holderTourOption.txtTourOptionChildPrice.setTextColor(context.getResources().getColor(R.color.text_color_gray));

                }
            }

            else{//for combo tour
            }

            // The stored total is before markup, as in the other pricing methods.
            totalAmaount[position] = totalAdultPrrice + totalChildPrice;
            double ds = Markup.getTotalMarkupForHoliday(totalAmaount[position]);

            list.get(position).setTotalAdultPrice(String.valueOf(totalAdultPrrice));
            list.get(position).setTotalChildPrice(String.valueOf(totalChildPrice));
            list.get(position).setTotalPrice(String.valueOf(totalAmaount[position]));
            list.get(position).setDiscountPresent(isDiscountPresent);
            list.get(position).setTotalPriceWithouitDiscount(String.valueOf(totalPriceWithouitDiscount));
            HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(position));

            list.get(position).setTourPriceAfterMarkup(ds + "");
        }catch (Exception e){
            e.printStackTrace();
        }
        // These calls sit outside the try, so the model gets the list and this row as selected
        // even when the pricing above failed.
        HolidayTourModel.getInstance().setCurrentOptionDetailList(list);
        HolidayTourModel.getInstance().setXmlHotelOptionDetailSelected(list.get(position));

    }

    /**
     * Cached views for one row, attached to the row view's tag in getView. itemToast and
     * txtShowDetails are never looked up there, so they stay null.
     */
    private class HolderTourOption {

        public RelativeLayout itemToast;
        public TextView txtAdultRate, txtChildRate;
        public TextView txtTourOptionName;
        public TextView txtTourOptionAdultPrice;
        public TextView txtTourOptionAdultWithoutDiscount;
        public TextView txtTourOptionChildWithoutDiscount;

        public TextView txtTourOptionChildPrice;
        public LinearLayout layoutDetail;
        public TextView txtDescription;
        public TextView txtAultLabel;
        public TextView txtShowDetails;
        public TextView txtSelectTourOptionChildRateLabel;
        public LinearLayout linaLinearLayout;
        public TextView txtStartTime;
    }


}
