/*
 * Lays out projected points of interest along one column of a vertical hazard diagram, turning
 * each into a HazardDiagramItem with start, end, icon areas and labels. Distances are scaled to
 * positions, and positions past the green are shifted by a fixed green offset. Icon space and
 * label space are tracked in two separate Area1d instances, so new items never overlap reserved
 * ones. A centre arranger is given left and right arrangers and hands them items beyond the green,
 * according to the side of the centre line. After placement, collapse shifts everything down to
 * remove shared empty gaps.
 */
package com.pelsatro.golfpad.map;

import com.pelsatro.golfpad.map.HazardsDiagramItemsProvider.ProjectedPoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class HazardDiagramColumnArranger {

    /**
     * The main result of arranging hazards and poi - Items with start & end, which,
     * for example, can be used when drawing an item for the diagram.
     */
    private final List<HazardDiagramItem> mArrangedItems = new ArrayList<>();

    /**
     * This is a taken area, that define which positions in the diagram are busy and can’t be used.
     * We need this to not place
     * the hazards & poi items on top of each others.
     */
    private final Area1d mTakenArea = new Area1d();

    /**
     * Positions reserved for labels, kept apart from icon space so a label can be dropped while
     * its icon stays.
     */
    private final Area1d mLabelsTakenArea = new Area1d();

    private final HazardsDiagramConfiguration mConfig;

    /**
     * Set only by placeItemsForCenterColumn; while both are null, every item stays in this column.
     */
    private HazardDiagramColumnArranger mRightArranger = null;
    private HazardDiagramColumnArranger mLeftArranger = null;
    /**
     * Room inserted at the green: icon size plus green margin plus icon end-line offset.
     */
    private final int mGreenOffset;
    private final int mGreenPosition;

    public HazardDiagramColumnArranger(HazardsDiagramConfiguration config, int greenPosition) {
        mConfig = config;
        mGreenOffset = config.iconSize + config.greenMargin + config.iconEndLineOffset;
        mGreenPosition = greenPosition;
    }

    void placeItems(List<ProjectedPoiItem> poi) {
        poi.forEach(this::addItem);
    }

    /**
     * Side columns reserve only label space around the green; their icon space there is not
     * blocked.
     */
    void placeItemsForLeftColumn(List<ProjectedPoiItem> allPoi) {
        adjustLabelsForGreen();
        placeItems(allPoi);
    }

    /**
     * The side arrangers are set before placing because addItem routes beyond-green items to them
     * during placeItems. Items in notPlacedItems are placed here directly, with no routing.
     */
    void placeItemsForCenterColumn(List<ProjectedPoiItem> allPoi,
                                   List<HazardDiagramItem> notPlacedItems,
                                   HazardDiagramColumnArranger left,
                                   HazardDiagramColumnArranger right) {
        mLeftArranger = left;
        mRightArranger = right;
        adjustIconsForGreen();
        adjustLabelsForGreen();

        placeItems(allPoi);
        notPlacedItems.forEach(this::addDiagramItem);
    }

    List<HazardDiagramItem> getArrangedItems() {
        return mArrangedItems;
    }

    Area1d getTakenArea() {
        return mTakenArea;
    }

    /**
     * @return Returns the last y position we have a child.
     */
    int getMaxPosition() {
        // An empty column starts from 0. The added term leaves room above the highest end for an
        // icon or a label, whichever reaches further.
        return mArrangedItems.stream().mapToInt(HazardDiagramItem::getEnd).max().orElse(0) +
                Math.max(mConfig.iconHalfSize - mConfig.iconEndLineOffset, mConfig.labelOccupiesSpaceTop);
    }

    int getGreenOffsetPosition() {
        return mGreenPosition + mGreenOffset;
    }

    private void adjustIconsForGreen() {
        mTakenArea.add(getGreenSegment());
    }

    private void adjustLabelsForGreen() {
        mLabelsTakenArea.add(getGreenSegment());
    }

    /**
     * Covers the green icon plus greenMargin on both sides, starting from the offset green
     * position.
     */
    private Segment getGreenSegment() {
        return new Segment(getGreenOffsetPosition() - mConfig.greenMargin,
                getGreenOffsetPosition() + mConfig.greenIconSize + mConfig.greenMargin);
    }

    private void addItem(ProjectedPoiItem item) {
        HazardDiagramItem diagramItem = createHazardDiagramItem(item);
        // we have another arranger for this item to place on it
        if (diagramItem != null) {
            addDiagramItem(diagramItem);
        }
    }

    /**
     * Adds diagram item to this arranger if its icons fit into the free area,
     * marking the used positions as taken. Labels that don't fit are dropped.
     */
    protected void addDiagramItem(HazardDiagramItem diagramItem) {
        // Items with both ends too close to position 0 are not shown.
        if (!isItemFarEnoughToShow(diagramItem)) {
            return;
        }

        // Items shorter than singlePointSize become a point at their midpoint: start 100, end 104
        // with singlePointSize 10 becomes start 102, end null.
        if (diagramItem.size() != null && diagramItem.size() < mConfig.singlePointSize) {
            diagramItem.setStart((diagramItem.getStart() + diagramItem.getEnd()) / 2);
            diagramItem.setEnd(null);
        }

        if (diagramItem.size() == null) {
            int position;
            String label;
            // Uses whichever end is set; the point takes that end's label as its start label.
            if (diagramItem.getStart() != null) {
                position = diagramItem.getStart();
                label = diagramItem.getLabelStart();
            } else {
                position = diagramItem.getEnd();
                label = diagramItem.getLabelEnd();
            }

            // Widens the item to singlePointSize around the point; its icon area is the point
            // itself.
            diagramItem.setStart(position - mConfig.singlePointSize / 2);
            diagramItem.setEnd(mConfig.singlePointSize / 2 + position);
            diagramItem.setLabelStart(label);
            diagramItem.setLabelEnd(null);
            diagramItem.getIconAreas().add(new Segment(position, position));
            // Layups are placed even on taken space; other points are dropped when the space their
            // icon needs is already reserved.
            if (!diagramItem.isLayup() && this.mTakenArea.intersects(position - mConfig.iconNeedsSpaceBottom,
                    position + mConfig.iconHalfSize)) {
                return;
            }

            // Layups reserve their whole span plus the label height above it; other points reserve
            // only the space the icon occupies.
            if (diagramItem.isLayup()) {
                mTakenArea.add(diagramItem.getStart(), diagramItem.getEnd() + mConfig.labelOccupiesSpaceTop);
            } else {
                mTakenArea.add(position - mConfig.iconOccupiesSpaceBottom, position + mConfig.iconHalfSize);
            }

            // When only the label collides, the label is dropped and the icon stays.
            Segment toAdd = getLabelSegment(position);
            if (!mLabelsTakenArea.addIfNotIntersects(toAdd)) {
                diagramItem.setLabelStart(null);
            }
            mArrangedItems.add(diagramItem);
            return;
        }

        Segment item = new Segment(diagramItem.getStart(), diagramItem.getEnd());
        // Candidate icon positions are the span, inset by at most half its size and widened by
        // what the icon needs. With start 100, end 200, iconEndLineOffset 8, iconNeedsSpaceBottom
        // 6 and iconHalfSize 10, the area is [102, 202].
        int hazardLineOffset = Math.min(mConfig.iconEndLineOffset, item.size() / 2);
        Area1d result = new Area1d(item.start + hazardLineOffset - mConfig.iconNeedsSpaceBottom,
                item.end - hazardLineOffset + mConfig.iconHalfSize);
        result.subtract(mTakenArea);

        // Narrows each free piece back to icon-centre positions, so [102, 202] becomes [108, 192].
        // Pieces too short to fit an icon become null and are filtered out.
        List<Segment> freeArea = result.segmentStream()
                .map(availableIconsArea -> {
                    int start = availableIconsArea.start + mConfig.iconNeedsSpaceBottom;
                    int end = availableIconsArea.end - mConfig.iconHalfSize;
                    return start > end ? null : new Segment(start, end);
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // If there is no room for any icon, the whole item is dropped.
        if (freeArea.isEmpty()) {
            return;
        }

        // Labels are checked before the span is reserved below; otherwise both ends would always
        // fall inside the taken area and lose their labels.
        if (checkIfLabelNotFitOrElseInclude(diagramItem.getStart())) {
            diagramItem.setLabelStart(null);
        }

        if (checkIfLabelNotFitOrElseInclude(diagramItem.getEnd())) {
            diagramItem.setLabelEnd(null);
        }

        diagramItem.setIconAreas(freeArea);
        // Reserves the span and one icon at the top end of each free piece.
        mTakenArea.add(diagramItem.getStart(), diagramItem.getEnd());
        for (Segment freeSegment : freeArea) {
            mTakenArea.add(freeSegment.end - mConfig.iconOccupiesSpaceBottom, freeSegment.end + mConfig.iconHalfSize);
        }
        mArrangedItems.add(diagramItem);
    }

    /**
     * Returns true when the label must be dropped; otherwise the label's space has already been
     * reserved as a side effect.
     */
    private boolean checkIfLabelNotFitOrElseInclude(int position) {
        if (mTakenArea.includes(position)) {
            return true;
        }

        Segment segmentToPlaceLabel = getLabelSegment(position);
        return !mLabelsTakenArea.addIfNotIntersects(segmentToPlaceLabel);
    }

    private Segment getLabelSegment(int position) {
        return new Segment(position - mConfig.labelOccupiesSpaceBottom, position + mConfig.labelOccupiesSpaceTop);
    }

    /**
     * Scales both projections and orders them so start ≤ end, swapping the labels along with the
     * values so each label stays with its own distance.
     */
    private HazardDiagramItem createHazardDiagramItem(ProjectedPoiItem item) {
        String carrySuffix = item.carryLabel;
        String reachSuffix = item.reachLabel;
        Integer carry = scaleProjection(item.projectedReach);
        Integer reach = scaleProjection(item.projectedCarry);
        if (carry != null && reach != null && carry > reach) {
            // swapping
            Integer tmp = carry;
            carry = reach;
            reach = tmp;
            carrySuffix = item.reachLabel;
            reachSuffix = item.carryLabel;
        }
        HazardDiagramItem diagramItem = new HazardDiagramItem(item, reachSuffix, carrySuffix, carry, reach,
                item.poiItem.doglegRight != null && item.poiItem.doglegRight);
        // Falls back to the other projection when the first is missing.
        Integer itemStart = carry != null ? carry : reach;
        // Beyond the offset green, the item goes to the right arranger when distanceFromCenterLine
        // is positive and to the left otherwise; if that side is null, it stays here. Returning
        // null tells addItem that another arranger took the item.
        if (itemStart >= mGreenPosition + mGreenOffset &&
                (mRightArranger != null || mLeftArranger != null)) {
            HazardDiagramColumnArranger one = item.poiItem.distanceFromCenterLine > 0 ?
                    mRightArranger : mLeftArranger;
            if (one != null) {
                one.addDiagramItem(diagramItem);
                return null;
            }
        }
        return diagramItem;
    }

    /**
     * Positions at or past the green shift by mGreenOffset to make room for it. With scale 2,
     * green position 300 and offset 40, distance 160 maps to 320 and then 360, while 100 maps to
     * 200 unchanged.
     */
    private Integer scaleProjection(Double projectedDistance) {
        if (projectedDistance == null)
            return null;
        int scaledValue = mConfig.scale(projectedDistance);
        if (scaledValue >= mGreenPosition) {
            scaledValue += mGreenOffset;
        }
        return scaledValue;
    }

    /**
     * Drops items whose ends all lie at or below the space a bottom label or icon needs.
     */
    private boolean isItemFarEnoughToShow(HazardDiagramItem item) {
        return isPointFarEnoughToShow(item.getStart()) || isPointFarEnoughToShow(item.getEnd());
    }

    private boolean isPointFarEnoughToShow(Integer point) {
        if (point == null) {
            return false;
        }

        int minDistance = Math.max(mConfig.labelOccupiesSpaceBottom, mConfig.iconNeedsSpaceBottom);
        return point > minDistance;
    }

    @Override
    public String toString() {
        return "HazardDiagramColumnArranger{" +
                "mArrangedItems=" + mArrangedItems.stream().map(HazardDiagramItem::toString).collect(Collectors.joining(",\n\n")) +
                '}';
    }

    /**
     * Collapse the distance between take area items.
     *
     * @param segments the empty segment we want to collapse and make smaller.
     */
    public void collapse(List<Segment> segments) {
        // Each item moves down by the summed Segment.size of all gaps starting at or below its
        // start. With gaps [50,70] and [180,210], an item starting at 200 moves by both. Shifts
        // apply to current positions, so calling this twice shifts twice.
        mArrangedItems.forEach(d -> {
            int shift = segments.stream()
                    .filter(segment -> segment.start <= d.getStart())
                    .mapToInt(Segment::size)
                    .sum();
            shiftItem(d, shift);
        });
    }

    /**
     * Start, end and icon areas move together. Arranged items always have both start and end set,
     * so the unboxing here holds.
     */
    private void shiftItem(HazardDiagramItem d, int offset) {
        d.setStart(d.getStart() - offset);
        d.setEnd(d.getEnd() - offset);
        d.setIconAreas(d.getIconAreas().stream()
                .map(segment -> new Segment(segment.start - offset, segment.end - offset))
                .collect(Collectors.toList()));
    }
}
