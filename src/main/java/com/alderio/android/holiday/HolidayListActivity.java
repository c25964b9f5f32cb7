/*
 * Shows the holiday packages for one city, then prices them with a second request and lists only
 * the priced ones, cheapest first, with a text search over them. onCreate parses the saved room
 * list into ModelRoomData. mobileMode builds the screen, reads the country and city ids through
 * getData, registers with HolidayManager and asks it for the package list. That list comes back
 * through onPackageListResponsereceived, which fills the adapter and calls getPriceList.
 * HandleVoucherResponse then copies prices onto the packages by package id, sorts the priced ones,
 * sets isPriceLoading so search starts working, and reveals the search and share menu items. The
 * city and country fields are static, so they are shared with any other instance.
 */
package com.alderio.android.holiday;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.Utility;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.adapter.HolidayListAdapter;
import com.alderio.android.holiday.listener.HolidayListResponceListener;
import com.alderio.android.holiday.model.HolidayListObject;
import com.alderio.android.holiday.modelvoucher.ModelPriceList;
import com.alderio.android.holiday.modelvoucher.SetterPriceList;
import com.alderio.android.holiday.payloadSetter.ModelRoomData;
import com.alderio.android.holiday.payloadSetter.RoomDatum;
import com.alderio.android.markup.Markup;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.sharelist.ShareListAdapter;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.visamodule.ShoppingCartManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for HolidayManager's package list results, for ShoppingCartManager's clear
 * request, for clicks in the share dialog's list and for SearchView queries.
 */
public class HolidayListActivity extends AppCompatActivity implements HolidayListResponceListener, View.OnClickListener,
        ClearPreviousActivities, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    private final String TAG = HolidayListActivity.class.getSimpleName();
    private LinearLayout NoDataLayout;
    private Dialog dialog;
    private ImageView shareImageView;
    private TextView txtPckgNotAvailable;
    private ImageView reloadBtn;
    private List<ResolveInfo> sharelist;
    private Toolbar toolbar;
    private TextView packageTitleTextView;
    private TextView packageSubTitleTextView;

    private ImageView actionBarBackButton;
    private ImageView packageReloadImage;
    private ListView packagesListView;
    List<HolidayListObject> mList;

    private ProgressBar mProgressBar;
    private HolidayListAdapter adapter;

    PackagePref packagePref;
    /**
     * Static and assigned only in getData when the intent has extras; otherwise these keep the
     * values an earlier instance stored.
     */
    private static int cityId;
    private static String cityName;
    private static int countryId;
    private static String countryName;
    private static int packageId;
    private static String packageName;
    Menu currentMenu;

    /**
     * Public and static; resized to the package count and filled with 0.0 each time a package list
     * arrives.
     */
    public static double[] priceArray;

    /**
     * Reset to false in mobileMode and set to true once a price response holds prices; both query
     * callbacks ignore input while it is false.
     */
    public static boolean isPriceLoading;

    /**
     * Both lists are rebuilt on every price response; priceList is the only source SearchFilter
     * searches.
     */
    List<HolidayListObject> priceList ;
    List<HolidayListObject> withoutPriceList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packagePref = PackagePref.getInstance(HolidayListActivity.this);
        // The room list is kept in PackagePref as a JSON string; it is parsed here into
        // ModelRoomData before mobileMode runs, because getPriceList later reads the rooms from
        // that singleton.
        ArrayList<RoomDatum> roomDatumArrayList = new Gson().fromJson(PackagePref.getInstance(this).getPACKAGE_ROOM_LIST(), new TypeToken<ArrayList<RoomDatum>>() {
        }.getType());
        ModelRoomData.getInstance().getRoomData().setRoomData(roomDatumArrayList);
        mobileMode();
    }

    private void mobileMode() {
        // Keeps search switched off until the prices for this screen have been loaded.
        isPriceLoading = false;
        setContentView(R.layout.activity_holiday_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar stays hidden until the package list arrives and
        // onPackageListResponsereceived shows it.
        toolbar.setVisibility(View.GONE);
        packageTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        packageSubTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        packageSubTitleTextView.setVisibility(View.GONE);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        NoDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        // Registering lets ShoppingCartManager close this screen through onClearListener.
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        txtPckgNotAvailable = (TextView) findViewById(R.id.txt_pckg_not_available);
        Fonts.getInstance().setTextViewFont(txtPckgNotAvailable, Fonts.ASAP_MEDIUM);
        mProgressBar = (ProgressBar) findViewById(R.id.package_list_progress_bar);
        packageReloadImage = (ImageView) findViewById(R.id.package_list_reload);
        NoDataLayout.setVisibility(View.GONE);
        packageReloadImage.setOnClickListener(this);
        // getData has to run before sendPackageListRequest below, because that request sends
        // countryId and cityId as strings.
        toogleProgress(true);
        getData();
        packagesListView = (ListView) findViewById(R.id.packagesListView);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), android.graphics.PorterDuff.Mode.MULTIPLY);
        // The listener is registered before the request is sent so the result reaches this
        // activity; it comes back through exactly one of the three HolidayManager callbacks below.
        HolidayManager.getInstance().registerHolidayListListener(this);
        HolidayManager.getInstance().sendPackageListRequest(this, String.valueOf(countryId), String.valueOf(cityId));
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HolidayListActivity.this, ActivityLiveChat.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Deregistered here and again in onDestroy, so HolidayManager stops calling back into a
        // closing screen.
        HolidayManager.getInstance().deregisterHolidayListListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolidayManager.getInstance().deregisterHolidayListListener();
    }

    private void getData() {

        // Integer.parseInt throws NumberFormatException if the stored id is not a numeric string.
        if (getIntent().getExtras() != null) {
            countryId = Integer.parseInt(packagePref.getCOUNTRY_ID());
            cityId = Integer.parseInt(packagePref.getCITY_ID());
            cityName = packagePref.getCITY_Name();
            // countryName takes the package nationality value from PackagePref, not a separate
            // country name.
            countryName = packagePref.getPackaeNationality();
            TrackingMoEngageEvent();
        }
    }

    /**
     * Copies the city and country values read in getData into a new SetterMoEnginTrack object.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack objTrack = new SetterMoEnginTrack();
        objTrack.setCityId(String.valueOf(cityId));
        objTrack.setCityName(cityName);
        objTrack.setCountryId(String.valueOf(countryId));
    }


    /**
     * Only the show branch checks mProgressBar for null; the hide branch relies on mobileMode
     * having found the bar already.
     */
    private void toogleProgress(boolean toogle) {
        if (toogle) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.holidaymenu, menu);
        menu.findItem(R.id.ic_home).setVisible(true);
        MenuItem searchViewItem = menu.findItem(R.id.app_bar_search);
        // The menu is kept in currentMenu so the price response can reveal the search and share
        // items; both start hidden.
        currentMenu = menu;
        currentMenu.findItem(R.id.app_bar_search).setVisible(false);
        currentMenu.findItem(R.id.share_image).setVisible(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        if (searchManager != null) {
            // Searchable info is attached only if the search service was returned.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        searchTextView.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchTextView.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchTextView, Fonts.ASAP_MEDIUM);
        try {
            // Reflection sets TextView's private cursor drawable field to a white cursor; if the
            // field does not exist on the running platform, the stack trace is printed and the
            // default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, com.alderio.android.R.drawable.cursor_color_white);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        View sView = searchView.findViewById(R.id.search_plate);

        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        // The search view starts collapsed to its icon.
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Enter Package Name...");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.ic_home:

                Intent intentMysBooking = new Intent(this, ActivityHome.class);
                startActivity(intentMysBooking);
                break;
            case R.id.share_image:
                // A new dialog is built on each tap and shown only when at least one app can
                // receive plain text.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog_layout);

                ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
                shareListView.setOnItemClickListener(this);

                sharelist = showAllShareApp();
                if (sharelist != null && !sharelist.isEmpty()) {
                    shareListView.setAdapter(new ShareListAdapter(this, sharelist));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();

                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();

                    // The dialog takes two thirds of each screen dimension, e.g. a 1080 x 1920
                    // display gives a 720 x 1280 dialog.
                    dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);

                    // Anchors the dialog at the top right and clears the dim flag, so the list
                    // behind stays undimmed.
                    wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(wlp);
                    dialog.show();
                }
                break;
        }


        // Every item, including the two handled above, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPackageListResponsereceived() {
        toolbar.setVisibility(View.VISIBLE);
        packageReloadImage.setVisibility(View.GONE);
        toogleProgress(false);
        // The packages are read from HolidayManager's shared state, not from the callback.
        mList = HolidayManager.getInstance().getHolidayListObject();
        mProgressBar.setVisibility(View.GONE);
        packageTitleTextView.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        packagesListView.setVisibility(View.VISIBLE);
        packageReloadImage.setVisibility(View.GONE);
        Fonts.getInstance().setTextViewFont(packageTitleTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(packageSubTitleTextView, Fonts.ASAP_MEDIUM);
        packageTitleTextView.setText(cityName);
        packageTitleTextView.setTextColor(Color.WHITE);


        // An adapter is created only for a non-empty list.
        if(mList != null && !mList.isEmpty()) {
            adapter = new HolidayListAdapter(this,mList,countryId,cityId,cityName,countryName);
            packagesListView.setAdapter(adapter);
        }

        // For example, five packages give a five-element array of 0.0.
        priceArray = new double[mList.size()];
        for(int i=0;i<mList.size();i++) {
            priceArray[i] = 0.0;
        }
        // The price request is sent only when there are packages; otherwise the not-available text
        // is shown.
        if (mList != null && !mList.isEmpty()) {
            getPriceList();
        } else {
            txtPckgNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the price request body: token, apiname and isB2B at the top, plus a payload with
     * CountryId, CityId, CheckInDate, IsB2C, NoofNights and SearchPara1, which holds Rooms and
     * Nationality. It then posts the body to NetworkManager's package list address through
     * ThreadGetResponsePost; the reply reaches HandleVoucherResponse.
     */
    public void getPriceList(){

        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("token", Pref.getInstance(this).getToken());

            mainObject.put("apiname", "getpackagelistpricev1");
            mainObject.put("isB2B", "1");

            JSONObject object = new JSONObject();

            object.put("CountryId", countryId);
            object.put("CityId", cityId);
            object.put("CheckInDate", PackagePref.getInstance(this).getTRAVEL_DATE());
            // IsB2C is the string "false" when the key URL equals "raynab2b" ignoring case, and
            // "true" otherwise.
            if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                object.put("IsB2C", "false");

            } else {
                object.put("IsB2C", "true");
            }
            object.put("NoofNights", PackagePref.getInstance(this).getPACKAE_NUMBER_NIGHTS());


            JSONObject searchObject = new JSONObject();

            JSONArray jsonArray = new JSONArray();

            // Adds one Rooms entry per RoomDatum, e.g. two rooms with 2 and 1 adults give two
            // objects with NoofAdults 2 and 1.
            for (int i = 0; i < ModelRoomData.getInstance().getRoomData().getRoomData().size(); i++) {
                JSONObject object1 = new JSONObject();
                object1.put("RoomNo", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomNo());
                object1.put("RoomName", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomName());
                object1.put("RoomType", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getRoomType());
                object1.put("NoofAdults", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofAdults());
                object1.put("NoofChild", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getNoofChild());
                object1.put("Child1Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild1Age());
                object1.put("Child2Age", ModelRoomData.getInstance().getRoomData().getRoomData().get(i).getChild2Age());

                jsonArray.put(object1);
            }
            searchObject.put("Rooms", jsonArray);
            searchObject.put("Nationality", PackagePref.getInstance(this).getPackaeNationality());

            object.put("SearchPara1", searchObject);

            mainObject.put("payload", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = mainObject.toString();
        // the token is left out of the log
        Log.d("non_refundable_diloug", "Payload:" + mainObject.optJSONObject("payload"));
        ThreadGetResponsePost getResponsePost = new ThreadGetResponsePost(this, new HandleVoucherResponse(),
                NetworkManager.getInstance().getPackageList(), str);
        getResponsePost.execute();
    }


    /**
     * Runs on the thread the handler was created with and receives the raw response string in
     * msg.obj. A reply without a package price list shows "Data Not Available" and closes the
     * screen. Otherwise the parsed reply is stored in the ModelPriceList singleton and its prices
     * are merged into mList.
     */
    public class HandleVoucherResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    Gson gson = new Gson();
                    SetterPriceList setterHolidayPackageResponse = gson.fromJson(response, SetterPriceList.class);
                    if(setterHolidayPackageResponse.getPackagePrice() == null){
                        Utility.showMessage(HolidayListActivity.this,"Data Not Available");
                        HolidayListActivity.this.finish();
                    }else {
                        isPriceLoading = true;
                        ModelPriceList.geInstance().setSetterPriceList(setterHolidayPackageResponse);
                        priceList = new ArrayList<HolidayListObject>();
                        withoutPriceList = new ArrayList<HolidayListObject>();

                        // For each listed package, every price entry is scanned and compared with
                        // == on the package id. If several entries match, the last one wins; e.g.
                        // package 7 with a price entry {7, 350.0} gets a total price of 350.0.
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < ModelPriceList.geInstance().getSetterPriceList().getPackagePrice().size(); j++) {
                                if (mList.get(i).getPackageId() ==
                                        ModelPriceList.geInstance().getSetterPriceList().getPackagePrice().get(j).getPackageId()) {
                                    mList.get(i).setTotalPrice(ModelPriceList.geInstance().getSetterPriceList().
                                            getPackagePrice().get(j).getTotalPrice());
                                }
                            }
                        }
                        // A package whose total price is not 0.0 goes to priceList; one with a
                        // total price of 0.0 goes to withoutPriceList.
                        for (int i = 0; i < mList.size(); i++) {
                            if ((mList.get(i).getTotalPrice() != 0.0) && !(mList.get(i).getTotalPrice().toString().isEmpty())) {
                                priceList.add(mList.get(i));
                            } else {
                                withoutPriceList.add(mList.get(i));
                            }
                        }
                        // No priced packages shows the not-available text, but the steps below
                        // still run with an empty list.
                        if (priceList.size() == 0) {
                            txtPckgNotAvailable.setVisibility(View.VISIBLE);
                        }

                        // Ascending by total price, e.g. 500, 320 and 410 become 320, 410, 500.
                        Collections.sort(priceList, new Comparator<HolidayListObject>() {
                            @Override
                            public int compare(HolidayListObject lhs, HolidayListObject rhs) {
                                return lhs.getTotalPrice().compareTo(rhs.getTotalPrice());

                            }
                        });
                        Log.d("non_refundable_diloug", "size" + mList.size());
                        Log.d("non_refundable_diloug", "withoutPriceList" + withoutPriceList.size());
                        Log.d("non_refundable_diloug", "priceList" + priceList.size());
                        packageSubTitleTextView.setVisibility(View.VISIBLE);
                        // The subtitle counts only the priced packages, e.g. "4 Packages", and
                        // fades in over 1000 ms.
                        packageSubTitleTextView.setText(priceList.size() + " Packages");
                        packageSubTitleTextView.animate().translationY(packageSubTitleTextView.getHeight()).alpha(1.0f).setDuration(1000);
                        // Only the priced packages are handed to the adapter.
                        adapter.sortPackageList(priceList);
                        // Relies on onCreateOptionsMenu having run before the price reply, since
                        // currentMenu is set there.
                        currentMenu.findItem(R.id.app_bar_search).setVisible(true);
                        currentMenu.findItem(R.id.share_image).setVisible(true);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    txtPckgNotAvailable.setVisibility(View.VISIBLE);
                }
            } else {
                txtPckgNotAvailable.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onPackageListResponseFailed() {
        // On failure this screen closes and ActivityConnectionFailed opens in its place.
        packageReloadImage.setVisibility(View.VISIBLE);
        Log.d("non_refundable_diloug", "response failed");
        toogleProgress(false);
        finish();
        startActivity(new Intent(this, ActivityConnectionFailed.class));
    }

    /**
     * Shows the no-data layout, then reports a lost connection through Utils.connectionFailed if
     * there is no network, or shows the not-available text if there is. The screen closes in both
     * cases.
     */
    @Override
    public void onEmptyResponseReceived() {
        packageReloadImage.setVisibility(View.GONE);
        toogleProgress(false);
        NoDataLayout.setVisibility(View.VISIBLE);
        Log.d("non_refundable_diloug", "response failed");

        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            txtPckgNotAvailable.setVisibility(View.VISIBLE);
        }
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * Asks the package manager for every activity that accepts ACTION_SEND with type text/plain;
     * the extra text plays no part in the match. The result is empty if no app qualifies.
     */
    private List<ResolveInfo> showAllShareApp() {
        //setup our common intent to share to the other apps.
        List<ResolveInfo> installedAppsList = new ArrayList<>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");
        installedAppsList = this.getPackageManager().queryIntentActivities(shareIntent, 0);
        return installedAppsList;
    }

    @Override
    public void onClearListener() {
        finish();
    }

    /**
     * position indexes sharelist, the same list the dialog's adapter was given. The intent targets
     * that one app's activity directly through its component name, and the dialog is dismissed
     * after it starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        ActivityInfo activity = sharelist.get(position).activityInfo;
        //create component name with package name and activity name
        ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
        sendIntent.setType("text/plain");
        // The shared text is a store listing link built from this app's package name.
        String shareMessage = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();

        if (shareMessage != null && !shareMessage.isEmpty()) {

            AppPreference appPreference = new AppPreference(HolidayListActivity.this);
            String userName = appPreference.getUserName();

            // With a saved user name, the text starts with a line naming the user; without one, it
            // starts with a generic line.
            if (!Utility.isEmpty(userName)) {
                userName = userName + " wants you to see this link at TravelPortal.example \n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, userName + shareMessage);
            } else {
                userName = "Link shared from TravelPortal.example\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, userName + shareMessage);
            }
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Empty");
        }
        //set the name with intent
        sendIntent.setComponent(name);
        startActivity(sendIntent);
        dialog.dismiss();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false before prices load lets SearchView run its default handling.
        if(isPriceLoading) {
            SearchFilter searchFilter = new SearchFilter();
            searchFilter.execute(query);
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change to the text starts a new SearchFilter, so typing "350" starts three filters.
        if(isPriceLoading) {
            SearchFilter searchFilter = new SearchFilter();
            searchFilter.execute(newText);
            return true;
        }
        return false;
    }

    /**
     * Filters priceList off the main thread into tempHolidayList, which onPostExecute hands to the
     * adapter on the main thread.
     */
    public class SearchFilter extends AsyncTask<String,String,String>{

        List<HolidayListObject> tempHolidayList ;

        public SearchFilter(){
            tempHolidayList = new ArrayList<HolidayListObject>();
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            adapter.sortPackageList(tempHolidayList);
        }

        @Override
        protected String doInBackground(String... params) {
            for(HolidayListObject object : priceList){
                // A package matches if the lowercased, trimmed query is contained in its name, in
                // its raw total price, in that price after markup divided by the current exchange
                // rate, or in "N Nights". For example, "350" matches a raw price of 350.0. An
                // empty query is contained in every string, so all priced packages come back.
                if(object.getPackageName().toLowerCase().trim().contains(params[0].toLowerCase().trim()) || object.getTotalPrice().toString().toLowerCase().trim().contains(params[0].toLowerCase().trim()) || String.valueOf(Markup.getTotalMarkupForHoliday(object.getTotalPrice())/RaynaCurrencyManager.currentCurrencyExchangeValue).contains(params[0].toLowerCase().trim()) ||  (object.getNoOfNights()+ " Nights").contains(params[0].toLowerCase().trim())){
                    tempHolidayList.add(object);
                }
            }
            return null;
        }
    }
}
