/*
 * Shows the number of pending LINK shots and exposes the prompt's three buttons for the screen to
 * wire. The count text is written only by executeBindings.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_link_import_dialog: the number of pending LINK shots and the prompt's three buttons. */
public class ActivityLinkImportDialogBinding extends ViewDataBinding {
    public final TextView shotCountText;
    public final View showTagsButton;
    public final View scanButton;
    public final View discardButton;
    public int shotCount;

    /**
     * The constructor does not run executeBindings, so the count text keeps the layout's value
     * until setShotCount or invalidateAll is called.
     */
    public ActivityLinkImportDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        shotCountText = root.findViewById(R.id.shotCountText);
        showTagsButton = root.findViewById(R.id.showTagsButton);
        scanButton = root.findViewById(R.id.scanButton);
        discardButton = root.findViewById(R.id.discardButton);
        setRootTag(root);
    }

    /**
     * Updates the text right away; for example, 12 shows "12". Nothing is deferred, which is why
     * hasPendingBindings can return false.
     */
    public void setShotCount(int shotCount) {
        this.shotCount = shotCount;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        shotCountText.setText(String.valueOf(shotCount));
    }
}
