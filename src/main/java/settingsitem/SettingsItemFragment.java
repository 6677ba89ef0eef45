/*
 * Drives one checklist row from its PowerButtonModel. onCreateView inflates the shared row layout
 * and keeps its views in an ItemBinding, and onViewCreated observes the model's LiveData for the
 * colour, title, button and expansion. onResume calls updateData, so subclasses read their setting
 * again each time the screen comes back. Subclasses supply the model and the refresh. The NFC
 * checker comes from the hosting BaseActivity2 and is attached to it once the view exists.
 */
package settingsitem;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.R;

import base.BaseActivity2;
import nfc.NfcCompatibilityChecker;
import nfcsetup.NfcState;
import nfcsetup.PowerButtonModel;

/**
 * One item of the NFC setup checklist: it shows a phone setting's state (icon colour, title and a
 * settings button, from its row model) and reads it again on updateData. An expandable row shows
 * its own content below when tapped.
 */
public abstract class SettingsItemFragment extends Fragment {

    /** The row's views; the item's own content goes into {@link #content}. */
    public static final class ItemBinding {
        public final View root;
        public final View state;
        public final TextView title;
        public final Button button;
        public final ViewGroup content;

        ItemBinding(View root) {
            this.root = root;
            state = root.findViewById(R.id.nfc_item_state);
            title = root.findViewById(R.id.nfc_item_title);
            button = root.findViewById(R.id.nfc_item_button);
            content = root.findViewById(R.id.nfc_item_content);
        }
    }

    /**
     * Null until onCreateView runs, so getItemBinding returns null before then.
     */
    private ItemBinding itemBinding;

    public abstract PowerButtonModel getModel();

    public abstract void updateData();

    public ItemBinding getItemBinding() {
        return itemBinding;
    }

    public NfcCompatibilityChecker getNfcCompatibilityChecker() {
        // Throws when the fragment has no activity, or when the activity is not a BaseActivity2.
        return ((BaseActivity2) requireActivity()).getNfcCompatibilityChecker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemBinding = new ItemBinding(inflater.inflate(R.layout.layout_nfc_setup_item, container, false));
        return itemBinding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PowerButtonModel model = getModel();
        // Captured locally so the lambdas below keep this view's binding even if the field is
        // replaced later.
        ItemBinding b = itemBinding;
        model.getState().observe(getViewLifecycleOwner(), state -> b.state.setBackgroundColor(colorOf(state)));
        model.getTitle().observe(getViewLifecycleOwner(), b.title::setText);
        model.getButtonText().observe(getViewLifecycleOwner(), b.button::setText);
        model.getHasButton().observe(getViewLifecycleOwner(),
                has -> b.button.setVisibility(Boolean.TRUE.equals(has) ? View.VISIBLE : View.GONE));
        model.getExpanded().observe(getViewLifecycleOwner(),
                open -> b.content.setVisibility(Boolean.TRUE.equals(open) ? View.VISIBLE : View.GONE));
        b.button.setOnClickListener(v -> model.onAction());
        b.title.setOnClickListener(v -> {
            // A title tap toggles the content only when the model marks the row expandable. A null
            // expanded value counts as collapsed, so the first tap opens it.
            if (Boolean.TRUE.equals(model.getExpandable().getValue())) {
                model.getExpanded().setValue(!Boolean.TRUE.equals(model.getExpanded().getValue()));
            }
        });
        getNfcCompatibilityChecker().attachActivity(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    private static int colorOf(NfcState state) {
        // Before the model posts any state, the row shows no colour.
        if (state == null) {
            return Color.TRANSPARENT;
        }
        switch (state) {
            case OK:
                return Color.rgb(0x2e, 0x7d, 0x32);
            case ERROR:
                return Color.rgb(0xc6, 0x28, 0x28);
            case WARNING:
                return Color.rgb(0xef, 0x6c, 0x00);
            default:
                return Color.GRAY;
        }
    }
}
