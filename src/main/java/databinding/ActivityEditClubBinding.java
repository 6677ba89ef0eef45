package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

import z6.NfcState;

/**
 * Binding for R.layout.activity_edit_club: the bag button, the folding "more" section and the
 * club's NFC tag state.
 */
public class ActivityEditClubBinding extends ViewDataBinding {
    public final Button addRemoveButton;
    public final LinearLayout moreLayout;
    public final ImageView moreArrow;
    public final TextView nfcTagStatus;
    public NfcState nfcState;

    public ActivityEditClubBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        addRemoveButton = root.findViewById(R.id.addRemoveButton);
        moreLayout = root.findViewById(R.id.moreLayout);
        moreArrow = root.findViewById(R.id.moreArrow);
        nfcTagStatus = root.findViewById(R.id.nfcTagStatus);
        setRootTag(root);
    }

    public void setNfcState(NfcState nfcState) {
        this.nfcState = nfcState;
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
