package com.alderio.android.raynab2b.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads one URL with GET off the UI thread. The raw response body goes to the handler as
 * Message.obj, or null when the request fails.
 */
public class WebServiceGET extends AsyncTask<Object, Object, String> {

    private Context context;
    private ProgressDialog dialog;
    private Handler handler;
    private Boolean showProgress;
    private String mUrl;

    /**
     * The progress dialog is shown by default.
     */
    public WebServiceGET(Context context, Handler handler, String url) {
        this(context, handler, url, true);
    }

    public WebServiceGET(Context context, Handler handler, String url, Boolean showProgress) {
        this.context = context;
        this.handler = handler;
        this.mUrl = url;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("non_refundable_diloug", "url: " + mUrl);
        try {
            if (showProgress && dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("Please Wait...");
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod(NetworkManager.METHOD_GET);
            connection.setRequestProperty(NetworkManager.CONTENT_TYPE, NetworkManager.APPLICATION_JSON_CHARSET_UTF_8);
            connection.setConnectTimeout(60 * 1000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            reader.close();
            return buffer.toString();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (showProgress && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d("non_refundable_diloug", "Response: " + result);
            Message msg = new Message();
            msg.obj = result;
            // Sent even when result is null, so handlers must check msg.obj before using it.
            handler.sendMessage(msg);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
