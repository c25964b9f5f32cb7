/*
 * Robolectric tests of the tour booking flow for a signed-in agent, run against StandInServer,
 * which is started once for the class. Each test opens the city list, picks Dubai and then walks
 * category rows, tour and combo details, traveller counts, options, time slots, the cart and the
 * wish list, waiting with Wait.until on each screen's asynchronous loads before asserting. The
 * helpers build on one another: openDubai gives the category screen, row scrolls a RecyclerView to
 * a position, categoryRow finds a category's card list by its shown name, and bookFromCategory
 * opens the traveller screen from a row's first card. Cart contents are checked through CartOps
 * rather than the UI.
 */
package com.alderio.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.email_flyer.EmailFlyer;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.tourmodule.setters.TimeSlot;
import com.alderio.android.tourmodule.setters.TourRateOption;
import com.alderio.android.wishlist.activity.ActivityWishList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TourTest {

    /**
     * Runs once before any test of the class. The server's operation table is static state shared
     * by all tests, so a test that swaps an operation must put it back.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The agent signed in through the sign-in screen, with the agency's white label loaded, as the agent home is reached. */
    @Before
    public void signIn() throws Exception {
        // as the agent app's splash sets it; the agent home it opened is not part of these jobs
        AgentSession.signInAt("TA1001", "agent", "Agent@123");
    }

    /**
     * The found view is cast to TextView, so the id must name a TextView inside parent. A missing
     * id throws NullPointerException, and any other view type throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The tour screen as the agent home's tour tile opens it: the city list, then Dubai's categories. */
    private static ActivityNewCategory openDubai() {
        // Built and set up directly, since no earlier screen is needed to start the city list.
        ActivitySelectTourCity cities = Robolectric.buildActivity(ActivitySelectTourCity.class).setup().get();
        ListView list = cities.findViewById(R.id.listViewSelectCity);
        // The list fills after a load completes, so the wait needs both an adapter and at least
        // one laid-out child before getChildAt(0) can be read.
        Wait.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // both cities with tours, the cheapest first
        assertEquals(2, list.getCount());
        assertEquals("Dubai", text(list.getChildAt(0), R.id.txtTourCityName));
        // Clicking child 0 at position 0 runs the list's item click listener as a tap on Dubai
        // would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityNewCategory category = AgentSession.started(cities, ActivityNewCategory.class);
        RecyclerView rows = category.findViewById(R.id.recyclerView);
        // The categories load separately from the cities, so the wait repeats on the category
        // RecyclerView.
        Wait.until(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return category;
    }

    /** The list's row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll, and the holder exists once layout has run,
        // which the wait covers. The holder is looked up again afterwards because the lambda's
        // result is not kept.
        list.scrollToPosition(position);
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The tour cards of a category row, by the category's shown name. */
    private static RecyclerView categoryRow(ActivityNewCategory category, String name) {
        RecyclerView rows = category.findViewById(R.id.recyclerView);
        // Walks every adapter position and scrolls each one into view, since rows off screen have
        // no view to read the name from; the first match wins.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (text(row, R.id.txtCategoryName).equals(name)) {
                RecyclerView cards = row.findViewById(R.id.recyclerViewHorizontal);
                // Each row's cards are a nested list with its own load, so a matched row is
                // returned only once it shows at least one card.
                Wait.until(() -> cards.getChildCount() > 0);
                return cards;
            }
        }
        // Reached when no row shows that name, which includes an empty adapter.
        throw new AssertionError("no category " + name);
    }

    private static ActivitySelectNoOfTraveller bookFromCategory(ActivityNewCategory category, String row) {
        // Taps the first card itself rather than its cv_more view. The detail tests use cv_more to
        // reach the detail screen instead.
        categoryRow(category, row).getChildAt(0).performClick();
        ActivitySelectNoOfTraveller travellers = AgentSession.started(category, ActivitySelectNoOfTraveller.class);
        // The traveller screen loads the tour before it can be used; its progress bar going to
        // GONE is taken as the end of that load.
        Wait.until(() -> travellers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return travellers;
    }

    @Test
    public void cityToursAreListedByCategoryAndFoundBySearch() {
        ActivityNewCategory category = openDubai();
        RecyclerView rows = category.findViewById(R.id.recyclerView);
        // the combo's category first, then the tour types in price order
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Super Saver Deals", text(row(rows, 0), R.id.txtCategoryName));
        assertEquals("Desert Safari", text(row(rows, 1), R.id.txtCategoryName));
        assertEquals("Water Activities", text(row(rows, 2), R.id.txtCategoryName));
        RecyclerView safari = categoryRow(category, "Desert Safari");
        assertEquals("Evening Desert Safari", text(safari.getChildAt(0), R.id.tour_name));

        // Calls the screen's search text listener directly. The filtered rows appear
        // asynchronously, so the row count is awaited before reading.
        category.onQueryTextChange("marina");
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        // Only the matching tour's category is left, and its first card is the matching tour.
        assertEquals("Water Activities", text(row(rows, 0), R.id.txtCategoryName));
        assertEquals("Marina Dhow Cruise Dinner", text(categoryRow(category, "Water Activities").getChildAt(0), R.id.tour_name));
    }

    @Test
    public void tourDetailShowsTheTourItsReviewsAndItsPrice() {
        ActivityNewCategory category = openDubai();
        categoryRow(category, "Desert Safari").getChildAt(0).findViewById(R.id.cv_more).performClick();
        ActivityTourDetail detail = AgentSession.started(category, ActivityTourDetail.class);
        // Both the enquiry button and a non-empty price are awaited, since the assertions below
        // read the loaded content and the price.
        Wait.until(() -> detail.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE
                && !text(detail.getWindow().getDecorView(), R.id.holiday_detail_price_text).isEmpty());

        assertEquals("Evening Desert Safari", ((android.support.design.widget.CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("2 Reviews", text(detail.getWindow().getDecorView(), R.id.holiday_review_text_from));
        ViewGroup reviews = detail.findViewById(R.id.linLayReview);
        assertEquals(2, reviews.getChildCount());
        assertEquals("Maria S.", text(reviews.getChildAt(0), R.id.user_name));
        assertEquals("Your hotel lobby", text(detail.getWindow().getDecorView(), R.id.txtScheduleDeparturePoint));
        assertEquals("Departure point", text(detail.getWindow().getDecorView(), R.id.txtTourDetailDeparturePointLabel));
        assertEquals("Schedule", text(detail.getWindow().getDecorView(), R.id.holiday_itenary_text));
        // the lowest adult price: 110 without transfers, less 10 off
        assertEquals("100", text(detail.getWindow().getDecorView(), R.id.holiday_detail_price_text));
        // closing the overview leaves the inclusions' own state: the next tap closes them
        detail.findViewById(R.id.holiday_destination_detail_layout).performClick();
        detail.findViewById(R.id.holiday_inclusion_layout).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.linlayTourDemo).getVisibility());

        // The enquiry button leads to the traveller screen; only the started class is checked, and
        // that screen is not built.
        detail.findViewById(R.id.send_enquiry_btn).performClick();
        assertEquals(ActivitySelectNoOfTraveller.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tourDetailOpensTheEmailFlyers() {
        ActivityNewCategory category = openDubai();
        categoryRow(category, "Desert Safari").getChildAt(0).findViewById(R.id.cv_more).performClick();
        ActivityTourDetail detail = AgentSession.started(category, ActivityTourDetail.class);
        // Only the content's visibility is awaited here, as this test needs the detail shown but
        // not its price.
        Wait.until(() -> detail.findViewById(R.id.holiday_nest_view).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.add_flayer_id).performClick();
        EmailFlyer flyer = AgentSession.started(detail, EmailFlyer.class);
        // The list's adapter is read without a wait, so the three flyers must be in place once the
        // screen is set up.
        ListView list = flyer.findViewById(R.id.list_eml_id);
        assertEquals("Email Flayer", text(flyer.getWindow().getDecorView(), R.id.toolbar_text));
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView builds the row at position 1 fresh, so it can be read
        // whether or not the list has laid it out.
        assertEquals("Dubai City Tour Morning", text(list.getAdapter().getView(1, null, list), R.id.title_id));
    }

    @Test
    public void comboDetailHasATabForEachOfItsTours() {
        ActivityNewCategory category = openDubai();
        // The first card of the combo category opens the combo's own detail screen, not the tour
        // detail.
        categoryRow(category, "Super Saver Deals").getChildAt(0).findViewById(R.id.cv_more).performClick();
        ActivityComboDetail combo = AgentSession.started(category, ActivityComboDetail.class);
        ViewPager pages = combo.findViewById(R.id.viewPagerCombDetail);
        Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // Titles are compared as a set, so the test does not depend on which tour gets the first
        // tab.
        Set<String> titles = new HashSet<>();
        titles.add(pages.getAdapter().getPageTitle(0).toString());
        titles.add(pages.getAdapter().getPageTitle(1).toString());
        assertEquals(new HashSet<>(Arrays.asList("Evening Desert Safari", "Marina Dhow Cruise Dinner")), titles);
        assertEquals("Safari and Dhow Cruise Saver", text(combo.getWindow().getDecorView(), R.id.toolbar_text));
    }

    @Test
    public void bookingATimedTourPutsItInTheCart() {
        ActivitySelectNoOfTraveller travellers = bookFromCategory(openDubai(), "Theme Parks & Attractions");
        // its only transfer row, without transfers, is titled
        assertEquals(View.VISIBLE, travellers.findViewById(R.id.txt_select_trasfer_option).getVisibility());
        // One adult tap and one child tap give the 2 adults and 1 child priced below. The
        // without-transfer row then opens the options.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions options = AgentSession.started(travellers, ActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        Wait.until(() -> optionList.getChildCount() == 1);
        // 2 adults at 149 and 1 child at 115
        assertEquals("2 x 149.0", text(optionList.getChildAt(0), R.id.txtAdultRate));
        // The adult total is 2 × 149 = 298, and the child total equals the single child rate of
        // 115.
        assertEquals("298.0", text(optionList.getChildAt(0), R.id.txtTourOptionAdultPrice));
        assertEquals("115.0", text(optionList.getChildAt(0), R.id.txtTourOptionChildPrice));
        // the option's policy and timing
        Wait.tap(optionList.getChildAt(0).findViewById(R.id.linlayRight));
        // The dialog appears after the tap is handled, so both its existence and isShowing are
        // awaited before its fields are read.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("Non Refundable", ((TextView) policy.findViewById(R.id.ticket_policy_id)).getText().toString());
        assertEquals("Entry at the chosen time slot.", ((TextView) policy.findViewById(R.id.cancel_id)).getText().toString());
        // The dialog is closed first; the row's lin_img then starts the time slot screen.
        policy.findViewById(R.id.btn_cancle1).performClick();
        optionList.getChildAt(0).findViewById(R.id.lin_img).performClick();

        ActivityTourTimeSlot slots = AgentSession.started(options, ActivityTourTimeSlot.class);
        GridView grid = slots.findViewById(R.id.gridView);
        // The subtitle ends with the transfer type picked on the traveller screen.
        assertTrue(text(slots.getWindow().getDecorView(), R.id.toolbar_subtext).endsWith(" | Without Transfers"));
        Wait.until(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
        assertEquals("40", ((TimeSlot) grid.getAdapter().getItem(0)).getAvailable());
        // the 15:00 slot has no places left
        assertEquals("2", ((TimeSlot) grid.getAdapter().getItem(2)).getStatus());

        // Picks position 1, the second of the four slots. Afterwards the model's first tour's
        // first rate option holds that slot's start time of 12:00:00.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        TourRateOption option = TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourRateOptions().get(0);
        assertEquals("12:00:00", option.getStartTime());
        // Adding to the cart finishes asynchronously. peekNextStartedActivity waits without
        // removing the intent, which the next line then takes and checks.
        Wait.until(() -> shadowOf(options).peekNextStartedActivity() != null);
        assertEquals(ActivityShoppingCart.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Added to the shopping cart", ShadowToast.getTextOfLatestToast());
        // the agent's cart now holds the tour with the slot's event and start time and the travellers' total
        assertTrue(standin.CartOps.items("5001").stream().anyMatch(line -> line.get("ServiceId").getAsString().equals("102")
                && line.get("XMLHotelId").getAsString().startsWith("1021-") && line.get("TourStartTime").getAsString().equals("12:00:00")
                && line.get("StartTime").getAsString().equals("12:00:00")));
    }

    @Test
    public void privateTransferNeedsItsMinimumOfAdults() {
        ActivitySelectNoOfTraveller travellers = bookFromCategory(openDubai(), "Desert Safari");
        // With the starting adult count, the private transfer is refused by toast and no screen
        // starts.
        travellers.findViewById(R.id.relayTransferPrivate).performClick();
        assertEquals("Select minimum 2 adults for this tour.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(travellers).getNextStartedActivity());

        // One more adult meets the minimum, and the same tap now opens the options.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.relayTransferPrivate).performClick();
        // the one option with a private transfer goes into the cart under its own and its transfer's names
        ActivityTourOptions options = AgentSession.started(travellers, ActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        Wait.until(() -> optionList.getChildCount() == 1);
        // lin_img books the single option straight away; no time slot screen comes before the
        // cart.
        optionList.getChildAt(0).findViewById(R.id.lin_img).performClick();
        Wait.until(() -> shadowOf(options).peekNextStartedActivity() != null);
        assertEquals(ActivityShoppingCart.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertTrue(standin.CartOps.items("5001").stream().anyMatch(line -> line.get("TourOption").getAsString().equals("Standard Safari")
                && line.get("ProductType").getAsString().equals("Private Transfers")));
    }

    /** Eight adults in two private cars priced by two bands, only the small car's discounted: both cars are in the discounted price. */
    @Test
    public void privateCarsFromTwoBandsAreBothInTheDiscountedPrice() throws Exception {
        // The operation table is read by reflection to keep the current gettourdetails handler.
        // The override below calls that handler first, and the finally block puts it back.
        java.util.Map<String, standin.Operation> operations = org.robolectric.util.ReflectionHelpers.getStaticField(standin.StandInServer.class, "OPERATIONS");
        standin.Operation details = operations.get("gettourdetails");
        // the safari's private car: 1 to 3 guests at 300 with 10 off a head, 4 to 6 guests at 600 without a discount
        standin.StandInServer.operation("gettourdetails", request -> {
            // Starts from the usual answer, so only the matched rows change.
            com.google.gson.JsonObject answer = (com.google.gson.JsonObject) details.answer(request);
            com.google.gson.JsonArray rows = answer.getAsJsonArray("Detail");
            // Walks backwards so rows added at the end are not visited. A forward loop would reach
            // each added copy, whose TransferPax is still 2 after deepCopy, and keep adding rows.
            for (int i = rows.size() - 1; i >= 0; i--) {
                com.google.gson.JsonObject row = rows.get(i).getAsJsonObject();
                if (row.get("TransferPax").getAsString().equals("2")) {
                    // The matched row becomes the small band, capped at 3 guests with 10 off.
                    row.addProperty("ToPax", "3");
                    row.addProperty("OptionDiscount", "10");
                    row.addProperty("IsDiscount", "1");
                    // The copy keeps every other field of the matched row, so the large band
                    // differs only in the range, price and discount set here.
                    com.google.gson.JsonObject large = row.deepCopy();
                    large.addProperty("FromPax", "4");
                    large.addProperty("ToPax", "6");
                    large.addProperty("AdultSellingPrice", "600");
                    large.addProperty("OptionDiscount", "0");
                    large.addProperty("IsDiscount", "0");
                    rows.add(large);
                }
            }
            return answer;
        });
        try {
            ActivitySelectNoOfTraveller travellers = bookFromCategory(openDubai(), "Desert Safari");
            // Seven taps on top of the starting adult give the eight adults the test describes.
            for (int i = 0; i < 7; i++) {
                travellers.findViewById(R.id.plusimageView).performClick();
            }
            travellers.findViewById(R.id.relayTransferPrivate).performClick();
            ActivityTourOptions options = AgentSession.started(travellers, ActivityTourOptions.class);
            ListView optionList = options.findViewById(R.id.listViewSelectOption);
            Wait.until(() -> optionList.getChildCount() == 1);
            // a car for 6: 6 x (600 / 6 + 110); a car for 2: 2 x (300 / 2 + 110), less 2 x 10
            assertEquals("1780.0", text(optionList.getChildAt(0), R.id.txtTourOptionAdultWithoutDiscount));
            assertEquals("1760.0", text(optionList.getChildAt(0), R.id.txtTourOptionAdultPrice));
        } finally {
            // Restores the original handler even when an assertion fails, since the operation
            // table outlives this test.
            standin.StandInServer.operation("gettourdetails", details);
        }
    }

    @Test
    public void anOptionForAdultsOnlyRefusesChildren() {
        ActivitySelectNoOfTraveller travellers = bookFromCategory(openDubai(), "Desert Safari");
        // One child is added, then the sharing transfer opens the options.
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions options = AgentSession.started(travellers, ActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        Wait.until(() -> optionList.getChildCount() > 0);
        // Two options are listed. The first refuses the child by toast and starts nothing.
        assertEquals(2, optionList.getCount());
        optionList.getChildAt(0).findViewById(R.id.lin_img).performClick();
        assertEquals("Child selection is invalid for this option, Please set Child to 0 and proceed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());
        // the other option takes the child
        optionList.getAdapter().getView(1, null, optionList).findViewById(R.id.lin_img).performClick();
        Wait.until(() -> shadowOf(options).peekNextStartedActivity() != null);
        assertEquals(ActivityShoppingCart.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infantsAreLimitedByTheAdults() {
        ActivitySelectNoOfTraveller travellers = bookFromCategory(openDubai(), "Desert Safari");
        TextView infants = travellers.findViewById(R.id.txt_infunt_countinfant);
        // one infant for every two adults, at least one
        travellers.findViewById(R.id.plusimageViewinfant).performClick();
        travellers.findViewById(R.id.plusimageViewinfant).performClick();
        // With the starting adult count, the second infant tap is refused, leaving 1.
        assertEquals("1", infants.getText().toString());
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusimageViewinfant).performClick();
        travellers.findViewById(R.id.plusimageViewinfant).performClick();
        // After two more adult taps, both infant taps count.
        assertEquals("2", infants.getText().toString());
        // fewer adults take the infants back to none
        travellers.findViewById(R.id.img_minus_view).performClick();
        // One adult tap down drops the infant count straight to 0 rather than trimming it.
        assertEquals("0", infants.getText().toString());
    }

    @Test
    public void wishListAddsListsAndRemovesATourAndACombo() {
        ActivityNewCategory category = openDubai();
        View card = categoryRow(category, "Water Activities").getChildAt(0);
        // The add is reported by a toast once its asynchronous call returns, so the test waits on
        // the toast text.
        card.findViewById(R.id.imgAddToWishList).performClick();
        Wait.until(() -> "Item successfully added in favourite list".equals(ShadowToast.getTextOfLatestToast()));
        // The second add shows the same text, so the toast count is saved and only a new toast
        // proves it arrived.
        int toasts = ShadowToast.shownToastCount();
        categoryRow(category, "Super Saver Deals").getChildAt(0).findViewById(R.id.imgAddToWishList).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Item successfully added in favourite list", ShadowToast.getTextOfLatestToast());

        ActivityWishList wishList = Robolectric.buildActivity(ActivityWishList.class).setup().get();
        ViewPager pages = wishList.findViewById(R.id.home_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        ListView tours = wishList.findViewById(R.id.listViewWishList);
        // Both entries are listed: the tour at position 0 and the combo at position 1.
        Wait.until(() -> tours.getAdapter() != null && tours.getCount() == 2);
        assertEquals("Marina Dhow Cruise Dinner", text(tours.getAdapter().getView(0, null, tours), R.id.tour_name));
        assertEquals("Safari and Dhow Cruise Saver", text(tours.getAdapter().getView(1, null, tours), R.id.tour_name));

        // Deleting is reported by toast and shrinks the list to one entry. Deleting the last entry
        // hides the list instead of showing it empty.
        tours.getAdapter().getView(0, null, tours).findViewById(R.id.deleteIV).performClick();
        Wait.until(() -> "Item removed from favourite list".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until(() -> tours.getCount() == 1);
        tours.getAdapter().getView(0, null, tours).findViewById(R.id.deleteIV).performClick();
        Wait.until(() -> tours.getVisibility() == View.GONE);
    }

    /**
     * The xlarge-land qualifier runs this test under an extra-large landscape configuration, so
     * resources for that configuration are the ones used.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void aCategorysToursShowOnALandscapeTablet() {
        ActivityNewCategory category = openDubai();
        // See all on the second category row opens TourCategoryActivity.
        row(category.findViewById(R.id.recyclerView), 1).findViewById(R.id.txtCategorySeeAll).performClick();
        TourCategoryActivity tours = AgentSession.started(category, TourCategoryActivity.class);
        ListView list = tours.findViewById(R.id.tours_listview);
        // Passes once the tour list has rows; nothing more is checked.
        Wait.until(() -> list.getAdapter() != null && list.getCount() > 0);
    }

    @Test
    public void aGridCategoryTapShowsThatCategorysList() {
        ActivityNewCategory category = openDubai();
        row(category.findViewById(R.id.recyclerView), 1).findViewById(R.id.txtCategorySeeAll).performClick();
        TourCategoryActivity tours = AgentSession.started(category, TourCategoryActivity.class);
        ListView list = tours.findViewById(R.id.tours_listview);
        Wait.until(() -> list.getAdapter() != null && list.getCount() > 0);
        // back from the list brings the category grid; a tap on its first category goes to that category's list
        ((com.alderio.android.tourmodule.fragments.ToursFragment) tours.getSupportFragmentManager().getFragments().get(0)).handleBackPressed();
        GridView grid = tours.findViewById(R.id.gridViewTourType);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // performItemClick with a null view still runs the grid's click listener for position 0,
        // and the grid going to GONE shows the list replaced it.
        grid.performItemClick(null, 0, 0);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void theSearchListsHeartTakesATourOffTheWishList() {
        openDubai();
        // Replaces the model's full tour list with a single tour parsed from single-quoted JSON,
        // which Gson's fromJson accepts leniently. The search screen then lists that tour.
        TourModel.getInstance().setAllTourListResponse(new java.util.ArrayList<>(Arrays.asList(new com.google.gson.Gson().fromJson(
                "{CityTourID: 101, TourName: 'Evening Desert Safari', BookingCode: '', Rating: 4.5, ReviewCount: 2, FinalAdultAmount: 110, MainImage: '', type: 'tour'}",
                com.alderio.android.tourmodule.setters.tour.TourList.class))));
        Tour_SearchActivity search = Robolectric.buildActivity(Tour_SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.holiday_activity_listview);
        // The same heart view is kept and tapped twice: once to add the tour and once to remove
        // it.
        View heart = list.getAdapter().getView(0, null, list).findViewById(R.id.imgAddToWishList);
        heart.performClick();
        // A fresh wish list screen confirms the add with exactly one entry.
        ActivityWishList wishList = Robolectric.buildActivity(ActivityWishList.class).setup().get();
        ListView tours = wishList.findViewById(R.id.listViewWishList);
        Wait.until(() -> tours.getAdapter() != null && tours.getCount() == 1);

        heart.performClick();
        Wait.until(() -> "Item removed from favourite list".equals(ShadowToast.getTextOfLatestToast()));
        // A new wish list screen after the removal hides its list, as it does when no entries
        // remain.
        ActivityWishList after = Robolectric.buildActivity(ActivityWishList.class).setup().get();
        Wait.until(() -> after.findViewById(R.id.listViewWishList).getVisibility() == View.GONE);
    }

    @Test
    public void aCombosHeartKeepsItsStateWhenTheListIsShownAgain() {
        ActivityNewCategory category = openDubai();
        categoryRow(category, "Super Saver Deals").getChildAt(0).findViewById(R.id.imgAddToWishList).performClick();
        Wait.until(() -> "Item successfully added in favourite list".equals(ShadowToast.getTextOfLatestToast()));
        // the search binds the rows again; the second tap takes the combo off the wish list
        category.onQueryTextChange("saver");
        RecyclerView rows = category.findViewById(R.id.recyclerView);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        // The card is looked up again after the search has re-bound the rows, so this tap acts on
        // the newly bound heart.
        categoryRow(category, "Super Saver Deals").getChildAt(0).findViewById(R.id.imgAddToWishList).performClick();
        Wait.until(() -> "Item removed from favourite list".equals(ShadowToast.getTextOfLatestToast()));
    }
}
