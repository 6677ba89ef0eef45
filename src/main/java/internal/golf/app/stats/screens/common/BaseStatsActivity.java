package internal.golf.app.stats.screens.common;

import android.os.Bundle;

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
        StatsHelper stats = getStatsHelper();
        currentRound = stats.getRoundContainer(true);
        stats.readSettings(currentRound);
        playerId = stats.getSelectedPlayer();
        playerName = playerId;
        interval = stats.getSelectedInterval();
    }
}
