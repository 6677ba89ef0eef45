/*
 * Presents the first-run screen. On creation it turns both elevation preferences on and sets up
 * the toolbar. Its button handlers open the login screen in sign-up or log-in mode, show the
 * license-code dialog, or close the screen. The enter-code control is visible only while no
 * license is held; this is checked again on every resume and whenever the code dialog reports it
 * closed, because entering a code can change the result.
 */
package com.pelsatro.golfpad;

import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper.LoginMode;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs2;

import base.BaseActivity2;

import common.Helpers;

import dialogs.GuideContract;

public class FirstRunActivity extends BaseActivity2 implements GuideContract.GuideCloseListener
{

    public final void updateEnterCodeVisibility()
    {
        boolean visible = !hasLicense();

        // INVISIBLE keeps the control's space in the layout, so the other views do not shift when
        // a license appears.
        findViewById( R.id.enterCode )
                .setVisibility( visible ? View.VISIBLE : View.INVISIBLE );
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        Log.debug( "BaseActivity__AdMob", "onCreate()" );

        setContentView( R.layout.activity_first_run );

        Prefs2 prefs = getPrefs();
        Helpers.putBoolean( prefs, "isElevationDeltaEnabled", true );
        Helpers.putBoolean( prefs, "isElevationGraphEnabled", true );

        setupToolbar();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        Log.debug( "BaseActivity__AdMob", "onResume()" );

        updateEnterCodeVisibility();
    }

    @Override
    public final void onGuideClosed()
    {
        updateEnterCodeVisibility();
    }

    public void onCreateAccountButtonClick( View view )
    {
        LoginActivity.launchForResult( this, LoginMode.SIGN_UP );
    }

    public void onEnterLicenseClick( View view )
    {
        new GuideContract().show( getSupportFragmentManager(), "" );
    }

    public void onLogInButtonClick( View view )
    {
        LoginActivity.launchForResult( this, LoginMode.LOG_IN );
    }

    public void onSkipClick( View view )
    {
        finish();
    }
}
