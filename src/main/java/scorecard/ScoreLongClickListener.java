package scorecard;

import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** A long press on the toolbar's events button names it, as for any action icon. */
public final class ScoreLongClickListener implements View.OnLongClickListener {
    private final ScoreCardActivity mActivity;

    public ScoreLongClickListener(ScoreCardActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(mActivity, "Events", Toast.LENGTH_SHORT).show();
        return true;
    }
}
