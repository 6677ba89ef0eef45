/*
 * Welcome screen for a first run that offers account sign-up, log-in, license entry, a web page
 * about accounts, or skipping. On creation it applies a light theme without an action bar and
 * writes elevation settings with both flags on. The license screen is started with request code 1,
 * and onActivityResult closes this screen on RESULT_OK for code 1 or 19.
 */
package com.pelsatro.golfpad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.map.elevation.ElevationController;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.crashlytics.android.Crashlytics;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.Toast;

public class FirstRun extends Activity {
    final static String LOG_TAG = "FirstRun";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()");

		// The theme has to be set before super.onCreate()
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_run);

		initSettings();
	}

	private void initSettings(){
		// Runs on every creation, including re-creation after a configuration change, not only
		// once per install.
		ElevationController.writeSettings(this, true, true);
	}

	/** Activity result logic, called before Resume */
	@Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled or failed result leaves this screen open so the user can choose another
        // option.
        if ((requestCode == 19 || requestCode == 1)
                && resultCode == Activity.RESULT_OK) {
            finish();
        }  
    }

	@Override
	public void onResume() {
		super.onResume();
		Log.d(LOG_TAG, "onResume");
	}

	public void onLearnMoreClick(View view){
		Log.d(LOG_TAG, "onLearnMoreClick");
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.ACCOUNTS_URL));
			// Allow to start a new activity from another activity (Application)
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
		}catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(this, "No application can handle this request,"
					+ " Please install a webbrowser", Toast.LENGTH_LONG).show();
			Crashlytics.logException(anfe);
		}
	}

	public void onCreateAccountButtonClick(View view){
		Log.d(LOG_TAG, "onCreateAccountButtonClick");
		// Same call as the log-in button; only the mode string differs.
		UtilsGolfPad.startLogInActivity(this, "sign_up", false);
	}

	public void onLogInButtonClick(View view){
		Log.d(LOG_TAG, "onLogInButtonClick");
		UtilsGolfPad.startLogInActivity(this, "login", false);
	}

	public void onSkipClick(View view){
		Log.d(LOG_TAG, "onSkipClick");
		finish();
	}

	public void onEnterLicenseClick(View view){
		Log.d(LOG_TAG, "onEnterLicenseClick");
		Intent i =  new Intent(this, License.class);
		startActivityForResult(i, 1);
	}

}
