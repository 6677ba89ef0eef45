/*
 * Shared base for ANT+ speed, cadence and combined speed/cadence sensors, built on the ANT+ plugin
 * PCC classes. requestAccess asks for the speed plugin or the cadence plugin. For a combined
 * sensor it asks for the speed plugin first and for the cadence plugin only once the speed result
 * arrives, with mustLock holding the pending device number in between. Each access result goes to
 * onRequestAccessResult, and when a handle comes back a raw data receiver is subscribed. Raw speed
 * and cadence events are scaled into CSCM_Packet objects and fed through processPacket to the
 * registered helpers.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.connector.conn.characteristics.CSCM_Helper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.packets.CSCM_Packet;

import java.math.BigDecimal;
import java.util.EnumSet;

abstract class ANTDeviceBaseSpeedCadence extends ANTDevice {

    /**
     * Receives state changes for the cadence plugin opened in the combined case and drops them, so
     * only the speed plugin's state reaches mDeviceStateChangeReceiver.
     */
    private static final AntPluginPcc.IDeviceStateChangeReceiver DEVICE_STATE_CHANGE_RCVER_STUB = new AntPluginPcc.IDeviceStateChangeReceiver() {
        @Override
        public void onDeviceStateChange(final DeviceState deviceState) {
            // Ignore all state changes
        }
    };

    private final boolean mHasSpeed;

    private final boolean mHasCadence;

    /**
     * Serves both as the lock and as the state it guards; the private constructor leaves creation
     * to the enclosing class, which makes one per device.
     */
    public class MustLock {
        // If mHasSpeed && mHasCadence we store the deviceNumber while waiting for the speedPluginAccess
        public int pendingAccessDeviceNumber = -1;

        private MustLock() {
        }
    }

    private final ANTDeviceBaseSpeedCadence.MustLock mustLock = new ANTDeviceBaseSpeedCadence.MustLock();

    public ANTDeviceBaseSpeedCadence(
            Context context,
            ANTSensorConnectionParams antSCP,
            BaseDevice.Observer observer,
            boolean hasSpeed,
            boolean hasCadence) {
        super(context, antSCP, observer);
        mHasSpeed = hasSpeed;
        mHasCadence = hasCadence;
    }

    @Override
    public void init() {
        super.init();
        // The raw receivers' CSCM_Packet objects are consumed by the registered helpers, so this
        // helper must be in place before data arrives.
        registerHelper(new CSCM_Helper(getHelperObserver()));
    }

    @Override
    public void requestAccess(Context context) {
        // A combined sensor needs both plugins; the fourth requestAccess argument tells the speed
        // plugin it is a combined sensor.
        final boolean both = mHasSpeed && mHasCadence;

        final int deviceNumber = getDeviceNumber();

        // The speed request is issued while the lock is held. If its result callback runs on
        // another thread, it blocks at its own synchronized block until pendingAccessDeviceNumber
        // has been set below.
        synchronized (mustLock) {
            // Cleared first so that a number left from an earlier call cannot trigger a second
            // cadence request.
            mustLock.pendingAccessDeviceNumber = -1;

            if (mHasSpeed) {
                L().i(">> PCC requestAccess AntPlusBikeSpeedDistancePcc");
                AntPlusBikeSpeedDistancePcc.requestAccess(context, deviceNumber, 0, both,
                        mSpeedPluginAccessResultReceiver, mDeviceStateChangeReceiver);
            }

            if (both) {
                // Cadence is not requested yet; the speed result receiver issues that request with
                // this number once the speed plugin answers.
                mustLock.pendingAccessDeviceNumber = deviceNumber;
            } else if (mHasCadence) {
                L().i(">> PCC requestAccess AntPlusBikeCadencePcc");
                AntPlusBikeCadencePcc.requestAccess(context, deviceNumber, 0, false,
                        mCadencePluginAccessResultReceiver, mDeviceStateChangeReceiver);
            }
        }
    }

    //************************************************************************************************************ 
    // PCC - AntPlus - mSpeedPluginAccessResultReceiver
    //************************************************************************************************************ 

    public final AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> mSpeedPluginAccessResultReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc>() {
        @Override
        public void onResultReceived(AntPlusBikeSpeedDistancePcc antPlusBikeSpeedPcc,
                RequestAccessResult requestAccessResult, DeviceState initialDeviceState) {
            L().i("<< PCC onResultReceived", requestAccessResult, initialDeviceState);

            // A null result returns before anything else and leaves any pending cadence request in
            // place.
            if (requestAccessResult == null) {
                L().e("onResultReceived requestAccessResult null");
                return;
            }

            onRequestAccessResult(antPlusBikeSpeedPcc, requestAccessResult, initialDeviceState);

            synchronized (mustLock) {
                if (antPlusBikeSpeedPcc != null) {
                    L().d(">> PCC subscribeRawSpeedAndDistanceDataEvent");
                    antPlusBikeSpeedPcc
                            .subscribeRawSpeedAndDistanceDataEvent(mRawSpeedAndDistanceDataReceiver);

                    // A number is pending only in the combined case; the cadence request then
                    // passes true as the combined flag and uses the stub state receiver.
                    if (mustLock.pendingAccessDeviceNumber != -1) {
                        L().i("onResultReceived pendingAccessDeviceNumber found",
                                mustLock.pendingAccessDeviceNumber);

                        Context context = getContext();

                        L().i(">> PCC requestAccess AntPlusBikeCadencePcc");
                        AntPlusBikeCadencePcc.requestAccess(context,
                                mustLock.pendingAccessDeviceNumber, 0, true,
                                mCadencePluginAccessResultReceiver, DEVICE_STATE_CHANGE_RCVER_STUB);
                    }
                } else {
                    // With no speed handle the pending cadence request is not issued; the reset
                    // below clears it either way.
                    L().e("onResultReceived antPlusBikeSpeedPcc null");
                }

                // Reset after each handled result, so the cadence plugin is requested at most once
                // per requestAccess.
                mustLock.pendingAccessDeviceNumber = -1;
            }
        }
    };

    private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc> mCadencePluginAccessResultReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc>() {
        @Override
        public void onResultReceived(AntPlusBikeCadencePcc antPlusBikeCadencePcc,
                RequestAccessResult requestAccessResult, DeviceState initialDeviceState) {
            L().i("<< PCC onResultReceived", requestAccessResult, initialDeviceState);

            if (requestAccessResult == null) {
                L().e("onResultReceived requestAccessResult null");
                return;
            }

            onRequestAccessResult(antPlusBikeCadencePcc, requestAccessResult, initialDeviceState);

            // No lock is taken here because this receiver never touches pendingAccessDeviceNumber.
            if (antPlusBikeCadencePcc != null) {
                L().d(">> PCC subscribeRawCadenceDataEvent");
                antPlusBikeCadencePcc.subscribeRawCadenceDataEvent(mRawCadenceDataReceiver);
            } else {
                L().e("onResultReceived antPlusBikeCadencePcc null");
            }
        }
    };

    // //////////////////////////////////////////////////
    // PCC - AntPlus - mRawSpeedAndDistanceDataReceiver
    // //////////////////////////////////////////////////

    private final AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver mRawSpeedAndDistanceDataReceiver = new AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver() {
        @Override
        public void onNewRawSpeedAndDistanceData(final long estTimestamp,
                EnumSet<EventFlag> flags, final BigDecimal additionalSpeedAccumulated16,
                final long timestampOfLastEvent) {
            if (additionalSpeedAccumulated16 == null)
                return;

            // Scales the accumulated value to 1/1024 units and truncates toward zero: 1.5 becomes
            // 1536, and anything under 1/1024 becomes 0.
            final int ams_1024 = (int) (additionalSpeedAccumulated16.doubleValue() * 1024);

            // Apart from the current time, only the last two slots are filled, with the event
            // timestamp and the scaled value; the cadence receiver fills the two before them.
            CSCM_Packet packet = new CSCM_Packet(TimeInstant.nowMs(), null, null,
                    timestampOfLastEvent, ams_1024);
            processPacket(packet);
        }
    };

    // ///////////////////////////////////////////
    // PCC - AntPlus - mRawCadenceDataReceiver
    // ///////////////////////////////////////////

    private final AntPlusBikeCadencePcc.IRawCadenceDataReceiver mRawCadenceDataReceiver = new AntPlusBikeCadencePcc.IRawCadenceDataReceiver() {
        @Override
        public void onNewRawCadenceData(final long estTimestamp, EnumSet<EventFlag> flags,
                final BigDecimal additionalCadenceAccumulated16, final long timestampOfLastEvent) {
            if (additionalCadenceAccumulated16 == null)
                return;

            final int acm_1024 = (int) (additionalCadenceAccumulated16.doubleValue() * 1024);

            // The event timestamp is narrowed to int here, while the speed packet keeps it as a
            // long.
            CSCM_Packet packet = new CSCM_Packet(TimeInstant.nowMs(),
                    (int) timestampOfLastEvent, acm_1024, null, null);
            processPacket(packet);
        }
    };

}
