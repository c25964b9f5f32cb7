/*
 * Signs agent TA1001 in through AgentSession and checks the agent home: its header and offer tabs,
 * offers opening tour and combo detail screens, the dashboard counts, and drawer rows. Some drawer
 * rows start another activity and others swap a fragment into the home's fragment_container.
 * Started screens are read through the home's Robolectric shadow, where getNextStartedActivity
 * takes one intent off the queue per call, so each check sees the intent of the row just tapped.
 * Content that loads later is met with Wait.until before asserting. The terms test builds its
 * activity directly, without signing in.
 */
package com.alderio.android.raynab2b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.currency.RaynaCurrencyActivity;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.markup.FragmentMarkup;
import com.alderio.android.raynab2b.mybooking.FragmentMyBooking;
import com.alderio.android.raynab2b.myreport.fragment.FragmentMyReport;
import com.alderio.android.raynab2b.setting.FragmentSetting;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.alderio.android.rpoint.RpointActivity;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.raynab2b.ataglance.ActivityAtAGlance;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.raynab2b.onlinebookingoptions.ActivityOnlineBookingOptions;
import com.alderio.android.raynab2b.ourstrengths.ActivityOurStrengths;
import com.alderio.android.raynab2b.raynagroupcompany.ActivityRaynaGroupCompany;
import com.alderio.android.raynab2b.services.ActivityServices;
import com.alderio.android.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActivityHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /**
     * Reads a TextView found under any view root; used with the detail screen's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The same read, looked up through an activity's own findViewById.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheAgentAndOneOfferTabPerBannerType() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        TabLayout tabs = home.findViewById(R.id.tabs);
        // The tabs appear only once the offers have loaded, so the count is read after at least
        // one exists.
        Wait.until(() -> tabs.getTabCount() > 0);

        assertEquals("TA1001", text(home, R.id.user_tv));
        // Three tabs, one per banner type; the first title is compared with its surrounding spaces
        // exactly as they are shown.
        assertEquals(3, tabs.getTabCount());
        assertEquals("   Activities   ", tabs.getTabAt(0).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_title).getVisibility());
    }

    @Test
    public void anOfferOpensItsTourFromItsPrice() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The offers list sits inside a fragment, so it may not yet be in the view tree right
        // after setup.
        Wait.until(() -> home.findViewById(R.id.frag_offers_recyclerList) != null);
        RecyclerView offers = home.findViewById(R.id.frag_offers_recyclerList);
        // Two offers are expected on the first page. Scrolling to position 1 and waiting for its
        // view holder makes sure the second row is bound before it is clicked.
        Wait.until(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 2);
        offers.scrollToPosition(1);
        Wait.until(() -> offers.findViewHolderForAdapterPosition(1) != null);
        // The click goes to the row's main_layout, the part of the row that is expected to open
        // the offer.
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_layout).performClick();

        ActivityTourDetail detail = AgentSession.started(home, ActivityTourDetail.class);
        // The price is filled in only after the detail screen has loaded, so the wait is for a
        // non-empty price.
        Wait.until(() -> !text(detail.getWindow().getDecorView(), R.id.holiday_detail_price_text).isEmpty());
        assertEquals("Abu Dhabi City Tour", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // The City Tour offer's price: the tour's 180 plus the shared transfer's 40.
        assertEquals("220", text(detail.getWindow().getDecorView(), R.id.holiday_detail_price_text));

        // The Combos page's offer opens the stored combo with its two tours.
        ViewPager pages = home.findViewById(R.id.home_view_pager);
        // Index 2 is the Combos page; idling the main looper lets the pager attach that page's
        // fragment view.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is reached through the adapter's fragment at index 2 because each offers page
        // uses the same list id, so the home's findViewById could return another page's list.
        RecyclerView combos = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.frag_offers_recyclerList);
        Wait.until(() -> combos.findViewHolderForAdapterPosition(0) != null);
        combos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        ActivityComboDetail combo = AgentSession.started(home, ActivityComboDetail.class);
        ViewPager tours = combo.findViewById(R.id.viewPagerCombDetail);
        // The combo screen counts as opened once its pager holds its two tour pages.
        Wait.until(() -> tours.getAdapter() != null && tours.getAdapter().getCount() == 2);
    }

    @Test
    public void dashboardCountsTheAgentsBookings() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Dashboard");
        Wait.until(() -> home.findViewById(R.id.confirmed_value_tv) != null);

        assertEquals("Welcome Sunrise Travels, TA1001", text(home, R.id.desc_tv));
        // The stored bookings of TA1001: two confirmed lines, one cancelled.
        Wait.until(() -> text(home, R.id.confirmed_value_tv).equals("2"));
        assertEquals("1", text(home, R.id.cancelled_value_tv));
        // The toolbar title, hidden on the home view, shows the drawer row's name once a drawer
        // screen is open.
        assertEquals("Dashboard", text(home, R.id.toolbar_title));
    }

    @Test
    public void drawerOpensTheInfoScreensAndSignsOut() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // Each pair is a drawer label and the activity class it must start; Logout leads back to
        // the B2B sign-in screen.
        Object[][] screens = {
                {"Terms & Conditions", ActivityTermsAndConditions.class}, {"Services", ActivityServices.class},
                {"Our Strengths", ActivityOurStrengths.class}, {"Group Companies", ActivityRaynaGroupCompany.class},
                {"Online Booking Options", ActivityOnlineBookingOptions.class}, {"At A Glance", ActivityAtAGlance.class},
                {"Build Package", ActivityBuildPackage.class}, {"Logout", ActivityLoginRaynaB2B.class}};
        for (Object[] screen : screens) {
            AgentSession.openDrawerItem(home, (String) screen[0]);
            // Taking the intent off the queue means the next pass of the loop reads only what its
            // own tap started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
            // Each screen starts from the intent the drawer built.
            Robolectric.buildActivity(((Class<?>) screen[1]).asSubclass(android.app.Activity.class), started).setup();
        }
    }

    @Test
    public void drawerJoinsTheOtherAgentScreens() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // Rows that stay inside the home: each one must put this fragment class into
        // fragment_container and set the toolbar title to the row's label.
        Object[][] fragments = {{"My Bookings", FragmentMyBooking.class}, {"My Reports", FragmentMyReport.class},
                {"Markup", FragmentMarkup.class}, {"Settings", FragmentSetting.class}};
        for (Object[] fragment : fragments) {
            AgentSession.openDrawerItem(home, (String) fragment[0]);
            assertEquals(fragment[1], home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
            assertEquals(fragment[0], text(home, R.id.toolbar_title));
        }
        Object[][] screens = {{"Tariff Sheet", ActivityTariffSheet.class}, {"Shopping Cart", ActivityShoppingCart.class},
                {"Currency " + RaynaCurrencyManager.currentCurrency, RaynaCurrencyActivity.class}};
        for (Object[] screen : screens) {
            AgentSession.openDrawerItem(home, (String) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The points icon in the home is not a drawer row, but it is checked the same way, through
        // the intent it starts.
        home.findViewById(R.id.rpoint_iv).performClick();
        assertEquals(RpointActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsScreenHasOneTabPerPolicy() {
        // Built directly with no intent and without a signed-in agent, so this test needs no
        // session.
        ActivityTermsAndConditions terms = Robolectric.buildActivity(ActivityTermsAndConditions.class).setup().get();
        TabLayout tabs = terms.findViewById(R.id.report_tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("payment options", tabs.getTabAt(5).getText().toString());
        assertTrue(text(terms, R.id.toolbar_title).contains("Terms"));
    }
}
