package com.pelsatro.golfpad.watch.gear;

/**
 * What GearService hands a Gear watch's traffic to (set with GearService.setClient): the data the
 * watch sends, and the news that a watch connected.
 */
public interface WatchClient {
    void onWatchMessage(byte[] data);

    void onConnect();
}
