/*
 * Process-wide singleton that encrypts serialized protobuf messages and decrypts byte arrays
 * through mCrypt. fixKey must run with the player id before encode or decode, which both throw
 * until then; later fixKey calls are ignored.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.MessageLite;

public class Encoder {
	private static Encoder sInstance = new Encoder();
	
    private TeaCrypt mCrypt = new TeaCrypt("TEA_KEY_PLACEHOLDER".getBytes());
    
    private boolean mKeyAdjusted = false;
        
	public static Encoder getInstance() {
		return sInstance;
	}

	private Encoder ()
	{
	}
		
	public synchronized void fixKey (final String playerId) {
		if (!mKeyAdjusted) {
	        mCrypt.adjustKey(playerId.getBytes());
	        mKeyAdjusted = true;
		}
	}
	
	public byte[] encode (final MessageLite message)
			throws Exception 
	{
		if (!mKeyAdjusted)
			throw new Exception ("initialization error");
		
		return mCrypt.encrypt(message.toByteArray());
	}

	public byte[] decode(final byte[] encoded)
			throws Exception
	{
		if (!mKeyAdjusted)
			throw new Exception ("initialization error");

		return mCrypt.decrypt (encoded);
	}
}
