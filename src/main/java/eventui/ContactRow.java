package eventui;

import android.content.Context;
import android.view.View;

import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.List;
import java.util.Set;

import eventdata.EventFormat;

/**
 * One row of an event's golfer list (scoring contact selection, golfer/team selection): the name,
 * whether it is picked, and its tap. A team row names its golfers.
 */
public final class ContactRow {
    public final EventContact contact;
    public final String name;
    public final boolean selected;
    public final boolean invited;
    public final boolean checked;
    public final View.OnClickListener onClick;

    public ContactRow(Context context, EventContact contact, boolean selected, List<EventContact> contacts, boolean invited,
                      EventCompetition competition, boolean checked, View.OnClickListener onClick) {
        this.contact = contact;
        this.name = EventFormat.getContactName(contact, false);
        this.selected = selected;
        this.invited = invited;
        this.checked = checked;
        this.onClick = onClick;
    }

    /** A golfer of the golfer selection: picked when it is scored on this device; checked when someone reports its scores. */
    public ContactRow(Context context, EventContact contact, EventCompetition competition, List<EventContact> contacts,
                      Set<?> selectedContactIds, Set<?> scorerIds, boolean reported, View.OnClickListener onClick) {
        this(context, contact, scorerIds != null && scorerIds.contains(contact.getUid()), contacts,
                selectedContactIds.contains(contact.getUid()), competition, reported, onClick);
    }

    /** A team of the team selection, named by its golfers: picked when it is scored on this device. */
    public ContactRow(Context context, EventTeam team, List<EventContact> contacts, Set<String> teamContactIds,
                      EventCompetition competition, Set<?> selectedContactIds, EventTeam selectedTeam, View.OnClickListener onClick) {
        this.contact = null;
        this.name = EventUtils.getTeamPlayerNames(team, contacts);
        this.selected = teamContactIds.contains(team.getUid());
        this.invited = team == selectedTeam;
        this.checked = team.getReportedBy() != null && !team.getReportedBy().isEmpty();
        this.onClick = onClick;
    }
}
