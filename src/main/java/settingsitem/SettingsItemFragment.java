package settingsitem;

import androidx.fragment.app.Fragment;

/** One item of the NFC setup checklist: it shows a phone setting's state and reads it again on updateData. */
public abstract class SettingsItemFragment extends Fragment {
    public abstract void updateData();
}
