/*
 * Tests the trips list for agent and concierge guests, a guest's reference lookup, the filter
 * dialog, and the cancellation policy screen across recreation. Signed-in tests set the user id
 * and login flag in AppPreference, build MyBookingListActivity, wait for its list adapter to
 * appear, then read BookingListObject items from it. Filter options are picked by clicking the row
 * views the dialog's expandable adapter builds. The MyBookingManager and BookingModel singletons
 * are also fed directly, with no server round trip, to check the state they keep.
 */
package com.alderio.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Wait;
import com.alderio.android.booking.setters.BookingListObject;
import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.cancelationpolicy.CancellationPolicyActivity;
import com.alderio.android.cancelationpolicy.setters.CancellationPolicy;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.raynab2b.AgentSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyBookingListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; JUnit requires a @BeforeClass method to be
        // static.
        standin.StandInServer.start();
    }

    @Test
    public void theTravellersTripsAreListedNewestFirstAndFiltered() throws Exception {
        // The white-label settings come with a signed-in session; the trips are those of guest 5001, the agent TA1001.
        AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The user id and login flag must be stored before the list activity is built, since the
        // list fetched is the one for that user.
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setUserId("5001");
        preference.setLoginFlag(true);

        MyBookingListActivity trips = Robolectric.buildActivity(MyBookingListActivity.class).setup().get();
        ListView list = trips.findViewById(R.id.my_booking_list);
        // The adapter is set only once the list reply has been handled, so a null adapter means
        // the reply has not arrived.
        Wait.until(() -> list.getAdapter() != null);
        java.util.List<String> references = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            references.add(((BookingListObject) list.getAdapter().getItem(i)).getReferenceNo());
        }
        // Comparing indexOf positions checks newest-first order among three of the four trips.
        assertTrue(references.indexOf("BK90007") < references.indexOf("BK90002"));
        assertTrue(references.indexOf("BK90002") < references.indexOf("BK90001"));
        assertEquals(4, references.size());

        trips.findViewById(R.id.filter_image).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ExpandableListView groups = filter.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Hotel / Completed
        adapter.getChildView(3, 2, false, null, groups).performClick();
        filter.findViewById(R.id.filterApplayBtn).performClick();

        // Apply filters at once, so the count is read with no waiting.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("BK90002", ((BookingListObject) list.getAdapter().getItem(0)).getReferenceNo());

        // Holidays / Cancelled matches nothing; Reset then brings the whole list back without the empty text
        trips.findViewById(R.id.filter_image).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        ExpandableListView noneGroups = none.findViewById(R.id.lvExp);
        // Group 2, child 2 is the Holidays / Cancelled option from the comment above.
        noneGroups.getExpandableListAdapter().getChildView(2, 2, false, null, noneGroups).performClick();
        none.findViewById(R.id.filterApplayBtn).performClick();
        assertEquals(android.view.View.VISIBLE, trips.findViewById(R.id.emptyText).getVisibility());
        trips.findViewById(R.id.filter_image).performClick();
        // Reset is taken from a newly opened filter dialog, so the dialog must be open for it to
        // exist.
        ShadowDialog.getLatestDialog().findViewById(R.id.filterResetBtn).performClick();
        // After Reset all four trips are back.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(android.view.View.GONE, trips.findViewById(R.id.emptyText).getVisibility());

        // The traveller (guest 5003) has its own two trips.
        preference.setUserId("5003");
        // The second list activity is built after the user id changes, so it asks for that guest's
        // trips while the first activity is left as it was.
        MyBookingListActivity travellerTrips = Robolectric.buildActivity(MyBookingListActivity.class).setup().get();
        ListView own = travellerTrips.findViewById(R.id.my_booking_list);
        Wait.until(() -> own.getAdapter() != null);
        assertEquals(2, own.getAdapter().getCount());
        assertEquals("BK90004", ((BookingListObject) own.getAdapter().getItem(0)).getReferenceNo());

        // A booking-list reply the booking manager gets is the list it then holds.
        MyBookingManager.getInstance().onNetworkResponseReceived("[{\"ReferenceNo\":\"BK90020\"}]",
                NetworkManager.RequestType.MY_BOOKING_LIST);
        // The manager's list is replaced by the parsed reply, here a single entry holding only
        // ReferenceNo.
        assertEquals("BK90020", MyBookingManager.getInstance().getBookingList().get(0).getReferenceNo());
    }

    @Test
    public void theConciergeGuestsTripsAreListedAndOneOpens() throws Exception {
        // The concierge's sign-in stores its concierge id as the user id.
        AgentSession.signIn("TA1001", "agent", "Agent@123");
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // The concierge id stands in the user id slot that guest ids use above.
        preference.setUserId("C100");
        preference.setLoginFlag(true);

        MyBookingListActivity trips = Robolectric.buildActivity(MyBookingListActivity.class).setup().get();
        ListView list = trips.findViewById(R.id.my_booking_list);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("BK90012", ((BookingListObject) list.getAdapter().getItem(0)).getReferenceNo());

        // getView builds the second row and its click starts the detail for BK90011, the older of
        // the two trips.
        list.getAdapter().getView(1, null, list).performClick();
        // The detail is built from the intent the list recorded, so it carries the list's REF
        // extra.
        ActivityBookingDetail detail = Robolectric.buildActivity(ActivityBookingDetail.class, shadowOf(trips).getNextStartedActivity()).setup().get();
        TextView reference = detail.findViewById(R.id.booking_reference_no_tv);
        Wait.until(() -> "BK90011".equals(reference.getText().toString()));
    }

    @Test
    public void aGuestsMyTripsAsksForTheReferenceAndOpensThatBooking() {
        // No sign-in is done here: the reference lookup screen works without a session.
        MyBookingActivity trips = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        EditText reference = trips.findViewById(R.id.booking_status_editText);
        TextView check = trips.findViewById(R.id.booking_status_check_button);
        assertEquals("Booking reference number", reference.getHint().toString());
        assertEquals("E-mail address", ((EditText) trips.findViewById(R.id.booking_email_editText)).getHint().toString());
        assertEquals("Check Booking", check.getText().toString());

        reference.setText("BK90011");
        check.performClick();
        // Only the reference field is filled; the reference is passed on to the started screen as
        // its REF extra.
        assertEquals("BK90011", shadowOf(trips).getNextStartedActivity().getStringExtra("REF"));
    }

    @Test
    public void aBookingsCancellationPolicyStaysShownWhenTheScreenIsRecreated() {
        CancellationPolicy policy = new CancellationPolicy();
        policy.setFromDate("01-May-2031");
        policy.setToDate("19-May-2031");
        policy.setCancellationAmount(50.0);
        policy.setCancellationPercentage(25.0);
        SetterVoucher voucher = new SetterVoucher();
        voucher.setCancellationPolicy(Collections.singletonList(policy));
        // The policy is put on the BookingModel singleton before the screen is built, since the
        // screen reads it from there.
        BookingModel.getInstance().setSetterVoucher(voucher);

        ActivityController<CancellationPolicyActivity> screen = Robolectric.buildActivity(CancellationPolicyActivity.class).setup();
        // recreate destroys and rebuilds the activity, so a list still filled afterwards shows the
        // rows are rebuilt from the singleton.
        screen.recreate();
        ListView list = screen.get().findViewById(R.id.cancellation_policy_listview);
        // getView(0, null, list) builds the first row, whose to-date must match the one set above.
        assertEquals("19-May-2031", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.to_date_text_value)).getText().toString());
    }
}
