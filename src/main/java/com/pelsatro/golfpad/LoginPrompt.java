/*
 * Offers sign-up, log-in or skip, and finishes with RESULT_OK when skipped, when backed out of, or
 * when a request with code 19 returns RESULT_OK. Skipping stores the current time under
 * last_login_prompt, which MainMenu reads so that it prompts again only after 12 hours.
 */
package com.pelsatro.golfpad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;

public class LoginPrompt extends Activity {
    static final String LOG_TAG = "FirstRun";

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	Log.d(LOG_TAG, "onCreate()");
        ThemeManager.removeTheme(this);
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_prompt);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	Log.d(LOG_TAG, "onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19 with RESULT_OK closes this prompt; any other result leaves it on
        // screen so the user can choose again.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) 
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
    }
    
    public void onSkipClick(View v)
    {
    	Log.d(LOG_TAG, "onSkipClick()");
        // MainMenu subtracts this timestamp from the current time to decide whether the 12-hour
        // wait has passed.
        PrefUtil.putLong(this, "last_login_prompt", System.currentTimeMillis());
    	setResult(Activity.RESULT_OK);
    	finish();
    }

    public void onCreateAccountButtonClick(View v)
    {
    	Log.d(LOG_TAG, "onCreateAccountButtonClick()");
		UtilsGolfPad.startLogInActivity(this, "sign_up",false);
    }

    public void onLogInButtonClick(View v)
    {
		UtilsGolfPad.startLogInActivity(this, "login",false);
    }

    @Override
    public void onBackPressed()
    {
    	Log.d(LOG_TAG, "onBackPressed()");
    	// Back behaves exactly as skip, so it also stamps last_login_prompt and returns RESULT_OK.
    	onSkipClick(null);
    }
}
