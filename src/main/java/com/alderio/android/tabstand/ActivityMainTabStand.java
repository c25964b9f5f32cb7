/*
 * Hub screen with two buttons: one opens ActivityFeedbackTab and the other ActivitySelectTourCity,
 * sharing one onClick that tells them apart by view id.
 */
package com.alderio.android.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.alderio.android.R;
import com.alderio.android.tourmodule.ActivitySelectTourCity;

public class ActivityMainTabStand extends AppCompatActivity implements View.OnClickListener {
    Button btnFeedback,btnBookTour;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab_stand);
        initview();
    }

    public void initview(){
        btnFeedback = (Button) findViewById(R.id.btn_activity_main__feedBack);
        btnBookTour = (Button) findViewById(R.id.btn_activity_main__booktour);

        // Both buttons route to this activity's onClick. initview must run after setContentView,
        // or findViewById returns null and these calls throw.
        btnFeedback.setOnClickListener(this);
        btnBookTour.setOnClickListener(this);
    }

    /**
     * Neither branch finishes this activity, so it stays below the started screen on the back
     * stack.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_activity_main__feedBack){
            Intent  feedbackIntent=new Intent(ActivityMainTabStand.this,ActivityFeedbackTab.class);
            startActivity(feedbackIntent);
        }
        else if (v.getId()==R.id.btn_activity_main__booktour){
            Intent  booktourIntent=new Intent(ActivityMainTabStand.this,ActivitySelectTourCity.class);
            startActivity(booktourIntent);
        }
    }
}
