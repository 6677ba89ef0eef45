/*
 * Integer codes for activity requests and notification ids. The two groups share a number space,
 * so values repeat across them: 1, 4, 5, 6, 7, 8 and 23 each belong to both an activity and a
 * notification constant.
 */
package com.pelsatro.golfpad;

public class GlobalCodes {

    /**
     * EDIT_CONTACT_ACTIVITY and LINK_STATUS_NOTIFICATION are both 1, so a bare value of 1 cannot
     * tell them apart; a code only identifies a constant when compared within its own group.
     */
    public static final int EDIT_CONTACT_ACTIVITY = 1;
    public static final int LINK_STATUS_NOTIFICATION = 1;
    public static final int LINK_UPDATE_NOTIFICATION = 2;
    public static final int SHARING_ACTIVITY = 3;
    public static final int WEAR_CONNECTION_NOTIFICATION = 4;
    public static final int COMPOUND_SELECTION_ACTIVITY = 4;
    public static final int LINK_IMPORT_SHOTS_NOTIFICATION = 5;
    public static final int EDIT_TEE_SETTINGS_ACTIVITY = 5;
    public static final int ROUND_SHARING_NOTIFICATION = 6;
    public static final int LOGIN_ACTIVITY = 6;
    public static final int INTERACTIVE_NOTIFICATION = 7;
    public static final int SELECT_COURSE_ACTIVITY = 7;
    public static final int MAP_ACTIVITY = 8;
    public static final int POST_SCORES_BEFORE_FINISH_ACTIVITY = 8;
    public static final int EDIT_TEE_SUMMARY_ACTIVITY = 9;

    /**
     * From 10 up the numbering skips some values, such as 11, 21, 29, 30, 34 and 37, which no
     * constant here uses.
     */
    public static final int CLUB_STATISTICS_ACTIVITY = 10;
    public static final int SHOTS_MAP_ACTIVITY = 12;
    public static final int STATISTICS_OPTIONS_ACTIVITY = 13;
    public static final int STAT_CHART_ACTIVITY = 14;
    public static final int PLAY_SERVICES_RESOLUTION_ACTIVITY = 15;
    public static final int CLUB_BOOTSTRAP_ACTIVITY = 16;
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 17;
    public static final int GALLERY_IMAGE_REQUEST_CODE = 18;
    public static final int CROP_IMAGE_REQUEST_CODE = 19;
    public static final int TEE_SELECTION_ACTIVITY = 20;
    public static final int SCORE_ENTRY_ACTIVITY = 22;
    public static final int EXTENDED_SCORECARD_ACTIVITY = 23;
    /**
     * LICENSE_NOTIFICATION takes the same value 23 as EXTENDED_SCORECARD_ACTIVITY on the line
     * above.
     */
    public static final int LICENSE_NOTIFICATION = 23;
    public static final int PROMO_NOTIFICATION = 24;
    public static final int ACCOUNT_PEEKER_ACTIVITY = 25;
    public static final int GSERVICES_USER_RECOVERY_CODE = 26;
    public static final int SELECT_NOTIFICATION_SOUND_CODE = 27;
    public static final int EDIT_CLUB_BAG_ACTIVITY = 28;
    public static final int CLUB_BAG_LIST_ACTIVITY = 31;
    public static final int TAGS_ASSIGNMENT_ACTIVITY = 32;
    public static final int HANDICAP_DETAILS_ACTIVITY = 33;
    public static final int CHANGE_ACCOUNT_ACTIVITY = 35;
    public static final int QUICK_SCORE_ACTIVITY = 36;
    public static final int SELECT_SCORING_ACTIVITY = 38;
}
