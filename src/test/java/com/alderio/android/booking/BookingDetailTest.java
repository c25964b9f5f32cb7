/*
 * Tests the booking detail screen and the screens it opens: proforma and supplier invoices,
 * vouchers, voucher mail, cancellation and the proforma PDF download, plus the booking manager's
 * handling of empty detail replies. Most tests sign the agent in through AgentSession, open
 * ActivityBookingDetail with a booking reference, and wait until that reference is shown, which
 * marks the detail reply as applied. Results are read from toasts, from the ModelProformaInvoice
 * singleton the screen fills, and from the server's report counters such as held credit used and
 * mails sent. Activities the screen starts are built by hand from the intent its shadow recorded.
 */
package com.alderio.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Wait;
import com.alderio.android.booking.model.ModelProformaInvoice;
import com.alderio.android.raynab2b.AgentSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; JUnit requires a @BeforeClass method to be
        // static.
        standin.StandInServer.start();
    }

    /** Signs the agent in (with the site the B2B splash screen records) and opens a booking's detail as the lists do. */
    private static ActivityBookingDetail open(String reference) throws Exception {
        // Signing in before the activity is built puts the session in place when setup() runs the
        // screen's start-up.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBookingDetail.class);
        intent.putExtra("REF", reference);
        intent.putExtra("IS_FROM_MY_BOOKING", true);
        ActivityBookingDetail detail = Robolectric.buildActivity(ActivityBookingDetail.class, intent).setup().get();
        TextView reference_tv = detail.findViewById(R.id.booking_reference_no_tv);
        // The test waits on the reference text, not on an idle looper, because the reply arrives
        // from background work; the text equals the reference only after the detail has been
        // shown.
        Wait.until(() -> reference.equals(reference_tv.getText().toString()));
        return detail;
    }

    private static void signIn() throws Exception {
        // Every test here uses this one agent account, so all the bookings below belong to it.
        AgentSession.signIn("TA1001", "agent", "Agent@123");
    }

    /** Whether the view with that id shows within root (it and every parent up to root visible). */
    private static boolean shown(View root, int id) {
        // Walks up the parents from the found view and stops at root, so root's own visibility is
        // not checked; the id must lie inside root, since a null from findViewById would fail on
        // getVisibility.
        for (View view = root.findViewById(id); view != root; view = (View) view.getParent()) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        // Also true when findViewById returns root itself, since the loop then never runs.
        return true;
    }

    private static String status(int voucher) {
        // Reads the status of the first tour booking in the given voucher from the model singleton
        // the screen refreshes, so it follows the data rather than the row's text; a missing
        // voucher or tour line throws IndexOutOfBoundsException.
        return ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(voucher).getTourBookingList().get(0).getBookingStatus();
    }

    /**
     * Taps the booking line's Voucher and issues the voucher on credit with an agent voucher number ("voucher all"
     * shows only with two confirmed lines or more).
     */
    private static void voucherOnCredit(ActivityBookingDetail detail) {
        ListView list = detail.findViewById(R.id.voucher_listview);
        // getChildAt(0) is the first row currently laid out, and Wait.tap fails unless that layout
        // has a size on screen.
        Wait.tap(list.getChildAt(0).findViewById(R.id.voucherBookingLayout));
        // The voucher dialog is the newest one shown, so it must be opened by the tap before this
        // lookup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.referenceNoET)).setText("AV-7781");
        // Issue only sends the request; callers wait for the resulting toast and status.
        dialog.findViewById(R.id.issueVoucherTV).performClick();
    }

    @Test
    public void detailShowsTheBookingAndItsInvoices() throws Exception {
        ActivityBookingDetail detail = open("BK90002");
        assertEquals(1, ((ListView) detail.findViewById(R.id.voucher_listview)).getAdapter().getCount());
        // startsWith lets the total carry decimals or more text after the amount.
        assertTrue(((TextView) detail.findViewById(R.id.grand_total_value_tv)).getText().toString().startsWith("AED 1200"));

        Wait.tap(detail.findViewById(R.id.linLayVoucherViewProforma));
        // getNextStartedActivity removes the intent from the queue, so the next call returns the
        // supplier invoice start instead.
        Intent proforma = shadowOf(detail).getNextStartedActivity();
        ActivityProformaInvoice invoice = Robolectric.buildActivity(ActivityProformaInvoice.class, proforma).setup().get();
        assertEquals("BK90002", ((TextView) invoice.findViewById(R.id.booking_ref_tv)).getText().toString());
        assertEquals("Credit Limit", ((TextView) invoice.findViewById(R.id.supplier_name_tv)).getText().toString());
        // the cancellation charges are headed by the booking's hotel
        assertEquals("Creek View Hotel", ((TextView) invoice.findViewById(R.id.cancellationChargesLayout).findViewById(R.id.tour_heading_tv)).getText().toString());

        Wait.tap(detail.findViewById(R.id.linLayVoucherSupinvoice));
        Intent supplier = shadowOf(detail).getNextStartedActivity();
        ActivitySupplierInvoice supplierInvoice = Robolectric.buildActivity(ActivitySupplierInvoice.class, supplier).setup().get();
        assertEquals("BK90002", ((TextView) supplierInvoice.findViewById(R.id.booking_ref_tv)).getText().toString());
        assertEquals("Creek View Hotel", ((TextView) supplierInvoice.findViewById(R.id.cancellationChargesLayout).findViewById(R.id.tour_heading_tv)).getText().toString());
    }

    @Test
    public void anEmptyBookingDetailReplyIsTakenWithoutACrash() {
        // an empty array, then an empty body, as the detail reply
        MyBookingManager.getInstance().onNetworkResponseReceived("[]", com.alderio.android.network.NetworkManager.RequestType.USER_BOOKING_DETAIL);
        MyBookingManager.getInstance().onNetworkResponseReceived("", com.alderio.android.network.NetworkManager.RequestType.USER_BOOKING_DETAIL);
    }

    @Test
    public void anUnknownReferenceClosesTheScreen() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBookingDetail.class);
        intent.putExtra("REF", "BK00000");
        intent.putExtra("IS_FROM_MY_BOOKING", true);
        ActivityBookingDetail detail = Robolectric.buildActivity(ActivityBookingDetail.class, intent).setup().get();
        // For an unknown reference the screen closes itself, so the test waits for isFinishing and
        // then checks the toast.
        Wait.until(detail::isFinishing);
        assertEquals("Your Reference number is not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voucheringAHeldBookingOnCreditVouchersIt() throws Exception {
        ActivityBookingDetail detail = open("BK90004");
        assertEquals("Confirmed", status(0));
        // Credit used is read before vouchering so the check is a difference: 640 is added by this
        // booking, e.g. 1000 before gives 1640 after, within 0.001 for double rounding.
        double usedBefore = standin.ReportOps.heldCreditUsed("5001");

        voucherOnCredit(detail);
        Wait.until(() -> "Booking vouchered successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can come before the model holds the new status, so the status gets its own
        // wait.
        Wait.until(() -> "Vouchered".equals(status(0)));
        assertEquals(usedBefore + 640, standin.ReportOps.heldCreditUsed("5001"), 0.001);
    }

    @Test
    public void voucheringPastTheCreditLimitIsRefused() throws Exception {
        ActivityBookingDetail detail = open("BK90005");

        voucherOnCredit(detail);
        Wait.until(() -> "You don't have enough credit limit balance to make this booking".equals(ShadowToast.getTextOfLatestToast()));
        // A refused voucher leaves the line Confirmed, and the status is read without waiting once
        // the refusal toast is shown.
        assertEquals("Confirmed", status(0));
    }

    @Test
    public void cancellingATourReadsBackCancelled() throws Exception {
        // a held tour, free to cancel until a day before it (its policy's zero-charge row)
        ActivityBookingDetail detail = open("BK90012");
        ListView list = detail.findViewById(R.id.voucher_listview);
        View row = list.getChildAt(0);
        // A tour row hides the visa processing heading or one of its parents.
        assertFalse(shown(row, R.id.txtVoucherVisaProcessingTypeHeading));
        Wait.tap(row.findViewById(R.id.cancellation_policy_layout));
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        // The policy dialog is settled first so the close button has a size and Wait.tap accepts
        // it.
        Wait.settle(policy.getWindow().getDecorView());
        Wait.tap(policy.findViewById(R.id.img_close_cancelPolicy));
        assertFalse(policy.isShowing());
        Wait.tap(row.findViewById(R.id.cancelBookingLayout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtxtCancelReason)).setText("short");
        dialog.findViewById(R.id.btnDialogOk).performClick();
        // A five-letter reason is refused at once (the toast is read with no wait), before any
        // request.
        assertEquals("Cancellation reason must be more than 8 characters!", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.edtxtCancelReason)).setText("Guests changed their plans");
        // A 26-character reason passes the length check and the cancel request goes out; the test
        // then waits for the model's status to turn Cancelled.
        dialog.findViewById(R.id.btnDialogOk).performClick();
        Wait.until(() -> "Cancelled".equals(status(0)));
    }

    @Test
    public void aVoucherIsShownAndMailed() throws Exception {
        ActivityBookingDetail detail = open("BK90007");
        ListView list = detail.findViewById(R.id.voucher_listview);
        View row = list.getChildAt(0);
        assertEquals("Grand total", ((TextView) row.findViewById(R.id.grand_total_heading1_tv)).getText().toString());
        Wait.tap(row.findViewById(R.id.viewVoucherLayout));
        ActivityVoucherDetailNew voucher = Robolectric.buildActivity(ActivityVoucherDetailNew.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The voucher screen is built from the intent the view tap recorded, so it gets the same
        // extras.
        assertEquals("Reference Number BK90007", ((TextView) voucher.findViewById(R.id.reference_number_tv)).getText().toString());
        // a tour's voucher has no hotel section
        assertFalse(shown(voucher.getWindow().getDecorView(), R.id.check_in_heading_tv));

        Wait.tap(row.findViewById(R.id.sendToMailLayout));
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.recipient_email_et)).setText("not-an-address");
        // The mail dialog is settled so its OK button has a size on screen before Wait.tap.
        Wait.settle(mail.getWindow().getDecorView());
        Wait.tap(mail.findViewById(R.id.btnDialogForgotOk));
        // The address check runs before sending, so the refusal toast is read without waiting.
        assertEquals("please (valid) enter email id", ShadowToast.getTextOfLatestToast());

        Wait.tap(row.findViewById(R.id.sendToMailLayout));
        // A fresh dialog is taken with getLatestDialog for the second attempt.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.recipient_email_et)).setText("guest@mail.example");
        again.findViewById(R.id.btnDialogForgotOk).performClick();
        Wait.until(() -> "The voucher of BK90007 is sent to guest@mail.example".equals(ShadowToast.getTextOfLatestToast()));
        // The server records each mail as "voucher", the reference and the address, separated by
        // spaces.
        assertTrue(standin.ReportOps.mails().contains("voucher BK90007 guest@mail.example"));

        // a visa's voucher gives the visa line's applicants, nationality and processing
        ActivityBookingDetail visa = open("BK90008");
        ListView visas = visa.findViewById(R.id.voucher_listview);
        Wait.tap(visas.getChildAt(0).findViewById(R.id.viewVoucherLayout));
        ActivityVoucherDetailNew visaVoucher = Robolectric.buildActivity(ActivityVoucherDetailNew.class,
                shadowOf(visa).getNextStartedActivity()).setup().get();
        // The visa voucher shows the values of the visa line: one applicant, nationality,
        // processing type and time.
        assertEquals("1", ((TextView) visaVoucher.findViewById(R.id.txtVisaVoucherTxtNoOfApp)).getText().toString());
        assertEquals("British", ((TextView) visaVoucher.findViewById(R.id.txtVisaVoucherNationalityType)).getText().toString());
        assertEquals("Normal", ((TextView) visaVoucher.findViewById(R.id.txtVisaVoucherProcessingType)).getText().toString());
        assertEquals("4 Days", ((TextView) visaVoucher.findViewById(R.id.txtVisaVoucherProcessingTime)).getText().toString());
    }

    @Test
    public void theProformaInvoiceIsDownloadedAsAPdf() throws Exception {
        // Write permission is granted before the download is started, so the app can write to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityBookingDetail detail = open("BK90002");
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Proforma.pdf");
        // Deleting the old file first means a non-zero length can only come from this download;
        // delete just returns false when no file exists.
        pdf.delete();

        Wait.tap(detail.findViewById(R.id.linLayVoucherDownloadProforma));
        // The file is written in the background, so the test polls its length.
        Wait.until(() -> pdf.length() > 0);
        byte[] head = new byte[5];
        try (java.io.InputStream in = new java.io.FileInputStream(pdf)) {
            // read may return fewer bytes than asked, so the count of five is asserted before the
            // bytes are compared.
            assertEquals(5, in.read(head));
        }
        // ISO-8859-1 maps each byte to one character, so the five header bytes compare directly
        // with the PDF signature.
        assertEquals("%PDF-", new String(head, "ISO-8859-1"));
    }
}
