/*
 * Getter-only view of an event: id, name, owner iid and name, registration start, registration
 * finish and public-until times as longs, max players, scoring, course list, auth type and minimum
 * app version, every field paired with a has method; toJavaObject yields an Event.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Event;

public interface EventInterface {

    String getId();

    boolean hasId();

    String getName();

    boolean hasName();

    long getRegistrationStartMs();

    boolean hasRegistrationStartMs();

    long getRegistrationFinishMs();

    boolean hasRegistrationFinishMs();

    int getMaxPlayers();

    boolean hasMaxPlayers();

    ScoringInterface getScoring();

    boolean hasScoring();

    CourseListInterface getCourse();

    boolean hasCourse();

    long getPublicUntilMs();

    boolean hasPublicUntilMs();

    String getOwnerIid();

    boolean hasOwnerIid();

    Event.AuthType getAuthType();

    boolean hasAuthType();

    int getMinAppVersion();

    boolean hasMinAppVersion();

    String getOwnerName();

    boolean hasOwnerName();

    Event toJavaObject();
}
