/*
 * Shows a static At A Glance screen. onCreate inflates the layout, sets up the toolbar with a
 * visible back arrow and the title text, binds the body text view, then applies fonts. initToolbar
 * must run before setTypeFace, because setTypeFace reads the title view that initToolbar fills in.
 */
package com.alderio.android.raynab2b.ataglance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class ActivityAtAGlance extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView glanceTV, toolbarTitleTV;
    private ImageView arrowBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_a_glance);
        initToolbar();
        initView();
        setTypeFace();
    }

    private void initView() {
        glanceTV = (TextView) findViewById(R.id.glance_tv);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(glanceTV, Fonts.ASAP_REGULAR, false);
        // Replaces the Arial font set on the title in initToolbar, since this call runs later in
        // onCreate.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ASAP_MEDIUM, false);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // When the layout has no toolbar, the back arrow and the title view are never bound.
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("At A Glance");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled, and it acts like the system back button.
        switch (view.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
        }
    }
}
