/*
 * Turns a free-text place name into a list of Address values. It sends a place lookup request to
 * the geo servlet on a background thread and maps each returned place to an Address with its
 * formatted text, latitude and longitude. Each call ends in exactly one listener callback, posted
 * to the UI thread: the received list, which may be empty, or the failure callback for any
 * exception, including a null reply.
 */
package com.pelsatro.golfpad.course;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.PlaceAddress;
import com.pelsatro.golfpad.proto.PlaceAddressRequest;
import com.pelsatro.golfpad.proto.PlaceAddressResponse;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class AddressResolverCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "LocationSearch";

    public interface Listener {
        void onAddressResolverReceivedLocations(List<Address> locations);
        void onAddressResolverRequestFailed();
    }

    public void getLocationsByName(String name, Listener listener) {
        Log.d(LOG_TAG, "getLocationsByName() input=" + "");
        // Returns at once; the network call in loadLocations runs off the calling thread.
        runOnBgThread(() -> loadLocations(name, listener));
    }

    private void loadLocations(String name, Listener listener) {
        Log.d(LOG_TAG, "loadLocations() input=" + name);
        try {
            List<Address> result = new ArrayList<>();
            PlaceAddressRequest req = PlaceAddressRequest.newBuilder()
                    .setPlace(name)
                    .setContext(getRequestContext())
                    .setInstallId(getInstallId())
                    .build();
            PlaceAddressResponse reply = makeRequestRpc(GlobalConfig.servletUrl("geo"), req).execute();
            Log.d(LOG_TAG, "got reply from server");
            if (reply == null) {
                Log.d(LOG_TAG, "reply=NULL");
                // A null reply is turned into an exception so it reaches the logged failure path
                // below instead of delivering an empty list.
                throw new Exception();
            }
            Log.d(LOG_TAG, "size is" + reply.getGeocoderAnswer().getPlaceAddressesCount());
            for (PlaceAddress addr : reply.getGeocoderAnswer().getPlaceAddressesList()) {
                Address address = new Address();
                address.setFormattedString(addr.getFormattedString());
                address.setLatitude(addr.getPos().getLat());
                address.setLongitude(addr.getPos().getLon());
                result.add(address);
            }
            Log.d(LOG_TAG, "addresses are ready");
            // Returning here skips the failure callback at the end, so the only way to reach that
            // callback is through one of the catch blocks.
            runOnUiThread(() -> listener.onAddressResolverReceivedLocations(result));
            return;
        }
        catch (UnknownHostException e) {
            // no network: report failure without logging
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "Location failed", e);
        }
        runOnUiThread(listener::onAddressResolverRequestFailed);
    }
}
