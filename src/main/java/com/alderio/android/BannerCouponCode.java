/*
 * Shows the coupon behind a tapped banner and redeems it for a tour. Setup reads the code from the
 * launching intent, registers this activity with the BannerImageManager singleton and requests the
 * coupon details, showing only a spinner until a listener callback arrives. A successful response
 * reveals the code and its terms, while a failure offers a reload button that resends the same
 * request. Tapping the coupon button copies the code, then posts a GetTourId request.
 * HandlerGetResponse handles the reply on the main thread and either opens the tour detail screen
 * or shows an invalid-code toast.
 */
package com.alderio.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.Utils.Utility;
import com.alderio.android.banner.BannerCouponCodeListener;
import com.alderio.android.banner.BannerCouponCodeResponseObject;
import com.alderio.android.banner.BannerImageManager;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.alderio.android.tourmodule.setters.tour.TourList;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the click listener for its own views and the coupon callback target, so one
 * instance is handed to BannerImageManager and to each button.
 */
public class BannerCouponCode extends AppCompatActivity implements View.OnClickListener, BannerCouponCodeListener {

    /**
     * Tag for setup and callback logs; the tour lookup logs under its own fixed tag instead.
     */
    private String TAG = BannerCouponCode.class.getSimpleName();

    private Toolbar toolbar;
    private TextView toolbarTxt;
    private TextView couponCodeTextView, termAndConditionTextView, termConditionTitle;
    private View firstLine;
    private ScrollView scrollView;
    private ProgressBar mProgressBar;
    private TextView emptyTextView;
    private ImageButton reloadButton;

    /**
     * Filled from BannerImageManager only when a success callback arrives, so it is null before
     * that.
     */
    private ArrayList<BannerCouponCodeResponseObject> mBannerList;

    /**
     * Set from the "IMAGE_TILE" intent extra during setup and reused unchanged for every request
     * and reload; getStringExtra leaves it null if the extra is absent.
     */
    private String couponCode;
    /**
     * Description of the first coupon item with its heading text removed.
     */
    private String termCondition;
    private Button couponCodeButton;
    private TextView termConditionTextView;

    /**
     * On a tablet the tablet setup runs in either orientation, so a layout is always set and the
     * coupon request is sent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean b = Utility.isTablet(this);
        if (b) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == 1) {
                tabletMode();
            } else {
                tabletMode();
            }
        } else
            mobileMode();
    }

    /**
     * Inflates the coupon layout, wires the toolbar, sends the coupon request and then hides
     * everything except the spinner. It differs from mobileMode only in tinting the spinner after
     * the request is sent rather than before.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.banner_coupon_code);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        couponCodeButton = (Button) findViewById(R.id.coupon_code_button);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        couponCodeTextView = (TextView) findViewById(R.id.coupon_code_text);
        termAndConditionTextView = (TextView) findViewById(R.id.term_condition_text);
        termConditionTitle = (TextView) findViewById(R.id.term_condition_title);
        firstLine = findViewById(R.id.line_01);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar) findViewById(R.id.coupcon_code_progress_bar);
        reloadButton = (ImageButton) findViewById(R.id.coucon_code_reload_button);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        int color = getResources().getColor(R.color.light_grey);

        slidingDrawer.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Coupon Code");
        slidingDrawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        setSupportActionBar(toolbar);

        couponCode = getIntent().getStringExtra("IMAGE_TILE");
        Log.i(TAG, "Coupon code : " + couponCode);

        // The listener is registered before the request goes out so that a reply always has a
        // receiver to notify.
        BannerImageManager.getInstance().registerBannerCouponListener(this);
        BannerImageManager.getInstance().sendBannerCouponRequest(this,
                BannerImageManager.getInstance().getBannerParam(couponCode));
        // MULTIPLY blends the spinner drawable with light grey to tint it.
        mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // While loading, only the spinner is visible; the toolbar is hidden too, so the back arrow
        // inside it cannot be tapped until the coupon loads.
        mProgressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        couponCodeTextView.setVisibility(View.GONE);
        termConditionTitle.setVisibility(View.GONE);
        termAndConditionTextView.setVisibility(View.GONE);
        couponCodeButton.setVisibility(View.GONE);
        firstLine.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);

        // The back arrow, copy button and reload button all route to onClick, which tells them
        // apart by view ID.
        slidingDrawer.setOnClickListener(this);
        couponCodeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }

    /**
     * Runs the same setup as tabletMode, except that the spinner is tinted before the request is
     * sent.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.banner_coupon_code);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        couponCodeButton = (Button) findViewById(R.id.coupon_code_button);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        couponCodeTextView = (TextView) findViewById(R.id.coupon_code_text);
        termAndConditionTextView = (TextView) findViewById(R.id.term_condition_text);
        termConditionTitle = (TextView) findViewById(R.id.term_condition_title);
        firstLine = findViewById(R.id.line_01);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar) findViewById(R.id.coupcon_code_progress_bar);
        reloadButton = (ImageButton) findViewById(R.id.coucon_code_reload_button);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);

        int color = getResources().getColor(R.color.light_grey);
        mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        slidingDrawer.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Coupon Code");
        slidingDrawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        setSupportActionBar(toolbar);

        couponCode = getIntent().getStringExtra("IMAGE_TILE");
        Log.i(TAG, "Coupon code : " + couponCode);

        BannerImageManager.getInstance().registerBannerCouponListener(this);
        BannerImageManager.getInstance().sendBannerCouponRequest(this,
                BannerImageManager.getInstance().getBannerParam(couponCode));


        mProgressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        couponCodeTextView.setVisibility(View.GONE);
        termConditionTitle.setVisibility(View.GONE);
        termAndConditionTextView.setVisibility(View.GONE);
        couponCodeButton.setVisibility(View.GONE);
        firstLine.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);

        slidingDrawer.setOnClickListener(this);
        couponCodeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The back arrow closes the screen.
        if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.coupon_code_button) {
            // The code comes from the displayed text, which the success callback set to
            // couponCode.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", couponCodeTextView.getText().toString());
            clipboard.setPrimaryClip(clip);
            // The clipboard copy and the toast happen whatever the tour lookup later returns.
            navigateTour(couponCodeTextView.getText().toString());
            Toast.makeText(getApplicationContext(), couponCodeTextView.getText().toString() + " copied to clipboard ", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.coucon_code_reload_button) {
            // Resends the original request with the same couponCode; the listener registered
            // during setup is still in place, so it is not registered again.
            BannerImageManager.getInstance().sendBannerCouponRequest(this,
                    BannerImageManager.getInstance().getBannerParam(couponCode));
            mProgressBar.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the GetTourId request as a CommonPayload holding the stored session token, the API
     * name and the B2B flag "1", wrapping a Payload that carries only the coupon code. Gson turns
     * it into JSON, and ThreadGetResponsePost posts it to the tour-detail URL, delivering the
     * reply to a new HandlerGetResponse.
     */
    private void navigateTour(String code) {
        String currentUrl = getResources().getString(R.string.urlTourDetail);
        CommonPayload mPayload = new CommonPayload();
        mPayload.setToken(Pref.getInstance(BannerCouponCode.this).getToken());
        mPayload.setApiname("GetTourId");
        mPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setCouponcode(code);
        mPayload.setPayload(payload);
        Gson gson = new Gson();
        String payloadJson = gson.toJson(mPayload);
        // The payload carries the session token, so only the coupon code is logged
        Log.d("non_refundable_diloug", "payload couponcode:" + code);
        // The handler is created here on the main thread that runs onClick, so its handleMessage
        // runs there too and may update views.
        new ThreadGetResponsePost(BannerCouponCode.this, new HandlerGetResponse(), currentUrl, payloadJson).execute();

    }

    @Override
    public void onBannerCouponResponseReceived() {
        Log.i(TAG, "onBannerCouponResponseReceived");
        couponCodeTextView.setVisibility(View.VISIBLE);
        termConditionTitle.setVisibility(View.VISIBLE);
        termAndConditionTextView.setVisibility(View.VISIBLE);
        couponCodeButton.setVisibility(View.VISIBLE);
        firstLine.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        // Only the first entry is read, so the list must hold at least one item here or get(0)
        // throws.
        mBannerList = BannerImageManager.getInstance().getBannerCouponCodeList();
        termCondition = mBannerList.get(0).getDescription();
        // String.replace removes every occurrence of the heading, so "Terms & Conditions\nValid on
        // all tours" becomes "Valid on all tours"; a heading without the trailing newline is kept.
        termCondition = termCondition.replace("Terms & Conditions\n", "");
        // The displayed code is the one from the intent, not a value taken from the response.
        couponCodeTextView.setText(couponCode);
        termAndConditionTextView.setText(termCondition);
    }

    @Override
    public void onBannerCouponResponseFailed() {
        Log.i(TAG, "onBannerCouponResponseFailed");
        // Only the spinner and reload button change; the content views and toolbar stay hidden,
        // leaving reload as the visible control.
        mProgressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerCouponEmptyResponseReceived() {
        // Only logs the event; no view visibility changes.
        Log.i(TAG, "onBannerCouponEmptyResponseReceived");
    }

    /**
     * Handles the GetTourId reply; msg.obj is read as the raw response string, which may be null.
     */
    public class HandlerGetResponse extends Handler {
        public HandlerGetResponse() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden first because every branch below ends the lookup.
            mProgressBar.setVisibility(View.GONE);
            String objData = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + objData);

            Log.d("non_refundable_diloug", "Response:" + objData);
            // A null body, a missing TourId, a TourId of 0 and unparseable JSON all end in the
            // same invalid-code toast.
            if (objData != null) {
                try {
                    JSONObject jsonObject = new JSONObject(objData.toString());
                    Log.d("non_refundable_diloug", "response:" + jsonObject.toString());
                    if (jsonObject.has("TourId")) {

                        // getInt throws JSONException when the value cannot be converted to an
                        // int, which falls into the catch and its toast.
                        int tourId = jsonObject.getInt("TourId");
                        Log.d("non_refundable_diloug", "TourID:" + tourId);
                        if (tourId == 0) {
                            Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", 200).show();
                        } else {
                            // finish() only schedules this activity to close, so startActivity
                            // below still runs from it, and pressing back on the detail screen
                            // does not return here.
                            finish();
                            Intent intent = new Intent(BannerCouponCode.this, ActivityTourDetail.class);

                            // The intent carries no extras, so the tour is handed over through the
                            // TourModel singleton: tour type TOUR, an empty preferred city and a
                            // TourList holding only the city tour ID. For example, a reply of
                            // {"TourId": 42} sets cityTourID to 42.
                            TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                            SetterPrefferdCity prefferdCity = new SetterPrefferdCity();
                            TourModel.getInstance().setCurrentPrefferCity(prefferdCity);

                            TourList tourList = new TourList();
                            tourList.setCityTourID(tourId);
                            TourModel.getInstance().setCurrentTourNormal(tourList);
                            Log.d("non_refundable_diloug", "tour Id::" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", 200).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", 200).show();
            }

        }
    }
}
