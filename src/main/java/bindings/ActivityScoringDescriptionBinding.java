package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_scoring_description: the description text, no variables. */
public class ActivityScoringDescriptionBinding extends ViewDataBinding {
    public final TextView descriptionText;

    public ActivityScoringDescriptionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        descriptionText = root.findViewById(R.id.descriptionText);
        setRootTag(root);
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
