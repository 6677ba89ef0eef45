/*
 * Looks up the data-export screen's views once by id and keeps them as public fields for the
 * screen's code to drive: the premium notice, the two export-kind radio buttons, the e-mail field
 * with its start button and holder, and the disabled state with its last-export message.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_data_export: export kind, e-mail and start button, or the wait message. */
public class ActivityDataExportBinding extends SimpleBinding {
    public final TextView premiumRequired;
    public final RadioButton roundsOnly;
    public final RadioButton fullExport;
    public final View emailAndButtonHolder;
    public final EditText email;
    public final Button startExport;
    public final View exportDisabled;
    public final TextView lastExportMessage;

    public ActivityDataExportBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        premiumRequired = root.findViewById(R.id.premiumRequired);
        roundsOnly = root.findViewById(R.id.roundsOnly);
        fullExport = root.findViewById(R.id.fullExport);
        emailAndButtonHolder = root.findViewById(R.id.emailAndButtonHolder);
        email = root.findViewById(R.id.email);
        startExport = root.findViewById(R.id.startExport);
        exportDisabled = root.findViewById(R.id.exportDisabled);
        lastExportMessage = root.findViewById(R.id.lastExportMessage);
        // Tags the root view with this binding, so the binding can later be got back from that
        // view.
        setRootTag(root);
    }
}
