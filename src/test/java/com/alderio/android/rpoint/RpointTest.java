/*
 * Drives the reward-points screens end to end in Robolectric against a local server that
 * StandInServer.start() brings up once for the class, so all three tests read and change the same
 * server data. The first test signs in, reads the points summary, searches for redeemable tours,
 * checks the report's empty-choice toast, redeems the one tour and reopens the summary to see the
 * points moved from available to redeemed. The second pages the FAQ guide by its arrow and by its
 * own timer, then checks that the timer stops once the screen is destroyed. The third checks that
 * a report row's collapsed state follows its position rather than the recycled view, and that a
 * sub-agent's search lists nothing.
 */
package com.alderio.android.rpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RpointTest {

    /**
     * Runs once before any test of the class, so every test here talks to the same server
     * instance.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /**
     * Reads a view's current text by id; it throws if the id finds no view or the view is not a
     * TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void earnedPointsAreReportedAndRedeemed() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        home.findViewById(R.id.rpoint_iv).performClick();
        // Replays the intent the home screen's click queued into a new RpointActivity; setup()
        // takes it through create, start and resume.
        RpointActivity points = Robolectric.buildActivity(RpointActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Only BK90001's tour (AED 450) has been travelled: 45 points earned, none redeemed yet.
        Wait.until(() -> text(points, R.id.earne_point_id).equals("45"));
        // Only the earned figure is awaited, so available and redeemed must be filled no later
        // than it for these direct reads to hold.
        assertEquals("45", text(points, R.id.avail_points_id));
        assertEquals("0", text(points, R.id.redem_pts_id));

        points.findViewById(R.id.redeem_btn_id).performClick();
        RpointsRport search = Robolectric.buildActivity(RpointsRport.class, shadowOf(points).getNextStartedActivity()).setup().get();
        ((Spinner) search.findViewById(R.id.service_type_spinner)).setSelection(2);
        search.findViewById(R.id.view_report_tv).performClick();
        Intent reportIntent = shadowOf(search).getNextStartedActivity();
        assertEquals("2", reportIntent.getStringExtra("SERVICESTATUS"));
        // The report screen is built from the captured intent, so it sees exactly the extras the
        // search screen put in.
        ProfileReportDetail report = Robolectric.buildActivity(ProfileReportDetail.class, reportIntent).setup().get();
        ListView list = report.findViewById(R.id.booking_ptn_id);
        // The adapter is null until the report data has arrived, so its count can only be read
        // after this wait.
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());

        // With no row ticked, submitting only raises a toast and starts nothing.
        report.findViewById(R.id.btn_sbt_rdm_id).performClick();
        assertEquals("Please Select Atleast One Tour", ShadowToast.getTextOfLatestToast());

        // getView with a null convertView inflates a fresh row; the test relies on ticking this
        // row's check box being what the submit sees as the chosen tour.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("BK90001", ((TextView) row.findViewById(R.id.rt_no_id)).getText().toString());
        ((CheckBox) row.findViewById(R.id.report_img_id)).setChecked(true);
        report.findViewById(R.id.btn_sbt_rdm_id).performClick();
        // Waits for a dialog that carries the yes button, which is how the finished redemption
        // shows.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Yes", ((TextView) done.findViewById(R.id.btn_yes)).getText().toString());

        // A summary built without an intent must load from the server again, so the redeemed 45
        // points show here and available drops from 45 to 0.
        RpointActivity again = Robolectric.buildActivity(RpointActivity.class).setup().get();
        Wait.until(() -> text(again, R.id.redem_pts_id).equals("45"));
        assertEquals("0", text(again, R.id.avail_points_id));
    }

    @Test
    public void faqsPageThroughTheGuideScreens() throws Exception {
        RpointActivity points = Robolectric.buildActivity(RpointActivity.class).setup().get();
        points.findViewById(R.id.faqs_id).performClick();
        // The controller is kept rather than only the activity, so the screen can be paused,
        // stopped and destroyed later.
        ActivityController<RpointFaqs> screen = Robolectric.buildActivity(RpointFaqs.class, shadowOf(points).getNextStartedActivity()).setup();
        RpointFaqs faqs = screen.get();
        android.support.v4.view.ViewPager pager = faqs.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // The arrow moves from page 0 to page 1 at once, with no wait.
        faqs.findViewById(R.id.right_arrow_id).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The timer slides on by itself from the page shown.
        Wait.until(() -> pager.getCurrentItem() == 2);

        // Closed, the screen's timer stops: its pages stay put for two of its 3-second periods.
        screen.pause().stop().destroy();
        // Runs whatever the teardown posted to the main looper before the shown page is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = pager.getCurrentItem();
        // Polls for 6.5 seconds of real time, idling the main looper every 50 ms so any
        // still-scheduled timer task would run and move the pager.
        for (long end = System.currentTimeMillis() + 6500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void aRecycledReportRowShowsItsOwnItemsDetails() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        home.findViewById(R.id.rpoint_iv).performClick();
        RpointActivity points = Robolectric.buildActivity(RpointActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Wait.until(() -> !text(points, R.id.earne_point_id).isEmpty());
        points.findViewById(R.id.redeem_btn_id).performClick();
        RpointsRport search = Robolectric.buildActivity(RpointsRport.class, shadowOf(points).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.view_report_tv).performClick();
        ProfileReportDetail report = Robolectric.buildActivity(ProfileReportDetail.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView list = report.findViewById(R.id.booking_ptn_id);
        Wait.until(() -> list.getAdapter() != null);
        // With the spinners left as they open, this agent's search returns two lines.
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 closed by its arrow; its view, reused for row 1, shows row 1's details as at first.
        View row = list.getAdapter().getView(0, null, list);
        // A freshly inflated row starts expanded.
        assertEquals(View.VISIBLE, row.findViewById(R.id.data_linear).getVisibility());
        row.findViewById(R.id.arrow_line).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.data_linear).getVisibility());
        // Drawing row 1 into the collapsed view expands it again, so the collapsed state is not
        // carried by the view.
        list.getAdapter().getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.data_linear).getVisibility());
        // Drawing row 0 back into the same view collapses it again, so the state is kept per
        // position.
        list.getAdapter().getView(0, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.data_linear).getVisibility());

        // The same search for the sub-agent SA2001 lists its own lines, of which none earns points.
        Spinner agents = search.findViewById(R.id.agent_details_spinner);
        Wait.until(() -> agents.getAdapter() != null);
        // Picks the fifth agent entry; the same search screen is reused, so the next report intent
        // is read from it again.
        agents.setSelection(4);
        search.findViewById(R.id.view_report_tv).performClick();
        ProfileReportDetail subAgentReport = Robolectric.buildActivity(ProfileReportDetail.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView subAgentList = subAgentReport.findViewById(R.id.booking_ptn_id);
        Wait.until(() -> subAgentList.getAdapter() != null);
        assertEquals(0, subAgentList.getAdapter().getCount());
    }
}
