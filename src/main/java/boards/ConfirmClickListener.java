/*
 * On a click, builds the event description of the current round (course, scoring format and tees)
 * and asks the event round service to make the round live under the token and handicap system
 * stored at construction. The progress view is shown before the request and hidden again in each
 * of the two callbacks. On success the screen answers RESULT_OK and finishes; an error goes to the
 * activity's own error display.
 */
package boards;

import android.app.Activity;
import android.view.View;

import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventCourse;
import com.pelsatro.golfpad.events.dto.EventScoringFormat;
import com.pelsatro.golfpad.events.dto.EventTee;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.leaderboards.LeaderboardConfirmationActivity;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;

import java.util.ArrayList;
import java.util.List;

import base.ContextHelper2;

/**
 * Confirm button of the leaderboard confirmation: makes the current round a live leaderboard of
 * its course, scoring format and tees (the default men's and women's tees when the course has
 * none), under the user's handicap system. On success the screen answers RESULT_OK and closes; a
 * failure is shown.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    private final LeaderboardConfirmationActivity mActivity;
    /**
     * Captured once when the listener is built and sent unchanged with every click.
     */
    private final String mTokenId;
    private final String mHandicapSystem;

    public ConfirmClickListener(LeaderboardConfirmationActivity activity, String tokenId, String handicapSystem) {
        mActivity = activity;
        mTokenId = tokenId;
        mHandicapSystem = handicapSystem;
    }

    @Override
    public void onClick(View view) {
        // The round is read at click time, so the round current at that moment is the one made
        // live.
        ContextHelper2 helper = mActivity.getContextHelper();
        RoundService round = helper.getRoundManager().getCurrentRoundService();
        CourseContainer course = round.getCourseContainer();
        EventCourse eventCourse = EventCourse.newInstance().setUid(course.getNewCourseId()).setName(course.getName())
                .setFacilityId(course.getFacilityId()).setFacilityName(course.getFacilityName());
        // Net mode when the round scores net, gross otherwise; the format string comes from
        // formatOf below.
        EventScoringFormat format = EventScoringFormat.newInstance().setFormat(formatOf(round))
                .setMode(round.getScoringNet() ? EventUtils.NET : EventUtils.GROSS);
        List<EventTee> tees = new ArrayList<>();
        // One event tee per tee set of the course, in the course's list order.
        for (CourseTeeSet tee : course.getCourse().getTeeSetList()) tees.add(EventUtils.buildEventTee(course, tee));
        // A course with no tee sets still gets two tees, a male and a female default, so the
        // request never carries an empty tee list.
        if (tees.isEmpty()) {
            tees.add(LeaderboardConfirmationActivity.createDefaultTee(course, Gender.MALE));
            tees.add(LeaderboardConfirmationActivity.createDefaultTee(course, Gender.FEMALE));
        }
        // Shown before the request starts; both the success and the error callback hide it.
        mActivity.binding.progress.setVisibility(View.VISIBLE);
        helper.getRoundManager().getEventRoundService().makeRoundALive(mTokenId, mActivity.leaderboardName, eventCourse, format,
                mHandicapSystem, tees, eventId -> {
                    mActivity.binding.progress.setVisibility(View.GONE);
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }, error -> {
                    mActivity.binding.progress.setVisibility(View.GONE);
                    mActivity.showError(error);
                });
    }

    /** The event format of the round's scoring method (one of the formats a leaderboard takes). */
    private static String formatOf(RoundService round) {
        // Example: MODIFIED_STABLEFORD maps to its own format rather than to STABLEFORD's. Any
        // scoring method not listed here falls back to the stroke play format.
        switch (round.getScoringMethod()) {
            case STABLEFORD: return EventUtils.STABLEFORD_FORMAT;
            case MODIFIED_STABLEFORD: return EventUtils.MODIFIED_STABLEFORD_FORMAT;
            case SKINS: return EventUtils.SKINS_INDIVIDUAL;
            default: return EventUtils.STROKEPLAY_FORMAT;
        }
    }
}
