/*
 * Narrows several common accessors to engine-level classes, so each of those looks up a different
 * class key than ContextHelperCommonGen does, while the rest are inherited. It also adds
 * getLogStream. Because getInstance is keyed by the exact class, an object cached under a common
 * class is not what these overrides return.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.UserNotificationController;
import com.pelsatro.golfpad.setup.LogStream;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.sync.SyncController;
import com.pelsatro.golfpad.utils.PlatformHelper;
import com.pelsatro.golfpad.utils.PreferenceStore;
import com.pelsatro.golfpad.utils.ThreadHelper;

public class ContextHelperEngine
    extends ContextHelperCommon
    implements ContextMixinEngine
{
    @Override
    public LogStream getLogStream()
    {
        return getInstance(LogStream.class);
    }

    @Override
    public PlatformHelper getPlatformHelper()
    {
        return getInstance(PlatformHelper.class);
    }

    @Override
    public PreferenceStore getPreferenceStore()
    {
        return getInstance(PreferenceStore.class);
    }

    @Override
    public RoundManager getRoundManager()
    {
        // Same class as the inherited accessor; the override only restates it.
        return getInstance(RoundManager.class);
    }

    @Override
    public UserNotificationController getUserNotificationController()
    {
        return getInstance(UserNotificationController.class);
    }

    @Override
    public Shell getShell() {
        return getInstance(Shell.class);
    }

    @Override
    public SyncController getSyncController() {
        return getInstance(SyncController.class);
    }

    @Override
    public ThreadHelper getThreadHelper()
    {
        return getInstance(ThreadHelper.class);
    }
}
