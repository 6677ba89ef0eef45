/*
 * Turns bike power sensor events from the ANT+ AntPlusBikePowerPcc plugin into this program's
 * packets. After requestAccess, the access-result receiver subscribes the event receivers. Each
 * receiver logs the event, calls onPacketReceived, checks its inputs and then updates the shared
 * MustLock snapshot under that object's monitor. Calculated power, pedal balance without
 * calculated power, and coasting steps call reportPower, which builds one CPMM packet from the
 * whole snapshot and passes it to processPacket. Cadence and calibration-required events send
 * their own packets, and a manufacturer identification packet for a listed model turns on
 * crank-length support in the control helper.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.DataSource;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.ICalculatedPowerReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.ICalculatedTorqueReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IInstantaneousCadenceReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IPedalPowerBalanceReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IPedalSmoothnessReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IRawCrankTorqueDataReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IRawCtfDataReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IRawPowerOnlyDataReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.IRawWheelTorqueDataReceiver;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.ITorqueEffectivenessReceiver;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc.IPluginAccessResultReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc.IManufacturerSpecificDataReceiver;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.BikeTorque.TorqueSource;
import com.ralrevio.connector.conn.characteristics.CPMCPA_Helper2;
import com.ralrevio.connector.conn.characteristics.CPMM_Helper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.CrankSpeedHelper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.CpmCtfCalibrationRequiredPacket;
import com.ralrevio.connector.packets.cpm_csc.CrankSpeedPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmm.CPMM_Packet;
import com.ralrevio.connector.packets.general.ANTManufacturerIdentificationPacket;

import java.math.BigDecimal;
import java.util.EnumSet;

class ANTDevicePower extends ANTDevice {

    /**
     * Latest values from the separate plugin events, read together by reportPower. Every access in
     * this class synchronizes on the mustLock instance. Nullable fields stay null until their
     * event arrives, and reportPower leaves out any group whose fields are still null.
     */
    public class MustLock {
        public long powerOnlyEventCount;
        public int powerOnlyWatts;
        public int powerCalcWatts;
        /**
         * Holds 100 minus the plugin's percentage, or null after the sensor reports a negative
         * (absent) balance.
         */
        public Float pedalPowerBalancePercent;
        public boolean pedalPowerBalanceKnownLeft;
        public Float pedalSmoothLeftPercent;
        public Float pedalSmoothRightPercent;
        public Float pedalSmoothCombinedPercent;
        public Float torqueEffectLeftPercent;
        public Float torqueEffectRightPercent;
        /**
         * Accumulated torque in 1/32 Nm, wrapped to 16 bits. The crank, wheel and CTF paths all
         * write it, and the last writer wins; torqueSource records which path that was.
         */
        public Integer accumTorque_1_32Nm;
        public TorqueSource torqueSource;
        public Long wheelRevs;
        /**
         * Running wheel time counter in 1/2048 s units, grown from period deltas rather than set
         * from the absolute period.
         */
        public Integer wheelTicks_1_2048Sec;
        /**
         * Last raw accumulated wheel period from the sensor, kept only as the baseline for the
         * next delta.
         */
        public Double wheelPeriodSec;
        public Integer crankRevs;
        /**
         * Running crank time counter in 1/1024 s units; the crank-torque path adds deltas to it,
         * while the CTF path resets it from the absolute period.
         */
        public Integer crankRevsTicks_1_1024Sec;
        /**
         * Last raw accumulated crank period, the baseline for the crank-torque path's next delta.
         */
        public Double crankPeriodSec;
        public long crankTimeMs;                                // reported crankTimeMs in various callbacks

        /**
         * -1 marks the event count and both power readings as not yet received; hasPowerFromCalc,
         * the power-only repeat check and the pedal-balance gate all rely on this sentinel.
         */
        private MustLock() {
            this.powerOnlyEventCount = -1;
            this.powerOnlyWatts = -1;
            this.powerCalcWatts = -1;
            this.torqueSource = TorqueSource.UNKNOWN;
            this.crankTimeMs = 0;
        }

        /**
         * A 0 W calculated reading still counts as present; only the -1 sentinel means that no
         * calculated power has arrived.
         */
        public boolean hasPowerFromCalc() {
            return powerCalcWatts != -1;
        }
    }

    private final MustLock mustLock = new MustLock();

    /**
     * Stores torque accumulated from CTF data in the same 16-bit 1/32 Nm form as the raw crank and
     * wheel paths. Java monitors are reentrant, so this block works whether or not the caller
     * already holds mustLock.
     */
    private final ANTDevicePowerTorqueAccumulator mCtfTorqueAccumulator = new ANTDevicePowerTorqueAccumulator() {
        @Override
        public void onAccumTorqueNm(double torque, TorqueSource torqueSource) {
            synchronized (mustLock) {
                // Example: 2100.5 Nm × 32 = 67216, and masking with 0xFFFF gives 1680, so the
                // stored value wraps every 2048 Nm.
                mustLock.accumTorque_1_32Nm = (int) (torque * 32.0) & 0xFFFF;
                mustLock.torqueSource = torqueSource;
            }
        }
    };

    /**
     * Manufacturer-specific pages are only logged; they are still passed on through
     * onPacketReceived like every other event.
     */
    private final IManufacturerSpecificDataReceiver mManufacturerSpecificDataReceiver = new
            IManufacturerSpecificDataReceiver() {
                @Override
                public void onNewManufacturerSpecificData(long estTimestamp,
                                                          EnumSet<EventFlag> eventFlags,
                                                          byte[] data) {
                    if (L.isv()) L.v("<< PCC onNewManufacturerSpecificData", estTimestamp,
                            eventFlags, data);

                    onPacketReceived();
                }
            };

    /**
     * Turns the sensor's accumulated crank period into the running 1/1024 s tick counter and
     * records crank torque. It also advances the counter while coasting, when repeated events
     * arrive with zero calculated power.
     */
    private final IRawCrankTorqueDataReceiver mRawCrankTorqueDataReceiver = new
            IRawCrankTorqueDataReceiver() {
                // Last timestamp argument seen by this receiver, -1 before the first event.
                long lastEventCount = -1;

                @Override
                public void onNewRawCrankTorqueData(long estTimestamp,
                                                    EnumSet<EventFlag> eventFlags,
                                                    long timestamp,
                                                    long sensorDataEventCount,
                                                    BigDecimal rawAccumCrankPeriodSecBig,
                                                    BigDecimal accumTorqueNmBig) {
                    if (L.isv()) L.v("<< PCC onNewRawCrankTorqueData", estTimestamp, eventFlags,
                            timestamp, sensorDataEventCount, rawAccumCrankPeriodSecBig,
                            accumTorqueNmBig);

                    onPacketReceived();

                    // Both the torque and the period are needed for the update, so a null in
                    // either drops the event after onPacketReceived has already run.
                    if (accumTorqueNmBig == null) {
                        L.e("onNewRawCrankTorqueData no accumCrankTorqueNmBig");
                        return;
                    }

                    if (rawAccumCrankPeriodSecBig == null) {
                        L.e("onNewRawCrankTorqueData no crankPeriodSecBig");
                        return;
                    }

                    double accumCrankTorqueNm = accumTorqueNmBig.doubleValue();
                    double crankPeriodSec = rawAccumCrankPeriodSecBig.doubleValue();

                    synchronized (mustLock) {
                        // The repeat check compares the timestamp argument with the stored one; an
                        // unchanged value means no new crank event.
                        if (timestamp == lastEventCount) {
                            long msSinceLastEvent = estTimestamp - mustLock.crankTimeMs;
                            double secSinceLastEvent = msSinceLastEvent / 1000.0;
                            // Coasting case: with calculated power at 0 W and at least one second
                            // since the last crank update, ticks advance by the elapsed time so
                            // the crank counter keeps moving. Example: 1500 ms elapsed gives 1.5 ×
                            // 1024 = 1536 ticks. crankTimeMs moves to now so the next step counts
                            // from here, and reportPower sends the update.
                            if ((mustLock.powerCalcWatts == 0) && (secSinceLastEvent >= 1.0)) {
                                L.v("onNewRawCrankTorqueData coasting, increment the crankRevTicks");
                                mustLock.crankRevsTicks_1_1024Sec += (int) (secSinceLastEvent *
                                        1024);
                                mustLock.crankTimeMs = estTimestamp;
                                reportPower();
                            }
                            return;
                        }

                        // On the first event lastEventCount is -1, so this delta is timestamp + 1.
                        // The delta is used only in the else branch below, which runs only when
                        // crankRevs and crankPeriodSec are both already set.
                        long eventCountDelta = timestamp - lastEventCount;
                        lastEventCount = timestamp;

                        // crankTimeMs is shared with the CTF receiver, so a new event on either
                        // path restarts the coasting timer for both.
                        mustLock.crankTimeMs = estTimestamp;

                        mustLock.accumTorque_1_32Nm = (int) (accumCrankTorqueNm * 32.0) & 0xFFFF;
                        mustLock.torqueSource = TorqueSource.CRANK;

                        // First sample: the absolute period becomes the starting tick count and is
                        // kept as the baseline for later deltas.
                        if (mustLock.crankRevs == null || mustLock.crankPeriodSec == null) {
                            mustLock.crankRevs = (int) sensorDataEventCount;
                            mustLock.crankRevsTicks_1_1024Sec = (int) (crankPeriodSec * 1024.0);
                            mustLock.crankPeriodSec = crankPeriodSec;
                        } else {
                            long crankRevDelta = sensorDataEventCount - mustLock.crankRevs;
                            double crankPeriodDeltaSec = crankPeriodSec - mustLock.crankPeriodSec;
                            double adjustedCrankPeriodDeltaSec = crankPeriodDeltaSec;

                            // When the revolution count and the event count moved by different
                            // amounts, the period change is rescaled per event and multiplied by
                            // the revolution change. Example: a period change of +2.0 s over 4
                            // events with 2 revolutions gives 2.0 / 4 × 2 = 1.0 s, which adds 1024
                            // ticks.
                            if (crankRevDelta != eventCountDelta) {
                                adjustedCrankPeriodDeltaSec = (crankPeriodDeltaSec / eventCountDelta) *
                                        crankRevDelta;
                            }

                            mustLock.crankRevs = (int) sensorDataEventCount;
                            // Ticks accumulate from the adjusted deltas instead of being
                            // recomputed from the absolute period, so each rescaling carries
                            // forward into later totals.
                            mustLock.crankRevsTicks_1_1024Sec += (int) (adjustedCrankPeriodDeltaSec * 1024);
                            mustLock.crankPeriodSec = crankPeriodSec;

                            L.v("onNewRawCrankTorqueData", rawAccumCrankPeriodSecBig,
                                    mustLock.crankRevsTicks_1_1024Sec, crankPeriodDeltaSec,
                                    adjustedCrankPeriodDeltaSec);
                        }
                    }
                }
            };

    /**
     * Same pattern as the crank-torque receiver, for the wheel: the tick counter is in 1/2048 s
     * and the revolution count is kept as a long. There is no coasting step, and this receiver
     * never calls reportPower, so its values go out with the next report triggered by another
     * path.
     */
    private final IRawWheelTorqueDataReceiver mRawWheelTorqueDataReceiver = new
            IRawWheelTorqueDataReceiver() {
                long lastEventCount = -1;

                @Override
                public void onNewRawWheelTorqueData(long estTimestamp,
                                                    EnumSet<EventFlag> eventFlags,
                                                    long timestamp,
                                                    long sensorDataEventCount,
                                                    BigDecimal rawAccumWheelPeriodSecBig,
                                                    BigDecimal accumTorqueNmBig) {
                    if (L.isv()) L.v("<< PCC onNewRawWheelTorqueData", estTimestamp, eventFlags,
                            timestamp, sensorDataEventCount, rawAccumWheelPeriodSecBig,
                            accumTorqueNmBig);

                    onPacketReceived();

                    if (accumTorqueNmBig == null) {
                        L.e("onNewRawWheelTorqueData no accumWheelTorqueNmBig");
                        return;
                    }

                    if (rawAccumWheelPeriodSecBig == null) {
                        L.e("onNewRawWheelTorqueData no wheelPeriodSecBig");
                        return;
                    }

                    double accumWheelTorqueNm = accumTorqueNmBig.doubleValue();
                    double wheelPeriodSec = rawAccumWheelPeriodSecBig.doubleValue();

                    synchronized (mustLock) {
                        // Repeated timestamp arguments are dropped outright, with no time-based
                        // adjustment.
                        if (timestamp == lastEventCount) {
                            L.v("onNewRawWheelTorqueData ignore", timestamp);
                            return;
                        }
                        long eventCountDelta = timestamp - lastEventCount;
                        lastEventCount = timestamp;

                        mustLock.accumTorque_1_32Nm = (int) (accumWheelTorqueNm * 32.0) & 0xFFFF;
                        mustLock.torqueSource = TorqueSource.WHEEL;

                        // The first sample sets the baseline tick count from the absolute period.
                        if (mustLock.wheelRevs == null || mustLock.wheelPeriodSec == null) {
                            mustLock.wheelRevs = sensorDataEventCount;
                            mustLock.wheelTicks_1_2048Sec = (int) (wheelPeriodSec * 2048.0);
                            mustLock.wheelPeriodSec = wheelPeriodSec;
                        } else {
                            double wheelPeriodDeltaSec = wheelPeriodSec - mustLock.wheelPeriodSec;
                            long wheelRevsDelta = sensorDataEventCount - mustLock.wheelRevs;
                            // Example of the rescale: a period change of +1.0 s over 2 events with
                            // 1 revolution gives 0.5 s, which adds 1024 ticks at 2048 per second.
                            if (wheelRevsDelta != eventCountDelta) {
                                wheelPeriodDeltaSec = (wheelPeriodDeltaSec / eventCountDelta) *
                                        wheelRevsDelta;
                            }
                            mustLock.wheelRevs = sensorDataEventCount;
                            mustLock.wheelTicks_1_2048Sec += (int) (wheelPeriodDeltaSec * 2048);
                            mustLock.wheelPeriodSec = wheelPeriodSec;
                        }
                    }
                }
            };

    /**
     * Handles crank-torque-frequency data. Repeats are detected by the sensor event count. A new
     * event sets the crank values from absolute data, and every event, new or repeated, is passed
     * to the torque accumulator.
     */
    private final IRawCtfDataReceiver mRawCtfDataReceiver = new IRawCtfDataReceiver() {
        long lastEventCount = -1;

        @Override
        public void onNewRawCtfData(long estTimestamp,
                                    EnumSet<EventFlag> eventFlags,
                                    long sensorDataEventCount,
                                    BigDecimal rawCtfValueBig,
                                    BigDecimal accumulatedCrankPeriodSecBig,
                                    long timestamp) {
            if (L.isv()) L.v("<< PCC onNewRawCtfData", estTimestamp, eventFlags,
                    sensorDataEventCount, rawCtfValueBig, accumulatedCrankPeriodSecBig,
                    timestamp);

            onPacketReceived();

            if (accumulatedCrankPeriodSecBig == null) {
                L.e("onNewRawCtfData no crankPeriodSecBig");
                return;
            }

            double crankPeriodSec = accumulatedCrankPeriodSecBig.doubleValue();

            synchronized (mustLock) {
                // Same coasting rule as the crank-torque receiver: a repeat with 0 W calculated
                // power and at least one second elapsed advances the ticks by elapsed seconds ×
                // 1024.
                if (sensorDataEventCount == lastEventCount) {
                    long msSinceLastEvent = estTimestamp - mustLock.crankTimeMs;
                    double secSinceLastEvent = msSinceLastEvent / 1000.0;
                    if ((mustLock.powerCalcWatts == 0) && (secSinceLastEvent >= 1.0)) {
                        L.v("onNewRawCtfData coasting, increment the crankRevTicks");
                        mustLock.crankRevsTicks_1_1024Sec += (int) (secSinceLastEvent * 1024);
                        mustLock.crankTimeMs = estTimestamp;
                        reportPower();
                    }
                } else {
                    lastEventCount = sensorDataEventCount;
                    mustLock.crankTimeMs = estTimestamp;
                    // Unlike the crank-torque path, the tick counter is set from the absolute
                    // accumulated period rather than incremented. Example: 3.25 s gives 3328
                    // ticks.
                    mustLock.crankRevs = (int) sensorDataEventCount;
                    mustLock.crankRevsTicks_1_1024Sec = (int) (crankPeriodSec * 1024);
                }

                // Runs for repeated events as well and while mustLock is held, so the accumulator
                // sees each raw CTF sample.
                mCtfTorqueAccumulator.addRawCtfData(estTimestamp, sensorDataEventCount);
            }
        }
    };

    /**
     * Only CTF-derived torque feeds the accumulator, and this call runs without holding mustLock.
     * A calibration-required source sends the shared calibration packet, and every other source is
     * ignored.
     */
    private final ICalculatedTorqueReceiver mCalculatedTorqueReceiver = new ICalculatedTorqueReceiver() {
        @Override
        public void onNewCalculatedTorque(long estTimestamp,
                                          EnumSet<EventFlag> eventFlags,
                                          DataSource dataSource,
                                          BigDecimal torqueNmBig) {
            if (L.isv()) L.v("<< PCC onNewCalculatedTorque", estTimestamp, eventFlags, dataSource,
                    torqueNmBig);

            onPacketReceived();

            // A null source or value is logged and dropped; no state changes.
            if (dataSource == null) {
                L.e("onNewCalculatedTorque dataSource null");
                return;
            }

            if (torqueNmBig == null) {
                L.e("onNewCalculatedTorque torqueNm null");
                return;
            }

            double torqueNm = torqueNmBig.doubleValue();

            switch (dataSource) {
                case CTF_DATA:
                case INITIAL_VALUE_CTF_DATA:
                    mCtfTorqueAccumulator.addTorqueNm(estTimestamp, torqueNm);
                    break;
                case INVALID_CTF_CAL_REQ:
                    L.d("onNewCalculatedTorque calibration required before torque can be calculated");
                    processPacket(CPM_CTF_CALIBRATION_REQUIRED_PACKET);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the latest instantaneous power, keyed by event count, without reporting it.
     * reportPower uses this value only while no calculated power has arrived, and the
     * pedal-balance receiver reads the event count to gate itself.
     */
    private final IRawPowerOnlyDataReceiver mRawPowerOnlyDataReceiver = new
            IRawPowerOnlyDataReceiver() {
                @Override
                public void onNewRawPowerOnlyData(long estTimestamp,
                                                  EnumSet<EventFlag> eventFlags,
                                                  long sensorDataEventCount,
                                                  int instantaneousPower,
                                                  long timestamp) {
                    if (L.isv()) L.v("<< PCC onNewRawPowerOnlyData", estTimestamp, eventFlags,
                            sensorDataEventCount, instantaneousPower, timestamp);

                    onPacketReceived();

                    synchronized (mustLock) {
                        // A repeated event count leaves both the count and the watts unchanged.
                        if (sensorDataEventCount == mustLock.powerOnlyEventCount) {
                            L.v("onNewRawPowerOnlyData ignore", sensorDataEventCount);
                            return;
                        }

                        mustLock.powerOnlyEventCount = sensorDataEventCount;

                        mustLock.powerOnlyWatts = instantaneousPower;
                    }
                }
            };

    /**
     * Sends cadence as its own CrankSpeedPacket, stamped with the current time rather than the
     * plugin's estTimestamp. -1 marks a missing cadence. Only the five listed data sources produce
     * a packet; others, such as the CTF ones, produce nothing.
     */
    private final IInstantaneousCadenceReceiver mInstantaneousCadenceReceiver = new
            IInstantaneousCadenceReceiver() {
                @Override
                public void onNewInstantaneousCadence(long estTimestamp,
                                                      EnumSet<EventFlag> eventFlags,
                                                      DataSource dataSource,
                                                      int instantaneousCadenceRpm) {
                    if (L.isv()) L.v("<< PCC onNewInstantaneousCadence", estTimestamp, eventFlags,
                            dataSource, instantaneousCadenceRpm);

                    onPacketReceived();

                    if (dataSource == null) {
                        L.e("onNewInstantaneousCadence no dataSource");
                        return;
                    }

                    if (instantaneousCadenceRpm == -1) {
                        L.e("onNewInstantaneousCadence no crankSpeedRpm");
                        return;
                    }

                    switch (dataSource) {
                        case COAST_OR_STOP_DETECTED:
                        case INITIAL_VALUE_POWER_ONLY_DATA:
                        case INITIAL_VALUE_WHEEL_TORQUE_DATA:
                        case POWER_ONLY_DATA:
                        case WHEEL_TORQUE_DATA:
                            CrankSpeedPacket crankSpeedPacket = new CrankSpeedPacket(
                                    TimeInstant.nowMs(), instantaneousCadenceRpm);
                            processPacket(crankSpeedPacket);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Handles pedal power balance at most once per power-only event. lastPowerOnlyEventCount
     * remembers the power-only count that the previous balance update used.
     */
    private final IPedalPowerBalanceReceiver mPedalPowerBalanceReceiver = new
            IPedalPowerBalanceReceiver() {
                long lastPowerOnlyEventCount = -1;

                @Override
                public void onNewPedalPowerBalance(long estTimestamp,
                                                   EnumSet<EventFlag> eventFlags,
                                                   boolean isDiscrete,
                                                   int pedalPowerPercentage) {
                    if (L.isv()) L.v("<< PCC onNewPedalPowerBalance", estTimestamp, eventFlags,
                            isDiscrete, pedalPowerPercentage);

                    onPacketReceived();

                    synchronized (mustLock) {
                        // Both counts start at -1, so balance is ignored until the first
                        // power-only event arrives, and after that until the power-only count
                        // changes again.
                        if (lastPowerOnlyEventCount == mustLock.powerOnlyEventCount) {
                            L.v("onNewPedalPowerBalance (ignore)", lastPowerOnlyEventCount);
                            return;
                        }

                        lastPowerOnlyEventCount = mustLock.powerOnlyEventCount;

                        // The stored value is 100 minus the reported percentage, so 48 becomes
                        // 52.0, with isDiscrete kept as the known-left flag. A negative percentage
                        // means no balance and clears both fields, so reportPower leaves balance
                        // out.
                        if (pedalPowerPercentage >= 0) {
                            mustLock.pedalPowerBalanceKnownLeft = isDiscrete;
                            mustLock.pedalPowerBalancePercent = 100.0f - pedalPowerPercentage;
                        } else {
                            mustLock.pedalPowerBalanceKnownLeft = false;
                            mustLock.pedalPowerBalancePercent = null;
                        }

                        if (!mustLock.hasPowerFromCalc()) {
                            reportPower(); // Only report if no calculated power
                        }
                    }
                }
            };

    /**
     * Keeps either one combined smoothness value or a separate left and right pair. The form not
     * sent is cleared, so reportPower uses whichever form arrived last.
     */
    private final IPedalSmoothnessReceiver mPedalSmoothnessReceiver = new IPedalSmoothnessReceiver() {
        @Override
        public void onNewPedalSmoothness(long estTimestamp,
                                         EnumSet<EventFlag> eventFlags,
                                         long sensorDataEventCount,
                                         boolean separateSmoothness,
                                         BigDecimal leftOrCombinedSmoothnessPercentBig,
                                         BigDecimal rightSmoothnessPercentBig) {
            if (L.isv()) L.v("<< PCC onNewPedalSmoothness", estTimestamp, eventFlags,
                    sensorDataEventCount, separateSmoothness, leftOrCombinedSmoothnessPercentBig,
                    rightSmoothnessPercentBig);

            onPacketReceived();

            // A null BigDecimal becomes a null field, which reportPower then skips.
            synchronized (mustLock) {
                if (!separateSmoothness) {
                    mustLock.pedalSmoothLeftPercent = null;
                    mustLock.pedalSmoothRightPercent = null;
                    mustLock.pedalSmoothCombinedPercent =
                            (leftOrCombinedSmoothnessPercentBig != null) ?
                                    leftOrCombinedSmoothnessPercentBig.floatValue()
                                    : null;
                } else {
                    mustLock.pedalSmoothLeftPercent = (leftOrCombinedSmoothnessPercentBig != null) ?
                            leftOrCombinedSmoothnessPercentBig.floatValue() : null;
                    mustLock.pedalSmoothRightPercent = (rightSmoothnessPercentBig != null) ?
                            rightSmoothnessPercentBig.floatValue() : null;
                    mustLock.pedalSmoothCombinedPercent = null;
                }
            }
        }
    };

    /**
     * Stores left and right torque effectiveness; reportPower includes them only when both are
     * non-null.
     */
    private final ITorqueEffectivenessReceiver mTorqueEffectivenessReceiver = new
            ITorqueEffectivenessReceiver() {
                @Override
                public void onNewTorqueEffectiveness(long estTimestamp,
                                                     EnumSet<EventFlag> eventFlags,
                                                     long sensorDataEventCount,
                                                     BigDecimal leftTorqueEffectivenessPercentBig,
                                                     BigDecimal rightTorqueEffectivenessPercentBig) {

                    if (L.isv()) L.v("<< PCC onNewTorqueEffectiveness", estTimestamp, eventFlags,
                            sensorDataEventCount, leftTorqueEffectivenessPercentBig,
                            rightTorqueEffectivenessPercentBig);

                    onPacketReceived();

                    synchronized (mustLock) {
                        mustLock.torqueEffectLeftPercent =
                                (leftTorqueEffectivenessPercentBig != null) ?
                                        leftTorqueEffectivenessPercentBig.floatValue() : null;
                        mustLock.torqueEffectRightPercent =
                                (rightTorqueEffectivenessPercentBig != null) ?
                                        rightTorqueEffectivenessPercentBig.floatValue() : null;
                    }
                }
            };

    /**
     * Records calculated power and reports it. Readings above 2000 W are rejected before the
     * switch, and negative readings are rejected inside the reporting branch.
     */
    private final ICalculatedPowerReceiver mCalculatedPowerReceiver = new ICalculatedPowerReceiver() {
        @Override
        public void onNewCalculatedPower(long estTimestamp,
                                         EnumSet<EventFlag> eventFlags,
                                         DataSource dataSource,
                                         BigDecimal instantaneousPowerBig) {
            if (L.isv()) L.v("<< PCC onNewCalculatedPower", estTimestamp, eventFlags, dataSource,
                    instantaneousPowerBig);

            onPacketReceived();

            if (dataSource == null) {
                L.e("onNewCalculatedPower no dataSource");
                return;
            }

            if (instantaneousPowerBig == null) {
                L.e("onNewCalculatedPower no powerWattsBig");
                return;
            }

            // intValue drops any fractional part, so 250.9 W becomes 250.
            int calculatedPower = instantaneousPowerBig.intValue();

            if (calculatedPower > 2000) {
                L.e("onNewCalculatedPower invalid calculatedPowerWatts", calculatedPower);
                return;
            }

            // Selected by the data source's ordinal
            switch (dataSource.ordinal()) {
                case 1:
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    // The lock is held only for the write; reportPower then takes it again itself.
                    if (calculatedPower >= 0) {
                        synchronized (mustLock) {
                            mustLock.powerCalcWatts = calculatedPower;
                        }
                        reportPower();
                    } else {
                        L.d("onNewCalculatedPower invalid calculatedPower", instantaneousPowerBig);
                    }
                    break;
                // The calibration-required case sends the same shared packet as the
                // calculated-torque receiver.
                case 10:
                    L.d("onNewCalculatedPower calibration required before power can be calculated");
                    processPacket(CPM_CTF_CALIBRATION_REQUIRED_PACKET);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created in the constructor, registered in init, given the plugin handle on each access
     * result, and told when crank length is supported.
     */
    private final CPMCPA_Helper2 mCpmControlHelper;

    /**
     * Receives the outcome of requestAccess and, when a plugin handle is present, subscribes the
     * event receivers.
     */
    private final IPluginAccessResultReceiver<AntPlusBikePowerPcc> mPluginAccessResultReceiver = new
            IPluginAccessResultReceiver<AntPlusBikePowerPcc>() {
                @Override
                public void onResultReceived(
                        AntPlusBikePowerPcc antPlusBikePowerPcc,
                        RequestAccessResult requestAccessResult,
                        DeviceState deviceState) {
                    L.i("<< PCC onResultReceived", requestAccessResult, deviceState);

                    if (requestAccessResult == null) {
                        L.e("onResultReceived requestAccessResult null");
                        return;
                    }

                    // The base class handles the result first. The helper is then given the
                    // handle, null included, before the null check below.
                    onRequestAccessResult(antPlusBikePowerPcc, requestAccessResult, deviceState);

                    mCpmControlHelper.setAntPlusBikePowerPcc(antPlusBikePowerPcc);

                    // Subscribes all eleven receivers declared above; nothing reaches them until
                    // this point.
                    if (antPlusBikePowerPcc != null) {

                        L.d(">> PCC subscribeRawCrankTorqueDataEvent");
                        antPlusBikePowerPcc.subscribeRawCrankTorqueDataEvent(
                                mRawCrankTorqueDataReceiver);

                        L.d(">> PCC subscribeRawWheelTorqueDataEvent");
                        antPlusBikePowerPcc.subscribeRawWheelTorqueDataEvent(
                                mRawWheelTorqueDataReceiver);

                        L.d(">> PCC subscribeRawCtfDataEvent");
                        antPlusBikePowerPcc.subscribeRawCtfDataEvent(mRawCtfDataReceiver);

                        L.d(">> PCC subscribeRawPowerOnlyDataEvent");
                        antPlusBikePowerPcc.subscribeRawPowerOnlyDataEvent(mRawPowerOnlyDataReceiver);

                        L.d(">> PCC subscribePedalPowerBalanceEvent");
                        antPlusBikePowerPcc.subscribePedalPowerBalanceEvent(
                                mPedalPowerBalanceReceiver);

                        L.d(">> PCC subscribePedalSmoothnessEvent");
                        antPlusBikePowerPcc.subscribePedalSmoothnessEvent(mPedalSmoothnessReceiver);

                        L.d(">> PCC subscribeTorqueEffectivenessEvent");
                        antPlusBikePowerPcc.subscribeTorqueEffectivenessEvent(
                                mTorqueEffectivenessReceiver);

                        L.d(">> PCC subscribeCalculatedPowerEvent");
                        antPlusBikePowerPcc.subscribeCalculatedPowerEvent(mCalculatedPowerReceiver);

                        L.d(">> PCC subscribeCalculatedTorqueEvent");
                        antPlusBikePowerPcc.subscribeCalculatedTorqueEvent(
                                mCalculatedTorqueReceiver);

                        L.d(">> PCC subscribeInstantaneousCadenceEvent");
                        antPlusBikePowerPcc.subscribeInstantaneousCadenceEvent(
                                mInstantaneousCadenceReceiver);

                        L.d(">> PCC subscribeManufacturerSpecificDataEvent");
                        antPlusBikePowerPcc.subscribeManufacturerSpecificDataEvent(
                                mManufacturerSpecificDataReceiver);
                    } else {
                        L.e("onResultReceived antPlusBikePowerPcc null");
                    }
                }
            };

    /**
     * Assigned in the constructor with the device number in its name; the receivers read it only
     * when the plugin calls them.
     */
    private final Logger L;

    /**
     * Builds a CPMM packet from the latest collected values and processes it.
     */
    private void reportPower() {
        L.v("reportPower");

        // The whole packet is built under the lock, so it reflects one consistent snapshot;
        // processPacket also runs while the lock is still held.
        synchronized (mustLock) {

            // Calculated power wins whenever present. Example: with powerCalcWatts at -1 and
            // powerOnlyWatts at 250 the packet carries 250, and with neither received it carries
            // -1.
            int powerWatts = mustLock.hasPowerFromCalc() ? mustLock.powerCalcWatts :
                    mustLock.powerOnlyWatts;
            CPMM_Packet cpmmPacket = new CPMM_Packet().setPower(powerWatts);

            // Each optional group is added only when all of its fields are set, so an event type
            // the sensor never sends simply stays out of the packet.
            if (mustLock.pedalPowerBalancePercent != null) {
                cpmmPacket.setPedalPowerBalance(
                        mustLock.pedalPowerBalanceKnownLeft,
                        mustLock.pedalPowerBalancePercent);
            }

            // Combined smoothness takes priority; the left/right pair is used only when the
            // combined value is null and both sides are present.
            if (mustLock.pedalSmoothCombinedPercent != null) {
                cpmmPacket.setPedalSmoothnessCombined(mustLock.pedalSmoothCombinedPercent);
            } else if ((mustLock.pedalSmoothLeftPercent != null) &&
                    (mustLock.pedalSmoothRightPercent != null)) {
                cpmmPacket.setPedalSmoothnessLeftRight(
                        mustLock.pedalSmoothLeftPercent, mustLock.pedalSmoothRightPercent);
            }

            if (mustLock.torqueEffectLeftPercent != null && mustLock.torqueEffectRightPercent !=
                    null) {
                cpmmPacket.setTorqueEffectiveness(
                        mustLock.torqueEffectLeftPercent, mustLock.torqueEffectRightPercent);
            }

            if (mustLock.accumTorque_1_32Nm != null && mustLock.torqueSource != null) {
                cpmmPacket.setAccumTorque(mustLock.accumTorque_1_32Nm, mustLock.torqueSource);
            }

            if ((mustLock.wheelRevs != null) && (mustLock.wheelTicks_1_2048Sec != null)) {
                // Wheel ticks are passed with 2048 as their per-second rate, matching the 1/2048 s
                // units in which they are accumulated.
                cpmmPacket.setWheelRevs(mustLock.wheelRevs, mustLock.wheelTicks_1_2048Sec, 32000,
                        2048);
            }

            if (mustLock.crankRevs != null && mustLock.crankRevsTicks_1_1024Sec != null) {
                // Crank ticks are passed with 1024 as their per-second rate, matching the 1/1024 s
                // units used by both the crank-torque and CTF paths.
                cpmmPacket.setCrankRevs(mustLock.crankRevs, mustLock.crankRevsTicks_1_1024Sec,
                        64000, 1024);
            }

            processPacket(cpmmPacket);
        }
    }

    /**
     * The device number comes from the connection params and names both the logger and the control
     * helper.
     */
    public ANTDevicePower(Context context, ANTSensorConnectionParams params, BaseDevice.Observer deviceObserver) {
        super(context, params, deviceObserver);

        int deviceNumber = params.getDeviceNumber();
        L = new Logger("ANTDevicePower:" + deviceNumber);
        mCpmControlHelper = new CPMCPA_Helper2(deviceNumber, getHelperObserver());
    }

    /**
     * Registers three helpers after the base init: a CPMM helper, a crank speed helper and the
     * control helper kept in mCpmControlHelper.
     */
    @Override
    public void init() {
        super.init();

        CharacteristicHelper.Observer observer = getHelperObserver();
        registerHelper(new CPMM_Helper(observer));
        registerHelper(new CrankSpeedHelper(getHelperObserver()));
        registerHelper(mCpmControlHelper);
    }

    /**
     * The base class processes every packet first; this override only adds the crank-length check
     * for manufacturer identification packets.
     */
    @Override
    public void processPacket(Packet packet) {
        super.processPacket(packet);

        switch (packet.getType()) {
            case ANTManufacturerIdentificationPacket:           // Enable crank length on a per-device basis
                ANTManufacturerIdentificationPacket manufId =
                        (ANTManufacturerIdentificationPacket) packet;
                // The control helper is told about crank length only for models that
                // isSupportsCrankLength accepts; for any other model nothing is sent.
                if (isSupportsCrankLength(manufId.getAntPlusManufacturer(),
                        manufId.getModelNumber())) {
                    mCpmControlHelper.onCrankLengthSupportConfirmed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts plugin access for this device number. The result goes to mPluginAccessResultReceiver
     * and state changes go to the inherited mDeviceStateChangeReceiver.
     */
    @Override
    public void requestAccess(Context context) {
        L.d(">> PCC requestAccess AntPlusBikePowerPcc");
        AntPlusBikePowerPcc.requestAccess(context,
                getDeviceNumber(),
                0,
                mPluginAccessResultReceiver,
                mDeviceStateChangeReceiver);
    }

    @Override
    public String toString() {
        return "ANTDevicePower [" + getDeviceNumber() + "]";
    }

    /**
     * Returns true only for the specific model numbers listed under three manufacturer cases; any
     * other manufacturer or model gives false.
     */
    private static boolean isSupportsCrankLength(ANTPlusManufacturer manuf, int modelNum) {
        switch (manuf) {
            case SARIS:
                return modelNum == 288 || modelNum == 289;
            case GARMIN:
                return modelNum == 2161;
            case FAVERO_ELECTRONICS:
                return modelNum == 12;
            default:
                return false;
        }
    }

    /**
     * A single shared instance, sent each time the calculated power or calculated torque receiver
     * reports that calibration is required.
     */
    public static final CpmCtfCalibrationRequiredPacket CPM_CTF_CALIBRATION_REQUIRED_PACKET = new
            CpmCtfCalibrationRequiredPacket();

    /**
     * Exposes this device's logger, whose name includes the device number.
     */
    @Override
    public Logger L() {
        return L;
    }
}
