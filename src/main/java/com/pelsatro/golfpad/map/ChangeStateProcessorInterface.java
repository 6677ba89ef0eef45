/*
 * Callback a map context uses to have a state change applied.
 */
package com.pelsatro.golfpad.map;

public interface ChangeStateProcessorInterface {
	void changeState (boolean animate);
}
