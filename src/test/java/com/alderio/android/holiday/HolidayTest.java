package com.alderio.android.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.splashsetter.SetterWhiteLableAPIDetails;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HolidayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The agent signed in through the sign-in screen, with the agency's white label loaded, as the agent home is reached. */
    @Before
    public void signIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Pref.getInstance(app).setKeyUrl("raynab2b");
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.urlWhitelableWeb)).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("{\"apiname\":\"GetWhiteLabelConfigSetting\",\"payload\":{\"AgentId\":\"12085\"}}"
                .getBytes(StandardCharsets.UTF_8));
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(new Gson().fromJson(reader, SetterWhiteLableAPIDetails.class));
        }
        ActivityLoginRaynaB2B login = Robolectric.buildActivity(ActivityLoginRaynaB2B.class).setup().get();
        ((EditText) login.findViewById(R.id.agent_id_et)).setText("TA1001");
        ((EditText) login.findViewById(R.id.user_name_et)).setText("agent");
        ((EditText) login.findViewById(R.id.password_et)).setText("Agent@123");
        login.findViewById(R.id.login_tv).performClick();
        Wait.until(login::isFinishing);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The cities with packages, a city's search and its packages priced for tomorrow and two adults, cheapest first. */
    @Test
    public void searchesACityAndListsItsPackagesPriced() {
        HolidayCategoryActivity categories = Robolectric.buildActivity(HolidayCategoryActivity.class).setup().get();
        ListView cities = categories.findViewById(R.id.holiday_category_list);
        Wait.until(() -> cities.getAdapter() != null);
        assertEquals(2, cities.getAdapter().getCount());
        View dubai = row(cities, 0);
        assertEquals("DUBAI", ((TextView) dubai.findViewById(R.id.holiday_name_text)).getText().toString());
        dubai.findViewById(R.id.first_image_layout).performClick();

        HolidaySearch search = started(categories, HolidaySearch.class);
        search.findViewById(R.id.btnSearch).performClick();
        HolidayListActivity list = started(search, HolidayListActivity.class);
        ListView packages = list.findViewById(R.id.packagesListView);
        Wait.until(() -> HolidayListActivity.isPriceLoading && packages.getAdapter() != null);
        assertEquals(2, packages.getAdapter().getCount());
        View first = row(packages, 0);
        assertEquals("Dubai Sky and Sea", ((TextView) first.findViewById(R.id.holiday_name_left_text)).getText().toString());
        assertEquals("1,800.00", ((TextView) first.findViewById(R.id.package_value_left_text)).getText().toString());
        assertEquals("2,400.00", ((TextView) row(packages, 1).findViewById(R.id.package_value_left_text)).getText().toString());
    }

    /** A package's detail with its review count, then its enquiry: a malformed email is refused, a full form is stored. */
    @Test
    public void showsAPackageAndSendsAnEnquiry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidayDetailActivity.class);
        intent.putExtra("PACKAGEID", "501");
        intent.putExtra("PACKAGE_PRICE", "2400.0");
        intent.putExtra("CITYID", 13668);
        intent.putExtra("COUNTRYID", 13063);
        HolidayDetailActivity detail = Robolectric.buildActivity(HolidayDetailActivity.class, intent).setup().get();
        TextView reviews = detail.findViewById(R.id.holiday_review_text_from);
        Wait.until(() -> reviews.getText().toString().contains("Review"));
        assertEquals("2 Reviews", reviews.getText().toString());

        detail.findViewById(R.id.send_enquiry_btn).performClick();
        HolidayEnquieryActvity enquiry = started(detail, HolidayEnquieryActvity.class);
        ((EditText) enquiry.findViewById(R.id.edt_enquiry_first_name)).setText("Sara");
        ((EditText) enquiry.findViewById(R.id.edt_enquiry_last_name)).setText("Lind");
        EditText email = enquiry.findViewById(R.id.edt_enquiry_email);
        email.setText("sara.example");
        ((EditText) enquiry.findViewById(R.id.edt_enquiry_mobile)).setText("0501234567");
        enquiry.findViewById(R.id.btn_send_enquiry).performClick();
        assertEquals("please enter valid email id", email.getError().toString());

        email.setText("sara@mail.example");
        enquiry.findViewById(R.id.btn_send_enquiry).performClick();
        Wait.until(enquiry::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your enquiry number is ENQ"));
    }
}
