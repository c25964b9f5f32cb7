/*
 * Shows the detail screen of a combo tour. onCreate wires the toolbar, tabs, pager and buttons,
 * then posts a "gettourdetails" request built from the combo held in the TourModel singleton, so
 * that combo must be set before this activity starts. The reply goes to one of two Handler
 * classes, picked by whether the screen was opened from a notification or a favourite. Both
 * handlers parse and filter the reply, store it in TourModel, and call fillData, which groups
 * options, transfers, images and reviews by city tour ID into one pager page per Tour. The
 * notification path first runs setTourFromRates to rebuild the combo's undiscounted adult total
 * and discount from the reply.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.adapters.AdapterComboDetail;
import com.alderio.android.tourmodule.setters.CityTourImage;
import com.alderio.android.tourmodule.setters.CityTourTime;
import com.alderio.android.tourmodule.setters.Detail;
import com.alderio.android.tourmodule.setters.SetterTourDetailv2;
import com.alderio.android.tourmodule.setters.Tour;
import com.alderio.android.tourmodule.setters.TourMainDetail;
import com.alderio.android.tourmodule.setters.TourReview;
import com.alderio.android.tourmodule.setters.TourTransferDetail;
import com.alderio.android.views.WrapContentHeightViewPager;
import com.alderio.android.views.slidingtab.SlidingTabLayout;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityComboDetail extends AppCompatActivity {


    private Toolbar toolbar;
    private ImageView actionBarBackButton;

    private SlidingTabLayout slidingTabs;
    private int currentComboPosition;
    private ProgressBar progressBar;
    private WrapContentHeightViewPager viewPager;

    private ImageView home_tool_id;
    private TextView titleTextView;
    /**
     * True when the intent carries a "FromNotification" extra, or a true "fromFavourite" boolean.
     * It picks the response handler, and it decides whether the title comes from TourModel now or
     * from the reply later.
     */
    private boolean isFromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_detail);

        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so when the flag is set this
        // handler also covers threads other than this activity's.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityComboDetail.this));
        }

        // initViews must run before getCombotourDetail, because the request shows progressBar and
        // the handlers write to titleTextView, and both views are assigned in initViews.
        initViews();

        getCombotourDetail();


    }

    private void initViews() {


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityComboDetail.this, ActivityLiveChat.class));
            }
        });
        // These tab sizes are static fields of SlidingTabLayout. Setting them on a tablet changes
        // them for every tab layout built afterwards in the process, and they must be set before
        // setViewPager builds the tabs here.
        if (Utility.isTablet(this)) {
            SlidingTabLayout.TAB_VIEW_TEXT_SIZE_SP = 18;
            SlidingTabLayout.TAB_VIEW_PADDING_DIPS = 18;
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        home_tool_id = (ImageView) findViewById(R.id.home_tool_id);
        home_tool_id.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        home_tool_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent ToHome = new Intent(ActivityComboDetail.this, ActivityHome.class);
                startActivity(ToHome);


            }
        });
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();
            }
        });

        // Only the presence of the "FromNotification" extra is checked, not its value. Without it,
        // "fromFavourite" defaults to false when absent. The title is set here only on the
        // non-notification path, since the notification handler takes it from the reply.
        if (getIntent().hasExtra("FromNotification")) {
            isFromNotification = true;
        } else {
            if (getIntent().getExtras() != null) {
                isFromNotification = getIntent().getExtras().getBoolean("fromFavourite");
            }
            titleTextView.setText(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
        }


        setSupportActionBar(toolbar);
        slidingTabs = (SlidingTabLayout) findViewById(R.id.tabsComboDetailDetail);

        progressBar = (ProgressBar) findViewById(R.id.comboTourdetailsProgressBar);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPagerCombDetail);

        // Only page selection is handled: the selected index is written into TourModel on each
        // change, while scroll callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TourModel.getInstance().setCurrentComboPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });

        Button btnComboDetailSubmit = (Button) findViewById(R.id.btnComboDetailSubmit);
        Fonts.getInstance().setButtonFont(btnComboDetailSubmit, Fonts.ASAP_MEDIUM);

        findViewById(R.id.btnComboDetailSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is acted on only after a handler has hidden the progress bar and only
                // when TourModel holds parsed detail. Otherwise it is ignored without any message.
                if (progressBar.getVisibility() == View.GONE) {
                    if (TourModel.getInstance().getSetterTourDetailv2() != null) {
                        Intent intent = new Intent(ActivityComboDetail.this, ActivitySelectNoOfTraveller.class);
                        intent.putExtra("tourName", TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                        startActivity(intent);
                    }
                }

            }
        });


    }

    private void getCombotourDetail() {

        // The bar stays visible until a response handler hides it, and that visibility also gates
        // the submit button.
        progressBar.setVisibility(View.VISIBLE);

        String endPoint = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload payload_header_detail = new CommonPayload();
        payload_header_detail.setApiname("gettourdetails");
        payload_header_detail.setToken(Pref.getInstance(ActivityComboDetail.this).getToken());
        payload_header_detail.setIsB2B("1");

        Payload payload_detail = new Payload();
        payload_detail.setTourId(""+TourModel.getInstance().getCurrentComboNormalv2().getCityTourID());
        payload_detail.setIsCombo(true);
        payload_detail.setNoPrice("1");
        payload_detail.setIsForNotification("1");
        // City ID and the last-visited preferences are written only when a preferred city is
        // known. Without one, the request goes out with no city ID and the stored last-visited
        // values stay as they were.
        if (TourModel.getInstance().getCurrentPrefferCity()!=null) {
            payload_detail.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            Pref.getInstance(ActivityComboDetail.this).setLastVisitedComboId(""+TourModel.getInstance().getCurrentComboNormalv2().getCityTourID());
            Pref.getInstance(ActivityComboDetail.this).setLastVisitedTourType(TourModel.COMBO);
            Pref.getInstance(ActivityComboDetail.this).setLastVisitedComboName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
            Pref.getInstance(ActivityComboDetail.this).setLastVisitedCityId(""+TourModel.getInstance().getCurrentPrefferCity().getCityId());
            Pref.getInstance(ActivityComboDetail.this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        }

        payload_header_detail.setPayload(payload_detail);
        Gson gson = new Gson();
        // The full header, session token included, is serialized as the request body.
        String json_header_detail = gson.toJson(payload_header_detail);
        // log only the inner payload so the session token stays out of the log
        Log.d("non_refundable_diloug", "payload combo detail:" + gson.toJson(payload_detail));
        // Both branches post the same endpoint and body through ThreadGetResponsePost and differ
        // only in which Handler receives the reply string in msg.obj.
        if (isFromNotification) {
            new ThreadGetResponsePost(this, new HandleComboResponseForNotification(), endPoint, json_header_detail).execute();
        }else
        new ThreadGetResponsePost(this, new HandleComboResponse(), endPoint, json_header_detail).execute();
    }


    /**
     * Handles the reply on the normal path. A null reply only hides the progress bar and leaves
     * the pager empty. Otherwise it parses and filters the reply, copies name, prices and
     * discounts from the v2 combo onto the older combo object and the model's current discount,
     * stores the detail, and then fills the pager or closes the screen.
     */
    public class HandleComboResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bar is hidden before the null check, so even a failed request unblocks the
            // submit button. That button still does nothing while TourModel holds no detail.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            if (response != null) {

                titleTextView.setText(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                SetterTourDetailv2 setterTourDetailv2 = TourParser.getPlainTourDetailsv2(response);
                setterTourDetailv2 = com.alderio.android.tourmodule.TourDetailFilter.filterDetail(setterTourDetailv2);
                TourModel.getInstance().getCurrentComboNormal().setComboName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                TourModel.getInstance().getCurrentComboNormal().setFinalAdultAmountWithoutDiscount(TourModel.getInstance().getCurrentComboNormalv2().getFinalAdultAmountWithoutDiscount());
                TourModel.getInstance().getCurrentComboNormal().setDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
                TourModel.getInstance().getCurrentComboNormal().setOptionDiscount(TourModel.getInstance().getCurrentComboNormalv2().getOptionDiscount());
                TourModel.getInstance().getCurrentComboNormal().setTransferDiscount(TourModel.getInstance().getCurrentComboNormalv2().getTransferDiscount());
                TourModel.getInstance().getCurrentComboNormal().setTransferDiscount(TourModel.getInstance().getCurrentComboNormalv2().getTransferDiscount());


                TourModel.getInstance().getCurrentComboNormalv2().setTourName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
                TourModel.getInstance().getCurrentComboNormalv2().setFinalAdultAmountWithoutDiscount(TourModel.getInstance().getCurrentComboNormalv2().getFinalAdultAmountWithoutDiscount());
                TourModel.getInstance().getCurrentComboNormalv2().setDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
                TourModel.getInstance().setCurrentComboDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());


                // The detail is stored before the null check, so a reply that fails to parse
                // replaces any earlier detail in TourModel with null.
                TourModel.getInstance().setSetterTourDetailv2(setterTourDetailv2);
                if (setterTourDetailv2 == null) {
                    Toast.makeText(ActivityComboDetail.this, "Tour Details not available", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    fillData(setterTourDetailv2);
                }
                // Tracking depends only on the preference flag being 0, so it also runs after
                // finish() on the not-available branch.
                if (Pref.getInstance(ActivityComboDetail.this).getIsMoengage() == 0) {
                    TrackingMoEngageEvent();
                }

            }
        }
    }


    /**
     * Clears the given layout and adds one inflated inclusion row whose HtmlTextView renders
     * inclusionString as HTML, so repeated calls never stack rows.
     */
    public void showInclusion(String inclusionString, LinearLayout layout) {
        layout.removeAllViews();

        View incl = View.inflate(this, R.layout.item_inclusion_new, null);

        HtmlTextView txtInclusion = (HtmlTextView) incl.findViewById(R.id.txtItemInclusionData);
        Fonts.getInstance().setTextViewFont(txtInclusion, Fonts.ASAP_REGULAR);

        txtInclusion.setHtml(inclusionString);

        layout.addView(incl);
    }

    /**
     * Builds the pager pages. First it finds the lowest adult price per city tour ID, using
     * selling plus service price for options and selling plus final adult amount for transfers.
     * Example: options for ID "12" at 100+10 and 90+5 give 95, and a transfer at 80+20 = 100
     * leaves 95. Double.parseDouble throws on a null or non-numeric price, and nothing here
     * catches it.
     */
    private void fillData(SetterTourDetailv2 setterTourDetailv2) {

        HashMap<String, Double> priceMap = new HashMap<>();
        for (Detail options : setterTourDetailv2.getDetail()) {
            String id = options.getCityTourID();
            Double adultOptionPrice = Double.parseDouble(options.getAdultSellingPrice()) + Double.parseDouble(options.getAdultServicePrice());

            // The first price seen for an ID seeds the map, and only a strictly lower later price
            // replaces it.
            if (!priceMap.containsKey(id)) {
                priceMap.put(id, adultOptionPrice);
            }
            if (priceMap.get(id) > adultOptionPrice) {
                priceMap.put(id, adultOptionPrice);
            }
        }

        for (TourTransferDetail transferOptions : setterTourDetailv2.getTourTransferDetails()) {
            String id = transferOptions.getCityTourID();
            Double adultOptionPrice = Double.parseDouble(transferOptions.getAdultSellingPrice()) + Double.parseDouble(transferOptions.getFinalAdultAmount());

            if (!priceMap.containsKey(id)) {
                priceMap.put(id, adultOptionPrice);
            }
            if (priceMap.get(id) > adultOptionPrice) {
                priceMap.put(id, adultOptionPrice);
            }
        }

        ArrayList<Tour> tourList = new ArrayList<>();
        HashMap<String, Tour> tourMap = new HashMap<>();

        // One Tour per city tour ID. A repeated main-detail entry for the same ID overwrites that
        // Tour's fields and resets its time, image and review lists, so the last entry wins.
        for (TourMainDetail mainDetail : setterTourDetailv2.getTourMainDetail()) {
            String id = mainDetail.getCityTourID();
            Tour tour;
            if (!tourMap.containsKey(id)) {
                tour = new Tour();
            } else {
                tour = tourMap.get(id);
            }

            tour.setCityTourID(mainDetail.getCityTourID());
            tour.setCountryID(mainDetail.getCountryID());
            tour.setCityID(mainDetail.getCityID());
            tour.setTourName(mainDetail.getTourName());
            tour.setTourDescription(mainDetail.getTourDescription());
            tour.setTourInclusion(mainDetail.getTourInclusion());
            tour.setReviewCount(mainDetail.getReviewCount());
            tour.setCancellationName(mainDetail.getCancellationName());
            // An ID with no option or transfer gets whatever priceMap returns for a missing key,
            // which is null.
            tour.setMinPrice(priceMap.get(mainDetail.getCityTourID()));
            ArrayList<CityTourTime> cityTourTimes = new ArrayList<>();
            CityTourTime cityTourTime = new CityTourTime();
            cityTourTime.setCityTourID(mainDetail.getCityTourID());
            cityTourTime.setDuration(mainDetail.getDuration());
            cityTourTime.setDeparturePoint(mainDetail.getDeparturePoint());
            // The departure time is fixed text on every page and is not taken from the reply.
            cityTourTime.setDepartureTime("Kindly contact to local supplier");
            cityTourTime.setReportingTime(mainDetail.getReportingTime());
            cityTourTime.setTourLanguage(mainDetail.getTourLanguage());
            cityTourTime.setMeals(mainDetail.getMeals());
            cityTourTimes.add(cityTourTime);
            tour.setCityTourTime(cityTourTimes);
            tour.setRating(mainDetail.getRating());
            tour.setCityTourImages(new ArrayList<CityTourImage>());
            tour.setTourReviews(new ArrayList<TourReview>());

            tourMap.put(id, tour);
        }

        // Each image is copied onto the Tour with the same ID. Images whose ID matches no
        // main-detail entry are dropped. Reviews are handled the same way below.
        for (CityTourImage image : setterTourDetailv2.getCityTourImageList()) {
            Tour tempTour = tourMap.get(image.getCityTourId());
            if (tempTour != null) {
                if (tempTour.getCityTourID().equalsIgnoreCase(image.getCityTourId())) {
                    tempTour.getCityTourImages().add(new CityTourImage(image.getImagePath(), image.getImageId(), image.getCityTourId()));
                }
            }
        }

        for (TourReview review : setterTourDetailv2.getCityTourReview()) {
            Tour tempTour = tourMap.get(review.getTourId());
            if (tempTour != null) {
                if (tempTour.getCityTourID().equalsIgnoreCase(review.getTourId())) {
                    tempTour.getTourReviews().add(new TourReview(review.getReviewId(), review.getImagePath(), review.getTourId(), review.getGuestName(), review.getReviewContent(), review.getVisitMonth(), review.getRating(), review.getReviewTitle()));
                }
            }

        }

        // Only tours with a positive minimum price become pages. Their order follows HashMap
        // iteration, not the order of the reply.
        for (Map.Entry<String, Tour> entry : tourMap.entrySet()) {
            if (entry.getValue().getMinPrice() > 0)
                tourList.add(entry.getValue());
        }

        // The adapter must be set before slidingTabs.setViewPager, so the tabs are built from the
        // pager's pages.
        AdapterComboDetail adapetComboDetail = new AdapterComboDetail(ActivityComboDetail.this, tourList);
        viewPager.setAdapter(adapetComboDetail);

        slidingTabs.setViewPager(viewPager);
        slidingTabs.setSelectedIndicatorColors(Color.parseColor("#F47F25"));
    }


    /**
     * Builds a SetterMoEnginTrack with a fixed service and category. It adds the combo's ID, name
     * and image only when a current combo exists, and the email only when the login flag is set.
     * The object goes through Gson, then into a JSONObject, and is sent to MoEHelper as a
     * "product_detail" event.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack moEnginTrack = new SetterMoEnginTrack();
        moEnginTrack.setService("Combo Tours");
        moEnginTrack.setCategory("Super saver deals");

        if (TourModel.getInstance().getCurrentComboNormalv2() != null) {
            moEnginTrack.setId(TourModel.getInstance().getCurrentComboNormalv2().getCityTourID() + "");
            moEnginTrack.setName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
            moEnginTrack.setImagepath(TourModel.getInstance().getCurrentComboNormalv2().getMainImage());
        }

        AppPreference appPreference = new AppPreference(this);

        if (appPreference.getLoginFlag()) {
            moEnginTrack.setEmail(appPreference.getEmail());
        }
        Gson gson = new Gson();
        String jsongForEngage = gson.toJson(moEnginTrack);

        //send data to mo_engage
        JSONObject eventAttrs;
        try {
            eventAttrs = new JSONObject(jsongForEngage);
            MoEHelper.getInstance(ActivityComboDetail.this).trackEvent("product_detail", eventAttrs);
            Log.d("non_refundable_diloug", "Track Event: Combo Product Detail: " + eventAttrs.toString());
        } catch (JSONException e) {
            // On a JSONException the event is not sent and only the stack trace is printed.
            e.printStackTrace();
        }

    }

    /**
     * Handles the response when the screen is opened from a notification or a favourite. The title
     * and combo name are taken from the first Detail entry; a response without one closes the
     * screen with a message.
     */
    public class HandleComboResponseForNotification extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            if (response != null) {
                SetterTourDetailv2 setterTourDetailv2 = TourParser.getPlainTourDetailsv2(response);
                // Filtering is applied only to a successful parse, so a null parse reaches the
                // not-available branch below.
                if (setterTourDetailv2 != null)
                    setterTourDetailv2 = com.alderio.android.tourmodule.TourDetailFilter.filterDetail(setterTourDetailv2);

                TourModel.getInstance().setSetterTourDetailv2(setterTourDetailv2);
                // An empty Detail list closes the screen as well. That guard lets the next lines
                // and setTourFromRates read getDetail().get(0) without an index error.
                if (setterTourDetailv2 == null || setterTourDetailv2.getDetail().isEmpty()) {
                    Toast.makeText(ActivityComboDetail.this, "Tour Details not available", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    titleTextView.setText(setterTourDetailv2.getDetail().get(0).getComboName());
                    TourModel.getInstance().getCurrentComboNormal().setComboName(setterTourDetailv2.getDetail().get(0).getComboName());
                    TourModel.getInstance().getCurrentComboNormalv2().setTourName(setterTourDetailv2.getDetail().get(0).getComboName());

                    // Must run before fillData and after the guard, because it rewrites the
                    // combo's total and discount from the reply's rates.
                    setTourFromRates(setterTourDetailv2);

                    fillData(setterTourDetailv2);
                }


            }
        }
    }

    /**
     * Sums, over every city tour ID, the lowest adult price among its transfers (selling plus
     * final adult amount) and its options (selling plus service price). The sum becomes the
     * undiscounted adult total, and the first Detail's combo discount becomes the discount.
     * Example: tour A with a transfer at 50+10 = 60 and an option at 40+5 = 45 gives 45, tour B
     * with one option at 30+0 gives 30, and the total is 75.
     */
    private void setTourFromRates(SetterTourDetailv2 setterTourDetailv2) {

        Double finalAdultAmount = 0.0, finalChildAmount = 0.0;
        HashMap<String, Double> priceMap = new HashMap<>();
        HashMap<String, Double> newPriceMap = new HashMap<>();

        for (TourTransferDetail tourTransferDetail : setterTourDetailv2.getTourTransferDetails()) {
            String id = tourTransferDetail.getCityTourID();
            if (!priceMap.containsKey(id)) {
                Double finalAmount = Double.parseDouble(tourTransferDetail.getAdultSellingPrice()) + Double.parseDouble(tourTransferDetail.getFinalAdultAmount());
                priceMap.put(id, finalAmount);

                // The discounted amount scales by the combo discount percentage: 60 with a
                // discount of "10" gives 60 * 90 / 100 = 54.
                Double discountedFinalAmount = finalAmount * (100 - Double.parseDouble(tourTransferDetail.getComboDiscount())) / 100;
                newPriceMap.put(id, discountedFinalAmount);
            } else {
                Double value = priceMap.get(id);
                Double transferValue = Double.parseDouble(tourTransferDetail.getAdultSellingPrice()) + Double.parseDouble(tourTransferDetail.getFinalAdultAmount());
                Double discountedPrice = newPriceMap.get(id);
                Double discountedTransferValue = transferValue * (100 - Double.parseDouble(tourTransferDetail.getComboDiscount())) / 100;
                if (value > transferValue) {
                    priceMap.put(id, transferValue);
                }
                if (discountedPrice > discountedTransferValue) {
                    newPriceMap.put(id, transferValue);
                }
            }
        }

        for (Detail tourOptionDetail : setterTourDetailv2.getDetail()) {
            String id = tourOptionDetail.getCityTourID();
            if (!priceMap.containsKey(id)) {
                Double finalAmount = Double.parseDouble(tourOptionDetail.getAdultSellingPrice()) + Double.parseDouble(tourOptionDetail.getAdultServicePrice());
                priceMap.put(id, finalAmount);

                Double discountedFinalAmount = finalAmount * (100 - Double.parseDouble(tourOptionDetail.getComboDiscount())) / 100;
                newPriceMap.put(id, discountedFinalAmount);
            } else {
                Double value = priceMap.get(id);
                Double optionValue = Double.parseDouble(tourOptionDetail.getAdultSellingPrice()) + Double.parseDouble(tourOptionDetail.getAdultServicePrice());

                Double discountedPrice = newPriceMap.get(id);
                Double discountedTransferValue = optionValue * (100 - Double.parseDouble(tourOptionDetail.getComboDiscount())) / 100;

                if (value > optionValue) {
                    priceMap.put(id, optionValue);
                }
                if (discountedPrice > discountedTransferValue) {
                    newPriceMap.put(id, optionValue);
                }
            }
        }

        // Every ID in priceMap adds to the total, including IDs whose minimum is zero or below,
        // which fillData leaves out of the pager.
        for (Map.Entry<String, Double> map : priceMap.entrySet()) {
            finalAdultAmount = finalAdultAmount + map.getValue();
        }

        TourModel.getInstance().getCurrentComboNormalv2().setFinalAdultAmountWithoutDiscount(finalAdultAmount);
        // Double.valueOf throws on a non-numeric discount string. The discount comes only from the
        // first Detail entry, even when others carry different values.
        TourModel.getInstance().getCurrentComboNormalv2().setDiscount(Double.valueOf(setterTourDetailv2.getDetail().get(0).getComboDiscount()));

        // The new total and discount are mirrored onto the older combo object and the model's
        // current discount, matching what the normal-path handler copies.
        TourModel.getInstance().getCurrentComboNormal().setFinalAdultAmountWithoutDiscount(TourModel.getInstance().getCurrentComboNormalv2().getFinalAdultAmountWithoutDiscount());
        TourModel.getInstance().getCurrentComboNormal().setDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
        TourModel.getInstance().setCurrentComboDiscount(TourModel.getInstance().getCurrentComboNormalv2().getDiscount());
        TourModel.getInstance().getCurrentComboNormal().setComboName(setterTourDetailv2.getDetail().get(0).getComboName());

    }

}
