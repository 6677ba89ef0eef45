// Stand-in for androidx.databinding:databinding-runtime DataBinderMapper (not served by any registry).
// b(View,int) and c(View[],int) are the names the project's per-module mappers (app/, v2/) override for
// the component-less lookups; the component variants hand on to them.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Finds the binding class for an inflated layout; the project's DataBinderMapperImpl classes extend it. */
public abstract class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return b(view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return c(views, layoutId);
    }

    public ViewDataBinding b(View view, int layoutId) {
        return null;
    }

    public ViewDataBinding c(View[] views, int layoutId) {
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
