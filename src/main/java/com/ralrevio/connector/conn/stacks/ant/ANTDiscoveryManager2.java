/*
 * Discovers ANT sensors by opening an AntPlus or Shimano discovery channel, one at a time, for
 * whichever network types are wanted, and keeps a map of the devices it has seen. Subclass
 * callbacks report each device that is discovered, whose RSSI changes or that is lost.
 * refreshDiscoveryState sets the wanted types and posts networks_changed, and handleEvent queues
 * every event on one handler thread, where the current State decides whether to stay, rest in
 * State_Recovering, open a channel through gotoNetworkNow or fall back to State_Ready. A poller is
 * restarted each time a polling state is entered, so it both ages out silent devices and lets each
 * state measure time from its own entry. The device map, the proximity for each network and the
 * current state live in ML and are touched only while holding its monitor. shutdown must be called
 * to stop the thread.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.common.threading.HandlerThreadPoster;
import com.ralrevio.common.threading.Poller;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 *  Discovers ANT CPS on AntPlus or Shimano if wanted.
 *  
 *  State is maintained in the various discovery states.
 *    State_Discovering contains instance specific state.
 *    
 *  States are maintained in a state machine.
 *    New events are passed to the current state for handling.
 *    
 *  State MUST impl handleEvent because this is the encapsulation of state behavior.
 *  
 *  All events are run in the thread, all locked code is limited to notifying and updating shared state.
 */
abstract class ANTDiscoveryManager2 {

	/**
	 * Passed to the HandlerThreadPoster that runs all state handling.
	 */
	private static final int HISTORY_SIZE = 10;

    /**
     * A discovered device whose last RSSI is at least this old (20 s) is removed by onPoll and
     * reported as LOST.
     */
    private static final int DISCOVERED_DEVICE_TIMEOUT_MILLIS = 20000;
    
    private final Context mContext;
    
    // Set by refreshDiscoveryState(), cleared by shutdown()
    public final CopyOnWriteArraySet<ANTNetworkType> mNetworkTypes = new CopyOnWriteArraySet<ANTNetworkType>();
    
	/**
	 * Single thread on which every posted event runs, so state handlers never run concurrently
	 * with each other; its android Handler is also given to each discoverer.
	 */
	private final HandlerThreadPoster mThread = new HandlerThreadPoster(ANTDiscoveryManager2.class.getSimpleName(), HISTORY_SIZE);

	private final Logger L = new Logger("ANTDiscoveryManager2");
    
    /**
     * Monitor object for all shared mutable state; its fields must only be read or written inside
     * synchronized (ML).
     */
    private final MustLock ML = new MustLock();
    
    /**
     * Groups the discovered devices keyed by createDeviceName id, the proximity for each network
     * used when a channel is opened, and the current state machine state.
     */
    public class MustLock {
        public final Map<String, ANTSensorConnectionParams> discoveredCps = new HashMap<String, ANTSensorConnectionParams>();
        public final Map<ANTNetworkType, Integer> proximities = new EnumMap<ANTNetworkType, Integer>(ANTNetworkType.class);
        /**
         * Starts in Ready, whose handler does nothing until a networks_changed event arrives.
         */
        public State state = new State_Ready();
        public MustLock() {
            proximities.put(ANTNetworkType.ANT_PLUS, 0);
            proximities.put(ANTNetworkType.SHIMANO, 0);
        }
    }
    
	private final Handler mCallbackHandler = new Handler(ANTDiscoveryManager2.class.getSimpleName());

	/**
	 * Ticks while a polling state is current; setState restarts it on entering such a state, so
	 * getPollCountSec() counts seconds since that state was entered.
	 */
	private final Poller mPoller = new Poller(1000, ANTDiscoveryManager2.class.getSimpleName()) {

		@Override
		public void onPoll() {
		    // Expiry is done under the lock because the channel callbacks in handleResult change
		    // the same map from another thread.
		    synchronized (ML) { // LOCKED
		        Iterator<Map.Entry<String, ANTSensorConnectionParams>> iterator = ML.discoveredCps.entrySet().iterator();
		        
		        while (iterator.hasNext()) {
		        	Map.Entry<String, ANTSensorConnectionParams> e = iterator.next();
		            ANTSensorConnectionParams cp = e.getValue();
		            
		            // Uses the age of the last RSSI, so a device seen only through
		            // onDeviceDiscovered, which sets no RSSI, is aged from whatever time its
		            // params object starts with.
		            if (cp.getRssiTime().getAgeMs() >= DISCOVERED_DEVICE_TIMEOUT_MILLIS) {
		                L.w("onPoll lost", cp);
		                iterator.remove();
		                
		                notifyDiscoveryResult(NotifyType.LOST, cp);
		            }
		        }
		        // Logs the full device list once every ten poll seconds, including at count 0.
		        if (mPoller.getPollCountSec() % 10 == 0) {
		            for (ANTSensorConnectionParams cp : ML.discoveredCps.values()) {
                        L.d("onPoll DISC", cp);
                    }
		        }
		    }
		    // Posted after the lock is released; the current state reads the same poll count to
		    // decide whether it has waited long enough.
		    ANTDiscoveryManager2.this.handleEvent(Event.poll, mPoller.getPollCountSec());
		}
	};
	
    /**
     * Receives results from the active discovery channel and folds them into ML.discoveredCps.
     */
    private final ANTChannelManagerDiscovery.Parent mANTDiscovererParent = new ANTChannelManagerDiscovery.Parent() {

        @Override
        public void onDeviceDiscovered(ANTSensorType antSensorType, int deviceNumber, int transType, boolean tracked) {
            // A plain sighting carries no RSSI, so an already known device only refreshes the
            // session count and a new one is created without RSSI.
            handleResult(antSensorType, deviceNumber, transType, null);
        }
        
        @Override
        public void onRssiUpdate(ANTSensorType antSensorType, int deviceNumber, int transType, int rssi) {
            handleResult(antSensorType, deviceNumber, transType, rssi);
        }
        
        // Creates or updates the entry for one device, notifies on a new device or a changed RSSI,
        // and always posts discoveredCp so the current discovering state counts the device, even
        // when it was already known.
        public void handleResult(ANTSensorType antSensorType, int deviceNumber, int transType, Integer initialRssi) {
            
            HardwareConnectorTypes.SensorType sensorType = antSensorType.getSensorType();
            // ANT sensor types with no mapped SensorType are dropped before any state is touched.
            if (sensorType == null) {
                L.v("handleResult unsupported antSensorType", antSensorType);
                return;
            }
            
            // The id ignores transType, so two sightings with the same sensor key and device
            // number share one entry and keep the first transType.
            String id = createDeviceName(antSensorType, deviceNumber);
            
            synchronized (ML) { // LOCKED
                ANTSensorConnectionParams cp = ML.discoveredCps.get(id);
                if (cp != null) {
                    // Notifies only when setRssi returns true; the raw value is first passed
                    // through ANTServiceBinder.fixRssi.
                    if (initialRssi != null && cp.setRssi(ANTServiceBinder.fixRssi(initialRssi))) {
                        notifyDiscoveryResult(NotifyType.RSSI_CHANGED, cp);
                    }
                } else {
                    // New entries are stored before the DISCOVERED notification is posted, so a
                    // callback that calls getDiscoveredConnectionParams already sees the device.
                    cp = new ANTSensorConnectionParams(deviceNumber, transType, id, antSensorType, sensorType);
                    if (initialRssi != null) {
                        cp.setRssi(ANTServiceBinder.fixRssi(initialRssi));
                    }
                    L.i("handleResult new", cp);
                    ML.discoveredCps.put(id, cp);
                    notifyDiscoveryResult(NotifyType.DISCOVERED, cp);
                }
                // Only queues the event; the state handler runs later on mThread, possibly in a
                // different state than now.
                ANTDiscoveryManager2.this.handleEvent(Event.discoveredCp, cp.getId());
            } // UNLOCKED
        }
    };
	
	/**
	 * The thread is started here, so events can be posted as soon as the object exists.
	 */
	public ANTDiscoveryManager2(Context context) {
	    mContext = context;
		mThread.start();
	}

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // - State MUST impl all base class methods
    
    public abstract class State {
        /**
         * Private, so only the states nested in this class can extend it.
         */
        private State() {}

        /**
         * Runs on mThread, except for state_entry and state_exit, which setState calls directly.
         * Neither caller in this class uses the boolean result.
         */
        public abstract boolean handleEvent(Event event, Object... params);
        public abstract boolean polls();
        @Override public abstract String toString();
        
        /**
         * Marks an event as deliberately not handled in this state; returns true.
         */
        public boolean ignore(Event event) {
            L.v("handleEvent ignore", event);
            return true;
        }
        
        /**
         * Marks an event that should not reach this state, such as a late poll after the poller
         * stopped; returns false.
         */
        public boolean unexpected(Event event) {
            L.i("handleEvent unexpected", event);
            return false;
        }
        
        public boolean gotoReady() {
            return setState(new State_Ready());
        }
        
        /**
         * Switches to State_Recovering with a 2 second rest, so the channel reopens only after two
         * poll seconds.
         */
        public void gotoNetworkWithRest(ANTNetworkType networkType) {
            switch (networkType) {
            case ANT_PLUS:  setState(new State_Recovering(2, ANTNetworkType.ANT_PLUS));     break;
            case SHIMANO:   setState(new State_Recovering(2, ANTNetworkType.SHIMANO));      break;
            default:        Logger.assert_("Unexpected network type", networkType);
            }
        }
        
        /**
         * Opens a discovery channel for the network with its current proximity; if access is
         * refused it schedules a retry in 10 seconds through State_Recovering. Returns false only
         * when the thread has no handler, and true after a refused request too.
         */
        public boolean gotoNetworkNow(ANTNetworkType networkType) {
            
            android.os.Handler handler = mThread.getHandler();

            if (handler == null) {
                Logger.assert_("gotoNetworkNow no thread handler");
                return false;
            }

            switch (networkType) {
            case ANT_PLUS: {
                L.i(">> DISC start AntPlus");
                ANTNetworkType netType = ANTNetworkType.ANT_PLUS;
                int proximity = getProximity(netType);
                ANTChannelManagerDiscovery discoverer = ANTChannelManagerDiscovery.createAntPlus(mContext, mANTDiscovererParent, proximity, handler);
                // The channel is handed to the new state, which releases it on state_exit.
                if (discoverer.requestAccess()) {
                    setState(new State_AntPlus(discoverer));
                } else {
                    L.e("gotoAntPlus start AntPlus FAILED");
                    setState(new State_Recovering(10, netType));
                }
                break;
            }

            case SHIMANO: {
                L.i(">> DISC start Shim");
                ANTNetworkType netType = ANTNetworkType.SHIMANO;
                int proximity = getProximity(netType);
                ANTChannelManagerDiscovery discoverer = ANTChannelManagerDiscovery.createShimano(mContext, mANTDiscovererParent, proximity, handler);
                if (discoverer.requestAccess()) {
                    setState(new State_Shimano(discoverer));
                } else {
                    L.e("gotoShim start Shim FAILED");
                    setState(new State_Recovering(10, netType));
                }
                break;
            }

            default:
                Logger.assert_("Unexpected network type", networkType);
            }

            return true;
        }
    }
    
    /**
     * Idle state: no channel open and the poller stopped.
     */
    public class State_Ready extends State {

        private State_Ready() {
            super();
        }

        @Override
        public String toString() {
            return "Ready";
        }
        @Override
        public boolean polls() {
            return false; 
        }
        @Override
        public boolean handleEvent(Event event, Object... params) {
            switch (event) {
            // Devices are dropped without LOST notifications, so listeners are not told of
            // removals made here.
            case state_entry:
                L.i("handleEvent", event, "cleaning up");
                synchronized (ML) { // LOCKED
                    ML.discoveredCps.clear();
                } // UNLOCKED
                break;
            case state_exit:
                return ignore(event);
            // AntPlus has priority when both networks are wanted.
            case networks_changed:
                if (isWanted(ANTNetworkType.ANT_PLUS)) {
                    L.i("handleEvent", event, "ant wanted");
                    return gotoNetworkNow(ANTNetworkType.ANT_PLUS);
                } else if (isWanted(ANTNetworkType.SHIMANO)) {
                    L.i("handleEvent", event, "shim wanted");
                    return gotoNetworkNow(ANTNetworkType.SHIMANO);
                } else {
                    return ignore(event);
                }
            // Neither event is expected here because the poller is stopped and no channel is open,
            // though events already queued may still arrive.
            case poll:
            case discoveredCp:
                return unexpected(event);
            default:
                Logger.assert_("Unhandled event " + event + "in state", this);
                return false;
            }
            return true;
        }
    }
    
    /**
     * Waits restTimeSec poll seconds before opening a channel, either after a discovery session or
     * after access was refused.
     */
    public class State_Recovering extends State {
        
        public final int restTimeSec;
        public final ANTNetworkType networkType;
        
        private State_Recovering(int restTimeSec, ANTNetworkType networkType) {
            this.restTimeSec = restTimeSec;
            this.networkType = networkType;
        }

        @Override
        public String toString() {
            return "Recovering";
        }
        @Override
        public boolean polls() {
            return true; 
        }
        @Override
        public boolean handleEvent(Event event, Object... params) {
            switch (event) {
            case state_entry:
                L.i("handleEvent", event, "cleaning up");
                break;
            case state_exit:
                return ignore(event);
            case networks_changed:
                if (mNetworkTypes.isEmpty()) {
                    L.i("handleEvent", event, "no networks got to ready");
                    return gotoReady();
                } else {
                    return ignore(event);
                }
            case poll:
                // For example with restTimeSec 2, poll counts 0 and 1 just wait, and count 2 opens
                // the channel.
                if (mPoller.getPollCountSec() >= restTimeSec) {
                    
                    // A given networkType is reopened even if no longer wanted; only an empty
                    // mNetworkTypes on networks_changed returns to Ready early.
                    if (networkType != null) {
                        L.i("handleEvent", event, "networkType specified", networkType);
                        return gotoNetworkNow(networkType);
                    } else if (isWanted(ANTNetworkType.ANT_PLUS)) {
                        L.i("handleEvent", event, "networkType not specified - ant wanted");
                        return gotoNetworkNow(ANTNetworkType.ANT_PLUS);
                    } else if (isWanted(ANTNetworkType.SHIMANO)) {
                        L.i("handleEvent", event, "networkType not specified - shim wanted");
                        return gotoNetworkNow(ANTNetworkType.SHIMANO);
                    } else {
                        L.i("handleEvent", event, "networkType not specified - nothing wanted");
                        return setState(new State_Ready());
                    }
                    
                } else {
                    return true;
                }
            case discoveredCp:
                return unexpected(event);
            default:
                Logger.assert_("Unhandled event " + event + "in state", this);
                return false;
            }
            return true;
        }
    }
    
    /**
     * One open discovery channel on one network; cps collects the distinct device ids reported
     * during this session.
     */
    public abstract class State_Discovering extends State {

        public final ANTChannelManagerDiscovery discoverer;
        /**
         * Holds only this session's ids, so each new channel starts counting from zero.
         */
        public final Set<String> cps = new HashSet<String>();
        
        public State_Discovering(ANTChannelManagerDiscovery discoverer) {
            this.discoverer = discoverer;
        }
        @Override
        public boolean polls() {
            return true; 
        }
        public abstract ANTNetworkType getNetworkType();
        public abstract long getMaxTimeSec();

        @Override
        public boolean handleEvent(Event event, Object... params) {
            switch (event) {
            case state_entry:
                break;
            case state_exit:
                L.i("handleEvent", event, "stopping channel");
                // Releases the channel before adjusting proximity, so the next gotoNetworkNow
                // reads the updated value.
                discoverer.releaseAccess();
                // Fewer than ten distinct devices in the session calls increaseSensitivity, ten or
                // more calls decreaseSensitivity, for the next channel on this network.
                int cpCount = cps.size();
                if (cpCount < 10) {
                    L.i("handleEvent", event, "cpCount", cpCount, "increaseSensitivity");
                    increaseSensitivity(getNetworkType());
                } else {
                    L.i("handleEvent", event, "cpCount", cpCount, "decreaseSensitivity");
                    decreaseSensitivity(getNetworkType());
                }
                break;
            case networks_changed:
            case poll:
                // Time since this state was entered, against 10 s for AntPlus or 4 s for Shimano.
                boolean longEnough      = mPoller.getPollCountSec() >= getMaxTimeSec();
                ANTNetworkType thisNT   = getNetworkType();
                boolean thisWanted      = isWanted(thisNT);
                ANTNetworkType otherNT  = getNextNetworkType(thisNT);
                // True only when the other network is wanted, since getNextNetworkType returns
                // null otherwise.
                boolean otherWanted     = otherNT != null;
                L.v("handleEvent", event, "longEnough=" + longEnough, "thisWanted=" + thisWanted, "otherNetworkType=" + otherNT);
                
                // When time is up and the other network is wanted, switch to it; if only this one
                // is wanted, rest and reopen it; before time is up, leave early only if this
                // network stopped being wanted. Nothing wanted always returns to Ready.
                if (longEnough && otherWanted && thisWanted) {
                    gotoNetworkWithRest(otherNT);
                } else if (longEnough && otherWanted && !thisWanted) {
                    gotoNetworkWithRest(otherNT);
                } else if (longEnough && !otherWanted && thisWanted) {
                    gotoNetworkWithRest(thisNT);
                } else if (longEnough && !otherWanted && !thisWanted) {
                    gotoReady();
                } else if (!longEnough && otherWanted && thisWanted) {
                    // nothing to do except wait longer
                } else if (!longEnough && otherWanted && !thisWanted) {
                    gotoNetworkWithRest(otherNT);
                } else if (!longEnough && !otherWanted && thisWanted) {
                    // nothing to do except wait longer
                } else if (!longEnough && !otherWanted && !thisWanted) {
                    gotoReady();
                } else {
                    // The eight branches above cover every combination of the three flags.
                    Logger.assert_("Unexpected state combination", longEnough, thisWanted, otherWanted);
                }
                break;
            case discoveredCp:
                // The id posted by handleResult; a device seen again is stored once.
                String deviceName = (String)params[0];
                cps.add(deviceName);
                break;
            default:
                Logger.assert_("Unhandled event " + event + "in state", this);
                return false;
            }
            return true;
        }
    }
    
    /**
     * AntPlus and Shimano differ only in network type and session length: 4 s for Shimano, 10 s
     * for AntPlus.
     */
    public class State_Shimano extends State_Discovering {
        public State_Shimano(ANTChannelManagerDiscovery discoverer) {
            super(discoverer);
        }
        @Override public String toString() {
            return "Shimano";
        }
        @Override
        public ANTNetworkType getNetworkType() {
            return ANTNetworkType.SHIMANO;
        }
        @Override
        public long getMaxTimeSec() {
            return 4;
        }
    }
    
    public class State_AntPlus extends State_Discovering {
        public State_AntPlus(ANTChannelManagerDiscovery discoverer) {
            super(discoverer);
        }
        
        @Override public String toString() {
            return "AntPlus";
        }
        @Override
        public ANTNetworkType getNetworkType() {
            return ANTNetworkType.ANT_PLUS;
        }
        @Override
        public long getMaxTimeSec() {
            return 10;
        }
    }
    
    /**
     * Runs the old state's exit, swaps the state, starts or stops the poller and runs the new
     * state's entry, all under ML so no event or callback sees a half-finished switch. Always
     * returns true.
     */
    private boolean setState(State state) {
        synchronized (ML) { // LOCKED
            // The exit handler runs before the swap, so a discovering state releases its channel
            // before the next one is created.
            ML.state.handleEvent(Event.state_exit);
            L.i("setState", ML.state, "to", state);
            ML.state = state;
            L.setPrefix(state.toString());
            // Restarting the poller here resets the seconds count that Recovering and the
            // discovering states compare against.
            if (state.polls()) {
                mPoller.restart();
            } else {
                mPoller.stop();
            }
            ML.state.handleEvent(Event.state_entry);
        	return true;
        }
    }
    
    public enum Event {        
        networks_changed,
        poll,
        state_entry,
        discoveredCp,
        state_exit,
    }
    
    /**
     * Posts the event to mThread; the state is read when the runnable runs, not when it was
     * posted, so an event queued before a switch is handled by the new state.
     */
    private void handleEvent(final Event event, final Object ... params) {
        mThread.post(new Runnable() {
            @Override
            public void run() { // UNLOCKED
                // Only the read is locked; the handler runs outside ML so it can call setState,
                // which takes the lock itself.
                State state;
                synchronized (ML) { // LOCKED
                    state = ML.state;
                } // UNLOCKED
                
                state.handleEvent(event, params);
            }
        });
    }
    
    
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // - Public api
    
    public boolean isDiscovering() {
        // Reports whether any network is wanted, not whether a channel is open right now.
        return !mNetworkTypes.isEmpty();
    }
    
    public void getDiscoveredConnectionParams(Set<ConnectionParams> addTo) {
    	synchronized (ML) {
            addTo.addAll(ML.discoveredCps.values());
		}
    }
    
	/**
	 * Records a result code for each ANT network type from the hardware state and makes the wanted
	 * set hold only the types that are ready. Other states add no code and no wanted type.
	 */
	public void refreshDiscoveryState(
	        HardwareConnectorEnums.HardwareConnectorState             hardwareConnectorState,
	        Set<HardwareConnectorTypes.NetworkType>                networkTypes,
	        Map<HardwareConnectorTypes.NetworkType, DiscoveryResult.DiscoveryResultCode> networkTypeDiscoveryResultCodes)
	{
	    
        Set<ANTNetworkType> wantedNetworkTypes = new HashSet<ANTNetworkType>();

        // Non-ANT network types map to null and are skipped without a result code.
        for (HardwareConnectorTypes.NetworkType networkType : networkTypes) {
            ANTNetworkType antNetworkType = ANTNetworkType.fromNetworkType(networkType);
            if (antNetworkType == null) continue;
            
            switch (hardwareConnectorState) {
            case HARDWARE_NOT_ENABLED:  networkTypeDiscoveryResultCodes.put(networkType,     DiscoveryResult.DiscoveryResultCode.HARDWARE_NOT_ENABLED);      break;
            case HARDWARE_NOT_SUPPORTED:networkTypeDiscoveryResultCodes.put(networkType,     DiscoveryResult.DiscoveryResultCode.HARDWARE_NOT_SUPPORTED);    break;
            case HARDWARE_READY:        wantedNetworkTypes.add(antNetworkType);          networkTypeDiscoveryResultCodes.put(networkType,     DiscoveryResult.DiscoveryResultCode.SUCCESS);                   break;
            default:                    break;
            }
        }

        // retainAll followed by addAll leaves the set equal to wantedNetworkTypes without clearing
        // it first, so concurrent isWanted calls never see an empty set while a type stays wanted.
        mNetworkTypes.retainAll(wantedNetworkTypes);
        mNetworkTypes.addAll(wantedNetworkTypes);

        String networks = toString(mNetworkTypes);
        L.i("refreshDiscoveryState", hardwareConnectorState, networks);

		handleEvent(Event.networks_changed);
	}
	
	/**
	 * Read from several threads without ML; mNetworkTypes is a CopyOnWriteArraySet for that
	 * reason.
	 */
	public boolean isWanted(ANTNetworkType netType) {
	    return mNetworkTypes.contains(netType);
	}
	
    /**
     * Returns the other network if it is wanted, otherwise null.
     */
    private ANTNetworkType getNextNetworkType(ANTNetworkType thisNetworkType) {
        ANTNetworkType nextNetworkType = null;
        switch (thisNetworkType) {
        case ANT_PLUS: nextNetworkType = isWanted(ANTNetworkType.SHIMANO) ? ANTNetworkType.SHIMANO : null; break;
        case SHIMANO: nextNetworkType = isWanted(ANTNetworkType.ANT_PLUS) ? ANTNetworkType.ANT_PLUS : null; break;
        default: break;
        }
        return nextNetworkType;
    }
    
    /**
     * Missing entries count as 0.
     */
    private int getProximity(ANTNetworkType netType) {
        synchronized (ML) { // LOCKED
            Integer proximity = ML.proximities.get(netType);
            return proximity != null ? proximity : 0;
        } // UNLOCKED
    }
    
	/**
	 * 0 and 10 both become 0; other values rise by 3 and cap at 10. Example: 1 becomes 4, 7, 10,
	 * then 0 on the next call.
	 */
	private void increaseSensitivity(ANTNetworkType netType) {
        synchronized (ML) { // LOCKED
            Integer antSensitivity = ML.proximities.get(netType);
            int newAntSensitivity = (antSensitivity == null || antSensitivity == 0 || antSensitivity == 10) ? 0 : Math.min(antSensitivity + 3, 10);
            ML.proximities.put(netType, newAntSensitivity);
            L.i("increaseSensitivity", antSensitivity, "to", newAntSensitivity);
        } // UNLOCKED
    }
    
    /**
     * 0 or missing becomes 10; other values fall by 3 but not below 1. Example: 10 becomes 7, 4,
     * 1, then stays 1.
     */
    private void decreaseSensitivity(ANTNetworkType netType) {
        synchronized (ML) { // LOCKED
            Integer antSensitivity = ML.proximities.get(netType);
            int newAntSensitivity = (antSensitivity == null || antSensitivity == 0) ? 10 : (antSensitivity == 1 ? 1 : Math.max(antSensitivity - 3, 1));
            ML.proximities.put(netType, newAntSensitivity);
            L.i("decreaseSensitivity", antSensitivity, "to", newAntSensitivity);
        } // UNLOCKED
    }

    /**
     * Formats the set as space separated names in brackets, in insertion order; an empty set gives
     * "[]".
     */
    private static String toString(CopyOnWriteArraySet<ANTNetworkType> networks) {
        String s = "[";
        Iterator<ANTNetworkType> i = networks.iterator();
        while (i.hasNext()) {
            s += i.next() + " ";
        }
        return s.trim() + "]";
    }
    
    /**
     * Request shutdown - MUST be called in order to release resources!
     */
    public void shutdown() {
        L.i("shutdown");
        // Emptying the wanted set makes every state go to Ready on the next networks_changed, and
        // the exit from a discovering state releases its channel.
        mNetworkTypes.clear();
        handleEvent(Event.networks_changed);
        // The stop runs on the same thread after the networks_changed event queued just before it,
        // with 3 s for queued work to finish.
        mThread.postDelayed(new Runnable() {

            @Override
            public void run() {
                mThread.stop();
            }
        }, 3000);
    }
    
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // - Helper methods to notify the subclass of the various events

    public enum NotifyType {
        DISCOVERED,
        RSSI_CHANGED, 
        LOST
    };

    /**
     * Builds the key of discoveredCps and the id counted per session: the sensor key, a colon and
     * the device number.
     */
    private static String createDeviceName(ANTSensorType antSensorType, int deviceNumber) {
        return antSensorType.getKey() + ":" + deviceNumber;
    }

    /**
     * Callbacks run on mCallbackHandler, so subclass code never runs under ML or on mThread even
     * though most calls come from inside the lock.
     */
    private void notifyDiscoveryResult(final NotifyType notifyType, final ANTSensorConnectionParams cp) {
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                switch (notifyType) {
                case DISCOVERED:
                    onDeviceDiscovered(cp);
                    break;
                case RSSI_CHANGED:
                    // The RSSI is read when the callback runs, so it may be newer than the value
                    // that triggered the notification.
                    onDiscoveredDeviceRssiChanged(cp, cp.getRssi());
                    break;
                case LOST:
                    onDiscoveredDeviceLost(cp);
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Called when a ConnectionParams is discovered
     */
    public abstract void onDeviceDiscovered(ConnectionParams connectionParams);

    /**
     * Called when a ConnectionParams is not discovered for a while.
     */
    public abstract void onDiscoveredDeviceLost(ConnectionParams connectionParams);

    /**
     * Called when the RSSI of a discovered ConnectionParams changes.
     */
    public abstract void onDiscoveredDeviceRssiChanged(ConnectionParams cp, int newRssi);

}
