/*
 * Shows one day of a holiday package itinerary. From that screen the user can move to the next
 * day, share a link to the app, or add the whole package to the shopping cart. On creation it
 * reads the day index and ids from the launching intent and the trip details from the package
 * preferences, registers itself with HolidayManager and requests that day's details; the callbacks
 * then fill a RecyclerView and the collapsing toolbar. Booking builds one hotel cart entry from
 * the selected hotel, room and room list held in shared singletons, plus one city-tour entry per
 * selected tour option. It serializes the request with Gson and posts it, and HandelrAddCart
 * decides what to show from the reply.
 */
package com.alderio.android.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.adapter.PackageItirenaryPerDayAdapterRecyCleView;
import com.alderio.android.holiday.listener.InterfaceHolidayPerDayDetails;
import com.alderio.android.holiday.model.HolidayListObject;
import com.alderio.android.holiday.model.HolidayLstShoppingCartDatum;
import com.alderio.android.holiday.model.HolidayShoppingCartDetail;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HotelDetail;
import com.alderio.android.holiday.model.PackageHotelXmlTourObject;
import com.alderio.android.holiday.model.PackageItineraryPerDay;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.alderio.android.holiday.model.SetterPackageXmlHotelAddToCart;
import com.alderio.android.holiday.model.SetterPackageXmlHotelRoomSearch;
import com.alderio.android.holiday.model.XmlHotelOptionDetail;
import com.alderio.android.holiday.model.lstPackageTour;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHoteAddToCartlPayload;
import com.alderio.android.holiday.payloadSetter.SetterPackageXmlHotelPayload;
import com.alderio.android.markup.Markup;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.sharelist.ShareListAdapter;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.Home;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

/**
 * Implements its own click, share-list and per-day-details callbacks; HolidayManager holds this
 * instance as the per-day listener from initviews until it is deregistered.
 */
public class HolidayItinerayPerDayDetails extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, InterfaceHolidayPerDayDetails {


    /**
     * Day labels passed to the per-day adapter together with the fetched itinerary.
     */
    private String[] dayArray = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10"};

    private CollapsingToolbarLayout collapsingToolbar;

    private HolidayListObject mHolidayListObject;
    private PackageHotelXmlTourObject mPackageHotelXmlTourObject;
    private List<lstPackageTour> mLstPackageItinerary;
    private PackageTourObject mHolidayHotelTourListObject;
    private PackageItineraryPerDay mPackageItineraryPerDay;
    private ProgressBar mProgressBar;
    private RecyclerView reviewListView;
    private Toolbar toolbar;
    private PackageItirenaryPerDayAdapterRecyCleView mPackageItirenaryPerDayAdapterRecyCleView;
    private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;

    private Dialog dialog;
    private TextView buttonEditHotel, buttonEditTour;

    private TextView titleTxt;
    /**
     * Share targets from the last shareData call; onItemClick indexes into it by row position,
     * which matches because the share adapter is built from this same list.
     */
    private List<ResolveInfo> shareList;
    private ImageView shareImageView;
    private ListView mHolidayItinerayList;

    /**
     * Zero-based index of the day on screen, parsed from the "position" extra; the next-day button
     * compares dayNumber + 1 with totalItinery and opens index dayNumber + 1.
     */
    int dayNumber;
    /**
     * Set just before launching the next day's screen so onDestroy leaves the shared listener
     * registration alone for the screen that replaces this one.
     */
    private boolean openedNextDay;
    private int packageId;
    /**
     * Id of this day's itinerary entry, sent with the package id to fetch the day's details; for a
     * next-day launch it is the unique day id of the following list entry.
     */
    int itineraryId;
    private String packageName;
    private int cityId, countryId;
    private String CountryCode;
    private String cityName;
    /**
     * Travel start date from the package preferences; getTravelDateFOrCart parses it as
     * yyyy/MM/dd, and the cart request converts it from FORMAT1_Holiday for the check-in date.
     */
    private String date;
    private Button btnEnquire, btnbook_online_btn;
    private NetworkImageView gallery1;
    RelativeLayout backImage;
    AppBarLayout coordinatorLayout;

    /**
     * Number of days in the itinerary list held by HolidayTourModel; the last day is the one where
     * dayNumber + 1 equals this count.
     */
    int totalItinery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_itirenary_daybyday_activity);

        initviews();
    }

    /**
     * Reads the launch data, binds and styles the views, configures the toolbar and only then
     * starts the network request, so every view the callbacks touch is already bound when a reply
     * arrives.
     */
    private void initviews() {


        Bundle b = getIntent().getExtras();

        // Without extras the day index and ids stay 0 and the trip fields stay null. A missing or
        // non-numeric "position" makes Integer.parseInt throw NumberFormatException, so the
        // launcher must send the position as a numeric string, as the next-day branch of onClick
        // does.
        if (b != null) {
            dayNumber = Integer.parseInt(b.getString("position"));
            packageId = b.getInt("PACKAGEID");
            itineraryId = b.getInt("itineraryId");
            packageName = PackagePrefPassingDeatail.getInstance(this).getPACKAGE_NAME();
            // City and country ids are stored as strings in PackagePrefPassingDeatail and parsed
            // here; a non-numeric stored value throws.
            cityId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
            countryId = Integer.parseInt(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
            date = PackagePrefPassingDeatail.getInstance(this).getKEY_TRAVEL_DATE_a();
            cityName = PackagePrefPassingDeatail.getInstance(this).getCITY_Name();
            CountryCode = PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_Name();
        }
        // Read outside the extras check, so it reflects whatever day list HolidayTourModel
        // currently holds, whether or not extras were present.
        totalItinery = HolidayTourModel.getInstance().getItinerayperdayList().size();


        btnEnquire= (Button) findViewById(R.id.review_book_now);
        btnbook_online_btn= (Button) findViewById(R.id.book_online_btn);
        Fonts.getInstance().setButtonFont(btnEnquire,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(btnbook_online_btn,Fonts.ASAP_MEDIUM);
        coordinatorLayout= (AppBarLayout) findViewById(R.id.MyAppbar);
        // Both booking buttons stay hidden until the day's details arrive;
        // onHolidayPerDayDetailsResponseReceived decides which of them become visible.
        btnEnquire.setVisibility(View.GONE);
        btnbook_online_btn.setVisibility(View.GONE);
        btnEnquire.setOnClickListener(this);
        btnbook_online_btn.setOnClickListener(this);
        backImage= (RelativeLayout) findViewById(R.id.backImage);
        gallery1= (NetworkImageView) findViewById(R.id.gallery1);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);


        mProgressBar = (ProgressBar) findViewById(R.id.holiday_details_progressBar);
        reviewListView = (RecyclerView) findViewById(R.id.tours_review_listview);
        buttonEditHotel = (TextView) findViewById(R.id.buttonEditHotel);
        buttonEditTour = (TextView) findViewById(R.id.buttonEditTour);
        Fonts.getInstance().setTextViewFont(buttonEditHotel,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(buttonEditTour,Fonts.ASAP_REGULAR);
        buttonEditHotel.setOnClickListener(this);
        buttonEditTour.setOnClickListener(this);

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.app_toolbar));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

        // Turns on nested scrolling for the RecyclerView so scrolling the list can drive the
        // collapsing app bar; the call is limited to Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setNestedScrollingEnabled(reviewListView, true);
        }
        Toolbar t = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(t);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.MyAppbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The listener is registered before the request is sent so the callback has a target when
        // it returns. It is deregistered in onDestroy.
        HolidayManager.getInstance().registerHotelHolidayPerDayListener(this);
        // The progress bar stays visible until the success callback hides it; the failure callback
        // closes the screen instead.
        toggleProgress(true);
        HolidayManager.getInstance().sendXmlPackageGetItenararyDetailByDay(this, String.valueOf(packageId), String.valueOf(itineraryId), dayNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Supplies the action_settings item, which onOptionsItemSelected maps to the share dialog.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_holiday_details, menu);
        return true;
    }

    /**
     * The Up arrow goes through onBackPressed, so it also deregisters the per-day listener; the
     * action_settings item opens the share dialog rather than any settings screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            shareData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles three view ids; other ids, including the two edit buttons registered in initviews,
     * fall through the switch with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_online_btn:
                SendCallAddtoCart();
                break;
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.review_book_now:
                Log.d("TotalList", "totalItinery:" + totalItinery);
                Log.d("TotalList", "dayNumber:" + dayNumber);

                try {
                    // Worked case: with 5 days, dayNumber 4 is the last day and 4 + 1 == 5, so
                    // nothing opens; with dayNumber 2 the screen for index 3 opens instead.
                    if (totalItinery == dayNumber + 1) {
                        // last day: there is no next day to open
                    } else {
                        mHolidayItinerayList = (ListView) findViewById(R.id.holiday_itinerary_listview);
                        // The next day's screen gets the same package id, the following entry's
                        // unique day id and the new index as a string, because initviews parses
                        // "position" with Integer.parseInt. Its trip details come from the package
                        // preferences, not from extras.
                        Intent next = new Intent(this, HolidayItinerayPerDayDetails.class);
                        next.putExtra("PACKAGEID", packageId);
                        next.putExtra("itineraryId", HolidayTourModel.getInstance().getItinerayperdayList().get(dayNumber + 1).getUniqueDayId());
                        next.putExtra("position", (dayNumber + 1) + "");
                        // Set before startActivity and finish, so the flag is already true
                        // whenever this screen's onDestroy runs.
                        openedNextDay = true;
                        startActivity(next);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Builds a list dialog of apps that accept plain-text sends; it must run before onItemClick,
     * which reads both shareList and dialog from here.
     */
    public void shareData() {
        dialog = new Dialog(this);

        // use share_dialog_layout as the dialog's layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dialog_layout);

        ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
        shareListView.setOnItemClickListener(this);

        shareList = showAllShareApp();

        // With no matching apps the dialog is created but never shown.
        if (shareList != null && !shareList.isEmpty()) {
            shareListView.setAdapter(new ShareListAdapter(this, shareList));

            // Please, take note that In order to set width and height of a dialog
            // we need to set dimensions of it's Window
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // The window takes two thirds of the screen in each direction; for example, a 720 by
            // 1280 pixel display gives 480 by 853, because integer division drops the fraction
            // (2560 / 3 = 853).
            dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);
            // Anchors the dialog to the top-right corner and clears the dim flag so the screen
            // behind stays undimmed.
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            dialog.show();


        }
    }

    /**
     * Asks the PackageManager for the activities that handle ACTION_SEND with type text/plain;
     * extras play no part in intent matching, so the result is the set of plain-text share
     * targets.
     */
    private List<ResolveInfo> showAllShareApp() {

        List<ResolveInfo> appList = new ArrayList<ResolveInfo>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, 0);

        return resInfoList;

    }

    /**
     * Sends a share intent to the exact app the user picked, addressed by that entry's package and
     * activity name, then closes the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        ActivityInfo activity = shareList.get(position).activityInfo;
        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        sendIntent.setType("text/plain");
        // The shared text is a store link ending in this app's package name, prefixed with the
        // user's name when AppPreference holds one.
        String shareBody = "https://play.google.com/store/apps/details?id=" + this.getApplication().getPackageName();
        if (shareBody == null || shareBody.isEmpty()) {
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Empty");
        } else {
            AppPreference appPreference = new AppPreference(HolidayItinerayPerDayDetails.this);
            String name1 = appPreference.getUserName();

            if (!Utility.isEmpty(name1))
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, name1 + " wants you to see this link at holidays.example \n\n" + shareBody);
            else
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Link shared from holidays.example\n\n" + shareBody);

        }
        sendIntent.setComponent(name);
        startActivity(sendIntent);
        dialog.dismiss();
    }

    /**
     * GONE removes the bar from layout instead of leaving a blank space where it was.
     */
    private void toggleProgress(boolean showProgress) {
        if (showProgress)
            mProgressBar.setVisibility(View.VISIBLE);
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Deregisters the per-day listener after normal back handling finishes the screen; onDestroy
     * runs the same deregistration again when openedNextDay is false.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HolidayManager.getInstance().DeregisterHotelHolidayPerDayListener();
    }

    @Override
    protected void onDestroy() {
        // The next day's screen, opened in this one's place, has registered itself by now.
        if (!openedNextDay)
            HolidayManager.getInstance().DeregisterHotelHolidayPerDayListener();
        super.onDestroy();
    }

    /**
     * Runs when HolidayManager has the day's details. It hides the progress bar and the
     * placeholder image, shows the book button and, on every day except the last, the next-day
     * button. The details themselves are read back from HolidayManager, since the callback carries
     * no data.
     */
    @Override
    public void onHolidayPerDayDetailsResponseReceived() {
        toggleProgress(false);
        // For a 5-day list, index 4 gives 4 + 1 == 5 and hides the next-day button, while indexes
        // 0 to 3 show it.
        if (dayNumber + 1 == totalItinery) {
            btnEnquire.setVisibility(View.GONE);
        } else {
            btnEnquire.setVisibility(View.VISIBLE);
        }
        btnbook_online_btn.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);

        mPackageItineraryPerDay = HolidayManager.getInstance().getPackageItineraryPerDay();
        // A null result shows "Data not available" but keeps the screen open, with the buttons
        // already made visible above.
        if (mPackageItineraryPerDay != null) {
            mPackageItirenaryPerDayAdapterRecyCleView = new PackageItirenaryPerDayAdapterRecyCleView(this, mPackageItineraryPerDay, dayArray);
            reviewListView.setAdapter(mPackageItirenaryPerDayAdapterRecyCleView);
            reviewListView.setHasFixedSize(true);
            reviewListView.setLayoutManager(new LinearLayoutManager(this));

            Display display = getWindowManager().getDefaultDisplay();
            // Makes the app bar at least as tall as the display, using the display height in
            // pixels.
            coordinatorLayout.setMinimumHeight(display.getHeight());
            // Title comes from the first itinerary entry, so the list must hold at least one
            // entry; this get(0) sits outside the try block below.
            collapsingToolbar.setTitle(mPackageItineraryPerDay.getLstItenary().get(0).getDayHeading());
            gallery1.setDefaultImageResId(R.drawable.ic_splash_screen);
            ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
            try {
                // Spaces become %20 and backslashes become forward slashes so a path stored with
                // backslashes loads as a URL; for example, "img\a b.jpg" becomes "img/a%20b.jpg".
                // Any failure, such as a null image path, is printed and the default splash image
                // remains.
                String url = mPackageItineraryPerDay.getLstItenary().get(0).getCityImage().replace(" ", "%20");
                url = url.replace("\\", "/");
                gallery1.setImageUrl(url, imageLoader);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Utility.showMessage(this, "Data not available");
        }

    }

    /**
     * An empty reply leaves the progress bar showing and both booking buttons hidden.
     */
    @Override
    public void onHolidayPerDayDetailsEmptyResponseReceived() {

    }

    /**
     * The message depends on connectivity: Utils.connectionFailed when there is no network,
     * otherwise a details-not-available message. The screen closes either way.
     */
    @Override
    public void onHolidayPerDayDetailsResponseFailed() {

        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED)
            Utils.connectionFailed(this);
        else
            Utility.showMessage(this, "Itineray Details Not Avaiable");
        finish();
    }

    /**
     * Returns the trip start date shifted forward by visitedDay days, converted from
     * FORMAT1_Holiday to FORMAT12_Holiday. visitedDay is a numeric string: "0" gives the start
     * date itself and "2" gives the date two days later. A ParseException leaves the result as an
     * empty string.
     */
    String getTravelDateFOrCart(String visitedDay) {
        String date1 = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar c = Calendar.getInstance();
            c.setTime(dateFormat.parse(date));
            // Calendar.add carries over month and year boundaries, so adding days near the end of
            // a month lands in the next month.
            c.add(Calendar.DATE, Integer.parseInt(visitedDay));  // number of days to add
            Date resultdate = new Date(c.getTimeInMillis());
            date1 = dateFormat.format(resultdate);
            Log.d("EndDate", "EndDate:" + date1);
            date1 = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT12_Holiday, date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Builds the full save-to-cart request for the package: header fields, payload fields from the
     * white-label settings and preferences, one hotel entry, then one tour entry per option. It
     * reads the selected hotel, room and room list from singletons, so hotel and room selection
     * must be complete before the book button is pressed, or the get(0) and getter calls fail.
     */
    void SendCallAddtoCart(){
        String url= NetworkManager.getInstance().getPackageItenararyDetailByDay();
        url=url.replace("%252F","/");
        Log.d("TAG1",url);
        SetterPackageXmlHotelAddToCart mPackageXmlHotelAddToCart= new SetterPackageXmlHotelAddToCart();
        // The wrapper names the API action and carries the stored token; the payload attached at
        // the end holds the actual cart data.
        mPackageXmlHotelAddToCart.setIsB2B("1");
        mPackageXmlHotelAddToCart.setAPIName("saveshoppingcartpackage");
        mPackageXmlHotelAddToCart.setToken(Pref.getInstance(this).getToken());
        SetterPackageXmlHoteAddToCartlPayload mSetterPackageXmlHoteAddToCartlPayload= new SetterPackageXmlHoteAddToCartlPayload();

        List<Home> setterPackageXmlAvailbabilityResponseList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();
        // Agent id comes from the first Home entry of the white-label details, so that list must
        // not be empty.
        mSetterPackageXmlHoteAddToCartlPayload.setAgentId(setterPackageXmlAvailbabilityResponseList.get(0).getAgentId().toString());
        mSetterPackageXmlHoteAddToCartlPayload.setUrl("www.holidays.example");
        mSetterPackageXmlHoteAddToCartlPayload.setPercentage("0");
        // The B2B flag is true only when the current white-label URL equals the fixed host string,
        // compared case-insensitively.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")){
            mSetterPackageXmlHoteAddToCartlPayload.setIsB2B(true);
        }else {
            mSetterPackageXmlHoteAddToCartlPayload.setIsB2B(false);
        }
        mSetterPackageXmlHoteAddToCartlPayload.setPercentage("0.0");
        mSetterPackageXmlHoteAddToCartlPayload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        mSetterPackageXmlHoteAddToCartlPayload.setIsB2C(true);


        mSetterPackageXmlHoteAddToCartlPayload.setPackageId(PackagePref.getInstance(this).getPACKAGE_ID());

        mSetterPackageXmlHoteAddToCartlPayload.setGuestUserId(new AppPreference(this).getGuestUserId()+"");

        mSetterPackageXmlHoteAddToCartlPayload.setIsSubAgent("false");
        mSetterPackageXmlHoteAddToCartlPayload.setParentId("0");

        // The hotel entry is added before any tour entries, so the hotel is always element 0 of
        // the cart list.
        List<HolidayLstShoppingCartDatum> mLstShoppingCartData = new ArrayList<HolidayLstShoppingCartDatum>();
        HolidayLstShoppingCartDatum mHolidayLstShoppingCartDatum = new HolidayLstShoppingCartDatum();
        mHolidayLstShoppingCartDatum.setAdultRate(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice().toString());
        // Check-in uses the trip start date and check-out uses the package end date, both
        // converted from FORMAT1_Holiday to FORMAT5.
        mHolidayLstShoppingCartDatum.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, date));
        String checkoutDate = PackagePref.getInstance(this).getEND_DATE();
        mHolidayLstShoppingCartDatum.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, checkoutDate));
        mHolidayLstShoppingCartDatum.setChildRate("0");
        // Only the first selected hotel is put in the cart.
        HotelDetail hotelDetail = HolidayTourModel.getInstance().getSelectedHotelList().get(0);
        mHolidayLstShoppingCartDatum.setContractId(hotelDetail.getContractID() + "");
        mHolidayLstShoppingCartDatum.setCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        mHolidayLstShoppingCartDatum.setMappingId(hotelDetail.getMappingId());
        mHolidayLstShoppingCartDatum.setCityId(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
        mHolidayLstShoppingCartDatum.setHotelType(hotelDetail.getBookingStatus());
        mHolidayLstShoppingCartDatum.setContractName(hotelDetail.getContractName());
        mHolidayLstShoppingCartDatum.setOfficeID(hotelDetail.getOfficeID());
        mHolidayLstShoppingCartDatum.setImagePath(hotelDetail.getHotelFrontImage());
        mHolidayLstShoppingCartDatum.setInfant("0");
        mHolidayLstShoppingCartDatum.setIsGuestUser("0");
        mHolidayLstShoppingCartDatum.setNationality(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_Name());
        mHolidayLstShoppingCartDatum.setNoOfAdults(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT());
        mHolidayLstShoppingCartDatum.setNoOfChild((PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD()));
        mHolidayLstShoppingCartDatum.setOwnsystemHotelId(hotelDetail.getOwnsystemHotelId());
        mHolidayLstShoppingCartDatum.setPercentage("0.0");
        mHolidayLstShoppingCartDatum.setServiceId(HolidayTourModel.getInstance().getSelectedRoom().getOwnsystemHotelId());
        mHolidayLstShoppingCartDatum.setServiceName(hotelDetail.getHotelName());
        double hotelTotalSellingPirce = 0.00;
        ArrayList<HolidayShoppingCartDetail> ModelshoppingCartDetail = new ArrayList<HolidayShoppingCartDetail>();
        // Adds one cart detail per room in ModelRoomData. Every detail starts from the same
        // selected-room prices and ids; only the room number, adult and child counts and child
        // ages differ per room. With an empty room list the hotel has no details, a service total
        // of 0.0 and no hotel search list set.
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum mRoomDatum = new RoomDatum();
            mRoomDatum = ModelRoomData.getInstance().getRoomData().getRoomData().get(i);
            HolidayShoppingCartDetail mHolidayShoppingCartDetail = new HolidayShoppingCartDetail();
            mHolidayShoppingCartDetail.setTotalSurcharge("0.0");
            mHolidayShoppingCartDetail.setAgentBuyingPrice(HolidayTourModel.getInstance().getSelectedRoom().getAgentBuyingPrice() + "");
            // Agent selling price and final selling price go through
            // Markup.getTotalMarkupForHoliday, while the agent and company buying prices are
            // copied unchanged.
            mHolidayShoppingCartDetail.setAgentSellingPrice(Markup.getTotalMarkupForHoliday(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice())) + "");
            mHolidayShoppingCartDetail.setChild1Age(mRoomDatum.getChild1Age().toString());
            mHolidayShoppingCartDetail.setChild2Age(mRoomDatum.getChild2Age().toString());
            mHolidayShoppingCartDetail.setCityId(HolidayTourModel.getInstance().getSelectedRoom().getCityId());
            mHolidayShoppingCartDetail.setCompanyBuyingPrice(HolidayTourModel.getInstance().getSelectedRoom().getCompanyBuyingPrice());
            mHolidayShoppingCartDetail.setCompanySellingPrice(HolidayTourModel.getInstance().getSelectedRoom().getCompanySellingPrice());

            mHolidayShoppingCartDetail.setCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
            mHolidayShoppingCartDetail.setContractId("0");
            mHolidayShoppingCartDetail.setContractName(HolidayTourModel.getInstance().getSelectedRoom().getContractName());

            // The discount is the percentage by which the final price falls below the gross price,
            // computed only when a gross price is present. Example: final 80 and gross 100 give
            // 100 - (80 * 100 / 100) = 20, so the text reads "Save 20.0% in discounts*". A gross
            // of "0" divides by zero in double arithmetic and yields a non-finite value rather
            // than an exception.
            double discount = 0;
            if (HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount() != null && !HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty()) {
                discount = 100 - (((Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice().toString()) * 100) / (Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount()))));
            }
            mHolidayShoppingCartDetail.setDiscountPer(String.valueOf(discount));
            mHolidayShoppingCartDetail.setDiscountPerText("Save " + String.valueOf(discount) + "% in discounts*");
            if (hotelDetail.getEssentialInformation() == null) {
                mHolidayShoppingCartDetail.setEssentialInformation("");
            } else {
                mHolidayShoppingCartDetail.setEssentialInformation(hotelDetail.getEssentialInformation());
            }

            mHolidayShoppingCartDetail.setFinalSellingPrice(Markup.getTotalMarkupForHoliday(Double.parseDouble((HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice().toString())))+"");
            mHolidayShoppingCartDetail.setEachoToken(HolidayTourModel.getInstance().getSelectedRoom().getEchoToken());

            // Missing or empty gross, offer-discount and sub-agent buying values are sent as "0.0"
            // rather than null.
            if (HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount().isEmpty()) {
                    mHolidayShoppingCartDetail.setGrossWitohutDiscount(HolidayTourModel.getInstance().getSelectedRoom().getGrossWitohutDiscount());
                } else {
                    mHolidayShoppingCartDetail.setGrossWitohutDiscount("0.0");
                }
            } else {
                mHolidayShoppingCartDetail.setGrossWitohutDiscount("0.0");
            }

            if (HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount() != null && !HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount().equalsIgnoreCase("")) {
                mHolidayShoppingCartDetail.setIncudedOfferDiscount(HolidayTourModel.getInstance().getSelectedRoom().getIncudedOfferDiscount());
            } else {
                mHolidayShoppingCartDetail.setIncudedOfferDiscount("0.0");
            }

            mHolidayShoppingCartDetail.setMealPlanCode(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
            mHolidayShoppingCartDetail.setNoofAdults(mRoomDatum.getNoofAdults() + "");
            mHolidayShoppingCartDetail.setNoofChild(mRoomDatum.getNoofChild() + "");

            // Occupancy is "Single" only for one adult; every other count, including values above
            // 4, maps to "Double". A non-numeric occupancy throws NumberFormatException.
            switch (Integer.parseInt(HolidayTourModel.getInstance().getSelectedRoom().getAdultsOccupancy())) {
                case 1:
                    mHolidayShoppingCartDetail.setOccupancy("Single");
                    break;
                case 2:
                case 3:
                case 4:
                    mHolidayShoppingCartDetail.setOccupancy("Double");
                    break;

                default:
                    mHolidayShoppingCartDetail.setOccupancy("Double");
            }

            if (HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription() == null) {
                mHolidayShoppingCartDetail.setOfferDescription("");
            } else {
                mHolidayShoppingCartDetail.setOfferDescription(HolidayTourModel.getInstance().getSelectedRoom().getOfferDescription());
            }

            mHolidayShoppingCartDetail.setOwnsystemHotelId(HolidayTourModel.getInstance().getSelectedRoom().getOwnsystemHotelId());
            mHolidayShoppingCartDetail.setRoomName(HolidayTourModel.getInstance().getPackageSelctedRoomType_MealId());
            mHolidayShoppingCartDetail.setRoomNo((i + 1) + "");
            mHolidayShoppingCartDetail.setRoomType(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeName());
            mHolidayShoppingCartDetail.setRoomTypeId(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeId());
            mHolidayShoppingCartDetail.setSPUI("");
            mHolidayShoppingCartDetail.setPurchaseToken(hotelDetail.getSessionId());
            if (HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice() != null) {
                if (!HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice().isEmpty()) {
                    mHolidayShoppingCartDetail.setSubAgentBuyingPice(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentBuyingPice());
                } else {
                    mHolidayShoppingCartDetail.setSubAgentBuyingPice("0.0");
                }
            } else {
                mHolidayShoppingCartDetail.setSubAgentBuyingPice("0.0");
            }


            // The sub-agent selling price goes through the holiday markup only when present;
            // otherwise 0.0 is sent.
            double subAgentSellingPrice = 0;
            if (HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice() != null && !HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice().isEmpty()) {
                subAgentSellingPrice = Markup.getTotalMarkupForHoliday(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getSubAgentSellingPrice()));
            }
            mHolidayShoppingCartDetail.setSubAgentSellingPrice(subAgentSellingPrice + "");

            mHolidayShoppingCartDetail.setSupplierName(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName());
            // For the two suppliers checked here, the hotel entry also gets the availability
            // token, board, room type code, session and related fields, plus a hotel search list
            // from getHotelSearchData. Any other supplier gets an empty hotel search list. These
            // setters run once per room with the same values each time, so the last pass decides
            // the outcome.
            if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("trvaco")) {
                mHolidayLstShoppingCartDatum.setAvailableToken(HolidayTourModel.getInstance().getSelectedRoom().getAvailToken());
                mHolidayLstShoppingCartDatum.setBoard(HolidayTourModel.getInstance().getSelectedRoom().getBoard());
                mHolidayLstShoppingCartDatum.setBoardType(HolidayTourModel.getInstance().getSelectedRoom().getBoardType());
                mHolidayLstShoppingCartDatum.setCharacteristic(HolidayTourModel.getInstance().getSelectedRoom().getCharacteristic());
                mHolidayLstShoppingCartDatum.setCityCode(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
                mHolidayLstShoppingCartDatum.setRoomprice(HolidayTourModel.getInstance().getSelectedRoom().getAgentSellingPrice());
                mHolidayLstShoppingCartDatum.setRoomTypeCode(HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeCode().toString());
                mHolidayLstShoppingCartDatum.setSessionId(HolidayTourModel.getInstance().getSelectedRoom().getSessionId());
                mHolidayLstShoppingCartDatum.setShortName(HolidayTourModel.getInstance().getSelectedRoom().getMealId());
                mHolidayLstShoppingCartDatum.setsHRUI(HolidayTourModel.getInstance().getSelectedRoom().getSHRUI());
                mHolidayLstShoppingCartDatum.setSupplierName(HolidayTourModel.getInstance().getSelectedRoom().getSupplierName());
                mHolidayLstShoppingCartDatum.setType(HolidayTourModel.getInstance().getSelectedRoom().getType());
                mHolidayLstShoppingCartDatum.setIspackage("1");
                mSetterPackageXmlHoteAddToCartlPayload.setHotelSearch(getHotelSearchData());

            } else {
                ArrayList<SetterPackageXmlHotelRoomSearch> mSetterPackageXmlHotelRoomSearch = new ArrayList<SetterPackageXmlHotelRoomSearch>();
                mSetterPackageXmlHoteAddToCartlPayload.setHotelSearch(mSetterPackageXmlHotelRoomSearch);
            }

            if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
                mHolidayShoppingCartDetail.setRoomNo((i + 1) + "");
            } else {
                mHolidayShoppingCartDetail.setRoomNo((i + 1) + "");
            }
            // For the two suppliers checked here, only the first room adds to the service total
            // and the other rooms' detail prices are zeroed; for other suppliers every room adds.
            // Example: three rooms at a marked-up price of 100 give a total of 100 in the first
            // case and 300 otherwise. The total uses Markup.getTotalMarkupForHotel, not the
            // holiday markup applied to the detail prices.
            if (HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("gta") || HolidayTourModel.getInstance().getSelectedRoom().getSupplierName().equalsIgnoreCase("hotelbeds")) {
                if (i == 0) {
                    hotelTotalSellingPirce += Markup.getTotalMarkupForHotel(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice().toString()));
                } else {
                    mHolidayShoppingCartDetail.setAgentBuyingPrice(0 + "");
                    mHolidayShoppingCartDetail.setFinalSellingPrice(0 + "");
                    mHolidayShoppingCartDetail.setTotalSurcharge(0 + "");
                }
            } else {
                hotelTotalSellingPirce += Markup.getTotalMarkupForHotel(Double.parseDouble(HolidayTourModel.getInstance().getSelectedRoom().getFinalSellingPrice().toString()));
            }
            ModelshoppingCartDetail.add(mHolidayShoppingCartDetail);
        }


        // The accumulated total is stored as text, for example "300.0".
        mHolidayLstShoppingCartDatum.setServiceTotal(hotelTotalSellingPirce+"");
        Log.d("Test","service total "+mHolidayLstShoppingCartDatum.getServiceTotal());
        mHolidayLstShoppingCartDatum.setShoppingCartDetails(ModelshoppingCartDetail);
        mHolidayLstShoppingCartDatum.setServiceType("Hotel");
        mHolidayLstShoppingCartDatum.setPackageRoomNo(HolidayTourModel.getInstance().getPackageRoomNo());
        mHolidayLstShoppingCartDatum.setTotalSurcharge("0.0");
        // VisaReqFor and XMLCountryId both take the selected room's country id.
        mHolidayLstShoppingCartDatum.setVisaReqFor(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        mHolidayLstShoppingCartDatum.setXMLCountryId(HolidayTourModel.getInstance().getSelectedRoom().getCountryId());
        mHolidayLstShoppingCartDatum.setXMLHotelId(hotelDetail.getXMLHotelCode());
        mHolidayLstShoppingCartDatum.setXMLCityId(HolidayTourModel.getInstance().getSelectedRoom().getXmlHotelCity());
        mHolidayLstShoppingCartDatum.setXmlHotelCity(hotelDetail.getXmlHotelCity());

        mLstShoppingCartData.add(mHolidayLstShoppingCartDatum);
        int tours = HolidayTourModel.getInstance().getOptionDetailListForCart().size();
        // Adds one city-tour entry per option in getOptionDetailListForCart. Each entry's travel
        // day is read from getCheckedTourList at the same index, so the two lists must line up
        // entry for entry, and the checked list must be at least as long.
        for (int i = 0; i < HolidayTourModel.getInstance().getOptionDetailListForCart().size(); i++) {
            HolidayLstShoppingCartDatum mHolidayLstShoppingCartForTourDatum = new HolidayLstShoppingCartDatum();
            XmlHotelOptionDetail mxmlHotelOptionDetail = HolidayTourModel.getInstance().getOptionDetailListForCart().get(i);
            TimeSlot mTimeSlot=null;
            // Only the first time slot of an option is used; if the slot list is missing or empty,
            // the exception is printed and mTimeSlot stays null.
            try {
                mTimeSlot = HolidayTourModel.getInstance().getOptionDetailListForCart().get(i).gettimeSlotListForCart().get(0);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Two supplier names are kept, lowercased, as the provider; every other supplier is
            // sent as "oth".
            if (mxmlHotelOptionDetail.getSupplierName().equalsIgnoreCase("BurjKhalifa")) {
                mHolidayLstShoppingCartForTourDatum.setProvider(mxmlHotelOptionDetail.getSupplierName().toLowerCase());

            } else if (mxmlHotelOptionDetail.getSupplierName().equalsIgnoreCase("oth")) {
                mHolidayLstShoppingCartForTourDatum.setProvider(mxmlHotelOptionDetail.getSupplierName().toLowerCase());

            } else {
                mHolidayLstShoppingCartForTourDatum.setProvider("oth");
            }
            try {
                // The checkout-date field receives the current local time from
                // checkInOutDateFormat, not a trip date.
                mHolidayLstShoppingCartForTourDatum.setStrCheckOutDate(checkInOutDateFormat() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Event and time-slot ids are sent only for options flagged with multiple time slots
            // that also have a slot; otherwise both are sent as zero. The slot id string is parsed
            // as an int and throws if it is not numeric.
            if (mxmlHotelOptionDetail.getMultipletimeslot() == 1) {
                String.valueOf(mxmlHotelOptionDetail.getIsXMLSupplier()).equalsIgnoreCase("1");
                if(mTimeSlot!=null) {
                    mHolidayLstShoppingCartForTourDatum.setXMLHotelId(mTimeSlot.getEventID());

                }else {
                    mHolidayLstShoppingCartForTourDatum.setXMLHotelId("0");
                }
                if(mTimeSlot!=null) {
                    mHolidayLstShoppingCartForTourDatum.setOwnTourTimeSlotId(Integer.parseInt(mTimeSlot.getOwnTourTimeSlotId()));
                }else {
                    mHolidayLstShoppingCartForTourDatum.setOwnTourTimeSlotId(0);
                }

            } else {
                mHolidayLstShoppingCartForTourDatum.setXMLHotelId("0");
                mHolidayLstShoppingCartForTourDatum.setOwnTourTimeSlotId(0);
            }

            mHolidayLstShoppingCartForTourDatum.setComboId("0");
            mHolidayLstShoppingCartForTourDatum.setCityId(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
            mHolidayLstShoppingCartForTourDatum.setCountryId(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
            mHolidayLstShoppingCartForTourDatum.setDiscount(0);
            mHolidayLstShoppingCartForTourDatum.setNoOfAdults(PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT());
            mHolidayLstShoppingCartForTourDatum.setNoOfChilds(PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD());
            mHolidayLstShoppingCartForTourDatum.setPickUp("Hotel lobby");
            mHolidayLstShoppingCartForTourDatum.setServiceId(mxmlHotelOptionDetail.getTourId() + "");
            mHolidayLstShoppingCartForTourDatum.setServiceName(mxmlHotelOptionDetail.getTourOptionName());
            mHolidayLstShoppingCartForTourDatum.setInfant("0");
            // The marked-up tour price string is parsed and written back as a double, so "120" is
            // sent as "120.0".
            mHolidayLstShoppingCartForTourDatum.setServiceTotal("" + Double.parseDouble(mxmlHotelOptionDetail.getTourPriceAfterMarkup()));
            mHolidayLstShoppingCartForTourDatum.setServiceType("City Tour");
            ArrayList<HolidayShoppingCartDetail> mHolidayLstCHildShoppingCartDetails = new ArrayList<HolidayShoppingCartDetail>();
            mHolidayLstShoppingCartForTourDatum.setShoppingCartDetails(mHolidayLstCHildShoppingCartDetails);
            mHolidayLstShoppingCartForTourDatum.setTourDuration(mxmlHotelOptionDetail.getDuration());
            mHolidayLstShoppingCartForTourDatum.setTourOptionId(mxmlHotelOptionDetail.getTourOptionId());
            mHolidayLstShoppingCartForTourDatum.setTourStartTime(mxmlHotelOptionDetail.getStartTime());
            mHolidayLstShoppingCartForTourDatum.setTransferType("" + mxmlHotelOptionDetail.getTransferId());


            // Checked-tour days start at 1 while getTravelDateFOrCart takes an offset, so the day
            // is lowered by one: day "1" maps to offset "0" (the start date) and day "3" to offset
            // "2" (two days later).
            String dayss = HolidayTourModel.getInstance().getCheckedTourList().get(i).getDay();

            if (dayss.equalsIgnoreCase("1")) {
                mHolidayLstShoppingCartForTourDatum.setTravelDate(getTravelDateFOrCart("0"));
                dayss = "0";
            } else {
                dayss = (Integer.parseInt(dayss) - 1) + "";
                mHolidayLstShoppingCartForTourDatum.setTravelDate(getTravelDateFOrCart(dayss));
            }
            mHolidayLstShoppingCartForTourDatum.setTravelDate(getTravelDateFOrCart(dayss));
            mHolidayLstShoppingCartForTourDatum.setBookingStatusLive(mxmlHotelOptionDetail.getTransferPax());
            mLstShoppingCartData.add(mHolidayLstShoppingCartForTourDatum);
        }

        // The cart list, hotel first and then tours in option order, goes into the payload, and
        // the payload goes into the wrapper before posting.
        mSetterPackageXmlHoteAddToCartlPayload.setLstShoppingCartData(mLstShoppingCartData);
        mPackageXmlHotelAddToCart.setPayload(mSetterPackageXmlHoteAddToCartlPayload);
        addToCart(mPackageXmlHotelAddToCart);
    }
    /**
     * Serializes the request with Gson, cleans the JSON text and posts it with WebServicePOST to
     * the common API URL; a new HandelrAddCart receives the reply. If serialization throws, the
     * post still runs with whatever strtemp held, possibly an empty string.
     */
    private void addToCart(SetterPackageXmlHotelAddToCart mPackageXmlHotelAddToCart) {
        String strtemp="";
        String url = getResources().getString(R.string.urlCommonAPIWeb); // URL of the API
        WebServicePOST writeToCloudTask=null;
        Gson gson = new Gson();

        try
        {

            strtemp  = gson.toJson(mPackageXmlHotelAddToCart);

            // decode HTML entities and drop characters outside printable ASCII
            strtemp = StringEscapeUtils.unescapeHtml4(strtemp);
            // An accented letter such as é, whether sent raw or produced by unescaping &eacute;,
            // is dropped from the payload.
            strtemp=strtemp.replaceAll("[^\\x20-\\x7e]", "");

            Log.d("CartPayload"  , strtemp.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        writeToCloudTask = new WebServicePOST(this,new HandelrAddCart(),url,strtemp);
        writeToCloudTask.execute();
    }

    /**
     * Receives the POST reply as a String in msg.obj and turns it into a toast or a move to the
     * shopping cart. It is created in addToCart on the calling thread, so handleMessage runs on
     * the main thread when booking starts from a click.
     */
    private  class HandelrAddCart extends Handler
    {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String)msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            // A null reply shows nothing.
            if(response!=null)
            {
                String Message = "";
                String Status = "";
                // If the reply is not JSON or lacks a key, the exception is printed and the unread
                // values stay empty strings. With Status empty, the code reaches the final else
                // and shows Message, which may itself be empty.
                try {
                    JSONObject jsonObjAddToCart = new JSONObject(response);
                    Message = jsonObjAddToCart.getString("Message");
                    Status = jsonObjAddToCart.getString("Status");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The already-in-cart message is checked before the status, so it is shown as-is
                // whatever the status. Under status "0", the weekday refusal shows a fixed date
                // message, any message containing "successful" opens the cart with IS_FROM_HOLIDAY
                // set, and any other message is shown after "Package For". Any other status shows
                // the message unchanged.
                if(Message.equalsIgnoreCase("This Package has already exist in cart."))
                    Toast.makeText(HolidayItinerayPerDayDetails.this, Message, Toast.LENGTH_SHORT).show();
                else if(Status.equals("0"))
                {
                    if(Message.equalsIgnoreCase("You cannot book this tour for Friday"))
                        Toast.makeText(HolidayItinerayPerDayDetails.this, "Package can not book for this date", Toast.LENGTH_SHORT).show();
                    else if (Message.toLowerCase().contains("successful")) {

                        // This screen is not finished here, so it stays underneath the cart.
                        Intent i =  new Intent(HolidayItinerayPerDayDetails.this, ActivityShoppingCart.class);
                        i.putExtra("IS_FROM_HOLIDAY",true);
                        startActivity(i);

                    } else
                        Toast.makeText(HolidayItinerayPerDayDetails.this, "Package For"+Message, Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(HolidayItinerayPerDayDetails.this, Message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
    /**
     * Builds a one-element list holding the room search for the selected hotel: dates, city and
     * country, hotel ids, the CountryCode field (read from getCOUNTRY_Name) as both nationality
     * and residency, and a fresh copy of every room.
     */
    private List<SetterPackageXmlHotelRoomSearch> getHotelSearchData() {
        List<SetterPackageXmlHotelRoomSearch> HotelSearchList = new ArrayList<SetterPackageXmlHotelRoomSearch>();
        SetterPackageXmlHotelRoomSearch mSetterPackageXmlHotelRoomSearch = new SetterPackageXmlHotelRoomSearch();

        SetterPackageXmlHotelPayload mSetterPackageXmlHotelPayload = new SetterPackageXmlHotelPayload();
        List<Home> setterPackageXmlAvailbabilityResponseList = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome();

        mSetterPackageXmlHotelRoomSearch.setAgentID(setterPackageXmlAvailbabilityResponseList.get(0).getAgentId() + "");

        mSetterPackageXmlHotelRoomSearch.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(this).getEND_DATE()));
        mSetterPackageXmlHotelRoomSearch.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, date));
        mSetterPackageXmlHotelRoomSearch.setCityID(PackagePrefPassingDeatail.getInstance(this).getCITY_ID());
        mSetterPackageXmlHotelRoomSearch.setCountryID(PackagePrefPassingDeatail.getInstance(this).getCOUNTRY_ID());
        mSetterPackageXmlHotelRoomSearch.setCityName(cityName);
        mSetterPackageXmlHotelRoomSearch.setCountryCode(CountryCode);
        mSetterPackageXmlHotelRoomSearch.setHotelID(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getOwnsystemHotelId());
        mSetterPackageXmlHotelRoomSearch.setHotelName(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getHotelName());
        mSetterPackageXmlHotelRoomSearch.setIsPackage("1");
        mSetterPackageXmlHotelRoomSearch.setIsAvailable("1");
        mSetterPackageXmlHotelRoomSearch.setIsB2BOrB2C("0");
        mSetterPackageXmlHotelRoomSearch.setIsMobile("1");
        mSetterPackageXmlHotelRoomSearch.setLocation("");
        mSetterPackageXmlHotelRoomSearch.setNationality(CountryCode);
        mSetterPackageXmlHotelRoomSearch.setResidency(CountryCode);
        mSetterPackageXmlHotelRoomSearch.setMappingId(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getMappingId());
        mSetterPackageXmlHotelRoomSearch.setIsSearchFor(HolidayTourModel.getInstance().getSelectedHotelList().get(0).getSupplierName());
        // The stored night count is parsed and turned back into text, so "03" becomes "3" and a
        // non-numeric value throws.
        mSetterPackageXmlHotelRoomSearch.setNoofNights("" + Integer.parseInt(PackagePref.getInstance(this).getNO_NIGHTS()));
        List<RoomDatum> roomData = new ArrayList<RoomDatum>();
        // Each room is copied field by field into a new RoomDatum, so the search list holds its
        // own objects rather than the ones kept by ModelRoomData.
        for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
            RoomDatum mRoomDatum = new RoomDatum();
            mRoomDatum.setRoomNo(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
            mRoomDatum.setRoomName(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
            mRoomDatum.setRoomType(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
            mRoomDatum.setNoofAdults(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
            mRoomDatum.setNoofChild(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
            mRoomDatum.setChild1Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
            mRoomDatum.setChild2Age(ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());
            roomData.add(mRoomDatum);
        }

        mSetterPackageXmlHotelRoomSearch.setRooms(roomData);
        // The star range of 1 to 5 and the hotel type "available" are fixed; CurrentDate is the
        // current local time from checkInOutDateFormat.
        mSetterPackageXmlHotelRoomSearch.setStarEnd("5");
        mSetterPackageXmlHotelRoomSearch.setStarStart("1");
        mSetterPackageXmlHotelRoomSearch.setUserName("");
        mSetterPackageXmlHotelRoomSearch.setHotelType("available");
        mSetterPackageXmlHotelRoomSearch.setCurrentDate(checkInOutDateFormat());
        mSetterPackageXmlHotelRoomSearch.setIsPackage("1");
        HotelSearchList.add(mSetterPackageXmlHotelRoomSearch);
        return HotelSearchList;
    }
    /**
     * Returns the current local time as yyyy/MM/dd/HH/mm. HH is the 24-hour field, 00 to 23.
     */
    private String checkInOutDateFormat() {
        // The empty default is returned only if formatting throws.
        String visitedCityDate = "";
        try {
            DateFormat dfCheckInDate = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
            dfCheckInDate.setLenient(false);
            Date todayCheckInDate = new Date();
            visitedCityDate = dfCheckInDate.format(todayCheckInDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return visitedCityDate;
    }

}
