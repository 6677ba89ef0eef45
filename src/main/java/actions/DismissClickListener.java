/*
 * Closes the event join dialog by finishing its activity when the close button is tapped.
 */
package actions;

import android.view.View;

import com.pelsatro.golfpad.events.EventJoinActivity;

/** Close button of the event join dialog. */
public final class DismissClickListener implements View.OnClickListener {
    private final EventJoinActivity mActivity;

    public DismissClickListener(EventJoinActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing ends the dialog screen without setting a result.
        mActivity.finish();
    }
}
