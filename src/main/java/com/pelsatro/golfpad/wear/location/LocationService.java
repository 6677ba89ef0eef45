/*
 * Lets this watch act as a location source for other Wear nodes. GPS listening runs while at least
 * one node advertises capability_location_listener. Each fix is published as an urgent data item
 * at /location, holding a float array of latitude, longitude and accuracy. This node advertises
 * capability_location_provider according to GPS availability, first at construction and then on
 * provider state changes. onDestroy sets a flag so a late capability query result cannot restart
 * GPS.
 */
package com.pelsatro.golfpad.wear.location;

import android.content.Context;
import android.util.Log;

import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.location.LocationListener;
import com.pelsatro.golfpad.location.LocationProvider;
import com.pelsatro.golfpad.location.ProviderType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

public class LocationService implements CapabilityClient.OnCapabilityChangedListener {
    private static final String LOG_TAG = "LocationSender";
    public static final String CAPABILITY_LOCATION_LISTENER = "capability_location_listener";
    public static final String CAPABILITY_LOCATION_PROVIDER = "capability_location_provider";
    public static final String LOCATION_PATH = "/location";
    public static final String LOCATION_DATA_PATH = "/location_data";

    private final LocationProvider mProvider;
    private final CapabilityClient mCapabilityClient;
    private final DataClient mDataClient;
    private volatile boolean mDestroyed;

    @Deprecated
    public LocationService(Context context) {
        mProvider = new DeviceLocationProvider(context);
        mProvider.setListener(new LocalLocationListener());

        mCapabilityClient = Wearable.getCapabilityClient(context);
        mDataClient = Wearable.getDataClient(context);

        mCapabilityClient.addListener(this, CAPABILITY_LOCATION_LISTENER);
        // The one-off query covers nodes that were already present before the listener was added;
        // mDestroyed drops a result that arrives after onDestroy.
        mCapabilityClient.getCapability(CAPABILITY_LOCATION_LISTENER, CapabilityClient.FILTER_ALL).addOnSuccessListener(capabilityInfo -> {
            if (!mDestroyed) {
                onCapabilityChanged(capabilityInfo);
            }
        });

        setProviderAvailable(mProvider.isAvailable());
    }

    private void setProviderAvailable(boolean available) {
        if (available) {
            mCapabilityClient.addLocalCapability(CAPABILITY_LOCATION_PROVIDER);
        } else {
            mCapabilityClient.removeLocalCapability(CAPABILITY_LOCATION_PROVIDER);
        }
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        // FILTER_ALL counts matching nodes whether or not they are currently reachable; any such
        // node starts GPS, and none stops it.
        if (capabilityInfo.getNodes().size() > 0) {
            mProvider.startListening();
        } else {
            mProvider.stopListening();
        }
    }

    private void sendLocation(Location location) {
        Log.d(LOG_TAG, "Send data: " + location);
        PutDataMapRequest putRequest = PutDataMapRequest.create(LOCATION_PATH);
        // Urgent data items are synced right away instead of being batched by the Data Layer.
        putRequest.setUrgent();
        DataMap map = putRequest.getDataMap();
        // A reader must use the LOCATION_DATA_PATH key and the order latitude, longitude,
        // accuracy.
        map.putFloatArray(LOCATION_DATA_PATH, new float[]{location.getLatitude(), location.getLongitude(), location.getAccuracy()});

        Task<DataItem> put = mDataClient.putDataItem(putRequest.asPutDataRequest());
        put.addOnCompleteListener(task -> {
            Log.d(LOG_TAG, "Sending completed " + task.isSuccessful());
        });
    }

    public void onDestroy() {
        // The flag and listener removal come before stopping GPS, so a capability event or pending
        // query result cannot restart listening afterwards.
        mDestroyed = true;
        mCapabilityClient.removeListener(this);
        mProvider.stopListening();
        mProvider.setListener(null);
    }

    private class LocalLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
        }

        @Override
        public void onLocationProviderStateChanged(ProviderType type, boolean available) {
            setProviderAvailable(available);
        }
    }
}
