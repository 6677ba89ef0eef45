/*
 * Names the two modes of the course statistics map.
 */
package com.pelsatro.golfpad.statistics.course.map;

public enum MapMode
{
	DRIVING,
    APPROACH
}
