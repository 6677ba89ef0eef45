package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * Abstract base whose accessors all go through this class's getString and getQuantityString. Each
 * accessor hands over only an int key and returns the result unchanged, with no null or empty
 * check of its own.
 */
public abstract class ResourceStringsCommon extends ContextObjectCommon {

    // Keys from the enum for this class
    public final int link_status_title = Key.link_status_title.ordinal();
    /**
     * Each int here is the declaration position of a Key constant, read once per instance through
     * ordinal(). Inserting, removing or reordering constants in Key renumbers every constant after
     * the change. For example, a constant declared third has ordinal 2 and becomes 3 if one is
     * inserted before it. Anything that stores these numbers, or lines data up with them in Key
     * order, must change in step with Key. These are instance field initializers, so they run only
     * after the ContextObjectCommon constructor returns. Code reached from that constructor that
     * reads one of these fields sees 0, which is also the ordinal of the first Key constant.
     */
    public final int improve_recommendations = Key.improve_recommendations.ordinal();
    public final int recommendation_feedback = Key.recommendation_feedback.ordinal();
    public final int club_rec_info = Key.club_rec_info.ordinal();
    public final int tournament_info = Key.tournament_info.ordinal();
    public final int merge_subtitle = Key.merge_subtitle.ordinal();
    public final int merge_checkbox = Key.merge_checkbox.ordinal();
    public final int best_ball_desc = Key.best_ball_desc.ordinal();
    public final int scramble_desc = Key.scramble_desc.ordinal();
    public final int stroke_play_subtitle = Key.stroke_play_subtitle.ordinal();
    public final int stableford_subtitle = Key.stableford_subtitle.ordinal();
    public final int modified_stableford_subtitle = Key.modified_stableford_subtitle.ordinal();
    public final int match_play_subtitle = Key.match_play_subtitle.ordinal();
    public final int match_play_subtitle_teams = Key.match_play_subtitle_teams.ordinal();
    public final int skins_subtitle = Key.skins_subtitle.ordinal();
    public final int skins_subtitle_teams = Key.skins_subtitle_teams.ordinal();
    public final int nines_subtitle = Key.nines_subtitle.ordinal();
    public final int chairman_subtitle = Key.chairman_subtitle.ordinal();
    public final int kickstarter_subtitle = Key.kickstarter_subtitle.ordinal();
    public final int cuts_and_snips_subtitle = Key.cuts_and_snips_subtitle.ordinal();
    public final int stoke_play_desc = Key.stoke_play_desc.ordinal();
    public final int stableford_desc = Key.stableford_desc.ordinal();
    public final int skins_desc = Key.skins_desc.ordinal();
    public final int match_play_desc = Key.match_play_desc.ordinal();
    public final int nines_desc = Key.nines_desc.ordinal();
    public final int chairman_desc = Key.chairman_desc.ordinal();
    public final int strokes_gained_error_message = Key.strokes_gained_error_message.ordinal();
    public final int strokes_gained_about = Key.strokes_gained_about.ordinal();
    public final int no_active_events = Key.no_active_events.ordinal();
    public final int restrict_profile = Key.restrict_profile.ordinal();
    public final int restrict_profile_subtitle = Key.restrict_profile_subtitle.ordinal();
    public final int use_as_primary = Key.use_as_primary.ordinal();
    public final int account_info_login = Key.account_info_login.ordinal();
    public final int account_info_logged_in = Key.account_info_logged_in.ordinal();
    public final int happy_user = Key.happy_user.ordinal();
    public final int confused_user = Key.confused_user.ordinal();
    public final int unhappy_user = Key.unhappy_user.ordinal();
    public final int event_shots = Key.event_shots.ordinal();
    public final int link_shots_found = Key.link_shots_found.ordinal();
    public final int strokes_imported = Key.strokes_imported.ordinal();
    public final int pick_club = Key.pick_club.ordinal();
    public final int track_shots_auto = Key.track_shots_auto.ordinal();
    public final int track_shots_title = Key.track_shots_title.ordinal();
    public final int learn_more_link = Key.learn_more_link.ordinal();
    public final int pick_club_radio = Key.pick_club_radio.ordinal();
    public final int kickstarter_description = Key.kickstarter_description.ordinal();
    public final int points = Key.points.ordinal();
    public final int skins = Key.skins.ordinal();
    public final int matchplay = Key.matchplay.ordinal();
    public final int tracking_to = Key.tracking_to.ordinal();
    public final int net_score = Key.net_score.ordinal();
    /**
     * point and points are separate keys, and so are skin and skins. points() and skins() take no
     * count, while point(int) and skin(int) are count-based. hole and holes are both count-based.
     * The two lists have to stay paired the same way in the accessors below.
     */
    public final int point = Key.point.ordinal();
    public final int skin = Key.skin.ordinal();
    public final int hole = Key.hole.ordinal();
    public final int putts = Key.putts.ordinal();
    public final int holes = Key.holes.ordinal();
    public final int incompatible_tag_title = Key.incompatible_tag_title.ordinal();
    public final int incompatible_tag_message = Key.incompatible_tag_message.ordinal();
    public final int incompatible_tag_subject = Key.incompatible_tag_subject.ordinal();
    public final int link_leds_green1 = Key.link_leds_green1.ordinal();
    public final int link_leds_green5 = Key.link_leds_green5.ordinal();
    public final int link_leds_blue1 = Key.link_leds_blue1.ordinal();
    public final int link_leds_blue5 = Key.link_leds_blue5.ordinal();
    public final int link_vibro1 = Key.link_vibro1.ordinal();
    public final int link_vibro3 = Key.link_vibro3.ordinal();
    public final int link_help_info = Key.link_help_info.ordinal();
    public final int auto_advance_prefs = Key.auto_advance_prefs.ordinal();
    public final int auto_advance_prefs_more_info = Key.auto_advance_prefs_more_info.ordinal();
    public final int undo = Key.undo.ordinal();
    public final int gear_bluetooth_warning = Key.gear_bluetooth_warning.ordinal();
    public final int statistics = Key.statistics.ordinal();

    // Accessors returning the string for each key
    public String link_status_title() {return getString(link_status_title);}
    /**
     * Inside each accessor the bare name refers to the int field of the same name, not to the
     * method, because a method call needs parentheses. So link_status_title() passes the key
     * number and does not recurse. Renaming a field without updating its accessor's argument
     * either fails to compile or silently reads a different key.
     */
    public String improve_recommendations() {return getString(improve_recommendations);}
    public String recommendation_feedback() {return getString(recommendation_feedback);}
    public String club_rec_info() {return getString(club_rec_info);}
    public String tournament_info() {return getString(tournament_info);}
    public String merge_subtitle() {return getString(merge_subtitle);}
    public String merge_checkbox() {return getString(merge_checkbox);}
    public String best_ball_desc() {return getString(best_ball_desc);}
    public String scramble_desc() {return getString(scramble_desc);}
    public String stroke_play_subtitle() {return getString(stroke_play_subtitle);}
    public String stableford_subtitle() {return getString(stableford_subtitle);}
    public String modified_stableford_subtitle() {return getString(modified_stableford_subtitle);}
    public String match_play_subtitle() {return getString(match_play_subtitle);}
    public String match_play_subtitle_teams() {return getString(match_play_subtitle_teams);}
    public String skins_subtitle() {return getString(skins_subtitle);}
    public String skins_subtitle_teams() {return getString(skins_subtitle_teams);}
    public String nines_subtitle() {return getString(nines_subtitle);}
    public String chairman_subtitle() {return getString(chairman_subtitle);}
    public String kickstarter_subtitle() {return getString(kickstarter_subtitle);}
    public String cuts_and_snips_subtitle() {return getString(cuts_and_snips_subtitle);}
    public String stoke_play_desc() {return getString(stoke_play_desc);}
    public String stableford_desc() {return getString(stableford_desc);}
    public String skins_desc() {return getString(skins_desc);}
    public String match_play_desc() {return getString(match_play_desc);}
    public String nines_desc() {return getString(nines_desc);}
    public String chairman_desc() {return getString(chairman_desc);}
    public String strokes_gained_error_message() {return getString(strokes_gained_error_message);}
    public String strokes_gained_about() {return getString(strokes_gained_about);}
    public String no_active_events() {return getString(no_active_events);}
    public String restrict_profile() {return getString(restrict_profile);}
    public String restrict_profile_subtitle() {return getString(restrict_profile_subtitle);}
    public String use_as_primary() {return getString(use_as_primary);}
    public String account_info_login() {return getString(account_info_login);}
    public String account_info_logged_in() {return getString(account_info_logged_in);}
    public String happy_user() {return getString(happy_user);}
    public String confused_user() {return getString(confused_user);}
    public String unhappy_user() {return getString(unhappy_user);}
    public String event_shots() {return getString(event_shots);}
    public String link_shots_found() {return getString(link_shots_found);}
    public String strokes_imported() {return getString(strokes_imported);}
    public String pick_club() {return getString(pick_club);}
    public String track_shots_auto() {return getString(track_shots_auto);}
    public String track_shots_title() {return getString(track_shots_title);}
    public String learn_more_link() {return getString(learn_more_link);}
    public String pick_club_radio() {return getString(pick_club_radio);}
    public String kickstarter_description() {return getString(kickstarter_description);}
    public String points() {return getString(points);}
    public String skins() {return getString(skins);}
    public String matchplay() {return getString(matchplay);}
    public String tracking_to() {return getString(tracking_to);}
    /**
     * The count-based keys are read only through getQuantityString, paired with the caller's
     * count. A new key that depends on a count needs an accessor of this shape rather than a
     * getString one. The count is passed through as given, with no range check here, so zero and
     * negative values reach getQuantityString unchanged.
     */
    public String net_score(int quantity) {return getQuantityString(net_score, quantity);}
    public String point(int quantity) {return getQuantityString(point, quantity);}
    public String skin(int quantity) {return getQuantityString(skin, quantity);}
    public String hole(int quantity) {return getQuantityString(hole, quantity);}
    public String putts(int quantity) {return getQuantityString(putts, quantity);}
    public String holes(int quantity) {return getQuantityString(holes, quantity);}
    public String incompatible_tag_title() {return getString(incompatible_tag_title);}
    public String incompatible_tag_message() {return getString(incompatible_tag_message);}
    public String incompatible_tag_subject() {return getString(incompatible_tag_subject);}
    public String link_leds_green1() {return getString(link_leds_green1);}
    public String link_leds_green5() {return getString(link_leds_green5);}
    public String link_leds_blue1() {return getString(link_leds_blue1);}
    public String link_leds_blue5() {return getString(link_leds_blue5);}
    public String link_vibro1() {return getString(link_vibro1);}
    public String link_vibro3() {return getString(link_vibro3);}
    public String link_help_info() {return getString(link_help_info);}
    public String auto_advance_prefs() {return getString(auto_advance_prefs);}
    public String auto_advance_prefs_more_info() {return getString(auto_advance_prefs_more_info);}
    public String undo() {return getString(undo);}
    public String gear_bluetooth_warning() {return getString(gear_bluetooth_warning);}
    public String gear_note_1() {return getString(gear_note_1);}
    public String gear_note_2() {return getString(gear_note_2);}
    public String gear_note_3() {return getString(gear_note_3);}
    public String gear_support_page_text() {return getString(gear_support_page_text);}
    public String gear_standalone() {return getString(gear_standalone);}
    public String smart_lock_dialog_message() {return getString(smart_lock_dialog_message);}
    public String power_button_miss_used_dialog_message_learn_more() {return getString(power_button_miss_used_dialog_message_learn_more);}
    public String power_button_miss_used_dialog_message() {return getString(power_button_miss_used_dialog_message);}
    public String statistics() {return getString(statistics);}
    public String shortcut_prefs() {return getString(shortcut_prefs);}
    public String shortcut_stats() {return getString(shortcut_stats);}
    public String shortcut_start_new() {return getString(shortcut_start_new);}
    public String shortcut_start() {return getString(shortcut_start);}
    public String shortcut_resume() {return getString(shortcut_resume);}
    public String screen_lock_delay() {return getString(screen_lock_delay);}
    public String power_button_config() {return getString(power_button_config);}
    public String about_handicap_systems() {return getString(about_handicap_systems);}
    public String about_handicap_system_in_events_round() {return getString(about_handicap_system_in_events_round);}
    public String data_export_message() {return getString(data_export_message);}
    public String export_subtitle() {return getString(export_subtitle);}
    public String round_totals_only() {return getString(round_totals_only);}
    public String round_totals_only_subtitle() {return getString(round_totals_only_subtitle);}
    public String comprehensive() {return getString(comprehensive);}
    public String comprehensive_subtitle() {return getString(comprehensive_subtitle);}
    public String upgrade() {return getString(upgrade);}
    public String email_address() {return getString(email_address);}
    public String start_export() {return getString(start_export);}
    public String data_export_dialog() {return getString(data_export_dialog);}
    public String data_export_started() {return getString(data_export_started);}
    public String data_export_processing() {return getString(data_export_processing);}
    public String premium_required() {return getString(premium_required);}
    public String learn_more() {return getString(learn_more);}
    public String premium_expired() {return getString(premium_expired);}
    public String premium_renew_note() {return getString(premium_renew_note);}
    public String renew() {return getString(renew);}
    public String map_display_settings() {return getString(map_display_settings);}
    public String map_settings_title() {return getString(map_settings_title);}
    public String preferences_tags_title() {return getString(preferences_tags_title);}
    public String preferences_tags_configuration_required() {return getString(preferences_tags_configuration_required);}
    public String preferences_tags_configuration_recommended() {return getString(preferences_tags_configuration_recommended);}
    public String preferences_tags_tags_enabled() {return getString(preferences_tags_tags_enabled);}
    public String preferences_tags_waiting_link() {return getString(preferences_tags_waiting_link);}
    public String preferences_tags_link_connected() {return getString(preferences_tags_link_connected);}
    public String preferences_tags_default() {return getString(preferences_tags_default);}
    public String layups_title() {return getString(layups_title);}
    public String layup_desc() {return getString(layup_desc);}
    public String elevation_title() {return getString(elevation_title);}
    public String elevation_desc() {return getString(elevation_desc);}
    public String elevation_change_to_green() {return getString(elevation_change_to_green);}
    public String hole_elevation_profile() {return getString(hole_elevation_profile);}
    public String distance_title() {return getString(distance_title);}
    public String show_distances_desc() {return getString(show_distances_desc);}
    public String shown_distance_gps() {return getString(shown_distance_gps);}
    public String shown_distance_playslike() {return getString(shown_distance_playslike);}
    public String shown_distance_both() {return getString(shown_distance_both);}
    public String location() {return getString(location);}
    public String location_settings_title() {return getString(location_settings_title);}
    public String location_state_enabled() {return getString(location_state_enabled);}
    public String location_state_no_background() {return getString(location_state_no_background);}
    public String location_state_disabled() {return getString(location_state_disabled);}
    public String location_state_undefined() {return getString(location_state_undefined);}
    public String location_state_no_permission() {return getString(location_state_no_permission);}
    public String location_state_only_approximate() {return getString(location_state_only_approximate);}
    public String location_state_title_enabled() {return getString(location_state_title_enabled);}
    public String location_state_title_no_background() {return getString(location_state_title_no_background);}
    public String location_state_title_disabled() {return getString(location_state_title_disabled);}
    public String location_state_title_no_permission() {return getString(location_state_title_no_permission);}
    public String location_state_title_only_approximate() {return getString(location_state_title_only_approximate);}
    public String edit_location_settings() {return getString(edit_location_settings);}
    public String location_settings_rangefinder_troubleshoot() {return getString(location_settings_rangefinder_troubleshoot);}
    public String enable_bg_location_in_settings() {return getString(enable_bg_location_in_settings);}
    public String location_disabled_desc() {return getString(location_disabled_desc);}
    public String enable_location_in_settings() {return getString(enable_location_in_settings);}
    public String permission_required() {return getString(permission_required);}
    public String understood() {return getString(understood);}
    public String enable() {return getString(enable);}
    public String background_location_explanation() {return getString(background_location_explanation);}
    public String location_usage_policy() {return getString(location_usage_policy);}
    public String background_location_disabled_rangefinder() {return getString(background_location_disabled_rangefinder);}
    public String background_location_disabled_distance_walked() {return getString(background_location_disabled_distance_walked);}
    public String background_location_disabled_smartwatch() {return getString(background_location_disabled_smartwatch);}
    public String background_location_disabled_dont_prompt() {return getString(background_location_disabled_dont_prompt);}
    public String location_restricted_message() {return getString(location_restricted_message);}
    public String playsLikeText() {return getString(playsLikeText);}
    public String regulation_mode_warn() {return getString(regulation_mode_warn);}
    public String fb_g_to_email_migration() {return getString(fb_g_to_email_migration);}
    public String fb_g_to_email_migration_profile() {return getString(fb_g_to_email_migration_profile);}
    public String fb_g_to_email_dialog_message() {return getString(fb_g_to_email_dialog_message);}
    public String ll_not_supported_fb_g_sign_in_option() {return getString(ll_not_supported_fb_g_sign_in_option);}
    public String see_all() {return getString(see_all);}
    public String not_now() {return getString(not_now);}
    public String loading() {return getString(loading);}
    public String upcoming() {return getString(upcoming);}
    public String past() {return getString(past);}
    public String today() {return getString(today);}
    public String upcoming_events() {return getString(upcoming_events);}
    public String past_events() {return getString(past_events);}
    public String today_events() {return getString(today_events);}
    public String other_today() {return getString(other_today);}
    public String event_not_found() {return getString(event_not_found);}
    public String leaderboard_not_found() {return getString(leaderboard_not_found);}
    public String scoring_with_confirmation() {return getString(scoring_with_confirmation);}
    public String scoring_automatically() {return getString(scoring_automatically);}
    public String available_on_the_day() {return getString(available_on_the_day);}
    public String post_scores_for_your_group() {return getString(post_scores_for_your_group);}
    public String schedule_are_not_set_up() {return getString(schedule_are_not_set_up);}
    public String main_team_skins_with_best_ball() {return getString(main_team_skins_with_best_ball);}
    public String tees_na() {return getString(tees_na);}
    public String handicap_n() {return getString(handicap_n);}
    public String handicap_na() {return getString(handicap_na);}
    public String handicaps() {return getString(handicaps);}
    public String start_event_round() {return getString(start_event_round);}
    /**
     * Count-based like the accessors above; the count goes through untouched.
     */
    public String events_scheduled_today(int quantity) {return getQuantityString(events_scheduled_today, quantity);}
    public String start_event_confirmation(int quantity) {return getQuantityString(start_event_confirmation, quantity);}
    public String continue_label() {return getString(continue_label);}
    public String select_course() {return getString(select_course);}
    public String finding_nearest_course() {return getString(finding_nearest_course);}
    public String your_tee_time() {return getString(your_tee_time);}
    public String no_events() {return getString(no_events);}
    public String score_confirm_info() {return getString(score_confirm_info);}
    public String on() {return getString(on);}
    public String off() {return getString(off);}
    /**
     * The braced and plain player and team forms are four distinct keys, each read with the
     * caller's count.
     */
    public String n_players_braced(int quantity) {return getQuantityString(n_players_braced, quantity);}
    public String n_teams_braced(int quantity) {return getQuantityString(n_teams_braced, quantity);}
    public String n_players(int quantity) {return getQuantityString(n_players, quantity);}
    public String n_teams(int quantity) {return getQuantityString(n_teams, quantity);}
    public String scores_posted_for() {return getString(scores_posted_for);}
    public String scores_pending_for() {return getString(scores_pending_for);}
    public String open_event() {return getString(open_event);}
    public String distance_placeholder() {return getString(distance_placeholder);}
    public String putt() {return getString(putt);}
    public String apply_to_other_clubs() {return getString(apply_to_other_clubs);}
    public String clubs_in_bag() {return getString(clubs_in_bag);}
    public String retired_clubs() {return getString(retired_clubs);}
    public String club_details() {return getString(club_details);}
    public String tag_assigned() {return getString(tag_assigned);}
    public String not_assigned() {return getString(not_assigned);}
    public String retire() {return getString(retire);}
    public String to_bag() {return getString(to_bag);}
    public String club_make() {return getString(club_make);}
    public String club_model() {return getString(club_model);}
    public String club_loft() {return getString(club_loft);}
    public String shaft_make() {return getString(shaft_make);}
    public String shaft_model() {return getString(shaft_model);}
    public String shaft_stiff() {return getString(shaft_stiff);}
    public String shaft_mater() {return getString(shaft_mater);}
    public String grip_make() {return getString(grip_make);}
    public String grip_model() {return getString(grip_model);}
    public String tag_assigned_success() {return getString(tag_assigned_success);}
    public String plays_like_available_in_premium() {return getString(plays_like_available_in_premium);}
    public String plays_like_disabled() {return getString(plays_like_disabled);}
    public String club_lengths_error_message() {return getString(club_lengths_error_message);}
    public String club_lengths_text() {return getString(club_lengths_text);}
    public String club_settings_button() {return getString(club_settings_button);}
    public String enable_plays_like() {return getString(enable_plays_like);}
    public String plays_like_wind_title() {return getString(plays_like_wind_title);}
    public String plays_like_wind_setting() {return getString(plays_like_wind_setting);}
    public String plays_like_wind_text() {return getString(plays_like_wind_text);}
    public String plays_like_home_course_title() {return getString(plays_like_home_course_title);}
    public String plays_like_select_course() {return getString(plays_like_select_course);}
    public String plays_like_altitude_n_a() {return getString(plays_like_altitude_n_a);}
    public String plays_like_home_course_text() {return getString(plays_like_home_course_text);}
    public String plays_like_recommendations_quality() {return getString(plays_like_recommendations_quality);}
    public String plays_like_length_setting() {return getString(plays_like_length_setting);}
    public String club_length() {return getString(club_length);}


}
