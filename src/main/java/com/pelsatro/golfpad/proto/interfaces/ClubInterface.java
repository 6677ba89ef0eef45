/*
 * Getter-only view of one club: an int id, a ClubType, name, make and model, loft, shaft and grip
 * details, in-bag and deleted flags and an NfcId string, every field paired with a has method;
 * toJavaObject yields a Club.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Club;

public interface ClubInterface {

    int getId();

    boolean hasId();

    Club.ClubType getType();

    boolean hasType();

    String getName();

    boolean hasName();

    String getMake();

    boolean hasMake();

    String getModel();

    boolean hasModel();

    /**
     * Loft is a string, so callers must parse it before comparing clubs numerically.
     */
    String getLoft();

    boolean hasLoft();

    String getShaftMake();

    boolean hasShaftMake();

    String getShaftModel();

    boolean hasShaftModel();

    String getShaftStiffness();

    boolean hasShaftStiffness();

    String getGripMake();

    boolean hasGripMake();

    String getGripModel();

    boolean hasGripModel();

    boolean getInBag();

    boolean hasInBag();

    boolean getDeleted();

    boolean hasDeleted();

    String getShaftMaterial();

    boolean hasShaftMaterial();

    String getNfcId();

    boolean hasNfcId();

    Club toJavaObject();
}
