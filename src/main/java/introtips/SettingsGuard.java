package introtips;

import com.pelsatro.golfpad.setup.Prefs2;

import base.BaseActivity2;

/**
 * One showing of a settings screen's intro tips: where the tips' "still to show" flags are kept,
 * whether the user asked for the tips (the help icon), and whether they are held back because a
 * leaderboard or event already takes the screen.
 */
public final class SettingsGuard {
    public final BaseActivity2 activity;
    public final boolean fromHelp;
    public final boolean heldBack;

    public SettingsGuard(BaseActivity2 activity, boolean fromHelp, boolean heldBack) {
        this.activity = activity;
        this.fromHelp = fromHelp;
        this.heldBack = heldBack;
    }

    public Prefs2 getPrefs() {
        return activity.getPrefs();
    }
}
