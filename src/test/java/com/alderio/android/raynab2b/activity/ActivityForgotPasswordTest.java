/*
 * Drives the forgot-password screen under Robolectric. Each test loads the Setting of the first
 * white-label config in whitelabel.json into ModelWhiteLableAPIDetails, builds the screen, types
 * an email and taps submit. Answers from the server are read from the latest toast. A malformed
 * address is instead checked through the email field's error text, with no toast at all.
 */
package com.alderio.android.raynab2b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActivityForgotPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // JUnit runs this once, before any test of the class, so every screen built below has the
        // server running.
        standin.StandInServer.start();
    }

    /** The screen as the sign-in screen opens it, with the white label's company loaded. */
    private static ActivityForgotPassword screen() throws Exception {
        // Uses configs[0].Setting of whitelabel.json, turned by Gson into the white-label setter,
        // before the activity is built.
        ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(new Gson().fromJson(
                standin.Data.json("whitelabel.json").getAsJsonObject().getAsJsonArray("configs").get(0)
                        .getAsJsonObject().get("Setting"), SetterWhiteLableAPIDetails.class));
        return Robolectric.buildActivity(ActivityForgotPassword.class).setup().get();
    }

    private static String submit(ActivityForgotPassword screen, String email) {
        ((EditText) screen.findViewById(R.id.email_et)).setText(email);
        // Clears earlier toasts so the wait below ends on the toast this tap produces, not on one
        // left from before.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registeredEmailGetsThePassword() throws Exception {
        assertEquals("Your password has been sent to agent@sunrise-travels.example",
                submit(screen(), "agent@sunrise-travels.example"));
    }

    @Test
    public void unknownEmailIsRefused() throws Exception {
        assertEquals("No account is registered with nobody@nowhere.example", submit(screen(), "nobody@nowhere.example"));
    }

    @Test
    public void malformedEmailShowsTheFieldError() throws Exception {
        ActivityForgotPassword screen = screen();
        ((EditText) screen.findViewById(R.id.email_et)).setText("not-an-email");
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();

        // A malformed address is stopped on the screen itself: the field carries the error_email
        // string and, as asserted next, no toast is shown.
        assertEquals(screen.getString(R.string.error_email), ((EditText) screen.findViewById(R.id.email_et)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
