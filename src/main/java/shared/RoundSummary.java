package shared;

import android.view.View;

import com.pelsatro.golfpad.gameround.RoundService;

import courses.CourseOrdering;

/**
 * The round card of a new-round screen: the round's course (title) and scoring method (subtitle);
 * the card takes its click only while the round's settings may change.
 */
public final class RoundSummary {
    public final String title;
    public final String subtitle;
    public final View.OnClickListener onClick;

    public RoundSummary(RoundService round, View.OnClickListener onClick, boolean editable) {
        title = round.getCourseContainer().toString();
        subtitle = CourseOrdering.scoringMethodTitle(round.getScoringMethod());
        this.onClick = editable ? onClick : null;
    }
}
