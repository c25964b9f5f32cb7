/*
 * Shows the text passed in the intent extra "Inclusion" under the title "Terms & Conditions", as
 * plain text in a single text view. The bottom button and the toolbar arrow both close the screen.
 * showViews builds label rows and bullet rows the same way as the inclusion screen's builder, but
 * splits each entry on "@@@" and fills whatever container it is given.
 */
package com.alderio.android.holiday;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class HolidayDetailTermsConditionActivity extends Activity implements View.OnClickListener{


	private static final String TAG = HolidayCategoryActivity.class.getSimpleName();
	private TextView titleTxt;
	private Button btnEnquire;

	private ListView reviewListView;

	private Toolbar toolbar;
	private String inclusionDetails,additionalInfo;
	private LinearLayout linearLayoutInclusion;

	private TextView txtItemInclusionData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.holiday_detail_termscondition);

		// The starting intent must carry extras. The "Inclusion" value is logged and then
		// displayed by initviews.
		Bundle bundle = getIntent().getExtras();
		inclusionDetails = bundle.getString("Inclusion");
		Log.d("non_refundable_diloug", "inclusionDetails..." + inclusionDetails);
		initviews();
	}

	/**
	 * The lookups depend on setContentView having loaded holiday_detail_termscondition, so this is
	 * called only after it in onCreate.
	 */
	private void initviews() {

		btnEnquire = (Button)findViewById(R.id.review_book_now);
		btnEnquire.setText("Back");
		Fonts.getInstance().setButtonFont(btnEnquire, Fonts.ARIAL);
		btnEnquire.setOnClickListener(this);


		toolbar = (Toolbar) findViewById(R.id.toolbar);
		ImageView drawericon = (ImageView)toolbar.findViewById(R.id.sliding_drawer);
		titleTxt =(TextView)toolbar.findViewById(R.id.toolbar_text);
		titleTxt.setText("Terms & Conditions");
		drawericon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
		drawericon.setVisibility(View.VISIBLE);
		drawericon.setOnClickListener(this);


		txtItemInclusionData=(TextView)findViewById(R.id.txtItemInclusionData);
		// The String is passed without Html.fromHtml, so markup in the terms shows as literal
		// text, unlike the rows built by showViews.
		txtItemInclusionData.setText(inclusionDetails);
	}

	@Override
	public void onClick(View v){

		// Either id closes the activity, so the button and the back arrow behave the same.
		switch (v.getId()){


		case R.id.review_book_now:

			finish();

			break;
		case R.id.sliding_drawer:
			finish();
			break;

		}
	}

	// Fills the layout with label rows and bullet rows built from the separated entries.
	public  void showViews(String [] inclusionDetailsArray,int toalLength,LinearLayout linearLayout,boolean shortFormatvalue){

		// Existing rows are removed first, so each call fully rebuilds the container.
		linearLayout.removeAllViews();
		String strdescriptionData = "";
		for(int  i=0;i<toalLength;i++) {

			View viewInclusion = View.inflate(this, R.layout.item_inclusion, null);
			TextView txtItemInclusionBullet = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionBullet);
			TextView txtItemInclusionData = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionData);

			// Entries are split again on "@@@". Trailing empty parts are dropped by split, so
			// "a@@@" counts as one part.
			String inclusionData[] = inclusionDetailsArray[i].split("@@@");
			if (inclusionData.length > 1) {

				// Only when the array holds a single entry can shortFormat cap the parts at two.
				// For example, four parts with shortFormat true show parts 0 and 1 only.
				if (inclusionDetailsArray.length == 1) {

					int maxLength = inclusionData.length;
					if(shortFormatvalue){
						if(inclusionData.length<=2){
							maxLength = inclusionData.length;

						}else {

							maxLength = 2;
						}
					}else
					{
						maxLength = inclusionData.length;

					}

					for (int inclusionindex = 0; inclusionindex < maxLength; inclusionindex++) {
						// Everything after the first colon is the data: "Time: 10:30" gives the
						// label "Time:" and the data " 10:30". "Meals:" splits to one
						// element and is only logged.
						String labelAndDataArray[] = inclusionData[inclusionindex].split(":");
						if (labelAndDataArray.length > 1) {
							labelAndDataArray[1] = inclusionData[inclusionindex].substring(inclusionData[inclusionindex].indexOf(':') + 1);

							// A label row is added only for a non-blank label. The data row below
							// is checked on its own, so " :Pickup" yields just a bullet.
							if (!labelAndDataArray[0].trim().equals("")) {
								View viewInclusionLable = View.inflate(this, R.layout.item_inclusionlable, null);
								TextView inclusionLable = (TextView) viewInclusionLable.findViewById(R.id.txtInclusionLable);
								inclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
								// The split removes the colon, so it is added back after the
								// parsed label.
								inclusionLable.setText(TextUtils.concat(Html.fromHtml(labelAndDataArray[0].trim()), ":"));
								linearLayout.addView(viewInclusionLable);
							}

							if (!labelAndDataArray[1].trim().equals("")) {
								viewInclusion = View.inflate(this, R.layout.item_inclusion, null);
								txtItemInclusionBullet = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionBullet);
								txtItemInclusionData = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionData);
								txtItemInclusionData.setText(Html.fromHtml(labelAndDataArray[1]));
								linearLayout.addView(viewInclusion);
							}

						} else {
							Log.d(TAG, "this only ");
							Log.d(TAG, "label:" + labelAndDataArray[0]);
						}
					}
				} else {

					// With several entries, more than two parts go through the label/data loop,
					// and exactly two use the fixed bullet-then-label layout.
					if (inclusionData.length > 2) {

						for (int inclusionindex = 0; inclusionindex < inclusionData.length; inclusionindex++) {
							String labelAndDataArray[] = inclusionData[inclusionindex].split(":");
							if (labelAndDataArray.length > 1) {
								labelAndDataArray[1] = inclusionData[inclusionindex].substring(inclusionData[inclusionindex].indexOf(':') + 1);
								Log.d(TAG, "label with data");
								Log.d(TAG, "label:" + labelAndDataArray[0]);
								Log.d(TAG, "data:" + labelAndDataArray[1]);

								if (!labelAndDataArray[0].trim().equals("")) {
									View viewInclusionLable = View.inflate(this, R.layout.item_inclusionlable, null);
									TextView inclusionLable = (TextView) viewInclusionLable.findViewById(R.id.txtInclusionLable);
									inclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
									Log.d("inclusionDetails", "after splitting:" + labelAndDataArray[0].trim());
									inclusionLable.setText(TextUtils.concat(Html.fromHtml(labelAndDataArray[0].trim()), ":"));
									linearLayout.addView(viewInclusionLable);
								}
								if (!labelAndDataArray[1].trim().equals("")) {
									viewInclusion = View.inflate(this, R.layout.item_inclusion, null);

									txtItemInclusionBullet = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionBullet);
									txtItemInclusionData = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionData);
									txtItemInclusionData.setText(Html.fromHtml(labelAndDataArray[1]));
									linearLayout.addView(viewInclusion);
								}
							} else {
								Log.d(TAG, "this only ");
								Log.d(TAG, "label:" + labelAndDataArray[0]);

								viewInclusion = View.inflate(this, R.layout.item_inclusion, null);
								txtItemInclusionBullet = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionBullet);
								txtItemInclusionData = (TextView) viewInclusion.findViewById(R.id.txtItemInclusionData);
								txtItemInclusionData.setText(Html.fromHtml(labelAndDataArray[0]));
								linearLayout.addView(viewInclusion);
							}
						}
					} else {
						// With exactly two parts, part 0 becomes a bullet row if non-blank,
						// followed by part 1 as an uncoloned label row.
						Log.d(TAG, "solit 0:" + inclusionData[0]);
						Log.d(TAG, "split 1:" + inclusionData[1]);
						txtItemInclusionData.setText(Html.fromHtml(inclusionData[0]));
						if (!inclusionData[0].trim().equals(""))
							linearLayout.addView(viewInclusion);

						View viewInclusionLable = View.inflate(this, R.layout.item_inclusionlable, null);
						TextView inclusionLable = (TextView) viewInclusionLable.findViewById(R.id.txtInclusionLable);
						inclusionLable.setTextColor(getResources().getColor(R.color.app_toolbar));
						Log.d(TAG, "after splitting:" + inclusionData[1].trim());

						inclusionLable.setText(Html.fromHtml(inclusionData[1].trim()));
						linearLayout.addView(viewInclusionLable);
					}
				}

			} else {
				if (strdescriptionData.equals("")){
					if(!inclusionDetailsArray[i].equals(""))
						strdescriptionData = "\u2022" + inclusionDetailsArray[i];
				}

				else
					strdescriptionData = strdescriptionData + "<br><br>\u2022" + inclusionDetailsArray[i];
				// Whitespace-only entries add nothing. Otherwise the entry fills the bullet row
				// inflated for this pass.
				if(!inclusionDetailsArray[i].trim().equals("")) {
					txtItemInclusionData.setText(Html.fromHtml(inclusionDetailsArray[i]));
					linearLayout.addView(viewInclusion);
				}
			}
		}
	}

}
