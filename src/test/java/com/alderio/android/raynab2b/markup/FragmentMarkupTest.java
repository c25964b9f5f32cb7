/*
 * Checks the markup screens reached from the agent's home: choosing and applying markups, reading
 * them back, and the tour and hotel preference pages built by MPreferencesFragment. Each test
 * signs in through AgentSession, then opens a drawer item or replaces the fragment in
 * fragment_container directly. Spinners are driven through pick, which idles the main looper so
 * that selection callbacks run before the test reads the screen. Applied markups are read back
 * from TourModel, HotelModel and Markup. One test holds back the asynchronous hotel-details
 * request by overriding the AsyncTask executor, so it can check taps made before the reply
 * arrives, and then releases the request.
 */
package com.alderio.android.raynab2b.markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.markup.Markup;
import com.alderio.android.raynab2b.currency.model.ModelCurrencyList;
import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.fragment.FragmentHome;
import com.alderio.android.tourmodule.TourModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentMarkupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /**
     * A spinner selection is delivered through its listener after layout; the layout request and
     * idling the main looper let that callback run before the caller goes on.
     */
    private static void pick(ActivityHome home, int spinnerId, int position) {
        ((Spinner) home.findViewById(spinnerId)).setSelection(position);
        home.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenMarkupIsAppliedToPricesAndReadBackWhenReopened() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Markup");
        // Activities position 11 and hotels position 6 must read back as 10 and 5 Markup %, the
        // values asserted below.
        pick(home, R.id.markup_activities_spinner, 11);
        pick(home, R.id.markup_hotels_spinner, 6);
        home.findViewById(R.id.apply_tv).performClick();
        // Idling lets the apply handler finish, including its toast and the switch back to
        // FragmentHome, before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Markup is applied", ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentHome.class, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(10, TourModel.getInstance().getAgentMarkup(), 0);
        assertEquals(5, HotelModel.getInstance().getB2bMarkup(), 0);
        // 220 is 200 raised by 10%, the activities markup chosen above.
        assertEquals(220.0, Markup.getTotalMarkup(200), 0);

        // Reopening the markup screen must show the applied markups in its labels.
        AgentSession.openDrawerItem(home, "Markup");
        assertEquals("10 Markup %", ((TextView) home.findViewById(R.id.markup_activities_tv)).getText().toString());
        assertEquals("5 Markup %", ((TextView) home.findViewById(R.id.markup_hotels_tv)).getText().toString());
    }

    @Test
    public void applyWithNoMarkupChosenStaysOnTheScreen() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Markup");
        home.findViewById(R.id.apply_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With nothing chosen, apply shows no toast, and the markup screen stays in the container.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(FragmentMarkup.class, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    @Test
    public void tourPreferencesShowTheTourMarkupWhenCreatedBeforeBeingShown() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The tour preferences page as the fragment manager creates it again, before its pager has called imVisible.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MPreferencesFragment.newInstance("1")).commit();
        // Idling runs the committed transaction, so the fragment's view exists before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        Spinner currency = home.findViewById(R.id.spinner_currency);
        assertEquals(1, currency.getAdapter().getCount());
        TextView markup = home.findViewById(R.id.txt_markup);
        // The markup label fills in asynchronously, so the test waits for text before comparing
        // it.
        Wait.until(() -> !markup.getText().toString().isEmpty());
        assertEquals("0 Markup %", markup.getText().toString());
    }

    @Test
    public void hotelPreferencesTakeTapsBeforeTheirDetailsArriveAndMarkOnlyTheChosenSupplier() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        ArrayList<SetterCurrencyListResponse> currencies = new ArrayList<>();
        currencies.add(new SetterCurrencyListResponse("1", "UAE Dirham", "AED", "AED"));
        // A one-entry currency list is put into the shared model first. The finally block clears
        // it, so later tests do not see it.
        ModelCurrencyList.getInstance().setSetterCurrencyListResponses(currencies);
        // The hotel details request is held back, so every tap below comes before its reply.
        List<Runnable> held = new ArrayList<>();
        // Each AsyncTask runnable is collected instead of run, so the hotel details request stays
        // pending until the loop below.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MPreferencesFragment.newInstance("2")).commit();
            shadowOf(Looper.getMainLooper()).idle();

            home.findViewById(R.id.txt_destination).performClick();
            // Tapping destination before the details arrive gives a toast instead of a list.
            assertEquals("List not available", ShadowToast.getTextOfLatestToast());
            home.findViewById(R.id.txt_markup).performClick();
            home.findViewById(R.id.txt_supplier).performClick();
            pick(home, R.id.markup_spinner, 6);
            pick(home, R.id.spinner_supplier, 2);
            pick(home, R.id.spinner_currency, 1);
            home.findViewById(R.id.txt_nationality).performClick();
            Dialog nationalities = ShadowDialog.getLatestDialog();
            ListView list = nationalities.findViewById(R.id.listViewSpinner);
            // Picks the first nationality in the dialog; the label must then show that same item.
            list.performItemClick(null, 0, 0);
            // Markup and nationality choices made before the reply must already show on the
            // screen.
            assertEquals("5 Markup %", ((TextView) home.findViewById(R.id.txt_markup)).getText().toString());
            assertEquals(list.getItemAtPosition(0).toString(), ((TextView) home.findViewById(R.id.txt_nationality)).getText().toString());

            for (Runnable request : held) {
                // Each held request runs on a thread of its own. The wait below ends once the
                // supplier label reads All after the reply has been applied.
                new Thread(request).start();
            }
            TextView supplier = home.findViewById(R.id.txt_supplier);
            Wait.until(() -> supplier.getText().toString().equals("All"));
            pick(home, R.id.spinner_supplier, 2);
            Spinner suppliers = home.findViewById(R.id.spinner_supplier);
            // After supplier 2 is picked again, only that dropdown row is blue; row 1 stays black.
            assertEquals(Color.BLACK, ((TextView) suppliers.getAdapter().getDropDownView(1, null, suppliers)).getCurrentTextColor());
            assertEquals(Color.BLUE, ((TextView) suppliers.getAdapter().getDropDownView(2, null, suppliers)).getCurrentTextColor());
        } finally {
            // Resets the shared currency list even when an assertion above has failed.
            ModelCurrencyList.getInstance().setSetterCurrencyListResponses(null);
        }
    }

    @Test
    public void markupChoicesKeepTheirPlacesWhenThePreferencesViewIsRecreated() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MPreferencesFragment.newInstance("1")).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Another screen over it, then back: the same fragment builds its view again.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentHome()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        Spinner markup = home.findViewById(R.id.markup_spinner);
        // After recreation, the markup spinner must still hold 32 entries, with 5 Markup % at
        // position 6.
        assertEquals(32, markup.getAdapter().getCount());
        assertEquals("5 Markup %", markup.getAdapter().getItem(6));
    }
}
