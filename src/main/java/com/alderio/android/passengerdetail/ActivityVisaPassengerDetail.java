/*
 * Shows the visa passengers of the current main detail from the shared ModelPassengerDetail in a
 * ListView and decides when the screen may close. Apply runs isValidate, which stops at the first
 * missing field with a toast naming the passenger, and leaves only when all pass. The back arrow
 * leaves without that check. Every exit goes through onBackPressed, which runs saveData to
 * recompute each passenger's validate flag from the stored fields.
 */
package com.alderio.android.passengerdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.passengerdetail.adapters.AdapterVisaPassengerDetail;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;

public class ActivityVisaPassengerDetail extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private TextView applyButton;
    private TextView userInfoTextView;
    private Toolbar toolbar;
    private ImageView backArrowImage;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_visa);

        // Installs the process-wide uncaught exception handler when the controller flag is on, as
        // the tour screen does.
        if(RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        initViews();
    }

    private void initViews() {

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        // Apply and the title sit inside the toolbar, so they are found through it.
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton.setVisibility(View.VISIBLE);
        userInfoTextView.setText("Traveler Details");
        listView = (ListView)findViewById(R.id.listViewPassengerDetailVisa);
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        applyButton.setOnClickListener(this);
        // The adapter gets the passenger list from the current main detail, which saveData and
        // isValidate later read back through the model.
        AdapterVisaPassengerDetail adapterVisaPassengerDetail = new AdapterVisaPassengerDetail(ActivityVisaPassengerDetail.this,setterMainDetail.getListSetterItems());
        listView.setAdapter(adapterVisaPassengerDetail);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sliding_drawer:
                // saveData runs here and again inside onBackPressed; with unchanged items, both
                // passes give the same flags.
                saveData();
                onBackPressed();
                break;
            case R.id.checkout_userinfo_apply:
                // Stays on screen when a field is missing; the toast from isValidate says which
                // field and which passenger.
                if(isValidate())
                    onBackPressed();
                break;
        }
    }

    /**
     * Marks passengers valid in list order and stops at the first one with a null or empty field.
     * Later complete passengers stay unmarked, and every flag is cleared first so none stays stale.
     */
    private void saveData(){
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        ArrayList<SetterItem> setterItems = setterMainDetail.getListSetterItems();
        for(int i=0;i<setterItems.size();i++)
            setterItems.get(i).setIsvalidate(false);
        // Example: passengers [complete, no last name, complete] end with flags [true, false,
        // false], since the break ends the loop at the second passenger.
        for(int i=0;i<setterMainDetail.getListSetterItems().size();i++) {
            if (setterItems.get(i).getFirstName() == null)
                break;
            else {
                if (setterItems.get(i).getFirstName().length() == 0)
                    break;
                else {
                    if (setterItems.get(i).getLastname() == null)
                        break;
                    else {
                        if (setterItems.get(i).getLastname().length() == 0)
                            break;
                        else {
                            if (setterItems.get(i).getPassportNumber() == null)
                                break;
                            else {
                                if (setterItems.get(i).getPassportNumber().length() == 0)
                                    break;
                                else {
                                    if (setterItems.get(i).getPassportExpiryDate() == null)
                                        break;
                                    else {
                                        if (setterItems.get(i).getPassportExpiryDate().length() == 0) {
                                            break;
                                        } else {
                                            // Reached only when all four fields are non-null and
                                            // non-empty.
                                            setterMainDetail.getListSetterItems().get(i).setIsvalidate(true);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks passengers in list order for first name, last name, passport number and expiry date,
     * treating null and empty the same, and returns false at the first gap. Toasts number
     * passengers from 1, so index 1 missing a passport number shows passenger 2. An empty list
     * returns true, and unlike saveData no flags change.
     */
    private boolean isValidate(){
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        ArrayList<SetterItem> setterItems = setterMainDetail.getListSetterItems();


        for(int i=0;i<setterMainDetail.getListSetterItems().size();i++){
            if(setterItems.get(i).getFirstName()==null){
                Toast.makeText(this, "please enter first name for passenger " + (i+1), Toast.LENGTH_SHORT).show();
                return false;
            }else {
                if(setterItems.get(i).getFirstName().length()==0){
                    Toast.makeText(this, "please enter first name for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                    return false;
                }else {
                    if(setterItems.get(i).getLastname()==null){
                        Toast.makeText(this, "please enter last name for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                        return false;
                    }else {
                        if(setterItems.get(i).getLastname().length()==0){
                            Toast.makeText(this, "please enter last name for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                            return false;
                        }else {
                            if(setterItems.get(i).getPassportNumber()==null){
                                Toast.makeText(this, "please enter passport number for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                                return false;
                            }else {
                                if(setterItems.get(i).getPassportNumber().length()==0){
                                    Toast.makeText(this, "please enter passport number for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                                    return false;
                                }else {
                                    if(setterItems.get(i).getPassportExpiryDate()==null){
                                        Toast.makeText(this, "please enter passport expiry date for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                                        return false;
                                    }else {
                                        if(setterItems.get(i).getPassportExpiryDate().length()==0){
                                            Toast.makeText(this, "please enter passport expiry date for passenger "+(i+1), Toast.LENGTH_SHORT).show();
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Also reached by the system back key, so flags are recomputed on every exit before the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        saveData();
        super.onBackPressed();
    }
}
