package clicks;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;
import com.pelsatro.golfpad.events.EventSlidesActivity;

/** Main button of an event screen; on the events introduction, Start opens the events list. */
public final class ButtonClickListener implements View.OnClickListener {
    private final Object mTarget;

    public ButtonClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof EventSlidesActivity) {
            EventSlidesActivity activity = (EventSlidesActivity) mTarget;
            activity.startActivity(new Intent(activity, EventExtendedListActivity.class));
            activity.finish();
        }
    }
}
