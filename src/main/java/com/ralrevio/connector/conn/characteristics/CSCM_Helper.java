package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.AngularSpeed;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.WheelRevs;
import com.ralrevio.connector.packets.CSCM_Packet;
import com.ralrevio.connector.packets.Packet;

/**
 * Builds wheel revolution data from cycling speed and cadence measurements. The sensor's counters
 * roll over (revolutions at 32 bits, event times at 16 bits in 1/1024 s); the accumulated totals
 * carry on across roll-over. A measurement without a new wheel event keeps the counts and reports
 * the wheel stopped.
 */
public class CSCM_Helper extends CharacteristicHelper implements WheelRevs {

    private static final Logger L = new Logger("CSCM_Helper");

    private final MustLock ML = new MustLock();

    public CSCM_Helper(Observer observer) {
        super(observer);
    }

    private void process_CSCM_Packet(CSCM_Packet packet) {
        if (!packet.hasWheelData()) {
            return;
        }
        final long timeMs = packet.getTimeMs();
        final long revs = packet.getWheelRevs();
        final int time1024 = packet.getWheelTime1024();
        synchronized (ML) {
            if (ML.data == null) {
                // The first measurement only sets the baseline.
                ML.data = new WheelRevsData(timeMs, revs, AngularSpeed.ZERO, 0, 0);
                registerCapability(Capability.CapabilityType.WheelRevs);
            } else {
                final long deltaRevs = (revs - ML.lastRevs) & 0xFFFFFFFFL;
                final int deltaTime1024 = (time1024 - ML.lastTime1024) & 0xFFFF;
                if (deltaTime1024 == 0) {
                    ML.data = ML.data.copy(timeMs, true, true);
                } else {
                    final double rpm = deltaRevs * 60.0 * 1024.0 / deltaTime1024;
                    ML.accumRevs += deltaRevs;
                    ML.accumTime1024 += deltaTime1024;
                    ML.data = new WheelRevsData(timeMs, revs,
                            AngularSpeed.fromRevolutionsPerMinute(rpm), ML.accumRevs,
                            ML.accumTime1024 * 1000 / 1024);
                }
            }
            ML.lastRevs = revs;
            ML.lastTime1024 = time1024;
            L.v("process_CSCM_Packet", ML.data);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.CSCM_Packet)) {
            process_CSCM_Packet((CSCM_Packet) packet);
        }
    }

    @Override
    public WheelRevs.Data getWheelRevsData() {
        synchronized (ML) {
            return ML.data;
        }
    }

    public static class MustLock {
        public WheelRevsData data;
        public long lastRevs;
        public int lastTime1024;
        public long accumRevs;
        public long accumTime1024;

        private MustLock() {}
    }
}
