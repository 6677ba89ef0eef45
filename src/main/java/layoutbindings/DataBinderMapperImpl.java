/*
 * Maps a layout resource id to a new binding object for a view already inflated from that layout.
 * Each supported layout is tested in turn against the requested id, and the first match builds its
 * binding class directly on the given view. Every binding is built with a null binding component,
 * whatever component the caller passes. An id that matches none of the tests yields null, so
 * callers must handle a missing binding. The array form handles layouts given as several root
 * views by binding only the first one.
 */
package layoutbindings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Finds the binding class of the phone layouts whose bindings live in this package. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_upgrade) {
            return new ActivityUpgradeBinding(null, view);
        }
        if (layoutId == R.layout.activity_notes) {
            return new ActivityNotesBinding(null, view);
        }
        if (layoutId == R.layout.activity_history) {
            return new ActivityHistoryBinding(null, view);
        }
        if (layoutId == R.layout.activity_link_button_settings) {
            return new ActivityLinkButtonSettingsBinding(null, view);
        }
        if (layoutId == R.layout.history_item) {
            return new HistoryItemBinding(null, view);
        }
        if (layoutId == R.layout.activity_contact_list) {
            return new ActivityContactListBinding(null, view);
        }
        if (layoutId == R.layout.contacts_list_item) {
            return new ContactsListItemBinding(null, view);
        }
        if (layoutId == R.layout.activity_scoring_settings) {
            // Layout and class names do not always match: activity_scoring_settings maps to
            // ScoringSettingsBinding, and activity_license below maps to LicenseActivityBinding.
            return new ScoringSettingsBinding(null, view);
        }
        if (layoutId == R.layout.activity_edit_club_bag) {
            return new ActivityEditClubBagBinding(null, view);
        }
        if (layoutId == R.layout.club_type_list_item) {
            return new ClubTypeListItemBinding(null, view);
        }
        if (layoutId == R.layout.expandable_list_item_header) {
            return new ExpandableListItemHeaderBinding(null, view);
        }
        if (layoutId == R.layout.activity_club_bootstrap) {
            return new ActivityClubBootstrapBinding(null, view);
        }
        if (layoutId == R.layout.layout_club_length_slider) {
            return new LayoutClubLengthSliderBinding(null, view);
        }
        if (layoutId == R.layout.activity_partner_golf_pad) {
            return new ActivityPartnerGolfPadBinding(null, view);
        }
        if (layoutId == R.layout.fragment_handicap_preview) {
            return new FragmentHandicapPreviewBinding(null, view);
        }
        if (layoutId == R.layout.fragment_manage_account) {
            return new FragmentManageAccountBinding(null, view);
        }
        if (layoutId == R.layout.activity_license) {
            return new LicenseActivityBinding(null, view);
        }
        if (layoutId == R.layout.fragment_license_preview) {
            return new LicensePreviewFragmentBinding(null, view);
        }
        if (layoutId == R.layout.activity_handicap_details) {
            return new ActivityHandicapDetailsBinding(null, view);
        }
        if (layoutId == R.layout.handicap_detail_item) {
            return new HandicapDetailItemBinding(null, view);
        }
        // Reached for any layout not tested above; returning null tells the caller this mapper has
        // no binding for that id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array gives null rather than an index error; otherwise only views[0] is bound,
        // so any later roots get no binding.
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }
}
