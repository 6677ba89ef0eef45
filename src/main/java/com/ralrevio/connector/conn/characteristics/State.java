/*
 * Mutable calibration fields that RC_Helper shares, guarded by the State object's monitor.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.RunCalibration.Result;

class State {
	CalibrationState state = CalibrationState.READY;
	CodedValueAccumulator gctAccumulator;
	CodedValueAccumulator motionAccumulator;
	CalibrationRun calibration;
	Result lastResult;
}
