/*
 * Keeps a local map of events keyed by uid, loads it from a proto file in setupCommon, and
 * rewrites that file whenever an invitation is saved. Wraps the event REST calls that create,
 * list, fetch, join and leave events; each builds a proto request and runs it through
 * makeRequestRpc with a callback. A missing response is passed on as null, or as FAILURE for join
 * and leave. getEventById, isBigEvent and canJoin check the local map, and subclasses supply the
 * push-topic subscription used after joining or leaving.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.CreateEventRequest;
import com.pelsatro.golfpad.proto.CreateEventResponse;
import com.pelsatro.golfpad.proto.Event;
import com.pelsatro.golfpad.proto.EventList;
import com.pelsatro.golfpad.proto.EventPlayer;
import com.pelsatro.golfpad.proto.GetEventRequest;
import com.pelsatro.golfpad.proto.GetEventResponse;
import com.pelsatro.golfpad.proto.ListEventsRequest;
import com.pelsatro.golfpad.proto.ListEventsResponse;
import com.pelsatro.golfpad.proto.ManageEventRequest;
import com.pelsatro.golfpad.proto.ManageEventResponse;
import com.pelsatro.golfpad.proto.RoundStartedRequest;
import com.pelsatro.golfpad.setup.GlobalConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public abstract class EventManagerCommon extends BaseSingletonCommon {
    static final int MINIMUM_SUPPORTING_VERSION = 16_13_00_00;

    protected static final String LOG_TAG = "EventManager";
    private static final String EVENTS_FILE_NAME = "known_events";
    private static final String FIREBASE_API_KEY = "YOUR_FIREBASE_API_KEY";
    protected static final String SHORTENER_URL = "https://firebasedynamiclinks.googleapis.com/v1/shortLinks?key=" + FIREBASE_API_KEY;

    protected static final String COURSE_SUGGESTION_TIME_PREF = "course_suggestion_time";
    protected static final String ROUND_PLAYER_SUGGESTION_SHOWN_PREF = "round_player_event_suggestion";

    /**
     * An event counts as big only when its max player count exceeds this value, so 8 players is
     * not big and 9 is; see isBigEvent.
     */
    public static final int BIG_EVENT_PLAYERS_COUNT = 8;

    private static final String CREATE_EVENT_URL        = GlobalConfig.restUrl("event");
    private static final String MANAGE_EVENT_URL        = GlobalConfig.restUrl("event/manage");
    private static final String LIST_EVENTS_URL         = GlobalConfig.restUrl("event/list");
    private static final String GET_EVENT_URL           = GlobalConfig.restUrl("event/get");
    private static final String ROUND_STARTED_URL       = GlobalConfig.restUrl("event/round_started");
    protected static final String SEND_INFO_URL          = GlobalConfig.restUrl("event/send_info");

    /**
     * Events known to this installation, keyed by uid. Filled from the events file at setup,
     * updated by accepted fetches and saved invitations, and used by canJoin to admit private
     * events.
     */
    protected final Map<String, Event> mKnownEvents = new HashMap<>();

    @Override
    protected void setupCommon() {
        EventList.Builder builder = EventList.newBuilder();
        // loadFromFile fills the builder; when it returns false the map stays empty.
        if (getProtoArchive().loadFromFile(EVENTS_FILE_NAME, builder)) {
            for (Event event : builder.getEventList()) {
                mKnownEvents.put(event.getUid(), event);
            }
        }
    }

    /**
     * Passes on the server's list, or null when there is no response; the local map is not
     * updated.
     */
    public void listEventsForCourse(CourseContainer courseContainer, Consumer<List<Event>> list) {
        ListEventsRequest request = ListEventsRequest.newBuilder()
                .setCourseId(courseContainer.getFullId())
                .build();
        makeRequestRpc(LIST_EVENTS_URL, request).execute((ListEventsResponse response) -> {
            list.accept(response == null ? null : response.getEventList());
        });
    }

    /**
     * Reports the event returned by the server, or null; nothing is stored locally.
     */
    void createEvent(Event event, Consumer<Event> callback) {
        CreateEventRequest request = CreateEventRequest.newBuilder()
                .setEvent(event)
                .build();
        makeRequestRpc(CREATE_EVENT_URL, request).execute((CreateEventResponse response) -> {
            callback.accept(response == null ? null : response.getEvent());
        });
    }

    /**
     * With forceRefresh false, a locally known event is returned at once without a request;
     * otherwise the server is asked.
     */
    public void getEventById(String id, boolean forceRefresh, Consumer<Event> callback) {
        Event existingEvent = mKnownEvents.get(id);
        if (!forceRefresh && existingEvent != null) {
            if (callback != null) {
                callback.accept(existingEvent);
            }
            return;
        }

        GetEventRequest request = GetEventRequest.newBuilder()
                .setEventId(id)
                .build();
        makeRequestRpc(GET_EVENT_URL, request).execute((GetEventResponse response) -> {
            Event event = response != null ? response.getEvent() : null;
            // A missing event, or one without an auth type, is not taken as a fresh copy. The
            // previously known copy, which may be null, is reported instead and the map is left
            // unchanged.
            if (event == null || !event.hasAuthType()) {
                event = mKnownEvents.get(id);
            } else {
                mKnownEvents.put(id, event);
            }
            if (callback != null) {
                callback.accept(event);
            }
        });
    }

    /**
     * Reads only the local map, so an event that was never fetched or saved is never treated as
     * big.
     */
    public boolean isBigEvent(String id) {
        Event event = getEventByIdSync(id);
        return event != null && event.getMaxPlayers() > BIG_EVENT_PLAYERS_COUNT;
    }

    private Event getEventByIdSync(String id) {
        return mKnownEvents.get(id);
    }

    /**
     * Only a SUCCESS status subscribes to the event's topic and records the event locally; a
     * missing response is reported as FAILURE.
     */
    public void joinEvent(String roundToken, Event event, Consumer<ManageEventResponse.Status> callback) {
        ManageEventRequest request = ManageEventRequest.newBuilder()
                .setEventId(event.getUid())
                .setPlayer(EventPlayer.newBuilder()
                        .setInstallId(getInstallId())
                        .setRoundToken(roundToken))
                .setAction(ManageEventRequest.Action.JOIN)
                .build();

        makeRequestRpc(MANAGE_EVENT_URL, request).execute((ManageEventResponse response) -> {
            ManageEventResponse.Status status = response == null ? null : response.getStatus();
            if (status == ManageEventResponse.Status.SUCCESS) {
                subscribeToTopic("event-" + event.getUid());
                saveEventInvitation(event.getUid(), event);
            }
            callback.accept(status == null ? ManageEventResponse.Status.FAILURE : status);
        });
    }

    /**
     * When the current round is not part of an event, this returns at once without a request and
     * without invoking the callback. Otherwise the round token is fetched asynchronously before
     * the LEAVE request is sent.
     */
    public void leaveEvent(Consumer<ManageEventResponse.Status> callback) {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        if (!roundService.isPartOfEvent()) {
            return;
        }

        roundService.getRoundToken((String token) -> doLeaveEvent(roundService, token, callback));
    }

    private void doLeaveEvent(RoundService roundService, String token, Consumer<ManageEventResponse.Status> callback) {
        String eventId = roundService.getEventId();
        ManageEventRequest request = ManageEventRequest.newBuilder()
                .setEventId(eventId)
                .setPlayer(EventPlayer.newBuilder()
                        .setInstallId(getInstallId())
                        .setRoundToken(token))
                .setAction(ManageEventRequest.Action.LEAVE)
                .build();

        makeRequestRpc(MANAGE_EVENT_URL, request).execute((ManageEventResponse response) -> {
            ManageEventResponse.Status status = response == null ? null : response.getStatus();
            // On success the topic subscription is dropped and the round detaches from the event;
            // the event stays in the local map.
            if (status == ManageEventResponse.Status.SUCCESS) {
                unsubscribeFromTopic("event-" + eventId);
                roundService.leaveEvent();
            }
            callback.accept(status == null ? ManageEventResponse.Status.FAILURE : status);
        });
    }

    abstract protected void subscribeToTopic(String topic);

    abstract protected void unsubscribeFromTopic(String topic);

    /**
     * The current time must lie within the registration window, inclusive at both ends, before the
     * auth type is checked.
     */
    boolean canJoin(Event event) {
        long timestamp = System.currentTimeMillis();

        if (
                timestamp < event.getRegistrationStartMs()
                || timestamp > event.getRegistrationFinishMs()
        ) {
            return false;
        }

        boolean isOwnerThisInstallation = event.getOwnerIid().equals(getInstallId());

        // TEMPORARY_PUBLIC admits anyone until publicUntilMs, and after that only the owner
        // installation or one that already knows the event. PRIVATE admits only the owner or a
        // known event, and any other auth type is refused.
        switch (event.getAuthType()) {
            case TEMPORARY_PUBLIC:
                return isOwnerThisInstallation || event.getPublicUntilMs() > timestamp || mKnownEvents.containsKey(event.getUid());
            case PRIVATE:
                return isOwnerThisInstallation || mKnownEvents.containsKey(event.getUid());
            case PUBLIC:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null event is stored as a stub holding only the uid, so later canJoin checks on a private
     * event still pass. The whole map is then written back to the events file.
     */
    protected void saveEventInvitation(String eventId, Event event) {
        if (event == null) {
            event = Event.newBuilder().setUid(eventId).build();
        }
        mKnownEvents.put(eventId, event);
        EventList list = EventList.newBuilder().addAllEvent(mKnownEvents.values()).build();
        getProtoArchive().saveToFile(EVENTS_FILE_NAME, list);
    }

    public void onRoundStarted() {
        CourseContainer container = getRoundManager().getCurrentRoundService().getCourseContainer();
        // Uncharted courses send no notification.
        if (container.isUncharted()) {
            return;
        }

        // Compound courses report their facility id; other courses report their full id.
        RoundStartedRequest request = RoundStartedRequest.newBuilder()
                .setCourseId(container.isCompound() ? container.getFacilityId() : container.getFullId())
                .build();

        // No callback is given, so the response is ignored.
        makeRequestRpc(ROUND_STARTED_URL, request).execute(null);
    }
}
