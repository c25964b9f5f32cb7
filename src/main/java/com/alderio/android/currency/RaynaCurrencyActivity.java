/*
 * Lets the user pick a display currency: it fetches the currency list from a server and shows it,
 * and on a pick it asks RaynaCurrencyManager for the exchange rate, saving the pick only when that
 * rate arrives. onCreate sets no layout. HandlerCurrencyListResponse parses the reply, turns each
 * symbol from HTML into plain text, and only then builds the screen through tabletMode or
 * mobileMode, which also register the activity for rate callbacks. The pending code and symbol
 * fields carry the pick from the click to the callback, and saved values are mirrored in the
 * manager's static fields.
 */
package com.alderio.android.currency;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.Utility;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.activity.ActivityHome;
import com.alderio.android.raynab2b.currency.parser.ParserCurrency;
import com.alderio.android.raynab2b.currency.setter.SetterCurrencyListResponse;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.alderio.android.raynab2b.network.payload.SetterPayload;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RaynaCurrencyActivity extends AppCompatActivity implements RaynaCurrencyResponseListener {

    private final String TAG = RaynaCurrencyActivity.class.getSimpleName();
    private ListView currencyList;
    private RaynaCurrencyListAdapter currencyAdapter;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView toolbarTxt;
    /**
     * Parsed currency list. It is null until the list reply is handled, then shared by reference
     * with the adapter and indexed by row position on click.
     */
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;
    /**
     * Code picked in the list but not yet saved. It is set on click and cleared on failure, and it
     * is saved with pendingCurrencySymbol only when a rate arrives.
     */
    private String pendingCurrency;
    private String pendingCurrencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the list request starts here. The layout is set once the reply is parsed, so until
        // then the activity has no content view.
        getCurrencyList();
    }

    /**
     * Builds a payload with the stored token and the api name, serializes it with Gson and posts
     * it. The reply goes to HandlerCurrencyListResponse, which reads it as a String from msg.obj.
     */
    private void getCurrencyList() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("getcurrencylist");
        Gson gson = new Gson();
        Log.d("non_refundable_diloug", "payload:" + gson.toJson(setterPayload));
        new WebServicePOST(RaynaCurrencyActivity.this, new
                RaynaCurrencyActivity.HandlerCurrencyListResponse(), "https://api.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Sets the layout, wires the back arrow to finish, and binds the adapter to the parsed list,
     * so it must run only after setterCurrencyListResponses is filled. It registers this activity
     * for rate callbacks only after toolbar and currencyList are assigned, so both are set
     * whenever those callbacks run.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.activity_rayna_currency);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView backImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backImage.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Select Currency");
        backImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        progressBar = (ProgressBar) findViewById(R.id.currency_progress_bar);
        // Tints the spinner's drawable light grey using MULTIPLY blending.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);
        currencyList = (ListView) findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        RaynaCurrencyManager.getInstance().registerListener(this);
        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the rate is fetched, only the progress bar stays visible. The list and
                // toolbar come back only through onCurrencyResponseFailed.
                progressBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                currencyList.setVisibility(View.GONE);
                // Order: remember the code and symbol, then request the rate. They are saved and
                // change listeners notified only once the rate has arrived.
                pendingCurrency = setterCurrencyListResponses.get(position).getCurrencyShortname();
                pendingCurrencySymbol = setterCurrencyListResponses.get(position).getCurrencySymbol();
                // The row position indexes the list directly because the adapter shows the same
                // list in the same order.
                RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());

            }
        });
    }

    /**
     * Builds the same layout and wiring as tabletMode, including the listener registration, so a
     * pick behaves the same on both screens.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_rayna_currency);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView backImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backImage.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Select Currency");
        backImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        progressBar = (ProgressBar) findViewById(R.id.currency_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);
        currencyList = (ListView) findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        RaynaCurrencyManager.getInstance().registerListener(this);
        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                currencyList.setVisibility(View.GONE);
                pendingCurrency = setterCurrencyListResponses.get(position).getCurrencyShortname();
                pendingCurrencySymbol = setterCurrencyListResponses.get(position).getCurrencySymbol();
                RaynaCurrencyManager.getInstance().sendCurrencyRequest(RaynaCurrencyActivity.this, setterCurrencyListResponses.get(position).getCurrencyShortname());
            }
        });
    }


    /**
     * Persists the code and symbol through AppPreference and copies them into
     * RaynaCurrencyManager's static fields, so code reading those fields sees the new pick at
     * once. The manager has already set the exchange value before it calls back.
     */
    private void saveCurrencyToPreferences(String currency, String currencySymbol) {
        AppPreference appPreference = new AppPreference(RaynaCurrencyActivity.this);
        appPreference.setCurrentCurrency(currency);
        appPreference.setCurrentCurrencySymbol(currencySymbol);
        RaynaCurrencyManager.currentCurrency = currency;
        RaynaCurrencyManager.currentCurrencySymbol = currencySymbol;
    }

    /**
     * The manager calls this after storing the new rate, and it calls every registered listener. A
     * null pendingCurrency therefore means no pick is waiting here: nothing is saved and no change
     * callback is sent, but the screen still closes and a home screen is started.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCurrencyResponsReceived() {
        Log.d("non_refundable_diloug", "currancy change:");
        if (pendingCurrency != null) {
            saveCurrencyToPreferences(pendingCurrency, pendingCurrencySymbol);
            Log.d("Sending Call Back", "Sending Call Back");
            // Change listeners run after saving, so they read the new code, symbol and rate.
            RaynaCurrencyManager.getInstance().sendCurrencyChangeCallBack();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.GONE);
        // finish() does not return early. The rest of the method still runs and starts the next
        // activity.
        finish();
        // With the raynab2b key, a stand-alone tab setup goes to RaynaToursActivity and any other
        // setup goes to ActivityHome. Every other key goes to RaynaToursActivity.
        if (Pref.getInstance(RaynaCurrencyActivity.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(RaynaCurrencyActivity.this, RaynaToursActivity.class);
                // CLEAR_TOP with NEW_TASK, plus CLEAR_TASK on API 11 and up, starts the target as
                // the root of a cleared task, so back does not return to earlier screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(RaynaCurrencyActivity.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(RaynaCurrencyActivity.this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }
    }

    /**
     * Restores the list so the user can pick again. The saved code and symbol and the exchange
     * value keep their earlier values.
     */
    @Override
    public void onCurrencyResponseFailed() {
        Log.d("non_refundable_diloug", "currancy failed:");
        // Clearing the pick means a later success callback saves nothing chosen here.
        pendingCurrency = null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.VISIBLE);
        currencyList.setVisibility(View.VISIBLE);

    }

    /**
     * Handles the list reply on the thread this Handler was created on. A null reply, or one that
     * is not a JSON array, leaves the screen without a layout; in the second case the
     * JSONException is only printed.
     */
    private class HandlerCurrencyListResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Parsing into a JSONArray first rejects anything that is not an array.
                    // ParserCurrency then reads the re-serialized text.
                    setterCurrencyListResponses = ParserCurrency.getCurrencyList(jsonArray.toString());

                    // Each symbol arrives as HTML. A symbol equal to the fixed image markup,
                    // ignoring case, becomes one literal character. Any other symbol is decoded by
                    // Html.fromHtml, so "&amp;" becomes "&". API 24 and up pass
                    // FROM_HTML_MODE_LEGACY; older versions use the one-argument form.
                    for (int i = 0; i < setterCurrencyListResponses.size(); i++) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (setterCurrencyListResponses.get(i).getCurrencySymbol().equalsIgnoreCase("<img src=\"https://cdn.example/assets/img/AZN_black_simbol.svg.png\" width=\"10\" height=\"10\">")) {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml("\u20BC")));
                            } else
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY)));
                        } else {
                            if (setterCurrencyListResponses.get(i).getCurrencySymbol().equalsIgnoreCase("<img src=\"https://cdn.example/assets/img/AZN_black_simbol.svg.png\" width=\"10\" height=\"10\">")) {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml("\u20BC")));
                            } else
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol())));
                        }

                    }
                    // Tablets use tabletMode in either orientation; phones use mobileMode.
                    if (Utility.isTablet(RaynaCurrencyActivity.this)) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            tabletMode();
                        } else {
                            tabletMode();
                        }
                    } else {
                        mobileMode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
