/*
 * Binds contact list rows. Each row shows the item's name, its discard button uses the item's own
 * listener, and a tap on the row adds that contact to the round, with a PlayerAddedListener that
 * ends the screen.
 */
package contactlisteners;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.ContactListActivity;

import layoutbindings.ContactsListItemBinding;
import uihelpers.Recycler;

/** Rows of the contact list: a tapped contact is added to the round, its discard button deletes it. */
public final class ContactRowClickListener implements Recycler.Callbacks {
    private final ContactListActivity mActivity;

    public ContactRowClickListener(ContactListActivity activity) {
        mActivity = activity;
    }

    @Override
    public int layoutFor(int viewType) {
        return R.layout.contacts_list_item;
    }

    @Override
    public void onBind(ViewDataBinding binding, int position, Object item) {
        ContactsListItemBinding row = (ContactsListItemBinding) binding;
        ContactItem contactItem = (ContactItem) item;
        row.name.setText(contactItem.name);
        row.discardButton.setOnClickListener(contactItem.onDiscard);
        row.getRoot().setOnClickListener(view -> {
            // addContactToRound receives only the listener, so the chosen contact must be stored
            // on the activity before the call.
            mActivity.selectedContact = contactItem.contact;
            mActivity.addContactToRound(new PlayerAddedListener(mActivity, 0));
        });
    }
}
