/*
 * Shows a cancellation policy screen with a back-arrow toolbar and turns policy text into rows of
 * labels and bullet lines. onCreate fetches the voucher details from the ModelVoucherDetails
 * singleton, then initviews reads the TRAVELERES extra and sets up the toolbar. showViewsNew
 * rebuilds a given LinearLayout from an array of entries. In those entries "@@@" separates parts,
 * and the first ":" in a part divides the label from the data.
 */
package com.alderio.android.holiday;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.modelvoucher.ModelVoucherDetails;
import com.alderio.android.holiday.modelvoucher.SetterVoucherDetails;

public class HolidayCancellationPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parsed from the TRAVELERES string extra in initviews; it stays 0 when the intent has no
     * extras.
     */
    int currentItem;
    private Toolbar toolbar;

    /**
     * Voucher details taken from ModelVoucherDetails in onCreate, before the views are set up.
     */
    SetterVoucherDetails setterVoucherDetails;
    private TextView titleTxt,addinfoText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_cancellation_policy);
        setterVoucherDetails = ModelVoucherDetails.geInstance().getSetterVoucherDetails();
        initviews();
    }

    private void initviews() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // The extra must hold a numeric string; a missing or non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            currentItem = Integer.parseInt(data.getString("TRAVELERES"));
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTxt,Fonts.ASAP_MEDIUM);
        titleTxt.setText("Cancellation Policy");
        actionBarBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        actionBarBackButton.setVisibility(View.VISIBLE);
        // The activity itself handles the back arrow's click, and onClick finishes on its id.
        actionBarBackButton.setOnClickListener(this);

       LinearLayout mLinlayCancelationpolicy = (LinearLayout) findViewById(R.id.linlayHotelDetailInclusion);

    }


    /**
     * Rebuilds the container from the first length entries of feature, so length must not exceed
     * feature.length. How an entry is drawn depends on how many "@@@" parts it has, on whether
     * feature has only one entry, and on IsFacility.
     */
    public void showViewsNew(String[] feature, int length, LinearLayout linlayHotelDetailInclusion, boolean IsFacility) {
        // The container is emptied first, so a second call replaces the rows rather than appending
        // to them.
        linlayHotelDetailInclusion.removeAllViews();
        String desc = "";
        for (int i = 0; i < length; i++) {

            // A default bullet row is inflated for every entry, but it is added only in the
            // two-part and plain-text cases.
            View contact_us_row = View.inflate(this, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = (TextView) contact_us_row.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemCancelDate = (TextView) contact_us_row.findViewById(R.id.txtItemInclusionData);

            // entries may carry "label:data" parts separated by "@@@"
            String[] dataAndLabel = feature[i].split("@@@");
            int iternumber = 0;

            if (dataAndLabel.length > 1) {
                // With a single entry, each part is shown as a label and its data, but IsFacility
                // caps this at the first two parts. So an entry of three parts shows two when
                // IsFacility is true and three when it is false.
                if (feature.length == 1) {
                    if (IsFacility) {
                        if (dataAndLabel.length > 2) {
                            iternumber = 2;
                        } else {

                            iternumber = dataAndLabel.length;
                        }
                    } else {
                        iternumber = dataAndLabel.length;

                    }

                    for (int posititon = 0; posititon < iternumber; posititon++) {

                        // Everything after the first colon is the data, so "Cancel by:10:00"
                        // gives the label "Cancel by" and the data "10:00". The label row adds one
                        // ":" back.
                        String[] labelAndDate = dataAndLabel[posititon].split(":");
                        // split drops trailing empty strings, so a part like "Charge:" yields one
                        // piece and falls to the logging branch, adding no row.
                        if (labelAndDate.length > 1) {
                            labelAndDate[1] = dataAndLabel[posititon].substring(dataAndLabel[posititon].indexOf(':') + 1);

                            // Blank labels and blank data are skipped separately, so ":100%" gives
                            // only the data row.
                            if (!labelAndDate[0].trim().equals("")) {
                                View label_us_row = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtInclusionLable = (TextView) label_us_row.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtInclusionLable, Fonts.ASAP_REGULAR);
                                txtInclusionLable.setText(TextUtils.concat(Html.fromHtml(labelAndDate[0].trim()), ":"));

                                linlayHotelDetailInclusion.addView(label_us_row);
                            }

                            if (!labelAndDate[1].trim().equals("")) {
                                View label_us_row = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = (TextView) label_us_row.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData = (TextView) label_us_row.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.ASAP_REGULAR);
                                txtItemInclusionData.setText(Html.fromHtml(labelAndDate[1]));
                                linlayHotelDetailInclusion.addView(label_us_row);
                            }
                        } else {

                            // In the single-entry case, a part without a usable colon is only
                            // logged and nothing is added to the layout.
                            Log.d("non_refundable_diloug", "this only ");
                            Log.d("non_refundable_diloug", "label:" + labelAndDate[0]);
                        }

                    }
                } else {
                    // With several entries, each part of an entry with three or more parts is
                    // drawn. Unlike the single-entry case, a part without a colon becomes a plain
                    // bullet row.
                    if (dataAndLabel.length > 2) {
                        for (int posititon = 0; posititon < dataAndLabel.length; posititon++) {

                            String[] labelAndDate = dataAndLabel[posititon].split(":");
                            if (labelAndDate.length > 1) {
                                labelAndDate[1] = dataAndLabel[posititon].substring(dataAndLabel[posititon].indexOf(':') + 1);
                                // label with data
                                Log.d("non_refundable_diloug", "label with data");
                                Log.d("non_refundable_diloug", "label:" + labelAndDate[0]);
                                Log.d("non_refundable_diloug", "data:" + labelAndDate[1]);

                                if (!labelAndDate[0].trim().equals("")) {
                                    View label_us_row = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txtInclusionLable = (TextView) label_us_row.findViewById(R.id.txtInclusionLable);

                                    Log.d("non_refundable_diloug", "after splitting:" + labelAndDate[0].trim());

                                    Fonts.getInstance().setTextViewFont(txtInclusionLable, Fonts.ASAP_REGULAR);
                                    txtInclusionLable.setText(TextUtils.concat(Html.fromHtml(labelAndDate[0].trim()), ":"));

                                    linlayHotelDetailInclusion.addView(label_us_row);
                                }
                                if (!labelAndDate[1].trim().equals("")) {

                                    View label_us_row = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txtItemInclusionBullet1 = (TextView) label_us_row.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtItemInclusionData = (TextView) label_us_row.findViewById(R.id.txtItemInclusionData);
                                    Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.ASAP_REGULAR);
                                    txtItemInclusionData.setText(Html.fromHtml(labelAndDate[1]));
                                    linlayHotelDetailInclusion.addView(label_us_row);

                                }



                            } else { // data only

                                Log.d("non_refundable_diloug", "this only ");
                                Log.d("non_refundable_diloug", "label:" + labelAndDate[0]);

                                View label_us_row = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = (TextView) label_us_row.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData = (TextView) label_us_row.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.ASAP_REGULAR);
                                txtItemInclusionData.setText(Html.fromHtml(labelAndDate[0]));
                                linlayHotelDetailInclusion.addView(label_us_row);

                            }

                        }

                    } else {

                        // Exactly two parts: only the first is shown, in the pre-inflated row and
                        // only if it is not blank, while the second part is just logged.
                        Log.d("non_refundable_diloug", "solit 0:" +dataAndLabel[0]);
                        Log.d("non_refundable_diloug", "split 1:" +dataAndLabel[1]);

                        txtItemCancelDate.setText(Html.fromHtml(dataAndLabel[0]));

                        if(!dataAndLabel[0].trim().equals("")) {


                            linlayHotelDetailInclusion.addView(contact_us_row);
                        }


                    }

                }

            } else {

                // desc collects the plain entries as bullet-prefixed HTML joined by blank lines,
                // starting with the first non-empty one; for example "A" then "B" gives
                // "•A<br><br>•B".
                if (desc.equals("")) {
                    if (!feature[i].equals("")) {
                        desc = "\u2022" + feature[i];
                    }
                } else {
                    desc = desc + "<br><br>" + "\u2022" + feature[i];
                }

                // A plain entry gets the pre-inflated row, rendered as HTML, only when it is not
                // blank after trimming.
                if(!feature[i].trim().equals(""))
                {
                    Fonts.getInstance().setTextViewFont(txtItemCancelDate, Fonts.ASAP_REGULAR);
                    txtItemCancelDate.setText(Html.fromHtml(feature[i]));
                    linlayHotelDetailInclusion.addView(contact_us_row);
                }

            }



        }

    }

    @Override
    public void onClick(View v) {
        // Both ids close the screen with finish().
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;

            case R.id.review_book_now:
                finish();
                break;
        }
    }
}
