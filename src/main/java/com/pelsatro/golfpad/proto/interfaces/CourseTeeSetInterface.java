/*
 * Getter-only view of one tee set: name, common color, gender, float length, tee rating and tee
 * id, each with a has method, plus a repeated list of per-hole tee info read whole, by index or by
 * count; toJavaObject yields a CourseTeeSet.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;

import java.util.List;

public interface CourseTeeSetInterface {

    String getName();

    boolean hasName();

    CourseTeeSet.CommonColor getColor();

    boolean hasColor();

    Gender getGender();

    boolean hasGender();

    float getLength();

    boolean hasLength();

    TeeRatingInterface getTeeRating();

    boolean hasTeeRating();

    List<? extends HoleTeeInfoInterface> getHoleList();

    HoleTeeInfoInterface getHole(int index);

    int getHoleCount();

    int getTeeId();

    boolean hasTeeId();

    CourseTeeSet toJavaObject();
}
