package contactlisteners;

import android.app.Activity;
import android.content.Intent;

import com.pelsatro.golfpad.contacts.ContactListActivity;

import java.util.function.Consumer;

/** Ends the contact list once a contact was added to the round: RESULT_OK with its id (none when nothing was added). */
public final class PlayerAddedListener implements Consumer<String> {
    private final ContactListActivity mActivity;

    public PlayerAddedListener(ContactListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(String contactId) {
        Intent data = new Intent();
        if (contactId != null) {
            data.putExtra("contact_id", contactId);
        }
        mActivity.setResult(contactId != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        mActivity.finish();
    }
}
