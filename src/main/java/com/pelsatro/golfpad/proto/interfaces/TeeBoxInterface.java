/*
 * A tee box described only by an optional position, convertible to TeeBox.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TeeBox;

public interface TeeBoxInterface {
	PositionInterface getPos();
	boolean hasPos();
	TeeBox toJavaObject();
}
