/*
 * Drives the phone's Gear watch link end to end under Robolectric, with StandInWatch objects
 * placed in range as the watch side, which send on CHANNEL and record what they receive.
 * Connection requests reach SAForegroundWorker as its input data or as a local broadcast, and
 * GearService, fetched through SAAgentV2.requestAgent, is checked to connect only while a round
 * runs and a client listens, to relay bytes both ways, and to drop the link on disconnect or when
 * the watch leaves. Other tests start rounds through RoundManager and check the JSON hole messages
 * a premium round sends and that a score from the watch lands on its hole. Data for the watch may
 * arrive later, so helpers poll for it, while messages from the watch reach clients only after the
 * main looper is idled.
 */
package com.pelsatro.golfpad.watch;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.watch.gear.GearSession;
import com.pelsatro.golfpad.watch.gear.GearClientActivity;
import com.pelsatro.golfpad.watch.gear.GearService;
import com.pelsatro.golfpad.watch.gear.WatchClient;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAForegroundWorker;
import com.samsung.android.sdk.accessory.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import base.ContextHelper2;
import kotlin.coroutines.EmptyCoroutineContext;

/** The phone's Gear watch link: the accessory worker hands watch requests to GearService, a stand-in watch on the other end. */
@RunWith(RobolectricTestRunner.class)
public class WatchAdaptersTest {
    /**
     * The channel id on which the watch and GearService exchange data in both directions.
     */
    static final int CHANNEL = 104;
    /**
     * Used both as the worker's action input and as the broadcast action.
     */
    static final String CONNECTION_REQUESTED = "com.samsung.accessory.action.SERVICE_CONNECTION_REQUESTED";

    /** A screen listening to the watch, as GearService's client. */
    public static class WatchScreen extends GearClientActivity {
        /**
         * Each message is decoded as UTF-8 and kept in arrival order.
         */
        final List<String> heard = new ArrayList<>();
        /**
         * Counts onConnect calls so a test can check for exactly one connect.
         */
        int connects;

        @Override
        public void onWatchMessage(byte[] data) {
            heard.add(new String(data, UTF_8));
        }

        @Override
        public void onConnect() {
            connects++;
        }
    }

    /**
     * Undoes what the tests set on shared app objects: premium, the watches in range, the agent's
     * link and the current round.
     */
    @After
    public void noWatchNoRound() throws ReflectiveOperationException {
        setPremium(false);
        StandInWatch.clearRange();
        agent().disconnect();
        rounds().clearCurrentRound();
    }

    @Test
    public void aWatchConnectsThroughTheAccessoryWorkerOnlyWhileARoundRunsAndAScreenListens() throws InterruptedException {
        StandInWatch watch = new StandInWatch("gear-1");
        StandInWatch.putInRange(watch);
        Application app = RuntimeEnvironment.getApplication();
        SAForegroundWorker worker = worker(request("gear-1"));
        // With no round and no listening screen, the worker still reports Success but makes no
        // connection.
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
        assertFalse(agent().hasConnection());

        WatchScreen screen = Robolectric.buildActivity(WatchScreen.class).setup().get();
        // A listening client alone is not enough without a round.
        agent().setClient(screen);
        worker(request("gear-1")).doWork();
        assertFalse(agent().hasConnection());

        startRound();
        worker(request("gear-1")).doWork();
        // Idling the main looper runs the posted onConnect, giving exactly one connect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agent().hasConnection());
        assertEquals(1, screen.connects);

        watch.send(CHANNEL, "hole 3".getBytes(UTF_8));
        // Watch messages reach the screen only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hole 3"), screen.heard);
        agent().sendToWatch("148".getBytes(UTF_8));
        // awaitData polls because the data may reach the watch after sendToWatch returns.
        assertEquals("148", new String(awaitData(watch).get(0), UTF_8));

        // a request broadcast while a worker is around reaches the agent through the worker's receiver
        StandInWatch second = new StandInWatch("gear-2");
        StandInWatch.putInRange(second);
        SAForegroundWorker idle = worker(Data.EMPTY);
        // sendBroadcastSync delivers during this call, before doWork runs on the worker that has
        // no input of its own.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(CONNECTION_REQUESTED)
                .putExtra("agentImplclass", GearService.class.getName()).putExtra("peerId", "gear-2"));
        idle.doWork();
        agent().sendToWatch("150".getBytes(UTF_8));
        // The agent now sends to gear-2, the peer named in the broadcast.
        assertEquals("150", new String(awaitData(second).get(0), UTF_8));

        // an agent the app does not have ends the request; the worker still finishes
        assertTrue(worker(new Data.Builder().putString("action", CONNECTION_REQUESTED)
                .putString("agentImplclass", "com.pelsatro.golfpad.watch.gear.NoSuchAgent").build()).doWork()
                instanceof ListenableWorker.Result.Success);

        agent().disconnect();
        assertFalse(agent().hasConnection());
        // After the disconnect, messages from the first watch are no longer delivered, so heard
        // keeps only "hole 3".
        watch.send(CHANNEL, "hole 4".getBytes(UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hole 3"), screen.heard);
    }

    @Test
    public void aNewAgentLooksForTheWatchOnlyDuringARoundWithTheAccessoryFramework() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StandInWatch watch = new StandInWatch("gear-3");
        StandInWatch.putInRange(watch);
        PackageInfo framework = new PackageInfo();
        framework.packageName = "com.samsung.accessory";

        // A new agent does not connect without a round, nor with a round but without the framework
        // package installed.
        assertFalse(new GearService(app).hasConnection());
        startRound();
        assertFalse(new GearService(app).hasConnection());

        // Installing a package named com.samsung.accessory lets the next agent connect as soon as
        // it is built.
        shadowOf(app.getPackageManager()).installPackage(framework);
        GearService service = new GearService(app);
        assertTrue(service.hasConnection());
        service.sendToWatch("12".getBytes(UTF_8));
        assertEquals("12", new String(awaitData(watch).get(0), UTF_8));

        // a fault in handling the watch's data on the accessory thread surfaces on the main thread
        service.setClient(new WatchClient() {
            @Override
            public void onWatchMessage(byte[] data) {
            }

            @Override
            public void onConnect() {
            }
        });
        // With this plain WatchClient, handling the message throws ClassCastException; idling
        // rethrows it wrapped in a RuntimeException, and fail() runs only if nothing was thrown.
        watch.send(CHANNEL, "hole 5".getBytes(UTF_8));
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ClassCastException);
        }

        // The watch leaving drops the link without any disconnect call.
        watch.leave();
        assertFalse(service.hasConnection());
    }

    @Test
    public void aPremiumRoundOpensTheGearSessionWhichSendsTheWatchItsHole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInWatch watch = new StandInWatch("gear-5");
        StandInWatch.putInRange(watch);
        PackageInfo framework = new PackageInfo();
        framework.packageName = "com.samsung.accessory";
        shadowOf(app.getPackageManager()).installPackage(framework);
        setPremium(true);

        // The app's version name is set before the round service is created, as startRound also
        // does.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Course.Builder course = Course.newBuilder().setName("Gear Links").setNewCourseId("c-gear");
        // Eighteen pars, of which only the first two, 4 and 3, are checked in the hole messages.
        for (int par : new int[]{4, 3, 5, 4, 4, 3, 5, 4, 4, 4, 3, 5, 4, 4, 3, 5, 4, 4}) {
            course.addHole(Hole.newBuilder().setPar(par));
        }
        rounds().createNewRoundService(true).setCourse(CourseContainer.regular(course.build()));
        rounds().startNewRound();
        // Starting the round sends hole 1 with par 4 and zero strokes and putts; awaitMessage
        // searches everything received so far.
        awaitMessage(watch, "{\"type\":\"hole\",\"hole\":1,\"par\":4,\"strokes\":0,\"putts\":0}");

        // Moving on sends hole 2 with its par of 3.
        ContextHelper2.getInstance(app).getGameHelper().toNextHole();
        awaitMessage(watch, "{\"type\":\"hole\",\"hole\":2,\"par\":3,\"strokes\":0,\"putts\":0}");
        // The session is reached through the watch manager's GEAR helper.
        GearSession session = (GearSession) ContextHelper2.getInstance(app).getWatchManager()
                .getHelper(WatchManagerCommon.WatchType.GEAR).getSession();
        assertTrue(session.isConnected());

        rounds().clearCurrentRound();
        // Clearing the round sends a finish message.
        awaitMessage(watch, "{\"type\":\"finish\"}");
    }

    @Test
    public void aScoreTheWatchSendsLandsOnTheHoleOfTheRoundStartedFromTheLauncher() throws Exception {
        StandInWatch watch = new StandInWatch("gear-6");
        StandInWatch.putInRange(watch);
        // The round and its scorecard come from the launcher flow that another test drives.
        com.pelsatro.golfpad.score.ScoreCardActivity scorecard = com.pelsatro.golfpad.nfc.TagsInARoundTest.startRoundFromLauncher();
        // the watch asks to connect: the round's scorecard listens to it
        worker(request("gear-6")).doWork();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agent().hasConnection());

        // The watch names hole 2 by number, and cursor index 1 below is the same hole counted from
        // zero.
        watch.send(CHANNEL, "{\"type\":\"hole\",\"hole\":2,\"strokes\":5,\"putts\":2}".getBytes(UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        com.pelsatro.golfpad.model.HoleCursor hole = rounds().getLiveRoundService().getRoundOwnerHoleCursor(1);
        assertEquals(5, hole.getStrokes());
        assertEquals(2, hole.getPutts());
        // After the score lands, the current hole index reads 1 and the scorecard stays open.
        assertEquals(1, rounds().getLiveRoundService().getCurrentHoleIndex());
        assertFalse(scorecard.isFinishing());
    }

    /** Premium as a paid licence would make it (the licence stand-in refuses every licence). */
    static void setPremium(boolean premium) throws ReflectiveOperationException {
        // Writes LicenseManager's mIsPremium field on the app's instance by reflection; renaming
        // that field makes this throw NoSuchFieldException.
        java.lang.reflect.Field field = LicenseManager.class.getDeclaredField("mIsPremium");
        field.setAccessible(true);
        field.set(ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getLicenseManager(), premium);
    }

    static void awaitMessage(StandInWatch watch, String message) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, for the exact message anywhere in
        // what the watch received on CHANNEL; the final assert names the message if it fails.
        for (int i = 0; i < 200 && watch.received(CHANNEL).stream().noneMatch(d -> new String(d, UTF_8).equals(message)); i++) {
            Thread.sleep(10);
        }
        assertTrue(message, watch.received(CHANNEL).stream().anyMatch(d -> new String(d, UTF_8).equals(message)));
    }

    static RoundManager rounds() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager();
    }

    static void startRound() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own package info gets versionName 1.0 before the round service is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        rounds().createNewRoundService(true);
        rounds().startNewRound();
    }

    /** The accessory framework's intent for the worker: a watch asks GearService to connect. */
    static Data request(String peerId) {
        // The keys match the broadcast extras in the first test: action, agent class and peer id.
        return new Data.Builder().putString("action", CONNECTION_REQUESTED)
                .putString("agentImplclass", GearService.class.getName()).putString("peerId", peerId).build();
    }

    static SAForegroundWorker worker(Data input) {
        // Each worker gets a fresh id, and Runnable::run as the background executor runs any
        // posted task inline on the caller's thread.
        return new SAForegroundWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), input,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                EmptyCoroutineContext.INSTANCE, null, null, null, null));
    }

    /** The agent the accessory framework made for GearService. */
    static GearService agent() {
        // The callback fills the one-slot array, and agent[0] is read right after requestAgent
        // returns, so it holds the agent only if the callback has run by then; onError fails the
        // test.
        GearService[] agent = new GearService[1];
        SAAgentV2.requestAgent(RuntimeEnvironment.getApplication(), GearService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                agent[0] = (GearService) available;
            }

            @Override
            public void onError(int errorCode, String message) {
                fail(message);
            }
        });
        return agent[0];
    }

    static List<byte[]> awaitData(StandInWatch watch) throws InterruptedException {
        // Waits up to about two seconds for anything on CHANNEL and returns the whole list, so
        // index 0 is the first message the watch ever got there, and each test uses a new watch.
        for (int i = 0; i < 200 && watch.received(CHANNEL).isEmpty(); i++) {
            Thread.sleep(10);
        }
        return watch.received(CHANNEL);
    }
}
