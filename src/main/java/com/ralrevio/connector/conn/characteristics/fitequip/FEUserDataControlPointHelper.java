/*
 * Runs the user-data control point of a connected fitness device as a state machine that handles
 * one operation at a time: sending user data, listing upload issues, reading supported workouts or
 * uploading an item. Each operation is encoded into packets and written through
 * executeWriteCommand, and the helper then waits in a matching busy state for the device's reply.
 * Every entry point turns its input into an Event and hands it to the current State while holding
 * the ML monitor. These entry points are the public request and cancel methods, processPacket, the
 * poller tick and the disconnect callback. Busy states answer new requests with BUSY. They end on
 * a reply, cancel, disconnect or poll-count timeout, usually report the outcome to listeners, and
 * return to State_Ready, which stops the poller.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.datatypes.Weight;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.threading.Poller;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.fitequip.FEUserDataControlPoint;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPE_ItemUploadPacket;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPE_UploadIssuesPacket;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPR_ItemUploadPacket;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPR_Packet;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPR_RequestSupportedWorkoutPacket;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPR_UploadIssuesPacket;
import com.ralrevio.connector.packets.gymconn.udcp.GCUDCPR_UserDataInputPacket;
import com.ralrevio.connector.util.gymconn.GymConnUserData;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class FEUserDataControlPointHelper extends ControlPointHelper implements FEUserDataControlPoint {

    /**
     * Per-instance logger whose prefix setState replaces with the current state's toString, so log
     * lines show which state produced them.
     */
    private final Logger L = new Logger("FEUserDataControlPointHelper");

    /**
     * How long get_supported_workouts waits in seconds.
     */
    private final static int GET_SUPPORTED_WORKOUTS_TIMEOUT_S = 12;

    /**
     * How long send_user_data waits in seconds.
     */
    private final static int SEND_USER_DATA_TIMEOUT_S = 3;

    /**
     * How long get_issues waits in seconds.
     */
    private final static int GET_ISSUES_TIMEOUT_S = 16;

    /**
     * How long send_item waits in seconds.
     */
    private final static int SEND_ITEM_TIMEOUT_S = 16;

    private final static FEResult DONTCARE = FEResult.SUCCESS; // returned for events whose result is not used

    /**
     * Requests (*_req) come from the public send methods and cancels (*_cancel) from the cancel
     * methods. Device replies (*_rsp, send_item_event) come from processPacket, poll from the
     * poller tick, and on_app_disconnect from onDeviceNotConnected. Each State decides per event
     * whether to act, ignore, report busy or log it as unexpected.
     */
    public enum Event {
        poll,
        send_user_data_cancel,
        send_user_data_rsp,

        get_supported_workouts_req,
        get_supported_workouts_rsp,


        get_issues_req,
        get_issues_cancel,
        get_issues_rsp,

        send_item_req,
        send_item_cancel,
        send_item_event,
        send_item_rsp,

        send_user_data_req,

        on_app_disconnect,
    }

    /**
     * Single monitor object: every read or write of the current state and the packet counter in
     * the shown code happens inside synchronized (ML), which keeps device replies, poll ticks and
     * API calls from running a transition at the same time.
     */
    private final MustLock ML = new MustLock();

    /**
     * Copy-on-write set, so listeners can be added or removed while a posted notification is
     * iterating; adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Runs only while a busy state is active, because setState stops it on entering Ready and
     * restarts it otherwise; its tick count is what every busy state compares against its timeout
     * constant.
     */
    private final Poller mPoller = new Poller(1000, "FEUserDataControlPointHelper") {

        @Override
        public void onPoll() {
            synchronized (ML) {
                // The count is passed to the state as a boxed Long in args[0], which is why the
                // poll cases cast args[0] to Long.
                final long pollCount = mPoller.getPollCountSec();

                // Verbose log on every fifth tick only, e.g. counts 5, 10, 15, to keep per-second
                // polling out of the log.
                if (pollCount % 5 == 0)
                    L.v("onPoll");

                ML.state.handleEvent(Event.poll, pollCount);
            }
        }
    };

    // /////////////////////////////////////////////////////////////////////////
    // MustLock
    // /////////////////////////////////////////////////////////////////////////

    public class MustLock {

        /**
         * Current state; replaced only through setState so the poller and log prefix follow every
         * transition.
         */
        public State state;

        /**
         * Counter for ids handed to executeWriteCommand; advanced only by nextPacketId.
         */
        public int packetId;

        private MustLock() {
            state = new State_Ready();
            packetId = 0;
        }

    }

    /**
     * Returns the next packet id, wrapping back to 0 after 1000
     */
    private int nextPacketId() {
        // Callers usually already hold ML through handleEvent; Java monitors are reentrant, so
        // locking again here does not block.
        synchronized (ML) {
            // Reset happens before the increment, so returned ids run 0 to 1000: at 1000 it
            // returns 1000 and stores 1001, and the next call sees 1001, resets to 0 and returns
            // 0.
            if (ML.packetId > 1000) {
                ML.packetId = 0;
            }
            return ML.packetId++;
        }
    }

    private void notifyGetIssuesProgress(final int issues) {
        L.i("notifyGetIssuesProgress", issues);

        // With no listeners nothing is posted, so the log line is the only effect.
        if (mListeners.isEmpty())
            return;

        // Listeners are called from a Runnable posted to mCallbackHandler rather than directly
        // from inside the ML lock held by the state handler.
        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onGetIssuesProgress(issues);
                }
            }
        });
    }

    private void notifyGetIssuesResult(final FEResult result, final Collection<FEUploadItemIssue> issues) {
        // The issues collection must be non-null since its size is logged; the states pass their
        // own accumulated Array, possibly empty, and it is handed to listeners as is, not copied.
        L.i("notifyGetIssuesResult", result, issues.size());

        if (mListeners.isEmpty())
            return;

        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onGetIssuesResult(result, issues);
                }
            }
        });
    }

    private void notifyGetSupportedWorkouts(final FEResult result, final FEVendor vendor,
                                            final List<Integer> supportedFormats) {
        L.i("notifyGetSupportedWorkouts", result, vendor);

        if (mListeners.isEmpty())
            return;

        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onGetSupportedWorkoutsResult(result, vendor, supportedFormats);
                }
            }
        });
    }

    private void notifySendUploadItemProgress(final int progressPercent) {
        // Values outside 0..100 from the device's progress fields are logged and dropped rather
        // than passed to listeners.
        if (progressPercent < 0 || progressPercent > 100) {
            L.e("notifySendUploadItemProgress invalid progressPercent", progressPercent);
            return;
        }

        L.v("notifySendUploadItemProgress", progressPercent);

        if (mListeners.isEmpty())
            return;

        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSendUploadItemProgress(progressPercent);
                }
            }
        });
    }

    private void notifySendUploadItemResult(final FEResult result, final FEUploadItem uploadItem) {
        L.i("notifySendUploadItemResult", result, uploadItem);

        if (mListeners.isEmpty())
            return;

        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSendUploadItemResult(result, uploadItem);
                }
            }
        });
    }

    private void notifySendUserDataResult(final FEResult result) {
        L.i("notifySendUserDataResult", result);

        if (mListeners.isEmpty())
            return;

        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSendUserDataResult(result);
                }
            }
        });
    }

    private void notifyUserDataInEffect() {
        L.i("notifyUserDataInEffect");

        if (mListeners.isEmpty())
            return;

        mCallbackHandler.post(new Runnable() {

            public void run() {
                for (Listener listener : mListeners) {
                    listener.onUserDataInEffect();
                }
            }
        });
    }

    private boolean sendBeginUploadReq(FEUploadItem uploadItem) {
        L.i("sendBeginUploadReq", uploadItem);

        byte[] packet = GCUDCPR_ItemUploadPacket.encodeBeginUploadReq(uploadItem);

        // True only when the write command reports success; the Ready state moves to
        // State_UploadingItem only in that case.
        if (executeWriteCommand(packet, Packet.Type.GCUDCPR_ItemUploadPacket, nextPacketId()).success()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean sendCancelGetAllIssuesReq() {
        L.i("sendCancelGetAllIssuesReq");

        byte[] packet = GCUDCPR_UploadIssuesPacket.encodeCancelReq();

        // Cancel writes report their outcome only to the log in the calling state; the state
        // leaves its operation whether or not the write worked.
        return executeWriteCommand(packet, Packet.Type.GCUDCPR_UploadIssuesPacket, nextPacketId()).success();
    }

    private boolean sendCancelUploadItemReq() {
        L.i("sendCancelUploadItemReq");

        byte[] packet = GCUDCPR_ItemUploadPacket.encodeCancelReq();

        return executeWriteCommand(packet, Packet.Type.GCUDCPR_ItemUploadPacket, nextPacketId()).success();
    }

    private boolean sendFinishMessage(FEUploadItem uploadItem) {
        L.i("sendFinishMessage");

        byte[] packet = GCUDCPR_ItemUploadPacket.encodeFinishUploadReq(uploadItem);

        return executeWriteCommand(packet, Packet.Type.GCUDCPR_ItemUploadPacket, nextPacketId()).success();
    }

    private boolean sendGetAllIssuesReq() {
        L.i("sendGetAllIssuesReq");

        byte[] packet = GCUDCPR_UploadIssuesPacket.encodeGetAllIssuesReq();

        return executeWriteCommand(packet, Packet.Type.GCUDCPR_UploadIssuesPacket, nextPacketId()).success();
    }

    private boolean sendGetSupportedWorkoutsReq() {
        L.i("sendGetSupportedWorkoutsReq");

        byte[] packet = GCUDCPR_RequestSupportedWorkoutPacket.encodeReq();

        // Uses the executeWriteCommand form without a packet id, as does sendUserDataReq; the
        // other writes attach an id from nextPacketId.
        return executeWriteCommand(packet, Packet.Type.GCUDCPR_RequestSupportedWorkoutPacket).success();
    }

    private boolean sendGetUploadProcessingStatus() {
        L.i("sendGetUploadProcessingStatus");

        byte[] packet = GCUDCPR_ItemUploadPacket.encodeGetUploadProcessingStatusReq();

        return executeWriteCommand(packet, Packet.Type.GCUDCPR_ItemUploadPacket, nextPacketId()).success();
    }

    private boolean sendUserDataReq(Weight weight, Integer age, GymConnUserData.FEGender gender, String screenName) {
        // The request may be split into several packets; they are written in order as one logical
        // send.
        Collection<byte[]> packets = GCUDCPR_UserDataInputPacket.encodeRequest(weight, age, gender, screenName);

        // An empty encoding counts as a failed send, so the Ready state returns UNABLE_TO_SEND and
        // stays ready.
        if (packets.isEmpty()) {
            L.e("sendUserDataReq no packets");
            return false;
        }

        // Stops at the first failed write; packets already written before it are not retracted,
        // and the whole call reports false.
        for (byte[] packet : packets) {
            if (!executeWriteCommand(packet, Packet.Type.GCUDCPR_UserDataInputPacket).success())
                return false;
        }

        return true;
    }

    /**
     * Synchronized so the state change, poller start or stop and log prefix update are seen
     * together by any thread that next takes ML.
     */
    private void setState(State state) {
        synchronized (ML) {
            L.i("setState", ML.state, "to", state);

            ML.state = state;
            L.setPrefix(state.toString());

            // Stopping in Ready means poll events are normally only delivered to busy states,
            // where they drive the timeouts.
            if (state.isReady()) {
                mPoller.stop();
            } else {
                mPoller.restart();
            }
        }
    }

    public FEUserDataControlPointHelper(Observer observer, BTLECharacteristic.Type type) {
        super(observer, type);
        // ML already starts in State_Ready; going through setState here also stops the poller and
        // sets the log prefix. ML and mPoller are field initializers, so they exist by the time
        // this line runs after super.
        setState(new State_Ready());
    }

    @Override
    public void cancelGetIssues() {
        L.i("cancelGetAllIssues");
        synchronized (ML) {
            // The state decides what a cancel means: only the matching busy state acts on it, and
            // the others log it as ignored.
            ML.state.handleEvent(Event.get_issues_cancel);
        }
    }

    @Override
    public void cancelSendUploadItem() {
        L.i("cancelUploadItem");
        synchronized (ML) {
            ML.state.handleEvent(Event.send_item_cancel);
        }
    }

    @Override
    public void cancelSendUserData() {
        L.i("cancelUserDataUpload");
        synchronized (ML) {
            ML.state.handleEvent(Event.send_user_data_cancel);
        }
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();

        // Advertises this control point's capability once the base class has handled the
        // connection.
        registerCapability(Capability.CapabilityType.FEUserDataControlPoint);
    }

    @Override
    public void onDeviceNotConnected() {
        super.onDeviceNotConnected();
        synchronized (ML) {
            // Lets a busy state report DEVICE_CONNECTION_LOST and fall back to Ready; the returned
            // result is discarded.
            ML.state.handleEvent(Event.on_app_disconnect);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // CONTROLPOINTHELPER CALLBACKS
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Handle responses from FES/GymConnectivity
     */
    @Override
    public void processPacket(Packet packet) {
        final Packet.Type type = packet.getType();

        // Packet types not listed here fall out of the switch and are dropped without reaching any
        // state.
        switch (type) {
            case GCUDCPR_UserDataInputPacket: { // Packet from FES for user data
                synchronized (ML) {
                    ML.state.handleEvent(Event.send_user_data_rsp, packet);
                }
                return;
            }

            case GCUDCPR_RequestSupportedWorkoutPacket: { // Packet from FES for supported workout
                synchronized (ML) {
                    ML.state.handleEvent(Event.get_supported_workouts_rsp, packet);
                }
                return;
            }

            // Handled without ML and regardless of state: the in-effect notice is forwarded to
            // listeners even when no user-data send is pending.
            case GCUDCPE_UserInfoInEffectPacket: {
                notifyUserDataInEffect();
                return;
            }

            case GCUDCPE_UploadIssuesPacket: { // Packet from FES for upload issue
                synchronized (ML) {
                    ML.state.handleEvent(Event.get_issues_rsp, packet);
                }
                return;
            }

            case GCUDCPR_ItemUploadPacket: { // Packet from FES for item upload response
                synchronized (ML) {
                    ML.state.handleEvent(Event.send_item_rsp, packet);
                }
                return;
            }

            case GCUDCPE_ItemUploadPacket: { // Packet from FES for item upload event
                synchronized (ML) {
                    ML.state.handleEvent(Event.send_item_event, packet);
                }
                return;
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // FEUserDataControlPoint INTERFACE METHOD DEFINITIONS
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Request all upload issues from FES.
     */
    @Override
    public FEResult sendGetIssues() {
        L.i("sendGetIssues");
        synchronized (ML) {
            // The result comes straight from the current state: SUCCESS once the request is
            // written, UNABLE_TO_SEND if the write fails, or BUSY if another operation is still
            // running. The same holds for the other send methods below.
            return ML.state.handleEvent(Event.get_issues_req);
        }
    }

    /**
     * Get supported workouts from FES.
     */
    @Override
    public FEResult sendGetSupportedWorkouts() {
        L.i("sendGetSupportedWorkouts");
        synchronized (ML) {
            return ML.state.handleEvent(Event.get_supported_workouts_req);
        }
    }

    /**
     * Send an upload item to FES.
     */
    @Override
    public FEResult sendUploadItem(FEUploadItem uploadItem) {
        L.i("sendUploadItem", uploadItem);
        synchronized (ML) {
            return ML.state.handleEvent(Event.send_item_req, uploadItem);
        }
    }

    /**
     * Send user data to FES
     *
     * @param weight
     *            user weight
     * @param age
     *            user age
     * @param gender
     *            gender
     * @param screenName
     *            screen name
     */
    @Override
    public FEResult sendUserData(Weight weight, Integer age, GymConnUserData.FEGender gender, String screenName) {
        L.i("sendUserData", weight, age, gender, screenName);
        synchronized (ML) {
            // The four values travel as varargs in this order; State_Ready casts them back by
            // position, so the order here and there must match.
            return ML.state.handleEvent(Event.send_user_data_req, weight, age, gender, screenName);
        }
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    // /////////////////////////////////////////////////////////////////////////
    // STATES
    // /////////////////////////////////////////////////////////////////////////

    public abstract class State {

        /**
         * Private constructor keeps states creatable only by this helper's own code.
         */
        private State() {
        }

        /**
         * Returns the caller-visible result for request and cancel events; for replies and poll
         * ticks most branches return DONTCARE, which callers ignore.
         */
        public abstract FEResult handleEvent(Event event, Object... args);

        /**
         * BUSY tells the caller another operation is in progress and nothing was sent.
         */
        public FEResult busy(Event event) {
            L.w("handleEvent", event, "busy");
            return FEResult.BUSY;
        }

        /**
         * Ignored events still return SUCCESS, so cancelling when nothing matching is running
         * looks successful to the caller.
         */
        public FEResult ignore(Event event) {
            L.v("handleEvent", event, "ignored");
            return FEResult.SUCCESS;
        }

        /**
         * FAILED here only signals the state did not expect the event; the state itself is left
         * unchanged.
         */
        public FEResult unexpected(Event event) {
            L.e("handleEvent", event, "unexpected");
            return FEResult.FAILED;
        }

        /**
         * setState uses this to decide whether to stop or restart the poller; only State_Ready
         * overrides it.
         */
        public boolean isReady() {
            return false;
        }

        @Override
        public abstract String toString();

    }

    public class State_Ready extends State {

        private State_Ready() {
        }

        @Override
        public FEResult handleEvent(Event event, Object... args) {
            switch (event) {
                case get_supported_workouts_req: {
                    // The write happens before setState, but both run under ML, so a reply
                    // processed on another thread waits for the lock and then finds the new busy
                    // state rather than Ready.
                    if (sendGetSupportedWorkoutsReq()) {
                        L.i("handleEvent", event, "sendGetSupportedWorkoutsReq OK");
                        setState(new State_GettingSupportedWorkouts());
                        return FEResult.SUCCESS;
                    } else {
                        L.e("handleEvent", event, "sendGetSupportedWorkoutsReq FAILED");
                        return FEResult.UNABLE_TO_SEND;
                    }
                }

                case send_user_data_req: {
                    // Positions must match the varargs order in sendUserData: weight, age, gender,
                    // screen name.
                    final Weight weight = (Weight) args[0];
                    final Integer age = (Integer) args[1];
                    final GymConnUserData.FEGender gender = (GymConnUserData.FEGender) args[2];
                    final String screenName = (String) args[3];

                    // The state only advances if every packet of the user data was written;
                    // otherwise the caller gets UNABLE_TO_SEND and the helper stays ready.
                    if (sendUserDataReq(weight, age, gender, screenName)) {
                        setState(new State_SendingUserData());
                        return FEResult.SUCCESS;
                    } else {
                        return FEResult.UNABLE_TO_SEND;
                    }
                }

                case get_issues_req: {
                    if (sendGetAllIssuesReq()) {
                        L.i("handleEvent", event, "sendGetAllIssuesReq OK");
                        setState(new State_GettingIssues());
                        return FEResult.SUCCESS;
                    } else {
                        L.e("handleEvent", event, "sendGetAllIssuesReq FAILED");
                        return FEResult.UNABLE_TO_SEND;
                    }
                }

                case send_item_req: {
                    // The item is kept by State_UploadingItem for the whole upload, both for
                    // chunking its data and for checking the item type echoed in replies.
                    final FEUploadItem uploadItem = (FEUploadItem) args[0];

                    if (sendBeginUploadReq(uploadItem)) {
                        L.i("sendUploadItem sendItemUploadPacket OK");
                        setState(new State_UploadingItem(uploadItem));
                        return FEResult.SUCCESS;
                    } else {
                        L.e("sendUploadItem sendItemUploadPacket FAILED");
                        return FEResult.UNABLE_TO_SEND;
                    }
                }

                // Nothing is in progress, so a cancel has nothing to stop and is reported as
                // success.
                case send_user_data_cancel:
                case get_issues_cancel:
                case send_item_cancel:
                    return ignore(event);

                case on_app_disconnect:
                    return ignore(event);

                // Replies and poll ticks have no pending operation to belong to in Ready, since
                // the poller is stopped here.
                case poll:
                case send_user_data_rsp:
                case get_supported_workouts_rsp:
                case get_issues_rsp:
                case send_item_rsp:
                case send_item_event:
                    return unexpected(event);

                default:
                    // Reached only by an Event constant not listed above.
                    Logger.assert_(event.name());
                    return unexpected(event);
            }
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public String toString() {
            return "Ready";
        }
    }

    public class State_GettingIssues extends State {
        /**
         * Accumulates each issue reported while this state lasts; a fresh state and list are
         * created for every get-issues request, so results never mix.
         */
        public final Array<FEUploadItemIssue> issues = new Array<FEUploadItemIssue>();

        private State_GettingIssues() {
        }

        @Override
        public FEResult handleEvent(Event event, Object... args) {
            switch (event) {
                case get_issues_rsp: {  // Packet from FES for upload issue
                    final GCUDCPE_UploadIssuesPacket packet = (GCUDCPE_UploadIssuesPacket) args[0];

                    // The device streams issues one packet at a time: type 2 carries one issue,
                    // and type 0 or 1 ends the listing with success or failure.
                    final int packetType = packet.getUploadIssuesPacketType();
                    final FEUploadItemIssue issue;

                    switch (packetType) {
                        case 0:
                            L.i("handleEvent", event, packetType);

                            // The final result carries every issue gathered so far, possibly none,
                            // and then the helper returns to Ready.
                            notifyGetIssuesResult(FEResult.SUCCESS, issues);

                            setState(new State_Ready());
                            break;

                        case 1:
                            L.e("handleEvent", event, packetType);

                            notifyGetIssuesResult(FEResult.FAILED, issues);

                            setState(new State_Ready());
                            break;

                        // Each issue is appended and listeners get the running count, e.g. 1, 2,
                        // 3; an issue packet without an issue is asserted and skipped. Other
                        // packet types fall through and leave the state unchanged.
                        case 2:
                            issue = packet.getUploadItemIssue();
                            if (issue != null) {
                                issues.add(issue);

                                notifyGetIssuesProgress(issues.size());
                            } else {
                                Logger.assert_("UploadIssuesPacketType type ISSUE had null issue");
                            }
                            break;
                    }
                    return DONTCARE;
                }

                case get_issues_req:
                case get_supported_workouts_req:
                case send_item_req:
                case send_user_data_req:
                    return busy(event);

                case poll: {
                    final long pollCount = (Long) args[0];
                    // The poll count is never reset in this state, so the limit covers the whole
                    // listing; on timeout listeners still receive the issues collected so far.
                    if (pollCount > GET_ISSUES_TIMEOUT_S) {
                        L.e("handleEvent", event, "TIMEOUT");

                        notifyGetIssuesResult(FEResult.TIMEOUT, issues);

                        setState(new State_Ready());
                    }
                    return DONTCARE;
                }

                case get_issues_cancel: {
                    // The result of the cancel write is only logged; listeners get USER_CANCELED
                    // and the state returns to Ready either way.
                    final boolean ok = sendCancelGetAllIssuesReq();
                    L.ie(ok, "handleEvent", event, "sendCancelGetAllIssuesReq", ToString.ok(ok));

                    notifyGetIssuesResult(FEResult.USER_CANCELED, issues);

                    setState(new State_Ready());
                    return FEResult.SUCCESS;
                }

                case send_user_data_cancel:
                case send_item_cancel:
                    return ignore(event);

                case get_supported_workouts_rsp:
                case send_user_data_rsp:
                    return unexpected(event);

                case on_app_disconnect: {
                    // The partial issue list goes out with the connection-lost result.
                    notifyGetIssuesResult(FEResult.DEVICE_CONNECTION_LOST, issues);
                    setState(new State_Ready());
                    break;
                }

                case send_item_rsp:
                case send_item_event:
                    break;
            }

            Logger.assert_(event.name());
            return unexpected(event);
        }

        @Override
        public String toString() {
            return "GettingIssues";
        }
    }

    public class State_GettingSupportedWorkouts extends State {

        private State_GettingSupportedWorkouts() {
        }

        @Override
        public FEResult handleEvent(Event event, Object... args) {
            switch (event) {
                case get_supported_workouts_rsp: {
                    final GCUDCPR_RequestSupportedWorkoutPacket packet = (GCUDCPR_RequestSupportedWorkoutPacket) args[0];

                    // On success the vendor and supported workout list come from the packet; on
                    // failure both are passed to listeners as null.
                    if (GCUDCPR_Packet.GCUDCP_RspCode.success(packet.getRspCode())) {
                        notifyGetSupportedWorkouts(FEResult.SUCCESS, packet.getVendor(), packet.getSupportedWorkouts());
                    } else {
                        notifyGetSupportedWorkouts(FEResult.FAILED, null, null);
                    }

                    // Any reply, successful or not, ends the operation.
                    setState(new State_Ready());
                    return DONTCARE;
                }

                case get_issues_rsp:
                case send_user_data_rsp:
                case send_item_rsp:
                case send_item_event:
                    return unexpected(event);

                case get_supported_workouts_req:
                case send_user_data_req:
                case get_issues_req:
                case send_item_req:
                    return busy(event);

                case poll: {
                    final long pollCount = (Long) args[0];
                    // With the limit of 12, the request times out on the first tick whose count
                    // exceeds 12, and listeners receive TIMEOUT with null vendor and list.
                    if (pollCount > GET_SUPPORTED_WORKOUTS_TIMEOUT_S) {
                        L.e("handleEvent", event, "TIMEOUT");

                        notifyGetSupportedWorkouts(FEResult.TIMEOUT, null, null);

                        setState(new State_Ready());
                    }
                    return DONTCARE;
                }

                case on_app_disconnect: {
                    notifyGetSupportedWorkouts(FEResult.DEVICE_CONNECTION_LOST, null, null);
                    setState(new State_Ready());
                    break;
                }

                case send_user_data_cancel:
                case get_issues_cancel:
                case send_item_cancel:
                    return ignore(event);
            }

            Logger.assert_(event.name());
            return unexpected(event);
        }

        @Override
        public String toString() {
            return "GettingSupportedWorkouts";
        }
    }

    public class State_SendingUserData extends State {

        private State_SendingUserData() {
        }

        @Override
        public FEResult handleEvent(Event event, Object... args) {
            switch (event) {
                case send_user_data_rsp: {
                    final GCUDCPR_UserDataInputPacket packet = (GCUDCPR_UserDataInputPacket) args[0];

                    // Finish codes 0 and 2 map to FAILED, 1 to SUCCESS and 3 to REJECTED; any
                    // other code notifies no listener but still ends the operation below.
                    switch (packet.getFinishCode()) {
                        case 0:
                            notifySendUserDataResult(FEResult.FAILED);
                            break;

                        case 1:
                            notifySendUserDataResult(FEResult.SUCCESS);
                            break;

                        case 2:
                            notifySendUserDataResult(FEResult.FAILED);
                            break;

                        case 3:
                            notifySendUserDataResult(FEResult.REJECTED);
                            break;
                    }

                    setState(new State_Ready());
                    return DONTCARE;
                }

                case poll: {
                    final long pollCount = (Long) args[0];
                    // With the 3-second limit, the first tick whose count is above 3 reports
                    // TIMEOUT and returns to Ready.
                    if (pollCount > SEND_USER_DATA_TIMEOUT_S) {
                        L.e("handleEvent", event, "TIMEOUT");

                        notifySendUserDataResult(FEResult.TIMEOUT);

                        setState(new State_Ready());
                    }
                    return DONTCARE;
                }

                case send_user_data_cancel: {
                    // Unlike the other cancels, no cancel packet is written and no result is sent
                    // to listeners; the state just returns to Ready.
                    L.w("handleEvent", event, "go to ready");

                    setState(new State_Ready());
                    return FEResult.SUCCESS;
                }

                case get_supported_workouts_rsp:
                case get_issues_rsp:
                case send_item_rsp:
                case send_item_event:
                    return unexpected(event);

                case get_supported_workouts_req:
                case send_user_data_req:
                case get_issues_req:
                case send_item_req:
                    return busy(event);

                case on_app_disconnect: {
                    // Listeners are told the connection was lost before the state resets.
                    notifySendUserDataResult(FEResult.DEVICE_CONNECTION_LOST);
                    setState(new State_Ready());
                    break;
                }

                case get_issues_cancel:
                case send_item_cancel:
                    return ignore(event);
            }

            Logger.assert_(event.name());
            return unexpected(event);
        }

        @Override
        public String toString() {
            return "SendingUserData";
        }
    }

    public class State_UploadingItem extends State {
        private final FEUploadItem uploadItem;
        /**
         * Sequence number of the chunk currently awaiting an acknowledgement; starts at 0 and
         * advances only when the device acks that exact number.
         */
        private int chunkSequenceNumber = 0;
        /**
         * Size of the chunk sent but not yet acknowledged, committed into bytesSent only on a
         * matching ack so a failed or unacked write does not advance the offset.
         */
        private int bytesSentInLastChunk = 0;
        /**
         * Offset into the upload data of the first byte not yet acknowledged.
         */
        private int bytesSent = 0;

        public State_UploadingItem(FEUploadItem uploadItem) {
            this.uploadItem = uploadItem;
        }

        /**
         * Sends either the next chunk or, when all bytes are acknowledged, the finish message;
         * returns whether that write succeeded. It is called after the begin reply and after each
         * matching chunk ack.
         */
        private boolean sendNextUploadChunk() {

            final int bytesRemaining = uploadItem.getUploadData().length - bytesSent;
            // Only possible if bytesSent ran past the data length, which the callers treat as a
            // failed upload.
            if (bytesRemaining < 0) {
                L.e("sendNextUploadChunk invalid bytesRemaining", bytesRemaining);
                return false;
            }

            // Empty upload data reaches this branch straight from the begin reply, so the finish
            // message is sent without any chunk.
            if (bytesRemaining == 0) {
                if (sendFinishMessage(uploadItem)) {
                    L.i("sendNextUploadChunk sendFinishMessage OK");
                    return true;
                } else {
                    L.e("sendNextUploadChunk sendFinishMessage FAILED");
                    return false;
                }

            } else {
                // Chunks carry at most 18 bytes of upload data
                bytesSentInLastChunk = Math.min(bytesRemaining, 18);
                // Example: 40 bytes of data are sent as chunks of 18, 18 and 4, each copied from
                // the current bytesSent offset.
                byte[] dataChunk = Arrays.copyOfRange(uploadItem.getUploadData(), bytesSent, bytesSent + bytesSentInLastChunk);
                byte[] packet = GCUDCPR_ItemUploadPacket.encodeSendChunkReq(chunkSequenceNumber, dataChunk);

                // Only the write result is returned; the counters move later, when the ack for
                // this chunk arrives.
                return executeWriteCommand(packet, Packet.Type.GCUDCPR_ItemUploadPacket, nextPacketId()).success();
            }
        }

        @Override
        public FEResult handleEvent(Event event, Object... args) {
            switch (event) {
                case poll: {
                    final long pollCount = (Long) args[0];

                    // resetPollCount is called after each acknowledged step, so the 16-second
                    // limit counts time since the last progress rather than since the upload
                    // began.
                    if (pollCount > SEND_ITEM_TIMEOUT_S) {
                        L.e("handleEvent", event, "TIMEOUT");

                        notifySendUploadItemResult(FEResult.TIMEOUT, uploadItem);

                        setState(new State_Ready());
                    } else if (pollCount % 3 == 0) {
                        // Kick off getting upload processing result
                        sendGetUploadProcessingStatus();
                    }
                    return DONTCARE;
                }
                case send_item_rsp: {
                    final GCUDCPR_ItemUploadPacket packet = (GCUDCPR_ItemUploadPacket) args[0];

                    final int rspCode = packet.getRspCode();

                    // Opcodes are the reply codes of the item-upload packet; the listed ones carry
                    // nothing this state acts on, and any opcode not handled below also falls
                    // through to DONTCARE without a transition.
                    switch (packet.getOpCode()) {
                        case 0:
                        case 1:
                        case 0x0B:
                        case 0x23:
                        case 0x33:
                        case 0x34:
                            L.v("handleEvent", event, "ignoring", packet.getOpCode());
                            return DONTCARE;

                        case 0x1F: { // BeginUploadRsp
                            // Each reply must pass three checks before the upload continues: a
                            // successful response code, an error code of 0 and the item type or
                            // sequence number the state expects; any failure reports FAILED and
                            // returns to Ready.
                            if (GCUDCPR_Packet.GCUDCP_RspCode.success(rspCode)) {
                                final int errorCode = packet.getError();

                                if (errorCode == 0) {
                                    final FEItemType responseItemId = packet.getItemType();

                                    // The device echoes the item type; a different type means the
                                    // reply belongs to another item, so the upload is abandoned.
                                    if (responseItemId == uploadItem.getItemType()) {
                                        if (sendNextUploadChunk()) {
                                            L.i("handleEvent", event, "OK");
                                            // A successful step restarts the timeout window.
                                            mPoller.resetPollCount();
                                        } else {
                                            L.e("handleEvent", event, "sendNextUploadChunk FAILED");
                                            notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                            setState(new State_Ready());
                                        }
                                    } else {
                                        L.e("handleEvent", errorCode, "itemType mismatch actual=" + responseItemId, "expected=" + uploadItem.getItemType());
                                        notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                        setState(new State_Ready());
                                    }
                                } else {
                                    L.e("handleEvent", event, "errorCode", errorCode);
                                    notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                    setState(new State_Ready());
                                }
                            } else {
                                L.e("handleEvent", event, "rspCode", rspCode);
                                notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                setState(new State_Ready());
                            }

                            return DONTCARE;
                        }

                        case 0x20: { // SendDataChunkRsp
                            if (GCUDCPR_Packet.GCUDCP_RspCode.success(rspCode)) {
                                final int errorCode = packet.getError();

                                if (errorCode == 0) {
                                    final int responseSeqNumber = packet.getSeqNumber();

                                    // Only an ack for the outstanding chunk advances the upload;
                                    // any other number is treated as a failure rather than a
                                    // retry.
                                    if (responseSeqNumber == chunkSequenceNumber) {
                                        chunkSequenceNumber++;

                                        // Commits the acknowledged chunk, then clears the pending
                                        // size so it cannot be added twice.
                                        bytesSent += bytesSentInLastChunk;
                                        bytesSentInLastChunk = 0;

                                        if (sendNextUploadChunk()) {
                                            L.i("handleEvent", event, "OK");
                                            mPoller.resetPollCount();

                                            // Progress is computed from acknowledged bytes after
                                            // the next write succeeds: with 40 bytes, acks give
                                            // 18*100/40 = 45, then 36*100/40 = 90, then 100 when
                                            // the last 4 bytes are acked and the finish message
                                            // goes out.
                                            final int progressPercent = (int) (((double) bytesSent * 100) / (uploadItem.getUploadData().length));
                                            notifySendUploadItemProgress(progressPercent);
                                        } else {
                                            L.e("handleEvent", event, "sendNextUploadChunk FAILED");
                                            notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                            setState(new State_Ready());
                                        }
                                    } else {
                                        L.e("handleEvent", errorCode, "sequence number mismatch actual=" + responseSeqNumber, "expected=" + chunkSequenceNumber);
                                        notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                        setState(new State_Ready());
                                    }
                                } else {
                                    L.e("handleEvent", event, "errorCode", errorCode);
                                    notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                    setState(new State_Ready());
                                }
                            } else {
                                L.e("handleEvent", event, "rspCode", rspCode);
                                notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                setState(new State_Ready());
                            }

                            return DONTCARE;
                        }

                        case 0x21: { // FinishUploadRsp
                            if (GCUDCPR_Packet.GCUDCP_RspCode.success(rspCode)) {
                                final int errorCode = packet.getError();

                                if (errorCode == 0) {
                                    final FEItemType responseItemId = packet.getItemType();

                                    if (responseItemId == uploadItem.getItemType()) {
                                        // Only the finish reply with a matching item type
                                        // completes the upload as SUCCESS and ends the state.
                                        notifySendUploadItemResult(FEResult.SUCCESS, uploadItem);
                                        L.i("handleEvent", event, "SUCCESS");
                                        setState(new State_Ready());
                                    } else {
                                        L.e("handleEvent", errorCode, "itemType mismatch actual=" + responseItemId, "expected=" + uploadItem.getItemType());
                                        notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                        setState(new State_Ready());
                                    }
                                } else {
                                    L.e("handleEvent", event, "errorCode", errorCode);
                                    notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                    setState(new State_Ready());
                                }
                            } else {
                                L.e("handleEvent", event, "rspCode", rspCode);
                                notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                                setState(new State_Ready());
                            }

                            return DONTCARE;
                        }

                        case 0x24: { // UploadingProcessingStatusRsp
                            // The device's processing progress is forwarded as is; values outside
                            // 0..100 are dropped by notifySendUploadItemProgress.
                            int progress = packet.getProcessingProgress();

                            notifySendUploadItemProgress(progress);

                            return DONTCARE;
                        }
                    }

                    return DONTCARE;
                }

                case on_app_disconnect: {
                    notifySendUploadItemResult(FEResult.DEVICE_CONNECTION_LOST, uploadItem);
                    setState(new State_Ready());
                    return DONTCARE;
                }

                case send_item_event: {
                    final GCUDCPE_ItemUploadPacket packet = (GCUDCPE_ItemUploadPacket) args[0];

                    // Event codes 0x0B and 0x0C report FAILED and SUCCESS to listeners and 0x0D
                    // reports progress; none of them changes state, so the upload still ends
                    // through a finish reply, cancel, disconnect or timeout.
                    switch (packet.getEventCode()) {
                        case 0x0B:
                            notifySendUploadItemResult(FEResult.FAILED, uploadItem);
                            break;

                        case 0x0C:
                            notifySendUploadItemResult(FEResult.SUCCESS, uploadItem);
                            break;

                        case 0x0D:
                            int progress = packet.getUploadProgress();
                            notifySendUploadItemProgress(progress);
                            break;

                        default:
                            L.e("handleEvent", event, "unexpected eventCode", packet.getEventCode());
                            break;
                    }
                    return DONTCARE;
                }

                case send_item_cancel: {
                    // The cancel write's result is only logged; listeners get USER_CANCELED and
                    // the state returns to Ready regardless.
                    final boolean ok = sendCancelUploadItemReq();
                    L.ie(ok, "handleEvent", event, "sendCancelUploadItemReq", ToString.ok(ok));

                    notifySendUploadItemResult(FEResult.USER_CANCELED, uploadItem);

                    setState(new State_Ready());
                    return FEResult.SUCCESS;
                }

                case get_supported_workouts_req:
                case send_user_data_req:
                case get_issues_req:
                case send_item_req:
                    // Only one operation runs at a time, so new requests are turned away with BUSY
                    // until the upload ends.
                    return busy(event);

                case send_user_data_cancel:
                case get_issues_cancel:
                    return ignore(event);

                case send_user_data_rsp:
                case get_supported_workouts_rsp:
                case get_issues_rsp:
                    return unexpected(event);
            }

            Logger.assert_(event.name());
            return unexpected(event);
        }

        @Override
        public String toString() {
            return "UploadingItem";
        }
    }
}
