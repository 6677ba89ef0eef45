/*
 * Connects the engine mixins to the shared helper. The Android context, the activity and the
 * engine delegate are all reached by casting objects the common side already holds. The round
 * manager, shell and platform helper getters are redirected through the engine delegate. An
 * implementer whose helper or delegate is not the engine type gets a ClassCastException on first
 * use.
 */
package com.pelsatro.golfpad.context;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.utils.PlatformHelper;

/**
 * Context interface mixin for required dependencies of UI components.
 *
 * The implementation is reached through ContextHelper.
 */
public interface ContextMixinEngineLite extends ContextMixinEngineGen {
    default ContextHelper getContextHelper() {
        return (ContextHelper) getContextHelperCommon();
    }

    default BaseActivityEngine getContextActivity() {
        return getContextHelper().getActivity();
    }

    default PackageManager getPackageManager() {
        return getContextHelper().getContext().getPackageManager();
    }

    @Override default ContextMixinEngineLite getContextMixinEngineDelegate() {
        return (ContextMixinEngineLite) getContextMixinCommonDelegate();
    }

    @Override default LiveRoundService getLiveRoundService() {
        return getRoundManager().getLiveRoundService();
    }

    @Override default RoundManager getRoundManager() {
        return getContextMixinEngineDelegate().getRoundManager();
    }

    /**
     * A covariant override: Shell must be a subtype of ShellCommon, and engine callers get it
     * without casting.
     */
    @Override default Shell getShell() {
        return getContextMixinEngineDelegate().getShell();
    }

    @Override default PlatformHelper getPlatformHelper() {
        return getContextMixinEngineDelegate().getPlatformHelper();
    }

    /**
     * AppCompatResources lets vector drawables load on older Android versions.
     */
    default Drawable getResDrawable(int id) {
        return AppCompatResources.getDrawable(getContextHelper().getContext(), id);
    }
}
