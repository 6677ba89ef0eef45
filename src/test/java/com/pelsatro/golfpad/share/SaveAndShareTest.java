package com.pelsatro.golfpad.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.SharingConfig;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import base.ContextHelper2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.push.MessagingService;
import com.pelsatro.golfpad.setup.PropKeys;

/** The save-and-share screen the round summary opens (the live round saved to the server and mailed), and the push service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveAndShareTest {
    @Test
    public void savingAndSharingSendsTheRoundToTheServerAndMailsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        RoundManager rounds = ContextHelper2.getInstance(app).getRoundManager();
        Course.Builder c = Course.newBuilder().setName("Share Links").setNewCourseId("c-share");
        for (int i = 0; i < 9; i++) {
            double lat = 47.0 + i * 0.003;
            c.addHole(Hole.newBuilder().setPar(4).addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        rounds.createNewRoundService(true).setCourse(CourseContainer.regular(c.build()));
        rounds.startNewRound();
        String roundId = rounds.getLiveRoundService().getRoundContainer().getRoundId();
        SharingConfig config = SharingConfig.newBuilder()
                .addRecipient(Contact.newBuilder().setName("Ann").setEmail("ann@example.org")).build();

        BackendServer server = new BackendServer(LocalBackend.port()).start();
        try {
            Intent intent = new Intent().putExtra("sharing_config", config.toByteArray());
            SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.doneButton).getVisibility());
            // The steps of a free licence, then the save at 5.6 s; the sync and the mail go over the network.
            ShadowLooper.idleMainLooper(5700, java.util.concurrent.TimeUnit.MILLISECONDS);
            long until = System.currentTimeMillis() + 10_000;
            while (screen.findViewById(R.id.doneButton).getVisibility() != View.VISIBLE) {
                assertTrue("no answer in time", System.currentTimeMillis() < until);
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Round is finished and saved", ((TextView) screen.findViewById(R.id.statusText)).getText().toString());
            assertFalse(rounds.hasCurrentRound());
            Round saved = ContextHelper2.getInstance(app).getHistoryManager().getRound(roundId);
            assertFalse(saved.getRoundToken().isEmpty());

            Field recorded = BackendServer.class.getDeclaredField("recorded");
            recorded.setAccessible(true);
            until = System.currentTimeMillis() + 10_000;
            while (!((Map<?, ?>) recorded.get(server)).containsKey("email")) {
                assertTrue("no mail in time", System.currentTimeMillis() < until);
                Thread.sleep(10);
            }
            assertEquals(1, ((List<?>) ((Map<?, ?>) recorded.get(server)).get("email")).size());

            screen.findViewById(R.id.doneButton).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPushMessageWithATypePostsThePremiumNotificationAndANewTokenIsKept() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // As Firebase delivers them: one without a type is ignored.
        service.onMessageReceived(new RemoteMessage(Map.of("note", "hello")));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage(Map.of("type", "sale")));
        ShadowLooper.idleMainLooper();
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("premium", posted.getChannelId());
        assertEquals(service.getString(R.string.subscription_red_message), shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UpgradeActivity.class.getName(), open.getComponent().getClassName());

        service.onNewToken("token-1");
        ShadowLooper.idleMainLooper();
        assertEquals("token-1", service.getProps().getString(PropKeys.FCM_ID));
    }
}
