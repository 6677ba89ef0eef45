/*
 * Manages an Activity's binding to GameRoundService and tells a listener when the service becomes
 * usable. connectToService returns the cached instance when there is one. Otherwise it starts the
 * service if no running instance exists, binds to it, and then either takes the running instance
 * directly or shows a loading dialog until onServiceConnected delivers the binder.
 * mOnServiceConnectedCalled makes the listener fire once per binding, and disconnectFromService
 * and onServiceDisconnected reset it along with the cached service.
 */
package com.pelsatro.golfpad.gameround;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelsatro.golfpad.Log;

public class GameRoundServiceConnection implements ServiceConnection {
	
	static final String LOG_TAG = "GameRoundServiceConnection";
	

	////////////////////////////////////////////////
	// Instance
	////////////////////////////////////////////////
	public interface OnServiceConnectedListener {
		void onServiceConnected();
	}

	private GameRoundService mBoundService;
	private Activity mActivity;
	private OnServiceConnectedListener mOnServiceConnectedListener;
	private ProgressDialog mServicePendingDialog;
	/**
	 * Guards the listener so it fires at most once per binding, since both the direct path in
	 * connectToService and the onServiceConnected callback can reach it.
	 */
	private boolean mOnServiceConnectedCalled;

	public GameRoundServiceConnection(Activity activity, OnServiceConnectedListener onServiceConnectedListener) {
		mActivity = activity;
		mOnServiceConnectedCalled = false;
		mOnServiceConnectedListener = onServiceConnectedListener;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		Log.d(LOG_TAG, " onServiceConnected()");

		// The binder is cast to GameRoundService.GameRoundBinder, so a binder of another type
		// throws ClassCastException here.
		mBoundService = ((GameRoundService.GameRoundBinder) service).getService();
		
		// Dismisses the loading dialog that connectToService shows when no running instance was
		// available yet; dismiss errors are logged and ignored.
		if(mServicePendingDialog!=null && mServicePendingDialog.isShowing()) {
			try {
				mServicePendingDialog.dismiss();
			} catch (Exception e) {
				Log.e(LOG_TAG, "Error dismissing 'loading'", e);
			}
			mServicePendingDialog = null;
		}

		// If connectToService already notified the listener on resume, this callback does not
		// notify again.
		if(!mOnServiceConnectedCalled) {
			mOnServiceConnectedCalled = true;
			if(mOnServiceConnectedListener!=null) {
				mOnServiceConnectedListener.onServiceConnected();
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		Log.flurry("Warning ServiceDisconnected");
		Log.w(LOG_TAG, " onServiceDisconnected()");
		// Clearing the flag lets the next connection notify the listener again.
		mOnServiceConnectedCalled = false;
		mBoundService = null;
	}

	/**
	 * Stops the service through its own running instance and does nothing when
	 * getRunningInstance() returns null.
	 */
	public static void stopService(Context context) {
		GameRoundService svc = GameRoundService.getRunningInstance();		
		if (svc != null) {
			if(!svc.stopService(new Intent(context, GameRoundService.class))){
				Log.w(LOG_TAG, "stopService returned false. Service was not running?");
			}
			else Log.d(LOG_TAG, "Service stopped.");
		}
	}

	/**
	 * Returns the bound GameRoundService, or null if it is not yet connected.
	 */
	public GameRoundService connectToService(boolean isResuming){		
		Intent startIntent = new Intent(mActivity, GameRoundService.class);
		return connectToService(isResuming, startIntent);
	}

	/** Connects to the GameRoundService if running,
	 * starts the service when not running, and binds to it.
	 *
	 * @return the bound service, or null if the connection is still pending;
	 * mOnServiceConnectedListener is then called asynchronously
	 */
	public GameRoundService connectToService(boolean isResuming, Intent startIntent){		
		GameRoundService svc = null;
		if(mBoundService!=null) {
			svc = mBoundService;
		}
		else
		{
			Log.d(LOG_TAG, "Service is not bound (it may or may not be running). Trying to re-bind.");
			

			Log.d(LOG_TAG, "connectToService() GameRoundService.getRunningInstance()=" + GameRoundService.getRunningInstance());
			// The service is started only when no running instance exists. startService returns
			// null when the service component cannot be found, and the outer else branch logs that
			// case.
			if(GameRoundService.getRunningInstance() != null || mActivity.startService(startIntent) != null) {
				if(mActivity.bindService(new Intent(mActivity, GameRoundService.class), this, Context.BIND_AUTO_CREATE)) {	
					// bindService delivers the binder asynchronously, so the running instance is
					// read directly here; when it is null the caller gets null and must wait for
					// the listener.
					mBoundService = GameRoundService.getRunningInstance();
					if(mBoundService!=null) {
						Log.d(LOG_TAG, "Service is running, returning running instance.");
						// A known running instance fires the listener synchronously only on
						// resume; otherwise the listener waits for onServiceConnected.
						if(isResuming && !mOnServiceConnectedCalled) {
							mOnServiceConnectedCalled = true;
							if(mOnServiceConnectedListener!=null) mOnServiceConnectedListener.onServiceConnected();
						}
					} else {
						Log.d(LOG_TAG, "Service is not running, showing Loading dialog");
						if(!isResuming) {
							Log.flurry("Warning StartingServiceFromActivity");	
						}
						// At most one dialog is shown, and onServiceConnected or
						// disconnectFromService dismisses it.
						if(mServicePendingDialog==null) {
							mServicePendingDialog = ProgressDialog.show(mActivity, "", "Loading...", true);
						}
					}
					svc = mBoundService;
				}
				else {
					Log.e(LOG_TAG, "Problem starting GameRoundService - can't bind");
				}
			} else {
				Log.e(LOG_TAG, "Problem starting GameRoundService - wrong class name?");
			}
		}
		return svc;
	}


	public void disconnectFromService() {
		// unbindService throws when the connection is not bound; that exception is logged and
		// ignored so the state reset below still runs.
		try {
			mActivity.unbindService(this);
		} catch(Exception e) {
			Log.w(LOG_TAG, "Ignoring exception in unbindService " + e);

		}
		mOnServiceConnectedCalled = false;
		mBoundService = null;
		if(mServicePendingDialog!=null) {
			try {
				mServicePendingDialog.dismiss();
			} catch (Exception e) {
				Log.e(LOG_TAG, "Error dismissing 'loading'", e);
			}
			mServicePendingDialog = null;
		}
	}


	/**
	 * Returns null until connected and after a disconnect.
	 */
	public GameRoundService getServiceIfConnected() {
		return mBoundService;
	}	
	

}
