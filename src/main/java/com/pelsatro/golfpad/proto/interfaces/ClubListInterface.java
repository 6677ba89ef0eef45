/*
 * Wraps a repeated list of clubs, readable whole, by index or by count, and convertible to a
 * ClubList.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ClubList;

import java.util.List;

public interface ClubListInterface {

    List<? extends ClubInterface> getClubList();

    ClubInterface getClub(int index);

    int getClubCount();

    ClubList toJavaObject();
}
