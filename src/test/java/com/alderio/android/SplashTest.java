/*
 * Drives the app's launch screens under Robolectric: the launcher splash, the choice splash with
 * its traveller and agent buttons, the connection-failed screen and the crash screen. Each test
 * builds an activity with buildActivity(...).setup(), acts on it, then reads the next started
 * activity from its ShadowActivity and the values the screens stored in Pref, AppPreference or the
 * white-label details singleton. Waiting differs by case: nextActivity moves the main looper's
 * clock on through StartClock, while the choice tests drain the looper with Wait.until and leave
 * delayed posts pending.
 */
package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alderio.android.Utils.AppPreference;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StartOps;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class builds an activity; JUnit requires a @BeforeClass
        // method to be static.
        standin.StandInServer.start();
    }

    /**
     * Returns the class name of the next activity the shadowed activity started, waiting for one
     * first.
     */
    private static String nextActivity(ShadowActivity shadow) {
        // peekNextStartedActivity leaves the intent queued, so the condition can be tested each
        // round; getNextStartedActivity then removes it, so a second call would wait for a further
        // start.
        StartClock.runUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherGetsTokenAndOpensAgentSignIn() {
        // setup() takes the activity through create, start and resume, so the launcher's start-up
        // work is already queued when nextActivity begins advancing the clock.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        assertEquals(ActivityLoginRaynaB2B.class.getName(), nextActivity(shadowOf(splash)));
        // The launcher closes itself after starting the sign-in screen, so the back stack holds
        // only the sign-in.
        assertTrue(splash.isFinishing());
        // The agent id and key URL are read back from Pref after the launch has finished; they
        // must be stored before the sign-in screen is started for this to hold.
        assertEquals("30414", Pref.getInstance(splash).getAgentId());
        assertEquals("concierge", Pref.getInstance(splash).getKeyUrl());
    }

    @Test
    public void travellerChoiceOpensTravellersHomeAsGuest() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The click runs synchronously; the traveller path's network work is then drained by
        // Wait.until.
        splash.findViewById(R.id.raynaB2C).performClick();

        // Only the looper is run (its clock stays), so the splash's own three-second agent request does not start.
        ShadowActivity shadow = shadowOf(splash);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(RaynaToursActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The guest path records its user id in AppPreference and its key URL in Pref, two
        // separate stores.
        assertEquals("11981", new AppPreference(splash).getUserId());
        assertEquals("raynab2c", Pref.getInstance(splash).getKeyUrl());
    }

    @Test
    public void agentChoiceOpensTheSignInOnTheAgentsSite() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.raynaB2B).performClick();

        ShadowActivity shadow = shadowOf(splash);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(ActivityLoginRaynaB2B.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The agent choice records the site on the ModelWhiteLableAPIDetails singleton, which
        // outlives this activity and can be read by later screens in the same process.
        assertEquals("www.agency-portal.example", ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
    }

    @Test
    public void splashWithoutConnectionOpensConnectionFailed() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network must be cleared before buildActivity, because the splash checks connectivity
        // during setup; a null active network reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // The toast and the start are checked straight after setup with no waiting, so both happen
        // within the splash's set-up itself.
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityConnectionFailed.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void connectionFailedRetryClosesTheScreen() {
        ActivityConnectionFailed failed = Robolectric.buildActivity(ActivityConnectionFailed.class).setup().get();
        // Opened with no extras, the screen shows the no-internet layout.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.internet_layout).getVisibility());

        failed.findViewById(R.id.btnTryAgain).performClick();
        // Try Again only finishes this screen; no started activity is checked.
        assertTrue(failed.isFinishing());
    }

    @Test
    public void refusedTokenShowsExitMessage() {
        // A responseCode of 101 switches the screen to its refused-token case: the null layout
        // replaces the internet layout and the retry button is relabelled Exit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityConnectionFailed.class).putExtra("responseCode", 101);
        ActivityConnectionFailed failed = Robolectric.buildActivity(ActivityConnectionFailed.class, intent).setup().get();

        assertEquals(View.VISIBLE, failed.findViewById(R.id.null_layout).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.internet_layout).getVisibility());
        assertEquals("Your app token is not found, Please contact to Administrator", ((TextView) failed.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("Exit", ((Button) failed.findViewById(R.id.btnTryAgain)).getText().toString());
    }

    @Test
    public void crashScreenLogsTheErrorAndRestartsTheApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityExceptionHandling.class).putExtra("error", "NullPointerException at Home");
        ActivityExceptionHandling crash = Robolectric.buildActivity(ActivityExceptionHandling.class, intent).setup().get();
        // The error extra is logged in the background, so the test polls the server's exception
        // list for it with the "Android: " prefix.
        Wait.until(() -> StartOps.exceptions().contains("Android: NullPointerException at Home"));

        crash.findViewById(R.id.btnTryAgain).performClick();
        // Try Again restarts at the launcher splash rather than the screen that failed.
        Intent restart = shadowOf(crash).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), restart.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks only that bit, so other flags on the
        // restart intent do not affect the result.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
