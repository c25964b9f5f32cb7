/*
 * Drives the app's information screens under Robolectric: about-us, privacy policy, FAQ, contact
 * offices with their map, the feedback and enquiry forms, and blog categories, posts and a post's
 * text. Many screens are opened the way the traveller's home opens them, and each next screen is
 * built from the exact intent the previous one started, so caller-set extras arrive as they would
 * in the app. List contents come from the server that standin.StandInServer starts once for the
 * class. The one test that changes a server reply restores it in finally. The offline test removes
 * the active network to check each screen's fallback.
 */
package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.aboutus.activity.ActivityAboutUs;
import com.alderio.android.blogs.ActivityBlog;
import com.alderio.android.blogs.ActivityBlogDeatils;
import com.alderio.android.blogs.ActvityMainBlogDetail;
import com.alderio.android.contactus.ActivityContactUs;
import com.alderio.android.faq.activity.ActivityFaqDetailList;
import com.alderio.android.faq.activity.ActivityFaqTitle;
import com.alderio.android.privacypolicy.activity.ActivityPrivacyPolicy;
import com.alderio.android.toast.ActivityToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.InfoOps;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Runs once before any test in the class, so every test reads the same server replies.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** The screen that the traveller's drawer row at this position opens, built from the home's own intent. */
    private static <T extends Activity> T openFromDrawer(int position, Class<T> screen) {
        RaynaToursActivity home = HomeTest.openTravellersHome();
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        // With a null view, performItemClick passes the position as both position and id; the home
        // answers by starting the screen, and the started intent is read back from the shadow
        // rather than a live activity.
        drawer.performItemClick(null, position, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Checking the component first makes a wrong drawer position fail here, naming the screen
        // that was opened instead; for example, position 11 must lead to ActivityAboutUs.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps any extras the home attached; setup() takes the
        // activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListView loadedList(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // The test treats a non-null adapter as the sign that the server's list has been loaded.
        Wait.until(() -> list.getAdapter() != null);
        return list;
    }

    private static String rowText(ListView list, int row, int id) {
        // A new row view is built from the adapter with no view to reuse, so the text can be read
        // without the list having laid out; the cast expects the given id to be a TextView inside
        // that row.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsListsTheServersEntries() {
        ActivityAboutUs about = openFromDrawer(11, ActivityAboutUs.class);
        ListView list = loadedList(about, R.id.aboutus_listview);
        // The count and the first title are those of the server's default about-us reply.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Who we are", rowText(list, 0, R.id.terms_title_text));
    }

    @Test
    public void privacyPolicyListsItsSections() {
        ActivityPrivacyPolicy policy = openFromDrawer(16, ActivityPrivacyPolicy.class);
        ListView list = loadedList(policy, R.id.terms_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("What we collect", rowText(list, 0, R.id.terms_title_text));
    }

    /** A reply that isn't the list of sections, as a refusal, leaves the list empty; a section without a title shows none. */
    @Test
    public void privacyPolicyTakesARefusalAndAnUntitledSection() {
        try {
            // A JSON object with status 0 replaces the expected array of sections.
            standin.StandInServer.operation("getprivacypolicy", request -> "{\"status\":0,\"message\":\"Invalid token\"}");
            ActivityPrivacyPolicy refused = openFromDrawer(16, ActivityPrivacyPolicy.class);
            // The wait is on the progress bar, not the adapter, because in this case the adapter
            // is never set.
            Wait.until(() -> refused.findViewById(R.id.privacyPolicy_progress).getVisibility() == android.view.View.GONE);
            assertNull(((ListView) refused.findViewById(R.id.terms_listview)).getAdapter());
            // This section has an Id and a description but no title key at all.
            standin.StandInServer.operation("getprivacypolicy", request -> "[{\"Id\":3,\"PrivacyPolicyDescription\":\"Cookies keep you signed in.\"}]");
            ListView list = loadedList(openFromDrawer(16, ActivityPrivacyPolicy.class), R.id.terms_listview);
            // The title view must be GONE, not merely empty, for a section without a title.
            assertEquals(android.view.View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.terms_title_text).getVisibility());
        } finally {
            // Restores the default reply from info-privacypolicy.json even when an assertion
            // fails, so that privacyPolicyListsItsSections still sees its two sections.
            standin.StandInServer.operation("getprivacypolicy", request -> standin.Data.json("info-privacypolicy.json"));
        }
    }

    @Test
    public void faqCategoryOpensItsQuestionsAndAnswers() {
        ActivityFaqTitle faq = openFromDrawer(9, ActivityFaqTitle.class);
        ListView list = loadedList(faq, R.id.faq_list);
        assertEquals("Bookings", rowText(list, 0, R.id.faq_title_text));
        // The click goes to the row view itself, so it is the row's own click listener that starts
        // the detail screen.
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(faq).getNextStartedActivity();
        // The detail screen is built from the intent the row click started, so it gets the
        // category's data through that intent's extras.
        ActivityFaqDetailList detail = Robolectric.buildActivity(ActivityFaqDetailList.class, intent).setup().get();
        ExpandableListView answers = detail.findViewById(R.id.faq_detail_exp_list);
        // "How do I book a tour? ... checkout. Can I cancel? Yes, ..." splits into two questions and their answers.
        assertEquals(2, answers.getExpandableListAdapter().getGroupCount());
        // The group text stops before the question mark, and trim() removes any whitespace left
        // around it by the split.
        assertEquals("How do I book a tour", answers.getExpandableListAdapter().getGroup(0).toString().trim());
    }

    @Test
    public void contactUsListsTheOfficesAndShowsOneOnTheMap() {
        ActivityContactUs contact = openFromDrawer(12, ActivityContactUs.class);
        ListView offices = loadedList(contact, R.id.list_offices);
        assertEquals(2, offices.getAdapter().getCount());
        // Row 1 is the second office.
        android.view.View row = offices.getAdapter().getView(1, null, offices);
        assertEquals("Airport Desk", ((TextView) row.findViewById(R.id.txt_office_name)).getText().toString());
        assertEquals("Check us on map", ((TextView) row.findViewById(R.id.txt_check_us)).getText().toString());
        // Clicking the row's map text, not the row, starts the map screen for that office.
        row.findViewById(R.id.txt_check_us).performClick();
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The map's callback places the office's marker; it runs on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The only check after idling is that the map activity got through its queued callback
        // without throwing.
        assertEquals(MapActivity.class, map.getClass());
    }

    @Test
    public void feedbackIsSentWhenEveryFieldIsValid() {
        ActivityFeedBack feedback = openFromDrawer(15, ActivityFeedBack.class);
        // Counting first makes the check independent of what InfoOps already holds; the new entry
        // lands at index before.
        int before = InfoOps.feedback().size();
        ((EditText) feedback.findViewById(R.id.edtFeedbackFullName)).setText("Sara Lane");
        ((EditText) feedback.findViewById(R.id.edtFeedbackMobile)).setText("0501234567");
        ((EditText) feedback.findViewById(R.id.edtFeedBackEmail)).setText("sara@mail.example");
        ((EditText) feedback.findViewById(R.id.edtfeedBackText)).setText("Easy to book.");
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        // Success shows as the toast screen being started; peek leaves it queued so the next line
        // can still take it.
        Wait.until(() -> shadowOf(feedback).peekNextStartedActivity() != null);
        assertEquals(ActivityToast.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, InfoOps.feedback().size());
        // The server received the typed text under the key FeedBackText.
        assertEquals("Easy to book.", InfoOps.feedback().get(before).get("FeedBackText").getAsString());
    }

    @Test
    public void feedbackShowsTheFirstInvalidFieldsError() {
        // Built directly with no intent; each error is checked right after its click, with no
        // wait.
        ActivityFeedBack feedback = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        EditText name = feedback.findViewById(R.id.edtFeedbackFullName);
        EditText mobile = feedback.findViewById(R.id.edtFeedbackMobile);
        EditText email = feedback.findViewById(R.id.edtFeedBackEmail);
        EditText text = feedback.findViewById(R.id.edtfeedBackText);
        // Each click below fixes one more field, and the error shown is that of the first field
        // still invalid, in this order: name, mobile, email empty, email malformed, feedback text.
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        assertEquals("please enter full name", name.getError().toString());
        name.setText("Sara Lane");
        // Six digits falls below the ten-digit minimum.
        mobile.setText("050123");
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        assertEquals("please enter minimum 10-digit mobile number", mobile.getError().toString());
        mobile.setText("0501234567");
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        assertEquals("please enter email id", email.getError().toString());
        // An address with nothing after @ passes the empty check but fails the format check.
        email.setText("sara@");
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        assertEquals("please enter valid email id", email.getError().toString());
        email.setText("sara@mail.example");
        feedback.findViewById(R.id.btnFeedbackSend).performClick();
        assertEquals("please enter feedback text", text.getError().toString());
        // With the feedback text still empty, no screen has been started.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void blogCategoryListsItsPostsAndAPostShowsItsText() {
        RaynaToursActivity home = HomeTest.openTravellersHome();
        // The blog list opens from the home image, not from the drawer.
        home.findViewById(R.id.home_image).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityBlog blog = Robolectric.buildActivity(ActivityBlog.class, intent).setup().get();
        ListView categories = loadedList(blog, R.id.list_blog_itam);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Abu Dhabi", rowText(categories, 1, R.id.txtTourCityName));
        // The subtext joins the post count and the word with a tab, so a category with 2 posts
        // shows 2, a tab, then Blogs.
        assertEquals("2\tBlogs", rowText(categories, 0, R.id.txtTourCitySubText));
        // Opening category 0 starts its posts screen, which is built next from the intent the
        // click started.
        categories.performItemClick(null, 0, 0);

        ActivityBlogDeatils posts = Robolectric.buildActivity(ActivityBlogDeatils.class, shadowOf(blog).getNextStartedActivity()).setup().get();
        ListView list = loadedList(posts, R.id.list_total_blog_item);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Desert evenings", rowText(list, 1, R.id.blog_title));
        // Opens the second post, whose title was checked just above.
        list.performItemClick(null, 1, 1);

        ActvityMainBlogDetail post = Robolectric.buildActivity(ActvityMainBlogDetail.class, shadowOf(posts).getNextStartedActivity()).setup().get();
        TextView text = post.findViewById(R.id.txtData);
        // The post's text arrives after its load, so the test waits for it to be non-empty.
        Wait.until(() -> text.getText().length() > 0);
        assertEquals("Dune drives end with dinner under the stars.", text.getText().toString());
    }

    @Test
    public void enquiryFromTheHomeIsStoredAndNumbered() {
        EnquireNowActivity enquire = openFromDrawer(10, EnquireNowActivity.class);
        int before = InfoOps.enquiries().size();
        ((EditText) enquire.findViewById(R.id.inquire_now_first_name)).setText("Zoë");
        ((EditText) enquire.findViewById(R.id.inquire_now_last_name)).setText("Lane");
        ((EditText) enquire.findViewById(R.id.inquire_now_email)).setText("sara@mail.example");
        ((EditText) enquire.findViewById(R.id.inquire_now_mobile)).setText("0501234567");
        // Tapping the spinner layout opens a dialog holding a searchable country list;
        // getLatestDialog picks that dialog up.
        enquire.findViewById(R.id.spinner_layout).performClick();
        android.app.Dialog countries = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView countryList = countries.findViewById(R.id.listViewSpinner);
        ((EditText) countries.findViewById(R.id.edtPopupSearch)).setText("indi");
        countryList.performItemClick(null, 0, 0);
        assertEquals("India", ((TextView) enquire.findViewById(R.id.txtSpinnerInquiryNow)).getText().toString());
        ((EditText) enquire.findViewById(R.id.inquire_now_remarks)).setText("A desert tour for two.");
        enquire.findViewById(R.id.inquire_now_send__button).performClick();

        // Success shows as the toast screen being started; peek leaves it queued for the next
        // line.
        Wait.until(() -> shadowOf(enquire).peekNextStartedActivity() != null);
        Intent toast = shadowOf(enquire).getNextStartedActivity();
        assertEquals(ActivityToast.class.getName(), toast.getComponent().getClassName());
        assertEquals(before + 1, InfoOps.enquiries().size());
        // The number on the toast screen equals the EnquiryId the server gave the stored enquiry.
        assertEquals(InfoOps.enquiries().get(before).get("EnquiryId").getAsString(), toast.getStringExtra(com.alderio.android.toast.ToastConstant.TOAST_RT_NUMBER));
        assertEquals("India", InfoOps.enquiries().get(before).get("CountryName").getAsString());
        // A first name with a non-ASCII letter is sent and stored unchanged.
        assertEquals("Zoë", InfoOps.enquiries().get(before).get("FirstName").getAsString());
        // On this path, from the drawer, the stored EnquiryType is "0".
        assertEquals("0", InfoOps.enquiries().get(before).get("EnquiryType").getAsString());
    }

    @Test
    public void enquiryShowsTheFirstInvalidFieldsError() {
        // No drawer click comes before this build, so the ISFROMHOME extra is set by hand.
        EnquireNowActivity enquire = Robolectric.buildActivity(EnquireNowActivity.class, new Intent().putExtra("ISFROMHOME", true)).setup().get();
        EditText first = enquire.findViewById(R.id.inquire_now_first_name);
        EditText mobile = enquire.findViewById(R.id.inquire_now_mobile);
        enquire.findViewById(R.id.inquire_now_send__button).performClick();
        assertEquals("please enter first name", first.getError().toString());
        first.setText("Sara");
        ((EditText) enquire.findViewById(R.id.inquire_now_last_name)).setText("Lane");
        ((EditText) enquire.findViewById(R.id.inquire_now_email)).setText("sara@mail.example");
        // Five digits fails the ten-digit check even though first name, last name and email are
        // all valid.
        mobile.setText("12345");
        enquire.findViewById(R.id.inquire_now_send__button).performClick();
        assertEquals("please enter minimum 10-digit mobile number", mobile.getError().toString());
        // A refused form starts no screen.
        assertNull(shadowOf(enquire).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void enquiryFormShowsOnALandscapeTablet() {
        // The xlarge-land qualifier makes the activity inflate its extra-large landscape layout;
        // the send button must exist in that layout.
        EnquireNowActivity enquire = Robolectric.buildActivity(EnquireNowActivity.class, new Intent().putExtra("ISFROMHOME", true)).setup().get();
        assertNotNull(enquire.findViewById(R.id.inquire_now_send__button));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void faqAnswersShowOnALandscapeTablet() {
        // The details string holds a single question with its answer, so one group is expected.
        Intent intent = new Intent().putExtra("FAQ_TITLE", "Bookings").putExtra("FAQ_DETAILS", "Can I cancel? Yes, a day before.");
        ActivityFaqDetailList detail = Robolectric.buildActivity(ActivityFaqDetailList.class, intent).setup().get();
        assertEquals(1, ((ExpandableListView) detail.findViewById(R.id.faq_detail_exp_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void offlineInfoScreensCloseAndShowTheConnectionFailedScreen() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection for every screen built after this.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Six screens are expected to fall back the same way when offline.
        Class<?>[] screens = {ActivityAboutUs.class, ActivityPrivacyPolicy.class, ActivityFaqTitle.class, ActivityContactUs.class,
                ActivityBlog.class, com.alderio.android.outlet.RaynaOutletsList.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity shown = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            // The simple name labels the assertion, so a failure names the screen that stayed
            // open.
            assertTrue(screen.getSimpleName(), shown.isFinishing());
            assertEquals(ActivityConnectionFailed.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
