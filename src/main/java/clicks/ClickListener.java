package clicks;

import android.app.Activity;
import android.view.View;

/** Click dispatch by id: 6 and 7 (back of the scoring contacts screen, skip of the feedback screen) close the screen. */
public final class ClickListener implements View.OnClickListener {
    private final Object mTarget;
    private final int mId;

    public ClickListener(Object target, int id) {
        mTarget = target;
        mId = id;
    }

    @Override
    public void onClick(View view) {
        if ((mId == 6 || mId == 7) && mTarget instanceof Activity) {
            ((Activity) mTarget).finish();
        }
    }
}
