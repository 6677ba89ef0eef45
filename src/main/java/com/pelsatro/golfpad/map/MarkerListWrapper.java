/*
 * Builds the marker list for one hole from its strokes in a single constructor pass.
 * strokesToMarkers turns the strokes into MarkerDetails: it picks a position per stroke, merges
 * strokes that land near the previous marker, folds position-less strokes into neighbouring
 * markers, and fills strokesMarkersMap from stroke index to marker index. Each MarkerDetails then
 * chooses an icon and label in makeMarker and is added to this list as a MarkerData. The map state
 * and selected stroke index are read from MapContext only during construction.
 */
package com.pelsatro.golfpad.map;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.CourseData.Club;
import com.pelsatro.golfpad.CourseData.Hole;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.CourseData.Stroke;
import com.pelsatro.golfpad.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An ArrayList of MarkerDatas that will be displayed on the map.
 * It is created from the stroke list, and it displays "manhattanized" strokes. In other words, each
 * MarkerData is a result of one or more strokes
 * The class takes care of converting strokes into "manhattanized" markers, and also generates the
 * map of correlated indexes for access from other code.
 */
public class MarkerListWrapper extends ArrayList<MarkerData> {
    private static final String LOG_TAG = "MarkerListWrapper";
    /**
     * Stroke index to marker index, rebuilt on each strokesToMarkers run; stays null for a list
     * made by the no-argument constructor.
     */
    private HashMap<Integer, Integer> strokesMarkersMap;
    /**
     * Strokes no farther than this from the previous marker, as measured by Utils.distance, are
     * attached to it.
     */
    public static final int MIN_DISTANCE_BETWEEN_STROKES = 5;

    public MarkerListWrapper(List<Stroke> originalStrokes, Hole currHole, Drawable shotDrawable, Drawable puttDrawable, Drawable penaltyDrawable,MapContext mapContext) {
        // Convert the strokes to marker details
        Position greenMiddle = currHole.getGreen().getMiddle();
        // The first tee is the fallback position for position-less strokes in shot-location view;
        // a hole with no tees falls back to the green middle.
        Position teePos = currHole.getTeeCount() > 0 ? currHole.getTee(0).getPos() : null;
        List<MarkerDetails> markerDetails = strokesToMarkers(greenMiddle, teePos, originalStrokes, false, mapContext);
        Log.d(LOG_TAG, "Generated " +markerDetails.size()+ " markers from " + originalStrokes.size() + " strokes");
        for (MarkerDetails details : markerDetails) {
            this.add(details.makeMarker(mapContext, shotDrawable, puttDrawable, penaltyDrawable));
        }
    }

    /**
     * Empty list with no index map, so getIndexesMap returns null for it.
     */
    public MarkerListWrapper() {
        super();
    }

    /**
     * Get the map between stroke and marker indexes
     * Might be that a stroke is presented in the marker list by a marker with different index
     * @return map from stroke index to marker index
     */
    public HashMap<Integer, Integer> getIndexesMap() {
        return strokesMarkersMap;
    }

    // Create markers from strokes, based on hole and map state
    private List<MarkerDetails> strokesToMarkers(Position greenMiddle, Position teePos, List<Stroke> allStrokes, boolean mStopAnalysed, MapContext mapContext) {
        // clusteredStrokes holds strokes waiting to be counted on a marker; origIndex counts
        // strokes seen and markerIndex markers added.
        List<MarkerDetails> retValList = new ArrayList<>();
        List<CourseData.Stroke> clusteredStrokes = new ArrayList<>();
        int origIndex=0;
        int markerIndex=0;
        strokesMarkersMap = new HashMap<>();
        // Cleared by a non-penalty stroke without a position; applied to the previous marker when
        // the next marker is made, then reset to true.
        boolean showLineAfterStroke = true;
        // Last putt GPS position, reused by later putts without one so that they stack on it.
        CourseData.Position prevPuttPos=null;
            for (CourseData.Stroke currStroke : allStrokes) {
                boolean gotIntermediarStroke = false;
                boolean showMarkerLabel = true;
                Position strokePos = null;
                Log.d(LOG_TAG, "strokesToMarkers() 1 type= "+currStroke.getType());
                // Non-putt strokes with a GPS fix, penalties included, use that fix.
                if (currStroke.getGpsState().hasPos() && !currStroke.getType().equals(Stroke.StrokeType.PUTT)) {
                    strokePos = currStroke.getGpsState().getPos();
                                Log.d(LOG_TAG, "strokesToMarkers() 2 not putt and has pos");

                }
                else if (currStroke.getType().equals(Stroke.StrokeType.PUTT) && retValList.size() > 0) {
                    Log.d(LOG_TAG, "strokesToMarkers() 3 putt");
                    if (currStroke.getGpsState().hasPos()) {

                        // Putts should be connected between them
                        strokePos = currStroke.getGpsState().getPos();
                        prevPuttPos = strokePos;
                        Log.d(LOG_TAG, "strokesToMarkers() 4 putt with gps");

                    }
                    else {
                        // Putt without a position
                        if (prevPuttPos == null) {
                            // Place the marker at the middle of the green
                            strokePos = greenMiddle;
                            Log.d(LOG_TAG, "strokesToMarkers() 5 putt without gps");

                        } else {
                            strokePos = prevPuttPos;

                        }

                    }
                }
                else {
                    // Strokes reaching here are non-putts without a fix, or a putt before the
                    // first marker; they map to the index the next marker will take.
                    clusteredStrokes.add(currStroke);

                    strokesMarkersMap.put(origIndex, markerIndex);
                    // A non-penalty stroke without a position means no line from the previous marker
                    if (!currStroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                        showLineAfterStroke = false;
                    }
                    // Penalties here, and any such stroke in default GPS view, get no marker of
                    // their own; in shot-location view only the selected stroke does, placed on
                    // the last marker without a label.
                    if (currStroke.getType().equals(Stroke.StrokeType.PENALTY) || mapContext.getMapState().equals(MapViewStates.DEFAULT_GPS_VIEW)) {
                        origIndex++;
                        continue;
                    }
                    else if (origIndex != mapContext.getSelectedStrokeIndex()) {
                        origIndex++;
                        continue;
                    }
                    else {
                        // Put the marker on the last marker position
                        if (retValList.size() > 0) {
                            strokePos = retValList.get(retValList.size() - 1).position;

                        }
                        gotIntermediarStroke = true;
                        showMarkerLabel=false;
                    }
                }
                if (retValList.size() > 0) {
                    Log.d(LOG_TAG, "res>0 and not already added");
                    // See if should attach to previous stroke
                    double lastStrokeDist = Utils.distance(retValList.get(retValList.size() - 1).position, strokePos);
                    if (lastStrokeDist <= MIN_DISTANCE_BETWEEN_STROKES) {
                        Log.d(LOG_TAG, "Two shots with positions near each other, dist: "+lastStrokeDist+", will attach them together");
                        // Default view: the stroke joins the previous marker, maps to its index,
                        // and no new marker is made.
                        if (mapContext.getMapState().equals(MapViewStates.DEFAULT_GPS_VIEW)) {
                            clusteredStrokes.add(currStroke);
                            strokesMarkersMap.put(origIndex, markerIndex - 1);
                            origIndex++;
                            continue;
                        } else if (!gotIntermediarStroke) {
                            clusteredStrokes.add(currStroke);

                            // Attached marker takes the position of the previous marker
                            strokePos = retValList.get(retValList.size() - 1).position;
                            strokesMarkersMap.put(origIndex, markerIndex);
                            // Don't want to display the marker label for intermediary marker
                            showMarkerLabel = false;
                        }
                    }
                }

                // This fallback applies only in shot-location view.
                if (mapContext.getMapState().equals(MapViewStates.SHOT_LOCATION_VIEW) && strokePos == null) {
                    Log.w(LOG_TAG, "Placing marker at tee or green");
                    if (teePos != null) {
                        strokePos = teePos;
                    }
                    else {
                        strokePos = greenMiddle;
                    }
                }

                // The marker's own stroke is recorded only through type and club; the counts hold
                // strokes attached to it.
                MarkerDetails newDetailedMarker = new MarkerDetails(strokePos, currStroke.getType(), currStroke.getClub(), showMarkerLabel);
                if (retValList.size() > 0) {
                    // The pending line flag belongs to the previous marker, since it describes
                    // what followed it.
                    retValList.get(retValList.size() - 1).showLineFromHere = showLineAfterStroke;
                    showLineAfterStroke = true;
                    // Trailing penalties in the cluster count on the new marker and the rest on
                    // the previous one.
                    splitIntermediaryStrokes(clusteredStrokes, retValList.get(retValList.size() - 1), newDetailedMarker);
                } else {
                    // First marker takes the strokes collected so far
                    newDetailedMarker.attachStrokes(clusteredStrokes);
                    newDetailedMarker.showLineFromHere = showLineAfterStroke;
                    clusteredStrokes.clear();
                    showLineAfterStroke = true;
                }

                // The cluster is kept only when this marker is the selected intermediary stroke in
                // shot-location view, so those strokes carry over to the next marker.
                if (mapContext.getMapState().equals(MapViewStates.DEFAULT_GPS_VIEW)) {
                    clusteredStrokes.clear();
                    Log.d(LOG_TAG, "default gps view");
                } else if (!gotIntermediarStroke) {
                    clusteredStrokes.clear();
                }

                // Written after any earlier mapping for this stroke, so the new marker's index
                // wins.
                strokesMarkersMap.put(origIndex, markerIndex);
                origIndex++;
                markerIndex++;

                retValList.add(newDetailedMarker);
            }

        // If there are any strokes left, make sure they are put to the last marker
        if (retValList.size() > 0) {
            // Strokes left after the last marker, such as trailing position-less shots, count on
            // the last marker.
            retValList.get(retValList.size() - 1).attachStrokes(clusteredStrokes);
            retValList.get(retValList.size()-1).showLineFromHere = showLineAfterStroke;
            // When mStopAnalysed is set and the last marker is not a putt, an extra marker with
            // null type is placed at the green middle; its label reads 0 putts.
            if (mStopAnalysed && retValList.get(retValList.size()-1).type != Stroke.StrokeType.PUTT) {
                retValList.add(new MarkerDetails(greenMiddle, null, null, true));
            }
        }
        return retValList;
    }

    /**
     * Removes trailing penalties from allStrokes in place, counting them on newMarker, and
     * attaches the strokes before them to currMarker. Example: a cluster of shot, penalty, penalty
     * gives newMarker two penalties and currMarker one shot.
     */
    private void splitIntermediaryStrokes(List<Stroke> allStrokes, MarkerDetails currMarker, MarkerDetails newMarker) {
        int i = allStrokes.size()-1;
        while (i >= 0 && allStrokes.get(i).getType().equals(Stroke.StrokeType.PENALTY)) {
            newMarker.penaltyCount++;
            allStrokes.remove(i);
            i--;
        }
        currMarker.attachStrokes(allStrokes);
    }

    /**
     * Working form of one marker: its position and own stroke type plus counts of strokes attached
     * to it, turned into MarkerData by makeMarker.
     */
    private class MarkerDetails {
        public Position position;
        public Stroke.StrokeType type;
        public int puttCount = 0;
        public int penaltyCount = 0;
        public int shotCount = 0;
        public boolean showLineFromHere = true;
        private boolean showLabel;
        public Club club;

        public MarkerDetails(Position pos, Stroke.StrokeType type, Club club, boolean showLabel) {
            this.position = pos;
            this.type = type;
            this.club = club;
            this.showLabel = showLabel;
        }

        /**
         * Each stroke that is neither putt nor penalty also overwrites club, so the marker keeps
         * the club of the last such stroke.
         */
        public void attachStrokes(List<Stroke> strokes) {
            for (Stroke s : strokes) {
                if (s.getType().equals(Stroke.StrokeType.PUTT)) {
                    puttCount++;
                }
                else if (s.getType().equals(Stroke.StrokeType.PENALTY)) {
                    penaltyCount++;
                }
                else {
                    shotCount++;
                    this.club = s.getClub();
                }
            }
        }

        /**
         * Icon priority: putt if the marker is a putt or carries any putt, then penalty, then
         * shot; a null type marks the green-middle marker, which also gets the putt icon.
         */
        public MarkerData makeMarker(MapContext mapContext, Drawable shotDrawable, Drawable puttDrawable, Drawable penaltyDrawable) {
            Drawable drawable;
            if (type == null) {
                // Means no strokes in the markers - 0 putts
                drawable = puttDrawable;
            }
            else if (type.equals(Stroke.StrokeType.PUTT) || puttCount > 0) {
                drawable = puttDrawable;
            }
            else if (type.equals(Stroke.StrokeType.PENALTY) || penaltyCount > 0) {
                drawable = penaltyDrawable;
            }
            else {
                drawable = shotDrawable;
            }
            MarkerData ans = new MarkerData(drawable);
            ans.setTextLabel(getMarkerLabel());
            ans.setClubLabel(Utils.getClubName(club));
            ans.setGeoPoint(MapUtils.getGeoPoint(position));
            ans.setShowLineFromHere(showLineFromHere);
            ans.setPutt(type.equals(Stroke.StrokeType.PUTT) || puttCount > 0);
            return ans;
        }

        /**
         * Empty when the label is hidden; the marker's own putt is added to puttCount. Example:
         * type PUTT with puttCount 1 and nothing else gives 2 putts and the text +2 putts.
         */
        private String getMarkerLabel() {
            if (!showLabel) {
                return "";
            }
            if (type == null) {
                // hole finished with 0 putts, no additional marker - just a text
                return "0 putts";
            }
            String ans = "";
            int putts = puttCount + (type == Stroke.StrokeType.PUTT ? 1 : 0);
            if (putts > 0 && shotCount == 0 && penaltyCount == 0) {
                if (putts == 1) {
                    return "+1 putt";
                }
                return "+" + putts + " putts";
            }
            else if (penaltyCount > 0 && shotCount == 0 && putts == 0) {
                if (penaltyCount == 1) {
                    return "+1 penalty";
                } else {
                    return "+" + penaltyCount + " penalties";
                }
            }
            else if (putts == 0 && shotCount == 0 && penaltyCount == 0) {
                return "";
            }
            else {
                // Without a line from this marker, one more shot is counted
                int gross = shotCount + penaltyCount + putts;
                // shotCount itself is raised, so the extra shot stays in the field after the call.
                // Example: 2 shots, 1 penalty, no putts and no line give shotCount 3 and the text
                // +4 strokes.
                if (!showLineFromHere) {
                    shotCount++;
                    gross = shotCount + penaltyCount + putts;
                }
                if (gross == 1) {
                    return "+1 stroke";
                }

                return "+" + gross + " strokes";
            }

        }
    }
}
