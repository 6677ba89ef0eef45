/*
 * Callbacks a watch adapter uses to read the round (hole, par, units, green distances, scores) and
 * to change it by adding strokes, undoing or moving between holes; Scores carries counts for
 * display.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.gameround.DistanceUtils;

public interface WatchListener {

	public int getHole();
	public int getPar();
	public Units getUnits();
	public DistanceUtils.ComputedDistances getDistances();
	public Scores getScores();
	/**
	 * PebbleAdapter treats false as a rejected stroke and returns to the distance screen.
	 */
	public boolean addShot(CourseData.Stroke.StrokeType strokeType);
	public boolean undo();

	/** gets last shot distance */
	public Double getLastShotDistance();
	public Double getDistanceFromLastShot();
	public void nextHole();
	public void prevHole();
	public boolean isMaxScore();

	public static class Scores {
		public int mPutts;
		public int mShots;
		public int mPenalties;
	}
}
