// Stand-in for com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch of the ANT+ Android plugin library
// (no Maven coordinates): only the members the connector calls. No ANT radio or plugin service runs
// here; the search reports the stand-in devices put in range with inRange (stand-in only): each once
// when the search opens or the device comes in range, then its RSSI, until close.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class MultiDeviceSearch {

    public enum RssiSupport { AVAILABLE }

    public interface SearchCallbacks {
        void onSearchStarted(RssiSupport supportsRssi);
        void onSearchStopped(RequestAccessResult resultCode);
        void onDeviceFound(MultiDeviceSearchResult data);
    }

    public interface RssiCallback {
        void onRssiUpdate(int resultID, int rssi);
    }

    private static final List<int[]> sInRange = new ArrayList<>(); // {device type ordinal, device number, rssi}
    private static final List<MultiDeviceSearch> sOpen = new ArrayList<>();

    /** Stand-in only: an ANT+ device of this type and number is in range with this RSSI. */
    public static synchronized void inRange(DeviceType type, int deviceNumber, int rssi) {
        int[] device = {type.ordinal(), deviceNumber, rssi};
        sInRange.add(device);
        for (MultiDeviceSearch search : new ArrayList<>(sOpen)) search.report(device);
    }

    private final EnumSet<DeviceType> mTypes;
    private final SearchCallbacks mSearchCallbacks;
    private final RssiCallback mRssiCallback;
    private int mNextResultId;

    public MultiDeviceSearch(Context context, EnumSet<DeviceType> deviceTypes, SearchCallbacks searchCallbacks,
                             RssiCallback rssiCallback) {
        mTypes = deviceTypes;
        mSearchCallbacks = searchCallbacks;
        mRssiCallback = rssiCallback;
        synchronized (MultiDeviceSearch.class) {
            sOpen.add(this);
            searchCallbacks.onSearchStarted(RssiSupport.AVAILABLE);
            for (int[] device : new ArrayList<>(sInRange)) report(device);
        }
    }

    private void report(int[] device) {
        DeviceType type = DeviceType.values()[device[0]];
        if (!mTypes.contains(type)) return;
        int resultId = mNextResultId++;
        mSearchCallbacks.onDeviceFound(new MultiDeviceSearchResult(resultId, type, device[1]));
        if (mRssiCallback != null) mRssiCallback.onRssiUpdate(resultId, device[2]);
    }

    /** Stand-in only: whether a stand-in device of this type and number is in range (for a device's access). */
    static synchronized boolean isInRange(DeviceType type, int deviceNumber) {
        for (int[] device : sInRange) {
            if (device[0] == type.ordinal() && device[1] == deviceNumber) return true;
        }
        return false;
    }

    public void close() {
        synchronized (MultiDeviceSearch.class) {
            sOpen.remove(this);
        }
    }
}
