package screenlisteners;

import android.view.View;
import android.widget.Toast;

import com.pelsatro.golfpad.contacts.ContactListActivity;

import java.util.function.Consumer;

/** The live leaderboard refused the golfer: the message is shown and doAfter gets no contact. */
public final class JoinErrorCallback implements Consumer<String> {
    private final ContactListActivity mActivity;
    private final Consumer<String> mDoAfter;

    public JoinErrorCallback(ContactListActivity activity, Consumer<String> doAfter, int id) {
        mActivity = activity;
        mDoAfter = doAfter;
    }

    @Override
    public void accept(String message) {
        mActivity.binding.progressBar.setVisibility(View.GONE);
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
        mDoAfter.accept(null);
    }
}
