/*
 * Runs a package checkout payment by loading a payment page in a WebView, filling it through a
 * JavaScript call and turning the page's reply into a booking. When the page at PAYMENT_URL
 * finishes loading, the WebViewClient set up in onCreate installs the "app" bridge and passes the
 * card details held by ShoppingCartManager to the page's ProcessPayment function. The page answers
 * through WebAppInterface.process, which, on "Success", sends a booking request with the payment
 * id and shows the booking dialog. This activity is registered as ShoppingCartManager's listener,
 * so onShoppingCartResponseReceived or onShoppingCartResponseFailed then opens the voucher screen
 * or closes this one. shownHost and mProgressDialogBooking are shared between the UI thread and
 * the bridge's calls.
 */
package com.alderio.android.checkoutpackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.alderio.android.checkoutpackage.model.ModelPassangerDetailHoliday;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.shoppingcart.PaymentInfoObject;
import com.alderio.android.holiday.shoppingcart.SaveShoppingCartResponseListener;
import com.alderio.android.holiday.shoppingcart.ShoppingCartManager;
import com.alderio.android.pref.Pref;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Package payment screen, paying through a third party payment page in a webview.
 */
public class PackageRaynaPaymentActivity extends AppCompatActivity implements SaveShoppingCartResponseListener
{
    private static final String CREDIT_CARD_NO = "4111111111111111";
    private static final String NAME_ON_CARD = "non_refundable_diloug";
    private static final String CVC = "123";
    private static final String EXP_YEAR = "17";
    private static final String EXP_MONTH = "05";
    private static final String SUCCESS = "Success";
    private static final String DECLINE = "DECLINE";
    private static final String AMOUNT = "150.0";
    private static final String TYPE = "Credit Card";
    private static final String EMAIL = "user@mail.example";

    private static final String TAG = "PackageRaynaPaymentActivity";
    private static final DecimalFormat newFormat = new DecimalFormat("#.00");

    /**
     * Amount passed to the page's ProcessPayment; it stays 0.0 when the intent carries no extras.
     */
    Double finalAmout = 0.0;

    boolean isLive = Pref.getInstance(this).getPaymentMode();

    private ProgressBar progress;
    private WebView webView;
    /**
     * Chosen in onCreate from isLive; it is also the exact URL onPageFinished waits for and the
     * host process() compares against.
     */
    private String PAYMENT_URL;
    // The host of the page the web view shows: only the payment page's own host may report a payment.
    private volatile String shownHost;
    Context context;

    private ProgressDialog mProgressDialogBooking;
    /**
     * Set by process() for any status once the host check passes, before the status itself is
     * examined.
     */
    private boolean isTransactionCompleted;

    /**
     * Replaces each <key> token in text, reading replacements as key, value pairs; an odd trailing
     * argument is ignored and tokens without a pair are left as they are. For example, ("Hi
     * <name>, <x>", "name", "Ann") gives "Hi Ann, <x>".
     */
    public static String replaceTokens(String text, String... replacements)
    {
        Map<String, String> replacementMap = new HashMap<String, String>();
        for (int i = 0; i < replacements.length - 1; i += 2)
        {
            replacementMap.put(replacements[i], replacements[i + 1]);
        }

        Pattern pattern = Pattern.compile("<(.+?)>");
        Matcher matcher = pattern.matcher(text);

        StringBuffer buffer = new StringBuffer();
        while (matcher.find())
        {
            String replacement = replacementMap.get(matcher.group(1));
            if (replacement != null)
            {
                // Appending an empty replacement and then the value itself keeps any $ or \ in the
                // value from being read as a group reference or escape.
                matcher.appendReplacement(buffer, "");
                buffer.append(replacement);
            }
        }
        // Copies the text after the last replaced token, which also carries along any tokens that
        // had no replacement.
        matcher.appendTail(buffer);
        return buffer.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pckg_rayna_payment_layout);

        Log.d(NAME_ON_CARD, "payment mode live " + isLive);
        if (isLive)
        {
            PAYMENT_URL = getResources().getString(R.string.urlPaymentLive);
        }
        else
        {
            PAYMENT_URL = getResources().getString(R.string.urlPaymentSandBox);
        }
        context = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // getDouble yields 0.0 if TotalAmount is absent from the extras.
            finalAmout = extras.getDouble("TotalAmount");


            // Both stored prices must parse as numbers or Double.valueOf throws out of onCreate;
            // their sum, not finalAmout, is saved as the total.
            Double decimalFt = Double.valueOf(PackagePref.getInstance(this).getPACKAE_HOTEL_PRICE());
            Double decimalTour= Double.valueOf(PackagePref.getInstance(this).getPACKAE_TOUR_PRICE());

            PackagePref.getInstance(this).setTOTAL_AMOUNT(""+(decimalFt+decimalTour));

            Log.d("PRice","Price: Currency "+finalAmout);

            Log.d("PRice","Price: AED "+(decimalFt+decimalTour));

        }

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearHistory();


        // Both cart totals must be numeric strings as well, or this line throws.
        double price_total = Double.valueOf(ShoppingCartManager.getInstance().calculateTourPriceTotal()) + Double.valueOf(ShoppingCartManager.getInstance().calculateVisaPrice());
        Log.i(TAG, "price total : " + price_total);

        // Registers this activity so the booking request sent from process() reports back through
        // onShoppingCartResponseReceived or onShoppingCartResponseFailed.
        ShoppingCartManager.getInstance().registerShoppingCartListener(PackageRaynaPaymentActivity.this);

        // onCreate already runs on the UI thread, so this runs at once and the dialog exists
        // before onBackPressed or onDestroy dereference it; it is only configured here and shown
        // later by moveToNextScreen.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mProgressDialogBooking = new ProgressDialog(PackageRaynaPaymentActivity.this);
                mProgressDialogBooking.setCanceledOnTouchOutside(false);
                mProgressDialogBooking.setMessage("Please wait, while payment is getting processed");
            }
        });

        webView.setWebViewClient(new WebViewClient()
        {
            // Keeps every navigation inside this WebView, so each page load passes through
            // onPageStarted and updates shownHost.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Log.i(TAG, "overriding url : " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Recorded at the start of every load so process() rejects calls made while a page
                // from another host is loading or shown.
                shownHost = Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                shownHost = Uri.parse(url).getHost();
                Log.i(TAG, "onPageFinished, URL : " + url);
                // Exact string match: a redirect to a different URL or an added query string does
                // not trigger the payment call.
                if (url.equals(PAYMENT_URL))
                {
                    Log.i(TAG, "Calling java script..");
                    // Registered under the name "app", which is what the page's script must use to
                    // reach process().
                    webView.addJavascriptInterface(new WebAppInterface(PackageRaynaPaymentActivity.this), "app");
                    PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();
                    if (paymentInfoObject != null)
                    {
                        // Arguments go in ProcessPayment's positional order, with fixed values for
                        // the provider and payment type and an empty last argument.
                        callJavaScript(paymentInfoObject.getNameOnCard(),
                                paymentInfoObject.getExpiryMonth(),
                                paymentInfoObject.getExpiryYear(),
                                paymentInfoObject.getCardNo(),
                                paymentInfoObject.getCvcNo(),
                                finalAmout + "",
                                "payfort",
                                "card",
                                ModelPassangerDetailHoliday.getInstance().getPrimaryEmailID(),
                                ""
                        );
                    }
                    else
                    {
                        // Without stored card details there is nothing to submit, so the screen
                        // closes.
                        finish();
                    }
                }
            }
        });
        webView.loadUrl(PAYMENT_URL);
    }

    /**
     * Builds a javascript: URL calling the page's ProcessPayment with the ten values as quoted
     * string arguments in the order given. Each value is escaped first, so a name such as O'Neil
     * reaches the page as 'O\'Neil' rather than ending the literal early; a null value ends up as
     * the word null inside the quotes.
     */
    private void callJavaScript(String name, String expMonth, String expYear, String cardNo, String cvv, String amount, String payfort, String card, String email, String extra)
    {
        Log.d(TAG, "Name : " + name);
        Log.d(TAG, "Month : " + expMonth);
        Log.d(TAG, "Year : " + expYear);
        Log.d(TAG, "Amount : " + amount);
        Log.d(TAG, "Email : " + email);
        Log.d(TAG, "PayType : " + payfort);

        webView.loadUrl("javascript:ProcessPayment('" + escapeForJs(name) + "','"
                + escapeForJs(expMonth) + "', '"
                + escapeForJs(expYear) + "','"
                + escapeForJs(cardNo) + "','"
                + escapeForJs(cvv) + "','"
                + escapeForJs(amount) + "','"
                + escapeForJs(payfort) + "','"
                + escapeForJs(card) + "','"
                + escapeForJs(email) + "','"
                + escapeForJs(extra) + "')");

    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeForJs(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Backslashes are doubled first, because doing so after the quote step would also double
        // the backslashes that step adds; a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The home arrow behaves exactly like back, including the dialog dismissal in
                // onBackPressed.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Booking succeeded: the dialog is dismissed, the cart is emptied and the voucher screen opens
     * with the booking reference and FROM set to "1".
     */
    @Override
    public void onShoppingCartResponseReceived()
    {
        Log.i(TAG, "onShoppingCartResponseReceived");
        // Dialogs may only be touched on the UI thread, hence the post.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mProgressDialogBooking != null)
                {
                    mProgressDialogBooking.dismiss();
                }
            }
        });

        // Emptied before leaving so a finished booking does not stay in the cart.
        ShoppingCartManager.getInstance().getShoppingCartList().clear();


        //start activity
        Intent intent = new Intent(this, ActivityVoucherHolidayNew.class);
        intent.putExtra("REF", ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());
        intent.putExtra("FROM", "1");

        Log.i("TAG", "ref==" + ShoppingCartManager.getInstance().getShoppingCartResponsePackageObject().getReferenceNumber());

        startActivity(intent);
        // Finishing removes the payment screen, so going back from the voucher does not return
        // here.
        finish();
    }

    @Override
    public void onShoppingCartResponseFailed()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mProgressDialogBooking != null)
                {
                    mProgressDialogBooking.dismiss();
                }
            }
        });
        // The failure message is shown before the screen closes; the cart is left as it was.
        Utility.showMessage(PackageRaynaPaymentActivity.this, "Booking failed please try again");
        finish();
    }

    /**
     * Empty responses are ignored, leaving any shown dialog in place.
     */
    @Override
    public void onEmptyResponseReceived()
    {

    }

    /**
     * Overwrites the stored payment details with an object of ten empty strings so the card data
     * is not kept after a successful payment; any exception from the cart manager is only printed.
     */
    void clearPaymentinfoData()
    {
        try
        {
            PaymentInfoObject paymentInfoObject1 = new PaymentInfoObject("", "", "", "", "", "", "", "", "", "");
            ShoppingCartManager.getInstance().setPaymentInfoObject(paymentInfoObject1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Relies on the dialog created in onCreate, and dismisses it so it does not outlive the
        // activity window.
        if (mProgressDialogBooking.isShowing())
        {
            mProgressDialogBooking.dismiss();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes the activity first; the dialog is then dismissed.
        super.onBackPressed();
        if (mProgressDialogBooking.isShowing())
        {
            mProgressDialogBooking.dismiss();
        }
    }

    /**
     * Bridge object the page calls as "app"; its JavascriptInterface methods run on a WebView
     * background thread, not the UI thread, so every dialog or toast step is posted with
     * runOnUiThread.
     */
    public class WebAppInterface
    {
        Context mContext;

        WebAppInterface(Context c)
        {
            mContext = c;
        }

        /**
         * Handles the page's payment result, ignoring calls unless the page currently shown has
         * the same host as PAYMENT_URL. "Success" books the package with payid as the payment id
         * and switches the dialog to the booking message, "DECLINE" shows a toast and closes, and
         * any other status changes nothing beyond isTransactionCompleted; a null status throws.
         */
        @JavascriptInterface
        public void process(final String order, final String payid, final String status)
        {
            Log.i(TAG, "process...");
            Log.i(TAG, "Order: " + order + " payid: " + payid + " status:" + status);
            if (!Uri.parse(PAYMENT_URL).getHost().equals(shownHost))
            {
                return;
            }

            isTransactionCompleted = true;
            if (status.equals(SUCCESS))
            {
                Log.i(TAG, "SUCCESS,hence finishing");
                // The cart-clearing callback goes out before the booking request, whose answer
                // arrives later through this activity's listener methods.
                ShoppingCartManager.getInstance().sendCheckoutClearShoppingCartCallBack();

                ShoppingCartManager.getInstance().sendBookingPackageRequest(payid, mContext);

                Runnable r = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mProgressDialogBooking != null)
                        {
                            mProgressDialogBooking.dismiss();
                        }
                    }
                };
                runOnUiThread(r);

                // Card details are wiped right after the booking request is sent.
                clearPaymentinfoData();
                // The dismiss posted above runs before the show posted here because both queue on
                // the UI thread in order, so the dialog ends up showing the booking message.
                moveToNextScreen();
            }
            else if (status.equals(DECLINE))
            {
                Log.i(TAG, "Declining,hence finishing");
                Runnable r = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(PackageRaynaPaymentActivity.this, "Payment declined, please try again", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(r);
                PackageRaynaPaymentActivity.this.finish();
            }
        }

        /**
         * Posts the booking-progress dialog to the UI thread, skipping it when the activity is
         * already finishing and creating a dialog if none exists; the cart listener callbacks
         * later dismiss it.
         */
        public void moveToNextScreen()
        {
            try
            {
                Log.d(TAG, "Calling moving to next screen");
                Runnable r = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // context is this activity, set in onCreate, so the cast holds.
                        if (!((Activity) context).isFinishing())
                        {
                            if (mProgressDialogBooking == null)
                            {
                                mProgressDialogBooking = new ProgressDialog(mContext);
                            }
                            mProgressDialogBooking.setMessage("Payment Successful, please wait we are booking..");
                            mProgressDialogBooking.setCanceledOnTouchOutside(false);
                            mProgressDialogBooking.show();
                        }
                    }
                };
                runOnUiThread(r);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

}
