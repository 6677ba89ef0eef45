package organizer;

/** A row of the organizers list: the organizer and whether its events are shown. */
public class OrganizerItem {
    public final Organizer organizer;
    public boolean selected;

    public OrganizerItem(Organizer organizer, boolean selected) {
        this.organizer = organizer;
        this.selected = selected;
    }
}
