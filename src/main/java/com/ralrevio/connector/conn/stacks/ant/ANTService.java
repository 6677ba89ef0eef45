/*
 * Static front for one shared ANTServiceBinder held in an AtomicReference. bind creates the binder
 * on first use and binds it, and unbind unbinds it and clears the reference, so the next bind
 * builds a new binder from its own context. Channel requests and adapter queries are passed to the
 * binder, or answered with null or an empty list when there is none. getHardwareState combines
 * ANTChecker's status with the adapter count to choose a connector state.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;

import com.dsi.ant.channel.AdapterInfo;
import com.dsi.ant.channel.IAntAdapterEventHandler;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.util.ant.ANTChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public class ANTService {

    private static final Logger L = new Logger("ANTService");

    private static final AtomicReference<ANTServiceBinder> sANTServiceBinder = new AtomicReference<ANTServiceBinder>();
    
    /**
     * SUPPORTED becomes READY only when at least one adapter is reported. Before bind the adapter
     * list is empty, so the result is NOT_ENABLED.
     */
    public static HardwareConnectorState getHardwareState(Context context) {
    	
    	ANTChecker.ANTStatus antStatus = ANTChecker.checkStatus(context);
    	
    	switch (antStatus) {
		case NOT_SUPPORTED:
			return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
		case MISSING_SERVICES:
			return HardwareConnectorState.HARDWARE_NOT_ENABLED;
		case SUPPORTED:
			if (ANTService.getAdaptersInfo().size() > 0) {
				return HardwareConnectorState.HARDWARE_READY;
			}
			else {
				return HardwareConnectorState.HARDWARE_NOT_ENABLED;
			}
		default:
			Logger.assert_(antStatus);
			return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
		}
    }

    /**
     * The context is used only when no binder exists, and repeated binds reuse the existing binder
     * and the context it was built with.
     */
    public static void bind(Context context) {
    	L.i("bind");
    	ANTServiceBinder antServiceBinder = sANTServiceBinder.get();
    	if (antServiceBinder == null) {
    		antServiceBinder = new ANTServiceBinder(context);
    		sANTServiceBinder.set(antServiceBinder);
    	}
    	antServiceBinder.bind();
    }
    
    public static void unbind() {
    	ANTServiceBinder antServiceBinder = sANTServiceBinder.get();
    	if (antServiceBinder != null) {
    		L.i("unbind");
    		antServiceBinder.unbind();
    		sANTServiceBinder.set(null);
    	}
    	else {
    		L.e("unbind not bound");
    	}
    }
    
    /**
     * True only once the binder holds a service reference, so a binder that is still connecting
     * counts as not bound.
     */
    public static boolean isBound() {
    	ANTServiceBinder antServiceBinder = sANTServiceBinder.get();
    	if (antServiceBinder == null) {
    		return false;
    	}
    	else {
    		return antServiceBinder.getAntService() != null;
    	}
    }
	
	/**
	 * Returns null when no binder exists, otherwise whatever the binder returns for this
	 * configuration.
	 */
	public static ANTChannel acquireChannel(Context context, ANTChannelCfg channelCfg, 
			IAntAdapterEventHandler stateCallback, IAntChannelEventHandler channelCallback) {
		
    	ANTServiceBinder antServiceBinder = sANTServiceBinder.get();
    	if (antServiceBinder == null) {
    		L.i("acquireChannel not bound");
    		return null;
    	}
    	else {
    		return antServiceBinder.acquireChannel(context, channelCfg, stateCallback, channelCallback);
    	}
	}
	
    /**
	 * Notifies the current binder, if any, that the ANT service has been unbound.
	 */
	public static synchronized void handleEventUnbound() {
    	ANTServiceBinder antServiceBinder = sANTServiceBinder.get();
    	if (antServiceBinder == null) {
    		return;
    	}
    	antServiceBinder.handleEventUnbound();
	}
	
	/**
	 * An empty list, not null, when unbound, so callers such as getHardwareState can check size
	 * directly.
	 */
	public static synchronized Collection<AdapterInfo> getAdaptersInfo() {
    	ANTServiceBinder antServiceBinder = sANTServiceBinder.get();
    	if (antServiceBinder == null) {
    		L.w("getAdaptersInfo not bound (yet)");
    		return new ArrayList<AdapterInfo>();
    	}
    	else {
    		return antServiceBinder.getAdaptersInfo();
    	}
	}
	
}
