/*
 * Holds the settings screen's RecyclerView, looked up once from the inflated root, so callers can
 * attach an adapter without searching the view tree again.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_preferences: the list of settings rows. */
public class ActivityPreferencesBinding extends SimpleBinding {
    public final RecyclerView recyclerView;

    public ActivityPreferencesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }
}
