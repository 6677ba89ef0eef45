/*
 * Gives the edit-club screen its views by id: the bag add/remove button, the folding section with
 * its arrow, and the NFC tag status text. It also holds the NFC state set on it.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import nfcsetup.NfcState;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_edit_club: the bag button, the folding "more" section and the
 * club's NFC tag state.
 */
public class ActivityEditClubBinding extends SimpleBinding {
    public final Button addRemoveButton;
    public final LinearLayout moreLayout;
    public final ImageView moreArrow;
    public final TextView nfcTagStatus;
    public NfcState nfcState;

    public ActivityEditClubBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        addRemoveButton = root.findViewById(R.id.addRemoveButton);
        moreLayout = root.findViewById(R.id.moreLayout);
        moreArrow = root.findViewById(R.id.moreArrow);
        nfcTagStatus = root.findViewById(R.id.nfcTagStatus);
        setRootTag(root);
    }

    /**
     * Only stores the state in the public field; this call updates no view.
     */
    public void setNfcState(NfcState nfcState) {
        this.nfcState = nfcState;
    }
}
