package com.alderio.android.raynab2b.tariffsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentTourTariff;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.TariffSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourTariffSheetTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    private static ActivityTariffSheet openTariffSheet() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Tariff Sheet");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityTariffSheet.class, intent).setup().get();
    }

    private static View tourPage(ActivityTariffSheet sheet) {
        for (Fragment fragment : sheet.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTourTariff) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tour tariff page");
    }

    private static void pick(ActivityTariffSheet sheet, View page, int spinnerId, int position) {
        Spinner spinner = page.findViewById(spinnerId);
        Wait.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        sheet.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tourTariffListsTheCitysToursWithTheirPricesAndMarkup() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = tourPage(sheet);
        pick(sheet, page, R.id.spinner_country, 1);
        pick(sheet, page, R.id.spinner_city, 1);
        assertEquals("Dubai", ((EditText) page.findViewById(R.id.city_et)).getText().toString());
        pick(sheet, page, R.id.spinner_tour_type, 1);
        pick(sheet, page, R.id.spinner_markup, 11);
        ((CheckBox) page.findViewById(R.id.cb_all)).setChecked(true);
        page.findViewById(R.id.tariff_type_et).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_tourtariff)).setChecked(true);
        dialog.findViewById(R.id.btn_ok1).performClick();

        page.findViewById(R.id.search_tv).performClick();
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Intent result = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ActivityTourTariffResult.class.getName(), result.getComponent().getClassName());
        TariffSheet first = ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(0).getTariffSheet().get(0);
        assertEquals("Evening Desert Safari - Premium Safari", first.getTourName());
        // Service price 210 plus the shared transfer's 40.
        assertEquals(250.0, first.getAdultPrice(), 0);

        ActivityTourTariffResult resultScreen = Robolectric.buildActivity(ActivityTourTariffResult.class, result).setup().get();
        ListView rows = resultScreen.findViewById(R.id.list_tariffSheet);
        // Every option ticked (cb_all): each shows under the prices.
        assertEquals("Evening Desert Safari - Premium Safari\nSharing Transfers\nAdult 275.00   Child 0.00\nPickup time: 15:00"
                + "\nDuration: 6 Hours\nDescription: Dune drive in a 4x4. Camel ride at a desert camp. Barbecue dinner with live shows."
                + "\nInclusions: Pick-up and drop-off\nDune drive\nCamel ride\nBarbecue dinner", rows.getAdapter().getItem(0));
    }

    @Test
    public void searchWithNothingChosenAsksForEveryChoice() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = tourPage(sheet);
        Spinner country = page.findViewById(R.id.spinner_country);
        Wait.until(() -> country.getAdapter() != null && country.getAdapter().getCount() > 1);
        page.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please Provide All Information (Correctly).", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.country_et, R.id.city_et, R.id.tour_type_et, R.id.markup_et, R.id.transfer_type_et, R.id.tariff_type_et}) {
            assertNotNull(page.getResources().getResourceEntryName(id), ((EditText) page.findViewById(id)).getError());
        }
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }
}
