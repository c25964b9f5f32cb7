/*
 * Lets the user pick a hotel destination from a list that is filtered by a remote search as they
 * type. The list starts with the saved preferred destinations, or with the built-in defaults when
 * the saved value is "[]". Each query change of three or more characters starts a
 * ThreadGetResponsePost with a new HandlerDestination. That handler ignores replies from older
 * requests and loads the result list with loadCities. Picking a row stores the destination in
 * HotelModel and goes back.
 */
package com.alderio.android.hotel.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.hotel.adapters.AdapterSearchDestination;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.hotel.payload.Payload;
import com.alderio.android.hotel.payload.SetterSearchCriteria;
import com.alderio.android.hotel.setters.SetterDestination;
import com.alderio.android.pref.Pref;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class ActivityHotelSearch extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {
    private Toolbar toolbar;
    private ListView cityListView;
    private AdapterSearchDestination adapter;
    private LinearLayout popularLayout;
    private TextView packageTitleTextView;
    private List<SetterDestination> destinations;
    private MenuItem searchItem;
    /**
     * Main-looper handler, created in initView.
     */
    private Handler handler;
    private ProgressBar pb_loading_indicator;
    private Runnable workRunnable;
    private ThreadGetResponsePost myThread;
    private HandlerDestination destinationHandler;
    /**
     * A JSON array that wraps one inner array of destination objects, the shape loadCities expects
     * when value is 0.
     */
    private String defaultCities = "[[{\"Id\":13668,\"Name\":\"Dubai City, United Arab Emirates\",\"TypeId\":\"city\",\"DetailId\":13668,\"FLAG\":1,\"HotelCount\":3982,\"Country\":\"United Arab Emirates\",\"CountryId\":13063},{\"Id\":13236,\"Name\":\"Abu Dhabi, United Arab Emirates\",\"TypeId\":\"city\",\"DetailId\":13236,\"FLAG\":1,\"HotelCount\":596,\"Country\":\"United Arab Emirates\",\"CountryId\":13063},{\"Id\":16569,\"Name\":\"Mumbai, India\",\"TypeId\":\"city\",\"DetailId\":16569,\"FLAG\":1,\"HotelCount\":727,\"Country\":\"India\",\"CountryId\":15399},{\"Id\":20097,\"Name\":\"Kuala Lumpur, Malaysia\",\"TypeId\":\"city\",\"DetailId\":20097,\"FLAG\":1,\"HotelCount\":647,\"Country\":\"Malaysia\",\"CountryId\":15442}]]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);

        initToolbar();
        // Called after initToolbar has set the toolbar as the support action bar, which is why
        // that action bar is non-null here.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        initView();
        if (!HotelModel.getInstance().getPreferenceDestination().equalsIgnoreCase("[]")) {
            loadCities(HotelModel.getInstance().getPreferenceDestination(), 1);
        } else {
            loadCities(defaultCities, 0);
        }
    }

    private void initView() {
        cityListView = (ListView) findViewById(R.id.city_list);
        popularLayout = (LinearLayout) findViewById(R.id.LayoutPopupSearch);
        pb_loading_indicator = (ProgressBar) findViewById(R.id.pb_loading_indicator);
        handler = new Handler(Looper.getMainLooper());

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions index the adapter's current destinations, which loadCities
                // replaces on each reload.
                SetterDestination item = adapter.getItem(position);
                Log.d("Test ", item.getName() + " " + item.getTypeId());
                HotelModel.getInstance().setmDestination(item);
                onBackPressed();
            }
        });

    }

    /**
     * With value 1 and a non-null saved preference, the saved preference is parsed directly as a
     * flat array and the cities argument is not used. Otherwise cities is parsed as a nested array
     * and only its first inner array is used, so server replies must have that shape. Parse errors
     * are printed and the current list stays as it was.
     */
    private void loadCities(String cities, int value) {
        try {
            if (HotelModel.getInstance().getPreferenceDestination() != null && value == 1) {
                Gson gson = new Gson();
                destinations = Arrays.asList(gson.fromJson(HotelModel.getInstance().getPreferenceDestination(), SetterDestination[].class));
            } else {
                JSONArray mJSONArray = new JSONArray(cities);
                Gson gson = new Gson();
                destinations = Arrays.asList(gson.fromJson(mJSONArray.optJSONArray(0).toString(), SetterDestination[].class));
            }
            // Each successful parse builds a new adapter, replacing the whole list rather than
            // updating it.
            if (destinations != null) {
                adapter = new AdapterSearchDestination(this, destinations);
                cityListView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        packageTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        packageTitleTextView.setText("Hotel Search");
        packageTitleTextView.setMaxLines(1);
        packageTitleTextView.setSingleLine(true);
        packageTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        packageTitleTextView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Every item is reported as handled, so no menu item falls through to the default
                // handling.
                return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hotel_search, menu);
        searchItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The searchable info comes from this activity's own component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        searchAutoComplete.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchAutoComplete.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchAutoComplete.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchAutoComplete, Fonts.ASAP_MEDIUM);
        // Swaps the cursor drawable by writing a private TextView field through reflection. If the
        // field is missing or cannot be accessed, the error is printed and the default cursor
        // remains.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.cursor_color_white);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        View v = searchView.findViewById(R.id.search_plate);
        // Removes the underline behind the query text, leaving the custom bottom line set above.
        v.setBackgroundResource(0);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.requestFocus();
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // Opens the search view straight away, so the user can type at once.
        searchView.setIconified(false);
        searchView.setQueryHint("Search Destination Name");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle the submit itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Every change of three or more characters starts a new request, and earlier requests are
        // cancelled and their responses ignored. Shorter input restores the saved destinations,
        // or the defaults when none are saved.
        if (str.length() >= 3)
            callThread(str);
        else if (!HotelModel.getInstance().getPreferenceDestination().equalsIgnoreCase("[]"))
            loadCities(HotelModel.getInstance().getPreferenceDestination(), 1);
        else
            loadCities(defaultCities, 0);

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only a task that is still running and not yet cancelled. Any reply it might
        // still post goes to a handler that the current-handler check will reject.
        if (this.myThread != null && this.myThread.getStatus().equals(AsyncTask.Status.RUNNING)
                && !this.myThread.isCancelled()) {
            Log.d("non_refundable_diloug", "AsyncTask is running, killing manualy");
            this.myThread.cancel(true);
        }
    }

    private void callThread(String str) {
        // The progress bar stays visible until a reply arrives; a cancelled request leaves it
        // showing until the next reply.
        pb_loading_indicator.setVisibility(View.VISIBLE);
        popularLayout.setVisibility(View.GONE);
        Log.d("non_refundable_diloug", "str:" + str);
        SetterSearchCriteria searchCriteria = new SetterSearchCriteria();
        // The request is sent as Gson JSON with the saved token, and the typed text is the prefix.
        searchCriteria.setToken(Pref.getInstance(ActivityHotelSearch.this).getToken());
        searchCriteria.setAPIName("getcitieswithhotel");
        searchCriteria.setIsB2B("1");
        Payload payload = new Payload();
        payload.setPrefix(str);
        searchCriteria.setPayload(payload);
        if (myThread != null) {
            // The earlier request is cancelled before the new one starts, so at most one search
            // runs at a time.
            myThread.cancel(true);
        }
        // A new handler for each request is what lets handleMessage tell current replies from
        // stale ones.
        destinationHandler = new HandlerDestination();
        myThread = new ThreadGetResponsePost(ActivityHotelSearch.this, destinationHandler, getString(R.string.urlHotelWebAPI), new Gson().toJson(searchCriteria));
        myThread.execute();
    }

    private class HandlerDestination extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies from any request that a newer one has replaced, so a slow earlier
            // reply cannot overwrite later results.
            if (this != destinationHandler) {
                return;
            }
            pb_loading_indicator.setVisibility(View.GONE);
            String getString = (String) msg.obj;
            if (getString != null) {
                // A null reply leaves the list unchanged; a non-null one is parsed as a nested
                // array.
                loadCities(getString,0);
            }
        }
    }

}
