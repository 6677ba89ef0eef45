/*
 * Shows a developer screen whose output text view starts with a placeholder string. The
 * constructor defines a broadcast receiver whose handler appends each received message on a new
 * line after the view's current text.
 */
package com.pelsatro.golfpad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity2;

public class DeveloperActivity extends BaseActivity2
{
    public static final int DEFAULT_INDEX = 0;

    public DeveloperActivity()
    {
        // receiver that appends auto advance info to the output view
        new BroadcastReceiver()
        {
            @Override
            public final void onReceive( Context context, Intent intent )
            {
                Bundle bundle = intent.getExtras();

                TextView textViewOutput = (TextView) findViewById( R.id.textViewOutput );

                // Without extras the fixed "no extras" text is used; with extras that lack the
                // key, getString returns null and the text "null" is appended.
                String broadCastMessage = bundle == null ? "no extras \n" : bundle.getString( "auto_advance_info" );

                // Appends rather than replaces, so successive broadcasts pile up below the initial
                // placeholder.
                textViewOutput.setText( textViewOutput.getText() + "\n" + broadCastMessage );
            }
        };
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_developer );

        TextView textViewOutput = (TextView) findViewById( R.id.textViewOutput );
        textViewOutput.setText( getString( R.string.no_dev_data_yet ) );

    }
}
