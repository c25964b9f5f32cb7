/*
 * Handles uncaught exceptions for an activity by building a plain-text crash report and handing it
 * to ActivityExceptionHandling before ending the process. The report joins the stack trace, the
 * time, device and firmware fields from Build, the app's version name and code, and the signed-in
 * agent's details.
 */
package com.alderio.android.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alderio.android.ActivityExceptionHandling;
import com.alderio.android.raynab2b.login.model.ModelLoginDetails;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final String LINE_SEPARATOR = "\n";
	private Activity activity;
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

	public DefaultExceptionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// If the package lookup fails, these stay null and 0, and the report prints "null" and
		// "0".
		String versionName = null;
		int versionCode = 0;
		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			if (pInfo != null) {
				versionName = pInfo.versionName;
				versionCode = pInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		StringWriter errors = new StringWriter();
		// printStackTrace into a StringWriter turns the full trace, causes included, into one
		// string for the report.
		throwable.printStackTrace(new PrintWriter(errors));
		String cause = errors.toString();
		String date = String.valueOf(Calendar.getInstance().getTime());
		String deviceBrand = Build.BRAND;
		String deviceName = Build.DEVICE;
		String deviceModel = Build.MODEL;
		String deviceId = Build.ID;
		String deviceProduct = Build.PRODUCT;
		int deviceSDK = Build.VERSION.SDK_INT;
		String deviceSDKRelease = Build.VERSION.RELEASE;
		String deviceIncremental = Build.VERSION.INCREMENTAL;
		// Read from the login singleton at crash time, so the report names whoever is signed in by
		// user name, agent code and user type.
		String agentDetails=ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName()+" \n Agent Code "+ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()+"\n User Type "+
				ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType();
		Intent intent = new Intent(activity, ActivityExceptionHandling.class);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(LINE_SEPARATOR + "************ CAUSE OF ERROR ************" + LINE_SEPARATOR);
		stringBuilder.append(cause);
		stringBuilder.append("Date&Time: " + date);
		stringBuilder.append(LINE_SEPARATOR + "************ DEVICE INFORMATION ***********" + LINE_SEPARATOR);
		stringBuilder.append("Brand: " + deviceBrand + LINE_SEPARATOR);
		stringBuilder.append("Device: " + deviceName + LINE_SEPARATOR);
		stringBuilder.append("Model: " + deviceModel + LINE_SEPARATOR);
		stringBuilder.append("Id: " + deviceId + LINE_SEPARATOR);
		stringBuilder.append("Product: " + deviceProduct + LINE_SEPARATOR);
		stringBuilder.append("************ FIRMWARE ************" + LINE_SEPARATOR + "\n");
		stringBuilder.append("SDK: " + deviceSDK + LINE_SEPARATOR);
		stringBuilder.append("Release: " + deviceSDKRelease + LINE_SEPARATOR);
		stringBuilder.append("Incremental: " + deviceIncremental + LINE_SEPARATOR);
		stringBuilder.append("************ APP INFORMATION ***********" + LINE_SEPARATOR);
		stringBuilder.append("App Version: " + versionName + LINE_SEPARATOR);
		stringBuilder.append("Version Code: " + versionCode + LINE_SEPARATOR);
		stringBuilder.append("Agent Details: " + agentDetails + LINE_SEPARATOR);
		// The whole report travels as the "error" string extra for the report screen to show.
		intent.putExtra("error", stringBuilder.toString());
		activity.startActivity(intent);

		// The activity start is handed to the system first, because nothing after these two calls
		// runs; System.exit with status 10 follows in case the kill has not yet stopped this
		// thread.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}
}
