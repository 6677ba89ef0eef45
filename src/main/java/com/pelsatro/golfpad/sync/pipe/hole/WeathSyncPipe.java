/*
 * Syncs the owner round's weather list, one atom per entry, named and stamped by its time, with
 * the serialized Weather as data. A time of 42 gives an atom named "42" with stamp 42. Splitting
 * ignores the atoms argument, and combining replaces the weather with every received entry through
 * setWeather.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.sync.pipe.SetupSyncPipe;
import com.pelsatro.golfpad.utils.Proto;

import java.util.List;
import java.util.stream.Collectors;

public class WeathSyncPipe extends SetupSyncPipe {
    public static final String LABEL = "weath";

    private WeathSyncPipe() {
    }

    public static synchronized WeathSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(WeathSyncPipe.class);
    }

    @Override
    protected List<SyncDispatcher.SyncAtom> splitIntoAtoms(List<SyncDispatcher.SyncAtom> atoms) {
        // Entries that share a time get the same name.
        return getRoundManager().getLiveRoundService().getOwnerRound()
                .getWeatherList().stream().map(w -> new SyncDispatcher.SyncAtom("" + w.getTime(), Proto.toBytes(w), w.getTime())).collect(Collectors.toList());
    }

    @Override
    protected void combineFromAtoms(List<SyncDispatcher.SyncAtom> atoms) {
        getRoundManager().getLiveRoundService().setWeather(
                atoms.stream().map(a -> (Round.Weather) Proto.read(a.getData(), Round.Weather.newBuilder()))
                .collect(Collectors.toList()));
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
