/*
 * Turns callbacks from an ANT+ stride speed-and-distance sensor into RSCM_Packet updates.
 * requestAccess starts the plugin connection, and accessReceiver then subscribes four receivers.
 * Stride count, cadence, speed and distance each produce their own packet with just that one field
 * set, which goes to processPacket. Cadence and speed share a lock on receivedFlags, which holds
 * back zero readings until a positive one has arrived.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusStrideSdmPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.conn.characteristics.RSCM_Helper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;
import com.ralrevio.connector.packets.RSCM_Packet;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusStrideSpeedDistanceMonitor extends AntPlusSensor {


    /**
     * Shared by the cadence and speed receivers and locked by both. Each flag latches once set,
     * and nothing in this class clears it.
     */
    private final ReceivedFlags receivedFlags = new ReceivedFlags();

    public AntPlusStrideSpeedDistanceMonitor(Context context, ANTSensorConnectionParams connectionParams, GenericDevice.Observer observer) {
        super(context, connectionParams, observer);
        // The RSCM_Helper is registered here so it exists before any packet reaches processPacket.
        registerHelper(new RSCM_Helper(getHelperObserver()));
    }

    public AntPlusStrideSdmPcc getAntPlusApi() {
        return (AntPlusStrideSdmPcc) super.getAntPlusApi(AntPlusStrideSdmPcc.class);
    }

    @Override
    public void requestAccess(Context context) {
        // The device-state receiver is passed as well as accessReceiver, so state changes are
        // reported apart from the access result.
        AntPlusStrideSdmPcc.requestAccess(context, getDeviceNumber(), AntSettings.getSearchProximityThreshold(context), accessReceiver, getDeviceStateChangeReceiver());
    }


    private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusStrideSdmPcc> accessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusStrideSdmPcc>() {
        @Override
        public void onResultReceived(AntPlusStrideSdmPcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) {

            onConnectionResultReceived(result, resultCode, initialDeviceState);

            // The result is null when access fails. The base class still sees every result code,
            // but subscriptions are made only on a live PCC.
            if (result != null) {

                L.d("Subscribing for Stride Count Event");
                result.subscribeStrideCountEvent(strideCountReceiver);

                L.d("Subscribing for Cadence Event");
                result.subscribeInstantaneousCadenceEvent(cadenceReceiver);

                L.d("Subscribing for Speed Event");
                result.subscribeInstantaneousSpeedEvent(speedReceiver);

                L.d("Subscribing for Distance Event");
                result.subscribeDistanceEvent(distanceReceiver);
            }

        }
    };


    private final AntPlusStrideSdmPcc.IStrideCountReceiver strideCountReceiver = new AntPlusStrideSdmPcc.IStrideCountReceiver() {
        @Override
        public void onNewStrideCount(long estTimestamp, EnumSet<EventFlag> eventFlags, long strideCount) {
            RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
            // Each stride counts as two steps, so a stride count of 100 becomes 200 accumulated
            // steps.
            packet.setAccumulatedSteps(strideCount * 2);
            processPacket(packet);
        }
    };

    private final AntPlusStrideSdmPcc.IInstantaneousCadenceReceiver cadenceReceiver = new AntPlusStrideSdmPcc.IInstantaneousCadenceReceiver() {
        @Override
        public void onNewInstantaneousCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal instantaneousCadence) {
            synchronized (receivedFlags) {
                // compareTo(...) == 1 is true only for values strictly above zero. Before the
                // first positive cadence, zeros are dropped. After it, every value is forwarded,
                // zeros included. For example, 0, 0, 85 and 0 send only 85 and the last 0.
                if (instantaneousCadence.compareTo(BigDecimal.ZERO) == 1) {
                    receivedFlags.cadenceReceived = true;
                }
                if (receivedFlags.cadenceReceived) {
                    RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
                    // intValue truncates the doubled value: 85.3 becomes 170.6, which becomes 170.
                    packet.setInstantaneousCadenceRpm(instantaneousCadence.multiply(new BigDecimal(2)).intValue()); // 2 steps per revolution.
                    processPacket(packet);
                }
            }
        }
    };

    private final AntPlusStrideSdmPcc.IInstantaneousSpeedReceiver speedReceiver = new AntPlusStrideSdmPcc.IInstantaneousSpeedReceiver() {
        @Override
        public void onNewInstantaneousSpeed(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal instantaneousSpeed) {
            synchronized (receivedFlags) {
                // Uses the same latch as cadence: zero speeds are dropped until the first positive
                // speed. The value is passed on unscaled as metres per second.
                if (instantaneousSpeed.compareTo(BigDecimal.ZERO) == 1) {
                    receivedFlags.speedReceived = true;
                }
                if (receivedFlags.speedReceived) {
                    RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
                    packet.setInstantaneousSpeedMps(instantaneousSpeed.doubleValue());
                    processPacket(packet);
                }
            }
        }
    };

    private final AntPlusStrideSdmPcc.IDistanceReceiver distanceReceiver = new AntPlusStrideSdmPcc.IDistanceReceiver() {
        @Override
        public void onNewDistance(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal distance) {
            // There is no latch here, so every non-positive distance is dropped, even after real
            // readings.
            if (distance.compareTo(BigDecimal.ZERO) == 1) {
                RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
                // The unit is tenths of a metre and longValue truncates: 12.34 m becomes 123.4,
                // which becomes 123.
                packet.setTotalDistance_1_10m(distance.multiply(new BigDecimal(10)).longValue());
                processPacket(packet);
            }
        }
    };


    /**
     * The private constructor means only the enclosing class can create it, even though the class
     * is public.
     */
    public static class ReceivedFlags {

        private boolean cadenceReceived = false;
        private boolean speedReceived = false;

        private ReceivedFlags() {
        }

    }

}
