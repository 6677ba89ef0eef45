/*
 * Encrypts and decrypts byte arrays with one TeaCrypt object, reached either through the shared
 * instance or through a fresh one per caller. fixKey must succeed once before encode or decode,
 * which otherwise throw; calls after the first leave the key as it is.
 */
package com.pelsatro.golfpad.encoder;

public class Encoder {

    private static Encoder sInstance = new Encoder();

    public static synchronized Encoder getInstance() {
        return sInstance;
    }

    public static Encoder getIndependentInstance() {
        return new Encoder();
    }

    private TeaCrypt mCrypt = new TeaCrypt("ENCODER_KEY_PLACEHOLDER".getBytes());
    private boolean mKeyAdjusted = false;

    private Encoder() {}

    public synchronized void fixKey(String app_server_id) {
        if (!mKeyAdjusted) {
            mCrypt.adjustKey(app_server_id.getBytes());
            // Set only after adjustKey returns, so if that call throws, a later fixKey can try
            // again.
            mKeyAdjusted = true;
        }
    }

    public byte[] encode(byte[] data) throws Exception {
        if (!mKeyAdjusted) {
            throw new Exception("initialization error");
        }
        return mCrypt.encrypt(data);
    }

    public byte[] decode(byte[] data) throws Exception {
        if (!mKeyAdjusted) {
            throw new Exception("initialization error");
        }
        return mCrypt.decrypt(data);
    }
}
