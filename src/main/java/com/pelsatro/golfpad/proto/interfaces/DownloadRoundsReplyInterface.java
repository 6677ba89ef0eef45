/*
 * Reply to a rounds download, carrying one round list with a has method; converts to a
 * DownloadRoundsReply.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.DownloadRoundsReply;

public interface DownloadRoundsReplyInterface {

    RoundListInterface getRoundList();

    boolean hasRoundList();

    DownloadRoundsReply toJavaObject();
}
