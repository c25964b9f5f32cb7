/*
 * Checks that the live chat screen loads its chat page into a WebView and that its wait dialog
 * stays up through a redirect, closing only when the redirected page finishes loading. The
 * WebViewClient callbacks are called by hand, in the order a redirect produces them.
 */
package com.alderio.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @Test
    public void chatPageLoadsAndTheWaitDialogClosesOnlyAfterTheLastRedirect() throws Exception {
        ActivityLiveChat chat = Robolectric.buildActivity(ActivityLiveChat.class).setup().get();
        WebView web = chat.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith("https://tawk.to/chat/"));
        // The server is started here, after the screen has chosen its address and before that
        // address is fetched.
        standin.StandInServer.start();
        // Fetching the loaded address checks that it answers with the expected chat page.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("Live chat stand-in"));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        // A second address arrives while the first is loading: that is a redirect.
        client.shouldOverrideUrlLoading(web, "https://tawk.to/chat/next");
        // The first address finishing while a redirect is pending must not close the dialog.
        client.onPageFinished(web, url);
        assertTrue(wait.isShowing());
        client.onPageFinished(web, "https://tawk.to/chat/next");
        assertFalse(wait.isShowing());
    }
}
