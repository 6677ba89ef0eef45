package com.ralrevio.connector.conn.characteristics;

/**
 * The poller runs only outside READY; SENDING times out after 10 seconds.
 */
enum CalibrationState {
	CALIBRATING, // collecting speed samples
	READY, // waiting for start, or completed
	SENDING, // waiting for send success / fail
}
