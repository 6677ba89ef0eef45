/*
 * Shows a prompt that makes the user choose between creating an account and logging in. Each
 * choice launches the login screen in the matching mode and then finishes this activity, so the
 * prompt does not remain on the back stack.
 */
package com.pelsatro.golfpad;

import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper.LoginMode;
import com.pelsatro.golfpad.setup.Log;

import base.BaseActivity2;

public class LoginPromptActivity extends BaseActivity2
{
    private static final String TAG = "LoginPromptActivity";

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_login_prompt );

        setupToolbar();
    }

    public void onCreateAccountButtonClick( View view )
    {
        Log.debug( TAG, "onCreateAccountButtonClick()" );

        LoginActivity.launchForResult( this, LoginMode.SIGN_UP );

        finish();
    }

    public void onLogInButtonClick( View view )
    {

        LoginActivity.launchForResult( this, LoginMode.LOG_IN );

        finish();
    }

    /**
     * Without a call to super.onBackPressed() the activity stays open, so the two buttons are the
     * only way to leave it.
     */
    @Override
    public final void onBackPressed()
    {
        Log.debug( TAG, "onBackPressed()" );

        // back press is ignored here
    }
}
