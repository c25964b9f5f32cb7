/*
 * Shows a live chat page in a WebView under a toolbar whose close icon finishes the activity.
 * onCreate shows a blocking progress dialog, enables JavaScript, installs a WebViewClient and
 * loads a fixed chat URL. The client keeps every navigation inside the WebView and uses
 * loadingFinished and redirect to tell a redirect from a finished page, so the dialog stays until
 * the last page of a redirect chain loads.
 */
package com.alderio.android;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityLiveChat extends AppCompatActivity {

    String mUrl = "";
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    /**
     * Starts true and is cleared whenever a load starts or a URL is intercepted.
     */
    private boolean loadingFinished = true;
    /**
     * Set when a new URL is intercepted while a page is still loading.
     */
    private boolean redirect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_close_toolbar_24dp);
        actionBarBackButton.setVisibility(View.VISIBLE);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("LiveChat");
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        WebView web = (WebView) findViewById(R.id.webView);

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        // Neither back nor an outside tap removes the dialog; only onPageFinished dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Please Wait...");
        dialog.show();
        web.getSettings().setLoadsImagesAutomatically(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.clearHistory();

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                view.loadUrl(urlNewString);
                // Returning true tells the WebView the app handled the URL, since loadUrl above
                // already started it in the same view.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                loadingFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String urlString) {
                super.onPageFinished(view, urlString);
                // E.g. page A starts and redirects to B before finishing: redirect becomes true,
                // A's finish skips the dismiss and clears redirect, then B's finish sets
                // loadingFinished and dismisses the dialog.
                if (!redirect) {
                    loadingFinished = true;
                }

                // Only dismiss once the final page of a redirect chain has loaded
                if (loadingFinished && !redirect) {
                    dialog.dismiss();
                } else {
                    redirect = false;
                }

                Log.d("test", "Finished");
            }
        });
        mUrl = "https://tawk.to/chat/YOUR_PROPERTY_ID/default/?$_tawk_popout=true&$_tawk_sk=YOUR_SESSION_KEY&$_tawk_tk=YOUR_TAWK_TOKEN&v=578";
        web.loadUrl(mUrl);

    }

}
