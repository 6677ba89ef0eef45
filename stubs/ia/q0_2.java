// Stand-in for Play services' GoogleApiClient implementation (renamed ia.q0_2). No Play services run on this
// machine: connecting (a) reports SERVICE_MISSING to the failed listeners, never a connection. As a real client does,
// it reports the result later, from the client's looper, not inside the connect call.
package ia;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.c_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class q0_2 extends c_2 {
    /** The client's listeners. */
    public final a_2 c = new a_2();
    private final android.os.Handler handler;

    public q0_2(Context context, Lock lock, Looper looper, ka.d_2 settings, GoogleApiAvailability availability,
            fb.b_2 signInBuilder, Map apis, List connectedListeners, List failedListeners, Map clients,
            int clientId, int signInMode, ArrayList callbacks) {
        handler = new android.os.Handler(looper);
        for (Object listener : failedListeners) {
            c.b((GoogleApiClient.OnConnectionFailedListener) listener);
        }
    }

    /** Sign-in mode of the clients: 3 when none provides sign-in. */
    public static int q(Collection clients, boolean onlySignIn) {
        return 3;
    }

    /** connect */
    public void a() {
        ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING, null, "Play services are missing");
        handler.post(() -> {
            for (GoogleApiClient.OnConnectionFailedListener listener : new ArrayList<>(c.a)) {
                listener.onConnectionFailed(result);
            }
        });
    }

    /** The client's failed listeners. */
    public static class a_2 {
        final List<GoogleApiClient.OnConnectionFailedListener> a = new ArrayList<>();

        public void b(GoogleApiClient.OnConnectionFailedListener listener) {
            a.add(listener);
        }
    }
}
