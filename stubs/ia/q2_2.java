// Stand-in for Play services' per-API client callbacks (renamed ia.q2_2); the stand-in clients never call them.
package ia;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class q2_2 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final com.google.android.gms.common.api.a_2 a;
    public final boolean b;

    public q2_2(com.google.android.gms.common.api.a_2 api, boolean optional) {
        a = api;
        b = optional;
    }

    @Override
    public void onConnected(Bundle hint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
