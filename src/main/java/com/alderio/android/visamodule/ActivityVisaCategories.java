/*
 * Loads the visa country list from a remote service and shows it with search and share. onCreate
 * binds the views, keeps the toolbar hidden behind a progress bar, registers with
 * ShoppingCartManager and calls getAllCountry. getAllCountry posts a JSON request through
 * ThreadGetResponsePost, and HandlarGetAllCountry receives the reply. The handler fills listOfVisa
 * and the adapter, or shows a reload icon when the reply is null. The search box filters
 * listOfVisa by country name into the adapter, and the share icon opens a dialog of apps that
 * accept plain text.
 */
package com.alderio.android.visamodule;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.AppPreference;
import com.alderio.android.Utils.Utility;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.sharelist.ShareListAdapter;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.splashmodel.ModelWhiteLableAPIDetails;
import com.alderio.android.thread.ThreadGetResponsePost;
import com.alderio.android.visamodule.visaadapters.AdapterVisaActivity;
import com.alderio.android.visamodule.visaobject.LstVisaCountry;
import com.alderio.android.visamodule.visaobject.Payload;
import com.alderio.android.visamodule.visasetter.Listofvisa;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ActivityVisaCategories extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities,  AdapterView.OnItemClickListener {
    private static final String TAG = "ActivityVisaCategories";
    private Toolbar toolbar;
    private TextView visaCategoryTitleTextView;
    private AdapterVisaActivity mAdapterVisaActivity;
    /**
     * Full parsed country list. Search passes filtered copies to the adapter and leaves this list
     * unchanged, so closing search can restore it.
     */
    private ArrayList<Listofvisa> listOfVisa;
    private ListView mVisaListView;
    private ImageView visaReloadImage, shareImageView, actionBarBackButton;
    private ProgressBar mProgressBar;
    private LinearLayout noDataFoundlayout;
    private Dialog dialog;
    /**
     * Apps shown in the share dialog. The same list is given to ShareListAdapter, so onItemClick
     * can index it with the clicked row's position.
     */
    private List<ResolveInfo> shareList;

    /*Search*/
    private RelativeLayout realaSearch;
    private EditText edtSearch;
    private ImageView imgClose, imgSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visa_activity);



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edtSearch = (EditText) findViewById(R.id.etSearch);
        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.ASAP_MEDIUM);
        imgClose = (ImageView) findViewById(R.id.clearEditText);
        imgSearchView = (ImageView) toolbar.findViewById(R.id.filter_image);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        mVisaListView = (ListView) findViewById(R.id.visa_activity_listview);
        mProgressBar = (ProgressBar) findViewById(R.id.visa_list_progress_bar);
        visaReloadImage = (ImageView) findViewById(R.id.visa_reload);

        // The spinner stays visible and the toolbar hidden until HandlarGetAllCountry handles a
        // response.
        mProgressBar.setVisibility(View.VISIBLE);
        imgSearchView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);

        noDataFoundlayout = (LinearLayout) findViewById(R.id.no_data_layout);
        noDataFoundlayout.setVisibility(View.GONE);
        // Registration lets the cart manager call onClearListener, which finishes this screen.
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);

        // Tints the indeterminate spinner with the light grey colour resource.
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        actionBarBackButton.setOnClickListener(this);
        visaReloadImage.setOnClickListener(this);
        shareImageView.setOnClickListener(this);

        imgSearchView.setOnClickListener(this);

        realaSearch = (RelativeLayout) findViewById(R.id.relaySearch);
        imgClose.setOnClickListener(this);

        // Sent last, after every view and listener that the response handler touches has been set
        // up.
        getAllCountry();
    }

    /**
     * Builds and sends the GetAllCountry request, then attaches the search-box filter. It runs
     * from onCreate and again from the reload icon.
     */
    private void getAllCountry() {
        mProgressBar.setVisibility(View.VISIBLE);

        /*Payload*/
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("GetAllCountry");
        setterVisaPayload.setToken(Pref.getInstance(this)
                .getToken());

        Payload payload = new Payload();
        // The agent id comes from the first entry of the white-label home list, so that list needs
        // at least one entry. Appending "" turns the id into a String.
        payload.setAgentId(
                ModelWhiteLableAPIDetails.geInstance()
                        .getSetterWhiteLableAPIDetails()
                        .getHome()
                        .get(0)
                        .getAgentId()
                        + ""
        );

        setterVisaPayload.setPayload(payload);

        Gson gson = new Gson();
        // Gson serializes the payload object, which carries the API name, token and agent id, into
        // the JSON request body.
        String requestString = gson.toJson(setterVisaPayload);

        String urlString = getResources().getString(R.string.urlVisaDetail);
        Log.d("non_refundable_diloug", "non_refundable_diloug:" + urlString);
        // The reply reaches HandlarGetAllCountry as a String in msg.obj, or as null, which the
        // handler treats as a failed load.
        new ThreadGetResponsePost(this, new HandlarGetAllCountry(),
                urlString, requestString).execute();

        /*Text Change*/
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matching is a case-insensitive substring test, so "ita" matches "Italy". Empty
                // text matches every entry because contains("") is true, which brings back the
                // full list.
                String txtSearch = edtSearch.getText().toString().toLowerCase();

                Log.d("non_refundable_diloug", "Test search:" + txtSearch);

                ArrayList<Listofvisa> models = new ArrayList<Listofvisa>();

                for (int x = 0; x < listOfVisa.size(); x++) {
                    Log.d("non_refundable_diloug", "visa country:" + listOfVisa.get(x).getCountryName().toLowerCase());
                    if (listOfVisa.get(x).getCountryName().toLowerCase().contains(txtSearch.toLowerCase())) {
                        Log.d("non_refundable_diloug", "match");
                        models.add(listOfVisa.get(x));
                    }

                }

                // The adapter gets the filtered copy, and listOfVisa itself is not modified.
                mAdapterVisaActivity.setData(models);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sliding_drawer:
                this.finish();
                break;

            /*Search*/
            case R.id.filter_image:
                // Only reveals the search bar. Filtering happens in the text watcher as the user
                // types.
                realaSearch.setVisibility(View.VISIBLE);
                break;

            case R.id.clearEditText:
                // setText("") fires the watcher once with empty text. The full list is then set
                // again explicitly, and the soft keyboard is toggled.
                realaSearch.setVisibility(View.GONE);
                edtSearch.setText("");
                mAdapterVisaActivity.setData(listOfVisa);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                break;

            case R.id.visa_reload:
                // Hides the list and the reload icon and shows the spinner while the new request
                // runs.
                mProgressBar.setVisibility(View.VISIBLE);
                mVisaListView.setVisibility(View.GONE);
                visaReloadImage.setVisibility(View.GONE);
                // Sends GetAllCountry again; HandlarGetAllCountry shows the list or the reload icon.
                getAllCountry();
                break;
            case R.id.search_image:

                // A new dialog is built on every tap. The field keeps the latest one so
                // onItemClick can dismiss it.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog_layout);
                ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
                shareListView.setOnItemClickListener(this);

                shareList = this.showAllShareApp();

                // The dialog only appears when at least one app can receive plain text. Otherwise
                // the tap shows nothing.
                if(shareList != null && !shareList.isEmpty()) {
                    ShareListAdapter shareAdapter = new ShareListAdapter(this, shareList);
                    shareListView.setAdapter(shareAdapter);

                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();

                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();

                    // Sizes the dialog to two thirds of the display in each direction. For
                    // example, a 1080x1920 display gives a 720x1280 dialog.
                    dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);

                    // Anchors the dialog top-right, and clearing FLAG_DIM_BEHIND keeps the screen
                    // behind it undimmed.
                    wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(wlp);
                    dialog.show();


                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the package manager for activities that handle ACTION_SEND with type text/plain and
     * returns that result. The extra text plays no part in matching.
     */
    private List<ResolveInfo> showAllShareApp(){
        List<ResolveInfo> list = new ArrayList<>();
        Intent intentPhoto = new Intent(Intent.ACTION_SEND, null);
        intentPhoto.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intentPhoto.setType("text/plain");

        List<ResolveInfo> shareList = getPackageManager().queryIntentActivities(intentPhoto, 0);

        return shareList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visa_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action, and every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Puts the toolbar and list in the same state as a successful load, except for the search
     * icon. The null-response branch calls it and then overrides the list and reload visibility.
     */
    private void parseActionBarData() {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        visaCategoryTitleTextView.setVisibility(View.VISIBLE);
        shareImageView.setVisibility(View.VISIBLE);
        actionBarBackButton.setVisibility(View.VISIBLE);
        mVisaListView.setVisibility(View.VISIBLE);
        visaReloadImage.setVisibility(View.GONE);
        noDataFoundlayout.setVisibility(View.GONE);

        visaCategoryTitleTextView.setText("Visa Categories");
        Fonts.getInstance().setTextViewFont(visaCategoryTitleTextView, Fonts.ASAP_MEDIUM);
        visaCategoryTitleTextView.setTextColor(Color.WHITE);
        shareImageView.setImageResource(R.drawable.ic_rayna_share);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
    }

    private List<LstVisaCountry> prepareVisaList() {
        // Reads the country list held by VisaManager, not the list parsed into listOfVisa.
        return VisaManager.getInstance().getCountryList().getLstVisaCountry();
    }

    @Override
    public void onClearListener() {
        // Called through the ShoppingCartManager registration made in onCreate.
        finish();
    }

    /**
     * Handles the GetAllCountry response. A null response hides the progress bar and shows the
     * toolbar with the reload icon, so the request can be retried.
     */
    public class HandlarGetAllCountry extends Handler {


        /**
         * The handler is created in getAllCountry on the UI thread and uses that thread's Looper,
         * so this method can update views directly.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "REsponse:" + response);


            if (response != null) {
                // VisaParser turns the JSON into Listofvisa items. Both the adapter below and the
                // search filter read this field.
                listOfVisa = VisaParser.getAllVisa(response);


                mProgressBar.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                visaCategoryTitleTextView.setVisibility(View.VISIBLE);
                shareImageView.setVisibility(View.VISIBLE);
                actionBarBackButton.setVisibility(View.VISIBLE);
                mVisaListView.setVisibility(View.VISIBLE);
                visaReloadImage.setVisibility(View.GONE);
                noDataFoundlayout.setVisibility(View.GONE);
                imgSearchView.setVisibility(View.VISIBLE);

                visaCategoryTitleTextView.setText("Visa Categories");
                Fonts.getInstance().setTextViewFont(visaCategoryTitleTextView, Fonts.ASAP_MEDIUM);
                visaCategoryTitleTextView.setTextColor(Color.WHITE);
                shareImageView.setImageResource(R.drawable.ic_rayna_share);
                actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);

                // A new adapter is built for each successful response, so a reload replaces the
                // previous list entirely.
                mAdapterVisaActivity = new AdapterVisaActivity(ActivityVisaCategories.this, listOfVisa);
                mVisaListView.setAdapter(mAdapterVisaActivity);
            } else {
                parseActionBarData();
                // After parseActionBarData shows the list, these lines hide it and the search icon
                // again and reveal the reload icon.
                mVisaListView.setVisibility(View.GONE);
                imgSearchView.setVisibility(View.GONE);
                visaReloadImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes shareList, which backs the dialog's adapter. The intent is aimed at
        // that app's exact activity.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        ActivityInfo activityInfo = shareList.get(position).activityInfo;
        ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        sharingIntent.setType("text/plain");
        // The shared link is the store listing for this app's package name.
        String shareURL = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
        if(shareURL != null && !shareURL.isEmpty()) {
            String userName = new AppPreference(this).getUserName();
            // Includes the stored user name in the message when one exists, and falls back to a
            // generic line otherwise.
            if (!Utility.isEmpty(userName))
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, userName+" wants you to see this link at TravelDesk.example \n\n" + shareURL);
            else
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Link shared from TravelDesk.example"+"\n\n" + shareURL);
        }
        else
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Empty");
        // Setting the component sends the intent straight to the chosen app rather than through a
        // system chooser.
        sharingIntent.setComponent(name);

        startActivity(sharingIntent);
        // Closes the share dialog after the chosen app has been started.
        dialog.dismiss();
    }
}
