/*
 * Holds one calibration run: the curve being refined, latest speeds, the round count and the speed
 * deltas grouped into 1 km/h reference-speed bins. recordSpeeds adds a sample, and commitCurve
 * closes a round by clearing the bins and the count and adopting the sent curve.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.connector.capabilities.SpeedProvider;
import com.ralrevio.connector.util.QuadraticCurveFitter.CurveParams;

import java.util.Map;
import java.util.TreeMap;

class CalibrationRun {
	
	CurveParams curve;
	CurveParams resultCurve;
	
	Speed referenceSpeed;
	Speed currentSpeed;
	Speed lastCalibratedSpeed;
	
	int completedRounds = 0;
	
	final Map<Integer, SpeedBin> speedBins = new TreeMap<Integer, SpeedBin>();
	
	int sampleCount = 0;
	
	final SpeedProvider speedProvider;
	
	/**
	 * true if the speed provider is an internally created GpsConnector.
	 */
	final boolean internalProvider;
	
	public CalibrationRun(SpeedProvider speedProvider, boolean internalProvider) {
		this.speedProvider = speedProvider;
		this.internalProvider = internalProvider;
	}
	
	/**
	 * Each round is worth NUMBER_OF_SAMPLES units, so two rounds make 100. Example: one round done
	 * and 25 samples give 50 + 25 = 75.
	 */
	public int getProgress() {
		int bin_progress = Math.min(100, (sampleCount * 100) / RC_Helper.NUMBER_OF_SAMPLES);
		int result_progress = completedRounds * RC_Helper.NUMBER_OF_SAMPLES;
		int curr_progress = (bin_progress * RC_Helper.NUMBER_OF_SAMPLES) / 100;
		return result_progress + curr_progress;
	}

	public void recordSpeeds(Speed refSpeed, Speed currSpeed) {
		// The reference speed is rounded to pick the bin, so 9.6 km/h goes to bin 10; the stored
		// delta is current minus reference in m/s.
		int key = (int) Math.round(refSpeed.asKilometersPerHour());
		SpeedBin speedBin = speedBins.get(key);
		if (speedBin == null) {
			speedBin = new SpeedBin(key);
			speedBins.put(key, speedBin);
		}
		speedBin.addSample(currSpeed.asMetersPerSecond() - refSpeed.asMetersPerSecond());
		sampleCount++;
		
		referenceSpeed = refSpeed;
		currentSpeed = currSpeed;
	}
	
	public void commitCurve(CurveParams curve) {
		sampleCount = 0;
		speedBins.clear();
		this.curve = curve;
		completedRounds++;
	}
}
