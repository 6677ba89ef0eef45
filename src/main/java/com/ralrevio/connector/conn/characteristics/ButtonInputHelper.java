/*
 * Publishes button events as ButtonInput data. Events do not come from packets, because
 * processPacket ignores them; instead callers push each event through processButtonEvent. That
 * method stamps the event with the current time, records it as the latest event for its position
 * in the ML map and calls each listener directly. The capability is announced only when
 * registerCapabilities is called.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ButtonInput;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.packets.Packet;

import java.util.EnumMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handler for ButtonInput
 */
public class ButtonInputHelper extends CharacteristicHelper implements ButtonInput {

    private static final Logger L = new Logger("ButtonInputHelper");

    /**
     * All event state is guarded by this object's monitor.
     */
    private final MustLock ML = new MustLock();

    public static class MustLock {

        /**
         * Keeps only the most recent event per position, one entry per ButtonPosition constant.
         */
        public EnumMap<ButtonPosition, ButtonInput.Data> data = new EnumMap<>(ButtonPosition.class);

        private MustLock() {}
    }

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public ButtonInputHelper(Observer observer) {
        super(observer);
    }

    /**
     * The owner must call this to advertise ButtonInput, since processButtonEvent does not
     * register the capability.
     */
    public void registerCapabilities() {
        registerCapability(Capability.CapabilityType.ButtonInput);
    }

    //
    //  ButtonInput
    //

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    //
    //  Packets
    //

    @Override
    public void processPacket(Packet packet) {
    }

    //
    //  Process
    //

    public void processButtonEvent(ButtonPosition position, ButtonAction action) {
        // A null position or action is rejected before any state changes or any listener is
        // called.
        if (position == null)
            throw new IllegalArgumentException();
        if (action == null)
            throw new IllegalArgumentException();

        synchronized (ML) {
            // The timestamp is taken at processing time, not supplied by the device.
            ButtonInputData data = new ButtonInputData(TimeInstant.nowMs(), position, action);
            ML.data.put(position, data);
            // Listeners run on the calling thread while ML is held, so a slow listener delays
            // other button events, and a listener that calls processButtonEvent on the same thread
            // re-enters the lock.
            notifyButtonInputData(data);
        }
    }

    //
    //  Notify
    //

    private void notifyButtonInputData(ButtonInput.Data data) {
        L.i("notifyButtonInputData", data);

        // Unlike the battery helper, nothing is posted to a handler, so a listener exception
        // propagates out of processButtonEvent after the event has already been stored.
        for (ButtonInput.Listener listener : mListeners) {
            listener.onButtonInputData(data);
        }
    }

    public static class ButtonInputData extends CapabilityData implements ButtonInput.Data {

        private final ButtonPosition position;

        private final ButtonAction action;

        public ButtonInputData(long timestamp, ButtonPosition position, ButtonAction action) {
            super(timestamp);
            this.position = position;
            this.action = action;
        }

        @Override
        public ButtonPosition getPosition() {
            return position;
        }

        @Override
        public ButtonAction getAction() {
            return action;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ButtonInputData [");
            sb.append(position).append(" ").append(action).append("]");
            return sb.toString();
        }
    }
}
