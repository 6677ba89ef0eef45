/*
 * Tracks the fitness-equipment state characteristic. It reads the state when the device connects,
 * and each GCStatePacket that follows is turned into an FEStateData. A START, PAUSE or STOP event
 * is attached only when the simplified state differs from the one seen on the previous packet. The
 * simplified state and latest data live in the MustLock holder and are updated under its monitor.
 * Each result is posted to listeners via the callback handler, and the FEState capability is
 * registered.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.fitequip.FEState;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCStatePacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class FEStateHelper extends ControlPointHelper implements FEState {

    private static final Logger L = new Logger("FEStateHelper");

    private static final BTLECharacteristic.Type CHAR_TYPE = BTLECharacteristic.Type.GYMCONN_FE_STATE;

    public static class MustLock {
        public FEStateData data;
        /**
         * Starts as UNKNOWN so that the first packet whose simplified state is ACTIVE, PAUSED or
         * STOPPED counts as a transition and carries an event.
         */
        public FEStateCodeSimple feStateCodeSimple = FEStateCodeSimple.UNKNOWN;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    /**
     * A copy-on-write set, so listeners can be changed while a posted notification iterates.
     */
    private final CopyOnWriteArraySet<FEState.Listener> listeners = new CopyOnWriteArraySet<FEState.Listener>();

    public FEStateHelper(ControlPointHelper.Observer observer) {
        super(observer, CHAR_TYPE);
    }

    public FEState.Data getFEStateData() {
        synchronized (ML) {
            return ML.data;
        }
    }

    public static class FEStateData extends CapabilityData implements FEState.Data {

        private final FEStateCode feStateCode;
        private final FEStateEvent feStateEvent;

        public FEStateData(long timeMs, FEStateCode feStateCode, FEStateEvent feStateEvent) {
            super(timeMs);
            this.feStateEvent = feStateEvent;
            // A null code is stored as UNKNOWN. The event, however, may stay null, which means no
            // transition happened.
            this.feStateCode = feStateCode != null ? feStateCode : FEStateCode.UNKNOWN;
        }

        @Override
        public String toString() {
            return "FEStateCodeData [" + feStateCode + " " + feStateEvent + "]";
        }

        @Override
        public FEStateCode getFEStateCode() {
            return feStateCode;
        }

        @Override
        public FEStateEvent getFEStateEvent() {
            return feStateEvent;
        }

    }

    @Override
    public void onDeviceConnected() {
        // Asks for the current state as soon as the link is up. The reply flows through
        // processPacket like any notification.
        sendReadFEState();
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.GCStatePacket)) {
            process_GCStatePacket((GCStatePacket) packet);
        }
    }

    private void process_GCStatePacket(GCStatePacket statePacket) {
        synchronized (ML) {
            long timeMs = statePacket.getTimeMs();
            FEStateCode feStateCode = statePacket.getFEState();
            FEStateCodeSimple newFEStateCodeSimple = feStateCode.getFEStateCodeSimple();
            // Stays null unless the simplified state changed to one of the three handled values.
            // Example: simplified states ACTIVE, ACTIVE, PAUSED give the events START, null,
            // PAUSE.
            FEStateEvent feStateEvent = null;

            // An event is only raised on a transition of the simplified state
            if (ML.feStateCodeSimple != newFEStateCodeSimple) {

                switch (newFEStateCodeSimple) {
                    case ACTIVE:
                        feStateEvent = FEStateEvent.START;
                        break;

                    case PAUSED:
                        feStateEvent = FEStateEvent.PAUSE;
                        break;

                    case STOPPED:
                        feStateEvent = FEStateEvent.STOP;
                        break;

                    // Any other simplified state, such as UNKNOWN, is still recorded below but
                    // raises no event.
                    default:
                        break;
                }
            }
            // Updated on every packet, whether or not an event was raised, so the next comparison
            // is always against the latest packet.
            ML.feStateCodeSimple = newFEStateCodeSimple;

            // A new data object is built for every packet, so listeners are notified even when the
            // state is unchanged and the event is null.
            ML.data = new FEStateData(timeMs, feStateCode, feStateEvent);
            notifyFEStateData(ML.data);
            registerCapability(Capability.CapabilityType.FEState);
        }
    }

    @Override
    public boolean sendReadFEState() {
        L.i("sendReadFEState");
        // Returns whether the read could be issued. The state itself arrives later through
        // processPacket.
        return executeReadCommand(CHAR_TYPE).success();
    }

    @Override
    public void addListener(FEState.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public void removeListener(FEState.Listener listener) {
        this.listeners.remove(listener);
    }

    private void notifyFEStateData(final FEState.Data data) {
        L.v("notifyFEStateData", data);
        // With no listeners nothing is posted, but the cache and the capability are still updated
        // by the caller.
        if (listeners.isEmpty()) return;

        // Callbacks run on the callback handler's thread, outside the ML lock held by the caller.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FEState.Listener listener : listeners) {
                    listener.onFEStateData(data);
                }
            }
        });
    }

}
