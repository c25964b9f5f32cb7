/*
 * Loads one hotel's details from the hotel web API and shows them in a collapsing-toolbar screen
 * with an image pager, address, rating, converted price, HTML description and an amenities grid.
 * onCreate builds the views. getHotelDetail then hides the content behind a loading overlay and
 * posts the search criteria as JSON through ThreadGetResponsePost. HandlerHotelDetail receives the
 * reply string, fills the views through setHotelData and setHotelData1, and stores each part of
 * the payload in singleton models such as HotelModel and ModelHotelRoomsList. The search criteria
 * kept in the setter field feed both the request and the later MoEHelper tracking event.
 */
package com.alderio.android.hotel.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.adapters.AdapterPagerHotelImges;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelComplementaryDetail;
import com.alderio.android.hotel.model.ModelHotelAllocation;
import com.alderio.android.hotel.model.ModelHotelCommonInfo;
import com.alderio.android.hotel.model.ModelHotelRoomsCancellationPolicy;
import com.alderio.android.hotel.model.ModelHotelRoomsList;
import com.alderio.android.hotel.model.ModelRoomRateDetail;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.payload.ResponsePayload;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.ComplementaryDetail;
import com.alderio.android.hotel.setters.HotelAllocation;
import com.alderio.android.hotel.setters.HotelCommonInfo;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.LstHotelImage;
import com.alderio.android.hotel.setters.LstRoomDetail;
import com.alderio.android.hotel.setters.RoomRateDetail;
import com.alderio.android.hotel.setters.SetterCancellationPolicy;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moe.pushlibrary.MoEHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a single hotel that also serves as the click listener for the select-room,
 * description and street-view views registered in initViews.
 */
public class ActivityHotelDetail extends AppCompatActivity implements View.OnClickListener {
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ViewPager mViewPagar;
    private TextView txtHotelAdd;
    private RatingBar ratingBar;
    private RelativeLayout hotelDetailsProgressBar;
    private NestedScrollView nestedScrollView;
    private TextView txtItemInfoTitle;
    private TextView txtItemInfoDescription;
    private TextView txtStreeViewTitle;
    private TextView txtPrice;
    private TextView txtPerRoomPerNight;
    private TextView txtHotelSelectRooms;
    private RelativeLayout relativeLayoutHotelDecs;
    private RelativeLayout relativeLayoutStreetView;
    private LinearLayout linLayBotom;
    /**
     * getHotelDetail assigns this before the request is sent, from ModelSearchCriteria or from the
     * notification extra. TrackingMoEngageEvent later reads its payload again for the city and
     * hotel ids.
     */
    SetterSearchCriteria setter;
    private Toolbar toolbar;
    private LinearLayout lay_services;

    private SpinKitView progressBar;

    public static boolean swapLinear = true;

    private AdapterPagerHotelImges adapterPagerHotelImges;
    TextView count;

    /**
     * Shared formatter that always prints two decimals; the integer digit is optional, so 50
     * prints as 50.00 but 0.5 prints as .50.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    /**
     * Builds the screen, then either starts the detail request or, without connectivity, closes
     * this screen and opens ActivityConnectionFailed. Any exception thrown during setup is only
     * logged, so the screen stays in whatever state it had reached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {

        setContentView(R.layout.layout_activity_hotel_detail);

                // The app-wide handler for uncaught exceptions is installed only when
                // RaynaController.isHandleException is on.
                if (RaynaController.isHandleException) {
                    Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
                }
        initToolbar();
        initViews();
        setTypeFace();

        // initToolbar and initViews must run before getHotelDetail, because the request method
        // immediately toggles the overlay and content views that they look up.
        if (Utility.isInternet(this)) {
            getHotelDetail();
        } else {
            Utility.showMessage(this, "No Internet Access");
            // finish only marks the activity to close, so the startActivity call after it still
            // runs and the failure screen takes this one's place.
            ActivityHotelDetail.this.finish();
            ActivityHotelDetail.this.startActivity(new Intent(ActivityHotelDetail.this, ActivityConnectionFailed.class));

        }
    } catch (Exception e) {
        Log.e("Test", "Exception " + e.toString());
    }
}

    /**
     * Applies the app fonts to the fixed text views and relies on initViews having assigned them
     * first.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtHotelSelectRooms,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtPrice,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtPerRoomPerNight,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtHotelAdd,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtItemInfoTitle,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtItemInfoDescription,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtStreeViewTitle,Fonts.ASAP_MEDIUM);
    }

    /**
     * Looks up the app bar, image pager and collapsing toolbar, makes the toolbar the action bar,
     * and styles the collapsing title so it is white in both expanded and collapsed states over
     * the app_toolbar scrim colour.
     */
    private void initToolbar() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mViewPagar = (ViewPager) findViewById(R.id.viewPagerHotelDetail);
        count = (TextView) findViewById(R.id.image_count);
        appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);



        setSupportActionBar(toolbar);

        getSupportActionBar().setSubtitle(null);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.app_toolbar));
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white));

        // Both title states use the same font file, loaded from the app assets through
        // Fonts.setToolbarTypface.
        collapsingToolbar.setExpandedTitleTypeface(Fonts.setToolbarTypface(this,"fonts/MUSEOSANSCYRL_1.OTF"));
        collapsingToolbar.setCollapsedTitleTypeface(Fonts.setToolbarTypface(this,"fonts/MUSEOSANSCYRL_1.OTF"));


        // Enables the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Finds the content views and starts the fade on the loading overlay. It registers this
     * activity as the click listener for the three tappable views and wires the floating button to
     * open ActivityLiveChat.
     */
    private void initViews() {

        progressBar = (SpinKitView) findViewById(R.id.progressBar);
        nestedScrollView = (NestedScrollView) findViewById(R.id.holiday_nest_view);
        hotelDetailsProgressBar = (RelativeLayout) findViewById(R.id.hotel_details_progressBar);
        // The fade keeps running until the handler clears it once a hotel list arrives.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        hotelDetailsProgressBar.startAnimation(startAnimation);

        txtHotelAdd = (TextView) findViewById(R.id.txtHotelDetailAdreess);
        ratingBar = (RatingBar) findViewById(R.id.ratingBarHotelDetail);

        txtItemInfoTitle = (TextView) findViewById(R.id.txtItemInfoTitle);
        txtPrice = (TextView) findViewById(R.id.txtHotelDetailPrice);
        txtPerRoomPerNight = (TextView) findViewById(R.id.txtHotelDetailPerRoomPerNight);
        txtHotelSelectRooms = (TextView) findViewById(R.id.txtHotelDetailSelectRoom);
        txtItemInfoDescription = (TextView) findViewById(R.id.txtItemInfoDescription);
        txtStreeViewTitle = (TextView) findViewById(R.id.txtStreeViewTitle);

        relativeLayoutHotelDecs = (RelativeLayout) findViewById(R.id.relativeLayoutHotelDecs);
        relativeLayoutStreetView = (RelativeLayout) findViewById(R.id.relativeLayoutStreetView);

        linLayBotom = (LinearLayout) findViewById(R.id.linLayBotom);
        lay_services = (LinearLayout) findViewById(R.id.lay_services);

        txtHotelSelectRooms.setOnClickListener(this);
        relativeLayoutHotelDecs.setOnClickListener(this);
        relativeLayoutStreetView.setOnClickListener(this);

        // In the standard rating bar layer list, layer 2 draws the filled stars and layer 0 the
        // empty background, so these two filters set the selected and unselected star colours.
        LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
        drawable.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        drawable.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startActivity(new Intent(ActivityHotelDetail.this,ActivityLiveChat.class));
            }
        });
    }

    /**
     * Fills the header and body from the first hotel in the response and builds the amenities grid
     * from the given list. It is called only from the handler, after a non-empty hotel list has
     * been received.
     */
    private void setHotelData(LstHotelDetail hotelDetail, final ArrayList<ComplementaryDetail> list) {
        collapsingToolbar.setTitle(hotelDetail.getHotelName());
        txtHotelAdd.setText(hotelDetail.getAddress());


        // The price shown is the hotel's final selling price after markup and conversion, prefixed
        // with the current currency code; for example, code USD with a converted 50 gives "USD
        // 50.00".
        txtPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(hotelDetail.getFinalSellingPrice().doubleValue())));

        // intValue truncates, so a rating of 3.5 shows as three stars.
        ratingBar.setRating(hotelDetail.getRating().intValue());
        // Replacing a null description with an empty string means Html.fromHtml below always
        // receives a string.
        if (hotelDetail.getDescription() == null)
            hotelDetail.setDescription("");

        // From API 24 the two-argument fromHtml is used in legacy mode; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtItemInfoDescription.setText(Html.fromHtml(hotelDetail.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtItemInfoDescription.setText(Html.fromHtml(hotelDetail.getDescription()));
        }
        // The amenities table is appended to lay_services, so each call adds another table below
        // any that are already there.
        setHotelData1(list);

        // Fall back to the front image when the hotel has no gallery images
        if (hotelDetail.getLstHotelImages().size()==0){
            List<LstHotelImage>lstHotelImages=new ArrayList<>();
            LstHotelImage lstHotelImage=new LstHotelImage();
            lstHotelImage.setImagePath(hotelDetail.getHotelFrontImage());
            lstHotelImages.add(lstHotelImage);
            hotelDetail.setLstHotelImages(lstHotelImages);
        }
        // After the fallback above, the list holds at least the front image, so the pager gets an
        // adapter even when the hotel has no gallery images.
        if (hotelDetail.getLstHotelImages().size() > 0) {
            adapterPagerHotelImges = new AdapterPagerHotelImges(this, hotelDetail.getLstHotelImages());
            mViewPagar.setAdapter(adapterPagerHotelImges);
        }
    }

    /**
     * When the current currency is not AED, the marked-up amount is divided by
     * currentCurrencyExchangeValue; for AED it is returned unchanged. For example, a marked-up 200
     * with an exchange value of 4 gives 50.
     */
    private double getConvertedAmount(double amoun) {
        double finalAmout;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            finalAmout=Markup.getTotalMarkupForHotel(amoun) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }else{
            finalAmout=Markup.getTotalMarkupForHotel(amoun);
        }
        return finalAmout;
    }

    /**
     * Opens the room selection, common policy or street view screen for the tapped view; none of
     * the Intents carries extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtHotelDetailSelectRoom:
               startActivity(new Intent(ActivityHotelDetail.this, ActivitySelectRoomType.class));
                break;
            case R.id.relativeLayoutHotelDecs:
                startActivity(new Intent(ActivityHotelDetail.this, ActivityHotelCommonPolicy.class));
                break;
            case R.id.relativeLayoutStreetView:
                startActivity(new Intent(this, ActivityStreetView.class));
                break;
        }
    }

    /**
     * Treats the toolbar's up arrow like the back button. Every other item is also reported as
     * handled, because true is returned either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    /**
     * Shows only the loading overlay, builds the request body and starts the POST to the hotel web
     * API, whose reply arrives in HandlerHotelDetail. Exceptions while preparing the request are
     * only logged, which leaves the overlay showing.
     */
    private void getHotelDetail() {
        try{
        // The content, bottom bar and app bar stay hidden while the request runs, until the
        // handler receives a hotel list.
        progressBar.setVisibility(View.VISIBLE);
        hotelDetailsProgressBar.setVisibility(View.VISIBLE);
        linLayBotom.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);

            Gson gson=new Gson();
            String request="";
            setter= ModelSearchCriteria.getInstance().getSetterSearchCriteria();
            // When opened from a notification, the search criteria arrive as JSON in the intent
            if(getIntent().hasExtra("FromNotification"))
            {
                request=getIntent().getStringExtra("FromNotification");

                // The notification JSON replaces the shared criteria in ModelSearchCriteria, so
                // later screens read the same criteria this request used.
                setter=gson.fromJson(request, SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setter);
            }
            else
            {
                // Without the notification extra, the request body is the current shared search
                // criteria serialised by Gson.
                request = gson.toJson(setter);
            }

            String strUrl = getResources().getString(R.string.urlHotelWebAPI);
        // The HandlerHotelDetail created here on the main thread is bound to the main looper, so
        // handleMessage runs on the UI thread and may touch views.
        new ThreadGetResponsePost(this, new HandlerHotelDetail(), strUrl, request).execute();
    } catch (Exception e) {
        Log.e("TEST", " VVI " + e.toString());
    }

    }

    /**
     * Receives the API reply as a String in msg.obj and turns it into screen content and shared
     * model state.
     */
    public class HandlerHotelDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            // A null response is ignored entirely, so the loading overlay stays visible.
            if (response != null) {
                try {
                    Gson gson = new Gson();
                    ResponsePayload responsePayload = gson.fromJson(response, ResponsePayload.class);
                    ArrayList<LstHotelDetail> listHotelDetail = responsePayload.getHotelDetails();
                    ArrayList<LstRoomDetail> lstRoomDetail = responsePayload.getRoomDetails();

                    ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList = responsePayload.getCancellationDetails();
                    ArrayList<ComplementaryDetail> complementaryDetailArrayList = responsePayload.getComplementaryDetails();


                    ArrayList<RoomRateDetail> roomRateDetailArrayList =responsePayload.getRoomRateDetails();
                    ArrayList<HotelCommonInfo> hotelCommonInfoArrayList =responsePayload.getHotelCommonInfo();
                    ArrayList<HotelAllocation> hotelAllocations =responsePayload.getHotelAllocations();
                    // A non-null hotel list reveals the content even when it is empty. Only a
                    // missing list closes the screen with a "Hotel Not Available" toast.
                    if (listHotelDetail != null) {
                        hotelDetailsProgressBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        hotelDetailsProgressBar.clearAnimation();

                        linLayBotom.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        appBarLayout.setVisibility(View.VISIBLE);
                        if (listHotelDetail.size() > 0) {
                            // The response's amenities are used only when there are at least two.
                            // With one, none or a null list, the built-in list from
                            // getComplimentary is parsed instead, through a TypeToken for
                            // ArrayList<ComplementaryDetail>.
                            if (complementaryDetailArrayList!=null && complementaryDetailArrayList.size()>1) {
                                setHotelData(listHotelDetail.get(0), complementaryDetailArrayList);
                            }else{
                                Gson gson1 = new Gson();
                                Type listType = new TypeToken<ArrayList<ComplementaryDetail>>(){}.getType();
                                complementaryDetailArrayList=gson1.fromJson(getComplimentary(), listType);
                                setHotelData(listHotelDetail.get(0), complementaryDetailArrayList);
                            }
                            // Only the first hotel is kept. The room, cancellation, allocation,
                            // rate and common-info lists are stored as returned, and the stored
                            // amenities are the fallback list whenever it was used.
                            HotelModel.getInstance().setSelectedHotelDetails(listHotelDetail.get(0));
                            ModelHotelRoomsList.getInstance().setLstRoomDetailArrayList(lstRoomDetail);
                            ModelHotelRoomsCancellationPolicy.getInstance().setSetterCancellationPolicyArrayList(setterCancellationPolicyArrayList);
                            ModelHotelAllocation.getInstance().setHotelAllocations(hotelAllocations);
                            ModelComplementaryDetail.getInstance().setComplementaryDetails(complementaryDetailArrayList);
                            ModelRoomRateDetail.getInstance().setRoomRateDetails(roomRateDetailArrayList);
                            ModelHotelCommonInfo.getInstance().setHotelCommonInfos(hotelCommonInfoArrayList);
                        }
                    }else{
                        // finish does not end this method, so the toast below and the tracking
                        // step after it still run.
                        finish();
                        Toast.makeText(ActivityHotelDetail.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
                    }

                    // Tracking runs only when the getIsMoengage preference is 0. It reads the
                    // hotel name back from HotelModel, so it uses whichever hotel that model holds
                    // at this point.
                    if(Pref.getInstance(ActivityHotelDetail.this).getIsMoengage()==0)
                    {
                        TrackingMoEngageEvent(HotelModel.getInstance().getSelectedHotelDetails().getHotelName());
                    }
                } catch (Exception ex) {
                    // Any parsing or view error, including one thrown during tracking, closes the
                    // screen with the same toast as a missing hotel list.
                    ex.printStackTrace();
                    finish();
                    Toast.makeText(ActivityHotelDetail.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
                }


            }

        }
    }

    // Lays out the amenities in a table whose column count depends on the screen density
    private void setHotelData1(final ArrayList<ComplementaryDetail> list) {
        // The column count comes from how many 150-wide columns fit on this screen for its
        // density.
        int col = RaynaUtils.noOfColumnsForDensity(this,150);
        try {
            // The row count is the ceiling of items over columns. For example, 5 amenities in 3
            // columns gives 1.67 and so 2 rows, the first with 3 cells and the second with 2.
            double x = list.size() / (double) col;
            int row = (int) Math.ceil(x);
            TableLayout tableLayout = new TableLayout(this);
            tableLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tableLayout.setStretchAllColumns(true);
            int k = 0;
            // An empty list gives zero rows, so only an empty table is added to lay_services.
            for (int i = 0; i < row; i++) {
                TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                tableRow.setGravity(Gravity.CENTER_VERTICAL);

                // k runs across all rows as the index into list. The check after each cell stops
                // the inner loop once every item is placed, so the last row may be short.
                for (int j = 0; j < col; j++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setLayoutParams(new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.one_hundred_fifty_dp), LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Only amenities with a ComplementaryText get a click handler, which shows
                    // that text in a toast. finalK captures the current index, because the
                    // listener needs an effectively final value.
                    if (list.get(k).getComplementaryText() != null) {
                        final int finalK = k;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(ActivityHotelDetail.this, list.get(finalK).getComplementaryText(), Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                    // Each cell holds the icon first and then the name to its right.
                    linearLayout.addView(getImageView(list.get(k).getImagePath()));
                    linearLayout.addView(getTextView(list.get(k).getComplementaryName()));
                    tableRow.addView(linearLayout);
                    k++;
                    if (k == list.size()) {
                        break;
                    }
                }
                tableLayout.addView(tableRow);
            }
            lay_services.addView(tableLayout);
        } catch (Exception e) {
            // A null list throws inside the try and is only printed, so no table is added.
            e.printStackTrace();
        }
    }


    /**
     * Builds a 25dp amenity icon. Paths starting with http load as they are; others are appended
     * to the CDN path from ModelWhiteLableAPIDetails. Spaces become %20 in both cases, so "Food
     * and Drink.png" is requested as "Food%20and%20Drink.png".
     */
    private NetworkImageView getImageView(String path) {
        NetworkImageView imageView = new NetworkImageView(this);
        // With a null path no URL is set, and the placeholder set below is what the view can show.
        if (path != null) {
            if (path.startsWith("http"))
                imageView.setImageUrl(path.replaceAll(" ", "%20"), RaynaController.getInstance().getImageLoader());

            else
                imageView.setImageUrl(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + path.replaceAll(" ", "%20"), RaynaController.getInstance().getImageLoader());
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.twenty_five_dp), (int) getResources().getDimension(R.dimen.twenty_five_dp)));
        imageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding((int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp), 0, (int) getResources().getDimension(R.dimen.five_dp));
        // The relative padding follows the layout direction, so in right-to-left layouts the 5dp
        // side sits on the right and the zero padding on the left.
        imageView.setPaddingRelative((int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp), 0, (int) getResources().getDimension(R.dimen.five_dp));
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    /**
     * Builds the amenity label with 5dp padding on every side, the colorScorpion colour, 14sp text
     * and the regular app font.
     */
    private TextView getTextView(String text) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(text);
        textView.setPaddingRelative((int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp));
        textView.setPadding((int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp), (int) getResources().getDimension(R.dimen.five_dp));
        // Context.getColor exists only from API 23, so older devices read the colour through
        // ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.colorScorpion));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorScorpion));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        Fonts.getInstance().setTextViewFont(textView,Fonts.ASAP_REGULAR);
        return textView;
    }

    /**
     * Sends a "HotelDetails" event through MoEHelper with the hotel id, hotel name, city id, the
     * service "Hotel" and the last chosen destination name.
     */
    private void TrackingMoEngageEvent(String Hotelname) {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();


        // A notification launch takes the hotel id from the separate "HotelID" extra; otherwise it
        // comes from the search criteria payload. The city id is always read from setter, which
        // getHotelDetail assigned in both cases.
        if(getIntent().hasExtra("FromNotification")) {
            setterMoEnginTrack.setHotelId(getIntent().getStringExtra("HotelID"));
        }
        else {
            setterMoEnginTrack.setHotelId(setter.getPayload().getHotelID());
        }
        setterMoEnginTrack.setHotelName(Hotelname);
        setterMoEnginTrack.setCityId(setter.getPayload().getCityID());
        setterMoEnginTrack.setService("Hotel");
        setterMoEnginTrack.setCityName(Pref.getInstance(this).getLastSelectedDestintion());
        Gson gson=new Gson();
        String jsonCompany = gson.toJson(setterMoEnginTrack);
        try
        {
            // The event object is serialised by Gson and then reparsed, because trackEvent takes a
            // JSONObject; its keys are the Gson field names of SetterMoEnginTrack. A parse failure
            // only prints the stack trace, and no event is sent.
            JSONObject payload = new JSONObject(jsonCompany);
            MoEHelper.getInstance(this).trackEvent("HotelDetails",payload);
            Log.d("non_refundable_diloug","Track Event: Hotel Detail: "+payload.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    // Default amenities shown when the response does not bring enough of its own
    private String getComplimentary() {

        // Five amenities with relative image paths, so getImageView prefixes each path with the
        // CDN path. Every entry has a null ComplementaryText, so none of their cells respond to
        // taps.
        String complimentary="[" +
                "{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Parking\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/parking.png\"}," +
                "{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Room Service\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/room-service.png\"}," +
                "{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Restaurant\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/Food and Drink.png\"}," +
                "{\"OwnsystemHotelId\":\"350\",\"ComplementaryName\":\"Central Air-Conditioning\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/air-conditioning.png\"}," +
                "{\"OwnsystemHotelId\":\"350\",\"ComplementaryName\":\"Internet\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/wifi.png\"}" +
                "]";

        return complimentary;

    }

}
