/*
 * Lets the user choose how the current tour's transfer is handled: shared, private or none. The
 * tour data and the current tour index come from the TourModel singleton when the activity is
 * built. onCreate sets up the toolbar, shows the option rows that have rates, and orders them by
 * the tour's transfer pax value. A tap records the chosen transfer type in TourModel and checks
 * the minimum adult count for that type before opening ActivityTourOptions. Leaving the screen by
 * either back path moves the shared current-tour index back by one unless it is already 0.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.android.R;
import com.alderio.android.Utils.DefaultExceptionHandler;
import com.alderio.android.Utils.RaynaController;
import com.alderio.android.Utils.RaynaUtils;
import com.alderio.android.font.Fonts;
import com.alderio.android.tourmodule.setters.SetterTourDetail;
import com.alderio.android.tourmodule.setters.TourRateOption;

import java.util.List;

public class ActivityTourTransfers extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Read once when the activity is constructed; startSeletTravelDate reads TourModel again and
	 * does not use this field.
	 */
	SetterTourDetail setterTourDetail = TourModel.getInstance()
			.getSetterTourDetail();
	private Toolbar toolbar;
	private TextView toolbar_subtext,titleTextView;
	private RelativeLayout relayTransferSharing, relayTransferPrivate,
			relayTransferWithout;
	private View viewPrivate, viewSharing, viewWithout;
	private ImageView actionBarBackButton;
	/**
	 * Index into the tour list, captured at construction; later changes to TourModel's current
	 * tour, such as those the back handlers make, do not update it.
	 */
	private int currentTour = TourModel.getInstance().getCurrentTour();
	private LinearLayout transferOptionsLayout,mainSharingLayout,mainPrivateLayout,mainWithoutLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_transfers);

		// Installs the app's crash handler for the whole process, but only when the controller
		// flag is set.
		if (RaynaController.isHandleException) {
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
		}

		initToolbar();
		initView();
	}

	/**
	 * Builds the option rows. A row is visible only when at least one rate option of the current
	 * tour has a non-empty list of that kind, and its separator view always takes the same
	 * visibility as the row.
	 */
	private void initView() {

		TextView txt1 = (TextView) findViewById(R.id.txt1);
		txt1.setText(
				"Select Transfer Options for " +
						setterTourDetail.getTours().get(currentTour).getTourName());
		Fonts.getInstance().setTextViewFont(txt1, Fonts.ASAP_MEDIUM);
		relayTransferSharing = (RelativeLayout) findViewById(R.id.relayTransferSharing);
		relayTransferPrivate = (RelativeLayout) findViewById(R.id.relayTransferPrivate);
		relayTransferWithout = (RelativeLayout) findViewById(R.id.relayTransferWithout);
		viewPrivate = findViewById(R.id.viewTransferOptionPrivate);
		viewSharing = findViewById(R.id.viewTransferOptionSharing);
		viewWithout = findViewById(R.id.viewTransferOptionWithoutTransfer);

		transferOptionsLayout = (LinearLayout) findViewById(R.id.transferOptionsLayout);
		mainSharingLayout = (LinearLayout) findViewById(R.id.mainSharingLayout);
		mainPrivateLayout = (LinearLayout) findViewById(R.id.mainPrivateLayout);
		mainWithoutLayout = (LinearLayout) findViewById(R.id.mainWithoutLayout);

		relayTransferSharing.setOnClickListener(this);
		relayTransferPrivate.setOnClickListener(this);
		relayTransferWithout.setOnClickListener(this);

		TextView txtSharingTransfer = (TextView) findViewById(R.id.txt_sharing_transfer);
		TextView txtSharingTransferInfo = (TextView) findViewById(R.id.txt_sharing_transfer__below_content);
		TextView txtPrivateTransfer = (TextView) findViewById(R.id.private_transfer);
		TextView txtPrivateTransferInfo = (TextView) findViewById(R.id.txtPraivatTranserContent);
		TextView txtWithoutTransfer = (TextView) findViewById(R.id.txtWithoutTransferLabel);
		TextView txtWithoutTransferInfo = (TextView) findViewById(R.id.withoutTransferContent);

		Fonts.getInstance().setTextViewFont(txtSharingTransfer, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtSharingTransferInfo, Fonts.ASAP_REGULAR);

		Fonts.getInstance().setTextViewFont(txtPrivateTransfer, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtPrivateTransferInfo, Fonts.ASAP_REGULAR);

		Fonts.getInstance().setTextViewFont(txtWithoutTransfer, Fonts.ASAP_MEDIUM);
		Fonts.getInstance().setTextViewFont(txtWithoutTransferInfo, Fonts.ASAP_REGULAR);

		if (setterTourDetail != null) {

			TourRateOption tourRateOption = new TourRateOption();
			int tourRateOptionListSize = setterTourDetail.getTours().get(currentTour).getTourRateOptions()
					.size();

			boolean isTransferSharingRate = false;
			// Stops at the first rate option whose sharing list is non-empty; the private and
			// without-transfer scans below do the same for their own lists.
			for (int i = 0; i < tourRateOptionListSize; i++) {
				tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);

				if (tourRateOption.getSharingRate() != null
						&& tourRateOption.getSharingRate().size() > 0) {
					isTransferSharingRate = true;
					break;

				}
			}
			boolean isTransferPrivateRate = false;
			for (int i = 0; i < tourRateOptionListSize; i++) {
				tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);

				if (tourRateOption.getPrivateRate() != null
						&& tourRateOption.getPrivateRate().size() > 0) {
					isTransferPrivateRate = true;
					break;

				}
			}
			boolean isTransferWithoutRate = false;
			for (int i = 0; i < tourRateOptionListSize; i++) {
				tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);

				if (tourRateOption.getWithoutTransfer() != null
						&& tourRateOption.getWithoutTransfer().size() > 0) {
					isTransferWithoutRate = true;
					break;

				}
			}

			if (isTransferSharingRate){
				relayTransferSharing.setVisibility(View.VISIBLE);
				viewSharing.setVisibility(View.VISIBLE);
			} else {
				relayTransferSharing.setVisibility(View.GONE);
				viewSharing.setVisibility(View.GONE);
			}

			if (isTransferPrivateRate) {
				relayTransferPrivate.setVisibility(View.VISIBLE);
				// The private row's label takes the transfer name of the first private rate in the
				// first option that has one. With options [A: no private rates, B: private rate
				// named X], the label reads X.
				for (int i = 0; i < tourRateOptionListSize; i++) {
					tourRateOption = setterTourDetail.getTours().get(currentTour).getTourRateOptions().get(i);
					if (tourRateOption.getPrivateRate() != null && tourRateOption.getPrivateRate().size() > 0) {
						txtPrivateTransfer.setText(tourRateOption.getPrivateRate().get(0).getTransferName());
						break;
					}
				}

				viewPrivate.setVisibility(View.VISIBLE);

			} else {
				relayTransferPrivate.setVisibility(View.GONE);
				viewPrivate.setVisibility(View.GONE);
			}

			if (isTransferWithoutRate) {

				relayTransferWithout.setVisibility(View.VISIBLE);
				viewWithout.setVisibility(View.VISIBLE);

			} else {
				relayTransferWithout.setVisibility(View.GONE);
				viewWithout.setVisibility(View.GONE);
			}

		}

		// Set Transfer Order function.
		setTransferOrder(setterTourDetail.getTours().get(currentTour).getTransferPax());

	}

	/**
	 * Rebuilds the container's children in an order chosen by the pax string, ignoring case. "0"
	 * puts without-transfer first, "1" puts sharing first and "2" puts private first, with the
	 * other two rotated after it. Any other value leaves the container empty, because all views
	 * are removed first.
	 */
	private void setTransferOrder(String setterTransferPax) {
		transferOptionsLayout.removeAllViews();
		if (setterTransferPax.equalsIgnoreCase("0")){
			transferOptionsLayout.addView(mainWithoutLayout);
			transferOptionsLayout.addView(mainSharingLayout);
			transferOptionsLayout.addView(mainPrivateLayout);
		} else if (setterTransferPax.equalsIgnoreCase("1")) {
			transferOptionsLayout.addView(mainSharingLayout);
			transferOptionsLayout.addView(mainPrivateLayout);
			transferOptionsLayout.addView(mainWithoutLayout);
		} else if (setterTransferPax.equalsIgnoreCase("2")) {
			transferOptionsLayout.addView(mainPrivateLayout);
			transferOptionsLayout.addView(mainWithoutLayout);
			transferOptionsLayout.addView(mainSharingLayout);
		}
	}

	/**
	 * Sets up the toolbar: a back arrow, a title such as "Tour 2 - <name>" for index 1 shown as a
	 * marquee, and a 12sp subtitle with the travel date in FORMAT9.
	 */
	private void initToolbar() {

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
		actionBarBackButton = (ImageView) toolbar
				.findViewById(R.id.sliding_drawer);
		actionBarBackButton
				.setImageResource(R.drawable.ic_action_bar_back_arrow);
		actionBarBackButton.setVisibility(View.VISIBLE);
		actionBarBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves the shared current-tour index back one step, never below 0, before
				// closing, so the previous screen works on the earlier tour.
				if (TourModel.getInstance().getCurrentTour() != 0) {
					TourModel.getInstance().setCurrentTour(
							TourModel.getInstance().getCurrentTour() - 1);
				}
				ActivityTourTransfers.this.finish();
			}
		});


		toolbar_subtext =(TextView) toolbar.findViewById(R.id.toolbar_subtext);
		toolbar_subtext.setVisibility(View.VISIBLE);
		Fonts.getInstance().setTextViewFont(titleTextView, Fonts.ASAP_MEDIUM);
		titleTextView.setText("Tour "+(currentTour+1) +" - "+setterTourDetail.getTours().get(currentTour).getTourName());
		toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9,setterTourDetail.getTours().get(currentTour).getDateForTravellDate().getTime()));
    	toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		RaynaController.getInstance().marqueeTextView(titleTextView);
    	Fonts.getInstance().setTextViewFont(toolbar_subtext, Fonts.ASAP_REGULAR);
		setSupportActionBar(toolbar);


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Does the same step-back as the toolbar arrow, but only after the default back handling
		// has run.
		if (TourModel.getInstance().getCurrentTour() != 0) {
			TourModel.getInstance().setCurrentTour(
					TourModel.getInstance().getCurrentTour() - 1);
		}
	}



	@Override
	public void onClick(View v) {
		// Each row stores its transfer type in TourModel before the check, because
		// startSeletTravelDate branches on that stored type and not on a parameter.
		switch (v.getId()) {
		case R.id.relayTransferSharing:
			TourModel.getInstance().setCurrentSelectedTransferType(TourModel.SHAIRING);

			startSeletTravelDate(currentTour);

			break;
		case R.id.relayTransferPrivate:
			TourModel.getInstance().setCurrentSelectedTransferType(TourModel.PRIVATE);

			startSeletTravelDate(currentTour);
			break;
		case R.id.relayTransferWithout:
			TourModel.getInstance().setCurrentSelectedTransferType(TourModel.WITHOUTTRANSFER);
			startSeletTravelDate(currentTour);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Finds the minimum passenger count for the chosen transfer type and blocks navigation when
	 * the adult count in TourModel is below it. The minimum comes from the first rate entry of the
	 * rate option whose name matches the tour's chosen option name, ignoring case.
	 */
	private void startSeletTravelDate(int listPosition) {


		SetterTourDetail setterTourDetail = TourModel.getInstance()
				.getSetterTourDetail();
		List<TourRateOption> tourRateOptionList = setterTourDetail.getTours().get(listPosition).getTourRateOptions();
		int minAdultPerTour = 0;

		if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.SHAIRING) {

			// Falls back to the first rate option when no option name matches
			int optionIndex = 0;
			for(int i=0;i < tourRateOptionList.size();i++){
				if (tourRateOptionList.get(i).getTourOptionName().equalsIgnoreCase(
						setterTourDetail.getTours().get(listPosition).getTourOptionName())){
					optionIndex = i;
					break;
				}
			}

			// Any failure here, such as an empty sharing list or a non-numeric value, is swallowed
			// and leaves the minimum at 0, so no minimum applies for this type; the private and
			// without-transfer branches behave the same way.
			try {
				minAdultPerTour = Integer.parseInt(setterTourDetail.getTours().get(listPosition).getTourRateOptions()
						.get(optionIndex).getSharingRate().get(0).getTransferMinPax());
			} catch (Exception exception) {
			}

		} else if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.PRIVATE) {

			int optionIndex = 0;
			for(int i=0;i < tourRateOptionList.size();i++){

				if (tourRateOptionList.get(i).getTourOptionName().equalsIgnoreCase(
						setterTourDetail.getTours().get(listPosition).getTourOptionName())){
					optionIndex = i;
					break;

				}
			}

			try {
				minAdultPerTour = Integer.parseInt(setterTourDetail.getTours().get(listPosition).getTourRateOptions()
						.get(optionIndex).getPrivateRate().get(0).getTransferMinPax());
			} catch (Exception exception) {

			}

		} else if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.WITHOUTTRANSFER) {

			int optionIndex = 0;
			for(int i=0;i < tourRateOptionList.size();i++){

				if (tourRateOptionList.get(i).getTourOptionName().equalsIgnoreCase(
						setterTourDetail.getTours().get(listPosition).getTourOptionName())){
					optionIndex = i;
					break;

				}
			}

			try {
				minAdultPerTour = Integer.parseInt(setterTourDetail.getTours().get(listPosition).getTourRateOptions()
						.get(optionIndex).getWithoutTransfer().get(0).getTransferMinPax());
			} catch (Exception exception) {
			}
		}

		// Start Activity
		if (minAdultPerTour > Integer.parseInt(TourModel.getInstance().getNoOfAdult())){

			// Example: a minimum of "4" with 2 adults shows "Select minimum 4 adults for this
			// tour." and stays on this screen; with 4 or more adults the activity moves on.
			Toast.makeText(this, "Select minimum " + minAdultPerTour + " adults for this tour.", Toast.LENGTH_SHORT).show();

		}else {

			// Writes the captured index back to TourModel, so the next screen works on the tour
			// shown here even if the shared value has moved since.
			TourModel.getInstance().setCurrentTour(currentTour);

			Intent intent = new Intent(ActivityTourTransfers.this,
					ActivityTourOptions.class);
			startActivity(intent);

		}
	}

}
