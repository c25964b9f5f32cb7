/*
 * Shows a booked holiday package's voucher and lets the user download its voucher or ticket PDFs.
 * On creation it reads the FROM and REF extras and posts a GetVoucherDetailsPackage request
 * through ThreadGetResponsePost; its Handler parses the reply into SetterVoucherDetails, stores it
 * in ModelVoucherDetails and binds AdapterVoucherHoliday to the list. Each download runs as a
 * chain: a storage permission check, a request for a base64-encoded PDF link, then
 * DownloadFileFromURLHoliday, which writes the file, drives a shared ProgressDialog, sends a
 * follow-up request and opens a PDF viewer. Voucher and ticket downloads share that task and
 * differ only by the pdfType prefix, which also picks the follow-up request. Leaving the screen
 * clears the shopping cart and, when FROM is "1", starts a home activity instead of only
 * finishing.
 */
package com.alderio.android.checkoutpackage.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.Utility;
import com.alderio.android.booking.setters.TicketCountList;
import com.alderio.android.checkoutpackage.adapter.AdapterVoucherHoliday;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.commonpayload.Payload;
import com.alderio.android.currency.RaynaCurrencyManager;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.modelvoucher.ModelVoucherDetails;
import com.alderio.android.holiday.modelvoucher.SetterVoucherDetails;
import com.alderio.android.holiday.shoppingcart.ShoppingCartManager;
import com.alderio.android.network.NetworkManager;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.settersnotification.SetterMoEngageProductCart;
import com.alderio.android.settersnotification.SetterMoEnginTrack;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.moe.pushlibrary.MoEHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as its own click listener so that the toolbar back arrow, registered in initToolbar, is
 * routed through onClick. Every network reply comes back through one of the inner Handler classes
 * and updates this activity's views and fields.
 */
public class ActivityVoucherHolidayNew extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView voucher_rv;
    private ProgressBar progressBar;
    /**
     * Holds the FROM extra. It is static, so its value is shared with other code and outlives this
     * instance; it is passed to the adapter and decides the back navigation.
     */
    public static String from;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    /**
     * The last parsed voucher reply, which TrackingMoEngageEvent reads. It is assigned in
     * HandleVoucherResponse before tracking can run.
     */
    SetterVoucherDetails signInObject;
    private String currency;
    private String bookingReferenceNo;
    private ProgressDialog pDialog;
    private String DateTime;
    private AlertDialog pdfDialog;
    /**
     * Static flag that keeps the purchase event from being sent again when another instance of
     * this screen loads. Opening with FROM "1" resets it to false, so the event fires once after
     * the first successful load; any other FROM sets it to true, so no event is sent.
     */
    private static boolean isHitted = false;
    /**
     * These ticket-download arguments are stored by checkStoragePermissionPdf_Tickting.
     * onRequestPermissionsResult and deleteDownloadedPdf_Tickting read them later, after the call
     * that supplied them has returned.
     */
    String bookingId_deletepdf;
    String optionId_deletepdf;
    private String refNo_tickting;
    private String tourId_tickting;

    /**
     * initView has to run before initToolbar because it reads the extras and starts the voucher
     * request. The toolbar only needs the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_holiday_new);
        initView();
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        textView.setText("Voucher");
        textView.setTextSize(18);
    }

    /**
     * Reads the intent extras, derives the currency prefix and starts the first voucher request.
     * The isHitted flag is set from FROM before the request is sent, so the response handler sees
     * the right value.
     */
    private void initView() {
        from = getIntent().getStringExtra("FROM");
        bookingReferenceNo = getIntent().getStringExtra("REF");
        progressBar = findViewById(R.id.progressBarVoucherAct);
        voucher_rv = findViewById(R.id.voucher_rv);

        // The currency prefix is the current currency code followed by one space, for example
        // "USD" becomes "USD ". AED and SAR get the same code-plus-space form through their own
        // branch.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currency = "AED ";
            } else {
                currency = "SAR ";
            }
        }

        // Tints the indeterminate spinner with the toolbar color. MULTIPLY blends that color with
        // the drawable's own pixels rather than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);
        // equalsIgnoreCase is called on from, so a missing FROM extra throws here. Both branches
        // send the same request and differ only in whether purchase tracking can still fire.
        if (from.equalsIgnoreCase("1")){
            isHitted = false;
            getVoucherDetail(bookingReferenceNo);
        } else {
            isHitted = true;
            getVoucherDetail(bookingReferenceNo);
        }
    }

    /**
     * Builds the GetVoucherDetailsPackage request as a CommonPayload that Gson serializes, then
     * hands it to ThreadGetResponsePost. The reply arrives later in HandleVoucherResponse.
     */
    public void getVoucherDetail(String referenceNo){
        progressBar.setVisibility(View.VISIBLE);
        String url = NetworkManager.getInstance().getPackageDetail();
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetVoucherDetailsPackage");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // The agent id comes from the first home entry of the white-label details singleton, which
        // must already be loaded. Prepending "" turns the id into a String whatever its type.
        payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setReferenceNo(referenceNo);
        // Only the reference number identifies the booking here; the booking id is sent as the
        // literal "0".
        payload.setBookingId("0");
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String commonPayloadString = gson.toJson(commonPayload);

        Log.d("non_refundable_diloug", "Payload:" +commonPayloadString);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandleVoucherResponse(), url, commonPayloadString).execute();
    }

    /**
     * Runs on the thread whose Looper created it, here the main thread, so it can touch views. It
     * hides the spinner first, so the spinner is cleared even when the reply is null.
     */
    public class HandleVoucherResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String postResponse = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:"+postResponse);

            // A null reply leaves the screen empty and still open. Malformed JSON is caught as
            // JsonSyntaxException and only printed.
            if (postResponse != null) {
                try {
                    Gson gson = new Gson();
                    signInObject = gson.fromJson(postResponse, SetterVoucherDetails.class);

                    // The voucher is shown only when package details exist and the hotel, tour and
                    // passenger lists are all non-empty. Otherwise the user gets "Data Not
                    // Available" and the screen closes. The list getters are dereferenced
                    // directly, so a reply that lacks one of them throws a NullPointerException
                    // here.
                    if (signInObject.getPackageDetails() != null && signInObject.getHotelDetail().size() != 0 && signInObject.getTourDetail().size() != 0 && signInObject.getPassengerName().size() != 0) {
                        // The reply is stored in the ModelVoucherDetails singleton before the
                        // adapter is built, because the adapter is given the singleton's copy and
                        // the download methods below read their package details from it.
                        ModelVoucherDetails.geInstance().setSetterVoucherDetails(signInObject);

                        AdapterVoucherHoliday adapter = new AdapterVoucherHoliday(ActivityVoucherHolidayNew.this,ModelVoucherDetails.geInstance().getSetterVoucherDetails(), from);
                        LinearLayoutManager manager = new LinearLayoutManager(ActivityVoucherHolidayNew.this);
                        voucher_rv.setLayoutManager(manager);
                        voucher_rv.setItemAnimator(new DefaultItemAnimator());
                        voucher_rv.setAdapter(adapter);


                        // Tracking needs both the preference value 0 and a false isHitted. The
                        // flag is set before the call, so a repeated reply cannot send the event
                        // twice.
                        if (Pref.getInstance(ActivityVoucherHolidayNew.this).getIsMoengage() == 0) {
                            if (!isHitted) {
                                isHitted = true;
                                TrackingMoEngageEvent();
                            }
                        }
                    } else {
                        Utility.showMessage(ActivityVoucherHolidayNew.this, "Data Not Available");
                        finish();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * super.onBackPressed finishes this activity first. When FROM is "1", the home activity is
     * then started with CLEAR_TOP and NEW_TASK, which clears the screens above it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cart is cleared and its listeners notified on every exit path, before the
        // destination is chosen.
        ShoppingCartManager.getInstance().clearActivity();
        ShoppingCartManager.getInstance().sendClearShoppingCartCallBack();

        String keyURL = Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl();
        // The key URL preference selects which home activity to open. Any other FROM value only
        // finishes, returning to the previous screen.
        if (from.equalsIgnoreCase("1")){
            if (keyURL.equalsIgnoreCase("raynab2b")){
                Intent intent = new Intent(ActivityVoucherHolidayNew.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityVoucherHolidayNew.this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            finish();
        }
    }

    /**
     * Repeats the back-press navigation for the toolbar arrow, except that super.onBackPressed is
     * not called. Views other than sliding_drawer are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer){
            ShoppingCartManager.getInstance().clearActivity();
            ShoppingCartManager.getInstance().sendClearShoppingCartCallBack();

            String keyURL = Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl();
            if (from.equalsIgnoreCase("1")){
                if (keyURL.equalsIgnoreCase("raynab2b")){
                    Intent intent = new Intent(ActivityVoucherHolidayNew.this, ActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityVoucherHolidayNew.this, RaynaToursActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Builds the purchase analytics event from signInObject and sends it through MoEHelper. It
     * needs at least one package detail, because the event's id, price and revenue are taken from
     * entry 0.
     */
    private void TrackingMoEngageEvent(){
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        // Id, price and revenue all come from the first package. For example, a total amount of
        // 1500 becomes both price and revenue.
        setterMoEnginTrack.setId(signInObject.getPackageDetails().get(0).getReferenceNo());
        setterMoEnginTrack.setPrice(signInObject.getPackageDetails().get(0).getTotalAmount());
        setterMoEnginTrack.setRevenue(signInObject.getPackageDetails().get(0).getTotalAmount());
        ArrayList<SetterMoEngageProductCart> listCart = new ArrayList<>();
        // Each package detail adds one cart entry with its name, travel date and the fixed service
        // type "Package". Two packages give a two-item list.
        for (int i = 0; i < signInObject.getPackageDetails().size(); i++) {
            SetterMoEngageProductCart setterMoEngageProductCart = new SetterMoEngageProductCart();
            setterMoEngageProductCart.setProductname(signInObject.getPackageDetails().get(i).getPackageName());
            setterMoEngageProductCart.setServiceType("Package");
            setterMoEngageProductCart.setTravelDate(signInObject.getPackageDetails().get(i).getTravelDate());
            listCart.add(setterMoEngageProductCart);
        }
        setterMoEnginTrack.setListProductCart(listCart);

        Gson gson = new Gson();
        new Gson().toJson(setterMoEnginTrack);
        // Gson produces a JSON string, and JSONObject re-parses it because trackEvent takes a
        // JSONObject. A parse failure is only printed, and no event is sent.
        String out = gson.toJson(setterMoEnginTrack);
        try {
            JSONObject jsonObject = new JSONObject(out);
            MoEHelper.getInstance(ActivityVoucherHolidayNew.this).trackEvent("purchase", jsonObject);
            Log.d("non_refundable_diloug", "Track Event: Package purchase: "+jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for voucher PDF downloads. On API 23 and above it downloads only if write
     * storage permission is already granted; otherwise it requests the permission with code 1.
     * Below API 23 it downloads directly.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkStoragePermissionPdf(String refNo, String bookingId, Boolean isHotel, String tourId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("non_refundable_diloug", "Permission is granted");
                downloadHolidayVoucherPdf(refNo,bookingId,"1", isHotel,tourId);
            } else {
                Log.d("non_refundable_diloug", "Permission is revoked");
                ActivityCompat.requestPermissions(ActivityVoucherHolidayNew.this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
            }
        }//permission is automatically granted on sdk<23 upon installation
        else {
            Log.d("non_refundable_diloug", "Permission is granted");
            downloadHolidayVoucherPdf(refNo,bookingId,"1", isHotel,tourId);
        }
    }

    /**
     * Returns base/name only when its canonical path stays under base's canonical path plus a
     * separator. For example, a name of "../x.pdf" resolves outside base and throws IOException.
     */
    private File resolveInside(File base, String name) throws IOException {
        File file = new File(base, name);
        // The trailing separator stops a sibling directory whose name merely starts with base's
        // name from passing the prefix test.
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Creates the determinate 0–100 progress dialog that onProgressUpdate and onPostExecute use
     * through the shared pDialog field. It has to run before any progress is published.
     */
    private void startDialog(){
        pDialog = new ProgressDialog(ActivityVoucherHolidayNew.this);
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * Builds a GetVoucherPdfLinkHotel or GetVoucherPdfLinkTour request, chosen by isHotel, and
     * posts it to the package-detail URL. The reply goes to HandlerDownloadVoucherPdfOrMail.
     */
    public void downloadHolidayVoucherPdf(String refNo, String bookingId, String status, Boolean isHotel, String tourId){
        // Reads two contact numbers from the white-label details, so that list needs at least two
        // entries or get(1) throws.
        String agentContact1 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
        String agentContact2 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber();
        String url = NetworkManager.getInstance().getPackageDetail();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            // isHotel is a Boolean that is unboxed here, so null would throw. The tour branch
            // differs only by the apiname and the added TourId field.
            if (isHotel){
                jsonObject.put("apiname", "GetVoucherPdfLinkHotel");
                JSONObject payload = new JSONObject();
                payload.put("AgentId",""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                // BookingId and ReferenceNo come from the first package detail in the
                // ModelVoucherDetails singleton, so a voucher must have loaded before this call;
                // the refNo and bookingId arguments do not supply them.
                payload.put("BookingId",""+ ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
                payload.put("ReferenceNo",""+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                payload.put("IsDownloadVoucher","1");
                payload.put("EmailId", "");
                // The key URL preference chooses the site URL and the IsB2B flag: "1" for one key
                // and "2" for every other.
                if (Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl().equalsIgnoreCase("raynab2b")){
                    payload.put("Url", "www.b2b-agency.example");
                    payload.put("IsB2B", "1");
                } else{
                    payload.put("Url", "www.tours-agency.example");
                    payload.put("IsB2B", "2");
                }
                payload.put("UserEmergency1", agentContact1);
                payload.put("UserEmergency2", agentContact2);
                payload.put("VoucherLogoUrl", "http://staging.tours-agency.example/"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());
                jsonObject.put("payload", payload);
            } else{
                jsonObject.put("apiname", "GetVoucherPdfLinkTour");
                JSONObject payload = new JSONObject();
                payload.put("AgentId",""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                payload.put("BookingId",""+ ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
                payload.put("ReferenceNo",""+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                payload.put("TourId",tourId);
                payload.put("IsDownloadVoucher","1");
                payload.put("EmailId", "");
                if (Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl().equalsIgnoreCase("raynab2b")){
                    payload.put("Url", "www.b2b-agency.example");
                    payload.put("IsB2B", "1");
                } else{
                    payload.put("Url", "www.tours-agency.example");
                    payload.put("IsB2B", "2");
                }
                payload.put("UserEmergency1", agentContact1);
                payload.put("UserEmergency2", agentContact2);
                payload.put("VoucherLogoUrl", "http://staging.tours-agency.example/"+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());
                jsonObject.put("payload", payload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("non_refundable_diloug", "downLoadPdf Payload:" + jsonObject.toString());

        // The spinner shows while the link request runs. The handler hides it before the file
        // download's own dialog appears.
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandlerDownloadVoucherPdfOrMail(), url, jsonObject.toString()).execute();
    }

    /**
     * Takes the link reply, decodes the base64 PdfLink field into a URL and starts a "Voucher"
     * download. A null reply does nothing beyond hiding the spinner.
     */
    public  class HandlerDownloadVoucherPdfOrMail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response!=null) {
                Log.d("non_refundable_diloug", "PdfOrMail Response:" + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // optString returns an empty string when PdfLink is missing, and that empty
                    // string is still decoded and passed on to the download task.
                    String helpLinePdf = jsonObject.optString("PdfLink");

                    String tempUrl = Utility.base64Decode(helpLinePdf);
                    Log.d("non_refundable_diloug", "Voucher url:" + tempUrl);
                    new DownloadFileFromURLHoliday("Voucher").execute(tempUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends DeleteDownloadedVoucherPackage for the loaded voucher's reference number, with
     * IsProforma false. It is called from onPostExecute after a voucher PDF has been fully
     * downloaded.
     */
    public void deleteDownloadedPdf(){
        String url = NetworkManager.getInstance().getPackageDetail();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            jsonObject.put("apiname", "DeleteDownloadedVoucherPackage");
            JSONObject payload = new JSONObject();
            payload.put("ReferenceNo",""+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
            payload.put("IsProforma",false);
            jsonObject.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("non_refundable_diloug", "deletePdfPackage Payload:" + jsonObject.toString());

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandlerDeleteDownloadVoucherPdfOrMail(), url, jsonObject.toString()).execute();
    }

    /**
     * Handles the reply to DeleteDownloadedVoucherPackage. It only logs; nothing on screen changes
     * apart from hiding the spinner.
     */
    public  class HandlerDeleteDownloadVoucherPdfOrMail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response!=null) {
                Log.d("non_refundable_diloug", "PdfOrMail Response:" + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // getInt throws a JSONException when Status is missing or not numeric; the
                    // exception is caught below. Only status 1 is logged.
                    int status = jsonObject.getInt("Status");
                    if (status == 1){
                        Log.d("non_refundable_diloug", "deletePdfPackage Status:" + status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads one PDF to external storage, then opens it in a viewer. pdfType ("Voucher" or
     * "Tickting") is both the file name prefix and the switch for which follow-up request is sent.
     */
    class DownloadFileFromURLHoliday extends AsyncTask<String, String, String> {

        private String pdfType = "";

        DownloadFileFromURLHoliday(String pdfType) {
            this.pdfType = pdfType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startDialog();
        }

        /**
         * Streams the URL in f_url[0] to "<pdfType><packageBookingId>.pdf" under /sdcard/ and
         * publishes progress as percentage strings. Every failure is logged and the method still
         * returns null, so onPostExecute learns of success only through the dialog's progress.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length, so the percentage
                // can only be computed when this is positive.
                int lenghtOfFile = connection.getContentLength();

                // The stream is opened through url.openStream, which makes a second request; the
                // connection above only supplies the length.
                input = new BufferedInputStream(url.openStream(), 8192);

                DateTime = Utility.Datetime();
                // resolveInside confirms that the composed name stays inside the target directory
                // before the file is opened for writing.
                File pdfFile = resolveInside(new File("/sdcard/"), pdfType+ ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId().toString()+".pdf");
                output = new FileOutputStream(pdfFile);

                byte data[] = new byte[1024];

                long total = 0;

                // Copies in 1024-byte chunks until read returns -1.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        // Multiplying the long total before dividing keeps the integer percentage
                        // exact. For example, 512 of 2048 bytes gives 25, and the final chunk
                        // gives 100.
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // With no known length the dialog would never reach 100, so 100 is published once
                // the copy completes. onPostExecute treats 100 as success.
                if (lenghtOfFile <= 0) {
                    publishProgress("100");
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                try { if (input != null) input.close(); } catch (IOException ignored) { }
            }

            return null;
        }

        /**
         * Runs on the main thread and parses each published string back into the dialog's progress
         * value.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Success is judged by the dialog reaching 100. A download that failed before publishing
         * 100 shows an error toast instead of opening a file.
         */
        @Override
        protected void onPostExecute(String file_url) {
            if(pDialog.getProgress() == 100) {
                pDialog.dismiss();
                // Voucher downloads send DeleteDownloadedVoucherPackage; every other pdfType sends
                // the ticket update, which relies on optionId_deletepdf having been stored
                // earlier.
                if (pdfType.equalsIgnoreCase("Voucher")){
                    deleteDownloadedPdf();
                } else{
                    deleteDownloadedPdf_Tickting();
                }

                // Up to API 23 the file is opened through a plain file Uri. Later versions go
                // through FileProvider.
                if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.M) {
                    Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/"+pdfType+ ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId().toString()+".pdf"));

                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(pdfIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ActivityVoucherHolidayNew.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_VIEW);
                    // The FileProvider authority is the app's package name plus ".provider", which
                    // has to match a provider declared in the app's manifest. The file name is
                    // built the same way as in doInBackground.
                    Uri photoURI = FileProvider.getUriForFile(ActivityVoucherHolidayNew.this, getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().toString() + "/"+pdfType+ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId().toString()+".pdf"));

                    shareIntent.setDataAndType(photoURI, "application/pdf");
                    // Each app that can view the PDF is granted read and write access to the
                    // content Uri, because the chooser may pick any of them.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    // setFlags replaces all flags on the intent, so the read-grant flag is set
                    // together with CLEAR_TOP.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ActivityVoucherHolidayNew.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                }
            } else{
                Toast.makeText(ActivityVoucherHolidayNew.this, "Error while downloading...", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        }
    }

    /**
     * Entry point for ticket downloads. It stores its arguments in fields first, so a later
     * permission grant (request code 2) and the post-download update can still use them.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkStoragePermissionPdf_Tickting(String refNo, String bookingId, String tourId, String optionId) {
        optionId_deletepdf = optionId;
        bookingId_deletepdf = bookingId;
        refNo_tickting = refNo;
        tourId_tickting = tourId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("non_refundable_diloug", "Permission is granted");
                downloadTickting(refNo,bookingId, tourId);
            } else {
                Log.d("non_refundable_diloug", "Permission is revoked");
                ActivityCompat.requestPermissions(ActivityVoucherHolidayNew.this, new String[]{WRITE_EXTERNAL_STORAGE}, 2);
            }
        }//permission is automatically granted on sdk<23 upon installation
        else {
            Log.d("non_refundable_diloug", "Permission is granted");
            downloadTickting(refNo,bookingId,tourId);
        }
    }

    /**
     * Only request code 2 (ticket download) is handled here. On grant it resumes with the stored
     * arguments; on denial it hides the spinner that the dialog's yes button showed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadTickting(refNo_tickting, bookingId_deletepdf, tourId_tickting);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Requests a ticket PDF link with GetPdfLink from the common API URL, not the package-detail
     * URL, with service type "Package". The reply goes to HandleDownloadTickting.
     */
    public void downloadTickting(String refNo, String bookingId, String tourId){
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            jsonObject.put("apiname", "GetPdfLink");

            JSONObject payload = new JSONObject();
            payload.put("ReferenceNo",""+refNo);
            payload.put("BookingId",""+bookingId);
            payload.put("servicetype","Package");
            payload.put("TourId",tourId);

            jsonObject.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("non_refundable_diloug", "downloadTickting payload:" + jsonObject.toString());

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandleDownloadTickting(), url, jsonObject.toString()).execute();
    }

    /**
     * Decodes the base64 PdfLink from the ticket reply and starts a "Tickting" download. A missing
     * link becomes an empty string that is still decoded and downloaded.
     */
    public  class HandleDownloadTickting extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response!=null) {
                Log.d("non_refundable_diloug", "PdfTickting Response:" + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    String helpLinePdf = jsonObject.optString("PdfLink");

                    String tempUrl = Utility.base64Decode(helpLinePdf);
                    Log.d("non_refundable_diloug", "Tickting url:" + tempUrl);
                    new DownloadFileFromURLHoliday("Tickting").execute(tempUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends UpdateDownloadTicketForPackage with the option id stored by
     * checkStoragePermissionPdf_Tickting. If no ticket flow stored one, ""+null sends the text
     * "null".
     */
    public void deleteDownloadedPdf_Tickting(){
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            jsonObject.put("apiname", "UpdateDownloadTicketForPackage");
            JSONObject payload = new JSONObject();
            payload.put("Optionid",""+optionId_deletepdf);
            jsonObject.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("non_refundable_diloug", "deletePdfPackage Payload:" + jsonObject.toString());

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandlerDeleteDownloadTicktingPdf(), url, jsonObject.toString()).execute();
    }

    /**
     * Handles the ticket update reply. As with the voucher variant, it only logs status 1 and
     * hides the spinner.
     */
    public class HandlerDeleteDownloadTicktingPdf extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response!=null) {
                Log.d("non_refundable_diloug", "PdfOrMail Response:" + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("Status");
                    if (status == 1){
                        Log.d("non_refundable_diloug", "deletePdfTickting Status:" + status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the user to confirm a ticket download and lists each ticket batch's count and expiry
     * date. The download starts only from the yes button.
     */
    public void openDownloadConformationDialog(String refoNo, String bookingId, String tourId, String optionId, List<TicketCountList> list) {
        LayoutInflater inflater = (LayoutInflater) ActivityVoucherHolidayNew.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View customView = inflater.inflate(R.layout.download_pdf_dialog, null);
        Button no = (Button) customView.findViewById(R.id.textPdfDialogNo);
        Button yes = (Button) customView.findViewById(R.id.textPdfDialogYes);
        TextView desc = (TextView) customView.findViewById(R.id.txtPdfDesc);
        LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.lytValidity);
        // One TextView is added to the validity layout for each list entry. For example, two
        // entries give two rows of the form "No of Tickets: 3 Valid Till: <expiry>".
        TextView[] textCal = new TextView[list.size()];

        TextView textView1 = (TextView) customView.findViewById(R.id.textImpNotification);
        for (int i=0;i<list.size();i++){
            textCal[i] = new TextView(ActivityVoucherHolidayNew.this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Any exception while reading an entry's values is printed, and that row keeps no
            // text.
            try {
                textCal[i].setText("No of Tickets: " +list.get(i).getNoOfTicket() +" Valid Till: " +list.get(i).getExpiryDate());
            } catch (Exception e){
                e.printStackTrace();
            }
            textCal[i].setTextSize(12f);
            textCal[i].setPadding(16, 8, 8, 8);
            textCal[i].setTextColor(Color.BLACK);

            textCal[i].setLayoutParams(params);

            Fonts.getInstance().setTextViewFont(textCal[i], Fonts.ASAP_MEDIUM);

            linearLayout.addView(textCal[i]);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityVoucherHolidayNew.this);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfDialog.dismiss();
            }
        });

        // Both buttons use the pdfDialog field, which is assigned from show() below, before either
        // button can be clicked.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                // bookingId is concatenated with "" to pass it on as a string. The permission
                // check stores these arguments and then either downloads or waits for the
                // permission result.
                checkStoragePermissionPdf_Tickting(refoNo, bookingId+"", tourId, optionId);
            }
        });

        alertDialogBuilder.setView(customView);
        // show() both builds and displays the dialog, and its result is what the buttons dismiss.
        pdfDialog = alertDialogBuilder.show();
        alertDialogBuilder.create();

        Fonts.getInstance().setTextViewFont(textView1, Fonts.ASAP_SEMIBOLD);
        Fonts.getInstance().setButtonFont(no, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(desc, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setButtonFont(yes, Fonts.ASAP_MEDIUM);
        // Touches outside the dialog do not close it. The transparent window background lets the
        // custom layout's own background show instead of the default frame.
        pdfDialog.setCanceledOnTouchOutside(false);
        pdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
