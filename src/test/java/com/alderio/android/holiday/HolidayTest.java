package com.alderio.android.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.shoppingcart.ActivityShoppingCart;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HolidayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The agent signed in through the sign-in screen, with the agency's white label loaded as the agent splash loads it. */
    @Before
    public void signIn() throws Exception {
        // the agent home the sign-in opens is not followed here
        AgentSession.signInAt("TA1001", "agent", "Agent@123");
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The cities with packages; Dubai's search lists its packages (prices for tomorrow and two adults are loaded). */
    private static HolidayListActivity dubaiPackages() {
        HolidayCategoryActivity categories = Robolectric.buildActivity(HolidayCategoryActivity.class).setup().get();
        ListView cities = categories.findViewById(R.id.holiday_category_list);
        Wait.until(() -> cities.getAdapter() != null);
        assertEquals(2, cities.getAdapter().getCount());
        Wait.until(() -> cities.getChildCount() > 0);
        View dubai = cities.getChildAt(0);
        assertEquals("DUBAI", ((TextView) dubai.findViewById(R.id.holiday_name_text)).getText().toString());
        Wait.tap(dubai.findViewById(R.id.first_image_layout));

        HolidaySearch search = AgentSession.started(categories, HolidaySearch.class);
        search.findViewById(R.id.btnSearch).performClick();
        HolidayListActivity list = AgentSession.started(search, HolidayListActivity.class);
        ListView packages = list.findViewById(R.id.packagesListView);
        Wait.until(() -> HolidayListActivity.isPriceLoading && packages.getAdapter() != null);
        return list;
    }

    /** The cities with packages, a city's search and its packages priced for tomorrow and two adults, cheapest first. */
    @Test
    public void searchesACityAndListsItsPackagesPriced() {
        ListView packages = dubaiPackages().findViewById(R.id.packagesListView);
        assertEquals(2, packages.getAdapter().getCount());
        View first = row(packages, 0);
        assertEquals("Dubai Sky and Sea", ((TextView) first.findViewById(R.id.holiday_name_left_text)).getText().toString());
        assertEquals(com.alderio.android.Utils.RaynaUtils.displayCurrency(1800), ((TextView) first.findViewById(R.id.package_value_left_text)).getText().toString());
        assertEquals(com.alderio.android.Utils.RaynaUtils.displayCurrency(2400), ((TextView) row(packages, 1).findViewById(R.id.package_value_left_text)).getText().toString());
    }

    /** A package's detail with its review count, then its enquiry: a malformed email is refused, a full form is stored. */
    @Test
    public void showsAPackageAndSendsAnEnquiry() {
        HolidayListActivity list = dubaiPackages();
        ListView packages = list.findViewById(R.id.packagesListView);
        row(packages, 1).findViewById(R.id.more_btn).performClick();
        HolidayDetailActivity detail = AgentSession.started(list, HolidayDetailActivity.class);
        TextView reviews = detail.findViewById(R.id.holiday_review_text_from);
        Wait.until(() -> reviews.getText().toString().contains("Review"));
        assertEquals("2 Reviews", reviews.getText().toString());
        // the reviews heading folds the reviews and unfolds them again
        View reviewRows = detail.findViewById(R.id.linLayReview);
        Wait.tap(detail.findViewById(R.id.holiday_review_layout));
        assertFalse(reviewRows.isShown());
        Wait.tap(detail.findViewById(R.id.holiday_review_layout));
        assertTrue(reviewRows.isShown());

        detail.findViewById(R.id.send_enquiry_btn).performClick();
        HolidayEnquieryActvity enquiry = AgentSession.started(detail, HolidayEnquieryActvity.class);
        ((EditText) enquiry.findViewById(R.id.edt_enquiry_first_name)).setText("Sara");
        ((EditText) enquiry.findViewById(R.id.edt_enquiry_last_name)).setText("Lind");
        EditText email = enquiry.findViewById(R.id.edt_enquiry_email);
        email.setText("sara.example");
        ((EditText) enquiry.findViewById(R.id.edt_enquiry_mobile)).setText("0501234567");
        enquiry.findViewById(R.id.btn_send_enquiry).performClick();
        assertEquals("please enter valid email id", email.getError().toString());

        email.setText("sara@mail.example");
        enquiry.findViewById(R.id.btn_send_enquiry).performClick();
        Wait.until(enquiry::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your enquiry number is ENQ"));
    }

    /** A priced package configured (hotel room, a tour with its transfer and option) and added to the cart; a package without a price can't be booked. */
    @Test
    public void configuresAPackageAndAddsItToTheCart() {
        Intent unpriced = new Intent(RuntimeEnvironment.getApplication(), HolidayDetailActivity.class);
        unpriced.putExtra("PACKAGEID", "501");
        unpriced.putExtra("PACKAGE_PRICE", "0");
        HolidayDetailActivity noPrice = Robolectric.buildActivity(HolidayDetailActivity.class, unpriced).setup().get();
        TextView reviews = noPrice.findViewById(R.id.holiday_review_text_from);
        Wait.until(() -> reviews.getText().toString().contains("Review"));
        noPrice.findViewById(R.id.book_online_btn).performClick();
        assertEquals("Booking not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noPrice).getNextStartedActivity());

        // on a device whose numbers have a decimal comma
        java.util.Locale format = java.util.Locale.getDefault(java.util.Locale.Category.FORMAT);
        java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, java.util.Locale.GERMANY);
        HolidayDetailItineraryActivity itinerary;
        try {
            itinerary = addPackageToCart();
        } finally {
            java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, format);
        }
        int packageLines = 0;
        for (com.google.gson.JsonObject line : standin.CartOps.items("5001")) {
            if (line.get("PackageId").getAsInt() == 501) {
                packageLines++;
                if (line.get("ServiceType").getAsString().equals("City Tour")) {
                    assertEquals("Sharing Transfers", line.get("ProductType").getAsString());
                }
            }
        }
        assertEquals(2, packageLines);

        // the complete itinerary opens the day of the package's first tour (the desert safari's)
        shadowOf(itinerary).getNextStartedActivity();
        itinerary.findViewById(R.id.txt_complete_itirnery).performClick();
        Intent day = shadowOf(itinerary).getNextStartedActivity();
        assertEquals(HolidayItinerayPerDayDetails.class.getName(), day.getComponent().getClassName());
        assertEquals(5012, day.getIntExtra("itineraryId", 0));
        // its only day with a tour: no next day is offered
        HolidayItinerayPerDayDetails perDay = Robolectric.buildActivity(HolidayItinerayPerDayDetails.class, day).setup().get();
        Wait.until(() -> perDay.findViewById(R.id.book_online_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, perDay.findViewById(R.id.review_book_now).getVisibility());
    }

    /**
     * Dubai's dearer package configured (the cheapest hotel's first room, a tour with its transfer and option) and
     * booked from its itinerary, as far as the cart it starts (left unopened); the itinerary screen.
     */
    public static HolidayDetailItineraryActivity addPackageToCart() {
        HolidayHotelActivity hotels = packageHotels(1);
        android.widget.ExpandableListView hotelList = hotels.findViewById(R.id.tours_review_reclistview);
        assertEquals(2, hotelList.getExpandableListAdapter().getGroupCount());

        // the cheapest hotel's first room, then on the activities tab the package's tours less the dhow cruise
        hotelList.getExpandableListAdapter().getChildView(0, 0, false, null, hotelList).findViewById(R.id.btnRoomSelect).performClick();
        RecyclerView tours = hotels.findViewById(R.id.holiday_activites_list);
        Wait.until(() -> tours.getAdapter() != null && tours.getAdapter().getItemCount() > 0);
        tours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tours.layout(0, 0, 1080, 4000);
        assertEquals(2, tours.getAdapter().getItemCount());
        boolean ticked = false;
        for (int i = 0; i < tours.getAdapter().getItemCount() && !ticked; i++) {
            RecyclerView.ViewHolder holder = tours.findViewHolderForAdapterPosition(i);
            if ("Marina Dhow Cruise Dinner".equals(((TextView) holder.itemView.findViewById(R.id.txthotelTitle)).getText().toString())) {
                holder.itemView.findViewById(R.id.cbBox).performClick();
                ticked = true;
            }
        }
        assertTrue(ticked);
        Wait.tap(hotels.findViewById(R.id.btn_activites_continue));

        HolidayActivityTourTransfer transfer = AgentSession.started(hotels, HolidayActivityTourTransfer.class);
        transfer.findViewById(R.id.relayTransferSharing).performClick();
        HolidayActivityTourOptions options = AgentSession.started(transfer, HolidayActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.holiday_tour_options_list);
        optionList.performItemClick(row(optionList, 0), 0, 0);
        HolidayDetailItineraryActivity itinerary = AgentSession.started(options, HolidayDetailItineraryActivity.class);
        itinerary.findViewById(R.id.review_book_now).performClick();
        Wait.until(() -> {
            Intent next = shadowOf(itinerary).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ActivityShoppingCart.class.getName());
        });
        return itinerary;
    }

    /** An unticked tour's row, recycled for another tour, shows that tour's tick, not the one it had. */
    @Test
    public void aRecycledTourRowShowsItsOwnTourTicked() {
        HolidayHotelActivity hotels = packageHotels(1);
        android.widget.ExpandableListView hotelList = hotels.findViewById(R.id.tours_review_reclistview);
        hotelList.getExpandableListAdapter().getChildView(0, 0, false, null, hotelList).findViewById(R.id.btnRoomSelect).performClick();
        RecyclerView tours = hotels.findViewById(R.id.holiday_activites_list);
        Wait.until(() -> tours.getAdapter() != null && tours.getAdapter().getItemCount() == 2);
        tours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tours.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder first = tours.findViewHolderForAdapterPosition(0);
        android.widget.CheckBox box = first.itemView.findViewById(R.id.cbBox);
        box.performClick();
        assertFalse(box.isChecked());
        // the first row's holder bound again for the second tour, which stays ticked
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) tours.getAdapter()).bindViewHolder(first, 1);
        assertTrue(box.isChecked());
    }

    /** After a combo with a 10% discount was opened, a package tour's private option is priced with that discount, not at nothing. */
    @Test
    public void pricesAPrivateOptionWithTheOpenComboDiscount() {
        com.alderio.android.tourmodule.TourModel model = com.alderio.android.tourmodule.TourModel.getInstance();
        int type = model.getSelectedTourType();
        // as the combo's card sets them
        com.alderio.android.tourmodule.setters.tour.ComboList combo = new com.alderio.android.tourmodule.setters.tour.ComboList();
        combo.setDiscount(10.0);
        model.setSelectedTourType(com.alderio.android.tourmodule.TourModel.COMBO);
        model.setCurrentComboNormal(combo);
        model.setCurrentComboDiscount(10.0);
        try {
            HolidayHotelActivity hotels = packageHotels(1);
            android.widget.ExpandableListView hotelList = hotels.findViewById(R.id.tours_review_reclistview);
            hotelList.getExpandableListAdapter().getChildView(0, 0, false, null, hotelList).findViewById(R.id.btnRoomSelect).performClick();
            RecyclerView tours = hotels.findViewById(R.id.holiday_activites_list);
            Wait.until(() -> tours.getAdapter() != null && tours.getAdapter().getItemCount() > 0);
            Wait.tap(hotels.findViewById(R.id.btn_activites_continue));
            HolidayActivityTourTransfer transfer = AgentSession.started(hotels, HolidayActivityTourTransfer.class);
            transfer.findViewById(R.id.relayTransferPrivate).performClick();
            HolidayActivityTourOptions options = AgentSession.started(transfer, HolidayActivityTourOptions.class);
            View option = row(options.findViewById(R.id.holiday_tour_options_list), 0);
            // the safari's private car for two adults: 2 x (300 / 2 + 110), less 10%
            assertEquals("520.0", ((TextView) option.findViewById(R.id.txtTourOptionAdultWithoutDiscount)).getText().toString());
            assertEquals("468.0", ((TextView) option.findViewById(R.id.txtTourOptionAdultPrice)).getText().toString());
        } finally {
            model.setSelectedTourType(type);
        }
    }

    /** The hotels of a Dubai package (by its row in the list) as its Book Online opens them, the first one's rooms shown. */
    private static HolidayHotelActivity packageHotels(int row) {
        HolidayListActivity list = dubaiPackages();
        ListView packages = list.findViewById(R.id.packagesListView);
        row(packages, row).findViewById(R.id.more_btn).performClick();
        HolidayDetailActivity detail = AgentSession.started(list, HolidayDetailActivity.class);
        TextView detailReviews = detail.findViewById(R.id.holiday_review_text_from);
        Wait.until(() -> detailReviews.getText().toString().contains("Review"));
        detail.findViewById(R.id.book_online_btn).performClick();
        HolidayHotelActivity hotels = AgentSession.started(detail, HolidayHotelActivity.class);
        Wait.until(() -> hotels.findViewById(R.id.tours_review_reclistview) instanceof android.widget.ExpandableListView
                && ((android.widget.ExpandableListView) hotels.findViewById(R.id.tours_review_reclistview)).getExpandableListAdapter() != null);
        android.widget.ExpandableListView hotelList = hotels.findViewById(R.id.tours_review_reclistview);
        hotelList.getExpandableListAdapter().getGroupView(0, false, null, hotelList).findViewById(R.id.hotel_added_image).performClick();
        Wait.until(() -> hotelList.getExpandableListAdapter().getChildrenCount(0) > 0);
        return hotels;
    }

    /** Dubai Sky and Sea: a room's price opens its breakup; its timed tour, without transfers, opens the option's time slots. */
    @Test
    public void opensARoomsBreakupAndATimedToursSlots() {
        HolidayHotelActivity hotels = packageHotels(0);
        android.widget.ExpandableListView hotelList = hotels.findViewById(R.id.tours_review_reclistview);
        View room = hotelList.getExpandableListAdapter().getChildView(0, 0, false, null, hotelList);
        room.findViewById(R.id.txtRoomPrice).performClick();
        HolidayActivityXmlHotelRoomBreakup breakup = AgentSession.started(hotels, HolidayActivityXmlHotelRoomBreakup.class);
        assertEquals("Studio", ((TextView) breakup.findViewById(R.id.txtRoomCatagory)).getText().toString());

        room.findViewById(R.id.btnRoomSelect).performClick();
        Wait.tap(hotels.findViewById(R.id.btn_activites_continue));
        HolidayActivityTourTransfer transfer = AgentSession.started(hotels, HolidayActivityTourTransfer.class);
        transfer.findViewById(R.id.relayTransferWithout).performClick();
        HolidayActivityTourOptions options = AgentSession.started(transfer, HolidayActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.holiday_tour_options_list);
        optionList.performItemClick(row(optionList, 0), 0, 0);
        HolidayActivityTourTimeSlot slots = AgentSession.started(options, HolidayActivityTourTimeSlot.class);
        android.widget.GridView grid = slots.findViewById(R.id.gridView);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("09:00 AM", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.txt_timeSlot)).getText().toString());
    }

    /** Dubai Explorer's inclusions folded, then its terms unfolded: the terms are shown once. */
    @Test
    public void unfoldsAPackagesTermsOnce() {
        HolidayListActivity list = dubaiPackages();
        row(list.findViewById(R.id.packagesListView), 1).findViewById(R.id.more_btn).performClick();
        HolidayDetailActivity detail = AgentSession.started(list, HolidayDetailActivity.class);
        TextView reviews = detail.findViewById(R.id.holiday_review_text_from);
        Wait.until(() -> reviews.getText().toString().contains("Review"));
        Wait.tap(detail.findViewById(R.id.holiday_inclusion_layout));
        Wait.tap(detail.findViewById(R.id.holiday_additional_info_relative_layout));
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.linlayHotelDetailAdditionalInfo)).getChildCount());
    }

    /** A sub-agent who may not see suppliers, paying in dollars: the hotel hides its supplier and prices its room in dollars. */
    @Test
    public void hidesTheSupplierAndPricesRoomsInTheChosenCurrency() throws Exception {
        AgentSession.signInAt("SA2001", "subagent", "Sub@123");
        android.widget.ExpandableListView hotelList = packageHotels(0).findViewById(R.id.tours_review_reclistview);
        View hotel = hotelList.getExpandableListAdapter().getGroupView(0, false, null, hotelList);
        assertEquals(View.GONE, hotel.findViewById(R.id.txthotelAddress).getVisibility());
        com.alderio.android.currency.RaynaCurrencyManager.currentCurrency = "USD";
        com.alderio.android.currency.RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
        try {
            // the Studio's AED 620 for two nights, in dollars
            View room = hotelList.getExpandableListAdapter().getChildView(0, 0, false, null, hotelList);
            assertEquals("168.82", ((TextView) room.findViewById(R.id.txtRoomPrice)).getText().toString());
        } finally {
            com.alderio.android.currency.RaynaCurrencyManager.currentCurrency = "AED";
            com.alderio.android.currency.RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
        }
    }
}
