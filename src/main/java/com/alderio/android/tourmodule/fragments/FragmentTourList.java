/*
 * Shows the cities that have tours, lets the user filter them from the action-bar search box, and
 * opens ActivityNewCategory for a tapped city. onCreateView calls initViews, which starts a POST
 * through ThreadGetResponsePost. HandlerCityResponse receives the reply, builds image paths, sorts
 * the cities by minimum price and installs AdapterCity. The adapter and listPrefferCity stay null
 * until that reply is parsed, so the search and click callbacks do nothing before then. A tap
 * stores the chosen city in TourModel and Pref before starting the next activity.
 */
package com.alderio.android.tourmodule.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.ActivityNewCategory;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.TourParser;
import com.alderio.android.tourmodule.adapters.AdapterCity;
import com.alderio.android.tourmodule.setters.SetterPrefferdCity;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTourList extends Fragment implements AdapterView.OnItemClickListener, android.support.v7.widget.SearchView.OnQueryTextListener {
    private View view;
    private ProgressBar progressBar;
    private ListView listView;
    private AdapterCity adapterCity;
    /**
     * The sorted city list the adapter was built from; onItemClick reads the tapped city from it
     * by position.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    private android.support.v7.widget.SearchView searchView;
    private MenuItem item;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never receives onCreateOptionsMenu, and the search box is not
        // built.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.holidaymenu, menu);
        item = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(item);
        // Links the SearchView to the host activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        final AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView
                .findViewById(R.id.search_src_text);
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchTextView.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchTextView.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchTextView, Fonts.ASAP_MEDIUM);

        // If the field does not exist or cannot be written, the exception is printed and the
        // default cursor stays.
        try {
            // Set the appropriate cursor resource id by reflection
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(searchTextView, R.drawable.cursor_color_white);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Resource id 0 removes the plate's background, leaving only the bottomline drawable set
        // on the text field.
        searchView.findViewById(R.id.search_plate).setBackgroundResource(0);
        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.ic_dialog_close_dark);
        ImageView searchGo = (ImageView) searchView.findViewById(R.id.search_go_btn);
        searchGo.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(true);
        // The view starts collapsed to its icon. With the submit button off, results come from
        // live text changes.
        searchView.setIconified(true);
        searchView.setQueryHint("Search City");


    }



    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is prepared, so the share item stays hidden on this screen.
        menu.findItem(R.id.share_image).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tour_list,container,false);
        // When the controller flag is set, DefaultExceptionHandler becomes the process-wide
        // default for uncaught exceptions on all threads, not just this fragment.
        if(RaynaController.isHandleException)
        {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        initViews();
        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is lower-cased and trimmed before filtering, so "  Paris " becomes "paris".
        // Returning true marks the event as handled.
        if (adapterCity != null) {
            adapterCity.getFilter().filter(query.toLowerCase().trim());
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapterCity != null) {
            adapterCity.getFilter().filter(newText.toLowerCase().trim());
        }
        return true;
    }

    private void initViews() {
        Log.d("non_refundable_diloug", "guest user id:" + new AppPreference(getActivity()).getUserId());
        progressBar = (ProgressBar) view.findViewById(R.id.tourPrefferCityProgress);
        listView = (ListView) view.findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);
        getCityTours();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listPrefferCity is null until the city response is parsed, so taps before then are
        // ignored.
        if (listPrefferCity != null) {
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(position));
            Pref preference=Pref.getInstance(getActivity());
            // The city id, country id and name are saved as the last visited city before
            // ActivityNewCategory starts; the id is turned into a String first.
            preference.setLastVisitedCityId(listPrefferCity.get(position).getCityId() + "");
            preference.setLastVisitedCountryId(listPrefferCity.get(position).getCountryId());
            preference.setLastVisitedCityName(listPrefferCity.get(position).getCityName());
            Intent intent = new Intent(getActivity(), ActivityNewCategory.class);
            startActivity(intent);
        }
    }

    public void getCityTours() {
        // Nothing is requested unless the white-label API details are loaded; otherwise the
        // progress bar stays hidden and the list stays empty.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            progressBar.setVisibility(View.VISIBLE);
            String url = getResources().getString(R.string.urlTourDetailMB);
            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
            // The payload carries the saved token, this API name and the B2B flag. It is
            // serialized to JSON with Gson and posted to urlTourDetailMB.
            commonPayload.setApiname("GetAllCityTourListFromCache");
            commonPayload.setIsB2B("1");
            Gson gson = new Gson();
            String payload = gson.toJson(commonPayload);
            // The handler is created here on the main thread, so the reply is handled on that
            // thread and may update views.
            HandlerCityResponse handlerCityResponse = new HandlerCityResponse();
            ThreadGetResponsePost postMethod = new ThreadGetResponsePost(getActivity(), handlerCityResponse, url, payload);
            postMethod.execute();
        }

    }

    private class HandlerCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress bar is hidden first, so it goes away even when the response is null or
            // fails to parse.
            progressBar.setVisibility(View.GONE);
            // msg.obj holds the response body as a String. A null reply leaves the list unchanged.
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String cdnPath = jsonObject.getString("CdnPath");
                    ArrayList<SetterPrefferdCity> cityList = TourParser.getListSetterCity(jsonObject.getJSONArray("lstCityTour").toString());
                    for (int index = 0; index < cityList.size(); index++) {
                        // Each image path is CdnPath + "MobileImages/" + city id + ".jpg". With a
                        // CdnPath of X/ and city id 42 it becomes X/MobileImages/42.jpg.
                        cityList.get(index).setImagePath(cdnPath + "MobileImages/" + cityList.get(index).getCityId() + ".jpg");
                    }
                    // Sorts by minimum price in ascending order and puts cities without a price
                    // last, so prices 30, null, 10 end up as 10, 30, null.
                    Collections.sort(cityList, new Comparator<SetterPrefferdCity>() {
                        @Override
                        public int compare(SetterPrefferdCity o1, SetterPrefferdCity o2) {
                            if (o1.getMinPrice() == null) return o2.getMinPrice() == null ? 0 : 1;
                            if (o2.getMinPrice() == null) return -1;
                            return o1.getMinPrice().compareTo(o2.getMinPrice());
                        }
                    });
                    // The adapter and listPrefferCity are assigned only after a successful parse,
                    // and that is what enables searching and tapping.
                    adapterCity = new AdapterCity(getActivity(), cityList);
                    listView.setAdapter(adapterCity);
                    listPrefferCity = cityList;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }
}
