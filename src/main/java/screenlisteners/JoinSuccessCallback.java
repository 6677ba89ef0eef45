package screenlisteners;

import android.view.View;

import com.pelsatro.golfpad.contacts.ContactListActivity;
import com.pelsatro.golfpad.proto.Contact;

import java.util.function.Consumer;

/** A golfer joined the live leaderboard (and so the round): the progress goes and doAfter gets its id. */
public final class JoinSuccessCallback implements Consumer<Contact> {
    private final ContactListActivity mActivity;
    private final Consumer<String> mDoAfter;

    public JoinSuccessCallback(ContactListActivity activity, Consumer<String> doAfter, int id) {
        mActivity = activity;
        mDoAfter = doAfter;
    }

    @Override
    public void accept(Contact contact) {
        mActivity.binding.progressBar.setVisibility(View.GONE);
        mDoAfter.accept(contact.getContactId());
    }
}
