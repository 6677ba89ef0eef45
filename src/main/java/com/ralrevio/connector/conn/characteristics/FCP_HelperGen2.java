/*
 * Runs a firmware upgrade over the firmware control point characteristic as a state machine:
 * READY, DOWNLOADING, RESTARTING, RECONFIRMING_CONNECTION, INITIALIZING_FLASH, FLASHING and back
 * to READY. Public calls, incoming packets, download callbacks, confirmation callbacks and poller
 * ticks all become Event values. handleEvent passes each one to the current State while holding
 * the ML lock. States change only through setState, which also restarts or stops the poller and
 * sends an entry event. Shared data lives in MustLock. Every failure, cancel or success ends in
 * gotoReadyState, which clears that data, records the result and releases exclusive mode.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.ConfirmConnection;
import com.ralrevio.connector.capabilities.FirmwareUpgrade.FirmwareUpgradeResult;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEToggler;
import com.ralrevio.connector.firmware.FirmwareLocation;
import com.ralrevio.connector.firmware.FirmwareVersion;
import com.ralrevio.connector.firmware.WBFirmware;
import com.ralrevio.connector.firmware.WBFirmwarePackage;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.device.FirmwareRevisionPacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_EndTransferPacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_InitDataTansferPacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_ReadDeviceInfoPacket;
import com.ralrevio.connector.util.log.GoogleAnalytics;
import com.ralrevio.connector.util.net.AsyncDownload;
import com.ralrevio.connector.util.net.AsyncFileDownload;

import java.io.File;
import java.nio.ByteBuffer;

class FCP_HelperGen2 extends FCP_Helper {

    /**
     * On each state change, setState sets this logger's prefix to the new state's toString.
     */
    private final Logger L = new Logger("FCP_HelperGen2");

    /**
     * Limit on how long RESTARTING waits for device_connected. setState restarts the poller on
     * entering RESTARTING, so the upgrade fails with DEVICE_CONNECTION_ERROR once getPollCountSec
     * reaches this value.
     */
    private static final long RESTARTING_TIMEOUT_SEC = 30;

    /**
     * One identifier shared by the poller, the BTLE toggler and both the exclusive-mode request
     * and release, so a release matches the request it undoes.
     */
    private static final String EXCLUSIVE_MODE_ID = "FCP_HelperGen2";

    /**
     * Capacity in bytes of the buffer each firmware data packet is encoded into before it is
     * written.
     */
    public static final int WF_WFCP_MAX_PACKET_SIZE = 20;

    /**
     * Used for the download file location, the download itself, analytics and the toggler.
     */
    private final Context mContext;

    // Lock all internal state

    private final MustLock ML = new MustLock();

    /**
     * Its toggleOffOn is called after a successful end-of-transfer response, once the reboot
     * request has been written.
     */
    private final BTLEToggler mBtleToggler;

    /**
     * Feeds a timer_tick into the state machine on each poll. The poll counts the states read are
     * relative to the last restart; setState restarts the poller on entering any in-progress state
     * and stops it on entering READY.
     */
    private final RunPoller mPoller = RunPoller.main(1000, EXCLUSIVE_MODE_ID, new Runnable() {
        @Override
        public void run() {
            handleEvent(Event.timer_tick);
        }
    });

    /**
     * Inputs of the state machine: entry from setState, user_* from the public API, device_* from
     * the connection callbacks, download_* from the download observer, *_req_rsp from
     * processPacket, confirmation_* from the confirmation listener and timer_tick from the poller.
     * Each state's switch lists all fourteen constants, so a constant added here without a case
     * reaches the AssertionError after the switch.
     */
    public enum Event {
        confirmation_accepted, confirmation_failed, data_packet_req_rsp, device_connected, device_disconnected, download_complete, download_failed, download_progress, end_transfer_req_rsp, init_transfer_req_rsp, timer_tick, user_cancel, user_upgrade, entry
    }

    /**
     * Added to the ConfirmConnection capability when the device reconnects in RESTARTING. It turns
     * the procedure's end states into confirmation events and ignores the intermediate ones.
     */
    private final ConfirmConnection.Listener mConfirmConnectionListener = new ConfirmConnection.Listener() {

        @Override
        public void onUserAccept() {
        }

        @Override
        public void onConfirmationProcedureStateChange(ConfirmConnection.State state, ConfirmConnection.Error error) {
            L.i("onConfirmationProcedureStateChange", state, error);

            // ACCEPTED yields confirmation_accepted. REJECTED and FAILED both yield
            // confirmation_failed, which RECONFIRMING_CONNECTION treats as a connection error.
            switch (state) {
            case READY:
            case WAITING_SETUP:
            case WAITING_USER_CONFIRMATION:
                // Intermediate states produce no event, so the state machine keeps waiting until a
                // final state arrives.
                return;

            case ACCEPTED:
                handleEvent(Event.confirmation_accepted);
                break;
            case REJECTED:
            case FAILED:
                handleEvent(Event.confirmation_failed);
                break;
            default:
                throw new AssertionError("Unexpected enum constant " + state);
            }
        }
    };

    /**
     * Holds the data shared by the public methods, packet handling, download callbacks and poller
     * ticks. Outside the constructor, its fields are read and written only while synchronized on
     * ML.
     */
    public class MustLock {
        /**
         * Starts as READY. setState replaces it only with a state of a different class.
         */
        public State state = new State_READY();

        /**
         * Latest revision packet, from the constructor or processPacket. prepareRestart reads the
         * current firmware location from it.
         */
        public FirmwareRevisionPacket firmwareRevisionPacket;
        /**
         * Latest device info packet, from the constructor or processPacket. It is passed into each
         * init transfer request.
         */
        public FCPR_ReadDeviceInfoPacket readDeviceInfoPacket;

        /**
         * Count of failed init transfer responses since the last return to READY. After the third,
         * INITIALIZING_FLASH gives up.
         */
        public int initTransferReqAttempts;
        /**
         * Image claimed by prepareRestart. While it is non-null, a second prepareRestart returns
         * UPGRADE_ALREADY_IN_PROGRESS. gotoReadyState sets it back to null.
         */
        public WBFirmware firmware;
        /**
         * Active download. startDownload sets it only when none is held; it is cleared on
         * completion or by gotoReadyState.
         */
        public AsyncFileDownload firmwareDownload;
        /**
         * Value returned by getLastFirmwareResult. It is null after a successful start; otherwise
         * it holds the latest failure or final outcome.
         */
        public FirmwareUpgradeResult lastResult;

        private MustLock() {
        }
    }

    /**
     * One phase of the upgrade. handleEvent's return value is used only by upgradeFirmware, for
     * user_upgrade, and is null for most other events. The progress getters give the percentages
     * the public API reports, with -1 meaning none.
     */
    public abstract class State {

        private State() {
        }

        /**
         * Defaults to true; only READY overrides it. setState uses it to decide whether the poller
         * runs.
         */
        public boolean isFirmwareUpgradeInProgress() {
            return true;
        }

        public abstract FirmwareUpgradeResult handleEvent(Event event, Object... args);

        public abstract int getFirmwareDownloadProgress();

        public abstract int getFirmwareFlashProgress();

        @Override
        public abstract String toString();
    }

    /**
     * Idle state: only user_upgrade does work. Late events from a finished or cancelled procedure
     * are logged and dropped.
     */
    public class State_READY extends State {

        private State_READY() {
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object... args) {
            switch (event) {
            case entry:
                return null;

            case user_upgrade:
                // Exclusive mode is taken first without asserting, so a refusal yields BUSY rather
                // than an exception. If a later step fails, gotoReadyState releases it again.
                if (requestExclusiveMode(false)) {
                    FirmwareVersion firmwareVersion = (FirmwareVersion) args[0];
                    File downloadFile = firmwareVersion.getDownloadFile(mContext,
                            FirmwareVersion.FirmwareFileType.WFFIRMWARE);
                    // A file already on disk skips the download: the image is prepared at once and
                    // the download progress is reported as complete.
                    if (downloadFile.isFile()) {
                        FirmwareUpgradeResult result = prepareRestart(downloadFile);
                        if (result.success()) {
                            notifyFirmwareDownloadProgressChanged(100, true);

                            // Rflkt products start the flash transfer straight away. Other
                            // products post an interrupt, and RESTARTING then waits for the device
                            // to reconnect before the init request.
                            if (getObserver().getProductType().isRflkt()) {
                                sendInitTransferRequest();
                                setState(new State_INITIALIZING_FLASH());
                            } else {
                                postInterupt("FCP_HelperGen2 DOWNLOAD NOT NEEDED");

                                notifyFirmwareFlashProgressChanged(0, false);
                                setState(new State_RESTARTING());
                            }
                        } else {
                            L.e("prepareRestart FAILED", result);
                            // Unlike failures in later states, no notifyFirmwareUpgradeFailed call
                            // is made here; the caller gets the result as the return value.
                            // gotoReadyState records it and releases the exclusive mode taken
                            // above.
                            gotoReadyState(result);
                        }
                        return result;

                    } else {
                        // The image is fetched into the same file checked above, so a later
                        // upgrade finds it with isFile and skips the download.
                        String urlStr = firmwareVersion.getDownloadUrl(FirmwareVersion.FirmwareFileType.WFFIRMWARE);
                        FirmwareUpgradeResult result = startDownload(urlStr, downloadFile);
                        if (result.success()) {
                            setState(new State_DOWNLOADING());
                        } else {
                            L.e("startDownload FAILED", result);
                            gotoReadyState(result);
                        }
                        return result;
                    }
                } else {
                    // Returned without any state change when exclusive mode can't be taken.
                    return FirmwareUpgradeResult.BUSY;
                }

            case user_cancel:
            case device_connected:
            case device_disconnected:
            case confirmation_accepted:
                L.d("Ignoring event", event, "in state", this);
                return null;

            case download_progress:
            case download_complete:
            case download_failed:
            case timer_tick:
            case init_transfer_req_rsp:
            case data_packet_req_rsp:
            case end_transfer_req_rsp:
            case confirmation_failed:
                L.e("Unexpected event", event, "in state", this);
                return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }

        /**
         * READY is the only state not in progress, so entering it stops the poller.
         */
        @Override
        public boolean isFirmwareUpgradeInProgress() {
            return false;
        }

        @Override
        public int getFirmwareDownloadProgress() {
            // -1 signals that no download or flash is under way.
            return -1;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return -1;
        }

        @Override
        public String toString() {
            return "READY";
        }
    }

    /**
     * Waits for the device to reconnect after a non-Rflkt product was told to restart. The wait is
     * limited by RESTARTING_TIMEOUT_SEC.
     */
    public class State_RESTARTING extends State {

        private State_RESTARTING() {
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object... args) {
            switch (event) {
            case entry:
                return null;

            case user_upgrade:
                return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

            case user_cancel:
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.USER_CANCELLED);
                gotoReadyState(FirmwareUpgradeResult.USER_CANCELLED);
                return null;

            case timer_tick:
                // The count starts when RESTARTING is entered. At 5, 10, 15, 20 and 25 a progress
                // line is logged; at 30 the upgrade fails.
                long pollCountSec = mPoller.getPollCountSec();
                if (pollCountSec % 5 == 0) {
                    L.i("Still RESTARTING...");
                }
                if (pollCountSec >= RESTARTING_TIMEOUT_SEC) {
                    L.e("TIMEOUT");
                    notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                    gotoReadyState(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                }
                return null;

            case device_connected:

                // With a ConfirmConnection capability, reconfirmation must finish before flashing.
                // Exclusive mode is released, asserting success, while it runs, and is taken back
                // on confirmation_accepted. Without the capability, the init transfer request goes
                // out at once.
                Capability capability = getFcpObserver()
                        .getCurrentCapability(Capability.CapabilityType.ConfirmConnection);
                if (capability != null) {
                    releaseExclusiveMode(true);
                    ConfirmConnection confirmConnection = (ConfirmConnection) capability;
                    confirmConnection.addListener(mConfirmConnectionListener);
                    confirmConnection.requestReconfirmation();
                    setState(new State_RECONFIRMING_CONNECTION());
                } else {
                    sendInitTransferRequest();
                    setState(new State_INITIALIZING_FLASH());
                }

                return null;

            // A disconnect is ignored here; only device_connected, user_cancel or the timeout
            // leave this state.
            case device_disconnected:
                L.d("Ignoring event", event, "in state", this);
                return null;

            case download_progress:
            case download_complete:
            case download_failed:
            case init_transfer_req_rsp:
            case data_packet_req_rsp:
            case end_transfer_req_rsp:
            case confirmation_accepted:
            case confirmation_failed:
                L.e("Unexpected event", event, "in state", this);
                return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 0;
        }

        @Override
        public String toString() {
            return "RESTART";
        }
    }

    /**
     * Waits for the reconnected device's confirmation procedure to finish before the flash starts.
     * Exclusive mode is not held during this state.
     */
    public class State_RECONFIRMING_CONNECTION extends State {

        private State_RECONFIRMING_CONNECTION() {
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object... args) {
            switch (event) {
            case entry:
                return null;

            case user_upgrade:
                return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

            case user_cancel:
                // From this state on, cancelling writes a reboot request before returning to
                // READY.
                sendRebootRequest();
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.USER_CANCELLED);
                gotoReadyState(FirmwareUpgradeResult.USER_CANCELLED);
                return null;

            case timer_tick:
                if (mPoller.getPollCountSec() % 5 == 0) {
                    L.i("Still RECONFIRMING_CONNECTION...");
                }
                return null;

            case device_disconnected:
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                gotoReadyState(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                return null;

            case confirmation_accepted:
                // The exclusive mode released on entering this state is taken back, asserting
                // success, before the init transfer request is written.
                requestExclusiveMode(true);
                sendInitTransferRequest();
                setState(new State_INITIALIZING_FLASH());
                return null;

            case confirmation_failed:
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                gotoReadyState(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                return null;

            case download_progress:
            case download_complete:
            case download_failed:
            case device_connected:
            case init_transfer_req_rsp:
            case data_packet_req_rsp:
            case end_transfer_req_rsp:
                L.e("Unexpected event", event, "in state", this);
                return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 0;
        }

        @Override
        public String toString() {
            return "CONF_CONN";
        }
    }

    /**
     * Tracks the download started from READY. download_complete then branches just as READY does
     * when the file is already present.
     */
    public class State_DOWNLOADING extends State {

        /**
         * Last percent reported, so that only changes are passed on.
         */
        private int progressPercent = 0;

        private State_DOWNLOADING() {
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object... args) {
            switch (event) {
            case entry:
                return null;

            case user_upgrade:
                return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

            case user_cancel:
                // The observer drops a CANCELLED failure, so this path produces no download_failed
                // of its own.
                synchronized (ML) {
                    ML.firmwareDownload.cancel();
                }
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.USER_CANCELLED);
                gotoReadyState(FirmwareUpgradeResult.USER_CANCELLED);
                // This is the only cancel case that returns USER_CANCELLED; cancelFirmwareUpgrade
                // ignores the value.
                return FirmwareUpgradeResult.USER_CANCELLED;

            case download_progress:
                // Example: callbacks of 10, 10, 11 notify listeners only for 10 and 11.
                int percent = (Integer) args[0];
                if (percent != progressPercent) {
                    progressPercent = percent;
                    notifyFirmwareDownloadProgressChanged(percent, false);
                }
                return null;

            case download_complete:
                File file = (File) args[0];
                synchronized (ML) {
                    // Cleared before preparing, so that gotoReadyState has no finished download to
                    // cancel if preparation fails.
                    ML.firmwareDownload = null;
                }

                FirmwareUpgradeResult result = prepareRestart(file);
                if (result.success()) {
                    progressPercent = 100;
                    notifyFirmwareDownloadProgressChanged(progressPercent, true);

                    // Same branching as READY's file-present path, except that a failed prepare
                    // here also notifies listeners.
                    if (getObserver().getProductType().isRflkt()) {
                        sendInitTransferRequest();
                        setState(new State_INITIALIZING_FLASH());
                    } else {
                        postInterupt("FCP_HelperGen2 DOWNLOAD COMPLETE");

                        notifyFirmwareFlashProgressChanged(0, false);
                        setState(new State_RESTARTING());
                    }
                } else {
                    L.e("prepareRestart FAILED", result);
                    notifyFirmwareUpgradeFailed(result);
                    gotoReadyState(result);
                }
                return null;

            case download_failed:
                // The download observer has already mapped the download error to the result
                // carried here.
                result = (FirmwareUpgradeResult) args[0];
                notifyFirmwareUpgradeFailed(result);
                gotoReadyState(result);
                return null;

            case timer_tick:
                if (mPoller.getPollCountSec() % 5 == 0) {
                    L.i("Still DOWNLOADING...");
                }
                return null;

            case device_connected:
                L.d("Ignoring event", event, "in state", this);
                return null;

            case device_disconnected:
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                gotoReadyState(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                return null;

            case init_transfer_req_rsp:
            case data_packet_req_rsp:
            case end_transfer_req_rsp:
            case confirmation_accepted:
            case confirmation_failed:
                L.e("Unexpected event", event, "in state", this);
                return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return progressPercent;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return -1;
        }

        @Override
        public String toString() {
            return "DOWNLOAD";
        }
    }

    /**
     * Waits for the response to the init transfer request. Success starts the data packet
     * exchange; failure is retried.
     */
    public class State_INITIALIZING_FLASH extends State {

        private State_INITIALIZING_FLASH() {
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object... args) {
            switch (event) {
            case entry:
                return null;

            case user_upgrade:
                return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

            case user_cancel:
                sendRebootRequest();
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.USER_CANCELLED);
                gotoReadyState(FirmwareUpgradeResult.USER_CANCELLED);
                return null;

            case timer_tick:
                if (mPoller.getPollCountSec() % 5 == 0) {
                    L.i("Still INITIALIZING FLASH...");
                }
                return null;

            case device_disconnected:
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                gotoReadyState(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                return null;

            case init_transfer_req_rsp:
                FCPR_InitDataTansferPacket packet = (FCPR_InitDataTansferPacket) args[0];
                WBFirmware firmware;
                synchronized (ML) {
                    firmware = ML.firmware;
                }
                if (packet.successfull()) {
                    L.i("handleEvent_INITIALIZING_FLASH FCPR_InitDataTansferPacket OK");

                    // The bootloader command version, when the device reports it, is set on the
                    // image before any data packet is encoded from it.
                    if (packet.isBootloaderCommandVersionKnown()) {
                        L.i("setBootloadCommandVersion", packet.getBootloaderCommandVersion());
                        firmware.setBootloadCommandVersion(packet.getBootloaderCommandVersion());
                    }

                    // The upgrade stops only when the device explicitly reports no encryption
                    // support; an unknown answer lets the transfer go on.
                    if (packet.isSupportsEncryptionKnown() && !packet.isSupportsEncryption()) {
                        L.e("device does not support encrypted firmware");
                        postInterupt("FCP_HelperGen2 ENCRYPTED_NOT_SUPPORTED");
                        notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.ENCRYPTED_NOT_SUPPORTED);
                        gotoReadyState(FirmwareUpgradeResult.ENCRYPTED_NOT_SUPPORTED);
                        return null;
                    }

                    // The first data packet is sent here. Each later one is sent in FLASHING on
                    // the response to the previous one.
                    sendDataPacket(firmware);
                    setState(new State_FLASHING());

                } else {
                    synchronized (ML) {
                        // Example: the first and second failed responses raise the count to 1 and
                        // 2, resend the request and restart the poller. The third raises it to 3
                        // and ends the upgrade with DEVICE_ERROR. gotoReadyState resets the count
                        // to 0.
                        ++ML.initTransferReqAttempts;
                        if (ML.initTransferReqAttempts > 2) {
                            L.e("handleEvent_INITIALIZING_FLASH FCPR_InitDataTansferPacket FAILED - done");
                            notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_ERROR);
                            gotoReadyState(FirmwareUpgradeResult.DEVICE_ERROR);
                        } else {
                            L.w("handleEvent_INITIALIZING_FLASH FCPR_InitDataTansferPacket FAILED - retry");
                            sendInitTransferRequest();
                            mPoller.restart();
                        }
                    }
                }
                return null;

            case data_packet_req_rsp:
                L.e("Unexpected event", event, "in state", this);
                return null;

            case download_progress:
            case download_complete:
            case download_failed:
            case device_connected:
            case end_transfer_req_rsp:
            case confirmation_accepted:
            case confirmation_failed:
                L.e("Unexpected event", event, "in state", this);
                return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 0;
        }

        @Override
        public String toString() {
            return "INIT_FLASH";
        }
    }

    /**
     * Sends one data packet per response and finishes on the end transfer response.
     */
    public class State_FLASHING extends State {

        /**
         * Block percent last reported, updated only from packets that carry one.
         */
        private int progressPercent = 0;

        private State_FLASHING() {
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object... args) {
            switch (event) {
            case entry:
                return null;

            case user_upgrade:
                return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

            case user_cancel:
                sendRebootRequest();
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.USER_CANCELLED);
                gotoReadyState(FirmwareUpgradeResult.USER_CANCELLED);
                return null;

            case timer_tick:
                if (mPoller.getPollCountSec() % 5 == 0) {
                    L.i("Still FLASHING...");
                }
                return null;

            case device_disconnected:
                notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                gotoReadyState(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR);
                return null;

            case data_packet_req_rsp:
                WBFirmware firmware;
                synchronized (ML) {
                    firmware = ML.firmware;
                }
                // When the image has nothing left, nothing is sent and the state waits for
                // end_transfer_req_rsp.
                if (firmware.hasDataToSend()) {
                    Integer percent = sendDataPacket(firmware);
                    // sendDataPacket returns null for packets without block progress or with an
                    // unexpected opcode. Those leave the reported percent unchanged.
                    if (percent != null && percent != progressPercent) {
                        progressPercent = percent;
                        notifyFirmwareFlashProgressChanged(progressPercent, false);
                    }
                } else {
                    L.i("firmware has no more data");
                }
                return null;

            case end_transfer_req_rsp:
                FCPR_EndTransferPacket eotp = (FCPR_EndTransferPacket) args[0];
                // The reboot request is written whether or not the device reports success.
                sendRebootRequest();
                if (eotp.successfull()) {
                    // The count in ms measures time since the poller was last restarted, which
                    // setState does on entering FLASHING.
                    GoogleAnalytics.firmwareUpgradeTime(mContext, getObserver().getProductType(),
                            mPoller.getPollCountMs());
                    notifyFirmwareFlashProgressChanged(100, true);
                    // Called after the reboot request and before READY is entered.
                    mBtleToggler.toggleOffOn(1000);
                    gotoReadyState(FirmwareUpgradeResult.SUCCESS);
                } else {
                    L.e("FCPR_EndTransferPacket failed");
                    notifyFirmwareUpgradeFailed(FirmwareUpgradeResult.DEVICE_ERROR);
                    gotoReadyState(FirmwareUpgradeResult.DEVICE_ERROR);
                }
                return null;

            case download_progress:
            case download_complete:
            case download_failed:
            case device_connected:
            case init_transfer_req_rsp:
            case confirmation_accepted:
            case confirmation_failed:
                L.e("Unexpected event", event, "in state", this);
                return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return progressPercent;
        }

        @Override
        public String toString() {
            return "FLASH";
        }
    }

    /**
     * The initial setState finds ML.state already READY. It therefore neither replaces the state
     * nor touches the poller; only the entry event runs.
     */
    public FCP_HelperGen2(Context context, FCP_Helper.Observer observer,
            FCPR_ReadDeviceInfoPacket readDeviceInfoPacket, FirmwareRevisionPacket firmwareRevisionPacket) {
        super(observer, BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT);
        mContext = context;
        mBtleToggler = new BTLEToggler(mContext, 1000, EXCLUSIVE_MODE_ID);
        ML.readDeviceInfoPacket = readDeviceInfoPacket;
        ML.firmwareRevisionPacket = firmwareRevisionPacket;
        setState(new State_READY());
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
        case FCP_PacketResponsePacket:
            L.v("processPacket", packet);
            handleEvent(Event.data_packet_req_rsp, packet);
            break;
        case FCPR_InitDataTansferPacket:
            L.v("processPacket", packet);
            handleEvent(Event.init_transfer_req_rsp, packet);
            break;
        case FCPR_EndTransferPacket:
            L.v("processPacket", packet);
            handleEvent(Event.end_transfer_req_rsp, packet);
            break;

        case FirmwareRevisionPacket:
            synchronized (ML) {
                ML.firmwareRevisionPacket = (FirmwareRevisionPacket) packet;
            }
            break;
        case FCPR_ReadDeviceInfoPacket:
            synchronized (ML) {
                ML.readDeviceInfoPacket = (FCPR_ReadDeviceInfoPacket) packet;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public FirmwareUpgradeResult upgradeFirmware(FirmwareVersion firmware) {
        FirmwareUpgradeResult result = handleEvent(Event.user_upgrade, firmware);
        if (result.success()) {
            setLastResult(null);
        } else {
            setLastResult(result);
        }
        return result;
    }

    @Override
    public void cancelFirmwareUpgrade() {
        L.i("cancelFirmwareUpgrade");
        handleEvent(Event.user_cancel);
    }

    @Override
    public int getFirmwareDownloadProgess() {
        synchronized (ML) {
            return ML.state.getFirmwareDownloadProgress();
        }
    }

    @Override
    public int getFirmwareFlashProgress() {
        synchronized (ML) {
            return ML.state.getFirmwareFlashProgress();
        }
    }

    @Override
    public FirmwareUpgradeResult getLastFirmwareResult() {
        synchronized (ML) {
            return ML.lastResult;
        }
    }

    @Override
    public boolean isFirmwareUpgradeInProgress() {
        synchronized (ML) {
            return ML.state.isFirmwareUpgradeInProgress();
        }
    }

    @Override
    public void onDeviceConnected() {
        L.i("onDeviceConnected");
        handleEvent(Event.device_connected);
    }

    @Override
    public void onDeviceNotConnected() {
        L.i("onDeviceNotConnected");
        handleEvent(Event.device_disconnected);
    }

    @Override
    public void clearListeners() {
    }

    /**
     * Falls back to UNKNOWN when no revision packet has arrived. prepareRestart proceeds only when
     * the opposite of the returned location is A_SIDE or B_SIDE.
     */
    private FirmwareLocation getCurrentFirmwareLocation() {
        synchronized (ML) {
            FirmwareRevisionPacket firmwareRevisionPacket = ML.firmwareRevisionPacket;
            if (firmwareRevisionPacket != null) {
                return firmwareRevisionPacket.getCurrentFirmwareLocation();
            } else {
                L.e("getCurrentFirmwareLocation FirmwareRevisionPacket not found");
                return FirmwareLocation.UNKNOWN;
            }
        }
    }

    /**
     * Common exit of every procedure. It installs READY, which stops the poller, clears the image,
     * the download and the retry count, and stores the result. It then cancels any download still
     * held, reports the result to analytics and releases exclusive mode.
     */
    private void gotoReadyState(FirmwareUpgradeResult result) {
        L.ie(result.success(), "gotoReadyState", result);
        setState(new State_READY());
        // The download is taken out under the lock and cancelled after the lock is released.
        AsyncFileDownload download;
        synchronized (ML) {
            ML.firmware = null;
            download = ML.firmwareDownload;
            ML.firmwareDownload = null;
            ML.lastResult = result;
            ML.initTransferReqAttempts = 0;
        }
        if (download != null) {
            download.cancel();
        }
        GoogleAnalytics.firmwareUpgradeResultCp(mContext, getFcpObserver().getProductType(), result.name());
        // Not asserted, since exclusive mode is already released when a procedure ends in
        // RECONFIRMING_CONNECTION.
        releaseExclusiveMode(false);
    }

    /**
     * Releases by EXCLUSIVE_MODE_ID. With assertSuccess, a failed release throws AssertionError
     * instead of only being logged.
     */
    private boolean releaseExclusiveMode(boolean assertSuccess) {
        boolean ok = releaseExclusiveMode(EXCLUSIVE_MODE_ID);
        L.ie(ok, "releaseExclusiveMode assert=", assertSuccess, "ok=", ok);
        if (assertSuccess && !ok) {
            throw new AssertionError();
        }
        return ok;
    }

    private boolean requestExclusiveMode(boolean assertSuccess) {
        boolean ok;
        // Rflkt products also lock the display control point along with the firmware control
        // point.
        if (getFcpObserver().getProductType().isRflkt()) {
            ok = requestExclusiveMode(EXCLUSIVE_MODE_ID, BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT,
                    BTLECharacteristic.Type.DISPLAY_CONTROL_POINT);
        } else {
            ok = requestExclusiveMode(EXCLUSIVE_MODE_ID, BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT);
        }

        L.ie(ok, "requestExclusiveMode assert=", assertSuccess, "ok=", ok);
        if (assertSuccess && !ok) {
            throw new AssertionError();
        }
        return ok;
    }

    private void setLastResult(FirmwareUpgradeResult lastResult) {
        synchronized (ML) {
            ML.lastResult = lastResult;
        }
    }

    /**
     * Single entry point for events. The whole state handler runs under the ML lock, so events
     * from any source are handled one at a time. setState calls made inside a handler re-enter the
     * same lock. Ticks are left out of the verbose log.
     */
    private FirmwareUpgradeResult handleEvent(Event event, Object... args) {
        synchronized (ML) {
            if (event != Event.timer_tick) {
                L.v("handleEvent", event, "in", ML.state);
            }
            return ML.state.handleEvent(event, args);
        }
    }

    /**
     * Compares classes, not instances. A same-class call keeps the current instance and its
     * progress field, yet entry is still sent to the instance passed in.
     */
    private void setState(State newState) {
        synchronized (ML) {
            State state = ML.state;
            boolean different = !state.getClass().equals(newState.getClass());
            if (different) {
                ML.state = newState;
            }
            if (different) {
                L.i("setState", state, ">>", newState);
                L.setPrefix(newState.toString());
                if (newState.isFirmwareUpgradeInProgress()) {
                    mPoller.restart();
                } else {
                    mPoller.stop();
                }
            }
            newState.handleEvent(Event.entry);
        }
    }

    /**
     * Checks the connection, picks the side opposite the running image, parses the file for that
     * side and claims the image in ML. Returns SUCCESS only if every step passes; otherwise it
     * returns the first failing step's result.
     */
    private FirmwareUpgradeResult prepareRestart(File file) {
        L.i("prepareRestart", file);

        boolean connected = getFcpObserver().isConnected();
        if (!connected) {
            L.e("prepareRestart device is not connected");
            return FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR;
        }

        FirmwareLocation currLocation = getCurrentFirmwareLocation();
        FirmwareLocation targetLocation = currLocation.opposite();

        if (!(targetLocation == FirmwareLocation.A_SIDE || targetLocation == FirmwareLocation.B_SIDE)) {
            L.e("prepareRestart invalid target firmware location", targetLocation);
            return FirmwareUpgradeResult.INVALID_TARGET_LOCATION_AB;
        }

        // The package is parsed for the target side, with true passed when that side is A_SIDE.
        WBFirmwarePackage firmwarePackage = WBFirmwarePackage.fromFile(file,
                targetLocation == FirmwareLocation.A_SIDE);
        if (firmwarePackage == null) {
            L.e("prepareRestart package creation from file FAILED", file);
            return FirmwareUpgradeResult.FIRMWARE_PARSE_ERROR;
        }

        L.i("upgradeFirmware package creation from file OK", targetLocation);
        // The encrypted image is preferred, and the plain one is used only if the package has
        // none. INITIALIZING_FLASH still stops if the device reports no encryption support.
        WBFirmware firmware = firmwarePackage.getFirmwareEncrypted();
        if (firmware == null) {
            L.e("prepareRestart encrypted not found, using plain");
            firmware = firmwarePackage.getFirmwarePlain();
        }

        if (firmware == null) {
            L.e("prepareRestart neither encrypted not plain firmware found");
            return FirmwareUpgradeResult.FIRMWARE_MISSING_ERROR;
        }

        boolean started = false;
        synchronized (ML) {
            // Claiming under the lock lets only one caller install an image. Resetting the code
            // pointer afterwards makes the transfer start from the beginning.
            if (ML.firmware == null) {
                started = true;
                ML.firmware = firmware;
            }
        }

        if (started) {
            firmware.resetCodePointer();
            return FirmwareUpgradeResult.SUCCESS;
        } else {
            L.e("prepareRestart firmware procedure already in progress");
            return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
        }
    }

    /**
     * Creates the download with an observer that turns its callbacks into events, stores it only
     * if none is held, then starts it. A failed begin is reported as DOWNLOAD_SERVER_ERROR.
     */
    private FirmwareUpgradeResult startDownload(String urlStr, File downloadFile) {
        L.i("startDownload", urlStr, downloadFile);

        AsyncFileDownload.Observer downloadObserver = new AsyncFileDownload.Observer() {
            @Override
            public void onDownloadProgressChanged(AsyncFileDownload download, int progressPercent) {
                L.i("onDownloadProgressChanged", progressPercent);
                handleEvent(Event.download_progress, progressPercent);
            }

            @Override
            public void onDownloadFailed(AsyncFileDownload download, AsyncDownload.AsyncDownloadError error) {
                L.i("onDownloadFailed", error);
                FirmwareUpgradeResult result;
                // CONNECTION_ERROR and CONNECTION_TIMEOUT both become DOWNLOAD_CONNECTION_ERROR.
                switch (error) {
                case CANCELLED:
                    return; // User cancelled OK
                case CONNECTION_ERROR:
                case CONNECTION_TIMEOUT:
                    result = FirmwareUpgradeResult.DOWNLOAD_CONNECTION_ERROR;
                    break;
                case SERVER_ERROR:
                    result = FirmwareUpgradeResult.DOWNLOAD_SERVER_ERROR;
                    break;
                default:
                    throw new AssertionError("Unexpected enum constant " + error);
                }

                handleEvent(Event.download_failed, result);
            }

            @Override
            public void onDownloadComplete(AsyncFileDownload download, File file) {
                L.i("onDownloadComplete", file);
                handleEvent(Event.download_complete, file);
            }
        };

        // The download object is created before the check; when one is already held, the new one
        // is not stored or started.
        boolean started = false;
        AsyncFileDownload download = new AsyncFileDownload(urlStr, downloadFile, mContext, downloadObserver);
        synchronized (ML) {
            if (ML.firmwareDownload == null) {
                started = true;
                ML.firmwareDownload = download;
            }
        }

        if (started) {
            if (download.begin().success()) {
                return FirmwareUpgradeResult.SUCCESS;
            } else {
                L.e("startDownload the request to start download FAILED");
                return FirmwareUpgradeResult.DOWNLOAD_SERVER_ERROR;
            }
        } else {
            L.e("startDownload download already in progress");
            return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
        }

    }

    /**
     * Requires ML.firmware, which prepareRestart sets. The request carries the image's base
     * address, its getEncryptedByte value and the cached device info packet.
     */
    private void sendInitTransferRequest() {
        L.i("sendInitTransferRequest");
        FCPR_ReadDeviceInfoPacket readDeviceInfoPacket;
        WBFirmware firmware;
        synchronized (ML) {
            readDeviceInfoPacket = ML.readDeviceInfoPacket;
            firmware = ML.firmware;
        }

        byte[] bytes = FCPR_InitDataTansferPacket.encodeRequest(firmware.ulBaseAddress(), firmware.getEncryptedByte(),
                readDeviceInfoPacket);
        executeWriteCommand(bytes, Packet.Type.FCPR_InitDataTansferPacket);
    }

    private void sendRebootRequest() {
        // Written by the cancel cases of RECONFIRMING_CONNECTION, INITIALIZING_FLASH and FLASHING,
        // and after every end transfer response.
        L.i("sendRebootRequest");
        // Reboot opcode
        executeWriteCommand((byte) 8, Packet.Type.FCP_RebootPacket);
    }

    /**
     * @param firmware
     * @return progress percent
     */
    private Integer sendDataPacket(WBFirmware firmware) {
        // A fresh buffer per packet. encodeDataPacket fills it from the image's current position
        // and returns the opcode it used.
        ByteBuffer buffer = ByteBuffer.allocate(WF_WFCP_MAX_PACKET_SIZE);
        byte msgId = firmware.encodeDataPacket(buffer);
        switch (msgId) {
        // Data packet opcodes; 5 carries block progress
        case 4:
        case 5:
        case 6:
        case 7:
            // Success so far

            Integer progressPercent = msgId == 5 ? firmware.blockPercent() : null;

            // Only the bytes written, from index 0 up to the buffer position, are copied out. For
            // example, a position of 12 gives a 12-byte write rather than 20.
            int size = buffer.position();
            byte[] bytes = new byte[size];

            buffer.position(0);
            for (int i = 0; i < size; ++i) {
                bytes[i] = buffer.get();
            }

            executeWriteCommand(bytes, Packet.Type.FCP_DataPacket);
            return progressPercent;

        default:
            // For any other opcode nothing is written and null is returned.
            L.e("sendDataPacket unexpected opcode", (int) msgId, msgId);
            return null;
        }
    }

    /**
     * Returns the same observer as getObserver; the exclusive-mode, connection and capability
     * lookups go through it.
     */
    private FCP_Helper.Observer getFcpObserver() {
        return getObserver();
    }

}
