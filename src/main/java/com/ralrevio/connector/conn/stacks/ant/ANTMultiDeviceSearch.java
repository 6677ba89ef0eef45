/*
 * Shares one ANT+ multi-device search among any number of listeners through a lazily created
 * process-wide instance. start registers a listener and opens the search only when none is
 * running, and stop removes one and closes the search once no listeners remain. The plugin's
 * search callback converts each found device to a sensor-typed result, stores it by the plugin's
 * result ID and tells every listener with an RSSI of 0. RSSI updates look that ID up and forward
 * the new strength. All search state sits in ML and is touched only while synchronized on it, and
 * listeners are called while that lock is held.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;
import android.util.SparseArray;

import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;

import java.util.EnumSet;
import java.util.concurrent.CopyOnWriteArraySet;

public class ANTMultiDeviceSearch {

    private static final Logger L = new Logger("ANTMultiDeviceSearch");

    public static class ANTMultiDeviceSearchResult {

        public final ANTSensorType antSensorType;

        public final int antDeviceNumber;

        public ANTMultiDeviceSearchResult(ANTSensorType antSensorType, int antDeviceNumber) {
            this.antSensorType = antSensorType;
            this.antDeviceNumber = antDeviceNumber;
        }

        /**
         * Returns null when the plugin gives no device type or the type has no ANTSensorType
         * mapping, so the search callback silently drops such devices.
         */
        public static ANTMultiDeviceSearchResult create(MultiDeviceSearchResult mdsr) {
            DeviceType antDeviceType = mdsr.getAntDeviceType();

            if (antDeviceType == null) {
                return null;
            }

            ANTSensorType antSensorType = ANTSensorType.fromAntPlusDeviceType(antDeviceType);

            if (antSensorType == null) {
                return null;
            }

            int antDeviceNumber = mdsr.getAntDeviceNumber();

            return new ANTMultiDeviceSearchResult(antSensorType, antDeviceNumber);
        }

        @Override
        public String toString() {
            return "ANTMultiDeviceSearchResult [antSensorType=" + antSensorType + " antDeviceNumber=" + antDeviceNumber + "]";
        }

    }

    /**
     * pidRssi is 0 when a device is first reported and the plugin's signal strength on later RSSI
     * updates for the same device.
     */
    public interface Listener {
        void onDeviceFound(ANTMultiDeviceSearchResult result, int pidRssi);
    }

    /**
     * Device types requested from the plugin each time start opens a new search.
     */
    public static final EnumSet<DeviceType> DEVICE_TYPES = EnumSet.of(DeviceType.BIKE_CADENCE,
            DeviceType.BIKE_POWER, DeviceType.BIKE_SPD, DeviceType.BIKE_SPDCAD, DeviceType.HEARTRATE,
            DeviceType.STRIDE_SDM);

    private static ANTMultiDeviceSearch sInstance;

    /**
     * Synchronized on the class so two first calls racing here still create a single instance.
     */
    public static synchronized ANTMultiDeviceSearch get() {
        if (sInstance == null) {
            sInstance = new ANTMultiDeviceSearch();
        }
        return sInstance;
    }

    /**
     * Holds the running search and its results, and every method here reads or writes them only
     * inside synchronized (ML).
     */
    public static class MustLock {
        public MultiDeviceSearch multiDeviceSearch;
        /**
         * Keyed by the plugin's resultID, because RSSI updates carry only that ID and must be
         * matched back to the converted device.
         */
        public final SparseArray<ANTMultiDeviceSearchResult> multiDeviceSearchResults = new SparseArray<>();

        private MustLock() {}
    }

    /**
     * A set, so adding the same listener twice keeps one entry and one stop call removes it.
     * Copy-on-write iteration works on a snapshot.
     */
    private final CopyOnWriteArraySet<ANTMultiDeviceSearch.Listener> mListeners = new CopyOnWriteArraySet<>();

    private final MustLock ML = new MustLock();

    public void start(Context context, ANTMultiDeviceSearch.Listener listener) {
        synchronized (ML) {
            mListeners.add(listener);

            L.i("start", mListeners.size(), "listeners");

            // A running search is shared. Devices it already found are not replayed to the new
            // listener, though later RSSI updates for them do reach it.
            if (ML.multiDeviceSearch != null) {
                return;
            }

            // The two callback fields are initialized before any instance method can run, so they
            // are non-null here.
            ML.multiDeviceSearch = new MultiDeviceSearch(context, DEVICE_TYPES, mSearchCallbacks, mRssiCallback);
        }
    }

    public void stop(ANTMultiDeviceSearch.Listener listener) {
        synchronized (ML) {
            mListeners.remove(listener);

            L.i("stop", mListeners.size(), "listeners remaining");

            // The search closes only when the last listener leaves. A stop for an unknown listener
            // removes nothing and can still close the search if the set was already empty.
            if (mListeners.isEmpty()) {
                L.i("stop no more listeners, stopping");

                if (ML.multiDeviceSearch == null) {
                    Logger.assert_("stop search should have been running");
                } else {
                    ML.multiDeviceSearch.close();
                    ML.multiDeviceSearch = null;
                    // Clearing drops result IDs from the closed search so later RSSI updates
                    // cannot match stale devices.
                    ML.multiDeviceSearchResults.clear();
                }
            }
        }
    }

    private final MultiDeviceSearch.RssiCallback mRssiCallback = new MultiDeviceSearch.RssiCallback() {

        @Override
        public void onRssiUpdate(int resultID, int rssi) {

            synchronized (ML) {
                ANTMultiDeviceSearchResult mdsr = ML.multiDeviceSearchResults.get(resultID);

                // IDs never accepted by create, or cleared when the search closed, produce no
                // callback.
                if (mdsr == null) {
                    return;
                } else {
                    L.i("<< MULTI onRssiUpdate", mdsr, rssi);
                }

                // Listeners run while ML is held, so slow work in onDeviceFound delays start, stop
                // and other plugin callbacks.
                for (ANTMultiDeviceSearch.Listener listener : mListeners) {
                    listener.onDeviceFound(mdsr, rssi);
                }
            }
        }
    };

    private final MultiDeviceSearch.SearchCallbacks mSearchCallbacks = new MultiDeviceSearch.SearchCallbacks() {

        @Override
        public void onSearchStarted(MultiDeviceSearch.RssiSupport supportsRssi) {
            L.i("<< MULTI onSearchStarted");
        }

        @Override
        public void onSearchStopped(RequestAccessResult mResultCode) {
            L.i("<< MULTI onSearchStopped");

            synchronized (ML) {
                if (ML.multiDeviceSearch != null) {
                    ML.multiDeviceSearch.close();
                    ML.multiDeviceSearch = null;
                    ML.multiDeviceSearchResults.clear();
                }
            }
        }

        @Override
        public void onDeviceFound(MultiDeviceSearchResult data) {
            if (data == null) {
                return;
            }

            // Conversion runs outside the lock because it touches no shared state.
            ANTMultiDeviceSearchResult mdsr = ANTMultiDeviceSearchResult.create(data);

            if (mdsr == null) {
                return;
            }

            L.i("<< MULTI onDeviceFound", mdsr);

            synchronized (ML) {
                // A repeated resultID replaces the earlier entry.
                ML.multiDeviceSearchResults.put(data.resultID, mdsr);

                for (ANTMultiDeviceSearch.Listener listener : mListeners) {
                    listener.onDeviceFound(mdsr, 0);
                }
            }
        }
    };

}
