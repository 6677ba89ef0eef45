/*
 * Base view model that can subscribe itself to the signal bus once and runs registered callbacks
 * when it is cleared. It also reads resources through the application, and reaches the link
 * controller and NFC checker by casting its context helper to ContextHelperCommon2.
 */
package com.pelsatro.golfpad.context;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import nfc.NfcCompatibilityChecker;
import base.ContextHelperCommon2;
import link.LinkController;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModelEngine extends AndroidViewModel implements ContextMixinEngine {
    private final List<Runnable> mClearedCallbacks = new ArrayList<>();
    private boolean mBoundToSignals = false;

    protected BaseViewModelEngine(@NonNull Application application) {
        super(application);
    }

    /**
     * The flag makes repeated calls no-ops. The matching unregister is queued as a cleared
     * callback, so the bus drops the model when it is cleared.
     */
    protected void bindToSignals() {
        if (mBoundToSignals) {
            return;
        }
        mBoundToSignals = true;
        getSignalBus().register(this);
        addOnClearedCallback(() -> getSignalBus().unregister(this));
    }

    /**
     * Add callback for when this {@link androidx.lifecycle.ViewModel} is no longer used and is being cleared.
     * <p>
     * This callback will be called after {@link androidx.lifecycle.ViewModel#onCleared()}.
     *
     * @param callback to run.
     * @see androidx.lifecycle.ViewModel#onCleared()
     */
    protected void addOnClearedCallback(Runnable callback) {
        mClearedCallbacks.add(callback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Callbacks run in the order they were added, after the superclass cleanup.
        mClearedCallbacks.stream().forEach(Runnable::run);
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }

    /** The phone's LINK controller. */
    public LinkController getLinkController() {
        // The context helper must be a ContextHelperCommon2, or the cast throws.
        return ((ContextHelperCommon2) getContextHelperCommon()).getLinkController();
    }

    public NfcCompatibilityChecker getNfcCompatibilityChecker() {
        return ((ContextHelperCommon2) getContextHelperCommon()).getNfcCompatibilityChecker();
    }
}
