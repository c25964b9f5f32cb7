/*
 * Shows the time slots for one tour option on one travel date, lets the user pick one, and offers
 * a tour-guide counter for large groups. onCreate reads the intent extras, builds the views and
 * toolbar, then posts a "gettourtimeslot" request. HandlerTimeSlot parses the reply, restores an
 * earlier pick and fills the grid with the slots of the requested tour time option. A grid tap
 * writes the chosen slot into the shared TourModel and fires a callback with the rate position.
 * The guide counter stores its value through TourModel.setNoOfPax.
 */
package com.alderio.android.tourmodule;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.adapters.AdapterTourTimeSlot2;
import com.alderio.android.tourmodule.setters.SetterTimeSlot;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityTourTimeSlot extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private boolean isXMLSupplier;
    private GridView gridView;
    private Long travelDate;

    private Integer supplierTourOptionId;

    /**
     * Shared through TourModel across screens. Each key is the JSON of a time-slot request and
     * each value is the grid position picked for it, so repeating identical parameters restores
     * the same pick.
     */
    private HashMap<String,Integer> timeSlotSelectionHashMap = TourModel.getInstance().getTimeSlotSelectionHashMap();
    /**
     * JSON of the request last sent by getTourTimeSlot. It is used as the key into
     * timeSlotSelectionHashMap.
     */
    private String currentPayload;
    /**
     * Index of the rate option, within the current tour's rate options, that the chosen slot is
     * written into and that the callback reports.
     */
    private Integer currentTourRatePosition = 0;

    private String supplierName,resourceId,transferId;
    private Integer tourId;
    private Integer tourTimeOptionId;
    private String tourOptionName;
    private Double totalAmount =0.0 ;

    private ProgressBar progressBar;
    private TextView text1;
    String transferName = "";

    private ImageView img_minus_view;
    private ImageView plusimageView;
    private TextView txt_guide_count, txt_available, txt_soldOut,txt_limitedAvailability,txt_noTimeSlot;

    private TextView toolbar_subtext;
    private SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();

    private CardView main_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_time_slot);
        main_linear= findViewById(R.id.main_linear);
        plusimageView = (ImageView) findViewById(R.id.plusimageView);
        img_minus_view = (ImageView) findViewById(R.id.img_minus_view);
        txt_guide_count= findViewById(R.id.txt_guide_count);
        img_minus_view.setOnClickListener(this);
        plusimageView.setOnClickListener(this);

        // If any uncaught exception occurs on this activity call DefaultExceptionHandler
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        // Without extras every field keeps its initial value. With extras, a missing key falls
        // back to 0, false or an empty string.
        if(getIntent().getExtras()!= null){
            Bundle bundle = getIntent().getExtras();
            isXMLSupplier = bundle.getBoolean("isXMLSupplier", false);
            resourceId = bundle.getString("resourceId", "");
            transferId = bundle.getString("transferId", "");
            supplierTourOptionId = bundle.getInt("supplierTourOptionId", 0);
            tourId = bundle.getInt("tourId", 0);
            tourTimeOptionId = bundle.getInt("tourTimeOptionId", 0);
            supplierName = bundle.getString("supplierName", "");
            tourOptionName = bundle.getString("tourOptionName", "");
            travelDate = bundle.getLong("travelDate", 0);
            currentTourRatePosition = bundle.getInt("tourRatePosition", 0);
            totalAmount =  bundle.getDouble("totalPrice", 0);
        }

        // The counts are stored as strings in TourModel, so a non-numeric value throws
        // NumberFormatException here.
        int noOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
        int noOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());
        int noOfPax = noOfAdult + noOfChild;
        // The guide card shows only for tour-guide tours with at least 20 passengers. For example,
        // 15 adults plus 5 children gives 20, so the card is shown; 19 or fewer keeps it hidden.
        if(TourModel.getInstance().isTourGuide()) {
            if(noOfPax >= 20 ) {
                main_linear.setVisibility(View.VISIBLE);
            } else {
                main_linear.setVisibility(View.GONE);
            }
        }else {
            main_linear.setVisibility(View.GONE);
        }
        // initView must run before initToolbar, setTypeFace and getTourTimeSlot, because it
        // assigns the transfer name, text views and progress bar those methods use.
        initView();
        initToolbar();
        setTypeFace();

        getTourTimeSlot();
    }
    /**
     * Converts a value when the current currency is not AED by dividing by the stored exchange
     * value. For example, 100 with an exchange value of 4 gives 25; in AED the value is returned
     * unchanged.
     */
    private double getCurrancyValue(double value) {
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Get the exchanged value depending on the selected currency
            return value / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
        }
        return value;
    }
    /**
     * Shows the progress bar, builds the request and starts it on ThreadGetResponsePost. The
     * result arrives later in HandlerTimeSlot, which hides the bar again.
     */
    private void getTourTimeSlot() {
        progressBar.setVisibility(View.VISIBLE);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("gettourtimeslot");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setSupplierTourOptionId(supplierTourOptionId);
        payload.setResourceId(resourceId);
        payload.setTransferId(transferId);
        // The travel date is held as epoch milliseconds and sent as a string in FORMAT4.
        String date = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, travelDate);
        payload.setSelectedDate(date);
        payload.setOptionName(tourOptionName);
        payload.setTourID(tourId.toString());
        payload.setTourTimeOptionId(tourTimeOptionId.toString());
        payload.setSupplierName(supplierName);
        payload.setXMLSupplier(isXMLSupplier);
        commonPayload.setPayload(payload);

        // The shared map may not exist yet. Creating it here lets the handler and
        // storeTimeSlotSelection read and write it without a null check.
        if(timeSlotSelectionHashMap == null) {
            timeSlotSelectionHashMap = new HashMap<String, Integer>();
        }
        // The key is built from the same object that is sent below, so it matches the request
        // whose reply the handler receives.
        currentPayload = new Gson().toJson(commonPayload);

        String strUrl = getString(R.string.urlTourDetailMB);
        // The handler is created without a Looper argument, so it binds to the thread running
        // onCreate and its handleMessage runs there.
        new ThreadGetResponsePost(this, new HandlerTimeSlot(), strUrl, new Gson().toJson(commonPayload)).execute();
    }

    /**
     * Remembers the grid position under the current request key, then writes the slot and its
     * start time into the rate option at currentTourRatePosition of the current tour. The start
     * time goes both into the selected rate's departure time and into the option's start time.
     */
    public void storeTimeSlotSelection(TimeSlot slot, Integer position, String startTimeDepatureTime) {
        timeSlotSelectionHashMap.put(currentPayload, position);
        TourModel.getInstance().setTimeSlotSelectionHashMap(timeSlotSelectionHashMap);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).setSelectedTimeSlot(slot);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).getCurrentSelectedRate().setTourOptionDepartureTime(startTimeDepatureTime);
        TourModel.getInstance().getSetterTourDetail().getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions().get(currentTourRatePosition).setStartTime(startTimeDepatureTime);


    }


    /**
     * Receives the raw response string in msg.obj. A null response or an unparsed result shows the
     * "no time slot" message instead of a grid.
     */
    private class HandlerTimeSlot extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // The bar is hidden before any branching, so it disappears whether or not the reply is
            // usable.
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    SetterTimeSlot setterTimeSlot = TourParser.getTourTimeSlot(response);
                    if (setterTimeSlot != null) {
                        if(timeSlotSelectionHashMap.containsKey(currentPayload)) {
                            Integer oldTimeSlotPosition = timeSlotSelectionHashMap.get(currentPayload);
                            // A stored position is applied only while it is inside the new list.
                            // For example, a stored 3 with only 2 slots returned is ignored.
                            if(setterTimeSlot.getTimeSlot().size() > oldTimeSlotPosition) {
                                setterTimeSlot.getTimeSlot().get(oldTimeSlotPosition).setSelected(true);
                            }
                        }
                        // Keep only the slots that belong to the selected tour time option
                        ArrayList<Integer> indexList = new ArrayList<Integer>();
                        // Collects indexes rather than copying slots, so the adapter gets the full
                        // list plus the positions to show. A non-numeric option id throws and
                        // reaches the catch below.
                        for(int i = 0; i < setterTimeSlot.getTimeSlot().size(); i++) {
                            TimeSlot slot = setterTimeSlot.getTimeSlot().get(i);
                            int tourTimeOptionId = Integer.parseInt(slot.getTourTimeOptionId());
                            if(ActivityTourTimeSlot.this.tourTimeOptionId == tourTimeOptionId) {
                                indexList.add(i);
                            }
                        }
                        // If no slot matches the requested option, the grid keeps no adapter and
                        // only the message is shown.
                        if(indexList.size() > 0) {
                            AdapterTourTimeSlot2 adapter = new AdapterTourTimeSlot2(ActivityTourTimeSlot.this, setterTimeSlot, indexList, supplierName);
                            gridView.setAdapter(adapter);
                        } else {
                            txt_noTimeSlot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txt_noTimeSlot.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityTourTimeSlot.this, "Something went wrong,please try again later", Toast.LENGTH_SHORT).show();
                }
            } else {
                txt_noTimeSlot.setVisibility(View.VISIBLE);
            }
        }
    }
    private void setTypeFace() {
        Fonts.getInstance()
                .setTextViewFont(text1, Fonts.ASAP_MEDIUM);
        Fonts.getInstance()
                .setTextViewFont(txt_available, Fonts.ASAP_MEDIUM);
        Fonts.getInstance()
            .setTextViewFont(txt_soldOut, Fonts.ASAP_MEDIUM);
        Fonts.getInstance()
                .setTextViewFont(txt_limitedAvailability, Fonts.ASAP_MEDIUM);
        Fonts.getInstance()
                .setTextViewFont(txt_noTimeSlot, Fonts.ASAP_MEDIUM);
    }

    /**
     * Finds the views, builds the no-slot message and the grid tap handling, and derives
     * transferName. The transfer name comes from the first rate of the first rate option for the
     * chosen transfer type. Any other type value leaves it empty.
     */
    private void initView() {
        text1                   = (TextView) findViewById(R.id.text1);

        int selectedTransfer = TourModel.getInstance().getCurrentSelectedTransferType();
        switch (selectedTransfer){
            case TourModel.SHAIRING:
                transferName = setterTourDetail.getCurrentTour().getTourRateOptions().get(0).getSharingRate().get(0).getTransferName();
                break;
            case TourModel.PRIVATE:
                transferName = setterTourDetail.getCurrentTour().getTourRateOptions().get(0).getPrivateRate().get(0).getTransferName();
                break;
            case TourModel.WITHOUTTRANSFER:
                transferName = setterTourDetail.getCurrentTour().getTourRateOptions().get(0).getWithoutTransfer().get(0).getTransferName();
                break;
        }
        String text = "Select Tour Option";

        text1.setText(text);
        txt_available = (TextView)findViewById(R.id.txt_available);
        txt_soldOut = (TextView)findViewById(R.id.txt_soldOut);
        txt_limitedAvailability = (TextView)findViewById(R.id.txt_limitedAvailability);
        txt_noTimeSlot = (TextView)findViewById(R.id.txt_noTimeSlot);
        // The two-argument Html.fromHtml exists from API 24, so older devices use the deprecated
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are "
                    + "currently unavailable", 0));
        } else {
            txt_noTimeSlot.setText(Html.fromHtml("Sorry!<br></br><br></br>Please choose another Date,<br></br>tickets for this date are "
                    + "currently unavailable"));
        }
        // Hidden until HandlerTimeSlot decides that no slots can be shown.
        txt_noTimeSlot.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reformats the tapped slot's start date-time string between two RaynaUtils
                // formats. The result is stored as the departure and start time.
                String mStartTime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6,
                        RaynaUtils.DATE_FORMAT.FORMAT8,
                        ((TimeSlot)parent.getAdapter().getItem(position)).getStartDateTime()
            );
                // Works on the adapter's whole list so that exactly the slots sharing the tapped
                // event ID end up selected and all others are cleared.
                List<TimeSlot> list = ((AdapterTourTimeSlot2)parent.getAdapter()).getList();
                for(int i = 0 ; i < list.size() ; i++){

                    // Event IDs are compared ignoring case. Each matching entry triggers
                    // storeTimeSlotSelection, always with the tapped item and position.
                    if(list.get(i).getEventID().equalsIgnoreCase(((TimeSlot)parent.getAdapter().getItem(position)).getEventID())){
                        list.get(i).setSelected(true);
                        storeTimeSlotSelection((TimeSlot)parent.getAdapter().getItem(position), position, mStartTime);
                    }else{
                        list.get(i).setSelected(false);
                    }

                }
                ((TimeSlot)parent.getAdapter().getItem(position)).setSelected(true);
                ((AdapterTourTimeSlot2)parent.getAdapter()).notifyDataSetInvalidated();

                // Tells the listener which rate option received the new slot.
                ClassCallbackFromTimeSlotActivity.getInstance().sendCallback(currentTourRatePosition);

            }
        });
        // getTourTimeSlot shows this bar, so it must be assigned before that call.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

    }

    /**
     * Sets up the toolbar. Its back arrow closes the screen, the title shows the option name, and
     * a subtitle shows the current tour's travel date in FORMAT9, then " | ", then transferName.
     */
    private void initToolbar() {
        toolbar                 = (Toolbar) findViewById(R.id.toolbar);
        titleTextView        = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton     = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText(tourOptionName);
        titleTextView.setSingleLine(true);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);

        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        toolbar_subtext=(TextView) toolbar.findViewById(R.id.toolbar_subtext);

        toolbar_subtext.setVisibility(View.VISIBLE);

        toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9,setterTourDetail.getTours().get(TourModel.getInstance().getCurrentTour()).getDateForTravellDate().getTime())+" | "+transferName);

        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        RaynaController.getInstance().marqueeTextView(titleTextView);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.ASAP_REGULAR);
        setSupportActionBar(toolbar);

    }

    @Override
    public void onClick(View view) {
        // Each button moves the guide count shown in txt_guide_count by one and stores the new
        // count through setNoOfPax.
        switch (view.getId()){
            case R.id.img_minus_view :
                String no_of_guide = txt_guide_count.getText().toString().trim();
                // A blank count is read as 0, and the count never drops below 0.
                no_of_guide = no_of_guide.equals("") ? "0" : no_of_guide;
                int intValue = Integer.parseInt(no_of_guide);
                if(intValue>0){
                    intValue = intValue - 1;
                    txt_guide_count.setText(""+intValue);
                    TourModel.getInstance().setNoOfPax(String.valueOf(intValue));
                }
                break;
            case R.id.plusimageView :
                String no_of_guide2 = txt_guide_count.getText().toString().trim();
                int noOfAdult = Integer.parseInt(TourModel.getInstance().getNoOfAdult());
                int noOfChild = Integer.parseInt(TourModel.getInstance().getNoOfChild());
                int noOfPax = noOfAdult + noOfChild;
                // One guide is allowed per 20 passengers
                int requiredTourGuide = noOfPax/20;
                  if(noOfPax >= 20 ) {
                      // A blank count is read as 1 here. With 45 passengers a blank count goes to
                      // 2; with 30 passengers the cap of 1 blocks any increase.
                      int intValue2 = Integer.parseInt(no_of_guide2.equalsIgnoreCase("") ? "1" : no_of_guide2);
                        if(requiredTourGuide >= (intValue2 + 1)){
                            intValue2 = intValue2 + 1;
                            txt_guide_count.setText("" + intValue2);
                            TourModel.getInstance().setNoOfPax(String.valueOf(intValue2));
                        }
                  }
                break;
        }
    }
    /**
     * Copies the values of a SparseArray into a new list in ascending key order. A null input
     * returns null and an empty one returns an empty list.
     */
    public static <C> List<C> asList(SparseArray<C> sparseArray) {
        if (sparseArray == null) return null;
        List<C> arrayList = new ArrayList<C>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++)
            arrayList.add(sparseArray.valueAt(i));
        return arrayList;
    }

}
