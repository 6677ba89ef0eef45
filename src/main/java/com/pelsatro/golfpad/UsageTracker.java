/*
 * Sends usage pings and exception reports tagged with the app version and a device hash. A lazily
 * created singleton computes these once: the package version, a hash of ANDROID_ID, the model, the
 * OS release and the premium flag. From them it builds a base query string and a request context.
 * Each ping appends an action to the base string and is fetched on a background AsyncTask whose
 * response is discarded. Exception reports go through ClientRpc carrying whatever request context
 * is current.
 */
package com.pelsatro.golfpad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;

import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.Executor;

public class UsageTracker {
	private static final String EXCEPTION_URL = GlobalConfig.servletUrl("e");
	private static final String URL_PREFIX =
			"http://usage.example/track?";
	public static final String LOG_TAG = "UsageTracker";

	private static UsageTracker sInstance = null;

	private String mDeviceName = android.os.Build.MODEL;
	private String mAndroidVersion = android.os.Build.VERSION.RELEASE;
	private String mVersion = "NA";
	private String mDeviceHash = "NA";
	private String mBaseUrl;
	private Boolean mIsPremium;
	private CourseData.RequestContext mRequestContext;

	public static UsageTracker getInstance(Context ctx) {
		if (sInstance == null) {
			// Stores the application context so the singleton never holds an activity.
			sInstance = new UsageTracker(ctx.getApplicationContext());
		}

		return sInstance;
	}

	private UsageTracker(Context ctx) {
		mIsPremium = UtilsGolfPad.isPremium(ctx);

		if (ctx != null) {
			String pkgName = ctx.getPackageName();
			try {
				mVersion = ctx.getPackageManager().getPackageInfo(pkgName, 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(LOG_TAG, "Can't get package version: " + e);
			}

			String deviceId = Settings.Secure.getString(
					ctx.getContentResolver(),
					Settings.Secure.ANDROID_ID);

			// Integer.toHexString prints the hashCode as unsigned hex, so 255 becomes "ff" and -1
			// becomes "ffffffff". With no id, or an empty one, the hash stays "NA", as does the
			// version if the package lookup fails.
			if (deviceId != null && deviceId.length() > 0) {
				mDeviceHash = Integer.toHexString(deviceId.hashCode());
			}
		}

		// Built once, so every ping starts with the same app, ver and dev parameters for the life
		// of the singleton.
		mBaseUrl = URL_PREFIX + "app=GolfPad&ver=" + mVersion + "&dev=" + mDeviceHash;

		// The premium flag and the other values are captured here. setRequestContext is the only
		// way to replace this snapshot later.
		mRequestContext = CourseData.RequestContext.newBuilder()
				.setAppVersion(mVersion)
				.setDeviceId(mDeviceHash)
				.setDeviceModel(mDeviceName)
				.setOsVersion(mAndroidVersion)
				.setIsPremium(mIsPremium)
				.build();
	}

	public CourseData.RequestContext getRequestContext() {
		return mRequestContext;
	}

	public void setRequestContext(CourseData.RequestContext requestContext) {
		this.mRequestContext = requestContext;
	}

	public void reportNewRound(String courseName) {
		String courseNameEnc;
		try {
			// URLEncoder turns "Pine Hill" into "Pine+Hill". A null name throws inside this try at
			// toString and, like any encoding error, is sent as "NA".
			courseNameEnc = URLEncoder.encode(courseName.toString(), "UTF-8");
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString(), e);
			courseNameEnc = "NA";
		}

		new FetchUrlTask().executeOnThreadPool(
				mBaseUrl + "&a=NewRound&course=" + courseNameEnc);
	}

	public void reportActivityResume(String activityName) {
		Log.d(LOG_TAG, "Starting reportActivityResume for " + activityName);
		// activityName is appended without encoding, so it has to be URL-safe already.
		new FetchUrlTask().executeOnThreadPool(
				mBaseUrl + "&a=Resume&activity=" + activityName);
	}

	private class FetchUrlTask extends AsyncTask<String, Void, Void> {
		public void executeOnThreadPool(String url) {			
			// From Honeycomb on, execute() runs tasks one at a time on a shared serial executor.
			// THREAD_POOL_EXECUTOR is used there so pings run side by side instead of queuing. If
			// the reflection fails, the ping is logged and dropped.
			if (android.os.Build.VERSION.SDK_INT <
					android.os.Build.VERSION_CODES.HONEYCOMB) {
				execute(url);
			} else {
				try {
					// Need to access via reflection for older Android versions.
					Method mExecute = AsyncTask.class.getMethod(
							"executeOnExecutor", Executor.class, Object[].class);
					Field threadPool = AsyncTask.class.getField("THREAD_POOL_EXECUTOR");
					// The URL is wrapped in a String[] so that invoke passes it as the single
					// Object[] varargs parameter of executeOnExecutor.
					String[] urls = { url };
					mExecute.invoke(this, threadPool.get(null), urls);
				} catch (Exception e) {
					Log.e(LOG_TAG, "Failed to execute executeOnExecutor through reflection " + e);
				}
			}
		}

		@Override
		protected Void doInBackground(String... url) {
			assert(url.length == 1);
			try {
				URL checkinUrl =  new URL(url[0]);
				// Opens the URL only to deliver the ping; the response is ignored and
				// failures are only logged.
				URLConnection conn = checkinUrl.openConnection();
				try {
					// Getting the input stream is what sends the request. disconnect sits in
					// finally so the connection is released even when the stream call throws.
					conn.getInputStream().close();
				} finally {
					if (conn instanceof HttpURLConnection) {
						((HttpURLConnection) conn).disconnect();
					}
				}
				Log.d(LOG_TAG, "Web Checkin successful, url=" + url[0]);
			} catch (Exception e) {
				Log.w(LOG_TAG, "Web checking failed: " + e);
			}

			return null;
		}
	}	

	public String getDeviceHashKey() {
		return mDeviceHash;
	}

	public String getVersion() {
		return mVersion;
	}
	
	public void reportException(String exceptionStr) {
		try {
			CourseData.SimpleTextRequest req = CourseData.SimpleTextRequest.newBuilder()
					.setContext(mRequestContext)
					.addInput(exceptionStr)
					.build();
			// Uses the context current at call time, including one set through setRequestContext.
			// Failures are printed and never reach the caller.
			new ClientRpc(EXCEPTION_URL).setTimeout(5000).execute(req, null);
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error while reporting fatal exception");
			e.printStackTrace();
		}
	}
}
