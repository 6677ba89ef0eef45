package com.pelsatro.golfpad.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.PlaceAddress;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.setup.GlobalConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import base.ContextHelper2;

/**
 * The replacement backend on a free local port, reached at the addresses GlobalConfig gives once the
 * golfpad.server.url setting points at it (LocalBackend): by the app's own callers (history sync, licence check,
 * course loader, elevation provider, club helper, weather provider), and by calls made the way setup/ClientRpc
 * makes them (POST of the encoded message, 200 or an error) for the kinds of call whose callers are not in the
 * build.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private BackendServer server;

    @Before
    public void start() throws IOException {
        // The setting points at this machine (LocalBackend); the server takes its port.
        server = new BackendServer(LocalBackend.port()).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the app's background call has answered. */
    private static void await(BooleanSupplier done) {
        long until = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < until);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Wire call(String url, Wire request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/protobuf");
        try (OutputStream os = c.getOutputStream()) {
            os.write(server.encode(request.toBytes()));
        }
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Http error  " + c.getResponseMessage() + " calling " + url);
        }
        return Wire.parse(server.decode(c.getInputStream().readAllBytes()));
    }

    @Test
    public void roundUploadedIsListedAndDownloaded() throws Exception {
        Wire round = new Wire().add(BackendServer.ROUND_ID, "r1").add(23, true);
        Wire upload = new Wire().add(BackendServer.UPLOAD_INSTALL_ID, "install-1")
                .add(BackendServer.UPLOAD_ROUND_LIST, new Wire().add(BackendServer.ROUND_LIST_ROUND, round));
        Wire result = call(GlobalConfig.servletUrl("rup"), upload).msg(BackendServer.UPLOAD_REPLY_RESULT_LIST)
                .msgs(BackendServer.REVISION_LIST_ROUND_REVISION).get(0);
        assertEquals("r1", result.str(BackendServer.REV_ROUND_ID));
        long revision = result.num(BackendServer.REV_SYNC_REVISION);
        assertTrue(revision > 0);

        List<Wire> listed = call(GlobalConfig.servletUrl("rlist"), new Wire().add(BackendServer.LIST_ROUNDS_REQ_INSTALL_ID, "install-1"))
                .msg(BackendServer.LIST_ROUNDS_REPLY_LIST).msgs(BackendServer.REVISION_LIST_ROUND_REVISION);
        assertEquals(1, listed.size());
        assertEquals(revision, listed.get(0).num(BackendServer.REV_SYNC_REVISION));
        assertEquals(0, call(GlobalConfig.servletUrl("rlist"), new Wire().add(BackendServer.LIST_ROUNDS_REQ_INSTALL_ID, "other"))
                .msg(BackendServer.LIST_ROUNDS_REPLY_LIST).all(BackendServer.REVISION_LIST_ROUND_REVISION).size());

        Wire down = new Wire().add(BackendServer.DOWNLOAD_REVISION_LIST, new Wire().add(BackendServer.REVISION_LIST_ROUND_REVISION, listed.get(0)));
        Wire got = call(GlobalConfig.servletUrl("rdown"), down).msg(BackendServer.DOWNLOAD_REPLY_ROUND_LIST).msgs(BackendServer.ROUND_LIST_ROUND).get(0);
        assertEquals("r1", got.str(BackendServer.ROUND_ID));
        assertEquals(revision, got.num(BackendServer.ROUND_SYNC_REVISION));
        assertEquals(1, got.num(23));
        assertEquals("install-1", got.str(BackendServer.ROUND_INSTALL_ID));

        Wire live = call(GlobalConfig.servletUrl("ulr"), new Wire().add(BackendServer.ULR_ROUND, got.add(BackendServer.ROUND_GROUP_ID, "g1")));
        String token = live.str(BackendServer.ULR_REPLY_ROUND_TOKEN);
        Wire patch = call(GlobalConfig.restUrl("event/rounds"), new Wire().add(BackendServer.LIVE_REQ_GROUP_ID, "g1"))
                .msgs(BackendServer.LIVE_RESP_PATCHES).get(0);
        assertEquals(token, patch.str(BackendServer.LIVE_ROUND_TOKEN));
        assertEquals(live.num(BackendServer.ULR_REPLY_SYNC_REVISION), patch.msg(BackendServer.LIVE_ROUND).num(BackendServer.ROUND_SYNC_REVISION));
    }

    /** The phone's history syncs with the server: its finished round goes up, a round stored there comes down. */
    @Test
    public void historySyncUploadsAndDownloadsRounds() throws Exception {
        HistoryManager history = helper().getHistoryManager();
        String install = helper().getInstallId();
        history.insertRound(Round.newBuilder().setRoundId("phone-1").setStartTimestampMs(1000));
        List<Boolean> synced = new ArrayList<>();
        history.listenOnce(signal -> synced.add(true)).syncToServer();
        await(() -> !synced.isEmpty());
        Wire stored = server.rounds.get("phone-1");
        assertEquals(install, stored.str(BackendServer.ROUND_INSTALL_ID));
        assertEquals(stored.num(BackendServer.ROUND_SYNC_REVISION), history.getRound("phone-1").getSyncRevision());

        // Another phone of the same install uploaded a round: the next sync brings it down.
        call(GlobalConfig.servletUrl("rup"), new Wire().add(BackendServer.UPLOAD_INSTALL_ID, install)
                .add(BackendServer.UPLOAD_ROUND_LIST, new Wire().add(BackendServer.ROUND_LIST_ROUND, new Wire().add(BackendServer.ROUND_ID, "other-1"))));
        synced.clear();
        history.listenOnce(signal -> synced.add(true)).syncToServer();
        await(() -> !synced.isEmpty());
        assertEquals(server.rounds.get("other-1").num(BackendServer.ROUND_SYNC_REVISION), history.getRound("other-1").getSyncRevision());
    }

    /** A licence code is refused by the licence server, and the app's check says why. */
    @Test
    public void licenceCodeIsRefused() {
        // A device has an Android id; the app's device id (sent and checked in the reply) comes from it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0d2c9a7b3e41");
        List<String> answer = new ArrayList<>();
        helper().getLicenseManager().validateCode("ABCD-1234", (licence, reason) -> answer.add(licence == null ? reason : "licensed"));
        await(() -> !answer.isEmpty());
        assertEquals("licence server: no licence here", answer.get(0));
    }

    /** The app's own course loader (ClientRpc) finds the courses near a position and downloads the one picked. */
    @Test
    public void courseIsLookedUpNearAPositionAndDownloadedByTheApp() {
        CourseLoader loader = helper().getCourseLoader();
        List<List<CourseList.Builder>> found = new ArrayList<>();
        loader.getCourseList(GeoUtils.makePos(47.640, -122.166), new CourseLoader.Delegate() {
            @Override public void onCourseLoaderListReceived(List<CourseList.Builder> lst, List<PlaceAddress> addresses) { found.add(lst); }
        });
        await(() -> !found.isEmpty());
        // Nearest first; headers only.
        assertEquals("test-meadow-9", found.get(0).get(0).getCourse(0).getNewCourseId());
        assertEquals("test-lakeside-18", found.get(0).get(1).getCourse(0).getNewCourseId());
        assertEquals(0, found.get(0).get(0).getCourse(0).getHoleCount());

        List<CourseList.Builder> loaded = new ArrayList<>();
        loader.loadCourseData(found.get(0).get(1), new CourseLoader.Delegate() {
            @Override public void onCourseLoaderDataReceived(CourseList.Builder courses) { loaded.add(courses); }
        });
        await(() -> !loaded.isEmpty());
        Course course = loaded.get(0).getCourse(0);
        assertEquals(18, course.getHoleCount());
        assertEquals(3, course.getTeeSetCount());
        assertEquals(4, course.getHole(0).getPar());
    }

    /** A place name the geocoder knows comes back with the lookup, even where no course is near. */
    @Test
    public void placeNamedInTheSearchIsGeocoded() {
        List<List<PlaceAddress>> places = new ArrayList<>();
        helper().getCourseLoader().getCourseList(null, new CourseLoader.Delegate() {
            @Override public void onCourseLoaderListReceived(List<CourseList.Builder> lst, List<PlaceAddress> addresses) { places.add(addresses); }
        }, "meadow");
        await(() -> !places.isEmpty());
        assertEquals(1, places.get(0).size());
        assertEquals("Meadow Park, WA, USA", places.get(0).get(0).getFormattedString());
        assertEquals(47.642f, places.get(0).get(0).getPos().getLat(), 1e-4f);
    }

    /** The elevation provider asks for each hole's profile and gets the ground's height along it. */
    @Test
    public void elevationProfileFollowsTheGround() throws Exception {
        Course.Builder c = Course.newBuilder().setName("Hill Course").setNewCourseId("hill-1");
        for (int i = 0; i < 18; i++) {
            double lat = 47.0 + i * 0.003;
            c.addHole(Hole.newBuilder().setPar(4).addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        ElevationCurve[] holes = helper().getElevationProvider().getElevations(CourseContainer.regular(c.build()), true);
        assertEquals(18, holes.length);
        ElevationCurve first = holes[0];
        assertTrue(first.getPositions().length > 30);
        Position tee = GeoUtils.makePos(47.0, 8.0);
        assertEquals(BackendServer.ground(47.0, 8.0), first.getElevationAt(tee), 0.01);
    }

    /** The club makers' catalogue is loaded into the club editor's choices; a driver is offered the make's woods too. */
    @Test
    public void clubMakersCatalogueIsLoaded() {
        ClubHelper clubs = helper().getClubHelper();
        clubs.loadClubs();
        await(() -> !clubs.getClubModels(Club.ClubType.DRIVER, "Ridgeline").isEmpty());
        assertTrue(clubs.getClubMakers(Club.ClubType.DRIVER).contains("Ridgeline"));
        assertEquals(List.of("RX Driver", "RX Fairway"), clubs.getClubModels(Club.ClubType.DRIVER, "Ridgeline"));
    }

    /** The weather of a round's first hours, read from the weather service's hourly forecast. */
    @Test
    public void weatherOfTheRoundHours() throws Exception {
        long start = java.time.Instant.parse("2026-06-01T09:00:00Z").toEpochMilli();
        List<Round.Weather> hours = helper().getWeatherProvider().getWeather(GeoUtils.makePos(47.6f, -122.2f), start, 0);
        // The service answers from the asked start; the provider keeps the hours to an hour past the round's fourth.
        assertEquals(6, hours.size());
        assertEquals(start / 1000, hours.get(0).getTime());
        assertTrue(hours.get(0).getTemperature() > -10 && hours.get(0).getTemperature() < 40);
        assertTrue(hours.get(0).getPressure() > 100000);
    }

    /** An unknown course is a server error, and the loader reports the failure. */
    @Test
    public void failedDownloadReachesTheLoadersFailure() {
        boolean[] failed = {false};
        CourseList.Builder unknown = CourseList.newBuilder().addCourse(Course.newBuilder().setNewCourseId("no-such-course"));
        helper().getCourseLoader().loadCourseData(unknown, new CourseLoader.Delegate() {
            @Override public void onCourseLoaderFailed() { failed[0] = true; }
        });
        await(() -> failed[0]);
    }

    @Test
    public void eventCreatedIsListedAndFetched() throws Exception {
        Wire course = new Wire().add(Courses.COURSE_ID, "test-meadow-9");
        Wire event = new Wire().add(5, "Saturday medal").add(BackendServer.EVENT_COURSE, new Wire().add(BackendServer.COURSE_LIST_COURSE, course));
        String uid = call(GlobalConfig.restUrl("event"), new Wire().add(BackendServer.EVENT_MESSAGE, event))
                .msg(BackendServer.EVENT_MESSAGE).str(BackendServer.EVENT_UID);
        assertTrue(!uid.isEmpty());

        List<Wire> listed = call(GlobalConfig.restUrl("event/list"), new Wire().add(BackendServer.LIST_EVENTS_COURSE_ID, "test-meadow-9"))
                .msgs(BackendServer.LIST_EVENTS_RESP_EVENT);
        assertEquals(1, listed.size());
        assertEquals("Saturday medal", listed.get(0).str(5));
        assertEquals(0, call(GlobalConfig.restUrl("event/list"), new Wire().add(BackendServer.LIST_EVENTS_COURSE_ID, "test-lakeside-18"))
                .all(BackendServer.LIST_EVENTS_RESP_EVENT).size());
        assertEquals(uid, call(GlobalConfig.restUrl("event/get"), new Wire().add(BackendServer.GET_EVENT_REQ_EVENT_ID, uid))
                .msg(BackendServer.EVENT_MESSAGE).str(BackendServer.EVENT_UID));
    }

    @Test
    public void roundJoinedToAnEventIsServedToItsGroupUntilItLeaves() throws Exception {
        String uid = call(GlobalConfig.restUrl("event"), new Wire().add(BackendServer.EVENT_MESSAGE, new Wire().add(5, "Club medal")))
                .msg(BackendServer.EVENT_MESSAGE).str(BackendServer.EVENT_UID);
        call(GlobalConfig.servletUrl("ulr"), new Wire().add(BackendServer.ULR_ROUND_TOKEN, "token-1").add(BackendServer.ULR_ROUND, new Wire().add(BackendServer.ROUND_ID, "r1")));
        Wire player = new Wire().add(BackendServer.EVENT_PLAYER_ROUND_TOKEN, "token-1");
        Wire join = new Wire().add(BackendServer.MANAGE_ACTION, 1L).add(BackendServer.MANAGE_EVENT_ID, uid).add(BackendServer.MANAGE_PLAYER, player);
        assertEquals(BackendServer.MANAGE_SUCCESS, call(GlobalConfig.restUrl("event/manage"), join).num(BackendServer.MANAGE_REPLY_STATUS));
        Wire byGroup = new Wire().add(BackendServer.LIVE_REQ_GROUP_ID, uid);
        List<Wire> patches = call(GlobalConfig.restUrl("event/rounds"), byGroup).msgs(BackendServer.LIVE_RESP_PATCHES);
        assertEquals(1, patches.size());
        assertEquals("r1", patches.get(0).msg(BackendServer.LIVE_ROUND).str(BackendServer.ROUND_ID));

        Wire leave = new Wire().add(BackendServer.MANAGE_ACTION, 2L).add(BackendServer.MANAGE_EVENT_ID, uid).add(BackendServer.MANAGE_PLAYER, player);
        assertEquals(BackendServer.MANAGE_SUCCESS, call(GlobalConfig.restUrl("event/manage"), leave).num(BackendServer.MANAGE_REPLY_STATUS));
        assertEquals(0, call(GlobalConfig.restUrl("event/rounds"), byGroup).all(BackendServer.LIVE_RESP_PATCHES).size());
        Wire unknown = new Wire().add(BackendServer.MANAGE_ACTION, 1L).add(BackendServer.MANAGE_EVENT_ID, "no-such-event").add(BackendServer.MANAGE_PLAYER, player);
        assertEquals(BackendServer.MANAGE_FAILURE, call(GlobalConfig.restUrl("event/manage"), unknown).num(BackendServer.MANAGE_REPLY_STATUS));
    }

    /** A second sign-up of a taken e-mail with another password is refused; with the account's own it is verified. */
    @Test
    public void signUpRefusesAnEmailAlreadyTaken() throws Exception {
        String mp = GlobalConfig.servletUrl("mp");
        Wire first = new Wire().add(BackendServer.MP_LOGIN_EMAIL, "Ann@example.org").add(BackendServer.MP_CLIENT_HASH, "h1")
                .add(BackendServer.MP_CREATE_IF_MISSING, true);
        assertEquals(BackendServer.LOGIN_ACCOUNT_CREATED, call(mp, first).num(BackendServer.MP_REPLY_LOGIN_RESULT));
        Wire again = new Wire().add(BackendServer.MP_LOGIN_EMAIL, "ann@example.org").add(BackendServer.MP_CLIENT_HASH, "h2")
                .add(BackendServer.MP_CREATE_IF_MISSING, true);
        assertEquals(BackendServer.LOGIN_BAD_PASSWORD, call(mp, again).num(BackendServer.MP_REPLY_LOGIN_RESULT));
        assertEquals(BackendServer.LOGIN_ACCOUNT_VERIFIED, call(mp, again.set(BackendServer.MP_CLIENT_HASH, "h1"))
                .num(BackendServer.MP_REPLY_LOGIN_RESULT));
    }

    @Test
    public void tagsAreValidatedOneAnswerAUidInItsOrder() throws Exception {
        Wire reply = call(GlobalConfig.servletUrl("tags/validate"), new Wire().add(BackendServer.VALIDATE_TAGS_UID, "04A1B2C3D4E5F6")
                .add(BackendServer.VALIDATE_TAGS_UID, "0aff").add(BackendServer.VALIDATE_TAGS_UID, "04a1b2c3d4e5f7"));
        assertEquals(List.of(1L, 0L, 1L), reply.all(BackendServer.VALIDATE_TAGS_REPLY_LEGIT));
    }

    @Test
    public void failedCallIsAnHttpErrorForTheClient() throws Exception {
        try {
            call(GlobalConfig.restUrl("event/get"), new Wire().add(BackendServer.GET_EVENT_REQ_EVENT_ID, "no-such-event"));
            fail("unknown event must fail");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("event/get"));
        }
        assertEquals(BackendServer.LOGIN_NO_ACCOUNT, call(GlobalConfig.servletUrl("mp"),
                new Wire().add(BackendServer.MP_LOGIN_EMAIL, "nobody@example.com").add(BackendServer.MP_CLIENT_HASH, "x")).num(BackendServer.MP_REPLY_LOGIN_RESULT));
    }
}
