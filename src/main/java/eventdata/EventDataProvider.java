package eventdata;

import com.pelsatro.golfpad.events.EventDataProviderCommon;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventLeaderboard;
import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTeamScoringState;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.FirebaseTokenRequest;
import com.pelsatro.golfpad.proto.FirebaseTokenResponse;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import remote.ListenerRegistration;

/**
 * The phone's event data: JSON documents of the events backend ("docs" service), addressed by
 * collection and id. Reads run on a background thread and answer on the UI thread; a document
 * that is not there answers null. Listening reads the current state once; the registration stops
 * a read that has not answered yet.
 */
public class EventDataProvider extends EventDataProviderCommon {
    private static final String DOCS_URL = GlobalConfig.restUrl("docs");
    private static final String EVENTS_TOKEN_KEY = "events_firebase_token";
    private final DocJson mJson = new DocJson();

    /** Reads one document as JSON text (null when absent). */
    public void readDocument(String collection, String id, Consumer<String> callback) {
        request("GET", path(collection, id), null, callback);
    }

    public void writeDocument(String collection, String id, Object document) {
        request("PUT", path(collection, id), mJson.toJson(document), reply -> { });
    }

    public <T> void readDocument(String collection, String id, Class<T> cls, Consumer<T> callback) {
        readDocument(collection, id, text -> callback.accept(mJson.fromJson(text, cls)));
    }

    /** All documents of a collection (none when it is absent). */
    public <T> void listCollection(String collection, Class<T> cls, Consumer<List<T>> callback) {
        request("GET", path(collection, null), null, text -> callback.accept(text == null ? new ArrayList<>() : list(text, cls)));
    }

    /** The saved copy of an event, if this install has one. */
    public EventTournament getEvent(String eventId) {
        return getSavedEvent(eventId);
    }

    /** The saved copies of the events this install knows. */
    public List<EventTournament> getAllEvents() {
        List<EventTournament> events = new ArrayList<>();
        for (String id : getSavedEventIds()) {
            EventTournament event = getSavedEvent(id);
            if (event != null) events.add(event);
        }
        return events;
    }

    /** The ids this install's user goes by in events: the golfer ids it is bound to. */
    public Set<String> getUserIds() {
        return getKnownSelfContactEids();
    }

    /** The events this install joined, newest first (the saved copies). */
    public List<EventTournament> getEvents() {
        return getSavedEvents();
    }

    /** The joined events, as the main menu counts them: the same saved copies as getEvents. */
    public List<EventTournament> getTournaments() {
        return getEvents();
    }

    /** The ids of the joined events. */
    public Set<String> getJoinedEvents() {
        Set<String> ids = new HashSet<>();
        for (EventTournament event : getEvents()) ids.add(event.getUid());
        return ids;
    }

    /** Whether the events menu shows: the user's own setting, else the given default. */
    public boolean isEventsVisible(boolean defaultValue) {
        return isEventsEnabled(defaultValue);
    }

    /** Reads every joined event from the server again and saves it; done runs once all have answered. */
    public void refreshEvents(Runnable done) {
        List<EventTournament> events = getEvents();
        int[] pending = {events.size()};
        if (pending[0] == 0) {
            done.run();
            return;
        }
        for (EventTournament saved : events) {
            fetchEvent(saved.getUid(), event -> {
                if (--pending[0] == 0) done.run();
            });
        }
    }

    /** One event from the server, saved when found (null when there is none). */
    public void fetchEvent(String eventId, Consumer<? super EventTournament> callback) {
        readDocument("events", eventId, EventTournament.class, event -> {
            if (event != null) saveEvent(event);
            callback.accept(event);
        });
    }

    public ListenerRegistration listenEvent(String eventId, Consumer<EventTournament> callback) {
        return listen(done -> readDocument("events", eventId, EventTournament.class, event -> {
            if (event != null) saveEvent(event);
            done.accept(() -> callback.accept(event));
        }));
    }

    public ListenerRegistration listenCollection(String collection, String id, Consumer<String> callback) {
        return listen(done -> readDocument(collection, id, text -> done.accept(() -> callback.accept(text))));
    }

    public ListenerRegistration listenContacts(String eventId, Consumer<? super List<EventContact>> callback) {
        return listenList("contacts", eventId, EventContact.class, callback);
    }

    public ListenerRegistration listenCompetitions(String eventId, Consumer<? super List<EventCompetition>> callback) {
        return listenList("competitions", eventId, EventCompetition.class, callback);
    }

    public ListenerRegistration listenTeams(String eventId, Consumer<? super List<EventTeam>> callback) {
        return listenList("teams", eventId, EventTeam.class, callback);
    }

    public ListenerRegistration listenStandings(String eventId, Consumer<? super List<EventScoringState>> callback) {
        return listenList("standings", eventId, EventScoringState.class, callback);
    }

    public ListenerRegistration listenTeamStandings(String eventId, Consumer<? super List<EventTeamScoringState>> callback) {
        return listenList("team-standings", eventId, EventTeamScoringState.class, callback);
    }

    public ListenerRegistration listenScores(String eventId, Consumer<? super List<EventScores>> callback) {
        return listenList("scores", eventId, EventScores.class, callback);
    }

    public ListenerRegistration listenTeamScores(String eventId, Consumer<? super List<EventReportedScores>> callback) {
        return listenList("reported-scores", eventId, EventReportedScores.class, callback);
    }

    /** The ids this install's user reports scores under: the user's event ids. */
    public Set<String> getReporterIds() {
        return getUserIds();
    }

    /**
     * Brings the event's stored scores (reported and live) of the live round's golfers with the
     * given event ids (every golfer with one when ids is null) into their holes; done runs once
     * all have answered. Without an event, onError is told. userId is the round owner's contact.
     */
    public void syncScores(String eventId, String userId, Set<String> ids, Runnable done, Consumer<String> onError) {
        if (eventId == null) {
            onError.accept("The round has no event");
            return;
        }
        List<PlayerCursor> players = new ArrayList<>();
        for (PlayerCursor player : getRoundManager().getLiveRoundService().getRoundContainer().getPlayers()) {
            String eid = player.getContactEid();
            if (eid != null && !eid.isEmpty() && (ids == null || ids.contains(eid))) players.add(player);
        }
        int[] pending = {players.size()};
        if (pending[0] == 0) {
            done.run();
            return;
        }
        for (PlayerCursor player : players) {
            String eid = player.getContactEid();
            getReportedScores(eventId, eid, reported -> getScores(eventId, eid, live -> {
                if (reported != null || live != null) {
                    getRoundManager().getEventRoundService().applyEventScores(player.getPlayerIndex(), eid, reported, live);
                }
                if (--pending[0] == 0) done.run();
            }));
        }
    }

    /**
     * The event's golfers: all of them, and those of the group of this install's golfers (the group
     * given, else that of the first of selectedIds found; all golfers when there is none).
     */
    public ListenerRegistration observeContacts(String eventId, Set<String> selectedIds, String groupId,
                                                java.util.function.BiConsumer<List<EventContact>, List<EventContact>> callback) {
        return listenContacts(eventId, contacts -> {
            String group = groupId;
            if (group == null) {
                EventContact self = EventFormat.findMyContact(contacts, selectedIds);
                group = self == null ? null : self.getGroup();
            }
            List<EventContact> groupContacts = new ArrayList<>();
            for (EventContact contact : contacts) {
                if (group == null || group.equals(contact.getGroup())) groupContacts.add(contact);
            }
            callback.accept(contacts, groupContacts);
        });
    }

    /** Reads the collection at a path of the events backend once; the callback gets its documents as a JSON array text (null when there are none). */
    public ListenerRegistration subscribe(String path, Consumer<String> callback) {
        return listen(done -> request("GET", path(path, null), null, text -> done.accept(() -> callback.accept(text))));
    }

    /** A JSON array text of documents as a list (empty for null). */
    public <T> List<T> parseList(String text, Class<T> cls) {
        return text == null ? new ArrayList<>() : list(text, cls);
    }

    /**
     * Tells the server that reporterId keeps score (in round roundId) for the event's golfers, or
     * its teams, with the given ids: they get reporterId as their reporter.
     */
    public void submitScorekeepers(String eventId, String reporterId, String roundId, Set<String> ids, boolean teams,
                                   Runnable onSuccess, Consumer<String> onError) {
        JSONObject body = new JSONObject();
        try {
            body.put("reportedBy", reporterId).put("roundId", roundId).put("teams", teams).put("ids", new JSONArray(ids));
        } catch (JSONException e) {
            onError.accept(e.getMessage());
            return;
        }
        call("scorekeepers/" + encode(eventId), body.toString(), updated -> onSuccess.run(), onError);
    }

    @Override
    public void getReportedScores(String appServerId, String token, Consumer<EventReportedScores> callback) {
        readDocument("reported-scores/" + appServerId, token, EventReportedScores.class, callback);
    }

    @Override
    public void getScores(String appServerId, String token, Consumer<EventScores> callback) {
        readDocument("scores/" + appServerId, token, EventScores.class, callback);
    }

    @Override
    public void createLiveLeaderboard(String appServerId, EventLeaderboard leaderboard, Consumer<List<String>> onComplete, Consumer<String> onError) {
        call("leaderboards/create", mJson.toJson(leaderboard), onComplete, onError);
    }

    @Override
    public void joinLiveLeaderboard(String appServerId, String roundOid, List<EventContact> eventContacts, Consumer<List<String>> onComplete, Consumer<String> onError) {
        JSONArray golfers = new JSONArray();
        try {
            for (EventContact contact : eventContacts) golfers.put(new JSONObject(mJson.toJson(contact)));
        } catch (JSONException e) {
            onError.accept(e.getMessage());
            return;
        }
        call("leaderboards/join/" + encode(appServerId) + "/" + encode(roundOid), golfers.toString(), onComplete, onError);
    }

    @Override
    public void writeScoresDocument(String appServerId, String token, String scorecardName, String scorecardDesc,
                                    String scorecardRound, String scorecardOid, String contactDisplayName, List<Integer> scores, List<Boolean> holesCompleted) {
        // The event round service passes (reporter's name, golfer's name, event id, event public id,
        // reporter's event id, golfer's event id, display name, strokes, pick-ups): the golfer's
        // reported scores are stored where getReportedScores reads them, under the DTO's field names.
        JSONObject doc = new JSONObject();
        try {
            doc.put("id", scorecardOid).put("strokes", new JSONArray(scores)).put("pickUps", new JSONArray(holesCompleted))
                    .put("reporterName", appServerId).put("name", token).put("publicId", scorecardDesc).put("reportedBy", scorecardRound)
                    .put("displayName", contactDisplayName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        request("PUT", path("reported-scores/" + scorecardName, scorecardOid), doc.toString(), reply -> { });
    }

    /** One contact of a contacts collection such as "/event-golfers/<event>/contacts" (null when absent). */
    public void fetchContact(String collection, String contactId, Consumer<EventContact> callback) {
        readDocument(collection, contactId, EventContact.class, callback);
    }

    /** Writes a changed golfer (tee, handicap) into the event's contacts: the fields sent replace the stored golfer's, the others stay. */
    public void updateEventContact(EventContact contact, String eventId, String ownerName, String publicId) {
        String collection = "events/" + eventId + "/contacts";
        readDocument(collection, contact.getUid(), stored -> {
            try {
                JSONObject golfer = new JSONObject(stored != null ? stored : "{}");
                JSONObject changed = new JSONObject(mJson.toJson(contact));
                for (java.util.Iterator<String> keys = changed.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    golfer.put(key, changed.get(key));
                }
                request("PUT", path(collection, contact.getUid()), golfer.toString(), reply -> { });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Whether this install holds its token of the events backend. */
    public boolean isRegistered() {
        return getPrefs().getString(EVENTS_TOKEN_KEY, null) != null;
    }

    /** Asks the backend for this install's events token and keeps it. */
    public void register() {
        requestToken(token -> { }, error -> { });
    }

    /** Hands on the kept events token, or asks the backend for one first (onError when it can't be had). */
    public void withToken(Consumer<String> onToken, Consumer<String> onError) {
        String token = getPrefs().getString(EVENTS_TOKEN_KEY, null);
        if (token != null) onToken.accept(token);
        else requestToken(onToken, onError);
    }

    private void requestToken(Consumer<String> onToken, Consumer<String> onError) {
        FirebaseTokenRequest request = FirebaseTokenRequest.newBuilder()
                .setInstallId(getInstallContext().getInstallId())
                .setContext(getUsageTracker().getRequestContext()).build();
        getClientRpc().makeRequestRpc(FIREBASE_TOKEN_URL, request).execute((FirebaseTokenResponse reply) -> {
            if (reply == null) {
                onError.accept("The server can't be reached");
                return;
            }
            getPrefs().putString(EVENTS_TOKEN_KEY, reply.getToken());
            onToken.accept(reply.getToken());
        });
    }

    /** Renews the token, as each start of the main menu does. */
    public void reinitRegistration() {
        register();
    }

    /** A leaderboard by its id or join code (null when there is none), saved when found. */
    @Override
    public void getLeaderboard(String appServerId, Consumer<EventTournament> onComplete) {
        readDocument("invite-codes", appServerId, text -> {
            String eventId = appServerId;
            if (text != null) {
                try {
                    eventId = new JSONObject(text).optString("eventId", appServerId);
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "bad invite code document " + text);
                }
            }
            fetchEvent(eventId, onComplete::accept);
        });
    }

    private <T> ListenerRegistration listenList(String kind, String eventId, Class<T> cls, Consumer<? super List<T>> callback) {
        return listen(done -> listCollection("events/" + eventId + "/" + kind, cls, list -> done.accept(() -> callback.accept(list))));
    }

    /** Starts a read whose answer is delivered only while the registration is not removed. */
    private ListenerRegistration listen(Consumer<Consumer<Runnable>> read) {
        AtomicBoolean active = new AtomicBoolean(true);
        read.accept(answer -> {
            if (active.get()) answer.run();
        });
        return () -> active.set(false);
    }

    private void call(String function, String body, Consumer<List<String>> onComplete, Consumer<String> onError) {
        request("POST", path(function, null), body, text -> {
            if (text == null) {
                onError.accept("The server can't be reached");
                return;
            }
            try {
                JSONArray ids = new JSONArray(text);
                List<String> out = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) out.add(ids.getString(i));
                onComplete.accept(out);
            } catch (JSONException e) {
                onError.accept(text);
            }
        });
    }

    private <T> List<T> list(String text, Class<T> cls) {
        List<T> out = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) out.add(mJson.fromJson(array.getJSONObject(i).toString(), cls));
        } catch (JSONException e) {
            Log.e(LOG_TAG, "bad document list " + text);
        }
        return out;
    }

    private static String path(String collection, String id) {
        String p = DOCS_URL + "/" + collection.replaceAll("^/+", "");
        return id == null ? p : p + "/" + encode(id);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the request on a background thread; the answer (null on any failure) comes on the UI thread. */
    private void request(String method, String url, String body, Consumer<String> callback) {
        runOnBgThread(() -> {
            String reply = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout((int) FUNCTIONS_CALL_TIMEOUT);
                connection.setReadTimeout((int) FUNCTIONS_CALL_TIMEOUT);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                connection.disconnect();
            } catch (IOException e) {
                Log.e(LOG_TAG, method + " " + url + " failed: " + e);
            }
            String answer = reply;
            runOnUiThread(() -> callback.accept(answer));
        });
    }
}
