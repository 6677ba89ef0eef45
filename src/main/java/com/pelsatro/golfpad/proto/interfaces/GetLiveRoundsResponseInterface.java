/*
 * Live-rounds response: a repeated list of LiveRound patches, read whole, by index or by count;
 * each entry converts on its own through the nested interface.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.GetLiveRoundsResponse;

import java.util.List;

public interface GetLiveRoundsResponseInterface {

    List<? extends LiveRoundInterface> getPatchesList();

    LiveRoundInterface getPatches(int index);

    int getPatchesCount();

    GetLiveRoundsResponse toJavaObject();

    /**
     * One patches entry: a round, a proto patch, a round token and an int applyToRevision, each
     * with a has method; converts to GetLiveRoundsResponse.LiveRound.
     */
    public interface LiveRoundInterface {

        RoundInterface getRound();

        boolean hasRound();

        ProtoPatchInterface getPatch();

        boolean hasPatch();

        String getRoundToken();

        boolean hasRoundToken();

        int getApplyToRevision();

        boolean hasApplyToRevision();

        GetLiveRoundsResponse.LiveRound toJavaObject();
    }
}
