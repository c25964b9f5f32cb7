package com.alderio.android.raynab2b.markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.hotel.model.HotelModel;
import com.alderio.android.markup.Markup;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.fragment.FragmentHome;
import com.alderio.android.tourmodule.TourModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentMarkupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    private static void pick(ActivityHome home, int spinnerId, int position) {
        ((Spinner) home.findViewById(spinnerId)).setSelection(position);
        home.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenMarkupIsAppliedToPricesAndReadBackWhenReopened() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Markup");
        pick(home, R.id.markup_activities_spinner, 11);
        pick(home, R.id.markup_hotels_spinner, 6);
        home.findViewById(R.id.apply_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Markup is applied", ShadowToast.getTextOfLatestToast());
        assertEquals(FragmentHome.class, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(10, TourModel.getInstance().getAgentMarkup(), 0);
        assertEquals(5, HotelModel.getInstance().getB2bMarkup(), 0);
        assertEquals(220.0, Markup.getTotalMarkup(200), 0);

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

        assertNull(ShadowToast.getLatestToast());
        assertEquals(FragmentMarkup.class, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    @Test
    public void tourPreferencesShowTheTourMarkupWhenCreatedBeforeBeingShown() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The tour preferences page as the fragment manager creates it again, before its pager has called imVisible.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MPreferencesFragment.newInstance("1")).commit();
        shadowOf(Looper.getMainLooper()).idle();

        Spinner currency = home.findViewById(R.id.spinner_currency);
        assertEquals(1, currency.getAdapter().getCount());
        TextView markup = home.findViewById(R.id.txt_markup);
        Wait.until(() -> !markup.getText().toString().isEmpty());
        assertEquals("0 Markup %", markup.getText().toString());
    }
}
