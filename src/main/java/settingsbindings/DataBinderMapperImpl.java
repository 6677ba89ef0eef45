/*
 * Maps a layout id to its binding in this package. The tournament, confirmations and layup
 * settings layouts each get a new binding over the given view with no binding component, and any
 * other id yields null.
 */
package settingsbindings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Finds the binding class of the phone layouts whose bindings live in this package. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_tournament_settings) {
            return new TournamentSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_confirmations_settings) {
            return new ConfirmationsSettingsBinding(null, view);
        } else if (layoutId == R.layout.activity_layup_settings) {
            return new LayupSettingsBinding(null, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a view array only the first view is bound, and an empty array gives null; for
        // example, two views give the binding of views[0].
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }
}
