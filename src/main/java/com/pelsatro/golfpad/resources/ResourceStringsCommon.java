/*
 * Turns each named piece of user-facing text into an int id and hands that id to abstract lookup
 * methods that a concrete subclass must supply. The id is the position of the matching constant in
 * the nested Key enum, copied into a public final int field of the same name when an instance is
 * built. A same-named accessor then passes that field to getString, or to getQuantityString
 * together with a count from the caller. Code that has only a key's name gets the same number from
 * keyId. Ids come purely from declaration order, so the order of Key's constants is the contract
 * between these fields and whatever text getString returns for a number.
 */
package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * Abstract base whose accessors all go through this class's getString and getQuantityString. Each
 * accessor hands over only an int key and returns the result unchanged, with no null or empty
 * check of its own.
 *
 * Maps each text key to an int id, and returns the text for that id through getString. Each key
 * has a public int field and a no-argument method with the same name. Java keeps fields and
 * methods in separate namespaces, so both can share one name. The class is abstract, so only a
 * subclass can be instantiated.
 *
 * Maps string keys to their resource ids and provides accessors that look up the
 * localized text for each key, including plural and format-argument variants.
 */
public abstract class ResourceStringsCommon extends ContextObjectCommon {

    /**
     * One constant per string key, in the order the int fields below are declared; a key's id is its ordinal.
     */
    protected enum Key {
        /**
         * Ordinal 0, so the link_status_title field holds 0. Zero is also the default Java gives
         * an int field before its initializer runs. Instance initializers here run only after the
         * ContextObjectCommon constructor has returned. A field read from inside that constructor
         * would therefore hand 0, this key's id, to getString rather than the id the field is
         * meant to hold.
         */
        link_status_title,
        /**
         * Ordinal 1. Ids rise by one per constant in the order written. Inserting, removing or
         * reordering a constant shifts the id of every constant after it. Any id stored outside
         * this class, or any subclass table built against the old order, would then point at a
         * different string without any compile error.
         */
        improve_recommendations,
        recommendation_feedback,
        club_rec_info,
        tournament_info,
        merge_subtitle,
        merge_checkbox,
        best_ball_desc,
        scramble_desc,
        stroke_play_subtitle,
        stableford_subtitle,
        modified_stableford_subtitle,
        match_play_subtitle,
        match_play_subtitle_teams,
        skins_subtitle,
        skins_subtitle_teams,
        nines_subtitle,
        chairman_subtitle,
        kickstarter_subtitle,
        cuts_and_snips_subtitle,
        stoke_play_desc,
        stableford_desc,
        skins_desc,
        match_play_desc,
        nines_desc,
        /**
         * Ordinal 25, twenty-five places after link_status_title. The chairman_desc field and
         * keyId("chairman_desc") both come out as 25, because both read the same ordinal.
         */
        chairman_desc,
        strokes_gained_error_message,
        strokes_gained_about,
        no_active_events,
        restrict_profile,
        restrict_profile_subtitle,
        use_as_primary,
        account_info_login,
        account_info_logged_in,
        happy_user,
        confused_user,
        unhappy_user,
        event_shots,
        link_shots_found,
        strokes_imported,
        pick_club,
        track_shots_auto,
        track_shots_title,
        learn_more_link,
        pick_club_radio,
        kickstarter_description,
        points,
        skins,
        matchplay,
        tracking_to,
        /**
         * Ordinal 50. It opens six consecutive keys, net_score through holes (ordinals 50 to 55),
         * whose accessors call getQuantityString and so take a count from the caller. Their
         * neighbours on either side are fetched with getString alone.
         */
        net_score,
        point,
        skin,
        hole,
        putts,
        /**
         * Ordinal 55, while hole two constants above is 53. They are separate keys with separate
         * ids, and both accessors require a count. Calling hole(n) where holes(n) was meant
         * reaches a different entry, even though the names differ only by one letter.
         */
        holes,
        incompatible_tag_title,
        incompatible_tag_message,
        incompatible_tag_subject,
        link_leds_green1,
        link_leds_green5,
        link_leds_blue1,
        link_leds_blue5,
        link_vibro1,
        link_vibro3,
        link_help_info,
        auto_advance_prefs,
        auto_advance_prefs_more_info,
        undo,
        gear_bluetooth_warning,
        /**
         * Ordinal 70, the last key whose field is in the first block of int fields. Its accessor
         * is written among the gear accessors further down. That placement is allowed because a
         * method body may name a field declared anywhere in the class.
         */
        statistics,
        /**
         * Ordinal 71, the first key whose field sits in the second, blank-separated block of
         * fields. Java runs instance initializers top to bottom, so this block is filled after the
         * first one. No value depends on that order, because each initializer reads only its own
         * constant.
         */
        typical_club_length,
        plays_like_last_updated,
        plays_like_altitude,
        plays_like_shots_tracked,
        toast_regulation_mode_warning,
        plays_like_not_enough_data_for_recommendations,
        enter_typical_club_lengths_button,
        manual_club_length_desc,
        plays_like_analysis,
        gps_distance,
        elevation,
        wind,
        weather,
        temperature,
        pressure,
        humidity,
        altitude,
        /**
         * Ordinal 88. It is distinct from plays_like_title (ordinal 95) and plays_like_title_prefs
         * further down; each has its own field and its own accessor, so the near-identical names
         * resolve to three different ids.
         */
        plays_like,
        club,
        feedback,
        home_course,
        please_select_course,
        recommendations_feedback,
        tell_us,
        plays_like_title,
        about_right,
        not_even_close,
        recommended_club_title,
        amazingly_accurate,
        much_too_long,
        way_short,
        thank_you_message,
        tap_next_message,
        edit_profile_title,
        edit_contact_title,
        empty_name_error,
        incorrect_email_error,
        profile_manage_account,
        profile_not_logged_in,
        profile_login_button,
        profile_create_account_button,
        change_account,
        log_out,
        manage_account,
        edit_profile_photo,
        email,
        password,
        account,
        create_new_account,
        create_new_account_text,
        merge_with_another_account,
        merge_with_another_account_text,
        do_you_want_to_merge,
        reset_password,
        reset_password_sending_email,
        /**
         * Ordinal 126. The bare name error with no parentheses, as used inside the accessor
         * error(), resolves to the int field. The accessor therefore calls getString(126).
         */
        error,
        reset_password_error_desc,
        close,
        cancel,
        proceed,
        password_reset,
        password_reset_desc,
        password_reset_success,
        password_reset_progress,
        logout_dialog_title,
        logout_dialog_text,
        logout_dialog_logging_out,
        progress_dialog_clearing_data,
        delete_account_button,
        delete_account_dialog_title,
        delete_account_dialog_text,
        delete_account_dialog_warning,
        /**
         * Ordinal 143, the last key whose field is in the second block. Its accessor is written
         * much later, among the handicap accessors. The id it passes is still 143.
         */
        not_available,
        /**
         * Ordinal 144. It begins the sixty consecutive keys, 144 to 203, whose fields form the
         * third block. In that block a field's value is its position in the block plus 144.
         */
        accept_invite_error,
        deeplink_connection_error,
        deeplink_processing_error,
        scoring_contact_selection_error,
        accepted_by_another,
        you_have_already_joined_LL,
        invitation_processing_error_occurred,
        already_accepted_by_another_golfer,
        link_is_not_valid_anymore,
        no_main_competition_found,
        event_successfully_added,
        golfer_selected_successfully,
        you_previously_accepted_invitation_from_organizer,
        unable_to_accept_the_invite_as,
        will_notify_organizer,
        you_are_confirmed,
        scoring_already_started,
        tap_here_to_contact_organizer,
        connection_error_on_finish_round,
        would_you_like_to_finish_your_round,
        finish_round_now_information_will_be_lost,
        editing_is_not_available_during_an_event_round,
        finish_round_before_accept_invitation,
        finish_round_before_join_leaderboard,
        unfinished_round_on_a_different_course,
        unable_to_join_event,
        finish_round_before_joining,
        double_check_the_code,
        device_is_not_set_up,
        account_is_not_set_up,
        view_leaderboard_standings,
        /**
         * Ordinal 175. The handicap field, keyId("handicap") and the id passed by handicap() are
         * all 175. handicap_index, handicap_n and handicaps are separate constants with their own
         * ids.
         */
        handicap,
        gender,
        select_gender_error,
        use_gae,
        enter_manually,
        details,
        gae_info,
        your_estimate,
        requires_premium_error,
        gae_not_available_in_your_country,
        not_enough_history,
        not_enough_history_gae,
        handicap_index_value,
        ability_estimate_value,
        gae_details_description,
        missed_req_info,
        scoring_history,
        include_in_gae,
        exclude_from_gae,
        tees,
        /**
         * Ordinal 195. Its accessor uses the one-argument getString. Filling in format arguments
         * requires a direct call to the getString(int, Object...) overload with the
         * score_with_value field.
         */
        score_with_value,
        nine_holes,
        event_configuration_has_changed,
        you_have_been_removed_from_this_event,
        your_free_golf_solution,
        fully_featured_easy_and_intuitive,
        for_free,
        easy_intuitive_scheduling,
        /**
         * Ordinal 203, the last id of the third field block. The next constant, 204, opens the
         * fourth block, which the class declares much later, after the multi-line accessors.
         */
        works_seamlessly_with_the_top_rated_mobile_app,
        /**
         * Ordinal 204, the first id of the fourth field block, which runs without gaps to delete
         * at 272.
         */
        have_an_event_invitation,
        enter_code_or_scan_qr_to_join,
        share_prem,
        share_free,
        share_cancel,
        scorecard_header_out,
        scorecard_header_in,
        scorecard_header_all,
        scorecard_title_hole,
        scorecard_title_par,
        scorecard_title_hcp,
        scorecard_title_total,
        scorecard_title_points,
        scorecard_title_putt,
        scorecard_title_penalty,
        scorecard_title_sand,
        scorecard_title_gir,
        scorecard_title_fairway,
        scorecard_title_matchplay,
        scorecard_title_team_points,
        scorecard_title_team_skins,
        scorecard_title_team_score,
        scorecard_title_team_net,
        avatar_image_content_description,
        playing_hcp,
        index,
        tees_postfix,
        team_display,
        click_cell_for_details,
        strokes_gained,
        open_in_browser,
        scorecard_overpar_with_net_display,
        ll_is_online,
        unable_edit_course_in_case_net_scoring,
        unable_edit_course_explanation,
        use_gross,
        go_back,
        full_scorecard_ll_header,
        old_wear_app_msg,
        email_tags_compatibility_title,
        email_tags_compatibility_text,
        premium_only,
        distance_walked,
        other_players,
        auto_notify_players,
        share,
        view_edit,
        edit_date,
        notes,
        round_not_yet_available_online,
        date,
        round_settings,
        edit_scores,
        view_scorecard,
        view_on_map,
        view_in_browser,
        course_incorrect_question,
        delete_round,
        view_and_edit,
        no_rounds_played_yet,
        over_par,
        avg_putts,
        gir,
        part_of_tournament,
        data_export,
        history_backup,
        ellipsis,
        live_leaderboard,
        /**
         * Ordinal 272. The field delete and the method delete() share this name. The method passes
         * 272 to getString.
         */
        delete,
        /**
         * Ordinal 273, the first id in the last and largest field block. That block runs without
         * gaps to already_registered at 909.
         */
        gear_note_1,
        gear_note_2,
        gear_note_3,
        gear_support_page_text,
        gear_standalone,
        smart_lock_dialog_message,
        power_button_miss_used_dialog_message_learn_more,
        power_button_miss_used_dialog_message,
        shortcut_prefs,
        shortcut_stats,
        shortcut_start_new,
        shortcut_start,
        shortcut_resume,
        screen_lock_delay,
        power_button_config,
        about_handicap_systems,
        about_handicap_system_in_events_round,
        data_export_message,
        export_subtitle,
        round_totals_only,
        round_totals_only_subtitle,
        comprehensive,
        comprehensive_subtitle,
        upgrade,
        email_address,
        start_export,
        data_export_dialog,
        data_export_started,
        data_export_processing,
        premium_required,
        learn_more,
        premium_expired,
        premium_renew_note,
        renew,
        map_display_settings,
        map_settings_title,
        preferences_tags_title,
        preferences_tags_configuration_required,
        preferences_tags_configuration_recommended,
        preferences_tags_tags_enabled,
        preferences_tags_waiting_link,
        preferences_tags_link_connected,
        preferences_tags_default,
        layups_title,
        layup_desc,
        elevation_title,
        elevation_desc,
        elevation_change_to_green,
        hole_elevation_profile,
        distance_title,
        show_distances_desc,
        shown_distance_gps,
        shown_distance_playslike,
        shown_distance_both,
        location,
        location_settings_title,
        location_state_enabled,
        location_state_no_background,
        location_state_disabled,
        location_state_undefined,
        location_state_no_permission,
        location_state_only_approximate,
        location_state_title_enabled,
        location_state_title_no_background,
        location_state_title_disabled,
        location_state_title_no_permission,
        location_state_title_only_approximate,
        edit_location_settings,
        location_settings_rangefinder_troubleshoot,
        enable_bg_location_in_settings,
        location_disabled_desc,
        enable_location_in_settings,
        permission_required,
        understood,
        enable,
        background_location_explanation,
        location_usage_policy,
        background_location_disabled_rangefinder,
        background_location_disabled_distance_walked,
        background_location_disabled_smartwatch,
        background_location_disabled_dont_prompt,
        location_restricted_message,
        /**
         * Ordinal 355. This is the only camel-case constant among these keys, and the field and
         * accessor copy its spelling exactly. keyId must be given "playsLikeText";
         * "plays_like_text" throws IllegalArgumentException.
         */
        playsLikeText,
        regulation_mode_warn,
        fb_g_to_email_migration,
        fb_g_to_email_migration_profile,
        fb_g_to_email_dialog_message,
        ll_not_supported_fb_g_sign_in_option,
        see_all,
        not_now,
        loading,
        upcoming,
        past,
        today,
        upcoming_events,
        past_events,
        today_events,
        other_today,
        event_not_found,
        leaderboard_not_found,
        scoring_with_confirmation,
        scoring_automatically,
        available_on_the_day,
        post_scores_for_your_group,
        schedule_are_not_set_up,
        main_team_skins_with_best_ball,
        tees_na,
        handicap_n,
        handicap_na,
        handicaps,
        start_event_round,
        /**
         * Ordinal 384. It and start_event_confirmation (385) are quantity keys, so their accessors
         * need a count, unlike start_event_round just above them.
         */
        events_scheduled_today,
        start_event_confirmation,
        continue_label,
        select_course,
        finding_nearest_course,
        your_tee_time,
        no_events,
        score_confirm_info,
        /**
         * Ordinal 392, with off at 393. Two adjacent constants give two distinct ids, so on() and
         * off() fetch different text even though the fields sit next to each other.
         */
        on,
        off,
        /**
         * Ordinal 394. It begins four quantity keys, 394 to 397: n_players_braced, n_teams_braced,
         * n_players and n_teams. Each accessor forwards the caller's count as-is.
         */
        n_players_braced,
        n_teams_braced,
        n_players,
        n_teams,
        scores_posted_for,
        scores_pending_for,
        open_event,
        distance_placeholder,
        putt,
        apply_to_other_clubs,
        clubs_in_bag,
        retired_clubs,
        club_details,
        tag_assigned,
        not_assigned,
        retire,
        to_bag,
        club_make,
        club_model,
        club_loft,
        shaft_make,
        shaft_model,
        shaft_stiff,
        shaft_mater,
        grip_make,
        grip_model,
        tag_assigned_success,
        plays_like_available_in_premium,
        plays_like_disabled,
        club_lengths_error_message,
        club_lengths_text,
        club_settings_button,
        enable_plays_like,
        plays_like_wind_title,
        plays_like_wind_setting,
        plays_like_wind_text,
        plays_like_home_course_title,
        plays_like_select_course,
        plays_like_altitude_n_a,
        plays_like_home_course_text,
        plays_like_recommendations_quality,
        plays_like_length_setting,
        club_length,
        delete_account_dialog_instruction,
        delete_account_dialog_hint,
        delete_account_dialog_button_delete,
        delete_account_dialog_positive_button,
        delete_account_dialog_deleting_account,
        delete_account_confirmation_word,
        delete_account_failure_title,
        delete_account_failure_text,
        contact_support_button_text,
        delete_account_failure_skip,
        create_account_dialog_text,
        crop_action_not_supported,
        change_avatar_error,
        avatar_action_camera,
        avatar_action_gallery,
        avatar_action_remove,
        avatar_dialog_title,
        open_file_error,
        edit_contact_avatar_edit,
        avatar_camera_rationale_title,
        avatar_camera_rationale_positive,
        avatar_camera_rationale_negative,
        profile_premium_title,
        profile_premium_details_button,
        profile_discounted_rate_title,
        profile_premium_icon_description,
        premium_explore_title,
        premium_explore_button,
        premium_restore_title,
        premium_restore_button,
        premium_tag_title,
        premium_tag_button,
        premium_manage_button,
        premium_open_dashboard,
        premium_dashboard_caption,
        premium_active_title,
        premium_inactive_title,
        premium_active_text,
        premium_valid_date,
        premium_trial_date,
        premium_discounted_rate_text,
        cannot_open_browser,
        error_empty_license_key,
        license_validation_success,
        license_validation_failure,
        license_validation_already_have_license,
        restore_premium_progress,
        restore_premium_error,
        enter_license_key_title,
        enter_license_key_button,
        enter_license_key_hint,
        sync_properties_internet_connection_error,
        edit_contact_handicap_screen_title,
        handicap_index,
        edit_contact_handicap_add,
        edit_contact_handicap_details,
        handicap_index_whs_text,
        handicap_index_ability_estimate_text,
        handicap_index_whs_source_caption,
        handicap_index_gae_source_caption,
        handicap_index_handicap_id_source_caption,
        handicap_index_gender_title,
        handicap_index_gender_male,
        handicap_index_gender_female,
        handicap_index_source_title,
        handicap_index_manual_source,
        handicap_index_whs_source,
        handicap_index_gae_source,
        handicap_index_handicap_id_source,
        handicap_index_handicap_id_source_usa,
        handicap_index_manual_hint,
        handicap_index_gae_title,
        handicap_index_whs_title,
        handicap_index_details_button,
        ability_estimate_requires_golfpad_premium,
        handicap_index_range_error,
        handicap_index_decimal_numbers_error,
        handicap_premium,
        usga_handicap_id,
        usga_email_hint,
        invalid_email,
        authorize,
        usga_auth_pending_desc,
        authorization_pending,
        start_over,
        refresh,
        last_updated,
        usga_authorized_desc,
        remove_access,
        usga_handicap_id_not_initialized,
        usga_could_not_get_golfer_info,
        usga_handicap_id_invalid,
        usga_handicap_source_desc,
        usga_look_up,
        usga_gender_locked_desc,
        /**
         * Ordinal 532. It is the only quantity key among the USGA-related keys around it. Its
         * accessor minutes(int) takes the count that getQuantityString receives.
         */
        minutes,
        usga_refresh_timeout_message,
        usga_handicap_index_title,
        usga_updated_date_title,
        usga_remove_handicap_id_button,
        usga_active_handicap_date,
        usga_club,
        usga_posting_scores_coming_soon,
        usga_status_inactive,
        usga_error_unable_to_connect,
        usga_error_golfer_not_found,
        usga_error_unexpected,
        usga_error_handicap_id_inactive,
        handicap_id_auth_status_error,
        handicap_id_revoke_error,
        handicap_id_load_handicap_error,
        sign_up,
        log_in,
        male,
        round_deletion_prompt,
        round_deletion_scores_explanation_event,
        round_deletion_scores_explanation_LL,
        unable_to_download_event_data,
        group_specific_codes,
        someone_else_may_keep_score,
        /**
         * Ordinal 557. The ok field, ok() and keyId("ok") all resolve to this one number.
         */
        ok,
        and,
        features_are_available,
        unable_to_communicate_with_the_events,
        unable_to_log_in_the_events,
        unable_to_token_id_for_the_events,
        someone_chosen_to_post_their_own_score,
        /**
         * Ordinal 564. It is a quantity key, so have(int) passes the caller's count along with
         * 564.
         */
        have,
        event_is_finished,
        event_time_over,
        event_is_running,
        active_or_unfinished_round_in_progress,
        keep_playing,
        finish_round,
        finish_anyways,
        try_again_later,
        success,
        real_time_scoring_is_not_supported_for_team,
        unconfirmed_scores_for_the_unselected_participants,
        review,
        discard,
        historic_event_rounds,
        historic_LL_rounds,
        scores_successfully_posted,
        connection_error,
        scorecard_incomplete,
        holes_are_missing_scores,
        customizable_tournament_website_with_user_portal,
        visit_about_golfpad_events,
        invalidation_reason_excluded,
        invalidation_reason_tee_not_selected,
        invalidation_reason_invalid_tee,
        invalidation_reason_not_enough_holes,
        hcp_err_excluded,
        hcp_err_not_sel,
        hcp_err_incomplete,
        hcp_err_mismatch,
        hcp_err_few_holes,
        edit_tee,
        edit_green,
        edit_centerline,
        edit_targets_and_hazards,
        hole_with_index,
        reset,
        tee,
        green,
        centerline,
        discard_course_changes,
        add_hazard_button,
        hazard_name_unknown,
        hazard_name_aiming_target,
        hazard_name_dogleg,
        hazard_name_bunker,
        hazard_name_tree,
        hazard_add_trees,
        hazard_add_other_hazard,
        hazard_name_water,
        hazard_name_waste_area,
        hazard_target,
        hazard_reach,
        hazard_carry,
        hazard_delete,
        hazard_add_carry,
        hazard_add_reach,
        hazard_remove_carry,
        hazard_remove_reach,
        hazard_remove_dialog_title,
        hazard_discard_new_hazard_title,
        map_green_front_label,
        map_green_middle_label,
        map_green_back_label,
        course_edit_exit_dialog_title,
        course_edit_exit_dialog_neutral,
        course_edit_exit_dialog_negative,
        course_edit_exit_dialog_positive,
        /**
         * Ordinal 632. Its accessor takes the count under the parameter name changes_so_far and
         * forwards it unchanged to getQuantityString.
         */
        map_drag_marker_hint,
        hazard_not_right_dialog_title,
        hazard_not_right_dialog_text,
        hazard_not_right_dialog_positive,
        hazard_not_right_dialog_negative,
        tee_total_length,
        tee_name_color,
        tee_name,
        gender_label,
        rating_and_slope,
        tee_has_rating_and_slope,
        course_rating,
        slope,
        standard_scratch_score,
        tee_length_required_error,
        tee_length_range_error,
        scoring_format,
        group_rounds,
        rules_compliant_mode,
        rules_compliant_mode_desc_on,
        rules_compliant_mode_desc_off,
        other_settings,
        tournament_round,
        tournament_round_desc,
        exclude,
        exclude_desc,
        enable_rules_compliant_mode,
        rules_compliance_info,
        playing_handicap_tm,
        contact_support,
        select_handicap_system,
        social_privacy_message,
        wear_watch_description,
        tizen_watch_description,
        wear_os,
        tizen_os,
        /**
         * Ordinal 668. start and start_scoring (669) are adjacent but separate keys.
         */
        start,
        start_scoring,
        discover_events,
        time_not_assigned,
        format_not_selected,
        no_upcoming_events,
        no_events_yet,
        no_past_events,
        share_events,
        check_it_out,
        share_events_plain_text,
        check_it_out_plain_text,
        check_it_out_text,
        disclosure,
        data_sharing,
        allow,
        do_not_allow,
        golf_leaderboard,
        leaderboard_invitation_text,
        create_a_live_leaderboard,
        create_or_join_a_live_leaderboard,
        joined_leaderboard_temp,
        uncharted_course_not_supported,
        leaderboards_supported_formats,
        no_tees_for_main_player,
        no_tees_for_mixed_player,
        ll_name_and_gender_prompt_explanation,
        ll_details_prompt_explanation,
        ll_create_explanation1,
        ll_create_error,
        ll_login_required,
        ll_no_teams,
        ll_invalid_handicap_error,
        bad_link,
        bad_code,
        create,
        /**
         * Ordinal 704, with no at 705. yes_join (732) and no_resume (731) are further down and
         * have their own ids.
         */
        yes,
        no,
        no_resume,
        yes_join,
        ll_name,
        next,
        name,
        scores_pending,
        show_round_total,
        show_round_total_explanation,
        allow_ball_pickup,
        ball_pickup_explanation,
        ball_pickup_label,
        ball_pickup_net_double_bogey,
        ball_pickup_exclude,
        mark_flag_position,
        scoring_title,
        total_scores_only,
        shot_distances,
        shots_and_clubs,
        scoring_subtitle,
        remove_adds_message,
        tips_amp_tricks,
        golf_pad_faq,
        don_t_show_tips,
        how_to_use_gpic,
        how_to_use_the_invite_code,
        invite_others_to_leaderboard,
        learn_more_about_live_leaderboards,
        course_scoring_cant_be_changed_during_ll_round,
        course_scoring_cant_be_changed_during_events_round,
        unsent_scores_have_been_discarded,
        scores_saved_but_not_posted,
        standings_web_link_is_empty,
        leaderboard_is_not_available,
        no_dev_data_yet,
        /**
         * Ordinal 740, with event_page right after at 741. Their fields sit side by side in the
         * last block, but their accessors are written far apart; each still passes only its own
         * id.
         */
        events_round,
        event_page,
        total_score,
        include_in_statistics,
        quick_score_par_display,
        quick_score_hcp_display,
        more,
        less,
        quick_score_score,
        quick_score_total_score,
        quick_score_team_score,
        quick_score_team_total_score,
        quick_score_no_score,
        quick_score_pickup,
        quick_score_putts,
        quick_score_penalties,
        quick_score_fairway,
        quick_score_sand,
        quick_score_show_list,
        quick_score_show_quick_score,
        quick_score_add_shot,
        toast_distance_stat_excluded,
        toast_distance_stat_included,
        shot_actions_set_club,
        shot_actions_set_position,
        shot_actions_set_lie,
        shot_actions_move_up,
        shot_actions_move_down,
        shot_actions_include_in_stats,
        shot_actions_delete,
        shot_actions_move_to_hole,
        add_shot_title,
        add_shot_tee_shot,
        add_shot_shot,
        add_shot_putt,
        add_shot_penalty,
        add_shot_flag,
        add_shot_pickup,
        edit_position,
        lie_type_dialog_title,
        learn_more_empty_link,
        quick_score_shot_putter,
        quick_score_shot_pick_up,
        quick_score_shot_flag_position,
        quick_score_move_strokes_title,
        quick_score_move_strokes_text,
        quick_score_move_strokes_template,
        quick_score_cannot_move_strokes,
        set_club_dialog_learn_more,
        set_club_lie_title,
        set_club_club_title,
        set_club_shot_index,
        set_club_shot_recorded,
        set_club_do_not_show_prompt,
        score_with_points_template,
        send_scores_question,
        event_already_finished,
        don_t_save_scores,
        continue_editing_scores,
        fairway,
        fairway_item_hit,
        fairway_item_left,
        fairway_item_right,
        fairway_item_long,
        fairway_item_short,
        city_or_course_name,
        live_leaderboard_invitation,
        notes_hint,
        edit_scores_normal,
        join_event,
        enable_events,
        view_your_events,
        go_to_my_events,
        tournament_organizers,
        manage_tournament_organizers,
        manage_organizers,
        get_started_with_events,
        have_an_event_code,
        hide,
        organizers_who_ve_added,
        hide_organizers,
        want_to_hide_upcoming_events,
        hide_events,
        show,
        events_colon,
        upcoming_colon,
        events_button_is_displayed,
        events_button_is_hidden,
        enable_events_button_to_discover,
        front_label,
        middle_label,
        back_label,
        hidden_score_explanation,
        total_asterisk,
        user_profile_title,
        user_profile_subtitle,
        scoring_display_title,
        shot_tracking_title,
        autoadvance_title,
        smartwatch_sync_title,
        smartwatch_subtitle,
        smartwatch_subtitle_udp,
        handicap_system_title,
        map_display_title,
        club_settings_title,
        plays_like_title_prefs,
        untis_title,
        data_export_title,
        data_export_subtitle,
        regulation_title,
        regulation_subtitle,
        events_title,
        events_subtitle,
        partner_title,
        partner_subtitle,
        help_title,
        help_subtitle,
        partner_preferences_item_premium,
        promotions_desc_premium,
        promotions_desc_free,
        partner_preferences_item_partner_program,
        partner_preferences_item_subtitle_premium,
        premium_partner_program,
        explore_offers_from_exclusive_partners,
        learn_more_btn,
        explore_all_premium_features,
        included_with_premium,
        learn_more_tags_url,
        learn_more_watches_url,
        smartwatch_get_help_tizen_url,
        smartwatch_get_help_url,
        calculating,
        restored_from_backup_message,
        new_promo,
        /**
         * Ordinal 874. It is a quantity key, while new_promo directly above (873) is fetched with
         * plain getString.
         */
        new_offer,
        green_undulation,
        slope_degrees,
        green_elevation,
        low,
        high,
        no_undulation_data_available,
        no_undulation_data_alert_text,
        no_undulation_data_alert_positive_button,
        big_undulation_banner_title_premium,
        big_undulation_banner_title_free,
        big_undulation_banner_text_premium,
        big_undulation_banner_text_free,
        undulation_banner_new,
        undulation_banner_premium,
        undulation_banner_feature,
        undulation_banner_loading,
        undulation_banner_available_premium,
        undulation_banner_available_free,
        undulation_banner_unavailable,
        location_wait,
        location_wait_link,
        location_wait_wear,
        location_no_permissions,
        location_disabled,
        score_equal,
        thru_F,
        not_available_for_reported_round,
        net,
        link_power_button_action_mark_flag,
        link_power_button_action_mark_sand,
        link_power_button_action_add_penalty,
        link_power_button_action_auto_pen_sand,
        link_power_button_action_turn_off,
        server_cant_be_reached,
        /**
         * Ordinal 909, the highest id held by a field before c_o_u_n_t. Key declares five more
         * constants between this one and c_o_u_n_t.
         */
        already_registered,
        link_not_enabled,
        link_device_off,
        link_device_out_of_range,
        link_device_needs_calibration,
        link_options,
        /**
         * Ordinal 915, which equals the number of constants declared before it. While it stays
         * last, its ordinal tracks that count: adding a constant anywhere above raises it to 916.
         * Key.values().length is one more, 916, because the array includes c_o_u_n_t itself.
         */
        c_o_u_n_t
    }

    /** The id of the string of the given key, for code that names the key outside this class. */
    public static int keyId(String key) {
        // Enum.valueOf matches the exact, case-sensitive constant name. keyId("statistics")
        // returns 70. keyId("Statistics"), or a name with spaces, throws IllegalArgumentException,
        // and keyId(null) throws NullPointerException; nothing here catches either. For a key that
        // has a field, the result equals that field: keyId("have") and the have field are both
        // 564. Being static, the method works without an instance or a subclass.
        return Key.valueOf(key).ordinal();
    }


    // Keys from the enum for this class
    public final int link_status_title = Key.link_status_title.ordinal();
    /**
     * Holds 1. In this block each field is one more than the field above it, from
     * link_status_title at 0 to statistics at 70. The fields are final, so an id cannot change
     * after construction. They are non-static, so every subclass instance stores its own copy of
     * the same numbers.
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
    /**
     * Holds 25. Counting constants from link_status_title confirms it: chairman_desc is the
     * twenty-sixth constant in Key.
     */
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
    /**
     * Holds 46. points (46) and point (51) are different constants. The points() accessor uses
     * getString, while point(int) uses getQuantityString with a count.
     */
    public final int points = Key.points.ordinal();
    public final int skins = Key.skins.ordinal();
    public final int matchplay = Key.matchplay.ordinal();
    public final int tracking_to = Key.tracking_to.ordinal();
    /**
     * Holds 50. This id is meant for the count-taking path: the accessor net_score(int) below
     * pairs it with the caller's quantity rather than calling getString.
     */
    public final int net_score = Key.net_score.ordinal();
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
    /**
     * Holds 70, ending the first block. The next field block starts at 71 only because
     * typical_club_length is the constant right after statistics in Key.
     */
    public final int statistics = Key.statistics.ordinal();

    // Accessors returning the string for each key
    public String link_status_title() {return getString(link_status_title);}
    /**
     * A single int argument matches getString(int) exactly. Java prefers that fixed-arity method
     * over getString(int, Object...), so this call, like the other one-argument calls, reaches the
     * overload without format arguments and passes id 1.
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
    /**
     * Passes 26 to getString: strokes_gained_error_message is the twenty-seventh constant.
     * strokes_gained_about (27) and strokes_gained (233) are separate ids.
     */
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
     * Passes 50 and the caller's quantity. Two int arguments bind to getQuantityString(int, int),
     * not to the varargs overload. For example, net_score(3) calls getQuantityString(50, 3). Zero
     * or negative counts are forwarded without any check here.
     */
    public String net_score(int quantity) {return getQuantityString(net_score, quantity);}
    /**
     * point(1) calls getQuantityString(51, 1). Choosing a plural form from the count is left
     * entirely to the subclass's implementation.
     */
    public String point(int quantity) {return getQuantityString(point, quantity);}
    public String skin(int quantity) {return getQuantityString(skin, quantity);}
    /**
     * hole(18) calls getQuantityString(53, 18). holes(18) would call getQuantityString(55, 18), a
     * different id.
     */
    public String hole(int quantity) {return getQuantityString(hole, quantity);}
    public String putts(int quantity) {return getQuantityString(putts, quantity);}
    /**
     * Passes 55 and the quantity. This is the last of the six count-taking accessors in this run;
     * the ones after it go back to getString.
     */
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
    /**
     * Names the gear_note_1 field, whose declaration comes far below. Methods may name fields
     * declared later in the class. By the time any caller can reach this method on a constructed
     * object, the field already holds 273.
     */
    public String gear_note_1() {return getString(gear_note_1);}
    public String gear_note_2() {return getString(gear_note_2);}
    public String gear_note_3() {return getString(gear_note_3);}
    public String gear_support_page_text() {return getString(gear_support_page_text);}
    public String gear_standalone() {return getString(gear_standalone);}
    public String smart_lock_dialog_message() {return getString(smart_lock_dialog_message);}
    public String power_button_miss_used_dialog_message_learn_more() {return getString(power_button_miss_used_dialog_message_learn_more);}
    public String power_button_miss_used_dialog_message() {return getString(power_button_miss_used_dialog_message);}
    /**
     * Passes 70. It sits among the gear accessors rather than next to its field, but the id comes
     * from the field, not from where the method is written.
     */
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
    /**
     * Passes 327, the ordinal of location. location_settings_title (328) and location_disabled
     * (898) are separate keys with their own ids.
     */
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
    /**
     * Passes 355 through the camel-case field playsLikeText. The method name must match that
     * spelling for callers to find it.
     */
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
     * Passes 384 and the caller's count to getQuantityString(int, int). For example,
     * events_scheduled_today(0) calls getQuantityString(384, 0), with no special handling for zero
     * here.
     */
    public String events_scheduled_today(int quantity) {return getQuantityString(events_scheduled_today, quantity);}
    /**
     * Passes 385 and the count. It is adjacent to events_scheduled_today in Key, so their ids
     * differ by one.
     */
    public String start_event_confirmation(int quantity) {return getQuantityString(start_event_confirmation, quantity);}
    public String continue_label() {return getString(continue_label);}
    public String select_course() {return getString(select_course);}
    public String finding_nearest_course() {return getString(finding_nearest_course);}
    public String your_tee_time() {return getString(your_tee_time);}
    public String no_events() {return getString(no_events);}
    public String score_confirm_info() {return getString(score_confirm_info);}
    /**
     * Passes 392; off() right below passes 393.
     */
    public String on() {return getString(on);}
    public String off() {return getString(off);}
    /**
     * Passes 394 and the count. n_players_braced(4) becomes getQuantityString(394, 4), while
     * n_players(4) becomes getQuantityString(396, 4).
     */
    public String n_players_braced(int quantity) {return getQuantityString(n_players_braced, quantity);}
    public String n_teams_braced(int quantity) {return getQuantityString(n_teams_braced, quantity);}
    /**
     * Passes 396 and the count. n_teams below uses 397.
     */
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
    /**
     * Passes 436, the ordinal of club_length. That key's field is declared in the last block, far
     * from this accessor.
     */
    public String club_length() {return getString(club_length);}


    /**
     * Holds 71, the first field of the second block. Blank lines between groups of fields do not
     * affect ids, which come only from Key.
     */
    public final int typical_club_length = Key.typical_club_length.ordinal();
    public final int plays_like_last_updated = Key.plays_like_last_updated.ordinal();
    public final int plays_like_altitude = Key.plays_like_altitude.ordinal();
    public final int plays_like_shots_tracked = Key.plays_like_shots_tracked.ordinal();

    /**
     * Holds 75. The blank line above splits the text but not the numbering: typical_club_length
     * through plays_like_shots_tracked hold 71 to 74, and the count continues here.
     */
    public final int toast_regulation_mode_warning = Key.toast_regulation_mode_warning.ordinal();
    public final int plays_like_not_enough_data_for_recommendations = Key.plays_like_not_enough_data_for_recommendations.ordinal();
    public final int enter_typical_club_lengths_button = Key.enter_typical_club_lengths_button.ordinal();
    public final int manual_club_length_desc = Key.manual_club_length_desc.ordinal();

    public final int plays_like_analysis = Key.plays_like_analysis.ordinal();
    public final int gps_distance = Key.gps_distance.ordinal();
    /**
     * Holds 81. gps_distance above holds 80 and wind below holds 82, following the constants'
     * order in Key.
     */
    public final int elevation = Key.elevation.ordinal();
    public final int wind = Key.wind.ordinal();
    public final int weather = Key.weather.ordinal();
    public final int temperature = Key.temperature.ordinal();
    public final int pressure = Key.pressure.ordinal();
    public final int humidity = Key.humidity.ordinal();
    public final int altitude = Key.altitude.ordinal();
    public final int plays_like = Key.plays_like.ordinal();

    /**
     * Holds 89. club (89) and club_length (436) are unrelated ids despite the shared prefix.
     */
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
    /**
     * Holds 126. The name error is an ordinary identifier in Java, so it works both as this field
     * and as the accessor error().
     */
    public final int error = Key.error.ordinal();
    public final int reset_password_error_desc = Key.reset_password_error_desc.ordinal();
    public final int close = Key.close.ordinal();
    public final int cancel = Key.cancel.ordinal();
    public final int proceed = Key.proceed.ordinal();
    public final int password_reset = Key.password_reset.ordinal();
    public final int password_reset_desc = Key.password_reset_desc.ordinal();
    public final int password_reset_success = Key.password_reset_success.ordinal();
    /**
     * Holds 134, the last of the password-related fields in this stretch. logout_dialog_title
     * starts the next group at 135.
     */
    public final int password_reset_progress = Key.password_reset_progress.ordinal();

    public final int logout_dialog_title = Key.logout_dialog_title.ordinal();
    public final int logout_dialog_text = Key.logout_dialog_text.ordinal();
    public final int logout_dialog_logging_out = Key.logout_dialog_logging_out.ordinal();
    public final int progress_dialog_clearing_data = Key.progress_dialog_clearing_data.ordinal();

    public final int delete_account_button = Key.delete_account_button.ordinal();
    public final int delete_account_dialog_title = Key.delete_account_dialog_title.ordinal();
    public final int delete_account_dialog_text = Key.delete_account_dialog_text.ordinal();
    public final int delete_account_dialog_warning = Key.delete_account_dialog_warning.ordinal();
    /**
     * Holds 143, ending the second block. The accessor that reads it appears among the handicap
     * accessors much further down.
     */
    public final int not_available = Key.not_available.ordinal();


    /**
     * Passes 71. The space before the parentheses in this group of accessors is only whitespace
     * and changes nothing in how the method is declared or called.
     */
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
    /**
     * Passes 81. elevation (81), elevation_title (318) and elevation_change_to_green (320) are
     * three different ids.
     */
    public String elevation () {return getString(elevation);}
    public String wind () {return getString(wind);}
    public String weather () {return getString(weather);}
    public String temperature () {return getString(temperature);}
    public String pressure () {return getString(pressure);}
    public String humidity () {return getString(humidity);}
    public String altitude () {return getString(altitude);}
    public String plays_like () {return getString(plays_like);}
    /**
     * Passes 89, read from the club field declared in the second block.
     */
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
    /**
     * Passes 126. The unparenthesized error inside the call is the int field, not a recursive call
     * to this method.
     */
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
    /**
     * Passes 142, the last delete-account accessor in this group. The next group starts at 437,
     * because delete_account_dialog_instruction sits much later in Key.
     */
    public String delete_account_dialog_warning () {return getString(delete_account_dialog_warning);}


    /**
     * Passes 437. The field it reads is declared in the last block, hundreds of places after the
     * other delete_account fields. Ordering in Key, not this grouping, decides the number.
     */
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
    /**
     * Passes 143. It sits between handicap accessors, yet its id lies next to
     * delete_account_dialog_warning (142) in Key.
     */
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
    /**
     * Passes 532 and the count. minutes(5) becomes getQuantityString(532, 5), with the space after
     * the comma having no effect.
     */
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
    /**
     * Passes 557. The field ok and this method resolve separately because one is named with
     * parentheses and the other without.
     */
    public String ok () {return getString(ok);}
    public String and () {return getString(and);}
    public String features_are_available () {return getString(features_are_available);}
    public String unable_to_communicate_with_the_events () {return getString(unable_to_communicate_with_the_events);}
    public String unable_to_log_in_the_events () {return getString(unable_to_log_in_the_events);}
    public String unable_to_token_id_for_the_events () {return getString(unable_to_token_id_for_the_events);}
    public String someone_chosen_to_post_their_own_score () {return getString(someone_chosen_to_post_their_own_score);}
    /**
     * Passes 564 and the count. have(2) becomes getQuantityString(564, 2).
     */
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
    /**
     * Passes 894. This and the accessors up to already_registered() return ids from the far end of
     * Key, yet they are written among the events-round accessors.
     */
    public String location_wait() {return getString(location_wait);}
    public String location_wait_link() {return getString(location_wait_link);}
    public String location_wait_wear() {return getString(location_wait_wear);}
    public String location_no_permissions() {return getString(location_no_permissions);}
    public String location_disabled() {return getString(location_disabled);}
    public String score_equal() {return getString(score_equal);}
    public String thru_F() {return getString(thru_F);}
    public String not_available_for_reported_round() {return getString(not_available_for_reported_round);}
    public String net() {return getString(net);}
    public String link_power_button_action_mark_flag() {return getString(link_power_button_action_mark_flag);}
    public String link_power_button_action_mark_sand() {return getString(link_power_button_action_mark_sand);}
    public String link_power_button_action_add_penalty() {return getString(link_power_button_action_add_penalty);}
    public String link_power_button_action_auto_pen_sand() {return getString(link_power_button_action_auto_pen_sand);}
    public String link_power_button_action_turn_off() {return getString(link_power_button_action_turn_off);}
    public String server_cant_be_reached() {return getString(server_cant_be_reached);}
    /**
     * Passes 909, the largest id any zero-argument accessor before c_o_u_n_t() hands over.
     */
    public String already_registered() {return getString(already_registered);}


    /**
     * Holds 144, the first field of the third block. Its sixty fields run from 144 to 203 in Key
     * order without a gap.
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
    /**
     * Holds 175. Counting from accept_invite_error at 144 confirms the thirty-one steps down to
     * handicap.
     */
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
    public final int handicap_index_value = Key.handicap_index_value.ordinal();
    public final int ability_estimate_value = Key.ability_estimate_value.ordinal();
    public final int gae_details_description = Key.gae_details_description.ordinal();
    public final int missed_req_info = Key.missed_req_info.ordinal();
    public final int scoring_history = Key.scoring_history.ordinal();
    public final int include_in_gae = Key.include_in_gae.ordinal();
    public final int exclude_from_gae = Key.exclude_from_gae.ordinal();
    public final int tees = Key.tees.ordinal();
    /**
     * Holds 195. The field is public, so callers can pass it directly to getString(int, Object...)
     * or getQuantityString(int, int, Object...), neither of which any accessor here calls.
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
     * Holds 203, ending the third block. The fourth block, starting at 204, is declared only after
     * the multi-line accessors.
     */
    public final int works_seamlessly_with_the_top_rated_mobile_app = Key.works_seamlessly_with_the_top_rated_mobile_app.ordinal();

    /**
     * Returns the text for id 144. The multi-line layout used for this stretch of accessors
     * behaves exactly like the one-line form.
     */
    public String accept_invite_error() {
        // Passes the accept_invite_error field, 144. It goes to the one-argument getString, so any
        // placeholders in the returned text stay unfilled.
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

    /**
     * Passes 175, read from the handicap field in the third block.
     */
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

    public String handicap_index_value() {
        return getString(handicap_index_value);
    }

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
     * Passes 195 to the one-argument getString, exactly as the plain-text accessors do.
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
     * Passes 584. The field for customizable_tournament_website_with_user_portal is declared in
     * the last block, although its accessor sits among the third-block accessors.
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
     * The parameter name differs from the other count-taking accessors, but its role is the same:
     * it becomes the second argument of getQuantityString(int, int).
     */
    public String map_drag_marker_hint(int changes_so_far) {
        // Passes 632 and changes_so_far. map_drag_marker_hint(0) becomes getQuantityString(632,
        // 0); nothing here rejects zero or negative values.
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

    /**
     * Passes 668. start_scoring() below passes 669.
     */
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

    /**
     * Passes 704. no() just below passes 705, because no directly follows yes in Key.
     */
    public String yes() {
        return getString(yes);
    }

    /**
     * Passes 705. The method name no is an ordinary identifier here and clashes with nothing.
     */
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

    /**
     * Passes 740, the last accessor in the multi-line style. The fields declared after it pick up
     * numbering at 204.
     */
    public String events_round() {
        return getString(events_round);
    }


    /**
     * Holds 204, the first field of the fourth block. Each later field in the block is one higher,
     * up to delete at 272.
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
    /**
     * Holds 229. The method index() returns the text for this id; the field has no link to any
     * array or list position.
     */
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
    /**
     * Holds 272, ending the fourth block. The gear_note_1 field below continues at 273.
     */
    public final int delete = Key.delete.ordinal();

    // Keys that only the accessors below name
    public final int gear_note_1 = Key.gear_note_1.ordinal();
    public final int gear_note_2 = Key.gear_note_2.ordinal();
    public final int gear_note_3 = Key.gear_note_3.ordinal();
    public final int gear_support_page_text = Key.gear_support_page_text.ordinal();
    public final int gear_standalone = Key.gear_standalone.ordinal();
    public final int smart_lock_dialog_message = Key.smart_lock_dialog_message.ordinal();
    public final int power_button_miss_used_dialog_message_learn_more = Key.power_button_miss_used_dialog_message_learn_more.ordinal();
    public final int power_button_miss_used_dialog_message = Key.power_button_miss_used_dialog_message.ordinal();
    public final int shortcut_prefs = Key.shortcut_prefs.ordinal();
    public final int shortcut_stats = Key.shortcut_stats.ordinal();
    public final int shortcut_start_new = Key.shortcut_start_new.ordinal();
    public final int shortcut_start = Key.shortcut_start.ordinal();
    public final int shortcut_resume = Key.shortcut_resume.ordinal();
    public final int screen_lock_delay = Key.screen_lock_delay.ordinal();
    public final int power_button_config = Key.power_button_config.ordinal();
    public final int about_handicap_systems = Key.about_handicap_systems.ordinal();
    public final int about_handicap_system_in_events_round = Key.about_handicap_system_in_events_round.ordinal();
    public final int data_export_message = Key.data_export_message.ordinal();
    public final int export_subtitle = Key.export_subtitle.ordinal();
    public final int round_totals_only = Key.round_totals_only.ordinal();
    public final int round_totals_only_subtitle = Key.round_totals_only_subtitle.ordinal();
    public final int comprehensive = Key.comprehensive.ordinal();
    public final int comprehensive_subtitle = Key.comprehensive_subtitle.ordinal();
    public final int upgrade = Key.upgrade.ordinal();
    public final int email_address = Key.email_address.ordinal();
    public final int start_export = Key.start_export.ordinal();
    public final int data_export_dialog = Key.data_export_dialog.ordinal();
    public final int data_export_started = Key.data_export_started.ordinal();
    public final int data_export_processing = Key.data_export_processing.ordinal();
    public final int premium_required = Key.premium_required.ordinal();
    public final int learn_more = Key.learn_more.ordinal();
    public final int premium_expired = Key.premium_expired.ordinal();
    public final int premium_renew_note = Key.premium_renew_note.ordinal();
    public final int renew = Key.renew.ordinal();
    public final int map_display_settings = Key.map_display_settings.ordinal();
    public final int map_settings_title = Key.map_settings_title.ordinal();
    public final int preferences_tags_title = Key.preferences_tags_title.ordinal();
    public final int preferences_tags_configuration_required = Key.preferences_tags_configuration_required.ordinal();
    public final int preferences_tags_configuration_recommended = Key.preferences_tags_configuration_recommended.ordinal();
    public final int preferences_tags_tags_enabled = Key.preferences_tags_tags_enabled.ordinal();
    public final int preferences_tags_waiting_link = Key.preferences_tags_waiting_link.ordinal();
    public final int preferences_tags_link_connected = Key.preferences_tags_link_connected.ordinal();
    public final int preferences_tags_default = Key.preferences_tags_default.ordinal();
    public final int layups_title = Key.layups_title.ordinal();
    public final int layup_desc = Key.layup_desc.ordinal();
    public final int elevation_title = Key.elevation_title.ordinal();
    public final int elevation_desc = Key.elevation_desc.ordinal();
    public final int elevation_change_to_green = Key.elevation_change_to_green.ordinal();
    public final int hole_elevation_profile = Key.hole_elevation_profile.ordinal();
    public final int distance_title = Key.distance_title.ordinal();
    public final int show_distances_desc = Key.show_distances_desc.ordinal();
    public final int shown_distance_gps = Key.shown_distance_gps.ordinal();
    public final int shown_distance_playslike = Key.shown_distance_playslike.ordinal();
    public final int shown_distance_both = Key.shown_distance_both.ordinal();
    public final int location = Key.location.ordinal();
    public final int location_settings_title = Key.location_settings_title.ordinal();
    public final int location_state_enabled = Key.location_state_enabled.ordinal();
    public final int location_state_no_background = Key.location_state_no_background.ordinal();
    public final int location_state_disabled = Key.location_state_disabled.ordinal();
    public final int location_state_undefined = Key.location_state_undefined.ordinal();
    public final int location_state_no_permission = Key.location_state_no_permission.ordinal();
    public final int location_state_only_approximate = Key.location_state_only_approximate.ordinal();
    public final int location_state_title_enabled = Key.location_state_title_enabled.ordinal();
    public final int location_state_title_no_background = Key.location_state_title_no_background.ordinal();
    public final int location_state_title_disabled = Key.location_state_title_disabled.ordinal();
    public final int location_state_title_no_permission = Key.location_state_title_no_permission.ordinal();
    public final int location_state_title_only_approximate = Key.location_state_title_only_approximate.ordinal();
    public final int edit_location_settings = Key.edit_location_settings.ordinal();
    public final int location_settings_rangefinder_troubleshoot = Key.location_settings_rangefinder_troubleshoot.ordinal();
    public final int enable_bg_location_in_settings = Key.enable_bg_location_in_settings.ordinal();
    public final int location_disabled_desc = Key.location_disabled_desc.ordinal();
    public final int enable_location_in_settings = Key.enable_location_in_settings.ordinal();
    public final int permission_required = Key.permission_required.ordinal();
    public final int understood = Key.understood.ordinal();
    public final int enable = Key.enable.ordinal();
    public final int background_location_explanation = Key.background_location_explanation.ordinal();
    public final int location_usage_policy = Key.location_usage_policy.ordinal();
    public final int background_location_disabled_rangefinder = Key.background_location_disabled_rangefinder.ordinal();
    public final int background_location_disabled_distance_walked = Key.background_location_disabled_distance_walked.ordinal();
    public final int background_location_disabled_smartwatch = Key.background_location_disabled_smartwatch.ordinal();
    public final int background_location_disabled_dont_prompt = Key.background_location_disabled_dont_prompt.ordinal();
    public final int location_restricted_message = Key.location_restricted_message.ordinal();
    /**
     * Holds 355 under the camel-case name, matching the Key constant playsLikeText exactly.
     */
    public final int playsLikeText = Key.playsLikeText.ordinal();
    public final int regulation_mode_warn = Key.regulation_mode_warn.ordinal();
    public final int fb_g_to_email_migration = Key.fb_g_to_email_migration.ordinal();
    public final int fb_g_to_email_migration_profile = Key.fb_g_to_email_migration_profile.ordinal();
    public final int fb_g_to_email_dialog_message = Key.fb_g_to_email_dialog_message.ordinal();
    public final int ll_not_supported_fb_g_sign_in_option = Key.ll_not_supported_fb_g_sign_in_option.ordinal();
    public final int see_all = Key.see_all.ordinal();
    public final int not_now = Key.not_now.ordinal();
    public final int loading = Key.loading.ordinal();
    public final int upcoming = Key.upcoming.ordinal();
    public final int past = Key.past.ordinal();
    public final int today = Key.today.ordinal();
    public final int upcoming_events = Key.upcoming_events.ordinal();
    public final int past_events = Key.past_events.ordinal();
    public final int today_events = Key.today_events.ordinal();
    public final int other_today = Key.other_today.ordinal();
    public final int event_not_found = Key.event_not_found.ordinal();
    public final int leaderboard_not_found = Key.leaderboard_not_found.ordinal();
    public final int scoring_with_confirmation = Key.scoring_with_confirmation.ordinal();
    public final int scoring_automatically = Key.scoring_automatically.ordinal();
    public final int available_on_the_day = Key.available_on_the_day.ordinal();
    public final int post_scores_for_your_group = Key.post_scores_for_your_group.ordinal();
    public final int schedule_are_not_set_up = Key.schedule_are_not_set_up.ordinal();
    public final int main_team_skins_with_best_ball = Key.main_team_skins_with_best_ball.ordinal();
    public final int tees_na = Key.tees_na.ordinal();
    public final int handicap_n = Key.handicap_n.ordinal();
    public final int handicap_na = Key.handicap_na.ordinal();
    public final int handicaps = Key.handicaps.ordinal();
    public final int start_event_round = Key.start_event_round.ordinal();
    /**
     * Holds 384, the first of two adjacent count-taking ids; start_event_confirmation below holds
     * 385.
     */
    public final int events_scheduled_today = Key.events_scheduled_today.ordinal();
    public final int start_event_confirmation = Key.start_event_confirmation.ordinal();
    public final int continue_label = Key.continue_label.ordinal();
    public final int select_course = Key.select_course.ordinal();
    public final int finding_nearest_course = Key.finding_nearest_course.ordinal();
    public final int your_tee_time = Key.your_tee_time.ordinal();
    public final int no_events = Key.no_events.ordinal();
    public final int score_confirm_info = Key.score_confirm_info.ordinal();
    /**
     * Holds 392, and off below holds 393. Swapping the two constants in Key would swap the text
     * that on() and off() return.
     */
    public final int on = Key.on.ordinal();
    public final int off = Key.off.ordinal();
    public final int n_players_braced = Key.n_players_braced.ordinal();
    public final int n_teams_braced = Key.n_teams_braced.ordinal();
    public final int n_players = Key.n_players.ordinal();
    public final int n_teams = Key.n_teams.ordinal();
    public final int scores_posted_for = Key.scores_posted_for.ordinal();
    public final int scores_pending_for = Key.scores_pending_for.ordinal();
    public final int open_event = Key.open_event.ordinal();
    public final int distance_placeholder = Key.distance_placeholder.ordinal();
    public final int putt = Key.putt.ordinal();
    public final int apply_to_other_clubs = Key.apply_to_other_clubs.ordinal();
    public final int clubs_in_bag = Key.clubs_in_bag.ordinal();
    public final int retired_clubs = Key.retired_clubs.ordinal();
    public final int club_details = Key.club_details.ordinal();
    public final int tag_assigned = Key.tag_assigned.ordinal();
    public final int not_assigned = Key.not_assigned.ordinal();
    public final int retire = Key.retire.ordinal();
    public final int to_bag = Key.to_bag.ordinal();
    public final int club_make = Key.club_make.ordinal();
    public final int club_model = Key.club_model.ordinal();
    public final int club_loft = Key.club_loft.ordinal();
    public final int shaft_make = Key.shaft_make.ordinal();
    public final int shaft_model = Key.shaft_model.ordinal();
    public final int shaft_stiff = Key.shaft_stiff.ordinal();
    public final int shaft_mater = Key.shaft_mater.ordinal();
    public final int grip_make = Key.grip_make.ordinal();
    public final int grip_model = Key.grip_model.ordinal();
    public final int tag_assigned_success = Key.tag_assigned_success.ordinal();
    public final int plays_like_available_in_premium = Key.plays_like_available_in_premium.ordinal();
    public final int plays_like_disabled = Key.plays_like_disabled.ordinal();
    public final int club_lengths_error_message = Key.club_lengths_error_message.ordinal();
    public final int club_lengths_text = Key.club_lengths_text.ordinal();
    public final int club_settings_button = Key.club_settings_button.ordinal();
    public final int enable_plays_like = Key.enable_plays_like.ordinal();
    public final int plays_like_wind_title = Key.plays_like_wind_title.ordinal();
    public final int plays_like_wind_setting = Key.plays_like_wind_setting.ordinal();
    public final int plays_like_wind_text = Key.plays_like_wind_text.ordinal();
    public final int plays_like_home_course_title = Key.plays_like_home_course_title.ordinal();
    public final int plays_like_select_course = Key.plays_like_select_course.ordinal();
    public final int plays_like_altitude_n_a = Key.plays_like_altitude_n_a.ordinal();
    public final int plays_like_home_course_text = Key.plays_like_home_course_text.ordinal();
    public final int plays_like_recommendations_quality = Key.plays_like_recommendations_quality.ordinal();
    public final int plays_like_length_setting = Key.plays_like_length_setting.ordinal();
    public final int club_length = Key.club_length.ordinal();
    /**
     * Holds 437. Here delete_account_dialog_instruction sits between club_length (436) and
     * delete_account_dialog_hint (438), matching Key rather than the grouping of the
     * delete_account accessors.
     */
    public final int delete_account_dialog_instruction = Key.delete_account_dialog_instruction.ordinal();
    public final int delete_account_dialog_hint = Key.delete_account_dialog_hint.ordinal();
    public final int delete_account_dialog_button_delete = Key.delete_account_dialog_button_delete.ordinal();
    public final int delete_account_dialog_positive_button = Key.delete_account_dialog_positive_button.ordinal();
    public final int delete_account_dialog_deleting_account = Key.delete_account_dialog_deleting_account.ordinal();
    public final int delete_account_confirmation_word = Key.delete_account_confirmation_word.ordinal();
    public final int delete_account_failure_title = Key.delete_account_failure_title.ordinal();
    public final int delete_account_failure_text = Key.delete_account_failure_text.ordinal();
    public final int contact_support_button_text = Key.contact_support_button_text.ordinal();
    public final int delete_account_failure_skip = Key.delete_account_failure_skip.ordinal();
    public final int create_account_dialog_text = Key.create_account_dialog_text.ordinal();
    public final int crop_action_not_supported = Key.crop_action_not_supported.ordinal();
    public final int change_avatar_error = Key.change_avatar_error.ordinal();
    public final int avatar_action_camera = Key.avatar_action_camera.ordinal();
    public final int avatar_action_gallery = Key.avatar_action_gallery.ordinal();
    public final int avatar_action_remove = Key.avatar_action_remove.ordinal();
    public final int avatar_dialog_title = Key.avatar_dialog_title.ordinal();
    public final int open_file_error = Key.open_file_error.ordinal();
    public final int edit_contact_avatar_edit = Key.edit_contact_avatar_edit.ordinal();
    public final int avatar_camera_rationale_title = Key.avatar_camera_rationale_title.ordinal();
    public final int avatar_camera_rationale_positive = Key.avatar_camera_rationale_positive.ordinal();
    public final int avatar_camera_rationale_negative = Key.avatar_camera_rationale_negative.ordinal();
    public final int profile_premium_title = Key.profile_premium_title.ordinal();
    public final int profile_premium_details_button = Key.profile_premium_details_button.ordinal();
    public final int profile_discounted_rate_title = Key.profile_discounted_rate_title.ordinal();
    public final int profile_premium_icon_description = Key.profile_premium_icon_description.ordinal();
    public final int premium_explore_title = Key.premium_explore_title.ordinal();
    public final int premium_explore_button = Key.premium_explore_button.ordinal();
    public final int premium_restore_title = Key.premium_restore_title.ordinal();
    public final int premium_restore_button = Key.premium_restore_button.ordinal();
    public final int premium_tag_title = Key.premium_tag_title.ordinal();
    public final int premium_tag_button = Key.premium_tag_button.ordinal();
    public final int premium_manage_button = Key.premium_manage_button.ordinal();
    public final int premium_open_dashboard = Key.premium_open_dashboard.ordinal();
    public final int premium_dashboard_caption = Key.premium_dashboard_caption.ordinal();
    public final int premium_active_title = Key.premium_active_title.ordinal();
    public final int premium_inactive_title = Key.premium_inactive_title.ordinal();
    public final int premium_active_text = Key.premium_active_text.ordinal();
    public final int premium_valid_date = Key.premium_valid_date.ordinal();
    public final int premium_trial_date = Key.premium_trial_date.ordinal();
    public final int premium_discounted_rate_text = Key.premium_discounted_rate_text.ordinal();
    public final int cannot_open_browser = Key.cannot_open_browser.ordinal();
    public final int error_empty_license_key = Key.error_empty_license_key.ordinal();
    public final int license_validation_success = Key.license_validation_success.ordinal();
    public final int license_validation_failure = Key.license_validation_failure.ordinal();
    public final int license_validation_already_have_license = Key.license_validation_already_have_license.ordinal();
    public final int restore_premium_progress = Key.restore_premium_progress.ordinal();
    public final int restore_premium_error = Key.restore_premium_error.ordinal();
    public final int enter_license_key_title = Key.enter_license_key_title.ordinal();
    public final int enter_license_key_button = Key.enter_license_key_button.ordinal();
    public final int enter_license_key_hint = Key.enter_license_key_hint.ordinal();
    public final int sync_properties_internet_connection_error = Key.sync_properties_internet_connection_error.ordinal();
    public final int edit_contact_handicap_screen_title = Key.edit_contact_handicap_screen_title.ordinal();
    public final int handicap_index = Key.handicap_index.ordinal();
    public final int edit_contact_handicap_add = Key.edit_contact_handicap_add.ordinal();
    public final int edit_contact_handicap_details = Key.edit_contact_handicap_details.ordinal();
    public final int handicap_index_whs_text = Key.handicap_index_whs_text.ordinal();
    public final int handicap_index_ability_estimate_text = Key.handicap_index_ability_estimate_text.ordinal();
    public final int handicap_index_whs_source_caption = Key.handicap_index_whs_source_caption.ordinal();
    public final int handicap_index_gae_source_caption = Key.handicap_index_gae_source_caption.ordinal();
    public final int handicap_index_handicap_id_source_caption = Key.handicap_index_handicap_id_source_caption.ordinal();
    public final int handicap_index_gender_title = Key.handicap_index_gender_title.ordinal();
    public final int handicap_index_gender_male = Key.handicap_index_gender_male.ordinal();
    public final int handicap_index_gender_female = Key.handicap_index_gender_female.ordinal();
    public final int handicap_index_source_title = Key.handicap_index_source_title.ordinal();
    public final int handicap_index_manual_source = Key.handicap_index_manual_source.ordinal();
    public final int handicap_index_whs_source = Key.handicap_index_whs_source.ordinal();
    public final int handicap_index_gae_source = Key.handicap_index_gae_source.ordinal();
    public final int handicap_index_handicap_id_source = Key.handicap_index_handicap_id_source.ordinal();
    public final int handicap_index_handicap_id_source_usa = Key.handicap_index_handicap_id_source_usa.ordinal();
    public final int handicap_index_manual_hint = Key.handicap_index_manual_hint.ordinal();
    public final int handicap_index_gae_title = Key.handicap_index_gae_title.ordinal();
    public final int handicap_index_whs_title = Key.handicap_index_whs_title.ordinal();
    public final int handicap_index_details_button = Key.handicap_index_details_button.ordinal();
    public final int ability_estimate_requires_golfpad_premium = Key.ability_estimate_requires_golfpad_premium.ordinal();
    public final int handicap_index_range_error = Key.handicap_index_range_error.ordinal();
    public final int handicap_index_decimal_numbers_error = Key.handicap_index_decimal_numbers_error.ordinal();
    public final int handicap_premium = Key.handicap_premium.ordinal();
    public final int usga_handicap_id = Key.usga_handicap_id.ordinal();
    public final int usga_email_hint = Key.usga_email_hint.ordinal();
    public final int invalid_email = Key.invalid_email.ordinal();
    public final int authorize = Key.authorize.ordinal();
    public final int usga_auth_pending_desc = Key.usga_auth_pending_desc.ordinal();
    public final int authorization_pending = Key.authorization_pending.ordinal();
    public final int start_over = Key.start_over.ordinal();
    public final int refresh = Key.refresh.ordinal();
    public final int last_updated = Key.last_updated.ordinal();
    public final int usga_authorized_desc = Key.usga_authorized_desc.ordinal();
    public final int remove_access = Key.remove_access.ordinal();
    public final int usga_handicap_id_not_initialized = Key.usga_handicap_id_not_initialized.ordinal();
    public final int usga_could_not_get_golfer_info = Key.usga_could_not_get_golfer_info.ordinal();
    public final int usga_handicap_id_invalid = Key.usga_handicap_id_invalid.ordinal();
    public final int usga_handicap_source_desc = Key.usga_handicap_source_desc.ordinal();
    public final int usga_look_up = Key.usga_look_up.ordinal();
    public final int usga_gender_locked_desc = Key.usga_gender_locked_desc.ordinal();
    /**
     * Holds 532. It is read by minutes(int), one of the count-taking accessors.
     */
    public final int minutes = Key.minutes.ordinal();
    public final int usga_refresh_timeout_message = Key.usga_refresh_timeout_message.ordinal();
    public final int usga_handicap_index_title = Key.usga_handicap_index_title.ordinal();
    public final int usga_updated_date_title = Key.usga_updated_date_title.ordinal();
    public final int usga_remove_handicap_id_button = Key.usga_remove_handicap_id_button.ordinal();
    public final int usga_active_handicap_date = Key.usga_active_handicap_date.ordinal();
    public final int usga_club = Key.usga_club.ordinal();
    public final int usga_posting_scores_coming_soon = Key.usga_posting_scores_coming_soon.ordinal();
    public final int usga_status_inactive = Key.usga_status_inactive.ordinal();
    public final int usga_error_unable_to_connect = Key.usga_error_unable_to_connect.ordinal();
    public final int usga_error_golfer_not_found = Key.usga_error_golfer_not_found.ordinal();
    public final int usga_error_unexpected = Key.usga_error_unexpected.ordinal();
    public final int usga_error_handicap_id_inactive = Key.usga_error_handicap_id_inactive.ordinal();
    public final int handicap_id_auth_status_error = Key.handicap_id_auth_status_error.ordinal();
    public final int handicap_id_revoke_error = Key.handicap_id_revoke_error.ordinal();
    public final int handicap_id_load_handicap_error = Key.handicap_id_load_handicap_error.ordinal();
    public final int sign_up = Key.sign_up.ordinal();
    public final int log_in = Key.log_in.ordinal();
    public final int male = Key.male.ordinal();
    public final int round_deletion_prompt = Key.round_deletion_prompt.ordinal();
    public final int round_deletion_scores_explanation_event = Key.round_deletion_scores_explanation_event.ordinal();
    public final int round_deletion_scores_explanation_LL = Key.round_deletion_scores_explanation_LL.ordinal();
    public final int unable_to_download_event_data = Key.unable_to_download_event_data.ordinal();
    public final int group_specific_codes = Key.group_specific_codes.ordinal();
    public final int someone_else_may_keep_score = Key.someone_else_may_keep_score.ordinal();
    /**
     * Holds 557. keyId("ok") returns the same 557 without needing an instance.
     */
    public final int ok = Key.ok.ordinal();
    public final int and = Key.and.ordinal();
    public final int features_are_available = Key.features_are_available.ordinal();
    public final int unable_to_communicate_with_the_events = Key.unable_to_communicate_with_the_events.ordinal();
    public final int unable_to_log_in_the_events = Key.unable_to_log_in_the_events.ordinal();
    public final int unable_to_token_id_for_the_events = Key.unable_to_token_id_for_the_events.ordinal();
    public final int someone_chosen_to_post_their_own_score = Key.someone_chosen_to_post_their_own_score.ordinal();
    /**
     * Holds 564, paired with a count by have(int).
     */
    public final int have = Key.have.ordinal();
    public final int event_is_finished = Key.event_is_finished.ordinal();
    public final int event_time_over = Key.event_time_over.ordinal();
    public final int event_is_running = Key.event_is_running.ordinal();
    public final int active_or_unfinished_round_in_progress = Key.active_or_unfinished_round_in_progress.ordinal();
    public final int keep_playing = Key.keep_playing.ordinal();
    public final int finish_round = Key.finish_round.ordinal();
    public final int finish_anyways = Key.finish_anyways.ordinal();
    public final int try_again_later = Key.try_again_later.ordinal();
    public final int success = Key.success.ordinal();
    public final int real_time_scoring_is_not_supported_for_team = Key.real_time_scoring_is_not_supported_for_team.ordinal();
    public final int unconfirmed_scores_for_the_unselected_participants = Key.unconfirmed_scores_for_the_unselected_participants.ordinal();
    public final int review = Key.review.ordinal();
    public final int discard = Key.discard.ordinal();
    public final int historic_event_rounds = Key.historic_event_rounds.ordinal();
    public final int historic_LL_rounds = Key.historic_LL_rounds.ordinal();
    public final int scores_successfully_posted = Key.scores_successfully_posted.ordinal();
    public final int connection_error = Key.connection_error.ordinal();
    public final int scorecard_incomplete = Key.scorecard_incomplete.ordinal();
    public final int holes_are_missing_scores = Key.holes_are_missing_scores.ordinal();
    /**
     * Holds 584. Its accessor reads it from the multi-line group, far above.
     */
    public final int customizable_tournament_website_with_user_portal = Key.customizable_tournament_website_with_user_portal.ordinal();
    public final int visit_about_golfpad_events = Key.visit_about_golfpad_events.ordinal();
    public final int invalidation_reason_excluded = Key.invalidation_reason_excluded.ordinal();
    public final int invalidation_reason_tee_not_selected = Key.invalidation_reason_tee_not_selected.ordinal();
    public final int invalidation_reason_invalid_tee = Key.invalidation_reason_invalid_tee.ordinal();
    public final int invalidation_reason_not_enough_holes = Key.invalidation_reason_not_enough_holes.ordinal();
    public final int hcp_err_excluded = Key.hcp_err_excluded.ordinal();
    public final int hcp_err_not_sel = Key.hcp_err_not_sel.ordinal();
    public final int hcp_err_incomplete = Key.hcp_err_incomplete.ordinal();
    public final int hcp_err_mismatch = Key.hcp_err_mismatch.ordinal();
    public final int hcp_err_few_holes = Key.hcp_err_few_holes.ordinal();
    public final int edit_tee = Key.edit_tee.ordinal();
    public final int edit_green = Key.edit_green.ordinal();
    public final int edit_centerline = Key.edit_centerline.ordinal();
    public final int edit_targets_and_hazards = Key.edit_targets_and_hazards.ordinal();
    public final int hole_with_index = Key.hole_with_index.ordinal();
    public final int reset = Key.reset.ordinal();
    public final int tee = Key.tee.ordinal();
    public final int green = Key.green.ordinal();
    public final int centerline = Key.centerline.ordinal();
    public final int discard_course_changes = Key.discard_course_changes.ordinal();
    public final int add_hazard_button = Key.add_hazard_button.ordinal();
    public final int hazard_name_unknown = Key.hazard_name_unknown.ordinal();
    public final int hazard_name_aiming_target = Key.hazard_name_aiming_target.ordinal();
    public final int hazard_name_dogleg = Key.hazard_name_dogleg.ordinal();
    public final int hazard_name_bunker = Key.hazard_name_bunker.ordinal();
    public final int hazard_name_tree = Key.hazard_name_tree.ordinal();
    public final int hazard_add_trees = Key.hazard_add_trees.ordinal();
    public final int hazard_add_other_hazard = Key.hazard_add_other_hazard.ordinal();
    public final int hazard_name_water = Key.hazard_name_water.ordinal();
    public final int hazard_name_waste_area = Key.hazard_name_waste_area.ordinal();
    public final int hazard_target = Key.hazard_target.ordinal();
    public final int hazard_reach = Key.hazard_reach.ordinal();
    public final int hazard_carry = Key.hazard_carry.ordinal();
    public final int hazard_delete = Key.hazard_delete.ordinal();
    public final int hazard_add_carry = Key.hazard_add_carry.ordinal();
    public final int hazard_add_reach = Key.hazard_add_reach.ordinal();
    public final int hazard_remove_carry = Key.hazard_remove_carry.ordinal();
    public final int hazard_remove_reach = Key.hazard_remove_reach.ordinal();
    public final int hazard_remove_dialog_title = Key.hazard_remove_dialog_title.ordinal();
    public final int hazard_discard_new_hazard_title = Key.hazard_discard_new_hazard_title.ordinal();
    public final int map_green_front_label = Key.map_green_front_label.ordinal();
    public final int map_green_middle_label = Key.map_green_middle_label.ordinal();
    public final int map_green_back_label = Key.map_green_back_label.ordinal();
    public final int course_edit_exit_dialog_title = Key.course_edit_exit_dialog_title.ordinal();
    public final int course_edit_exit_dialog_neutral = Key.course_edit_exit_dialog_neutral.ordinal();
    public final int course_edit_exit_dialog_negative = Key.course_edit_exit_dialog_negative.ordinal();
    public final int course_edit_exit_dialog_positive = Key.course_edit_exit_dialog_positive.ordinal();
    /**
     * Holds 632. Its accessor forwards a count called changes_so_far together with it.
     */
    public final int map_drag_marker_hint = Key.map_drag_marker_hint.ordinal();
    public final int hazard_not_right_dialog_title = Key.hazard_not_right_dialog_title.ordinal();
    public final int hazard_not_right_dialog_text = Key.hazard_not_right_dialog_text.ordinal();
    public final int hazard_not_right_dialog_positive = Key.hazard_not_right_dialog_positive.ordinal();
    public final int hazard_not_right_dialog_negative = Key.hazard_not_right_dialog_negative.ordinal();
    public final int tee_total_length = Key.tee_total_length.ordinal();
    public final int tee_name_color = Key.tee_name_color.ordinal();
    public final int tee_name = Key.tee_name.ordinal();
    public final int gender_label = Key.gender_label.ordinal();
    public final int rating_and_slope = Key.rating_and_slope.ordinal();
    public final int tee_has_rating_and_slope = Key.tee_has_rating_and_slope.ordinal();
    public final int course_rating = Key.course_rating.ordinal();
    public final int slope = Key.slope.ordinal();
    public final int standard_scratch_score = Key.standard_scratch_score.ordinal();
    public final int tee_length_required_error = Key.tee_length_required_error.ordinal();
    public final int tee_length_range_error = Key.tee_length_range_error.ordinal();
    public final int scoring_format = Key.scoring_format.ordinal();
    public final int group_rounds = Key.group_rounds.ordinal();
    public final int rules_compliant_mode = Key.rules_compliant_mode.ordinal();
    public final int rules_compliant_mode_desc_on = Key.rules_compliant_mode_desc_on.ordinal();
    public final int rules_compliant_mode_desc_off = Key.rules_compliant_mode_desc_off.ordinal();
    public final int other_settings = Key.other_settings.ordinal();
    public final int tournament_round = Key.tournament_round.ordinal();
    public final int tournament_round_desc = Key.tournament_round_desc.ordinal();
    public final int exclude = Key.exclude.ordinal();
    public final int exclude_desc = Key.exclude_desc.ordinal();
    public final int enable_rules_compliant_mode = Key.enable_rules_compliant_mode.ordinal();
    public final int rules_compliance_info = Key.rules_compliance_info.ordinal();
    public final int playing_handicap_tm = Key.playing_handicap_tm.ordinal();
    public final int contact_support = Key.contact_support.ordinal();
    public final int select_handicap_system = Key.select_handicap_system.ordinal();
    public final int social_privacy_message = Key.social_privacy_message.ordinal();
    public final int wear_watch_description = Key.wear_watch_description.ordinal();
    public final int tizen_watch_description = Key.tizen_watch_description.ordinal();
    public final int wear_os = Key.wear_os.ordinal();
    public final int tizen_os = Key.tizen_os.ordinal();
    /**
     * Holds 668. start and start_scoring are adjacent in Key, so their fields differ by one.
     */
    public final int start = Key.start.ordinal();
    public final int start_scoring = Key.start_scoring.ordinal();
    public final int discover_events = Key.discover_events.ordinal();
    public final int time_not_assigned = Key.time_not_assigned.ordinal();
    public final int format_not_selected = Key.format_not_selected.ordinal();
    public final int no_upcoming_events = Key.no_upcoming_events.ordinal();
    public final int no_events_yet = Key.no_events_yet.ordinal();
    public final int no_past_events = Key.no_past_events.ordinal();
    public final int share_events = Key.share_events.ordinal();
    public final int check_it_out = Key.check_it_out.ordinal();
    public final int share_events_plain_text = Key.share_events_plain_text.ordinal();
    public final int check_it_out_plain_text = Key.check_it_out_plain_text.ordinal();
    public final int check_it_out_text = Key.check_it_out_text.ordinal();
    public final int disclosure = Key.disclosure.ordinal();
    public final int data_sharing = Key.data_sharing.ordinal();
    public final int allow = Key.allow.ordinal();
    public final int do_not_allow = Key.do_not_allow.ordinal();
    public final int golf_leaderboard = Key.golf_leaderboard.ordinal();
    public final int leaderboard_invitation_text = Key.leaderboard_invitation_text.ordinal();
    public final int create_a_live_leaderboard = Key.create_a_live_leaderboard.ordinal();
    public final int create_or_join_a_live_leaderboard = Key.create_or_join_a_live_leaderboard.ordinal();
    public final int joined_leaderboard_temp = Key.joined_leaderboard_temp.ordinal();
    public final int uncharted_course_not_supported = Key.uncharted_course_not_supported.ordinal();
    public final int leaderboards_supported_formats = Key.leaderboards_supported_formats.ordinal();
    public final int no_tees_for_main_player = Key.no_tees_for_main_player.ordinal();
    public final int no_tees_for_mixed_player = Key.no_tees_for_mixed_player.ordinal();
    public final int ll_name_and_gender_prompt_explanation = Key.ll_name_and_gender_prompt_explanation.ordinal();
    public final int ll_details_prompt_explanation = Key.ll_details_prompt_explanation.ordinal();
    public final int ll_create_explanation1 = Key.ll_create_explanation1.ordinal();
    public final int ll_create_error = Key.ll_create_error.ordinal();
    public final int ll_login_required = Key.ll_login_required.ordinal();
    public final int ll_no_teams = Key.ll_no_teams.ordinal();
    public final int ll_invalid_handicap_error = Key.ll_invalid_handicap_error.ordinal();
    public final int bad_link = Key.bad_link.ordinal();
    public final int bad_code = Key.bad_code.ordinal();
    public final int create = Key.create.ordinal();
    /**
     * Holds 704. no below holds 705, and no_resume and yes_join further down hold 706 and 707.
     */
    public final int yes = Key.yes.ordinal();
    public final int no = Key.no.ordinal();
    public final int no_resume = Key.no_resume.ordinal();
    public final int yes_join = Key.yes_join.ordinal();
    public final int ll_name = Key.ll_name.ordinal();
    public final int next = Key.next.ordinal();
    public final int name = Key.name.ordinal();
    public final int scores_pending = Key.scores_pending.ordinal();
    public final int show_round_total = Key.show_round_total.ordinal();
    public final int show_round_total_explanation = Key.show_round_total_explanation.ordinal();
    public final int allow_ball_pickup = Key.allow_ball_pickup.ordinal();
    public final int ball_pickup_explanation = Key.ball_pickup_explanation.ordinal();
    public final int ball_pickup_label = Key.ball_pickup_label.ordinal();
    public final int ball_pickup_net_double_bogey = Key.ball_pickup_net_double_bogey.ordinal();
    public final int ball_pickup_exclude = Key.ball_pickup_exclude.ordinal();
    public final int mark_flag_position = Key.mark_flag_position.ordinal();
    public final int scoring_title = Key.scoring_title.ordinal();
    public final int total_scores_only = Key.total_scores_only.ordinal();
    public final int shot_distances = Key.shot_distances.ordinal();
    public final int shots_and_clubs = Key.shots_and_clubs.ordinal();
    public final int scoring_subtitle = Key.scoring_subtitle.ordinal();
    public final int remove_adds_message = Key.remove_adds_message.ordinal();
    public final int tips_amp_tricks = Key.tips_amp_tricks.ordinal();
    public final int golf_pad_faq = Key.golf_pad_faq.ordinal();
    public final int don_t_show_tips = Key.don_t_show_tips.ordinal();
    public final int how_to_use_gpic = Key.how_to_use_gpic.ordinal();
    public final int how_to_use_the_invite_code = Key.how_to_use_the_invite_code.ordinal();
    public final int invite_others_to_leaderboard = Key.invite_others_to_leaderboard.ordinal();
    public final int learn_more_about_live_leaderboards = Key.learn_more_about_live_leaderboards.ordinal();
    public final int course_scoring_cant_be_changed_during_ll_round = Key.course_scoring_cant_be_changed_during_ll_round.ordinal();
    public final int course_scoring_cant_be_changed_during_events_round = Key.course_scoring_cant_be_changed_during_events_round.ordinal();
    public final int unsent_scores_have_been_discarded = Key.unsent_scores_have_been_discarded.ordinal();
    public final int scores_saved_but_not_posted = Key.scores_saved_but_not_posted.ordinal();
    public final int standings_web_link_is_empty = Key.standings_web_link_is_empty.ordinal();
    public final int leaderboard_is_not_available = Key.leaderboard_is_not_available.ordinal();
    public final int no_dev_data_yet = Key.no_dev_data_yet.ordinal();
    /**
     * Holds 740. The next field, event_page, holds 741, though their accessors are written far
     * apart.
     */
    public final int events_round = Key.events_round.ordinal();
    /**
     * Holds 741, matching event_page's place right after events_round in Key.
     */
    public final int event_page = Key.event_page.ordinal();
    public final int total_score = Key.total_score.ordinal();
    public final int include_in_statistics = Key.include_in_statistics.ordinal();
    public final int quick_score_par_display = Key.quick_score_par_display.ordinal();
    public final int quick_score_hcp_display = Key.quick_score_hcp_display.ordinal();
    public final int more = Key.more.ordinal();
    public final int less = Key.less.ordinal();
    public final int quick_score_score = Key.quick_score_score.ordinal();
    public final int quick_score_total_score = Key.quick_score_total_score.ordinal();
    public final int quick_score_team_score = Key.quick_score_team_score.ordinal();
    public final int quick_score_team_total_score = Key.quick_score_team_total_score.ordinal();
    public final int quick_score_no_score = Key.quick_score_no_score.ordinal();
    public final int quick_score_pickup = Key.quick_score_pickup.ordinal();
    public final int quick_score_putts = Key.quick_score_putts.ordinal();
    public final int quick_score_penalties = Key.quick_score_penalties.ordinal();
    public final int quick_score_fairway = Key.quick_score_fairway.ordinal();
    public final int quick_score_sand = Key.quick_score_sand.ordinal();
    public final int quick_score_show_list = Key.quick_score_show_list.ordinal();
    public final int quick_score_show_quick_score = Key.quick_score_show_quick_score.ordinal();
    public final int quick_score_add_shot = Key.quick_score_add_shot.ordinal();
    public final int toast_distance_stat_excluded = Key.toast_distance_stat_excluded.ordinal();
    public final int toast_distance_stat_included = Key.toast_distance_stat_included.ordinal();
    public final int shot_actions_set_club = Key.shot_actions_set_club.ordinal();
    public final int shot_actions_set_position = Key.shot_actions_set_position.ordinal();
    public final int shot_actions_set_lie = Key.shot_actions_set_lie.ordinal();
    public final int shot_actions_move_up = Key.shot_actions_move_up.ordinal();
    public final int shot_actions_move_down = Key.shot_actions_move_down.ordinal();
    public final int shot_actions_include_in_stats = Key.shot_actions_include_in_stats.ordinal();
    public final int shot_actions_delete = Key.shot_actions_delete.ordinal();
    public final int shot_actions_move_to_hole = Key.shot_actions_move_to_hole.ordinal();
    public final int add_shot_title = Key.add_shot_title.ordinal();
    public final int add_shot_tee_shot = Key.add_shot_tee_shot.ordinal();
    public final int add_shot_shot = Key.add_shot_shot.ordinal();
    public final int add_shot_putt = Key.add_shot_putt.ordinal();
    public final int add_shot_penalty = Key.add_shot_penalty.ordinal();
    public final int add_shot_flag = Key.add_shot_flag.ordinal();
    public final int add_shot_pickup = Key.add_shot_pickup.ordinal();
    public final int edit_position = Key.edit_position.ordinal();
    public final int lie_type_dialog_title = Key.lie_type_dialog_title.ordinal();
    public final int learn_more_empty_link = Key.learn_more_empty_link.ordinal();
    public final int quick_score_shot_putter = Key.quick_score_shot_putter.ordinal();
    public final int quick_score_shot_pick_up = Key.quick_score_shot_pick_up.ordinal();
    public final int quick_score_shot_flag_position = Key.quick_score_shot_flag_position.ordinal();
    public final int quick_score_move_strokes_title = Key.quick_score_move_strokes_title.ordinal();
    public final int quick_score_move_strokes_text = Key.quick_score_move_strokes_text.ordinal();
    public final int quick_score_move_strokes_template = Key.quick_score_move_strokes_template.ordinal();
    public final int quick_score_cannot_move_strokes = Key.quick_score_cannot_move_strokes.ordinal();
    public final int set_club_dialog_learn_more = Key.set_club_dialog_learn_more.ordinal();
    public final int set_club_lie_title = Key.set_club_lie_title.ordinal();
    public final int set_club_club_title = Key.set_club_club_title.ordinal();
    public final int set_club_shot_index = Key.set_club_shot_index.ordinal();
    public final int set_club_shot_recorded = Key.set_club_shot_recorded.ordinal();
    public final int set_club_do_not_show_prompt = Key.set_club_do_not_show_prompt.ordinal();
    public final int score_with_points_template = Key.score_with_points_template.ordinal();
    public final int send_scores_question = Key.send_scores_question.ordinal();
    public final int event_already_finished = Key.event_already_finished.ordinal();
    public final int don_t_save_scores = Key.don_t_save_scores.ordinal();
    public final int continue_editing_scores = Key.continue_editing_scores.ordinal();
    public final int fairway = Key.fairway.ordinal();
    public final int fairway_item_hit = Key.fairway_item_hit.ordinal();
    public final int fairway_item_left = Key.fairway_item_left.ordinal();
    public final int fairway_item_right = Key.fairway_item_right.ordinal();
    public final int fairway_item_long = Key.fairway_item_long.ordinal();
    public final int fairway_item_short = Key.fairway_item_short.ordinal();
    public final int city_or_course_name = Key.city_or_course_name.ordinal();
    public final int live_leaderboard_invitation = Key.live_leaderboard_invitation.ordinal();
    public final int notes_hint = Key.notes_hint.ordinal();
    public final int edit_scores_normal = Key.edit_scores_normal.ordinal();
    public final int join_event = Key.join_event.ordinal();
    public final int enable_events = Key.enable_events.ordinal();
    public final int view_your_events = Key.view_your_events.ordinal();
    public final int go_to_my_events = Key.go_to_my_events.ordinal();
    public final int tournament_organizers = Key.tournament_organizers.ordinal();
    public final int manage_tournament_organizers = Key.manage_tournament_organizers.ordinal();
    public final int manage_organizers = Key.manage_organizers.ordinal();
    public final int get_started_with_events = Key.get_started_with_events.ordinal();
    public final int have_an_event_code = Key.have_an_event_code.ordinal();
    public final int hide = Key.hide.ordinal();
    public final int organizers_who_ve_added = Key.organizers_who_ve_added.ordinal();
    public final int hide_organizers = Key.hide_organizers.ordinal();
    public final int want_to_hide_upcoming_events = Key.want_to_hide_upcoming_events.ordinal();
    public final int hide_events = Key.hide_events.ordinal();
    public final int show = Key.show.ordinal();
    public final int events_colon = Key.events_colon.ordinal();
    public final int upcoming_colon = Key.upcoming_colon.ordinal();
    public final int events_button_is_displayed = Key.events_button_is_displayed.ordinal();
    public final int events_button_is_hidden = Key.events_button_is_hidden.ordinal();
    public final int enable_events_button_to_discover = Key.enable_events_button_to_discover.ordinal();
    public final int front_label = Key.front_label.ordinal();
    public final int middle_label = Key.middle_label.ordinal();
    public final int back_label = Key.back_label.ordinal();
    public final int hidden_score_explanation = Key.hidden_score_explanation.ordinal();
    public final int total_asterisk = Key.total_asterisk.ordinal();
    public final int user_profile_title = Key.user_profile_title.ordinal();
    public final int user_profile_subtitle = Key.user_profile_subtitle.ordinal();
    public final int scoring_display_title = Key.scoring_display_title.ordinal();
    public final int shot_tracking_title = Key.shot_tracking_title.ordinal();
    public final int autoadvance_title = Key.autoadvance_title.ordinal();
    public final int smartwatch_sync_title = Key.smartwatch_sync_title.ordinal();
    public final int smartwatch_subtitle = Key.smartwatch_subtitle.ordinal();
    public final int smartwatch_subtitle_udp = Key.smartwatch_subtitle_udp.ordinal();
    public final int handicap_system_title = Key.handicap_system_title.ordinal();
    public final int map_display_title = Key.map_display_title.ordinal();
    public final int club_settings_title = Key.club_settings_title.ordinal();
    public final int plays_like_title_prefs = Key.plays_like_title_prefs.ordinal();
    public final int untis_title = Key.untis_title.ordinal();
    public final int data_export_title = Key.data_export_title.ordinal();
    public final int data_export_subtitle = Key.data_export_subtitle.ordinal();
    public final int regulation_title = Key.regulation_title.ordinal();
    public final int regulation_subtitle = Key.regulation_subtitle.ordinal();
    public final int events_title = Key.events_title.ordinal();
    public final int events_subtitle = Key.events_subtitle.ordinal();
    public final int partner_title = Key.partner_title.ordinal();
    public final int partner_subtitle = Key.partner_subtitle.ordinal();
    public final int help_title = Key.help_title.ordinal();
    public final int help_subtitle = Key.help_subtitle.ordinal();
    public final int partner_preferences_item_premium = Key.partner_preferences_item_premium.ordinal();
    public final int promotions_desc_premium = Key.promotions_desc_premium.ordinal();
    public final int promotions_desc_free = Key.promotions_desc_free.ordinal();
    public final int partner_preferences_item_partner_program = Key.partner_preferences_item_partner_program.ordinal();
    public final int partner_preferences_item_subtitle_premium = Key.partner_preferences_item_subtitle_premium.ordinal();
    public final int premium_partner_program = Key.premium_partner_program.ordinal();
    public final int explore_offers_from_exclusive_partners = Key.explore_offers_from_exclusive_partners.ordinal();
    public final int learn_more_btn = Key.learn_more_btn.ordinal();
    public final int explore_all_premium_features = Key.explore_all_premium_features.ordinal();
    public final int included_with_premium = Key.included_with_premium.ordinal();
    public final int learn_more_tags_url = Key.learn_more_tags_url.ordinal();
    public final int learn_more_watches_url = Key.learn_more_watches_url.ordinal();
    public final int smartwatch_get_help_tizen_url = Key.smartwatch_get_help_tizen_url.ordinal();
    public final int smartwatch_get_help_url = Key.smartwatch_get_help_url.ordinal();
    public final int calculating = Key.calculating.ordinal();
    public final int restored_from_backup_message = Key.restored_from_backup_message.ordinal();
    public final int new_promo = Key.new_promo.ordinal();
    /**
     * Holds 874, used with a count by new_offer(int); new_promo above holds 873 and is used
     * without one.
     */
    public final int new_offer = Key.new_offer.ordinal();
    public final int green_undulation = Key.green_undulation.ordinal();
    public final int slope_degrees = Key.slope_degrees.ordinal();
    public final int green_elevation = Key.green_elevation.ordinal();
    public final int low = Key.low.ordinal();
    public final int high = Key.high.ordinal();
    public final int no_undulation_data_available = Key.no_undulation_data_available.ordinal();
    public final int no_undulation_data_alert_text = Key.no_undulation_data_alert_text.ordinal();
    public final int no_undulation_data_alert_positive_button = Key.no_undulation_data_alert_positive_button.ordinal();
    public final int big_undulation_banner_title_premium = Key.big_undulation_banner_title_premium.ordinal();
    public final int big_undulation_banner_title_free = Key.big_undulation_banner_title_free.ordinal();
    public final int big_undulation_banner_text_premium = Key.big_undulation_banner_text_premium.ordinal();
    public final int big_undulation_banner_text_free = Key.big_undulation_banner_text_free.ordinal();
    public final int undulation_banner_new = Key.undulation_banner_new.ordinal();
    public final int undulation_banner_premium = Key.undulation_banner_premium.ordinal();
    public final int undulation_banner_feature = Key.undulation_banner_feature.ordinal();
    public final int undulation_banner_loading = Key.undulation_banner_loading.ordinal();
    public final int undulation_banner_available_premium = Key.undulation_banner_available_premium.ordinal();
    public final int undulation_banner_available_free = Key.undulation_banner_available_free.ordinal();
    public final int undulation_banner_unavailable = Key.undulation_banner_unavailable.ordinal();
    /**
     * Holds 894. The location_wait accessors read these values from much earlier in the class,
     * which is fine for methods.
     */
    public final int location_wait = Key.location_wait.ordinal();
    public final int location_wait_link = Key.location_wait_link.ordinal();
    public final int location_wait_wear = Key.location_wait_wear.ordinal();
    public final int location_no_permissions = Key.location_no_permissions.ordinal();
    public final int location_disabled = Key.location_disabled.ordinal();
    public final int score_equal = Key.score_equal.ordinal();
    public final int thru_F = Key.thru_F.ordinal();
    public final int not_available_for_reported_round = Key.not_available_for_reported_round.ordinal();
    public final int net = Key.net.ordinal();
    public final int link_power_button_action_mark_flag = Key.link_power_button_action_mark_flag.ordinal();
    public final int link_power_button_action_mark_sand = Key.link_power_button_action_mark_sand.ordinal();
    public final int link_power_button_action_add_penalty = Key.link_power_button_action_add_penalty.ordinal();
    public final int link_power_button_action_auto_pen_sand = Key.link_power_button_action_auto_pen_sand.ordinal();
    public final int link_power_button_action_turn_off = Key.link_power_button_action_turn_off.ordinal();
    public final int server_cant_be_reached = Key.server_cant_be_reached.ordinal();
    /**
     * Holds 909, the last consecutive value in this block. Five Key constants between this one and
     * c_o_u_n_t have no field here.
     */
    public final int already_registered = Key.already_registered.ordinal();
    /**
     * Holds 915, six more than already_registered above, since five further constants come between
     * them in Key. Reading Key.values().length - 1 gives the same number.
     */
    public final int c_o_u_n_t = Key.c_o_u_n_t.ordinal();

    /**
     * Passes 204, read from the first field of the fourth block.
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
    /**
     * Passes 229, the id in the index field, to getString.
     */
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
    /**
     * Passes 741, placed between live_leaderboard() and total_score() although its field sits next
     * to events_round's.
     */
    public String event_page() { return getString(event_page); }
    public String total_score() { return getString(total_score); }
    public String include_in_statistics() { return getString(include_in_statistics); }
    /**
     * Passes 272. delete() and the int field delete are found by different rules: one is called,
     * the other is read.
     */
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
     * Passes 874 and the count. new_offer(1) becomes getQuantityString(874, 1), and the count is
     * not checked here.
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
    /**
     * Passes 915, the ordinal of the last Key constant, to getString, in the same way as the
     * accessors above.
     */
    public String c_o_u_n_t() { return getString(c_o_u_n_t); }

    /**
     * Target of every zero-argument accessor in the class, each passing an id from 0 to 915. How
     * an id becomes text, and what happens for an id with no entry, is decided by the subclass.
     */
    public abstract String getString(int resId);
    /**
     * Target of the sixteen accessors that take a count, from net_score(int) to new_offer(int). It
     * receives the id and the caller's quantity unchanged.
     */
    public abstract String getQuantityString(int resId, int quantity);
    /**
     * No accessor in the class calls this overload. It is reached only by code that passes an id
     * field, a count and format arguments itself.
     */
    public abstract String getQuantityString(int resId, int quantity, Object... formatArgs);
    /**
     * No accessor here reaches this overload. A call with just an int resolves to getString(int)
     * first, so only a call that supplies at least one format argument lands here.
     */
    public abstract String getString(int resId, Object... formatArgs);
}
