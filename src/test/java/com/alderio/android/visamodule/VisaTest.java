/*
 * Robolectric tests drive the visa screens end to end against the local StandInServer. They cover
 * browsing countries and visa types, the type's detail screens, adding and editing a cart line,
 * naming applicants at checkout, enquiries, and uploading documents for stored bookings. Helpers
 * walk the same route a user takes: from the splash to the home, then to the countries, a country,
 * the nationality popup and a visa type's buttons. Each test gets a fresh user id, so its cart
 * lines are its own. A test that replaces a server operation takes the original through own and
 * puts it back in a finally block, so later tests see the default answers.
 */
package com.alderio.android.visamodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.net.Uri;
import android.widget.ExpandableListView;

import com.alderio.android.booking.ActivityBookingDetail;
import com.alderio.android.visamodule.visauploaddocument.ActivityUploadFailed;
import com.alderio.android.visamodule.visauploaddocument.ActivityUploadSuccessfully;
import com.alderio.android.visamodule.visauploaddocument.ActivityVisaSkipDocument;
import com.alderio.android.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import java.io.File;
import java.nio.file.Files;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.EnquireNowActivity;
import com.alderio.android.R;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.SplashScreenActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Wait;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.checkout.CheckoutActivity;
import com.alderio.android.passengerdetail.ActivityVisaPassengerDetail;
import com.alderio.android.toast.ActivityToast;
import com.alderio.android.toast.ToastConstant;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.CartOps;

/**
 * All tests in the class share one server process. The static counter and the singletons touched
 * below also outlive a single test.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaTest {
    /**
     * Counts the tests started in this JVM. With System.nanoTime it keeps the user ids distinct.
     */
    private static int run;
    /**
     * Set by newTraveller. Cart checks read the id back through AppPreference rather than this
     * field.
     */
    private String user;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before the first test. Every helper below assumes the server answers the
        // app's requests.
        standin.StandInServer.start();
    }

    /** Each test is a traveller of its own, choosing a new visa (not editing a cart line). */
    @Before
    public void newTraveller() {
        // For example, the third test run gets "visa-test-3-" followed by the current nanoTime
        // value.
        user = "visa-test-" + (++run) + "-" + System.nanoTime();
        // The app reads this preference for its cart requests, and CartOps.items reads the same
        // id, so each test starts from its own cart.
        new AppPreference(RuntimeEnvironment.getApplication()).setUserId(user);
        // VisaModel is a process-wide singleton, so a mode left by an earlier test would otherwise
        // carry over into this one.
        VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
    }

    /** The screen a visa type's action opens once its detail has been loaded. */
    private static <T extends Activity> T afterDetail(Activity from, Class<T> type) {
        // The action first loads the type's detail over the network, so the wait polls until a
        // start is recorded. peek leaves the intent in place for AgentSession.started.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AgentSession.started(from, type);
    }

    /** The stand-in server's own operation of that name, for a test that replaces it to put it back. */
    private static standin.Operation own(String name) {
        // OPERATIONS is a private static map read by reflection. Its keys are lower case, so
        // "GetAllCountry" is looked up as "getallcountry". An unknown name gives null.
        Map<String, standin.Operation> operations = ReflectionHelpers.getStaticField(standin.StandInServer.class, "OPERATIONS");
        return operations.get(name.toLowerCase());
    }

    /**
     * A null convertView makes the adapter build a new, detached row on every call. Clicks on it
     * reach the listeners that the adapter bound, without needing the list to be laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view lacks the id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the latest list popup by its text. */
    private static void pick(String entry) {
        // The latest dialog has to be the list popup that the last spinner click opened. An
        // earlier dialog would not hold this list.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViewSpinner);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The match is exact and case-sensitive, so "indian" would not match "Indian".
            if (text(row(list, i), R.id.txtNationality).equals(entry)) {
                // The position is passed as both position and id, which fits an adapter whose ids
                // are positions.
                list.performItemClick(row(list, i), i, i);
                return;
            }
        }
        // Reached only when no row's text equals the entry, which fails the test with the missing
        // name.
        throw new AssertionError("no entry " + entry);
    }

    /** The visa countries as the traveller's home opens them: the splash's traveller choice, then the home's visa tile. */
    private static ActivityVisaCategories openVisaCategories() {
        // setup() runs the splash through create, start and resume, so its buttons are live.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.raynaB2C).performClick();
        // Waits because the splash starts the home asynchronously.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        RaynaToursActivity home = AgentSession.started(splash, RaynaToursActivity.class);
        home.findViewById(R.id.linLayHomeVisa).performClick();
        // No wait here: the visa tile is expected to start the countries screen straight from the
        // click.
        return AgentSession.started(home, ActivityVisaCategories.class);
    }

    /** The visa countries, then a country's visa types with the nationality popup over them. */
    private static VisaDetailActivity openCountry(String name) {
        ActivityVisaCategories categories = openVisaCategories();
        ListView countries = categories.findViewById(R.id.visa_activity_listview);
        // The countries arrive from the server, and until then the list has no adapter.
        Wait.until(() -> countries.getAdapter() != null);
        // The loop goes on after a match, so every row with that exact name is clicked.
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            View row = row(countries, i);
            if (text(row, R.id.visa_country_name).equals(name)) {
                row.performClick();
            }
        }
        VisaDetailActivity detail = AgentSession.started(categories, VisaDetailActivity.class);
        ListView options = detail.findViewById(R.id.visa_detail_listview);
        // Both the types list and the nationality popup with its OK button must be present.
        // Callers next work inside that popup.
        Wait.until(() -> options.getAdapter() != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnNationalityAndLivingOk) != null);
        return detail;
    }

    /** Chooses the nationality in the popup and closes it with OK. */
    private static void chooseNationality(String nationality) {
        // The nationality popup is captured before the spinner opens its own list dialog, which
        // then becomes the latest.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.txtSpinnerVisaTraveller).performClick();
        pick(nationality);
        // Confirms that pick closed the list and wrote the chosen nationality back into the
        // popup's field.
        assertEquals(nationality, ((TextView) popup.findViewById(R.id.txtSpinnerVisaTraveller)).getText().toString());
        // OK closes the popup, and the visa types then answer for this nationality.
        popup.findViewById(R.id.btnNationalityAndLivingOk).performClick();
    }

    private static View option(VisaDetailActivity detail, String name) {
        // Returns a freshly built row. Repeated calls in one test are harmless because each row
        // gets the same listeners.
        ListView options = detail.findViewById(R.id.visa_detail_listview);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (text(row(options, i), R.id.visa_option_name).equals(name)) {
                return row(options, i);
            }
        }
        throw new AssertionError("no visa type " + name);
    }

    @Test
    public void backBeforeTheNationalitiesArriveOpensNoPopupOverTheClosedScreen() {
        ActivityVisaCategories categories = openVisaCategories();
        ListView countries = categories.findViewById(R.id.visa_activity_listview);
        Wait.until(() -> countries.getAdapter() != null);
        // Index 1 is the second country, "United Arab Emirates" in the sorted list shown by the
        // next test.
        row(countries, 1).performClick();
        // The screen's requests are held until the user has pressed back.
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask the app starts from here on is queued in held instead of running, so the
        // nationality request cannot finish before back is pressed.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
        VisaDetailActivity detail = AgentSession.started(categories, VisaDetailActivity.class);
        // Back is pressed while the requests are still waiting.
        detail.onBackPressed();
        // The held requests now run after the screen has begun finishing.
        for (Runnable request : held) {
            request.run();
        }
        // Idling the main looper delivers their posted results, including any attempt to show the
        // popup.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        // Passes if no dialog was ever shown or if the latest one is not the nationality popup.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.btnNationalityAndLivingOk) == null);
    }

    /** The countries with visas by name, the search over them, and a country's visa types cheapest first. */
    @Test
    public void listsCountriesAndACountrysVisaTypes() {
        ActivityVisaCategories categories = openVisaCategories();
        ListView countries = categories.findViewById(R.id.visa_activity_listview);
        Wait.until(() -> countries.getAdapter() != null);
        // Two countries, ordered by name, so "Oman" sorts before "United Arab Emirates".
        assertEquals(2, countries.getAdapter().getCount());
        assertEquals("Oman", text(row(countries, 0), R.id.visa_country_name));
        assertEquals("United Arab Emirates", text(row(countries, 1), R.id.visa_country_name));
        // The filter icon reveals the search field.
        categories.findViewById(R.id.filter_image).performClick();
        ((EditText) categories.findViewById(R.id.etSearch)).setText("oma");
        // The query "oma" matches "Oman" despite the capital O, so the match ignores case. No
        // other country name contains it.
        assertEquals(1, countries.getAdapter().getCount());
        assertEquals("Oman", text(row(countries, 0), R.id.visa_country_name));

        VisaDetailActivity detail = openCountry("United Arab Emirates");
        // With no choice made, the popup offers "British" as its default nationality.
        assertEquals("British", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtSpinnerVisaTraveller)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNationalityAndLivingOk).performClick();
        // The toolbar count, 3, matches the three rows that follow.
        assertEquals("United Arab Emirates 3 Types", text(detail.findViewById(R.id.toolbar), R.id.toolbar_text));
        ListView options = detail.findViewById(R.id.visa_detail_listview);
        // The cheapest type comes first: the 96-hour transit visa at AED 180.00, ahead of the two
        // tourist visas.
        assertEquals("96 Hours Transit Visa", text(row(options, 0), R.id.visa_option_name));
        assertEquals("AED 180.00", text(row(options, 0), R.id.visa_option_price));
        assertEquals("30 Days Tourist Visa", text(row(options, 1), R.id.visa_option_name));
        assertEquals("90 Days Tourist Visa", text(row(options, 2), R.id.visa_option_name));
    }

    /** Countries that fail to load leave the toolbar with the reload icon, which loads them once the server answers. */
    @Test
    public void reloadsTheCountriesAfterAFailedLoad() {
        // Kept so that the finally block and the reload step can restore the real answer.
        standin.Operation countries = own("GetAllCountry");
        // Every country request now gets HTTP 500, which drives the screen into its failed state.
        standin.StandInServer.operation("GetAllCountry", request -> new standin.Reply(500, "down"));
        try {
            ActivityVisaCategories categories = openVisaCategories();
            View reload = categories.findViewById(R.id.visa_reload);
            // The reload icon appears only after the failed request has been handled.
            Wait.until(() -> reload.getVisibility() == View.VISIBLE);
            // The progress bar is hidden and the toolbar stays visible, so the reload icon can be
            // reached.
            assertEquals(View.GONE, categories.findViewById(R.id.visa_list_progress_bar).getVisibility());
            assertEquals(View.VISIBLE, categories.findViewById(R.id.toolbar).getVisibility());
            // Restored before the click, so the reload fetches the real countries.
            standin.StandInServer.operation("GetAllCountry", countries);
            reload.performClick();
            ListView list = categories.findViewById(R.id.visa_activity_listview);
            Wait.until(() -> list.getAdapter() != null);
            // The reloaded list has the same two countries as a normal load. The filter icon also
            // returns.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(View.VISIBLE, categories.findViewById(R.id.filter_image).getVisibility());
        } finally {
            // Restoring a second time is harmless and covers the case where an assertion above
            // threw.
            standin.StandInServer.operation("GetAllCountry", countries);
        }
    }

    /** A visa type's documents as a list and its description as text, then its reviews leading to the application. */
    @Test
    public void showsAVisaTypesDetailAndReviews() {
        VisaDetailActivity detail = openCountry("United Arab Emirates");
        chooseNationality("Indian");
        // Each row has its own buttons. Documents, description, reviews, apply and enquire each
        // open a different screen.
        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_documents).performClick();
        ActivityVisaDescription documents = afterDetail(detail, ActivityVisaDescription.class);
        // The title is the type name followed by " - Documents".
        assertEquals("30 Days Tourist Visa - Documents", text(documents.findViewById(R.id.toolbar), R.id.toolbar_text));
        LinearLayout rows = documents.findViewById(R.id.linlayVisaDtailIncusion);
        // One inclusion row is added for each document of this type, two here.
        assertEquals(2, rows.getChildCount());
        assertEquals("Passport copy, valid for at least 6 months", text(rows.getChildAt(0), R.id.txtItemInclusionData));

        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_description).performClick();
        ActivityVisaDescription description = afterDetail(detail, ActivityVisaDescription.class);
        // The description text is looked up from the decor view, so it is found anywhere in the
        // window.
        assertEquals("A single-entry tourist visa for a stay of up to 30 days from the date of entry.",
                text(description.getWindow().getDecorView(), R.id.txtVisaDetailDescription));

        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_reviews).performClick();
        VisaReviewActivity reviews = afterDetail(detail, VisaReviewActivity.class);
        ListView reviewList = reviews.findViewById(R.id.tours_review_listview);
        // One review row.
        assertEquals(1, reviewList.getAdapter().getCount());
        reviews.findViewById(R.id.review_book_now).performClick();
        // getNextStartedActivity consumes the intent, unlike the peek used in afterDetail.
        Intent apply = shadowOf(reviews).getNextStartedActivity();
        assertEquals(VisaTravellerDetailActivity.class.getName(), apply.getComponent().getClassName());
        // The normal price is 350.0 and the express price 550.0. A missing extra would read as 0
        // and fail. The delta allows for floating-point rounding.
        assertEquals(350.0, apply.getDoubleExtra("VISA_AMOUNT", 0), 0.001);
        assertEquals(550.0, apply.getDoubleExtra("VISA_EXPRESS_AMOUNT", 0), 0.001);
    }

    /** Nationality, three applicants, normal processing and the travel date: the cart holds the visa priced for them. */
    @Test
    public void addsAVisaForTheApplicantsToTheCart() {
        VisaDetailActivity detail = openCountry("United Arab Emirates");
        chooseNationality("Indian");
        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_apply).performClick();
        VisaTravellerDetailActivity traveller = afterDetail(detail, VisaTravellerDetailActivity.class);
        assertEquals("30 Days Tourist Visa", text(traveller.findViewById(R.id.toolbar), R.id.toolbar_text));
        // The express price is shown to two decimals, "550.00".
        assertEquals("550.00", text(traveller.getWindow().getDecorView(), R.id.express_amount_textView));
        // The count starts at 1, and two taps bring it to 3, as the next assertion checks.
        traveller.findViewById(R.id.adult_plus_image).performClick();
        traveller.findViewById(R.id.adult_plus_image).performClick();
        assertEquals("3", text(traveller.getWindow().getDecorView(), R.id.normal_count_textView));
        // Chooses normal processing, which the cart line records as "Normal".
        traveller.findViewById(R.id.normalCheckbox).performClick();
        String cartUser = new AppPreference(traveller).getUserId();
        // The current line count, so the new line can be found by index afterwards.
        int before = CartOps.items(cartUser).size();
        traveller.findViewById(R.id.traveler_btn_next).performClick();

        Wait.until(() -> shadowOf(traveller).peekNextStartedActivity() != null);
        // The toast is checked only after the cart screen has been started.
        assertEquals("Visa added to the cart", ShadowToast.getTextOfLatestToast());
        Intent cart = shadowOf(traveller).getNextStartedActivity();
        assertEquals(ActivityShoppingCart.class.getName(), cart.getComponent().getClassName());
        List<JsonObject> lines = CartOps.items(cartUser);
        // Exactly one line was appended, and it sits at index before.
        assertEquals(before + 1, lines.size());
        JsonObject line = lines.get(before);
        assertEquals("United Arab Emirates 30 Days Tourist Visa", line.get("ServiceName").getAsString());
        assertEquals(3, line.get("NoOfAdults").getAsInt());
        assertEquals("Normal", line.get("ProductType").getAsString());
        // The total is 3 applicants × 350.0, the normal price from the reviews test, which gives
        // 1050.0.
        assertEquals(1050.0, line.get("ServiceTotal").getAsDouble(), 0.001);
        assertEquals("14101", line.get("Nationality").getAsString());
        // Only the shape of the check-in date is checked: four-digit year, month, day, then "T".
        // The value itself is not checked.
        assertTrue(line.get("CheckInDate").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT.*"));

        // At the checkout the applicants are named; one cleared afterwards holds up the payment again.
        ActivityShoppingCart shoppingCart = Robolectric.buildActivity(ActivityShoppingCart.class, cart).setup().get();
        // The visa list is filled asynchronously. Checkout needs at least one visa row.
        Wait.until(() -> shoppingCart.findViewById(R.id.listViewVisa) != null
                && ((ListView) shoppingCart.findViewById(R.id.listViewVisa)).getCount() > 0);
        shoppingCart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        CheckoutActivity checkout = afterDetail(shoppingCart, CheckoutActivity.class);
        ((EditText) checkout.findViewById(R.id.edTxt_firstName)).setText("Ravi");
        ((EditText) checkout.findViewById(R.id.edTxt_lastName)).setText("Kumar");
        ListView services = checkout.findViewById(R.id.checkout_list);
        // Tapping the first service's name field opens the applicants' form for that visa.
        row(services, 0).findViewById(R.id.name_editText).performClick();
        // the form opens on a device whose dates are German
        java.util.Locale format = java.util.Locale.getDefault(java.util.Locale.Category.FORMAT);
        // The German format applies only while the form is created, then the finally block
        // restores it. The rest of the JVM keeps its default.
        java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, java.util.Locale.GERMANY);
        ActivityVisaPassengerDetail form;
        try {
            form = AgentSession.started(checkout, ActivityVisaPassengerDetail.class);
        } finally {
            java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, format);
        }
        ListView applicants = form.findViewById(R.id.listViewPassengerDetailVisa);
        // Three rows, one for each adult counted earlier.
        for (int i = 0; i < 3; i++) {
            // The adapter gives a row's fields its position as id: first name, last name and passport follow the title.
            ViewGroup applicant = (ViewGroup) row(applicants, i);
            ((EditText) applicant.getChildAt(2)).setText("Ravi");
            ((EditText) applicant.getChildAt(3)).setText("Kumar");
            ((EditText) applicant.getChildAt(4)).setText("P100" + i);
        }
        // A title picked before the expiry date stays when the picked date rebinds the rows.
        Wait.settle(applicants);
        ((Spinner) applicants.getChildAt(0).findViewById(R.id.spinnerPreffix)).setSelection(1);
        // The date field opens a picker fragment tagged "Datepicker".
        applicants.getChildAt(0).findViewById(R.id.selected_date_textview).performClick();
        Wait.settle(applicants);
        ((android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("Datepicker")).getDialog()
                .findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Wait.settle(applicants);
        // The title picked before the date must survive that rebind.
        assertEquals("Mrs.", text(applicants.getChildAt(0), R.id.txtSpinnerPrefix));
        form.findViewById(R.id.checkout_userinfo_apply).performClick();
        // Apply keeps the names and closes the form.
        assertTrue(form.isFinishing());
        row(services, 0).findViewById(R.id.name_editText).performClick();
        // The form is opened again from the same service row.
        form = AgentSession.started(checkout, ActivityVisaPassengerDetail.class);
        ListView again = form.findViewById(R.id.listViewPassengerDetailVisa);
        ((EditText) ((ViewGroup) row(again, 0)).getChildAt(2)).setText("");
        // Back leaves the form without Apply. The pay check below still sees the empty name.
        form.onBackPressed();
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
        // Pay now is refused, and the message names the first service.
        assertEquals("please enter all data for Activity 1", ShadowToast.getTextOfLatestToast());
    }

    /** A visa line edited from the cart opens with its count and processing type, and is updated in place. */
    @Test
    public void editsAVisaLineFromTheCart() {
        VisaDetailActivity detail = openCountry("United Arab Emirates");
        chooseNationality("Indian");
        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_apply).performClick();
        VisaTravellerDetailActivity traveller = afterDetail(detail, VisaTravellerDetailActivity.class);
        // One tap takes the count from 1 to 2, the value the edit screen must show later.
        traveller.findViewById(R.id.adult_plus_image).performClick();
        traveller.findViewById(R.id.normalCheckbox).performClick();
        String cartUser = new AppPreference(traveller).getUserId();
        traveller.findViewById(R.id.traveler_btn_next).performClick();
        Wait.until(() -> shadowOf(traveller).peekNextStartedActivity() != null);
        ActivityShoppingCart shoppingCart = AgentSession.started(traveller, ActivityShoppingCart.class);
        Wait.until(() -> shoppingCart.findViewById(R.id.listViewVisa) != null
                && ((ListView) shoppingCart.findViewById(R.id.listViewVisa)).getCount() > 0);
        // Taken after the add, so the edit can be shown not to add a line.
        int lines = CartOps.items(cartUser).size();

        // The first visa row's edit icon opens a choice dialog. Edit details reopens the traveller
        // screen for this line.
        row(shoppingCart.findViewById(R.id.listViewVisa), 0).findViewById(R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_details_text).performClick();
        VisaTravellerDetailActivity edit = AgentSession.started(shoppingCart, VisaTravellerDetailActivity.class);
        // The edit screen shows the line's two applicants and its normal processing.
        assertEquals("2", text(edit.getWindow().getDecorView(), R.id.adult_editText));
        assertTrue(((android.widget.CheckBox) edit.findViewById(R.id.normalCheckbox)).isChecked());
        // A third applicant is added to the same line.
        edit.findViewById(R.id.adult_plus_image).performClick();
        edit.findViewById(R.id.traveler_btn_next).performClick();
        Wait.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("Visa updated in the cart", ShadowToast.getTextOfLatestToast());
        // The line count is unchanged, so the line was updated rather than appended.
        assertEquals(lines, CartOps.items(cartUser).size());
        // Reads the last line, where the visa added above sits.
        JsonObject line = CartOps.items(cartUser).get(lines - 1);
        assertEquals(3, line.get("NoOfAdults").getAsInt());
        assertEquals("Normal", line.get("ProductType").getAsString());
        // The total is again 3 × 350.0, which gives 1050.0.
        assertEquals(1050.0, line.get("ServiceTotal").getAsDouble(), 0.001);
    }

    /** A visa the cart doesn't take keeps the applicants' screen, to add it again. */
    @Test
    public void staysOnTheApplicationWhenTheCartFails() {
        VisaDetailActivity detail = openCountry("United Arab Emirates");
        chooseNationality("Indian");
        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_apply).performClick();
        VisaTravellerDetailActivity traveller = afterDetail(detail, VisaTravellerDetailActivity.class);
        traveller.findViewById(R.id.normalCheckbox).performClick();
        // The cart save answers 500 until the finally block restores the original.
        standin.Operation cart = own("SaveShoppingCart");
        standin.StandInServer.operation("SaveShoppingCart", request -> new standin.Reply(500, "down"));
        try {
            traveller.findViewById(R.id.traveler_btn_next).performClick();
            // The failure is reported by toast, and the wait polls until it appears.
            Wait.until(() -> "Unable to add to cart. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            // Nothing was started, so the applicants' screen is still the one in front.
            assertNull(shadowOf(traveller).getNextStartedActivity());
        } finally {
            standin.StandInServer.operation("SaveShoppingCart", cart);
        }
    }

    /** A visa type the nationality can't have opens nothing; the applicants never drop below one. */
    @Test
    public void refusesARestrictedNationalityAndKeepsOneApplicant() {
        VisaDetailActivity detail = openCountry("United Arab Emirates");
        // This nationality is refused for the 30-day type but allowed for the 90-day type.
        chooseNationality("Guinean (Guinea)");
        option(detail, "30 Days Tourist Visa").findViewById(R.id.visa_option_apply).performClick();
        Wait.until(() -> "This visa is not available for the selected nationality".equals(ShadowToast.getTextOfLatestToast()));
        // The refused type opened no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        option(detail, "90 Days Tourist Visa").findViewById(R.id.visa_option_apply).performClick();
        VisaTravellerDetailActivity traveller = afterDetail(detail, VisaTravellerDetailActivity.class);
        // Minus at a count of 1 leaves it at 1.
        traveller.findViewById(R.id.adult_minus_image).performClick();
        assertEquals("1", text(traveller.getWindow().getDecorView(), R.id.adult_editText));
    }

    /** The visa enquiry from a visa type: it is stored and its number shown. */
    @Test
    public void sendsAVisaEnquiry() {
        // Oman offers the "10 Days Tourist Visa" used for the enquiry.
        VisaDetailActivity detail = openCountry("Oman");
        chooseNationality("Indian");
        option(detail, "10 Days Tourist Visa").findViewById(R.id.visa_option_enquire).performClick();
        EnquireNowActivity enquiry = afterDetail(detail, EnquireNowActivity.class);
        ((EditText) enquiry.findViewById(R.id.inquire_now_first_name)).setText("Ravi");
        ((EditText) enquiry.findViewById(R.id.inquire_now_last_name)).setText("Kumar");
        ((EditText) enquiry.findViewById(R.id.inquire_now_email)).setText("ravi@mail.example");
        ((EditText) enquiry.findViewById(R.id.inquire_now_mobile)).setText("9876543210");
        ((EditText) enquiry.findViewById(R.id.inquire_now_remarks)).setText("Two travellers in May");
        // Sending stores the enquiry and then opens the confirmation screen.
        enquiry.findViewById(R.id.inquire_now_send__button).performClick();
        Wait.until(() -> shadowOf(enquiry).peekNextStartedActivity() != null);
        Intent toast = shadowOf(enquiry).getNextStartedActivity();
        assertEquals(ActivityToast.class.getName(), toast.getComponent().getClassName());
        // The enquiry number shown is prefixed "VE".
        assertTrue(toast.getStringExtra(ToastConstant.TOAST_RT_NUMBER).startsWith("VE"));
    }

    /** The agent signed in through the agent sign-in screen with the agency's white label, as the B2B start leaves it. */
    private static void signInAgent() throws Exception {
        // Agency code, user name and password. The returned intent is the screen that sign-in
        // leads to.
        Intent home = AgentSession.signInAt("TA1001", "agent", "Agent@123");
        // The agent's home shows that the sign-in succeeded.
        assertEquals("com.alderio.android.raynab2b.activity.ActivityHome", home.getComponent().getClassName());
    }

    /** The upload screen as the booking's detail opens it from its visa voucher. */
    private static ActivityVisaUploadDocument openUploadFromBooking(String referenceNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBookingDetail.class);
        // These extras open the booking as it is opened from the user's bookings, with this
        // reference.
        intent.putExtra("IS_FROM_MY_BOOKING", true);
        intent.putExtra("REF", referenceNo);
        ActivityBookingDetail booking = Robolectric.buildActivity(ActivityBookingDetail.class, intent).setup().get();
        ListView vouchers = booking.findViewById(R.id.voucher_listview);
        // Waits for the vouchers to be laid out, because the row is taken with getChildAt.
        Wait.until(() -> vouchers.getChildCount() > 0);
        // Taps the first voucher's upload-document area.
        Wait.tap(vouchers.getChildAt(0).findViewById(R.id.lytVisaUploadDoc));
        return AgentSession.started(booking, ActivityVisaUploadDocument.class);
    }

    /** Attaches a passport copy with this content for the first traveller through the file picker. */
    private static void attachPassport(ActivityVisaUploadDocument upload, String content) throws Exception {
        // With write storage already granted, the button opens the file picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExpandableListView travellers = upload.findViewById(R.id.visa_document_recList);
        // The group view for traveller 0 holds that traveller's attach buttons.
        View traveller = travellers.getExpandableListAdapter().getGroupView(0, true, null, travellers);
        traveller.findViewById(R.id.add_passport_btn).performClick();
        File file = File.createTempFile("passport", ".pdf");
        // The content is written as UTF-8. An empty string makes a zero-byte file.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // The picker is started for a result, and its intent is used to answer it.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The same intent is also recorded as a plain start. Taking it here keeps it out of later
        // checks of started activities.
        assertEquals(pick, shadowOf(upload).getNextStartedActivity());
        // RESULT_OK with the file's URI attaches it as the traveller's passport.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // One child row under traveller 0 shows the attached file.
        assertEquals(1, travellers.getExpandableListAdapter().getChildrenCount(0));
    }

    /**
     * Each traveller needs a document; the passport copy sent for a stored booking (three visas) is taken and the success
     * screen shows. From there the booking's next visa can be skipped, and the one after it opened for upload.
     */
    @Test
    public void uploadsATravellersDocumentsAndSkipsTheNextVisa() throws Exception {
        signInAgent();
        // Booking BK90008 holds three visas. The upload starts with the first.
        ActivityVisaUploadDocument upload = openUploadFromBooking("BK90008");
        ExpandableListView documents = upload.findViewById(R.id.visa_document_recList);
        // The first traveller's group shows the visa's processing type.
        assertEquals("Processing Type : Normal", text(documents.getExpandableListAdapter().getGroupView(0, true, null, documents),
                R.id.visa_addFiles_subtitle));
        // Sending with no document attached is refused.
        upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
        assertEquals("please attach document for all visa", ShadowToast.getTextOfLatestToast());
        // The refused send started no screen.
        assertNull(shadowOf(upload).getNextStartedActivity());

        attachPassport(upload, "passport copy");
        // With the passport attached, the send goes to the server.
        upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
        Wait.until(() -> shadowOf(upload).peekNextStartedActivity() != null);
        ActivityUploadSuccessfully success = AgentSession.started(upload, ActivityUploadSuccessfully.class);

        // Home on the success screen asks about the booking's next visa in a dialog.
        success.findViewById(R.id.home_btn).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals("Please upload document for :Visa", ((TextView) next.findViewById(R.id.txtTitleUploadDocument)).getText().toString());
        // Skip closes the dialog and opens the skip screen.
        next.findViewById(R.id.skip_tv).performClick();
        assertFalse(next.isShowing());
        ActivityVisaSkipDocument skipped = AgentSession.started(success, ActivityVisaSkipDocument.class);
        skipped.findViewById(R.id.home_btn).performClick();
        // From the skip screen, next opens the upload for the visa after the skipped one.
        ShadowDialog.getLatestDialog().findViewById(R.id.next_tv).performClick();
        ActivityVisaUploadDocument upNext = AgentSession.started(skipped, ActivityVisaUploadDocument.class);
        ExpandableListView travellers = upNext.findViewById(R.id.visa_document_recList);
        // The first passenger of that visa is shown with the name stored for it.
        assertEquals("Passanger 1 : Luca Rossi", text(travellers.getExpandableListAdapter().getGroupView(0, true, null, travellers),
                R.id.visa_addFiles_PassengerName));
    }

    /**
     * An upload the server doesn't take is reported; Send again sends the passport copy once and succeeds. The documents
     * go over https.
     */
    @Test
    public void reportsAFailedUploadAndSendsTheDocumentOnceAgain() throws Exception {
        signInAgent();
        // Booking BK90006 is used here and in the refusal test.
        ActivityVisaUploadDocument upload = openUploadFromBooking("BK90006");
        attachPassport(upload, "passport copy");
        standin.Operation documents = own("SaveUserVisaDocumentNew");
        List<Integer> sent = new ArrayList<>();
        List<Boolean> secure = new ArrayList<>();
        // The replacement records how many visa entries each request carries and whether it came
        // over HTTPS.
        standin.StandInServer.operation("SaveUserVisaDocumentNew", request -> {
            sent.add(request.json().getAsJsonObject("payload").getAsJsonArray("lstVisa").size());
            secure.add(ReflectionHelpers.getField(request, "exchange") instanceof com.sun.net.httpserver.HttpsExchange);
            // The first call answers 500. Later calls go to the original operation, so the retry
            // succeeds.
            return sent.size() == 1 ? new standin.Reply(500, "down") : documents.answer(request);
        });
        try {
            upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
            // The failure toast appears after the first send.
            Wait.until(() -> "Upload failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
            upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
            Wait.until(() -> shadowOf(upload).peekNextStartedActivity() != null);
            AgentSession.started(upload, ActivityUploadSuccessfully.class);
            // Each of the two sends carried one visa entry, so the retry did not send the document
            // twice.
            assertEquals(Arrays.asList(1, 1), sent);
            // Both requests came in through an HttpsExchange.
            assertEquals(Arrays.asList(true, true), secure);
        } finally {
            // Restores the original operation whatever the outcome.
            standin.StandInServer.operation("SaveUserVisaDocumentNew", documents);
        }
    }

    /** A visa's Holiday List section lists the visa office's holidays. */
    @Test
    public void showsTheHolidayListSection() {
        // Writes a minimal list into VisaManager's private field, with one visa and empty
        // sections. The detail screen can then bind without loading.
        ReflectionHelpers.setField(VisaManager.getInstance(), "mVisaListObject", new com.google.gson.Gson().fromJson(
                "{lstVisa: [{VisaRates: [{}], visaAllDescription: {VisaDescription: [{}], VisaApply: [{}], SpecialNote: [{}],"
                        + " VisitorDocuments: [{}], GuarantorDocuments: [{}], TermConditions: [{}]}}]}",
                com.alderio.android.visamodule.visaobject.VisaListObject.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVisaDetailsIndividual.class);
        // The extra selects which section the screen shows.
        intent.putExtra("clickedview", "Holiday List");
        ActivityVisaDetailsIndividual holidays = Robolectric.buildActivity(ActivityVisaDetailsIndividual.class, intent).setup().get();
        ListView list = holidays.findViewById(R.id.visa_detail_holidays_list);
        // The list has two holidays, and the second is "National Day".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("National Day", text(row(list, 1), R.id.visa_holiday_name));
    }

    /** The add-files screen lists each file picked through the file picker with its name. */
    @Test
    public void listsThePickedFilesOnTheAddFilesScreen() throws Exception {
        com.alderio.android.visamodule.visauploaddocument.ActivityVisaAddFiles addFiles =
                Robolectric.buildActivity(com.alderio.android.visamodule.visauploaddocument.ActivityVisaAddFiles.class).setup().get();
        // The add-files button starts the file picker for a result.
        addFiles.findViewById(R.id.visa_addFiles_btnAddFiles).performClick();
        File file = File.createTempFile("visa", ".pdf");
        Files.write(file.toPath(), "visa copy".getBytes(StandardCharsets.UTF_8));
        Intent pick = shadowOf(addFiles).getNextStartedActivityForResult().intent;
        // Answers the picker with the file's URI as if the user had chosen it.
        shadowOf(addFiles).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        android.support.v7.widget.RecyclerView files = addFiles.findViewById(R.id.visa_addFiles_recList);
        // The picked file appears as one item in the list.
        assertEquals(1, files.getAdapter().getItemCount());
    }

    /** An empty file is refused, also for a stored booking: the failure screen shows. */
    @Test
    public void showsTheFailureScreenWhenADocumentIsRefused() throws Exception {
        signInAgent();
        ActivityVisaUploadDocument upload = openUploadFromBooking("BK90006");
        // An empty passport copy, which the server refuses.
        attachPassport(upload, "");
        upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
        Wait.until(() -> shadowOf(upload).peekNextStartedActivity() != null);
        // The refused document leads to the failure screen, not the success screen.
        AgentSession.started(upload, ActivityUploadFailed.class);
    }
}
