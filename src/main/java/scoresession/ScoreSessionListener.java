package scoresession;

/**
 * Told of each change of the score session's current hole, with its source.
 */
public interface ScoreSessionListener extends HoleChange {
    void onHoleChanged(Source source);
}
