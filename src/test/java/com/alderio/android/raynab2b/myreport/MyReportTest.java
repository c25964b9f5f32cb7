/*
 * Drives the agent's My Reports screens under Robolectric against a server started once for the
 * class. Each test signs in, opens a report tab through openTab, usually sets the from date with
 * pickFromDate, then opens the details screen with viewReport and checks its expandable list, a
 * row or a message. openTab has to run first, because the other helpers read views from the page
 * it returns. The last test holds background work in a list so that its results arrive only after
 * the user has left the reports.
 */
package com.alderio.android.raynab2b.myreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.fragment.FragmentHome;
import com.alderio.android.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.alderio.android.raynab2b.myreport.fragment.FragmentMyReport;
import com.alderio.android.raynab2b.myreport.setter.SetterCustomerReportChild;
import com.alderio.android.raynab2b.myreport.setter.SetterVoucherParent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the first test, so every test in the class talks to one server that is
        // already running.
        standin.StandInServer.start();
    }

    /** Opens My Reports on the tab at this position and returns the tab's page. */
    private static View openTab(ActivityHome home, int tab) {
        AgentSession.openDrawerItem(home, "My Reports");
        ViewPager pager = home.findViewById(R.id.report_view_pager);
        pager.setCurrentItem(tab);
        Fragment reports = null;
        // Scans every fragment of the home activity and keeps the last FragmentMyReport it finds.
        // The tabs are child fragments of that fragment, not of the activity.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMyReport) {
                reports = fragment;
            }
        }
        FragmentManager pages = reports.getChildFragmentManager();
        // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<position>.
        // This rebuilds the tag for the selected tab, so position 1 gives android:switcher:<id>:1.
        String tag = "android:switcher:" + R.id.report_view_pager + ":" + tab;
        // The page fragment and its view appear only after setCurrentItem has been processed, so
        // both must exist before the view is returned.
        Wait.until(() -> pages.findFragmentByTag(tag) != null && pages.findFragmentByTag(tag).getView() != null);
        return pages.findFragmentByTag(tag).getView();
    }

    /** Picks a from date on the tab's picker; the screen sets the to date 30 days later. */
    private static void pickFromDate(View page, int year, int month, int day) {
        page.findViewById(R.id.from_date_tv).performClick();
        // The click on the from field is expected to show a DatePickerDialog. The latest dialog is
        // cast to that type, so any other dialog fails with a ClassCastException.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the date listener's effects, such as the derived
        // to date, are on screen before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityAllReportsDetails viewReport(ActivityHome home, View page) {
        page.findViewById(R.id.view_report_tv).performClick();
        // getNextStartedActivity returns and consumes the intent the click started. The details
        // activity is built from that same intent, so it gets whatever extras the page put in it.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityAllReportsDetails.class, started).setup().get();
    }

    @Test
    public void voucherReportListsTheVouchersBookedInTheDates() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        View page = openTab(home, 0);
        pickFromDate(page, 2026, 10, 1);
        // DatePicker months count from zero, so month 10 is November. The first of November plus
        // 30 days is the first of December, which the to field must show.
        assertEquals("01-Dec-2026", ((TextView) page.findViewById(R.id.to_date_tv)).getText().toString());

        ActivityAllReportsDetails report = viewReport(home, page);
        ExpandableListView list = report.findViewById(R.id.expandable_list_view);
        // The list has no adapter until the report data has loaded, so the adapter is awaited
        // before any group is read.
        Wait.until(() -> list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        SetterVoucherParent voucher = (SetterVoucherParent) list.getExpandableListAdapter().getGroup(0);
        assertEquals("BK90002", voucher.getPNRNo());
        assertEquals("Hotel", voucher.getServiceReport());
    }

    @Test
    public void receiptRowOpensItsPayment() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        View page = openTab(home, 1);
        pickFromDate(page, 2026, 10, 1);

        ActivityAllReportsDetails report = viewReport(home, page);
        ExpandableListView list = report.findViewById(R.id.expandable_list_view);
        Wait.until(() -> list.getExpandableListAdapter() != null);
        // The child view is inflated straight from the adapter with no view to recycle. That is
        // enough to check the texts bound into the first receipt row.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Transaction date", ((TextView) row.findViewById(R.id.transaction_date_heading_tv)).getText().toString());
        assertEquals("Payment for BK90002", ((TextView) row.findViewById(R.id.remark_tv)).getText().toString());
    }

    @Test
    public void profitReportOfDatesWithoutBookingsShowsNoRecords() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The tab's heading is checked before any date is picked, so selecting the wrong tab fails
        // here and not later in the report.
        View page = openTab(home, 4);
        assertEquals("Profit Report", ((TextView) page.findViewById(R.id.heading_voucher_tv)).getText().toString());
        pickFromDate(page, 2025, 0, 1);

        ActivityAllReportsDetails report = viewReport(home, page);
        TextView noRecords = report.findViewById(R.id.no_records_tv);
        // Passes once the no-records text turns visible after the report for these dates has
        // loaded.
        Wait.until(() -> noRecords.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReportNeedsAReferenceOrDates() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        View page = openTab(home, 1);
        // No dates have been picked on this tab, so the click must stop at validation and show the
        // toast instead of opening the details screen.
        page.findViewById(R.id.view_report_tv).performClick();

        assertEquals("Please Enter From date and To date.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerReportCreditsBackACancelledBooking() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        View page = openTab(home, 3);
        pickFromDate(page, 2026, 10, 1);

        ActivityAllReportsDetails report = viewReport(home, page);
        ExpandableListView list = report.findViewById(R.id.expandable_list_view);
        Wait.until(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        SetterCustomerReportChild hotel = (SetterCustomerReportChild) list.getExpandableListAdapter().getChild(0, 0);
        SetterCustomerReportChild cancelled = (SetterCustomerReportChild) list.getExpandableListAdapter().getChild(1, 0);
        // The 0.001 delta allows for double values. The cancelled row carries the 300 credit,
        // while the balance reads 1200 in both rows.
        assertEquals(1200, hotel.getBalanceData(), 0.001);
        assertEquals(300, cancelled.getCredit(), 0.001);
        assertEquals(1200, cancelled.getBalanceData(), 0.001);
    }

    @Test
    public void leavingBeforeTheSubAgentsArriveKeepsTheAppRunning() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The sub agent list request is held until the user has gone back to Home.
        List<Runnable> held = new ArrayList<>();
        // From here on, each AsyncTask's work is added to the held list instead of being run, so
        // the request made by opening My Reports waits.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        AgentSession.openDrawerItem(home, "My Reports");
        AgentSession.openDrawerItem(home, "Home");
        // The held requests run only after Home is back on screen, so their results reach a screen
        // the user has already left.
        for (Runnable request : held) {
            request.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Home must still be the fragment in the container, showing that the late result neither
        // crashed the activity nor switched it back to the reports.
        assertEquals(FragmentHome.class, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }
}
