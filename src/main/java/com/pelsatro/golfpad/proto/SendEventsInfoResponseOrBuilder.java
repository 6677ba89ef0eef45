/*
 * Read-only view shared by the empty response message and its builder.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SendEventsInfoResponseOrBuilder extends
    MessageLiteOrBuilder {
}
