// Stand-in for androidx.databinding:databinding-runtime DataBinderMapper (not served by any registry).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Finds the binding class for an inflated layout; the project's DataBinderMapperImpl classes extend it. */
public abstract class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    /** Mappers of the modules this one depends on; their layouts are looked up too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
