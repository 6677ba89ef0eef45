/*
 * Runs the push messaging service under Robolectric and checks three inputs in turn. A message
 * without a type posts nothing. A message with a type posts one notification that opens the
 * upgrade screen. A new token is written to the service's props. The main looper is idled after
 * each call so that any work the service posts runs before the checks read the NotificationManager
 * shadow or the props.
 */
package com.pelsatro.golfpad.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The push service (saving and sharing a round is driven from the launcher in launcher.AccountAndSharePathsTest). */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
    @Test
    public void aPushMessageWithATypePostsThePremiumNotificationAndANewTokenIsKept() {
        // Builds the service and runs its onCreate, so it has a context for getSystemService and
        // getString.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // As Firebase delivers them: one without a type is ignored.
        service.onMessageReceived(new RemoteMessage(Map.of("note", "hello")));
        ShadowLooper.idleMainLooper();
        // The data map holds only a "note" key, so no notification may be posted.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage(Map.of("type", "sale")));
        ShadowLooper.idleMainLooper();
        // Reads the first notification the shadow recorded. This holds because the untyped message
        // above posted none.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("premium", posted.getChannelId());
        assertEquals(service.getString(R.string.subscription_red_message), shadowOf(posted).getContentText().toString());
        // The shadow of the content PendingIntent gives back the Intent it wraps. Its component
        // class shows which screen a tap would open.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UpgradeActivity.class.getName(), open.getComponent().getClassName());

        service.onNewToken("token-1");
        ShadowLooper.idleMainLooper();
        // The token passed in must come back unchanged from the props under the FCM_ID key.
        assertEquals("token-1", service.getProps().getString(PropKeys.FCM_ID));
    }
}
