package internal.golf.app.stats.screens.common;

import android.os.Bundle;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.stats.StatsHelper;

import base.BaseActivity;

/**
 * Base of the statistics screens: the launch extras, the statistics choices they show (player and
 * interval, as the statistics options stored them) and the round in play, read on each create.
 */
public class BaseStatsActivity extends BaseActivity {
    public Bundle extras;
    /** Contact id of the player the statistics are for ("self" for the user). */
    public String playerId;
    /** The same player, as the rounds name their players (by contact id). */
    public String playerName;
    /** Null: all rounds. */
    public Interval interval;
    /** The round in play, shown against the averages; null when there is none. */
    public RoundContainer currentRound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        startLoading();
    }

    /** Reads the statistics choices and the round in play again, as a (re)load of the screen's rounds starts. */
    public void startLoading() {
        StatsHelper stats = getStatsHelper();
        currentRound = stats.getRoundContainer(true);
        stats.readSettings(currentRound);
        playerId = stats.getSelectedPlayer();
        playerName = playerId;
        interval = stats.getSelectedInterval();
    }

    /** Shows the statistics choices (interval, player, course) in the screen's header, where it has one. */
    public void setupHeader() {
        StatsHelper stats = getStatsHelper();
        setHeaderText(R.id.timeInterval, stats.getSelectedIntervalDisplayName());
        setHeaderText(R.id.TextViewPlayerName, stats.getSelectedPlayerDisplayName());
        setHeaderText(R.id.textViewCourseName, stats.getSelectedCourseDisplayName());
    }

    private void setHeaderText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
