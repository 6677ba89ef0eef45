/*
 * Receives the error text when submitting the golfer selection's scorekeepers fails. It logs the
 * text, hides the activity's progress indicator and shows an alert with a fixed
 * events-communication message and an OK button.
 */
package roundcallbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.setup.Log;

import java.util.function.Consumer;

/** The server did not take the golfer selection's scorekeeping: the progress goes and the user is told. */
public final class ErrorListener implements Consumer<String> {
    private final EventGolferOrTeamSelectionActivity mActivity;

    public ErrorListener(EventGolferOrTeamSelectionActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(String error) {
        // The server's error text goes only to the log; the user sees the fixed message.
        Log.e("EventGolferSelectionActivity", "submitScorekeepers: " + error);
        mActivity.binding.progress.setVisibility(View.GONE);
        // A null listener on the positive button means the button just closes the dialog.
        new AlertDialog.Builder(mActivity).setMessage(mActivity.getString(R.string.unable_to_communicate_with_the_events))
                .setPositiveButton(mActivity.getString(R.string.ok), null).show();
    }
}
