package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the bindings whose layouts hold views only, no bound variables. */
public abstract class SimpleBinding extends ViewDataBinding {
    protected SimpleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
