/*
 * Drives the shopping cart, checkout, traveller forms and payment options in Robolectric against a
 * local server started once for the class. Each test signs the agent in and takes a unique user
 * id, so its cart lines on the server are its own; helpers seed lines through CartOps, open the
 * cart screen and wait until its tour list reaches an expected count, then walk through checkout
 * and payment. Every cart screen opened by openCart is recorded and torn down after the test,
 * since the screens keep their tour totals in the shared cart manager. Some tests instead feed
 * JSON to ParserUpdatedRate and ThreadGetUpdatedRates directly and read the totals left in
 * ModelCheckout.
 */
package com.alderio.android.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Wait;
import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.checkout.ActivityPaymentOptions;
import com.alderio.android.checkout.CheckoutActivity;
import com.alderio.android.checkout.CheckoutTermsActivity;
import com.alderio.android.checkout.RaynaPaymentActivity;
import com.alderio.android.passengerdetail.ActivityHotelPassengerDetail;
import com.alderio.android.passengerdetail.ActivityTourPassengerDetail;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.CartOps;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    /**
     * Static so it keeps counting across the fresh instance JUnit makes for each test.
     */
    private static int run;
    /**
     * This test's cart id; CartOps lines and the app's AppPreference both use it to find the same
     * cart.
     */
    private String user;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /**
     * The agent signed in through the sign-in screen with the agency's white label loaded, as the B2B start leaves
     * it; each test has a cart of its own.
     */
    @Before
    public void signIn() throws Exception {
        AgentSession.signInAt("TA1001", "agent", "Agent@123");
        // For example the first test of a run gets an id of the form cart-test-1- followed by the
        // current nanoTime, so ids stay unique even across runs on a server that keeps data.
        user = "cart-test-" + (++run) + "-" + System.nanoTime();
        new AppPreference(RuntimeEnvironment.getApplication()).setUserId(user);
    }

    /** A tour line as the tour options screen adds it (saveshoppingcartconc). */
    private int addTour(String name, double total) {
        // Builds the line as JSON and hands it to CartOps.addItem; the returned int is what tests
        // later pass to CartOps.item to reach the stored line.
        JsonObject line = new JsonObject();
        line.addProperty("ServiceType", "City Tour");
        line.addProperty("ServiceId", "301");
        line.addProperty("ServiceName", name);
        line.addProperty("TourOption", name);
        line.addProperty("TourOptionId", 3011);
        line.addProperty("ProductType", "Sharing Transfers");
        line.addProperty("CheckInDate", "2031-05-20T09:00:00");
        line.addProperty("NoOfAdults", 2);
        line.addProperty("NoOfChild", 0);
        line.addProperty("ServiceTotal", total);
        line.addProperty("AgentBuyingPrice", total);
        line.addProperty("CityId", 13668);
        line.addProperty("CountryId", 13063);
        return CartOps.addItem(user, line);
    }

    /** A hotel line with one room as the room choice adds it (SaveHotelShoppingInCartXMLV1). */
    private void addHotel(String name, double total) {
        JsonObject room = new JsonObject();
        room.addProperty("UserCartDetailId", 1);
        room.addProperty("RoomNumber", 1);
        room.addProperty("RNoOfAdults", 2);
        room.addProperty("RNoOfChild", 0);
        room.addProperty("ChildAge1", "0");
        room.addProperty("ChildAge2", "0");
        room.addProperty("RoomType", "Deluxe Room");
        room.addProperty("RoomTypeId", "11");
        room.addProperty("MealId", "BB");
        room.addProperty("MealPlanCode", "BB");
        room.addProperty("FinalSellingPrice", total);
        // The room goes into a one-element array under the line's RoomType key, while on the room
        // itself RoomType is the room's name.
        com.google.gson.JsonArray rooms = new com.google.gson.JsonArray();
        rooms.add(room);
        JsonObject line = new JsonObject();
        line.addProperty("ServiceType", "Hotel");
        line.addProperty("ServiceId", "701");
        line.addProperty("ServiceName", name);
        line.addProperty("CheckInDate", "2031-05-20T00:00:00");
        line.addProperty("CheckOutDate", "2031-05-22T00:00:00");
        line.addProperty("StrCheckInDate", "20-May-2031");
        line.addProperty("StrCheckOutDate", "22-May-2031");
        line.addProperty("NoofNights", 2);
        line.addProperty("NoOfAdults", 2);
        line.addProperty("HotelCity", "Dubai");
        line.addProperty("Provider", "oth");
        // As the stand-in stores an own-contract room: no room price or package flag (those are the XML suppliers').
        line.addProperty("JsonDataForHotel", "{\"Roomprice\":\"\",\"Ispackage\":\"\"}");
        line.addProperty("ServiceTotal", total);
        line.addProperty("AgentBuyingPrice", total);
        line.add("RoomType", rooms);
        // Unlike addTour, the returned handle is dropped, so tests reach hotel lines only through
        // CartOps.items.
        CartOps.addItem(user, line);
    }

    /** A visa line as the visa traveller screen adds it. */
    private void addVisa(String name, double total) {
        JsonObject line = new JsonObject();
        line.addProperty("ServiceType", "Visa");
        line.addProperty("ServiceId", "12");
        line.addProperty("ServiceName", name);
        line.addProperty("TourOption", "30 Days Single Entry");
        line.addProperty("VisaOptionId", 5);
        line.addProperty("CountryId", 13063);
        line.addProperty("ProductType", "Normal");
        line.addProperty("NoOfAdults", 1);
        line.addProperty("CheckInDate", "2031-05-18T00:00:00");
        line.addProperty("ServiceTotal", total);
        CartOps.addItem(user, line);
    }

    /** The cart screens a test opened: closed after it, as each keeps its tour totals in the shared cart manager. */
    private static final List<ActivityController<ActivityShoppingCart>> CARTS = new ArrayList<>();

    @After
    public void closeCarts() {
        // Each controller is taken through pause, stop and destroy in that order, and the list is
        // emptied so the next test starts with no screens.
        CARTS.forEach(cart -> cart.pause().stop().destroy());
        CARTS.clear();
    }

    /** The cart screen once its tour tab shows the lines the server holds. */
    private static ActivityShoppingCart openCart(int lines) {
        // The controller is recorded before the wait below, so closeCarts still destroys it when
        // that wait fails.
        CARTS.add(Robolectric.buildActivity(ActivityShoppingCart.class).setup());
        ActivityShoppingCart cart = CARTS.get(CARTS.size() - 1).get();
        // Counts only the tour tab's list; for example after two tours, a hotel, a visa and a
        // package's lines, openCart(2) waits for just the two tours.
        Wait.until(() -> {
            ListView list = cart.findViewById(R.id.cart_listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == lines;
        });
        return cart;
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.cart_listView);
        // Measures and lays the list out at 1080 by up to 4000 so rows built against it have a
        // sized parent; getView with a null convertView then inflates a new row, not the one on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickButton(Dialog dialog, int which) {
        // The support and framework AlertDialog classes are unrelated types that both have
        // getButton, so the cast is chosen by the dialog's actual class.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
    }

    /** The hotel's traveller form, opened from that row of the checkout's travellers. */
    private static ActivityHotelPassengerDetail openHotelForm(CheckoutActivity checkout, int row) {
        ListView travellers = checkout.findViewById(R.id.checkout_list);
        // Clicking the name field of a traveller row starts that row's form, which
        // AgentSession.started then builds from the cart screen's queued intent.
        travellers.getAdapter().getView(row, null, travellers).findViewById(R.id.name_editText).performClick();
        return AgentSession.started(checkout, ActivityHotelPassengerDetail.class);
    }

    /** Names the form's second adult (the first is the lead traveller); that guest's row. */
    private static View nameSecondGuest(ActivityHotelPassengerDetail hotel) {
        // Child 0 of the first room's guest layout is the lead traveller, so child 1 is the second
        // adult.
        ListView rooms = hotel.findViewById(R.id.listView_passengerDetailHotel);
        View guest = ((android.view.ViewGroup) rooms.getAdapter().getView(0, null, rooms)
                .findViewById(R.id.linLayItemHotelPassengerDetailGuests)).getChildAt(1);
        ((EditText) guest.findViewById(R.id.edtItemHotelPassengerDetailFirstName)).setText("Omar");
        ((EditText) guest.findViewById(R.id.edtItemHotelPassengerDetailLastName)).setText("Rahman");
        // Returned so callers can also reach that guest's other fields, such as the title spinner.
        return guest;
    }

    /** The checkout the cart's checkout button opens once the server has given the latest rates. */
    private static CheckoutActivity openCheckout(int tourLines) {
        ActivityShoppingCart cart = openCart(tourLines);
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        // The checkout starts only after the rate check finishes, so the wait peeks without taking
        // the intent, leaving it for started() to read.
        Wait.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return AgentSession.started(cart, CheckoutActivity.class);
    }

    /** The cart, its checkout (latest rates checked) and the traveller filled in, as far as the payment options. */
    private ActivityPaymentOptions checkOut() {
        // For carts whose only traveller form is the single tour's.
        return checkOut(checkout -> { });
    }

    /** As checkOut(), with the cart's other travellers named by the step given. */
    private ActivityPaymentOptions checkOut(java.util.function.Consumer<CheckoutActivity> others) {
        // Assumes exactly one tour line on the Activities tab.
        CheckoutActivity checkout = openCheckout(1);
        ((EditText) checkout.findViewById(R.id.edTxt_firstName)).setText("Maya");
        ((EditText) checkout.findViewById(R.id.edTxt_lastName)).setText("Rahman");
        ListView travellers = checkout.findViewById(R.id.checkout_list);
        // The tour form accepts unedited once the lead names are set on the checkout: with them
        // empty it answers "Fill All Details", and with a two-letter first name it refuses by
        // length.
        travellers.getAdapter().getView(0, null, travellers).findViewById(R.id.name_editText).performClick();
        ActivityTourPassengerDetail passenger = AgentSession.started(checkout, ActivityTourPassengerDetail.class);
        passenger.findViewById(R.id.checkout_userinfo_apply).performClick();
        // A finishing form is the sign that its values were accepted.
        assertTrue(passenger.isFinishing());
        // Other travellers are named before contact details, so the pay button below sees every
        // form filled.
        others.accept(checkout);
        ((EditText) checkout.findViewById(R.id.edtCheckoutPrimaryEmaiId)).setText("maya@example.com");
        ((EditText) checkout.findViewById(R.id.edtCheckoutPrimaryMobile)).setText("+971501234567");
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        return AgentSession.started(checkout, ActivityPaymentOptions.class);
    }

    @Test
    public void cartShowsTheAgentsToursWithTheirTotal() {
        // Only the two non-package tours count toward the total: 300 + 150 gives AED 450.00, while
        // the hotel, visa and package lines are left out.
        addTour("Desert Safari", 300);
        addTour("Dhow Cruise", 150);
        addHotel("Marina View Hotel", 800);
        addVisa("UAE Tourist Visa", 350);
        // A holiday package's tour and hotel, as the package checkout adds them.
        addTour("City Tour", 120);
        addHotel("Palm Resort", 900);
        // Changing the returned objects changes the lines the server hands back, which this and
        // later tests rely on after adding.
        for (JsonObject line : CartOps.items(user)) {
            if (line.get("ServiceName").getAsString().matches("City Tour|Palm Resort")) {
                line.addProperty("PackageId", 9);
                line.addProperty("PackageName", "Dubai Delight");
            }
        }
        // Two rows because the package's tour lives on the Holiday tab, not on Activities.
        ActivityShoppingCart cart = openCart(2);
        assertEquals("Desert Safari", ((TextView) row(cart, 0).findViewById(R.id.tour_name_text)).getText().toString());
        android.support.design.widget.TabLayout tabs = cart.findViewById(R.id.slidingTabLayShoppingCart);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Activities", tabs.getTabAt(0).getText().toString());
        assertEquals("Visa", tabs.getTabAt(1).getText().toString());
        assertEquals("Hotel", tabs.getTabAt(2).getText().toString());
        assertEquals("Holiday", tabs.getTabAt(3).getText().toString());
        // On the agency's B2B host the cart's total is the tours' (the price the desk may discount).
        TextView total = cart.findViewById(R.id.shopping_cart_total);
        Wait.until(() -> total.getText().toString().equals("AED 450.00"));
    }

    @Test
    public void emptyCartSaysSo() {
        // Not opened through openCart, so this screen is not in CARTS and closeCarts leaves it
        // alone.
        ActivityShoppingCart cart = Robolectric.buildActivity(ActivityShoppingCart.class).setup().get();
        TextView empty = cart.findViewById(R.id.txt_emptyCart);
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingALineTakesItOutOfTheServersCart() {
        addTour("Desert Safari", 300);
        ActivityShoppingCart cart = openCart(1);
        // The edit icon opens an options dialog; delete then asks for confirmation, and only the
        // positive button removes the line.
        row(cart, 0).findViewById(R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_item_text).performClick();
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Waits on both the server's cart and the toast, since the removal completes
        // asynchronously.
        Wait.until(() -> CartOps.items(user).isEmpty() && "Item removed from the cart".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On a device whose dates are German, a tour edited from the cart opens its travellers on the cart's date. */
    @Test
    public void editingATourOpensItsTravellersOnItsDateUnderAGermanDateFormat() {
        // CartOps.item returns the stored line itself, so the ServiceId change reaches the
        // server's copy.
        CartOps.item(user, addTour("Evening Desert Safari", 300)).addProperty("ServiceId", "101");
        // Only the FORMAT category is switched; the saved value is put back in the finally block
        // so later tests keep the default.
        java.util.Locale format = java.util.Locale.getDefault(java.util.Locale.Category.FORMAT);
        java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, java.util.Locale.GERMANY);
        try {
            ActivityShoppingCart cart = openCart(1);
            row(cart, 0).findViewById(R.id.shopping_cart_edit_image).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.edit_details_text).performClick();
            com.alderio.android.tourmodule.ActivitySelectNoOfTraveller travellers =
                    AgentSession.started(cart, com.alderio.android.tourmodule.ActivitySelectNoOfTraveller.class);
            ListView dates = travellers.findViewById(R.id.listViewTravellDate);
            Wait.until(() -> dates.getAdapter() != null);
            // The check-in date 2031-05-20 must still show in English day and month names although
            // the format locale is German.
            assertEquals("Tue 20 May 2031", ((TextView) dates.getAdapter().getView(0, null, dates)
                    .findViewById(R.id.txtTravelDate)).getText().toString());
        } finally {
            java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, format);
        }
    }

    @Test
    public void cancellationPolicyIsFreeUntilTheDayBefore() {
        addTour("Desert Safari", 300);
        ActivityShoppingCart cart = openCart(1);
        row(cart, 0).findViewById(R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancellation_text).performClick();
        Wait.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        ActivitySCCancellationPolicy policy = AgentSession.started(cart, ActivitySCCancellationPolicy.class);
        ListView rows = policy.findViewById(R.id.cancellationPolicyLV);
        // Two policy rows; the second, charged row's value includes the tour's total of 300.
        assertEquals(2, rows.getAdapter().getCount());
        View charged = rows.getAdapter().getView(1, null, rows);
        assertTrue(((TextView) charged.findViewById(R.id.txt_policyName_value)).getText().toString().contains("300"));
    }

    @Test
    public void aTourRowDrawnInAComboRowShowsItsTime() {
        // The combo id is set on the stored line after adding, so the first line becomes a combo
        // while the second stays a plain tour.
        int combo = addTour("Desert Safari", 110);
        CartOps.item(user, combo).addProperty("ComboId", 501);
        addTour("Dhow Cruise", 150);
        ActivityShoppingCart cart = openCart(2);
        ListView list = cart.findViewById(R.id.cart_listView);
        // the combo's row, handed back by the list for the tour below it, as on scrolling
        View tour = list.getAdapter().getView(1, row(cart, 0), list);
        assertEquals("Dhow Cruise", ((TextView) tour.findViewById(R.id.tour_name_text)).getText().toString());
        assertEquals(View.VISIBLE, tour.findViewById(R.id.linLayShoppingCartTime).getVisibility());
    }

    @Test
    public void agentsDiscountKeepsTheTotalAboveTheNetPrice() throws Exception {
        // The concierge's start, whose cart field takes an amount off (the others take an offer code).
        Pref.getInstance(RuntimeEnvironment.getApplication()).setKeyUrl("concierge");
        // The tour as the tour options screen adds it at the agent's 10% markup: sold at 330, bought at 300.
        HttpURLConnection add = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.urlCommonAPIWeb)).openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write(("{\"apiname\":\"saveshoppingcartconc\",\"payload\":{\"LstShoppingCart\":[{\"GuestUserId\":\"" + user
                + "\",\"ServiceId\":\"101\",\"ServiceName\":\"Desert Safari\",\"TravelDate\":\"2031/05/20/00/00\",\"NoOfAdults\":2,"
                + "\"ServiceTotal\":\"330.0\",\"Percentage\":10.0}]}}").getBytes(StandardCharsets.UTF_8));
        // A 200 confirms the server stored the line before the cart opens.
        assertEquals(200, add.getResponseCode());
        ActivityShoppingCart cart = openCart(1);
        TextView total = cart.findViewById(R.id.shopping_cart_total);
        Wait.until(() -> total.getText().toString().equals("AED 330.00"));
        EditText discount = cart.findViewById(R.id.cupn_no_edit);
        // 330 less 40 would be 290, below the 300 the tour was bought at, so it is refused; 330
        // less 20 leaves 310, which is allowed.
        discount.setText("40");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        assertEquals("Discount not allow", ShadowToast.getTextOfLatestToast());
        discount.setText("20");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        assertEquals("Discount applied", ShadowToast.getTextOfLatestToast());
        assertEquals("AED 310.00", total.getText().toString());
    }

    @Test
    public void offerCodeTakesItsDiscountOffTheTours() {
        int line = addTour("Desert Safari", 300);
        ActivityShoppingCart cart = openCart(1);
        EditText code = cart.findViewById(R.id.cupn_no_edit);
        // the agent's site
        code.setText("NOSUCHCODE");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        // Awaited because the code is checked by the server before the toast appears.
        Wait.until(() -> "Please Enter Valid Promo Code".equals(ShadowToast.getTextOfLatestToast()));
        // the traveller's site, nobody signed in
        ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("staging.travel-site.example");
        com.alderio.android.raynab2b.login.model.ModelLoginDetails.getInstance().setSetterLoginDetails(null);
        code.setText("SAVE10");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        Wait.until(() -> cart.findViewById(R.id.msgSuccess).getVisibility() == View.VISIBLE);
        // SAVE10 takes 10% of 300, that is 30, which the manager's first tour holds and the server
        // line stores as OfferDiscount; 300 less 30 shows AED 270.00.
        assertEquals(30, com.alderio.android.shoppingcart.manager.ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours().get(0).getDiscountedPrice(), 0.001);
        assertEquals(30, CartOps.item(user, line).get("OfferDiscount").getAsDouble(), 0.001);
        assertEquals("AED 270.00", ((TextView) cart.findViewById(R.id.shopping_cart_total)).getText().toString());
        // Opening the cart again takes the offer off.
        openCart(1);
        Wait.until(() -> !CartOps.item(user, line).has("OfferDiscount"));
    }

    @Test
    public void changedRatesAreShownBeforeTheCheckout() {
        addTour("Desert Safari", 300);
        ActivityShoppingCart cart = openCart(1);
        // the tour's price moves on the server after the cart opened
        CartOps.items(user).get(0).addProperty("ServiceTotal", 350);
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.priceChangeTV) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(cart).peekNextStartedActivity());
    }

    /** A hotel room the server sends without child ages (no children) still counts in the updated cart and total. */
    @Test
    public void aHotelRoomWithoutChildAgesKeepsItsRate() {
        // A plain activity gives the rates thread a context without any cart screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The one hotel room comes with no ChildAge fields and zero children.
        com.alderio.android.checkupdatedrate.SetterUpdatedRates rates = com.alderio.android.checkupdatedrate.parser.ParserUpdatedRate
                .getupdatedRates("{\"TourComboCart\":[],\"VisaCart\":[],\"HotelCart\":[{\"UserCartId\":7,\"UserCartDetailId\":1,"
                        + "\"NoofAdults\":2,\"NoofChild\":0,\"RoomDetails\":[{\"RoomNo\":\"1\",\"RoomTypeName\":\"Deluxe Room\","
                        + "\"MealId\":\"BB\",\"FinalSellingPrice\":\"250.0\"}]}]}");
        List<com.alderio.android.checkupdatedrate.SetterUpdatedSaveData> saved = new ArrayList<>();
        // The handler is created on the test thread, which is the main looper in Robolectric, so
        // msg.obj is collected there and the wait below sees it.
        new com.alderio.android.shoppingcart.threads.ThreadGetUpdatedRates(screen, rates, new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                saved.add((com.alderio.android.checkupdatedrate.SetterUpdatedSaveData) msg.obj);
            }
        }).execute();
        Wait.until(() -> !saved.isEmpty());
        assertEquals(1, saved.get(0).getListShoppingCartHotel().size());
        // A missing child age reads back as "0".
        assertEquals("0", saved.get(0).getListShoppingCartHotel().get(0).getShoppingCartDetails().get(0).getChild1Age());
        // The hotel total without markup is the room's FinalSellingPrice of 250.
        assertEquals(250, com.alderio.android.checkout.ModelCheckout.getInstance().getTotalHotelPriceWithoutmark(), 0.001);
    }

    /** Eight adults in two private cars priced by two bands, only the first band discounted: both cars are in the updated total. */
    @Test
    public void privateCarsFromTwoBandsAreBothInTheUpdatedTotal() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Shared fields of both price bands; the two entries differ only in pax range, adult
        // selling price and discount.
        String band = "\"CityTourID\":\"5\",\"UserCartId\":9,\"AdultServicePrice\":\"110\",\"ChildSellingPrice\":\"0\",\"ChildServicePrice\":\"0\","
                + "\"MinimumPrice\":\"0\",\"MinimumPriceDiscount\":\"0\",\"OptionChildDiscount\":\"0\",\"TransferChildDiscount\":\"0\","
                + "\"TransferDiscount\":\"0\",\"TransferMinPax\":\"1\",\"TransferPax\":\"2\",";
        com.alderio.android.checkupdatedrate.SetterUpdatedRates rates = com.alderio.android.checkupdatedrate.parser.ParserUpdatedRate
                .getupdatedRates("{\"VisaCart\":[],\"HotelCart\":[],\"TourComboCart\":[{\"ComboID\":0,\"NoOfAdult\":8,\"NoOfChild\":0,\"Tourdata\":["
                        + "{" + band + "\"FromPax\":\"1\",\"ToPax\":\"3\",\"AdultSellingPrice\":\"300\",\"IsDiscount\":\"1\",\"OptionDiscount\":\"10\"},"
                        + "{" + band + "\"FromPax\":\"4\",\"ToPax\":\"6\",\"AdultSellingPrice\":\"600\",\"IsDiscount\":\"0\",\"OptionDiscount\":\"0\"}]}]}");
        List<Object> saved = new ArrayList<>();
        new com.alderio.android.shoppingcart.threads.ThreadGetUpdatedRates(screen, rates, new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                saved.add(msg.obj);
            }
        }).execute();
        Wait.until(() -> !saved.isEmpty());
        // a car for 6: 6 x (600 / 6 + 110); a car for 2: 2 x (300 / 2 + 110), less 2 x 10
        assertEquals(1760, com.alderio.android.checkout.ModelCheckout.getInstance().getTotalTourPricewithoutmark(), 0.001);
    }

    /** A tour drawn in a row a visa line had: the visa's headers and nationality go, the children's come back. */
    @Test
    public void aTourRowDrawnInAVisaRowShowsTheToursHeaders() {
        addTour("Desert Safari", 300);
        addTour("Dhow Cruise", 150);
        ActivityShoppingCart cart = openCart(2);
        // The manager's first tour object is changed in place into a visa, with no tour name and
        // visa fields set.
        ShoppingCartObject visa = com.alderio.android.shoppingcart.manager.ShoppingCartManger.getShoppingCartManager()
                .getListShoppingCartTours().get(0);
        visa.setTourName(null);
        visa.setVisaType("UAE Tourist Visa");
        visa.setTotalVisa("350");
        visa.setVisaNationality("India");
        visa.setExpressVisa(1);
        ListView list = cart.findViewById(R.id.cart_listView);
        // Row 0 is built from the changed object as a visa row, then reused for position 1, so the
        // tour must undo the visa's layout.
        View tour = list.getAdapter().getView(1, row(cart, 0), list);
        assertEquals("Dhow Cruise", ((TextView) tour.findViewById(R.id.tour_name_text)).getText().toString());
        assertEquals(View.GONE, tour.findViewById(R.id.nationality_layout).getVisibility());
        assertEquals("Adults: ", ((TextView) tour.findViewById(R.id.adult_header_textview)).getText().toString());
        assertEquals(View.VISIBLE, tour.findViewById(R.id.children_header_textview).getVisibility());
        assertEquals(View.VISIBLE, tour.findViewById(R.id.no_of_child_text).getVisibility());
    }

    /** The traveller's site: an offer code takes its discount off each package tour, and the checkout still opens. */
    @Test
    public void offerCodeDiscountsEachPackageTourAndChecksOut() {
        // The B2C button starts the traveller side; the wait makes sure it has started before the
        // user id is set.
        com.alderio.android.SplashScreenActivity splash =
                Robolectric.buildActivity(com.alderio.android.SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.raynaB2C).performClick();
        Wait.until(() -> shadowOf(splash).getNextStartedActivity() != null);
        new AppPreference(splash).setUserId(user);
        addTour("Desert Safari", 300);
        addTour("City Tour", 120);
        addHotel("Palm Resort", 900);
        List<JsonObject> lines = CartOps.items(user);
        // The second and third lines, the city tour with its own ServiceId and the hotel, become
        // one package.
        lines.get(1).addProperty("ServiceId", "302");
        for (JsonObject line : lines.subList(1, 3)) {
            line.addProperty("PackageId", 9);
            line.addProperty("PackageName", "Dubai Delight");
        }
        // Only the non-package tour stays on the Activities tab.
        ActivityShoppingCart cart = openCart(1);
        ((EditText) cart.findViewById(R.id.cupn_no_edit)).setText("SAVE10");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        Wait.until(() -> cart.findViewById(R.id.msgSuccess).getVisibility() == View.VISIBLE);
        // 10% of the package tour's 120 gives 12.
        assertEquals(12, com.alderio.android.shoppingcart.manager.ShoppingCartManger.getShoppingCartManager()
                .getPkg_listShoppingCartTours().get(0).getDiscountedPrice(), 0.001);
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        Wait.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // The discounted package still lets the cart move on to CheckoutActivity.
        assertEquals(CheckoutActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutNeedsEveryTravellersName() {
        addTour("Desert Safari", 300);
        CheckoutActivity checkout = openCheckout(1);
        // With no lead name set, pay only raises the lead-details toast.
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        assertEquals("Fill Leader Details", ShadowToast.getTextOfLatestToast());
        ((EditText) checkout.findViewById(R.id.edTxt_firstName)).setText("Al");
        ((EditText) checkout.findViewById(R.id.edTxt_lastName)).setText("Rahman");
        // The lead names are filled, but the tour's traveller form is still missing.
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        assertEquals("please enter all data for Activity 1", ShadowToast.getTextOfLatestToast());
        ListView travellers = checkout.findViewById(R.id.checkout_list);
        travellers.getAdapter().getView(0, null, travellers).findViewById(R.id.name_editText).performClick();
        ActivityTourPassengerDetail passenger = AgentSession.started(checkout, ActivityTourPassengerDetail.class);
        passenger.findViewById(R.id.checkout_userinfo_apply).performClick();
        // The form takes the lead's two-letter first name and refuses it for length.
        assertEquals("Name should be more than 2 characters", ShadowToast.getTextOfLatestToast());
        RecyclerView form = passenger.findViewById(R.id.passengerDetailRV);
        // The RecyclerView makes no child views until measured and laid out; child 0 is then the
        // first passenger's form.
        form.measure(0, 0);
        form.layout(0, 0, 1080, 4000);
        ((TextView) form.getChildAt(0).findViewById(R.id.checkout_first_name_edittext)).setText("Alia");
        passenger.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(passenger.isFinishing());
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        // With every name valid, the next check to fail is the primary mobile number.
        assertEquals("please enter valid primary mobile number.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotelAndVisaTravellerFormsNameTheMissingField() {
        addTour("Desert Safari", 300);
        addVisa("UAE Tourist Visa", 350);
        addHotel("Marina View Hotel", 800);
        CheckoutActivity checkout = openCheckout(1);
        ((EditText) checkout.findViewById(R.id.edTxt_firstName)).setText("Maya");
        ((EditText) checkout.findViewById(R.id.edTxt_lastName)).setText("Rahman");
        ListView travellers = checkout.findViewById(R.id.checkout_list);
        // Three traveller rows, in the order tour, visa, hotel, which is why the hotel is row 2
        // and the visa row 1.
        assertEquals(3, travellers.getAdapter().getCount());

        ActivityHotelPassengerDetail hotel = openHotelForm(checkout, 2);
        hotel.findViewById(R.id.checkout_userinfo_apply).performClick();
        // Only the second adult is unnamed, since the first is the lead traveller.
        assertEquals("Please Enter First Name for Adult 2 in Room 1", ShadowToast.getTextOfLatestToast());
        nameSecondGuest(hotel);
        hotel.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(hotel.isFinishing());

        travellers.getAdapter().getView(1, null, travellers).findViewById(R.id.name_editText).performClick();
        com.alderio.android.passengerdetail.ActivityVisaPassengerDetail visa =
                AgentSession.started(checkout, com.alderio.android.passengerdetail.ActivityVisaPassengerDetail.class);
        visa.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("please enter passport number for passenger 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotelGuestsAreBookedOnCreditWithTheirTitles() throws Exception {
        addTour("Desert Safari", 300);
        addHotel("Old Town Inn", 400);
        ActivityPaymentOptions payment = checkOut(checkout -> {
            ActivityHotelPassengerDetail hotel = openHotelForm(checkout, 1);
            Spinner title = nameSecondGuest(hotel).findViewById(R.id.spinnerPreffix);
            // Calls the listener directly with position 1, the second title; the expected string
            // then has the lead with Mr. and this guest with Mrs.
            title.getOnItemSelectedListener().onItemSelected(title, null, 1, 1);
            hotel.findViewById(R.id.checkout_userinfo_apply).performClick();
        });
        // The credit button opens a dialog whose confirm box must be ticked before choosing books.
        payment.findViewById(R.id.CreditLimitbtnpayment).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((CheckBox) choice.findViewById(R.id.chkConfirmBooking)).setChecked(true);
        choice.findViewById(R.id.txtChoose).performClick();
        Wait.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        // The REF extra of the started screen names the booking stored on the server.
        JsonObject booking = CartOps.booking(shadowOf(payment).getNextStartedActivity().getStringExtra("REF"));
        StringBuilder titles = new StringBuilder();
        // Collects prefix and first name of hotel passengers only, in passenger order, each
        // followed by a space.
        booking.getAsJsonArray("Passengers").forEach(p -> titles.append(p.getAsJsonObject().get("ServiceType").getAsString().equals("Hotel")
                ? p.getAsJsonObject().get("Prefix").getAsString() + p.getAsJsonObject().get("FirstName").getAsString() + " " : ""));
        assertEquals("Mr.Maya Mrs.Omar ", titles.toString());
    }

    @Test
    public void termsComeFromTheServer() {
        CheckoutTermsActivity terms = Robolectric.buildActivity(CheckoutTermsActivity.class).setup().get();
        ListView list = terms.findViewById(R.id.terms_listview);
        // Waits for the adapter and all four terms from the server.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Booking", ((TextView) first.findViewById(R.id.terms_title_text)).getText().toString());
    }

    @Test
    public void bookingOnCreditConfirmsAndEmptiesTheCart() throws Exception {
        addTour("Desert Safari", 300);
        ActivityPaymentOptions payment = checkOut();
        // the line's price moves on the server after the checkout; the booking takes the total the app sends
        CartOps.items(user).get(0).addProperty("ServiceTotal", 350);
        // Read before booking so the increase on account 5001 can be checked exactly.
        double usedBefore = CartOps.creditUsed("5001");
        payment.findViewById(R.id.CreditLimitbtnpayment).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((CheckBox) choice.findViewById(R.id.chkConfirmBooking)).setChecked(true);
        choice.findViewById(R.id.txtChoose).performClick();
        Wait.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent detail = shadowOf(payment).getNextStartedActivity();
        assertEquals(ActivityBookingDetail.class.getName(), detail.getComponent().getClassName());
        JsonObject booking = CartOps.booking(detail.getStringExtra("REF"));
        assertEquals(300, booking.get("TotalAmount").getAsDouble(), 0.001);
        assertEquals(usedBefore + 300, CartOps.creditUsed("5001"), 0.001);
        // A confirmed booking leaves the server cart empty.
        assertTrue(CartOps.items(user).isEmpty());
    }

    @Test
    public void bookingPastTheCreditLimitIsRefused() {
        // A line of 1,000,000 is beyond the credit, so the payment screen finishes with a toast
        // and the line stays.
        addTour("Private Yacht Charter", 1_000_000);
        ActivityPaymentOptions payment = checkOut();
        payment.findViewById(R.id.CreditLimitbtnpayment).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((CheckBox) choice.findViewById(R.id.chkConfirmBooking)).setChecked(true);
        choice.findViewById(R.id.txtChoose).performClick();
        Wait.until(payment::isFinishing);
        assertEquals("In your credit limit not enough balance", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CartOps.items(user).size());
    }

    @Test
    public void cardPaymentIsDeclinedAsUnpaid() throws Exception {
        addTour("Desert Safari", 300);
        ActivityPaymentOptions payment = checkOut();
        // A declined card leaves the line in the cart and no booking for this user.
        AgentSession.declineCard(payment);
        assertEquals(1, CartOps.items(user).size());
        assertTrue(CartOps.bookings().stream().noneMatch(b -> b.get("GuestUserId").getAsString().equals(user)));

        // A page of another site, which the card page's web view goes on to, can't report the card as paid.
        RaynaPaymentActivity page = Robolectric.buildActivity(RaynaPaymentActivity.class).setup().get();
        // The bridge object is reached only through reflection, so process is called by name as
        // page script would call it.
        Object app = AgentSession.bridgeOnAnotherSite(page);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Counting starts here so the wait below ends only when every request the call set off has
        // returned.
        Wait.countRequests();
        app.getClass().getMethod("process", String.class, String.class, String.class).invoke(app, "1", "PAY-1", "Success");
        Wait.until(() -> Wait.requests() == 0);
        // The same dialog still showing and the page not finishing show the call changed nothing.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(page.isFinishing());
        assertEquals(1, CartOps.items(user).size());
        assertTrue(CartOps.bookings().stream().noneMatch(b -> b.get("GuestUserId").getAsString().equals(user)));
    }

    /** A 15-digit card number (as an American Express card's) is taken and goes on to the card page. */
    @Test
    public void aFifteenDigitCardNumberIsTaken() {
        addTour("Desert Safari", 300);
        ActivityPaymentOptions payment = checkOut();
        payment.findViewById(R.id.btnpaymentOptionSelect).performClick();
        com.alderio.android.checkout.CheckoutPaymentInfo card = AgentSession.started(payment, com.alderio.android.checkout.CheckoutPaymentInfo.class);
        ((EditText) card.findViewById(R.id.checkout_payment_card_number)).setText("378282246310005");
        ((EditText) card.findViewById(R.id.payment_card_name)).setText("Maya Rahman");
        ((EditText) card.findViewById(R.id.expiry_value)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvv_value)).setText("1234");
        // The card screen's submit button carries the pay_by_credit_limit id; it must start the
        // payment page for a 15-digit number with a 4-digit CVV.
        card.findViewById(R.id.pay_by_credit_limit).performClick();
        assertEquals(RaynaPaymentActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The traveller's side (the traveller's white label, which lists no payment kinds): a visa and a tour check out,
     * each passenger form refuses an empty field and takes good values, the card payment stays unpaid and
     * Pay by Credit Limit books with no voucher choice.
     */
    @Test
    public void travellerChecksOutAVisaAndATour() throws Exception {
        com.alderio.android.SplashScreenActivity splash =
                Robolectric.buildActivity(com.alderio.android.SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.raynaB2C).performClick();
        Wait.until(() -> shadowOf(splash).getNextStartedActivity() != null);
        new AppPreference(splash).setUserId(user);
        // a guest: no agent signed in
        com.alderio.android.raynab2b.login.model.ModelLoginDetails.getInstance().setSetterLoginDetails(null);
        addTour("Desert Safari", 300);
        addVisa("UAE Tourist Visa", 700);
        // Two adults on the visa line make its form list two passengers.
        CartOps.items(user).get(1).addProperty("NoOfAdults", 2);
        CheckoutActivity checkout = openCheckout(1);
        ListView travellers = checkout.findViewById(R.id.checkout_list);
        // Two rows, tour first and visa second.
        assertEquals(2, travellers.getAdapter().getCount());

        travellers.getAdapter().getView(1, null, travellers).findViewById(R.id.name_editText).performClick();
        com.alderio.android.passengerdetail.ActivityVisaPassengerDetail visa =
                AgentSession.started(checkout, com.alderio.android.passengerdetail.ActivityVisaPassengerDetail.class);
        visa.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("please enter first name for passenger 1", ShadowToast.getTextOfLatestToast());
        ListView visaForms = visa.findViewById(R.id.listViewPassengerDetailVisa);
        for (int i = 0; i < 2; i++) {
            // Within each passenger form, children 2, 3 and 4 are the first name, last name and
            // passport fields.
            android.view.ViewGroup form = (android.view.ViewGroup) visaForms.getAdapter().getView(i, null, visaForms);
            ((EditText) form.getChildAt(2)).setText(i == 0 ? "Maya" : "Omar");
            ((EditText) form.getChildAt(3)).setText("Rahman");
            ((EditText) form.getChildAt(4)).setText("P100200" + i);
        }
        visa.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(visa.isFinishing());

        travellers.getAdapter().getView(0, null, travellers).findViewById(R.id.name_editText).performClick();
        ActivityTourPassengerDetail tour = AgentSession.started(checkout, ActivityTourPassengerDetail.class);
        tour.findViewById(R.id.checkout_userinfo_apply).performClick();
        // The tour form fails while the lead names are empty, and the same form accepts once they
        // are set on the checkout.
        assertEquals("Fill All Details", ShadowToast.getTextOfLatestToast());
        ((EditText) checkout.findViewById(R.id.edTxt_firstName)).setText("Maya");
        ((EditText) checkout.findViewById(R.id.edTxt_lastName)).setText("Rahman");
        tour.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(tour.isFinishing());

        ((EditText) checkout.findViewById(R.id.edtCheckoutPrimaryEmaiId)).setText("maya@example.com");
        ((EditText) checkout.findViewById(R.id.edtCheckoutPrimaryMobile)).setText("+971501234567");
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        ActivityPaymentOptions payment = AgentSession.started(checkout, ActivityPaymentOptions.class);
        AgentSession.declineCard(payment);
        // A declined card keeps both lines.
        assertEquals(2, CartOps.items(user).size());
        // the guest's Pay by Credit Limit books on the site agent's credit, as for a user who can't voucher
        payment.findViewById(R.id.CreditLimitbtnpayment).performClick();
        // For the guest the credit button books with no voucher dialog, so the screen finishes
        // straight away and the cart empties.
        Wait.until(payment::isFinishing);
        assertTrue(CartOps.items(user).isEmpty());
        com.alderio.android.booking.ActivityBookingDetail detail = AgentSession.started(payment, com.alderio.android.booking.ActivityBookingDetail.class);
        // Waits for a reference starting with BK, then checks the voucher section is hidden.
        Wait.until(() -> ((TextView) detail.findViewById(R.id.booking_reference_no_tv)).getText().toString().startsWith("BK"));
        assertEquals(View.GONE, detail.findViewById(R.id.linLayVoucherAll).getVisibility());
    }
}
