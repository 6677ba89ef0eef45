// Replacement for the app's backend (GlobalConfig.servletUrl / restUrl), runnable on this machine with the JDK's
// HTTP server. Point the app at it with -Dgolfpad.server.url=http://127.0.0.1:PORT (read by GlobalConfig).
// Bodies are protobuf messages in the app's transport encoding (the app's own encoder.Encoder, found by name;
// plain bytes while that class is not in the build). Answers are computed from what was sent and stored:
// rounds by install, courses from courses.json, the partner promotions from partners.json, events and their JSON documents (live leaderboards, invite codes),
// a record of every mail, export, token and report, and uploaded files (avatars), served back as storage downloads. Place names are geocoded from the places in courses.json and
// the club makers' catalogue is the one listed there.
// Outside services, reached under their host name (GlobalConfig.outsideUrl) while the setting is on: elevation profiles
// and the hourly weather are computed from a made-up terrain and climate (no real data is to be had here), each
// point from its own position and time, so nearby points agree and a profile follows the ground.
// Sign-up stores the account the app sends, log-in checks its client hash; the licence check always refuses; purchases stay unpaid.
package com.pelsatro.golfpad.server;

import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventScoringFormat;
import com.pelsatro.golfpad.events.dto.EventTee;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public class BackendServer {
    /**
     * Field numbers of ListRoundsRequest/Reply, RevisionList, RoundRevision, UploadRoundsReply, DownloadRoundsReply,
     * GetEventRequest, ListEventsResponse and UpdateLiveRoundRequest/Reply, as the messages in proto/ number them.
     */
    static final int ULR_ROUND = 4, ULR_ROUND_TOKEN = 1, ULR_REPLY_ROUND_TOKEN = 2, ULR_REPLY_SYNC_REVISION = 1,
            LIST_ROUNDS_REQ_INSTALL_ID = 1, LIST_ROUNDS_REPLY_LIST = 1, REVISION_LIST_ROUND_REVISION = 1,
            REV_ROUND_ID = 1, REV_SYNC_REVISION = 2, REV_ROUND_TOKEN = 3, UPLOAD_REPLY_RESULT_LIST = 1,
            DOWNLOAD_REPLY_ROUND_LIST = 1, GET_EVENT_REQ_EVENT_ID = 1, LIST_EVENTS_RESP_EVENT = 1;
    // Fields of the messages in proto/: Round, RoundList, UploadRoundsRequest, DownloadRoundsRequest, Course*,
    // Event, CreateEventRequest/Response, GetEventResponse, ListEventsRequest, ManageProfileRequest/Reply.
    static final int LIVE_REQ_GROUP_ID = 2, LIVE_REQ_ROUND_TOKEN = 3, LIVE_RESP_PATCHES = 1, LIVE_ROUND_TOKEN = 1,
            LIVE_APPLY_TO_REVISION = 2, LIVE_ROUND = 3, ROUND_GROUP_ID = 39;
    // ManageEventRequest (action JOIN 1 / LEAVE 2), EventPlayer, ManageEventResponse (status SUCCESS 1 / FAILURE 2).
    static final int MANAGE_ACTION = 1, MANAGE_EVENT_ID = 2, MANAGE_PLAYER = 3, EVENT_PLAYER_ROUND_TOKEN = 2,
            MANAGE_REPLY_STATUS = 1, MANAGE_JOIN = 1, MANAGE_SUCCESS = 1, MANAGE_FAILURE = 2;
    static final int ROUND_ID = 11, ROUND_SYNC_REVISION = 13, ROUND_TOKEN = 15, ROUND_INSTALL_ID = 16, ROUND_LIST_ROUND = 1,
            UPLOAD_INSTALL_ID = 1, UPLOAD_ROUND_LIST = 2, DOWNLOAD_REVISION_LIST = 2,
            LOOKUP_POS = 2, LOOKUP_QUERY = 5, LOOKUP_REPLY_COURSE = 1, DOWNLOAD_COURSE_ID = 2, DOWNLOAD_FACILITY_ID = 3,
            DOWNLOAD_REPLY_COURSE = 1, POS_LAT = 1, POS_LON = 2,
            EVENT_UID = 1, EVENT_OWNER_IID = 3, EVENT_COURSE = 10, COURSE_LIST_COURSE = 1, EVENT_MESSAGE = 1, LIST_EVENTS_COURSE_ID = 1,
            MP_INSTALL_ID = 2, MP_LOGIN_EMAIL = 6, MP_CLIENT_HASH = 7, MP_REPLY_LOGIN_RESULT = 3, MP_REPLY_ERROR = 4,
            LOGIN_ACCOUNT_VERIFIED = 1, LOGIN_NO_ACCOUNT = 10, LOGIN_BAD_PASSWORD = 11,
            MP_CREATE_IF_MISSING = 8, MP_REPLY_UPDATE = 2, LOGIN_ACCOUNT_CREATED = 2, PROP_KEY = 1, PROP_VALUE = 2, PROP_COMMIT_TS = 3,
            LICENSE_REPLY_SUCCESS = 4, LICENSE_REPLY_FAILURE_REASON = 6,
            LICENSE_REQ_CONTEXT = 1, LICENSE_REQ_INSTALL_ID = 2, LICENSE_REQ_RANDOM_TOKEN = 5, CONTEXT_DEVICE_ID = 1,
            LICENSE_REPLY_DEVICE_ID = 1, LICENSE_REPLY_INSTALL_ID = 2, LICENSE_REPLY_RANDOM_TOKEN = 3;
    // CourseLookupReply/CourseDownloadReply hold a CourseList; CourseLookupReply's GeoCoderAnswer lists PlaceAddresses.
    // ValidateTagsRequest, ValidateTagsReply.
    static final int VALIDATE_TAGS_UID = 1, VALIDATE_TAGS_REPLY_LEGIT = 1;
    static final int LOOKUP_REPLY_GEOCODER = 2, GEOCODER_PLACE = 1, CLUB_LIST_CLUB = 1;
    // ElevationProfileRequest (extended centre line), ElevationProfileResponse, ElevationProfile, PositionExt, Line.
    static final int ELP_LINE = 1, ELP_REPLY_PROFILE = 1, PROFILE_POINT = 1, POINT_LATLON = 1, POINT_ELEVATION = 2, LINE_POINT = 1;
    /** Most metres between two points of an elevation profile. */
    static final double PROFILE_STEP_M = 10;
    /** Courses within this distance of the asked position are found. */
    static final double LOOKUP_RADIUS_M = 50000;

    /** The events' documents as the app reads them into its event classes. */
    private static final eventdata.DocJson JSON = new eventdata.DocJson();

    private final HttpServer server;
    private final Courses courses;
    private final Method encode, decode;
    private final Object encoder;
    private final AtomicLong revision = new AtomicLong(), ids = new AtomicLong();
    /** round id -> stored Round; install id kept in the round itself. */
    final Map<String, Wire> rounds = Collections.synchronizedMap(new LinkedHashMap<>());
    /** round token -> round shared live (ulr), served to the group's loaders (event/rounds). */
    final Map<String, Wire> liveRounds = Collections.synchronizedMap(new LinkedHashMap<>());
    final Map<String, Wire> events = Collections.synchronizedMap(new LinkedHashMap<>());
    /** round token -> event its round joined (event/manage); the round is served to that event's group. */
    final Map<String, String> eventOfToken = Collections.synchronizedMap(new LinkedHashMap<>());
    /** path (collection/.../id) -> JSON document of the events' document service (docs/). */
    final Map<String, String> docs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** endpoint -> bodies received, for calls whose effect is only to be recorded (mail, export, tokens, reports). */
    /** Uploaded files (avatars) by their name, served back by the storage downloads. */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    final Map<String, List<byte[]>> recorded = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Accounts signed up: login e-mail (lower case) -> the client hash the app computed from it and the password. */
    final Map<String, String> accounts = Collections.synchronizedMap(new LinkedHashMap<>());

    public BackendServer(int port) throws IOException {
        try {
            courses = Courses.load();
        } catch (org.json.JSONException e) {
            throw new IOException("bad courses.json", e);
        }
        Object enc = null;
        Method e = null, d = null;
        try {
            Class<?> c = Class.forName("com.pelsatro.golfpad.encoder.Encoder");
            enc = c.getMethod("getIndependentInstance").invoke(null);
            c.getMethod("fixKey", String.class).invoke(enc, GlobalConfig.KEY);
            e = c.getMethod("encode", byte[].class);
            d = c.getMethod("decode", byte[].class);
        } catch (ReflectiveOperationException | LinkageError notBuilt) {
            enc = null;
        }
        encoder = enc;
        encode = e;
        decode = d;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Where the server listens: this machine's loopback address and the port it was given. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Same transport encoding as the app's ClientRpc. */
    public byte[] encode(byte[] data) throws Exception {
        return encoder == null ? data : (byte[]) encode.invoke(encoder, (Object) data);
    }

    public byte[] decode(byte[] data) throws Exception {
        return encoder == null ? data : (byte[]) decode.invoke(encoder, (Object) data);
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/(mobile/rest/)?", "");
        int status = 200;
        byte[] out;
        String type = "application/protobuf";
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.startsWith("docs/")) {
                out = documents(x.getRequestMethod(), path.substring("docs/".length()), body);
                type = "application/json";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else if (path.equals("partners")) {
                // The partner promotions, as listed in partners.json.
                out = partners();
                type = "application/json";
            } else if (path.equals("cl")) {
                // The club makers' catalogue is read as a plain ClubList (HttpHelper.getBinary, no transport encoding).
                Wire list = new Wire();
                for (Wire club : courses.clubs) list.add(CLUB_LIST_CLUB, club);
                out = list.toBytes();
            } else if (path.startsWith("weatherkit.apple.com/api/v1/weather/")) {
                String[] p = path.split("/");
                out = weather(Double.parseDouble(p[5]), Double.parseDouble(p[6]), query(x.getRequestURI().getRawQuery(), "hourlyStart"));
                type = "application/json";
            } else if (path.equals("upload_avatar")) {
                // A file is posted as its bytes, named by the file-name header.
                files.put(x.getRequestHeaders().getFirst("file-name"), body);
                out = new byte[0];
            } else if (path.startsWith("storage.googleapis.com/")) {
                out = files.get(path.substring(path.lastIndexOf('/') + 1));
                type = "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else if (path.startsWith("green_undulation/image") || path.startsWith("tiles/")) {
                out = image(path, x.getRequestURI().getQuery());
                type = "image/png";
            } else {
                Wire reply = answer(path, Wire.parse(decode(body)), body);
                if (reply == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    out = encode(reply.toBytes());
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes();
            type = "text/plain";
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The events' JSON documents (the app's event data provider): GET of a document, or of a collection as the
     * array of its documents; PUT/POST stores a document; leaderboards/create and leaderboards/join/ID/ROUND are
     * the functions that make a live leaderboard (an event document with a 5-character join code, its publicId) and add golfers;
     * scorekeepers/ID sets the reporter of golfers or teams of an event.
     * An event's standings, while none are stored, are worked out from its reported scores.
     */
    byte[] documents(String method, String path, byte[] body) throws org.json.JSONException {
        path = java.net.URLDecoder.decode(path, java.nio.charset.StandardCharsets.UTF_8);
        String text = new String(body, java.nio.charset.StandardCharsets.UTF_8);
        if (path.equals("leaderboards/create")) {
            org.json.JSONObject lb = new org.json.JSONObject(text);
            String uid = "lb-" + ids.incrementAndGet();
            String code = Long.toString(36L * 36 * 36 * 36 + ids.incrementAndGet(), 36).toUpperCase();
            org.json.JSONObject event = new org.json.JSONObject().put("id", uid).put("publicId", code)
                    .put("name", lb.optString("name")).put("leaderboard", true).put("date", System.currentTimeMillis())
                    .put("roundToken", lb.optString("token")).put("handicapSystem", lb.optString("handicapSystem"));
            if (lb.has("course")) event.put("course", lb.get("course"));
            if (lb.has("scoringFormat")) event.put("scoring", lb.get("scoringFormat"));
            if (lb.has("tees")) event.put("tees", lb.get("tees"));
            if (lb.has("allowance")) event.put("allowance", lb.get("allowance"));
            // Its one competition, the app's: the leaderboard's scoring and tees.
            org.json.JSONObject competition = new org.json.JSONObject().put("id", "1").put("scoring", lb.opt("scoringFormat")).put("tees", lb.opt("tees"));
            event.put("appCompetition", competition);
            docs.put("events/" + uid + "/competitions/1", competition.toString());
            docs.put("events/" + uid, event.toString());
            docs.put("invite-codes/" + code, new org.json.JSONObject().put("eventId", uid).toString());
            // The app reads the reply as the event id, then the ids of the golfers in the order sent.
            org.json.JSONArray reply = new org.json.JSONArray().put(uid);
            org.json.JSONArray golferIds = addGolfers(uid, lb.optJSONArray("golfers"), lb.optString("token"));
            for (int i = 0; i < golferIds.length(); i++) reply.put(golferIds.get(i));
            return reply.toString().getBytes();
        }
        if (path.startsWith("leaderboards/join/")) {
            String[] p = path.substring("leaderboards/join/".length()).split("/", 2);
            if (!docs.containsKey("events/" + p[0])) return null;
            return addGolfers(p[0], new org.json.JSONArray(text), p.length > 1 ? p[1] : "").toString().getBytes();
        }
        if (path.startsWith("scorekeepers/")) {
            // A device keeps score for golfers (or teams) of an event: each one stored gets the reporter; the reply
            // is the ids of those changed (none unknown to the event).
            String eventId = path.substring("scorekeepers/".length());
            org.json.JSONObject req = new org.json.JSONObject(text);
            String kind = req.optBoolean("teams") ? "/teams/" : "/contacts/";
            org.json.JSONArray ids = req.optJSONArray("ids"), changed = new org.json.JSONArray();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String key = "events/" + eventId + kind + ids.getString(i);
                String doc = docs.get(key);
                if (doc == null) continue;
                docs.put(key, new org.json.JSONObject(doc).put("reportedBy", req.getString("reportedBy")).toString());
                changed.put(ids.getString(i));
            }
            return changed.toString().getBytes();
        }
        if (!method.equals("GET")) {
            docs.put(path, text);
            return "{}".getBytes();
        }
        String doc = docs.get(path);
        if (doc != null) return doc.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (path.matches("events/[^/]+/standings") && !hasDocsUnder(path)) return standings(path.split("/")[1]);
        org.json.JSONArray list = new org.json.JSONArray();
        synchronized (docs) {
            for (Map.Entry<String, String> e : docs.entrySet()) {
                String rest = e.getKey().startsWith(path + "/") ? e.getKey().substring(path.length() + 1) : null;
                if (rest != null && !rest.contains("/")) list.put(new org.json.JSONObject(e.getValue()));
            }
        }
        return list.length() == 0 ? null : list.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** partners.json (a JSON array of partner entries) from the class path, else from the source folder. */
    private static byte[] partners() throws IOException {
        try (java.io.InputStream in = BackendServer.class.getResourceAsStream("partners.json")) {
            if (in != null) return in.readAllBytes();
        }
        return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/com/pelsatro/golfpad/server/partners.json"));
    }

    private boolean hasDocsUnder(String path) {
        synchronized (docs) {
            for (String key : docs.keySet()) if (key.startsWith(path + "/")) return true;
        }
        return false;
    }

    /**
     * An event's standings worked out from the scores its golfers' scorers reported (reported-scores/EVENT/GOLFER):
     * gross and net strokes and strokes to the par of the holes played (pars of the event's course in courses.json),
     * and Stableford points, gross and net (a picked-up hole scores none). Net takes off the strokes each golfer
     * receives on a hole from the playing handicap. Stableford formats rank most points first, others fewest strokes
     * to par first, in the rows' mode (net when the event's scoring is); ties share a "T" position. Null while
     * nothing is reported.
     */
    private byte[] standings(String eventId) throws org.json.JSONException {
        List<Integer> pars = new ArrayList<>(), indexes = new ArrayList<>();
        String eventDoc = docs.get("events/" + eventId);
        org.json.JSONObject course = eventDoc == null ? null : new org.json.JSONObject(eventDoc).optJSONObject("course");
        try {
            for (Wire c : courses.courses) {
                if (course != null && course.optString("id").equals(c.str(Courses.COURSE_ID))) {
                    for (Wire hole : c.msgs(Courses.COURSE_HOLE)) {
                        pars.add((int) hole.num(3));
                        indexes.add((int) hole.num(4));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        EventTournament event = eventDoc == null ? null : JSON.fromJson(eventDoc, EventTournament.class);
        EventScoringFormat scoring = event == null ? null : event.getScoring();
        String mode = scoring != null && EventUtils.isNetMode(event) ? EventUtils.NET : EventUtils.GROSS;
        boolean points = scoring != null && (EventUtils.STABLEFORD_FORMAT.equals(scoring.getFormat())
                || EventUtils.MODIFIED_STABLEFORD_FORMAT.equals(scoring.getFormat()));
        boolean modified = points && EventUtils.MODIFIED_STABLEFORD_FORMAT.equals(scoring.getFormat()) && EventUtils.isModifiedStablefordPoints(scoring);
        String key = points ? (mode.equals(EventUtils.NET) ? "stablefordNet" : "stableford") : (mode.equals(EventUtils.NET) ? "relativeNet" : "relativeTotal");
        List<org.json.JSONObject> rows = new ArrayList<>();
        String prefix = "reported-scores/" + eventId + "/";
        synchronized (docs) {
            for (Map.Entry<String, String> e : docs.entrySet()) {
                if (!e.getKey().startsWith(prefix)) continue;
                String golfer = e.getKey().substring(prefix.length());
                org.json.JSONObject reported = new org.json.JSONObject(e.getValue());
                org.json.JSONArray strokes = reported.optJSONArray("strokes"), pickUps = reported.optJSONArray("pickUps");
                String contact = docs.get("events/" + eventId + "/contacts/" + golfer);
                org.json.JSONObject c = contact == null ? new org.json.JSONObject() : new org.json.JSONObject(contact);
                int playing = c.optInt("playingHandicap");
                // Stroke indexes of the golfer's tee, else of the course.
                EventTee tee = contact == null ? null : teeOf(eventId, c);
                List<Integer> strokeIndexes = tee != null && tee.getHandicapCount() > 0 ? tee.getHandicapList() : indexes;
                int total = 0, net = 0, par = 0, holes = 0, stableford = 0, stablefordNet = 0;
                for (int i = 0; strokes != null && i < strokes.length(); i++) {
                    boolean pickedUp = pickUps != null && pickUps.optBoolean(i);
                    if (strokes.getInt(i) > 0 || pickedUp) {
                        int holePar = i < pars.size() ? pars.get(i) : 0, shots = strokes.getInt(i);
                        int received = i < strokeIndexes.size() ? strokesReceived(playing, strokeIndexes.get(i), strokeIndexes.size()) : 0;
                        total += shots;
                        net += shots - received;
                        par += holePar;
                        holes++;
                        if (!pickedUp) {
                            stableford += stablefordPoints(scoring, modified, shots - holePar);
                            stablefordNet += stablefordPoints(scoring, modified, shots - received - holePar);
                        }
                    }
                }
                String name = (c.optString("firstName") + " " + c.optString("lastName")).trim();
                rows.add(new org.json.JSONObject().put("names", new org.json.JSONArray().put(name.isEmpty() ? reported.optString("name") : name))
                        .put("mode", mode).put("total", total).put("relativeTotal", total - par).put("net", net)
                        .put("relativeNet", net - par).put("stableford", stableford).put("stablefordNet", stablefordNet).put("holes", holes)
                        .put("contactInfo", new org.json.JSONObject().put("id", golfer)));
            }
        }
        if (rows.isEmpty()) return null;
        int sign = points ? -1 : 1;
        rows.sort(java.util.Comparator.comparingInt(r -> sign * r.optInt(key)));
        org.json.JSONArray out = new org.json.JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            int score = rows.get(i).getInt(key), first = i;
            while (first > 0 && rows.get(first - 1).getInt(key) == score) first--;
            boolean tied = first < i || i + 1 < rows.size() && rows.get(i + 1).getInt(key) == score;
            out.put(rows.get(i).put("pos", (tied ? "T" : "") + (first + 1)));
        }
        return out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Strokes a playing handicap gives on the hole of a stroke index among the given number of holes: the handicap
     * spread over all holes, one more on each hole whose index is at most what is left; a plus handicap gives strokes
     * back from the hole of the highest index down.
     */
    static int strokesReceived(int playing, int index, int holes) {
        if (playing >= 0) return playing / holes + (index > 0 && index <= playing % holes ? 1 : 0);
        return -(-playing / holes + (index > holes - (-playing % holes) ? 1 : 0));
    }

    /** Stableford points of a hole played the given strokes over par: the scoring's modified table, else 2 + par - strokes, never below 0. */
    static int stablefordPoints(EventScoringFormat scoring, boolean modified, int overPar) {
        return modified ? EventUtils.getStrokes(scoring, HoleScore.createFromOverPar(overPar)) : Math.max(0, 2 - overPar);
    }

    /** The golfer's tee as the app picks it (EventUtils.getContactTee): its own, else the event's for its gender; null with none. */
    private EventTee teeOf(String eventId, org.json.JSONObject golfer) {
        String eventDoc = docs.get("events/" + eventId);
        EventCompetition competition = eventDoc == null ? null : JSON.fromJson(eventDoc, EventTournament.class).getAppCompetition();
        List<EventContact> contacts = new ArrayList<>();
        String prefix = "events/" + eventId + "/contacts/";
        synchronized (docs) {
            for (Map.Entry<String, String> e : docs.entrySet()) {
                if (e.getKey().startsWith(prefix)) contacts.add(JSON.fromJson(e.getValue(), EventContact.class));
            }
        }
        return EventUtils.getContactTee(JSON.fromJson(golfer.toString(), EventContact.class), competition, contacts);
    }

    /**
     * The playing handicap of a golfer with a handicap index on the event's tee for it: the course handicap (index x
     * slope / 113, plus rating less the tee's par under WHS) times the event's allowance (100 without one) / 100,
     * rounded; null with no tee.
     */
    private Integer playingHandicap(String eventId, org.json.JSONObject golfer) throws org.json.JSONException {
        EventTee tee = teeOf(eventId, golfer);
        if (tee == null) return null;
        org.json.JSONObject event = new org.json.JSONObject(docs.get("events/" + eventId));
        double course = golfer.getDouble("handicapIndex") * EventUtils.getSlope(tee, 0) / 113;
        HandicapSystem system = EventUtils.parseHandicapSystem(event.optString("handicapSystem"));
        if (system == HandicapSystem.WHS || system == HandicapSystem.WHS_AU) {
            int par = 0;
            for (int p : tee.getParList()) par += p;
            course += EventUtils.getRating(tee, 0) - par;
        }
        return (int) Math.round(course * event.optInt("allowance", 100) / 100);
    }

    private org.json.JSONArray addGolfers(String eventId, org.json.JSONArray golfers, String roundToken) throws org.json.JSONException {
        org.json.JSONArray added = new org.json.JSONArray();
        for (int i = 0; golfers != null && i < golfers.length(); i++) {
            org.json.JSONObject golfer = golfers.getJSONObject(i);
            if (golfer.optString("id").isEmpty()) golfer.put("id", "c-" + ids.incrementAndGet());
            // One sent with no reporter is reported by the phone that sends it, whose own golfer comes first.
            if (golfer.isNull("reportedBy")) golfer.put("reportedBy", added.length() == 0 ? golfer.getString("id") : added.getString(0));
            if (!roundToken.isEmpty()) golfer.put("roundToken", roundToken);
            if (golfer.has("handicapIndex") && !golfer.has("playingHandicap")) {
                Integer playing = playingHandicap(eventId, golfer);
                if (playing != null) golfer.put("playingHandicap", playing);
            }
            docs.put("events/" + eventId + "/contacts/" + golfer.getString("id"), golfer.toString());
            added.put(golfer.getString("id"));
        }
        return added;
    }

    /** The reply to one call, or null for an unknown endpoint or object (answered 404). */
    Wire answer(String path, Wire req, byte[] raw) throws IOException {
        switch (path) {
            case "rup": return uploadRounds(req);
            case "rlist": return listRounds(req);
            case "rdown": return downloadRounds(req);
            case "l": return lookupCourses(req);
            case "down": return downloadCourses(req);
            case "elp": return elevationProfile(req);
            case "event": return createEvent(req);
            case "event/list": return listEvents(req);
            case "event/get": {
                Wire e = events.get(req.str(GET_EVENT_REQ_EVENT_ID));
                return e == null ? null : new Wire().add(EVENT_MESSAGE, e);
            }
            case "mp": return manageProfile(req);
            // The refusal names the asking device, install and token, as the app checks the reply is its own.
            case "lic": return new Wire().add(LICENSE_REPLY_DEVICE_ID, req.msg(LICENSE_REQ_CONTEXT).str(CONTEXT_DEVICE_ID))
                    .add(LICENSE_REPLY_INSTALL_ID, req.str(LICENSE_REQ_INSTALL_ID)).add(LICENSE_REPLY_RANDOM_TOKEN, req.num(LICENSE_REQ_RANDOM_TOKEN))
                    .add(LICENSE_REPLY_SUCCESS, false).add(LICENSE_REPLY_FAILURE_REASON, "licence server: no licence here");
            case "ulr": return updateLiveRound(req);
            case "event/rounds": return liveRoundsOf(req);
            case "event/manage": return manageEvent(req);
            case "tags/validate": return validateTags(req);
            case "email": case "dataexport": case "ft": case "e":
            case "event/round_started": case "event/send_info": case "prompt":
                recorded.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(raw);
                return new Wire();
            default: return null;
        }
    }

    /**
     * ValidateTagsRequest (uid 1) to ValidateTagsReply (legit 1), one answer a uid in its order: a tag is legit when its
     * uid is the 7-byte id the app's tags carry (14 hex digits, as the app writes it).
     */
    private Wire validateTags(Wire req) {
        Wire reply = new Wire();
        for (Object uid : req.all(VALIDATE_TAGS_UID)) {
            reply.add(VALIDATE_TAGS_REPLY_LEGIT, new String((byte[]) uid, java.nio.charset.StandardCharsets.UTF_8).matches("[0-9a-fA-F]{14}"));
        }
        return reply;
    }

    private Wire uploadRounds(Wire req) throws IOException {
        String install = req.str(UPLOAD_INSTALL_ID);
        Wire result = new Wire();
        for (Wire round : req.msg(UPLOAD_ROUND_LIST).msgs(ROUND_LIST_ROUND)) {
            String id = round.str(ROUND_ID);
            if (id.isEmpty()) id = "round-" + ids.incrementAndGet();
            String token = round.str(ROUND_TOKEN);
            if (token.isEmpty()) token = "token-" + id;
            long rev = revision.incrementAndGet();
            round.set(ROUND_ID, id).set(ROUND_SYNC_REVISION, rev).set(ROUND_TOKEN, token);
            if (round.str(ROUND_INSTALL_ID).isEmpty()) round.set(ROUND_INSTALL_ID, install);
            rounds.put(id, round);
            result.add(REVISION_LIST_ROUND_REVISION, revisionOf(round));
        }
        return new Wire().add(UPLOAD_REPLY_RESULT_LIST, result);
    }

    private static Wire revisionOf(Wire round) {
        return new Wire().add(REV_ROUND_ID, round.str(ROUND_ID)).add(REV_SYNC_REVISION, round.num(ROUND_SYNC_REVISION))
                .add(REV_ROUND_TOKEN, round.str(ROUND_TOKEN));
    }

    private Wire listRounds(Wire req) {
        String install = req.str(LIST_ROUNDS_REQ_INSTALL_ID);
        Wire list = new Wire();
        synchronized (rounds) {
            for (Wire round : rounds.values()) {
                if (install.isEmpty() || install.equals(round.str(ROUND_INSTALL_ID))) list.add(REVISION_LIST_ROUND_REVISION, revisionOf(round));
            }
        }
        return new Wire().add(LIST_ROUNDS_REPLY_LIST, list);
    }

    private Wire downloadRounds(Wire req) throws IOException {
        Wire list = new Wire();
        for (Wire rev : req.msg(DOWNLOAD_REVISION_LIST).msgs(REVISION_LIST_ROUND_REVISION)) {
            Wire round = rounds.get(rev.str(REV_ROUND_ID));
            if (round != null) list.add(ROUND_LIST_ROUND, round);
        }
        return new Wire().add(DOWNLOAD_REPLY_ROUND_LIST, list);
    }

    /** A round shared live: stored under its token (a new one when it has none) with the next revision. */
    private Wire updateLiveRound(Wire req) throws IOException {
        Wire round = req.msg(ULR_ROUND);
        String token = req.str(ULR_ROUND_TOKEN);
        if (token.isEmpty()) token = round.str(ROUND_TOKEN);
        if (token.isEmpty()) token = "live-" + ids.incrementAndGet();
        long rev = revision.incrementAndGet();
        liveRounds.put(token, round.set(ROUND_TOKEN, token).set(ROUND_SYNC_REVISION, rev));
        return new Wire().add(ULR_REPLY_ROUND_TOKEN, token).add(ULR_REPLY_SYNC_REVISION, rev);
    }

    /** A round joins or leaves a known event; while joined, its live round is served to the event's group. */
    private Wire manageEvent(Wire req) throws IOException {
        String event = req.str(MANAGE_EVENT_ID), token = req.msg(MANAGE_PLAYER).str(EVENT_PLAYER_ROUND_TOKEN);
        if (!events.containsKey(event) || token.isEmpty()) return new Wire().add(MANAGE_REPLY_STATUS, (long) MANAGE_FAILURE);
        if (req.num(MANAGE_ACTION) == MANAGE_JOIN) eventOfToken.put(token, event); else eventOfToken.remove(token, event);
        return new Wire().add(MANAGE_REPLY_STATUS, (long) MANAGE_SUCCESS);
    }

    /** The live rounds asked for by token or by group, each whole at its current revision. */
    private Wire liveRoundsOf(Wire req) {
        List<String> groups = new ArrayList<>(), tokens = new ArrayList<>();
        for (Object g : req.all(LIVE_REQ_GROUP_ID)) groups.add(new String((byte[]) g, java.nio.charset.StandardCharsets.UTF_8));
        for (Object t : req.all(LIVE_REQ_ROUND_TOKEN)) tokens.add(new String((byte[]) t, java.nio.charset.StandardCharsets.UTF_8));
        Wire reply = new Wire();
        synchronized (liveRounds) {
            for (Map.Entry<String, Wire> e : liveRounds.entrySet()) {
                if (tokens.contains(e.getKey()) || groups.contains(e.getValue().str(ROUND_GROUP_ID)) || groups.contains(eventOfToken.get(e.getKey()))) {
                    reply.add(LIVE_RESP_PATCHES, new Wire().add(LIVE_ROUND_TOKEN, e.getKey())
                            .add(LIVE_APPLY_TO_REVISION, e.getValue().num(ROUND_SYNC_REVISION)).add(LIVE_ROUND, e.getValue()));
                }
            }
        }
        return reply;
    }

    /** Courses near the asked position (nearest first) whose name holds the search text; headers only (no holes, no tees). */
    private Wire lookupCourses(Wire req) throws IOException {
        String query = req.str(LOOKUP_QUERY).toLowerCase();
        // An empty position (the app's search without a fix) asks for courses anywhere.
        Wire pos = req.has(LOOKUP_POS) && req.msg(LOOKUP_POS).toBytes().length > 0 ? req.msg(LOOKUP_POS) : null;
        List<Object[]> found = new ArrayList<>();
        for (Wire c : courses.courses) {
            Wire p = c.msg(Courses.COURSE_POS);
            double d = pos == null ? 0 : Courses.distance(pos.f32(POS_LAT), pos.f32(POS_LON), p.f32(POS_LAT), p.f32(POS_LON));
            if (d <= LOOKUP_RADIUS_M && c.str(Courses.COURSE_NAME).toLowerCase().contains(query)) found.add(new Object[] {d, c});
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        Wire list = new Wire(), places = new Wire();
        for (Object[] f : found) {
            Wire header = Wire.parse(((Wire) f[1]).toBytes()).clear(Courses.COURSE_HOLE).clear(Courses.COURSE_TEE_SET);
            list.add(COURSE_LIST_COURSE, header);
        }
        // The places whose name holds the search text, so the app can look for courses there.
        for (Wire place : courses.places) {
            if (!query.isEmpty() && place.str(Courses.PLACE_NAME).toLowerCase().contains(query)) places.add(GEOCODER_PLACE, place);
        }
        return new Wire().add(LOOKUP_REPLY_COURSE, list).add(LOOKUP_REPLY_GEOCODER, places);
    }

    /** The whole courses asked for by id, or every course of the asked facility. */
    private Wire downloadCourses(Wire req) {
        List<String> ids = new ArrayList<>();
        for (Object id : req.all(DOWNLOAD_COURSE_ID)) ids.add(new String((byte[]) id, java.nio.charset.StandardCharsets.UTF_8));
        String facility = req.str(DOWNLOAD_FACILITY_ID);
        Wire list = new Wire();
        for (Wire c : courses.courses) {
            if (ids.contains(c.str(Courses.COURSE_ID)) || (!facility.isEmpty() && facility.equals(c.str(Courses.COURSE_FACILITY_ID)))) {
                list.add(COURSE_LIST_COURSE, c);
            }
        }
        return list.has(COURSE_LIST_COURSE) ? new Wire().add(DOWNLOAD_REPLY_COURSE, list) : null;
    }

    /**
     * The ground's height along the asked line (a hole's centre line with its two sides): every point of the line
     * and, between two of them, as many more as keep them PROFILE_STEP_M apart.
     */
    private Wire elevationProfile(Wire req) throws IOException {
        List<Wire> line = req.msg(ELP_LINE).msgs(LINE_POINT);
        Wire profile = new Wire();
        for (int i = 0; i < line.size(); i++) {
            double lat = line.get(i).f32(POS_LAT), lon = line.get(i).f32(POS_LON);
            int steps = 1;
            double nextLat = lat, nextLon = lon;
            if (i + 1 < line.size()) {
                nextLat = line.get(i + 1).f32(POS_LAT);
                nextLon = line.get(i + 1).f32(POS_LON);
                steps = Math.max(1, (int) Math.ceil(Courses.distance(lat, lon, nextLat, nextLon) / PROFILE_STEP_M));
            }
            for (int k = 0; k < steps; k++) {
                double pLat = lat + (nextLat - lat) * k / steps, pLon = lon + (nextLon - lon) * k / steps;
                profile.add(PROFILE_POINT, new Wire().add(POINT_LATLON, new Wire().add(POS_LAT, (float) pLat).add(POS_LON, (float) pLon))
                        .add(POINT_ELEVATION, (float) ground(pLat, pLon)));
            }
        }
        return new Wire().add(ELP_REPLY_PROFILE, profile);
    }

    /** Made-up terrain: metres above sea level, rolling about 40 m over some hundreds of metres. */
    static double ground(double lat, double lon) {
        return 120 + 25 * Math.sin(lat * 700) + 15 * Math.cos(lon * 450) + 5 * Math.sin((lat + lon) * 2100);
    }

    /**
     * Hourly weather in the outside service's JSON form, 24 hours from the asked start: a made-up climate that is
     * warmer nearer the equator and in the afternoon, with the wind and rain turning with the hour.
     */
    static byte[] weather(double lat, double lon, String start) throws org.json.JSONException {
        java.time.Instant from = start == null ? java.time.Instant.now() : java.time.Instant.parse(start);
        from = from.truncatedTo(java.time.temporal.ChronoUnit.HOURS);
        org.json.JSONArray hours = new org.json.JSONArray();
        for (int h = 0; h < 24; h++) {
            java.time.Instant t = from.plusSeconds(3600L * h);
            double solarHour = ((t.getEpochSecond() / 3600.0 + lon / 15) % 24 + 24) % 24;
            double day = Math.cos((solarHour - 15) / 24 * 2 * Math.PI);
            hours.put(new org.json.JSONObject().put("forecastStart", t.toString())
                    .put("temperature", Math.round((28 - Math.abs(lat) * 0.35 + 6 * day) * 10) / 10.0)
                    .put("humidity", Math.round((0.6 - 0.2 * day) * 100) / 100.0)
                    .put("pressure", 1013.25 - 2 * day)
                    .put("windSpeed", Math.round((12 + 6 * day) * 10) / 10.0)
                    .put("windDirection", (int) ((solarHour * 15 + lat) % 360))
                    .put("precipitationChance", Math.round(Math.max(0, -0.3 * day) * 100) / 100.0)
                    .put("precipitationIntensity", 0.0));
        }
        return new org.json.JSONObject().put("forecastHourly", new org.json.JSONObject().put("hours", hours)).toString()
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String query(String rawQuery, String name) {
        for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (kv.startsWith(name + "=")) return java.net.URLDecoder.decode(kv.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    private Wire createEvent(Wire req) throws IOException {
        Wire event = req.msg(EVENT_MESSAGE);
        if (event.str(EVENT_UID).isEmpty()) event.set(EVENT_UID, "event-" + ids.incrementAndGet());
        events.put(event.str(EVENT_UID), event);
        return new Wire().add(EVENT_MESSAGE, event);
    }

    /** Events played on the asked course (all events when none is asked). */
    private Wire listEvents(Wire req) throws IOException {
        String course = req.str(LIST_EVENTS_COURSE_ID);
        Wire reply = new Wire();
        synchronized (events) {
            for (Wire e : events.values()) {
                boolean match = course.isEmpty();
                for (Wire c : e.msg(EVENT_COURSE).msgs(COURSE_LIST_COURSE)) match |= course.equals(c.str(Courses.COURSE_ID));
                if (match) reply.add(LIST_EVENTS_RESP_EVENT, e);
            }
        }
        return reply;
    }

    /**
     * Sign-up (create if missing) stores the account sent; an e-mail already taken is refused unless the hash is its own.
     * Log-in checks the hash against the stored one. A verified or created account gets its login name property.
     */
    private Wire manageProfile(Wire req) {
        String login = req.str(MP_LOGIN_EMAIL), hash = req.str(MP_CLIENT_HASH);
        String stored = accounts.get(login.toLowerCase());
        long result = LOGIN_ACCOUNT_VERIFIED;
        if (stored == null && req.num(MP_CREATE_IF_MISSING) != 0 && !login.isEmpty()) {
            accounts.put(login.toLowerCase(), hash);
            result = LOGIN_ACCOUNT_CREATED;
        } else if (stored == null) {
            return new Wire().add(MP_REPLY_LOGIN_RESULT, (long) LOGIN_NO_ACCOUNT).add(MP_REPLY_ERROR, "No account " + login);
        } else if (!stored.equals(hash)) {
            return new Wire().add(MP_REPLY_LOGIN_RESULT, (long) LOGIN_BAD_PASSWORD).add(MP_REPLY_ERROR, "Wrong password");
        }
        return new Wire().add(MP_REPLY_LOGIN_RESULT, result).add(MP_REPLY_UPDATE, new Wire().add(PROP_KEY, "server-login-name")
                .add(PROP_VALUE, login).add(PROP_COMMIT_TS, System.currentTimeMillis()));
    }

    /** A PNG drawn from the request: a map tile from its z/x/y path, a green's undulation from its query. */
    private static byte[] image(String path, String query) throws IOException {
        int seed = (path + query).hashCode();
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                int h = (int) (64 * (Math.sin((x + seed % 97) / 23.0) + Math.cos((y + seed % 89) / 31.0))) + 128;
                img.setRGB(x, y, (40 << 16) | (Math.max(0, Math.min(255, h)) << 8) | 40);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Start command: java ... com.pelsatro.golfpad.server.BackendServer [port]; then run the app with -Dgolfpad.server.url=URL. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("golfpad.server.url=" + s.url());
    }
}
