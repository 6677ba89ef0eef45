/*
 * Contract for computing a player's points per hole and over a hole range, with a Points value
 * that renders itself as an int or as text. The setters return the scorer for chaining and by
 * default ignore their argument, so a scorer without that mode still chains. Team points throw
 * UnsupportedOperationException unless overridden.
 */
package com.pelsatro.golfpad.scoring;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;

import java.util.List;

public interface Scorer {

    interface Points {
        class Record {
            final public String label;
            final public String score;
            public Record(String label, String score) {
                this.label = label;
                this.score = score;
            }
        }

        int toInt();
        String toStr();
        String toExtStr();
        boolean hasValue();
        /**
         * By default a value has no explanation and getExplanation returns null, so check
         * hasExplanation before reading the list.
         */
        default boolean hasExplanation() { return false; };
        default List<Record> getExplanation() { return null;}
        /**
         * Without an override, the explain flag is ignored and the plain string is returned.
         */
        default String toStr(boolean explain) {
            return toStr();
        }
    }

    Points getHolePoints(int hole);

    default Points getTeamHolePoints(int hole) {
        throw new UnsupportedOperationException("Not implemented");
    }

    Points getTotalPoints(HoleRange range);

    default Points getTeamTotalPoints(HoleRange range) {
        throw new UnsupportedOperationException("Not implemented");
    }

    int getActiveHole();
    default Scorer setActiveHole(int hole) {
        return this;
    }

    PlayerCursor getPlayerCursor();

    boolean isNet();
    default Scorer setNet(boolean net) { return this; };

    default Scorer setAbsolute(boolean absolute) {
        return this;
    }

    default Scorer setSettings(ScoringSettings settings) {
        return this;
    }

    Round.ScoringMethod getScoringMethod();
}
