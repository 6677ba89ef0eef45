/*
 * Runs a BackendServer for each test and points the golfpad.server.url system property at it for
 * the addresses that request builds with GlobalConfig.restUrl("docs"); stop restores the property
 * and stops the server. The test posts a leaderboard with one golfer and reads the event back by
 * its uid. It then looks the event up again by its join code, joins a second golfer with a new
 * round token and lists the event's contacts. All documents travel as JSON text, converted with
 * DocJson and org.json.
 */
package eventdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventLeaderboard;
import com.pelsatro.golfpad.events.dto.EventScoringFormat;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.events.dto.InviteCodeInfo;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.setup.GlobalConfig;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Live leaderboards as the phone's event data provider keeps them: JSON documents of the events
 * (written and read with DocJson) on the replacement backend's document service, the addresses as
 * EventDataProvider builds them.
 */
public class EventDocumentsTest {
    private BackendServer server;
    /**
     * The property's value from before the test, which may be null; stop puts it back.
     */
    private String setting;
    private final DocJson json = new DocJson();

    @Before
    public void start() throws IOException {
        // Started before the property is set, since server.url() supplies the property's value.
        server = new BackendServer(0).start();
        setting = System.getProperty("golfpad.server.url");
        System.setProperty("golfpad.server.url", server.url());
    }

    /** The setting goes back to what it was: other tests' addresses were built from it. */
    @After
    public void stop() {
        // System.setProperty refuses a null value, so a property that was unset before the test is
        // cleared instead.
        if (setting == null) System.clearProperty("golfpad.server.url");
        else System.setProperty("golfpad.server.url", setting);
        server.stop();
    }

    /**
     * Sends the body as UTF-8 only when one is given, and returns the response text only for
     * status 200; any other status gives null without reading the error body.
     */
    private String request(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalConfig.restUrl("docs") + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
    }

    @Test
    public void leaderboardCreatedIsFoundByItsJoinCodeAndGolfersJoin() throws Exception {
        EventLeaderboard leaderboard = EventLeaderboard.newInstance().setName("Sunday skins").setToken("round-7")
                .setScoringFormat(EventScoringFormat.newInstance().setMode("net"))
                .addGolfers(EventContact.newInstance().setFirstName("Ann"));
        // Posts the leaderboard's DocJson form; the answer is a JSON array of ids.
        JSONArray ids = new JSONArray(request("POST", "leaderboards/create", json.toJson(leaderboard)));
        assertEquals(2, ids.length()); // the event id, then Ann's
        String uid = ids.getString(0);
        EventTournament event = json.fromJson(request("GET", "events/" + uid, null), EventTournament.class);
        String code = event.getPublicId();
        // Passing the code as the assertion message makes a failure show it; the code must be five
        // upper-case letters or digits.
        assertTrue(code, code.length() == 5 && code.matches("[A-Z0-9]*"));

        InviteCodeInfo invite = json.fromJson(request("GET", "invite-codes/" + code, null), InviteCodeInfo.class);
        assertEquals(uid, invite.getEventId());
        assertEquals(uid, event.getUid());
        assertEquals("Sunday skins", event.getName());
        assertTrue(event.getLeaderboard());
        assertEquals("net", event.getScoring().getMode());

        // The contact's JSON is parsed into a JSONObject so that the array holds an object rather
        // than a quoted string; the uid and the round token go in the path.
        request("POST", "leaderboards/join/" + uid + "/round-8", new JSONArray().put(
                new org.json.JSONObject(json.toJson(EventContact.newInstance().setFirstName("Bob")))).toString());
        JSONArray golfers = new JSONArray(request("GET", "events/" + uid + "/contacts", null));
        // Ann comes from the create call and Bob from the join, with Bob second.
        assertEquals(2, golfers.length());
        EventContact bob = json.fromJson(golfers.getJSONObject(1).toString(), EventContact.class);
        assertEquals("Bob", bob.getFirstName());
        // Bob's contact set no round token, so round-8 here can only come from the join path.
        assertEquals("round-8", bob.getRoundToken());
        // The test expects that no event holds ZZZZZ; request turns any non-200 answer into null.
        assertEquals(null, request("GET", "invite-codes/ZZZZZ", null));
    }
}
