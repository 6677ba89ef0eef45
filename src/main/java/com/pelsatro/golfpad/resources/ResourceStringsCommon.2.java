package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

@SuppressWarnings({"error","unused"})
public abstract class ResourceStringsCommon extends ContextObjectCommon {

    // Each id is the ordinal of the Key constant with the same name, which is its zero-based
    // position in Key. If Key declared typical_club_length first and plays_like_last_updated
    // second, these two fields would hold 0 and 1. Adding, removing or reordering constants in Key
    // shifts every id after the change, so an id kept as a bare number can name a different string
    // once Key changes. Each field name must match a Key constant exactly, or the class does not
    // compile.
    public final int typical_club_length = Key.typical_club_length.ordinal();
    // These are final instance fields set when the object is constructed, so every instance holds
    // its own copy of the same values, and none of them can be reassigned later.
    public final int plays_like_last_updated = Key.plays_like_last_updated.ordinal();
    public final int plays_like_altitude = Key.plays_like_altitude.ordinal();
    public final int plays_like_shots_tracked = Key.plays_like_shots_tracked.ordinal();

    public final int toast_regulation_mode_warning = Key.toast_regulation_mode_warning.ordinal();
    public final int plays_like_not_enough_data_for_recommendations = Key.plays_like_not_enough_data_for_recommendations.ordinal();
    public final int enter_typical_club_lengths_button = Key.enter_typical_club_lengths_button.ordinal();
    public final int manual_club_length_desc = Key.manual_club_length_desc.ordinal();

    public final int plays_like_analysis = Key.plays_like_analysis.ordinal();
    public final int gps_distance = Key.gps_distance.ordinal();
    public final int elevation = Key.elevation.ordinal();
    public final int wind = Key.wind.ordinal();
    public final int weather = Key.weather.ordinal();
    public final int temperature = Key.temperature.ordinal();
    public final int pressure = Key.pressure.ordinal();
    public final int humidity = Key.humidity.ordinal();
    public final int altitude = Key.altitude.ordinal();
    public final int plays_like = Key.plays_like.ordinal();

    public final int club = Key.club.ordinal();

    public final int feedback = Key.feedback.ordinal();

    public final int home_course = Key.home_course.ordinal();
    public final int please_select_course = Key.please_select_course.ordinal();

    public final int recommendations_feedback = Key.recommendations_feedback.ordinal();
    public final int tell_us = Key.tell_us.ordinal();
    public final int plays_like_title = Key.plays_like_title.ordinal();
    public final int about_right = Key.about_right.ordinal();
    public final int not_even_close = Key.not_even_close.ordinal();
    public final int recommended_club_title = Key.recommended_club_title.ordinal();
    public final int amazingly_accurate = Key.amazingly_accurate.ordinal();
    public final int much_too_long = Key.much_too_long.ordinal();
    public final int way_short = Key.way_short.ordinal();
    public final int thank_you_message = Key.thank_you_message.ordinal();
    public final int tap_next_message = Key.tap_next_message.ordinal();

    public final int edit_profile_title = Key.edit_profile_title.ordinal();
    public final int edit_contact_title = Key.edit_contact_title.ordinal();
    public final int empty_name_error = Key.empty_name_error.ordinal();
    public final int incorrect_email_error = Key.incorrect_email_error.ordinal();
    public final int profile_manage_account = Key.profile_manage_account.ordinal();
    public final int profile_not_logged_in = Key.profile_not_logged_in.ordinal();
    public final int profile_login_button = Key.profile_login_button.ordinal();
    public final int profile_create_account_button = Key.profile_create_account_button.ordinal();
    public final int change_account = Key.change_account.ordinal();
    public final int log_out = Key.log_out.ordinal();
    public final int manage_account = Key.manage_account.ordinal();
    public final int edit_profile_photo = Key.edit_profile_photo.ordinal();
    public final int email = Key.email.ordinal();
    public final int password = Key.password.ordinal();
    public final int account = Key.account.ordinal();
    public final int create_new_account = Key.create_new_account.ordinal();
    public final int create_new_account_text = Key.create_new_account_text.ordinal();
    public final int merge_with_another_account = Key.merge_with_another_account.ordinal();
    public final int merge_with_another_account_text = Key.merge_with_another_account_text.ordinal();
    public final int do_you_want_to_merge = Key.do_you_want_to_merge.ordinal();
    public final int reset_password = Key.reset_password.ordinal();
    public final int reset_password_sending_email = Key.reset_password_sending_email.ordinal();
    public final int error = Key.error.ordinal();
    public final int reset_password_error_desc = Key.reset_password_error_desc.ordinal();
    public final int close = Key.close.ordinal();
    public final int cancel = Key.cancel.ordinal();
    public final int proceed = Key.proceed.ordinal();
    public final int password_reset = Key.password_reset.ordinal();
    public final int password_reset_desc = Key.password_reset_desc.ordinal();
    public final int password_reset_success = Key.password_reset_success.ordinal();
    public final int password_reset_progress = Key.password_reset_progress.ordinal();

    public final int logout_dialog_title = Key.logout_dialog_title.ordinal();
    public final int logout_dialog_text = Key.logout_dialog_text.ordinal();
    public final int logout_dialog_logging_out = Key.logout_dialog_logging_out.ordinal();
    public final int progress_dialog_clearing_data = Key.progress_dialog_clearing_data.ordinal();

    public final int delete_account_button = Key.delete_account_button.ordinal();
    public final int delete_account_dialog_title = Key.delete_account_dialog_title.ordinal();
    public final int delete_account_dialog_text = Key.delete_account_dialog_text.ordinal();
    public final int delete_account_dialog_warning = Key.delete_account_dialog_warning.ordinal();
    // This id is declared here, but its accessor sits much further down, next to the handicap
    // strings.
    public final int not_available = Key.not_available.ordinal();


    // Inside this body the bare name is the int field, not this method. Java keeps fields and
    // methods in separate namespaces, so the call looks up a string by id and does not recurse.
    // Every accessor below follows the same pattern, and the returned text is whatever getString
    // gives for that id.
    public String typical_club_length () {return getString(typical_club_length);}
    public String plays_like_last_updated () {return getString(plays_like_last_updated);}
    public String plays_like_altitude () {return getString(plays_like_altitude);}
    public String plays_like_shots_tracked () {return getString(plays_like_shots_tracked);}
    public String toast_regulation_mode_warning () {return getString(toast_regulation_mode_warning);}
    public String plays_like_not_enough_data_for_recommendations () {return getString(plays_like_not_enough_data_for_recommendations);}
    public String enter_typical_club_lengths_button () {return getString(enter_typical_club_lengths_button);}
    public String manual_club_length_desc () {return getString(manual_club_length_desc);}
    public String plays_like_analysis () {return getString(plays_like_analysis);}
    public String gps_distance () {return getString(gps_distance);}
    public String elevation () {return getString(elevation);}
    public String wind () {return getString(wind);}
    public String weather () {return getString(weather);}
    public String temperature () {return getString(temperature);}
    public String pressure () {return getString(pressure);}
    public String humidity () {return getString(humidity);}
    public String altitude () {return getString(altitude);}
    public String plays_like () {return getString(plays_like);}
    public String club () {return getString(club);}
    public String feedback () {return getString(feedback);}
    public String home_course () {return getString(home_course);}
    public String please_select_course () {return getString(please_select_course);}
    public String recommendations_feedback () {return getString(recommendations_feedback);}
    public String tell_us () {return getString(tell_us);}
    public String plays_like_title () {return getString(plays_like_title);}
    public String about_right () {return getString(about_right);}
    public String not_even_close () {return getString(not_even_close);}
    public String recommended_club_title () {return getString(recommended_club_title);}
    public String amazingly_accurate () {return getString(amazingly_accurate);}
    public String much_too_long () {return getString(much_too_long);}
    public String way_short () {return getString(way_short);}
    public String thank_you_message () {return getString(thank_you_message);}
    public String tap_next_message () {return getString(tap_next_message);}
    public String edit_profile_title () {return getString(edit_profile_title);}
    public String edit_contact_title () {return getString(edit_contact_title);}
    public String empty_name_error () {return getString(empty_name_error);}
    public String incorrect_email_error () {return getString(incorrect_email_error);}
    public String profile_manage_account () {return getString(profile_manage_account);}
    public String profile_not_logged_in () {return getString(profile_not_logged_in);}
    public String profile_login_button () {return getString(profile_login_button);}
    public String profile_create_account_button () {return getString(profile_create_account_button);}
    public String change_account () {return getString(change_account);}
    public String log_out () {return getString(log_out);}
    public String manage_account () {return getString(manage_account);}
    public String edit_profile_photo () {return getString(edit_profile_photo);}
    public String email () {return getString(email);}
    public String password () {return getString(password);}
    public String account () {return getString(account);}
    public String create_new_account () {return getString(create_new_account);}
    public String create_new_account_text () {return getString(create_new_account_text);}
    public String merge_with_another_account () {return getString(merge_with_another_account);}
    public String merge_with_another_account_text () {return getString(merge_with_another_account_text);}
    public String do_you_want_to_merge () {return getString(do_you_want_to_merge);}
    public String reset_password () {return getString(reset_password);}
    public String reset_password_sending_email () {return getString(reset_password_sending_email);}
    public String error () {return getString(error);}
    public String reset_password_error_desc () {return getString(reset_password_error_desc);}
    public String close () {return getString(close);}
    public String cancel () {return getString(cancel);}
    public String proceed () {return getString(proceed);}
    public String password_reset () {return getString(password_reset);}
    public String password_reset_desc () {return getString(password_reset_desc);}
    public String password_reset_success () {return getString(password_reset_success);}
    public String password_reset_progress () {return getString(password_reset_progress);}
    public String logout_dialog_title () {return getString(logout_dialog_title);}
    public String logout_dialog_text () {return getString(logout_dialog_text);}
    public String logout_dialog_logging_out () {return getString(logout_dialog_logging_out);}
    public String progress_dialog_clearing_data () {return getString(progress_dialog_clearing_data);}
    public String delete_account_button () {return getString(delete_account_button);}
    public String delete_account_dialog_title () {return getString(delete_account_dialog_title);}
    public String delete_account_dialog_text () {return getString(delete_account_dialog_text);}
    public String delete_account_dialog_warning () {return getString(delete_account_dialog_warning);}


    // These accessors keep the same one-line shape. The name passed to getString must be the id
    // for the same string as the method name, because a mismatch compiles but returns the wrong
    // text.
    public String delete_account_dialog_instruction () {return getString(delete_account_dialog_instruction);}
    public String delete_account_dialog_hint () {return getString(delete_account_dialog_hint);}
    public String delete_account_dialog_button_delete () {return getString(delete_account_dialog_button_delete);}
    public String delete_account_dialog_positive_button () {return getString(delete_account_dialog_positive_button);}
    public String delete_account_dialog_deleting_account () {return getString(delete_account_dialog_deleting_account);}
    public String delete_account_confirmation_word () {return getString(delete_account_confirmation_word);}
    public String delete_account_failure_title () {return getString(delete_account_failure_title);}
    public String delete_account_failure_text () {return getString(delete_account_failure_text);}
    public String contact_support_button_text () {return getString(contact_support_button_text);}
    public String delete_account_failure_skip () {return getString(delete_account_failure_skip);}


    public String create_account_dialog_text () {return getString(create_account_dialog_text);}
    public String crop_action_not_supported () {return getString(crop_action_not_supported);}
    public String change_avatar_error () {return getString(change_avatar_error);}
    public String avatar_action_camera () {return getString(avatar_action_camera);}
    public String avatar_action_gallery () {return getString(avatar_action_gallery);}
    public String avatar_action_remove () {return getString(avatar_action_remove);}
    public String avatar_dialog_title () {return getString(avatar_dialog_title);}
    public String open_file_error () {return getString(open_file_error);}
    public String edit_contact_avatar_edit () {return getString(edit_contact_avatar_edit);}
    public String avatar_camera_rationale_title () {return getString(avatar_camera_rationale_title);}
    public String avatar_camera_rationale_positive () {return getString(avatar_camera_rationale_positive);}
    public String avatar_camera_rationale_negative () {return getString(avatar_camera_rationale_negative);}
    public String profile_premium_title () {return getString(profile_premium_title);}
    public String profile_premium_details_button () {return getString(profile_premium_details_button);}
    public String profile_discounted_rate_title () {return getString(profile_discounted_rate_title);}
    public String profile_premium_icon_description () {return getString(profile_premium_icon_description);}
    public String premium_explore_title () {return getString(premium_explore_title);}
    public String premium_explore_button () {return getString(premium_explore_button);}
    public String premium_restore_title () {return getString(premium_restore_title);}
    public String premium_restore_button () {return getString(premium_restore_button);}
    public String premium_tag_title () {return getString(premium_tag_title);}
    public String premium_tag_button () {return getString(premium_tag_button);}
    public String premium_manage_button () {return getString(premium_manage_button);}
    public String premium_open_dashboard () {return getString(premium_open_dashboard);}
    public String premium_dashboard_caption () {return getString(premium_dashboard_caption);}
    public String premium_active_title () {return getString(premium_active_title);}
    public String premium_inactive_title () {return getString(premium_inactive_title);}
    public String premium_active_text () {return getString(premium_active_text);}
    public String premium_valid_date () {return getString(premium_valid_date);}
    public String premium_trial_date () {return getString(premium_trial_date);}
    public String premium_discounted_rate_text () {return getString(premium_discounted_rate_text);}
    public String cannot_open_browser () {return getString(cannot_open_browser);}
    public String error_empty_license_key () {return getString(error_empty_license_key);}
    public String license_validation_success () {return getString(license_validation_success);}
    public String license_validation_failure () {return getString(license_validation_failure);}
    public String license_validation_already_have_license () {return getString(license_validation_already_have_license);}
    public String restore_premium_progress () {return getString(restore_premium_progress);}
    public String restore_premium_error () {return getString(restore_premium_error);}
    public String enter_license_key_title () {return getString(enter_license_key_title);}
    public String enter_license_key_button () {return getString(enter_license_key_button);}
    public String enter_license_key_hint () {return getString(enter_license_key_hint);}
    public String sync_properties_internet_connection_error () {return getString(sync_properties_internet_connection_error);}
    public String edit_contact_handicap_screen_title () {return getString(edit_contact_handicap_screen_title);}
    public String handicap_index () {return getString(handicap_index);}
    public String edit_contact_handicap_add () {return getString(edit_contact_handicap_add);}
    public String edit_contact_handicap_details () {return getString(edit_contact_handicap_details);}
    public String handicap_index_whs_text () {return getString(handicap_index_whs_text);}
    public String handicap_index_ability_estimate_text () {return getString(handicap_index_ability_estimate_text);}
    public String handicap_index_whs_source_caption () {return getString(handicap_index_whs_source_caption);}
    public String handicap_index_gae_source_caption () {return getString(handicap_index_gae_source_caption);}
    public String handicap_index_handicap_id_source_caption () {return getString(handicap_index_handicap_id_source_caption);}
    public String handicap_index_gender_title () {return getString(handicap_index_gender_title);}
    public String handicap_index_gender_male () {return getString(handicap_index_gender_male);}
    public String handicap_index_gender_female () {return getString(handicap_index_gender_female);}
    public String handicap_index_source_title () {return getString(handicap_index_source_title);}
    public String handicap_index_manual_source () {return getString(handicap_index_manual_source);}
    public String handicap_index_whs_source () {return getString(handicap_index_whs_source);}
    public String handicap_index_gae_source () {return getString(handicap_index_gae_source);}
    public String handicap_index_handicap_id_source () {return getString(handicap_index_handicap_id_source);}
    public String handicap_index_handicap_id_source_usa () {return getString(handicap_index_handicap_id_source_usa);}
    public String handicap_index_manual_hint () {return getString(handicap_index_manual_hint);}
    public String handicap_index_gae_title () {return getString(handicap_index_gae_title);}
    public String handicap_index_whs_title () {return getString(handicap_index_whs_title);}
    public String handicap_index_details_button () {return getString(handicap_index_details_button);}
    public String ability_estimate_requires_golfpad_premium () {return getString(ability_estimate_requires_golfpad_premium);}
    // This is the accessor for the not_available id declared with the account fields above.
    public String not_available () {return getString(not_available);}
    public String handicap_index_range_error () {return getString(handicap_index_range_error);}
    public String handicap_index_decimal_numbers_error () {return getString(handicap_index_decimal_numbers_error);}
    public String handicap_premium () {return getString(handicap_premium);}
    public String usga_handicap_id () {return getString(usga_handicap_id);}
    public String usga_email_hint () {return getString(usga_email_hint);}
    public String invalid_email () {return getString(invalid_email);}
    public String authorize () {return getString(authorize);}
    public String usga_auth_pending_desc () {return getString(usga_auth_pending_desc);}
    public String authorization_pending () {return getString(authorization_pending);}
    public String start_over () {return getString(start_over);}
    public String refresh () {return getString(refresh);}
    public String last_updated () {return getString(last_updated);}
    public String usga_authorized_desc () {return getString(usga_authorized_desc);}
    public String remove_access () {return getString(remove_access);}
    public String usga_handicap_id_not_initialized () {return getString(usga_handicap_id_not_initialized);}
    public String usga_could_not_get_golfer_info () {return getString(usga_could_not_get_golfer_info);}
    public String usga_handicap_id_invalid () {return getString(usga_handicap_id_invalid);}
    public String usga_handicap_source_desc () {return getString(usga_handicap_source_desc);}
    public String usga_look_up () {return getString(usga_look_up);}
    public String usga_gender_locked_desc () {return getString(usga_gender_locked_desc);}
    // This takes a count and calls getQuantityString instead of getString, so the wording can
    // change with the quantity, for example between 1 and 5 minutes. The count is passed through
    // unchanged, and nothing here checks for zero or negative values.
    public String minutes (int quantity) {return getQuantityString(minutes,quantity);}
    public String usga_refresh_timeout_message () {return getString(usga_refresh_timeout_message);}
    public String usga_handicap_index_title () {return getString(usga_handicap_index_title);}
    public String usga_updated_date_title () {return getString(usga_updated_date_title);}
    public String usga_remove_handicap_id_button () {return getString(usga_remove_handicap_id_button);}
    public String usga_active_handicap_date () {return getString(usga_active_handicap_date);}
    public String usga_club () {return getString(usga_club);}
    public String usga_posting_scores_coming_soon () {return getString(usga_posting_scores_coming_soon);}
    public String usga_status_inactive () {return getString(usga_status_inactive);}
    public String usga_error_unable_to_connect () {return getString(usga_error_unable_to_connect);}
    public String usga_error_golfer_not_found () {return getString(usga_error_golfer_not_found);}
    public String usga_error_unexpected () {return getString(usga_error_unexpected);}
    public String usga_error_handicap_id_inactive () {return getString(usga_error_handicap_id_inactive);}
    public String handicap_id_auth_status_error () {return getString(handicap_id_auth_status_error);}
    public String handicap_id_revoke_error () {return getString(handicap_id_revoke_error);}
    public String handicap_id_load_handicap_error () {return getString(handicap_id_load_handicap_error);}
    public String sign_up () {return getString(sign_up);}
    public String log_in () {return getString(log_in);}
    public String male () {return getString(male);}
    public String round_deletion_prompt () {return getString(round_deletion_prompt);}
    public String round_deletion_scores_explanation_event () {return getString(round_deletion_scores_explanation_event);}
    public String round_deletion_scores_explanation_LL () {return getString(round_deletion_scores_explanation_LL);}
    public String unable_to_download_event_data () {return getString(unable_to_download_event_data);}
    public String group_specific_codes () {return getString(group_specific_codes);}
    public String someone_else_may_keep_score () {return getString(someone_else_may_keep_score);}
    public String ok () {return getString(ok);}
    public String and () {return getString(and);}
    public String features_are_available () {return getString(features_are_available);}
    public String unable_to_communicate_with_the_events () {return getString(unable_to_communicate_with_the_events);}
    public String unable_to_log_in_the_events () {return getString(unable_to_log_in_the_events);}
    public String unable_to_token_id_for_the_events () {return getString(unable_to_token_id_for_the_events);}
    public String someone_chosen_to_post_their_own_score () {return getString(someone_chosen_to_post_their_own_score);}
    // This is a quantity string like minutes, so callers must pass the count the text refers to,
    // not a fixed value. The count is forwarded as given.
    public String have (int quantity) {return getQuantityString(have,quantity);}
    public String event_is_finished () {return getString(event_is_finished);}
    public String event_time_over () {return getString(event_time_over);}
    public String event_is_running () {return getString(event_is_running);}
    public String active_or_unfinished_round_in_progress () {return getString(active_or_unfinished_round_in_progress);}
    public String keep_playing () {return getString(keep_playing);}
    public String finish_round () {return getString(finish_round);}
    public String finish_anyways () {return getString(finish_anyways);}
    public String try_again_later () {return getString(try_again_later);}
    public String success () {return getString(success);}
    public String real_time_scoring_is_not_supported_for_team () {return getString(real_time_scoring_is_not_supported_for_team);}
    public String unconfirmed_scores_for_the_unselected_participants () {return getString(unconfirmed_scores_for_the_unselected_participants);}
    public String review () {return getString(review);}
    public String discard () {return getString(discard);}
    public String historic_event_rounds () {return getString(historic_event_rounds);}
    public String historic_LL_rounds () {return getString(historic_LL_rounds);}
    public String scores_successfully_posted () {return getString(scores_successfully_posted);}
    public String connection_error () {return getString(connection_error);}
    public String scorecard_incomplete () {return getString(scorecard_incomplete);}
    public String holes_are_missing_scores () {return getString(holes_are_missing_scores);}

}
