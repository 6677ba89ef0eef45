/*
 * Picks the hole a stroke belongs to by running a trained network over per-hole signals and taking
 * the highest of its 18 outputs. Strokes without a GPS position or with an unknown club type get
 * -1. On nine-hole courses an index from 9 to 17 is kept only if that hole, or some hole in the
 * eight before it, already has a score; otherwise it is moved down by nine.
 */
package com.pelsatro.golfpad.autoadvance.trained;

import com.pelsatro.golfpad.autoadvance.trained.math.Matrix;
import com.pelsatro.golfpad.autoadvance.trained.net.Network;
import com.pelsatro.golfpad.autoadvance.trained.net.NextShotAwareNetwork;
import com.pelsatro.golfpad.autoadvance.trained.net.NormalNetwork;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;

import java.util.List;

public class AutoAdvanceTrained {

  private static final String LOG_TAG = "AutoAdvanceTrained";

  /**
   * Both networks are static and shared by every call, so each call picks one of them rather than
   * building its own.
   */
  private static NormalNetwork sNormalNetwork = new NormalNetwork();
  private static NextShotAwareNetwork sNextShotAwareNetwork = new NextShotAwareNetwork();

  public static int getHoleForStroke(
      List<Stroke> strokes, int strokeIndex, RoundContainer container, int previousHole) {
    // A stroke that has a later stroke in the list uses the next-shot-aware network; the last
    // stroke in the list uses the normal one.
    return getHoleForStroke(
        container,
        strokes,
        strokeIndex,
        previousHole,
        (strokeIndex < strokes.size() - 1) ? sNextShotAwareNetwork : sNormalNetwork);
  }

  private static int getHoleForStroke(
      RoundContainer container, List<Stroke> strokes, int strokeIndex, int previousHole,
      Network net) {
    Stroke stroke = strokes.get(strokeIndex);
    if (stroke.getGpsState().hasPos() && stroke.getClub().getType() != Club.ClubType.UNKNOWN) {
      Matrix result = net.apply(container, strokes, strokeIndex, previousHole);
      int holeIndex = 0;
      // Argmax over the 18 rows of column 0; the comparison is strict, so on a tie the lower hole
      // index wins.
      double max = Double.MIN_VALUE;
      for (int i = 0; i < 18; i++) {
        double value = result.get(i, 0);
        if (value > max) {
          max = value;
          holeIndex = i;
        }
      }
      if (container.getOwnerCourseContainer().isNineHole()) {
        Log.d(LOG_TAG, "nine hole round found");
        if (holeIndex >= 9) {
          Log.d(LOG_TAG, "suspicious case found, holeIndex=" + holeIndex);
          if (hasScore(container, holeIndex)) {
            Log.d(LOG_TAG, "hole has score, will use holeIndex=" + holeIndex);
            return holeIndex;
          }
          // The range runs from holeIndex - 8 to holeIndex; for holeIndex 12 it is 4 to 12. If
          // hole 12 has no score and no hole from 4 to 12 is finished, the result becomes 3.
          HoleRange fragmentHoleRange = HoleRange.create(holeIndex - 8, holeIndex);
          int count = container.getOwner().getFinishedHolesCount(fragmentHoleRange);
          if (count > 0) {
            Log.d(LOG_TAG,
                "found hole with score in [holeIndex-8, holeIndex] interval, "
                    + "will use holeIndex=" + holeIndex);
            return holeIndex;
          } else {
            holeIndex -= 9;
            Log.d(LOG_TAG, "no holes with score found before, will use holeIndex=" + holeIndex);
          }
        } else {
          Log.d(LOG_TAG, "will use holeIndex=" + holeIndex);
        }
      }
      return holeIndex;
    } else {
      // No usable position or club means no prediction is made, and callers get -1.
      return -1;
    }
  }

  private static int getLastHoleWithScore(RoundContainer container) {
    for (int i = 17; i >= 0; i--) {
      if (hasScore(container, i)) {
        return i;
      }
    }
    return 0;
  }

  /**
   * A hole counts as scored when the owner's player score records at least one stroke for it.
   */
  private static boolean hasScore(RoundContainer container, int index) {
    return container.getOwner().getPlayerScore().getHole(index).getStrokeCount() > 0;
  }
}
