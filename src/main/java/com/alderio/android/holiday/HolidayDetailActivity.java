/*
 * Shows one holiday package. mobileMode reads the package id, price, city id and country id from
 * the launching intent and saves them into the shared PackagePref store. It then registers this
 * activity with the HolidayManager singleton and requests the package details, keeping the content
 * hidden behind a progress bar until the reply. When onPackageDetailsResponsereceived fires, the
 * screen fills itself from the manager's PackageObject: gallery, marked-up price, rating,
 * inclusions, terms and up to five reviews. Inclusion and terms text arrive joined with "@@@@@"
 * and "@@@" markers, which showViewsNew and showViews expand into rows, and a single isClicked
 * flag is shared by the destination, inclusion and additional-info toggles.
 */
package com.alderio.android.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.adapter.HolidayGalleryAdapter;
import com.alderio.android.holiday.listener.HolidayDetailsResponceListener;
import com.alderio.android.holiday.model.HolidayListObject;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.Images;
import com.alderio.android.holiday.model.PackageDetail;
import com.alderio.android.holiday.model.PackageObject;
import com.alderio.android.holiday.model.PackageReview;
import com.alderio.android.markup.Markup;
import com.alderio.android.sharelist.ShareListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the details listener handed to HolidayManager and the click listener for every
 * tappable section, so the response callbacks and the onClick switch all run on this one instance.
 */
public class HolidayDetailActivity extends AppCompatActivity implements HolidayDetailsResponceListener, View.OnClickListener {
    private String TAG = HolidayDetailActivity.class.getSimpleName();
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * inclusionDescription and termsDescription are reloaded from the first PackageDetail each
     * time a section is rebuilt, so they hold the raw text of the latest rebuild. The destination
     * toggle in onClick reads destinationDetailString and does nothing while it is null.
     */
    private String inclusionDescription, termsDescription, packageDuration, destinationDetailString;
    /**
     * Boxed price parsed from the PACKAGE_PRICE extra. A value of zero or below hides both price
     * labels and makes the booking branch of onClick show "Booking not available".
     */
    private Double price;
    private Button book_online_btn;

    private Button sendEnquiryBtn;
    private LinearLayout list_linear_layout;
    private RelativeLayout linearLayoutReview;
    private LinearLayout holidayInclusionLayout, itenaryLayout, holidayAdditionalInfoLayout;
    private RelativeLayout destinationDetailLayout;
    private LinearLayout linlayholiday_info_layout, linlayHolidaytailinfo, customized_itinerary_lineralayout;
    private HolidayGalleryAdapter mImageAdapter;
    private Gallery gallery;
    private TextView textSubTitle, desc_complimenty_offer, itineraryNextImageTextView, textFromTextView, holidayPriceTextView, holidaySecondTextView;
    private TextView holidayFirstTextView, holidayThirsTextView, destinationDetailTextView, reviewTextView;
    private TextView holidayAdditionalInfoTextView;
    private RatingBar holidayRatingBar;
    private ProgressBar mProgressBar;
    private CoordinatorLayout coordinaterLayout;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;
    /**
     * Set from HolidayManager when the details response arrives. The onClick branches that read it
     * expect that callback to have run first.
     */
    private PackageObject mPackageObject;
    private List<HolidayListObject> mHolidayObjectList;
    /**
     * PackageDetail list from the response. The book and enquiry branches check it for null or
     * empty to tell whether the details have loaded.
     */
    private List<PackageDetail> mDetailsList;
    /**
     * Starts as an empty list so the field is not null before the response replaces it with the
     * package's images.
     */
    private List<Images> mCityTourImages = new ArrayList<>();
    private PackagePref packagePref;
    /**
     * One toggle state shared by the destination, inclusion and additional-info sections. A tap on
     * any of them flips it, so the next tap on a different section sees the flipped value.
     */
    private boolean isClicked = false;
    private LinearLayout linearLayoutDestinationDetail;
    private LinearLayout linearLayoutInclusion;
    private LinearLayout linearLayoutAdditionalInfo;
    private TextView hliday_inclusion_text, hliday_info_text, hliday_termscondition_text, holiday_review_text;
    private ImageView holiday_review_arrow, holiday_additional_info_next, inclusion_arrow;
    private ListView listViewTourDetailReviews;
    private LinearLayout linLayReview;
    private RelativeLayout reviewRelativelayout;
    private Dialog dialog;
    /**
     * Filled by showAllShareApp when the share dialog opens. The list click listener reads it by
     * position at click time, so positions line up with the ShareListAdapter built from the same
     * list.
     */
    private List<ResolveInfo> shareList;
    /**
     * Taken from the CITYID and COUNTRYID int extras and left at 0 when no extras arrive. Both are
     * passed on to the details request, the hotel screen and the enquiry screen.
     */
    private int cityId, countryId;
    private RelativeLayout holiday_additional_info_relative_layout;
    private View inclusionView;
    /**
     * Converts density-independent pixels to pixels by scaling with densityDpi over the 160 dpi
     * baseline. For example, 30 dp on a 480 dpi screen gives 30 * (480 / 160) = 90 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
    /**
     * Parsed from the PACKAGEID string extra. Integer.parseInt throws if that string is not a
     * whole number.
     */
    private int packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before mobileMode runs, because every findViewById there looks up
        // views inside it.
        setContentView(R.layout.holiday_detail_activity);
        mobileMode();
    }

    /**
     * crerating Mobile view and initilizing the view
     */
    private void mobileMode() {
        // Kept in a field for the book-online branch, which reads the city name, nationality and
        // country id back from it.
        packagePref = PackagePref.getInstance(this);
        listViewTourDetailReviews = findViewById(R.id.listViewTourDetailReviews);

        linearLayoutReview = findViewById(R.id.holiday_review_layout);
        list_linear_layout = findViewById(R.id.list_linear_layout);


        inclusionView = findViewById(R.id.holiday_inclusion_view);
        linearLayoutInclusion = findViewById(R.id.linlayHotelDetailInclusion);
        linearLayoutAdditionalInfo = findViewById(R.id.linlayHotelDetailAdditionalInfo);
        linearLayoutDestinationDetail = findViewById(R.id.linlayHotelDetailDestinationDetail);
        reviewRelativelayout = findViewById(R.id.reviewRelativelayout);

        holiday_additional_info_relative_layout = findViewById(R.id.holiday_additional_info_relative_layout);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        coordinaterLayout = findViewById(R.id.holiday_coordinater);
        nestedScrollView = findViewById(R.id.holiday_nest_view);
        appBarLayout = findViewById(R.id.MyAppbar);
        mProgressBar = findViewById(R.id.holiday_details_progressBar);
        holidayRatingBar = findViewById(R.id.holiday_rating_bar);
        gallery = findViewById(R.id.gallery1);
        textSubTitle = findViewById(R.id.textSubTitle);
        desc_complimenty_offer = findViewById(R.id.desc_complimenty_offer);
        itineraryNextImageTextView = findViewById(R.id.next_image);
        textFromTextView = findViewById(R.id.holiday_detail_text_from);
        holidayPriceTextView = findViewById(R.id.holiday_detail_price_text);
        holidayInclusionLayout = findViewById(R.id.holiday_inclusion_layout);
        itenaryLayout = findViewById(R.id.itenary_layout);
        holidayFirstTextView = findViewById(R.id.holiday_itenary_first_text);
        holidaySecondTextView = findViewById(R.id.holiday_itenary_second_text);
        holidayThirsTextView = findViewById(R.id.holiday_itenary_third_text);
        holidayAdditionalInfoLayout = findViewById(R.id.holiday_additional_info_layout);
        destinationDetailLayout = findViewById(R.id.holiday_destination_detail_layout);
        linlayholiday_info_layout = findViewById(R.id.holiday_info_layout);
        linlayHolidaytailinfo = findViewById(R.id.Holidaytailinfo);
        customized_itinerary_lineralayout = findViewById(R.id.customized_itinerary);
        destinationDetailTextView = findViewById(R.id.holiday_destination_details_value_text);
        book_online_btn = findViewById(R.id.book_online_btn);
        reviewTextView = findViewById(R.id.holiday_review_text_from);

        sendEnquiryBtn = findViewById(R.id.send_enquiry_btn);
        hliday_inclusion_text = findViewById(R.id.hliday_inclusion_text);
        hliday_info_text = findViewById(R.id.hliday_info_text);
        hliday_termscondition_text = findViewById(R.id.hliday_termscondition_text);
        holiday_review_text = findViewById(R.id.holiday_review_text);
        holiday_review_arrow = findViewById(R.id.holiday_review_arrow);
        holiday_additional_info_next = findViewById(R.id.holiday_additional_info_next);
        inclusion_arrow = findViewById(R.id.inclusion_arrow);
        // The package id and price arrive as strings and are parsed here, while the city and
        // country ids arrive as ints. Without extras, every one of these fields keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            packageId = Integer.parseInt(bundle.getString("PACKAGEID"));
            price = Double.parseDouble(bundle.getString("PACKAGE_PRICE"));
            cityId = bundle.getInt("CITYID");
            countryId = bundle.getInt("COUNTRYID");
        }

        // Mirrors the four launch values into the PackagePref singleton as text so later steps can
        // read them. The book-online branch parses the country id stored here back to an int.
        PackagePref.getInstance(this).setCITY_ID("" + cityId);
        PackagePref.getInstance(this).setPRICE("" + price);
        PackagePref.getInstance(this).setPACKAGE_ID("" + packageId);
        PackagePref.getInstance(this).setCOUNTRY_ID("" + countryId);
        Log.d("non_refundable_diloug", "city ID:" + cityId + ":Price:" + price + "PAckageId:" + packageId + "Country ID:" + countryId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // to enable the up arrow.
        setSupportActionBar(toolbar);
        AppBarLayout ap = (AppBarLayout) findViewById(R.id.MyAppbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // get package details
        HolidayManager.getInstance().registerHolidayDetailsListener(this);
        toggleProgress(true);
        // Sent only after this activity has been registered as the details listener, so the
        // success or failure callback has somewhere to go. The ids are passed as strings, "0" when
        // the extras were absent.
        HolidayManager.getInstance().sendPackageDetailsRequest(this, String.valueOf(packageId), String.valueOf(countryId), String.valueOf(cityId));

        // Only the title styles are set here. The title text itself is set from the package name
        // in the success callback.
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);


        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(com.alderio.android.R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(com.alderio.android.R.color.white));
        collapsingToolbar.setContentScrimColor(getResources().getColor(com.alderio.android.R.color.app_toolbar));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        // Content, app bar and both action buttons start hidden. The success callback shows the
        // scroll view, the app bar and the enquiry button once data is there.
        nestedScrollView.setVisibility(View.GONE);
        ap.setVisibility(View.GONE);
        book_online_btn.setVisibility(View.GONE);
        sendEnquiryBtn.setVisibility(View.GONE);
        // These views all share the single onClick switch below, which dispatches on the tapped
        // view's id.
        itenaryLayout.setOnClickListener(this);
        itineraryNextImageTextView.setOnClickListener(this);
        linearLayoutReview.setOnClickListener(this);
        reviewRelativelayout.setOnClickListener(this);
        holiday_additional_info_relative_layout.setOnClickListener(this);

        holidayInclusionLayout.setOnClickListener(this);
        holidayAdditionalInfoLayout.setOnClickListener(this);
        destinationDetailLayout.setOnClickListener(this);
        linlayholiday_info_layout.setOnClickListener(this);
        customized_itinerary_lineralayout.setOnClickListener(this);
        book_online_btn.setOnClickListener(this);
        sendEnquiryBtn.setOnClickListener(this);
        reviewTextView.setOnClickListener(this);

        ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent liveChat = new Intent(HolidayDetailActivity.this, ActivityLiveChat.class);
                startActivity(liveChat);
            }
        });

    }

    /**
     * Scales the button's first compound drawable (the left slot) so its height becomes 30 dp in
     * pixels, keeping its aspect ratio, and shifts its bounds by half the size change so it stays
     * centred. For example, a 48 x 48 icon on a 480 dpi screen gets a 90 px target, a ratio of 90
     * / 48 = 1.875 and a 90 x 90 size. Left and top then move by (48 - 90) * 0.5 = -21.
     */
    public void shrinkImageOnButton(Button button) {
        Drawable dr = button.getCompoundDrawables()[0];
        int iw = dr.getIntrinsicWidth();
        int ih = dr.getIntrinsicHeight();
        float negativepadding=convertDpToPixel(30,HolidayDetailActivity.this);
        float desiredImageSize = negativepadding;
        float scalingRatio = desiredImageSize / ih;
        Rect bounds = dr.getBounds();
        int scaledWidth = (int) (iw * scalingRatio);
        int scaledHeight = (int) (ih * scalingRatio);
        // The centring offsets are computed from the intrinsic size, not from the current width of
        // the bounds.
        bounds.left = bounds.left + (int) ((iw - scaledWidth) * 0.5);
        bounds.top = bounds.top + (int) ((ih - scaledHeight) * 0.5);
        bounds.right = bounds.left + scaledWidth;
        bounds.bottom = bounds.top + scaledHeight;
        // The drawable's own bounds Rect is edited and set back, so the button draws the icon at
        // the new size.
        dr.setBounds(bounds);
    }

    /**
     * Shows or hides the loading spinner. On show, it re-centres the bar within the
     * CoordinatorLayout, which needs the bar's layout params to be CoordinatorLayout.LayoutParams,
     * and tints the indeterminate drawable with the toolbar colour using MULTIPLY.
     */
    private void toggleProgress(boolean show) {
        if (show) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(com.alderio.android.R.color.app_toolbar), android.graphics.PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the holiday-details menu. Its action_settings item opens the share dialog in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_holiday_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in mobileMode behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The action_settings item builds a share dialog listing apps that accept plain text. It
        // returns true whether or not the dialog is shown, so with no such app the tap has no
        // visible effect.
        if (id == R.id.action_settings) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);

            ListView listView = (ListView) dialog.findViewById(R.id.shareListView);
            // The listener is attached before shareList is filled, but it only reads shareList
            // when an item is clicked, which is after the adapter below has been set from the same
            // list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    ActivityInfo activity = shareList.get(position).activityInfo;
                    // Targets the chosen app's activity explicitly through a ComponentName, so the
                    // send intent goes straight to it without a system chooser.
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.setType("text/plain");
                    // The shared link is built from the application's package name, so it points
                    // at this app's store listing.
                    String shareurl = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
                    if (shareurl != null && !shareurl.isEmpty()) {
                        AppPreference appPreference = new AppPreference(HolidayDetailActivity.this);
                        String username = appPreference.getUserName();
                        // With a saved user name, the text names the user and the first package
                        // detail's name; otherwise a generic line is sent. Both versions end with
                        // the link.
                        if (!Utility.isEmpty(username)) {
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    username +
                                            " wants you to see this link at holidaytours.example \n\n" + HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getPackageName()
                                            + "\n\n" +
                                            shareurl);
                        } else {
                            intent.putExtra(Intent.EXTRA_TEXT, "Link shared from holidaytours.example" + "\n\n" + shareurl);
                        }

                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, "Empty");
                    }
                    intent.setComponent(name);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            // Filled after the listener is attached and before the adapter is created, so the
            // adapter and the click handler read the same list.
            shareList = showAllShareApp();
            if (!(shareList == null || shareList.isEmpty())) {
                listView.setAdapter(new ShareListAdapter(this, shareList));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();
                // Sizes the dialog to two thirds of the display width and height; a 1080 x 1920
                // display gives 720 x 1280, pinned to the top right.
                dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                dialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the PackageManager for every activity that handles ACTION_SEND with text/plain. The
     * extra text only shapes the query intent; it is not the text that gets shared.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> apps = new ArrayList<>();
        Intent shareMedia = new Intent(
                android.content.Intent.ACTION_SEND, null);
        shareMedia.putExtra(Intent.EXTRA_TEXT,
                "This is my text to send.");
        shareMedia.setType("text/plain");
        PackageManager pm = getPackageManager();
        apps = pm.queryIntentActivities(shareMedia, 0);
        return apps;
    }

    /**
     * This is the callback for getting the successful package details
     */
    @Override
    public void onPackageDetailsResponsereceived() {
        // Reveals the content and removes the spinner before any view is filled.
        nestedScrollView.setVisibility(View.VISIBLE);
        toggleProgress(false);
        Fonts.getInstance().setButtonFont(book_online_btn, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(sendEnquiryBtn, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hliday_inclusion_text, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hliday_info_text, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(hliday_termscondition_text, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(holiday_review_text, Fonts.ASAP_MEDIUM);
        // Book-online stays hidden here while enquiry is shown. A price of zero or less also hides
        // both price labels.
        book_online_btn.setVisibility(View.GONE);
        sendEnquiryBtn.setVisibility(View.VISIBLE);
        if (price <= 0) {
            book_online_btn.setVisibility(View.GONE);
            textFromTextView.setVisibility(View.INVISIBLE);
            holidayPriceTextView.setVisibility(View.INVISIBLE);
        }
        appBarLayout.setVisibility(View.VISIBLE);
        // Everything below reads the details object from the HolidayManager singleton that handled
        // the request, mostly through its first PackageDetail.
        mPackageObject = HolidayManager.getInstance().getHolidayDetailsObject();
        mHolidayObjectList = HolidayManager.getInstance().getHolidayListObject();
        Log.d("non_refundable_diloug", "mPackageObject..." + mPackageObject.toString());
        mDetailsList = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail();
        Log.d("non_refundable_diloug", "mDetailsList..." + mDetailsList);
        // All view filling below is skipped when the details list is null or empty. In that case
        // the screen keeps only the visible but empty scroll view and app bar.
        if (mDetailsList != null && !mDetailsList.isEmpty()) {
            mCityTourImages = mPackageObject.getImages();
            Fonts.getInstance().setTextViewFont(textSubTitle, Fonts.ASAP_MEDIUM);
            textSubTitle.setText(mPackageObject.getPackageDetail().get(0).getShortDesc());
            // The gallery shows the package's own image list through HolidayGalleryAdapter.
            mImageAdapter = new HolidayGalleryAdapter(this, mCityTourImages);
            gallery.setAdapter(mImageAdapter);

            if (price <= 0) {
                holidayPriceTextView.setVisibility(View.INVISIBLE);
                textFromTextView.setVisibility(View.INVISIBLE);
            }

            // For MarkUp Price
            double markupPrice = Markup.getTotalMarkupForHoliday(price);

            //If current currency is AED , dont convert else convert into the current currency
            if (!RaynaCurrencyManager.currentCurrency.equals("AED"))
                markupPrice = markupPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
            // markupPrice is divided by the current exchange value for any currency other than
            // AED. A marked-up 1000 with an exchange value of 4 displays as 250, while AED shows
            // the 1000 unchanged.
            Fonts.getInstance().setTextViewFont(holidayPriceTextView, Fonts.ASAP_MEDIUM);
            holidayPriceTextView.setText(RaynaUtils.displayCurrency(markupPrice));
            Fonts.getInstance().setTextViewFont(textFromTextView, Fonts.ASAP_REGULAR);
            // The "From" label names the current currency code. AED and SAR get their own fixed
            // branches, which produce the same "From <code>" text as the general case.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR"))
                textFromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);
            else {
                if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    textFromTextView.setText("From AED");
                else textFromTextView.setText("From SAR");
            }
            // Both toolbar title states use the same font asset, loaded through
            // Fonts.setToolbarTypface.
            collapsingToolbar.setCollapsedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));
            collapsingToolbar.setExpandedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));

            collapsingToolbar.setTitle(mPackageObject.getPackageDetail().get(0).getPackageName());
            Fonts.getInstance().setTextViewFont(reviewTextView, Fonts.ASAP_REGULAR);
            // Review wording works like this: a count of 0 hides the review section and sets "0
            // Review", 1 gives "1 Review", and 5 gives "5 Reviews".
            if (mPackageObject.getPackageDetail().get(0).getReviewCount() == 0 || mPackageObject.getPackageDetail().get(0).getReviewCount() == 1) {
                if (mPackageObject.getPackageDetail().get(0).getReviewCount() == 0)
                    linearLayoutReview.setVisibility(View.GONE);
                reviewTextView.setText(String.valueOf(mPackageObject.getPackageDetail().get(0).getReviewCount() + " Review"));
            } else
                reviewTextView.setText(String.valueOf(mPackageObject.getPackageDetail().get(0).getReviewCount() + " Reviews"));
            // Tints the rating bar's layered drawable: layer 2 draws the filled stars in colorstar
            // and layer 0 the unfilled background in colorstaruselceted. The cast needs the
            // progress drawable to be a LayerDrawable with at least three layers.
            LayerDrawable stars = (LayerDrawable) holidayRatingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar),
                    PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted),
                    PorterDuff.Mode.SRC_ATOP);
            // The rating is turned into text and parsed back to a Float for the bar.
            holidayRatingBar.setRating(Float.valueOf(mPackageObject.getPackageDetail().get(0).getRating() + ""));
            inclusionDescription = mPackageObject.getPackageDetail().get(0).getInclusion();
            // Non-empty inclusion text containing the "@@@@@" section marker is expanded in full
            // by showViewsNew. Text without the marker becomes one plain grey 14 sp TextView. Null
            // or empty text hides both the inclusion section and its divider view.
            if (inclusionDescription != null) {
                if (!inclusionDescription.equalsIgnoreCase("")) {
                    if (inclusionDescription.contains("@@@@@")) {
                        String[] inclusionDetailsArray = inclusionDescription.split("@@@@@");
                        showViewsNew(inclusionDetailsArray, inclusionDetailsArray.length, linearLayoutInclusion, false);
                    } else {
                        TextView dynamicTextView = new TextView(this);
                        dynamicTextView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Context.getColor(int) exists from API 23 (M). Older devices use
                        // ContextCompat, which returns the same colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            dynamicTextView.setTextColor(getColor(R.color.text_color_gray));
                        } else {
                            dynamicTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                        }
                        dynamicTextView.setText(inclusionDescription);
                        dynamicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        linearLayoutInclusion.addView(dynamicTextView);
                    }
                } else {
                    holidayInclusionLayout.setVisibility(View.GONE);
                    inclusionView.setVisibility(View.GONE);
                }
            } else {
                holidayInclusionLayout.setVisibility(View.GONE);
                inclusionView.setVisibility(View.GONE);
            }

            // Terms appear in the additional-info container as one TextView, whose text
            // setFormatedData replaces after the markers are stripped. When the terms are null,
            // nothing is added.
            termsDescription = mPackageObject.getPackageDetail().get(0).getTermCondition();

            //TermsCondition
            if (termsDescription != null) {
                TextView dynamicTextView = new TextView(this);
                dynamicTextView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                dynamicTextView.setPadding(5, 0, 0, 5);
                dynamicTextView.setText(termsDescription);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dynamicTextView.setTextColor(getColor(R.color.text_color_gray));
                } else {
                    dynamicTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                }
                dynamicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                Fonts.getInstance().setTextViewFont(dynamicTextView, Fonts.ASAP_REGULAR);
                linearLayoutAdditionalInfo.addView(dynamicTextView);
                // "@@@@@" is removed before "@@@" because removing "@@@" first would leave "@@"
                // behind from each five-character marker.
                if (termsDescription.contains("@@@@@")) {
                    termsDescription = termsDescription.replace("@@@@@", "");
                }
                if (termsDescription.contains("@@@")) {
                    termsDescription = termsDescription.replace("@@@", "");
                }
                setFormatedData(dynamicTextView, termsDescription);
            }

            // Reviews are copied into a new list, and at most the first five are inflated as rows.
            // With 8 reviews the count is capped at 5; with 3, all three show.
            List<PackageReview> reviews = new ArrayList<>();
            reviews.addAll(mPackageObject.getPackageReview());
            linLayReview = (LinearLayout) findViewById(R.id.linLayReview);

            ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
            int count = reviews.size();
            if (count > 5) {
                count = 5;
            }

            for (int i = 0; i < count; i++) {

                // Each row is attached to linLayReview before its fields are filled. Filling after
                // attaching still updates the row, because the views are the same objects.
                View v = View.inflate(this, R.layout.tour_review_list_row, null);
                linLayReview.addView(v);

                TextView tourDate = (TextView) v.findViewById(R.id.text_review_date);
                RatingBar ratingBar = (RatingBar) v.findViewById(R.id.tour_review);
                TextView tourUserName = (TextView) v.findViewById(R.id.user_name);
                TextView tourReview = (TextView) v.findViewById(R.id.text_review);
                TextView reviewTitle = (TextView) v.findViewById(R.id.text_review_title);
                NetworkImageView networkImageView = (NetworkImageView) v.findViewById(R.id.user_image);
                Fonts.getInstance().setTextViewFont(tourUserName, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(reviewTitle, Fonts.ASAP_MEDIUM);
                Fonts.getInstance().setTextViewFont(tourReview, Fonts.ASAP_REGULAR);
                Fonts.getInstance().setTextViewFont(tourDate, Fonts.ASAP_MEDIUM);
                LayerDrawable stars1 = (LayerDrawable) ratingBar.getProgressDrawable();
                stars1.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar),
                        PorterDuff.Mode.SRC_ATOP);
                stars1.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted),
                        PorterDuff.Mode.SRC_ATOP);
                Double rating = reviews.get(i).getRating();
                String name = reviews.get(i).getGuestName().trim();
                String reviewText = reviews.get(i).getReviewContent().trim();
                tourUserName.setText(name);
                tourReview.setText(reviewText);
                tourDate.setText(reviews.get(i).getVisitMonth());
                ratingBar.setRating(Float.valueOf(rating + ""));
                reviewTitle.setText(reviews.get(i).getReviewTitle());
                // The placeholder is shown while the reviewer's network image loads.
                networkImageView.setDefaultImageResId(R.drawable.rayna_place_holder);
                String imagepath = reviews.get(i).getImagePath();
                // Only one leading space is dropped here. Spaces anywhere else are percent-encoded
                // below.
                if (imagepath.startsWith(" ")) {
                    imagepath = imagepath.substring(1);
                }
                // For review id 12 with image "my photo.jpg", the URL is the CDN path followed by
                // "review/12/my%20photo.jpg".
                String imageUrl = mPackageObject.getCDNImagePath() + "review/" + reviews.get(i).getReviewId() + "/" + imagepath;
                imageUrl = imageUrl.replaceAll(" ", "%20");
                Log.d("non_refundable_diloug", "image url:" + imageUrl);
                networkImageView.setImageUrl(imageUrl, imageLoader);
            }
        }
    }

    /**
     * Rebuilds the text sentence by sentence: it splits on every '.', trims each piece and appends
     * '.' again, inserting a blank line before each even-indexed piece after the first that is
     * longer than three characters. For example, "Valid one day. Non refundable. Prices vary."
     * gives "Valid one day", " Non refundable" and " Prices vary", which become "Valid one day.Non
     * refundable.\n\nPrices vary.". Trailing empty pieces are dropped by split, so the final '.'
     * appears once.
     */
    private void setFormatedData(TextView textView, String data) {
        String resultData = "";
        String[] splitdata = data.split("\\.");
        Log.d("non_refundable_diloug", "split description length:" + splitdata.length);
        String addString = "";
        for (int i = 0; i < splitdata.length; i++) {
            if (i == 0) {
                resultData = splitdata[i].trim() + ".";
            } else {
                if (i % 2 == 0) {
                    // Even-indexed pieces of three characters or fewer, such as the "5" split out
                    // of "2.5", are joined without the blank line.
                    if (splitdata[i].length() <= 3) {
                        resultData = resultData + splitdata[i].trim() + ".";
                    } else {
                        addString = "\n" + "\n";
                        resultData = resultData + addString + splitdata[i].trim() + ".";
                    }
                } else {
                    resultData = resultData + splitdata[i].trim() + ".";
                }
            }
        }
        textView.setText(resultData);
    }

    /**
     * callback for failed status
     */
    @Override
    public void onPackageDetailsResponseFailed() {
        Utility.showMessage(this, "Please try again.");
        finish();
        startActivity(new Intent(this, ActivityConnectionFailed.class));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerHolidayDetailsListener call made in mobileMode before the activity is
        // torn down.
        HolidayManager.getInstance().deregisterHolidayDetailsListener();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Booking needs loaded details and a positive price. It clears the selected hotel list
            // and room in HolidayTourModel so the hotel screen starts with no earlier choice. It
            // passes the package, city and country, a traveller count of 1, the city name,
            // nationality and travel date, then copies the same values into
            // PackagePrefPassingDeatail.
            case R.id.book_online_btn:
                Intent intent = new Intent(this, HolidayHotelActivity.class);

                if (mDetailsList != null && !mDetailsList.isEmpty()) {

                    if (price > 0) {
                        HolidayTourModel.getInstance().setSelectedHotelList(null);
                        HolidayTourModel.getInstance().setSelectedRoom(null);
                        intent = new Intent(this, HolidayHotelActivity.class);
                        intent.putExtra("PACKAGEID", mPackageObject.getPackageDetail().get(0).getPackageId());
                        intent.putExtra("com.raynab2b.android", mPackageObject.getPackageDetail().get(0).getPackageName());
                        intent.putExtra("TRAVELERES", "1");
                        intent.putExtra("CITYID", cityId);
                        intent.putExtra("COUNTRYID", countryId);
                        intent.putExtra("CITYNAME", packagePref.getCITY_Name());
                        intent.putExtra("COUNTRYCODE", packagePref.getPackaeNationality());
                        intent.putExtra("Date", PackagePref.getInstance(this).getTRAVEL_DATE());
                        startActivity(intent);

                        // These writes run after startActivity returns, which only queues the
                        // launch, so they are stored before the hotel screen is created.
                        PackagePrefPassingDeatail.getInstance(this).setPACKAGE_ID("" + mPackageObject.getPackageDetail().get(0).getPackageId());
                        PackagePrefPassingDeatail.getInstance(this).setPACKAGE_NAME("" + mPackageObject.getPackageDetail().get(0).getPackageName());
                        PackagePrefPassingDeatail.getInstance(this).setCITY_ID("" + cityId);
                        PackagePrefPassingDeatail.getInstance(this).setCITY_Name("" + packagePref.getCITY_Name());
                        // The stored country id is parsed to an int and turned back into text.
                        // This works for the value mobileMode wrote, which came from an int.
                        PackagePrefPassingDeatail.getInstance(this).setCOUNTRY_ID("" + Integer.parseInt(packagePref.getCOUNTRY_ID()));
                        PackagePrefPassingDeatail.getInstance(this).setCOUNTRY_Name("" + packagePref.getPackaeNationality());
                        PackagePrefPassingDeatail.getInstance(this).setPACKAGETRAVELERS("1");
                        PackagePrefPassingDeatail.getInstance(this).setKEY_TRAVEL_DATE_a("" + PackagePref.getInstance(this).getTRAVEL_DATE());
                    } else {
                        Utility.showMessage(this, "Booking not available");
                    }
                } else {
                    Utility.showMessage(this, "Please wait not getting package info");
                }
                break;
            // Opens the additional-info screen with a traveller count of "0". Unlike booking, it
            // does not need the details to have loaded.
            case R.id.holiday_info_layout:
                Intent holidaydetailinfoIntetnt = new Intent(this, HolidayDetailAdditionalInfoActivity.class);
                holidaydetailinfoIntetnt.putExtra("TRAVELERES", "0");
                startActivity(holidaydetailinfoIntetnt);
                break;
            // Destination toggle: when isClicked is set, it clears the flag and shows every
            // "@@@@@" section. Otherwise it sets the flag and shows only the first section with
            // the two-part limit on. With "A@@@@@B@@@@@C", the short view lists A and the full
            // view lists A, B and C.
            case R.id.holiday_destination_detail_layout:
                if (destinationDetailString == null)
                    break;
                if (isClicked) {
                    isClicked = false;
                    String[] destinationDetailsArray = destinationDetailString.split("@@@@@");
                    showViews(destinationDetailsArray, destinationDetailsArray.length, linearLayoutDestinationDetail, false);

                } else {
                    isClicked = true;
                    String[] destinationDetailsArray = destinationDetailString.split("@@@@@");
                    if (destinationDetailsArray.length > 1)
                        showViews(destinationDetailsArray, 1, linearLayoutDestinationDetail, true);
                    else
                        showViews(destinationDetailsArray, destinationDetailsArray.length, linearLayoutDestinationDetail, true);
                }
                break;
            // Inclusion toggle: when isClicked is false, the tap sets it, shows the down arrow and
            // calls showViewsNew with a count of 0, which only clears the container. When
            // isClicked is true, the tap clears it and rebuilds the full inclusion list, showing
            // the up arrow for marked text. If no other toggle has flipped isClicked, the first
            // tap empties the list that the success callback filled.
            case R.id.holiday_inclusion_layout:
                // The size check keeps get(0) off an empty detail list, but mPackageObject must
                // already have been set by the success callback.
                if (mPackageObject.getPackageDetail().size() > 0) {
                    if (isClicked) {
                        isClicked = false;
                        inclusionDescription = mPackageObject.getPackageDetail().get(0).getInclusion();
                        if (inclusionDescription != null) {
                            if (inclusionDescription.contains("@@@@@")) {
                                Log.d(TAG, "inclusionDetails 1");
                                inclusion_arrow.setImageResource(R.drawable.chup);
                                String[] inclusionDetailsArray = inclusionDescription.split("@@@@@");
                                showViewsNew(inclusionDetailsArray, inclusionDetailsArray.length, linearLayoutInclusion, false);
                            } else {
                                Log.d(TAG, "inclusionDetails 2");
                                linearLayoutInclusion.removeAllViews();
                                TextView dynamicTextView = new TextView(this);
                                dynamicTextView.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                dynamicTextView.setText(inclusionDescription);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    dynamicTextView.setTextColor(getColor(R.color.text_color_gray));
                                } else {
                                    dynamicTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                                }
                                dynamicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                linearLayoutInclusion.addView(dynamicTextView);
                            }

                        } else {
                            Utility.showMessage(this, "inclusionDescription not available");
                        }
                    } else {
                        isClicked = true;
                        inclusion_arrow.setImageResource(R.drawable.chdown);
                        inclusionDescription = mPackageObject.getPackageDetail().get(0).getInclusion();
                        String[] inclusionDetailsArray = inclusionDescription.split("@@@@@");
                        showViewsNew(inclusionDetailsArray, 0, linearLayoutInclusion, true);
                    }
                }
                break;
            // The terms toggle works the same way. With isClicked false, it sets the flag, shows
            // the down arrow and clears the container through showViewsNew with a count of 0. With
            // isClicked true, it clears the flag and rebuilds the single formatted terms TextView,
            // or shows a message when the terms are null or empty.
            case R.id.holiday_additional_info_relative_layout:
                if (isClicked) {
                    isClicked = false;
                    termsDescription = mPackageObject.getPackageDetail().get(0).getTermCondition();
                    if (termsDescription != null && !termsDescription.isEmpty()) {
                        TextView dynamicTextView = new TextView(this);
                        dynamicTextView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        dynamicTextView.setPadding(5, 0, 0, 5);
                        dynamicTextView.setText(termsDescription);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            dynamicTextView.setTextColor(getColor(R.color.text_color_gray));
                        } else {
                            dynamicTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                        }
                        dynamicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        Fonts.getInstance().setTextViewFont(dynamicTextView, Fonts.ASAP_REGULAR);
                        // The container is emptied before adding, so repeated expands do not stack
                        // copies of the terms text.
                        linearLayoutAdditionalInfo.removeAllViews();
                        linearLayoutAdditionalInfo.addView(dynamicTextView);
                        if (termsDescription.contains("@@@@@")) {
                            termsDescription = termsDescription.replace("@@@@@", "");
                        }
                        if (termsDescription.contains("@@@")) {
                            termsDescription = termsDescription.replace("@@@", "");
                        }
                        setFormatedData(dynamicTextView, termsDescription);
                    } else {
                        Utility.showMessage(this, "TermsCondition not available");
                    }
                } else {
                    isClicked = true;

                    holiday_additional_info_next.setImageResource(R.drawable.chdown);
                    termsDescription = mPackageObject.getPackageDetail().get(0).getTermCondition();
                    // Null terms give an empty array, which is safe here because a count of 0
                    // never reads the array.
                    String[] additionalInfoArray = termsDescription != null ? termsDescription.split("@@@@@") : new String[0];
                    showViewsNew(additionalInfoArray, 0, linearLayoutAdditionalInfo, true);
                }
                break;
            // Enquiry needs loaded details. It forwards the package id and name, the city and
            // country ids, the short description under the "Duration" key, and the price as text,
            // for example "1500.0" for a price of 1500.
            case R.id.send_enquiry_btn:
                Intent enquiryIntent = new Intent(this, HolidayEnquieryActvity.class);
                if (mDetailsList != null && !mDetailsList.isEmpty()) {
                    mPackageObject.getPackageDetail().get(0).getPackageId();
                    enquiryIntent.putExtra("PACKAGEID", mPackageObject.getPackageDetail().get(0).getPackageId());
                    enquiryIntent.putExtra("com.raynab2b.android", mPackageObject.getPackageDetail().get(0).getPackageName());
                    enquiryIntent.putExtra("COUNTRYID", countryId);
                    enquiryIntent.putExtra("CITYID", cityId);
                    enquiryIntent.putExtra("Duration", mPackageObject.getPackageDetail().get(0).getShortDesc());
                    enquiryIntent.putExtra("Price", price + "");
                    startActivity(enquiryIntent);

                } else {
                    Utility.showMessage(this, "Please wait not getting package info");
                }
                break;
            // Shows or hides the review list container and swaps the arrow: up when open, down
            // when closed.
            case R.id.holiday_review_layout:
                if (list_linear_layout.getVisibility() == View.VISIBLE) {
                    list_linear_layout.setVisibility(View.GONE);
                    holiday_review_arrow.setImageResource(R.drawable.chdown);
                } else {
                    list_linear_layout.setVisibility(View.VISIBLE);
                    holiday_review_arrow.setImageResource(R.drawable.chup);
                }
                break;
        }
    }


    /**
     * Rebuilds the container from the first viewSize sections, splitting each one on "@@@". In a
     * lone section, each part splits at its first ':' into a label row ending in ':' and a data
     * row; flag keeps only the first two parts, and colon-less parts are just logged. With several
     * sections, three or more parts render the same way but colon-less parts become bullet rows;
     * exactly two parts show only the first. Single-part sections become bullet rows.
     */
    public void showViewsNew(String[] destinationDetailsArray, int viewSize, LinearLayout linearlayoutviews, boolean flag) {
        // Clearing first lets a viewSize of 0 collapse a section, since nothing is added back.
        linearlayoutviews.removeAllViews();
        String bullets = "";
        for (int i = 0; i < viewSize; i++) {
            View view = View.inflate(this, R.layout.item_inclusion, null);
            TextView txthotelLocation = view.findViewById(R.id.txtItemInclusionBullet);
            TextView textLabelData = view.findViewById(R.id.txtItemInclusionData);
            // A section such as "Meals: Breakfast@@@Time: 10:30" splits into "Meals: Breakfast"
            // and "Time: 10:30".
            String textMain[] = destinationDetailsArray[i].split("@@@");
            if (textMain.length > 1) {
                if (destinationDetailsArray.length == 1) {
                    int textMainSize = textMain.length;
                    if (flag) {
                        if (textMain.length > 2)
                            textMainSize = 2;
                        else
                            textMainSize = textMain.length;
                    }

                    for (int j = 0; j < textMainSize; j++) {
                        String[] datas = textMain[j].split(":");
                        if (datas.length > 1) {
                            // split(":") cuts at every colon, so the data is re-read as everything
                            // after the first colon. "Time: 10:30" therefore gives the label
                            // "Time" and the data " 10:30", not " 10".
                            datas[1] = textMain[j].substring(textMain[j].indexOf(':') + 1);

                            if (!datas[0].trim().equals("")) {
                                View viewlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txhoteldetails = (TextView) viewlable.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txhoteldetails, Fonts.ASAP_MEDIUM);
                                // The label text is parsed as HTML, and the colon removed by the
                                // split is appended back.
                                txhoteldetails.setText(TextUtils.concat(Html.fromHtml(datas[0].trim()), ":"));
                                linearlayoutviews.addView(viewlable);
                            }
                            if (!datas[1].trim().equals("")) {
                                View viewData = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txhotesdetails = (TextView) viewData.findViewById(R.id.txtItemInclusionBullet);
                                TextView txthotedata = (TextView) viewData.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txthotedata, Fonts.ASAP_REGULAR);
                                txthotedata.setText(Html.fromHtml(datas[1]));
                                linearlayoutviews.addView(viewData);
                            }
                        } else {

                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + datas[0]);

                        }

                    }
                } else {
                    // With several sections, a section "Hotel: 3 nights@@@Breakfast@@@Transfers:
                    // Yes" gives the label "Hotel:" with data " 3 nights", a bullet row
                    // "Breakfast", then the label "Transfers:" with data " Yes".
                    if (textMain.length > 2) {
                        for (int j = 0; j < textMain.length; j++) {
                            String[] datas = textMain[j].split(":");
                            if (datas.length > 1) {
                                datas[1] = textMain[j].substring(textMain[j].indexOf(':') + 1);
                                Log.d("non_refundable_diloug", "label with data");
                                Log.d("non_refundable_diloug", "label:" + datas[0]);
                                Log.d("non_refundable_diloug", "data:" + datas[1]);
                                if (!datas[0].trim().equals("")) {
                                    View viewlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txhotesdetails = (TextView) viewlable.findViewById(R.id.txtInclusionLable);
                                    Log.d("non_refundable_diloug", "after splitting:" + datas[0].trim());
                                    Fonts.getInstance().setTextViewFont(txhotesdetails, Fonts.ASAP_REGULAR);
                                    txhotesdetails.setText(TextUtils.concat(Html.fromHtml(datas[0].trim()), ":"));
                                    linearlayoutviews.addView(viewlable);
                                }
                                if (!datas[1].trim().equals("")) {
                                    View viewData = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txhotesdetails = (TextView) viewData.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txthotedata = (TextView) viewData.findViewById(R.id.txtItemInclusionData);
                                    Fonts.getInstance().setTextViewFont(txthotedata, Fonts.ASAP_REGULAR);
                                    txthotedata.setText(Html.fromHtml(datas[1]));
                                    linearlayoutviews.addView(viewData);
                                }
                            } else {
                                Log.d("non_refundable_diloug", "this only ");
                                Log.d("non_refundable_diloug", "label:" + datas[0]);
                                View viewData = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txhotesdetails = (TextView) viewData.findViewById(R.id.txtItemInclusionBullet);
                                TextView txthotedata = (TextView) viewData.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txthotedata, Fonts.ASAP_REGULAR);
                                txthotedata.setText(Html.fromHtml(datas[0]));
                                linearlayoutviews.addView(viewData);
                            }
                        }
                    } else {
                        // With exactly two parts, only the first goes into the row inflated at the
                        // top of the loop. That row is added only when the first part is not
                        // blank.
                        Log.d("non_refundable_diloug", "solit 0:" + textMain[0]);
                        Log.d("non_refundable_diloug", "split 1:" + textMain[1]);
                        textLabelData.setText(Html.fromHtml(textMain[0]));
                        if (!textMain[0].trim().equals("")) {
                            linearlayoutviews.addView(view);
                        }
                    }
                }
            } else {
                if (bullets.equals("")) {
                    if (!destinationDetailsArray[i].equals(""))
                        bullets = "\u2022" + destinationDetailsArray[i];
                } else {
                    bullets = bullets + "<br><br>" + "\u2022" + destinationDetailsArray[i];
                }
                // Blank sections are skipped. A section that already contains a "•" character
                // hides the layout's own bullet so the mark is not doubled.
                if (!destinationDetailsArray[i].trim().equals("")) {
                    Fonts.getInstance().setTextViewFont(textLabelData, Fonts.ASAP_REGULAR);
                    if (destinationDetailsArray[i].contains("\u2022")) {
                        txthotelLocation.setVisibility(View.GONE);
                        textLabelData.setText(Html.fromHtml(destinationDetailsArray[i]));
                    } else {
                        txthotelLocation.setVisibility(View.VISIBLE);
                        textLabelData.setText(Html.fromHtml(destinationDetailsArray[i]));
                    }
                    linearlayoutviews.addView(view);
                }
            }
        }
    }

    /**
     * Expands destination text the same way as showViewsNew, with these differences: parts split
     * on "@@@@", every data row is capped at two lines, no fonts are applied, and single-part
     * sections never hide the layout's bullet. A two-part section shows its first part as a data
     * row, followed by the second part as a label row.
     */
    public void showViews(String[] destinationDetailsArray, int viewSize, LinearLayout linearlayoutviews, boolean flag) {
        linearlayoutviews.removeAllViews();
        String bullets = "";
        for (int i = 0; i < viewSize; i++) {
            View viewaddtional = View.inflate(this, R.layout.item_inclusion, null);
            TextView txthotelLocation = viewaddtional.findViewById(R.id.txtItemInclusionBullet);
            TextView textLabelData = viewaddtional.findViewById(R.id.txtItemInclusionData);
            textLabelData.setMaxLines(2);
            // The caller has already split on "@@@@@", so "@@@@" here marks the parts within one
            // section.
            String textMain[] = destinationDetailsArray[i].split("@@@@");
            if (textMain.length > 1) {
                // With a single section and flag set, at most two parts are shown. This is the
                // short preview the destination toggle uses.
                if (destinationDetailsArray.length == 1) {
                    int textMainSize = textMain.length;
                    if (flag) {
                        if (textMain.length > 2)
                            textMainSize = 2;
                        else
                            textMainSize = textMain.length;
                    }

                    for (int j = 0; j < textMainSize; j++) {
                        String[] datas = textMain[j].split(":");
                        if (datas.length > 1) {
                            datas[1] = textMain[j].substring(textMain[j].indexOf(':') + 1);

                            if (!datas[0].trim().equals("")) {
                                View viewlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txhoteldetails = (TextView) viewlable.findViewById(R.id.txtInclusionLable);
                                txhoteldetails.setText(TextUtils.concat(Html.fromHtml(datas[0].trim()), ":"));
                                linearlayoutviews.addView(viewlable);
                            }
                            if (!datas[1].trim().equals("")) {
                                View viewData = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txhotesdetails = (TextView) viewData.findViewById(R.id.txtItemInclusionBullet);
                                TextView txthotedata = (TextView) viewData.findViewById(R.id.txtItemInclusionData);
                                txthotedata.setMaxLines(2);
                                txthotedata.setText(Html.fromHtml(datas[1]));
                                linearlayoutviews.addView(viewData);
                            }
                        } else {

                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + datas[0]);

                        }

                    }
                } else {
                    if (textMain.length > 2) {
                        for (int j = 0; j < textMain.length; j++) {
                            String[] datas = textMain[j].split(":");
                            if (datas.length > 1) {
                                datas[1] = textMain[j].substring(textMain[j].indexOf(':') + 1);
                                Log.d("non_refundable_diloug", "label with data");
                                Log.d("non_refundable_diloug", "label:" + datas[0]);
                                Log.d("non_refundable_diloug", "data:" + datas[1]);
                                if (!datas[0].trim().equals("")) {
                                    View viewlable = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txhotesdetails = (TextView) viewlable.findViewById(R.id.txtInclusionLable);
                                    Log.d("non_refundable_diloug", "after splitting:" + datas[0].trim());
                                    txhotesdetails.setText(TextUtils.concat(Html.fromHtml(datas[0].trim()), ":"));
                                    linearlayoutviews.addView(viewlable);
                                }
                                if (!datas[1].trim().equals("")) {
                                    View viewData = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txhotesdetails = (TextView) viewData.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txthotedata = (TextView) viewData.findViewById(R.id.txtItemInclusionData);
                                    txthotedata.setMaxLines(2);
                                    txthotedata.setText(Html.fromHtml(datas[1]));
                                    linearlayoutviews.addView(viewData);
                                }
                            } else {
                                Log.d("non_refundable_diloug", "this only ");
                                Log.d("non_refundable_diloug", "label:" + datas[0]);
                                View viewData = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txhotesdetails = (TextView) viewData.findViewById(R.id.txtItemInclusionBullet);
                                TextView txthotedata = (TextView) viewData.findViewById(R.id.txtItemInclusionData);
                                txthotedata.setMaxLines(2);
                                txthotedata.setText(Html.fromHtml(datas[0]));
                                linearlayoutviews.addView(viewData);
                            }
                        }
                    } else {
                        Log.d("non_refundable_diloug", "split 0:" + textMain[0]);
                        Log.d("non_refundable_diloug", "split 1:" + textMain[1]);
                        // For example, parts "Dubai" and "City tour" give a data row "Dubai"
                        // (added only when not blank), followed by a label row "City tour" with no
                        // colon appended.
                        textLabelData.setText(Html.fromHtml(textMain[0]));
                        if (!textMain[0].trim().equals(""))
                            linearlayoutviews.addView(viewaddtional);

                        View viewlable = View.inflate(this, R.layout.item_inclusionlable, null);
                        TextView txthoteldetails = (TextView) viewlable.findViewById(R.id.txtInclusionLable);
                        Log.d("non_refundable_diloug", "after splitting:" + textMain[1].trim());
                        txthoteldetails.setText(Html.fromHtml(textMain[1].trim()));
                        linearlayoutviews.addView(viewlable);
                    }
                }
            } else {
                if (bullets.equals("")) {
                    if (!destinationDetailsArray[i].equals(""))
                        bullets = "\u2022" + destinationDetailsArray[i];
                } else {
                    bullets = bullets + "<br><br>" + "\u2022" + destinationDetailsArray[i];
                }
                // Blank sections are skipped, so they add no empty rows.
                if (!destinationDetailsArray[i].trim().equals("")) {
                    textLabelData.setText(Html.fromHtml(destinationDetailsArray[i]));
                    linearlayoutviews.addView(viewaddtional);
                }
            }
        }
    }
}
