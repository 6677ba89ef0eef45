/*
 * Handles the install referrer broadcast and records campaign attribution with Firebase Analytics.
 * A non-empty referrer string is unescaped and parsed as a URL query, and each parameter becomes a
 * user property. The source, medium and campaign values are then sent with a referrer_obtained
 * event. A null or empty referrer logs referrer_not_obtained and sets every key in utmKeys to
 * no_data.
 */
package com.pelsatro.golfpad;

import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import com.pelsatro.golfpad.setup.Log;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import base.BaseReceiver;

public class InstallReferrerReceiver extends BaseReceiver
{

    /**
     * Used only when no referrer arrives; the parsed branch sets whatever parameters the referrer
     * actually contains, which may include keys outside this list.
     */
    public final String[] utmKeys =
            {"utm_campaign", "utm_source", "utm_medium", "utm_term", "utm_content"};

    @Override
    public final void onReceive( Context context, Intent intent )
    {
        super.onReceive( context, intent );

        getShell().setup();

        String referrer = intent.getStringExtra( "referrer" );

        Log.debug( "InstallReferrerReceiver", "referrer=" + referrer );

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance( context );

        if ( referrer != null && !referrer.isEmpty() )
        {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            // allow unregistered
            sanitizer.setAllowUnregisteredParamaters( true );
            // The referrer arrives percent-encoded, for example utm_source%3Dx%26utm_medium%3Dy,
            // so it is unescaped first into utm_source=x&utm_medium=y before the query is split
            // into pairs.
            sanitizer.parseQuery( sanitizer.unescape( referrer ) );

            List<UrlQuerySanitizer.ParameterValuePair> parameterList = sanitizer.getParameterList();

            for ( UrlQuerySanitizer.ParameterValuePair p : parameterList )
            {
                Log.debug( "InstallReferrerReceiver", p.mParameter + "=" + p.mValue );

                firebaseAnalytics.setUserProperty( p.mParameter, p.mValue );
            }

            Bundle params = new Bundle();
            // getValue returns null for a parameter that is absent, and putString stores that null
            // under the key.
            params.putString( "utm_source", sanitizer.getValue( "utm_source" ) );
            params.putString( "utm_medium", sanitizer.getValue( "utm_medium" ) );
            params.putString( "utm_campaign", sanitizer.getValue( "utm_campaign" ) );
            firebaseAnalytics.logEvent( "referrer_obtained", params );
        }
        else
        {
            firebaseAnalytics.logEvent( "referrer_not_obtained", null );

            for ( String key : utmKeys )
            {
                firebaseAnalytics.setUserProperty( key, "no_data" );
            }

        }
    }

}
