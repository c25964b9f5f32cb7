/*
 * Exercises My Profile and the screens reached from it for a signed-in agent: the profile details,
 * editing them, changing a password in Settings, suspending and reactivating sub-agents and
 * sub-users, and registering or editing them. Tests drive the UI through AgentSession, then read
 * what the server stored through standin.BaseOps.agents and AgentOps.profileOf, so each check
 * covers both the screen and the saved record. The password and status tests finish with the
 * values they began with. The removal test puts its two records back in a finally block. Conscrypt
 * is switched off for this class.
 */
package com.alderio.android.raynab2b.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; every test below signs in and sends requests to it.
        standin.StandInServer.start();
    }

    private static String text(View root, int id) {
        // This overload is for rows built directly by an adapter. The Activity overload below is
        // for whole screens.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text; nothing is sent until a button is clicked.
     */
    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The agent's home with My Profile opened from the drawer and its details loaded. */
    private static ActivityHome profile() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        AgentSession.openDrawerItem(home, "My Profile");
        // Waits for the agent code to read TA1001, which shows that the profile reply has been
        // applied and not just that the layout was inflated.
        Wait.until(() -> home.findViewById(R.id.txt_agentCode_value) != null && text(home, R.id.txt_agentCode_value).equals("TA1001"));
        return home;
    }

    private static void pick(Spinner spinner, int position) {
        // A list that arrives again replaces the adapter and its selection, so the pick is repeated until it holds.
        Wait.until(() -> {
            if (spinner.getSelectedItemPosition() != position) {
                spinner.setSelection(position);
            }
            // Success also needs a selected view, so the loop keeps going while the spinner has
            // not yet laid out the chosen row.
            return spinner.getSelectedItemPosition() == position && spinner.getSelectedView() != null;
        });
    }

    private static String toastAfter(View button) {
        // Clears earlier toasts, so the wait ends only on the toast this click produces.
        ShadowToast.reset();
        button.performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans the server's agent records for a matching UserName, ignoring case. It returns null
     * when none matches, and an IOException while reading fails the test.
     */
    private static JsonObject stored(String userName) {
        try {
            for (JsonElement element : standin.BaseOps.agents()) {
                if (element.getAsJsonObject().get("UserName").getAsString().equalsIgnoreCase(userName)) {
                    return element.getAsJsonObject();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /**
     * Clicks a button on the newest dialog, which must be an AlertDialog, then idles the main
     * looper so the click's handlers run.
     */
    private static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheSubAgentsProfileBeforeItArrivesKeepsTheAppRunning() throws Exception {
        ActivityHome home = AgentSession.signIn("TA1001", "agent", "Agent@123");
        // The profile request is held until the user has gone back to Home.
        List<Runnable> held = new java.util.ArrayList<>();
        // Each AsyncTask runnable is collected instead of run, so the profile request stays
        // pending until the sub-agent profile has been left.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentMyProfileSubAgent()).addToBackStack(null).commit();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AgentSession.openDrawerItem(home, "Home");
        for (Runnable request : held) {
            // Runs the held request on the test thread after Home is shown. The app must stay on
            // FragmentHome when the late reply arrives.
            request.run();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(com.alderio.android.raynab2b.fragment.FragmentHome.class, home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    @Test
    public void profileShowsTheAgentsCreditAndDetails() throws Exception {
        ActivityHome home = profile();
        assertEquals("Sunrise Travels LLC", text(home, R.id.txt_travelAgencyName_value));
        assertEquals("United Arab Emirates", text(home, R.id.txt_country_value));
        assertEquals("Dubai", text(home, R.id.txt_city_value));
        assertEquals("agent@sunrise-travels.example", text(home, R.id.txt_emailId_value));
        // Either form is accepted, so the check holds whether or not the credit limit is shown
        // with a grouping separator.
        assertEquals(true, text(home, R.id.txt_creditLimit_value).contains("50,000")
                || text(home, R.id.txt_creditLimit_value).contains("50000"));
    }

    @Test
    public void editedProfileReadsBackEdited() throws Exception {
        ActivityHome home = profile();
        home.findViewById(R.id.btn_editProfile).performClick();
        ActivityEditProfile edit = AgentSession.started(home, ActivityEditProfile.class);
        // The edit form fills in after a request of its own; the city reading Dubai shows that it
        // has arrived.
        Wait.until(() -> text(edit, R.id.edTxt_city).equals("Dubai"));
        assertEquals("Sunrise Travels LLC", text(edit, R.id.edTxt_companyName));

        type(edit, R.id.edTxt_address, "Office 14, Trade Centre");
        assertEquals("Profile updated successfully", toastAfter(edit.findViewById(R.id.btn_save)));

        // Going Home and then back to My Profile loads the profile again, so the new address has
        // to come from the server.
        AgentSession.openDrawerItem(home, "Home");
        AgentSession.openDrawerItem(home, "My Profile");
        Wait.until(() -> home.findViewById(R.id.txt_streetAddress_value) != null
                && text(home, R.id.txt_streetAddress_value).equals("Office 14, Trade Centre"));
    }

    @Test
    public void editWithoutCompanyNameShowsTheFieldError() throws Exception {
        ActivityHome home = profile();
        home.findViewById(R.id.btn_editProfile).performClick();
        ActivityEditProfile edit = AgentSession.started(home, ActivityEditProfile.class);
        Wait.until(() -> text(edit, R.id.edTxt_city).equals("Dubai"));

        type(edit, R.id.edTxt_companyName, "");
        // Emptying the company name must fail validation with both a toast and an error on that
        // field.
        assertEquals("Please provide required informations (Correctly).", toastAfter(edit.findViewById(R.id.btn_save)));
        assertEquals(edit.getString(R.string.error_companyName), ((EditText) edit.findViewById(R.id.edTxt_companyName)).getError().toString());
    }

    @Test
    public void changedPasswordIsStoredAndWrongOldOneRefused() throws Exception {
        // Signs in with the concierge account, so the agent account used by the other tests keeps
        // its password.
        ActivityHome home = AgentSession.signIn("CG3001", "concierge", "Desk@123");
        AgentSession.openDrawerItem(home, "Settings");
        type(home, R.id.edTxt_oldPassword, "wrong");
        type(home, R.id.edTxt_newPassword, "Desk@456");
        type(home, R.id.edTxt_confirmNewPassword, "Desk@456");
        // A wrong old password is refused with a toast, and the stored password stays as it was.
        assertEquals("Old password is wrong", toastAfter(home.findViewById(R.id.btn_updatePassword)));

        type(home, R.id.edTxt_oldPassword, "Desk@123");
        assertEquals("Password changed successfully", toastAfter(home.findViewById(R.id.btn_updatePassword)));
        // The server record now holds the new password.
        assertEquals("Desk@456", stored("concierge").get("Password").getAsString());

        type(home, R.id.edTxt_oldPassword, "Desk@456");
        type(home, R.id.edTxt_newPassword, "Desk@123");
        type(home, R.id.edTxt_confirmNewPassword, "Desk@124");
        // A mismatched confirmation is caught without waiting, so the field error is read straight
        // after the click.
        home.findViewById(R.id.btn_updatePassword).performClick();
        assertEquals(home.getString(R.string.error_confirmPassword),
                ((EditText) home.findViewById(R.id.edTxt_confirmNewPassword)).getError().toString());
        type(home, R.id.edTxt_confirmNewPassword, "Desk@123");
        // Sets the password back to Desk@123, leaving the account as it was for later sign-ins.
        assertEquals("Password changed successfully", toastAfter(home.findViewById(R.id.btn_updatePassword)));
    }

    /** Taps the status row of the first child of the list's first group and confirms both dialogs. */
    private static void toggleStatus(ActivityHome home, ExpandableListView list) {
        // Builds the first child row straight from the adapter instead of finding it on screen;
        // its status row's click listener is the one under test.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        child.findViewById(R.id.lay_status).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first positive click confirms the change. The wait then needs a showing AlertDialog
        // whose positive button reads Done, which means the reply has arrived, and that dialog is
        // dismissed too.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("Done"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static String firstChildStatus(ExpandableListView list) {
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        return text(child, R.id.txt_status_value);
    }

    private static ExpandableListView tabList(ActivityHome home, int tab) {
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.viewpager);
        // Setting the tab and idling lets the pager create that page, so the list is then looked
        // up inside the page's view.
        pager.setCurrentItem(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.expandable_list_view);
    }

    @Test
    public void subAgentIsSuspendedAndActivatedAgain() throws Exception {
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 1);
        assertEquals(home.getString(R.string.active), firstChildStatus(list));

        toggleStatus(home, list);
        // Each check reads the tab again, because the list is refreshed after a status change.
        Wait.until(() -> firstChildStatus(tabList(home, 1)).equals(home.getString(R.string.suspended)));
        // The server stores the sub-agent's status as Suspend, while the screen shows it through
        // the suspended string resource.
        assertEquals("Suspend", standin.AgentOps.profileOf(stored("subagent")).get("StatusFlag").getAsString());

        toggleStatus(home, tabList(home, 1));
        Wait.until(() -> firstChildStatus(tabList(home, 1)).equals(home.getString(R.string.active)));
    }

    @Test
    public void subUserIsSuspendedAndActivatedAgain() throws Exception {
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 2);
        // The sub-user tab shows the raw status values Active and Suspend, not string resources.
        assertEquals("Active", firstChildStatus(list));

        toggleStatus(home, list);
        Wait.until(() -> firstChildStatus(tabList(home, 2)).equals("Suspend"));
        assertEquals("Suspend", standin.AgentOps.profileOf(stored("booker")).get("StatusFlag").getAsString());

        toggleStatus(home, tabList(home, 2));
        Wait.until(() -> firstChildStatus(tabList(home, 2)).equals("Active"));
    }

    @Test
    public void statusChangeOfUsersRemovedMeanwhileIsNotShownAsDone() throws Exception {
        ActivityHome home = profile();
        ExpandableListView subAgents = tabList(home, 1);
        ExpandableListView subUsers = tabList(home, 2);
        // After the lists were shown, the sub-agent and the sub-user are removed (as from the agency's web site).
        List<JsonElement> stored = standin.BaseOps.agents().asList();
        int subAgentAt = stored.indexOf(stored("subagent"));
        int subUserAt = stored.indexOf(stored("booker"));
        JsonElement subAgent = stored.remove(subAgentAt);
        JsonElement subUser = stored.remove(subUserAt);
        try {
            ShadowToast.reset();
            subUsers.getExpandableListAdapter().getChildView(0, 0, true, null, subUsers).findViewById(R.id.lay_status).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
            // For a sub-user, the failed change is reported in a toast.
            assertEquals("Unable to change status, please try again", ShadowToast.getTextOfLatestToast());

            subAgents.getExpandableListAdapter().getChildView(0, 0, true, null, subAgents).findViewById(R.id.lay_status).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("Done"));
            // For a sub-agent, the failure appears as the message of the follow-up dialog, even
            // though its button still reads Done.
            assertEquals("Unable to change status, please try again",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Both records are put back even if an assertion fails, so later tests still find
            // them.
            stored.add(subUserAt, subUser);
            stored.add(subAgentAt, subAgent);
        }
    }

    @Test
    public void addedSubUserIsStoredWithItsRights() throws Exception {
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 2);
        ((View) list.getParent()).findViewById(R.id.btn_createSubuser).performClick();
        ActivitySubUserRegister register = AgentSession.started(home, ActivitySubUserRegister.class);
        type(register, R.id.edTxt_email_user, "desk@sunrise-travels.example");
        type(register, R.id.edTxt_userName, "desk");
        type(register, R.id.edTxt_password, "Desk@789");
        type(register, R.id.edTxt_confirmPassword, "Desk@789");
        type(register, R.id.edTxt_mobile_number, "501112233");
        type(register, R.id.edTxt_telephone_number, "41112233");
        type(register, R.id.edTxt_creditlimit_user, "1500");
        ((CheckBox) register.findViewById(R.id.cb_hotel)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.cb_can_book)).setChecked(true);
        // The success toast carries the code of the parent agent that registered the sub-user.
        assertEquals("Registered successfully. Agent code: TA1001", toastAfter(register.findViewById(R.id.btn_createSubuser)));
        JsonObject desk = stored("desk");
        assertEquals("Desk@789", desk.get("Password").getAsString());
        // The hotel right ticked on the form is stored as HasHotelRight true.
        assertEquals(true, desk.get("HasHotelRight").getAsBoolean());
    }

    @Test
    public void subUserFormWithoutCreditLimitShowsTheFieldError() throws Exception {
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 2);
        ((View) list.getParent()).findViewById(R.id.btn_createSubuser).performClick();
        ActivitySubUserRegister register = AgentSession.started(home, ActivitySubUserRegister.class);
        type(register, R.id.edTxt_email_user, "x@sunrise-travels.example");
        ShadowToast.reset();
        register.findViewById(R.id.btn_createSubuser).performClick();
        // With only an email filled in, submitting must flag the empty credit limit field with its
        // resource error.
        assertEquals(register.getString(R.string.error_Creditlimit),
                ((EditText) register.findViewById(R.id.edTxt_creditlimit_user)).getError().toString());
    }

    @Test
    public void addedSubAgentIsStored() throws Exception {
        Wait.countRequests();
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 1);
        ((View) list.getParent()).findViewById(R.id.btn_createSubagent).performClick();
        ActivitySubAgentRegister register = AgentSession.started(home, ActivitySubAgentRegister.class);
        Spinner country = register.findViewById(R.id.spinner_country);
        Spinner currency = register.findViewById(R.id.spinner_currency);
        // The country and currency lists load asynchronously; more than one entry means each has
        // arrived.
        Wait.until(() -> country.getCount() > 1 && currency.getCount() > 1);
        type(register, R.id.edTxt_companyName, "Palm Tours");
        type(register, R.id.edTxt_firstName, "Omar");
        type(register, R.id.edTxt_address, "Jumeirah Road");
        type(register, R.id.edTxt_zipCode, "2");
        type(register, R.id.edTxt_mobile_number, "502223344");
        type(register, R.id.edTxt_telephone_number, "42223344");
        type(register, R.id.edTxt_email, "omar@palm-tours.example");
        type(register, R.id.edTxt_userName, "omar@palm-tours.example");
        type(register, R.id.edTxt_password, "Palm@123");
        type(register, R.id.edTxt_confirmPassword, "Palm@123");
        type(register, R.id.edTxt_creditlimit, "2000");
        ((CheckBox) register.findViewById(R.id.cb_can_book)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.cb_terms)).setChecked(true);
        pick(country, 1);
        Spinner city = register.findViewById(R.id.spinner_city);
        // The city list is filled only after a country is picked, so the test waits for it before
        // the other picks.
        Wait.until(() -> city.getCount() > 1);
        pick(currency, 1);
        pick(register.findViewById(R.id.spinner_designation), 1);
        Spinner ratePlan = register.findViewById(R.id.spinner_RatePlan);
        Wait.until(() -> ratePlan.getCount() > 1);
        pick(ratePlan, 2);
        Wait.settle(city);
        pick(city, 1);
        // The city label reading Dubai confirms that the city pick was applied.
        Wait.until(() -> text(register, R.id.txt_city).equals("Dubai"));
        // Clearing only the credit limit checks that an otherwise full form is refused. The field
        // is then filled again and the form submitted a second time.
        type(register, R.id.edTxt_creditlimit, "");
        assertEquals("Please provide required informations (Correctly).", toastAfter(register.findViewById(R.id.btn_submit)));
        type(register, R.id.edTxt_creditlimit, "2000");
        String message = toastAfter(register.findViewById(R.id.btn_submit));

        assertTrue(message, message.startsWith("Registered successfully"));
        JsonObject omar = stored("omar@palm-tours.example");
        // The new record must carry ParentId 5001 and the credit limit typed on the form.
        assertEquals("5001", omar.get("ParentId").getAsString());
        assertEquals(2000.0, standin.AgentOps.profileOf(omar).get("CreditLimit").getAsDouble(), 0);
    }

    @Test
    public void editedSubAgentIsStored() throws Exception {
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 1);
        // Tapping edit on the first sub-agent row opens that sub-agent's edit screen.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.txt_edit).performClick();
        ActivitySubagentEditProfile edit = AgentSession.started(home, ActivitySubagentEditProfile.class);
        Wait.until(() -> text(edit, R.id.edTxt_city).equals("Dubai"));
        assertEquals("Oasis Holidays", text(edit, R.id.edTxt_companyName));

        type(edit, R.id.edTxt_address, "Shop 9, Marina Walk");
        type(edit, R.id.edTxt_creditlimit, "10000");
        assertEquals("Profile updated successfully", toastAfter(edit.findViewById(R.id.btn_save)));
        // The new address is read from the sub-agent's stored profile, not from the screen.
        assertEquals("Shop 9, Marina Walk", standin.AgentOps.profileOf(stored("subagent")).get("Address").getAsString());
    }

    @Test
    public void editedSubUserIsStored() throws Exception {
        ActivityHome home = profile();
        ExpandableListView list = tabList(home, 2);
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.txt_edit).performClick();
        ActivitySubuserEditProfile edit = AgentSession.started(home, ActivitySubuserEditProfile.class);
        // The sub-user edit screen shows the stored password in its field.
        assertEquals("Booker@123", text(edit, R.id.edTxt_password_number));

        type(edit, R.id.edTxt_mobile_number, "+971509999999");
        ((CheckBox) edit.findViewById(R.id.cb_tour)).setChecked(false);
        edit.findViewById(R.id.btn_save).performClick();
        // No toast is checked after saving, so the stored record is polled until the new mobile
        // number appears.
        Wait.until(() -> stored("booker").get("MobileNo").getAsString().equals("+971509999999"));
        // Saving other fields must leave the password unchanged and store the unticked tour right
        // as false.
        assertEquals("Booker@123", stored("booker").get("Password").getAsString());
        assertEquals(false, stored("booker").get("HasTourRight").getAsBoolean());
    }
}
