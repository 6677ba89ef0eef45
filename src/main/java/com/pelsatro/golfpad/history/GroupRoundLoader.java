/*
 * Serves the rounds played in a group, first from a one-group memory cache or a per-group proto
 * file, then from the server when the last refresh is at least seven days old. A server reply can
 * carry rounds for several groups. They are bucketed by group id, and each group is written to its
 * own file, stamped with a refresh time and announced. Listeners get a GroupSignal each time
 * rounds are shown, and rounds flagged deleted are filtered out before sending. mCachedGroupId and
 * mCachedRounds hold only one group at a time, and saveRounds updates them only for that group.
 */
package com.pelsatro.golfpad.history;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.GetLiveRoundsRequest;
import com.pelsatro.golfpad.proto.GetLiveRoundsResponse;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.func.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class GroupRoundLoader extends ContextObjectCommon {
    private static final String LAST_GROUP_UPDATE_TIME_PREF = "last_event_update_time_";
    private static final String ROUNDS_FILE_PREFIX = "event_played_rounds_";
    private static final String LOG_TAG = GroupRoundLoader.class.getSimpleName();

    private static final String UPDATE_ROUNDS_URL =
            GlobalConfig.restUrl("event/rounds");

    /**
     * Only the most recently loaded group is cached, and it is replaced only by a successful file
     * load.
     */
    private String mCachedGroupId;
    private List<Round> mCachedRounds;

    private GroupRoundLoader() {

    }

    /**
     * Cached or stored rounds are announced right away, so listeners may get two signals: one now
     * and one after the server reply. With no local data, only the server reply produces a signal.
     */
    public void loadRounds(String groupId) {
        List<Round> rounds = getLocalRounds(groupId);
        if (rounds != null) {
            notifyListeners(groupId, rounds);
        }

        // isTimeUp checks the per-group stamp against a seven-day window. The stamp is written
        // only in saveRounds, so a group that never appears in a reply stays due for reload.
        if (getPrefs().isTimeUp(
                getLastUpdatedPrefName(groupId), TimeUnit.DAYS.toMillis(7))) {
            startLoad(groupId);
        }
    }

    private List<Round> getLocalRounds(String groupId) {
        if (groupId.equals(mCachedGroupId)) {
            return mCachedRounds;
        }

        RoundList.Builder roundList = RoundList.newBuilder();
        // A missing or unreadable file returns null and leaves the cache pointing at the previous
        // group.
        if (!getProtoFile().setup(getFileName(groupId)).load(roundList)) {
            Log.d(LOG_TAG, "No file for group: " + groupId);
            return null;
        }

        mCachedGroupId = groupId;
        mCachedRounds = roundList.getRoundList();
        return mCachedRounds;
    }

    private void notifyListeners(String groupId, List<Round> rounds) {
        Objects.requireNonNull(rounds);

        // Deleted rounds are kept in the file and the cache, and are only left out of what
        // listeners see.
        sendSignal(new GroupSignal(groupId, rounds.stream().filter(
                round -> !round.getDeleted()).collect(Collectors.toList())));
    }

    private void startLoad(String groupId) {
        GetLiveRoundsRequest request =
                GetLiveRoundsRequest.newBuilder()
                        .setInstallId(getInstallId())
                        .addGroupId(groupId)
                        .build();

        makeRequestRpc(UPDATE_ROUNDS_URL, request)
                .execute((GetLiveRoundsResponse response) -> {

                    // A null reply ends the load with an error log and no stamp, so the next
                    // loadRounds will try again.
                    if (response == null || response.getPatchesList() == null) {
                        Log.e(LOG_TAG,
                                "resp.getPatchesList() is null, iid=" + getInstallId(),
                                new Exception("Group round issue"));
                        return;
                    }

                    Map<String, List<Round>> roundByGroupId = new HashMap<>();
                    // Only patches that carry a round with a non-empty group id are kept. They are
                    // grouped by that id, for example two rounds of group "a" and one of "b" give
                    // two map entries, and each entry is saved.
                    response.getPatchesList()
                            .stream()
                            .filter(patch -> patch.hasRound())
                            .map(patch -> patch.getRound())
                            .filter(round -> !round.getGroupId().isEmpty())
                            .forEach(round ->
                                    roundByGroupId.computeIfAbsent(round.getGroupId(),
                                            key -> new ArrayList<>())
                                            .add(round));

                    saveRounds(roundByGroupId);
                });
    }

    private void saveRounds(Map<String, List<Round>> roundsByGroupId) {
        roundsByGroupId.forEach((groupId, rounds) -> {
            getProtoFile()
                    .setup(getFileName(groupId))
                    .save(
                            RoundList.newBuilder().addAllRound(rounds).build()
                    );

            // Other groups in the same reply are saved to disk without touching the cache for the
            // current group.
            if (groupId.equals(mCachedGroupId)) {
                mCachedRounds = rounds;
            }

            getPrefs().putStamp(getLastUpdatedPrefName(groupId));

            notifyListeners(groupId, rounds);
        });
    }

    private static String getFileName(String groupId) {
        return ROUNDS_FILE_PREFIX + groupId;
    }

    private static String getLastUpdatedPrefName(String groupId) {
        return LAST_GROUP_UPDATE_TIME_PREF + groupId;
    }

    /**
     * Pairs a group id (key) with its rounds (val), which are the filtered list when sent by
     * notifyListeners.
     */
    public static class GroupSignal extends Pair<String, List<Round>> {

        public GroupSignal(String groupId, List<Round> rounds) {
            super(groupId, rounds);
        }

        public String getGroupId() {
            return key;
        }

        public List<Round> getRounds() {
            return val;
        }
    }
}
