/*
 * Runs a firmware upgrade over Bluetooth LE as a state machine. User calls, connection callbacks,
 * control-point replies, a file downloader and a periodic poller all feed it events. The image
 * comes from a cached file or a download. Outside recovery mode the device is then asked to
 * restart into DFU, and the upgrade waits for it to reconnect with DFU characteristics. StartDFU,
 * the image size and the init parameters follow, then the image is streamed in small chunks on
 * fast poller ticks, validated and activated, with any error routed through a recovery state.
 * Every event goes through one handleEvent that holds the MustLock object, so the current state,
 * the shared StateData and the dfuCharsRcvd flag change only under that lock.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.io.FileHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.common.util.Convert;
import com.ralrevio.connector.capabilities.BatteryPercent;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.FirmwareUpgrade;
import com.ralrevio.connector.capabilities.FirmwareUpgrade.FirmwareUpgradeResult;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEQueueResult;
import com.ralrevio.connector.firmware.FirmwareVersion;
import com.ralrevio.connector.firmware.FirmwareVersion.FirmwareFileType;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.Packet.Type;
import com.ralrevio.connector.packets.dfu4.DFU4CP_Packet;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_InitDfuParamsPacket;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_Packet;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_RecieveFirmwareImagePacket;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_ReportReceivedSizePacket;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_StartDfuPacket;
import com.ralrevio.connector.packets.dfu4.response.DFU4CPR_ValidateFirmwarePacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_GoToDfuModePacket;
import com.ralrevio.connector.util.log.GoogleAnalytics;
import com.ralrevio.connector.util.net.AsyncDownload;
import com.ralrevio.connector.util.net.AsyncFileDownload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

class FCP_HelperGen4 extends FCP_Helper {

    private static final Logger L = new Logger("FCP_HelperGen4");

    /**
     * Largest slice of the image written per data packet in FLASHING; the 14-byte init-params
     * payload built in State7 also fits inside it.
     */
    private static final int DFU_MAX_PACKET_SIZE = 20;

    /**
     * Seconds State7_WAIT_COMMAND_RSP waits for its expected reply before moving to RECOVERING
     * with the matching *_TIMEOUT result.
     */
    private static final long WAIT_COMMAND_RSP_TIMEOUT_SEC = 30;

    /**
     * Limit for RESTARTING, WAIT_DFU_CHARS and RECOVERING; RESTARTING and RECOVERING also
     * interrupt the BTLE device at a third of it, which is 20 s.
     */
    private static final long WAIT_DFU_CHAR_TIMEOUT_SEC = 60;

    /**
     * Times WAIT_DFU_CHARS may re-send the go-to-DFU request when the device reconnects without
     * DFU characteristics; the sixth miss ends the upgrade with DFU_MODE_FAILED.
     */
    private static final int MAX_DFU_MISSES = 5;

    /**
     * Period for every state except FLASHING; each State constructor sets it again, so leaving
     * FLASHING restores one-second ticks for the second-based timeouts.
     */
    private static final int NORMAL_POLL_PERIOD_MS = 1000;

    /**
     * Tick period while streaming; at up to 20 bytes per tick this caps the rate near 2500 bytes
     * per second, lower whenever a tick is skipped because a data packet is still queued.
     */
    private static final int FLASH_POLL_PERIOD_MS = 8;

    /**
     * Holds the image body and its trailing 2-byte CRC as split by readFirmwareData, plus the send
     * cursor that FLASHING advances; FLASHING changes bytesSent and bytesRemaining by the same
     * amount, keeping their sum equal to data.length.
     */
    public static class FlashHelper {
        public int bytesSent = 0;

        public int bytesRemaining;

        public byte[] data;

        public byte[] crc;

        public FlashHelper(byte[] data, byte[] crc) {
            this.data = data;
            this.bytesRemaining = data.length;
            this.crc = crc;
        }
    }

    private static final BTLECharacteristic.Type DFU_CONTROL_POINT = BTLECharacteristic.Type.WAHOO_DFU_CONTROL_POINT;

    private static final BTLECharacteristic.Type DFU_PACKET = BTLECharacteristic.Type.WAHOO_DFU_PACKET;

    /**
     * user_upgrade and user_cancel come from upgradeFirmware and cancelFirmwareUpgrade, device_*
     * from the connection callbacks, command_response_received from processPacket,
     * dfu_characteristics_received from setDfuCharacteristicsRcvd, download_* from the observer
     * built in startDownload, and timer_tick from the poller.
     */
    public enum Event {
        command_response_received, device_connected, device_disconnected, download_complete, download_failed, download_progress, dfu_characteristics_received, timer_tick, user_cancel, user_upgrade
    }

    /**
     * Internal outcome codes, each mapped to the FirmwareUpgradeResult reported to callers;
     * several share one public value, for example all five CANCEL_* map to USER_CANCELLED, while
     * READY reports the finer reason to analytics through name(), so renaming a constant changes
     * the reported reason.
     */
    public enum Result {
        CANCEL_DOWNLOADING(FirmwareUpgradeResult.USER_CANCELLED), CANCEL_FLASHING(FirmwareUpgradeResult.USER_CANCELLED), CANCEL_RESTARTING(FirmwareUpgradeResult.USER_CANCELLED), CANCEL_WAITING_DFU(FirmwareUpgradeResult.USER_CANCELLED), CANCEL_WAITING_RSP(FirmwareUpgradeResult.USER_CANCELLED), CMD_GOTODFU_FAILED(FirmwareUpgradeResult.DEVICE_ERROR), CMD_GOTODFU_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT), CMD_INITDFU_FAILED(FirmwareUpgradeResult.DEVICE_ERROR), CMD_INITDFU_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT), CMD_RECFWIMG_FAILED(FirmwareUpgradeResult.DEVICE_ERROR), CMD_RECFWIMG_FAILED_FLASH(FirmwareUpgradeResult.DEVICE_ERROR), CMD_RECFWIMG_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT), CMD_REPORTSIZE_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT), CMD_STARTDFU_FAILED(FirmwareUpgradeResult.DEVICE_ERROR), CMD_STARTDFU_FAILED_FLASH(FirmwareUpgradeResult.DEVICE_ERROR), CMD_STARTDFU_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT), CMD_VALIDATE_CRC_FAILED(FirmwareUpgradeResult.DEVICE_ERROR), CMD_VALIDATE_FAILED(FirmwareUpgradeResult.DEVICE_ERROR), CMD_VALIDATE_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT), DFU_MODE_FAILED(FirmwareUpgradeResult.DEVICE_NO_DFU_MODE), DFU_MODE_TIMEOUT(FirmwareUpgradeResult.DEVICE_NO_DFU_MODE), DISCON_DOWNLOADING(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR), DISCON_FLASHING(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR), DISCON_WAITING_RSP(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR), DOWNLOAD_CONNECTION_ERR(FirmwareUpgradeResult.DOWNLOAD_CONNECTION_ERROR), DOWNLOAD_SERVER_ERR(FirmwareUpgradeResult.DOWNLOAD_SERVER_ERROR), DOWNLOAD_START_FAILED(FirmwareUpgradeResult.DOWNLOAD_CONNECTION_ERROR), FW_FILE_ERROR(FirmwareUpgradeResult.FIRMWARE_PARSE_ERROR), SUCCESS(FirmwareUpgradeResult.SUCCESS), INSUFFICIENT_BATTERY(FirmwareUpgradeResult.INSUFFICIENT_BATTERY);

        private final FirmwareUpgradeResult firmwareUpgradeResult;

        Result(FirmwareUpgradeResult firmwareUpgradeResult) {
            this.firmwareUpgradeResult = firmwareUpgradeResult;
        }

        public FirmwareUpgradeResult asFirmwareUpgradeResult() {
            return firmwareUpgradeResult;
        }

        public boolean success() {
            return this == SUCCESS;
        }
    }

    /**
     * Carried from state to state: every transition passes the same instance on, so dfuMisses, the
     * downloader and the loaded image survive until State1_READY(Result, ...) starts over with a
     * fresh instance.
     */
    public static class StateData {
        /**
         * Reconnects seen without DFU characteristics, incremented in WAIT_DFU_CHARS and sent to
         * analytics when the upgrade ends.
         */
        public int dfuMisses = 0;

        /**
         * Set by startDownload only when empty, cleared once the download completes, and cancelled
         * by READY when an upgrade ends with it still set.
         */
        public AsyncFileDownload downloader;

        public FlashHelper flashHelper;

        private StateData() {
        }
    }

    /**
     * Inner class so states can reach the outer poller, sender methods and ML; the constructor
     * restarts the shared poller and resets the one-second period, and the second counts checked
     * in each handleEvent are taken after that restart.
     */
    public abstract class State {

        public final StateData stateData;

        public State(StateData stateData, String name) {
            L.i("goto", name);
            L.setPrefix(name);
            this.stateData = stateData;

            // A state that needs another period, as FLASHING does, must set it after this super
            // call, or it is overwritten here.
            mPoller.restart();
            mPoller.setPollTimeMs(NORMAL_POLL_PERIOD_MS);
        }

        /**
         * True in every state except READY, which overrides it.
         */
        public boolean isFirmwareUpgradeInProgress() {
            return true;
        }

        /**
         * If no upgrade is in progress MUST return -1
         *
         * @return percent download complete related to the current firmware upgrade
         */
        public abstract int getFirmwareDownloadProgress();

        /**
         * If no upgrade is in progress MUST return -1
         *
         * @return percent fw upgrade flash complete related to the current firmware upgrade
         */
        public abstract int getFirmwareFlashProgress();

        /**
         * @return the (optional) result.
         */
        public abstract FirmwareUpgradeResult handleEvent(Event event, Object[] args);
    }

    /**
     * Idle state with two constructors: the one-argument form is the initial state and only stops
     * the poller, while the Result form ends an upgrade by recording the result, resetting
     * StateData, cancelling any download, reporting and notifying listeners.
     */
    public class State1_READY extends State {

        public State1_READY(Result result, StateData prevStateData) {
            // The fresh StateData drops the previous image, downloader and miss count; the old
            // instance is still read below for cancel() and the analytics miss count.
            super(new StateData(), "READY");
            L.ie(result.success(), "goto READY", result);

            // lastResult written here may be overwritten by upgradeFirmware when this transition
            // happens inside user_upgrade, with the value handleEvent returned (FILE_ERROR rather
            // than FIRMWARE_PARSE_ERROR for a bad cached file).
            synchronized (ML) {
                ML.lastResult = result.asFirmwareUpgradeResult();
                // Outside recovery mode the next upgrade must receive the DFU characteristics
                // again before WAIT_DFU_CHARS will start DFU.
                if (!mIsDfuRecoveryMode) {
                    ML.dfuCharsRcvd = false;    // When switching back to std FCP mode clear the setting
                }
            }

            if (prevStateData.downloader != null) {
                prevStateData.downloader.cancel();
            }

            String reason = result.name();
            L.i("goto READY dfuMisses=", prevStateData.dfuMisses);

            // Sends the Result constant name as the reason together with the miss count from the
            // finished upgrade; the last argument is a fixed 0.
            GoogleAnalytics.firmwareUpgradeResultDfu(mContext, FCP_HelperGen4.this.getObserver().getProductType(), reason, prevStateData.dfuMisses, 0);

            // Stopped so READY receives no timer_tick, which its handleEvent logs as an error.
            mPoller.stop();

            // Success sends the final 100% flash progress flagged as complete; any other result is
            // passed to listeners as its mapped FirmwareUpgradeResult.
            if (result.success()) {
                notifyFirmwareFlashProgressChanged(100, true);
            } else {
                notifyFirmwareUpgradeFailed(result.asFirmwareUpgradeResult());
            }
        }

        /**
         * Initial state built by MustLock: super restarts the poller, so it is stopped again here;
         * nothing is recorded, reported or notified.
         */
        public State1_READY(StateData prevStateData) {
            super(prevStateData, "READY");
            mPoller.stop();
        }

        @Override
        public boolean isFirmwareUpgradeInProgress() {
            return false;
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return -1;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return -1;
        }

        /**
         * Only user_upgrade acts in this state, and every path of it returns a non-null result,
         * which upgradeFirmware relies on when it calls success().
         */
        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    ProductType productType = getFcpObserver().getProductType();
                    // The battery is checked first; a low or unknown level ends in READY with
                    // INSUFFICIENT_BATTERY before any file is read or downloaded.
                    if (isSufficientBattery(productType)) {
                        FirmwareVersion fv = (FirmwareVersion) args[0];

                        File downloadFile = fv.getDownloadFile(mContext, FirmwareFileType.BIN);
                        // A BIN file already at the download path is used as is; when it cannot be
                        // parsed (null read or 2 bytes or fewer) the upgrade fails with
                        // FW_FILE_ERROR instead of downloading again.
                        if (downloadFile.isFile()) {
                            FlashHelper flashHelper = readFirmwareData(downloadFile);
                            if (flashHelper != null) {
                                stateData.flashHelper = flashHelper;

                                // No need to download the file from the internet
                                notifyFirmwareDownloadProgressChanged(100, true);
                                notifyFirmwareFlashProgressChanged(0, false);

                                // Recovery mode sends StartDFU and the 12-byte size packet
                                // together and skips the go-to-DFU restart; otherwise the device
                                // is asked to enter DFU first and the reply is awaited.
                                if (mIsDfuRecoveryMode) {
                                    long imageSize;
                                    // ML is already held by handleEvent; this nested block
                                    // re-enters the same lock.
                                    synchronized (ML) {
                                        imageSize = stateData.flashHelper.data.length;
                                    }
                                    sendStartDFU();
                                    sendImageSize(imageSize, 0, 0);
                                    setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_StartDfuPacket, stateData));
                                } else {
                                    sendGoToDfuModeRequest();
                                    setState(new State7_WAIT_COMMAND_RSP(Type.FCPR_GoToDfuModePacket, stateData));
                                }

                                // SUCCESS here only means the upgrade started; the final outcome
                                // reaches callers through listeners and lastResult.
                                return FirmwareUpgradeResult.SUCCESS;
                            } else {
                                L.e("failed to read bytes from", downloadFile);
                                setState(new State1_READY(Result.FW_FILE_ERROR, stateData));
                                return FirmwareUpgradeResult.FILE_ERROR;
                            }
                        }

                        // The download writes to the same path checked above.
                        String downloadUrl = fv.getDownloadUrl(FirmwareFileType.BIN);

                        // startDownload gives SUCCESS when begin() succeeded, which moves to
                        // DOWNLOADING; DOWNLOAD_START_FAILED ends the upgrade at once and is
                        // returned to the caller.
                        Result result = startDownload(downloadUrl, downloadFile, stateData);
                        if (result.success()) {
                            setState(new State2_DOWNLOADING(stateData));
                        } else {
                            L.e("startDownload FAILED", result);
                            setState(new State1_READY(result, stateData));
                        }

                        return result.asFirmwareUpgradeResult();
                    } else {
                        L.w("upgradeFirmware insufficient battery", productType);
                        setState(new State1_READY(Result.INSUFFICIENT_BATTERY, stateData));
                        return FirmwareUpgradeResult.INSUFFICIENT_BATTERY;
                    }

                case user_cancel:
                    ignore(event);
                    return null;

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    ignore(event);
                    return null;

                case timer_tick:
                    error(event);
                    return null;

                case command_response_received:
                    error(event);
                    return null;

                // Outside recovery mode, DFU characteristics seen while idle are answered with an
                // exit-DFU command; in recovery mode they are only logged.
                case dfu_characteristics_received:
                    if (mIsDfuRecoveryMode) {
                        L.v("handleEvent", event, "recovery mode, ignore");
                    } else {
                        error(event);
                        sendExitDfu();
                    }
                    return null;

                case device_connected:
                    ignore(event);
                    return null;
            }

            // Reached only by an Event constant with no case above; every current constant returns
            // inside the switch.
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Waits for the downloader's observer callbacks; the image is parsed only after
     * download_complete.
     */
    public class State2_DOWNLOADING extends State {

        private int progressPercent = 0;

        public State2_DOWNLOADING(StateData prevStateData) {
            super(prevStateData, "DOWNLOADING");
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
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

                case user_cancel:
                    setState(new State1_READY(Result.CANCEL_DOWNLOADING, stateData));
                    return null;

                case download_progress:
                    int newProgress = (Integer) args[0];
                    // Repeated percentages from the downloader are dropped, so listeners see only
                    // changes.
                    if (newProgress != progressPercent) {
                        progressPercent = newProgress;
                        notifyFirmwareDownloadProgressChanged(progressPercent, false);
                    }
                    return null;

                // Same hand-off as READY's cached-file path: parse, mark the download done, then
                // send go-to-DFU or, in recovery mode, StartDFU plus the image size.
                case download_complete:
                    File file = (File) args[0];

                    FlashHelper flashHelper = readFirmwareData(file);
                    if (flashHelper != null) {
                        // Cleared so the READY entered at the end of the upgrade does not cancel a
                        // finished download.
                        stateData.downloader = null;
                        stateData.flashHelper = flashHelper;

                        notifyFirmwareDownloadProgressChanged(100, true);
                        notifyFirmwareFlashProgressChanged(0, false);

                        if (!mIsDfuRecoveryMode) {
                            sendGoToDfuModeRequest();
                            setState(new State7_WAIT_COMMAND_RSP(Type.FCPR_GoToDfuModePacket, stateData));
                        } else {
                            long imageSize;
                            synchronized (ML) {
                                imageSize = stateData.flashHelper.data.length;
                            }
                            sendStartDFU();
                            sendImageSize(imageSize, 0, 0);
                            setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_StartDfuPacket, stateData));
                        }
                    } else {
                        L.e("failed to read bytes from", file);
                        setState(new State1_READY(Result.FW_FILE_ERROR, stateData));
                    }
                    return null;

                case download_failed:
                    // args[0] is the Result chosen in startDownload's observer,
                    // DOWNLOAD_SERVER_ERR or DOWNLOAD_CONNECTION_ERR.
                    Result result = (Result) args[0];
                    setState(new State1_READY(result, stateData));
                    return null;

                case device_disconnected:
                    setState(new State1_READY(Result.DISCON_DOWNLOADING, stateData));
                    return null;

                case timer_tick:
                    if (mPoller.getPollCountSec() % 5 == 0) {
                        L.i("Still DOWNLOADING...");
                    }
                    return null;

                case command_response_received:
                    error(event);
                    return null;

                case dfu_characteristics_received:
                    error(event);
                    sendExitDfu();
                    return null;

                case device_connected:
                    error(event);
                    return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Entered after the device accepts go-to-DFU; it marks the characteristic set as about to
     * change, sends the reboot request and waits for the link to drop.
     */
    public class State3_RESTARTING extends State {

        public State3_RESTARTING(StateData stateData) {
            super(stateData, "RESTARTING");
            L.i("State3_RESTARTING setCharChangeImminent");
            FCP_HelperGen4.this.getObserver().getBtleDevice().setCharChangeImminent("FWU STARTING");
            L.i("State3_RESTARTING sendRebootRequest");
            sendRebootRequest();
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
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

                case user_cancel:
                    // A cancel before the device restarts sends one more reboot request and
                    // returns to READY directly, without the RECOVERING wait.
                    sendRebootRequest();
                    setState(new State1_READY(Result.CANCEL_RESTARTING, stateData));
                    return null;

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    // The disconnect after the reboot moves on to waiting for the device to return
                    // with DFU characteristics.
                    setState(new State4_WAIT_DFU_CHARS(stateData));
                    return null;

                case timer_tick:
                    // The checks use ==, so each fires once when the count reaches that second: at
                    // 20 s the BTLE device is interrupted, and at 60 s the upgrade gives up
                    // through RECOVERING with DFU_MODE_FAILED.
                    long pollCountSec = mPoller.getPollCountSec();
                    if (pollCountSec == WAIT_DFU_CHAR_TIMEOUT_SEC) {
                        L.e("TIMEOUT, recovering");
                        setState(new State6_RECOVERING(Result.DFU_MODE_FAILED, stateData));
                    } else if (pollCountSec == WAIT_DFU_CHAR_TIMEOUT_SEC / 3) {
                        L.e("TIMEOUT waiting for disconnect, interrupt", pollCountSec);
                        FCP_HelperGen4.this.getObserver().getBtleDevice().interrupt("FWU RESTART TIMEOUT");
                    } else if (pollCountSec % 5 == 0) {
                        L.v("still waiting for disconnect");
                    }
                    return null;

                case command_response_received:
                    error(event);
                    return null;

                case dfu_characteristics_received:
                    error(event);
                    return null;

                case device_connected:
                    ignore(event);
                    return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Waits after the restart; dfu_characteristics_received only records the flag, and the
     * decision is made on device_connected.
     */
    public class State4_WAIT_DFU_CHARS extends State {

        public State4_WAIT_DFU_CHARS(StateData prevStateData) {
            super(prevStateData, "WAIT_DFU_CHARS");
            // Entered only from RESTARTING, which the shown code reaches only outside recovery
            // mode.
            if (mIsDfuRecoveryMode) Logger.assert_("Unexpected wait wahoo char state");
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
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

                case user_cancel:
                    setState(new State6_RECOVERING(Result.CANCEL_WAITING_DFU, stateData));
                    return null;

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    ignore(event);
                    return null;

                case timer_tick:
                    long pollCountSec = mPoller.getPollCountSec();
                    if (pollCountSec % 5 == 0) {
                        L.i("Still waiting...");
                    }
                    // Uses >=, and the RECOVERING state entered here restarts the poller, so the
                    // timeout fires once.
                    if (pollCountSec >= WAIT_DFU_CHAR_TIMEOUT_SEC) {
                        L.e("TIMEOUT");
                        setState(new State6_RECOVERING(Result.DFU_MODE_TIMEOUT, stateData));
                    }
                    return null;

                case command_response_received:
                    error(event);
                    return null;

                case dfu_characteristics_received:
                    // Kept in ML rather than StateData, so it outlives StateData resets and
                    // RECOVERING can read it when choosing exit-DFU over reboot.
                    synchronized (ML) {
                        ML.dfuCharsRcvd = true;
                    }
                    L.i("handleEvent", event, "wait for device_connected");
                    return null;

                case device_connected:
                    boolean dfuCharsRcvd;
                    long imageSize;
                    synchronized (ML) {
                        dfuCharsRcvd = ML.dfuCharsRcvd;
                        imageSize = stateData.flashHelper.data.length;
                    }

                    L.ie(dfuCharsRcvd, "dfuCharsDelivered", dfuCharsRcvd);

                    // With DFU characteristics seen, DFU starts as in recovery mode; without them
                    // go-to-DFU is re-sent, so misses 1 to 5 retry and the sixth goes to READY
                    // with DFU_MODE_FAILED, skipping RECOVERING.
                    if (dfuCharsRcvd) {
                        sendStartDFU();
                        sendImageSize(imageSize, 0, 0);
                        setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_StartDfuPacket, stateData));
                    } else {
                        if (++stateData.dfuMisses <= MAX_DFU_MISSES) {
                            L.e("not in DFU mode, restart procedure", stateData.dfuMisses);
                            sendGoToDfuModeRequest();
                            setState(new State7_WAIT_COMMAND_RSP(Type.FCPR_GoToDfuModePacket, stateData));
                        } else {
                            L.e("not in DFU mode, max retries reached", stateData.dfuMisses);
                            setState(new State1_READY(Result.DFU_MODE_FAILED, stateData));
                        }
                    }
                    return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Streams the image body on each fast tick; StartDFU, the init params and the
     * receive-firmware-image request have already been sent by State7 before this state starts.
     */
    public class State5_FLASHING extends State {

        private int progressPercent;

        public State5_FLASHING(StateData prevStateData) {
            super(prevStateData, "FLASHING");

            L.i("setPollTimeMs", FLASH_POLL_PERIOD_MS);

            // Must come after super, which resets the period to 1000 ms.
            mPoller.setPollTimeMs(FLASH_POLL_PERIOD_MS);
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
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

                case user_cancel:
                    setState(new State6_RECOVERING(Result.CANCEL_FLASHING, stateData));
                    return null;

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    setState(new State6_RECOVERING(Result.DISCON_FLASHING, stateData));
                    return null;

                case timer_tick:
                    FlashHelper flashHelper = stateData.flashHelper;
                    if (flashHelper == null) {
                        L.e("handleEvent", event, "no flashHelper");
                        return null;
                    }

                    // Keeps at most one data packet in the BTLE queue: a tick is skipped while the
                    // previous chunk is still queued.
                    if (getObserver().getBtleDevice().isPacketTypeQueued(Type.DFU_DataPacket)) {
                        L.v("handleEvent wait for DFU_DataPacket send");
                        return null;
                    }

                    // Takes up to 20 bytes from bytesSent onward and advances both counters; a
                    // 45-byte body goes out as 20, 20 and 5 bytes over three ticks, with progress
                    // 44, 88 and 100 by integer division.
                    int bytesToSend = flashHelper.bytesRemaining;

                    if (bytesToSend > 0) {
                        if (bytesToSend > DFU_MAX_PACKET_SIZE) {
                            bytesToSend = DFU_MAX_PACKET_SIZE;
                        }

                        byte[] payload = Arrays.copyOfRange(flashHelper.data, flashHelper.bytesSent, flashHelper.bytesSent + bytesToSend);
                        flashHelper.bytesSent += bytesToSend;
                        flashHelper.bytesRemaining -= bytesToSend;
                        sendDfuDataPacket(payload);

                        // data.length is at least one here, since readFirmwareData rejects files
                        // of 2 bytes or fewer.
                        int newProgressPercent = flashHelper.bytesSent * 100 / flashHelper.data.length;
                        if (newProgressPercent != progressPercent) {
                            progressPercent = newProgressPercent;
                            notifyFirmwareFlashProgressChanged(progressPercent, false);
                        }
                    }

                    // Checked after sending, so the tick that sends the last chunk also switches
                    // to waiting for the receive-firmware-image reply.
                    if (flashHelper.bytesRemaining == 0) {
                        setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_RecieveFirmwareImagePacket, stateData));
                    }
                    return null;

                // During streaming only failure replies act: a failed StartDFU or
                // receive-firmware-image reply aborts through RECOVERING, while a success reply
                // here is logged as unexpected.
                case command_response_received:
                    Packet packet = (Packet) args[0];
                    switch (packet.getType()) {
                        case DFU4CPR_StartDfuPacket:
                            DFU4CPR_StartDfuPacket startDfuPacket = (DFU4CPR_StartDfuPacket) packet;
                            if (!startDfuPacket.successfull()) {
                                L.e("startDfuPacket failed");
                                setState(new State6_RECOVERING(Result.CMD_STARTDFU_FAILED_FLASH, stateData));
                            } else {
                                error(packet);
                            }
                            break;

                        case DFU4CPR_RecieveFirmwareImagePacket:
                            DFU4CPR_RecieveFirmwareImagePacket recieveFirmwareImagePacket = (DFU4CPR_RecieveFirmwareImagePacket) packet;
                            if (!recieveFirmwareImagePacket.successfull()) {
                                L.e("recieveFirmwareImage failed");
                                setState(new State6_RECOVERING(Result.CMD_RECFWIMG_FAILED_FLASH, stateData));
                            } else {
                                error(packet);
                            }
                            break;

                        default:
                            error(packet);
                            break;
                    }
                    return null;

                case dfu_characteristics_received:
                    error(event);
                    return null;

                case device_connected:
                    error(event);
                    return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Ends the exchange with the device: SUCCESS sends activate-and-reset, other results send
     * exit-DFU if DFU characteristics were seen or a reboot if not; it then waits for a
     * disconnect, a reconnect or the timeout before READY reports upgradeResult.
     */
    public class State6_RECOVERING extends State {

        public final Result upgradeResult;

        public State6_RECOVERING(Result result, StateData stateData) {
            super(stateData, "RECOVERING-" + result);
            this.upgradeResult = result;

            L.i("State6_RECOVERING setCharChangeImminent");
            // The characteristic set is marked as about to change before the final command is
            // sent.
            getObserver().getBtleDevice().setCharChangeImminent("FWU COMPLETE");

            if (result.success()) {
                L.i("State6_RECOVERING", result, "sendActivateAndReset");
                sendActivateAndReset();
            } else {
                boolean dfuCharsRcvd;
                synchronized (ML) {
                    dfuCharsRcvd = ML.dfuCharsRcvd;
                }
                if (dfuCharsRcvd) {
                    L.w("State6_RECOVERING", result, "DFU chars rcvd, sendExitDfu");
                    sendExitDfu();
                } else {
                    L.w("State6_RECOVERING", result, "no DFU chars, sendRebootRequest");
                    sendRebootRequest();
                }
            }
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 100;
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

                case user_cancel:
                    // Cancel is ignored; the result chosen on entry stands.
                    ignore(event);
                    return null;

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    // Either a disconnect or a reconnect finishes recovery with the stored result.
                    setState(new State1_READY(upgradeResult, stateData));
                    return null;

                case timer_tick:
                    // Same timing as RESTARTING: the BTLE device is interrupted at exactly 20 s,
                    // and READY is entered at exactly 60 s.
                    long pollCountSec = mPoller.getPollCountSec();
                    if (pollCountSec == WAIT_DFU_CHAR_TIMEOUT_SEC) {
                        L.e("TIMEOUT, recovering");
                        setState(new State1_READY(upgradeResult, stateData));
                    } else if (pollCountSec == WAIT_DFU_CHAR_TIMEOUT_SEC / 3) {
                        L.e("TIMEOUT waiting for disconnect, interrupt", pollCountSec);
                        FCP_HelperGen4.this.getObserver().getBtleDevice().interrupt("FWU RECOVERY TIMEOUT");
                    } else if (pollCountSec % 5 == 0) {
                        L.v("still waiting for disconnect");
                    }
                    return null;

                case command_response_received:
                    error(event);
                    return null;

                case dfu_characteristics_received:
                    error(event);
                    // DFU characteristics seen here trigger another exit-DFU command.
                    sendExitDfu();
                    return null;

                case device_connected:
                    setState(new State1_READY(upgradeResult, stateData));
                    return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Waits for one reply type; expectedCommandResponse filters incoming replies and picks the
     * next step, the timeout result and the extra work done on ticks.
     */
    public class State7_WAIT_COMMAND_RSP extends State {
        public final Type expectedCommandResponse;

        public State7_WAIT_COMMAND_RSP(Type expectedCommandResponse, StateData prevStateData) {
            super(prevStateData, "WAIT_COMMAND_RSP-" + expectedCommandResponse);
            this.expectedCommandResponse = expectedCommandResponse;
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
        public FirmwareUpgradeResult handleEvent(Event event, Object[] args) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;

                case user_cancel:
                    // Every listed type leads to RECOVERING with CANCEL_WAITING_RSP; the
                    // AssertionError is reached only for an unlisted type.
                    switch (expectedCommandResponse) {
                        case FCPR_GoToDfuModePacket:
                        case DFU4CPR_RecieveFirmwareImagePacket:
                        case DFU4CPR_StartDfuPacket:
                        case DFU4CPR_InitDfuParamsPacket:
                        case DFU4CPR_ValidateFirmwarePacket:
                        case DFU4CPR_ReportReceivedSizePacket:
                        case DFU4CPR_InitDfuParamsPacketWait:
                            setState(new State6_RECOVERING(Result.CANCEL_WAITING_RSP, stateData));
                            return null;
                    }
                    throw new AssertionError("Unexpected command response");

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    // A disconnect while waiting goes straight to READY with DISCON_WAITING_RSP,
                    // without RECOVERING.
                    switch (expectedCommandResponse) {
                        case FCPR_GoToDfuModePacket:
                        case DFU4CPR_RecieveFirmwareImagePacket:
                        case DFU4CPR_StartDfuPacket:
                        case DFU4CPR_InitDfuParamsPacket:
                        case DFU4CPR_ValidateFirmwarePacket:
                        case DFU4CPR_ReportReceivedSizePacket:
                        case DFU4CPR_InitDfuParamsPacketWait:
                            setState(new State1_READY(Result.DISCON_WAITING_RSP, stateData));
                            return null;
                    }
                    throw new AssertionError("Unexpected command response");

                case timer_tick:
                    long pollCountSec = mPoller.getPollCountSec();
                    // InitDfuParamsPacketWait has no reply of its own: on the first tick with an
                    // even second count it sends end-of-init-params and switches to waiting for
                    // the init-params reply.
                    if (expectedCommandResponse == Type.DFU4CPR_InitDfuParamsPacketWait) {
                        L.i("Waiting in intermediate state");

                        // Send the end of the init params on an even poll second, then wait for the response
                        if (pollCountSec % 2 == 0) {
                            L.i("Transitioned from intermediate state");
                            sendEndInitDfuParams();
                            setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_InitDfuParamsPacket, stateData));
                        }
                    }
                    if (pollCountSec % 5 == 0) {
                        L.i("Still WAIT_COMMAND_RSP", expectedCommandResponse, "...");

                        // While the receive-firmware-image reply is awaited, the request is
                        // re-sent on every tick whose second count is a multiple of 5, up to the
                        // 30 s timeout.
                        if (expectedCommandResponse == Type.DFU4CPR_RecieveFirmwareImagePacket) {
                            sendReceiveFirmwareImage();
                        }
                    }
                    // Uses >=, but the RECOVERING entered restarts the poller, so the timeout acts
                    // once; each awaited type maps to its own *_TIMEOUT result.
                    if (pollCountSec >= WAIT_COMMAND_RSP_TIMEOUT_SEC) {
                        L.e("TIMEOUT");

                        switch (expectedCommandResponse) {
                            case FCPR_GoToDfuModePacket:
                                // The branch logs an assertion and makes no transition.
                                if (mIsDfuRecoveryMode) { // This can never happen
                                    Logger.assert_("FCPR not valid in single bank");
                                } else {
                                    setState(new State6_RECOVERING(Result.CMD_GOTODFU_TIMEOUT, stateData));
                                }
                                break;

                            case DFU4CPR_RecieveFirmwareImagePacket:
                                setState(new State6_RECOVERING(Result.CMD_RECFWIMG_TIMEOUT, stateData));
                                break;

                            case DFU4CPR_ReportReceivedSizePacket:
                                setState(new State6_RECOVERING(Result.CMD_REPORTSIZE_TIMEOUT, stateData));
                                break;

                            case DFU4CPR_StartDfuPacket:
                                setState(new State6_RECOVERING(Result.CMD_STARTDFU_TIMEOUT, stateData));
                                break;

                            case DFU4CPR_InitDfuParamsPacket:
                                setState(new State6_RECOVERING(Result.CMD_INITDFU_TIMEOUT, stateData));
                                break;

                            case DFU4CPR_ValidateFirmwarePacket:
                                setState(new State6_RECOVERING(Result.CMD_VALIDATE_TIMEOUT, stateData));
                                break;

                            default:
                                throw new AssertionError("Unexpected command response");
                        }
                    }
                    return null;

                case command_response_received:
                    Packet packet = (Packet) args[0];
                    // Replies of other types are logged and the wait continues, with the timeout
                    // still running.
                    if (packet.isType(expectedCommandResponse)) {
                        switch (expectedCommandResponse) {
                            // An accepted go-to-DFU moves to RESTARTING; a refusal goes straight
                            // to READY without RECOVERING.
                            case FCPR_GoToDfuModePacket:
                                FCPR_GoToDfuModePacket goToDfuModePacket = (FCPR_GoToDfuModePacket) args[0];
                                if (goToDfuModePacket.successfull()) {
                                    setState(new State3_RESTARTING(stateData));
                                } else {
                                    setState(new State1_READY(Result.CMD_GOTODFU_FAILED, stateData));
                                }
                                break;

                            case DFU4CPR_RecieveFirmwareImagePacket:
                                DFU4CPR_RecieveFirmwareImagePacket recieveFirmwarePacket = (DFU4CPR_RecieveFirmwareImagePacket) packet;
                                if (recieveFirmwarePacket.successfull()) {
                                    L.i("receiveFirmwarePacket OK");
                                    sendValidateFirmware();
                                    setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_ValidateFirmwarePacket, stateData));
                                } else {
                                    L.e("receiveFirmwarePacket failed");
                                    setState(new State6_RECOVERING(Result.CMD_RECFWIMG_FAILED, stateData));
                                }
                                break;

                            case DFU4CPR_ReportReceivedSizePacket:
                                // A size report is logged and the wait continues.
                                DFU4CPR_ReportReceivedSizePacket reportReceivedSizePacket = (DFU4CPR_ReportReceivedSizePacket) packet;
                                L.e("Unexpected", reportReceivedSizePacket);
                                break;

                            case DFU4CPR_StartDfuPacket:
                                DFU4CPR_StartDfuPacket startDfuPacket = (DFU4CPR_StartDfuPacket) args[0];
                                // On StartDFU success: the start-init-params request, then one
                                // data packet with the init bytes, then the intermediate wait
                                // state that sends end-init-params.
                                if (startDfuPacket.successfull()) {
                                    sendStartInitDfuParams();
                                    // Init params payload, followed by the firmware CRC
                                    byte[] data = null;
                                    byte[] persoHeader = {
                                            (byte) 0xFF, (byte) 0xFF
                                    };
                                    byte[] persoSize = {
                                            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF
                                    };
                                    byte[] persoData = {
                                            (byte) 0x01, (byte) 0x00, (byte) 0xFE, (byte) 0xFF
                                    };
                                    byte[] crc = stateData.flashHelper.crc;

                                    // Written in order: a 2-byte prefix, persoHeader, persoSize,
                                    // persoData and the 2-byte CRC from readFirmwareData, 14 bytes
                                    // in all; the empty catches only satisfy the checked
                                    // IOException declared by OutputStream.write(byte[]), which an
                                    // in-memory ByteArrayOutputStream does not raise.
                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                    try {
                                        bos.write(new byte[]{(byte) 0xFF, (byte) 0xFF});
                                    } catch (IOException ignore) {
                                    }
                                    try {
                                        bos.write(persoHeader);
                                    } catch (IOException ignore) {
                                    }
                                    try {
                                        bos.write(persoSize);
                                    } catch (IOException ignore) {
                                    }
                                    try {
                                        bos.write(persoData);
                                    } catch (IOException ignore) {
                                    }
                                    try {
                                        bos.write(crc);
                                    } catch (IOException ignore) {
                                    }

                                    data = bos.toByteArray();

                                    sendDfuDataPacket(data);
                                    setState(new State7_WAIT_COMMAND_RSP(Type.DFU4CPR_InitDfuParamsPacketWait, stateData));
                                } else {
                                    L.e("startDfuPacket failed");
                                    setState(new State6_RECOVERING(Result.CMD_STARTDFU_FAILED, stateData));
                                }
                                break;

                            case DFU4CPR_InitDfuParamsPacket:
                                DFU4CPR_InitDfuParamsPacket initDfuParamsPacket = (DFU4CPR_InitDfuParamsPacket) packet;
                                // Accepted init params lead to the receive-firmware-image request,
                                // then FLASHING starts streaming.
                                if (initDfuParamsPacket.successfull()) {
                                    sendReceiveFirmwareImage();
                                    setState(new State5_FLASHING(stateData));
                                } else {
                                    L.e("initDfuParamsPacket failed");
                                    setState(new State6_RECOVERING(Result.CMD_INITDFU_FAILED, stateData));
                                }
                                break;

                            case DFU4CPR_ValidateFirmwarePacket:
                                DFU4CPR_Packet validateFirmwarePacket = (DFU4CPR_Packet) packet;
                                // Validation success moves to RECOVERING with SUCCESS, which
                                // activates the image; a CRC_ERROR code is kept apart from other
                                // failures as CMD_VALIDATE_CRC_FAILED.
                                if (validateFirmwarePacket.successfull()) {
                                    setState(new State6_RECOVERING(Result.SUCCESS, stateData));
                                } else {
                                    L.e(validateFirmwarePacket);
                                    if (validateFirmwarePacket.getRspCode() == DFU4CPR_Packet.DFU4CPR_RspCode.CRC_ERROR) {
                                        setState(new State6_RECOVERING(Result.CMD_VALIDATE_CRC_FAILED, stateData));
                                    } else {
                                        setState(new State6_RECOVERING(Result.CMD_VALIDATE_FAILED, stateData));
                                    }
                                }
                                break;

                            default:
                                throw new AssertionError("Unexpected command response");
                        }
                    } else {
                        error(packet);
                    }
                    return null;

                case dfu_characteristics_received:
                    error(event);
                    return null;

                case device_connected:
                    error(event);
                    return null;
            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * All fields are read and written only inside synchronized(ML); the current state lives here,
     * so one lock covers both dispatch and transitions.
     */
    public class MustLock {
        public boolean dfuCharsRcvd = false;

        public FirmwareUpgradeResult lastResult;

        /**
         * The initial state uses the one-argument READY constructor, which calls mPoller, so ML
         * must be created after mPoller is assigned.
         */
        public State state = new State1_READY(new StateData());

        private MustLock() {
        }
    }

    private final Context mContext;

    /**
     * Picks the DFU control point as base characteristic and makes upgrades start with StartDFU
     * instead of the go-to-DFU restart.
     */
    private final boolean mIsDfuRecoveryMode;

    private final MustLock ML;

    private final RunPoller mPoller;

    /**
     * Sequence numbers for data packets, starting at 1 and rising across the helper's lifetime; an
     * upgrade does not reset them.
     */
    private final AtomicInteger mSequence = new AtomicInteger(0);

    public FCP_HelperGen4(Context context, boolean isDfuRecoveryMode, Observer observer) {
        super(observer, isDfuRecoveryMode ? DFU_CONTROL_POINT : BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT);

        // Each tick enters the machine as timer_tick through handleEvent, taking the same lock as
        // every other event.
        mPoller = RunPoller.main(NORMAL_POLL_PERIOD_MS, "FCP_HelperGen4", new Runnable() {
            @Override
            public void run() {
                handleEvent(Event.timer_tick);
            }
        });

        mContext = context;
        mIsDfuRecoveryMode = isDfuRecoveryMode;
        // Created last because MustLock's initial READY state uses mPoller.
        ML = new MustLock();
    }

    @Override
    public void cancelFirmwareUpgrade() {
        L.i("cancelFirmwareUpgrade");
        // READY and RECOVERING ignore cancel, DOWNLOADING and RESTARTING return to READY, and the
        // remaining states go through RECOVERING.
        handleEvent(Event.user_cancel);
    }

    @Override
    public void clearListeners() {
    }

    @Override
    public int getFirmwareDownloadProgess() {
        // Read under ML so the state cannot be replaced mid-call; -1 comes from READY.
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
            // Null after an upgrade starts successfully until READY records the outcome.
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
        handleEvent(Event.device_connected);
    }

    @Override
    public void onDeviceNotConnected() {
        L.i("onDeviceNotConnected");
        handleEvent(Event.device_disconnected);
    }

    @Override
    public void processPacket(Packet packet) {
        // Only these six reply types become command_response_received; any other packet is dropped
        // without logging.
        switch (packet.getType()) {
            case FCPR_GoToDfuModePacket:
            case DFU4CPR_StartDfuPacket:
            case DFU4CPR_RecieveFirmwareImagePacket:
            case DFU4CPR_InitDfuParamsPacket:
            case DFU4CPR_ValidateFirmwarePacket:
            case DFU4CPR_ReportReceivedSizePacket:
                L.i("processPacket", packet);
                handleEvent(Event.command_response_received, packet);
                break;
            default:
        }
    }

    /**
     * Called when the DFU mode characteristics have been received.
     */
    public void setDfuCharacteristicsRcvd() {
        L.i("setDfuCharacteristicsRcvd");
        handleEvent(Event.dfu_characteristics_received);
    }

    @Override
    public FirmwareUpgradeResult upgradeFirmware(FirmwareVersion fv) {
        L.i("upgradeFirmware", fv);

        // Every state returns non-null for user_upgrade, so initialResult can be tested directly;
        // success clears lastResult until READY records the final outcome.
        FirmwareUpgradeResult initialResult = handleEvent(Event.user_upgrade, fv);

        synchronized (ML) {
            if (initialResult.success()) {
                ML.lastResult = null;
            } else {
                ML.lastResult = initialResult;
            }
            return initialResult;
        }
    }

    // PRIVATE

    private void error(Packet packet) {
        L.e("Unexpected packet", packet);
    }

    private void error(Event event) {
        L.e("Unexpected event", event);
    }

    /**
     * Extra arguments arrive as the args array that each state casts by position; timer_tick is
     * not logged, since during FLASHING it fires every 8 ms.
     */
    private FirmwareUpgradeResult handleEvent(Event event, Object... args) {
        if (event != Event.timer_tick) {
            L.v("handleEvent", event);
        }

        // States call setState and the send methods while this lock is held; Java monitors are
        // reentrant, so setState's own synchronized block does not block.
        synchronized (ML) {
            return ML.state.handleEvent(event, args);
        }
    }

    private void ignore(Event event) {
        L.d("Ignoring event", event);
    }

    private FCP_Helper.Observer getFcpObserver() {
        return getObserver();
    }

    /**
     * Missing capability or data returns false, so an unknown level counts as too low; the bound
     * is inclusive, so 20 passes a required 20 and 19 does not.
     */
    private boolean isBatteryPercentAbove(int batteryPercent) {
        BatteryPercent cap = (BatteryPercent) getFcpObserver().getCurrentCapability(Capability.CapabilityType.BatteryPercent);
        if (cap == null) {
            L.v("isBatteryPercentAbove no cap");
            return false;
        }
        BatteryPercent.Data data = cap.getBatteryPercentData();
        if (data == null) {
            L.v("isBatteryPercentAbove no data");
            return false;
        }

        int actualBatteryPercent = data.getBatteryPercent();

        L.v("isBatteryPercentAbove actual=" + actualBatteryPercent, "required=" + batteryPercent);

        return actualBatteryPercent >= batteryPercent;
    }

    /**
     * Only one product type needs 20%; every other type passes without the battery being read.
     */
    private boolean isSufficientBattery(ProductType productType) {
        switch (productType) {
            case WAHOO_TICKR_FIT:
                return isBatteryPercentAbove(20);
            default:
                return true;
        }
    }

    /**
     * The last two bytes of the file are the CRC and the rest is the image: a 1002-byte file gives
     * 1000 data bytes and a CRC from bytes 1000 and 1001; a null read or 2 bytes or fewer returns
     * null, which callers turn into FW_FILE_ERROR.
     */
    private static FlashHelper readFirmwareData(File downloadFile) {
        L.i("readFirmwareData", downloadFile);

        byte[] bytes = FileHelper.readBytes(downloadFile);
        if (bytes == null || bytes.length <= 2) {
            L.e("readFirmwareData file read failed or file empty");
            return null;
        }

        byte[] crc = {bytes[bytes.length - 2], bytes[bytes.length - 1]};
        L.i("readFirmwareData CRC", Convert.bytesToHexString(crc));
        byte[] data = Arrays.copyOfRange(bytes, 0, bytes.length - 2);

        return new FlashHelper(data, crc);
    }

    /**
     * The new state's constructor, which restarts the poller and may send commands, has already
     * run before this assignment.
     */
    private void setState(State nextState) {
        synchronized (ML) {
            ML.state = nextState;
        }
    }

    private Result startDownload(String url, File destination, StateData stateData) {
        L.i("startDownload", url, destination);

        // The callbacks reach the state machine through handleEvent, under the same lock as other
        // events.
        AsyncFileDownload downloader = new AsyncFileDownload(url, destination, mContext, new AsyncFileDownload.Observer() {
            @Override
            public void onDownloadComplete(AsyncFileDownload downloader, File destination) {
                L.i("onDownloadComplete", destination);
                handleEvent(Event.download_complete, destination);
            }

            @Override
            public void onDownloadFailed(AsyncFileDownload downloader, AsyncDownload.AsyncDownloadError error) {
                L.i("onDownloadFailed", error);

                // CANCELLED posts no event; server errors and connection errors or timeouts become
                // download_failed carrying the Result that DOWNLOADING passes to READY.
                switch (error) {
                    case CANCELLED:
                        return;

                    case SERVER_ERROR:
                        handleEvent(Event.download_failed, Result.DOWNLOAD_SERVER_ERR);
                        return;

                    case CONNECTION_ERROR:
                    case CONNECTION_TIMEOUT:
                        handleEvent(Event.download_failed, Result.DOWNLOAD_CONNECTION_ERR);
                        return;
                }

                throw new AssertionError("Unexpected enum constant " + error);
            }

            @Override
            public void onDownloadProgressChanged(AsyncFileDownload downloader, int percentComplete) {
                L.i("onDownloadProgressChanged", percentComplete);
                handleEvent(Event.download_progress, percentComplete);
            }
        });

        // Only the first downloader is kept in StateData; READY cancels it when the upgrade ends.
        if (stateData.downloader == null) {
            stateData.downloader = downloader;
        }

        // Success here only means the request started; completion and progress come through the
        // observer.
        if (downloader.begin().success()) {
            return Result.SUCCESS;
        } else {
            L.e("startDownload the request to start download FAILED");
            return Result.DOWNLOAD_START_FAILED;
        }
    }

    // SEND

    private boolean sendActivateAndReset() {
        L.i("sendActivateAndReset");

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, DFU4CP_Packet.DFU4CP_OpCode.ACTIVATE_AND_RESET.getCode(), Type.DFU4CP_ActivateAndResetPacket);

        boolean success = res.success();
        L.ve(success, "sendActivateAndReset", res);
        return success;
    }

    private boolean sendDfuDataPacket(byte[] buffer) {
        // Data packets go to the packet characteristic with the next sequence number; FLASHING
        // checks the queue for this packet type before sending another.
        BTLEQueueResult res = executeWriteCommand(DFU_PACKET, buffer, Type.DFU_DataPacket, mSequence.incrementAndGet());

        boolean success = res.success();
        L.ve(success, "sendDfuDataPacket", res);
        return success;
    }

    private boolean sendEndInitDfuParams() {
        L.i("sendEndInitDfuParams");

        // Second half of the init-params exchange: the start request uses argument 0 and this one
        // 1, with the init bytes sent in between as a data packet.
        byte[] payload = DFU4CPR_InitDfuParamsPacket.encodeRequest((byte) 1);

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, payload, Type.DFU4CPR_InitDfuParamsPacket);

        boolean success = res.success();
        L.ve(success, "sendEndInitDfuParams", res);
        return success;
    }

    private boolean sendExitDfu() {
        L.i("sendExitDfu");

        // Sent by RECOVERING when DFU characteristics were seen, and whenever they appear in
        // DOWNLOADING, RECOVERING or, outside recovery mode, READY.
        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, DFU4CP_Packet.DFU4CP_OpCode.RESET_SYSTEM.getCode(), Type.DFU4CP_ExitDfuPacket);

        boolean success = res.success();
        L.ve(success, "sendExitDfu", res);
        return success;
    }

    private boolean sendGoToDfuModeRequest() {
        L.i("sendGoToDfuModeRequest");
        // Its reply type, FCPR_GoToDfuModePacket, is what State7 then waits for.
        BTLEQueueResult res = executeWriteCommand((byte) -128, Type.FCP_GoToDfuModePacket);

        return res.success();
    }

    private boolean sendImageSize(long imageSize, long metaDataSize, long signedSize) {
        L.i("sendImageSize", imageSize);

        // Three little-endian 32-bit fields: metadata size, signed size, image size; only the low
        // 32 bits of each long are sent, so imageSize 70000 (0x00011170) fills bytes 8 to 11 with
        // 0x70, 0x11, 0x01, 0x00, and every caller passes 0 for the first two fields.
        byte[] payload = new byte[12];

        payload[0] = (byte) metaDataSize;
        payload[1] = (byte) (metaDataSize >> 8);
        payload[2] = (byte) (metaDataSize >> 16);
        payload[3] = (byte) (metaDataSize >> 24);

        payload[4] = (byte) signedSize;
        payload[5] = (byte) (signedSize >> 8);
        payload[6] = (byte) (signedSize >> 16);
        payload[7] = (byte) (signedSize >> 24);

        payload[8] = (byte) imageSize;
        payload[9] = (byte) (imageSize >> 8);
        payload[10] = (byte) (imageSize >> 16);
        payload[11] = (byte) (imageSize >> 24);

        BTLEQueueResult res = executeWriteCommand(DFU_PACKET, payload, Type.DFU_SizePacket);

        return res.success();
    }

    private boolean sendRebootRequest() {
        L.i("sendRebootRequest");
        // Sent by RESTARTING on entry and on cancel, and by RECOVERING when no DFU characteristics
        // were seen.
        BTLEQueueResult res = executeWriteCommand((byte) 8, Type.FCP_RebootPacket);

        boolean success = res.success();
        L.ve(success, "sendRebootRequest", res);
        return success;
    }

    private boolean sendReceiveFirmwareImage() {
        L.i("sendReceiveFirmwareImage");
        // Sent before FLASHING starts, then re-sent on multiples of 5 s while its reply is
        // awaited.
        byte payload = DFU4CPR_RecieveFirmwareImagePacket.encodeRequest();

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, payload, Type.DFU4CPR_RecieveFirmwareImagePacket);

        boolean success = res.success();
        L.ve(success, "sendReceiveFirmwareImage", res);
        return success;
    }

    private boolean sendReportReceivedSize() {
        L.i("sendReportReceivedSize");
        byte payload = DFU4CPR_ReportReceivedSizePacket.encodeRequest();

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, payload, Type.DFU4CPR_ReportReceivedSizePacket);

        boolean success = res.success();
        L.ve(success, "sendReportReceivedSize", res);
        return success;
    }

    private boolean sendStartDFU() {
        L.i("sendStartDFU");
        // Each call site follows this with sendImageSize, and its reply moves State7 into the
        // init-params exchange.
        byte[] payload = DFU4CPR_StartDfuPacket.encodeRequest(DFU4CP_Packet.DFU4CP_ReqCode.REQ_OP_CODE_APP);

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, payload, Type.DFU4CPR_StartDfuPacket);

        boolean success = res.success();
        L.ve(success, "sendStartDFU", res);
        return success;
    }

    private boolean sendStartInitDfuParams() {
        L.i("sendStartInitDfuParams");

        byte[] payload = DFU4CPR_InitDfuParamsPacket.encodeRequest((byte) 0);

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, payload, Type.DFU4CPR_InitDfuParamsPacket);

        boolean success = res.success();
        L.ve(success, "sendStartInitDfuParams", res);
        return success;
    }

    private boolean sendValidateFirmware() {
        L.i("sendValidateFirmware");
        // Sent after a successful receive-firmware-image reply; its reply decides between SUCCESS
        // and a validation failure.
        byte payload = DFU4CPR_ValidateFirmwarePacket.encodeRequest();

        BTLEQueueResult res = executeWriteCommand(DFU_CONTROL_POINT, payload, Type.DFU4CPR_ValidateFirmwarePacket);

        boolean success = res.success();
        L.ve(success, "sendValidateFirmware", res);
        return success;
    }

}
