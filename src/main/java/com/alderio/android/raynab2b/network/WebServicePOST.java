/*
 * Runs one JSON POST off the main thread and hands the response text to a Handler. onPreExecute
 * records a start time and may show a blocking progress dialog. doInBackground writes the body and
 * reads the reply line by line. onPostExecute closes the dialog, logs the elapsed time and sends a
 * Message whose obj is the body, or null after a URL or I/O failure.
 */
package com.alderio.android.raynab2b.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WebServicePOST extends AsyncTask <Object, Object, String> {

    private Context context;
    private ProgressDialog dialog;
    private Handler handler;
    /**
     * Raw request body; it must not be null, because doInBackground calls getBytes on it and
     * neither catch there handles a NullPointerException.
     */
    private String jsonObject;
    private Boolean showProgress;
    private String mUrl;
    private String TAG = WebServicePOST.class.getSimpleName();

    /**
     * Start is set in onPreExecute and end in onPostExecute, so the span includes dialog setup and
     * the return to the main thread, not just the network call.
     */
    long lEndTime, lStartTime, lOutputTime;

    public WebServicePOST(Context context, Handler handler, String url, String jsonObject) {
        this.context = context;
        this.handler = handler;
        this.jsonObject = jsonObject;
        this.mUrl = url;
        this.showProgress = true;
    }

    public WebServicePOST(Context context, Handler handler, String url, String jsonObject, Boolean showProgress) {
        this.context = context;
        this.handler = handler;
        this.jsonObject = jsonObject;
        this.mUrl = url;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("non_refundable_diloug", "onPreExecute");
        Log.d("non_refundable_diloug", "url: " + mUrl);
        // The payload may carry credentials, so only its size is logged
        Log.d("non_refundable_diloug", "payload length: " + (jsonObject == null ? 0 : jsonObject.length()));

        lStartTime = System.currentTimeMillis();

        try {
            if (showProgress && dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setIndeterminate(true);
                // Back presses and outside taps cannot close the dialog, so it stays until
                // onPostExecute or a failure branch dismisses it.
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
        HttpURLConnection connection = null;
        try {
            URL url = new URL(mUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // 60 * 1000 = 60000 ms, applied separately to connecting and to each blocking read.
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(jsonObject.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            // HttpURLConnection throws an IOException here for error statuses such as 404 or 500,
            // so those replies take the IOException branch and yield null rather than the error
            // body.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder buffer = new StringBuilder();
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    // Every line, the last included, gets a trailing newline, so a reply with
                    // lines a and b comes back as a, newline, b, newline, and CRLF endings become
                    // plain newlines.
                    buffer.append(line).append("\n");
                }
            } finally {
                reader.close();
            }
            Log.d("Test", "Add to cart " + buffer.toString());
            return buffer.toString();

        } catch (MalformedURLException exception) {
            exception.printStackTrace();
            if (showProgress) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        } catch (IOException exception) {
            exception.printStackTrace();
            if (showProgress) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached only after a caught failure; onPostExecute forwards this null to the handler
        // unchanged.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        lEndTime = System.currentTimeMillis();

        try {
            // isShowing avoids a second dismiss when a failure branch already closed the dialog.
            if (showProgress) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            String jsonString = result;
            Log.d("non_refundable_diloug", "onPostExecute:");
            Log.d("non_refundable_diloug", "Response: " + jsonString);

            Message msg = new Message();
            msg.obj = jsonString;

            // Integer division truncates: 2500 ms logs as 2 Second, 999 ms as 0.
            lOutputTime = lEndTime - lStartTime;
            Log.d("Test","Response Time : " + lOutputTime/1000 + " Second");

            // A null handler throws here; the catch below prints it and no message is delivered.
            handler.sendMessage(msg);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
