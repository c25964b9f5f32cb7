/*
 * Collects the inputs for a holiday-package search and saves them in shared preference singletons
 * before opening the package list. The inputs are a destination taken from the launching intent, a
 * check-in date, a night count, rooms with adults and children, and a nationality. onCreate sets
 * check-in and check-out one and two days ahead. It then either restores values saved by an
 * earlier itinerary edit, or seeds one default room and picks a nationality from the device
 * locale. onResume rebuilds the room payload and totals from SetterModel every time the screen is
 * shown, including on return from the room picker. The date, night and nationality controls write
 * into shared fields (checkInDate, checkOutDate, numberNight, dateSelected, nationality), and the
 * search button reads them or the labels they update.
 */
package com.alderio.android.holiday;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.Adapters.InquireNowAdapter;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.model.SetterModel;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.RoomData;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.holiday.payloadSetter.SetterRoom;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.font.Fonts;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener: every clickable view except the toolbar home icon is
 * dispatched by view id in onClick.
 */
public class HolidaySearch extends AppCompatActivity implements View.OnClickListener {
    public static String TAG = "HolidaySearch";
    private Toolbar toolbar;
    private TextView titleTextView;
    private TextView text1, text2, text3, text4, text5, text6, text7;
    private TextView txt_destination, txtCheckinDate, txtCheckOutDate, txtNoOfNights, txtCheckinDate1, txtCheckOutDate1, txtNoOfRooms,
            txtNoOfAdults, txtNoOfChildren, txt_addRoom, txt_nationality;
    private ImageView actionBarBackButton, home_tool_id, img_nights;
    private LinearLayout linLayHotelSearchCheckin, linLayCheckOutDate, linLayHotelSearchRoomPick, linLayRoom, linLayAdultBox, linLayChildBox;
    private Button btnSubmit;
    private SimpleDateFormat sdf2;
    private SimpleDateFormat sdf;
    /**
     * These are static, so they keep the values from the last intent that carried extras; getData
     * overwrites them only when the intent has a bundle.
     */
    private static int cityId, countryId;
    private static String cityName;
    /**
     * The night count chosen with the arrows or the check-out dialog. 0 is shown as "All Nights"
     * and saved as "0". The arrows keep it between 0 and 10, but the check-out dialog can set it
     * higher.
     */
    private int numberNight = 0;
    /**
     * Tomorrow at the moment of creation, set once in setDefaultCheckInAndCheckOutDate and passed
     * to the check-in picker.
     */
    private long minCheckInDate;
    /**
     * Epoch milliseconds. checkInDate keeps the clock time of when it was picked; checkOutDate
     * comes from the calendar widget's selected day.
     */
    private long checkInDate, checkOutDate;
    private Calendar calendar = Calendar.getInstance();
    private int diffInDays;
    private ImageView img_leftarrow, img_rightarrow;
    /**
     * 24*60*60*1000 = 86,400,000, which is evaluated in int arithmetic and fits well below the int
     * limit before widening to long.
     */
    private final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000;
    private String nationality;
    private Calendar cal_checkOutDate;
    private Calendar cal_checkInDate;
    private SimpleDateFormat simpleDateFormat1;
    /**
     * The check-in date as "yyyy/MM/dd", saved as the travel date when the search runs.
     */
    private String dateSelected;
    private InquireNowAdapter mInquireNowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_holiday_search);

        // getData must run before initViews, because initViews writes cityName into the
        // destination label.
        getData();
        initToolbar();
        // Views are bound here, before setTypeFace and the date defaults, since both dereference
        // these fields.
        initViews();
        setTypeFace();
        setDefaultCheckInAndCheckOutDate();

    // An edit status of "1" restores the previous search. Any other value, including the "0" the
    // search button writes, takes the default path. On the restore path SetterModel's room list is
    // left as it was, so onResume shows whatever rooms it already holds.
    if (PackagePrefPassingDeatail.getInstance(this).getITNERYEDIT_STATUS().equalsIgnoreCase("1")){
        setEditedDatafromitnerypage();
    }else {
        setInitialUpdatedData();
        setDefaultNationality();
    }


    }




    /**
     * Restores nationality, the two check-in labels, the travel date and the night count from the
     * preference stores. checkOutDate and minCheckInDate keep the defaults set just before. If the
     * date does not parse, the exception is only printed and checkInDate stays at tomorrow.
     */
    void setEditedDatafromitnerypage(){
        txt_nationality.setText(PackagePref.getInstance(this).getPackaeNationality());
        txtCheckinDate1.setText(PackagePrefPassingDeatail.getInstance(this).getFORMATTED_DATE1());
        txtCheckinDate.setText(PackagePrefPassingDeatail.getInstance(this).getFORMATTED_DATE2());
        dateSelected=PackagePref.getInstance(this).getTRAVEL_DATE();
        try {
            // The pattern matches the "yyyy/MM/dd" form that dateSelected is written in elsewhere
            // in this class.
            checkInDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(dateSelected).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Expects a plain integer such as the one the search button saves. For example "3
        // Night(s)" is saved as "3", and "All Nights" as "0", which restores the "All Nights"
        // label.
        int no_nights = Integer.parseInt(PackagePref.getInstance(this).getPACKAE_NUMBER_NIGHTS());
        numberNight = no_nights;
        if (no_nights == 0) {
            txtNoOfNights.setText("All Nights");
        } else {
            txtNoOfNights.setText(no_nights+" Night(s)");
        }

    }


    /**
     * Serialises the destination ids and name with Gson, then reparses the string into an org.json
     * JSONObject, which is the form trackEvent receives here. A JSONException is printed and the
     * event is skipped.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack mSetterMoEnginTrack = new SetterMoEnginTrack();
        mSetterMoEnginTrack.setCountryId(String.valueOf(countryId));
        mSetterMoEnginTrack.setCityId(String.valueOf(cityId));
        mSetterMoEnginTrack.setCityName(cityName);

        String jsonString = new Gson().toJson(mSetterMoEnginTrack);
        try {
            JSONObject object = new JSONObject(jsonString);
            MoEHelper.getInstance(this).trackEvent("HolidayCountrywise", object);
            Log.d("non_refundable_diloug", "Track Event: Holiday Country Wise: " + object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the destination from the launching intent. Missing keys in a present bundle give 0 for
     * the ints and null for the name.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryId = bundle.getInt("COUNTRYID");
            cityId = bundle.getInt("CITYID");
            cityName = bundle.getString("CITYNAME");
        }
    }

    /**
     * Applies the regular face to all labels and the medium face to the title and the search
     * button.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text3, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text4, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text5, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text6, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text7, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(txt_destination, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtCheckinDate, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtNoOfNights, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtCheckinDate1, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtCheckOutDate1, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtNoOfRooms, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtNoOfAdults, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txtNoOfChildren, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_addRoom, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_nationality, Fonts.ASAP_REGULAR, false);

        Fonts.getInstance().setButtonFont(btnSubmit, Fonts.ASAP_MEDIUM, false);
    }

    /**
     * Wires the toolbar. The home icon starts ActivityHome without finishing this activity. The
     * back arrow (id sliding_drawer) goes through onClick, which calls onBackPressed.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);

        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);


        home_tool_id = toolbar.findViewById(R.id.home_tool_id);
        home_tool_id.setVisibility(View.VISIBLE);
        home_tool_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HolidaySearch.this, ActivityHome.class);
                startActivity(intent);
            }
        });

        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM, false);
        titleTextView.setText("Holiday Search");

        // Installed as the action bar after its child views are configured.
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        txt_destination = (TextView) findViewById(R.id.txt_destination);
        txt_nationality = (TextView) findViewById(R.id.txt_nationality);
        txtCheckinDate = (TextView) findViewById(R.id.txtHotelSearchCheckInDate);
        txtCheckOutDate = (TextView) findViewById(R.id.txtHotelSearchChekoutDate);
        txtNoOfNights = (TextView) findViewById(R.id.txtHotelSearchNoOfNights);
        txtCheckinDate1 = (TextView) findViewById(R.id.txtHotelSearchCheckInDate1);
        txtCheckOutDate1 = (TextView) findViewById(R.id.txtHotelSearchChekoutDate1);
        txtNoOfRooms = (TextView) findViewById(R.id.txtNoOfRooms);
        txtNoOfAdults = (TextView) findViewById(R.id.txtNoOFAdults);
        txtNoOfChildren = (TextView) findViewById(R.id.txtNoOfChild);
        txt_addRoom = (TextView) findViewById(R.id.txt_addRoom);

        img_nights = (ImageView) findViewById(R.id.img_nights);

        linLayHotelSearchCheckin = (LinearLayout) findViewById(R.id.linLayHotelSearchCheckin);
        linLayCheckOutDate = (LinearLayout) findViewById(R.id.linLayCheckOutDate);
        linLayHotelSearchRoomPick = (LinearLayout) findViewById(R.id.linLayHotelSearchRoomPick);
        btnSubmit = (Button) findViewById(R.id.btnSearch);

        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);
        text6 = findViewById(R.id.text6);
        text7 = findViewById(R.id.text7);

        img_leftarrow = (ImageView) findViewById(R.id.img_leftarrow);
        img_rightarrow = (ImageView) findViewById(R.id.img_rightarrow);

        txt_nationality.setOnClickListener(this);
        txt_addRoom.setOnClickListener(this);
        linLayHotelSearchCheckin.setOnClickListener(this);
        linLayCheckOutDate.setOnClickListener(this);
        linLayHotelSearchRoomPick.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        img_leftarrow.setOnClickListener(this);
        img_rightarrow.setOnClickListener(this);
        img_nights.setOnClickListener(this);

        txt_destination.setText(cityName);
        // Starts from the layout's text. It is later replaced by setDefaultNationality or by a
        // pick in the nationality dialog, but the search button reads the label, not this field.
        nationality = txt_nationality.getText().toString();
    }

    /**
     * Default dates are tomorrow for check-in and the day after for check-out, both carrying the
     * current clock time. Each date is shown in two labels: a day-and-month part and a
     * weekday-and-year part. The nights label says "All Nights" while numberNight stays 0, so the
     * default search saves "0" nights.
     */
    private void setDefaultCheckInAndCheckOutDate() {
        SimpleDateFormat df = new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar c_date1 = Calendar.getInstance();
        // Uses the same "tomorrow" as checkInDate below, so the travel date and the check-in
        // labels agree.
        c_date1.add(Calendar.DAY_OF_MONTH, 1);
        dateSelected = df1.format(c_date1.getTime());
        Log.d(TAG, "dateSelected:" + dateSelected);


        Calendar c_date = Calendar.getInstance();
        sdf = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        sdf2 = new SimpleDateFormat("EEE, yyyy", Locale.ENGLISH);

        c_date.add(Calendar.DATE, 1);
        checkInDate = c_date.getTimeInMillis();
        // The earliest check-in is fixed here, before the check-out date is advanced.
        minCheckInDate = checkInDate;

        txtCheckinDate1.setText(sdf.format(c_date.getTimeInMillis()));
        txtCheckinDate.setText(sdf2.format(c_date.getTimeInMillis()));

        // Adding one more day to the same Calendar yields the day after check-in for the default
        // check-out.
        c_date.add(Calendar.DATE, 1);
        txtCheckOutDate1.setText(sdf.format(c_date.getTime()));
        txtCheckOutDate.setText(sdf2.format(c_date.getTime()));
        checkOutDate = c_date.getTimeInMillis();

        simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        // Dividing as a double and rounding absorbs daylight-saving shifts. A 23-hour gap gives
        // 0.958, which rounds to 1, whereas integer division would give 0.
        diffInDays = (int) Math.round((checkOutDate - checkInDate) / (double) DAY_IN_MILLIS);
        txtNoOfNights.setText("All Nights");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.linLayHotelSearchCheckin:
                // Opens the check-in picker starting at the current check-in. A pick updates
                // checkInDate, dateSelected and both check-in labels, but not checkOutDate.
                showDateDialog(minCheckInDate, checkInDate, txtCheckinDate1, txtCheckinDate);
                break;
            case R.id.linLayCheckOutDate:
                // The check-out dialog derives its minimum from checkInDate, so picking check-in
                // first changes which check-out days are offered.
                showCheckOutDialog();
                break;
            case R.id.linLayHotelSearchRoomPick:
                showRoomPicker(false);
                break;
            case R.id.txt_addRoom:
                showRoomPicker(true);
                break;
            case R.id.btnSearch:
                // Searching requires a non-empty nationality label; otherwise only a message is
                // shown and nothing is saved.
                if (!txt_nationality.getText().toString().isEmpty()) {
                    String strNo = txtNoOfNights.getText().toString();
                    String mNights = "";
                    // The night count is parsed back from the label rather than taken from
                    // numberNight. For example "4 Night(s)" splits on spaces to "4", and "All
                    // Nights" maps to "0".
                    if (strNo.equalsIgnoreCase("All Nights")) {
                        mNights = "0";
                    } else {
                        String[] arrayList = strNo.split(" ");
                         mNights = arrayList[0];
                    }
                    // Clearing the edit flag makes the next creation of this screen take the
                    // default path.
                    PackagePrefPassingDeatail.getInstance(this).setITNERYEDIT_STATUS("0");
                    PackagePref.getInstance(this).setCITY_ID(cityId + "");
                    PackagePref.getInstance(this).setCOUNTRY_ID(countryId + "");
                    PackagePref.getInstance(this).setCITY_Name(cityName);
                    PackagePref.getInstance(this).setPackaeNationality(txt_nationality.getText().toString());
                    // dateSelected is whatever the last check-in pick or restore set, in
                    // "yyyy/MM/dd" form.
                    PackagePref.getInstance(this).setTRAVEL_DATE(dateSelected + "");
                    PackagePref.getInstance(this).setPACKAE_NUMBER_NIGHTS(mNights+"");
                    PackagePrefPassingDeatail.getInstance(this).setFORMMATED_DATE1(txtCheckinDate1.getText().toString());
                    PackagePrefPassingDeatail.getInstance(this).setFORMMATED_DATE2(txtCheckinDate.getText().toString());

                    // The analytics event is sent only when the stored flag reads 0.
                    if (Pref.getInstance(HolidaySearch.this).getIsMoengage() == 0) {
                        TrackingMoEngageEvent();
                    }

                    // The destination is passed on under the same keys that getData reads.
                    Intent intent = new Intent(HolidaySearch.this, HolidayListActivity.class);
                    intent.putExtra("COUNTRYID", countryId);
                    intent.putExtra("CITYID", cityId);
                    intent.putExtra("CITYNAME", cityName);
                    startActivity(intent);
                } else {
                    Utility.showMessage(this, "Please select Nationality");
                }
                break;
            case R.id.img_leftarrow:
                // Decrements only above 0, so the count never goes negative. Reaching 0 shows "All
                // Nights" rather than "0 Night(s)".
                if (numberNight > 0) {
                    numberNight = numberNight - 1;
                    if (numberNight == 0) {
                        txtNoOfNights.setText("All Nights");
                    } else {
                        txtNoOfNights.setText(numberNight+" Night(s)");
                    }
                }
                break;
            case R.id.img_rightarrow:
                // Increments only below 10, so the arrows stop at 10. From 9 one tap shows "10
                // Night(s)", and a further tap does nothing.
                if (numberNight < 10) {
                    numberNight = numberNight + 1;
                    txtNoOfNights.setText(numberNight+" Night(s)");
                }
                break;
            case R.id.txt_nationality:
                showSpinnerDialog();
                break;
        }
    }

    /**
     * Opens the room picker with an addRoom flag. The shown counts are refreshed from SetterModel
     * in onResume when this screen comes back.
     */
    private void showRoomPicker(boolean addRoom) {
        Intent roomPickerIntent = new Intent(HolidaySearch.this, HolidayActivityRoomPicker.class);
        if (addRoom) {
            roomPickerIntent.putExtra("addRoom", true);
        } else {
            roomPickerIntent.putExtra("addRoom", false);
        }

        startActivity(roomPickerIntent);
    }

    /**
     * Shows a full-width single-selection calendar. The earliest day it allows is one day after
     * checkInDate, and it opens on that day. A pick sets checkOutDate, both check-out labels and
     * numberNight, then closes the dialog.
     */
    private void showCheckOutDialog() {
        final Dialog dialog = new Dialog(HolidaySearch.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_datepicker);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        MaterialCalendarView calendarView = (MaterialCalendarView) dialog.findViewById(R.id.calendarView);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);

        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(checkInDate);
        c1.add(Calendar.DATE, 1);
        calendarView.state().edit().setMinimumDate(c1.getTime()).commit();
        calendarView.setCurrentDate(c1.getTime());

        // If the stored check-out is on or after the minimum, c1 is moved to it. The next test
        // then compares equal, so the stored check-out is preselected. Otherwise c1 stays at the
        // minimum and that day is preselected.
        if (checkOutDate >= c1.getTimeInMillis()) {
            c1.setTimeInMillis(checkOutDate);
        }

        if (checkOutDate >= c1.getTimeInMillis()) {
            calendarView.setSelectedDate(new Date(checkOutDate));
        } else {
            calendarView.setSelectedDate(c1.getTime());
        }

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                checkOutDate = date.getCalendar().getTimeInMillis();
                txtCheckOutDate1.setText(sdf.format(date.getCalendar().getTimeInMillis()));
                txtCheckOutDate.setText(sdf2.format(date.getCalendar().getTimeInMillis()));

                // This second assignment is the value used from here on. Nights count calendar
                // days from the start of the check-in day, so a 3-day gap is shown as "3 Night(s)".
                checkOutDate = date.getDate().getTime();
                // Check-in is truncated to the start of its day, so the clock time kept in
                // checkInDate does not shorten the count.
                Calendar checkInDay = Calendar.getInstance();
                checkInDay.setTimeInMillis(checkInDate);
                checkInDay.set(Calendar.HOUR_OF_DAY, 0);
                checkInDay.set(Calendar.MINUTE, 0);
                checkInDay.set(Calendar.SECOND, 0);
                checkInDay.set(Calendar.MILLISECOND, 0);
                // Rounding covers daylight-saving days. For example, a 71-hour gap is 2.958 days,
                // which rounds to 3.
                diffInDays = (int) Math.round((checkOutDate - checkInDay.getTimeInMillis()) / (double) DAY_IN_MILLIS);
                // Keeps the arrow buttons in step with the dialog. A count above 10 is possible
                // here, and the right arrow then leaves it unchanged.
                numberNight = diffInDays;
                txtNoOfNights.setText(diffInDays + " Night(s)");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The picker opens on selectDate's year, month and day and disallows days before tomorrow,
     * computed when the dialog is built. On a pick it updates checkInDate and dateSelected, and
     * fills textViewDate1 with day and month and textViewDay with weekday and year.
     */
    private void showDateDialog(long minDate, long selectDate, final TextView textViewDate1, final TextView textViewDay) {
        Calendar minDateCalendar = Calendar.getInstance();
        minDateCalendar.add(Calendar.DAY_OF_MONTH, 1);

        Calendar selectedDateCalendar = Calendar.getInstance();
        selectedDateCalendar.setTimeInMillis(minDate);

        Calendar currentSelectedDateCalendar = Calendar.getInstance();
        currentSelectedDateCalendar.setTimeInMillis(selectDate);

        SimpleDateFormat df = new SimpleDateFormat("EEE dd MMM yyyy", Locale.US);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


                Calendar c_date1 = Calendar.getInstance();
                // set() changes only the date fields, so checkInDate keeps the current clock time
                // of the pick. monthOfYear is zero-based, as Calendar expects.
                c_date1.set(year, monthOfYear, dayOfMonth);
                // dateSelected is stored in "yyyy/MM/dd" form, the same format
                // setEditedDatafromitnerypage parses back.
                dateSelected = df1.format(c_date1.getTime());
                Log.d("Selected Date", "Date:" + dateSelected);
                checkInDate = c_date1.getTimeInMillis();

                Log.d("TAG", " Selected Date :: " + c_date1.getTimeInMillis());

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
                SimpleDateFormat sdf2 = new SimpleDateFormat("EEE, yyyy", Locale.ENGLISH);

                String day = sdf.format(c_date1.getTimeInMillis() + 1);
                textViewDate1.setText(day);
                String year1 = sdf2.format(c_date1.getTimeInMillis());

                textViewDay.setText(year1);

            }
        }, currentSelectedDateCalendar.get(Calendar.YEAR), currentSelectedDateCalendar.get(Calendar.MONTH), currentSelectedDateCalendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is tomorrow at call time, matching the default check-in.
        datePickerDialog.setMinDate(minDateCalendar);
        datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        datePickerDialog.show(getFragmentManager(), "Datepicker");
    }

    /**
     * Runs after onCreate and on every return to this screen. A null or empty room list is
     * reseeded with one initial room, and the defaults are written. Otherwise totals and payload
     * are rebuilt from the list. On the default path onCreate has already seeded one room, so the
     * first resume takes the rebuild branch with that room.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SetterModel.getInstance().getListSettRooms() == null || SetterModel.getInstance().getListSettRooms().size() == 0) {
            ArrayList<SetterRoom> setterRooms = new ArrayList<>();
            setterRooms.add(SetterModel.getInstance().getInitialRoom());
            SetterModel.getInstance().setListSettRooms(setterRooms);
            setInitialUpdatedData();
        } else {
            setUpdatedData();
        }
    }

    /**
     * Walks SetterModel's rooms in order and builds one RoomDatum per room, numbered from 1. Each
     * carries a label, an adult count, a child count and child ages. It also sums adults and
     * children across rooms. The RoomDatum list goes into ModelRoomData, and the totals plus the
     * list serialised as JSON go into PackagePref.
     */
    private void setUpdatedData() {
        int ppl = 0;
        int children = 0;
        RoomData mRoomData = new RoomData();
        RoomDatum mRoomDatum;
        SetterRoom settersRoom;
        List<RoomDatum> mRoomDatumList = new ArrayList<>();
        for (int i = 0; i < SetterModel.getInstance().getListSettRooms().size(); i++) {
            settersRoom = SetterModel.getInstance().getListSettRooms().get(i);
            ppl = ppl + settersRoom.getNoOfAdults();
            children = children + SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().size();

            Integer noOfAdults = settersRoom.getNoOfAdults();
            Integer noOfChildren = SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().size();

            mRoomDatum = new RoomDatum();
            mRoomDatum.setRoomNo(i + 1);

            // Labels come from the adult and child counts. For example 2 adults with 1 child gives
            // "Double + 1 Child". Combinations not listed, such as 1 adult with a child or 3
            // adults with a child, leave the name and type unset.
            if (noOfAdults == 1 && noOfChildren == 0) {
                mRoomDatum.setRoomName("Single");
                mRoomDatum.setRoomType("Single");

            } else if (noOfAdults == 2 && noOfChildren == 0) {
                mRoomDatum.setRoomName("Double");
                mRoomDatum.setRoomType("Double");

            } else if (noOfAdults == 2 && noOfChildren == 1) {
                mRoomDatum.setRoomName("Double + 1 Child");
                mRoomDatum.setRoomType("Double + 1 Child");

            } else if (noOfAdults == 2 && noOfChildren == 2) {
                mRoomDatum.setRoomName("Double + 2 Children");
                mRoomDatum.setRoomType("Double + 2 Children");

            } else if (noOfAdults == 3 && noOfChildren == 0) {
                mRoomDatum.setRoomName("Triple");
                mRoomDatum.setRoomType("Triple");

            } else if (noOfAdults == 4 && noOfChildren == 0) {
                mRoomDatum.setRoomName("Quad");
                mRoomDatum.setRoomType("Quad");

            }

            mRoomDatum.setNoofAdults(noOfAdults);
            mRoomDatum.setNoofChild(noOfChildren);
            // Ages are copied for the first one or two children. With no children, or with three
            // or more, all four age slots are 0.
            if (noOfChildren == 1) {
                mRoomDatum.setChild1Age(SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().get(0).getChildAge());
                mRoomDatum.setChild2Age(0);
                mRoomDatum.setChild3Age(0);
                mRoomDatum.setChild4Age(0);

            } else if (noOfChildren == 2) {
                mRoomDatum.setChild1Age(SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().get(0).getChildAge());
                mRoomDatum.setChild2Age(SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().get(1).getChildAge());
                mRoomDatum.setChild3Age(0);
                mRoomDatum.setChild4Age(0);
            } else {
                mRoomDatum.setChild1Age(0);
                mRoomDatum.setChild2Age(0);
                mRoomDatum.setChild3Age(0);
                mRoomDatum.setChild4Age(0);
            }


            mRoomDatumList.add(mRoomDatum);
        }

        mRoomData.setRoomData(mRoomDatumList);
        ModelRoomData.getInstance().setRoomData(mRoomData);

        // The totals are written as labels first and then read back from those labels into
        // PackagePref, so both always hold the same strings.
        txtNoOfRooms.setText(SetterModel.getInstance().getListSettRooms().size() + "");
        txtNoOfAdults.setText(ppl + "");
        txtNoOfChildren.setText(children + "");
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ADULT(txtNoOfAdults.getText().toString());
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_CHILD(txtNoOfChildren.getText().toString());
        // Passengers are adults plus children. For example, rooms of 2+1 and 1+0 give 3 adults, 1
        // child and 4 passengers.
        PackagePref.getInstance(HolidaySearch.this).setPackageTotalPassengers((ppl+children));
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ROOMS(txtNoOfRooms.getText().toString());
        // Only the inner list is serialised, so the stored JSON is an array of room objects, not
        // the RoomData wrapper.
        String roomDatum = new Gson().toJson(ModelRoomData.getInstance().getRoomData().getRoomData());

        Log.d("non_refundable_diloug", "package room list " + roomDatum);
        PackagePref.getInstance(this).setPACKAGE_ROOM_LIST(roomDatum);


    }

    /**
     * Replaces the room list with a single initial room and shows that room's counts. The payload
     * and the stored adult, child and room totals are fixed at one "Double" room with 2 adults and
     * no children, whatever getInitialRoom holds. Only the passenger total uses the computed
     * counts. The JSON room list is not written here.
     */
    private void setInitialUpdatedData() {
        ArrayList<SetterRoom> setterRooms = new ArrayList<>();
        setterRooms.add(SetterModel.getInstance().getInitialRoom());
        SetterModel.getInstance().setListSettRooms(setterRooms);

        int ppl = 0;
        int children = 0;
        for (int i = 0; i < SetterModel.getInstance().getListSettRooms().size(); i++) {
            ppl = ppl + SetterModel.getInstance().getListSettRooms().get(i).getNoOfAdults();
            children = children + SetterModel.getInstance().getListSettRooms().get(i).getListSetterChildren().size();
        }

        txtNoOfRooms.setText(SetterModel.getInstance().getListSettRooms().size() + "");
        txtNoOfAdults.setText(ppl + "");
        txtNoOfChildren.setText(children + "");

        RoomData mRoomData = new RoomData();
        RoomDatum mRoomDatum;

        List<RoomDatum> mRoomDatumList = new ArrayList<>();

        mRoomDatum = new RoomDatum();
        mRoomDatum.setRoomNo(1);
        mRoomDatum.setRoomName("Double");
        mRoomDatum.setRoomType("Double");
        mRoomDatum.setNoofAdults(2);
        mRoomDatum.setNoofChild(0);
        mRoomDatum.setChild1Age(0);
        mRoomDatum.setChild2Age(0);
        mRoomDatum.setChild3Age(0);
        mRoomDatum.setChild4Age(0);
        mRoomDatumList.add(mRoomDatum);
        mRoomData.setRoomData(mRoomDatumList);
        ModelRoomData.getInstance().setRoomData(mRoomData);

        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ADULT("2");
        PackagePref.getInstance(HolidaySearch.this).setPackageTotalPassengers((ppl+children));
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_CHILD("0");
        PackagePref.getInstance(HolidaySearch.this).setPACKAE_TOTAL_ROOMS("1");


    }

    private void setPayload() {
    }

    /**
     * Shows a full-screen dialog with a transparent background, listing the nationality array in
     * sorted order with a search box. Choosing an entry sets the label and the nationality field
     * and closes the dialog. It does not save to PackagePref; the search button does that.
     */
    private void showSpinnerDialog() {
        final Dialog dialog = new Dialog(HolidaySearch.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);


        final ListView listViewSpinner = (ListView) dialog.findViewById(R.id.listViewSpinner);
        EditText edtPopupSearch = (EditText) dialog.findViewById(R.id.edtPopupSearch);


        Fonts.getInstance().setTextViewFont(txtTitle, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setEditTextFont(edtPopupSearch, Fonts.ASAP_REGULAR, false);


        String[] stringArray = getResources().getStringArray(R.array.nationality);
        final ArrayList<String> listNationality = new ArrayList<>();
        listNationality.addAll(Arrays.asList(stringArray));

        // String.compareTo orders by UTF-16 code units, so the sort is case-sensitive and
        // uppercase letters sort before lowercase ones.
        Collections.sort(listNationality, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        mInquireNowAdapter = new InquireNowAdapter(HolidaySearch.this, listNationality);
        listViewSpinner.setAdapter(mInquireNowAdapter);

        edtPopupSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
                // Each keystroke filters the full sorted list again, so deleting characters widens
                // the results. The match is a case-insensitive substring test, and an empty query
                // matches every entry.
                ArrayList<String> tempArrayList = new ArrayList<>();
                for (int j = 0; j < listNationality.size(); j++) {
                    String itemText = listNationality.get(j);
                    if (itemText.toLowerCase().contains(chars.toString().toLowerCase()))
                        tempArrayList.add(listNationality.get(j));
                }
                mInquireNowAdapter.notifyData(tempArrayList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listViewSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The text is taken from the adapter at the clicked position, so it follows
                // whatever filtered list the adapter currently holds.
                txt_nationality.setText(adapterView.getItemAtPosition(i).toString());
                nationality = adapterView.getItemAtPosition(i).toString();

                Log.d("nationality adapter", nationality);
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Picks a default nationality by matching the device's country name against the sorted
     * nationality array. The match is saved to PackagePref straight away.
     */
    private void setDefaultNationality() {
        String[] stringArray = getResources().getStringArray(R.array.nationality);
        final ArrayList<String> listNationality = new ArrayList<>();
        listNationality.addAll(Arrays.asList(stringArray));

        Collections.sort(listNationality, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        String locale1 = "";
        // From API 24 (N) the first locale in the configuration's locale list is used; older
        // versions read the single legacy locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getDisplayCountry returns the country name in the default locale's language, or an
            // empty string when the locale has no country.
            locale1 = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            locale1 = getResources().getConfiguration().locale.getDisplayCountry();
        }
        Log.d("non_refundable_diloug", "locale: " + locale1);


        // When several entries contain the country name, the shortest one (first in sorted order
        // on a tie) is chosen. A locale without a country matches nothing. If nothing matches, the
        // field keeps its layout text.
        String bestMatch = null;
        for (String s : listNationality) {
            if (!locale1.isEmpty() && s.toLowerCase().contains(locale1.toLowerCase())
                    && (bestMatch == null || s.length() < bestMatch.length())) {
                bestMatch = s;
                // indexOf returns the first entry equal to s, so nationality always becomes s
                // itself, even when the array holds duplicates.
                int i = listNationality.indexOf(s);
                nationality = listNationality.get(i);

                txt_nationality.setText(nationality);
                // The label and PackagePref are written on each better match. What remains after
                // the loop is the shortest match, and the label keeps its layout text when nothing
                // matches.
                PackagePref.getInstance(this).setPackaeNationality(txt_nationality.getText().toString());
            }
        }
    }
}
