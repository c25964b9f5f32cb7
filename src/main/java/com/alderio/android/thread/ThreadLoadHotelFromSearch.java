/*
 * Posts a JSON request body off the UI thread and passes the response text to a Handler as a
 * Message's obj. The body is sent as given, encoded as UTF-8, and each response line is logged as
 * it is read. A malformed URL or any IOException, including an HTTP error status raised from
 * getInputStream, gives null, which is still sent to the handler.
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
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ThreadLoadHotelFromSearch extends AsyncTask<Object, Object, String> {
    private Context context;
    private String mUrl;
    private Handler handler;
    private String jsonObject;
    private boolean isShowProgress;

    public ThreadLoadHotelFromSearch(Context context, Handler handler, String url, String req) {
        super();

        this.context=context;
        this.handler=handler;
        this.mUrl=url;
        // req is stored unfiltered. The body is written as UTF-8 bytes, matching the declared
        // charset.
        this.jsonObject=req;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("non_refundable_diloug","on pre execute");
    }

    @Override
    protected String doInBackground(Object... params) {
        HttpURLConnection urlConnection = null;
        try {
            URL url=new URL(mUrl);
            // No timeouts are set on this connection, so connecting and reading wait as long as
            // the defaults allow.
            Log.d("non_refundable_diloug","url:"+url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            DataOutputStream wr=new DataOutputStream(urlConnection.getOutputStream());
            // getBytes needs jsonObject to be non-null, and a null req throws NullPointerException
            // here, which neither catch handles. UnsupportedEncodingException is an IOException,
            // so it would be caught.
            wr.write(jsonObject.getBytes("UTF-8"));
            wr.flush();
            wr.close();


            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            Log.d("non_refundable_diloug","input serearm:"+ urlConnection.getInputStream());
            StringBuffer sb = new StringBuffer();
            String line = "";
            try {
                while((line=in.readLine()) != null) {
                    Log.d("non_refundable_diloug","input line:"+ line);
                    // Logs each raw line before adding back the newline that readLine removed, so
                    // the returned text ends with a newline when it is non-empty.
                    sb.append(line + "\n");
                }
            } finally {
                in.close();
            }
            return sb.toString();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d("non_refundable_diloug","exception:"+e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("non_refundable_diloug","io exception:"+e.toString());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("non_refundable_diloug","on post execute:");
        // A fresh Message with what left at 0. handler must be non-null, since this runs on the UI
        // thread and nothing checks it.
        Message message=new Message();
        message.obj=s;
        handler.sendMessage(message);

    }
}
