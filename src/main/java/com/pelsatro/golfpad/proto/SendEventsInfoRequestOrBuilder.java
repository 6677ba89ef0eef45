/*
 * Read accessors for one optional email, shared by SendEventsInfoRequest and its Builder, as text
 * or UTF-8 bytes.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SendEventsInfoRequestOrBuilder extends MessageLiteOrBuilder {
    String getEmail();

    ByteString getEmailBytes();

    boolean hasEmail();
}
