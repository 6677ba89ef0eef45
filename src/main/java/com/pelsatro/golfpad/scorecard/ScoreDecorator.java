package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.scoring.calculators.ChairmanScorer;
import com.pelsatro.golfpad.scoring.calculators.SkinsScorer;
import com.pelsatro.golfpad.scoring.calculators.StrokePlayScorer;

/**
 * Formats the points of a scorer for display on a scorecard.
 */
public class ScoreDecorator extends ContextObjectCommon {
    private Scorer mScorer;

    /**
     * Both flags start true, and setup only ever clears them.
     */
    private boolean mEmptyIfActive = true;
    private boolean mSkipNoScore = true;

    private ScoreDecorator() { }

    public static synchronized ScoreDecorator getInstance(ContextHelperCommon context) {
        return context.simple(ScoreDecorator.class);
    }

    public ScoreDecorator setup(Scorer scorer) {
        mScorer = scorer;

        switch (mScorer.getScoringMethod()) {
            case MATCH_PLAY:
                // There is no break here. Match play falls into the stroke-play case, so it clears
                // both flags.
                mSkipNoScore = false;
            case STROKE_PLAY:
            case CUTS_AND_SNIPS:
                mEmptyIfActive = false;
                break;
        }

        return this;
    }

    Scorer getScorer() {
        return mScorer;
    }

    public ScoreDecorator setActiveHole(int hole) {
        mScorer.setActiveHole(hole);
        return this;
    }

    public String getTitle() {
        switch (mScorer.getScoringMethod()) {
            case STROKE_PLAY:
                return mScorer.isNet() ? R.string.net() : R.string.tracking_to();
            case SKINS:
                return R.string.skins();
            default:
                return R.string.points();
        }
    }

    public Scorer.Points getPoints(HoleCursor holeCursor) {
        return mScorer.getHolePoints(holeCursor.getIndex());
    }

    public Scorer.Points getTeamPoints(HoleCursor holeCursor) {
        return mScorer.getTeamHolePoints(holeCursor.getIndex());
    }

    /**
     * Returns the score of a specific hole.
     * @param cursor HoleCursor to retrieve the score from.
     * @return The string representation of the points for this hole, or an empty string for an unplayed hole unless the scoring method shows it
     */
    public String getScore(HoleCursor cursor, boolean active) {
        // "--" marks the active hole only for methods that kept mEmptyIfActive. A hole with no
        // strokes that was not picked up stays blank unless the method is match play.
        if (active && mEmptyIfActive)
            return "--";
        else if (mSkipNoScore && 0 == cursor.getStrokes() && !cursor.isBallPickedUp())
            return "";
        else
            return getPoints(cursor).toStr(cursor.isBallPickedUp());
    }

    public String getTeamScore(HoleCursor cursor, boolean active) {
        if (active && mEmptyIfActive)
            return "--";
        else if (mSkipNoScore && 0 == cursor.getStrokes() && !cursor.isBallPickedUp())
            return "";
        else
            return getTeamPoints(cursor).toStr(cursor.isBallPickedUp());
    }

    /**
     * Gets the point value for the specified range of holes.
     * @param range The range of holes to get the total for.
     * @return The total points of the range, or a placeholder while the round total is hidden
     */
    public String getTotal(HoleRange range, boolean extended) {
        // The total is hidden unless the preference shows it, the round is finished, or the
        // summary flag is set. Any one of these reveals it.
        if (!getPrefs().getShowRoundTotal() && !getRoundManager().isRoundFinished() && !getPrefs().getBoolean("CAME_FROM_ROUND_SUMMARY", false))
            return R.string.total_asterisk();
        else if (extended)
            return mScorer.getTotalPoints(range).toExtStr();
        else
            return mScorer.getTotalPoints(range).toStr();
    }

    public String getTotal(HoleRange range) {
        return getTotal(range, false);
    }

    public String getTeamTotal(HoleRange range) {
        if (!getPrefs().getShowRoundTotal() && !getRoundManager().isRoundFinished() && !getPrefs().getBoolean("CAME_FROM_ROUND_SUMMARY", false))
            return R.string.total_asterisk();
        else
            return mScorer.getTeamTotalPoints(range).toStr();
    }

    /**
     * Returns the "tracking to" score
     * @return The result displayable in the "tracking to" cell of the scorecard
     */
    public String getTrackTo() {
        String total = getTotal(HoleRange.ALL);

        switch (mScorer.getScoringMethod()) {
            case STROKE_PLAY:
                if (!mScorer.isNet()) {
                    // Gross stroke play relies on the scorer being a StrokePlayScorer. Net keeps
                    // the plain total.
                    StrokePlayScorer npScorer = (StrokePlayScorer)mScorer;
                    total = npScorer.getTrackingToScore();
                }
                break;
            case CHAIRMAN:
                // Hole index 17 is the last of 18. " C" is appended when its points report
                // isChairman.
                ChairmanScorer.ChairmanPoints lastPoints = (ChairmanScorer.ChairmanPoints)mScorer.getHolePoints(17);
                total += (lastPoints.isChairman() ? " C" : "");
                break;
        }

        return total;
    }

    public String getShortcut() {
        String output = "";

        switch (mScorer.getScoringMethod()) {
            case SKINS:
                // The pot is read from the hole before the active one. For example, active hole 5
                // reads index 4, and a negative active hole reads index 17.
                int bottomLine = mScorer.getActiveHole();

                if (bottomLine < 0)
                    bottomLine = 17;
                else
                    bottomLine--;

                SkinsScorer.SkinsPoints points = (SkinsScorer.SkinsPoints) mScorer.getHolePoints(bottomLine);

                output =  points.getPot() + " skins";
                break;
            default:
                output = getTotal(HoleRange.ALL);
                break;
        }

        return output;
    }
}
