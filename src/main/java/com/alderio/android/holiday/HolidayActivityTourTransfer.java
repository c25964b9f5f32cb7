/*
 * Shows the transfer choices (sharing, private or without transfer) for the tour the holiday flow
 * is on, and records the user's pick while opening HolidayActivityTourOptions. onCreate loads the
 * package tour object and registers with CallbackManager, then builds the toolbar and the rows.
 * DISpplayTransferType hides the rows whose option lists are empty. The private row also needs a
 * fromPax–toPax band that fits the party size. A tap looks up that type's id by name in the
 * package's transfer details. It writes the id and type name onto the current checked tour and
 * into PackagePrefPassingDeatail, and sets a numeric type in HolidayTourModule. State is shared
 * through the HolidayTourModel and HolidayTourModule singletons, which are read by the index of
 * the current tour.
 */
package com.alderio.android.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.PackagePref.PackagePref;
import com.alderio.android.holiday.PackagePref.PackagePrefPassingDeatail;
import com.alderio.android.holiday.model.HolidayTourModel;
import com.alderio.android.holiday.model.HolidayTourModule;
import com.alderio.android.holiday.model.PackageTourObject;
import com.alderio.android.holiday.model.XmlHotelOptionDetail;
import com.alderio.android.listners.FinishPreviousActivities;
import com.alderio.android.tourmodule.ActivityTourOptions;
import com.alderio.android.tourmodule.TourModel;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.TourRateOption;

import java.util.ArrayList;
import java.util.List;

/**
 * It also implements FinishPreviousActivities, so CallbackManager can close this screen through
 * onFinishListener.
 */
public class HolidayActivityTourTransfer extends AppCompatActivity implements View.OnClickListener, FinishPreviousActivities {
    /**
     * Package tour object fetched in onCreate; onClick scans its transfer details for the entry
     * whose name matches the tapped row. It stays null if the fetch threw.
     */
    private PackageTourObject mHolidayHotelTourListObject;

    /**
     * Index of the current checked tour, read from HolidayTourModel once when the activity object
     * is built. DISpplayTransferType and both filtered lists use this copy, while the click
     * handler and the toolbar read the model again each time.
     */
    int CurrentTour = HolidayTourModel.getInstance().getCurrentTour();
    private TextView titleTextView, toolbar_subtext;
    private Toolbar toolbar;

    private ImageView actionBarBackButton;
    private RelativeLayout relayTransferSharing, relayTransferPrivate, relayTransferWithout;
    View viewTransferOptionPrivate, viewTransferOptionWithoutTransfer;

    /**
     * Current tour read from HolidayTourModule, not HolidayTourModel; only startSeletTravelDate
     * uses it, passing it to TourModel.
     */
    private int currentTour = HolidayTourModule.getInstance().getCurrentTour();

    /**
     * Last id matched for each transfer type, kept as strings. They start empty and are what
     * onClick writes to PackagePrefPassingDeatail, so a type with no matching name stores the
     * earlier value.
     */
    private String transferSharingId = "", transferPrivateId = "", transferWithoutId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_transfers);
        // The uncaught-exception handler for the whole app is replaced only when
        // RaynaController.isHandleException is set, and the new handler is bound to this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new
                    DefaultExceptionHandler(this));


        }
        // A failed fetch is printed and swallowed, so the screen still opens but
        // mHolidayHotelTourListObject remains null.
        try {
            mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Registering lets another screen close this one through onFinishListener. onDestroy
        // removes the registration, so the two calls must stay paired.
        CallbackManager.getInstance().registerRequestFinishListener(this);


        initToolbar();

        // initView needs the layout set above, and it ends by deciding which transfer rows are
        // visible.
        initView();


    }

    private void initView() {

        TextView txt_heading = (TextView) findViewById(R.id.txt1);

        // The tour name is read from the current checked tour. The index must be
        // inside the checked tour list.
        txt_heading.setText("Select Transfer Options for " + HolidayTourModel.getInstance()
                .getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour()).getTourName());

        Fonts.getInstance().setTextViewFont(txt_heading, Fonts.ASAP_MEDIUM);

        // The three rows are the tap targets; the id of each one selects a case in onClick.
        relayTransferSharing = (RelativeLayout) findViewById(R.id.relayTransferSharing);
        relayTransferPrivate = (RelativeLayout) findViewById(R.id.relayTransferPrivate);
        relayTransferWithout = (RelativeLayout) findViewById(R.id.relayTransferWithout);

        relayTransferSharing.setOnClickListener(this);
        relayTransferPrivate.setOnClickListener(this);
        relayTransferWithout.setOnClickListener(this);

        TextView txtSharingTranserLabel = (TextView) findViewById(R.id.txt_sharing_transfer);
        TextView txtSharingBelowContent = (TextView) findViewById(R.id.txt_sharing_transfer__below_content);

        TextView txtPrivateTranserLabel = (TextView) findViewById(R.id.private_transfer);
        TextView txtPrivateTranserContent = (TextView) findViewById(R.id.txtPraivatTranserContent);

        TextView txtWithoutTransferLabel = (TextView) findViewById(R.id.txtWithoutTransferLabel);
        TextView txtWithoutTransferContent = (TextView) findViewById(R.id.withoutTransferContent);
        viewTransferOptionWithoutTransfer = findViewById(R.id.viewTransferOptionWithoutTransfer);
        viewTransferOptionPrivate = findViewById(R.id.viewTransferOptionPrivate);

        Fonts.getInstance().setTextViewFont(txtSharingTranserLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtSharingBelowContent, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txtPrivateTranserLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtPrivateTranserContent, Fonts.ASAP_REGULAR);

        Fonts.getInstance().setTextViewFont(txtWithoutTransferLabel, Fonts.ASAP_MEDIUM);
        Fonts.getInstance().setTextViewFont(txtWithoutTransferContent, Fonts.ASAP_REGULAR);

        // Visibility is set last because it needs the row and divider views looked up above.
        DISpplayTransferType();
    }


    private void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar_subtext = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
        //setting current title

        String currentTourString = "";
        try {
            // The tour number is the zero-based current index plus one, so index 0 on a tour named
            // X gives "Tour 1 - X". A bad index or an empty list is caught and leaves the title
            // empty.
            currentTourString = "Tour " + (HolidayTourModel.getInstance().getCurrentTour() + 1)
                    + " - "
                    + HolidayTourModel.getInstance()
                    .getCheckedTourList()
                    .get(HolidayTourModel.getInstance().getCurrentTour())
                    .getTourName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleTextView.setText(currentTourString);

        // The subtitle is made visible, sized to 12sp and given a font here, but this method sets
        // no text on it.
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
        Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.ASAP_REGULAR);
        RaynaController.getInstance().marqueeTextView(titleTextView);

        setSupportActionBar(toolbar);


    }

    /**
     * Fills the toolbar with a fixed title and date text, using the same 12sp subtitle size as
     * initToolbar.
     */
    void temperlySetToolStaticData() {
        titleTextView.setText("Tour1-Dubai Burj Khalifa Tour");
        toolbar_subtext.setText("Sat Jul 08 2017");
        toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
    }


    @Override
    public void onClick(View view) {

        // Each case follows the same steps. It finds the transfer detail whose name equals the
        // row's type, ignoring case, and keeps its id. It then sets the numeric transfer type,
        // opens HolidayActivityTourOptions, and saves the type name and id on the current checked
        // tour and in PackagePrefPassingDeatail.
        switch (view.getId()) {

            case R.id.relayTransferSharing:
                // The loop stops at the first name match. If none matches, transferSharingId keeps
                // its earlier value and the tour's transfer id is left unchanged.
                for (int i = 0; i < mHolidayHotelTourListObject.getTransferDetails().size(); i++) {


                    if (mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferName().equalsIgnoreCase("Sharing Transfers")) {
                        transferSharingId = mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId() + "";

                        HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour())
                                .setTransferId(mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId() + "");
                        break;
                    }

                }
                // Numeric codes set in this switch: 1 for sharing, 2 for private, 3 for without
                // transfer.
                HolidayTourModule.getInstance().setCurrentSelectedTransferType(1);
                startActivity(new Intent(HolidayActivityTourTransfer.this, HolidayActivityTourOptions.class));

                // The type name saved on the tour and in the prefs is the same literal the loop
                // matched against, and these writes still run inside this click handler after
                // startActivity.
                HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour())
                        .setTransferType("Sharing Transfers");


                PackagePrefPassingDeatail.getInstance(this).setCURRENT_TRANSFER_TYPE("Sharing Transfers");

                PackagePrefPassingDeatail.getInstance(this).setCURRENT_TRANSFER_TYPE_ID(transferSharingId);
                break;


            case R.id.relayTransferWithout:
                for (int i = 0; i < mHolidayHotelTourListObject.getTransferDetails().size(); i++) {

                    if (mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferName().equalsIgnoreCase("Without Transfers")) {
                        transferWithoutId = mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId() + "";

                        HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour())
                                .setTransferId(mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId() + "");

                        break;
                    }

                }
                // Same steps as the sharing case, with code 3; the pref stores transferWithoutId
                // even if no name matched.
                HolidayTourModule.getInstance().setCurrentSelectedTransferType(3);
                startActivity(new Intent(HolidayActivityTourTransfer.this, HolidayActivityTourOptions.class));
                PackagePrefPassingDeatail.getInstance(this).setCURRENT_TRANSFER_TYPE_ID(transferWithoutId);

                PackagePrefPassingDeatail.getInstance(this).setCURRENT_TRANSFER_TYPE("Without Transfers");
                HolidayTourModel.getInstance().getCheckedTourList()
                        .get(HolidayTourModel.getInstance().getCurrentTour()).setTransferType("Without Transfers");


                break;


            case R.id.relayTransferPrivate:
                for (int i = 0; i < mHolidayHotelTourListObject.getTransferDetails().size(); i++) {

                    if (mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferName().equalsIgnoreCase("Private Transfers")) {
                        transferPrivateId = mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId() + "";

                        HolidayTourModel.getInstance().getCheckedTourList().get(HolidayTourModel.getInstance().getCurrentTour())
                                .setTransferId(mHolidayHotelTourListObject.getTransferDetails().get(i).getTransferId() + "");

                        break;
                    }
                }
                // Private uses code 2; this row is visible only when filteredpaxPrivateList found
                // a band that fits the party size.
                HolidayTourModule.getInstance().setCurrentSelectedTransferType(2);
                startActivity(new Intent(HolidayActivityTourTransfer.this, HolidayActivityTourOptions.class));
                PackagePrefPassingDeatail.getInstance(this).setCURRENT_TRANSFER_TYPE_ID(transferPrivateId);

                PackagePrefPassingDeatail.getInstance(this).setCURRENT_TRANSFER_TYPE("Private Transfers");
                HolidayTourModel.getInstance().getCheckedTourList()
                        .get(HolidayTourModel.getInstance().getCurrentTour()).setTransferType("Private Transfers");

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so CallbackManager no longer calls
        // onFinishListener on a destroyed screen.
        CallbackManager.getInstance().unregisterRequestFinishListener(this);
        super.onDestroy();
    }


    /**
     * Checks the chosen tour option's minimum party size against the adult count in TourModel
     * before opening ActivityTourOptions; positoin indexes TourModel's tour list.
     */
    private void startSeletTravelDate(int positoin) {
        SetterTourDetail mTourDetail = TourModel.getInstance().getSetterTourDetail();
        int transferminpax = 0;
        List<TourRateOption> mTourRateOptions = mTourDetail.getTours()
                .get(positoin).getTourRateOptions();
        // Each branch finds the rate option whose name matches the tour's option name, falling
        // back to index 0. It then parses transferMinPax from the first rate in the list for the
        // selected transfer type.
        int currentTransfertype = TourModel.getInstance().getCurrentSelectedTransferType();
        if (currentTransfertype == TourModel.SHAIRING) {

            int TourOptiontitlePosition = 0;
            for (int i = 0; i < mTourRateOptions.size(); i++) {
                if (mTourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(mTourDetail.getTours().get(positoin)
                        .getTourOptionName())) {
                    TourOptiontitlePosition = i;
                    break;

                }
            }
            // Any failure here, such as an empty rate list or a non-numeric value, is ignored and
            // leaves transferminpax at 0. The check below then passes for any non-negative adult
            // count.
            try {
                transferminpax = Integer
                        .parseInt(mTourRateOptions.get(TourOptiontitlePosition).getSharingRate().get(0).getTransferMinPax());
            } catch (Exception e) {
            }

        } else if (currentTransfertype == TourModel.PRIVATE) {
            int TourOptiontitlePosition = 0;
            for (int i = 0; i < mTourRateOptions.size(); i++) {
                if (mTourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(mTourDetail.getTours().get(positoin)
                        .getTourOptionName())) {
                    TourOptiontitlePosition = i;
                    break;

                }
            }
            try {
                transferminpax = Integer
                        .parseInt(mTourRateOptions.get(TourOptiontitlePosition).getPrivateRate().get(0).getTransferMinPax());
            } catch (Exception e) {

            }
        } else if (currentTransfertype == TourModel.WITHOUTTRANSFER) {
            int TourOptiontitlePosition = 0;
            for (int i = 0; i < mTourRateOptions.size(); i++) {
                if (mTourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(mTourDetail.getTours().get(positoin)
                        .getTourOptionName())) {
                    TourOptiontitlePosition = i;
                    break;

                }
            }
            try {
                transferminpax = Integer
                        .parseInt(mTourRateOptions.get(TourOptiontitlePosition).getWithoutTransfer().get(0).getTransferMinPax());

            } catch (Exception e) {
            }
        }


        // Example: a minimum of 4 with 2 adults shows "Select minimum 4 adults for this tour." and
        // stays on this screen, while a minimum of 2 with 2 adults continues. A non-numeric adult
        // count throws NumberFormatException, which is not caught.
        if (transferminpax > Integer.parseInt(TourModel.getInstance().getNoOfAdult())) {
            Toast.makeText(HolidayActivityTourTransfer.this, "Select minimum " + transferminpax + " adults for this tour.", Toast.LENGTH_SHORT)
                    .show();
        } else {
            TourModel.getInstance().setCurrentTour(currentTour);
            startActivity(new Intent(HolidayActivityTourTransfer.this, ActivityTourOptions.class));
        }


    }

    /**
     * Shows each transfer row only when the current tour offers that type. For private and without
     * transfer, the divider view is hidden along with the row; no divider is handled for the
     * sharing row.
     */
    void DISpplayTransferType() {

        if (HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getSharingoptionDetailList().size() > 0) {
            relayTransferSharing.setVisibility(View.VISIBLE);
        } else {
            relayTransferSharing.setVisibility(View.GONE);
        }


        if (HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().size() > 0) {
            // Private needs both a non-empty option list and at least one option whose pax band
            // contains the party size.
            if (filteredpaxPrivateList().size() > 0) {
                relayTransferPrivate.setVisibility(View.VISIBLE);
            } else {
                relayTransferPrivate.setVisibility(View.GONE);
                viewTransferOptionPrivate.setVisibility(View.GONE);
            }
        } else {
            relayTransferPrivate.setVisibility(View.GONE);
            viewTransferOptionPrivate.setVisibility(View.GONE);
        }

        if (HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getWithoutoptionDetailList().size() > 0) {
            relayTransferWithout.setVisibility(View.VISIBLE);
        } else {
            relayTransferWithout.setVisibility(View.GONE);
            viewTransferOptionWithoutTransfer.setVisibility(View.GONE);
        }


    }

    @Override
    public void onFinishListener() {
        // Called by CallbackManager, where this activity registered in onCreate; it closes the
        // screen.
        finish();
    }


    /**
     * Returns a new list holding every sharing option of the current tour, in order and without
     * filtering.
     */
    private List<XmlHotelOptionDetail> filteredSharingList() {
        List<XmlHotelOptionDetail> mList = new ArrayList<>();

        mList.clear();

        for (int i = 0; i < HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getSharingoptionDetailList().size(); i++) {

            mList.add(HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getSharingoptionDetailList().get(i));

        }

        return mList;
    }


    /**
     * Keeps the private options whose fromPax..toPax range, inclusive at both ends, contains the
     * party size.
     */
    List<XmlHotelOptionDetail> filteredpaxPrivateList() {
        List<XmlHotelOptionDetail> mList = new ArrayList<>();
        mList.clear();
        // Party size is total adults plus total children from PackagePref. A non-numeric value
        // throws NumberFormatException out of this method and out of DISpplayTransferType; the
        // same holds for a non-numeric fromPax or toPax below.
        int paxSum = Integer.parseInt(PackagePref.getInstance(HolidayActivityTourTransfer.this).getPACKAE_TOTAL_ADULT())
                + Integer.parseInt(PackagePref.getInstance(HolidayActivityTourTransfer.this).getPACKAE_TOTAL_CHILD());

        for (int i = 0; i < HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().size(); i++) {

            int MaxInt = Integer.parseInt(HolidayTourModel.getInstance().getCheckedTourList()
                    .get(CurrentTour).getPrivateoptionDetailList().get(i).getToPax());

            int minInt = Integer.parseInt(HolidayTourModel.getInstance().getCheckedTourList()
                    .get(CurrentTour).getPrivateoptionDetailList().get(i).getFromPax());


            // Example: 2 adults and 1 child give 3, so an option from 1 to 4 is kept and one from
            // 5 to 8 is dropped.
            if (paxSum >= minInt && paxSum <= MaxInt) {


                String min_Adult = HolidayTourModel.getInstance().getCheckedTourList()
                        .get(CurrentTour).getPrivateoptionDetailList().get(i).getAdultServicePrice();

                mList.add(HolidayTourModel.getInstance().getCheckedTourList().get(CurrentTour).getPrivateoptionDetailList().get(i));
            }


        }

        return mList;
    }
}
