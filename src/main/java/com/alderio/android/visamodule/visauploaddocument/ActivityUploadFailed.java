/*
 * Shows a fixed "Document Upload Failed" screen with two ways out. The home button opens
 * RaynaToursActivity, and the toolbar's back arrow does a normal back press. onCreate must bind
 * the toolbar views before the listeners are set, because both clicks go to the single onClick
 * switch.
 */
package com.alderio.android.visamodule.visauploaddocument;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.RaynaToursActivity;

public class ActivityUploadFailed extends AppCompatActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private TextView visaCategoryTitleTextView;
    private ImageView shareImageView;
    private ImageView actionBarBackButton;
    private Button homeBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_failed);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        // The toolbar's sliding_drawer view is reused as a back arrow here: it is made visible and
        // given the back icon, and onClick matches on that same id.
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        visaCategoryTitleTextView.setText("Document Upload Failed");



        homeBtn = (Button)findViewById(R.id.home_btn);
        homeBtn.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through with no action. Going home does not finish this activity or
        // set intent flags, so this screen stays under the new one.
        switch (view.getId()) {
            case R.id.home_btn:
                Intent intent = new Intent(this,RaynaToursActivity.class);
                startActivity(intent);
                break;
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }
}
