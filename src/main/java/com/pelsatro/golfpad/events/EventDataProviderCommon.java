/*
 * Keeps the device's record of events and of the user's links to event organizers, and leaves the
 * server work (scores, leaderboards, joining) to subclasses. Events are stored as JSON in prefs
 * under PREF_EVENT_PREFIX plus the event uid, and their uid list is stored under PREF_EVENT_IDS.
 * Bindings, hidden organizers, invites and the enabled flag live in props. A binding key names an
 * organizer and holds the contact id; getSavedEvents returns only saved events whose organizer has
 * a binding and is not hidden, latest date first.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventInvite;
import com.pelsatro.golfpad.events.dto.EventLeaderboard;
import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import organizer.Organizer;

public abstract class EventDataProviderCommon extends ContextObjectCommon {

    protected static final String LOG_TAG = "EventDataProvider";

    public static final String PREF_EVENT_PREFIX = "gp_event-";
    public static final String PREF_EVENT_IDS = "gp_event_ids";

    /**
     * Bindings stored under these two suffixes are left out of getEventAdminIds.
     */
    protected static final String LIVE_LEADERBOARD_SHORT_NAME = "ll";
    protected static final String LIVE_LEADERBOARD_SHORT_NAME_OLD = "-ll";
    protected static final String FIREBASE_TOKEN_URL = GlobalConfig.servletUrl("ft");
    protected static final long FUNCTIONS_CALL_TIMEOUT = TimeUnit.SECONDS.toMillis(15);

    public abstract void getReportedScores(String appServerId, String token, Consumer<EventReportedScores> callback);
    public abstract void getScores(String appServerId, String token, Consumer<EventScores> callback);

    public abstract void createLiveLeaderboard(String appServerId, EventLeaderboard leaderboard, Consumer<List<String>> onComplete, Consumer<String> onError);

    public abstract void joinLiveLeaderboard(String appServerId, String roundOid, List<EventContact> eventContacts, Consumer<List<String>> onComplete, Consumer<String> onError);

    public abstract void writeScoresDocument(String appServerId, String token, String scorecardName, String scorecardDesc,
                                             String scorecardRound, String scorecardOid, String contactDisplayName, List<Integer> scores, List<Boolean> holesCompleted);

    public abstract void getLeaderboard(String appServerId, Consumer<EventTournament> onComplete);

    /** Adds a golfer to the event of a live leaderboard (played on courseName; publicId is the event's public id). */
    public void addPlayer(EventContact player, String eventId, String courseName, String publicId) {
        // Uses the install id as the round id; the outcome is only logged, so the caller gets
        // nothing back.
        joinLiveLeaderboard(eventId, getInstallId(), Collections.singletonList(player),
                ids -> Log.i(LOG_TAG, "addPlayer: " + ids + " joined " + publicId + " at " + courseName),
                error -> Log.e(LOG_TAG, "addPlayer: " + error));
    }

    /**
     * The binding is keyed by organizer, so a second binding for the same organizer replaces the
     * contact id. The event is then saved, and its uid is appended to the id list once.
     */
    public void saveEventBinding(EventTournament event, String eventContactId) {
        String eventAdminUserId = event.getUserId();
        Log.i(LOG_TAG, "saveEventBinding: eventAdminUserId=" + eventAdminUserId + ", eventContactId=" + eventContactId);
        getProps().setString("gp_event_binding-" + eventAdminUserId, eventContactId);

        saveEvent(event);

        // getSavedEventIds hands back an array, so it is copied into a growable list before
        // adding.
        ArrayList<String> ids = new ArrayList<String>(Arrays.asList(getSavedEventIds()));
        if (!ids.contains(event.getUid())) {
            ids.add (event.getUid());
        }
        saveEventIdsInner(ids);
    }

    public void saveEvent(EventTournament event) {

        // Merges with the stored copy: banner, badge, tees and round token missing from the
        // incoming event are filled from it. This changes the passed object, so a refresh without
        // those fields keeps the earlier values.
        EventTournament savedEvent = getSavedEvent(event.getUid());
        if (savedEvent!=null) {
            //merge
            if (!event.hasBannerUrl()) {
                event.setBannerUrl(savedEvent.getBannerUrl());
            }
            if (!event.hasBadgeUrl()) {
                event.setBadgeUrl(savedEvent.getBadgeUrl());
            }
            // Tees are copied only when the new event has none; a non-empty list replaces the
            // stored one.
            if (event.getTeesCount()==0) {
                event.addAllTees(savedEvent.getTeesList());
            }
            if (!event.hasRoundToken()) {
                event.setRoundToken(savedEvent.getRoundToken());
            }
        }

        saveEventInner(event);
    }

    protected void saveEventIdsInner(ArrayList<String> ids) {
        getPrefs().putString(PREF_EVENT_IDS, getEventHelper().toJson(ids));
    }

    /**
     * Rewrites the whole id list in the order of the array, dropping ids not in it.
     */
    protected void saveEventIds(EventTournament[] events) {
        ArrayList<String> ids = new ArrayList<String>();
        for (EventTournament event : events) {
            ids.add(event.getUid());
        }
        saveEventIdsInner(ids);
    }

    protected String[] getSavedEventIds() {
        String[] ids = null;
        String result = getPrefs().getString(PREF_EVENT_IDS, null);
        // Never returns null: a missing value, an empty value or one that parses to null gives an
        // empty array.
        if (result!=null && !result.isEmpty()) {
            Log.d(LOG_TAG, "getSaveEventIds: "+result);
            ids = getEventHelper().fromJson(result, String[].class);
        }
        return ids==null? new String[]{}: ids;
    }

    public void saveInvite(EventInvite invite) {
        String json = getEventHelper().toJson(invite);
        Log.i(LOG_TAG, "saveInvite: " + json);
        // One invite is kept per contact id; a later invite for the same contact overwrites it.
        getProps().setString("event_invite" + "-" + invite.getContactId(), json);
    }

    protected void saveEventInner(EventTournament event) {
        getPrefs().putString(PREF_EVENT_PREFIX + event.getUid(), getEventHelper().toJson(event));
    }

    public EventTournament getSavedEvent(String event_id) {
        String result = getPrefs().getString(PREF_EVENT_PREFIX+event_id, null);
        if (result!=null && !result.isEmpty()) {
            return getEventHelper().fromJson(result, EventTournament.class);
        }
        return null;
    }

    public boolean isEventsEnabled(boolean defaultValue) {
        // A prefix scan tells whether the flag was ever set; if it was not, the caller's default
        // applies.
        if (getProps().getAllKeysStartsWith("event_enabled_key").size()>0) {
            return getProps().getBoolean("event_enabled_key");
        }
        return defaultValue;
    }

    public void setEventsEnabled(boolean enabled) {
        getProps().setBoolean("event_enabled_key", enabled);
    }

    public Set<String> getHiddenAdminIds() {
        Set<String> ids = new HashSet<String>();
        for (String key : getProps().getAllKeysStartsWith("event_hidden_admin-")) {
            // Keys that are still listed but marked deleted do not count as hidden.
            if (!getProps().isDeleted(key)) {
                ids.add(key.substring("event_hidden_admin-".length()));
            }
        }
        return ids;
    }

    public void hideAdmin(String adminId) {
        if (!getHiddenAdminIds().contains(adminId)) {
            // The value is only the current date; the key's presence is what hides the organizer.
            getProps().setString("event_hidden_admin-"+adminId, DateFormat.getDateInstance().format(new Date()));
        }
    }

    public void revealAdmin(String adminId) {
        if (getHiddenAdminIds().contains(adminId)) {
            getProps().deleteValue("event_hidden_admin-"+adminId);
        }
    }

    /** The organizers of the saved events whose invitations were accepted (hidden ones too), one per admin. */
    public List<Organizer> organizers() {
        // The LinkedHashMap keeps saved-id order, and the first event seen for each organizer
        // supplies its name.
        Map<String, Organizer> byId = new LinkedHashMap<>();
        Set<String> admins = getEventAdminIds();
        for (String id : getSavedEventIds()) {
            EventTournament event = getSavedEvent(id);
            if (event != null && admins.contains(event.getUserId()) && !byId.containsKey(event.getUserId())) {
                byId.put(event.getUserId(), new Organizer(event.getUserId(), event.getUserName()));
            }
        }
        return new ArrayList<>(byId.values());
    }

    /** The organizers whose events are shown: the accepted admins not hidden. */
    public Set<String> selectedOrganizerIds() {
        // getEventAdminIds builds a new set on each call, so removing hidden ids changes no stored
        // data.
        Set<String> ids = getEventAdminIds();
        ids.removeAll(getHiddenAdminIds());
        return ids;
    }

    public Set<String> getEventAdminIds() {
        Set<String> ids = new HashSet<>();
        for (String key : getProps().getAllKeysStartsWith("gp_event_binding-")) {
            String id = key.substring("gp_event_binding-".length());
            if (id.equals(LIVE_LEADERBOARD_SHORT_NAME) || id.equals(LIVE_LEADERBOARD_SHORT_NAME_OLD)) {
                continue;
            }
            ids.add(id);
        }
        return ids;
    }

    public String getEventContactId(String eventAdminUserId) {
        return getProps().getString("gp_event_binding-"+eventAdminUserId);
    }

    //latest commit or modification time of the binding, 0 if there is none
    public Long getAcceptanceDateTime(String eventAdminUserId) {
        Property p = getPropertyManager().getProperty("gp_event_binding-"+eventAdminUserId);
        if (p!=null) {
            return Math.max(p.getCommitTs(), p.getModTs());
        }
        return 0L;
    }

    /**
     * Unlike getEventAdminIds, this includes the live leaderboard bindings; equal contact ids
     * collapse into one.
     */
    public Set<String> getKnownSelfContactEids() {
        Set<String> contactEids = new HashSet<>();
        for (String key : getProps().getAllKeysStartsWith("gp_event_binding-")) {
            String contactEid = getProps().getString(key);
            contactEids.add(contactEid);
        }
        return contactEids;
    }

    public List<EventTournament> getSavedEvents() {

        Set<String> isAccepted = getEventAdminIds();

        List<EventTournament> result = new ArrayList<EventTournament>();

        Set<String> skipAdmins = getHiddenAdminIds();

        // Ids whose event is missing, unbound or hidden are skipped.
        for (String id : getSavedEventIds()) {
            EventTournament event = getSavedEvent(id);
            if (event!=null &&
                    isAccepted.contains(event.getUserId()) &&
                    !skipAdmins.contains(event.getUserId())) {
                result.add(event);
            }
        }

        Collections.sort(result, EVENT_COMPARATOR_BY_DATE);

        return result;
    }

    public void deleteAllSavedEvents() {
        Log.i(LOG_TAG, "deleteAllSavedEvents...");
        // Only the prefs copies of events and the id list are removed; bindings, hidden organizers
        // and invites in props stay.
        for (String key : getPrefs().getAllKeysStartsWith(PREF_EVENT_PREFIX)) {
            getPrefs().remove(key);
        }
        getPrefs().remove(PREF_EVENT_IDS);
    }

    /**
     * The parameters are named in reverse, so dates compare descending, while names, reversed
     * twice, sort A to Z ignoring case. Example: dates 100 and 200 put the 200 event first; equal
     * dates put Alpha before Beta.
     */
    protected static Comparator<EventTournament> EVENT_COMPARATOR_BY_DATE = (event2, event1) -> {

        if (EventUtils.utcDateOf(event1)!=EventUtils.utcDateOf(event2)) { //latest date first
            return Long.compare(EventUtils.utcDateOf(event1), EventUtils.utcDateOf(event2));
        }
        return -event1.getName().compareToIgnoreCase(event2.getName()); //then alphabetically
    };

}
