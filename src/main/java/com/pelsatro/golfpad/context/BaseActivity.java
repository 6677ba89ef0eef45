/*
 * Base Wear activity that creates its context helper lazily. On create, if there is no live round,
 * it opens the launcher and finishes, unless a subclass turns this off. On every resume it reloads
 * the round service and reports user activity to a current live round.
 */
package com.pelsatro.golfpad.context;

import android.os.Bundle;

import com.pelsatro.golfpad.utils.ThreadMixin;

public class BaseActivity extends BaseActivityEngine implements ContextMixin, ThreadMixin {
    private ContextHelperWear mContextHelper;

    @Override
    public ContextHelperWear getContextHelperCommon() {
        if (mContextHelper == null) {
            mContextHelper = ContextHelperWear.getInstance(this);
        }
        return mContextHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getRoundManager().hasLiveRound()) {
            if (finishIfNoRound()) {
                getShell().startLauncherActivity();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupOnResume();
    }

    protected void setupOnResume() {
        setup();
    }

    /**
     * The service is reloaded before hasCurrentLiveRound is checked, so the check sees the
     * reloaded state.
     */
    protected void setup() {
        getRoundManager().reloadService();
        if (getRoundManager().hasCurrentLiveRound()) {
            getRoundManager().getLiveRoundService().notifyUserActive();
        }
    }

    /*
     * Activities that can run without a live round should override with false.
     */
    protected boolean finishIfNoRound() {
        return true;
    }
}
