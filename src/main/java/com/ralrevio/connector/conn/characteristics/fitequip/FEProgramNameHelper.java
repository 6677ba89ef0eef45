/*
 * Exposes the fitness-equipment program name read from its own characteristic.
 * sendReadFEProgramName asks for a read of that characteristic, and the resulting
 * GCProgramNamePacket reaches processPacket. Each such packet replaces the cached
 * FEProgramNameData wholesale, with no merging of earlier values. The new value is then posted to
 * listeners through the callback handler and the FEProgramName capability is registered. The
 * getter reads the cache under the same ML monitor that guards the update.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.fitequip.FEProgramName;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCProgramNamePacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class FEProgramNameHelper extends ControlPointHelper implements FEProgramName {

    private static final Logger L = new Logger("FEProgramNameHelper");

    /**
     * The same characteristic type is passed to the base constructor and used for every read
     * request.
     */
    private static final BTLECharacteristic.Type CHAR_TYPE = BTLECharacteristic.Type.GYMCONN_FE_PROGRAM_NAME;

    public static class MustLock {
        /**
         * Null until the first program-name packet arrives; after that it always holds the latest
         * value.
         */
        public FEProgramName.Data dataFEProgramName;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    /**
     * A copy-on-write set, so duplicate listeners are ignored and listeners can change during a
     * posted notification.
     */
    private final CopyOnWriteArraySet<FEProgramName.Listener> listeners = new CopyOnWriteArraySet<FEProgramName.Listener>();

    public FEProgramNameHelper(ControlPointHelper.Observer observer) {
        super(observer, CHAR_TYPE);
    }

    public FEProgramName.Data getFEProgramNameData() {
        synchronized (ML) {
            return ML.dataFEProgramName;
        }
    }

    public static class FEProgramNameData extends CapabilityData implements FEProgramName.Data {

        private final String feProgramName;

        public FEProgramNameData(long timeMs, String feProgramName) {
            super(timeMs);
            // A null name from the packet is stored as an empty string, so getFEProgramName never
            // returns null.
            this.feProgramName = feProgramName != null ? feProgramName : "";
        }

        @Override
        public String toString() {
            return "FEProgramNameData [" + feProgramName + "]";
        }

        @Override
        public String getFEProgramName() {
            return feProgramName;
        }

    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.GCProgramNamePacket)) {
            process_GCProgramNamePacket((GCProgramNamePacket) packet);
        }
    }

    private void process_GCProgramNamePacket(GCProgramNamePacket programNamePacket) {
        synchronized (ML) {
            // The timestamp comes from the packet, not from the time of processing.
            ML.dataFEProgramName = new FEProgramNameData(programNamePacket.getTimeMs(),
                    programNamePacket.getFEProgramName());
            notifyFEProgramNameData(ML.dataFEProgramName);
            // The capability is registered again on every packet, after the listeners' callback
            // has been queued.
            registerCapability(Capability.CapabilityType.FEProgramName);
        }
    }

    public boolean sendReadFEProgramName() {
        L.i("sendReadFEProgramName");
        // Returns whether the read could be issued. The name itself arrives later through
        // processPacket.
        return executeReadCommand(CHAR_TYPE).success();
    }

    @Override
    public void addListener(FEProgramName.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public void removeListener(FEProgramName.Listener listener) {
        this.listeners.remove(listener);
    }

    private void notifyFEProgramNameData(final FEProgramName.Data data) {
        L.v("notifyFEProgramNameData", data);
        // Skips posting when no listener is registered; the value is still cached and logged.
        if (listeners.isEmpty()) return;

        // Listeners run on the callback handler's thread, and the set is read only when the
        // runnable executes.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FEProgramName.Listener listener : listeners) {
                    listener.onFEProgramNameData(data);
                }
            }
        });
    }

}
