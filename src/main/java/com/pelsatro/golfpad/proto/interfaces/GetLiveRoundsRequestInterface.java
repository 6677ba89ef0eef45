/*
 * Live-rounds request: three repeated lists (event ids, int known revisions and round tokens),
 * each readable whole, by index or by count, plus an install id with a has method; toJavaObject
 * yields a GetLiveRoundsRequest.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GetLiveRoundsRequest;

import java.util.List;

public interface GetLiveRoundsRequestInterface {

    List<String> getEventIdList();

    String getEventId(int index);

    int getEventIdCount();

    String getInstallId();

    boolean hasInstallId();

    List<Integer> getKnownRevisionList();

    int getKnownRevision(int index);

    int getKnownRevisionCount();

    List<String> getRoundTokenList();

    String getRoundToken(int index);

    int getRoundTokenCount();

    GetLiveRoundsRequest toJavaObject();
}
