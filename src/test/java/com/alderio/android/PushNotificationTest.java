/*
 * Covers push handling in two steps: the messaging service turns a message into a notification
 * whose tap intent opens the splash, carrying the message's type as a code, and the splash then
 * routes that code to a screen. Notifications are read back from the notification manager under id
 * 1, and each tap intent from its pending intent's saved intent. routeOf builds the splash from
 * such an intent and advances its clock until it starts the next screen, which the tests compare
 * or build in turn.
 */
package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alderio.android.Utils.PushNotificationService;
import com.alderio.android.login.RaynaTourLoginAcivity;
import com.alderio.android.pref.Pref;
import com.alderio.android.shoppingcart.ActivityShoppingCart;
import com.alderio.android.tourmodule.ActivityComboDetail;
import com.alderio.android.tourmodule.ActivitySelectTourCity;
import com.alderio.android.tourmodule.ActivityTourDetail;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.visamodule.VisaDetailActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessageShowsNotificationThatOpensTheSplashWithItsType() {
        Bundle bundle = new Bundle();
        // Keys with the gcm.notification. prefix are read by RemoteMessage as the notification's
        // title and body.
        bundle.putString("gcm.notification.title", "Safari week");
        bundle.putString("gcm.notification.body", "20% off the desert safari");
        bundle.putString("NotificationType", "Tour");
        bundle.putString("TourId", "101");
        bundle.putString("CityId", "13668");
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));

        Notification notification = shadowOf(notifications()).getNotification(1);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), tap.getComponent().getClassName());
        // The type name Tour travels to the splash as the code "1".
        assertEquals("1", tap.getStringExtra("NotificationType"));
        assertEquals("101", tap.getStringExtra("TourId"));
        assertEquals("13668", tap.getStringExtra("CityId"));

        bundle.putString("NotificationType", "SignIn");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The second message is posted under the same id 1, replacing the first; the type name
        // SignIn becomes the code "11".
        assertEquals("11", shadowOf(shadowOf(notifications()).getNotification(1).contentIntent).getSavedIntent().getStringExtra("NotificationType"));
    }

    @Test
    public void pushMessageWithoutTitleShowsNothing() {
        Bundle bundle = new Bundle();
        bundle.putString("NotificationType", "Tour");
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));

        // With no title, nothing is posted under id 1.
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void dataMessageWithItsTextAsJsonIsShown() {
        Bundle bundle = new Bundle();
        // Here the title and text arrive as a JSON string under the message key instead of
        // notification keys.
        bundle.putString("message", "{\"NotificationTitle\":\"Safari week\",\"NotificationMessage\":\"20% off the desert safari\"}");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(bundle));

        Intent tap = shadowOf(shadowOf(notifications()).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), tap.getComponent().getClassName());
    }

    /** The screen the launcher starts when started as the push's tap starts it, with extras "Key=Value;...". */
    private static Intent routeOf(String extras) {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class);
        // Pairs are split on ';' and then on '=', so each pair needs exactly one '=' separating
        // its key and value.
        for (String pair : extras.split(";")) {
            tap.putExtra(pair.split("=")[0], pair.split("=")[1]);
        }
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(ActivitySplash.class, tap).setup().get());
        // The splash does not start the next screen at once, so StartClock advances it until a
        // started screen is queued.
        StartClock.runUntil(() -> splash.peekNextStartedActivity() != null);
        return splash.getNextStartedActivity();
    }

    private static String screenOf(String extras) {
        return routeOf(extras).getComponent().getClassName();
    }

    @Test
    public void notificationTapOpensItsScreenInTheTravellersMode() {
        assertEquals(RaynaToursActivity.class.getName(), screenOf("NotificationType=0"));
        assertEquals(ActivityTourDetail.class.getName(), screenOf("NotificationType=Tour;TourId=101;CityId=13668;CountryId=13063"));
        // Routing a tour also sets the current tour in TourModel to the pushed TourId, 101.
        assertEquals(Integer.valueOf(101), TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        // The combo screen is built from the intent the splash started, so it gets the pushed
        // ComboId.
        ActivityComboDetail combo = Robolectric.buildActivity(ActivityComboDetail.class, routeOf("NotificationType=Combo;ComboId=501;CityId=13668;CountryId=13063")).setup().get();
        TextView comboTitle = combo.findViewById(R.id.toolbar).findViewById(R.id.toolbar_text);
        // The toolbar title fills in once the combo has loaded.
        Wait.until(() -> "Safari and Dhow Cruise Saver".equals(comboTitle.getText().toString()));
        // a combo that is no longer offered closes with a message
        ActivityComboDetail gone = Robolectric.buildActivity(ActivityComboDetail.class, routeOf("NotificationType=Combo;ComboId=999;CityId=13668;CountryId=13063")).setup().get();
        Wait.until(gone::isFinishing);
        assertEquals("Tour Details not available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(VisaDetailActivity.class.getName(), screenOf("NotificationType=Visa;CountryId=13063"));
        assertEquals(ActivityShoppingCart.class.getName(), screenOf("NotificationType=ShoppingCart"));
        assertEquals(ActivitySelectTourCity.class.getName(), screenOf("NotificationType=TourCityList"));
        assertEquals(RaynaTourLoginAcivity.class.getName(), screenOf("NotificationType=SignIn"));
        // No visa visit is stored, so the splash opens the failure screen instead of staying on.
        assertEquals(ActivityConnectionFailed.class.getName(), screenOf("NotificationType=LastVisitedVisaDetail"));
        // The numeric code 11 routes to the same screen as the name SignIn.
        assertEquals(RaynaTourLoginAcivity.class.getName(), screenOf("NotificationType=11"));
        // After all these routes, the stored key is still the traveller's value; none of them
        // switched mode.
        assertEquals("raynab2c", Pref.getInstance(RuntimeEnvironment.getApplication()).getKeyUrl());
    }
}
