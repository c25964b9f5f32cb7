/*
 * Shows the final itinerary of a holiday package and sends the package to the shopping cart. On
 * creation, initviews reads the trip values that earlier screens stored in
 * PackagePrefPassingDeatail, PackagePref and the HolidayTourModel, HolidayManager and
 * ModelRoomData singletons. It then shows the grand total, dates and travellers, and lists the
 * selected hotel, the room and one tour row per day. It also writes the end date and package
 * values back into PackagePref, and SendCallAddtoCart reads those later, so Book Now depends on
 * initviews having run. Book Now builds one hotel cart entry with a detail per room plus one entry
 * per chosen tour option, and addToCart serialises it with Gson and posts it; HandelrAddCart reads
 * the reply and either opens the shopping cart or shows a toast.
 */
package com.alderio.android.holiday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.adapter.PackageItineraryListAdapter;
import com.alderio.android.holiday.adapter.PackageItineraryListHotelXmlAdapter;
import com.alderio.android.holiday.model.HolidayLstShoppingCartDatum;
import com.alderio.android.holiday.model.HolidayShoppingCartDetail;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.PackageHotelXmlTourObject;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.alderio.android.holiday.model.PkgRoomDetailList;
import com.alderio.android.holiday.model.SetterPackageXmlHotelAddToCart;
import com.alderio.android.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.alderio.android.holiday.model.XmlHotelOptionDetail;
import com.alderio.android.holiday.model.XmlHotelTourDetail;
import com.alderio.android.holiday.model.lstPackageTour;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;
import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.alderio.android.markup.Markup;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * Clicks on the back icon, EDIT, the complete-itinerary link and Book Now all go through this
 * class's onClick.
 */
public class HolidayDetailItineraryActivity extends Activity implements View.OnClickListener {

    /////// action bar
    private Toolbar toolbar;
    /**
     * applyButton is the toolbar text view relabelled EDIT, which reopens the search screen in
     * edit mode.
     */
    private TextView titleTxt,applyButton;

    ////// Custom view
    private Button btnEnquire,grandTotal_btn;

    // widget

    private String CountryCode;
    /**
     * Tour itinerary taken from the package tour object; onClick reads its first entry's itinerary
     * id, so the list must be loaded and non-empty before the complete-itinerary link is tapped.
     */
    private List<lstPackageTour> mLstPackageItinerary;
    private ListView mHolidayItinerayList;
    private PackageItineraryListAdapter mItineraryListAdapter;
    private ProgressBar mProgressBar;

    /**
     * The log tag is built from HolidayCategoryActivity's class name, not from this class.
     */
    private static final String TAG = HolidayCategoryActivity.class
            .getSimpleName();
    private TextView txtCalenderdate;
    private TextView headItenerary;

    /**
     * countryId stays 0 when COUNTRY_ID does not parse, because only that parse is guarded.
     */
    private int packageId, cityId, countryId;
    private TextView txt_complete_itirnery;
    /**
     * date is the travel start date and is parsed as yyyy/MM/dd; the end date and every tour date
     * are counted forward from it.
     */
    private String packageName, date, cityName, travelersFrom;
    ////// array
    public static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    /**
     * Ten day labels handed to the itinerary adapter.
     */
    private String[] dayArray = { "Day 1", "Day 2", "Day 3", "Day 4", "Day 5",
            "Day 6", "Day 7", "Day 8", "Day 9", "Day 10" };
    /**
     * Set from HolidayManager in initviews, and set again by selectedHotelList before it reads
     * hotel details.
     */
    private PackageTourObject mHolidayHotelTourListObject;
    private PackageHotelXmlTourObject mPackageHotelXmlTourObject;
    /**
     * Cleared at the start of initviews; checkedTourList1 works on its own local list of the same
     * name, not on this field.
     */
    private ArrayList<XmlHotelTourDetail> CheckedTourList = new ArrayList<XmlHotelTourDetail>();
    private PackageItineraryListHotelXmlAdapter mPackageItineraryListHotelXmlAdapter;
    private Pref pref = Pref.getInstance(this);
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy",
            Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy",
            Locale.ENGLISH);
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            String total_grand = HolidayTourModel.getInstance()
                    .getOptionDetailListForCart().size() + "";
        }catch (Exception e){
            e.printStackTrace();
        }

        mobileMode();
    }

    public void mobileMode() {

        // The layout must be set before initviews, since every findViewById call there searches
        // this layout.
        setContentView(R.layout.holiday_detail_itinerary);

        initviews();

    }

    private void initviews() {

        // Starts from an empty list each time the views are built.
        CheckedTourList.clear();
        /////// custom view
        btnEnquire = (Button) findViewById(R.id.review_book_now);
        Fonts.getInstance().setButtonFont(btnEnquire, Fonts.ASAP_MEDIUM);
        btnEnquire.setText("Book Now");
        // Book Now is handled in onClick, which calls SendCallAddtoCart.
        btnEnquire.setOnClickListener(this);

        grandTotal_btn=(Button)findViewById(R.id.grandTotal_btn);
        Fonts.getInstance().setButtonFont(grandTotal_btn, Fonts.ASAP_MEDIUM);


        // amountPrice stays 0, so the grand total is the hotel amount plus the tour amount.
        double totalTourAmount = 0, amountHotel, amountPrice, grandTotal = 0;

        // Sums the marked-up price of every tour option queued for the cart. Each price is a
        // string read with Double.valueOf, so a non-numeric price throws here. Example: options at
        // 120.50 and 79.50 give 200.0, which is also stored as the package tour price.
        for (int i=0;i<HolidayTourModel.getInstance().getOptionDetailListForCart().size();i++) {
            XmlHotelOptionDetail mXmlHotelOptionDetail = HolidayTourModel
                    .getInstance().getOptionDetailListForCart().get(i);
            totalTourAmount = totalTourAmount
                    + Double.valueOf(mXmlHotelOptionDetail
                    .getTourPriceAfterMarkup());
        }
        // tour price toatal for reqtuest body
        PackagePref.getInstance(this).setPACKAE_TOUR_PRICE(totalTourAmount + "");
        // For gta and hotelbeds, compared ignoring case, the stored hotel price already covers all
        // rooms and is used as is. For any other supplier it is treated as a per-room price and
        // multiplied by the room count. Example: 300 stored with 2 rooms gives 300 for hotelbeds
        // and 600 otherwise.
        amountHotel = 0;
        if (HolidayTourModel.getInstance().getSelectedRoom()
                .getSupplierName().equalsIgnoreCase("gta") || HolidayTourModel.getInstance().getSelectedRoom()
                .getSupplierName().equalsIgnoreCase("hotelbeds")) {
            // important its price saved in pref
            amountHotel = Double.valueOf(PackagePref.getInstance(this)
                    .getPACKAE_HOTEL_PRICE());
        } else {
            // important its price saved in pref
            amountHotel = Double.valueOf(PackagePref.getInstance(this)
                    .getPACKAE_HOTEL_PRICE()) * ModelRoomData.getInstance().getRoomData().getRoomData().size();
        }
        amountPrice = 0;
        // Example: a hotel amount of 600 and tours of 200.0 give 800.0 before any currency
        // conversion.
        grandTotal = (amountHotel + amountPrice + totalTourAmount);

        Log.d("ItinerryAmount", "amountHotel:" + amountHotel);
        Log.d("ItinerryAmount", "totalTourAmount:" + totalTourAmount);
        Log.d("ItinerryAmount", "amountPrice:" + amountPrice);
        // Rounds to two decimals with a dot separator whatever the device locale, so the formatted
        // string always parses back with Double.valueOf.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Amounts are taken as AED; any other currency is reached by dividing by the current
        // exchange value. Example: 800.0 with an exchange value of 4.0 gives 200.00, which becomes
        // 200.0 after parsing and is then formatted for display by RaynaUtils.displayCurrency.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            double double_getLeftRight = grandTotal
                    / RaynaCurrencyManager.currentCurrencyExchangeValue;
            grandTotal = Double.valueOf(decimalFormat
                    .format(double_getLeftRight));

        } else {
            grandTotal = Double.valueOf(decimalFormat.format(grandTotal));

        }

        double withoutCurrencValue=grandTotal;
        // The button shows two lines: the label, then the currency code and the amount.
        grandTotal_btn.setText("GRAND TOTAL\n"+RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(withoutCurrencValue));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView backIcon;

        // The toolbar's drawer icon is reused as a back arrow, and onClick finishes the activity
        // when it is tapped.
        backIcon = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.ASAP_MEDIUM);
        backIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_action_bar_back_arrow));
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);

        // The toolbar's apply text view becomes the EDIT action handled in onClick.
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.ASAP_MEDIUM);
        applyButton.setBackgroundColor(getResources().getColor(R.color.app_toolbar));
        applyButton.setText("EDIT");
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setOnClickListener(this);



        TextView noPeopleTxt = (TextView) findViewById(R.id.txtAdultCount);
        txtCalenderdate = (TextView) findViewById(R.id.txtCalenderdate);
        headItenerary = (TextView) findViewById(R.id.head_Itinerary);
        Fonts.getInstance().setTextViewFont(noPeopleTxt, Fonts.ASAP_MEDIUM);
        Fonts.getInstance()
                .setTextViewFont(txtCalenderdate, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(headItenerary,
                Fonts.ASAP_MEDIUM);
        txt_complete_itirnery = (TextView) findViewById(R.id.txt_complete_itirnery);
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.ASAP_MEDIUM);
        mProgressBar = (ProgressBar) findViewById(R.id.holiday_itinerary_progressBar);

        txt_complete_itirnery.setOnClickListener(this);

        getIntent().getExtras();

        // PACKAGE_ID and CITY_ID must hold integers, because their parse is not guarded and a bad
        // value throws NumberFormatException out of initviews; COUNTRY_ID is the only parse
        // allowed to fail.
        packageId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this)
                .getPACKAGE_ID());
        packageName = PackagePrefPassingDeatail.getInstance(this)
                .getPACKAGE_NAME();
        cityId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this)
                .getCITY_ID());
        try {
            countryId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this)
                    .getCOUNTRY_ID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This travel date feeds the end-date count here and the cart check-in and tour dates
        // later.
        date = PackagePrefPassingDeatail.getInstance(this).getKEY_TRAVEL_DATE_a();
        cityName = PackagePrefPassingDeatail.getInstance(this).getCITY_Name();
        // CountryCode holds the COUNTRY_Name value; getHotelSearchData sends it as country code,
        // nationality and residency.
        CountryCode = PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_Name();
        mHolidayItinerayList = (ListView) findViewById(R.id.holiday_itinerary_listview);

        // An exception while reading the manager objects is only logged, which leaves these fields
        // unset.
        try {

            mHolidayHotelTourListObject = HolidayManager.getInstance()
                    .getPackageTourObject();
            mLstPackageItinerary = mHolidayHotelTourListObject.getLstTour();

            mPackageHotelXmlTourObject = HolidayManager.getInstance()
                    .getPackageHotelXmlTourObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

        mHolidayItinerayList = (ListView) findViewById(R.id.holiday_itinerary_listview);
        // The tour list, reduced to one row per day and sorted by day, is stored in
        // HolidayTourModel as the per-day list and is built again for the adapter. The second call
        // gives the same rows and names, because each joined name restarts from the tour's own
        // name.
        HolidayTourModel.getInstance().setItinerayperdayList(
                checkedTourList1(HolidayTourModel
                        .getInstance().getCheckedTourList()));

        // The adapter receives at most one hotel, at most one room, one tour row per day, the day
        // labels and the package id.
        mPackageItineraryListHotelXmlAdapter = new PackageItineraryListHotelXmlAdapter(
                this, selectedHotelList(),
                checkedTourList1(HolidayTourModel
                        .getInstance().getCheckedTourList()), selectedRoomList(), dayArray, packageId);

        mHolidayItinerayList.setAdapter(mPackageItineraryListHotelXmlAdapter);

        String str_days = " Days";
        String str_nights = " Nights";
        String mTitleString;

        // Example: NO_NIGHTS 4 and NO_DAYS 5 give the title Itinerary: 4 Nights 5 Days.
        mTitleString = PackagePref.getInstance(this).getNO_NIGHTS() + str_nights
                + "" + " " + PackagePref.getInstance(this).getNO_DAYS() + str_days;

        titleTxt.setText("Itinerary: " + mTitleString);
        // The pattern must match how the travel date was stored; no locale is given, so the device
        // default locale applies.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();

        String day = "", month = "", dayEnd = "", monthEnd = "";
        try {

            // The start day and short month come from the travel date; MONTHS is indexed by
            // Calendar.MONTH, which runs from 0 to 11.
            cal.setTime(df.parse(date));
            day = cal.get(Calendar.DATE) + "";
            month = MONTHS[cal.get(Calendar.MONTH)];

            // The end date is the start date plus NO_NIGHTS days, and Calendar carries the count
            // over into the next month and year. Example: day 30 of a 30-day month plus 3 nights
            // ends on day 3 of the next month. The result is saved as END_DATE in the same
            // yyyy/MM/dd form and later becomes the cart check-out date.
            cal.add(Calendar.DATE, Integer.parseInt(PackagePref.getInstance(
                    this).getNO_NIGHTS()));
            String output = df.format(new Date(cal.getTimeInMillis()));
            Log.d("EndDate","EndDate:"+output);
            PackagePref.getInstance(this).setEND_DATE(output);
            // Parses the saved string back to read the end day and month for display.
            cal.setTime(df.parse(output));
            dayEnd = cal.get(Calendar.DATE) + "";
            monthEnd = MONTHS[cal.get(Calendar.MONTH)];

        } catch (ParseException e) {
            e.printStackTrace();
            // When the travel date cannot be parsed, END_DATE falls back to the start date and the
            // day and month labels stay empty, so the date line shows only its separators. Only
            // ParseException is caught here, so a non-numeric NO_NIGHTS still throws.
            PackagePref.getInstance(this).setEND_DATE(date);
        }
        // dispalying date

        txtCalenderdate.setText(day + " " + month + " - " + dayEnd + " " + monthEnd);


        // The plural label is used only from 2 children up, so counts of 0 and 1 both read Child.
        if (Integer.parseInt(PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD()) >= 2) {
            noPeopleTxt.setText(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT() + " Adults, " + PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD() + " Children");
        } else {
            noPeopleTxt.setText(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT() + " Adults, " + PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD() + " Child");
        }

        // Copies the identifying values into PackagePref. SendCallAddtoCart reads PACKAGE_ID from
        // there, so Book Now needs this step to have run.
        PackagePref.getInstance(this).setPACKAGE_ID(packageId + "");
        PackagePref.getInstance(this).setPACKAGE_NAME(packageName);
        PackagePref.getInstance(this).setCOUNTRY_ID(countryId + "");
        PackagePref.getInstance(this).setTRAVEL_DATE(date + "");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Opens the per-day detail screen at position 0 with the first tour's itinerary id;
            // get(0) throws if the itinerary list is empty or was never set.
            case R.id.txt_complete_itirnery:
                Intent intent = new Intent(HolidayDetailItineraryActivity.this, HolidayItinerayPerDayDetails.class);
                intent.putExtra("PACKAGEID",  packageId);
                intent.putExtra("itineraryId", mLstPackageItinerary.get(0).getItenararyId());
                intent.putExtra("position",  "0");
                startActivity(intent);
                break;
            case R.id.sliding_drawer:
                finish();
                break;
            // Marks the search as an edit, then reopens HolidaySearch with the country id, the
            // city id and the stored city name. CLEAR_TOP closes the screens above an existing
            // HolidaySearch in the task.
            case R.id.checkout_userinfo_apply:
                PackagePrefPassingDeatail.getInstance(this).setITNERYEDIT_STATUS("1");

                Intent intentEdit = new Intent(this, HolidaySearch.class);
                intentEdit.putExtra("COUNTRYID", countryId);
                intentEdit.putExtra("CITYID", cityId);
                intentEdit.putExtra("CITYNAME", PackagePref.getInstance(this).getPACKAE_CITY_NAME());
                intentEdit
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentEdit
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentEdit);
                break;

            // Book Now builds the cart request and posts it.
            case R.id.review_book_now:
                SendCallAddtoCart();
                break;

            default:
                break;

        }

    }

    /**
     * Turns the checked tours into one row per day, sorted by day number, and gives each kept tour
     * a joined name listing every tour on its day. The TreeSet compares only the parsed day, and
     * adding a tour whose day is already present keeps the earlier tour, so the first tour in list
     * order wins each day. Example: [X day 2, Y day 1, Z day 1] gives [Y, X], with Y named Y/Z and
     * X named X. A day that is not an integer throws NumberFormatException.
     */
    public ArrayList<XmlHotelTourDetail> checkedTourList1(
            List<XmlHotelTourDetail> checkedTourList) {

        ArrayList<XmlHotelTourDetail> CheckedTourList = new ArrayList<XmlHotelTourDetail>();
        CheckedTourList.clear();
        CheckedTourList.addAll(checkedTourList);
        // keep one tour per day
        Set set = new TreeSet(new Comparator<XmlHotelTourDetail>() {
            @Override
            public int compare(XmlHotelTourDetail o1, XmlHotelTourDetail o2) {

                return Integer.valueOf(Integer.parseInt(o1.getDay())).compareTo(
                        Integer.parseInt(o2.getDay()));
            }

        });
        // Each add goes through the comparator, so every day string is parsed here; copying the
        // set back into a list keeps the ascending day order.
        set.addAll(CheckedTourList);
        final List newList = new ArrayList(set);
        CheckedTourList.clear();
        CheckedTourList.addAll(newList);

        // join the names of all tours on the same day
        for (int i = 0; i < CheckedTourList.size(); i++) {

            // The inner loop scans the caller's full list, not the reduced one, so tours dropped
            // by the set still add their names.
            XmlHotelTourDetail mXmlHotelTourDetail = CheckedTourList
                    .get(i);
            String joinedName = mXmlHotelTourDetail.getTourName();
            for (int j = 0; j < checkedTourList.size(); j++) {

                XmlHotelTourDetail mXmlHotelTourDetail1 = checkedTourList
                        .get(j);

                // Every other tour on the same day is appended to the joined name, so three
                // tours A, B and C on one day give "A/B/C".
                if (mXmlHotelTourDetail.getTourName().equalsIgnoreCase(
                        mXmlHotelTourDetail1.getTourName())) {
                    // A tour with the same name, which includes the kept tour itself, only stores
                    // the name joined so far; names are compared ignoring case.
                    mXmlHotelTourDetail.setTourConncatName(joinedName);
                } else {

                    if (Integer.parseInt(mXmlHotelTourDetail.getDay()) == Integer
                            .parseInt(mXmlHotelTourDetail1.getDay())) {
                        joinedName = joinedName
                                + "/"
                                + mXmlHotelTourDetail1.getTourName();
                        // setTourConncatName changes the shared tour object, so the joined name is
                        // also visible through the caller's list.
                        mXmlHotelTourDetail
                                .setTourConncatName(joinedName);
                    }

                }

            }
        }

        return CheckedTourList;
    }

    /**
     * Returns a list holding only the hotel at HolidayTourModel's selected position, or an empty
     * list when the package has no hotels. The selected position must lie within the hotel list.
     */
    public ArrayList<HotelDetail> selectedHotelList() {

        ArrayList<HotelDetail> mHotellList = new ArrayList<HotelDetail>();
        mHotellList.clear();

        mHolidayHotelTourListObject = HolidayManager.getInstance()
                .getPackageTourObject();
        if (mHolidayHotelTourListObject.getHotelDetails().size() > 0) {

            int hotelCheckedPos = HolidayTourModel.getInstance()
                    .getCurrentSelectedHotelPostion();
            mHotellList.add(mHolidayHotelTourListObject.getHotelDetails().get(
                    hotelCheckedPos));
        }
        return mHotellList;
    }

    /**
     * Returns the selected room as a one-element list; if reading it throws, the exception is
     * logged and the list comes back empty.
     */
    public List<PkgRoomDetailList> selectedRoomList() {

        List<PkgRoomDetailList> mRoomDetailList = new ArrayList<PkgRoomDetailList>();
        mRoomDetailList.clear();

        try {
            mRoomDetailList.add(HolidayTourModel.getInstance()
                    .getSelectedRoom());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mRoomDetailList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the travel start date moved forward by the given number of days, converted by
     * RaynaUtils from FORMAT1_Holiday to FORMAT12_Holiday. Example: an offset of 2 gives the date
     * two days after the start. If the start date does not parse, the empty string is returned,
     * because output is only assigned after a successful parse.
     */
    String getTravelDateFOrCart(String noofDayApnd) {

        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();

        String output = "";
        try {

            cal.setTime(df.parse(date));

            cal.add(Calendar.DATE, Integer.parseInt(noofDayApnd));
            output = df.format(new Date(cal.getTimeInMillis()));
            Log.d("EndDate","EndDate:"+output);
            return RaynaUtils.getDateString(
                    RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,
                    RaynaUtils.DATE_FORMAT.FORMAT12_Holiday, output);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    ///////////////////////// add to cart /////////////////////////////////////////////////

    void SendCallAddtoCart() {

        // Builds the whole add-to-cart request from the stored selections and passes it to
        // addToCart. It reads the END_DATE and PACKAGE_ID that initviews saved in PackagePref.
        String cartPayloadStr = NetworkManager.getInstance()
                .getPackageItenararyDetailByDay();
        cartPayloadStr.replace("%252F", "/");

        Log.d("TAG1",cartPayloadStr);

        // The outer envelope carries the API name, the B2B flag and the user token; the package
        // data goes into the payload object attached at the end.
        SetterPackageXmlHotelAddToCart mSetterPackageXmlHotelRoomSearch = new SetterPackageXmlHotelAddToCart();
        mSetterPackageXmlHotelRoomSearch.setIsB2B("1");
        mSetterPackageXmlHotelRoomSearch.setAPIName("saveshoppingcartpackage");
        mSetterPackageXmlHotelRoomSearch.setToken(Pref.getInstance(this)
                .getToken());

        SetterPackageXmlHoteAddToCartlPayload mSetterPackageXmlHoteAddToCartlPayload = new SetterPackageXmlHoteAddToCartlPayload();

        // The agent id comes from the first home entry of the white-label details, so that entry
        // must exist.
        mSetterPackageXmlHoteAddToCartlPayload
                .setAgentId(ModelWhiteLableAPIDetails.geInstance()
                        .getSetterWhiteLableAPIDetails().getHome()
                        .get(0).getAgentId().toString());
        mSetterPackageXmlHoteAddToCartlPayload.setUrl("www.holiday-portal.example");

        mSetterPackageXmlHoteAddToCartlPayload.setPercentage("" + 0);

        // The payload's B2B flag depends only on whether the current white-label URL matches the
        // agent portal host, ignoring case; IsB2C is set to true in both cases.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()
                .equalsIgnoreCase("www.agent-portal.example")) {

            mSetterPackageXmlHoteAddToCartlPayload.setIsB2B(true);
        } else {

            mSetterPackageXmlHoteAddToCartlPayload.setIsB2B(false);
        }

        // Replaces the earlier percentage, so the payload carries 0.0.
        mSetterPackageXmlHoteAddToCartlPayload.setPercentage("" + 0.00);

        mSetterPackageXmlHoteAddToCartlPayload
                .setRateCategoryId(ModelWhiteLableAPIDetails.geInstance()
                        .getSetterWhiteLableAPIDetails().getRateCategoryId());

        mSetterPackageXmlHoteAddToCartlPayload.setIsB2C(true);

        mSetterPackageXmlHoteAddToCartlPayload.setPackageId(PackagePref
                .getInstance(this).getPACKAGE_ID());

        // Prefixing with the empty string turns the guest user id into a string whatever its type.
        mSetterPackageXmlHoteAddToCartlPayload.setGuestUserId(""
                + new AppPreference(this).getGuestUserId());

        mSetterPackageXmlHoteAddToCartlPayload.setIsSubAgent("false");
        mSetterPackageXmlHoteAddToCartlPayload.setParentId("" + 0);
        //ShoppingCarts
        // Hotel List
        List<HolidayLstShoppingCartDatum> mhotelLstShoppingCartData = new ArrayList<HolidayLstShoppingCartDatum>();

        // Hotel data
        final HolidayLstShoppingCartDatum mHotelSearch = new HolidayLstShoppingCartDatum();
        // main item detail

        mHotelSearch.setAdultRate(HolidayTourModel.getInstance().getSelectedRoom()
                .getFinalSellingPrice().toString());

        // Check-in is the start date and check-out is the END_DATE saved by initviews, each
        // converted by RaynaUtils from FORMAT1_Holiday to FORMAT5.
        String outStr;

        outStr = RaynaUtils.getDateString(
                RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,
                RaynaUtils.DATE_FORMAT.FORMAT5, date);
        mHotelSearch.setCheckInDate(outStr);

        outStr = RaynaUtils.getDateString(
                RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,
                RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(this)
                        .getEND_DATE());
        mHotelSearch.setCheckOutDate(outStr);

        mHotelSearch.setChildRate("" + 0);

        // The selected hotel list is used as a raw list, so its first element is cast to
        // HotelDetail; the list must hold at least one hotel.
        List mPackageHotellList = HolidayTourModel
                .getInstance().getSelectedHotelList();

        HotelDetail mHotelDetail = (HotelDetail) mPackageHotellList.get(0);

        mHotelSearch.setContractId("" + mHotelDetail.getContractID());
        mHotelSearch.setCountryId(HolidayTourModel.getInstance()
                .getSelectedRoom().getCountryId());

        mHotelSearch.setMappingId(mHotelDetail.getMappingId());
        mHotelSearch.setCityId(PackagePrefPassingDeatail.getInstance(this)
                .getCITY_ID());
        mHotelSearch.setHotelType(mHotelDetail.getBookingStatus());
        mHotelSearch.setContractName(mHotelDetail.getContractName());
        mHotelSearch.setOfficeID(mHotelDetail.getOfficeID());
        mHotelSearch.setImagePath(mHotelDetail.getHotelFrontImage());
        mHotelSearch.setInfant("" + 0);
        mHotelSearch.setIsGuestUser(0 + "");
        // Nationality is filled with the stored country name value.
        mHotelSearch.setNationality(PackagePrefPassingDeatail.getInstance(this)
                .getCOUNTRY_Name());
        mHotelSearch.setNoOfAdults(PackagePref
                .getInstance(HolidayDetailItineraryActivity.this)
                .getPACKAE_TOTAL_ADULT());
        mHotelSearch.setNoOfChild(PackagePref
                .getInstance(HolidayDetailItineraryActivity.this)
                .getPACKAE_TOTAL_CHILD());
        mHotelSearch.setOwnsystemHotelId(mHotelDetail.getOwnsystemHotelId());

        mHotelSearch.setPercentage("" + 0.00);

        // The service id is the selected room's own-system hotel id, while OwnsystemHotelId above
        // comes from the hotel detail.
        mHotelSearch.setServiceId(HolidayTourModel.getInstance()
                .getSelectedRoom().getOwnsystemHotelId());
        mHotelSearch.setServiceName(mHotelDetail.getHotelName());

        // One cart detail is built for each room in ModelRoomData. Every detail takes its prices,
        // meal plan and room type from the single selected room; only the room number, the adult
        // and child counts and the child ages differ from room to room.
        List<HolidayShoppingCartDetail> mShoppingCartDetailsLstShoppingCartData = new ArrayList<HolidayShoppingCartDetail>();
        double roomSerTotal = 0;
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum mRoomDatum = new RoomDatum();
            mRoomDatum = ModelRoomData.getInstance().getRoomData().getRoomData().get(i);

            HolidayShoppingCartDetail mShoppingCartDetails = new HolidayShoppingCartDetail();

            mShoppingCartDetails.setTotalSurcharge("0.0");

            mShoppingCartDetails.setAgentBuyingPrice(""
                    + HolidayTourModel.getInstance().getSelectedRoom()
                    .getAgentBuyingPrice());
            // The agent selling price and the final selling price go through the holiday markup,
            // while the service total below uses the hotel markup.
            double sellingPriceForApi = Markup
                    .getTotalMarkupForHoliday(Double
                            .parseDouble(HolidayTourModel.getInstance()
                                    .getSelectedRoom().getAgentSellingPrice()));
            mShoppingCartDetails.setAgentSellingPrice("" + sellingPriceForApi);

            // Child ages are converted with toString, so every room must have both ages set.
            mShoppingCartDetails.setChild1Age(mRoomDatum.getChild1Age().toString());
            mShoppingCartDetails.setChild2Age(mRoomDatum.getChild2Age().toString());

            mShoppingCartDetails.setCityId(HolidayTourModel.getInstance()
                    .getSelectedRoom().getCityId());
            mShoppingCartDetails
                    .setCompanyBuyingPrice(HolidayTourModel.getInstance()
                            .getSelectedRoom().getCompanyBuyingPrice());
            mShoppingCartDetails
                    .setCompanySellingPrice(HolidayTourModel.getInstance()
                            .getSelectedRoom().getCompanySellingPrice());
            mShoppingCartDetails.setCountryId(HolidayTourModel.getInstance()
                    .getSelectedRoom().getCountryId());
            mShoppingCartDetails.setContractId("" + 0);
            mShoppingCartDetails
                    .setContractName(HolidayTourModel.getInstance()
                            .getSelectedRoom().getContractName());

            // The discount percent shows how far the final price is below the gross price.
            // Example: a final price of 850 and a gross price of 1000 give 100 - 85 = 15.0, and
            // the text Save 15.0% in discounts*. With no gross value the discount stays 0.
            double discountPer = 0;
            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getGrossWitohutDiscount() != null
                    && !HolidayTourModel.getInstance().getSelectedRoom()
                    .getGrossWitohutDiscount().isEmpty()) {

                double grossPrice = Double
                        .parseDouble(HolidayTourModel.getInstance()
                                .getSelectedRoom().getFinalSellingPrice()
                                .toString());
                discountPer = 100 - ((grossPrice * 100) / Double
                        .parseDouble(HolidayTourModel.getInstance()
                                .getSelectedRoom()
                                .getGrossWitohutDiscount()));
            }
            mShoppingCartDetails.setDiscountPer("" + discountPer);
            mShoppingCartDetails.setDiscountPerText("Save " + discountPer
                    + "% in discounts*");

            // Missing essential information is sent as an empty string.
            if (mHotelDetail.getEssentialInformation() == null) {
                mShoppingCartDetails.setEssentialInformation("");
            } else {
                mShoppingCartDetails
                        .setEssentialInformation(mHotelDetail
                                .getEssentialInformation());
            }

            mShoppingCartDetails.setFinalSellingPrice(""
                    + Markup.getTotalMarkupForHoliday(Double
                    .parseDouble(HolidayTourModel.getInstance()
                            .getSelectedRoom().getFinalSellingPrice()
                            .toString())));
            mShoppingCartDetails.setEachoToken(HolidayTourModel.getInstance()
                    .getSelectedRoom().getEchoToken());

            // The gross price, the included offer discount and the sub-agent buying price each
            // default to 0.0 when null or empty.
            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getGrossWitohutDiscount() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom()
                        .getGrossWitohutDiscount().isEmpty()) {
                    mShoppingCartDetails
                            .setGrossWitohutDiscount(HolidayTourModel
                                    .getInstance().getSelectedRoom()
                                    .getGrossWitohutDiscount());
                } else {
                    mShoppingCartDetails.setGrossWitohutDiscount("0.0");
                }
            } else {
                mShoppingCartDetails.setGrossWitohutDiscount("0.0");
            }
            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getIncudedOfferDiscount() != null
                    && !HolidayTourModel.getInstance().getSelectedRoom()
                    .getIncudedOfferDiscount().equalsIgnoreCase("")) {
                mShoppingCartDetails
                        .setIncudedOfferDiscount(HolidayTourModel.getInstance()
                                .getSelectedRoom().getIncudedOfferDiscount());
            } else {
                mShoppingCartDetails.setIncudedOfferDiscount("0.0");
            }

            mShoppingCartDetails.setMealPlanCode(HolidayTourModel
                    .getInstance().getSelectedRoom().getMealId());

            mShoppingCartDetails.setNoofAdults("" + mRoomDatum.getNoofAdults());
            mShoppingCartDetails.setNoofChild(""
                    + mRoomDatum.getNoofChild());
            // Only 1 adult maps to Single; every other count, including 0 or more than 3, maps to
            // Double. The occupancy must parse as an integer.
            switch (Integer.parseInt(HolidayTourModel.getInstance()
                    .getSelectedRoom().getAdultsOccupancy())) {
                case 1:
                    mShoppingCartDetails.setOccupancy("Single");
                    break;
                case 2:
                    mShoppingCartDetails.setOccupancy("Double");
                    break;
                case 3:
                    mShoppingCartDetails.setOccupancy("Double");
                    break;
                default:
                    mShoppingCartDetails.setOccupancy("Double");
                    break;
            }

            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getOfferDescription() == null) {
                mShoppingCartDetails.setOfferDescription(("" + ""));
            } else {
                mShoppingCartDetails.setOfferDescription(("" + HolidayTourModel
                        .getInstance().getSelectedRoom().getOfferDescription()));
            }

            mShoppingCartDetails.setOwnsystemHotelId(HolidayTourModel
                    .getInstance().getSelectedRoom().getOwnsystemHotelId());

            // The room name comes from HolidayTourModel's getPackageSelctedRoomType_MealId, not
            // from the selected room.
            mShoppingCartDetails
                    .setRoomName(HolidayTourModel.getInstance()
                            .getPackageSelctedRoomType_MealId());

            // Room numbers count from 1 in loop order.
            mShoppingCartDetails.setRoomNo("" + (i + 1));
            mShoppingCartDetails.setRoomType(HolidayTourModel.getInstance()
                    .getSelectedRoom().getRoomTypeName());
            mShoppingCartDetails.setRoomTypeId(HolidayTourModel.getInstance()
                    .getSelectedRoom().getRoomTypeId());
            mShoppingCartDetails.setSPUI("");
            // The hotel detail's session id is sent as the purchase token.
            mShoppingCartDetails.setPurchaseToken(mHotelDetail.getSessionId());
            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getSubAgentBuyingPice() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom()
                        .getSubAgentBuyingPice().isEmpty()) {
                    mShoppingCartDetails
                            .setSubAgentBuyingPice(HolidayTourModel
                                    .getInstance().getSelectedRoom()
                                    .getSubAgentBuyingPice());
                } else {
                    mShoppingCartDetails.setSubAgentBuyingPice("0.0");
                }
            } else {
                mShoppingCartDetails.setSubAgentBuyingPice("0.0");
            }

            // The sub-agent selling price gets the holiday markup when present, and is 0.0
            // otherwise.
            mShoppingCartDetails.setSubAgentSellingPrice(""
                    + (HolidayTourModel.getInstance().getSelectedRoom()
                    .getSubAgentSellingPrice() != null
                    && !HolidayTourModel.getInstance().getSelectedRoom()
                    .getSubAgentSellingPrice().isEmpty() ? Markup
                    .getTotalMarkupForHoliday(Double
                            .parseDouble(HolidayTourModel.getInstance()
                                    .getSelectedRoom()
                                    .getSubAgentSellingPrice())) : 0.00));

            mShoppingCartDetails.setSupplierName(HolidayTourModel
                    .getInstance().getSelectedRoom().getSupplierName());

            // For hotelbeds and trvaco suppliers the hotel entry also carries the room's
            // availability token, board, codes and session, and the payload gets the room search
            // from getHotelSearchData; any other supplier gets an empty search list. This runs on
            // every room pass and sets the same values each time.
            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getSupplierName().equalsIgnoreCase("hotelbeds")
                    ||
                    HolidayTourModel.getInstance().getSelectedRoom()
                            .getSupplierName().equalsIgnoreCase("trvaco")) {


                mHotelSearch.setAvailableToken(HolidayTourModel.getInstance()
                        .getSelectedRoom().getAvailToken());

                mHotelSearch.setBoard(HolidayTourModel.getInstance()
                        .getSelectedRoom().getBoard());
                mHotelSearch.setBoardType(HolidayTourModel.getInstance()
                        .getSelectedRoom().getBoardType());
                mHotelSearch.setCharacteristic(HolidayTourModel.getInstance()
                        .getSelectedRoom().getCharacteristic());

                mHotelSearch
                        .setCityCode(HolidayTourModel.getInstance()
                                .getSelectedRoom().getXmlHotelCity());

                mHotelSearch.setRoomprice(HolidayTourModel.getInstance()
                        .getSelectedRoom().getAgentSellingPrice());

                mHotelSearch.setRoomTypeCode(HolidayTourModel.getInstance()
                        .getSelectedRoom().getRoomTypeCode()
                        .toString());

                mHotelSearch.setSessionId(HolidayTourModel.getInstance()
                        .getSelectedRoom().getSessionId());

                mHotelSearch.setShortName(HolidayTourModel.getInstance()
                        .getSelectedRoom().getMealId());

                mHotelSearch.setsHRUI(HolidayTourModel.getInstance()
                        .getSelectedRoom().getSHRUI());

                mHotelSearch
                        .setSupplierName(HolidayTourModel.getInstance()
                                .getSelectedRoom().getSupplierName());

                mHotelSearch.setType(HolidayTourModel.getInstance()
                        .getSelectedRoom().getType());

                mHotelSearch.setIspackage("" + 1);

                mSetterPackageXmlHoteAddToCartlPayload.setHotelSearch(getHotelSearchData());
            } else {

                mSetterPackageXmlHoteAddToCartlPayload.setHotelSearch(new ArrayList<SetterPackageXmlHotelRoomSearch>());
            }

            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getSupplierName().equalsIgnoreCase("gta")
                    || HolidayTourModel.getInstance().getSelectedRoom()
                    .getSupplierName().equalsIgnoreCase("hotelbeds")) {
                mShoppingCartDetails.setRoomNo("" + (i + 1));
            } else {

                mShoppingCartDetails.setRoomNo("" + (i + 1));

            }
            // Service total example: with a marked-up room price m and 3 rooms, gta or hotelbeds
            // give m and rooms 2 and 3 are zeroed, while any other supplier gives 3m.
            if (HolidayTourModel.getInstance().getSelectedRoom()
                    .getSupplierName().equalsIgnoreCase("gta")
                    || HolidayTourModel.getInstance().getSelectedRoom()
                    .getSupplierName().equalsIgnoreCase("hotelbeds")) {

                // these suppliers price all rooms together, so only the first room carries the price
                if (i == 0) {

                    roomSerTotal = roomSerTotal
                            + Markup.getTotalMarkupForHotel(Double
                            .parseDouble(HolidayTourModel.getInstance()
                                    .getSelectedRoom()
                                    .getFinalSellingPrice().toString()));

                } else {
                    mShoppingCartDetails.setAgentBuyingPrice("" + 0);
                    mShoppingCartDetails.setFinalSellingPrice("" + 0);
                    mShoppingCartDetails.setTotalSurcharge("" + 0);
                }

            } else {
                roomSerTotal = roomSerTotal
                        + Markup.getTotalMarkupForHotel(Double
                        .parseDouble(HolidayTourModel.getInstance()
                                .getSelectedRoom().getFinalSellingPrice()
                                .toString()));
            }

            mShoppingCartDetailsLstShoppingCartData
                    .add(mShoppingCartDetails);

        }

        // The service total is the sum built up in the room loop.
        mHotelSearch.setServiceTotal(roomSerTotal + "");
        Log.d("Test", "service total " + mHotelSearch.getServiceTotal());
        mHotelSearch
                .setShoppingCartDetails(mShoppingCartDetailsLstShoppingCartData);
        mHotelSearch.setServiceType("Hotel");
        mHotelSearch.setPackageRoomNo(HolidayTourModel.getInstance()
                .getPackageRoomNo());
        mHotelSearch.setTotalSurcharge("" + 0.00);
        // The visa country and the XML country both take the selected room's country id.
        mHotelSearch.setVisaReqFor(HolidayTourModel.getInstance()
                .getSelectedRoom().getCountryId());

        mHotelSearch.setXMLCountryId(HolidayTourModel.getInstance()
                .getSelectedRoom().getCountryId());

        // for City
        mHotelSearch.setXMLHotelId(mHotelDetail.getXMLHotelCode());
        mHotelSearch.setXMLCityId(HolidayTourModel.getInstance()
                .getSelectedRoom().getXmlHotelCity());

        mHotelSearch.setXmlHotelCity(mHotelDetail.getXmlHotelCity());

        // The hotel entry is always first in the cart list, ahead of the tour entries.
        mhotelLstShoppingCartData.add(mHotelSearch);

        // Each tour option queued for the cart becomes one tour entry.
        int cartItemSize=HolidayTourModel.getInstance()
                .getOptionDetailListForCart().size();

        // Tour data
        for (int j = 0; j < cartItemSize; j++) {

            HolidayLstShoppingCartDatum mLstShoppingCartDatum = new HolidayLstShoppingCartDatum();

            XmlHotelOptionDetail mXmlHotelOptionDetail = HolidayTourModel
                    .getInstance().getOptionDetailListForCart().get(j);

            // The option's first time slot is used when present; if the slot list is missing or
            // empty, the exception is logged and the slot stays null.
            TimeSlot mTimeSlot = null;
            try {

                mTimeSlot = HolidayTourModel.getInstance().getOptionDetailListForCart().get(j).gettimeSlotListForCart().get(0);

            } catch (Exception e) {

                e.printStackTrace();
            }

            // The provider is the lowercased supplier name for BurjKhalifa and oth, both compared
            // ignoring case; every other supplier is sent as oth.
            if (mXmlHotelOptionDetail.getSupplierName().equalsIgnoreCase("BurjKhalifa")) {

                mLstShoppingCartDatum.setProvider(""
                        + mXmlHotelOptionDetail.getSupplierName()
                        .toLowerCase());

            } else {
                if (mXmlHotelOptionDetail.getSupplierName().equalsIgnoreCase("oth")) {

                    mLstShoppingCartDatum.setProvider(""
                            + mXmlHotelOptionDetail.getSupplierName()
                            .toLowerCase());

                } else {

                    mLstShoppingCartDatum.setProvider(""+"oth");
                }


            }
            // Tour entries carry an empty detail list.
            mLstShoppingCartDatum.setShoppingCartDetails(new ArrayList<HolidayShoppingCartDetail>());
            try {

                // This is the current time in yyyy/MM/dd/HH/mm, not the trip date.
                mLstShoppingCartDatum.setStrCheckOutDate("" + checkInOutDateFormat());


            } catch (Exception e) {

                e.printStackTrace();
            }

            // TIME SLOT ID
            if (mXmlHotelOptionDetail.getMultipletimeslot() == 1) {

                // For multi-slot options, XML and non-XML suppliers both send the slot's event id,
                // or 0 when there is no slot; single-slot options send 0 for both ids.
                if (!String.valueOf(mXmlHotelOptionDetail.getIsXMLSupplier()).equalsIgnoreCase("1")) {

                    if (mTimeSlot != null) {
                        mLstShoppingCartDatum.setXMLHotelId(mTimeSlot
                                .getEventID());
                    } else {
                        mLstShoppingCartDatum.setXMLHotelId("0");
                    }


                } else {

                    if (mTimeSlot != null) {
                        mLstShoppingCartDatum
                                .setXMLHotelId(mTimeSlot.getEventID());
                    } else {
                        mLstShoppingCartDatum
                                .setXMLHotelId("0");
                    }

                }

                // When a slot is present, its own time slot id must parse as an integer.
                if (mTimeSlot != null) {
                    mLstShoppingCartDatum
                            .setOwnTourTimeSlotId(Integer
                                    .parseInt(mTimeSlot
                                            .getOwnTourTimeSlotId()));
                } else {
                    mLstShoppingCartDatum
                            .setOwnTourTimeSlotId(0);
                }

            } else {
                mLstShoppingCartDatum.setXMLHotelId("0");
                mLstShoppingCartDatum.setOwnTourTimeSlotId(0);

            }

            mLstShoppingCartDatum.setComboId("" + 0 + "");
            mLstShoppingCartDatum.setCityId(PackagePrefPassingDeatail
                    .getInstance(this).getCITY_ID());
            mLstShoppingCartDatum.setCountryId(PackagePrefPassingDeatail
                    .getInstance(this).getCOUNTRY_ID());
            mLstShoppingCartDatum.setDiscount(0);
            mLstShoppingCartDatum.setNoOfAdults(PackagePref
                    .getInstance(HolidayDetailItineraryActivity.this)
                    .getPACKAE_TOTAL_ADULT());
            mLstShoppingCartDatum.setNoOfChilds(PackagePref
                    .getInstance(this).getPACKAE_TOTAL_CHILD());

            // Pick-up is always sent as Hotel lobby.
            mLstShoppingCartDatum.setPickUp("Hotel lobby");
            mLstShoppingCartDatum.setServiceId(mXmlHotelOptionDetail
                    .getTourId() + "");
            mLstShoppingCartDatum
                    .setServiceName(mXmlHotelOptionDetail
                            .getTourOptionName());
            mLstShoppingCartDatum.setInfant(0 + "");
            // The service total is the option's marked-up price, the same figure that initviews
            // adds into the grand total.
            mLstShoppingCartDatum.setServiceTotal(""
                    + (Double.parseDouble(mXmlHotelOptionDetail
                    .getTourPriceAfterMarkup())));
            mLstShoppingCartDatum.setServiceType("City Tour");

            mLstShoppingCartDatum.setTourDuration(mXmlHotelOptionDetail
                    .getDuration());
            mLstShoppingCartDatum.setTourOptionId(mXmlHotelOptionDetail
                    .getTourOptionId());

            mLstShoppingCartDatum
                    .setTourStartTime(mXmlHotelOptionDetail
                            .getStartTime());

            mLstShoppingCartDatum.setTransferType(mXmlHotelOptionDetail
                    .getTransferId() + "");

            // The tour's day is read from the checked tour list at the same index as the option,
            // so the two lists must line up by position and the checked list must be at least as
            // long as the option list.
            XmlHotelTourDetail mXmlHotelTourDetail = HolidayTourModel
                    .getInstance().getCheckedTourList().get(j);


            // Day numbers start at 1, so day n is an offset of n - 1 from the start date. Example:
            // day 3 gives an offset of 2, which is two days after the start; day 1 gives 0.
            String dayStr = mXmlHotelTourDetail.getDay();

            //// get travelDate
            if (dayStr.equalsIgnoreCase("1")) {
                dayStr = "0";
                mLstShoppingCartDatum.setTravelDate(getTravelDateFOrCart("0"));
            } else {
                dayStr = (Integer.parseInt(dayStr) - 1) + "";
                mLstShoppingCartDatum.setTravelDate(getTravelDateFOrCart(dayStr));
            }

            // Sets the same date again from the computed offset.
            mLstShoppingCartDatum.setTravelDate(getTravelDateFOrCart(dayStr));

            // BookingStatusLive is filled from the option's transfer pax value.
            mLstShoppingCartDatum.setBookingStatusLive(mXmlHotelOptionDetail.getTransferPax());
            mhotelLstShoppingCartData.add(mLstShoppingCartDatum);
        }

        // The hotel entry and all tour entries go out in one request and one post.
        mSetterPackageXmlHoteAddToCartlPayload
                .setLstShoppingCartData(mhotelLstShoppingCartData);
        mSetterPackageXmlHotelRoomSearch
                .setPayload(mSetterPackageXmlHoteAddToCartlPayload);

        addToCart(mSetterPackageXmlHotelRoomSearch);

    }

    /**
     * Serialises the request with Gson, posts it to the common API URL through WebServicePOST and
     * routes the reply to HandelrAddCart.
     */
    private void addToCart(SetterPackageXmlHotelAddToCart Obj) {

        String json = "";
        String strApiBaseUrl = getResources().getString(
                R.string.urlCommonAPIWeb);

        Gson gson = new Gson();
        try {
            json = gson.toJson(Obj);
            // HTML entities are decoded first, then every character outside printable ASCII (space
            // to tilde) is removed, so accented letters and line breaks are dropped from the body.
            // If serialising throws, the empty string is posted.
            json = StringEscapeUtils.unescapeHtml4(json).replaceAll("[^\\x20-\\x7e]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        WebServicePOST mWebServicePOST = new WebServicePOST(this,
                new HandelrAddCart(), strApiBaseUrl, json);
        // execute starts the post; the reply arrives later through the handler, not here.
        mWebServicePOST.execute();
    }

    /**
     * Receives the post reply as a string in msg.obj; a null reply shows nothing.
     */
    private class HandelrAddCart extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            String jsonResult = "", status = "";
            if (null != response) {

                // If the reply is not JSON or lacks a key, the values not yet read stay empty; an
                // empty status then falls through to the last branch, which shows the message as
                // is.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonResult = jsonObject.getString("Message");
                    status = jsonObject.getString("Status");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The duplicate-package message is checked before the status and is shown as is.
                if (jsonResult
                        .equalsIgnoreCase("This Package has already exist in cart.")) {
                    Toast.makeText(HolidayDetailItineraryActivity.this, jsonResult,
                            Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    // Under status 0, the Friday message gets its own text, a message containing
                    // successful in any case opens the shopping cart with IS_FROM_HOLIDAY set, and
                    // any other message is shown after the words Package For.
                    if (jsonResult
                            .equalsIgnoreCase("You cannot book this tour for Friday")) {
                        Toast.makeText(HolidayDetailItineraryActivity.this,
                                "Package can not book for this date",
                                Toast.LENGTH_SHORT).show();
                    } else if(jsonResult.toLowerCase().contains("successful"))
                    {
                        Intent intent = new Intent(
                                HolidayDetailItineraryActivity.this,
                                ActivityShoppingCart.class);
                        intent.putExtra("IS_FROM_HOLIDAY", true);
                        HolidayDetailItineraryActivity.this.startActivity(intent);
                    }
                    else {
                        Toast.makeText(HolidayDetailItineraryActivity.this,
                                "Package For" + jsonResult,
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Any status other than 0 shows the server message.
                    Toast.makeText(HolidayDetailItineraryActivity.this,
                            jsonResult,
                            Toast.LENGTH_SHORT).show();
                }


            }


        }
    }

    /**
     * Builds the single room-search record that the payload carries for hotelbeds and trvaco
     * rooms, using the same dates, ids and rooms as the cart entry.
     */
    private List<SetterPackageXmlHotelRoomSearch> getHotelSearchData() {
        List<SetterPackageXmlHotelRoomSearch> mSetterPackageXmlHotelRoomSearch = new ArrayList<SetterPackageXmlHotelRoomSearch>();

        SetterPackageXmlHotelRoomSearch mXmlHotelRoomSearch = new SetterPackageXmlHotelRoomSearch();

        new SetterPackageXmlHotelPayload();

        mXmlHotelRoomSearch.setAgentID(""
                + ModelWhiteLableAPIDetails.geInstance()
                .getSetterWhiteLableAPIDetails().getHome().get(0)
                .getAgentId());
        // Uses the same date conversion as the cart entry, so check-out is the END_DATE saved by
        // initviews.
        mXmlHotelRoomSearch.setCheckOutDate(RaynaUtils.getDateString(
                RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,
                RaynaUtils.DATE_FORMAT.FORMAT5,
                PackagePref.getInstance(this).getEND_DATE()));
        mXmlHotelRoomSearch.setCheckInDate(RaynaUtils.getDateString(
                RaynaUtils.DATE_FORMAT.FORMAT1_Holiday,
                RaynaUtils.DATE_FORMAT.FORMAT5, date));

        mXmlHotelRoomSearch.setCityID(PackagePrefPassingDeatail.getInstance(
                this).getCITY_ID());
        mXmlHotelRoomSearch.setCountryID(PackagePrefPassingDeatail.getInstance(
                this).getCOUNTRY_ID());
        mXmlHotelRoomSearch.setCityName(cityName);
        mXmlHotelRoomSearch.setCountryCode(CountryCode);
        // The hotel id, name, mapping id and search supplier all come from the first selected
        // hotel, which must exist.
        mXmlHotelRoomSearch.setHotelID(HolidayTourModel.getInstance()
                .getSelectedHotelList().get(0).getOwnsystemHotelId());
        mXmlHotelRoomSearch.setHotelName(HolidayTourModel.getInstance()
                .getSelectedHotelList().get(0).getHotelName());

        mXmlHotelRoomSearch.setIsPackage("" + 1);
        mXmlHotelRoomSearch.setIsAvailable("1");
        mXmlHotelRoomSearch.setIsB2BOrB2C("0");
        mXmlHotelRoomSearch.setIsMobile("1");
        mXmlHotelRoomSearch.setLocation("");

        mXmlHotelRoomSearch.setNationality(CountryCode);
        mXmlHotelRoomSearch.setResidency(CountryCode);

        mXmlHotelRoomSearch.setMappingId(HolidayTourModel.getInstance()
                .getSelectedHotelList().get(0).getMappingId());
        mXmlHotelRoomSearch.setIsSearchFor(HolidayTourModel.getInstance()
                .getSelectedHotelList().get(0).getSupplierName());

        // NO_NIGHTS is parsed and then turned back into a string, so a non-numeric value throws
        // here.
        mXmlHotelRoomSearch.setNoofNights(""
                + Integer.parseInt(PackagePref.getInstance(this)
                .getNO_NIGHTS()));

        // Room List
        List<RoomDatum> mHotelRoomList;
        mHotelRoomList = new ArrayList<RoomDatum>();

        // Copies each room field by field into new RoomDatum objects, so the search list does not
        // share RoomDatum objects with ModelRoomData.
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum mHotelRoomListObj = new RoomDatum();

            mHotelRoomListObj.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getRoomNo());
            mHotelRoomListObj.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getRoomName());
            mHotelRoomListObj.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getRoomType());
            mHotelRoomListObj.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getNoofAdults());
            mHotelRoomListObj.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getNoofChild());
            mHotelRoomListObj.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getChild1Age());
            mHotelRoomListObj.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i)
                    .getChild2Age());
            mHotelRoomList.add(mHotelRoomListObj);

        }

        mXmlHotelRoomSearch.setRooms(mHotelRoomList);
        // The star range covers 1 to 5.
        mXmlHotelRoomSearch.setStarEnd("5");
        mXmlHotelRoomSearch.setStarStart("1");
        mXmlHotelRoomSearch.setUserName("");
        mXmlHotelRoomSearch.setHotelType("available");
        // The current date is the present time in the yyyy/MM/dd/HH/mm form from
        // checkInOutDateFormat.
        mXmlHotelRoomSearch.setCurrentDate(checkInOutDateFormat());

        mXmlHotelRoomSearch.setIsPackage("1");

        mSetterPackageXmlHotelRoomSearch.add(mXmlHotelRoomSearch);
        return mSetterPackageXmlHotelRoomSearch;
    }

    /**
     * Returns the current local time as yyyy/MM/dd/HH/mm. HH is the 24-hour field, 00 to 23.
     */
    private String checkInOutDateFormat() {

        // An exception while formatting leaves the result empty.
        String out = "";
        try {
            // No locale is given, so the output follows the device default locale, including that
            // locale's digits.
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
            df.setLenient(false);
            String output = df.format(new Date());
            out = output;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

}
