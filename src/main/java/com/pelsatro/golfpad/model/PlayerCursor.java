/*
 * Gives a live, read-through view of one player, chosen by index, inside a RoundContainer: it
 * keeps only the container and the index, and every getter reads the container's player round,
 * score proxy, course container or scoring helper on each call. Course handicap comes from a
 * player override, or else from the contact's handicap index, the owner's handicap system and the
 * tee. Team data is found by scanning the container's teams for this player's contact id. Holes
 * are walked lazily as HoleCursor objects over a HoleRange.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.scoring.handicap.CourseHandicapCalculator;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.base.Strings;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * <p> Cursors do not keep copy of state but provide reliable up-to-date view
 * into current state of container object.
 */
@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public final class PlayerCursor implements Scorable {
    private static final String LOG_TAG = "PlayerCursor";

    // Stands in as the contact id of the self player when its contact has an empty id, and is what
    // the static isSelf checks compare against.
    public static final String CONTACT_ID_SELF = "self";

    public static final int BEST_VALID_HANDICAP = -10;
    public static final int WORST_VALID_HANDICAP = 100;

    // These two fields are the cursor's only state, so later changes to the container show up on
    // the next call; the index must stay valid for the container.
    private final RoundContainer mRoundContainer;
    private final int mPlayerIndex;

    public static final float HANDICAP_ALLOWANCE_UK = 0.95f;

    public static final float HANDICAP_ALLOWANCE_AU = 0.93f;

    public static final int MIN_HANDICAP = -10;
    public static final int MAX_HANDICAP = 100;

    // Sentinel returned by the handicap getters when no value can be worked out; it is also
    // treated as "no index" when it appears as a contact's handicap index.
    public static final int COURSE_HANDICAP_NOT_AVAILABLE = -111;

    /**
     * @return The default allowance for a {@link Contact}, based on its {@link HandicapSystem}.
     */
    public static float getDefaultHandicapAllowance(Contact contact) {
        // WHS_UK and WHS_SCT share the 0.95 allowance and WHS_AU gets 0.93; every other system
        // falls through to 1.0, which keeps the full handicap.
        if (contact.getHandicapSystem() == HandicapSystem.WHS_UK
                || contact.getHandicapSystem() == HandicapSystem.WHS_SCT) {
            return HANDICAP_ALLOWANCE_UK;
        } else if (contact.getHandicapSystem() == HandicapSystem.WHS_AU) {
            return HANDICAP_ALLOWANCE_AU;
        } else {
            return 1.0f;
        }
    }

    public PlayerCursor(RoundContainer roundContainer, int playerIndex) {
        this.mRoundContainer = roundContainer;
        this.mPlayerIndex = playerIndex;
    }

    @Override
    public RoundContainer getRoundContainer() {
        return mRoundContainer;
    }

    public int getPlayerIndex() {
        return mPlayerIndex;
    }

    private RoundContainer getRC() {
        return getRoundContainer();
    }

    private ScoringHelper getSH() {
        return getRC().getScoringHelper();
    }

    /**
     * Returns RoundOrBuilder this PlayerCursor belongs to.
     */
    public RoundOrBuilder getRound() {
        // Each player has its own round entry, so two players from the same round return rounds
        // with equal ids.
        return getRC().getPlayerRound(mPlayerIndex);
    }

    /**
     * Returns id of round that player belongs to. There can be two or more players originating
     * from the same round.
     */
    public String getRoundId() {
        return getRound().getRoundId();
    }

    /**
     * @return round token of the round that player belongs to
     */
    public String getRoundToken() {
        return getRound().getRoundToken();
    }

    public String getInstallId() {
        return getRound().getInstallId();
    }

    // Joins the round id and contact id with a hyphen, e.g. round "r1" and a self player with no
    // contact id give "r1-self".
    public String getUniqueId() {
        return getRoundId() + "-" + getContactId();
    }

    public boolean isInOwnerRound() {
        // Local players take the indices below the local player count, so any lower index counts
        // as part of the owner's round.
        return getPlayerIndex() < getRC().getLocalPlayerCount();
    }

    public CourseContainer getCourseContainer() {
        return getRC().getPlayerCourseContainer(mPlayerIndex);
    }

    public RoundContainer.PlayerScoreProxy getPlayerScore() {
        return getRC().getPlayerScore(mPlayerIndex);
    }

    public HolePlay getHole(int hole) {
        // An index at or past the recorded hole count yields the default empty HolePlay instead of
        // reading the list.
        return hole < getHoleCount() ? getPlayerScore().getHole(hole)
                : HolePlay.getDefaultInstance();
    }

    public HoleCursor getHoleCursor(int holeIndex) {
        return new HoleCursor(this, holeIndex);
    }

    public Iterable<HoleCursor> getHoles(final HoleRange range) {
        // Each iterator() call builds a fresh iterator that starts at the range start, so the
        // Iterable can be walked more than once; the array holds the current position and next()
        // hands out the current index before advancing it.
        return () -> new Iterator<HoleCursor>() {
            private final int[] index = {range.getStartIndex()};

            @Override
            public boolean hasNext() {
                return index[0] < range.getEndIndex();
            }

            @Override
            public HoleCursor next() {
                return getHoleCursor(index[0]++);
            }
        };
    }

    public Iterable<HoleCursor> getPlayedHoles() {
        // Played holes run from index 0 up to, but not including, the recorded hole count.
        return getHoles(HoleRange.createToIndex(getHoleCount()));
    }

    public Stream<HoleCursor> holePlayStream() {
        return Funcs.makeStream(getPlayedHoles());
    }

    public void forEachHole(HoleRange range, Consumer<HoleCursor> consumer) {
        for (HoleCursor holeCursor : getHoles(range))
            consumer.accept(holeCursor);
    }

    public void forAllHoles(Consumer<HoleCursor> consumer) {
        forEachHole(HoleRange.ALL, consumer);
    }

    public int getCourseHandicap() {
        return getCourseHandicap(false);
    }

    public int getCourseHandicap(boolean excludeOverrides) {
        return getCourseHandicap(getTee(), excludeOverrides);
    }

    public int getCourseHandicap(CourseTeeSet tee, boolean excludeOverrides) {
        // A stored override wins unless the caller asks to exclude overrides, which is how the
        // computed value can still be read.
        if (hasCourseHandicapOverride() && !excludeOverrides)
            return getCourseHandicapOverride();

        Contact contact = getContact();
        if (tee == null || contact == null) {
            return COURSE_HANDICAP_NOT_AVAILABLE;
        } else {
            // A contact with no index, or whose index equals the sentinel, cannot be given a
            // course handicap.
            if (!contact.hasHandicapIndex() || contact.getHandicapIndex() == COURSE_HANDICAP_NOT_AVAILABLE) return COURSE_HANDICAP_NOT_AVAILABLE;
            CourseContainer courseContainer = getCourseContainer();
            // The system comes from the round owner's contact, not this player's; NONE falls back
            // first to the owner's deprecated handicap source, then to a system detected from the
            // course.
            HandicapSystem hdcpSys = getRC().getOwner().getContact().getHandicapSystem();
            if (hdcpSys == HandicapSystem.NONE) {
                hdcpSys = getRC().getOwner().getContact().getDeprecatedHandicapSource();
            }

            if (hdcpSys == HandicapSystem.NONE) {
                hdcpSys = Utils.detectHandicapSystem(courseContainer);
            }

            // Par for the whole course (HoleRange.ALL) goes to the calculator along with the
            // contact, system, course and tee.
            return CourseHandicapCalculator.getCourseHandicap(
                    contact, hdcpSys, courseContainer, tee,
                    getTotalPar(HoleRange.ALL));
        }
    }

    /**
     * @return The {@link Contact}'s handicap allowance, or the default allowance.
     */
    public float getHandicapAllowanceOrDefault() {
        return CourseHandicapCalculator.getHandicapAllowanceOrDefault(getContact());
    }

    /** @return team assigned to player or null if teams are not used */
    public Round.Team getTeam() {
        TeamCursor tc = getTeamCursor();
        return tc != null ? tc.getTeam() : null;
    }

    /** @return team cursor assigned to player or null if teams are not used */
    public TeamCursor getTeamCursor() {
        int teamIndex = getTeamIndex();
        return teamIndex != -1 ? getRoundContainer().getTeamCursor(teamIndex) : null;
    }

    /** @return index of team assigned to player or -1 if teams are not used */
    public int getTeamIndex() {
        // Scans every team's players for a matching contact id and returns the first team that
        // holds it.
        for (TeamCursor teamCursor : getRC().getTeams())
            for (PlayerCursor pc : teamCursor.getPlayers())
                if (pc.getContactId().equals(getContactId()))
                    return teamCursor.getIndex();
        return -1;
    }

    public Round.TeamMode getTeamMode() {
        return getRC().getTeamMode();
    }

    /**
     * @return team course handicap assigned if team scramble format is used,
     * else returns COURSE_HANDICAP_NOT_AVAILABLE
     */
    public int getTeamCourseHandicap() {
        // Only team scramble has a team course handicap; every other mode returns the sentinel.
        if (getRC().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
            int teamIndex = getTeamIndex();
            if (teamIndex == -1) return COURSE_HANDICAP_NOT_AVAILABLE;

            Round.Team teamSettings = getRC().getTeam(teamIndex);

            // A team-level override wins over the averaged member handicaps.
            if (teamSettings.hasCourseHandicapOverride())
                return teamSettings.getCourseHandicapOverride();

            float teamCourseHandicap = 0.0f;

            // Each member's course handicap includes that member's own override; one member
            // without a value makes the whole team unavailable.
            for (String contactId : teamSettings.getContactIdList()) {
                int playerIndex = getRC().getPlayerIndex(contactId);
                float ch = getRC().getPlayerCursor(playerIndex).getCourseHandicap();
                if (ch == COURSE_HANDICAP_NOT_AVAILABLE) return COURSE_HANDICAP_NOT_AVAILABLE;
                teamCourseHandicap += ch;
                Log.d(LOG_TAG, "adding " + ch + " handicap");
            }

            Log.d(LOG_TAG, "total not rounded handicap = " + teamCourseHandicap);

            // The sum is averaged over the member count, bounded, then rounded: members at 12 and
            // 17 give 29 / 2 = 14.5, which Math.round turns into 15.
            teamCourseHandicap = Utils.boundHandicap(teamCourseHandicap /
                                                             teamSettings.getContactIdCount());

            return Math.round(teamCourseHandicap);
        }

        return COURSE_HANDICAP_NOT_AVAILABLE;
    }

    public CourseTeeSet getTee() {
        return getCourseContainer().getTeeSetById(getPlayerScore().getTeeId());
    }

    public int getTeeId() {
        return getPlayerScore().getTeeId();
    }

    public String getName() {
        return getContact().getName();
    }

    public Gender getGender() {
        return getContact().getGender();
    }

    public boolean hasCourseHandicapOverride() {
        return getPlayerScore().hasCourseHandicapOverride();
    }

    public int getCourseHandicapOverride() {
        return getPlayerScore().getCourseHandicapOverride();
    }

    public boolean hasHandicapIndex() {
        return getContact().hasHandicapIndex();
    }

    public List<HolePlay> getHolePlays() {
        return getPlayerScore().getHoleList();
    }

    public int getHoleCount() {
        return getPlayerScore().getHoleCount();
    }

    public Contact getContact() {
        return getPlayerScore().getContact();
    }

    public boolean isSelf() {
        return mPlayerIndex == RoundContainer.SELF_INDEX;
    }

    public String getContactId() {
        String contactId = getContact().getContactId();
        // Only the self player swaps an empty contact id for "self"; other players keep their
        // empty id.
        if (Strings.isNullOrEmpty(contactId) && isSelf()) {
            contactId = CONTACT_ID_SELF;
        }
        return contactId;
    }

    public String getContactEid() {
        return getContact().getContactEid();
    }

    public Float getHandicapIndex() {
        Contact contact = getContact();
        // Returns a boxed value so that "no contact" and "no handicap index" can both be shown as
        // null.
        return contact != null && contact.hasHandicapIndex() ? contact.getHandicapIndex() : null;
    }

    public int getFirstHoleWithPosition() {
        // Walks all holes in order and returns the index of the first one with GPS shots, or -1;
        // hasGpsShots relies on that -1.
        for (HoleCursor hc : getHoles(HoleRange.ALL))
            if (hc.hasGPSShots())
                return hc.getIndex();
        return -1;
    }

    public boolean hasGpsShots() {
        return getFirstHoleWithPosition() != -1;
    }

    /** @return total strokes without adjustments, for all holes that were played */
    public int getTotalStrokesAll() {
        return getSH().getTotalStrokes(mPlayerIndex, HoleRange.ALL);
    }

    public int getTotalPutts(int excludePickupsAfterPar) {
        return getSH().getTotalPutts(mPlayerIndex, HoleRange.ALL, excludePickupsAfterPar);
    }

    /** @return total strokes without adjustments, within hole range */
    public int getTotalStrokes(HoleRange range) {
        return getSH().getTotalStrokes(mPlayerIndex, range);
    }

    /** @return total strokes without adjustments, with specific pickups modification rule */
    public int getTotalStrokes(HoleRange range, ScoringHelper.BallPickUpRule ballPickUpRule) {
        return getSH().getTotalStrokes(mPlayerIndex, range, ballPickUpRule);
    }

    /** @return total scores, with adjustments, within hole range */
    public int getTotalScores(HoleRange range) {
        return getSH().getTotalScores(mPlayerIndex, range);
    }

    /** @return total scores, with adjustments, for all holes that were played */
    public int getTotalScoresAll() {
        return getTotalScores(HoleRange.ALL);
    }

    /** @return count of holes completed */
    public int getFinishedHolesCountAll() {
        return getFinishedHolesCount(HoleRange.ALL);
    }

    /** @return count of holes completed */
    public int getFinishedHolesCount(HoleRange range) {
        // Without an explicit rule, picked-up balls are counted under EXCLUDE_FROM_STATS.
        return getFinishedHolesCount(range, ScoringHelper.BallPickUpRule.EXCLUDE_FROM_STATS);
    }

    /** @return count of holes completed with specific pickup rule */
    public int getFinishedHolesCount(HoleRange range, ScoringHelper.BallPickUpRule ballPickUpRule) {
        List<HolePlay> holeList = getHolePlays();
        return getSH().getFinishedHolesCount(holeList, getPlayerIndex(), range, ballPickUpRule);
    }

    /** @return range from the first to the last hole with strokes recorded */
    public HoleRange getRangePlayed() {
        // A start of -1 means no hole with strokes was found yet; the end is exclusive and sits
        // one past the last hole with strokes.
        int startIndex = -1;
        int endIndex = 0;
        for (HoleCursor hc : getPlayedHoles()) {
            // Strokes are counted under the NET_DOUBLE_BOGEY pickup rule, so a picked-up hole can
            // still mark the range.
            if (ScoringHelper.getStrokesCount(hc, ScoringHelper.BallPickUpRule.NET_DOUBLE_BOGEY) > 0) {
                if (startIndex == -1) startIndex = hc.getIndex();
                endIndex = hc.getIndex() + 1;
            }
        }
        // Strokes on holes 2 and 5 give the range 2 to 6; a player with no strokes gets the empty
        // range 0 to 0.
        return HoleRange.create(Math.max(startIndex, 0), endIndex);
    }

    public int getBallPickupCount(HoleRange range) {
        return ScoringHelper.getBallPickUpCount(getHolePlays(), range);
    }

    public boolean hasExtras() {
        return getSH().hasExtras(getPlayerIndex());
    }

    public int getTotalPar(HoleRange range) {
        return getSH().getTotalPar(getPlayerIndex(), range);
    }

    public Scorer getScorer(Round.ScoringMethod scoringMethod) {
        // The helper's scorer is bound to this cursor before it is returned; the no-argument
        // overload passes a null method on to the helper.
        return getSH().getScorer(scoringMethod).setPlayerCursor(this);
    }

    public Scorer getScorer() {
        return getScorer(null);
    }

    public Scorer.Points getTotalPoints() {
        return getScorer().getTotalPoints(HoleRange.ALL);
    }

    public int getStrokes(int holeIndex) {
        return getSH().getStrokes(getPlayerIndex(), holeIndex);
    }

    public ScoringSettings getScoringSettings() {
        return getRC().getScoringSettings();
    }

    public int getOverPar() {
        return getSH().getOverPar(getPlayerIndex());
    }

    public int getOverPar(boolean withHandicap) {
        return getSH().getOverPar(getPlayerIndex(), withHandicap);
    }

    public String getOverParString() {
        return getSH().getOverParString(getPlayerIndex());
    }

    public String getOverParString(boolean addSign, boolean addEvenPar) {
        return getSH().getOverParString(getPlayerIndex(), addSign, addEvenPar);
    }

    public boolean getPostScoreToEvents() {
        // Posting needs both the contact's flag and a non-empty contact eid.
        return getContact().getPostScoreToEvents() && !Strings.isNullOrEmpty(getContact().getContactEid());
    }

    public boolean isScoringAnyOf(Round.ScoringMethod... types) {
        return getRC().isScoringAnyOf(types);
    }

    public boolean isScoringNoneOf(Round.ScoringMethod... types) {
        return getRC().isScoringNoneOf(types);
    }

    public static boolean isSelf(String contactId) {
        // Compares against the "self" constant; a null id throws NullPointerException.
        return contactId.equals(CONTACT_ID_SELF);
    }

    public static boolean isSelf(Contact contact) {
        return isSelf(contact.getContactId());
    }

    public ScoringHelper.RoundCompleteStatus getRoundCompleteState() {
        return getSH().getRoundCompleteState(getHolePlays());
    }

    public boolean isRoundComplete(boolean excludePrior) {
        return getSH().isRoundComplete(getHolePlays(), excludePrior);
    }

    public boolean isRoundComplete() {
        // Same as isRoundComplete(true).
        return getSH().isRoundComplete(getHolePlays(), true);
    }
}
