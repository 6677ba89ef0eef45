/*
 * Syncs elevation state for the live round's course under the label "elevn". The provider from
 * getElevationProvider builds the outgoing atoms for the course container and takes the incoming
 * ones through setState.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.sync.pipe.SetupSyncPipe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ElevnSyncPipe extends SetupSyncPipe {
    public static final String LABEL = "elevn";

    private ElevnSyncPipe() {
    }

    public static synchronized ElevnSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(ElevnSyncPipe.class);
    }

    @Override
    protected List<SyncDispatcher.SyncAtom> splitIntoAtoms(List<SyncDispatcher.SyncAtom> atoms) {
        final LiveRoundService liveRoundService = getRoundManager().getLiveRoundService();
        // An uncharted course yields an empty list without asking the provider.
        if (liveRoundService.getCourseContainer().isUncharted()) {
            return new ArrayList<>();
        }

        // Only the atom names go to the provider; a null atom list stays null rather than becoming
        // an empty list, so the two cases remain distinct.
        return getElevationProvider().getState(liveRoundService.getCourseContainer()
                , atoms != null ? atoms.stream().map(SyncDispatcher.SyncAtom::getName).collect(Collectors.toList()) : null);
    }

    @Override
    protected void combineFromAtoms(List<SyncDispatcher.SyncAtom> atoms) {
        getElevationProvider().setState(atoms);
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
