/*
 * Drives a trainer through a custom channel object, ANTCustomPccFEC, rather than an ANT+ plugin.
 * The PCC reaches back into this device through a Parent adapter for the context, the handler and
 * incoming packets, which flow into processPacket and on to the helpers registered in init.
 * requestAccess starts the PCC and then posts a SUCCESS result, carrying the PCC's current state,
 * to the device thread. Two helpers send commands through the PCC's acknowledged-data queue. The
 * power helper turns trainer data into power packets until the trainer sends real ones.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.characteristics.CPMM_Helper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.GenericSpeedHelper;
import com.ralrevio.connector.conn.characteristics.fec.FECKickrHelper;
import com.ralrevio.connector.conn.characteristics.fec.FECSpinDownHelper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.conn.profiles.ANTCustomPcc;
import com.ralrevio.connector.conn.profiles.ANTCustomPccFEC;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmm.CPMM_Packet;
import com.ralrevio.connector.packets.fec.FECSpecificTrainerDataPacket;

public class ANTDeviceFEC extends ANTDeviceCustom {

    private static final Logger logger = new Logger("ANTDeviceFEC");

    private final ANTCustomPccFEC mANTCustomPccFEC;

    public ANTDeviceFEC(Context context, ANTSensorConnectionParams antSCP,
            BaseDevice.Observer observer) {
        super(context, antSCP, observer);
        // mANTCustomPccFEParent is declared further down, but as an instance field initializer it
        // has already run by the time the constructor body executes, so the PCC gets a non-null
        // parent.
        mANTCustomPccFEC = new ANTCustomPccFEC(mANTCustomPccFEParent, antSCP, mDeviceStateChangeReceiver);
    }

    @Override
    public void init() {
        super.init();

        final CharacteristicHelper.Observer helperObserver = getHelperObserver();

        // Helpers are dispatched in map order, not in registration order: BaseDevice keeps them in
        // a ConcurrentHashMap keyed by class, and registering the same class twice throws
        // AssertionError.
        registerHelper(new MyFECKickrHelper(helperObserver));
        registerHelper(new MyCPMM_Helper(helperObserver));
        registerHelper(new MyFECSpinDownHelper(helperObserver));
        registerHelper(new GenericSpeedHelper(helperObserver));
    }

    // //////////////////////////////////////////////////////////////////////////////
    // Callbacks
    // //////////////////////////////////////////////////////////////////////////////

    /*
     * Called by Parent
     */
    @Override
    public void processPacket(Packet packet) {
        logger.v("processPacket", packet);
        super.processPacket(packet);
    }

    @Override
    public void requestAccess(Context context) {
        mANTCustomPccFEC.requestAccess();

        logger.i(">> Thread onRequestAccessResult in requestAccess");

        // The result is delivered later on the device's handler, not inside this call. It reports
        // SUCCESS together with whatever state the PCC holds when the task runs.
        mThread.post(new Runnable() {
            @Override
            public void run() {
                logger.i("<< Thread onRequestAccessResult in requestAccess");
                DeviceState deviceState = mANTCustomPccFEC.getCurrentDeviceState();
                onRequestAccessResult(mANTCustomPccFEC, RequestAccessResult.SUCCESS, deviceState);
            }
        });
    }

    @Override
    public String toString() {
        return "ANTDeviceFEC" + " [" + getDeviceNumber() + "]";
    }

    @Override
    public Logger L() {
        return logger;
    }

    // //////////////////////////////////////////////////////////////////////////////
    // Parent for mANTCustomPccFE
    // //////////////////////////////////////////////////////////////////////////////

    private final ANTCustomPcc.Parent mANTCustomPccFEParent = new ANTCustomPcc.Parent() {

        @Override
        public Context getContext() {
            return ANTDeviceFEC.this.getContext();
        }

        @Override
        public Handler getThread() {
            return ANTDeviceFEC.this.getThread();
        }

        @Override
        public void onPacket(Packet packet) {
            // Every packet the PCC decodes enters the device here; processPacket logs it and hands
            // it to each registered helper.
            processPacket(packet);
        }
    };

    // //////////////////////////////////////////////////////////////////////////////
    // Here be helpers
    // //////////////////////////////////////////////////////////////////////////////

    public class MyFECKickrHelper extends FECKickrHelper {

        public MyFECKickrHelper(CharacteristicHelper.Observer observer) {
            super(observer);
        }

        @Override
        public boolean sendAcknowledgedData(Object uId, byte[] data) {
            // Commands are queued on the shared PCC rather than sent directly; the boolean
            // returned is the queue call's result.
            return mANTCustomPccFEC.queueAckCmd(uId, data);
        }
    }

    public class MyCPMM_Helper extends CPMM_Helper {

        /**
         * Latches true on the first real CPMM_Packet and is never cleared; after that, trainer
         * data is no longer converted.
         */
        public boolean supportsCPMM_Packet = false;

        public MyCPMM_Helper(CharacteristicHelper.Observer observer) {
            super(observer);
        }

        @Override
        public void processPacket(Packet packet) {
            // Every packet, a genuine CPMM_Packet included, reaches the base helper before any
            // conversion.
            super.processPacket(packet);

            if (supportsCPMM_Packet || packet instanceof CPMM_Packet) {
                supportsCPMM_Packet = true;
                return;
            }

            switch (packet.getType()) {
                case FECSpecificTrainerDataPacket:
                    FECSpecificTrainerDataPacket fecSpecificTrainerDataPacket = (FECSpecificTrainerDataPacket) packet;

                    // The synthesized packet keeps the trainer packet's timestamp: a trainer
                    // packet reporting 250 W becomes a CPMM_Packet with power 250, and a null
                    // power produces nothing.
                    CPMM_Packet cpmm_Packet = new CPMM_Packet(packet.getTimeMs());

                    Integer powerW = fecSpecificTrainerDataPacket.getPowerW();
                    if (powerW != null) {
                        cpmm_Packet.setPower(powerW);
                        super.processPacket(cpmm_Packet);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class MyFECSpinDownHelper extends FECSpinDownHelper {

        public MyFECSpinDownHelper(CharacteristicHelper.Observer observer) {
            super(observer);
        }

        @Override
        public boolean sendAcknowledgedData(Object uId, byte[] data) {
            // Same path as the other command helper: acknowledged data goes into the PCC's queue.
            return mANTCustomPccFEC.queueAckCmd(uId, data);
        }
    }
}
