/*
 * Runs a firmware upgrade over Bluetooth LE as a state machine. It gets the image file,
 * downloading it if it is absent, and splits off a trailing two-byte CRC. It then puts the device
 * into DFU mode, streams the image in writes of at most 20 bytes, validates it, and finally
 * activates the new firmware or recovers. Public callbacks, downloader callbacks and poller ticks
 * all become Event values passed to handleEvent, which holds the ML lock and hands each event to
 * the current State. A state moves on by constructing its successor and passing it to setState,
 * and every state constructor restarts the poller, so a state's timeouts count from its own entry.
 * StateData carries the image, the downloader and the retry count for one attempt, while MustLock
 * holds the current state, the last result and the DFU-characteristics flag.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.io.FileHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.common.util.Convert;
import com.ralrevio.connector.capabilities.FirmwareUpgrade.FirmwareUpgradeResult;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEQueueResult;
import com.ralrevio.connector.firmware.FirmwareVersion;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.dfu.response.DFUCPR_InitDfuParamsPacket;
import com.ralrevio.connector.packets.dfu.response.DFUCPR_Packet;
import com.ralrevio.connector.packets.dfu.response.DFUCPR_RecieveFirmwareImagePacket;
import com.ralrevio.connector.packets.dfu.response.DFUCPR_ReportReceivedSizePacket;
import com.ralrevio.connector.packets.dfu.response.DFUCPR_StartDfuPacket;
import com.ralrevio.connector.packets.dfu.response.DFUCPR_ValidateFirmwarePacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_GoToDfuModePacket;
import com.ralrevio.connector.util.log.GoogleAnalytics;
import com.ralrevio.connector.util.net.AsyncDownload;
import com.ralrevio.connector.util.net.AsyncFileDownload;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

class FCP_HelperGen3 extends FCP_Helper {

    private static final Logger L = new Logger("FCP_HelperGen3");

    /**
     * Tick period for every state except FLASHING, so a timer_tick usually means roughly one more
     * second of getPollCountSec in that state.
     */
    private static final int NORMAL_POLL_PERIOD_MS = 1000;
    /**
     * FLASHING ticks this fast because each tick sends at most one data chunk, so the tick rate
     * caps throughput: 20 bytes per 8 ms is about 2.5 KB per second at best.
     */
    private static final int FLASH_POLL_PERIOD_MS = 8;
    /**
     * Seconds RESTARTING, WAIT_DFU_CHARS and RECOVERING wait before giving up; RESTARTING and
     * RECOVERING compare with ==, so the exact count must be reached.
     */
    private static final long WAIT_DFU_CHAR_TIMEOUT_SEC = 60L;
    /**
     * Seconds a WAIT_COMMAND_RSP state waits for its expected response before moving to RECOVERING
     * with the matching *_TIMEOUT result.
     */
    private static final long WAIT_COMMAND_RSP_TIMEOUT_SEC = 30L;
    /**
     * How many times WAIT_DFU_CHARS may resend the go-to-DFU request after a reconnect that
     * brought no DFU characteristics; the sixth miss ends the attempt.
     */
    private static final int MAX_DFU_MISSES = 5;
    /**
     * Largest slice of image data sent in one DFU_PACKET write; the last slice carries whatever is
     * left, for example 5 bytes of a 1005-byte image.
     */
    private static final int DFU_MAX_PACKET_SIZE = 20;

    /**
     * DFU commands and their opcodes go to this characteristic, while image bytes, the image size
     * and the CRC go to DFU_PACKET.
     */
    private static final BTLECharacteristic.Type DFU_CONTROL_POINT = BTLECharacteristic.Type.NORDIC_DFU_CONTROL_POINT;
    private static final BTLECharacteristic.Type DFU_PACKET = BTLECharacteristic.Type.NORDIC_DFU_PACKET;

    /**
     * mContext is assigned after the field initialisers have already built ML and its initial
     * READY state, which is why that initial state does not touch the context.
     */
    public FCP_HelperGen3(Context context,
                          FCP_Helper.Observer observer) {
        super(observer, BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT);
        mContext = context;
    }

    @Override
    public void clearListeners() {
    }

    @Override
    public boolean isFirmwareUpgradeInProgress() {
        synchronized (ML) {
            return ML.state.isFirmwareUpgradeInProgress();
        }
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

    /**
     * Starts an attempt through the current state and records its outcome for
     * getLastFirmwareResult. A success clears lastResult, and any other outcome, including
     * UPGRADE_ALREADY_IN_PROGRESS from a busy state, is stored. Every state returns a non-null
     * result for user_upgrade, so result.success() is always safe here.
     */
    @Override
    public FirmwareUpgradeResult upgradeFirmware(FirmwareVersion firmwareVersion) {
        L.i("upgradeFirmware", firmwareVersion);

        FirmwareUpgradeResult result = handleEvent(Event.user_upgrade, firmwareVersion);

        // When a READY state is entered with a failure, its constructor has already written
        // lastResult, and this write replaces it. For example, an unreadable local file first
        // stores FIRMWARE_PARSE_ERROR, which is then replaced by the FILE_ERROR returned here.
        synchronized (ML) {
            if (result.success()) {
                ML.lastResult = null;
            } else {
                ML.lastResult = result;
            }

            return result;
        }
    }

    @Override
    public void cancelFirmwareUpgrade() {
        L.i("cancelFirmwareUpgrade");
        handleEvent(Event.user_cancel);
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
    public void processPacket(Packet data) {
        switch (data.getType()) {
            case DFUCPR_InitDfuParamsPacket:
            case DFUCPR_ReportReceivedSizePacket:
            case DFUCPR_RecieveFirmwareImagePacket:
            case DFUCPR_StartDfuPacket:
            case DFUCPR_ValidateFirmwarePacket:
            case FCPR_GoToDfuModePacket:
                L.i("processPacket", data);
                handleEvent(Event.command_response_received, data);
                break;
        }
    }

    /**
     * The device layer calls this when the DFU control-point and packet characteristics appear.
     * Only WAIT_DFU_CHARS acts on it; READY, DOWNLOADING and RECOVERING answer it by asking the
     * device to leave DFU mode.
     */
    public void setDfuCharacteristicsRcvd() {
        L.i("setDfuCharacteristicsRcvd");
        handleEvent(Event.dfu_characteristics_received);
    }

    /**
     * Every input the state machine reacts to. Each State.handleEvent switch names every constant
     * and ends with an AssertionError, so a new constant must be handled in all seven states.
     */
    public enum Event {
        command_response_received,
        device_connected,
        device_disconnected,
        download_complete,
        download_failed,
        download_progress,
        dfu_characteristics_received,
        timer_tick,
        user_cancel,
        user_upgrade,
    }

    /**
     * Detailed reason an attempt ended, mapped to the coarser FirmwareUpgradeResult reported to
     * callers. The constant's name is the string sent to analytics when READY is entered. For
     * example, CMD_STARTDFU_TIMEOUT is reported as DEVICE_TIMEOUT, and all five CANCEL_* values
     * become USER_CANCELLED.
     */
    public enum Result {
        CANCEL_DOWNLOADING(FirmwareUpgradeResult.USER_CANCELLED),
        CANCEL_FLASHING(FirmwareUpgradeResult.USER_CANCELLED),
        CANCEL_RESTARTING(FirmwareUpgradeResult.USER_CANCELLED),
        CANCEL_WAITING_DFU(FirmwareUpgradeResult.USER_CANCELLED),
        CANCEL_WAITING_RSP(FirmwareUpgradeResult.USER_CANCELLED),
        CMD_GOTODFU_FAILED(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_GOTODFU_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT),
        CMD_INITDFU_FAILED(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_INITDFU_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT),
        CMD_RECFWIMG_FAILED(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_RECFWIMG_FAILED_FLASH(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_RECFWIMG_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT),
        CMD_REPORTSIZE_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT),
        CMD_STARTDFU_FAILED(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_STARTDFU_FAILED_FLASH(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_STARTDFU_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT),
        CMD_VALIDATE_CRC_FAILED(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_VALIDATE_FAILED(FirmwareUpgradeResult.DEVICE_ERROR),
        CMD_VALIDATE_TIMEOUT(FirmwareUpgradeResult.DEVICE_TIMEOUT),
        DFU_MODE_FAILED(FirmwareUpgradeResult.DEVICE_NO_DFU_MODE),
        DFU_MODE_TIMEOUT(FirmwareUpgradeResult.DEVICE_NO_DFU_MODE),
        DISCON_DOWNLOADING(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR),
        DISCON_FLASHING(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR),
        DISCON_WAITING_RSP(FirmwareUpgradeResult.DEVICE_CONNECTION_ERROR),
        DOWNLOAD_CONNECTION_ERR(FirmwareUpgradeResult.DOWNLOAD_CONNECTION_ERROR),
        DOWNLOAD_SERVER_ERR(FirmwareUpgradeResult.DOWNLOAD_SERVER_ERROR),
        DOWNLOAD_START_FAILED(FirmwareUpgradeResult.DOWNLOAD_CONNECTION_ERROR),
        FW_FILE_ERROR(FirmwareUpgradeResult.FIRMWARE_PARSE_ERROR),
        SUCCESS(FirmwareUpgradeResult.SUCCESS),
        ;

        private final FirmwareUpgradeResult firmwareUpgradeResult;

        Result(FirmwareUpgradeResult firmwareUpgradeResult) {
            this.firmwareUpgradeResult = firmwareUpgradeResult;
        }

        /**
         * Only SUCCESS counts as success; a cancel is a failure here even though it was asked for.
         */
        public boolean success() {
            return this == SUCCESS;
        }

        public FirmwareUpgradeResult asFirmwareUpgradeResult() {
            return firmwareUpgradeResult;
        }
    }

    /**
     * Image being flashed, without its CRC, plus a cursor. Each chunk adds to bytesSent and
     * subtracts from bytesRemaining, so their sum stays equal to data.length.
     */
    public static class FlashHelper {
        /**
         * The two bytes taken from the end of the file; they are sent on their own after StartDfu
         * succeeds.
         */
        public byte[] crc;
        public int bytesRemaining;
        public int bytesSent = 0;
        public byte[] data;

        public FlashHelper(byte[] data, byte[] crc) {
            this.data = data;
            this.bytesRemaining = data.length;
            this.crc = crc;
        }
    }

    /**
     * State carried from one State object to the next within a single attempt. Entering READY with
     * a result swaps in a fresh instance, so the next attempt starts with no image, no downloader
     * and zero misses.
     */
    public static class StateData {
        public FlashHelper flashHelper;
        /**
         * Set by startDownload and cleared once the download completes; a READY entry with a
         * result cancels it if it is still set.
         */
        public AsyncFileDownload downloader = null;
        /**
         * Counts reconnects in WAIT_DFU_CHARS that arrived without DFU characteristics; it is
         * reported to analytics when the attempt ends.
         */
        public int dfuMisses = 0;

        private StateData() {
        }
    }

    /**
     * error and ignore only log, at error and debug level. Neither changes state, so an unexpected
     * event leaves the machine where it was.
     */
    private void error(Event event) {
        L.e("Unexpected event", event);
    }

    private void error(Packet data) {
        L.e("Unexpected packet", data);
    }

    private void ignore(Event event) {
        L.d("Ignoring event", event);
    }

    /**
     * One node of the state machine. It is an inner class so it can reach the helper's poller and
     * send methods. Its constructor runs inside setState callers that already hold ML, so state
     * entry and its side effects are serialised with event handling.
     */
    public abstract class State {
        public final StateData stateData;

        public State(StateData stateData, String name) {
            L.i("goto", name);
            L.setPrefix(name);

            this.stateData = stateData;

            // Restarting here gives every state its own count from zero, and the period is reset
            // because FLASHING shortens it; without this a state entered after FLASHING would time
            // out about 125 times too fast.
            mPoller.restart();
            mPoller.setPollTimeMs(NORMAL_POLL_PERIOD_MS);
        }

        public abstract int getFirmwareDownloadProgress();

        public abstract int getFirmwareFlashProgress();

        public boolean isFirmwareUpgradeInProgress() {
            return true;
        }

        /**
         * Returns a result only for user_upgrade; every other event returns null. The objects
         * array carries the event's payload, such as a Packet, a File, a percent or a Result.
         */
        public abstract FirmwareUpgradeResult handleEvent(Event event, Object[] objects);
    }

    public class State1_READY extends State {
        /**
         * Entry point that ends an attempt: it records the result, cancels a live download,
         * reports to analytics, stops the poller and notifies the observer of either 100% flash
         * progress or the failure.
         */
        public State1_READY(Result result, StateData stateData) {
            super(new StateData(), "READY"); // NOTE fresh StateData

            L.ie(result.success(), "goto READY", result);

            synchronized (ML) {
                ML.lastResult = result.asFirmwareUpgradeResult();
                // Cleared so a DFU-characteristics arrival from this attempt is not credited to
                // the next one in WAIT_DFU_CHARS or RECOVERING.
                ML.dfuCharsRcvd = false;
            }

            // This stateData is the constructor parameter, the outgoing attempt's data, not
            // this.stateData, which is the fresh instance.
            AsyncFileDownload downloader = stateData.downloader;
            if (downloader != null) {
                downloader.cancel();
            }

            String resultStr = result.name();
            L.i("goto READY dfuMisses=", stateData.dfuMisses);
            GoogleAnalytics.firmwareUpgradeResultDfu(mContext, getObserver().getProductType(), resultStr, stateData.dfuMisses, 0);

            // READY has no timeouts, so ticks stop entirely; a stray tick would hit the timer_tick
            // error branch.
            mPoller.stop();

            if (result.success()) {
                notifyFirmwareFlashProgressChanged(100, true);
            } else {
                notifyFirmwareUpgradeFailed(result.asFirmwareUpgradeResult());
            }
        }

        /**
         * Quiet entry used only for the initial state: it stops the poller but records, reports
         * and notifies nothing.
         */
        public State1_READY(StateData stateData) {
            super(stateData, "READY");

            mPoller.stop();
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return -1;
        }

        @Override
        public int getFirmwareFlashProgress() {
            return -1;
        }

        @Override
        public boolean isFirmwareUpgradeInProgress() {
            return false;
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade: {

                    // The single argument from upgradeFirmware is the FirmwareVersion.
                    FirmwareVersion firmwareVersion = (FirmwareVersion) objects[0];
                    File bin = firmwareVersion.getDownloadFile(mContext, FirmwareVersion.FirmwareFileType.BIN);

                    // A BIN file already at the download location skips the network entirely and
                    // goes straight to requesting DFU mode.
                    if (bin.isFile()) {
                        FlashHelper flashHelper = readFirmwareData(bin);
                        if (flashHelper != null) {
                            stateData.flashHelper = flashHelper;
                            notifyFirmwareDownloadProgressChanged(100, true);
                            notifyFirmwareFlashProgressChanged(0, false);

                            // The request is queued before the state switch, and the new
                            // WAIT_COMMAND_RSP state restarts the poller, so its 30-second timeout
                            // counts from just after the send.
                            sendGoToDfuModeRequest();
                            setState(new State7_WAIT_COMMAND_RSP(Packet.Type.FCPR_GoToDfuModePacket, stateData));

                            return FirmwareUpgradeResult.SUCCESS;
                        }

                        L.e("failed to read bytes from", bin);
                        // A file of two bytes or fewer, or one that cannot be read, ends the
                        // attempt here rather than starting a download that would overwrite it.
                        setState(new State1_READY(Result.FW_FILE_ERROR, stateData));
                        return FirmwareUpgradeResult.FILE_ERROR;
                    }

                    String url = firmwareVersion.getDownloadUrl(FirmwareVersion.FirmwareFileType.BIN);

                    // If the download cannot even start, READY is re-entered with
                    // DOWNLOAD_START_FAILED and that result's mapped code is returned to the
                    // caller.
                    Result result = startDownload(url, bin, stateData);
                    if (result.success()) {
                        setState(new State2_DOWNLOADING(stateData));
                    } else {
                        L.e("startDownload FAILED", result);
                        setState(new State1_READY(result, stateData));
                    }
                    return result.asFirmwareUpgradeResult();
                }
                case user_cancel:
                    ignore(event);
                    return null;
                case device_disconnected:
                    ignore(event);
                    return null;
                case device_connected:
                    ignore(event);
                    return null;
                case timer_tick:
                    error(event);
                    return null;

                case download_progress:
                case download_complete:
                case download_failed:
                case command_response_received:
                    error(event);
                    return null;
                case dfu_characteristics_received:
                    error(event);

                    // The device is reporting DFU characteristics while no attempt is using them,
                    // so it is asked to leave DFU mode.
                    sendExitDfu();

                    return null;
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    public class State2_DOWNLOADING extends State {
        private int progressPercent = 0;

        public State2_DOWNLOADING(StateData stateData) {
            super(stateData, "DOWNLOADING");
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
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
                case user_cancel:
                    setState(new State1_READY(Result.CANCEL_DOWNLOADING, stateData));
                    return null;
                case device_disconnected:
                    setState(new State1_READY(Result.DISCON_DOWNLOADING, stateData));
                    return null;
                case timer_tick:
                    // Logs only on ticks that land on a multiple of five seconds; a download has
                    // no timeout here and ends only through a downloader callback, a cancel or a
                    // disconnect.
                    if (mPoller.getPollCountSec() % 5 == 0) {
                        L.i("Still DOWNLOADING...");
                    }
                    return null;

                case command_response_received:
                case device_connected:
                    error(event);
                    return null;
                case dfu_characteristics_received:
                    error(event);

                    sendExitDfu();

                    return null;
                case download_failed: {
                    // The Result was chosen in startDownload's observer from the download error
                    // type.
                    Result result = (Result) objects[0];
                    setState(new State1_READY(result, stateData));
                    return null;
                }
                case download_complete: {
                    File bin = (File) objects[0];

                    FlashHelper flashHelper = readFirmwareData(bin);
                    if (flashHelper != null) {
                        // Clearing the downloader first means the READY entry at the end of this
                        // attempt will not cancel a finished download.
                        stateData.downloader = null;
                        stateData.flashHelper = flashHelper;
                        notifyFirmwareDownloadProgressChanged(100, true);
                        notifyFirmwareFlashProgressChanged(0, false);

                        sendGoToDfuModeRequest();
                        setState(new State7_WAIT_COMMAND_RSP(Packet.Type.FCPR_GoToDfuModePacket, stateData));

                        return null;
                    }

                    L.e("failed to read bytes from", bin);
                    setState(new State1_READY(Result.FW_FILE_ERROR, stateData));
                    return null;
                }
                case download_progress: {
                    // Notifies only on a change, so repeated reports of the same percentage do not
                    // reach the observer twice.
                    Integer newPercent = (Integer) objects[0];
                    if (newPercent != progressPercent) {
                        progressPercent = newPercent;
                        notifyFirmwareDownloadProgressChanged(progressPercent, false);
                    }
                    return null;
                }
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    public class State3_RESTARTING extends State {
        public State3_RESTARTING(StateData stateData) {
            super(stateData, "RESTARTING");

            L.i("State3_RESTARTING setCharChangeImminent");
            // Marks the coming characteristic change before the reboot request, so the device
            // layer expects the rediscovery that follows.
            getObserver().getBtleDevice().setCharChangeImminent("FWU STARTING");

            L.i("State3_RESTARTING sendRebootRequest");
            sendRebootRequest();
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100; // Done
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 0;
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
                case user_cancel: {
                    // A reboot is sent again on cancel so that a device already headed for DFU
                    // mode comes back.
                    sendRebootRequest();
                    setState(new State1_READY(Result.CANCEL_RESTARTING, stateData));
                    return null;
                }
                // The disconnect is the expected outcome of the reboot request, so the machine
                // moves on to wait for the device to return.
                case device_disconnected: {
                    setState(new State4_WAIT_DFU_CHARS(stateData));
                    return null;
                }
                case timer_tick:

                    long pollCountSec = mPoller.getPollCountSec();

                    // Checked before the 20-second branch, and with ==, so each tick takes at most
                    // one action. For example, tick 20 interrupts the link, tick 60 gives up, and
                    // ticks 5, 10, 15 and so on only log.
                    if (pollCountSec == WAIT_DFU_CHAR_TIMEOUT_SEC) {
                        L.e("TIMEOUT, recovering");
                        setState(new State6_RECOVERING(Result.DFU_MODE_FAILED, stateData));
                    } else if (pollCountSec == 20) {
                        L.e("TIMEOUT waiting for disconnect, interrupt", pollCountSec);
                        getObserver().getBtleDevice().interrupt("FWU RESTART TIMEOUT");
                    } else if (pollCountSec % 5 == 0) {
                        L.v("still waiting for disconnect");
                    }
                    return null;

                case device_connected: {
                    ignore(event);
                    return null;
                }

                case dfu_characteristics_received:
                case command_response_received:
                    error(event);
                    return null;
                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    public class State4_WAIT_DFU_CHARS extends State {
        public State4_WAIT_DFU_CHARS(StateData stateData) {
            super(stateData, "WAIT_DFU_CHARS");
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100; // Done
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 0;
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
                case user_cancel: {
                    setState(new State6_RECOVERING(Result.CANCEL_WAITING_DFU, stateData));
                    return null;
                }
                case device_disconnected: {
                    ignore(event);
                    return null;
                }
                case dfu_characteristics_received: {

                    // Only a flag is set here; the actual decision waits for device_connected,
                    // which may arrive before or after this event.
                    synchronized (ML) {
                        ML.dfuCharsRcvd = true;
                    }

                    L.i("handleEvent", event, "wait for device_connected");
                    return null;
                }
                case device_connected: {

                    boolean dfuCharsDelivered;
                    long length;

                    synchronized (ML) {
                        dfuCharsDelivered = ML.dfuCharsRcvd;
                        // The image length is read here because it is sent as the image size right
                        // after StartDfu.
                        length = stateData.flashHelper.data.length;
                    }

                    L.ie(dfuCharsDelivered, "dfuCharsDelivered", dfuCharsDelivered);

                    if (dfuCharsDelivered) {
                        // Both writes are queued before any response arrives; the StartDfu
                        // response then decides the next step in WAIT_COMMAND_RSP.
                        sendStartDFU();
                        sendImageSize(length);
                        setState(new State7_WAIT_COMMAND_RSP(Packet.Type.DFUCPR_StartDfuPacket, stateData));
                    } else {
                        // The counter is incremented before the comparison. Misses 1 to 5 each
                        // resend the go-to-DFU request; miss 6 ends the attempt with
                        // DFU_MODE_FAILED.
                        if (++stateData.dfuMisses <= MAX_DFU_MISSES) {
                            L.e("not in DFU mode, restart procedure", stateData.dfuMisses);
                            sendGoToDfuModeRequest();
                            setState(new State7_WAIT_COMMAND_RSP(Packet.Type.FCPR_GoToDfuModePacket, stateData));
                        } else {
                            L.e("not in DFU mode, max retries reached", stateData.dfuMisses);
                            setState(new State1_READY(Result.DFU_MODE_FAILED, stateData));
                        }
                    }
                    return null;
                }

                case timer_tick:
                    long pollCountSec = mPoller.getPollCountSec();
                    if (pollCountSec % 5 == 0) L.i("Still waiting...");
                    // Uses >= rather than ==, so a skipped tick count still ends the wait.
                    if (pollCountSec >= WAIT_DFU_CHAR_TIMEOUT_SEC) {
                        L.e("TIMEOUT");
                        setState(new State6_RECOVERING(Result.DFU_MODE_TIMEOUT, stateData));
                    }
                    return null;

                case command_response_received:
                    error(event);
                    return null;
                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    public class State5_FLASHING extends State {
        private int progressPercent;

        public State5_FLASHING(StateData stateData) {
            super(stateData, "FLASHING");

            L.i("setPollTimeMs", FLASH_POLL_PERIOD_MS);
            // This overrides the normal period set by the State constructor just before, for as
            // long as FLASHING is current.
            mPoller.setPollTimeMs(FLASH_POLL_PERIOD_MS);
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100; // Done
        }

        @Override
        public int getFirmwareFlashProgress() {
            return progressPercent;
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
                case user_cancel: {
                    setState(new State6_RECOVERING(Result.CANCEL_FLASHING, stateData));
                    return null;
                }
                case device_disconnected: {
                    setState(new State6_RECOVERING(Result.DISCON_FLASHING, stateData));
                    return null;
                }

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;
                case timer_tick: {
                    FlashHelper flashHelper = stateData.flashHelper;
                    if (flashHelper == null) {
                        L.e("handleEvent", event, "no flashHelper");
                        return null;
                    }

                    // Send the next chunk only once the previous one has left the queue
                    if (getObserver().getBtleDevice().isPacketTypeQueued(Packet.Type.DFU_DataPacket)) {
                        L.v("handleEvent wait for DFU_DataPacket send");
                        return null;
                    }

                    int remaining = flashHelper.bytesRemaining;
                    if (remaining > 0) {
                        // Example with a 1005-byte image: ticks send 20 bytes fifty times,
                        // bytesSent reaching 1000, then one 5-byte chunk.
                        int len = (remaining > DFU_MAX_PACKET_SIZE) ? DFU_MAX_PACKET_SIZE : remaining;
                        byte[] bytes = flashHelper.data;
                        int start = flashHelper.bytesSent;
                        // The copy is taken before the cursor moves, so start..start+len is the
                        // slice not yet sent.
                        byte[] buff = Arrays.copyOfRange(bytes, start, start + len);
                        flashHelper.bytesSent += len;
                        flashHelper.bytesRemaining -= len;

                        sendDfuDataPacket(buff);

                        // Integer division truncates, so for example 430 of 1000 bytes gives 43.
                        // data.length is never zero here, because readFirmwareData rejects files
                        // of two bytes or fewer and so leaves at least one data byte.
                        int newProgressPercent = flashHelper.bytesSent * 100 / (flashHelper.data.length);
                        if (newProgressPercent != progressPercent) {
                            progressPercent = newProgressPercent;
                            notifyFirmwareFlashProgressChanged(progressPercent, false);
                        }
                    }
                    // This is checked on the same tick as the final chunk, so the wait for the
                    // firmware-image response starts as soon as the last slice has been queued.
                    if (flashHelper.bytesRemaining == 0) {
                        setState(new State7_WAIT_COMMAND_RSP(Packet.Type.DFUCPR_RecieveFirmwareImagePacket, stateData));
                    }
                    return null;
                }
                case command_response_received:
                    Packet data = (Packet) objects[0];
                    Packet.Type type = data.getType();
                    switch (type) {
                        case DFUCPR_RecieveFirmwareImagePacket:
                            // Only failure responses abort flashing; a success response to either
                            // command here is logged as unexpected and the flash continues.
                            if (!((DFUCPR_RecieveFirmwareImagePacket)data).successfull()) {
                                L.e("recieveFirmwareImage failed");
                                setState(new State6_RECOVERING(Result.CMD_RECFWIMG_FAILED_FLASH, stateData));
                            } else {
                                error(data);
                            }
                            return null;
                        case DFUCPR_StartDfuPacket:
                            if (!((DFUCPR_StartDfuPacket)data).successfull()) {
                                L.e("startDfuPacket failed");
                                setState(new State6_RECOVERING(Result.CMD_STARTDFU_FAILED_FLASH, stateData));
                            } else {
                                error(data);
                            }
                            return null;
                    }
                    error(data);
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
     * Final clean-up before READY. On success it activates the new image; on failure it takes the
     * device out of DFU mode or reboots it, depending on whether DFU characteristics were seen in
     * this attempt. The next connect, disconnect or 60-second timeout then ends the attempt with
     * upgradeResult.
     */
    public class State6_RECOVERING extends State {
        public final Result upgradeResult;

        public State6_RECOVERING(Result fromResult, StateData stateData) {
            super(stateData, "RECOVERING-" + fromResult);
            upgradeResult = fromResult;

            L.i("State6_RECOVERING setCharChangeImminent");
            getObserver().getBtleDevice().setCharChangeImminent("FWU COMPLETE");

            // A SUCCESS result reaches this state only after the validate response succeeds.
            if (upgradeResult.success()) {
                L.i("State6_RECOVERING", fromResult, "sendActivateAndReset");
                sendActivateAndReset();
            } else {
                boolean dfuCharsRcvd;

                synchronized (ML) {
                    dfuCharsRcvd =ML.dfuCharsRcvd;
                }

                // dfuCharsRcvd is set only by WAIT_DFU_CHARS, so true means the device reached DFU
                // mode and should be told to leave it; false means it is still in normal mode and
                // a reboot is used instead.
                if (dfuCharsRcvd) {
                    L.w("State6_RECOVERING", fromResult, "DFU chars rcvd, sendExitDfu");
                    sendExitDfu();
                } else {
                    L.w("State6_RECOVERING", fromResult, "no DFU chars, sendRebootRequest");
                    sendRebootRequest();
                }
            }
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100; // Done
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 100; // Done
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade:
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
                case user_cancel: {
                    ignore(event);
                    return null;
                }
                // Either link change is taken as the device having acted on the reset, exit or
                // reboot, and it ends the attempt.
                case device_disconnected: {
                    setState(new State1_READY(upgradeResult, stateData));
                    return null;
                }
                case device_connected: {
                    setState(new State1_READY(upgradeResult, stateData));
                    return null;
                }
                case timer_tick:
                    long pollCountSec = mPoller.getPollCountSec();
                    if (pollCountSec == WAIT_DFU_CHAR_TIMEOUT_SEC) {
                        L.e("TIMEOUT, recovering");
                        setState(new State1_READY(upgradeResult, stateData));
                    } else if (pollCountSec == 20) {
                        L.e("TIMEOUT waiting for disconnect, interrupt", pollCountSec);
                        getObserver().getBtleDevice().interrupt("FWU RECOVERY TIMEOUT");
                    } else if (pollCountSec % 5 == 0) {
                        L.v("still waiting for disconnect");
                    }
                    return null;

                case command_response_received:
                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;
                case dfu_characteristics_received:
                    error(event);

                    sendExitDfu();

                    return null;
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Waits for one specific response type, which decides the next state. This state is reused for
     * the go-to-DFU, StartDfu, InitDfuParams, ReceiveFirmwareImage and Validate steps; a
     * ReportReceivedSize response is only logged.
     */
    public class State7_WAIT_COMMAND_RSP extends State {
        public final Packet.Type expectedCommandResponse;

        public State7_WAIT_COMMAND_RSP(Packet.Type commandResponseType, StateData stateData) {
            super(stateData, "WAIT_COMMAND_RSP-" + commandResponseType);
            expectedCommandResponse = commandResponseType;
        }

        @Override
        public int getFirmwareDownloadProgress() {
            return 100; // Done
        }

        @Override
        public int getFirmwareFlashProgress() {
            return 0;
        }

        @Override
        public FirmwareUpgradeResult handleEvent(Event event, Object[] objects) {
            switch (event) {
                case user_upgrade: {
                    return FirmwareUpgradeResult.UPGRADE_ALREADY_IN_PROGRESS;
                }
                case user_cancel: {
                    // Covers every type this state is ever constructed with; any other type
                    // reaching here means a caller passed a type the machine does not support.
                    switch (expectedCommandResponse) {
                        case FCPR_GoToDfuModePacket:
                        case DFUCPR_RecieveFirmwareImagePacket:
                        case DFUCPR_StartDfuPacket:
                        case DFUCPR_InitDfuParamsPacket:
                        case DFUCPR_ReportReceivedSizePacket:
                        case DFUCPR_ValidateFirmwarePacket:
                            setState(new State6_RECOVERING(Result.CANCEL_WAITING_RSP, stateData));
                            return null;
                        default:
                            throw new AssertionError("Unexpected command response");
                    }
                }
                // A disconnect while waiting goes straight to READY without sending a recovery
                // command.
                case device_disconnected: {
                    switch (expectedCommandResponse) {
                        case FCPR_GoToDfuModePacket:
                        case DFUCPR_RecieveFirmwareImagePacket:
                        case DFUCPR_StartDfuPacket:
                        case DFUCPR_InitDfuParamsPacket:
                        case DFUCPR_ReportReceivedSizePacket:
                        case DFUCPR_ValidateFirmwarePacket:
                            setState(new State1_READY(Result.DISCON_WAITING_RSP, stateData));
                            return null;
                        default:
                            throw new AssertionError("Unexpected command response");
                    }
                }
                case device_connected: {
                    error(event);
                    return null;
                }
                case timer_tick:

                    long pollCountSec = mPoller.getPollCountSec();

                    if (pollCountSec % 5 == 0) {
                        L.i("Still WAIT_COMMAND_RSP", expectedCommandResponse, "...");
                        // The request is repeated every five seconds only while waiting for the
                        // image-received response, in case the first one did not produce an
                        // answer.
                        if (expectedCommandResponse == Packet.Type.DFUCPR_RecieveFirmwareImagePacket) {
                            sendReceiveFirmwareImage();
                        }
                    }
                    // Uses >=, so the timeout fires even if tick 30 itself is skipped; the state
                    // change then restarts the count.
                    if (pollCountSec >= WAIT_COMMAND_RSP_TIMEOUT_SEC) {
                        L.e("TIMEOUT");
                        switch (expectedCommandResponse) {
                            case FCPR_GoToDfuModePacket:
                                setState(new State6_RECOVERING(Result.CMD_GOTODFU_TIMEOUT, stateData));
                                break;
                            case DFUCPR_RecieveFirmwareImagePacket:
                                setState(new State6_RECOVERING(Result.CMD_RECFWIMG_TIMEOUT, stateData));
                                break;
                            case DFUCPR_StartDfuPacket:
                                setState(new State6_RECOVERING(Result.CMD_STARTDFU_TIMEOUT, stateData));
                                break;
                            case DFUCPR_InitDfuParamsPacket:
                                setState(new State6_RECOVERING(Result.CMD_INITDFU_TIMEOUT, stateData));
                                break;
                            case DFUCPR_ReportReceivedSizePacket:
                                setState(new State6_RECOVERING(Result.CMD_REPORTSIZE_TIMEOUT, stateData));
                                break;
                            case DFUCPR_ValidateFirmwarePacket:
                                setState(new State6_RECOVERING(Result.CMD_VALIDATE_TIMEOUT, stateData));
                                break;
                            default:
                                throw new AssertionError("Unexpected command response");
                        }
                    }
                    return null;

                case command_response_received: {

                    Packet data = (Packet) objects[0];
                    // A response of another type, such as a late reply to an earlier step, is
                    // logged and the wait goes on, with its timeout still counting.
                    if (!data.isType(expectedCommandResponse)) {
                        error(data);
                        return null;
                    }

                    switch (expectedCommandResponse) {
                        case DFUCPR_StartDfuPacket: {
                            DFUCPR_StartDfuPacket startDfuPacket = (DFUCPR_StartDfuPacket) objects[0];

                            if (startDfuPacket.successfull()) {
                                // Init parameters are followed by the two CRC bytes on the packet
                                // characteristic, and the device's answer to the pair is what is
                                // awaited next.
                                sendInitDfuParams();
                                byte[] crc = stateData.flashHelper.crc;
                                sendDfuDataPacket(crc);
                                setState(new State7_WAIT_COMMAND_RSP(Packet.Type.DFUCPR_InitDfuParamsPacket, stateData));
                            } else {
                                L.e("startDfuPacket failed");
                                setState(new State6_RECOVERING(Result.CMD_STARTDFU_FAILED, stateData));
                            }
                            return null;
                        }
                        case FCPR_GoToDfuModePacket: {
                            FCPR_GoToDfuModePacket p = (FCPR_GoToDfuModePacket) objects[0];
                            // On success the device is told to reboot into DFU mode by
                            // RESTARTING's constructor. A refusal ends the attempt at once, since
                            // the device never left normal mode.
                            if (p.successfull()) {
                                setState(new State3_RESTARTING(stateData));
                            } else {
                                setState(new State1_READY(Result.CMD_GOTODFU_FAILED, stateData));
                            }
                            return null;
                        }
                        case DFUCPR_InitDfuParamsPacket: {
                            DFUCPR_InitDfuParamsPacket p = (DFUCPR_InitDfuParamsPacket) data;
                            if (p.successfull()) {
                                // The receive request is queued before FLASHING starts, so data
                                // chunks follow it in order.
                                sendReceiveFirmwareImage();
                                setState(new State5_FLASHING(stateData));
                            } else {
                                L.e("initDfuParamsPacket failed");
                                setState(new State6_RECOVERING(Result.CMD_INITDFU_FAILED, stateData));
                            }
                            return null;
                        }
                        case DFUCPR_RecieveFirmwareImagePacket: {
                            DFUCPR_RecieveFirmwareImagePacket p = (DFUCPR_RecieveFirmwareImagePacket) data;
                            if (p.successfull()) {
                                L.i("receiveFirmwarePacket OK");
                                // A positive reply means the whole image arrived; validation is
                                // the last check before activation.
                                sendValidateFirmware();
                                setState(new State7_WAIT_COMMAND_RSP(Packet.Type.DFUCPR_ValidateFirmwarePacket, stateData));
                            } else {
                                L.e("receiveFirmwarePacket failed");
                                setState(new State6_RECOVERING(Result.CMD_RECFWIMG_FAILED, stateData));
                            }
                            return null;
                        }
                        case DFUCPR_ReportReceivedSizePacket:
                            L.i(data);
                            return null;
                        case DFUCPR_ValidateFirmwarePacket:
                            DFUCPR_Packet p = (DFUCPR_ValidateFirmwarePacket) data;
                            if (p.successfull()) {
                                setState(new State6_RECOVERING(Result.SUCCESS, stateData));
                            } else {
                                L.e(p);
                                DFUCPR_Packet.DFUCPR_RspCode rspCode = p.getRspCode();
                                // A CRC mismatch gets its own result, so the analytics string
                                // tells it apart from other validation failures, although both are
                                // reported as DEVICE_ERROR.
                                if (rspCode == DFUCPR_Packet.DFUCPR_RspCode.CRC_ERROR) {
                                    setState(new State6_RECOVERING(Result.CMD_VALIDATE_CRC_FAILED, stateData));
                                } else {
                                    setState(new State6_RECOVERING(Result.CMD_VALIDATE_FAILED, stateData));
                                }
                            }
                            return null;
                    }

                    throw new AssertionError("Unexpected command response");
                }

                case download_progress:
                case download_complete:
                case download_failed:
                    error(event);
                    return null;
                case dfu_characteristics_received:
                    error(event);
                    return null;
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Fields that are read or written only while holding this object's monitor. Its constructor
     * builds the initial READY state, so mPoller must already exist when ML is initialised.
     */
    public class MustLock {
        public State state;
        public FirmwareUpgradeResult lastResult;
        public boolean dfuCharsRcvd = false;

        private MustLock() {
            state = new State1_READY(new StateData());
        }
    }

    private final Context mContext;

    // Must be initialised before ML, whose initial state uses the poller
    private final RunPoller mPoller = RunPoller.main(NORMAL_POLL_PERIOD_MS, "FCP_HelperGen4", new Runnable() {
        @Override
        public void run() {
            // Ticks go through the same locked handleEvent as every other event, so they never
            // overlap a state's handling.
            FCP_HelperGen3.this.handleEvent(Event.timer_tick);
        }
    });

    private final MustLock ML = new MustLock();

    private FCP_Helper.Observer getFcpObserver() {
        return getObserver();
    }

    /**
     * Single entry for all events. The lock is held while the current state handles the event,
     * which includes any successor state it constructs and the commands that constructor sends.
     * The locks taken by setState and the state constructors are re-entrant, so nesting them here
     * is fine.
     */
    private FirmwareUpgradeResult handleEvent(Event event,  Object... objects) {
        if (event != Event.timer_tick) {
            L.v("handleEvent", event);
        }

        synchronized (ML) {
            return ML.state.handleEvent(event, objects);
        }
    }

    private void setState(State state) {
        synchronized (ML) {
            ML.state = state;
        }
    }

    /**
     * Builds a file downloader whose callbacks feed events back into the machine, stores it in
     * stateData, and starts it. It returns SUCCESS or DOWNLOAD_START_FAILED according to begin().
     */
    private Result startDownload(String url, File bin, StateData stateData) {
        L.i("startDownload", url, bin);

        AsyncFileDownload downloader = new AsyncFileDownload(url, bin, mContext, new AsyncFileDownload.Observer() {
            @Override
            public void onDownloadProgressChanged(AsyncFileDownload downloader, int percent) {
                L.i("onDownloadProgressChanged", percent);
                // The percent is boxed to an Integer and unboxed by DOWNLOADING; other states log
                // it as unexpected.
                handleEvent(Event.download_progress, percent);
            }

            @Override
            public void onDownloadComplete(AsyncFileDownload downloader, File bin) {
                L.i("onDownloadComplete", bin);
                handleEvent(Event.download_complete, bin);
            }

            @Override
            public void onDownloadFailed(AsyncFileDownload downloader, AsyncDownload.AsyncDownloadError error) {
                L.i("onDownloadFailed", error);
                switch (error) {
                    case SERVER_ERROR:
                        handleEvent(Event.download_failed, Result.DOWNLOAD_SERVER_ERR);
                        break;
                    case CONNECTION_TIMEOUT:
                    case CONNECTION_ERROR:
                        handleEvent(Event.download_failed, Result.DOWNLOAD_CONNECTION_ERR);
                        break;
                    // A cancelled download posts no event, so a cancel issued on leaving
                    // DOWNLOADING does not reach the next state as a download_failed.
                    case CANCELLED:
                        break;
                    default:
                        throw new AssertionError("Unexpected enum constant " + error);
                }
            }
        });

        // An existing downloader is kept; a fresh StateData always starts with none, so on the
        // usual path the new one is stored.
        if (stateData.downloader == null) {
            stateData.downloader = downloader;
        }

        if (downloader.begin().success()) {
            return Result.SUCCESS;
        } else {
            // Download error
            L.e("startDownload the request to start download FAILED");
            return Result.DOWNLOAD_START_FAILED;
        }
    }

    /**
     * Reads the whole file into memory and splits it into image data and a two-byte CRC. It
     * returns null for a missing, unreadable or too-short file.
     */
    private static FlashHelper readFirmwareData(File binFile) {

        L.i("readFirmwareData", binFile);

        byte[] bytes = FileHelper.readBytes(binFile);
        // More than two bytes are needed so that at least one data byte remains after removing the
        // CRC; a file of exactly two bytes is rejected.
        if ((bytes != null) && (bytes.length > 2)) {
            // The last two bytes of the file are the CRC
            int crcByte1 = bytes[bytes.length - 2];
            int crcByte2 = bytes[bytes.length - 1];
            // The CRC keeps file order: the second-to-last byte first, then the last. For example,
            // a 1002-byte file yields bytes 1000 and 1001 as the CRC and bytes 0 to 999 as data.
            byte[] crc = new byte[]{(byte) crcByte1, (byte) crcByte2};
            L.i("readFirmwareData CRC", Convert.bytesToHexString(crc));
            byte[] data = Arrays.copyOfRange(bytes, 0, bytes.length - 2);
            return new FlashHelper(data, crc);
        } else {
            L.e("readFirmwareData file read failed or file empty");
            return null;
        }
    }

    /**
     * Sent only by RECOVERING after validation succeeds; it returns whether the write was queued,
     * not whether the device accepted it.
     */
    private boolean sendActivateAndReset() {
        L.i("sendActivateAndReset");
        BTLEQueueResult result = executeWriteCommand(DFU_CONTROL_POINT, (byte)0x05, Packet.Type.DFUCP_ActivateAndResetPacket);
        boolean ok = result.success();
        L.ve(ok, "sendActivateAndReset", result);
        return ok;
    }

    private boolean sendDfuDataPacket(byte[] data) {
        // Every chunk and the CRC get the next number, starting at 1; the counter is not reset
        // between attempts.
        int sequenceNo = mSequence.incrementAndGet();
        BTLEQueueResult result = executeWriteCommand(DFU_PACKET, data, Packet.Type.DFU_DataPacket, sequenceNo);
        boolean ok = result.success();
        L.ve(ok, "sendDfuDataPacket", result);
        return ok;
    }

    private boolean sendExitDfu() {
        L.i("sendExitDfu");
        BTLEQueueResult result = executeWriteCommand(DFU_CONTROL_POINT, (byte)0x31, Packet.Type.DFUCP_ExitDfuPacket);
        boolean ok = result.success();
        return ok;
    }

    /**
     * This write and sendRebootRequest use the overload without an explicit characteristic, unlike
     * the DFU commands, which name DFU_CONTROL_POINT.
     */
    private boolean sendGoToDfuModeRequest() {
        L.i("sendGoToDfuModeRequest");
        BTLEQueueResult result = executeWriteCommand((byte) 0x80, Packet.Type.FCP_GoToDfuModePacket);
        boolean ok = result.success();
        return ok;
    }

    private boolean sendImageSize(long imageSize) {
        L.i("sendImageSize", imageSize);
        // Little-endian, four bytes; for example 70000 (0x11170) is sent as 0x70, 0x11, 0x01,
        // 0x00. The casts keep only the low 32 bits of the long.
        byte[] bytes = new byte[]{(byte) imageSize, (byte) (imageSize>>8), (byte) (imageSize>>16), (byte) (imageSize>>24)};
        BTLEQueueResult result = executeWriteCommand(DFU_PACKET, bytes, Packet.Type.DFU_SizePacket);
        boolean ok = result.success();
        return ok;
    }

    /**
     * Results of these send methods are logged but not acted on; a failed write shows up later as
     * a response timeout in WAIT_COMMAND_RSP.
     */
    private boolean sendInitDfuParams() {
        L.i("sendInitDfuParams");
        byte requestType = DFUCPR_InitDfuParamsPacket.encodeRequest();
        BTLEQueueResult result = executeWriteCommand(DFU_CONTROL_POINT, requestType, Packet.Type.DFUCPR_InitDfuParamsPacket);
        boolean ok = result.success();
        L.ve(ok, "sendEndInitDfuParams", result);
        return ok;
    }

    private boolean sendRebootRequest() {
        L.i("sendRebootRequest");
        BTLEQueueResult result = executeWriteCommand((byte)0x08, Packet.Type.FCP_RebootPacket);
        boolean ok = result.success();
        L.ve(ok, "sendRebootRequest", result);
        return ok;
    }

    /**
     * Sent once on entering FLASHING and again every five seconds while waiting for the
     * image-received response.
     */
    private boolean sendReceiveFirmwareImage() {
        L.i("sendReceiveFirmwareImage");
        byte requestType = DFUCPR_RecieveFirmwareImagePacket.encodeRequest();
        BTLEQueueResult result = executeWriteCommand(DFU_CONTROL_POINT, requestType, Packet.Type.DFUCPR_RecieveFirmwareImagePacket);
        boolean ok = result.success();
        L.ve(ok, "sendReceiveFirmwareImage", result);
        return ok;
    }

    private boolean sendReportReceivedSize(){
        L.i("sendReportReceivedSize");
        byte requestType = DFUCPR_ReportReceivedSizePacket.encodeRequest();
        BTLEQueueResult result = executeWriteCommand(DFU_PACKET, requestType, Packet.Type.DFUCPR_ReportReceivedSizePacket);
        boolean ok = result.success();
        L.ve(ok, "sendReportReceivedSize", result);
        return ok;
    }

    /**
     * Sent only from WAIT_DFU_CHARS after a reconnect that delivered DFU characteristics,
     * immediately followed by the image size.
     */
    private boolean sendStartDFU() {
        L.i("sendStartDFU");
        byte requestType = DFUCPR_StartDfuPacket.encodeRequest();
        BTLEQueueResult result = executeWriteCommand(DFU_CONTROL_POINT, requestType, Packet.Type.DFUCPR_StartDfuPacket);
        boolean ok = result.success();
        L.ve(ok, "sendStartDFU", result);
        return ok;
    }

    /**
     * Sent once after the image-received response succeeds; the reply goes to the
     * DFUCPR_ValidateFirmwarePacket wait.
     */
    private boolean sendValidateFirmware() {
        L.i("sendValidateFirmware");
        byte requestType = DFUCPR_ValidateFirmwarePacket.encodeRequest();
        BTLEQueueResult result = executeWriteCommand(DFU_CONTROL_POINT, requestType, Packet.Type.DFUCPR_ValidateFirmwarePacket);
        boolean ok = result.success();
        L.ve(ok, "sendValidateFirmware", result);
        return ok;
    }

    /**
     * Initialised with the other fields, before the constructor body runs, so it exists before any
     * event can reach sendDfuDataPacket.
     */
    private final AtomicInteger mSequence = new AtomicInteger(0);

}
