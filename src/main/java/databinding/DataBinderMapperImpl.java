/*
 * Maps a layout resource id to the binding class that wraps an inflated view of that layout. It
 * compares the id with each known layout in turn and returns on the first match. Every binding is
 * built with a null binding component, so the component argument goes unused. An unknown id yields
 * null, and the array overload binds only the first view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Finds the binding class of the phone layouts whose bindings live in this package. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Tests run from top to bottom and the first matching id returns; order would matter only
        // if two tests could match the same id.
        if (layoutId == R.layout.activity_save_and_share) {
            // The component is dropped here and in every branch below: each binding receives null
            // as its binding component.
            return new ActivitySaveAndShareBinding(null, view);
        }
        if (layoutId == R.layout.activity_events_preferences_settings) {
            return new ActivityEventsPreferencesSettingsBinding(null, view);
        }
        if (layoutId == R.layout.activity_congratulations) {
            return new CongratulationsBinding(null, view);
        }
        if (layoutId == R.layout.activity_quick_score) {
            return new ActivityQuickScoreBinding(null, view);
        }
        // activity_quick_score_redo gets QuickScoreBinding, a different class from the
        // ActivityQuickScoreBinding used for activity_quick_score just above.
        if (layoutId == R.layout.activity_quick_score_redo) {
            return new QuickScoreBinding(null, view);
        }
        // From here the tests form one if-else chain; the separate ifs above also return on a
        // match, so both styles behave the same.
        if (layoutId == R.layout.activity_compound_course_selection) {
            return new CompoundCourseSelectionBinding(null, view);
        } else if (layoutId == R.layout.activity_autoadvance_prefs) {
            return new ActivityAutoadvancePrefsBinding(null, view);
        } else if (layoutId == R.layout.activity_scoring_options) {
            return new ActivityScoringOptionsBinding(null, view);
        } else if (layoutId == R.layout.activity_link_import_dialog) {
            return new ActivityLinkImportDialogBinding(null, view);
        } else if (layoutId == R.layout.activity_link_import) {
            return new ActivityLinkImportBinding(null, view);
        } else if (layoutId == R.layout.activity_link_import_status) {
            return new ActivityLinkImportStatusBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_course) {
            return new EditCourseBinding(null, view);
        } else if (layoutId == R.layout.activity_select_course) {
            return new SelectCourseBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_club_apply) {
            return new ActivityEditClubApplyBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_club) {
            return new ActivityEditClubBinding(null, view);
        } else if (layoutId == R.layout.activity_club_bag_list) {
            return new ActivityClubBagListBinding(null, view);
        } else if (layoutId == R.layout.club_bag_item || layoutId == R.layout.club_bag_header) {
            return new ClubBagItemBinding(null, view);
        } else if (layoutId == R.layout.club_apply_item) {
            return new ClubApplyItemBinding(null, view);
        } else if (layoutId == R.layout.activity_elevation_settings) {
            // activity_elevation_settings maps to ActivitySettingsBinding; here the class name
            // does not follow the layout name.
            return new ActivitySettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_round_settings) {
            return new ActivityRoundSettingsBinding(null, view);
        } else if (layoutId == R.layout.dialog_events_today) {
            // Some bindings, such as EventsDialogView here and EventRow below, are named without
            // the Binding suffix.
            return new EventsDialogView(null, view);
        } else if (layoutId == R.layout.activity_hole_handicap) {
            return new ActivityHoleHandicapBinding(null, view);
        } else if (layoutId == R.layout.hole_handicap_override_item) {
            return new HoleHandicapOverrideItemBinding(null, view);
        } else if (layoutId == R.layout.dialog_events_today_row) {
            return new EventRow(null, view);
        } else if (layoutId == R.layout.activity_edit_course_details) {
            // activity_edit_course_details is bound by EditCourseHolesBinding, which exposes the
            // hole list.
            return new EditCourseHolesBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_contact) {
            return new ActivityEditContactBinding(null, view);
        } else if (layoutId == R.layout.course_hole_row) {
            return new CourseHoleRowBinding(null, view);
        } else if (layoutId == R.layout.activity_tee_summary) {
            // This class and two below come from the bindings package and are written with their
            // package name.
            return new bindings.ActivityTeeSummaryBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_tee_settings) {
            return new EditTeeSettingsBinding(null, view);
        } else if (layoutId == R.layout.fragment_tag_confirmation_settings) {
            return new FragmentTagConfirmationSettingsBinding(null, view);
        } else if (layoutId == R.layout.map_settings_activity) {
            return new MapSettingsActivityBinding(null, view);
        } else if (layoutId == R.layout.activity_preferences) {
            return new ActivityPreferencesBinding(null, view);
        } else if (layoutId == R.layout.list_item) {
            // list_item binds to ListItemBinding, the same class that EditEventBinding builds for
            // its three rows.
            return new ListItemBinding(null, view);
        } else if (layoutId == R.layout.layout_premium_promotions_preferences_item) {
            return new LayoutPremiumPromotionsPreferencesItemBinding(null, view);
        } else if (layoutId == R.layout.activity_golf_tags_intro) {
            return new GolfTagsIntroBinding(null, view);
        } else if (layoutId == R.layout.activity_golf_tags_settings) {
            return new ActivityGolfTagsSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_nfc_setup) {
            return new ActivityNfcSetupBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_hole_order) {
            return new EditHoleOrderBinding(null, view);
        } else if (layoutId == R.layout.activity_help) {
            return new ActivityHelpBinding(null, view);
        } else if (layoutId == R.layout.simple_list_header) {
            return new SimpleListHeaderBinding(null, view);
        } else if (layoutId == R.layout.activity_handicap_system_settings) {
            return new ActivityHandicapSystemSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_rules_compliance_settings) {
            return new ActivityRulesComplianceSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_watches_settings) {
            return new bindings.WatchesSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_events) {
            return new EventsBinding(null, view);
        } else if (layoutId == R.layout.event_card) {
            return new EventCardBinding(null, view);
        } else if (layoutId == R.layout.activity_edit_event) {
            return new EditEventBinding(null, view);
        } else if (layoutId == R.layout.activity_map) {
            return new bindings.ActivityMapBinding(null, view);
        }
        // When no layout matches, callers get null and no exception.
        return null;
    }

    /**
     * A layout with several roots is bound through its first root only; an empty array returns
     * null without reading past the end.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }
}
