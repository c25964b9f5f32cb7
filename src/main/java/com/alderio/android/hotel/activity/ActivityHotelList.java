/*
 * Shows the hotel search results: it posts the current search criteria to the hotel web API, shows
 * placeholder rows while waiting, and then lists the hotels the response returns, sorted by price
 * from low to high. The network callback passes each response to showResponse. That method adds
 * the hotels to listHotelDetail, builds the adapter, sets the price limits and supplier list used
 * by the filter dialog, and reveals the search, sort, map and filter controls. The filter and sort
 * dialogs read and write shared singletons: SetterFilterSettings holds the filter state and
 * HotelModel holds the sort mode and the default ratings. The adapter then re-filters and re-sorts
 * its own list. Tapping a hotel writes the selection into the shared ModelSearchCriteria before
 * the detail screen starts.
 */
package com.alderio.android.hotel.activity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.adapters.AdapterHotelList;
import com.alderio.android.hotel.adapters.AdapterHotelListDummy;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.model.ModelHotelsList;
import com.alderio.android.hotel.model.ModelSearchCriteria;
import com.alderio.android.hotel.payload.ResponsePayload;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.SetterFilterSettings;
import com.alderio.android.hotel.setters.SetterHotelDetail;
import com.alderio.android.hotel.setters.SetterRating;
import com.alderio.android.markup.Markup;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.thread.callback.OnTaskCompleted;
import com.edmodo.rangebar.RangeBar;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHotelList extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SearchView.OnQueryTextListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Real result list; it stays hidden until the first response arrives in showResponse.
     */
    public ListView hotelListView;
    /**
     * Placeholder list of blank rows, shown while the request is in flight and hidden once any
     * response, including a null one, arrives.
     */
    public ListView hotelListViewDummy;
    public Button map, filter;
    /**
     * Obtained while the activity object is being constructed, so it is available before onCreate
     * runs.
     */
    Pref pref = Pref.getInstance(this);
    private Toolbar toolbar;
    private SpinKitView progressBar;
    private TextView packageTitleTextView, txtMinPrice, txtMaxPrice, txtAdultChildCount, txtNoOfNightDate, txtNoHotelMessage;
    public TextView packageSubTitleTextView;
    private ImageView actionBarBackButton, img_back;
    private MenuItem searchItem;
    private MenuItem sortItem;
    private MenuItem home_id;
    /**
     * Set true only when a response yields at least one hotel, and set false by hideView; the
     * filter button checks it before opening the dialog.
     */
    private boolean isHotelAvailable;
    /**
     * Month-day-year format used only for the check-in and check-out dates in the tracking
     * payload; initView declares a local of the same name with a different pattern.
     */
    SimpleDateFormat fromUser = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private Dialog dialogFilter;
    private Button reset_all_filter, show_result;
    private RangeBar rangebar1;
    private LinearLayout linLay_hotelAvailability;
    private RadioButton rb_all, rb_available, rb_onrequest;
    private RadioGroup rg_availability;
    private CheckBox cb_offer, cb_oneStar, cb_twoStar, cb_threeStar, cb_fourStar, cb_fiveStar;
    private AlertDialog dialogSort;
    private LinearLayout lin_update_details;
    private LinearLayout linLay_supplier;
    private LinearLayout linLay_supplier_list;
    private View emptyView;

    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Present in the activity, but no shown method reads or changes it.
     */
    private Boolean isFabOpen = false;
    /**
     * Starts at -1 and is set to 0 just before the request is sent; each call to showResponse adds
     * one, so 2 marks the second response for the same search.
     */
    private int responseCount = -1;


    /**
     * Receives the raw response body from ThreadGetResponsePost, logs the elapsed whole seconds
     * since lStartTime (set in onCreate), and hands the body to showResponse.
     */
    private OnTaskCompleted hotelCallback = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            lEndTime = System.currentTimeMillis();
            lOutputTime = lEndTime - lStartTime;
            Log.d("Test", "Response Time : " + (lOutputTime / 1000) + " Second");
            showResponse(response);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        // The crash handler is installed only when the controller flag is set, and before any view
        // or network work.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        // Filter state lives in a singleton, so it is cleared here so that a previous search's
        // filters do not carry over into this list.
        SetterFilterSettings.getInstance().resetFilterSettings();
        initToolbar();
        initView();
        setTypeFace();

        // Without connectivity the activity finishes and opens the connection-failed screen
        // instead; no request is made and lStartTime stays unset.
        if (!Utility.isInternet(ActivityHotelList.this)) {
            Utility.showMessage(ActivityHotelList.this, "No Internet Access");
            finish();
            startActivity(new Intent(ActivityHotelList.this, ActivityConnectionFailed.class));
        } else {
            // Marks the start time used by both timing logs, in hotelCallback and at the end of
            // showResponse.
            lStartTime = System.currentTimeMillis();
            getHotelList();
        }

    }


    /**
     * Container for the list area; assigned in initView.
     */
    public RelativeLayout lay_hotelList;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hotel_list, menu);
        searchItem = menu.findItem(R.id.app_bar_search);
        sortItem = menu.findItem(R.id.app_bar_sort);
        home_id = menu.findItem(R.id.home_id);
        home_id.setVisible(true);
        searchItem.setVisible(false);
        sortItem.setVisible(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Connects the search view to this activity's searchable configuration; query text is
        // handled by the listener set below rather than by a submit button.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        searchAutoComplete.setInputType(EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchAutoComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.bottomline));
        searchAutoComplete.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchAutoComplete, Fonts.ASAP_MEDIUM);
        // The cursor drawable can only be changed through reflection
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchAutoComplete, R.drawable.cursor_color_white);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        View searchplate = searchView.findViewById(R.id.search_plate);
        // Resource 0 removes the default underline drawn by the search plate, leaving the
        // bottomline drawable set on the text field as the only underline.
        searchplate.setBackgroundResource(0);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Enter Hotel Name");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.app_bar_sort:

                // Sorting needs a non-empty result list; before the first response listHotelDetail
                // is null, so this shows a toast instead of the dialog.
                if (listHotelDetail != null && listHotelDetail.size() > 0)
                    showSortDialog();
                else
                    Toast.makeText(this, "No Hotels Available to sort", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.home_id:
                startActivity(new Intent(ActivityHotelList.this, ActivityHome.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(packageTitleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(packageSubTitleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtAdultChildCount, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtNoOfNightDate, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setButtonFont(map, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setButtonFont(filter, Fonts.ASAP_REGULAR);
    }

    /**
     * Binds the custom toolbar views and shows the city passed in the intent, or else the last
     * destination stored in Pref. The subtitle stays hidden until showResponse fills in the hotel
     * count.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        packageTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        packageSubTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);


        if (getIntent().hasExtra("city")) {
            String city = getIntent().getExtras().getString("city");
            packageTitleTextView.setText(city);
        } else {
            packageTitleTextView.setText(pref.getLastSelectedDestintion());
        }

        // Long city names stay on one line and end with an ellipsis.
        packageTitleTextView.setMaxLines(1);
        packageTitleTextView.setSingleLine(true);
        packageTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        packageTitleTextView.setVisibility(View.VISIBLE);
        packageSubTitleTextView.setVisibility(View.GONE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    /**
     * Binds the list screen, hides the controls that need results, loads the FAB animations, and
     * fills the guest-count and date summary from the values last stored in Pref.
     */
    public void initView() {
        emptyView = findViewById(R.id.empty_view);
        progressBar = (SpinKitView) findViewById(R.id.progressBar);
        txtAdultChildCount = (TextView) findViewById(R.id.txtAdultCount);
        txtNoHotelMessage = (TextView) findViewById(R.id.title);
        txtNoOfNightDate = (TextView) findViewById(R.id.txtCalenderdate);
        lin_update_details = (LinearLayout) findViewById(R.id.lin_update_details);
        hotelListView = (ListView) findViewById(R.id.hotelList);
        hotelListViewDummy = (ListView) findViewById(R.id.hotelListDummy);
        map = (Button) findViewById(R.id.map);
        filter = (Button) findViewById(R.id.sort_filter);
        lay_hotelList = (RelativeLayout) findViewById(R.id.lay_hotelList);
        hotelListView.setVisibility(View.GONE);
        map.setVisibility(View.GONE);
        filter.setVisibility(View.GONE);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);


        hotelListView.setOnItemClickListener(this);
        // The details summary bar acts as a way back to the search form, through the same back
        // handling as the toolbar arrow.
        lin_update_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        map.setOnClickListener(this);
        filter.setOnClickListener(this);

        int adults = pref.getLastSelectedAdults();
        int children = pref.getLastSelectedChild();
        txtAdultChildCount.setText(adults + " Adults " + children + " Children");
        // Day and short month pattern, for example 05 Mar, used for the check-in and check-out
        // summary; it shadows the month-day-year field of the same name.
        SimpleDateFormat fromUser = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        SimpleDateFormat toUser = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        String fromNight = fromUser.format(pref.getLastSelectedCheckin());
        String toNight = fromUser.format(pref.getLastSelectedCheckout());
        txtNoOfNightDate.setText(fromNight + " - " + toNight);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating action button opens the live chat screen.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityHotelList.this, ActivityLiveChat.class));
            }
        });

    }

    /**
     * Criteria posted for this list, taken from the shared model or decoded from a notification
     * payload.
     */
    SetterSearchCriteria setterSearchCriteria;

    /**
     * Shows the placeholder rows, builds the request body and starts the background POST; the
     * result comes back through hotelCallback. The request body depends on how the screen was
     * opened.
     */
    private void getHotelList() {
        dummyHotelList = new ArrayList<>();
        // Ten empty hotel objects only give the placeholder adapter rows to draw; they never reach
        // listHotelDetail.
        for (int i = 0; i < 10; i++) {
            LstHotelDetail lstHotelDetail = new LstHotelDetail();
            dummyHotelList.add(lstHotelDetail);
        }


        hotelListViewDummy.setAdapter(new AdapterHotelListDummy(ActivityHotelList.this, dummyHotelList));
        emptyView.setVisibility(View.GONE);

        String url = getResources().getString(R.string.urlHotelWebAPI);
        Gson gson = new Gson();
        setterSearchCriteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria();

        // A one-element array, so the anonymous Runnable below can assign the body; a plain local
        // would have to be final.
        final String payLoad[] = {""};
        // When opened from a notification, the extra carries the criteria as JSON. They are
        // decoded here and stored back into the shared model, so later screens see the same
        // search.
        if (this.getIntent().hasExtra("FromNotification")) {
            if (this.getIntent().getStringExtra("FromNotification") != null && !this.getIntent().getStringExtra("FromNotification").equalsIgnoreCase("")) {
                payLoad[0] = this.getIntent().getStringExtra("FromNotification");
                setterSearchCriteria = new Gson().fromJson(payLoad[0], SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setterSearchCriteria);
            } else {
                startActivity(new Intent(ActivityHotelList.this, ActivityHotel.class));
                finish();
                return;
            }
        } else {
            // runOnUiThread runs the Runnable at once when called on the UI thread, which is the
            // case from onCreate, so payLoad[0] holds the serialized criteria before execute
            // below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payLoad[0] = gson.toJson(setterSearchCriteria);

                }
            });
        }
        // Resets the response counter for this request, so the first response brings it to 1.
        responseCount = 0;
        new ThreadGetResponsePost(ActivityHotelList.this, hotelCallback, url, payLoad[0]).execute();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.hotelList) {
            LstHotelDetail lstHotelDetail = (LstHotelDetail) parent.getAdapter().getItem(position);
            // The shared criteria must be filled in before the detail screen is started, so this
            // call comes first.
            prepareHotelDetailsPayload(lstHotelDetail);
            startActivity(new Intent(ActivityHotelList.this, ActivityHotelDetail.class));
        }

    }

    /**
     * Copies the tapped hotel into a SetterHotelDetail and rewrites the shared search criteria for
     * a room-details call: hotel id, mapping id, the hit-other flag off, the B2B flag and the API
     * name. The hotel id is also stored in Pref.
     */
    private void prepareHotelDetailsPayload(LstHotelDetail hotelDetail) {
        String OwnSystemHotelID = hotelDetail.getOwnsystemHotelId();
        String mappingId = hotelDetail.getMappingId();
        SetterHotelDetail setterHotelDetail = new SetterHotelDetail();
        setterHotelDetail.setAddress(hotelDetail.getAddress());
        setterHotelDetail.setEchoToken(hotelDetail.getEchoToken());
        setterHotelDetail.setFinalSellingPrice(hotelDetail.getFinalSellingPrice());
        setterHotelDetail.setHotelFrontImage(hotelDetail.getHotelFrontImage());
        setterHotelDetail.setHotelName(hotelDetail.getHotelName());
        setterHotelDetail.setLatitude(hotelDetail.getLatitude());
        setterHotelDetail.setLocation(hotelDetail.getLocation());
        setterHotelDetail.setLongitute(hotelDetail.getLongitute());
        setterHotelDetail.setOwnsystemHotelId(hotelDetail.getOwnsystemHotelId());
        setterHotelDetail.setRating(hotelDetail.getRating());
        setterHotelDetail.setRaynaId(hotelDetail.getRaynaId());
        setterHotelDetail.setSessionId(hotelDetail.getSessionId());
        setterHotelDetail.setSupplierName(hotelDetail.getSupplierName());
        setterHotelDetail.setOfficeId(hotelDetail.getOfficeID());

        // A null availability token is replaced with an empty string; the other fields are copied
        // as they are.
        setterHotelDetail.setAvailToken(hotelDetail.getAvailToken() == null ? "" : hotelDetail.getAvailToken());
        setterHotelDetail.setContractID(hotelDetail.getContractID());
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(setterHotelDetail);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(OwnSystemHotelID);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mappingId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(false);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setIsB2B("1");
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");

        pref.setLastSelectedHotelId(OwnSystemHotelID);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SetterFilterSettings.getInstance().resetFilterSettings();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.map:
                if (listHotelDetail != null && listHotelDetail.size() > 0)
                    startActivity(new Intent(this, ActivityHotelMap.class));
                else
                    Toast.makeText(this, "No Hotels Available to Show in Map", Toast.LENGTH_SHORT).show();
                break;
            // Reset restores each rating entry from HotelModel's immutable list, clears the shared
            // filter settings, returns the sort mode to low-to-high and makes the adapter drop its
            // filter.
            case R.id.reset_all_filter:
                dialogFilter.dismiss();
                setImutableRating();

                SetterFilterSettings.getInstance().resetFilterSettings();
                HotelModel.getInstance().setIsFilter("L2H");
                adapterHotelList.resetFilter();
                adapterHotelList.notifyDataSetChanged();
                break;
            // Show result first saves the dialog's values into SetterFilterSettings, then lets the
            // adapter filter. It then sorts the adapter's list again in the stored mode, so the
            // order chosen earlier survives filtering.
            case R.id.show_result:
                dialogFilter.dismiss();
                dataForHotelStarFilter();
                adapterHotelList.startFilterProcess();
                if (HotelModel.getInstance().getIsFilter().equalsIgnoreCase("L2H"))
                    Collections.sort(adapterHotelList.getList(), new LowToComparator());
                else if (HotelModel.getInstance().getIsFilter().equalsIgnoreCase("H2L"))
                    Collections.sort(adapterHotelList.getList(), new HighToLowComparator());
                adapterHotelList.notifyDataSetChanged();

                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.img_back:
                dialogFilter.dismiss();
                break;
            // The filter dialog needs the price limits and supplier list set by a successful
            // response, which isHotelAvailable indicates.
            case R.id.sort_filter:
                if (isHotelAvailable)
                    showFilterDialog();
                else
                    Toast.makeText(this, "No Hotels Available to Filter", Toast.LENGTH_SHORT).show();
                break;
            // Saves the mode in HotelModel so that applying a filter later sorts in the same
            // order; with an empty list the dialog only closes.
            case R.id.linerLayoutLowToHigh:
                if (listHotelDetail != null) {
                    if (listHotelDetail.size() > 0) {
                        HotelModel.getInstance().setIsFilter("L2H");
                        Collections.sort(adapterHotelList.getList(), new LowToComparator());
                        adapterHotelList.notifyDataSetChanged();
                        dialogSort.dismiss();
                    } else {
                        dialogSort.dismiss();
                    }
                }
                break;
            case R.id.linerLayoutHighToLow:
                if (listHotelDetail != null) {
                    if (listHotelDetail.size() > 0) {
                        HotelModel.getInstance().setIsFilter("H2L");
                        Collections.sort(adapterHotelList.getList(), new HighToLowComparator());
                        adapterHotelList.notifyDataSetChanged();
                        dialogSort.dismiss();
                    } else {
                        dialogSort.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Copies the checked, enabled and rating values, by index, from HotelModel's immutable list
     * into filterRatingList. filterRatingList must hold at least as many entries, or get(i)
     * throws.
     */
    private void setImutableRating() {
        for (int i = 0; i < HotelModel.getInstance().getImutableList().size(); i++) {
            filterRatingList.get(i).setChecked(HotelModel.getInstance().getImutableList().get(i).isChecked());
            filterRatingList.get(i).setEnable(HotelModel.getInstance().getImutableList().get(i).isEnable());
            filterRatingList.get(i).setIsRating(HotelModel.getInstance().getImutableList().get(i).getIsRating());
        }
    }

    /**
     * Saves the dialog's state into SetterFilterSettings. The thumb indices are turned into price
     * limits and kept as well, so the dialog can reopen at the same positions. The offer flag,
     * star list and star flags are also saved.
     */
    private void dataForHotelStarFilter() {
        SetterFilterSettings.getInstance().setCurrentMinLimit(getConvertedLimit(rangebar1.getLeftIndex()));
        SetterFilterSettings.getInstance().setCurrentMaxLimit(getConvertedLimit(rangebar1.getRightIndex()));

        if (cb_offer.isChecked() == true) {
            SetterFilterSettings.getInstance().setCb_offer(true);
        } else {
            SetterFilterSettings.getInstance().setCb_offer(false);
        }
        SetterFilterSettings.getInstance().setStartIndicePosition(rangebar1.getLeftIndex());
        SetterFilterSettings.getInstance().setEndIndicePosition(rangebar1.getRightIndex());
        // The star list is rebuilt from scratch on every apply, so stars that were unchecked since
        // the last apply drop out.
        SetterFilterSettings.getInstance().getSelectedHotelByStarsList().clear();
        // With no star checked, the list holds every value from 0 to 5, so the filter does not
        // narrow by rating; 0 is included alongside 1 to 5.
        if (cb_oneStar.isChecked() == false && cb_twoStar.isChecked() == false && cb_threeStar.isChecked() == false && cb_fourStar.isChecked() == false && cb_fiveStar.isChecked() == false) {
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(0);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(1);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(2);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(3);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(4);
            SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(5);
            SetterFilterSettings.getInstance().setCb_oneStar(false);
            SetterFilterSettings.getInstance().setCb_twoStar(false);
            SetterFilterSettings.getInstance().setCb_threeStar(false);
            SetterFilterSettings.getInstance().setCb_fourStar(false);
            SetterFilterSettings.getInstance().setCb_fiveStar(false);
        } else {
            // Otherwise only the checked stars go into the list; for example, three and five
            // checked gives [3, 5].
            if (cb_oneStar.isChecked() == true) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(1);
                SetterFilterSettings.getInstance().setCb_oneStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_oneStar(false);
            }
            if (cb_twoStar.isChecked() == true) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(2);
                SetterFilterSettings.getInstance().setCb_twoStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_twoStar(false);
            }
            if (cb_threeStar.isChecked() == true) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(3);
                SetterFilterSettings.getInstance().setCb_threeStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_threeStar(false);
            }
            if (cb_fourStar.isChecked() == true) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(4);
                SetterFilterSettings.getInstance().setCb_fourStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_fourStar(false);
            }
            if (cb_fiveStar.isChecked() == true) {
                SetterFilterSettings.getInstance().getSelectedHotelByStarsList().add(5);
                SetterFilterSettings.getInstance().setCb_fiveStar(true);
            } else {
                SetterFilterSettings.getInstance().setCb_fiveStar(false);
            }
        }

        Log.d("non_refundable_diloug", "hotelStars: " + SetterFilterSettings.getInstance().getSelectedHotelByStarsList().toString());


    }

    /**
     * Two fixed decimals with no forced integer digit: 150 shows as 150.00 and 0.5 as .50.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");


    /**
     * Builds a full-screen, untitled filter dialog each time it opens, and restores its controls
     * from SetterFilterSettings: star checkboxes, offer flag, price labels, range bar positions
     * and, when allowed, supplier checkboxes. Nothing is saved until show result is pressed.
     */
    private void showFilterDialog() {
        dialogFilter = new Dialog(this);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.sort_filter_hotel);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFilter.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // filterRatingList is filled from the settings' rating list only on the first opening;
        // later openings reuse the same entries and their checked state.
        if (filterRatingList.size() == 0)
            filterRatingList.addAll(SetterFilterSettings.getInstance().getRatingList());
        img_back = (ImageView) dialogFilter.findViewById(R.id.img_back);
        TextView txtFilterTitle = (TextView) dialogFilter.findViewById(R.id.txt_filterTitle);
        TextView tvTextOne = (TextView) dialogFilter.findViewById(R.id.text1);
        TextView tvTextTwo = (TextView) dialogFilter.findViewById(R.id.text2);
        TextView tvTextThree = (TextView) dialogFilter.findViewById(R.id.text3);
        TextView tvTextFour = (TextView) dialogFilter.findViewById(R.id.text4);

        TextView txtOne = (TextView) dialogFilter.findViewById(R.id.txtOne);
        TextView txtTwo = (TextView) dialogFilter.findViewById(R.id.txtTwo);
        TextView txtThree = (TextView) dialogFilter.findViewById(R.id.txtThree);
        TextView txtFour = (TextView) dialogFilter.findViewById(R.id.txtFour);
        TextView txtFive = (TextView) dialogFilter.findViewById(R.id.txtFive);


        txtMinPrice = (TextView) dialogFilter.findViewById(R.id.txtMinPrice);
        txtMaxPrice = (TextView) dialogFilter.findViewById(R.id.txtMaxPrice);


        cb_offer = (CheckBox) dialogFilter.findViewById(R.id.cb_offer);
        cb_oneStar = (CheckBox) dialogFilter.findViewById(R.id.cknOne);
        cb_twoStar = (CheckBox) dialogFilter.findViewById(R.id.cknTwo);
        cb_threeStar = (CheckBox) dialogFilter.findViewById(R.id.cknThree);
        cb_fourStar = (CheckBox) dialogFilter.findViewById(R.id.cknFour);
        cb_fiveStar = (CheckBox) dialogFilter.findViewById(R.id.cknFive);
        // Listeners are attached here, before the saved checked states are applied further down,
        // so those setChecked calls also update filterRatingList through onCheckedChanged.
        setStarFilterListerner();
        reset_all_filter = (Button) dialogFilter.findViewById(R.id.reset_all_filter);
        show_result = (Button) dialogFilter.findViewById(R.id.show_result);
        rangebar1 = (RangeBar) dialogFilter.findViewById(R.id.rangebar1);

        linLay_hotelAvailability = (LinearLayout) dialogFilter.findViewById(R.id.linLay_hotelAvailability);
        linLay_supplier = (LinearLayout) dialogFilter.findViewById(R.id.linLay_hotel_supplier);
        rg_availability = (RadioGroup) dialogFilter.findViewById(R.id.rg_availability);

        rb_all = (RadioButton) dialogFilter.findViewById(R.id.rb_all);
        rb_available = (RadioButton) dialogFilter.findViewById(R.id.rb_available);
        rb_onrequest = (RadioButton) dialogFilter.findViewById(R.id.rb_onrequest);


        Fonts.getInstance().setTextViewFont(txtFilterTitle, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(tvTextOne, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tvTextTwo, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tvTextThree, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(tvTextFour, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txtOne, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtTwo, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtThree, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtFour, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtFive, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txtMinPrice, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtMaxPrice, Fonts.ASAP_REGULAR);


        Fonts.getInstance().setCheckBoxFont(cb_offer, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setCheckBoxFont(cb_oneStar, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(cb_twoStar, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(cb_threeStar, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(cb_fourStar, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setCheckBoxFont(cb_fiveStar, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setButtonFont(reset_all_filter, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setButtonFont(show_result, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setRadioButtonFont(rb_all, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setRadioButtonFont(rb_available, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setRadioButtonFont(rb_onrequest, Fonts.ASAP_REGULAR);

        // The supplier section appears only when Pref allows it and showResponse found at least
        // one supplier name.
        if (Pref.getInstance(ActivityHotelList.this).getShowSupplier() && supplierList != null && supplierList.size() > 0) {
            linLay_supplier.setVisibility(View.VISIBLE);
            linLay_supplier_list = (LinearLayout) dialogFilter.findViewById(R.id.linLay_supplier_list);
            linLay_supplier_list.removeAllViews();

            TextView textView = (TextView) dialogFilter.findViewById(R.id.text5);
            Fonts.getInstance().setTextViewFont(textView, Fonts.ASAP_REGULAR);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This is the settings' own selection list, and each checkbox listener below adds to
            // it or removes from it.
            final List selectedSuppler = SetterFilterSettings.getInstance().getSelectedHotelBySupplierSelected();
            for (int i = 0; i < supplierList.size(); i++) {
                final CheckBox checkBox = new CheckBox(this);
                checkBox.setLayoutParams(params);
                // The supplier code oth is shown under a fixed label instead of its code; every
                // other code is shown in upper case.
                if (supplierList.get(i).equalsIgnoreCase("oth"))
                    checkBox.setText("Rayna".toUpperCase());
                else
                    checkBox.setText(supplierList.get(i).toUpperCase());

                checkBox.setTextColor(Color.BLACK);
                // The selection stores the upper-case labels, so a box is checked when its label
                // is already in the list; oth matches through its fixed label.
                if (selectedSuppler.contains("Rayna".toUpperCase()) && supplierList.get(i).equalsIgnoreCase("oth"))
                    checkBox.setChecked(true);
                else if (selectedSuppler.contains(supplierList.get(i).toUpperCase()))
                    checkBox.setChecked(true);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Adds the label when checked and missing, removes it otherwise, then
                        // stores the list back in the settings.
                        if (!selectedSuppler.contains(checkBox.getText()) && isChecked) {
                            Log.d("Test", "Filter supplier " + checkBox.getText().toString());
                            selectedSuppler.add(checkBox.getText().toString());

                        } else if (selectedSuppler.contains(checkBox.getText().toString()) || !isChecked) {
                            Log.d("Test", "Filter supplier remove " + checkBox.getText().toString());
                            selectedSuppler.remove(checkBox.getText().toString());
                        }
                        SetterFilterSettings.getInstance().setSelectedHotelBySupplierSelected(selectedSuppler);


                    }
                });

                Fonts.getInstance().setCheckBoxFont(checkBox, Fonts.ASAP_REGULAR);
                linLay_supplier_list.addView(checkBox);
            }
        } else {
            linLay_supplier.setVisibility(View.GONE);
        }


        reset_all_filter.setOnClickListener(this);
        show_result.setOnClickListener(this);
        img_back.setOnClickListener(this);

        if (SetterFilterSettings.getInstance().isCb_offer())
            cb_offer.setChecked(true);
        if (SetterFilterSettings.getInstance().isCb_oneStar())
            cb_oneStar.setChecked(true);
        if (SetterFilterSettings.getInstance().isCb_twoStar())
            cb_twoStar.setChecked(true);
        if (SetterFilterSettings.getInstance().isCb_threeStar())
            cb_threeStar.setChecked(true);
        if (SetterFilterSettings.getInstance().isCb_fourStar())
            cb_fourStar.setChecked(true);
        if (SetterFilterSettings.getInstance().isCb_fiveStar())
            cb_fiveStar.setChecked(true);

        // The labels show the saved current limits after conversion to the display currency with
        // markup, and the range bar below is restored to the saved thumb indices.
        txtMaxPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(SetterFilterSettings.getInstance().getCurrentMaxLimit())));
        txtMinPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(SetterFilterSettings.getInstance().getCurrentMinLimit())));

        // The tick count comes from the settings, while getConvertedLimit maps index 49 to the
        // maximum limit.
        rangebar1.setTickCount(SetterFilterSettings.getInstance().getRangeBarTickCount());
        rangebar1.setTickHeight(1f);

        rangebar1.setThumbIndices(SetterFilterSettings.getInstance().getStartIndicePosition(), SetterFilterSettings.getInstance().getEndIndicePosition());
        rangebar1.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int left, int right) {
                txtMinPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(getConvertedLimit(left))));
                txtMaxPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(getConvertedLimit(right))));
            }
        });


        dialogFilter.show();
    }

    /**
     * Per-star filter entries, indices 0 to 4 for one to five stars, kept across openings of the
     * filter dialog and updated by onCheckedChanged.
     */
    private List<SetterRating> filterRatingList = new ArrayList<>();

    /**
     * Enables the star boxes that fit the settings' rating range, then, for each entry in
     * filterRatingList, attaches this activity as listener to the matching box and sets its
     * checked state. With an empty list, every star listener is removed. The two parsed rating
     * values are not used after parsing.
     */
    private void setStarFilterListerner() {
        setCheckedEnable();
        int ratingstart_start = Integer.parseInt(SetterFilterSettings.getInstance().getRatingstart_start());
        int ratingstart_end = Integer.parseInt(SetterFilterSettings.getInstance().getRatingstart_end());
        if (filterRatingList.size() > 0) {
            for (int i = 0; i < filterRatingList.size(); i++) {
                SetterRating ratingData = filterRatingList.get(i);
                switch (i) {
                    case 0:
                        cb_oneStar.setOnCheckedChangeListener(this);
                        cb_oneStar.setChecked(ratingData.isChecked());
                        break;
                    case 1:
                        cb_twoStar.setOnCheckedChangeListener(this);
                        cb_twoStar.setChecked(ratingData.isChecked());
                        break;
                    case 2:
                        cb_threeStar.setOnCheckedChangeListener(this);
                        cb_threeStar.setChecked(ratingData.isChecked());
                        break;
                    case 3:
                        cb_fourStar.setOnCheckedChangeListener(this);
                        cb_fourStar.setChecked(ratingData.isChecked());
                        break;
                    case 4:
                        cb_fiveStar.setOnCheckedChangeListener(this);
                        cb_fiveStar.setChecked(ratingData.isChecked());
                        break;
                }

            }

        } else {
            cb_oneStar.setOnCheckedChangeListener(null);
            cb_twoStar.setOnCheckedChangeListener(null);
            cb_threeStar.setOnCheckedChangeListener(null);
            cb_fourStar.setOnCheckedChangeListener(null);
            cb_fiveStar.setOnCheckedChangeListener(null);

        }
    }

    /**
     * Both rating bounds are parsed with Integer.parseInt, so they must be numeric strings. When
     * the start is above 0, a star is enabled if it lies within the range: start 2 and end 4
     * enable stars 2, 3 and 4. When the start is 0, only the star equal to the end is enabled: end
     * 3 enables star 3 alone.
     */
    private void setCheckedEnable() {
        int ratings_start = Integer.parseInt(SetterFilterSettings.getInstance().getRatingstart_start());
        int ratings_end = Integer.parseInt(SetterFilterSettings.getInstance().getRatingstart_end());
        for (int i = 1; i <= 5; i++) {
            Log.d("Test", "Min " + ratings_start + "\nMax " + ratings_end + "\n" + ((ratings_start <= i) && (i <= ratings_end)) + " = " + i);
            switch (i) {
                case 1:
                    if (ratings_start > 0)
                        cb_oneStar.setEnabled(i >= ratings_start && i <= ratings_end);
                    else
                        cb_oneStar.setEnabled(i == ratings_end);
                    break;
                case 2:
                    if (ratings_start > 0)
                        cb_twoStar.setEnabled(i >= ratings_start && i <= ratings_end);
                    else
                        cb_twoStar.setEnabled(i == ratings_end);
                    break;
                case 3:
                    if (ratings_start > 0)
                        cb_threeStar.setEnabled(i >= ratings_start && i <= ratings_end);
                    else
                        cb_threeStar.setEnabled(i == ratings_end);
                    break;
                case 4:
                    if (ratings_start > 0)
                        cb_fourStar.setEnabled(i >= ratings_start && i <= ratings_end);
                    else
                        cb_fourStar.setEnabled(i == ratings_end);
                    break;
                case 5:
                    if (ratings_start > 0)
                        cb_fiveStar.setEnabled(i >= ratings_start && i <= ratings_end);
                    else
                        cb_fiveStar.setEnabled(i == ratings_end);
                    break;
            }
        }

    }


    /**
     * Applies the hotel markup to the base price. For any currency other than AED, the result is
     * also divided by the exchange value; for example, a marked-up 367 with an exchange value of
     * 3.67 shows as 100.00.
     */
    private double getConvertedAmount(double finalSellingPrice) {
        double amount;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            double ownMarkup = Markup.getTotalMarkupForHotel(finalSellingPrice);
            amount = ownMarkup / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            amount = Markup.getTotalMarkupForHotel(finalSellingPrice);
        }
        return amount;
    }

    /**
     * Maps a range-bar index to a price in 49 equal steps between the settings' minimum and
     * maximum. With a minimum of 100 and a maximum of 590 each step is 10, so index 5 gives 150
     * and index 49 gives 590.
     */
    private Double getConvertedLimit(int position) {
        double price = 0;
        double diff = (SetterFilterSettings.getInstance().getMaxLimit() - SetterFilterSettings.getInstance().getMinLimit()) / 49;
        price = SetterFilterSettings.getInstance().getMinLimit() + (diff * position);
        return price;
    }

    /**
     * Inflates the two-row sort layout; both rows report to this activity's onClick, which sorts
     * and dismisses dialogSort.
     */
    private void showSortDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_sort_dialoge, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linerLayoutLowToHigh = (LinearLayout) view.findViewById(R.id.linerLayoutLowToHigh);
        linerLayoutLowToHigh.setOnClickListener(this);
        LinearLayout linerLayoutHighToLow = (LinearLayout) view.findViewById(R.id.linerLayoutHighToLow);
        linerLayoutHighToLow.setOnClickListener(this);
        builder.setView(view);
        dialogSort = builder.show();
        dialogSort.getWindow().
                setBackgroundDrawableResource(android.R.color.transparent);

    }


    /**
     * Orders hotels by final selling price, cheapest first, using the boxed price's compareTo.
     */
    public class LowToComparator implements Comparator<LstHotelDetail> {
        @Override
        public int compare(final LstHotelDetail o1, final LstHotelDetail o2) {
            return o1.getFinalSellingPrice().compareTo(o2.getFinalSellingPrice());
        }
    }

    /**
     * Same comparison with the operands swapped, so the most expensive hotel comes first.
     */
    public class HighToLowComparator implements Comparator<LstHotelDetail> {
        @Override
        public int compare(final LstHotelDetail o1, final LstHotelDetail o2) {
            return o2.getFinalSellingPrice().compareTo(o1.getFinalSellingPrice());
        }
    }

    /**
     * With isMaxVale true, returns the highest price, starting from 0; otherwise returns the
     * lowest, starting from the first element. For prices 120, 80 and 200, true gives 200 and
     * false gives 80. The list must not be empty, since get(0) runs first.
     */
    public Double getBoundaryValue(ArrayList<LstHotelDetail> mHotelDetailArrayList, boolean isMaxVale) {
        double finalMaxValue = mHotelDetailArrayList.get(0).getFinalSellingPrice(), finalMinValue = 0;
        for (int i = 0; i < mHotelDetailArrayList.size(); i++) {
            if (isMaxVale) {
                if (mHotelDetailArrayList.get(i).getFinalSellingPrice() > finalMinValue)
                    finalMinValue = mHotelDetailArrayList.get(i).getFinalSellingPrice();
            } else {
                if (mHotelDetailArrayList.get(i).getFinalSellingPrice() < finalMaxValue)
                    finalMaxValue = mHotelDetailArrayList.get(i).getFinalSellingPrice();
            }
        }
        if (isMaxVale)
            return finalMinValue;
        else
            return finalMaxValue;
    }

    /**
     * Accumulates hotels from every response for this search and is never cleared between
     * responses; null until the first response.
     */
    private ArrayList<LstHotelDetail> listHotelDetail;
    public AdapterHotelList adapterHotelList;

    /**
     * Gathers the last search from Pref into a tracking object and converts it through Gson into a
     * JSONObject. In the code shown, the result is only logged.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack mSetterMoEnginTrack = new SetterMoEnginTrack();
        mSetterMoEnginTrack.setNationality(pref.getLastSelectedNationality());
        mSetterMoEnginTrack.setCityName(pref.getLastSelectedDestintion());
        mSetterMoEnginTrack.setCityId(String.valueOf(pref.getLastSelectedCityId()));
        mSetterMoEnginTrack.setCheckindate(fromUser.format(pref.getLastSelectedCheckin()));
        mSetterMoEnginTrack.setCheckoutdate(fromUser.format(pref.getLastSelectedCheckout()));
        mSetterMoEnginTrack.setAdult(pref.getLastSelectedAdults());
        mSetterMoEnginTrack.setChild(pref.getLastSelectedChild());
        mSetterMoEnginTrack.setRoom(pref.getLastSelectedTotalRooms());
        Gson gson = new Gson();
        String inString = gson.toJson(mSetterMoEnginTrack);
        try {
            JSONObject mJsonObject = new JSONObject(inString);
            Log.d("non_refundable_diloug", "Track Event: Hotel List: " + mJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both submit and every text change push the query through the adapter's filter, so the list
     * narrows as the user types.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapterHotelList.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapterHotelList.getFilter().filter(newText);
        return true;
    }

    /**
     * Handles one response body. A non-null body is parsed and its hotels are appended to
     * listHotelDetail. Missing thumbnails are filled in, the list is sorted low to high, and the
     * filter limits and supplier list are set from it. A new adapter is then installed and the
     * controls are shown or hidden. A null body shows an empty list.
     */
    private void showResponse(String response) {
        Log.d("non_refundable_diloug", "Response: " + response);

        if (response != null) {

            hotelListViewDummy.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hotelListView.setVisibility(View.VISIBLE);
            // The first response makes the count 1 and a second one makes it 2; the toast and the
            // hide rule below depend on this count.
            responseCount++;
            if (listHotelDetail == null)
                listHotelDetail = new ArrayList<>();

            try {

                // A parse failure is caught and logged, and the list keeps whatever earlier
                // responses added, so the screen still shows those hotels or the empty view.
                ResponsePayload responseGetHotelListPayload = new Gson().fromJson(response, ResponsePayload.class);

                if (responseGetHotelListPayload.getHotelDetails() != null)
                    listHotelDetail.addAll(responseGetHotelListPayload.getHotelDetails());

            } catch (Exception e) {
                e.printStackTrace();

                Log.e("non_refundable_diloug", e.toString());

            }

            // The toast appears only for the second response, and only when the combined list has
            // more than one hotel.
            if (listHotelDetail.size() > 1 && responseCount == 2) {
                Toast.makeText(ActivityHotelList.this, "More hotels added", Toast.LENGTH_LONG).show();
            }

            hotelListView.setEmptyView(emptyView);
            if (listHotelDetail.size() > 0) {

                String cdnPath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path();

                for (LstHotelDetail lstHotelDetail : listHotelDetail) {
                    // Hotels without a front image get a thumbnail path built from the CDN root
                    // and the hotel's own id; for example, root X and id 12 give
                    // X/Images/Dubai/12/1-ThumbNail.jpg.
                    if (lstHotelDetail.getHotelFrontImage() == null) {
                        String imageURL = cdnPath + "/Images/Dubai/" + lstHotelDetail.getOwnsystemHotelId() + "/1-ThumbNail.jpg";
                        lstHotelDetail.setHotelFrontImage(imageURL);
                    }
                }

                // Every response resets the sort mode to low-to-high, matching the sort on the
                // next line.
                HotelModel.getInstance().setIsFilter("L2H");
                Collections.sort(listHotelDetail, new LowToComparator());
                // The current and the outer limits start equal, so the first opening of the filter
                // dialog covers the full price range of the results.
                SetterFilterSettings.getInstance().setCurrentMaxLimit(getBoundaryValue(listHotelDetail, true));
                SetterFilterSettings.getInstance().setMaxLimit(getBoundaryValue(listHotelDetail, true));
                SetterFilterSettings.getInstance().setCurrentMinLimit(getBoundaryValue(listHotelDetail, false));
                SetterFilterSettings.getInstance().setMinLimit(getBoundaryValue(listHotelDetail, false));
                // After the ascending sort, element 0 is the cheapest hotel.
                SetterFilterSettings.getInstance().setHotelDetail(listHotelDetail.get(0));

                packageSubTitleTextView.setText(listHotelDetail.size() + " Hotels");
                packageSubTitleTextView.setVisibility(View.VISIBLE);

                // A separate list holding the same hotel objects is given to ModelHotelsList, so
                // later reordering of listHotelDetail does not reorder it.
                ArrayList<LstHotelDetail> lstHotelDetailArrayList = new ArrayList<>();
                supplierList = new ArrayList<>();

                // Supplier names present are collected without duplicates, in the order they first appear,
                // and feed the supplier section of the filter dialog.
                for (LstHotelDetail lstHotelDetail : listHotelDetail) {
                    if (lstHotelDetail.getSupplierName() != null && !supplierList.contains(lstHotelDetail.getSupplierName()))
                        supplierList.add(lstHotelDetail.getSupplierName());
                    lstHotelDetailArrayList.add(lstHotelDetail);
                }

                ModelHotelsList.getInstance().setLstHotelDetailArrayList(lstHotelDetailArrayList);


                adapterHotelList = new AdapterHotelList(this, listHotelDetail);
                hotelListView.setAdapter(adapterHotelList);
                adapterHotelList.notifyDataSetChanged();
                // Enables the filter dialog, and sends the tracking event when Pref's Moengage
                // value is 0.
                isHotelAvailable = true;
                if (Pref.getInstance(this).getIsMoengage() == 0)
                    TrackingMoEngageEvent();
                emptyView.setVisibility(View.GONE);
            } else {
                adapterHotelList = new AdapterHotelList(this, listHotelDetail);
                hotelListView.setAdapter(adapterHotelList);
                emptyView.setVisibility(View.VISIBLE);
            }

            lin_update_details.setVisibility(View.VISIBLE);

            // Controls are hidden when the list is empty, except on the second response, which
            // always shows them.
            if (listHotelDetail.size() <= 0 && responseCount != 2)
                hideView();
            else {
                searchItem.setVisible(true);
                sortItem.setVisible(true);
                map.setVisibility(View.VISIBLE);
                filter.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // A null response ends loading the same way, but only shows an empty list with the
            // empty view; controls and limits stay as they were.
            hotelListViewDummy.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hotelListView.setVisibility(View.VISIBLE);
            responseCount++;
            if (listHotelDetail == null)
                listHotelDetail = new ArrayList<>();
            adapterHotelList = new AdapterHotelList(this, listHotelDetail);
            hotelListView.setAdapter(adapterHotelList);
            adapterHotelList.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        }
        lEndTime = System.currentTimeMillis();
        lOutputTime = lEndTime - lStartTime;
        Log.d("Test", "Response execution Time : " + (lOutputTime / 1000) + " Second");
    }

    /**
     * Zeroes all four price limits and hides search, sort, map and filter, so no dialog can open
     * without results.
     */
    private void hideView() {
        SetterFilterSettings.getInstance().setCurrentMaxLimit((double) 0);
        SetterFilterSettings.getInstance().setMaxLimit((double) 0);
        SetterFilterSettings.getInstance().setCurrentMinLimit((double) 0);
        SetterFilterSettings.getInstance().setMinLimit((double) 0);

        isHotelAvailable = false;
        searchItem.setVisible(false);
        sortItem.setVisible(false);
        map.setVisibility(View.GONE);
        filter.setVisibility(View.GONE);
    }

    /**
     * Timing values in milliseconds, used only for the two response-time logs.
     */
    long lStartTime, lEndTime, lOutputTime;
    /**
     * Distinct supplier names from the latest response, rebuilt on each response with hotels; null
     * until then.
     */
    private List<String> supplierList;
    private ArrayList<LstHotelDetail> dummyHotelList;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cknOne:
                filterRatingList.get(0).setIsRating(1);
                filterRatingList.get(0).setChecked(isChecked);
                break;
            case R.id.cknTwo:
                filterRatingList.get(1).setIsRating(2);
                filterRatingList.get(1).setChecked(isChecked);
                break;
            case R.id.cknThree:
                filterRatingList.get(2).setIsRating(3);
                filterRatingList.get(2).setChecked(isChecked);
                break;
            case R.id.cknFour:
                filterRatingList.get(3).setIsRating(4);
                filterRatingList.get(3).setChecked(isChecked);
                break;
            case R.id.cknFive:
                filterRatingList.get(4).setIsRating(5);
                filterRatingList.get(4).setChecked(isChecked);
                break;
        }
    }
}
