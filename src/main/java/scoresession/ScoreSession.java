package scoresession;

import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.RoundService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scoring of the current round: its current hole, kept in the round, and the listeners told when
 * the session moves it.
 */
public class ScoreSession {
    private final RoundManager mRoundManager;

    public Map<Integer, Integer> scoreMap = new HashMap<>();

    public final List<ScoreSessionListener> listeners = new CopyOnWriteArrayList<>();

    ScoreSession(RoundManager roundManager) {
        mRoundManager = roundManager;
    }

    /** The round being scored. */
    public RoundService getRound() {
        return mRoundManager.getCurrentRoundService();
    }

    public int getCurrentHole() {
        return getRound().getCurrentHoleIndex();
    }

    public void setCurrentHole(int hole, HoleChange.Source source) {
        getRound().setCurrentHoleIndex(hole, source.getEventSource());
        for (ScoreSessionListener listener : listeners) {
            listener.onHoleChanged(source);
        }
    }

    /** An uncharted course has no pars. */
    public boolean isParUnknown() {
        return getRound().getCourseContainer().isUncharted();
    }
}
