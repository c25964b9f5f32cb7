/*
 * Runs one HTTP GET off the UI thread and hands the body to a Handler. doInBackground reads the
 * response line by line. Back on the UI thread, onPostExecute wraps the result in a Message and
 * sends it to the handler given to the constructor. The result is null when the URL is malformed
 * or any IOException occurs.
 */
package com.alderio.android.thread;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ThreadGetResponse extends AsyncTask<Object, Object, String> {
    private Context context;
    private String mUrl;
    private Handler handler;

    public ThreadGetResponse(Context context,Handler handler,String url) {
        super();
        this.context=context;
        this.handler=handler;
        this.mUrl=url;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("non_refundable_diloug","on pre execute");
        Log.d("non_refundable_diloug","url: "+mUrl);
    }

    @Override
    protected String doInBackground(Object... params) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(mUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line = "";
            try {
                while((line=in.readLine()) != null) {
                    // readLine strips line terminators, so each line gets a new "\n". A body
                    // "a\r\nb" comes back as "a\nb\n", which ends in a newline whenever it is
                    // non-empty.
                    sb.append(line + "\n");
                }
            } finally {
                in.close();
            }

            Log.d("non_refundable_diloug","response:"+sb.toString());
            return sb.toString();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached only after a caught exception. For HTTP error statuses, HttpURLConnection throws
        // IOException from getInputStream, so those also end here as null.
        return null;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("non_refundable_diloug","on post execute:");
        Log.d("non_refundable_diloug","response: "+s);
        // message.what stays 0, so the receiver can tell results apart only by obj. handler must
        // be non-null, or this throws on the UI thread.
        Message message=new Message();
        message.obj=s;
        handler.sendMessage(message);

    }
}
