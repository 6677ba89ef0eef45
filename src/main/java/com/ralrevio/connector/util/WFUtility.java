package com.ralrevio.connector.util;

/**
 * Small helpers for the trainers' wire values.
 */
public final class WFUtility {

    private WFUtility() {
    }

    /** @return the low 16 bits of the value, as an unsigned short held in an int */
    public static int USHORT(int value) {
        return value & 0xFFFF;
    }
}
