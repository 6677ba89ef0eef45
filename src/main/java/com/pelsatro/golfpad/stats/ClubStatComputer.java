/*
 * Turns GPS-tracked strokes of one club type into shot distances and feeds them to a set of club
 * stats. Stats are registered with chained addStat calls before process runs. process walks every
 * stroke of every hole play and keeps only strokes that use the configured club and carry a GPS
 * state. For each kept stroke it measures the distance to the next GPS shot position and passes it
 * to every registered stat, dropping distances under the minimum. getClubStats returns that same
 * live list.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClubStatComputer {

  /**
   * Distances below this are dropped; exactly 10 is kept because the check is a strict less-than.
   */
  private static final int MIN_SHOT_DISTANCE = 10;

  private List<ClubStats.ClubStat> mClubStats = new ArrayList<>();

  private final CourseData.Club.ClubType mClubType;

  public ClubStatComputer(CourseData.Club.ClubType clubType) {
    mClubType = clubType;
  }

  /**
   * A stat only sees shots processed after it is added, so register every stat before calling
   * process.
   */
  public ClubStatComputer addStat(ClubStats.ClubStat clubStat) {
    mClubStats.add(clubStat);
    return this;
  }

  public void process(CourseContainer courseContainer, List<CourseData.HolePlay> holes) {
    for (CourseData.HolePlay holePlay : holes) {
      List<CourseData.Stroke> strokes = holePlay.getStrokeList();
      int strokesSize = strokes.size();

      for (int i = 0; i < strokesSize; i++) {
        CourseData.Stroke stroke = strokes.get(i);
        if (!stroke.getClub().getType().equals(mClubType)) {
          continue;
        }
        if (!stroke.hasGpsState()) {
          continue;
        }
        // The course hole is looked up by the hole play's position in the list; a null next
        // position skips the stroke.
        CourseData.Position nextShotPosition = Utils.getNextGpsShotPosition(
            courseContainer.getHole(holes.indexOf(holePlay)), holePlay, i);
        if (null == nextShotPosition) {
          continue;
        }

        double distance = Utils.distance(stroke.getGpsState().getPos(), nextShotPosition);
        if (distance < MIN_SHOT_DISTANCE) {
          // ignore too small distances
          continue;
        }

        // Every registered stat gets the same distance, so for example a longest and an average
        // stat on one computer describe identical shots.
        for (ClubStats.ClubStat clubStat : mClubStats) {
          clubStat.accumulateShot(distance);
        }
      }
    }
  }

  public List<ClubStats.ClubStat> getClubStats() {
    return mClubStats;
  }

}
