package holeedit;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

import base.ContextHelper2;

import mapcontrol.MapTouchController;

/**
 * Edits one hole of a course on the map: a marker per tee and one for the middle of the green,
 * dragged while editing. syncCourse writes the markers' places into the course; back saves a
 * changed course as the course's replacement and closes the screen.
 */
public class EditHolePresenter {
    /** Marker tags: the tee's index, or GREEN for the middle of the green. */
    public static final int GREEN = -1;

    private final EditHoleMode mMode;
    public Course originalCourse;
    public EditHoleListener listener;
    public Activity activity;
    public Course.Builder courseBuilder;
    public int holeIndex;
    public MapTouchController mapController;
    private final List<Position> mTees = new ArrayList<>();
    private Position mGreen;

    public EditHolePresenter(EditHoleMode mode) {
        mMode = mode;
    }

    public EditHoleMode getMode() {
        return mMode;
    }

    private void loadHole() {
        if (mGreen != null || mTees.size() > 0) return;
        Hole hole = courseBuilder.getHole(holeIndex);
        for (int i = 0; i < hole.getTeeCount(); i++) mTees.add(hole.getTee(i).getPos());
        mGreen = hole.hasGreen() ? hole.getGreen().getMiddle() : null;
    }

    /** Shows the hole's markers and frames the hole. */
    public void setupMap() {
        loadHole();
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < mTees.size(); i++) {
            mapController.addMarker(i, LatLngUtils.toLatLng(mTees.get(i)));
            points.add(LatLngUtils.toLatLng(mTees.get(i)));
        }
        if (mGreen != null) {
            mapController.addMarker(GREEN, LatLngUtils.toLatLng(mGreen));
            points.add(LatLngUtils.toLatLng(mGreen));
        }
        mapController.frame(points);
        mapController.onMarkerMoved = this::onMarkerMoved;
    }

    /** While editing, the markers can be dragged. */
    public void setEditing(boolean editing) {
        if (mapController != null) mapController.setDraggable(editing);
    }

    /** A marker was dragged to a new place (tag as addMarker was given it). */
    public void onMarkerMoved(int tag, LatLng place) {
        loadHole();
        Position position = LatLngUtils.toPosition(place);
        if (tag == GREEN) mGreen = position;
        else if (tag >= 0 && tag < mTees.size()) mTees.set(tag, position);
    }

    /** Writes the markers' places into the hole. */
    public void syncCourse() {
        if (mGreen == null && mTees.isEmpty()) return;
        Hole.Builder hole = courseBuilder.getHole(holeIndex).toBuilder();
        for (int i = 0; i < mTees.size(); i++) hole.setTee(i, hole.getTee(i).toBuilder().setPos(mTees.get(i)));
        if (mGreen != null) {
            Green.Builder green = hole.hasGreen() ? hole.getGreen().toBuilder() : Green.newBuilder();
            hole.setGreen(green.setMiddle(mGreen));
        }
        courseBuilder.setHole(holeIndex, hole);
    }

    /**
     * Leaves the editor: a course the user changed is saved (it replaces the course from then on).
     * discard leaves the changes unsaved.
     */
    public void handleBack(boolean discard) {
        syncCourse();
        Course course = courseBuilder.build();
        if (!discard && !course.equals(originalCourse)) {
            ContextHelper2.getInstance(activity).getCourseManager().saveCourse(course);
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
