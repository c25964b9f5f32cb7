/*
 * Fills in the distance text of each outlet by querying the Google Distance Matrix service, one
 * request per outlet, from a single origin point to that outlet's coordinates, on a background
 * thread. Results are written into the passed items in place. When the work ends, an empty message
 * is sent to the given handler so that the caller can refresh its display.
 */
package com.alderio.android.outlet.threads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alderio.android.outlet.setters.SetterRaynaOutletItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadOutletDistance extends AsyncTask<Object, Object, String> {

	private String mUrl;
	private Context context;
	private ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems;
	private Handler handler;
	private Double lat,longitude;

	public ThreadOutletDistance(Context context, ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems, Handler handler, Double lat, Double longitude) {
		this.context = context;
		this.setterRaynaOutletItems = setterRaynaOutletItems;
		this.handler = handler;
		this.lat = lat;
		this.longitude = longitude;

	}


	@Override
	protected String doInBackground(Object... objects) {
		try {
			// Requests run one at a time in list order. An IO or JSON exception ends the whole
			// loop, so later outlets keep whatever distance they already had.
			for (int i = 0; i < setterRaynaOutletItems.size(); i++) {
				String apiKey = "YOUR_API_KEY";
				java.net.URL url = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + lat + "," + longitude +
						"&destinations=" + setterRaynaOutletItems.get(i).getLattitude() + "," + setterRaynaOutletItems.get(i).getLongitude() + "&key=" + apiKey);

				// Create the Http connection
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				try {

				conn.setRequestMethod("GET");

				//Reads the response
				BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuffer sb = new StringBuffer();
				String line = null;

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}


				JSONObject jsonObject = new JSONObject(sb.toString());
				JSONArray jsonArray = jsonObject.getJSONArray("rows");
				JSONObject jsonObject1 = jsonArray.getJSONObject(0);
				JSONArray jsonArray1 = jsonObject1.getJSONArray("elements");
				JSONObject job = jsonArray1.getJSONObject(0);
				// Only rows[0].elements[0] is read. When that element has no distance object, the
				// item's distance is left unchanged.
				if (job.has("distance")) {
					JSONObject jsonObject2 = jsonArray1.getJSONObject(0).getJSONObject("distance");
					setterRaynaOutletItems.get(i).setDistance(jsonObject2.getString("text"));
				}


				rd.close();
				Log.d("non_refundable_diloug", "response:" + sb.toString());
				} finally {
					// Runs even when reading or parsing throws, so the connection is released
					// before the exception leaves the loop.
					conn.disconnect();
				}


			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		// Sent whether or not any request succeeded. onPostExecute runs on the main thread, so the
		// handler receives the message after every item has been processed or the loop has
		// stopped.
		Message msg = new Message();
		handler.sendMessage(msg);
	}
}
