/*
 * Exercises the hotel side of the tariff sheet under Robolectric. It covers choosing a hotel and
 * region, the computed rates kept in the ModelHotelTariffResult singleton, the result screen,
 * validation errors, forms rebuilt as from the back stack, and background work finishing after the
 * sheet is gone. openTariffSheet signs in and builds the sheet from the intent the drawer starts,
 * and hotelPage finds the hotel fragment's view, which chooseHotel and pickDate then drive. Search
 * outcomes are read both from the started intent and from the singleton, which holds the last
 * search's tariff.
 */
package com.alderio.android.raynab2b.tariffsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelMealRates;
import com.alderio.android.raynab2b.tariffsheet.fragment.FragmentHotelTariff;
import com.alderio.android.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.alderio.android.raynab2b.tariffsheet.setter.TariffList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotelTariffSheetTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    private static ActivityTariffSheet openTariffSheet() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Tariff Sheet");
        // The drawer item starts the sheet as a new activity. Its intent is consumed here and used
        // to build and fully set up that activity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityTariffSheet.class, intent).setup().get();
    }

    /** The hotel tariff page (the tour page before it uses the same view ids). */
    private static View hotelPage(ActivityTariffSheet sheet) {
        // Finds the page by fragment class rather than by view id, because the tour page uses the
        // same ids and a lookup on the activity could land on it.
        for (Fragment fragment : sheet.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentHotelTariff) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no hotel tariff page");
    }

    /** Types the name and taps its row in the hotel drop-down. */
    private static void chooseHotel(ActivityTariffSheet sheet, String name) {
        AutoCompleteTextView hotel = hotelPage(sheet).findViewById(R.id.hotel_name_actv);
        // The hotel names load in the background, so the field's adapter is awaited before a name
        // is typed and clicked.
        Wait.until(() -> hotel.getAdapter() != null);
        hotel.setText(name);
        // A one-row list holding only the name is passed to the item click listener as the clicked
        // parent. Position 0 then resolves to the typed name, as if it had been tapped in the
        // drop-down.
        ListView dropDown = new ListView(sheet);
        dropDown.setAdapter(new ArrayAdapter<>(sheet, android.R.layout.simple_list_item_1, new String[]{name}));
        hotel.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    @Test
    public void hotelTariffIsComputedFromTheStoredRatesForTheChosenRegion() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = hotelPage(sheet);
        chooseHotel(sheet, "Creekside Grand Hotel");
        Spinner region = page.findViewById(R.id.spinner_region);
        // A count above 1 means the chosen hotel's regions have arrived, not just the single hint
        // row.
        Wait.until(() -> region.getAdapter() != null && region.getAdapter().getCount() > 1);
        // Row 3 is expected to be Europe, checked below. Markup row 11 is the 10 % step used in
        // the rate check.
        region.setSelection(3);
        ((Spinner) page.findViewById(R.id.spinner_markup)).setSelection(11);
        // A Spinner reports a new selection to its listener after a layout pass. So a layout is
        // requested and the looper idled before the region field is read.
        sheet.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Europe", ((EditText) page.findViewById(R.id.region_et)).getText().toString());

        page.findViewById(R.id.search_tv).performClick();
        // The result activity starts only after the background search, so the test waits with
        // peek, which leaves the intent in place, and then consumes it.
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ActivityHotelTariffResult.class.getName(), next.getComponent().getClassName());

        // The expected rate works out as 580 × 1.05 = 609, then × 1.10 = 669.9, then rounded to
        // cents and turned into the string 669.9. It is compared with room rate index 1 of the
        // first week.
        TariffList tariff = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList();
        // Deluxe room 520 plus breakfast 60, Europe +5 %, extra markup 10 %.
        assertEquals(String.valueOf(Math.round(580 * 1.05 * 1.10 * 100) / 100.0),
                tariff.getHotelRateWeek().get(0).getRoomRateArrayList().get(1));
        ActivityHotelTariffResult result = Robolectric.buildActivity(ActivityHotelTariffResult.class, next).setup().get();
        assertEquals("Creekside Grand Hotel", ((TextView) result.findViewById(R.id.txt_hotelName)).getText().toString());
        assertEquals("Europe", ((TextView) result.findViewById(R.id.txt_hotelRegion_value)).getText().toString());
        TabLayout tabs = result.findViewById(R.id.tabLayout);
        // Nine tabs are expected. Each page is then selected in turn with the looper idled, so a
        // page whose view fails to build fails the test.
        assertEquals(9, tabs.getTabCount());
        ViewPager pages = result.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            pages.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Another hotel's name typed over the picked one, not chosen from the drop-down, is not searched for the picked hotel.
        AutoCompleteTextView hotel = page.findViewById(R.id.hotel_name_actv);
        // Only setText is called, with no item click, so the new name is never chosen from the
        // drop-down. The search must reject it with the hotel error and start nothing.
        hotel.setText("Harbour Heritage Hotel");
        page.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.getString(R.string.error_hotel), hotel.getError().toString());
        assertNull(shadowOf(sheet).getNextStartedActivity());

        // A range picked across the hotel's rate change (1 July 2027) gets one slab per rate period.
        chooseHotel(sheet, "Harbour Heritage Hotel");
        EditText regionText = page.findViewById(R.id.region_et);
        // After a new hotel is chosen, the region field is expected to leave Europe once that
        // hotel's regions reload. Waiting for this keeps the next selection from acting on the old
        // list.
        Wait.until(() -> !regionText.getText().toString().equals("Europe"));
        // This selection is delivered when pickDate idles the looper, which happens before the
        // search is clicked.
        region.setSelection(3);
        sheet.getWindow().getDecorView().requestLayout();
        pickDate(page, R.id.txt_fromDate, 2027, Calendar.JUNE, 20);
        pickDate(page, R.id.txt_toDate, 2027, Calendar.JULY, 10);
        page.findViewById(R.id.search_tv).performClick();
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        shadowOf(sheet).getNextStartedActivity();
        // The range crosses the hotel's rate change, so the model must hold two slabs, one for
        // each rate period.
        assertEquals(2, ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size());

        // A hotel that prices meals slab-wise, across its rate change (1 April 2027): a meal heading per slab and meal type.
        chooseHotel(sheet, "Qurum Beach Hotel");
        Wait.until(() -> !regionText.getText().toString().equals("Europe"));
        region.setSelection(3);
        sheet.getWindow().getDecorView().requestLayout();
        pickDate(page, R.id.txt_fromDate, 2027, Calendar.MARCH, 20);
        pickDate(page, R.id.txt_toDate, 2027, Calendar.APRIL, 10);
        page.findViewById(R.id.search_tv).performClick();
        Wait.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        result = Robolectric.buildActivity(ActivityHotelTariffResult.class, shadowOf(sheet).getNextStartedActivity()).setup().get();
        ((ViewPager) result.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TableLayout table = null;
        for (Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentHotelMealRates) {
                table = fragment.getView().findViewById(R.id.tblLay_rates);
            }
        }
        TableRow header = (TableRow) table.getChildAt(0);
        // The header row must have as many cells as the first data row, so that every slab and
        // meal type column has a heading.
        assertEquals(((TableRow) table.getChildAt(1)).getChildCount(), header.getChildCount());
        // Cell 3 is expected to head the slab that starts at the rate change, with the meal type
        // on a second line.
        assertEquals("01/04/2027 - 10/04/2027\nAdult", ((TextView) header.getChildAt(3)).getText().toString());
    }

    /** Taps the date field and sets that day in the date picker it shows. */
    private static void pickDate(View page, int field, int year, int month, int day) {
        page.findViewById(field).performClick();
        // The tapped field is expected to open a DatePickerDialog, read here as the latest dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling applies the picked date, and any selection still pending, before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchWithoutHotelOrRegionShowsBothErrors() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        View page = hotelPage(sheet);
        AutoCompleteTextView hotel = hotelPage(sheet).findViewById(R.id.hotel_name_actv);
        // Waiting for the hotel list ensures the errors come from empty fields and not from a form
        // that is still loading.
        Wait.until(() -> hotel.getAdapter() != null);
        page.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(hotel.getError());
        assertNotNull(((EditText) page.findViewById(R.id.region_et)).getError());
        // getNextStartedActivity returns null when nothing was started, so the failed validation
        // opened no result screen.
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheTariffArrivesKeepsTheAppRunning() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Tariff Sheet");
        ActivityController<ActivityTariffSheet> controller =
                Robolectric.buildActivity(ActivityTariffSheet.class, shadowOf(home).getNextStartedActivity()).setup();
        ActivityTariffSheet sheet = controller.get();
        chooseHotel(sheet, "Creekside Grand Hotel");
        Spinner region = hotelPage(sheet).findViewById(R.id.spinner_region);
        Wait.until(() -> region.getAdapter() != null && region.getAdapter().getCount() > 1);
        region.setSelection(3);
        sheet.getWindow().getDecorView().requestLayout();
        // The region selection is delivered before the executor is replaced, so only work started
        // by the search gets held.
        shadowOf(Looper.getMainLooper()).idle();
        // The tariff request is held until the user has left the tariff sheet.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        hotelPage(sheet).findViewById(R.id.search_tv).performClick();
        // The sheet is paused, stopped and destroyed before the held request runs, so its result
        // reaches a destroyed activity.
        controller.pause().stop().destroy();
        for (Runnable request : held) {
            request.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one background task was queued by the search. Running it after destroy must
        // neither crash nor start the result screen.
        assertEquals(1, held.size());
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheFormsArriveKeepsTheAppRunning() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "Tariff Sheet");
        // The hotel names and the tour search items are held until the user has left the tariff sheet.
        List<Runnable> held = new ArrayList<>();
        // The executor is replaced before the sheet is built, so the loads its setup starts are
        // held.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // The sheet goes through setup and straight on to destroy, so both held loads finish only
        // after it is gone.
        Robolectric.buildActivity(ActivityTariffSheet.class, shadowOf(home).getNextStartedActivity()).setup().pause().stop().destroy();
        for (Runnable request : held) {
            request.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, held.size());
    }

    @Test
    public void aRecreatedFormListsEachMarkupAndTheRegionHintOnce() throws Exception {
        ActivityTariffSheet sheet = openTariffSheet();
        // Each page's view is made again while its fragment keeps its fields, as when it comes back from the back stack.
        List<Fragment> pages = sheet.getSupportFragmentManager().getFragments();
        for (Fragment page : pages) {
            // Detaching and reattaching, each committed and executed at once, tears down and
            // rebuilds each fragment's view while the fragment object and its fields remain.
            sheet.getSupportFragmentManager().beginTransaction().detach(page).commit();
            sheet.getSupportFragmentManager().executePendingTransactions();
            sheet.getSupportFragmentManager().beginTransaction().attach(page).commit();
            sheet.getSupportFragmentManager().executePendingTransactions();
        }

        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            Spinner markup = page.getView().findViewById(R.id.spinner_markup);
            // 52 rows with 7 % at row 8 show the markup list was filled once. Filling it again on
            // the rebuilt view would add more rows.
            assertEquals(52, markup.getAdapter().getCount());
            assertEquals("7 %", markup.getAdapter().getItem(8));
        }
        // With no hotel chosen, the region list must hold only its single hint row, even though
        // the view was created twice.
        assertEquals(1, ((Spinner) hotelPage(sheet).findViewById(R.id.spinner_region)).getAdapter().getCount());
    }
}
