/*
 * Builds the rows of a scorecard grid: each nested Maker subclass decides the text, text color,
 * boldness, background, separator and extra marks for every cell of one row. A caller passes a
 * player cursor and a column index to constructCell, which gets the text through getValue, which
 * in turn routes to the title, a hole value or a range value. For hole columns only, it then calls
 * the per-hole constructCell overload, where subclasses stack images, highlights and decorations
 * after calling super. Header rows show course data, Simple rows sum per-hole integers, and Score
 * rows read everything from a ScoreDecorator set through setFiller, which must be set before any
 * Score cell is built.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.resources.ResourceColorsCommon;
import com.pelsatro.golfpad.scoring.Scorer;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ScorecardRow {

    /**
     * Read once when the class is initialised; Maker and Header rows that do not override
     * getBackgroundColor share it.
     */
    public static final int DEFAULT_BG_COLOR = R.color.default_gray_background();


    /**
     * Base row with the defaults every row starts from: empty title and hole text, the total
     * asterisk for ranges, black text, gray separators and bold text only outside hole columns.
     */
    public static abstract class Maker {

        protected String getTitle() {
            return "";
        }

        /**
         * TeamPoints and TeamStrokes override this overload to pick a title from the player's
         * scoring; all other rows fall through to getTitle().
         */
        protected String getTitle(PlayerCursor playerCursor) {
            return getTitle();
        }

        /*
         * Return the value for a range column (such as front9/ back9); the base returns the total asterisk
         * */
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            return R.string.total_asterisk();
        }

        protected String getHoleValue(HoleCursor holeCursor) {
            return "";
        }

        protected int getTextColor() {
            return R.color.styleguide_black();
        }

        public int getBackgroundColor() {
            return DEFAULT_BG_COLOR;
        }

        public int getRowSeparatorColor() {
            return R.color.disabled_gray();
        }

        /**
         * The index is ignored here and in Header, so every delimiter in a row has one color.
         */
        public int getCellDelimiterColor(int index) {
            return R.color.disabled_gray();
        }

        /*
         * Return false if this row should not be created for the given player cursor
         * */
        public boolean shouldCreateRow(PlayerCursor playerCursor) {
            // Sand and Fairway override this to drop their rows for players without extras.
            return true;
        }

        protected boolean getMakeBold(int index) {
            // Negative indexes are the title column (-2) and the range columns, so only hole cells
            // stay plain.
            return index < 0;
        }

        /**
         * For example, index 3 yields the hole value of the fourth hole, while index -2 ignores
         * handleNonTotal entirely; only range columns receive it.
         */
        protected String getValue(PlayerCursor playerCursor, int index, boolean handleNonTotal) {
            // -2 is the title column, non-negative indexes are holes, other negatives are ranges
            if (index == -2) {
                return getTitle(playerCursor);
            } else if (index >= 0) {
                return getHoleValue(playerCursor.getHoleCursor(index));
            } else {
                return getRangeValue(playerCursor, ScorecardColumn.getRange(index), handleNonTotal);
            }
        }

        /**
         * The order matters: text, color and bold are set first, and only hole columns (index >=
         * 0) reach the per-hole overload, so title and range cells never get images, highlights or
         * action marks.
         */
        public void constructCell(IScorecardCellMaker cellMaker, PlayerCursor playerCursor, int index, boolean handleNonTotal) {
            cellMaker.setText(getValue(playerCursor, index, handleNonTotal));
            cellMaker.setTextColor(getTextColor());
            if (getMakeBold(index)) {
                cellMaker.makeTextBold();
            }
            if (index >= 0) {
                constructCell(cellMaker, playerCursor.getHoleCursor(index));
            }
        }

        /**
         * Empty hook for hole cells; overrides call super first so decorations from each level add
         * up.
         */
        protected void constructCell(IScorecardCellMaker cellMaker, HoleCursor holeCursor) {

        }
    }

    /**
     * Header rows bold only the range columns, leaving the title (-2) and hole cells plain, and
     * use their background as separator color so no visible separator is drawn between them.
     */
    public static abstract class Header extends Maker {

        protected boolean getMakeBold(int index) {
            return index < -2;
        }

        @Override
        public int getCellDelimiterColor(int index) {
            return R.color.full_scorecard_delimiter_color();
        }

        @Override
        public int getRowSeparatorColor() {
            return getBackgroundColor();
        }

        @Override
        protected int getTextColor() {
            return R.color.styleguide_black();
        }
    }

    public static class Hole extends Header {

        @Override
        public int getBackgroundColor() {
            return R.color.primary_blue();
        }

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_hole();
        }

        @Override
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            // The range is turned into its column index and then into that column's label.
            int range1 = ScorecardColumn.from(range);
            return ScorecardColumn.toStr(range1);
        }

        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            // Hole indexes are zero-based, so index 0 shows as "1".
            return "" + (holeCursor.getIndex() + 1);
        }

        protected int getTextColor() {
            return R.color.std_white();
        }
    }

    // Shows Par for each player from players in round
    public static class Par extends Header {

        @Override
        public int getBackgroundColor() {
            return R.color.light_blue();
        }

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_par();
        }

        /**
         * Collects the value for every player in the round, removes the current player's value and
         * appends at most one other. Example: current par 4, other players 4 and 5 gives "4/5"; if
         * all agree, just "4". With several other distinct values only one is shown, whichever the
         * set stream yields.
         */
        private String getValuesForPlayers(PlayerCursor playerCursor, Function<PlayerCursor, String> getValue) {
            Set<String> strings = new HashSet<>();
            playerCursor.getRoundContainer().forEachPlayer(player -> strings.add(getValue.apply(player)));
            String values = getValue.apply(playerCursor);
            strings.remove(values);
            Optional<String> any = strings.stream().findAny();
            if (any.isPresent()) {
                values += "/" + any.get();
            }
            return values;
        }

        @Override
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            return getValuesForPlayers(playerCursor, pc -> String.valueOf(pc.getTotalPar(range)));
        }

        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            // The hole cursor's own player is treated as the current one, and the same hole index
            // is looked up for every other player.
            return getValuesForPlayers(holeCursor.getPlayerCursor(), pc -> String.valueOf(pc.getHoleCursor(holeCursor.getIndex()).getPar()));
        }
    }

    // Shows the tee handicaps of each hole, joined by slashes
    public static class Handicap extends Header {

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_hcp();
        }

        @Override
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            // Range columns stay blank; handicaps are not summed.
            return "";
        }

        @Override
        public int getBackgroundColor() {
            return R.color.pale_blue();
        }

        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            // For example, handicaps [7, 12] give "7/12"; an empty array gives an empty cell.
            return Arrays.stream(holeCursor.getTeeHoleHandicaps())
                    .mapToObj(String::valueOf).collect(Collectors.joining("/"));
        }

    }

    public static abstract class Player extends Maker {
        public int getBackgroundColor() {
            return R.color.white();
        }
    }

    /**
     * Rows whose hole values are small integers that can be summed over a range.
     */
    public static abstract class Simple extends Player {
        protected abstract int getSimpleValue(HoleCursor holeCursor);

        protected String getHoleValue(HoleCursor holeCursor) {
            int val = getSimpleValue(holeCursor);
            // Zero or negative values show as an empty cell rather than "0".
            return val > 0 ? "" + val : "";
        }

        /**
         * When handleNonTotal is set the range cell shows the total asterisk; otherwise the
         * per-hole values are summed, e.g. putts 2, 1, 3 give "6". Blank holes add 0.
         */
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            if (handleNonTotal) {
                return super.getRangeValue(playerCursor, range, handleNonTotal);
            } else {
                return String.valueOf(range.stream().map(hi -> getSimpleValue(playerCursor.getHoleCursor(hi))).sum());
            }
        }
    }

    public static class Putt extends ScorecardRow.Simple {

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_putt();
        }

        @Override
        public int getSimpleValue(HoleCursor holeCursor) {
            // A picked-up ball counts as zero putts, so its cell is blank and it adds nothing to
            // range sums.
            return holeCursor.isBallPickedUp() ? 0 : holeCursor.getPutts();
        }
    }

    public static class Penalty extends Simple {

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_penalty();
        }

        @Override
        public int getSimpleValue(HoleCursor holeCursor) {
            return holeCursor.getPenalties();
        }
    }

    /**
     * Yes/no rows: holes get no text, only a check image when true, and the inherited range sum
     * counts the true holes, e.g. greens hit on 5 of 9 holes gives "5".
     */
    public static abstract class Boolean extends Simple {

        protected abstract boolean getBoolValue(HoleCursor holeCursor);

        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            return "";
        }

        @Override
        public int getSimpleValue(HoleCursor holeCursor) {
            return getBoolValue(holeCursor) ? 1 : 0;
        }

        @Override
        protected void constructCell(IScorecardCellMaker cellMaker, HoleCursor holeCursor) {
            // The check image comes after whatever the parent hook adds.
            super.constructCell(cellMaker, holeCursor);
            if (getSimpleValue(holeCursor) == 1) {
                cellMaker.addImageChecked();
            }
        }
    }

    public static class Gir extends Boolean {


        @Override
        protected String getTitle() {
            return R.string.scorecard_title_gir();
        }

        @Override
        public boolean getBoolValue(HoleCursor holeCursor) {
            return holeCursor.getGir();
        }

    }

    public static class Sand extends Boolean {

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_sand();
        }

        @Override
        public boolean getBoolValue(HoleCursor holeCursor) {
            return holeCursor.getSand();
        }

        @Override
        public boolean shouldCreateRow(PlayerCursor playerCursor) {
            return playerCursor.hasExtras();
        }

    }

    public static class Fairway extends Boolean {
        @Override
        protected String getTitle() {
            return R.string.scorecard_title_fairway();
        }

        @Override
        protected boolean getBoolValue(HoleCursor holeCursor) {
            // Only the HIT type counts as a hit; every other fairway status gives false and no
            // check image.
            return holeCursor.getFairwayStatus().getHitType() == HolePlay.FairwayHitType.HIT;
        }

        @Override
        protected void constructCell(IScorecardCellMaker cellMaker, HoleCursor holeCursor) {
            super.constructCell(cellMaker, holeCursor);
            // The fairway image is added for every hole, hit or not, after the check image when
            // there is one.
            cellMaker.addImageFairway(holeCursor.getFairwayStatus());
        }

        @Override
        public boolean shouldCreateRow(PlayerCursor playerCursor) {
            return playerCursor.hasExtras();
        }
    }

    /**
     * Gross total row whose hole cells also get handicap marks and skins-mode decoration from its
     * own decorator.
     */
    public static class Main extends Score {

        private final ScorecardDecorator fDecorator;

        /**
         * skins_mode is passed straight to the decorator, which applies it to every hole cell of
         * this row.
         */
        public Main(int skins_mode) {
            fDecorator = new ScorecardDecorator(skins_mode);
        }

        @Override
        protected String getTitle() {
            return R.string.scorecard_title_total();
        }

        @Override
        protected void constructCell(IScorecardCellMaker cellMaker, HoleCursor holeCursor) {
            super.constructCell(cellMaker, holeCursor);
            // Runs after Score's action mark, so handicaps and then the decoration are laid over
            // it.
            fDecorator.fillHandicaps(cellMaker, holeCursor, false);
            fDecorator.decorate(cellMaker, holeCursor);
        }

        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            // The given default method is ignored: this row always scores stroke play and gross.
            return super.makeScorer(playerCursor, Round.ScoringMethod.STROKE_PLAY).setNet(false);
        }

        /**
         * Overrides Score's all-bold rule so hole cells stay plain.
         */
        protected boolean getMakeBold(int index) {
            return index < 0;
        }

        @Override
        public int getBackgroundColor() {
            return R.color.white();
        }
    }

    /*
     * Scorecard row that highlights holes whose play has changed
     * */
    public static class Diff extends Score {
        private final ScorecardDecorator fHoleSettingsDecorator;
        private final ScorecardDecorator fScoreSentDecorator;
        private final EventRoundServiceCommon fService;

        /**
         * The two decorators differ only by their constructor argument; which one a cell gets
         * depends on whether its stroke count matches the sent score.
         */
        public Diff(EventRoundServiceCommon roundService) {
            fService = roundService;
            fHoleSettingsDecorator = new ScorecardDecorator(0);
            fScoreSentDecorator = new ScorecardDecorator(1);
        }

        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            return super.makeScorer(playerCursor, Round.ScoringMethod.STROKE_PLAY).setNet(false); // Diff only applies on gross
        }

        @Override
        public int getBackgroundColor() {
            return R.color.trans_white();
        }

        @Override
        protected void constructCell(IScorecardCellMaker cellMaker, HoleCursor holeCursor) {
            super.constructCell(cellMaker, holeCursor);
            PlayerCursor playerCursor = holeCursor.getPlayerCursor();
            // A highlight is always added: transparent for unchanged holes, red for changed holes
            // that are unusual and green for other changed holes.
            boolean holeChanged = fService.hasHolePlayChanges(holeCursor, true);
            boolean isPlayerHoleUnusual = fService.isPlayerHoleUnusual(holeCursor);
            int color;
            if (!holeChanged) {
                color = R.color.std_transparent();
            } else {
                ResourceColorsCommon styleGuideColors = R.color;
                color = isPlayerHoleUnusual ? styleGuideColors.unusual_red() : styleGuideColors.highlighter_green();
            }

            cellMaker.addHighlighting(color);
            PlayerScore sentPlayerScore = fService.getSentScore(playerCursor.getContactId());
            // A null sent score means nothing was sent for this contact; the hole-count check
            // keeps getHole within the sent holes.
            if (sentPlayerScore != null && holeCursor.getIndex() < sentPlayerScore.getHoleCount()) {
                HolePlay sentHolePlay = sentPlayerScore.getHole(holeCursor.getIndex());
                // A matching stroke count returns early with the sent-score decoration and plain
                // text; any other case falls through to the hole-settings decoration and bold
                // text.
                if (sentHolePlay != null && sentHolePlay.getStrokeCount() == holeCursor.getHolePlay().getStrokeCount()) {
                    // Stroke count matches the sent score
                    fScoreSentDecorator.decorate(cellMaker, holeCursor);
                    return;
                }
            }
            fHoleSettingsDecorator.decorate(cellMaker, holeCursor);
            cellMaker.makeTextBold();
        }
    }

    /**
     * Score rows read titles, hole values, totals and action marks from the filler, so getFiller
     * must return a set decorator before use.
     */
    public static class Score extends Player {

        private ScoreDecorator fFiller;
        /**
         * Written as java.lang.Boolean because the nested Boolean class shadows the name; null
         * means the caller has not chosen, and getRangeValue then derives the value.
         */
        private java.lang.Boolean fShowOverPar;


        protected Score() {

        }

        /**
         * Fluent setter; once called, the choice holds for every range cell of this row.
         */
        public Score setShowOverPar(boolean showOverPar) {

            fShowOverPar = showOverPar;
            return this;
        }

        protected Score setFiller(ScoreDecorator filler) {
            fFiller = filler;
            return this;
        }

        protected ScoreDecorator getFiller() {
            return fFiller;
        }

        /**
         * Package-private; it reaches the player cursor through the filler's scorer, so it too
         * needs the filler set.
         */
        PlayerCursor getPlayerCursor() {
            return getFiller().getScorer().getPlayerCursor();
        }


        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            return getFiller().getScore(holeCursor, false);
        }

        @Override
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            if (handleNonTotal) {
                return super.getRangeValue(playerCursor, range, handleNonTotal);
            } else {
                // With no explicit choice, over-par is shown for gross scoring and not for net,
                // e.g. a player scoring net gets showOverPar false.
                return getFiller().getTotal(range, fShowOverPar != null ? fShowOverPar : !playerCursor.getScoringNet());
            }
        }

        @Override
        protected void constructCell(IScorecardCellMaker cellMaker, HoleCursor holeCursor) {
            super.constructCell(cellMaker, holeCursor);
            Scorer.Points points = getFiller().getPoints(holeCursor);
            // Only points that carry an explanation get an action mark.
            if (points.hasExplanation()) {
                cellMaker.setActionMark(points, true);
            }
        }

        @Override
        protected String getTitle() {
            // The map is built on each call; titles not in it pass through unchanged.
            String title = getFiller().getTitle();
            // Generic scoring titles are replaced by their scorecard variants
            return ImmutableMap.of(R.string.points(), R.string.scorecard_title_points(),
                    R.string.matchplay(), R.string.scorecard_title_matchplay()).getOrDefault(title, title);
        }

        @Override
        public int getBackgroundColor() {
            return R.color.gray_bg();
        }

        /**
         * Base scorer uses the given method and the player's net flag; subclasses override this to
         * force stroke play, gross or a non-absolute score.
         */
        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            return playerCursor.getScorer(defaultScoringMethod).setNet(playerCursor.getScoringNet());
        }

        /**
         * Every cell of a Score row is bold, hole cells included, unless a subclass overrides
         * this.
         */
        protected boolean getMakeBold(int index) {
            return true;
        }
    }

    public static class Points extends ScorecardRow.Score {
    }

    public static class Net extends ScorecardRow.Score {

        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            // Forces stroke play but keeps the player's net flag from Score.
            return super.makeScorer(playerCursor, Round.ScoringMethod.STROKE_PLAY);
        }
    }

    /**
     * Team row whose title is team skins or team points; for Stableford and modified Stableford
     * rounds it shows team scores and totals from the filler, otherwise the player-level Score
     * values.
     */
    public static class TeamPoints extends Team {

        @Override
        protected String getTitle(PlayerCursor playerCursor) {
            if (playerCursor.getScoringMethod() == Round.ScoringMethod.SKINS) {
                return R.string.scorecard_title_team_skins();
            } else {
                return R.string.scorecard_title_team_points();
            }
        }

        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            // The scoring check is made on the whole round, not on the player.
            if (holeCursor.getRoundContainer().isScoringAnyOf(Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD)) {
                return getFiller().getTeamScore(holeCursor, /* showOverPar*/ false);
            } else {
                return super.getHoleValue(holeCursor);
            }
        }

        @Override
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            if (handleNonTotal) {
                return super.getRangeValue(playerCursor, range, handleNonTotal);
            } else {
                if (playerCursor.getRoundContainer().isScoringAnyOf(Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD)) {
                    return getFiller().getTeamTotal(range);
                } else {
                    return super.getRangeValue(playerCursor, range, handleNonTotal);
                }
            }
        }

        @Override
        public int getBackgroundColor() {
            return R.color.pale_blue();
        }
    }

    /**
     * Team rows score gross and hide their separator by matching it to the background.
     */
    public static class Team extends Score {

        @Override
        public int getRowSeparatorColor() {
            return getBackgroundColor();
        }

        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            // setNet(false) is applied after Score set the player's net flag, so it overrides it.
            return super.makeScorer(playerCursor, defaultScoringMethod).setNet(false);
        }
    }

    /**
     * Team stroke row that shows team net scores when the team scores net and raw team strokes
     * otherwise.
     */
    public static class TeamStrokes extends Team {

        @Override
        protected String getTitle(PlayerCursor playerCursor) {
            if (playerCursor.getScoringNet()) {
                return R.string.scorecard_title_team_net();
            } else {
                return R.string.scorecard_title_team_score();
            }
        }

        @Override
        protected String getRangeValue(PlayerCursor playerCursor, HoleRange range, boolean handleNonTotal) {
            if (handleNonTotal) {
                return super.getRangeValue(playerCursor, range, handleNonTotal);
            } else {
                TeamCursor teamCursor = playerCursor.getTeamCursor();
                // For example, a net-scoring team shows getTotalTeamScore for the range; a gross
                // team shows getTotalTeamStrokes.
                return "" + (teamCursor.getScoringNet() ? teamCursor.getTotalTeamScore(range) : teamCursor.getTotalTeamStrokes(range));
            }
        }

        @Override
        protected String getHoleValue(HoleCursor holeCursor) {
            TeamCursor teamCursor = holeCursor.getTeamCursor();

            int val;
            if (teamCursor.getScoringNet()) {
                val = teamCursor.getTeamScore(holeCursor.getIndex());
            } else {
                val = teamCursor.getTeamStrokes(holeCursor.getIndex());
            }
            // Zero or negative team values show as an empty cell.
            return val > 0 ? "" + val : "";
        }

        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            // Combined with Team, the scorer is stroke play and gross.
            return super.makeScorer(playerCursor, Round.ScoringMethod.STROKE_PLAY);
        }
    }

    /**
     * Points row whose scorer is made non-absolute, with a pale blue background and no visible
     * separator.
     */
    public static class MatchPlay extends ScorecardRow.Points {

        protected Scorer makeScorer(PlayerCursor playerCursor, Round.ScoringMethod defaultScoringMethod) {
            return super.makeScorer(playerCursor, defaultScoringMethod).setAbsolute(false);
        }

        @Override
        protected String getTitle() {
            // Returned directly, so Score's filler title and its title mapping are not used here.
            return R.string.matchplay();
        }

        @Override
        public int getBackgroundColor() {
            return R.color.pale_blue();
        }

        @Override
        public int getRowSeparatorColor() {
            return getBackgroundColor();
        }

    }
}
