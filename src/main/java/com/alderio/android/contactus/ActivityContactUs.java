/*
 * Screen that lists offices fetched from the common API. onCreate inflates the layout, wires the
 * views in initView, then either sends the user to ActivityConnectionFailed when offline or calls
 * getOfficeList. getOfficeList posts a serialized CommonPayload through WebServicePOST, and the
 * reply text comes back as a Message to HandlerOfficeResponse. That handler parses it with
 * OfficeParser, binds the result to the ListView and keeps it in setterOfficesLists. Tapping a row
 * looks up that same list by position and stores the chosen entry in the OfficeModel singleton.
 */
package com.alderio.android.contactus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alderio.android.ActivityConnectionFailed;
import com.alderio.android.R;
import com.alderio.android.Utils.Utility;
import com.alderio.android.commonpayload.CommonPayload;
import com.alderio.android.contactus.adapter.AdapterOffice;
import com.alderio.android.contactus.model.OfficeModel;
import com.alderio.android.contactus.parser.OfficeParser;
import com.alderio.android.contactus.setter.SetterOfficesList;
import com.alderio.android.font.Fonts;
import com.alderio.android.pref.Pref;
import com.alderio.android.raynab2b.network.WebServicePOST;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityContactUs extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ListView list_offices;
    /**
     * Stays null until the first successful response arrives. onItemClick relies on this null to
     * ignore taps that happen earlier.
     */
    private ArrayList<SetterOfficesList> setterOfficesLists;
    private ProgressBar progressBar;
    TextView txt_office_name,txt_office_branch_name,txt_office_address,txt_landline_no,txt_fax_no,txt_check_us,txt_email_id;
    LinearLayout linLay,dubai_email_layout,dubai_location_layout;
    ImageView image_fax;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_list);

        initView();

        // initView has already run by this point, so the views exist on both paths.
        if (!Utility.isInternet(this)) {
            Utility.showMessage(this,"No Internet Access");
            // finish() only marks this screen to close, so the startActivity call below still
            // works. With this screen gone, pressing back on the failure screen does not return
            // here.
            finish();
            Intent i = new Intent(this, ActivityConnectionFailed.class);
            startActivity(i);
        } else {
            getOfficeList();
        }
    }


    public void getOfficeList() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        //Getting JSON ready
        CommonPayload commonPayload = new CommonPayload();
        // The payload field is never set, so the serialized JSON carries only apiname, IsB2B and
        // token.
        commonPayload.setApiname("getcontactusdetails_mtc");

        // This is the same value the field already defaults to.
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        String strJson = new Gson().toJson(commonPayload);
        // The request runs through execute(). Its result reaches handleMessage on the thread whose
        // Looper the handler was created on, which here is the UI thread running this method.
        new WebServicePOST(this, new HandlerOfficeResponse(), url,
                strJson).execute();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTV = (TextView) toolbar.findViewById(R.id.toolbar_text);


        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        backArrowImage.setVisibility(View.VISIBLE);
        list_offices = (ListView) findViewById(R.id.list_offices);
        list_offices.setOnItemClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_office_name=(TextView)findViewById(R.id.txt_office_name);
        txt_office_branch_name=(TextView)findViewById(R.id.txt_office_branch_name);
        txt_office_address=(TextView)findViewById(R.id.txt_office_address);
        txt_landline_no=(TextView)findViewById(R.id.txt_landline_no);
        txt_fax_no=(TextView)findViewById(R.id.txt_fax_no);
        image_fax=(ImageView) findViewById(R.id.image_fax);
        txt_check_us=(TextView) findViewById(R.id.txt_check_us);
        txt_email_id=(TextView) findViewById(R.id.txt_email_id);
        linLay=(LinearLayout) findViewById(R.id.linLayFax);
        dubai_email_layout = (LinearLayout) findViewById(R.id.dubai_email_layout);
        dubai_location_layout = (LinearLayout) findViewById(R.id.dubai_location_layout);
        // The fax, email and location rows start hidden, and nothing in this class makes them
        // visible again.
        linLay.setVisibility(View.GONE);
        dubai_email_layout.setVisibility(View.GONE);
        dubai_location_layout.setVisibility(View.GONE);

        Fonts.getInstance().setTextViewFont(txt_office_name, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_office_branch_name, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txt_office_address, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_landline_no, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_email_id, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_fax_no, Fonts.ASAP_REGULAR);
        Fonts.getInstance().setTextViewFont(txt_check_us, Fonts.ASAP_REGULAR);

        titleTV.setText("Contact Us");
        Fonts.getInstance().setTextViewFont(titleTV, Fonts.ASAP_MEDIUM);
        // The toolbar becomes the action bar only after its title and back arrow are configured.
        setSupportActionBar(toolbar);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the same list that was handed to the adapter, so row order and list
        // order match as long as the adapter keeps its order.
        if(setterOfficesLists!=null) {
            // Only records the choice in the singleton. Nothing in this method opens another
            // screen.
            OfficeModel.getInstance().setSetterOfficesList(setterOfficesLists.get(position));
            Log.d("non_refundable_diloug","position of Link "+position);
        }
    }
    private class HandlerOfficeResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null reply is ignored without any message, and the list stays empty.
            String output = (String) msg.obj;
            if (output != null) {
                try {
                    // Parsing into a JSONArray first makes any reply that is not an array throw
                    // JSONException. That exception is caught below, so the list just stays empty.
                    // Only the re-serialized array text reaches OfficeParser.
                    JSONArray jsonArray = new JSONArray(output);

                    ArrayList<SetterOfficesList> officeList = OfficeParser.getOfficeList(jsonArray.toString());
                    AdapterOffice officeadapter = new AdapterOffice(ActivityContactUs.this,officeList);
                    list_offices.setAdapter(officeadapter);
                    // The list is assigned after the adapter is set, so taps from then on index
                    // the data that is actually shown.
                    setterOfficesLists=officeList;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
