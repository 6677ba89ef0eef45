/*
 * Deletes one stored contact through the contact helper, passing its name for the confirmation,
 * and refreshes the contact list once the helper calls back.
 */
package contactlisteners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.contacts.ContactListActivity;
import com.pelsatro.golfpad.proto.Contact;

import uihelpers.Recycler;

/** A contact row's discard button: the stored contact is deleted (after a confirmation) and the list is read again. */
public final class DiscardClickListener implements View.OnClickListener {
    private final ContactListActivity mActivity;
    private final Contact mContact;

    public DiscardClickListener(ContactListActivity activity, Contact contact, int id) {
        mActivity = activity;
        mContact = contact;
    }

    @Override
    public void onClick(View view) {
        mActivity.getContactHelper().deleteContact(mContact, mContact.getName(), () -> {
            // The items are rebuilt from getContactItems, so the deleted contact's row disappears;
            // the instanceof check skips the refresh when the recycler holds no
            // Recycler.ListAdapter, including when none is set.
            RecyclerView.Adapter<?> adapter = mActivity.binding.recyclerView.getAdapter();
            if (adapter instanceof Recycler.ListAdapter) {
                ((Recycler.ListAdapter) adapter).setItems(mActivity.getContactItems());
            }
        });
    }
}
