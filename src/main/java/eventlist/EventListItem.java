package eventlist;

import android.view.View;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Consumer;

import eventdata.EventFormat;

/**
 * One row of the event list: a section header (view type 0), an intro panel (1-3), the featured
 * event (4) or an event row (5). A header's binder sets its expanded state when the row is shown;
 * a row's click listener gets the row's item.
 */
public class EventListItem {
    public static final int HEADER = 0;
    public static final int FEATURED = 4;
    public static final int EVENT = 5;

    public int viewType;
    public String uid;
    public String title;
    public String text;
    public String subtitle;
    public long timestamp;
    public Object data;
    public Object extra;
    public Object payload;
    public Object icon;
    public Object image;
    public Object tag;
    public boolean expanded;
    public Consumer<EventListItem> headerBinder = EmptyHeaderBinder.INSTANCE;
    public Consumer<EventListItem> clickListener;
    /** The button of a panel, or the header's expand toggle. */
    public View.OnClickListener action;

    public static EventListItem getInstance(ContextHelperCommon helper) {
        return new EventListItem();
    }

    public void initPanel(int panel, View.OnClickListener panelAction) {
        viewType = panel;
        action = panelAction;
    }

    /** An event row: its name, course and date; an event with no name is a blank row. */
    public void initEvent(int type, EventTournament event) {
        viewType = type;
        data = event;
        uid = event.getUid();
        title = event.getName();
        subtitle = EventFormat.getCourseName(event);
        timestamp = EventFormat.getStartTime(event);
        text = timestamp > 0 ? EventFormat.DATE_FORMAT.format(timestamp) : "";
    }

    public void initHeader(String name, boolean isExpanded, View.OnClickListener toggle) {
        viewType = HEADER;
        title = name;
        expanded = isExpanded;
        action = toggle;
    }
}
