/*
 * Drives the agent registration form. The form is opened the way the sign-in screen's register
 * button opens it, with the first white-label config loaded. filledForm picks fixed spinner
 * positions and fills every text field, and each test decides whether to tick the terms box.
 * submit taps the button and returns the resulting toast. Outcomes are checked in that toast, in
 * the fields' error texts and in the agents list from standin.BaseOps.agents(), where storedAgent
 * finds an agent by user name.
 */
package com.alderio.android.raynab2b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActivityRegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    @Before
    public void countRequests() {
        // Runs before every test, so the later Wait.requests() check counts only from this test's
        // start.
        Wait.countRequests();
    }

    /** The form as the sign-in screen's register button opens it, once its lookups have loaded. */
    private static ActivityRegister loadedForm() throws Exception {
        ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(new Gson().fromJson(
                standin.Data.json("whitelabel.json").getAsJsonObject().getAsJsonArray("configs").get(0)
                        .getAsJsonObject().get("Setting"), SetterWhiteLableAPIDetails.class));
        ActivityLoginRaynaB2B signIn = Robolectric.buildActivity(ActivityLoginRaynaB2B.class).setup().get();
        // The register screen is built from the intent the sign-in screen started, so it gets
        // whatever that tap puts into the intent.
        signIn.findViewById(R.id.register_btn).performClick();
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, intent).setup().get();
        // The form's lookups load after setup, so the form is handed back only once the country
        // spinner has settled.
        Wait.settle(register.findViewById(R.id.spinner_country));
        return register;
    }

    private static void pick(ActivityRegister register, int spinnerId, int position) {
        Spinner spinner = register.findViewById(spinnerId);
        // Each pick settles its spinner before returning, so the next pick starts from a steady
        // form.
        spinner.setSelection(position);
        Wait.settle(spinner);
    }

    private static void type(ActivityRegister register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private static String text(ActivityRegister register, int id) {
        return ((TextView) register.findViewById(id)).getText().toString();
    }

    /** Every field filled in for an agency in Abu Dhabi paying in US dollars; the terms not yet accepted. */
    private static ActivityRegister filledForm(String email) throws Exception {
        ActivityRegister register = loadedForm();
        // Country position 1 gives the +971 code and city position 2 gives Abu Dhabi, as the first
        // test asserts. Currency position 2 is stored as USD.
        pick(register, R.id.spinner_country, 1);
        pick(register, R.id.spinner_city, 2);
        pick(register, R.id.spinner_currency, 2);
        pick(register, R.id.spinner_designation, 1);
        type(register, R.id.edTxt_companyName, "Dune Tours");
        type(register, R.id.edTxt_firstName, "Layla");
        type(register, R.id.edTxt_address, "Corniche Road");
        type(register, R.id.edTxt_zipCode, "12345");
        type(register, R.id.edTxt_mobile_number, "501234567");
        type(register, R.id.edTxt_telephone_number, "21234567");
        type(register, R.id.edTxt_email, email);
        // The user name is typed the same as the email; registeredUserNameIsRefused shows that the
        // email is what gets sent as the user name.
        type(register, R.id.edTxt_userName, email);
        type(register, R.id.edTxt_password, "Dune@123");
        type(register, R.id.edTxt_confirmPassword, "Dune@123");
        return register;
    }

    private static String submit(ActivityRegister register) {
        // Clears older toasts so the wait ends only on this submit's message.
        ShadowToast.reset();
        register.findViewById(R.id.btn_submit).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject storedAgent(String userName) throws Exception {
        // Linear search by UserName over the stored agents; returns null when none matches, which
        // the refused-form tests assert.
        for (JsonElement element : standin.BaseOps.agents()) {
            if (element.getAsJsonObject().get("UserName").getAsString().equals(userName)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void registeredAgentIsStoredWithItsCountryCityAndCurrency() throws Exception {
        ActivityRegister register = filledForm("layla@dune-tours.example");
        assertEquals("+971", text(register, R.id.txt_mobile_countryCode));
        assertEquals("Abu Dhabi", text(register, R.id.txt_city));
        ((CheckBox) register.findViewById(R.id.cb_terms)).setChecked(true);

        assertTrue(submit(register).startsWith("Registered successfully"));
        JsonObject agent = storedAgent("layla@dune-tours.example");
        assertNotNull(agent);
        assertEquals("Dune@123", agent.get("Password").getAsString());
        assertEquals("USD", agent.get("CurrencyShortName").getAsString());
        JsonObject profile = standin.AgentOps.profileOf(agent);
        // The profile keeps the picked city as its numeric id, 13236, rather than its name.
        assertEquals(13236, profile.get("CityID").getAsInt());
        assertEquals("Dune Tours", profile.get("CompanyName").getAsString());
    }

    @Test
    public void formOpensInTheDevicesCountryAndEmptyShowsEachFieldErrorAndSendsNothing() throws Exception {
        ActivityRegister register = loadedForm();
        // The form opens with no dialog left showing, set to the country of the device's locale.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("United States", text(register, R.id.txt_country));
        assertEquals("+1", text(register, R.id.txt_mobile_countryCode));
        assertEquals("New York", text(register, R.id.txt_city));
        // An empty form gives the generic toast. Each field's own error is then checked, and
        // finally no request may have been sent.
        assertEquals("Please provide required informations (Correctly).", submit(register));

        // Pairs of field id and the error string that field must show. The currency and
        // designation entries are TextViews, not EditTexts, so the loop casts to TextView.
        int[][] errors = {{R.id.edTxt_companyName, R.string.error_companyName}, {R.id.edTxt_firstName, R.string.error_firstName},
                {R.id.edTxt_address, R.string.error_address}, {R.id.edTxt_zipCode, R.string.error_zipCode},
                {R.id.edTxt_mobile_number, R.string.error_mobileNumber}, {R.id.edTxt_telephone_number, R.string.error_telephoneNumber},
                {R.id.edTxt_email, R.string.error_email}, {R.id.edTxt_userName, R.string.error_userName},
                {R.id.edTxt_password, R.string.error_password}, {R.id.edTxt_confirmPassword, R.string.error_confirmPassword},
                {R.id.txt_currency, R.string.error_currency}, {R.id.txt_designation, R.string.error_designation}};
        for (int[] error : errors) {
            assertEquals(register.getString(error[1]), ((TextView) register.findViewById(error[0])).getError().toString());
        }
        assertEquals(0, Wait.requests());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void formInACountryTheServerDoesNotListIsNotBlocked() throws Exception {
        // With the locale set to fr-rFR, the country label shows the placeholder "Country" and, as
        // asserted next, no dialog is left open to block the form.
        ActivityRegister register = loadedForm();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Country", text(register, R.id.txt_country));
    }

    @Test
    public void confirmationUnlikeThePasswordIsRefused() throws Exception {
        ActivityRegister register = filledForm("omar@dune-tours.example");
        // Only the confirmation differs, by one character, so the error lands on the confirm field
        // alone and the password field has none.
        type(register, R.id.edTxt_confirmPassword, "Dune@124");
        ((CheckBox) register.findViewById(R.id.cb_terms)).setChecked(true);

        assertEquals("Please provide required informations (Correctly).", submit(register));
        assertEquals(register.getString(R.string.error_confirmPassword),
                ((EditText) register.findViewById(R.id.edTxt_confirmPassword)).getError().toString());
        assertNull(((EditText) register.findViewById(R.id.edTxt_password)).getError());
        // The form is refused on the screen, so no agent with this user name is stored.
        assertNull(storedAgent("omar@dune-tours.example"));
    }

    @Test
    public void formWithoutAcceptedTermsIsNotSent() throws Exception {
        ActivityRegister register = filledForm("ali@late-tours.example");

        // Every other field is valid here, so the only thing that stops the form is the unticked
        // terms box.
        assertEquals("You must agree Terms and Conditions to utilize our Services", submit(register));
        assertNull(storedAgent("ali@late-tours.example"));
    }

    @Test
    public void registeredUserNameIsRefused() throws Exception {
        ActivityRegister register = filledForm("agent@copy.example");
        type(register, R.id.edTxt_userName, "agent");
        ((CheckBox) register.findViewById(R.id.cb_terms)).setChecked(true);

        // The user name is always the email, whatever the read-only user name field still shows.
        assertTrue(submit(register).startsWith("Registered successfully"));
        // A second submit of the same form sends the same email again and is refused as a
        // duplicate user name.
        assertEquals("User name agent@copy.example is already registered", submit(register));
    }
}
