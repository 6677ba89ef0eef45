/*
 * Exposes a list of points as a primitive float by index, as a count, or as a boxed Float list.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.StatPoint;

import java.util.List;

public interface StatPointInterface {
	float getPoint(int index);
	int getPointCount();
	List<Float> getPointList();
	StatPoint toJavaObject();
}
