/*
 * Looks up the join-event screen's error text, code field and buttons once from the root and
 * exposes them as fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_event_join. */
public class EventJoinBinding extends SimpleBinding {
    public final TextView errorText;
    public final EditText codeEdit;
    public final Button joinButton;
    /**
     * Scan, info and close are plain Views, so callers can set click listeners and visibility on
     * them but not button text.
     */
    public final View scanButton;
    public final View infoButton;
    public final View closeButton;

    public EventJoinBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        errorText = root.findViewById(R.id.error_text);
        codeEdit = root.findViewById(R.id.code_edit);
        joinButton = root.findViewById(R.id.join_button);
        scanButton = root.findViewById(R.id.scan_button);
        infoButton = root.findViewById(R.id.info_button);
        closeButton = root.findViewById(R.id.close_button);
    }
}
