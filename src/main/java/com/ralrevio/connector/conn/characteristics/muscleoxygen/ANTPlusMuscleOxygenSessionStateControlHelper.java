/*
 * Lets callers send session state commands to an ANT+ muscle oxygen device once
 * setControlInterface has supplied a device handle. sendSessionStateCommand maps the generic
 * command type to an ANTMoxyCommandId and sends it with the current time. Reading and using the
 * handle both happen under the ML lock, so a concurrent setControlInterface cannot swap the handle
 * in the middle of a send. The helper ignores incoming packets and keeps no listeners.
 */
package com.ralrevio.connector.conn.characteristics.muscleoxygen;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.SessionStateControl;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.SessionStateControlHelper;
import com.ralrevio.connector.conn.devices.ant.ANTDeviceMoxy;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.pages.antplus.muscleoxygen.ANTMoxyCommandId;

public class ANTPlusMuscleOxygenSessionStateControlHelper extends SessionStateControlHelper {
    private static final Logger L = new Logger("ANTPlusMuscleOxygenSessionStateControlHelper");

    public static class MustLock {
        public ANTDeviceMoxy antPlusMuscleOxygenDevice = null;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    public ANTPlusMuscleOxygenSessionStateControlHelper(CharacteristicHelper.Observer observer) {
        super(observer);
    }

    // SessionStateControl
    @Override
    public boolean sendSessionStateCommand(SessionStateControl.SessionStateCommandType commandType) {
        L.i("sendSessionStateCommand", commandType);
        synchronized (ML) {
            if (ML.antPlusMuscleOxygenDevice != null) {
                ANTMoxyCommandId commandId = ANTMoxyCommandId.fromSessionStateCommandType(commandType);
                ML.antPlusMuscleOxygenDevice.sendCommand(commandId, TimeInstant.now());
                // true only means the command was handed to the device object, not that the device
                // carried it out.
                return true;
            } else {
                // Commands are refused until setControlInterface has stored a device.
                return false;
            }
        }
    }

    public void setControlInterface(ANTDeviceMoxy antPlusMuscleOxygenDevice) {
        synchronized (ML) {
            ML.antPlusMuscleOxygenDevice = antPlusMuscleOxygenDevice;
        }
        // Registration happens after the handle is stored and outside the lock, so by the time the
        // capability is announced, sendSessionStateCommand can already use the device.
        registerCapability(Capability.CapabilityType.SessionStateControlPoint);
    }

    @Override
    public void processPacket(Packet packet) {
        // NA
    }

    @Override
    public void clearListeners() {
        // NA
    }

}
