/*
 * Request to share a round by email: a sharing config, the round and a request context, each with
 * a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.EmailShareRequest;

public interface EmailShareRequestInterface {

    SharingConfigInterface getConfig();

    boolean hasConfig();

    RoundInterface getRound();

    boolean hasRound();

    RequestContextInterface getContext();

    boolean hasContext();

    EmailShareRequest toJavaObject();
}
