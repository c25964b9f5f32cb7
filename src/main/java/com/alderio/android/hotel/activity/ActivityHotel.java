/*
 * Drives a hotel search form that collects destination, nationality, check-in and check-out dates,
 * room occupancy and a star-rating range, then turns them into a search request kept in the shared
 * singletons ModelSearchCriteria, HotelModel and SetterFilterSettings. onCreate reads optional
 * offer or notification extras, builds the views, sets today and tomorrow as default dates,
 * guesses a nationality from the device locale, and requests saved search preferences; that reply
 * arrives in HandlerServiceDetails and fills nationality, the supplier flag, star boxes and
 * preferred destinations. Each onResume re-reads the destination and room list from HotelModel, so
 * other screens edit those and this one picks the changes up. The search button waits for the
 * preferences, validates the form, normalizes the star range and builds the payload with
 * setPayload. It then either opens the hotel list screen or, for an offer, fetches the list here
 * and jumps to the matching hotel's detail screen.
 */
package com.alderio.android.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.transition.TransitionManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.Adapters.InquireNowAdapter;
import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.ResponsePayload;
import com.alderio.android.hotel.payload.RoomDetails;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.ImmutableSetterRating;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.SetterDestination;
import com.alderio.android.hotel.setters.SetterFilterSettings;
import com.alderio.android.hotel.setters.SetterHotelDetail;
import com.alderio.android.hotel.setters.SetterRating;
import com.alderio.android.hotel.setters.SetterRoom;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.markup.model.DestinationDetails;
import com.alderio.android.raynab2b.markup.model.ModelHotelDetails;
import com.alderio.android.raynab2b.markup.model.StarRatingList;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.thread.callback.OnTaskCompleted;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ActivityHotel extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Criteria sent by getHotelList, taken from ModelSearchCriteria or parsed from the
     * notification extra.
     */
    SetterSearchCriteria setterSearchCriteria;
    Pref pref = Pref.getInstance(this);
    /**
     * False while some room has a child whose age is still 0; setUpdatedData sets it on each
     * resume and isValid blocks the search on it.
     */
    Boolean validAge = true;
    /**
     * The linear lay room pick.
     */
    private LinearLayout linLayHotelSearchRoomPick;

    /**
     * The home tool id.
     */
    private ImageView home_tool_id;
    /**
     * The main layout.
     */
    private LinearLayout main_layout;

    /**
     * Check box.
     */
    private CheckBox chkRaynaOnly;

    /**
     * Txt destination.
     */
    private EditText txt_destination;

    /**
     * The text nationality.
     */
    private TextView txt_nationality;

    /**
     * Txt checkin date.
     */
    private TextView txtCheckinDate, txtCheckOutDate, txtNoOfNights, txtCheckinDate1, txtCheckOutDate1, txtNoOfRooms,
            txtNoOfAdults, txtNoOfChildren, txt_addRoom;

    /**
     * The create format.
     */
    private SimpleDateFormat simpleDateFormat, simpleDateFormat1, simpleDateFormat3;//create format
    /**
     * The check-in and check-out dates.
     */
    private long checkInDate, minCheckInDate, checkOutDate, minCheckOutDate;//current datecheckIn
    /**
     * Night count between checkInDate and checkOutDate, recomputed whenever either date changes;
     * sent as the night count and saved to preferences.
     */
    private int diffInDays;
    /**
     * 86,400,000 ms, which fits in an int. Night counts divide a millisecond span by this.
     * Example: 172,800,000 ms gives 2.
     */
    private final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;
    private String nationality;
    /**
     * The rooms list.
     */
    private List<RoomDetails> roomsList;
    /**
     * The progress bar.
     */
    private ProgressBar progressBar;
    /**
     * The label texts.
     */
    private TextView text1, text2, text3, text4, text5, text6, text7;
    /**
     * The star rating check boxes.
     */
    CheckBox cknFive, cknFour, cknThree, cknTwo, cknOne;
    /**
     * The btn search.
     */
    private Button btnSearch;
    /**
     * The lst hotel detail.
     */
    private ArrayList<LstHotelDetail> listHotelDetail;
    /**
     * The linear lay checkin date.
     */
    private LinearLayout linLayHotelSearchCheckin, linLayCheckOutDate;
    /**
     * The m inquire now adapter.
     */
    private InquireNowAdapter mInquireNowAdapter;

    /**
     * Hotel id from the "hotelID" extra; showResponse opens the detail screen for the listing
     * whose id matches it, ignoring case.
     */
    private String HOTEL_ID_FROM_OFFER;
    /**
     * When true, setPayload sends the country id and city from the "COUNTRYID" and "CITY" extras
     * instead of the chosen destination.
     */
    private boolean IS_FROM_OFFER_HOME;
    private String cityOffer, countyIdOffer;
    /**
     * Zero-based index of the first room found with a missing child age, or -1 when every checked
     * age is set.
     */
    int roomNoForChildAge = -1;
    /**
     * Refilled by setStarStart_1 with the checked ratings, highest first; onCheckedChanged uses
     * its size to tell one checked box from several.
     */
    ArrayList<Integer> RatingList = new ArrayList<>();
    /**
     * Starts at -1 and goes up by one for each non-null response handled by showResponse.
     */
    private int responseCount = -1;
    /**
     * Holds the nationality array entries exactly as stored, not lower-cased; filled by
     * setDefaultNationality.
     */
    private ArrayList<String> countriesListLowerCase = new ArrayList<>();
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    /**
     * Zero means no destination chosen, which isValid reports; set from the offer extras, the
     * notification extras or setDetails.
     */
    private Integer cityId = 0;
    private String cityName;
    /**
     * Hides the destination row, skips the destination check and makes the search run on this
     * screen.
     */
    private boolean IS_FROM_OFFER_HOTEL;
    private String countyCode;
    /**
     * Country of the chosen destination, copied in setDetails and sent by setPayload unless the
     * offer-home path is taken.
     */
    private Integer countryId = 0;
    private LinearLayout linLay_nationality;
    private RelativeLayout lay_destination;
    private Toolbar toolbar;
    /**
     * The Hotel callback.
     */
    private OnTaskCompleted hotelCallback = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            progressBar.setVisibility(View.GONE);
            showResponse(response);
        }
    };
    /**
     * Null until HandlerServiceDetails parses the preferences reply; the search button refuses to
     * run while it is null because setPayload reads its markup.
     */
    private ModelHotelDetails hotelDetails;

    /**
     * Call service.
     */
    private void callForDetails() {

        // Requests saved search preferences: the user token plus a fixed API name, serialized by
        // Gson and posted to the common web API.
        String urlCommonAPI = getString(R.string.urlCommonAPIWeb);

        CommonPayload cp = new CommonPayload();
        cp.setToken(Pref.getInstance(ActivityHotel.this).getToken());
        cp.setApiname("gethotelsearchapp");

        String payload = new Gson().toJson(cp);

        // The reply goes to a new HandlerServiceDetails; a Handler built with no Looper binds to
        // the creating thread's looper, and both callers here run on the UI thread.
        new ThreadGetResponsePost(this, new HandlerServiceDetails(), urlCommonAPI, payload, true).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_search);

        // Installs the app-wide uncaught exception handler only when the controller flag is set.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        // Offer extras are read only when a city id is present; they must be read before
        // initViews, which hides the destination row for offers.
        if (getIntent().getExtras() != null && getIntent().hasExtra("hotel_city_ID")) {
            IS_FROM_OFFER_HOTEL = getIntent().getBooleanExtra("isFromOfferHotel", false);
            IS_FROM_OFFER_HOME = getIntent().getBooleanExtra("IS_FROM_OFFER_HOME", false);
            if (IS_FROM_OFFER_HOME) {
                cityOffer = getIntent().getStringExtra("CITY");
                countyIdOffer = getIntent().getStringExtra("COUNTRYID");
            }
            HOTEL_ID_FROM_OFFER = getIntent().getStringExtra("hotelID");
            // The extra must hold a decimal integer string; parseInt throws on anything else,
            // including null.
            cityId = Integer.parseInt(getIntent().getStringExtra("hotel_city_ID"));
        }
        // initToolbar must run before initViews, which looks up the home icon inside the toolbar;
        // the date and nationality defaults need the views in place.
        initToolbar();
        initViews();
        setTypeFace();
        setDefaultCheckInAndCheckOutDate();
        setDefaultNationality();
        // Started last so the reply, which writes nationality and star boxes, finds the views and
        // the locale default already set and can override that default.
        callForDetails();

        float density = getResources().getDisplayMetrics().density;
        Log.d("non_refundable_diloug", "Screen Dimens : " + density);
    }

    /**
     * Picks the entry of R.array.nationality whose text contains the device's country display
     * name, ignoring case. When several entries match, the shortest one (the first on a tie) wins.
     * With no match, nationality stays null and isValid reports it.
     */
    private void setDefaultNationality() {
        // Animates the nationality text change inside the main layout.
        TransitionManager.beginDelayedTransition(main_layout);
        String locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            locale = getResources().getConfiguration().locale.getDisplayCountry();
        }

        Log.d("non_refundable_diloug", "locale: " + locale);

        // Each call appends the whole array again; onCreate is the only caller shown.
        countriesListLowerCase.addAll(Arrays.asList(getResources().getStringArray(R.array.nationality)));

        String bestMatch = null;
        for (String str : countriesListLowerCase) {
            // The empty-locale guard matters because contains("") is true for every entry, so
            // without it any entry could win when the device has no country.
            if (!locale.isEmpty() && str.toLowerCase().contains(locale.toLowerCase())
                    && (bestMatch == null || str.length() < bestMatch.length())) {
                bestMatch = str;
                // indexOf returns the same entry as str, so nationality always equals bestMatch
                // here; each better match rewrites the text, the model and the saved preference.
                int strIndex = countriesListLowerCase.indexOf(str);
                nationality = countriesListLowerCase.get(strIndex);

                txt_nationality.setText(nationality);
                HotelModel.getInstance().setNationality(nationality);
                pref.setLastSelectedNationality(nationality);
            }
        }
    }

    /**
     * Sets type face.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text3, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text4, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text5, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text6, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(text7, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setEditTextFont(txt_destination, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_nationality, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txtCheckinDate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtNoOfNights, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txtCheckinDate1, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate1, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtNoOfRooms, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtNoOfAdults, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtNoOfChildren, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_addRoom, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setButtonFont(btnSearch, Fonts.ASAP_REGULAR);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and the back arrow live inside the toolbar layout; the view with the drawer id
        // is reused as a back button and handled in onClick.
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        titleTextView.setText("Hotel Search");

        // Registers the toolbar as the action bar after its children are configured.
        setSupportActionBar(toolbar);

        actionBarBackButton.setOnClickListener(this);
    }

    private void initViews() {
        chkRaynaOnly = findViewById(R.id.chk_rayna_only);
        txt_destination = findViewById(R.id.txt_destination);

        txt_nationality = findViewById(R.id.txt_nationality);
        txtCheckinDate = findViewById(R.id.txtHotelSearchCheckInDate);
        txtCheckOutDate = findViewById(R.id.txtHotelSearchChekoutDate);
        txtNoOfNights = findViewById(R.id.txtHotelSearchNoOfNights);
        txtCheckinDate1 = findViewById(R.id.txtHotelSearchCheckInDate1);
        txtCheckOutDate1 = findViewById(R.id.txtHotelSearchChekoutDate1);
        txtNoOfRooms = findViewById(R.id.txtNoOfRooms);
        txtNoOfAdults = findViewById(R.id.txtNoOFAdults);
        txtNoOfChildren = findViewById(R.id.txtNoOfChild);
        txt_addRoom = findViewById(R.id.txt_addRoom);
        progressBar = findViewById(R.id.progressBarListhoTEL);

        // Found through the toolbar field, so initToolbar must already have run.
        home_tool_id = toolbar.findViewById(R.id.home_tool_id);
        home_tool_id.setVisibility(View.VISIBLE);
        btnSearch = findViewById(R.id.btnSearch);

        linLayHotelSearchCheckin = findViewById(R.id.linLayHotelSearchCheckin);
        linLayCheckOutDate = findViewById(R.id.linLayCheckOutDate);
        linLayHotelSearchRoomPick = findViewById(R.id.linLayHotelSearchRoomPick);
        linLay_nationality = findViewById(R.id.linLay_nationality);

        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);
        text6 = findViewById(R.id.text6);
        text7 = findViewById(R.id.text7);

        cknFive = findViewById(R.id.cknFive);
        cknFour = findViewById(R.id.cknFour);
        cknThree = findViewById(R.id.cknThree);
        cknTwo = findViewById(R.id.cknTwo);
        cknOne = findViewById(R.id.cknOne);

        // Every star box shares onCheckedChanged; setRating detaches and reattaches these
        // listeners while it rewrites the boxes.
        cknOne.setOnCheckedChangeListener(this);
        cknTwo.setOnCheckedChangeListener(this);
        cknThree.setOnCheckedChangeListener(this);
        cknFour.setOnCheckedChangeListener(this);
        cknFive.setOnCheckedChangeListener(this);


        main_layout = findViewById(R.id.main_layout);
        lay_destination = findViewById(R.id.lay_destination);
        //clicked Listeners
        linLayHotelSearchCheckin.setOnClickListener(this);
        linLayCheckOutDate.setOnClickListener(this);
        linLayHotelSearchRoomPick.setOnClickListener(this);
        txt_addRoom.setOnClickListener(this);
        linLay_nationality.setOnClickListener(this);

        btnSearch.setOnClickListener(this);


        // Resets the shared room list to a single initial room on every creation, discarding any
        // rooms left in HotelModel by earlier screens.
        ArrayList<SetterRoom> rooms = new ArrayList<>();
        rooms.add(HotelModel.getInstance().getInitialRoom());
        HotelModel.getInstance().setSetterRoomArrayList(rooms);

        TransitionManager.beginDelayedTransition(lay_destination);
        // A notification supplies city id and name; "CityId" must be a decimal integer string or
        // parseInt throws.
        if (getIntent().hasExtra("FromNotification")) {
            cityId = Integer.parseInt(getIntent().getStringExtra("CityId"));
            cityName = getIntent().getStringExtra("CityName");
            txt_destination.setText(getIntent().getStringExtra("CityName"));
        }
        txt_destination.setOnClickListener(this);


        // Offer hotel searches keep the city from the extras, so the destination picker is hidden.
        if (IS_FROM_OFFER_HOTEL) {
            lay_destination.setVisibility(View.GONE);
        }

        // Opens the home screen on top of this one without finishing it.
        home_tool_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityHotel.this, ActivityHome.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Sets default check-in and check-out dates.
     */
    private void setDefaultCheckInAndCheckOutDate() {

        // Display formats give day and short month such as "07 Mar" and weekday with year; the
        // MM-dd-yyyy format is used only for the payload.
        simpleDateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);// current date
        simpleDateFormat3 = new SimpleDateFormat("EEE, yyyy", Locale.ENGLISH);// current date
        simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);//create format


        // Today's time including the current clock time becomes check-in and also the earliest
        // date the check-in picker allows.
        Calendar checkInCalendar = Calendar.getInstance();
        Log.d("non_refundable_diloug", "timezone: " + checkInCalendar.getTimeZone().getDisplayName() + ", id: " + checkInCalendar.getTimeZone().getID());
        checkInDate = checkInCalendar.getTimeInMillis();
        minCheckInDate = checkInDate;

        TransitionManager.beginDelayedTransition(linLayHotelSearchCheckin);

        txtCheckinDate1.setText(simpleDateFormat.format(checkInDate));
        txtCheckinDate.setText(simpleDateFormat3.format(checkInDate));

        // Check-out defaults to the same clock time one calendar day later, which is also the
        // earliest check-out allowed.
        checkInCalendar.add(Calendar.DAY_OF_MONTH, 1);
        checkOutDate = checkInCalendar.getTimeInMillis();
        minCheckOutDate = checkOutDate;

        TransitionManager.beginDelayedTransition(linLayCheckOutDate);


        txtCheckOutDate1.setText(simpleDateFormat.format(checkOutDate));
        txtCheckOutDate.setText(simpleDateFormat3.format(checkOutDate));

        Log.d("non_refundable_diloug", "checkin: " + checkInDate);
        Log.d("non_refundable_diloug", "checkout: " + checkOutDate);

        // Rounding absorbs clock shifts: a 23-hour span across a daylight-saving change gives
        // 82,800,000 / 86,400,000 ≈ 0.96, which rounds to 1 night.
        long dif_mils = checkOutDate - checkInDate;
        long diff = Math.round(dif_mils / (double) DAY_IN_MILLIS);

        Log.d("non_refundable_diloug", "difference: " + diff);

        diffInDays = (int) diff;
        // One night reads "1 Night", two or more read "Nights"; the date picker later writes
        // "Night(s)" instead.
        txtNoOfNights.setText(diffInDays > 1 ? diffInDays + " Nights" : diffInDays + " Night");
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click listener registered in initToolbar and initViews by view id.
        switch (v.getId()) {

            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.linLayCheckOutDate:
                showDateDialog(minCheckOutDate, checkOutDate, linLayCheckOutDate, txtCheckOutDate1, txtCheckOutDate);
                break;
            case R.id.linLayHotelSearchCheckin:
                showDateDialog(minCheckInDate, checkInDate, linLayHotelSearchCheckin, txtCheckinDate1, txtCheckinDate);
                break;
            case R.id.linLay_nationality:
                showNationalityDialog();
                break;
            case R.id.linLayHotelSearchRoomPick:
                showRoomPicker(false);
                break;
            case R.id.btnSearch:
                // Without preferences the markup needed by setPayload is missing, so the request
                // is retried and the click does nothing else.
                if (hotelDetails == null) {
                    Toast.makeText(this, "Please wait, loading details", Toast.LENGTH_SHORT).show();
                    callForDetails();
                    break;
                }
                if (isValid()) {
                    // setStarEnd returns 0 only when no star box is checked, so at least one
                    // rating is required.
                    if (Integer.parseInt(setStarEnd()) > 0) {
                        sortedRatingList();

                        // Both branches build the same payload first; offers fetch the list here,
                        // others leave the criteria in ModelSearchCriteria and open the list
                        // screen.
                        if (IS_FROM_OFFER_HOTEL) {
                            setPayload("0", "getallhotellistasync");
                            getHotelList();
                        } else {
                            setPayload("0", "getallhotellistasync");
                            Intent intent = new Intent(this, ActivityHotelList.class);
                            intent.putExtra("city", cityName);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(this, "please select star  rating ", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.txt_addRoom:
                showRoomPicker(true);
                break;
            case R.id.txt_destination:
                Intent intent = new Intent(this, ActivityHotelSearch.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Writes the star range into SetterFilterSettings and HotelModel as five entries, ratings 1 to
     * 5, each marked checked and enabled or neither.
     */
    private void sortedRatingList() {

        int startRating = Integer.parseInt(setStarStart());
        int endRating = Integer.parseInt(setStarEnd());

        SetterFilterSettings.getInstance().setRatingstart_start(String.valueOf(startRating));
        SetterFilterSettings.getInstance().setRatingstart_end(String.valueOf(endRating));
        SetterFilterSettings.getInstance().clearRatingList();
        ArrayList<SetterRating> ratingsArrayList = new ArrayList<>();
        ArrayList<ImmutableSetterRating> arrayListRatings = new ArrayList<>();

        // With several boxes checked the whole span counts: boxes 2 and 5 mark 2, 3, 4 and 5; with
        // one box the start is 0 and only that rating is marked.
        boolean isStartGreaterThanEnd = startRating > 0;
        for (int i = 1; i <= 5; i++) {
            SetterRating setterRating = new SetterRating();
            boolean isChecked = false;
            if (isStartGreaterThanEnd) {
                if (i >= startRating && i <= endRating) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            } else {
                if (i == endRating) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }
            // Both branches build the same objects from isChecked; the immutable entry stores
            // checked, enabled and the rating number.
            ImmutableSetterRating setterRatingImm;
            if (isChecked) {
                setterRating.setChecked(isChecked);
                setterRating.setEnable(isChecked);
                setterRatingImm = new ImmutableSetterRating(isChecked, isChecked, i);
            } else {
                setterRating.setChecked(isChecked);
                setterRating.setEnable(isChecked);
                setterRatingImm = new ImmutableSetterRating(isChecked, isChecked, i);
            }
            setterRating.setIsRating(i);
            ratingsArrayList.add(setterRating);
            arrayListRatings.add(setterRatingImm);
        }

        // clearRatingList above empties the old list first, so the five new entries replace it
        // rather than add to it.
        SetterFilterSettings.getInstance().addAllRatingList(ratingsArrayList);
        HotelModel.getInstance().setImutableList(arrayListRatings);
    }

    /**
     * Rewrites the star boxes to a range: with a start above 0 it checks start through end and
     * unchecks the rest; with start 0 it checks only endRating and leaves other boxes as they are.
     */
    void setRating(int startRating, int endRating, int currentRating, boolean isChecked) {
        // Listeners are detached so the setChecked calls below do not re-enter onCheckedChanged;
        // they are reattached at the end.
        checkListener(false);
        boolean isStartRating = startRating > 0;


        if (isStartRating) {
            for (int i = 1; i <= 5; i++) {
                if (i >= startRating && i <= endRating) {
                    checkRating(i, true);
                } else {
                    checkRating(i, false);
                }
            }
        } else {
            checkRating(endRating, true);
        }
        checkListener(true);
    }

    /**
     * Positions outside 1 to 5, such as the 0 passed when nothing is checked, change no box.
     */
    void checkRating(int position, boolean isRatingChecked) {
        if (position == 1)
            cknOne.setChecked(isRatingChecked);
        else if (position == 2)
            cknTwo.setChecked(isRatingChecked);
        else if (position == 3)
            cknThree.setChecked(isRatingChecked);
        else if (position == 4)
            cknFour.setChecked(isRatingChecked);
        else if (position == 5)
            cknFive.setChecked(isRatingChecked);
    }

    /**
     * Passing null detaches the shared listener from all five boxes; true reattaches this
     * activity.
     */
    private void checkListener(boolean flag) {
        cknOne.setOnCheckedChangeListener(flag ? this : null);
        cknTwo.setOnCheckedChangeListener(flag ? this : null);
        cknThree.setOnCheckedChangeListener(flag ? this : null);
        cknFour.setOnCheckedChangeListener(flag ? this : null);
        cknFive.setOnCheckedChangeListener(flag ? this : null);
    }

    /**
     * Fetches the hotel list for an offer search; the reply comes back through hotelCallback to
     * showResponse.
     */
    private void getHotelList() {
        progressBar.setVisibility(View.VISIBLE);
        // Hotels from a previous search are dropped here because showResponse appends to this
        // list.
        if (listHotelDetail != null)
            listHotelDetail.clear();
        String url = getResources().getString(R.string.urlHotelWebAPI);
        Gson gson = new Gson();
        setterSearchCriteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria();
        // A one-element array lets the anonymous Runnable assign the request text.
        final String[] jsonRequest = {""};
        if (!getIntent().hasExtra("FromNotification")) {
            // On the UI thread, which the click handler runs on, runOnUiThread runs the Runnable
            // at once, so the request text is set before the post below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsonRequest[0] = gson.toJson(setterSearchCriteria);

                }
            });
        } else {
            // A non-empty notification extra is itself the request JSON and replaces the shared
            // criteria.
            if (getIntent().getStringExtra("FromNotification") != null && !getIntent().getStringExtra("FromNotification").equalsIgnoreCase("")) {
                jsonRequest[0] = getIntent().getStringExtra("FromNotification");
                setterSearchCriteria = new Gson().fromJson(jsonRequest[0], SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);
            } else {
                // An empty or null notification payload restarts this screen fresh and skips the
                // request.
                Intent i = new Intent(ActivityHotel.this, ActivityHotel.class);
                startActivity(i);
                finish();
                return;
            }
        }


        // Posts the request text to the hotel web API; an empty string is sent only if the
        // Runnable has not run.
        new ThreadGetResponsePost(ActivityHotel.this, hotelCallback, url, jsonRequest[0]).execute();

    }

    /**
     * Builds the full search request from the form and stores it in ModelSearchCriteria, then
     * saves the same choices to preferences for later sessions.
     */
    private void setPayload(String HotelId, String apiName) {
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(this).getToken());
        setterSearchCriteria.setAPIName(apiName);
        setterSearchCriteria.setIsB2B("1");
        Payload pl = new Payload();


        // The agent id comes from the first home entry of the white-label details, which must hold
        // at least one entry.
        pl.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
        pl.setCityID(cityId.toString());
        // Needs hotelDetails, which the search button checks for null before calling this.
        pl.setAgentCompanyPercentage(hotelDetails.getMarkup());

        if (chkRaynaOnly.isChecked())
            pl.setIsRayna(1);
        else
            pl.setIsRayna(0);
        // One checked box gives start 0, so both bounds become the end rating: only box 3 sends 3
        // to 3, boxes 2 and 4 send 2 to 4.
        int startRatingList = Integer.parseInt(setStarStart());
        int endRatingList = Integer.parseInt(setStarEnd());
        if (startRatingList > 0) {
            pl.setStarStart("" + startRatingList);
            pl.setStarEnd("" + endRatingList);
        } else {
            pl.setStarStart("" + endRatingList);
            pl.setStarEnd("" + endRatingList);
        }

        // Dates go out as month-day-year from the stored millisecond values, which include the
        // clock time picked at launch or on selection.
        pl.setCheckInDate(simpleDateFormat1.format(checkInDate));
        pl.setCheckOutDate(simpleDateFormat1.format(checkOutDate));
        pl.setHotelID(HotelId);
        // Uses the night count as last computed, either by the defaults or by the date picker.
        pl.setNoofNights(String.valueOf(diffInDays));
        pl.setNationality(nationality);
        // Offer-home searches use the city and country id from the intent and send an empty
        // country code.
        if (IS_FROM_OFFER_HOME) {
            pl.setCountryID(countyIdOffer);
            pl.setCityName(cityOffer);
            pl.setCountryCode("");
        } else {
            pl.setCountryID("" + countryId);
            pl.setCityName(cityName);
            pl.setCountryCode(countyCode);
        }
        // The current date is formatted by the shared utility with its own fixed format,
        // independent of the search dates.
        pl.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        pl.setResidency(nationality);
        pl.setIsB2BOrB2C("0");
        // roomsList is the last list built by setUpdatedData; a missing child age stops the search
        // in isValid before this runs.
        pl.setRooms(roomsList);
        setterSearchCriteria.setPayload(pl);

        // Other screens read the request from this singleton, so it must be set before they start.
        ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);
        HotelModel.getInstance().setCheckInDate(checkInDate);
        HotelModel.getInstance().setCheckOutDate(checkOutDate);
        HotelModel.getInstance().setNumberOfNights(diffInDays);

        //save last selected details in preference
        Gson gson = new Gson();
        // Criteria and room list are serialized so the whole search can be restored from
        // preferences.
        String jsonRequest = gson.toJson(ModelSearchCriteria.getInstance().getSetterSearchCriteria());
        String roomsListJson = gson.toJson(HotelModel.getInstance().getSetterRoomArrayList());

        pref.setLastSelectedCheckin(checkInDate);
        pref.setLastSelectedCheckout(checkOutDate);
        pref.setLastSelectedNoOffNights(diffInDays);
        pref.setLastSelectedChild(HotelModel.getInstance().getTotalNoOfChildren());
        pref.setLastSelectedAdults(HotelModel.getInstance().getTotalNoOfAdults());
        pref.setLstVisitedHotel(jsonRequest);
        pref.setLastSelectedRoomList(roomsListJson);
        pref.setLastSelectedTotalRooms(HotelModel.getInstance().getSetterRoomArrayList().size());
        pref.setLastSelectedNationality(nationality);
        pref.setLastSelectedDestintion(cityName);
        pref.setLastSelectedCityId(cityId);
    }

    /**
     * Marks every failing field first so both errors show together, then reads the errors back as
     * the result.
     */
    private boolean isValid() {

        // Nationality is null until the locale default, the preferences reply or the dialog sets
        // it.
        if (nationality == null || nationality.isEmpty()) {
            txt_nationality.setError(getString(R.string.error_nationality));
        } else {
            txt_nationality.setError(null);
        }

        if (!IS_FROM_OFFER_HOTEL) {
            if (cityId == 0) {
                txt_destination.setError(getString(R.string.error_destination));
            } else {
                txt_destination.setError(null);
            }
        }

        // A missing child age reopens the room picker and fails without looking at the field
        // errors.
        if (!validAge) {
            showRoomPicker(false);
            return false;
        }

        boolean isValid = true;
        // The error text doubles as the validity flag: any non-null error fails the check.
        if (txt_nationality.getError() != null) {
            isValid = false;
        }

        if (txt_destination.getError() != null) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * The "addRoom" extra is true from the add-room link and false from the room row or a missing
     * child age.
     */
    private void showRoomPicker(boolean isAddClick) {
        Intent intent = new Intent(this, ActivityRoomPicker.class);
        if (isAddClick) {
            intent.putExtra("addRoom", true);
        } else {
            intent.putExtra("addRoom", false);
        }
        startActivity(intent);
    }

    /**
     * Show date dialog.
     */
    private void showDateDialog(final long minDate, long currentDate,
                                final LinearLayout lay_date, final TextView text, final TextView txt) {

        // minDate limits the earliest day the picker allows; currentDate decides which day it
        // opens on.
        final Calendar minDateCal = Calendar.getInstance();
        minDateCal.setTimeInMillis(minDate);

        Calendar checkInDateCal = Calendar.getInstance();// current date
        checkInDateCal.setTimeInMillis(currentDate);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                // Calendar.getInstance keeps the current clock time, so the stored value is the
                // picked day at the time of selection, not midnight.
                calendar.set(year, monthOfYear, dayOfMonth);

                // The picked day plus one, used as the earliest check-out when the check-in is
                // changed.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(year, monthOfYear, dayOfMonth);
                calendar1.add(Calendar.DATE, 1);
                text.setText(simpleDateFormat.format(calendar.getTime()));
                txt.setText(simpleDateFormat3.format(calendar.getTime()));

                // The date row that opened the picker decides which field the picked day updates.
                switch (lay_date.getId()) {
                    case R.id.linLayCheckOutDate:
                        checkOutDate = calendar.getTimeInMillis();
                        long dif_mils = checkOutDate - checkInDate;
                        // Whole days between the dates, rounded. Example: check-in on the 10th
                        // and check-out on the 13th gives 3 nights.
                        diffInDays = (int) Math.round(dif_mils / (double) DAY_IN_MILLIS);
                        txtNoOfNights.setText(diffInDays + " Night(s)");
                        HotelModel.getInstance().setNumberOfNights(diffInDays);

                        break;
                    case R.id.linLayHotelSearchCheckin:
                        // A new check-in always moves check-out to the next day and raises its
                        // minimum, so check-out stays after check-in.
                        checkInDate = calendar.getTimeInMillis();
                        minCheckOutDate = calendar1.getTimeInMillis();
                        checkOutDate = minCheckOutDate;
                        txtCheckOutDate1.setText(simpleDateFormat.format(minCheckOutDate));
                        txtCheckOutDate.setText(simpleDateFormat3.format(minCheckOutDate));

                        dif_mils = checkOutDate - checkInDate;
                        // Check-out sits one calendar day after check-in, so this normally yields
                        // 1 night.
                        diffInDays = (int) Math.round(dif_mils / (double) DAY_IN_MILLIS);
                        txtNoOfNights.setText(diffInDays + " Night(s)");
                        HotelModel.getInstance().setNumberOfNights(diffInDays);

                        break;
                }


            }
        }, checkInDateCal.get(Calendar.YEAR),
                checkInDateCal.get(Calendar.MONTH),
                checkInDateCal.get(Calendar.DAY_OF_MONTH));

        // Check-out is limited to 58 days after its minimum: a minimum of 1 June allows up to 29
        // July; check-in has only a lower limit.
        switch (lay_date.getId()) {
            case R.id.linLayCheckOutDate:
                datePickerDialog.setMinDate(minDateCal);
                Calendar maxDateCal = Calendar.getInstance();
                maxDateCal.set(minDateCal.get(Calendar.YEAR), minDateCal.get(Calendar.MONTH), minDateCal.get(Calendar.DAY_OF_MONTH));
                maxDateCal.add(Calendar.DAY_OF_MONTH, 58);
                datePickerDialog.setMaxDate(maxDateCal);
                break;

            case R.id.linLayHotelSearchCheckin:
                datePickerDialog.setMinDate(minDateCal);
                break;

        }
        // Shows the date picker with the app's dialog theme through the platform fragment manager.
        datePickerDialog.setStyle(0, R.style.DialogTheme);
        datePickerDialog.show(getFragmentManager(), "Datepicker");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a destination another screen left in HotelModel before the totals are
        // recomputed.
        setDetails();
        // Guarantees at least one room so the totals and the room details below have something to
        // count.
        if (HotelModel.getInstance().getSetterRoomArrayList() == null || HotelModel.getInstance().getSetterRoomArrayList().size() == 0) {
            ArrayList<SetterRoom> roomsList = new ArrayList<SetterRoom>();
            roomsList.add(HotelModel.getInstance().getInitialRoom());
            HotelModel.getInstance().setSetterRoomArrayList(roomsList);
        }

        setUpdatedData();
    }

    /**
     * Recomputes traveller totals and the per-room details sent by setPayload from HotelModel's
     * room list.
     */
    private void setUpdatedData() {
        int totalNoOfAdults = 0;
        int totalNoOfChilds = 0;
        // Example: rooms with 2 adults plus 1 child and with 1 adult give 3 adults, 1 child and 4
        // travellers.
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            totalNoOfAdults += HotelModel.getInstance().getSetterRoomArrayList().get(i).getNoOfAdults();
            totalNoOfChilds += HotelModel.getInstance().getSetterRoomArrayList().get(i).getListSetterChildren().size();
        }

        HotelModel.getInstance().setTotalNoOfTravellers(totalNoOfAdults + totalNoOfChilds);
        HotelModel.getInstance().setTotalNoOfAdults(totalNoOfAdults);
        HotelModel.getInstance().setTotalNoOfChildren(totalNoOfChilds);

        txtNoOfRooms.setText(String.valueOf(HotelModel.getInstance().getSetterRoomArrayList().size()));
        txtNoOfAdults.setText(String.valueOf(totalNoOfAdults));
        txtNoOfChildren.setText(String.valueOf(totalNoOfChilds));


        // Flags reset on each pass so a fixed child age clears an earlier failure.
        validAge = true;
        roomNoForChildAge = -1;
        List<RoomDetails> roomDetails = new ArrayList<>();
        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            RoomDetails rd = new RoomDetails();
            SetterRoom room = HotelModel.getInstance().getSetterRoomArrayList().get(i);

            rd.setRoomNo("" + (i + 1));
            rd.setNoOfChild("" + room.getListSetterChildren().size());
            rd.setNoofAdults("" + room.getNoOfAdults());

            // Only the first two children of a room are read; their ages become child 1 and child
            // 2, and a room with none sends "0" for both.
            if (room.getListSetterChildren().size() > 0) {
                validAge = true;
                roomNoForChildAge = -1;
                // An age of 0 means unset: the method records the room and returns at once, so
                // roomsList keeps its earlier value and isValid blocks the search.
                if (room.getListSetterChildren().get(0).getChildAge() == 0) {
                    validAge = false;
                    roomNoForChildAge = i;

                    Log.d("non_refundable_diloug", "set child 1 age for room no : " + (i + 1));

                    return;
                }

                if (room.getListSetterChildren().get(0) != null)
                    rd.setChild1Age("" + room.getListSetterChildren().get(0).getChildAge());
                else
                    rd.setChild1Age("0");

                // With one child, child 2's age is sent as "0".
                if (room.getListSetterChildren().size() > 1) {

                    if (room.getListSetterChildren().get(1).getChildAge() == 0) {
                        validAge = false;
                        roomNoForChildAge = i;

                        Log.d("non_refundable_diloug", "set child 2 age for room no : " + (i + 1));

                        return;
                    }

                    if (room.getListSetterChildren().get(1) != null)
                        rd.setChild2Age("" + room.getListSetterChildren().get(1).getChildAge());
                    else
                        rd.setChild2Age("0");
                } else
                    rd.setChild2Age("0");
            } else {
                rd.setChild1Age("0");
                rd.setChild2Age("0");
            }

            // One adult makes the room "Single"; any other count makes it "Double".
            if (room.getNoOfAdults() == 1) {
                rd.setRoomName("Single");
                rd.setRoomType("Single");
            } else {
                rd.setRoomName("Double");
                rd.setRoomType("Double");
            }

            roomDetails.add(rd);
        }
        // Assigned only when every room passed the age checks above.
        roomsList = roomDetails;
        Log.d("non_refundable_diloug", "totalmember: " + HotelModel.getInstance().getTotalNoOfTravellers());
    }

    /**
     * Shows a full-screen nationality chooser with a search box; picking an entry updates the
     * field and HotelModel but not the saved preference, which setPayload writes on search.
     */
    private void showNationalityDialog() {

        final Dialog dialogProperty = new Dialog(ActivityHotel.this);
        dialogProperty.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogProperty.setContentView(R.layout.custom_poup_spinner);
        dialogProperty.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The transparent background and full-size layout make the dialog cover the whole screen.
        dialogProperty.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ListView listViewSpinner = dialogProperty.findViewById(R.id.listViewSpinner);
        ImageView img_close_cancelPolicy = dialogProperty.findViewById(R.id.img_close_cancelPolicy);
        img_close_cancelPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogProperty.dismiss();
            }
        });

        String[] nationalityArray;
        nationalityArray = getResources().getStringArray(R.array.nationality);

        // A separate copy of the array, so filtering never loses entries.
        final ArrayList<String> listNationality = new ArrayList<>();
        listNationality.addAll(Arrays.asList(nationalityArray));

        mInquireNowAdapter = new InquireNowAdapter(ActivityHotel.this, listNationality);
        final EditText editDialogueSearch = dialogProperty.findViewById(R.id.edtPopupSearch);
        editDialogueSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full list afresh by case-insensitive substring, so
                // deleting text brings entries back.
                ArrayList<String> listNationalityNew = new ArrayList<>();
                for (int i = 0; i < listNationality.size(); i++) {

                    if (listNationality.get(i).toLowerCase().contains(s.toString().toLowerCase())) {
                        listNationalityNew.add(listNationality.get(i));
                    }
                }
                mInquireNowAdapter.notifyData(listNationalityNew);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listViewSpinner.setAdapter(mInquireNowAdapter);
        listViewSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears any error left by isValid, since a nationality is now set.
                txt_nationality.setText(parent.getItemAtPosition(position).toString());
                txt_nationality.setError(null);
                nationality = parent.getItemAtPosition(position).toString();
                HotelModel.getInstance().setNationality(nationality);

                dialogProperty.dismiss();
            }
        });
        dialogProperty.show();
    }

    /**
     * Copies the destination held in HotelModel into the form; with none held, the current city
     * values stay as they were.
     */
    private void setDetails() {

        final SetterDestination setterDestination = HotelModel.getInstance().getmDestination();
        if (setterDestination != null) {
            cityId = setterDestination.getDetailId();
            countryId = setterDestination.getCountryId();
            countyCode = setterDestination.getCountry();
            cityName = setterDestination.getName();
            txt_destination.setText(setterDestination.getName());
        }
    }

    /**
     * Turns one listing into a room-details request: copies its fields, rewrites the shared search
     * criteria in place, saves the hotel id and opens the detail screen.
     */
    private void prepareHotelDetailsPayload(LstHotelDetail ob) {
        String OwnsystemHotelId = ob.getOwnsystemHotelId();
        String mappingId = ob.getMappingId();
        SetterHotelDetail shd = new SetterHotelDetail();
        shd.setAddress(ob.getAddress());
        shd.setEchoToken(ob.getEchoToken());
        shd.setFinalSellingPrice(ob.getFinalSellingPrice());
        shd.setHotelFrontImage(ob.getHotelFrontImage());
        shd.setHotelName(ob.getHotelName());
        shd.setLatitude(ob.getLatitude());
        shd.setLocation(ob.getLocation());
        shd.setLongitute(ob.getLongitute());
        shd.setOwnsystemHotelId(ob.getOwnsystemHotelId());
        shd.setRating(ob.getRating());
        shd.setRaynaId(ob.getRaynaId());
        shd.setSessionId(ob.getSessionId());
        shd.setSupplierName(ob.getSupplierName());
        shd.setOfficeId(ob.getOfficeID());
        // A null avail token is sent as an empty string.
        shd.setAvailToken(ob.getAvailToken() == null ? "" : ob.getAvailToken());
        shd.setContractID(ob.getContractID());

        // Mutates the criteria built by setPayload or taken from the notification, so one must
        // already be in ModelSearchCriteria.
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(shd);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(OwnsystemHotelId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mappingId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(false);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setIsB2B("1");
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");

        pref.setLastSelectedHotelId(OwnsystemHotelId);
        Intent i = new Intent(ActivityHotel.this, ActivityHotelDetail.class);
        i.putExtra("city", cityName);
        startActivity(i);
    }

    /**
     * Hotels from every non-null response of the current search accumulate in listHotelDetail. A parse failure is logged
     * and leaves the list as it was.
     */
    private void showResponse(String response) {
        Log.d("non_refundable_diloug", "Response: " + response);
        // A null response changes nothing and shows no message.
        if (response != null) {
            responseCount++;
            if (listHotelDetail == null)
                listHotelDetail = new ArrayList<>();
            try {
                Gson gson = new Gson();
                ResponsePayload rp = gson.fromJson(response, ResponsePayload.class);
                if (rp.getHotelDetails() != null) {
                    listHotelDetail.addAll(rp.getHotelDetails());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("non_refundable_diloug", e.toString());
            }
            // The empty-list case also covers replies that failed to parse or held no hotels.
            if (listHotelDetail.size() > 0) {
                String CDN_PATH = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path();
                for (LstHotelDetail lhd : listHotelDetail) {
                    // Listings without an image get a thumbnail path built from the CDN path and
                    // the hotel's own id.
                    if (lhd.getHotelFrontImage() == null) {
                        lhd.setHotelFrontImage(CDN_PATH + "/Images/Dubai/" + lhd.getOwnsystemHotelId() + "/1-ThumbNail.jpg");
                    }
                }
                // Both the current and the base price bounds are reset to the lowest and highest
                // prices of the list.
                SetterFilterSettings.getInstance().setCurrentMaxLimit(getBoundaryValue(listHotelDetail, true));
                SetterFilterSettings.getInstance().setMaxLimit(getBoundaryValue(listHotelDetail, true));
                SetterFilterSettings.getInstance().setCurrentMinLimit(getBoundaryValue(listHotelDetail, false));
                SetterFilterSettings.getInstance().setMinLimit(getBoundaryValue(listHotelDetail, false));

                // The first listing is kept as the filter settings' hotel detail.
                SetterFilterSettings.getInstance().setHotelDetail(listHotelDetail.get(0));

                boolean isHotelFoundWithOffer = false;
                for (int i = 0; i < listHotelDetail.size(); i++) {
                    // Only the first listing matching HOTEL_ID_FROM_OFFER opens; with no offer id,
                    // none matches and the toast below appears.
                    if (HOTEL_ID_FROM_OFFER != null && !HOTEL_ID_FROM_OFFER.isEmpty() && HOTEL_ID_FROM_OFFER.equalsIgnoreCase(listHotelDetail.get(i).getRaynaId())) {
                        prepareHotelDetailsPayload(listHotelDetail.get(i));
                        isHotelFoundWithOffer = true;
                        break;
                    }
                }

                if (!isHotelFoundWithOffer) {
                    Toast.makeText(ActivityHotel.this, "No hotel Available for this day..!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivityHotel.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the highest or lowest final selling price of the list.
     */
    public Double getBoundaryValue(ArrayList<LstHotelDetail> priceList, boolean isMax) {
        // Needs a non-empty list because the minimum starts from the first price; showResponse
        // checks the size first. Example: prices 120, 80 and 150 give 150 for max and 80 for min.
        double min = priceList.get(0).getFinalSellingPrice();
        double max = 0;
        for (int i = 0; i < priceList.size(); i++) {
            double currentValue = priceList.get(i).getFinalSellingPrice();
            if (isMax) {
                if (currentValue > max)
                    max = currentValue;
            } else {
                if (currentValue < min)
                    min = currentValue;
            }
        }
        if (isMax)
            return max;
        else
            return min;
    }

    /**
     * Set star start string.
     *
     * @return the string
     */
    String setStarStart() {
        // Collects checked ratings from 5 down to 1 and returns the lowest: boxes 2, 3 and 5 give
        // "2".
        ArrayList<Integer> star = new ArrayList<>();
        if (cknFive.isChecked())
            star.add(5);
        if (cknFour.isChecked())
            star.add(4);
        if (cknThree.isChecked())
            star.add(3);
        if (cknTwo.isChecked())
            star.add(2);
        if (cknOne.isChecked())
            star.add(1);

        int startRating = 0;
        if (star.size() > 0) {
            startRating = star.get(0);
            for (int i = 0; i < star.size(); i++) {
                if (star.get(i) < startRating)
                    startRating = star.get(i);
            }
        }

        // A single checked box returns "0", not its own rating, which callers read as "only the
        // end rating"; no checked box also returns "0".
        return "" + ((star.size() == 1) ? 0 : startRating);

    }

    /**
     * Set star end string.
     *
     * @return the string
     */
    String setStarEnd() {
        ArrayList<Integer> star = new ArrayList<>();
        if (cknFive.isChecked())
            star.add(5);
        if (cknFour.isChecked())
            star.add(4);
        if (cknThree.isChecked())
            star.add(3);
        if (cknTwo.isChecked())
            star.add(2);
        if (cknOne.isChecked())
            star.add(1);

        // Returns the highest checked rating, or "0" when none is checked: boxes 2, 3 and 5 give
        // "5".
        int endRating = 0;
        if (star.size() > 0) {
            endRating = star.get(0);
            for (int i = 0; i < star.size(); i++) {
                if (star.get(i) > endRating)
                    endRating = star.get(i);
            }
        }

        return "" + endRating;
    }

    /**
     * Set star start string.
     *
     * @return the string
     */
    String setStarStart_1() {
        // Same result as setStarStart, but also refills RatingList with the checked ratings for
        // onCheckedChanged.
        RatingList.clear();
        ArrayList<Integer> star = new ArrayList<>();
        if (cknFive.isChecked())
            star.add(5);
        if (cknFour.isChecked())
            star.add(4);
        if (cknThree.isChecked())
            star.add(3);
        if (cknTwo.isChecked())
            star.add(2);
        if (cknOne.isChecked())
            star.add(1);
        int startRating = 0;
        if (star.size() > 0) {
            startRating = star.get(0);
            for (int i = 0; i < star.size(); i++) {
                if (star.get(i) < startRating)
                    startRating = star.get(i);
            }
            // RatingList stays empty when no box is checked.
            RatingList.addAll(star);
        }
        return "" + ((star.size() == 1) ? 0 : startRating);
    }

    /**
     * Set star end string.
     *
     * @return the string
     */
    String setStarEnd_1() {
        ArrayList<Integer> star = new ArrayList<>();
        if (cknFive.isChecked())
            star.add(5);
        if (cknFour.isChecked())
            star.add(4);
        if (cknThree.isChecked())
            star.add(3);
        if (cknTwo.isChecked())
            star.add(2);
        if (cknOne.isChecked())
            star.add(1);
        int endRating = 0;
        if (star.size() > 0) {
            endRating = star.get(0);
            for (int i = 0; i < star.size(); i++) {
                if (star.get(i) > endRating)
                    endRating = star.get(i);
            }
        }
        return "" + endRating;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggled box already holds its new state, so these bounds describe the boxes after
        // the click.
        int startRating = Integer.parseInt(setStarStart_1());
        int endRating = Integer.parseInt(setStarEnd_1());
        switch (buttonView.getId()) {

            case R.id.cknOne:
                if (isChecked) {
                    // Checking 1 leaves the bounds as read: alone it gives start 0 and end 1, so
                    // only box 1 is set; with box 3 also checked it gives 1 to 3, which fills box
                    // 2.
                    if (endRating >= 1) {
                        if (endRating == 1)
                            endRating = 1;
                    } else
                        startRating = 1;
                    setRating(startRating, endRating, 1, true);
                } else {
                    if (endRating >= 1) {
                        if (endRating == 1)
                            endRating = 1;
                        else if (startRating <= 1) {
                            if (RatingList.size() > 1)
                                startRating = 1;
                            else
                                startRating = 0;
                        }
                    } else
                        startRating = 0;
                    setRating(startRating, endRating, 1, false);
                }
                break;
            case R.id.cknTwo:
                if (isChecked) {
                    // Checking 2 while a higher box is checked starts the range at 2: with 1 and 4
                    // checked, checking 2 reads 1 to 4, start becomes 2, and setRating checks 2 to
                    // 4 and unchecks 1.
                    if (endRating >= 2 && endRating != 2)
                        startRating = 2;
                    else
                        endRating = 2;
                    setRating(startRating, endRating, 2, true);
                } else {
                    // Unchecking inside a range moves the start up to this box: with 2 to 4
                    // checked, unchecking 3 reads 2 to 4, start becomes 3, and setRating checks 3
                    // and 4 and unchecks 1 and 2.
                    if (endRating >= 2) {
                        if (endRating == 2)
                            endRating = 2;
                        else if (startRating <= 2) {
                            if (RatingList.size() > 1)
                                startRating = 2;
                            else
                                startRating = 0;
                        }
                    } else
                        startRating = 0;
                    setRating(startRating, endRating, 2, false);
                }
                break;
            case R.id.cknThree:
                if (isChecked) {
                    // Same rule as box 2: a higher checked box makes 3 the start, otherwise 3
                    // becomes the end.
                    if (endRating > 3)
                        startRating = 3;
                    else
                        endRating = 3;
                    setRating(startRating, endRating, 3, true);
                } else {
                    if (endRating >= 3) {
                        if (endRating == 3)
                            endRating = 3;
                        else if (startRating <= 3) {
                            if (RatingList.size() > 1)
                                startRating = 3;
                            else
                                startRating = 0;
                        }
                    } else
                        startRating = 0;
                    setRating(startRating, endRating, 3, false);
                }
                break;
            case R.id.cknFour:
                if (isChecked) {
                    if (endRating >= 4 && endRating != 4)
                        startRating = 4;
                    else
                        endRating = 4;
                    setRating(startRating, endRating, 4, true);
                } else {
                    if (endRating >= 4) {
                        if (endRating == 4)
                            endRating = 4;
                        else if (startRating <= 4) {
                            if (RatingList.size() > 1)
                                startRating = 4;
                            else
                                startRating = 0;
                        }
                    } else
                        startRating = 0;
                    setRating(startRating, endRating, 4, false);
                }
                break;
            case R.id.cknFive:
                if (isChecked) {
                    int fiveEndRating = 5;
                    // Five is the highest rating, so the end passed on is 5 and the start stays as
                    // read: with box 3 checked, checking 5 fills 3 to 5.
                    if (endRating >= 5 && endRating != 5) {
                        fiveEndRating = endRating;
                        startRating = 5;
                    }
                    setRating(startRating, fiveEndRating, 4, true);
                } else {
                    // After unchecking 5 the end is below 5, so the start drops to 0 and only the
                    // new highest box is set: with 3 left, box 3 alone is set.
                    if (endRating >= 5) {
                        if (endRating == 5)
                            endRating = 5;
                        else
                            startRating = 5;
                    } else
                        startRating = 0;
                    setRating(startRating, endRating, 5, false);
                }
                break;
        }
    }

    private void loadPreferenceDetails() {
        // Runs after the preferences reply is parsed; the markup stored here is also read by
        // setPayload from hotelDetails.
        HotelModel.getInstance().setB2bMarkup(hotelDetails.getMarkup());

        ArrayList<SetterDestination> setterDestinationArrayList = new ArrayList<>();
        // Only destinations marked selected are kept, each named "city,country" with the city id
        // as both id and detail id.
        for (DestinationDetails destinationDetails : hotelDetails.getCityList()) {
            if (destinationDetails.getSelected()) {
                SetterDestination setterDestination = new SetterDestination();

                setterDestination.setCountry(destinationDetails.getCountryName());
                setterDestination.setCountryId(destinationDetails.getCountryId());
                setterDestination.setId(destinationDetails.getCityId());
                setterDestination.setDetailId(destinationDetails.getCityId());
                setterDestination.setName(destinationDetails.getCityName() + "," + destinationDetails.getCountryName());
                setterDestination.setTypeId("city");

                setterDestinationArrayList.add(setterDestination);
            }
        }
        Gson gson = new Gson();
        HotelModel.getInstance().setPreferenceDestination(gson.toJson(setterDestinationArrayList));

        // The supplier-only box is checked when the supplier string equals a fixed supplier name
        // ignoring case; setPayload sends it as the flag 1 or 0.
        if (hotelDetails.getSupplier().equalsIgnoreCase("Rayna"))
            chkRaynaOnly.setChecked(true);
        else
            chkRaynaOnly.setChecked(false);

        // Replaces the nationality guessed from the locale with the saved one.
        nationality = hotelDetails.getNationality();
        txt_nationality.setText(nationality);
        HotelModel.getInstance().setNationality(nationality);
        pref.setLastSelectedNationality(nationality);

        // Listeners are attached here, so each box that changes state runs onCheckedChanged, which
        // may reshape the boxes into a range.
        for (StarRatingList starRation : hotelDetails.getStarRatingList()) {
            switch (starRation.getStarRatings()) {
                case 5:
                    cknFive.setChecked(true);
                    break;
                case 4:
                    cknFour.setChecked(true);
                    break;
                case 3:
                    cknThree.setChecked(true);
                    break;
                case 2:
                    cknTwo.setChecked(true);
                    break;
                case 1:
                    cknOne.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Receives the preferences reply from ThreadGetResponsePost and loads it into the form.
     */
    private class HandlerServiceDetails extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply text arrives as the message object; null leaves hotelDetails unset, so the
            // search button requests it again.
            String details = (String) msg.obj;
            if (details != null) {
                try {
                    hotelDetails = new Gson().fromJson(details, ModelHotelDetails.class);
                    loadPreferenceDetails();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
