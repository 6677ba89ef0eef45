package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.BikePower;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericPower;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmm.CPMM_Packet;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Builds bike power data from cycling power measurements: the instantaneous power, and the work
 * accumulated by integrating it over time. A negative power means the sensor has reported none yet
 * and is skipped.
 */
public class CPMM_Helper extends CharacteristicHelper implements BikePower, GenericPower {

    private static final Logger L = new Logger("CPMM_Helper");

    private final MustLock ML = new MustLock();

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public CPMM_Helper(Observer observer) {
        super(observer);
    }

    private void process_CPMM_Packet(CPMM_Packet packet) {
        final int powerW = packet.getPower();
        if (powerW < 0) {
            L.v("process_CPMM_Packet no power yet");
            return;
        }
        final long timeMs = packet.getTimeMs();
        final BikePowerData data;
        synchronized (ML) {
            // The first measurement starts the integrator and registers the capabilities.
            if (ML.workJoules == null) {
                ML.workJoules = new Integrator(Integrator.RateType.PER_SECOND, powerW, timeMs);
                registerCapability(Capability.CapabilityType.BikePower);
                registerCapability(Capability.CapabilityType.GenericPower);
            } else {
                ML.workJoules.registerRate(powerW, timeMs);
            }
            data = new BikePowerData(timeMs, powerW, ML.workJoules.getAccumulatedEvents(),
                    ML.workJoules.getAccumulationTimeMs());
            ML.data = data;
        }
        // Listeners run on the thread that delivered the packet, after ML has been released.
        for (Listener listener : mListeners) {
            listener.onPowerData(data);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.CPMM_Packet)) {
            process_CPMM_Packet((CPMM_Packet) packet);
        }
    }

    @Override
    public GenericPower.Data getPowerData() {
        synchronized (ML) {
            return ML.data;
        }
    }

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

    public static class MustLock {
        public Integrator workJoules;
        public BikePowerData data;

        private MustLock() {}
    }
}
