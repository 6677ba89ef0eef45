package eventapi;

import android.content.Context;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Event;

/** What an event's card shows: its name, its organizer and, when asked, the courses it is played on. */
public class EventViewModel {
    private final Context mContext;
    private final Event mEvent;
    private final boolean mShowCourses;

    public EventViewModel(Context context, Event event, boolean showCourses) {
        mContext = context;
        mEvent = event;
        mShowCourses = showCourses;
    }

    public String getName() {
        return mEvent.getName();
    }

    public String getOwner() {
        return mContext.getString(R.string.event_card_owner, mEvent.getOwnerName());
    }

    /** The course names joined by " / ", or null when the card hides them. */
    public String getCourses() {
        if (!mShowCourses) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (Course course : mEvent.getCourse().getCourseList()) {
            if (names.length() > 0) names.append(" / ");
            names.append(course.getName());
        }
        return names.toString();
    }
}
