/*
 * Static helpers that turn strings into numbers, bytes into hex text, colon-separated hex into a
 * six-byte array, and little-endian bytes into integers. The toX parsers return null or a supplied
 * default instead of throwing when the text is not a number.
 */
package com.ralrevio.common.util;

public class Convert {

    public static String bytesToHexString(byte[] bytes) {
        // No prefix and a comma after every byte, the last one included: {0x0A, 0x1F} gives
        // "0A,1F,".
        return bytesToHexString(bytes, "", ",");
    }

    /**
     * Expects six colon-separated hex fields: fewer throws ArrayIndexOutOfBoundsException, extra
     * ones are ignored, and values above 7F wrap to negative bytes, so "FF" becomes -1.
     */
    public static byte[] machAddressToBytes(String machAddress) {
        String[] machAddressParts = machAddress.split(":");

        byte[] machBytes = new byte[6];
        for (int ndx = 0; ndx < 6; ++ndx) {
            int i = Integer.parseInt(machAddressParts[ndx], 16);
            machBytes[ndx] = Integer.valueOf(i).byteValue();
        }
        return machBytes;
    }

    /**
     * @return null if conversion error
     */
    public static Double toDouble(String s) {
        // A comma decimal separator is accepted, so "1,5" gives 1.5. "1,000.5" becomes "1.000.5"
        // and returns null. A null s throws NullPointerException from replace.
        try {
            final char DP = '.';
            final char COMMA = ',';

            s = s.replace(COMMA, DP);

            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ######################################################################################
    // This function converts a decimal String to its integer value, or returns the given
    // default on error
    // ######################################################################################
    public static int toInt(String varStr, int notUsedError) {
        int var = notUsedError;
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a null string
            // also yields the default.
            var = Integer.parseInt(varStr);
        } catch (NumberFormatException nfe) {
        }
        return var;
    }

    /**
     * @return null if conversion error
     */
    public static Integer toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return null if conversion error
     */
    public static Long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Number toNumber(String s) {
        return toDouble(s);
    }

    /**
     * Weights each dotted field by a power of 1000 counted from the right, so "1.2.3" gives 3 +
     * 2*1000 + 1*1000000 = 1002003; a field that is not an integer makes the result null.
     */
    public static Integer versionStrToInt(String version) {
        if (version == null) {
            return null;
        }

        String[] splits = version.split("\\.");
        int result = 0;
        for (int ii = splits.length - 1; ii >= 0; ii--) {
            try {
                int val = Integer.parseInt(splits[ii]);
                // Math.pow makes the product a double, and += narrows the sum back to int.
                result += val * Math.pow(1000, (splits.length - ii - 1));
            } catch (Exception ex) {
                return null;
            }
        }
        return result;
    }

    public static String bytesToHexString(byte[] bytes, String prefix, String delim) {
        if (bytes != null) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(prefix).append(byteToHexString(b)).append(delim);
            }
            return sb.toString();

        } else {
            return "null";
        }
    }

    /**
     * Gives two uppercase hex digits; Formatter treats a negative byte as unsigned, so -1 gives
     * "FF".
     */
    public static String byteToHexString(byte b) {
        return String.format("%02X", b);
    }

    @Deprecated
    public static int decode1Byte(byte a) {
        // Masking with 0xff yields the byte as unsigned, 0 to 255.
        return (a & 0xff);
    }

    @Deprecated
    public static int decode2Bytes(byte a, byte b) {
        // Little-endian: the first argument is the low byte, so (0x34, 0x12) gives 0x1234.
        return (a & 0xff) | ((b & 0xff) << 8);
    }

    @Deprecated
    public static long decode3Bytes(byte a, byte b, byte c) {
        return (a & 0xff) | ((b & 0xff) << 8) | ((long) (c & 0xff) << 16);

    }

    @Deprecated
    public static long decode4Bytes(byte a, byte b, byte c, byte d) {
        // Without the long cast, the top byte shifted by 24 as an int would go negative for values
        // above 0x7F.
        return (a & 0xff) | ((b & 0xff) << 8) | ((long) (c & 0xff) << 16) | ((long) (d & 0xff) << 24);
    }
}
