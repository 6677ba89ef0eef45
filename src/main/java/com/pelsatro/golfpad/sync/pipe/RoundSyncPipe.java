/*
 * Syncs the live round as a single atom named "proto". The atom's hash is a CRC32 of a text
 * description of the round, its course, its scoring and its players, so the dispatch stamp changes
 * whenever any of these change. splitIntoAtoms is called first without atoms to get only that
 * hash, and then with them to attach the serialized round. combineFromAtoms clears, replaces or
 * merges the local round depending on whether the incoming round id matches. Storing a stamp on
 * the non-wearable side also triggers a hole sync while the round is running.
 */
package com.pelsatro.golfpad.sync.pipe;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HoleTeeInfo;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncAtom;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncBlock;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class RoundSyncPipe extends SetupSyncPipe {
    public static final String LABEL = "round";

    private RoundSyncPipe() {
        super();
    }

    public synchronized static RoundSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(RoundSyncPipe.class);
    }

    @Override
    protected List<SyncAtom> splitIntoAtoms(List<SyncAtom> atoms) {
        // Without a live round, both calls return one atom with null data and stamp 0, which the
        // receiver treats as a request to clear its round.
        if (!getRoundManager().hasCurrentLiveRound()) {
            return makeSplitAtom(null, 0);
        }
        LiveRoundService roundService = getRoundManager().getLiveRoundService();
        // Any change to a field included by calcStamp changes this CRC32, and with it the stamp
        // compared in dispatch.
        long stamp = Utils.getCRC32(calcStamp(roundService.getOwnerRoundContainer()).getBytes());
        if (atoms == null) {
            // In the first call from dispatch only the hash is needed for the stamp, so the round
            // is not serialized.
            return makeSplitAtom(null, stamp);
        }
        // The second call happens only when stamps differ. It serializes the owner round and
        // reuses the hash from the first call, so the sent atom agrees with the stamp already
        // computed.
        return makeSplitAtom(Proto.toBytes(Proto.toBuilder(roundService.getOwnerRound()).build()), atoms.get(0).getHash());
    }

    private List<SyncAtom> makeSplitAtom(byte[] data, long stamp) {
        return Lists.newArrayList(new SyncAtom("proto", data, stamp));
    }

    @Override
    protected void combineFromAtoms(List<SyncAtom> atoms) {
        // Only the first atom is read, since splitIntoAtoms always produces exactly one.
        SyncAtom atom = atoms.get(0);
        if (atom.getData() == null) {
            getRoundManager().clearCurrentRound();
            return;
        }
        Round round = (Round) Proto.read(atom.getData(), Round.newBuilder());
        // A payload that fails to parse leaves the local round untouched.
        if (round == null) {
            return;
        }
        Round.Builder builder = round.toBuilder();
        boolean hadRound = false;
        if (!getRoundManager().hasCurrentLiveRound()) {
            getRoundManager().createNewRoundService(true);
        } else {
            hadRound = true;
        }

        LiveRoundService roundService = getRoundManager().getLiveRoundService();
        RoundContainer roundHolder = roundService.getRoundContainer();
        String stamp = roundHolder.getRoundId();
        String incomingStamp = builder.getRoundId();
        // A different round id means the incoming round replaces the local one, so the local round
        // is cleared, a fresh service is created and the round is then handled as new.
        if (hadRound && !incomingStamp.equals(stamp)) {
            getRoundManager().clearCurrentRound();
            hadRound = false;
            roundService = getRoundManager().createNewRoundService(true);
        }

        if (hadRound) {
            // preserve current hole, player score and flag positions
            int holeIndex = roundHolder.getCurrentHoleIndex();
            // The owner's hole scores, current hole and flag positions come from the local round,
            // so values entered on this side are not overwritten by the incoming copy.
            PlayerScore playerScore = roundHolder.getOwner().getPlayerScore().toBuilder().build();
            List<Position> flagPositions = roundHolder.getFlagPositionList();
            builder.setCurrentHoleIndex(holeIndex);
            builder.clearOwnerHole().addAllOwnerHole(playerScore.getHoleList());
            builder.clearFlagPosition().addAllFlagPosition(flagPositions);
        }
        // inject rounds properties
        roundService.setRoundBuilder(builder, getEventSource());

        // Only a round created here is started, and only if the round is not marked finished.
        if (!hadRound && !getRoundManager().isRoundFinished()) {
            // new round properly processed, start it now
            getRoundManager().startNewRound();
        }
    }

    @Override
    protected void putStamp(SyncBlock block) {
        super.putStamp(block);
        // Once a matching stamp is stored on the non-wearable side, the holes are synced as well
        // while the round is still unfinished.
        if (!isRunningOnWearable() && !getRoundManager().isRoundFinished()) {
            getSyncController().syncHoles();
        }
    }

    private String calcStamp(RoundContainer round) {
        CourseContainer courseContainer = round.getOwnerCourseContainer();
        // Parts are joined with "____": a fixed tag, round id, course full id, a scoring part such
        // as "NET__<method>__<settings hash>", the players joined by "__" and the holes joined by
        // "__".
        return Joiner.on("____").join("ROUND_HASH_STRING", round.getRoundId(), courseContainer.getFullId(),
                Joiner.on("__").join(round.getScoringNet() ? "NET" : "GROSS", round.getScoringMethod().name(),
                        round.getScoringSettings().hashCode()),
                round.playerStream()
                        .map(playerCursor -> {
                            // -111 stands in for a missing handicap index or course-handicap
                            // override, so a missing value and a real one give different text. The
                            // index is truncated, e.g. 12.7 becomes 12.
                            int handicap = MoreObjects.firstNonNull(playerCursor.getHandicapIndex(), -111.0f).intValue();
                            int courseHandicap = MoreObjects.firstNonNull(playerCursor.getCourseHandicapOverride(), -111);
                            // Allowance is kept as a truncated percentage, e.g. 0.5 becomes 50.
                            int allowance = (int) (playerCursor.getHandicapAllowanceOrDefault() * 100.0f);
                            android.util.Pair<String, String> teeSetHashes = Optional.ofNullable(playerCursor.getTee())
                                    .map(tee -> {
                                        String hash = Integer.toHexString(tee.hashCode());
                                        // Multiplies all hole hashes from 1 with int overflow. A
                                        // tee with no holes yields null, as does each half of a
                                        // missing tee.
                                        String holeSetHash = tee.getHoleCount() > 0 ?
                                                Integer.toHexString(tee.getHoleList().stream()
                                                .mapToInt(HoleTeeInfo::hashCode)
                                                .reduce(1, (a, b) -> a * b)) : null;
                                        return android.util.Pair.create(hash, holeSetHash);
                                    })
                                    .orElse(android.util.Pair.create(null, null));
                            // skipNulls leaves out the null tee parts, giving e.g.
                            // "<contact>-12--111-50-<teeHash>".
                            return Joiner.on('-').skipNulls().join(playerCursor.getContactId(),
                                    handicap,
                                    courseHandicap,
                                    allowance,
                                    teeSetHashes.first,
                                    teeSetHashes.second);
                        })
                        .collect(Collectors.joining("__")),
                Funcs.zipWithIndex(courseContainer.holeStream()).map(Funcs.unzip((holeNumber, hole) ->
                        String.valueOf(holeNumber) + "-" + Integer.toHexString(hole.hashCode()))).collect(Collectors.joining("__")));
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
