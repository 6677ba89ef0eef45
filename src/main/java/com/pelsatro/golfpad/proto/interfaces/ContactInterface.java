/*
 * Getter-only view of a player contact: ids, name, email, gender, photo file name, float handicap
 * index and allowance, handicap system and source, and score-tracking and active flags, every
 * field paired with a has method; toJavaObject yields a Contact.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSource;
import com.pelsatro.golfpad.proto.HandicapSystem;

public interface ContactInterface {

    String getContactId();

    boolean hasContactId();

    String getName();

    boolean hasName();

    float getHandicapIndex();

    boolean hasHandicapIndex();

    String getEmail();

    boolean hasEmail();

    HandicapSystem getHandicapSystem();

    boolean hasHandicapSystem();

    Gender getGender();

    boolean hasGender();

    float getHandicapAllowance();

    boolean hasHandicapAllowance();

    HandicapSource getHandicapSource();

    boolean hasHandicapSource();

    boolean getScoreTracking();

    boolean hasScoreTracking();

    /**
     * Returns a HandicapSystem, not a HandicapSource, so it cannot stand in for getHandicapSource
     * without conversion.
     */
    HandicapSystem getDeprecatedHandicapSource();

    boolean hasDeprecatedHandicapSource();

    boolean getActive();

    boolean hasActive();

    String getPhotoFileName();

    boolean hasPhotoFileName();

    String getContactEid();

    boolean hasContactEid();

    Contact toJavaObject();
}
