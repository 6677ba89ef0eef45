// Stand-in for Play services' Api (renamed a_2) as the launcher's inlined GoogleApiClient.Builder uses it:
// the API's client builder (a), its client key (b) and its name (c).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class a_2 {
    public final a_3 a;
    public final Object b = new Object();
    public final String c;

    public a_2(String name, a_3 builder) {
        c = name;
        a = builder;
    }

    /** Api.BaseClientBuilder: the scopes an API implies, none here. */
    public static class e_2 {
        public List getImpliedScopes(Object options) {
            return Collections.emptyList();
        }

        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    /** Api.AbstractClientBuilder: builds a client that provides no sign-in. */
    public static class a_3 extends e_2 {
        public f_2 buildClient(Context context, Looper looper, ka.d_2 settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
            return new f_2();
        }
    }

    /** Api.Client. */
    public static class f_2 {
        public boolean providesSignIn() {
            return false;
        }
    }
}
