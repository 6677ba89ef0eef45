/*
 * Finds the toolbar, the system-name text, the warning text and the rounds list once. On
 * setViewModel it observes two LiveData values from the view model to fill the two texts. The
 * observers are tied to the binding's lifecycle owner, which must already be set when setViewModel
 * is called.
 */
package layoutbindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.handicap.HandicapDetailsActivity;
import com.pelsatro.golfpad.handicap.HandicapDetailsViewModel;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_handicap_details: the toolbar, the handicap system's name, the
 * view model's warning (hidden when there is none) and the rounds list.
 */
public class ActivityHandicapDetailsBinding extends SimpleBinding {
    public final Toolbar toolbar;
    public final TextView handicapSystemName;
    public final TextView warning;
    public final RecyclerView recycler;
    private HandicapDetailsActivity mActivity;
    private HandicapDetailsViewModel mViewModel;

    public ActivityHandicapDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        handicapSystemName = root.findViewById(R.id.handicapSystemName);
        warning = root.findViewById(R.id.warning);
        recycler = root.findViewById(R.id.recycler);
        setRootTag(root);
    }

    public void setActivity(HandicapDetailsActivity activity) {
        mActivity = activity;
    }

    public void setViewModel(HandicapDetailsViewModel viewModel) {
        mViewModel = viewModel;
        // Each time the name changes, the observer copies the latest value into the text view,
        // while the owner is at least started.
        viewModel.getHandicapSystemName().observe(getLifecycleOwner(), handicapSystemName::setText);
        viewModel.getWarning().observe(getLifecycleOwner(), text -> {
            warning.setText(text);
            // A null warning hides the view with GONE so it takes no space; any text, even an
            // empty one, shows it.
            warning.setVisibility(text == null ? View.GONE : View.VISIBLE);
        });
    }
}
