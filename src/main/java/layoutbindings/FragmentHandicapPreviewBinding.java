/*
 * Shows a handicap preview: the handicap index text and an error line, both read from a preview
 * model's live data. Setting the model pulls both values into the views at once. If a lifecycle
 * owner is already set, it also subscribes so that any later change repaints both views. Bindings
 * run straight away rather than being queued, so there are never pending bindings.
 */
package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

import handicap.HandicapPreviewModel;

/**
 * Binding for R.layout.fragment_handicap_preview: the contact's applied handicap index (as text)
 * and the error line, from the handicap view model's preview model.
 */
public class FragmentHandicapPreviewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView indexText;
    public final TextView errorText;
    private HandicapPreviewModel mModel;

    public FragmentHandicapPreviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        container = root.findViewById(R.id.container);
        indexText = root.findViewById(R.id.handicapIndexText);
        errorText = root.findViewById(R.id.handicapErrorText);
        setRootTag(root);
    }

    public static FragmentHandicapPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_handicap_preview, parent, attachToParent);
        // When the inflated view is attached, inflate returns the parent rather than the new view,
        // so the binding takes the parent's last child, which is the view just added.
        return new FragmentHandicapPreviewBinding(null, attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
    }

    public void setModel(HandicapPreviewModel model) {
        mModel = model;
        // Observers are added only when a lifecycle owner is already set, so call
        // setLifecycleOwner before setModel for live updates; otherwise the views show only the
        // values current at this call.
        if (getLifecycleOwner() != null) {
            model.getHandicapIndexString().observe(getLifecycleOwner(), text -> executeBindings());
            model.getErrorString().observe(getLifecycleOwner(), text -> executeBindings());
        }
        executeBindings();
    }

    public HandicapPreviewModel getModel() {
        return mModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // There is nothing to queue, so invalidating just repaints the views now from the model.
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (mModel == null) {
            return;
        }
        indexText.setText(mModel.getHandicapIndexString().getValue());
        String error = mModel.getErrorString().getValue();
        errorText.setText(error);
        // The error line takes no space unless there is text: a null or empty error hides it, and
        // any other error shows it.
        errorText.setVisibility(error == null || error.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
