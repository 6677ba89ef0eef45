package currentround;

import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;

import java.util.function.Consumer;

/**
 * The round service of the current round (live or historical), as screens and receivers use it;
 * gameround.RoundService implements it.
 */
public interface CurrentRoundService {
    int getCurrentHoleIndex();

    boolean setCurrentHoleIndex(int holeIndex, RoundEventSource source);

    RoundOrBuilder getOwnerRound();

    /** Changes the round and saves it. */
    void updateRound(Consumer<Round.Builder> updater);

    default int getCurrentHole() {
        return getCurrentHoleIndex();
    }

    default void selectHole(int holeIndex, HoleSource source) {
        setCurrentHoleIndex(holeIndex, source.getEventSource());
    }

    default RoundOrBuilder getRound() {
        return getOwnerRound();
    }

    default String getRoundNotes() {
        return getOwnerRound().getNotes();
    }
}
