/*
 * Keeps a set of integer ranges on one axis as a list of Segments sorted by start. On insertion,
 * any segments that overlap or lie within one unit of each other are merged, so stored members
 * stay apart. Callers grow the area with add, test it with includes and intersects, and cut it
 * with subtract; includes and subtract walk the list in order and depend on that sorting.
 */
package com.pelsatro.golfpad.map;

import com.pelsatro.golfpad.utils.func.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Area1d {

    /**
     * Sorted by start and kept apart by add and subtract; every lookup relies on this order.
     */
    private final List<Segment> mSegments = new ArrayList<>();

    public Area1d(int start, int end) {
        this(new Segment(start, end));
    }

    public Area1d(Segment... segments) {
        for (Segment s : segments) {
            add(s);
        }
    }

    /**
     * Returns false and leaves the area unchanged when Segment.intersects reports an overlap with
     * any neighbour, because nothing is removed until the scan has finished.
     */
    public boolean addIfNotIntersects(Segment s) {
        return add(s, false);
    }

    public void add(int start, int end) {
        add(new Segment(start, end));
    }

    public void add(Segment segment) {
        add(segment, true);
    }

    /**
     * O(m*(m+n))
     */
    private boolean add(Segment segment, boolean allowsIntersecting) {
        // Folds each stored segment that overlaps or lies within one unit of the new one into it.
        // With [0,5] and [10,15] stored, adding [6,9] folds both in (6 ≤ 5+1 and 10 ≤ 9+1),
        // records indexes 0 and 1, and puts the merged result back at index 0.
        List<Integer> indexesToMerge = new ArrayList<>();
        int index = 0;
        for (; index < mSegments.size(); index++) {
            Segment currentSegment = mSegments.get(index);
            // This segment lies wholly below the new one, more than one unit away, so keep
            // looking.
            if (currentSegment.end + 1 < segment.start) {
                continue;
            }
            // Because the list is sorted, no later segment can reach the new one.
            if (currentSegment.start > segment.end + 1) {
                break;
            }
            if (!allowsIntersecting && currentSegment.intersects(segment)) {
                return false;
            }
            segment = segment.merge(currentSegment);
            indexesToMerge.add(index);
        }

        // Removal waits until after the loop so that an early false return leaves the list intact.
        // The indexes are turned into elements first, because removing by index would shift the
        // later ones.
        mSegments.removeAll(indexesToMerge.stream().map(mSegments::get).collect(Collectors.toList()));
        // When nothing was merged, index is where the loop stopped: the first segment starting
        // above the new one. Inserting there keeps the list sorted.
        mSegments.add(indexesToMerge.size() > 0 ? indexesToMerge.get(0) : index, segment);
        return true;
    }

    /**
     * A position equal to a segment's start or to its end counts as inside.
     */
    public boolean includes(int position) {
        // Sorted order lets the scan stop at the first segment that starts above the position.
        for (Segment segment : mSegments) {
            if (segment.start > position) {
                return false;
            }

            if (segment.end >= position) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes from this area every position covered by another, walking both sorted lists
     * together; another is only read.
     */
    public void subtract(Area1d another) {
        List<Segment> anotherSegments = another.mSegments;
        if (anotherSegments.isEmpty() || mSegments.isEmpty())
            return;

        int firstIndex = 0;
        int secondIndex = 0;
        while (firstIndex < mSegments.size() && secondIndex < anotherSegments.size()) {
            Segment s = mSegments.get(firstIndex);
            // Cuts the current own segment by the current subtrahend segment and keeps up to two
            // remaining pieces in its place.
            Pair<Segment, Segment> diff = s.subtract(anotherSegments.get(secondIndex));

            Segment first = diff.key;
            Segment second = diff.val;
            // Nothing is left, so drop the segment; firstIndex now points at the one that
            // followed.
            if (first == null && second == null) {
                mSegments.remove(firstIndex);
            }
            // A surviving first piece is final for this subtrahend segment, so move on to the next
            // own segment.
            if (first != null) {
                mSegments.set(firstIndex, first);
                firstIndex++;
            }
            // A second piece goes into the current slot so it can be tested against the next
            // subtrahend segment, which is why the subtrahend index advances.
            if (second != null) {
                if (first == null) {
                    mSegments.set(firstIndex, second);
                } else {
                    mSegments.add(firstIndex, second);
                }
                secondIndex++;
            }
        }
    }

    public boolean intersects(Segment segment) {
        return segmentStream().anyMatch(s -> s.intersects(segment));
    }

    public boolean intersects(int start, int end) {
        return intersects(new Segment(start, end));
    }

    public Stream<Segment> segmentStream() {
        return mSegments.stream();
    }

    /**
     * Returns the live list; changes made through it bypass the sorted, merged ordering.
     */
    public List<Segment> getSegments() {
        return mSegments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Area1d area1d = (Area1d) o;
        return Objects.equals(mSegments, area1d.mSegments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSegments);
    }

    @Override
    public String toString() {
        return "Area2d{" +
                "mSegments=" + mSegments +
                '}';
    }
}
