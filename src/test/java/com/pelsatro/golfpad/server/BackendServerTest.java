package com.pelsatro.golfpad.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelsatro.golfpad.setup.GlobalConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The replacement backend on a free local port, reached at the addresses GlobalConfig gives once the
 * golfpad.server.url setting points at it. The calls are made the way setup/ClientRpc makes them (POST of the
 * encoded message, 200 or an error); ClientRpc itself is not in the build yet.
 */
public class BackendServerTest {
    private BackendServer server;

    @Before
    public void start() throws IOException {
        server = new BackendServer(0).start();
        System.setProperty("golfpad.server.url", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("golfpad.server.url");
        server.stop();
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

    @Test
    public void courseIsLookedUpNearAPositionAndDownloaded() throws Exception {
        Wire near9 = new Wire().add(BackendServer.POS_LAT, 47.640f).add(BackendServer.POS_LON, -122.166f);
        List<Wire> found = call(GlobalConfig.servletUrl("l"), new Wire().add(BackendServer.LOOKUP_POS, near9)).msgs(BackendServer.LOOKUP_REPLY_COURSE);
        assertEquals(2, found.size());
        assertEquals("test-meadow-9", found.get(0).str(Courses.COURSE_ID));
        assertEquals(0, found.get(0).all(Courses.COURSE_HOLE).size());
        Wire far = new Wire().add(BackendServer.POS_LAT, 40.0f).add(BackendServer.POS_LON, -100.0f);
        assertEquals(0, call(GlobalConfig.servletUrl("l"), new Wire().add(BackendServer.LOOKUP_POS, far)).all(BackendServer.LOOKUP_REPLY_COURSE).size());

        Wire course = call(GlobalConfig.servletUrl("down"), new Wire().add(BackendServer.DOWNLOAD_COURSE_ID, "test-lakeside-18"))
                .msg(BackendServer.DOWNLOAD_REPLY_COURSE);
        assertEquals(18, course.all(Courses.COURSE_HOLE).size());
        assertEquals(3, course.all(Courses.COURSE_TEE_SET).size());
        Wire hole1 = course.msgs(Courses.COURSE_HOLE).get(0);
        assertEquals(4, hole1.num(3));
        assertTrue(hole1.msg(5).has(1) && hole1.all(7).size() > 0);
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

    @Test
    public void failedCallIsAnHttpErrorForTheClient() throws Exception {
        try {
            call(GlobalConfig.restUrl("event/get"), new Wire().add(BackendServer.GET_EVENT_REQ_EVENT_ID, "no-such-event"));
            fail("unknown event must fail");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("event/get"));
        }
        Wire licence = call(GlobalConfig.servletUrl("lic"), new Wire().add(BackendServer.LICENSE_REQ_CONTEXT,
                new Wire().add(BackendServer.CONTEXT_DEVICE_ID, "device")).add(BackendServer.LICENSE_REQ_RANDOM_TOKEN, -42L));
        assertEquals(0, licence.num(BackendServer.LICENSE_REPLY_SUCCESS));
        assertEquals("device", licence.str(BackendServer.LICENSE_REPLY_DEVICE_ID));
        assertEquals(-42L, licence.num(BackendServer.LICENSE_REPLY_RANDOM_TOKEN));
        assertEquals(BackendServer.LOGIN_BAD_PASSWORD, call(GlobalConfig.servletUrl("mp"),
                new Wire().add(BackendServer.MP_LOGIN_EMAIL, BackendServer.TEST_LOGIN).add(BackendServer.MP_CLIENT_HASH, "x")).num(BackendServer.MP_REPLY_LOGIN_RESULT));
    }
}
