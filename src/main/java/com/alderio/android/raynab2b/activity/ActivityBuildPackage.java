/*
 * Shows a fixed web page inside a WebView under a toolbar titled Build Package with a back arrow.
 * onCreate binds the toolbar, then loads the page, then sets the title font. setTypeFace must
 * follow initToolbar, which assigns titleTextView.
 */
package com.alderio.android.raynab2b.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.android.R;
import com.alderio.android.font.Fonts;

public class ActivityBuildPackage extends AppCompatActivity implements View.OnClickListener{

    private WebView webView;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_package);
        initToolbar();
        initView();
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView,Fonts.ASAP_MEDIUM);
    }

    private void initView() {
        webView= (WebView) findViewById(R.id.webView);
        // JavaScript is turned on for the loaded page and for every page reached from it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://www.tourbooking.example/quotation");
    }

    private void initToolbar() {
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        titleTextView=(TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton= (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Build Package");
        setSupportActionBar(toolbar);
    }

    private class MyWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String stringUrl) {
            webView.loadUrl(stringUrl);
            return true;
        }
    }

    @Override
    public void onClick(View view) {

        switch(view.getId()){
            case R.id.sliding_drawer:
                // onBackPressed is not overridden here, so the arrow closes the screen rather than
                // stepping back through the WebView's history.
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
