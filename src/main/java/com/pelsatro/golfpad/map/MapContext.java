/*
 * Holds the state shared by the map drawers: the activity, the game round service, the current
 * view state, the units, the selected stroke index and a candidate stroke. Most members are plain
 * getters and setters. changeState records the new state before asking the processor to apply it,
 * and getCurrentHoleIndex picks its source based on that state.
 */
package com.pelsatro.golfpad.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.gameround.GameRoundInterface;

/**
 * Map context class is passed around to drawers.
 *
 */
public class MapContext {
	private Activity mActivity;
	private ChangeStateProcessorInterface mProcessor;
	private GameRoundInterface mService;
	private MapViewStates mMapState;
	private Units mUnits;
	/**
	 * Starts at -1 until a stroke index is set.
	 */
	private int mSelectedStrokeIndex = -1;
	private CourseData.Stroke mStrokeCandidate;
	
	public MapContext(Activity context, ChangeStateProcessorInterface processor, GameRoundInterface service, MapViewStates mapState, Units units) {
		mActivity = context;
		mProcessor = processor;
		mService = service;
		mMapState = mapState;
		mUnits = units;
	}

	public Context getContext() {
		return mActivity;
	}
	
	public void setService (GameRoundInterface service) {
		mService = service;
	}
	
	public GameRoundInterface getService() {
		return mService;
	}
	
	public void setMapState (MapViewStates state) {
		mMapState = state;
	}
	
	public MapViewStates getMapState () {
		return mMapState;
	}

	public void setUnits (Units units) {
		mUnits = units;
	}
	
	public Units getUnits () {
		return mUnits;
	}
	
	/**
	 * Sets the state first so the processor sees it when it runs.
	 */
	void changeState (MapViewStates state, boolean updateMap) {
		mMapState = state;
		mProcessor.changeState(updateMap);
	}

	public void setSelectedStrokeIndex (int index) {
		mSelectedStrokeIndex = index;
	}
	
	public int getSelectedStrokeIndex () {
		return mSelectedStrokeIndex;
	}
	
	public void setStrokeCandidate (CourseData.Stroke stroke) {
		mStrokeCandidate = stroke;
	}
	
	public CourseData.Stroke getStrokeCandidate () {
		return mStrokeCandidate;
	}

	public int getCurrentHoleIndex() {
		// In the shot location view the hole comes from the activity's intent extras, which gives
		// 0 when there are no extras or the key is absent; otherwise the service decides.
		if (mMapState.equals(MapViewStates.SHOT_LOCATION_VIEW)) {
			Bundle extras = mActivity.getIntent().getExtras();
			return extras != null ? extras.getInt("currentHoleIndex") : 0;
		}		
		else {
			return mService.getCurrentHoleIndex();
		}
	}
}
