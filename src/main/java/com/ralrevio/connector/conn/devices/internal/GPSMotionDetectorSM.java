package com.ralrevio.connector.conn.devices.internal;

import com.ralrevio.common.log.Logger;

/**
 * A very simple state machine for decided when movement starts or stops based on recent GPS locations
 */
public class GPSMotionDetectorSM {

    private static final Logger L = new Logger("GPSMotionDetectorSM");

    /**
     * Each state decides its own transitions in add and whether it counts as moving.
     */
    public abstract class State {
        /**
         * Set when the state object is created, so every setState with a new instance restarts the
         * time spent in that state. Whole seconds from the monotonic clock.
         */
        public final long startTimeSec = System.nanoTime() / 1000000000L;

        private State() {
        }

        /**
         * @return true if, in this state, we believe we are moving, otherwise false
         */
        public abstract boolean isMoving();
        public abstract void add(double speedMps, double bearingDeg, double horAccM);
        public long getStateTimeSec() {
            return (System.nanoTime() / 1000000000L) - startTimeSec;
        }

        @Override
        public abstract String toString();
    }

    /**
     * Start state
     */
    public class State_1_Stopped extends State {
        private State_1_Stopped() {
            // nothing to init
        }

        @Override
        public boolean isMoving() {
            return false;
        }

        @Override
        public void add(double speedMps, double bearingDeg, double horAccM) {
            // The first moving sample becomes the focus bearing for the Starting state.
            if (GPSMotionDetectorSM.this.isMoving(speedMps, horAccM)) {
                // moving
                setState(new State_2_Starting(bearingDeg), "moving");
            } else {
                // not yet moving
            }
        }

        @Override
        public String toString() {
            return "STOPPED";
        }
    }

    /**
     * Intermediate state to determine when we start moving
     */
    public class State_2_Starting extends State {
        /**
         * The "front running" bearing - we expect subsequent valid bearings to be within a restricted range from this bearing
         */
        public final double focusBearingDeg;

        /**
         * Count how many consecutive valid bearings we have seen since entering this state
         */
        public int validCount = 0;

        public State_2_Starting(double focusBearingDeg) {
            this.focusBearingDeg = focusBearingDeg;
        }

        @Override
        public boolean isMoving() {
            return false;
        }

        @Override
        public void add(double speedMps, double bearingDeg, double horAccM) {
            if (GPSMotionDetectorSM.this.isMoving(speedMps, horAccM)) {
                // still moving so check the bearing
                final double bearingDelta = deltaBearing(bearingDeg, focusBearingDeg);

                // allow bearing to vary by up to +/- 90 degrees before we consider it NOK
                if (bearingDelta > 90) {
                    // not okay
                    L.v("add bearing NOK", focusBearingDeg, bearingDeg, bearingDelta, validCount);
                    // Restarts Starting with the new bearing as focus and validCount back at zero.
                    setState(new State_2_Starting(bearingDeg), "inconsistent bearing");
                } else {
                    // okay
                    validCount++;

                    // The sample that left Stopped plus five consistent ones here: at least six
                    // consecutive moving samples before add returns true.
                    if (validCount >= 5) {
                        // consistent bearing for a reasonable time
                        L.v("add bearing OK", focusBearingDeg, bearingDeg, bearingDelta, validCount, "DONE");
                        setState(new State_3_Started(), "consistent bearing");
                    } else {
                        L.v("add bearing OK", focusBearingDeg, bearingDeg, bearingDelta, validCount);
                    }
                }
            } else {
                // not actually moving
                setState(new State_1_Stopped(), "not moving");
            }
        }

        @Override
        public String toString() {
            return "STARTING";
        }
    }

    /**
     * Movement started state - we only leave when movement stops
     */
    public class State_3_Started extends State {
        private State_3_Started() {
            // nothing to init
        }

        @Override
        public boolean isMoving() {
            return true;
        }

        @Override
        public void add(double speedMps, double bearingDeg, double horAccM) {
            // Only the good-quality speed threshold applies here, whatever the accuracy.
            if (speedMps > mMotionSpeedMps_Good) {
                // still moving
            } else {
                // not moving
                setState(new State_4_Stopping(), "not moving");
            }
        }

        @Override
        public String toString() {
            return "STARTED";
        }
    }

    /**
     * Intermediate state to determine when we have stopped moving
     */
    public class State_4_Stopping extends State {
        private State_4_Stopping() {
            // nothing to init
        }

        @Override
        public boolean isMoving() {
            return false;
        }

        @Override
        public void add(double speedMps, double bearingDeg, double horAccM) {
            // Any moving sample resumes Started. The timeout is only checked when a sample
            // arrives, so it fires on the first slow sample at least 120 s after entering
            // Stopping.
            if (GPSMotionDetectorSM.this.isMoving(speedMps, horAccM)) {
                setState(new State_3_Started(), "moving");
            } else if ((120 - getStateTimeSec()) <= 0) {
                // give up waiting after a fixed timeout and fall back to the start state
                setState(new State_1_Stopped(), "timeout");
            }
        }

        @Override
        public String toString() {
            return "STOPPING";
        }
    }

    /**
     * State must only be read or replaced while holding this object's monitor.
     */
    public class MustLock {
        public State state = new State_1_Stopped();

        private MustLock() {
        }
    }

    private final MustLock ML = new MustLock();

    private final double mHorAccM_Good;
    private final double mMotionSpeedMps_Good;
    private final double mMotionSpeedMps_Bad;

    public GPSMotionDetectorSM(double motionHorAcc_M, double motionSpeed_MPS_GoodQuality, double motionSpeed_MPS_BadQuality) {
        // setState reads no thresholds, so calling it before they are assigned is harmless.
        setState(new State_1_Stopped(), "init");
        mHorAccM_Good = motionHorAcc_M;
        mMotionSpeedMps_Good = motionSpeed_MPS_GoodQuality;
        mMotionSpeedMps_Bad  = motionSpeed_MPS_BadQuality;
    }

    /**
     * @param speedMps m/s
     * @param bearingDeg compass bearing in degrees
     * @param horAccM m
     * @return true if, after considering this update, we believe we are moving, otherwise false
     */
    public boolean add(double speedMps, double bearingDeg, double horAccM) {
        // Transitions made inside state.add re-enter this same monitor through setState, which
        // Java allows.
        synchronized (ML) {
            bearingDeg = fixBearing(bearingDeg);
            ML.state.add(speedMps, bearingDeg, horAccM);
            return ML.state.isMoving();
        }
    }

    private boolean setState(State state, String reason) {
        synchronized (ML) {
            L.i("setState", ML.state, "to", state, reason);
            ML.state = state;
            L.setPrefix(state.toString());
            return true;
        }
    }

    /**
     * Keeps 360 as 360. For example, -30 becomes 330 and 725 becomes 5.
     */
    private static double fixBearing(double bearing) {
        // normalise into [0, 360]
        while (bearing > 360) {
            bearing -= 360;
        }
        while (bearing < 0) {
            bearing += 360;
        }
        return bearing;
    }

    /**
     * @return the minimum change in angle between the bearings in the range [0, 180] (the angle is <b>always</b> in
     * the range of [-180,180] and so we can only ever have to rotate - in either direction - by up to half a
     * circle to get from one bearing to another)
     */
    private static double deltaBearing(double bearing_1, double bearing_2) {
        // Example: 350 and 10 give 340 and 20, so the result is 20. Equal bearings give 0.
        final double delta_1 = fixBearing(bearing_1 - bearing_2);
        final double delta_2 = fixBearing(bearing_2 - bearing_1);
        return Math.min(delta_1, delta_2);
    }

    private boolean isMoving(double speed, double horAccM) {
        // A horizontal accuracy below the good limit uses the good-quality speed threshold, and
        // otherwise the bad-quality one. A speed equal to the threshold counts as not moving.
        return ((horAccM < mHorAccM_Good ? (speed > mMotionSpeedMps_Good) : (speed > mMotionSpeedMps_Bad)));
    }
}
