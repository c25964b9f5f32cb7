/*
 * Shows an editable list of traveller names grouped by room, taken from the current booking detail
 * in the ModelPassengerDetail singleton. The adapter is handed the model's own room list, so
 * isValid and saveData read whatever names are in the model when they run. The toolbar's apply
 * button leaves the screen only when every adult and child has a first and last name longer than
 * two characters. The back arrow and system back leave without that check. Every exit goes through
 * onBackPressed, which first marks passengers as validated in the model.
 */
package com.alderio.android.passengerdetail;

import android.os.Bundle;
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
import com.alderio.android.font.Fonts;
import com.alderio.android.passengerdetail.adapters.AdapterHotelPassengerDetail;
import com.alderio.android.passengerdetail.model.ModelPassengerDetail;
import com.alderio.android.passengerdetail.setters.SetterHotelItem;
import com.alderio.android.passengerdetail.setters.SetterItem;
import com.alderio.android.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;

public class ActivityHotelPassengerDetail extends AppCompatActivity implements View.OnClickListener {
    private ListView listView_passengerDetailHotel;
    private TextView userInfoTextView, applyButton;
    private ImageView backArrowImage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_hotel);
        // When the flag is on, uncaught exceptions on every thread go to a DefaultExceptionHandler
        // that is given this activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityHotelPassengerDetail.this));
        // initToolbar must run before setTypeFace, because setTypeFace styles the title and apply
        // views that initToolbar looks up.
        initToolbar();
        initView();
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(userInfoTextView, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.ASAP_MEDIUM);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's drawer image is reused as a back arrow, and onClick tells it apart by its
        // id.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setOnClickListener(this);
        userInfoTextView.setText("Traveler Details");
    }

    private void initView() {
        listView_passengerDetailHotel = (ListView) findViewById(R.id.listView_passengerDetailHotel);
        // Lets focusable views inside the rows take focus so that they can be edited within the
        // list.
        listView_passengerDetailHotel.setItemsCanFocus(true);
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        AdapterHotelPassengerDetail adapterHotelPassengerDetail = new AdapterHotelPassengerDetail(ActivityHotelPassengerDetail.this, setterMainDetail.getSetterHotelItems());
        listView_passengerDetailHotel.setAdapter(adapterHotelPassengerDetail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkout_userinfo_apply:
                // On failure, isValid has already shown a toast and the screen stays open. On
                // success, onBackPressed saves and then closes.
                if (isValid()) {
                    onBackPressed();
                }
                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }

    /**
     * Marks passengers as validated room by room. In each room, the adult list and then the child
     * list are walked in order, and items are marked until the first one with a null or empty
     * first or last name. That item and the rest of its list stay unmarked, but the next list is
     * still checked. For example, adults named, blank, named leaves only adult 1 marked. Unlike
     * isValid, it does not require more than two characters.
     */
    private void saveData() {
        SetterMainDetail setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        ArrayList<SetterHotelItem> setterHotelItems = setterMainDetail.getSetterHotelItems();
        for (int i = 0; i < setterHotelItems.size(); i++) {
            for (int j = 0; j < setterHotelItems.get(i).getParentsItemDetailList().size(); j++) {
                SetterItem setterItem = setterHotelItems.get(i).getParentsItemDetailList().get(j);
                if (setterItem.getFirstName() == null || setterItem.getFirstName().length() == 0) {
                    break;
                }
                if (setterItem.getLastname() == null || setterItem.getLastname().length() == 0) {
                    break;
                }
                ModelPassengerDetail.getInstance().getCurrentMainDetail().getSetterHotelItems().get(i).getParentsItemDetailList().get(j).setIsvalidate(true);
            }
            for (int j = 0; j < setterHotelItems.get(i).getChildrenItemDetailList().size(); j++) {
                SetterItem setterItem = setterHotelItems.get(i).getChildrenItemDetailList().get(j);
                if (setterItem.getFirstName() == null || setterItem.getFirstName().length() == 0) {
                    break;
                }
                if (setterItem.getLastname() == null || setterItem.getLastname().length() == 0) {
                    break;
                }
                ModelPassengerDetail.getInstance().getCurrentMainDetail().getSetterHotelItems().get(i).getChildrenItemDetailList().get(j).setIsvalidate(true);
            }
        }
    }

    /**
     * Checks rooms in order, adults before children in each room, and stops at the first problem
     * with a toast naming it, using 1-based person and room numbers. For each person the checks
     * run in this order: first name missing, last name missing, first name too short, last name
     * too short. So a blank last name is reported before a short first name.
     */
    private boolean isValid() {
        ArrayList<SetterHotelItem> setterHotelItems = ModelPassengerDetail.getInstance().getCurrentMainDetail().getSetterHotelItems();
        for (int i = 0; i < setterHotelItems.size(); i++) {
            for (int j = 0; j < setterHotelItems.get(i).getParentsItemDetailList().size(); j++) {
                SetterItem setterItem = setterHotelItems.get(i).getParentsItemDetailList().get(j);
                if (setterItem.getFirstName() == null) {
                    Toast.makeText(this, "Please Enter First Name for Adult " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getFirstName().length() == 0) {
                    Toast.makeText(this, "Please Enter First Name for Adult " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname() == null) {
                    Toast.makeText(this, "Please Enter Last Name for Adult " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname().length() == 0) {
                    Toast.makeText(this, "Please Enter Last Name for Adult " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Length counts every character, spaces included, so a 3-character name passes and
                // a 2-character name fails.
                if (setterItem.getFirstName().length() <= 2) {
                    Toast.makeText(this, "First Name of adult should be more than 2 characters in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname().length() <= 2) {
                    Toast.makeText(this, "Last Name  of adult should be more than 2 characters in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            for (int j = 0; j < setterHotelItems.get(i).getChildrenItemDetailList().size(); j++) {
                SetterItem setterItem = setterHotelItems.get(i).getChildrenItemDetailList().get(j);
                if (setterItem.getFirstName() == null) {
                    Toast.makeText(this, "Please Enter First Name for Child " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getFirstName().length() == 0) {
                    Toast.makeText(this, "Please Enter First Name for Child " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname() == null) {
                    Toast.makeText(this, "Please Enter Last Name for Child " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname().length() == 0) {
                    Toast.makeText(this, "Please Enter Last Name for Child " + (j + 1) + " in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getFirstName().length() <= 2) {
                    Toast.makeText(this, "First Name of child should be more than 2 characters in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (setterItem.getLastname().length() <= 2) {
                    Toast.makeText(this, "Last Name of child should be more than 2 characters in Room " + (i + 1), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        // Also reached when there are no rooms or no passengers, since the loops then never run.
        return true;
    }

    @Override
    public void onBackPressed() {
        saveData();
        super.onBackPressed();
    }

}
