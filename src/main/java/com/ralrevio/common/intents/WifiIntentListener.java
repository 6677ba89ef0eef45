/*
 * Decodes the seven Wi-Fi broadcasts registered in populateFilter and dispatches each to an empty
 * hook for subclasses, translating raw extras into the nested WifiState and WifiConnectionState
 * enums. Network-state and supplicant-state broadcasts are compared with the last value seen, held
 * in two instance fields that persist across broadcasts and are never reset here, so only the
 * first value and later transitions reach onWifiConnectionStateChanged and
 * onSupplicantStateChanged. The connected and not-connected hooks, by contrast, fire on every
 * network-state broadcast. Scan results are fetched from WifiManager when the scan broadcast
 * arrives, through the context the listener was started with.
 */
package com.ralrevio.common.intents;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ralrevio.common.log.Logger;

import java.util.List;

/**
 * Android intent receiver for WIFI 
 */
public class WifiIntentListener extends GlobalIntentListener {
	private static final Logger L = new Logger("WifiIntentListener");
	
	/**
	 * Last supplicant state reported; null until the first SUPPLICANT_STATE_CHANGED broadcast,
	 * which is then reported with UNINITIALIZED as its previous state.
	 */
	private SupplicantState mLastSuppState;
	
	/**
	 * Codes match the WifiManager.WIFI_STATE_* values carried in the state extras (DISABLING 0,
	 * DISABLED 1, ENABLING 2, ENABLED 3, UNKNOWN 4), so declaration order differs from code order.
	 */
	public enum WifiState {
		DISABLED(1),
		DISABLING(0),
		ENABLED(3),
		ENABLING(2),
		UNKNOWN(4);
		
		/**
		 * Cached copy of values(), which returns a new array on each call.
		 */
		public static final WifiState[] VALUES = WifiState.values();
		
		private final byte code;
		
		private WifiState(int code) {
			this.code = (byte) code;
		}
		
		public boolean enabled() {
			return this == ENABLED;
		}
		
		public byte getCode() {
			return code;
		}
		
		/**
		 * Linear scan over the five values; any other code, such as the -1 default used when an
		 * extra is missing, returns null.
		 */
		public static WifiState fromCode(int code) {
			for (WifiState wifistate : VALUES) {
				if (wifistate.getCode() == code)
					return wifistate;
			}
			
			return null;
		}
	}
	
	/**
	 * The five names equal NetworkInfo.State names, which fromNetworkInfoState relies on through
	 * valueOf; renaming one would make valueOf throw IllegalArgumentException.
	 */
	public enum WifiConnectionState { 
		DISCONNECTED(0),
		CONNECTING(1),
		CONNECTED(2),
		DISCONNECTING(3),
		UNKNOWN(4);
		
		public static final WifiConnectionState[] VALUES = WifiConnectionState.values();
		
		private final byte code;
		
		private WifiConnectionState(int code) {
			this.code = (byte) code;
		}
		
		public boolean connected() {
			return this == CONNECTED;
		}
		
		public boolean disconnected() {
			return this == DISCONNECTED;
		}
		
		public byte getCode() {
			return code;
		}
		
		public boolean isConnecting() {
			return this == CONNECTING;
		}
		
		public static WifiConnectionState fromCode(int code) {
			for (WifiConnectionState connectionState : VALUES) {
				if (connectionState.getCode() == code)
					return connectionState;
			}
			
			return null;
		}
		
		public static WifiConnectionState fromNetworkInfoState(NetworkInfo.State state) {
			switch (state) {
			case CONNECTED:
			case CONNECTING:
			case DISCONNECTED:
			case DISCONNECTING:
			case UNKNOWN:
				return WifiConnectionState.valueOf(state.name());
			// SUSPENDED has no counterpart here and is treated as DISCONNECTED.
			case SUSPENDED:
				return DISCONNECTED;
			// Reached only by a NetworkInfo.State constant not listed above; it is passed to
			// Logger.assert_ and mapped to UNKNOWN.
			default:
				Logger.assert_(state);
				return UNKNOWN;
			}
		}
	}

	/**
	 * Last connection state reported; null until the first network-state broadcast that has a
	 * state.
	 */
	private WifiConnectionState mLastWifiState = null;

	@Override
	public final void onReceive(String action, Intent intent) {
        switch (action) {
	        case WifiManager.NETWORK_IDS_CHANGED_ACTION: // Broadcast intent action indicating that the configured networks changed. 
	        	onNetworkIdsChanged();
	            break;
	        case WifiManager.NETWORK_STATE_CHANGED_ACTION: { // Broadcast intent action indicating that the state of Wi-Fi connectivity has changed
	        	final NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
	        	// A broadcast without network info or without a state is skipped entirely, leaving
	        	// mLastWifiState unchanged.
	        	if (networkInfo == null)
	        		break;
	        	
	        	final State wme = networkInfo.getState();
	        	if (wme == null)
	        		return;
	        	
	        	// These hooks run on every such broadcast, before and regardless of the change
	        	// check below; the BSSID and WifiInfo extras are read only for CONNECTED and are
	        	// null when absent.
	        	switch (wme) {
	        	case CONNECTED:
	        		final String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
	        		final WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
	        		onNetworkConnected(networkInfo, bssid, wifiInfo);
	        		break;
	        	default:
	        		onNetworkNotConnected(networkInfo);
	        		break;
	        	}

	        	// Example: CONNECTING then CONNECTED yields (CONNECTED, CONNECTING), a second
	        	// CONNECTED is dropped, and SUSPENDED after DISCONNECTED is dropped too because
	        	// both map to DISCONNECTED.
	        	WifiConnectionState currState = WifiConnectionState.fromNetworkInfoState(wme);
	        	WifiConnectionState prevState = mLastWifiState;
        		
	        	if (prevState != null) {
	        		// This break leaves the outer action switch, so mLastWifiState is not
	        		// rewritten.
	        		if (prevState == currState) {
	        			// No state change 
	        			break;
	        		} 
        		} else {
        			// We don't know the previous state - still want to flag this
        			prevState = WifiConnectionState.UNKNOWN;
        		}
	        	
	        	onWifiConnectionStateChanged(currState, prevState);
	        	mLastWifiState = currState;
	            break;
	        }
	        case WifiManager.RSSI_CHANGED_ACTION: { // Broadcast intent action indicating that the received signal strength in dBm has changed.
	        	// A missing RSSI extra is reported as 0.
	        	onRssiChanged(intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0));
	            break;
	        }
	        case WifiManager.WIFI_STATE_CHANGED_ACTION: {
	        	WifiState toState;
	        	// -1 marks a missing extra; fromCode returns null for it and for any unknown code,
	        	// which is logged and replaced by UNKNOWN.
	        	int wifiStateCode = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
	        	toState = WifiState.fromCode(wifiStateCode);
	        	if (toState == null) {
	        		L.e("onReceive WIFI_STATE_CHANGED_ACTION invalid stateCode", wifiStateCode);
	        		toState = WifiState.UNKNOWN;
	        	}
	        	
	        	WifiState fromState;  
	        	// The previous state is decoded the same way and independently, and no change
	        	// check is made, so every such broadcast is forwarded.
	        	int prevWifiStateCode = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, -1);
	        	fromState = WifiState.fromCode(prevWifiStateCode);
	        	if (fromState == null) {
	        		L.e("onReceive WIFI_STATE_CHANGED_ACTION invalid prevStateCode", prevWifiStateCode);
	        		fromState = WifiState.UNKNOWN;
	        	}

	        	onWifiStateChanged(toState, fromState);
	            break;
	        }
	        case WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION: { // Broadcast intent action indicating that a connection to the supplicant has been established (and it is now possible to perform Wi-Fi operations) or the connection to the supplicant has been lost. 
	        	// A missing extra reads as disconnected.
	        	final boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
	        	onSupplicantConnectionChanged(connected);
	            break;
	        }
	        case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION: { // Broadcast intent action indicating that the state of establishing a connection to an access point has changed.
	        	final SupplicantState currState;
	        	currState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
	        	// A missing new state returns without updating mLastSuppState.
	        	if (currState == null)
	        		return;
	        	
        		// Read before the change check, so a repeated state carrying ERROR_AUTHENTICATING
        		// is not reported; with no error extra the -1 default gives false.
        		int errorCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
        		boolean supplicantError = (errorCode == WifiManager.ERROR_AUTHENTICATING);

	        	final SupplicantState prevState;
	        	// An unchanged state breaks out without calling the hook or touching
	        	// mLastSuppState.
	        	if (mLastSuppState != null) {
	        		if (mLastSuppState == currState) {
	        			// No state change 
	        			break;
	        		} else {
	        			prevState = mLastSuppState;
	        		}
	        	} else {
	        		// We don't know the previous state - still want to flag this
	        		prevState = SupplicantState.UNINITIALIZED;
	        	}
	        	
	        	onSupplicantStateChanged(currState, prevState, supplicantError);
	        	mLastSuppState = currState;
	            break;
	        }
	        case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: 
	        	// Each missing link (start context, application context, WifiManager, result list)
	        	// ends handling with no callback.
	        	final Context context = getStartContext();
	        	if (context == null)
	        		return;
	        	final Context applicationContext = context.getApplicationContext(); 
	        	if (applicationContext == null)
	        		return;

	        	WifiManager wifiMgr = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
	        	if (wifiMgr == null)
	        		return;
	        	List<ScanResult> scanResults = wifiMgr.getScanResults();
	        	if (scanResults == null)
	        		return;
	        	
	        	onScanResultsAvailable(scanResults);
	        	break;
	        default:
        		break;
        }
	}

	/**
	 * Lists the same seven actions that onReceive handles; a case added there also needs its
	 * action here for the filter to match it.
	 */
	@Override
	public final void populateFilter(IntentFilter filter) {
		filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
	}
	
	@SuppressWarnings("unused")
	public void onScanResultsAvailable(List<ScanResult> scanResults) {
	}

	public void onRssiChanged(int newRssi) {
	}
	
	@SuppressWarnings("unused")
	public void onWifiStateChanged(WifiState toState, WifiState fromState) {
	}

	@SuppressWarnings("unused")
	public void onWifiConnectionStateChanged(WifiConnectionState state, WifiConnectionState prevState) {
	}

	@SuppressWarnings("unused")
	public void onNetworkIdsChanged() {
	}

	@SuppressWarnings("unused")
	public void onNetworkConnected(NetworkInfo networkInfo, String bssid, WifiInfo wifiInfo) {
		
	}
	
	@SuppressWarnings("unused")
	public void onNetworkNotConnected(NetworkInfo networkInfo) {
	}

	@SuppressWarnings("unused")
	public void onSupplicantConnectionChanged(boolean connected) {
	}

	@SuppressWarnings("unused")
	public void onSupplicantStateChanged(SupplicantState newSuppState, SupplicantState prevSuppState, boolean hasSupplicantError) {
	}
}
