/*
 * Keeps a per-install id in a file named "state". When no saved state loads, it creates a new id,
 * saves it, and records that this process made it. getInstance builds one shared instance from the
 * application context, so the file is read when that instance is first created.
 */
package com.pelsatro.golfpad;

import android.content.Context;

import com.pelsatro.golfpad.CourseData.InstallState;
import com.pelsatro.golfpad.utils.ProtoUtils;

public class InstallContext {
	private static String LOG_TAG = "IntallContext";
	private static String INSTALL_STATE_FILE = "state";

	private final Context mContext;

	private final InstallState mState;
	private boolean mIsFirstRun;
	private static InstallContext sInstance;

	/**
	 * Stores the application context, so the cached instance does not keep an activity alive.
	 */
	public static InstallContext getInstance(Context context) {
		if(sInstance == null){
			sInstance = new InstallContext(context.getApplicationContext());
		}
		return sInstance;
	}

	public String getInstallId(){
		return mState.getInstallId();
	}

	public boolean getIsFirstRun(){
		return mIsFirstRun;
	}

	private InstallContext(Context ctx) {
		mContext = ctx;
		InstallState.Builder stateBuilder = InstallState.newBuilder();
		if (!ProtoUtils.loadFromFile(mContext, INSTALL_STATE_FILE, stateBuilder)) {
			mIsFirstRun = true;
			String id = Utils.createUniqueId();
			Log.d(LOG_TAG, "First use, created install id: " + id);
			stateBuilder.setInstallId(id);
			
			mState = stateBuilder.build();
			// A failed save is only logged; this process still uses the new id and still reports a
			// first run.
			if (!ProtoUtils.saveToFile(mContext, INSTALL_STATE_FILE, mState)) {
				Log.e(LOG_TAG, "Unable to save " + INSTALL_STATE_FILE);
			}
		} else {
			mIsFirstRun = false;
	        mState = stateBuilder.build();
			Log.d(LOG_TAG, "Loaded install id: " + mState.getInstallId());
		}
	}
}
