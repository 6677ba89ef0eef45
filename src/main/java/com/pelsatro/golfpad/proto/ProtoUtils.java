package com.pelsatro.golfpad.proto;

import d.b.a.b1.CodecManager;
import d.f.e.c1;

/**
 * The utility class for proto encoding.
 */
public final class ProtoUtils {

    /**
     * Encodes c1 into a byte array
     *
     * @param message the message to be encoded
     * @return a byte array of the encoded message
     * @throws Exception if the codec is not initialized
     */
    public static byte[] encode(c1 message) throws Exception {
        // Callers must initialize CodecManager first. This method only checks the flag and throws
        // a plain Exception if that was not done.
        CodecManager codecManager = CodecManager.getInstance();
        byte[] bytes = message.toByteArray();
        if (!codecManager.initialized) {
            throw new Exception("initialization error");
        }
        byte[] encoded = codecManager.codec.encode(bytes);
        return encoded;
    }

    /**
     * Converts the message to a string
     * @param message the message to be converted.
     * @return a string of message
     */
    public static String print(c1 message) {
        return message.toString();
    }
}
