/*
 * Base class for ANT+ device connections that run their own ANT channel through an
 * ANTChannelManagerDevice, so it supplies no service bind intent and requires service version 0. A
 * caller first calls requestAccess, which creates the channel manager, and later calls
 * releaseAccess, which closes it. Between those two calls, broadcast data and queued acknowledged
 * commands go out through that manager. Incoming data messages are sorted by page type. The
 * manufacturer, battery and product common pages are decoded and passed to whichever receivers are
 * subscribed, and device-specific pages go to the subclass. The receivers and the channel manager
 * are kept in ML and are read or written only while its monitor is held.
 */
package com.ralrevio.connector.conn.profiles;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dsi.ant.message.fromant.DataMessage;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.stacks.ant.ANTAckCmdQueue;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelCfg;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelManagerDevice;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.pages.ANTDataPage;
import com.ralrevio.connector.pages.antplus.ANTDataPageCommonBattStatus;
import com.ralrevio.connector.pages.antplus.ANTDataPageCommonManufacturerInfo;
import com.ralrevio.connector.pages.antplus.ANTDataPageCommonProductInfo;

import java.math.BigDecimal;
import java.util.EnumSet;

public abstract class ANTCustomPcc extends AntPlusCommonPcc {
    /**
     * Gives the context and the Handler that is passed to each new channel manager, and receives
     * Packet objects that subclasses decode.
     */
    public interface Parent {
        Context getContext();

        Handler getThread();

        void onPacket(Packet packet);
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    public class MustLock {
        public AntPlusCommonPcc.IRssiReceiver rssiReceiver = null;
        public AntPlusCommonPcc.IBatteryStatusReceiver batteryStatusReceiver = null;
        public AntPlusCommonPcc.IManufacturerIdentificationReceiver manufacturerIdentificationReceiver = null;
        public AntPlusCommonPcc.IProductInformationReceiver productInformationReceiver = null;
        /**
         * Null before requestAccess and after releaseAccess; non-null only while channel access is
         * held.
         */
        public ANTChannelManagerDevice antChannelManager = null;

        private MustLock() {
        }
    }

    @NonNull
    private final MustLock ML = new MustLock();

    @NonNull
    private final Parent mParent;

    @NonNull
    private final ANTSensorConnectionParams mConnectionParams;

    @NonNull
    private final ANTChannelCfg mANTChannelCfg;

    @NonNull
    private final AntPluginPcc.IDeviceStateChangeReceiver mDeviceStateChangeReceiver;

    @NonNull
    private final ANTAckCmdQueue mANTAckCmdQueue = new ANTAckCmdQueue() {

        @Override
        public ANTChannelManagerDevice.ANTSendAcknowledgedDataResult sendAckCmd(@NonNull byte[] payload) {
            synchronized (ML) {
                if (ML.antChannelManager == null) {
                    L().e("sendAckCmd no channel manager");
                    return ANTChannelManagerDevice.ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                } else {
                    return ML.antChannelManager.sendAcknowledgedData(payload);
                }
            }
        }
    };

    public abstract Logger L();

    public ANTCustomPcc(@NonNull Parent parent, @NonNull ANTSensorConnectionParams connectionParams, @NonNull AntPluginPcc.IDeviceStateChangeReceiver deviceStateChangeReceiver, @NonNull ANTChannelCfg antChannelCfg) {
        mParent = parent;
        mConnectionParams = connectionParams;
        mDeviceStateChangeReceiver = deviceStateChangeReceiver;
        mANTChannelCfg = antChannelCfg;
    }

    @NonNull
    public Context getContext() {
        return mParent.getContext();
    }

    @NonNull
    public Parent getParent() {
        return mParent;
    }

    @Nullable
    @Override
    public Intent getServiceBindIntent() {
        return null;
    }

    @Override
    public int getRequiredServiceVersionForBind() {
        return 0;
    }

    @Override
    public void handlePluginEvent(@NonNull Message msg) {

    }

    @Override
    @NonNull
    public DeviceState getCurrentDeviceState() {
        synchronized (ML) {
            ANTChannelManagerDevice antChannelManager = ML.antChannelManager;
            if (antChannelManager != null) {
                return antChannelManager.getDeviceState();
            } else {
                return DeviceState.SEARCHING;
            }
        }
    }

    public boolean isAckCmdQueued(@NonNull Object cmd) {
        return mANTAckCmdQueue.isQueued(cmd);
    }

    /**
     * Returns false and queues nothing when access is not held. The check and the queue call are
     * not under one lock, so the manager is checked again by sendAckCmd when the command is
     * actually sent.
     */
    public boolean queueAckCmd(@NonNull Object cmd, @NonNull byte[] payload) {
        synchronized (ML) {
            if (ML.antChannelManager == null) {
                L().e("queueAckCmd no channel manager");
                return false;
            }
        }

        mANTAckCmdQueue.queue(cmd, payload);
        return true;
    }

    @Override
    public void releaseAccess() {
        synchronized (ML) {
            if (ML.antChannelManager != null) {
                L().v("releaseAccess");
                ML.antChannelManager.releaseAccess();
                ML.antChannelManager = null;
            } else {
                L().e("releaseAccess already released");
            }
        }
    }

    /**
     * Builds a new channel manager on every call, using the connection name as its prefix and the
     * parent's Handler as its thread, and refuses if one already exists until releaseAccess is
     * called.
     */
    public void requestAccess() {
        L().i("requestAccess");

        synchronized (ML) {
            if (ML.antChannelManager != null) {
                L().e("requestAccess already requested - forgot to call releaseAccess");
                return;
            }

            String prefix = mConnectionParams.getName();
            ML.antChannelManager = new ANTChannelManagerDevice(getContext(), mANTChannelCfg, mANTChannelManagerDeviceParent, prefix, getThread());
            ML.antChannelManager.requestAccess();
        }
    }

    /**
     * The payload is dropped with an error log when no channel manager exists; nothing is buffered
     * for a later requestAccess.
     */
    public void setBroadcastData(@NonNull byte[] payload) {

        synchronized (ML) {
            if (ML.antChannelManager == null) {
                L().e("setBroadcast no channel manager");
                return;
            } else {
                L().v("setBroadcast", ToString.obj(payload));
                ML.antChannelManager.setBroadcastData(payload);
            }
        }
    }

    @Override
    public final boolean subscribeRssiEvent(@Nullable IRssiReceiver receiver) {
        synchronized (ML) {
            ML.rssiReceiver = receiver;
            return true;
        }
    }

    @Override
    public final void subscribeBatteryStatusEvent(@Nullable IBatteryStatusReceiver receiver) {
        synchronized (ML) {
            ML.batteryStatusReceiver = receiver;
        }
    }

    @Override
    public final void subscribeManufacturerIdentificationEvent(@Nullable IManufacturerIdentificationReceiver receiver) {
        synchronized (ML) {
            ML.manufacturerIdentificationReceiver = receiver;
        }
    }

    @Override
    public final void subscribeProductInformationEvent(@Nullable IProductInformationReceiver receiver) {
        synchronized (ML) {
            ML.productInformationReceiver = receiver;
        }
    }

    /**
     * Receives the raw payload of every message whose page type is 0, on whatever thread the
     * channel manager calls back on.
     */
    public abstract void onANTDataPageDeviceTypeSpecific(@NonNull byte[] payload);

    // ///////////////////////////////////////////////////////////////////////////////////
    // ANTChannelManagerDevice.Parent
    // ///////////////////////////////////////////////////////////////////////////////////

    @NonNull
    public Handler getThread() {
        return mParent.getThread();
    }

    private final ANTChannelManagerDevice.Parent mANTChannelManagerDeviceParent = new ANTChannelManagerDevice.Parent() {

        @Override
        public void onDeviceStateChanged(@NonNull DeviceState newDeviceState) {
            L().v("<< ANTChannelManagerDevice onDeviceStateChanged", newDeviceState);
            mDeviceStateChangeReceiver.onDeviceStateChange(newDeviceState);
        }

        @Override
        public void onCanSendAcknowledgedData() {
            L().v("<< ANTChannelManagerDevice onCanSendAcknowledgedData");
            mANTAckCmdQueue.checkSendNextAckCmd();
        }

        @Override
        public void onSendAcknowledgedDataResult(boolean success) {
            L().ve(success, "<< ANTChannelManagerDevice onANTSendAcknowledgedDataResult", success);

            if (success) {
                mANTAckCmdQueue.confirm();
            } else {
                mANTAckCmdQueue.retry();
            }
        }

        @Override
        public void onAntReceiveDataMessage(@NonNull DataMessage receivedDataMessage) {
            // fromPayload gives the page type; for a common page, byte 0 of the payload is the
            // page number that CommonDataPage maps to an enum value.
            byte[] payload = receivedDataMessage.getPayload();
            int antDataPageType = ANTDataPage.ANTDataPageType.fromPayload(payload);

            // 0: device type specific page, 1: common page, 2 to 4: ignored
            switch (antDataPageType) {
                case 2:
                case 3:
                case 4:
                    L().v("<< ANTChannelManagerDevice onAntReceiveDataMessage (ignore)", antDataPageType);
                    break;

                case 1:
                    CommonDataPage commonDataPage = CommonDataPage.getValueFromInt(payload[0]);
                    onAntReceiveCommonDataMessage(commonDataPage, payload);
                    break;

                case 0:
                    onANTDataPageDeviceTypeSpecific(payload);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onRssiUpdate(int rssi) {
            // The timestamp is always 0 and no event flags are set; the lock keeps the receiver
            // from being swapped during the call.
            synchronized (ML) {
                if (ML.rssiReceiver != null) {
                    long estTimestamp = 0L;
                    ML.rssiReceiver.onRssiData(estTimestamp, EnumSet.noneOf(EventFlag.class), rssi);
                }
            }
        }
    };

    /**
     * Pages are decoded only when a receiver for that page kind is subscribed. Receivers run while
     * ML is held, so other threads that call any locked method wait until the callback returns.
     */
    private void onAntReceiveCommonDataMessage(@NonNull CommonDataPage commonDataPage, @NonNull byte[] payload) {
        L().v("onAntReceiveCommonDataMessage", commonDataPage);

        // No time estimate is computed, so every common-page event carries 0.
        long estTimestamp = 0L;

        switch (commonDataPage) {
            case MANUFACTURER_IDENTIFICATION:
                synchronized (ML) {
                    if (ML.manufacturerIdentificationReceiver != null) {
                        ANTDataPageCommonManufacturerInfo antDPManufacturerIdentification = new ANTDataPageCommonManufacturerInfo(payload);
                        EnumSet<EventFlag> eventFlags = EnumSet.noneOf(EventFlag.class);
                        ML.manufacturerIdentificationReceiver.onNewManufacturerIdentification(estTimestamp, eventFlags,
                                antDPManufacturerIdentification.getHardwareRevision(),
                                antDPManufacturerIdentification.getManufacturerId(),
                                antDPManufacturerIdentification.getModelNumber());
                    }
                }
                break;

            case BATTERY_STATUS:
                synchronized (ML) {
                    if (ML.batteryStatusReceiver != null) {
                        ANTDataPageCommonBattStatus antDPBattStatus = new ANTDataPageCommonBattStatus(payload);
                        EnumSet<EventFlag> eventFlags = EnumSet.noneOf(EventFlag.class);
                        int cumulativeOperatingTimeSeconds = antDPBattStatus.getCumulativeOperatingTimeSeconds();
                        // The voltage is wrapped in a BigDecimal because the battery receiver
                        // interface takes one.
                        BigDecimal batteryVoltage = BigDecimal.valueOf(antDPBattStatus.getBatteryVoltage());
                        BatteryStatus batteryStatus = antDPBattStatus.getBatteryStatus();
                        int cumulativeOperatingTimeResolutionSeconds = antDPBattStatus.getCumulativeOperatingTimeResolutionSeconds();
                        int batteryIdentifier = antDPBattStatus.getIdentifier();
                        ML.batteryStatusReceiver
                                .onNewBatteryStatus(estTimestamp, eventFlags, cumulativeOperatingTimeSeconds, batteryVoltage, batteryStatus, cumulativeOperatingTimeResolutionSeconds,
                                        antDPBattStatus.getNumberOfBatteries(), batteryIdentifier);
                    }
                }
                break;
            case PRODUCT_INFORMATION:
                synchronized (ML) {
                    if (ML.productInformationReceiver != null) {
                        ANTDataPageCommonProductInfo antDPProductInformation = new ANTDataPageCommonProductInfo(payload);
                        EnumSet<EventFlag> eventFlags = EnumSet.noneOf(EventFlag.class);
                        ML.productInformationReceiver
                                .onNewProductInformation(estTimestamp, eventFlags, antDPProductInformation.getSoftwareRevisionMain(),
                                        antDPProductInformation.getSoftwareRevisionSupplemental(),
                                        antDPProductInformation.getSerialNumber());
                    }
                }
                break;
            default:
                // Other common pages are not supported and are dropped
                break;
        }
    }
}
