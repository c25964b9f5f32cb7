/*
 * Loads the tours for the user's preferred city and shows them grouped by tour type in a
 * RecyclerView. On each resume with a preferred city set in TourModel, getTourList posts a JSON
 * request through ThreadGetResponsePost and blocks touches. The TourListResponse handler then
 * unblocks the screen, parses the reply, buckets the tours into LstSubCategory entries and hands
 * them to AdpaterCategoriesWiseTour. The toolbar SearchView built in onCreateOptionsMenu filters
 * that adapter as the query changes, and a share dialog lists apps that accept plain-text sends.
 * Without a preferred city, resuming sends the user to a home activity on a cleared task.
 */
package com.alderio.android.tourmodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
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
import com.alderio.android.sharelist.ShareListAdapter;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.categories.AdapterHorizontaTours;
import com.alderio.android.tourmodule.categories.AdapterHorizontalTourCombo;
import com.alderio.android.tourmodule.categories.AdpaterCategoriesWiseTour;
import com.alderio.android.tourmodule.setters.LstSubCategory;
import com.alderio.android.tourmodule.setters.SetterTourLists;
import com.alderio.android.tourmodule.setters.TourList;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the share dialog's app list and as the query listener for the
 * toolbar search, so both callbacks below act on this activity's fields.
 */
public class ActivityNewCategory extends AppCompatActivity implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    private ImageView home_tool_id;
    SetterTourLists setterTourList;
    private AppPreference appPreference;
    private Toolbar toolbar;
    private TextView titleTextView;
    private TextView txt_noTour;
    private RecyclerView recyclerView;
    private AdpaterCategoriesWiseTour adpaterCategoriesWiseTour;
    private AdapterHorizontaTours adapterHorizontaTours;
    private AdapterHorizontalTourCombo adapterHorizontalTourCombo;
    /**
     * Rebuilt from scratch on every tour-list reply; for tour and combo items it holds at most one
     * entry per city tour type id.
     */
    private ArrayList<LstSubCategory> listSubCategories;
    /**
     * Share dialog, created in the share_image menu case and dismissed by onItemClick once an app
     * has been picked.
     */
    private Dialog dialog;

    private ImageView actionBarBackButton;

    /**
     * Apps returned by showAllShareApp; positions match the dialog's ListView rows, so onItemClick
     * can index it directly.
     */
    private List<ResolveInfo> shareList;

    /**
     * Set in onCreateOptionsMenu and hidden by the response handler when the reply yields no
     * categories.
     */
    private MenuItem searchItem;
    private ProgressBar mProgressBar;
    private ImageView imgLoad;

    private MenuItem home;

    SearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_category);
        // The custom uncaught-exception handler is installed only when the controller flag asks
        // for it.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        appPreference = new AppPreference(this);
        initViews();
        txt_noTour = (TextView) findViewById(R.id.txt_noTour);
        Fonts.getInstance().setTextViewFont(txt_noTour, Fonts.ASAP_MEDIUM);

        // Only the layout manager is set here; the adapter is attached later, in TourListResponse,
        // once data has arrived.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // initializing view
    private void initViews() {

        // The floating button opens the live chat screen.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(com.alderio.android.tourmodule.ActivityNewCategory.this, ActivityLiveChat.class));
            }
        });

        imgLoad = (ImageView) findViewById(R.id.imageLoad);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        home_tool_id = (ImageView) findViewById(R.id.home_tool_id);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        // The drawer slot in the toolbar is reused as a back arrow that just finishes this
        // activity.
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mProgressBar = (ProgressBar) findViewById(R.id.progressBarCategory);

        // The title comes from the preferred city, falls back to the "CityName" intent extra, and
        // otherwise keeps the layout's text.
        if (TourModel.getInstance().getCurrentPrefferCity() != null) {
            titleTextView.setText(TourModel.getInstance().getCurrentPrefferCity().getCityName());
            Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);

        } else if (getIntent().hasExtra("CityName")) {
            titleTextView.setText(getIntent().getStringExtra("CityName"));
            Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        }

        home_tool_id.setVisibility(View.GONE);

    }

    // Get Tour List API Call
    private void getTourList() {
        // Shows the loader and sets FLAG_NOT_TOUCHABLE, so the window ignores touches until
        // TourListResponse clears the flag. The caller must make sure a preferred city exists,
        // because its id is read below; onResume checks this first.
        mProgressBar.setVisibility(View.VISIBLE);
        imgLoad.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        String url = getResources().getString(R.string.urlTourDetailMB);
        String spayload = null;
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getTourlistmt");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // The numeric city id is turned into a string by concatenating it with an empty string.
        payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
        commonPayload.setPayload(payload);
        commonPayload.setIsB2B("1");
        Gson gson = new Gson();
        spayload = gson.toJson(commonPayload);
        // The reply comes back to TourListResponse, which reads it as a String from msg.obj.
        new ThreadGetResponsePost(this, new TourListResponse(), url, spayload).execute();
    }


    // Handler For Tour List API Call
    public class TourListResponse extends Handler {

        /**
         * Turns the raw reply into listSubCategories. Tours are sorted by price, zero-priced ones
         * are dropped, and the rest are copied into the tour-package model. Each one is then added
         * to the bucket whose type id matches, or a new bucket is started for it. The buckets are
         * finally sorted by combo count and bound to the adapter, or the empty message is shown.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loader is cleared and touch input restored before any parsing, so a null or
            // unparseable reply still leaves the screen usable.
            imgLoad.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String message = (String) msg.obj;
            // A null reply leaves the current list and adapter as they are and skips tracking.
            if (null != message) {
                try {
                    // Malformed JSON throws JSONException here; the catch below only prints it, so
                    // the old list stays on screen.
                    JSONObject jObj = new JSONObject(message);
                    SetterTourLists setterTourList = TourParser.getToursCache(jObj.toString());

                    listSubCategories = new ArrayList<>();
                    // Sorts ascending by final adult amount. Because buckets are filled in this
                    // order, each bucket lists its tours cheapest first; for example 120.0, 45.5,
                    // 0.0 becomes 0.0, 45.5, 120.0, and the 0.0 entry is then skipped.
                    Collections.sort((setterTourList.getTourList()), new Comparator<TourList>() {
                        @Override
                        public int compare(TourList o1, TourList o2) {
                            return Double.compare(o1.getFinalAdultAmount(), o2.getFinalAdultAmount());
                        }
                    });

                    for (int i = 0; i < setterTourList.getTourList().size(); i++) {

                        // The adapter works with the tour-package TourList type, so each parsed
                        // item is copied field by field into a new instance.
                        com.alderio.android.tourmodule.setters.tour.TourList tour = new com.alderio.android.tourmodule.setters.tour.TourList();

                        TourList tourList = setterTourList.getTourList().get(i);
                        // skip tours priced at 0.0
                        if (tourList.getFinalAdultAmount() != 0.0) {
                            // The ids arrive as strings; a non-numeric value throws
                            // NumberFormatException, which the JSONException catch below does not
                            // handle.
                            tour.setCityTourTypeId(Integer.parseInt(tourList.getCityTourTypeId()));
                            tour.setCityTourTypeName(tourList.getCityTourTypeName());

                            tour.setCityTourID(Integer.parseInt(tourList.getCityTourID()));
                            tour.setTourName(tourList.getTourName());

                            tour.setDuration(tourList.getDuration());
                            tour.setFinalAdultAmount(tourList.getFinalAdultAmount());
                            tour.setFinalAdultAmountWithoutDiscount(tourList.getFinalAdultAmountWithoutDiscount());
                            tour.setFavorite(tourList.getFavorite());
                            tour.setSupplierName(tourList.getSupplierName());

                            // Absolute http(s) image URLs are kept, while relative paths get the
                            // CDN prefix from AppPreference. Spaces become %20 in both cases, so
                            // "tours/a b.jpg" becomes the CDN path plus "tours/a%20b.jpg".
                            if (tourList.getMainImage().startsWith("http")) {
                                tour.setMainImage(tourList.getMainImage().replaceAll(" ", "%20"));
                            } else {
                                tour.setMainImage((appPreference.getCDN_Path() + tourList.getMainImage()).replaceAll(" ", "%20"));
                            }

                            // An empty rating string maps to 0 instead of being parsed.
                            tour.setRating(tourList.getRating().isEmpty() ? 0 : Double.parseDouble(tourList.getRating()));
                            tour.setReviewCount(Integer.parseInt(tourList.getReviewCount()));

                            // The flag string "1", compared without regard to case, maps to 1.0;
                            // any other value maps to 0.0.
                            if (tourList.getIsPercentage().equalsIgnoreCase("1")) {
                                tour.setIsPercentage(1.0);
                            } else {
                                tour.setIsPercentage(0.0);
                            }

                            if (!tourList.getRating().isEmpty()){
                                tour.setRating(Double.parseDouble(tourList.getRating()));
                            }

                            tour.setType(tourList.getType());
                            tour.setBookingCode(tourList.getBookingCode());

                            tour.setDiscountName(tourList.getDiscountName());
                            tour.setIsPercentage(Double.parseDouble(tourList.getIsPercentage()));
                            tour.setIsDiscount(Double.parseDouble(tourList.getIsDiscount()));
                            tour.setDiscountType(tourList.getDiscountType());
                            tour.setDiscount(Double.parseDouble(tourList.getDiscount()));
                            tour.setRpoint(Double.parseDouble(tourList.getRpoint()));


                            // Bucketing step: the first tour always starts a new bucket, and each
                            // later one searches the existing buckets first.
                            if (listSubCategories.size() != 0) {
                                boolean flag = false;
                                // Linear search that compares type ids as strings and stops at the
                                // first match. A tour goes into that bucket's tour list and a
                                // combo into its combo list, so tours and combos with the same
                                // type id share one bucket.
                                for (int j = 0; j < listSubCategories.size(); j++) {

                                    if (tourList.getType().equalsIgnoreCase("tour")) {

                                        if (("" + listSubCategories.get(j).getTourTypeId()).equalsIgnoreCase("" + tour.getCityTourTypeId())) {

                                            listSubCategories.get(j).getListOfTours().add(tour);
                                            flag = true;
                                            break;
                                        }
                                    } else if (tourList.getType().equalsIgnoreCase("combo")) {
                                        if (("" + listSubCategories.get(j).getTourTypeId()).equalsIgnoreCase("" + tour.getCityTourTypeId())) {

                                            listSubCategories.get(j).getListOfCombos().add(tour);
                                            flag = true;
                                            break;
                                        }
                                    }
                                }

                                // No bucket with this type id was found, so a new one is started
                                // with this item as its only entry and an empty list for the other
                                // kind. A combo-started bucket takes the fixed title "Super Saver
                                // Deals", but it is still keyed by the combo's own type id.
                                if (!flag) {
                                    LstSubCategory subCategory = new LstSubCategory();
                                    subCategory.setTourTypeId(tour.getCityTourTypeId());
                                    ArrayList<com.alderio.android.tourmodule.setters.tour.TourList> items = new ArrayList<>();
                                    items.add(tour);

                                    if (tourList.getType().equalsIgnoreCase("tour")) {
                                        subCategory.setTourTypeName(tour.getCityTourTypeName());
                                        subCategory.setListOfTours(items);
                                        subCategory.setListOfCombos(new ArrayList<com.alderio.android.tourmodule.setters.tour.TourList>());
                                    } else if (tourList.getType().equalsIgnoreCase("combo")) {
                                        subCategory.setTourTypeName("Super Saver Deals");
                                        subCategory.setListOfTours(new ArrayList<com.alderio.android.tourmodule.setters.tour.TourList>());
                                        subCategory.setListOfCombos(items);
                                    }

                                    listSubCategories.add(subCategory);
                                }

                            } else {
                                // Same bucket creation as above, used when the list is still
                                // empty.
                                LstSubCategory subCategory = new LstSubCategory();
                                subCategory.setTourTypeId(tour.getCityTourTypeId());
                                ArrayList<com.alderio.android.tourmodule.setters.tour.TourList> items = new ArrayList<>();
                                items.add(tour);
                                if (tourList.getType().equalsIgnoreCase("tour")) {

                                    subCategory.setListOfTours(items);
                                    subCategory.setListOfCombos(new ArrayList<com.alderio.android.tourmodule.setters.tour.TourList>());
                                    subCategory.setTourTypeName(tour.getCityTourTypeName());

                                } else if (tourList.getType().equalsIgnoreCase("combo")) {

                                    subCategory.setListOfCombos(items);
                                    subCategory.setListOfTours(new ArrayList<com.alderio.android.tourmodule.setters.tour.TourList>());
                                    subCategory.setTourTypeName("Super Saver Deals");

                                }
                                listSubCategories.add(subCategory);

                            }
                        }
                    }

                    // Orders buckets by combo count, highest first; counts 0, 3, 1 become 3, 1, 0.
                    // Collections.sort is stable, so buckets with equal counts keep their order of
                    // first appearance.
                    Collections.sort(listSubCategories, new Comparator<LstSubCategory>() {
                        @Override
                        public int compare(LstSubCategory o1, LstSubCategory o2) {
                            return Integer.valueOf(o2.getListOfCombos().size()).compareTo(o1.getListOfCombos().size());
                        }
                    });

                    Log.d("non_refundable_diloug", "list sub cat size:" + listSubCategories.size());


                    // With no buckets, the search menu item is hidden and the no-tour text is
                    // shown. The previous adapter, if any, stays attached.
                    if (listSubCategories.size() > 0) {
                        adpaterCategoriesWiseTour = new AdpaterCategoriesWiseTour(com.alderio.android.tourmodule.ActivityNewCategory.this, listSubCategories);
                        recyclerView.setAdapter(adpaterCategoriesWiseTour);

                        txt_noTour.setVisibility(View.GONE);
                    } else {
                        searchItem.setVisible(false);
                        txt_noTour.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Tracking MoEngageEvent
                if (Pref.getInstance(ActivityNewCategory.this).getIsMoengage() == 0) {
                    TrackingMoEngageEvent();
                }
            }

        }
    }

    /**
     * Serialises a SetterMoEnginTrack carrying the preferred city's id and name with Gson,
     * rebuilds it as a JSONObject and sends it as the "CityWiseTour" event through MoEHelper. It
     * reads the preferred city directly, so it needs one to be set.
     */
    private void TrackingMoEngageEvent() {

        JSONObject eventAttrs = null;

        try {
            SetterMoEnginTrack trackMo = new SetterMoEnginTrack();

            trackMo.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            trackMo.setCityName(TourModel.getInstance().getCurrentPrefferCity().getCityName());

            Gson gson = new Gson();
            String spayload = gson.toJson(trackMo);
            eventAttrs = new JSONObject(spayload);
            MoEHelper.getInstance(ActivityNewCategory.this).trackEvent("CityWiseTour", eventAttrs);
            Log.d("non_refundable_diloug", "Track Event: Tour City Wise: " + eventAttrs.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on every return to the foreground, so the tour list is fetched again each time and any
     * active search filter is replaced by a fresh adapter.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onResume() {
        super.onResume();

        if (TourModel.getInstance().getCurrentPrefferCity() != null) {
            getTourList();
        } else {
            // With no preferred city, the destination is chosen by the stored key URL first, then
            // by the white-label tab flag, and otherwise ActivityHome. All three branches clear
            // the task so this screen is not left behind the new one.
            if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2c")) {
                Intent intent = new Intent(this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intentWhite = new Intent(this, RaynaToursActivity.class);
                intentWhite.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentWhite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentWhite.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentWhite);
            } else {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends an ACTION_SEND plain-text intent straight to the app picked in the share dialog. The
     * component name is built from the ResolveInfo at the clicked position. The text starts with
     * the user's name when AppPreference has one and uses a generic prefix otherwise.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        ResolveInfo resolveInfo = shareList.get(position);
        ActivityInfo activity = resolveInfo.activityInfo;
        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        sendIntent.setType("text/plain");

        String link = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();

        if (link != null && !link.isEmpty()) {
            String userName = new AppPreference(com.alderio.android.tourmodule.ActivityNewCategory.this).getUserName();
            if (!Utility.isEmpty(userName)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at tours.example \n\n" + link);
            } else {

                sendIntent.putExtra(Intent.EXTRA_TEXT, "Link shared from tours.example\n\n" + link);
            }
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Empty");
        }
        // Targeting the component skips the system chooser, because the user has already chosen an
        // app in this dialog.
        sendIntent.setComponent(name);
        startActivity(sendIntent);
        // Closes the dialog that was opened in onOptionsItemSelected.
        dialog.dismiss();
    }

    // Filter Recycler View
    @Override
    public boolean onQueryTextSubmit(String query) {

        // Filters with the lowercased, trimmed query; this does nothing until the first reply has
        // created the adapter. Returning true marks the event as handled.
        if (adpaterCategoriesWiseTour != null) {
            adpaterCategoriesWiseTour.getFilter().filter(query.toLowerCase().trim());
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Same filtering as on submit, so results update with each keystroke.
        if (adpaterCategoriesWiseTour != null) {
            adpaterCategoriesWiseTour.getFilter().filter(newText.toLowerCase().trim());
        }
        return true;
    }

    // Creating option menu and its click events
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Builds the search, home and share items. It also stores searchItem and searchView, which
        // the response handler and onBackPressed use later.
        this.getMenuInflater().inflate(R.menu.holidaymenu, menu);

        searchItem = menu.findItem(R.id.app_bar_search);
        home = menu.findItem(R.id.ic_home);
        home.setVisible(true);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The SearchView is the action view of the search menu item; its text field and plate are
        // found through appcompat view ids.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);

        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchEditText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchEditText.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchEditText, Fonts.ASAP_MEDIUM);

        try {

            // Sets TextView's private cursor drawable field by reflection to get a white cursor.
            // If the field is missing or cannot be accessed, the exception is only printed and the
            // default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.cursor_color_white); // use a white cursor drawable
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        View v = searchView.findViewById(android.support.v7.appcompat.R.id.search_plate);
        // Resource 0 removes the search plate background.
        v.setBackgroundResource(0); //This is to remove the underline

        // Routes query events to onQueryTextSubmit and onQueryTextChange above.
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        // The search starts collapsed to its icon, which is the state onBackPressed checks.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Search Tour");
        searchView.setLayoutParams(new android.support.v7.widget.Toolbar.LayoutParams(android.support.v7.widget.Toolbar.LayoutParams.WRAP_CONTENT, android.support.v7.widget.Toolbar.LayoutParams.WRAP_CONTENT));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item is hidden every time the menu is prepared.
        MenuItem shareItem = menu.findItem(R.id.share_image);
        shareItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    // Option Menu back press
    @Override
    public void onBackPressed() {

        // A back press first collapses an expanded search, and only a second press leaves the
        // activity. searchView is assigned in onCreateOptionsMenu.
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search clicks are left to the SearchView, home opens ActivityHome without clearing the
        // task, and share builds the app-picker dialog.
        switch (item.getItemId()) {
            case R.id.app_bar_search:
                break;
            case R.id.ic_home:
                Intent i = new Intent(com.alderio.android.tourmodule.ActivityNewCategory.this, ActivityHome.class);
                startActivity(i);
                break;
            case R.id.share_image:
                dialog = new Dialog(com.alderio.android.tourmodule.ActivityNewCategory.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog_layout);
                ListView listView = (ListView) dialog.findViewById(R.id.shareListView);
                listView.setOnItemClickListener(this);
                shareList = showAllShareApp();
                // The dialog is shown only when at least one app can take a plain-text send.
                if (shareList != null && !shareList.isEmpty()) {
                    listView.setAdapter(new ShareListAdapter(this, shareList));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int height = 0;
                    int width = 0;
                    width = windowManager.getDefaultDisplay().getWidth();
                    height = windowManager.getDefaultDisplay().getHeight();
                    // The dialog is sized to two thirds of the display in each direction; a 1080 x
                    // 1920 display gives 720 x 1280.
                    dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);

                    //Position

                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    // Clearing FLAG_DIM_BEHIND keeps the screen behind the top-right dialog at
                    // full brightness.
                    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(params);
                    dialog.show();
                }
        }
        // Every case then falls through to the superclass handler, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the package manager for every activity that handles a plain-text ACTION_SEND and
     * returns that list as is. Its order sets the order of the dialog rows and of shareList.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> finalList = new ArrayList<ResolveInfo>();

        List<ResolveInfo> resInfo;
        Intent pluginIntent = new Intent(Intent.ACTION_SEND, null);
        pluginIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        pluginIntent.setType("text/plain");

        resInfo = getPackageManager().queryIntentActivities(pluginIntent, 0);

        return resInfo;
    }
}
