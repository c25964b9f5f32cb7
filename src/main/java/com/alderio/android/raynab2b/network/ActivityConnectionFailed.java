/*
 * Shows a connection-failure screen whose only actions close it: the toolbar back arrow and the
 * try-again button both call finish, returning to whichever activity lies beneath it in the back
 * stack. onCreate sets the content view first because initViews and initToolbar both look up views
 * inside that layout.
 */
package com.alderio.android.raynab2b.network;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class ActivityConnectionFailed extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_connection_failed);

        initViews();
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // A layout without a toolbar skips this whole block, leaving no back arrow or title, while
        // the try-again button still works.
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);

            toolbarTitleTV.setText("Connection Failed");

            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initViews() {
        findViewById(R.id.btnTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen only; no request is retried here.
                finish();
            }
        });
    }
}
