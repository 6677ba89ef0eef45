/*
 * Looks up the event invitation screen's container, its invitation and confirmation texts, and its
 * accept and decline buttons once from the root. It exposes them as fields for the screen to fill
 * and wire.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_event_invite. */
public class EventInviteBinding extends SimpleBinding {
    public final View container;
    public final TextView invitationText;
    public final TextView confirmText;
    public final Button acceptButton;
    public final Button declineButton;

    public EventInviteBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        container = root.findViewById(R.id.container);
        invitationText = root.findViewById(R.id.invitation_text);
        confirmText = root.findViewById(R.id.confirm_text);
        acceptButton = root.findViewById(R.id.accept_button);
        declineButton = root.findViewById(R.id.decline_button);
    }
}
