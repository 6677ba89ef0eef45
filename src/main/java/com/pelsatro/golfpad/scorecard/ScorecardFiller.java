/*
 * Turns a Scorer's results into the text a scorecard shows: a title, score strings for each hole,
 * totals for a range, a tracking-to summary and a shortcut. Make sets two flags from the scoring
 * method and returns an anonymous implementation. That implementation reads every value live from
 * the scorer, so calling setHoleInPlay on the filler changes what later calls report.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.scoring.calculators.ChairmanScorer;
import com.pelsatro.golfpad.scoring.calculators.SkinsScorer;
import com.pelsatro.golfpad.scoring.calculators.StrokePlayScorer;

public interface ScorecardFiller {
	Scorer getScorer();
	ScorecardFiller setHoleInPlay(int hole);

	String getTitle();
	Scorer.Points getPoints(HoleCursor cursor);
	String getScore(HoleCursor cursor, boolean isFinished);
	String getTotal(HoleRange range, boolean isTotal);
	default String getTotal(HoleRange range) { return getTotal(range, false); }
	String getTrackTo();
	String getShortcut();

	static ScorecardFiller Make(final Scorer scorer) {
		// By default a hole with no play shows no text and finished cards keep real scores. Match
		// play shows points even for holes with no play. Stroke play and cuts and snips keep the
		// defaults. Every other method shows dashes once the card is finished.
		boolean __emptyIfEdited = false;
		boolean __skipNoScore = true;

		switch (scorer.getScoringMethod()) {
			case MATCH_PLAY:
				__skipNoScore = false;
				break;

			case STROKE_PLAY:
			case CUTS_AND_SNIPS:
				break;

			default:
				__emptyIfEdited = true;
		}

		// These are final copies, so the anonymous class can capture them.
		final boolean emptyIfEdited = __emptyIfEdited;
		final boolean skipNoScore = __skipNoScore;

		return new ScorecardFiller() {
			@Override public Scorer getScorer() { return scorer; }
			@Override public ScorecardFiller setHoleInPlay(int hole) { scorer.setHoleInPlay(hole); return this; }

			@Override public String getTitle() {
				switch (scorer.getScoringMethod()) {
					case STROKE_PLAY:
						return scorer.isNet() ? "Net" : "Tracking to";
					case SKINS:
						return "Skins";
					default:
						return "Points";
				}
			}

			@Override public Scorer.Points getPoints(HoleCursor hole) {
				return scorer.getHolePoints(hole.getIndex());
			}

			@Override public String getScore(HoleCursor hole, boolean isFinished) {
				if (isFinished && emptyIfEdited) {
					return "--";
				}
				// A hole with zero strokes and no pickup counts as not yet played. Under match
				// play it falls through and shows its points instead.
				if (skipNoScore && hole.getStrokes() == 0 && ! hole.isBallPickedUp()) {
					return "";
				}
				return getPoints(hole).toStr(hole.isBallPickedUp());
			}

			@Override public String getTotal(HoleRange holeRange, boolean isFinished) {
				if (isFinished) {
					return scorer.getTotalPoints(holeRange).toExtStr();
				}
				else {
					return scorer.getTotalPoints(holeRange).toStr();
				}
			}

			public String getTrackTo() {
				// This starts from the total for all holes. Gross stroke play replaces it with the
				// scorer's tracking-to score. Chairman adds " C" when the points at hole index 17
				// mark the chairman.
				String trackTo = getTotal(HoleRange.ALL);
				switch (scorer.getScoringMethod()) {
					case STROKE_PLAY:
						if (! scorer.isNet()) {
							StrokePlayScorer strokePlayScorer = (StrokePlayScorer) scorer;
							trackTo = strokePlayScorer.getTrackingToScore();
						}
						break;
					case CHAIRMAN:
						ChairmanScorer.ChairmanPoints chairmanPoints = (ChairmanScorer.ChairmanPoints) scorer.getHolePoints(17);
						trackTo += chairmanPoints.isChairman() ? " C" : "";
						break;
				}
				return trackTo;
			}

			@Override
			public String getShortcut() {
				switch (scorer.getScoringMethod()) {
					case SKINS: {
						// pot of the hole before the one in play, or of the last hole when no hole is in play
						int index = scorer.getHoleInPlay(); index = index < 0 ? 17 : index-1;
						return ((SkinsScorer.SkinsPoints) scorer.getHolePoints(index)).getPot() + " skins";
					}

					default:
						return getTotal(HoleRange.ALL);
				}
			}
		};
	}
}
