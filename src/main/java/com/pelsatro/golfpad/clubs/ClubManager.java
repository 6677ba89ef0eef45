/*
 * Keeps the user's clubs in a property-backed cache as a map keyed by ClubUtils.getClubId, built
 * by makeValueForPropCache from the stored club list. Reads go through getClubs(), and the in-bag
 * queries also drop deleted clubs. Writes either put one club (saveClub) or rebuild every club
 * through updateClubs, and both end in saveClubBag. That method hands the cache the new map
 * together with a ClubList of its values, then logs the contents.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ClubManager extends ContextObjectCommon implements PropCacheMixin<Map<String,Club>> {

    private static final String LOG_TAG = "ClubManager";

    private ClubManager() {}

    private synchronized Map<String,Club> getClubs(){
        return getPropCache().getValue();
    }

    /**
     * Returns only non-deleted clubs whose in-bag flag equals inBag, so getClubs(false) lists
     * clubs outside the bag, not all clubs.
     */
    public List<Club> getClubs(boolean inBag) {
        return clubStream().filter(
                (Club club) -> (club.getInBag() == inBag && !club.getDeleted()) )
                .collect(Collectors.toList());
    }

    /**
     * allow null
     */
    public Club getClub(final Club club) {
        // Lookup is by id, so the stored version is returned even when the argument differs in
        // fields other than type and uid.
        if (club == null)
            return null;
        else
            return getClub(ClubUtils.getClubId(club));
    }
    public Club getClub(final String id) {
        return getClubs().get(id);
    }

    public boolean isClubInBag(final Club club){
        final Club found = getClub(club);
        return (found != null) && found.getInBag();
    }

    public void saveClub(final Club club) {
        final Map<String,Club> clubs = getClubs();
        // Replaces any stored club with the same type and uid, then persists the whole map.
        clubs.put(ClubUtils.getClubId(club), club);
        saveClubBag(clubs);
    }

    public Club getClubByNfcTag(final String tagId) {
        // Searches only in-bag, non-deleted clubs and returns null when none carries the tag.
        return findInBag( (Club c) -> c.getNfcId().equals(tagId) ).orNull();
    }

    public void setNfcTag(final String tagId, final Club club) {
        updateClubs((Club c) -> {
            // The target is matched by ClubUtils.equals (uid, type and name) and receives the tag;
            // any other club holding that same tag has it cleared, so the tag moves rather than
            // being shared.
            if (ClubUtils.equals(c, club)) {
                return c.toBuilder().setNfcId(tagId).build();
            } else if (c.getNfcId().equals(tagId)) {
                return c.toBuilder().clearNfcId().build();
            } else {
                return c;
            }
        });
    }

    public void clearNfcTag(final String tagId) {
        updateClubs((Club c) -> {
            if (c.getNfcId().equals(tagId)) {
                return c.toBuilder().clearNfcId().build();
            } else {
                return c;
            }
        });
    }

    /**
     * Gets 'in bag' putter from list of clubs, or a new putter if there is none
     */
    public Club getPutter() {
        // The fallback putter is only built, never saved, so each call without a bagged putter
        // returns a fresh unsaved club.
        return findInBag((Club c) -> (c.getType() == ClubType.PUTTER))
                .or(() -> Club.newBuilder().setType(ClubType.PUTTER).build());
    }

    public Club getShortestWedgeFromBag() {
        // Among bagged wedges with ordinals from WEDGE_PITCHING to WEDGE_70, picks the one
        // declared last in ClubType; returns null when the bag has none.
        return getClubs(true).stream()
                .filter(c -> c.getType().ordinal() >= ClubType.WEDGE_PITCHING.ordinal()
                        && c.getType().ordinal() <= ClubType.WEDGE_70.ordinal())
                .max(Comparator.<Club>comparingInt(
                        c -> c.getType().ordinal()))
                .orElse(null);
    }

    private void saveClubBag(Map<String,Club> clubs) {
        getPropCache().update( clubs,
            ClubList.newBuilder().addAllClub(clubs.values()).build());
        Log.i(LOG_TAG, "saving clubs ...");
        printClubs();
    }

    private Stream<Club> clubStream() {
        return getClubs().values().stream();
    }

    @Override
    protected void setupCommon(){
        super.setupCommon();
        Log.i(LOG_TAG, "loading clubs ...");
        printClubs();
    }

    private void updateClubs(Function<Club, Club> transformer) {
        boolean[] touched = {false};
        List<Club> clubs = clubStream()
                .map(
                    (Club c) -> {
                        Club v = transformer.apply(c);
                        // Reference comparison: a transformer that returns its argument unchanged
                        // marks nothing, so a save happens only if some club was rebuilt. The
                        // one-element array lets the lambda set the flag.
                        touched[0] = ((v != c) | touched[0]);
                        return v;
                    })
                .collect(Collectors.toList());
        if (touched[0]){
            saveClubBag( Utils.uniqueIndex(clubs, ClubUtils::getClubId) ) ;
        }
    }

    private Optional<Club> findInBag(Predicate<Club> predicate){
        return Iterables.tryFind( getClubs(true), predicate);
    }

    private void printClubs() {
        clubStream().forEach(
                club -> Log.i(LOG_TAG, "club: " + (club.hasNfcId() ? club.getNfcId() : "--------------")
                        + ", " + ClubUtils.getTypeFullName(club)
                        + ", deleted:" + club.getDeleted()));
    }

    @Override
    public String getPropCacheKey() {
        return "clubs";
    }

    @Override
    public synchronized Map<String,Club> makeValueForPropCache() {
        return Utils.uniqueIndex(getProps().getClubList(), ClubUtils::getClubId);
    }

}
