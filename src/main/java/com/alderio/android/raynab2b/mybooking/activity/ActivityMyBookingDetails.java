/*
 * Fetches the bookings matching a search built elsewhere and shows them as an expandable list, one
 * group per booking with one child row of details. callServer copies the filters from the
 * ModelMyBookingPayload singleton into a payload, wraps it in a SetterPayload for the GetMyBooking
 * API, serializes it with Gson and posts it through WebServicePOST. The reply reaches
 * HandlerMyBookingResponse, which parses it, drops meal bookings, builds the parent list and child
 * map, and switches between the list and the no-records text. A request is sent from onCreate and
 * again from onResume, which runs right after onCreate, so a fresh start sends two.
 */
package com.alderio.android.raynab2b.mybooking.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.pref.Pref;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.mybooking.adapter.AdapterMyBookingDetails;
import com.alderio.android.raynab2b.mybooking.model.ModelMyBookingPayload;
import com.alderio.android.raynab2b.mybooking.parser.ParserMyBooking;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingChild;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingParent;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingResponse;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click listener only for the toolbar back arrow; the FAB gets its own listener.
 */
public class ActivityMyBookingDetails extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView toolbarTitleTV, statusTV, bookingNoTV, noRecords;
    private ExpandableListView expandableListView;
    private ImageView arrowBack;
    private LinearLayout headingLayout;
    private FloatingActionButton fab;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking_details);
        // When this flag is set, installs a process-wide default handler for uncaught exceptions,
        // built with this activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityMyBookingDetails.this));
        // A status of 0 takes the connection-failure path: no views are bound and no request is
        // sent from onCreate.
        if (Utils.getConnectivityStatus(this) == 0) {
            Utils.connectionFailed(this);
        } else {
            // Order matters: the views must be bound before setTypeFace, callServer and the
            // listeners below use those fields.
            initToolbar();
            initView();
            setTypeFace();
            callServer();
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableListView.smoothScrollToPosition(0);
                }
            });
            expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // Only offer the scroll-to-top button once the list is scrolled past its first rows
                    if (firstVisibleItem == 0 || firstVisibleItem == 1 || firstVisibleItem == 2)
                        fab.hide();
                    else
                        fab.show();
                }
            });
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Kept across calls on this listener and starts at -1. For example, expanding
                // group 2 and then group 5 collapses 2 and stores 5; expanding the stored group
                // again skips the collapse.
                int previousGroup = -1;

                // Keep only one group expanded at a time
                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
        }
    }

    /**
     * Runs after initToolbar set the title to ARIAL, so the title ends up in ASAP_MEDIUM.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(bookingNoTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(statusTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(noRecords, Fonts.ASAP_SEMIBOLD, false);
    }

    /**
     * Binds the fields that callServer, the handler and the listeners use.
     */
    private void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandable_list_view);
        bookingNoTV = (TextView) findViewById(R.id.booking_no_tv);
        statusTV = (TextView) findViewById(R.id.status_tv);
        headingLayout = (LinearLayout) findViewById(R.id.heading_layout);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        noRecords = (TextView) findViewById(R.id.no_records_tv);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
    }

    /**
     * Reloads the bookings each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        callServer();
    }

    /**
     * Without a toolbar in the layout, the arrow and title fields stay null and no back listener
     * is set.
     */
    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) this.toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Trips Details");
            this.setSupportActionBar(this.toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }

    private void callServer() {
        // Shown until the handler runs; the handler hides it for both null and non-null replies.
        progressbar.setVisibility(View.VISIBLE);
        SetterPayload setterPayload = new SetterPayload();
        // The stored login token goes on the outer envelope, not inside the payload.
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("GetMyBooking");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        // Each filter is read from the shared singleton, so whatever filled it before this screen
        // opened decides the query.
        payload.setUserId(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getAgentDetail());
        payload.setUserType(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getUserType());
        // These three values are fixed for this screen, whatever the stored filter holds.
        payload.setBookingStatus("-1");
        payload.setSearchBy("");
        payload.setSearchText("");
        payload.setReferenceNumber(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getRefNo());
        payload.setCurrentBookingStatus(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getBookingStatus());
        payload.setSupplierRefNo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getSupplierRefNo());
        payload.setBookingDateFrom(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getBookingDateFrom());
        payload.setBookingDateTo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getBookingDateTo());
        payload.setServiceDateFrom(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getServiceDateFrom());
        payload.setServiceDateTo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getServiceDateTo());
        payload.setDeadlineDateFrom(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getDeadlineDateFrom());
        payload.setDeadlineDateTo(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getDeadlineDateTo());
        payload.setServiceType(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getServiceType());
        payload.setBookingCountry(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getCountry());
        payload.setBookingCity(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getCity());
        payload.setPayType(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getPaymentType());
        payload.setSubUserId(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getSubUserId());
        payload.setSource(ModelMyBookingPayload.getInstance().getSetterMyBookingPayload().getSource());
        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        // The whole envelope is sent; the log line below prints only the inner payload.
        String jsonString = gson.toJson(setterPayload);
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(payload));
        // The Handler is created on the thread calling callServer, which is the main thread from
        // onCreate and onResume, so handleMessage can touch views.
        WebServicePOST asyncHttpPost = new WebServicePOST(this, new HandlerMyBookingResponse(), "https://api.example/api/Common/GetCommonAPIDetails", jsonString);
        asyncHttpPost.execute();
    }

    private class HandlerMyBookingResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The response body arrives as a String in msg.obj; a null body only hides the progress bar.
            String json = (String) msg.obj;
            Log.d("non_refundable_diloug", "non_refundable_diloug" + json);
            progressbar.setVisibility(View.GONE);
            if (json != null) {
                try {
                    // The body must be a top-level JSON array. Anything else throws JSONException,
                    // which is only logged; apart from the hidden progress bar nothing on screen changes.
                    JSONArray root = new JSONArray(json);
                    // The array is turned back into a string and parsed again by ParserMyBooking
                    // into booking objects.
                    ArrayList<SetterMyBookingResponse> myBookingDetails = ParserMyBooking.getMyBookingDetails(root.toString());
                    Log.d("non_refundable_diloug", "root" + myBookingDetails.size());
                    progressbar.setVisibility(View.GONE);
                    // An empty result reveals the no-records text and hides the heading and list.
                    if (myBookingDetails.size() == 0) {
                        noRecords.setVisibility(View.VISIBLE);
                        headingLayout.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.GONE);
                    } else {
                        // Both collections feed the adapter: parents are the groups, and each
                        // parent maps to its child rows.
                        HashMap<Object, List<SetterMyBookingChild>> childMap = new HashMap<>();
                        ArrayList<Object> parentList = new ArrayList<>();
                        ArrayList<SetterMyBookingResponse> list = new ArrayList<>();
                        for (SetterMyBookingResponse detail : myBookingDetails) {
                            // Meal bookings are dropped, matched case-insensitively. If every
                            // booking is a meal, the adapter below gets zero groups and the
                            // no-records text is shown.
                            if (!detail.getServiceType().equalsIgnoreCase("Meal"))
                                list.add(detail);
                        }
                        // Each pass adds exactly one parent, so parentList.get(i) is the
                        // parent just created and keys its one-item child list.
                        for (int i = 0; i < list.size(); i++) {
                            SetterMyBookingParent setterMyBookingParent = new SetterMyBookingParent();
                            setterMyBookingParent.setPNRNo(list.get(i).getPNRNo());
                            setterMyBookingParent.setServiceType(list.get(i).getServiceType());
                            setterMyBookingParent.setBookingStatus(list.get(i).getBookingStatus());
                            parentList.add(setterMyBookingParent);

                            List<SetterMyBookingChild> childList = new ArrayList<>();
                            SetterMyBookingChild setterMyBookingChild = new SetterMyBookingChild();
                            setterMyBookingChild.setCancellationDate(list.get(i).getCancellationDate());
                            // The booking and travel dates are reformatted from FORMAT15 to
                            // FORMAT4; the cancellation and charge dates are copied as received.
                            setterMyBookingChild.setCurrentBookingDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(i).getCurrentBookingDate()));
                            setterMyBookingChild.setCustomerName(list.get(i).getCustomerName());
                            setterMyBookingChild.setBookingStatus(list.get(i).getBookingStatus());
                            setterMyBookingChild.setChargeDate(list.get(i).getChargeDate());
                            setterMyBookingChild.setAgentName(list.get(i).getAgentName());
                            setterMyBookingChild.setPayType(list.get(i).getPayType());
                            setterMyBookingChild.setPayAmount(list.get(i).getPayAmount());
                            setterMyBookingChild.setRemainingAmount(list.get(i).getRemainingAmount());
                            setterMyBookingChild.setTravelDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT4, list.get(i).getTravelDate()));
                            childList.add(setterMyBookingChild);
                            childMap.put(parentList.get(i), childList);
                        }
                        // The filtered list is empty only when every booking was a meal; the list
                        // view is still made visible, holding zero groups.
                        headingLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        noRecords.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        expandableListView.setVisibility(View.VISIBLE);
                        // A new adapter is built on every reply, so each refresh from onResume
                        // replaces the whole list.
                        AdapterMyBookingDetails adapter = new AdapterMyBookingDetails(ActivityMyBookingDetails.this, parentList, childMap);
                        expandableListView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, and the error is just printed and logged.
                    e.printStackTrace();
                    Log.d("non_refundable_diloug", "exception " + e.toString());
                }
            }
        }
    }
}
