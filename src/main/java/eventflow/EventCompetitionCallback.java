package eventflow;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.events.dto.EventCompetition;

import java.util.function.Consumer;

import helpers.ActivityHelpersKt;

/**
 * Before the event round of the golfer selection starts: the round takes the event (its id, holes
 * and course, loaded from the server) and the main competition's scoring, then starts. When the
 * event's course can't be loaded the round does not start and the user is told.
 */
public final class EventCompetitionCallback implements Consumer<Runnable> {
    private final EventGolferOrTeamSelectionActivity mActivity;
    private final EventCompetition mCompetition;

    public EventCompetitionCallback(EventGolferOrTeamSelectionActivity activity, EventCompetition competition, int id) {
        mActivity = activity;
        mCompetition = competition;
    }

    @Override
    public void accept(Runnable start) {
        EventRoundServiceCommon eventRound = ActivityHelpersKt.getEventRoundService(mActivity);
        eventRound.setEvent(mActivity.tournament, courses -> {
            if (courses == null && mActivity.tournament.getCourse() != null) {
                mActivity.binding.progress.setVisibility(View.GONE);
                new AlertDialog.Builder(mActivity).setMessage(mActivity.getString(R.string.unable_to_communicate_with_the_events))
                        .setPositiveButton(mActivity.getString(R.string.ok), null).show();
                return;
            }
            eventRound.applyCompetitionSettings(mCompetition);
            start.run();
        });
    }
}
