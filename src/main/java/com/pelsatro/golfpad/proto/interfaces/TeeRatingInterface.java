/*
 * Tee rating accessors: a float rating and int slope, float front and back Usga ratings with int
 * slopes, a ConguSss integer and a nested GolfpadTeeRatingInterface, each with a has check.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.TeeRating;

public interface TeeRatingInterface {
	int getConguSss();
	GolfpadTeeRatingInterface getGtr();
	float getRating();
	int getSlope();
	float getUsgaRatingBack();
	float getUsgaRatingFront();
	int getUsgaSlopeBack();
	int getUsgaSlopeFront();
	boolean hasConguSss();
	boolean hasGtr();
	boolean hasRating();
	boolean hasSlope();
	boolean hasUsgaRatingBack();
	boolean hasUsgaRatingFront();
	boolean hasUsgaSlopeBack();
	boolean hasUsgaSlopeFront();
	TeeRating toJavaObject();
}
