/*
 * Options handed to the native FIT parser as an integer code; fromCode maps a code back to its
 * constant and returns null, or a given default, when none matches.
 */
package com.ralrevio.crux.fit;

public enum CruxFitParserOptions {

    DEFAULT(0),
    /**
     * Code 2; fromCode only matches exact codes, so a combined value such as 3 finds nothing.
     */
    SKIP_HEADER(1 << 1);

    /**
     * Cached because values() builds a new array on every call.
     */
    public static final CruxFitParserOptions[] VALUES = values();

    private final int code;

    CruxFitParserOptions(int code) {
        this.code = code;
    }

    public static CruxFitParserOptions fromCode(int code,
                                                CruxFitParserOptions defaultValue) {
        final CruxFitParserOptions val = fromCode(code);
        return val != null ? val : defaultValue;
    }

    public static CruxFitParserOptions fromCode(int code) {
        for (CruxFitParserOptions val : VALUES) {
            if (val.code == code) {
                return val;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

}
