/*
 * Capability name and path strings for values, actions and results exchanged with the main app.
 * Each is a distinct slash-prefixed string, so a path identifies exactly one item. Data paths name
 * individual values such as hole, par, green distances, clubs and totals. Action paths name
 * requested operations, and result paths name the replies.
 */
package com.pelsatro.golfpad.wear;

public class Constants {

    // Capabilities of the main app
    public static final String CAPABILITY_MAIN_APP = "main_app";

    // Data paths
    public final static String DATA_PATH = "/data";

    public final static String HOLE_PATH = "/hole";
    public final static String PAR_PATH = "/par";
    public final static String HOLES_WITH_SCORE_PATH = "/holes_with_score";
    public final static String COURSE_NAME_PATH = "/course_name";
    public final static String FRONT_PATH = "/front";
    public final static String MIDDLE_PATH = "/middle";
    public final static String BACK_PATH = "/back";
    public final static String CLUB_PATH = "/club";
    public final static String PREV_SHOT_CLUB_PATH = "/prev_club";
    public final static String LAST_SHOT_CLUB_PATH = "/last_club";
    public final static String SHOTS_PATH = "/shots";
    public final static String FROM_LAST_SHOT_PATH = "/last_shot";
    public final static String OVER_PAR_TOTAL_PATH = "/total_over_par";
    public final static String SHOTS_TOTAL_PATH = "/total_shots";
    public final static String UNDO_AVAILABLE_PATH = "/undo_available";
    public final static String PLAYS_LIKE_PATH = "/plays_like";
    public final static String CLUB_STRENGTH_PATH = "/club_strength";

    // Action paths
    public final static String ACTION_PATH = "/action";
    /**
     * Its value differs from every other action path, so it cannot be confused with a real
     * operation.
     */
    public final static String ACTION_UNKNOWN = "/unknown";
    public final static String ACTION_SET_HOLE = "/set_hole";
    public final static String ACTION_NEXT_HOLE = "/next_hole";
    /**
     * "/shot" is also the start of "/shots" and "/shot_success", so matching paths by prefix
     * rather than equality would mix them up.
     */
    public final static String ACTION_SHOT = "/shot";
    public final static String ACTION_PUTT = "/putt";
    public final static String ACTION_PENALTY = "/penalty";
    public final static String ACTION_FLAG = "/flag";
    public final static String ACTION_UNDO = "/undo";

    // Result paths
    public final static String RESULT_ERROR = "/error";
    public final static String RESULT_SUCCESS = "/success";
    /**
     * A reply kept separate from the plain success path for shot actions.
     */
    public final static String RESULT_SHOT_SUCCESS = "/shot_success";

}
