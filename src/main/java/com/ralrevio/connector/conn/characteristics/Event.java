package com.ralrevio.connector.conn.characteristics;

/**
 * Inputs to RC_Helper's state machine; each comment names the argument carried.
 */
enum Event {
	device_disconnected, // the device is no longer connected
	rscm_speed, // currentSpeed
	send_calib_failed, // response to TXCPR_SetActivityCalibrationPacket
	send_calib_success, // response to TXCPR_SetActivityCalibrationPacket
	timer_tick,
	user_start, // SpeedProvider (nullable)
	user_stop,
	user_reset,
}
