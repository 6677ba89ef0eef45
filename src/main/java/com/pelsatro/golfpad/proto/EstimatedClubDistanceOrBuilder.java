/*
 * Read-only view shared by EstimatedClubDistance and its Builder; hasClub and hasDistanceM report
 * whether a field was set, since getClub falls back to a default Club and getDistanceM to zero.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EstimatedClubDistanceOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasClub();

    Club getClub();

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Estimated distance in meters.
     */
    boolean hasDistanceM();

    /**
     * Estimated distance in meters.
     */
    int getDistanceM();

    @Override
    boolean isInitialized();
}
