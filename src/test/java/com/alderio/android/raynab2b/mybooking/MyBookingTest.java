/*
 * Checks the My Bookings search. A status and a date type are set on the form in the agent's home,
 * Go starts ActivityMyBookingDetails, and that screen is built from the started intent to show
 * what the server returns. The server is started once for the class, and each test signs in afresh
 * through AgentSession. Results are read from the expandable list's adapter, whose groups are
 * SetterMyBookingParent rows, or from the no-records label when no adapter is set.
 */
package com.alderio.android.raynab2b.mybooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.mybooking.activity.ActivityMyBookingDetails;
import com.alderio.android.raynab2b.mybooking.setter.SetterMyBookingParent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBookingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** Opens My Bookings, picks the booking status and searches: the result screen lists what the server answered. */
    private static ActivityMyBookingDetails search(ActivityHome home, String status) {
        AgentSession.openDrawerItem(home, "My Bookings");
        Spinner statusSpinner = home.findViewById(R.id.booking_status_spinner);
        // The status list loads asynchronously. The wait needs more than one entry, so a list
        // holding a single entry does not count as loaded.
        Wait.until(() -> statusSpinner.getAdapter() != null && statusSpinner.getAdapter().getCount() > 1);
        // The loop does not stop at a match. If labels repeat, the last match is selected; if none
        // matches, the selection is left as it was.
        for (int i = 0; i < statusSpinner.getAdapter().getCount(); i++) {
            if (statusSpinner.getAdapter().getItem(i).toString().equals(status)) {
                statusSpinner.setSelection(i);
            }
        }
        home.findViewById(R.id.go_tv).performClick();
        // The details screen is not launched by Robolectric itself; it is built by hand from the
        // captured intent so that the search extras reach it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityMyBookingDetails.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityMyBookingDetails.class, started).setup().get();
    }

    @Test
    public void myBookingsListsOnlyTheBookingsOfTheChosenStatus() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        ActivityMyBookingDetails result = search(home, "Completed");
        ExpandableListView list = result.findViewById(R.id.expandable_list_view);
        // The adapter is set only once the reply has arrived, so the test waits for it before
        // reading groups.
        Wait.until(() -> list.getExpandableListAdapter() != null);

        // The agent's bookings whose travel date has passed after vouchering: a tour and a hotel.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        SetterMyBookingParent tour = (SetterMyBookingParent) list.getExpandableListAdapter().getGroup(0);
        assertEquals("BK90001", tour.getPNRNo());
        assertEquals("Tour", tour.getServiceType());
        assertEquals("Completed", tour.getBookingStatus());
        assertEquals("BK90002", ((SetterMyBookingParent) list.getExpandableListAdapter().getGroup(1)).getPNRNo());
    }

    @Test
    public void clearedBookingDatesSearchEveryDate() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "My Bookings");
        Wait.until(() -> ((Spinner) home.findViewById(R.id.dateTypeSpinner)).getAdapter() != null);
        ((Spinner) home.findViewById(R.id.dateTypeSpinner)).setSelection(1);
        home.findViewById(R.id.clear_tv).performClick();
        home.findViewById(R.id.go_tv).performClick();
        ActivityMyBookingDetails result = Robolectric.buildActivity(ActivityMyBookingDetails.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ExpandableListView list = result.findViewById(R.id.expandable_list_view);
        Wait.until(() -> list.getExpandableListAdapter() != null);
        // The agent's first booking, made weeks before the range the form starts with.
        assertEquals("BK90001", ((SetterMyBookingParent) list.getExpandableListAdapter().getGroup(0)).getPNRNo());
    }

    @Test
    public void aStatusNoBookingHasShowsNoRecords() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        ActivityMyBookingDetails result = search(home, "In Queue");
        TextView noRecords = result.findViewById(R.id.no_records_tv);
        Wait.until(() -> noRecords.getVisibility() == View.VISIBLE);

        // When there are no bookings, the adapter is never set, rather than being set with zero
        // groups.
        assertTrue(((ExpandableListView) result.findViewById(R.id.expandable_list_view)).getExpandableListAdapter() == null);
    }
}
