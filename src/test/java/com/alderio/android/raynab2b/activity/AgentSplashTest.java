/*
 * Checks the two splash activities. The launcher entries of this package, queried through the
 * package manager, must include the agent splash and leave out the concierge one, which still
 * shows when built directly. The agent splash test waits until the B2B sign-in is started, then
 * checks what was stored along the way: the key URL in Pref and the current URL in the white-label
 * model.
 */
package com.alderio.android.raynab2b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alderio.android.Wait;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AgentSplashTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    @Test
    public void agentSplashIsALauncherEntryAndTheConciergeOneOnlyShows() {
        // Limiting the query to this package keeps other apps' launcher entries out of the list.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        // The whole list is the failure message, so a failing run shows every launcher entry that
        // was found.
        assertTrue(entries.toString(), entries.contains(ActivitySplashScreen.class.getName()));
        assertFalse(entries.toString(), entries.contains(ActivitySplashConcierge.class.getName()));

        ActivitySplashConcierge splash = Robolectric.buildActivity(ActivitySplashConcierge.class).setup().get();
        // Not being a launcher entry does not stop the concierge splash from opening and showing
        // its window.
        assertTrue(splash.getWindow().getDecorView().isShown());
    }

    @Test
    public void agentSplashLoadsTheWhiteLabelAndOpensTheSignIn() {
        ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Peeks instead of taking, so the intent stays queued, and waits for the sign-in intent in
        // particular rather than any started activity.
        Wait.until(() -> shadow.peekNextStartedActivity() != null
                && shadow.peekNextStartedActivity().getComponent().getClassName().equals(ActivityLoginRaynaB2B.class.getName()));
        assertEquals("raynab2b", Pref.getInstance(splash).getKeyUrl());
        // the agent's site under the name the cart and the other screens check
        assertEquals("www.agency-portal.example", ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
    }
}
