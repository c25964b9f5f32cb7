package com.alderio.android.raynab2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.checkout.ActivityPaymentOptions;
import com.alderio.android.checkout.CheckoutPaymentInfo;
import com.alderio.android.checkout.RaynaPaymentActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** The card page's "app" bridge, once its web view has gone on from the card page to a page of another site. */
    public static Object bridgeOnAnotherSite(Activity page) {
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://offers.example/prize");
        web.getWebViewClient().onPageStarted(webView, "https://offers.example/prize", null);
        return web.getJavascriptInterface("app");
    }

    /** Pays by card on the card page the payment options open; the payment stand-in answers unpaid. The ProcessPayment call the app made. */
    public static String declineCard(ActivityPaymentOptions payment) throws Exception {
        payment.findViewById(R.id.btnpaymentOptionSelect).performClick();
        CheckoutPaymentInfo card = started(payment, CheckoutPaymentInfo.class);
        ((EditText) card.findViewById(R.id.checkout_payment_card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.payment_card_name)).setText("Maya Rahman");
        ((EditText) card.findViewById(R.id.expiry_value)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvv_value)).setText("123");
        ((EditText) card.findViewById(R.id.biling_address_edittext)).setText("Office 12, Trade Centre");
        ((EditText) card.findViewById(R.id.postal_code_edittext)).setText("00000");
        card.findViewById(R.id.pay_by_credit_limit).performClick();
        RaynaPaymentActivity page = started(card, RaynaPaymentActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        String url = web.getLastLoadedUrl();
        // The browser's part: load the card page, tell the app it has loaded, and run the ProcessPayment the app
        // then calls against the app's "app" interface.
        web.getWebViewClient().onPageFinished(webView, url);
        String processPayment = web.getLastLoadedUrl();
        assertTrue(processPayment.startsWith("javascript:ProcessPayment("));
        String html;
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            html = scanner.useDelimiter("\\A").next();
        }
        Matcher call = Pattern.compile("app\\.process\\('([^']*)', '([^']*)', '([^']*)'\\)").matcher(html);
        assertTrue(call.find());
        Object app = web.getJavascriptInterface("app");
        Method process = app.getClass().getMethod("process", String.class, String.class, String.class);
        process.invoke(app, call.group(1), call.group(2), call.group(3));
        Wait.until(page::isFinishing);
        assertEquals("Payment declined, please try again", ShadowToast.getTextOfLatestToast());
        return processPayment;
    }
}
