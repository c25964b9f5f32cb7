/*
 * Builds the home screen: it shows hotel, activity and holiday shortcuts according to the stored
 * user type and rights, and requests the offer list from a web API. HandlerOfferResponse receives
 * the reply. It prefixes every image path with the CDN path, stores the offers in ModelOffersList
 * and collects distinct banner names into bannerNameList. For the key URL "raynab2b" it then
 * builds one FragmentOffers tab per banner; for "concierge" it fills a grid with the non-hotel
 * offers. The handler relies on the reply arriving after onCreateView has run initView, because
 * setOffers uses recView_offers, which initView assigns.
 */
package com.alderio.android.raynab2b.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.ActivityLiveChat;
import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.holiday.HolidayCategoryActivity;
import com.alderio.android.hotel.activity.ActivityHotel;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.adapter.AdapterViewPagerHome;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.raynab2b.myprofile.FragmentAgentProfile;
import com.alderio.android.raynab2b.myprofile.FragmentMyProfile;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.Payload;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.raynab2b.offer.FragmentOffers;
import com.alderio.android.raynab2b.offer.adapter.AdapterOffers;
import com.alderio.android.raynab2b.offer.adapter.ItemSpacingDecoration;
import com.alderio.android.raynab2b.offer.model.ModelOffersList;
import com.alderio.android.raynab2b.offer.parser.ParserOffer;
import com.alderio.android.raynab2b.offer.setter.SetterOfferResponse;
import com.alderio.android.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.alderio.android.raynab2b.utils.Utils;
import com.alderio.android.tourmodule.ActivitySelectTourCity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome extends Fragment implements View.OnClickListener {

    private RaynaB2BPreferences raynaB2BPreferences;
    private RecyclerView recView_offers;
    /**
     * Root of the inflated layout, kept so initView can look up the child views after onCreateView
     * has inflated it.
     */
    private View view;
    private LinearLayout hotelLayout;
    private LinearLayout activityLayout;
    private LinearLayout holidaysLayout;
    private LinearLayout userInfoLayout;
    /**
     * The activity's manager, not this fragment's child manager, so profile screens replace the
     * whole home screen inside the activity's fragment_container.
     */
    private FragmentManager fragmentManager;
    private TextView offerTV;
    private TextView hotelTV;
    private TextView activitiesTV;
    private TextView holidaysTV;
    private TextView userTV;
    private TabLayout tabLayout;
    private ViewPager homeViewPager;
    /**
     * Holds only the last FragmentOffers created in setupViewPager, because each loop pass
     * overwrites it.
     */
    private FragmentOffers fragment;
    /**
     * Distinct banner names in first-seen order, one per tab. The field lives as long as the
     * fragment instance, and the contains checks in the handler keep a repeated response from
     * adding duplicates.
     */
    private ArrayList<String> bannerNameList = new ArrayList<>();
    private AppPreference appPreference;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_fragment_home, container, false);

        homeViewPager = (ViewPager) view.findViewById(R.id.home_view_pager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        fragmentManager = getActivity().getSupportFragmentManager();

        appPreference = new AppPreference(getActivity());

        ((ActivityHome) getActivity()).visibilityGoneR();

        // Without a connection the request is skipped, but the views are still set up, so the
        // screen shows its shortcuts with no offers.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {

            getOffersList();
        }

        initView();
        setTypeFace();

        // initView must have run first, since userTV is null until it does.
        userTV.setText(appPreference.getAgentCode());

        userInfoLayout.setOnClickListener(this);
        hotelLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        holidaysLayout.setOnClickListener(this);

        return view;
    }

    /**
     * Wraps a Payload (page, agent id, site URL, rate category) inside a SetterPayload that
     * carries the token, the API name and a B2B flag of "1". It serialises the whole thing to JSON
     * with Gson and posts it, with HandlerOfferResponse as the receiver of the reply.
     */
    public void getOffersList() {

        SetterPayload setterPayload = new SetterPayload();

        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("getalloffersbysite");
        setterPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setPage("default");
        // Concatenating with "" turns the agent id into its decimal text, so 42 becomes "42".
        payload.setAgentId("" + appPreference.getAgentId());
        payload.setUrl("www.travelportal.example");
        payload.setRateCategoryId(String.valueOf(appPreference.getRateCategoryId()));
        setterPayload.setPayload(payload);

        Gson gson = new Gson();

        WebServicePOST webServicePOST = new WebServicePOST(getActivity(), new HandlerOfferResponse(), "https://api.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload));
        webServicePOST.execute();
    }

    /**
     * Expects msg.obj to be the raw response string; a null response is ignored and leaves the
     * screen without offers.
     */
    private class HandlerOfferResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            ArrayList<SetterOfferResponse> setterOfferResponses = new ArrayList<>();

            Log.d("non_refundable_diloug", "non_refundable_diloug" + response);
            if (response != null) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString yields an empty string when CdnPath is absent, so image paths then
                    // stay relative. getJSONArray instead throws when the offer array is missing,
                    // and that exception lands in the catch below, so nothing is shown.
                    String imagePath = json.optString("CdnPath");
                    String data = json.getJSONArray("HotelOfferPromoClasslst").toString();
                    ArrayList<SetterOfferResponse> setterOfferResponseArrayList = ParserOffer.getOffer(data);

                    // Uses the product image path when the offer has one and the plain image path
                    // otherwise. The chosen path goes after the CDN path with spaces escaped, so
                    // "cdn/" plus "offers/sea view.jpg" becomes "cdn/offers/sea%20view.jpg" and is
                    // written back into imagePath.
                    for (int i = 0; i < setterOfferResponseArrayList.size(); i++) {
                        if (setterOfferResponseArrayList.get(i).getProductImagePath() == null) {
                            String productImagePath = (imagePath + setterOfferResponseArrayList.get(i).getImagePath()).replaceAll(" ", "%20");
                            setterOfferResponseArrayList.get(i).setImagePath(productImagePath);
                        } else {
                            String tourProductImagePath = (imagePath + setterOfferResponseArrayList.get(i).getProductImagePath()).replaceAll(" ", "%20");
                            setterOfferResponseArrayList.get(i).setImagePath(tourProductImagePath);
                        }
                    }

                    // Stored before any filtering, so the singleton holds every offer, hotel ones
                    // included.
                    ModelOffersList.getInstance().setSetterOfferResponses(setterOfferResponseArrayList);

                    // Reading through ModelOffersList at index i refers to the same list that was
                    // just stored, so the indices match setterOfferResponseArrayList.
                    for(int i=0;i<setterOfferResponseArrayList.size();i++){

                        // For concierge, offers whose service type is "Hotel" are dropped from
                        // both the banner names and the grid list. Every other key URL keeps all
                        // banner names and collects no grid list.
                        if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge")) {

                            if (!ModelOffersList.getInstance().getSetterOfferResponses().get(i).getServiceTypeName().equalsIgnoreCase("Hotel")) {

                                if (!bannerNameList.contains(setterOfferResponseArrayList.get(i).getBannerTypeName())) {
                                        bannerNameList.add(setterOfferResponseArrayList.get(i).getBannerTypeName());
                                }
                                setterOfferResponses.add(setterOfferResponseArrayList.get(i));
                            }


                        } else {

                            if (!bannerNameList.contains(setterOfferResponseArrayList.get(i).getBannerTypeName())) {
                                bannerNameList.add(setterOfferResponseArrayList.get(i).getBannerTypeName());
                            }

                        }
                    }

                    // A key URL that is neither "raynab2b" nor "concierge" builds neither tabs nor
                    // grid, even though banner names were collected.
                    if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                        setupViewPager(homeViewPager);
                        // Runs after setupViewPager has set the adapter, so the tabs take their
                        // titles from the adapter's pages.
                        tabLayout.setupWithViewPager(homeViewPager);
                    } else if (Pref.getInstance(getActivity()).getKeyUrl().equalsIgnoreCase("concierge")) {
                        homeViewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        setOffers(setterOfferResponses);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }
    }

    /**
     * The offers heading gets the semibold face; the shortcut and user labels get the medium face.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(offerTV, Fonts.ASAP_SEMIBOLD, false);
        Fonts.getInstance().setTextViewFont(hotelTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(activitiesTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(holidaysTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(userTV, Fonts.ASAP_MEDIUM, false);
    }

    private void initView() {

        // The floating button opens live chat regardless of user type.
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityLiveChat.class));
            }
        });

        offerTV = (TextView) view.findViewById(R.id.offer_tv);
        hotelTV = (TextView) view.findViewById(R.id.hotel_tv);
        activitiesTV = (TextView) view.findViewById(R.id.activities_tv);
        holidaysTV = (TextView) view.findViewById(R.id.holidays_tv);
        userTV = (TextView) view.findViewById(R.id.user_tv);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_layout);
        hotelLayout = (LinearLayout) view.findViewById(R.id.hotel_layout);
        activityLayout = (LinearLayout) view.findViewById(R.id.activity_layout);
        holidaysLayout = (LinearLayout) view.findViewById(R.id.holidays_layout);

        raynaB2BPreferences = new RaynaB2BPreferences(getActivity());
        recView_offers = (RecyclerView) view.findViewById(R.id.recView_offers);

        // A sub-user sees a shortcut only when the product is enabled and the sub-user also holds
        // the matching right. For example, a sub-user with the hotel product enabled but no hotel
        // right gets no hotel shortcut. Other users need only the product enabled. Layouts are
        // only ever made visible here, so any hidden state comes from the layout file.
        if (appPreference.getUserType().equalsIgnoreCase("SubUser")) {
            if (appPreference.getHoliday() && appPreference.isHasHolidayRight()) {
                holidaysLayout.setVisibility(View.VISIBLE);
            }
            if (appPreference.getTour() && appPreference.isHasTourRight()) {
                activityLayout.setVisibility(View.VISIBLE);
            }
            if (appPreference.getHotel() && appPreference.isHasHotelRight()) {
                hotelLayout.setVisibility(View.VISIBLE);
            }
        } else {

            if(appPreference.getTour()) {
                activityLayout.setVisibility(View.VISIBLE);
            }

            if(appPreference.getHotel()) {
                hotelLayout.setVisibility(View.VISIBLE);
            }

            if (appPreference.getHoliday()) {
                holidaysLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Creates one FragmentOffers page per banner name and passes the name under the "bannerName"
     * argument. Each title is padded with three spaces on each side. The child fragment manager is
     * used because the pages are nested inside this fragment. An empty name list gives a pager
     * with no pages, and any exception is printed and leaves the pager unset.
     */
    private void setupViewPager(ViewPager viewPager) {
        try {
            AdapterViewPagerHome adapter = new AdapterViewPagerHome(getChildFragmentManager());


            for (int i = 0; i < bannerNameList.size(); i++) {

                Bundle bundle = new Bundle();
                bundle.putString("bannerName", bannerNameList.get(i));
                fragment = new FragmentOffers();
                fragment.setArguments(bundle);
                adapter.addFragment(fragment, "   " + bannerNameList.get(i) + "   ");
            }

            viewPager.setAdapter(adapter);

            // Only onPageSelected does anything, and it just logs the position.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.d("non_refundable_diloug", "view pager position: " + position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the four shortcut rows register this listener, so any other id falls through
        // without effect.
        switch (view.getId()) {
            case R.id.user_info_layout:
                openUserInfo();
                break;
            case R.id.hotel_layout:
                startActivity(new Intent(getActivity(), ActivityHotel.class));
                break;
            case R.id.activity_layout:
                startActivity(new Intent(getActivity(), ActivitySelectTourCity.class));
                break;
            case R.id.holidays_layout:
                startActivity(new Intent(getActivity(), HolidayCategoryActivity.class));
                break;
        }
    }

    /**
     * The popup is anchored to the user row and offers profile and logout items from
     * menu_user_info.
     */
    private void openUserInfo() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), userInfoLayout);
        popupMenu.getMenuInflater().inflate(R.menu.menu_user_info, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.my_profile:

                        ((ActivityHome) getActivity()).visibilityGoneF();

                        // A parent account that is not a sub-user gets FragmentMyProfile; every
                        // other account gets FragmentAgentProfile. Adding the transaction to the
                        // back stack lets Back return to the home screen.
                        if (appPreference.isParent() && !appPreference.isSubuser()) {
                            FragmentMyProfile fragmentMyProfile = new FragmentMyProfile();
                            fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.fragment_container, fragmentMyProfile).addToBackStack("FragmentMyProfile").commit();
                        } else {
                            FragmentAgentProfile fragmentAgentProfile = new FragmentAgentProfile();
                            fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.fragment_container, fragmentAgentProfile).addToBackStack("FragmentAgentProfile").commit();
                        }

                        break;

                    case R.id.logout:

                        // CLEAR_TASK with NEW_TASK discards the current task, so the login screen
                        // becomes its only activity and Back cannot return to the home screen.
                        Intent intent = new Intent(getActivity(), ActivityLoginRaynaB2B.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        break;
                }

                // Returning true marks every click as handled, including ids that match neither
                // case.
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Shows the given offers in a two-column grid and does not consult ModelOffersList. In the
     * handler, the list it receives holds only the non-hotel concierge offers.
     */
    public void setOffers(ArrayList<SetterOfferResponse> list) {

        AdapterOffers adapter = new AdapterOffers(getActivity(), list);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Every third offer takes the full row width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans both columns, positions 1 and 2 share the next row, and
                // position 3 spans both columns again, repeating every three items.
                return (position % 3 == 0 ? 2 : 1);
            }
        });

        recView_offers.setLayoutManager(layoutManager);
        recView_offers.addItemDecoration(new ItemSpacingDecoration(5, 5));
        recView_offers.setItemAnimator(new DefaultItemAnimator());
        recView_offers.setAdapter(adapter);
        // Turning off nested scrolling lets an enclosing scrolling parent scroll the grid together
        // with the rest of the screen.
        recView_offers.setNestedScrollingEnabled(false);
    }


}
