/*
 * Shows the voucher details for one booking reference and runs every follow-up action on it. Each
 * action builds a CommonPayload with a nested Payload and posts it as JSON through
 * ThreadGetResponsePost or WebServicePOST; a matching Handler subclass then receives the response
 * string in msg.obj on the UI thread. Downloads share one path: a request handler base64-decodes a
 * PdfLink, DownloadFileFromURL writes the file to external storage as pdfType plus BookingId, and
 * onPostExecute either shares or opens the file before telling the server to delete its copy or to
 * mark the ticket as downloaded. The entry methods set TicketType, TicketDownloaded, BookingId,
 * ReferenceNo and issShareTicket, and the async callbacks read them later, so these fields must be
 * set before a download starts. Vouchering starts in a dialog and passes through a credit limit
 * check or a credit card charge and payment step before voucherbooking or voucherallbooking, after
 * which the details are reloaded.
 */
package com.alderio.android.booking;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.Utils.ShowDialogInterface;
import com.alderio.android.Utils.Utility;
import com.alderio.android.booking.adapters.AdapterBookingDetailsNew;
import com.alderio.android.booking.model.ModelProformaInvoice;
import com.alderio.android.visamodule.visauploaddocument.ModelUploadDocuments;
import com.alderio.android.booking.setters.BookingListObject;
import com.alderio.android.booking.setters.SetterVoucher;
import com.alderio.android.booking.setters.TicketCountList;
import com.alderio.android.booking.setters.TourBookingList;
import com.alderio.android.checkout.CheckoutPaymentInfo;
import com.alderio.android.checkout.ModelCheckout;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.commonpayload.Service;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;
import com.alderio.android.raynab2b.myprofile.setter.CreditLimit;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.settersnotification.SetterMoEngageProductCart;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.shoppingcart.manager.ShoppingCartManger;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.tourmodule.TourParser;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so every row registered in initView comes back to
 * onClick, which picks the action by view id.
 */
public class ActivityBookingDetail extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ActivityBookingDetail";
    /**
     * Measure spec with size 0 and mode UNSPECIFIED; getItemHeightofListView measures each row
     * with it so the row reports its natural height with no parent limit.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * The initial value is replaced in initView by the REF extra and again in onCreate, before any
     * request is sent. It is the reference used for reloads, itinerary and proforma requests, and
     * refreshes after a cancel or voucher.
     */
    private String bookingReferenceNo = "RTT-20150404012143";
    private String DateTime, currency;
    private ListView mVoucherListView;
    private AdapterBookingDetailsNew adapterBookingDetails;
    /**
     * Latest non-empty voucher list from HandleVoucherRespone, and null until the first successful
     * load. voucherAllBooking and getVoucherAmountForCC build their service lists from its
     * Confirmed vouchers.
     */
    private List<SetterVoucher> bookingList;

    private BookingListObject bookingListObject;
    Integer sharebookingId;
    /**
     * Progress dialog shared by both download tasks. startDialog replaces it in each onPreExecute
     * and leaves it unchanged when the activity is finishing, so the PDF task checks it for null
     * before use.
     */
    private ProgressDialog pDialog;
    private ArrayList<Integer> bookingIds;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Set by the check* entry methods. BookingId becomes part of the saved file name and is sent
     * in the update and delete requests; the itinerary, proforma and supplier paths set it to "",
     * so the file name there is just the pdfType, e.g. "Itinerary.pdf".
     */
    private String ReferenceNo, BookingId;
    /**
     * TicketDownloaded is compared with 1 to tell whether a type "1" ticket was already
     * downloaded. When it was not, the user must confirm first, and after the file is saved the
     * download is reported to the server.
     */
    private Integer TicketDownloaded, ComboId;
    private LinearLayout layoutOption, main_linear_booking;
    private TextView view_proforma_tv, send_by_mail_tv, txtItinerary,
            download_proforma_tv_sup, download_proforma_tv, sup_invoice;

    private LinearLayout proformaLayout;

    private ImageView backArrowImage;

    private TextView txtHelpLineNumber1;

    private TextView txtHelplineNumber2;

    private LinearLayout linearLytItinerary;
    private LinearLayout linLayVoucherDownloadProforma, linLayVoucherDownloadProforma_sup;

    private LinearLayout linLayVoucherAll, linLayVoucherSupinvoice;

    /**
     * Ticket type code from the caller. "2" and "3" download without confirmation, "1" depends on
     * TicketDownloaded, and the invoice and itinerary paths set it to "".
     */
    private String TicketType;
    /**
     * Saved before a credit card payment starts so that HandlerPaymentResponse can issue the
     * voucher once the payment result arrives. A null mBookingId there means the payment covers
     * all confirmed bookings.
     */
    private String mServiceName, mRefNo, mBookingId, mRefDetails;
    private TextView txtEmergencyVoucherDetailNumberLabel;

    /**
     * totalAmount is the sum of every tour booking that is neither Cancelled nor has "Reject" in
     * its status, rebuilt on each voucher response. total_price comes from the payment intent and
     * is reported as price and revenue in the purchase event.
     */
    private double totalAmount = 0, total_price;
    /**
     * Credit card charges of the first voucher in the last response; the charge label is shown
     * only when this is nonzero.
     */
    private double creditCharges = 0;

    /**
     * confirmBookingCount counts tour bookings whose status is Confirmed across all vouchers;
     * isViewConfirmAll shows the voucher-all row only when it is above 1.
     */
    private int confirmBookingCount = 0, isHideVoucherCount = 0;

    private Toolbar toolbar;

    /**
     * Guards the purchase event so that it is tracked once per activity instance, even though
     * every reload runs HandleVoucherRespone again.
     */
    private boolean isHitted = false;

    /**
     * When true, the next finished PDF download is shared instead of opened.
     * checkSharePdfDownloaded sets it; the other entry points clear it, as do the share branch and
     * each successful voucher reload.
     */
    private boolean issShareTicket = false;
    // The ticket download or share to run again once the storage permission is granted.
    private Runnable pendingDownload;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar progressBar;
    private String helplineNumber1;
    private String helplineNumber2;
    private TextView grand_total_heading_tv;
    private TextView grand_total_value_tv;
    private TextView booking_reference_no_heading;
    private TextView booking_reference_no_tv;
    private TextView credit_card_heading_tv;
    private TextView credit_card_value_tv;
    private TextView proforma_invoice_tv;

    /**
     * isfromMyBookin only checks that the IS_FROM_MY_BOOKING extra is present, and it decides
     * where the reference comes from. isfromPayment makes every back action restart the home
     * screen through finishPaymentActivity.
     */
    boolean isfromMyBookin, isfromPayment;

    /**
     * Becomes true on the first pull-to-refresh and is not reset here, so from then on
     * getVoucherDetail keeps the progress bar hidden for every load.
     */
    private boolean isSwipped = false;

    private boolean isItineraryAvailable = false;
    /**
     * Download confirmation dialog kept as a field because its button listeners are created before
     * builder.show() returns it, and they dismiss it later through this field.
     */
    private AlertDialog pdfDialog;
    private String ShareLink = "";

    boolean mIsCombo;
    /**
     * Set when downloadVoucherPdfOrMail sends an email request; HandlerDownloadVoucherPdfOrMail
     * then shows the server message instead of downloading a file.
     */
    private boolean isMail;
    /**
     * Uri of the last file the PDF task shared or opened; gotoPDFApp reads this field, so it must
     * be assigned before that call.
     */
    private Uri uri;
    String userBookingId;
    int userDetailBookingId;

    /**
     * Order matters here: initView must bind the views before setTypeFace styles them and before
     * getVoucherDetail touches progressBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so while the flag is on it
        // replaces the default handler for every thread, not only this screen's.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityBookingDetail.this));
        }
        initView();
        setTypeFace();

        isfromMyBookin = getIntent().hasExtra("IS_FROM_MY_BOOKING");
        // Only the presence of the extra is checked. total_price falls back to 0 when the payment
        // screen did not send it.
        if (getIntent().hasExtra("isfromPayment")) {
            isfromPayment = true;
            total_price = getIntent().getDoubleExtra("total_price", 0);
            isHitted = false;
        } else {
            isfromPayment = false;
        }
        // Outside the my-bookings flow, the booking comes from MyBookingManager's current item,
        // which must already be set; a null item throws on getReferenceNo.
        if (!isfromMyBookin) {
            bookingListObject = MyBookingManager.getInstance().getCurrentBookingItem();
            String referenceNo = bookingListObject.getReferenceNo();


            Log.d("non_refundable_diloug", "Refrence number:" + referenceNo);

            userDetailBookingId = bookingListObject.getBookingId();
            userBookingId = String.valueOf(userDetailBookingId);


            bookingIds = bookingListObject.getBookingIds();

            bookingReferenceNo = referenceNo;

            // The response arrives in HandleVoucherRespone, which fills the list and totals or
            // finishes the screen when the reference returns no vouchers.
            getVoucherDetail(referenceNo);
        } else {
            Log.d("non_refundable_diloug", "listActivity6");
            bookingReferenceNo = getIntent().getStringExtra("REF");
            getVoucherDetail(bookingReferenceNo);
        }
        Log.d("non_refundable_diloug", "Refrance number booking detail:" + bookingReferenceNo);
        // The reference is published on the ModelPassengerDetail singleton after either branch has
        // resolved it.
        ModelPassengerDetail.getInstance().setCurrentReffrenceNumber(bookingReferenceNo);
    }

    /**
     * Needs the views bound by initView; a missing view id would leave a null reference here.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(booking_reference_no_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(view_proforma_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(send_by_mail_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtItinerary, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(download_proforma_tv_sup, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(download_proforma_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(sup_invoice, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(grand_total_heading_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(booking_reference_no_heading, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(grand_total_value_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(credit_card_value_tv, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(credit_card_heading_tv, Fonts.ASAP_MEDIUM);
    }

    /**
     * Inflates voucher_activity, binds views, wires click listeners and swipe refresh, then builds
     * the banner URL, the helpline rows and the currency prefix from the white-label singleton.
     */
    private void initView() {
        setContentView(R.layout.voucher_activity);
        // onCreate overwrites this value in both of its branches, so it only holds until onCreate
        // resolves the reference.
        bookingReferenceNo = getIntent().getStringExtra("REF");
        progressBar = (ProgressBar) findViewById(R.id.progressBarVoucherAct);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarText = ((TextView) toolbar.findViewById(R.id.toolbar_text));
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        mVoucherListView = (ListView) findViewById(R.id.voucher_listview);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_reference_no_tv = (TextView) findViewById(R.id.booking_reference_no_tv);
        view_proforma_tv = (TextView) findViewById(R.id.view_proforma_tv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        send_by_mail_tv = (TextView) findViewById(R.id.send_by_mail_tv);
        txtItinerary = (TextView) findViewById(R.id.txtItinerary);
        download_proforma_tv_sup = (TextView) findViewById(R.id.download_proforma_tv_sup);
        download_proforma_tv = (TextView) findViewById(R.id.download_proforma_tv);
        sup_invoice = (TextView) findViewById(R.id.sup_invoice);
        grand_total_heading_tv = (TextView) findViewById(R.id.grand_total_heading_tv);
        grand_total_value_tv = (TextView) findViewById(R.id.grand_total_value_tv);
        proformaLayout = (LinearLayout) findViewById(R.id.proformaLayout);
        layoutOption = (LinearLayout) findViewById(R.id.layoutOption);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        booking_reference_no_heading = (TextView) findViewById(R.id.booking_reference_no_heading);
        grand_total_value_tv = (TextView) findViewById(R.id.grand_total_value_tv);
        credit_card_heading_tv = (TextView) findViewById(R.id.credit_card_heading_tv);
        credit_card_value_tv = (TextView) findViewById(R.id.credit_card_value);
        linearLytItinerary = (LinearLayout) findViewById(R.id.linearLytItinerary);
        linLayVoucherDownloadProforma = (LinearLayout) findViewById(R.id.linLayVoucherDownloadProforma);
        linLayVoucherDownloadProforma_sup = (LinearLayout) findViewById(R.id.linLayVoucherDownloadProforma_sup);
        linLayVoucherAll = (LinearLayout) findViewById(R.id.linLayVoucherAll);
        NetworkImageView bannerImage = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        final LinearLayout txtHelplineNumber1Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber1Layout);
        final LinearLayout txtHelplineNumber2Layout = (LinearLayout) findViewById(R.id.txtHelplineNumber2Layout);
        // The toolbar's drawer icon acts as a back arrow; its clicks reach onClick under
        // R.id.sliding_drawer.
        backArrowImage.setVisibility(View.VISIBLE);
        main_linear_booking = (LinearLayout) findViewById(R.id.main_linear_booking);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolbarText.setText("Voucher");
        toolbarText.setTextSize(18);

        // These two rows are not kept as fields because only their clicks are used.
        findViewById(R.id.linLayVoucherViewProforma).setOnClickListener(this);
        findViewById(R.id.linLayVoucherSendEmail).setOnClickListener(this);
        linLayVoucherSupinvoice = (LinearLayout) findViewById(R.id.linLayVoucherSupinvoice);
        linLayVoucherSupinvoice.setOnClickListener(this);
        backArrowImage.setOnClickListener(this);
        linearLytItinerary.setOnClickListener(this);

        linLayVoucherDownloadProforma.setOnClickListener(this);
        linLayVoucherDownloadProforma_sup.setOnClickListener(this);

        linLayVoucherAll.setOnClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // isSwipped is set before the reload so the progress bar stays hidden, and
        // setRefreshing(false) runs right away, so the spinner stops before the response arrives.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipped = true;
                getVoucherDetail(bookingReferenceNo);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Banner URL is the http scheme, a host chosen by the current white-label URL, and the
        // logo path of the first Home entry; an empty Home list makes get(0) throw.
        String imageURL = "http://";
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            imageURL += "www.agentportal.example/";
        } else {
            imageURL += "www.tourshop.example/";
        }
        imageURL += ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();

        bannerImage.setImageUrl(imageURL, imageLoader);
        // A helpline row becomes clickable only when its contact exists, so the dial cases in
        // onClick run only with a number set. With one contact, helplineNumber2 stays null and is
        // sent as such in voucher requests.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            helplineNumber1 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
            txtHelpLineNumber1.setText(" " + helplineNumber1);
            txtHelplineNumber1Layout.setOnClickListener(this);
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            helplineNumber2 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber();
            txtHelplineNumber2.setText(" " + helplineNumber2);
            txtHelplineNumber2Layout.setOnClickListener(this);
        }

        view_proforma_tv.setOnClickListener(this);
        send_by_mail_tv.setOnClickListener(this);
        txtItinerary.setOnClickListener(this);
        download_proforma_tv.setOnClickListener(this);
        download_proforma_tv_sup.setOnClickListener(this);


        // Every branch yields the currency code followed by one space, e.g. "INR " for INR.
        if (RaynaCurrencyManager.currentCurrency
                .equals("AED") || RaynaCurrencyManager.currentCurrency
                .equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency
                    .equals("AED")) {
                currency = "AED ";
            } else {
                currency = "SAR ";
            }
        } else {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        }
    }

    /**
     * After a payment, back clears the task and starts the home screen instead of returning down
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        if (isfromPayment) {
            finishPaymentActivity();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                if (isfromPayment) {
                    finishPaymentActivity();
                } else {
                    super.onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The invoice and itinerary rows call checkStoragePermissionPdf with empty booking id and
     * ticket type. The voucher-all row passes a null booking id, which voucherBookingDialog treats
     * as all confirmed bookings.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtHelplineNumber1Layout:
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + helplineNumber1));
                startActivity(callIntent);
                break;
            case R.id.txtHelplineNumber2Layout:
                Intent callIntent1 = new Intent(Intent.ACTION_DIAL);
                callIntent1.setData(Uri.parse("tel:" + helplineNumber2));
                startActivity(callIntent1);
                break;
            case R.id.linearLytItinerary:
                // "itinary" must keep this spelling, because checkStoragePermissionPdf compares it
                // with case-sensitive equals.
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "itinary");
                break;
            case R.id.linLayVoucherDownloadProforma:
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "proforma");
                break;
            case R.id.linLayVoucherDownloadProforma_sup:
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "Supplier");
                break;
            case R.id.linLayVoucherSendEmail:
                // The primary email is set from the first voucher by HandleVoucherRespone; before
                // the first load the singleton holds whatever it had earlier.
                sendByMailDialog(bookingReferenceNo, ModelPassengerDetail.getInstance().getPrimaryEmailID());
                break;
            case R.id.view_proforma_tv:
                Intent proformaIntent1 = new Intent(ActivityBookingDetail.this, ActivityProformaInvoice.class);
                startActivity(proformaIntent1);
                break;
            case R.id.linLayVoucherSupinvoice:
                Intent proformaIntent = new Intent(ActivityBookingDetail.this, ActivitySupplierInvoice.class);
                startActivity(proformaIntent);
                break;
            case R.id.linLayVoucherViewProforma:
                Intent proformaIntent2 = new Intent(ActivityBookingDetail.this, ActivityProformaInvoice.class);
                startActivity(proformaIntent2);
                break;
            case R.id.linLayVoucherAll:
                // Passes the current total as text, e.g. 350.0 becomes "350.0"; HandlerCreditLimit
                // later parses it back with Double.parseDouble.
                voucherBookingDialog(null, null, String.valueOf(totalAmount), null, false, false);
                break;
            case R.id.sliding_drawer:
                if (isfromPayment) {
                    finishPaymentActivity();
                } else {
                    super.onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a link to the itinerary PDF; HandleDownloadItinerary decodes it and downloads the
     * file as "Itinerary".
     */
    private void sendDownloadItinerary(String referenceNo) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setApiname("getpdfitinerary");
        payload.setIsB2B("1");
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        Payload payload1 = new Payload();
        payload1.setReferenceNo(referenceNo);
        payload.setPayload(payload1);

        String json = new Gson().toJson(payload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandleDownloadItinerary(),
                url, json).execute();
    }

    /**
     * Called by DownloadFileFromURL once the itinerary file is saved, asking the server to remove
     * its generated copy; HandlerDeleteDownloadedItinerary only hides the progress bar.
     */
    private void deleteItineraryDownloaded(String referenceNo) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("deletedownloadeditinerary");
        payload.setIsB2B("1");
        Payload payload1 = new Payload();
        payload1.setReferenceNo(referenceNo);
        payload.setPayload(payload1);

        String json = new Gson().toJson(payload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this,
                new HandlerDeleteDownloadedItinerary(), url, json).execute();
    }

    /**
     * Builds a non-cancelable mail dialog in which only the recipient can be edited: the sender
     * shows the primary email and the subject is formatted from a string resource with the
     * reference. The whole build sits in a try block, so a failure only prints the stack trace and
     * no dialog appears.
     */
    public void sendByMailDialog(final String referenceNo, String primaryEmailId) {
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.layout_dialog_send_by_mail, null);
            final EditText recipientEmailEt = (EditText) dialogView.findViewById(R.id.recipient_email_et);
            TextView recipientTv = (TextView) dialogView.findViewById(R.id.recipient_email_tv);
            TextView senderTv = (TextView) dialogView.findViewById(R.id.sender_email_tv);
            EditText senderEmailEt = (EditText) dialogView.findViewById(R.id.sender_email_et);
            TextView subjectTv = (TextView) dialogView.findViewById(R.id.subject_tv);
            EditText subjectEt = (EditText) dialogView.findViewById(R.id.subject_et);
            final Dialog dialog = new Dialog(ActivityBookingDetail.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(dialogView);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With cancel off, back and outside taps do nothing; only the cancel button, the close
            // icon or OK close the dialog.
            dialog.setCancelable(false);
            senderTv.setVisibility(View.VISIBLE);
            senderEmailEt.setVisibility(View.VISIBLE);
            subjectTv.setVisibility(View.VISIBLE);
            subjectEt.setVisibility(View.VISIBLE);
            senderEmailEt.setText(primaryEmailId);
            senderEmailEt.setFocusable(false);
            senderEmailEt.setFocusableInTouchMode(false);
            subjectEt.setText(getResources().getString(R.string.proforma_email_subject, referenceNo));
            subjectEt.setFocusable(false);
            subjectEt.setFocusableInTouchMode(false);
            subjectEt.setMaxLines(3);
            Fonts.getInstance().setEditTextFont(recipientEmailEt, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setEditTextFont(senderEmailEt, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setEditTextFont(subjectEt, Fonts.ASAP_REGULAR);
            Fonts.getInstance().setTextViewFont(recipientTv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(senderTv, Fonts.ASAP_MEDIUM);
            Fonts.getInstance().setTextViewFont(subjectTv, Fonts.ASAP_MEDIUM);
            ImageView imgView = (ImageView) dialog.findViewById(R.id.img_close_cancelPolicy);
            View cancelButton = dialog.findViewById(R.id.btnDialogForgotCancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            View yesButton = dialog.findViewById(R.id.btnDialogForgotOk);
            // The dialog is dismissed whether the address is valid or not, so an invalid entry
            // shows an error toast and the user has to open the dialog again.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String recipientEmail = recipientEmailEt.getText().toString();
                    if (RaynaUtils.isValidEmail(recipientEmail)) {
                        // A non-empty address makes downlaodOrEmailProforma send IsDownloadVoucher
                        // "1", i.e. the email case.
                        downlaodOrEmailProforma(referenceNo, recipientEmail);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "please (valid) enter email id", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty emailId means download and sends IsDownloadVoucher "0"; any other value is an email
     * request with "1" and ToMailId set. This is the reverse of downloadVoucherPdfOrMail, where
     * "1" means download. A null emailId throws on isEmpty.
     */
    private void downlaodOrEmailProforma(String referenceNo, String emailId) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setApiname("getproformapdflink_mtc");
        payload.setIsB2B("1");
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());

        progressBar.setVisibility(View.VISIBLE);
        Payload payload1 = new Payload();
        payload1.setReferenceNo(referenceNo);
        payload1.setB2B(true);

        if (emailId.isEmpty()) {
            payload1.setIsDownloadVoucher("0");
        } else {
            payload1.setIsDownloadVoucher("1");
        }

        payload1.setToMailId(emailId);

        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);

        // HandlerSendEmail reads the reply; a returned PdfLink is downloaded as "Proforma".
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerSendEmail(), url, json).execute();


    }

    /**
     * Same request as downlaodOrEmailProforma with the supplier API name; the reply goes to
     * HandlerSendSupplier and the file is saved as "Supplier".
     */
    private void downlaodOrEmailSupplierProforma(String referenceNo, String emailId) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setApiname("getsupplierpdflink_mtc");
        payload.setIsB2B("1");
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());

        progressBar.setVisibility(View.VISIBLE);
        Payload payload1 = new Payload();
        payload1.setReferenceNo(referenceNo);
        payload1.setB2B(true);

        if (emailId.isEmpty()) {
            payload1.setIsDownloadVoucher("0");
        } else {
            payload1.setIsDownloadVoucher("1");
        }

        payload1.setToMailId(emailId);

        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);

        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerSendSupplier(), url, json).execute();


    }

    /**
     * An empty PdfLink, the email case, shows the server Message. Otherwise the link is
     * base64-decoded and downloaded. getString throws JSONException when a key is missing, which
     * is caught and printed.
     */
    private class HandlerSendEmail extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {

                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("PdfLink").isEmpty()) {
                        Toasty.info(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    } else if (!jsonObject.getString("PdfLink").isEmpty()) {
                        String pdfLink = Utility.base64Decode(jsonObject.optString("PdfLink"));
                        // onPostExecute matches "Proforma" case-insensitively against "proforma",
                        // so after this download deleteProformaPdf clears the server copy.
                        new DownloadFileFromURL("Proforma").execute(pdfLink);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while processing please try again later.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class HandlerSendSupplier extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {

                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("PdfLink").isEmpty()) {
                        Toasty.info(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    } else if (!jsonObject.getString("PdfLink").isEmpty()) {
                        String pdfLink = Utility.base64Decode(jsonObject.optString("PdfLink"));
                        // "Supplier" also leads to deleteProformaPdf after the file is saved.
                        new DownloadFileFromURL("Supplier").execute(pdfLink);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while processing please try again later.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the home screen for the current white-label URL with CLEAR_TOP, NEW_TASK and, where
     * available, CLEAR_TASK. CLEAR_TASK clears the whole existing task, including this activity,
     * so back cannot return here.
     */
    private void finishPaymentActivity() {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(ActivityBookingDetail.this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityBookingDetail.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent1 = new Intent(ActivityBookingDetail.this, RaynaToursActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
        }
    }

    /**
     * Shared reload path, called from onCreate, pull-to-refresh and after successful ticket
     * updates, cancellations and vouchering. Unlike most requests here, the reference goes into
     * RefNo, not ReferenceNo.
     */
    public void getVoucherDetail(final String referenceNo) {
        if (!isSwipped)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setApiname("getbookingdetailscommon_mtc");
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setIsB2B("1");

        Payload payload1 = new Payload();
        payload1.setRefNo(referenceNo);
        payload.setPayload(payload1);

        String json = new Gson().toJson(payload);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandleVoucherRespone(), url, json).execute();
    }


    /**
     * Parses the reply with TourParser. A non-empty list is stored, totals and visibility are
     * recomputed and a new adapter is set; an empty list means the reference is unknown and the
     * screen closes.
     */
    public class HandleVoucherRespone extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);

            // Reset before the null check, so a null response leaves totalAmount at 0 while the
            // views keep showing the previous load.
            totalAmount = 0;
            if (response != null) {

                ArrayList<SetterVoucher> list = TourParser.getVoucherList(response);
                if (list.size() > 0) {
                    confirmBookingCount = 0;
                    isHideVoucherCount = 0;
                    bookingList = list;
                    ModelPassengerDetail.getInstance().setPrimaryEmailID(list.get(0).getEmail());
                    proformaLayout.setVisibility(View.VISIBLE);
                    // The same list is also pushed to the proforma and upload-documents singletons
                    // for other screens.
                    ModelProformaInvoice.getInstance().setSetterVoucherArrayList(list);
                    ModelUploadDocuments.getInstance().setListSetterVoucher(list);
                    boolean isConfirmBooking = false;
                    Log.d("non_refundable_diloug", "list of size:" + list.size());
                    booking_reference_no_tv.setText(list.get(0).getReferenceNo());
                    // Worked example: bookings Confirmed 100, Cancelled 50 and Pending 30 give
                    // totalAmount 130, confirmBookingCount 1 and isConfirmBooking true.
                    // "Cancelled" is matched case-insensitively, but "Reject" is a case-sensitive
                    // contains, so "Rejected" is also excluded.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getTourBookingList().size(); j++) {

                            if (list.get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Cancelled") || list.get(i).getTourBookingList().get(j).getBookingStatus().contains("Reject")) {
                                totalAmount += 0.0;
                            } else {
                                totalAmount += list.get(i).getTourBookingList().get(j).getTotalAmount();
                                isConfirmBooking = true;
                            }

                            if (list.get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Confirmed")) {


                                // Hidden vouchers are counted only among Confirmed bookings.
                                if (list.get(i).getTourBookingList().get(j).isHideVoucher()) {
                                    isHideVoucherCount++;
                                }

                                confirmBookingCount++;
                            }

                            // Any Confirmed booking hides both supplier invoice rows; nothing in
                            // this handler shows them again.
                            if (list.get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                                linLayVoucherSupinvoice.setVisibility(View.GONE);
                                linLayVoucherDownloadProforma_sup.setVisibility(View.GONE);

                            }


                        }
                    }

                    // Must run after the loop because it reads the confirmBookingCount the loop
                    // just built.
                    isViewConfirmAll();

                    // The itinerary row is shown only when at least one booking is neither
                    // cancelled nor rejected.
                    if (isConfirmBooking) {
                        linearLytItinerary.setVisibility(View.VISIBLE);
                    } else {
                        linearLytItinerary.setVisibility(View.GONE);
                    }
                    // Uses the first voucher's currency and factor for the whole total. For
                    // example, 130 in a non-AED currency with factor 3.67 shows about 35.42, while
                    // AED shows 130 unchanged.
                    grand_total_value_tv.setText(list.get(0).getLocalCurrency() + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount, list.get(0).getLocalCurrencyFactor(), list.get(0).getLocalCurrency())));
                    creditCharges = list.get(0).getCreditCardCharges();
                    // The charge label is only made visible here; a later load with zero charges
                    // does not hide it.
                    if (creditCharges != 0) {
                        credit_card_value_tv.setVisibility(View.VISIBLE);
                        credit_card_value_tv.setText("CC Charges " + list.get(0).getLocalCurrency() + " " + RaynaUtils.displayCurrency(getConvertedAmount(creditCharges, list.get(0).getLocalCurrencyFactor(), list.get(0).getLocalCurrency())));
                    }
                    // A new adapter is created on every load so it holds the fresh list together
                    // with the isfromPayment flag.
                    adapterBookingDetails = new AdapterBookingDetailsNew(ActivityBookingDetail.this, list, isfromPayment);
                    mVoucherListView.setAdapter(adapterBookingDetails);
                    // Fixes the ListView height to the total of its rows so every row is laid out
                    // without the list scrolling on its own; the list here is never empty.
                    getItemHeightofListView(mVoucherListView);
                    // Outside the my-bookings flow, this toast shows on every successful load,
                    // refreshes included.
                    if (!isfromMyBookin)
                        Toasty.success(ActivityBookingDetail.this, "Booking Voucher is sent on your Email Id", Toast.LENGTH_SHORT).show();
                    // Builds one cart entry per tour booking, converts the Gson output to a
                    // JSONObject because trackEvent takes one, and sends a single "purchase" event
                    // to MoEHelper.
                    if (!isHitted) {
                        isHitted = true;
                        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
                        setterMoEnginTrack.setId(bookingReferenceNo);
                        setterMoEnginTrack.setPrice(total_price);
                        setterMoEnginTrack.setRevenue(total_price);

                        ArrayList<SetterMoEngageProductCart> listProductCart = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < list.get(i).getTourBookingList().size(); j++) {
                                SetterMoEngageProductCart en = new SetterMoEngageProductCart();
                                en.setProductname(list.get(i).getTourBookingList().get(j).getProductName());
                                en.setServiceType(list.get(i).getTourBookingList().get(j).getServiceName());
                                en.setTravelDate(list.get(i).getTourBookingList().get(j).getTravelDate());
                                listProductCart.add(en);
                            }
                        }
                        setterMoEnginTrack.setListProductCart(listProductCart);
                        Gson gson = new Gson();
                        String jsonArg = gson.toJson(setterMoEnginTrack);
                        try {
                            JSONObject object = new JSONObject(jsonArg);
                            MoEHelper.getInstance(ActivityBookingDetail.this).trackEvent("purchase", object);
                            Log.d("non_refundable_diloug", "event:" + object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Clears any pending share intent after each successful reload, so a later
                    // download opens instead of sharing.
                    issShareTicket = false;
                } else {
                    // The activity finishes first; the toast still shows because it is created
                    // from the activity context before the window is gone.
                    ActivityBookingDetail.this.finish();
                    Toasty.error(ActivityBookingDetail.this, "Your Reference number is not valid", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Requests the ticket PDF link for one booking and saves the reference in rtNumber for the
     * share text. A null bookingId or comboId is sent as the text "null" because of string
     * concatenation.
     */
    public void sendDownloadPdfRequest(String referenceNo, Integer bookingId, Integer comboId) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        rtNumber = referenceNo;
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("GetPdfLink_v1");
        payload.setIsB2B("1");

        Payload payload1 = new Payload();
        payload1.setReferenceNo(referenceNo);
        payload1.setBookingId(bookingId + "");
        payload1.setServiceType("Tour");
        payload1.setComboId(comboId + "");
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerDownloadTicketResponse(), url, json).execute();
    }

    /**
     * Stores the share state, then on API 23 and above checks storage permission. If the
     * permission is missing, it keeps a Runnable that repeats this same call and requests the
     * permission; onRequestPermissionsResult runs it after a grant.
     */
    public void checkSharePdfDownloaded(String referenceNo, Integer bookingId,
                                        Integer TicketDownloaded, Integer comboId,
                                        String ticketType, List<TicketCountList> ticketCountList,
                                        String ticketVoucher, boolean isShareTicket) {
        this.TicketDownloaded = TicketDownloaded;
        this.ReferenceNo = referenceNo;
        issShareTicket = true;
        this.TicketType = ticketType;
        this.BookingId = String.valueOf(bookingId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("non_refundable_diloug", "Permission is granted");
                shareTicket(referenceNo, bookingId, TicketDownloaded, comboId, ticketType,
                        ticketCountList, ticketVoucher, isShareTicket);
            } else {
                Log.d("non_refundable_diloug", "Permission is revoked");
                pendingDownload = new Runnable() {
                    @Override
                    public void run() {
                        checkSharePdfDownloaded(referenceNo, bookingId, TicketDownloaded, comboId, ticketType, ticketCountList, ticketVoucher, isShareTicket);
                    }
                };
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            Log.d("non_refundable_diloug", "Permission is granted");
            shareTicket(referenceNo, bookingId, TicketDownloaded, comboId, ticketType,
                    ticketCountList, ticketVoucher, isShareTicket);
        }
    }

    /**
     * Reads the fields this.TicketType and this.TicketDownloaded, not the parameters, so
     * checkSharePdfDownloaded must set them first. Type "1" that was not downloaded and is being
     * shared goes through the warning dialog; every other case requests the PDF at once.
     */
    void shareTicket(String referenceNo, Integer bookingId, Integer TicketDownloaded,
                     Integer comboId, String ticketType, List<TicketCountList> ticketCountList, String ticketVoucher, boolean isShareTicket) {
        if (TicketType.equals("1")) {
            if (this.TicketDownloaded == 1) {
                sendDownloadPdfRequest(referenceNo, bookingId, comboId);
            } else {
                if (!isShareTicket) {
                    sendDownloadPdfRequest(referenceNo, bookingId, comboId);
                } else {
                    ShareTicketPdf(referenceNo, bookingId, comboId);

                }
            }
        } else {
            sendDownloadPdfRequest(referenceNo, bookingId, comboId);
        }
    }

    /**
     * Warns that sharing or downloading ends the option to cancel. Proceed requests the PDF again
     * only for type "1", with issShareTicket set so the finished file is shared.
     */
    void ShareTicketPdf(final String referenceNo, final Integer bookingId, final Integer comboId) {
        RaynaUtils.showDialog(ActivityBookingDetail.this,
                "Share Ticket",
                "After share or download the ticket system will not allow you to cancel ticket. Would you like to proceed?",
                "Proceed",
                "Cancel",
                false, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
                    @Override
                    public void OnClickListner(String from, Dialog dialog) {
                        if (from.equalsIgnoreCase("positive")) {
                            dialog.dismiss();
                            if (TicketType != null && TicketType.equals("1")) {
                                issShareTicket = true;
                                sendDownloadPdfRequest(referenceNo, bookingId, comboId);
                            }

                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Records ticket state and clears the share flag. DownloadType "4" goes straight to the zip
     * request before any permission check. Otherwise types "2" and "3", or type "1" with
     * TicketDownloaded 1, download at once, and type "1" not yet downloaded opens the confirmation
     * dialog with its ticket counts.
     */
    public void checkStoragePermission(String referenceNo, Integer bookingId, Integer TicketDownloaded,
                                       Integer comboId, String ticketType, List<TicketCountList> ticketCountList, String DownloadType) {
        this.ReferenceNo = referenceNo;
        this.BookingId = String.valueOf(bookingId);
        this.TicketDownloaded = TicketDownloaded;
        this.ComboId = comboId;
        this.TicketType = ticketType;
        issShareTicket = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Example: ticketType "1", TicketDownloaded 0 and DownloadType "1" with permission
            // granted ends in openDownloadConformationDialog.
            if (DownloadType.equalsIgnoreCase("4")) {
                sendDownloadZipRequest(referenceNo, bookingId, comboId);
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.d("non_refundable_diloug", "Permission is granted");
                    if (this.TicketType.equals("3") || this.TicketType.equals("2")) {
                        sendDownloadPdfRequest(referenceNo, bookingId, comboId);
                    } else {
                        if (this.TicketDownloaded == 1) {
                            sendDownloadPdfRequest(referenceNo, bookingId, comboId);
                        } else {
                            openDownloadConformationDialog(referenceNo, bookingId, comboId, ticketCountList);
                        }
                    }
                } else {
                    // Without the permission, the permission is requested, and the download
                    // starts again from onRequestPermissionsResult once it is granted.
                    Log.d("non_refundable_diloug", "Permission is revoked");
                    pendingDownload = new Runnable() {
                        @Override
                        public void run() {
                            checkStoragePermission(referenceNo, bookingId, TicketDownloaded, comboId, ticketType, ticketCountList, DownloadType);
                        }
                    };
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        } else {
            // Below API 23 storage permission is granted at install time, so the same dispatch
            // runs without a check.
            Log.d("non_refundable_diloug", "Permission is granted");
            if (DownloadType.equalsIgnoreCase("4")) {
                sendDownloadZipRequest(referenceNo, bookingId, comboId);
            } else {
                if (this.TicketType.equals("3") || this.TicketType.equals("2")) {
                    sendDownloadPdfRequest(referenceNo, bookingId, comboId);
                } else {
                    if (this.TicketDownloaded == 1) {
                        sendDownloadPdfRequest(referenceNo, bookingId, comboId);
                    } else {
                        openDownloadConformationDialog(referenceNo, bookingId, comboId, ticketCountList);
                    }
                }
            }
        }
    }

    /**
     * Takes and clears the stored action before running it, so a denial drops it and a retry
     * inside run() can store a new one. Only the first result is checked and the request code is
     * not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable download = pendingDownload;
        pendingDownload = null;
        if (download != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download.run();
        }
    }

    /**
     * Chooses the document by DownloadType: "itinary" (exact match), "proforma" and "Supplier"
     * (either case); any other value downloads the voucher PDF. Without the permission, this path
     * only requests it and stores no retry, so the user taps again after granting.
     */
    public void checkStoragePermissionPdf(String referenceNo, String bookingId, String ticketType, String DownloadType) {
        this.TicketType = ticketType;
        this.BookingId = bookingId;
        issShareTicket = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("non_refundable_diloug", "Permission is granted");
                if (DownloadType.equals("itinary")) {
                    sendDownloadItinerary(referenceNo);
                } else if (DownloadType.equalsIgnoreCase("proforma")) {
                    downlaodOrEmailProforma(referenceNo, "");
                } else if (DownloadType.equalsIgnoreCase("Supplier")) {
                    downlaodOrEmailSupplierProforma(referenceNo, "");
                } else {
                    downloadVoucherPdfOrMail(referenceNo, bookingId, "1", "", this.TicketType);
                }
            } else {
                Log.d("non_refundable_diloug", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            Log.d("non_refundable_diloug", "Permission is granted");
            if (DownloadType.equals("itinary")) {
                sendDownloadItinerary(referenceNo);
            } else if (DownloadType.equalsIgnoreCase("proforma")) {
                downlaodOrEmailProforma(referenceNo, "");
            } else if (DownloadType.equalsIgnoreCase("Supplier")) {
                downlaodOrEmailSupplierProforma(referenceNo, "");
            } else {
                downloadVoucherPdfOrMail(referenceNo, bookingId, "1", "", this.TicketType);
            }
        }
    }

    /**
     * isDownload "1" asks for a downloadable link; "0" asks the server to email it and sets
     * isMail. The helpline numbers may be null when fewer contacts exist, and the logo URL reuses
     * the first Home entry's logo path.
     */
    public void downloadVoucherPdfOrMail(String referenceNo, String bookingId, String isDownload, String emailId, String ticketType) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("GetVoucherPdfLink");
        payload.setIsB2B("1");

        Payload payload1 = new Payload();
        payload1.setReferenceNo(referenceNo);
        payload1.setBookingId(bookingId);
        payload1.setTicketType(ticketType);

        payload1.setIsDownloadVoucher(isDownload);
        payload1.setUserEmergency1(helplineNumber1);
        payload1.setUserEmergency2(helplineNumber2);
        payload1.setVoucherLogoUrl("http://staging.tourshop.example/" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());

        if (isDownload.equalsIgnoreCase("0")) {
            isMail = true;
            payload1.setToMailId(emailId);
        }

        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerDownloadVoucherPdfOrMail(), url, json).execute();
    }

    /**
     * Status 0 is success: in mail mode the server message is shown, otherwise the base64 PdfLink
     * is decoded and saved as "Voucher". Any other status shows the server message as an error.
     */
    public class HandlerDownloadVoucherPdfOrMail extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response != null) {
                Log.d("non_refundable_diloug", "PdfOrMail Response:" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("Status") == 0) {
                        if (isMail) {
                            Toasty.info(ActivityBookingDetail.this, jsonObject.optString("Message"), Toast.LENGTH_LONG).show();
                        } else {
                            String pdfLink = Utility.base64Decode(jsonObject.optString("PdfLink"));
                            Log.d("non_refundable_diloug", "Voucher url:" + pdfLink);
                            // In onPostExecute "Voucher" falls to the generic branch, so a
                            // non-null TicketType leads to deleteDownloadedPdf and a null one
                            // sends nothing.
                            new DownloadFileFromURL("Voucher").execute(pdfLink);
                        }
                    } else {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.optString("Message"), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The local pdfDialog shadows the field, so showing this notice leaves the confirmation dialog
     * field untouched.
     */
    public void showTicketNotAvailableDialog() {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.ticket_not_available_dialog, null);
        TextView _txtTicketInfo = (TextView) alertLayout.findViewById(R.id.txtTicketInfo);
        Button _btnOk = (Button) alertLayout.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBookingDetail.this);
        builder.setView(alertLayout);
        final AlertDialog pdfDialog = builder.show();
        builder.create();

        Fonts.getInstance().setTextViewFont(_txtTicketInfo, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(_btnOk, Fonts.ASAP_MEDIUM);

        _btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfDialog.dismiss();
            }
        });
        pdfDialog.setCanceledOnTouchOutside(false);
        pdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Status 0 carries a base64 PdfLink; it is decoded, kept in ShareLink and saved as "Ticket".
     * Any other status shows a fixed error.
     */
    public class HandlerDownloadTicketResponse extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.optInt("Status") == 0) {
                        String ShearLink = Utility.base64Decode(jo.optString("PdfLink"));
                        ShareLink = ShearLink;

                        new DownloadFileFromURL("Ticket").execute(ShearLink);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds one text row per TicketCountList entry, e.g. "No of Tickets: 2" and the expiry date on
     * a second line. Yes dismisses the dialog and requests the PDF; No only dismisses it.
     */
    public void openDownloadConformationDialog(final String referenceNo, final Integer bookingId,
                                               final Integer ComboId, List<TicketCountList> ticketCountList) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.download_pdf_dialog, null);
        Button textPdfDialogNo = (Button) alertLayout.findViewById(R.id.textPdfDialogNo);
        Button textPdfDialogYes = (Button) alertLayout.findViewById(R.id.textPdfDialogYes);
        TextView txtDescription = (TextView) alertLayout.findViewById(R.id.txtPdfDesc);
        LinearLayout ll = (LinearLayout) alertLayout.findViewById(R.id.lytValidity);
        TextView[] textViews = new TextView[ticketCountList.size()];

        TextView textImpNotification = (TextView) alertLayout.findViewById(R.id.textImpNotification);
        for (int j = 0; j < ticketCountList.size(); j++) {

            View viewSecondLayout = View.inflate(this, R.layout.dynamic_layout, null);
            TextView dynamicTextView = (TextView) viewSecondLayout.findViewById(R.id.dynamic_textView);
            dynamicTextView.setVisibility(View.VISIBLE);
            String dynamicTextVisible = "No of Tickets: " +
                    ticketCountList.get(j).getNoOfTicket() + "\nValid Till: " +
                    ticketCountList.get(j).getExpiryDate();
            dynamicTextView.setText(dynamicTextVisible);
            Fonts.getInstance().setTextViewFont(dynamicTextView, Fonts.ASAP_MEDIUM);
            ll.addView(viewSecondLayout);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBookingDetail.this);
        // These listeners use the pdfDialog field, which builder.show() assigns further down
        // before any click can reach them.
        textPdfDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfDialog.dismiss();
            }
        });
        textPdfDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                sendDownloadPdfRequest(referenceNo, bookingId, ComboId);
            }
        });
        builder.setView(alertLayout);
        pdfDialog = builder.show();
        builder.create();

        Fonts.getInstance().setTextViewFont(textImpNotification, Fonts.ASAP_SEMIBOLD);
        Fonts.getInstance().setButtonFont(textPdfDialogNo, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtDescription, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(textPdfDialogYes, Fonts.ASAP_MEDIUM);

        pdfDialog.setCanceledOnTouchOutside(false);
        pdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * pdfType names the saved file and picks the step after it: "Ticket", "Voucher", "Itinerary",
     * "Proforma" or "Supplier". doInBackground and onPostExecute build the same path from pdfType
     * and BookingId, so BookingId must not change while a download runs.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        private String pdfType;

        DownloadFileFromURL(String pdfType) {
            this.pdfType = pdfType;
        }

        File apkStorage = null;
        File outputFile = null;

        /**
         * Runs on the UI thread before the background work, so the progress dialog is showing
         * before the first progress update.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startDialog();
        }

        /**
         * Streams the URL into the file in 1024-byte chunks and reports percent done. Example:
         * 512000 of 1024000 bytes gives 50. With an unknown length of -1 nothing is reported until
         * the end, then "100". Any exception is logged, progress stays below 100, and
         * onPostExecute treats the download as failed.
         */
        @Override
        protected String doInBackground(String... f_url) {

            int count;
            f_url[0].substring(f_url[0].lastIndexOf('/'), f_url[0].length());
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {

                Log.d(TAG, "" + f_url[0]);
                URL url = new URL(f_url[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                DateTime = Utility.Datetime();
                // The file goes to the external storage root, e.g. "Ticket1234.pdf" for pdfType
                // "Ticket" and BookingId "1234"; an existing file of that name is overwritten.
                output = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/" + pdfType + BookingId + ".pdf"));
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                // The finally block closes the streams again in case the loop threw; closing these
                // streams a second time has no effect.
                output.flush();
                output.close();
                input.close();
                if (lenghtOfFile <= 0)
                    publishProgress("100");
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                closeQuietly(output);
                closeQuietly(input);
                if (connection != null)
                    connection.disconnect();
            }

            return null;
        }

        /**
         * Runs on the UI thread; each value is a whole percent string from doInBackground.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            if (pDialog != null)
                pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Success is judged only by the dialog reaching exactly 100. The share branch reports a
         * first-time type "1" ticket download to the server, then shares a file uri up to API 23
         * or a FileProvider uri above it. The open branch asks the server to delete or update its
         * copy for the given type, then opens the file.
         */
        @Override
        protected void onPostExecute(String fileName) {

            if (pDialog != null && pDialog.getProgress() == 100) {
                pDialog.dismiss();
                File outputFile;
                outputFile = new File(Environment.getExternalStorageDirectory() + "/" + pdfType + BookingId + ".pdf");

                if (issShareTicket) {
                    issShareTicket = false;
                    // TicketDownloaded is unboxed here; a null value would throw.
                    if (TicketType.equals("1") && TicketDownloaded != 1) {
                        if (pdfType.equalsIgnoreCase("Ticket")) {
                            issShareTicket = false;
                            sendUpdatePdfDownloadFlagRequest();
                        }
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(outputFile);
                    } else {
                        uri = FileProvider.getUriForFile
                                (ActivityBookingDetail.this,
                                        "com.alderio.android.provider", outputFile);
                    }
                    showShareOption(uri);
                } else {

                    if (pdfType.equals("Itinerary")) {
                        deleteItineraryDownloaded(bookingReferenceNo);
                    } else if (pdfType.equalsIgnoreCase("proforma")) {
                        deleteProformaPdf();
                    } else if (pdfType.equalsIgnoreCase("Supplier")) {
                        deleteProformaPdf();
                    } else {
                        // For type "1", a ticket is reported as downloaded rather than deleted,
                        // while other types remove the server copy. A null TicketType skips both.
                        if (TicketType != null) {
                            if (TicketType.equals("1")) {
                                if (pdfType.equalsIgnoreCase("Ticket")) {
                                    issShareTicket = false;
                                    sendUpdatePdfDownloadFlagRequest();
                                } else {
                                    deleteDownloadedPdf();
                                }
                            } else {
                                deleteDownloadedPdf();
                            }
                        }
                    }

                    // Opening goes to one fixed reader package; when it is not installed,
                    // dialogApplicationNotFound offers the store page instead.
                    String PDF_VIEWER_PACKAGE = "com.adobe.reader";
                    boolean isAdobeReaderInstalled = isPackageExisted(PDF_VIEWER_PACKAGE);
                    // Below API 23 a plain file uri is used. From API 23 a FileProvider uri under
                    // the package name plus ".provider" is used, which is a different authority
                    // string from the one in the share branch.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(outputFile);
                        gotoPDFApp(isAdobeReaderInstalled);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);

                        uri =
                                FileProvider.getUriForFile(ActivityBookingDetail.this,
                                        getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().toString() +
                                                "/" + pdfType + BookingId + ".pdf"));
                        intent.setDataAndType(uri, "application/pdf");
                        // Grants read and write on the content uri to every activity that can view
                        // PDFs, so whichever viewer opens it can read the file.
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities
                                (intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        gotoPDFApp(isAdobeReaderInstalled);
                    }
                }
            } else {
                // A null pDialog means the dialog was never created because the activity was
                // finishing, so no error is shown.
                if (pDialog != null) {
                    Toasty.error(ActivityBookingDetail.this, "Error while downloading...", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            }
        }
    }

    /**
     * Scans every installed application returned with flags 0 and returns true on the first exact
     * package-name match; the extra logs include the launch intent.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                Log.d(TAG, "Installed package :" + packageInfo.packageName);
                Log.d(TAG, "Source dir : " + packageInfo.sourceDir);
                Log.d(TAG, "Launch Activity :" + pm.getLaunchIntentForPackage(packageInfo.packageName));
                return true;
            }
        }
        return false;
    }

    private void loadDocInReader(Uri uri)
            throws ActivityNotFoundException, Exception {

        try {
            Intent intent = new Intent();

            intent.setPackage("com.adobe.reader");
            intent.setDataAndType(uri, "application/pdf");

            startActivity(intent);

        } catch (ActivityNotFoundException noPackageError) {
            noPackageError.printStackTrace();
            throw noPackageError;

        } catch (Exception openDocError) {
            openDocError.printStackTrace();
            throw openDocError;

        }
    }

    /**
     * Opens the field uri in the fixed reader package; any failure to start it, such as no
     * matching activity, is caught and printed.
     */
    private void gotoPDFApp(boolean isInstalled) {
        try {
            if (isInstalled) {
                Intent intent = new Intent();
                intent.setPackage("com.adobe.reader");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(uri, "application/pdf");
                startActivity(intent);
            } else {
                dialogApplicationNotFound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe close that swallows IOException, so cleanup in a finally block cannot replace the
     * original exception.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reference of the last ticket PDF request, used in the share message text.
     */
    String rtNumber;

    /**
     * Sends the PDF with ACTION_SEND and a read grant so the receiving app can open the content
     * uri. Extras are keyed, so the second EXTRA_TEXT replaces the first and the body carries the
     * voucher number text.
     */
    private void showShareOption(Uri uri) {

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        emailIntent.setType("application/pdf");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Ticket" + rtNumber);
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                "Your booking has been done with the Travel Desk," +
                        "\nYour Voucher Number : " + rtNumber + "," +
                        "\n\nPlease Find In Attachment \n");
        startActivity(emailIntent);
    }

    /**
     * Offers the reader's store page through a market: uri; if no app handles it, the exception is
     * caught and printed.
     */
    void dialogApplicationNotFound() {


        RaynaUtils.showDialog(this,
                "No Application Found",
                "Download one from Android Market?",
                "Yes, Please",
                "No, Thanks",
                true, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
                    @Override
                    public void OnClickListner(String from, Dialog dialog) {
                        if (from.equalsIgnoreCase("positive")) {

                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Reports the ticket download using the BookingId and ReferenceNo fields.
     * HandlerUpdateTicketResponse reloads the details on Status 0.
     */
    private void sendUpdatePdfDownloadFlagRequest() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("UpdateDownloadTicket");
        payload.setIsB2B("1");
        Payload payload1 = new Payload();
        payload1.setBookingId(BookingId + "");
        payload1.setReferenceNo(ReferenceNo);
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerUpdateTicketResponse(), url, json).execute();
    }

    /**
     * Dismisses the download dialog and, on Status 0, reloads the voucher details; any other
     * status shows a download error.
     */
    public class HandlerUpdateTicketResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            pDialog.dismiss();
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.optInt("Status") == 0) {
                        getVoucherDetail(bookingReferenceNo);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server to delete its voucher copy, identified only by BookingId.
     */
    private void deleteDownloadedPdf() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("DeleteDownloadedVoucher");
        payload.setIsB2B("1");
        Payload payload1 = new Payload();
        payload1.setBookingId(BookingId);
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerDeleteDownloadedPdf(), url, json).execute();
    }

    /**
     * Requests a zip link for one booking; HandlerDownloadZipResponse decodes it and starts
     * DownloadZipFileFromURL.
     */
    public void sendDownloadZipRequest(String referenceNo, Integer bookingId, Integer comboId) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("GetZipLink");
        Payload payload1 = new Payload();
        payload1.setBookingId(bookingId + "");
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerDownloadZipResponse(), url, json).execute();
    }

    /**
     * The link is base64-decoded with android.util.Base64 and its backslashes turned into slashes,
     * and the text after the last slash becomes the file name. Example: "dir\sub\T1.zip" becomes
     * "dir/sub/T1.zip" and the file is saved as "T1.zip".
     */
    public class HandlerDownloadZipResponse extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.optInt("Status") == 0) {
                        String sClearTextBase64 = jo.optString("PdfLink");
                        String StrB = Utility.base64Decode(sClearTextBase64);
                        byte[] sB = Base64.decode(sClearTextBase64, Base64.DEFAULT);
                        String StrClearText = new String(sB);
                        String ShearLink = StrClearText.replace("\\", "/");
                        String fileName = ShearLink.substring(ShearLink.lastIndexOf('/') + 1);
                        new DownloadZipFileFromURL(fileName).execute(ShearLink);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Sent after a zip is saved so the server removes its copy; HandlerDeleteDownloadedZip only
     * logs the status.
     */
    private void deleteDownloadedZip() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("DeleteZipLink");
        Payload payload1 = new Payload();
        payload1.setBookingId(BookingId);
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerDeleteDownloadedZip(), url, json).execute();
    }

    /**
     * Shared by the proforma and supplier downloads; it uses the same API name as
     * deleteDownloadedPdf but identifies the file by reference number with Proforma set to true.
     */
    private void deleteProformaPdf() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("DeleteDownloadedVoucher");
        payload.setIsB2B("1");
        Payload payload1 = new Payload();
        payload1.setReferenceNo(bookingReferenceNo);
        payload1.setProforma(true);
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerDeleteDownloadedProforma(), url, json).execute();
    }

    /**
     * Saves the zip into a "Travel Downloads" folder under external storage with the name taken
     * from the link. resultdownload records "true" only after the whole copy finishes, and
     * onPostExecute reads it.
     */
    private class DownloadZipFileFromURL extends AsyncTask<String, String, String> {
        private static final String TAG = "Download Task";
        File apkStorage = null;
        File outputFile = null;
        String resultdownload = "";
        private String downloadUrl = "", downloadFileName = "";

        DownloadZipFileFromURL(String fileName) {
            this.downloadFileName = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            startDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                if (new CheckForSDCard().isSDCardPresent()) {

                    apkStorage = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + "Travel Downloads");


                } else
                    Toasty.error(ActivityBookingDetail.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();


                //If File is not present create directory
                if (!apkStorage.exists()) {
                    // mkdir creates only this last folder; its parent is the external storage
                    // root.
                    apkStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                outputFile = new File(apkStorage, downloadFileName);//Create Output file in Main File

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                } else {
                    // An existing file of the same name is deleted and created again, so each
                    // download replaces the previous one.
                    outputFile.delete();
                    outputFile.createNewFile();
                }

                InputStream input = null;
                OutputStream output = null;
                URLConnection connection = null;
                try {
                    Log.d(TAG, "" + arg0[0]);
                    URL url = new URL(arg0[0]);
                    connection = url.openConnection();
                    connection.connect();
                    int lenghtOfFile = connection.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    DateTime = Utility.Datetime();
                    output = new FileOutputStream(outputFile);
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // The percent is computed for every chunk from the reported content
                        // length.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    // Rethrown after logging so the outer catch marks the download as failed and
                    // clears outputFile; the finally block still closes the streams first.
                    throw e;
                } finally {
                    closeQuietly(output);
                    closeQuietly(input);
                    if (connection instanceof HttpURLConnection)
                        ((HttpURLConnection) connection).disconnect();
                }
                resultdownload = "true";
            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
                resultdownload = "false";
            }

            return null;
        }

        /**
         * Runs on the UI thread and uses the dialog that startDialog created in onPreExecute.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            pDialog.setProgress(Integer.parseInt(values[0]));
        }

        /**
         * On success, confirms the download, posts a follow-up note after 3000 ms and asks the
         * server to delete its zip. Every failure path, including an exception inside this method,
         * shows "Download failed" and, 3000 ms later, a retry hint.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (resultdownload.equalsIgnoreCase("true")) {
                    pDialog.dismiss();
                    if (outputFile != null) {
                        Toasty.success(ActivityBookingDetail.this, "Download Completed", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.info(ActivityBookingDetail.this, "Download  File Contain in Travel Downloads", Toast.LENGTH_SHORT).show();
                            }
                        }, 3000);
                        deleteDownloadedZip();
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.info(ActivityBookingDetail.this, "Download Again", Toast.LENGTH_SHORT).show();
                            }
                        }, 3000);
                        Log.e(TAG, "Download Failed");
                    }
                } else {
                    pDialog.dismiss();
                    Toasty.error(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.info(ActivityBookingDetail.this, "Download Again", Toast.LENGTH_SHORT).show();
                        }
                    }, 3000);
                    Log.e(TAG, "Download Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toasty.error(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.info(ActivityBookingDetail.this, "Download Again", Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Hides the progress bar and only logs a Status of 1; getInt throws when Status is missing,
     * and that JSONException is caught and printed.
     */
    private class HandlerDeleteDownloadedZip extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jo = new JSONObject(response);
                    // Status 1 means the server copy is deleted; the delete is not sent again.
                    if (jo.getInt("Status") == 1) {
                        Log.d("non_refundable_diloug", "deleteZip Status:" + jo.getInt("Status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same handling as the zip delete: it hides the progress bar and logs a Status of 1.
     */
    private class HandlerDeleteDownloadedPdf extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jo = new JSONObject(response);
                    // Status 1 means the server copy is deleted; the delete is not sent again.
                    if (jo.getInt("Status") == 1) {
                        Log.d("non_refundable_diloug", "deletePdf Status:" + jo.getInt("Status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same handling for the proforma and supplier delete request.
     */
    private class HandlerDeleteDownloadedProforma extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jo = new JSONObject(response);
                    // Status 1 means the server copy is deleted; the delete is not sent again.
                    if (jo.getInt("Status") == 1) {
                        Log.d("non_refundable_diloug", "deleteProforma Status:" + jo.getInt("Status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class HandlerDeleteDownloadedItinerary extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    // The status is read but changes nothing. Like the other delete handlers,
                    // this one never reissues the delete.
                    new JSONObject(response).optInt("Status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 0 carries a base64 PdfLink that is decoded and saved as "Itinerary"; onPostExecute
     * matches that name exactly and then calls deleteItineraryDownloaded.
     */
    public class HandleDownloadItinerary extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.optInt("Status") == 0) {
                        String sClearTextBase64 = jo.optString("PdfLink");
                        String ShearLink = Utility.base64Decode(sClearTextBase64);

                        new DownloadFileFromURL("Itinerary").execute(ShearLink);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the itinerary please try again.", Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The voucher-all row shows only when more than one booking is confirmed and the logged-in
     * user may voucher. For example, a count of 1 hides it and a count of 2 with isCanVoucher
     * shows it.
     */
    private void isViewConfirmAll() {
        Log.d("non_refundable_diloug", "confirm count " + confirmBookingCount);
        if (confirmBookingCount > 1 && ModelLoginDetails.getInstance().getSetterLoginDetails() != null && ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {

            linLayVoucherAll.setVisibility(View.VISIBLE);

        } else {
            linLayVoucherAll.setVisibility(View.GONE);

        }

    }

    /**
     * Reply to cancelBooking. Here Status 0 is an error shown as a toast and any other status
     * reloads the details; the hotel cancel handler uses 0 for success.
     */
    public class HandleCancelBookingResponseRecived extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getInt("Status") == 0) {
                        Toasty.error(ActivityBookingDetail.this, mainObj.getString("Message"), Toast.LENGTH_LONG).show();
                    } else {
                        getVoucherDetail(bookingReferenceNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * When the screen comes back, the existing adapter redraws its rows; before the first
     * successful load the adapter is null and nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapterBookingDetails != null) {
            adapterBookingDetails.notifyDataSetChanged();
            Log.d("non_refundable_diloug", "on resume");
        }
    }

    /**
     * AED amounts pass through unchanged; any other currency is divided by the factor, e.g. 367
     * with factor 3.67 gives 100. A null factor throws when unboxed.
     */
    private double getConvertedAmount(double price, Double localFactor, String localCurrency) {
        double cost;
        if (localCurrency.equalsIgnoreCase("AED")) {
            cost = price;
        } else {
            cost = price / localFactor;
        }
        return cost;
    }

    /**
     * Sets the list height to each row's measured height plus 150 px, plus the dividers between
     * rows. Example: 3 rows of 200 px with a 2 px divider give 3 × 350 + 2 × 2 = 1054.
     */
    private void getItemHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    UNBOUNDED,
                    UNBOUNDED);

            totalHeight += mView.getMeasuredHeight() + 150;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Skipped while the activity is finishing, since a dialog cannot be shown on a closing window;
     * pDialog then keeps its previous value. A horizontal bar with max 100 matches the percent
     * strings from the download tasks.
     */
    private void startDialog() {

        if (!this.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                pDialog = new ProgressDialog(this, R.style.AppCompatProgressDialogStyle);
            }
            else {
                pDialog = new ProgressDialog(this);
            }
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * The response gives a charge percent. For example, totalPrice "500" and CreditCardCharges 2.5
     * give ccAmount 12.5 and a final total of 512.5. All values go to ModelCheckout and the cart
     * before gotoPaymentDetails; a null response opens the connection-failed screen.
     */
    private class HandlerCreditCardCharges extends Handler {
        String totalPrice, ActuallAmount;

        public HandlerCreditCardCharges(String totalPrice, String ActuallAmount) {
            this.totalPrice = totalPrice;
            this.ActuallAmount = ActuallAmount;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    double creditCardCharges = jsonObject.optDouble("CreditCardCharges");
                    String isPercentage = jsonObject.optString("IsPercentage");
                    ModelCheckout.getInstance().setCreditCardCharges(creditCardCharges);
                    ModelCheckout.getInstance().setTotalAmount(Double.parseDouble(totalPrice));
                    ModelCheckout.getInstance().setTotalTourPriceNew(ActuallAmount);
                    ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(Double.parseDouble(totalPrice));
                    double ccAmount = Double.parseDouble(totalPrice) * creditCardCharges / 100;
                    ModelCheckout.getInstance().setCcAmount(ccAmount);
                    ModelCheckout.getInstance().setFinalTotal(Double.parseDouble(totalPrice) + ccAmount);
                    ModelCheckout.getInstance().setVoucherByCreditCard(true);
                    ModelCheckout.getInstance().setIsPercentage(Integer.parseInt(isPercentage));
                    gotoPaymentDetails();
                } catch (JSONException e) {
                    Log.d("non_refundable_diloug", "HandlerCreditCardCharges " + e.toString());
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(ActivityBookingDetail.this, ActivityConnectionFailed.class));

            }
        }
    }

    /**
     * The reply uses a lowercase "status". On "0", Message holds the amount to pay as text and is
     * passed on with the dialog's total to getCreditCardCharges; otherwise the message is shown as
     * an error.
     */
    private class HandlerVoucheByCreditCard extends Handler {
        private String actualAmount;

        public HandlerVoucheByCreditCard(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String data = (String) msg.obj;
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("status").equalsIgnoreCase("0")) {
                        String totalAmount = jsonObject.getString("Message");
                        getCreditCardCharges(totalAmount, actualAmount);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * HandlerPaymentResponse is registered on ModelCheckout before CheckoutPaymentInfo starts, so
     * it is in place while that screen runs.
     */
    private void gotoPaymentDetails() {
        ModelCheckout.getInstance().setPaymentResponseHandler(new HandlerPaymentResponse());
        startActivity(new Intent(this, CheckoutPaymentInfo.class));
    }

    /**
     * Expects a JSON array whose first object has a CreditLimit array, and uses that array's first
     * AvailableLimit. A limit of 0 or less, or one below totalAmount, shows an error. Otherwise it
     * vouchers one booking or all of them. For example, "1000" against "350.0" proceeds. An empty
     * CreditLimit array does nothing.
     */
    private class HandlerCreditLimit extends Handler {
        String bookingId, serviceName, referenceNo, voucherNo, paymentType, totalAmount, paymentId;
        boolean isCombo;
        boolean isVoucherAll;

        public HandlerCreditLimit(String bookingId, String serviceName, String referenceNo,
                                  String voucherNo, boolean isCombo, String paymentId,
                                  String paymentType, String totalAmount, boolean isVoucherAll) {
            this.bookingId = bookingId;
            this.serviceName = serviceName;
            this.referenceNo = referenceNo;
            this.voucherNo = voucherNo;
            this.isCombo = isCombo;
            this.paymentId = paymentId;
            this.paymentType = paymentType;
            this.totalAmount = totalAmount;
            this.isVoucherAll = isVoucherAll;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + data);
            if (data == null) {
                Toasty.error(ActivityBookingDetail.this, "some problem in checking credit limit", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray array = new JSONArray(data);
                JSONObject jsonObject = array.getJSONObject(0);
                Log.d("non_refundable_diloug", "jsonobject:" + jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("CreditLimit");
                Log.d("non_refundable_diloug", "jsonarray:" + jsonArray.toString());
                Gson gson = new Gson();
                CreditLimit[] creditLimits1 = gson.fromJson(jsonArray.toString(), CreditLimit[].class);
                List<CreditLimit> creditLimitsList = Arrays.asList(creditLimits1);
                if (creditLimitsList.size() > 0) {
                    Log.d("non_refundable_diloug", "Available limit :" + creditLimitsList.get(0).getAvailableLimit());
                    Double availableLimit1 = Double.parseDouble(creditLimitsList.get(0).getAvailableLimit());
                    if (Double.parseDouble(creditLimitsList.get(0).getAvailableLimit()) > 0) {
                        Log.d("non_refundable_diloug", "price:" + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice());
                        if (availableLimit1 < Double.parseDouble(totalAmount)) {
                            Toasty.error(ActivityBookingDetail.this, "You don't have enough credit limit balance to make this booking", Toast.LENGTH_LONG).show();
                        } else {
                            if (!isVoucherAll) {
                                voucherBooking(bookingId, serviceName, referenceNo, voucherNo, isCombo, paymentId, paymentType);
                            } else {
                                voucherAllBooking(voucherNo, "", paymentType);
                            }
                        }
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "You don't have enough credit limit balance to make this booking", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only status "1" counts as an error. Any other value, including a missing status read as "",
     * shows the message as success and reloads the details.
     */
    private class HandlerVoucherBooking extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("non_refundable_diloug", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    } else {
                        Toasty.success(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                        getVoucherDetail(bookingReferenceNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both actions need the voucher reference number typed in the dialog. Issue Voucher goes
     * through checkCreditLimit; the credit card action is blocked when hideVoucher is true. A null
     * voucherByCCBookingId means all confirmed bookings.
     */
    public void voucherBookingDialog(final String voucherByCCBookingId,
                                     final String voucherByCCServiceName,
                                     final String voucherAllTotalAmount,
                                     final String voucherByCCRefNo,
                                     final boolean voucherByCCIsCombo,
                                     final boolean hideVoucher
    ) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.layout_dialog_voucher_booking, null);
        final EditText referenceET = (EditText) alertLayout.findViewById(R.id.referenceNoET);
        TextView tvCancel = (TextView) alertLayout.findViewById(R.id.cancelTV);
        TextView issueVoucherTV = (TextView) alertLayout.findViewById(R.id.issueVoucherTV);
        TextView issueVoucherByCCTV = (TextView) alertLayout.findViewById(R.id.issueVoucherByCCTV);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBookingDetail.this);
        builder.setView(alertLayout);
        final AlertDialog alertDialog = builder.show();
        builder.create();
        // Unlike the mail dialog, this one closes on an outside tap.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
                                    }

        );

        issueVoucherByCCTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hideVoucher) {
                    Toasty.info(ActivityBookingDetail.this, "This feature is temporary disable for this version", Toast.LENGTH_LONG).show();
                } else {
                    if (referenceET.getText().toString().length() == 0) {
                        referenceET.setError("please enter reference no.");
                    } else {
                        referenceET.setError(null);
                        alertDialog.dismiss();
                        // voucherByCreditCard runs first because it sets the payment method that
                        // getCreditCardCharges reads once the amount reply arrives.
                        voucherByCreditCard(voucherByCCBookingId, voucherByCCServiceName, voucherByCCRefNo, referenceET.getText().toString(), voucherByCCIsCombo);
                        getVoucherAmountForCC(voucherByCCBookingId, voucherByCCServiceName, voucherByCCRefNo, voucherByCCIsCombo, voucherAllTotalAmount);
                    }
                }
            }
        });

        issueVoucherTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (referenceET.getText().toString().length() == 0) {
                    referenceET.setError("please enter reference no.");
                } else {
                    if (voucherByCCBookingId != null) {
                        referenceET.setError(null);
                        alertDialog.dismiss();
                        checkCreditLimit(voucherByCCBookingId, voucherByCCServiceName, voucherByCCRefNo,
                                referenceET.getText().toString(), voucherByCCIsCombo, "", "Credit Limit", voucherAllTotalAmount, false);
                    } else {
                        alertDialog.dismiss();
                        // Voucher-all passes empty booking fields and isVoucherAll true, so
                        // HandlerCreditLimit calls voucherAllBooking with the typed reference.
                        checkCreditLimit("", "", "", referenceET.getText().toString(), voucherByCCIsCombo, "",
                                "Credit Limit", voucherAllTotalAmount, true);

                    }

                }
            }
        });
    }

    /**
     * Chooses the gateway from the payment method set by voucherByCreditCard: "Credit/Debit Card"
     * contains "Credit" and gets the card gateway, while "Indian Payment" gets the redirect
     * gateway. The cart total is set before the request, and HandlerCreditCardCharges receives the
     * reply.
     */
    private void getCreditCardCharges(String totalAmount, String actualAmount) {
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload.setApiname("getcreditcardcharges");
        payload.setIsB2B("1");
        Payload payload1 = new Payload();
        payload1.setHostUrl("www.agentportal.example");

        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            payload1.setPaymentGatewayId("payfort");
            payload1.setPaymentTypeId("card");
        } else {
            payload1.setPaymentGatewayId("payu");
            payload1.setPaymentTypeId("redirect");
        }
        payload.setPayload(payload1);
        String json = new Gson().toJson(payload);
        ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(Double.parseDouble(totalAmount));
        new WebServicePOST(ActivityBookingDetail.this, new HandlerCreditCardCharges(totalAmount, actualAmount),
                getString(R.string.commonApiDetail), json, true).execute();
    }

    /**
     * Sets the payment method by currency, INR or any other, and stores the booking fields that
     * HandlerPaymentResponse uses to issue the voucher after payment.
     */
    private void voucherByCreditCard(String mBookingId, String mServiceName, String mRefNo, String mRefDetails,
                                     boolean mIsCombo) {
        if (RaynaCurrencyManager.currentCurrency.equals("INR")) {
            ModelCheckout.getInstance().setPaymentMethod("Indian Payment");
        } else {
            ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");
        }
        this.mBookingId = mBookingId;
        this.mServiceName = mServiceName;
        this.mRefNo = mRefNo;
        this.mRefDetails = mRefDetails;
        this.mIsCombo = mIsCombo;
    }

    /**
     * The response is split on "#@#"; for example "Success#@#P1" gives payId "P1". On success it
     * vouchers the saved booking, or all bookings when mBookingId is null, using mRefDetails as
     * the voucher number. Both logs read array[1], so the response must contain the separator.
     */
    public class HandlerPaymentResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "response:" + response);
            if (response != null) {
                String[] array = response.split("#@#");
                if (array[0].equalsIgnoreCase("Success")) {
                    Log.d("non_refundable_diloug", "Payment response " + array[0] + " " + array[1]);
                    Log.d("non_refundable_diloug", "Payment Success ");
                    if (mBookingId != null) {
                        voucherBooking(mBookingId, mServiceName, mRefNo, mRefDetails, mIsCombo, array[1], "Credit Card");
                    } else {
                        voucherAllBooking(mRefDetails, array[1], "Credit Card");
                    }

                } else {
                    Log.d("non_refundable_diloug", "Payment response " + array[0] + " " + array[1]);
                }
            }
        }
    }

    /**
     * With a null bookingId, adds one Service per tour booking in every voucher whose own status
     * is Confirmed, marked as combo with CancellAll "1" when the voucher has a non-empty combo
     * name. Otherwise it sends a single Service. HandlerVoucheByCreditCard receives the amount.
     */
    public void getVoucherAmountForCC(String bookingId, String serviceName,
                                      String referenceNo, boolean isCombo, String totalAmount) {
        this.mBookingId = bookingId;
        this.mRefNo = referenceNo;
        this.mIsCombo = isCombo;
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload payload1 = new CommonPayload();
        payload1.setIsB2B("1");
        payload1.setApiname("getvoucheramount");

        Payload payload = new Payload();
        payload.setPaymentType("Credit Card");
        List<Service> serviceList = new ArrayList<>();
        // Checks the field, which was just set from the bookingId parameter, so null still selects
        // the all-bookings list.
        if (mBookingId == null) {
            if (bookingList != null && bookingList.size() > 0) {
                for (SetterVoucher setterVoucher : bookingList) {
                    if (setterVoucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                        for (TourBookingList tourBookingList1 : setterVoucher.getTourBookingList()) {

                            Service service = new Service();
                            service.setBookingId(tourBookingList1.getBookingId());
                            service.setServiceName(tourBookingList1.getServiceName());

                            boolean isCombo2;
                            if (setterVoucher.getComboName() == null) {
                                isCombo2 = false;
                            } else if (setterVoucher.getComboName().equalsIgnoreCase("")) {
                                isCombo2 = false;
                            } else {
                                isCombo2 = true;
                            }

                            service.setCombo(isCombo2);
                            service.setRefereceNo(setterVoucher.getReferenceNo());
                            if (isCombo2) {
                                service.setCancellAll("1");
                            } else {
                                service.setCancellAll("0");
                            }
                            serviceList.add(service);
                        }
                    }
                }
            }
        } else {
            Service service = new Service();
            service.setBookingId(mBookingId);
            service.setCombo(mIsCombo);
            service.setServiceName(serviceName);
            service.setRefereceNo(mRefNo);
            if (mIsCombo) {
                service.setCancellAll("1");
            } else {
                service.setCancellAll("0");
            }
            serviceList.add(service);
        }

        payload.setServiceList(serviceList);
        payload1.setPayload(payload);
        payload1.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        String json = new Gson().toJson(payload1);

        new ThreadGetResponsePost(ActivityBookingDetail.this,
                new HandlerVoucheByCreditCard(totalAmount), url, json).execute();
    }

    /**
     * Builds the same per-booking Service list as getVoucherAmountForCC and posts
     * voucherallbooking; with a null or empty bookingList nothing is sent. The total always comes
     * from ModelCheckout's final total, and card charges are added only for "Credit Card".
     */
    private void voucherAllBooking(String voucherNo, String payId, String mPaymentName) {
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload common = new CommonPayload();
        common.setApiname("voucherallbooking");
        common.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        common.setIsB2B("1");
        if (bookingList != null && bookingList.size() > 0) {
            List<Service> bookingIdList = new ArrayList<>();
            for (SetterVoucher setterVoucher : bookingList) {
                if (setterVoucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                    for (TourBookingList tourBookingList : setterVoucher.getTourBookingList()) {
                        Service service = new Service();
                        service.setBookingId(tourBookingList.getBookingId());
                        service.setServiceName(tourBookingList.getServiceName());
                        boolean isCombo;
                        if (setterVoucher.getComboName() == null) {
                            isCombo = false;
                        } else if (setterVoucher.getComboName().equalsIgnoreCase("")) {
                            isCombo = false;
                        } else {
                            isCombo = true;
                        }

                        service.setCombo(isCombo);
                        service.setRefereceNo(setterVoucher.getReferenceNo());
                        if (isCombo) {
                            service.setCancellAll("1");
                        } else {
                            service.setCancellAll("0");
                        }
                        bookingIdList.add(service);
                    }
                }
            }

            Payload payload = new Payload();
            payload.setEmployeeId("");
            payload.setIsB2b("1");
            payload.setPayId(payId);
            payload.setPaymentType(mPaymentName);
            if (mPaymentName.equalsIgnoreCase("Credit Card")) {
                payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());

                payload.setCreditCardCharges(ModelCheckout.getInstance().getCcAmount());
                payload.setIsPercentage(ModelCheckout.getInstance().getIsPercentage());
            } else {
                payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
                payload.setCreditCardCharges(0.0);
            }
            payload.setServiceList(bookingIdList);
            payload.setVoucherNo(voucherNo);
            payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());

            common.setPayload(payload);

            String body = new Gson().toJson(common);
            progressBar.setVisibility(View.VISIBLE);
            new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerVoucherBooking(), url, body).execute();
        }
    }

    /**
     * A sub-agent's credit limit is read for its parent id, and anyone else uses the first Home
     * entry's agent id. The reply goes to HandlerCreditLimit, which carries every voucher argument
     * for the next step.
     */
    public void checkCreditLimit(final String mBookingId, final String mServiceName,
                                 final String mRefNo, final String voucherNo, final boolean isCombo,
                                 final String paymentId, final String paymentType, final String totalAmount, final boolean isVoucherAll) {
        CommonPayload payload1 = new CommonPayload();
        payload1.setIsB2B("1");
        payload1.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());

        Payload payload = new Payload();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId() + "");
        } else {
            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        }
        payload1.setApiname("GetCreditLimit");
        payload1.setPayload(payload);

        new WebServicePOST(ActivityBookingDetail.this, new HandlerCreditLimit(mBookingId, mServiceName,
                mRefNo, voucherNo, isCombo, paymentId, paymentType, totalAmount, isVoucherAll),
                "https://webapi.booking-engine.example/api/Common/GetCommonAPIDetails", new Gson().toJson(payload1)).execute();

    }

    /**
     * Vouchers a single booking. The service name "City Tour" in any case is sent as "tour" and
     * other names are sent as given; cart id and cancel-all are fixed at "0". The total always
     * comes from ModelCheckout, and card charges only for "Credit Card".
     */
    public void voucherBooking(String bookingId, String serviceName, String referenceNo, String
            voucherNo, boolean isCombo,
                               String payId, String mPaymentName) {
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload payload1 = new CommonPayload();
        payload1.setApiname("voucherbooking");
        payload1.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload1.setIsB2B("1");
        Payload payload = new Payload();

        payload.setBookingId(bookingId);
        payload.setServiceType(serviceName.equalsIgnoreCase("City Tour") ? "tour" : serviceName);
        payload.setVoucherNo(voucherNo);
        payload.setIsCombo(isCombo);
        payload.setCartId("0");
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload.setRefereceNo(referenceNo);
        payload.setEmployeeId("");
        payload.setCancellAll("0");
        payload.setIsPercentage(ModelCheckout.getInstance().getIsPercentage());
        payload.setIsB2b("1");
        if (mPaymentName.equalsIgnoreCase("Credit Card")) {
            payload.setCreditCardCharges(ModelCheckout.getInstance().getCcAmount());
            payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
        } else {
            payload.setCreditCardCharges(0.0);
            payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
        }

        payload.setPayId(payId);
        payload.setPaymentType(mPaymentName);

        payload1.setPayload(payload);

        String json = new Gson().toJson(payload1);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandlerVoucherBooking(), url, json).execute();
    }

    /**
     * Cancels one tour booking; HandleCancelBookingResponseRecived reloads the details unless
     * Status is 0.
     */
    public void cancelBooking(SetterVoucher setterVoucher, TourBookingList tourBookingList, String cancellationReason) {
        String url = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload payload1 = new CommonPayload();
        payload1.setApiname("TourCancelConfirmv1");
        payload1.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload1.setIsB2B("1");
        Payload payload = new Payload();

        payload.setReferenceNo(setterVoucher.getReferenceNo());
        payload.setBookingId(tourBookingList.getBookingId());
        payload.setTourId(tourBookingList.getProductId().toString());
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setCancellationReason(cancellationReason);
        payload.setProvider(tourBookingList.getProvider());
        payload.setBookingStatus(tourBookingList.getBookingStatus());
        payload.setAgentCode(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().get(0).getAgentCode());
        payload.setEmailId(setterVoucher.getEmail());
        payload.setAgentVoucherNo(tourBookingList.getAgentVoucherNo());
        payload.setCancelAll("0");
        // The pattern gives slash-separated year, month, day, hour and minute; Locale.ENGLISH
        // keeps the digits ASCII on any device locale.
        payload.setCurrentDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(new Date()));
        // The current white-label host decides the B2B or B2C flags and the site value sent with
        // the cancellation.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            payload.setIsB2C(false);
            payload.setUrl("agentportal.example");
        } else {
            payload.setIsB2C(true);
            payload.setIsBothB2BB2C("2");
            payload.setUrl("staging.tourshop.example");
        }

        payload1.setPayload(payload);

        String json = new Gson().toJson(payload1);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandleCancelBookingResponseRecived(), url, json).execute();
    }

    /**
     * Cancels a hotel booking. IsBothB2BB2C is "1" for the agency host, "2" for one other host,
     * and left unset for any other.
     */
    public void cancelBookingHotel(SetterVoucher setterVoucher, String bookingId, String cancelReason) {
        String url = getResources().getString(R.string.urlHotelWebAPI);
        CommonPayload payload1 = new CommonPayload();
        payload1.setApiname("SaveHotelCancellationxml");
        payload1.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        payload1.setIsB2B("1");
        Payload payload = new Payload();

        payload.setBookingId(bookingId);
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setAgentCode(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().get(0).getAgentCode());
        payload.setCancelReson(cancelReason);
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agency-portal.example")) {
            payload.setIsBothB2BB2C("1");
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.travel-site.example")) {
            payload.setIsBothB2BB2C("2");
        }
        payload.setReferenceNo(setterVoucher.getReferenceNo());

        payload1.setPayload(payload);

        String json = new Gson().toJson(payload1);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityBookingDetail.this, new HandleCancelBookingHotel(), url, json).execute();
    }

    /**
     * Here Status 0 is success: the details reload and the server message is shown; any other
     * status shows the message as an error.
     */
    private class HandleCancelBookingHotel extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getInt("Status") == 0) {
                        getVoucherDetail(bookingReferenceNo);
                        Toasty.success(ActivityBookingDetail.this, mainObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toasty.error(ActivityBookingDetail.this, mainObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
