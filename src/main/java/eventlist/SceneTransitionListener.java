/*
 * Waits for the event list's entering transition to end, then makes the list layout visible and
 * runs the refresh. The start, cancel, pause and resume callbacks do nothing.
 */
package eventlist;

import android.transition.Transition;
import android.view.View;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** The event list's first fade: once it ends the list shows and is refreshed. */
public final class SceneTransitionListener implements Transition.TransitionListener {
    private final Runnable mRefresh;
    private final View mListLayout;

    public SceneTransitionListener(EventExtendedListActivity activity, Runnable refresh, View listLayout) {
        mRefresh = refresh;
        mListLayout = listLayout;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Either constructor argument may be null, and each step is skipped on its own; the list
        // is shown before the refresh runs.
        if (mListLayout != null) {
            mListLayout.setVisibility(View.VISIBLE);
        }
        if (mRefresh != null) {
            mRefresh.run();
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
