/*
 * Shows one visa's description screen, reading its title, description and detail from the
 * VisaModel singleton. onCreate sets the layout and then initViews binds the toolbar, fonts and
 * click handling, and chooses between a plain text description and a list built by showViews.
 * onClick either closes the screen or copies the first visa rate, the name and the id into static
 * VisaManager fields and intent extras before opening VisaTravellerDetailActivity. showViews turns
 * delimited description text into label rows and bullet rows.
 */
package com.alderio.android.visamodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.visamodule.visaobject.VisaRate;

public class ActivityVisaDescription extends AppCompatActivity implements View.OnClickListener {

	private Toolbar toolbar;
	private LinearLayout linearLayoutVisaInclusion;
	private TextView txtVisaDescription, txtActionBarTitle;
	private ImageView actionBarBackButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_visa_detail);
		// initViews must run after setContentView, because every findViewById lookup in it depends
		// on the inflated layout.
		initViews();
	}

	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setVisibility(View.VISIBLE);
		actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		txtActionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
		Fonts.getInstance().setTextViewFont(txtActionBarTitle, Fonts.ASAP_MEDIUM);
		txtVisaDescription = (TextView)findViewById(R.id.txtVisaDetailDescription);
		Fonts.getInstance().setTextViewFont(txtVisaDescription, Fonts.ASAP_REGULAR);
		linearLayoutVisaInclusion = (LinearLayout) findViewById(R.id.linlayVisaDtailIncusion);
		
		actionBarBackButton.setVisibility(View.VISIBLE);
		actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
		actionBarBackButton.setOnClickListener(this);
		txtActionBarTitle.setText(VisaModel.getInstance().getVisaDescriptionTitle());
		Fonts.getInstance().setTextViewFont(txtActionBarTitle, Fonts.ASAP_MEDIUM);
		
		Button visaDescripNextButton = (Button) findViewById(R.id.visa_descrip_apply_now_btn_next);
		Fonts.getInstance().setButtonFont(visaDescripNextButton, Fonts.ASAP_MEDIUM);
		// The back arrow and this button share one listener, so onClick tells them apart by view
		// id.
		findViewById(R.id.visa_descrip_apply_now_btn_next).setOnClickListener(this);

		if(VisaModel.getInstance().getVisaDescription()  != null) {
			String visaInclouionDesc = VisaModel.getInstance().getVisaDescription();
			Log.d("non_refundable_diloug", "inclussion description:" + visaInclouionDesc);
			if(visaInclouionDesc != null) {
				// "@@@@@" separates inclusion items; a single item is shown as plain text
				String[] stringSplitted = visaInclouionDesc.split("@@@@@");
				// For example, "A@@@@@B" splits into two items and is passed to showViews, while
				// text with no "@@@@@" stays one item and is shown whole. Because showViews is
				// called here only with two or more items, its single-item branch is not reached
				// from this caller.
				if(stringSplitted.length > 1) {
					txtVisaDescription.setVisibility(View.GONE);
					showViews(stringSplitted, stringSplitted.length, linearLayoutVisaInclusion, true);
				}else  {
					txtVisaDescription.setVisibility(View.VISIBLE);
					txtVisaDescription.setText(VisaModel.getInstance().getVisaDescription());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_drawer:
			finish();
			break;

		case R.id.visa_descrip_apply_now_btn_next:
			// Only the first entry in the rate list is used, both for the express amount here and
			// for the base amount below.
			VisaRate visaRate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);
			VisaManager.getInstance();
			VisaManager.VISANAME = VisaModel.getInstance().getSetterVisaDetail().getVisaName();
			VisaManager.getInstance();
			VisaManager.VISAEXPRESSAMOUNT = visaRate.getFinalExpressVisaRate();
			VisaManager.getInstance();
			VisaManager.VISAID = VisaModel.getInstance().getSetterVisaDetail().getVisaId();
			Intent intent = new Intent(ActivityVisaDescription.this, VisaTravellerDetailActivity.class);
			intent.putExtra("VISA_TYPE", VisaModel.getInstance().getSetterVisaDetail().getVisaName());
			Log.d("non_refundable_diloug", "visa details:" + VisaModel.getInstance().getSetterVisaDetail().getVisaName());
			// The final visa rate is read as a string and parsed with Double.parseDouble, so it
			// must hold a numeric value or a NumberFormatException is thrown. The express rate is
			// passed as returned, without parsing.
			intent.putExtra("VISA_AMOUNT", Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate()));
			intent.putExtra("VISA_EXPRESS_AMOUNT", visaRate.getFinalExpressVisaRate());
			intent.putExtra("VISA_ID", VisaModel.getInstance().getSetterVisaDetail().getVisaId());
			// Spaces in the image path are replaced with %20 before it is passed on.
			intent.putExtra("VISA_IMAGE", VisaModel.getInstance().getSetterVisaDetail().getImagePath().replaceAll(" ", "%20"));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Fills linearLayout with rows for the first count entries of the array. Within an entry,
	 * "@@@" separates segments and ":" separates a label from its data. The flag matters only when
	 * the array holds exactly one entry.
	 */
	public void showViews(String[] strPopularservicesArray, int count, LinearLayout linearLayout, boolean flag) {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		linearLayout.removeAllViews();
		String str = "";
		for (int i = 0; i < count; i++) {
			// This bullet row is filled and added only in the two-segment branch and the branch
			// for entries with no "@@@". The other branches inflate their own rows.
			View layoutPopularServiceBullet = View.inflate(this, R.layout.item_inclusion, null);
			TextView txtPopularServiceBullet = (TextView) layoutPopularServiceBullet.findViewById(R.id.txtItemInclusionBullet);
			TextView txtPopularServiceData = (TextView) layoutPopularServiceBullet.findViewById(R.id.txtItemInclusionData);
			String split[] = strPopularservicesArray[i].split("@@@");
			if (split.length > 1) {
				if (strPopularservicesArray.length == 1) {
					int loopCount = split.length;
					// With flag set, at most two segments are shown. For example, "a@@@b@@@c"
					// renders only a and b.
					if(flag) {
						if(split.length > 2) {
							loopCount = 2;
						}else {
							loopCount = split.length;
						}
					}else {
						loopCount = split.length;
					}
					for(int j = 0; j < loopCount; j++) {

						// For example, "Fee: 10" gives a label row "Fee:" and a bullet row " 10".
						// A segment with no colon becomes a single bullet row.
						String lSplit[] = split[j].split(":");
						if(lSplit.length > 1) {
							if(!lSplit[0].trim().equals("")) {
								View layoutLabel = View.inflate(this, R.layout.item_inclusionlable, null);
								TextView txtServiceLable = (TextView)layoutLabel.findViewById(R.id.txtInclusionLable);
								// The colon is removed by the split and appended again after the
								// label's HTML is rendered.
								txtServiceLable.setText(TextUtils.concat(Html.fromHtml(lSplit[0].trim()), ":"));
								linearLayout.addView(layoutLabel);
							}
							if(!lSplit[1].trim().equals("")) {
								View layoutService = View.inflate(this, R.layout.item_inclusion, null);
								TextView txtServiceBullet = (TextView)layoutService.findViewById(R.id.txtItemInclusionBullet);
								TextView txtServiceData = (TextView)layoutService.findViewById(R.id.txtItemInclusionData);
								txtServiceData.setText(Html.fromHtml(lSplit[1]));
								linearLayout.addView(layoutService);
							}
						}else {
							Log.d("non_refundable_diloug", "this only ");
							Log.d("non_refundable_diloug", "label:" + lSplit[0]);
							View layoutService = View.inflate(this, R.layout.item_inclusion, null);
							TextView txtServiceBullet = (TextView)layoutService.findViewById(R.id.txtItemInclusionBullet);
							TextView txtServiceData = (TextView)layoutService.findViewById(R.id.txtItemInclusionData);
							txtServiceData.setText(Html.fromHtml(lSplit[0]));
							linearLayout.addView(layoutService);
						}
					}
				} else {
					// In a multi-entry array, an entry with three or more segments shows a label
					// row and a data row for each segment that contains a colon. Segments without
					// a colon are only logged.
					if(split.length > 2) {
						for(int j = 0; j < split.length; j++) {
							String lSplit[] = split[j].split(":");
							if(lSplit.length > 1) {
								Log.d("non_refundable_diloug", "label with data");
								Log.d("non_refundable_diloug", "label:" + lSplit[0]);
								Log.d("non_refundable_diloug", "data:" + lSplit[1]);
								if(!lSplit[0].trim().equals("")) {
									View layoutLabel = View.inflate(this, R.layout.item_inclusionlable, null);
									TextView txtServiceLable = (TextView)layoutLabel.findViewById(R.id.txtInclusionLable);
									Log.d("non_refundable_diloug", "after splitting:" + lSplit[0].trim());
									txtServiceLable.setText(TextUtils.concat(Html.fromHtml(lSplit[0].trim()), ":"));
									linearLayout.addView(layoutLabel);
								}
								if(!lSplit[1].trim().equals("")) {
									View layoutService = View.inflate(this, R.layout.item_inclusion, null);
									TextView txtServiceBullet = (TextView)layoutService.findViewById(R.id.txtItemInclusionBullet);
									TextView txtServiceData = (TextView)layoutService.findViewById(R.id.txtItemInclusionData);
									txtServiceData.setText(Html.fromHtml(lSplit[1]));
									linearLayout.addView(layoutService);
								}
							}else {
								Log.d("non_refundable_diloug", "this only ");
								Log.d("non_refundable_diloug", "label:" + lSplit[0]);
							}
						}
					}else {
						// Exactly two segments: the first becomes a bullet row, skipped if blank.
						// The second is added below it as a label row, without an appended colon.
						Log.d("non_refundable_diloug", "solit 0:" + split[0]);
						Log.d("non_refundable_diloug", "split 1:" + split[1]);
						txtPopularServiceData.setText(Html.fromHtml(split[0]));
						if(!split[0].trim().equals(""))
							linearLayout.addView(layoutPopularServiceBullet);
						View layoutLabel = View.inflate(this, R.layout.item_inclusionlable, null);
						TextView txtServiceLable = (TextView)layoutLabel.findViewById(R.id.txtInclusionLable);
						Log.d("non_refundable_diloug", "after splitting:" + split[1].trim());
						txtServiceLable.setText(Html.fromHtml(split[1].trim()));
						linearLayout.addView(layoutLabel); 
					}
				}
			} else {
				if (str.equals("")) {
					if(!strPopularservicesArray[i].equals("")) {
						str = "\u2022" + strPopularservicesArray[i];
					}
				} else
					str = str + "<br><br>" + "\u2022" + strPopularservicesArray[i];

				
				// An entry with no "@@@" becomes one bullet row. Blank or whitespace-only entries
				// add nothing.
				if(!strPopularservicesArray[i].trim().equals("")) {
					txtPopularServiceData.setText(Html.fromHtml(strPopularservicesArray[i]));
					linearLayout.addView(layoutPopularServiceBullet);
				}
			}
		}
	}
}
