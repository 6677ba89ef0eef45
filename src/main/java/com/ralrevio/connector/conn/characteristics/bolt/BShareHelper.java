/*
 * Sends a device's sharing settings and passes its replies on: rider name and location entries,
 * share-site deletion, and per-site authentication data. Each send calls executeWriteCommand with
 * the expected packet type and a response id, which is the rider id, the site code, or the site
 * code times 100 plus the part number. processPacket routes incoming packets by type to notify
 * methods, which post listener callbacks on mCallbackHandler. The only cached state is the last
 * auth status for each site type, held in ML and guarded by synchronizing on ML. On connect, the
 * capability is registered only when feature flag 16 is enabled.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltShare;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.share.BDeleteShareSitePacket;
import com.ralrevio.connector.packets.bolt.share.BGetShareSiteAuthStatusPacket;
import com.ralrevio.connector.packets.bolt.share.BSetRiderLocationPacket;
import com.ralrevio.connector.packets.bolt.share.BSetRiderNamePacket;
import com.ralrevio.connector.packets.bolt.share.BShareAuthDataCodec;
import com.ralrevio.connector.util.Features;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class BShareHelper extends ControlPointHelper implements BoltShare {
	
	private static final Logger L = new Logger("BShareHelper");
		
	/**
	 * Holds the cached auth statuses, which this class touches only inside synchronized(ML).
	 */
	public static class MustLock {
		/**
		 * A missing key means no status has been received for that site type yet.
		 */
		public final Map<BShareSiteType, BAuthStatus> authStatus = new HashMap<BoltShare.BShareSiteType, BAuthStatus>();

		private MustLock() {}
	}
	
	private final MustLock ML = new MustLock();
	
	/**
	 * A copy-on-write set lets posted Runnables iterate while listeners change on other threads,
	 * with no lock.
	 */
	private final CopyOnWriteArraySet<BoltShare.Listener> mListeners = new CopyOnWriteArraySet<Listener>(); 
		
	public BShareHelper(Observer observer) {
		super(observer, BTLECharacteristic.Type.BOLT_SHARE);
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

	private void notifyAuthStatus(final BShareSiteType sst, final BAuthStatus authStatus) {
		L.v("notifyAuthStatus", sst, authStatus); 
		if (mListeners.isEmpty()) return;
		
		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onAuthStatus(sst, authStatus);
				}
			}
		});    
	}
	
	private void notifyDeleteShareSite(final BShareSiteType shareSiteType) {
		L.v("notifyDeleteShareSite", shareSiteType);
		if (mListeners.isEmpty()) return;
		
		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onDeleteShareSite(shareSiteType);
				}
			}
		});    
	}
	
	private void notifySetAuthData(final BShareSiteType sst, final BAuthResult result) {
		L.ve(result.ok(), "notifySetAuthData", sst, result);
		if (mListeners.isEmpty()) return;
		
		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onSetAuthData(sst, result);
				}
			}
		});    
	}

	/**
	 * Example: id 0xFFFF gives onClearAllRiderInfo, id 5 with count 0 gives onClearRiderInfo(5),
	 * and id 5 with count 3 gives onSetRiderInfo(5, name, 3).
	 */
	private void notifySetRiderInfo(final int id, final String name, final int count) {
		L.v("notifySetRiderInfo", id, name, count);
		if (mListeners.isEmpty()) return;
		
		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					// The id test comes first, so 0xFFFF clears all riders whatever the count is.
					if (id == 0xFFFF) {
						listener.onClearAllRiderInfo();
					} else if (count == 0) {
						listener.onClearRiderInfo(id);
					} else {
						listener.onSetRiderInfo(id, name, count);
					}
				}
			}
		});
	}
	
    private void notifySetRiderInfo(final int id, final TimeInstant t, final float lat, final float lon) {
		L.v("notifySetRiderInfo", id, t, lat, lon);
		if (mListeners.isEmpty()) return;
		
		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onSetRiderInfo(id, t, lat, lon);
				}
			}
		});
	}

	// ---------------------------------------------------------------------------------------------
	// BoltShare
	// ---------------------------------------------------------------------------------------------
    
    @Override
	public BAuthStatus getAuthStatus(BShareSiteType sst) {
		synchronized (ML) {
			// Returns null for a site type whose status has not arrived yet.
			return ML.authStatus.get(sst);
		}
	}
	
    // ---------------------------------------------------------------------------------------------
    // Event Handlers
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onDeviceConnected() {
    	super.onDeviceConnected();
    	// Unlike the sensor helper, nothing is requested here on connect. Auth status arrives only
    	// after sendGetAuthStatus or sendGetAllAuthStatus is called.
    	if (Features.isEnabled(16)) {
    		registerCapability(Capability.CapabilityType.BoltShare);
    	} else {
    		L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
    	}
    }
    
    // ---------------------------------------------------------------------------------------------
    // processPacket 
    // ---------------------------------------------------------------------------------------------

	@Override
    public void processPacket(Packet packet) {
		
		switch (packet.getType()) {
		
		case BSetRiderNamePacket: {
			final BSetRiderNamePacket p = (BSetRiderNamePacket) packet;
			notifySetRiderInfo(p.getId(), p.getName(), p.getCount());
			break;
		}
		
		case BSetRiderLocationPacket: {
			final BSetRiderLocationPacket p = (BSetRiderLocationPacket) packet;
			notifySetRiderInfo(p.getId(), p.getLocationTime(), p.getLat(), p.getLon());
			break;
		}
		
		case BDeleteShareSitePacket: {
			final BDeleteShareSitePacket rsp = (BDeleteShareSitePacket) packet;
			notifyDeleteShareSite(rsp.getSiteType());
			break;
		}
		
		case BShareAuthDataPacket: {
			final BShareAuthDataCodec.Rsp rsp = (BShareAuthDataCodec.Rsp) packet;
			BShareSiteType shareSiteType = rsp.getSiteType();
			BAuthResult authResult = rsp.getResult();
			// Results equal to PACKET_RCVD are not passed to listeners, so only other results
			// reach onSetAuthData.
			if (authResult != BAuthResult.PACKET_RCVD) {
				notifySetAuthData(shareSiteType, authResult);
			}
			break;
		}
		
		case BGetShareSiteAuthStatusPacket: {
			final BGetShareSiteAuthStatusPacket.Rsp rsp = (BGetShareSiteAuthStatusPacket.Rsp) packet;
			BShareSiteType shareSiteType = rsp.getSiteType();
			BAuthStatus authStatus = rsp.getStatus();
			
			// The cache is updated before the notify is posted, so a listener that calls
			// getAuthStatus sees the new value.
			synchronized (ML) {
				ML.authStatus.put(shareSiteType, authStatus);
			}
			
			notifyAuthStatus(shareSiteType, authStatus);
			break;
		}
		} // switch
	}
 		
    // ---------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------

	@Override
	public boolean sendClearAllRiderInfo() {
		L.i("sendClearAllRiderInfo");
		// Clearing all riders uses the reserved id 0xFFFF with an empty name and count 0, which
		// matches the clear-all branch in notifySetRiderInfo.
		Packet packet = executeWriteCommand(
							BSetRiderNamePacket.encodeReqRsp(0xFFFF, "", 0),
							Packet.Type.BSetRiderNamePacket, 0xFFFF); // RespId
		return packet.success();
	}

	@Override
	public boolean sendClearRiderInfo(int id) {
		L.i("sendClearRiderInfo", id);
		// Ids stop at 0xFFFE because 0xFFFF is reserved for clearing all riders.
		if (id < 0 || id > 0xFFFE) {
			throw new IllegalArgumentException("id must be between 0 and 0xFFFE " + id);
		}
		Packet packet = executeWriteCommand(
							BSetRiderNamePacket.encodeReqRsp(id, "", 0),
							Packet.Type.BSetRiderNamePacket, id); // RespId
		return packet.success();
	}

	@Override
	public boolean sendDeleteShareSite(BShareSiteType siteType) {
		L.i("sendDeleteShareSite", siteType);
		Packet packet = executeWriteCommand(
							BDeleteShareSitePacket.encodeReqRsp(siteType),
							Packet.Type.BDeleteShareSitePacket, siteType.getCode()); // RespId
		return packet.success();
	}

	@Override
	public boolean sendGetAllAuthStatus() {
		boolean ok = true;
		// Sends one request per site type and continues after a failure. Since &= does not
		// short-circuit, the result is false if any single request failed.
		for (BShareSiteType shareSiteType : BShareSiteType.VALUES) {
			ok &= sendGetAuthStatus(shareSiteType);
		}
		return ok;
	}

	@Override
	public boolean sendGetAuthStatus(BShareSiteType siteType) {
		L.i("sendGetAuthStatus", siteType);
		Packet p = executeWriteCommand(
				BGetShareSiteAuthStatusPacket.encodeReq(siteType), 
				Packet.Type.BGetShareSiteAuthStatusPacket, siteType.getCode()); // RespId
		return p.success();
	}

	@Override
	public boolean sendSetAuthDataBasic(BShareSiteType siteType, String user, String pass) {
		L.i("sendSetAuthDataBasic", siteType);
		return sendSetAuthDataStrings(siteType, user, pass);
	}

	@Override
	public boolean sendSetAuthDataTokens(BShareSiteType siteType, String token1, String token2) {
		L.i("sendSetAuthDataTokens", siteType);
		// A null second token sends only the first string.
		if (token2 != null) {
			return sendSetAuthDataStrings(siteType, token1, token2);
		} else {
			return sendSetAuthDataStrings(siteType, token1);
		}
	}

	@Override
	public boolean sendSetAuthDataWahooCloud(int user, String token, boolean isPublic) {
		L.i("sendSetAuthDataWahooCloud", user);
		// The user id is sent as its decimal string, followed by the token and then "P" or "S"
		// depending on isPublic. For example, user 42 with isPublic true sends "42", token, "P".
		return sendSetAuthDataStrings(BShareSiteType.WAHOOCLOUD, 
				user + "", token, isPublic ? "P" : "S");
	}

	@Override
	public boolean sendSetRiderInfo(int id, TimeInstant t, float lat, float lon) {
		L.i("sendSetRiderInfo", id, t, lat, lon);
		if (id < 0 || id > 0xFFFE) {
			throw new IllegalArgumentException("id must be between 0 and 0xFFFE " + id);
		}
		Packet packet = executeWriteCommand(
				BSetRiderLocationPacket.encodeReqRsp(
						id, t, (float) Angle.fix180(lat), (float) Angle.fix180(lon)),
				Packet.Type.BSetRiderLocationPacket, id); // RespId
		return packet.success();
	}

	@Override
	public boolean sendSetRiderInfo(int id, String name, int count) { 
		L.i("sendSetRiderInfo", id, name, count);
		if (id < 0 || id > 0xFFFE) {
			throw new IllegalArgumentException("id must be between 0 and 0xFFFE " + id);
		}
		// count must fit in 0 to 0xFF, which is the range of a single unsigned byte.
		if (count < 0 || count > 0xFF) {
			throw new IllegalArgumentException("count must be between 0 and 0xFF " + count);
		}
		Packet packet = executeWriteCommand(
							BSetRiderNamePacket.encodeReqRsp(id, name, count),
							Packet.Type.BSetRiderNamePacket, id); // RespId
		return packet.success();
	}
	
	private boolean sendSetAuthDataStrings(BShareSiteType shareSiteType, String... strs) {
		L.i("sendSetAuthDataStrings", shareSiteType);
		
		// The strings are split into parts no larger than getMaxPacketSize(). A null result means
		// encoding failed and nothing is sent.
		Array<byte[]> parts = BShareAuthDataCodec.encodeReqParts(shareSiteType, strs, getMaxPacketSize());
		boolean ok = true;
		if (parts != null) {
			int partCount = parts.size();
			for (int partNum = 0; partNum < partCount; ++partNum) {
				byte[] part = parts.get(partNum);
				// For example, a site code of 3 and part 2 gives 302. Each part gets its own id
				// while there are fewer than 100 parts.
				int partIdentifier  = shareSiteType.getCode() * 100 + partNum;
				Packet packet = executeWriteCommand(part, Packet.Type.BShareAuthDataPacket, partIdentifier);
				// Every part is sent even after a failure, and the result is true only if all
				// parts succeeded.
				ok &= packet.success();
			}
		} else {
			L.e("sendSetAuthDataStrings encodeReqParts FAILED");
			ok = false;
		}
		return ok;
	}

}
