/*
 * Sends one JSON POST off the UI thread and delivers the response body to an OnTaskCompleted
 * callback, or, when none is set, as a Message to a Handler. Every constructor unescapes HTML
 * entities in the request and keeps only printable ASCII. The overload with isShowProgress true
 * opens a full-screen, non-cancelable wait dialog at construction, and onPostExecute dismisses it
 * before delivering the result. A malformed URL or any IOException gives a null result, which is
 * delivered the same way.
 */
package com.alderio.android.thread;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alderio.android.R;
import com.alderio.android.thread.callback.OnTaskCompleted;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringEscapeUtils;

public class ThreadGetResponsePost extends AsyncTask<Object, Object, String> {
    private Context context;
    private String mUrl;
    private Handler handler;
    private String jsonObject;
    private boolean isShowProgress;
    private Dialog dialog = null;
    private OnTaskCompleted onTaskCompleted;


    /**
     * Handler-only form: isShowProgress stays false, so no dialog is shown and the result always
     * goes to handler.
     */
    public ThreadGetResponsePost(Context context, Handler handler, String url, String req) {
        super();

        this.context = context;
        this.handler = handler;
        this.mUrl = url;
        // Unescapes HTML entities, then drops every char outside 0x20–0x7E, so "caf&eacute;\n"
        // becomes "caf". This leaves plain ASCII for writeBytes below. req must not be null.
        this.jsonObject = StringEscapeUtils.unescapeHtml4(req).replaceAll("[^\\x20-\\x7e]", "");
    }

    public ThreadGetResponsePost(Context context, Handler handler, String url,
                                 String req, boolean isShowProgress) {
        super();
        this.isShowProgress = isShowProgress;
        this.context = context;
        this.handler = handler;
        this.mUrl = url;
        this.jsonObject = StringEscapeUtils.unescapeHtml4(req).replaceAll("[^\\x20-\\x7e]", "");
        // With isShowProgress the dialog is shown from the constructor, so this overload must then
        // be created on the UI thread with a context able to host a dialog.
        if (isShowProgress) {
            showDialog();
        }
    }

    /**
     * Callback form: handler is left null, so onTaskCompleted must be non-null, or onPostExecute
     * falls back to the null handler.
     */
    public ThreadGetResponsePost(Context context, OnTaskCompleted onTaskCompleted, String url, String req) {
        super();

        this.context = context;
        this.onTaskCompleted = onTaskCompleted;
        this.mUrl = url;
        this.jsonObject = StringEscapeUtils.unescapeHtml4(req).replaceAll("[^\\x20-\\x7e]", "");
    }


    /**
     * Failures while building or showing the dialog are caught and printed, so the request still
     * runs. dialog may then be null or not showing.
     */
    private void showDialog() {
        try {
            dialog = new Dialog(this.context, R.style.full_screen_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.please_wait_layout);

            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("non_refundable_diloug", "on pre execute");
        Log.d("non_refundable_diloug", "url: " + mUrl);
    }

    @Override
    protected String doInBackground(Object... params) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(mUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // 60 * 1000 ms gives a 60 second limit on each read wait. No connect timeout is set,
            // so connecting uses the connection's default.
            urlConnection.setReadTimeout(60 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes emits one byte per char, its low eight bits. For ASCII text those bytes
            // equal the UTF-8 encoding declared in Content-Type.
            wr.writeBytes(jsonObject);
            wr.flush();
            wr.close();


            // The response is decoded with the platform default charset. An HTTP error status
            // makes getInputStream throw IOException, which ends in a null result.
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line = "";
            try {
                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
            } finally {
                in.close();
            }
            return sb.toString();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d("non_refundable_diloug", "exception:" + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("non_refundable_diloug", "io exception:" + e.toString());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Checks dialog as well, because showDialog may have failed before assigning it.
        if (isShowProgress && dialog != null) {
            dialog.dismiss();
        }

        Log.d("non_refundable_diloug", "on post execute:");
        Log.d("non_refundable_diloug", "response: " + s);
        // The callback takes precedence. The handler is used only when no callback was given, and
        // then it must be non-null.
        if(onTaskCompleted != null){
            onTaskCompleted.onTaskCompleted(s);
        }else{
            Message message = new Message();
            message.obj = s;
            this.handler.sendMessage(message);
        }


    }
}
