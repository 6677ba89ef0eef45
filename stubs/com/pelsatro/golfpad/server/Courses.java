// Part of the replacement backend for this machine (stands in for the app's server): the course data, read from
// courses.json beside this file and encoded as the app's Course messages (field numbers of proto/Course, Hole,
// TeeBox, Green, Poi, Position, CourseTeeSet, TeeRating), with the places the geocoder knows (PlaceAddress) and the
// catalogue of club makers (Club).
package com.pelsatro.golfpad.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Courses {
    /** message -> field name -> {number, kind}; kind is s(tring), i(nt), f(loat) or a message name. */
    private static final Map<String, Map<String, Object[]>> SCHEMA = new HashMap<>();

    private static void field(String msg, String name, int n, String kind) {
        SCHEMA.computeIfAbsent(msg, k -> new HashMap<>()).put(name, new Object[] {n, kind});
    }

    static {
        field("Course", "new_course_id", 7, "s"); field("Course", "name", 2, "s"); field("Course", "facility_id", 10, "s");
        field("Course", "facility_name", 8, "s"); field("Course", "pos", 4, "Position"); field("Course", "hole", 5, "Hole");
        field("Course", "tee_set", 6, "CourseTeeSet"); field("Course", "name_within_facility", 9, "s");
        field("Position", "lat", 1, "f"); field("Position", "lon", 2, "f");
        field("Hole", "name", 1, "s"); field("Hole", "label", 2, "s"); field("Hole", "par", 3, "i"); field("Hole", "handicap", 4, "i");
        field("Hole", "green", 5, "Green"); field("Hole", "tee", 6, "TeeBox"); field("Hole", "poi", 7, "Poi");
        field("TeeBox", "pos", 2, "Position");
        field("Green", "middle", 1, "Position"); field("Green", "front", 2, "Position"); field("Green", "back", 3, "Position");
        field("Poi", "type", 5, "i"); field("Poi", "reach", 3, "Position"); field("Poi", "carry", 4, "Position");
        field("CourseTeeSet", "tee_id", 1, "i"); field("CourseTeeSet", "color", 2, "i"); field("CourseTeeSet", "name", 3, "s");
        field("CourseTeeSet", "gender", 5, "i"); field("CourseTeeSet", "tee_rating", 4, "TeeRating"); field("CourseTeeSet", "length", 7, "f");
        field("TeeRating", "rating", 1, "f"); field("TeeRating", "slope", 2, "i");
        field("PlaceAddress", "formatted_string", 1, "s"); field("PlaceAddress", "pos", 2, "Position");
        field("Club", "type", 1, "i"); field("Club", "make", 20, "s"); field("Club", "model", 21, "s"); field("Club", "loft", 22, "s");
    }

    static final int COURSE_ID = 7, COURSE_FACILITY_ID = 10, COURSE_NAME = 2, COURSE_POS = 4, COURSE_HOLE = 5, COURSE_TEE_SET = 6,
            PLACE_NAME = 1, PLACE_POS = 2;

    final List<Wire> courses = new ArrayList<>(), places = new ArrayList<>(), clubs = new ArrayList<>();

    Courses(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        read(data.getJSONArray("courses"), "Course", courses);
        read(data.optJSONArray("places"), "PlaceAddress", places);
        read(data.optJSONArray("clubs"), "Club", clubs);
    }

    private static void read(JSONArray list, String msg, List<Wire> into) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) into.add(encode(msg, list.getJSONObject(i)));
    }

    /** courses.json from the class path, else from -Dgolfpad.server.courses, else from the source folder. */
    static Courses load() throws IOException, JSONException {
        try (InputStream in = Courses.class.getResourceAsStream("courses.json")) {
            if (in != null) return new Courses(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String path = System.getProperty("golfpad.server.courses", "stubs/com/pelsatro/golfpad/server/courses.json");
        return new Courses(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    private static Wire encode(String msg, JSONObject o) throws JSONException {
        Wire w = new Wire();
        Map<String, Object[]> fields = SCHEMA.get(msg);
        for (java.util.Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object[] f = fields.get(key);
            if (f == null) throw new IllegalArgumentException(msg + " has no field " + key);
            Object v = o.get(key);
            if (v instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) v).length(); i++) w.add((Integer) f[0], value((String) f[1], ((JSONArray) v).get(i)));
            } else {
                w.add((Integer) f[0], value((String) f[1], v));
            }
        }
        return w;
    }

    private static Object value(String kind, Object v) throws JSONException {
        switch (kind) {
            case "s": return v.toString();
            case "i": return ((Number) v).longValue();
            case "f": return ((Number) v).floatValue();
            default: return encode(kind, (JSONObject) v);
        }
    }

    /** Metres between two positions (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
