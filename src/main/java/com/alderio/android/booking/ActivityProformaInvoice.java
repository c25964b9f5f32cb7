/*
 * Builds a customer invoice screen for one or more booking vouchers, using either a list fetched
 * by reference number or the list already held in the ModelProformaInvoice singleton. onCreate
 * binds and styles the views, then takes one of two paths: it posts a request whose Handler stores
 * the parsed vouchers in the singleton and calls setData, or it calls setData directly. setData
 * fills the header from the first voucher and inflates one row per voucher, with nested rows for
 * combos. It also adds to the totalAmount field and calls showCancellationPolicy for each voucher
 * that still qualifies. Amounts pass through getConvertedAmount, which reads the currency field
 * and the first voucher's local currency factor.
 */
package com.alderio.android.booking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.booking.model.ModelProformaInvoice;
import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.tourmodule.TourParser;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The activity is its own click listener only so the toolbar back arrow, registered in
 * initToolbar, can be handled in onClick.
 */
public class ActivityProformaInvoice extends AppCompatActivity implements View.OnClickListener {

    private TextView proforma_invoice_tv, booking_ref_tv, pay_id_tv, text1, text2, supplier_name_tv,
            booking_ref_heading_tv, pay_id_heading_tv, pax_name_tv, pax_name_heading_tv,
            supplier_name_heading_tv, tickets_heading_tv, total_amount1_heading_tv, cancellation_heading_tv,
            txtHelpLineNumber1, txtHelplineNumber2,
            reference_number_tv, txtEmergencyVoucherDetailNumberLabel;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ScrollView main_layout;
    private NetworkImageView networkImageView;
    /**
     * Taken from the controller singleton when the activity is constructed, so it exists before
     * setData hands it to networkImageView to load the logo.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private LinearLayout ticketsAndExcursionsLayout, cancellationChargesLayout,
            txtHelplineNumber1Layout, txtHelplineNumber2Layout, cancellationLayout;
    /**
     * Reset to false at the start of each voucher in setData and decided again for that voucher;
     * when it ends up true, showCancellationPolicy adds a block for the voucher.
     */
    private boolean isCancellationPolicyAvailable;
    /**
     * Set from the first voucher's local currency at the start of setData. getConvertedAmount
     * compares against it, so it must be set before any amount is converted.
     */
    private String currency;
    /**
     * Starts at zero and is only ever added to in setData, with one amount per booking, cancelled
     * or rejected bookings counting as zero. It is converted once at the end to give the grand
     * total.
     */
    private double totalAmount = 0;
    /**
     * Holds the heading text of the row setData built last, and showCancellationPolicy uses it as
     * its block title, so setData assigns it before calling that method.
     */
    String tourName = null;
    private TextView emailIdHeadingTV, emailIdTV, mobileHeadingTV, mobileTV;

    /**
     * The order matters: the layout must be set before initView looks up views, and initView must
     * run before initToolbar and setTypeFace, which use the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proforma_invoice);

        // Replaces the process-wide default handler for uncaught exceptions, but only when the
        // controller's flag is set.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        initView();
        initToolbar();
        setTypeFace();
        // Any extras at all take the network path, even without "REF"; getStringExtra then returns
        // null and the request is sent with a null reference number.
        if(getIntent().getExtras()!=null){
            getVoucherDetail(getIntent().getStringExtra("REF"));
        }else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList() != null) {
            setData();
        } else {
            // With neither source, only a short toast appears and setData is not called, so the
            // invoice fields keep their layout defaults.
            Toast.makeText(this, "no data found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs at least one voucher in the singleton and white-label details that have at least one
     * voucher logo entry. It builds the whole invoice in a single pass: header fields, one row per
     * voucher, policy blocks, the payment reference, and the grand total.
     */
    private void setData() {
        // Makes the scroll view visible once data is present; on the network path this happens
        // only when the response arrives.
        main_layout.setVisibility(View.VISIBLE);
        // The first voucher's currency labels the amounts of every voucher, and getConvertedAmount
        // uses the first voucher's factor too.
        currency = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLocalCurrency();
        ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example");
        // The logo URL comes from the first white-label voucher entry; the image loader fetches it
        // asynchronously.
        networkImageView.setImageUrl(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);
        // The first helpline is filled in and made tappable only when at least one contact exists,
        // and the second needs two; with none, both keep their layout text and have no click
        // action.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The click handler reads the contact list again when tapped rather than
                    // keeping the number. ACTION_DIAL only opens the dialer with the number filled
                    // in and does not place the call.
                    intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                    startActivity(intent);
                }
            });

        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                    startActivity(intent);
                }
            });
        }
        // Every header field here comes from the first voucher only, even when the invoice lists
        // several.
        reference_number_tv.setText("Reference Number " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        booking_ref_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        emailIdTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getEmail());
        mobileTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getMobile());
        emailIdTV.setSelected(true);
        // This single name is temporary; after the loop it is replaced by the joined names of all
        // vouchers.
        pax_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPassengerName());
        // The supplier slot is relabelled so that it shows the payment method instead.
        supplier_name_heading_tv.setText("Payment Type:");
        supplier_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod());

        // Gets each voucher's passenger name followed by a comma, and the trailing comma is kept,
        // so passengers Ann and Bob show as "Ann,Bob,".
        StringBuffer nameBuffer = new StringBuffer();
        StringBuffer refernceNoBuffer = new StringBuffer();

        // One pass per voucher, in list order; the rows and the policy blocks appear in that same
        // order.
        for (int index = 0; index < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().size(); index++) {
            nameBuffer.append(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getPassengerName());
            nameBuffer.append(",");

            // tourPrice is this voucher's own sum. textValue ends up as the travel date of the
            // voucher's last booking and is shown as the tour date for single tours.
            double tourPrice = 0;
            String textValue = null;
            isCancellationPolicyAvailable = false;
            // Adds up the voucher's bookings. For example, a 100 Confirmed and a 50 Cancelled
            // booking give tourPrice 100 and add 100 to totalAmount.
            for (int lockVoucherIndex = 0; lockVoucherIndex < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().size(); lockVoucherIndex++) {
                double amount = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().get(lockVoucherIndex).getTotalAmount();
                // The cancelled check ignores case, but the reject check is a case-sensitive
                // substring test, so "Rejected" matches and "rejected" does not.
                if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().get(lockVoucherIndex).getBookingStatus().equalsIgnoreCase("Cancelled")
                        || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().get(lockVoucherIndex).getBookingStatus().contains("Reject")) {
                    amount = 0;
                }
                for (int bookingVocuherIndex = 0; bookingVocuherIndex < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().size(); bookingVocuherIndex++) {
                    if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().get(bookingVocuherIndex).getBookingStatus().equalsIgnoreCase("")) {

                    }
                }
                // The amount is still raw here; it is converted only when shown, at the row and at
                // the grand total.
                totalAmount = totalAmount + amount;
                tourPrice = tourPrice + amount;

                // Overwritten on every booking, so the last booking's date is the one that
                // survives the loop.
                textValue = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getTourBookingList().get(lockVoucherIndex).getTravelDate();
            }
            // A fresh row is inflated for each voucher with no parent; it is attached to
            // ticketsAndExcursionsLayout only after being filled.
            View listItemView = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);
            TextView tour_heading_tv = (TextView) listItemView.findViewById(R.id.tour_heading_tv);
            TextView voucher_status_tv = (TextView) listItemView.findViewById(R.id.voucher_status_tv);
            TextView value_tv = (TextView) listItemView.findViewById(R.id.value_tv);
            TextView ticket_tv = (TextView) listItemView.findViewById(R.id.ticket_tv);
            TextView total_amount_tv = (TextView) listItemView.findViewById(R.id.total_amount_tv);
            TextView tour_date_tv = (TextView) listItemView.findViewById(R.id.tour_date_tv);

            TextView tour_date_heading_tv = (TextView) listItemView.findViewById(R.id.tour_date_heading_tv);
            TextView ticket_heading_tv = (TextView) listItemView.findViewById(R.id.ticket_heading_tv);
            TextView value_heading_tv = (TextView) listItemView.findViewById(R.id.value_heading_tv);
            TextView total_amount_heading_tv = (TextView) listItemView.findViewById(R.id.total_amount_heading_tv);
            // Some views are needed only on certain branches: processing time for visas, the
            // check-in and check-out block for hotels, and the details and status layouts that
            // combos hide.
            LinearLayout linLayProcessingTime = (LinearLayout) listItemView.findViewById(R.id.linLayProcessingTime);
            LinearLayout detailsLayout = (LinearLayout) listItemView.findViewById(R.id.detailsLayout);
            LinearLayout lTourDetlaislayout = (LinearLayout) listItemView.findViewById(R.id.tourDetailsLayout);
            LinearLayout statuslayout = (LinearLayout) listItemView.findViewById(R.id.statusLayout);
            LinearLayout totalAmountrLayout = (LinearLayout) listItemView.findViewById(R.id.totalAmountLayout);
            TextView txtVisaHeadingTvProcessingType = (TextView) listItemView.findViewById(R.id.txtVisaHeadingTvProcessingType);
            TextView txtVisaHeadingTvProcessingTypeHeading = (TextView) listItemView.findViewById(R.id.txtVisaHeadingTvProcessingTypeHeading);
            Fonts.getInstance().setTextViewFont(txtVisaHeadingTvProcessingTypeHeading, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txtVisaHeadingTvProcessingType, Fonts.ASAP_REGULAR);

            TextView txt_chechIn_heading = (TextView) listItemView.findViewById(R.id.txt_chechIn);
            TextView txt_chechIn = (TextView) listItemView.findViewById(R.id.txt_chechIn_value);
            TextView txt_chechOut_heading = (TextView) listItemView.findViewById(R.id.txt_chechOut);
            TextView txt_chechOut = (TextView) listItemView.findViewById(R.id.txt_chechOut_value);
            LinearLayout additionalHotelLayout = (LinearLayout) listItemView.findViewById(R.id.linLay_additionalHotel);
            Fonts.getInstance().setTextViewFont(txt_chechIn_heading, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txt_chechIn, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txt_chechOut_heading, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txt_chechOut, Fonts.ASAP_REGULAR);

            // The same voucher that get(index) returns; the code below reads it through this local
            // or through the singleton, and both give the same object.
            SetterVoucher setterVoucher = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index);
            // A transaction number is used only when longer than one character and is followed by
            // a comma; otherwise "-" is added, also followed by a comma. Vouchers T1 and T2 give
            // "T1,T2,", which is trimmed to "T1,T2" below.
            if (setterVoucher.getShoppingTransactionNumber() != null && setterVoucher.getShoppingTransactionNumber().length() > 1) {
                refernceNoBuffer.append(setterVoucher.getShoppingTransactionNumber() + ",");
            } else {
                refernceNoBuffer.append("-,");
            }
            // Sets the voucher-level status text first; the visa branch and the later reset can
            // replace it.
            voucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getBookingStatus());
            if (setterVoucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusConfirmed));
                voucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getBookingStatus());

            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Cancelled")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusCancelled));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Vouchered")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusVouchered));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("In Process") || setterVoucher.getBookingStatus().equalsIgnoreCase("In Progress")) {
                // Both in-progress spellings choose a color by the first booking's service name,
                // lowercased and trimmed. This needs at least one booking; get(0) on an empty list
                // throws.
                String productType = setterVoucher.getTourBookingList().get(0).getServiceName().toLowerCase().trim();
                switch (productType) {
                    case "city tour":
                        voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusCompleted));
                        voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.redbutton));
                        break;
                    case "visa":
                        // For a visa in process the text becomes the application-in-process
                        // string; the visa branch below and the reset after the backgrounds set
                        // the status text again.
                        voucher_status_tv.setText(getResources().getString(R.string.application_in_process));
                        voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusApplicationInProcess));
                        break;
                    default:
                        voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusApplicationInProcess));
                        break;
                }
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Completed")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusCompleted));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusPaymentDecline));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase(" In Queue")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusInQueue));
            } else if (setterVoucher.getBookingStatus().contains("Reject")) {
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusReject));
            } else {
                // Any status not matched above gets the on-request color.
                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.statusOnRequest));
            }


            // A voucher with no bookings skips all product-specific filling, so its row keeps the
            // layout's default texts.
            if (setterVoucher.getTourBookingList().size() > 0) {
                // The first booking's service name, ignoring case, chooses the layout. Visa shows
                // processing time, the number of applications, and the processing type.
                if (setterVoucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
                    linLayProcessingTime.setVisibility(View.VISIBLE);
                    tour_heading_tv.setText(setterVoucher.getTourBookingList().get(0).getProductName());
                    ticket_heading_tv.setText(getResources().getString(R.string.noOfApplication));
                    tour_date_heading_tv.setText(getResources().getString(R.string.processing_type));
                    ticket_tv.setText(setterVoucher.getNoOfVisa());
                    tour_date_tv.setText(setterVoucher.getProcessingType());
                    // The processing time is shown with " Days" added, so 3 gives "3 Days".
                    txtVisaHeadingTvProcessingType.setText(setterVoucher.getProcessingTime() + " Days");
                    voucher_status_tv.setText(setterVoucher.getBookingStatus());
                } else if (setterVoucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Hotel")) {
                    linLayProcessingTime.setVisibility(View.GONE);
                    additionalHotelLayout.setVisibility(View.VISIBLE);
                    tour_heading_tv.setText(setterVoucher.getTourBookingList().get(0).getProductName());
                    tour_date_heading_tv.setText(getResources().getString(R.string.room_type));
                    tour_date_tv.setText(setterVoucher.getTourBookingList().get(0).getRoomType());
                    txt_chechIn.setText(setterVoucher.getTourBookingList().get(0).getTravelDate());
                    txt_chechOut.setText(setterVoucher.getTourBookingList().get(0).getCheckOutDate());
                    ticket_heading_tv.setText(getResources().getString(R.string.occupancy));
                    // The counts are concatenated as they are, so 2 adults and 1 child give "2
                    // Adult 1 Child ".
                    ticket_tv.setText(setterVoucher.getAdult() + " Adult " + setterVoucher.getChildren() + " Child ");
                    voucher_status_tv.setText(setterVoucher.getBookingStatus());
                } else {
                    linLayProcessingTime.setVisibility(View.GONE);
                    String tourHeading;
                    // A non-empty combo name marks a combo. The parent row then hides its own
                    // status and details and nests one sub-row per booking in the tour details
                    // layout.
                    if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().equalsIgnoreCase("")) {
                        tourHeading = setterVoucher.getComboName();
                        statuslayout.setVisibility(View.GONE);
                        detailsLayout.setVisibility(View.GONE);
                        // Makes sure the policy flag is raised at most once, the first time a
                        // booking that is neither cancelled nor rejected is met. Bookings
                        // Cancelled then Confirmed raise it at the second booking.
                        boolean isContainsCancel = false;
                        for (int comboPos = 0; comboPos < setterVoucher.getTourBookingList().size(); comboPos++) {
                            // Each sub-row reuses the ticket row layout with its processing time
                            // and total amount hidden, so only name, date, counts, value and
                            // status show.
                            View comboView = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);
                            TextView tour_heading_tvComo = (TextView) comboView.findViewById(R.id.tour_heading_tv);
                            TextView tour_date_heading_tvCombo = (TextView) comboView.findViewById(R.id.tour_date_heading_tv);
                            TextView ticket_heading_tvCombo = (TextView) comboView.findViewById(R.id.ticket_heading_tv);
                            TextView value_heading_tvCombo = (TextView) comboView.findViewById(R.id.value_heading_tv);
                            LinearLayout linLayProcessingTimecombo = (LinearLayout) comboView.findViewById(R.id.linLayProcessingTime);
                            linLayProcessingTimecombo.setVisibility(View.GONE);

                            TextView tour_date_tvCombo = (TextView) comboView.findViewById(R.id.tour_date_tv);
                            TextView ticket_tvCombo = (TextView) comboView.findViewById(R.id.ticket_tv);
                            TextView voucher_status_tvCombo = (TextView) comboView.findViewById(R.id.voucher_status_tv);
                            TextView value_tvCombo = (TextView) comboView.findViewById(R.id.value_tv);

                            LinearLayout totalAmountrLayoutCombo = (LinearLayout) comboView.findViewById(R.id.totalAmountLayout);
                            totalAmountrLayoutCombo.setVisibility(View.GONE);

                            Fonts.getInstance().setTextViewFont(tour_heading_tvComo, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(tour_date_heading_tvCombo, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(ticket_heading_tvCombo, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(value_heading_tvCombo, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(value_tvCombo, Fonts.ASAP_REGULAR);
                            Fonts.getInstance().setTextViewFont(voucher_status_tvCombo, Fonts.ASAP_REGULAR);
                            Fonts.getInstance().setTextViewFont(ticket_tvCombo, Fonts.ASAP_REGULAR);
                            Fonts.getInstance().setTextViewFont(tour_date_tvCombo, Fonts.ASAP_REGULAR);

                            tour_heading_tvComo.setText(setterVoucher.getTourBookingList().get(comboPos).getProductName());
                            // The passenger counts are voucher-level, so every sub-row of one
                            // combo shows the same counts.
                            ticket_tvCombo.setText(setterVoucher.getAdult() + " Adult " + setterVoucher.getChildren() + " Child " + setterVoucher.getInfant() + " Infant");

                            // Each booking's travel date is converted from FORMAT1 to FORMAT4 for
                            // display.
                            tour_date_tvCombo.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, setterVoucher.getTourBookingList().get(comboPos).getTravelDate()));
                            // Cancelled or rejected bookings show zero, which matches the zero
                            // they added to the totals.
                            if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("Cancelled") || setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().contains("Reject")) {
                                value_tvCombo.setText(currency + " 0");
                            } else {
                                if (isContainsCancel == false) {
                                    isCancellationPolicyAvailable = true;
                                    isContainsCancel = true;
                                }
                                // Shows the booking's converted amount. With a non-AED currency
                                // and a factor of 2, 200 is shown as 100.
                                value_tvCombo.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getTourBookingList().get(comboPos).getTotalAmount())));
                            }
                            // The per-booking status text is set before and after the color chain,
                            // so the text always shows that booking's own status.
                            voucher_status_tvCombo.setText(setterVoucher.getTourBookingList().get(comboPos).getBookingStatus());

                            if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                                voucher_status_tvCombo.setTextColor(getResources().getColor(R.color.statusConfirmed));
                            } else if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                                voucher_status_tvCombo.setTextColor(getResources().getColor(R.color.statusCancelled));
                            } else if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("Vouchered")) {
                                voucher_status_tvCombo.setTextColor(getResources().getColor(R.color.statusVouchered));
                            } else if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("In Process") || setterVoucher.getBookingStatus().equalsIgnoreCase("In Progress")) {
                                voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.redbutton));
                                voucher_status_tvCombo.setTextColor(getResources().getColor(R.color.statusCompleted));
                            } else if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("Completed")) {
                                voucher_status_tvCombo.setTextColor(getResources().getColor(R.color.statusCompleted));
                            } else if (setterVoucher.getTourBookingList().get(comboPos).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                                voucher_status_tvCombo.setTextColor(ContextCompat.getColor(this, R.color.statusPaymentDecline));
                            } else {
                                voucher_status_tvCombo.setTextColor(getResources().getColor(R.color.statusOnRequest));
                            }
                            voucher_status_tvCombo.setText(setterVoucher.getTourBookingList().get(comboPos).getBookingStatus());


                            // Sub-rows go into the parent row's tour details layout, not into the
                            // top-level list.
                            lTourDetlaislayout.addView(comboView);
                        }
                    } else {
                        // A single tour is headed by the first booking's product name. Its date
                        // comes from textValue, the last booking's travel date, converted from
                        // FORMAT1 to FORMAT4.
                        tourHeading = setterVoucher.getTourBookingList().get(0).getProductName();
                        voucher_status_tv.setText(setterVoucher.getTourBookingList().get(0).getBookingStatus());
                        tour_date_heading_tv.setText(getResources().getString(R.string.tour_date));
                        tour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, textValue));
                        ticket_heading_tv.setText(getResources().getString(R.string.ticket));
                        ticket_tv.setText(setterVoucher.getAdult() + " Adult " + setterVoucher.getChildren() + " Child " + setterVoucher.getInfant() + " Infant");
                    }
                    // Both tour branches set the heading here, after the combo loop has nested its
                    // sub-rows.
                    tour_heading_tv.setText(tourHeading);
                }

            }
            // Fonts are applied after the content, on every row whatever branch filled it.
            Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tour_date_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(ticket_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(value_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(total_amount_heading_tv, Fonts.ASAP_MEDIUM);

            Fonts.getInstance().setTextViewFont(voucher_status_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(value_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(ticket_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(total_amount_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(tour_date_tv, Fonts.ASAP_REGULAR);

            // The background color follows the voucher status and ignores case. Unlike the
            // text-color chain, "In Progress", "Payment Declined", "In Queue" and rejected
            // statuses all fall through to the on-request color here.
            if (setterVoucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                voucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusConfirmed));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Cancelled")) {
                voucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusCancelled));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Vouchered")) {
                voucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusVouchered));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("In Process")) {
                voucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusApplicationInProcess));
            } else if (setterVoucher.getBookingStatus().equalsIgnoreCase("Completed")) {
                voucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusCompleted));
            } else {
                voucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusOnRequest));
            }
            // The status text is reset to the voucher status after all branches, so this is the
            // text the row finally shows.
            voucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getBookingStatus());
            // White is set after every branch above, so this is the text color the row ends with;
            // the status shows through the background color.
            voucher_status_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            // The value and total fields both show the voucher's converted sum, with cancelled and
            // rejected bookings counted as zero.
            value_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(tourPrice)));
            total_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(tourPrice)));

            // For non-combo vouchers the flag comes from the voucher's own status: hidden when it
            // contains "cancelled" in any case or "Reject" in this case. For combos the flag is
            // only ever set to true, inside the combo loop, and is cleared for each voucher.
            if (setterVoucher.getComboName() == null || setterVoucher.getComboName().equalsIgnoreCase("")) {
                isCancellationPolicyAvailable = !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getBookingStatus().toLowerCase().contains("cancelled") && !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(index).getBookingStatus().contains("Reject");
            }
            // Read after the heading is set, so the policy block below is titled with this
            // voucher's heading.
            tourName = tour_heading_tv.getText().toString();
            // Policy blocks go into a separate container, one block for each voucher that
            // qualifies.
            if (isCancellationPolicyAvailable) {
                showCancellationPolicy(setterVoucher);
            }

            ticketsAndExcursionsLayout.addView(listItemView);

        }

        // Replaces the first passenger's name with the joined list, trailing comma included.
        pax_name_tv.setText(nameBuffer);
        // The first voucher's payment method chooses the reference label, ignoring case;
        // credit-limit and confirm/hold bookings show the agent reference.
        if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod().equalsIgnoreCase("Credit Limit") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod().equalsIgnoreCase("Confirm/Hold")) {
            pay_id_heading_tv.setText("Agent Ref No.");

            // When the first voucher is Confirmed, a dash is shown and the transaction numbers
            // gathered in the loop are not used.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                pay_id_tv.setText("-");
            } else {
                // The last character is removed only when the buffer holds a comma and more than
                // one character, so a single "-," becomes "-".
                if (refernceNoBuffer.length() > 1 && refernceNoBuffer.toString().contains(",")) {
                    refernceNoBuffer.deleteCharAt(refernceNoBuffer.length() - 1);
                }
                pay_id_tv.setText(refernceNoBuffer.toString());
            }

        } else {
            // Other payment methods show the gathered transaction numbers labelled as payment
            // references.
            pay_id_heading_tv.setText("Payment Ref No.");
            // Here the last character is always removed, so a lone "-," becomes "-".
            // The buffer is never empty at this point, because setData needs at least one voucher.
            refernceNoBuffer.deleteCharAt(refernceNoBuffer.length() - 1);
            pay_id_tv.setText(refernceNoBuffer.toString());
        }
        // The grand total is converted once using the first voucher's currency and factor.
        total_amount1_heading_tv.setText("Total Amount " + currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));
    }


    /**
     * Builds one policy block titled with tourName, which the caller must set first. The block
     * holds a sub-view for each policy entry that passes its branch's checks, or a no-policy
     * message when the voucher has no entries. The block is appended to cancellationChargesLayout
     * even when no entry view was added.
     */
    public void showCancellationPolicy(SetterVoucher setterVoucher) {
        View listItemView = View.inflate(this, R.layout.layout_list_item_cancellation_charges, null);
        TextView tour_heading_tv = (TextView) listItemView.findViewById(R.id.tour_heading_tv);

        Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.ASAP_MEDIUM);

        LinearLayout cancellationLayouts = (LinearLayout) listItemView.findViewById(R.id.cancellationLayout);
        tour_heading_tv.setText(tourName);

        // Each entry gets its own inflated view, but that view is added only inside the branches
        // below, so an entry that passes no check shows nothing.
        for (int k = 0; k < setterVoucher.getCancellationPolicy().size(); k++) {
            View policyView = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
            LinearLayout polisyLayout = (LinearLayout) policyView.findViewById(R.id.lay_policy);
            LinearLayout lay_policy_forTour = (LinearLayout) policyView.findViewById(R.id.lay_policy_forTour);
            View dottedSeperater = policyView.findViewById(R.id.dotted_seperater);

            // Starts with the plain layout shown and the per-tour layout hidden; the branches
            // below may swap them.
            polisyLayout.setVisibility(View.VISIBLE);
            lay_policy_forTour.setVisibility(View.GONE);
            TextView cancellation_date_tv = (TextView) policyView.findViewById(R.id.cancellation_date_tv);
            TextView cancellation_amount_tv = (TextView) policyView.findViewById(R.id.cancellation_amount_tv);

            TextView cancellation_date_tv_fromTour = (TextView) policyView.findViewById(R.id.cancellation_date_tv_fromTour);
            TextView cancellation_date_tv_toTour = (TextView) policyView.findViewById(R.id.cancellation_date_tv_toTour);
            TextView cancellation_date_tv_Tour = (TextView) policyView.findViewById(R.id.cancellation_date_tv_Tour);
            TextView cancellation_amount_tv_forTour = (TextView) policyView.findViewById(R.id.cancellation_amount_tv_forTour);

            TextView tourNameTV = (TextView) policyView.findViewById(R.id.tourNameTV);

            Fonts.getInstance().setTextViewFont(cancellation_date_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv, Fonts.ASAP_REGULAR);

            Fonts.getInstance().setTextViewFont(cancellation_date_tv_fromTour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_toTour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_Tour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv_forTour, Fonts.ASAP_REGULAR);


            // Every entry but the last shows a separator, so three entries give separators after
            // the first and second.
            if (k < setterVoucher.getCancellationPolicy().size() - 1) {
                dottedSeperater.setVisibility(View.VISIBLE);
            } else {
                dottedSeperater.setVisibility(View.GONE);
            }

            // For combos, an entry is matched to a booking by id, with the booking id parsed as an
            // int. A non-numeric booking id makes parseInt throw NumberFormatException.
            if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().equalsIgnoreCase("")) {

                for (int comboVoucher = 0; comboVoucher < setterVoucher.getTourBookingList().size(); comboVoucher++) {
                    if (Integer.parseInt(setterVoucher.getTourBookingList().get(comboVoucher).getBookingId()) == setterVoucher.getCancellationPolicy().get(k).getBookingId().intValue()) {
                        // Only bookings not cancelled, ignoring case, show their entry; the view
                        // takes the booking's product name and the per-tour layout.
                        if (!setterVoucher.getTourBookingList().get(comboVoucher).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                            tourNameTV.setText(setterVoucher.getTourBookingList().get(comboVoucher).getProductName());
                            polisyLayout.setVisibility(View.GONE);
                            lay_policy_forTour.setVisibility(View.VISIBLE);
                            // Dates are trimmed and converted from FORMAT15 to FORMAT16, and the
                            // amount is converted like the others.
                            cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(k).getFromDate().trim()));
                            cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(k).getToDate().trim()));
                            cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getCancellationPolicy().get(k).getCancellationAmount().doubleValue())));
                            cancellationLayouts.addView(policyView);
                        }
                    }
                }
            } else {
                // For non-combo vouchers, entries are shown only when the voucher's own status is
                // not cancelled, ignoring case.
                if (!setterVoucher.getBookingStatus().equalsIgnoreCase("Cancelled")) {
                    // The break after the first booking means only booking 0 decides the layout,
                    // and each entry view is added at most once.
                    for (int refundItemPos = 0; refundItemPos < setterVoucher.getTourBookingList().size(); refundItemPos++) {
                        // City tours use the per-tour layout with separate from and to dates in
                        // FORMAT15 to FORMAT16, and the tour name is hidden.
                        if (setterVoucher.getTourBookingList().get(refundItemPos).getServiceName().equalsIgnoreCase("city tour")) {
                            polisyLayout.setVisibility(View.GONE);
                            lay_policy_forTour.setVisibility(View.VISIBLE);
                            tourNameTV.setVisibility(View.GONE);
                            cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(k).getFromDate().trim()));
                            cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(k).getToDate().trim()));
                            cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getCancellationPolicy().get(k).getCancellationAmount().doubleValue())));
                            cancellationLayouts.addView(policyView);
                        } else {
                            // Other services show one line reading "from TO to", with dates
                            // converted from FORMAT13 to FORMAT4, in the plain layout.
                            polisyLayout.setVisibility(View.VISIBLE);
                            lay_policy_forTour.setVisibility(View.GONE);
                            tourNameTV.setVisibility(View.GONE);
                            cancellation_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, setterVoucher.getCancellationPolicy().get(k).getFromDate()) + " TO " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, setterVoucher.getCancellationPolicy().get(k).getToDate()));
                            cancellation_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getCancellationPolicy().get(k).getCancellationAmount().doubleValue())));
                            cancellationLayouts.addView(policyView);
                        }
                        break;
                    }

                }
            }

        }

        // An empty policy list hides the plain layout and shows the no-policy message instead.
        if (setterVoucher.getCancellationPolicy().size() == 0) {
            View policyView = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
            LinearLayout polisyLayout = (LinearLayout) policyView.findViewById(R.id.lay_policy);
            polisyLayout.setVisibility(View.GONE);
            TextView txt_noPolicy = (TextView) policyView.findViewById(R.id.txt_noPolicy);
            Fonts.getInstance().setTextViewFont(txt_noPolicy, Fonts.ASAP_REGULAR);
            txt_noPolicy.setVisibility(View.VISIBLE);
            cancellationLayouts.addView(policyView);
        }

        // The block is appended whatever happened above, so a voucher whose entries were all
        // filtered out still shows a titled, empty block.
        cancellationChargesLayout.addView(listItemView);
    }

    /**
     * Builds the common API envelope for the booking-details call, serializes it with Gson, and
     * posts it to the URL from resources; the result arrives in HandleVoucherResponse.
     */
    public void getVoucherDetail(String ref) {

        String URL = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getbookingdetailscommon");
        // The session token is read from shared preferences; the B2B flag is sent as the string
        // "1".
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        payload.setRefNo(ref);
        commonPayload.setIsB2B("1");
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String requestString = gson.toJson(commonPayload);
        // The handler is created here, so it is bound to the looper of the calling thread; from
        // onCreate that is the main thread, where setData may touch views.
        WebServicePOST refundPayloadGet = new WebServicePOST(this, new HandleVoucherResponse(), URL, requestString);
        refundPayloadGet.execute();

    }

    /**
     * Receives the response body as a String in msg.obj, or null. A null body or an empty parsed
     * list leaves the screen as it is, with no message.
     */
    private class HandleVoucherResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonMessage = (String) msg.obj;
            // Logs the whole raw response at debug level under this tag.
            Log.d("non_refundable_diloug", "Response:" + jsonMessage);
            if (jsonMessage != null) {
                // The raw JSON is parsed into vouchers here; the result is only used when it holds
                // at least one voucher.
                ArrayList<SetterVoucher> terms = TourParser.getVoucherList(jsonMessage);
                if (terms.size() > 0) {
                    // The list is stored before setData runs, because setData reads only from the
                    // singleton.
                    ModelProformaInvoice.getInstance().setSetterVoucherArrayList(terms);
                    setData();
                }
            }
        }
    }
    /**
     * Headings get the medium face and values the regular face; this must run after initView,
     * which fills these fields.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(booking_ref_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(pay_id_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(pax_name_heading_tv,Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(supplier_name_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(tickets_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(total_amount1_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(cancellation_heading_tv,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(text1,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(text2,Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(reference_number_tv,Fonts.ASAP_MEDIUM);

        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(pay_id_tv,Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(pax_name_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(supplier_name_tv,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(booking_ref_tv,Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(emailIdHeadingTV,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(emailIdTV,Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mobileHeadingTV,Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(mobileTV,Fonts.ASAP_REGULAR);
    }
    /**
     * Reuses the toolbar's drawer image as a visible back arrow that calls onClick, and sets a
     * fixed title. setTextSize(18) uses scaled pixels by default.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        textView.setText("Customer Invoice");
        textView.setTextSize(18);

    }

    /**
     * Only looks up views from the content layout set in onCreate; it must run before any other
     * method that uses these fields.
     */
    private void initView() {
        main_layout = (ScrollView) findViewById(R.id.main_layout);
        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_ref_tv = (TextView) findViewById(R.id.booking_ref_tv);
        reference_number_tv = (TextView) findViewById(R.id.reference_number_tv);
        pay_id_tv = (TextView) findViewById(R.id.pay_id_tv);
        pax_name_tv = (TextView) findViewById(R.id.pax_name_tv);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        booking_ref_heading_tv = (TextView) findViewById(R.id.booking_ref_heading_tv);
        pay_id_heading_tv = (TextView) findViewById(R.id.pay_id_heading_tv);
        pax_name_heading_tv = (TextView) findViewById(R.id.pax_name_heading_tv);
        supplier_name_heading_tv = (TextView) findViewById(R.id.supplier_name_heading_tv);
        supplier_name_tv = (TextView) findViewById(R.id.supplier_name_tv);
        tickets_heading_tv = (TextView) findViewById(R.id.tickets_heading_tv);
        cancellation_heading_tv = (TextView) findViewById(R.id.cancellation_heading_tv);
        total_amount1_heading_tv = (TextView) findViewById(R.id.total_amount1_heading_tv);

        ticketsAndExcursionsLayout = (LinearLayout) findViewById(R.id.ticketsAndExcursionsLayout);
        cancellationChargesLayout = (LinearLayout) findViewById(R.id.cancellationChargesLayout);
        txtHelplineNumber1Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber1Layout);
        txtHelplineNumber2Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber2Layout);
        cancellationLayout = (LinearLayout) findViewById(R.id.cancellationLayout);

        emailIdHeadingTV = (TextView) findViewById(R.id.emailIdHeadingTV);
        emailIdTV = (TextView) findViewById(R.id.emailIdTV);
        mobileHeadingTV = (TextView) findViewById(R.id.mobileHeadingTV);
        mobileTV = (TextView) findViewById(R.id.mobileTV);

    }
    /**
     * Only the back arrow's id is handled, by falling back to the default back behaviour; other
     * clicks do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sliding_drawer){
            super.onBackPressed();
        }
    }

    /**
     * AED amounts are returned as they are. Any other currency is divided by the first voucher's
     * local currency factor, so a factor of 4 turns 200 into 50. The check is case-sensitive, and
     * a factor of 0 gives Infinity, or NaN for 0/0, as this is double division.
     */
    private double getConvertedAmount(double value) {
        double amount = 0;
        double conversionRate = 0;
        if (currency.equals("AED")) {
            amount = value;
        } else {
            // The factor always comes from the first voucher, even when converting another
            // voucher's amount.
            conversionRate = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLocalCurrencyFactor();
            amount = value / conversionRate;
        }
        return amount;
    }
}
