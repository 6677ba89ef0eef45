/*
 * Shows on a map where a player's shots on one hole landed, one marker per round, across the
 * rounds on one course, one hole at a time. onCreate reads the course, starting hole and map mode
 * from the intent and loads the rounds, narrowed to the stats interval when one is set. It then
 * hands this activity to the map fragment, and onMapReady builds the controller and draws.
 * updateHoleMap moves the camera, refreshes the labels and places the markers. The next and
 * previous buttons move the shared hole cursor and redraw, and back returns the current hole to
 * the caller.
 */
package com.pelsatro.golfpad.stats.course.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import courses.CourseWrapper;
import courses.HoleRound;
import courses.PlayerCursor2;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.google.android.gms.maps.MapFragment;

import cursors.HoleCursor;

import java.util.List;

import mapping.MapController;
import mapping.MarkerColors;
import mapping.MarkerStyle;

import maps.MapCallback;
import maps.MapInstance;

import markers.MarkerSpec;

import geo.PositionEncoder;

import base.BaseActivity2;

import utils.CourseOrdering;

public class ShotsMapActivity extends BaseActivity2 implements MapCallback
{
    /**
     * Hole count of the first round's course; the next button never moves past holeCount - 1.
     */
    public int holeCount;
    /**
     * Its index is 0-based and is the single source of the current hole for the buttons, the
     * redraw and the result sent back.
     */
    public HoleCursor holeCursor;
    public List<RoundContainer> rounds;

    public MarkerStyle markerStyle;

    /**
     * Null until onMapReady runs; markerStyle is created at the same moment.
     */
    public MapController mapController;

    public ShotsMapMode mapMode = ShotsMapMode.COURSE;

    /**
     * Walks the strokes in order and counts only non-penalty ones, returning the index-th
     * (0-based) or null when there are fewer. A negative index never reaches zero, so it also
     * gives null.
     */
    public final Stroke getNonPenaltyStroke(HolePlay playedHole, int index)
    {
        for (Stroke stroke : playedHole.getStrokeList())
        {
            if (stroke.getType() == Stroke.StrokeType.PENALTY)
                continue;

            if (index == 0)
                return stroke;

            index--;
        }

        return null;
    }

    public final void updateHoleMap()
    {
        // A button click before the map is ready only moves the cursor; onMapReady draws whatever
        // hole is current then.
        if (mapController == null)
            return;
        // Detailed mode animates in to zoom 19, while course mode jumps to the hole without
        // animation.
        if (mapMode == ShotsMapMode.DETAILED)
            mapController.animateCamera(
                    holeCursor.getCourseWrapper(), holeCursor.getHoleInfo().getPos(), holeCursor.getCourseWrapper(), true, 19);
        else
            mapController.moveCamera(
                    holeCursor.getCourseWrapper(), holeCursor.getHoleInfo().getPos(), true);

        TextView holeText = findViewById(R.id.textViewHole);
        // The cursor index is 0-based, so index 0 is shown as hole 1.
        holeText.setText(holeCursor.index + 1 + "");

        TextView parText = findViewById(R.id.textViewPar);
        parText.setText(holeCursor.getHole().getPar() + "");

        // Old markers are removed once here, so each round adds at most one marker for this hole.
        mapController.clearMarkers();

        int index = holeCursor.index;
        for (RoundContainer round : rounds)
        {
            PlayerCursor2 cursor = round.getCursor(-1);
            // Skips rounds that hold no play for this hole index.
            if (cursor.getHoleCount() <= index)
                continue;

            HoleRound playedHole = new HoleRound(cursor, index);
            int strokeCount = playedHole.getStrokeCount();
            HolePlay hole = playedHole.getPlay();

            Position pos = null;

            switch (mapMode)
            {
                case COURSE:
                    // marker goes where the tee shot landed
                    Stroke firstStroke = getNonPenaltyStroke(hole, 0);
                    Stroke secondStroke = getNonPenaltyStroke(hole, 1);

                    // A break here leaves the switch with pos still null, and a continue jumps to
                    // the next round; either way that round gets no marker. This happens when
                    // there is no located second shot, when the first shot has no fix, or when the
                    // two shots are less than 5 apart by PositionEncoder.distance.
                    if (secondStroke == null || !secondStroke.getGpsState().hasPos())
                        break;

                    if (!firstStroke.getGpsState().hasPos())
                        continue;

                    if (PositionEncoder.distance(firstStroke.getGpsState().getPos(), secondStroke.getGpsState().getPos()) < 5) //close to each other
                        continue;

                    pos = secondStroke.getGpsState().getPos();

                    break;

                case DETAILED:
                    // Picks the non-penalty stroke at 0-based position strokeCount - 2, e.g. the
                    // third one when strokeCount is 4. With a strokeCount of 1 the index is -1 and
                    // the result is null.
                    Stroke shotStroke = getNonPenaltyStroke(hole, strokeCount - 2);
                    if (shotStroke == null)
                        break;

                    if (shotStroke.getGpsState().hasPos())
                        pos = shotStroke.getGpsState().getPos();
                    else if (shotStroke.getType() == Stroke.StrokeType.PUTT)
                    {
                        Green green = round.getCourseWrapper().getHoleAt(index).getGreen();
                        if (green.hasMiddle())
                            pos = green.getMiddle();
                    }

                    break;
            }

            if (pos == null)
                continue;

            int score = playedHole.getScore();

            int scoreColor = Color.WHITE;

            // Markers are white, or red when the round's score for the hole exceeds its stroke
            // count.
            if (score > strokeCount)
                scoreColor = Color.RED;

            MarkerSpec markerSpec = new MarkerSpec(
                    markerStyle, pos, MarkerColors.colorFor(markerStyle.icon, scoreColor)
            );

            mapController.addMarker(markerSpec);
        }

        mapController.showHole(holeCursor);
    }

    @Override
    public final void onMapReady(MapInstance map)
    {
        View mapView = getFragmentManager().findFragmentById(R.id.map).getView();
        View touchContainer = findViewById(R.id.map_touches);

        // Both need the live map and the fragment's view, so they can only be built in this
        // callback.
        mapController = new MapController(map, mapView, touchContainer);
        markerStyle = new MarkerStyle(this, map, mapView);

        updateHoleMap();
    }

    @Override
    public final void onBackPressed()
    {
        Intent result = new Intent();
        // Uses the same key as the incoming extra, so the caller can reopen on the hole the user
        // ended on.
        result.putExtra("selected_hole", holeCursor.index);
        setResult(Activity.RESULT_OK, result);

        finish();
    }

    public void onButtonNextClick(View v)
    {
        // Stops at the last hole; there is no wrap-around.
        if (holeCursor.index >= holeCount - 1)
            return;

        holeCursor.index++;

        updateHoleMap();
    }

    public void onButtonPrevClick(View v)
    {
        // Stops at the first hole.
        if (holeCursor.index <= 0)
            return;

        holeCursor.index--;

        updateHoleMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shots_map);

        Intent intent = getIntent();

        Bundle args = intent.getExtras();
        if (args == null)
        {
            finish();
            return;
        }

        String courseId = args.getString("course_id");
        int selectedHole = args.getInt("selected_hole");
        // The extra is an ordinal into ShotsMapMode; a missing key reads as 0.
        mapMode = ShotsMapMode.values()[args.getInt("map_mode")];

        if (courseId == null)
        {
            finish();
            return;
        }

        rounds = getStatsHelper().getRoundsForCourse(courseId);
        Interval interval = getStatsHelper().getInterval();
        if (interval != null)
            rounds = CourseOrdering.filterByInterval(rounds, interval);
        
        // Closes when no rounds remain after the interval filter, since the course and hole count
        // come from the first round.
        if (rounds.size() == 0)
        {
            finish();
            return;
        }

        CourseWrapper courseWrapper = rounds.get(0).getCourseWrapper();

        holeCursor = new HoleCursor(courseWrapper, selectedHole);
        holeCount = courseWrapper.getHoleCount();

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Passes this activity, a MapCallback, to the map fragment; nothing is drawn until
        // onMapReady.
        mapFragment.a(this);
    }
}
