package com.alderio.android.checkoutpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.checkout.ActivityPaymentOptions;
import com.alderio.android.checkout.CheckoutActivity;
import com.alderio.android.holiday.HolidayDetailItineraryActivity;
import com.alderio.android.holiday.HolidayTest;
import com.alderio.android.passengerdetail.ActivityHotelPassengerDetail;
import com.alderio.android.passengerdetail.ActivityTourPassengerDetail;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.shoppingcart.ActivityShoppingCart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CartOps;

/**
 * Runs on Robolectric's simulated Android, so activities are built and clicked in-process and
 * toasts and dialogs are read through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageCheckoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The sign-in, cart lines and bookings these tests read come from this server, so it must
        // be running before the first test.
        standin.StandInServer.start();
    }

    private static View row(ListView list, int position) {
        // Inflates a fresh row from the adapter with no view to recycle, so the row exists even
        // when the list has not been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * A package configured on the holiday screens and booked: the cart it opens lists the package's hotel and tour,
     * the checkout asks for their travellers and the contact, and the card payment is declined as unpaid.
     */
    @Test
    public void checksOutAPackageFromTheCart() throws Exception {
        AgentSession.signInAt("TA1001", "agent", "Agent@123");
        HolidayDetailItineraryActivity itinerary = HolidayTest.addPackageToCart();
        // The cart is the activity the itinerary started; addPackageToCart only waits for that
        // start, so the cart screen is built here.
        ActivityShoppingCart cart = AgentSession.started(itinerary, ActivityShoppingCart.class);
        // The holiday tab's lists come with its fragment's view.
        Wait.until(() -> {
            RecyclerView hotels = cart.findViewById(R.id.holidayhotelcart_listView);
            RecyclerView tours = cart.findViewById(R.id.holidaytourcart_listView);
            // Exactly one hotel and one tour: the package's lines are split across two lists, and
            // both must be filled before checking out.
            return hotels != null && hotels.getAdapter() != null && hotels.getAdapter().getItemCount() == 1
                    && tours != null && tours.getAdapter() != null && tours.getAdapter().getItemCount() == 1;
        });
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        // The checkout may start after an asynchronous step, so the test waits until an activity
        // is queued before building it.
        Wait.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        CheckoutActivity checkout = AgentSession.started(cart, CheckoutActivity.class);

        ListView services = checkout.findViewById(R.id.checkout_list);
        // Tour first at position 0 and hotel at position 1; the later clicks on rows 0 and 1 rely
        // on this order.
        assertEquals(2, services.getAdapter().getCount());
        assertEquals("Premium Safari", ((TextView) row(services, 0).findViewById(R.id.txt_tour_name)).getText().toString());
        assertEquals("Creekside Grand Hotel", ((TextView) row(services, 1).findViewById(R.id.txt_tour_name)).getText().toString());
        ((EditText) checkout.findViewById(R.id.edTxt_firstName)).setText("Maya");
        ((EditText) checkout.findViewById(R.id.edTxt_lastName)).setText("Rahman");
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        // With the lead name filled but no traveller details for the services, pay-now stops at
        // the first service and names it as Activity 1.
        assertEquals("please enter all data for Activity 1", ShadowToast.getTextOfLatestToast());

        row(services, 0).findViewById(R.id.name_editText).performClick();
        ActivityTourPassengerDetail tour = AgentSession.started(checkout, ActivityTourPassengerDetail.class);
        tour.findViewById(R.id.checkout_userinfo_apply).performClick();
        // The tour screen accepts its defaults without any typed name and finishes, which leaves
        // only the hotel's travellers to complete.
        assertTrue(tour.isFinishing());

        // The package's room for two: the lead is the leader, the second adult's name is asked for.
        row(services, 1).findViewById(R.id.name_editText).performClick();
        ActivityHotelPassengerDetail hotel = AgentSession.started(checkout, ActivityHotelPassengerDetail.class);
        hotel.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("Please Enter First Name for Adult 2 in Room 1", ShadowToast.getTextOfLatestToast());
        ListView rooms = hotel.findViewById(R.id.listView_passengerDetailHotel);
        // Guests of room 1 are this layout's children in order, so child 1 is the second adult;
        // the finishing below shows apply read the names typed into this freshly inflated row.
        ViewGroup guests = rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.linLayItemHotelPassengerDetailGuests);
        ((EditText) guests.getChildAt(1).findViewById(R.id.edtItemHotelPassengerDetailFirstName)).setText("Omar");
        ((EditText) guests.getChildAt(1).findViewById(R.id.edtItemHotelPassengerDetailLastName)).setText("Rahman");
        hotel.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(hotel.isFinishing());

        EditText email = checkout.findViewById(R.id.edtCheckoutPrimaryEmaiId);
        // Emptied first so the missing-email check is seen before the format check; "maya.example"
        // then has no @ and fails the format check.
        email.setText("");
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        assertEquals("please enter primary email.", ShadowToast.getTextOfLatestToast());
        email.setText("maya.example");
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        assertEquals("please enter valid primary email.", ShadowToast.getTextOfLatestToast());
        email.setText("maya@example.com");
        ((EditText) checkout.findViewById(R.id.edtCheckoutPrimaryMobile)).setText("+971501234567");
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        // The package's hotel starts tomorrow, inside its cancellation charges: the booking is non-refundable.
        assertEquals("please enter agent reference no.", ShadowToast.getTextOfLatestToast());
        ((EditText) checkout.findViewById(R.id.edtCheckOutReferenceNo)).setText("AG-77");
        // With the reference filled, every check passes and pay-now opens the payment options
        // instead of showing a toast.
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        ActivityPaymentOptions payment = AgentSession.started(checkout, ActivityPaymentOptions.class);

        // The returned text is checked for amount, method and contact email; the amount is (1404 +
        // 500) × 1.03 = 1904 + 57.12 = 1961.12.
        String processPayment = AgentSession.declineCard(payment);
        // The card is charged the package's hotel (1404) and tour (500) with the 3% card charge.
        assertTrue(processPayment.contains("'1961.12','payfort','card','maya@example.com'"));
        // Back on the payment options, with the package still in the cart and nothing booked.
        assertFalse(payment.isFinishing());
        assertEquals(2, CartOps.items("5001").size());
        // Neither cart line is consumed and no booking carries the agent's GuestUserId, so the
        // failed card leaves the cart as it was.
        assertTrue(CartOps.bookings().stream().noneMatch(b -> b.get("GuestUserId").getAsString().equals("5001")));

        // The package's card page: a page of another site its web view goes on to can't report the card as paid.
        Object app = AgentSession.bridgeOnAnotherSite(Robolectric.buildActivity(PackageRaynaPaymentActivity.class).setup().get());
        // The dialog showing now is kept so the assertion can tell whether the process call opens
        // another.
        Dialog shown = ShadowDialog.getLatestDialog();
        // process is reached by reflection, as a page script would reach the bridge object, with a
        // success status; the same latest dialog and the unchanged two cart lines show the call
        // had no effect.
        app.getClass().getMethod("process", String.class, String.class, String.class).invoke(app, "1", "PAY-1", "Success");
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(2, CartOps.items("5001").size());
    }

    /** A package room with two children of different ages: each child's traveller gets its own age. */
    @Test
    public void eachChildOfARoomKeepsItsAge() throws Exception {
        AgentSession.signInAt("TA1001", "agent", "Agent@123");
        // Same agent and package setup as the first test; the returned itinerary is not needed
        // here.
        HolidayTest.addPackageToCart();
        com.alderio.android.holiday.payloadSetter.RoomDatum room =
                com.alderio.android.holiday.payloadSetter.ModelRoomData.getInstance().getRoomData().getRoomData().get(0);
        room.setNoofChild(2);
        room.setChild1Age(5);
        // Distinct ages 5 and 9 show whether each traveller takes its own child's age rather than
        // one shared value.
        room.setChild2Age(9);
        // the room as the package's hotel choice holds it
        com.alderio.android.holiday.payloadSetter.CustomHotelTourDatum chosen = new com.alderio.android.holiday.payloadSetter.CustomHotelTourDatum();
        chosen.setRoomType("Deluxe Room");
        com.alderio.android.holiday.payloadSetter.CustomHotelTourSelection selection = new com.alderio.android.holiday.payloadSetter.CustomHotelTourSelection();
        selection.getCustomHotelTourDatum().add(chosen);
        // Stored before the activity is built, since setup runs the screen's creation straight
        // away.
        com.alderio.android.holiday.payloadSetter.ModelCustomHotelTourSelection.getInstance().setCustomHotelTourSelection(selection);
        Robolectric.buildActivity(PackageCheckoutActivity.class).setup();
        java.util.List<com.alderio.android.checkoutpackage.passangerinfo.PassangerDetailHoliday> travellers =
                com.alderio.android.checkoutpackage.model.ModelPassangerDetailHoliday.getInstance().getCurrentMainDetail().getPassengerList();
        // Children follow the adults at the end of the list: with two adults and two children the
        // list has 4 entries, adults = 2, and indices 2 and 3 hold ages 5 and 9 in order.
        int adults = travellers.size() - 2;
        assertEquals("5", travellers.get(adults).getAge());
        assertEquals("9", travellers.get(adults + 1).getAge());
        // the agent's cart empty again, as the other case starts from it
        CartOps.items("5001").forEach(line -> CartOps.removeItem("5001", line.get("UserCartId").getAsInt()));
    }
}
