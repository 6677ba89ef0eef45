package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** The sections of the event list that fold: a header's tap folds or unfolds its rows. */
public final class SectionToggle {
    public static final int TODAY = 0;
    public static final int UPCOMING = 1;
    public static final int PAST = 2;

    private SectionToggle() {
    }

    public static boolean isExpanded(EventExtendedListActivity activity, int section) {
        return section == TODAY ? activity.todayExpanded : section == UPCOMING ? activity.upcomingExpanded : activity.pastExpanded;
    }

    /** Flips the section and redraws its header and rows. */
    public static void toggle(EventExtendedListActivity activity, int section) {
        int start;
        int end;
        if (section == TODAY) {
            activity.todayExpanded = !activity.todayExpanded;
            start = activity.todayStart;
            end = activity.todayEnd;
        } else if (section == UPCOMING) {
            activity.upcomingExpanded = !activity.upcomingExpanded;
            start = activity.upcomingStart;
            end = activity.upcomingEnd;
        } else {
            activity.pastExpanded = !activity.pastExpanded;
            start = activity.pastStart;
            end = activity.pastEnd;
        }
        if (activity.adapter != null) {
            activity.adapter.notifyItemRangeChanged(start, end - start);
        }
    }

    /** Whether the row at position lies in a folded section (its header stays shown). */
    public static boolean isFolded(EventExtendedListActivity activity, int position) {
        return (!activity.todayExpanded && position > activity.todayStart && position < activity.todayEnd)
                || (!activity.upcomingExpanded && position > activity.upcomingStart && position < activity.upcomingEnd)
                || (!activity.pastExpanded && position > activity.pastStart && position < activity.pastEnd);
    }
}
