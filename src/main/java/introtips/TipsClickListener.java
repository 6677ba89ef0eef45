/*
 * On each click, passes the stored guard and force flag to IntroTipsManager.show(SettingsGuard,
 * boolean), which returns early while a set of tips is already showing.
 */
package introtips;

import android.view.View;

/** The help icon: shows the intro tips again. */
public final class TipsClickListener implements View.OnClickListener {
    private final IntroTipsManager mManager;
    private final SettingsGuard mGuard;
    private final boolean mForce;

    public TipsClickListener(IntroTipsManager manager, SettingsGuard guard, boolean force) {
        mManager = manager;
        mGuard = guard;
        mForce = force;
    }

    @Override
    public void onClick(View view) {
        mManager.show(mGuard, mForce);
    }
}
