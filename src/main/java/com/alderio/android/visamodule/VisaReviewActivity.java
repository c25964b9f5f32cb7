/*
 * Shows the reviews of the visa whose detail is stored in VisaModel, and leads on to booking it.
 * onCreate loads the layout, and initviews wires the toolbar back button, the booking button and
 * the review list. onClick either closes the screen or copies the visa name and id into
 * VisaManager statics, then starts VisaTravellerDetailActivity with extras taken from the stored
 * detail and its first rate. VisaModel must hold a SetterVisaDetail before this screen starts.
 */
package com.alderio.android.visamodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.visamodule.visaobject.VisaRate;
import com.alderio.android.visamodule.visaobject.VisaReview;
import com.alderio.android.visamodule.visasetter.SetterVisaDetail;

import java.util.List;

public class VisaReviewActivity extends Activity implements View.OnClickListener{

    private Button btnEnquire;
    private Toolbar toolbar;

    private ListView reviewListView;
    private TextView titleTxt;
    private SetterVisaDetail visaListObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the tour review layout, so the view ids looked up below must exist in it.
        setContentView(R.layout.tour_review_activity);

        initviews();
    }

    private void initviews() {


        btnEnquire = (Button) findViewById(R.id.review_book_now);
        Fonts.getInstance().setButtonFont(btnEnquire, Fonts.ASAP_MEDIUM);
        btnEnquire.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar button with id sliding_drawer serves here as the back button; onClick
        // finishes the activity when it is pressed.
        ImageView leftBtn = (ImageView) toolbar.findViewById(R.id.sliding_drawer);


        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Reviews");
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.ASAP_MEDIUM);

        // Changes the button's icon to a back arrow.
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        leftBtn.setVisibility(View.VISIBLE);

        leftBtn.setOnClickListener(this);
        reviewListView = (ListView) findViewById(R.id.tours_review_listview);
        // A null stored detail throws NullPointerException here; a null review list leaves the
        // list view without an adapter, so it shows nothing.
        List<VisaReview> reviewList = VisaModel.getInstance().
                getSetterVisaDetail().getVisaReview();
        if (reviewList != null) {
            AdapterVisaReview adapter = new AdapterVisaReview(this, reviewList);
            reviewListView.setAdapter(adapter);
        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_book_now:
                // Only the first rate is used, so the detail must have at least one rate, or
                // get(0) throws IndexOutOfBoundsException.
                VisaRate visaRateObject= VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);

                // These statics are written through the instance, but they are shared, so the name
                // and id stay set for later screens.
                VisaManager.getInstance().VISANAME=VisaModel.getInstance().getSetterVisaDetail().getVisaName();
                VisaManager.getInstance().VISAID=VisaModel.getInstance().getSetterVisaDetail().getVisaId();

                Intent visaTravellerDetailActivity = new Intent(this, VisaTravellerDetailActivity.class);
                visaTravellerDetailActivity.putExtra("VISA_TYPE", VisaModel.getInstance().getSetterVisaDetail().getVisaName());
                Log.d("non_refundable_diloug","visa details:"+VisaModel.getInstance().getSetterVisaDetail().getVisaName());
                // The final rate is parsed from text into a double; text that is not a number
                // throws NumberFormatException before the screen starts.
                visaTravellerDetailActivity.putExtra("VISA_AMOUNT", Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).
                        getFinalVisaRate()));
                // The express rate is passed as returned, with no parsing, unlike VISA_AMOUNT.
                visaTravellerDetailActivity.putExtra("VISA_EXPRESS_AMOUNT",visaRateObject.getFinalExpressVisaRate());
                visaTravellerDetailActivity.putExtra("VISA_ID", VisaModel.getInstance().getSetterVisaDetail().getVisaId());
                // Spaces in the image path become %20 so that it works as a URL, e.g. "visa
                // img.jpg" becomes "visa%20img.jpg"; no other characters are escaped.
                visaTravellerDetailActivity.putExtra("VISA_IMAGE", VisaModel.getInstance().getSetterVisaDetail().getImagePath().replaceAll(" ","%20"));
                startActivity(visaTravellerDetailActivity);
                break;
            case R.id.sliding_drawer:
                finish();
                break;
        }
    }


}
