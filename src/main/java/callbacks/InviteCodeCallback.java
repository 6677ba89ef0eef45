/*
 * Parses the invite-code document JSON. It then either answers the listener at once with null, or
 * starts a read of the named event document that answers the same listener.
 */
package callbacks;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.events.dto.InviteCodeInfo;

import java.util.function.Consumer;

import eventdata.DocJson;
import eventdata.EventDataProvider;

/** Reads the event an invite code names, and hands it (or null for an unknown code) on. */
public final class InviteCodeCallback implements Consumer<String> {
    private final EventDataProvider mProvider;
    private final Consumer<EventTournament> mListener;

    public InviteCodeCallback(EventDataProvider provider, String code, Consumer<EventTournament> listener, int id) {
        mProvider = provider;
        mListener = listener;
    }

    @Override
    public void accept(String inviteCodeJson) {
        InviteCodeInfo info = new DocJson().fromJson(inviteCodeJson, InviteCodeInfo.class);
        // A document that fails to parse, or parses without an event id, counts as an unknown
        // code.
        if (info == null || info.getEventId() == null) {
            mListener.accept(null);
            return;
        }
        // Set before the read starts, so the group id is already on the listener when the event is
        // handed to it.
        if (mListener instanceof actions.InviteCodeListener) ((actions.InviteCodeListener) mListener).groupId = info.getGroupId();
        mProvider.readDocument("events", info.getEventId(), EventTournament.class, mListener);
    }
}
