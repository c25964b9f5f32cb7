/*
 * Shows a list of tour reviews supplied by HolidayReviewAdapter under a toolbar titled "Reviews".
 * The bottom button, relabelled "Back", and the toolbar's back arrow both close the screen through
 * onClick.
 */
package com.alderio.android.holiday;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;
import com.alderio.android.holiday.adapter.HolidayReviewAdapter;

/**
 * Activity for Tour review details.
 */
public class HolidayReviewActivity extends Activity implements View.OnClickListener {


    private Button btnEnquire;
    private Toolbar toolbar;
    private TextView titleTxt;
    private ListView reviewListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_review_activity);
        initviews();
    }

    /**
     * The button text is replaced with "Back", and the toolbar's back arrow is shown and wired to
     * the same click handler as the button.
     */
    private void initviews(){
        btnEnquire = (Button) findViewById(R.id.review_book_now);
        btnEnquire.setText("Back");
        Fonts.getInstance().setButtonFont(btnEnquire, Fonts.ARIAL);
        btnEnquire.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView)toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Reviews");
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
        reviewListView = (ListView) findViewById(R.id.tours_review_listview);
        HolidayReviewAdapter adapter = new HolidayReviewAdapter(this);
        reviewListView.setAdapter(adapter);

    }

    /**
     * Both ids lead to finish, so either control returns to the previous screen; clicks on any
     * other view do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
           case R.id.review_book_now:
                this.finish();
                break;

            case R.id.sliding_drawer:
                finish();
                break;
        }
    }
}
