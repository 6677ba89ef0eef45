/*
 * Shrinks a multi-column hazard diagram by finding vertical ranges that are empty in every column
 * and removing most of each. Each arranger's free space in [0, max position] is intersected across
 * columns, keeping the smaller column-gap size for each overlap. Each overlap is then trimmed so
 * that maxDistanceInSameColumn of space remains. The constructor does all the computation;
 * collapseArrangers then shifts the arrangers' items, and the getters report where the green and
 * the maximum reach land after the same shift.
 */
package com.pelsatro.golfpad.map;

import com.pelsatro.golfpad.utils.func.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Uses the arrangers as an input and finds which segments are empty in all arrangers.
 * These segments are collapsed in the input arrangers.
 */
public class HazardsDiagramCollapser {
    private final int mMaxDistanceInSameColumn;
    private final List<HazardDiagramColumnArranger> mArrangers;
    private final int mMaxPosition;
    /**
     * Sorted, separate gaps, each of positive size; used both to shift items and to map the green
     * and reach positions.
     */
    private final List<Segment> mSegmentsToCollapse;
    private final int mCollapsedGreenPosition;
    private final int mCollapsedMaxReach;

    public HazardsDiagramCollapser(int maxDistanceInSameColumn, List<HazardDiagramColumnArranger> arrangers,
                                   int greenMaxReach) {
        this.mMaxDistanceInSameColumn = maxDistanceInSameColumn;
        mArrangers = arrangers;
        // The arranger list must not be empty: both this get(0) and the Optional.get() below need
        // an element.
        int greenOffsetPosition = arrangers.get(0).getGreenOffsetPosition();
        // Reaching at least up to the green lets empty space below it collapse even when every
        // item ends earlier.
        mMaxPosition = Math.max(getMaxItemPosition(), greenOffsetPosition);

        mSegmentsToCollapse = arrangers.stream()
                .map(this::getEmptySegmentsAndSizes)
                .reduce(HazardsDiagramCollapser::mergeSegmentsKeepingMinSize)
                .get()
                .stream()
                .map(this::trimEmptySegmentsToMinSize)
                .filter(s -> s.size() > 0)
                .collect(Collectors.toList());

        // Only collapsed gaps that start before the green are subtracted.
        mCollapsedGreenPosition = getCollapsedMaxReach(greenOffsetPosition, mSegmentsToCollapse);
        mCollapsedMaxReach = getCollapsedMaxReach(greenMaxReach, mSegmentsToCollapse);
    }

    /**
     * Shifts apply to current positions, so a second call would shift the items again.
     */
    void collapseArrangers() {
        mArrangers.forEach(a -> a.collapse(mSegmentsToCollapse));
    }

    private int getMaxItemPosition() {
        return mArrangers.stream().mapToInt(HazardDiagramColumnArranger::getMaxPosition).max().orElse(0);
    }

    public int getCollapsedGreenPosition() {
        return mCollapsedGreenPosition;
    }

    public int getCollapsedMaxReach() {
        return mCollapsedMaxReach;
    }

    private int getCollapsedMaxReach(int greenMaxReach, List<Segment> segments) {
        // Only gaps that start below the given position move it.
        List<Segment> segmentsBeforeReach = segments.stream()
                .filter(s -> s.start < greenMaxReach)
                .collect(Collectors.toList());

        if (segmentsBeforeReach.isEmpty()) {
            return greenMaxReach;
        }

        // A reach inside a collapsed gap lands at that gap's collapsed start. Reach 200 with gaps
        // at 50 (size 20) and 180 (size 30) gives max(150, 160) = 160.
        int collapsedSizes = segmentsBeforeReach.stream().mapToInt(Segment::size).sum();
        Segment reachSegment = segmentsBeforeReach.get(segmentsBeforeReach.size() - 1);
        int reachSegmentStart = reachSegment.start - collapsedSizes + reachSegment.size();
        return Math.max(greenMaxReach - collapsedSizes,
                reachSegmentStart);
    }

    /**
     * Finds area that are intersect and their size. Keeps the minimal size.
     */
    private static List<Pair<Segment, Integer>> mergeSegmentsKeepingMinSize(List<Pair<Segment, Integer>> segments1,
                                                                            List<Pair<Segment, Integer>> segments2) {
        // Walks both sorted lists together, advancing whichever segment ends first. Each overlap
        // is kept with the smaller of the two columns' original gap sizes, not the overlap's own
        // size, so gaps [0,100] and [40,200] yield [40,100] paired with the size of [0,100].
        List<Pair<Segment, Integer>> result = new ArrayList<>();

        int i = 0;
        int j = 0;
        while (i < segments1.size() && j < segments2.size()) {
            Segment firstSegment = segments1.get(i).key;
            Segment secondSegment = segments2.get(j).key;
            int minSize = Math.min(segments1.get(i).val, segments2.get(j).val);
            if (firstSegment.end < secondSegment.start) {
                i++;
            } else if (secondSegment.end < firstSegment.start) {
                j++;
            } else {
                Segment intersection = firstSegment.intersect(secondSegment);
                if (intersection != null) {
                    result.add(Pair.of(intersection, minSize));
                }
                if (firstSegment.end < secondSegment.end) {
                    i++;
                } else {
                    j++;
                }
            }
        }
        return result;
    }

    private List<Pair<Segment, Integer>> getEmptySegmentsAndSizes(HazardDiagramColumnArranger column) {
        // Subtracting only reads the column's taken area; only the fresh full area is cut.
        Area1d fullArea = new Area1d(0, mMaxPosition);
        Area1d takenArea = column.getTakenArea();
        fullArea.subtract(takenArea);
        return fullArea.getSegments().stream().map(s -> Pair.of(s, s.size())).collect(Collectors.toList());
    }

    private Segment trimEmptySegmentsToMinSize(Pair<Segment, Integer> sizedSegment) {
        // Leaves maxDistanceInSameColumn of the smallest column gap uncollapsed. A gap starting at
        // 100 with its own size 60, a minimum size of 80 and maxDistanceInSameColumn 30 gives
        // min(50, 60) = 50 and the segment [100, 150]. A negative result is clamped to 0.
        int newSize = Math.min(sizedSegment.val - mMaxDistanceInSameColumn, sizedSegment.key.size());
        int start = sizedSegment.key.start;
        return new Segment(start, Math.max(0, newSize) + start);
    }
}
