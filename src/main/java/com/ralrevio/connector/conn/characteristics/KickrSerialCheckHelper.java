/*
 * Runs a trainer serial-number and brake-strength check as a state machine, where each State
 * subclass decides what an Event does and which state comes next. Public calls, responses routed
 * through processPacket, the advanced spin-down listener and a Poller all become Events that go to
 * the current state while the lock on ML is held; ML holds the state, the last device info and
 * whether the serial was rewritten. The normal path reads device info, asks the user for a serial
 * if the reported one is rejected and writes it, then reads the brake strength factor and either
 * writes it back, asks the user for one or hands off to an advanced spin-down. A run that rewrote
 * the serial ends by requesting a reboot and waiting for the connection to drop and return; other
 * runs go straight back to READY. Registered listeners hear completion, failure and requests for
 * user input.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.threading.Poller;
import com.ralrevio.connector.capabilities.BikeTrainer;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.KickrSerialCheck;
import com.ralrevio.connector.capabilities.SpinDownAdvanced;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadBrakeStrengthFactorPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadDeviceInfoPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetBrakeStrengthFactorPacket;
import com.ralrevio.connector.packets.firmware.response.FCPR_SelfTestCommandPacket;
import com.ralrevio.connector.util.Features;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Uses ControlPointHelper for command writes and the observer. Nothing happens until begin() is
 * called while in READY, because READY reacts only to user_begin.
 */
public class KickrSerialCheckHelper extends ControlPointHelper implements KickrSerialCheck {

    private static final Logger L = new Logger("KickrSerialCheckHelper");

    /**
     * Timeouts in seconds for the polling states. A state fails only once the poll count exceeds
     * its value, so with 300 the poll that reports 301 raises the error.
     */
    private static final int TIMEOUT_GET_SERIAL_SEC = 300;
    private static final int TIMEOUT_SET_SERIAL_SEC = 300;

    private static final int TIMEOUT_GET_BRAKE_STRENGTH_SEC = 300;
    private static final int TIMEOUT_SET_BRAKE_STRENGTH_SEC = 300;

    /**
     * Unlike the other timeouts, running out here reports ERROR_REBOOTING_DEVICE rather than
     * TIMEOUT.
     */
    private static final int TIMEOUT_WAIT_DEVICE_REBOOT_SEC = 300;

    /**
     * Passed to the device-info read request encoding. sendGetDeviceInfo is its only user.
     */
    private static final int WCPMCP_CALIBRATION_PASSCODE = 64748;

    /**
     * Copy-on-write, so the notify loops iterate a snapshot and a listener may add or remove
     * listeners from inside its callback. Adding the same listener twice keeps a single entry.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Groups the mutable data shared between callers, packet handling, the poller and the
     * spin-down listener. Every read and write goes through synchronized (ML). The private
     * constructor means only this helper creates one.
     */
    public class MustLock {
        /**
         * Starts in READY and is replaced only through setState.
         */
        public State state = new State_1_READY();
        /**
         * Stored by processPacket from a successful device-info response before the event is
         * dispatched, so WAIT_USER_ENTER_SERIAL can read the ant id from it. Stays null until the
         * first success.
         */
        public BikeTrainer.DeviceInfo deviceInfo;
        /**
         * Reset on each user_begin, set after a successful serial write, and read by
         * rebootDeviceOrComplete and WAIT_SET_BRAKE_STRENGTH.
         */
        public boolean modifiedSerial = false; // to know if the device needs a reboot when completing the cal

        private MustLock() {}
    }

    /**
     * The single lock object for the whole state machine. Nested synchronized blocks inside the
     * states re-enter it on the same thread without blocking.
     */
    private final MustLock ML = new MustLock();

    /**
     * Feeds on_poll events with getPollCountSec() as the argument. The timed states cast it to
     * Long and compare it with their timeout; setState restarts the poller on every entry into a
     * polling state and stops it otherwise.
     */
    private final Poller mPoller = new Poller(1000, "KickrSerialCheckHelper") {
        @Override
        public void onPoll() {
            // Goes through the locking handleEvent wrapper so a poll can't interleave with a
            // packet or user event.
            KickrSerialCheckHelper.this.handleEvent(Event.on_poll, mPoller.getPollCountSec());
        }
    };

    public KickrSerialCheckHelper(ControlPointHelper.Observer observer, BTLECharacteristic.Type type) {
        super(observer, type);
    }

    /**
     * Only READY acts on user_begin. In any other state the event is logged as unexpected and
     * nothing changes.
     */
    @Override
    public void begin() {
        L.i("begin");

        handleEvent(Event.user_begin);
    }

    /**
     * What cancel does depends on the state. Before the brake-strength steps it returns to READY
     * without notifying anyone; from the brake-strength steps it reboots when the serial was
     * changed; in READY and WAIT_DEVICE_REBOOT it is ignored.
     */
    @Override
    public void cancel() {
        L.i("cancel");

        synchronized (ML) {
            ML.state.handleEvent(Event.user_cancel);
        }
    }

    /**
     * Clears only the user listeners; mSpinDownAdvancedListener stays attached to any spin-down
     * capability.
     */
    @Override
    public void clearListeners() {
        L.i("clearListeners");

        mListeners.clear();
    }

    /**
     * Returns the last successful device-info response, or null if none has arrived.
     */
    public BikeTrainer.DeviceInfo getDeviceInfo() {
        synchronized (ML) {
            return ML.deviceInfo;
        }
    }

    /**
     * Maps the current state to the public KickrSerialCheckState. All four WAIT_* device-response
     * states report PROCESSING.
     */
    @Override
    public KickrSerialCheckState getState() {
        synchronized (ML) {
            return ML.state.getState();
        }
    }

    /**
     * Registers the KickrSerialCheck capability only when feature flag 20 is on and the product
     * type is a Kickr other than WAHOO_KICKR_CORE. Otherwise it only logs.
     */
    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();

        if (Features.isEnabled(20)) {
            ProductType productType = getObserver().getProductType();

            if (productType.isKickr()) {
                if (productType != ProductType.WAHOO_KICKR_CORE) {
                    registerCapability(Capability.CapabilityType.KickrSerialCheck);
                } else {
                    L.w("onDeviceConnected", productType, "core doesn't support KickrSerialCheck");
                }
            } else {
                L.w("onDeviceConnected", productType, "not a kickr");
            }
        } else {
            L.i("onDeviceConnected feature not enabled");
        }
    }

    /**
     * Turns control-point responses into Events for the current state, choosing the ok or failed
     * variant from the packet's own success flag. Packet types not listed fall through the switch
     * with no effect.
     */
    @Override
    public void processPacket(Packet packet) {
        synchronized (ML) {
            switch (packet.getType()) {
                case CPMCPWR_ReadDeviceInfoPacket:
                    CPMCPWR_ReadDeviceInfoPacket deviceInfoPacket = (CPMCPWR_ReadDeviceInfoPacket) packet;
                    if (deviceInfoPacket.success()) {
                        // Saved before dispatch so the state reached next can use the ant id.
                        ML.deviceInfo = deviceInfoPacket;
                        ML.state.handleEvent(Event.get_serial_rsp_ok, deviceInfoPacket.getSerialNumber());
                    } else {
                        ML.state.handleEvent(Event.get_serial_rsp_failed);
                    }
                    break;
                case CPMCPWR_SetBrakeStrengthFactorPacket:
                    CPMCPWR_SetBrakeStrengthFactorPacket packet2 = (CPMCPWR_SetBrakeStrengthFactorPacket) packet;
                    if (packet2.success()) {
                        ML.state.handleEvent(Event.set_brake_strength_rsp_ok);
                    } else {
                        ML.state.handleEvent(Event.set_brake_strength_rsp_failed);
                    }
                    break;
                case CPMCPWR_ReadBrakeStrengthFactorPacket:
                    CPMCPWR_ReadBrakeStrengthFactorPacket packet3 = (CPMCPWR_ReadBrakeStrengthFactorPacket) packet;
                    if (packet3.success()) {
                        ML.state.handleEvent(Event.get_device_brake_strength_rsp_ok, packet3.getReportedBrakeStrengthFactor());
                    } else {
                        ML.state.handleEvent(Event.get_device_brake_strength_rsp_failed);
                    }
                    break;
                // The self-test command is how sendSetDeviceInfo writes the serial, so its
                // response drives the set_serial events.
                case FCPR_SelfTestCommandPacket:
                    FCPR_SelfTestCommandPacket selfTestPacket = (FCPR_SelfTestCommandPacket)packet;
                    if (selfTestPacket.successfull()) {
                        ML.state.handleEvent(Event.set_serial_rsp_ok);
                    } else {
                        ML.state.handleEvent(Event.set_serial_rsp_failed);
                    }
            }
        }
    }

    /**
     * Sends the same event as a spin-down failure. PERFORMING_ADV_SPINDOWN treats it like any
     * other spin-down end and reboots or completes; other states log it as unexpected.
     */
    @Override
    public void rejectAdvSpindown() {
        L.i("rejectAdvSpindown");

        synchronized (ML) {
            ML.state.handleEvent(Event.advanced_spindown_complete_failed);
        }
    }

    /**
     * Also detaches mSpinDownAdvancedListener from the current SpinDownAdvanced capability,
     * whether or not other listeners remain.
     */
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);

        SpinDownAdvanced spinDownAdvanced = (SpinDownAdvanced) getObserver().getCurrentCapability(Capability.CapabilityType.SpinDownAdvanced);
        if (spinDownAdvanced != null) {
            spinDownAdvanced.removeListener(mSpinDownAdvancedListener);
        }
    }

    /**
     * The double is autoboxed, so the null check in WAIT_INPUT_BRAKE_STRENGTH never fires from
     * here. Values of zero or below send the flow to advanced spin-down.
     */
    @Override
    public void setInputBrakeStrength(double brakeStrength) {
        L.i("setSerialCheckInputBrakeStrength", brakeStrength);

        synchronized (ML) {
            ML.state.handleEvent(Event.input_brake_strength_value, brakeStrength);
        }
    }

    /**
     * Only WAIT_USER_ENTER_SERIAL consumes this. The raw string is normalised there by
     * getSerialNumberForFirmware.
     */
    @Override
    public void setInputSerial(String userInputSerialString) {
        L.i("setSerialCheckInputSerial", userInputSerialString);

        synchronized (ML) {
            ML.state.handleEvent(Event.user_entered_serial, userInputSerialString);
        }
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /**
     * Returns the state's verdict: true for handled or ignored, false for unexpected events and
     * errors.
     */
    private boolean handleEvent(Event event, Object... args) {
        synchronized (ML) {
            return ML.state.handleEvent(event, args);
        }
    }

    /**
     * Remainder plus one gives ids from 1 to 65535; for example, a draw of 70000 gives 70000 %
     * 65535 + 1 = 4466.
     */
    private int generateReplacementAntId() {
        Random rand = new Random();
        int ant_id = Math.abs(rand.nextInt()) % 65535 + 1;
        return ant_id;
    }

    /**
     * Strips every "TRNR" and "TR20" substring and parses the rest as a long. Any parse failure or
     * a non-positive result gives -1. For example, "TRNR12345" gives 12345, "TR20-5" parses to -5
     * and gives -1, and "" or "12a" gives -1.
     */
    private long getSerialNumberForFirmware(String userInputSerialString) {
        String withoutTrnr = userInputSerialString.replaceAll("TRNR", "");
        String serialLong = withoutTrnr.replaceAll("TR20", "");
        Long serialNumber = -1L;
        try {
            serialNumber = Long.parseLong(serialLong);
        }
        catch (NumberFormatException ne) {
            return -1;
        }

        if (serialNumber <= 0) {
            return -1;
        }

        return serialNumber;
    }

    /**
     * Accepts 1 to 65535. The -1 default used when no device info exists fails this check and
     * triggers a replacement id.
     */
    private boolean isValidAntId(long antId) {
        return antId > 0 && antId < 65536;
    }

    /**
     * A serial counts as valid only on the two listed product types and when it is not one of two
     * rejected values. Any other product type always lands in user serial entry.
     */
    private boolean isValidSerial(long serialNumber) {
        ProductType productType = getObserver().getProductType();

        boolean isKickr = productType.equals(ProductType.WAHOO_KICKR) || productType.equals(ProductType.WAHOO_KICKR_SNAP);
        // Rejects a fixed value and the all-ones 32-bit value.
        boolean validSerialNumber = serialNumber != 94967295L && serialNumber != 0xFFFFFFFFL;

        return isKickr && validSerialNumber;
    }

    /**
     * Each notify method calls the listeners synchronously on the thread that raised the event
     * while ML is held. A listener that calls back into this helper on the same thread re-enters
     * the state machine.
     */
    private void notifyComplete() {
        L.i("notifyComplete");
        for (Listener listener : mListeners) {
            listener.onComplete();
        }
    }

    private void notifyFailed(KickrSerialCheckErrorCode code) {
        L.i("notifyFailed");
        for (Listener listener : mListeners) {
            listener.onFailed(code);
        }
    }

    private void notifyRequireAdvancedSpindown() {
        L.i("notifyRequireAdvancedSpindown");
        for (Listener listener : mListeners) {
            listener.onRequireAdvSpindown();
        }
    }

    private void notifyRequireInputBrakeStrength() {
        L.i("notifyRequireInputBrakeStrength");
        for (Listener listener : mListeners) {
            listener.onRequireInputBrakeStrength();
        }
    }

    private void notifyRequireUserSerialInput() {
        L.i("notifyRequireUserSerialInput");
        for (Listener listener : mListeners) {
            listener.onRequireInputSerial();
        }
    }

    /**
     * The write result is discarded, so a failed write shows up only as the
     * WAIT_GET_BRAKE_STRENGTH timeout.
     */
    private void sendGetBrakeStrength() {
        L.i("sendGetBrakeStrengthFactor");
        executeWriteCommand(
                CPMCPWR_ReadBrakeStrengthFactorPacket.encodeRequest(),
                Packet.Type.CPMCPWR_ReadBrakeStrengthFactorPacket);
    }

    /**
     * READY uses this boolean to decide whether to move on to WAIT_GET_SERIAL.
     */
    private boolean sendGetDeviceInfo() {
        L.i("sendGetDeviceInfo");
        return executeWriteCommand(
                CPMCPWR_ReadDeviceInfoPacket.encodeRequest(KickrSerialCheckHelper.WCPMCP_CALIBRATION_PASSCODE),
                Packet.Type.CPMCPWR_ReadDeviceInfoPacket).success();
    }

    /**
     * rebootDeviceOrComplete does not check this result; WAIT_DEVICE_REBOOT then relies on seeing
     * the connection drop and return.
     */
    private boolean sendRebootRequest() {
        L.i("sendRebootRequest");

        // Reboot opcode on the firmware control point
        return executeWriteCommand(
                BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT,
                (byte) 8,
                Packet.Type.FCP_RebootPacket).success();
    }

    /**
     * Used both to write back a factor the device reported and to write one the user entered. The
     * reply arrives as set_brake_strength events.
     */
    private void sendSetBrakeFactor(double brakeFactor) {
        L.i("sendSetBrakeFactor");
        executeWriteCommand(
                CPMCPWR_SetBrakeStrengthFactorPacket.encodeReq(brakeFactor),
                Packet.Type.CPMCPWR_SetBrakeStrengthFactorPacket);
    }

    /**
     * Writes the serial and ant id through the firmware control point. The reply comes back as an
     * FCPR self-test packet, which processPacket maps to set_serial events.
     */
    private void sendSetDeviceInfo(long userInputSerial, long antId) {
        byte[] data = FCPR_SelfTestCommandPacket.encodeRequest(userInputSerial, antId);
        executeWriteCommand(BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT, data, Packet.Type.FCPR_SelfTestCommandPacket);
    }

    /**
     * Always returns true so that transition branches can return its result directly. Restarting
     * the poller makes each timed state measure its timeout from the moment it was entered.
     */
    private boolean setState(State newState) {
        synchronized (ML) {
            L.i("setState", ML.state, "to", newState);
            ML.state = newState;
            L.setPrefix(newState.toString());

            if (newState.polls()) {
                mPoller.restart();
            } else {
                mPoller.stop();
            }

            return true;
        }
    }

    /**
     * Events from the user calls (user_*, input_*), from device responses (*_rsp_*), from the
     * poller (on_poll) and from the spin-down listener (advanced_spindown_*). Arguments travel in
     * handleEvent's varargs.
     */
    public enum Event {
        user_begin,

        on_poll,

        get_serial_rsp_ok,
        get_serial_rsp_failed,

        user_entered_serial,

        set_serial_rsp_ok,
        set_serial_rsp_failed,

        get_device_brake_strength_rsp_ok,
        get_device_brake_strength_rsp_failed,

        input_brake_strength_value,

        advanced_spindown_complete_success,
        advanced_spindown_complete_failed,

        set_brake_strength_rsp_ok,
        set_brake_strength_rsp_failed,

        user_cancel
    }

    /**
     * Each state is an inner class so it can reach ML, mPoller, the send methods and the notify
     * methods directly. Every subclass lists every Event value in its switch.
     */
    public abstract class State {

        private State() {}

        abstract public KickrSerialCheckState getState();

        abstract public boolean polls();

        abstract public String toString();

        abstract public boolean handleEvent(Event event, Object... args);

        /**
         * Reports the failure to listeners, drops back to READY and returns false.
         */
        public boolean error(Event event, KickrSerialCheckErrorCode errorCode) {
            L.i("handleEvent error", event, errorCode);
            notifyFailed(errorCode);
            setState(new State_1_READY());
            return false;
        }

        /**
         * Returns true: the event is expected here but needs no action.
         */
        public boolean ignore(Event event) {
            L.i("handleEvent ignore", event);
            return true;
        }

        /**
         * Returns false and changes nothing; the event does not belong to this state.
         */
        public boolean unexpected(Event event) {
            L.i("handleEvent unexpected", event);
            return false;
        }

        /**
         * Instead of returning to the READY state, if a new Device serial number was set, this will send a reboot request to the device and wait for the reboot to complete
         * @return true once the next state has been set.
         */
        public boolean rebootDeviceOrComplete(){
            // Holding ML keeps modifiedSerial and the transition consistent when this is called
            // from outside a locked path.
            synchronized (ML) {
                if (ML.modifiedSerial) {
                    sendRebootRequest();
                    return setState(new State_9_WAIT_DEVICE_REBOOT());
                } else {
                    return setState(new State_1_READY());
                }
            }
        }
    }

    public class State_1_READY extends State {

        private State_1_READY() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.READY;
        }

        @Override
        public boolean polls() {
            return false;
        }

        public String toString() {
            return "READY";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case user_begin:
                    // Clears the flag so a run that does not rewrite the serial finishes without a
                    // reboot.
                    ML.modifiedSerial = false;

                    boolean success = sendGetDeviceInfo();
                    L.ie(success, "handleEvent", event, "sendGetDeviceInfo", ToString.ok(success));
                    // If the write fails the state stays READY and begin's result is false.
                    if (success) {
                        setState(new State_2_WAIT_GET_SERIAL());
                    }
                    return success;

                case user_cancel:
                    return ignore(event);

                case on_poll:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case user_entered_serial:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                // Reachable only if Event gains a value that is not listed above.
                default:
                    L.assert_(event);
                    return false;
            }
        }
    }

    /**
     * Waits for the device-info response requested by READY, for at most TIMEOUT_GET_SERIAL_SEC.
     */
    public class State_2_WAIT_GET_SERIAL extends State {

        private State_2_WAIT_GET_SERIAL() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.PROCESSING;
        }

        @Override
        public boolean polls() {
            return true;
        }

        public String toString() {
            return "WAIT_GET_SERIAL";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case on_poll:
                    Long elapsedSec = (Long) args[0];
                    if (elapsedSec > TIMEOUT_GET_SERIAL_SEC) {
                        return error(event, KickrSerialCheckErrorCode.TIMEOUT);
                    } else {
                        return ignore(event);
                    }

                case get_serial_rsp_ok:
                    Long serialNumber = (Long) args[0];

                    // A rejected serial asks the user for one. An accepted serial skips serial
                    // entry and goes straight to reading the brake strength.
                    if (!isValidSerial(serialNumber)) {
                        notifyRequireUserSerialInput();
                        setState(new State_3_WAIT_USER_ENTER_SERIAL());
                    } else {
                        sendGetBrakeStrength();
                        setState(new State_5_WAIT_GET_BRAKE_STRENGTH());
                    }
                    return true;

                case get_serial_rsp_failed:
                    return error(event, KickrSerialCheckErrorCode.BLUETOOTH_ERROR);

                // Cancelling here returns to READY without notifying listeners; nothing on the
                // device has changed yet.
                case user_cancel:
                    return setState(new State_1_READY());

                case user_begin:
                case user_entered_serial:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }
    }

    /**
     * Waits, without polling, for the user's serial. It allows up to three bad entries before
     * failing.
     */
    public class State_3_WAIT_USER_ENTER_SERIAL extends State {

        // Number of invalid serial entries so far
        public int retryCount = 0;

        private State_3_WAIT_USER_ENTER_SERIAL() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.AWAITING_SERIAL_INPUT;
        }

        @Override
        public boolean polls() {
            return false;
        }

        public String toString() {
            return "WAIT_USER_ENTER_SERIAL";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case user_entered_serial:
                    String userSerialInput = (String) args[0];

                    long serialForFirmware = getSerialNumberForFirmware(userSerialInput);
                    if (serialForFirmware == -1) {
                        // Pre-increment counts this entry: the first and second bad entries
                        // re-prompt (count 1 and 2), and the third reaches 3 and fails with
                        // INVALID_SERIAL_INPUT.
                        if (++retryCount < 3) {
                            notifyRequireUserSerialInput();
                            // Resets the poller count, although this state does not poll.
                            mPoller.resetPollCount();
                            return false;
                        } else {
                            return error(event, KickrSerialCheckErrorCode.INVALID_SERIAL_INPUT);
                        }
                    }

                    // Get the antid of the device
                    int antid = -1;
                    // The device info is read under ML because processPacket writes it on another
                    // path.
                    synchronized (ML) {
                        if (ML.deviceInfo != null) {
                            antid = ML.deviceInfo.getAntId();
                        }

                        // If the AntId is invalid, generate a new one
                        if (!isValidAntId(antid)) {
                            antid = generateReplacementAntId();
                        }
                    }

                    // The write result is not checked; the next state relies on the self-test
                    // response or its timeout.
                    sendSetDeviceInfo(serialForFirmware, antid);

                    return setState(new State_4_WAIT_SET_SERIAL());

                // Cancelling before any write returns to READY and counts as handled.
                case user_cancel:
                    setState(new State_1_READY());
                    return true; // success

                case user_begin:
                case on_poll:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }

    }

    /**
     * Waits for the self-test response that confirms the serial write.
     */
    public class State_4_WAIT_SET_SERIAL extends State {

        private State_4_WAIT_SET_SERIAL() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.PROCESSING;
        }

        @Override
        public boolean polls() {
            return true;
        }

        public String toString() {
            return "WAIT_SET_SERIAL";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case set_serial_rsp_ok:
                    synchronized (ML) {
                        // Recorded here so that every later way out of the brake-strength steps
                        // goes through a device reboot.
                        ML.modifiedSerial = true;
                    }

                    sendGetBrakeStrength();
                    return setState(new State_5_WAIT_GET_BRAKE_STRENGTH());

                case set_serial_rsp_failed:
                    return error(event, KickrSerialCheckErrorCode.ERROR_SETTING_SERIAL);

                case on_poll:
                    Long elapsedSec = (Long) args[0];
                    if (elapsedSec > TIMEOUT_SET_SERIAL_SEC) {
                        return error(event, KickrSerialCheckErrorCode.TIMEOUT);
                    } else {
                        return ignore(event);
                    }

                case user_cancel:
                    return setState(new State_1_READY());

                case user_begin:
                case user_entered_serial:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }

    }

    /**
     * Waits for the brake strength factor read. A failed read skips the rest of the brake steps
     * without notifying failure.
     */
    public class State_5_WAIT_GET_BRAKE_STRENGTH extends State {

        private State_5_WAIT_GET_BRAKE_STRENGTH() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.PROCESSING;
        }

        @Override
        public boolean polls() {
            return true;
        }

        public String toString() {
            return "WAIT_GET_BRAKE_STRENGTH";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case get_device_brake_strength_rsp_ok:
                    Double brakeStrengthFactor = (Double) args[0];
                    // A factor of exactly 1.0 or 0 is handed to the user to enter. Any other value
                    // is written back unchanged; for example, 0.95 is re-sent as 0.95.
                    if (brakeStrengthFactor == 1.0 || brakeStrengthFactor == 0) {

                        notifyRequireInputBrakeStrength();
                        return setState(new State_6_WAIT_INPUT_BRAKE_STRENGTH());
                    } else {
                        //Else simply re-submit
                        sendSetBrakeFactor(brakeStrengthFactor);
                        return setState(new State_8_WAIT_SET_BRAKE_STRENGTH());
                    }

                case get_device_brake_strength_rsp_failed:
                    return rebootDeviceOrComplete();

                case on_poll:
                    Long elapsedSec = (Long) args[0];
                    if (elapsedSec > TIMEOUT_GET_BRAKE_STRENGTH_SEC) {
                        return error(event, KickrSerialCheckErrorCode.TIMEOUT);
                    } else {
                        return ignore(event);
                    }

                case user_cancel:
                    return rebootDeviceOrComplete();

                case user_begin:
                case user_entered_serial:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }

    }

    /**
     * Waits, without polling, for the user's brake strength. A non-positive value means the user
     * wants an advanced spin-down instead.
     */
    public class State_6_WAIT_INPUT_BRAKE_STRENGTH extends State {

        private State_6_WAIT_INPUT_BRAKE_STRENGTH() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.AWAITING_BRAKE_STRENGTH_INPUT;
        }

        @Override
        public boolean polls() {
            return false;
        }

        public String toString() {
            return "WAIT_INPUT_BRAKE_STRENGTH";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case input_brake_strength_value:
                    Double brakeStrengthFactor = (Double) args[0];
                    if (brakeStrengthFactor == null || brakeStrengthFactor <= 0) {
                        // Invalid factor send go through advanced spindown
                        SpinDownAdvanced spinDownAdvanced = (SpinDownAdvanced) getObserver().getCurrentCapability(Capability.CapabilityType.SpinDownAdvanced);
                        if (spinDownAdvanced != null) {
                            notifyRequireAdvancedSpindown();
                            // The listener stays attached to the capability until removeListener
                            // is called.
                            spinDownAdvanced.addListener(mSpinDownAdvancedListener);
                            return setState(new State_7_PERFORMING_ADV_SPINDOWN());
                        }
                        else {
                            // No capability registered
                            notifyFailed(KickrSerialCheckErrorCode.SPINDOWN_UNAVAILABLE);
                            return rebootDeviceOrComplete();
                        }
                    }
                    else {
                        sendSetBrakeFactor(brakeStrengthFactor);
                        return setState(new State_8_WAIT_SET_BRAKE_STRENGTH());
                    }

                case user_cancel:
                    return rebootDeviceOrComplete();

                case on_poll:
                case user_begin:
                case user_entered_serial:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }
    }

    /**
     * Waits, without polling, for the advanced spin-down to end. Success, failure and cancel all
     * lead to the same reboot-or-complete step.
     */
    public class State_7_PERFORMING_ADV_SPINDOWN extends State {

        private State_7_PERFORMING_ADV_SPINDOWN() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.ADV_SPINDOWN;
        }

        @Override
        public boolean polls() {
            return false;
        }

        public String toString() {
            return "PERFORMING_ADV_SPINDOWN";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case user_cancel:
                    return rebootDeviceOrComplete();

                case on_poll:
                case user_begin:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case user_entered_serial:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }

    }

    /**
     * Waits for the brake-factor write confirmation, for at most TIMEOUT_SET_BRAKE_STRENGTH_SEC.
     */
    public class State_8_WAIT_SET_BRAKE_STRENGTH extends State {

        private State_8_WAIT_SET_BRAKE_STRENGTH() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.PROCESSING;
        }

        @Override
        public boolean polls() {
            return true;
        }

        public String toString() {
            return "WAIT_SET_BRAKE_STRENGTH";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case on_poll:
                    Long elapsedSec = (Long) args[0];
                    if (elapsedSec > TIMEOUT_SET_BRAKE_STRENGTH_SEC) {
                        return error(event, KickrSerialCheckErrorCode.TIMEOUT);
                    } else {
                        return ignore(event);
                    }

                case set_brake_strength_rsp_ok:
                    // Completion is reported here only when no reboot follows. Otherwise
                    // WAIT_DEVICE_REBOOT reports it once the device is back.
                    if (!ML.modifiedSerial) {
                        notifyComplete();
                    }
                    return rebootDeviceOrComplete();

                case user_cancel:
                    return rebootDeviceOrComplete();

                case set_brake_strength_rsp_failed:
                    // error notifies BLUETOOTH_ERROR and sets READY; the call below then replaces
                    // that state with a reboot wait when the serial was changed.
                    error(event, KickrSerialCheckErrorCode.BLUETOOTH_ERROR);
                    // Attempt to reboot device
                    return rebootDeviceOrComplete();

                case user_begin:
                case user_entered_serial:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }

    }

    /**
     * Polls the connection until it has seen a disconnect followed by a reconnect, and only then
     * reports completion.
     */
    public class State_9_WAIT_DEVICE_REBOOT extends State {

        /**
         * Fresh flags for each entry, since every transition creates a new state instance.
         */
        private boolean lostConnection = false;
        private boolean regainedConnection = false;

        private State_9_WAIT_DEVICE_REBOOT() {}

        @Override
        public KickrSerialCheckState getState() {
            return KickrSerialCheckState.REBOOTING;
        }

        @Override
        public boolean polls() {
            return true;
        }

        public String toString() {
            return "WAIT_DEVICE_REBOOT";
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case on_poll:
                    Long elapsedSec = (Long) args[0];
                    if (elapsedSec > TIMEOUT_WAIT_DEVICE_REBOOT_SEC) {
                        return error(event, KickrSerialCheckErrorCode.ERROR_REBOOTING_DEVICE);
                    } else {
                        CharacteristicHelper.Observer obs = getObserver();
                        // Because of the else-if, a single poll can set only one flag. For
                        // example, poll 1 connected does nothing, poll 2 disconnected sets
                        // lostConnection, and poll 3 connected sets regainedConnection and
                        // completes.
                        if (!lostConnection && !obs.isConnected()) {
                            lostConnection = true;
                        } else if (lostConnection && obs.isConnected()){
                            regainedConnection = true;
                        }

                        // notifyComplete is called here and after a brake strength write that
                        // needs no reboot. Every other path back
                        // to READY either reports onFailed or says nothing.
                        if (lostConnection && regainedConnection){
                            notifyComplete();
                            return setState(new State_1_READY());
                        } else {
                            return ignore(event);
                        }
                    }

                // The reboot has already been requested, so a cancel cannot stop it; the wait runs
                // to completion or timeout.
                case user_cancel:
                    return ignore(event);

                case user_begin:
                case user_entered_serial:
                case get_serial_rsp_ok:
                case get_serial_rsp_failed:
                case set_serial_rsp_ok:
                case set_serial_rsp_failed:
                case get_device_brake_strength_rsp_ok:
                case get_device_brake_strength_rsp_failed:
                case input_brake_strength_value:
                case advanced_spindown_complete_success:
                case advanced_spindown_complete_failed:
                case set_brake_strength_rsp_ok:
                case set_brake_strength_rsp_failed:
                    return unexpected(event);

                default:
                    L.assert_(event);
                    return false;
            }
        }

    }

    /**
     * Bridges the spin-down capability into this state machine. It is attached in
     * WAIT_INPUT_BRAKE_STRENGTH and detached in removeListener.
     */
    public SpinDownAdvanced.Listener mSpinDownAdvancedListener = new SpinDownAdvanced.Listener() {

        @Override
        public void onBrakeFactorCalculated(double brakeFactor) {
            L.i("<< SpinDownAdvanced onBrakeFactorCalculated", brakeFactor);

            synchronized (ML) {
                // Dispatched under ML like every other event. Only PERFORMING_ADV_SPINDOWN acts on
                // it.
                ML.state.handleEvent(Event.advanced_spindown_complete_success, brakeFactor);
            }
        }

        // Intermediate spin-down callbacks need no action; only the final outcome drives the state
        // machine.
        @Override
        public void onBrakeOnSpindownComplete(SpinDownAdvanced.SpinDownResult result) {
        }

        @Override
        public void onBrakeOffSpindownComplete(SpinDownAdvanced.SpinDownResult result) {
        }

        @Override
        public void onSpinDownStateChanged(SpinDownAdvanced.State newState) {
        }

        @Override
        public void onSpindownFailed(SpinDownAdvanced.ErrorCode errorCode) {
            L.i("<< SpinDownAdvanced onSpindownFailed", errorCode);

            synchronized (ML) {
                // Reaches the same reboot-or-complete path as a successful spin-down when the
                // state is PERFORMING_ADV_SPINDOWN.
                ML.state.handleEvent(Event.advanced_spindown_complete_failed);
            }

        }
    };

}
