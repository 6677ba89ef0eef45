/*
 * Encrypts and decrypts byte arrays with TEA over 8-byte big-endian blocks, each block alone under
 * one key held in four ints. The key comes from the constructor's bytes and any adjustKey bytes,
 * so both sides must fold the same bytes in the same order. Ciphertext carries a 4-byte length
 * header and zero padding.
 */
package com.pelsatro.golfpad.encoder;

import java.nio.ByteBuffer;

/**
 * The Tiny Encryption Algorithm over 8-byte blocks, keyed by 16 bytes taken from the given key.
 * encrypt prefixes the plain length and pads to whole blocks; decrypt undoes both.
 */
public class TeaCrypt {

    private static final int DELTA = 0x9E3779B9;
    private static final int ROUNDS = 32;

    private final int[] mKey = new int[4];

    public TeaCrypt(byte[] key) {
        mix(key);
    }

    /** Folds more bytes into the key, so one base key gives a different key per id. */
    public void adjustKey(byte[] extra) {
        mix(extra);
    }

    private void mix(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            // Byte i goes to word (i/4)%4, so bytes 0 to 3 feed word 0 and byte 16 wraps back to
            // word 0; each step multiplies the word by 31 and adds the unsigned byte, so later
            // bytes build on earlier ones.
            int k = (i / 4) % 4;
            mKey[k] = mKey[k] * 31 + (bytes[i] & 0xff);
        }
    }

    public byte[] encrypt(byte[] data) {
        // Header plus data, rounded up to whole blocks: 5 data bytes give (5+4+7)/8*8 = 16, and
        // the padding stays zero from allocate.
        int size = (data.length + 4 + 7) / 8 * 8;
        ByteBuffer buf = ByteBuffer.allocate(size);
        buf.putInt(data.length).put(data);
        buf.rewind();
        for (int i = 0; i < size; i += 8) {
            int v0 = buf.getInt(i), v1 = buf.getInt(i + 4), sum = 0;
            for (int r = 0; r < ROUNDS; r++) {
                sum += DELTA;
                v0 += ((v1 << 4) + mKey[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + mKey[1]);
                v1 += ((v0 << 4) + mKey[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + mKey[3]);
            }
            buf.putInt(i, v0).putInt(i + 4, v1);
        }
        return buf.array();
    }

    public byte[] decrypt(byte[] data) throws Exception {
        if (data.length < 8 || data.length % 8 != 0) {
            throw new Exception("bad block length " + data.length);
        }
        // Works on a copy, so the caller's ciphertext is left as it was.
        ByteBuffer buf = ByteBuffer.wrap(data.clone());
        for (int i = 0; i < data.length; i += 8) {
            // Starts from the sum encrypt reached after 32 additions (the int product wraps the
            // same way) and steps it back each round.
            int v0 = buf.getInt(i), v1 = buf.getInt(i + 4), sum = DELTA * ROUNDS;
            for (int r = 0; r < ROUNDS; r++) {
                v1 -= ((v0 << 4) + mKey[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + mKey[3]);
                v0 -= ((v1 << 4) + mKey[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + mKey[1]);
                sum -= DELTA;
            }
            buf.putInt(i, v0).putInt(i + 4, v1);
        }
        int length = buf.getInt(0);
        // A wrong key or damaged data leaves a garbage header; lengths that cannot fit in the
        // blocks after the header are refused.
        if (length < 0 || length > data.length - 4) {
            throw new Exception("bad length " + length);
        }
        byte[] out = new byte[length];
        System.arraycopy(buf.array(), 4, out, 0, length);
        return out;
    }
}
