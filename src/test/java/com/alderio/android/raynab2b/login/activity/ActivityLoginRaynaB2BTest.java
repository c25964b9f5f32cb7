/*
 * Drives the agent sign-in screen under Robolectric against the server that StandInServer.start
 * brings up, checking each outcome a sign-in can have. Each test builds the screen with
 * signInScreen, fills and submits the form through signIn, and then inspects the started activity,
 * the latest toast, field errors or saved preferences. A good sign-in is expected to open
 * ActivityHome, finish the login screen, and leave the same token in ModelLoginDetails and in
 * Pref. A remembered sign-in is checked by building a second screen, which must come up already
 * filled in.
 */
package com.alderio.android.raynab2b.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.network.ActivityConnectionFailed;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginRaynaB2BTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once before any test in this class, because every sign-in below
        // sends a request to it.
        standin.StandInServer.start();
    }

    /**
     * The sign-in screen in agent mode, with the agency's white label loaded from the server as the
     * launcher leaves it.
     */
    private static ActivityLoginRaynaB2B signInScreen() throws Exception {
        // The white label is loaded before the activity is built, so setup sees it just as it
        // would after the launcher has run.
        AgentSession.loadWhiteLabel();
        return Robolectric.buildActivity(ActivityLoginRaynaB2B.class).setup().get();
    }

    private static void signIn(ActivityLoginRaynaB2B login, String agentCode, String userName, String password) {
        ((EditText) login.findViewById(R.id.agent_id_et)).setText(agentCode);
        ((EditText) login.findViewById(R.id.user_name_et)).setText(userName);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        // Clicking the sign-in button is what submits the form; setting the three texts alone
        // sends nothing.
        login.findViewById(R.id.login_tv).performClick();
    }

    @Test
    public void storedCredentialsOpenTheAgentHome() throws Exception {
        ActivityLoginRaynaB2B login = signInScreen();
        signIn(login, "TA1001", "agent", "Agent@123");

        ShadowActivity shadow = shadowOf(login);
        // The sign-in reply arrives asynchronously, so the test waits for a started activity. peek
        // leaves that activity queued for the getNextStartedActivity call below.
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(ActivityHome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("Sunrise Travels", ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
        // The token from the reply must also have been saved to preferences, so the model and Pref
        // hold the same value.
        assertEquals(ModelLoginDetails.getInstance().getSetterLoginDetails().getToken(), Pref.getInstance(login).getToken());
    }

    @Test
    public void rememberedCredentialsFillTheNextSignIn() throws Exception {
        ActivityLoginRaynaB2B login = signInScreen();
        ((CheckBox) login.findViewById(R.id.remember_me_cb)).setChecked(true);
        signIn(login, "TA1001", "agent", "Agent@123");

        // A fresh screen, built after the remembered sign-in, must read all three values back, the
        // password included, with the checkbox still ticked.
        ActivityLoginRaynaB2B next = Robolectric.buildActivity(ActivityLoginRaynaB2B.class).setup().get();
        assertEquals("TA1001", ((EditText) next.findViewById(R.id.agent_id_et)).getText().toString());
        assertEquals("agent", ((EditText) next.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals("Agent@123", ((EditText) next.findViewById(R.id.password_et)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.remember_me_cb)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        ActivityLoginRaynaB2B login = signInScreen();
        // Toasts left by earlier tests are cleared, so the wait below can only end on the toast
        // from this sign-in.
        ShadowToast.reset();
        signIn(login, "TA1001", "agent", "wrong");

        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Agent Code, User Name or Password", ShadowToast.getTextOfLatestToast());
        // A refused sign-in must not start any activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void offlineSignInOpensConnectionFailed() throws Exception {
        ActivityLoginRaynaB2B login = signInScreen();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sign-in must open the connection-failed screen at once, which is
        // why no wait comes before the assertion.
        shadowOf(cm).setActiveNetworkInfo(null);
        signIn(login, "TA1001", "agent", "Agent@123");

        assertEquals(ActivityConnectionFailed.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldShowsItsError() throws Exception {
        ActivityLoginRaynaB2B login = signInScreen();
        signIn(login, "TA1001", "", "Agent@123");

        EditText userName = login.findViewById(R.id.user_name_et);
        // Only the empty user name is flagged with its resource error; the filled agent code keeps
        // no error, and nothing is started.
        assertEquals(login.getString(R.string.error_userName), userName.getError().toString());
        assertNull(((EditText) login.findViewById(R.id.agent_id_et)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
