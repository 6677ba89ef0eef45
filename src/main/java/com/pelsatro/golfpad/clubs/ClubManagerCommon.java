/*
 * Keeps the player's clubs in a map keyed by ClubUtilsCommon.getClubId. The map is loaded lazily
 * from the property store under "clubs", falling back to the default bag when nothing is stored.
 * Every change rewrites the whole map through saveClubBag. Queries filter on the in-bag flag and
 * skip deleted clubs. setNfcTag moves a tag off any other club that held it.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.ClubList;
import com.pelsatro.golfpad.setup.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubManagerCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "ClubManager";

    /**
     * Cached club map; null until first use or after reset.
     */
    private Map<String, Club> mClubList;

    /**
     * If two stored clubs share an id, the later one replaces the earlier in the map.
     */
    private synchronized Map<String, Club> getClubList() {
        if (mClubList == null) {
            ClubList gsList = (ClubList) getPropertyManager().getProto("clubs", ClubList.newBuilder());
            if (gsList == null) {
                gsList = ClubUtilsCommon.getDefaultBag();
            }
            List<Club> clubs = gsList.getClubList();
            mClubList = new HashMap<>();
            Log.i(LOG_TAG, "loading clubs ...");
            for (Club club : clubs) {
                Log.i(LOG_TAG, "club: " +(club.hasNfcId() ? club.getNfcId() : "--------------")+ ", " + ClubUtilsCommon.getTypeFullName(club));
                mClubList.put(ClubUtilsCommon.getClubId(club), club);
            }
        }
        return mClubList;
    }

    /**
     * The order follows HashMap iteration and is unspecified; callers that need an order sort the
     * result.
     */
    public List<Club> getClubs(boolean bag) {
        Map<String, Club> clubList = getClubList();
        List<Club> result = new ArrayList<>();
        for (Club c : clubList.values()) {
            if (c.getInBag() == bag && !c.getDeleted()) {
                result.add(c);
            }
        }
        return result;
    }

    /**
     * Forces the next access to reload the clubs from the property store.
     */
    public void reset() {
        mClubList = null;
    }

    public Club getClub(Club templateClub) {
        if (templateClub == null) {
            return null;
        }
        return getClubList().get(ClubUtilsCommon.getClubId(templateClub));
    }

    public Club getClub(String clubId) {
        return getClubList().get(clubId);
    }

    public boolean isClubInBag(Club templateClub) {
        Club c = getClubList().get(ClubUtilsCommon.getClubId(templateClub));
        return c != null && c.getInBag();
    }

    /**
     * Inserts or replaces the club by id, persists the whole map, then calls resetGrid on the club
     * R12N controller.
     */
    public void saveClub(Club club) {
        Map<String, Club> clubList = getClubList();
        clubList.put(ClubUtilsCommon.getClubId(club), club);
        saveClubBag(clubList);
        getClubR12NController().resetGrid(true);
    }

    public Club getClubByNfcTag(String nfcTag) {
        List<Club> clubs = getClubs(true);
        for (Club club : clubs) {
            if (club.getNfcId().equals(nfcTag)) {
                return club;
            }
        }
        return null;
    }

    /**
     * The club matching the given one gets the tag, and any other club holding that tag loses it.
     * A single save follows the loop.
     */
    public void setNfcTag(String nfcTag, Club club) {
        Map<String, Club> clubList = getClubList();
        for (Club c : clubList.values()) {
            if (ClubUtilsCommon.equals(c, club)) {
                clubList.put(ClubUtilsCommon.getClubId(c), c.toBuilder().setNfcId(nfcTag).build());
            } else if (c.getNfcId().equals(nfcTag)) {
                clubList.put(ClubUtilsCommon.getClubId(c), c.toBuilder().clearNfcId().build());
            }
        }
        saveClubBag(clubList);
    }

    public void clearNfcTag(String tagId) {
        // Does nothing when the clubs were never loaded, so calling it does not trigger a load.
        if (mClubList == null) {
            return;
        }
        Map<String, Club> clubList = getClubList();
        for (Club c : clubList.values()) {
            if (c.getNfcId().equals(tagId)) {
                clubList.put(ClubUtilsCommon.getClubId(c), c.toBuilder().clearNfcId().build());
                saveClubBag(clubList);
            }
        }
    }

    /**
     * Returns the first in-bag putter in map order, or an unsaved bare putter when there is none.
     */
    public Club getPutter() {
        List<Club> list = getClubs(true);
        for (Club c : list) {
            if (c.getType() == ClubType.PUTTER) {
                return c;
            }
        }
        return Club.newBuilder().setType(ClubType.PUTTER).build();
    }

    /**
     * Picks the in-bag wedge with the highest type ordinal from WEDGE_PITCHING to WEDGE_70, or
     * null when the bag has no such wedge.
     */
    public Club getShortestWedgeFromBag() {
        return getClubs(true).stream()
                .filter(club -> club.getType().ordinal() >= ClubType.WEDGE_PITCHING.ordinal() && club.getType().ordinal() <= ClubType.WEDGE_70.ordinal())
                .max(Comparator.comparingInt(club -> club.getType().ordinal()))
                .orElse(null);
    }

    /**
     * Makes the given map the cache and writes all its clubs as one ClubList.
     */
    private void saveClubBag(Map<String, Club> list) {
        mClubList = list;
        getPropertyManager().setProto("clubs", ClubList.newBuilder().addAllClub(list.values()).build());
        Log.i(LOG_TAG, "saving clubs ...");
        for (Club club : list.values()) {
            Log.i(LOG_TAG, "club: " +(club.hasNfcId() ? club.getNfcId() : "--------------")+ ", " + ClubUtilsCommon.getTypeFullName(club));
        }
    }
}
