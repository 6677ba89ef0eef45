/*
 * Keeps the round owner's scorecard cells in step with the live round: pars, per-hole scores,
 * range totals, the total label, the shortcut cell, handicap marks and decorations.
 * onRoundSettingsUpdate derives the decoration and ball pick-up flags and the owner's score filler
 * from the scoring method. It must run before score updates call getOwnerScFiller, which is null
 * until then. Event-bus handlers react to hole, shot and round-trait signals by redrawing one
 * hole, every hole, or only the totals and the current hole.
 */
package com.pelsatro.golfpad.score;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.ScoreDecorator;
import com.pelsatro.golfpad.scorecard.ScorecardColumn;
import com.pelsatro.golfpad.scorecard.ScorecardDecorator;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.TriConsumer;
import com.google.common.eventbus.Subscribe;

import java.util.Optional;

import scorecard.ScoreTableHelper;
import java.util.function.Consumer;

/**
 * Manages rendering last hole score, hole by hole, decorations, etc.
 */
public abstract class ShowScoreHelperCommon extends ScoreTableHelper {
    private static final String LOG_TAG = "ShowScoreHelper";

    private ScoreDecorator mOwnerScFiller;

    private boolean mShowDecorations;
    private boolean mShowBallPickUp;

    protected ScorecardDecorator mCellDecorator;

    @Override
    protected void setupCommon() {
        super.setupCommon();
        // onRoundSettingsUpdate and setHoleScore both use mCellDecorator, so setupCommon must run
        // before either of them.
        mCellDecorator = new ScorecardDecorator(0);
    }

    protected IScorecardCellMaker getCellMaker(PlayScorecardCommon.LabelType labelType, int column) {
        return getPlayScorecard().getCellMaker(labelType, column);
    }

    protected LiveRoundService getRoundService() {
        return getRoundManager().getLiveRoundService();
    }

    protected RoundContainer getRoundContainer() {
        return getRoundService().getRoundContainer();
    }

    protected PlayerCursor getRoundOwner() {
        return getRoundContainer().getOwner();
    }

    protected ScoreDecorator getOwnerScFiller() {
        return mOwnerScFiller;
    }

    /**
     * This is a gross, relative stroke-play scorer for the owner, whatever the round's own scoring
     * method is.
     */
    protected ScoreDecorator getSimpleFiller() {
        return getScoreDecorator().setup(
                getRoundOwner().getScorer(Round.ScoringMethod.STROKE_PLAY)
                        .setNet(false).setAbsolute(false));
    }

    /**
     * Uses the player's own scorer, so values follow the round's scoring method, shown relative
     * rather than absolute.
     */
    protected ScoreDecorator getSliderFiller(PlayerCursor playerCursor) {
        return getScoreDecorator().setup(
                playerCursor.getScorer().setAbsolute(false));
    }

    protected boolean getShowDecorations() {
        return mShowDecorations;
    }

    protected boolean getShowBallPickUp() {
        return mShowBallPickUp;
    }

    protected void onRoundSettingsUpdate() {
        // Decorations are on only for these five methods, and the flag also picks the owner
        // filler: simple stroke play when decorations are on, the method's own scorer otherwise.
        mShowDecorations = getRoundContainer()
                .isScoringAnyOf(
                Round.ScoringMethod.STROKE_PLAY,
                Round.ScoringMethod.SKINS,
                Round.ScoringMethod.NINES,
                Round.ScoringMethod.CHAIRMAN,
                Round.ScoringMethod.KICKSTARTER);
        mOwnerScFiller = mShowDecorations
                ? getSimpleFiller()
                : getSliderFiller(getRoundOwner());

        // With EXCLUDE_FROM_STATS, ball pick-ups are always shown; otherwise they are hidden under
        // match play, both Stableford kinds and cuts and snips.
        if (getProps().getBallPickUpRule() == ScoringHelper.BallPickUpRule.EXCLUDE_FROM_STATS) {
            mShowBallPickUp = true;
        } else {
            mShowBallPickUp = getRoundContainer()
                    .isScoringNoneOf(Round.ScoringMethod.MATCH_PLAY, Round.ScoringMethod.STABLEFORD,
                            Round.ScoringMethod.MODIFIED_STABLEFORD, Round.ScoringMethod.CUTS_AND_SNIPS);
        }

        // Range total columns carry no hole cursor, so only hole score cells get handicap marks.
        forEach(PlayScorecardCommon.LabelType.SCORE, (hole, range, cellMaker) -> {
            hole.ifPresent(holeCursor -> {
                mCellDecorator.fillHandicaps(cellMaker, holeCursor, true);
            });
        });
    }

    protected String getScoringMethodTitle() {
        return "Scoring method: <u>" + getScoringMethodTitleInner() + "</u>";
    }

    private String getScoringMethodTitleInner() {
        return getRoundContainer().getTeamMode() == Round.TeamMode.NO_TEAMS
                ? Utils.getScoringMethodName(getRoundContainer().getScoringMethod(),
                getRoundContainer().getScoringNet(), getRoundContainer().getIsTournament(), true)
                : Utils.getTeamScoringMethodNameHtml(getRoundContainer().getScoringMethod(),
                getRoundContainer().getTeamMode(), getRoundContainer().getScoringNet(),
                getRoundContainer().getTeamCount(),
                getRoundContainer().getIsTournament(), true);
    }

    protected void updateScorecardPars() {
        PlayerCursor owner = getRoundOwner();
        // Hole cells get that hole's par; the two range total columns get the owner's total par
        // for their range.
        forEach(PlayScorecardCommon.LabelType.PAR, (hole, range, cellMaker) -> {
            hole.ifPresent(holeCursor -> cellMaker.setText(holeCursor.getPar() + ""));
            range.ifPresent(holeRange -> cellMaker.setText(owner.getTotalPar(holeRange) + ""));
        });
    }

    /**
     * Every hole is redrawn with decoration allowed and only the current index marked current;
     * onScoreUpdated then refreshes the totals and redraws the owner's current hole once more.
     */
    protected void updateScorecard() {
        int currentHoleIndex = getRoundService().getCurrentHoleIndex();

        getRoundOwner().forAllHoles(
                hole -> setHoleScore(hole, true, hole.getIndex() == currentHoleIndex));
        onScoreUpdated(true);
    }

    protected void onScoreUpdated(boolean updateTimestamp) {
        HoleCursor updatedHole = getRoundService().getRoundOwnerCurrentHoleCursor();

        // Columns -2 and -5 are not visited by forEach, so they are set directly: the total label
        // ending in ": ", and the shortcut from the current hole player's filler.
        getCellMaker(PlayScorecardCommon.LabelType.SCORE, -2)
                .setText(Utils.getScoringMethodNameForTotal(getRoundContainer().getScoringMethod()) + ": ");
        int actualHole = getRoundService().getActiveHoleIndex();
        getCellMaker(PlayScorecardCommon.LabelType.SCORE, -5)
                .setText(getSliderFiller(updatedHole.getPlayerCursor()).setActiveHole(actualHole).getShortcut());

        Consumer<Integer> groupScoreCompute = column -> {
            // Each range total column is mapped to its HoleRange, and the owner filler sums that
            // range as of the active hole.
            String score = getOwnerScFiller().setActiveHole(actualHole).getTotal(ScorecardColumn.getRange(column));
            getCellMaker(PlayScorecardCommon.LabelType.SCORE, column).setText(score);
        };
        // range total columns
        groupScoreCompute.accept(-3);
        groupScoreCompute.accept(-4);
        setHoleScore(updatedHole, updateTimestamp, true);
    }

    protected void setHoleScore(HoleCursor hole, boolean updateTimestamp, boolean currentHole) {
        IScorecardCellMaker scoreCell = getCellMaker(PlayScorecardCommon.LabelType.SCORE, hole.getIndex());
        // A hole counts as current only while there is an active hole, i.e. the active index is 0
        // or more.
        scoreCell.setText(getOwnerScFiller().getScore(hole, currentHole && getRoundService().getActiveHoleIndex() >= 0));
        // A picked-up ball is always decorated; otherwise decoration needs both a timestamp update
        // and decorations enabled, and any other case clears stale decoration.
        if ((updateTimestamp && getShowDecorations()) || hole.isBallPickedUp()) {
            mCellDecorator.decorate(scoreCell, hole, getShowBallPickUp());
        } else {
            mCellDecorator.clearDecoration(scoreCell);
        }
        //mark hole in progress
        boolean actionMark = currentHole
                && getRoundContainer().isScoringAnyOf(Round.ScoringMethod.CUTS_AND_SNIPS)
                && (hole.getStrokes() > 0 || hole.isBallPickedUp());
        scoreCell.setActionMark(null, actionMark);
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        Consumer<HoleCursor> forceUpdateAction = hole -> setHoleScore(hole, true, false);
        // A signal from any source other than the app redraws every hole; an app signal redraws
        // only the previous hole, and only if oldIndex is 0 or more.
        if (signal.source != RoundEventSource.APP) {
            getRoundOwner().forAllHoles(forceUpdateAction); //update all holes for full scorecard sync
        } else if (signal.oldIndex >= 0) {
            forceUpdateAction.accept(getRoundContainer().getOwnerHoleCursor(signal.oldIndex)); //update prev hole
        }
        onScoreUpdated(true);
    }

    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        // A watch shot triggers a full redraw; other sources refresh only the totals and the
        // current hole, with updateTimestamp false, so that hole's decoration is cleared unless
        // its ball was picked up.
        if (signal.source == RoundEventSource.WATCH) {
            updateScorecard();
        } else {
            onScoreUpdated(false);
        }
    }

    @Subscribe
    private void onRoundTraitsSignal(RoundService.RoundTraits signal) {
        // Only a PLAYER trait change recomputes the settings, fillers and handicap marks.
        if (signal == RoundService.RoundTraits.PLAYER) {
            onRoundSettingsUpdate();
        }
    }

    protected abstract PlayScorecardCommon getPlayScorecard();

    /**
     * Maps each column to either a hole or a range, never both: column 4 gives the owner's hole
     * cursor 4 and no range, while column -3 gives no hole and ScorecardColumn.getRange(-3).
     */
    private void forEach(PlayScorecardCommon.LabelType labelType, TriConsumer<Optional<HoleCursor>, Optional<HoleRange>, IScorecardCellMaker> consumer) {
        PlayerCursor owner = getRoundOwner();
        getPlayScorecard().forEach(labelType, (column, cellMaker) -> {
            consumer.accept(
                    Optional.ofNullable(column < 0 ? null : owner.getHoleCursor(column)),
                    Optional.ofNullable(column < 0 ? ScorecardColumn.getRange(column) : null),
                    cellMaker);
        });
    }
}
