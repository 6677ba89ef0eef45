// Stand-in for com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc of the ANT+ Android plugin library (no Maven
// coordinates): the access, the power events the connector subscribes to (none is sent here) and its crank and calibration requests, which are not sent (no plugin service: each returns false). No plugin service runs here: access succeeds for a stand-in sensor put in
// range (MultiDeviceSearch.inRange), else the search times out.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusBikePowerPcc extends AntPlusCommonPcc {

    public enum DataSource {
        POWER_ONLY_DATA,
        INITIAL_VALUE_POWER_ONLY_DATA,
        WHEEL_TORQUE_DATA,
        INITIAL_VALUE_WHEEL_TORQUE_DATA,
        CRANK_TORQUE_DATA,
        INITIAL_VALUE_CRANK_TORQUE_DATA,
        CTF_DATA,
        INITIAL_VALUE_CTF_DATA,
        INVALID_CTF_CAL_REQ,
        COAST_OR_STOP_DETECTED,
        UNRECOGNIZED
    }

    public enum CalibrationId {
        GENERAL_CALIBRATION_SUCCESS,
        GENERAL_CALIBRATION_FAIL,
        CTF_ZERO_OFFSET,
        UNRECOGNIZED
    }

    public enum CrankLengthSetting {
        MANUAL_CRANK_LENGTH,
        AUTO_CRANK_LENGTH
    }

    public enum CrankLengthStatus {
        INVALID_CRANK_LENGTH,
        DEFAULT_USED,
        SET_MANUALLY,
        SET_AUTOMATICALLY,
        UNRECOGNIZED
    }

    public static class CalibrationMessage {
        public CalibrationId calibrationId;
        public Integer calibrationData;
        public Integer ctfOffset;
    }

    public static class CrankParameters {
        private final BigDecimal mFullCrankLength;
        private final CrankLengthStatus mCrankLengthStatus;
        private final boolean mAutoCrankLengthSupported;

        public CrankParameters(BigDecimal fullCrankLength, CrankLengthStatus crankLengthStatus,
                               boolean autoCrankLengthSupported) {
            mFullCrankLength = fullCrankLength;
            mCrankLengthStatus = crankLengthStatus;
            mAutoCrankLengthSupported = autoCrankLengthSupported;
        }

        public BigDecimal getFullCrankLength() {
            return mFullCrankLength;
        }

        public CrankLengthStatus getCrankLengthStatus() {
            return mCrankLengthStatus;
        }

        public boolean isAutoCrankLengthSupported() {
            return mAutoCrankLengthSupported;
        }
    }

    public interface IRawCrankTorqueDataReceiver {
        void onNewRawCrankTorqueData(long estTimestamp, EnumSet<EventFlag> eventFlags, long crankTorqueUpdateEventCount,
                                     long accumulatedCrankTicks, BigDecimal accumulatedCrankPeriod,
                                     BigDecimal accumulatedCrankTorque);
    }

    public interface IRawWheelTorqueDataReceiver {
        void onNewRawWheelTorqueData(long estTimestamp, EnumSet<EventFlag> eventFlags, long wheelTorqueUpdateEventCount,
                                     long accumulatedWheelTicks, BigDecimal accumulatedWheelPeriod,
                                     BigDecimal accumulatedWheelTorque);
    }

    public interface IRawCtfDataReceiver {
        void onNewRawCtfData(long estTimestamp, EnumSet<EventFlag> eventFlags, long ctfUpdateEventCount,
                             BigDecimal instantaneousSlope, BigDecimal accumulatedTimeStamp, long accumulatedTorqueTicksStamp);
    }

    public interface ICalculatedTorqueReceiver {
        void onNewCalculatedTorque(long estTimestamp, EnumSet<EventFlag> eventFlags, DataSource dataSource,
                                   BigDecimal calculatedTorque);
    }

    public interface IRawPowerOnlyDataReceiver {
        void onNewRawPowerOnlyData(long estTimestamp, EnumSet<EventFlag> eventFlags, long powerOnlyUpdateEventCount,
                                   int instantaneousPower, long accumulatedPower);
    }

    public interface IInstantaneousCadenceReceiver {
        void onNewInstantaneousCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, DataSource dataSource,
                                       int instantaneousCadence);
    }

    public interface IPedalPowerBalanceReceiver {
        void onNewPedalPowerBalance(long estTimestamp, EnumSet<EventFlag> eventFlags, boolean rightPedalIndicator,
                                    int pedalPowerPercentage);
    }

    public interface IPedalSmoothnessReceiver {
        void onNewPedalSmoothness(long estTimestamp, EnumSet<EventFlag> eventFlags, long powerOnlyUpdateEventCount,
                                  boolean separatePedalSmoothnessSupport, BigDecimal leftOrCombinedPedalSmoothness,
                                  BigDecimal rightPedalSmoothness);
    }

    public interface ITorqueEffectivenessReceiver {
        void onNewTorqueEffectiveness(long estTimestamp, EnumSet<EventFlag> eventFlags, long powerOnlyUpdateEventCount,
                                      BigDecimal leftTorqueEffectiveness, BigDecimal rightTorqueEffectiveness);
    }

    public interface ICalculatedPowerReceiver {
        void onNewCalculatedPower(long estTimestamp, EnumSet<EventFlag> eventFlags, DataSource dataSource,
                                  BigDecimal calculatedPower);
    }

    public interface ICalibrationMessageReceiver {
        void onNewCalibrationMessage(long estTimestamp, EnumSet<EventFlag> eventFlags, CalibrationMessage calibrationMessage);
    }

    public interface IMeasurementOutputDataReceiver {
        void onNewMeasurementOutputData(long estTimestamp, EnumSet<EventFlag> eventFlags, int numOfDataTypes,
                                        int dataType, BigDecimal timeStamp, BigDecimal measurementValue);
    }

    public interface ICrankParametersReceiver {
        void onNewCrankParameters(long estTimestamp, EnumSet<EventFlag> eventFlags, CrankParameters crankParameters);
    }

    /** The answer comes on the main thread, after this call returns. */
    public static void requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
                                     final IPluginAccessResultReceiver<AntPlusBikePowerPcc> resultReceiver,
                                     IDeviceStateChangeReceiver stateReceiver) {
        // The context and searchProximityThreshold arguments are ignored here. Whether access
        // succeeds depends only on a matching BIKE_POWER entry in MultiDeviceSearch's in-range
        // list. The library instead searches over the radio through its plugin service and limits
        // that search by the proximity threshold.
        final boolean found = MultiDeviceSearch.isInRange(DeviceType.BIKE_POWER, antDeviceNumber);
        final AntPlusBikePowerPcc pcc = found ? new AntPlusBikePowerPcc() : null;
        if (pcc != null) {
            pcc.setDeviceState(DeviceState.TRACKING);
            pcc.setDeviceStateChangeReceiver(stateReceiver);
        }
        new Handler(Looper.getMainLooper()).post(() -> resultReceiver.onResultReceived(pcc,
                found ? RequestAccessResult.SUCCESS : RequestAccessResult.SEARCH_TIMEOUT,
                found ? DeviceState.TRACKING : DeviceState.DEAD));
    }

    /**
     * This method and the other subscribe methods below drop the receiver without storing it.
     * Unlike the library, where a subscribed receiver gets the sensor's events, nothing in this
     * stub can ever call these receivers.
     */
    public void subscribeRawCrankTorqueDataEvent(IRawCrankTorqueDataReceiver receiver) {
    }

    public void subscribeRawWheelTorqueDataEvent(IRawWheelTorqueDataReceiver receiver) {
    }

    public void subscribeRawCtfDataEvent(IRawCtfDataReceiver receiver) {
    }

    public void subscribeCalculatedTorqueEvent(ICalculatedTorqueReceiver receiver) {
    }

    public void subscribeRawPowerOnlyDataEvent(IRawPowerOnlyDataReceiver receiver) {
    }

    public void subscribeInstantaneousCadenceEvent(IInstantaneousCadenceReceiver receiver) {
    }

    public void subscribePedalPowerBalanceEvent(IPedalPowerBalanceReceiver receiver) {
    }

    public void subscribePedalSmoothnessEvent(IPedalSmoothnessReceiver receiver) {
    }

    public void subscribeTorqueEffectivenessEvent(ITorqueEffectivenessReceiver receiver) {
    }

    public void subscribeCalculatedPowerEvent(ICalculatedPowerReceiver receiver) {
    }

    /** @return false: no plugin service, the request is not sent */
    public boolean requestCrankParameters(IRequestFinishedReceiver requestFinishedReceiver,
                                          ICrankParametersReceiver crankParametersReceiver) {
        return false;
    }

    /** @return false: no plugin service, the request is not sent */
    public boolean requestSetCrankParameters(CrankLengthSetting crankLengthSetting, BigDecimal fullCrankLength,
                                             IRequestFinishedReceiver requestFinishedReceiver) {
        return false;
    }

    /** @return false: no plugin service, the request is not sent */
    public boolean requestManualCalibration(IRequestFinishedReceiver requestFinishedReceiver,
                                            ICalibrationMessageReceiver calibrationMessageReceiver,
                                            IMeasurementOutputDataReceiver measurementOutputDataReceiver) {
        return false;
    }
}
