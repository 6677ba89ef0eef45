// Stand-in for the part of Play services' GoogleApiClient (renamed c_2) that the launcher's inlined auto-manage
// block uses: the static set of every client built. The listener kinds are the real GoogleApiClient's.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class c_2 {
    /** Every client built, weakly held. */
    public static final Set<c_2> a = Collections.newSetFromMap(new WeakHashMap<>());
}
