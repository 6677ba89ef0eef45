/*
 * Holds a named byte payload and a hash in a serializable triple: the two-argument constructor
 * computes the CRC32 of the data, or 0 for null data. The getters map name, data and hash onto the
 * triple's three slots.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.utils.func.Triplet;

import java.io.Serializable;

public class StateAtom extends Triplet<String, byte[], Long> implements Serializable {

    public StateAtom (String name, byte[] data) {
        this(name, data, data != null ? Utils.getCRC32(data) : 0);
    }

    public StateAtom (String name, byte[] data, long hash) {
        super(name, data, hash);
    }

    public String getName() {
        return getAlpha();
    }

    public byte[] getData() {
        return getBetta();
    }

    public long getHash() {
        return getGamma();
    }

}
