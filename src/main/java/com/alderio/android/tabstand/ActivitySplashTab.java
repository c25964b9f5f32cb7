/*
 * Entry screen with three star buttons, and whichever is tapped, onClick starts
 * ActivityMainTabStand. No star choice is stored or put on the Intent, so the three buttons lead
 * to the same result.
 */
package com.alderio.android.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.alderio.android.R;

public class ActivitySplashTab extends AppCompatActivity implements View.OnClickListener{
    Button btn3star,btn4star,btn5star;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_tab);
        initViews();
    }

    /**
     * Looks up the three buttons, then calls loadData, which needs these fields set before it can
     * attach the click listener.
     */
    private void initViews() {
        btn3star=(Button)findViewById(R.id.btn_activity_splash_3star);
        btn4star=(Button)findViewById(R.id.btn_activity_splash_4star);
        btn5star=(Button)findViewById(R.id.btn_activity_splash_5star);
        loadData();
    }

    private void loadData() {
        btn3star.setOnClickListener(this);
        btn4star.setOnClickListener(this);
        btn5star.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The ifs are not chained, but each tests a different view id, so one click starts the
        // main screen at most once.
        if (v.getId()==R.id.btn_activity_splash_3star){
            Intent  mainIntent=new Intent(ActivitySplashTab.this,ActivityMainTabStand.class);
            startActivity(mainIntent);
        }
        if (v.getId()==R.id.btn_activity_splash_4star){
            Intent  mainIntent=new Intent(ActivitySplashTab.this,ActivityMainTabStand.class);
            startActivity(mainIntent);
        }
        if (v.getId()==R.id.btn_activity_splash_5star){
            Intent  mainIntent=new Intent(ActivitySplashTab.this,ActivityMainTabStand.class);
            startActivity(mainIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
