package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PlayerScoreOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the contact field is set.
     */
    boolean hasContact();

    /**
     * @return The contact.
     */
    Contact getContact();

    /**
     * Builder returns an unmodifiable view; edit holes through Builder methods.
     */
    List<HolePlay>
    getHoleList();

    /**
     * Index must be below getHoleCount().
     */
    HolePlay getHole(int index);

    /**
     * Repeated field: no has-check, zero when empty.
     */
    int getHoleCount();

    /**
     * @return Whether the teeId field is set.
     */
    boolean hasTeeId();

    /**
     * @return The teeId.
     */
    int getTeeId();

    /**
     * @return Whether the courseHandicapOverride field is set.
     */
    boolean hasCourseHandicapOverride();

    /**
     * @return The courseHandicapOverride.
     */
    int getCourseHandicapOverride();
}
