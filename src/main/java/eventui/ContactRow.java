package eventui;

import android.content.Context;
import android.view.View;

import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.List;

import eventdata.EventFormat;

/** One golfer of the scoring contact list: the name, whether it is the picked one, and its tap. */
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
}
