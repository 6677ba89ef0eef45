/*
 * Getter-only view of one hole: center line, par, green, handicap, secondary handicap, description
 * and name, each with a has method, plus repeated lists of POI entries and tee boxes, each read
 * whole, by index or by count; toJavaObject yields a Hole.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Hole;

import java.util.List;

public interface HoleInterface {

    LineInterface getCenterLine();

    boolean hasCenterLine();

    int getPar();

    boolean hasPar();

    GreenInterface getGreen();

    boolean hasGreen();

    int getHandicap();

    boolean hasHandicap();

    List<? extends PoiInterface> getPoiList();

    PoiInterface getPoi(int index);

    int getPoiCount();

    String getDescription();

    boolean hasDescription();

    String getName();

    boolean hasName();

    int getSecondaryHandicap();

    boolean hasSecondaryHandicap();

    List<? extends TeeBoxInterface> getTeeList();

    TeeBoxInterface getTee(int index);

    int getTeeCount();

    Hole toJavaObject();
}
