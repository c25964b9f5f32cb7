/*
 * Drives the hotel booking screens end to end under Robolectric, against the local server started
 * once for the class. Each test signs in, opens the search form, picks a destination and rooms,
 * and searches. It then checks the list, the detail, room selection, the cancellation policy, the
 * cart or favourites. The private helpers chain in that order, each taking the activity the
 * previous step started, and several wait for server answers before returning. Before every test
 * the search singleton is cleared and the agent signs in again, so no test inherits another's
 * search state. Cart lines are read back from the server and the newest one is checked.
 */
package com.alderio.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.hotel.activity.ActivityCancellationPolicy;
import com.alderio.android.hotel.activity.ActivityHotel;
import com.alderio.android.hotel.activity.ActivityHotelCommonPolicy;
import com.alderio.android.hotel.activity.ActivityHotelDetail;
import com.alderio.android.hotel.activity.ActivityHotelList;
import com.alderio.android.hotel.activity.ActivityHotelMap;
import com.alderio.android.hotel.activity.ActivityHotelRoomBreakup;
import com.alderio.android.hotel.activity.ActivityHotelSearch;
import com.alderio.android.hotel.activity.ActivityRoomPicker;
import com.alderio.android.hotel.activity.ActivitySelectRoomType;
import com.alderio.android.hotel.activity.ActivityStreetView;
import com.alderio.android.hotel.setters.LstHotelDetail;
import com.alderio.android.hotel.setters.SetterDestination;
import com.alderio.android.raynab2b.AgentSession;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HotelTest {

    /**
     * Runs once for the class, so all tests share one server and whatever it records, such as cart
     * lines and favourites.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The agent signed in through the sign-in screen, as the agent home (whose hotel tile opens the search) is reached. */
    @Before
    public void signIn() throws Exception {
        // The hotel search state lives in a singleton; each test starts as a fresh process does.
        com.alderio.android.hotel.model.HotelModel.clearInstance();
        ActivityHotelDetail.swapLinear = true;
        // As the launcher (ActivitySplash) leaves it for agents: the agency's white label and portal.
        Intent home = AgentSession.signInAt("TA1001", "agent", "Agent@123");
        // Fails fast if sign-in lands anywhere but the agent home, since every test assumes an
        // agent session.
        assertEquals("com.alderio.android.raynab2b.activity.ActivityHome", home.getComponent().getClassName());
    }

    /** The search form as the agent home's hotel tile opens it, once the agent's search defaults arrived. */
    private static ActivityController<ActivityHotel> openSearchForm() {
        // setup() takes the activity through create, start and resume in one call.
        ActivityController<ActivityHotel> form = Robolectric.buildActivity(ActivityHotel.class).setup();
        CheckBox fiveStars = form.get().findViewById(R.id.cknFive);
        // Returning only once the box is checked keeps a test from reading or overwriting fields
        // that the defaults would fill later.
        Wait.until(fiveStars::isChecked);
        return form;
    }

    /** Types into the destination search and taps the first city the server finds. */
    private static void pickDestination(ActivityController<ActivityHotel> form, String typed) {
        form.get().findViewById(R.id.txt_destination).performClick();
        // The tap on the destination field is expected to start the search screen, which the test
        // then drives directly.
        ActivityHotelSearch search = AgentSession.started(form.get(), ActivityHotelSearch.class);
        ListView cities = search.findViewById(R.id.city_list);
        // Kept so the wait below can tell the server's result adapter from the one the screen
        // starts with.
        Object builtIn = cities.getAdapter();
        search.onQueryTextChange(typed);
        // Requiring a nonzero count as well keeps the click below from landing on an empty list.
        Wait.until(() -> cities.getAdapter() != builtIn && cities.getCount() > 0);
        // With "dub", the first city's lowercased name must begin with "dub", as "Dubai, United
        // Arab Emirates" does.
        assertTrue(((SetterDestination) cities.getItemAtPosition(0)).getName().toLowerCase().startsWith(typed));
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        // Picking a city closes the search screen and hands the choice back to the form.
        assertTrue(search.isFinishing());
        // Pausing and resuming plays the return to the form after the search screen closes, so the
        // form's resume handling runs before the test reads it.
        form.pause().resume();
    }

    /**
     * Taps Search and opens the list. On a device the list's first frame (with its menu) comes long before the
     * server's answer; here the request is held until that frame is drawn.
     */
    private static ActivityHotelList searchHotels(ActivityController<ActivityHotel> form) {
        // The list is created by the started() call below, after the executor override, so its
        // server request is queued on the paused executor instead of running at once.
        form.get().findViewById(R.id.btnSearch).performClick();
        PausedExecutorService network = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(network);
        ActivityHotelList list = AgentSession.started(form.get(), ActivityHotelList.class);
        // 100 ms of main-looper time lets the list lay out and draw its first frame, with its
        // menu, while the request waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Null restores the default executor before the held work runs, so tasks started later are
        // not held as well.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Only now does the request reach the server.
        network.runAll();
        View placeholders = list.findViewById(R.id.hotelListDummy);
        // The placeholder rows go away once the answer is shown, so the adapter holds the results
        // when the caller reads it.
        Wait.until(() -> placeholders.getVisibility() == View.GONE);
        return list;
    }

    /**
     * Reads the list's adapter rather than the visible rows, so positions count every result and
     * not only those laid out on screen.
     */
    private static LstHotelDetail hotel(ActivityHotelList list, int position) {
        return (LstHotelDetail) list.adapterHotelList.getItem(position);
    }

    /**
     * Finds the hotel by exact name and clicks its position. A null view is passed because the
     * click is addressed by position.
     */
    private static ActivityHotelDetail openHotel(ActivityHotelList list, String name) {
        ListView hotels = list.findViewById(R.id.hotelList);
        for (int i = 0; i < hotels.getCount(); i++) {
            if (hotel(list, i).getHotelName().equals(name)) {
                hotels.performItemClick(null, i, i);
            }
        }
        ActivityHotelDetail detail = AgentSession.started(list, ActivityHotelDetail.class);
        // The bottom bar becomes visible once the detail has loaded, which is the signal callers
        // need before reading its fields.
        Wait.until(() -> detail.findViewById(R.id.linLayBotom).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void searchFindsTheCitysHotelsWithRoomsPricedPerNight() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        // The chosen city's full name is written back into the destination field.
        assertEquals("Dubai, United Arab Emirates", ((TextView) form.get().findViewById(R.id.txt_destination)).getText().toString());

        ActivityHotelList list = searchHotels(form);
        // Five hotels in the city fit the default single room, and the toolbar subtitle shows the
        // same count.
        assertEquals(5, list.adapterHotelList.getCount());
        assertEquals("5 Hotels", ((TextView) list.findViewById(R.id.toolbar_subtext)).getText().toString());
        assertEquals("Old Town Inn", hotel(list, 0).getHotelName());
        assertEquals(180.0, hotel(list, 0).getFinalSellingPrice(), 0.001);
        // 520 a night less the hotel's 10% offer
        assertEquals("Creekside Grand Hotel", hotel(list, 3).getHotelName());
        assertEquals(468.0, hotel(list, 3).getFinalSellingPrice(), 0.001);
        // The pre-offer price is kept alongside the final one: 520 × 0.9 = 468.
        assertEquals(520.0, hotel(list, 3).getBeforeDiscountPrice(), 0.001);
    }

    @Test
    public void addedRoomsArePricedTogetherAndOnlyHotelsFittingEveryRoomAreFound() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        // "Add Room" opens the picker with a second room of two adults; one more adult goes into it.
        form.get().findViewById(R.id.txt_addRoom).performClick();
        ActivityRoomPicker picker = AgentSession.started(form.get(), ActivityRoomPicker.class);
        Wait.until(() -> picker.findViewById(R.id.plusimageView) != null);
        picker.findViewById(R.id.plusimageView).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        assertTrue(picker.isFinishing());
        form.pause().resume();
        // Two rooms with 2 + 3 = 5 adults in total.
        assertEquals("2", ((TextView) form.get().findViewById(R.id.txtNoOfRooms)).getText().toString());
        assertEquals("5", ((TextView) form.get().findViewById(R.id.txtNoOFAdults)).getText().toString());

        ActivityHotelList list = searchHotels(form);
        // Only the family suite (4 adults) and the one-bedroom apartment (3 adults) take three adults.
        assertEquals(2, list.adapterHotelList.getCount());
        assertEquals("Marina Bay Residence", hotel(list, 0).getHotelName());
        // studio 310 + apartment 450 a night
        assertEquals(760.0, hotel(list, 0).getFinalSellingPrice(), 0.001);
        // The hotel's offer applies to the room pair: 520 + 990 = 1510, and 1510 × 0.9 = 1359.
        assertEquals("Creekside Grand Hotel", hotel(list, 1).getHotelName());
        // (deluxe 520 + family suite with breakfast 990) less 10%
        assertEquals(1359.0, hotel(list, 1).getFinalSellingPrice(), 0.001);
    }

    @Test
    public void hotelOfferOpensThatHotelsDetail() {
        // As the agent home's offer list opens a hotel offer.
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), ActivityHotel.class)
                .putExtra("isFromOfferHotel", true).putExtra("IS_FROM_OFFER_HOME", true)
                .putExtra("hotelID", "201").putExtra("hotel_city_ID", "13668")
                .putExtra("CITY", "Dubai").putExtra("COUNTRYID", "13063");
        // The extras carry the hotel, city and country ids in place of a destination pick, and the
        // destination row is hidden.
        ActivityHotel form = Robolectric.buildActivity(ActivityHotel.class, offer).setup().get();
        Wait.until(((CheckBox) form.findViewById(R.id.cknFive))::isChecked);
        assertEquals(View.GONE, form.findViewById(R.id.lay_destination).getVisibility());

        form.findViewById(R.id.btnSearch).performClick();
        // For an offer hotel, Search goes straight to that hotel's detail instead of the list.
        // Waiting for the started intent covers the time the form takes to get there.
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        ActivityHotelDetail detail = AgentSession.started(form, ActivityHotelDetail.class);
        Wait.until(() -> detail.findViewById(R.id.linLayBotom).getVisibility() == View.VISIBLE);
        // 400 × 0.85 = 340, shown with the currency and two decimals.
        assertEquals("Port Rashid Road, Dubai", ((TextView) detail.findViewById(R.id.txtHotelDetailAdreess)).getText().toString());
        // 400 a night less the offer's 15%
        assertEquals("AED 340.00", ((TextView) detail.findViewById(R.id.txtHotelDetailPrice)).getText().toString());
    }

    @Test
    public void childWithoutAgeSendsTheAgentBackToTheRoomPicker() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        form.get().findViewById(R.id.linLayHotelSearchRoomPick).performClick();
        ActivityRoomPicker picker = AgentSession.started(form.get(), ActivityRoomPicker.class);
        Wait.until(() -> picker.findViewById(R.id.plusChildimageView) != null);
        // Adds a child without choosing an age.
        picker.findViewById(R.id.plusChildimageView).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        // Done is refused with a toast, and the picker stays open.
        assertEquals("please Select All Child Age", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Backing out keeps the added child, so the form now counts one child with no age.
        picker.onBackPressed();
        form.pause().resume();
        assertEquals("1", ((TextView) form.get().findViewById(R.id.txtNoOfChild)).getText().toString());

        // While a child has no age, Search reopens the room picker instead of the list.
        form.get().findViewById(R.id.btnSearch).performClick();
        ActivityRoomPicker again = AgentSession.started(form.get(), ActivityRoomPicker.class);
        // Once the child is taken out again, the search goes on.
        Wait.until(() -> again.findViewById(R.id.minusChildimageView) != null);
        again.findViewById(R.id.minusChildimageView).performClick();
        again.findViewById(R.id.btnDone).performClick();
        form.pause().resume();
        form.get().findViewById(R.id.btnSearch).performClick();
        // The second Search, with no child left, starts the hotel list.
        assertEquals(ActivityHotelList.class.getName(), shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noHotelWithFittingRoomsShowsTheEmptyList() {
        ActivityController<ActivityHotel> form = openSearchForm();
        // This search uses another city, found by "abu", where no hotel fits the enlarged room.
        pickDestination(form, "abu");
        form.get().findViewById(R.id.linLayHotelSearchRoomPick).performClick();
        ActivityRoomPicker picker = AgentSession.started(form.get(), ActivityRoomPicker.class);
        Wait.until(() -> picker.findViewById(R.id.plusimageView) != null);
        picker.findViewById(R.id.plusimageView).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        form.pause().resume();

        ActivityHotelList list = searchHotels(form);
        // An empty result shows the empty view and hides the map and sort/filter controls, which
        // would have nothing to act on.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.map).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.sort_filter).getVisibility());
    }

    @Test
    public void searchWithoutDestinationIsRefused() {
        ActivityController<ActivityHotel> form = openSearchForm();
        // No destination was picked, so Search sets an error on the field instead of starting
        // anything.
        form.get().findViewById(R.id.btnSearch).performClick();

        EditText destination = form.get().findViewById(R.id.txt_destination);
        assertEquals("Please select the destination", destination.getError().toString());
        assertNull(shadowOf(form.get()).getNextStartedActivity());
    }

    /** Picks the check-in date in the form's date picker, as its OK button does. */
    private static DatePickerDialog pickCheckIn(ActivityController<ActivityHotel> form, Calendar checkIn) {
        form.get().findViewById(R.id.linLayHotelSearchCheckin).performClick();
        Wait.until(() -> form.get().getFragmentManager().findFragmentByTag("Datepicker") != null);
        DatePickerDialog picker = (DatePickerDialog) form.get().getFragmentManager().findFragmentByTag("Datepicker");
        // Calls the picker's listener directly, as its OK button would, passing the month as
        // Calendar gives it (zero-based).
        picker.getOnDateSetListener().onDateSet(picker, checkIn.get(Calendar.YEAR), checkIn.get(Calendar.MONTH), checkIn.get(Calendar.DAY_OF_MONTH));
        // Dismissing lets a later picker under the same tag be told apart from this one.
        picker.dismiss();
        return picker;
    }

    @Test
    public void checkOutNeverFallsBeforeCheckIn() {
        ActivityController<ActivityHotel> form = openSearchForm();
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DATE, 10);

        DatePickerDialog picker = pickCheckIn(form, checkIn);

        // Picking a check-in after the old check-out moves the check-out to the next day.
        assertEquals("1 Night(s)", ((TextView) form.get().findViewById(R.id.txtHotelSearchNoOfNights)).getText().toString());
        form.get().findViewById(R.id.linLayCheckOutDate).performClick();
        // The tag is reused, so the wait needs a fragment that exists and differs from the
        // check-in picker.
        Wait.until(() -> form.get().getFragmentManager().findFragmentByTag("Datepicker") != picker
                && form.get().getFragmentManager().findFragmentByTag("Datepicker") != null);
        DatePickerDialog checkOut = (DatePickerDialog) form.get().getFragmentManager().findFragmentByTag("Datepicker");
        // The check-out picker's earliest date is the day after check-in: 10 + 1 = 11 days from
        // today.
        Calendar earliest = checkOut.getMinDate();
        checkIn.add(Calendar.DATE, 1);
        // Only the day of the year is compared, which leaves out the time of day.
        assertEquals(checkIn.get(Calendar.DAY_OF_YEAR), earliest.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void listFiltersByStarsAndSortsByPrice() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        ActivityHotelList list = searchHotels(form);

        list.findViewById(R.id.sort_filter).performClick();
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Unchecking stars one to four leaves only five stars checked.
        for (int star : new int[]{R.id.cknOne, R.id.cknTwo, R.id.cknThree, R.id.cknFour}) {
            ((CheckBox) filter.findViewById(star)).setChecked(false);
        }
        assertTrue(((CheckBox) filter.findViewById(R.id.cknFive)).isChecked());
        filter.findViewById(R.id.show_result).performClick();
        // Two of the five Dubai hotels are five-star, and the subtitle count follows the filter.
        assertEquals(2, list.adapterHotelList.getCount());
        assertEquals("2 Hotels", ((TextView) list.findViewById(R.id.toolbar_subtext)).getText().toString());

        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.app_bar_sort));
        android.app.Dialog sort = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Sorting acts on the filtered two, highest price first.
        sort.findViewById(R.id.linerLayoutHighToLow).performClick();
        assertEquals("Desert Palm Resort", hotel(list, 0).getHotelName());
        assertEquals("Creekside Grand Hotel", hotel(list, 1).getHotelName());

        // The map button, still shown for a non-empty result, opens the hotel map.
        list.findViewById(R.id.map).performClick();
        AgentSession.started(list, ActivityHotelMap.class);
    }

    @Test
    public void hotelDetailShowsDescriptionFacilitiesPoliciesAndStreetView() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        ActivityHotelDetail detail = openHotel(searchHotels(form), "Creekside Grand Hotel");

        assertEquals("Baniyas Road, Deira, Dubai", ((TextView) detail.findViewById(R.id.txtHotelDetailAdreess)).getText().toString());
        assertNull(detail.getSupportActionBar().getSubtitle());
        assertTrue(((TextView) detail.findViewById(R.id.txtItemInfoDescription)).getText().toString().startsWith("A waterfront hotel"));
        // The detail's pager holds three pages for this hotel.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPagerHotelDetail)).getAdapter().getCount());

        // Tapping the description area opens the common policies; this hotel has two.
        detail.findViewById(R.id.relativeLayoutHotelDecs).performClick();
        ActivityHotelCommonPolicy policies = AgentSession.started(detail, ActivityHotelCommonPolicy.class);
        assertEquals(2, ((ListView) policies.findViewById(R.id.list_commonPolicy)).getCount());

        // Street view opens from its own row.
        detail.findViewById(R.id.relativeLayoutStreetView).performClick();
        AgentSession.started(detail, ActivityStreetView.class);
    }

    /**
     * Waits until the pager has made its first page and that page's RecyclerView has rows, then
     * returns that first page. Later pages are read from the pager directly.
     */
    private static RecyclerView roomList(ActivitySelectRoomType rooms) {
        ViewPager pager = rooms.findViewById(R.id.wrapContentViewPager);
        Wait.until(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
        return (RecyclerView) pager.getChildAt(0);
    }

    @Test
    public void roomBreakupPolicyAndAddToCart() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        Calendar checkIn = Calendar.getInstance();
        // A check-in ten days out keeps the free-cancellation date, three days earlier, in the
        // future.
        checkIn.add(Calendar.DATE, 10);
        pickCheckIn(form, checkIn);
        ActivityHotelDetail detail = openHotel(searchHotels(form), "Creekside Grand Hotel");
        detail.findViewById(R.id.txtHotelDetailSelectRoom).performClick();
        ActivitySelectRoomType rooms = AgentSession.started(detail, ActivitySelectRoomType.class);
        // The first row is the Deluxe Creek View room, priced at 468 after the offer.
        View row = roomList(rooms).getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.txtRoomName)).getText().toString().startsWith("Deluxe Creek View"));

        row.findViewById(R.id.txtRateBreakup).performClick();
        ActivityHotelRoomBreakup breakup = AgentSession.started(rooms, ActivityHotelRoomBreakup.class);
        // The breakup's grand total carries the same 468 the list showed.
        assertTrue(((TextView) breakup.findViewById(R.id.txt_grandTotal_value)).getText().toString().contains("468"));
        // The row's label stays when the next row's holder is made.
        assertTrue(((TextView) breakup.findViewById(R.id.txt_cancellation)).getText().toString().startsWith("Free Cancellation Before "));

        row.findViewById(R.id.img_cancelPolicy).performClick();
        ActivityCancellationPolicy policy = AgentSession.started(rooms, ActivityCancellationPolicy.class);
        // Free until three days before check-in, then one night's price.
        checkIn.add(Calendar.DATE, -3);
        // With check-in at today + 10, the last free day is today + 7, formatted as dd/MM/yyyy.
        assertEquals("Free Cancellation Before " + new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(checkIn.getTime()),
                ((TextView) policy.findViewById(R.id.txtLastDateToCancel)).getText().toString());
        // Two policy rows: the free period and the one-night charge after it.
        assertEquals(2, ((ListView) policy.findViewById(R.id.list_cpolicy)).getCount());

        row.findViewById(R.id.btnRoomSelect).performClick();
        // Adding to the cart answers with a toast, opens the cart screen and closes room
        // selection.
        Wait.until(() -> "Hotel added to cart successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("com.alderio.android.shoppingcart.ActivityShoppingCart", shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rooms.isFinishing());
        java.util.List<com.google.gson.JsonObject> cart = standin.CartOps.items("5001");
        // Reads the newest line, the one this tap added, since the server keeps lines from earlier
        // tests too.
        com.google.gson.JsonObject line = cart.get(cart.size() - 1);
        // The line records the hotel's service id, the 468 total for one night and a single room
        // type.
        assertEquals("1001", line.get("ServiceId").getAsString());
        assertEquals(468.0, line.get("ServiceTotal").getAsDouble(), 0.001);
        assertEquals(1, line.getAsJsonArray("RoomType").size());
    }

    @Test
    public void twoRoomsAreSelectedTabByTabAndReachTheCart() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        form.get().findViewById(R.id.txt_addRoom).performClick();
        ActivityRoomPicker picker = AgentSession.started(form.get(), ActivityRoomPicker.class);
        Wait.until(() -> picker.findViewById(R.id.plusChildimageView) != null);
        // Adds a child to the new room.
        picker.findViewById(R.id.plusChildimageView).performClick();
        // Waits until the picker's list has at least five rows, so index 4 exists.
        Wait.until(() -> picker.findViewById(R.id.recyclerView) != null && ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildCount() > 4);
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(4).findViewById(R.id.txtChildAge).performClick();
        // Done closes the picker, so the child's age was accepted after the tap on its age field.
        picker.findViewById(R.id.btnDone).performClick();
        assertTrue(picker.isFinishing());
        form.pause().resume();
        ActivityHotelDetail detail = openHotel(searchHotels(form), "Harbour View Hotel");
        detail.findViewById(R.id.txtHotelDetailSelectRoom).performClick();
        ActivitySelectRoomType rooms = AgentSession.started(detail, ActivitySelectRoomType.class);
        ViewPager pager = rooms.findViewById(R.id.wrapContentViewPager);
        // Selecting room 1's first row moves the pager on to room 2.
        roomList(rooms).getChildAt(0).findViewById(R.id.btnRoomSelect).performClick();
        // The next tab opens a second after the tap and is laid out in the frames after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        // Room 2's page is as high as the pager (it was 0 px high), so its rooms show.
        RecyclerView room2 = (RecyclerView) pager.getChildAt(1);
        assertEquals(pager.getHeight(), room2.getHeight());
        // The second selection sends both rooms to the cart as one line with two room types.
        room2.getChildAt(0).findViewById(R.id.btnRoomSelect).performClick();
        Wait.until(() -> "Hotel added to cart successfully".equals(ShadowToast.getTextOfLatestToast()));
        java.util.List<com.google.gson.JsonObject> cart = standin.CartOps.items("5001");
        assertEquals(2, cart.get(cart.size() - 1).getAsJsonArray("RoomType").size());
    }

    @Test
    public void hotelbedsRoomCoversEveryRoomInTheCart() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        form.get().findViewById(R.id.txt_addRoom).performClick();
        ActivityRoomPicker picker = AgentSession.started(form.get(), ActivityRoomPicker.class);
        // Tapping Done right away keeps the added room at its default occupancy.
        Wait.until(() -> picker.findViewById(R.id.btnDone) != null);
        picker.findViewById(R.id.btnDone).performClick();
        form.pause().resume();
        ActivityHotelDetail detail = openHotel(searchHotels(form), "Desert Palm Resort");
        detail.findViewById(R.id.txtHotelDetailSelectRoom).performClick();
        ActivitySelectRoomType rooms = AgentSession.started(detail, ActivitySelectRoomType.class);
        // Its total is for all rooms: one tap on room 1 takes both rooms to the cart.
        roomList(rooms).getChildAt(0).findViewById(R.id.btnRoomSelect).performClick();
        Wait.until(() -> "Hotel added to cart successfully".equals(ShadowToast.getTextOfLatestToast()));
        java.util.List<com.google.gson.JsonObject> cart = standin.CartOps.items("5001");
        // A single tap put two room types on the newest cart line.
        assertEquals(2, cart.get(cart.size() - 1).getAsJsonArray("RoomType").size());
    }

    @Test
    public void favouriteHotelIsMarkedAndUnmarked() {
        ActivityController<ActivityHotel> form = openSearchForm();
        pickDestination(form, "dub");
        ActivityHotelList list = searchHotels(form);
        ListView hotels = list.findViewById(R.id.hotelList);
        // Waits for a laid-out row, since the heart button is on the row's view and not in the
        // adapter.
        Wait.until(() -> hotels.getChildCount() > 0);
        View heart = hotels.getChildAt(0).findViewById(R.id.addToWishList);

        heart.performClick();
        Wait.until(() -> "Item successfully added in favourite list".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite flag updates on the list's own item without a new search.
        assertEquals(1, (int) hotel(list, 0).getFavorite());
        // The next search brings the hotel back marked.
        assertEquals(1, (int) hotel(searchHotels(form), 0).getFavorite());

        // The same heart view from the first list is tapped again; that list is still open behind
        // the newer ones.
        heart.performClick();
        Wait.until(() -> "Item removed from favourite list".equals(ShadowToast.getTextOfLatestToast()));
        // A third search brings the hotel back unmarked.
        assertEquals(0, (int) hotel(searchHotels(form), 0).getFavorite());
        assertFalse(list.isFinishing());
    }
}
