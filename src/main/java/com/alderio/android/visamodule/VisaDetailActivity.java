/*
 * Lists the visa option types for the country held in VisaModel and lets the user pick a
 * nationality and a place of residence first. onCreate sends two POST requests to the same visa
 * URL, told apart by their apiname, and each reply arrives as a String on its own Handler
 * subclass. The nationality handler sorts and labels both lists, stores them on the current visa
 * country and opens the selection dialog. The options handler sorts the options by rate, fills the
 * list and reveals the toolbar. Choices go into the VisaModel singleton, not into an activity
 * result, and the dialog's OK button depends on whether the options reply has already arrived.
 */
package com.alderio.android.visamodule;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.alderio.android.visamodule.nationality.adapters.AdapterLivingIn;
import com.alderio.android.visamodule.nationality.adapters.AdapterNationalityCountry;
import com.alderio.android.visamodule.visaadapters.AdapterVisaOptions;
import com.alderio.android.visamodule.visaobject.Payload;
import com.alderio.android.visamodule.visasetter.LstLiving;
import com.alderio.android.visamodule.visasetter.LstNationlity;
import com.alderio.android.visamodule.visasetter.SetterVisaNationality;
import com.alderio.android.visamodule.visasetter.SetterVisaOption;
import com.alderio.android.visamodule.visasetter.SetterVisaPayload;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen is its own listener for the reload, back and share views and for taps on the option
 * list. ClearPreviousActivities lets other screens close it through onClearListener.
 */
public class VisaDetailActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ClearPreviousActivities {

    private static final String TAG = "VisaDetailActivity";
    private ListView mVisaListView;
    private ProgressBar mProgressBar;
    private AdapterVisaOptions adapterVisaOptions;
    private ImageView reloadImage;
    private LinearLayout NoDataFoundLayout;
    /**
     * This field is static, so the title text is shared by every instance of this screen. A later
     * launch that carries extras overwrites it.
     */
    private static String visaCountryName;

    private Toolbar toolbar;
    private ImageView actionBarBackButton,shareImageView;
    private TextView visaCategoryTitleTextView;

    // share part data member
    private Dialog dialog;
    /**
     * These are the share targets found by showAllShareApp. The share list's click handler reads
     * this field by position when a row is tapped, so the field must hold the same list the
     * adapter was built from.
     */
    private List<ResolveInfo> shareList;
    /**
     * This stays null until HandlerVisaDetail parses a reply. The OK button in the nationality
     * dialog treats null as "options not loaded yet".
     */
    private ArrayList<SetterVisaOption > listOfVisaoption;
    /**
     * Orders nationalities by trimmed, upper-cased name, so the order ignores case and surrounding
     * spaces. Equal names end up next to each other, which the duplicate-labelling loop in
     * HandlerNationaLityAndLiving relies on.
     */
    public Comparator<LstNationlity> NtionalityNameComparator = new Comparator<LstNationlity>() {
        public int compare(LstNationlity s1, LstNationlity s2) {
            return s1.getNationality().trim().toUpperCase().compareTo(s2.getNationality().trim().toUpperCase());
        }
    };
    /**
     * Orders places of residence by trimmed, upper-cased name in the same case-insensitive way as
     * the nationality comparator.
     */
    public Comparator<LstLiving> LivingCamparator = new Comparator<LstLiving>() {
        public int compare(LstLiving s1, LstLiving s2) {
            return s1.getLivingName().trim().toUpperCase().compareTo(s2.getLivingName().trim().toUpperCase());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visa_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        NoDataFoundLayout=(LinearLayout)findViewById(R.id.no_data_layout);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        mProgressBar = (ProgressBar) findViewById(R.id.visa_detail_list_progress_bar);
        mVisaListView = (ListView) findViewById(R.id.visa_detail_listview);
        reloadImage = (ImageView) findViewById(R.id.visa_reload);

        // The toolbar and the list stay hidden with only the spinner shown. HandlerVisaDetail
        // reveals them once option data arrives, so a null reply leaves the screen in this loading
        // state.
        toolbar.setVisibility(View.GONE);
        mVisaListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);

        // The title and the clicked position come only from extras. Without extras the static
        // visaCountryName keeps whatever an earlier launch stored.
        if(getIntent().getExtras()!=null)
        {
            visaCountryName=getIntent().getStringExtra("VISA_CATEGORY_NAME");
            // The position is kept on VisaManager's static field rather than on this activity.
            VisaManager.ClickedVisaPosition =getIntent().getIntExtra("POSITION",0);
            Log.i(TAG,String.valueOf(VisaManager.ClickedVisaPosition));
        }

        mVisaListView.setOnItemClickListener(this);
        reloadImage.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);
        shareImageView.setOnClickListener(this);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Visa");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);


        Map<String, String> params = new HashMap<String, String>();
        params.put(FirebaseAnalytics.Param.ITEM_CATEGORY, "Visa");

        // Both requests start here without waiting for each other. Either handler may run first,
        // and the dialog opened by the nationality reply can be shown before the option list is
        // filled.
        getVisaNationalityAndCountry();

            getVisaDetail();


    }
    /**
     * Builds the full-screen selection dialog, then preselects the first nationality and the first
     * living-in entry. Storing those in VisaModel means a choice is recorded even if the user
     * never opens either picker. The lists must already be stored on the current visa country,
     * which is why only HandlerNationaLityAndLiving calls this.
     */
    public void showDailogNationalityAndLiningIn()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);

        TextView selectNationalityText = (TextView) dialog.findViewById(R.id.select_txt_nationality);
        Fonts.getInstance().setTextViewFont(selectNationalityText, Fonts.ASAP_MEDIUM);

        TextView txtNationality = (TextView) dialog.findViewById(R.id.txtSpinnerVisaTraveller);
        Fonts.getInstance().setTextViewFont(txtNationality, Fonts.ASAP_MEDIUM);

        TextView txtLivingIn = (TextView) dialog.findViewById(R.id.living_in_tv);
        Fonts.getInstance().setTextViewFont(txtLivingIn, Fonts.ASAP_MEDIUM);

        TextView nationalityText = (TextView) dialog.findViewById(R.id.visa_nationality_text);
        Fonts.getInstance().setTextViewFont(nationalityText, Fonts.ASAP_MEDIUM);

        TextView LivingInText = (TextView) dialog.findViewById(R.id.visa_Living_in_text);
        Fonts.getInstance().setTextViewFont(LivingInText, Fonts.ASAP_MEDIUM);

        Button btnSure = (Button) dialog.findViewById(R.id.btnNationalityAndLivingOk);
        Fonts.getInstance().setButtonFont(btnSure, Fonts.ASAP_MEDIUM);
        // The size checks keep get(0) from failing on an empty list. If a list is empty, its text
        // view keeps its layout default and nothing is stored for that field.
        if(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().size()>0)
        {
            txtLivingIn.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0).getLivingName());
            VisaModel.getInstance().setCurrentLiving(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0));
        }
        if(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().size()>0)
        {
            txtNationality.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0).getNationality());
            VisaModel.getInstance().setCurrentNationality(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0));
        }

        dialog.findViewById(R.id.txtSpinnerVisaTraveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showNationality(txtNationality);

            }
        });
        dialog.findViewById(R.id.living_in_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLivingIn(txtLivingIn);
            }
        });
        dialog.findViewById(R.id.btnNationalityAndLivingOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing OK closes the dialog in every case. The screen also finishes only when
                // the options reply has arrived and holds exactly one option: that option is
                // stored as the chosen one and the user skips the list.
                if(listOfVisaoption!=null)
                {
                    // For example, with one option the activity closes with it preselected. With
                    // three options, or with zero, the user stays on the list to choose.
                    if(listOfVisaoption.size()==1)
                    {
                        dialog.dismiss();
                        SetterVisaOption visaOption=(SetterVisaOption)adapterVisaOptions.getItem(0);
                        VisaModel.getInstance().setCurrentSetterVisaOption(visaOption);
                        finish();

                    }
                    else {
                        dialog.dismiss();
                    }
                }
                else
                {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Opens a searchable full-screen picker over the living-in list of the current visa country. A
     * tap writes the chosen name to the caller's text view and stores the entry in VisaModel
     * before closing.
     */
    private void showLivingIn(final TextView txtLivingIn) {
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ListView listView=(ListView)dialog.findViewById(R.id.listViewSpinner);
        TextView textView=(TextView)dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        textView.setText("Select Living In");
        // The full list is captured once, so every search filters the complete list rather than
        // the previous search result.
        final List<LstLiving> listLivings=VisaModel.getInstance().getCurrentVisaCountry().getLstLiving();
        final AdapterLivingIn adapterLivingIn=new AdapterLivingIn(this,listLivings);
        EditText editText=(EditText)dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(editText,Fonts.ASAP_MEDIUM);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter is a case-insensitive substring match. Typing "dub" keeps "Dubai",
                // and clearing the box matches every entry, which restores the full list.
                ArrayList<LstLiving> searchedList = new ArrayList<>() ;
                for (int j = 0; j < listLivings.size() ; j++) {

                    if(listLivings.get(j).getLivingName().toLowerCase().contains(charSequence.toString().toLowerCase())){
                        searchedList.add(listLivings.get(j));
                    }
                }
                adapterLivingIn.notifyData(searchedList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setAdapter(adapterLivingIn);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list view instead of indexing listLivings, because
                // after filtering the tapped position no longer lines up with the full list.
                txtLivingIn.setText(((LstLiving) parent.getItemAtPosition(position)).getLivingName());
                VisaModel.getInstance().setCurrentLiving((LstLiving) parent.getItemAtPosition(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does the same as showLivingIn, but over the nationality list and VisaModel's current
     * nationality. The picker title is not set here, so it keeps the layout's own text.
     */
    private void showNationality(final TextView txtNationality) {
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView listView=(ListView)dialog.findViewById(R.id.listViewSpinner);
        // These names may already carry a "(country)" suffix from the duplicate-labelling step.
        // Searching on a country name can therefore also match those entries.
        final List<LstNationlity> listNationality=VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity();
        final AdapterNationalityCountry adapterNationality =new AdapterNationalityCountry(this,listNationality);
        EditText editText=(EditText)dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(editText,Fonts.ASAP_MEDIUM);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ArrayList<LstNationlity> searchedList = new ArrayList<>() ;
                for (int j = 0; j < listNationality.size() ; j++) {

                    if(listNationality.get(j).getNationality().toLowerCase().contains(charSequence.toString().toLowerCase())){
                        searchedList.add(listNationality.get(j));
                    }
                }
                adapterNationality.notifyData(searchedList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setAdapter(adapterNationality);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtNationality.setText(((LstNationlity) parent.getItemAtPosition(position)).getNationality());
                VisaModel.getInstance().setCurrentNationality((LstNationlity) parent.getItemAtPosition(position));
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View v) {

        // The reload tap only returns the views to the loading state. No request is issued from
        // this branch.
        if (v.getId() == R.id.visa_reload) {
                mProgressBar.setVisibility(View.VISIBLE);
                mVisaListView.setVisibility(View.GONE);
                reloadImage.setVisibility(View.GONE);

        }else if (v.getId()==R.id.sliding_drawer){
            finish();
        }
        else if (v.getId()==R.id.search_image){

            // The share dialog is kept in a field so the row click handler below can dismiss it
            // after launching the chosen app.
            dialog = new Dialog(VisaDetailActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);

            ListView lv = (ListView) dialog.findViewById(R.id.shareListView);

            // The listener is attached before shareList is assigned. This works because shareList
            // is read only when a row is tapped, which happens after the dialog is shown.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // The intent is addressed to the exact activity of the tapped target, so the
                    // system chooser is skipped and that app opens directly.
                    ActivityInfo activity = shareList.get(position).activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                            activity.name);

                    whatsappIntent.setType("text/plain");


                    // This link is always non-empty because it is built from a constant prefix
                    // plus the package name. In practice, only the user-name check below decides
                    // which message text is sent.
                    String shareLink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    if (shareLink != null && !shareLink.isEmpty()) {
                        AppPreference appPreference = new AppPreference(VisaDetailActivity.this);
                        String UserName = appPreference.getUserName();
                        if (!Utility.isEmpty(UserName)) {
                            whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, UserName + " wants you to see this link at tours.example \n\n" + shareLink);
                        } else
                            whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Link shared from tours.example\n\n" + shareLink);
                    } else {
                        whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Empty");
                    }
                    whatsappIntent.setComponent(name);
                    startActivity(whatsappIntent);
                    dialog.dismiss();
                }
            });

            // If no app handles plain-text sharing, the dialog is never shown and the tap does
            // nothing visible.
            shareList = showAllShareApp();
            if (shareList != null && !shareList.isEmpty()) {
                lv.setAdapter(new ShareListAdapter(VisaDetailActivity.this, shareList));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams attribute = window.getAttributes();
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int defaultDisplay = windowManager.getDefaultDisplay().getWidth();
                int defaultheight = windowManager.getDefaultDisplay().getHeight();
                // The dialog takes two-thirds of the display in each direction. For example, a
                // 1080 by 1920 display gives a 720 by 1280 window.
                dialog.getWindow().setLayout(defaultDisplay * 2 / 3, defaultheight * 2 / 3);
                attribute.gravity = Gravity.TOP | Gravity.RIGHT;
                // Clearing FLAG_DIM_BEHIND leaves the screen behind the top-right popup undimmed.
                attribute.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(attribute);

                dialog.show();
            }

        }
    }

    /**
     * Asks the package manager for every activity that accepts ACTION_SEND with type text/plain,
     * with no filter flags. The placeholder extra text has no effect on which activities match;
     * the real text is added per target in onClick.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> activities = new ArrayList();


        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");
        return getPackageManager().queryIntentActivities(shareIntent, 0);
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

        // The settings item is consumed here with no action. Any other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap only records the option in VisaModel and leaves the screen open. Compare the
        // OK button, which also finishes when there is a single option.
        SetterVisaOption visaOption = (SetterVisaOption)adapterVisaOptions.getItem(position);
        VisaModel.getInstance().setCurrentSetterVisaOption(visaOption);
    }

    @Override
    public void onClearListener() {
        // Another screen can close this one through the ClearPreviousActivities callback.
        finish();
    }

    /**
     * Handles the option-type reply. It is created in getVisaDetail, so it runs on the thread that
     * called that method, normally the main thread from onCreate, which lets it touch views. A
     * null reply changes nothing, so the spinner stays up.
     */
    public class HandlerVisaDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("non_refundable_diloug", "Response:" + response);
            // The views are shown before parsing, so the toolbar and the list appear even if the
            // parsed list turns out empty.
            if (response != null) {

               mProgressBar.setVisibility(View.GONE);
               NoDataFoundLayout.setVisibility(View.GONE);
               reloadImage.setVisibility(View.GONE);
               toolbar.setVisibility(View.VISIBLE);
               visaCategoryTitleTextView.setVisibility(View.VISIBLE);
               actionBarBackButton.setVisibility(View.VISIBLE);
               shareImageView.setVisibility(View.VISIBLE);
               mVisaListView.setVisibility(View.VISIBLE);
                listOfVisaoption = VisaParser.getVisaOptions(response);
                // Options are ordered by the natural order of their rate values, lowest first. The
                // adapter, the OK-button shortcut and row positions all use this sorted order.
                Collections.sort(listOfVisaoption, new Comparator<SetterVisaOption>() {
                    @Override
                    public int compare(SetterVisaOption sv1, SetterVisaOption sv2) {
                        return sv1.getVisaRate().compareTo(sv2.getVisaRate());
                    }
                });

                Log.d("non_refundable_diloug", "visa option list size:"+"a"+listOfVisaoption.size());
                adapterVisaOptions = new AdapterVisaOptions(VisaDetailActivity.this, listOfVisaoption);
                mVisaListView.setAdapter(adapterVisaOptions);
                // The title adds a count with singular or plural wording. For example, a country
                // with one option reads "Name 1 Type", and one with three reads "Name 3 Types".
                if (listOfVisaoption.size()==1)
                visaCategoryTitleTextView.setText(visaCountryName+" "+ listOfVisaoption.size()+ " Type");
                else
                    visaCategoryTitleTextView.setText(visaCountryName+" "+ listOfVisaoption.size()+ " Types");
                shareImageView.setImageResource(R.drawable.ic_rayna_share);

            }
        }
    }
    /**
     * Builds the getvisaoptiontype request from the saved token plus the current country id, the
     * agent id of the first home entry, the rate category and the current URL. The values are
     * turned into strings with the empty-string prefix, then the whole object is serialized with
     * Gson and posted.
     */
    public void getVisaDetail() {
        mProgressBar.setVisibility(View.VISIBLE);
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("getvisaoptiontype");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setCountryId(""+ VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        // This reads index 0 of the home list, so the white-label details must already hold at
        // least one home entry when this screen opens.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String request = gson.toJson(setterVisaPayload);
        Log.d("non_refundable_diloug", "Payload:" + request);
        String urlRequest = getResources().getString(R.string.urlVisaDetail);
        Log.d("non_refundable_diloug", "non_refundable_diloug:" + urlRequest);
        // The reply reaches HandlerVisaDetail as a String in msg.obj, which is how both handlers
        // in this class read it.
        new ThreadGetResponsePost(this, new HandlerVisaDetail(), urlRequest, request).execute();

    }

    /**
     * Sends a VisaListCountryWise request to the same URL as getVisaDetail, with the same token,
     * agent and country. It leaves out the rate category, and its reply goes to
     * HandlerNationaLityAndLiving instead.
     */
    public void getVisaNationalityAndCountry()
    {
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("VisaListCountryWise");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setCountryId(""+VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String request = gson.toJson(setterVisaPayload);
        Log.d("non_refundable_diloug", "Payload:" + request);
        String urlRequest = getResources().getString(R.string.urlVisaDetail);
        Log.d("non_refundable_diloug", "non_refundable_diloug:" + urlRequest);
        new ThreadGetResponsePost(this, new HandlerNationaLityAndLiving(), urlRequest, request).execute();

    }
    /**
     * Parses the reply into nationality and living lists, gives clashing nationality names a
     * country label, and stores both lists on the current visa country. It then opens the
     * selection dialog; a null reply or a failed parse skips all of this.
     */
    private class HandlerNationaLityAndLiving extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if(response!=null)
            {
                SetterVisaNationality setterVisaNationality=new Gson().fromJson(response,SetterVisaNationality.class);
                if (setterVisaNationality!=null)
                {
                    // Sorting first is required, because the labelling loop only compares each
                    // entry with its immediate neighbour.
                    Collections.sort(setterVisaNationality.getLstNationlity(),NtionalityNameComparator);
                    // Same nationality names next to each other get their country name appended
                    for(int i=0;i<setterVisaNationality.getLstNationlity().size()-1;i++)
                    {
                        String cuurentNat= setterVisaNationality.getLstNationlity().get(i).getNationality();
                        String nextNat= setterVisaNationality.getLstNationlity().get(i+1).getNationality();
                        Log.d("non_refundable_diloug", "current nat:"+cuurentNat+"next nat:"+nextNat);
                        // Both names are read before either is changed. For example, two adjacent
                        // "Indian" entries with countries A and B become "Indian (A)" and "Indian
                        // (B)", so the picker can tell them apart. Lists with zero or one entry
                        // skip the loop, because the bound size() - 1 is then at most zero.
                        if(cuurentNat.equalsIgnoreCase(nextNat))
                            setterVisaNationality.getLstNationlity().get(i).setNationality(cuurentNat+" ("+setterVisaNationality.getLstNationlity().get(i).getCountryName()+")");
                        if(cuurentNat.equalsIgnoreCase(nextNat))
                            setterVisaNationality.getLstNationlity().get(i+1).setNationality(nextNat+" ("+setterVisaNationality.getLstNationlity().get(i+1).getCountryName()+")");
                    }
                    // The lists are stored on the shared visa country, where the dialog and both
                    // pickers read them instead of from this reply object.
                    VisaModel.getInstance().getCurrentVisaCountry().setLstNationlity(setterVisaNationality.getLstNationlity());
                    VisaModel.getInstance().getCurrentVisaCountry().setLstLiving(setterVisaNationality.getLstLiving());
                    Collections.sort(setterVisaNationality.getLstLiving(),LivingCamparator);
                    // The dialog reads both lists back through VisaModel, so it must open only
                    // after setLstNationlity and setLstLiving have run, and only while the screen
                    // is still open.
                    if (!isFinishing())
                        showDailogNationalityAndLiningIn();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
       // Back closes the screen directly, leaving any choices already stored in VisaModel in
       // place.
       finish();
    }
}
