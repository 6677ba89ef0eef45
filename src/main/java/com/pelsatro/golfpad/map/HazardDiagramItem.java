/*
 * Holds one placed diagram entry: start and end positions, a label for each end, the icon areas
 * along it, and either the projected point of interest it came from or a layup. The column
 * arranger changes positions, labels and icon areas through the package-private setters while
 * placing and collapsing. The query methods read type and reach or carry presence from the
 * underlying Poi.
 */
package com.pelsatro.golfpad.map;

import com.pelsatro.golfpad.map.HazardsDiagramItemsProvider.ProjectedPoiItem;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.proto.Poi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HazardDiagramItem {

    /**
     * Final; setIconAreas copies into it, so callers' lists are not kept, while getIconAreas
     * exposes it for direct edits.
     */
    private final List<Segment> mIconAreas = new ArrayList<>();
    private final ProjectedPoiItem mProjectedItem;
    private String mLabelStart;
    private String mLabelEnd;
    private Integer mStart;
    private Integer mEnd;
    /**
     * The column arranger sets this from the point of interest's dogleg flag; layups leave it
     * false.
     */
    private boolean mMirror;
    private HoleLayup mLayup;

    HazardDiagramItem(ProjectedPoiItem projectedItem,
                      String labelStart,
                      String labelEnd,
                      Integer start,
                      Integer end,
                      boolean mirror) {
        this.mProjectedItem = projectedItem;
        this.mLabelStart = labelStart;
        this.mLabelEnd = labelEnd;
        this.mStart = start;
        this.mEnd = end;
        this.mMirror = mirror;
    }

    /**
     * A layup entry has no projected item and starts as a single point, with only a start position
     * and a start label.
     */
    HazardDiagramItem(Integer start, String label, HoleLayup layup) {
        this.mLabelStart = label;
        this.mStart = start;
        this.mLayup = layup;
        mProjectedItem = null;
    }

    HazardDiagramItem(ProjectedPoiItem projectedItem,
                      String labelStart,
                      String labelEnd,
                      Integer start,
                      Integer end) {
        this(projectedItem, labelStart, labelEnd, start, end, false);
    }

    public HoleLayup getLayup() {
        return mLayup;
    }

    public ProjectedPoiItem getProjectedItem() {
        return mProjectedItem;
    }

    public String getLabelStart() {
        return mLabelStart;
    }

    void setLabelStart(String labelStart) {
        this.mLabelStart = labelStart;
    }

    public String getLabelEnd() {
        return mLabelEnd;
    }

    void setLabelEnd(String labelEnd) {
        this.mLabelEnd = labelEnd;
    }

    public Integer getStart() {
        return mStart;
    }

    void setStart(Integer start) {
        this.mStart = start;
    }

    public Integer getEnd() {
        return mEnd;
    }

    void setEnd(Integer end) {
        this.mEnd = end;
    }

    public List<Segment> getIconAreas() {
        return mIconAreas;
    }

    void setIconAreas(List<Segment> iconAreas) {
        mIconAreas.clear();
        mIconAreas.addAll(iconAreas);
    }

    /**
     * Null when either end is missing, which the arranger treats as a single point; otherwise end
     * minus start.
     */
    public Integer size() {
        if (mStart == null || mEnd == null) {
            return null;
        }
        return mEnd - mStart;
    }

    /**
     * True for layups and for points of interest that lack either a reach or a carry.
     */
    public boolean isSinglePoint() {
        return mLayup != null ||
                !getPoi().hasReach() || !getPoi().hasCarry();
    }

    /**
     * Items without a projected item, such as layups, get an empty Poi, so type and presence
     * queries return defaults rather than failing.
     */
    Poi getPoi() {
        if (getProjectedItem() == null) {
            return Poi.newBuilder().build();
        }
        return getProjectedItem().poiItem.poi;
    }

    public Poi.PoiType getPoiType() {
        return getPoi().getType();
    }

    public boolean isLayup() {
        return mLayup != null;
    }

    /**
     * True when only a reach is present, and never for layups.
     */
    public boolean isOnlyReach() {
        return !isLayup() &&
                getPoi().hasReach() && !getPoi().hasCarry();
    }

    public boolean isOnlyCarry() {
        return !isLayup() && !getPoi().hasReach() && getPoi().hasCarry();
    }

    public boolean isMirror() {
        return mMirror;
    }

    /**
     * Compares projected item, icon areas, labels and positions; mirror and layup are left out of
     * both equality and the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HazardDiagramItem that = (HazardDiagramItem) o;
        return Objects.equals(mProjectedItem, that.mProjectedItem) &&
                Objects.equals(mIconAreas, that.mIconAreas) &&
                Objects.equals(mLabelStart, that.mLabelStart) &&
                Objects.equals(mLabelEnd, that.mLabelEnd) &&
                Objects.equals(mStart, that.mStart) &&
                Objects.equals(mEnd, that.mEnd);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProjectedItem, mIconAreas, mLabelStart, mLabelEnd, mStart, mEnd);
    }

    @Override
    public String toString() {
        return "HazardDiagramItem{" +
                "mIconAreas=" + mIconAreas +
                ", mLabelStart='" + mLabelStart + '\'' +
                ", mLabelEnd='" + mLabelEnd + '\'' +
                ", mStart=" + mStart +
                ", mEnd=" + mEnd +
                '}';
    }
}
