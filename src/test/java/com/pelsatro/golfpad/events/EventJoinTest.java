package com.pelsatro.golfpad.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.dto.EventLeaderboard;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;
import com.pelsatro.golfpad.setup.GlobalConfig;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import eventdata.DocJson;

/** An event's 5-character code typed on the join dialog finds the event on the server and opens its information. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventJoinTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(LocalBackend.port()).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** An event with a join code, made on the server the way a live leaderboard is made: [uid, its code]. */
    private JSONArray createEvent() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalConfig.restUrl("docs") + "/leaderboards/create").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(new DocJson().toJson(EventLeaderboard.newInstance().setName("Club medal").setToken("round-1")).getBytes(StandardCharsets.UTF_8));
        }
        String uid = new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString(0);
        String event = new String(new URL(GlobalConfig.restUrl("docs") + "/events/" + uid).openStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JSONArray().put(uid).put(new org.json.JSONObject(event).getString("publicId"));
    }

    private static Intent awaitNextActivity() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void joinByCodeOpensTheEventsInformation() throws Exception {
        JSONArray created = createEvent();
        EventJoinActivity join = Robolectric.buildActivity(EventJoinActivity.class).setup().get();
        join.binding.codeEdit.setText(created.getString(1));
        join.binding.joinButton.performClick();
        Intent next = awaitNextActivity();
        assertNotNull(next);
        assertEquals(EventInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(created.getString(0), join.getEventDataProvider().getEvent(created.getString(0)).getUid());

        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class, next).setup().get();
        assertEquals("Club medal", info.binding.nameText.getText().toString());
        assertEquals(created.getString(1), info.binding.publicIdText.getText().toString());
        assertEquals(View.VISIBLE, info.binding.contentLayout.getVisibility());
    }
}
