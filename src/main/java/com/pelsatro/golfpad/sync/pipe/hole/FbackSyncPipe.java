/*
 * Syncs four fixed atoms: device info, scoring times, log chunks and GPS. Each is named from
 * sNameList and addressed by its position in Keys. getAtom builds an atom per key and fills in
 * data only when isRunningOnWearable is true. putAtom applies received data through the watch
 * manager, game helper, log stream or paired location provider. All four stamps share the sync
 * prefs, and an atom built for a VOID proposal carries the stored stamp minus one.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LocationProvider;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class FbackSyncPipe extends StampSyncPipe {
    protected static final String LOG_TAG = FbackSyncPipe.class.getSimpleName();
    public static final String LABEL = "fback";
    enum Keys {
        D_INFO,
        S_TIME,
        W_LOGS,
        W_GPS
    }
    /**
     * The order must match Keys, because an index found by name here is turned back into a key
     * with Keys.values()[index].
     */
    private static final String[] sNameList = new String[] {
            "device_info",
            "scoring_time",
            "watch_logs",
            "watch_gps",
    };
    private FbackSyncPipe() {
    }

    public static synchronized FbackSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(FbackSyncPipe.class);
    }

    @Override
    protected int getAtomIndex(SyncDispatcher.SyncAtom atom) {
        // An unknown name gives -1, which tryAtom skips.
        return Arrays.asList(sNameList).indexOf(atom.getName());
    }

    @Override
    protected String getStampLabel(int index) {
        return sNameList[index];
    }

    @Override
    protected Archive getStampStore(int index) {
        // Every index shares the sync prefs; the labels from sNameList keep the four stamps apart.
        return getSyncPrefs();
    }

    public static SyncDispatcher.SyncAtom makeAtom(int index, byte[] data, long stamp) {
        return new SyncDispatcher.SyncAtom(sNameList[index], data, stamp);
    }

    @Override
    protected SyncDispatcher.SyncAtom getAtom(int index, SyncDispatcher.SyncAtom proposal) {
        if (!Utils.inRange(index, 0, sNameList.length))
            return null;

        // A non-null, non-VOID proposal is returned unchanged, and a VOID proposal gives null when
        // not on the wearable, so only a null proposal, or VOID on the wearable, goes on to build
        // an atom.
        if (proposal == SyncDispatcher.SyncAtom.VOID) {
            if (!isRunningOnWearable())
                return null;
        } else {
            if (proposal != null)
                return proposal;
        }

        byte[] data = null;
        switch (Keys.values()[index]) {
            case D_INFO:
                // Device info is refreshed once the period has passed since the stored stamp, e.g.
                // a period of 240,000 ms and a stamp 300,000 ms old. Only a null proposal on the
                // wearable moves the stamp to now, and a VOID request inside the period gets null.
                if (System.currentTimeMillis() - getStamp(index) > getDeviceInfoPeriod()) {
                    if (isRunningOnWearable()) {
                        if(SyncDispatcher.SyncAtom.VOID != proposal) {
                            putStamp(index, System.currentTimeMillis());
                        }
                    }
                } else {
                    if (proposal == SyncDispatcher.SyncAtom.VOID) {
                        return null;
                    }
                }

                if (isRunningOnWearable()) {
                    data = Arrays.stream(getPlatformHelper().getDeviceInfo()).collect(Collectors.joining(";")).getBytes();
                }
                return makeAtom(index, data, SyncDispatcher.SyncAtom.VOID == proposal ? getStamp(index) - 1 : getStamp(index));
            case S_TIME:
                LiveRoundService liveRoundService = getRoundManager().getLiveRoundService();
                RoundContainer roundContainer = liveRoundService.getRoundContainer();
                long first = 0;
                long last = 0;
                if (isRunningOnWearable()) {
                    first = roundContainer.getFirstScoringTs();
                    last = roundContainer.getLastScoringTs();
                }

                // The stamp is the first plus the last scoring time, e.g. 1,000 + 5,000 = 6,000. A
                // VOID request whose sum still equals the stored stamp gets null; any other
                // request stores the sum and returns an atom.
                if (SyncDispatcher.SyncAtom.VOID != proposal || (first + last) != getStamp(index)) {
                    putStamp(index, first + last);

                    // Needs at least four device info entries, and they are read even when not on
                    // the wearable.
                    String[] deviceInfo = getPlatformHelper().getDeviceInfo();
                    if (isRunningOnWearable()) {
                        data = Joiner.on(";").join("" + first, "" + last
                                , deviceInfo[0] + "/" + deviceInfo[1]
                                , deviceInfo[2] + "/" + deviceInfo[3]).getBytes();
                    }

                    return makeAtom(index, data, SyncDispatcher.SyncAtom.VOID == proposal ? getStamp(index) - 1 : getStamp(index));
                }
                return null;
            case W_LOGS:
                // Logs are read only on the wearable and never for VOID. The stamp grows by the
                // number of entries read, e.g. 10 plus a 3-entry chunk gives 13, so VOID leaves it
                // unchanged.
                List<String> logList = ImmutableList.of();
                if (isRunningOnWearable() && proposal != SyncDispatcher.SyncAtom.VOID) {
                    logList = getLogStream().readChunk(51200);
                }
                putStamp(index, getStamp(index) + logList.size());
                if (isRunningOnWearable()) {
                    data = Joiner.on(";;\n").join(logList).getBytes();
                }
                return makeAtom(index, data, SyncDispatcher.SyncAtom.VOID == proposal ? getStamp(index) - 1 : getStamp(index));
            case W_GPS:
                // On the wearable no GPS atom is produced; elsewhere a data-less atom carries the
                // stored stamp.
                if (isRunningOnWearable()) {
                    getLiveRoundService().getLocation();
                    getLocationManager().getCurrentProvider();
                    getOnboardLocationProvider();
                    return null;
                }
                if (isRunningOnWearable()) {
                    data = Proto.toBytes(null);
                }
                return makeAtom(index, data, SyncDispatcher.SyncAtom.VOID == proposal ? getStamp(index) - 1 : getStamp(index));
            default:
                Assert.neverCalled();
                return null;
        }
    }

    /**
     * Gives 3,600,000 ms once runAtLeast is true for 1,200,000 ms (20 minutes), otherwise 240,000
     * ms.
     */
    private long getDeviceInfoPeriod() {
        return TimeUnit.MINUTES.toMillis(getLiveRoundService().runAtLeast(TimeUnit.MINUTES.toMillis(20))
                ? 60
                : 4); // every 4 minutes
    }

    @Override
    protected void putAtom(SyncDispatcher.SyncAtom atom) {
        // tryAtom calls this only with a non-negative index and non-null data. The incoming hash
        // becomes the stored stamp before the data is applied.
        final int index = getAtomIndex(atom);
        putStamp(index, atom.getHash());

        String[] utf8Substrings;
        switch (Keys.values()[index]) {
            case D_INFO:
                utf8Substrings = new String(atom.getData()).split(";");
                getWatchManager().setDeviceInfo(utf8Substrings);
                break;
            case S_TIME:
                utf8Substrings = new String(atom.getData()).split(";");
                // Only the first two fields, the scoring timestamps, are used; the device parts
                // after them are ignored.
                getGameHelper().updateScoringTSs(Long.valueOf(utf8Substrings[0])
                        , Long.valueOf(utf8Substrings[1]));
                break;
            case W_LOGS:
                final String utf8Logs = new String(atom.getData());
                // Both the split entries and the whole joined text go to the log stream.
                getLogStream().writeChunk(Arrays.asList(utf8Logs.split(";;\n")), utf8Logs);
                break;
            case W_GPS:
                // The paired location provider must be a LocationProvider.Delegate, or the cast
                // fails.
                GpsEvent gpsEvent = (GpsEvent) Proto.read(atom.getData(), GpsEvent.newBuilder());
                ((LocationProvider.Delegate) getPairedLocationProvider()).reportLocation(GeoUtils.toLocation(gpsEvent));
                break;
            default:
                break;
        }
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
