/*
 * Checks the outlet list and detail screens under Robolectric, with a fixed GPS position and the
 * local server started once for the class. The first test grants location permission, enables GPS
 * and sets a last known location so the list can order outlets by distance. It then follows the
 * nearest outlet into its detail, share and navigation intents. The second test turns GPS off and
 * checks that the list asks to open the location settings and leaves its list empty.
 */
package com.alderio.android.outlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OutletsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /**
     * Robolectric shadows this LocationManager, so the tests can set the provider state and the
     * last known fix.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reads a TextView's text by id inside a row or a detail view.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void outletsAreSortedNearestFirstAndOneOpensWithItsShareText() {
        // Permission, an enabled provider and a last known location are all in place before the
        // screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.2000);
        here.setLongitude(55.2700);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        RaynaOutletsList outlets = Robolectric.buildActivity(RaynaOutletsList.class).setup().get();
        ListView list = outlets.findViewById(R.id.list_hotel_outlet_list);
        Wait.until(() -> list.getAdapter() != null);
        // Three outlets, nearest first: Downtown at 0.3 mi, then Creek, then Marina.
        assertEquals(3, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row for position 0, independent of what is
        // on screen.
        android.view.View nearest = list.getAdapter().getView(0, null, list);
        assertEquals("Downtown Hotel Desk", text(nearest, R.id.txt_rayna_outlet_name));
        assertEquals("0.3 mi", text(nearest, R.id.txt_distance_km));
        assertEquals("Creek Hotel Desk", text(list.getAdapter().getView(1, null, list), R.id.txt_rayna_outlet_name));
        assertEquals("Marina Hotel Desk", text(list.getAdapter().getView(2, null, list), R.id.txt_rayna_outlet_name));

        nearest.performClick();
        Intent intent = shadowOf(outlets).getNextStartedActivity();
        ActivityRaynaOutletsDetails detail = Robolectric.buildActivity(ActivityRaynaOutletsDetails.class, intent).setup().get();
        // The number is shown after a ": " prefix, and its label is in the sibling just before it.
        assertEquals(": +971501000003", text(detail.getWindow().getDecorView(), R.id.txt_hotel_mobile_number));
        android.view.View mobile = detail.findViewById(R.id.txt_hotel_mobile_number);
        android.view.ViewGroup details = (android.view.ViewGroup) mobile.getParent();
        assertEquals("Mobile No", ((TextView) details.getChildAt(details.indexOfChild(mobile) - 1)).getText().toString());
        detail.findViewById(R.id.image_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text gives the name and the address on labelled lines.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hotel Name:-Downtown Hotel Desk\nHotel Address:-Boulevard"));
        // The route runs from here to the outlet.
        detail.findViewById(R.id.image_navigation).performClick();
        // The start is the fixed position: 25.2000 and 55.2700 print as 25.2 and 55.27 when
        // formatted as doubles.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("http://maps.google.com/maps?saddr=25.2,55.27&daddr="));
    }

    @Test
    public void withGpsOffTheListAsksToOpenTheLocationSettings() {
        // Only the provider is turned off; no location is set.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        RaynaOutletsList outlets = Robolectric.buildActivity(RaynaOutletsList.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click handling finish before the started intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(outlets).getNextStartedActivity().getAction());
        // With GPS off, the outlet list stays without an adapter.
        assertNull(((ListView) outlets.findViewById(R.id.list_hotel_outlet_list)).getAdapter());
    }
}
