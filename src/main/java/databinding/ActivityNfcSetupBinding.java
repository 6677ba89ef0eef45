package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_nfc_setup: the checklist's containers, and the NFC-off note shown
 * while the phone's NFC is not available.
 */
public class ActivityNfcSetupBinding extends SimpleBinding {
    public final LinearLayout contentLayout;
    private final View nfcDisabledText;
    private boolean mNfcEnabled;

    public ActivityNfcSetupBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        nfcDisabledText = root.findViewById(R.id.nfcDisabledText);
        setRootTag(root);
    }

    public boolean getNfcEnabled() {
        return mNfcEnabled;
    }

    public void setNfcEnabled(boolean nfcEnabled) {
        mNfcEnabled = nfcEnabled;
        nfcDisabledText.setVisibility(nfcEnabled ? View.GONE : View.VISIBLE);
    }
}
