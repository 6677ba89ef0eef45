/*
 * An event player, identified by an install id and a round token, each with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.EventPlayer;

public interface EventPlayerInterface {

    String getInstallId();

    boolean hasInstallId();

    String getRoundToken();

    boolean hasRoundToken();

    EventPlayer toJavaObject();
}
