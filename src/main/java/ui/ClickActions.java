/*
 * Starts the help screen on each tap: onClick builds an explicit Intent for HelpActivity from the
 * held MainActivity and launches it, whatever view was tapped.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.settings.HelpActivity;

/** Help icon of the main menu: opens the help screen. */
public final class ClickActions implements View.OnClickListener {
    private final MainActivity mActivity;

    public ClickActions(MainActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startActivity(new Intent(mActivity, HelpActivity.class));
    }
}
