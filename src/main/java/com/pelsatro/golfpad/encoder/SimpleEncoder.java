/*
 * Swaps each uppercase hex digit for its partner in a fixed permutation, and swaps it back on
 * decode. Every other character, lowercase letters included, is copied unchanged, so
 * decode(encode(s)) equals s.
 */
package com.pelsatro.golfpad.encoder;

import java.util.HashMap;

public class SimpleEncoder
{
    private static final char[] ORIGIN = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
    private static final char[] MIXED = {'3','C','6','9','B','0','2','D','E','4','5','A','7','1','8','F'};

    private static HashMap<Character, Character> sEncodeMap = new HashMap<Character, Character>();
    private static HashMap<Character, Character> sDecodeMap = new HashMap<Character, Character>();

    static {
        // Both maps come from the same index pairs, so each is the inverse of the other; for
        // example '0' encodes to '3' and '3' decodes to '0'.
        for (int i=0; i<ORIGIN.length; i++) {
            sEncodeMap.put(ORIGIN[i], MIXED[i]);
            sDecodeMap.put(MIXED[i], ORIGIN[i]);
        }
    }

    public static String encode(String input) {
        StringBuffer output = new StringBuffer();
        for (char c: input.toCharArray()) {
            Character e = sEncodeMap.get(c);
            output.append(e!=null? e: c);
        }
        return output.toString();
    }

    public static String decode(String input) {
        StringBuffer output = new StringBuffer();
        for (char c: input.toCharArray()) {
            Character e = sDecodeMap.get(c);
            output.append(e!=null? e: c);
        }
        return output.toString();
    }
}
