/*
 * Shows an "Offers" screen whose toolbar has a close icon that finishes the activity. onCreate
 * sets the layout first, because initViews looks up views inside it. Fonts are then applied across
 * the whole content view.
 */
package com.alderio.android.shoppingcart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.raynab2b.utils.Utils;

public class ActivityApplyOffer extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_offer);
        initViews();
        Utils.overrideFonts(this, findViewById(android.R.id.content));
    }

    private void initViews(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        titleTextView = (TextView)toolbar.findViewById(R.id.toolbar_text);
        // The toolbar's sliding_drawer image view is given a close icon here and serves as the
        // close button.
        actionBarBackButton = (ImageView)toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_dialog_close_dark);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("Offers");
        // The toolbar is installed as the action bar only after its title and button are set up.
        setSupportActionBar(toolbar);
    }
}
