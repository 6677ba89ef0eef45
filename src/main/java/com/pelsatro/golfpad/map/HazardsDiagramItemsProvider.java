/*
 * Turns a hole's points of interest into a three-column hazards diagram. On a charted course,
 * setup stores the hole index and sorts each point by its signed offset from the center line into
 * left, center and right columns. getHazardsDiagramState then measures each point's reach and
 * carry, and the green, along the line from the viewer, which is the live player when on course
 * and otherwise the tee. It passes these, with formatted labels and the longest club distance, to
 * HazardsDiagramState. Columns are fixed at setup but projections are recomputed on every state
 * request, so setup must run first on a charted hole.
 */
package com.pelsatro.golfpad.map;

import com.pelsatro.golfpad.clubr12n.ClubData;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Poi;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class HazardsDiagramItemsProvider extends ContextObjectCommon {

    private int mHoleIndex;
    private List<List<PoiItem>> mColumns;

    public static synchronized HazardsDiagramItemsProvider getInstance(ContextHelperCommon contextHelper) {
        return contextHelper.simple(HazardsDiagramItemsProvider.class);
    }

    public HazardsDiagramItemsProvider setup(int holeIndex) {
        mHoleIndex = holeIndex;
        // Uncharted play has no hole geometry, so mColumns is left untouched and the state getter
        // builds an empty diagram instead.
        if (!getCurrentRoundService().isPlayingUncharted()) {
            mColumns = getColumns();
        }
        return this;
    }

    public HazardsDiagramState getHazardsDiagramState(HazardsDiagramConfiguration configuration) {
        if (getCurrentRoundService().isPlayingUncharted()) {
            return new HazardsDiagramState(configuration);
        } else {
            // Green distance from the viewer, positive while the viewer has not passed the green;
            // it is used as both the diagram's green position and its label.
            Double greenProjection = getProjection(getGreenPosition());
            return new HazardsDiagramState(
                    projectColumns(),
                    getLayupItems(configuration),
                    greenProjection,
                    Utils.getRoundedDistance(greenProjection, getUnits(), DistanceFormat.THREE_DIGITS, false),
                    getMaxReach(),
                    configuration);
        }
    }

    private List<HazardDiagramItem> getLayupItems(HazardsDiagramConfiguration configuration) {
        return new ArrayList<>();
    }

    private Position getGreenPosition() {
        return getHole().getGreen().getMiddle();
    }

    private List<List<PoiItem>> getColumns() {
        Hole hole = getHole();

        List<Position> line = hole.getCenterLine().getPointList();

        /*
         * Maps each poi to its distance from the center line
         * and the side of the tee-green line it lies on.
         * */
        return dividePoiItemsIntoColumns(hole.getPoiList()
                .stream()
                .map(cursor ->
                {
                    // A point is placed by its reach position when it has one, otherwise by its
                    // carry.
                    Position poiPos = cursor.hasReach() ? cursor.getReach() : cursor.getCarry();
                    Boolean isRight;
                    // The side is computed only for doglegs with a reach or for points with a
                    // carry; any other point gets null, which PoiItem keeps as the excluded case.
                    if ((cursor.hasType() && cursor.getType() == Poi.PoiType.DOGLEG && cursor.hasReach()) || cursor.hasCarry()) {
                        // The expression below is the 2D cross product of the tee-to-green and
                        // tee-to-point vectors, taking lat as the first coordinate; a negative
                        // value sets isRight. Example: tee (0,0), green lat 1 lon 0, point lat 0.5
                        // lon -1 gives 1·(-1) + 0 + 0 = -1, so isRight is true.
                        double lat1 = poiPos.getLat();
                        double lon1 = poiPos.getLon();
                        double lat2 = getGreenPosition().getLat();
                        double lon2 = getGreenPosition().getLon();
                        double lat3 = getTeePosition().getLat();
                        double lon3 = getTeePosition().getLon();
                    /* The side of the tee-green line is taken from the sign of the determinant */
                        isRight = ((lat2 - lat3) * lon1 + (lon3 - lon2) * lat1 + (lat3 * lon2 - lon3 * lat2)) < 0;
                    } else {
                        isRight = null;
                    }
                    // The center-line distance is negated before storing, so the bands in
                    // dividePoiItemsIntoColumns read the opposite sign of the value GeoUtils
                    // returns.
                    return new PoiItem(-GeoUtils.distanceToCenterLine(line, poiPos), cursor, isRight);
                })
                .collect(Collectors.<PoiItem>toList()));

    }

    private Hole getHole() {
        return getCurrentRoundService().getCourseContainer().getHole(getHoleIndex());
    }

    private int getHoleIndex() {
        return mHoleIndex;
    }

    /*
     This function groups the Poi items into five bands by their
     distanceFromCenterLine property and then merges the bands into three
     columns (left, center, right).
     Aiming targets and doglegs always go to the center band.
     * */
    private List<List<PoiItem>> dividePoiItemsIntoColumns(List<PoiItem> poiItems) {
        if (poiItems == null) return null;

        // Sorting by signed offset first keeps each band list ascending, since groupingBy keeps
        // encounter order. Bands: below -15 is 0, -15 up to -5 is 1, -5 up to 5 is 2, 5 up to 15
        // is 3, and 15 or more is 4; aiming targets and doglegs go to 2 whatever their offset.
        Map<Integer, List<PoiItem>> columns = poiItems.stream()
                .sorted(Comparator.comparingDouble(value -> value.distanceFromCenterLine))
                .collect(Collectors.groupingBy(poiItem -> {
                    if (isPoiShouldGoToCenter(poiItem.poi))
                        return 2; //These Poi go to center

                    //other pois
                    if (poiItem.distanceFromCenterLine < -AWAY_FROM_CENTER_LINE_THRESHOLD_M)
                        return 0;
                    if (poiItem.distanceFromCenterLine < -ON_CENTER_LINE_THRESHOLD_M)
                        return 1;
                    if (poiItem.distanceFromCenterLine < ON_CENTER_LINE_THRESHOLD_M)
                        return 2;
                    if (poiItem.distanceFromCenterLine < AWAY_FROM_CENTER_LINE_THRESHOLD_M)
                        return 3;
                    return 4;
                }));

        // Adds any empty bands so the get calls below never return null.
        for (int i = 0; i < 5; i++) {
            columns.computeIfAbsent(i, t -> new ArrayList<>());
        }

        int extraLeft = columns.get(1).size();
        int extraRight = columns.get(3).size();

        // With the counts taken above, the result is three lists: left holds bands 0 then 1,
        // center holds band 2, and right holds band 4 then 3. Example: offsets -20, -8, 0, 7 and
        // 30 give [-20, -8], [0] and [30, 7].
        return Stream.
                of(Stream.
                                concat(columns.get(0).stream(), columns.get(1).stream().limit(extraLeft)),

                        Stream.
                                concat(Stream.concat(columns.get(1).
                                                stream().
                                                skip(extraLeft),
                                        columns.get(3).
                                                stream().
                                                skip(extraRight)),

                                columns.get(2).stream()),

                        Stream.
                                concat(columns.get(4).stream(), columns.get(3).stream().limit(extraRight))).

                map(stream-> stream.collect(Collectors.toList())).
                collect(Collectors.toList());
    }

    private boolean isPoiShouldGoToCenter(Poi poi) {
        return Arrays.asList(Poi.PoiType.AIMING_TARGET, Poi.PoiType.DOGLEG).contains(poi.getType());
    }

    /*
     * Project the position on to the viewer-green direction.
     * return the distance from the viewer, negative when the position is behind the viewer
     * */
    private Double getProjection(Position pos) {
        // Example: with the viewer 150 from the green, a point 100 from the green and 50 from the
        // viewer gives +50, and one 170 from the green and 20 from the viewer gives -20. A null
        // position, such as a missing reach or carry, stays null.
        return pos == null ? null : distance(pos) * (isPositionBeforeViewer(pos) ? +1 : -1);
    }

    private double distance(Position pos) {
        return GeoUtils.distance(getViewerPosition(), pos);
    }

    /**
     * The live player's position is used only while a live round is on and the user is on the
     * course; otherwise distances are measured from the tee.
     */
    private Position getViewerPosition() {
        Position playerPosition = getPlayerPosition();
        return playerPosition != null ? playerPosition : getTeePosition();
    }

    private Position getPlayerPosition() {
        if (hasCurrentLiveRound()) {
            if (!getLiveRoundService().isUserAwayFromCourse()) {
                return getLiveRoundService().getPosition();
            }
        }
        return null;
    }

    private boolean isPositionBeforeViewer(Position pos) {
        Position greenPosition = getGreenPosition();
        // A point counts as in front when it is no farther from the green than the viewer, so a
        // point level with the viewer projects positive.
        return GeoUtils.distance(pos, greenPosition) <= distance(greenPosition);
    }

    /**
     * The tee is chosen in this order: the live player's tee box for this hole, then the hole's
     * first tee, then the course position when the hole lists no tees.
     */
    private Position getTeePosition() {
        if (hasCurrentLiveRound()) {
            TeeBox playerCursorTeeBox = getLiveRoundService().getPlayerCursor(RoundContainer.SELF_INDEX)
                    .getHoleCursor(getHoleIndex()).getTeeBox();
            if (playerCursorTeeBox != null)
                return playerCursorTeeBox.getPos();
        }
        if (getHole().getTeeCount() == 0) {
            return getCurrentRoundService().getCourseContainer().getPos();
        }
        return getHole().getTee(0).getPos();
    }

    private boolean hasCurrentLiveRound() {
        return getRoundManager().hasCurrentLiveRound();
    }

    /**
     * Reads the mColumns built in setup, keeping the left, center, right order.
     */
    private List<List<ProjectedPoiItem>> projectColumns() {
        return mColumns
                .stream()
                .map(this::toProjectedColumn)
                .collect(Collectors.toList());
    }

    private List<ProjectedPoiItem> toProjectedColumn(List<PoiItem> poiItems) {
        // Within a column, items are reordered nearest to the center line first, regardless of
        // side.
        return poiItems
                .stream()
                .sorted(Comparator.comparingDouble(o -> Math.abs(o.distanceFromCenterLine)))
                .map(this::toProjectedPoiItem)
                .collect(Collectors.toList());
    }

    private ProjectedPoiItem toProjectedPoiItem(PoiItem poiItem) {
        Poi poi = poiItem.poi;
        // Reach and carry are projected separately; a side without a position gets a null
        // projection and a null label.
        Double projectedReach = getProjection(poi.hasReach() ? poi.getReach() : null);
        Double projectedCarry = getProjection(poi.hasCarry() ? poi.getCarry() : null);
        String reachLabel = projectedReach == null ? null : Utils.getRoundedDistance(projectedReach, getUnits(), DistanceFormat.THREE_DIGITS, false);
        String carryLabel = projectedCarry == null ? null : Utils.getRoundedDistance(projectedCarry, getUnits(), DistanceFormat.THREE_DIGITS, false);
        return new ProjectedPoiItem(
                poiItem,
                projectedReach,
                projectedCarry,
                reachLabel,
                carryLabel
        );
    }

    private double getMaxReach() {
        // Longest distance in the club grid, or 200 when the grid is empty; the state caps it at
        // the green position after scaling.
        return getClubR12NController().getGrid().stream().mapToDouble(ClubData::getDistance).max().orElse(200);
    }

    /**
     * One point with its negated center-line offset and side flag, built in getColumns.
     */
    public static class PoiItem {
        public final double distanceFromCenterLine;
        public final Poi poi;
        public final Boolean doglegRight; // true for right, false for left and null for excluding case

        public PoiItem(double distanceFromCenterLine, Poi poi, Boolean doglegRight) {
            this.distanceFromCenterLine = distanceFromCenterLine;
            this.poi = poi;
            this.doglegRight = doglegRight;
        }
    }

    /**
     * Band bounds, applied at both signs, for the five bands in dividePoiItemsIntoColumns.
     */
    private static final double AWAY_FROM_CENTER_LINE_THRESHOLD_M = 15;
    private static final double ON_CENTER_LINE_THRESHOLD_M = 5;

    /**
     * A PoiItem with its viewer-relative reach and carry and their formatted labels; any of the
     * four may be null.
     */
    public static class ProjectedPoiItem {
        public final PoiItem poiItem;
        public final Double projectedReach;
        public final Double projectedCarry;
        public final String reachLabel;
        public final String carryLabel;

        public ProjectedPoiItem(PoiItem poiItem, Double projectedReach, Double projectedCarry, String reachLabel, String carryLabel) {
            this.poiItem = poiItem;
            this.projectedReach = projectedReach;
            this.projectedCarry = projectedCarry;
            this.reachLabel = reachLabel;
            this.carryLabel = carryLabel;
        }
    }
}
