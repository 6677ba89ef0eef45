/*
 * A green described by front, middle and back positions, each with a has method, convertible to a
 * Green.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Green;

public interface GreenInterface {

    PositionInterface getFront();

    boolean hasFront();

    PositionInterface getMiddle();

    boolean hasMiddle();

    PositionInterface getBack();

    boolean hasBack();

    Green toJavaObject();
}
