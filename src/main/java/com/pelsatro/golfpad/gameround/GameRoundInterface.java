package com.pelsatro.golfpad.gameround;

import android.location.Location;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;

import java.util.List;

/**
 * GPS in this class is mapped as follows:
 * - isGpsEnabled() 
 * - isGpsFixAvailable() - we have determined that there is a fix available to display
 */
public interface GameRoundInterface {
	
	/**
	 * Result of getAveragedGpsState(). The distance helpers read only pos, and precision is
	 * carried alongside it.
	 */
	static class GpsState {
		/** @see Location#getAccuracy() */
		public int precision;
		public CourseData.Position pos;
	}

	public interface GameStateUpdateListener {
		void onGameStateChanged();
	}
	
	// TODO: Make this private or something.
	public CourseContainer getCourseContainer();
		
	/** Gets the Round start time in milliseconds since the epoch. */
	public abstract long getRoundStartTime();
	
	public Location getLastKnownLocation();	
	
	public abstract boolean isPlayingUncharted();
	
	/**
	 * True, when round is run for historical data edit, i.e., when startRound is called with CourseContainer describing a completed round
	 **/
	public abstract boolean isEditingHistorical();

	/**
	 * True if GPS is enabled on the device.
	 * GPS enabled does not imply a GPS fix is available.
	 * Setting from the device Settings Location group.
	 */
	public abstract boolean isGpsEnabled();
	
	/**
	 * True if a GPS update has been received since the given timestamp.
	 */
	public boolean didLocationChangeSince(long timestamp);

	/**
	 * True if a GPS fix is available. Ideally, this implies that
	 * a GPS update was received not too long ago, but that latter
	 * part of this assertion is not guaranteed.
	 * True also implies that we have a GPS location to display.
	 */
	public abstract boolean isGpsFixAvailable();
	
	/** Most recent position fix. */
	public abstract CourseData.Position getLastGpsPosition();

	/** Median of the recent GPS location updates. */
	public abstract GpsState getAveragedGpsState();	

	// ........................
	// Play management
	public abstract void setCurrentHoleIndex(int holeIndex); // zero-based

	/**
	 * The distance helpers pass this straight to getStrokes() and getHole(), so it must be a valid
	 * zero-based index while a round is active.
	 */
	public abstract int getCurrentHoleIndex(); // zero-based

	/**
	 * The distance helpers call getGreen() on the result without a null check, so charted play
	 * needs a hole here.
	 */
	public abstract CourseData.Hole getHole(int holeIndex); // zero-based

	public abstract int getHoleCount();

	public abstract void removeLastStroke(int holeIndex); // zero-based

	public abstract void addStroke(CourseData.Stroke gamePlay, int holeIndex); // zero-based

	public abstract void setStroke(int holeIndex, CourseData.Stroke gamePlay, int strokeIndex); // zero-based

	public abstract int getStrokeCount(int holeIndex); // zero-based

	/**
	 * Zero-based hole index. The last element is treated as the most recent stroke. size() is
	 * called without a null check, so holes with no strokes should return an empty list.
	 */
	public abstract List<CourseData.Stroke> getStrokes(int holeIndex);

	@Deprecated
	public abstract int getPuttsForHole(int holeIndex);
	
	public abstract int getTotalDistance();

	// ........................
	// Game management
	
	/** CourseContainer must be null if isPlayingUncharted() */
	public abstract void startRound(CourseData.Round.Builder round);

	public abstract CourseData.Round buildRound(boolean isComplete);

	public void addGameStateUpdateListener(GameStateUpdateListener listener);
	
	public void removeGameStateUpdateListener(GameStateUpdateListener listener);
}
