/*
 * Shared names for watch sync: the capability the main app advertises, the sync and data paths,
 * and the DataMap keys for blocks and the atoms each block lists.
 */
package com.pelsatro.golfpad.watch;

public class WatchConstants {

    public static final String CAPABILITY_MAIN_APP = "main_app";

    public static final String SYNC_PATH = "sync/2.0";
    public static final String DATA_PATH = "/data";

    public static final String BLOCK_LABEL = "label";
    public static final String BLOCK_STAMP = "stamp";
    public static final String BLOCK_ATOMS = "atoms";

    public static final String ATOM_NAME = "name";
    public static final String ATOM_DATA = "data";
    public static final String ATOM_HASH = "hash";
}
