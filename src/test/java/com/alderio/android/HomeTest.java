/*
 * Tests the traveller home screen: its offer and banner counts, the screens its tiles and drawer
 * rows start, and a currency change that reprices offers. Robolectric only records the activities
 * a screen starts, so these tests and the shared helpers, which BannerCouponCodeTest also uses,
 * follow navigation by building the next activity from the recorded intent. The currency lives in
 * static fields of RaynaCurrencyManager and outlasts a test, so it is set back to AED at rate 1.0
 * after each one.
 */
package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.currency.RaynaCurrencyActivity;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.visamodule.ActivityVisaCategories;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The traveller's home as the splash opens it for the traveller choice, with its offers loaded. */
    static RaynaToursActivity openTravellersHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // This click is the splash's traveller choice, and it is what starts the home screen.
        splash.findViewById(R.id.raynaB2C).performClick();
        ShadowActivity shadow = shadowOf(splash);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        // The home is built from the splash's own intent, so it gets whatever extras the splash
        // put on it.
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class, shadow.getNextStartedActivity()).setup().get();
        RecyclerView offers = home.findViewById(R.id.recyclerViewHoemeNew);
        // The offers adapter is only set once the server's offers have loaded, so callers can
        // count rows straight away.
        Wait.until(() -> offers.getAdapter() != null);
        return home;
    }

    /** The coupon screen as a tap on the home's banner page opens it. */
    static BannerCouponCode openBannerCoupon(int page) {
        RaynaToursActivity home = openTravellersHome();
        ViewPager banners = home.findViewById(R.id.pager);
        Wait.until(() -> banners.getAdapter() != null);
        ((View) banners.getAdapter().instantiateItem(banners, page)).performClick();
        return Robolectric.buildActivity(BannerCouponCode.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String startedBy(RaynaToursActivity home) {
        // getNextStartedActivity takes the recorded intent off the queue, so consecutive calls
        // each see the next screen started after the previous read.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsOffersAndOpensScreensFromTilesAndDrawer() {
        RaynaToursActivity home = openTravellersHome();
        RecyclerView offers = home.findViewById(R.id.recyclerViewHoemeNew);
        // The traveller's page has the two tours and the combo, not the hotel offer.
        assertEquals(3, offers.getAdapter().getItemCount());
        ViewPager banners = home.findViewById(R.id.pager);
        Wait.until(() -> banners.getAdapter() != null);
        assertEquals(3, banners.getAdapter().getCount());

        home.findViewById(R.id.linLayHomeVisa).performClick();
        assertEquals(ActivityVisaCategories.class.getName(), startedBy(home));

        ListView drawer = home.findViewById(R.id.left_drawer_list);
        // Row 5 is the currency item, and its label carries the current currency, here the reset
        // AED with two spaces before it.
        assertEquals("Currency  AED", ((com.alderio.android.raynab2b.drawer.setter.DrawerItem) drawer.getAdapter().getItem(5)).getItemName());
        // The click goes through the list's item listener with no row view, at position 5 and id
        // 5.
        drawer.performItemClick(null, 5, 5);
        assertEquals(RaynaCurrencyActivity.class.getName(), startedBy(home));

        // A shorter list handed to the drawer's adapter is the one it shows, row by row.
        RaynaCustomDrawerAdapter items = (RaynaCustomDrawerAdapter) drawer.getAdapter();
        // A new list holding the first three items is handed over, rather than the subList view
        // over the adapter's own list.
        items.updateList(new java.util.ArrayList<>(items.drawerItemList.subList(0, 3)));
        items.notifyDataSetChanged();
        assertEquals(3, items.getCount());
        for (int i = 0; i < items.getCount(); i++) {
            // Each row is built with no recycled view, so a row that fails to build throws here.
            items.getView(i, null, drawer);
        }
    }

    @Test
    public void changedCurrencyConvertsOfferPricesByTheServersRate() {
        RaynaToursActivity home = openTravellersHome();
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        drawer.performItemClick(null, 5, 5);
        Intent currencyIntent = shadowOf(home).getNextStartedActivity();

        RaynaCurrencyActivity currency = Robolectric.buildActivity(RaynaCurrencyActivity.class, currencyIntent).setup().get();
        Wait.until(() -> currency.findViewById(R.id.currency_list) != null);
        ListView list = currency.findViewById(R.id.currency_list);
        // Row 1 is the currency whose code the asserts below expect, USD.
        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(currency);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(RaynaToursActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("USD", RaynaCurrencyManager.currentCurrency);
        // The rate is the one the server answered for USD, compared within 0.00001.
        assertEquals(3.6725, RaynaCurrencyManager.currentCurrencyExchangeValue, 0.00001);

        // A fresh home with no intent loads its offers again under the changed currency.
        RaynaToursActivity again = Robolectric.buildActivity(RaynaToursActivity.class).setup().get();
        RecyclerView offers = again.findViewById(R.id.recyclerViewHoemeNew);
        Wait.until(() -> offers.getAdapter() != null && offers.getChildCount() > 0);
        // The desert safari saves AED 50: 50 / 3.6725 in dollars.
        TextView saving = offers.getChildAt(0).findViewById(R.id.discount_tv);
        // Here 50 / 3.6725 = 13.6147…, which shows with two decimals as 13.61.
        assertEquals("Save USD 13.61", saving.getText().toString());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void currencyListShowsOnALandscapeTablet() {
        // The currency screen is built with no intent, as the landscape tablet layout check needs
        // nothing from the home.
        RaynaCurrencyActivity currency = Robolectric.buildActivity(RaynaCurrencyActivity.class).setup().get();
        Wait.until(() -> currency.findViewById(R.id.currency_list) != null);
        assertEquals(View.VISIBLE, currency.findViewById(R.id.currency_list).getVisibility());
    }

    @After
    public void backToDirhams() {
        // Only these two static fields are reset, which keeps the next test's prices in dirhams at
        // rate 1.
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
    }
}
