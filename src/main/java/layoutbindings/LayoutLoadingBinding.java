package layoutbindings;

import android.view.View;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.layout_loading: the loading indicator row included by list screens. */
public class LayoutLoadingBinding extends SimpleBinding {
    public final View loading;

    public LayoutLoadingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        loading = root.findViewById(R.id.loading);
    }
}
