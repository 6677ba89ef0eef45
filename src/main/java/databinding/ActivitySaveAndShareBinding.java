/*
 * Looks up the save-and-share screen's status and detail texts, progress bar and its cancel, share
 * and done buttons once at construction. The binding sets no values itself, so callers update
 * these views directly as saving advances.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_save_and_share: the saving steps, their progress and the screen's buttons. */
public class ActivitySaveAndShareBinding extends SimpleBinding {
    public final TextView statusText;
    public final TextView detailText;
    public final ProgressBar progressBar;
    public final Button cancelButton;
    public final Button shareButton;
    public final Button doneButton;

    public ActivitySaveAndShareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        statusText = root.findViewById(R.id.statusText);
        detailText = root.findViewById(R.id.detailText);
        progressBar = root.findViewById(R.id.progressBar);
        cancelButton = root.findViewById(R.id.cancelButton);
        shareButton = root.findViewById(R.id.shareButton);
        doneButton = root.findViewById(R.id.doneButton);
        // Tags the root with this binding so the data binding library can find it again from the
        // view.
        setRootTag(root);
    }
}
