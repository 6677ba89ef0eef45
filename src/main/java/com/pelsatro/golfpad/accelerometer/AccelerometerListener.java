package com.pelsatro.golfpad.accelerometer;

/** This interface is used to get gui interaction from accelerometer service. */
public interface AccelerometerListener {
	/** notify when we get second tap */
	public void onSecondTap();
	/** notify when we get a third tap */
	public void onThirdTap();
}
