/*
 * Keeps per-event lists of live rounds in local proto files and refreshes them from the server on
 * a single background thread. Remote round changes and staleness checks add event ids to a pending
 * set guarded by mSyncObject. startUpdateImmediately drains that set into an Updater, which sends
 * the known round tokens and revisions, applies returned patches or full rounds, saves the merged
 * lists, and notifies listeners on the UI thread. Big events are skipped throughout. The rounds of
 * the last event loaded with caching stay in memory under the instance monitor and are refreshed
 * when that event is saved.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.GetLiveRoundsRequest;
import com.pelsatro.golfpad.proto.GetLiveRoundsResponse;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.ProtoPatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * Class for asynchronously updating rounds of an event.
 */
public class EventRoundsManagerCommon extends BaseSingletonCommon {

    private static final String LOG_TAG = "EventRoundsManager";
    /**
     * Delay before a batched update after a remote round change: 10 s while listeners are
     * registered, 120 s otherwise.
     */
    private static final long UPDATE_INTERVAL_HAS_LISTENERS_MS = 10 * 1_000;
    private static final long UPDATE_INTERVAL_NO_LISTENERS_MS = 120 * 1_000;

    private static final long THREAD_KEEP_ALIVE_SEC = 120;
    private static final String ROUNDS_FILE_PREFIX = "event_played_rounds_";
    private static final String LAST_EVENT_UPDATE_TIME_PREF = "last_event_update_time_";
    /**
     * An event whose last saved update is more than one hour old is refreshed when updateIfNeeded
     * is called for it.
     */
    private static final long UPDATE_INTERVAL_OLD_ROUNDS = 3600 * 1_000;
    private static final String UPDATE_ROUNDS_URL = GlobalConfig.restUrl("event/rounds");

    private Set<String> mEventsToSync = new HashSet<>();
    private final Object mSyncObject = new Object();

    /**
     * One worker thread with an unbounded queue, so updates and reads run one at a time in
     * submission order.
     */
    private final ExecutorService mExecutor = new ThreadPoolExecutor(1, 1,
            THREAD_KEEP_ALIVE_SEC, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
    private final Set<BiConsumer<String, List<Round>>> mListeners = new HashSet<>();

    /**
     * The last event whose rounds were loaded with caching on, and those rounds; read and written
     * under the instance monitor.
     */
    private String mCachedEventId;
    private List<Round> mCachedEventRounds;

    protected EventRoundsManagerCommon() {
    }

    /**
     * Changes made by this installation and big events are ignored. Each accepted call adds the
     * event to the pending set and schedules mUpdateStarter. Because startUpdateImmediately drains
     * the whole set and cancels the pending start, several changes within one delay are fetched in
     * a single request.
     */
    public void onRoundUpdated(String installId, String eventId) {
        if (getInstallId().equals(installId)) {
            return;
        }
        if (getEventManager().isBigEvent(eventId)) {
            return;
        }
        synchronized (mSyncObject) {
            mEventsToSync.add(eventId);
            runDelayedOnUiThread(mListeners.size() > 0 ? UPDATE_INTERVAL_HAS_LISTENERS_MS : UPDATE_INTERVAL_NO_LISTENERS_MS, mUpdateStarter);
        }
    }

    public void addListener(BiConsumer<String, List<Round>> listener) {
        mListeners.add(listener);
    }

    public void removeListener(BiConsumer<String, List<Round>> listener) {
        mListeners.remove(listener);
    }

    /**
     * Runs on the worker thread, so it reads state left by any updates queued before it. Listeners
     * get an empty list for big events or when no file exists.
     */
    public void getRounds(String eventId) {
        mExecutor.execute(() -> notifyListeners(eventId, getRoundsForEvent(eventId, true)));
    }

    /**
     * An event that is already pending is fetched now instead of after the delay. Otherwise it is
     * fetched only when its stored update time is more than an hour old; the time is 0 when never
     * stored, so a never-synced event is always fetched.
     */
    public void updateIfNeeded(String eventId) {
        if (getEventManager().isBigEvent(eventId)) {
            return;
        }
        synchronized (mSyncObject) {
            if (mEventsToSync.contains(eventId)) {
                startUpdateImmediately();
                return;
            }
            long lastUpdateTime = getPreferencesManager().getLong(getLastUpdatedPrefName(eventId), 0);
            if (System.currentTimeMillis() - lastUpdateTime > UPDATE_INTERVAL_OLD_ROUNDS) {
                mEventsToSync.add(eventId);
                startUpdateImmediately();
            }
        }
    }

    /**
     * Kept in a field so the same instance can be scheduled and later cancelled.
     */
    private final Runnable mUpdateStarter = this::startUpdateImmediately;

    /**
     * The pending set is copied and cleared under the lock, so ids added afterwards go into the
     * next batch. The network work is queued outside the lock.
     */
    private void startUpdateImmediately() {
        Set<String> eventsToSync;
        synchronized (mSyncObject) {
            eventsToSync = new HashSet<>(mEventsToSync);
            mEventsToSync.clear();
            cancelDelayed(mUpdateStarter);
            if (eventsToSync.size() == 0) {
                return;
            }
        }
        mExecutor.execute(new Updater(eventsToSync));
    }


    /**
     * Holds the instance monitor so reads do not interleave with saveRounds. A matching cached
     * event is returned even when cache is false. A missing file yields null, which differs from
     * the empty list returned for big events.
     */
    private synchronized List<Round> getRoundsForEvent(String eventId, boolean cache) {
        if (getEventManager().isBigEvent(eventId)) {
            // This is a big event so there is no point to cache any data
            return Collections.emptyList();
        }
        if (eventId.equals(mCachedEventId)) {
            // Reuse the cached rounds of the last requested event
            return mCachedEventRounds;
        }

        RoundList.Builder rounds = RoundList.newBuilder();
        if (!getProtoArchive().loadFromFile(getFileName(eventId), rounds)) {
            Log.d(LOG_TAG, "No file for event: " + eventId);
            return null;
        }

        if (cache) {
            mCachedEventId = eventId;
            mCachedEventRounds = rounds.getRoundList();
        }
        return rounds.getRoundList();
    }

    /**
     * Deleted rounds are filtered out on the UI thread, and a null list is reported as empty.
     */
    private void notifyListeners(String eventId, List<Round> rounds) {
        runOnUiThread(() -> {
            List<Round> filteredRounds = new ArrayList<>();
            if (rounds != null) {
                for (Round round : rounds) {
                    if (!round.getDeleted()) {
                        filteredRounds.add(round);
                    }
                }
            }

            for (BiConsumer<String, List<Round>> listener : mListeners) {
                listener.accept(eventId, filteredRounds);
            }
        });
    }

    private static String getFileName(String eventId) {
        return ROUNDS_FILE_PREFIX + eventId;
    }


    /**
     * Fetches and merges one batch of event ids on the worker thread.
     */
    private class Updater implements Runnable {

        private final Set<String> mEvents;

        Updater(Set<String> eventsToSync) {
            mEvents = eventsToSync;
        }

        @Override
        public void run() {
            GetLiveRoundsRequest.Builder builder = GetLiveRoundsRequest.newBuilder()
                    .setInstallId(getInstallId());

            // Maps each locally known round token to its round, so patches can be matched and
            // rounds without a patch can be kept.
            Map<String, Round> roundMap = new HashMap<>();
            for (String eventId : mEvents) {
                // Passing cache false keeps the in-memory event from being replaced by an event
                // that is only being synced.
                List<Round> rounds = getRoundsForEvent(eventId, false);

                // Each event id is sent even when no local rounds exist. Each known round adds its
                // token and revision in the same order, so the two lists stay paired by position.
                builder.addGroupId(eventId);
                if (rounds != null) {
                    for (Round round : rounds) {
                        roundMap.put(round.getRoundToken(), round);

                        builder.addRoundToken(round.getRoundToken());
                        builder.addKnownRevision(round.getSyncRevision());
                    }
                }
            }

            GetLiveRoundsResponse response;
            try {
                response = (GetLiveRoundsResponse) makeRequestRpc(UPDATE_ROUNDS_URL, builder.build()).execute();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Failed to download events rounds: " + e.getMessage());
                return;
            }

            Map<String, List<Round>> resultMap = new HashMap<>();
            for (GetLiveRoundsResponse.LiveRound livePatch : response.getPatchesList()) {
                // Removing the entry marks the round as handled, so it is not added again later as
                // an unpatched round.
                Round round = roundMap.remove(livePatch.getRoundToken());
                // For a known round that received only a patch, the patch is applied only when its
                // target revision equals the local revision. For example, local revision 5 with
                // applyToRevision 4 keeps the local round unchanged.
                if (round != null && !livePatch.hasRound()) {
                    if (round.getSyncRevision() != livePatch.getApplyToRevision()) {
                        // Patch doesn't belong to this round version
                        Log.e(LOG_TAG, "", new IllegalStateException("Patch for a wrong round version received"));
                        addRound(resultMap, round);
                        continue;
                    }

                    try {
                        Round.Builder builder1 = round.toBuilder();
                        ProtoPatcher.applyPatch(builder1, livePatch.getPatch());
                        addRound(resultMap, builder1.build());
                    } catch (Exception e) {
                        // The patch we received fails to apply so we should retry a full round download
                        Log.e(LOG_TAG, "Failed to apply patch", e);
                        // The failed round is dropped from the result and its event is queued
                        // again through onRoundUpdated, which skips rounds from this installation
                        // and big events.
                        removeRound(resultMap, round);
                        onRoundUpdated(round.getInstallId(), round.getGroupId());
                    }

                } else if (!livePatch.hasRound()) {
                    // Received a patch for a round we don't have
                    Log.e(LOG_TAG, "", new IllegalStateException("Patch for unknown round received"));
                    continue;
                } else {
                    // A full round replaces any local copy, known or not.
                    addRound(resultMap, livePatch.getRound());
                }
            }
            // Keep the known rounds that received no patch
            for (Round round : roundMap.values()) {
                addRound(resultMap, round);
            }
            // Only events that got at least one addRound call are written. Events with none keep
            // their old file and update time, and their listeners are not notified.
            saveRounds(resultMap);
        }

        /**
         * Rounds are grouped by group id, which is the event id used for file names; rounds with
         * an empty group id are dropped.
         */
        private void addRound(Map<String, List<Round>> resultMap, Round round) {
            if (round.getGroupId().isEmpty()) {
                // Skip rounds that have an empty eventId
                Log.d(LOG_TAG, "Skipped round: " + round.getRoundToken() + " eventId is empty");
                return;
            }
            List<Round> rounds = resultMap.get(round.getGroupId());
            if (rounds == null) {
                rounds = new ArrayList<>();
                resultMap.put(round.getGroupId(), rounds);
            }
            rounds.add(round);
            Log.d(LOG_TAG, "Added round: " + round.getRoundToken() + " rev: " + round.getSyncRevision());
        }

        private void removeRound(Map<String, List<Round>> resultMap, Round round) {
            if (round.getGroupId().isEmpty()) {
                // Skip rounds that have an empty eventId
                Log.d(LOG_TAG, "Skipped round: " + round.getRoundToken() + " eventId is empty");
                return;
            }
            List<Round> rounds = resultMap.get(round.getGroupId());
            if (rounds == null) {
                return;
            }

            // Scans the whole list, so the last round with a matching token is the one removed.
            int index = -1;
            for (int i = 0; i < rounds.size(); i++) {
                if (rounds.get(i).getRoundToken().equals(round.getRoundToken())) {
                    index = i;
                }
            }

            if (index != -1) {
                rounds.remove(index);
                Log.d(LOG_TAG, "Removed round: " + round.getRoundToken() + " rev: " + round.getSyncRevision());
            }
        }

        private void saveRounds(Map<String, List<Round>> resultMap) {
            long timestamp = System.currentTimeMillis();
            // Locks the outer instance so getRoundsForEvent never sees a saved file and the cache
            // out of step.
            synchronized (EventRoundsManagerCommon.this) {
                for (String eventId : resultMap.keySet()) {
                    RoundList list = RoundList.newBuilder().addAllRound(resultMap.get(eventId)).build();
                    getProtoArchive().saveToFile(getFileName(eventId), list);
                    if (eventId.equals(mCachedEventId)) {
                        mCachedEventRounds = list.getRoundList();
                    }
                    // The same timestamp, taken before the loop, is stored for every saved event,
                    // which restarts the one-hour staleness window in updateIfNeeded.
                    getPreferencesManager().putLong(getLastUpdatedPrefName(eventId), timestamp);
                    notifyListeners(eventId, list.getRoundList());
                }
            }
        }
    }

    /**
     * One preference key per event id.
     */
    private static String getLastUpdatedPrefName(String eventId) {
        return LAST_EVENT_UPDATE_TIME_PREF + eventId;
    }
}
