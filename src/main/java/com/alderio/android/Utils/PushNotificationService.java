/*
 * Receives Firebase Cloud Messaging pushes, copies the message's notification part and data map
 * into a SetterNotification, and posts the result as a custom-layout system notification.
 * onMessageReceived takes one of two paths. When the message carries a notification payload, its
 * title and body are used. Otherwise the text comes from a JSON string under MESSAGE_KEY and/or
 * the "nm" and "nt" data keys. Both paths map the NotificationType string to an integer code and
 * copy ids and names from the data map. sendRemoteNotification then builds the tap intent,
 * downloads an optional image, fills collapsed and expanded RemoteViews and posts under a fixed
 * id.
 */
package com.alderio.android.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.alderio.android.ActivitySplash;
import com.alderio.android.R;
import com.alderio.android.settersnotification.SetterNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationService extends FirebaseMessagingService
{
	private static final String TAG = "PushNotificationService";

	/**
	 * Integer codes for the NotificationType strings; sendRemoteNotification forwards the chosen
	 * code to ActivitySplash as a string extra, and only APP_UPDATE changes where a tap leads.
	 */
	private final int NORMAL_NOTIFICATION = 0;
	private final int TOUR_NOTIFICATION = 1;
	private final int VISA_NOTIFICATION = 2;
	private final int COMBO_NOTIFICATION = 3;
	private final int SHOPPINGCART_NOTIFICATION = 4;
	private final int PASSENGER_PAYMENT_INFO = 5;
	private final int TOUR_CITY_LIST = 6;
	private final int ALL_TOUR_CATEGORRY = 7;
	private final int LAST_VISITED_TOUR_DETAIL = 8;
	private final int LAST_VISITED_HOLIDAY_DETAIL = 9;
	private final int LAST_VISITED_VISA_DETAIL = 10;
	private final int SIGN_IN = 11;
	private final int TOUR_DETAIL = 12;
	private final int APP_UPDATE = 13;
    private String Time;



	/**
	 * Runs once per push received; every value read from the data map is a String, and the
	 * presence of a key, not its content, decides whether it is copied.
	 */
	@Override
	public void onMessageReceived(RemoteMessage message)
	{
		Log.d(TAG,"Called when message is received :: " + message.getData());
		Log.d("non_refundable_diloug","push notification service:");
		// A notification payload supplies the title and body directly, so this path calls
		// sendRemoteNotification exactly once; the else path posts only when a JSON message or an
		// "nm" key provides text.
		if(message.getNotification() != null){

			SetterNotification mNotification = new SetterNotification();
			mNotification.setTitle(message.getNotification().getTitle());
			mNotification.setSubTitel(message.getNotification().getBody());
			Log.d("non_refundable_diloug","not title:" + message.getNotification().getTitle());

			Log.d("non_refundable_diloug","not sub title:" + message.getNotification().getBody());
			if(message.getData().containsKey(RaynaConstants.NOTIFICATION_TYPE))
			{
				String notificationType = message.getData().get(RaynaConstants.NOTIFICATION_TYPE);

				// Matching ignores case, so "tour" and "TOUR" both give TOUR_NOTIFICATION; a type
				// matching no branch leaves the notification type as SetterNotification already
				// holds it.
				if(notificationType.equalsIgnoreCase("Tour"))
					mNotification.setNotificationType(TOUR_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("Combo"))
					mNotification.setNotificationType(COMBO_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("Visa"))
					mNotification.setNotificationType(VISA_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("ShoppingCart"))
					mNotification.setNotificationType(SHOPPINGCART_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("PassangerPaymentInfo"))
					mNotification.setNotificationType(PASSENGER_PAYMENT_INFO);
				else if (notificationType.equalsIgnoreCase("TourCityList"))
					mNotification.setNotificationType(TOUR_CITY_LIST);
				else if (notificationType.equalsIgnoreCase("AllTourAndCatList"))
					mNotification.setNotificationType(ALL_TOUR_CATEGORRY);
				else if (notificationType.equalsIgnoreCase("LastVisitedTourDetail"))
					mNotification.setNotificationType(LAST_VISITED_TOUR_DETAIL);
				else if (notificationType.equalsIgnoreCase("LastVisitedHolidaysDetail"))
					mNotification.setNotificationType(LAST_VISITED_HOLIDAY_DETAIL);
				else if (notificationType.equalsIgnoreCase("LastVisitedVisaDetail"))
					mNotification.setNotificationType(LAST_VISITED_VISA_DETAIL);
				else if (notificationType.equalsIgnoreCase("SignIn"))
					mNotification.setNotificationType(SIGN_IN);
				else if (notificationType.equalsIgnoreCase("TourDetail")){
					mNotification.setNotificationType(TOUR_DETAIL);
					// For TourDetail the generic Id goes to the tour id or the combo id depending
					// on ServiceType; a ServiceType other than Tours or ComboTours drops the Id.
					if(message.getData().containsKey("Id") && message.getData().containsKey("ServiceType") ){
						if(message.getData().get("ServiceType").equalsIgnoreCase("Tours")){
							mNotification.setTourId(message.getData().get("Id"));
						}else if(message.getData().get("ServiceType").equalsIgnoreCase("ComboTours")){
							mNotification.setComboId(message.getData().get("Id"));
						}
					}
				}else if (notificationType.equalsIgnoreCase("AppUpdate"))
					mNotification.setNotificationType(APP_UPDATE);

				// These explicit keys are applied after the TourDetail branch, so they override an
				// id taken from Id; for example Id=5 with ServiceType=Tours and TourId=9 ends with
				// tour id 9.
				if(message.getData().containsKey("TourId"))
					mNotification.setTourId(message.getData().get("TourId"));

				if(message.getData().containsKey("CityId"))
					mNotification.setCityid(message.getData().get("CityId"));

				if(message.getData().containsKey("CountryId"))
					mNotification.setCountryId(message.getData().get("CountryId"));

				if(message.getData().containsKey("ComboId"))
					mNotification.setComboId(message.getData().get("ComboId"));

				if(message.getData().containsKey("TourName"))
					mNotification.setTourName(message.getData().get("TourName"));
				if(message.getData().containsKey("CountryName"))
					mNotification.setCountryName(message.getData().get("CountryName"));
			}

			sendRemoteNotification(mNotification);

		}else{
			SetterNotification mNotification = new SetterNotification();

			// No title is set in this branch; unless an "nt" key supplies one below,
			// sendRemoteNotification finds a null title and posts nothing.
			if(message.getData().containsKey(RaynaConstants.NOTIFICATION_TYPE))
			{
				String notificationType = message.getData().get(RaynaConstants.NOTIFICATION_TYPE);

				if(notificationType.equalsIgnoreCase("Tour"))
					mNotification.setNotificationType(TOUR_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("Combo"))
					mNotification.setNotificationType(COMBO_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("Visa"))
					mNotification.setNotificationType(VISA_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("ShoppingCart"))
					mNotification.setNotificationType(SHOPPINGCART_NOTIFICATION);
				else if (notificationType.equalsIgnoreCase("PassangerPaymentInfo"))
					mNotification.setNotificationType(PASSENGER_PAYMENT_INFO);
				else if (notificationType.equalsIgnoreCase("TourCityList"))
					mNotification.setNotificationType(TOUR_CITY_LIST);
				else if (notificationType.equalsIgnoreCase("AllTourAndCatList"))
					mNotification.setNotificationType(ALL_TOUR_CATEGORRY);
				else if (notificationType.equalsIgnoreCase("LastVisitedTourDetail"))
					mNotification.setNotificationType(LAST_VISITED_TOUR_DETAIL);
				else if (notificationType.equalsIgnoreCase("LastVisitedHolidaysDetail"))
					mNotification.setNotificationType(LAST_VISITED_HOLIDAY_DETAIL);
				else if (notificationType.equalsIgnoreCase("LastVisitedVisaDetail"))
					mNotification.setNotificationType(LAST_VISITED_VISA_DETAIL);
				else if (notificationType.equalsIgnoreCase("SignIn"))
					mNotification.setNotificationType(SIGN_IN);
				else if (notificationType.equalsIgnoreCase("TourDetail")){
					mNotification.setNotificationType(TOUR_DETAIL);
					if(message.getData().containsKey("Id") && message.getData().containsKey("ServiceType") ){
						if(message.getData().get("ServiceType").equalsIgnoreCase("Tours")){
							mNotification.setTourId(message.getData().get("Id"));
						}else if(message.getData().get("ServiceType").equalsIgnoreCase("ComboTours")){
							mNotification.setComboId(message.getData().get("Id"));
						}
					}
				}else if (notificationType.equalsIgnoreCase("AppUpdate"))
					mNotification.setNotificationType(APP_UPDATE);

				if(message.getData().containsKey("TourId"))
					mNotification.setTourId(message.getData().get("TourId"));

				if(message.getData().containsKey("CityId"))
					mNotification.setCityid(message.getData().get("CityId"));

				if(message.getData().containsKey("CountryId"))
					mNotification.setCountryId(message.getData().get("CountryId"));

				if(message.getData().containsKey("ComboId"))
					mNotification.setComboId(message.getData().get("ComboId"));

				if(message.getData().containsKey("TourName"))
					mNotification.setTourName(message.getData().get("TourName"));
				if(message.getData().containsKey("CountryName"))
					mNotification.setCountryName(message.getData().get("CountryName"));

			}else if(message.getData().containsKey(RaynaConstants.MESSAGE_KEY))
			{

				Log.d("non_refundable_diloug","data:" + message.getData().get(RaynaConstants.MESSAGE_KEY));
				// getString throws at the first missing key, so fields are set in order until
				// then: a JSON object without ImageUrl still yields title and message, but one
				// without NotificationTitle sets nothing.
				try {
					JSONObject jsonObject = new JSONObject(message.getData().get(RaynaConstants.MESSAGE_KEY));
					mNotification.setTitle(jsonObject.getString("NotificationTitle"));
					mNotification.setSubTitel(jsonObject.getString("NotificationMessage"));
					mNotification.setImagUrl(jsonObject.getString("ImageUrl"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Log.d("non_refundable_diloug","image url present" + mNotification.getImagUrl());
				// Skipped when "nm" is present so that the notification is posted only once, after
				// the nm branch below has applied its overrides.
				if(!message.getData().containsKey("nm")){
					sendRemoteNotification(mNotification);
				}
			}

			// When "nm" is present, the data-only notification is posted here; a JSON message
			// without "nm" is posted above. "nt" replaces any title parsed from the JSON, and a
			// missing "nt" keeps it.
			if(message.getData().containsKey("nm")){

				Log.d("non_refundable_diloug","notification:" +message.getData().get("nm") + "body::" + message.getData().get("nt"));
				if(message.getData().containsKey("nt"))
					mNotification.setTitle(message.getData().get("nt"));
				mNotification.setSubTitel(message.getData().get("nm"));
				// An image URL under wzrk_bp replaces any ImageUrl taken from the JSON; when the
				// value is null the earlier URL is kept.
				if(message.getData().get("wzrk_bp") != null ) {
					mNotification.setImagUrl(message.getData().get("wzrk_bp"));
				}

				sendRemoteNotification(mNotification);
			}

		}
	}


	/**
	 * Builds and posts one system notification from the collected fields, using the service itself
	 * as the Context for the intent, layouts and notification manager.
	 */
	public void sendRemoteNotification(SetterNotification mNotification){

		// Posts nothing when the title is null, empty or whitespace only; for example a title of "
		// " trims to "" and returns here.
		if( ! (mNotification.getTitle() != null && mNotification.getTitle() != null && !mNotification.getTitle().trim().equalsIgnoreCase("")) ){
			return;
		}
		Intent intent;
		// An app-update push opens this app's own store listing, built from getPackageName,
		// instead of the app, so none of the id extras are attached.
		if(mNotification.getNotificationType() == APP_UPDATE){
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
		}else{
			intent = new Intent(this, ActivitySplash.class);
			// The type travels as a decimal string, e.g. TOUR_DETAIL becomes "12", under the same
			// NotificationType key that the incoming data used.
			intent.putExtra(RaynaConstants.NOTIFICATION_TYPE, "" + mNotification.getNotificationType());
			Log.d("non_refundable_diloug"," send noti notification type:"+mNotification.getNotificationType());
			intent.putExtra("CityId", mNotification.getCityid());
			intent.putExtra("CountryId", mNotification.getCountryId());
			intent.putExtra("TourId", mNotification.getTourId());
			intent.putExtra("ComboId", mNotification.getComboId());
			intent.putExtra("TourName", mNotification.getTourName());
			intent.putExtra("CountryName", mNotification.getCountryName());
		}
		// ActivitySplash intents match by filter regardless of extras, so with request code 0 and
		// FLAG_UPDATE_CURRENT they share one PendingIntent whose extras are replaced by each new
		// notification.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Bitmap myBitmap = null;
		if(mNotification.getImagUrl() != null){
			Log.d("non_refundable_diloug","image url:"+mNotification.getImagUrl());
			// The image is fetched synchronously before the notification is built; on an
			// IOException, or if BitmapFactory cannot decode the data, the bitmap stays null and
			// the notification is still posted.
			try {
				URL url = new URL(mNotification.getImagUrl());
				InputStream in = (InputStream)url.getContent();
				try {
					myBitmap = BitmapFactory.decodeStream(in);
				} finally {
					// Closing in finally releases the stream even when decoding throws.
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		RemoteViews remoteRegularView = new RemoteViews(getPackageName(), R.layout.notification);
		Log.d("non_refundable_diloug","Title:"+mNotification.getTitle());
		Log.d("non_refundable_diloug","message:"+mNotification.getSubTitel());
		remoteRegularView.setTextViewText(R.id.title, mNotification.getTitle());
		remoteRegularView.setTextViewText(R.id.message, mNotification.getSubTitel());
		// The notification is built and posted only on API 16 (Jelly Bean) and later; on older
		// versions the method ends after filling the collapsed view.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.item_remote_notification);
			expandedView.setImageViewBitmap(R.id.big_picture, myBitmap);
			expandedView.setTextViewText(R.id.title, mNotification.getTitle());
			expandedView.setTextViewText(R.id.message, mNotification.getSubTitel());
			// Stamps the device's current time in 12-hour form such as "03:45 PM"; the time is
			// taken when the notification is built, not from the message.
			SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
			Calendar calendar = Calendar.getInstance();
			expandedView.setTextViewText(R.id.titleTime, df.format(calendar.getTime()));
			Notification notification = new NotificationCompat.Builder(this)
					.setSmallIcon(R.mipmap.app_icon)
					.setAutoCancel(true)
					.setContentIntent(pIntent)
					.setCustomContentView(remoteRegularView)
					.setCustomBigContentView(expandedView).build();


			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Every notification uses id 1, so each new one replaces the one already shown instead
			// of stacking.
			notificationManager.notify(1, notification);
		}
	}
}
