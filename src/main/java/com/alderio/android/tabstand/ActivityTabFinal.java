/*
 * Closing screen whose single button starts ActivitySplashTab, which begins the flow again.
 */
package com.alderio.android.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.alderio.android.R;

public class ActivityTabFinal extends AppCompatActivity {
    Button btnGotohome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_final);

        btnGotohome=(Button)findViewById(R.id.btnfinalGoTOHome);

        btnGotohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No Intent flags are set, and this activity is not finished before the splash
                // screen starts.
                Intent intent=new Intent(ActivityTabFinal.this,ActivitySplashTab.class);
                startActivity(intent);
            }
        });
    }
}
