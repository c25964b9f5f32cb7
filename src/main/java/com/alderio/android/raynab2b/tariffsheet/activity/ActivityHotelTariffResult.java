/*
 * Shows the hotel tariff sheet result: a header describing the first hotel in the shared tariff
 * result, the region, dates and currency of the request, and a tabbed pager of rate and policy
 * pages. Data comes from the ModelHotelTariffResult and ModelHotelTariffOptions singletons, which
 * must be filled before this activity starts; nothing is read from the Intent. onCreate checks
 * connectivity first and, when offline, hands off to Utils.connectionFailed without building any
 * views or tabs. Otherwise it binds views, applies fonts, links the TabLayout to the ViewPager and
 * then builds the page list from the option flags.
 */
package com.alderio.android.raynab2b.tariffsheet.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.raynab2b.tariffsheet.adapter.AdapterHotelTariffSheetResult;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentBlackOutDates;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelCancellationPolicy;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelCommonPolicy;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelDiscountPolicy;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelEssenInfo;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelExtraBedPolilcy;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelMaxOccupancy;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelMealRates;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelRoomRates;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffOptions;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.alderio.android.raynab2b.utils.Utils;

import java.util.ArrayList;

/**
 * Acts as its own click listener; only the toolbar back arrow is registered, in initToolbar.
 */
public class ActivityHotelTariffResult extends AppCompatActivity implements View.OnClickListener {

    //toolbar
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;


    /**
     * Label and value views for the header; the name, address and *_value views get text in
     * onCreate, while the label views and text1 to text4 only receive fonts here.
     */
    private TextView txt_title, txt_hotelName, txt_hotelStars, txt_hotelAddress, txt_hotelAddress2, txt_hotelRegion, txt_hotelCurrency, txt_hotelFromDate, txt_hotelToDate,
            txt_hotelRegion_value, txt_hotelCurrency_value, txt_hotelFromDate_value, txt_hotelToDate_value, text1, text2, text3, text4;

    private TabLayout tabLayout;
    private ViewPager viewpager;

    /**
     * One instance per possible tab, created in initView; only those chosen by initViewPager are
     * handed to the adapter.
     */
    private FragmentHotelRoomRates fragmentHotelRoomRates;
    private FragmentHotelExtraBedPolilcy fragmentHotelExtraBedPolilcy;
    private FragmentHotelDiscountPolicy fragmentHotelDiscountPolicy;
    private FragmentHotelEssenInfo fragmentHotelEssenInfo;
    private FragmentHotelCommonPolicy fragmentHotelCommonPolicy;
    private FragmentHotelMaxOccupancy fragmentHotelMaxOccupancy;
    private FragmentHotelCancellationPolicy fragmentHotelCancellationPolicy;
    private FragmentBlackOutDates fragmentBlackOutDates;
    private FragmentHotelMealRates fragmentHotelMealRates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_tariff_result);
        // When offline, the rest of onCreate is skipped, so the views stay unbound and the pager
        // gets no adapter.
        if (Utils.getConnectivityStatus(ActivityHotelTariffResult.this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(ActivityHotelTariffResult.this);
        } else {
            initToolbar();
            initView();
            setTypeFace();
            // Linked before the adapter exists; with autoRefresh true the TabLayout listens for
            // adapter changes and builds its tabs once initViewPager sets the adapter.
            tabLayout.setupWithViewPager(viewpager, true);
            initViewPager();
            // Any exception in the header code is caught and printed, so views set before the
            // failing call keep their text and the rest stay blank. Example: an empty hotel info
            // list makes get(0) throw on the first line, leaving name, stars, address, region,
            // currency and dates all unset.
            try {
                txt_hotelName.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getRaynaHotelName());
                // Joins star category and property name, so a category of 5 and a name of Resort
                // show as "5 Star,Resort".
                txt_hotelStars.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getStarCategory() + " Star," +
                        ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getPropertyName());
                // Address and contact number here, then city and country on the next line, are
                // each joined by a comma with no space.
                txt_hotelAddress.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getAddress() + "," +
                        ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getHotelContactNo());
                txt_hotelAddress2.setText(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getCity() + "," +
                        ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelInfo().get(0).getCountry());
                txt_hotelRegion_value.setText(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRegion());
                // Reads the currency once at creation; later changes to currentCurrency do not
                // update this label.
                txt_hotelCurrency_value.setText(RaynaCurrencyManager.currentCurrency);
                txt_hotelFromDate_value.setText(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getFromDate());
                txt_hotelToDate_value.setText(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getToDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All toolbar setup, including the back-arrow click listener, happens only when the toolbar
     * view is found in the layout.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.hotel_tariff_sheet));
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initView() {
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_hotelName = (TextView) findViewById(R.id.txt_hotelName);
        txt_hotelStars = (TextView) findViewById(R.id.txt_hotelStars);
        txt_hotelAddress = (TextView) findViewById(R.id.txt_hotelAddress);
        txt_hotelAddress2 = (TextView) findViewById(R.id.txt_hotelAddress2);
        txt_hotelRegion = (TextView) findViewById(R.id.txt_hotelRegion);
        txt_hotelCurrency = (TextView) findViewById(R.id.txt_hotelCurrency);
        txt_hotelFromDate = (TextView) findViewById(R.id.txt_hotelFromDate);
        txt_hotelToDate = (TextView) findViewById(R.id.txt_hotelToDate);
        txt_hotelRegion_value = (TextView) findViewById(R.id.txt_hotelRegion_value);
        txt_hotelCurrency_value = (TextView) findViewById(R.id.txt_hotelCurrency_value);
        txt_hotelFromDate_value = (TextView) findViewById(R.id.txt_hotelFromDate_value);
        txt_hotelToDate_value = (TextView) findViewById(R.id.txt_hotelToDate_value);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);

        // Marks these six as selected; a TextView set to marquee ellipsizing scrolls its text only
        // while selected.
        txt_hotelName.setSelected(true);
        txt_hotelAddress.setSelected(true);
        txt_hotelAddress2.setSelected(true);
        txt_hotelCurrency_value.setSelected(true);
        txt_hotelFromDate_value.setSelected(true);
        txt_hotelToDate_value.setSelected(true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // Fragments are created here, before initViewPager runs and picks from these fields;
        // creating them later would put null entries in the page list.
        fragmentHotelRoomRates = new FragmentHotelRoomRates();
        fragmentHotelMealRates = new FragmentHotelMealRates();
        fragmentHotelExtraBedPolilcy = new FragmentHotelExtraBedPolilcy();
        fragmentHotelDiscountPolicy = new FragmentHotelDiscountPolicy();
        fragmentHotelCancellationPolicy = new FragmentHotelCancellationPolicy();
        fragmentHotelMaxOccupancy = new FragmentHotelMaxOccupancy();
        fragmentHotelEssenInfo = new FragmentHotelEssenInfo();
        fragmentHotelCommonPolicy = new FragmentHotelCommonPolicy();
        fragmentBlackOutDates = new FragmentBlackOutDates();
    }

    /**
     * Builds pages and titles in step, so index i of titleList names page i of fragmentArrayList.
     * An option counts as enabled only when its string equals "1" ignoring case, and each getter
     * called here must return non-null or equalsIgnoreCase throws.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();

        // Every page except Essential Information depends on rateonly; if it is not "1" the pager
        // holds that single page. With rateonly "1" there are at least four pages (room, meal,
        // extra bed, essential) and, with every flag "1", nine.
        if (ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRateonly().equalsIgnoreCase("1")) {
            fragmentArrayList.add(fragmentHotelRoomRates);
            titleList.add("ROOM RATES");

            fragmentArrayList.add(fragmentHotelMealRates);
            titleList.add("MEAL RATES");

            if (ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getOccupancy().equalsIgnoreCase("1")) {
                fragmentArrayList.add(fragmentHotelMaxOccupancy);
                titleList.add("MAX OCCUPANCY");
            }

            fragmentArrayList.add(fragmentHotelExtraBedPolilcy);
            titleList.add("EXTRABED POLICY");

            if (ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getOffers().equalsIgnoreCase("1")) {
                fragmentArrayList.add(fragmentHotelDiscountPolicy);
                titleList.add("DISCOUNT POLICY");
            }

            if (ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getCancelpolicy().equalsIgnoreCase("1")) {
                fragmentArrayList.add(fragmentHotelCancellationPolicy);
                titleList.add("CANCELLATION POLICY");
            }

            if (ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getStopsales().equalsIgnoreCase("1")) {
                fragmentArrayList.add(fragmentBlackOutDates);
                titleList.add("STOP SALES");
            }

            if (ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getHoteldesc().equalsIgnoreCase("1")) {
                fragmentArrayList.add(fragmentHotelCommonPolicy);
                titleList.add("COMMON POLICY");
            }
        }

        // Appended last whatever the flags, so the pager is never empty and this is always its
        // final tab.
        fragmentArrayList.add(fragmentHotelEssenInfo);
        titleList.add("ESSENTIAL INFORMATION");

        AdapterHotelTariffSheetResult adapterHotelTariffSheetResult = new AdapterHotelTariffSheetResult(getSupportFragmentManager(), fragmentArrayList, titleList);
        viewpager.setAdapter(adapterHotelTariffSheetResult);
        // Keeps up to 7 pages on each side of the current one alive; with all nine pages, the last
        // is 8 positions from the first and falls outside that range.
        viewpager.setOffscreenPageLimit(7);
    }

    /**
     * Must run after initToolbar and initView, since it reads the views they bind; the third
     * argument differs per view and is passed through to Fonts as is.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.ASAP_MEDIUM, true);
        Fonts.getInstance().setTextViewFont(txt_hotelName, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_hotelStars, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_hotelAddress, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_hotelAddress2, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_hotelRegion, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_hotelCurrency, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_hotelFromDate, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_hotelToDate, Fonts.ASAP_REGULAR, true);
        Fonts.getInstance().setTextViewFont(txt_hotelRegion_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_hotelCurrency_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_hotelFromDate_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(txt_hotelToDate_value, Fonts.ASAP_REGULAR, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text3, Fonts.ASAP_MEDIUM, false);
        Fonts.getInstance().setTextViewFont(text4, Fonts.ASAP_MEDIUM, false);
    }

    /**
     * Only the toolbar back arrow is handled; it behaves exactly like the system back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
}
