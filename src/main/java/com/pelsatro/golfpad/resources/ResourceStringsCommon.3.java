package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * Maps each text key to an int id, and returns the text for that id through getString. Each key
 * has a public int field and a no-argument method with the same name. Java keeps fields and
 * methods in separate namespaces, so both can share one name. The class is abstract, so only a
 * subclass can be instantiated.
 */
public abstract class ResourceStringsCommon extends ContextObjectCommon {

    /**
     * Each id is the ordinal of its Key constant, which is its zero-based position in the
     * declaration of Key. Inserting, removing or reordering Key constants shifts these numbers.
     * Any int stored or handed on before such a change will then name a different key. Two fields
     * hold the same number only when they name the same Key constant.
     */
    public final int accept_invite_error = Key.accept_invite_error.ordinal();
    public final int deeplink_connection_error = Key.deeplink_connection_error.ordinal();
    public final int deeplink_processing_error = Key.deeplink_processing_error.ordinal();
    public final int scoring_contact_selection_error = Key.scoring_contact_selection_error.ordinal();
    public final int accepted_by_another = Key.accepted_by_another.ordinal();
    public final int you_have_already_joined_LL = Key.you_have_already_joined_LL.ordinal();
    public final int invitation_processing_error_occurred = Key.invitation_processing_error_occurred.ordinal();
    public final int already_accepted_by_another_golfer = Key.already_accepted_by_another_golfer.ordinal();
    public final int link_is_not_valid_anymore = Key.link_is_not_valid_anymore.ordinal();
    public final int no_main_competition_found = Key.no_main_competition_found.ordinal();
    public final int event_successfully_added = Key.event_successfully_added.ordinal();
    public final int golfer_selected_successfully = Key.golfer_selected_successfully.ordinal();
    public final int you_previously_accepted_invitation_from_organizer = Key.you_previously_accepted_invitation_from_organizer.ordinal();
    public final int unable_to_accept_the_invite_as = Key.unable_to_accept_the_invite_as.ordinal();
    public final int will_notify_organizer = Key.will_notify_organizer.ordinal();
    public final int you_are_confirmed = Key.you_are_confirmed.ordinal();
    public final int scoring_already_started = Key.scoring_already_started.ordinal();
    public final int tap_here_to_contact_organizer = Key.tap_here_to_contact_organizer.ordinal();
    public final int connection_error_on_finish_round = Key.connection_error_on_finish_round.ordinal();
    public final int would_you_like_to_finish_your_round = Key.would_you_like_to_finish_your_round.ordinal();
    public final int finish_round_now_information_will_be_lost = Key.finish_round_now_information_will_be_lost.ordinal();
    public final int editing_is_not_available_during_an_event_round = Key.editing_is_not_available_during_an_event_round.ordinal();
    public final int finish_round_before_accept_invitation = Key.finish_round_before_accept_invitation.ordinal();
    public final int finish_round_before_join_leaderboard = Key.finish_round_before_join_leaderboard.ordinal();
    public final int unfinished_round_on_a_different_course = Key.unfinished_round_on_a_different_course.ordinal();
    public final int unable_to_join_event = Key.unable_to_join_event.ordinal();
    public final int finish_round_before_joining = Key.finish_round_before_joining.ordinal();
    public final int double_check_the_code = Key.double_check_the_code.ordinal();
    public final int device_is_not_set_up = Key.device_is_not_set_up.ordinal();
    public final int account_is_not_set_up = Key.account_is_not_set_up.ordinal();
    public final int view_leaderboard_standings = Key.view_leaderboard_standings.ordinal();
    public final int handicap = Key.handicap.ordinal();
    public final int gender = Key.gender.ordinal();
    public final int select_gender_error = Key.select_gender_error.ordinal();
    public final int use_gae = Key.use_gae.ordinal();
    public final int enter_manually = Key.enter_manually.ordinal();
    public final int details = Key.details.ordinal();
    public final int gae_info = Key.gae_info.ordinal();
    public final int your_estimate = Key.your_estimate.ordinal();
    public final int requires_premium_error = Key.requires_premium_error.ordinal();
    public final int gae_not_available_in_your_country = Key.gae_not_available_in_your_country.ordinal();
    public final int not_enough_history = Key.not_enough_history.ordinal();
    public final int not_enough_history_gae = Key.not_enough_history_gae.ordinal();
    /**
     * The _value suffix belongs to the key name only. This field holds a plain ordinal like the
     * others.
     */
    public final int handicap_index_value = Key.handicap_index_value.ordinal();
    public final int ability_estimate_value = Key.ability_estimate_value.ordinal();
    public final int gae_details_description = Key.gae_details_description.ordinal();
    public final int missed_req_info = Key.missed_req_info.ordinal();
    public final int scoring_history = Key.scoring_history.ordinal();
    public final int include_in_gae = Key.include_in_gae.ordinal();
    public final int exclude_from_gae = Key.exclude_from_gae.ordinal();
    public final int tees = Key.tees.ordinal();
    /**
     * The _with_value suffix belongs to the key name only. This field holds a plain ordinal like
     * the others.
     */
    public final int score_with_value = Key.score_with_value.ordinal();
    public final int nine_holes = Key.nine_holes.ordinal();
    public final int event_configuration_has_changed = Key.event_configuration_has_changed.ordinal();
    public final int you_have_been_removed_from_this_event = Key.you_have_been_removed_from_this_event.ordinal();
    public final int your_free_golf_solution = Key.your_free_golf_solution.ordinal();
    public final int fully_featured_easy_and_intuitive = Key.fully_featured_easy_and_intuitive.ordinal();
    public final int for_free = Key.for_free.ordinal();
    public final int easy_intuitive_scheduling = Key.easy_intuitive_scheduling.ordinal();
    /**
     * These are instance fields, assigned while each object is constructed. Every instance ends up
     * with the same numbers, because an enum constant's ordinal does not change while the program
     * runs.
     */
    public final int works_seamlessly_with_the_top_rated_mobile_app = Key.works_seamlessly_with_the_top_rated_mobile_app.ordinal();

    /**
     * Every accessor below has this form: the field's ordinal goes to getString and the result
     * comes back unchanged. A key therefore needs three matching pieces: a Key constant, a field
     * here, and this method. If an accessor passes the wrong field, it still compiles but returns
     * the other key's text.
     */
    public String accept_invite_error() {
        return getString(accept_invite_error);
    }

    public String deeplink_connection_error() {
        return getString(deeplink_connection_error);
    }

    public String deeplink_processing_error() {
        return getString(deeplink_processing_error);
    }

    public String scoring_contact_selection_error() {
        return getString(scoring_contact_selection_error);
    }

    public String accepted_by_another() {
        return getString(accepted_by_another);
    }

    public String you_have_already_joined_LL() {
        return getString(you_have_already_joined_LL);
    }

    public String invitation_processing_error_occurred() {
        return getString(invitation_processing_error_occurred);
    }

    public String already_accepted_by_another_golfer() {
        return getString(already_accepted_by_another_golfer);
    }

    public String link_is_not_valid_anymore() {
        return getString(link_is_not_valid_anymore);
    }

    public String no_main_competition_found() {
        return getString(no_main_competition_found);
    }

    public String event_successfully_added() {
        return getString(event_successfully_added);
    }

    public String golfer_selected_successfully() {
        return getString(golfer_selected_successfully);
    }

    public String you_previously_accepted_invitation_from_organizer() {
        return getString(you_previously_accepted_invitation_from_organizer);
    }

    public String unable_to_accept_the_invite_as() {
        return getString(unable_to_accept_the_invite_as);
    }

    public String will_notify_organizer() {
        return getString(will_notify_organizer);
    }

    public String you_are_confirmed() {
        return getString(you_are_confirmed);
    }

    public String scoring_already_started() {
        return getString(scoring_already_started);
    }

    public String tap_here_to_contact_organizer() {
        return getString(tap_here_to_contact_organizer);
    }

    public String connection_error_on_finish_round() {
        return getString(connection_error_on_finish_round);
    }

    public String would_you_like_to_finish_your_round() {
        return getString(would_you_like_to_finish_your_round);
    }

    public String finish_round_now_information_will_be_lost() {
        return getString(finish_round_now_information_will_be_lost);
    }

    public String editing_is_not_available_during_an_event_round() {
        return getString(editing_is_not_available_during_an_event_round);
    }

    public String finish_round_before_accept_invitation() {
        return getString(finish_round_before_accept_invitation);
    }

    public String finish_round_before_join_leaderboard() {
        return getString(finish_round_before_join_leaderboard);
    }

    public String unfinished_round_on_a_different_course() {
        return getString(unfinished_round_on_a_different_course);
    }

    public String unable_to_join_event() {
        return getString(unable_to_join_event);
    }

    public String finish_round_before_joining() {
        return getString(finish_round_before_joining);
    }

    public String double_check_the_code() {
        return getString(double_check_the_code);
    }

    public String device_is_not_set_up() {
        return getString(device_is_not_set_up);
    }

    public String account_is_not_set_up() {
        return getString(account_is_not_set_up);
    }

    public String view_leaderboard_standings() {
        return getString(view_leaderboard_standings);
    }

    public String handicap() {
        return getString(handicap);
    }

    public String gender() {
        return getString(gender);
    }

    public String select_gender_error() {
        return getString(select_gender_error);
    }

    public String use_gae() {
        return getString(use_gae);
    }

    public String enter_manually() {
        return getString(enter_manually);
    }

    public String details() {
        return getString(details);
    }

    public String gae_info() {
        return getString(gae_info);
    }

    public String your_estimate() {
        return getString(your_estimate);
    }

    public String requires_premium_error() {
        return getString(requires_premium_error);
    }

    public String gae_not_available_in_your_country() {
        return getString(gae_not_available_in_your_country);
    }

    public String not_enough_history() {
        return getString(not_enough_history);
    }

    public String not_enough_history_gae() {
        return getString(not_enough_history_gae);
    }

    /**
     * No handicap value is passed in. The text is returned exactly as getString gives it.
     */
    public String handicap_index_value() {
        return getString(handicap_index_value);
    }

    /**
     * No estimate is passed in. The text is returned exactly as getString gives it.
     */
    public String ability_estimate_value() {
        return getString(ability_estimate_value);
    }

    public String gae_details_description() {
        return getString(gae_details_description);
    }

    public String missed_req_info() {
        return getString(missed_req_info);
    }

    public String scoring_history() {
        return getString(scoring_history);
    }

    public String include_in_gae() {
        return getString(include_in_gae);
    }

    public String exclude_from_gae() {
        return getString(exclude_from_gae);
    }

    public String tees() {
        return getString(tees);
    }

    /**
     * Despite the name, no value is passed in. The text is returned exactly as getString gives it.
     */
    public String score_with_value() {
        return getString(score_with_value);
    }

    public String nine_holes() {
        return getString(nine_holes);
    }

    public String event_configuration_has_changed() {
        return getString(event_configuration_has_changed);
    }

    public String you_have_been_removed_from_this_event() {
        return getString(you_have_been_removed_from_this_event);
    }

    public String your_free_golf_solution() {
        return getString(your_free_golf_solution);
    }

    public String fully_featured_easy_and_intuitive() {
        return getString(fully_featured_easy_and_intuitive);
    }

    public String for_free() {
        return getString(for_free);
    }

    public String easy_intuitive_scheduling() {
        return getString(easy_intuitive_scheduling);
    }

    public String works_seamlessly_with_the_top_rated_mobile_app() {
        return getString(works_seamlessly_with_the_top_rated_mobile_app);
    }

    /**
     * Like the accessors above, this hands getString the int named after the method and returns
     * its result unchanged.
     */
    public String customizable_tournament_website_with_user_portal() {
        return getString(customizable_tournament_website_with_user_portal);
    }

    public String visit_about_golfpad_events() {
        return getString(visit_about_golfpad_events);
    }

    public String invalidation_reason_excluded() {
        return getString(invalidation_reason_excluded);
    }

    public String invalidation_reason_tee_not_selected() {
        return getString(invalidation_reason_tee_not_selected);
    }

    public String invalidation_reason_invalid_tee() {
        return getString(invalidation_reason_invalid_tee);
    }

    public String invalidation_reason_not_enough_holes() {
        return getString(invalidation_reason_not_enough_holes);
    }

    public String hcp_err_excluded() {
        return getString(hcp_err_excluded);
    }

    public String hcp_err_not_sel() {
        return getString(hcp_err_not_sel);
    }

    public String hcp_err_incomplete() {
        return getString(hcp_err_incomplete);
    }

    public String hcp_err_mismatch() {
        return getString(hcp_err_mismatch);
    }

    public String hcp_err_few_holes() {
        return getString(hcp_err_few_holes);
    }

    public String edit_tee() {
        return getString(edit_tee);
    }

    public String edit_green() {
        return getString(edit_green);
    }

    public String edit_centerline() {
        return getString(edit_centerline);
    }

    public String edit_targets_and_hazards() {
        return getString(edit_targets_and_hazards);
    }

    /**
     * No index is passed in. The text is returned exactly as getString gives it.
     */
    public String hole_with_index() {
        return getString(hole_with_index);
    }

    public String reset() {
        return getString(reset);
    }

    public String tee() {
        return getString(tee);
    }

    public String green() {
        return getString(green);
    }

    public String centerline() {
        return getString(centerline);
    }

    public String discard_course_changes() {
        return getString(discard_course_changes);
    }

    public String add_hazard_button() {
        return getString(add_hazard_button);
    }

    public String hazard_name_unknown() {
        return getString(hazard_name_unknown);
    }

    public String hazard_name_aiming_target() {
        return getString(hazard_name_aiming_target);
    }

    public String hazard_name_dogleg() {
        return getString(hazard_name_dogleg);
    }

    public String hazard_name_bunker() {
        return getString(hazard_name_bunker);
    }

    public String hazard_name_tree() {
        return getString(hazard_name_tree);
    }

    public String hazard_add_trees() {
        return getString(hazard_add_trees);
    }

    public String hazard_add_other_hazard() {
        return getString(hazard_add_other_hazard);
    }

    public String hazard_name_water() {
        return getString(hazard_name_water);
    }

    public String hazard_name_waste_area() {
        return getString(hazard_name_waste_area);
    }

    public String hazard_target() {
        return getString(hazard_target);
    }

    public String hazard_reach() {
        return getString(hazard_reach);
    }

    public String hazard_carry() {
        return getString(hazard_carry);
    }

    public String hazard_delete() {
        return getString(hazard_delete);
    }

    public String hazard_add_carry() {
        return getString(hazard_add_carry);
    }

    public String hazard_add_reach() {
        return getString(hazard_add_reach);
    }

    public String hazard_remove_carry() {
        return getString(hazard_remove_carry);
    }

    public String hazard_remove_reach() {
        return getString(hazard_remove_reach);
    }

    public String hazard_remove_dialog_title() {
        return getString(hazard_remove_dialog_title);
    }

    public String hazard_discard_new_hazard_title() {
        return getString(hazard_discard_new_hazard_title);
    }

    public String map_green_front_label() {
        return getString(map_green_front_label);
    }

    public String map_green_middle_label() {
        return getString(map_green_middle_label);
    }

    public String map_green_back_label() {
        return getString(map_green_back_label);
    }

    public String course_edit_exit_dialog_title() {
        return getString(course_edit_exit_dialog_title);
    }

    public String course_edit_exit_dialog_neutral() {
        return getString(course_edit_exit_dialog_neutral);
    }

    public String course_edit_exit_dialog_negative() {
        return getString(course_edit_exit_dialog_negative);
    }

    public String course_edit_exit_dialog_positive() {
        return getString(course_edit_exit_dialog_positive);
    }

    /**
     * This is the only accessor here that takes a parameter. changes_so_far is passed straight to
     * getQuantityString as the quantity, with no range check. Zero or negative counts arrive there
     * exactly as given.
     */
    public String map_drag_marker_hint(int changes_so_far) {
        return getQuantityString(map_drag_marker_hint, changes_so_far);
    }

    public String hazard_not_right_dialog_title() {
        return getString(hazard_not_right_dialog_title);
    }

    public String hazard_not_right_dialog_text() {
        return getString(hazard_not_right_dialog_text);
    }

    public String hazard_not_right_dialog_positive() {
        return getString(hazard_not_right_dialog_positive);
    }

    public String hazard_not_right_dialog_negative() {
        return getString(hazard_not_right_dialog_negative);
    }

    public String tee_total_length() {
        return getString(tee_total_length);
    }

    public String tee_name_color() {
        return getString(tee_name_color);
    }

    public String tee_name() {
        return getString(tee_name);
    }

    public String gender_label() {
        return getString(gender_label);
    }

    public String rating_and_slope() {
        return getString(rating_and_slope);
    }

    public String tee_has_rating_and_slope() {
        return getString(tee_has_rating_and_slope);
    }

    public String course_rating() {
        return getString(course_rating);
    }

    public String slope() {
        return getString(slope);
    }

    public String standard_scratch_score() {
        return getString(standard_scratch_score);
    }

    public String tee_length_required_error() {
        return getString(tee_length_required_error);
    }

    public String tee_length_range_error() {
        return getString(tee_length_range_error);
    }

    public String scoring_format() {
        return getString(scoring_format);
    }

    public String group_rounds() {
        return getString(group_rounds);
    }

    public String rules_compliant_mode() {
        return getString(rules_compliant_mode);
    }

    public String rules_compliant_mode_desc_on() {
        return getString(rules_compliant_mode_desc_on);
    }

    public String rules_compliant_mode_desc_off() {
        return getString(rules_compliant_mode_desc_off);
    }

    public String other_settings() {
        return getString(other_settings);
    }

    public String tournament_round() {
        return getString(tournament_round);
    }

    public String tournament_round_desc() {
        return getString(tournament_round_desc);
    }

    public String exclude() {
        return getString(exclude);
    }

    public String exclude_desc() {
        return getString(exclude_desc);
    }

    public String enable_rules_compliant_mode() {
        return getString(enable_rules_compliant_mode);
    }

    public String rules_compliance_info() {
        return getString(rules_compliance_info);
    }

    public String playing_handicap_tm() {
        return getString(playing_handicap_tm);
    }

    public String contact_support() {
        return getString(contact_support);
    }

    public String select_handicap_system() {
        return getString(select_handicap_system);
    }

    public String social_privacy_message() {
        return getString(social_privacy_message);
    }

    public String wear_watch_description() {
        return getString(wear_watch_description);
    }

    public String tizen_watch_description() {
        return getString(tizen_watch_description);
    }

    public String wear_os() {
        return getString(wear_os);
    }

    public String tizen_os() {
        return getString(tizen_os);
    }

    public String start() {
        return getString(start);
    }

    public String start_scoring() {
        return getString(start_scoring);
    }

    public String discover_events() {
        return getString(discover_events);
    }

    public String time_not_assigned() {
        return getString(time_not_assigned);
    }

    public String format_not_selected() {
        return getString(format_not_selected);
    }

    public String no_upcoming_events() {
        return getString(no_upcoming_events);
    }

    public String no_events_yet() {
        return getString(no_events_yet);
    }

    public String no_past_events() {
        return getString(no_past_events);
    }

    public String share_events() {
        return getString(share_events);
    }

    public String check_it_out() {
        return getString(check_it_out);
    }

    public String share_events_plain_text() {
        return getString(share_events_plain_text);
    }

    public String check_it_out_plain_text() {
        return getString(check_it_out_plain_text);
    }

    public String check_it_out_text() {
        return getString(check_it_out_text);
    }

    public String disclosure() {
        return getString(disclosure);
    }

    public String data_sharing() {
        return getString(data_sharing);
    }

    public String allow() {
        return getString(allow);
    }

    public String do_not_allow() {
        return getString(do_not_allow);
    }

    public String golf_leaderboard() {
        return getString(golf_leaderboard);
    }

    public String leaderboard_invitation_text() {
        return getString(leaderboard_invitation_text);
    }

    public String create_a_live_leaderboard() {
        return getString(create_a_live_leaderboard);
    }

    public String create_or_join_a_live_leaderboard() {
        return getString(create_or_join_a_live_leaderboard);
    }

    public String joined_leaderboard_temp() {
        return getString(joined_leaderboard_temp);
    }

    public String uncharted_course_not_supported() {
        return getString(uncharted_course_not_supported);
    }

    public String leaderboards_supported_formats() {
        return getString(leaderboards_supported_formats);
    }

    public String no_tees_for_main_player() {
        return getString(no_tees_for_main_player);
    }

    public String no_tees_for_mixed_player() {
        return getString(no_tees_for_mixed_player);
    }

    public String ll_name_and_gender_prompt_explanation() {
        return getString(ll_name_and_gender_prompt_explanation);
    }

    public String ll_details_prompt_explanation() {
        return getString(ll_details_prompt_explanation);
    }

    public String ll_create_explanation1() {
        return getString(ll_create_explanation1);
    }

    public String ll_create_error() {
        return getString(ll_create_error);
    }

    public String ll_login_required() {
        return getString(ll_login_required);
    }

    public String ll_no_teams() {
        return getString(ll_no_teams);
    }

    public String ll_invalid_handicap_error() {
        return getString(ll_invalid_handicap_error);
    }

    public String bad_link() {
        return getString(bad_link);
    }

    public String bad_code() {
        return getString(bad_code);
    }

    public String create() {
        return getString(create);
    }

    public String yes() {
        return getString(yes);
    }

    public String no() {
        return getString(no);
    }

    public String no_resume() {
        return getString(no_resume);
    }

    public String yes_join() {
        return getString(yes_join);
    }

    public String ll_name() {
        return getString(ll_name);
    }

    public String next() {
        return getString(next);
    }

    public String name() {
        return getString(name);
    }

    public String scores_pending() {
        return getString(scores_pending);
    }

    public String show_round_total() {
        return getString(show_round_total);
    }

    public String show_round_total_explanation() {
        return getString(show_round_total_explanation);
    }

    public String allow_ball_pickup() {
        return getString(allow_ball_pickup);
    }

    public String ball_pickup_explanation() {
        return getString(ball_pickup_explanation);
    }

    public String ball_pickup_label() {
        return getString(ball_pickup_label);
    }

    public String ball_pickup_net_double_bogey() {
        return getString(ball_pickup_net_double_bogey);
    }

    public String ball_pickup_exclude() {
        return getString(ball_pickup_exclude);
    }

    public String mark_flag_position() {
        return getString(mark_flag_position);
    }

    public String scoring_title() {
        return getString(scoring_title);
    }

    public String total_scores_only() {
        return getString(total_scores_only);
    }

    public String shot_distances() {
        return getString(shot_distances);
    }

    public String shots_and_clubs() {
        return getString(shots_and_clubs);
    }

    public String scoring_subtitle() {
        return getString(scoring_subtitle);
    }

    public String remove_adds_message() {
        return getString(remove_adds_message);
    }

    public String tips_amp_tricks() {
        return getString(tips_amp_tricks);
    }

    public String golf_pad_faq() {
        return getString(golf_pad_faq);
    }

    public String don_t_show_tips() {
        return getString(don_t_show_tips);
    }

    public String how_to_use_gpic() {
        return getString(how_to_use_gpic);
    }

    public String how_to_use_the_invite_code() {
        return getString(how_to_use_the_invite_code);
    }

    public String invite_others_to_leaderboard() {
        return getString(invite_others_to_leaderboard);
    }

    public String learn_more_about_live_leaderboards() {
        return getString(learn_more_about_live_leaderboards);
    }

    public String course_scoring_cant_be_changed_during_ll_round() {
        return getString(course_scoring_cant_be_changed_during_ll_round);
    }

    public String course_scoring_cant_be_changed_during_events_round() {
        return getString(course_scoring_cant_be_changed_during_events_round);
    }

    public String unsent_scores_have_been_discarded() {
        return getString(unsent_scores_have_been_discarded);
    }

    public String scores_saved_but_not_posted() {
        return getString(scores_saved_but_not_posted);
    }

    public String standings_web_link_is_empty() {
        return getString(standings_web_link_is_empty);
    }

    public String leaderboard_is_not_available() {
        return getString(leaderboard_is_not_available);
    }

    public String no_dev_data_yet() {
        return getString(no_dev_data_yet);
    }

    public String events_round() {
        return getString(events_round);
    }
}
