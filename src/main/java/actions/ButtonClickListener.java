package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.nfc.GolfTagsIntroActivity;
import com.pelsatro.golfpad.settings.HelpActivity;
import com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity;

/**
 * Secondary button of a screen: the shot tracking row of the settings list opens the shot
 * tracking settings; the Golf Tags help row of the help screen opens the Golf Tags intro; on any other screen (an event invitation's Decline) it closes the screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ButtonClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof PreferencesActivity) {
            PreferencesActivity activity = (PreferencesActivity) mTarget;
            activity.startActivity(new Intent(activity, ShotTrackingPrefsActivity.class));
        } else if (mTarget instanceof HelpActivity) {
            HelpActivity activity = (HelpActivity) mTarget;
            activity.startActivity(new Intent(activity, GolfTagsIntroActivity.class));
        } else if (mTarget instanceof Activity) {
            ((Activity) mTarget).finish();
        }
    }
}
