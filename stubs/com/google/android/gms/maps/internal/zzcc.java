// Stand-in for the served play-services-maps client's (19.2.0) loader of the device's maps module
// (zzcc): the real one checks that Google Play services is installed, loads the module from it and
// asks its class loader for the module's creator; no Play services are on these machines, so this
// one hands over the stand-in module's creator (CreatorImpl) instead. Everything else the client
// does (MapFragment, GoogleMap, the model and option classes, the factories) stays the served code.
package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapsInitializer;

public final class zzcc {
    private static CreatorImpl creator;

    public static zzf zza(Context context, MapsInitializer.Renderer preferred) throws GooglePlayServicesNotAvailableException {
        Preconditions.checkNotNull(context);
        if (creator == null) {
            creator = new CreatorImpl();
        }
        creator.zzm(ObjectWrapper.wrap(context), 0);
        return creator;
    }
}
