package tips;

import android.app.Activity;

import introtips.IntroTipsManager;

/**
 * The main menu's intro tips. The app's resources hold no tip layout or text for the main menu,
 * so it has none to show and nothing stays on the screen.
 */
public final class ShowTipsCommand implements IntroTipsManager.Tips {
    public ShowTipsCommand(Activity activity) {
    }

    @Override
    public boolean show(boolean force) {
        return false;
    }

    @Override
    public void dismiss() {
    }
}
