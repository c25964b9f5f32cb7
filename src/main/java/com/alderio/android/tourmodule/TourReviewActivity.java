/*
 * Shows the reviews of the tour or combo currently chosen in the TourModel singleton and offers a
 * book-now step. onCreate picks a setup method by device type. Both setups inflate the same
 * layout, turn the toolbar icon into a back arrow, fill the list from the shared detail response,
 * then copy rates and tour facts from the launching intent. The back arrow and onClearListener
 * close the screen, and book now opens ActivitySelectNoOfTraveller.
 */
package com.alderio.android.tourmodule;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.Utils.RaynaConstants;
import com.alderio.android.Utils.Utility;
import com.alderio.android.shoppingcart.ClearPreviousActivities;
import com.alderio.android.tourmodule.adapters.TourReviewAdapter;
import com.alderio.android.tourmodule.setters.TourReview;

import java.util.ArrayList;

public class TourReviewActivity extends AppCompatActivity implements
		View.OnClickListener,ClearPreviousActivities {
	private final String TAG = TourReviewActivity.class.getSimpleName();

	private ListView reviewListView;
	private Button bookNowBtn;
	private double shareAdultRate, shareChildrate, privateAdultRate,
			privateChildRate;
	private int tourId;
	private String tourName;
	private String tourType;
	private String startTime;
	private String duration;
	private String imagePath;
	private  String reportingTime;
	private Toolbar toolbar;
	private TextView titleTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tablets take tabletMode in either orientation and phones take mobileMode; the two
		// methods run the same steps on the same layout.
		if( Utility.isTablet(this)) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				tabletMode();
			} else {
				tabletMode();
			}
		} else {
			mobileMode();
		}
	}

	private void tabletMode() {
		Log.i(TAG, "Tablet Mode : ");

		setContentView(R.layout.tour_review_activity);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		ImageView imgSlide = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
		titleTxt.setText("Reviews");
		imgSlide.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
		imgSlide.setVisibility(View.VISIBLE);
		imgSlide.setOnClickListener(this);
		setSupportActionBar(toolbar);
		reviewListView = (ListView) findViewById(R.id.tours_review_listview);
		bookNowBtn = (Button) findViewById(R.id.review_book_now);
		bookNowBtn.setOnClickListener(this);

		// Reviews are copied into a fresh list, so the adapter does not hold the detail response's
		// own list.
		ArrayList<TourReview> reviews = new ArrayList<>();
		Log.d("non_refundable_diloug", "selected tour Type:"+TourModel.getInstance().getSelectedTourType());
		// Picks the detail entry. TOUR (1) takes entry 0; any other value, COMBO (2) or an unset
		// 0, takes entry currentComboPosition, so position 1 gives the second tour. This throws
		// unless the shared detail is set, its list is long enough and the reviews are non-null.
		if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {
			reviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(0)
					.getTourReviews());
		} else {
			int currentComboPosition = TourModel.getInstance()
					.getCurrentComboPosition();
			reviews.addAll(TourModel.getInstance().getSetterTourDetail()
					.getTours().get(currentComboPosition).getTourReviews());
		}
		TourReviewAdapter reviewAdapter = new TourReviewAdapter(this,
				reviews);
		reviewListView.setAdapter(reviewAdapter);
		// Runs after the list is bound, so the extras do not affect what this screen shows.
		getDataFromActivity();
	}

	private void mobileMode() {
		Log.i(TAG, "Mobile Mode : ");
		setContentView(R.layout.tour_review_activity);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		ImageView imgSlide = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
		titleTxt.setText("Reviews");
		imgSlide.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
		imgSlide.setVisibility(View.VISIBLE);
		imgSlide.setOnClickListener(this);
		setSupportActionBar(toolbar);

		reviewListView = (ListView) findViewById(R.id.tours_review_listview);
		bookNowBtn = (Button) findViewById(R.id.review_book_now);
		bookNowBtn.setOnClickListener(this);

		ArrayList<TourReview> reviews = new ArrayList<>();
		Log.d("non_refundable_diloug", "selected tour Type:"+TourModel.getInstance().getSelectedTourType());
		if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {
			reviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(0)
					.getTourReviews());
		} else {
			int currentComboPosition = TourModel.getInstance()
					.getCurrentComboPosition();
			reviews.addAll(TourModel.getInstance().getSetterTourDetail()
					.getTours().get(currentComboPosition).getTourReviews());
		}
		TourReviewAdapter reviewAdapter = new TourReviewAdapter(this,
				reviews);
		reviewListView.setAdapter(reviewAdapter);
		getDataFromActivity();
	}

	@Override
	public void onClick(View v) {
		// The two ids differ, so at most one branch runs per click.
		if (v.getId() == R.id.sliding_drawer) {
			finish();
		}
		if (v.getId() == R.id.review_book_now) {
			startActivity(new Intent(this, ActivitySelectNoOfTraveller.class));
		}
	}

	private void getDataFromActivity() {
		// getExtras is null when the intent carries no extras, which leaves every field at its
		// default of 0, 0.0 or null. Missing keys fall back to 0.0, 0 or an empty string, except
		// TOUR_IMAGE and the reporting time, which read as null.
		Bundle bundle	=getIntent().getExtras();
		if(bundle != null) {
			shareAdultRate = bundle.getDouble("TOTAL_SHARE_ADULT",0.0);
			shareChildrate = bundle.getDouble("TOTAL_SHARE_CHILDREN", 0.0) ;
			privateAdultRate = bundle.getDouble("TOTAL_PRIVATE_ADULT",0.0) ;
			privateChildRate = bundle.getDouble("TOTAL_PRIVATE_CHILDREN",0.0);
			tourId =bundle.getInt("TOUR_DETAIL_ID",0);
			tourName =bundle.getString("TOUR_NAME","");
			tourType =bundle.getString("TOUR_TYPE","");
			startTime=bundle.getString("TOUR_START_TIME","");
			duration=bundle.getString("TOUR_DURATION","");
			imagePath=bundle.getString("TOUR_IMAGE");
			reportingTime=bundle.getString(RaynaConstants.REPORTING_TIME);
		}
	}

	@Override
	public void onClearListener() {
		finish();
	}
}
