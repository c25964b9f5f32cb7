/*
 * Shows the departure time slots for one tour of a holiday package and records the user's pick.
 * onCreate reads the tour details from the intent extras, builds the views and posts a
 * "gettourtimeslot" request whose JSON text is kept in currentPayload. HandlerTimeSlot parses the
 * reply, re-marks any slot stored earlier for that same payload, keeps only slots whose time
 * option matches tourTimeOptionId, and fills the grid. A tap adds the slot to the cart entry for
 * the current tour in HolidayTourModel. It then opens the itinerary screen if this was the last
 * checked tour, or advances the tour index and opens the transfer screen.
 */
package com.alderio.android.holiday;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.adapter.HolidayAdapterTourTimeSlot2;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.XmlHotelTourDetail;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ClassCallbackFromTimeSlotActivity;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.TourParser;
import com.alderio.android.tourmodule.setters.SetterTimeSlot;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HolidayActivityTourTimeSlot extends AppCompatActivity {
    /**
     * Exact JSON of the last time-slot request, used as the key in timeSlotSelectionHashMap, so a
     * stored pick only applies to a request with identical tour, option, date and supplier fields.
     */
    private String currentPayload;
    private Integer supplierTourOptionId;
    private String resourceId;
    private Integer tourId;
    private Integer tourTimeOptionId;
    private String supplierName;
    private String tourOptionName;
    private Long travelDate;
    private boolean isXMLSupplier;
    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private ProgressBar progressBar;
    private GridView gridView;
    private TextView txt_available, txt_soldOut, txt_limitedAvailability, txt_noTimeSlot;
    private TextView toolbar_subtext;
    private TextView text1;
    /**
     * Maps grid positions to indices in setterTimeSlot's full list; if matching slots sit at 1 and
     * 4, grid position 1 picks slot 4.
     */
    private ArrayList<Integer> timeSlotIndexes = new ArrayList<>();
    String transferName = "";
    /**
     * Shared map from TourModel; it can be null here and is replaced with an empty map in
     * getTourTimeSlot before the handler reads it.
     */
    private HashMap<String, Integer> timeSlotSelectionHashMap = TourModel.getInstance().getTimeSlotSelectionHashMap();
    /**
     * Index into the current tour's rate options that storeTimeSlotSelection writes to and that
     * the click callback reports.
     */
    private Integer currentTourRatePosition = 0;
    private Double totalAmount = 0.0;
    SetterTimeSlot setterTimeSlot;
    private SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_time_slot);

        if (RaynaController.isHandleException) {

            //Handling Exception
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }


        // Every read supplies a default, so a missing key yields 0, "0", "" or false rather than
        // failing.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            isXMLSupplier = bundle.getBoolean("isXMLSupplier", false);
            resourceId = bundle.getString("resourceId", "0");
            supplierTourOptionId = bundle.getInt("supplierTourOptionId", 0);
            tourId = bundle.getInt("tourId", 0);
            tourTimeOptionId = bundle.getInt("tourTimeOptionId", 0);
            supplierName = bundle.getString("supplierName", "");
            tourOptionName = bundle.getString("tourOptionName", "");
            travelDate = bundle.getLong("travelDate", 0);
            currentTourRatePosition = bundle.getInt("tourRatePosition", 0);
        }
        // Order matters: initToolbar shows transferName, which initView sets, setTypeFace styles
        // views found in initView, and getTourTimeSlot needs progressBar and txt_noTimeSlot.
        initView();
        initToolbar();
        setTypeFace();
        getTourTimeSlot();
    }

    /**
     * Divides by the stored exchange value unless the current currency is AED; with 100 and a
     * value of 4, the result is 25.
     */
    private double getCurrancyValue(double amt) {

        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            amt /= RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        return amt;
    }

    // get Timeslot of selected Tour
    private void getTourTimeSlot() {
        // Stays visible until HandlerTimeSlot hides it, whatever the reply.
        progressBar.setVisibility(View.VISIBLE);
        // create payload
        CommonPayload cPayload = new CommonPayload();
        cPayload.setApiname("gettourtimeslot");
        cPayload.setToken(Pref.getInstance(this).getToken());
        cPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setSupplierTourOptionId(supplierTourOptionId);
        payload.setResourceId(resourceId);
        // travelDate is a long from the extras, formatted with FORMAT4 for the request.
        payload.setSelectedDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, travelDate));
        payload.setOptionName(tourOptionName);
        payload.setTourID("" + tourId);
        // Requires HolidayTourModel's current tour index to be within the checked tour list; the
        // transfer id comes from that entry.
        XmlHotelTourDetail hotelTourDetail = HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour());
        payload.setTransferId("" + hotelTourDetail.getTransferId());
        payload.setTourTimeOptionId("" + tourTimeOptionId);
        payload.setSupplierName(supplierName);
        payload.setXMLSupplier(isXMLSupplier);
        cPayload.setPayload(payload);
        // Must run before the reply arrives, since the handler calls containsKey on this map.
        if (timeSlotSelectionHashMap == null) {
            timeSlotSelectionHashMap = new HashMap<>();
        }
        // Set before sending so the handler and storeTimeSlotSelection use the same key as this
        // request.
        currentPayload = new Gson().toJson(cPayload);
        String url = getString(R.string.urlTourDetailMB);
        Log.d("Time slot =:", currentPayload);
        // The handler is created on the thread running onCreate, so its handleMessage runs on the
        // main thread, where the views can be changed.
        new ThreadGetResponsePost(this, new HandlerTimeSlot(), url, new Gson().toJson(cPayload)).execute();
    }

    // handler for gettourTimeSlot
    private class HandlerTimeSlot extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply string is carried in msg.obj.
            String response = (String) msg.obj;
            // A null response hides the progress bar and shows the unavailable message.
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                setterTimeSlot = TourParser.getTourTimeSlot(response);
                if (setterTimeSlot != null) {
                    // A pick stored for this exact payload is marked selected only if the index
                    // still fits; a stored 3 with two slots marks nothing.
                    if (timeSlotSelectionHashMap.containsKey(currentPayload)) {
                        Integer selectedIndex = timeSlotSelectionHashMap.get(currentPayload);
                        if (setterTimeSlot.getTimeSlot().size() > selectedIndex) {
                            setterTimeSlot.getTimeSlot().get(selectedIndex).setSelected(true);
                        }
                    }
                    ArrayList<Integer> list = new ArrayList<>();
                    // Keeps indices whose tourTimeOptionId, parsed as an int, equals the requested
                    // one; ids "5","7","5" with 5 requested give [0, 2].
                    for (int i = 0; i < setterTimeSlot.getTimeSlot().size(); i++) {
                        TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(i);
                        if (tourTimeOptionId == Integer.parseInt(timeSlot.getTourTimeOptionId())) {
                            list.add(i);
                        }
                    }
                    timeSlotIndexes = list;
                    // No matching slot shows the same unavailable message as a null reply or a
                    // failed parse.
                    if (list.size() > 0) {
                        HolidayAdapterTourTimeSlot2 adapterTimeSlot = new HolidayAdapterTourTimeSlot2(HolidayActivityTourTimeSlot.this, setterTimeSlot, list);
                        setterTimeSlot.getTimeSlot();

                        gridView.setAdapter(adapterTimeSlot);
                    } else {
                        txt_noTimeSlot.setVisibility(View.VISIBLE);
                    }

                } else {
                    txt_noTimeSlot.setVisibility(View.VISIBLE);
                }

            } else {
                txt_noTimeSlot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Remembers selectedPosition under the current payload and pushes the map back to TourModel,
     * then writes the slot, departure time and start time into the rate option at
     * currentTourRatePosition of TourModel's current tour, which must exist.
     */
    public void storeTimeSlotSelection(TimeSlot timeSlot, Integer selectedPosition, String startTime) {
        timeSlotSelectionHashMap.put(currentPayload, selectedPosition);
        TourModel.getInstance().setTimeSlotSelectionHashMap(timeSlotSelectionHashMap);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).
                getTourRateOptions().get(currentTourRatePosition).setSelectedTimeSlot(timeSlot);
        // here set Departure timeSlot
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).
                getTourRateOptions().get(currentTourRatePosition).getCurrentSelectedRate().setTourOptionDepartureTime(startTime);

        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).
                getTourRateOptions().get(currentTourRatePosition).setStartTime(startTime);

    }


    /**
     * Needs the views found in initView, so it runs after it.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_available, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_soldOut, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_limitedAvailability, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_noTimeSlot, Fonts.ASAP_MEDIUM);

    }

    private void initView() {
        text1 = (TextView) findViewById(R.id.text1);
        // Read here and used later by initToolbar for the subtitle.
        transferName = PackagePrefPassingDeatail.getInstance(HolidayActivityTourTimeSlot.this).getCURRENT_TRANSFER_TYPE();
        text1.setText("Select Tour Option");
        txt_available = (TextView) findViewById(R.id.txt_available);
        txt_soldOut = (TextView) findViewById(R.id.txt_soldOut);
        txt_limitedAvailability = (TextView) findViewById(R.id.txt_limitedAvailability);
        txt_noTimeSlot = (TextView) findViewById(R.id.txt_noTimeSlot);
        // From API 24 the flagged form of fromHtml is used; older versions take the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are currently unavailable", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are currently unavailable"));
        }
        txt_noTimeSlot.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int currentTour = HolidayTourModel.getInstance().getCurrentTour();
                // Number of checked tours, so the last tour index is this minus one.
                int currentTourLastPos = HolidayTourModel.getInstance().getCheckedTourList().size();
                // setterTimeSlot is set only when a reply arrives, and the grid has no items
                // before then, so a click always follows a parsed reply.
                TimeSlot timeSlot = setterTimeSlot.getTimeSlot().get(timeSlotIndexes.get(position));
                List<TimeSlot> list = new ArrayList<>();
                list.add(timeSlot);
                // Requires a cart entry at the current tour index; the chosen slot is added to it
                // as a one-item list.
                HolidayTourModel.getInstance().getOptionDetailListForCart().get(currentTour).addtimeSlotListForCart(list);
                // With three checked tours, index 2 opens the itinerary and this screen stays on
                // the stack; index 0 becomes 1, the finish callback fires, the transfer screen
                // opens and this screen finishes.
                if (currentTour == currentTourLastPos - 1) {
                    Intent intent = new Intent(HolidayActivityTourTimeSlot.this, HolidayDetailItineraryActivity.class);
                    startActivity(intent);
                } else {
                    // go to next trnsfer
                    currentTour = currentTour + 1;
                    HolidayTourModel.getInstance().setCurrentTour(currentTour);
                    CallbackManager.getInstance().sendFinishLoginCallback();
                    Intent intent = new Intent(HolidayActivityTourTimeSlot.this, HolidayActivityTourTransfer.class);
                    startActivity(intent);
                    finish();

                }
                // Sent in both branches, after the next screen has been started.
                ClassCallbackFromTimeSlotActivity.getInstance().sendCallback(
                        currentTourRatePosition
                );
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    // initialize ToolBar
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last index of the cart option list to the removal method before
                // finishing, the same as onBackPressed, so both ways back act alike.
                int lastPos = HolidayTourModel.getInstance().getOptionDetailListForCart().size();
                HolidayTourModel.getInstance().RemoveElementOptionDetailListForCart(lastPos - 1);
                finish();
            }
        });
        titleTextView.setText(tourOptionName);
        titleTextView.setSingleLine(true);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        toolbar_subtext = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        // A failed date read or conversion prints the stack trace and leaves the subtitle without
        // the date and transfer text.
        try {

            String dateString = PackagePref.getInstance(HolidayActivityTourTimeSlot.this).getEND_DATE();
            // END_DATE is stored in FORMAT1_Holiday and shown in FORMAT9.
            String date = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT9, dateString);

            toolbar_subtext.setText(date + " | " + transferName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.ASAP_REGULAR);
        // Applied after the single-line and ellipsize settings above.
        RaynaController.getInstance().marqueeTextView(titleTextView);
        setSupportActionBar(toolbar);
    }


    /**
     * Finishes through super first, then removes the entry at the last index of the cart option
     * list.
     */
    public void onBackPressed() {
        super.onBackPressed();
        int lastPos = HolidayTourModel.getInstance().getOptionDetailListForCart().size();
        HolidayTourModel.getInstance().RemoveElementOptionDetailListForCart(lastPos - 1);
    }

}
