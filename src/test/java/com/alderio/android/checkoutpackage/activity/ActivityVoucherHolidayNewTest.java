package com.alderio.android.checkoutpackage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.raynab2b.AgentSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ActivityVoucherHolidayNewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /**
     * Sends the body as UTF-8 with output enabled, which makes HttpURLConnection use POST, then
     * reads the whole reply in 1024-char chunks until read signals the end of the stream. An error
     * status makes getInputStream throw, which fails the calling test.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[1024];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        }
    }

    /** The agency's white label, as the splash loads it. */
    @Before
    public void loadWhiteLabel() throws Exception {
        // Runs before each test, ahead of building any screen.
        AgentSession.loadWhiteLabel();
    }

    /** A paid package booking as the payment screen posts it (SavePackageShopCartItem); its reference number. */
    private static String bookPackage() throws Exception {
        // The payload describes a paid package with two adults, one named passenger, one hotel
        // stay and one tour, which become the voucher rows the test checks.
        String answer = post("http://webapi.travel-platform.example/api/Package/GetPackageAPIDetails",
                "{\"Token\":\"\",\"APIName\":\"SavePackageShopCartItem\",\"Payload\":{\"PackageId\":\"501\",\"Adult\":\"2\",\"Child\":\"0\","
                        + "\"TravelDate\":\"2026-12-18\",\"Status\":\"Success\","
                        + "\"Passengers\":[{\"Prefix\":\"Ms\",\"FirstName\":\"Sara\",\"LastName\":\"Lind\"}],"
                        + "\"HotelData\":[{\"HotelName\":\"Creekside Grand Hotel\",\"RoomTypeName\":\"Deluxe Room\",\"MealName\":\"Breakfast\","
                        + "\"FromDate\":\"2026-12-18\",\"ToDate\":\"2026-12-21\"}],"
                        + "\"TourData\":[{\"TourId\":\"101\",\"TourName\":\"Evening Desert Safari\",\"TourOptionName\":\"Premium Safari\","
                        + "\"TransferName\":\"Sharing Transfers\",\"TourDate\":\"2026-12-19\"}]}}");
        JsonObject booking = JsonParser.parseString(answer).getAsJsonObject();
        // The reply must carry ReferenceNumber; without it get returns null and this call throws,
        // failing the test at booking time.
        return booking.get("ReferenceNumber").getAsString();
    }

    /** A booked package's voucher from the bookings list: its package, hotel, tour and traveller, and a hotel voucher download. */
    @Test
    public void showsABookedPackagesVoucherAndDownloadsIt() throws Exception {
        String reference = bookPackage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVoucherHolidayNew.class);
        intent.putExtra("REF", reference);
        // FROM is "0" in both tests, so the two differ only in the reference they open.
        intent.putExtra("FROM", "0");
        ActivityVoucherHolidayNew voucher = Robolectric.buildActivity(ActivityVoucherHolidayNew.class, intent).setup().get();
        RecyclerView rows = voucher.findViewById(R.id.voucher_rv);
        // The adapter appears asynchronously, so the test polls until it is set.
        Wait.until(() -> rows.getAdapter() != null);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Measuring and laying out at a fixed 1080 by 4000 size creates the view holders; without
        // layout, findViewHolderForAdapterPosition returns null and text would throw.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        assertEquals("Dubai Explorer", text(rows, 0, R.id.txt_voucher_title));
        assertEquals("Creekside Grand Hotel", text(rows, 1, R.id.txt_voucher_title));
        assertEquals("Evening Desert Safari", text(rows, 2, R.id.txt_voucher_title));
        // Rows 0 to 3 are the package, its hotel, its tour and the traveller, whose detail joins
        // prefix, first name and last name.
        assertEquals("Ms Sara Lind", text(rows, 3, R.id.txt_voucher_detail));

        // Storage write permission is granted up front so the download goes ahead instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_voucher_download).performClick();
        // A progress dialog appearing is taken as the download having started; nothing about the
        // file is checked.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    private static String text(RecyclerView rows, int position, int id) {
        // Only valid after the layout above; a position without a bound holder makes this throw.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A reference the server holds no package booking for shows "Data Not Available" and closes. */
    @Test
    public void closesForAnUnknownBooking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVoucherHolidayNew.class);
        // The server holds no package booking for "PK1".
        intent.putExtra("REF", "PK1");
        intent.putExtra("FROM", "0");
        ActivityVoucherHolidayNew voucher = Robolectric.buildActivity(ActivityVoucherHolidayNew.class, intent).setup().get();
        // The screen finishes asynchronously after the lookup, so the test waits for that before
        // reading the toast.
        Wait.until(voucher::isFinishing);
        assertEquals("Data Not Available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
