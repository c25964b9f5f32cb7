/*
 * Shows one tour's details and lets the user enquire about it or share it. Creation binds and
 * hides the content views, then loadTourDetail hands a request to ThreadGetResponsePost together
 * with a HandlerTourDetail, whose handleMessage receives the reply. The first reply is requested
 * without prices. It is merged into the TourModel singleton's shared detail object and fills the
 * gallery, reviews, inclusions, description and schedule, then starts a second request with prices
 * whose reply fills the price and reward-point views. The loadPrice flag decides which of the two
 * phases a request and its reply belong to. Section headers toggle their bodies on tap, and the
 * menu opens a share picker listing apps that accept plain text.
 */
package com.alderio.android.tourmodule;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.email_flyer.EmailFlyer;
import com.alderio.android.font.Fonts;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.sharelist.ShareListAdapter;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.adapters.DetailScreenImageAdapter;
import com.alderio.android.tourmodule.setters.CityTourImage;
import com.alderio.android.tourmodule.setters.SetterTourDetailv2;
import com.alderio.android.tourmodule.setters.TourReview;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Serves as click listener for the section headers and buttons, item listener for the share list,
 * and ClearPreviousActivities hook, which simply finishes the screen.
 */
public class ActivityTourDetail extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities, AdapterView.OnItemClickListener {

    private CollapsingToolbarLayout collapsingToolbar;
    private NestedScrollView nestedScrollView;
    private LinearLayout holidayInclusionLayout;
    private LinearLayout destinationDetailLayout;
    private LinearLayout scheduleLayout;
    private LinearLayout linear_layout_schedule;
    private LinearLayout reviewLayout;
    private LinearLayout itenaryLayout;
    private RatingBar ratingBar;
    private TextView reviewTextView;
    private TextView tourPriceTextView;
    private TextView textFromTextView;
    private TextView cancellation_name_text;
    private TextView destinationDetailTextView;
    private LinearLayout linearLayoutInclusion;
    private Button sendEnquiryBtn;
    private ProgressBar mProgressBar;
    private Button add_flayer_id;
    private TextView txtComboDiscont;
    private ImageView imgInclusion;
    private ImageView imgDescription;
    private ImageView imgArrowSchedule;
    private ImageView imgArrowReview;
    boolean dialogShown;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private Gallery gallery;
    /**
     * Pattern with no fraction digits, so prices and points print as whole numbers; for instance
     * 104.6 prints as 105.
     */
    private DecimalFormat newFormat = new DecimalFormat("#");
    /**
     * Images for the header Gallery, taken from the first response and wrapped by mImageAdapter.
     */
    private List<CityTourImage> mCityTourImages;
    /**
     * Plain-text form of the inclusion HTML, kept for the null check and the log in fillData.
     */
    private String inclusionDescriptionString;
    private TextView txtScheduleDuration, txtScheduleDeparturePoint, txtScheduleDepartureTime, txtScheduleReportingTime, txtScheduleTourLang, txtScheduleMeal;
    private TextView txtTourAmountWithoutDiscount;
    private DetailScreenImageAdapter mImageAdapter;
    private ListView listViewReviews;
    /**
     * Detail parsed from the latest response: it holds the unpriced detail after the first reply
     * and is replaced by the priced one after the second, and the tracking event reads its main
     * detail.
     */
    private SetterTourDetailv2 setterTourDetail;
    /**
     * Share dialog and the app list behind it; both are set when the share menu item opens the
     * dialog, and onItemClick uses them after a row is tapped, indexing shareList by the row
     * position.
     */
    private Dialog dialog;
    private List<ResolveInfo> shareList;
    private String TAG = ActivityTourDetail.class.getSimpleName();
    /**
     * Set from the first main-detail entry in fillData and passed to the traveller screen when the
     * enquiry button is tapped.
     */
    private String tourName;
    /**
     * Open state of the description section; fillData sets it true and each tap on the description
     * header flips it.
     */
    private boolean isClicked = false;
    private boolean isInclusionClicked = false;
    /**
     * False until the first response arrives. While false, requests ask the server to leave out
     * prices and the handler takes the content branch; once set, the next request asks for prices
     * and its reply goes to the price branch.
     */
    private boolean loadPrice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_demo);
        // With the controller flag on, uncaught exceptions go to DefaultExceptionHandler; the
        // default handler is process-wide, so this covers every thread, not just this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Views must be bound before loading, because loadTourDetail shows mProgressBar and the
        // handler later touches the other view fields.
        mobileMode();
        loadTourDetail();
    }

    /**
     * Load detail
     */
    private void loadTourDetail() {

        // The progress bar is shown on every call, but a request is only sent for the TOUR type;
        // for any other type the method sends nothing and the bar stays visible.
        mProgressBar.setVisibility(View.VISIBLE);
        if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {
            final String url = getResources().getString(R.string.urlTourDetailMB);
            // The outer payload names the API, carries the stored session token and marks the call
            // as B2B, while the tour-specific fields go into the inner Payload.
            CommonPayload commonPayload3 = new CommonPayload();
            commonPayload3.setApiname("gettourdetails");
            commonPayload3.setToken(Pref.getInstance(this).getToken());
            commonPayload3.setIsB2B("1");

            Payload payload = new Payload();
            payload.setTourID("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
            // NoPrice is "1" on the first call, while loadPrice is still false, and "0" on the
            // second call that the handler triggers after setting the flag.
            if (loadPrice) {
                payload.setNoPrice("0");
            } else {
                payload.setNoPrice("1");
            }
            // The city id and the last-visited preferences are only written when a preferred city
            // is set; without one the payload gets just the tour id and the price flag.
            if (TourModel.getInstance().getCurrentPrefferCity() != null) {
                payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
                Pref.getInstance(this).setLastVisitedTourId("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
                Pref.getInstance(this).setLastVisitedTourType(TourModel.TOUR);
                Pref.getInstance(this).setLastVisitedCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
                Pref.getInstance(this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
                Pref.getInstance(this).setLastVisitedTourName(TourModel.getInstance().getCurrentTourNormal().getTourName());

            }
            commonPayload3.setPayload(payload);
            // The whole request is serialized with Gson and sent to the detail URL by
            // ThreadGetResponsePost, whose reply HandlerTourDetail reads as a String from msg.obj.
            String payload3 = new Gson().toJson(commonPayload3);
            // the full request carries the token, so only the inner payload is logged
            Log.d("non_refundable_diloug", "payload:" + new Gson().toJson(payload));

            /**
             * Get a single tour detail.
             */
            new ThreadGetResponsePost(this, new HandlerTourDetail(), url, payload3).execute();
        }
    }


    /**
     * Binds every view field, applies fonts, sets up the collapsing toolbar and the chat button,
     * hides the content until the first response, and registers this activity as click listener
     * for the section headers and buttons.
     */
    private void mobileMode() {

        ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button opens the live chat screen on top of this one.
                startActivity(new Intent(ActivityTourDetail.this, ActivityLiveChat.class));

            }
        });
        // linlayTourDemo holds the inclusion block that showInclusion adds; linLayReview is the
        // container that fillData fills with review rows and the review header toggles.
        this.linearLayoutInclusion = (LinearLayout) findViewById(R.id.linlayTourDemo);
        this.linLayReview = (LinearLayout) findViewById(R.id.linLayReview);

        // Title colours and styles are set for both the expanded and the collapsed state, and the
        // scrim colour shows once the app bar collapses.
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white));
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.app_toolbar));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

        nestedScrollView = (NestedScrollView) findViewById(R.id.holiday_nest_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
        mProgressBar = (ProgressBar) findViewById(R.id.tour_details_progressBar);
        gallery = (Gallery) findViewById(R.id.gallery1);
        textFromTextView = (TextView) findViewById(R.id.holiday_detail_text_from);
        Fonts.getInstance().setTextViewFont(textFromTextView, Fonts.ASAP_MEDIUM);
        reviewTextView = (TextView) findViewById(R.id.holiday_review_text_from);
        Fonts.getInstance().setTextViewFont(reviewTextView, Fonts.ASAP_REGULAR);

        ratingBar = (RatingBar) findViewById(R.id.holiday_rating_bar);
        imgInclusion = (ImageView) findViewById(R.id.imgArrowInclusion);
        imgDescription = (ImageView) findViewById(R.id.imgArrowOverView);
        txtComboDiscont = (TextView) findViewById(R.id.txtComboDiscont);
        listViewReviews = (ListView) findViewById(R.id.listViewTourDetailReviews);

        destinationDetailTextView = (TextView) findViewById(R.id.holiday_destination_details_value_text);
        Fonts.getInstance().setTextViewFont(destinationDetailTextView, Fonts.ASAP_REGULAR);
        sendEnquiryBtn = (Button) findViewById(R.id.send_enquiry_btn);
        add_flayer_id = (Button) findViewById(R.id.add_flayer_id);
        tourPriceTextView = (TextView) findViewById(R.id.holiday_detail_price_text);
        Fonts.getInstance().setTextViewFont(tourPriceTextView, Fonts.ASAP_MEDIUM);
        cancellation_name_text = (TextView) findViewById(R.id.cancellation_name_text);
        Fonts.getInstance().setTextViewFont(cancellation_name_text, Fonts.ASAP_MEDIUM);


        txtTourAmountWithoutDiscount = (TextView) findViewById(R.id.holiday_detail_price_text_strike);
        Fonts.getInstance().setTextViewFont(txtTourAmountWithoutDiscount, Fonts.ASAP_MEDIUM);
        holidayInclusionLayout = (LinearLayout) findViewById(R.id.holiday_inclusion_layout);
        scheduleLayout = (LinearLayout) findViewById(R.id.schedule_layout);
        reviewLayout = (LinearLayout) findViewById(R.id.holiday_review_layout);
        // Same id as scheduleLayout, so both fields hold one view and the two listener
        // registrations below set the same listener on it.
        itenaryLayout = (LinearLayout) findViewById(R.id.schedule_layout);
        destinationDetailLayout = (LinearLayout) findViewById(R.id.holiday_destination_detail_layout);

        linear_layout_schedule = (LinearLayout) findViewById(R.id.linLayTourdetailSchedule);
        TextView valueTV = (TextView) findViewById(R.id.hliday_inclusion_text);
        Fonts.getInstance().setTextViewFont(valueTV, Fonts.ASAP_MEDIUM);

        valueTV = (TextView) findViewById(R.id.holiday_itenary_text);
        Fonts.getInstance().setTextViewFont(valueTV, Fonts.ASAP_MEDIUM);

        valueTV = (TextView) findViewById(R.id.holiday_destination_detail_text);
        Fonts.getInstance().setTextViewFont(valueTV, Fonts.ASAP_MEDIUM);

        valueTV = (TextView) findViewById(R.id.holiday_review_text);
        Fonts.getInstance().setTextViewFont(valueTV, Fonts.ASAP_MEDIUM);

        txtScheduleDuration = (TextView) findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = (TextView) findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = (TextView) findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = (TextView) findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = (TextView) findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = (TextView) findViewById(R.id.txtScheduleMeal);
        imgArrowSchedule = (ImageView) findViewById(R.id.imgCheckDownSchedule);
        imgArrowReview = (ImageView) findViewById(R.id.imgArrowReview);

        // Schedule labels get the medium font and their values the regular one; valueTV06 is the
        // meal label that fillData hides when no meals are given.
        final TextView valueTV01 = (TextView) findViewById(R.id.txtTourDetailDurationLabel);
        final TextView valueTV02 = (TextView) findViewById(R.id.txtTourDetailDeparturePointLabel);
        final TextView valueTV03 = (TextView) findViewById(R.id.txtTourDetailDepartureTimeLabel);
        final TextView valueTV04 = (TextView) findViewById(R.id.txtTourDetaiReportingTimeLabel);
        final TextView valueTV05 = (TextView) findViewById(R.id.txtTourDetaiTourLangLabel);
        final TextView valueTV06 = (TextView) findViewById(R.id.txtScheduleMealLabel);

        Fonts.getInstance().setTextViewFont(valueTV01, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(valueTV02, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(valueTV03, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(valueTV04, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(valueTV05, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(valueTV06, Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(txtScheduleDuration, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleDeparturePoint, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleDepartureTime, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleReportingTime, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleTourLang, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtScheduleMeal, Fonts.ASAP_REGULAR);


        Fonts.getInstance().setButtonFont(sendEnquiryBtn, Fonts.ASAP_MEDIUM);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the menu and the Up arrow work; Up is handled in
        // onOptionsItemSelected as a back press.
        setSupportActionBar(toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Content, toolbar, gallery and app bar stay hidden until the handler receives a tour with
        // at least one main-detail entry.
        sendEnquiryBtn.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        gallery.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);


        // Every listener below is this activity; onClick tells the views apart by their ids.
        reviewTextView.setOnClickListener(this);
        holidayInclusionLayout.setOnClickListener(this);
        itenaryLayout.setOnClickListener(this);
        destinationDetailLayout.setOnClickListener(this);
        sendEnquiryBtn.setOnClickListener(this);
        add_flayer_id.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tour_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The share item builds a title-less dialog listing apps that accept plain text; if none
        // are found the method returns true without showing it.
        if (id == R.id.action_settings) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            ListView listView = (ListView) dialog.findViewById(R.id.shareListView);
            listView.setOnItemClickListener(this);

            shareList = showAllShareApp();

            if (shareList != null && !shareList.isEmpty()) {
                listView.setAdapter(new ShareListAdapter(this, shareList));
            } else {
                return true;
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // The dialog takes two thirds of the screen in each direction and is pinned top-right;
            // on a 1080 by 1920 display it is 720 by 1280.
            final int width = wm.getDefaultDisplay().getWidth();
            final int height = wm.getDefaultDisplay().getHeight();
            dialog.getWindow().setLayout(2 * width / 3, 2 * height / 3);
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            dialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the package manager for every activity that handles ACTION_SEND with text/plain; extras
     * play no part in intent matching, and the returned order is the one onItemClick indexes into.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> sendInfo = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND, null);
        share.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        share.setType("text/plain");

        return getPackageManager().queryIntentActivities(share, 0);

    }

    /**
     * Implemented Listeners
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Each section header toggles its body and swaps the arrow between chup when open and
        // chdown when closed.
        switch (v.getId()) {
            case R.id.holiday_destination_detail_layout:
                // isClicked tracks the description section and isInclusionClicked the inclusion
                // section, so a tap on one does not change the state the other reads.
                if (!isClicked) {
                    isClicked = true;
                    imgDescription.setImageResource(R.drawable.chup);
                    destinationDetailTextView.setVisibility(View.VISIBLE);
                } else {
                    isClicked = false;
                    destinationDetailTextView.setVisibility(View.GONE);
                    imgDescription.setImageResource(R.drawable.chdown);
                }
                break;
            case R.id.holiday_inclusion_layout:
                if (!isInclusionClicked) {
                    isInclusionClicked = true;
                    imgInclusion.setImageResource(R.drawable.chup);
                    linearLayoutInclusion.setVisibility(View.VISIBLE);
                } else {
                    isInclusionClicked = false;
                    imgInclusion.setImageResource(R.drawable.chdown);
                    linearLayoutInclusion.setVisibility(View.GONE);
                }
                break;
            case R.id.holiday_review_layout:
                Log.d("non_refundable_diloug", "tour review");
                // The review and schedule sections read the body's current visibility instead of a
                // flag, so their first tap depends on the visibility the layout file gives the
                // body.
                if (linLayReview.getVisibility() == View.VISIBLE) {
                    linLayReview.setVisibility(View.GONE);
                    imgArrowReview.setImageResource(R.drawable.chdown);
                } else {
                    linLayReview.setVisibility(View.VISIBLE);
                    imgArrowReview.setImageResource(R.drawable.chup);
                }
                break;
            case R.id.schedule_layout:
                Log.d(TAG, "In Schedule : ");
                if (linear_layout_schedule.getVisibility() == View.VISIBLE) {
                    linear_layout_schedule.setVisibility(View.GONE);
                    imgArrowSchedule.setImageResource(R.drawable.chdown);
                } else {
                    linear_layout_schedule.setVisibility(View.VISIBLE);
                    imgArrowSchedule.setImageResource(R.drawable.chup);
                }
                break;
            case R.id.send_enquiry_btn:
                // The enquiry button opens the traveller-count screen with the tour name from
                // fillData and a flag saying it came from this screen.
                Intent tourPersonDetailIntent = new Intent(this, ActivitySelectNoOfTraveller.class);
                tourPersonDetailIntent.putExtra("tourName", tourName);
                tourPersonDetailIntent.putExtra("isFromTourDetail", true);
                startActivity(tourPersonDetailIntent);
                break;
            case R.id.add_flayer_id:
                // The flyer button opens the email flyer screen without extras.
                startActivity(new Intent(this, EmailFlyer.class));
                break;
        }
    }

    /**
     * Bound in mobileMode to the same container fillData fills with review rows, so toggling it
     * shows or hides them all.
     */
    LinearLayout linLayReview;

    /**
     * This method used tp fill the data from APi
     *
     * @param setterTourDetail
     */
    private void fillData(SetterTourDetailv2 setterTourDetail) {

        //Review starts
        List<TourReview> mReviews = new ArrayList<>();
        // Reviews are copied into a fresh list taken from the first response.
        mReviews.addAll(setterTourDetail.getCityTourReview());
        LinearLayout linReview = (LinearLayout) findViewById(R.id.linLayReview);

        ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

        // At most five reviews are shown: 8 reviews give 5 rows, and none hides the review section
        // entirely.
        int predictedDisplayCount = mReviews.size();
        if (predictedDisplayCount > 5) {
            predictedDisplayCount = 5;
        }

        if (predictedDisplayCount == 0) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < predictedDisplayCount; i++) {
            View view = View.inflate(this, R.layout.tour_review_list_row, null);

            // Rows are appended without clearing the container, which holds because fillData runs
            // only in the first-response branch.
            linReview.addView(view);
            TextView txt_review_date = (TextView) view.findViewById(R.id.text_review_date);

            RatingBar tour_review = (RatingBar) view.findViewById(R.id.tour_review);

            TextView user_name = (TextView) view.findViewById(R.id.user_name);

            TextView text_review = (TextView) view.findViewById(R.id.text_review);

            TextView text_review_title = (TextView) view.findViewById(R.id.text_review_title);


            NetworkImageView user_image = (NetworkImageView) view.findViewById(R.id.user_image);
            Fonts.getInstance().setTextViewFont(user_name, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(text_review_title, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(text_review, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txt_review_date, Fonts.ASAP_MEDIUM);

            LayerDrawable stars2 = (LayerDrawable) tour_review.getProgressDrawable();
            stars2.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);// for filled stars
            stars2.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);// for empty stars

            String name = mReviews.get(i).getGuestName().trim();
            String review = mReviews.get(i).getReviewContent().trim();
            user_name.setText(name);
            text_review.setText(review);
            txt_review_date.setText(mReviews.get(i).getVisitMonth());

            tour_review.setRating(Float.valueOf(mReviews.get(i).getRating()));

            // Each run of characters other than ASCII letters and digits becomes one space, so
            // "Great!! Trip :)" becomes "Great Trip ".
            text_review_title.setText(mReviews.get(i).getReviewTitle().replaceAll("[^a-zA-Z0-9]+", " "));

            // For review 42 with image "my pic.jpg" the path is "Review/42/my pic.jpg"; as it
            // begins with "Review/", the CDN prefix from the white-label details is added, and
            // spaces become %20 for the URL.
            String imagePath = "Review/" + mReviews.get(i).getReviewId() + "/" + mReviews.get(i).getImagePath().trim();

            if (!imagePath.startsWith("http")) {
                imagePath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imagePath;
            }
            user_image.setImageUrl(imagePath.replaceAll(" ","%20"), imageLoader);
            // The placeholder is shown by NetworkImageView until the image is loaded.
            user_image.setDefaultImageResId(R.drawable.rayna_place_holder);
        }

        // Gallery images come from the same response and are shown through
        // DetailScreenImageAdapter.
        mCityTourImages = setterTourDetail.getCityTourImageList();
        mImageAdapter = new DetailScreenImageAdapter(this, mCityTourImages);
        gallery.setAdapter(mImageAdapter);

        // The label reads "From " followed by the current currency code in every branch, so USD
        // gives "From USD" and AED gives "From AED".
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
            textFromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);
        else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                textFromTextView.setText("From AED");
            else
                textFromTextView.setText("From SAR");
        }


        // Everything in this block reads entry 0 of the main detail, which the handler has already
        // checked is non-empty before calling fillData.
        if (setterTourDetail.getTourMainDetail() != null) {
            collapsingToolbar.setTitle(setterTourDetail.getTourMainDetail().get(0).getTourName());
            this.tourName = setterTourDetail.getTourMainDetail().get(0).getTourName();
            // The title typeface is loaded from the bundled MUSEOSANSCYRL asset and applied to
            // both title states.
            Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANSCYRL_1.OTF");
            collapsingToolbar.setCollapsedTitleTypeface(customFont);
            collapsingToolbar.setExpandedTitleTypeface(customFont);
            reviewTextView.setText(setterTourDetail.getTourMainDetail().get(0).getReviewCount() + " Reviews");
            cancellation_name_text.setText(setterTourDetail.getTourMainDetail().get(0).getCancellationName());
            ratingBar.setRating(Float.parseFloat(String.valueOf(setterTourDetail.getTourMainDetail().get(0).getRating())));
            LayerDrawable stars2 = (LayerDrawable) ratingBar.getProgressDrawable();
            stars2.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);// for filled stars
            stars2.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);// for empty stars

            if (setterTourDetail.getTourMainDetail() != null) {

                // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the
                // one-argument fromHtml, which gives the same legacy parsing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    inclusionDescriptionString = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourInclusion(), Html.FROM_HTML_MODE_LEGACY).toString();
                } else {
                    inclusionDescriptionString = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourInclusion()).toString();
                }

                Log.d("non_refundable_diloug", "inclussion description:" + inclusionDescriptionString);
                if (inclusionDescriptionString != null) {
                    // Both expandable sections start open, and their flags are set to true to
                    // match. The next tap on either section closes it.
                    isInclusionClicked = true;
                    // showInclusion gets the raw HTML rather than the plain string, so the
                    // HtmlTextView keeps the formatting; the plain string only serves the check
                    // and the log.
                    showInclusion(setterTourDetail.getTourMainDetail().get(0).getTourInclusion(), linearLayoutInclusion);
                    imgInclusion.setImageResource(R.drawable.chup);
                }
            }

            String destinationDescription;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // toString on the parsed HTML keeps only the text, so markup such as links or bold
                // is dropped from the description.
                destinationDescription = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourDescription(), Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                destinationDescription = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourDescription()).toString();
            }
            isClicked = true;
            imgDescription.setImageResource(R.drawable.chup);
            destinationDetailTextView.setText(destinationDescription);
        }
        // Schedule fields come from the shared TourModel detail, which the handler set just before
        // calling fillData with the same main-detail list; duration and departure time are not
        // filled here.
        SetterTourDetailv2 setterTourDetailv2 = TourModel.getInstance().getSetterTourDetailv2();
        if (setterTourDetailv2 != null) {
            txtScheduleDeparturePoint.setText(setterTourDetailv2.getTourMainDetail().get(0).getDeparturePoint());
            txtScheduleReportingTime.setText(setterTourDetailv2.getTourMainDetail().get(0).getReportingTime());
            txtScheduleTourLang.setText(setterTourDetailv2.getTourMainDetail().get(0).getTourLanguage());
            // Blank or whitespace-only meals hide both the value and its label; otherwise the
            // untrimmed text is shown.
            if (setterTourDetailv2.getTourMainDetail().get(0).getMeals().trim().equalsIgnoreCase("")) {
                txtScheduleMeal.setVisibility(View.GONE);
                findViewById(R.id.txtScheduleMealLabel).setVisibility(View.GONE);
            } else
                txtScheduleMeal.setText(setterTourDetailv2.getTourMainDetail().get(0).getMeals());
        }

    }

    /**
     * @param inclussion:     string from network
     * @param layoutInclusion - the linear layout in which we have to show all the details
     */
    private void showInclusion(String inclussion, LinearLayout layoutInclusion) {
        // The container is cleared first, so repeated calls replace the inclusion block instead of
        // stacking copies; the HTML is rendered by one HtmlTextView inside item_inclusion_new.
        layoutInclusion.removeAllViews();
        View inclusionView = View.inflate(this, R.layout.item_inclusion_new, null);
        HtmlTextView txtbullettext = (HtmlTextView) inclusionView.findViewById(R.id.txtItemInclusionData);
        Fonts.getInstance().setTextViewFont(txtbullettext, Fonts.ASAP_REGULAR);
        txtbullettext.setHtml(inclussion);
        layoutInclusion.addView(inclusionView);

    }


    /**
     * Builds label and bullet rows into layout from the first length entries of array, so length
     * must not exceed array.length. An entry with "@@@" separators is split into parts, and each
     * part is split on ":" into a label (the text before, shown with a colon) and a bullet (the
     * text after); empty halves are skipped. An entry without "@@@" becomes one bullet if it is
     * not blank. The small flag limits a single-entry array to its first two parts.
     */
    public void showViews(String[] array, int length, LinearLayout layout, boolean small) {

        layout.removeAllViews();
        String data = "";
        for (int i = 0; i < length; i++) {
            View view = View.inflate(this, R.layout.item_inclusion, null);
            TextView txtbullettext = (TextView) view.findViewById(R.id.txtItemInclusionData);
            Fonts.getInstance().setTextViewFont(txtbullettext, Fonts.ASAP_REGULAR);
            final String[] splitData = array[i].split("@@@");

            if (splitData.length > 1) {

                // For a one-entry array, "Includes: Hotel@@@Meals: Breakfast" gives label
                // Includes:, bullet Hotel, label Meals: and bullet Breakfast.
                if (array.length == 1) {
                    int count = splitData.length;

                    if (small) {
                        if (count > 2) {
                            count = 2;
                        }
                    }
                    for (int j = 0; j < count; j++) {
                        String[] splitDataInternal = splitData[j].split(":");
                        if (splitDataInternal.length > 1) {

                            if (!splitDataInternal[0].trim().equals("")) {
                                View a = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtLiggtLable = (TextView) a.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtLiggtLable, Fonts.ASAP_MEDIUM);
                                txtLiggtLable.setText(TextUtils.concat(Html.fromHtml(splitDataInternal[0].trim()), ":"));
                                layout.addView(a);
                            }
                            if (!splitDataInternal[1].trim().equals("")) {
                                View b = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtbullet = (TextView) b.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtbullettext2 = (TextView) b.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtbullettext2, Fonts.ASAP_REGULAR);
                                txtbullettext2.setText(Html.fromHtml(splitDataInternal[1]));
                                layout.addView(b);
                            }
                        } else {
                            // In this branch a part without a colon is only logged and adds no
                            // row.
                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + splitDataInternal[0]);
                        }

                    }
                } else {

                    // With several entries, an entry of three or more parts is laid out like the
                    // single-entry case, except that a part without a colon becomes a plain
                    // bullet.
                    if (splitData.length > 2) {
                        for (int j = 0; j < splitData.length; j++) {
                            final String[] splitDataInternal = splitData[j].split(":");
                            if (splitDataInternal.length > 1) {
                                if (!splitDataInternal[0].trim().equals("")) {
                                    View a = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txtLiggtLable = (TextView) a.findViewById(R.id.txtInclusionLable);
                                    Log.d("non_refundable_diloug", "after splitting:" + splitDataInternal[0].trim());
                                    txtLiggtLable.setText(TextUtils.concat(Html.fromHtml(splitDataInternal[0].trim()), ":"));
                                    Fonts.getInstance().setTextViewFont(txtLiggtLable, Fonts.ASAP_MEDIUM);
                                    layout.addView(a);
                                }

                                if (!splitDataInternal[1].trim().equals("")) {
                                    View b = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txtbullet = (TextView) b.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtbullettext2 = (TextView) b.findViewById(R.id.txtItemInclusionData);
                                    txtbullettext2.setText(Html.fromHtml(splitDataInternal[1]));
                                    Fonts.getInstance().setTextViewFont(txtbullettext2, Fonts.ASAP_REGULAR);
                                    layout.addView(b);
                                }
                            } else {
                                View b = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtbullet = (TextView) b.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtbullettext2 = (TextView) b.findViewById(R.id.txtItemInclusionData);

                                txtbullettext2.setText(Html.fromHtml(splitDataInternal[0]));

                                Fonts.getInstance().setTextViewFont(txtbullettext2, Fonts.ASAP_REGULAR);
                                layout.addView(b);
                            }

                        }
                    } else {
                        // With exactly two parts, the first becomes a bullet, added only if not
                        // blank, and the second becomes a label after it with no colon appended;
                        // "Hotel@@@Stay" shows bullet Hotel and then label Stay.
                        txtbullettext.setText(Html.fromHtml(splitData[0]));
                        if (!splitData[0].trim().equals(""))
                            layout.addView(view);

                        View a = View.inflate(this, R.layout.item_inclusionlable, null);
                        TextView txtLiggtLable = (TextView) a.findViewById(R.id.txtInclusionLable);
                        txtLiggtLable.setText(Html.fromHtml(splitData[1].trim()));
                        Fonts.getInstance().setTextViewFont(txtLiggtLable, Fonts.ASAP_MEDIUM);
                        layout.addView(a);
                    }

                }
            } else {
                // data collects the plain entries as one HTML string, starting with a bullet
                // character and joining later entries with two line breaks.
                if (data.equals("")) {
                    if (!array[i].equals(""))
                        data += "\u2022" + array[i];
                } else {
                    data += "<br><br>\u2022" + array[i];
                }

                // Blank entries produce no row; otherwise the entry is rendered as HTML in the
                // view inflated at the top of the loop.
                if (!array[i].trim().equals("")) {
                    txtbullettext.setText(Html.fromHtml(array[i]));
                    Fonts.getInstance().setTextViewFont(txtbullettext, Fonts.ASAP_REGULAR);
                    layout.addView(view);
                }
            }
        }

    }

    /**
     * Handle Progress bar
     *
     * @param isToShow
     */
    private void toggleProgress(boolean isToShow) {
        // Showing centres the bar in its parent and tints its spinner light grey with MULTIPLY,
        // while hiding just sets GONE; the layout-params cast requires the bar's parent to be a
        // CoordinatorLayout.
        if (isToShow) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
            params.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(params);
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClearListener() {
        // Called through ClearPreviousActivities; closes this screen.
        finish();
    }

    /**
     * Handler for tour Detail by INput ID
     */
    private class HandlerTourDetail extends Handler {
        /**
         * Runs for each response. The first response, while loadPrice is false, is the content
         * phase: it merges images, reviews, infant capacity and main detail into the TourModel's
         * shared detail, shows the content and fires the second, priced request. Later responses
         * are the price phase.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // The progress bar is hidden before parsing, so it is also gone when a response is
            // null or fails to parse.
            mProgressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    if (!loadPrice) {
                        loadPrice = true;
                        setterTourDetail = TourParser.getPlainTourDetailsv2(response);
                        SetterTourDetailv2 setterTourDetailv2;
                        // Reusing the existing shared detail keeps whatever other fields it
                        // already holds; only the four fields below are overwritten.
                        if (TourModel.getInstance().getSetterTourDetailv2() != null) {
                            setterTourDetailv2 = TourModel.getInstance().getSetterTourDetailv2();
                        } else {
                            setterTourDetailv2 = new SetterTourDetailv2();
                        }
                        setterTourDetailv2.setCityTourImageList(setterTourDetail.getCityTourImageList());
                        setterTourDetailv2.setCityTourReview(setterTourDetail.getCityTourReview());
                        setterTourDetailv2.setInfantCapacity(setterTourDetail.getInfantCapacity());
                        setterTourDetailv2.setTourMainDetail(setterTourDetail.getTourMainDetail());
                        TourModel.getInstance().setSetterTourDetailv2(setterTourDetailv2);
                        // An empty main-detail list means the tour cannot be shown, so a toast
                        // appears and the activity finishes.
                        if (setterTourDetail.getTourMainDetail().size() > 0) {
                            nestedScrollView.setVisibility(View.VISIBLE);
                            appBarLayout.setVisibility(View.VISIBLE);
                            gallery.setVisibility(View.VISIBLE);
                            appBarLayout.setVisibility(View.VISIBLE);
                            fillData(setterTourDetail);
                            sendEnquiryBtn.setVisibility(View.VISIBLE);
                            nestedScrollView.setVisibility(View.VISIBLE);
                            toolbar.setVisibility(View.VISIBLE);
                            // Tracking runs only when the stored preference flag is 0.
                            if (Pref.getInstance(ActivityTourDetail.this).getIsMoengage() == 0) {
                                TrackingMoEngageEvent();
                            }

                        } else {
                            Toast.makeText(ActivityTourDetail.this, "This tour not active", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        // second request fetches the prices
                        loadTourDetail();
                    } else {
                        setterTourDetail = TourParser.getPlainTourDetailsv2(response);
                        // Reward points come from entry 0 of the priced detail; a value of 12
                        // shows "Earn 12" and "R Points" on two lines, and 0 leaves the view as it
                        // was.
                        Double rPoint = Double.valueOf(setterTourDetail.getDetail().get(0).getRpoint());
                        Double optionDiscount = Double.valueOf(setterTourDetail.getDetail().get(0).getOptionDiscount());
                        if (rPoint != 0.00) {
                            txtComboDiscont.setVisibility(View.VISIBLE);
                            txtComboDiscont.setText("Earn " + newFormat.format(rPoint) + "\nR Points");
                        }
                        // The price views are filled from the same parsed detail.
                        setTourFromRates(setterTourDetail);
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure is printed. If the content was never shown and
                    // the screen is not already closing, the tour cannot be displayed, so the
                    // activity finishes with a message.
                    e.printStackTrace();
                    if (nestedScrollView.getVisibility() != View.VISIBLE && !isFinishing()) {
                        Toast.makeText(ActivityTourDetail.this, "Unable to load tour details", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the share dialog; the rest only runs once the shared tour detail exists, that
        // is, after the first response.
        dialog.dismiss();
        if (TourModel.getInstance().getSetterTourDetailv2() != null) {
            FirebaseAnalytics mFirebaseAnalytics;
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text/plain");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "Android Mobile App");
            // A Firebase SHARE event is logged with a fixed content type and item id before the
            // chosen app opens.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

            Intent append = new Intent(Intent.ACTION_SEND);
            // position indexes shareList, so the share adapter must list the apps in shareList
            // order.
            ActivityInfo activity = shareList.get(position).activityInfo;
            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            append.setType("text/plain");

            String share_text = "https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();

            if (share_text != null && !share_text.isEmpty()) {
                // With a stored user name, the text names the user and the tour from entry 0 of
                // the shared detail before the store link; without one it sends a generic line and
                // the link.
                String userName = new AppPreference(this).getUserName();
                if (!Utility.isEmpty(userName)) {
                    append.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at tours.example \n\n" + TourModel.getInstance().getSetterTourDetailv2().getTourMainDetail().get(0).getTourName() + "\n\n" + share_text);
                } else {
                    append.putExtra(Intent.EXTRA_TEXT, "Link shared from tours.example" + "\n\n" + share_text);
                }
            } else {
                append.putExtra(Intent.EXTRA_TEXT, "Empty" + "");
            }
            // Setting the component sends the intent straight to the chosen app's activity,
            // without the system chooser.
            append.setComponent(name);
            startActivity(append);
        }
    }

    /**
     * Splits on periods and rejoins with a period after each trimmed piece; even-index pieces
     * after the first that are longer than three characters before trimming start after a blank
     * line. For example, "A one. Two. Three. Four." becomes "A one.Two.", a blank line, then
     * "Three.Four.".
     */
    private void setFormatedData(TextView txtView, String description) {

        String[] splitDescription = description.split("\\.");

        Log.d("non_refundable_diloug", "split description length:" + splitDescription.length);
        String formattedDescription = "";
        for (int i = 0; i < splitDescription.length; i++) {
            if (i == 0) {
                formattedDescription += splitDescription[i].trim() + ".";
            } else if (i % 2 == 0) {
                if (splitDescription[i].length() <= 3) {
                    formattedDescription += splitDescription[i].trim() + ".";
                } else {
                    formattedDescription += "\n\n" + splitDescription[i].trim() + ".";
                }
            } else {
                formattedDescription += splitDescription[i].trim() + ".";
            }
        }
        txtView.setText(formattedDescription);
    }

    /**
     * @param listView :is to set the Height of List view
     *                 Set the height of List view
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Sizes a ListView to show all its rows at once inside the scroll view; a list without an
        // adapter is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so an adapter that recycles can
            // reuse one view for every measurement.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is the row heights, plus dividers between rows, plus 20 px per row; three 100
        // px rows with 2 px dividers give 300 + 4 + 60 = 364.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height += listAdapter.getCount() * 20;
        listView.setLayoutParams(params);
        listView.requestLayout();
        // The scroll view is then returned to the top.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Set the normalPerson prices
     */
    private void setTourFromRates(SetterTourDetailv2 setterDetail) {
        // The adult price is selling plus service price and the discount is option plus transfer
        // discount, with markup applied to both. For example, 100 + 20 = 120 and 10 + 5 = 15, so
        // 105 < 120. The screen then shows 120 after markup and conversion, struck through, next
        // to 105 after markup and conversion, in red.
        try {

            Double adultAmount = Double.parseDouble(setterDetail.getDetail().get(0).getAdultSellingPrice()) + Double.parseDouble(setterDetail.getDetail().get(0).getAdultServicePrice());
            Double discount = Double.parseDouble(setterDetail.getDetail().get(0).getOptionDiscount()) + Double.parseDouble(setterDetail.getDetail().get(0).getTransferDiscount());

            Double getValue = adultAmount - discount;

            // The fallback from-price is read from the intent extra price21 and divided by the
            // exchange value for any currency other than AED; it is shown only when no discount
            // applies.
            Double fromPriceAmount = Double.valueOf(String.valueOf(Double.valueOf(getIntent().getStringExtra("price21"))).replace(",", ""));
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                fromPriceAmount /= RaynaCurrencyManager.currentCurrencyExchangeValue;
            }
            double adultAmountwithMarkUp = Markup.getTotalMarkup(fromPriceAmount);
            double roundedAmount = Math.round(adultAmountwithMarkUp * 100.0) / 100.0F;

            double adDicountAmount = Markup.getTotalMarkup(getValue);
            double totalPriceWithMarkup = Markup.getTotalMarkup(adultAmount);


            // A discount applies only when getValue is below adultAmount, which means the two
            // discounts sum to more than zero.
            if (getValue < adultAmount) {
                txtTourAmountWithoutDiscount.setVisibility(View.VISIBLE);
                txtTourAmountWithoutDiscount.setPaintFlags(txtTourAmountWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                double amount;
                // Both API prices are converted by getConvertedAmount after markup, while the
                // fallback price was already converted before its markup.
                amount = getConvertedAmount(totalPriceWithMarkup);
                txtTourAmountWithoutDiscount.setText(newFormat.format(amount));
                double amounttoShow = getConvertedAmount(adDicountAmount);
                tourPriceTextView.setText(newFormat.format(amounttoShow));
                txtTourAmountWithoutDiscount.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                tourPriceTextView.setTextColor(ContextCompat.getColor(this, R.color.redbutton));
            } else {
                txtTourAmountWithoutDiscount.setVisibility(View.GONE);
                tourPriceTextView.setText(newFormat.format(adultAmountwithMarkUp));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * Amounts are taken as AED; any other currency divides by the current exchange value, so 367.3
     * at a rate of 3.673 gives 100.
     */
    private double getConvertedAmount(double amount) {
        Double convertedamount;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            convertedamount = amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            return convertedamount;
        }
        return amount;
    }


    /**
     * Builds the tour-view tracking record: service Tours, the category when the current tour has
     * a type name, the tour id, the name and main image from the first main-detail entry, and the
     * email when the user is logged in.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack moEnginTrack = new SetterMoEnginTrack();
        moEnginTrack.setService("Tours");
        if (TourModel.getInstance().getCurrentTourNormal() != null) {
            if (TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName() != null) {
                moEnginTrack.setCategory(TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName());
            }
        }

        moEnginTrack.setId("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        moEnginTrack.setName(setterTourDetail.getTourMainDetail().get(0).getTourName());
        String mainImage = setterTourDetail.getTourMainDetail().get(0).getMainImage();
        // A relative image path gets the CDN prefix and has its spaces encoded as %20; a path
        // starting with http is used as is, and a null image leaves the path unset.
        if (mainImage != null && !mainImage.startsWith("http")) {
            moEnginTrack.setImagepath((ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + mainImage).replace(" ", "%20"));
        } else if (mainImage != null) {
            moEnginTrack.setImagepath(mainImage);
        }
        AppPreference mAppPreference = new AppPreference(this);
        if (mAppPreference.getLoginFlag()) {
            moEnginTrack.setEmail(mAppPreference.getEmail());
        }
        // The record is serialized with Gson and parsed into a JSONObject only to log it; a parse
        // failure is printed.
        String payload3 = new Gson().toJson(moEnginTrack);
        try {
            JSONObject jsonObject = new JSONObject(payload3);
            Log.d("non_refundable_diloug", "Track Event: Tour Product Detail: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
