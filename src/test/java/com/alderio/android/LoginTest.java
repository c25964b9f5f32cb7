/*
 * Exercises sign-in and sign-up on the login activity, opened from the text in the home's toolbar.
 * The login activity holds its pages as fragments: index 0 is the sign-in page and index 1 the
 * sign-up page, and the helpers fill a page's fields and press its submit button. Results are read
 * from AppPreference (login flag, user id, user name), from the request addresses NetworkManager
 * records, and from toasts and field errors; the login activity finishing marks success. The
 * server is started once for the class.
 */
package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.Utils.AppPreference;
import com.alderio.android.login.RaynaTourLoginAcivity;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.pref.Pref;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The sign-in screen as the home's "Sign In" opens it. */
    private static RaynaTourLoginAcivity openSignIn() {
        return openSignIn(HomeTest.openTravellersHome());
    }

    private static RaynaTourLoginAcivity openSignIn(RaynaToursActivity home) {
        // The toolbar's right-hand text is the home's Sign In; the login activity is built from
        // the intent it starts.
        home.findViewById(R.id.tooltextRight).performClick();
        return Robolectric.buildActivity(RaynaTourLoginAcivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static View page(RaynaTourLoginAcivity login, int index) {
        // Fragments are taken in the fragment manager's order, and the tests rely on sign-in at 0
        // and sign-up at 1.
        Fragment fragment = login.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    private static void signIn(View page, String email, String password) {
        ((EditText) page.findViewById(R.id.editText_mail)).setText(email);
        ((EditText) page.findViewById(R.id.editTextPassword)).setText(password);
        // Only fills and submits; each caller decides whether to check at once or wait for the
        // server.
        page.findViewById(R.id.btn_signIn_submit).performClick();
    }

    @Test
    public void travellerSignsInWithEmailAndPassword() {
        RaynaTourLoginAcivity login = openSignIn();
        signIn(page(login, 0), "traveller@mail.example", "secret1");
        // The login activity finishes itself after a successful sign-in, so isFinishing is what
        // the test waits for.
        Wait.until(login::isFinishing);

        // The e-mail and password go to the sign-in over https.
        assertTrue(NetworkManager.getInstance().getSignInRequest().startsWith("https://"));
        AppPreference preference = new AppPreference(login);
        assertTrue(preference.getLoginFlag());
        // The id and name are those of the server's reply for this account.
        assertEquals("5003", preference.getUserId());
        assertEquals("Test Traveller", preference.getUserName());
    }

    /** A tablet held in landscape gets the same sign-in form. */
    @Test
    public void tabletInLandscapeSignsIn() {
        RaynaToursActivity home = HomeTest.openTravellersHome();
        // The qualifier changes after the home is open and before the login is built, so only the
        // login screen takes large landscape resources; the leading + adds to the current
        // qualifiers instead of replacing them.
        RuntimeEnvironment.setQualifiers("+large-land");
        RaynaTourLoginAcivity login = openSignIn(home);
        signIn(page(login, 0), "traveller@mail.example", "secret1");
        Wait.until(login::isFinishing);
        assertTrue(new AppPreference(login).getLoginFlag());
    }

    @Test
    public void signInRefusesEmptyAndWrongCredentials() {
        RaynaTourLoginAcivity login = openSignIn();
        View page = page(login, 0);
        TextView emailError = page.findViewById(R.id.email_empty_text);
        TextView passwordError = page.findViewById(R.id.pass_empty_text);

        // An empty email is caught on the device, so its error is visible right after the click.
        signIn(page, "", "");
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals("Please enter the valid email address", emailError.getText().toString());

        // A wrong password needs the server's answer, so the test waits for the password error.
        signIn(page, "traveller@mail.example", "wrong");
        Wait.until(() -> passwordError.getVisibility() == View.VISIBLE);
        assertEquals("Please enter the valid password", passwordError.getText().toString());
        assertFalse(login.isFinishing());
        // A refused sign-in leaves the login flag unset.
        assertFalse(new AppPreference(login).getLoginFlag());
    }

    /** The concierge's sign-in (the home opened under the concierge's key, as the agent's Currency row opens it). */
    @Test
    public void conciergeSignInRefusesAWrongPassword() {
        RaynaToursActivity home = HomeTest.openTravellersHome();
        // Setting the key to concierge before the login is built makes the page show the concierge
        // id field filled in below.
        Pref.getInstance(home).setKeyUrl("concierge");
        View page = page(openSignIn(home), 0);
        ((EditText) page.findViewById(R.id.editText_ConceiegeId)).setText("C100");
        TextView passwordError = page.findViewById(R.id.pass_empty_text);

        signIn(page, "tester@mail.example", "wrong");
        Wait.until(() -> passwordError.getVisibility() == View.VISIBLE);
        assertEquals("Please enter the valid password", passwordError.getText().toString());
        // After the refusal the form stays on screen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rayna_login_scrollview).getVisibility());
    }

    @Test
    public void facebookAndGoogleSignInEndSignedOutWhenCancelled() {
        RaynaTourLoginAcivity login = openSignIn();
        View page = page(login, 0);

        page.findViewById(R.id.facebook_login_button).performClick();
        // Each social button starts an activity for a result, and cancelling is fed back through
        // receiveResult.
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.LoginActivity", facebook.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, new Intent());

        page.findViewById(R.id.google_login_button).performClick();
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        // The Google button's result is cancelled in the same way.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, new Intent());
        Wait.until(() -> true);
        // The form the Google sign-in hid shows again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rayna_login_scrollview).getVisibility());
        assertFalse(new AppPreference(login).getLoginFlag());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheServersAnswer() {
        RaynaTourLoginAcivity login = openSignIn();
        page(login, 0).findViewById(R.id.forgot_password_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_edittext)).setText("traveller@mail.example");
        dialog.findViewById(R.id.btnDialogForgotOk).performClick();

        // The server's confirmation arrives as a toast that names the address.
        Wait.until(() -> "Your password has been sent to traveller@mail.example".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void signUp(View page, String name, String email, String password, String confirm) {
        ((EditText) page.findViewById(R.id.editTextName)).setText(name);
        ((EditText) page.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) page.findViewById(R.id.editTextPassword)).setText(password);
        ((EditText) page.findViewById(R.id.editTextConfirmPassword)).setText(confirm);
        page.findViewById(R.id.btn_signUp_submit).performClick();
    }

    @Test
    public void newTravellerSignsUp() {
        RaynaTourLoginAcivity login = openSignIn();
        // The new-user text moves the pager to page 1; the test reads the activity's static
        // mViewPager directly.
        page(login, 0).findViewById(R.id.new_user_Text).performClick();
        assertEquals(1, RaynaTourLoginAcivity.mViewPager.getCurrentItem());
        View page = page(login, 1);
        Spinner countries = page.findViewById(R.id.country_spinner);
        // The country list comes from the server, so the spinner has no adapter until it arrives.
        Wait.until(() -> countries.getAdapter() != null);
        // Left at position 0, the form asks for a country, as
        // signUpRefusesAnInvalidFormAndAKnownEmail shows.
        countries.setSelection(1);
        ((CheckBox) page.findViewById(R.id.tcCheckbox)).setChecked(true);

        signUp(page, "New Traveller", "new.traveller@mail.example", "pass123", "pass123");
        Wait.until(login::isFinishing);
        assertEquals("Registered Successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(NetworkManager.getInstance().getSignUpRequest().startsWith("https://"));
        AppPreference preference = new AppPreference(login);
        assertTrue(preference.getLoginFlag());
        // The new traveller's own id replaces the guest id.
        assertNotEquals("11981", preference.getUserId());
    }

    /** The country list hasn't come yet: sign-up asks for a country. */
    @Test
    public void signUpAsksForACountryBeforeTheListHasCome() {
        RaynaToursActivity home = HomeTest.openTravellersHome();
        // While the login is built, AsyncTask work goes to a paused executor and never runs, so
        // the country list never arrives; the override is removed right after, so later tasks run
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        View page = page(openSignIn(home), 1);
        ShadowPausedAsyncTask.overrideExecutor(null);
        ((CheckBox) page.findViewById(R.id.tcCheckbox)).setChecked(true);
        signUp(page, "Someone", "someone@mail.example", "pass123", "pass123");
        // With no country list the spinner cannot be set, and the form stops at the country check.
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpRefusesAnInvalidFormAndAKnownEmail() {
        RaynaTourLoginAcivity login = openSignIn();
        page(login, 0).findViewById(R.id.new_user_Text).performClick();
        View page = page(login, 1);
        Spinner countries = page.findViewById(R.id.country_spinner);
        Wait.until(() -> countries.getAdapter() != null);

        // One click gives field errors for both the malformed email and the mismatched
        // confirmation.
        signUp(page, "Someone", "not-an-email", "pass123", "other");
        assertEquals("Please enter valid email id", ((EditText) page.findViewById(R.id.editTextEmail)).getError().toString());
        assertEquals("Please enter same password", ((EditText) page.findViewById(R.id.editTextConfirmPassword)).getError().toString());

        // A valid form without a country is stopped by the country check before the terms check.
        signUp(page, "Someone", "traveller@mail.example", "pass123", "pass123");
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());

        countries.setSelection(1);
        signUp(page, "Someone", "traveller@mail.example", "pass123", "pass123");
        // With a country chosen, the terms box is checked next.
        assertEquals("You must agree Terms and Conditions to utilize our Services", ShadowToast.getTextOfLatestToast());

        ((CheckBox) page.findViewById(R.id.tcCheckbox)).setChecked(true);
        signUp(page, "Someone", "traveller@mail.example", "pass123", "pass123");
        // Only the server knows the address is taken, so the test waits for its refusal toast.
        Wait.until(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
