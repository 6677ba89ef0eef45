/*
 * Hosts a map-based hole editor whose logic lives in an EditHolePresenter chosen by mode. onCreate
 * reads the mode, course, original course and hole index from saved state if present, otherwise
 * from intent extras. It wires them into the presenter and requests the map asynchronously.
 * onMapReady then gives the presenter a MapTouchController and turns editing on.
 * onSaveInstanceState writes the same four keys back, so a recreated activity rebuilds the same
 * presenter state, and back presses go to the presenter.
 */
package com.pelsatro.golfpad.course.edit;

import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import base.BaseActivity;
import base.ProtoBundles;

import holeedit.EditHoleListener;
import holeedit.EditHoleMode;
import holeedit.EditHolePresenter;

import mapcontrol.MapTouchController;

import com.pelsatro.golfpad.setup.Log;

public class EditHoleActivity extends BaseActivity implements EditHoleListener, OnMapReadyCallback {

	public EditHolePresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_edit_hole);

		// Saved state wins over launch extras, so after recreation the edited course is used
		// instead of the intent's data.
		Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();

		EditHoleMode stateMode = EditHoleMode.PREVIEW;
		if(bundle != null && bundle.containsKey("data_state")) {
			// The stored string must be an EditHoleMode constant name, as onSaveInstanceState
			// writes with name().
			stateMode = EditHoleMode.valueOf(bundle.getString("data_state"));
		}

		try {
			// If the mode cannot build a presenter, the error is logged and the screen closes.
			this.presenter = stateMode.createPresenter();
		} catch (IllegalArgumentException e) {
			Log.e("EditHoleActivity", "", e);
			finish();
			return;
		}

		// Restore the presenter's state from the saved state or the launch extras
		Course course = (Course) ProtoBundles.readProto("extra_course", bundle, Course.newBuilder());
		// Without a course there is nothing to edit, so the screen closes.
		if(course == null) {
			finish();
			return;
		}
		Course origCourse = (Course) ProtoBundles.readProto("extra_orig_course", bundle, Course.newBuilder());
		// On first launch there is no separate original, so the starting course also serves as the
		// original.
		presenter.originalCourse = origCourse == null ? course : origCourse;
		presenter.listener = this;
		presenter.activity = this;
		// The presenter edits a builder copy; originalCourse keeps the unedited version.
		presenter.courseBuilder = course.toBuilder();
		presenter.holeIndex = bundle.getInt("extra_hole");

		MapFragment mapFragment = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map);
		// Map-dependent presenter setup waits for onMapReady.
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// syncCourse runs before the builder is serialised, so the saved bytes include whatever it
		// updates.
		presenter.syncCourse();
		outState.putByteArray("extra_course", presenter.courseBuilder.build().toByteArray());
		outState.putByteArray("extra_orig_course", presenter.originalCourse.toByteArray());
		outState.putInt("extra_hole", presenter.holeIndex);
		outState.putString("data_state", presenter.getMode().name());
	}

	@Override
	public void onMapReady(GoogleMap map) {
		MapFragment mapFragment = ((MapFragment) getFragmentManager()
				.findFragmentById(R.id.map));
		View mapView = mapFragment.getView();
		View touchView = findViewById(R.id.map_touches);
		presenter.mapController = new MapTouchController(map, mapView, touchView);
		presenter.setupMap();
		// Editing is switched on only after the map and controller are set up.
		presenter.setEditing(true);
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the presenter instead of finishing the activity directly.
		presenter.handleBack(false);
	}
}
