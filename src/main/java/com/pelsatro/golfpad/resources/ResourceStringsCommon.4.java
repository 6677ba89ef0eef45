package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * Maps string keys to their resource ids and provides accessors that look up the
 * localized text for each key, including plural and format-argument variants.
 */
public abstract class ResourceStringsCommon extends ContextObjectCommon {

    /**
     * Each id is the ordinal of the matching Key constant, which is its zero-based position in
     * Key's declaration order. It is not a platform resource id. Reordering, inserting or removing
     * a Key constant therefore changes the ids. For example, a constant inserted ahead of one at
     * position 5 moves that one to 6, so every getString implementation must resolve ids against
     * the same Key order.
     */
    public final int have_an_event_invitation = Key.have_an_event_invitation.ordinal();
    public final int enter_code_or_scan_qr_to_join = Key.enter_code_or_scan_qr_to_join.ordinal();
    public final int share_prem = Key.share_prem.ordinal();
    public final int share_free = Key.share_free.ordinal();
    public final int share_cancel = Key.share_cancel.ordinal();
    public final int scorecard_header_out = Key.scorecard_header_out.ordinal();
    public final int scorecard_header_in = Key.scorecard_header_in.ordinal();
    public final int scorecard_header_all = Key.scorecard_header_all.ordinal();
    public final int scorecard_title_hole = Key.scorecard_title_hole.ordinal();
    public final int scorecard_title_par = Key.scorecard_title_par.ordinal();
    public final int scorecard_title_hcp = Key.scorecard_title_hcp.ordinal();
    public final int scorecard_title_total = Key.scorecard_title_total.ordinal();
    public final int scorecard_title_points = Key.scorecard_title_points.ordinal();
    public final int scorecard_title_putt = Key.scorecard_title_putt.ordinal();
    public final int scorecard_title_penalty = Key.scorecard_title_penalty.ordinal();
    public final int scorecard_title_sand = Key.scorecard_title_sand.ordinal();
    public final int scorecard_title_gir = Key.scorecard_title_gir.ordinal();
    public final int scorecard_title_fairway = Key.scorecard_title_fairway.ordinal();
    public final int scorecard_title_matchplay = Key.scorecard_title_matchplay.ordinal();
    public final int scorecard_title_team_points = Key.scorecard_title_team_points.ordinal();
    public final int scorecard_title_team_skins = Key.scorecard_title_team_skins.ordinal();
    public final int scorecard_title_team_score = Key.scorecard_title_team_score.ordinal();
    public final int scorecard_title_team_net = Key.scorecard_title_team_net.ordinal();
    public final int avatar_image_content_description = Key.avatar_image_content_description.ordinal();
    public final int playing_hcp = Key.playing_hcp.ordinal();
    public final int index = Key.index.ordinal();
    public final int tees_postfix = Key.tees_postfix.ordinal();
    public final int team_display = Key.team_display.ordinal();
    public final int click_cell_for_details = Key.click_cell_for_details.ordinal();
    public final int strokes_gained = Key.strokes_gained.ordinal();
    public final int open_in_browser = Key.open_in_browser.ordinal();
    public final int scorecard_overpar_with_net_display = Key.scorecard_overpar_with_net_display.ordinal();
    public final int ll_is_online = Key.ll_is_online.ordinal();
    public final int unable_edit_course_in_case_net_scoring = Key.unable_edit_course_in_case_net_scoring.ordinal();
    public final int unable_edit_course_explanation = Key.unable_edit_course_explanation.ordinal();
    public final int use_gross = Key.use_gross.ordinal();
    public final int go_back = Key.go_back.ordinal();
    public final int full_scorecard_ll_header = Key.full_scorecard_ll_header.ordinal();
    public final int old_wear_app_msg = Key.old_wear_app_msg.ordinal();
    public final int email_tags_compatibility_title = Key.email_tags_compatibility_title.ordinal();
    public final int email_tags_compatibility_text = Key.email_tags_compatibility_text.ordinal();
    public final int premium_only = Key.premium_only.ordinal();
    public final int distance_walked = Key.distance_walked.ordinal();
    public final int other_players = Key.other_players.ordinal();
    public final int auto_notify_players = Key.auto_notify_players.ordinal();
    public final int share = Key.share.ordinal();
    public final int view_edit = Key.view_edit.ordinal();
    public final int edit_date = Key.edit_date.ordinal();
    public final int notes = Key.notes.ordinal();
    public final int round_not_yet_available_online = Key.round_not_yet_available_online.ordinal();
    public final int date = Key.date.ordinal();
    public final int round_settings = Key.round_settings.ordinal();
    public final int edit_scores = Key.edit_scores.ordinal();
    public final int view_scorecard = Key.view_scorecard.ordinal();
    public final int view_on_map = Key.view_on_map.ordinal();
    public final int view_in_browser = Key.view_in_browser.ordinal();
    public final int course_incorrect_question = Key.course_incorrect_question.ordinal();
    public final int delete_round = Key.delete_round.ordinal();
    public final int view_and_edit = Key.view_and_edit.ordinal();
    public final int no_rounds_played_yet = Key.no_rounds_played_yet.ordinal();
    public final int over_par = Key.over_par.ordinal();
    public final int avg_putts = Key.avg_putts.ordinal();
    public final int gir = Key.gir.ordinal();
    public final int part_of_tournament = Key.part_of_tournament.ordinal();
    public final int data_export = Key.data_export.ordinal();
    public final int history_backup = Key.history_backup.ordinal();
    public final int ellipsis = Key.ellipsis.ordinal();
    public final int live_leaderboard = Key.live_leaderboard.ordinal();
    public final int delete = Key.delete.ordinal();

    /**
     * Each accessor returns the plain text for the id of the same name. In Java a field and a
     * method may share a name, and inside the method body the bare name refers to the int field,
     * so share() reads the share id. A call with one int binds to getString(int), so no format
     * arguments are supplied here.
     */
    public String have_an_event_invitation() { return getString(have_an_event_invitation); }
    public String enter_code_or_scan_qr_to_join() { return getString(enter_code_or_scan_qr_to_join); }
    public String share_prem() { return getString(share_prem); }
    public String share_free() { return getString(share_free); }
    public String share_cancel() { return getString(share_cancel); }
    public String scorecard_header_out() { return getString(scorecard_header_out); }
    public String scorecard_header_in() { return getString(scorecard_header_in); }
    public String scorecard_header_all() { return getString(scorecard_header_all); }
    public String scorecard_title_hole() { return getString(scorecard_title_hole); }
    public String scorecard_title_par() { return getString(scorecard_title_par); }
    public String scorecard_title_hcp() { return getString(scorecard_title_hcp); }
    public String scorecard_title_total() { return getString(scorecard_title_total); }
    public String scorecard_title_points() { return getString(scorecard_title_points); }
    public String scorecard_title_putt() { return getString(scorecard_title_putt); }
    public String scorecard_title_penalty() { return getString(scorecard_title_penalty); }
    public String scorecard_title_sand() { return getString(scorecard_title_sand); }
    public String scorecard_title_gir() { return getString(scorecard_title_gir); }
    public String scorecard_title_fairway() { return getString(scorecard_title_fairway); }
    public String scorecard_title_matchplay() { return getString(scorecard_title_matchplay); }
    public String scorecard_title_team_points() { return getString(scorecard_title_team_points); }
    public String scorecard_title_team_skins() { return getString(scorecard_title_team_skins); }
    public String scorecard_title_team_score() { return getString(scorecard_title_team_score); }
    public String scorecard_title_team_net() { return getString(scorecard_title_team_net); }
    public String avatar_image_content_description() { return getString(avatar_image_content_description); }
    public String playing_hcp() { return getString(playing_hcp); }
    public String index() { return getString(index); }
    public String tees_postfix() { return getString(tees_postfix); }
    public String team_display() { return getString(team_display); }
    public String click_cell_for_details() { return getString(click_cell_for_details); }
    public String strokes_gained() { return getString(strokes_gained); }
    public String open_in_browser() { return getString(open_in_browser); }
    public String scorecard_overpar_with_net_display() { return getString(scorecard_overpar_with_net_display); }
    public String ll_is_online() { return getString(ll_is_online); }
    public String unable_edit_course_in_case_net_scoring() { return getString(unable_edit_course_in_case_net_scoring); }
    public String unable_edit_course_explanation() { return getString(unable_edit_course_explanation); }
    public String use_gross() { return getString(use_gross); }
    public String go_back() { return getString(go_back); }
    public String full_scorecard_ll_header() { return getString(full_scorecard_ll_header); }
    public String old_wear_app_msg() { return getString(old_wear_app_msg); }
    public String email_tags_compatibility_title() { return getString(email_tags_compatibility_title); }
    public String email_tags_compatibility_text() { return getString(email_tags_compatibility_text); }
    public String premium_only() { return getString(premium_only); }
    public String distance_walked() { return getString(distance_walked); }
    public String other_players() { return getString(other_players); }
    public String auto_notify_players() { return getString(auto_notify_players); }
    public String share() { return getString(share); }
    public String view_edit() { return getString(view_edit); }
    public String edit_date() { return getString(edit_date); }
    public String notes() { return getString(notes); }
    public String round_not_yet_available_online() { return getString(round_not_yet_available_online); }
    public String date() { return getString(date); }
    public String round_settings() { return getString(round_settings); }
    public String edit_scores() { return getString(edit_scores); }
    public String view_scorecard() { return getString(view_scorecard); }
    public String view_on_map() { return getString(view_on_map); }
    public String view_in_browser() { return getString(view_in_browser); }
    public String course_incorrect_question() { return getString(course_incorrect_question); }
    public String delete_round() { return getString(delete_round); }
    public String view_and_edit() { return getString(view_and_edit); }
    public String no_rounds_played_yet() { return getString(no_rounds_played_yet); }
    public String over_par() { return getString(over_par); }
    public String avg_putts() { return getString(avg_putts); }
    public String gir() { return getString(gir); }
    public String part_of_tournament() { return getString(part_of_tournament); }
    public String data_export() { return getString(data_export); }
    public String history_backup() { return getString(history_backup); }
    public String ellipsis() { return getString(ellipsis); }
    public String live_leaderboard() { return getString(live_leaderboard); }
    public String event_page() { return getString(event_page); }
    public String total_score() { return getString(total_score); }
    public String include_in_statistics() { return getString(include_in_statistics); }
    public String delete() { return getString(delete); }
    public String quick_score_par_display() { return getString(quick_score_par_display); }
    public String quick_score_hcp_display() { return getString(quick_score_hcp_display); }
    public String more() { return getString(more); }
    public String less() { return getString(less); }
    public String quick_score_score() { return getString(quick_score_score); }
    public String quick_score_total_score() { return getString(quick_score_total_score); }
    public String quick_score_team_score() { return getString(quick_score_team_score); }
    public String quick_score_team_total_score() { return getString(quick_score_team_total_score); }
    public String quick_score_no_score() { return getString(quick_score_no_score); }
    public String quick_score_pickup() { return getString(quick_score_pickup); }
    public String quick_score_putts() { return getString(quick_score_putts); }
    public String quick_score_penalties() { return getString(quick_score_penalties); }
    public String quick_score_fairway() { return getString(quick_score_fairway); }
    public String quick_score_sand() { return getString(quick_score_sand); }
    public String quick_score_show_list() { return getString(quick_score_show_list); }
    public String quick_score_show_quick_score() { return getString(quick_score_show_quick_score); }
    public String quick_score_add_shot() { return getString(quick_score_add_shot); }
    public String toast_distance_stat_excluded() { return getString(toast_distance_stat_excluded); }
    public String toast_distance_stat_included() { return getString(toast_distance_stat_included); }
    public String shot_actions_set_club() { return getString(shot_actions_set_club); }
    public String shot_actions_set_position() { return getString(shot_actions_set_position); }
    public String shot_actions_set_lie() { return getString(shot_actions_set_lie); }
    public String shot_actions_move_up() { return getString(shot_actions_move_up); }
    public String shot_actions_move_down() { return getString(shot_actions_move_down); }
    public String shot_actions_include_in_stats() { return getString(shot_actions_include_in_stats); }
    public String shot_actions_delete() { return getString(shot_actions_delete); }
    public String shot_actions_move_to_hole() { return getString(shot_actions_move_to_hole); }
    public String add_shot_title() { return getString(add_shot_title); }
    public String add_shot_tee_shot() { return getString(add_shot_tee_shot); }
    public String add_shot_shot() { return getString(add_shot_shot); }
    public String add_shot_putt() { return getString(add_shot_putt); }
    public String add_shot_penalty() { return getString(add_shot_penalty); }
    public String add_shot_flag() { return getString(add_shot_flag); }
    public String add_shot_pickup() { return getString(add_shot_pickup); }
    public String edit_position() { return getString(edit_position); }
    public String lie_type_dialog_title() { return getString(lie_type_dialog_title); }
    public String learn_more_empty_link() { return getString(learn_more_empty_link); }
    public String quick_score_shot_putter() { return getString(quick_score_shot_putter); }
    public String quick_score_shot_pick_up() { return getString(quick_score_shot_pick_up); }
    public String quick_score_shot_flag_position() { return getString(quick_score_shot_flag_position); }
    public String quick_score_move_strokes_title() { return getString(quick_score_move_strokes_title); }
    public String quick_score_move_strokes_text() { return getString(quick_score_move_strokes_text); }
    public String quick_score_move_strokes_template() { return getString(quick_score_move_strokes_template); }
    public String quick_score_cannot_move_strokes() { return getString(quick_score_cannot_move_strokes); }
    public String set_club_dialog_learn_more() { return getString(set_club_dialog_learn_more); }
    public String set_club_lie_title() { return getString(set_club_lie_title); }
    public String set_club_club_title() { return getString(set_club_club_title); }
    public String set_club_shot_index() { return getString(set_club_shot_index); }
    public String set_club_shot_recorded() { return getString(set_club_shot_recorded); }
    public String set_club_do_not_show_prompt() { return getString(set_club_do_not_show_prompt); }
    public String score_with_points_template() { return getString(score_with_points_template); }
    public String send_scores_question() { return getString(send_scores_question); }
    public String event_already_finished() { return getString(event_already_finished); }
    public String don_t_save_scores() { return getString(don_t_save_scores); }
    public String continue_editing_scores() { return getString(continue_editing_scores); }
    public String fairway() { return getString(fairway); }
    public String fairway_item_hit() { return getString(fairway_item_hit); }
    public String fairway_item_left() { return getString(fairway_item_left); }
    public String fairway_item_right() { return getString(fairway_item_right); }
    public String fairway_item_long() { return getString(fairway_item_long); }
    public String fairway_item_short() { return getString(fairway_item_short); }
    public String city_or_course_name() { return getString(city_or_course_name); }
    public String live_leaderboard_invitation() { return getString(live_leaderboard_invitation); }
    public String notes_hint() { return getString(notes_hint); }
    public String edit_scores_normal() { return getString(edit_scores_normal); }
    public String join_event() { return getString(join_event); }
    public String enable_events() { return getString(enable_events); }
    public String view_your_events() { return getString(view_your_events); }
    public String go_to_my_events() { return getString(go_to_my_events); }
    public String tournament_organizers() { return getString(tournament_organizers); }
    public String manage_tournament_organizers() { return getString(manage_tournament_organizers); }
    public String manage_organizers() { return getString(manage_organizers); }
    public String get_started_with_events() { return getString(get_started_with_events); }
    public String have_an_event_code() { return getString(have_an_event_code); }
    public String hide() { return getString(hide); }
    public String organizers_who_ve_added() { return getString(organizers_who_ve_added); }
    public String hide_organizers() { return getString(hide_organizers); }
    public String want_to_hide_upcoming_events() { return getString(want_to_hide_upcoming_events); }
    public String hide_events() { return getString(hide_events); }
    public String show() { return getString(show); }
    public String events_colon() { return getString(events_colon); }
    public String upcoming_colon() { return getString(upcoming_colon); }
    public String events_button_is_displayed() { return getString(events_button_is_displayed); }
    public String events_button_is_hidden() { return getString(events_button_is_hidden); }
    public String enable_events_button_to_discover() { return getString(enable_events_button_to_discover); }
    public String front_label() { return getString(front_label); }
    public String middle_label() { return getString(middle_label); }
    public String back_label() { return getString(back_label); }
    public String hidden_score_explanation() { return getString(hidden_score_explanation); }
    public String total_asterisk() { return getString(total_asterisk); }
    public String user_profile_title() { return getString(user_profile_title); }
    public String user_profile_subtitle() { return getString(user_profile_subtitle); }
    public String scoring_display_title() { return getString(scoring_display_title); }
    public String shot_tracking_title() { return getString(shot_tracking_title); }
    public String autoadvance_title() { return getString(autoadvance_title); }
    public String smartwatch_sync_title() { return getString(smartwatch_sync_title); }
    public String smartwatch_subtitle() { return getString(smartwatch_subtitle); }
    public String smartwatch_subtitle_udp() { return getString(smartwatch_subtitle_udp); }
    public String handicap_system_title() { return getString(handicap_system_title); }
    public String map_display_title() { return getString(map_display_title); }
    public String club_settings_title() { return getString(club_settings_title); }
    public String plays_like_title_prefs() { return getString(plays_like_title_prefs); }
    public String untis_title() { return getString(untis_title); }
    public String data_export_title() { return getString(data_export_title); }
    public String data_export_subtitle() { return getString(data_export_subtitle); }
    public String regulation_title() { return getString(regulation_title); }
    public String regulation_subtitle() { return getString(regulation_subtitle); }
    public String events_title() { return getString(events_title); }
    public String events_subtitle() { return getString(events_subtitle); }
    public String partner_title() { return getString(partner_title); }
    public String partner_subtitle() { return getString(partner_subtitle); }
    public String help_title() { return getString(help_title); }
    public String help_subtitle() { return getString(help_subtitle); }
    public String partner_preferences_item_premium() { return getString(partner_preferences_item_premium); }
    public String promotions_desc_premium() { return getString(promotions_desc_premium); }
    public String promotions_desc_free() { return getString(promotions_desc_free); }
    public String partner_preferences_item_partner_program() { return getString(partner_preferences_item_partner_program); }
    public String partner_preferences_item_subtitle_premium() { return getString(partner_preferences_item_subtitle_premium); }
    public String premium_partner_program() { return getString(premium_partner_program); }
    public String explore_offers_from_exclusive_partners() { return getString(explore_offers_from_exclusive_partners); }
    public String learn_more_btn() { return getString(learn_more_btn); }
    public String explore_all_premium_features() { return getString(explore_all_premium_features); }
    public String included_with_premium() { return getString(included_with_premium); }
    public String learn_more_tags_url() { return getString(learn_more_tags_url); }
    public String learn_more_watches_url() { return getString(learn_more_watches_url); }
    public String smartwatch_get_help_tizen_url() { return getString(smartwatch_get_help_tizen_url); }
    public String smartwatch_get_help_url() { return getString(smartwatch_get_help_url); }
    public String calculating() { return getString(calculating); }
    public String restored_from_backup_message() { return getString(restored_from_backup_message); }
    public String new_promo() { return getString(new_promo); }
    /**
     * quantity only chooses the plural variant, because this uses the two-argument overload with
     * no format arguments. To also supply the count as an argument, call the three-argument
     * overload with the public new_offer id.
     */
    public String new_offer(int quantity) { return getQuantityString(new_offer, quantity); }
    public String green_undulation() { return getString(green_undulation); }
    public String slope_degrees() { return getString(slope_degrees); }
    public String green_elevation() { return getString(green_elevation); }
    public String low() { return getString(low); }
    public String high() { return getString(high); }
    public String no_undulation_data_available() { return getString(no_undulation_data_available); }
    public String no_undulation_data_alert_text() { return getString(no_undulation_data_alert_text); }
    public String no_undulation_data_alert_positive_button() { return getString(no_undulation_data_alert_positive_button); }
    public String big_undulation_banner_title_premium() { return getString(big_undulation_banner_title_premium); }
    public String big_undulation_banner_title_free() { return getString(big_undulation_banner_title_free); }
    public String big_undulation_banner_text_premium() { return getString(big_undulation_banner_text_premium); }
    public String big_undulation_banner_text_free() { return getString(big_undulation_banner_text_free); }
    public String undulation_banner_new() { return getString(undulation_banner_new); }
    public String undulation_banner_premium() { return getString(undulation_banner_premium); }
    public String undulation_banner_feature() { return getString(undulation_banner_feature); }
    public String undulation_banner_loading() { return getString(undulation_banner_loading); }
    public String undulation_banner_available_premium() { return getString(undulation_banner_available_premium); }
    public String undulation_banner_available_free() { return getString(undulation_banner_available_free); }
    public String undulation_banner_unavailable() { return getString(undulation_banner_unavailable); }
    public String c_o_u_n_t() { return getString(c_o_u_n_t); }

    /**
     * resId values produced by this class are Key ordinals, so an implementation has to map them
     * in Key's order, not as platform resource ids.
     */
    public abstract String getString(int resId);
    /**
     * Chosen over the varargs overload below whenever exactly an id and a quantity are given,
     * because Java tries fixed-arity methods before variable-arity ones.
     */
    public abstract String getQuantityString(int resId, int quantity);
    /**
     * quantity and formatArgs are separate parameters. The count is not among formatArgs unless
     * the caller adds it there as well.
     */
    public abstract String getQuantityString(int resId, int quantity, Object... formatArgs);
    /**
     * Reached only when at least one format argument or an explicit Object[] is passed, because a
     * one-argument call always binds to getString(int). A lone null argument is taken as a null
     * formatArgs array, not as a single null value.
     */
    public abstract String getString(int resId, Object... formatArgs);
}
