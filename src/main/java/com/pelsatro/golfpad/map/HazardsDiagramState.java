/*
 * Lays out the hazards diagram in integer positions. The main constructor scales the green and the
 * longest club distance and gives each projected column its own arranger. It places the center
 * column before the left one and the rest, then lets a collapser compress the arrangers. The
 * getters read the arranged items and the collapsed green and max-reach positions. The
 * one-argument constructor builds an empty diagram, for which these getters return zeros.
 */
package com.pelsatro.golfpad.map;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class HazardsDiagramState {
    private final List<HazardDiagramColumnArranger> mArrangers;
    private final int mMaxPosition;
    private final String mGreenLabel;
    private final HazardsDiagramConfiguration mHazardsDiagramConfiguration;
    private final HazardsDiagramCollapser mCollapser;


    public HazardsDiagramState(List<List<HazardsDiagramItemsProvider.ProjectedPoiItem>> columns, List<HazardDiagramItem> medianItems, double greenProjection, String greenLabel, double maxReach, HazardsDiagramConfiguration configuration) {
        mArrangers = new ArrayList<>();
        mHazardsDiagramConfiguration = configuration;
        mGreenLabel = greenLabel;

        int projection = configuration.scale(greenProjection);
        // Max reach is capped at the green, so before collapsing it cannot exceed the green
        // position.
        int maxReachInt = Math.min(configuration.scale(maxReach), projection);

        for (int i = 0; i < columns.size(); i++) {
            mArrangers.add(new HazardDiagramColumnArranger(mHazardsDiagramConfiguration, projection));
        }

        // Needs at least three columns, since the center arranger is given its left and right
        // neighbours; with three columns the pivot is 1.
        int middlePivot = (columns.size() / 2);

        mArrangers.get(middlePivot).placeItemsForCenterColumn(
                columns.get(middlePivot), medianItems,
                mArrangers.get(middlePivot - 1), mArrangers.get(middlePivot + 1));

        // The center column goes first and gets both neighbours, then the left column; the loop
        // places the remaining columns.
        mArrangers.get(middlePivot - 1).placeItemsForLeftColumn(columns.get(middlePivot - 1));

        for (int i = 0; i < columns.size(); i++) {
            if (i == middlePivot || i == middlePivot - 1)
                continue;
            mArrangers.get(i).placeItems(columns.get(i));
        }

        // Collapser
        mCollapser = new HazardsDiagramCollapser(mHazardsDiagramConfiguration.maxDistanceInSameColumn,
                mArrangers, maxReachInt);
        mCollapser.collapseArrangers();

        // Must follow creation of the collapser, since getGreenPosition returns 0 while mCollapser
        // is null; the green's right edge adds the margin and icon size.
        int greenRHS = getGreenPosition() + mHazardsDiagramConfiguration.greenMargin + mHazardsDiagramConfiguration.greenIconSize;

        mMaxPosition = IntStream.concat(
                mArrangers.stream().mapToInt(HazardDiagramColumnArranger::getMaxPosition),
                IntStream.of(greenRHS)
        ).max().orElse(greenRHS);
    }

    public HazardsDiagramState(HazardsDiagramConfiguration configuration) {
        mArrangers = new ArrayList<>();
        mMaxPosition = 0;
        mGreenLabel = null;
        mCollapser = null;
        mHazardsDiagramConfiguration = configuration;
    }

    public int getMinPosition() {
        return 0;
    }

    public int getMaxPosition() {
        return mMaxPosition;
    }

    public int getGreenPosition() {
        if (mCollapser == null)
            return 0;
        return mCollapser.getCollapsedGreenPosition();
    }

    public List<List<HazardDiagramItem>> getColumns() {
        return mArrangers.stream().map(HazardDiagramColumnArranger::getArrangedItems).collect(Collectors.toList());
    }

    public String getGreenLabel() {
        return mGreenLabel;
    }

    public HazardsDiagramConfiguration getHazardsDiagramConfiguration() {
        return mHazardsDiagramConfiguration;
    }

    public int getMaxReachPosition() {
        return mCollapser == null ? 0 : mCollapser.getCollapsedMaxReach();
    }

    @Override
    public String toString() {
        return "HazardsDiagramState{" +
                ", mArrangers=" + mArrangers +
                '}';
    }
}
