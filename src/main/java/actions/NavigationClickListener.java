package actions;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.settings.HelpActivity;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.settings.AutoAdvancePrefsActivity;

/** The auto-advance row of the settings list: opens the auto-advance settings. The video row of the help screen: the demo video. */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object mTarget;

    public NavigationClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof PreferencesActivity) {
            PreferencesActivity activity = (PreferencesActivity) mTarget;
            activity.startActivity(new Intent(activity, AutoAdvancePrefsActivity.class));
        } else if (mTarget instanceof HelpActivity) {
            ((HelpActivity) mTarget).openUrl(GlobalConfig.VIDEO_URL);
        }
    }
}
