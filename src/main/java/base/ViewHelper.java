package base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Brings a screen's views up to date with its data when it comes back to the foreground: the
 * binding of the given root runs its pending bindings at once instead of on the next frame.
 */
public final class ViewHelper {
    public void applyTo(View root) {
        ViewDataBinding binding = DataBindingUtil.getBinding(root);
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
