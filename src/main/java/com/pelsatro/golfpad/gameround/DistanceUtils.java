/*
 * Computes distances from GPS positions on the current hole: from the current position to the last
 * stroke, between the last two strokes, and to the front, middle and back of the green. Each query
 * reads the hole index, strokes and hole data from GameRoundService. Each returns null when the
 * round is uncharted, and the position-based queries also return null when GPS is off, no fix is
 * available or no GPS state is given. The one-argument overloads take the service's averaged GPS
 * state as the current position.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Utils;

import java.util.List;

public class DistanceUtils {
	
	public static Double computeDistanceFromLastShot(GameRoundService service) {
		return computeDistanceFromLastShot(service, service.getAveragedGpsState());
	}	
	
	/**
	 * Returns null when any guard fails, when the hole has no strokes, or when the last stroke has
	 * no GPS state; otherwise measures from gpsState.pos to the last stroke's recorded position.
	 */
	public static Double computeDistanceFromLastShot(GameRoundService service,
			GameRoundInterface.GpsState gpsState) {

		Double distance = null;
		if (service == null 
				|| service.isPlayingUncharted()
				|| gpsState == null 
				|| !service.isGpsEnabled() 
				|| !service.isGpsFixAvailable())
			return distance;
		
		CourseData.Position currentPos = gpsState.pos;

		int currentHoleNumber = service.getCurrentHoleIndex();
		List<CourseData.Stroke> strokes = service.getStrokes(currentHoleNumber);

		// Only the newest stroke counts; earlier strokes are not tried even when the last one
		// lacks a GPS state.
		if (strokes.size() != 0) {
			CourseData.Stroke lastStroke = strokes.get(strokes.size() - 1);
			if (lastStroke.hasGpsState()) 
				distance = Utils.distance(currentPos, lastStroke.getGpsState().getPos());

		}

		return distance;
	}


	/**
	 * Distance of the most recent shot, from the second-to-last to the last stroke on the current
	 * hole. It needs at least two strokes, both with GPS state, and otherwise returns null. It
	 * skips the GPS checks because it reads stored positions only. For example, with three
	 * strokes, indices 1 and 2 are compared.
	 */
	public static Double computeLastShotDistance(GameRoundService service) {
	    Double distance = null;
	    if(service == null || service.isPlayingUncharted()) return distance;
	    List<CourseData.Stroke> strokes = service.getStrokes(service.getCurrentHoleIndex());
	    if(strokes.size() >= 2) {
	        CourseData.Stroke previous = strokes.get(strokes.size()-2);
	        CourseData.Stroke last = strokes.get(strokes.size()-1);
	        if(previous.hasGpsState() && last.hasGpsState())
	            distance = Utils.distance(previous.getGpsState().getPos(), last.getGpsState().getPos());
	    }
	    return distance;
	}

	
	/**
	 * Result holder whose fields stay 0 until computeDistances fills them.
	 */
	public static class ComputedDistances {
		public double greenFront = 0;
		public double greenMiddle = 0;
		public double greenBack = 0;
	}

	
	public static ComputedDistances computeDistances(GameRoundService service) {
		return computeDistances(service, service.getAveragedGpsState());
	}	

	
	/**
	 * Uses the same guards as computeDistanceFromLastShot and returns null when they fail;
	 * otherwise all three green fields are filled, so there is never a partial result.
	 */
	public static ComputedDistances computeDistances(GameRoundService service,
			GameRoundInterface.GpsState gpsState) {
		if(service==null
				|| service.isPlayingUncharted()
				|| gpsState==null 
				|| !service.isGpsEnabled() 
				|| !service.isGpsFixAvailable()) {
			return null;
		}

		CourseData.Position currentPos = gpsState.pos;
		
		int currentHoleNumber = service.getCurrentHoleIndex();
		CourseData.Hole currentHole = service.getHole(currentHoleNumber);
		CourseData.Green greenPositions = currentHole.getGreen();
		
		ComputedDistances distances = new ComputedDistances();
		distances.greenFront = Utils.distance(currentPos, greenPositions.getFront());
		distances.greenMiddle = Utils.distance(currentPos, greenPositions.getMiddle());
		distances.greenBack = Utils.distance(currentPos, greenPositions.getBack());
		
		return distances;
	}

}
