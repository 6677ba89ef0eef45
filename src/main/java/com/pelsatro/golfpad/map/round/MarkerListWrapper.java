/*
 * Turns a hole's strokes into the list of map shot markers, each with an icon, a label and a club
 * icon. buildMarkers first groups strokes into ShotMarker objects: it places a new marker at each
 * located non-putt and each putt, and folds unlocated or nearby strokes into neighbouring markers.
 * While doing so it fills strokesMarkersMap. The constructor then converts each ShotMarker into a
 * MapMarker, choosing a coloured icon and a "+N" label from its stroke, putt and penalty counts.
 * Grouping differs between DEFAULT_GPS_VIEW and SHOT_LOCATION_VIEW, as set in the RoundMapState.
 */
package com.pelsatro.golfpad.map.round;

import android.util.Log;

import com.pelsatro.golfpad.CourseData$Club$ClubType;
import com.pelsatro.golfpad.CourseData$Hole;
import com.pelsatro.golfpad.CourseData$Position;
import com.pelsatro.golfpad.CourseData$Stroke;
import com.pelsatro.golfpad.CourseData$Stroke$StrokeType;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.utils.GeoUtils;
import com.pelsatro.golfpad.utils.LatLngUtils;
import com.pelsatro.golfpad.utils.Utils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarkerListWrapper extends ArrayList<MapMarker> {
    /**
     * Maps stroke index to marker index and is recreated on each buildMarkers call. A stroke
     * folded into a group may map to the index the next marker will take.
     */
    public HashMap<Integer, Integer> strokesMarkersMap;

    public MarkerListWrapper() {
    }

    public MarkerListWrapper(List<CourseData$Stroke> strokes, CourseData$Hole hole, RoundMapState state) {
        // The first tee position is passed as the fallback position, or null for holes without
        // tees.
        List<ShotMarker> shotMarkers = buildMarkers(hole.green_.middle_, (hole.getTeeCount() > 0) ? hole.getFirstTee().pos_ : null, strokes, state);
        Logger2.log("MarkerListWrapper", "Generated " + shotMarkers.size() + " markers from " + strokes.size() + " strokes");
        for (ShotMarker marker : shotMarkers) {
            MapMarker mapMarker;
            int strokeCount;
            int resID;
            int putts;

            // A marker with no stroke type, a PUTT type or any putts gets the green icon.
            // Otherwise a PENALTY type or any penalties gives red, and everything else is gray.
            if (marker.strokeType == null) {
                resID = R.drawable.shot_icon_green;
            }
            else if (!marker.strokeType.equals(CourseData$Stroke$StrokeType.PUTT) && (marker.putts <= 0)) {
                if (!marker.strokeType.equals(CourseData$Stroke$StrokeType.PENALTY) && (marker.penalties <= 0)) {
                    resID = R.drawable.shot_icon_gray;
                }
                else {
                    resID = R.drawable.shot_icon_red;
                }
            }
            else {
                resID = R.drawable.shot_icon_green;
            }

            mapMarker = new MapMarker(resID);

            String label = "";
            if (marker.showLabel) {
                if (marker.strokeType == null) {
                    label = "0 putts";
                }
                else {
                    // The marker's own stroke counts as a putt when it is one; for example,
                    // putts=1 with a PUTT type gives 2.
                    putts = marker.putts + (marker.strokeType == CourseData$Stroke$StrokeType.PUTT ? 1 : 0);

                    //only putt
                    if ((putts > 0) && (marker.strokes == 0) && (marker.penalties == 0)) {
                        // A located single putt gets no label and only two or more are shown,
                        // while an unlocated single putt reads "+1 putt".
                        if (marker.position != null) {
                            if (putts > 1) {
                                label = "+" + putts + " putts";
                            }
                        }
                        else if (putts == 1) {
                            label = "+1 putt";
                        }
                        else {
                            label = "+" + putts + " putts";
                        }
                    //only penalty
                    } else if ((marker.penalties > 0) && (marker.strokes == 0) &&
                            (putts == 0)) {
                        if (marker.penalties == 1) {
                            label = "+1 penalty";
                        }
                        else {
                            label = "+" + marker.penalties + " penalties";
                        }
                    }
                    //has some strokes or penalties or putts
                    else if ((putts != 0) || (marker.strokes != 0) || (marker.penalties != 0)) {
                        // A marker that does not end a group counts its own stroke as well, which
                        // changes marker.strokes itself. For example, strokes=2, penalties=1,
                        // putts=0 with endsGroup false gives 3+1+0 = 4, shown as "+4 strokes".
                        if (!marker.endsGroup) {
                            marker.strokes++;
                        }

                        strokeCount = marker.strokes + marker.penalties + putts;
                        if (strokeCount == 1) {
                            label = "+1 stroke";
                        }
                        else {
                            label = "+" + strokeCount + " strokes";
                        }
                    }
                }
            }

            mapMarker.label = label;
            mapMarker.clubResId = Utils.getClubResId(marker.club);
            mapMarker.position = LatLngUtils.toLatLng(marker.position);
            mapMarker.endsGroup = marker.endsGroup;
            // Markers made with a putter club count as putts even when the stroke type is not
            // PUTT.
            mapMarker.isPutt = (((marker.strokeType != null) && marker.strokeType.equals(CourseData$Stroke$StrokeType.PUTT)) || (marker.putts > 0) ||
                    ((marker.club != null) && (marker.club.type_ == CourseData$Club$ClubType.PUTTER)));
            add(mapMarker);
        }
    }

    private List<ShotMarker> buildMarkers(CourseData$Position greenCenter, CourseData$Position pinPosition, List<CourseData$Stroke> strokes, RoundMapState state) {
        int strokeCount = 0;
        int markerCount = 0;
        List<ShotMarker> result = new ArrayList<>();
        List<CourseData$Stroke> groupedStrokes = new ArrayList<>();
        strokesMarkersMap = new HashMap<>();
        // Stays true until a non-penalty stroke is grouped without its own marker. Its value
        // becomes the endsGroup of the marker before the next one created.
        boolean previousStrokeEndsGroup = true;
        CourseData$Position prevPosition = null; //position of a previous putt with gps

        //generate markers
        for (CourseData$Stroke stroke : strokes) {
            CourseData$Position currentPosition;
            Logger2.log("MarkerListWrapper", "strokesToMarkers() 1 type= " + stroke.type_);
            boolean newMarker;
            boolean placedAtShotIndex;
            //stroke has a position and it's not a putt
            if (stroke.gpsState_.hasPos() && !stroke.type_.equals(CourseData$Stroke$StrokeType.PUTT)) {
                currentPosition = stroke.gpsState_.pos_;
                newMarker = true;
                placedAtShotIndex = false;
                // A located full shot breaks any chain of reused putt positions.
                prevPosition = null;
                Logger2.log("MarkerListWrapper", "strokesToMarkers() 2 not putt and has pos");
            }
            //current stroke is putt and there's already some markers placed
            else if (stroke.type_.equals(CourseData$Stroke$StrokeType.PUTT) && (result.size() > 0)) {
                Logger2.log("MarkerListWrapper", "strokesToMarkers() 3 putt");
                placedAtShotIndex = false;
                // putt with position
                if (stroke.gpsState_.hasPos()) {
                    Logger2.log("MarkerListWrapper", "strokesToMarkers() 4 putt with gps");
                    newMarker = true;
                    currentPosition = stroke.gpsState_.pos_;
                    // Later unlocated putts reuse this position until a located non-putt resets
                    // it.
                    prevPosition = currentPosition;
                }
                //putt without gps
                else {
                    //no previous putt with gps, will be set on green middle point
                    if (prevPosition == null) {
                        Logger2.log("MarkerListWrapper", "strokesToMarkers() 5 putt without gps");
                        newMarker = true;
                        currentPosition = greenCenter;
                    }
                    //set to the position of the previous putt with gps
                    else {
                        newMarker = true;
                        currentPosition = prevPosition;
                    }
                }
            } else {
                // Reached for non-putts without a position, and for putts before any marker
                // exists. These strokes are collected in groupedStrokes and mapped to the index of
                // the next marker.
                prevPosition = null;
                groupedStrokes.add(stroke);
                strokesMarkersMap.put(strokeCount, markerCount);
                //penalties don't change the group end
                if (!stroke.type_.equals(CourseData$Stroke$StrokeType.PENALTY)) {
                    previousStrokeEndsGroup = false;
                }
                // In the default view, and for penalties in either view, collected strokes never
                // get a marker of their own.
                if (stroke.type_.equals(CourseData$Stroke$StrokeType.PENALTY) || state.viewState.equals(MapViewStates.DEFAULT_GPS_VIEW)) {
                    strokeCount++;
                    continue;
                }
                //on shot location view, only the selected stroke gets a marker, at the last marker's position
                if (strokeCount != state.shotIndex) {
                    strokeCount++;
                    continue;
                }
                // Placed on the last marker's position, or null when there is none yet; a null is
                // replaced by the tee or green below.
                currentPosition = (result.size() > 0) ? result.get(result.size() - 1).position : null;
                newMarker = false;
                prevPosition = null;
                placedAtShotIndex = true;
            }

            if (result.size() > 0) {
                Logger2.log("MarkerListWrapper", "res>0 and not already added");
                double distance = GeoUtils.distanceBetween(result.get(result.size() - 1).position, currentPosition);
                if (distance <= 5) //strokes close to the previous marker are attached to it
                {
                    Logger2.log("MarkerListWrapper", "Two shots with positions near each other, dist: " + distance + ", will attach them together");

                    // In the default view a nearby stroke is merged into the previous marker and
                    // mapped to its index, and no new marker is created.
                    if (state.viewState.equals(MapViewStates.DEFAULT_GPS_VIEW)) {
                        groupedStrokes.add(stroke);
                        strokesMarkersMap.put(strokeCount, markerCount - 1);
                        strokeCount++;
                        continue;
                    }
                    // In the shot location view a nearby stroke still gets a marker, but it is
                    // snapped onto the previous marker's position and flagged as not new. A marker
                    // placed at the shot index is left where it is.
                    if (!placedAtShotIndex) {
                        groupedStrokes.add(stroke);
                        currentPosition = result.get(result.size() - 1).position;
                        strokesMarkersMap.put(strokeCount, markerCount);
                        newMarker = false;
                    }
                }
            }

            //no position on shot location view, place at the tee or green position
            if (state.viewState.equals(MapViewStates.SHOT_LOCATION_VIEW) && currentPosition == null) {
                Crashlytics.log(Log.WARN, "MarkerListWrapper", "Placing marker at tee or green");
                currentPosition = pinPosition != null ? pinPosition : greenCenter;
            }

            ShotMarker m = new ShotMarker(this, currentPosition, stroke.type_, stroke.club_, newMarker);
            if (result.size() > 0) {
                //set group end of the last marker, and attach trailing penalties to the new one
                result.get(result.size() - 1).endsGroup = previousStrokeEndsGroup;
                previousStrokeEndsGroup = true;
                attachPenalties(groupedStrokes, result.get(result.size() - 1), m);
            } else {
                //first marker takes the collected strokes
                m.addStrokes(groupedStrokes);
                // Its group end depends on what was collected; it is true when none of those
                // strokes were non-penalty strokes.
                m.endsGroup = previousStrokeEndsGroup;
                previousStrokeEndsGroup = true;
                groupedStrokes.clear();
            }

            //clear collected strokes after a new marker was added, except for a marker placed at the shot index
            if (state.viewState.equals(MapViewStates.DEFAULT_GPS_VIEW)) {
                groupedStrokes.clear();

                Logger2.log("MarkerListWrapper", "default gps view");
            } else if (!placedAtShotIndex) {
                groupedStrokes.clear();
            }

            strokesMarkersMap.put(strokeCount, markerCount);
            result.add(m);
            markerCount++;
            strokeCount++;
        }
        //attach last remaining strokes to last marker
        if (result.size() > 0) {
            result.get(result.size() - 1).addStrokes(groupedStrokes);
            // The last marker's group end reflects the strokes after it; it is false when an
            // unlocated non-penalty stroke followed it.
            result.get(result.size() - 1).endsGroup = previousStrokeEndsGroup;
        }

        return result;
    }

    /**
     * Walks backwards from the end, moving each trailing PENALTY into currentMarker's penalty
     * count and removing it, and stops at the first other stroke. For example, [approach, penalty,
     * penalty] gives the new marker 2 penalties and the previous marker the approach. The list is
     * changed in place.
     */
    private static void attachPenalties(List<CourseData$Stroke> penalties, ShotMarker lastMarker,
                                        ShotMarker currentMarker) {
        for (int i = penalties.size() - 1; i >= 0; i--) {
            CourseData$Stroke s = penalties.get(i);
            if (s.type_.equals(CourseData$Stroke$StrokeType.PENALTY)) {
                currentMarker.penalties++;
                penalties.remove(i);
            } else {
                break;
            }
        }
        //remaining strokes go to the last marker
        lastMarker.addStrokes(penalties);
    }
}
