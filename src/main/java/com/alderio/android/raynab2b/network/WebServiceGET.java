/*
 * Fetches the body at the stored URL on the background thread, leaving the progress dialog and the
 * hand-off of the result to WebServicePOST. doInBackground opens the connection, reads the stream
 * as UTF-8 text and disconnects on every path.
 */
package com.alderio.android.raynab2b.network;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads one URL with GET off the UI thread, with WebServicePOST's progress dialog and hand-off: the
 * raw response body goes to the handler as Message.obj, or null when the request fails.
 */
public class WebServiceGET extends WebServicePOST {

    private String mUrl;

    public WebServiceGET(Context context, Handler handler, String url) {
        // Shows the progress dialog by default.
        this(context, handler, url, true);
    }

    public WebServiceGET(Context context, Handler handler, String url, Boolean showProgress) {
        super(context, handler, url, null, showProgress);
        this.mUrl = url;
    }

    @Override
    protected String doInBackground(Object... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod(NetworkManager.METHOD_GET);
            connection.setRequestProperty(NetworkManager.CONTENT_TYPE, NetworkManager.APPLICATION_JSON_CHARSET_UTF_8);
            // Only connecting is bounded to 60 seconds; no read timeout is set.
            connection.setConnectTimeout(60 * 1000);
            // For error statuses getInputStream throws IOException, so those end in the null
            // return below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line ends, so each line gets "\n" back and the result always
                    // ends with one.
                    buffer.append(line).append("\n");
                }
                return buffer.toString();
            } finally {
                reader.close();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached only after an IOException.
        return null;
    }
}
