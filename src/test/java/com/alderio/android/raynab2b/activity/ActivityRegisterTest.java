package com.alderio.android.raynab2b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActivityRegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The form once its lookups (address, currencies, countries, the first country's cities) have loaded. */
    private static ActivityRegister loadedForm() {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        Spinner country = register.findViewById(R.id.spinner_country);
        Spinner currency = register.findViewById(R.id.spinner_currency);
        Wait.until(() -> country.getCount() > 1 && currency.getCount() > 1);
        return register;
    }

    private static void pick(Spinner spinner, int position) {
        // A list that arrives again replaces the adapter and its selection, so the pick is repeated until it holds.
        Wait.until(() -> {
            if (spinner.getSelectedItemPosition() != position) {
                spinner.setSelection(position);
            }
            return spinner.getSelectedItemPosition() == position && spinner.getSelectedView() != null;
        });
    }

    private static void type(ActivityRegister register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private static JsonObject storedAgent(String userName) throws Exception {
        for (JsonElement element : standin.BaseOps.agents()) {
            if (element.getAsJsonObject().get("UserName").getAsString().equals(userName)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void emptyFormShowsEachFieldErrorAndSendsNothing() throws Exception {
        ActivityRegister register = loadedForm();
        ShadowToast.reset();
        register.findViewById(R.id.btn_submit).performClick();

        assertEquals(register.getString(R.string.error_companyName), ((EditText) register.findViewById(R.id.edTxt_companyName)).getError().toString());
        assertEquals(register.getString(R.string.error_email), ((EditText) register.findViewById(R.id.edTxt_email)).getError().toString());
        assertEquals(register.getString(R.string.error_countryName), ((TextView) register.findViewById(R.id.txt_country)).getError().toString());
        assertEquals(register.getString(R.string.error_currency), ((TextView) register.findViewById(R.id.txt_currency)).getError().toString());
        assertEquals(register.getString(R.string.error_designation), ((TextView) register.findViewById(R.id.txt_designation)).getError().toString());
        assertEquals("Please provide required informations (Correctly).", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formWithoutAcceptedTermsIsNotSent() throws Exception {
        ActivityRegister register = loadedForm();
        pick(register.findViewById(R.id.spinner_country), 1);
        Spinner city = register.findViewById(R.id.spinner_city);
        Wait.until(() -> city.getCount() > 1);
        pick(register.findViewById(R.id.spinner_currency), 1);
        pick(register.findViewById(R.id.spinner_designation), 2);
        type(register, R.id.edTxt_companyName, "Late Tours");
        type(register, R.id.edTxt_firstName, "Ali");
        type(register, R.id.edTxt_address, "Street 2");
        type(register, R.id.edTxt_zipCode, "1");
        type(register, R.id.edTxt_mobile_number, "1");
        type(register, R.id.edTxt_telephone_number, "1");
        type(register, R.id.edTxt_email, "ali@late-tours.example");
        type(register, R.id.edTxt_userName, "ali@late-tours.example");
        type(register, R.id.edTxt_password, "x");
        type(register, R.id.edTxt_confirmPassword, "x");
        ShadowToast.reset();
        register.findViewById(R.id.btn_submit).performClick();

        assertEquals("You must agree Terms and Conditions to utilize our Services", ShadowToast.getTextOfLatestToast());
        assertNull(storedAgent("ali@late-tours.example"));
    }

    @Test
    public void registeredUserNameIsRefused() throws Exception {
        ActivityRegister register = loadedForm();
        pick(register.findViewById(R.id.spinner_country), 1);
        Spinner city = register.findViewById(R.id.spinner_city);
        Wait.until(() -> city.getCount() > 1);
        pick(register.findViewById(R.id.spinner_currency), 1);
        pick(register.findViewById(R.id.spinner_designation), 2);
        type(register, R.id.edTxt_companyName, "Copy Travels");
        type(register, R.id.edTxt_firstName, "Sam");
        type(register, R.id.edTxt_address, "Street 1");
        type(register, R.id.edTxt_zipCode, "1");
        type(register, R.id.edTxt_mobile_number, "1");
        type(register, R.id.edTxt_telephone_number, "1");
        type(register, R.id.edTxt_email, "agent@copy.example");
        type(register, R.id.edTxt_userName, "agent");
        type(register, R.id.edTxt_password, "x");
        type(register, R.id.edTxt_confirmPassword, "x");
        ((CheckBox) register.findViewById(R.id.cb_terms)).setChecked(true);
        ShadowToast.reset();
        register.findViewById(R.id.btn_submit).performClick();

        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User name agent is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(storedAgent("agent@copy.example"));
    }
}
