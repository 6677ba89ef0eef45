package com.ralrevio.connector.conn.devices.ant;

import com.ralrevio.connector.capabilities.BikeTorque.TorqueSource;

/**
 * Crank torque accumulated from a crank torque frequency (CTF) power meter: the plugin gives the
 * torque it calculated and, separately, the CTF event count. Each new event count adds the latest
 * torque once per event since the previous count (the first pairing starts the total with one
 * event's torque), and each new total is reported as crank torque.
 */
abstract class ANTDevicePowerTorqueAccumulator {

    private long mEventCount = -1;

    private long mLastEventCount = -1;

    private double mTorqueNm;

    private boolean mHasTorque;

    private double mAccumTorqueNm;

    public abstract void onAccumTorqueNm(double torque, TorqueSource torqueSource);

    public synchronized void addRawCtfData(long estTimestamp, long eventCount) {
        mEventCount = eventCount;
        update();
    }

    public synchronized void addTorqueNm(long estTimestamp, double torqueNm) {
        mTorqueNm = torqueNm;
        mHasTorque = true;
        update();
    }

    private void update() {
        if (!mHasTorque || mEventCount < 0 || mEventCount == mLastEventCount) {
            return;
        }
        if (mLastEventCount < 0) {
            mAccumTorqueNm = mTorqueNm;
        } else {
            mAccumTorqueNm += mTorqueNm * (mEventCount - mLastEventCount);
        }
        mLastEventCount = mEventCount;
        onAccumTorqueNm(mAccumTorqueNm, TorqueSource.CRANK);
    }
}
