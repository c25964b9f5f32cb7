package com.alderio.android.raynab2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.drawer.setter.DrawerItem;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Signs an agent in through the B2B sign-in screen and opens the home screen it starts, and the screens started from there. */
public final class AgentSession {
    private AgentSession() {
    }

    public static ActivityHome signIn(String agentCode, String userName, String password) throws Exception {
        Intent home = signInAt(agentCode, userName, password);
        return Robolectric.buildActivity(ActivityHome.class, home).setup().get();
    }

    /** Agent mode with the agency's white label, loaded from the server as the agent splash loads it. */
    public static void loadWhiteLabel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Pref.getInstance(app).setKeyUrl("raynab2b");
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.urlWhitelableWeb)).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("{\"apiname\":\"GetWhiteLabelConfigSetting\",\"payload\":{\"AgentId\":\"12085\"}}"
                .getBytes(StandardCharsets.UTF_8));
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(
                    new Gson().fromJson(reader, SetterWhiteLableAPIDetails.class));
        }
    }

    /**
     * Signs the agent in on the sign-in screen, with the white label loaded and the agent's site the starts set; the
     * intent of the agent home it starts (taken off the started activities, the home itself is not opened).
     */
    public static Intent signInAt(String agentCode, String userName, String password) throws Exception {
        loadWhiteLabel();
        ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agency-portal.example");
        ActivityLoginRaynaB2B login = Robolectric.buildActivity(ActivityLoginRaynaB2B.class).setup().get();
        ((EditText) login.findViewById(R.id.agent_id_et)).setText(agentCode);
        ((EditText) login.findViewById(R.id.user_name_et)).setText(userName);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_tv).performClick();
        ShadowActivity shadow = shadowOf(login);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** The activity started last (from that screen or one it shows), which must be of that type, built from its intent. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the drawer row with this name or title. */
    public static void openDrawerItem(ActivityHome home, String name) {
        ListView list = home.findViewById(R.id.left_drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DrawerItem item = (DrawerItem) list.getAdapter().getItem(i);
            if (name.equals(item.getItemName()) || name.equals(item.getTitle())) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + name);
    }
}
