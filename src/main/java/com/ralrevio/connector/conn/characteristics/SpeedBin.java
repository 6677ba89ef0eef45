/*
 * Collects speed deltas for one rounded km/h reference speed in a 50-value list; getMeanDelta
 * gives a filtered mean, or null when it cannot.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.connector.util.ValueList;

class SpeedBin {
	
	final ValueList values = new ValueList(50);
	
	final int speedKph;

	final double speedMps;

	SpeedBin(int speedKph) {
		this.speedKph = speedKph;
		this.speedMps = Speed.convertKilometersPerHourToMetersPerSecond(speedKph);
	}

	Double getMeanDelta() {
		return values.getMean(20, 5, 5);
	}

	void addSample(double delta) {
		values.add(delta);
	}
}
