package eventdata;

import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventCourse;
import com.pelsatro.golfpad.events.dto.EventTournament;

import com.pelsatro.golfpad.history.HistoryManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import util.TextHelper;

/** Display texts of event documents. */
public final class EventFormat {
    private EventFormat() {
    }

    /** "Facility - Course" when the facility has its own name, else the course name; "" with no course. */
    public static String getCourseName(EventTournament event) {
        EventCourse course = event.getCourse();
        if (course == null) {
            return "";
        }
        String name = course.getName() == null ? "" : course.getName();
        String facility = course.getFacilityName();
        return TextHelper.isEmpty(facility) || facility.equals(name) ? name : facility + " - " + name;
    }

    /** The golfer's first and last name ("Last, First" when lastNameFirst), blank parts left out. */
    public static String getContactName(EventContact contact, boolean lastNameFirst) {
        String first = contact.getFirstName() == null ? "" : contact.getFirstName().trim();
        String last = contact.getLastName() == null ? "" : contact.getLastName().trim();
        if (first.isEmpty() || last.isEmpty()) {
            return first.isEmpty() ? last : first;
        }
        return lastNameFirst ? last + ", " + first : first + " " + last;
    }

    /** Events by their date, earliest first; same date by name. */
    public static final Comparator<EventTournament> EVENT_ORDER = Comparator
            .comparingLong(EventTournament::getDate)
            .thenComparing(event -> event.getName() == null ? "" : event.getName());

    /** The events dated today on this device's calendar (the history's rounds play no part). */
    public static List<EventTournament> filterToday(HistoryManager history, List<EventTournament> events) {
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        List<EventTournament> out = new ArrayList<>();
        for (EventTournament event : events) {
            date.setTimeInMillis(event.getDate());
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                out.add(event);
            }
        }
        return out;
    }
}
