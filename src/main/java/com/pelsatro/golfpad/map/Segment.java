/*
 * Inclusive integer range from start to end, with overlap, intersection, bounding-merge and
 * subtraction helpers.
 */
package com.pelsatro.golfpad.map;

import com.pelsatro.golfpad.utils.func.Pair;

import java.util.Objects;

public class Segment {
    final public int start;
    final public int end;

    public Segment(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Touching endpoints count as overlap: [1,3] and [3,5] intersect.
     */
    boolean intersects(Segment b){
        return b.start <= end && b.end >= start;
    }

    Segment intersect(Segment b) {
        int start = Math.max(this.start, b.start);
        int end = Math.min(this.end, b.end);

        if(start > end) {
            return null;
        } else {
            return new Segment(start, end);
        }
    }

    /**
     * Gives the bounding range, even across a gap: [0,2] and [5,9] merge to [0,9].
     */
    Segment merge(Segment b) {
        return new Segment(Math.min(start, b.start), Math.max(end, b.end));
    }

    /**
     * Returns the parts left and right of the removed range, with null where nothing remains;
     * [0,10] minus [3,5] gives [0,2] and [6,10].
     */
    Pair<Segment, Segment> subtract(Segment segment) {
        return Pair.of(
                this.start < segment.start ? new Segment(this.start, Math.min(segment.start - 1, this.end)) : null,
                segment.end < this.end ? new Segment(Math.max(segment.end + 1, this.start), this.end) : null);
    }

    /**
     * Difference of the bounds, so [3,3] has size 0 though it holds one point.
     */
    public int size() {
        return end - start;
    }

    @Override
    public String toString() {
        return "Segment2d{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) return false;
        Segment segment = (Segment) o;
        return start == segment.start &&
                end == segment.end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
}
