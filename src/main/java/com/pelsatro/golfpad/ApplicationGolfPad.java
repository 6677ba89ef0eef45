/*
 * Sets up the application process after the base class runs: it creates the app session from this
 * context, then reads two remote-config flags. When the foreground-service flag is on and the
 * device runs API 26 or later, it installs a default uncaught-exception handler that wraps the
 * previous one. That handler turns the first AndroidRuntimeException on a Looper thread into a
 * foreground start of the notification service and keeps the thread's message loop running instead
 * of crashing. When the UK allowance flag is on, it overwrites the process-wide allowance factor
 * with 1.
 */
package com.pelsatro.golfpad;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.pelsatro.golfpad.notification.InteractiveNotificationService;

import application.BaseApplication;

import config.RemoteConfigStore;

import handicap.HandicapAllowance;

public class ApplicationGolfPad extends BaseApplication
{
    private static final String TAG = "ApplicationGolfPad";
    public boolean foregroundFallbackStarted;

    @Override
    public final void onCreate()
    {
        super.onCreate();

        Log.d( TAG, "onCreate()" );

        scoresession.AppSession.from( this );

        boolean shouldCatch = RemoteConfigStore.getInstance().getBoolean( "android_catch_foregroundservice_exception" );

        com.pelsatro.golfpad.setup.Log.debug( "ApplicationGolfPad", "setting OnErrorFailedExceptionHandler, catchEnabled=" + shouldCatch );

        if ( shouldCatch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            // Captured before replacement so that every exception the new handler does not
            // intercept still reaches the earlier handler; when there was none, nothing further is
            // done with those exceptions.
            final Thread.UncaughtExceptionHandler previousDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler( ( t, e ) ->
                {
                    // Only the first AndroidRuntimeException on a thread with a Looper is intercepted.
                    // Once the flag is set, later ones go to the previous handler.
                    if ( e instanceof AndroidRuntimeException && !foregroundFallbackStarted && Looper.myLooper() != null )
                    {
                        com.pelsatro.golfpad.setup.Log.error( TAG, "", e );

                        // start the notification service in the foreground as a fallback
                        Intent intent = new Intent( getApplicationContext(), InteractiveNotificationService.class );
                        com.pelsatro.golfpad.setup.Log.debug( TAG, "startForegroundService() notification service from exception" );
                        // startForegroundService only exists from API 26, which the SDK_INT check
                        // around this block guarantees.
                        getApplicationContext().startForegroundService( intent );
                        // Set before re-entering the loop, so a later AndroidRuntimeException on
                        // this or any other Looper thread goes to the previous handler.
                        foregroundFallbackStarted = true;

                        // keep this thread running in a message loop
                        Looper.loop();
                    }
                    else
                    {
                        if ( previousDefaultHandler != null )
                        {
                            previousDefaultHandler.uncaughtException( t, e );
                        }
                    }
                } );
        }

        // UK handicap allowance switched off by remote config
        boolean ukAllowanceDisabled = RemoteConfigStore.getInstance().getBoolean( "handicap_allowance_uk_disabled" );

        if ( ukAllowanceDisabled )
        {
            // Written through a public static, so every later reader of ukAllowance in this
            // process sees 1 until the process restarts.
            HandicapAllowance.ukAllowance = (float) 1.0d;
        }
    }
}
