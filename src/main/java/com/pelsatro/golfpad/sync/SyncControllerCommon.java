/*
 * Routes sync requests raised by preference, property and round events through a chain of pipes
 * and out to the registered dispatchers. Event handlers turn changes into named queries, often
 * scheduled with a delay on the UI thread. forceSync and forceAtomSync then pack those queries
 * into a SyncBus keyed by pipe label. setupCommon builds the chain: a filtering head, one pipe per
 * class in PIPE_CLASS_LIST, and a tail that hands the remaining bus to every dispatcher added with
 * addDispatcher. Until setupCommon runs, the placeholder head drops every bus.
 */
package com.pelsatro.golfpad.sync;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundEventType;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.setup.PreferenceManager;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.sync.pipe.PrefsSyncPipe;
import com.pelsatro.golfpad.sync.pipe.PropsSyncPipe;
import com.pelsatro.golfpad.sync.pipe.RoundSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.Cr12nSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.ElevnSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.FbackSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.FlagsSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.IndexSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.ScoreSyncPipe;
import com.pelsatro.golfpad.sync.pipe.hole.WeathSyncPipe;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.collect.ImmutableList;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class SyncControllerCommon extends ContextObjectCommon implements SyncDispatcher {
    private static final String[] SETUP_LIST = {
            "prefs",
            "props",
            "round"
    };
    /**
     * The list is reduced back to front in setupCommon, so the last class here becomes the first
     * pipe after the head. The resulting order is head, Prefs, Props, Round, Index, Score, Flags,
     * Elevn, Weath, Cr12n, Fback, tail.
     */
    private static final ImmutableList<Class<? extends SyncPipe>> PIPE_CLASS_LIST =
            ImmutableList.of(
                    FbackSyncPipe.class,
                    Cr12nSyncPipe.class,
                    WeathSyncPipe.class,
                    ElevnSyncPipe.class,
                    FlagsSyncPipe.class,
                    ScoreSyncPipe.class,
                    IndexSyncPipe.class,
                    RoundSyncPipe.class,
                    PropsSyncPipe.class,
                    PrefsSyncPipe.class);

    /**
     * Placeholder head used before setupCommon; it still answers getEventSource but discards
     * anything dispatched to it.
     */
    private SyncPipe mHead = new HeadSyncPipe() {
        @Override
        public void dispatch(SyncBus bus) {
            // do nothing
        }
    };
    private SyncPipe mTail = new TailSyncPipe();

    private Set<SyncDispatcher> mDispatchers = new HashSet<>();

    private Runnable mSyncPrefs = () -> {
    };
    private Runnable mSyncProps = () -> {
    };
    private long mRoundSyncDelay = 100;
    /**
     * Sends prefs, props and round together; the head pipe also runs this when a bus carries the
     * "start" key.
     */
    private Runnable mSyncRound = () -> forceSync(SETUP_LIST);
    /**
     * Without a current live round the head pipe filters out all seven of these queries, because
     * none of them is in SETUP_LIST.
     */
    private Runnable mSyncHoles = () -> forceSync(
            "index",
            "score",
            "flags",
            "elevn",
            "weath",
            "cr12n",
            "fback");
    private Runnable mSyncElevations = () -> forceSync("elevn");
    /**
     * The live-round check happens when the delayed runnable fires, not when syncWeather schedules
     * it.
     */
    private Runnable mSyncWeather = () -> {
        if (getRoundManager().hasLiveRound()) {
            forceSync("weath");
        }
    };
    private Runnable mSyncClubR12N = () -> forceSync("cr12n");

    protected SyncControllerCommon() {
    }

    public RoundEventSource getEventSource() {
        return mHead.getEventSource();
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();

        // Each pipe's setup returns the pipe itself, so the reduce places each new pipe in front
        // of the previous one, starting from mTail; the result becomes the head's next pipe.
        mHead = new HeadSyncPipe(getContextHelperCommon()).setup(
                PIPE_CLASS_LIST.stream()
                        .<SyncPipe>map(clazz -> getContextHelperCommon().getInstance(clazz))
                        .reduce(mTail, (next, pipe) -> pipe.setup(next))
        );
    }

    @Override
    public void dispatch(SyncBus bus) {
        mHead.dispatch(bus);
    }

    public void addDispatcher(SyncDispatcher dispatcher) {
        mDispatchers.add(dispatcher);
    }

    public void removeDispatcher(SyncDispatcher dispatcher) {
        mDispatchers.remove(dispatcher);
    }

    public String getBusPath(boolean master) {
        // The phone gets "master" for master=true, while the wearable gets "minion"; for example,
        // a wearable asking for master gets "/sync/2.0/minion".
        return "/" + SyncDispatcher.SYNC_PATH + '/' + (master != isRunningOnWearable() ? "master" : "minion");
    }

    @Subscribe
    private void onPreferenceManagerSignal(PreferenceManager.PrefSignal signal) {
        syncPrefs(signal.prefKey);
    }

    public void syncPrefs(String key) {
        if (!isRunningOnWearable() && PrefsSyncPipe.TRACK_LIST.containsKey(key)) {
            // Cancelling the pending runnable before replacing it means that, when several tracked
            // keys change within 100 ms, only the last one is sent.
            cancelDelayed(mSyncPrefs);
            mSyncPrefs = () -> forceAtomSync("prefs", PrefsSyncPipe.makeAtom(key));
            // A finished-round flag is sent at once instead of after the delay.
            if (key.equals("isRoundFinished")) {
                mSyncPrefs.run();
            } else {
                runDelayedOnUiThread(100, mSyncPrefs);
            }
        }
    }

    @Subscribe
    private void onPropertyManagerSignal(PropertyManager.PropSignal signal) {
        // Signals flagged as sync are not forwarded again.
        if (signal.isSync()) {
            return;
        }

        String key = signal.propKey;
        if (!isRunningOnWearable() && PropsSyncPipe.TRACK_LIST.contains(key)) {
            cancelDelayed(mSyncProps);
            // Uses the same cancel-and-replace scheme as syncPrefs, but with a 2000 ms delay; the
            // runnable is assigned inside the call so that the next change can cancel it.
            runDelayedOnUiThread(2000,
                    mSyncProps = () -> forceAtomSync("props", PropsSyncPipe.makeAtom(key)));
        }
    }

    @Subscribe
    private void onRoundServiceTraitsSignal(RoundService.RoundTraits traits) {
        if (!isRunningOnWearable() && getRoundManager().hasCurrentLiveRound()) {
            // COURSE, PLAYER and SCORING run syncRound and then continue into the WEATHER case, so
            // they also schedule a weather sync; all other traits do nothing.
            switch (traits) {
                case COURSE:
                case PLAYER:
                case SCORING:
                    syncRound();
                case WEATHER:
                    syncWeather();
                    // fall through
                default:
            }
        }
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        syncIndex(signal.source);
    }

    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        if (signal.type == RoundEventType.FLAG_POS) {
            syncFlags(signal.source, signal.hole);
        } else {
            syncScore(signal.source, signal.hole);
        }
    }

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        if (signal != LiveRoundService.ServiceSignal.PAUSE) {
            syncRound();
        }
    }

    @Subscribe
    private void onLiveRoundServiceGpsEvent(GpsEvent event) {
    }

    public void setRoundSyncDelay(Long delay) {
        // A null delay restores the 100 ms default.
        mRoundSyncDelay = (delay != null) ? delay : 100;
    }

    public void syncRound() {
        // With no live round on the phone, the round block is sent immediately; the head pipe
        // still passes it because "round" is in SETUP_LIST.
        if (isRunningOnWearable() || getRoundManager().hasCurrentLiveRound()) {
            rerunDelayedOnUiThread(mRoundSyncDelay, mSyncRound);
        } else {
            forceSync("round");
        }
    }

    public void syncHoles() {
        rerunDelayedOnUiThread(0, mSyncHoles);
    }

    public void syncIndex(RoundEventSource source) {
        // Changes whose source equals the chain's own event source (WATCH on the phone, APP on the
        // wearable) are not sent back out.
        if (source == getEventSource()) {
            return;
        }
        forceAtomSync("index", IndexSyncPipe.makeAtom(null, 0));
    }

    public void syncScore(RoundEventSource source, HoleCursor cursor) {
        if (source == getEventSource()) {
            return;
        }
        // A null cursor sends the whole score block; otherwise only one atom is sent, for that
        // hole index.
        if (cursor == null) {
            forceSync("score");
        } else {
            forceAtomSync("score", ScoreSyncPipe.makeAtom(cursor.getIndex(), null, 0));
        }
    }

    public void syncFlags(RoundEventSource source, HoleCursor cursor) {
        if (source == getEventSource()) {
            return;
        }
        if (cursor == null) {
            forceSync("flags");
        } else {
            forceAtomSync("flags", FlagsSyncPipe.makeAtom(cursor.getIndex(), null, 0));
        }
    }

    public void syncElevations() {
        rerunDelayedOnUiThread(5000, mSyncElevations);
    }

    private void syncWeather() {
        rerunDelayedOnUiThread(1000, mSyncWeather);
    }

    public void syncClubR12N() {
        rerunDelayedOnUiThread(0, mSyncClubR12N);
    }

    public void syncFback(RoundEventSource source) {
        // Feedback is sent only from the wearable, posted to the UI thread.
        if (!isRunningOnWearable()) {
            return;
        }

        runAsyncOnUiThread(() -> forceSync("fback"));
    }

    protected void forceSync(String... queries) {
        // All queries share one SyncBlock with an unknown stamp and null atoms; for example,
        // forceSync("elevn") yields a bus holding elevn mapped to that block.
        dispatch(Arrays.asList(queries), Collections.nCopies(queries.length, new SyncBlock()));
    }

    private void forceAtomSync(String query, SyncAtom atom) {
        dispatch(ImmutableList.of(query), ImmutableList.of(new SyncBlock(atom)));
    }

    private void dispatch(List<String> keys, List<SyncBlock> vals) {
        // Collectors.toMap throws IllegalStateException on a repeated key, so each query may
        // appear only once. The collected map is a HashMap, so the bus order need not follow the
        // argument order.
        dispatch(new SyncBus(
                Funcs.zip(keys.stream(), vals.stream())
                        .collect(Collectors.toMap(p -> p.key, p -> p.val))));
    }

    private class HeadSyncPipe extends ListSyncPipe {
        public static final String LABEL = "start";

        HeadSyncPipe() {
        }

        HeadSyncPipe(ContextHelperCommon helper) {
            setContextHelper(helper);
        }

        @Override
        public void dispatch(SyncBus bus) {
            // A "start" entry triggers a full setup sync, and the rest of that bus is dropped.
            if (bus.get(LABEL) != null) {
                mSyncRound.run();
            } else {
                // without a current live round only the setup blocks are passed on
                SyncBus adjBus = new SyncBus(
                        bus.entrySet().stream()
                                .filter(e -> getRoundManager().hasCurrentLiveRound() ||
                                        Arrays.stream(SETUP_LIST)
                                                .anyMatch(s -> s.equals(e.getKey())))
                                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));
                // The base dispatch finds no "start" entry here, so it only forwards adjBus to the
                // next pipe, and it stops if the filter left the bus empty.
                super.dispatch(adjBus);
            }
        }

        @Override
        protected String getLabel() {
            return LABEL;
        }
    }

    /**
     * The last pipe hands the bus to each registered dispatcher, in HashSet order.
     */
    private class TailSyncPipe extends ListSyncPipe {
        public static final String LABEL = "dispatch";

        @Override
        protected RoundEventSource getEventSource() {
            return SyncControllerCommon.this.getEventSource();
        }

        @Override
        public void dispatch(SyncBus bus) {
            mDispatchers.stream().forEach(dispatcher -> dispatcher.dispatch(bus));
        }
    }

    /**
     * The head overrides getLabel and the tail overrides the bus-level dispatch, so neither of
     * these hooks is reached by either pipe.
     */
    private abstract class ListSyncPipe extends SyncPipe {
        @Override
        protected String getLabel() {
            return (String) Assert.neverCalled();
        }

        @Override
        protected SyncBlock dispatch(SyncBlock block) {
            return (SyncBlock) Assert.neverCalled();
        }
    }
}
