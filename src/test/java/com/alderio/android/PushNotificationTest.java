package com.alderio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alderio.android.Utils.PushNotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessageShowsNotificationThatOpensTheSplashWithItsType() {
        Bundle bundle = new Bundle();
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
        assertEquals("1", tap.getStringExtra("NotificationType"));
        assertEquals("101", tap.getStringExtra("TourId"));
        assertEquals("13668", tap.getStringExtra("CityId"));
    }

    @Test
    public void pushMessageWithoutTitleShowsNothing() {
        Bundle bundle = new Bundle();
        bundle.putString("NotificationType", "Tour");
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));

        assertNull(shadowOf(notifications()).getNotification(1));
    }
}
