/*
 * Drives a display device over two control points: display settings and replies go through dcpCh,
 * while configuration loads, element updates and page-hidden changes go through dtcpCh. A
 * configuration load is a state machine fed by replies from processPacket and a one-second timer.
 * It first offers the configuration hash in 16-byte chunks and finishes if every chunk is
 * accepted; otherwise it streams hash and data in 20-byte packets, one per acknowledgement, and
 * ends with an end-transfer packet. Shared state lives in ML and is accessed while holding its
 * monitor. Element value and visibility changes are queued per page and drained by a 200 ms poller
 * that serves the shown page first. Button bits from display state packets become single, double
 * and long presses, and results reach listeners through callbacks posted to a handler.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.display.DisplayButtonPosition;
import com.ralrevio.common.display.DisplayConfiguration;
import com.ralrevio.common.display.DisplayElement;
import com.ralrevio.common.display.DisplayElementString;
import com.ralrevio.common.display.DisplayObject;
import com.ralrevio.common.display.DisplayPage;
import com.ralrevio.common.display.DisplayUpdateType;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.common.util.Convert;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.Rflkt;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEQueueResult;
import com.ralrevio.connector.data.BTLEDataStream;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.dcp.DCP_DisplayStatePacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_AutoPageScrollPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_BacklightPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_ColorInvertedPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_ConfigVersionsPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_DateDisplayOptionsPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_DatePacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_NotificationDisplayPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_PageIndexPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_PlaySoundPacket;
import com.ralrevio.connector.packets.dcp.response.DCPR_SleepOnDisconnectPacket;
import com.ralrevio.connector.packets.dtcp.response.DTCPR_ConfigHashPacket;
import com.ralrevio.connector.packets.dtcp.response.DTCPR_EndTransferPacket;
import com.ralrevio.connector.packets.dtcp.response.DTCPR_InitDataTransferPacket;
import com.ralrevio.connector.packets.general.DeviceNamePacket;
import com.ralrevio.connector.util.log.GoogleAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Helper for display devices (RFLKT, Magellan Echo/Boise, Timex M054).
 */
public class RFLKT_Helper extends ControlPointHelper implements Rflkt {

    private final static Logger L = new Logger("RFLKT_Helper");

    /**
     * The same id is passed to requestExclusiveMode when a load starts and to releaseExclusiveMode
     * in goto_READY, so the two calls must keep it identical.
     */
    private final static String EXCLUSIVE_MODE_ID = "RFLKT_Helper";

    /**
     * A load goes READY to SENDING_HASH, then either straight back to READY when the hash matches,
     * or through WAIT_INIT_TRANSFER_RSP, SENDING_DATA and WAIT_END_TRANSFER_RSP back to READY. Any
     * non-READY state falls back to READY with TIMEOUT once the state-machine poller's count
     * reaches 10000 ms.
     */
    public static enum State {
        READY, // Initialized and ready to service requests
        SENDING_DATA, // Sending data packets
        SENDING_HASH, // Sending hash packets
        WAIT_END_TRANSFER_RSP, // Waiting for end transfer rsp
        WAIT_INIT_TRANSFER_RSP, // Waiting for initial transfer rsp
    }

    /**
     * The *_rsp_rcvd events come from processPacket, timer_tick from mStateMachinePoller, and the
     * user_* events from loadConfig, which passes the configuration as args[0] for a load.
     */
    public static enum Event {
        config_hash_rsp_rcvd, // DTCPR_ConfigHashPacket rcvd
        data_packet_rsp_rcvd, // DTCP_PacketResponsePacket rcvd
        end_transfer_rsp_rcvd, // DTCPR_EndTransferPacket rcvd
        init_transfer_rsp_rcvd, // DTCPR_InitDataTransferPacket rcvd
        timer_tick, // Repeating timer that fires every one second
        user_delete_config, // User wants to delete config
        user_load_config, // User wants to load config passed in args[0]
    }

    /**
     * Groups the state shared by caller threads, packet processing and pollers; the single
     * instance ML also serves as the lock. Java monitors are reentrant, so a method holding ML can
     * call another that locks it again, as goto_READY does from inside the handlers.
     */
    public static class MustLock {
        // All members must only be accessed while holding the ML lock
        public int autoPageScrollDelayMs = 0;
        /**
         * Keyed by the button's bit value, for example 1, 2, 4, 8 or 16; filled once by
         * initButtons.
         */
        public final Map<Integer, Button> buttons = new HashMap<Integer, Button>();
        /**
         * One PageQueue per page in the order getPages returns. Code indexes this list with device
         * page indexes, so list position must equal page index.
         */
        public List<PageQueue> pageQueues;
        /**
         * Page hidden/shown changes waiting to be sent by checkSendPageUpdates.
         */
        public Queue<PageChangedQueueItem> pageChangedQueue;
        public DisplayConfiguration displayConfiguration;
        public LoadHelper loadHelper; // Non-null iff loading
        public Rflkt.LoadConfigResult lastLoadConfigResult = null;
        public int pageIndex; // 0-based
        public int backlightPercent; // [0..100]
        public DCPR_DateDisplayOptionsPacket.DisplayDateFormat dateFormat; // latest dateFormat (non static)
        public DCPR_DateDisplayOptionsPacket.DisplayTimeFormat timeFormat; // latest timeFormat (non static)
        public DCPR_DateDisplayOptionsPacket.DisplayDayOfWeek startDayOfWeek; // latest startDayOfWeek (non static)
        public DCPR_DateDisplayOptionsPacket.DisplayWatchFaceStyle watchfaceStyle; // latest watchfaceStyle (non static)
        public int[] configVersions; // Watch supported versions : 0x01, 0x02 etc..
        public boolean colorInverted;
        /**
         * Set by initButtons from the product type; sendPlaySound returns false while it is false.
         */
        public boolean supportsSounds;
        /**
         * Accessed through getState and setState so that poller changes happen outside the lock.
         */
        public State state;

        private MustLock() {
            this.pageQueues = new ArrayList<>();
            this.pageChangedQueue = new LinkedList<>();
            // -1 means the shown page is unknown: getPage returns null and the page search starts
            // at page 0 until a page index arrives.
            this.pageIndex = -1;
            this.displayConfiguration = null;
            this.loadHelper = null;
            this.state = State.READY;
        }
    };

    private final RFLKT_Helper.MustLock ML = new RFLKT_Helper.MustLock();

    private final Context mContext;

    /**
     * Checked by the constructor: dcpCh carries display commands, dtcpCh carries transfers,
     * element updates and page changes.
     */
    private final BTLECharacteristic.Type dcpCh;
    private final BTLECharacteristic.Type dtcpCh;

    /**
     * Iteration sees a snapshot, so listeners can be added or removed from any thread while posted
     * callbacks loop over the set.
     */
    private final CopyOnWriteArraySet<Rflkt.Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Ticks every 1000 ms while a load is outside READY. setState starts it on leaving READY and
     * stops it on return, and the handlers read its poll count for their 10000 ms timeouts.
     */
    private final RunPoller mStateMachinePoller = RunPoller.main(1000, RFLKT_Helper.class.getSimpleName() + ".SM", new Runnable() {
        @Override
        public void run() {
            handleEvent(Event.timer_tick);
        }
    });

    /**
     * Every 200 ms sends one element-update packet, or one page-hidden packet when no page queue
     * has items. When both are empty it stops itself; setProperty and setPageHiddenProperty start
     * it again when they queue work.
     */
    private final RunPoller mUpdateElementPoller = RunPoller.main(200, RFLKT_Helper.class.getSimpleName() + ".UpdateElement", new Runnable() {
        @Override
        public void run() {

            if (!sendNextPacketForPageQueue()) {
                if (!checkSendPageUpdates()) {
                    L.v("onPoll no more element updates. Stop polling");
                    mUpdateElementPoller.stop();
                }
            }
        }

    });

    /**
     * Used only for products without device-side auto scroll. Each tick moves to the next visible
     * page, at the delay set by sendSetAutoPageScrollDelay.
     */
    private final RunPoller mAutoScrollPoller = RunPoller.main(1000, RFLKT_Helper.class.getSimpleName() + ".AutoScroll", new Runnable() {
        @Override
        public void run() {
            sendShowNextPage();
        }
    });

    public RFLKT_Helper(Observer observer, BTLECharacteristic.Type dcpCh, BTLECharacteristic.Type dtcpCh, Context context) {
        super(observer, dcpCh);

        // The helper assumes fixed roles for the two characteristics; any other pairing is
        // rejected at construction.
        if (!dcpCh.equals(BTLECharacteristic.Type.DISPLAY_CONTROL_POINT))
            throw new AssertionError("Unexpected characteristic " + dcpCh);

        if (!dtcpCh.equals(BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT))
            throw new AssertionError("Unexpected characteristic " + dtcpCh);

        this.dcpCh = dcpCh;
        this.dtcpCh = dtcpCh;

        this.mContext = context;

        // Uses the product type known now. If that type is unrecognized, buttons stay empty until
        // a DeviceNamePacket supplies a name (see initButtons).
        initButtons(observer.getProductType());

        setState(State.READY);
    }

    /**
     * Each loaded DisplayPage has a PageQueue containing dynamic elements
     */
    public static class PageQueue {

        private final String logTag;

        /**
         * allItems holds every tracked property of the page; queue holds the subset whose values
         * changed and still must be sent. queue.contains uses PageQueueItem.equals, so an item is
         * queued at most once.
         */
        private final List<PageQueueItem> allItems = new ArrayList<PageQueueItem>(); // a list of all elements
        private final Queue<PageQueueItem> queue = new LinkedList<PageQueueItem>(); // a queue of those to send

        private final int pageIndex;

        public PageQueue(DisplayPage page) {
            this.pageIndex = page.getPageIndex();
            this.logTag = "PageQueue-" + page.getPageIndex();

            // Only elements with a non-empty update key are tracked. A non-constant string element
            // gets a value item (type 0), queued at once so its starting value is sent. Every
            // tracked element also gets a visibility item (type 9) that is queued only after a
            // change. Example: one updatable string and one updatable non-string element give
            // three items, one of them queued.
            for (DisplayElement element : page.getAllElements()) {
                String updateKey = element.getUpdateKey();
                if (updateKey != null && !updateKey.isEmpty()) {
                    if (element instanceof DisplayElementString) {
                        // Create PageQueueItem for DisplayElementString
                        DisplayElementString de = (DisplayElementString) element;
                        if (!de.isConstant()) { // no need to set constant property
                            PageQueueItem item = new PageQueueItem(de, 0);
                            allItems.add(item);
                            queue.add(item); // mark inital state as changed
                        }
                    }
                    // Create VISIBLE PageQueueItem
                    PageQueueItem item = new PageQueueItem(element, 9);
                    allItems.add(item);
                }
            }
        }

        /**
         * Applies a value to every item on this page that matches key and type, and queues each
         * item whose value changed. Returns TRUE if a match changed, FALSE if matches exist but
         * all already held the value, and null if the page has no such key. This lets the caller
         * tell "not on this page" from "unchanged".
         */
        public Boolean setProperty(String updateKey, int updateType, Object value) {
            boolean foundItem = false;
            boolean updated = false;

            for (PageQueueItem item : allItems) {
                if (item.matches(updateKey, updateType)) {
                    foundItem = true;

                    if (item.setProperty(updateType, value)) {
                        updated = true;
                        L.v(logTag, "setProperty", updateType, updateKey, value);
                        if (!queue.contains(item)) {
                            queue.add(item);
                        }
                    }
                }
            }

            if (foundItem && updated) {
                return Boolean.TRUE;
            } else if (foundItem) {
                return Boolean.FALSE;
            } else {
                return null;
            }
        }

        public boolean hasQueuedItems() {
            return queue.size() > 0;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        /**
         * queue.remove throws NoSuchElementException when empty, so callers check hasQueuedItems
         * first.
         */
        public PageQueueItem pop() {
            PageQueueItem poppedItem = queue.remove();
            L.v(logTag, "pop", poppedItem);
            return poppedItem;
        }

        /**
         * Returns null when empty, unlike pop.
         */
        public PageQueueItem peek() {
            return queue.peek();
        }

        /**
         * Drops pending sends only; allItems and the element values already set stay as they are.
         */
        public void clearUpdateQueue() {
            queue.clear();
        }

        @Override
        public String toString() {
            return logTag;
        }
    }

    /**
     * Represents an element type and index on a page
     */
    public static class PageQueueItem {

        public final DisplayElement element;
        public final int updateType;
        /**
         * Cached from the element at construction; together with updateType it defines equality.
         */
        public final int elementCfgIndex;

        public PageQueueItem(DisplayElement element, int updateType) {
            this.updateType = updateType;
            this.element = element;
            this.elementCfgIndex = element.getCfgIndex();
        }

        public String getUpdateKey() {
            return element.getUpdateKey();
        }

        /**
         * Serialized by the element itself for this item's update type; any exception is logged
         * and turned into null.
         */
        public ByteArrayOutputStream getUpdateData() {
            try {
                return element.updateDataForProperty(updateType);
            } catch (Exception e) {
                L.e("getUpdateData", e.getMessage());
                return null;
            }
        }

        /**
         * Only expects string (0) or visible (9) value types !!!
         * 
         * @return true iff value changed
         */
        public boolean setProperty(int updateType, Object value) {
            boolean changed = false;

            switch (updateType) {
                case 0:
                    if (element instanceof DisplayElementString) {
                        String str = (String) value;
                        DisplayElementString de = (DisplayElementString) element;
                        // Comparing with the current value means repeated identical sets queue
                        // nothing.
                        changed = !de.getValue().equals(str);
                        if (changed) {
                            de.setValue(str);
                        }
                    } else {
                        L.e("setProperty trying to set string value for a non string element");
                        changed = false;
                    }
                    break;
                case 9:
                    // The cast and unboxing expect a Boolean for type 9, which setVisisble passes.
                    Boolean visible = (Boolean) value;
                    changed = element.isVisible() != visible;
                    if (changed) {
                        element.setVisible(visible);
                    }
                    break;
                default:
                    // Any type other than 0 or 9 is rejected as a programming error.
                    throw new AssertionError(DisplayUpdateType.toString(updateType));
            }
            return changed;
        }

        /**
         * @return true iff this item matches <code>updateKey+updateType</code>
         */
        public boolean matches(String updateKey, int updateType) {
            return element.getUpdateKey().equals(updateKey) && this.updateType == updateType;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("PageQueueItem [updateType=");
            builder.append(updateType);
            builder.append(", getUpdateKey()=");
            builder.append(getUpdateKey());
            builder.append("]");
            return builder.toString();
        }

        @Override
        public final int hashCode() {
            // Hashes only elementCfgIndex while equals also checks updateType. A string item and a
            // visibility item of the same element therefore share a hash but stay distinct; equal
            // items still always hash alike.
            final int prime = 31;
            int result = 1;
            result = prime * result + elementCfgIndex;
            return prime * result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Exact class check rather than instanceof, so a subclass instance never equals a
            // PageQueueItem.
            if (getClass() != obj.getClass()) {
                return false;
            }
            PageQueueItem other = (PageQueueItem) obj;
            if (elementCfgIndex != other.elementCfgIndex) {
                return false;
            }
            if (updateType != other.updateType) {
                return false;
            }
            return true;
        }

    }

    /**
     * One queued page hidden/shown change, sent by checkSendPageUpdates.
     */
    public static class PageChangedQueueItem {

        private final int pageIndex;
        private final boolean hidden;

        public PageChangedQueueItem(int pageIndex, boolean hidden) {
            this.pageIndex = pageIndex;
            this.hidden = hidden;
        }

        /**
         * Two bytes: the page index, then 1 for hidden or 0 for shown. write(int) keeps only the
         * low 8 bits, so page 3 hidden becomes bytes 3, 1.
         */
        public ByteArrayOutputStream getData() {
            ByteArrayOutputStream dataBuf = new ByteArrayOutputStream();
            dataBuf.write(pageIndex);
            dataBuf.write(hidden ? 1 : 0);
            return dataBuf;
        }
    }

    /**
     * Represents the state of a button at a specific position.
     */
    public class Button {

        public final int position;
        public final String logTag;
        /**
         * True when the device sets the button's bit while it is held, false when the bit is set
         * while released; initButtons chooses it per product type.
         */
        public final boolean setMeansPressed;

        public Button(int position, boolean setMeansPressed) {
            this.position = position;
            this.logTag = "Button-" + position;
            this.setMeansPressed = setMeansPressed;
        }

        public int getPosition() {
            return position;
        }

        /**
         * After a LONG press the button stays in PRESSED_COMPLETE until release, which still
         * counts as pressed.
         */
        public boolean isPressed() {
            return state == ButtonState.PRESSED || state == ButtonState.PRESSED_COMPLETE;
        }

        /**
         * @param isSet true iff button SET in it's notification bitmap.
         * @return true iff state changed
         */
        public boolean update(boolean isSet) {
            boolean currPressed = isPressed();
            // Maps the raw bit to pressed or released and passes only level changes to the press
            // state machine; repeated reports of the same level are ignored. Example: with
            // setMeansPressed false, isSet false means pressed.
            boolean newPressed = setMeansPressed ? isSet : !isSet;
            if (newPressed != currPressed) {
                if (newPressed) {
                    handlePress();
                } else {
                    handleRelease();
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Written by update, which processPacket calls under ML, and also by this button's poller
         * below, which does not take ML.
         */
        public ButtonState state = ButtonState.RELEASED_READY;

        /**
         * A first press starts the 100 ms poller to time a LONG press. A press during the
         * double-press window reports DOUBLE at once and stops the poller. Presses in either
         * pressed state are ignored.
         */
        public void handlePress() {
            L.i(logTag, "handlePress in", state);
            switch (state) {
                case RELEASED_READY:
                    state = ButtonState.PRESSED;
                    poller.start();
                    break;
                case PRESSED:
                    // Ignore
                    break;
                case PRESSED_COMPLETE:
                    // Ignore
                    break;
                case RELEASED_WAITING_FOR_DOUBLE:
                    state = ButtonState.RELEASED_READY;
                    notifyButtonPressed(position, ButtonPressType.DOUBLE);
                    poller.stop();
                    break;
            }
        }

        /**
         * Releasing before the long-press timeout opens the double-press window by restarting the
         * poller. Releasing after a LONG press only returns to RELEASED_READY, so a long press
         * never also reports SINGLE.
         */
        public void handleRelease() {
            L.i(logTag, "handleRelease in", state);
            switch (state) {
                case RELEASED_READY:
                    // Ignore
                    break;
                case PRESSED:
                    state = ButtonState.RELEASED_WAITING_FOR_DOUBLE;
                    poller.restart();
                    break;
                case PRESSED_COMPLETE:
                    state = ButtonState.RELEASED_READY;
                    break;
                case RELEASED_WAITING_FOR_DOUBLE:
                    // Ignore
                    break;
            }
        }

        /**
         * Runs every 100 ms while a press is being classified. Holding 2000 ms or more gives LONG.
         * Press, release and no new press within 500 ms gives SINGLE; a second press within 500 ms
         * gives DOUBLE in handlePress. It stops itself once the state is RELEASED_READY.
         */
        public final RunPoller poller = RunPoller.main(100, RFLKT_Helper.class.getSimpleName() + ".Button", new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case PRESSED:
                        final long PRESSED_TIMEOUT = 2000;
                        if (poller.getPollCountMs() >= PRESSED_TIMEOUT) {
                            L.i(logTag, "timeout in", state);
                            state = ButtonState.PRESSED_COMPLETE;
                            notifyButtonPressed(position, ButtonPressType.LONG);
                            poller.stop();
                        }
                        break;
                    case RELEASED_WAITING_FOR_DOUBLE:
                        final long DOUBLE_TIMEOUT = 500;
                        if (poller.getPollCountMs() >= DOUBLE_TIMEOUT) {
                            L.i(logTag, "timeout in", state);
                            state = ButtonState.RELEASED_READY;
                            notifyButtonPressed(position, ButtonPressType.SINGLE);
                            poller.stop();
                        }
                        break;
                    case RELEASED_READY:
                        poller.stop();
                        break;
                    default:
                        // Do nothing whilst in other states
                        break;

                }
            }
        });

    }

    public static enum ButtonState {
        PRESSED, // initial pressed state. Not yet sure if SINGLE or DOUBLE or LONG
        PRESSED_COMPLETE, // button has been pressed for > 2s without release.
        RELEASED_READY, // initial is released state. Not waiting for release
        RELEASED_WAITING_FOR_DOUBLE, // released after a press, waiting for a second press
    }

    /**
     * Entry point to handle an event
     * 
     * @param event The event to handle
     * @param args Optional extra args that the event may need to process
     * 
     * @return {@link LoadConfigResult} if main wants to notify others about load results
     */
    private LoadConfigResult handleEvent(Event event, Object... args) {
        // Reads the state under ML, then dispatches to that state's handler, which takes ML again
        // for its whole body. A non-null result comes back only for user_* events, and loadConfig
        // returns it to its caller.
        State state = getState();

        // timer_tick fires every second, so it is left out of the verbose log.
        if (event != Event.timer_tick)
            L.v("handleEvent", event, "in", state);

        switch (state) {
            case READY:
                return handleEvent_READY(event, args);

            case WAIT_INIT_TRANSFER_RSP:
                return handleEvent_WAIT_INIT_TRANSFER_RSP(event, args);

            case SENDING_HASH:
                return handleEvent_SENDING_HASH(event, args);

            case SENDING_DATA:
                return handleEvent_SENDING_DATA(event);

            case WAIT_END_TRANSFER_RSP:
                return handleEvent_WAIT_END_TRANSFER_RSP(event);
        }
        throw new AssertionError("Unexpected enum constant " + state);
    }

    /**
     * Handles events in READY state
     * 
     * @return Non-null {@link LoadConfigResult} if the caller wants to notify others about success/failure
     */
    private LoadConfigResult handleEvent_READY(Event event, Object... args) {
        // Member variables should not be altered whilst servicing an external event
        synchronized (ML) {
            switch (event) {
                case user_load_config:
                    // loadConfig sends this event only for a non-null configuration.
                    ML.displayConfiguration = (DisplayConfiguration) args[0]; // save for later
                    if (ML.displayConfiguration == null)
                        throw new AssertionError();

                    // Page queues are rebuilt before the transfer starts. Updates set during the
                    // load therefore queue against the new pages, and the initial string values
                    // are already queued.
                    ML.pageQueues.clear();
                    for (DisplayPage page : ML.displayConfiguration.getPages()) {
                        ML.pageQueues.add(new PageQueue(page));
                    }

                    // Picks the config format from the versions cached from
                    // DCPR_ConfigVersionsPacket, falling back to the product type (see
                    // preferredVersion).
                    int preferredVersion = preferredVersion(ML.configVersions, getObserver().getProductType());

                    try {
                        byte[] data = ML.displayConfiguration.binaryRepresentationForVersion(preferredVersion);
                        byte[] hash = BTLEDataStream.computeHash(data);

                        // Creating the LoadHelper makes isLoading true. It holds the offsets and
                        // sequence that the rest of the load advances.
                        ML.loadHelper = new LoadHelper(data, hash);

                        boolean acquired;

                        if (getObserver().getProductType() == ProductType.TIMEX_M054) {
                            // TIMEX_M054 also needs WAHOO_CONNECTION_CONTROL_POINT
                            acquired = requestExclusiveMode(EXCLUSIVE_MODE_ID, BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT,
                                    BTLECharacteristic.Type.DISPLAY_CONTROL_POINT, BTLECharacteristic.Type.WAHOO_CONNECTION_CONTROL_POINT);
                        } else {
                            acquired = requestExclusiveMode(EXCLUSIVE_MODE_ID, BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT,
                                    BTLECharacteristic.Type.DISPLAY_CONTROL_POINT);
                        }

                        // If the characteristics cannot be claimed, the load is abandoned before
                        // anything is sent, and loadHelper is cleared so isLoading is false again.
                        if (!acquired) {
                            L.e("requestExclusiveMode FAILED");
                            ML.loadHelper = null;
                            return LoadConfigResult.BUSY;
                        }

                        L.i("requestExclusiveMode OK");

                        // The first hash chunk goes out before the state change, and setState then
                        // starts the timeout poller. SUCCESS here only means the load started; the
                        // final result arrives through notifyLoadComplete.
                        sendNextHashPacket();
                        setState(State.SENDING_HASH);
                        return LoadConfigResult.SUCCESS;

                    } catch (Exception e) {
                        // A failure while building the binary form or the hash ends as
                        // CONFIG_ERROR, and the state stays READY.
                        L.e(e.getMessage());
                        e.printStackTrace();
                        return LoadConfigResult.CONFIG_ERROR;
                    }

                case user_delete_config:
                    ML.displayConfiguration = null;
                    ML.pageQueues.clear();
                    ML.loadHelper = null;
                    // Clears the local configuration and page queues, then sends the delete
                    // command on dtcpCh. CONNECTION_ERROR reflects only the outcome of this write.
                    BTLEQueueResult result = executeWriteCommand(dtcpCh, (byte) 0x0C, Packet.Type.DTCP_DeleteConfigPacket);
                    if (result.success()) {
                        return LoadConfigResult.SUCCESS;
                    } else {
                        return LoadConfigResult.CONNECTION_ERROR;
                    }

                case timer_tick:
                case config_hash_rsp_rcvd:
                case init_transfer_rsp_rcvd:
                case data_packet_rsp_rcvd:
                case end_transfer_rsp_rcvd:
                    // Transfer replies and ticks have nothing to act on while idle, so they are
                    // only logged.
                    L.e("Unexpected event", event, "in state", getState());
                    return null;
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Handles events in SENDING_HASH state
     * 
     * @return Non-null {@link LoadConfigResult} if caller wants to notify others about success/failure
     */
    private LoadConfigResult handleEvent_SENDING_HASH(Event event, Object... args) {
        // Member variables should not be altered whilst servicing an external event
        synchronized (ML) {
            switch (event) {
                case timer_tick:
                    // On each 1000 ms tick the poll count is read. It logs "Still" when the count
                    // is a multiple of 5000 and gives up with TIMEOUT once the count reaches
                    // 10000.
                    final long TIMOUT_MS = 10000L;

                    long pollCountMs = mStateMachinePoller.getPollCountMs();

                    if (pollCountMs % 5000L == 0) {
                        L.i("Still ", getState());
                    }

                    if (pollCountMs >= TIMOUT_MS) {
                        goto_READY(LoadConfigResult.TIMEOUT, "hash packet response timout");
                    }

                    return null;

                case config_hash_rsp_rcvd:
                    DTCPR_ConfigHashPacket chPacket = (DTCPR_ConfigHashPacket) args[0];

                    if (chPacket.successful()) {
                        L.d("DTCPR_ConfigHashPacket OK");
                        // Each accepted 16-byte chunk advances hashOffset. Once every chunk is
                        // accepted the device already holds this configuration and no data is
                        // sent. Example: a 32-byte hash needs two accepted chunks.
                        if (ML.loadHelper.hashOffset == ML.loadHelper.hash.length) {
                            // Hash check matched, no need to send data then
                            goto_READY(LoadConfigResult.SUCCESS, "Hash check match");
                            sendGetPageIndex(); // Update our view of what page the rflkt is showing
                            sendSetSleepOnDisconnect(false);
                        } else {
                            sendNextHashPacket();
                        }
                    } else {
                        L.d("DTCPR_ConfigHashPacket NOK");
                        // A rejected chunk means the data must be sent. Both offsets restart at 0
                        // so the data packets resend the whole hash ahead of the data, and an
                        // init-transfer request built from the data announces the transfer.
                        ML.loadHelper.dataOffset = 0;
                        ML.loadHelper.hashOffset = 0;

                        byte[] reqPayload = DTCPR_InitDataTransferPacket.encodeRequest(ML.loadHelper.data);
                        executeWriteCommand(dtcpCh, reqPayload, Packet.Type.DTCPR_InitDataTransferPacket);
                        // Leaving SENDING_HASH makes setState restart the timeout poller for the
                        // init reply.
                        setState(State.WAIT_INIT_TRANSFER_RSP);
                    }

                    return null;

                case init_transfer_rsp_rcvd:
                case data_packet_rsp_rcvd:
                case end_transfer_rsp_rcvd:
                    L.e("Unexpected event", event, "in state", getState());
                    return null;

                case user_load_config:
                    // A second load or a delete is refused while a load runs; every non-READY
                    // state answers the user_* events this way.
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

                case user_delete_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * @return Non-null {@link LoadConfigResult} or null if does not return a LoadConfigResult
     */
    private LoadConfigResult handleEvent_WAIT_INIT_TRANSFER_RSP(Event event, Object... args) {
        // Member variables should not be altered whilst servicing an external event
        synchronized (ML) {
            switch (event) {
                case timer_tick:
                    final long TIMOUT_MS = 10000L;

                    long pollCountMs = mStateMachinePoller.getPollCountMs();

                    if (pollCountMs % 5000L == 0) {
                        L.i("Still ", getState());
                    }

                    if (pollCountMs >= TIMOUT_MS) {
                        goto_READY(LoadConfigResult.TIMEOUT, "init transfer response timout");
                    }

                    return null;

                case config_hash_rsp_rcvd:
                case data_packet_rsp_rcvd:
                case end_transfer_rsp_rcvd:
                    L.e("Unexpected event", event, "in state", getState());
                    return null;

                case init_transfer_rsp_rcvd:

                    DTCPR_InitDataTransferPacket idPacket = (DTCPR_InitDataTransferPacket) args[0];

                    // With non-empty data the first packet must be a data packet, so getting FALSE
                    // (end-transfer sent) here is treated as a programming error.
                    if (idPacket.successful()) {

                        Boolean ok = sendNextDataPacket(); // first data packet

                        if (ok != null) {
                            if (!ok) {
                                // We should have sent a data packet
                                throw new AssertionError("Only data packet should have been sent");
                            }
                            setState(State.SENDING_DATA);
                        } else {
                            // null means the write itself failed.
                            goto_READY(LoadConfigResult.CONNECTION_ERROR, "sendNextDataPacket FAILED");
                        }

                    } else {
                        // device did not like the length
                        goto_READY(LoadConfigResult.DEVICE_ERROR, "DTCPR_InitDataTransferPacket FAILED");
                    }

                    return null;

                case user_load_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

                case user_delete_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    private Rflkt.LoadConfigResult handleEvent_SENDING_DATA(Event event) {
        // Member variables should not be altered whilst servicing an external event
        synchronized (ML) {
            switch (event) {
                case timer_tick:
                    final long TIMOUT_MS = 10000L;

                    long pollCountMs = mStateMachinePoller.getPollCountMs();

                    if (pollCountMs % 5000L == 0) {
                        L.i("Still ", getState());
                    }

                    if (pollCountMs >= TIMOUT_MS) {
                        goto_READY(LoadConfigResult.TIMEOUT, "data packet response timout");
                    }

                    return null;

                case config_hash_rsp_rcvd:
                case init_transfer_rsp_rcvd:
                case end_transfer_rsp_rcvd:
                    L.e("Unexpected event", event, "in state", getState());
                    return null;

                case data_packet_rsp_rcvd:

                    // Each acknowledgement releases the next packet, so only one packet is
                    // outstanding at a time. After the last data packet, sendNextDataPacket sends
                    // the end-transfer packet and returns FALSE, which moves the state to
                    // WAIT_END_TRANSFER_RSP.
                    Boolean hasSent = sendNextDataPacket();

                    if (hasSent != null) {
                        if (hasSent) {
                            // The state stays SENDING_DATA, so setState would not restart the
                            // poller whose count the timeout reads; it is restarted here after
                            // each sent packet.
                            mStateMachinePoller.restart();
                        } else {
                            setState(State.WAIT_END_TRANSFER_RSP);
                        }
                    } else {
                        goto_READY(LoadConfigResult.CONNECTION_ERROR, "sendNextDataPacket FAILED");
                    }

                    return null;

                case user_load_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

                case user_delete_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    private Rflkt.LoadConfigResult handleEvent_WAIT_END_TRANSFER_RSP(Event event) {
        // Member variables should not be altered whilst servicing an external event
        synchronized (ML) {
            switch (event) {
                case timer_tick:
                    final long TIMOUT_MS = 10000L;

                    long pollCountMs = mStateMachinePoller.getPollCountMs();

                    if (pollCountMs % 5000L == 0) {
                        L.i("Still ", getState());
                    }

                    if (pollCountMs >= TIMOUT_MS) {
                        goto_READY(LoadConfigResult.TIMEOUT, "end transfer response timout");
                    }

                    return null;

                case config_hash_rsp_rcvd:
                case init_transfer_rsp_rcvd:
                case data_packet_rsp_rcvd:
                    L.e("Unexpected event", event, "in state", getState());
                    return null;

                case end_transfer_rsp_rcvd:

                    // The contents of the end-transfer reply are not checked: receiving it
                    // completes the load with SUCCESS. As on a hash match, the shown page is then
                    // queried and sleep-on-disconnect is turned off.
                    goto_READY(LoadConfigResult.SUCCESS, "Transfer complete");

                    sendGetPageIndex(); // Update our view of what page the rflkt is showing
                    sendSetSleepOnDisconnect(false);

                    return null;

                case user_load_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

                case user_delete_config:
                    return LoadConfigResult.LOAD_ALREADY_IN_PROGRESS;

            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    private State getState() {
        synchronized (ML) {
            return ML.state;
        }

    }

    /**
     * Only a real change has effects. The state is swapped under ML; then, outside the lock, the
     * log prefix is set and the timeout poller is stopped for READY or restarted for any other
     * state. Calling it with the current state does nothing.
     */
    private void setState(State newState) {
        State oldState;
        boolean stateChanged = false;

        synchronized (ML) {
            oldState = ML.state;
            if (oldState != newState) {
                ML.state = newState;
                stateChanged = true;
            }
        }

        if (stateChanged) {

            L.i("setState", oldState, ">>", newState);

            L.setPrefix(newState.toString());

            if (newState == State.READY) {
                mStateMachinePoller.stop();
            } else {
                mStateMachinePoller.restart();
            }
        }
    }

    /**
     * Ends a load in a fixed order: clear loadHelper so isLoading is false, record and report the
     * result, return to READY (which stops the timeout poller), then release the characteristics
     * claimed under EXCLUSIVE_MODE_ID.
     */
    private void goto_READY(LoadConfigResult result, String reason) {

        L.de(result.success(), "goto_READY", result, reason);

        synchronized (ML) {
            ML.loadHelper = null;
        }

        notifyLoadComplete(result);

        setState(State.READY);

        L.i("releaseExclusiveMode");

        releaseExclusiveMode(EXCLUSIVE_MODE_ID);
    }

    /**
     * Sends the next data or end transfer packet on the DATA_TRANSFER_CONTROL_POINT
     * 
     * @return TRUE if a data packet was sent, FALSE if the end transfer packet was sent, or null on failure.
     */
    private Boolean sendNextDataPacket() {
        L.d("sendNextDataPacket");

        // The 20-byte buffer is filled by encodeDataPacket. bb.array() then writes all 20 bytes,
        // so any tail past the encoded bytes stays zero.
        ByteBuffer bb = ByteBuffer.allocate(WF_DT_MAX_PACKET_SIZE);

        Packet.Type sentType = encodeDataPacket(bb);

        L.d("sendNextDataPacket sending", sentType);

        switch (sentType) {
            case DTCPR_EndTransferPacket:
                if (executeWriteCommand(dtcpCh, bb.array(), sentType).success()) {
                    return false;
                } else {
                    L.e("sendNextDataPacket failed to send DTCPR_EndTransferPacket");
                    return null;
                }
            case DTCPR_DataPacket:
                if (executeWriteCommand(dtcpCh, bb.array(), sentType).success()) {
                    int progressPercentage;

                    synchronized (ML) {
                        // bb.position() includes the two header bytes of each packet, while
                        // totalBytesToLoad counts only hash and data. The running sum can
                        // therefore pass the total, and the percentage is held at 100.
                        ML.loadHelper.totalBytesSent += bb.position();
                        progressPercentage = ML.loadHelper.getLoadProgressPercent();
                        if (progressPercentage > 100) {
                            progressPercentage = 100;
                        }
                    }

                    notifyLoadProgressChanged(progressPercentage);

                    return true;
                } else {
                    L.e("sendNextDataPacket failed to send DTCPR_DataPacket");
                    return null;
                }

        }
        throw new AssertionError();
    }

    // Size of payload of Wahoo DT packets
    private final static int WF_DT_MAX_PACKET_PAYLOAD = 18;

    // Size of Wahoo DT packets
    private final static int WF_DT_MAX_PACKET_SIZE = 20;

    private final static long DATA_PACKET_TIMOUT_MS = 10000L;

    private final static long END_TRANSFER_TIMOUT_MS = 10000L;

    private final static long HASH_PACKET_TIMOUT_MS = 10000L;

    private final static long INIT_TRANSFER_TIMOUT_MS = 10000L;

    /**
     * Builds the next packet from loadHelper's offsets. While data remains, a packet is 0x05, a
     * sequence byte, up to 18 remaining hash bytes, then data to fill 20 bytes. Example with a
     * 32-byte hash: packet 0 carries 18 hash bytes, packet 1 carries 14 hash bytes and 4 data
     * bytes, and later packets carry 18 data bytes each. With no data left it writes the
     * end-transfer request carrying dataCrc instead.
     */
    private Packet.Type encodeDataPacket(ByteBuffer packetBB) {
        synchronized (ML) {
            LoadHelper loadHelper = ML.loadHelper;

            final byte[] data = loadHelper.data;
            final byte[] hash = loadHelper.hash;

            final ByteBuffer bb = ByteBuffer.allocate(WF_DT_MAX_PACKET_SIZE);

            // Only data bytes decide whether another data packet is due; any remaining hash bytes
            // ride along in those packets.
            int bytesLeft = data.length - ML.loadHelper.dataOffset;

            Packet.Type type;

            if (bytesLeft > 0) {
                L.d("encodeDataPacket. bytesLeft=" + bytesLeft);

                type = Packet.Type.DTCPR_DataPacket;

                // Both offsets at 0 mark the first packet of a transfer, so the sequence restarts
                // at 0.
                if (ML.loadHelper.dataOffset == 0 && ML.loadHelper.hashOffset == 0) {
                    ML.loadHelper.packetSequence = 0; // reset sequence number
                }

                bb.put((byte) 0x05);
                // The cast keeps the low 8 bits, so on the wire the sequence wraps from 255 to 0.
                bb.put((byte) ML.loadHelper.packetSequence++);

                if (ML.loadHelper.hashOffset < hash.length) {
                    // We are still sending out the hash
                    L.d("encode hash packet");
                    int bytesToSend = Math.min(WF_DT_MAX_PACKET_PAYLOAD, hash.length - ML.loadHelper.hashOffset);
                    for (int i = 0; i < bytesToSend; i++) {
                        bb.put(hash[ML.loadHelper.hashOffset + i]);
                    }
                    ML.loadHelper.hashOffset += bytesToSend;
                }

                int bytesLeftInPacket = bb.remaining();

                if (bytesLeftInPacket > 0) {
                    int bytesToSend = Math.min(bytesLeftInPacket, bytesLeft);

                    for (int i = 0; i < bytesToSend; i++) {
                        bb.put(data[ML.loadHelper.dataOffset + i]);
                    }

                    ML.loadHelper.dataOffset += bytesToSend;
                }
            } else {
                // No more data left to send
                L.d("encodeDataPacket no bytes left");
                type = Packet.Type.DTCPR_EndTransferPacket;
                // The end-transfer payload goes straight into the caller's buffer. bb stays empty,
                // so the copy below adds nothing.
                byte[] payload = DTCPR_EndTransferPacket.encodeRequest(ML.loadHelper.dataCrc);
                for (byte b : payload) {
                    packetBB.put(b);
                }
            }

            // Copy the encoded data packet into the caller's buffer
            if (bb.hasArray()) {
                int bbLen = bb.position();
                for (int i = 0; i < bbLen; i++) {
                    packetBB.put(bb.get(i));
                }
            }

            return type;
        }
    }

    /**
     * 
     * @return True on success, false if command could not be sent.
     */
    private boolean sendNextHashPacket() {
        L.d("sendNextHashPacket");

        synchronized (ML) {
            if (ML.displayConfiguration == null) {
                throw new AssertionError("sendNextHashPacket displayConfiguration null");
            }

            // Each call sends exactly 16 hash bytes, and the caller stops when hashOffset equals
            // the hash length, so the hash length must be a multiple of 16.
            if (ML.loadHelper.hashOffset == ML.loadHelper.hash.length) {
                throw new AssertionError("sendNextHashPacket hash finished");
            }

            // An 18-byte packet: 0x0A, a sequence byte that is 0 for the first chunk and 1 for
            // every later one, then 16 hash bytes.
            ByteBuffer bb = ByteBuffer.allocate(18);
            bb.put((byte) 0x0A);

            byte sequence = (byte) ((ML.loadHelper.hashOffset == 0) ? 0 : 1);
            bb.put(sequence);

            for (int i = 0; i < 16; i++) {
                bb.put(ML.loadHelper.hash[ML.loadHelper.hashOffset + i]);
            }

            ML.loadHelper.hashOffset += 16;

            // Returns the write result; the device's answer arrives later as
            // DTCPR_ConfigHashPacket and drives handleEvent_SENDING_HASH.
            return executeWriteCommand(dtcpCh, bb.array(), Packet.Type.DTCPR_ConfigHashPacket).success();
        }

    }

    /**
     * @return true iff something was sent
     */
    private boolean sendNextPacketForPageQueue() {

        PageQueue pageQueue;
        final int pageIndex;
        final int pageCount;

        synchronized (ML) {
            pageIndex = ML.pageIndex;
            pageCount = ML.pageQueues.size();

            final int startIndex;

            // The search starts at the shown page. It uses 0 when that page is unknown and the
            // last page when the device reports an index past the loaded pages.
            if (pageIndex < 0) {
                L.i("pageIndex unknown using index 0");
                startIndex = 0;
            } else if (pageIndex >= pageCount) {
                L.e("sendNextPacketForPageQueue IndexOutOfBounds pageIndex=", pageIndex, "pageCount=", pageCount);
                startIndex = pageCount - 1;
            } else {
                startIndex = pageIndex;
            }

            int findIndex = startIndex; // the currently checked index

            pageQueue = null; // set these if found a page

            // Seek for the next pages forwards and backwards for pageQueues
            for (int i = 0; i < pageCount; i++) {

                // Each round checks the index left by the previous round, then startIndex+i and
                // startIndex-i with wraparound, so the shown page is served first and then its
                // neighbours outward. Example: 5 pages, start 3 gives order 3, 4, 2, 0, 1. Because
                // i < pageCount, both wrapped indexes stay in range; with no pages the loop does
                // not run.
                PageQueue firstPageQueue = ML.pageQueues.get(findIndex);
                if (firstPageQueue.hasQueuedItems()) {
                    pageQueue = firstPageQueue;
                    break;
                }

                findIndex = startIndex + i; // forwards
                if (findIndex >= pageCount) {
                    findIndex = (findIndex - pageCount);
                }
                PageQueue rightPageQueue = ML.pageQueues.get(findIndex);
                if (rightPageQueue.hasQueuedItems()) {
                    pageQueue = rightPageQueue;
                    break;
                }

                findIndex = startIndex - i; // backwards
                if (findIndex < 0) {
                    findIndex = (pageCount + findIndex);
                }
                PageQueue leftPageQueue = ML.pageQueues.get(findIndex);
                if (leftPageQueue.hasQueuedItems()) {
                    pageQueue = leftPageQueue;
                    break;
                }
            }

            // The packet is built and sent under ML, so queued items and element values cannot
            // change meanwhile. If no queue has items, pageQueue is null and the result is false.
            return sendNextPacketForPageQueue(pageQueue);
        }
    }

    /**
     * Send as many queued messages as will fit into one packet
     * 
     * @return true iff there was a packet to send
     */
    private boolean sendNextPacketForPageQueue(PageQueue pageQueue) {

        if (pageQueue == null) {
            return false;
        }

        // 17 bytes of element data plus the three header bytes written below (0x0B, page index,
        // count) make a 20-byte packet.
        final int elementUpdateMaxLength = 17;

        List<ByteArrayOutputStream> elementUpdates = new ArrayList<ByteArrayOutputStream>();

        int bytesLeft = elementUpdateMaxLength;

        PageQueueItem item;

        // Items are taken in queue order until the next one does not fit. An item that alone
        // exceeds 17 bytes can never be sent and is rejected. Example: three 6-byte updates; the
        // first two fit with 5 bytes left, the third waits, and this packet is 3 + 12 = 15 bytes.
        while (pageQueue.hasQueuedItems()) {
            item = pageQueue.peek();

            ByteArrayOutputStream updateDataBaos = item.getUpdateData();
            if (bytesLeft >= updateDataBaos.size()) {
                item = pageQueue.pop();
                elementUpdates.add(updateDataBaos);
                bytesLeft -= updateDataBaos.size();
            } else if (bytesLeft == elementUpdateMaxLength) {
                throw new AssertionError("PageQueueItem too big " + item + " " + Arrays.toString(updateDataBaos.toByteArray()));
            } else {
                break;
            }
        }

        if (elementUpdates.isEmpty()) {
            L.v("sendNextPacketForPageQueue nothing to send");
            return false; // nothing to send
        }

        final int pageIndex = pageQueue.getPageIndex();

        L.v("sendNextPacketForPageQueue sending", elementUpdates.size(), "items for page", pageIndex);

        Encoder payload = new Encoder();
        payload.uint8(0x0B); // element update opcode
        payload.uint8(pageIndex); // The index of the page with dynamic content
        payload.uint8(elementUpdates.size());

        for (ByteArrayOutputStream updateData : elementUpdates) {
            payload.bytes(updateData.toByteArray());
        }

        byte[] bytesToSend = payload.toByteArray();

        BTLEQueueResult result = executeWriteCommand(dtcpCh, bytesToSend, Packet.Type.DTCP_ElementUpdatePacket);

        // A failed write is only logged and the method still returns true; the items popped above
        // stay out of the queue.
        if (!result.success()) {
            L.e("sendNextPacketForPageQueue executeWriteCommand FAILED", result);
        }

        return true;
    }

    /**
     * Under ML, takes as many pending page-hidden changes as fit in 17 bytes, then sends them
     * after releasing the lock. Each change is 2 bytes, so up to 8 fit in one packet. Returns
     * false when none were pending, which lets the update poller stop.
     */
    private boolean checkSendPageUpdates() {
        List<ByteArrayOutputStream> pageChangeDataItems = new ArrayList<ByteArrayOutputStream>();

        synchronized (ML) {

            final int elementUpdateMaxLength = 17;

            int bytesLeft = elementUpdateMaxLength;
            while (!ML.pageChangedQueue.isEmpty()) {

                ByteArrayOutputStream changedDataBaos = ML.pageChangedQueue.peek().getData();

                if (bytesLeft >= changedDataBaos.size()) {
                    ML.pageChangedQueue.remove();
                    pageChangeDataItems.add(changedDataBaos);
                    bytesLeft -= changedDataBaos.size();
                } else if (bytesLeft == elementUpdateMaxLength) {
                    throw new AssertionError("PageQueueItem too big " + Arrays.toString(changedDataBaos.toByteArray()));
                } else {
                    break;
                }
            }
        }

        if (pageChangeDataItems.size() > 0) {

            L.v("SendPageUpdates sending", pageChangeDataItems.size());

            sendPageUpdates(pageChangeDataItems);

            return true;
        } else {
            L.w("SendPageUpdates nothing to send");
            return false;
        }
    }

    /**
     * Sends queued page hidden changes
     */
    private boolean sendPageUpdates(List<ByteArrayOutputStream> pageChangeDataItems) {
        L.v("sendPageUpdates ", pageChangeDataItems.size());

        // Payload: leading byte 13, the count, then each 2-byte page change in queue order.
        // Example: page 1 hidden and page 4 shown give 13, 2, 1, 1, 4, 0.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(13);
        payload.write((byte) pageChangeDataItems.size()); // number of page updates to follow

        for (ByteArrayOutputStream dataBaos : pageChangeDataItems) {
            try {
                // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, hence the
                // catch.
                payload.write(dataBaos.toByteArray());
            } catch (IOException e) {
                L.e("sendPageUpdates", e.getMessage());
                return false;
            }
        }

        byte[] bytesToSend = payload.toByteArray();

        BTLEQueueResult result = executeWriteCommand(dtcpCh, bytesToSend, Packet.Type.DTCP_PacketResponsePacket);

        return result.success();
    }

    @SuppressWarnings("unused")
    private static void sendToLogCat(String envelope, byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int lnLen = 0;
        for (byte b : bytes) {
            sb.append(Convert.byteToHexString(b)).append(" ");
            if (++lnLen == 8) {
                L.i(envelope, sb.toString().trim());
                sb = new StringBuilder();
                lnLen = 0;
            }
        }
        L.i(envelope, sb.toString().trim());

    }

    /**
     * Uses the highest version the device advertised. null (not yet reported) gives -1, and an
     * empty array leaves Integer.MIN_VALUE. Any result outside 0x01..0x03 falls back to a
     * per-product default. Example: [0x01, 0x02] gives 0x02; [0x01, 0x05] gives 0x05, which is out
     * of range, so the two product types with 0x03 use it and all others use 0x01.
     */
    private static int preferredVersion(int[] configVersions, ProductType productType) {
        int result = Integer.MIN_VALUE;

        if (configVersions != null) {
            for (int configVersion : configVersions) {
                if (configVersion > result) {
                    result = configVersion;
                }
            }
        } else {
            result = -1;
        }

        if (result < 0x01 || result > 0x03) {
            L.i("preferredVersion supported config versions unknown or invalid. Using device name to determine version", result);

            if (productType == ProductType.MAGELLAN_ECHO) {
                result = 0x03;
            } else if (productType == ProductType.MAGELLAN_BOISE) {
                result = 0x03;
            } else if (productType == ProductType.WAHOO_RFLKT) {
                result = 0x01;
            } else if (productType == ProductType.WAHOO_RFLKT_PLUS) {
                result = 0x01;
            } else if (productType == ProductType.TIMEX_M054) {
                result = 0x01;
            } else {
                result = 0x01;
            }
        }

        return result;
    }

    private void initButtons(ProductType productType) {
        synchronized (ML) {
            // Runs only while the map is empty, so the constructor's product type wins. A later
            // DeviceNamePacket changes buttons only when the first type created none.
            if (ML.buttons.size() == 0) {

                final boolean setMeansPressed;

                if ((productType == ProductType.WAHOO_RFLKT) || productType == (ProductType.WAHOO_RFLKT_PLUS)) {

                    L.i("initButtons", productType);

                    setMeansPressed = false; // When released SET bit is sent
                    // Keys 1, 2, 4 and 8 are single bits; each key is passed as the position to
                    // getButtonState.
                    ML.buttons.put(1, new Button(1, setMeansPressed));
                    ML.buttons.put(2, new Button(2, setMeansPressed));
                    ML.buttons.put(4, new Button(4, setMeansPressed));
                    ML.buttons.put(8, new Button(8, setMeansPressed));
                    ML.supportsSounds = false;

                } else if (productType == ProductType.MAGELLAN_ECHO || productType == ProductType.MAGELLAN_BOISE) {

                    L.i("initButtons", productType);

                    setMeansPressed = false; // When released SET bit is sent
                    ML.buttons.put(1, new Button(1, setMeansPressed));
                    ML.buttons.put(2, new Button(2, setMeansPressed));
                    ML.buttons.put(4, new Button(4, setMeansPressed));
                    ML.buttons.put(8, new Button(8, setMeansPressed));
                    // This product branch adds a fifth button at bit 16 and enables sounds.
                    ML.buttons.put(16, new Button(16, setMeansPressed));
                    ML.supportsSounds = true;

                } else if (productType == ProductType.TIMEX_M054) {

                    L.i("initButtons", productType);

                    setMeansPressed = true; // When pressed SET bit is sent
                    ML.buttons.put(1, new Button(1, setMeansPressed));
                    ML.buttons.put(2, new Button(2, setMeansPressed));
                    ML.buttons.put(4, new Button(4, setMeansPressed));
                    ML.buttons.put(8, new Button(8, setMeansPressed));
                    ML.supportsSounds = true;

                } else {
                    // An unknown type leaves buttons empty and supportsSounds false.
                    L.e("initButtons unexpected display device", productType);
                }
            }
        }
    }

    @Override
    public void processPacket(Packet packet) {
        // Display replies are applied to ML under the lock and reported to listeners. Transfer
        // replies are handled after the lock is released, by handleEvent, whose handlers take ML
        // themselves.
        synchronized (ML) {

            switch (packet.getType()) {
                case DCP_DisplayStatePacket:
                    DCP_DisplayStatePacket dsPacket = (DCP_DisplayStatePacket) packet;
                    final int currPageIndex = dsPacket.getPageIndex();
                    // Display state packets arrive repeatedly, so the page index is reported only
                    // when it changes; a DCPR_PageIndexPacket reply is always reported.
                    if (ML.pageIndex != currPageIndex) {
                        ML.pageIndex = currPageIndex;
                        notifyPageIndexReceived(currPageIndex);
                    }
                    // Every button sees each bitmap; Button.update turns only level changes into
                    // press handling.
                    for (Button button : ML.buttons.values()) {
                        boolean isSet = dsPacket.getButtonState(button.getPosition());
                        button.update(isSet);
                    }
                    break;
                case DCPR_BacklightPacket:
                    DCPR_BacklightPacket backlightPacket = (DCPR_BacklightPacket) packet;
                    if (backlightPacket.successfull()) {
                        final int backlightPercent = backlightPacket.getBacklightPercent();
                        ML.backlightPercent = backlightPercent;
                        notifyBacklightPercentReceived(ML.backlightPercent);
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_ColorInvertedPacket:
                    DCPR_ColorInvertedPacket colorInvertedPacket = (DCPR_ColorInvertedPacket) packet;
                    if (colorInvertedPacket.successfull()) {
                        ML.colorInverted = colorInvertedPacket.isInverted();
                        notifyColorInvertedReceived(ML.colorInverted);
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_PageIndexPacket:
                    DCPR_PageIndexPacket pageIndexPacket = (DCPR_PageIndexPacket) packet;
                    if (pageIndexPacket.successfull()) {
                        final int pageIndex = pageIndexPacket.getPageIndex();
                        ML.pageIndex = pageIndex;
                        notifyPageIndexReceived(ML.pageIndex);
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_DateDisplayOptionsPacket:
                    DCPR_DateDisplayOptionsPacket dateDisplayOptionsPacket = (DCPR_DateDisplayOptionsPacket) packet;
                    if (dateDisplayOptionsPacket.successfull()) {
                        ML.dateFormat = dateDisplayOptionsPacket.getDateFormat();
                        ML.timeFormat = dateDisplayOptionsPacket.getTimeFormat();
                        ML.startDayOfWeek = dateDisplayOptionsPacket.getStartDayOfWeek();
                        ML.watchfaceStyle = dateDisplayOptionsPacket.getWatchfaceStyle();
                        notifyDisplayOptionsReceived(ML.dateFormat, ML.timeFormat, ML.startDayOfWeek, ML.watchfaceStyle);
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_ConfigVersionsPacket:
                    DCPR_ConfigVersionsPacket configVersionsPacket = (DCPR_ConfigVersionsPacket) packet;
                    if (configVersionsPacket.successfull()) {
                        ML.configVersions = configVersionsPacket.getVersions();
                        notifyConfigVersionsReceived(ML.configVersions);
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_AutoPageScrollPacket:
                    DCPR_AutoPageScrollPacket autoPageScrollPkt = (DCPR_AutoPageScrollPacket) packet;
                    if (autoPageScrollPkt.successfull()) {
                        notifyAutoPageScrollRecieved();
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_SleepOnDisconnectPacket:
                    DCPR_SleepOnDisconnectPacket sleepDisPkt = (DCPR_SleepOnDisconnectPacket) packet;
                    if (sleepDisPkt.successfull()) {
                        L.i("processPacket OK", packet);
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DCPR_PlaySoundPacket:
                    DCPR_PlaySoundPacket playSoundPkt = (DCPR_PlaySoundPacket) packet;
                    L.ie(playSoundPkt.successfull(), packet);
                    break;
                case DCPR_NotificationDisplayPacket:
                    DCPR_NotificationDisplayPacket notifyDisplayPkt = (DCPR_NotificationDisplayPacket) packet;
                    if (notifyDisplayPkt.successfull()) {
                        notifyNotificationDisplayReceived(notifyDisplayPkt.isEnabled());
                    } else {
                        L.e("processPacket invalid packet", packet);
                    }
                    break;
                case DeviceNamePacket:
                    DeviceNamePacket dnPkt = (DeviceNamePacket) packet;
                    // The device name can identify the product when the constructor's type could
                    // not; initButtons ignores it once buttons exist.
                    initButtons(ProductType.fromName(dnPkt.getDeviceName()));
                    break;
                default:
                    break;
            }
        }

        switch (packet.getType()) {
            case DTCPR_ConfigHashPacket:
                DTCPR_ConfigHashPacket chPacket = (DTCPR_ConfigHashPacket) packet;
                handleEvent(Event.config_hash_rsp_rcvd, chPacket);
                break;
            case DTCPR_InitDataTransferPacket:
                DTCPR_InitDataTransferPacket idPacket = (DTCPR_InitDataTransferPacket) packet;
                handleEvent(Event.init_transfer_rsp_rcvd, idPacket);
                break;
            case DTCPR_EndTransferPacket:
                DTCPR_EndTransferPacket etPacket = (DTCPR_EndTransferPacket) packet;
                handleEvent(Event.end_transfer_rsp_rcvd, etPacket);
                break;
            case DTCP_PacketResponsePacket:
                // Generic acknowledgements advance the data transfer; in any state other than
                // SENDING_DATA they are only logged as unexpected.
                handleEvent(Event.data_packet_rsp_rcvd);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();

        registerCapability(Capability.CapabilityType.Rflkt);

        // Config versions are requested first so preferredVersion has them for a later load. The
        // clock is then set to now, the shown page is queried, and the stored auto scroll delay is
        // applied again.
        sendGetConfigVersions();
        sendSetDate(Calendar.getInstance());
        sendGetPageIndex();
        sendSetAutoPageScrollDelay(getAutoPageScrollDelay());
    }

    @Override
    public void onDeviceNotConnected() {
        super.onDeviceNotConnected();

        L.i("onDeviceNotConnected stopping autoscroll");
        // Stops only the locally emulated auto scroll.
        mAutoScrollPoller.stop();
    }

    @Override
    @Deprecated
    public Calendar getDate() {
        return null;
    }

    @Override
    public DisplayConfiguration getDisplayConfiguration() {
        synchronized (ML) {
            return ML.displayConfiguration;
        }
    }

    @Override
    public boolean isLoading() {
        synchronized (ML) {
            return ML.loadHelper != null;
        }
    }

    @Override
    public int getLoadProgressPercent() {
        synchronized (ML) {
            // -1 while no load is running.
            return ML.loadHelper != null ? ML.loadHelper.getLoadProgressPercent() : -1;
        }
    }

    @Override
    public LoadConfigResult getLastLoadConfigResult() {
        synchronized (ML) {
            return ML.lastLoadConfigResult;
        }
    }

    @Override
    public DisplayPage getPage() {
        synchronized (ML) {
            // null before a configuration is loaded or while the page index is unknown.
            return (ML.displayConfiguration == null || ML.pageIndex < 0) ? null : ML.displayConfiguration.getPage(ML.pageIndex);
        }
    }

    @Override
    public int getPageIndex() {
        synchronized (ML) {
            return ML.pageIndex;
        }
    }

    @Override
    public int getBacklightPercent() {
        synchronized (ML) {
            return ML.backlightPercent;
        }
    }

    @Override
    public int getAutoPageScrollDelay() {
        synchronized (ML) {
            return ML.autoPageScrollDelayMs;
        }
    }

    @Override
    public int[] getConfigVersions() {
        synchronized (ML) {
            // Returns a copy so callers cannot change the cached array, or null until the device answers.
            return ML.configVersions == null ? null : Arrays.copyOf(ML.configVersions, ML.configVersions.length);
        }
    }

    @Override
    public boolean isButtonPressed(DisplayButtonPosition position) {
        synchronized (ML) {
            // Buttons are keyed by their bit in the display state, as in DisplayButtonCfg; any other
            // position finds no button.
            int key = 0;
            switch (position) {
                case NORTH_EAST: key = 1; break;
                case NORTH_WEST: key = 2; break;
                case SOUTH_EAST: key = 4; break;
                case SOUTH_WEST: key = 8; break;
            }
            Button button = ML.buttons.get(key);
            return button != null && button.isPressed();
        }
    }

    @Override
    public DCPR_DateDisplayOptionsPacket.DisplayDateFormat getDateFormat() {
        synchronized (ML) {
            return ML.dateFormat;
        }
    }

    @Override
    public DCPR_DateDisplayOptionsPacket.DisplayTimeFormat getTimeFormat() {
        synchronized (ML) {
            return ML.timeFormat;
        }
    }

    @Override
    public DCPR_DateDisplayOptionsPacket.DisplayDayOfWeek getStartDayOfWeek() {
        synchronized (ML) {
            return ML.startDayOfWeek;
        }
    }

    @Override
    public DCPR_DateDisplayOptionsPacket.DisplayWatchFaceStyle getWatchfaceStyle() {
        synchronized (ML) {
            return ML.watchfaceStyle;
        }
    }

    @Override
    public boolean isColorInverted() {
        synchronized (ML) {
            return ML.colorInverted;
        }
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void addListener(Rflkt.Listener listener) {
        // A listener already in the set is not added twice.
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Rflkt.Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public LoadConfigResult loadConfig(DisplayConfiguration displayConfig) {
        L.d("loadConfig", displayConfig != null ? "load" : "delete");

        // A null configuration means delete. The returned value is only the outcome of starting
        // the load, or of the delete write; a load's final result is delivered to listeners.
        if (displayConfig != null) {
            return handleEvent(Event.user_load_config, displayConfig);
        } else {
            return handleEvent(Event.user_delete_config);
        }
    }

    /**
     * 
     * @return Boolean result of successful message send
     */
    @Override
    public boolean sendGetDate() {
        L.d("sendGetDate");
        byte[] reqPayload = DCPR_DatePacket.encodeGetRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_DatePacket).success();
    }

    @Override
    public boolean sendSetDate(Calendar calendar) {
        L.d("sendSetDate", calendar);
        byte[] reqPayload = DCPR_DatePacket.encodeSetRequest(calendar);
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_DatePacket).success();
    }

    @Override
    public boolean sendGetPageIndex() {
        L.d("sendGetPageIndex");
        byte[] reqPayload = DCPR_PageIndexPacket.encodeGetRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_PageIndexPacket).success();
    }

    @Override
    public boolean sendSetPageIndex(int pageIndex) {
        L.d("sendSetPageIndex", pageIndex);
        // Pending element updates for the target page are sent before the page switch, so the page
        // appears with its latest values.
        sendAllPacketsForPageQueue(pageIndex);
        byte[] reqPayload = DCPR_PageIndexPacket.encodeSetRequest(pageIndex);
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_PageIndexPacket).success();
    }

    private void sendAllPacketsForPageQueue(int pageIndex) {
        synchronized (ML) {
            // An index outside pageQueues finds no page queue.
            PageQueue pq = (pageIndex >= 0 && pageIndex < ML.pageQueues.size()) ? ML.pageQueues.get(pageIndex) : null;
            if (pq != null) {
                // Sends packets until this page's queue is empty. It runs on the caller's thread
                // under ML while the 200 ms update poller may also be draining queues.
                while (sendNextPacketForPageQueue(pq)) {
                    L.i("sendAllPacketsForPageQueue sendNextPacketForPageQueue OK");
                }
            } else {
                L.e("sendAllPacketsForPageQueue no page queue found", pageIndex);
            }
        }
    }

    @Override
    public boolean sendGetDisplayOptions() {
        L.d("sendGetDisplayOptions");
        byte[] reqPayload = DCPR_DateDisplayOptionsPacket.encodeGetRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_DateDisplayOptionsPacket).success();
    }

    @Override
    public boolean sendSetDisplayOptions(DCPR_DateDisplayOptionsPacket.DisplayDateFormat dateFormat,
            DCPR_DateDisplayOptionsPacket.DisplayTimeFormat timeFormat, DCPR_DateDisplayOptionsPacket.DisplayDayOfWeek startDayOfWeek,
            DCPR_DateDisplayOptionsPacket.DisplayWatchFaceStyle watchfaceStyle) {
        L.d("sendSetDisplayOptions", dateFormat, timeFormat, startDayOfWeek, watchfaceStyle);
        byte[] dtoPayload = DCPR_DateDisplayOptionsPacket.encodeSetRequest(dateFormat, timeFormat, startDayOfWeek, watchfaceStyle);
        return executeWriteCommand(dcpCh, dtoPayload, Packet.Type.DCPR_DateDisplayOptionsPacket).success();
    }

    @Override
    public boolean sendSetPageIndex(int pageIndex, int subIndex) {
        L.d("sendSetPageIndex", pageIndex, subIndex);
        // Same flush as sendSetPageIndex(int), with a sub-index added to the request.
        sendAllPacketsForPageQueue(pageIndex);
        byte[] reqPayload = DCPR_PageIndexPacket.encodeSetRequest(pageIndex, subIndex);
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_PageIndexPacket).success();
    }

    @Override
    public boolean sendShowPreviousPage() {
        DisplayPage page = getPage(); // Uses locally stored (correct) page index
        if (page == null) {
            L.e("sendShowPreviousPage getPage() returned null");
            return false;
        }

        DisplayConfiguration displayConfig = getDisplayConfiguration();
        // Navigation covers visible pages only and wraps from the first to the last. Example:
        // visible page indexes [0, 2, 3] with current page 0 give page 3. A current page that is
        // hidden is not found (-1), and the request fails.
        List<DisplayPage> pages = displayConfig.getVisiblePages();

        if (pages.size() > 1) {
            int pageIdx = pages.indexOf(page); // find location of current page
            if (pageIdx > 0) {
                page = pages.get(pageIdx - 1); // use previous page
            } else if (pageIdx == 0) {
                page = pages.get(pages.size() - 1); // start page -> end page
            } else {
                L.e("sendShowPreviousPage invalid visible page index", pageIdx);
                return false;
            }
        } else {
            L.i("sendShowPreviousPage not enough visible pages");
            return false;
        }

        return sendSetPageIndex(page.getPageIndex()); // calculate page index now, in case it has changed
    }

    @Override
    public boolean sendShowNextPage() {
        DisplayPage page = getPage(); // Uses locally stored (correct) page index
        if (page == null) {
            L.e("sendShowNextPage getPage() returned null");
            return false;
        }

        // Mirror of sendShowPreviousPage: with visible pages [0, 2, 3], current page 3 wraps to 0.
        // The emulated auto scroll poller also drives it.
        List<DisplayPage> pages = getDisplayConfiguration().getVisiblePages();
        if (pages.size() > 1) {
            int pageIdx = pages.indexOf(page); // find location of current page
            if (pageIdx >= 0 && pageIdx < pages.size() - 1) {
                page = pages.get(pageIdx + 1); // use next page
            } else if (pageIdx == pages.size() - 1) {
                page = pages.get(0); // end page -> start page
            } else {
                L.e("sendShowNextPage invalid visible page index", pageIdx);
                return false;
            }
        } else {
            L.i("sendShowNextPage not enough visible pages");
            return false;
        }

        return sendSetPageIndex(page.getPageIndex()); // calculate page index now, in case it has changed
    }

    @Override
    public boolean sendGetBacklightPercent() {
        L.d("sendGetBacklightPercent");
        byte[] reqPayload = DCPR_BacklightPacket.encodeGetRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_BacklightPacket).success();
    }

    @Override
    public boolean sendSetBacklightPercent(int backlightPercent) {
        L.d("sendSetBacklightPercent", backlightPercent);
        byte[] reqPayload = DCPR_BacklightPacket.encodeSetRequest(backlightPercent);
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_BacklightPacket).success();
    }

    public boolean sendGetConfigVersions() {
        L.d("sendGetConfigVersions");
        byte[] reqPayload = DCPR_ConfigVersionsPacket.encodeRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_ConfigVersionsPacket).success();
    }

    @Override
    public boolean sendSetAutoPageScrollDelay(int autoPageScrollDelayMs) {
        // The delay must fit in 16 bits; 0 turns auto scroll off.
        if (autoPageScrollDelayMs < 0 || autoPageScrollDelayMs > 0xFFFF) {
            throw new IllegalArgumentException("delayMs must be between 0 and 0xFFFF");
        }

        boolean isScrollSupported;
        // The listed product types scroll on their own. For the others, scrolling is emulated with
        // mAutoScrollPoller calling sendShowNextPage.
        switch (getObserver().getProductType()) {
            case MAGELLAN_BOISE:
            case MAGELLAN_ECHO:
            case TIMEX_M054:
                isScrollSupported = true;
                break;
            default:
                isScrollSupported = false;
                break;
        }

        synchronized (ML) {
            // Stored in both cases so onDeviceConnected can apply it again after a reconnect.
            ML.autoPageScrollDelayMs = autoPageScrollDelayMs;
        }

        L.i("sendSetAutoPageScrollDelay autoScrollSupported", isScrollSupported, autoPageScrollDelayMs);

        if (isScrollSupported) {
            byte[] reqPayload = DCPR_AutoPageScrollPacket.encodeRequest(autoPageScrollDelayMs);
            return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_AutoPageScrollPacket).success();
        } else {
            // The emulated path writes nothing to the device and reports true.
            if (autoPageScrollDelayMs == 0) {
                mAutoScrollPoller.stop();
            } else {
                mAutoScrollPoller.setPollTimeMs(autoPageScrollDelayMs);
                mAutoScrollPoller.restart(false);
            }

            return true;
        }
    }

    @Override
    public boolean sendGetNotificationDisplay() {
        L.d("sendGetNotificationDisplay");
        byte[] reqPayload = DCPR_NotificationDisplayPacket.encodeGetRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_NotificationDisplayPacket).success();
    }

    @Override
    public boolean sendSetNotificationDisplay(boolean enable) {
        L.d("sendSetNotificationDisplay", enable);

        byte[] reqPayload;

        synchronized (ML) {
            reqPayload = DCPR_NotificationDisplayPacket.encodeSetRequest(enable, ML.displayConfiguration);
        }

        // A null payload from encodeSetRequest means nothing is sent and false is returned.
        if (reqPayload != null) {
            return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_NotificationDisplayPacket).success();
        } else {
            return false;
        }
    }

    @Override
    public boolean sendSetColorInverted(boolean invert) {
        L.d("sendSetColorInverted", invert);
        byte[] reqPayload = DCPR_ColorInvertedPacket.encodeSetRequest(invert);
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_ColorInvertedPacket).success();
    }

    @Override
    public boolean sendGetColorInverted() {
        L.d("sendGetColorInverted");
        byte[] reqPayload = DCPR_ColorInvertedPacket.encodeGetRequest();
        return executeWriteCommand(dcpCh, reqPayload, Packet.Type.DCPR_ColorInvertedPacket).success();
    }

    @Override
    public boolean setVisisble(String updateKey, boolean visible) {
        if (updateKey == null || updateKey.isEmpty()) {
            throw new IllegalArgumentException("setProperty updateKey cannot be null nor empty");
        }

        // Uses update type 9, which matches the visibility item every tracked element has in its
        // PageQueue.
        return setProperty(updateKey, 9, visible);
    }

    @Override
    public boolean setValue(String updateKey, String value) {
        if (updateKey == null || updateKey.isEmpty()) {
            throw new IllegalArgumentException("setProperty updateKey cannot be null nor empty");
        }

        if (value == null) {
            throw new IllegalArgumentException("setProperty value cannot be null " + updateKey);
        }

        // The length is checked before the replacement below, which keeps length unchanged. A
        // value that uses the Unicode minus sign is sent with an ASCII hyphen; any other non-ASCII
        // character is rejected.
        if (value.length() > 14) {
            throw new IllegalArgumentException("setProperty value can't be more than 14 chars " + updateKey + " " + value);
        }

        String encodedValue = value.replace("\u2212", "-"); // replace the unicode minus sign with an ASCII hyphen

        // \A and \z anchor the whole input, so every character must be ASCII; an empty value
        // passes.
        final String asciiRegex = "\\A\\p{ASCII}*\\z";
        if (!encodedValue.matches(asciiRegex)) {
            throw new IllegalArgumentException("setProperty value can only include ASCII chars " + updateKey + " " + encodedValue);
        }

        return setProperty(updateKey, 0, encodedValue);
    }

    @Override
    public boolean setPageHiddenProperty(int pageIndex, boolean hidden) {
        L.v("setPageHiddenProperty", pageIndex, hidden);

        boolean foundPage;

        synchronized (ML) {
            if (ML.displayConfiguration == null) {
                throw new IllegalStateException("Must call loadConfig() before setProperty()");
            }

            foundPage = ML.displayConfiguration.setPageHidden(pageIndex, hidden);

            // Only pages the configuration knows are queued. The change also starts the update
            // poller, which sends it after any pending element updates.
            if (foundPage) {
                ML.pageChangedQueue.add(new PageChangedQueueItem(pageIndex, hidden));
            }

            if (foundPage && !mUpdateElementPoller.isPolling()) {
                mUpdateElementPoller.start(true);
            } else if (!foundPage) {
                L.e("setPageHiddenProperty page not found", pageIndex);
            }
        }

        return foundPage;
    }

    /**
     * Applies the value to every page queue, because the same update key can appear on several
     * pages. Returns true if any page has the key, even when the value was unchanged. The update
     * poller starts only when something was queued. Throws IllegalStateException before a
     * configuration is loaded and after a delete.
     */
    private boolean setProperty(String updateKey, int updateType, Object value) {
        L.v("setProperty", updateType, updateKey, value);

        boolean foundItem = false;
        boolean itemQueued = false;

        synchronized (ML) {
            if (ML.displayConfiguration == null) {
                throw new IllegalStateException("Must call loadConfig() before setProperty()");
            }

            for (PageQueue pageQueue : ML.pageQueues) {
                Boolean pageFoundItem = pageQueue.setProperty(updateKey, updateType, value);
                if (pageFoundItem != null) {
                    foundItem = true;
                    if (pageFoundItem) {
                        itemQueued = true;
                    }
                }
            }

            if (itemQueued && !mUpdateElementPoller.isPolling()) {
                mUpdateElementPoller.start(true);
            } else if (!foundItem) {
                L.e("setProperty element not found", updateKey);
            }
        }

        return foundItem;
    }

    private boolean sendSetSleepOnDisconnect(boolean sleepOnDisconnect) {
        L.es("sendSetSleepOnDisconnect", sleepOnDisconnect);
        byte[] data = DCPR_SleepOnDisconnectPacket.encodeRequest(sleepOnDisconnect);
        return executeWriteCommand(dcpCh, data, Packet.Type.DCPR_SleepOnDisconnectPacket).success();
    }

    @Override
    public boolean sendPlaySound(String identifier) {
        synchronized (ML) {
            // Products without sound support return false before the configuration is consulted.
            if (!ML.supportsSounds)
                return false;
        }

        L.d("sendPlaySound", identifier);

        DisplayConfiguration displayConfig = getDisplayConfiguration();

        if (displayConfig != null) {

            DisplayObject displaySound = displayConfig.getDisplaySound(identifier);

            if (displaySound != null) {
                // The sound is looked up by identifier in the loaded configuration and sent by its
                // binary key and source.
                byte[] data = DCPR_PlaySoundPacket.encodeRequest(displaySound.getBinaryKey(), displaySound.getSource(), 0);
                BTLEQueueResult result = executeWriteCommand(dcpCh, data, Packet.Type.DCPR_PlaySoundPacket);
                return result.success();
            } else {
                L.e("sendPlaySound DisplaySound not found", identifier);
                return false;
            }
        } else {
            L.e("sendPlaySound DisplayConfiguration null");
            return false;
        }
    }

    private void notifyPageIndexReceived(final int pageIndex) {
        L.v("notifyPageIndexReceived", pageIndex);
        // Callbacks are posted to mCallbackHandler, so listeners are not called from inside the
        // locked sections that trigger them; with no listeners nothing is posted.
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onPageIndexReceived(pageIndex);
                    }
                }
            });
        }
    }

    private void notifyBacklightPercentReceived(final int backlightPercent) {
        L.v("notifyBacklightPercentReceived", backlightPercent);
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onBacklightPercentReceived(backlightPercent);
                    }
                }
            });
        }
    }

    private void notifyDisplayOptionsReceived(final DCPR_DateDisplayOptionsPacket.DisplayDateFormat dateFormat,
            final DCPR_DateDisplayOptionsPacket.DisplayTimeFormat timeFormat, final DCPR_DateDisplayOptionsPacket.DisplayDayOfWeek startDayOfWeek,
            final DCPR_DateDisplayOptionsPacket.DisplayWatchFaceStyle watchfaceStyle) {
        L.v("notifyDisplayOptionsReceived", dateFormat, timeFormat, startDayOfWeek, watchfaceStyle);
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onDisplayOptionsReceived(dateFormat, timeFormat, startDayOfWeek, watchfaceStyle);
                    }
                }
            });
        }
    }

    private void notifyConfigVersionsReceived(final int[] versions) {
        L.v("notifyConfigVersionsReceived", Arrays.toString(versions));
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        // Each listener gets its own copy of the versions array.
                        l.onConfigVersionsReceived(Arrays.copyOf(versions, versions.length));
                    }
                }
            });
        }
    }

    private void notifyColorInvertedReceived(final boolean inverted) {
        L.v("notifyColorInvertedReceived", inverted);
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onColorInvertedReceived(inverted);
                    }
                }
            });
        }
    }

    private void notifyNotificationDisplayReceived(final boolean enabled) {
        L.v("notifyNotificationDisplayReceived", enabled);
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onNotificationDisplayReceived(enabled);
                    }
                }
            });
        }
    }

    private void notifyLoadProgressChanged(final int percent) {
        L.i("notifyLoadProgressChanged", percent);

        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onLoadProgressChanged(percent);
                    }
                }
            });
        }
    }

    private void notifyLoadComplete(final LoadConfigResult result) {
        L.i("notifyLoadComplete", result);

        // Recorded even without listeners, so getLastLoadConfigResult reflects it. The analytics
        // call below is made only when listeners are registered.
        synchronized (ML) {
            ML.lastLoadConfigResult = result;
        }

        if (!mListeners.isEmpty()) {

            GoogleAnalytics.rflktLoadResult(mContext, getObserver().getProductType(), result);

            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {

                    // A success result calls onLoadComplete; any other result calls onLoadFailed
                    // with that result.
                    if (result.success()) {
                        for (Rflkt.Listener l : mListeners) {
                            l.onLoadComplete();
                        }
                    } else {
                        for (Rflkt.Listener l : mListeners) {
                            l.onLoadFailed(result);
                        }
                    }
                }
            });
        }
    }

    private void notifyButtonPressed(final int buttonPosition, final ButtonPressType buttonPressType) {
        // Called from a Button's handlers and poller; buttonPosition is the button's bit key, such
        // as 1, 2, 4, 8 or 16.
        L.v("notifyButtonPressed", buttonPosition, buttonPressType);
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onButtonPressed(buttonPosition, buttonPressType);
                    }
                }
            });
        }
    }

    private void notifyAutoPageScrollRecieved() {
        L.v("notifyAutoPageScrollRecieved");
        if (!mListeners.isEmpty()) {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Rflkt.Listener l : mListeners) {
                        l.onAutoPageScrollRecieved();
                    }
                }
            });
        }
    }

    /**
     * Per-load transfer state held in ML and cleared by goto_READY. data and hash are fixed.
     * dataOffset and hashOffset mark how much has been sent, packetSequence numbers the data
     * packets, and totalBytesSent feeds progress.
     */
    public static class LoadHelper {

        public final byte[] data;
        public final byte[] hash;
        public final int dataCrc;
        public final int totalBytesToLoad;

        public int dataOffset = 0;
        public int hashOffset = 0;
        public int packetSequence = 0;
        public int totalBytesSent = 0;

        public LoadHelper(byte[] data, byte[] hash) {
            this.data = data;
            // Computed once and sent in the end-transfer request.
            this.dataCrc = BTLEDataStream.computeCRC16(data);
            this.hash = hash;
            this.totalBytesToLoad = data.length + hash.length;
        }

        /**
         * An integer percentage held at 100. Example: 66 bytes sent of 132 gives 50. Packet header
         * bytes can push totalBytesSent past the total, hence the cap.
         */
        public int getLoadProgressPercent() {
            return Math.min(100, totalBytesSent * 100 / totalBytesToLoad);
        }
    }

    /**
     * Stops the update poller, then drops queued element updates on every page. Queued page-hidden
     * changes in pageChangedQueue are kept, and a later call that queues something starts the
     * poller again.
     */
    public void clearUpdateQueue() {
        L.i("clearUpdateQueue");
        mUpdateElementPoller.stop();
        synchronized (ML) {
            for (PageQueue pageQueue : ML.pageQueues) {
                pageQueue.clearUpdateQueue();
            }
        }
    }

}
