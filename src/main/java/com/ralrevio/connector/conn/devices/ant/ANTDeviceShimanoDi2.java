/*
 * Turns pages decoded by a custom Shimano PCC shim into button events, battery packets and gear
 * selection packets for this device. The constructor builds the two helpers and the shim, handing
 * the shim the anonymous Parent, which receives each page and dispatches on its type. Bike-status
 * pages only store the maximum front and rear gear counts; battery/speeds pages later combine
 * those stored counts with the current gear indices, so the two page types share state through
 * numberOfGearsFront and numberOfGearsRear. requestAccess starts the shim and then posts a SUCCESS
 * access result to the handler thread.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ButtonInput;
import com.ralrevio.connector.capabilities.GearSelection;
import com.ralrevio.connector.conn.characteristics.ButtonInputHelper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.GearSelectionHelper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.conn.profiles.ANTCustomPccShim;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.batt.BatteryPercentPacket;
import com.ralrevio.connector.packets.shifting.GearSelectionPacket;
import com.ralrevio.connector.pages.shimano.ANTDataPageShim;
import com.ralrevio.connector.pages.shimano.ANTDataPageShimBattSpeeds;
import com.ralrevio.connector.pages.shimano.ANTDataPageShimBikeStatus;
import com.ralrevio.connector.pages.shimano.ANTDataPageShimSwitchStatus;
import com.ralrevio.connector.pages.shimano.ShiftingFeatureStatus;
import com.ralrevio.connector.pages.shimano.ShimanoRemoteSwitch;

import java.util.EnumMap;
import java.util.Map;

/**
 * ANT Shimano Di2 bike.
 */
public class ANTDeviceShimanoDi2 extends ANTDeviceCustom {
    
    private final Logger L;
    
    private final ButtonInputHelper mButtonInputHelper;
    
    private final GearSelectionHelper mGearSelectionHelper;
    
    private final ANTCustomPccShim mANTCustomPccShim;
    
    /**
     * Stays -1 until a bike-status page reports VALID front shifting; until then every front
     * GearStatus carries -1 as its gear count.
     */
    private int numberOfGearsFront = -1;
    
    private int numberOfGearsRear = -1;
    
    public ANTDeviceShimanoDi2(final Context context, ANTSensorConnectionParams params, BaseDevice.Observer observer) {
        super(context, params, observer);
        L = new Logger("ANTDeviceShimanoDi2:" + params.getDeviceNumber());
        final CharacteristicHelper.Observer helperObserver = getHelperObserver();
        mButtonInputHelper = new ButtonInputHelper(helperObserver);
        mGearSelectionHelper = new GearSelectionHelper(helperObserver);
        // The Parent field is already set here because instance field initializers run right after
        // super(...) returns, before the rest of the constructor body.
        mANTCustomPccShim = new ANTCustomPccShim(context, params, mDeviceStateChangeReceiver,
                mANTCustomPccShimanoDi2Parent);
    }
    
    /**
     * This is where we process the incoming pages in the context of this device's capabilities. We
     * can map pages to Packets at this point.
     */
    private final ANTCustomPccShim.Parent mANTCustomPccShimanoDi2Parent = new ANTCustomPccShim.Parent() {
        
        // Last sequence number seen for each remote switch; a missing key means the switch has not
        // been seen since this device was created.
        private final Map<ShimanoRemoteSwitch, Integer> sequences = new EnumMap<ShimanoRemoteSwitch, Integer>(
                ShimanoRemoteSwitch.class);
        
        @Override
        public void onPacket(Packet packet) {
        }
        
        @Override
        public void onANTDataPageShim(ANTDataPageShim antDataPageShim) {
            // Page types not listed here fall through the switch and are ignored.
            switch (antDataPageShim.getANTDataPageShimType()) {
                case BATTERY_LEVEL_AND_NUMBER_OF_SPEEDS:
                    onANTDataPageShimBattSpeeds((ANTDataPageShimBattSpeeds) antDataPageShim);
                break;
                
                case BIKE_STATUS:
                    onANTDataPageShimBikeStatus((ANTDataPageShimBikeStatus) antDataPageShim);
                break;
                
                case SWITCH_STATUS:
                    onANTDataPageShimSwitchStatus((ANTDataPageShimSwitchStatus) antDataPageShim);
                break;
            }
        }
        
        private void onANTDataPageShimSwitchStatus(ANTDataPageShimSwitchStatus page) {
            L.v("onANTDataPageShimSwitchStatus", page);
            {
                for (ShimanoRemoteSwitch sw : ShimanoRemoteSwitch.VALUES) {
                    ANTDataPageShimSwitchStatus.SwitchStatus switchStatus = page.getSwitchStatus(sw);
                    int currentSeq = switchStatus.getSequenceNumber();
                    // put both stores the new sequence and returns the old one, so a single call
                    // reads the previous value and updates the map.
                    Integer previousSeq = sequences.put(sw, currentSeq);
                    
                    ANTDataPageShimSwitchStatus.SwitchCommand command = switchStatus.getCommand();
                    
                    if ((previousSeq == null) && (command == ANTDataPageShimSwitchStatus.SwitchCommand.RELEASE)) {
                        // Ignore an initial release - we want to make sure button up only comes after button down 
                    } else {
                        // Commands with no matching button action give null, and no event fires,
                        // although their sequence number has already been stored above.
                        ButtonInput.ButtonAction action = command.asButtonInputAction();
                        
                        if (action != null) {
                            // An event fires only the first time a switch is seen or when its
                            // sequence number changes, which includes the counter wrapping. If the
                            // same page arrives again with, say, seq 7 after 7, it raises no second event.
                            if (previousSeq == null) {
                                // execute the action
                            } else if (currentSeq != previousSeq) {
                                // execute the action
                            } else {
                                // same sequence as previous so already executed
                                action = null;
                            }
                            
                            if (action != null) {
                                // The switch maps to a button position, and the helper receives
                                // that position together with the action.
                                final ButtonInput.ButtonPosition buttonPosition = sw.asButtonInputPosition();
                                mButtonInputHelper.processButtonEvent(buttonPosition, action);
                            }
                        }
                    }
                }
            }
        }
        
        private void onANTDataPageShimBikeStatus(ANTDataPageShimBikeStatus page) {
            L.v("onANTDataPageShimBikeStatus", page);
            
            {
                ShiftingFeatureStatus frontShiftingStatus = page.getFrontShiftingStatus();
                // Any status other than VALID keeps the previous count, so one invalid page does
                // not erase a count learned earlier.
                if (frontShiftingStatus == ShiftingFeatureStatus.VALID) {
                    numberOfGearsFront = page.getMaxFrontSpeeds();
                }
            }
            {
                ShiftingFeatureStatus rearShiftingStatus = page.getRearShiftingStatus();
                if (rearShiftingStatus == ShiftingFeatureStatus.VALID) {
                    numberOfGearsRear = page.getMaxRearSpeeds();
                }
            }
        }
        
        private void onANTDataPageShimBattSpeeds(ANTDataPageShimBattSpeeds page) {
            L.v("onANTDataPageShimBattSpeeds", page);
            
            {
                final int batteryLevelPercent = page.getBatteryLevelPercent();
                // The accepted range is 0 to 100 inclusive; for example, 101 or -1 is logged and
                // no battery packet is sent.
                if ((batteryLevelPercent >= 0) && (batteryLevelPercent <= 100)) {
                    processPacket(new BatteryPercentPacket(batteryLevelPercent));
                } else {
                    L.w("onANTDataPageShimBattSpeeds invalid batteryLevelPercent", batteryLevelPercent);
                }
            }
            {
                // Either side can be null when its gear index is negative, and the packet is still
                // sent with the other side alone.
                GearSelection.GearStatus front = createGearStatus(page, GearSelection.GearType.FRONT);
                GearSelection.GearStatus rear = createGearStatus(page, GearSelection.GearType.REAR);
                
                if ((front == null) && (rear == null)) {
                    L.w("onANTDataPageShimBattSpeeds no front nor rear GearStatus");
                } else {
                    final GearSelectionPacket gsp = new GearSelectionPacket(front, rear);
                    processPacket(gsp);
                }
            }
        }
        
        @Override
        public Context getContext() {
            return ANTDeviceShimanoDi2.this.getContext();
        }
        
        @Override
        public Handler getThread() {
            return ANTDeviceShimanoDi2.this.getThread();
        }
    };
    
    /**
     * Builds a status from the page's current gear index and the gear count stored from the last
     * valid bike-status page. A negative index returns null. For example, index 3 on the rear with
     * no valid bike-status page yet gives GearStatus(REAR, 3, -1).
     */
    private GearSelection.GearStatus createGearStatus(ANTDataPageShimBattSpeeds page, GearSelection.GearType gearType) {
        int curGearIndex = page.getGearIndex(gearType);
        
        if (curGearIndex >= 0) {
            int numberOfGears = getNumberOfGears(gearType);
            return new GearSelection.GearStatus(gearType, curGearIndex, numberOfGears);
        } else {
            L.w("createGearStatus invalid current gear");
            return null;
        }
    }
    
    private int getNumberOfGears(GearSelection.GearType gearType) {
        switch (gearType) {
            case FRONT:
                return numberOfGearsFront;
                
            case REAR:
                return numberOfGearsRear;
                
            default:
                // Any gear type other than FRONT or REAR logs an assertion and yields -1, the same
                // value as an unknown count.
                Logger.assert_(gearType.name());
                return -1;
        }
    }
    
    //
    // Lifecycle methods
    //
    
    @Override
    public void init() {
        // The base init runs first, and the helpers are registered afterwards; only the button
        // helper has registerCapabilities called here.
        super.init();
        
        registerHelper(mButtonInputHelper);
        mButtonInputHelper.registerCapabilities();
        
        registerHelper(mGearSelectionHelper);
    }
    
    @Override
    public void requestAccess(Context context) {
        L.i("requestAccess");
        
        // The shim's access request has no result callback here, so the result is synthesised
        // below.
        mANTCustomPccShim.requestAccess();
        
        // TODO: Need a better way to do this?
        L.i(">> Thread onRequestAccessResult in requestAccess");
        // Posting to mThread reports the result on a later turn of the handler's queue, using
        // whatever device state the shim holds by then, instead of from inside this call.
        mThread.post(new Runnable() {
            
            @Override
            public void run() {
                L.i("<< Thread onRequestAccessResult in requestAccess");
                
                DeviceState deviceState = mANTCustomPccShim.getCurrentDeviceState();
                onRequestAccessResult(mANTCustomPccShim, RequestAccessResult.SUCCESS, deviceState);
            }
        });
    }
    
    //
    // Object methods
    //
    
    @Override
    public String toString() {
        return "ANTDeviceShimanoDi2 [" + getDeviceNumber() + "]";
    }
    
    //
    // Implementation
    //
    
    @Override
    public Logger L() {
        return L;
    }
    
}
