/*
 * Substitutes characters through a pair of static maps filled once from the paired ORIGIN and
 * MIXED tables, one map for each direction. decode reverses encode for text made only of the
 * sixteen ORIGIN characters.
 */
package com.pelsatro.golfpad;

import java.util.HashMap;

/**
 * Simple encoder for encoding & decoding hex strings. It substitutes each hex
 * digit with another one from a fixed mapping.
 * 
 */
public class SimpleEncoder {
	private static final char[] ORIGIN = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', };

	private static final char[] MIXED = { '3', 'C', '6', '9', 'B', '0', '2',
			'D', 'E', '4', '5', 'A', '7', '1', '8', 'F', };

	private static HashMap<Character, Character> sEncodeMap = new HashMap<Character, Character>();
	private static HashMap<Character, Character> sDecodeMap = new HashMap<Character, Character>();

	static {
		for (int i = 0; i < ORIGIN.length; i++) {
			sEncodeMap.put(ORIGIN[i], MIXED[i]);

			sDecodeMap.put(MIXED[i], ORIGIN[i]);
		}
	}

	/**
	 * Maps each character through sEncodeMap; a character not in ORIGIN, such as lowercase hex,
	 * has no entry, so "null" is appended in its place.
	 */
	public static String encode(String src) {
		StringBuffer buf = new StringBuffer();
		char[] chars = src.toCharArray();
		for (char c : chars) {
			buf.append(sEncodeMap.get(c));
		}
		return buf.toString();
	}

	public static String decode(String src) {
		StringBuffer buf = new StringBuffer();
		char[] chars = src.toCharArray();
		for (char c : chars) {
			buf.append(sDecodeMap.get(c));
		}
		return buf.toString();
	}
}
