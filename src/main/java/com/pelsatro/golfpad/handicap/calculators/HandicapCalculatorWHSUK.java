/*
 * Builds and scores the rounds that feed a WHS handicap list, turning each round's strokes into an
 * adjusted score and a handicap differential. mergeNineHoleIfNeededAndProcess is the entry for
 * each selected item: a full round is processed directly, while a pair of nine-hole rounds is
 * processed half by half and the two halves are combined into one entry. processItem gets the most
 * likely score from getMostLikelyRoundScore, adjusts it, computes the differential and writes the
 * item's subtitle. Unplayed holes are filled from getMostLikelyHoleScore, with one extra stroke in
 * some cases.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Utils;

import java.util.List;

public class HandicapCalculatorWHSUK extends HandicapCalculatorWHS {
  private static final String LOG_TAG = "HandicapCalculatorWHSUK";

  /**
   * Merges the first and second nine if possible.
   * @param item
   * @param contact
   * @return true if the round will not be added to the roundList
   */
  @Override
  protected boolean mergeNineHoleIfNeededAndProcess(HandicapRoundItem item, ContactOrBuilder contact, List<HandicapRoundItem> outRoundList) {
    HandicapRoundItem firstNineRoundItem = item.getFirstNine();
    HandicapRoundItem secondNineRoundItem = item.getSecondNine();

    // Neither nine is attached, so the item stands for a single round and is scored as it is.
    if (item.getFirstNine() == null && item.getSecondNine() == null) { // 18 holes was selected
      Integer playerIndex = item.getRoundContainer().getPlayerIndex(contact.getContactId());
      if (!item.isCorrect() || playerIndex == null) {
        // Returning true keeps the item out of outRoundList: either it is not valid or the contact
        // did not play in this round.
        return true;
      }
      HandicapProcessContainer container = processItem(item, playerIndex);

      Log.d(LOG_TAG, item.getTitle() + " - " + item.getDate() + " diff=" + container.diff);
      item.setDiff(container.diff);
      outRoundList.add(item);
      return false;
    }
    else if (firstNineRoundItem != null && secondNineRoundItem != null) { // both nines are selected
      Integer playerIndex = firstNineRoundItem.getRoundContainer().getPlayerIndex(contact.getContactId());
      if (!firstNineRoundItem.isCorrect() || playerIndex == null) {
        return true;
      }
      // The two halves are checked and processed in order, so if the second half fails, the first
      // half has already been processed and its subtitle set, but nothing is added.
      HandicapProcessContainer firstNineContainer = processItem(firstNineRoundItem, playerIndex);

      Integer playerIndex2 = secondNineRoundItem.getRoundContainer().getPlayerIndex(contact.getContactId());
      if (!secondNineRoundItem.isCorrect() || playerIndex2 == null) {
        return true;
      }
      HandicapProcessContainer secondNineContainer = processItem(secondNineRoundItem, playerIndex2);

      int adjustedScore = firstNineContainer.adjustedScore + secondNineContainer.adjustedScore;

      // The two nine-hole ratings are added and rounded to one decimal, for example 35.4 + 36.1 =
      // 71.5.
      float courseRating = (float)Math.round((firstNineContainer.courseRating + secondNineContainer.courseRating) * 10) / 10f;
      // The slope is the average rounded half up, for example (120 + 125) / 2 = 122.5, which gives
      // 123.
      int slope = Math.round((firstNineContainer.slope + secondNineContainer.slope) / 2f);
      // The differentials are summed and rounded to one decimal, for example 10.34 + 11.28 =
      // 21.62, which gives 21.6.
      float diff = (float)Math.round((firstNineContainer.diff + secondNineContainer.diff) * 10) / 10f;

      item.setDiff(diff);

      Log.d(LOG_TAG, item.getTitle() + " - " + item.getDate() + " diff=" + diff);
      outRoundList.add(item);
      // Each half counts at most 9 finished holes, so the combined count never goes above 18.
      int finishedHoles = Math.min(firstNineRoundItem.getFinishedHoles(), 9) + Math.min(secondNineRoundItem.getFinishedHoles(), 9);
      item.setSubtitle(createFormattedSubtitle(null, courseRating, slope, diff, firstNineContainer.score + secondNineContainer.score, finishedHoles, adjustedScore, true));
      return false;
    }
    else if (firstNineRoundItem != null) { // first nine is selected
      Integer playerIndex = firstNineRoundItem.getRoundContainer().getPlayerIndex(contact.getContactId());

      // Mark the combined round as not correct until the other nine is available.
      item.setSubtitle("Will be combined with another 9-hole round");
      // The marking happens before the validity check, so the item stays incorrect even when the
      // first nine is rejected below.
      item.setIsCorrect(false);

      if (!firstNineRoundItem.isCorrect() || playerIndex == null) {
        return true;
      }

      // process the first nine so that its own subtitle is filled in
      processItem(firstNineRoundItem, playerIndex);
    } // else second nine is selected: this roundItem will be processed later

    // When only one nine is attached, the item is not added to outRoundList here, yet false is
    // returned.
    return false;
  }

  @Override
  protected int getMostLikelyRoundScore(RoundContainer roundContainer, int playerIndex, boolean is_9hole_round) {
    PlayerCursor playerCursor = roundContainer.getPlayerCursor(playerIndex);
    // The loop below runs over every hole of the player, whether it was played or not.
    int strokeCount = playerCursor.getHoleCount();

    int min10score = 0;
    if (is_9hole_round) {
      // finished holes on the front and back nine
      int nonPositiveScoresOut = playerCursor.getFinishedHolesCount(HoleRange.OUT, ScoringHelper.BallPickUpRule.MAX_SCORE);
      int nonPositiveScoresIn = playerCursor.getFinishedHolesCount(HoleRange.IN, ScoringHelper.BallPickUpRule.MAX_SCORE);
      // The round has exactly the front nine finished and nothing on the back nine, so it is
      // scored as front-nine strokes plus one plus an estimate for each hole index from 0 to 8.
      if (nonPositiveScoresOut == 9 && nonPositiveScoresIn == 0) {
        min10score = playerCursor.getTotalStrokes(HoleRange.OUT, ScoringHelper.BallPickUpRule.MAX_SCORE) + 1;
        for (int i = 0; i < 9; i++) {
          min10score += getMostLikelyHoleScore(roundContainer, playerIndex, i);
        }

        return min10score;
      } else if (nonPositiveScoresIn == 9 && nonPositiveScoresOut == 0) {
        min10score = playerCursor.getTotalStrokes(HoleRange.IN, ScoringHelper.BallPickUpRule.MAX_SCORE) + 1;
        for (int i = 9; i < 18; i++) {
          min10score += getMostLikelyHoleScore(roundContainer, playerIndex, i);
        }

        return min10score;
      } // else go to the generic formula
    }

    // one extra stroke when 10 to 15 holes were finished
    boolean min10 = Utils.inRange(playerCursor.getFinishedHolesCount(HoleRange.ALL, ScoringHelper.BallPickUpRule.MAX_SCORE), 10, 15);
    min10score += min10 ? 1 : 0;
    // For example, with 12 holes finished in 60 strokes and 6 unplayed holes estimated at 5 each,
    // the result is 1 + 60 + 30 = 91.
    for (int i = 0; i < strokeCount; i++) {
      int strokesCount = ScoringHelper.getStrokesCount(playerCursor.getHoleCursor(i), ScoringHelper.BallPickUpRule.MAX_SCORE, (stroke) -> true);
      // A count of zero or less means the hole has no usable score, so its most likely score is
      // used instead.
      if (strokesCount <= 0) {
        strokesCount = getMostLikelyHoleScore(roundContainer, playerIndex, i);
      }
      min10score += strokesCount;
    }

    return min10score;
  }

  @Override
  protected HandicapProcessContainer processItem(HandicapRoundItem roundItem, Integer playerIndex) {
    RoundContainer roundContainer = roundItem.getRoundContainer();

    int actualScore = roundContainer.getPlayerCursor(playerIndex).getTotalStrokesAll();
    int actualStrokesCount = roundContainer.getPlayerCursor(playerIndex).getFinishedHolesCount(HoleRange.ALL, ScoringHelper.BallPickUpRule.MAX_SCORE);

    // The nine-hole path is taken only when exactly 9 holes are finished; any other count uses the
    // generic formula.
    int estimatedScore = getMostLikelyRoundScore(
        roundContainer, playerIndex, actualStrokesCount == 9
    );

    CourseTeeSet tee = roundContainer.getPlayerCursor(playerIndex).getTee();

    int adjustedScore = getAdjustedScore(roundContainer, playerIndex, estimatedScore, false);

    float courseRating = tee.getTeeRating().getRating();
    float diff = getHandicapDifferential(false, adjustedScore, courseRating, tee.getTeeRating().getSlope(), 0f);

    // Rounding to two decimals is only for display, for example 12.347 becomes 1234.7, then 1235,
    // then 12.35.
    float roundedDiff = (float)Math.round(diff * 100) / 100f;
    // The subtitle uses the item's stored finished-hole count, not actualStrokesCount.
    roundItem.setSubtitle(createFormattedSubtitle(TeeUtils.getTeeDisplayName(tee) + " tees", courseRating, tee.getTeeRating().getSlope(), roundedDiff, actualScore, roundItem.getFinishedHoles(), adjustedScore, false));
    // The unrounded differential is returned, so callers that combine nines round only the sum.
    return new HandicapProcessContainer(diff, courseRating, tee.getTeeRating().getSlope(), actualScore, adjustedScore);
  }

  @Override
  protected void addItemToRoundList(HandicapRoundItem roundItem) {
    // The item is appended to the inherited list directly, with no validity or merge checks.
    mRoundsList.add(roundItem);
  }
}
