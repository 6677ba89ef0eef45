/*
 * Round service for a historical round; isRunningAsSecond is false here, so saving goes through
 * RoundService, and setupCommon either builds from a supplied round and saves it or restores the
 * saved one.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.proto.Round;

public class HistoricalRoundServiceCommon extends RoundService {
    @Override
    public boolean isHistoricalRound() {
        return true;
    }

    public boolean isRunningAsSecond() { return false; }

    @Override
    public void saveGameToProto() {
        if(!isRunningAsSecond())
            super.saveGameToProto();
    }

    public void setupCommon(Round round) {
        if(isRunningAsSecond() || round != null) {
            mRoundBuilder = round.toBuilder();
            initRoundContainer();
            saveGameToProto();
        }
        else
            loadGameFromProto();    //no round supplied: restore the saved one
    }
}
