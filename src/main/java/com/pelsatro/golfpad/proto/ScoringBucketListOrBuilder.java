/*
 * Read accessors for two repeated fields, buckets and labels, shared by ScoringBucketList and its
 * Builder; the Builder's whole-list getters return unmodifiable views.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ScoringBucketListOrBuilder extends MessageLiteOrBuilder {
    ScoringBucket getBucket(int i);

    int getBucketCount();

    List<ScoringBucket> getBucketList();

    StatDescription getLabel(int i);

    int getLabelCount();

    List<StatDescription> getLabelList();
}
