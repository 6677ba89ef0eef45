package tips;

import android.app.Activity;

import introtips.IntroTipsManager;

/**
 * The main menu's intro tips. The app's resources hold no tip layout or text for the main menu,
 * so none is still to be shown there and nothing shows unless forced.
 */
public final class ShowTipsCommand implements IntroTipsManager.Tips {
    public ShowTipsCommand(Activity activity) {
    }

    @Override
    public boolean hasPendingTip() {
        return false;
    }
}
