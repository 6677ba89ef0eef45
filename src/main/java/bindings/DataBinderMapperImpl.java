/*
 * Turns a layout resource id into the binding object for an inflated view by comparing the id
 * against each known layout in turn and calling that binding's constructor. Every branch passes
 * null as the binding component, so the component given to getDataBinder never reaches a binding.
 * An id that matches no branch returns null. The array overload uses only the first root view and
 * returns null for an empty array.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Finds the binding class of the phone layouts whose bindings live in this package. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_promotions) {
            return new ActivityPromotionsBinding(null, view);
        }
        if (layoutId == R.layout.layout_promotion_item) {
            return new LayoutPromotionItemBinding(null, view);
        }
        if (layoutId == R.layout.activity_handicap_detail) {
            return new HandicapDetailBinding(null, view);
        }
        if (layoutId == R.layout.round_item_handicaps) {
            return new RoundItemHandicapsBinding(null, view);
        }
        if (layoutId == R.layout.activity_email_recipients) {
            return new EmailRecipientsBinding(null, view);
        }
        if (layoutId == R.layout.activity_link_status_dialog) {
            return new LinkStatusDialogBinding(null, view);
        }
        // The clickable row binding casts its root to a TextView, so this id must only come with a
        // view whose root is a TextView.
        if (layoutId == R.layout.clickable_list_item) {
            return new ClickableListItemBinding(null, view);
        }
        if (layoutId == R.layout.activity_link_update) {
            return new LinkUpdateBinding(null, view);
        }
        if (layoutId == R.layout.activity_scoring_contact_selection) {
            return new ScoringContactSelectionBinding(null, view);
        }
        if (layoutId == R.layout.activity_scoring_golfer_or_team_selection) {
            return new ActivityScoringGolferOrTeamSelectionBinding(null, view);
        }
        if (layoutId == R.layout.activity_leaderboard_live) {
            return new LiveLeaderboardBinding(null, view);
        }
        if (layoutId == R.layout.activity_leaderboard_main) {
            return new MainLeaderboardBinding(null, view);
        }
        if (layoutId == R.layout.activity_leaderboard_settings) {
            return new SettingsLeaderboardBinding(null, view);
        }
        if (layoutId == R.layout.activity_scoring_confirmation) {
            return new ScoringConfirmationBinding(null, view);
        }
        if (layoutId == R.layout.activity_trophy_menu) {
            return new TrophyMenuBinding(null, view);
        }
        if (layoutId == R.layout.activity_leaderboard_menu) {
            return new MenuLeaderboardBinding(null, view);
        }
        if (layoutId == R.layout.activity_leaderboard_invite) {
            return new LeaderboardInviteBinding(null, view);
        }
        if (layoutId == R.layout.activity_manage_events_organizers) {
            return new ActivityManageEventsOrganizersBinding(null, view);
        }
        // The earlier branches return early; from here on the chain uses else-if, which gives the
        // same result.
        if (layoutId == R.layout.activity_club_tag_assignment) {
            return new ActivityClubTagAssignmentBinding(null, view);
        } else if (layoutId == R.layout.activity_club_recommendation_settings) {
            return new ActivityClubRecommendationSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_scoring_description) {
            return new ActivityScoringDescriptionBinding(null, view);
        } else if (layoutId == R.layout.activity_extended_scorecard) {
            // The extended scorecard's progress view keeps the layout's visibility until
            // setIsLoading is called.
            return new ActivityExtendedScorecardBinding(null, view);
        } else if (layoutId == R.layout.activity_kick_starter) {
            // The kick-starter binding starts with no condition holder; one must be set before
            // taps change any condition.
            return new ActivityKickStarterBinding(null, view);
        } else if (layoutId == R.layout.activity_change_account) {
            return new ActivityChangeAccountBinding(null, view);
        } else if (layoutId == R.layout.activity_login) {
            return new LoginBinding(null, view);
        } else if (layoutId == R.layout.activity_leaderboard_join) {
            return new LeaderboardJoinBinding(null, view);
        } else if (layoutId == R.layout.activity_leaderboard_explanation) {
            return new LeaderboardExplanationBinding(null, view);
        } else if (layoutId == R.layout.activity_leaderboard_prompt) {
            return new PromptLeaderboardBinding(null, view);
        } else if (layoutId == R.layout.activity_leaderboard_confirmation) {
            return new LeaderboardConfirmationBinding(null, view);
        } else if (layoutId == R.layout.activity_leaderboard_creation) {
            return new LeaderboardCreationBinding(null, view);
        } else if (layoutId == R.layout.activity_event_extented_list) {
            // Bindings from the databinding package are written with their package name because
            // they are not imported here.
            return new databinding.ActivityEventExtentedListBinding(null, view);
        } else if (layoutId == R.layout.event_list_header || layoutId == R.layout.event_list_panel || layoutId == R.layout.event_list_row) {
            return new EventListRowBinding(null, view);
        } else if (layoutId == R.layout.activity_event_info) {
            return new EventInfoBinding(null, view);
        } else if (layoutId == R.layout.activity_event_join) {
            return new EventJoinBinding(null, view);
        } else if (layoutId == R.layout.activity_shottracking_prefs) {
            return new ShotTrackingPrefsBinding(null, view);
        } else if (layoutId == R.layout.activity_event_invite) {
            return new EventInviteBinding(null, view);
        } else if (layoutId == R.layout.activity_event_slides) {
            return new databinding.ActivityEventSlidesBinding(null, view);
        } else if (layoutId == R.layout.activity_link_guide) {
            return new databinding.ActivityLinkGuideBinding(null, view);
        } else if (layoutId == R.layout.activity_qr_scanner) {
            return new databinding.QrScannerBinding(null, view);
        } else if (layoutId == R.layout.activity_data_export) {
            return new ActivityDataExportBinding(null, view);
        } else if (layoutId == R.layout.activity_feedback) {
            return new FeedbackBinding(null, view);
        } else if (layoutId == R.layout.activity_score_card) {
            return new ScoreCardBinding(null, view);
        } else if (layoutId == R.layout.background_location_explanation_dialog) {
            // The two background location dialogs have separate bindings: the explanation one
            // holds two buttons, the disabled one three step texts and two buttons.
            return new BackgroundLocationBinding(null, view);
        } else if (layoutId == R.layout.background_location_disabled_dialog) {
            return new BackgroundLocationDisabledBinding(null, view);
        } else if (layoutId == R.layout.club_recommendation_dialog) {
            return new ClubRecommendationBinding(null, view);
        } else if (layoutId == R.layout.list_scorecard_menu) {
            return new ScorecardMenuBinding(null, view);
        } else if (layoutId == R.layout.activity_tee_selection) {
            // Tee rows are drawn only after setTees is called and a rebind runs; the binding
            // returned here starts with an empty list.
            return new ActivityTeeSelectionBinding(null, view);
        }
        // Any layout id not listed above gives null rather than an exception, so callers must
        // check the result.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array gives null instead of an index error; otherwise only views[0] is looked
        // up and any further root views are ignored.
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }
}
