/*
 * Getter-only view of client details: a nested request context, IP and user-agent strings and a
 * long timestamp, each with a has method; toJavaObject yields a ClientInfo.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ClientInfo;

public interface ClientInfoInterface {

    RequestContextInterface getContext();

    boolean hasContext();

    String getIp();

    boolean hasIp();

    String getUserAgent();

    boolean hasUserAgent();

    long getTimestamp();

    boolean hasTimestamp();

    ClientInfo toJavaObject();
}
