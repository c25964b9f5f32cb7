/*
 * Shows a supplier invoice for the bookings held in the ModelProformaInvoice singleton. onCreate
 * binds the views and applies fonts. When the launching intent has no extras, it calls setData,
 * which fills the header from the first voucher and adds one row per voucher. For each eligible
 * voucher, setData also calls showCancellationPolicy to add a cancellation block. These methods
 * share the fields currency, totalAmount, isCancellationPolicyAvailable and tourName, and
 * getConvertedAmount converts every displayed amount.
 */
package com.alderio.android.booking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.alderio.android.R;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.booking.model.ModelProformaInvoice;
import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.font.Fonts;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.squareup.picasso.Picasso;

/**
 * Acts as its own click listener, but only the toolbar back arrow registers this instance; the
 * helpline rows use anonymous listeners set in setData.
 */
public class ActivitySupplierInvoice extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout txtHelplineNumber1Layout, txtHelplineNumber2Layout;
    private ScrollView main_layout;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private TextView proforma_invoice_tv,emailIdTV,mobileTV;
    private TextView txtEmergencyVoucherDetailNumberLabel;
    private TextView txtHelpLineNumber1;
    private TextView txtHelplineNumber2;
    private TextView booking_ref_tv;
    private TextView reference_number_tv;
    private TextView pay_id_tv;
    private TextView pax_name_tv;
    private TextView text1;
    private TextView text2;
    private TextView booking_ref_heading_tv;
    private TextView pay_id_heading_tv;
    private TextView pax_name_heading_tv;
    private TextView supplier_name_heading_tv;
    private TextView supplier_name_tv;
    private TextView tickets_heading_tv;
    private TextView cancellation_heading_tv;
    /**
     * Container that receives one row per voucher, filled by setData in voucher order.
     */
    private LinearLayout ticketsAndExcursionsLayout;
    /**
     * Container that receives the cancellation blocks, one per eligible voucher, appended by
     * showCancellationPolicy.
     */
    private LinearLayout cancellationChargesLayout;
    private TextView total_amount1_heading_tv;
    /**
     * Local currency code of the first voucher, set at the start of setData; getConvertedAmount
     * and showCancellationPolicy read it, so neither may run before setData has assigned it.
     */
    private String currency;
    /**
     * Heading text of the voucher row being built; setData assigns it just before calling
     * showCancellationPolicy, which uses it as the block title.
     */
    String tourName = null;
    private ImageView networkImageView;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Bound in initView, but showCancellationPolicy declares a local of the same name that hides
     * this field, so its rows never go here.
     */
    private LinearLayout cancellationLayout;
    /**
     * Set per voucher inside setData's loop; when it is true after a voucher's row is built, that
     * voucher gets a cancellation block.
     */
    private boolean isCancellationPolicyAvailable;
    /**
     * Grand total across all vouchers, before conversion; it starts at 0 and setData only ever
     * adds to it, so it assumes one setData call per activity instance.
     */
    private double totalAmount = 0;
    private TextView bank, emailIdHeadingTV, mobileHeadingTV;


    /**
     * Views and fonts are set up first because setData writes into the bound fields. Data is drawn
     * only when the intent carries no extras at all and the list is non-null; with extras present,
     * neither setData nor the toast runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_invoice);

        initToolbar();
        initView();
        initToolbar();
        setTypeFace();
        if (getIntent().getExtras() == null) {
            // Only null is checked here; setData reads element 0 directly, so the list must also
            // hold at least one voucher.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList() != null) {
                setData();
            } else
                Toast.makeText(ActivitySupplierInvoice.this, "no data found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the toolbar back arrow to this activity's onClick and sets a fixed title at 18 sp; it
     * only touches views inside R.id.toolbar, so it does not depend on initView.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        mTitle.setText("Supplier Invoice");
        mTitle.setTextSize(18);
    }

    /**
     * Looks up every view the activity fills in later; it must run before setTypeFace and setData,
     * which dereference these fields without null checks.
     */
    private void initView() {
        main_layout = (ScrollView) findViewById(R.id.main_layout);
        networkImageView = (ImageView) findViewById(R.id.image_network_voucherdetail);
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
        bank = (TextView) findViewById(R.id.bank);
        emailIdHeadingTV = (TextView) findViewById(R.id.emailIdHeadingTV);
        emailIdTV = (TextView) findViewById(R.id.emailIdTV);
        mobileHeadingTV = (TextView) findViewById(R.id.mobileHeadingTV);
        mobileTV = (TextView) findViewById(R.id.mobileTV);
        String bankDetails = "<p><span style=\"font-family: Arial;\"><span style=\"font-weight: bold; font-size: 1.0833em;\">Terms and Conditions</span><br></span></p><p><span style=\"font-family: Arial;\">1. Terms and conditions apply as per our agreement.<br>2. Sampletrip reserves the right not to provide services if payment is not received as per the agreed terms.<br>3. The invoice amount is the net amount to be received by us and all bank charges have to be paid by the remitter.<br>4. This is a computer generated invoice and is valid even though not signed. In case of any discrepency, please inform us in writing within 7 days of receipt of this invoice. Failing to do so this means this bill has been accepted by you and no further claims will be accepted.<br>5. Amendments to above booking may be billed in multiple invoices and are due for payment under the same invoice number<br>6. We accept payment by credit card at a surcharge of 2.5%.&nbsp;<br>7. Please not that there will be a handling fee added, which may not show on the original proforma invoice.<br>8. Rates quoted are exclusive of Tourism Dirham Fee payable at the hotel directly by the guest.<br><br><span style=\"font-weight: 700; font-size: 1.0833em;\">Bank Details</span><br></span></p><p><span style=\"font-family: Arial;\"><span style=\"font-size: 1.0833em;\">Account Name:</span>&nbsp;&nbsp;&nbsp;<span style=\"font-size: 1.0833em;\">Demo Voyages Company<br></span><span style=\"font-size: 1.0833em;\">Bank Name:</span>&nbsp; &nbsp; &nbsp; &nbsp; <span style=\"font-size: 1.0833em;\">United Arab Bank<br></span><span style=\"font-size: 1.0833em;\">Branch Name:</span>&nbsp; &nbsp; <span style=\"font-size: 1.0833em;\">Deira Branch, Dubai, UAE<br></span><span style=\"font-size: 1.0833em;\">Account No:</span>&nbsp; &nbsp; &nbsp; &nbsp; 0<span style=\"font-size: 1.0833em;\">000-000000-000<br></span><span style=\"font-size: 1.0833em;\">SWIFT Code:</span>&nbsp; &nbsp; &nbsp; <span style=\"font-size: 1.0833em;\">UARBAEAA<br></span><span style=\"font-size: 1.0833em;\">Beneficiary:</span>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<span style=\"font-size: 1.0833em;\">Demo Voyages (Company)<br></span><span style=\"font-size: 1.0833em;\">IBAN:</span>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<span style=\"font-size: 1.0833em;\">AE 000000000000000000000<br></span></span></p><p><span style=\"font-family: Arial;\"><span style=\"font-size: 1.0833em;\">Please mention the purpose of remittance and booking reference on the Transaction Details.</span><br></span></p><p><span style=\"font-size: 1.0833em; font-family: Arial;\">Note: The invoice amount is the net amount to be received by us and all the bank charges must be paid by the remitter.&nbsp;</span></p>";
        // Html.fromHtml parses the fixed markup into styled text, and String.valueOf keeps only
        // its characters and line breaks, dropping the styling; the view is then hidden, so none
        // of it shows unless its visibility is changed.
        String result = String.valueOf(Html.fromHtml(bankDetails));
        bank.setText(result);
        bank.setVisibility(View.GONE);

    }

    /**
     * Uses the medium face for headings and labels and the regular face for values, through the
     * shared Fonts instance; views inflated per row in setData get their fonts there, since they
     * do not exist yet.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(booking_ref_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(pay_id_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(pax_name_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(supplier_name_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(tickets_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(total_amount1_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(cancellation_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(text1, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(text2, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(reference_number_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(pay_id_tv, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(pax_name_tv, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(supplier_name_tv, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(booking_ref_tv, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(emailIdHeadingTV, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(emailIdTV, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(mobileHeadingTV, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(mobileTV, Fonts.ASAP_REGULAR);
    }

    /**
     * Returns the amount unchanged when the currency is AED, and otherwise divides it by the first
     * voucher's local currency factor, so every amount on screen uses that one factor. Example:
     * 100 with a factor of 4 gives 25. Because this is double division, a factor of 0 gives
     * Infinity for a positive amount and NaN for 0. A null currency throws a NullPointerException.
     */
    private double getConvertedAmount(double amount) {
        double convertedAmount;
        if (currency.equals("AED"))
            convertedAmount = amount;
        else
            convertedAmount = amount / ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0)
                    .getLocalCurrencyFactor();
        return convertedAmount;
    }

    /**
     * Fills the whole invoice in one pass. The header fields come from voucher 0, and each voucher
     * then adds one row and at most one cancellation block. Passenger names, transaction numbers
     * and the grand total are collected during the loop and written after it.
     */
    private void setData() {

        main_layout.setVisibility(View.VISIBLE);
        // Assigned first because every converted amount below reads it.
        currency = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLocalCurrency();
        ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example");
        try {
            // Loads the first voucher's logo into the header image, and fit() scales it to the
            // view's bounds; any exception while building the request is caught, so the remaining
            // fields are still filled.
            Picasso.with(ActivitySupplierInvoice.this).load(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLogoPath()).fit().into(networkImageView);
        } catch (Exception ex) {
            String exception = ex.toString();
        }
        // The contact list must be non-null. One entry fills only the first helpline, and two or
        // more fill both, ignoring entries after the second; a helpline without an entry keeps its
        // layout text and gets no click listener.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; the number is read again from the singleton when the row is
                    // tapped, not captured now.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber()));
                    startActivity(dialIntent);
                }
            });
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber()));
                    startActivity(dialIntent);
                }
            });
        }
        // Reference, email, mobile, passenger and payment method all come from voucher 0 only.
        reference_number_tv.setText("Reference Number " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        booking_ref_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        emailIdTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getEmail());
        mobileTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getMobile());
        // Selecting the view is what lets a marquee-ellipsized TextView scroll; whether it scrolls
        // depends on its layout attributes.
        emailIdTV.setSelected(true);
        // Replaced after the loop by the joined names of all vouchers.
        pax_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPassengerName());
        // The supplier row is reused to show the payment type.
        supplier_name_heading_tv.setText("Payment Type:");
        supplier_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod());
        StringBuffer passengerBuffer = new StringBuffer();
        StringBuffer shoppingTransactionBuffer = new StringBuffer();
        // One iteration per voucher; each adds one row view and at most one cancellation block.
        for (int i = 0; i < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().size(); i++) {
            passengerBuffer.append(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getPassengerName());
            passengerBuffer.append(",");

            // Per-voucher sum and date, reset for each voucher, while this.totalAmount keeps
            // adding across vouchers.
            double tourBookingAmount = 0.0;
            isCancellationPolicyAvailable = false;
            String tourDate = null;
            for (int j = 0; j < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().size(); j++) {
                // This local totalAmount hides the field of the same name, which is why the
                // running total below is written as this.totalAmount.
                double totalAmount = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getTotalAmount();
                // Cancelled is matched case-insensitively, but Reject is a case-sensitive
                // substring match, so "Rejected" counts as zero while "rejected" does not.
                // Example: bookings of 50 Confirmed, 30 Cancelled and 20 Rejected add 50 to both
                // sums.
                if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Cancelled") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getBookingStatus().contains("Reject"))
                    totalAmount = 0;

                for (int k = 0; k < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().size(); k++) {
                    ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("");
                }

                this.totalAmount += totalAmount;
                tourBookingAmount += totalAmount;
                // After the loop, this holds the travel date of the last booking in the voucher,
                // and the single-tour row shows only that date; with an empty booking list it
                // stays null.
                tourDate = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getTravelDate();
            }
            // Each voucher gets a fresh row inflated from one item layout that holds the visa,
            // hotel and combo parts; the branches below choose which parts show.
            View supplierListItemView = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);
            TextView tmptour_heading_tv = (TextView) supplierListItemView.findViewById(R.id.tour_heading_tv);
            final TextView tmpvoucher_status_tv = (TextView) supplierListItemView.findViewById(R.id.voucher_status_tv);
            TextView tmpvalue_tv = (TextView) supplierListItemView.findViewById(R.id.value_tv);
            TextView tmpticket_tv = (TextView) supplierListItemView.findViewById(R.id.ticket_tv);
            TextView tmptotal_amount_tv = (TextView) supplierListItemView.findViewById(R.id.total_amount_tv);
            TextView tmptour_date_tv = (TextView) supplierListItemView.findViewById(R.id.tour_date_tv);
            TextView tmptour_date_heading_tv = (TextView) supplierListItemView.findViewById(R.id.tour_date_heading_tv);
            TextView tmpticket_heading_tv = (TextView) supplierListItemView.findViewById(R.id.ticket_heading_tv);
            TextView tmpvalue_heading_tv = (TextView) supplierListItemView.findViewById(R.id.value_heading_tv);
            TextView tmptotal_amount_heading_tv = (TextView) supplierListItemView.findViewById(R.id.total_amount_heading_tv);
            LinearLayout tmpProcessingTimeLayout = (LinearLayout) supplierListItemView.findViewById(R.id.linLayProcessingTime);
            LinearLayout tmpDeatilLayout = (LinearLayout) supplierListItemView.findViewById(R.id.detailsLayout);
            LinearLayout tmptourDetailsLayout = (LinearLayout) supplierListItemView.findViewById(R.id.tourDetailsLayout);
            LinearLayout statusLayout = (LinearLayout) supplierListItemView.findViewById(R.id.statusLayout);
            LinearLayout totalAmountLayout = (LinearLayout) supplierListItemView.findViewById(R.id.totalAmountLayout);
            TextView tmpprocessing_time_tv = (TextView) supplierListItemView.findViewById(R.id.txtVisaHeadingTvProcessingType);
            TextView tmpprocessing_time_heading_tv = (TextView) supplierListItemView.findViewById(R.id.txtVisaHeadingTvProcessingTypeHeading);

            Fonts.getInstance().setTextViewFont(tmpprocessing_time_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmpprocessing_time_tv, Fonts.ASAP_REGULAR);


            //hotel Item View
            TextView txt_chechIn = (TextView) supplierListItemView.findViewById(R.id.txt_chechIn);
            TextView txt_chechIn_value = (TextView) supplierListItemView.findViewById(R.id.txt_chechIn_value);
            TextView txt_chechOut = (TextView) supplierListItemView.findViewById(R.id.txt_chechOut);
            TextView txt_chechOut_value = (TextView) supplierListItemView.findViewById(R.id.txt_chechOut_value);
            LinearLayout additionalHotel = (LinearLayout) supplierListItemView.findViewById(R.id.linLay_additionalHotel);

            Fonts.getInstance().setTextViewFont(txt_chechIn, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txt_chechIn_value, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(txt_chechOut, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(txt_chechOut_value, Fonts.ASAP_REGULAR);

            String transactionId = "";
            // Only transaction numbers longer than one character are kept, each followed by a
            // comma. Anything else adds "-" followed by a comma. Example: "T100", null and "T200"
            // build "T100,-,T200,".
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getShoppingTransactionNumber() != null && ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getShoppingTransactionNumber().length() > 1) {
                transactionId = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getShoppingTransactionNumber() + ",";
                shoppingTransactionBuffer.append(transactionId);
            } else {
                shoppingTransactionBuffer.append("-,");
            }
            // The row starts with the voucher status text; the chain below mostly changes only its
            // text color, except the visa in-process case, which swaps in a string resource.
            tmpvoucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());

            // Whole-value status matches ignore case, while the later Reject test is a
            // case-sensitive substring match.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed")) {

                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusConfirmed));
                tmpvoucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusCancelled));

            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered")) {

                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusVouchered));

            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("In Process") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("In Progress")) {

                // Reads the first booking's service name, so an in-process voucher must have at
                // least one booking; the name is lower-cased and trimmed, so "Visa " matches
                // "visa".
                String productTypeByText = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getServiceName().toLowerCase().trim();
                switch (productTypeByText) {
                    case "city tour":
                        tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusCompleted));
                        tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.redbutton));
                        break;

                    case "visa":
                        tmpvoucher_status_tv.setText(getResources().getString(R.string.application_in_process));
                        tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusApplicationInProcess));
                        break;

                    default:
                        tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusApplicationInProcess));
                }
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Completed")) {

                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusCompleted));
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusPaymentDecline));
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase(" In Queue")) {
                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusInQueue));
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().contains("Reject")) {

                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusReject));

            } else {
                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusOnRequest));
            }

            // The first booking's service name picks the row style: visa, hotel, or otherwise
            // tour, which then splits into combo and single. A voucher with no bookings skips all
            // of this and keeps only the status, value and total.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().size() > 0) {
                // Unlike the switch above, this comparison does not trim, so a service name with
                // surrounding spaces falls through to the tour branch.
                if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
                    tmpProcessingTimeLayout.setVisibility(View.VISIBLE);
                    tmptour_heading_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getProductName());
                    tmpticket_heading_tv.setText(getResources().getString(R.string.noOfApplication));
                    tmptour_date_heading_tv.setText(getResources().getString(R.string.processing_type));

                    // Visa rows reuse the ticket and date slots for the application count and
                    // processing type, and the processing time gets " Days" appended, so 3 shows
                    // as "3 Days".
                    tmpticket_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getNoOfVisa());
                    tmptour_date_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getProcessingType());
                    tmpprocessing_time_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getProcessingTime() + " Days");
                    tmpvoucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());
                } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Hotel")) {
                    // Hotel rows hide the processing time and show the check-in and check-out
                    // section. They reuse the date slot for room type and the ticket slot for
                    // occupancy, and show the dates as received, without the conversion used for
                    // tours.
                    tmpProcessingTimeLayout.setVisibility(View.GONE);
                    additionalHotel.setVisibility(View.VISIBLE);
                    tmptour_heading_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getProductName());
                    tmptour_date_heading_tv.setText(getResources().getString(R.string.room_type));
                    tmptour_date_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getRoomType());

                    txt_chechIn_value.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getTravelDate());
                    txt_chechOut_value.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getCheckOutDate());

                    tmpticket_heading_tv.setText(getResources().getString(R.string.occupancy));
                    // Occupancy lists adults and children only, so 2 adults and 1 child show as "2
                    // Adult 1 Child ".
                    tmpticket_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getAdult() + " " + "Adult" + " " +
                            ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getChildren() + " " + "Child" + " ");
                    tmpvoucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());
                } else {
                    tmpProcessingTimeLayout.setVisibility(View.GONE);
                    String tmptour_heading;
                    // A non-null, non-empty combo name marks a combo voucher. The row then uses
                    // the combo name as heading, hides its own status and detail sections, and
                    // lists each booking as a nested child row.
                    if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getComboName() != null && !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getComboName().equalsIgnoreCase("")) {
                        tmptour_heading = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getComboName();
                        boolean isCancellationAdded = false;
                        statusLayout.setVisibility(View.GONE);
                        tmpDeatilLayout.setVisibility(View.GONE);
                        // One child row per booking, inflated from the same item layout with
                        // processing time and total hidden, so only heading, date, ticket count,
                        // value and status remain.
                        for (int k = 0; k < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().size(); k++) {

                            View tmptourDetailsItemView = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);
                            TextView tmptour_heading_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.tour_heading_tv);
                            TextView tmptour_date_heading_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.tour_date_heading_tv);
                            TextView tmpticket_heading_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.ticket_heading_tv);
                            TextView tmpvalue_heading_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.value_heading_tv);
                            LinearLayout linLayProcessingTimeComboChild = (LinearLayout) tmptourDetailsItemView.findViewById(R.id.linLayProcessingTime);
                            linLayProcessingTimeComboChild.setVisibility(View.GONE);

                            TextView tmptour_date_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.tour_date_tv);
                            TextView tmpticket_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.ticket_tv);
                            TextView tmpvoucher_status_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.voucher_status_tv);
                            TextView tmpvalue_tv_comboChild = (TextView) tmptourDetailsItemView.findViewById(R.id.value_tv);
                            LinearLayout bLayTotalComboChild = (LinearLayout) tmptourDetailsItemView.findViewById(R.id.totalAmountLayout);
                            bLayTotalComboChild.setVisibility(View.GONE);

                            Fonts.getInstance().setTextViewFont(tmptour_heading_tv_comboChild, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(tmptour_date_heading_tv_comboChild, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(tmpticket_heading_tv_comboChild, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(tmpvalue_heading_tv_comboChild, Fonts.ASAP_MEDIUM);
                            Fonts.getInstance().setTextViewFont(tmpvoucher_status_tv_comboChild, Fonts.ASAP_REGULAR);
                            Fonts.getInstance().setTextViewFont(tmpvalue_tv_comboChild, Fonts.ASAP_REGULAR);
                            Fonts.getInstance().setTextViewFont(tmpticket_tv_comboChild, Fonts.ASAP_REGULAR);
                            Fonts.getInstance().setTextViewFont(tmptour_date_tv_comboChild, Fonts.ASAP_REGULAR);

                            tmptour_heading_tv_comboChild.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getProductName());
                            tmpticket_tv_comboChild.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getAdult() + " " + "Adult" + " " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getChildren() + " " +
                                    "Child" + " " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getInfant() + " " + "Infant");
                            // Travel dates are reformatted from FORMAT1 to FORMAT4 by the shared
                            // date helper.
                            tmptour_date_tv_comboChild.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getTravelDate()));

                            // Cancelled or rejected children show the currency followed by 0, and
                            // the others show their own converted amount, matching how they were
                            // counted in the voucher sum above.
                            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().contains("Reject")) {
                                tmpvalue_tv_comboChild.setText(currency + " " + "0");
                            } else {
                                // Any child that is neither cancelled nor rejected makes the
                                // voucher eligible for a cancellation block; the local guard keeps
                                // later children from repeating the assignment.
                                if (!isCancellationAdded) {
                                    isCancellationPolicyAvailable = true;
                                    isCancellationAdded = true;
                                }
                                tmpvalue_tv_comboChild.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getTotalAmount())));
                            }
                            tmpvoucher_status_tv_comboChild.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus());
                            // Child colors follow each booking's own status; there is no reject or
                            // in-queue case here, so those get the on-request color.
                            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                                tmpvoucher_status_tv_comboChild.setTextColor(getResources().getColor(R.color.statusConfirmed));
                            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                                tmpvoucher_status_tv_comboChild.setTextColor(getResources().getColor(R.color.statusCancelled));

                            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Vouchered")) {

                                tmpvoucher_status_tv_comboChild.setTextColor(getResources().getColor(R.color.statusVouchered));
                            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("In Process") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("In Progress")) {

                                tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.redbutton));
                                tmpvoucher_status_tv_comboChild.setTextColor(getResources().getColor(R.color.statusCompleted));
                            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Completed")) {

                                tmpvoucher_status_tv_comboChild.setTextColor(getResources().getColor(R.color.statusCompleted));
                            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Payment Declined")) {
                                tmpvoucher_status_tv_comboChild.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.statusPaymentDecline));
                            } else {
                                tmpvoucher_status_tv_comboChild.setTextColor(getResources().getColor(R.color.statusOnRequest));
                            }

                            tmpvoucher_status_tv_comboChild.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(k).getBookingStatus());

                            // Children are added to the parent row's tour details layout in
                            // booking order.
                            tmptourDetailsLayout.addView(tmptourDetailsItemView);
                        }
                    } else {
                        // Single-tour rows show the first booking's product and status, and the
                        // last booking's date held in tourDate.
                        tmptour_heading = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getProductName();
                        tmpvoucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(0).getBookingStatus());
                        tmptour_date_heading_tv.setText(getResources().getString(R.string.tour_date));
                        tmptour_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, tourDate));
                        tmpticket_heading_tv.setText(getResources().getString(R.string.ticket));
                        tmpticket_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getAdult() + " " + "Adult" + " " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getChildren() + " " +
                                "Child" + " " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getInfant() + " " + "Infant");
                    }

                    // Reached only in the tour branch; visa and hotel rows set their heading
                    // directly.
                    tmptour_heading_tv.setText(tmptour_heading);
                }
            }
            Fonts.getInstance().setTextViewFont(tmptour_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmptour_date_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmpticket_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmpvalue_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmptotal_amount_heading_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmpvoucher_status_tv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(tmpvalue_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(tmpticket_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(tmptotal_amount_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(tmptour_date_tv, Fonts.ASAP_REGULAR);

            // The background is picked from the voucher status; any status not listed here,
            // including "In Progress", "Payment Declined" and rejected ones, gets the on-request
            // color.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                tmpvoucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusConfirmed));
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                tmpvoucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusCancelled));

            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Vouchered")) {

                tmpvoucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusVouchered));
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("In Process")) {

                tmpvoucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusApplicationInProcess));
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().equalsIgnoreCase("Completed")) {

                tmpvoucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusCompleted));
            } else {
                tmpvoucher_status_tv.setBackgroundColor(getResources().getColor(R.color.statusOnRequest));
            }
            // These two calls run for every voucher after all branches above. The status label
            // therefore always ends with the voucher's own status text in white on the background
            // just chosen, and earlier text or color settings on this label no longer show.
            tmpvoucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());
            tmpvoucher_status_tv.setTextColor(ContextCompat.getColor(ActivitySupplierInvoice.this, R.color.white));

            // Value and total show the same figure, the voucher's converted sum. Example: a sum of
            // 50 in a non-AED currency with factor 2 shows the currency followed by
            // displayCurrency(25).
            tmpvalue_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(tourBookingAmount)));
            tmptotal_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(tourBookingAmount)));

            // Only vouchers without a combo name recompute the flag here. It is true unless the
            // status contains "cancelled" in any case, or "Reject" case-sensitively. Combo
            // vouchers keep whatever the child loop set, and that loop only ever sets true. The
            // field is cleared at the start of each voucher, so its value does not carry over
            // from an earlier voucher in the list.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getComboName() == null || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getComboName().equalsIgnoreCase("")) {
                isCancellationPolicyAvailable = !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().toLowerCase().contains("cancelled") && !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().contains("Reject");  //true if not cancelled
            }
            // tourName must be assigned before showCancellationPolicy runs, because that method
            // takes its block title from the field, not from a parameter.
            if (isCancellationPolicyAvailable == true) {
                tourName = tmptour_heading_tv.getText().toString();
                showCancellationPolicy(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i));
            }

            // Rows and cancellation blocks go into two separate containers, each in voucher order.
            ticketsAndExcursionsLayout.addView(supplierListItemView);

        }
        // Replaces the voucher-0 name set earlier with every voucher's name, comma-joined with the
        // trailing comma kept, for example "N1,N2,".
        pax_name_tv.setText(passengerBuffer);

        // Voucher 0's payment method alone picks the reference label for the whole invoice.
        if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod().equalsIgnoreCase("Credit Limit")
                || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod().equalsIgnoreCase("Confirm/Hold")) {
            pay_id_heading_tv.setText("Agent Ref No.");
            // For these methods, a confirmed first voucher shows "-" instead of the collected
            // transaction numbers.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                pay_id_tv.setText("-");
            } else {
                // The trailing character is dropped only when the buffer has more than one
                // character and contains a comma, so a single "-," becomes "-".
                if (shoppingTransactionBuffer.length() > 1 && shoppingTransactionBuffer.toString().contains(","))
                    shoppingTransactionBuffer.deleteCharAt(shoppingTransactionBuffer.length() - 1);

                pay_id_tv.setText(shoppingTransactionBuffer.toString());
            }
        } else {
            pay_id_heading_tv.setText("Payment Ref No.");
            // Here the last character is dropped without the checks used above. The buffer is
            // never empty at this point, because each voucher appended at least "-,"; for example
            // "T100,-,T200," becomes "T100,-,T200".
            shoppingTransactionBuffer.deleteCharAt(shoppingTransactionBuffer.length() - 1);
            pay_id_tv.setText(shoppingTransactionBuffer.toString());
        }

        // The grand total is converted once, with voucher 0's factor, after every voucher has been
        // added.
        total_amount1_heading_tv.setText("Total Amount" + " " + currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));

    }

    /**
     * Builds one cancellation block for a voucher and appends it to cancellationChargesLayout. The
     * title comes from the tourName field, and currency must already be set. Each policy entry
     * inflates a row, but a row is added only when the voucher's bookings qualify, so a block can
     * hold a title and no rows.
     */
    public void showCancellationPolicy(SetterVoucher setterVoucher) {
        View baseView = View.inflate(ActivitySupplierInvoice.this, R.layout.layout_list_item_cancellation_charges, null);
        TextView tour_heading_tv = (TextView) baseView.findViewById(R.id.tour_heading_tv);
        Fonts.getInstance().setTextViewFont(tour_heading_tv, Fonts.ASAP_MEDIUM);
        // This local hides the field of the same name; rows go into the block just inflated, not
        // into the activity's own cancellationLayout.
        LinearLayout cancellationLayout = (LinearLayout) baseView.findViewById(R.id.cancellationLayout);
        tour_heading_tv.setText(tourName);

        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            View cancellationItemView = View.inflate(ActivitySupplierInvoice.this, R.layout.layout_item_cancellation_charges, null);
            LinearLayout layoutPolicy = (LinearLayout) cancellationItemView.findViewById(R.id.lay_policy);
            LinearLayout layoutPolicy_forTour = (LinearLayout) cancellationItemView.findViewById(R.id.lay_policy_forTour);
            View dottedSeperater = cancellationItemView.findViewById(R.id.dotted_seperater);

            layoutPolicy.setVisibility(View.VISIBLE);
            layoutPolicy_forTour.setVisibility(View.GONE);

            TextView cancellation_date_tv = (TextView) cancellationItemView.findViewById(R.id.cancellation_date_tv);
            TextView cancellation_amount_tv = (TextView) cancellationItemView.findViewById(R.id.cancellation_amount_tv);

            TextView cancellation_date_tv_fromTour = (TextView) cancellationItemView.findViewById(R.id.cancellation_date_tv_fromTour);
            TextView cancellation_date_tv_toTour = (TextView) cancellationItemView.findViewById(R.id.cancellation_date_tv_toTour);
            TextView cancellation_date_tv_Tour = (TextView) cancellationItemView.findViewById(R.id.cancellation_date_tv_Tour);
            TextView cancellation_amount_tv_forTour = (TextView) cancellationItemView.findViewById(R.id.cancellation_amount_tv_forTour);
            TextView tourNameTVPolicy = (TextView) cancellationItemView.findViewById(R.id.tourNameTV);

            Fonts.getInstance().setTextViewFont(cancellation_date_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_fromTour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_toTour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv_Tour, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv_forTour, Fonts.ASAP_REGULAR);

            // The separator shows under every entry but the last by position in the policy list,
            // so when later entries are not added, the last row that is added can still show one.
            if (i < setterVoucher.getCancellationPolicy().size() - 1)
                dottedSeperater.setVisibility(View.VISIBLE);
            else
                dottedSeperater.setVisibility(View.GONE);

            // Combo vouchers match each policy to a booking by id; the booking id string is parsed
            // as an int, so a non-numeric id throws NumberFormatException. A matching booking that
            // is not cancelled adds the row with its product name, and since a view can have only
            // one parent, at most one such booking may share a policy's id.
            if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().equalsIgnoreCase("")) {
                for (int k = 0; k < setterVoucher.getTourBookingList().size(); k++) {
                    if (Integer.parseInt(setterVoucher.getTourBookingList().get(k).getBookingId()) == setterVoucher.getCancellationPolicy().get(i).getBookingId()) {
                        if (!setterVoucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                            tourNameTVPolicy.setText(setterVoucher.getTourBookingList().get(k).getProductName());
                            layoutPolicy.setVisibility(View.GONE);
                            layoutPolicy_forTour.setVisibility(View.VISIBLE);

                            // Policy dates are trimmed and converted from FORMAT15 to FORMAT16 for
                            // the from/to layout.
                            cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(i).getFromDate().trim()));
                            cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(i).getToDate().trim()));
                            cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getCancellationPolicy().get(i).getCancellationAmount())));
                            cancellationLayout.addView(cancellationItemView);
                        }
                    }
                }
            } else {
                // Non-combo vouchers get rows only when the voucher status is not "Cancelled",
                // ignoring case.
                if (!setterVoucher.getBookingStatus().equalsIgnoreCase("Cancelled")) {
                    // Both branches break after the first booking, so only the first booking's
                    // service name decides the row style; with no bookings, no row is added.
                    for (int k = 0; k < setterVoucher.getTourBookingList().size(); k++) {
                        // City tours use the from/to layout with the tour name hidden. Any other
                        // service uses the single line "from TO to", with untrimmed dates
                        // converted from FORMAT13 to FORMAT4.
                        if (setterVoucher.getTourBookingList().get(k).getServiceName().equalsIgnoreCase("city tour")) {
                            layoutPolicy.setVisibility(View.GONE);
                            layoutPolicy_forTour.setVisibility(View.VISIBLE);
                            tourNameTVPolicy.setVisibility(View.GONE);

                            cancellation_date_tv_fromTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(i).getFromDate().trim()));
                            cancellation_date_tv_toTour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, setterVoucher.getCancellationPolicy().get(i).getToDate().trim()));
                            cancellation_amount_tv_forTour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getCancellationPolicy().get(i).getCancellationAmount())));
                            cancellationLayout.addView(cancellationItemView);
                            break;

                        } else {
                            layoutPolicy.setVisibility(View.VISIBLE);
                            layoutPolicy_forTour.setVisibility(View.GONE);
                            tourNameTVPolicy.setVisibility(View.GONE);

                            cancellation_date_tv.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, setterVoucher.getCancellationPolicy().get(i).getFromDate()) + " " + "TO" + " " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, setterVoucher.getCancellationPolicy().get(i).getToDate()));
                            cancellation_amount_tv.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(setterVoucher.getCancellationPolicy().get(i).getCancellationAmount())));
                            cancellationLayout.addView(cancellationItemView);
                            break;
                        }
                    }
                }
            }
        }

        // A voucher with an empty policy list gets one row with the policy section hidden and the
        // no-policy text shown.
        if (setterVoucher.getCancellationPolicy().size() == 0) {
            View noPolicyTextLayout = View.inflate(ActivitySupplierInvoice.this, R.layout.layout_item_cancellation_charges, null);
            LinearLayout layoutPolicy = (LinearLayout) noPolicyTextLayout.findViewById(R.id.lay_policy);
            layoutPolicy.setVisibility(View.GONE);
            TextView txt_noPolicy = (TextView) noPolicyTextLayout.findViewById(R.id.txt_noPolicy);
            Fonts.getInstance().setTextViewFont(txt_noPolicy, Fonts.ASAP_REGULAR);
            txt_noPolicy.setVisibility(View.VISIBLE);
            cancellationLayout.addView(noPolicyTextLayout);
        }
        // The block is appended even when no policy row was added.
        cancellationChargesLayout.addView(baseView);
    }

    /**
     * The back arrow is the only view registered with this listener; it runs the activity's
     * default back handling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                super.onBackPressed();
                break;
        }
    }

}
