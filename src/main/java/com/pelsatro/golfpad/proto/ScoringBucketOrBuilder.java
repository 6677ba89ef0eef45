/*
 * Read accessors for one scoring bucket: four optional float bounds, each with a matching
 * has-method that tells whether it was set, plus a repeated list of stat points.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ScoringBucketOrBuilder extends MessageLiteOrBuilder {
    float getEnd();

    float getEndInner();

    float getStart();

    float getStartInner();

    StatPoint getStatsPoints(int i);

    int getStatsPointsCount();

    List<StatPoint> getStatsPointsList();

    boolean hasEnd();

    boolean hasEndInner();

    boolean hasStart();

    boolean hasStartInner();
}
