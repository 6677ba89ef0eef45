/*
 * Defines the data that flows through the sync chain. A SyncBus maps pipe labels to SyncBlocks,
 * each block pairs a stamp with a list of SyncAtoms, and each atom carries a name, raw bytes and a
 * CRC32-based hash. Pipes and outside receivers alike accept a bus through dispatch.
 */
package com.pelsatro.golfpad.sync;

import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;
import com.pelsatro.golfpad.utils.func.Triplet;
import com.google.common.primitives.Bytes;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface SyncDispatcher {
    /**
     * Forms the path prefix used by the controller's getBusPath.
     */
    static final String SYNC_PATH = "sync/2.0";

    void dispatch(SyncBus bus);

    /**
     * An insertion-ordered map from pipe label to block; pipes put, replace and remove entries in
     * place as the bus passes through them.
     */
    class SyncBus extends LinkedHashMap<String, SyncBlock> {
        public static final String ATOM_HASH = "hash";
        public static final String ATOM_NAME = "name";
        public static final String ATOM_DATA = "data";
        public static final String BLOCK_STAMP = "stamp";
        public static final String BLOCK_ATOMS = "atoms";
        public static final String BLOCK_LABEL = "label";

        public SyncBus(Map<String, SyncBlock> map) {
            super(map);
        }
    }

    class SyncBlock extends Pair<String, List<SyncAtom>> {
        public static String STAMP_UNK = "STAMP_UNK";

        public SyncBlock(String stamp, List<SyncAtom> atoms) {
            super(stamp, atoms);
        }

        public SyncBlock(String stamp) {
            this(stamp, null);
        }

        /**
         * An empty request block: unknown stamp and null atoms.
         */
        public SyncBlock() {
            this(STAMP_UNK);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the arguments.
         */
        public SyncBlock(SyncAtom... atoms) {
            super(STAMP_UNK, Arrays.asList(atoms));
        }

        public String getStamp() {
            return key;
        }

        public List<SyncAtom> getAtoms() {
            return val;
        }
    }

    class SyncAtom extends Triplet<String, byte[], Long> implements Serializable {
        public static final SyncAtom VOID = new SyncAtom("VOID", null);

        public SyncAtom(String name, byte[] data, long hash) {
            super(name, data, hash);
        }

        public SyncAtom(String name, byte[] data) {
            this(name, data, calcHash(name, data));
        }

        /**
         * Null data counts as empty. Data longer than one byte is hashed alone, while shorter data
         * is hashed after the name's bytes; for example, name "elevn" with one data byte hashes
         * six bytes.
         */
        static long calcHash(String key, byte[] data) {
            if (data == null) {
                data = new byte[0];
            }
            return Utils.getCRC32((data.length > 1) ? data : Bytes.concat(key.getBytes(), data));
        }

        public String getName() {
            return alpha;
        }

        public byte[] getData() {
            return betta;
        }

        public long getHash() {
            return gamma;
        }
    }
}
