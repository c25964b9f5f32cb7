/*
 * Exercises the tour side of the tariff sheet under Robolectric. It covers choosing country, city,
 * tour type, markup, options, transfer and tariff kinds, then reading the result screens, the
 * date-range tables and the tours kept in the ModelTourTariffResult singleton. openTariffSheet
 * builds the sheet from the drawer's intent, tourPage finds the tour form, pick and
 * chooseDubaiTours fill it, and pickDate sets the from and to fields. Some tests replace the
 * AsyncTask executor to check the transfer dialog before its data arrives and a tariff that
 * arrives after the sheet is destroyed.
 */
package com.alderio.android.raynab2b.tariffsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffTables;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentTourTariff;
import com.alderio.android.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.TariffSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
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
        // Looks the form up by fragment class, since the hotel page uses the same view ids.
        for (Fragment fragment : sheet.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTourTariff) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tour tariff page");
    }

    private static void pick(ActivityTariffSheet sheet, View page, int spinnerId, int position) {
        Spinner spinner = page.findViewById(spinnerId);
        // Waits until the spinner's list has a row at the wanted position. For example, position 1
        // needs a count of at least 2.
        Wait.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // A Spinner reports a new selection to its listener after a layout pass. So a layout is
        // requested and the looper idled, letting the listener fill dependent fields such as the
        // city name checked below.
        sheet.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses Dubai's first tour type at the markup's spinner row, every option and the tour tariff. */
    private static void chooseDubaiTours(ActivityTariffSheet sheet, View page, int markup) {
        pick(sheet, page, R.id.spinner_country, 1);
        pick(sheet, page, R.id.spinner_city, 1);
        // Row 1 of the country list and then of the city list are expected to lead to Dubai. This
        // is checked before the tour type is picked.
        assertEquals("Dubai", ((EditText) page.findViewById(R.id.city_et)).getText().toString());
        pick(sheet, page, R.id.spinner_tour_type, 1);
        pick(sheet, page, R.id.spinner_markup, markup);
        ((CheckBox) page.findViewById(R.id.cb_all)).setChecked(true);
        // The tariff kind is chosen in a dialog. Ticking tour tariff and pressing that dialog's
        // own OK button sets the field.
        page.findViewById(R.id.tariff_type_et).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_tourtariff)).setChecked(true);
        dialog.findViewById(R.id.btn_ok1).performClick();
    }

    private static void pickDate(View page, int id, int year, int month, int day) {
        page.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tourTariffListsTheCitysToursWithTheirPricesAndMarkup() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = tourPage(sheet);
        // Markup row 11 is the 10 % step, which the shown adult price below reflects.
        chooseDubaiTours(sheet, page, 11);

        page.findViewById(R.id.search_tv).performClick();
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Intent result = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ActivityTourTariffResult.class.getName(), result.getComponent().getClassName());
        // The first tariff row of the first table is read straight from the singleton the search
        // fills.
        TariffSheet first = ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList().get(0).getTariffSheet().get(0);
        assertEquals("Evening Desert Safari - Premium Safari", first.getTourName());
        // Service price 210 plus the shared transfer's 40.
        assertEquals(250.0, first.getAdultPrice(), 0);

        // The list shows 275.00 for adults, which is the model's 250 raised by the 10 % markup:
        // 250 × 1.10 = 275.
        ActivityTourTariffResult resultScreen = Robolectric.buildActivity(ActivityTourTariffResult.class, result).setup().get();
        ListView rows = resultScreen.findViewById(R.id.list_tariffSheet);
        // Every option ticked (cb_all): each shows under the prices.
        assertEquals("Evening Desert Safari - Premium Safari\nSharing Transfers\nAdult 275.00   Child 0.00\nPickup time: 15:00"
                + "\nDuration: 6 Hours\nDescription: Dune drive in a 4x4. Camel ride at a desert camp. Barbecue dinner with live shows."
                + "\nInclusions: Pick-up and drop-off\nDune drive\nCamel ride\nBarbecue dinner", rows.getAdapter().getItem(0));
    }

    @Test
    public void datesOverTwoRatePeriodsListATableForEach() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = tourPage(sheet);
        chooseDubaiTours(sheet, page, 1);
        // The desert safari's second rate period starts on 01/01/2030.
        pickDate(page, R.id.txt_fromDate, 2029, 11, 30);
        pickDate(page, R.id.txt_toDate, 2030, 0, 2);

        page.findViewById(R.id.search_tv).performClick();
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        // Two rate periods make the search open the table chooser instead of a single result.
        ActivityTariffTables tables = AgentSession.started(sheet, ActivityTariffTables.class);
        ListView list = tables.findViewById(R.id.list_tariffTable);
        // Each period gives one row. The first ends on the day before the new rate starts, and the
        // dates are written day/month/year.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("From 30/12/2029 To 31/12/2029", list.getAdapter().getItem(0));
        assertEquals("From 01/01/2030 To 02/01/2030", list.getAdapter().getItem(1));
        // Clicking row 1 opens the result for the second period, whose first tour line must still
        // name the desert safari.
        shadowOf(list).performItemClick(1);
        ActivityTourTariffResult second = AgentSession.started(tables, ActivityTourTariffResult.class);
        ListView rows = second.findViewById(R.id.list_tariffSheet);
        assertEquals("Evening Desert Safari - Premium Safari", ((String) rows.getAdapter().getItem(0)).split("\n")[0]);
    }

    @Test
    public void searchWithNothingChosenAsksForEveryChoice() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = tourPage(sheet);
        Spinner country = page.findViewById(R.id.spinner_country);
        // Waiting for the countries ensures the errors come from nothing being chosen and not from
        // an unfinished load.
        Wait.until(() -> country.getAdapter() != null && country.getAdapter().getCount() > 1);
        page.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please Provide All Information (Correctly).", ShadowToast.getTextOfLatestToast());
        // All six fields must carry an error. The resource entry name is passed as the assertion
        // message, so a failure names the field.
        for (int id : new int[]{R.id.country_et, R.id.city_et, R.id.tour_type_et, R.id.markup_et, R.id.transfer_type_et, R.id.tariff_type_et}) {
            assertNotNull(page.getResources().getResourceEntryName(id), ((EditText) page.findViewById(id)).getError());
        }
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void transferTypeIsChosenBeforeTheSearchItemsArrive() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Tariff Sheet");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The search items have not arrived when the transfer type field is tapped.
        ShadowPausedAsyncTask.overrideExecutor(request -> { });
        ActivityTariffSheet sheet = Robolectric.buildActivity(ActivityTariffSheet.class, intent).setup().get();
        View page = tourPage(sheet);
        // The field is tapped with no data loaded. The dialog must still open with its labelled
        // checkboxes and close on OK.
        page.findViewById(R.id.transfer_type_et).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox shared = dialog.findViewById(R.id.cb_sharingTransfer);
        assertEquals("Sharing transfer", shared.getText().toString());
        shared.setChecked(true);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTransferToggledThenCancelledIsNotSearched() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = tourPage(sheet);
        pick(sheet, page, R.id.spinner_country, 1);
        pick(sheet, page, R.id.spinner_city, 1);
        pick(sheet, page, R.id.spinner_tour_type, 1);
        // Neither cb_all nor any transfer is set here, so the transfer dialog alone decides which
        // transfer type the search uses.
        pick(sheet, page, R.id.spinner_markup, 1);
        page.findViewById(R.id.transfer_type_et).performClick();
        Dialog transfers = ShadowDialog.getLatestDialog();
        ((CheckBox) transfers.findViewById(R.id.cb_sharingTransfer)).setChecked(true);
        // OK makes the sharing transfer the chosen type.
        transfers.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Private transfer ticked, then the dialog cancelled.
        page.findViewById(R.id.transfer_type_et).performClick();
        transfers = ShadowDialog.getLatestDialog();
        ((CheckBox) transfers.findViewById(R.id.cb_privateTransfer)).setChecked(true);
        // Cancel must discard the private tick made in this second dialog, leaving only the
        // sharing transfer chosen.
        transfers.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tariff_type_et).performClick();
        Dialog kinds = ShadowDialog.getLatestDialog();
        ((CheckBox) kinds.findViewById(R.id.cb_tourtariff)).setChecked(true);
        kinds.findViewById(R.id.btn_ok1).performClick();

        page.findViewById(R.id.search_tv).performClick();
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        // Every row of every table must carry the sharing transfer. The tour name is the assertion
        // message, so a failure names the row.
        for (com.alderio.android.raynab2b.tariffsheet.setter.List table : ModelTourTariffResult.getInstance().getSetterTourTariffResult().getList()) {
            for (TariffSheet row : table.getTariffSheet()) {
                assertEquals(row.getTourName(), "Sharing Transfers", row.getTransferType());
            }
        }
    }

    @Test
    public void leavingBeforeTheTariffArrivesKeepsTheAppRunning() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Tariff Sheet");
        ActivityController<ActivityTariffSheet> controller =
                Robolectric.buildActivity(ActivityTariffSheet.class, shadowOf(home).getNextStartedActivity()).setup();
        ActivityTariffSheet sheet = controller.get();
        chooseDubaiTours(sheet, tourPage(sheet), 1);
        // The exchange rate arrives; the tariff request is held until the user has left the tariff sheet.
        List<Runnable> held = new ArrayList<>();
        // The executor is replaced after the form has loaded, so only work started by the search
        // gets held.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        tourPage(sheet).findViewById(R.id.search_tv).performClick();
        // The first held task is the exchange rate request, which runs while the sheet is still
        // alive.
        held.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // After that run, exactly one task is waiting: the tariff request, left until the sheet is
        // destroyed.
        assertEquals(1, held.size());
        controller.pause().stop().destroy();
        // The tariff now reaches a destroyed sheet. It must not crash, and it must start no result
        // activity.
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(sheet).getNextStartedActivity());
    }
}
