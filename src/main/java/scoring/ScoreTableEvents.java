package scoring;

/** Taps on the score table the scorecard reacts to: a hole number, or a hole's score. */
public enum ScoreTableEvents {
    HOLE,
    SCORE
}
