/*
 * Plots, for one course, a marker per round at the position of a chosen stroke on the current
 * hole, over the rounds that fall in the stored interval. onCreate loads and filters the rounds,
 * picks the starting hole from the intent, then requests the map asynchronously. onMapReady builds
 * both overlays and draws the first hole. refreshMap redraws for holeCursor and returns early
 * until both overlays exist, so button presses before then only move the cursor. The mode, read
 * once from the intent, chooses whether the drive or the approach stroke is marked, and back hands
 * the current hole index to the caller.
 */
package com.pelsatro.golfpad.statistics.course.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import base.BaseActivity;
import helpers.ActivityHelper;

import java.util.List;

public class ShotsMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Hole being shown; the prev/next buttons keep it within 0..holeCount-1, and its index is
     * returned from onBackPressed.
     */
    public HoleCursor holeCursor;
    public HoleOverlay holeOverlay;
    public MapOverlayController mapOverlay;
    /**
     * Rounds for the course, newest first and cut to the stored interval; onCreate finishes
     * instead of going on with an empty list, so rounds.get(0) always has an element afterwards.
     */
    public List<RoundContainer> rounds;
    public int holeCount;
    /**
     * Replaced in onCreate by the "map_mode" extra, used as an ordinal into MapMode.values(); a
     * missing extra reads as 0, the first constant.
     */
    public MapMode mode = MapMode.DRIVING;

    @Override
    public void onMapReady(GoogleMap map) {
        View mapView = getFragmentManager().findFragmentById(R.id.map).getView();
		View touchLayer = findViewById(R.id.map_touches);
        mapOverlay = new MapOverlayController(map, mapView, touchLayer);

        holeOverlay = new HoleOverlay(this, map, mapView, ActivityHelper.getDistanceUnits((Context) this));
		// Draws the hole chosen in onCreate now that both overlays exist; every earlier refreshMap
		// call returned without drawing.
		refreshMap();
    }

	@Override
	public void onBackPressed(){
		Intent intent = new Intent();
		// Hands back the last hole shown under the same "selected_hole" key the intent supplied.
		intent.putExtra("selected_hole", holeCursor.getIndex());
        setResult(Activity.RESULT_OK, intent);
		finish();
	}

    public void onButtonNextClick(View button) {

        int holeIndex = holeCursor.getIndex();
        // Stops at the last hole: with 18 holes, index 17 is the end and the button does nothing.
        if(holeIndex >= holeCount-1){
            return;
        }

        // The new cursor comes from the same player cursor, so only the hole changes.
        holeCursor = holeCursor.getPlayerCursor().getHoleCursor(holeIndex+1);
        refreshMap();
    }


    public void onButtonPrevClick(View button) {
        int holeIndex = holeCursor.getIndex();
        // Index 0 is the first hole, so the button does nothing there.
        if(holeIndex <= 0){
            return;
        }

        holeCursor = holeCursor.getPlayerCursor().getHoleCursor(holeIndex-1);
        refreshMap();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shots_map);

        final Bundle extras = getIntent().getExtras();
        if(extras == null){
            finish();
            return;
        }

        ActivityHelper.setupActivity(this);

        String courseContainerId = extras.getString("course_id");
        int selectedHole = extras.getInt("selected_hole");
        int modeId = extras.getInt("map_mode");
        mode = MapMode.values()[modeId];

        if (courseContainerId == null) {
            finish();
            return;
        }

        // Newest first matters because the first round supplies the hole cursor and hole count
        // below.
        HistoryManager roundQuery = getHistoryManager();
        HistoryManager.Options roundQueryBuilder = new HistoryManager.Options();
        roundQueryBuilder.setSortOrder(Utils.SortOrder.DESC);
        roundQueryBuilder.setCourseId(courseContainerId);

        rounds = roundQuery.getRounds(roundQueryBuilder);

        // A stored interval narrows the rounds; with none stored, the whole course history is
        // used.
        Interval interval = (Interval) getPrefs().getProto("interval", Interval.newBuilder());
        if(interval != null){
            rounds = Utils.getRoundsForInterval(rounds, interval);
        }

        // With nothing to plot the screen closes, since the hole setup below reads the first
        // round.
        if(rounds.size() == 0){
            finish();
            return;
        }

        // Cursor and hole count come from the newest round; older rounds with fewer hole plays are
        // skipped one by one in refreshMap.
        this.holeCursor = rounds.get(0).getOwner().getHoleCursor(selectedHole);
        this.holeCount = rounds.get(0).getOwnerCourseContainer().getHoleCount();

        MapFragment mapFragmentZoom = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Drawing waits for onMapReady.
        mapFragmentZoom.getMapAsync(this);

    }

    public final void refreshMap() {
        if(mapOverlay == null || holeOverlay == null) return;

        // APPROACH zooms to level 19; DRIVING frames the hole from the tee to its middle.
        if(mode == MapMode.APPROACH) {
            mapOverlay.showHoleZoomed(holeCursor.getTeeBox().getPos(), holeCursor.getMiddle(), holeCursor.getTeeBox().getPos(), true, 19.0f);
        }else {
            mapOverlay.showHole(holeCursor.getTeeBox().getPos(), holeCursor.getMiddle(), true);
        }

        TextView textViewHole = (TextView) findViewById(R.id.textViewHole);
        // The index is zero-based and shown one-based, so index 0 reads "1".
        textViewHole.setText("" + (holeCursor.getIndex() + 1));

        TextView textView = (TextView) findViewById(R.id.textViewPar);
        textView.setText("" + holeCursor.getPar());

        // Markers from the previous hole are removed before the rounds are walked again.
        mapOverlay.clearMarkers();

        int holeIndex = holeCursor.getIndex();
        // Rounds whose owner has no play at this hole index are skipped.
        for (RoundContainer round : rounds) {

            List<HolePlay> plays = round.getOwner().getHolePlays();
            if(plays.size() <= holeIndex) continue;

            HoleCursor shotScorer = round.getOwner().getHoleCursor(holeIndex);
            int par = shotScorer.getPar();
            HolePlay play = plays.get(holeIndex);

            int count = play.getStrokeCount();
            Position position = null;

            switch(mode){
                case DRIVING:
                    // Stroke 0 is the tee shot and stroke 1 the next non-penalty stroke; the
                    // marker goes at stroke 1's position. If stroke 1 is missing or has no
                    // position, position stays null and the round is skipped.
                    Stroke tee = findStroke(play, 0);
                    Stroke next = findStroke(play, 1);
                    if(next != null && next.getGpsState().hasPos()){
                        // skip drives without a tee position or too close to it
                        if(!tee.getGpsState().hasPos() || ActivityHelper.distance(tee.getGpsState().getPos(), next.getGpsState().getPos()) < 5.0) {
                            continue;
                        }
                        position = next.getGpsState().getPos();
                    }
                    break;

                case APPROACH:
                    // The count is zero-based, so on a par 4 this is the third non-penalty stroke
                    // and on a par 3 the second. A par below 2 gives a negative count that
                    // findStroke never reaches, so the round is skipped.
                    Stroke stroke = findStroke(play, par-2);
                    if(stroke == null) continue;

                    if(stroke.getGpsState().hasPos()) {
                        position = stroke.getGpsState().getPos();
                    }else if(stroke.getType() == Stroke.StrokeType.PUTT) {
                        Green green = round.getOwnerCourseContainer().getHole(holeIndex).getGreen();
                        if(green.hasMiddle()) {
                            position = green.getMiddle();
                        }
                    }
            }

            if (position == null) continue;

            int color = Color.WHITE;

            // The marker is red when the score derived from the stroke count is over par, and
            // white otherwise.
            int myStrokes = shotScorer.getScore(count);
            if(myStrokes > par){
                color = Color.RED;
            }

            mapOverlay.addMarker(new ShotMarker(this.holeOverlay, position, HoleOverlay.tinted(holeOverlay.markerIcon, color)));
        }

        mapOverlay.showHoleDetails(holeCursor);
    }

    /**
     * Returns the stroke at zero-based position strokeCount among non-penalty strokes, or null
     * when there are fewer. For strokes [normal, penalty, normal] and strokeCount 1, the penalty
     * is skipped and the third stroke is returned.
     */
    public final Stroke findStroke(HolePlay play, int strokeCount) {
        for(Stroke stroke : play.getStrokeList()) {

            if(stroke.getType() == Stroke.StrokeType.PENALTY) continue;
            if(strokeCount == 0){
                return stroke;
            }
            strokeCount -= 1;
        }
        return null;
    }
}
