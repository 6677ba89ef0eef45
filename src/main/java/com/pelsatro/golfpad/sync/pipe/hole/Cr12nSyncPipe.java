/*
 * Routes this pipe's atoms through the controller from getClubR12NController: its getState
 * supplies the atoms to send, and its setState takes the atoms received.
 */
package com.pelsatro.golfpad.sync.pipe.hole;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.sync.pipe.SetupSyncPipe;

import java.util.List;

public class Cr12nSyncPipe extends SetupSyncPipe {
    public static final String LABEL = "cr12n";

    private Cr12nSyncPipe() {
    }

    public static synchronized Cr12nSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(Cr12nSyncPipe.class);
    }



    @Override
    protected List<SyncDispatcher.SyncAtom> splitIntoAtoms(List<SyncDispatcher.SyncAtom> atoms) {
        // Only whether a list was supplied reaches the controller, not its contents, so a null
        // list and an empty one are handled differently.
        return getClubR12NController().getState(atoms != null);
    }

    @Override
    protected void combineFromAtoms(List<SyncDispatcher.SyncAtom> atoms) {
        getClubR12NController().setState(atoms);
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
