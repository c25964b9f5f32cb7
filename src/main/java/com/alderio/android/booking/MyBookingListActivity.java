/*
 * Loads the current user's bookings and shows them newest first, with a dialog for filtering by
 * service and status. getBookingList builds a JSON request and posts it on a background thread.
 * HandlerBookingListResponse parses the reply, merges rows that belong to one combo, sorts them,
 * stores the list in the MyBookingManager singleton and binds a new adapter to it. The filter
 * dialog's apply and reset actions both read that stored list, so filtering works only after a
 * response has been handled.
 */
package com.alderio.android.booking;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.Adapters.MyBookingListAdapter;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.booking.adapters.ExpandableFliterMyBooking;
import com.alderio.android.booking.setters.BookingListObject;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.pref.Pref;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks for the toolbar back arrow, the toolbar filter icon and the reload button, which
 * are the three views given this listener.
 */
public class MyBookingListActivity extends Activity implements View.OnClickListener {

    private final String TAG = MyBookingListActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ImageButton reloadImageButton;
    private ListView myBookingListView;

    private ProgressBar mProgressBar;
    private TextView mEmpTextView, tiltleTxt;
    private Button retryButton;

    private String userId, referenceNo;
    /**
     * Stays null until the first successful response is handled, so the filter and reset paths
     * check it before updating the list.
     */
    private MyBookingListAdapter myBookingListAdapter;

    /**
     * A new adapter is created each time the filter dialog opens. getDataAppropriateByFilter reads
     * its checked flags, so it must run only after showFilterDialog has set this field.
     */
    private ExpandableFliterMyBooking expandableFilterListAdapter;
    /**
     * Group titles and the child lists in expandableListDetail are parallel by index: the title at
     * position i owns the child list at position i.
     */
    private List<String> expandableListTitle;
    private ArrayList<ArrayList<String>> expandableListDetail;
    private ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed before any layout or network work, so failures during
        // setup also reach it.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                    this));

        mobileMode();
    }

    // Mobile view of the MyBooking List.
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.my_booking_list_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's filter icon is made visible, pinned to the right edge and routed to
        // onClick, which opens the filter dialog.
        ImageView rightIcon = toolbar.findViewById(R.id.filter_image);

        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        RelativeLayout.LayoutParams rLP = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
        rLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rLP.rightMargin = dpToPixel(15);
        rightIcon.setOnClickListener(this);

        TextView toolHeading = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        // This is the same toolbar_text view that toolHeading refers to.
        tiltleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        toolHeading.setText("My Trips");


        myBookingListView = findViewById(R.id.my_booking_list);
        mProgressBar = findViewById(R.id.booking_list_progressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);
        mEmpTextView = findViewById(R.id.emptyText);
        reloadImageButton = findViewById(R.id.online_booking_reload_button);
        // The progress bar is shown before any request. It is hidden by the response handler, or
        // at once below when there is no user id.
        mProgressBar.setVisibility(View.VISIBLE);

        AppPreference appPref = new AppPreference(this);
        userId = appPref.getUserId();

        // Without a stored user id no request is sent and the list stays empty. The reload button
        // listener is still attached below.
        if (userId != null && !userId.isEmpty()) {
            getBookingList();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        reloadImageButton.setOnClickListener(this);
    }

    /**
     * Builds a CommonPayload carrying the saved token and the API name "GuestUserBookingList",
     * wraps a B2C Payload with the guest id and agent id, serializes it with Gson, and posts it to
     * the commonApiDetail endpoint string. ThreadGetResponsePost is given a new
     * HandlerBookingListResponse to receive the reply.
     */
    private void getBookingList() {

        Log.d("non_refundable_diloug", "get booking list");
        String commonApiDetail = getResources().getString(R.string.commonApiDetail);
        CommonPayload payload = new CommonPayload();
        Pref p = Pref.getInstance(this);
        String tokenNo = p.getToken();
        payload.setToken(tokenNo);
        payload.setApiname("GuestUserBookingList");
        Payload payloads = new Payload();
        payloads.setIsB2C(true);
        // The guest id is read again from preferences through the application context rather than
        // taken from the userId field.
        payloads.setGuestId(new AppPreference(RaynaController.getInstance().getApplicationContext()).getUserId());

        // The agent id comes from the first home entry of the white-label details, so that list
        // must hold at least one entry. Concatenating with "" turns the value into a string.
        payloads.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setPayload(payloads);
        Gson gson = new Gson();
        String s = gson.toJson(payload);
        Log.d("non_refundable_diloug", "Payload:" + s);
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this, new HandlerBookingListResponse(), commonApiDetail, s);
        threadGetResponsePost.execute();
    }


    /**
     * The toolbar's home item behaves like the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_booking_reload_button) {
            // This handler toggles the reload button and progress bar and requests the list again.
            reloadImageButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            getBookingList();

        } else if (v.getId() == R.id.sliding_drawer) {
            // The toolbar back arrow closes this screen directly.
            finish();
        } else if (v.getId() == R.id.filter_image) {
            showFilterDialog();
        }
    }


    /**
     * Opens a full-screen translucent dialog with an expandable list of service groups and status
     * options. Group data and the adapter are rebuilt on every call. Apply filters the stored
     * list, and reset restores the full stored list; both dismiss the dialog first.
     */
    public void showFilterDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);
        prepareListData();
        expandableListView = (ExpandableListView) dialog.findViewById(R.id.lvExp);
        expandableFilterListAdapter = new ExpandableFliterMyBooking(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableFilterListAdapter);
        // Works as an accordion: expanding one group collapses every other group, so only one
        // group is open at a time.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < expandableListTitle.size(); i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        Button reset = (Button) dialog.findViewById(R.id.filterResetBtn);
        // Reset clears the adapter's selections and, once a booking adapter exists, shows the full
        // stored list again and hides the empty text.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                expandableFilterListAdapter.clearAllFilters();
                if (myBookingListAdapter != null) {
                    mEmpTextView.setVisibility(View.GONE);
                    myBookingListAdapter.updatedData(MyBookingManager.getInstance().getBookingList());
                }
            }
        });
        Button applay = (Button) dialog.findViewById(R.id.filterApplayBtn);
        // Apply shows the progress bar, then filters synchronously on the UI thread.
        // showDataAsperttheFilter hides the bar again.
        applay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mProgressBar.setVisibility(View.VISIBLE);
                showDataAsperttheFilter();

            }
        });

        dialog.show();
    }

    /**
     * getDataAppropriateByFilter returns a non-null list on every path, so the empty text set in
     * the else branch appears only when no booking adapter exists yet.
     */
    private void showDataAsperttheFilter() {
        ArrayList<BookingListObject> dataAppropriateByFilter = getDataAppropriateByFilter();
        if (dataAppropriateByFilter != null && myBookingListAdapter != null) {
            myBookingListAdapter.updatedData(dataAppropriateByFilter);
        } else {
            mEmpTextView.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
    }


    /**
     * Converts density-independent pixels to pixels and rounds to the nearest integer by adding
     * 0.5 before truncating. For example, 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
     */
    int dpToPixel(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        int pixel = (int) (dp * scale + 0.5f);
        return pixel;
    }


    /*
     * Preparing the list data
     */
    private void prepareListData() {
        List<String> expandableListArrayList = new ArrayList<String>();
        expandableListTitle = new ArrayList<String>();
        expandableListDetail = new ArrayList<ArrayList<String>>();

        expandableListTitle.add("Tour");
        expandableListTitle.add("Visa");
        expandableListTitle.add("Holidays");
        expandableListTitle.add("Hotel");

        //tours
        ArrayList<String> tourdataset = new ArrayList<>();
        tourdataset.add("On Request");
        tourdataset.add("Vouchered");
        tourdataset.add("Completed");
        tourdataset.add("Cancelled");

        expandableListDetail.add(tourdataset);

        //visa
        ArrayList<String> visadataset = new ArrayList<>();
        visadataset.add("Application In process");
        expandableListDetail.add(visadataset);

        //Holidays
        ArrayList<String> holidaysdataset = new ArrayList<>();
        holidaysdataset.add("Vouchered");
        holidaysdataset.add("Completed");
        holidaysdataset.add("Cancelled");

        expandableListDetail.add(holidaysdataset);

        //hotels
        ArrayList<String> hotdataset = new ArrayList<>();
        hotdataset.add("On Request");
        hotdataset.add("Vouchered");
        hotdataset.add("Completed");
        hotdataset.add("Cancelled");
        expandableListDetail.add(hotdataset);
    }

    /**
     * Reads twelve checked flags from the filter adapter and walks the stored list in its stored
     * newest-first order. It keeps each booking whose status and service name match a checked
     * pair, ignoring case. Each pair is distinct, so a booking is added at most once. Example:
     * with Tour/Vouchered and Hotel/Cancelled checked, the input [Tour Vouchered, Hotel Vouchered,
     * Hotel Cancelled] yields the first and third items. If the stored list is null, the result is
     * an empty list and the empty text is shown.
     */
    public ArrayList<BookingListObject> getDataAppropriateByFilter() {
        boolean tourOnRequest = expandableFilterListAdapter.isTourOnRequest();
        boolean tourVouchered = expandableFilterListAdapter.isTourVouchered();
        boolean tourComplted = expandableFilterListAdapter.isTourComplted();
        boolean tourCancelled = expandableFilterListAdapter.isTourCancelled();

        boolean isApplicationProcess = expandableFilterListAdapter.getIsApplicationProcess();


        boolean pckgVouchered = expandableFilterListAdapter.isPckgVouchered();
        boolean pckgComplted = expandableFilterListAdapter.isPckgComplted();
        boolean pckgCancelled = expandableFilterListAdapter.isPckgCancelled();


        boolean hotelOnRequest = expandableFilterListAdapter.isHotelOnRequest();
        boolean hotelVouchered = expandableFilterListAdapter.isHotelVouchered();
        boolean hotelComplted = expandableFilterListAdapter.isHotelComplted();
        boolean hotelCancelled = expandableFilterListAdapter.isHotelCancelled();
        ArrayList<BookingListObject> data = new ArrayList<>();
        ArrayList<BookingListObject> bookingList = MyBookingManager.getInstance().getBookingList();
        if (bookingList != null) {
            for (int i = 0; i < bookingList.size(); i++) {
                if (tourOnRequest && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("On Request") && bookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))) {
                    data.add(bookingList.get(i));
                }
                if (tourVouchered && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Vouchered") && bookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))) {
                    data.add(bookingList.get(i));
                }
                if (tourComplted && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Completed") && bookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))) {
                    data.add(bookingList.get(i));
                }
                if (tourCancelled && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Cancelled") && bookingList.get(i).getServiceName().equalsIgnoreCase("Tour"))) {
                    data.add(bookingList.get(i));
                }


                // The Visa option matches bookings whose status is "In Process", not the dialog's
                // label text.
                if (isApplicationProcess && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("In Process") && bookingList.get(i).getServiceName().equalsIgnoreCase("Visa"))) {
                    data.add(bookingList.get(i));
                }


                // The Holidays group's options match bookings whose service name is "Package".
                if (pckgVouchered && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Vouchered") && bookingList.get(i).getServiceName().equalsIgnoreCase("Package"))) {
                    data.add(bookingList.get(i));
                }
                if (pckgCancelled && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Cancelled") && bookingList.get(i).getServiceName().equalsIgnoreCase("Package"))) {
                    data.add(bookingList.get(i));
                }
                if (pckgComplted && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Completed") && bookingList.get(i).getServiceName().equalsIgnoreCase("Package"))) {
                    data.add(bookingList.get(i));
                }


                if (hotelOnRequest && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("On Request") && bookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))) {
                    data.add(bookingList.get(i));
                }
                if (hotelVouchered && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Vouchered") && bookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))) {
                    data.add(bookingList.get(i));
                }
                if (hotelComplted && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Completed") && bookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))) {
                    data.add(bookingList.get(i));
                }
                if (hotelCancelled && (bookingList.get(i).getBookingStatus().equalsIgnoreCase("Cancelled") && bookingList.get(i).getServiceName().equalsIgnoreCase("Hotel"))) {
                    data.add(bookingList.get(i));
                }
            }

            // With nothing checked, the stored list itself is returned unfiltered, before the
            // empty-text visibility below is touched.
            if (!tourOnRequest && !tourVouchered && !tourComplted && !tourCancelled && !isApplicationProcess && !pckgVouchered && !pckgCancelled && !pckgComplted && !hotelOnRequest && !hotelVouchered && !hotelComplted && !hotelCancelled) {
                return bookingList;
            }
        }
        Log.d("non_refundable_diloug", "booking list size:" + data.size());
        // As a side effect, the empty text is shown or hidden according to whether the filtered
        // result has any items.
        if (data.size() > 0) {
            mEmpTextView.setVisibility(View.GONE);
        } else {
            mEmpTextView.setVisibility(View.VISIBLE);
        }
        return data;
    }

    /**
     * Created on the UI thread inside getBookingList, so handleMessage runs there and may touch
     * views directly. msg.obj is expected to hold the response body as a String.
     */
    public class HandlerBookingListResponse extends Handler {
        public HandlerBookingListResponse() {
        }

        // Handle the booking list response.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg); // handle message
            // The progress bar is hidden whatever the outcome. A null response or a null parse
            // result leaves the list, the adapter and the reload button unchanged.
            mProgressBar.setVisibility(View.GONE);
            // get the response string.
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);
            if (response != null) {
                // parse the booking list response and extract booking details
                // of the user from API
                ArrayList<BookingListObject> tempBookingList = BookingParser.getBookingList(response);
                if (tempBookingList != null) {
                    // new list
                    ArrayList<BookingListObject> Bookinglist = new ArrayList<>();
                    // One formatter and one calendar are reused for every booking in the loop.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Calendar cal = Calendar.getInstance();

                    for (int i = 0; i < tempBookingList.size(); i++) {
                        // split data at T - e.g: 2016-10-17T12:16:35
                        String arr[] = tempBookingList.get(i).getBookingDate().split("T");
                        // If parsing fails, the time stays 0, so that booking sorts to the end of
                        // the newest-first list.
                        long dateInLong = 0;
                        try {
                            cal.setTime(format.parse(arr[0] + " " + arr[1]));
                            dateInLong = cal.getTimeInMillis();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tempBookingList.get(i).setDateInLong(dateInLong);

                        // Rows with a non-empty combo name are merged. The first row kept for a
                        // given reference number and combo name, compared ignoring case, collects
                        // the booking ids of every later matching row. Example: three rows with
                        // reference R1, combo C and ids 11, 12 and 13 become one row with ids [11,
                        // 12, 13].
                        if (tempBookingList.get(i).getComboName() != null &&
                                !tempBookingList.get(i).getComboName().equalsIgnoreCase("")) {
                            boolean isFound = false;
                            int myCount = -1;
                            for (int j = 0; j < Bookinglist.size(); j++) {
                                // Only kept rows that have a combo name are candidates for
                                // merging.
                                if (Bookinglist.get(j).getComboName() != null) {
                                    if (tempBookingList.get(i).getReferenceNo()
                                            .equalsIgnoreCase(Bookinglist.get(j).getReferenceNo()) &&
                                            tempBookingList.get(i).getComboName()
                                                    .equalsIgnoreCase(Bookinglist.get(j).getComboName())) {
                                        isFound = true;
                                        myCount = j;
                                        break;
                                    }
                                }
                            }
                            // The first occurrence is kept as the representative row and starts
                            // its id list with its own booking id.
                            if (!isFound) {
                                Log.d("non_refundable_diloug", "ref no found ");
                                BookingListObject object = tempBookingList.get(i);
                                object.getBookingIds().add(object.getBookingId());
                                Bookinglist.add(object);
                            }
                            // Same combo already listed: add this booking id to it
                            else {
                                Log.d("non_refundable_diloug", "ref found ");
                                if (myCount != -1) {
                                    Bookinglist.get(myCount).getBookingIds().add(tempBookingList.get(i).getBookingId());
                                }
                            }
                        }
                        //If combo name not found
                        else {
                            // A row without a combo name is always kept on its own, holding just
                            // its own booking id.
                            BookingListObject object = tempBookingList.get(i);
                            object.getBookingIds().add(object.getBookingId());
                            Bookinglist.add(object);
                        }
                    }

                    // Sorts in descending order of parsed time, so the newest booking comes first.
                    // Collections.sort is stable, so bookings with equal times keep their response
                    // order.
                    Collections.sort(Bookinglist, new Comparator<BookingListObject>() {
                        @Override
                        public int compare(BookingListObject o1, BookingListObject o2) {
                            return o2.getDateInLong().compareTo(o1.getDateInLong());
                        }
                    });
                    // The list is stored in the singleton before the adapter is built, because the
                    // filter and reset paths read it from there.
                    MyBookingManager.getInstance().setmMyBookingList(Bookinglist);
                    mEmpTextView.setVisibility(View.GONE);
                    reloadImageButton.setVisibility(View.GONE);
                    myBookingListView.setVisibility(View.VISIBLE);

                    // A fresh adapter is created on every successful response, replacing any
                    // earlier adapter and any filtered view.
                    myBookingListAdapter = new MyBookingListAdapter(MyBookingListActivity.this, MyBookingManager.getInstance().getBookingList());

                    myBookingListView.setAdapter(myBookingListAdapter);
                }
            }
        }
    }
}
