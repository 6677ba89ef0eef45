/*
 * Holds elevation samples as two parallel arrays, with one elevation and one position per index,
 * and answers lookups by nearest position. getNearestIndex is the shared search: a linear scan
 * that accepts the closest sample only within a fixed distance threshold. getLineElevations uses
 * it to project a polyline onto the samples, building a new curve converted to the requested
 * units.
 */
package com.pelsatro.golfpad.elevation;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.List;

public class ElevationCurve {
  private static final String LOG_TAG = "ElevationCurve";
  /**
   * This has the same length and indexing as mPositions, and set writes both at once.
   */
  private Float mElevations[];
  private Position mPositions[];
  private static final double ELEVATION_DISTANCE_THRESHOLD = 30;

  /**
   * This is a shared zero-length instance: isEmpty is true and getAny returns null.
   */
  public static final ElevationCurve DATA_EMPTY = new ElevationCurve(0);

  public ElevationCurve(int size) {
    mElevations = new Float[size];
    mPositions = new Position[size];
  }

  /**
   * The arrays are stored as given and the getters return these same arrays, so writes through
   * either side show in the curve.
   */
  public ElevationCurve(Float[] elevations, Position[] positions) {
    mElevations = elevations;
    mPositions = positions;
  }

  public void set(int index, Position position, float elevation) {
    mElevations[index] = elevation;
    mPositions[index] = position;
  }

  public Float[] getElevations() {
    return mElevations;
  }

  public Position[] getPositions() {
    return mPositions;
  }

  public boolean isEmpty() {
    return mElevations.length == 0;
  }

  public Float getAny() {
    if (mElevations.length == 0) {
      return null;
    }
    return mElevations[0];
  }

  public Float getElevationAt(Position point) {
    int nearestIdx = getNearestIndex(point);
    if (nearestIdx >= 0) {
      return mElevations[nearestIdx];
    }
    return null;
  }

  public ElevationCurve getLineElevations(List<Position> line, Units units) {
    // A line with fewer than two points, or a curve with no samples, gives null rather than an
    // empty curve.
    if (line == null || line.size() < 2 || mElevations.length == 0) {
      Log.d(LOG_TAG, "getLineElevations() no line or no elevations, return null");
      return null;
    }

    Float[] elevations = new Float[line.size()];
    Position[] positions = new Position[line.size()];
    for (int i=0; i<line.size(); i++){
      int nearestIndex = getNearestIndex(line.get(i));
      // When no sample lies within the threshold, the first sample's elevation is paired with the
      // line's own point.
      if (nearestIndex == -1) {
        elevations[i] = (float)Utils.getElevation(mElevations[0], units); // take an arbitrary data point
        positions[i] = line.get(i);
      } else {
        elevations[i] = (float)Utils.getElevation(mElevations[nearestIndex], units);
        // Here the sample's position replaces the input point, so result positions snap to the
        // samples.
        positions[i] = mPositions[nearestIndex];
      }
    }

    return new ElevationCurve(elevations, positions);
  }

  private void printElevationCurve(Position[] positions){
    Log.d(LOG_TAG, "-----elevationCurve---------->");
    for(Position point: positions){
      Log.d(LOG_TAG, "{lat:"+point.getLat()+", lng:"+point.getLon()+"},");
    }
    Log.d(LOG_TAG, "<-----elevationCurve----------");
  }

  public int getNearestIndex(Position point) {
    // A single sample is returned without any distance check.
    if (mElevations.length == 1) {
      return 0;
    }
    int nearestIndex = -1;
    double minDist = Double.MAX_VALUE;
    for (int i=0; i<mElevations.length; i++){
      Position pos2 = mPositions[i];
      double d = GeoUtils.distance(point.getLat(), point.getLon(), pos2.getLat(), pos2.getLon());
      if (d < minDist) {
        minDist = d;
        nearestIndex = i;
      }
    }
    // The threshold is compared in GeoUtils.distance's units. With no samples the loop never runs
    // and -1 is returned.
    if (minDist < ELEVATION_DISTANCE_THRESHOLD) {
      return nearestIndex;
    }

    return -1;
  }
}
