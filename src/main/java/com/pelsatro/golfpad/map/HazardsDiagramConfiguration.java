package com.pelsatro.golfpad.map;

/**
 * Diagram sizes in position units; the derived values are computed once in the constructor.
 */
public class HazardsDiagramConfiguration {

    // multiplier converting distances to diagram positions
    public final double scale;

    /**
     * How much we move diagram item from the “item start” to avoid start of the diagram item
     * be above diagram item end.
     */
    public final int iconEndLineOffset;

    /**
     * Diagram item icon size.
     */
    public final int iconSize;

    /**
     * Space a label occupies above its position.
     */
    public final int labelOccupiesSpaceTop;

    /**
     * Space a label occupies below its position.
     */
    public final int labelOccupiesSpaceBottom;

    /**
     * Size of the single item point to be shown.
     */
    public final int singlePointSize;

    public final int greenIconSize;

    /**
     * Half of the icon size.
     */
    final int iconHalfSize;

    /**
     * Free space an icon needs below its position.
     */
    final int iconNeedsSpaceBottom;

    final int iconOccupiesSpaceBottom;

    public final int greenMargin;

    public final int maxDistanceInSameColumn;


    public HazardsDiagramConfiguration(double scale, int iconEndOffset, int iconSize, int iconNeedsSpaceOffsetBottom,
                                       int iconOccupiesSpaceOffsetBottom,
                                       int labelOccupiesSpaceTop, int labelOccupiesSpaceBottom, int singlePointSize,
                                       int greenIconSize, int greenMargin) {
        this.scale = scale;
        this.iconEndLineOffset = iconEndOffset;
        this.iconSize = iconSize;
        this.labelOccupiesSpaceTop = labelOccupiesSpaceTop;
        this.labelOccupiesSpaceBottom = labelOccupiesSpaceBottom;
        this.singlePointSize = singlePointSize;
        this.greenIconSize = greenIconSize;

        // Integer division: an odd iconSize rounds down, so 21 gives 10.
        this.iconHalfSize = iconSize / 2;
        // With iconSize 20 and both bottom offsets 4, an icon needs 6 free below its position but
        // occupies 14.
        this.iconNeedsSpaceBottom = iconHalfSize - iconNeedsSpaceOffsetBottom;
        this.iconOccupiesSpaceBottom = iconOccupiesSpaceOffsetBottom + iconHalfSize;
        this.greenMargin = greenMargin;

        // Largest gap a column keeps between items when empty space is collapsed; derived here,
        // not passed in.
        int maxAvailableDistanceForIcons = iconNeedsSpaceBottom - iconEndOffset;
        int maxAvailableDistanceForLabels = labelOccupiesSpaceBottom + labelOccupiesSpaceTop -
                (iconHalfSize - iconEndOffset);
        maxDistanceInSameColumn = Math.max(maxAvailableDistanceForIcons, maxAvailableDistanceForLabels);
    }

    public int scale(double value) {
        // Rounds half up: 10.5 gives 11, -10.5 gives -10.
        return (int) Math.round(value * scale);
    }
}
