/*
 * A click handler that starts the help screen, addressed by class name, from the scorecard
 * activity.
 */
package navigation;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** The scorecard drawer's entry "Help": opens it. */
public final class HelpClickListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;

    public HelpClickListener(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Because the class is named by a string, a renamed or missing activity only fails when
        // the item is tapped.
        mActivity.startActivity(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.settings.HelpActivity"));
    }
}
