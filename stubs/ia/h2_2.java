// Stand-in for Play services' auto-managed client entry (renamed ia.h2_2): passes its client's connection failure
// to the activity's failure listener.
package ia;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class h2_2 implements GoogleApiClient.OnConnectionFailedListener {
    public final int a;
    public final q0_2 c;
    private final GoogleApiClient.OnConnectionFailedListener listener;

    public h2_2(i2_2 helper, int clientId, q0_2 client, GoogleApiClient.OnConnectionFailedListener listener) {
        a = clientId;
        c = client;
        this.listener = listener;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
    }
}
